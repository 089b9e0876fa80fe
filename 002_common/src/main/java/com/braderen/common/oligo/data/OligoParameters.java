package com.braderen.common.oligo.data;

/** Oligo design parameters shared by the primer and probe designers. */
public class OligoParameters implements java.io.Serializable
{
   public OligoParameters() { }

   public OligoParameters(OligoParameters p) { }
}
