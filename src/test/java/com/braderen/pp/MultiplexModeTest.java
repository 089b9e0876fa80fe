/*
 * Builds small projects in a temporary directory and runs the multiplex jobs directly on the test
 * thread: capture probe search and evaluation, ASPE search and evaluation, primer search and the
 * mutation dialog. It checks their results with SQL on the project database and through the
 * export, set and mutation accessors. mutants() builds the shared fixture: generated sequences
 * with one parsed SNP each and the SeqInfo entries tagged "Selected" that the jobs take. given()
 * wraps a given oligo for the evaluate runs, whose last constructor argument is 2 where the plain
 * searches pass 0. The project is closed after every test.
 */
package com.braderen.pp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.TableDefReader;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.pp.captureprobe.gui.CaptureProbeExpPanel;
import com.braderen.pp.primer.gui.PPlexPrimerPairExpPanel;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.search.AspeSearchRunner;
import com.braderen.pp.captureprobe.actions.CaptureProbeSearch;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.EvalCaptureProbeParameters;
import com.braderen.pp.mutation.gui.PPlexMutationDlg;
import com.braderen.pp.mutation.mutant.MutationFeature;
import com.braderen.pp.mutation.parser.MutationParser;
import com.braderen.pp.primer.actions.PrimerSearchTask;
import com.braderen.pp.primer.data.EvalPrimerParameters;
import com.braderen.pp.primer.data.PPlexPrimerParameters;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Multiplex mode jobs: mutation specific capture probe sets, overlapping sets, given primers, exports of the stored sets. */
class MultiplexModeTest
{
    @TempDir
    Path itsDir;

    /**
     * Runs after every test, so each test creates its own project.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    /** Three sequences of about 40 % GC, each with a SNP at 301, as the status rows hand the selected mutants on. */
    List<SeqInfo> mutants() throws Exception
    {
        // Creates the project itself, so tests that call mutants() must not create one first.
        TestProject.create(itsDir);
        List<SeqInfo> seqs = new ArrayList<>();
        for (int k = 0; k < 3; k++) {
            // A fixed seed per sequence (11, 12, 13) gives the same three sequences on every run,
            // each different from the others.
            java.util.Random r = new java.util.Random(11 + k);
            StringBuilder b = new StringBuilder();
            // 4 of the 10 letters are C or G, which gives about 40 % GC.
            for (int i = 0; i < 600; i++) b.append("ACGTACGTAT".charAt(r.nextInt(10)));
            String t = b.toString();
            // Index 300 is position 301, the SNP position the tests check.
            char wild = t.charAt(300);
            MutationParser parser = new MutationParser();
            // The base at index 300 is written as "[wild/mutant]"; the mutant is G when the wild
            // base is A and A otherwise.
            String seq = parser.parse(t.substring(0, 300) + "[" + wild + "/" + (wild == 'A' ? 'G' : 'A') + "]" + t.substring(301));
            SeqInfo row = TestProject.add("AB00000" + (k + 1), seq);
            // The mutations of this row are stored so the searches can find them.
            AppData.getMutationDao().saveMutations(row.getSeqNo(), parser.getMutations());
            // getSelectedSeqInfo_ForSelectedMutantsOnly: one entry per feature, the row's mutation tag "Selected"
            seqs.add(new SeqInfo(row.getSeqNo(), row.getAccNo(), 0, seq.length(), k, "", null, 0, 0, "", seq, 1, "Selected"));
        }
        return seqs;
    }

    /**
     * Runs a multiplexed capture probe search of type 0 on the given entries under the set name.
     * execute runs on the test thread, so the set is stored when this returns.
     */
    void captureProbeSet(List<SeqInfo> seqs, String name) throws Exception
    {
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(0);
        params.getCaptureProbeParameters().setMultiplex(true);
        params.getCaptureProbeParameters().setMultiplexSetName(name);
        new CaptureProbeSearch(seqs, new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 0).execute();
    }

    @Test
    void mutationSpecificCaptureProbesAreDesignedForTheSelectedMutationAndMultiplexed() throws Exception
    {
        List<SeqInfo> seqs = mutants();
        captureProbeSet(seqs, "cp1");
        // The first master set row: index 0 is its name and index 3 a text of the form "a/b",
        // whose part before the slash must not be 0.
        Vector set = (Vector) AppData.getMultiplexDao().getMasterSets().get(0);
        assertEquals("cp1", set.get(0));
        assertFalse(set.get(3).toString().trim().startsWith("0/"), set.toString());
        // the probes of the set are those of the sequences' mutation (feature 1) and span it
        ResultSet rs = Database.getConnection().executeQuery("SELECT STARTPOS, LENGTH FROM CAPTUREPROBEPROPERTIES WHERE MSETNO = 1 AND FEATURENO = 1");
        assertTrue(rs.next());
        // The probe covers position 301: start ≤ 301 < start + length. A probe at 290 with length
        // 20 covers 290 to 309.
        assertTrue(rs.getInt(1) <= 301 && rs.getInt(1) + rs.getInt(2) > 301);
        // Export Multiplex Set: the sequence columns, then the capture probe columns the export dialog hands on, read the set's rows with their probe type
        SequenceExpPanel seqCols = new SequenceExpPanel(new SequenceExportParameters(), TableDefReader.readTable("NSEQUENCE").getColumnsMap());
        CaptureProbeExpPanel probeCols = new CaptureProbeExpPanel(new ProbeExpParameters(), TableDefReader.readTable("PPLEXPROBES").getColumnsMap());
        seqCols.setValues();
        probeCols.setValues(false);
        List header = new ArrayList(List.of(seqCols.getSequenceDBColsList()));
        header.addAll(probeCols.getProbeDBColsList());
        // Reads the export rows of the first set that the set handler lists for type 1.
        Vector rows = AppData.getProbeHandler().collectRows(header, 1, ((Integer) AppData.getSetHandler().getSetNumbers(1).get(0)).intValue());
        assertTrue(rows.toString().contains("Wild Capture Probe") && rows.toString().contains("Mutant Capture Probe"), rows.toString());
        // a second set of the same sequences overlaps the first; the first overlaps nothing before it
        assertTrue(AppData.getSequenceHandler().hasOverlap(1, seqs.get(0).getSeqNo()) == false);
        captureProbeSet(seqs, "cp2");
        assertTrue(AppData.getSequenceHandler().hasOverlap(2, seqs.get(0).getSeqNo()));
    }

    @Test
    void givenPrimersAreEvaluatedAndStoredWithoutMultiplexing() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", TestProject.template(500, 29));
        PPlexPrimerParameters design = new PPlexPrimerParameters();
        design.setSequenceType(1);
        // A design run first finds a best pair whose bases are given back later for evaluation.
        new PrimerSearchTask(List.of(info), new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(1, 20), design, false, -1, 0).searchPrimers();
        PrimerPair best = AppData.getPrimerData().getBestPrimerPair(info.getSeqNo());
        // All primer rows are deleted, so the pair stored afterwards can only come from the
        // evaluation run.
        Database.getConnection().executeUpdate("DELETE FROM PPLEXPRIMERPROPERTIES");

        SeqAndOligoPropsInfo given = new SeqAndOligoPropsInfo();
        given.setSeqNo(info.getSeqNo());
        given.setFeatureNo(info.getFeatureNo());
        // The given oligos are the sense and antisense sequences of that best pair.
        given.setOligoPropsList(new ArrayList(List.of(best.getSensePrimer().getSequence(), best.getAntiSensePrimer().getSequence())));
        given.setSelectedForAnalysis(true);
        EvalPrimerParameters params = new EvalPrimerParameters();
        params.setSequenceType(1);
        // The last argument is 2 and the parameters are EvalPrimerParameters, as in the other
        // evaluate runs of this class.
        PrimerSearchTask task = new PrimerSearchTask(List.of(info), new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(1, 20), params, false, -1, 2);
        task.setSeqAndOligoPropsInfoList(List.of(given));
        task.setNoSelSeqForDesign(true);
        task.searchPrimers();

        PrimerPair stored = AppData.getPrimerData().getBestPrimerPair(info.getSeqNo());
        // The stored pair must keep the given bases on both strands, and the pair rating above 0
        // shows it was rated.
        assertEquals(best.getSensePrimer().getSequence(), stored.getSensePrimer().getSequence());
        assertEquals(best.getAntiSensePrimer().getSequence(), stored.getAntiSensePrimer().getSequence());
        assertTrue(stored.getPairRating() > 0);
    }

    /** Primer Search, alone and multiplexed: each pair keeps its number, so the export joins each pair with its own amplicon and Alternate Results lists each pair with its rating. */
    @Test
    void primerPairsKeepTheirNumbers() throws Exception
    {
        // Two of the three mutant sequences; the first is searched alone, then both together.
        List<SeqInfo> seqs = mutants().subList(0, 2);
        SeqInfo info = seqs.get(0);
        String seq = AppContext.itsSeqModule.getSequence(info.getSeqNo());
        PPlexPrimerParameters design = new PPlexPrimerParameters();
        design.setSequenceType(1);
        new PrimerSearchTask(List.of(info), new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(1, 20), design, false, -1, 0).searchPrimers();
        AppData.getPrimerData().setTableDef(TableDefReader.readTable("PPLEXPRIMERS")); // as the designer's start reads it
        // Columns 3 and 4 are read as the 1-based first and last positions of the amplicon and
        // column 5 as its bases. For 101 and 250 the expected text is seq.substring(100, 250), 150
        // bases.
        ResultSet rs = AppData.getPrimerData().getBestPrimerExportData(List.of("PPLEXAMPLICONRESULT.AMPLICON"), info.getSeqNo(), -1, false);
        assertTrue(rs.next());
        assertEquals(seq.substring(rs.getInt(3) - 1, rs.getInt(4)), rs.getString(5));
        // Only one row, that of the best pair.
        assertFalse(rs.next());
        Vector rows = com.braderen.oligoproject.primer.manager.PrimerManager.getPairRows(AppData.getPrimerData().getAllProps(info.getSeqNo()));
        PrimerPair best = AppData.getPrimerData().getBestPrimerPair(info.getSeqNo());
        // Column 1 of the first pair row must contain the best pair's rating as CellValues formats
        // it.
        assertTrue(((Vector) rows.get(0)).get(1).toString().contains(com.braderen.common.general.utility.CellValues.formatFloat(best.getPairRating())), rows.get(0).toString());

        design.setMultiplex(true);
        design.setMultiplexSetName("p1");
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), design, false, -1, 0).searchPrimers();
        // The multiplexed rows must hold more than one distinct pair number for the first
        // sequence.
        assertTrue(Integer.parseInt(first("SELECT COUNT(DISTINCT PRIMERPAIRNO) FROM PPLEXPRIMERPROPERTIES WHERE MSETNO > 0 AND SEQNO = " + info.getSeqNo())) > 1);
    }

    /** Evaluate Capture Probe / Option ASPE Evaluate with "Design ... not given or fail" ticked: a given oligo that fails gets the design of the search. */
    @Test
    void failingGivenOligosGetTheDesignOfTheSearch() throws Exception
    {
        List<SeqInfo> seqs = mutants().subList(0, 2);
        String seq = AppContext.itsSeqModule.getSequence(seqs.get(0).getSeqNo());
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(1);
        params.setEvalCaptureProbeParameters(new EvalCaptureProbeParameters());
        params.getEvalCaptureProbeParameters().setSequenceType(1);
        // A plain search first records which probe it checks for sequence 1.
        new CaptureProbeSearch(seqs, new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 0).execute();
        String searched = first("SELECT PROBEBASES FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1 AND SEQNO = 1");
        // All probe rows are cleared, so any checked probe found afterwards comes from the
        // evaluation.
        Database.getConnection().executeUpdate("DELETE FROM CAPTUREPROBEPROPERTIES");
        // A given probe of bases 201 to 220 of the first sequence.
        SeqAndOligoPropsInfo probe = given(seqs.get(0), seq.substring(200, 220));
        CaptureProbeSearch cpEval = new CaptureProbeSearch(seqs, new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 2);
        cpEval.setSeqAndOligoPropsInfoList(List.of(probe));
        cpEval.execute();
        // A non-zero analysis status marks the given probe as not accepted.
        assertTrue(probe.getAnalysisStatus() != 0);
        // The probe checked after the evaluation is the same one the plain search chose.
        assertEquals(searched, first("SELECT PROBEBASES FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1 AND SEQNO = 1"));

        // The standard ASPE search runs first and the evaluation second; the query compares their
        // rows stored under MSETNO 1 and 2.
        new AspeSearchRunner(seqs, new DataSource2("aspe"), new ReactionConditions(108), new DefaultTableModel(3, 20), new ASPESearchParameters(), -1, 0, false, 0).runStandardSearch();
        AspeSearchRunner aspeEval = new AspeSearchRunner(seqs, new DataSource2("aspe"), new ReactionConditions(108), new DefaultTableModel(3, 20), new EvalASPEParameters(), -1, 0, false, 2);
        aspeEval.setSeqAndOligoPropsInfoList(List.of(given(seqs.get(0), seq.substring(250, 270))));
        aspeEval.runStandardSearch();
        String aspe = "SELECT PROBEBASES FROM ASPEPRIMERPROPERTIES WHERE SEQNO = 1 AND SETNO = 1 AND OLIGOTYPE = 1 AND MSETNO = ";
        assertEquals(first(aspe + 1), first(aspe + 2));
        // multiplexed without mutations, a given probe that passes is the probe the set holds for its sequence
        String passing = AppContext.itsSeqModule.getSequence(seqs.get(1).getSeqNo()).substring(200, 220);
        // Fresh evaluation parameters, multiplexed this time, of sequence type 1.
        params.setEvalCaptureProbeParameters(new EvalCaptureProbeParameters());
        params.getEvalCaptureProbeParameters().setSequenceType(1);
        params.getEvalCaptureProbeParameters().setMultiplex(true);
        CaptureProbeSearch muxEval = new CaptureProbeSearch(seqs, new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 2);
        muxEval.setSeqAndOligoPropsInfoList(List.of(given(seqs.get(1), passing)));
        muxEval.execute();
        // MIN and MAX are both the given bases only if every stored probe of this sequence in a
        // set equals them, so the joined text is passing + passing.
        assertEquals(passing + passing, first("SELECT MIN(PROBEBASES) || MAX(PROBEBASES) FROM CAPTUREPROBEPROPERTIES WHERE MSETNO > 0 AND SEQNO = " + seqs.get(1).getSeqNo()));
    }

    /** Evaluate Capture Probe with the design box off: a given probe and its mutant lie where it is given; a probe found on neither strand fails. */
    @Test
    void givenCaptureProbesAreRatedWhereTheyLie() throws Exception
    {
        List<SeqInfo> seqs = mutants().subList(0, 2);
        String seq = AppContext.itsSeqModule.getSequence(seqs.get(0).getSeqNo());
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(0);
        params.setEvalCaptureProbeParameters(new EvalCaptureProbeParameters());
        params.getEvalCaptureProbeParameters().setSequenceType(0);
        // 21 bases, given for the second sequence.
        SeqAndOligoPropsInfo missing = given(seqs.get(1), "ACGTTGCAACGTTGCATCGAT");
        // Type 0 evaluates only the first sequence with its bases 291 to 310, which span the SNP;
        // type 1 evaluates only the second sequence with the probe found nowhere.
        for (int type = 0; type < 2; type++) {
            params.getCaptureProbeParameters().setSequenceType(type);
            params.getEvalCaptureProbeParameters().setSequenceType(type);
            CaptureProbeSearch eval = new CaptureProbeSearch(seqs.subList(type, type + 1), new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 2);
            eval.setSeqAndOligoPropsInfoList(List.of(type == 0 ? given(seqs.get(0), seq.substring(290, 310)) : missing));
            eval.setNoSelSeqForDesign(true);
            eval.execute();
        }
        // The mutant probe is the same 20-base window with index 300 swapped: 10 bases, the mutant
        // base, then 9 bases.
        String mutant = seq.substring(290, 300) + (seq.charAt(300) == 'A' ? 'G' : 'A') + seq.substring(301, 310);
        String probe = "SELECT PROBEBASES || ' ' || STARTPOS FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = 1 AND OLIGOTYPE = ";
        // Start 291 is index 290 plus one; wild (OLIGOTYPE 1) and mutant (2) start at the same
        // place.
        assertEquals(seq.substring(290, 310) + " 291", first(probe + 1));
        assertEquals(mutant + " 291", first(probe + 2));
        assertTrue(missing.getAnalysisStatus() != 0);
        // The probe found on neither strand leaves no probe row for sequence 2.
        assertFalse(Database.getConnection().executeQuery("SELECT * FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = 2").next());
        // multiplexed, the sequence of the probe found nowhere is counted in the set, with its error row
        params.getEvalCaptureProbeParameters().setMultiplex(true);
        params.getEvalCaptureProbeParameters().setMultiplexSetName("ev1");
        CaptureProbeSearch mux = new CaptureProbeSearch(seqs, new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 2);
        // The first sequence gets bases 201 to 220 and the second the probe found nowhere.
        mux.setSeqAndOligoPropsInfoList(List.of(given(seqs.get(0), seq.substring(200, 220)), given(seqs.get(1), "ACGTTGCAACGTTGCATCGAT")));
        mux.setNoSelSeqForDesign(true);
        mux.execute();
        // The set's count text ends in "/2", so both sequences are counted.
        assertTrue(((Vector) AppData.getMultiplexDao().getMasterSets().get(0)).get(3).toString().trim().endsWith("/2"));
        assertEquals(ProbeBundle.getValue("CAPTURE_PROBE_NOT_FOUND_MSG"), first("SELECT ERROR FROM PPLEXERRORINFO WHERE SEQNO = 2"));
    }

    /** Capture Probe Search on a deletion: the mutant probe leaves the deleted base out. */
    @Test
    void deletionMutantProbesLeaveTheBaseOut() throws Exception
    {
        TestProject.create(itsDir);
        String seq = MultiplexWindowTest.template(11);
        SeqInfo row = TestProject.add("AB000001", seq);
        // Tool > Mutation > Add Mutation: the base at 151 deleted
        PPlexMutationDlg dlg = new PPlexMutationDlg(null, "AB000001", row, "");
        List<java.awt.Component> fields = new ArrayList<>();
        // Collects the dialog's text fields and buttons in tree order; indexes 0 to 2 are the
        // position, wild and mutant fields.
        collect(dlg.getContentPane(), fields);
        ((JTextField) fields.get(0)).setText("151");
        ((JTextField) fields.get(1)).setText(seq.substring(150, 151));
        ((JTextField) fields.get(2)).setText("-");
        for (java.awt.Component c : fields) if (c instanceof JButton b && "Add".equals(b.getText())) b.doClick();
        // The mutation list the dialog built after the Add click is saved for the sequence.
        AppData.getMutationDao().saveMutations(row.getSeqNo(), dlg.getMutationList());
        dlg.dispose();
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(0);
        // An entry tagged "Selected" over the whole sequence, built as mutants() builds its
        // entries.
        new CaptureProbeSearch(List.of(new SeqInfo(row.getSeqNo(), "AB000001", 0, seq.length(), 0, "", null, 0, 0, "", seq, 1, "Selected")), new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(1, 20), params, false, -1, 0).execute();
        int start = Integer.parseInt(first("SELECT STARTPOS FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1 AND OLIGOTYPE = 1"));
        // The 1-based last position of the wild probe (OLIGOTYPE 1).
        int end = start - 1 + first("SELECT PROBEBASES FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1 AND OLIGOTYPE = 1").length();
        // The mutant keeps the wild probe's length but skips position 151 and takes one base more
        // at the end. For start 141 and 20 bases it is positions 141 to 150, then 152 to 161.
        assertEquals(seq.substring(start - 1, 150) + seq.substring(151, end + 1), first("SELECT PROBEBASES FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1 AND OLIGOTYPE = 2"));
    }

    /** Mutation specific capture probes: each mutant probe is its wild probe's window with the mutant base. */
    @Test
    void mutantProbesAreTheirWildProbesWindows() throws Exception
    {
        List<SeqInfo> seqs = mutants();
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(0);
        new CaptureProbeSearch(seqs, new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 0).execute();
        // Pairs each wild probe with the mutant probe numbered next after it for the same sequence
        // and feature.
        ResultSet rs = Database.getConnection().executeQuery("SELECT W.STARTPOS, W.PROBEBASES, M.STARTPOS, M.PROBEBASES, W.SEQNO FROM CAPTUREPROBEPROPERTIES W JOIN CAPTUREPROBEPROPERTIES M"
            + " ON M.SEQNO = W.SEQNO AND M.FEATURENO = W.FEATURENO AND M.PROBENO = W.PROBENO + 1 WHERE W.OLIGOTYPE = 1 AND M.OLIGOTYPE = 2");
        int pairs = 0;
        while (rs.next()) {
            pairs++;
            String seq = first("SELECT BASES FROM NSEQUENCE WHERE SEQNO = " + rs.getInt(5)), wild = rs.getString(2);
            char mutant = seq.charAt(300) == 'A' ? 'G' : 'A';
            // Same start and the wild bases with the base at position 301 replaced; its index in
            // the probe is 301 - start. For start 291 this is wild.substring(0, 10), the mutant
            // base, then wild.substring(11).
            assertEquals(rs.getInt(1) + " " + wild.substring(0, 301 - rs.getInt(1)) + mutant + wild.substring(302 - rs.getInt(1)), rs.getInt(3) + " " + rs.getString(4));
        }
        // More than 3 pairs over three sequences means at least one sequence has more than one
        // pair.
        assertTrue(pairs > 3);
    }

    /** Capture Probe Export after a search with amplification primers: the probes of each sequence's entry (feature -1) that has a pair, each with its selected pair and product. */
    List<List<String>> exportedWithPrimers(List<SeqInfo> seqs, boolean multiplex) throws Exception
    {
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        // Type 1 when multiplexed and 0 otherwise, so both test cases go through this one helper.
        params.getCaptureProbeParameters().setSequenceType(multiplex ? 1 : 0);
        params.getCaptureProbeParameters().setMultiplex(multiplex);
        params.getCaptureProbeParameters().setMultiplexSetName("CapA");
        params.setPrimerAmplificationChecked(true);
        new CaptureProbeSearch(seqs, new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 0).execute();
        List<List<String>> rows = new ArrayList<>();
        for (SeqInfo seq : seqs) {
            // the entry Capture Probe Export builds for the row (ALTopFrame.getSelectedSeqInfo_ForUsedMutants), its set number the feature -1
            SeqInfo entry = new SeqInfo(seq.getSeqNo(), seq.getAccNo(), 0, 0, 0, seq.getAccNo(), null, 0, 0, "", "", -1, "");
            // Sequences whose entry has no primer pair give -1 and add no rows.
            if (AppData.getCaptureProbeDb().findPrimerPairNo(seq.getSeqNo(), -1, entry.getSetNo()) == -1) continue;
            // Each row holds four columns: the first, which the tests use as the sequence number,
            // then the three requested ones.
            ResultSet rs = AppData.getCaptureProbeDb().exportBestProbesWithPrimers(new ArrayList(List.of("PROBEBASES", "SENSESEQBASE", "PRODLENGTH")), seq.getSeqNo(), entry.getSetNo(), false);
            while (rs.next()) rows.add(List.of(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)));
        }
        return rows;
    }

    @Test
    void multiplexedProbesAreExportedWithTheSetsPrimers() throws Exception
    {
        List<SeqInfo> seqs = mutants().subList(0, 2);
        List<List<String>> rows = exportedWithPrimers(seqs, true);
        // as the Multiplexed tab shows the set: each sequence's probe of the chosen entry with the pair it selected
        String chosen = "SELECT P.SEQNO || ' ' || P.PROBEBASES || ' ' || A.SENSESEQBASE || ' ' || A.PRODLENGTH FROM CAPTUREPROBEPROPERTIES P JOIN PPLEXSETINFO S ON S.MSETNO = P.MSETNO AND S.SETNO = P.SETNO"
            + " JOIN AMPPRIMERPROPERTIES A ON A.MSETNO = P.MSETNO AND A.SEQNO = P.SEQNO AND A.PRIMERPAIRNO = P.SELECTEDPRIMER WHERE S.CHECKED = 1 ORDER BY P.SEQNO";
        // Exactly one exported row for each of the two sequences.
        assertEquals(2, rows.size());
        // Rows are joined with spaces and compared in sequence-number order with the query's rows.
        assertEquals(MultiplexWindowTest.strings(chosen), rows.stream().map(r -> String.join(" ", r)).toList());
    }

    @Test
    void mutantProbesAreExportedWithTheirPrimers() throws Exception
    {
        List<SeqInfo> seqs = mutants();
        List<List<String>> rows = exportedWithPrimers(seqs, false);
        // As many exported rows as checked probes that have a selected primer.
        assertEquals(MultiplexWindowTest.count("SELECT COUNT(*) FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1 AND SELECTEDPRIMER <> -1"), rows.size());
        assertTrue(rows.size() >= 2, rows.toString());
        for (List<String> row : rows)
            assertEquals(MultiplexWindowTest.strings("SELECT A.SENSESEQBASE FROM CAPTUREPROBEPROPERTIES P JOIN AMPPRIMERPROPERTIES A ON A.SEQNO = P.SEQNO AND A.FEATURENO = 1 AND A.PRIMERPAIRNO = P.SELECTEDPRIMER"
                + " WHERE P.MSETNO = -1 AND A.MSETNO = -1 AND P.CHECKED = 1 AND P.SEQNO = " + row.get(0) + " AND P.PROBEBASES = '" + row.get(1) + "'"), List.of(row.get(2)));
    }

    /** Option ASPE Evaluate: a given primer is stored where it lies on the sequence; one found nowhere is said to be not found. */
    @Test
    void givenAspePrimersLieWhereTheyAreFound() throws Exception
    {
        List<SeqInfo> seqs = mutants().subList(0, 2);
        String seq = AppContext.itsSeqModule.getSequence(seqs.get(0).getSeqNo());
        // Two evaluate runs, without and then with setUseAlternate; the first is read below under
        // MSETNO 1, the second under MSETNO 2.
        for (boolean predesignedOnly : new boolean[] {false, true}) {
            AspeSearchRunner eval = new AspeSearchRunner(seqs, new DataSource2("aspe"), new ReactionConditions(108), new DefaultTableModel(3, 20), new EvalASPEParameters(), -1, 0, false, 2);
            // The first sequence gets the 21 bases from 281 to 301, ending on the SNP; the second
            // gets bases found nowhere on it.
            eval.setSeqAndOligoPropsInfoList(List.of(given(seqs.get(0), seq.substring(280, 301)), given(seqs.get(1), "ACGTTGCAACGTTGCATCGAT")));
            eval.setUseAlternate(predesignedOnly);
            eval.runStandardSearch();
        }
        // Stored at 281, the 1-based start of substring(280, 301).
        assertEquals("281", first("SELECT STARTPOS FROM ASPEPRIMERPROPERTIES WHERE MSETNO = 1 AND SEQNO = 1 AND OLIGOTYPE = 1"));
        assertEquals(ProbeBundle.getValue("ASPE_PRIMER_NOT_FOUND_MSG"), first("SELECT ERROR FROM PPLEXERRORINFO WHERE MSETNO = 2 AND SEQNO = 2").trim());
    }

    /**
     * Wraps one oligo for a sequence entry, with its feature number and marked for analysis, as
     * the evaluate runs take it.
     */
    static SeqAndOligoPropsInfo given(SeqInfo info, String bases)
    {
        SeqAndOligoPropsInfo given = new SeqAndOligoPropsInfo();
        given.setSeqNo(info.getSeqNo());
        given.setFeatureNo(info.getFeatureNo());
        given.setOligoPropsList(new ArrayList(List.of(bases)));
        given.setSelectedForAnalysis(true);
        return given;
    }

    /**
     * Returns column 1 of the first row only, and fails with the SQL as the message when the query
     * returns no row.
     */
    static String first(String sql) throws Exception
    {
        ResultSet rs = Database.getConnection().executeQuery(sql);
        assertTrue(rs.next(), sql);
        return rs.getString(1);
    }

    @Test
    void exportsReadTheRowsOfTheStoredSets() throws Exception
    {
        List<SeqInfo> seqs = mutants();
        new AspeSearchRunner(seqs, new DataSource2("aspe"), new ReactionConditions(108), new DefaultTableModel(3, 20), new ASPESearchParameters(), -1, 0, false, 0).runStandardSearch();
        // the export query selects SEQNO unqualified from NSEQUENCE joined with the ASPE results
        Vector rows = AppData.getPrimerHandler().collectRows(List.of("ACCNNO", "ASPEPRIMERPROPERTIES.PROBEBASES", "ASPEPRIMERPROPERTIES.SENSETYPE", "ASPEPRIMERPROPERTIES.OLIGOTYPE"), 1, 1);
        assertFalse(rows.isEmpty());
        // The first column is the accession number, given as "AB00000" plus 1 to 3 by mutants().
        assertTrue(((Vector) rows.get(0)).get(0).toString().startsWith("AB00000"), rows.toString());
        // the primer export panel qualifies its columns with the table the column map names
        PPlexPrimerPairExpPanel panel = new PPlexPrimerPairExpPanel(new PrimerExpParameters(), false, TableDefReader.readTable("PPLEXPRIMERS").getColumnsMap());
        panel.setValues();
        assertTrue(panel.getPrimerDBColsList().contains("PPLEXPRIMERPROPERTIES.SENSESEQBASE"), panel.getPrimerDBColsList().toString());
    }

    /** Export Multiplex Set of an ASPE set and of primer sets (mutation flanking, whole sequences): the rows of the set's oligos. */
    @Test
    void setExportsWriteTheSetsRows() throws Exception
    {
        List<SeqInfo> seqs = mutants().subList(0, 2);
        SequenceExpPanel seqCols = new SequenceExpPanel(new SequenceExportParameters(), TableDefReader.readTable("NSEQUENCE").getColumnsMap());
        seqCols.setValues();
        // The set controller is built without a parent frame.
        com.braderen.pp.multiplexing.control.MultiplexSetController sets = new com.braderen.pp.multiplexing.control.MultiplexSetController(null);
        new AspeSearchRunner(seqs, new DataSource2("aspe"), new ReactionConditions(108), new DefaultTableModel(3, 20), new ASPESearchParameters(), -1, 0, false, 0).runStandardSearch();
        List header = new ArrayList(List.of(seqCols.getSequenceDBColsList(), "PROBEBASES", "STARTPOS"));
        // The ASPE set's summary rows must name the wild ASPE oligos.
        assertTrue(sets.getAspeSummaryRows(header, 1, (Integer) AppData.getSetHandler().getSetNumbers(1).get(0), true).toString().contains("Wild ASPE"));
        PPlexPrimerParameters design = new PPlexPrimerParameters();
        design.setMultiplex(true);
        header = new ArrayList(List.of(seqCols.getSequenceDBColsList(), "PPLEXPRIMERPROPERTIES.SENSESEQBASE", "PPLEXAMPLICONRESULT.AMPLICON"));
        // Type 0 and type 1 each make a multiplexed primer set, named "p0" and "p1"; each set
        // number is looked up under type 2 + type.
        for (int type = 0; type < 2; type++) {
            design.setSequenceType(type);
            design.setMultiplexSetName("p" + type);
            new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), design, false, -1, 0).searchPrimers();
            int setNo = (Integer) AppData.getSetHandler().getSetNumbers(2 + type).get(0);
            List rows = type == 0 ? sets.getPrimerPairExportRows(header, 2, setNo, true, 1) : sets.getPrimerOffsetExportRows(header, 3, setNo, true, 1);
            // one row per mutation (then the set summary) or per sequence
            assertEquals(type == 0 ? 3 : 2, rows.size(), rows.toString().replaceAll("[ACGT]{40,}", "~"));
            // The first row must carry the checked sense primer of sequence 1 in that set.
            assertTrue(rows.get(0).toString().contains(first("SELECT SENSESEQBASE FROM PPLEXPRIMERPROPERTIES WHERE CHECKED = 1 AND SEQNO = 1 AND MSETNO = " + (2 + type) + " AND SETNO = " + setNo)));
        }
    }

    @Test
    void typedDeletionIsKeptAsTypedAndListedWithTheOtherMutations() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(400, 5);
        SeqInfo info = TestProject.add("AB000001", seq);
        // Tool > Mutation > Add Mutation: position, wild bases, mutant bases, Add
        PPlexMutationDlg dlg = new PPlexMutationDlg(null, "AB000001", info, "");
        List<java.awt.Component> fields = new ArrayList<>();
        collect(dlg.getContentPane(), fields);
        ((JTextField) fields.get(0)).setText("101");
        ((JTextField) fields.get(1)).setText(seq.substring(100, 101));
        ((JTextField) fields.get(2)).setText("-");
        for (java.awt.Component c : fields) if (c instanceof JButton b && "Add".equals(b.getText())) b.doClick();
        AppData.getMutationDao().saveMutations(info.getSeqNo(), dlg.getMutationList());
        dlg.dispose();

        // Feature 1 is the only mutation added.
        MutationFeature deletion = AppData.getMutationDao().getMutationFeature(info.getSeqNo(), 1);
        // The deletion keeps its typed form: the wild base, a slash and "-".
        assertEquals(seq.substring(100, 101) + "/-", deletion.getMutantString());
        // The feature type may be padded, hence the trim.
        assertEquals("DIP", deletion.getFeatureType().trim());
        // the mutant rows of the Mutation Information tab list it
        assertEquals(1, AppData.getMutationDao().getMutantTableRows(info.getSeqNo()).size());
    }

    /**
     * Depth-first, in tree order, so the indexes the tests use follow the dialog's layout. A
     * matching component is also searched into if it is a container.
     */
    static void collect(java.awt.Container c, List<java.awt.Component> found)
    {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof JTextField || k instanceof JButton) found.add(k);
            if (k instanceof java.awt.Container ct) collect(ct, found);
        }
    }
}
