/*
 * Creates a project in a temp folder with ProjectBackup, stores sequences through SequenceDbAccess
 * and reads them back by sequence number. The first test also closes and reopens the project file
 * to show the row was kept on disk. The second stores two records in one addSequences call and
 * expects them as numbers 1 and 2, in list order.
 */
package com.braderen.dbtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.oligoproject.general.db.Database;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A new project database made by the project's own classes keeps a sequence stored through SequenceDbAccess. */
class SequenceDbAccessTest
{
    @TempDir
    Path itsDir;

    @Test
    void storedSequenceReadsBack() throws Exception
    {
        ProjectBackup project = new ProjectBackup();
        project.createProject(itsDir.toString(), "test");
        assertTrue(new File(itsDir.toFile(), "test.jds").isFile());

        SequenceDbAccess sequences = new SequenceDbAccess();
        SequenceRecord rec = new SequenceRecord();
        rec.setAccNo("AB000001");
        rec.setDefinition("test sequence");
        rec.setSequence("ACGTACGTAC");
        rec.setOrigFormat(1);
        sequences.addSequence(rec);

        // addSequence writes the assigned number back into the record; the first row of a new
        // project gets 1.
        assertEquals(1, rec.getSeqNo());
        assertEquals("AB000001", sequences.getAccessionNo(1));
        assertEquals("test sequence", sequences.getSeqColumn(1, "DEFINITION"));
        // SEQLENGTH is read back as text: "10" for the ten bases stored.
        assertEquals("10", sequences.getSeqColumn(1, "SEQLENGTH"));
        assertEquals(1, sequences.getOrigFormat(1));

        // the file opens again with the sequence in it
        project.closeProject();
        // Opening by folder and name finds test.jds again; a new SequenceDbAccess then reads from
        // the reopened database.
        project.openProject(itsDir.toString(), "test");
        assertEquals("AB000001", new SequenceDbAccess().getAccessionNo(1));
        // Closed at the end so no project stays open after the test.
        Database.getInstance().closeProject();
    }

    @Test
    void addSequencesStoresEachNewRecord() throws Exception
    {
        new ProjectBackup().createProject(itsDir.toString(), "test");
        java.util.List recs = new java.util.ArrayList();
        for (String acc : new String[] {"AB000001", "AB000002"})
        {
            SequenceRecord rec = new SequenceRecord();
            rec.setAccNo(acc);
            rec.setDefinition(acc);
            rec.setSequence("ACGTACGTAC");
            rec.setOrigFormat(1);
            recs.add(rec);
        }
        SequenceDbAccess sequences = new SequenceDbAccess();
        // One call stores both records; their numbers follow the list order.
        sequences.addSequences(recs);
        assertEquals("AB000001", sequences.getAccessionNo(1));
        assertEquals("AB000002", sequences.getAccessionNo(2));
        Database.getInstance().closeProject();
    }
}
