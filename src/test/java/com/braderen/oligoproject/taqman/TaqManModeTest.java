/*
 * Exercises the probe-assay mode end to end against a real project created in a JUnit temporary
 * directory: each test builds a project with TestProject, adds generated template sequences, and
 * runs searches synchronously through runSearch on TaqManAnalysisJob (per-sequence assays) or
 * TaqManSearchThread (multiplex sets). Results are then checked in three places: the design lists
 * that DesignStore keeps under "TAQMAN" or "TAQMAN_MUX", the database access objects reached
 * through DbManager and AppData, and the Swing frame that TestProject.start opens on the project.
 * GUI steps run on the event thread through invokeAndWait, or through invokeLater when they open a
 * dialog, which shown then polls for. The helpers field, find and item reach private frame fields
 * and nested components. Every GUI test records user.dir before starting the frame and restores it
 * in a finally block, so the next test starts from the same working directory.
 */
package com.braderen.oligoproject.taqman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess;
import com.braderen.oligoproject.primer.search.DesignStore;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import com.braderen.oligoproject.taqman.job.TaqManAnalysisJob;
import com.braderen.oligoproject.taqman.search.TaqManSearchThread;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TaqMan mode (1) jobs as its result and multiplex controllers start them: junction, MGB, evaluate, multiplex sets, export. */
class TaqManModeTest
{
    /**
     * JUnit injects a fresh directory for each test; TestProject.create builds the project in it
     * and TestProject.start opens test.alp from it, so no test sees another test's data.
     */
    @TempDir
    Path itsDir;

    /**
     * One generated template shared by most tests, built once when the class loads; other tests
     * pass their own TestProject.template arguments where they need a second, different sequence.
     */
    static final String SEQ = TestProject.template(500, 3);

    /**
     * Runs after every test, including those that already closed the frame, so the Database
     * singleton holds no open project when the next test calls TestProject.create.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    /**
     * Runs the job on the calling thread and returns the raw list that DesignStore holds for the
     * sequence under "TAQMAN". Each element is an OligoDesigner.Candidate[] with index 0 the sense
     * primer, 1 the antisense primer and 2 the probe.
     */
    static List design(SeqInfo info, TaqManAnalysisJob job)
    {
        job.runSearch();
        return DesignStore.get("TAQMAN", info.getSeqNo());
    }

    @Test
    void junctionSearchPutsPrimerOrProbeAcrossTheJunction() throws Exception
    {
        // Every test starts from an empty project in its own temporary directory.
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("EX000001", SEQ);
        // Two exons, 1–160 and 161–500, so the only exon junction falls after base 160, which is
        // the single boundary that j holds for Junctions.spans.
        TestProject.exons(info.getSeqNo(), new int[] { 1, 160 }, new int[] { 161, 500 });
        int[] j = { 160 };
        TaqManSearchParameters params = new TaqManSearchParameters(1);
        // Without setProbeOnJunction, the junction search only has to place one of the two primers
        // across the boundary, so each design must satisfy the check on index 0 or index 1.
        TaqManAnalysisJob job = new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, params, "JUNCTION_PRIMER_SEARCH");
        for (Object d : design(info, job))
        {
            OligoDesigner.Candidate[] a = (OligoDesigner.Candidate[]) d;
            assertTrue(Junctions.spans(j, a[0]) || Junctions.spans(j, a[1]), a[0] + " " + a[1]);
        }
        // A second job with the same parameters and mode string; setProbeOnJunction(true) is the
        // only difference, and with it index 2, the probe, must cross the junction in every
        // design.
        job = new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, params, "JUNCTION_PRIMER_SEARCH");
        job.setProbeOnJunction(true);
        List designs = design(info, job);
        // Keeps the loop below from passing when the junction search returns no designs at all.
        assertFalse(designs.isEmpty());
        for (Object d : designs)
            assertTrue(Junctions.spans(j, ((OligoDesigner.Candidate[]) d)[2]));
        // The search stores its first design as the sequence's selected probe, so the stored
        // sequence must equal the bases of design 0's probe.
        assertEquals(((OligoDesigner.Candidate[]) designs.get(0))[2].bases, DbManager.getTaqManDb().getSelectedTaqMan(info.getSeqNo()).getSequence());
    }

    @Test
    void probeBlastThatStoredItsHitsShowsInTheResultRowsBlastStatus() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", SEQ);
        design(info, new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)));
        // Column 10 of the sequence's first result row carries the BLAST status; it stays an empty
        // string before any hits are saved.
        assertEquals("", ((List) DbManager.getTaqManDb().getTaqManRows(info.getSeqNo()).get(0)).get(10));
        // Saves a hit table and report text for probe 1 with -1 in the last two numeric arguments,
        // while the set-level BLAST passes a group and a set there; this stores the hits against
        // the sequence's own result.
        AppData.getBlastDao().saveHits(info.getSeqNo(), 1, 1, -1, 103, -1, -1, List.of(List.of("Probe 1", "All organisms", "nt", "1 hit")), "report");
        // Once hits exist, the status cell turns into HTML that shows Complete underlined.
        assertEquals("<HTML><U>Complete</U></HTML>", ((List) DbManager.getTaqManDb().getTaqManRows(info.getSeqNo()).get(0)).get(10));
    }

    @Test
    void aMultiplexSetsProbeBlastIsNotTheSequencesOwnTaqMansBlast() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", SEQ);
        // sets builds Set A from these two sequences, so the hits saved next can be tied to that
        // set.
        sets(List.of(info, TestProject.add("AB000002", TestProject.template(450, 5))));
        // the set's Probe BLAST of the sequence's set probe 1, stored as the BLAST task stores it (its group and set)
        AppData.getBlastDao().saveHits(info.getSeqNo(), 1, 1, -1, 103, 1, 1, List.of(List.of("Probe 1", "All organisms", "nt", "1 hit")), "set report");
        // The sequence's own standard search runs only after the set hits are stored, so any
        // mix-up between the two would show in its row.
        design(info, new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)));
        assertEquals("", ((List) DbManager.getTaqManDb().getTaqManRows(info.getSeqNo()).get(0)).get(10)); // its own probe 1 not BLASTed
        // getReport for the sequence's own probe 1 returns an empty string, while getSetReport
        // with the set's extra coordinates returns the text stored above, so the two reports are
        // kept apart.
        assertEquals("", AppData.getBlastDao().getReport(info.getSeqNo(), 1, 103, 1));
        assertEquals("set report", AppData.getBlastDao().getSetReport(info.getSeqNo(), 1, 103, 1, 1, 1));
    }

    @Test
    void aSelectedSnpGivesAWildAndAMutantProbeOverItEachInItsRow() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(800, 11);
        SeqInfo info = TestProject.add("AB000001", seq);
        // charAt(299) is the base at 1-based position 300, where the SNP is added; other is G when
        // that base is A and A for any other base, so the mutant allele always differs from the
        // wild one.
        char base = seq.charAt(299), other = base == 'A' ? 'G' : 'A';
        AppData.getSnpDao().addSnp(info.getSeqNo(), 300, String.valueOf(base), String.valueOf(other)); // Tool > SNP > Add SNP, Selected
        // Setting the SNP status to Selected makes the standard search design a wild probe and a
        // mutant probe over the site.
        com.braderen.oligoproject.app.AppContext.itsSeqModule.updateSearchStatus(info.getSeqNo(), "SNPSTATUS", "Selected");
        ReactionConditions rc = new ReactionConditions(1);
        new TaqManAnalysisJob(List.of(info), null, rc, null, 4, new TaqManSearchParameters(1)).runSearch(); // Standard TaqMan Search
        // TestProject.start runs with its own working directory, so the original value is kept for
        // close to restore.
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            // Runs on the event thread: switching to mode 1 and selecting row 0 makes the result
            // panels load that sequence's probes.
            javax.swing.SwingUtilities.invokeAndWait(() -> { frame.switchToMode(1); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            javax.swing.table.TableModel m = ((ResultTablePanel) field(frame, "itsTaqManPanel")).getTable().getModel();
            // Column 2 holds the probe bases and column 3 the 1-based start as a string; row 0 is
            // the wild probe.
            String wild = (String) m.getValueAt(0, 2);
            int start = Integer.parseInt((String) m.getValueAt(0, 3));
            // The probe must cover position 300: start ≤ 300 < start + length. For example, start
            // 290 with a 25-base probe covers positions 290 through 314.
            assertTrue(start <= 300 && 300 < start + wild.length(), start + " " + wild);
            // site is the template slice under the probe; the mutant swaps the character at offset
            // 300 − start. With start 290 that offset is 10, so mutant = site[0..10) + other +
            // site[11..).
            String site = seq.substring(start - 1, start - 1 + wild.length()), mutant = site.substring(0, 300 - start) + other + site.substring(301 - start);
            // A probe that reads the same as the template slice is sense; any other probe must be
            // the reverse complement of the slice, which the next assertion checks.
            boolean sense = wild.equals(site);
            assertEquals(sense ? site : OligoDesigner.reverseComplement(site), wild);
            // Row 1 must be the mutant with the same start as the wild probe and the same
            // orientation, so an antisense mutant is compared as the reverse complement of the
            // mutated slice.
            assertEquals(List.of("Wild", "Mutant", String.valueOf(start), sense ? mutant : OligoDesigner.reverseComplement(mutant)),
                List.of(m.getValueAt(0, 0), m.getValueAt(1, 0), m.getValueAt(1, 3), m.getValueAt(1, 2)));
            // Both rows' Tm in column 5 must match calcProbeTm within 0.01 at the search's
            // reaction conditions.
            for (int r = 0; r < 2; r++) // Tm at the probe concentration
                assertEquals(new MeltingCalculator(rc).calcProbeTm((String) m.getValueAt(r, 2)), Float.parseFloat((String) m.getValueAt(r, 5)), 0.01);
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void alternateAssayGivesThePrimerStatusTheChosenPairsRating() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", SEQ);
        new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)).runSearch(); // Standard TaqMan Search
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(() -> { frame.switchToMode(1); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            // invokeLater rather than invokeAndWait, so the test thread is not held while the
            // action opens its dialog; shown then polls until the dialog appears.
            javax.swing.SwingUtilities.invokeLater(() -> ((javax.swing.Action) field(frame, "itsAltAssaysAction")).actionPerformed(null)); // View > Alternate Result
            javax.swing.JDialog dlg = shown(d -> "Alternate Assay".equals(d.getTitle()));
            // The dialog holds two tables; the pair table is the one that is not the table
            // returned by the dialog's getTable.
            javax.swing.JTable pairs = find(dlg, javax.swing.JTable.class, t -> t != ((com.braderen.oligoproject.sequence.gui.AlternateDlg) dlg).getTable());
            // Column 1 of row 0 holds a TableCell whose pair value parses as the rating of the
            // first, chosen pair.
            float rating = Float.parseFloat(((com.braderen.oligoproject.general.data.TableCell) pairs.getValueAt(0, 1)).getPairValue()); // the chosen (first) pair
            javax.swing.SwingUtilities.invokeLater(find(dlg, AbstractButton.class, b -> "OK".equals(b.getText()))::doClick);
            // Waits up to 50 × 100 ms, about 5 s, for OK to close the dialog; the empty
            // invokeAndWait that follows lets events already queued on the event thread finish
            // before the status is read.
            for (int i = 0; i < 50 && dlg.isShowing(); i++) Thread.sleep(100);
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
            // The status derived from the chosen pair's rating must reach the stored
            // TAQMANPRIMERSEARCHSTATUS column and the status table's primer column alike.
            assertEquals(com.braderen.common.general.utility.CellValues.getStatus(rating), new SequenceDbAccess().getSeqColumn(info.getSeqNo(), "TAQMANPRIMERSEARCHSTATUS"));
            assertEquals(com.braderen.common.general.utility.CellValues.getStatus(rating), frame.getSearchStatusTable().getModel().getValueAt(0, TableColumns.PRIMER_STATUS));
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void alternateAssayOpensWithNoProbeRowSelected() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", SEQ);
        new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)).runSearch();
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(() -> { frame.switchToMode(1); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            // Clears the probe table's selection first, so the action runs with no probe row
            // selected; the only requirement is that the dialog still opens.
            javax.swing.SwingUtilities.invokeAndWait(() -> ((ResultTablePanel) field(frame, "itsTaqManPanel")).getTable().clearSelection());
            javax.swing.SwingUtilities.invokeLater(() -> ((javax.swing.Action) field(frame, "itsAltAssaysAction")).actionPerformed(null)); // View > Alternate Result
            assertTrue(shown(d -> "Alternate Assay".equals(d.getTitle())).isShowing());
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void reportOfMoreThanAHundredSequencesGivesEachBatchTheSameColumns() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo first = TestProject.add("AB000001", SEQ);
        new TaqManAnalysisJob(List.of(first), null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)).runSearch();
        // The first sequence's stored probe status is copied to the other 100 sequences, so they
        // count as searched without running 100 more searches.
        String status = new SequenceDbAccess().getSeqColumn(first.getSeqNo(), "PROBESEARCHSTATUS");
        for (int i = 2; i <= 101; i++) // searched as the first one: 101 sequences give two batches
            com.braderen.oligoproject.app.AppContext.itsSeqModule.updateSearchStatus(TestProject.add(String.format("AB%06d", i), SEQ).getSeqNo(), "PROBESEARCHSTATUS", status);
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            // Rows 0 through 100 select all 101 sequences.
            javax.swing.SwingUtilities.invokeAndWait(() -> { frame.switchToMode(1); frame.getSearchStatusTable().setRowSelectionInterval(0, 100); });
            com.braderen.al.manager.TaqManResultController taqMan = (com.braderen.al.manager.TaqManResultController) field(frame, "itsTaqManManager");
            List selected = frame.getSelectedSeqInfo();
            // setPrintInfo receives the same selection before generateReport builds the report
            // from it.
            taqMan.setPrintInfo(selected);
            taqMan.generateReport(selected, "Report", new DataSource("Report"));
            List columns = new java.util.ArrayList();
            // Gathers the column lists of the sections with the probe-result heading; two such
            // sections are expected, one for each batch, and the second must repeat the first
            // one's columns.
            for (Object section : taqMan.getReport().getSections())
                if ("TaqMan".equals(((com.braderen.app.report.AppReport.Section) section).getHeading()))
                    columns.add(((com.braderen.app.report.AppReport.Section) section).getColumns());
            assertEquals(2, columns.size());
            assertEquals(columns.get(0), columns.get(1));
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void theSequenceViewMarksThePrimersAndTheProbeOnTheirBases() throws Exception
    {
        TestProject.create(itsDir);
        String seq = SEQ; // its best assay has an antisense probe
        SeqInfo info = TestProject.add("AB000001", seq);
        new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)).runSearch(); // Standard TaqMan Search
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(() -> { frame.switchToMode(1); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            // An empty invokeAndWait lets events queued by the row selection run before the view
            // is read.
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
            com.braderen.oligoproject.seqview.ViewOligoPanel view = (com.braderen.oligoproject.seqview.ViewOligoPanel) field(frame, "itsViewOligoPanel");
            // The cast to PrimerDb reaches getSelectedPrimerPair, which returns the pair whose
            // bases the view should mark.
            PrimerPair pair = ((com.braderen.oligoproject.primer.db.PrimerDb) DbManager.getPrimerDb()).getSelectedPrimerPair(info.getSeqNo());
            TaqMan probe = DbManager.getTaqManDb().getSelectedTaqMan(info.getSeqNo());
            // Highlight type 0 marks the primers, sense for the forward and not sense for the
            // reverse primer; type 3 marks the probe, which counts as sense when its probe type is
            // 0.
            assertEquals(List.of(pair.getSensePrimer().getBases(), pair.getAntiSensePrimer().getBases(), probe.getSequence()),
                List.of(marked(view, seq, 0, true), marked(view, seq, 0, false), marked(view, seq, 3, probe.getProbeType() == 0)));
        }
        finally
        {
            close(frame, userDir);
        }
    }

    /** The bases the view marks with highlights of the type and strand, as the oligo reads them (antisense: reverse complement). */
    static String marked(com.braderen.oligoproject.seqview.ViewOligoPanel view, String seq, int type, boolean sense)
    {
        StringBuilder b = new StringBuilder();
        // Positions run from 1 to the sequence length because view.at takes 1-based positions,
        // while charAt needs pos − 1.
        for (int pos = 1; pos <= seq.length(); pos++)
        {
            com.braderen.oligoproject.seqview.SeqHighlight h = view.at(pos);
            // Only highlights whose type and strand both match contribute; a position with no
            // highlight gives null and is skipped.
            if (h != null && h.getType() == type && h.isSense() == sense)
                b.append(seq.charAt(pos - 1));
        }
        // Antisense bases are collected in template order, so they are reverse-complemented to
        // read as the oligo. Marked template bases ACG give CGT.
        return sense ? b.toString() : OligoDesigner.reverseComplement(b.toString());
    }

    @Test
    void aStandardSearchIsStoredAsTaqManSoTheMultiplexSearchTakesItsOwnConditions() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", SEQ);
        List seqs = List.of(info, TestProject.add("AB000002", TestProject.template(450, 5)));
        // A different ReactionConditions is stored for the first sequence under key 1 before the
        // probe search runs, so the test can tell which conditions the multiplex dialog picks up.
        AppData.getConditionsDb().add(info.getSeqNo(), 1, new ReactionConditions(5)); // as a SYBR Green primer search of it stores its own
        ReactionConditions rc = new ReactionConditions(1);
        // A magnesium concentration of 4.5 marks this search's conditions; the final assertion
        // expects 4.5, so it fails if the dialog reads the conditions stored above instead.
        rc.setMgConc(4.5f);
        new TaqManAnalysisJob(seqs, null, rc, null, 4, new TaqManSearchParameters(1)).runSearch(); // Standard TaqMan Search
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(() -> { frame.switchToMode(1); frame.getSearchStatusTable().setRowSelectionInterval(0, 1); });
            javax.swing.JMenuItem search = null; // Analyze > TaqMan Search > Multiplex Search
            // Menu 3 of the bar is searched for the submenu whose text starts with TaqMan, then
            // for its Multiplex Search item; if no item matches, search stays null and the click
            // below throws.
            for (java.awt.Component c : ((javax.swing.JMenu) find(frame.getJMenuBar().getMenu(3).getPopupMenu(), javax.swing.JMenu.class, x -> x.getText().startsWith("TaqMan"))).getMenuComponents())
                if (c instanceof javax.swing.JMenuItem x && "Multiplex Search".equals(x.getText())) search = x;
            javax.swing.SwingUtilities.invokeLater(search::doClick);
            javax.swing.JDialog dlg = shown(d -> String.valueOf(d.getTitle()).startsWith("TaqMan Multiplex Search"));
            // The dialog is cancelled once it shows; the controller's probeMap already holds the
            // conditions it took for each sequence.
            javax.swing.SwingUtilities.invokeAndWait(find(dlg, AbstractButton.class, b -> "Cancel".equals(b.getText()))::doClick);
            // the reaction conditions the multiplex search takes for the sequence: TaqMan's own (3), as its standard search stored them
            java.lang.reflect.Field probeMap = com.braderen.al.manager.TaqManMuxController.class.getDeclaredField("probeMap");
            probeMap.setAccessible(true);
            assertEquals(4.5f, ((ReactionConditions) ((java.util.Map) probeMap.get(field(frame, "itsMuxTaqManManager"))).get(info.getSeqNo())).getMgConc());
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void mgbSearchDesignsShortProbesInTheMgbTmRange() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", SEQ);
        // The second constructor argument 1 is the value that the stored probe's getTaqManType
        // must return at the end of this test.
        TaqManSearchParameters mgb = new TaqManSearchParameters(1, 1);
        List designs = design(info, new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, mgb));
        assertFalse(designs.isEmpty());
        for (Object d : designs)
        {
            OligoDesigner.Candidate p = ((OligoDesigner.Candidate[]) d)[2];
            // Every designed probe must be 13 to 25 bases long with a Tm within 3 degrees of 66.
            assertTrue(p.length >= 13 && p.length <= 25 && Math.abs(p.tm - 66) <= 3, p.toString());
        }
        // The selected probe keeps the type of the parameters that designed it.
        assertEquals(1, DbManager.getTaqManDb().getSelectedTaqMan(info.getSeqNo()).getTaqManType());
    }

    @Test
    void assayTmIsTheCalculatorsAtTheReactionConditionsOfTheSearch() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", SEQ);
        ReactionConditions rc = new ReactionConditions(1);
        // Non-default magnesium 6 and monovalent 20, so a Tm computed at default conditions would
        // not match the stored values.
        rc.setMgConc(6);
        rc.setMonoConc(20);
        TaqManSearchParameters params = new TaqManSearchParameters(1);
        new TaqManAnalysisJob(List.of(info), null, rc, null, 4, params).runSearch();
        // The calculator is built from the same conditions object the search used; the probe is
        // checked with calcProbeTm and the two primers with calcTm, each within 0.01.
        MeltingCalculator calc = new MeltingCalculator(rc);
        TaqMan t = DbManager.getTaqManDb().getSelectedTaqMan(info.getSeqNo());
        // The primer pair comes from the probe-mode primer access object, not from the general
        // primer database.
        PrimerPair pair = AppData.getTaqmanPrimerDao().getPrimerPair(info.getSeqNo());
        // the probe's at the probe concentration, the primers' at the oligo concentration
        for (Primer p : new Primer[] { t, pair.getSensePrimer(), pair.getAntiSensePrimer() })
            assertEquals(p == t ? calc.calcProbeTm(p.getBases()) : calc.calcTm(p.getBases()), p.getTm(), 0.01, p.getBases());
        // the primers' Tm lies in the search's window (ideal Ta + 5, within the tolerance) at these conditions
        assertTrue(Math.abs(pair.getSensePrimer().getTm() - params.getTaqManPrimerParameters().getIdealTa() - 5) <= Math.max(2, params.getTaqManPrimerParameters().getTaTolrence()));
    }

    @Test
    void evaluateRatesTheGivenOligosOrFails() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo good = TestProject.add("AB000001", SEQ), bad = TestProject.add("AB000002", TestProject.template(400, 9));
        // These parameters make the job rate the given oligos rather than search for new ones.
        EvaluateTaqManSearchParameters given = new EvaluateTaqManSearchParameters(1, 0);
        given.setEvalPPair(true);
        given.setEvalTaqMan(true);
        // 26 bases starting at 0-based index 200, which is 1-based position 201, as the stored
        // start must read.
        String probe = SEQ.substring(200, 226);
        // The antisense primer is given as the reverse complement of template bases 300–319 so
        // that it pairs with the template. The probe is passed in lower case, and the stored probe
        // must still equal the template slice as it stands.
        given.setGivenOligos(SEQ.substring(100, 120), OligoDesigner.reverseComplement(SEQ.substring(300, 320)), probe.toLowerCase());
        // The second sequence comes from a different template, so the given oligos are not
        // expected to fit it; DataSource(0, 2) and an empty map complete this constructor's
        // arguments.
        new TaqManAnalysisJob(List.of(good, bad), new DataSource(0, 2), new ReactionConditions(1), null, 8, given, new HashMap()).runSearch();
        TaqMan t = DbManager.getTaqManDb().getSelectedTaqMan(good.getSeqNo());
        assertEquals(probe, t.getSequence());
        assertEquals(201, t.getstartPos());
        SequenceDbAccess seqs = new SequenceDbAccess();
        // The good sequence's probe status is derived from the rating of its evaluated probe.
        assertEquals(com.braderen.common.general.utility.CellValues.getStatus(t.getRating()), seqs.getSeqColumn(good.getSeqNo(), "PROBESEARCHSTATUS"));
        // The failed sequence gets no stored probe and a status of Failed.
        assertNull(DbManager.getTaqManDb().getSelectedTaqMan(bad.getSeqNo()));
        assertEquals("Failed", seqs.getSeqColumn(bad.getSeqNo(), "PROBESEARCHSTATUS"));
    }

    @Test
    void multiplexSetKeepsItsAssaysApartAndExportsTheSetColumnsTheDialogOffers() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo first = TestProject.add("AB000001", SEQ);
        List seqs = List.of(first, TestProject.add("AB000002", TestProject.template(450, 5)));
        // Gives each sequence its own standard-search probe first, so the set search can be shown
        // to leave those results alone.
        new TaqManAnalysisJob(seqs, null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)).runSearch();
        List own = new java.util.ArrayList(), set = new java.util.ArrayList(), after = new java.util.ArrayList();
        for (Object s : seqs)
            own.add(DbManager.getTaqManDb().getSelectedTaqMan(((SeqInfo) s).getSeqNo()).getSequence());
        TaqManSearchParameters params = new TaqManSearchParameters(3);
        params.getTaqManPrimerParameters().setMultiplexSetName("Set A"); // the dialog's Multiplex Set Name
        params.getTaqManParameters().setIdealTm(72); // other probes than the sequence's own search
        // Runs the set search on the calling thread; the empty second list and the flag true are
        // passed as every set search in this class passes them.
        new TaqManSearchThread(seqs, List.of(), new DataSource(0, 2), new ReactionConditions(1), null, 4, params, true).runSearch();
        MultiplexDataAccess mux = AppData.getMultiplexAccess();
        // The set's status row starts with its number as a string and the name set above.
        List row = (List) mux.getStatusData().get(0);
        assertEquals(List.of("1", "Set A"), row.subList(0, 2));
        // Walks the result rows of set 1. Each row's SEQBASE must equal the probe of the first
        // TAQMAN_MUX design for that sequence, and the sequence's own selected probe is collected
        // as well.
        for (ResultSet rs = mux.getGroupResults(1); rs.next(); )
        {
            assertEquals(((OligoDesigner.Candidate[]) DesignStore.get("TAQMAN_MUX", rs.getInt("SEQNO")).get(0))[2].bases, rs.getString("SEQBASE"));
            set.add(rs.getString("SEQBASE"));
            after.add(DbManager.getTaqManDb().getSelectedTaqMan(rs.getInt("SEQNO")).getSequence());
        }
        // The set's probes differ from the sequences' own, while the own probes read after the set
        // search are unchanged.
        assertNotEquals(own, set);
        assertEquals(own, after); // the sequences' own results stay
        // the export of the set with the MULTIPLEXTAQMAN columns its dialog offers
        ResultSet rs = mux.getTaqManExportData(List.of("MULTIPLEXTAQMAN.SEQNO", "MULTIPLEXTAQMAN.PPNO", "NSEQUENCE.ACCNNO"), List.of(1));
        assertTrue(rs.next());
        assertEquals(List.of(first.getSeqNo(), 1, "AB000001"), List.of(rs.getInt(1), rs.getInt(2), rs.getString(3)));
        assertTrue(rs.next());
        // Deleting set 1 leaves no status rows.
        mux.deleteSet(1);
        assertTrue(mux.getStatusData().isEmpty());
    }

    @Test
    void multiplexSetPanelLabelsEachProbeByItsStrand() throws Exception
    {
        TestProject.create(itsDir);
        List seqs = List.of(TestProject.add("AB000001", TestProject.template(450, 1)), TestProject.add("AB000002", TestProject.template(450, 3)));
        new TaqManSearchThread(seqs, List.of(), new DataSource(0, 2), new ReactionConditions(1), null, 4, new TaqManSearchParameters(3), true).runSearch();
        // The controller is built with null only to call getTaqManTypeLabel, which maps a stored
        // TYPE value to its label.
        com.braderen.al.manager.TaqManMuxController panel = new com.braderen.al.manager.TaqManMuxController(null);
        List labels = new java.util.ArrayList(), strands = new java.util.ArrayList();
        for (ResultSet rs = AppData.getMultiplexAccess().getGroupResults(1); rs.next(); )
        {
            labels.add(panel.getTaqManTypeLabel(rs.getInt("TYPE")));
            strands.add(((OligoDesigner.Candidate[]) DesignStore.get("TAQMAN_MUX", rs.getInt("SEQNO")).get(0))[2].sense);
        }
        // The two seeds give a sense probe for the first sequence and an antisense probe for the
        // second, and each label must follow its row's stored TYPE.
        assertEquals(List.of(true, false), strands);
        assertEquals(List.of("Sense TaqMan\u00AE", "Antisense TaqMan\u00AE"), labels);
    }

    @Test
    void multiplexSetExportWritesEachOligoInARowOfTheProbeAndPairColumnsTheModuleOffers() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo first = TestProject.add("AB000001", SEQ);
        List seqs = List.of(first, TestProject.add("AB000002", TestProject.template(450, 5)));
        new TaqManSearchThread(seqs, List.of(), new DataSource(0, 2), new ReactionConditions(1), null, 4, new TaqManSearchParameters(3), true).runSearch();
        MultiplexDataAccess mux = AppData.getMultiplexAccess();
        // the columns the set export dialog offers: the sequence's, the set's probes (3) and pairs (2)
        List cols = new java.util.ArrayList(List.of("NSEQUENCE.ACCNNO"));
        // Adds the keys of module maps 3 and 2 after the sequence's accession column, the same
        // list the set export dialog offers.
        cols.addAll(AppData.getMuxSetModule().getDbMap(3).keySet());
        cols.addAll(AppData.getMuxSetModule().getDbMap(2).keySet());
        OligoDesigner.Candidate[] set = (OligoDesigner.Candidate[]) DesignStore.get("TAQMAN_MUX", first.getSeqNo()).get(0); // sense, antisense, probe
        // Each export query returns one kind of oligo: the probe row has only SEQBASE filled, the
        // sense row only SENSESEQBASE, the antisense row only ANTISEQBASE, with empty strings in
        // the other two.
        List<List<String>> expected = List.of(List.of(set[2].bases, "", ""), List.of("", set[0].bases, ""), List.of("", "", set[1].bases));
        // The three queries run with the same columns and set list; each must yield a row for
        // AB000001 first.
        ResultSet[] rows = { mux.getTaqManExportData(cols, List.of(1)), mux.getSenseExportData(cols, List.of(1)), mux.getAntiSenseExportData(cols, List.of(1)) };
        for (int i = 0; i < 3; i++)
        {
            assertTrue(rows[i].next());
            assertEquals("AB000001", rows[i].getString("ACCNNO"));
            assertEquals(expected.get(i), List.of(rows[i].getString("SEQBASE"), rows[i].getString("SENSESEQBASE"), rows[i].getString("ANTISEQBASE")));
        }
        // Product length spans from the sense start to the end of the antisense primer: with sense
        // start 101, antisense start 300 and length 20 it is 300 + 20 − 101 = 219.
        assertEquals(set[1].start + set[1].length - set[0].start, rows[1].getInt("PRODLENGTH"));
    }

    @Test
    void exportTakesTheBestOrAllAssaysAndTheirPrimerColumns() throws Exception
    {
        // A new export info starts with oligo type 1 once OutputOptPanel is built on it; clicking
        // All changes the type to 3.
        ExportOutputInfo out = new ExportOutputInfo(0, "\t", "txt", "");
        OutputOptPanel panel = new OutputOptPanel(out, null);
        assertEquals(1, out.getExportOligoType());
        // Component 3 of the panel is the container of the oligo-type choices; each of its
        // children is cast to AbstractButton to find All.
        for (java.awt.Component c : ((java.awt.Container) panel.getComponent(3)).getComponents())
            if ("All".equals(((AbstractButton) c).getText()))
                ((AbstractButton) c).doClick();
        assertEquals(3, out.getExportOligoType());

        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", SEQ);
        OligoDesigner.Candidate[] best = (OligoDesigner.Candidate[]) design(info,
                new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1))).get(0);
        // the primer columns the dialog offers under their table's name
        ResultSet rs = DbManager.getTaqManDb().getExportData(List.of("TAQMANRESULT.SEQBASE", "TAQMANPRIMER.SENSESEQBASE"), List.of(info.getSeqNo()));
        assertTrue(rs.next());
        assertEquals(best[2].bases, rs.getString(1));
        assertEquals(best[0].bases, rs.getString(2));
    }

    @Test
    void copyItemsOfTheMenuAndTheResultPopupsCopyTheirOligoOnly() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", SEQ);
        new TaqManAnalysisJob(List.of(info), null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)).runSearch();
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            ResultTablePanel probePanel = (ResultTablePanel) field(frame, "itsTaqManPanel"), primerPanel = (ResultTablePanel) field(frame, "itsTQPrimerPanel");
            javax.swing.JTable primers = primerPanel.getTable();
            javax.swing.JPopupMenu probePopup = probePanel.getPopupenu(), primerPopup = primerPanel.getPopupenu();
            List<String> copied = new java.util.ArrayList<>();
            // All clicks and clipboard reads run in one event-thread task, so each copy is read
            // back before the next click replaces it.
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                frame.switchToMode(1);
                frame.getSearchStatusTable().setRowSelectionInterval(0, 0);
                // item finds the menu item bound to itsCopyTaqManAction anywhere under the menu
                // bar.
                item(frame.getJMenuBar(), (javax.swing.Action) field(frame, "itsCopyTaqManAction")).doClick(); // Edit > Copy > TaqMan Sequence
                copied.add(clipboard());
                probePanel.getTable().setRowSelectionInterval(0, 0);
                ((javax.swing.JMenuItem) probePopup.getComponent(0)).doClick(); // TaqMan Copy
                copied.add(clipboard());
                // Row 3 is pair 4, while pair 1 is the checked pair, so the copies show whether
                // the popup follows the selection or the check mark.
                primers.setRowSelectionInterval(3, 3); // pair 4, pair 1 is checked
                ((javax.swing.JMenuItem) primerPopup.getComponent(0)).doClick(); // Copy Sense Primer
                copied.add(clipboard());
                ((javax.swing.JMenuItem) primerPopup.getComponent(1)).doClick(); // Copy Antisense Primer
                copied.add(clipboard());
            });
            String probe = DbManager.getTaqManDb().getSelectedTaqMan(info.getSeqNo()).getSequence();
            // Column 2 of the primer table holds a TableCell whose first and second values are
            // that pair's sense and antisense bases.
            com.braderen.oligoproject.general.data.TableCell pair4 = (com.braderen.oligoproject.general.data.TableCell) primers.getModel().getValueAt(3, 2);
            assertEquals(List.of(probe, probe, pair4.getFirst(), pair4.getSecond()), copied); // the selected pair's primers, not the checked pair's
            assertEquals(1, primers.getSelectedRowCount()); // the primer copy selects no rows
        }
        finally
        {
            // This test opens no dialog, so cleanup closes the project and the frame and restores
            // user.dir without sweeping other windows as close does.
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    static Object field(Object frame, String name)
    {
        try
        {
            // Looks the name up on ALTopFrame itself with getDeclaredField, so only fields
            // declared in that class are found, whatever object is passed.
            java.lang.reflect.Field f = com.braderen.al.report.gui.ALTopFrame.class.getDeclaredField(name);
            // setAccessible lets the helper read the frame's private panels, actions and
            // controllers.
            f.setAccessible(true);
            return f.get(frame);
        }
        catch (ReflectiveOperationException e)
        {
            // Reflection failures become an unchecked exception, so callers inside lambdas need no
            // checked-exception handling.
            throw new IllegalStateException(e);
        }
    }

    /** The menu item of the action under the menu. */
    static javax.swing.JMenuItem item(javax.swing.MenuElement menu, javax.swing.Action action)
    {
        // Depth-first over the menu tree: each element is either the item bound to the action
        // itself or is searched recursively; the first match wins.
        for (javax.swing.MenuElement e : menu.getSubElements())
        {
            // The action is matched by identity, so an item bound to an equal but different Action
            // object is not found.
            javax.swing.JMenuItem found = e instanceof javax.swing.JMenuItem m && m.getAction() == action ? m : item(e, action);
            if (found != null)
                return found;
        }
        // null when no item under the menu carries the action; the caller's doClick would then
        // throw.
        return null;
    }

    static String clipboard()
    {
        try
        {
            // Reads the system clipboard's string flavour; the cast expects the last copy action
            // to have placed text there.
            return (String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void blastItemsAreOffWithNoSequenceSelected() throws Exception
    {
        TestProject.create(itsDir);
        List seqs = List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5)));
        new TaqManAnalysisJob(seqs, null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)).runSearch();
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            javax.swing.JMenu blast = null; // Analyze > BLAST Search: Complete Sequence BLAST, Primer Pair BLAST, Probe BLAST
            // Menu 3's top-level components are scanned for the BLAST Search submenu; blast stays
            // null if it is not found.
            for (java.awt.Component c : frame.getJMenuBar().getMenu(3).getMenuComponents())
                if (c instanceof javax.swing.JMenu m && m.getText().equals("BLAST Search"))
                    blast = m;
            List<Boolean> on = new java.util.ArrayList<>();
            javax.swing.SwingUtilities.invokeAndWait(() -> { frame.switchToMode(1); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            // Enabled states are recorded with one sequence selected and again after the selection
            // is cleared; the expected six values mean the submenu holds three items, all on, then
            // all off.
            for (java.awt.Component c : blast.getMenuComponents()) on.add(c.isEnabled());
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.getSearchStatusTable().clearSelection());
            for (java.awt.Component c : blast.getMenuComponents()) on.add(c.isEnabled());
            assertEquals(List.of(true, true, true, false, false, false), on);
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    /** Starts the designer in TaqMan mode on the project's Multiplex tab with its first set selected. */
    com.braderen.al.report.gui.ALTopFrame setTab() throws Exception
    {
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        // On the event thread: switch to mode 1, show the Multiplex tab found by its title, and
        // select the first set so the set panels load it.
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            frame.switchToMode(1);
            frame.getSeqInfoTabPane().setSelectedIndex(frame.getSeqInfoTabPane().indexOfTab("Multiplex"));
            frame.itsMuxPanel.getTable().setRowSelectionInterval(0, 0);
        });
        return frame;
    }

    static void close(com.braderen.al.report.gui.ALTopFrame frame, String userDir)
    {
        // Disposes every other window first, so a dialog left open by a failed assertion does not
        // carry into the next test.
        for (java.awt.Window w : java.awt.Window.getWindows()) if (w != frame) w.dispose();
        frame.getApp().closeProject();
        frame.dispose();
        // Puts back the working directory that TestProject.start changed.
        System.setProperty("user.dir", userDir);
    }

    static javax.swing.JDialog shown(java.util.function.Predicate<javax.swing.JDialog> which) throws Exception
    {
        // Polls up to 300 times with a 100 ms sleep after each empty pass, about 30 s in all, and
        // returns the first showing dialog that the predicate accepts.
        for (int i = 0; i < 300; i++, Thread.sleep(100))
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof javax.swing.JDialog d && d.isShowing() && which.test(d)) { Thread.sleep(300); return d; }
        // Raised when no matching dialog shows within the polling window.
        throw new AssertionError("no dialog");
    }

    static <T> T find(java.awt.Container c, Class<T> type, java.util.function.Predicate<T> which)
    {
        for (java.awt.Component k : c.getComponents())
        {
            // Each component is tested before its children, so an outer match is returned before
            // any match nested inside it.
            if (type.isInstance(k) && which.test(type.cast(k))) return type.cast(k);
            // Only containers are searched further; null means nothing under the container
            // matched.
            T found = k instanceof java.awt.Container cc ? find(cc, type, which) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    void multiplexSetPrintPreviewShowsTheSetsReport() throws Exception
    {
        TestProject.create(itsDir);
        List seqs = List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5)));
        TaqManSearchParameters params = new TaqManSearchParameters(3);
        // The set gets a name so the printed report can be checked for it.
        params.getTaqManPrimerParameters().setMultiplexSetName("Set A");
        new TaqManSearchThread(seqs, List.of(), new DataSource(0, 2), new ReactionConditions(1), null, 4, params, true).runSearch();
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // invokeLater because the print preview action opens the Report Preferences dialog,
            // which shown then waits for.
            javax.swing.SwingUtilities.invokeLater(() -> frame.taqManPrintPreviewActionPerformed()); // File > Print Preview...
            javax.swing.JDialog prefs = shown(d -> "Report Preferences".equals(d.getTitle()));
            java.awt.Container probes = find(prefs, com.braderen.oligoproject.probe.gui.ProbePrintPanel.class, p -> true);
            // Clicking TM in the probe print panel leaves the probes' Tm out of the report.
            javax.swing.SwingUtilities.invokeAndWait(find(probes, AbstractButton.class, b -> "TM".equals(b.getText()))::doClick); // the probes' Tm left out
            javax.swing.SwingUtilities.invokeLater(find(prefs, AbstractButton.class, b -> "Print Preview".equals(b.getText()))::doClick);
            // Waits for any dialog that holds an editor pane and takes its text, the rendered
            // report.
            String text = find(shown(d -> find(d, javax.swing.JEditorPane.class, e -> true) != null), javax.swing.JEditorPane.class, e -> true).getText();
            // Splitting with limit -1 keeps empty trailing pieces, so exactly two pieces means
            // SEQLENGTH occurs exactly once.
            assertTrue(text.contains("Set A") && text.split("SEQLENGTH", -1).length == 2, text); // the sequence length chosen once
            for (Object seq : seqs) // every sequence of the set, in one row with its probe and primers as the set stores them
            {
                ResultSet probe = AppData.getMultiplexAccess().getProbes(1, 1, ((SeqInfo) seq).getSeqNo()), pair = AppData.getMultiplexAccess().getPrimers(1, 1, ((SeqInfo) seq).getSeqNo());
                assertTrue(probe.next() && pair.next());
                List<String> cells = List.of(((SeqInfo) seq).getAccnNo(), probe.getString("SEQBASE"), pair.getString("SENSESEQBASE"), pair.getString("ANTISEQBASE"));
                // The report text is cut at each row tag; exactly one row may hold the accession,
                // probe and both primers of each sequence.
                assertTrue(java.util.Arrays.stream(text.split("<tr>")).filter(row -> cells.stream().allMatch(row::contains)).count() == 1, cells + " in " + text);
                // The stored probe Tm must not appear anywhere, since its column was left out.
                assertFalse(text.contains(String.valueOf(probe.getObject("TM"))), text);
            }
            // A second preview opens a new preferences dialog; d != prefs skips the first one if
            // it is still registered as a window.
            javax.swing.SwingUtilities.invokeLater(() -> frame.taqManPrintPreviewActionPerformed()); // the second preview opens with the choice (data/ print file)
            probes = find(shown(d -> "Report Preferences".equals(d.getTitle()) && d != prefs), com.braderen.oligoproject.probe.gui.ProbePrintPanel.class, p -> true);
            // The choice made in the first preview carries over: TM stays unselected and SEQBASE
            // selected.
            assertTrue(!find(probes, AbstractButton.class, b -> "TM".equals(b.getText())).isSelected() && find(probes, AbstractButton.class, b -> "SEQBASE".equals(b.getText())).isSelected());
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void aFailedMultiplexSetHasItsReportAndBlastActionsOff() throws Exception
    {
        TestProject.create(itsDir);
        // Two sets: the first from two templates, the second from a single poly-A sequence, which
        // gets no probe.
        sets(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5))), List.of(TestProject.add("AB000003", "A".repeat(300)))); // no TaqMan on AB000003
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // Row 1 of the set table is Set B, the failed set.
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.itsMuxPanel.getTable().setRowSelectionInterval(1, 1));
            assertEquals("Failed", frame.itsMuxPanel.getTable().getModel().getValueAt(1, TableColumns.MUX_STATUS_COL));
            // Menu 0's Print Preview item must be disabled while the failed set is selected.
            assertFalse(find(frame.getJMenuBar().getMenu(0).getPopupMenu(), javax.swing.JMenuItem.class, m -> "Print Preview...".equals(m.getText())).isEnabled()); // as its BLAST, multiplexing and alternates
        }
        finally
        {
            close(frame, userDir);
        }
    }

    /** Makes a set of each list of sequences by the set search, named Set A, Set B, ... */
    static void sets(List... lists)
    {
        for (int i = 0; i < lists.length; i++)
        {
            // Each set gets fresh parameters and the name "Set " plus 'A' + i: index 0 gives Set
            // A, index 1 Set B.
            TaqManSearchParameters params = new TaqManSearchParameters(3);
            params.getTaqManPrimerParameters().setMultiplexSetName("Set " + (char) ('A' + i));
            // Sets are built one after another on the calling thread, so the first list becomes
            // set 1 and the next set 2, in the order given.
            new TaqManSearchThread(lists[i], List.of(), new DataSource(0, 2), new ReactionConditions(1), null, 4, params, true).runSearch();
        }
    }

    @Test
    void aSecondMultiplexSetShowsItsOligosUnderItsName() throws Exception
    {
        TestProject.create(itsDir);
        sets(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5))),
             List.of(TestProject.add("AB000003", TestProject.template(450, 7)), TestProject.add("AB000004", TestProject.template(450, 9))));
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // Row 1 of the set table selects Set B.
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.itsMuxPanel.getTable().setRowSelectionInterval(1, 1));
            javax.swing.table.TableModel oligos = frame.itsMuxOligoPanel.getTable().getModel();
            // Five rows for each of the two sequences: with row 0 the sequence, row 1 its probe,
            // row 2 its sense primer.
            assertEquals(10, oligos.getRowCount()); // each sequence's row, its probe, primers and product
            ResultSet probe = AppData.getMultiplexAccess().getProbes(2, 1, 3);
            assertTrue(probe.next());
            // Row 1, column 2 is the first sequence's probe, which must match the probe stored for
            // set B.
            assertEquals(probe.getString("SEQBASE"), oligos.getValueAt(1, 2));
            // Run Length: the probe's longest run of one base
            assertEquals(String.valueOf(java.util.regex.Pattern.compile("(.)\\1*").matcher(probe.getString("SEQBASE")).results().mapToInt(m -> m.group().length()).max().getAsInt()), String.valueOf(oligos.getValueAt(1, 10)));
            // The oligo panel labels its contents with the selected set's name.
            assertTrue(find(frame.itsMuxOligoPanel, javax.swing.JLabel.class, l -> "Set B".equals(l.getText())) != null);
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void multiplexSearchOnTheMultiplexTabSearchesTheSetsSequencesAgain() throws Exception
    {
        TestProject.create(itsDir);
        sets(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5))));
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // Selecting both result rows makes the dialog search the set's two sequences, as its
            // title reports.
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.itsMuxResultPanel.getTable().setRowSelectionInterval(0, 1));
            javax.swing.JMenuItem search = null; // Analyze > TaqMan Search > Multiplex Search
            for (java.awt.Component c : ((javax.swing.JMenu) find(frame.getJMenuBar().getMenu(3).getPopupMenu(), javax.swing.JMenu.class, m -> m.getText().startsWith("TaqMan"))).getMenuComponents())
                if (c instanceof javax.swing.JMenuItem m && "Multiplex Search".equals(m.getText())) search = m;
            javax.swing.SwingUtilities.invokeLater(search::doClick);
            javax.swing.JDialog dlg = shown(d -> String.valueOf(d.getTitle()).startsWith("TaqMan Multiplex Search"));
            assertEquals("TaqMan Multiplex Search (2 sequences)", dlg.getTitle());
            javax.swing.SwingUtilities.invokeLater(find(dlg, AbstractButton.class, b -> "OK".equals(b.getText()))::doClick);
            // Waits up to 100 × 200 ms while the dialog or any other window besides the frame is
            // still showing, then 500 ms more for the panels to reload.
            for (int i = 0; i < 100 && (dlg.isShowing() || java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w != frame && w.isShowing())); i++) Thread.sleep(200);
            Thread.sleep(500);
            // The search reruns set 1 in place: number 1, name Set A, and set number 1 in
            // SET_NO_COL.
            assertEquals(List.of(List.of("1", "Set A", "1")), List.of(List.of(frame.itsMuxPanel.getModel().getValueAt(0, 0), frame.itsMuxPanel.getModel().getValueAt(0, 1),
                frame.itsMuxPanel.getModel().getValueAt(0, TableColumns.SET_NO_COL))));
            // Still a single status row, so no second set was added.
            assertEquals(1, AppData.getMultiplexAccess().getStatusData().size()); // the set searched again, no second one
            // The set's oligo table is rebuilt with the same ten rows.
            assertEquals(10, frame.itsMuxOligoPanel.getTable().getRowCount());
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void multiplexSetOligoPopupCopiesTheSelectedSequencesProbeAndPrimers() throws Exception
    {
        TestProject.create(itsDir);
        sets(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5))));
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // With five rows per sequence, the second sequence starts at row 5, so row 7 is its
            // sense primer.
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.itsMuxOligoPanel.getTable().setRowSelectionInterval(7, 7)); // the second sequence's sense primer
            List copied = new java.util.ArrayList();
            for (int i = 0; i < 3; i++) // Copy TaqMan Probe, Copy Sense Primer, Copy Antisense Primer
            {
                // The popup's first three items copy the probe, the sense primer and the antisense
                // primer of the selected row's sequence.
                javax.swing.JMenuItem item = (javax.swing.JMenuItem) frame.itsMuxOligoPanel.getPopupenu().getComponent(i);
                javax.swing.SwingUtilities.invokeAndWait(item::doClick);
                // The clipboard is read on the test thread after each click has finished on the
                // event thread.
                copied.add(java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor));
            }
            // Probe and primers stored in set 1 for sequence number 2, the second sequence added.
            ResultSet probe = AppData.getMultiplexAccess().getProbes(1, 1, 2), pair = AppData.getMultiplexAccess().getPrimers(1, 1, 2);
            assertTrue(probe.next() && pair.next());
            // Whichever oligo row is selected, all three copies come from that row's sequence.
            assertEquals(List.of(probe.getString("SEQBASE"), pair.getString("SENSESEQBASE"), pair.getString("ANTISEQBASE")), copied);
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void alternateMultiplexListsTheSetsAlternativesAndShowsTheOneChosen() throws Exception
    {
        TestProject.create(itsDir);
        sets(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5))));
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // The Alternate Multiplex button is found anywhere in the frame's content pane and
            // clicked later, since it opens a dialog.
            javax.swing.SwingUtilities.invokeLater(find(frame.getContentPane(), AbstractButton.class, b -> "Alternate Multiplex".equals(b.getText()))::doClick);
            javax.swing.JDialog dlg = shown(d -> d.getTitle().startsWith("Alternate"));
            javax.swing.JTable sets = find(dlg, javax.swing.JTable.class, t -> true);
            // The dialog must list more than one alternative set for a choice to be made.
            assertTrue(sets.getRowCount() > 1);
            // Row 1 selects the second alternative, whose oligos fill the dialog's other table.
            javax.swing.SwingUtilities.invokeAndWait(() -> sets.setRowSelectionInterval(1, 1));
            javax.swing.JTable oligos = find(dlg, javax.swing.JTable.class, t -> t != sets);
            // The stored primers for alternative 2 of the first sequence, which must show in row
            // 2, column 2 of the oligo table.
            ResultSet pair = AppData.getMultiplexAccess().getPrimers(1, 2, 1);
            assertTrue(pair.next());
            assertEquals(pair.getString("SENSESEQBASE"), oligos.getValueAt(2, 2)); // the first sequence's row, probe, sense primer
            javax.swing.SwingUtilities.invokeLater(find(dlg, AbstractButton.class, b -> "OK".equals(b.getText()))::doClick);
            // Waits up to 5 s for the set table's number column to show 2 after OK.
            for (int i = 0; i < 50 && !"2".equals(frame.itsMuxPanel.getModel().getValueAt(0, TableColumns.SET_NO_COL)); i++) Thread.sleep(100);
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
            // The chosen alternative becomes the set's checked set, and the main oligo panel shows
            // its sense primer.
            assertEquals(2, AppData.getMultiplexAccess().getCheckedSet(1));
            assertEquals(List.of("2", pair.getString("SENSESEQBASE")), List.of(frame.itsMuxPanel.getModel().getValueAt(0, TableColumns.SET_NO_COL),
                frame.itsMuxOligoPanel.getTable().getValueAt(2, 2)));
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void errorMultiplexShowsTheOligosOfASequenceThatFoundNoPlaceInTheSet() throws Exception
    {
        TestProject.create(itsDir);
        TaqManSearchParameters params = new TaqManSearchParameters(3);
        params.getTaqManMuxParameter().setMaxTmDifference(0.01f); // the two probes can't share the set's conditions
        new TaqManSearchThread(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5))), List.of(), new DataSource(0, 2),
            new ReactionConditions(1), null, 4, params, true).runSearch();
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.itsMuxResultPanel.getTable().setRowSelectionInterval(1, 1));
            // With the Tm difference this tight, the second sequence is left out of the set, so
            // its row reads Not Multiplexed and the error button is enabled.
            assertEquals("Not Multiplexed", frame.itsMuxResultPanel.getTable().getModel().getValueAt(1, 1));
            AbstractButton error = find(frame.getContentPane(), AbstractButton.class, b -> "Error Multiplex".equals(b.getText()));
            assertTrue(error.isEnabled());
            javax.swing.SwingUtilities.invokeLater(error::doClick);
            // Waits for any dialog whose title contains Error and takes its first table.
            javax.swing.JTable oligos = find(shown(d -> d.getTitle().contains("Error")), javax.swing.JTable.class, t -> true);
            ResultSet probe = AppData.getMultiplexAccess().getProbes(1, 1, 2);
            assertTrue(probe.next());
            // The error dialog lists four rows for the left-out sequence, with its stored probe
            // bases in row 0, column 2.
            assertEquals(List.of(4, probe.getString("SEQBASE")), List.of(oligos.getRowCount(), oligos.getValueAt(0, 2)));
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void theSetsSequenceTableListsEachSequenceOnceWithItsTaqManStatusesAndOneWithoutTaqMan() throws Exception
    {
        TestProject.create(itsDir);
        // The AT-only sequence is 300 bases long and gets no probe; the first sequence gets a
        // selected SNP at position 250.
        SeqInfo snp = TestProject.add("AB000001", SEQ), none = TestProject.add("AB000003", "AT".repeat(150)); // no TaqMan on A and T only
        AppData.getSnpDao().addSnp(snp.getSeqNo(), 250, String.valueOf(SEQ.charAt(249)), SEQ.charAt(249) == 'A' ? "G" : "A"); // Tool > SNP > Add SNP, Selected
        com.braderen.oligoproject.app.AppContext.itsSeqModule.updateSearchStatus(snp.getSeqNo(), "SNPSTATUS", "Selected");
        // Both sequences run their own standard search first, so their probe and primer statuses
        // exist before the set is built.
        new TaqManAnalysisJob(List.of(snp, none), null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)).runSearch(); // their own TaqMan and primer status
        // The set is built from three sequences; the expected table order below is AB000001, then
        // AB000003, then AB000002.
        sets(List.of(snp, TestProject.add("AB000002", TestProject.template(450, 5)), none));
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            javax.swing.table.TableModel m = frame.itsMuxResultPanel.getTable().getModel();
            SequenceDbAccess seqs = new SequenceDbAccess();
            // Row 0 shows the sequence's own probe and primer statuses as stored, and the table
            // has three rows, one for each sequence.
            assertEquals(List.of("AB000001", seqs.getSeqColumn(snp.getSeqNo(), "PROBESEARCHSTATUS"), seqs.getSeqColumn(snp.getSeqNo(), "TAQMANPRIMERSEARCHSTATUS"), "AB000003", "AB000002", 3),
                List.of(m.getValueAt(0, 0), m.getValueAt(0, 1), m.getValueAt(0, 2), m.getValueAt(1, 0), m.getValueAt(2, 0), m.getRowCount()));
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.itsMuxResultPanel.getTable().setRowSelectionInterval(1, 1));
            // The sequence without a probe reads Failed, and Error Multiplex stays disabled for
            // it.
            assertEquals(List.of("Failed", false), List.of(m.getValueAt(1, 1), find(frame.getContentPane(), AbstractButton.class, b -> "Error Multiplex".equals(b.getText())).isEnabled()));
            ResultSet error = AppData.getMultiplexAccess().getErrorStatus(1, none.getSeqNo());
            assertTrue(error.next());
            String why = error.getString("ERRORSTATUS");
            // The stored error text for that sequence must appear in a label of the oligo panel.
            assertTrue(find(frame.itsMuxOligoPanel, javax.swing.JLabel.class, l -> l.getText().contains(why)) != null, why); // its error, as the set's status message
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void anAlternateSetChosenReadsAsItPlacesItsSequences() throws Exception
    {
        TestProject.create(itsDir);
        TaqManSearchParameters params = new TaqManSearchParameters(3);
        // The limit of 0.05 falls between the 0.11 spread of set 1's probes and the 0.03 spread of
        // set 9's.
        params.getTaqManMuxParameter().setMaxTmDifference(0.05f); // set 1's probes are 0.11 °C apart (the second sequence has no place), set 9's 0.03
        new TaqManSearchThread(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5))), List.of(), new DataSource(0, 2),
            new ReactionConditions(1), null, 4, params, true).runSearch();
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // Before any choice, the second sequence is not multiplexed in the default set.
            assertEquals("Not Multiplexed", frame.itsMuxResultPanel.getTable().getModel().getValueAt(1, 1));
            javax.swing.SwingUtilities.invokeLater(find(frame.getContentPane(), AbstractButton.class, b -> "Alternate Multiplex".equals(b.getText()))::doClick);
            javax.swing.JDialog dlg = shown(d -> d.getTitle().startsWith("Alternate"));
            javax.swing.JTable sets = find(dlg, javax.swing.JTable.class, t -> true);
            // Row index 8 is the ninth alternative, set 9.
            javax.swing.SwingUtilities.invokeAndWait(() -> sets.setRowSelectionInterval(8, 8)); // set 9
            javax.swing.SwingUtilities.invokeLater(find(dlg, AbstractButton.class, b -> "OK".equals(b.getText()))::doClick);
            for (int i = 0; i < 50 && !"9".equals(frame.itsMuxPanel.getModel().getValueAt(0, TableColumns.SET_NO_COL)); i++) Thread.sleep(100);
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.itsMuxResultPanel.getTable().setRowSelectionInterval(1, 1));
            // After set 9 is chosen, the status cell must equal the first entry of
            // getSetQuality(1) and end in "-2 of 2", from its first dash. The second sequence must
            // no longer read Not Multiplexed, and Error Multiplex is disabled.
            String cell = (String) frame.itsMuxPanel.getModel().getValueAt(0, TableColumns.MUX_STATUS_COL);
            assertEquals(List.of(((List) AppData.getMultiplexAccess().getSetQuality(1)).get(0), "-2 of 2", false),
                List.of(cell, cell.substring(cell.indexOf('-')), "Not Multiplexed".equals(frame.itsMuxResultPanel.getTable().getModel().getValueAt(1, 1))));
            assertFalse(find(frame.getContentPane(), AbstractButton.class, b -> "Error Multiplex".equals(b.getText())).isEnabled());
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void optionMultiplexingScoresTheSetsPrimersAgainstEachOther() throws Exception
    {
        TestProject.create(itsDir);
        sets(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5))));
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // The Option Multiplexing item is found anywhere under menu 3.
            javax.swing.JMenuItem option = find(frame.getJMenuBar().getMenu(3).getPopupMenu(), javax.swing.JMenuItem.class, m -> "Option Multiplexing".equals(m.getText()));
            javax.swing.SwingUtilities.invokeLater(option::doClick);
            com.braderen.pp.multiplexing.gui.MultiplexResultDlg dlg = (com.braderen.pp.multiplexing.gui.MultiplexResultDlg) shown(d -> "Multiplex Primer".equals(d.getTitle()));
            // Cell (0, 0) of the result table is a panel of labels; its first label names one of
            // the set's sequences.
            javax.swing.JPanel pair = (javax.swing.JPanel) dlg.getMultiplexTable().getValueAt(0, 0); // the two sequences of the pair of primers with the lowest dG
            assertTrue(((javax.swing.JLabel) pair.getComponent(0)).getText().startsWith("AB00000"));
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void probeMultiplexingScoresEveryPairOfTheSetsProbes() throws Exception
    {
        TestProject.create(itsDir);
        sets(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5)), TestProject.add("AB000003", TestProject.template(450, 7))));
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // Three sequences give three rows in the set's sequence table.
            assertEquals(3, frame.itsMuxResultPanel.getTable().getRowCount());
            // Type 0 starts the probe multiplex analysis on the event thread; the test thread then
            // waits for its dialog.
            javax.swing.SwingUtilities.invokeLater(() -> ((com.braderen.al.manager.TaqManMuxController) field(frame, "itsMuxTaqManManager")).runMultiplexAnalysisOfType(0));
            javax.swing.JTable rows = ((com.braderen.pp.multiplexing.gui.MultiplexResultDlg) shown(d -> String.valueOf(d.getTitle()).startsWith("Multiplex TaqMan"))).getMultiplexTable();
            java.util.Set<String> probePairs = new java.util.TreeSet<>(); // the two sequences of each probe-probe row
            // Only rows whose column-1 panel has a second label starting with TaqMan are
            // probe-probe rows; their two sequence names are joined as first-second in a sorted
            // set.
            for (int row = 0; row < rows.getRowCount(); row++)
                if (((javax.swing.JLabel) ((javax.swing.JPanel) rows.getValueAt(row, 1)).getComponent(1)).getText().startsWith("TaqMan"))
                {
                    javax.swing.JPanel names = (javax.swing.JPanel) rows.getValueAt(row, 0);
                    probePairs.add(((javax.swing.JLabel) names.getComponent(0)).getText() + "-" + ((javax.swing.JLabel) names.getComponent(1)).getText());
                }
            // Three probes give 3 × 2 / 2 = 3 unordered pairs, and each must appear.
            assertEquals(java.util.Set.of("AB000001-AB000002", "AB000001-AB000003", "AB000002-AB000003"), probePairs);
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void optionMultiplexingOnSearchStatusScoresTheSelectedSequencesBestPairs() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", TestProject.template(450, 5)));
        new TaqManAnalysisJob(seqs, null, new ReactionConditions(1), null, 4, new TaqManSearchParameters(1)).runSearch(); // Standard TaqMan Search
        // Collects the sense and antisense bases of each sequence's best pair, the only primers
        // the dialog may show.
        List<String> primers = new java.util.ArrayList<>();
        for (SeqInfo info : seqs)
        {
            PrimerPair pair = AppData.getTaqmanPrimerDao().getPrimerPair(info.getSeqNo());
            primers.addAll(List.of(pair.getSensePrimer().getBases(), pair.getAntiSensePrimer().getBases()));
        }
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("test.alp").toString());
        try
        {
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                frame.switchToMode(1);
                // Selects the Search Status tab by title, so the action works from the status
                // table's selection instead of a set.
                frame.getSeqInfoTabPane().setSelectedIndex(frame.getSeqInfoTabPane().indexOfTab("Search Status"));
                frame.getSearchStatusTable().setRowSelectionInterval(0, 1);
            });
            javax.swing.JMenuItem option = find(frame.getJMenuBar().getMenu(3).getPopupMenu(), javax.swing.JMenuItem.class, m -> "Option Multiplexing".equals(m.getText()));
            javax.swing.SwingUtilities.invokeLater(option::doClick);
            com.braderen.pp.multiplexing.gui.MultiplexResultDlg dlg = (com.braderen.pp.multiplexing.gui.MultiplexResultDlg) shown(d -> "Multiplex Primer".equals(d.getTitle()));
            assertTrue(dlg.getMultiplexTable().getRowCount() > 0);
            // Each row's upper primer label reads like "5' ACGT 3'"; trimming and removing the "5'
            // " and " 3'" markers leaves ACGT, which must be one of the collected primers.
            for (int row = 0; row < dlg.getMultiplexTable().getRowCount(); row++) // the upper primer of each row: "5' bases 3'"
                assertTrue(primers.contains(((javax.swing.JLabel) ((javax.swing.JPanel) dlg.getMultiplexTable().getValueAt(row, 2)).getComponent(0)).getText().trim().replaceAll("5' | 3'", "")));
        }
        finally
        {
            close(frame, userDir);
        }
    }

    @Test
    void multiplexSetProbeBlastListsEachProbesHitsAndLinksItsReport() throws Exception
    {
        TestProject.create(itsDir);
        String other = TestProject.template(450, 5);
        sets(List.of(TestProject.add("AB000001", SEQ), TestProject.add("AB000002", other)));
        // Creates the data and blastdb directories; the database file holds both templates, so
        // each probe has at least its own template to hit.
        java.nio.file.Path data = java.nio.file.Files.createDirectories(itsDir.resolve("data"));
        java.nio.file.Files.writeString(java.nio.file.Files.createDirectories(itsDir.resolve("blastdb")).resolve("nt.fasta"), ">AB000001\n" + SEQ + "\n>AB000002\n" + other + "\n");
        // The server reads sequences from the blastdb directory; start(0) lets the system choose a
        // free port, read back with getPort.
        com.braderen.standin.StandInServer server = new com.braderen.standin.StandInServer(itsDir.resolve("blastdb").toFile());
        server.start(0);
        // BlastURL.txt in the data directory points the BLAST search at the local server.
        java.nio.file.Files.writeString(data.resolve("BlastURL.txt"), "http://127.0.0.1:" + server.getPort() + "/blast\n");
        // The internet settings are read once, so the check URL is written straight into the
        // loaded properties to point at the local server.
        java.lang.reflect.Field props = com.braderen.toolkit300.manager.InternetSettingMng.class.getDeclaredField("itsProps"); // read once, at the first use
        props.setAccessible(true);
        ((java.util.Properties) props.get(com.braderen.toolkit300.manager.InternetSettingMng.getISettingMgr())).put("checkUrl", "http://127.0.0.1:" + server.getPort() + "/");
        String userDir = System.getProperty("user.dir");
        com.braderen.al.report.gui.ALTopFrame frame = setTab();
        try
        {
            // Both sequences of the set are selected, so the probe BLAST runs for each.
            javax.swing.SwingUtilities.invokeAndWait(() -> frame.itsMuxResultPanel.getTable().setRowSelectionInterval(0, 1));
            javax.swing.JMenu blastMenu = find(frame.getJMenuBar().getMenu(3).getPopupMenu(), javax.swing.JMenu.class, m -> "BLAST Search".equals(m.getText()));
            javax.swing.JMenuItem probeBlast = find(blastMenu.getPopupMenu(), javax.swing.JMenuItem.class, m -> "Probe BLAST".equals(m.getText()));
            javax.swing.SwingUtilities.invokeLater(probeBlast::doClick);
            javax.swing.JDialog blast = shown(d -> "BLAST Search".equals(d.getTitle()));
            javax.swing.SwingUtilities.invokeLater(find(blast, AbstractButton.class, b -> "OK".equals(b.getText()))::doClick);
            javax.swing.table.TableModel hits = frame.itsMuxBlastPanel.getTable().getModel();
            // Waits up to 600 × 100 ms for both sequences' hit rows to arrive.
            for (int i = 0; i < 600 && hits.getRowCount() < 2; i++) Thread.sleep(100);
            assertEquals(List.of("AB000001", "Probe 1"), List.of(hits.getValueAt(0, 0), hits.getValueAt(0, 1)));
            // Column 4 must read a positive count followed by hit or hits.
            assertTrue(String.valueOf(hits.getValueAt(0, 4)).matches("[1-9][0-9]* hits?"), String.valueOf(hits.getValueAt(0, 4))); // its own template at least
            // A click event 2 px inside row 1, column 4 is handed to every mouse listener of the
            // table, which opens the second sequence's report.
            javax.swing.SwingUtilities.invokeAndWait(() -> { // the hits link (column 4)
                javax.swing.JTable t = frame.itsMuxBlastPanel.getTable();
                java.awt.Rectangle cell = t.getCellRect(1, 4, true);
                for (java.awt.event.MouseListener l : t.getMouseListeners())
                    l.mouseClicked(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
            });
            // The report is written to OutFiles/Output.htm in the project directory, with the
            // second sequence's probe as its query.
            assertTrue(java.nio.file.Files.readString(itsDir.resolve("OutFiles").resolve("Output.htm")).contains("Query= AB000002 Probe 1"));
            // The set oligo table shows the probe Tm with exactly two decimals.
            assertTrue(String.valueOf(frame.itsMuxOligoPanel.getTable().getValueAt(1, 5)).matches("\\d+\\.\\d\\d")); // the probe's Tm with two decimals
        }
        finally
        {
            close(frame, userDir);
            // Stopped after close, so the frame is gone before the server it used shuts down.
            server.stop();
        }
    }
}
