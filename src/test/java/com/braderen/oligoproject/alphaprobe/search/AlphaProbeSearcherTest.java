/*
 * Creates a project in the JUnit temporary directory, runs the AlphaScreen probe search on one
 * generated 300-base template, then reads the stored probe rows back through the AlphaProbe dao.
 * Each row's bases must match the template at the row's start and length. The two probes must not
 * overlap, and at most ten bases may lie between them. The project is closed through the Database
 * singleton after each test.
 */
package com.braderen.oligoproject.alphaprobe.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;

import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** AlphaScreen probe design: two probes 0-10 bases apart; the checked group and its probes read back for the result table. */
class AlphaProbeSearcherTest
{
    @TempDir
    Path itsDir;

    /**
     * Database is a singleton, so the project the test opened stays open unless it is closed here.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void designsProbePairAndStoresCheckedGroup() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(300, 13);
        List<SeqInfo> seqs = TestProject.one(seq);
        // The assertions read the database as soon as runSearch returns, so the search must have
        // stored its results by then.
        new AlphaProbeSearcher(seqs, null, new ReactionConditions(12), null, new AlphaSearchParameters()).runSearch();

        // result rows: index, strand, type, rating, bases, start, length, ...
        Vector rows = AppData.getAlphaProbeDB().getProbeResults(seqs.get(0).getSeqNo());
        assertEquals(2, rows.size());
        int[] start = new int[2], len = new int[2];
        for (int i = 0; i < 2; i++) {
            List r = (List) rows.get(i);
            start[i] = ((Number) r.get(5)).intValue();
            len[i] = ((Number) r.get(6)).intValue();
            // Starts are 1-based. A probe at start 5 with length 20 must equal seq.substring(4,
            // 24).
            assertEquals(seq.substring(start[i] - 1, start[i] - 1 + len[i]), r.get(4));
        }
        // The gap counts the bases between the first probe's last base and the second's first
        // base. A first probe at 10 with length 20 ends at 29, so a second probe at 32 gives 32 -
        // 30 = 2. A gap of 0 means the probes are adjacent, and a negative gap means they overlap.
        int gap = start[1] - (start[0] + len[0]);
        assertTrue(gap >= 0 && gap <= 10, "gap " + gap);
    }
}
