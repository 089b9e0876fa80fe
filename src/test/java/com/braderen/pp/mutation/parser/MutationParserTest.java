/*
 * Checks the MutationFeature-based parser on bracketed input. The returned string keeps only
 * reference bases, and each variant is recorded with its one-based position and its allele text as
 * written.
 */
package com.braderen.pp.mutation.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.pp.mutation.mutant.MutationFeature;

import org.junit.jupiter.api.Test;

class MutationParserTest {

  @Test
  void parseKeepsReferenceBasesAndRecordsEachVariant() {
    MutationParser parser = new MutationParser();
    // a SNP, an insertion after "CC" and a multi-base substitution; the digits and blanks are dropped
    assertEquals("GGACCTTTAA", parser.parse("GG[A/T]CC[-/G] 12 TTT[AA/GC]"));

    assertEquals(3, parser.getMutations().size());
    MutationFeature snp = (MutationFeature) parser.getMutations().get(0);
    assertEquals(3, snp.getPosition());
    assertEquals("A/T", snp.getMutantString());
    assertEquals("Snp", snp.getFeatureType());
    MutationFeature insertion = (MutationFeature) parser.getMutations().get(1);
    assertEquals(6, insertion.getPosition());
    assertEquals("-/G", insertion.getMutantString());
    // The two-base substitution keeps its full AA/GC text, and its position, 9, counts no base for
    // the preceding insertion.
    MutationFeature mnp = (MutationFeature) parser.getMutations().get(2);
    assertEquals(9, mnp.getPosition());
    assertEquals("AA/GC", mnp.getMutantString());
  }
}
