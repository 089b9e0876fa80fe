package com.braderen.oligoproject.fret.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.DbManager;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FRET probe design: an anchor and a sensor probe 1-5 bases apart on the template, stored as the checked FRET group. */
class FRETProbeAnalysisManagerTest
{
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void designsAdjacentProbePairAndStoresIt() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(300, 11);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        FRETSearchParameters params = new FRETSearchParameters();
        params.setProbeMinLength(20); // the probe lengths the dialog gives
        params.setProbeMaxLength(30);
        new FRETProbeAnalysisManager(seqs, null, new ReactionConditions(4), null, params).runSearch();

        List nums = DbManager.getFretDb().getProbeGroup(seqNo).getProbeNums();
        assertEquals(2, nums.size());
        ResultSet rs = DbManager.getFretDb().getProbes(seqNo, "(" + nums.get(0) + ", " + nums.get(1) + ")");
        int[] start = new int[2], len = new int[2];
        for (int i = 0; i < 2; i++) {
            assertTrue(rs.next());
            start[i] = rs.getInt("STARTPOS");
            len[i] = rs.getInt("LENGTH");
            assertEquals(seq.substring(start[i] - 1, start[i] - 1 + len[i]), rs.getString("SEQBASE"));
            // the probes melt at the dialog's probe Tm (70), within 5
            assertTrue(Math.abs(rs.getFloat("TM") - 70) <= 5, "Tm " + rs.getFloat("TM"));
        }
        int gap = start[1] - (start[0] + len[0]);
        assertTrue(gap >= 1 && gap <= 5, "gap " + gap);
        // primer pairs around the probe groups are stored for the FRET primer tab (FRETPRIMER)
        assertTrue(com.braderen.oligoproject.general.db.AppData.getFretPrimerDao().getAllProps(seqNo).next());
    }
}
