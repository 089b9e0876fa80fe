package com.braderen.al.report.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.dbtools.ProjectBackup;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.beacon.gui.BeaconPrintPanel;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.primer.gui.PrimerPairPrintPanel;
import com.braderen.oligoproject.probe.gui.ProbePrintPanel;
import com.braderen.standin.StandInServer;
import com.braderen.xml.ALMenuBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The assay reports from the File menu: the beacon mode's after a primer and beacon search, then TaqMan mode's after a
 * TaqMan search, before and after a probe BLAST on the stand-in server, then FRET mode's after a FRET search and its BLAST.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(180)
class AssayReportTest
{
    /**
     * Shared with the BLAST database written in start, which is why the probe BLASTs below expect
     * "1 hit".
     */
    static final String SEQ = TestProject.template(500, 3);
    Path itsDir;
    String itsUserDir;
    StandInServer itsServer;
    ALTopFrame itsFrame;
    int itsSeqNo;

    @BeforeAll
    void start(@TempDir Path dir) throws Exception
    {
        itsDir = dir;
        Path data = Files.createDirectories(itsDir.resolve("data"));
        Files.writeString(Files.createDirectories(itsDir.resolve("blastdb")).resolve("nt.fasta"), ">AB000001\n" + SEQ + "\n");
        itsServer = new StandInServer(itsDir.resolve("blastdb").toFile());
        // The data files below name whatever port the server reports after starting, so the
        // application sends its BLAST and connection checks to this server.
        itsServer.start(0);
        Files.writeString(data.resolve("BlastURL.txt"), "http://127.0.0.1:" + itsServer.getPort() + "/blast\n");
        Files.writeString(data.resolve("InternetSettings.properties"), "checkUrl=http://127.0.0.1:" + itsServer.getPort() + "/\n");
        Path prj = itsDir.resolve("prj");
        new ProjectBackup().createProject(prj.toString(), "test");
        // Kept so that later tests can fetch the selected beacon, probe and pair of the first
        // sequence.
        itsSeqNo = TestProject.add("AB000001", SEQ).getSeqNo();
        TestProject.add("AB000002", TestProject.template(450, 5));
        itsUserDir = System.getProperty("user.dir");
        itsFrame = TestProject.start(itsDir, prj.resolve("test.alp").toString()); // in beacon mode
    }

    /** Runs the search of the menu item on both sequences (column: its status) and selects the first. */
    void search(Action anItem, String aTitle, int aColumn) throws Exception
    {
        // Selecting every row makes the search run on both sequences.
        SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().selectAll());
        click(item(anItem));
        press(dialog(d -> d.getTitle().contains(aTitle)), "OK");
        TableModel status = itsFrame.getSearchStatusTable().getModel();
        // Waits while the second sequence's status in the given column still equals
        // SEARCH_STATUS[0]. That is up to 600 polls of 100 ms, about 60 s; the pauses after it let
        // the tables settle.
        for (int i = 0; i < 600 && status.getValueAt(1, aColumn).equals(GeneralConstants.SEARCH_STATUS[0]); i++)
            Thread.sleep(100);
        Thread.sleep(500);
        // Reports and BLASTs act on the selected sequence, so row 0, the one whose sequence number
        // is kept, is selected last.
        SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        Thread.sleep(500);
    }

    @Test
    @Order(-3)
    void beaconReportHoldsAndKeepsTheBeaconColumnsChosen() throws Exception
    {
        search(itsFrame.itsPrimerSearchAction, "Primer Search", 1);
        search(itsFrame.itsBeaconSearchAction, "Beacon Search", 2);
        click(item(itsFrame.itsBeaconPrintPreviewAction));
        Dialog prefs = dialog(d -> d.getTitle().equals("Report Preferences"));
        assertTrue(button(prefs, "ACCNNO") != null, "no sequence columns");
        press(button(find(prefs, BeaconPrintPanel.class, p -> true), "BEACONSEQ")); // all beacon columns but the bases with the stems
        Thread.sleep(300);
        Beacon beacon = AppData.getBeaconDB().getSelectedBeacon(itsSeqNo);
        String preview = preview(prefs);
        assertTrue(preview.contains(beacon.getBases()) && preview.contains(String.valueOf((double) beacon.getTm()))
            && !preview.contains(beacon.getBeaconSeq()), preview);
        // Splitting on a LENGTH heading cell gives n + 1 pieces for n occurrences, so 2 means
        // exactly one LENGTH column.
        assertEquals(2, preview.split(">\\s*LENGTH\\s*<").length, "the chosen LENGTH once"); // not again as a position column
        click(item(itsFrame.itsBeaconPrintPreviewAction));
        prefs = dialog(d -> d.getTitle().equals("Report Preferences"));
        BeaconPrintPanel beacons = find(prefs, BeaconPrintPanel.class, p -> true);
        // Read before Cancel and asserted after it, so the dialog is closed even when the check
        // fails.
        boolean kept = !button(beacons, "BEACONSEQ").isSelected() && button(beacons, "BASES").isSelected();
        press(prefs, "Cancel");
        assertTrue(kept); // the second preview opens with the choice of the first
    }

    @Test
    @Order(-2)
    void beaconReportListsThePairsChosenColumns() throws Exception
    {
        search(itsFrame.itsPrimerSearchAction, "Primer Search", 1);
        click(item(itsFrame.itsBeaconPrintPreviewAction));
        Dialog prefs = dialog(d -> d.getTitle().equals("Report Preferences"));
        SwingUtilities.invokeAndWait(() -> find(prefs, javax.swing.JTabbedPane.class, t -> true).setSelectedIndex(1)); // Primer Pair
        // Filtering on isShowing picks the Select All on the Primer Pair tab rather than the first
        // one in the component tree.
        press(find(prefs, AbstractButton.class, b -> "Select All".equals(b.getText()) && b.isShowing()));
        Thread.sleep(300);
        AbstractButton bases = button(find(prefs, com.braderen.oligoproject.primer.gui.PrimerPairPrintPanel.class, p -> true), "SENSESEQBASE");
        assertTrue(bases != null && bases.isSelected()); // the pair's columns are offered, and chosen by Select All
        PrimerPair pair = AppData.getBeaconPrimerDao().getPrimerPair(itsSeqNo);
        String preview = preview(prefs);
        assertTrue(preview.contains(pair.getSensePrimer().getBases()) && preview.contains(pair.getAntiSensePrimer().getBases()), preview);
    }

    @Test
    @Order(-1)
    void beaconReportOffersAndHoldsTheBeaconBlast() throws Exception
    {
        String preview = reportAfterOwnBlast(itsFrame.itsBeaconSearchAction, "Beacon Search", itsFrame.itsBeaconProbeBlastAction, itsFrame.itsBeaconPrintPreviewAction);
        assertTrue(preview.contains("idealBeaconTm"), preview); // the beacon's search parameters beside the primers'
    }

    @Test
    @Order(0)
    void beaconPrintPreviewShowsTheBeaconReport() throws Exception
    {
        // The preview is taken once before and once after the beacon search, so both the pair-only
        // case and the beacon case are checked.
        search(itsFrame.itsPrimerSearchAction, "Primer Search", 1); // the beacon's pair
        click(item(itsFrame.itsBeaconPrintPreviewAction)); // a pair without a beacon yet
        String preview = preview(dialog(d -> d.getTitle().equals("Report Preferences")));
        assertTrue(preview.contains("AB000001") && preview.contains("Reaction Conditions"), preview);
        search(itsFrame.itsBeaconSearchAction, "Beacon Search", 2);
        click(item(itsFrame.itsBeaconPrintPreviewAction));
        preview = preview(dialog(d -> d.getTitle().equals("Report Preferences")));
        assertTrue(preview.contains("Reaction Conditions") && preview.contains("AB000001"), preview);
        SwingUtilities.invokeAndWait(() -> itsFrame.itsTabbedPane.setSelectedIndex(0));
        assertTrue(hits(blast(itsFrame.itsBeaconProbeBlastAction), 0).startsWith("Probe 1: ")); // the beacon probe BLAST leaves the sequence's hits in the BLAST tab
        click(item(itsFrame.getJMenuBar(), ALMenuBundle.getValue("TAQMAN_MODE")));
        // Leaves the frame in TaqMan mode with a finished TaqMan search. preferences() and the
        // Order 1 test depend on that.
        search(itsFrame.itsTaqManSearchAction, "TaqMan", 2);
    }

    @AfterAll
    void stop() throws Exception
    {
        // Dialogs are disposed on the event thread before the project closes. The server is
        // stopped and user.dir put back last.
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose(); });
        if (itsFrame != null)
        {
            itsFrame.getApp().closeProject();
            itsFrame.dispose();
        }
        itsServer.stop();
        System.setProperty("user.dir", itsUserDir);
    }

    @Test
    @Order(1)
    void printPreviewShowsTheAssayReportAndSavesIt() throws Exception
    {
        Dialog prefs = preferences();
        // The beacon BLASTs of earlier tests were run in beacon mode. In TaqMan mode the option
        // stays off until a TaqMan BLAST has run.
        assertFalse(button(prefs, "Include BLAST parameters").isEnabled()); // no BLAST yet
        String preview = preview(prefs);
        TaqMan probe = DbManager.getTaqManDb().getSelectedTaqMan(itsSeqNo);
        PrimerPair pair = AppData.getTaqmanPrimerDao().getPrimerPair(itsSeqNo);
        // the reaction conditions, the probe and its primer pair
        assertTrue(preview.contains("Reaction Conditions") && preview.contains(probe.getSequence())
            && preview.contains(pair.getSensePrimer().getBases()) && preview.contains(pair.getAntiSensePrimer().getBases()), preview);
        // The report is also written as an .alr file under Output. Exactly one such file is
        // expected.
        File[] saved = itsDir.resolve("Output").toFile().listFiles((d, n) -> n.endsWith(".alr"));
        assertEquals(1, saved.length); // the beacon report's file, written again
        assertTrue(Files.readString(saved[0].toPath()).contains(probe.getSequence()));
    }

    @Test
    @Order(2)
    void probeBlastKeepsItsParametersForTheReport() throws Exception
    {
        TableModel blast = blast(itsFrame.itsTaqManProbeBlastAction);
        assertEquals("Probe 1: 1 hit", hits(blast, 0)); // the BLAST tab shows the sequence's hits when the BLAST ends
        SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0)); // the BLAST ends with none selected
        Thread.sleep(500);
        // After this mode's own probe BLAST, the parameter option must now be enabled.
        Dialog prefs = preferences();
        assertTrue(button(prefs, "Include BLAST parameters").isEnabled());
        // The button toggles, so it is pressed only when it is unticked, leaving it ticked in
        // every case.
        if (!button(prefs, "Include BLAST parameters").isSelected())
            press(prefs, "Include BLAST parameters");
        String preview = preview(prefs);
        // the hits of the probe on its own sequence, and the E value the BLAST ran with
        assertTrue(preview.contains("Probe 1") && preview.contains("BLAST Parameters") && preview.contains("thrshldEVal"), preview);
        blast = blast(itsFrame.itsPPairBlastAction);
        // The Primer Pair BLAST rows follow the probe row in the same table, so the sense primer's
        // row is row 1.
        assertEquals("Sense Primer 1: 1 hit", hits(blast, 1)); // Primer Pair BLAST's rows too
    }

    @Test
    @Order(3)
    void printAndPreviewWaitForASelectedSequence() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        assertTrue(item(itsFrame.itsTaqManPrintPreviewAction).isEnabled());
        SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().clearSelection());
        // the reports are of the selected sequence: with none, Print... and Print Preview... are off
        assertFalse(item(itsFrame.itsTaqManPrintPreviewAction).isEnabled() || item(itsFrame.itsTaqManPrintAction).isEnabled());
    }

    @Test
    @Order(4)
    void fretReportOffersAndHoldsTheFretBlast() throws Exception
    {
        // The menu item is found by its text from ALMenuBundle, because mode items are matched by
        // label here rather than by action.
        click(item(itsFrame.getJMenuBar(), ALMenuBundle.getValue("FRET_MODE")));
        reportAfterOwnBlast(itsFrame.itsFRETSearchAction, "FRET", itsFrame.itsFRETProbeBlastAction, itsFrame.itsFretPrintPreviewAction);
    }

    @Test
    @Order(9)
    void taqManReportListsHoldsAndKeepsTheColumnsChosen() throws Exception
    {
        // Switches back from the FRET mode left by Order 4 and searches again, so the report has a
        // fresh TaqMan probe.
        click(item(itsFrame.getJMenuBar(), ALMenuBundle.getValue("TAQMAN_MODE")));
        search(itsFrame.itsTaqManSearchAction, "TaqMan", 2);
        Dialog prefs = preferences();
        PrimerPairPrintPanel pairs = find(prefs, PrimerPairPrintPanel.class, p -> true);
        // The product columns sit on the second tab of the primer pair panel, beside the sense and
        // antisense columns.
        assertTrue(button(prefs, "ACCNNO") != null && button((Container) pairs.getComponentAt(1), "PRODLENGTH") != null, "no sequence or product columns");
        // The press unticks only the probe's Tm, so its value must be missing from the preview
        // while the sequence stays.
        press(button(find(prefs, ProbePrintPanel.class, p -> true), "TM")); // every column but the probe's Tm
        Thread.sleep(300);
        TaqMan probe = DbManager.getTaqManDb().getSelectedTaqMan(itsSeqNo);
        String preview = preview(prefs);
        assertTrue(preview.contains(probe.getSequence()) && !preview.contains(String.valueOf((double) probe.getTm())), preview);
        prefs = preferences();
        ProbePrintPanel probes = find(prefs, ProbePrintPanel.class, p -> true);
        boolean kept = !button(probes, "TM").isSelected() && button(probes, "SEQBASE").isSelected();
        press(prefs, "Cancel");
        assertTrue(kept); // the second preview opens with the choice of the first (data/TaqManPrint.dat)
    }

    @Test
    @Order(10)
    void reportSplitsASegmentThatMissesTheLineByItsEndPosition() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        // The writer is built straight on the frame and a Report file in the temporary folder. No
        // preferences dialog is involved.
        HtmlReportWriter writer = new HtmlReportWriter(itsFrame, new com.braderen.oligoproject.report.data.Report(itsDir.resolve("wrap.htm").toString(), true, true));
        String bases = SEQ.substring(0, 109); // at column 4, 109 bases with positions 10 and 99 miss the line by the end's width
        // The segment must come out whole in the wrapped HTML, not cut at the line end.
        assertTrue(writer.wrapSequence(bases, 10, 99, "blue").contains(bases));
    }

    /**
     * Runs the mode's search on both sequences and its probe BLAST on the first, then the report preview with BLAST and all
     * search parameters: the option is offered after the mode's own BLAST, and the report holds the hits, the BLAST and the
     * search parameters. Answers the preview.
     */
    String reportAfterOwnBlast(Action aSearch, String aTitle, Action aBlast, Action aPreview) throws Exception
    {
        search(aSearch, aTitle, 2);
        // The BLAST leaves nothing selected, so row 0 is selected again before the preview.
        blast(aBlast);
        SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
        Thread.sleep(500);
        click(item(aPreview));
        Dialog prefs = dialog(d -> d.getTitle().equals("Report Preferences"));
        assertTrue(button(prefs, "Include BLAST parameters").isEnabled());
        if (!button(prefs, "Include BLAST parameters").isSelected())
            press(prefs, "Include BLAST parameters");
        // Ticks every search parameter, so the preview is expected to show idealTa beside the
        // BLAST's thrshldEVal.
        press(prefs, "Select all parameters");
        String preview = preview(prefs);
        assertTrue(preview.contains("Search Status") && preview.contains("Probe 1") && preview.contains("thrshldEVal"), preview);
        assertTrue(preview.contains("Search Parameters") && preview.contains("idealTa"), preview);
        return preview;
    }

    /** Runs the BLAST of the menu item on the selected sequence; answers the BLAST tab's table when the BLAST ends. */
    TableModel blast(Action anItem) throws Exception
    {
        click(item(anItem));
        press(dialog(d -> d.getTitle().equals("BLAST Search")), "OK");
        Dialog load = dialog(d -> d.getTitle().equals("BLAST Load"));
        // Waits up to 1200 polls of 100 ms, about 120 s, for the BLAST Load dialog to close, which
        // marks the end of the BLAST.
        for (int i = 0; i < 1200 && load.isShowing(); i++)
            Thread.sleep(100);
        Thread.sleep(500);
        return itsFrame.itsBlastManager.getTableModel();
    }

    /** The BLAST table row's oligo and hits. */
    static String hits(TableModel aBlast, int aRow) { return aRow < aBlast.getRowCount() ? aBlast.getValueAt(aRow, 0) + ": " + aBlast.getValueAt(aRow, 3) : "no row " + aRow; }

    /**
     * Always opens the TaqMan print preview, so the tests that use it must run while the frame is
     * in TaqMan mode.
     */
    Dialog preferences() throws Exception
    {
        click(item(itsFrame.itsTaqManPrintPreviewAction));
        return dialog(d -> d.getTitle().equals("Report Preferences"));
    }

    /** Presses Print Preview in the preferences and answers the text of the report window. */
    String preview(Dialog prefs) throws Exception
    {
        press(prefs, "Print Preview");
        // The report window is whichever showing dialog contains a JEditorPane. Its HTML text is
        // read and the window disposed on the event thread.
        Dialog shown = dialog(d -> find(d, JEditorPane.class, e -> true) != null);
        String text = find(shown, JEditorPane.class, e -> true).getText();
        SwingUtilities.invokeAndWait(shown::dispose);
        return text;
    }

    /**
     * invokeLater keeps the test thread free to find a dialog the item opens, even if that dialog
     * blocks the event thread.
     */
    static void click(JMenuItem m) { SwingUtilities.invokeLater(m::doClick); }

    static Dialog dialog(Predicate<Dialog> which) throws Exception
    {
        // Polls all windows up to 600 times, 100 ms apart, about 60 s. The 300 ms pause after a
        // match lets the dialog lay out before it is used. The AssertionError fails the test when
        // no dialog appears.
        for (int i = 0; i < 600; i++)
        {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog d && d.isShowing() && which.test(d))
                {
                    Thread.sleep(300);
                    return d;
                }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog");
    }

    static void press(Container c, String text) { press(button(c, text)); }

    static void press(AbstractButton b) { SwingUtilities.invokeLater(b::doClick); }

    static AbstractButton button(Container c, String text) { return find(c, AbstractButton.class, b -> text.equals(b.getText())); }

    /**
     * Depth-first search: a component is tested before its children, and the first match is
     * returned. When nothing matches, the result is null, so callers such as button() can return
     * null.
     */
    static <T> T find(Container c, Class<T> type, Predicate<T> which)
    {
        for (Component k : c.getComponents())
        {
            if (type.isInstance(k) && which.test(type.cast(k)))
                return type.cast(k);
            T found = k instanceof Container cc ? find(cc, type, which) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    JMenuItem item(Action action) { return item(itsFrame.getJMenuBar(), action); }

    static JMenuItem item(MenuElement aMenu, Object key)
    {
        for (MenuElement e : aMenu.getSubElements())
        {
            // A JMenu is never matched itself but searched through its sub-elements. A plain item
            // matches when its action is the given key or its text equals the key, so one method
            // serves both actions and labels.
            JMenuItem found = e instanceof JMenuItem m && !(m instanceof javax.swing.JMenu) && (m.getAction() == key || key.equals(m.getText())) ? m : item(e, key);
            if (found != null)
                return found;
        }
        return null;
    }
}
