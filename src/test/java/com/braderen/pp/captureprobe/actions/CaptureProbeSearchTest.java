package com.braderen.pp.captureprobe.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.ProbeLists;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Capture probe design of the multiplex mode over a whole sequence: probes within the parameters, stored by PplexProbeDao. */
class CaptureProbeSearchTest
{
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void designsCaptureProbesAndStoresThem() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(400, 31);
        int seqNo = TestProject.add("AB000001", seq).getSeqNo();
        // the entry as the main window builds it for a row of the status table: maker, then gene name ("Not selected")
        List<SeqInfo> seqs = List.of(new SeqInfo(seqNo, "AB000001", 0, seq.length(), 0, "AB000001", null, 0, 0, "", "Not selected", -1, ""));
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        CaptureProbeParameters probe = params.getCaptureProbeParameters();
        probe.setSequenceType(1);
        DataSource2 progress = new DataSource2("capture");
        new CaptureProbeSearch(seqs, progress, new ReactionConditions(108), new DefaultTableModel(1, 20), params, false, -1, 0).runSearch();

        assertTrue(progress.isDone());
        List probeNos = AppData.getProbeDao().getProbeNosForSeq(seqNo, -1, -1);
        assertFalse(probeNos.isEmpty());
        assertTrue(probeNos.size() <= probe.getAlternateOligoCount() + 1);
        for (Object no : probeNos) {
            String bases = AppData.getProbeDao().getProbeBases(seqNo, -1, -1, (Integer) no, -1);
            assertTrue(bases.length() >= probe.getMinLength() && bases.length() <= probe.getMaxLength(), bases);
            assertTrue(seq.contains(bases), bases);
        }
        // sense probes (the default), stored as sense where the result list reads the strand
        assertEquals(0, AppData.getMultiplexDao().getSenseType("CAPTUREPROBEPROPERTIES", -1, -1, seqNo, -1));
        // the export reads the feature of a status entry without mutations (-1: the whole sequence) as its set number
        SeqInfo entry = new SeqInfo(seqNo, "AB000001", 0, 0, 0, "", null, 0, 0, "", "", -1, "");
        assertTrue(AppData.getCaptureProbeDb().exportBestProbes(new java.util.ArrayList(List.of("PROBEBASES")), seqNo, entry.getSetNo(), false).next());
    }

    /** The search's clearing of the flex tags of a sequence's capture probes (kind 1) drops the tag of every probe. */
    @Test
    void clearingTheCaptureProbeTagsDropsEveryProbesTag() throws Exception
    {
        TestProject.create(itsDir);
        int seqNo = TestProject.add("AB000001", TestProject.template(400, 31)).getSeqNo();
        // tags as Add Tags stores them for the probes of a whole sequence: master set and set -1, feature -1, kind 1
        for (int no = 1; no <= 3; no++)
            AppData.getTagManager().addTag(-1, -1, seqNo, no, -1, 1, 0, "Tag-001", "CTTTAATCTCAATCAATACAAATC", true);
        AppData.getOligoDao().deleteOligos(-1, -1, seqNo, -1, 1);
        for (int no = 1; no <= 3; no++)
            assertFalse(AppData.getTagManager().hasTag(-1, -1, seqNo, -1, no, 1, 0), "probe " + no);
    }

    /** Probe 50 nM, oligo 250 nM set: each capture probe's Tm is its Tm at the probe concentration. */
    @Test
    void captureProbeTmIsTakenAtTheProbeConcentration() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(400, 31);
        int seqNo = TestProject.add("AB000001", seq).getSeqNo();
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(1);
        ReactionConditions rc = new ReactionConditions(108);
        rc.setProbeConc(50);
        new CaptureProbeSearch(List.of(new SeqInfo(seqNo, "AB000001", 0, seq.length(), 0, "AB000001", null, 0, 0, "", "Not selected", -1, "")),
                new DataSource2("capture"), rc, new DefaultTableModel(1, 20), params, false, -1, 0).runSearch();
        List probes = AppData.getProbeDao().getCaptureProbes(-1, -1, seqNo);
        assertFalse(probes.isEmpty());
        for (Object p : probes)
            assertEquals(new MeltingCalculator(rc).calcTm(((CaptureProbe) p).getBases(), 50), ((CaptureProbe) p).getTm(), 0.01);
    }

    @Test
    void multiplexSearchWithDialogDefaultsDesignsForBothSequences() throws Exception
    {
        TestProject.create(itsDir);
        int[] nos = {TestProject.add("A1", TestProject.template(800, 31)).getSeqNo(), TestProject.add("A2", TestProject.template(800, 32)).getSeqNo()};
        // the entries as the main window builds them for status rows of sequences with mutations: sub-sequence and aligned-sequence cells "Selected"
        List<SeqInfo> seqs = List.of(new SeqInfo(nos[0], "A1", 0, 800, 0, "A1", null, 0, 0, "Selected", "Selected", "A1"), new SeqInfo(nos[1], "A2", 0, 800, 1, "A2", null, 0, 0, "Selected", "Selected", "A2"));
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(1);
        params.getCaptureProbeParameters().setMultiplex(true);
        params.getCaptureProbeParameters().setMultiplexSetName("s1");
        new CaptureProbeSearch(seqs, new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(2, 20), params, false, -1, 0).execute();
        // the search location stays as the dialog leaves it (whole sequence): both sequences pass
        assertEquals("2/2", ((Vector) AppData.getMultiplexDao().getMasterSets().get(0)).get(3).toString().trim());
    }

    /** Two mutant probes per wild probe, listed wild probe by wild probe: each stored set keeps its wild probe's own mutant. */
    @Test
    void multiplexSetPairsEachWildProbeWithItsOwnMutant() throws Exception
    {
        TestProject.create(itsDir);
        int[] nos = new int[2];
        ProbeLists[] lists = new ProbeLists[2];
        for (int k = 0; k < 2; k++) {
            String seq = TestProject.template(400, 31 + k);
            nos[k] = TestProject.add("A" + k, seq).getSeqNo();
            List wild = new ArrayList(), mutant = new ArrayList();
            for (int start = 50; start < 230; start += 60) {
                wild.add(probe(seq.substring(start, start + 20), start));
                for (String base : new String[] {"A", "C"})
                    mutant.add(probe(seq.substring(start, start + 10) + base + seq.substring(start + 11, start + 20), start));
            }
            lists[k] = new ProbeLists();
            lists[k].setWildProbesList(wild);
            lists[k].setMutantProbesList(mutant);
        }
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setMultiplexSetName("s1");
        params.getCaptureProbeParameters().setMultiplexDGlimit(100);
        new CaptureProbeSearch(List.of(), new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(2, 20), params, false, -1, 0)
                .runMultiplexSolver(new String[] {"A0", "A1"}, nos, new int[] {-1, -1}, new String[] {"", ""}, lists, new List[] {new ArrayList(), new ArrayList()}, 2, new int[] {-1, -1});
        // a set's wild probe and its mutant lie at one start
        ResultSet rs = Database.getDbAccess().executeQuery("SELECT SETNO, SEQNO, COUNT(*), COUNT(DISTINCT STARTPOS) FROM CAPTUREPROBEPROPERTIES WHERE MSETNO <> -1 GROUP BY SETNO, SEQNO");
        int rows = 0;
        for (; rs.next(); rows++) {
            assertEquals(2, rs.getInt(3));
            assertEquals(1, rs.getInt(4), "set " + rs.getInt(1) + ", sequence " + rs.getInt(2));
        }
        assertEquals(6, rows);
    }

    /** Group multiplex of a design run where the last sequence kept one probe array (its given probe passed): every probe length makes sets. */
    @Test
    void groupMultiplexBuildsTheSetBesideASingleLengthEntry() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(400, 31), seq2 = TestProject.template(400, 32);
        int[] nos = {TestProject.add("A0", seq).getSeqNo(), TestProject.add("A1", seq2).getSeqNo()};
        ProbeLists[][] lists = {new ProbeLists[3], new ProbeLists[1]};
        for (int v = 0; v < 3; v++) {
            List probes = new ArrayList();
            for (int start = 50; start < (v == 0 ? 170 : 230); start += 60)
                probes.add(probe(seq.substring(start, start + 20 + v), start));
            lists[0][v] = new ProbeLists();
            lists[0][v].setProbesList(probes);
        }
        lists[1][0] = new ProbeLists();
        lists[1][0].setProbesList(new ArrayList(List.of(probe(seq2.substring(100, 120), 100))));
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setMinLength(20);
        params.getCaptureProbeParameters().setMaxLength(22);
        params.getCaptureProbeParameters().setMultiplexSetName("s1");
        params.getCaptureProbeParameters().setMultiplexDGlimit(100);
        new CaptureProbeSearch(List.of(), new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(2, 20), params, false, -1, 0)
                .runGroupMultiplexSolver(new String[] {"A0", "A1"}, nos, new String[][] {new String[3], new String[1]}, lists, new List[] {new ArrayList(), new ArrayList()}, 2, new int[] {-1, -1});
        ResultSet rs = Database.getDbAccess().executeQuery("SELECT COUNT(*) FROM CAPTUREPROBEPROPERTIES WHERE MSETNO <> -1 AND SEQNO = " + nos[0] + " AND LENGTH > 20");
        assertTrue(rs.next() && rs.getInt(1) > 0);
    }

    private static CaptureProbe probe(String bases, int start)
    {
        CaptureProbe p = new CaptureProbe();
        p.setBases(bases);
        p.setStartPos(start);
        p.setLength(bases.length());
        p.setRating(90);
        return p;
    }
}
