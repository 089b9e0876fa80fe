/*
 * Runs beacon-mode searches through BeaconSearchEngine and PrimerAnalyzer, then checks what they
 * store through the AppData daos and what the Swing frame shows. The static search helper runs one
 * search over a single sequence and reads back the selected beacon. Some tests call it twice, so
 * both cases are covered: a first search that designs a primer pair and a later one that reuses
 * the pair the sequence already has. GUI tests create the project in a "prj" subfolder and start
 * the frame on its .alp file. They drive the frame on the event thread with invokeAndWait, then
 * close the project, dispose the frame and restore user.dir in finally blocks. The helpers fields
 * and item walk component and menu trees recursively, so tests can reach dialog text fields and
 * menu items by their text.
 */
package com.braderen.oligoproject.beacon.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.search.DesignStore;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.primer.search.PrimerAnalyzer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Beacon mode (0) jobs as its managers start them: junction primers, the stem-loop Tm, result rows and the multiplex primers. */
class BeaconModeTest
{
    /**
     * JUnit gives each test a fresh directory, so projects created in one test never meet another.
     */
    @TempDir
    Path itsDir;

    /**
     * The GUI tests also close the project through the frame in their finally blocks before this
     * runs.
     */
    @AfterEach
    void close() throws Exception { Database.getInstance().closeProject(); }

    /**
     * Runs the search for one sequence, then returns the beacon the database marks as selected for
     * that sequence. The result is null when the search found none, which
     * selectingAFailedBeaconSearchShowsItsReason relies on.
     */
    static Beacon search(SeqInfo info, BeaconParameters params)
    {
        new BeaconSearchEngine(List.of(info), null, new ReactionConditions(0), null, 0, params).runSearch();
        return AppData.getBeaconDB().getSelectedBeacon(info.getSeqNo());
    }

    @Test
    void junctionPrimerSearchPairsSpanTheJunction() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("EX000001", TestProject.template(500, 3));
        // The two exons meet between bases 160 and 161, so 160 is the junction the loop below
        // checks.
        TestProject.exons(info.getSeqNo(), new int[] { 1, 160 }, new int[] { 161, 500 });
        new PrimerAnalyzer(List.of(info), null, new ReactionConditions(0), null, 5, new PrimerParameters(), "JUNCTION_PRIMER_SEARCH").runSearch();
        List pairs = DesignStore.get("PRIMER_PAIR", info.getSeqNo());
        assertFalse(pairs.isEmpty());
        // Each stored pair is a two-element Candidate array, sense first and antisense second. At
        // least one of the two must span the junction at 160.
        for (Object p : pairs)
            assertTrue(Junctions.spans(new int[] { 160 }, ((OligoDesigner.Candidate[]) p)[0]) || Junctions.spans(new int[] { 160 }, ((OligoDesigner.Candidate[]) p)[1]));
    }

    @Test
    void beaconTmIsTheStemLoopTmAndTheStemFollowsTheIdealBeaconTm() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", TestProject.template(400, 5));
        BeaconParameters params = new BeaconParameters();
        Beacon b = search(info, params);
        // The beacon Tm must equal stemLoopTm recomputed from the beacon's own stem and length.
        // assertNotEquals with a delta of 1 then requires the probe Tm to differ from it by at
        // least 1 degree.
        assertEquals(BeaconSearchEngine.stemLoopTm(new ReactionConditions(0), b.getStem(), b.getLength()), b.getBeaconTm(), 0.01);
        assertNotEquals(b.getTm(), b.getBeaconTm(), 1f);
        assertEquals(params.getStemSeq7(), b.getStem()); // 65 C: the longest stem comes nearest
        // Lowering the ideal beacon Tm to 45 must make the search pick getStemSeq5 instead of
        // getStemSeq7.
        params.setIdealBeaconTm(45);
        assertEquals(params.getStemSeq5(), search(info, params).getStem());
        // The same stem closing a 20-base loop must melt higher than one closing a 30-base loop,
        // so stemLoopTm falls as the loop grows.
        assertTrue(BeaconSearchEngine.stemLoopTm(new ReactionConditions(0), "CGCGATC", 20) > BeaconSearchEngine.stemLoopTm(new ReactionConditions(0), "CGCGATC", 30));
    }

    @Test
    void resultRowsCarryTheBeaconTypeAndTmsAndExportAndReportRowsTheirPairAndPosition() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", TestProject.template(400, 5));
        Beacon b = search(info, new BeaconParameters());
        Vector row = (Vector) AppData.getBeaconDB().getBeaconRows(info.getSeqNo()).get(0);
        assertEquals(15, row.size()); // the structure past the type (column 14)
        // Index 13 is the type column, and index 14 holds the structure after it.
        assertEquals(b.getType(), row.get(13));
        // under the result panel's headers Probe Tm (5) and Hairpin Tm (6)
        assertEquals(List.of(CellValues.toCellText(b.getTm()), CellValues.toCellText(b.getBeaconTm())), row.subList(5, 7));
        // The two table-qualified column names become result columns 1 and 2 in list order, which
        // getInt(1) and getInt(2) below rely on.
        ResultSet export = AppData.getBeaconDB().getExclusiveExportData(List.of("BEACONPRIMER.SENSEPOS", "BEACONPRIMER.PRODLENGTH"), List.of(info.getSeqNo()));
        assertTrue(export.next());
        PrimerPair pair = AppData.getBeaconPrimerDao().getPrimerPair(info.getSeqNo());
        assertEquals(List.of(pair.getSensePrimer().getstartPos(), pair.getProdLength()), List.of(export.getInt(1), export.getInt(2)));
        ResultSet rs = AppData.getBeaconDB().getReportData(new java.util.ArrayList(List.of("BEACONPOS", "LENGTH", "TYPE")), List.of(info), false, 39);
        assertTrue(rs.next());
        // The report row's BEACONPOS column carries the selected beacon's start.
        assertEquals(b.getstartPos(), rs.getInt("BEACONPOS"));
    }

    @Test
    void crossDimerDgColumnShowsTheBeaconsDimerWithItsPairAsMultiplexBeaconsFindsIt() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", TestProject.template(400, 5));
        ReactionConditions rc = new ReactionConditions(0);
        MeltingCalculator calc = new MeltingCalculator(rc);
        // The dimer dG values are computed at the beacon temperature of the same reaction
        // conditions the search is given, so they can match what it stores.
        calc.setTemperature(rc.getBeaconTemperature());
        // the first search designs the pair, the second takes the sequence's own
        for (int i = 0; i < 2; i++)
        {
            Beacon b = search(info, new BeaconParameters());
            PrimerPair pair = AppData.getPrimerDB().getPrimerPair(info.getSeqNo());
            // The cross dimer dG is the lower, more stable of the beacon's dimer energies with the
            // sense primer and with the antisense primer.
            float cross = Math.min(calc.calcDimerDG(b.getBeaconSeq(), pair.getSensePrimer().getBases()), calc.calcDimerDG(b.getBeaconSeq(), pair.getAntiSensePrimer().getBases()));
            // A strictly negative value makes sure a real dimer is found, so the equality below is
            // not a match of two empty results.
            assertTrue(cross < 0);
            assertEquals(cross, b.getCrossDimerDg(), 0.001);
            // under the result panel's Cross Dimer dG header (8)
            assertEquals(CellValues.toCellText(cross), ((Vector) AppData.getBeaconDB().getBeaconRows(info.getSeqNo()).get(0)).get(8));
        }
    }

    @Test
    void beaconSearchAloneGivesThePrimerColumnItsPairsRating() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", TestProject.template(400, 5));
        search(info, new BeaconParameters());
        PrimerPair pair = AppData.getBeaconPrimerDao().getPrimerPair(info.getSeqNo());
        // The sequence's PRIMERSEARCHSTATUS column must hold the status text CellValues.getStatus
        // derives from the pair rating, even though only a beacon search ran.
        assertEquals(CellValues.getStatus(pair.getPairRating()), new com.braderen.dbtools.SequenceDbAccess().getSeqColumn(info.getSeqNo(), "PRIMERSEARCHSTATUS"));
    }

    @Test
    void resultPanelStatusNamesThePairsRatingAsThePrimerColumnDoes() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", TestProject.template(400, 5));
        search(info, new BeaconParameters());
        // the assay panel's status line (the pair's stored status) beside the status table's primer cell
        assertEquals(new com.braderen.dbtools.SequenceDbAccess().getSeqColumn(info.getSeqNo(), "PRIMERSEARCHSTATUS"), AppData.getPrimerDB().getPrimerStatusMsg(info.getSeqNo()));
    }

    @Test
    void sequenceWithoutPrimersGetsThePairTheMultiplexReads() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", TestProject.template(400, 5));
        Beacon b = search(info, new BeaconParameters());
        PrimerPair pair = AppData.getPrimerDB().getPrimerPair(info.getSeqNo());
        String seq = TestProject.template(400, 5);
        // The antisense primer is found on the template through its reverse complement, so anti is
        // the 0-based index of the leftmost base of its binding site.
        int sense = seq.indexOf(pair.getSensePrimer().getBases()), anti = seq.indexOf(OligoDesigner.reverseComplement(pair.getAntiSensePrimer().getBases()));
        // sense is a 0-based index and the beacon start is 1-based. A sense primer at index 50
        // with 20 bases covers positions 51 to 70, so the beacon must start at 71 or later. The
        // beacon's last base, at start + length - 1, must also come before the antisense site,
        // which begins at 1-based position anti + 1.
        assertTrue(sense >= 0 && sense + pair.getSensePrimer().getBases().length() < b.getstartPos() && b.getstartPos() + b.getLength() - 1 <= anti,
                sense + " " + b.getstartPos() + " " + anti);
    }

    @Test
    void secondBeaconSearchKeepsTheBeaconInsideThePairsProduct() throws Exception
    {
        TestProject.create(itsDir);
        SeqInfo info = TestProject.add("AB000001", TestProject.template(900, 4));
        search(info, new BeaconParameters()); // designs the pair
        PrimerPair pair = AppData.getBeaconPrimerDao().getPrimerPair(info.getSeqNo());
        Beacon b = search(info, new BeaconParameters()); // the sequence has its pair
        // senseEnd is the 1-based position of the sense primer's last base.
        int senseEnd = pair.getSensePrimer().getstartPos() + pair.getSensePrimer().getLength() - 1;
        // For example, an antisense primer at 300 with 20 bases has its leftmost base at 281.
        int antiStart = pair.getAntiSensePrimer().getstartPos() - pair.getAntiSensePrimer().getLength() + 1; // its position is its right end
        // The strict inequalities keep the beacon clear of both primers.
        assertTrue(senseEnd < b.getstartPos() && b.getstartPos() + b.getLength() - 1 < antiStart, senseEnd + " " + b.getstartPos() + " " + antiStart);
    }

    @Test
    void copyBeaconSequenceCopiesTheBeaconsBases() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        Beacon beacon = search(TestProject.add("AB000001", TestProject.template(400, 5)), new BeaconParameters());
        // user.dir is saved so the finally block can put it back after the frame has run.
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString()); // in beacon mode
        try
        {
            javax.swing.JMenuItem copy = item(frame.getJMenuBar(), "Beacon Sequence"); // Edit > Copy > Beacon Sequence
            // Selecting the row and clicking happen in one event-thread task, so the copy acts on
            // the row just selected.
            SwingUtilities.invokeAndWait(() -> { frame.getSearchStatusTable().setRowSelectionInterval(0, 0); copy.doClick(); });
            assertEquals(beacon.getBeaconSeq(), java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor));
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    @Test
    void selectingAFailedBeaconSearchShowsItsReason() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        TestProject.add("AB000001", TestProject.template(400, 5));
        SeqInfo at = TestProject.add("AB000002", "AT".repeat(40) + "TTA".repeat(140)); // no primer pair fits
        // A failed search leaves no selected beacon, so the helper returns null.
        assertEquals(null, search(at, new BeaconParameters()));
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString()); // in beacon mode
        try
        {
            // Reflection opens the frame's private assay panel and that panel's private status
            // label so the test can read the label's text.
            Field panel = ALTopFrame.class.getDeclaredField("itsBeaconAssayPnl");
            panel.setAccessible(true);
            Field label = com.braderen.oligoproject.general.gui.AssayPanel.class.getDeclaredField("itsStatusLbl");
            label.setAccessible(true);
            SwingUtilities.invokeAndWait(() -> frame.getSearchStatusTable().setRowSelectionInterval(1, 1));
            // The empty task runs only after every event-thread task queued before it, including
            // work triggered by the selection, so the label is read once that work is done.
            SwingUtilities.invokeAndWait(() -> { });
            // Column 2 of the status table holds the beacon search status for the second sequence.
            assertEquals("Failed", frame.getSearchStatusTable().getValueAt(1, 2));
            assertEquals("No primer pair for the beacon", ((javax.swing.JLabel) label.get(panel.get(frame))).getText());
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    @Test
    void aSelectedSnpGetsAWildAndAMutantBeaconOverIt() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        // The fixed seed 7 gives the same 700 bases on every run.
        java.util.Random random = new java.util.Random(7);
        String seq = random.ints(700, 0, 4).mapToObj(i -> "ACGT".substring(i, i + 1)).collect(java.util.stream.Collectors.joining()); // about 50 % GC
        SeqInfo info = TestProject.add("AB000001", seq);
        // charAt(349) is 1-based base 350, where the SNP is added. The mutant is G when the wild
        // base is A and A otherwise, so it differs from the wild base in each case.
        char wild = seq.charAt(349), mutant = wild == 'A' ? 'G' : 'A';
        AppData.getSnpDao().addSnp(info.getSeqNo(), 350, String.valueOf(wild), String.valueOf(mutant)); // Add SNP 350, Selected
        com.braderen.oligoproject.app.AppContext.itsSeqModule.updateSearchStatus(info.getSeqNo(), "SNPSTATUS", "Selected");
        search(info, new BeaconParameters());
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString()); // in beacon mode
        try
        {
            Field panel = ALTopFrame.class.getDeclaredField("itsBeaconPanel");
            panel.setAccessible(true);
            javax.swing.table.TableModel beacons = ((com.braderen.oligoproject.sequence.gui.ResultTablePanel) panel.get(frame)).getTable().getModel();
            SwingUtilities.invokeAndWait(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(List.of("Wild", "Mutant"), List.of(beacons.getValueAt(0, 0), beacons.getValueAt(1, 0)));
            // Columns 3 and 4 hold the loop's 1-based start and its length as text.
            int start = Integer.parseInt((String) beacons.getValueAt(0, 3)), length = Integer.parseInt((String) beacons.getValueAt(0, 4));
            String w = (String) beacons.getValueAt(0, 2), m = (String) beacons.getValueAt(1, 2), loop = seq.substring(start - 1, start - 1 + length);
            // The beacon is stem + loop + reverse complement of the stem, so one stem's length is
            // (total - loop) / 2. A 35-base beacon with a 25-base loop gives 5. The SNP's 0-based
            // index in the beacon is stem + 350 - start, so a start of 340 puts it at 15.
            int stem = (w.length() - length) / 2, at = stem + 350 - start; // the SNP's place in the beacon
            // The SNP must fall inside the loop and not on the loop's first or last base.
            assertTrue(start < 350 && 350 < start + length - 1, start + " " + length);
            assertEquals(w.substring(0, stem) + loop + OligoDesigner.reverseComplement(w.substring(0, stem)), w);
            // The mutant beacon must differ from the wild one only at the SNP's index.
            assertEquals(w.substring(0, at) + mutant + w.substring(at + 1), m);
            // Both rows must share the same loop start and length.
            assertEquals(List.of(start + "", length + ""), List.of(beacons.getValueAt(1, 3), beacons.getValueAt(1, 4)));
            MeltingCalculator calc = new MeltingCalculator(new ReactionConditions(0));
            // Column 5 of the mutant row holds the Tm of the mutant loop alone, as calcProbeTm
            // computes it.
            assertEquals(CellValues.toCellText(calc.calcProbeTm(m.substring(stem, stem + length))), beacons.getValueAt(1, 5));
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    @Test
    void evaluatePrimersRatesTheUsersPairOnTheSelectedSequence() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        String seq = TestProject.template(500, 5);
        SeqInfo info = TestProject.add("AB000001", seq);
        // The sense primer is 0-based 60 to 79, which is 1-based 61 to 80. The antisense primer
        // reverse-complements bases 281 to 300, so its stored position is its right end, 300, and
        // the product is 300 - 61 + 1 = 240.
        String sense = seq.substring(60, 80), anti = OligoDesigner.reverseComplement(seq.substring(280, 300));
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString()); // in beacon mode
        try
        {
            javax.swing.JMenuItem evaluate = item(frame.getJMenuBar(), "Evaluate Primers..."); // Analyze > Evaluate Primers...
            SwingUtilities.invokeAndWait(() -> frame.getSearchStatusTable().setRowSelectionInterval(0, 0));
            // invokeLater returns at once, so the test thread stays free to poll for the dialog
            // while the click runs on the event thread.
            SwingUtilities.invokeLater(evaluate::doClick);
            javax.swing.JDialog dlg = null;
            // Polls every 100 ms, up to 100 times or about 10 seconds, for any showing JDialog.
            for (int i = 0; i < 100 && dlg == null; i++, Thread.sleep(100))
                for (java.awt.Window w : java.awt.Window.getWindows())
                    if (w instanceof javax.swing.JDialog d && d.isShowing()) dlg = d;
            assertEquals("Add Primers", dlg.getTitle());
            javax.swing.JDialog add = dlg;
            SwingUtilities.invokeAndWait(() -> { fields(add).get(0).setText(sense); fields(add).get(1).setText(anti); });
            // The primer cell's value before the search is kept so the loop below can tell when it
            // changes.
            Object notSearched = frame.getSearchStatusTable().getValueAt(0, 1);
            SwingUtilities.invokeLater(add.getRootPane().getDefaultButton()::doClick);
            // Waits up to about 5 seconds for the dialog to close after its default button is
            // pressed.
            for (int i = 0; i < 50 && add.isShowing(); i++)
                Thread.sleep(100);
            assertFalse(add.isShowing()); // the bases are taken
            // Polls for up to about 10 seconds.
            for (int i = 0; i < 100 && notSearched.equals(frame.getSearchStatusTable().getValueAt(0, 1)); i++)
                Thread.sleep(100); // the search runs after the dialog has closed, and its status comes last
            PrimerPair pair = AppData.getBeaconPrimerDao().getPrimerPair(info.getSeqNo());
            assertEquals(List.of(sense, 61, anti, 300, 240), List.of(pair.getSensePrimer().getBases(), pair.getSensePrimer().getstartPos(),
                pair.getAntiSensePrimer().getBases(), pair.getAntiSensePrimer().getstartPos(), pair.getProdLength()));
            // The primer cell must show the status derived from the evaluated pair's rating.
            assertEquals(CellValues.getStatus(pair.getPairRating()), frame.getSearchStatusTable().getValueAt(0, 1));
            // the next Beacon Search as the dialog comes (the pair imported, as BeaconResultManager builds it) keeps the pair, the beacon in its product
            PrimerParameters imported = new PrimerParameters();
            imported.setImportPrimers(true);
            new BeaconSearchEngine(List.of(info), null, new ReactionConditions(0), null, 3, new BeaconParameters(), imported, new java.util.HashMap()).runSearch();
            pair = AppData.getBeaconPrimerDao().getPrimerPair(info.getSeqNo());
            Beacon b = AppData.getBeaconDB().getSelectedBeacon(info.getSeqNo());
            // The search must keep the user's pair at 61 and 300.
            assertEquals(List.of(61, 300), List.of(pair.getSensePrimer().getstartPos(), pair.getAntiSensePrimer().getstartPos()));
            // 80 is the sense primer's last base and 281 the antisense primer's first, so the
            // beacon must lie strictly between them.
            assertTrue(80 < b.getstartPos() && b.getstartPos() + b.getLength() - 1 < 281, "" + b.getstartPos());
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    /**
     * Collects text fields depth first in component order. JTextField is itself a Container, so
     * the else-if stops the walk from descending into a field. The test relies on the sense field
     * coming first and the antisense field second.
     */
    static List<javax.swing.JTextField> fields(Container c)
    {
        List<javax.swing.JTextField> l = new java.util.ArrayList<>();
        for (java.awt.Component x : c.getComponents())
            if (x instanceof javax.swing.JTextField f) l.add(f); else if (x instanceof Container k) l.addAll(fields(k));
        return l;
    }

    /**
     * Walks the menu tree depth first and returns the first JMenuItem whose text matches, or null
     * if none does. A JMenu is also a JMenuItem, so a menu whose own title matches would be
     * returned ahead of its children.
     */
    static javax.swing.JMenuItem item(javax.swing.MenuElement menu, String text)
    {
        for (javax.swing.MenuElement e : menu.getSubElements())
        {
            javax.swing.JMenuItem found = e instanceof javax.swing.JMenuItem m && text.equals(m.getText()) ? m : item(e, text);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    void structurePanelFoldsTheSelectedSequencesBeacon() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        List<Beacon> beacons = List.of(search(TestProject.add("AB000001", TestProject.template(400, 5)), new BeaconParameters()),
            search(TestProject.add("AB000002", TestProject.template(450, 8)), new BeaconParameters()));
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString()); // in beacon mode
        try
        {
            Field panel = ALTopFrame.class.getDeclaredField("itsBeaconPanel");
            panel.setAccessible(true);
            // The structure text area is the component in the SOUTH position of the beacon panel's
            // BorderLayout.
            JTextArea structure = (JTextArea) ((BorderLayout) ((Container) panel.get(frame)).getLayout()).getLayoutComponent(BorderLayout.SOUTH);
            for (int row = 0; row < 2; row++)
            {
                int r = row;
                SwingUtilities.invokeAndWait(() -> frame.getSearchStatusTable().setRowSelectionInterval(r, r));
                SwingUtilities.invokeAndWait(() -> { });
                // the beacon's 5' half over its 3' half read backwards, the stem's bases paired (and loop end bases that pair)
                String[] lines = structure.getText().split("\n");
                Beacon b = beacons.get(row);
                assertEquals(3, lines.length, structure.getText());
                // Each line starts with a three-character prefix. The top line reads the 5' half
                // forward and the bottom line holds the 3' half backwards, so the top line plus
                // the reversed bottom line must give the whole beacon.
                assertEquals(b.getBeaconSeq(), lines[0].substring(3) + new StringBuilder(lines[2].substring(3)).reverse(), structure.getText());
                // The middle line must start with three spaces followed by one bar for each stem
                // base.
                assertTrue(lines[1].startsWith("   " + "|".repeat(b.getStem().length())), structure.getText());
            }
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }
}
