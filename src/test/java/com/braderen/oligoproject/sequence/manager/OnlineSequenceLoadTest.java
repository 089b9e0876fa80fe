/*
 * Runs the sequence manager's GenBank, dbSNP and UCSC loaders against local files instead of the
 * network. The internet settings' private property table is read by reflection so each test can
 * point the GenBank or dbSNP address at a folder in the temporary directory, and the UCSC loader
 * is given a saved page directly. Each test gets a fresh project before it runs, and the project
 * is closed afterwards. Results are read back through SequenceDbAccess and AppData. The settings
 * manager is one shared instance, so any address a test sets is removed after that test.
 */
package com.braderen.oligoproject.sequence.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.common.oligo.data.Exon;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Records loaded as Load from GenBank / Batch Entrez, Load from dbSNP and Load UCSC Sequence load them behind the
 * gate: from a file: address of the internet settings (one saved record per id) and a saved UCSC page.
 */
class OnlineSequenceLoadTest
{
    @TempDir
    Path itsDir;
    /**
     * The live property table of the shared settings manager; whatever is set here is what the
     * loaders read, so changes must be undone after each test.
     */
    Properties itsSettings;
    /**
     * One manager serves all three tests; it is built with a null first argument, a status model
     * whose only column is "Accession", and 100.
     */
    SequenceManager itsManager = new SequenceManager(null, new SearchStatusModel(new Vector(), new Vector(List.of("Accession"))), 100);
    SequenceDbAccess itsDb = new SequenceDbAccess();

    @BeforeEach
    void project() throws Exception
    {
        TestProject.create(itsDir);
        // The settings manager is changed through its private field; if that field is renamed,
        // getDeclaredField throws NoSuchFieldException before any test body runs.
        Field f = InternetSettingMng.class.getDeclaredField("itsProps");
        f.setAccessible(true);
        itsSettings = (Properties) f.get(InternetSettingMng.getISettingMgr());
    }

    @AfterEach
    void close() throws Exception
    {
        // Removed so a later test on the same settings instance never reads an address inside a
        // deleted temporary directory.
        itsSettings.remove("genbankUrl");
        itsSettings.remove("dbsnpUrl");
        Database.getInstance().closeProject();
    }

    /** the address of a folder holding the saved record */
    String folder(String name, String id, String text) throws Exception
    {
        Path dir = Files.createDirectories(itsDir.resolve(name));
        // The record is saved in a file named exactly by its id, so the folder address followed by
        // the id resolves to it.
        Files.writeString(dir.resolve(id), text);
        // A directory URI ends in a slash, which is why the failure message below shows the
        // address directly followed by the id.
        return dir.toUri().toString();
    }

    @Test
    void genBankRecordKeepsItsExonsAndAnUnknownIdIsTold() throws Exception
    {
        String address = folder("genbank", "XM000101", String.join("\n",
            "LOCUS       XM000101                  60 bp    mRNA    linear   PRI 01-JAN-2020",
            "DEFINITION  Test gene, mRNA.",
            "ACCESSION   XM000101",
            "FEATURES             Location/Qualifiers",
            "     exon            1..20",
            "                     /number=1",
            "     CDS             join(5..20,",
            "                     21..50)",
            "     exon            21..60",
            "ORIGIN",
            "        1 atggctagct aggatccgat cgattacggc atgcaagctt gacgtacgat cgtagctagc",
            "//", ""));
        itsSettings.setProperty("genbankUrl", address);
        // Only XM000101 has a file. XM9 yields one line, "XM9: cannot read " plus the address and
        // id, and the first record is still stored. This test sets the GenBank address and passes
        // false; the dbSNP test sets its own address and passes true.
        assertEquals("XM9: cannot read " + address + "XM9\n", itsManager.loadRecords(List.of("XM000101", "XM9"), false));
        assertEquals("Test gene, mRNA.", itsDb.getSeqColumn(1, "DEFINITION"));
        // The LOCUS line declares 60 bp, and the ORIGIN line holds six blocks of 10 bases.
        assertEquals(60, itsDb.getSequence(1).length());
        // the exons as the junction searches read them, and the coding region beside them
        List exons = AppData.seqFeatures().getExons(1);
        // Only the two exon features come back as exons, 1-20 and 21-60; the CDS is stored
        // separately among the features.
        assertEquals("1-20 21-60", ((Exon) exons.get(0)).getStartPos() + "-" + ((Exon) exons.get(0)).getEndPos() + " "
            + ((Exon) exons.get(1)).getStartPos() + "-" + ((Exon) exons.get(1)).getEndPos());
        // The second feature row is the CDS; its index 5 holds 5, the start of the first span of
        // join(5..20, 21..50).
        assertEquals("CDS", ((Object[]) AppData.getFeatures().load(1).get(1))[2]);
        assertEquals(5, ((Object[]) AppData.getFeatures().load(1).get(1))[5]);
    }

    @Test
    void dbSnpReportGivesBasesAndMutation() throws Exception
    {
        itsSettings.setProperty("dbsnpUrl", folder("snp", "rs123", String.join("\n",
            "<H2>Reference SNP(refSNP) Cluster Report: rs123</H2>",
            "<TR><TD>Organism:</TD><TD>Homo&nbsp;sapiens</TD></TR>",
            "Map to Genome Build: <TH>36</TH>",
            "<TABLE><TH>Details</TH>",
            "<TR><TD>Variation Class:</TD><TD>&nbsp;</TD><TD>SNP:</TD></TR>",
            "<TR><TD>RefSNP Alleles:</TD><TD>&nbsp;</TD><TD>A/G</TD></TR>",
            "<TR><TD>Ancestral Allele:</TD><TD>&nbsp;</TD><TD>G</TD></TR>",
            "The refSNP data are organized in the following sections.",
            "Fasta sequence <PRE>",
            ">gnl|dbSNP|rs123 allelePos=6 totalLen=10 taxid=9606 snpclass=1 alleles='A/G' mol=Genomic build=130<BR/>ACGTA<FONT color=#ff0000>A</FONT>CGTA",
            "</FONT></PRE>",
            "Geneview via Analysis of Contig Annotation: <A>TEST1</A>", "")));
        // An empty result means no id failed.
        assertEquals("", itsManager.loadRecords(List.of("rs123"), true));
        assertEquals("rs123", itsDb.getAccessionNo(1));
        // The FASTA line marks A at position 6, but the stored base there is G, the value on the
        // Ancestral Allele row.
        assertEquals("ACGTAGCGTA", itsDb.getSequence(1));
        assertEquals("Selected", itsDb.getSeqColumn(1, "RSMUTATIONSTATUS"));
        // Position 6 is the allelePos given in the FASTA header line.
        assertEquals(6, AppData.getRsMutationDb().loadMutation(1, 1).getStartPos());
    }

    @Test
    void ucscPageGivesTheSequenceOfItsRange() throws Exception
    {
        Path page = Files.writeString(itsDir.resolve("ucsc.htm"), "<HTML><BODY><H2>Get DNA</H2>\n<PRE>\n"
            + "&gt;hg19_dna range=chr1:1001-1030 5'pad=0 3'pad=0 strand=+\nACGTACGTAGCTAGCTAG\nGATCGATCGATC\n</PRE></BODY></HTML>\n");
        // The header's range, chr1:1001-1030, becomes the accession, and the two sequence lines
        // are joined into its 30 bases.
        assertEquals(1, itsManager.loadUCSCSequence(page.toFile()));
        assertEquals("chr1:1001-1030", itsDb.getAccessionNo(1));
        assertEquals("ACGTACGTAGCTAGCTAGGATCGATCGATC", itsDb.getSequence(1));
    }
}
