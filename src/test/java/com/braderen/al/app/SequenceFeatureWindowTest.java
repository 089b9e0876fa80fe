/*
 * A JUnit test class that builds a temporary project with five identical sequences and one stored
 * refSNP mutation, then opens the main frame on it once for all tests. Each test drives menu items
 * or frame actions through Swing and checks both the tables the frame shows and what the database
 * modules hold. The frame, project and row selection are shared by every test, so tests that move
 * the selection, mode or tab put it back to row 0 afterwards. The helper answer clicks an item off
 * the event thread and polls for the dialog it opens. The static helpers walk component trees to
 * fill, click, find and read dialogs.
 */
package com.braderen.al.app;

import com.braderen.dbtools.TestProject;
import static org.junit.jupiter.api.Assertions.*;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.exon.StoredExonCombination;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.dbtools.ProjectBackup;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.mlpa.data.MLPAStufferTagData;
import com.braderen.mlpa.data.MlpaTagStore;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.mutation.mutant.MutationFeature;
import com.braderen.toolkit300.manager.InternetSettingMng;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.function.Consumer;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The main window's own sequence, exon, SNP, stuffer tag and help items, started from the designer on five sequences. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@Timeout(120)
class SequenceFeatureWindowTest {
  /**
   * Set once in start and used by every test; per-class lifecycle keeps this one instance for the
   * whole class.
   */
  ALTopFrame itsFrame;
  /**
   * Read when the single test instance is built, before start runs, and put back in stop.
   */
  String itsUserDir = System.getProperty("user.dir");

  @BeforeAll
  void start(@TempDir Path aDir) throws Exception {
    // The project lives in a subfolder of the JUnit temporary directory, so it goes away with that
    // directory.
    Path prj = aDir.resolve("prj");
    new ProjectBackup().createProject(prj.toString(), "test");
    // The tests assume status table row r shows the sequence with id r+1, for example storeExon(5,
    // ...) paired with selecting row 4.
    for (String acc : new String[] {"AB000001", "AB000002", "AB000003", "AB000004", "AB000005"}) {
      SequenceRecord rec = new SequenceRecord();
      rec.setAccNo(acc);
      // A 96-base sequence, so exon ends of 96 reach its last base; SNP labels later quote its
      // bases, such as position 10 = T and position 30 = C.
      rec.setSequence("ATGGCTAGCTAGGATCCGATCGATTACGGCATGCAAGCTTGACGTACGATCGTAGCTAGCTGACTGATCGATTGCAGGCTAGCTAGGATCCGATCG");
      new SequenceDbAccess().addSequence(rec);
    }
    // a refSNP mutation of the second sequence, as Load from dbSNP stores it
    MutationFeature rs = new MutationFeature();
    rs.setFeatureType("Snp");
    rs.setStartPos(5);
    rs.setEndPos(5);
    rs.setMutantString("C/T");
    rs.setRawText("C/T");
    rs.setActive(true);
    // Stored under sequence id 2; position 5 of the sequence is C, matching the C/T mutant string.
    AppData.getRsMutationDb().saveMutations(2, List.of(rs));
    itsFrame = TestProject.start(aDir, prj.resolve("test.alp").toString());
    // Run on the event thread; most tests act on whichever sequence is selected, and row 0 is the
    // default they return to.
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
  }

  @AfterAll
  void stop() {
    // The project is closed before the frame is disposed, while the frame's app is still
    // reachable.
    itsFrame.getApp().closeProject();
    itsFrame.dispose();
    System.setProperty("user.dir", itsUserDir);
  }

  @Test
  void labelsAreReadFromTheirKeys() {
    assertNotNull(MainWindowTest.item(itsFrame.getJMenuBar(), "Degenerate Bases"));
    assertNotNull(MainWindowTest.item(itsFrame.getJMenuBar(), "Save Sequence As"));
    // The third lookup checks that no menu item carries the literal text null.
    assertNull(MainWindowTest.item(itsFrame.getJMenuBar(), "null"));
  }

  @Test
  void aFailedConnectionCheckTellsTheUser() throws Exception {
    // Reads the private settings of the manager singleton by reflection, so removing checkUrl
    // affects the live settings the beacon search reads.
    Field f = InternetSettingMng.class.getDeclaredField("itsProps");
    f.setAccessible(true);
    Properties settings = (Properties) f.get(InternetSettingMng.getISettingMgr());
    Object check = settings.remove("checkUrl");
    try {
      // the beacon search checks the connection once its dialog is answered
      assertTrue(answer("Beacon Search...", d -> click(d, "OK")).startsWith("Molecular Beacon Search"));
      // The null item waits for the follow-up message; index 1 is the second line of the
      // no-connection text, so that text must have at least two lines.
      assertTrue(answer(null, d -> click(d, "OK")).contains(InternetSettingMng.NO_CONNECTION_MSG.split("\n")[1]));
    } finally {
      // Put back in finally so later tests see the original settings even when an assertion fails.
      if (check != null) settings.put("checkUrl", check);
    }
  }

  @Test
  void onlineLoadsAreGatedAsLoadSequence() throws Exception {
    // Each item's message is expected to mention the demo version; the item name is the assertion
    // message.
    for (String item : new String[] {"Load from GenBank", "Load from dbSNP", "Batch Entrez"})
      assertTrue(answer(item, d -> click(d, "OK")).contains("demo version"), item);
  }

  @Test
  void addExonAndAddSnpStoreTheFeaturesOfTheSelectedSequence() throws Exception {
    // Exon 51..96 is added before 1..50, yet the table lists Exon1 as 1..50, so names follow
    // position order.
    answer("Add Exon", d -> fill(d, "51", "96"));
    answer("Add Exon", d -> fill(d, "1", "50"));
    // Start 60 after end 20 is rejected; the null answer catches the error dialog that follows.
    answer("Add Exon", d -> fill(d, "60", "20"));
    assertTrue(answer(null, d -> click(d, "OK")).contains("the start not after the end"));
    assertEquals(List.of("Exon1", 1, 50, "Exon2", 51, 96), cells(itsFrame.itsFeatureManager.getFeatureDetailModel()));
    // Each source entry is an int[] of start and end, printed with Arrays.toString to compare as
    // text.
    assertEquals("[[1, 50], [51, 96]]", AppData.getSeqFeatureDB().getSourceList(1).stream().map(x -> java.util.Arrays.toString((int[]) x)).toList().toString());
    assertEquals(3, DBModuleFactory.getExonCombinationModule().getAllCombinations(1).size());
    // Remove Exon is on once the sequence has features, and offers each as the feature table shows it
    assertTrue(MainWindowTest.item(itsFrame.getJMenuBar(), "Remove Exon").isEnabled());
    List offered = new ArrayList();
    answer("Remove Exon", d -> {
      JComboBox box = (JComboBox) find(d, JComboBox.class);
      for (int i = 0; i < box.getItemCount(); i++) offered.add(box.getItemAt(i));
      click(d, "Cancel");
    });
    // The leading number follows the order of adding: 51..96 came first and shows 1, while 1..50
    // shows 2.
    assertEquals(List.of("2 Exon1 (exon 1..50)", "1 Exon2 (exon 51..96)"), offered);
    // Lowercase g is accepted; the label shows the base at position 10, T, then the new base
    // upper-cased.
    answer("Add SNP", d -> fill(d, "10", "g"));
    assertEquals(List.of(1, "10 T/G"), cells(itsFrame.itsFeatureManager.getTableModel()));
    // Column 4 of the status table holds the SNP status of the row.
    assertEquals("Selected", itsFrame.getSearchStatusTable().getModel().getValueAt(0, 4));
    assertEquals(10, AppData.getSnpDao().getSnp(1).getSNPLocation());
  }

  @Test
  void selectUnselectSnpTogglesTheSnpStatusOfTheSelectedSequence() throws Exception {
    javax.swing.table.TableModel status = itsFrame.getSearchStatusTable().getModel();
    answer("Add SNP", d -> fill(d, "40", "a")); // 40 T/A of the first sequence, its SNP status Selected
    // Column 1 is read before toggling to show the clicks leave it unchanged.
    Object primerStatus = status.getValueAt(0, 1);
    com.braderen.oligoproject.general.utility.PToggleBtn toggle = snpToggle();
    List states = new ArrayList();
    // The first click unselects, giving state 1, and the second reselects, giving 0; each round
    // records the table cell, the SNPSTATUS column, the toggle state, column 1 and hasSnp.
    for (int click = 0; click < 2; click++) {
      SwingUtilities.invokeAndWait(toggle::doClick);
      states.addAll(List.of(status.getValueAt(0, 4), new SequenceDbAccess().getSeqColumn(1, "SNPSTATUS"), toggle.getState(), status.getValueAt(0, 1),
        com.braderen.common.general.utility.CellValues.hasSnp((com.braderen.common.general.data.SeqInfo) itsFrame.getSelectedSeqInfo().get(0))));
    }
    assertEquals(List.of("Not selected", "Not selected", 1, primerStatus, false, "Selected", "Selected", 0, primerStatus, true), states);
  }

  @Test
  void sybrGreenAddAndDeleteSnpWriteTheSnpCellAndLeaveTheTemplateLink() throws Exception {
    com.braderen.oligoproject.app.AppContext.itsSeqModule.updateField(3, "SECSTRUCTSTATUS", "Complete"); // as the Template Structure Search stores it
    // Row 2 is sequence 3; in mode 5 the SNP cell is column 3 and the template structure cell
    // column 4.
    SwingUtilities.invokeAndWait(() -> { itsFrame.switchToMode(5); itsFrame.getSearchStatusTable().setRowSelectionInterval(2, 2); });
    try {
      javax.swing.table.TableModel status = itsFrame.getSearchStatusTable().getModel();
      List cells = new ArrayList();
      answer("Add SNP", d -> fill(d, "20", "a")); // SNP cell 3, template structure cell 4
      cells.addAll(List.of(status.getValueAt(2, 3), status.getValueAt(2, 4), snpToggle().isEnabled(), selection()));
      // OK deletes the SNP the dialog offers by default, the only one sequence 3 has.
      answer("Delete SNP", d -> click(d, "OK"));
      cells.addAll(List.of(status.getValueAt(2, 3), status.getValueAt(2, 4), snpToggle().isEnabled(), selection()));
      String link = "<HTML><U>Complete</U></HTML>";
      // After deleting, the SNP cell and selection read Not Searched and the toggle is off, while
      // the Complete link stays in column 4.
      assertEquals(List.of("Selected", link, true, "Selected", "Not Searched", link, false, "Not Searched"), cells);
    } finally {
      SwingUtilities.invokeAndWait(() -> { itsFrame.switchToMode(0); itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0); });
    }
  }

  @Test
  void junctionSearchFollowsAddAndRemoveExon() throws Exception {
    // The junction action is private, so it is read by reflection to check its enabled state
    // directly.
    Field f = ALTopFrame.class.getDeclaredField("itsBeaconJunctionSearchAction");
    f.setAccessible(true);
    javax.swing.Action junction = (javax.swing.Action) f.get(itsFrame);
    // Row 3 is sequence 4, which no other test gives exons.
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(3, 3));
    List enabled = new ArrayList();
    answer("Add Exon", d -> fill(d, "1", "40"));
    enabled.add(junction.isEnabled());
    answer("Add Exon", d -> fill(d, "41", "96"));
    enabled.add(junction.isEnabled());
    answer("Remove Exon", d -> click(d, "OK"));
    enabled.add(junction.isEnabled());
    // Expected off with one exon, on with two, and off again once one is removed.
    assertEquals(List.of(false, true, false), enabled);
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
  }

  @Test
  void removeExonFollowsTheSelectedSequence() throws Exception {
    JTable table = itsFrame.getSearchStatusTable();
    // Stored straight through the feature manager, not through the dialog.
    com.braderen.oligoproject.sequence.manager.FeatureManager.storeExon(5, 1, 50);
    SwingUtilities.invokeAndWait(() -> { table.setRowSelectionInterval(4, 4); itsFrame.itsFeatureManager.loadFeatures(); }); // its exon shown
    // On the BLAST tab no features are loaded, so Remove Exon must follow the selection itself.
    SwingUtilities.invokeAndWait(() -> itsFrame.getTabbedPane().setSelectedIndex(1)); // BLAST, which loads no features
    SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(2, 2)); // a sequence without exons
    boolean off = !MainWindowTest.item(itsFrame.getJMenuBar(), "Remove Exon").isEnabled();
    com.braderen.oligoproject.sequence.manager.FeatureManager.storeExon(3, 60, 90);
    // Clearing first makes a selection change fire even though row 2 was already selected.
    SwingUtilities.invokeAndWait(() -> { table.clearSelection(); table.setRowSelectionInterval(2, 2); });
    List offered = new ArrayList();
    answer("Remove Exon", d -> {
      JComboBox box = (JComboBox) find(d, JComboBox.class);
      for (int i = 0; i < box.getItemCount(); i++) offered.add(box.getItemAt(i));
      click(d, "Cancel");
    });
    // Both checks share one assertion so a failure reports the enabled state and the offered items
    // together.
    assertEquals(List.of(true, List.of("1 Exon1 (exon 60..90)")), List.of(off, offered));
    SwingUtilities.invokeAndWait(() -> { itsFrame.getTabbedPane().setSelectedIndex(0); table.setRowSelectionInterval(0, 0); });
  }

  @Test
  void deleteSnpOffersTheAddedSnpsAndDeletesTheChosenOne() throws Exception {
    // Row 1 is sequence 2, which so far holds only the refSNP mutation, and Delete SNP is expected
    // off for it.
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(1, 1));
    JMenuItem delete = MainWindowTest.item(itsFrame.getJMenuBar(), "Delete SNP");
    assertFalse(delete.isEnabled());
    answer("Add SNP", d -> fill(d, "20", "a"));
    answer("Add SNP", d -> fill(d, "30", "a"));
    assertTrue(delete.isEnabled());
    List offered = new ArrayList();
    answer("Delete SNP", d -> {
      JComboBox box = (JComboBox) find(d, JComboBox.class);
      for (int i = 0; i < box.getItemCount(); i++) offered.add(box.getItemAt(i));
      click(d, "OK");
    });
    // Pressing OK on the default, first entry deletes 20 T/A, so only 30 C/A remains stored.
    assertEquals(List.of("20 T/A", "30 C/A"), offered);
    assertEquals(List.of("30 C/A"), AppData.getSnpDao().getSnpList(2));
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
  }

  @Test
  void theRefSnpMutationsOfASequenceAreListedWithItsSnpsAndMutations() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      itsFrame.getSearchStatusTable().setRowSelectionInterval(1, 1);
      itsFrame.itsFeatureManager.loadFeatures();
      itsFrame.itsMLPAMutationManager.loadMutations();
    });
    // The refSNP at position 5 appears in the SNP table as 5 C/T and in the mutation table as
    // 5C>T.
    assertTrue(cells(itsFrame.itsFeatureManager.getTableModel()).contains("5 C/T"));
    assertEquals(List.of(1, "5C>T", "Snp", "C", "T", 5, 5, true, -1), cells(itsFrame.itsMLPAMutationManager.getTableModel()));
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
  }

  @Test
  void exonCombinationsAddACombinationAndStoreTheUseMarks() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(1, 1));
    // Three exons on sequence 2, named Exon1 to Exon3 in position order.
    for (int[] exon : new int[][] {{1, 30}, {31, 60}, {61, 96}})
      com.braderen.oligoproject.sequence.manager.FeatureManager.storeExon(2, exon[0], exon[1]);
    // invokeLater leaves this thread free to poll for the dialog the action opens.
    SwingUtilities.invokeLater(() -> itsFrame.itsAddExonCombinationAction.actionPerformed(null));
    answer(null, d -> {
      ((javax.swing.JList) find(d, javax.swing.JList.class)).setSelectedIndices(new int[] {0, 2});
      click(d, "Add Combination");
      ((JTable) find(d, JTable.class)).setValueAt(false, 0, 0);
      click(d, "OK");
    });
    List combos = DBModuleFactory.getExonCombinationModule().getAllCombinations(2);
    assertEquals("Exon1-Exon3", ((StoredExonCombination) combos.get(combos.size() - 1)).getCombinationStr());
    assertEquals(0, ((StoredExonCombination) combos.get(0)).getChecked());
    SwingUtilities.invokeAndWait(() -> itsFrame.getSearchStatusTable().setRowSelectionInterval(0, 0));
  }

  @Test
  void stufferTagsAreShownAndDeleted() throws Exception {
    // Two Luminex tags; the first table row is expected to be LT-001, leaving LT-002 after the
    // delete.
    for (String part : new String[] {"LT-001", "LT-002"}) {
      MLPAStufferTagData tag = new MLPAStufferTagData();
      tag.setPartNumber(part);
      tag.setAntiComplimentaryTagSeq("ACGTACGTACGT");
      MlpaTagStore.getInstance().addStufferTag("Luminex", tag);
    }
    SwingUtilities.invokeLater(() -> itsFrame.itsView_Delete_Stuffer_TagsAction.actionPerformed(null));
    answer(null, d -> {
      ((JTable) find(d, JTable.class)).setRowSelectionInterval(0, 0);
      click(d, "Delete");
    });
    Set left = (Set) MlpaTagStore.stufferTags.get("Luminex");
    assertEquals("LT-002", ((MLPAStufferTagData) left.iterator().next()).getPartNumber());
    // The tag map is static, so it is emptied to keep these tags out of other tests.
    MlpaTagStore.stufferTags.clear();
  }

  @Test
  void helpOpensTheHelpPage() throws Exception {
    String[] page = new String[1];
    SwingUtilities.invokeLater(() -> itsFrame.itsHelpAction.actionPerformed(null)); // the Help item (F1) and button
    // The handler disposes the help dialog itself rather than clicking a button.
    answer(null, d -> { page[0] = ((JEditorPane) find(d, JEditorPane.class)).getText(); d.dispose(); });
    assertTrue(page[0].contains("Projects and sequences"), page[0]);
  }

  /** Clicks the menu item (null: none), then handles the dialog that shows; answers its title and texts. */
  String answer(String anItem, Consumer<JDialog> aHandler) throws Exception {
    // Clicked with invokeLater so the dialog can be polled here while it blocks the event thread's
    // caller.
    if (anItem != null)
      SwingUtilities.invokeLater(() -> MainWindowTest.item(itsFrame.getJMenuBar(), anItem).doClick());
    // Polls every 100 ms up to 100 times, about ten seconds, and takes the first showing JDialog
    // found, so any other open dialog would be answered instead.
    for (int i = 0; i < 100; i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog d && d.isShowing()) {
          // Title and texts are read before the handler runs, since the handler usually closes the
          // dialog.
          String text = d.getTitle() + " " + texts(d);
          SwingUtilities.invokeAndWait(() -> aHandler.accept(d));
          // The pause lets the dialog close and a follow-up message appear before the next answer
          // call.
          Thread.sleep(300);
          return text;
        }
    }
    // An empty string means no dialog showed within the polling time.
    return "";
  }

  /** The SNP selection of the selected sequence, as the SYBR Green search and Evaluate Primers read it. */
  String selection() { return ((com.braderen.common.general.data.SeqInfo) itsFrame.getSelectedSeqInfo().get(0)).getSelection(); }

  /** The Select/Unselect SNP toggle that the frame's tool bar shows. */
  com.braderen.oligoproject.general.utility.PToggleBtn snpToggle() {
    // Only a showing toggle qualifies, and orElseThrow fails the test when none has that tool tip.
    return all(itsFrame, com.braderen.oligoproject.general.utility.PToggleBtn.class, new ArrayList<>()).stream()
      .filter(b -> b.isShowing() && "Select/Unselect SNP".equals(b.getToolTipText())).findFirst().orElseThrow();
  }

  /**
   * Values go to text fields in depth-first order; more values than fields throws
   * IndexOutOfBoundsException, and OK is clicked afterwards.
   */
  static void fill(JDialog aDialog, String... aValues) {
    List<JTextField> fields = all(aDialog, JTextField.class, new ArrayList<>());
    for (int i = 0; i < aValues.length; i++) fields.get(i).setText(aValues[i]);
    click(aDialog, "OK");
  }

  /**
   * Clicks the first button whose text equals aText and does nothing when none matches.
   */
  static void click(Container aDialog, String aText) {
    for (AbstractButton b : all(aDialog, AbstractButton.class, new ArrayList<>()))
      if (aText.equals(b.getText())) { b.doClick(); return; }
  }

  /**
   * Returns the first match in depth-first order, or null when there is none.
   */
  static Object find(Container c, Class<?> aType) {
    List found = all(c, aType, new ArrayList<>());
    return found.isEmpty() ? null : found.get(0);
  }

  /**
   * Depth-first pre-order walk that adds each match to aList and returns that same list.
   */
  static <T> List<T> all(Container c, Class<T> aType, List<T> aList) {
    for (Component k : c.getComponents()) {
      if (aType.isInstance(k)) aList.add(aType.cast(k));
      if (k instanceof Container cc) all(cc, aType, aList);
    }
    return aList;
  }

  static String texts(Container c) {
    StringBuilder b = new StringBuilder();
    // Label texts come first, then button texts, each followed by a space; a null text is appended
    // as null.
    for (JLabel l : all(c, JLabel.class, new ArrayList<>())) b.append(l.getText()).append(' ');
    for (AbstractButton l : all(c, AbstractButton.class, new ArrayList<>())) b.append(l.getText()).append(' ');
    return b.toString();
  }

  /**
   * Flattens the model row by row, so two rows of three columns give six values in reading order.
   */
  static List cells(javax.swing.table.TableModel aModel) {
    List cells = new ArrayList();
    for (int r = 0; r < aModel.getRowCount(); r++)
      for (int c = 0; c < aModel.getColumnCount(); c++) cells.add(aModel.getValueAt(r, c));
    return cells;
  }
}
