/*
 * Checks that deleting a mutation feature from a stored sequence renumbers the features after it
 * and carries their usage records along. The test builds a sequence with three bracketed variants
 * and stores the parsed features. It records a usage row for the third feature, deletes the first,
 * and then reads both the usage and the moved feature back through the same DAO.
 */
package com.braderen.pp.mutation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.pp.mutation.parser.MutationParser;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mutation features of a sequence and the records of their use. */
class MutationDaoTest
{
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    /** Deleting SNP 1 of three renumbers SNP 3 to 2, and its usage row goes with it. */
    @Test
    void deletingAFeatureRenumbersTheUsageOfTheFollowingOnes() throws Exception
    {
        TestProject.create(itsDir);
        String t = TestProject.template(300, 31);
        MutationParser parser = new MutationParser();
        // Each bracket replaces one template base, so the parsed sequence keeps 300 bases, with
        // variants at one-based positions 51, 151 and 251.
        String seq = parser.parse(t.substring(0, 50) + "[A/G]" + t.substring(51, 150) + "[C/T]" + t.substring(151, 250) + "[G/A]" + t.substring(251));
        int seqNo = TestProject.add("AB000001", seq).getSeqNo();
        MutationDao dao = AppData.getMutationDao();
        dao.saveMutations(seqNo, parser.getMutations());
        dao.saveUsage(seqNo, 3, 1, -1, 108);

        // After this call the former feature 3 must answer as feature 2, and it must still hold
        // its start at 251.
        dao.deleteFeatureAndShift(seqNo, 1);

        assertEquals(List.of(2), dao.getFeatureNosByUsage(seqNo, 1));
        assertEquals(251, dao.getMutationOnFeature(seqNo, 2).getStartPos());
    }
}
