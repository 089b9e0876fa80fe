/*
 * Tests multiplex-mode primer design, evaluation, storage and export against a fresh project in a
 * temporary directory. Most cases run PrimerSearchTask.searchPrimers on one or two template
 * sequences, then read the stored pairs back through AppData's primer accessors or by SQL on
 * PPLEXPRIMERPROPERTIES. Before the export cases read export data, they call
 * AlleleIDApp.readTableDefs and set the app mode to 108. One case runs PPlexPrimerAnalysis
 * directly, without a project, to check avoided regions.
 */
package com.braderen.pp.primer.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.control.DefaultAvoidRegions;
import com.braderen.common.oligo.data.PrimerResult;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.pp.mutation.data.RSMutation;
import com.braderen.pp.primer.analysis.PPlexPrimerAnalysis;
import com.braderen.pp.primer.data.EvalPrimerParameters;
import com.braderen.pp.primer.data.PPlexPrimerParameters;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Multiplex-mode primer search over a whole sequence: pairs within the parameters, stored in the multiplex primer results. */
class PrimerSearchTaskTest
{
    /**
     * JUnit gives each test a fresh directory, in which TestProject.create builds that test's
     * project.
     */
    @TempDir
    Path itsDir;

    /**
     * Runs after every test, failed ones included, and closes the project that the test opened.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    @Test
    void searchesPrimerPairsAndStoresThem() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(500, 29);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        PPlexPrimerParameters params = new PPlexPrimerParameters();
        params.setSequenceType(1);
        DataSource2 progress = new DataSource2("pp");
        // Because searchPrimers is called directly, the assertions that follow expect the search
        // to have finished; progress.isDone is checked first.
        new PrimerSearchTask(seqs, progress, new ReactionConditions(108), new DefaultTableModel(1, 20), params, false, -1, 0).searchPrimers();

        assertTrue(progress.isDone());
        PrimerPair best = AppData.getPrimerData().getBestPrimerPair(seqNo);
        Primer s = best.getSensePrimer(), a = best.getAntiSensePrimer();
        // Starts are one-based, so a sense start of 101 with length 20 must match
        // seq.substring(100, 120).
        assertEquals(seq.substring(s.getstartPos() - 1, s.getstartPos() - 1 + s.getLength()), s.getSequence());
        // the antisense start is the template position of its 5' end
        assertEquals(OligoDesigner.reverseComplement(seq.substring(a.getstartPos() - a.getLength(), a.getstartPos())), a.getSequence());
        // The product counts both end bases: sense 101 to antisense 300 gives 200.
        assertEquals(a.getstartPos() - s.getstartPos() + 1, best.getProdLength());
        assertTrue(best.getProdLength() >= params.getMinProductLen() && best.getProdLength() <= params.getMaxProductLen());
        // The best pair of a fresh search is stored as checked (1).
        assertEquals(1, best.getChecked());
        // the amplicon BLAST state of the new pair is reset
        ResultSet rs = Database.getConnection().executeQuery("SELECT PPAMPLICONBLASTSEARCHSTATUS FROM NSNPSEQUENCE WHERE SEQNO = " + seqNo);
        assertTrue(rs.next());
        assertEquals(GeneralConstants.STATUS_TEXTS[0], rs.getString(1));
        // Primer Results export: the reader takes the bases and primer positions by name and writes the columns after the first four
        com.braderen.al.app.AlleleIDApp.readTableDefs();
        com.braderen.oligoproject.app.AppContext.itsSeqModule.setAppMode(108);
        ResultSet export = AppData.getPrimerDb().getBestPrimerExportData(List.of("NSEQUENCE.ACCNNO"), seqNo, -1, false);
        assertTrue(export.next());
        // SENSEPOS to ANTIPOS, taken one-based and inclusive from BASES, must span exactly the
        // product length.
        assertEquals(best.getProdLength(), export.getString("BASES").substring(export.getInt("SENSEPOS") - 1, export.getInt("ANTIPOS")).length());
        // The requested ACCNNO column comes fifth, after the four fixed columns.
        assertEquals("AB000001", export.getString(5));
    }

    /** File > Export > Primer Results, best only, of sequences in a set of whole-sequence pairs and searched on their own: each sequence's checked pair once, under the column labels. */
    @Test
    void bestExportWritesEachSequencesCheckedPairOnce() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = List.of(TestProject.add("AB000001", TestProject.template(500, 29)), TestProject.add("AB000002", TestProject.template(500, 31)));
        PPlexPrimerParameters design = new PPlexPrimerParameters();
        design.setSequenceType(1);
        design.setMultiplex(true);
        design.setMultiplexSetName("p1");
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), design, false, -1, 0).searchPrimers();
        // The first run stores the pairs in set p1 and this second run stores each sequence on its
        // own, so each sequence holds a checked pair both inside and outside a set.
        design.setMultiplex(false);
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), design, false, -1, 0).searchPrimers();
        com.braderen.al.app.AlleleIDApp.readTableDefs();
        com.braderen.oligoproject.app.AppContext.itsSeqModule.setAppMode(108);
        com.braderen.oligoproject.general.data.ExportInfo info = new com.braderen.oligoproject.general.data.ExportInfo();
        info.setOutputInfo(new com.braderen.common.general.data.ExportOutputInfo(0, "\t", "txt", itsDir.resolve("best.txt").toString()));
        info.getOutputInfo().setExportBestOligo(true);
        info.setDBColsList(com.braderen.pp.general.gui.PPlexExportDlg.SEQ_PARAM, List.of("NSEQUENCE.ACCNNO"));
        // The header line expected below shows the chosen columns labelled by their names without
        // the table prefix.
        info.setDBColsList(com.braderen.pp.general.gui.PPlexExportDlg.PRIMER_PARAM, List.of("PPLEXPRIMERPROPERTIES.SENSESEQBASE"));
        // the sequences as the export takes them: searched (a rating), the whole sequence (feature -1)
        List<SeqInfo> rows = List.of(new SeqInfo(seqs.get(0).getSeqNo(), "AB000001", 0, 500, 0, "87.0", null, 0, 0, "", "", -1, ""), new SeqInfo(seqs.get(1).getSeqNo(), "AB000002", 0, 500, 1, "87.0", null, 0, 0, "", "", -1, ""));
        new PPlexPrimerActions(null).writeExportRows(info, new DataSource2("export"), rows, false);
        List<String> lines = java.nio.file.Files.readAllLines(itsDir.resolve("best.txt"));
        List<String> expected = new java.util.ArrayList<>(List.of("ACCNNO\tSENSESEQBASE"));
        for (SeqInfo row : rows) {
            // Each expected line is taken from the checked pair outside any set (MSETNO -1), so a
            // set pair in the file, or a repeated line, breaks the equality.
            ResultSet rs = Database.getConnection().executeQuery("SELECT SENSESEQBASE FROM PPLEXPRIMERPROPERTIES WHERE MSETNO = -1 AND CHECKED = 1 AND SEQNO = " + row.getSeqNo());
            assertTrue(rs.next());
            expected.add(row.getAccNo() + "\t" + rs.getString(1));
        }
        assertEquals(expected, lines);
    }

    /** A primer search avoiding cross homology (the default) designs no primer on a region the sequence shares with another. */
    @Test
    void designAvoidsTheCrossHomologousRegions() throws Exception
    {
        // No project is created here: the analysis runs on the bases and the parameters alone.
        String seq = TestProject.template(500, 29);
        PPlexPrimerParameters params = new PPlexPrimerParameters();
        params.setSequenceType(1);
        DefaultAvoidRegions avoid = new DefaultAvoidRegions();
        // A first run with no avoided regions finds where the best sense primer lies.
        PPlexPrimerAnalysis first = new PPlexPrimerAnalysis(seq, new RSMutation(), null, params, new ReactionConditions(108), null, avoid, new TemplateStruct());
        first.search();
        Primer sense = ((PrimerPair) first.getPrimerResultList().get(0)).getSensePrimer();
        // the region around the best sense primer, as the cross homology rows hold it: {bases, mode, sequence hit}
        String region = seq.substring(sense.getstartPos() - 1, sense.getstartPos() - 1 + sense.getLength() + 10);
        avoid = new DefaultAvoidRegions();
        // The region is given in the row form the comment above names, under index 0, with mode
        // 108.
        avoid.addAvoidedRegions(0, List.of(List.of(region, 108, "NM_000009.1")));
        PPlexPrimerAnalysis analysis = new PPlexPrimerAnalysis(seq, new RSMutation(), null, params, new ReactionConditions(108), null, avoid, new TemplateStruct());
        analysis.search();
        // No error messages means the avoided region did not make the search fail.
        assertEquals(0, analysis.getNumErrorMsg());
        for (Object o : analysis.getPrimerResultList()) {
            PrimerPair pair = (PrimerPair) o;
            // The antisense bases are reverse-complemented so they can be compared with the
            // template-strand region.
            assertTrue(!region.contains(pair.getSensePrimer().getBases()) && !region.contains(OligoDesigner.reverseComplement(pair.getAntiSensePrimer().getBases())));
        }
    }

    @Test
    void evaluatesGivenPrimerPairsAndMultiplexesThem() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = List.of(TestProject.add("AB000001", TestProject.template(500, 29)), TestProject.add("AB000002", TestProject.template(500, 31)));
        PPlexPrimerParameters design = new PPlexPrimerParameters();
        design.setSequenceType(1);
        // A plain design run first, so each sequence has a best pair to give for evaluation.
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), design, false, -1, 0).searchPrimers();
        // the best designed pairs are given for evaluation; only they are evaluated, nothing is designed
        List<SeqAndOligoPropsInfo> given = new java.util.ArrayList<>();
        for (SeqInfo info : seqs) {
            PrimerPair best = AppData.getPrimerData().getBestPrimerPair(info.getSeqNo());
            SeqAndOligoPropsInfo e = new SeqAndOligoPropsInfo();
            e.setSeqNo(info.getSeqNo());
            e.setFeatureNo(info.getFeatureNo());
            // The oligo list holds the sense sequence first, then the antisense one, the order
            // compared at the end.
            e.setOligoPropsList(new java.util.ArrayList(List.of(best.getSensePrimer().getSequence(), best.getAntiSensePrimer().getSequence())));
            e.setSelectedForAnalysis(true);
            given.add(e);
        }
        EvalPrimerParameters params = new EvalPrimerParameters();
        params.setSequenceType(1);
        params.setMultiplex(true);
        PrimerSearchTask task = new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), params, false, -1, 2);
        task.setSeqAndOligoPropsInfoList(given);
        // The given list is set and selection for design is turned off before the search, so the
        // run only rates the given pairs.
        task.setNoSelSeqForDesign(true);
        task.searchPrimers();

        SeqAndOligoPropsInfo first = given.get(0);
        assertEquals(0, first.getAnalysisStatus());
        PrimerPair rated = (PrimerPair) first.getPrimerPairPropsList().get(0);
        assertEquals(first.getOligoPropsList(), List.of(rated.getSensePrimer().getSequence(), rated.getAntiSensePrimer().getSequence()));
        // The evaluated pair must score the same rating, within 0.001, as when it was designed.
        assertEquals(AppData.getPrimerData().getBestPrimerPair(first.getSeqNo()).getPairRating(), rated.getPairRating(), 1e-3);
        assertEquals(List.of(rated), ((PrimerResult) task.getResults().get(0)).getPrimerPairs());
        // stored in the multiplex set as the search stores its designed pairs
        ResultSet rs = Database.getConnection().executeQuery("SELECT P.SENSESEQBASE, P.ANTISEQBASE FROM PPLEXPRIMERPROPERTIES P, PPLEXMASTERSETINFO M"
            + " WHERE P.MSETNO = M.MSETNO AND M.SEARCHTYPE = 8 AND P.SEQNO = " + first.getSeqNo());
        assertTrue(rs.next());
        assertEquals(first.getOligoPropsList(), List.of(rs.getString(1), rs.getString(2)));
        // the set table shows four columns; selecting a set reads its master set number from column 4
        com.braderen.oligoproject.general.utility.PDefaultTableModel sets = new com.braderen.oligoproject.general.utility.PDefaultTableModel(new java.util.Vector(), new java.util.Vector(List.of("Set", "Type", "Rating", "Sequences")));
        sets.setModel(AppData.getSetHandler().getSetRows());
        assertTrue(sets.getValueAt(0, 4) instanceof Integer);
    }

    /** The checked pair of a sequence in a multiplex set is read back with the set's number. */
    @Test
    void setPairsAreReadWithTheirSetNumber() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = List.of(TestProject.add("AB000001", TestProject.template(500, 29)), TestProject.add("AB000002", TestProject.template(500, 31)));
        PPlexPrimerParameters design = new PPlexPrimerParameters();
        design.setSequenceType(1);
        design.setMultiplex(true);
        design.setMultiplexSetName("p1");
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), design, false, -1, 0).searchPrimers();
        // SETNO <> SEQNO picks a set row whose set number differs from its sequence number, so the
        // check below cannot pass by returning the sequence number.
        ResultSet rs = Database.getConnection().executeQuery("SELECT MSETNO, SETNO, SEQNO FROM PPLEXPRIMERPROPERTIES WHERE MSETNO > 0 AND CHECKED = 1 AND SETNO <> SEQNO");
        assertTrue(rs.next());
        // The arguments follow the query's column order: master set, set, sequence.
        assertEquals(rs.getInt(2), ((PrimerPair) AppData.getPrimerDao().getBestPrimerProps(rs.getInt(1), rs.getInt(2), rs.getInt(3)).get(0)).getSetNo());
    }

    /** Show Primers of a sequence, all pairs: one line for each pair stored for its feature (-1, the whole sequence). */
    @Test
    void featurePrimerDataListsEveryPairOfTheFeature() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(500, 29));
        PPlexPrimerParameters design = new PPlexPrimerParameters();
        design.setSequenceType(1);
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(1, 20), design, false, -1, 0).searchPrimers();
        int seqNo = seqs.get(0).getSeqNo();
        ResultSet rs = Database.getConnection().executeQuery("SELECT COUNT(*) FROM PPLEXPRIMERPROPERTIES WHERE FEATURENO = -1 AND SEQNO = " + seqNo);
        // More than one stored pair is required, so the check below tests that every pair is
        // listed, not just the best one.
        assertTrue(rs.next() && rs.getInt(1) > 1);
        assertEquals(rs.getInt(1), AppData.getPrimerDao().getFeaturePrimerData(seqNo, -1, false).size());
    }
}
