package com.braderen.pp.multiplexdb;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.Database;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The amplicon rows of the primer multiplex oligos. */
class PropsDaoTest
{
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    /** An insert that cannot be stored (its query group has no insert query) reaches the caller as a failure. */
    @Test
    void failedInsertReachesTheCaller() throws Exception
    {
        TestProject.create(itsDir);
        PropsDao dao = new PropsDao();
        dao.setAmpliconType("NOAMPLICON");
        assertThrows(IllegalStateException.class, () -> dao.insertProps(-1, -1, 1, -1, 1, 2, "ACGT"));
    }
}
