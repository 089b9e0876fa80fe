/*
 * Drives the designer's main window through Swing, end to end, in multiplex mode. Each test builds
 * a throwaway project under a JUnit temp directory and runs capture probe or ASPE searches
 * directly. It then starts the frame and clicks menus, dialogs, tables and popups, checking the
 * GUI, the system clipboard or the project database. Instance state is itsFrame, set by open and
 * torn down by close after each test. The static helpers poll and walk the live window tree, so a
 * modal dialog opened with invokeLater can be found and answered from the test thread. The project
 * must be created and filled before open starts the frame on it.
 */
package com.braderen.al.report.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.search.AspeSearchRunner;
import com.braderen.pp.captureprobe.actions.CaptureProbeSearch;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.mutation.parser.MutationParser;
import com.braderen.pp.tags.gui.AddFlexTagDlg;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Multiplex mode in the main window: the capture probe search of one mutation, flex tags on a capture probe set. */
class MultiplexTagTest
{
    /**
     * JUnit injects a fresh directory for each test. The project goes in its "prj" subfolder,
     * while the frame is started on this directory itself. Another test class sets this field by
     * hand instead.
     */
    @TempDir
    Path itsDir;

    /**
     * Null until open runs. close checks for that, so a test that fails before opening the frame
     * does not throw again on teardown.
     */
    ALTopFrame itsFrame;

    /**
     * Read when the instance is created and written back in close, so every test starts with the
     * same working directory whatever the run leaves in the property.
     */
    String itsUserDir = System.getProperty("user.dir");

    /** Three sequences loaded with a deletion at 151 (feature 1) and a SNP at 301 (feature 2). */
    List<SeqInfo> project() throws Exception
    {
        // The project must exist before any sequence is added to it through SequenceDbAccess
        // below.
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> seqs = new ArrayList<>();
        for (int k = 0; k < 3; k++) {
            // Seeding with 11 + k makes the three sequences differ from each other but stay the
            // same on every run, so database contents and tag picks repeat.
            Random r = new Random(11 + k);
            StringBuilder b = new StringBuilder();
            // The pool has A and T three times each and C and G twice each. Each base is therefore
            // A or T with probability 0.3 and C or G with 0.2, giving AT-rich sequences.
            for (int i = 0; i < 600; i++) b.append("ACGTACGTAT".charAt(r.nextInt(10)));
            String t = b.toString();
            MutationParser parser = new MutationParser();
            // Index 150 (position 151 counted from 1) becomes a deletion "[x/-]". Index 300
            // (position 301) becomes a substitution whose second base is G when the base is A and
            // A otherwise. For example, a C at index 300 gives "[C/A]". parse returns the
            // sequence, and the same parser keeps the mutations for getMutations.
            String seq = parser.parse(t.substring(0, 150) + "[" + t.charAt(150) + "/-]" + t.substring(151, 300) + "[" + t.charAt(300) + "/" + (t.charAt(300) == 'A' ? 'G' : 'A') + "]" + t.substring(301));
            SequenceRecord rec = new SequenceRecord();
            rec.setAccNo("AB00000" + (k + 1));
            rec.setDefinition(rec.getAccNo());
            rec.setSequence(seq);
            rec.setOrigFormat(1);
            rec.setRsMutations(parser.getMutations());
            new SequenceDbAccess().addSequence(rec);
            // The returned rows are later handed to searches, and the tests read their sequence
            // numbers. getSeqNo is read only after addSequence has run on the record.
            seqs.add(new SeqInfo(rec.getSeqNo(), rec.getAccNo(), 0, seq.length(), k, "", null, 0, 0, "", seq, 2, "Selected"));
        }
        return seqs;
    }

    /** Starts the designer on the project in the multiplex mode. */
    void open() throws Exception
    {
        // The frame is started on the test.alp file inside the project folder created by project
        // or openAspeSet.
        itsFrame = TestProject.start(itsDir, itsDir.resolve("prj").resolve("test.alp").toString());
        // The menu item is found by its bundle label and clicked on the event thread. item returns
        // null when no label matches, so a renamed label fails here with a NullPointerException.
        SwingUtilities.invokeAndWait(() -> item(itsFrame.getJMenuBar(), ALMenuBundle.getValue("PP_MODE")).doClick());
    }

    @AfterEach
    void close() throws Exception
    {
        // The project is closed before the frame is disposed, and only when a test got as far as
        // open.
        if (itsFrame != null) { itsFrame.getApp().closeProject(); itsFrame.dispose(); }
        System.setProperty("user.dir", itsUserDir);
    }

    @Test @Timeout(180)
    void mutantProbeSearchDesignsForTheNamedMutationOnly() throws Exception
    {
        // the first sequence's SNP (feature 2) selected, as on the Mutation Information tab
        AppData.getMutationDao().setFeatureStatus(project().get(0).getSeqNo(), 2, true);
        // project() ran inline above, so the sequences and the selected feature status are stored
        // before the frame starts.
        open();
        SwingUtilities.invokeAndWait(() -> {
            // Selecting the first status row and then the Capture Probe tab happen in one
            // event-thread task, before the search is started.
            itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0);
            JTabbedPane tabs = itsFrame.getTabbedPane();
            tabs.setSelectedIndex(tabs.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB")));
        });
        // the capture probe search of a mutant row hands on the mutant panel's feature number
        SwingUtilities.invokeLater(() -> itsFrame.itsCaptureProbeManager.searchMutantProbes(2));
        // The search is posted with invokeLater because it brings up a modal dialog. dialog then
        // polls from this thread for a window holding a button with that exact text; a check box
        // counts, since it is an AbstractButton.
        JDialog dlg = dialog("Mutation specific capture probes");
        SwingUtilities.invokeAndWait(() -> {
            // Every check box is set: those whose label starts with "Mutation" or "Sense" are
            // ticked, all others are unticked.
            for (Component c : all(dlg))
                if (c instanceof JCheckBox b) b.setSelected(b.getText().startsWith("Mutation") || b.getText().startsWith("Sense"));
        });
        // waitForDialogs returns only once the search's dialogs have stayed closed for about three
        // seconds, so the table is read after the search has finished.
        click(dlg, "OK");
        waitForDialogs();
        // Exactly one distinct feature number, 2, may appear. Any probe stored for the deletion
        // (feature 1) adds a second row and fails the last assertion.
        ResultSet rs = Database.getConnection().executeQuery("SELECT DISTINCT FEATURENO FROM CAPTUREPROBEPROPERTIES");
        assertTrue(rs.next());
        assertEquals(2, rs.getInt(1));
        assertTrue(!rs.next());
    }

    /** Add Tag on a capture probe set: tags are not offered there, as for primer sets. */
    @Test @Timeout(180)
    void addTagOnACaptureProbeSetAddsNone() throws Exception
    {
        // The frame opens on the capture probe set "cp1" selected on the Multiplexed tab.
        openCaptureProbeSet();
        SwingUtilities.invokeLater(() -> itsFrame.getFlexTagManager().addTags());
        // The message box is found by its OK button. Its JOptionPane's message is compared with
        // the bundle text, not with the dialog's title.
        JDialog message = dialog("OK");
        JOptionPane pane = (JOptionPane) all(message).stream().filter(c -> c instanceof JOptionPane).findFirst().get();
        assertEquals(ALMSGBundle.getValue("TAG_ADDITON_FOR_PIRME_NOT_AVILABLE"), pane.getMessage());
        click(message, "OK");
        // The count is read only after OK closes the box, so no tag rows may have been written at
        // any point up to then.
        ResultSet rs = Database.getConnection().executeQuery("SELECT COUNT(*) FROM FLEXTAGRESULTS");
        rs.next();
        assertEquals(0, rs.getInt(1));
    }

    /** The set oligo table of a capture probe set: its popup opens and copies the set's oligos. */
    @Test @Timeout(180)
    void setOligoPopupCopiesTheSet() throws Exception
    {
        openCaptureProbeSet();
        JTable table = itsFrame.getPPMuxOligoPanel().getTable();
        // The event goes to row 1, column 2, two pixels inside the cell's corner, so it lands in
        // that cell and not on a border.
        Rectangle cell = table.getCellRect(1, 2, true);
        // The popupTrigger argument is true, so listeners that test isPopupTrigger show the menu,
        // as on a platform where the press itself triggers it.
        SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3)));
        // shownPopup returns null when no popup is up, and the next line would then fail with a
        // NullPointerException.
        JPopupMenu popup = shownPopup();
        // Copy All is clicked and the popup is hidden in the same event-thread task, so no open
        // popup is left behind for later lookups.
        SwingUtilities.invokeAndWait(() -> { for (Component c : popup.getComponents()) if (c instanceof JMenuItem m && "Copy All".equals(m.getText())) m.doClick(); popup.setVisible(false); });
        String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // The cell's value must appear as an inner tab-separated field of the copied text. On
        // failure the whole clipboard text is reported as the message.
        assertTrue(copied.contains("\t" + table.getValueAt(1, 2) + "\t"), copied);
    }

    /** The set sequence table's BLAST cell of a sequence never BLASTed: "Not Searched" is no link, no hand, a click writes no page. */
    @Test @Timeout(180)
    void setSequenceBlastCellNotSearchedIsNoLink() throws Exception
    {
        openCaptureProbeSet();
        JTable table = itsFrame.getMultiplexSetSeqPanel().getTable();
        // Row 0's BLAST column must read exactly "Not Searched" before the hover and click are
        // tried.
        assertEquals("Not Searched", table.getValueAt(0, 4));
        Rectangle cell = table.getCellRect(0, 4, true);
        // A bare MOUSE_MOVED with no button held lets any hover listener run, which is where a
        // hand cursor would be set.
        SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 2, cell.y + 2, 0, false, MouseEvent.NOBUTTON)));
        assertEquals(java.awt.Cursor.DEFAULT_CURSOR, table.getCursor().getType());
        SwingUtilities.invokeAndWait(() -> leftClick(table, 0, 4, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED));
        // The click must write no Output.htm under OutFiles in the test directory.
        assertTrue(!java.nio.file.Files.exists(itsDir.resolve("OutFiles/Output.htm")));
    }

    /** A click on a set oligo's bases opens the oligo's structure, and no popup. */
    @Test @Timeout(180)
    void setOligoBasesOpenTheirStructure() throws Exception
    {
        openCaptureProbeSet();
        JTable table = itsFrame.getPPMuxOligoPanel().getTable();
        // Press and release alone must open no popup. The click event that opens the structure
        // follows separately.
        SwingUtilities.invokeAndWait(() -> leftClick(table, 1, TableColumns.secStructColumn, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED));
        assertEquals(null, shownPopup());
        // MOUSE_CLICKED is posted with invokeLater because the structure dialog is modal and would
        // block an invokeAndWait.
        SwingUtilities.invokeLater(() -> leftClick(table, 1, TableColumns.secStructColumn, MouseEvent.MOUSE_CLICKED));
        // The dialog is found by its Help button, so its title is checked to make sure it is the
        // probe structure dialog.
        JDialog structure = dialog("Help");
        assertEquals(PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), structure.getTitle());
        SwingUtilities.invokeAndWait(structure::dispose);
    }

    /** A tagged ASPE oligo's structure cell folds the tag's bases with the oligo's and names the tag; Copy All Bases copies them. */
    @Test @Timeout(180)
    void taggedAspeOligoStructureFoldsItsTag() throws Exception
    {
        // One ASPE set, "as1", is stored and selected before tags are added.
        openAspeSet(1);
        SwingUtilities.invokeLater(() -> itsFrame.getFlexTagManager().addTags());
        // Yes answers the question about a sequence without primers to tag. In the choice dialog
        // OK is pressed without first clicking "Add xTAGs manually", unlike manualTagTable. The
        // tag dialog, recognised by its reset-all radio label, is then confirmed with OK.
        click(dialog("Yes"), "Yes");
        click(dialog("Add xTAGs manually"), "OK");
        click(dialog(MenuBundle.getValue("RESET_ALL_TAG_RADIO_BTN_LABEL")), "OK");
        waitForDialogs();
        JTable table = itsFrame.getPPMuxOligoPanel().getTable();
        // The cell click is posted with invokeLater because it opens a modal structure dialog.
        // Only a MOUSE_CLICKED event is sent here, with no press or release.
        SwingUtilities.invokeLater(() -> {
            Rectangle cell = table.getCellRect(1, TableColumns.secStructColumn, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
        });
        // The cast fails with ClassCastException if some other dialog with a Help button is
        // showing first.
        com.braderen.pp.tags.gui.ViewSecStructWithTagDlg structure = (com.braderen.pp.tags.gui.ViewSecStructWithTagDlg) dialog("Help");
        assertEquals(PPMenuBundle.getValue("ASPE_SEC_STRUCT_DLG_TITLE"), structure.getTitle());
        assertEquals("Tag-003", structure.getTagNameTxtField().getText());
        // The expected strand is the tag's bases followed directly by row 1's oligo bases from
        // column 2.
        String tagged = com.braderen.pp.tags.data.FlexTagDB.getTagSequence("Tag-003") + table.getValueAt(1, 2);
        // Some text component of the dialog must show that strand between the "5' " and " 3'" end
        // marks. On failure the strand is reported.
        assertTrue(all(structure).stream().anyMatch(c -> c instanceof javax.swing.text.JTextComponent t && t.getText().contains("5' " + tagged + " 3'")), tagged);
        SwingUtilities.invokeAndWait(structure::dispose);
        // the popup's Copy All Bases of that oligo copies the same tag and oligo bases
        Rectangle cell = table.getCellRect(1, 2, true);
        SwingUtilities.invokeAndWait(() -> {
            // Row 1 is selected before the right press is dispatched, within the same event-thread
            // task.
            table.setRowSelectionInterval(1, 1);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JPopupMenu popup = shownPopup();
        SwingUtilities.invokeAndWait(() -> { for (Component c : popup.getComponents()) if (c instanceof JMenuItem m && PPMenuBundle.getValue("COPY_ALL_BASES").equals(m.getText())) m.doClick(); popup.setVisible(false); });
        // The clipboard must hold exactly the tag and oligo bases, with no label or end marks.
        assertEquals(tagged, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    /** Capture Probe tab: an untagged probe is drawn and copied as its bases, by the popup of the shown table, whose items come once, also after a left click. */
    @Test @Timeout(180)
    void captureProbeRowIsDrawnAndCopiedAsItsBases() throws Exception
    {
        // This test builds its own one-sequence project instead of calling project(), so the
        // sequence has no mutations.
        TestProject.create(itsDir.resolve("prj"));
        String seq = TestProject.template(600, 31);
        int seqNo = TestProject.add("AB000001", seq).getSeqNo();
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(1);
        // The search runs directly, without the GUI and before open, so the frame finds a finished
        // probe when it loads.
        new CaptureProbeSearch(List.of(new SeqInfo(seqNo, "AB000001", 0, seq.length(), 0, "AB000001", null, 0, 0, "", "Not selected", -1, "")),
                new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(1, 20), params, false, -1, 0).runSearch();
        open();
        SwingUtilities.invokeAndWait(() -> {
            itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0);
            itsFrame.getTabbedPane().setSelectedIndex(itsFrame.getTabbedPane().indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB")));
        });
        JTable table = itsFrame.itsCaptureProbePanel.getTable();
        // The bases are read from the model and not the view, so they are the raw string and not
        // the rendered HTML.
        String bases = (String) table.getModel().getValueAt(0, 2);
        String[] drawn = new String[1];
        // prepareRenderer returns the component that would paint cell (0, 2). A one-element array
        // carries its text out of the lambda run on the event thread.
        SwingUtilities.invokeAndWait(() -> drawn[0] = ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2)).getText());
        // The HTML must hold an empty italic pair, where a tag would go, and the probe bases as
        // one run between tags.
        assertTrue(drawn[0].contains("<I></I>") && drawn[0].contains(">" + bases + "<"), drawn[0]);
        Rectangle cell = table.getCellRect(0, 2, true);
        SwingUtilities.invokeAndWait(() -> leftClick(table, 0, 2, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)); // the popup shows after a left click too
        SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3)));
        JPopupMenu popup = shownPopup();
        // The shown popup must be the very instance the panel exposes, not some other menu.
        assertTrue(popup != null && popup == itsFrame.itsCaptureProbePanel.getPopupenu());
        // Exactly two items, copy and delete-tag, in that order. A second set of items added by
        // the earlier left click would make this list longer and fail.
        assertEquals(List.of(PPMenuBundle.getValue("POPUP_MENU_COPY_PROBE_SEQ"), PPMenuBundle.getValue("DELETE_TAG_INFO")), Arrays.stream(popup.getComponents()).map(c -> ((JMenuItem) c).getText()).toList());
        SwingUtilities.invokeAndWait(() -> { ((JMenuItem) popup.getComponent(0)).doClick(); popup.setVisible(false); });
        // The copied text is the bases prefixed with "Probe Bases:".
        assertEquals("Probe Bases:" + bases, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    /** Tool > Mutation > Delete: greyed on a sequence without mutations, offered on one with. */
    @Test @Timeout(180)
    void deleteMutationIsOfferedOnlyOnASequenceWithMutations() throws Exception
    {
        // project() gives three sequences with mutations, and the added template becomes a fourth
        // without any mutation notation.
        project();
        TestProject.add("AB000009", TestProject.template(400, 5));
        new SequenceDbAccess().updateSeqColumn(1, "RSMUTATIONSTATUS", "Selected");
        open();
        // Row 0, a sequence with mutations, must enable the action; row 3, the added template,
        // must leave it disabled. The message names the row that fails.
        for (int row : new int[] {0, 3}) {
            SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(row, row));
            assertEquals(row == 0, itsFrame.itsDeleteMutationAction.isEnabled(), "row " + row);
        }
    }

    /** A multiplexed capture probe set "cp1" of the project's sequences, selected on the designer's Multiplexed tab. */
    private void openCaptureProbeSet() throws Exception
    {
        // The three project sequences, each with a deletion and a SNP, are searched as one
        // multiplexed capture probe set named "cp1".
        List<SeqInfo> seqs = project();
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(1);
        params.getCaptureProbeParameters().setMultiplex(true);
        params.getCaptureProbeParameters().setMultiplexSetName("cp1");
        new CaptureProbeSearch(seqs, new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 0).execute();
        openSet();
    }

    /** Multiplexed ASPE sets "as1" (selected on the designer's Multiplexed tab), "as2"... of the same three sequences with a SNP at 301. */
    private void openAspeSet(int sets) throws Exception
    {
        // Same seeded sequences as project(), but each carries only the SNP. Its mutations are
        // stored through the mutation DAO rather than on the sequence record.
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> seqs = new ArrayList<>();
        for (int k = 0; k < 3; k++) {
            Random r = new Random(11 + k);
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 600; i++) b.append("ACGTACGTAT".charAt(r.nextInt(10)));
            String t = b.toString();
            // a SNP at 301, as the mutation listing stores it for the ASPE search
            MutationParser parser = new MutationParser();
            String seq = parser.parse(t.substring(0, 300) + "[" + t.charAt(300) + "/" + (t.charAt(300) == 'A' ? 'G' : 'A') + "]" + t.substring(301));
            SeqInfo row = TestProject.add("AB00000" + (k + 1), seq);
            AppData.getMutationDao().saveMutations(row.getSeqNo(), parser.getMutations());
            seqs.add(new SeqInfo(row.getSeqNo(), row.getAccNo(), 0, seq.length(), k, "", null, 0, 0, "", seq, 1, "Selected"));
        }
        // One ASPE search per set, named "as1" to "asN", all over the same three sequences.
        // openSet then selects the first row of the multiplex table.
        for (int k = 1; k <= sets; k++) {
            ASPESearchParameters aspe = new ASPESearchParameters();
            aspe.setMultiplexing(true);
            aspe.setPPlexSetName("as" + k);
            new AspeSearchRunner(seqs, new DataSource2("aspe"), new ReactionConditions(108), new DefaultTableModel(3, 20), aspe, -1, 0, false, 0).runStandardSearch();
        }
        openSet();
    }

    /**
     * Starts the frame, then in one event-thread task switches to the Multiplexed tab and selects
     * that table's first row, which picks the set the tests work on.
     */
    private void openSet() throws Exception
    {
        open();
        SwingUtilities.invokeAndWait(() -> {
            itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")));
            itsFrame.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(0, 0);
        });
    }

    /** Add Tag on the open ASPE set, by hand: the tag table of the dialog. */
    private JTable manualTagTable() throws Exception
    {
        // invokeLater is used because Add Tag opens a chain of modal dialogs, each answered below
        // from this thread.
        SwingUtilities.invokeLater(() -> itsFrame.getFlexTagManager().addTags());
        // a sequence of the set (2 of 3) has no ASPE primers to tag: go on
        click(dialog("Yes"), "Yes");
        JDialog choice = dialog("Add xTAGs manually");
        // The manual choice is clicked in the choice dialog before its OK, so the following dialog
        // is the manual tag editor.
        click(choice, "Add xTAGs manually");
        click(choice, "OK");
        // The first JTable found in the dialog with the reset-all radio is taken as the tag table.
        // An empty search makes get throw NoSuchElementException.
        return (JTable) all(dialog(MenuBundle.getValue("RESET_ALL_TAG_RADIO_BTN_LABEL"))).stream().filter(c -> c instanceof JTable).findFirst().get();
    }

    /** Add Tag, manual: the tag chosen in a row's cell goes on that row, and opening another row's cell chooses nothing. */
    @Test @Timeout(180)
    void eachManualTagChoiceChangesItsOwnRow() throws Exception
    {
        openAspeSet(1);
        JTable table = manualTagTable();
        // The column is looked up by its header label, so the view index stays right if the
        // columns are reordered.
        int bead = table.getColumnModel().getColumnIndex(MenuBundle.getValue("BEAD_COL_NAME_LABEL"));
        // a click on a cell starts its editor before the row is selected, then a tag is picked (none on the third click)
        for (int[] pick : new int[][] {{0, 3}, {2, 5}, {0, -1}})
            SwingUtilities.invokeAndWait(() -> {
                // Each pick runs in its own invokeAndWait. Pick {0, 3} gives row 0 choice 3, {2,
                // 5} gives row 2 choice 5, and {0, -1} reopens row 0's editor without choosing.
                // stopCellEditing is called only while an editor is still active.
                table.editCellAt(pick[0], bead);
                table.changeSelection(pick[0], bead, false, false);
                if (pick[1] >= 0) ((javax.swing.JComboBox) table.getEditorComponent()).setSelectedIndex(pick[1]);
                if (table.getCellEditor() != null) table.getCellEditor().stopCellEditing();
            });
        // the two rows keep the sequences of their own (different) tags
        Object first = table.getValueAt(0, TableColumns.tagSequenceCol), third = table.getValueAt(2, TableColumns.tagSequenceCol);
        // Both tag sequence cells must be non-empty and differ. Row 0 keeps its tag after the
        // third, choice-free edit.
        assertTrue(first.toString().length() > 0 && third.toString().length() > 0 && !first.equals(third), first + " " + third);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(table).dispose());
    }

    /** Add Tag, manual: a tag already on another row asks whether to add it again; No leaves the row untagged. */
    @Test @Timeout(180)
    void manualTagChosenTwiceAsksFirst() throws Exception
    {
        openAspeSet(1);
        JTable table = manualTagTable();
        int bead = table.getColumnModel().getColumnIndex(MenuBundle.getValue("BEAD_COL_NAME_LABEL"));
        // Rows 0 and 2 both pick choice 3 in separate invokeLater tasks, so the second pick
        // repeats a tag already in use. Its question is modal, which is why these edits are not
        // run with invokeAndWait.
        for (int row : new int[] {0, 2})
            SwingUtilities.invokeLater(() -> {
                table.editCellAt(row, bead);
                table.changeSelection(row, bead, false, false);
                ((javax.swing.JComboBox) table.getEditorComponent()).setSelectedIndex(3);
            });
        JDialog ask = dialog("No");
        JOptionPane pane = (JOptionPane) all(ask).stream().filter(c -> c instanceof JOptionPane).findFirst().get();
        // The option pane's message is an array here, and its first element must contain the
        // bundle question.
        assertTrue(((Object[]) pane.getMessage())[0].toString().contains(com.braderen.oligoproject.MSGBundle.getValue("DO_YOU_STILL_ADD_IT")));
        click(ask, "No");
        // After No, row 2's tag sequence cell must be the empty string.
        assertEquals("", table.getValueAt(2, TableColumns.tagSequenceCol));
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(table).dispose());
    }

    /** Add Tag, automatic: a tag that heads several rows' lists goes to the row with the lowest score. */
    @Test @Timeout(180)
    void sharedBestTagGoesToTheLowestScore() throws Exception
    {
        openAspeSet(1);
        // The manual tag dialog is opened only to get an AddFlexTagDlg instance on which the
        // private method can be called.
        Window dlg = SwingUtilities.getWindowAncestor(manualTagTable());
        LinkedHashMap<String, List<List<Object>>> rows = new LinkedHashMap<>();
        double[] scores = {1.0, 0.5, 0.8};
        // Each of rows r0, r1 and r2 lists Tag-001 as its only tag, with scores 1.0, 0.5 and 0.8.
        // The tag lists are mutable ArrayLists inside fixed outer lists.
        for (int k = 0; k < 3; k++) rows.put("r" + k, List.of(new ArrayList<>(List.of("Tag-001")), new ArrayList<>(List.of(scores[k]))));
        java.lang.reflect.Method best = AddFlexTagDlg.class.getDeclaredMethod("bestSeqListWithTag", LinkedHashMap.class);
        best.setAccessible(true);
        best.invoke(dlg, rows);
        java.lang.reflect.Field picked = AddFlexTagDlg.class.getDeclaredField("itsBestTagNameDgList");
        picked.setAccessible(true);
        // The first pick must be r1 with Tag-001 and its score as the string "0.5", r1 having the
        // lowest of the three scores.
        assertEquals(List.of("r1", "Tag-001", "0.5"), ((List) picked.get(dlg)).get(0));
        SwingUtilities.invokeAndWait(dlg::dispose);
    }

    /** View > Overlapping Details: Select with the second set unticked asks before deleting it; Yes deletes it, the first stays. */
    @Test @Timeout(180)
    void overlappingSetUntickedIsDeletedOnYes() throws Exception
    {
        // Two ASPE sets over the same sequences, "as1" and "as2", are stored before the
        // Overlapping Details dialog is opened.
        openAspeSet(2);
        SwingUtilities.invokeLater(() -> item(itsFrame.getJMenuBar(), "Overlapping Details...").doClick());
        JDialog sets = dialog("Select");
        JTable table = (JTable) all(sets).stream().filter(c -> c instanceof JTable).findFirst().get();
        // Editing cell (1, 1) and clicking its check box editor toggles the second set's tick.
        SwingUtilities.invokeAndWait(() -> { table.editCellAt(1, 1); ((JCheckBox) table.getEditorComponent()).doClick(); });
        // Select is clicked with invokeLater because it brings up a modal question.
        SwingUtilities.invokeLater(() -> ((AbstractButton) all(sets).stream().filter(c -> c instanceof AbstractButton b && "Select".equals(b.getText())).findFirst().get()).doClick());
        JDialog ask = dialog("No");
        assertEquals(com.braderen.oligoproject.MSGBundle.getValue("OVERLAPPING_SET_DELETE_MSG"), ((JOptionPane) all(ask).stream().filter(c -> c instanceof JOptionPane).findFirst().get()).getMessage());
        click(ask, "Yes");
        waitForDialogs();
        ResultSet rs = Database.getConnection().executeQuery("SELECT SETNO FROM PPLEXSETINFO WHERE MSETNO = 1 AND SETNO <= 2");
        // Among set numbers up to 2 in master set 1, only set 1 may remain once Yes has been
        // answered.
        assertTrue(rs.next() && rs.getInt(1) == 1 && !rs.next());
    }

    /** Multiplex check of the open capture probe set (master set 1, set 37): the dimers between the set's three probes are listed. */
    @Test @Timeout(180)
    void multiplexCheckListsTheDimersOfTheSetsProbes() throws Exception
    {
        openCaptureProbeSet();
        JTable oligos = itsFrame.getPPMuxOligoPanel().getTable();
        List<Object> probes = new ArrayList<>();
        // Only rows whose first column mentions "Probe" are kept, and their bases are read from
        // column 2.
        for (int row = 0; row < oligos.getRowCount(); row++)
            if (oligos.getValueAt(row, 0).toString().contains("Probe")) probes.add(oligos.getValueAt(row, 2));
        // searchMultiplex is posted with invokeLater. The result dialog is then polled for up to
        // 100 times at 100 ms, about ten seconds. shown stays null on timeout, and
        // getMultiplexTable then throws.
        SwingUtilities.invokeLater(() -> itsFrame.itsMultiplexManager.searchMultiplex());
        com.braderen.pp.multiplexing.gui.MultiplexResultDlg shown = null;
        for (int i = 0; i < 100 && shown == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof com.braderen.pp.multiplexing.gui.MultiplexResultDlg d && d.isShowing()) shown = d;
        JTable rows = shown.getMultiplexTable();
        // Three probes make three distinct pairs, so three rows are expected.
        assertEquals(3, rows.getRowCount()); // each probe against each other
        for (int row = 0; row < rows.getRowCount(); row++) // the upper oligo of each row: "5' bases 3'"
            assertTrue(probes.contains(((javax.swing.JLabel) ((javax.swing.JPanel) rows.getValueAt(row, 2)).getComponent(0)).getText().trim().replaceAll("5' | 3'", "")), probes.toString());
        SwingUtilities.invokeAndWait(shown::dispose);
    }

    /**
     * Polls every showing JDialog up to 200 times at 100 ms, about twenty seconds, and returns the
     * first one containing a button whose text equals the argument. Check boxes and radio buttons
     * count, since they are AbstractButtons too. Throws AssertionError on timeout.
     */
    static JDialog dialog(String button) throws Exception
    {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing())
                    for (Component c : all(d))
                        if (c instanceof AbstractButton b && button.equals(b.getText())) return d;
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with " + button);
    }

    /**
     * Clicks the first showing button with exactly that text anywhere in the container's tree, on
     * the event thread through invokeAndWait. Unlike dialog it does not wait: with no match it
     * throws at once.
     */
    static void click(Container c, String text) throws Exception
    {
        for (Component k : all(c))
            if (k instanceof AbstractButton b && text.equals(b.getText()) && b.isShowing()) {
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        throw new AssertionError("no button " + text);
    }

    /** Waits until the search and its progress dialog are over. */
    static void waitForDialogs() throws Exception
    {
        // Sleeps 300 ms per round and counts rounds in a row with no JDialog showing; any showing
        // dialog resets the count to zero. It returns after ten quiet rounds, about three seconds,
        // and has no upper bound other than the test's @Timeout.
        for (int idle = 0; idle < 10; ) {
            Thread.sleep(300);
            boolean showing = false;
            for (Window w : Window.getWindows()) showing |= w instanceof JDialog d && d.isShowing();
            idle = showing ? 0 : idle + 1;
        }
    }

    /**
     * Depth-first search of the menu tree that returns the first JMenuItem with exactly that text,
     * recursing into every sub-element. Because JMenu is itself a JMenuItem, a menu title with
     * that text is returned as well. Returns null when nothing matches.
     */
    static javax.swing.JMenuItem item(javax.swing.MenuElement menu, String text)
    {
        for (javax.swing.MenuElement e : menu.getSubElements()) {
            javax.swing.JMenuItem found = e instanceof javax.swing.JMenuItem m && text.equals(m.getText()) ? m : item(e, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The mouse events of a left click at the cell's corner, sent to the table (with all its listeners). */
    static void leftClick(JTable table, int row, int column, int... ids)
    {
        // The events go two pixels inside the cell's corner. Only MOUSE_PRESSED carries the
        // button-1 mask, and none is a popup trigger. Callers run this on the event thread.
        Rectangle cell = table.getCellRect(row, column, true);
        for (int id : ids)
            table.dispatchEvent(new MouseEvent(table, id, 0, id == MouseEvent.MOUSE_PRESSED ? MouseEvent.BUTTON1_DOWN_MASK : 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
    }

    static JPopupMenu shownPopup()
    {
        // Window.getWindows covers both a popup held in a window's layered pane and one shown in a
        // window of its own. Returns null when no popup is showing.
        for (Window w : Window.getWindows())
            for (Component c : all(w))
                if (c instanceof JPopupMenu p && p.isShowing()) return p;
        return null;
    }

    /**
     * Collects every descendant of c depth-first, parent before children, not including c itself.
     */
    static List<Component> all(Container c)
    {
        List<Component> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            found.add(k);
            if (k instanceof Container ct) found.addAll(all(ct));
        }
        return found;
    }
}
