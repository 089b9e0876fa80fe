/*
 * Tests expression probe mode through the splice variant and plain probe engines and through the
 * main window. Store-level tests run an engine or insert rows directly, then read the project's
 * probe and exon stores. Window tests open the project with TestProject.start, post actions to the
 * Swing event thread and follow the program's dialogs. Three helpers support them: dialog polls
 * for a dialog by title, press clicks a button by its label, and find searches a component tree.
 * Window tests restore user.dir, close the project and dispose the frame in finally. The AfterEach
 * method closes the PAppDataBase connection when an instance exists, then the project.
 */
package com.braderen.oligoproject.probe.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.database.ALDatabase;
import com.braderen.common.exon.ExonCombination;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.probe.db.ProbeStore;
import com.braderen.standin.StandInServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Expression probe mode: splice variant probes per checked exon combination, alternates keeping both strands' rows, the
 * Probe BLAST of the probes shown.
 */
class ProbeModeTest
{
    /**
     * Window tests create their project in a prj subfolder and keep the BLAST data folders beside
     * it.
     */
    @TempDir
    Path itsDir;

    @AfterEach
    void close() throws Exception
    {
        // The check skips closing when no database object exists.
        if (PAppDataBase.getDatabase() != null)
            PAppDataBase.getDatabase().closeConnection();
        Database.getInstance().closeProject();
    }

    @Test
    void spliceProbesSpanTheJunctionOfEachCheckedCombination() throws Exception
    {
        TestProject.create(itsDir);
        String seq = TestProject.template(900, 11);
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        // the exon combinations as the program keeps them (single exons, neighbouring pairs), through the project's own connection
        new ALDatabase();
        // The connection is opened on the test project's own folder and name, so the exon store
        // sees the feature rows inserted next.
        PAppDataBase.getDatabase().setDBPathAndName(itsDir.toString(), "test");
        PAppDataBase.getDatabase().openConnection();
        // Bases 301 to 400 and 651 to 750 lie between exons, so a two-exon transcript joins base
        // 300 to 401, or base 650 to 751.
        int[][] exons = { { 1, 300 }, { 401, 650 }, { 751, 900 } };
        List<Exon> list = new java.util.ArrayList<>();
        for (int e = 0; e < 3; e++)
        {
            // Each exon becomes a FEATUREINFO row whose FEATURENO (1 to 3) matches the number
            // given to the Exon object below.
            try (java.sql.PreparedStatement ps = Database.getDbAccess().prepareStatement("INSERT INTO FEATUREINFO (SEQNO, FEATURENO, FEATURETYPE, STARTPOS, ENDPOS) VALUES (?, ?, 'exon', ?, ?)"))
            {
                ps.setInt(1, seqNo);
                ps.setInt(2, e + 1);
                ps.setInt(3, exons[e][0]);
                ps.setInt(4, exons[e][1]);
                ps.executeUpdate();
            }
            list.add(new Exon(e + 1, exons[e][0], exons[e][1], "Exon" + (e + 1)));
        }
        AppData.getExonStore().generateAndAddCombination(seqNo, list);
        AppData.getExonStore().updateStatus(seqNo, 0, false); // Exon1 unchecked
        // The engine reads the checked state of each combination stored just above, so the
        // combinations must exist before it runs.
        new SpliceProbeAnalysisEngine(seqs, null, new ReactionConditions(2), null, new ProbeParameters(), new ProbeParameters()).runSearch();

        ProbeStore store = AppData.getProbeStore();
        for (Object o : AppData.getExonStore().getAllCombinations(seqNo))
        {
            ExonCombination c = (ExonCombination) o;
            int[] nos = store.getJunctionProbeNos(seqNo, c.getJunctionNo());
            // An unchecked combination must have no junction probes at all.
            if (c.getChecked() == 0)
            {
                assertNull(nos, c.getCombinationStr());
                continue;
            }
            // A checked combination may still get no probe; the assertion after the loop makes
            // sure at least one junction did.
            if (nos == null)
                continue;
            List<Exon> ex = c.getExons();
            String transcript = "";
            // The transcript is the exons' bases joined in order. For Exon2-Exon3, that is bases
            // 401 to 650 followed by 751 to 900, 400 bases in all.
            for (Exon e : ex)
                transcript += seq.substring(e.getStartPos() - 1, e.getEndPos());
            for (Object p : store.getProbes(seqNo, nos, false))
            {
                Probe probe = (Probe) p;
                // An antisense probe is stored as the reverse complement, so it is turned back to
                // template-strand bases before the searches below.
                String bases = probe.getProbeType() == 0 ? probe.getSequence() : OligoDesigner.reverseComplement(probe.getSequence());
                assertEquals(c.getCombinationStr(), probe.getJunctionStr());
                assertTrue(transcript.contains(bases), c.getCombinationStr());
                // across the junction of two exons the bases are not on the template as they stand
                assertEquals(ex.size() == 1, seq.contains(bases), c.getCombinationStr() + " " + bases);
                // the position is the template base of the 5' end of a sense probe, of the 3' end (the right end) of an antisense one
                assertEquals(bases.charAt(probe.getProbeType() == 0 ? 0 : bases.length() - 1), seq.charAt(probe.getstartPos() - 1), bases);
            }
        }
        // This keeps the loop's skip of probeless combinations from hiding a run in which no
        // junction received a probe.
        assertNotNull(store.getJunctionProbeNos(seqNo, 4)); // Exon2-Exon3
        // the exon probe view's table: the checked probes of the combinations
        assertFalse(store.getProbeRowsForMap(seqNo, store.getProbeNoMap(seqNo), false).isEmpty());
    }

    @Test
    void spliceResultsOfASequenceGoWithTheirFirstJunction() throws Exception
    {
        TestProject.create(itsDir);
        int seqNo = TestProject.one(TestProject.template(400, 11)).get(0).getSeqNo();
        // Probe numbers 1, 2 and 3 go with junctions -1, 0 and 1 (junction + 2).
        for (int junction = -1; junction <= 1; junction++) // -1: a probe on no junction
            try (java.sql.PreparedStatement ps = Database.getDbAccess().prepareStatement("INSERT INTO EXPPROBE (SEQNO, PROBENO, JUNCTIONNO) VALUES (?, ?, ?)"))
            {
                ps.setInt(1, seqNo);
                ps.setInt(2, junction + 2);
                ps.setInt(3, junction);
                ps.executeUpdate();
            }
        // After this call, only the row with junction -1 may remain, as the query below checks.
        AppData.getExpProbeDao().deleteSpliceResultInfo(seqNo);
        try (ResultSet rs = Database.getDbAccess().prepareStatement("SELECT JUNCTIONNO FROM EXPPROBE WHERE SEQNO = " + seqNo).executeQuery())
        {
            assertTrue(rs.next());
            assertEquals(-1, rs.getInt(1));
            assertFalse(rs.next());
        }
    }

    @Test
    void chosenAlternateKeepsTheOtherStrandsRow() throws Exception
    {
        TestProject.create(itsDir);
        List<SeqInfo> seqs = TestProject.one(TestProject.template(900, 13));
        int seqNo = seqs.get(0).getSeqNo();
        new ProbeAnalysisEngine(seqs, null, new ReactionConditions(2), null, new ProbeParameters()).runSearch();
        ProbeStore store = AppData.getProbeStore();
        Vector shown = store.getProbeRows(seqNo);
        // Element 11 of a row is the probe number and element 12 the type. Row 0 is the sense
        // probe, as the engine test checks. alternate stays -1 until a match is found.
        int senseNo = (Integer) ((List) shown.get(0)).get(11), alternate = -1;
        ResultSet rs = store.getAlternateProbes(seqNo);
        // The loop takes the first unchecked sense row. If none is offered, alternate stays -1.
        while (alternate < 0 && rs.next())
            if (rs.getInt("TYPE") == 0 && rs.getInt("CHECKED") == 0)
                alternate = rs.getInt("PROBENO");
        // The new probe number comes first, then the number of the probe it replaces.
        store.replaceProbe(seqNo, alternate, senseNo);

        // the rows the probe table loads (ProbeManager.updateProbeTable): sense (the alternate) and antisense
        Map map = store.getProbeNoMap(seqNo);
        // The table reads from the map when it holds entries, otherwise from the plain probe rows.
        Vector rows = map.isEmpty() ? store.getProbeRows(seqNo) : store.getProbeRowsForMap(seqNo, map, false);
        // The sense row now shows the alternate, while the antisense row keeps its original probe
        // number.
        assertEquals(List.of(alternate, ((List) shown.get(1)).get(11)), rows.stream().map(r -> ((List) r).get(11)).toList());
        assertEquals(List.of(0, 1), rows.stream().map(r -> ((List) r).get(12)).toList());
    }

    @Test
    @Timeout(180)
    void probeBlastSendsTheShownProbesOnly() throws Exception
    {
        // user.dir is saved so the finally block can put it back after the window run.
        String seq = TestProject.template(900, 17), userDir = System.getProperty("user.dir");
        Path db = Files.createDirectories(itsDir.resolve("blastdb")), data = Files.createDirectories(itsDir.resolve("data"));
        // The BLAST database holds a single entry: the template itself.
        Files.writeString(db.resolve("nt.fasta"), ">AB000001\n" + seq + "\n");
        StandInServer server = new StandInServer(db.toFile());
        // Port 0 lets the system choose a free port, which getPort then reports for the URLs
        // written below.
        server.start(0);
        // Both data files point the program's BLAST and connection-check URLs at the local server.
        Files.writeString(data.resolve("BlastURL.txt"), "http://127.0.0.1:" + server.getPort() + "/blast\n");
        Files.writeString(data.resolve("InternetSettings.properties"), "checkUrl=http://127.0.0.1:" + server.getPort() + "/\n");
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> seqs = TestProject.one(seq);
        int seqNo = seqs.get(0).getSeqNo();
        ProbeParameters params = new ProbeParameters();
        // With two alternates per strand, the store holds three sense and three antisense probes,
        // as the next assertion expects.
        params.setAlternateOligoCount(2);
        new ProbeAnalysisEngine(seqs, null, new ReactionConditions(2), null, params).runSearch();
        // stored: per strand the probe shown and the two alternates offered
        assertEquals(List.of(0, 0, 0, 1, 1, 1), AppData.getProbeStore().getProbesBySeq(seqNo).stream().map(p -> ((Probe) p).getProbeType()).toList());
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
        try
        {
            // Row 0 is the project's only sequence.
            SwingUtilities.invokeAndWait(() -> { frame.switchToMode(2); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            // The BLAST action lives in a private field, so it is reached by reflection.
            java.lang.reflect.Field field = com.braderen.al.report.gui.ALTopFrame.class.getDeclaredField("itsProbeBlastAction");
            field.setAccessible(true);
            Action probeBlast = (Action) field.get(frame);
            // invokeLater is used because the action opens a modal dialog, and invokeAndWait would
            // block this thread until the dialog closed, so OK could never be pressed.
            SwingUtilities.invokeLater(() -> probeBlast.actionPerformed(null));
            press(dialog("BLAST Search"), "OK");
            // This polls every 100 ms until the load dialog closes; the 180-second timeout bounds
            // the wait.
            for (JDialog load = dialog("BLAST Load"); load.isShowing(); )
                Thread.sleep(100);
            // Selecting the probe tab and reselecting the sequence makes the probe table show that
            // sequence's rows.
            SwingUtilities.invokeAndWait(() -> { frame.setSelectedResultTab(TableColumns.PROBE_TAB); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            // the stand-in server gets the two shown probes only, not the four alternates, and both read Complete
            try (java.util.stream.Stream<Path> sent = Files.list(db.resolve("work")))
            {
                // The FASTA files in the server's work folder are counted: two files match the two
                // probes shown.
                assertEquals(2, sent.filter(f -> f.toString().endsWith(".fa")).count());
            }
            JTable probes = frame.getProbePanel().getTable();
            TableModel shown = probes.getModel();
            // Column 10 of the probe table holds the BLAST status of each row.
            assertEquals(List.of("<HTML><U>Complete</U></HTML>", "<HTML><U>Complete</U></HTML>"), List.of(shown.getValueAt(0, 10), shown.getValueAt(1, 10)));
            // an alternate chosen in the Alternate Probes dialog was not BLASTed: its BLAST cell is empty and the sequence's status Not Searched
            SwingUtilities.invokeAndWait(() -> probes.setRowSelectionInterval(1, 1));
            // allProbes opens the Alternate Probes dialog for row 1, the antisense probe selected
            // just before.
            SwingUtilities.invokeLater(frame::allProbes);
            JDialog alternates = dialog("Alternate Probes");
            JTable offered = find(alternates, JTable.class, t -> true);
            // All six stored probes are offered, both strands included.
            assertEquals(6, offered.getRowCount());
            int row = 0;
            // In the offered table, column 11 is the type and column 9 the probe number; in the
            // shown table, column 11 is the probe number. The loop stops at the first antisense
            // row that is not the probe already shown.
            while ((Integer) offered.getModel().getValueAt(row, 11) != 1 || offered.getModel().getValueAt(row, 9).equals(shown.getValueAt(1, 11)))
                row++;
            int chosen = (Integer) offered.getModel().getValueAt(row, 9), choice = row;
            SwingUtilities.invokeAndWait(() -> offered.setRowSelectionInterval(choice, choice));
            press(alternates, "OK");
            // The pause gives the event thread time to apply the choice before the table is read.
            Thread.sleep(1000);
            assertEquals(chosen, shown.getValueAt(1, 11));
            assertEquals("", shown.getValueAt(1, 10));
            assertEquals("Not Searched", new com.braderen.dbtools.SequenceDbAccess().getSeqColumn(seqNo, "PROBEBLASTSEARCHSTATUS"));
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            server.stop();
            System.setProperty("user.dir", userDir);
        }
    }

    @Test
    @Timeout(180)
    void sequenceViewMarksEachCheckedProbeOnItsOwnBases() throws Exception
    {
        String seq = TestProject.template(900, 19), userDir = System.getProperty("user.dir");
        TestProject.create(itsDir.resolve("prj"));
        List<SeqInfo> seqs = TestProject.one(seq);
        new ProbeAnalysisEngine(seqs, null, new ReactionConditions(2), null, new ProbeParameters()).runSearch();
        List<String> checked = AppData.getProbeStore().getProbes(seqs.get(0).getSeqNo()).stream().map(p -> ((Probe) p).getSequence()).toList();
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
        try
        {
            java.lang.reflect.Field field = com.braderen.al.report.gui.ALTopFrame.class.getDeclaredField("itsProbeManager");
            field.setAccessible(true);
            // The one-element array lets the lambda on the event thread hand its result back to
            // this thread.
            List[] marks = new List[1];
            SwingUtilities.invokeAndWait(() -> { frame.switchToMode(2); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            // getSequenceMarkers is read on the event thread. IllegalAccessException is wrapped
            // because a Runnable cannot throw a checked exception.
            SwingUtilities.invokeAndWait(() -> { try { marks[0] = ((com.braderen.al.manager.ProbeManager) field.get(frame)).getSequenceMarkers(); } catch (IllegalAccessException e) { throw new IllegalStateException(e); } });
            // a sense probe's bases rightwards from its position, an antisense probe's leftwards from its right end
            List<String> marked = ((List<?>) marks[0]).stream().map(m -> (com.braderen.oligoproject.seqview.SeqHighlight) m).map(h -> h.isSense()
                ? seq.substring(h.getStart() - 1, h.getStart() - 1 + h.getLength()) : OligoDesigner.reverseComplement(seq.substring(h.getStart() - h.getLength(), h.getStart()))).toList();
            // Equality of the lists checks the order of the markers as well as their bases.
            assertEquals(checked, marked);
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    /** Option Multiplexing after a Primer Search of two sequences selected in Search Status: their pairs against each other. */
    @Test
    @Timeout(180)
    void optionMultiplexingChecksThePrimerPairsOfTheSequencesSelected() throws Exception
    {
        String userDir = System.getProperty("user.dir");
        TestProject.create(itsDir.resolve("prj"));
        // Two sequences are added under different accessions, so both appear in Search Status.
        List<SeqInfo> seqs = List.of(TestProject.add("AB000001", TestProject.template(700, 23)), TestProject.add("AB000002", TestProject.template(800, 29)));
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
        try
        {
            // Rows 0 and 1 are both selected, so the search and the multiplexing cover both
            // sequences.
            SwingUtilities.invokeAndWait(() -> { frame.switchToMode(2); frame.getSeqInfoTabPane().setSelectedIndex(frame.getSeqInfoTabPane().indexOfTab("Search Status")); frame.getSearchStatusTable().setRowSelectionInterval(0, 1); });
            javax.swing.JPopupMenu analyze = frame.getJMenuBar().getMenu(3).getPopupMenu();
            // Menu items are found by their text rather than by their position in the menu.
            SwingUtilities.invokeLater(find(analyze, javax.swing.JMenuItem.class, m -> "Primer Search".equals(m.getText()))::doClick);
            press(dialog("Primer Search"), "OK");
            // This waits up to 600 × 100 ms = 60 s for the second sequence to read Best; the
            // search works off the event thread.
            for (int i = 0; i < 600 && !"Best".equals(frame.getSearchStatusTable().getValueAt(1, TableColumns.PRIMER_STATUS_COLUMN)); i++) Thread.sleep(100);
            List<String> primers = new java.util.ArrayList<>();
            for (SeqInfo info : seqs)
                primers.addAll(List.of(AppData.getExpPrimerDao().getBestPrimerPair(info.getSeqNo()).getSensePrimer().getBases(), AppData.getExpPrimerDao().getBestPrimerPair(info.getSeqNo()).getAntiSensePrimer().getBases()));
            SwingUtilities.invokeLater(find(analyze, javax.swing.JMenuItem.class, m -> "Option Multiplexing".equals(m.getText()))::doClick);
            JDialog shown = null;
            // This allows up to 100 polls; the increment clause sleeps 100 ms after each one.
            for (int i = 0; i < 100 && shown == null; i++, Thread.sleep(100))
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog d && d.isShowing() && "Multiplex Primer".equals(d.getTitle())) shown = d;
            Thread.sleep(300);
            assertNotNull(shown);
            JTable rows = ((com.braderen.pp.multiplexing.gui.MultiplexResultDlg) shown).getMultiplexTable();
            // Four primers taken two at a time make 4 × 3 / 2 = 6 rows.
            assertEquals(6, rows.getRowCount()); // each of the four primers against each other
            for (int row = 0; row < rows.getRowCount(); row++) // the upper primer of each row: "5' bases 3'"
                assertTrue(primers.contains(((javax.swing.JLabel) ((javax.swing.JPanel) rows.getValueAt(row, 2)).getComponent(0)).getText().trim().replaceAll("5' | 3'", "")));
        }
        finally
        {
            // Any dialog left open, such as the multiplex result, is disposed before the project
            // closes.
            for (Window w : Window.getWindows()) if (w != frame) w.dispose();
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    @Test
    @Timeout(180)
    void alternateJunctionProbeReplacesTheProbeOfTheSelectedRow() throws Exception
    {
        String seq = TestProject.template(900, 11), userDir = System.getProperty("user.dir");
        TestProject.create(itsDir.resolve("prj"));
        int seqNo = TestProject.one(seq).get(0).getSeqNo();
        List<Probe> probes = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) // on junction 4 (Exon2-Exon3): sense probes 1 (checked) and 2, antisense probe 3 (checked)
        {
            Probe p = new Probe();
            // Probe i covers template bases 631 + 5i to 650 + 5i. Integer division i / 2 gives the
            // types 0, 0, 1.
            p.setSequence(seq.substring(630 + 5 * i, 650 + 5 * i));
            p.setStartPos(631 + 5 * i);
            p.setLength(20);
            p.setProbeType(i / 2);
            p.setJunctionNo(4);
            p.setJunctionStr("Exon2-Exon3");
            probes.add(p);
        }
        AppData.getProbeStore().saveProbes(seqNo, probes);
        com.braderen.al.report.gui.ALTopFrame frame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
        try
        {
            SwingUtilities.invokeAndWait(() -> { frame.switchToMode(2); frame.setSelectedResultTab(TableColumns.PROBE_TAB); frame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
            SwingUtilities.invokeAndWait(() -> frame.getProbePanel().getTable().setRowSelectionInterval(0, 0)); // probe 1
            SwingUtilities.invokeLater(frame::allProbes);
            JDialog alternates = dialog("Alternate Probes");
            JTable offered = find(alternates, JTable.class, t -> true);
            int row = 0;
            // Column 9 of the offered table is the probe number; the loop finds probe 2.
            while ((Integer) offered.getModel().getValueAt(row, 9) != 2)
                row++;
            int choice = row;
            SwingUtilities.invokeAndWait(() -> offered.setRowSelectionInterval(choice, choice));
            press(alternates, "OK");
            Thread.sleep(1000);
            // The keys are the probe numbers the map now holds. Probe 1 is no longer among them.
            assertEquals(Map.of(2, 1, 3, -1), AppData.getProbeStore().getProbeNoMap(seqNo)); // probe 2 checked in place of probe 1
        }
        finally
        {
            frame.getApp().closeProject();
            frame.dispose();
            System.setProperty("user.dir", userDir);
        }
    }

    /** The dialog of the title once it shows. */
    static JDialog dialog(String title) throws Exception
    {
        // This polls every 100 ms without a limit; each calling test's timeout ends the wait.
        while (true)
        {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog d && d.isShowing() && title.equals(d.getTitle()))
                    return d;
            Thread.sleep(100);
        }
    }

    /**
     * The button is looked up on the calling thread, and the click is posted with invokeLater, so
     * a modal dialog opened by it does not block the test.
     */
    static void press(JDialog d, String text) { SwingUtilities.invokeLater(find(d, AbstractButton.class, b -> text.equals(b.getText()))::doClick); }

    /**
     * The search is depth-first over child components. It returns the first match and does not
     * search inside a match. It returns null when nothing matches.
     */
    static <T> T find(Container c, Class<T> type, Predicate<T> which)
    {
        for (Component x : c.getComponents())
        {
            // A component of the wrong type or failing the predicate is searched in turn when it
            // is itself a Container.
            T found = type.isInstance(x) && which.test(type.cast(x)) ? type.cast(x) : x instanceof Container k ? find(k, type, which) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
