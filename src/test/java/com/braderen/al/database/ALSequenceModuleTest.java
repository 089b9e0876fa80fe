/*
 * Each test builds a fresh project in a JUnit temporary folder, points the shared application
 * database at it under the name "test" and opens its connection; each test then closes that
 * connection and the project. One test adds two sequences in a single call to
 * ALSequenceModule.addSequence and reads their accession numbers back in sequence-number order.
 * The other gives two sequences the same two exons and their combinations, then checks that
 * updateCopiedSeq gives two other sequences as many combinations as their sources.
 */
package com.braderen.al.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.braderen.common.oligo.data.Exon;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The older sequence module on a new project: sequences added as a list, exon combinations of copied sequences. */
class ALSequenceModuleTest
{
    @TempDir
    Path itsDir;

    @BeforeEach
    void open() throws Exception
    {
        TestProject.create(itsDir);
        // The new ALDatabase instance is not kept; the shared database is reached through
        // PAppDataBase.getDatabase() on the following lines.
        new ALDatabase();
        PAppDataBase.getDatabase().setDBPathAndName(itsDir.toString(), "test");
        PAppDataBase.getDatabase().openConnection();
    }

    @AfterEach
    void close() throws Exception
    {
        PAppDataBase.getDatabase().closeConnection();
        Database.getInstance().closeProject();
    }

    @Test
    void addsEverySequenceOfTheList() throws Exception
    {
        NSequence a = new NSequence(), b = new NSequence();
        a.setAccNo("AB000001");
        a.setBases("ACGTACGTAC");
        a.setOriginalFormat(1);
        b.setAccNo("AB000002");
        b.setBases("GGGCCCAAATTT");
        b.setOriginalFormat(1);
        new ALSequenceModule().addSequence(List.of(a, b));

        // Ordering by SEQNO ties the rows to the order of the list, so a must come back first and
        // b second. The final assertFalse proves that exactly two rows were added.
        ResultSet rs = PAppDataBase.getDatabase().executeQuery("SELECT ACCNNO FROM NSEQUENCE ORDER BY SEQNO");
        assertEquals(true, rs.next());
        assertEquals("AB000001", rs.getString(1));
        assertEquals(true, rs.next());
        assertEquals("AB000002", rs.getString(1));
        assertFalse(rs.next());
    }

    @Test
    void copiesTheExonCombinationsOfEachCopiedSequence() throws Exception
    {
        // The four sequences are 300-base templates with seeds 1 to 4. The loops below take them
        // to be sequence numbers 1 to 4 in the order they were added.
        for (int i = 1; i <= 4; i++)
            TestProject.add("AB00000" + i, TestProject.template(300, i));
        for (int seqNo = 1; seqNo <= 2; seqNo++)
        {
            // Sequences 1 and 2 get exons at bases 1–100 and 151–250, first as exon rows and then
            // as generated combinations. Sequences 3 and 4 get none of their own.
            TestProject.exons(seqNo, new int[] {1, 100}, new int[] {151, 250});
            AppData.getExonStore().generateAndAddCombination(seqNo, List.of(new Exon(1, 1, 100, "Exon1"), new Exon(2, 151, 250, "Exon2")));
        }
        int combinations = AppData.getExonStore().getAllCombinations(1).size();
        // The store is expected to hold three combinations for sequence 1. That count is the
        // baseline that the copies must match.
        assertEquals(3, combinations);

        // The lists pair up by position, so source 1 goes to copy 3 and source 2 goes to copy 4.
        new ALSequenceModule().updateCopiedSeq(List.of(1, 2), List.of(3, 4));

        // Sequences 3 and 4 had no exons, so a count equal to the source's count can only come
        // from the copy.
        assertEquals(combinations, AppData.getExonStore().getAllCombinations(3).size());
        assertEquals(combinations, AppData.getExonStore().getAllCombinations(4).size());
    }
}
