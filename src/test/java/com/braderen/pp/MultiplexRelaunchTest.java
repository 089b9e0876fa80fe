/*
 * Exercises the relaunch commands of the Multiplexed tab from end to end. Each test builds a fresh
 * project in a JUnit temporary folder with addMutated and runs the first searches directly through
 * the search classes, so the multiplexed sets exist before the window opens. It then opens the
 * designer through MultiplexWindowTest.open and drives the menus and dialogs from the test thread.
 * Clicks that open modal dialogs go through invokeLater, the dialogs are found by polling, and the
 * replace question is answered with confirm and yes. Results are read from the project database
 * and from the Multiplexed tab's table model, and each finally block closes the project and
 * restores user.dir.
 */
package com.braderen.pp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.gui.ASPESearchDlg;
import com.braderen.pp.aspe.search.AspeSearchRunner;
import com.braderen.pp.captureprobe.actions.CaptureProbeSearch;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.gui.CaptureProbeSearchDlg;
import com.braderen.pp.mutation.parser.MutationParser;

import java.awt.Component;
import java.awt.Window;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Analyze > Relaunch Capture Probe Search / Option ASPE Search on the Multiplexed tab re-design the selected set's sequences (with or without their mutations) into the same set. */
class MultiplexRelaunchTest
{
    /**
     * A new folder for each test; it holds the project under prj and is the folder open starts the
     * window in.
     */
    @TempDir
    Path itsDir;
    /** The rows of the sequences added by addMutated. */
    List<SeqInfo> itsRows = new ArrayList<>();

    /** Adds sequence k with an SNP at 301, its mutation selected as Add Mutation leaves it; answers its bases. */
    String addMutated(int k) throws Exception
    {
        // Seeding with 11 + k gives sequence k the same 600 bases on every run, and gives the two
        // sequences different bases.
        String t = MultiplexWindowTest.template(11 + k);
        MutationParser parser = new MutationParser();
        // Writes the base at index 300 (position 301) in bracket notation, with G as the alternate
        // when it is A and A otherwise; a C there becomes [C/A]. The parser's result is stored as
        // the sequence's bases, and the mutations it found are saved next.
        String seq = parser.parse(t.substring(0, 300) + "[" + t.charAt(300) + "/" + (t.charAt(300) == 'A' ? 'G' : 'A') + "]" + t.substring(301));
        // Accessions follow k: AB000001 for k = 0, AB000002 for k = 1.
        SeqInfo row = TestProject.add("AB00000" + (k + 1), seq);
        AppData.getMutationDao().saveMutations(row.getSeqNo(), parser.getMutations());
        // Feature 1, the only mutation saved here, is marked selected.
        AppData.getMutationDao().setFeatureStatus(row.getSeqNo(), 1, true);
        // Rows are appended in call order, so index k of itsRows is the row of addMutated(k),
        // which the callers read right after each call.
        itsRows.add(row);
        return seq;
    }

    @Test @Timeout(180)
    void relaunchRedesignsTheSelectedSetInPlace() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> seqs = new ArrayList<>();
        for (int k = 0; k < 2; k++) {
            String seq = addMutated(k);
            SeqInfo row = itsRows.get(k);
            // Besides the feature status set in addMutated, the sequence row's RSMUTATIONSTATUS
            // column is set to Selected.
            new com.braderen.dbtools.SequenceDbAccess().updateSeqColumn(row.getSeqNo(), "RSMUTATIONSTATUS", "Selected");
            // The search input covers the bases from 0 to the sequence's length, has row index k,
            // and puts feature 1 in the slot before the status.
            seqs.add(new SeqInfo(row.getSeqNo(), row.getAccNo(), 0, seq.length(), k, "", null, 0, 0, "", seq, 1, "Selected"));
        }
        // set cp1 of 30 to 34 base probes
        CaptureProbeSearchParameters params = new CaptureProbeSearchParameters();
        params.getCaptureProbeParameters().setSequenceType(0);
        params.getCaptureProbeParameters().setMinLength(30);
        params.getCaptureProbeParameters().setMaxLength(34);
        params.getCaptureProbeParameters().setMultiplex(true);
        params.getCaptureProbeParameters().setMultiplexSetName("cp1");
        // Runs before any window is opened; the later reads take cp1 as row 0 of the Multiplexed
        // tab and the ASPE set made next as row 1.
        new CaptureProbeSearch(seqs, new DataSource2("capture"), new ReactionConditions(108), new DefaultTableModel(2, 20), params, false, -1, 0).execute();
        // and ASPE set as1 after it
        ASPESearchParameters aspe = new ASPESearchParameters();
        aspe.setMultiplexing(true);
        aspe.setPPlexSetName("as1");
        new AspeSearchRunner(seqs, new DataSource2("aspe"), new ReactionConditions(108), new DefaultTableModel(2, 20), aspe, -1, 0, false, 0).runStandardSearch();

        // The working folder is saved here and restored in the finally block, whether or not the
        // window opened.
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = MultiplexWindowTest.open(itsDir);
            // invokeAndWait runs the tab switch on the event thread and returns only when it is
            // done, so the model read next sees the tab's rows.
            SwingUtilities.invokeAndWait(() -> w.getSeqInfoTabPane().setSelectedIndex(w.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))));
            // Column 4 of row 0 is the number the probe query below uses as cp1's MSETNO.
            int masterSetNo = (Integer) w.getMultiplexSearchStatusPanel().getModel().getValueAt(0, 4);

            // mutation specific probes of the dialog's 18 to 20 bases, then probes of 24 to 26 bases on the whole sequences
            for (int[] run : new int[][] {{1, 18, 20}, {0, 24, 26}}) {
                // The selection is set again on each pass, before the menu click.
                SwingUtilities.invokeAndWait(() -> w.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(0, 0));
                // invokeLater, not invokeAndWait: the click opens a modal dialog, and waiting for
                // it would block this thread until the dialog closed.
                SwingUtilities.invokeLater(() -> MultiplexWindowTest.item(w.getJMenuBar(), MenuBundle.getValue("RELAUNCH_CAPTURE_PROBE_SEARCH")).doClick());
                // showing polls for up to about 10 seconds until the dialog is on screen.
                CaptureProbeSearchDlg dlg = MultiplexWindowTest.showing(CaptureProbeSearchDlg.class);
                List<Component> fields = new ArrayList<>();
                // All components of the dialog, in depth-first component order; the loop below
                // relies on each length label being followed at i + 1 by its text field.
                MultiplexWindowTest.collect(dlg.getContentPane(), Component.class, fields);
                SwingUtilities.invokeAndWait(() -> {
                    for (int i = 0; i < fields.size(); i++) {
                        // The box is ticked on the first pass (run[0] = 1) and cleared on the
                        // second (run[0] = 0).
                        if (fields.get(i) instanceof JCheckBox c && "Mutation specific capture probes".equals(c.getText())) c.setSelected(run[0] == 1);
                        // Labels that start with M and end in probe length are the minimum and
                        // maximum rows; on the first pass Min gets run[1] = 18 and Max gets run[2]
                        // = 20, on the second 24 and 26.
                        if (fields.get(i) instanceof JLabel l && l.getText().startsWith("M") && l.getText().endsWith("probe length")) ((JTextField) fields.get(i + 1)).setText("" + run[l.getText().startsWith("Min") ? 1 : 2]);
                    }
                    // OK is clicked in the same event-thread task, after the fields are filled.
                    MultiplexWindowTest.button(dlg, "OK").doClick();
                });
                // The relaunch asks whether the old set may be replaced, and the answer is Yes.
                yes(confirm());
                // the set keeps its number and now holds the re-designed probes
                String query = "SELECT MIN(LENGTH), MAX(LENGTH) FROM CAPTUREPROBEPROPERTIES WHERE MSETNO = " + masterSetNo;
                int shortest = 0, longest = 0;
                // Polls every 100 ms, up to 300 times (about 30 seconds), until every length lies
                // in the run's range. Both values start at 0, so the loop runs at least once;
                // while the set has no probes the aggregates are NULL, getInt gives 0 and polling
                // goes on.
                for (int i = 0; i < 300 && (shortest < run[1] || longest > run[2]); i++, Thread.sleep(100)) {
                    ResultSet rs = Database.getConnection().executeQuery(query);
                    if (rs.next()) { shortest = rs.getInt(1); longest = rs.getInt(2); }
                }
                assertTrue(shortest >= run[1] && longest <= run[2], "probes of " + shortest + " to " + longest + " bases");
                // Waits up to 10 seconds for the progress and other dialogs to close.
                for (int i = 0; i < 100 && dialogShowing(); i++) Thread.sleep(100);
                // An empty task run with invokeAndWait returns only after the events queued before
                // it, so the table model is up to date before it is read.
                SwingUtilities.invokeAndWait(() -> { });
                // and its name
                assertEquals("cp1", w.getMultiplexSearchStatusPanel().getModel().getValueAt(0, 0));
                assertEquals(masterSetNo, w.getMultiplexSearchStatusPanel().getModel().getValueAt(0, 4));
            }

            // Relaunch Option ASPE Search on as1 replaces as1 only
            SwingUtilities.invokeAndWait(() -> w.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(1, 1));
            // Read before the relaunch, to show afterwards that as1 keeps its number.
            int aspeSetNo = (Integer) w.getMultiplexSearchStatusPanel().getModel().getValueAt(1, 4);
            SwingUtilities.invokeLater(() -> MultiplexWindowTest.item(w.getJMenuBar(), MenuBundle.getValue("RELAUNCH_OPTION_ASPE_SEARCH_MENUITEM")).doClick());
            ASPESearchDlg aspeDlg = MultiplexWindowTest.showing(ASPESearchDlg.class);
            SwingUtilities.invokeAndWait(() -> MultiplexWindowTest.button(aspeDlg, "OK").doClick());
            yes(confirm());
            // the search's progress dialog comes and goes
            for (int i = 0; i < 50 && !dialogShowing(); i++) Thread.sleep(100);
            for (int i = 0; i < 300 && dialogShowing(); i++) Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
            // Both rows are compared at once: cp1 keeps the name and number it had after the probe
            // relaunches, and as1 keeps its own.
            assertEquals(List.of("cp1", masterSetNo, "as1", aspeSetNo), List.of(w.getMultiplexSearchStatusPanel().getModel().getValueAt(0, 0), w.getMultiplexSearchStatusPanel().getModel().getValueAt(0, 4),
                w.getMultiplexSearchStatusPanel().getModel().getValueAt(1, 0), w.getMultiplexSearchStatusPanel().getModel().getValueAt(1, 4)));
        } finally {
            // Runs even when an assertion fails, and only if open returned a frame.
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Relaunch Primer Search of a set of whole-sequence primers proposes whole-sequence primers again (its sequences are multiplexed and have mutations). */
    @Test @Timeout(180)
    void primerRelaunchKeepsTheSetsKind() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> seqs = new ArrayList<>();
        for (int k = 0; k < 2; k++) {
            addMutated(k);
            // a capture probe search of the sequence before, as it records it
            AppData.getMutationDao().updateSearchState(itsRows.get(k).getSeqNo(), -1, 2);
            // Unlike the other tests, the rows returned by TestProject.add go into the search as
            // they are.
            seqs.add(itsRows.get(k));
        }
        com.braderen.pp.primer.data.PPlexPrimerParameters primers = new com.braderen.pp.primer.data.PPlexPrimerParameters();
        primers.setSequenceType(1);
        primers.setMultiplex(true);
        primers.setMultiplexSetName("p1");
        // A whole-sequence (type 1) multiplexed primer search makes p1, the only set, before the
        // window opens.
        new com.braderen.pp.primer.actions.PrimerSearchTask(seqs, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), primers, false, -1, 0).searchPrimers();
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = MultiplexWindowTest.open(itsDir);
            SwingUtilities.invokeAndWait(() -> {
                w.getSeqInfoTabPane().setSelectedIndex(w.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")));
                w.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(0, 0);
            });
            SwingUtilities.invokeLater(() -> MultiplexWindowTest.item(w.getJMenuBar(), MenuBundle.getValue("RELAUNCH_PRIMER_SEARCH")).doClick());
            com.braderen.pp.primer.gui.PPlexPrimerSearchDlg dlg = MultiplexWindowTest.showing(com.braderen.pp.primer.gui.PPlexPrimerSearchDlg.class);
            List<Component> boxes = new ArrayList<>();
            MultiplexWindowTest.collect(dlg.getContentPane(), JCheckBox.class, boxes);
            // The relaunch dialog of p1 must hold a Design mutation flanking primers box, and it
            // must be unticked.
            assertTrue(boxes.stream().anyMatch(b -> "Design mutation flanking primers".equals(((JCheckBox) b).getText()) && !((JCheckBox) b).isSelected()));
            // Disposed without OK, so no search runs.
            SwingUtilities.invokeAndWait(dlg::dispose);
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /** Relaunch Primer Search of a mutation flanking set searches the set's own entries, each sequence's mutations (3 + 1 here), not only the one selected last. */
    @Test @Timeout(180)
    void primerRelaunchSearchesTheSetsEntries() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> entries = new ArrayList<>();
        for (int k = 0; k < 2; k++) {
            String seq = addMutated(k);
            int seqNo = itsRows.get(k).getSeqNo();
            new com.braderen.dbtools.SequenceDbAccess().updateSeqColumn(seqNo, "RSMUTATIONSTATUS", "Selected");
            if (k == 0) {
                // SNPs at 151 and 451 added after it (features 2 and 3); the one added last is selected
                MutationParser parser = new MutationParser();
                // Inserts SNPs at indexes 150 and 450 of the stored bases in the same notation,
                // each with G for an A and A otherwise.
                parser.parse(seq.substring(0, 150) + "[" + seq.charAt(150) + "/" + (seq.charAt(150) == 'A' ? 'G' : 'A') + "]" + seq.substring(151, 450) + "[" + seq.charAt(450) + "/" + (seq.charAt(450) == 'A' ? 'G' : 'A') + "]" + seq.substring(451));
                AppData.getMutationDao().saveMutations(seqNo, parser.getMutations());
                AppData.getMutationDao().setFeatureStatus(seqNo, 1, false);
                AppData.getMutationDao().setFeatureStatus(seqNo, 3, true);
            }
            // Three entries for sequence 0 (features 1 to 3) and one for sequence 1, four in all.
            for (int feature = 1; feature <= (k == 0 ? 3 : 1); feature++)
                entries.add(new SeqInfo(seqNo, itsRows.get(k).getAccNo(), 0, seq.length(), k, "", null, 0, 0, "", seq, feature, "Selected"));
        }
        // the new search's mutation flanking set of the 4 entries
        com.braderen.pp.primer.data.PPlexPrimerParameters primers = new com.braderen.pp.primer.data.PPlexPrimerParameters();
        primers.setSequenceType(0);
        primers.setMultiplex(true);
        primers.setMultiplexSetName("mf");
        new com.braderen.pp.primer.actions.PrimerSearchTask(entries, new DataSource2("pp"), new ReactionConditions(108), new DefaultTableModel(2, 20), primers, false, -1, 0).searchPrimers();
        // Each distinct pair of sequence and feature becomes one number, sequence 1's feature 3
        // giving 13; the numbers stay distinct while feature numbers are below 10.
        String query = "SELECT DISTINCT SEQNO * 10 + FEATURENO FROM PPLEXSETSEQUENCEINFO ORDER BY 1";
        List<Integer> before = entries(query);
        // One set entry for each search entry before the relaunch.
        assertEquals(4, before.size());
        String userDir = System.getProperty("user.dir");
        ALTopFrame frame = null;
        try {
            ALTopFrame w = frame = MultiplexWindowTest.open(itsDir);
            SwingUtilities.invokeAndWait(() -> {
                w.getSeqInfoTabPane().setSelectedIndex(w.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")));
                w.getMultiplexSearchStatusPanel().getTable().setRowSelectionInterval(0, 0);
            });
            SwingUtilities.invokeLater(() -> MultiplexWindowTest.item(w.getJMenuBar(), MenuBundle.getValue("RELAUNCH_PRIMER_SEARCH")).doClick());
            com.braderen.pp.primer.gui.PPlexPrimerSearchDlg dlg = MultiplexWindowTest.showing(com.braderen.pp.primer.gui.PPlexPrimerSearchDlg.class);
            // OK with the dialog's settings as they come up.
            SwingUtilities.invokeAndWait(() -> MultiplexWindowTest.button(dlg, "OK").doClick());
            yes(confirm());
            // Up to 5 seconds for the progress dialog to show, then up to 30 seconds for it to go,
            // before the flush and the query.
            for (int i = 0; i < 50 && !dialogShowing(); i++) Thread.sleep(100);
            for (int i = 0; i < 300 && dialogShowing(); i++) Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
            // the relaunched set holds the same 4 entries
            assertEquals(before, entries(query));
        } finally {
            if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
            System.setProperty("user.dir", userDir);
        }
    }

    /**
     * Runs the query and collects column 1 of every row as an int, in the query's order.
     */
    static List<Integer> entries(String query) throws Exception
    {
        List<Integer> found = new ArrayList<>();
        for (ResultSet rs = Database.getConnection().executeQuery(query); rs.next(); ) found.add(rs.getInt(1));
        return found;
    }

    /** the question whether the old set may be replaced */
    static JOptionPane confirm() throws InterruptedException
    {
        // Polls every 100 ms, up to 100 times, for a showing dialog whose content pane's first
        // component is a JOptionPane, and returns that pane.
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window win : Window.getWindows())
                if (win instanceof JDialog d && d.isShowing() && d.getContentPane().getComponentCount() > 0 && d.getContentPane().getComponent(0) instanceof JOptionPane op) return op;
        throw new AssertionError("no confirmation to replace the set");
    }

    static boolean dialogShowing()
    {
        // True while any JDialog is showing, whatever its kind, so it also sees progress dialogs.
        return Arrays.stream(Window.getWindows()).anyMatch(x -> x instanceof JDialog d && d.isShowing());
    }

    static void yes(JOptionPane question) throws Exception
    {
        // Setting the pane's value on the event thread is what its Yes button does, so the
        // question is answered without a click.
        SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.YES_OPTION));
    }
}
