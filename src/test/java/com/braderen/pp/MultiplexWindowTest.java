/*
 * Drives the multiplex mode of the designer window through its menus, dialogs and tables, and
 * holds the static helpers that MultiplexRelaunchTest also uses. Most tests create a project in
 * the JUnit temporary folder, seed sequences from template, often with mutations in bracket
 * notation read by MutationParser, and run searches directly through the search classes. They then
 * open the window with open, which also switches it to multiplex mode, act on it from the test
 * thread through invokeLater or invokeAndWait, and wait with showing and idle-polling loops.
 * Checks go through count and strings against the project database, through table models and
 * through exported files. Each finally block closes the project, disposes the frame and restores
 * user.dir; the BLAST tests also stop the local server from blastServer and restore the BLAST
 * address and the connection-check setting.
 */
package com.braderen.pp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.captureprobe.actions.CaptureProbeSearch;
import com.braderen.pp.captureprobe.gui.AlternateCaptureProbeDlg;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.pp.multiplexing.gui.AlternateMultiplexSetDlg;
import com.braderen.pp.primer.actions.PrimerSearchTask;
import com.braderen.pp.primer.data.PPlexPrimerParameters;
import com.braderen.pp.mutation.gui.PPlexMutationDlg;
import com.braderen.pp.mutation.parser.MutationParser;
import com.braderen.xml.ALMenuBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The multiplex mode in the main window: Alternate Results of primers and capture probes, set delete and All Multiplexed Sets on the Multiplexed tab, every mutation on the Mutation Information tab. */
class MultiplexWindowTest
{
    /**
     * A new folder for each test; it holds the project under prj, the export files,
     * data/BlastURL.txt and OutFiles.
     */
    @TempDir
    Path itsDir;

    @Test @Timeout(180)
    void multiplexedTabDeletesSetsAndMutationTabListsEveryMutation() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> seqs = new ArrayList<>();
        for (int k = 0; k < 2; k++) {
            // Seeds 11 and 12 give the two sequences fixed, different bases.
            String t = template(11 + k);
            // a SNP at 301 and a deletion at 151
            MutationParser parser = new MutationParser();
            // A deletion of the base at index 150, written [base/-], and a SNP at index 300 with G
            // for an A and A otherwise, both in one string for the parser.
            String seq = parser.parse(t.substring(0, 150) + "[" + t.charAt(150) + "/-]" + t.substring(151, 300) + "[" + t.charAt(300) + "/" + (t.charAt(300) == 'A' ? 'G' : 'A') + "]" + t.substring(301));
            SeqInfo row = TestProject.add("AB00000" + (k + 1), seq);
            AppData.getMutationDao().saveMutations(row.getSeqNo(), parser.getMutations());
            // Feature 2 here is the SNP: the deletion comes first in feature order, as the ordered
            // status queries of the deletion tests show.
            seqs.add(new SeqInfo(row.getSeqNo(), row.getAccNo(), 0, seq.length(), k, "", null, 0, 0, "", seq, 2, "Selected"));
        }
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(0);
        params.getCaptureProbeParameters().setMultiplex(true);
        params.getCaptureProbeParameters().setMultiplexSetName("cp1");
        // A mutation specific capture probe search, multiplexed into cp1.
        new CaptureProbeSearch(seqs, new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(2, 20), params, false, -1, 0).execute();
        PPlexPrimerParameters primers = new PPlexPrimerParameters();
        primers.setSequenceType(1);
        // This first primer search is not multiplexed, so each sequence also gets pairs of its own
        // outside any set.
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), primers, false, -1, 0).searchPrimers();
        // The same parameters, now multiplexed, make set p1, so the Multiplexed tab holds two
        // sets.
        primers.setMultiplex(true);
        primers.setMultiplexSetName("p1");
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), primers, false, -1, 0).searchPrimers();
        // Checked pairs of the first sequence that belong to a master set; the count is kept to
        // show that choosing an alternate leaves them checked.
        String setChecks = "SELECT COUNT(*) FROM PPLEXPRIMERPROPERTIES WHERE MSETNO > 0 AND CHECKED = 1 AND SEQNO = " + seqs.get(0).getSeqNo();
        int inSets = count(setChecks);

        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);

            // the Mutation Information tab of the first sequence lists its deletion below its SNP
            SwingUtilities.invokeAndWait(() -> {
                // Row 1 is selected before the tab switch and row 0 after it, so the first
                // sequence becomes selected while the Mutation Information tab is the one shown.
                w.getSearchStatusTable().setRowSelectionInterval(1, 1);
                JTabbedPane results = tabOf(w.getContentPane(), ALMenuBundle.getValue("MUT_TAB"));
                results.setSelectedIndex(results.indexOfTab(ALMenuBundle.getValue("MUT_TAB")));
                w.getSearchStatusTable().setRowSelectionInterval(0, 0);
            });
            List<Component> tables = new ArrayList<>();
            collect(w.getPPlexMutationPanel(), JTable.class, tables);
            // The panel's two tables in component order, one row each.
            assertEquals(1, ((JTable) tables.get(0)).getRowCount());
            assertEquals(1, ((JTable) tables.get(1)).getRowCount());

            // Alternate Results lists the pairs of the sequence's own search, each once; the one chosen there becomes the sequence's pair
            SwingUtilities.invokeLater(() -> w.alternativeResultAction(null));
            AlternateOligoDlg alternates = showing(AlternateOligoDlg.class);
            javax.swing.table.TableModel listed = alternates.getTable().getModel();
            // The dialog lists exactly the sequence's pairs whose master set and set numbers are
            // both -1.
            assertEquals(count("SELECT COUNT(*) FROM PPLEXPRIMERPROPERTIES WHERE MSETNO = -1 AND SETNO = -1 AND SEQNO = " + seqs.get(0).getSeqNo()), listed.getRowCount());
            // Column 10 holds the pair number; as many distinct numbers as rows means no pair is
            // listed twice.
            assertEquals(listed.getRowCount(), java.util.stream.IntStream.range(0, listed.getRowCount()).map(r -> (Integer) listed.getValueAt(r, 10)).distinct().count());
            // Row 1 is picked. Its pair number and its bases (sense from getFirst, antisense from
            // getSecond) are kept to compare with the stored best pair.
            int pairNo = (Integer) listed.getValueAt(1, 10);
            TableCell bases = (TableCell) listed.getValueAt(1, 2);
            // Selection and OK run in one event-thread task, so OK acts on row 1.
            SwingUtilities.invokeAndWait(() -> { alternates.getTable().setRowSelectionInterval(1, 1); button(alternates, MenuBundle.getValue("DIALOG_BUTTON_OK")).doClick(); });
            // Flushes the events queued by OK before the database is read.
            SwingUtilities.invokeAndWait(() -> { });
            PrimerPair checked = AppData.getPrimerData().getBestPrimerPair(seqs.get(0).getSeqNo());
            assertEquals(pairNo, checked.getPrimerPairNo());
            assertEquals(bases.getFirst() + "/" + bases.getSecond(), checked.getSensePrimer().getSequence() + "/" + checked.getAntiSensePrimer().getSequence());
            // the sequence's pairs in the multiplexed sets keep their checks
            assertEquals(inSets, count(setChecks));
            // on the Capture Probe tab it lists the sequence's capture probes
            SwingUtilities.invokeAndWait(() -> tabOf(w.getContentPane(), MenuBundle.getValue("CAPTURE_PROBE_TAB")).setSelectedIndex(tabOf(w.getContentPane(), MenuBundle.getValue("CAPTURE_PROBE_TAB")).indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"))));
            SwingUtilities.invokeLater(() -> w.alternativeResultAction(null));
            AlternateCaptureProbeDlg probes = showing(AlternateCaptureProbeDlg.class);
            // Only the opening is checked; Cancel closes the dialog.
            SwingUtilities.invokeAndWait(() -> button(probes, MenuBundle.getValue("DIALOG_BUTTON_CANCEL")).doClick());

            // on the Multiplexed tab the delete button deletes the selected set
            SwingUtilities.invokeAndWait(() -> w.getSeqInfoTabPane().setSelectedIndex(w.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))));
            List<Component> buttons = new ArrayList<>();
            // Collected once here and reused below to find the All Multiplexed Sets button.
            collect(w.getContentPane(), JButton.class, buttons);
            // The delete button is known by its action command and by its action's name, which
            // must equal the Set Delete text.
            assertTrue(buttons.stream().anyMatch(c -> "Delete".equals(((JButton) c).getActionCommand())
                && PPMenuBundle.getValue("SET_DELETE").equals(((JButton) c).getAction().getValue(javax.swing.Action.NAME))));
            assertNotNull(item(w.getJMenuBar(), PPMenuBundle.getValue("SET_DELETE")));
            // with both sets selected, Edit > Set Delete asks a plain question under a plain title; No keeps them
            SwingUtilities.invokeAndWait(() -> w.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(0, 1));
            // invokeLater, because the confirmation is modal.
            SwingUtilities.invokeLater(item(w.getJMenuBar(), PPMenuBundle.getValue("SET_DELETE"))::doClick);
            // The first showing JDialog is taken as the confirmation.
            JDialog confirm = showing(JDialog.class);
            List<Component> panes = new ArrayList<>();
            collect(confirm.getContentPane(), javax.swing.JOptionPane.class, panes);
            assertEquals(List.of("Confirm Sets Delete", "Do you want to delete the selected sets?"), List.of(confirm.getTitle(), ((javax.swing.JOptionPane) panes.get(0)).getMessage()));
            SwingUtilities.invokeAndWait(() -> button(confirm, "No").doClick());
            // No leaves both sets in the table.
            assertEquals(2, w.getMultiplexSearchStatusPanel().getTable().getRowCount());

            // All Multiplexed Sets... lists the search's sets, and Replace shows the chosen one instead
            SwingUtilities.invokeAndWait(() -> w.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(0, 0));
            // Found by its label; get() throws if no collected button carries it.
            JButton allSets = (JButton) buttons.stream().filter(c -> PPMenuBundle.getValue("ALT_MUX_SET_BTN_LBL").equals(((JButton) c).getText())).findFirst().get();
            SwingUtilities.invokeLater(allSets::doClick);
            JDialog dlg = showing(AlternateMultiplexSetDlg.class);
            List<Component> setTables = new ArrayList<>();
            collect(dlg.getContentPane(), JTable.class, setTables);
            JTable sets = (JTable) setTables.get(0);
            // At least two sets are listed, so row 1 exists.
            assertTrue(sets.getRowCount() > 1);
            // Column 4 of row 1 is what the checks compare with getCurrentSetNo(1), before and
            // after Replace.
            int chosen = (Integer) sets.getModel().getValueAt(1, 4);
            // The chosen set must differ from the current one, or the last check would pass
            // without Replace doing anything.
            assertTrue(chosen != AppData.getSetHandler().getCurrentSetNo(1));
            JButton replace = button(dlg, MenuBundle.getValue("REPLACE_BTN"));
            SwingUtilities.invokeAndWait(() -> { sets.setRowSelectionInterval(1, 1); replace.doClick(); });
            // Up to 5 seconds for the dialog to close, then a flush of the event queue.
            for (int i = 0; i < 50 && dlg.isShowing(); i++) Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(chosen, AppData.getSetHandler().getCurrentSetNo(1));
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** A new project of two sequences, each with its SNP at 301 (the other of A/G), the mutation selected in the sequence table where asked. */
    List<SeqInfo> mutatedSeqs(boolean selected) throws Exception
    {
        // Recreates the project in the test's folder, so it is called before the window opens.
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> seqs = new ArrayList<>();
        for (int k = 0; k < 2; k++) {
            String t = template(11 + k);
            MutationParser parser = new MutationParser();
            // The same SNP notation as the other builders: index 300, with G for an A and A
            // otherwise.
            String seq = parser.parse(t.substring(0, 300) + "[" + t.charAt(300) + "/" + (t.charAt(300) == 'A' ? 'G' : 'A') + "]" + t.substring(301));
            SeqInfo row = TestProject.add("AB00000" + (k + 1), seq);
            AppData.getMutationDao().saveMutations(row.getSeqNo(), parser.getMutations());
            // Only the sequence row's column is set; the feature status is left as saveMutations
            // stores it.
            if (selected) new com.braderen.dbtools.SequenceDbAccess().updateSeqColumn(row.getSeqNo(), "RSMUTATIONSTATUS", "Selected");
            // Feature 1, the only mutation of each sequence.
            seqs.add(new SeqInfo(row.getSeqNo(), row.getAccNo(), 0, seq.length(), k, "", null, 0, 0, "", seq, 1, "Selected"));
        }
        return seqs;
    }

    /** A new project with one sequence holding a deletion at 151 and a SNP at 301, its mutations stored; answers its number. */
    int deletionAndSnpProject() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        String t = template(11);
        MutationParser parser = new MutationParser();
        // Deletion first, SNP second, so the deletion is feature 1 and the SNP feature 2, as the
        // ordered status queries read them.
        String seq = parser.parse(t.substring(0, 150) + "[" + t.charAt(150) + "/-]" + t.substring(151, 300) + "[" + t.charAt(300) + "/" + (t.charAt(300) == 'A' ? 'G' : 'A') + "]" + t.substring(301));
        int seqNo = TestProject.add("AB000001", seq).getSeqNo();
        AppData.getMutationDao().saveMutations(seqNo, parser.getMutations());
        return seqNo;
    }

    /** Shows the Mutation Information tab of the first sequence. */
    static void showMutations(ALTopFrame w) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane results = tabOf(w.getContentPane(), ALMenuBundle.getValue("MUT_TAB"));
            results.setSelectedIndex(results.indexOfTab(ALMenuBundle.getValue("MUT_TAB")));
            // Unlike the first test, row 0 is selected without another row selected before it.
            w.getSearchStatusTable().setRowSelectionInterval(0, 0);
        });
    }

    /** The Mutation Information tab's Select All / Clear All of the mutants (a deletion at 151 beside the SNP at 301) select / clear each mutant in the project, the SNP left as it is; the searches then take the deletion alone; a click on the deletion's box selects it. */
    @Test @Timeout(180)
    void mutantSelectAllSelectsTheDeletion() throws Exception
    {
        int seqNo = deletionAndSnpProject();
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            showMutations(w);
            // The mutant panel is the lower half of the split pane that is the mutation panel's
            // first component. It is passed to clickBox, which takes a PPlexSnpPanel, so
            // PPlexMutantPanel is one.
            com.braderen.pp.general.gui.PPlexMutantPanel mutants = (com.braderen.pp.general.gui.PPlexMutantPanel) ((javax.swing.JSplitPane) w.getPPlexMutationPanel().getComponent(0)).getBottomComponent();
            // One string per feature in feature order, such as DIP:TRUE for a selected deletion.
            String status = "SELECT FEATURETYPE || ':' || STATUS FROM RSMUTATION WHERE SEQNO = " + seqNo + " ORDER BY FEATURENO";
            SwingUtilities.invokeAndWait(mutants.getSelectBtn()::doClick);
            // Select All on the mutant panel selects the deletion and leaves the SNP unselected,
            // in the project and in the box.
            assertEquals(List.of("DIP:TRUE", "Snp:FALSE"), strings(status));
            assertEquals(Boolean.TRUE, mutants.getTable().getModel().getValueAt(0, mutants.CHKBOX_COLUMN));
            // the mutation specific searches take the selected deletion only
            List<Integer> searched = new ArrayList<>();
            // The features the mutation specific searches would take, collected on the event
            // thread.
            SwingUtilities.invokeAndWait(() -> { for (Object e : w.getSelectedSeqInfo_ForSelectedMutantsOnly()) searched.add(((SeqInfo) e).getFeatureNo()); });
            assertEquals(List.of(1), searched);
            SwingUtilities.invokeAndWait(mutants.getUnselectBtn()::doClick);
            // Clear All unselects it, so the click below starts from an unselected deletion.
            assertEquals(List.of("DIP:FALSE", "Snp:FALSE"), strings(status));
            // a click on the deletion's box selects it alone
            clickBox(mutants);
            assertEquals(List.of("DIP:TRUE", "Snp:FALSE"), strings(status));
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** The SNP panel's Select All, then a click on the first SNP's box: the SNP is stored unselected, as its box shows. */
    @Test @Timeout(180)
    void snpBoxClickAfterSelectAllStoresTheBox() throws Exception
    {
        // false: the sequence rows' mutation status is left unset.
        int seqNo = mutatedSeqs(false).get(0).getSeqNo();
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            showMutations(w);
            com.braderen.pp.general.gui.PPlexSnpPanel snps = w.getPPlexSnpPanel();
            // Select All first, then a click on row 0's box, which unticks it.
            SwingUtilities.invokeAndWait(snps.getSelectBtn()::doClick);
            clickBox(snps);
            assertEquals(Boolean.FALSE, snps.getTable().getModel().getValueAt(0, snps.CHKBOX_COLUMN));
            // The stored status follows the box.
            assertEquals(List.of("FALSE"), strings("SELECT STATUS FROM RSMUTATION WHERE SEQNO = " + seqNo));
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** A click on the SNP's box while the deletion beside it is selected: the SNP stays unselected in the project, and its box shows it unticked. */
    @Test @Timeout(180)
    void snpBoxClickBesideASelectedDeletionShowsTheStoredSelection() throws Exception
    {
        int seqNo = deletionAndSnpProject();
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            showMutations(w);
            // First the deletion's box, selecting it, then the SNP's box.
            clickBox(w.getPPlexMutantPanel());
            com.braderen.pp.general.gui.PPlexSnpPanel snps = w.getPPlexSnpPanel();
            clickBox(snps);
            assertEquals(List.of("DIP:TRUE", "Snp:FALSE"), strings("SELECT FEATURETYPE || ':' || STATUS FROM RSMUTATION WHERE SEQNO = " + seqNo + " ORDER BY FEATURENO"));
            assertEquals(Boolean.FALSE, snps.getTable().getModel().getValueAt(0, snps.CHKBOX_COLUMN));
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Capture Probe Search (mutation specific) with the unselected deletion's row chosen on the mutant panel and the SNP selected: the SNP's probes are designed. */
    @Test @Timeout(180)
    void captureProbeSearchOfAnUnselectedRowTakesTheSelectedMutation() throws Exception
    {
        int seqNo = deletionAndSnpProject();
        // the SNP (feature 2) selected, the deletion not; both searched before
        AppData.getMutationDao().setFeatureStatus(seqNo, 2, true);
        new com.braderen.dbtools.SequenceDbAccess().updateSeqColumn(seqNo, "RSMUTATIONSTATUS", "Selected");
        // Both features get the PROBESEARCHSTATUS Not Searched before the window opens.
        for (int feature = 1; feature <= 2; feature++)
            new com.braderen.dbtools.SequenceDbAccess().saveFeatureStatus(seqNo, feature, "PROBESEARCHSTATUS", "Not Searched");
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> {
                w.getSearchStatusTable().setRowSelectionInterval(0, 0);
                w.getTabbedPane().setSelectedIndex(w.getTabbedPane().indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB")));
                // Row 0 of the search table, the Capture Probe tab, and on the mutant panel the
                // row of feature 1, the unselected deletion.
                w.getMutantSeqSearchStatusPanel().selectRowWithSeqNoAndFeatureNo(seqNo, 1);
            });
            // invokeLater, since the search dialog is modal.
            SwingUtilities.invokeLater(item(w.getJMenuBar(), MenuBundle.getValue("CAPTURE_PROBE_SEARCH"))::doClick);
            JDialog dlg = showing(com.braderen.pp.captureprobe.gui.CaptureProbeSearchDlg.class);
            List<Component> boxes = new ArrayList<>();
            collect(dlg.getContentPane(), javax.swing.JCheckBox.class, boxes);
            SwingUtilities.invokeAndWait(() -> {
                // Every box is set: ticked only when its text starts with Mutation or Sense,
                // cleared otherwise.
                for (Component c : boxes) ((AbstractButton) c).setSelected(((AbstractButton) c).getText().startsWith("Mutation") || ((AbstractButton) c).getText().startsWith("Sense"));
                button(dlg, "OK").doClick();
            });
            // until the search and its dialogs are over
            for (int idle = 0; idle < 10; idle = java.util.Arrays.stream(Window.getWindows()).anyMatch(d -> d instanceof JDialog && d.isShowing()) ? 0 : idle + 1) Thread.sleep(300);
            // Only feature 2, the selected SNP, has capture probes.
            assertEquals(List.of("2"), strings("SELECT DISTINCT FEATURENO FROM CAPTUREPROBEPROPERTIES"));
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Tool > Mutation > Delete, all mutations, Yes, on a sequence whose SNP a multiplexed primer set uses: the log names the mutation between the two texts; OK deletes nothing. */
    @Test @Timeout(180)
    void deletingAMutationUsedInASetNamesItAndKeepsIt() throws Exception
    {
        // true: both sequence rows are marked Selected.
        List<SeqInfo> seqs = mutatedSeqs(true);
        PPlexPrimerParameters primers = new PPlexPrimerParameters();
        primers.setSequenceType(0);
        primers.setMultiplex(true);
        primers.setMultiplexSetName("p1");
        // A type 0 multiplexed primer search into p1, over the sequences' feature 1.
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), primers, false, -1, 0).searchPrimers();
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> w.getSearchStatusTable().setRowSelectionInterval(0, 0));
            // The delete action is a private field of the frame, read by reflection; item then
            // finds its menu item by action identity.
            java.lang.reflect.Field del = ALTopFrame.class.getDeclaredField("itsDeleteMutationAction");
            del.setAccessible(true);
            // invokeLater, since the choice dialog is modal.
            SwingUtilities.invokeLater(item(w.getJMenuBar(), (javax.swing.Action) del.get(w))::doClick);
            JDialog confirm = showing(JDialog.class);
            List<Component> choices = new ArrayList<>();
            collect(confirm.getContentPane(), javax.swing.JRadioButton.class, choices);
            // The second radio button is chosen, then Yes, in one event-thread task.
            SwingUtilities.invokeAndWait(() -> { ((AbstractButton) choices.get(1)).doClick(); button(confirm, "Yes").doClick(); });
            // The log viewer opens in place of the deletion.
            JDialog shown = showing(com.braderen.oligoproject.general.gui.ViewLog.class);
            // The shared document whose text is compared with the log.
            javax.swing.text.Document log = com.braderen.oligoproject.app.AppContext.itsMessageDoc;
            // Name of feature 1 of the first sequence, its SNP.
            String name = AppData.getMutationDao().loadMutation(seqs.get(0).getSeqNo(), 1).getMutationName();
            // The expected text: the first message, a line with the sequence identifier, a colon
            // and the mutation name, a blank line, then the second message; the log text is
            // trimmed before comparing.
            assertEquals(com.braderen.oligoproject.MSGBundle.getValue("DELETE_MUTATIONS_WITH_MUX_RESULT_1") + "\n" + seqs.get(0).getSeqIdentifier() + ": " + name + "\n\n"
                + com.braderen.oligoproject.MSGBundle.getValue("DELETE_MUTATIONS_WITH_MUX_RESULT_2"), log.getText(0, log.getLength()).trim());
            SwingUtilities.invokeAndWait(() -> button(shown, "OK").doClick());
            // After OK the SNP is still stored.
            assertEquals(1, AppData.getMutationDao().getFeaturesByTypes(seqs.get(0).getSeqNo(), new String[] {"Snp"}).size());
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Tool > Mutation > Delete, all mutations, on a sequence whose deletion a design uses: No keeps them, and a later delete of the selected SNP alone leaves the deletion. */
    @Test @Timeout(180)
    void noToDeletingAllThenDeletingTheSelectedKeepsTheOthers() throws Exception
    {
        int seqNo = deletionAndSnpProject();
        new com.braderen.dbtools.SequenceDbAccess().updateSeqColumn(seqNo, "RSMUTATIONSTATUS", "Selected");
        // Only the SNP, feature 2, is selected.
        AppData.getMutationDao().setFeatureStatus(seqNo, 1, false);
        AppData.getMutationDao().setFeatureStatus(seqNo, 2, true);
        AppData.getMutationDao().addUsage(seqNo, 1, 2);
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> w.getSearchStatusTable().setRowSelectionInterval(0, 0));
            java.lang.reflect.Field del = ALTopFrame.class.getDeclaredField("itsDeleteMutationAction");
            del.setAccessible(true);
            // Two passes: index 1, whose log is answered No, then index 0, for which no log viewer
            // is waited for.
            for (int choice : new int[] {1, 0}) {
                SwingUtilities.invokeLater(item(w.getJMenuBar(), (javax.swing.Action) del.get(w))::doClick);
                JDialog confirm = showing(JDialog.class);
                List<Component> choices = new ArrayList<>();
                collect(confirm.getContentPane(), javax.swing.JRadioButton.class, choices);
                SwingUtilities.invokeAndWait(() -> { ((AbstractButton) choices.get(choice)).doClick(); button(confirm, "Yes").doClick(); });
                if (choice == 1) {
                    JDialog shown = showing(com.braderen.oligoproject.general.gui.ViewLog.class);
                    // No closes the log without the mutations being deleted.
                    SwingUtilities.invokeAndWait(() -> button(shown, "No").doClick());
                }
            }
            // Flushes the second pass's events before the database is read.
            SwingUtilities.invokeAndWait(() -> { });
            // The deletion is still stored after both passes.
            assertEquals(1, AppData.getMutationDao().getFeaturesByTypes(seqNo, new String[] {"DIP"}).size());
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Capture probe Alternate Results of a sequence whose mutations were added in the window (Tool > Mutation): the probes of the mutation selected; Replace checks the chosen wild probe and its mutant. */
    @Test @Timeout(180)
    void captureProbeAlternatesAreThoseOfTheSelectedMutation() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        String t = template(11);
        // The sequences are added without mutations; the mutations come from the Add Mutation
        // dialog below.
        int seqNo = TestProject.add("AB000001", t).getSeqNo();
        TestProject.add("AB000002", template(12));
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> w.getSearchStatusTable().setRowSelectionInterval(0, 0));
            // Found by its plain text, not by a bundle value.
            SwingUtilities.invokeLater(() -> item(w.getJMenuBar(), "Add Mutation").doClick());
            PPlexMutationDlg dlg = showing(PPlexMutationDlg.class);
            List<Component> fields = new ArrayList<>();
            // The first three text fields, in component order, take the position, the wild base
            // and the mutant base.
            collect(dlg.getContentPane(), JTextField.class, fields);
            // Two mutations: a deletion at position 151 (mutant -) and a SNP at 301 with G for an
            // A and A otherwise.
            for (String[] m : new String[][] {{"151", t.substring(150, 151), "-"}, {"301", t.substring(300, 301), t.charAt(300) == 'A' ? "G" : "A"}})
                SwingUtilities.invokeAndWait(() -> { for (int i = 0; i < 3; i++) ((JTextField) fields.get(i)).setText(m[i]); button(dlg, "Add").doClick(); });
            SwingUtilities.invokeAndWait(() -> button(dlg, MenuBundle.getValue("DIALOG_BUTTON_OK")).doClick());
            CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
            params.getCaptureProbeParameters().setSequenceType(0);
            // A probe search of the one sequence, once as feature 1 and once as feature 2, on the
            // template's 600 bases; not multiplexed.
            new CaptureProbeSearch(List.of(new SeqInfo(seqNo, "AB000001", 0, 600, 0, "", null, 0, 0, "", t, 1, "Selected"), new SeqInfo(seqNo, "AB000001", 0, 600, 0, "", null, 0, 0, "", t, 2, "Selected")),
                new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(2, 20), params, false, -1, 0).execute();
            // the Capture Probe tab of the sequence, its first mutation (the deletion) selected
            SwingUtilities.invokeAndWait(() -> {
                w.getTabbedPane().setSelectedIndex(w.getTabbedPane().indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB")));
                // Row 1, then row 0, so the first sequence is selected after the tab switch.
                w.getSearchStatusTable().setRowSelectionInterval(1, 1);
                w.getSearchStatusTable().setRowSelectionInterval(0, 0);
                w.getMutantSeqSearchStatusPanel().selectRowWithSeqNoAndFeatureNo(seqNo, 1);
            });
            SwingUtilities.invokeLater(() -> w.alternativeResultAction(null));
            AlternateCaptureProbeDlg probes = showing(AlternateCaptureProbeDlg.class);
            javax.swing.table.TableModel rows = probes.getCaptureProbeTbl().getModel();
            // listed counts the rows whose column 17 is 1 or 2; chosen is the last row with 1 in
            // column 17 and 3 in column 19, and stays -1 if there is none, which the selection
            // below needs to exist.
            int listed = 0, chosen = -1;
            for (int r = 0; r < rows.getRowCount(); r++) {
                if ((Integer) rows.getValueAt(r, 17) == 1 || (Integer) rows.getValueAt(r, 17) == 2) listed++;
                if ((Integer) rows.getValueAt(r, 17) == 1 && (Integer) rows.getValueAt(r, 19) == 3) chosen = r;
            }
            // The dialog lists as many such rows as feature 1 has probes with master set -1.
            assertEquals(count("SELECT COUNT(*) FROM CAPTUREPROBEPROPERTIES WHERE MSETNO = -1 AND FEATURENO = 1"), listed);
            // Copied into an effectively final variable for the lambda.
            int row = chosen;
            SwingUtilities.invokeAndWait(() -> { probes.getCaptureProbeTbl().setRowSelectionInterval(row, row); button(probes, MenuBundle.getValue("REPLACE_BTN")).doClick(); });
            SwingUtilities.invokeAndWait(() -> { });
            // the deletion's wild probe 3 and its mutant 4 are checked; the SNP keeps its probes 1 and 2
            assertEquals(27, count("SELECT SUM(FEATURENO * 10 + PROBENO) FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1 AND FEATURENO = 1"));
            assertEquals(43, count("SELECT SUM(FEATURENO * 10 + PROBENO) FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1 AND FEATURENO = 2"));
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** File > Export > Export Multiplex Set of capture probe sets searched with amplification primers (mutation specific: type 3, whole sequence: type 5) writes each probe with its amplification primers. */
    @Test @Timeout(180)
    void captureProbeSetsWithPrimersExportTheirPrimers() throws Exception
    {
        List<SeqInfo> seqs = mutatedSeqs(false);
        // Two sets with amplification primers: cp0 with sequence type 0 and cp1 with type 1, read
        // below as rows 0 and 1 of the Multiplexed tab.
        for (int type = 0; type < 2; type++) {
            CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
            params.setPrimerAmplificationChecked(true);
            params.getCaptureProbeParameters().setSequenceType(type);
            params.getCaptureProbeParameters().setMultiplex(true);
            params.getCaptureProbeParameters().setMultiplexSetName("cp" + type);
            new CaptureProbeSearch(seqs, new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(2, 20), params, false, -1, 0).execute();
        }
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> w.getSeqInfoTabPane().setSelectedIndex(w.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))));
            for (int row = 0; row < 2; row++) {
                // r is a final copy of row for the lambdas; columns 4 and 5 give the master set
                // and set numbers the queries use.
                int r = row, masterSetNo = (Integer) w.getMultiplexSearchStatusPanel().getModel().getValueAt(row, 4), setNo = (Integer) w.getMultiplexSearchStatusPanel().getModel().getValueAt(row, 5);
                // count returns the first column of the first row, here the search type itself: 3
                // + 2 * row, so 3 for row 0 and 5 for row 1.
                assertEquals(3 + 2 * row, count("SELECT SEARCHTYPE FROM PPLEXMASTERSETINFO WHERE MSETNO = " + masterSetNo));
                // A separate output file for each set.
                Path out = itsDir.resolve("set" + row + ".txt");
                SwingUtilities.invokeAndWait(() -> w.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(r, r));
                SwingUtilities.invokeLater(() -> item(w.getJMenuBar(), MenuBundle.getValue("EXPORT_MUX_SET")).doClick());
                com.braderen.pp.general.gui.PPlexExportDlg dlg = showing(com.braderen.pp.general.gui.PPlexExportDlg.class);
                List<Component> fields = new ArrayList<>();
                collect(dlg.getContentPane(), JTextField.class, fields);
                SwingUtilities.invokeAndWait(() -> { ((JTextField) fields.get(0)).setText(out.toString()); button(dlg, "Export").doClick(); });
                // Up to 10 seconds for the file to exist with content.
                for (int i = 0; i < 100 && (!out.toFile().exists() || out.toFile().length() == 0); i++) Thread.sleep(100);
                // each probe of the set shown comes with the amplification primers the set holds for its sequence
                String written = java.nio.file.Files.exists(out) ? java.nio.file.Files.readString(out) : "";
                // Each checked probe of the shown set, joined to the amplification pair its
                // SELECTEDPRIMER names within the same master set, sequence and feature.
                java.sql.ResultSet rs = com.braderen.oligoproject.general.db.Database.getConnection().executeQuery("SELECT P.PROBEBASES, A.SENSESEQBASE, A.ANTISEQBASE FROM CAPTUREPROBEPROPERTIES P JOIN AMPPRIMERPROPERTIES A"
                    + " ON A.MSETNO = P.MSETNO AND A.SEQNO = P.SEQNO AND A.FEATURENO = P.FEATURENO AND A.PRIMERPAIRNO = P.SELECTEDPRIMER WHERE P.CHECKED = 1 AND P.MSETNO = " + masterSetNo + " AND P.SETNO = " + setNo);
                int probes = 0;
                for (; rs.next(); probes++) {
                    // The tabs around the bases match whole fields, so bases that are only part of
                    // a longer field do not count.
                    String probe = rs.getString(1) + "\t", sense = "\t" + rs.getString(2) + "\t", anti = "\t" + rs.getString(3) + "\t";
                    // Probe, sense and antisense must stand on one line of the file.
                    assertTrue(java.util.Arrays.stream(written.split("\n")).anyMatch(l -> l.contains(probe) && l.contains(sense) && l.contains(anti)), written);
                }
                // Four joined probes in the first set, two in the second.
                assertEquals(row == 0 ? 4 : 2, probes);
                // Up to 5 seconds for the dialogs to close before the next set.
                for (int i = 0; i < 50 && java.util.Arrays.stream(Window.getWindows()).anyMatch(x -> x instanceof JDialog d && d.isShowing()); i++) Thread.sleep(100);
            }
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Capture Probe Search of both sequences multiplexed into set CP15, then Capture Probe Export of them on the Search Status tab: each sequence's probe of the set's chosen entry. */
    @Test @Timeout(180)
    void captureProbeExportAfterAMultiplexedSearchWritesTheSetsProbes() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        // Plain sequences without mutations.
        for (int k = 0; k < 2; k++) TestProject.add("AB00000" + (k + 1), template(11 + k));
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> {
                // Both sequences are selected before the search.
                w.getSearchStatusTable().setRowSelectionInterval(0, 1);
                w.getTabbedPane().setSelectedIndex(w.getTabbedPane().indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB")));
            });
            SwingUtilities.invokeLater(item(w.getJMenuBar(), MenuBundle.getValue("CAPTURE_PROBE_SEARCH"))::doClick);
            JDialog dlg = showing(com.braderen.pp.captureprobe.gui.CaptureProbeSearchDlg.class);
            List<Component> fields = new ArrayList<>();
            collect(dlg.getContentPane(), JTextField.class, fields);
            // The sixth text field of the dialog takes the set name.
            SwingUtilities.invokeAndWait(() -> { ((JTextField) fields.get(5)).setText("CP15"); button(dlg, "OK").doClick(); });
            for (int idle = 0; idle < 10; idle = java.util.Arrays.stream(Window.getWindows()).anyMatch(d -> d instanceof JDialog && d.isShowing()) ? 0 : idle + 1) Thread.sleep(300);
            SwingUtilities.invokeAndWait(() -> {
                // Back on the Search Status tab with both rows selected for the export.
                w.getSeqInfoTabPane().setSelectedIndex(w.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB")));
                w.getSearchStatusTable().setRowSelectionInterval(0, 1);
            });
            String written = exportCaptureProbes(w, itsDir.resolve("cp.txt"), null);
            // The probes of each checked set; two are expected, one per sequence.
            List<String> probes = strings("SELECT P.PROBEBASES FROM CAPTUREPROBEPROPERTIES P JOIN PPLEXSETINFO S ON S.MSETNO = P.MSETNO AND S.SETNO = P.SETNO WHERE S.CHECKED = 1");
            assertEquals(2, probes.size());
            // Each probe must appear as a whole tab-delimited field.
            for (String probe : probes) assertTrue(written.contains("\t" + probe + "\t"), written);
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Capture Probe Export with the export dialog's Capture probe box unticked: the probes' bases are left out. */
    @Test @Timeout(180)
    void untickedCaptureProbeBoxLeavesTheProbeBasesOut() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        SeqInfo seq = TestProject.add("AB000001", template(11));
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        // A whole-sequence (type 1) search of one sequence, not multiplexed.
        params.getCaptureProbeParameters().setSequenceType(1);
        new CaptureProbeSearch(List.of(seq), new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(1, 20), params, false, -1, 0).execute();
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> w.getSearchStatusTable().setRowSelectionInterval(0, 0));
            // The first line of the export, its header, written with the Capture probe box
            // unticked; empty if the file has no lines.
            String header = exportCaptureProbes(w, itsDir.resolve("cp.txt"), "Capture probe").lines().findFirst().orElse("");
            assertTrue(header.contains("RATING") && !header.contains("PROBEBASES"), header);
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Capture Probe Export and File > Primer Results... of a sequence searched beside one never searched: the first one's oligo, then the other's "not searched" row. */
    @Test @Timeout(180)
    void exportsWriteTheNotSearchedRowOfANeverSearchedSequence() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        SeqInfo seq = TestProject.add("AB000001", template(11));
        // The second sequence is never searched.
        TestProject.add("AB000002", template(12));
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(1);
        new CaptureProbeSearch(List.of(seq), new DataSource2("cp"), new ReactionConditions(108), new DefaultTableModel(1, 20), params, false, -1, 0).execute();
        PPlexPrimerParameters primers = new PPlexPrimerParameters();
        primers.setSequenceType(1);
        new PrimerSearchTask(List.of(seq), new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(1, 20), primers, false, -1, 0).searchPrimers();
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> w.getSearchStatusTable().setRowSelectionInterval(0, 1));
            String written = exportCaptureProbes(w, itsDir.resolve("cp.txt"), null);
            // The bases of the first checked probe.
            assertTrue(written.contains("\t" + strings("SELECT PROBEBASES FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1").get(0) + "\t"), written);
            // The never searched sequence's row: accession, the template's bases, accession again,
            // length 600 and Probe not searched, tab separated.
            assertTrue(written.contains("AB000002\t" + template(12) + "\tAB000002\t600\tProbe not searched"), written);
            // The primer export action is a private field, read by reflection.
            java.lang.reflect.Field action = ALTopFrame.class.getDeclaredField("itsPPlexPrimerExportAction");
            action.setAccessible(true);
            SwingUtilities.invokeLater(item(w.getJMenuBar(), (javax.swing.Action) action.get(w))::doClick);
            JDialog dlg = showing(com.braderen.pp.general.gui.PPlexExportDlg.class);
            List<Component> fields = new ArrayList<>();
            collect(dlg.getContentPane(), JTextField.class, fields);
            SwingUtilities.invokeAndWait(() -> { ((JTextField) fields.get(0)).setText(itsDir.resolve("p.txt").toString()); button(dlg, "Export").doClick(); });
            // Here idle counts 200 ms checks, and 5 quiet ones in a row end the wait, about 1
            // second.
            for (int idle = 0; idle < 5; idle = java.util.Arrays.stream(Window.getWindows()).anyMatch(d -> d instanceof JDialog && d.isShowing()) ? 0 : idle + 1) Thread.sleep(200);
            // readString throws if the export wrote no file.
            written = java.nio.file.Files.readString(itsDir.resolve("p.txt"));
            assertTrue(written.contains("\t" + strings("SELECT SENSESEQBASE FROM PPLEXPRIMERPROPERTIES WHERE CHECKED = 1").get(0) + "\t"), written);
            assertTrue(written.contains("AB000002\t" + template(12) + "\tAB000002\t600\tPrimer not searched"), written);
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Capture Probe Export of two sequences never capture-probe searched that are in a multiplexed primer set: their "Probe not searched" rows. */
    @Test @Timeout(180)
    void captureProbeExportOfSequencesInAPrimerSetWritesTheirNotSearchedRows() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> seqs = List.of(TestProject.add("AB000001", template(11)), TestProject.add("AB000002", template(12)));
        PPlexPrimerParameters primers = new PPlexPrimerParameters();
        primers.setSequenceType(1);
        primers.setMultiplex(true);
        primers.setMultiplexSetName("p1");
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), primers, false, -1, 0).searchPrimers();
        // count gives the search type of the first master set row, 8 for this search.
        assertEquals(8, count("SELECT SEARCHTYPE FROM PPLEXMASTERSETINFO"));
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> w.getSearchStatusTable().setRowSelectionInterval(0, 1));
            String written = exportCaptureProbes(w, itsDir.resolve("cp.txt"), null);
            for (int k = 0; k < 2; k++)
                assertTrue(written.contains("AB00000" + (k + 1) + "\t" + template(11 + k) + "\tAB00000" + (k + 1) + "\t600\tProbe not searched"), written);
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /**
     * Primer Results export after a mutation flanking Primer Search, then a whole-sequence one of the first sequence and a multiplexed one of
     * the second with a third: each sequence's pair of its mutation and that of its whole or its set, with the pair's status.
     */
    @Test @Timeout(180)
    void primerExportAfterAMutationFlankingAndAWholeSequenceOrMultiplexedSearchWritesThePairsOfBoth() throws Exception
    {
        List<SeqInfo> seqs = mutatedSeqs(true);
        PPlexPrimerParameters primers = new PPlexPrimerParameters();
        // A type 0 search of both sequences on their feature 1, not multiplexed.
        primers.setSequenceType(0);
        new PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), primers, false, -1, 0).searchPrimers();
        // then a search of the whole (feature -1) of the first sequence, and a multiplexed one of the second with a sequence never searched
        List<SeqInfo> wholes = new ArrayList<>();
        // Copies of the sequences with feature -1 and an empty status; getGeneName() fills the
        // slot where the other calls pass the bases.
        for (SeqInfo s : seqs) wholes.add(new SeqInfo(s.getSeqNo(), s.getAccNo(), 0, s.getLength(), s.getRowIndex(), "", null, 0, 0, "", s.getGeneName(), -1, ""));
        // A third sequence that no search has taken so far.
        wholes.add(TestProject.add("AB000003", template(13)));
        primers.setSequenceType(1);
        // The first sequence alone, type 1, not multiplexed.
        new PrimerSearchTask(wholes.subList(0, 1), new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(1, 20), primers, false, -1, 0).searchPrimers();
        primers.setMultiplex(true);
        primers.setMultiplexSetName("p1");
        // Still type 1, now multiplexed into p1: the second and third sequences.
        new PrimerSearchTask(wholes.subList(1, 3), new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(3, 20), primers, false, -1, 0).searchPrimers();
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = open(itsDir);
            // All three sequences are selected for the export.
            SwingUtilities.invokeAndWait(() -> w.getSearchStatusTable().setRowSelectionInterval(0, 2));
            java.lang.reflect.Field action = ALTopFrame.class.getDeclaredField("itsPPlexPrimerExportAction");
            action.setAccessible(true);
            SwingUtilities.invokeLater(item(w.getJMenuBar(), (javax.swing.Action) action.get(w))::doClick);
            JDialog dlg = showing(com.braderen.pp.general.gui.PPlexExportDlg.class);
            List<Component> fields = new ArrayList<>();
            collect(dlg.getContentPane(), JTextField.class, fields);
            SwingUtilities.invokeAndWait(() -> { ((JTextField) fields.get(0)).setText(itsDir.resolve("p.txt").toString()); button(dlg, "Export").doClick(); });
            for (int idle = 0; idle < 5; idle = java.util.Arrays.stream(Window.getWindows()).anyMatch(d -> d instanceof JDialog && d.isShowing()) ? 0 : idle + 1) Thread.sleep(200);
            String written = java.nio.file.Files.readString(itsDir.resolve("p.txt"));
            // each sequence's checked pair of its SNP (feature 1) and of its whole or its checked set, its STATUS the word of its rating (that of a set pair blank, as the set stores it)
            java.sql.ResultSet rs = com.braderen.oligoproject.general.db.Database.getConnection().executeQuery("SELECT SEQNO, PAIRRATING, SENSESEQBASE, ANTISEQBASE, MSETNO FROM PPLEXPRIMERPROPERTIES P WHERE CHECKED = 1 AND FEATURENO IN (1, -1)"
                + " AND (MSETNO = -1 OR SETNO IN (SELECT S.SETNO FROM PPLEXSETINFO S WHERE S.MSETNO = P.MSETNO AND S.CHECKED = 1)) ORDER BY SEQNO");
            int pairs = 0;
            for (; rs.next(); pairs++)
                assertTrue(written.contains("AB00000" + rs.getInt(1) + "\t600\t" + (rs.getInt(5) == -1 ? com.braderen.common.general.utility.CellValues.formatRating(rs.getFloat(2)) : "") + "\t") && written.contains("\t" + rs.getString(3) + "\t") && written.contains("\t" + rs.getString(4) + "\t"), written);
            // Five pairs: feature 1 and the whole of sequence 1, feature 1 and the set of sequence
            // 2, and the set of sequence 3.
            assertEquals(5, pairs);
            // And exactly five data lines, so no pair is written twice.
            assertEquals(5, written.lines().filter(l -> l.startsWith("AB00000")).count(), written);
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** File > Capture Probe Export of the selected sequences into the file, the box named (null: none) unticked; answers what it wrote. */
    static String exportCaptureProbes(ALTopFrame w, Path out, String untick) throws Exception
    {
        // invokeLater, since the export dialog is modal.
        SwingUtilities.invokeLater(item(w.getJMenuBar(), MenuBundle.getValue("CAPTURE_PROBE_EXPORT"))::doClick);
        JDialog dlg = showing(com.braderen.pp.general.gui.PPlexExportDlg.class);
        // Text fields and check boxes in component order; the first text field is the output path.
        List<Component> fields = new ArrayList<>(), boxes = new ArrayList<>();
        collect(dlg.getContentPane(), JTextField.class, fields);
        collect(dlg.getContentPane(), javax.swing.JCheckBox.class, boxes);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) fields.get(0)).setText(out.toString());
            // doClick toggles, so a box named untick is cleared only if it starts ticked; with
            // untick null no text equals it and no box is clicked.
            boxes.stream().filter(b -> ((AbstractButton) b).getText().equals(untick)).forEach(b -> ((AbstractButton) b).doClick());
            button(dlg, "Export").doClick();
        });
        // Waits until five 200 ms checks in a row find no showing dialog.
        for (int idle = 0; idle < 5; idle = java.util.Arrays.stream(Window.getWindows()).anyMatch(d -> d instanceof JDialog && d.isShowing()) ? 0 : idle + 1) Thread.sleep(200);
        // Empty when no file was written.
        return java.nio.file.Files.exists(out) ? java.nio.file.Files.readString(out) : "";
    }

    /** The Multiplexed tab's BLAST Search > Capture Probe... BLASTs each capture probe of the selected set; the BLAST tab shows those of the set sequence selected. */
    @Test @Timeout(180)
    void setCaptureProbeBlastSendsTheSetsProbes() throws Exception
    {
        // Synchronized, because the server's handler adds queries on its own threads while the
        // test reads them.
        List<String> queries = java.util.Collections.synchronizedList(new ArrayList<>());
        com.sun.net.httpserver.HttpServer server = blastServer(itsDir, queries);
        // The BLAST address and the working folder are kept to be restored in finally.
        String url = com.braderen.common.general.utility.CellValues.blastUrl, userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            TestProject.create(itsDir.resolve("prj"));
            List<SeqInfo> seqs = new ArrayList<>();
            // the third sequence gets no capture probe (a run of 40 A around its SNP), so the set holds two of three
            for (int k = 0; k < 3; k++) {
                // Sequence 3 is bases 0 to 279 of template 13, 40 A, then bases 320 onward: 600
                // bases with index 300 inside the A run, so its SNP is written [A/G].
                String t = k < 2 ? template(11 + k) : template(13).substring(0, 280) + "A".repeat(40) + template(13).substring(320);
                MutationParser parser = new MutationParser();
                String seq = parser.parse(t.substring(0, 300) + "[" + t.charAt(300) + "/" + (t.charAt(300) == 'A' ? 'G' : 'A') + "]" + t.substring(301));
                SeqInfo row = TestProject.add("AB00000" + (k + 1), seq);
                AppData.getMutationDao().saveMutations(row.getSeqNo(), parser.getMutations());
                seqs.add(new SeqInfo(row.getSeqNo(), row.getAccNo(), 0, seq.length(), k, "", null, 0, 0, "", seq, 1, "Selected"));
            }
            CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
            params.setPrimerAmplificationChecked(true);
            params.getCaptureProbeParameters().setSequenceType(0);
            params.getCaptureProbeParameters().setMultiplex(true);
            params.getCaptureProbeParameters().setMultiplexSetName("cp1");
            // Mutation specific, multiplexed into cp1, with amplification primers.
            new CaptureProbeSearch(seqs, new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(3, 20), params, false, -1, 0).execute();
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> w.getSeqInfoTabPane().setSelectedIndex(w.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))));
            SwingUtilities.invokeAndWait(() -> w.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(0, 0));
            int masterSetNo = (Integer) w.getMultiplexSearchStatusPanel().getModel().getValueAt(0, 4), setNo = (Integer) w.getMultiplexSearchStatusPanel().getModel().getValueAt(0, 5);
            String probes = "SELECT PROBEBASES FROM CAPTUREPROBEPROPERTIES WHERE CHECKED = 1 AND MSETNO = " + masterSetNo + " AND SETNO = " + setNo;
            // A helper thread waits for the BLAST dialog and clicks OK, because invokeAndWait on
            // the menu click below returns only once that modal dialog is closed; any exception
            // there is dropped.
            new Thread(() -> { try { SwingUtilities.invokeAndWait(button(showing(com.braderen.oligoproject.blast.gui.BlastSearchDialog.class), "OK")::doClick); } catch (Exception e) { } }).start();
            java.lang.reflect.Field action = ALTopFrame.class.getDeclaredField("itsCaptureProbeBlastAction");
            action.setAccessible(true);
            // Returns after the action, its dialog included, has run on the event thread.
            SwingUtilities.invokeAndWait(item(w.getJMenuBar(), (javax.swing.Action) action.get(w))::doClick);
            // one query per probe of the set, with the probe's bases
            List<String> sent = new ArrayList<>();
            java.sql.ResultSet rs = com.braderen.oligoproject.general.db.Database.getConnection().executeQuery(probes);
            while (rs.next()) sent.add(rs.getString(1));
            // The same query with COUNT(*) in place of the bases gives the number of probes, which
            // must equal the number of queries.
            assertEquals(count(probes.replace("PROBEBASES", "COUNT(*)")), queries.size());
            // Compared as sorted sets, so order and duplicates don't matter; the size check above
            // covers the number.
            assertEquals(new java.util.TreeSet<>(sent), new java.util.TreeSet<>(queries));
            // the result report of the last sequence's probes opens (is written)
            assertTrue(java.nio.file.Files.readString(itsDir.resolve("OutFiles/Output.htm")).contains("NM_000001.1"));
            SwingUtilities.invokeAndWait(() -> w.getMultiplexSetSeqPanel().getTable().setRowSelectionInterval(0, 0));
            // Row 0 of the set's sequences is selected, then the BLAST table is refreshed for it.
            SwingUtilities.invokeAndWait(() -> w.itsBlastManager.refreshResultTable());
            // As many rows as the set has checked probes of the first sequence.
            assertEquals(count(probes.replace("PROBEBASES", "COUNT(*)") + " AND SEQNO = " + seqs.get(0).getSeqNo()), w.itsBlastManager.getTableModel().getRowCount());
            // Amplicon(Capture Probe)...: the amplicon of each sequence's capture probe primers
            queries.clear();
            java.lang.reflect.Field amplicon = ALTopFrame.class.getDeclaredField("itsCaptureProbeAmpBlastAction");
            amplicon.setAccessible(true);
            new Thread(() -> { try { SwingUtilities.invokeAndWait(button(showing(com.braderen.oligoproject.blast.gui.BlastSearchDialog.class), "OK")::doClick); } catch (Exception e) { } }).start();
            SwingUtilities.invokeAndWait(item(w.getJMenuBar(), (javax.swing.Action) amplicon.get(w))::doClick);
            // One amplicon for each sequence that got a probe; the third has none.
            assertEquals(2, queries.size());
            // Each query is longer than 50 bases and lies within the bases of one of the first two
            // sequences.
            for (SeqInfo seq : seqs.subList(0, 2)) assertTrue(queries.stream().anyMatch(q -> q.length() > 50 && seq.getGeneName().contains(q)), queries.toString());
            // Primer Pair(Capture Probe)...: both amplification primers chosen for each sequence's capture probes
            queries.clear();
            java.lang.reflect.Field pair = ALTopFrame.class.getDeclaredField("itsAmpPrimerBlastAction");
            pair.setAccessible(true);
            // The first tab of the frame's tabbed pane is shown before this action.
            SwingUtilities.invokeAndWait(() -> w.itsTabbedPane.setSelectedIndex(0));
            new Thread(() -> { try { SwingUtilities.invokeAndWait(button(showing(com.braderen.oligoproject.blast.gui.BlastSearchDialog.class), "OK")::doClick); } catch (Exception e) { } }).start();
            SwingUtilities.invokeAndWait(item(w.getJMenuBar(), (javax.swing.Action) pair.get(w))::doClick);
            List<String> primers = new ArrayList<>();
            rs = com.braderen.oligoproject.general.db.Database.getConnection().executeQuery("SELECT A.SENSESEQBASE, A.ANTISEQBASE FROM CAPTUREPROBEPROPERTIES P JOIN AMPPRIMERPROPERTIES A"
                + " ON A.MSETNO = P.MSETNO AND A.SEQNO = P.SEQNO AND A.FEATURENO = P.FEATURENO AND A.PRIMERPAIRNO = P.SELECTEDPRIMER WHERE P.MSETNO = " + masterSetNo + " AND P.SETNO = " + setNo);
            // Both primers of each probe's selected pair in the set.
            while (rs.next()) { primers.add(rs.getString(1)); primers.add(rs.getString(2)); }
            // Two sequences, two primers each.
            assertEquals(4, queries.size());
            assertTrue(primers.containsAll(queries), queries + " " + primers);
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            // Stops the server without delay.
            server.stop(0);
            // Removes the connection-check address that blastServer put into the shared settings.
            settings().remove("checkUrl");
            com.braderen.common.general.utility.CellValues.blastUrl = url;
            System.setProperty("user.dir", userDir);
        }
    }

    /** The Multiplexed tab's BLAST Search > ASPE Primer... BLASTs each ASPE primer of the selected ASPE set, also of a sequence that failed in a later set. */
    @Test @Timeout(180)
    void setAspeBlastSendsTheSetsAspePrimers() throws Exception
    {
        List<String> queries = java.util.Collections.synchronizedList(new ArrayList<>());
        com.sun.net.httpserver.HttpServer server = blastServer(itsDir, queries);
        String url = com.braderen.common.general.utility.CellValues.blastUrl, userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            TestProject.create(itsDir.resolve("prj"));
            List<SeqInfo> seqs = new ArrayList<>();
            for (int k = 0; k < 3; k++) {
                String t = template(11 + k);
                MutationParser parser = new MutationParser();
                String seq = parser.parse(t.substring(0, 300) + "[" + t.charAt(300) + "/" + (t.charAt(300) == 'A' ? 'G' : 'A') + "]" + t.substring(301));
                SeqInfo row = TestProject.add("AB00000" + (k + 1), seq);
                AppData.getMutationDao().saveMutations(row.getSeqNo(), parser.getMutations());
                seqs.add(new SeqInfo(row.getSeqNo(), row.getAccNo(), 0, seq.length(), k, "", null, 0, 0, "", seq, 1, "Selected"));
            }
            com.braderen.pp.aspe.data.ASPESearchParameters aspe = new com.braderen.pp.aspe.data.ASPESearchParameters();
            aspe.setMultiplexing(true);
            // sets, so that the second (set 1 of master set 2) has other numbers as set and as master set; in the third, of the first sequence alone, that sequence fails
            for (String name : new String[] {"as1", "as2", "as3"}) {
                aspe.setPPlexSetName(name);
                // as3 takes the first sequence alone; the other sets take all three.
                new com.braderen.pp.aspe.search.AspeSearchRunner(name.equals("as3") ? seqs.subList(0, 1) : seqs, new DataSource2("aspe"), new ReactionConditions(108), new DefaultTableModel(3, 20), aspe, -1, 0, false, 0).runStandardSearch();
            }
            ALTopFrame w = frame = open(itsDir);
            SwingUtilities.invokeAndWait(() -> w.getSeqInfoTabPane().setSelectedIndex(w.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))));
            // The row whose master set number is 2, wherever the tab lists it; getAsInt throws if
            // there is none.
            int row = java.util.stream.IntStream.range(0, 3).filter(r -> (Integer) w.getMultiplexSearchStatusPanel().getModel().getValueAt(r, 4) == 2).findFirst().getAsInt();
            SwingUtilities.invokeAndWait(() -> w.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(row, row));
            int masterSetNo = (Integer) w.getMultiplexSearchStatusPanel().getModel().getValueAt(row, 4), setNo = (Integer) w.getMultiplexSearchStatusPanel().getModel().getValueAt(row, 5);
            // Set 1 of master set 2, so the two numbers differ and a mix-up between them would
            // show.
            assertEquals(List.of(2, 1), List.of(masterSetNo, setNo));
            new Thread(() -> { try { SwingUtilities.invokeAndWait(button(showing(com.braderen.oligoproject.blast.gui.BlastSearchDialog.class), "OK")::doClick); } catch (Exception e) { } }).start();
            java.lang.reflect.Field action = ALTopFrame.class.getDeclaredField("itsASPEBlastAction");
            action.setAccessible(true);
            SwingUtilities.invokeAndWait(item(w.getJMenuBar(), (javax.swing.Action) action.get(w))::doClick);
            // one query per ASPE primer of the set, with its bases
            List<String> sent = new ArrayList<>();
            // The bases of each checked ASPE primer in the set.
            java.sql.ResultSet rs = com.braderen.oligoproject.general.db.Database.getConnection().executeQuery("SELECT PROBEBASES FROM ASPEPRIMERPROPERTIES WHERE CHECKED = 1 AND MSETNO = " + masterSetNo + " AND SETNO = " + setNo);
            while (rs.next()) sent.add(rs.getString(1));
            assertTrue(!sent.isEmpty());
            assertEquals(new java.util.TreeSet<>(sent), new java.util.TreeSet<>(queries));
            // Sizes as well, since the set comparison hides duplicates.
            assertEquals(sent.size(), queries.size());
            // the result report of the last sequence's primers opens (is written)
            assertTrue(java.nio.file.Files.readString(itsDir.resolve("OutFiles/Output.htm")).contains("NM_000001.1"));
            // the BLAST tab lists each ASPE primer of the set's sequence clicked
            JTable setSeqs = w.getMultiplexSetSeqPanel().getTable();
            // For each sequence row of the set, the BLAST tab is loaded on the event thread.
            for (int r = 0; r < setSeqs.getRowCount(); r++) {
                int at = r;
                SwingUtilities.invokeAndWait(() -> { setSeqs.setRowSelectionInterval(at, at); w.itsBlastManager.load(); });
                javax.swing.table.TableModel shown = w.itsBlastManager.getTableModel();
                // Column 5 of the set's sequence table is used as SEQNO; the expected labels are
                // ASPE Primer and each number in PRIMERNO order, compared with column 0 of the
                // BLAST table.
                assertEquals(strings("SELECT 'ASPE Primer ' || PRIMERNO FROM ASPEPRIMERPROPERTIES WHERE CHECKED = 1 AND MSETNO = " + masterSetNo + " AND SETNO = " + setNo + " AND SEQNO = " + setSeqs.getModel().getValueAt(r, 5) + " ORDER BY PRIMERNO"),
                    java.util.stream.IntStream.range(0, shown.getRowCount()).mapToObj(i -> shown.getValueAt(i, 0)).toList());
            }
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            server.stop(0);
            settings().remove("checkUrl");
            com.braderen.common.general.utility.CellValues.blastUrl = url;
            System.setProperty("user.dir", userDir);
        }
    }

    /** The BLAST tab of the multiplex mode shows the selected sequence's Complete Sequence BLAST. */
    @Test @Timeout(180)
    void blastTabShowsTheCompleteSequenceBlast() throws Exception
    {
        List<String> queries = java.util.Collections.synchronizedList(new ArrayList<>());
        com.sun.net.httpserver.HttpServer server = blastServer(itsDir, queries);
        String url = com.braderen.common.general.utility.CellValues.blastUrl, userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            TestProject.create(itsDir.resolve("prj"));
            TestProject.add("AB000001", template(11));
            TestProject.add("AB000002", template(12));
            ALTopFrame w = frame = open(itsDir);
            // Row 1, the second sequence.
            SwingUtilities.invokeAndWait(() -> w.getSearchStatusTable().setRowSelectionInterval(1, 1));
            new Thread(() -> { try { SwingUtilities.invokeAndWait(button(showing(com.braderen.oligoproject.blast.gui.BlastSearchDialog.class), "OK")::doClick); } catch (Exception e) { } }).start();
            // This action is reached as a field of the frame, without reflection.
            SwingUtilities.invokeAndWait(item(w.getJMenuBar(), w.itsAdvanceBlastAction)::doClick);
            // The one query is the second template's bases.
            assertEquals(List.of(template(12)), queries);
            SwingUtilities.invokeAndWait(() -> w.itsBlastManager.refreshResultTable());
            javax.swing.table.TableModel rows = w.itsBlastManager.getTableModel();
            assertEquals(1, rows.getRowCount());
            // Column 0 and column 3 of the single row, joined with a space.
            assertEquals("Complete Sequence 1 hit", rows.getValueAt(0, 0) + " " + rows.getValueAt(0, 3));
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            server.stop(0);
            settings().remove("checkUrl");
            com.braderen.common.general.utility.CellValues.blastUrl = url;
            System.setProperty("user.dir", userDir);
        }
    }

    /** A BLAST server that keeps the bases of each query and reports one hit, named in the folder's data/BlastURL.txt and as the connection check. */
    static com.sun.net.httpserver.HttpServer blastServer(Path dir, List<String> queries) throws Exception
    {
        // Bound to the loopback address on a free port the system picks; a backlog of 0 leaves the
        // system default.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // The body is read as UTF-8; QUERY fields are looked for only in bodies that begin
            // with CMD=Put.
            String body = new String(x.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            for (String f : body.startsWith("CMD=Put") ? body.split("&") : new String[0])
                if (f.startsWith("QUERY=")) queries.add(java.net.URLDecoder.decode(f.substring(6), java.nio.charset.StandardCharsets.UTF_8).replaceFirst("^>.*\n", "").trim());
            // A Put is answered with the request id line, every other request with a report of one
            // hit, NM_000001.1.
            byte[] answer = (body.startsWith("CMD=Put") ? "    RID = R1\n" : "Query= P\nSequences producing significant alignments:\n\nNM_000001.1 gene A, mRNA   40.1    1e-05\n").getBytes();
            // A HEAD request gets length -1, no body.
            x.sendResponseHeaders(200, x.getRequestMethod().equals("HEAD") ? -1 : answer.length);
            x.getResponseBody().write(x.getRequestMethod().equals("HEAD") ? new byte[0] : answer);
            x.close();
        });
        server.start();
        java.nio.file.Files.createDirectories(dir.resolve("data"));
        // The BLAST address is written, with path /blast, to data/BlastURL.txt in the folder.
        java.nio.file.Files.writeString(dir.resolve("data/BlastURL.txt"), "http://127.0.0.1:" + server.getAddress().getPort() + "/blast\n");
        // And the server's root goes into the live settings as the connection check's address.
        settings().put("checkUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** The internet settings the designer read once (the connection check's address among them). */
    static java.util.Properties settings() throws Exception
    {
        // Reads the private itsProps of the manager from getISettingMgr(); the returned object is
        // that field's own Properties, so put and remove change the manager's settings.
        java.lang.reflect.Field props = com.braderen.toolkit300.manager.InternetSettingMng.class.getDeclaredField("itsProps");
        props.setAccessible(true);
        return (java.util.Properties) props.get(com.braderen.toolkit300.manager.InternetSettingMng.getISettingMgr());
    }

    static List<String> strings(String sql) throws Exception
    {
        // Collects column 1 of every row as a string, in the query's order.
        java.sql.ResultSet rs = com.braderen.oligoproject.general.db.Database.getConnection().executeQuery(sql);
        List<String> found = new ArrayList<>();
        while (rs.next()) found.add(rs.getString(1));
        return found;
    }

    /** A click on the select box of the panel's first row; answers once the panel has stored it. */
    static void clickBox(com.braderen.pp.general.gui.PPlexSnpPanel panel) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            JTable table = panel.getTable();
            // The centre of the box cell in row 0.
            java.awt.Rectangle cell = table.getCellRect(0, panel.CHKBOX_COLUMN, true);
            // A press and a release of button 1, sent straight to the table, with click count 1
            // and no modifiers.
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED})
                table.dispatchEvent(new java.awt.event.MouseEvent(table, id, 0, 0, cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
        });
        // Flushes the event queue, so the panel's handling of the click is done before returning.
        SwingUtilities.invokeAndWait(() -> { });
    }

    static int count(String sql) throws Exception
    {
        java.sql.ResultSet rs = com.braderen.oligoproject.general.db.Database.getConnection().executeQuery(sql);
        // The query must return a row; its first column is returned whatever it holds, which the
        // search type checks rely on.
        rs.next();
        return rs.getInt(1);
    }

    /** A 600-base template of the seed's random bases. */
    static String template(long seed)
    {
        // Seeded, so the same seed always gives the same bases; each is drawn from ACGTACGTAT, A
        // and T three times in ten, C and G twice.
        java.util.Random r = new java.util.Random(seed);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 600; i++) b.append("ACGTACGTAT".charAt(r.nextInt(10)));
        return b.toString();
    }

    /** Starts the designer on the project in the folder (its working folder) and switches it to the multiplex mode. */
    static ALTopFrame open(Path dir) throws Exception
    {
        // Starts on the project file prj/test.alp in the folder.
        ALTopFrame frame = TestProject.start(dir, dir.resolve("prj").resolve("test.alp").toString());
        assertNotNull(frame);
        ALTopFrame w = frame;
        // The mode switch is clicked on the event thread and waited for, so the frame is in
        // multiplex mode when returned.
        SwingUtilities.invokeAndWait(() -> item(w.getJMenuBar(), ALMenuBundle.getValue("PP_MODE")).doClick());
        return w;
    }

    static <T extends JDialog> T showing(Class<T> type) throws InterruptedException
    {
        // Polls every 100 ms, up to 100 times (about 10 seconds); getWindows also lists hidden
        // windows, so only showing ones count, and the first match is returned.
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window win : Window.getWindows())
                if (type.isInstance(win) && win.isShowing()) return type.cast(win);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static JButton button(JDialog dlg, String text)
    {
        List<Component> buttons = new ArrayList<>();
        collect(dlg.getContentPane(), JButton.class, buttons);
        // The first button in the content pane whose text equals the given text exactly; get()
        // throws NoSuchElementException when none does.
        return (JButton) buttons.stream().filter(c -> text.equals(((JButton) c).getText())).findFirst().get();
    }

    static JTabbedPane tabOf(Container c, String title)
    {
        for (Component k : c.getComponents()) {
            // Depth first: a tabbed pane that has the title is returned before its children are
            // searched, and one without it is searched like any container; null when none matches.
            if (k instanceof JTabbedPane t && t.indexOfTab(title) >= 0) return t;
            if (k instanceof Container ct) { JTabbedPane t = tabOf(ct, title); if (t != null) return t; }
        }
        return null;
    }

    static void collect(Container c, Class<?> type, List<Component> found)
    {
        for (Component k : c.getComponents()) {
            // Depth first, parent before children, so matches nested in matches are all added and
            // the list follows component order, which the tests index into.
            if (type.isInstance(k)) found.add(k);
            if (k instanceof Container ct) collect(ct, type, found);
        }
    }

    static JMenuItem item(MenuElement aMenu, javax.swing.Action anAction)
    {
        for (MenuElement e : aMenu.getSubElements()) {
            // Compares the action by identity; an element that doesn't match, a menu included, is
            // searched through its sub-elements; null when nothing matches.
            JMenuItem found = e instanceof JMenuItem m && m.getAction() == anAction ? m : item(e, anAction);
            if (found != null) return found;
        }
        return null;
    }

    static JMenuItem item(MenuElement aMenu, String aText)
    {
        for (MenuElement e : aMenu.getSubElements()) {
            // The same walk, matching the item's text exactly.
            JMenuItem found = e instanceof JMenuItem m && aText.equals(m.getText()) ? m : item(e, aText);
            if (found != null) return found;
        }
        return null;
    }
}
