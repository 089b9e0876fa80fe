/*
 * Tests FRET mode on a fresh project in a temporary directory. Most tests build a project with
 * TestProject, run FRETProbeAnalysisManager.runSearch on one template sequence, and read back what
 * the search stored through DbManager.getFretDb: result rows, alternate primer and group rows, and
 * export rows. The project lives behind the Database singleton, so it is closed after every test
 * before the next one creates its own. searchWithProbeFields is the shared way to run a search
 * with given probe lengths, Tm and primer min length. The print preview test drives the running
 * frame on the Swing event thread and polls for the report file it writes.
 */
package com.braderen.oligoproject.fret.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.app.report.AppReport;
import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.DuplexFragment;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.fret.gui.FRETPrintPanel;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.general.output.ReportBuilder;
import com.braderen.oligoproject.general.utility.OligoResultTable;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FRET mode: evaluating given probes and primers, the junction search, the export rows and the stored reaction conditions. */
class FRETModeTest
{
    /**
     * JUnit gives each test its own empty directory, which holds the project and, in the preview
     * test, the Output report.
     */
    @TempDir
    Path itsDir;

    /**
     * Database.getInstance is one shared instance, so the project a test opened is closed here
     * whatever the test's outcome.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    /**
     * Only the sensor and anchor probe sequences are set; every other evaluation parameter keeps
     * its default.
     */
    private static EvaluateFRETSearchParameters evaluate(String sensor, String anchor)
    {
        EvaluateFRETSearchParameters p = new EvaluateFRETSearchParameters();
        p.setSensorProbe(sensor);
        p.setAnchorProbe(anchor);
        return p;
    }

    @Test
    void evaluatesTheGivenProbesAndPrimerPairAndStoresTheReactionConditions() throws Exception
    {
        // Positions below mix 0-based substring indices and 1-based positions: substring(564, 589)
        // is the 25 bases whose 1-based start is 565.
        TestProject.create(itsDir);
        String seq = TestProject.template(900, 11);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        PrimerPair pair = new PrimerPair();
        pair.setSensePrimer(new Primer(seq.substring(564, 589), 565));
        // The antisense primer is the reverse complement of 1-based bases 754-778 and carries 754
        // as its position, so the pair spans 565 to 778.
        pair.setAntiSensePrimer(new Primer(OligoDesigner.reverseComplement(seq.substring(753, 778)), 754));
        // Key 1 holds the given pair; a raw map is used because the constructor takes a plain
        // HashMap.
        HashMap imported = new HashMap();
        imported.put(1, pair);
        // The sensor covers 1-based 698-722 and the anchor starts at 725, a two-base gap, both
        // inside the primer span; 8 is the key under which the conditions are read back below.
        new FRETProbeAnalysisManager(seqs, null, new ReactionConditions(4), null, 8, evaluate(seq.substring(697, 722), seq.substring(724, 749)), imported).runSearch();

        List rows = DbManager.getFretDb().getResultRows(seqNo);
        // Column 2 of a result row is the probe sequence and column 3 its 1-based start; the
        // sensor row comes first, the anchor row second.
        assertEquals(List.of(seq.substring(697, 722), 698), List.of(((List) rows.get(0)).get(2), ((List) rows.get(0)).get(3)));
        assertEquals(List.of(seq.substring(724, 749), 725), List.of(((List) rows.get(1)).get(2), ((List) rows.get(1)).get(3)));
        List primers = DbManager.getFretDb().getAlternatePrimerRows(seqNo);
        assertEquals(1, primers.size());
        // Column 2 of a primer row joins sense and antisense sequences with " / ".
        assertEquals(pair.getSensePrimer().getSequence() + " / " + pair.getAntiSensePrimer().getSequence(), ((List) primers.get(0)).get(2));
        // its cross dimer dG: the most stable cross dimer the primer structure view finds for the two primers
        SecStructInput view = new SecStructInput(new ReactionConditions(4), "", pair.getSensePrimer().getSequence(), pair.getAntiSensePrimer().getSequence());
        // Column 9 is read through its string form, so the check tolerates 0.01 against the
        // full-precision dG.
        assertEquals(((DuplexFragment) view.getCrossDimers().get(0)).getDeltaG(), Float.parseFloat(String.valueOf(((List) primers.get(0)).get(9))), 0.01); // shown with two decimals
        // the FRET print preview reads the conditions of the search (8)
        assertInstanceOf(ReactionConditions.class, DbManager.getRcDb().getParameters(seqNo, 8));

        // a probe that does not bind the sequence: the error is stored instead of results
        new FRETProbeAnalysisManager(seqs, null, new ReactionConditions(4), null, 8, evaluate("ACGTACGTACGTACGTACGTAAAAA", seq.substring(724, 749)), new HashMap()).runSearch();
        // The rerun stores no results, which also shows the earlier rows were replaced rather than
        // kept; the empty map means no given primer pair.
        assertTrue(DbManager.getFretDb().getResultRows(seqNo).isEmpty());
        assertTrue(DbManager.getFretDb().getFretStatus(seqNo).contains("does not bind"));
        assertEquals("Failed", new SequenceDbAccess().getSeqColumn(seqNo, "FRETPROBESTATUS"));
    }

    @Test
    void junctionSearchPlacesTheProbesBetweenPrimersSpanningAnExonJunction() throws Exception
    {
        // Seed 12 gives a different 900-base template from the seed-11 tests.
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(900, 12));
        int seqNo = seqs.get(0).getSeqNo();
        // Exon starts and ends are 1-based and inclusive, leaving gaps 251-350 and 601-700 between
        // them.
        int[][] exons = { { 1, 250 }, { 351, 600 }, { 701, 900 } };
        // The features are written straight into FEATUREINFO so the junction search finds exon
        // boundaries for this sequence.
        for (int e = 0; e < exons.length; e++)
            try (PreparedStatement ps = com.braderen.oligoproject.general.db.Database.getDbAccess()
                .prepareStatement("INSERT INTO FEATUREINFO (SEQNO, FEATURENO, FEATURETYPE, STARTPOS, ENDPOS) VALUES (?, ?, 'exon', ?, ?)"))
            {
                ps.setInt(1, seqNo);
                ps.setInt(2, e + 1);
                ps.setInt(3, exons[e][0]);
                ps.setInt(4, exons[e][1]);
                ps.executeUpdate();
            }
        FRETSearchParameters params = new FRETSearchParameters();
        // The primer max length is raised to 30 for this search.
        params.getFRETOptPrimerParameters().setMaxLength(30);
        new FRETProbeAnalysisManager(seqs, null, new ReactionConditions(4), null, params, PrimerConstants.JUNCTION_PRIMER_SEARCH).runSearch();

        List probes = DbManager.getFretDb().getResultRows(seqNo);
        // Exactly one sensor and one anchor probe are stored.
        assertEquals(2, probes.size());
        List pair = (List) DbManager.getFretDb().getAlternatePrimerRows(seqNo).get(0);
        // Column 3 holds the two primer starts as "sense / anti", parallel to the bases in column
        // 2.
        String[] starts = ((String) pair.get(3)).split(" / ");
        int[] junctions = Junctions.ofSequence(seqNo);
        int sense = Integer.parseInt(starts[0]), anti = Integer.parseInt(starts[1]);
        String[] bases = ((String) pair.get(2)).split(" / ");
        // At least one primer, given its start and length, must cross a junction that Junctions
        // derives for the sequence.
        assertTrue(Junctions.spans(junctions, sense, bases[0].length()) || Junctions.spans(junctions, anti, bases[1].length()));
        // Each probe's start must lie strictly between the sense and antisense starts.
        for (Object p : probes)
            assertTrue((Integer) ((List) p).get(3) > sense && (Integer) ((List) p).get(3) < anti);
    }

    @Test
    void searchKeepsTheDialogsProbeLengths() throws Exception
    {
        // Probe lengths 15-18 at Tm 55, with primer min length 18.
        List<SeqInfo> seqs = searchWithProbeFields(15, 18, 55, 18);
        List probes = DbManager.getFretDb().getAlternateGroupRows(seqs.get(0).getSeqNo());
        assertFalse(probes.isEmpty());
        // Column 5 of each group row must not exceed the dialog's max probe length of 18.
        for (Object p : probes)
            assertTrue((Integer) ((List) p).get(5) <= 18);
    }

    @Test
    void reportListsTheSearchsProbeParametersBesideThePrimers() throws Exception
    {
        // Probe lengths 22-28, probe Tm 68 and primer min length 19 are the values the report rows
        // are expected to show.
        List<SeqInfo> seqs = searchWithProbeFields(22, 28, 68, 19);

        // the FRET report's Search Parameters section, all parameters chosen (38), as generateReport adds it (mode 4)
        ReportInfo info = new ReportInfo();
        // The report info holds which search parameters to include.
        info.put(OligoAssayPrintParam.SEARCH_PARAM_KEY, 38);
        ReportBuilder report = new ReportBuilder(null, info, null);
        report.addIncludedSections(seqs, 4);
        // The Search Parameters section is the first section of the built report.
        List rows = ((AppReport.Section) ((OligoResultTable) report.getResultTable()).getReport().getSections().get(0)).getRows();
        // probeTm is expected as the float 68f; List.equals treats Float 68 and Integer 68 as
        // different, so the stored type matters.
        for (List row : List.of(List.of("AB000001", "minLength", 19), List.of("AB000001", "probeMinLength", 22), List.of("AB000001", "probeMaxLength", 28),
                List.of("AB000001", "probeTm", 68f)))
            assertTrue(rows.contains(row), row + " in " + rows);
    }

    /** A FRET search of one 600 b sequence with the dialog's probe lengths and Tm and its primers' min length. */
    private List<SeqInfo> searchWithProbeFields(int minLength, int maxLength, float tm, int primerMinLength) throws Exception
    {
        // A 600-base template with seed 11; the project is created here, so callers must not
        // create another.
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(600, 11));
        FRETSearchParameters params = new FRETSearchParameters();
        params.setProbeMinLength(minLength);
        params.setProbeMaxLength(maxLength);
        params.setProbeTm(tm);
        params.getFRETOptPrimerParameters().setMinLength(primerMinLength);
        new FRETProbeAnalysisManager(seqs, null, new ReactionConditions(4), null, params).runSearch();
        return seqs;
    }

    /** File > Print Preview in the designer's FRET mode: the probe tab lists the FRET columns, the report holds the chosen ones, the next preview keeps the choice. */
    @Test
    void printPreviewOffersReportsAndKeepsTheProbeColumnsChosen() throws Exception
    {
        List<SeqInfo> seqs = searchWithProbeFields(20, 30, 70, 18);
        // user.dir is restored in finally so later tests see the value the run started with.
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try {
            // invokeAndWait ensures FRET mode (4) is active and the first sequence is selected
            // before preferences open.
            SwingUtilities.invokeAndWait(() -> { frame.switchToMode(4); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            // Only the boxes under the FRET probe tab are returned, keyed by their text.
            Map<String, JCheckBox> probe = probeColumns(frame);
            assertTrue(probe.containsKey("GCPER") && probe.containsKey("SEQBASE"), "probe columns offered: " + probe.keySet());
            JCheckBox gc = probe.get("GCPER");
            // invokeLater keeps this thread free to poll for the report while the default button
            // runs on the event thread.
            SwingUtilities.invokeLater(() -> { gc.setSelected(false); ((JDialog) SwingUtilities.getWindowAncestor(gc)).getRootPane().getDefaultButton().doClick(); }); // Print Preview
            Path report = itsDir.resolve("Output/AlleleID_1.0_Report.alr");
            // Polls every 100 ms, giving up after 300 rounds (30 s); the file's appearance ends
            // the wait early.
            for (int i = 0; i < 300 && !Files.exists(report); i++)
                Thread.sleep(100);
            // A further half second before reading, so the report is not read while still being
            // written.
            Thread.sleep(500);
            // The probe column header is the line right after the line "FRET", split on tabs.
            List<String> columns = List.of(Files.readString(report).split("\nFRET\n")[1].split("\n")[0].split("\t"));
            assertTrue(columns.contains("SEQBASE") && !columns.contains("GCPER"), columns.toString());
            // Each position column must appear exactly once.
            for (String c : List.of("SENSEPOS", "STARTPOS", "ANTIPOS", "SEQLENGTH"))
                assertEquals(1, java.util.Collections.frequency(columns, c), c + " once in " + columns); // chosen, not added again
            // The report must contain the first stored probe's sequence.
            assertTrue(Files.readString(report).contains((String) ((List) DbManager.getFretDb().getResultRows(seqs.get(0).getSeqNo()).get(0)).get(2)));
            // Reopening preferences must show the choice just made.
            probe = probeColumns(frame);
            assertTrue(probe.get("SEQBASE").isSelected() && !probe.get("GCPER").isSelected()); // from data/FRETPrint.dat
        } finally {
            // Any dialog still open is disposed before the project is closed and the frame is
            // disposed.
            SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose(); });
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    /** Opens File > Print Preview's Report Preferences and answers the boxes of its FRET probe tab by column. */
    private static Map<String, JCheckBox> probeColumns(ALTopFrame frame) throws Exception
    {
        // invokeLater, not invokeAndWait: a modal dialog's setVisible returns only when it closes,
        // which would block this thread.
        SwingUtilities.invokeLater(frame::FretPrintPreviewActionPerformed);
        // The sleep sits in the loop's update, so each of the up to 300 rounds waits 100 ms (30 s
        // in all).
        for (int i = 0; i < 300; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing() && "Report Preferences".equals(d.getTitle()))
                {
                    // A short pause before walking the component tree of the dialog just found.
                    Thread.sleep(300);
                    Map<String, JCheckBox> boxes = new HashMap<>();
                    probeBoxes(d, false, boxes);
                    return boxes;
                }
        // Reached only when no showing Report Preferences dialog appears within the 30 s.
        throw new AssertionError("no Report Preferences");
    }

    /**
     * Walks depth-first; a check box is collected only once the walk has passed through a
     * FRETPrintPanel, so boxes of other tabs are ignored, and a later box with the same text
     * replaces an earlier one.
     */
    private static void probeBoxes(Container c, boolean inProbeTab, Map<String, JCheckBox> boxes)
    {
        for (Component k : c.getComponents())
            if (k instanceof JCheckBox b && inProbeTab)
                boxes.put(b.getText(), b);
            else if (k instanceof Container cc)
                probeBoxes(cc, inProbeTab || k instanceof FRETPrintPanel, boxes);
    }

    @Test
    void exportRowsHoldTheOfferedSequenceProbeAndPrimerColumns() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(900, 11));
        int seqNo = seqs.get(0).getSeqNo();
        // A default-parameter search on the 900-base template stores the two probes that are
        // exported below.
        new FRETProbeAnalysisManager(seqs, null, new ReactionConditions(4), null, new FRETSearchParameters()).runSearch();

        // the columns the FRET export dialog offers, table by table (from the table definitions the designer reads at its start)
        com.braderen.al.app.AlleleIDApp.readTableDefs();
        // Columns run sequence table first, then FRET probe table, then FRET primer table.
        List columns = new ArrayList(AppContext.itsSeqModule.getDbMap(0).keySet());
        columns.addAll(DbManager.getFretDb().getDbMap(0).keySet());
        columns.addAll(AppData.getFretPrimerDao().getDbMap(0).keySet());
        // One tab-joined row per stored probe, so two rows for the two probes.
        String[] rows = DbManager.getFretDb().getExportRows(columns, List.of(seqNo));
        assertEquals(2, rows.length);
        List shown = DbManager.getFretDb().getResultRows(seqNo);
        String primers = (String) ((List) DbManager.getFretDb().getAlternatePrimerRows(seqNo).get(0)).get(2);
        for (int i = 0; i < 2; i++)
        {
            // The -1 limit keeps trailing empty cells: "a\t\t" splits into three cells, not one,
            // so the count matches the columns.
            List<String> cells = List.of(rows[i].split("\t", -1));
            assertEquals(columns.size(), cells.size());
            // Each row must hold the accession, its own probe sequence and the sense primer of the
            // first primer pair.
            assertTrue(cells.contains("AB000001") && cells.contains(((List) shown.get(i)).get(2)) && cells.contains(primers.split(" / ")[0]));
        }
    }
}
