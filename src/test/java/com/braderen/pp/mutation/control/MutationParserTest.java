/*
 * Checks the RSMutation-based parser. Bracketed variants are reduced to their wild bases, digits
 * and blanks are dropped, and each variant becomes a list entry with its one-based start.
 */
package com.braderen.pp.mutation.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.pp.mutation.data.RSMutation;

import org.junit.jupiter.api.Test;

class MutationParserTest {

  @Test
  void parseKeepsWildBasesAndMarksTheSnpChecked() {
    MutationParser parser = new MutationParser();
    // The expected string is GG, A, CC, TTT, AA: the insertion adds no base, so the third variant
    // starts at 9.
    assertEquals("GGACCTTTAA", parser.parse("GG[A/T]CC[-/G] 12 TTT[AA/GC]"));

    assertEquals(3, parser.getMutationList().size());
    RSMutation snp = (RSMutation) parser.getMutationList().get(0);
    assertEquals(3, snp.getStartPos());
    assertEquals("A", snp.getWildBases());
    assertEquals("A/T", snp.getFeatureBases());
    assertEquals("Snp", snp.getFeatureType());
    assertTrue(snp.isChecked());
    RSMutation insertion = (RSMutation) parser.getMutationList().get(1);
    assertEquals(6, insertion.getStartPos());
    assertEquals("-/G", insertion.getFeatureBases());
    // Only the SNP comes out checked; the insertion, as parsed here, does not.
    assertFalse(insertion.isChecked());
    assertEquals(9, ((RSMutation) parser.getMutationList().get(2)).getStartPos());
  }
}
