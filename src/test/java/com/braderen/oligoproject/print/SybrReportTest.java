/*
 * Drives the real main window, started by TestProject.start, through SYBR Green mode using menus,
 * dialogs and the status table. The PER_CLASS lifecycle lets an instance @BeforeAll build one
 * project of two sequences and one frame that every test shares. @Order matters because later
 * tests read state that earlier ones leave behind, such as the BLAST rows saved by test 1. Menu
 * items and buttons are clicked with invokeLater, so modal dialogs they open do not block the test
 * thread. dialog() then polls for the window, and find() walks the component tree.
 */
package com.braderen.oligoproject.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.dbtools.ProjectBackup;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.primer.gui.PrimerPairPrintPanel;
import com.braderen.xml.ALMenuBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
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

/** SYBR Green mode in the main window: the primer status kept in the project, the BLAST detail, and the report (preferences, preview, saved report). */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(120)
class SybrReportTest
{
    /**
     * The class-wide temp directory. The project, OutFiles and Output folders are looked up under
     * it.
     */
    Path itsDir;
    /**
     * user.dir as it was before the frame started. stop() sets it back.
     */
    String itsUserDir;
    ALTopFrame itsFrame;
    /**
     * Number of AB000001, which is row 0 of the status table. AB000002 is row 1.
     */
    int itsSeqNo;

    @BeforeAll
    void start(@TempDir Path dir) throws Exception
    {
        itsDir = dir;
        Path prj = itsDir.resolve("prj");
        // Creates project "test" in prj. Its file prj/test.alp is what the frame opens below.
        new ProjectBackup().createProject(prj.toString(), "test");
        itsSeqNo = TestProject.add("AB000001", TestProject.template(300, 3)).getSeqNo();
        // The second sequence is never BLASTed, which the last test relies on.
        TestProject.add("AB000002", TestProject.template(300, 4));
        // The status is written before the frame opens, so the frame loads it at start.
        new SequenceDbAccess().updateSearchStatus(itsSeqNo, List.of("BLASTSEARCHSTATUS"), "Complete"); // a BLAST of an earlier session
        itsUserDir = System.getProperty("user.dir");
        itsFrame = TestProject.start(itsDir, prj.resolve("test.alp").toString());
        // Switches to SYBR Green through its menu label taken from the bundle.
        click(ALMenuBundle.getValue("SYBRGREEN_MODE"));
    }

    @AfterAll
    void stop() throws Exception
    {
        // the preview and the opened report are windows of their own
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose(); });
        // The frame is null if start failed before it opened, and then only user.dir is restored.
        if (itsFrame != null)
        {
            SwingUtilities.invokeAndWait(item(ALMenuBundle.getValue("BEACON_MODE"))::doClick); // the mode the program starts in
            // Closes the project before disposing the frame so the app releases it.
            itsFrame.getApp().closeProject();
            itsFrame.dispose();
        }
        System.setProperty("user.dir", itsUserDir);
    }

    @Test
    @Order(2)
    void primerSearchStatusIsKeptWhereTheStatusTableIsLoadedFrom() throws Exception
    {
        // Searches both rows, since primerSearch selects all rows first.
        primerSearch();
        TableModel status = itsFrame.getSearchStatusTable().getModel();
        // the column the status table of the mode is loaded from holds what the table shows
        assertEquals(status.getValueAt(0, 1), new SequenceDbAccess().getSeqColumn(itsSeqNo, "SYBRPRIMERSTATUS"));
        // The status must have moved off SEARCH_STATUS[0], so the search really wrote it.
        assertFalse(status.getValueAt(0, 1).equals(GeneralConstants.SEARCH_STATUS[0]));
        // Row 1 has primers now but no BLAST, which is what enables Primer Pair BLAST.
        select(1);
        assertTrue(item("Primer Pair BLAST").isEnabled()); // a sequence with primers and no BLAST
        // the BLAST tab keeps the complete sequence's row beside the primers'
        SwingUtilities.invokeAndWait(() -> itsFrame.getTabbedPane().setSelectedIndex(itsFrame.getTabbedPane().indexOfTab("BLAST")));
        select(0);
        // The first showing table under the tabbed pane is the BLAST table. Its "Complete
        // Sequence" row is the one saved by test 1.
        assertEquals("Complete Sequence", find(itsFrame.getTabbedPane(), javax.swing.JTable.class, t -> t.isShowing()).getValueAt(0, 0));
    }

    @Test
    @Order(1)
    void sequenceBlastDetailShowsTheStoredReport() throws Exception
    {
        // A single result row of name, organism, database and hit text, saved with its report
        // text.
        Vector hit = new Vector(List.of("Complete Sequence", "All organisms", "nt", "1 hit"));
        // Stored under mode 5 and query type 100, the complete sequence, so the report can be
        // found by the Sequence BLAST Detail view.
        AppData.getBlastDao().saveHits(itsSeqNo, 5, -1, -1, 100, -1, -1, List.of(hit), "BLASTN report of AB000001");
        SwingUtilities.invokeAndWait(() -> itsFrame.getSeqInfoTabPane().setSelectedIndex(1)); // the Search Status tab, as after a search
        // Selecting row 1 and then row 0 makes the selection change, so the menus are re-enabled
        // for row 0.
        select(1);
        select(0); // its BLAST status, loaded at start, enables the BLAST views
        assertTrue(item("Sequence BLAST Detail").isEnabled() && item("Cross Homology...").isEnabled());
        click("Sequence BLAST Detail");
        File page = itsDir.resolve("OutFiles").resolve("Output.htm").toFile();
        // The page is written in the background, so the test polls up to 50 times at 100 ms, about
        // 5 seconds.
        for (int i = 0; i < 50 && !page.exists(); i++)
            Thread.sleep(100);
        assertTrue(Files.readString(page.toPath()).contains("BLASTN report of AB000001"));
    }

    @Test
    @Order(3)
    void printPreviewShowsTheSectionsAndOpenReportReadsTheSavedReport() throws Exception
    {
        select(0);
        // The click is posted, not run, so the modal preferences dialog does not hang the test.
        // dialog() then waits for it.
        click("Print Preview...");
        Dialog prefs = dialog(d -> d.getTitle().equals("Report Preferences"));
        AbstractButton blast = button(prefs, "Include BLAST parameters");
        assertTrue(blast.isEnabled()); // the BLAST rows of the sequence are found under the mode they are stored with
        // press toggles the box, so it is pressed only when the box is not already on.
        if (!blast.isSelected())
            press(prefs, "Include BLAST parameters");
        press(prefs, "Print Preview");
        // The preview dialog is the one whose title ends with "Report".
        String preview = editor(dialog(d -> d.getTitle().endsWith("Report"))).getText();
        assertTrue(preview.contains("Primer Pair") && preview.contains("BLAST") && preview.contains("Complete Sequence"), preview);

        // listFiles returns null when Output is missing, so that case is checked before the count.
        File[] saved = itsDir.resolve("Output").toFile().listFiles((d, n) -> n.endsWith(".alr"));
        assertNotNull(saved);
        // Exactly one saved report is expected, the one written by this test's preview.
        assertTrue(saved.length == 1);
        click("Open Report ...");
        // The open dialog is recognised by the JFileChooser it holds.
        Dialog open = dialog(d -> chooser(d) != null);
        // The file is chosen and approved on the event thread. The opened report's window is
        // titled with the file name.
        SwingUtilities.invokeAndWait(() -> { chooser(open).setSelectedFile(saved[0]); chooser(open).approveSelection(); });
        String report = editor(dialog(d -> d.getTitle().endsWith(saved[0].getName()))).getText();
        assertTrue(report.contains("AB000001") && report.contains("Complete Sequence"), report);
    }

    @Test
    @Order(4)
    void printPreviewListsTheConditionsOfTheSybrGreenSearchWhateverModeSearchedBefore() throws Exception
    {
        // Closes dialogs left by the earlier tests so dialog() cannot pick a stale one.
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose(); });
        SwingUtilities.invokeAndWait(item(ALMenuBundle.getValue("BEACON_MODE"))::doClick);
        primerSearch(); // stores beacon mode's conditions (Mg 3.0 mM, dNTP 0.8 mM, probe 200 nM) for the sequences
        SwingUtilities.invokeAndWait(item(ALMenuBundle.getValue("SYBRGREEN_MODE"))::doClick);
        primerSearch(); // at SYBR Green's
        select(0);
        click("Print Preview...");
        press(dialog(d -> d.getTitle().equals("Report Preferences")), "Print Preview");
        // Tags are replaced by spaces and whitespace runs collapsed, so adjacent table cells read
        // as single-space-separated values.
        String preview = editor(dialog(d -> d.getTitle().endsWith("Report"))).getText().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
        // These must be SYBR Green's stored conditions, not those of the beacon search run just
        // before.
        assertTrue(preview.contains("Reaction Conditions") && preview.contains(" 50.0 mM 1.5 mM 0.2 mM 250.0 nM 250.0 nM 25.0 C "), preview);
    }

    @Test
    @Order(5)
    void printPreviewListsTheSybrGreenSearchParametersWhenChosen() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose(); });
        // Label and value pairs are typed into the search dialog before OK.
        primerSearch("Min Length", "19", "Max Length", "24", "Ideal Tm", "62", "Min Product Len", "120", "Max Product Len", "300");
        select(0);
        String chosen = preview("Select all parameters");
        for (String typed : List.of(" minLength 19 ", " maxLength 24 ", " idealTm 62.0 ", " minProductLen 120 ", " maxProductLen 300 "))
            assertTrue(chosen.contains("Search Parameters Sequence Parameter Value ") && chosen.contains(" AB000001" + typed), typed + " in " + chosen);
        // With the choice "None" a second preview is run, and it must leave the Search Parameters
        // section out.
        assertTrue(chosen.contains("Primer Pair") && !preview("None").contains("Search Parameters"));
    }

    @Test
    @Order(6)
    void printPreviewHoldsAndKeepsTheColumnsChosen() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose(); });
        primerSearch();
        select(0);
        // The stored pair is read to know the PRODTAOPT value the report must print.
        PrimerPair pair = AppData.getSybrGreenPrimerDao().getPrimerPair(itsSeqNo);
        String report = preview("SENSEGCPER"); // every offered column but the sense primer's GC %, the position chosen once
        // The report needs the chosen column headers present, the GC % one absent, the value
        // printed as a double, and SENSEPOS printed only once.
        assertTrue(!report.contains(" SENSEGCPER ") && report.contains(" PRODTAOPT ") && report.contains(String.valueOf((double) pair.getProdTaOpt()))
            && report.indexOf(" SENSEPOS ") == report.lastIndexOf(" SENSEPOS "), report);
        // Reopening the preferences shows whether the last choice was kept.
        click("Print Preview...");
        Dialog prefs = dialog(d -> d.getTitle().equals("Report Preferences"));
        // PRODTAOPT is searched only in component 1 of the primer pair panel, which holds the
        // product columns.
        AbstractButton gc = button(prefs, "SENSEGCPER"), taOpt = button((Container) find(prefs, PrimerPairPrintPanel.class, p -> true).getComponentAt(1), "PRODTAOPT");
        // Cancel closes the dialog without changing the kept choice.
        press(prefs, "Cancel");
        assertTrue(!gc.isSelected() && taOpt.isSelected()); // the next preview opens with that choice, the product's columns on the Product tab
    }

    /** Print Preview of the selected sequence with the search parameter choice; the report's text, one space between its cells. */
    String preview(String aChoice) throws Exception
    {
        // The method presses the given choice, previews, and returns the report text with tags
        // replaced and whitespace collapsed.
        click("Print Preview...");
        Dialog prefs = dialog(d -> d.getTitle().equals("Report Preferences"));
        press(prefs, aChoice);
        press(prefs, "Print Preview");
        String report = editor(dialog(d -> d.getTitle().endsWith("Report"))).getText().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
        // Closes every dialog afterwards so the next dialog() call cannot return this preview.
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose(); });
        return report;
    }

    @Test
    @Order(7)
    void theHandShowsOnTheBlastLinkNotOnTheSnpStatusNorOnAStructureNotSearched() throws Exception
    {
        javax.swing.JTable table = itsFrame.getSearchStatusTable();
        select(0); // its BLAST status Complete: column 2 of the SYBR Green table, which has no probe column; 3 is the SNP status; 4 its structure, Not Searched
        List<Integer> cursors = new java.util.ArrayList<>();
        // A mouse move is sent to a point just inside each cell. invokeAndWait lets the dispatch
        // finish before the cursor is read.
        for (int col : new int[] { 2, 3, 4 })
        {
            java.awt.Rectangle cell = table.getCellRect(0, col, true);
            SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 1, cell.y + 1, 0, false)));
            cursors.add(table.getCursor().getType());
        }
        // AB000002, never BLASTed: its BLAST status Not Searched is no link either
        java.awt.Rectangle notBlasted = table.getCellRect(1, 2, true);
        SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, notBlasted.x + 1, notBlasted.y + 1, 0, false)));
        cursors.add(table.getCursor().getType());
        // Only row 0's BLAST column shows the hand cursor. The other three cells keep the default
        // cursor.
        assertEquals(List.of(java.awt.Cursor.HAND_CURSOR, java.awt.Cursor.DEFAULT_CURSOR, java.awt.Cursor.DEFAULT_CURSOR, java.awt.Cursor.DEFAULT_CURSOR), cursors);
        // a click on the structure not searched, or on AB000002's BLAST, shows nothing and throws nothing (the listener prints what it catches)
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        // The page is deleted first, so its absence afterwards shows that no click wrote a report.
        File page = itsDir.resolve("OutFiles").resolve("Output.htm").toFile();
        page.delete();
        // System.err is captured, since the listener prints what it catches instead of throwing.
        System.setErr(new java.io.PrintStream(log, true));
        try
        {
            for (java.awt.Rectangle cell : new java.awt.Rectangle[] { table.getCellRect(0, 4, true), notBlasted })
            {
                // The clicked cell's row is selected first: row 1 for AB000002's BLAST cell, row 0
                // for the structure cell.
                select(cell == notBlasted ? 1 : 0);
                SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 1, cell.y + 1, 1, false, java.awt.event.MouseEvent.BUTTON1)));
            }
        }
        finally
        {
            // System.err is restored even if a dispatch throws.
            System.setErr(err);
        }
        // Nothing may have been printed on System.err.
        assertEquals("", log.toString());
        assertFalse(page.exists());
    }

    /** Runs Primer Search of the mode shown on both sequences, typing the values given after their labels; waits until its search window is gone. */
    void primerSearch(String... aLabelsAndValues) throws Exception
    {
        // Selects every row so the search covers both sequences.
        SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().selectAll());
        click("Primer Search");
        Dialog search = dialog(d -> d.getTitle().contains("Primer Search"));
        SwingUtilities.invokeAndWait(() -> {
            // Arguments alternate label and value, so i steps by 2. An odd count would index past
            // the end.
            for (int i = 0; i < aLabelsAndValues.length; i += 2)
            {
                String label = aLabelsAndValues[i];
                // Finds the label with that exact text. The text field is taken as the next
                // component in the same parent, so the layout must keep each field right after its
                // label.
                Component l = find(search, JLabel.class, x -> label.equals(x.getText()));
                ((JTextField) l.getParent().getComponent(List.of(l.getParent().getComponents()).indexOf(l) + 1)).setText(aLabelsAndValues[i + 1]);
            }
        });
        press(search, "OK");
        // Polls every 100 ms for up to 600 rounds, about 60 seconds. It stops once 10 checks in a
        // row, about 1 second, find neither the search dialog nor a dialog titled "Search…"
        // showing. Any showing window resets the count to 0.
        for (int i = 0, quiet = 0; i < 600 && quiet < 10; i++)
        {
            Thread.sleep(100);
            quiet = search.isShowing() || List.of(Window.getWindows()).stream().anyMatch(w -> w instanceof Dialog d && d.isShowing() && d.getTitle().startsWith("Search")) ? 0 : quiet + 1;
        }
    }

    void select(int row) throws Exception
    {
        // Sets the selection on the event thread.
        SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(row, row));
        // The 300 ms pause gives selection listeners time to update the menus before the test
        // reads them.
        Thread.sleep(300);
    }

    /**
     * Searches the whole menu bar. The result is null when no item has that text.
     */
    JMenuItem item(String text) { return item(itsFrame.getJMenuBar(), text); }

    void click(String text) throws Exception
    {
        JMenuItem m = item(text);
        // Posted with invokeLater, so a modal dialog the item opens does not block the caller.
        SwingUtilities.invokeLater(m::doClick);
    }

    /** The showing dialog the test picks (waiting for it), its contents laid out. */
    static Dialog dialog(Predicate<Dialog> which) throws Exception
    {
        // Checks every showing dialog every 100 ms for up to 300 rounds, about 30 seconds. The
        // first that passes the predicate is returned.
        for (int i = 0; i < 300; i++)
        {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog d && d.isShowing() && which.test(d))
                {
                    // After finding the dialog, waits another 300 ms so its contents are laid out
                    // before use.
                    Thread.sleep(300);
                    return d;
                }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog");
    }

    /**
     * Posted with invokeLater like click(), so a button that opens or closes a modal dialog does
     * not block the caller.
     */
    static void press(Container c, String text) { SwingUtilities.invokeLater(button(c, text)::doClick); }

    static AbstractButton button(Container c, String text) { return find(c, AbstractButton.class, b -> text.equals(b.getText())); }

    static JEditorPane editor(Container c) { return find(c, JEditorPane.class, e -> true); }

    static JFileChooser chooser(Container c) { return find(c, JFileChooser.class, f -> true); }

    /**
     * Depth-first search through c's children in their order, checking each child before its own
     * children. It returns the first match of the type that passes the predicate, or null.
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

    static JMenuItem item(MenuElement aMenu, String aText)
    {
        // Walks the menu tree depth-first and returns the first JMenuItem whose text equals aText,
        // or null when none does.
        for (MenuElement e : aMenu.getSubElements())
        {
            JMenuItem found = e instanceof JMenuItem m && aText.equals(m.getText()) ? m : item(e, aText);
            if (found != null)
                return found;
        }
        return null;
    }
}
