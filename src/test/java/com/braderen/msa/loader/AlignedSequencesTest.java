/*
 * Exercises aligned sequences in the designer through its menus, tables and dialogs, plus two
 * plain loader methods. startAligned builds a project of sequences that differ at single bases,
 * starts the designer, runs Align and selects the alignment row. Tests then click menu items on
 * the event thread and answer the dialogs that follow by polling the open windows from the test
 * thread or helper threads; runDialog, find and item are the shared helpers for this. close shuts
 * the project and restores user.dir after each test, and the designer tests are skipped when
 * clustalw is not installed.
 */
package com.braderen.msa.loader;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.braderen.al.app.AlleleIDApp;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.dbtools.TestProject;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.msa.tools.MsaTool;
import com.braderen.oligoproject.general.db.Database;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Aligned sequences in the designer: Align stores the alignment, its row shows it, the species search and the alignment exports. */
class AlignedSequencesTest
{
    /**
     * A new folder per test; startAligned puts the project there, and the exports write their
     * files there.
     */
    @TempDir
    Path itsDir;
    /**
     * Set by each designer test so close can shut its project afterwards.
     */
    ALTopFrame itsFrame;
    /**
     * Read when the instance is made, before startAligned changes user.dir.
     */
    String itsUserDir = System.getProperty("user.dir");

    @Test
    @Timeout(180)
    void alignedSequencesReachViewSearchAndExports() throws Exception
    {
        // System.err is captured so the test can fail on any exception text logged; autoflush
        // keeps the buffer current.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try
        {
            // Assigned to itsFrame as well, so close disposes of the frame even when an assertion
            // fails.
            ALTopFrame f = itsFrame = startAligned(itsDir);
            JTable aligned = f.getALNFilePanel().getTable();
            JTabbedPane tabs = f.getSeqInfoTabPane();
            // the document holds the stored alignment (its own consensus entry last), the sub table its sequences
            List doc = f.getSeqDocument().getAlignedSeqInfoList();
            assertEquals(5, doc.size());
            // The sub table lists only the four sequences, not the consensus entry.
            assertEquals(4, f.getAlignedSubSeqPanel().getTable().getRowCount());
            assertTrue(item(f.getJMenuBar(), "Species Search").isEnabled());

            // Species Search with all four in Set A: results stored for the alignment, status shown
            assertEquals("MSA SYBR Green Search", runDialog(item(f.getJMenuBar(), "Species Search")));
            // The selected item is the alignment; its number keys the stored search results.
            int seqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
            // Results can arrive after runDialog returns, so they are polled up to 100 times at
            // 100 ms, about ten seconds.
            for (int i = 0; i < 100 && MSADataManager.getInstance().getResults(seqNo, 3).isEmpty(); i++) Thread.sleep(100);
            assertFalse(MSADataManager.getInstance().getResults(seqNo, 3).isEmpty());
            // Column 1 of the first sub row reads Best once the search has stored its results.
            assertEquals("Best", f.getAlignedSubSeqPanel().getTable().getValueAt(0, 1));
            // its primer pairs are drawn over every aligned sequence
            assertFalse(((List) f.getSeqDocument().getOligoMap().get(((AlignedSeqInfo) doc.get(0)).getSeqName())).isEmpty());

            // the two alignment exports write the alignment to the file picked
            runDialog(item(f.getJMenuBar(), "Alignment"));
            // Each export's chooser gets a file named after its menu item plus .out in user.dir,
            // the test folder.
            runDialog(item(f.getJMenuBar(), "HTML Alignment"));
            // The written file is parsed back: four sequences, although the document holds five
            // entries.
            List back = MsaTool.readAlignment(itsDir.resolve("Alignment.out").toFile());
            assertEquals(4, back.size());
            // The first sequence's bases, gaps included, must come back unchanged.
            assertEquals(((AlignedSeqInfo) doc.get(0)).getSeqBases().toString(), ((AlignedSeqInfo) back.get(0)).getSeqBases().toString());
            assertTrue(Files.readString(itsDir.resolve("HTML Alignment.out")).contains("<pre>"));

            // a loaded alignment without results selected, then this one again: its SYBR Green export follows its results
            JMenuItem export = item(f.getJMenuBar(), "Export SYBR\u00AE Green Results...");
            // Adds a second alignment named loaded, of two identical 200-base templates, which has
            // no results; it takes row 5 of the aligned table.
            SwingUtilities.invokeAndWait(() -> ((MSASeqLoadManager) f.getMSASeqManager()).store("loaded", List.of(
                    new AlignedSeqInfo("L1", TestProject.template(200, 3)), new AlignedSeqInfo("L2", TestProject.template(200, 3)))));
            // Selecting the loaded alignment disables the SYBR Green export; reselecting row 4,
            // which has results, enables it again.
            SwingUtilities.invokeAndWait(() -> aligned.setRowSelectionInterval(5, 5));
            assertFalse(export.isEnabled());
            SwingUtilities.invokeAndWait(() -> aligned.setRowSelectionInterval(4, 4));
            assertTrue(export.isEnabled());

            // TaqMan mode: Taxa Search on the same alignment stores its probes with every aligned sequence
            SwingUtilities.invokeAndWait(() -> f.switchToMode(1));
            // The tab and the alignment row are selected again after the mode switch, before the
            // Taxa Search runs.
            SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Aligned Sequences")));
            SwingUtilities.invokeAndWait(() -> aligned.setRowSelectionInterval(4, 4));
            runDialog(item(f.getJMenuBar(), "Taxa Search"));
            for (int i = 0; i < 100 && MSADataManager.getInstance().getResults(seqNo, 1).isEmpty(); i++) Thread.sleep(100);
            assertFalse(MSADataManager.getInstance().getResults(seqNo, 1).isEmpty());
            // Checked against the first aligned sequence's own number, so the probe must reach the
            // sequence rows and not only the alignment.
            assertNotNull(com.braderen.oligoproject.general.db.DbManager.getTaqManDb().getSelectedTaqMan(((AlignedSeqInfo) doc.get(0)).getSeqNo()));
        }
        finally
        {
            System.setErr(err);
        }
        // Checked after System.err is restored, so a failure reports normally; the whole captured
        // log is the message.
        assertFalse(log.toString().contains("Exception"), log.toString());
    }

    /** The view's popup Color Option: colour by conservation draws in red only the bases that differ from the first sequence's. */
    @Test
    @Timeout(180)
    void colorOptionColoursTheViewAsChosen() throws Exception
    {
        ALTopFrame f = itsFrame = startAligned(itsDir);
        com.braderen.msa.gui.SequencesView view = f.itsSequencesView;
        // Selects whichever tab of the enclosing tabbed pane holds the view.
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane results = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, view);
            for (int t = 0; t < results.getTabCount(); t++)
                if (SwingUtilities.isDescendingFrom(view, results.getComponentAt(t))) results.setSelectedIndex(t);
        });
        // Sets the view's first shown index to 40 before either picture is taken, so both counts
        // cover the same stretch.
        SwingUtilities.invokeAndWait(() -> view.setFromIndex(40));
        // Red pixel count under the current colouring, the baseline the conservation colouring
        // must stay below.
        int byBase = redPixels(view);
        // A right-button press at (200, 20) with the popup-trigger flag set, to open the view's
        // popup menu.
        SwingUtilities.invokeAndWait(() -> view.dispatchEvent(new java.awt.event.MouseEvent(view, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 200, 20, 1, true, java.awt.event.MouseEvent.BUTTON3)));
        JPopupMenu popup = null;
        // Polls up to 50 times for a showing window that holds a JPopupMenu; the sleep sits in the
        // loop update, so it runs after each pass.
        for (int i = 0; i < 50 && popup == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w.isShowing() && find(w, JPopupMenu.class, null) != null) popup = find(w, JPopupMenu.class, null);
        JPopupMenu menu = popup;
        // Clicked through invokeLater so the test thread goes on to look for the options dialog
        // the item opens.
        SwingUtilities.invokeLater(() -> { for (java.awt.Component c : menu.getComponents()) if (c instanceof JMenuItem m && "Color Option".equals(m.getText())) m.doClick(); });
        JDialog dlg = null;
        for (int i = 0; i < 50 && dlg == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof com.braderen.msa.gui.MSAColorOptionsDlg d && d.isShowing()) dlg = d;
        JDialog options = dlg;
        // Both steps run in one event-thread task: the radio button is chosen first, then OK reads
        // it.
        SwingUtilities.invokeAndWait(() -> { find(options, JRadioButton.class, "Colour by conservation").setSelected(true); find(options, JButton.class, "OK").doClick(); });
        // An empty task: it returns only after events queued by the OK click have run, so the
        // colour code and repaint are current.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, f.getSeqDocument().getColorCode());
        // Painted again after the choice, over the same stretch as the baseline.
        int conserved = redPixels(view);
        // bases 50 and 110 differ: SP1 and SP2 show them in red, the first row (the reference) none
        assertTrue(conserved > 0 && conserved < byBase, conserved + " of " + byBase);
    }

    /** The "Complete" link of an aligned sub-sequence after their Complete Sequence BLAST (in a mode switched to) shows the hand and opens that sub-sequence's hits. */
    @Test
    @Timeout(180)
    void subSequenceBlastLinkShowsItsHits() throws Exception
    {
        // A local HTTP server on a free port answers in place of the BLAST service: a body
        // starting CMD=Put gets a request-id line, any other request a one-hit result page.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] answer = new String(x.getRequestBody().readAllBytes()).startsWith("CMD=Put") ? "    RID = R1\n".getBytes()
                    : "Query= P\nSequences producing significant alignments:\n\nNM_000001.1 gene A, mRNA   40.1    1e-05\n".getBytes();
            // HEAD requests get headers with length -1, meaning no body, and an empty write.
            x.sendResponseHeaders(200, x.getRequestMethod().equals("HEAD") ? -1 : answer.length);
            x.getResponseBody().write(x.getRequestMethod().equals("HEAD") ? new byte[0] : answer);
            x.close();
        });
        server.start();
        Files.createDirectories(itsDir.resolve("data"));
        // The BLAST address file in the test folder's data directory points at the local server.
        Files.writeString(itsDir.resolve("data/BlastURL.txt"), "http://127.0.0.1:" + server.getAddress().getPort() + "/blast\n");
        // The internet settings' private itsProps is read by reflection so checkUrl can point at
        // the local server too; it is removed in finally.
        java.lang.reflect.Field props = com.braderen.toolkit300.manager.InternetSettingMng.class.getDeclaredField("itsProps");
        props.setAccessible(true);
        java.util.Properties settings = (java.util.Properties) props.get(com.braderen.toolkit300.manager.InternetSettingMng.getISettingMgr());
        settings.put("checkUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The static blastUrl is saved here and put back in finally.
        String url = com.braderen.common.general.utility.CellValues.blastUrl;
        try
        {
            ALTopFrame f = itsFrame = startAligned(itsDir);
            JTabbedPane tabs = f.getSeqInfoTabPane();
            // The mode is switched before the BLAST, so the link is checked on the table the
            // switch rebuilt.
            SwingUtilities.invokeAndWait(() -> f.switchToMode(1));
            SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Aligned Sequences")));
            SwingUtilities.invokeAndWait(() -> f.getALNFilePanel().getTable().setRowSelectionInterval(4, 4));
            JTable sub = f.getAlignedSubSeqPanel().getTable();
            SwingUtilities.invokeAndWait(() -> sub.setRowSelectionInterval(1, 1));
            // OK in the BLAST dialog; the BLAST runs behind a modal progress dialog, so the click returns when it ended
            new Thread(() -> { try { for (int i = 0; i < 50; i++, Thread.sleep(100)) for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing() && "BLAST Search".equals(d.getTitle())) { SwingUtilities.invokeLater(find(d, JButton.class, "OK")::doClick); return; } } catch (Exception e) { } }).start();
            SwingUtilities.invokeAndWait(item(f.getJMenuBar(), "Complete Sequence BLAST")::doClick);
            // A one-element array lets the event-thread lambda pass the cursor type out.
            int[] cursor = {-1};
            SwingUtilities.invokeAndWait(() -> {
                sub.setRowSelectionInterval(1, 1);
                // The move and the click land two pixels inside row 1's cell in the BLAST column.
                java.awt.Rectangle cell = sub.getCellRect(1, f.ALN_SUBSEQ_BLAST_COL_INDEX, true);
                sub.dispatchEvent(new java.awt.event.MouseEvent(sub, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 2, cell.y + 2, 0, false));
                cursor[0] = sub.getCursor().getType(); // the table the mode switch rebuilt shows the hand on the link
                sub.dispatchEvent(new java.awt.event.MouseEvent(sub, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            });
            assertEquals(java.awt.Cursor.HAND_CURSOR, cursor[0]);
            JDialog shown = null;
            // The click opens the BLAST Results dialog; the last showing one with that title is
            // taken.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing() && "BLAST Results".equals(d.getTitle())) shown = d;
            javax.swing.table.TableModel hits = find(shown, JTable.class, null).getModel();
            assertEquals(1, hits.getRowCount());
            // Column 0 names the sequence and column 3 gives the hit count, joined with a space.
            assertEquals("Complete Sequence 1 hit", hits.getValueAt(0, 0) + " " + hits.getValueAt(0, 3));
        }
        finally
        {
            // Stops the server with no delay and undoes both settings, so later tests use the
            // original addresses.
            server.stop(0);
            settings.remove("checkUrl");
            com.braderen.common.general.utility.CellValues.blastUrl = url;
        }
    }

    /**
     * After a minimal probe matrix search (TaqMan Taxa Search, minimal set unique to Set A) the alignment's row shows the
     * Complete link to the full view and Minimal Probe Matrix Alternate is enabled; the set chosen there becomes the
     * aligned sequences' checked TaqMans in the project.
     */
    @Test
    @Timeout(180)
    void minimalMatrixSearchMarksTheAlignmentRow() throws Exception
    {
        ALTopFrame f = itsFrame = startAligned(itsDir);
        JTable aligned = f.getALNFilePanel().getTable();
        JTabbedPane tabs = f.getSeqInfoTabPane();
        SwingUtilities.invokeAndWait(() -> f.switchToMode(1));
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Aligned Sequences")));
        SwingUtilities.invokeAndWait(() -> aligned.setRowSelectionInterval(4, 4));
        // A helper thread waits up to five seconds for the analysis dialog, then, on the event
        // thread, picks entry 3 of its first combo box and clicks OK; it answers once and ends
        // quietly on any exception.
        new Thread(() -> { try { for (int i = 0; i < 50; i++, Thread.sleep(100)) for (Window w : Window.getWindows())
            if (w instanceof com.braderen.msa.gui.MSAAnalysisDlg d && d.isShowing()) {
                SwingUtilities.invokeLater(() -> { find(d, JComboBox.class, null).setSelectedIndex(3); find(d, JButton.class, "OK").doClick(); });
                return;
            } } catch (Exception e) { } }).start();
        // Blocks until the Taxa Search action returns; the helper answers its dialog meanwhile.
        SwingUtilities.invokeAndWait(item(f.getJMenuBar(), "Taxa Search")::doClick);
        int seqNo = ((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo();
        assertEquals(6, MSADataManager.getInstance().getSeqType(seqNo, 1));
        // The alignment row, row 4, reads Complete in column 1.
        assertEquals("Complete", aligned.getValueAt(4, 1));
        assertTrue(f.itsAlternateMinSetAction.isEnabled());
        // The same helper pattern for the alternate set dialog, choosing row 2 of its table.
        new Thread(() -> { try { for (int i = 0; i < 50; i++, Thread.sleep(100)) for (Window w : Window.getWindows())
            if (w instanceof com.braderen.msa.gui.AlternateMinProbeSetDlg d && d.isShowing()) {
                SwingUtilities.invokeLater(() -> { find(d, JTable.class, null).setRowSelectionInterval(2, 2); find(d, JButton.class, "OK").doClick(); });
                return;
            } } catch (Exception e) { } }).start();
        SwingUtilities.invokeAndWait(() -> f.itsAlternateMinSetAction.actionPerformed(null));
        // Result index 2 is the third set, the row chosen in the dialog, so its first oligo must
        // be the first aligned sequence's checked TaqMan.
        com.braderen.msa.data.AnalysisResult third = (com.braderen.msa.data.AnalysisResult) MSADataManager.getInstance().getResults(seqNo, 1).get(2);
        int first = ((AlignedSeqInfo) f.getSeqDocument().getAlignedSeqInfoList().get(0)).getSeqNo();
        assertEquals(((com.braderen.common.oligo.data.Oligo) third.getOligos().get(0)).getSequence(),
                com.braderen.oligoproject.general.db.DbManager.getTaqManDb().getSelectedTaqMan(first).getSequence());
    }

    /** A right-click on the Aligned Sequences table shows the alignment popup in each mode with that tab; its Export Alignment > Alignment writes the alignment. */
    @Test
    @Timeout(180)
    void alignedTableRightClickShowsTheAlignmentPopup() throws Exception
    {
        ALTopFrame f = itsFrame = startAligned(itsDir);
        JTable aligned = f.getALNFilePanel().getTable();
        JTabbedPane tabs = f.getSeqInfoTabPane();
        // The popup field is private, so reflection reads it to check whether it is showing.
        java.lang.reflect.Field msa = ALTopFrame.class.getDeclaredField("itsMSAPopUpMenu");
        msa.setAccessible(true);
        // Each listed mode is checked in turn; the assertion message names the one that fails.
        for (int mode : new int[] {0, 1, 2, 108, 5})
        {
            // Each pass switches mode, then selects the tab and the alignment row again before the
            // click.
            SwingUtilities.invokeAndWait(() -> { f.switchToMode(mode); tabs.setSelectedIndex(tabs.indexOfTab("Aligned Sequences")); aligned.setRowSelectionInterval(4, 4); });
            // A right-button press at (5, 5) with the button-3 mask and the popup-trigger flag
            // set.
            SwingUtilities.invokeAndWait(() -> aligned.dispatchEvent(new java.awt.event.MouseEvent(aligned, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
                    java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
            JPopupMenu popup = (JPopupMenu) msa.get(f);
            boolean shown = popup.isShowing(); // Delete, Find, Species / Taxa Search, the evaluations, Export Alignment
            // Hidden before the assertion, so a failing mode does not leave the popup open.
            SwingUtilities.invokeAndWait(() -> popup.setVisible(false));
            assertTrue(shown, "mode " + mode);
        }
        // After the loop the field is read again and its Alignment item run; the export must hold
        // the four sequences.
        runDialog(item((JPopupMenu) msa.get(f), "Alignment"));
        assertEquals(4, MsaTool.readAlignment(itsDir.resolve("Alignment.out").toFile()).size());
    }

    /** In PrimerPlex mode the never-searched alignment selected shows an empty capture probe table, as its sequences do, and logs nothing. */
    @Test
    @Timeout(180)
    void multiplexModeShowsANeverSearchedAlignmentEmpty() throws Exception
    {
        ALTopFrame f = itsFrame = startAligned(itsDir);
        JTable aligned = f.getALNFilePanel().getTable();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try
        {
            SwingUtilities.invokeAndWait(() -> f.switchToMode(108));
            // Row 0, a sequence, is selected before row 4, so the selection moves from a sequence
            // to the alignment while the log is captured.
            SwingUtilities.invokeAndWait(() -> aligned.setRowSelectionInterval(0, 0));
            SwingUtilities.invokeAndWait(() -> aligned.setRowSelectionInterval(4, 4));
        }
        finally
        {
            System.setErr(err);
        }
        assertEquals(4, f.getAlignedSubSeqPanel().getTable().getRowCount());
        // The never-searched alignment shows no capture probes.
        assertEquals(0, f.getOligoTblPanel().getModel().getRowCount());
        assertFalse(log.toString().contains("Exception"), log.toString());
    }

    /**
     * Paints the view into an RGB image of its current size on the event thread and counts pixels
     * exactly equal to Color.RED; BufferedImage rejects a zero width or height.
     */
    static int redPixels(javax.swing.JComponent view) throws Exception
    {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(view.getWidth(), view.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> view.paint(img.getGraphics()));
        int red = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) == java.awt.Color.RED.getRGB()) red++;
        return red;
    }

    /** Four related sequences in a project made behind the gate, the designer started on it in SYBR Green mode, Align
     * run on them and the alignment row selected. */
    static ALTopFrame startAligned(Path itsDir) throws Exception
    {
        // Seed 11 fixes the base template; sequence s has one base changed at index 50 + 60 * s,
        // so 50, 110, 170 and 230.
        String base = TestProject.template(300, 11);
        String[] seqs = new String[4];
        for (int s = 0; s < 4; s++)
        {
            StringBuilder b = new StringBuilder(base);
            // An A becomes T and any other base becomes A, so the changed base always differs from
            // the template's.
            b.setCharAt(50 + 60 * s, b.charAt(50 + 60 * s) == 'A' ? 'T' : 'A');
            seqs[s] = b.toString();
        }
        return startAligned(itsDir, seqs);
    }

    /** The sequences given (SP1, SP2, ...) aligned in the designer as above. */
    static ALTopFrame startAligned(Path itsDir, String... seqs) throws Exception
    {
        // Skips the test rather than failing when the aligner is missing at that path.
        assumeTrue(new File("/usr/bin/clustalw").canExecute(), "clustalw is not installed");
        Path prj = itsDir.resolve("prj");
        TestProject.create(prj);
        for (int s = 0; s < seqs.length; s++)
            TestProject.add("SP" + (s + 1), seqs[s]);
        // Closed so AlleleIDApp.main opens the project again from its .alp file.
        Database.getInstance().closeProject();
        System.setProperty("user.dir", itsDir.toString());
        AlleleIDApp.main(new String[] {prj.resolve("test.alp").toString()});
        ALTopFrame f = null;
        // The last showing ALTopFrame in the frame list is the one used.
        for (Frame x : Frame.getFrames())
            if (x instanceof ALTopFrame t && t.isShowing()) f = t;
        ALTopFrame frame = f;
        SwingUtilities.invokeAndWait(() -> {
            frame.switchToMode(5);
            // Rows 0 to 3 are the four added sequences, all sent to Align.
            frame.getSearchStatusTable().setRowSelectionInterval(0, 3);
            item(frame.getJMenuBar(), "Align").doClick();
        });
        JTable aligned = f.getALNFilePanel().getTable();
        // Polls up to ten seconds until the aligned table has five rows; row 4 holds the
        // alignment.
        for (int i = 0; i < 100 && aligned.getRowCount() < 5; i++) Thread.sleep(100);
        JTabbedPane tabs = f.getSeqInfoTabPane();
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Aligned Sequences")));
        SwingUtilities.invokeAndWait(() -> aligned.setRowSelectionInterval(4, 4)); // the alignment row
        return f;
    }

    /** TaqMan mode, Option Multiplexing of a searched sequence with the alignment after its Species Search: the alignment has no pair to multiplex. */
    @Test
    @Timeout(180)
    void optionMultiplexingOfASequenceWithTheAlignmentNamesTheAlignmentWithoutPrimers() throws Exception
    {
        ALTopFrame f = itsFrame = startAligned(itsDir);
        // TaqMan mode with the alignment row selected, so Species Search below runs on the
        // alignment.
        SwingUtilities.invokeAndWait(() -> { f.switchToMode(1); f.getALNFilePanel().getTable().setRowSelectionInterval(4, 4); });
        JTable status = f.getSearchStatusTable();
        runDialog(item(f.getJMenuBar(), "Species Search")); // the alignment's Pathogen Search
        SwingUtilities.invokeAndWait(() -> { f.getSeqInfoTabPane().setSelectedIndex(f.getSeqInfoTabPane().indexOfTab("Search Status")); status.setRowSelectionInterval(0, 0); });
        runDialog(item(f.getJMenuBar(), "Standard...")); // TaqMan Search of SP1
        // Polls up to 30 seconds for SP1's status row to read Best.
        for (int i = 0; i < 300 && !"Best".equals(status.getValueAt(0, 1)); i++) Thread.sleep(100);
        // Row 4 of the status table is the alignment, already Complete from its search.
        assertEquals("Complete", status.getValueAt(4, 1));
        // Rows 0 to 4 are selected and rows 1 to 3 then dropped, leaving SP1 and the alignment.
        SwingUtilities.invokeAndWait(() -> status.setRowSelectionInterval(0, 4));
        SwingUtilities.invokeAndWait(() -> status.removeRowSelectionInterval(1, 3));
        // invokeLater, so the test thread is free to find the message dialog the item shows.
        SwingUtilities.invokeLater(item(f.getJMenuBar(), "Option Multiplexing")::doClick);
        JOptionPane message = null;
        for (int i = 0; i < 100 && message == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing()) message = find(d, JOptionPane.class, null);
        // The message must end with a line naming the alignment, row 4's column 0 text, followed
        // by " .".
        assertTrue(String.valueOf(message.getMessage()).endsWith("\n" + status.getValueAt(4, 0) + " ."), String.valueOf(message.getMessage()));
    }

    @AfterEach
    void close()
    {
        // itsFrame stays null for the tests that start no designer; only user.dir is restored
        // then.
        if (itsFrame != null)
        {
            itsFrame.getApp().closeProject();
            itsFrame.dispose();
        }
        System.setProperty("user.dir", itsUserDir);
    }

    @Test
    void aWrappedFastaRecordLoadsAsOneOligo() throws Exception
    {
        // The Fwd record's sequence spans two lines, which readOligos must join into one 18-base
        // oligo.
        Path f = Files.writeString(itsDir.resolve("oligos.fasta"), ">Fwd\nACGTACGTAC\nGGCCTTAA\n>Rev\nTTGGCCAAGG\n");
        List oligos = MSAPropertiesLoadManager.readOligos(f.toFile());
        assertEquals(2, oligos.size());
        assertEquals("ACGTACGTACGGCCTTAA", ((com.braderen.common.oligo.data.Oligo) oligos.get(0)).getSequence());
        assertEquals("Rev", ((com.braderen.common.oligo.data.Oligo) oligos.get(1)).getName());
    }

    @Test
    void consensusMarksTheColumnsThatDiffer()
    {
        // Column by column: A A A gives A, C C A gives N, G G G gives G, gap G gap gives N, T T T
        // gives T, so ANGNT.
        List seqs = List.of(new AlignedSeqInfo("a", "ACG-T"), new AlignedSeqInfo("b", "ACGGT"), new AlignedSeqInfo("c", "AAG-T"));
        assertEquals("ANGNT", MSASeqLoadManager.consensus(seqs));
    }

    /** Clicks the item, answers the dialog it opens (OK, or the file chooser with a file named after the item) and closes what follows. */
    static String runDialog(JMenuItem anItem) throws Exception
    {
        // invokeLater, so the event thread can run a modal dialog while this thread polls for it.
        SwingUtilities.invokeLater(anItem::doClick);
        String title = null;
        // Polls up to ten seconds; the first pass that finds showing dialogs answers each of them
        // and stops, returning the last one's title, or null when none appeared.
        for (int i = 0; i < 100 && title == null; i++)
        {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing())
                {
                    title = d.getTitle();
                    JFileChooser fc = find(d, JFileChooser.class, null);
                    // Without a file chooser the dialog's OK button is clicked.
                    JButton ok = find(d, JButton.class, "OK");
                    SwingUtilities.invokeAndWait(() -> {
                        if (fc != null)
                        {
                            // The file goes into user.dir, the test folder, named after the item,
                            // for example Alignment.out.
                            fc.setSelectedFile(new File(System.getProperty("user.dir"), anItem.getText() + ".out"));
                            fc.approveSelection();
                        }
                        else
                            ok.doClick();
                    });
                }
        }
        // Waits three seconds for the work the answer started, then disposes of every dialog still
        // showing, such as result messages.
        Thread.sleep(3000);
        for (Window w : Window.getWindows())
            if (w instanceof JDialog d && d.isShowing()) SwingUtilities.invokeAndWait(d::dispose);
        return title;
    }

    /**
     * Depth-first, returning the first match in child order; a given text is compared with the
     * button text, so text is only passed with button types.
     */
    static <T> T find(Container c, Class<T> type, String text)
    {
        for (java.awt.Component x : c.getComponents())
        {
            if (type.isInstance(x) && (text == null || text.equals(((AbstractButton) x).getText()))) return type.cast(x);
            if (x instanceof Container cc && find(cc, type, text) != null) return find(cc, type, text);
        }
        return null;
    }

    /**
     * Walks the menu tree depth-first through getSubElements and returns the first JMenuItem whose
     * text equals aText, or null.
     */
    static JMenuItem item(MenuElement aMenu, String aText)
    {
        for (MenuElement e : aMenu.getSubElements())
        {
            JMenuItem found = e instanceof JMenuItem m && aText.equals(m.getText()) ? m : item(e, aText);
            if (found != null) return found;
        }
        return null;
    }
}
