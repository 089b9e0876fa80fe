/*
 * Tests that run BeaconSearchEngine on a new project holding one template sequence, then read back
 * what the search stored: the selected beacon, the beacon primer pair and the status columns of
 * the sequence table. A run built from BeaconParameters designs a beacon. A run built from
 * ManualBeaconParameters evaluates a beacon given as bases, together with its stem length. The
 * project database is global state reached through AppData and Database, so every test creates its
 * own project and close() shuts it after each one.
 */
package com.braderen.oligoproject.beacon.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.search.OligoDesigner;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Molecular beacon design as the beacon mode runs it: a loop on the template closed by the stem arms, stored in BEACON. */
class BeaconSearchEngineTest
{
    /**
     * JUnit gives each test its own empty directory, so the project that TestProject.create builds
     * in it starts with no results.
     */
    @TempDir
    Path itsDir;

    /**
     * Closing the Database singleton's project after each test lets the next test's
     * TestProject.create open a new one.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void designsBeaconWithStemArmsAndStoresIt() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(300, 5);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        BeaconParameters params = new BeaconParameters();
        // The six-argument constructor runs a design from the parameters; runSearch returns
        // nothing, so every check below reads the stored results.
        new BeaconSearchEngine(seqs, null, new ReactionConditions(0), null, 0, params).runSearch();

        Beacon b = AppData.getBeaconDB().getSelectedBeacon(seqNo);
        String stem = b.getStem();
        // The chosen stem must be one of the three stems the parameters offer.
        assertTrue(List.of(params.getStemSeq5(), params.getStemSeq6(), params.getStemSeq7()).contains(stem), stem);
        // The whole beacon is stem, loop, then the stem's reverse complement; for a stem CGCGA the
        // beacon ends in TCGCG.
        assertEquals(stem + b.getSequence() + OligoDesigner.reverseComplement(stem), b.getBeaconSeq());
        // The start position is 1-based: a loop starting at 101 with length 24 is
        // seq.substring(100, 124).
        assertEquals(b.getSequence(), seq.substring(b.getstartPos() - 1, b.getstartPos() - 1 + b.getLength()));
        assertTrue(Math.abs(b.getTm() - params.getIdealProbeTm()) <= params.getProbeTmTolerance(), "loop Tm " + b.getTm());
        // The search leaves one of these three ratings in the sequence's beacon status column.
        assertTrue(List.of("Best", "Good", "Poor").contains(new SequenceDbAccess().getSeqColumn(seqNo, "BEACONSEARCHSTATUS")));
    }

    @Test
    void evaluatedBeaconKeepsTheSequencesPrimerPair() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(400, 5));
        int seqNo = seqs.get(0).getSeqNo();
        new BeaconSearchEngine(seqs, null, new ReactionConditions(0), null, 0, new BeaconParameters()).runSearch();
        // The sense primer found by the design run, kept to compare against after the evaluation
        // run.
        String sense = AppData.getBeaconPrimerDao().getPrimerPair(seqNo).getSensePrimer().getBases();
        Beacon designed = AppData.getBeaconDB().getSelectedBeacon(seqNo);
        // Evaluate Beacon: the beacon entered by hand, with the primer parameters its dialog always gives
        ManualBeaconParameters manual = new ManualBeaconParameters(new BeaconParameters(), designed.getBeaconSeq(), designed.getStem().length());
        // The seven-argument constructor evaluates the manual beacon, with primer parameters
        // passed as its last argument.
        new BeaconSearchEngine(seqs, null, new ReactionConditions(0), null, 0, manual, new com.braderen.common.primer.data.PrimerParameters()).runSearch();
        assertEquals(sense, AppData.getBeaconPrimerDao().getPrimerPair(seqNo).getSensePrimer().getBases());
        // The evaluated beacon points at primer pair 1, the pair that the design run already
        // stored.
        assertEquals(1, AppData.getBeaconDB().getSelectedBeacon(seqNo).getSelectedPrimerNo());
    }

    @Test
    void manualBeaconWhoseLoopDoesNotBindFails() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(300, 5));
        // With a stem length of 5 the stem is CGCGA and the beacon ends in its reverse complement
        // TCGCG; the loop between them is a run of T that the test expects the template not to
        // bind.
        ManualBeaconParameters manual = new ManualBeaconParameters(new BeaconParameters(), "CGCGATTTTTTTTTTTTTTTTTTTTTCGCG", 5);
        new BeaconSearchEngine(seqs, null, new ReactionConditions(0), null, 0, manual, null).runSearch();
        // A failed evaluation stores no beacon and sets the status column to Failed.
        assertNull(AppData.getBeaconDB().getSelectedBeacon(seqs.get(0).getSeqNo()));
        assertEquals("Failed", new SequenceDbAccess().getSeqColumn(seqs.get(0).getSeqNo(), "BEACONSEARCHSTATUS"));
    }

    @Test
    void manualBeaconOnASequenceWithoutAPrimerPairIsStored() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(300, 5);
        List<SeqInfo> seqs = TestProject.one(seq);
        // The loop is copied from the template itself (0-based indexes 100 to 123, 24 bases), so
        // it binds; the stem is a fixed five bases.
        String beacon = "CGCGA" + seq.substring(100, 124) + OligoDesigner.reverseComplement("CGCGA");
        // Primer parameters are null here and the sequence has no primer pair, yet the beacon is
        // still stored.
        new BeaconSearchEngine(seqs, null, new ReactionConditions(0), null, 0, new ManualBeaconParameters(new BeaconParameters(), beacon, 5), null).runSearch();
        assertEquals(seq.substring(100, 124), AppData.getBeaconDB().getSelectedBeacon(seqs.get(0).getSeqNo()).getSequence());
    }

    @Test
    void beaconSearchFindingNoPrimerPairFailsThePrimerStatus() throws Exception
    {
        TestProject.create(itsDir);
        // 300 bases of alternating A and T; the search is expected to find no primer pair in them,
        // so the primer status column, not only the beacon status, must read Failed.
        List<SeqInfo> seqs = TestProject.one("AT".repeat(150));
        new BeaconSearchEngine(seqs, null, new ReactionConditions(0), null, 0, new BeaconParameters()).runSearch();
        assertEquals("Failed", new SequenceDbAccess().getSeqColumn(seqs.get(0).getSeqNo(), "PRIMERSEARCHSTATUS"));
    }
}
