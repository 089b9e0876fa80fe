/*
 * GUI tests that start the main window once on a two-sequence project and drive the FRET and probe
 * modes through their menus, private actions and dialogs. The results are checked in the database
 * tables, in table models, in export files and on the clipboard. open() builds the project before
 * the frame loads it: the first sequence gets three exons, and the second gets a checked SYBR
 * Green pair written straight into PPLEXPRIMERPROPERTIES. Every test shares the frame and the
 * database, and @Order sets the sequence: later tests read what earlier searches stored, and tests
 * with the same order number use only what lower numbers left. The helpers at the end find actions
 * by reflection, fire them, fill dialog fields by the label before each field, press OK and wait
 * until no dialog is showing.
 */
package com.braderen.oligoproject.fret;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.dbtools.TestProject;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.xml.ALMenuBundle;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * From the main window, started once on two sequences (the first with three exons, the second with a SYBR Green pair): the FRET search,
 * its print preview and export, Predesigned FRET with imported primers; the probe mode's junction button, alternates, Probe Properties tab and export.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FRETAndProbeWindowTest
{
    @TempDir
    static Path itsDir;

    /**
     * Set once by open() and shared by every test and helper; each test reaches the frame's
     * private actions and panels through field().
     */
    private static ALTopFrame itsFrame;
    /**
     * Read when the class loads so close() can set the property back to this value.
     */
    private static final String USER_DIR = System.getProperty("user.dir");
    /**
     * Built once, so every test compares its results against the same bases.
     */
    private static final String SEQ = TestProject.template(900, 12), SEQ2 = TestProject.template(700, 13);
    /**
     * Sequence numbers given by TestProject.add: index 0 is AB000001 and index 1 is AB000002,
     * matching rows 0 and 1 of the status table that select() picks.
     */
    private static final int[] NOS = new int[2];
    /** The SYBR Green search's checked pair of the second sequence: 100-121 and 260-281. */
    private static final String SENSE = SEQ2.substring(99, 121), ANTI = OligoDesigner.reverseComplement(SEQ2.substring(259, 281));

    @BeforeAll
    static void open() throws Exception
    {
        TestProject.create(itsDir.resolve("prj"));
        NOS[0] = TestProject.add("AB000001", SEQ).getSeqNo();
        NOS[1] = TestProject.add("AB000002", SEQ2).getSeqNo();
        // Exons 1-250, 351-600 and 701-900 give the first sequence two exon junctions; the second
        // sequence has no exons, so junction searches fail on it.
        TestProject.exons(NOS[0], new int[] { 1, 250 }, new int[] { 351, 600 }, new int[] { 701, 900 });
        // SENSEPOS 100 is the 1-based start of SEQ2.substring(99, 121); ANTIPOS 281 is the
        // antisense primer's right end, so its 22 bases run 260-281, which is the reverse
        // complement of SEQ2.substring(259, 281). CHECKED = 1 makes it the chosen pair.
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("INSERT INTO PPLEXPRIMERPROPERTIES (SEQNO, FEATURENO, PRIMERPAIRNO, SENSESEQBASE, SENSEPOS,"
                + " SENSELENGTH, ANTISEQBASE, ANTIPOS, ANTILENGTH, CHECKED) VALUES (?, -1, 1, ?, 100, 22, ?, 281, 22, 1)"))
        {
            ps.setInt(1, NOS[1]);
            ps.setString(2, SENSE);
            ps.setString(3, ANTI);
            ps.executeUpdate();
        }
        // Started only after the rows are written, so the window loads the project with the exons
        // and the pair already in place.
        itsFrame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
    }

    @AfterAll
    static void close()
    {
        // open() can fail before the frame exists; then there is nothing to close.
        if (itsFrame != null)
        {
            // The project is closed before the frame is disposed.
            itsFrame.getApp().closeProject();
            itsFrame.dispose();
        }
        System.setProperty("user.dir", USER_DIR);
    }

    @Test @Order(1) @Timeout(240)
    void fretSearchDesignsTheProbesOfTheDialogInsideTheAmpliconWithTheirStructuresAndProductTm() throws Exception
    {
        menu("FRET_MODE");
        select(0);
        // run() returns the search dialog; its length fields are narrowed to 26-30 before OK.
        Window dlg = run("itsFRETSearchAction");
        set(dlg, "Probe Min Length", "26");
        set(dlg, "Probe Max Length", "30");
        ok(dlg);

        // The checked FRET primer pair of the first sequence; its positions bound where the probes
        // may lie.
        ResultSet pair = query("SELECT SENSEPOS, SENSELENGTH, ANTIPOS, ANTILENGTH, PRODTM FROM FRETPRIMER WHERE SEQNO = ? AND CHECKED = 1", NOS[0]);
        assertTrue(pair.next());
        // from is the first base after the sense primer, and to is the last base before the
        // antisense primer. For example, sense 100 with length 22 and antisense 281 with length 22
        // give from 122 and to 259.
        int from = pair.getInt(1) + pair.getInt(2), to = pair.getInt(3) - pair.getInt(4); // ANTIPOS: the antisense primer's right end
        // In each result row, index 2 holds the bases, index 3 the 1-based start and index 4 the
        // length.
        List rows = DbManager.getFretDb().getResultRows(NOS[0]);
        assertEquals(2, rows.size());
        for (Object o : rows)
        {
            List r = (List) o;
            int start = (Integer) r.get(3), length = (Integer) r.get(4);
            assertEquals(SEQ.substring(start - 1, start - 1 + length), r.get(2));
            // Each probe respects the dialog's length range and lies wholly between the primers.
            assertTrue(length >= 26 && length <= 30 && start >= from && start + length - 1 <= to, r.toString());
        }
        assertFalse("Failed".equals(itsFrame.getSearchStatusTable().getModel().getValueAt(0, TableColumns.FRET_PRIMER_STATUS_COL)));
        // hairpin and dimer dG of every group's probes as the calculator finds them under the conditions
        ReactionConditions rc = itsFrame.getApp().getReactionConditions();
        for (Object o : DbManager.getFretDb().getAlternateGroupRows(NOS[0]))
        {
            List r = (List) o;
            // The calculator recomputes each probe from its bases (index 3) under the app's
            // reaction conditions; the row stores the hairpin and dimer dG as text at indexes 8
            // and 9.
            Probe p = new PCRCalculator(rc).createProbe((String) r.get(3), true);
            assertEquals(p.getHPDgIntr(), Float.parseFloat((String) r.get(8)), 0.01);
            assertEquals(p.getDimerDgIntr(), Float.parseFloat((String) r.get(9)), 0.01);
        }
        // product Tm: 81.5 + 16.6 log10[Na+ equivalent] + 0.41 GC% - 675 / length
        String product = SEQ.substring(pair.getInt(1) - 1, pair.getInt(3));
        double gc = product.chars().filter(c -> c == 'G' || c == 'C').count() * 100.0 / product.length();
        // Free Mg2+ is Mg minus dNTP, clamped at 0; its square root times 120 is added to the
        // monovalent concentration, and the sum is scaled by 1/1000 before the log. For example,
        // mono 50, Mg 3 and dNTP 0.8 give 50 + 120·√2.2 ≈ 228, so 0.228.
        double na = (rc.getMonoConc() + 120 * Math.sqrt(Math.max(0, rc.getMgConc() - rc.getDNTPConc()))) / 1000;
        // The stored product Tm is a float, hence the 0.05 tolerance.
        assertEquals(81.5 + 16.6 * Math.log10(na) + 0.41 * gc - 675.0 / product.length(), pair.getFloat(5), 0.05);
    }

    /**
     * Order 2 runs after the FRET search of order 1, whose two probes every order-2 test reads.
     */
    @Test @Order(2) @Timeout(240)
    void fretExportWritesOneHeaderNamingEachColumn() throws Exception
    {
        select(0);
        Window dlg = run("itsFRETExportAction");
        Path file = itsDir.resolve("fret.txt");
        set(dlg, "File", file.toString());
        ok(dlg);

        List<String> lines = Files.readAllLines(file);
        // One header line plus one line per probe of the first sequence.
        assertEquals(3, lines.size());
        List<String> head = List.of(lines.get(0).split("\t"));
        // No two header cells repeat.
        assertEquals(head.size(), head.stream().distinct().count());
        for (int i = 1; i < 3; i++)
        {
            // The -1 limit keeps trailing empty cells, so every row must have exactly as many
            // cells as the header.
            String[] cells = lines.get(i).split("\t", -1);
            assertEquals(head.size(), cells.length);
            // The SEQBASE column, located by its header name, carries the same bases as the stored
            // result row.
            assertEquals(((List) DbManager.getFretDb().getResultRows(NOS[0]).get(i - 1)).get(2), cells[head.indexOf("SEQBASE")]);
        }
    }

    @Test @Order(2) @Timeout(240)
    void fretPrintPreviewListsEachProbeOnceWithItsPairAndTheReactionConditions() throws Exception
    {
        select(0);
        // The action first opens a preferences window; clicking its Print Preview button opens the
        // report.
        Window prefs = run("itsFretPrintPreviewAction");
        for (Component k : components(prefs, new ArrayList<>()))
            if (k instanceof AbstractButton b && "Print Preview".equals(b.getText()))
                SwingUtilities.invokeLater(b::doClick);
        javax.swing.JEditorPane report = null;
        // Polls up to 150 times at 100 ms (about 15 s) for another showing window that holds a
        // JEditorPane.
        for (int i = 0; i < 150 && report == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w.isShowing() && w != prefs && find((Container) w, javax.swing.JEditorPane.class) != null)
                    report = find((Container) w, javax.swing.JEditorPane.class);
        // An empty text when no report appears lets the assertions below fail with their messages.
        String text = report == null ? "" : report.getText();
        // Every dialog is disposed so that later calls to dialog() do not find this one.
        for (Window w : Window.getWindows())
            if (w instanceof Dialog)
                w.dispose();
        // each probe's and its pair's bases and Tm, under the reaction conditions of the search; each probe once, no section
        // repeating them (the search parameters, listed by sequence, follow)
        String probes = text.split("Search Parameters")[0];
        // Each checked probe joined to its own pair via PPNO, giving the six values the report
        // must show.
        ResultSet rs = query("SELECT FRETRESULT.SEQBASE, FRETRESULT.TM, SENSESEQBASE, SENSETM, ANTISEQBASE, ANTITM FROM FRETRESULT JOIN FRETPRIMER"
            + " ON FRETPRIMER.SEQNO = FRETRESULT.SEQNO AND FRETPRIMER.PRIMERPAIRNO = FRETRESULT.PPNO WHERE FRETRESULT.SEQNO = ? AND FRETRESULT.CHECKED = 1", NOS[0]);
        int rows = 0;
        for (; rs.next(); rows++)
        {
            // The Tm is used as a regex with its dot escaped; two pieces after the split mean
            // exactly one occurrence. For example, "61.23" becomes the pattern 61\.23.
            assertEquals(2, probes.split(String.valueOf(rs.getObject(2)).replace(".", "\\."), -1).length, "the probe's Tm once");
            for (int c = 1; c <= 6; c++)
                assertTrue(text.contains(String.valueOf(rs.getObject(c))), rs.getObject(c) + " in " + text);
        }
        assertEquals(2, rows); // the two probes of the sequence
        // The reaction conditions stored for the first sequence, whose Mg and probe concentrations
        // the report prints with their units.
        ReactionConditions rc = (ReactionConditions) DbManager.getRcDb().getParam(NOS[0], 8);
        assertTrue(text.contains("Free Mg2+") && text.contains(rc.getMgConc() + " mM") && text.contains(rc.getProbeConc() + " nM"), text);
    }

    @Test @Order(2) @Timeout(240)
    void fretPropertiesShowTheStoredValuesWithTwoDecimals() throws Exception
    {
        select(0);
        // The panel is a private field of the frame, read through reflection.
        TableModel shown = ((FRETPanel) field("itsFRETPanel")).getTable().getModel();
        ResultSet stored = query("SELECT RATING, TM, GCPER, HPDGINTR, DIMERDGINTR, SEQBASE FROM FRETRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", NOS[0]);
        int row = 0;
        for (; stored.next(); row++)
        {
            // Panel columns 1, 5, 6, 7 and 8 show RATING, TM, GCPER, HPDGINTR and DIMERDGINTR; the
            // ENGLISH locale makes the expected text use a decimal point whatever the default
            // locale is.
            for (int c = 0; c < 5; c++)
                assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f", stored.getFloat(c + 1)), shown.getValueAt(row, new int[] {1, 5, 6, 7, 8}[c]));
            // Run Length: the probe's longest run of one base
            assertEquals(java.util.regex.Pattern.compile("(.)\\1*").matcher(stored.getString(6)).results().mapToInt(r -> r.group().length()).max().getAsInt(),
                shown.getValueAt(row, 9));
        }
        assertEquals(2, row);
    }

    @Test @Order(2) @Timeout(240)
    void alternateFretRowsShowTwoDecimalsAndTheRunLength() throws Exception
    {
        menu("FRET_MODE");
        select(0);
        Window dlg = run("itsAltFRETAction"); // View > Alternate Result > FRET
        // The first table in the dialog lists the probes of every group, checked or not.
        TableModel shown = find((Container) dlg, JTable.class).getModel();
        // Ordered by group and then probe, the same order as the dialog's rows.
        ResultSet stored = query("SELECT RATING, TM, GCPER, HPDGINTR, DIMERDGINTR, SEQBASE FROM FRETRESULT WHERE SEQNO = ? ORDER BY GROUPNO, PROBENO", NOS[0]);
        int row = 0;
        for (; stored.next(); row++)
        {
            // The alternate table puts each value one column further right than the panel does.
            for (int c = 0; c < 5; c++)
                assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f", stored.getFloat(c + 1)), shown.getValueAt(row, new int[] {2, 6, 7, 8, 9}[c]));
            assertEquals(java.util.regex.Pattern.compile("(.)\\1*").matcher(stored.getString(6)).results().mapToInt(r -> r.group().length()).max().getAsInt(),
                shown.getValueAt(row, 10)); // Run/Repeats: the longest run of one base
        }
        assertEquals(shown.getRowCount(), row);
        // its primer pairs: rating, product Tm, sense / antisense GC% and the dG's with two decimals
        TableModel pairs = components((Container) dlg, new ArrayList<>()).stream().filter(k -> k instanceof JTable).map(k -> ((JTable) k).getModel()).reduce((a, b) -> b).get();
        // LEAST of the two hairpin dG values gives the single dG shown in column 7.
        ResultSet pr = query("SELECT PAIRRATING, PRODTM, SENSEGCPER, ANTISENSEGCPER, LEAST(SENSEHPDGINTR, ANTIHPDGINTR) FROM FRETPRIMER WHERE SEQNO = ? ORDER BY PRIMERPAIRNO", NOS[0]);
        for (row = 0; pr.next(); row++)
            assertEquals(java.util.stream.IntStream.range(1, 6).mapToObj(c -> { try { return String.format(java.util.Locale.ENGLISH, "%.2f", pr.getFloat(c)); } catch (Exception e) { throw new RuntimeException(e); } }).toList(),
                List.of(pairs.getValueAt(row, 1), pairs.getValueAt(row, 5), ((String) pairs.getValueAt(row, 6)).split(" / ")[0], ((String) pairs.getValueAt(row, 6)).split(" / ")[1], pairs.getValueAt(row, 7)));
        assertEquals(pairs.getRowCount(), row);
        assertTrue(row > 0);
        SwingUtilities.invokeAndWait(dlg::dispose);
    }

    @Test @Order(2) @Timeout(240)
    void junctionPrimerSearchIsEnabledForTheSelectedSequenceWithExonsWhicheverTabIsShown() throws Exception
    {
        menu("FRET_MODE");
        // The action's enabled state is read after each selection, with a different tab in front
        // each time.
        Action junction = (Action) field("itsFRETJunctionSearchAction");
        select(1);
        // Here sequence 0 is selected while the BLAST tab is showing; then sequence 1 is selected
        // while tab 0 is showing.
        SwingUtilities.invokeAndWait(() -> itsFrame.getTabbedPane().setSelectedIndex(1)); // BLAST, which loads no exons
        select(0);
        boolean withExons = junction.isEnabled();
        select(1);
        SwingUtilities.invokeAndWait(() -> itsFrame.getTabbedPane().setSelectedIndex(0));
        assertEquals(List.of(true, false), List.of(withExons, junction.isEnabled())); // three exons; none
    }

    @Test @Order(2) @Timeout(240)
    void copyFretProbesPutsTheShownProbesBasesOnTheClipboard() throws Exception
    {
        menu("FRET_MODE");
        select(0);
        // The copy puts the shown probes' bases on the system clipboard, one per line in
        // result-row order.
        menu("COPY_FRET"); // Edit > Copy > FRET Probes
        List rows = DbManager.getFretDb().getResultRows(NOS[0]);
        assertEquals(((List) rows.get(0)).get(2) + "\n" + ((List) rows.get(1)).get(2),
            java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor));
    }

    @Test @Order(3) @Timeout(240)
    void predesignedFretEvaluatesTheGivenProbesWithTheImportedSybrGreenPairOrSaysThereIsNone() throws Exception
    {
        // The same two probes from SEQ2 go to both rows with Import Primers checked: the second
        // sequence has the SYBR Green pair from open(), and the first has none.
        for (int row = 0; row < 2; row++)
        {
            select(row);
            Window dlg = run("itsFRETEvaluateAction");
            set(dlg, "Sensor Probe", SEQ2.substring(139, 164));
            set(dlg, "Anchor Probe", SEQ2.substring(166, 191));
            check(dlg, "Import Primers");
            ok(dlg);
        }
        List rows = DbManager.getFretDb().getResultRows(NOS[1]);
        assertEquals(List.of(SEQ2.substring(139, 164), SEQ2.substring(166, 191)), List.of(((List) rows.get(0)).get(2), ((List) rows.get(1)).get(2)));
        // The imported pair appears as one "sense / antisense" cell at index 2 of the first
        // alternate primer row.
        assertEquals(SENSE + " / " + ANTI, ((List) DbManager.getFretDb().getAlternatePrimerRows(NOS[1]).get(0)).get(2));
        // no SYBR Green pair: the search fails with its reason
        assertEquals("Failed", itsFrame.getSearchStatusTable().getModel().getValueAt(0, TableColumns.FRET_PRIMER_STATUS_COL));
        // The first sequence's stored primer status holds the reason instead of a rating.
        assertEquals("No primer pair to import", DbManager.getPrimerDb().getPrimerStatus(NOS[0]));
    }

    @Test @Order(4) @Timeout(240)
    void probeJunctionPairShowsInThePrimerPanelAndASequenceWithoutExonsGetsTheError() throws Exception
    {
        menu("PROBE_MODE");
        // Both sequences are searched in one run.
        select(0, 1);
        ok(run("itsProbeJunctionSearchAction"));
        select(0);
        // The primer manager is private to the frame; its model lists the probe mode's pair.
        TableModel panel = ((com.braderen.oligoproject.primer.manager.PrimerManager) field("itsStandardPrimerManager")).getTableModel();
        // the probe mode's own pairs (EXPPRIMER), SYBR Green's (PPLEXPRIMERPROPERTIES) left as they were
        ResultSet rs = query("SELECT SENSEPOS, SENSELENGTH, ANTIPOS, ANTILENGTH FROM EXPPRIMER WHERE SEQNO = ? AND CHECKED = 1", NOS[0]);
        assertTrue(rs.next());
        int[] junctions = Junctions.ofSequence(NOS[0]);
        // an antisense primer's position is its 3'-most base on the sense strand
        assertTrue(Junctions.spans(junctions, rs.getInt(1), rs.getInt(2)) || Junctions.spans(junctions, rs.getInt(3) - rs.getInt(4) + 1, rs.getInt(4)));
        assertEquals(List.of("Sense", SEQ.substring(rs.getInt(1) - 1, rs.getInt(1) - 1 + rs.getInt(2))), List.of(panel.getValueAt(0, 0), panel.getValueAt(0, 2)));
        // The second sequence has no exons, so its primer status reads Failed.
        assertEquals("Failed", itsFrame.getSearchStatusTable().getModel().getValueAt(1, TableColumns.PRIMER_STATUS_COL));
        // The SYBR Green pair inserted by open() must survive the probe mode's search unchanged.
        ResultSet sybr = query("SELECT SENSESEQBASE, ANTISEQBASE FROM PPLEXPRIMERPROPERTIES WHERE SEQNO = ? AND CHECKED = 1", NOS[1]);
        assertTrue(sybr.next());
        assertEquals(List.of(SENSE, ANTI), List.of(sybr.getString(1), sybr.getString(2)));
        // from the Probe Properties tab, the error shows on the Primer Properties tab when the search ends
        SwingUtilities.invokeAndWait(() -> itsFrame.getTabbedPane().setSelectedComponent(itsFrame.getProbePanel()));
        select(1);
        ok(run("itsProbeJunctionSearchAction"));
        // The error stored for the second sequence must appear as a showing JLabel on the primer
        // panel.
        String error = AppData.getExpPrimerDao().getError(NOS[1]);
        assertTrue(error.contains("No Primer pair spanning an exon junction found"), error);
        assertTrue(components((Container) field("itsPrimerPanel"), new ArrayList<>()).stream().anyMatch(k -> k instanceof JLabel l && l.isShowing() && error.equals(l.getText())));
    }

    @Test @Order(5) @Timeout(240)
    void chosenAlternateProbeGivesItsRatingAsStatus() throws Exception
    {
        menu("PROBE_MODE");
        select(0, 1);
        ok(run("itsProbeSearchAction"));
        select(0);
        // allProbes opens the alternate probe dialog; invokeLater lets dialog() poll for it.
        SwingUtilities.invokeLater(itsFrame::allProbes);
        Window dlg = dialog();
        JTable table = find((Container) dlg, JTable.class);
        int row = table.getRowCount() - 1; // the worst rated
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
        // The rating word is derived from the numeric score in column 1 of the chosen row, through
        // CellValues.getStatus.
        String rating = CellValues.getStatus(Float.parseFloat(table.getModel().getValueAt(row, 1).toString()));
        // OK applies the chosen probe, and its rating becomes the probe status.
        ok(dlg);
        assertEquals(rating, itsFrame.getSearchStatusTable().getModel().getValueAt(0, TableColumns.PROBE_STATUS));
        // the probe mode's status column: after a switch to TaqMan mode and back the cell reads it, TaqMan's is untouched
        menu("TAQMAN_MODE");
        menu("PROBE_MODE");
        assertEquals(rating, itsFrame.getSearchStatusTable().getModel().getValueAt(0, TableColumns.PROBE_STATUS));
        // The probe mode writes EXPPROBESEARCHSTATUS; TaqMan's PROBESEARCHSTATUS keeps Not
        // Searched.
        assertEquals(List.of(rating, "Not Searched"), List.of(new SequenceDbAccess().getSeqColumn(NOS[0], "EXPPROBESEARCHSTATUS"), new SequenceDbAccess().getSeqColumn(NOS[0], "PROBESEARCHSTATUS")));
    }

    @Test @Order(6) @Timeout(240)
    void probePropertiesTabChosenAfterASequenceShowsItsProbes() throws Exception
    {
        menu("PROBE_MODE");
        // Tab 0 goes first, so the sequence is selected while the Probe Properties tab is hidden
        // and the tab is chosen afterwards.
        SwingUtilities.invokeAndWait(() -> itsFrame.getTabbedPane().setSelectedIndex(0));
        select(1);
        SwingUtilities.invokeAndWait(() -> itsFrame.getTabbedPane().setSelectedComponent(itsFrame.getProbePanel()));
        // the checked probe of each strand of the second sequence
        TableModel probes = itsFrame.getProbePanel().getTable().getModel();
        // One checked probe per strand gives two rows.
        assertEquals(2, probes.getRowCount());
        for (int r = 0; r < 2; r++)
        {
            String bases = String.valueOf(probes.getValueAt(r, 2));
            // A probe can match either strand, so its reverse complement is accepted too.
            assertTrue(SEQ2.contains(bases) || SEQ2.contains(OligoDesigner.reverseComplement(bases)), bases);
            // Run Length: the longest run of one base
            assertEquals(String.valueOf(java.util.regex.Pattern.compile("(.)\\1*").matcher(bases).results().mapToInt(m -> m.group().length()).max().getAsInt()),
                probes.getValueAt(r, 9));
        }
        // the pointer over each cell: the numbers are text, as the table's listener reads them (it threw ClassCastException)
        JTable table = itsFrame.getProbePanel().getTable();
        // A mouse-moved event is sent on the event thread one pixel inside each cell, so the
        // table's listener reads every cell.
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < 2; r++)
                for (int c = 0; c < table.getColumnCount(); c++)
                {
                    java.awt.Rectangle cell = table.getCellRect(r, c, true);
                    table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 1, cell.y + 1, 0, false));
                }
        });
        // The dialog must still open after the hover events.
        SwingUtilities.invokeLater(itsFrame::allProbes);
        Window dlg = dialog();
        assertNotNull(dlg);
        SwingUtilities.invokeAndWait(dlg::dispose);
    }

    @Test @Order(7) @Timeout(240)
    void probeExportWritesTheRowsUnderOneHeaderNamingEachColumn() throws Exception
    {
        menu("PROBE_MODE");
        select(0, 1);
        // Both sequences are exported to one file.
        Window dlg = run("itsProbeExportAction");
        Path file = itsDir.resolve("probes.txt");
        set(dlg, "File:", file.toString());
        ok(dlg);

        List<String> lines = Files.readAllLines(file);
        List<String> head = List.of(lines.get(0).split("\t"));
        assertEquals(head.size(), head.stream().distinct().count(), head.toString());
        // Header names carry their table prefix, so the two BASES columns stay distinct.
        assertTrue(head.contains("NSEQUENCE.BASES") && head.contains("EXPPROBE.BASES"));
        // the checked probe of each strand of each sequence, nothing after them
        assertEquals(1 + 4, lines.size());
        for (String line : lines.subList(1, lines.size()))
            assertEquals(head.size(), line.split("\t", -1).length);
    }

    @Test @Order(8) @Timeout(240)
    void errorResultsOfAFailedProbeSearchListTheSequenceAndItsError() throws Exception
    {
        menu("PROBE_MODE");
        select(1);
        Window dlg = run("itsProbeSearchAction");
        set(dlg, "Ideal Tm", "90"); // no probe of 18 to 25 bases reaches it
        ok(dlg);
        select(1);
        // invokeLater, because the button opens a dialog that dialog() then polls for.
        SwingUtilities.invokeLater(((com.braderen.oligoproject.probe.gui.ADProbePanel) itsFrame.getProbePanel()).getErrorResultBtn()::doClick);
        Window errors = dialog();
        TableModel rows = find((Container) errors, JTable.class).getModel();
        // The first error row holds the accession and the search's message.
        assertEquals(List.of("AB000002", "No oligo found within the search parameters"), List.of(rows.getValueAt(0, 0), rows.getValueAt(0, 1)));
        SwingUtilities.invokeAndWait(errors::dispose);
    }

    /** Tool > SNP > Add SNP on AB000001, then the FRET search: wild sensor over the SNP, mutant sensor with its other base there, anchor beside. */
    @Test @Order(9) @Timeout(240)
    void fretSearchOfASequenceWithItsSnpSelectedDesignsWildAndMutantSensorsAndAnchor() throws Exception
    {
        menu("FRET_MODE");
        select(0);
        // The new base is always different from the wild base: G when base 450 (index 449) is A,
        // otherwise A.
        char other = SEQ.charAt(449) == 'A' ? 'G' : 'A';
        // Add SNP is found by its shown label, not by a bundle key.
        SwingUtilities.invokeLater(() -> item(itsFrame.getJMenuBar(), "Add SNP").doClick());
        Window snp = dialog();
        set(snp, "Position:", "450");
        set(snp, "New base:", String.valueOf(other));
        ok(snp);
        // The search dialog is accepted with whatever values it shows when it opens.
        ok(run("itsFRETSearchAction"));
        select(0);
        TableModel shown = ((FRETPanel) field("itsFRETPanel")).getTable().getModel();
        assertEquals(List.of("Wild Sensor", "Mutant Sensor", "Anchor"), List.of(shown.getValueAt(0, 0), shown.getValueAt(1, 0), shown.getValueAt(2, 0)));
        // end is one past the sensor's last base; a start of 440 with 25 bases gives end 465, so
        // the last base is 464.
        int start = Integer.parseInt(shown.getValueAt(0, 3).toString()), end = start + shown.getValueAt(0, 2).toString().length();
        // substring(start - 1, end - 1) turns the 1-based range start..end-1 into 0-based indexes.
        String wild = SEQ.substring(start - 1, end - 1);
        assertTrue(start <= 450 && 450 < end, start + ".." + (end - 1));
        assertEquals(List.of(wild, start), List.of(shown.getValueAt(0, 2), shown.getValueAt(0, 3)));
        // 450 - start is the SNP's index inside the sensor (10 for a start of 440), and 451 -
        // start skips that one base.
        String mutant = wild.substring(0, 450 - start) + other + wild.substring(451 - start);
        assertEquals(List.of(mutant, start), List.of(shown.getValueAt(1, 2), shown.getValueAt(1, 3)));
        // the mutant sensor's Tm at the probe concentration of the conditions
        float tm = new com.braderen.common.oligo.calc.MeltingCalculator(itsFrame.getApp().getReactionConditions()).calcProbeTm(mutant);
        assertEquals(tm, Float.parseFloat(shown.getValueAt(1, 5).toString()), 0.01);
        int anchor = Integer.parseInt(shown.getValueAt(2, 3).toString());
        // The anchor starts 1 to 5 bases past end, so 1 to 5 bases lie between it and the sensor;
        // with end 465 the anchor starts at 466 to 470.
        assertTrue(anchor - end >= 1 && anchor - end <= 5, "anchor at " + anchor);
        assertEquals(SEQ.substring(anchor - 1, anchor - 1 + shown.getValueAt(2, 2).toString().length()), shown.getValueAt(2, 2));
    }

    /** View > Alternate Result > FRET: a group chosen chooses its own primer pair, which OK checks with it. */
    @Test @Order(10) @Timeout(240)
    void alternateFretGroupChosenChoosesItsOwnPrimerPair() throws Exception
    {
        menu("FRET_MODE");
        select(1);
        ok(run("itsFRETSearchAction"));
        // Sorting by PPNO descending puts first a group that belongs to the highest-numbered pair.
        ResultSet last = query("SELECT GROUPNO, PPNO FROM FRETRESULT WHERE SEQNO = ? ORDER BY PPNO DESC, GROUPNO", NOS[1]);
        assertTrue(last.next());
        int group = last.getInt(1), pair = last.getInt(2);
        // Only a group of a pair other than the first shows that the choice switches pairs.
        assertTrue(pair > 1, "a group of a later pair");
        select(1);
        Window dlg = run("itsAltFRETAction");
        // tables.get(0) lists the groups and tables.get(1) lists the pairs.
        List<JTable> tables = components((Container) dlg, new ArrayList<>()).stream().filter(k -> k instanceof JTable).map(k -> (JTable) k).toList();
        // The row whose column 0 equals the group number, compared as Integer.
        int row = java.util.stream.IntStream.range(0, tables.get(0).getRowCount()).filter(r -> tables.get(0).getModel().getValueAt(r, 0).equals(group)).findFirst().getAsInt();
        SwingUtilities.invokeAndWait(() -> tables.get(0).setRowSelectionInterval(row, row));
        // Selecting the group moves the pair table's selection to that group's pair.
        assertEquals(pair, tables.get(1).getModel().getValueAt(tables.get(1).getSelectedRow(), 0));
        ok(dlg);
        // the group checked with its pair, whose product holds its probes
        ResultSet checked = query("SELECT MIN(GROUPNO), MIN(PPNO), MIN(PRIMERPAIRNO), MIN(STARTPOS) - MIN(SENSEPOS + SENSELENGTH), MIN(ANTIPOS - ANTILENGTH + 1) - MAX(STARTPOS + LENGTH)"
            + " FROM FRETRESULT JOIN FRETPRIMER ON FRETPRIMER.SEQNO = FRETRESULT.SEQNO AND FRETPRIMER.CHECKED = 1 WHERE FRETRESULT.SEQNO = ? AND FRETRESULT.CHECKED = 1", NOS[1]);
        assertTrue(checked.next());
        // The checked probes belong to the group and its pair, and the checked FRETPRIMER row is
        // that same pair.
        assertEquals(List.of(group, pair, pair), List.of(checked.getInt(1), checked.getInt(2), checked.getInt(3)));
        assertTrue(checked.getInt(4) >= 0 && checked.getInt(5) >= 0, checked.getInt(4) + " " + checked.getInt(5));
    }

    // ---- driving the window

    private static void menu(String key) throws Exception
    {
        // The label comes from the bundle key, so the search matches the text the menu actually
        // shows.
        String label = ALMenuBundle.getValue(key);
        // invokeAndWait returns only after the click's handlers have run on the event thread.
        SwingUtilities.invokeAndWait(() -> item(itsFrame.getJMenuBar(), label).doClick());
    }

    private static JMenuItem item(MenuElement menu, String text)
    {
        // Depth-first search through the menu tree; it returns the first item whose text matches,
        // or null.
        for (MenuElement e : menu.getSubElements())
        {
            JMenuItem found = e instanceof JMenuItem m && text.equals(m.getText()) ? m : item(e, text);
            if (found != null)
                return found;
        }
        return null;
    }

    private static void select(int... rows) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            JTable t = itsFrame.getSearchStatusTable();
            // The old selection is cleared, then each given row is added, so exactly those rows
            // end up selected.
            t.clearSelection();
            for (int r : rows)
                t.addRowSelectionInterval(r, r);
        });
        // An empty task queued after the selection runs only after any events the selection
        // listeners posted before it.
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static Object field(String name) throws Exception
    {
        Field f = null;
        // Walks up from ALTopFrame until one class declares the named field, so inherited private
        // fields are found too.
        for (Class<?> c = ALTopFrame.class; f == null; c = c.getSuperclass())
            try { f = c.getDeclaredField(name); } catch (NoSuchFieldException e) { }
        // Needed to read private fields.
        f.setAccessible(true);
        return f.get(itsFrame);
    }

    /** Fires the frame's action and answers the dialog it opens. */
    private static Window run(String name) throws Exception
    {
        Action action = (Action) field(name);
        // invokeLater lets this thread go on to dialog() while the action is still opening its
        // window.
        SwingUtilities.invokeLater(() -> action.actionPerformed(new ActionEvent(itsFrame, 0, "")));
        return dialog();
    }

    private static Window dialog() throws Exception
    {
        // Polls 150 times at 100 ms (about 15 s) for the first showing Dialog; it returns null if
        // none appears, which ok() rejects through assertNotNull.
        for (int i = 0; i < 150; i++)
        {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing())
                    return w;
        }
        return null;
    }

    private static ResultSet query(String sql, int seqNo) throws Exception
    {
        PreparedStatement ps = Database.getDbAccess().prepareStatement(sql);
        ps.setInt(1, seqNo);
        return ps.executeQuery();
    }

    private static <T> T find(Container c, Class<T> type)
    {
        // The first component of the type in depth-first order, or null.
        for (Component k : components(c, new ArrayList<>()))
            if (type.isInstance(k))
                return type.cast(k);
        return null;
    }

    /**
     * Pre-order walk: each component is listed before its children, so list order follows the
     * layout tree.
     */
    private static List<Component> components(Container c, List<Component> out)
    {
        for (Component k : c.getComponents())
        {
            out.add(k);
            if (k instanceof Container cc)
                components(cc, out);
        }
        return out;
    }

    /** The first field of the type after the label. */
    private static <T> T after(Window dlg, String label, Class<T> type)
    {
        // Needs an exact label match; the field returned is the first of the type that follows the
        // label in pre-order, wherever it lies.
        List<Component> all = components(dlg, new ArrayList<>());
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof JLabel l && label.equals(l.getText()))
                for (int j = i + 1; j < all.size(); j++)
                    if (type.isInstance(all.get(j)))
                        return type.cast(all.get(j));
        return null;
    }

    private static void set(Window dlg, String label, String value) throws Exception
    {
        JTextField t = after(dlg, label, JTextField.class);
        // Text is set on the event thread, and the call waits for it.
        SwingUtilities.invokeAndWait(() -> t.setText(value));
    }

    private static void check(Window dlg, String label) throws Exception
    {
        JCheckBox b = after(dlg, label, JCheckBox.class);
        SwingUtilities.invokeAndWait(() -> b.setSelected(true));
    }

    /** Presses OK and waits until the search it starts is done (no dialog shows for two seconds). */
    private static void ok(Window dlg) throws Exception
    {
        assertNotNull(dlg);
        // Matches OK by text or action command and skips check boxes; only the first match is
        // clicked.
        for (Component k : components(dlg, new ArrayList<>()))
            if (k instanceof AbstractButton b && !(b instanceof JCheckBox) && ("OK".equals(b.getText()) || "OK".equals(b.getActionCommand())))
            {
                SwingUtilities.invokeLater(b::doClick);
                break;
            }
        // Waits at most 1800 polls of 100 ms (180 s), under the 240 s test timeout; quiet counts
        // consecutive polls with no dialog showing.
        for (int i = 0, quiet = 0; i < 1800 && quiet < 20; i++)
        {
            Thread.sleep(100);
            boolean showing = false;
            for (Window w : Window.getWindows())
                if (w instanceof Dialog d && w.isShowing())
                {
                    showing = true;
                    // a message box (the export's "no spreadsheet program") is closed
                    if (find(d, javax.swing.JOptionPane.class) != null)
                        SwingUtilities.invokeLater(d::dispose);
                }
            quiet = showing ? 0 : quiet + 1;
        }
        // Lets the event thread finish queued work before the test reads results.
        SwingUtilities.invokeAndWait(() -> { });
    }
}
