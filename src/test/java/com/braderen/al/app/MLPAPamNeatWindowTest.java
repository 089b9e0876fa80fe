/*
 * Drives the MLPA, PAM array and NEAT designs of one main window through an ordered chain of
 * tests. All tests share the window, the project and the stores (PER_CLASS with @Order), so each
 * one builds on the sequences, selections, settings, mutations, sets and BLAST hits left by the
 * earlier ones. The tests work through menu items, actions and private frame fields read by
 * reflection, then check the AppData stores, the table models, the clipboard and the files
 * written. Modal dialogs are answered by answer(), which must be called before the call that opens
 * them because invokeAndWait only returns once they close.
 */
package com.braderen.al.app;

import static org.junit.jupiter.api.Assertions.*;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.dbtools.TestProject;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MlpaTagStore;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.neat.data.LabelBindingSite;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.gui.ViewLabelBindingDlg;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.pamarray.data.PamArrayProbeParameters;
import com.braderen.oligoproject.pamarray.data.PamArraySearchParameters;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.search.PamArraySearchRunner;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.xml.ALMenuBundle;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;
import java.util.function.Consumer;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** MLPA, PAM array and NEAT jobs of the designer on three sequences, started as AlleleIDApp.main with a project. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(120)
class MLPAPamNeatWindowTest {
  /**
   * One static temp directory serves the whole class; the project, the export files and the data/
   * and OutFiles/ files read back by the tests live under it.
   */
  @TempDir static Path itsDir;
  ALTopFrame itsFrame;
  /**
   * Read when the instance is built, before start(), so stop() can put back the value from before
   * the window opened.
   */
  String itsUserDir = System.getProperty("user.dir");

  @BeforeAll
  void start() throws Exception {
    // The project is created once, and the three sequences are added to it before the window opens
    // on it.
    TestProject.create(itsDir.resolve("prj"));
    for (int i = 0; i < 3; i++) {
      // Seeds 11, 12 and 13 give the same three sequences on every run, stored as SEQ001 to SEQ003
      // and queried below as sequence numbers 1 to 3.
      Random r = new Random(11 + i);
      StringBuilder b = new StringBuilder();
      // Each of A, C, G and T appears three times in the 12-letter string, so each of the 500
      // bases is equally likely to be any of the four.
      for (int k = 0; k < 500; k++) b.append("ACGTACGTGCAT".charAt(r.nextInt(12)));
      TestProject.add("SEQ00" + (i + 1), b.toString());
    }
    itsFrame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
    // The window starts in mode 99, the mode the MLPA tests switch back to.
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(99));
  }

  @AfterAll
  void stop() {
    // The project is closed before the frame is disposed.
    itsFrame.getApp().closeProject();
    itsFrame.dispose();
    System.setProperty("user.dir", itsUserDir);
  }

  /**
   * Selects the search status rows from..to inclusive. Selecting the same interval again does not
   * change a JTable selection, so tests often select another row first (as in select(1, 1);
   * select(0, 0)) to make the selection really change and the result panels reload.
   */
  void select(int from, int to) throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(from, to));
  }

  /** Hands the next dialogs shown, one each, to the steps (on the event thread) and waits for each to close. */
  @SafeVarargs
  static void answer(Consumer<JDialog>... steps) {
    // Steps are used in the order given: the first dialog seen showing gets the first step, the
    // next one the second step, and so on.
    Deque<Consumer<JDialog>> left = new ArrayDeque<>(List.of(steps));
    Thread t = new Thread(() -> {
      try {
        while (!left.isEmpty()) {
          // Each scan takes the first showing JDialog in Window.getWindows order.
          for (Window w : Window.getWindows())
            if (w instanceof JDialog d && d.isShowing()) {
              Consumer<JDialog> step = left.poll();
              // The step runs on the event thread because it clicks buttons and sets fields of a
              // Swing dialog.
              SwingUtilities.invokeAndWait(() -> step.accept(d));
              while (d.isShowing()) Thread.sleep(50);
              // break restarts the scan after each handled dialog, since the window list may have
              // changed.
              break;
            }
          Thread.sleep(100);
        }
      } catch (Exception e) {
        // Rethrowing ends only this helper thread; the test sees it as a dialog left open or a
        // missing result.
        throw new IllegalStateException(e);
      }
    });
    // Daemon, so a thread still polling for steps whose dialog never came does not keep the JVM
    // running. Such leftover steps stay queued and would take a later dialog.
    t.setDaemon(true);
    t.start();
  }

  /**
   * Depth-first with each component listed before its children, so index 0 is the first match in
   * the container's layout order. fillAndOk and the tests depend on this order to tell fields,
   * tables and check boxes apart.
   */
  static <T> List<T> find(Container c, Class<T> type) {
    List<T> l = new Vector<>();
    for (Component ch : c.getComponents()) {
      if (type.isInstance(ch)) l.add(type.cast(ch));
      if (ch instanceof Container cc) l.addAll(find(cc, type));
    }
    return l;
  }

  static JMenuItem item(javax.swing.MenuElement menu, Action action) {
    for (javax.swing.MenuElement e : menu.getSubElements()) {
      // A menu item matches only when it is bound to this very Action object. Otherwise the search
      // goes down into that element's subelements, such as menus and popups.
      JMenuItem found = e instanceof JMenuItem m && m.getAction() == action ? m : item(e, action);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * texts[i] goes into the i-th text field in find order; a null entry leaves that field as it is.
   * Only the first button labelled OK is clicked; with none, the dialog stays open.
   */
  static void fillAndOk(JDialog d, String... texts) {
    List<JTextField> fields = find(d, JTextField.class);
    for (int i = 0; i < texts.length; i++) if (texts[i] != null) fields.get(i).setText(texts[i]);
    for (AbstractButton b : find(d, AbstractButton.class)) if ("OK".equals(b.getText())) { b.doClick(); return; }
  }

  @Test @Order(1)
  void mlpaSearchDesignsWithTheProgramsTmAndTheSettingsLengths() throws Exception {
    // "26" goes into the first settings field; the loop below checks 26 as the lowest probe
    // length.
    answer(d -> fillAndOk(d, "26"));
    // showSettings returns only after the answered dialog closes, so the new value is in force for
    // the search.
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAManager.showSettings());
    select(0, 2);
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    // The calculator uses the same reaction conditions as the search, so each stored Tm must equal
    // the recomputed one within 0.01.
    MeltingCalculator calc = new MeltingCalculator(itsFrame.getApp().getReactionConditions());
    for (int seqNo = 1; seqNo <= 3; seqNo++) {
      // Each of the three selected sequences must have at least one pair; only its first pair is
      // checked.
      List pairs = AppData.getMlpaDao().getProbePairs(seqNo);
      assertFalse(pairs.isEmpty());
      for (Object o : ((MLPAProbePair) pairs.get(0)).getProbesList()) {
        MLPAProbe p = (MLPAProbe) o;
        assertEquals(calc.calcProbeTm(p.getBases()), p.getTm(), 0.01, p.getBases());
        // Every probe of that pair must meet the Tm floor and fall within the 26 to 35 base length
        // range.
        assertTrue(p.getTm() >= 66 && p.getLength() >= 26 && p.getLength() <= 35, p.getBases());
      }
    }
    // The first field goes back to "20" so later MLPA searches do not keep the raised minimum.
    answer(d -> fillAndOk(d, "20"));
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAManager.showSettings());
  }

  @Test @Order(2)
  void pointerOverTheMlpaProbeCellsThrowsNothing() throws Exception { // Position, Length and Pair are text, as the table's listener reads its cells
    select(0, 2);
    JTable probes = itsFrame.getMLPAProbePanel().getTable();
    assertTrue(probes.getRowCount() > 0);
    SwingUtilities.invokeAndWait(() -> {
      for (int r = 0; r < probes.getRowCount(); r++)
        for (int c = 0; c < probes.getColumnCount(); c++) {
          java.awt.Rectangle cell = probes.getCellRect(r, c, true);
          // Each MOUSE_MOVED event is placed one pixel inside the cell's top-left corner, so it
          // lands on that cell and not on a border.
          probes.dispatchEvent(new java.awt.event.MouseEvent(probes, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 1, cell.y + 1, 0, false));
          // Without any BLAST results the cursor must stay the default in every cell.
          assertEquals(java.awt.Cursor.DEFAULT_CURSOR, probes.getCursor().getType()); // no BLAST link yet
        }
    });
  }

  @Test @Order(3)
  void mlpaMultiplexDesignsTheSequencesAsASetWithTheDimerCheck() throws Exception {
    select(0, 2);
    // A one-element array lets the dialog step, a lambda, hand the row count back to the test; -1
    // marks "dialog never seen".
    int[] dimers = {-1};
    // The dimer check dialog is read (rows of its first table) and then disposed.
    answer(d -> { dimers[0] = find(d, JTable.class).get(0).getRowCount(); d.dispose(); });
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaMultiplexProbeAction(null));
    assertTrue(dimers[0] > 0);
    // getSets() is keyed by set number; set 1 must hold sequence numbers 1, 2 and 3 in that order.
    assertEquals(List.of(1, 2, 3), AppData.getMlpaDao().getSets().get(1));
    TableModel sets = itsFrame.itsMLPAGroupSeqPanel.getTable().getModel();
    assertEquals(1, sets.getRowCount());
    // Column 2 of the set row is the count of sequences in the set, 3 here.
    assertEquals(3, sets.getValueAt(0, 2));
    // After the multiplex design the sequence info pane must show the set analysis tab.
    assertEquals(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsFrame.getSeqInfoTabPane().getTitleAt(itsFrame.getSeqInfoTabPane().getSelectedIndex()));
    assertEquals(3, itsFrame.itsMLPAGroupSubSeqPanel.getTable().getRowCount());
    // Picking row 1 of the set's sequence list, the second sequence, shows only its pair: two
    // probe rows, both with sequence id 2.
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAGroupSubSeqPanel.getTable().setRowSelectionInterval(1, 1));
    TableModel probes = itsFrame.getMLPAProbePanel().getTable().getModel();
    assertEquals(2, probes.getRowCount());
    assertEquals(2, probes.getValueAt(1, MLPAManager.SEQ_ID_COL));
    // Back to Search Status, so later select() calls act on the sequence table shown there.
    SwingUtilities.invokeAndWait(() -> itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab("Search Status")));
  }

  @Test @Order(4)
  void mlpaCopyLeftProbeWithTheRightProbeSelectedCopiesItsPairsLeftProbe() throws Exception {
    select(0, 0);
    JTable probes = itsFrame.getMLPAProbePanel().getTable();
    // Row 1 holds the first pair's right probe. The Copy Left Probe item must still copy column 4
    // of row 0, that pair's left probe.
    SwingUtilities.invokeAndWait(() -> probes.setRowSelectionInterval(1, 1)); // the first pair's RPO
    // The clipboard is emptied first, so a value left by an earlier test cannot satisfy the check.
    CellValues.copyToClipboard("");
    SwingUtilities.invokeAndWait(() -> item(itsFrame.getJMenuBar(), (Action) field("itsCopyMLPAProbe1")).doClick()); // Edit > Copy > Left Probe
    // Column 3 must read LPO on row 0 and RPO on row 1, and the clipboard must equal row 0's
    // bases.
    assertEquals(List.of("LPO", "RPO", probes.getValueAt(0, 4)), List.of(probes.getValueAt(0, 3), probes.getValueAt(1, 3), clipboard()));
  }

  @Test @Order(6)
  void mlpaSetTableRightClickShowsTheSetPopup() throws Exception { // after the MLPA multiplex: its set is listed
    JTable sets = itsFrame.itsMLPAGroupSeqPanel.getTable();
    // The set popup is a private frame field, reached by reflection so its visibility can be
    // checked.
    Field popup = ALTopFrame.class.getDeclaredField("itsMLPASetPopUpMenu");
    popup.setAccessible(true);
    javax.swing.JPopupMenu setPopup = (javax.swing.JPopupMenu) popup.get(itsFrame);
    SwingUtilities.invokeAndWait(() -> itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))));
    // A right-button press flagged as popup trigger at (5, 5) falls on the first set row, the one
    // set made by the multiplex test.
    SwingUtilities.invokeAndWait(() -> sets.dispatchEvent(new java.awt.event.MouseEvent(sets, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
        java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
    // The empty invokeAndWait lets events queued by the press run, so the popup has had its chance
    // to show.
    SwingUtilities.invokeAndWait(() -> { });
    // Visibility is read before the popup is hidden again; hiding comes first so a failed
    // assertion does not leave it open.
    boolean shown = setPopup.isShowing(); // Select All, Delete Sets, MLPA Multiplex Probes, BLAST Search, Export
    SwingUtilities.invokeAndWait(() -> { setPopup.setVisible(false); if (sets.getComponentPopupMenu() != null) sets.getComponentPopupMenu().setVisible(false); });
    assertTrue(shown);
    // The table itself carries no component popup, so the right-click goes to the frame's own set
    // popup.
    assertNull(sets.getComponentPopupMenu()); // not the panel's default Copy / Select All
    SwingUtilities.invokeAndWait(() -> itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab("Search Status")));
  }

  @Test @Order(5)
  void importMlpaStufferTagsReadsThePickedFileIntoTheStore() throws Exception {
    Path file = itsDir.resolve("tags.txt");
    // One of each kind of line: a tab-separated header, a comma line of instrument, part and tag,
    // an empty line, and a two-field tab line with lower-case bases.
    Files.writeString(file, "Instrument\tPart\tTag\nLX100,MTAG-A012,CTTTAATCTCAATCAATACAAATC\n\nMTAG-C1\tctacaaacaaacaaacattatcaa\n");
    // Two dialogs are answered in turn: the file chooser gets the file and approval, and the
    // dialog that follows is simply disposed.
    answer(d -> {
      JFileChooser fc = find(d, JFileChooser.class).get(0);
      fc.setSelectedFile(file.toFile());
      fc.approveSelection();
    }, d -> d.dispose());
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaTagImport(null));
    // The comma line is stored under its instrument, LX100, as part name to bases.
    assertEquals(Map.of("MTAG-A012", "CTTTAATCTCAATCAATACAAATC"), MlpaTagStore.getInstance().getStufferMap("LX100"));
    // The two-field line goes under Custom_Stuffer_Tag, with its bases upper-cased on import.
    assertEquals(Map.of("MTAG-C1", "CTACAAACAAACAAACATTATCAA"), MlpaTagStore.getInstance().getStufferMap("Custom_Stuffer_Tag"));
    // Only these two keys appear, in this order; the header line adds no entry.
    assertEquals(List.of("LX100", "Custom_Stuffer_Tag"), List.copyOf(MlpaTagStore.stufferTags.keySet())); // not the header line
  }

  @Test @Order(7)
  void mutationPairsKeepTheirSnpForTheTagRows() throws Exception {
    select(0, 0);
    // charAt(259) is 1-based position 260. The mutant base is G when the wild base is A and A
    // otherwise, so it always differs from the wild base.
    char wild = AppContext.itsSeqModule.getSeqBases(1).toUpperCase().charAt(259);
    String mutant = wild == 'A' ? "G" : "A";
    // Position 260 goes into the first two fields and the mutant base into the third.
    answer(d -> fillAndOk(d, "260", "260", mutant));
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAMutationManager.addMutation());
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    // The search stores the mutation as SNP 1 of sequence 1 at position 260.
    assertEquals(260, AppData.getMlpaDao().getSnpInfo(1, 1).getSNPPosition());
    Vector rows = itsFrame.getFlexTagManager().buildMlpaRows(false);
    // The flex tag rows label the wild and mutant probes with base and position. A wild C with a
    // mutant A gives "[C:260]-W" on row 0 and "[A:260]-M" on row 1.
    assertEquals("[" + wild + ":260]-W", ((Vector) rows.get(0)).get(2));
    assertEquals("[" + mutant + ":260]-M", ((Vector) rows.get(1)).get(2));
  }

  @Test @Order(8)
  void aFailedMlpaSearchOffersItsErrorsAndARedesignDropsTheEarlierTags() throws Exception {
    select(2, 2);
    // A tag is placed on sequence 3 before its search, so the check below can show that a new
    // design removes it.
    AppData.getTagManager().addTag(-1, -1, 3, 1, 0, 1, 1, "MTAG-A012", "CTTTAATCTCAATCAATACAAATC", true);
    // A minimum Tm of 95 in the third field leaves the search with no probes, so it fails.
    answer(d -> fillAndOk(d, null, null, "95"));
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAManager.showSettings());
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    // The failed search enables the panel's error results button and has already removed the
    // earlier tag.
    assertTrue(itsFrame.getMLPAProbePanel().getErrorResultBtn().isEnabled());
    assertFalse(AppData.getTagManager().hasTag(-1, 3, 0));
    // Back to 66: the redesign succeeds and the error button is disabled again.
    answer(d -> fillAndOk(d, null, null, "66"));
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAManager.showSettings());
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    assertFalse(itsFrame.getMLPAProbePanel().getErrorResultBtn().isEnabled());
  }

  @Test @Order(9)
  void pamArrayMrnaSearchStoresStructureValuesAndShowsItsRtPrimer() throws Exception {
    // The search runs directly here, off the menus and the event thread, for SEQ001 alone.
    SeqInfo seq = new SeqInfo(1, "SEQ001", 0);
    PamArrayProbeParameters alone = new PamArrayProbeParameters();
    alone.setUniqueLigationSite(false); // no set: the sequence's own results
    // Sequence 1 gets three exons: 1–170, 201–340 and 361–500.
    TestProject.exons(1, new int[] {1, 170}, new int[] {201, 340}, new int[] {361, 500}); // the mRNA search ligates on their junctions
    new PamArraySearchRunner(List.of(seq), null, itsFrame.getApp().getReactionConditions(), null, alone,
        new PrimerParameters(), new PamArraySearchParameters(), 1).runSearch();
    PCRCalculator calc = new PCRCalculator(itsFrame.getApp().getReactionConditions());
    for (Object pair : AppData.pamArrayProbes().getProbePairs(1, -1))
      for (Object o : ((PamArrayProbePair) pair).getProbesList()) {
        PamArrayProbe p = (PamArrayProbe) o;
        // Each probe is rebuilt from its own bases under the same reaction conditions. The stored
        // run length and the dimer and hairpin ΔG must match the rebuilt ones, the ΔG values
        // within 0.01.
        Primer f = calc.createProbe(p.getSequence(), p.getType() == 0);
        assertEquals(f.getRunLength(), p.getRunLength());
        assertEquals(f.getDimerDgIntr(), p.getDimerDgIntr(), 0.01);
        assertEquals(f.getHPDgIntr(), p.getHPDgIntr(), 0.01);
        assertTrue(p.getRunLength() > 0);
      }
    // The window switches to mode 102; selecting row 1 then row 0 makes the selection change, so
    // SEQ001's results load.
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(102));
    select(1, 1);
    select(0, 0);
    TableModel rt = itsFrame.itsPrimerManager.getTableModel();
    String bases = AppData.rtPrimers().getPrimerBases(1, true);
    // The RT primer table shows exactly one primer, with its bases in column 2.
    assertEquals(1, rt.getRowCount());
    assertEquals(bases, rt.getValueAt(0, 2));
    // Column 9 holds the run length as text, so it is compared with String.valueOf of the
    // recomputed one.
    assertEquals(String.valueOf(calc.createPrimer(bases, true).getRunLength()), rt.getValueAt(0, 9));
    CellValues.copyToClipboard("");
    // The Edit menu item must put the stored RT primer bases on the clipboard.
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), MenuBundle.getValue("EDIT_COPY_RT_PRIMER")).doClick()); // Edit > Copy > Copy RT Primer
    assertEquals(bases, clipboard());
  }

  @Test @Order(10)
  void neatViewLabelBindingOkWritesTheLabelsAndCloses() throws Exception {
    // The label file is deleted first, so its presence afterwards proves the OK click wrote it.
    Path file = itsDir.resolve("data/LabelBindingFile.txt");
    Files.createDirectories(file.getParent());
    Files.deleteIfExists(file);
    ViewLabelBindingDlg[] dlg = new ViewLabelBindingDlg[1];
    SwingUtilities.invokeAndWait(() -> {
      // The dialog is built and OK is clicked in the same event-thread task, so no dialog watcher
      // is involved.
      dlg[0] = new ViewLabelBindingDlg(itsFrame, "View Label Binding", "", "");
      for (AbstractButton b : find(dlg[0], AbstractButton.class)) if ("OK".equals(b.getText())) b.doClick();
    });
    assertTrue(Files.exists(file));
    // After OK the dialog is no longer displayable, so OK also disposed it.
    assertFalse(dlg[0].isDisplayable());
  }

  /**
   * This test writes its own label file before opening the dialog, so it does not depend on
   * whether the other order-10 test ran first.
   */
  @Test @Order(10)
  void neatViewLabelBindingOkKeepsEachSitesAnalysisFlag() throws Exception {
    Path file = itsDir.resolve("data/LabelBindingFile.txt");
    Files.createDirectories(file.getParent());
    Vector<LabelBindingSite> sites = new Vector<>();
    for (String seq : List.of("ACGTTGCAAC", "GGATCCTTAG")) {
      LabelBindingSite s = new LabelBindingSite();
      s.setSeqId("L" + sites.size());
      s.setSequence(seq);
      // Only the first of the two sites is marked selected, giving a true then false pattern to
      // look for.
      s.setSelected(sites.isEmpty());
      sites.add(s);
    }
    // The dialog reads the site list from this serialized Vector.
    try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) { out.writeObject(sites); }
    SwingUtilities.invokeAndWait(() -> {
      ViewLabelBindingDlg dlg = new ViewLabelBindingDlg(itsFrame, "View Label Binding", "", "");
      for (AbstractButton b : find(dlg, AbstractButton.class)) if ("OK".equals(b.getText())) b.doClick();
    });
    try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
      // After OK the file must still hold true for the first site and false for the second.
      assertEquals(List.of(true, false), ((List<?>) in.readObject()).stream().map(s -> ((LabelBindingSite) s).getSelectedForAnalysis()).toList());
    }
  }

  @Test @Order(11)
  void pamArrayExportOfAllPairsWritesEachPair() throws Exception {
    Path out = itsDir.resolve("pam.txt");
    select(0, 0);
    answer(d -> {
      // The first text field gets the export file path.
      find(d, JTextField.class).get(0).setText(out.toString());
      // Unticking the first check box exports every pair and not only the best oligo.
      find(d, JCheckBox.class).get(0).setSelected(false); // Best oligo of each sequence only
      for (AbstractButton b : find(d, AbstractButton.class)) if ("OK".equals(b.getText())) b.doClick();
    });
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), ALMenuBundle.getValue("EXPORT_PAMARRAY")).doClick());
    int pairs = AppData.pamArrayProbes().getProbePairs(1, -1).size();
    List<String> lines = List.of();
    // The export finishes in the background, so the file is re-read every 100 ms, up to 100 times,
    // until it has one Amplicon line per pair.
    for (int i = 0; i < 100 && lines.stream().filter(l -> l.contains("Amplicon")).count() < pairs; i++, Thread.sleep(100))
      lines = Files.exists(out) ? Files.readAllLines(out) : List.of();
    // At least two pairs are needed so that "each pair" checks more than one.
    assertTrue(pairs > 1);
    // The tabs on both sides make the match a whole column rather than part of a longer sequence.
    String rt = "\t" + AppData.rtPrimers().getPrimerBases(1, true) + "\t"; // the mRNA export writes each pair's RT primer on its first probe's row
    // Four counts must each equal the pair count: amplicon lines, left and right exon probe lines,
    // and left probe lines carrying the RT primer. The counts are longs, so they are turned to
    // ints to compare with the ints.
    assertEquals(List.of(pairs, pairs, pairs, pairs), List.of(lines.stream().filter(l -> l.contains("\tAmplicon\t")).count(),
        lines.stream().filter(l -> l.contains("\tLeft Probe (Exon")).count(), lines.stream().filter(l -> l.contains("\tRight Probe (Exon")).count(),
        lines.stream().filter(l -> l.contains("\tLeft Probe (Exon") && l.contains(rt)).count()).stream().map(Long::intValue).toList());
  }

  @Test @Order(12)
  void pamArrayBlastStatusIsCompleteOnlyForTheProbeBlasted() throws Exception {
    select(1, 1);
    select(0, 0);
    TableModel probes = itsFrame.getPamArrayProbePanel().getTable().getModel();
    List<Object> status = new Vector<>();
    // Column 10 is the BLAST status. Before any hits are stored, every row must be empty.
    for (int r = 0; r < probes.getRowCount(); r++) status.add(probes.getValueAt(r, 10));
    assertEquals(Collections.nCopies(probes.getRowCount(), ""), status);
    // a BLAST of the second pair's first probe (its own number, 3) stores its hits
    AppData.getBlastDao().saveHits(1, 102, 3, 0, 2, -1, -1, new Vector(List.of(new Vector(List.of("Probe 3", "All organisms", "nt", "1 hit")))), "");
    // Reselecting makes the table reload with the stored hit.
    select(1, 1);
    select(0, 0);
    status.clear();
    for (int r = 0; r < probes.getRowCount(); r++) status.add(probes.getValueAt(r, 10));
    // Rows 0 to 3 must exist, so that row 2 and at least one other row are checked.
    assertTrue(probes.getRowCount() > 3);
    // Row 2, the second pair's first probe (probe 3), shows the Complete link; remove(2) takes it
    // out so the rest can be checked as all empty.
    assertEquals("<HTML><U>Complete</U></HTML>", status.remove(2));
    assertEquals(Collections.nCopies(probes.getRowCount() - 1, ""), status);
  }

  @Test @Order(13)
  void pamArrayProbePairBlastSearchesEveryProbeOfTheSequence() throws Exception {
    // A local HTTP server on any free port stands in for the BLAST service.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", x -> {
      // A request body starting "CMD=Put" gets a request id line; any other request gets a one-hit
      // result listing.
      byte[] answer = (new String(x.getRequestBody().readAllBytes()).startsWith("CMD=Put") ? "    RID = R42\n"
          : "Query= P\nSequences producing significant alignments:\n\nNM_000001.1 gene A, mRNA   40.1    1e-05\n").getBytes();
      // HEAD requests get length -1, which in HttpServer means headers with no body; the empty
      // write keeps the same code path.
      x.sendResponseHeaders(200, x.getRequestMethod().equals("HEAD") ? -1 : answer.length);
      x.getResponseBody().write(x.getRequestMethod().equals("HEAD") ? new byte[0] : answer);
      x.close();
    });
    server.start();
    Field f = InternetSettingMng.class.getDeclaredField("itsProps");
    f.setAccessible(true);
    // The private settings Properties are reached by reflection so the connection check can use
    // the local address.
    Properties settings = (Properties) f.get(InternetSettingMng.getISettingMgr());
    String url = CellValues.blastUrl, address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    // put returns the earlier value, or null when there was none; the finally block uses it to put
    // the setting back.
    Object check = settings.put("checkUrl", address);
    CellValues.blastUrl = address + "blast";
    try {
      // Sequence 2 gets a PAM array probe search first, so there are probes to BLAST.
      select(1, 1); // a PAM array probe search of the second sequence first, as a user would
      // Unticking the first check box turns off the unique ligation site, so no set is made.
      answer(d -> { find(d, JCheckBox.class).get(0).setSelected(false); fillAndOk(d); }); // no unique ligation site: no set
      SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), PamArrayBundle.getValue("PAMARRAY_PROBE_SEARCH")).doClick());
      // Selecting row 0 then row 1 reloads SEQ002's results, which enables the Probe Pair item.
      select(0, 0);
      select(1, 1);
      Field a = ALTopFrame.class.getDeclaredField("itsPamArrayProbeBlastAction");
      a.setAccessible(true);
      JMenuItem probePair = item(itsFrame.getJMenuBar(), (Action) a.get(itsFrame)); // Analyze > BLAST Search > Probe Pair...
      assertTrue(probePair.isEnabled());
      answer(d -> fillAndOk(d));
      // The BLAST dialog is accepted as it comes, and the search runs against the local server.
      SwingUtilities.invokeAndWait(probePair::doClick);
      // A finished BLAST brings the BLAST tab to the front.
      assertEquals("BLAST", itsFrame.itsTabbedPane.getTitleAt(itsFrame.itsTabbedPane.getSelectedIndex()));
      // Back on result tab 0, reselecting SEQ002 refreshes its probe rows.
      SwingUtilities.invokeAndWait(() -> itsFrame.setSelectedResultTab(0));
      select(0, 0);
      select(1, 1);
      TableModel probes = itsFrame.getPamArrayProbePanel().getTable().getModel();
      List<Object> status = new Vector<>();
      for (int r = 0; r < probes.getRowCount(); r++) status.add(probes.getValueAt(r, 10));
      assertTrue(probes.getRowCount() > 1);
      // Every probe row must now show the Complete link, since the pair BLAST covers all probes of
      // the sequence.
      assertEquals(Collections.nCopies(probes.getRowCount(), "<HTML><U>Complete</U></HTML>"), status);
    } finally {
      // The BLAST URL is a static field, so it is put back even when an assertion fails, or later
      // tests would reach a stopped server.
      CellValues.blastUrl = url;
      // The check URL is removed when it had no value before, rather than set to null, which
      // Properties does not allow.
      if (check != null) settings.put("checkUrl", check); else settings.remove("checkUrl");
      server.stop(0);
    }
  }

  @Test @Order(14)
  void pamArrayMrnaAlternateKeepsTheRtPrimerForTheExport() throws Exception {
    Path out = itsDir.resolve("pam-best.txt");
    // Two slots read inside the dialog: the RT primer table's row count and its selected row, both
    // -1 until read.
    int[] primerRows = {-1, -1};
    select(0, 0);
    // The first dialog chooses alternates: its second table lists RT primers, and row 2 of its
    // first table, the second pair's first probe, is picked before OK.
    answer(d -> {
      List<JTable> tables = find(d, JTable.class);
      primerRows[0] = tables.get(1).getRowCount();
      primerRows[1] = tables.get(1).getSelectedRow();
      tables.get(0).setRowSelectionInterval(2, 2); // the second pair's first probe
      fillAndOk(d);
    }, d -> {
      // The second dialog, the export, gets the file path; its check box is left as it comes, so
      // only the best oligos are written.
      find(d, JTextField.class).get(0).setText(out.toString()); // best oligo of each sequence only
      fillAndOk(d);
    });
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), ALMenuBundle.getValue("ALT_PAMARRAY_RESULT_MENUITEM")).doClick());
    // The alternate dialog lists one RT primer, the sequence's, and row 0 comes selected.
    assertEquals(List.of(1, 0), List.of(primerRows[0], primerRows[1])); // the sequence's RT primer, the checked one chosen
    // Pair 2 is now the best pair and RT primer 1 the best primer of sequence 1.
    assertEquals(List.of(List.of(2)), AppData.pamArrayProbes().getBestPairNos(1, -1));
    assertEquals(List.of(1), AppData.rtPrimers().getBestPrimerNos(1, -1));
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), ALMenuBundle.getValue("EXPORT_PAMARRAY")).doClick());
    List<String> lines = List.of();
    // The file is polled every 100 ms, up to 100 times, until an Amplicon line appears.
    for (int i = 0; i < 100 && lines.stream().noneMatch(l -> l.contains("Amplicon")); i++, Thread.sleep(100))
      lines = Files.exists(out) ? Files.readAllLines(out) : List.of();
    String left = ((PamArrayProbe) AppData.pamArrayProbes().getProbePair(1, -1, 2).getProbesList().get(0)).getSequence();
    // Exactly one left probe line must carry both pair 2's left probe and the RT primer, so the
    // best-only export keeps the primer.
    assertEquals(1, lines.stream().filter(l -> l.contains("\tLeft Probe") && l.contains("\t" + left + "\t") && l.contains("\t" + AppData.rtPrimers().getPrimerBases(1, true) + "\t")).count());
  }

  /** Switches to the mode and sets its conditions in Tool > Reaction Conditions: oligo 50 nM, probe 2000 nM; answers a calculator at them. */
  MeltingCalculator probeAndOligoApart(int mode) throws Exception {
    // Switches to the given mode, then sets the reaction conditions so the probe and oligo
    // concentrations differ.
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(mode));
    // "50" and "2000" go into the fourth and fifth fields, the oligo and probe concentrations.
    answer(d -> fillAndOk(d, null, null, null, "50", "2000"));
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), "Reaction Conditions").doClick());
    // A probe concentration of 2000 confirms the dialog's values were applied before the
    // calculator is built from them.
    assertEquals(2000, itsFrame.getApp().getReactionConditions().getProbeConc());
    return new MeltingCalculator(itsFrame.getApp().getReactionConditions());
  }

  @Test @Order(15)
  void neatProbeTmIsAtTheProbeConcentration() throws Exception {
    // Mode 107 is the NEAT mode; the search below is run on the first two sequences.
    MeltingCalculator calc = probeAndOligoApart(107);
    select(0, 1);
    answer(d -> fillAndOk(d));
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), MenuBundle.getValue("NEAT_PROBE_SEARCH")).doClick());
    for (int seqNo = 1; seqNo <= 2; seqNo++)
      for (Object o : ((NEATProbePair) AppData.getNeatQueries().getPairs(seqNo, -1, -1).get(0)).getProbesList())
        assertEquals(calc.calcProbeTm(((NEATProbe) o).getSequence()), ((NEATProbe) o).getProbeTm(), 0.01);
  }

  @Test @Order(16)
  void mlpaProbeTmIsAtTheProbeConcentration() throws Exception {
    MeltingCalculator calc = probeAndOligoApart(99);
    select(1, 2); // no mutations (the first has one)
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    for (int seqNo = 2; seqNo <= 3; seqNo++)
      for (Object o : ((MLPAProbePair) AppData.getMlpaDao().getProbePairs(seqNo).get(0)).getProbesList())
        assertEquals(calc.calcProbeTm(((MLPAProbe) o).getBases()), ((MLPAProbe) o).getTm(), 0.01);
  }

  @Test @Order(17)
  void choosingTheBlastTabShowsTheSequenceSelectedOnTheProbeTab() throws Exception {
    // A BLAST hit is stored for sequence 3 under mode 99.
    AppData.getBlastDao().saveHits(3, 99, -1, -1, 0, -1, -1, new Vector(List.of(new Vector(List.of("Complete Sequence", "All organisms", "nt", "7 hits")))), "");
    // The probe tab is chosen before sequence 3 is selected, so the BLAST tab must follow that
    // selection when it is chosen afterwards.
    SwingUtilities.invokeAndWait(() -> itsFrame.setSelectedResultTab(0));
    select(2, 2); // the third sequence, on the MLPA Oligo Properties tab
    SwingUtilities.invokeAndWait(() -> itsFrame.setSelectedResultTab(1)); // then the BLAST tab
    TableModel blast = itsFrame.itsBlastManager.getTableModel();
    List<Object> rows = new Vector<>();
    // Each BLAST row is reduced to "column 0: column 3", giving one string per hit to compare.
    for (int r = 0; r < blast.getRowCount(); r++) rows.add(blast.getValueAt(r, 0) + ": " + blast.getValueAt(r, 3));
    assertEquals(List.of("Complete Sequence: 7 hits"), rows);
  }

  @Test @Order(19)
  void mlpaSetSequenceStructureCellLinksOnlyAStructureSearched() throws Exception {
    // Only sequence 2 is marked as structure searched.
    AppContext.itsSeqModule.updateField(2, "SECSTRUCTSTATUS", "Complete"); // as the Template Structure Search stores it
    SwingUtilities.invokeAndWait(() -> {
      itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")));
      itsFrame.itsMLPAGroupSeqPanel.getTable().clearSelection();
      // Clearing the selection first makes selecting row 0 a real change, so the set's sequence
      // list reloads.
      itsFrame.itsMLPAGroupSeqPanel.getTable().setRowSelectionInterval(0, 0); // set 1: the three sequences
    });
    TableModel seqs = itsFrame.itsMLPAGroupSubSeqPanel.getTable().getModel();
    // Column 3, the structure status, links only on row 1 (SEQ002).
    assertEquals(List.of("", "<HTML><U>Complete</U></HTML>", ""), List.of(seqs.getValueAt(0, 3), seqs.getValueAt(1, 3), seqs.getValueAt(2, 3)));
  }

  @Test @Order(18)
  void mlpaExportFromTheSetTabWritesTheProbesOfEverySequenceOfTheSet() throws Exception {
    Path out = itsDir.resolve("mlpa-set.txt");
    SwingUtilities.invokeAndWait(() -> {
      itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")));
      itsFrame.itsMLPAGroupSeqPanel.getTable().clearSelection();
      itsFrame.itsMLPAGroupSeqPanel.getTable().setRowSelectionInterval(0, 0); // set 1: the three sequences, none of them clicked
    });
    Field export = ALTopFrame.class.getDeclaredField("itsMLPAExportAction");
    export.setAccessible(true);
    answer(d -> { JFileChooser fc = find(d, JFileChooser.class).get(0); fc.setSelectedFile(out.toFile()); fc.approveSelection(); });
    Action action = (Action) export.get(itsFrame);
    // The export action is fired directly with a null event on the event thread; the file chooser
    // is answered by the watcher.
    SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
    List<String> probes = new Vector<>();
    // The expected lines are built in store order: sequences 1 to 3, each pair, each probe, as
    // "name bases".
    for (int seqNo = 1; seqNo <= 3; seqNo++)
      for (Object pair : AppData.getMlpaDao().getProbePairs(seqNo))
        for (Object p : ((MLPAProbePair) pair).getProbesList()) probes.add("SEQ00" + seqNo + " " + ((MLPAProbe) p).getBases());
    List<String> lines = Files.readAllLines(out);
    // The header line is skipped, and each data line is reduced to its columns 1 and 4 to match
    // that list.
    assertEquals(probes, lines.subList(1, lines.size()).stream().map(l -> l.split("\t")[1] + " " + l.split("\t")[4]).toList());
  }

  @Test @Order(20)
  void mlpaSetSequenceBlastCellLinksOnlyASequenceBlasted() throws Exception {
    // the second sequence's Complete Sequence BLAST, stored and its status written as the BLAST task does
    AppData.getBlastDao().saveHits(2, 99, -1, -1, 100, -1, -1, new Vector(List.of(new Vector(List.of("Complete Sequence", "All organisms", "nt", "2 hits")))), "report of SEQ002");
    // The status field is set as the BLAST task would set it, so the cell shows the link.
    AppContext.itsSeqModule.updateField(2, "BLASTSEARCHSTATUS", "Complete");
    JTable seqs = itsFrame.itsMLPAGroupSubSeqPanel.getTable();
    SwingUtilities.invokeAndWait(() -> {
      itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")));
      itsFrame.itsMLPAGroupSeqPanel.getTable().clearSelection();
      itsFrame.itsMLPAGroupSeqPanel.getTable().setRowSelectionInterval(0, 0); // set 1: the three sequences
      // Row 1 of the set's sequence list is SEQ002.
      seqs.setRowSelectionInterval(1, 1);
    });
    // Column 2, the BLAST status, links only on row 1.
    assertEquals(List.of("", "<HTML><U>Complete</U></HTML>", ""), List.of(seqs.getValueAt(0, 2), seqs.getValueAt(1, 2), seqs.getValueAt(2, 2)));
    java.awt.Rectangle cell = seqs.getCellRect(1, 2, true);
    // A left click on that cell writes the stored report to OutFiles/Output.htm.
    SwingUtilities.invokeAndWait(() -> seqs.dispatchEvent(new java.awt.event.MouseEvent(seqs, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 1, cell.y + 1, 1, false, java.awt.event.MouseEvent.BUTTON1)));
    assertEquals("report of SEQ002", Files.readString(itsDir.resolve("OutFiles/Output.htm")));
  }

  @Test @Order(21)
  void mlpaSetsSelectAllSelectsEverySetAndDeleteSetsDeletesTheSelected() throws Exception {
    // A second set is made from sequences 1 and 2, and its dimer check dialog is simply closed.
    select(0, 1);
    answer(d -> d.dispose()); // the dimer check
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaMultiplexProbeAction(null)); // set 2
    JTable sets = itsFrame.itsMLPAGroupSeqPanel.getTable();
    Field f = ALTopFrame.class.getDeclaredField("itsMLPASetPopUpMenu");
    f.setAccessible(true);
    javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) f.get(itsFrame);
    // Popup item 0 is Select All, which must select both set rows.
    SwingUtilities.invokeAndWait(((JMenuItem) popup.getComponent(0))::doClick); // Select All
    assertEquals(2, sets.getSelectedRowCount());
    Object[] question = {null};
    // The confirmation dialog's message is kept and answered Yes.
    answer(d -> { question[0] = find(d, javax.swing.JOptionPane.class).get(0).getMessage(); for (AbstractButton b : find(d, AbstractButton.class)) if ("Yes".equals(b.getText())) b.doClick(); });
    // Popup item 1 is Delete Sets.
    SwingUtilities.invokeAndWait(((JMenuItem) popup.getComponent(1))::doClick); // Delete Sets, confirmed
    assertEquals("Do you want to delete the selected set(s)?", question[0]);
    // Both sets are gone from the store, and the table shows no rows.
    assertEquals(Map.of(), AppData.getMlpaDao().getSets());
    assertEquals(0, sets.getRowCount());
  }

  @Test @Order(22)
  void neatErrorResultsIsEnabledOnAFailedMutationSearch() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(107));
    select(0, 0); // its mutation at 260
    answer(d -> {
      // The Mutation search button is clicked first; then "80" goes into the fourth field, the
      // target Tm, which leaves no pair.
      for (AbstractButton b : find(d, AbstractButton.class)) if ("Mutation search".equals(b.getText())) b.doClick();
      fillAndOk(d, null, null, null, "80"); // Tm 80: no probe pair
    });
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), MenuBundle.getValue("NEAT_PROBE_SEARCH")).doClick());
    // The failed mutation search stores errors for sequence 1.
    assertFalse(AppData.getNeatQueries().getMutationErrors(1, -1, -1).isEmpty());
    SwingUtilities.invokeAndWait(() -> itsFrame.setSelectedResultTab(0));
    // Selecting row 1 then row 0 reloads SEQ001, so the error action's enabled state reflects the
    // failed search.
    select(1, 1);
    select(0, 0);
    Field a = ALTopFrame.class.getDeclaredField("itsNEATShowErrorBtnAction");
    a.setAccessible(true);
    assertTrue(((Action) a.get(itsFrame)).isEnabled());
  }

  @Test @Order(23)
  void pamArraySearchWithAUniqueLigationSiteMakesASetOfItsSequences() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(102));
    select(0, 2);
    // The dialog is accepted with its defaults, among them the ticked unique ligation site, so a
    // set of the three sequences is made.
    answer(d -> fillAndOk(d)); // Unique Ligation Site ticked, as the dialog comes
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), PamArrayBundle.getValue("PAMARRAY_PROBE_SEARCH")).doClick());
    assertEquals(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsFrame.getSeqInfoTabPane().getTitleAt(itsFrame.getSeqInfoTabPane().getSelectedIndex()));
    TableModel sets = itsFrame.getPamArrayGroupSeqPanel().getTable().getModel();
    // One set row, with 3 in its sequence count column.
    assertEquals(List.of(1, 3), List.of(sets.getRowCount(), sets.getValueAt(0, 2)));
    assertEquals(3, itsFrame.getPamArrayGroupSubSeqPanel().getTable().getRowCount());
    // each sequence's heading and its pair; Edit > Copy > Left Probe copies the left probe of the row chosen
    JTable probes = itsFrame.getPamArrayProbePanel().getTable();
    // Three sequences times one heading row and two probe rows make nine. Row 4 is the second
    // sequence's first probe: row 0 is the first sequence's heading, rows 1 and 2 its probes, and
    // row 3 the second sequence's heading.
    assertEquals(9, probes.getRowCount());
    SwingUtilities.invokeAndWait(() -> probes.setRowSelectionInterval(4, 4));
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_1")).doClick());
    PamArrayProbePair pair = (PamArrayProbePair) AppData.pamArrayProbes().getProbePairs(2, 1).get(0);
    // The copied text must equal the left probe of sequence 2's first pair in set 1.
    assertEquals(((PamArrayProbe) pair.getProbesList().get(0)).getSequence(), clipboard());
    // All Sets... lists the set and its alternatives (the next pairs); the one chosen becomes the set the tab shows
    String first = ((PamArrayProbe) ((PamArrayProbePair) AppData.pamArrayProbes().getProbePairs(1, 1).get(0)).getProbesList().get(1)).getSequence();
    List<Object> listed = new Vector<>();
    // The step records the alternatives table's row count; with fewer than 2 rows it only closes
    // the dialog. Otherwise it picks row 1, records cell (2, 2) of the second table and clicks OK.
    answer(d -> { List<JTable> t = find(d, JTable.class); listed.add(t.get(0).getRowCount()); if (t.get(0).getRowCount() < 2) { d.dispose(); return; } t.get(0).setRowSelectionInterval(1, 1); listed.add(t.get(1).getValueAt(2, 2)); fillAndOk(d); });
    SwingUtilities.invokeAndWait(() -> itsFrame.getPamArrayProbePanel().getAlternateBtn().doClick());
    String next = ((PamArrayProbe) ((PamArrayProbePair) AppData.pamArrayProbes().getProbePairs(1, 1).get(0)).getProbesList().get(1)).getSequence();
    // Ten alternatives are listed, and the cell read in the dialog is the right probe now stored
    // for the set.
    assertEquals(List.of(10, next), listed);
    // The stored right probe must differ from the one before, so an alternate really replaced it.
    assertNotEquals(first, next);
    // The probe table's cell (2, 2) must show the new probe inside its HTML, between '>' and '<'.
    assertTrue(probes.getValueAt(2, 2).toString().contains(">" + next + "<"), probes.getValueAt(2, 2).toString());
  }

  @Test @Order(24)
  void pamArrayProbeStructureShowsThePairSelectedInTheResults() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab("Search Status")));
    select(1, 1);
    select(0, 0);
    JTable results = itsFrame.getPamArrayPanel().getTable();
    // Row 2 of the results is the second pair's left probe.
    SwingUtilities.invokeAndWait(() -> results.setRowSelectionInterval(2, 2)); // the second pair's left probe
    StringBuilder text = new StringBuilder();
    // The text of every text area in the structure dialog is collected, and the dialog is closed.
    answer(d -> { find(d, javax.swing.JTextArea.class).forEach(a -> text.append(a.getText())); d.dispose(); });
    SwingUtilities.invokeAndWait(() -> item(itsFrame.getJMenuBar(), (Action) field("itsPamArraySecStructAction")).doClick()); // View > Secondary Structures > PamArray Probe
    PamArrayProbe left = (PamArrayProbe) AppData.pamArrayProbes().getProbePair(1, -1, 2).getProbesList().get(0);
    // The structure shown must be for pair 2's left probe, not for the first pair.
    assertTrue(text.toString().contains("Oligo 1: " + left.getSequence() + "\n"), text.toString());
  }

  @Test @Order(25)
  void pamArrayErrorResultsListAFailedSequenceWithItsReason() throws Exception {
    select(2, 2);
    // With the set check box unticked, "95" goes into the first field, the target Tm, so SEQ003's
    // search finds no pair.
    answer(d -> { find(d, JCheckBox.class).get(0).setSelected(false); fillAndOk(d, "95"); }); // Target Tm 95: no pair
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), PamArrayBundle.getValue("PAMARRAY_PROBE_SEARCH")).doClick());
    select(0, 0);
    select(2, 2);
    // The error action is read from its private field; reselecting SEQ003 must enable it.
    Action errors = (Action) field("itsPamArrayShowErrorBtnAction");
    assertTrue(errors.isEnabled());
    List<Object> rows = new Vector<>();
    answer(d -> { TableModel m = find(d, JTable.class).get(0).getModel(); for (int r = 0; r < m.getRowCount(); r++) rows.add(List.of(m.getValueAt(r, 0), m.getValueAt(r, 1))); d.dispose(); });
    // Several buttons may share the action; the first one showing in the window is clicked.
    SwingUtilities.invokeAndWait(() -> find(itsFrame.getContentPane(), AbstractButton.class).stream().filter(b -> b.getAction() == errors && b.isShowing()).findFirst().get().doClick());
    // The error table lists SEQ003 with the search's reason.
    assertEquals(List.of(List.of("SEQ003", "No oligo found within the search parameters")), rows);
  }

  @Test @Order(26)
  void pamArraySetTableRightClickShowsTheSetPopupWhoseDeleteSetsDeletesTheSet() throws Exception { // set 1 and its alternatives
    JTable sets = itsFrame.getPamArrayGroupSeqPanel().getTable();
    SwingUtilities.invokeAndWait(() -> itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))));
    SwingUtilities.invokeAndWait(() -> sets.setRowSelectionInterval(0, 0));
    // Column 3 of the set row holds the set number, used to look up its alternatives.
    int setNo = (Integer) sets.getModel().getValueAt(0, 3);
    // The set must have alternatives, so the check after deletion shows they go too.
    assertFalse(AppData.pamArrayProbes().getAlternateSets(setNo).isEmpty());
    SwingUtilities.invokeAndWait(() -> sets.dispatchEvent(new java.awt.event.MouseEvent(sets, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
        java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
    javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) field("itsPamArraySetPopUpMenu");
    // The frame's set popup must show on the right-click, and it is hidden again before the
    // assertion.
    boolean shown = popup.isShowing(); // not the panel's default Copy / Select All
    SwingUtilities.invokeAndWait(() -> popup.setVisible(false));
    assertTrue(shown);
    answer(d -> { for (AbstractButton b : find(d, AbstractButton.class)) if ("Yes".equals(b.getText())) b.doClick(); });
    // Delete Sets is found in the popup by its label and answered Yes by the watcher.
    SwingUtilities.invokeAndWait(MainWindowTest.item(popup, MenuBundle.getValue("DELETE_SETS"))::doClick);
    // Deleting the set also removes its alternatives, and the set table is left with no rows.
    assertEquals(List.of(), AppData.pamArrayProbes().getAlternateSets(setNo));
    assertEquals(0, sets.getRowCount());
  }

  @Test @Order(27)
  void neatSetSequenceBlastCellWritesThatSequencesReport() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(107));
    select(0, 2);
    // The unique ligation check box is ticked by its label, and "NSet" goes into the first field.
    answer(d -> { for (JCheckBox c : find(d, JCheckBox.class)) if (c.getText().startsWith("Unique ligation")) c.setSelected(true); fillAndOk(d, "NSet"); });
    SwingUtilities.invokeAndWait(() -> MainWindowTest.item(itsFrame.getJMenuBar(), MenuBundle.getValue("NEAT_PROBE_SEARCH")).doClick());
    JTable sets = itsFrame.itsNEATSetStatusPanel.getTable(), seqs = itsFrame.itsNEATSetSeqStatusPanel.getTable();
    assertEquals(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"), itsFrame.getSeqInfoTabPane().getTitleAt(itsFrame.getSeqInfoTabPane().getSelectedIndex()));
    // the third sequence's Complete Sequence BLAST, stored and its status written as the BLAST task does
    AppData.getBlastDao().saveHits(3, 107, -1, -1, 100, -1, -1, new Vector(List.of(new Vector(List.of("Complete Sequence", "All organisms", "nt", "2 hits")))), "report of SEQ003");
    // The status field is set as the BLAST task would set it for sequence 3.
    AppContext.itsSeqModule.updateField(3, "BLASTSEARCHSTATUS", "Complete");
    // The last set row is the NEAT set just made; row 2 of its sequence list is SEQ003.
    SwingUtilities.invokeAndWait(() -> { sets.clearSelection(); sets.setRowSelectionInterval(sets.getRowCount() - 1, sets.getRowCount() - 1); seqs.setRowSelectionInterval(2, 2); });
    String c = "<HTML><U>Complete</U></HTML>"; // the second was BLASTed in the MLPA set test
    assertEquals(List.of("", c, c), List.of(seqs.getValueAt(0, 2), seqs.getValueAt(1, 2), seqs.getValueAt(2, 2)));
    // The report file left by the MLPA set test is deleted, so the check reads this click's
    // output.
    Files.deleteIfExists(itsDir.resolve("OutFiles/Output.htm"));
    java.awt.Rectangle cell = seqs.getCellRect(2, 2, true);
    SwingUtilities.invokeAndWait(() -> seqs.dispatchEvent(new java.awt.event.MouseEvent(seqs, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 1, cell.y + 1, 1, false, java.awt.event.MouseEvent.BUTTON1)));
    // The click must write the third sequence's report, not the second's.
    assertEquals("report of SEQ003", Files.readString(itsDir.resolve("OutFiles/Output.htm")));
  }

  @Test @Order(28)
  void mlpaSetErrorResultsListTheSequenceLeftOutWithItsReason() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(99));
    answer(d -> fillAndOk(d, null, null, "95")); // minimum Tm 95: no half probe of 20-35 bases on the third sequence
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAManager.showSettings());
    // Only SEQ003 goes into the multiplex design, and with the Tm minimum of 95 it fails.
    select(2, 2);
    answer(d -> d.dispose()); // the dimer check
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaMultiplexProbeAction(null));
    // The set's first sequence is selected, so the panel's error button shows that set's results.
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAGroupSubSeqPanel.getTable().setRowSelectionInterval(0, 0));
    List<Object> rows = new Vector<>();
    answer(d -> { TableModel m = find(d, JTable.class).get(0).getModel(); for (int r = 0; r < m.getRowCount(); r++) rows.add(m.getValueAt(r, 2)); d.dispose(); });
    SwingUtilities.invokeAndWait(itsFrame.getMLPAProbePanel().getErrorResultBtn()::doClick); // Error Results... of the set tab
    // Column 2 of the error table holds the reason.
    assertEquals(List.of("No MLPA probes found with the current settings."), rows);
  }

  @Test @Order(29)
  void addMutationWithTheMutationTabHiddenStoresItOnTheSelectedSequence() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(102));
    SwingUtilities.invokeAndWait(() -> itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab("Search Status")));
    select(0, 0);
    // SEQ001 is first shown on the Mutation Information tab, and the tab is then left. The
    // mutation added next must go to the sequence selected afterwards, not to the one that tab
    // last showed.
    SwingUtilities.invokeAndWait(() -> itsFrame.setSelectedResultTab(3)); // SEQ001 shown on the Mutation Information tab
    SwingUtilities.invokeAndWait(() -> itsFrame.setSelectedResultTab(0));
    select(2, 2);
    // charAt(99) is 1-based position 100; the mutant base is G when the wild base is A and A
    // otherwise.
    String mutant = AppContext.itsSeqModule.getSeqBases(3).toUpperCase().charAt(99) == 'A' ? "G" : "A";
    // Position 100 goes into the first two fields and the mutant base into the third.
    answer(d -> fillAndOk(d, "100", "100", mutant));
    SwingUtilities.invokeAndWait(() -> item(itsFrame.getJMenuBar(), (Action) field("itsAddMutationAction")).doClick()); // Tool > Mutation > Add Mutation
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(99));
    // Sequences 1 and 3 each hold one mutation: SEQ001's from the earlier test and SEQ003's from
    // this one.
    assertEquals(List.of(1, 1), List.of(itsFrame.itsMLPAMutationManager.getMutationList(1).size(), itsFrame.itsMLPAMutationManager.getMutationList(3).size()));
  }

  @Test @Order(30)
  void mlpaSearchOfASequenceWithMutationsAndOneWithoutDesignsEachItsProbes() throws Exception {
    // The Tm minimum goes back to 66 so both searches can succeed.
    answer(d -> fillAndOk(d, null, null, "66"));
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAManager.showSettings());
    select(0, 1); // SEQ001 with its mutation at 260, SEQ002 without
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    // Only SEQ001 uses the SNP search; SEQ002, with no mutation, uses the plain search and records
    // no errors.
    assertEquals(List.of(true, false, false), List.of(itsFrame.itsMLPAManager.usesSNPSearch(1, -1), itsFrame.itsMLPAManager.usesSNPSearch(2, -1), itsFrame.itsMLPAManager.hasSearchErrors(2, -1)));
  }

  @Test @Order(31)
  void mlpaCopyLeftProbeAfterTheNeatModeCopiesFromTheRowsShown() throws Exception {
    // SEQ002 is selected in the NEAT mode before the switch back to MLPA, so the MLPA panel must
    // not reuse the NEAT rows.
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(107));
    select(1, 1);
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(99));
    select(0, 0); // SEQ001's three mutation rows, then SEQ002's two
    select(1, 1);
    SwingUtilities.invokeAndWait(() -> itsFrame.getMLPAProbePanel().getTable().setRowSelectionInterval(0, 0));
    CellValues.copyToClipboard("");
    SwingUtilities.invokeAndWait(() -> item(itsFrame.getJMenuBar(), (Action) field("itsCopyMLPAProbe1")).doClick());
    // The left probe copied must be column 4 of the row shown and selected in the MLPA table.
    assertEquals(itsFrame.getMLPAProbePanel().getTable().getValueAt(0, 4), clipboard());
  }

  @Test @Order(32)
  void mlpaSearchShowsItsStatusInBothStatusColumns() throws Exception {
    answer(d -> fillAndOk(d, null, null, "95")); // no half probe: SEQ002's search, Best before, fails
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAManager.showSettings());
    select(1, 1);
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    // Row 1 is SEQ002 in the search status table.
    TableModel m = itsFrame.getSearchStatusTable().getModel();
    // Both status columns, 1 and 2, must read Failed.
    assertEquals(List.of("Failed", "Failed"), List.of(m.getValueAt(1, 1), m.getValueAt(1, 2)));
  }

  @Test @Order(33)
  void mlpaSearchDesignsWildAndMutantLeftHalvesEndingOnTheAddedSnp() throws Exception {
    answer(d -> fillAndOk(d, null, null, "66"));
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAManager.showSettings());
    select(1, 1); // SEQ002, without mutations
    // charAt(249) is 1-based position 250; the mutant base is G when the wild base is A and A
    // otherwise.
    String seq = AppContext.itsSeqModule.getSeqBases(2).toUpperCase(), mutant = seq.charAt(249) == 'A' ? "G" : "A";
    // The SNP dialog takes the position in its first field and the mutant base in its second.
    answer(d -> fillAndOk(d, "250", mutant));
    SwingUtilities.invokeAndWait(() -> item(itsFrame.getJMenuBar(), itsFrame.itsAddSNPAction).doClick()); // Tool > SNP > Add SNP
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    // The first pair lists the wild left half, the mutant left half and the right half, in that
    // order.
    List probes = ((MLPAProbePair) itsFrame.itsMLPAManager.getProbePairList(2).get(0)).getProbesList();
    MLPAProbe wild = (MLPAProbe) probes.get(0), mut = (MLPAProbe) probes.get(1), right = (MLPAProbe) probes.get(2);
    // The end of a half is start plus length minus 1. A wild half starting at 225 with 26 bases
    // ends at 225 + 26 - 1 = 250, and the right half then starts at 251.
    assertEquals(List.of(250, 250, 251), List.of(wild.getstartPos() + wild.getLength() - 1, mut.getstartPos() + mut.getLength() - 1, right.getstartPos()));
    // substring(start - 1, 249) gives 1-based positions start to 249 of the sequence; the mutant
    // base then takes position 250.
    assertEquals(seq.substring(wild.getstartPos() - 1, 249) + mutant, mut.getBases());
  }

  @Test @Order(34)
  void pamArrayExportOfASequenceWithPairsAndAFailedOneWritesThePairsAndTheFailedOnesReason() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(102));
    SwingUtilities.invokeAndWait(() -> itsFrame.getSeqInfoTabPane().setSelectedIndex(itsFrame.getSeqInfoTabPane().indexOfTab("Search Status")));
    // SEQ001 (row 0) and SEQ003 (row 2) are selected together; SEQ001 has mRNA results and SEQ003
    // a failed search.
    SwingUtilities.invokeAndWait(() -> { itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0); itsFrame.getSearchStatusTable().addRowSelectionInterval(2, 2); });
    Path out = itsDir.resolve("pam-failed.txt");
    answer(d -> { find(d, JTextField.class).get(0).setText(out.toString()); fillAndOk(d); }); // the mRNA export: SEQ001 searched for mRNA, SEQ003 Failed
    // The click is not waited on; the loop below watches the file until SEQ003's line is written.
    SwingUtilities.invokeLater(() -> MainWindowTest.item(itsFrame.getJMenuBar(), ALMenuBundle.getValue("EXPORT_PAMARRAY")).doClick());
    List<String> lines = List.of();
    // The file is polled every 100 ms, up to 100 times, until a line starting with SEQ003 appears.
    for (int i = 0; i < 100 && lines.stream().noneMatch(l -> l.startsWith("SEQ003\t")); i++, Thread.sleep(100))
      lines = Files.exists(out) ? Files.readAllLines(out) : List.of();
    assertTrue(lines.stream().anyMatch(l -> l.contains("\tAmplicon\t")), lines.toString());
    // The failed sequence's line must end with its reason, after the pair lines of SEQ001.
    assertTrue(lines.stream().anyMatch(l -> l.startsWith("SEQ003\t") && l.endsWith("\tNo oligo found within the search parameters")), lines.toString());
  }

  @Test @Order(35)
  void neatResultsOfTheSequenceClickedSelectTheirFirstRowNotTheMlpaTables() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(107));
    SwingUtilities.invokeAndWait(() -> itsFrame.setSelectedResultTab(0));
    JTable neat = itsFrame.getNEATProbePanel().getTable(), mlpa = itsFrame.getMLPAProbePanel().getTable();
    // The MLPA table's selection is cleared, so any row selected later would come from the NEAT
    // selection.
    SwingUtilities.invokeAndWait(mlpa::clearSelection);
    select(0, 0);
    select(1, 1); // SEQ002 and its NEAT pairs
    assertTrue(neat.getRowCount() > 0);
    // The NEAT table selects its first row; the MLPA table stays with no selection (-1).
    assertEquals(List.of(0, -1), List.of(neat.getSelectedRow(), mlpa.getSelectedRow()));
  }

  @Test @Order(36)
  void neatSearchWithoutALabelTagMarksThePairsProbesOnTheSequenceView() throws Exception { // SEQ002, clicked in the NEAT mode
    // The empty invokeAndWait lets pending event-thread work run before the sequence view is read.
    SwingUtilities.invokeAndWait(() -> { });
    com.braderen.oligoproject.seqview.ViewOligoPanel view = (com.braderen.oligoproject.seqview.ViewOligoPanel) field("itsViewOligoPanel");
    String seq = AppContext.itsSeqModule.getSequence(2);
    StringBuilder marked = new StringBuilder();
    // Every marked 1-based position adds its base in sequence order, giving the stretch the view
    // marks.
    for (int pos = 1; pos <= seq.length(); pos++) if (view.at(pos) != null) marked.append(seq.charAt(pos - 1));
    // the two antisense probes meet at the ligation site, the ligation probe (listed first) on the left
    List probes = ((NEATProbePair) AppData.getNeatQueries().getPairs(2, -1, -1).get(0)).getProbesList();
    // The marked stretch must be the reverse complement of probe 1 followed by probe 0.
    assertEquals(com.braderen.oligoproject.primer.search.OligoDesigner.reverseComplement(((NEATProbe) probes.get(1)).getSequence() + ((NEATProbe) probes.get(0)).getSequence()), marked.toString());
  }

  /**
   * Reads a private ALTopFrame field of the test's window by name; a missing field or failed
   * access becomes an unchecked exception that fails the test.
   */
  Object field(String name) {
    try {
      Field f = ALTopFrame.class.getDeclaredField(name);
      f.setAccessible(true);
      return f.get(itsFrame);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  static Object clipboard() throws Exception {
    // Returns the system clipboard's text; the copy tests compare it after clearing it with an
    // empty string first.
    return java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor);
  }
}
