/*
 * Loads a FASTA file holding two records and a GenBank file holding one through
 * SequenceManager.loadSequenceFiles on a fresh project. It then checks each stored record's
 * accession, definition and bases in the database, and the accession in the manager's table model.
 * Records are numbered from 1 in file order, and table rows from 0, so the check loop reads record
 * i + 1 against row i.
 */
package com.braderen.oligoproject.sequence.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Sequence files loaded as behind the Load Sequence gate: a FASTA file of two records and a GenBank record are stored and listed. */
class SequenceManagerTest
{
    @TempDir
    Path itsDir;

    @Test
    void loadsFastaAndGenBankFiles() throws Exception
    {
        TestProject.create(itsDir);
        Path fasta = Files.writeString(itsDir.resolve("two.fasta"),
            ">AB000001 first sequence\nACGTACGTAC\nggccaatt\n>AB000002 second sequence\nTTTTGGGGCCCCAAAA\n");
        Path gb = Files.writeString(itsDir.resolve("one.gb"), String.join("\n",
            "LOCUS       XY123456                  20 bp    DNA     linear   PRI 01-JAN-2000",
            "DEFINITION  Test gene,",
            "            complete cds.",
            "ACCESSION   XY123456",
            "FEATURES             Location/Qualifiers",
            "     source          1..20",
            "ORIGIN",
            "        1 atgcatgcat gcatgcatgc",
            "//", ""));
        SequenceManager manager = new SequenceManager(null, new SearchStatusModel(new Vector(), new Vector(List.of("Accession"))), 100);
        try
        {
            // The returned count covers every record from both files: two from the FASTA file and
            // one from the GenBank file.
            assertEquals(3, manager.loadSequenceFiles(new File[] {fasta.toFile(), gb.toFile()}));
            SequenceDbAccess db = new SequenceDbAccess();
            // The FASTA lines ACGTACGTAC and ggccaatt come out joined and upper-cased as
            // ACGTACGTACGGCCAATT. The two DEFINITION lines of the GenBank record are joined with a
            // single space.
            String[][] expected = {{"AB000001", "first sequence", "ACGTACGTACGGCCAATT"},
                {"AB000002", "second sequence", "TTTTGGGGCCCCAAAA"}, {"XY123456", "Test gene, complete cds.", "ATGCATGCATGCATGCATGC"}};
            assertEquals(3, manager.getTableModel().getRowCount());
            for (int i = 0; i < 3; i++)
            {
                assertEquals(expected[i][0], db.getAccessionNo(i + 1));
                assertEquals(expected[i][1], db.getSeqColumn(i + 1, "DEFINITION"));
                assertEquals(expected[i][2], db.getSequence(i + 1));
                assertEquals(expected[i][0], manager.getTableModel().getValueAt(i, 0));
            }
        }
        finally
        {
            // Closed in finally so a failing assertion still releases the project for the next
            // test.
            Database.getInstance().closeProject();
        }
    }
}
