/*
 * Adds nothing to the oligo parameters; the copy constructor defers wholly to the parent's.
 */
package com.braderen.common.probe.data;

import com.braderen.common.oligo.data.OligoParameters;

/** Probe search parameters. */
public class ProbeParameters extends OligoParameters
{
   public ProbeParameters() { }

   public ProbeParameters(ProbeParameters p) { super(p); }
}
