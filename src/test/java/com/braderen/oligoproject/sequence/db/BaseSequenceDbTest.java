package com.braderen.oligoproject.sequence.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.Database;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The sequence module the searches read their templates from keeps bases per open project. */
class BaseSequenceDbTest
{
    @TempDir
    Path itsDir;

    @Test
    void basesComeFromTheOpenProject() throws Exception
    {
        TestProject.create(itsDir.resolve("a"));
        TestProject.add("A1", "ACGTACGTAC");
        assertEquals("ACGTACGTAC", AppContext.itsSeqModule.getSequence(1));
        // another project with its own sequence 1
        TestProject.create(itsDir.resolve("b"));
        TestProject.add("B1", "GGGGCCCCAT");
        assertEquals("GGGGCCCCAT", AppContext.itsSeqModule.getSequence(1));
        Database.getInstance().closeProject();
    }
}
