/*
 * Checks that refSNP report pages are parsed into sequence bases, a definition and a mutation
 * list, and that main prints each report it reads. Most cases feed PAGE, or an edited copy of it,
 * through a BufferedReader. The last two point the parser at a temporary directory: one by the URI
 * of a file that is not there, and one through the rsid.url system property.
 */
package com.braderen.pp.mutation.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.pp.mutation.data.RSMutation;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A refSNP report page (as the server sends it) turns into the sequence with its wild base and one mutation. */
class RSIDSeqParserTest {

  /**
   * A minimal report holding the rows the assertions read: organism, alleles, ancestral allele,
   * the FASTA header with allelePos=6, the sequence with its highlighted sixth base, and the gene
   * link.
   */
  static final String PAGE = """
      <H2>Reference SNP(refSNP) Cluster Report: rs123</H2>
      <TR><TD>Organism:</TD><TD>Homo&nbsp;sapiens</TD></TR>
      Map to Genome Build: <TH>36</TH>
      <TABLE><TH>Details</TH>
      <TR><TD>Variation Class:</TD><TD>&nbsp;</TD><TD>SNP:</TD></TR>
      <TR><TD>RefSNP Alleles:</TD><TD>&nbsp;</TD><TD>A/G</TD></TR>
      <TR><TD>Ancestral Allele:</TD><TD>&nbsp;</TD><TD>G</TD></TR>
      The refSNP data are organized in the following sections.
      Fasta sequence <PRE>
      >gnl|dbSNP|rs123 allelePos=6 totalLen=10 taxid=9606 snpclass=1 alleles='A/G' mol=Genomic build=130<BR/>ACGTA<FONT color=#ff0000>A</FONT>CGTA
      </FONT></PRE>
      Geneview via Analysis of Contig Annotation: <A>TEST1</A>
      """;

  @Test
  void parseReadsSequenceDefinitionAndMutation() {
    RSIDSeqParser parser = new RSIDSeqParser();
    parser.parse(new BufferedReader(new StringReader(PAGE)));

    // SEQ_STATUS is compared as an instance field against the parser's own status constant.
    assertEquals(parser.SEQ_STATUS_VALID, parser.SEQ_STATUS);
    // the highlighted base (6) is replaced by the ancestral allele G, the wild base
    assertEquals("ACGTAGCGTA", parser.getSeqBases());
    // The definition joins the organism, with its &nbsp; read as a space, and the gene link text.
    assertEquals("Homo sapiens TEST1", parser.getDefinition());
    assertEquals(1, parser.getMutationInfoList().size());
    RSMutation mutation = (RSMutation) parser.getMutationInfoList().get(0);
    assertEquals(6, mutation.getStartPos());
    assertEquals("G", mutation.getWildBases());
    assertEquals("Snp", mutation.getFeatureType());
    assertEquals("A/G", mutation.getFeatureBases());
  }

  @Test
  void parseReadsADefinitionLineWithTheMixedCaseSnpClassMarker() {
    RSIDSeqParser parser = new RSIDSeqParser();
    // Only the header's class marker changes, in case and value, and the expected results stay the
    // same as with the original page.
    parser.parse(new BufferedReader(new StringReader(PAGE.replace("snpclass=1", "snpClass=snv"))));

    assertEquals(parser.SEQ_STATUS_VALID, parser.SEQ_STATUS);
    assertEquals("ACGTAGCGTA", parser.getSeqBases());
    assertEquals("Homo sapiens TEST1", parser.getDefinition());
  }

  @Test
  void withoutAnAncestralAlleleTheFirstAlleleIsTheWildBase() {
    RSIDSeqParser parser = new RSIDSeqParser();
    // Without the ancestral row, the highlighted A, the first allele of A/G, stays in place, so
    // the sequence keeps A at position 6.
    parser.parse(new BufferedReader(new StringReader(PAGE.replace("<TR><TD>Ancestral Allele:</TD><TD>&nbsp;</TD><TD>G</TD></TR>\n", ""))));

    assertEquals("ACGTAACGTA", parser.getSeqBases());
    assertEquals(1, parser.getMutationInfoList().size());
    assertEquals("A", ((RSMutation) parser.getMutationInfoList().get(0)).getWildBases());
  }

  @Test
  void aReportThatCannotBeReadIsInvalid(@TempDir Path pages) {
    // as main reads a report: the connection to a page that is not there fails and leaves no reader
    RSIDSeqParser parser = new RSIDSeqParser(pages.resolve("rs123").toUri().toString());
    // itsBufReader is read the way main reads it; for a missing file the parser ends with the
    // invalid status instead of failing the test with an exception.
    parser.parse(parser.itsBufReader);

    assertEquals(parser.SEQ_STATUS_INVALID, parser.SEQ_STATUS);
  }

  @Test
  void mainPrintsEachReportItReads(@TempDir Path pages) throws Exception {
    // Each page is written under its own ID, with that ID in the report text, so the printed lines
    // show which page was read.
    for (String rs : new String[] {"rs55687415", "rs56355127", "rs123"}) {
      Files.writeString(pages.resolve(rs), PAGE.replace("rs123", rs));
    }
    // rsid.url points main at the temporary pages; the finally block clears it, so no later test
    // picks it up.
    System.setProperty("rsid.url", pages.toUri().toString());
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    try {
      // System.out is swapped for a buffer to capture main's printing, and the finally block
      // restores it even if main throws.
      System.setOut(new PrintStream(printed, true));
      RSIDSeqParser.main(new String[0]);
    } finally {
      System.setOut(out);
      System.clearProperty("rsid.url");
    }
    String[] lines = printed.toString().split("\\R");
    assertEquals(9, lines.length);
    assertEquals("rs56355127: Homo sapiens TEST1", lines[3]);
    assertEquals("ACGTAGCGTA", lines[4]);
    assertEquals("Snp [A/G:6]", lines[5]);
  }
}
