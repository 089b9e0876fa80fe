/*
 * Holds the English messages and titles of the probe and oligo designers, error texts among them,
 * looked up by key through getValue on one shared instance.
 */
package com.braderen.common.probe;

import java.util.ListResourceBundle;

/** Messages of the probe and oligo designers. */
public class ProbeBundle extends ListResourceBundle
{
   private static final ProbeBundle BUNDLE = new ProbeBundle();

   /**
    * An unknown key throws MissingResourceException rather than returning null.
    */
   public static String getValue(String key) { return BUNDLE.getString(key); }

   protected Object[][] getContents()
   {
      // The array is built anew on each call, but ListResourceBundle reads it only once, on the
      // first lookup, into its own table.
      return new Object[][] {
         {"ALPHA_SEC_STRUCT_TITLE", "AlphaScreen Probe Secondary Structures"},
         {"ASPE_MUTATION_POSITION_ERR_MSG", "The mutation position is too close to the sequence end for an ASPE primer."},
         {"ASPE_PRIMER_NOT_FOUND_MSG", "The given ASPE primer is not found in the sequence."},
         {"CAPTURE_PROBE_NOT_FOUND_MSG", "The given capture probe is not found in the sequence."},
         {"CAPTURE_PROBE_MUTATION_POSITION_ERR_MSG", "The mutation position is too close to the sequence end for a capture probe."},
         {"EMPTY_MUTANT_OLIGO", "No mutant oligo could be built."},
         {"EXP_ALPHASCREEN_TITLE", "Export AlphaScreen Probes"},
         {"NO_SNP_FOUND", "No SNP or mutation was found in the sequence."},
         {"SMALL_AMPLICON", "The amplicon is too short for the probe."},
         {"SMALL_SEQ", "The sequence is shorter than the oligo length."},
         {"SNP_AT_END_OF_SEQ", "The SNP is too close to the end of the sequence."},
      };
   }
}
