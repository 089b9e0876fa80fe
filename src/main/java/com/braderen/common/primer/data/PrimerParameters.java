/*
 * Primer search parameters; the copy constructor passes another instance to OligoParameters' copy
 * constructor.
 */
package com.braderen.common.primer.data;

import com.braderen.common.oligo.data.OligoParameters;

/** Primer search parameters (see OligoParameters). */
public class PrimerParameters extends OligoParameters
{
   public PrimerParameters() { }

   public PrimerParameters(PrimerParameters p) { super(p); }
}
