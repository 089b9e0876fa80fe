/*
 * Drives the designer's MLPA Add Tag action end to end on one shared designer. Setup builds a
 * project of two random 500-base sequences, starts the designer, runs an MLPA search on both, adds
 * a point mutation at base 260 of the first sequence and searches it again, then imports five
 * stuffer tags from a file. Each addTags call deletes the tags on both probe sets, queues answers
 * for the two dialogs on a helper thread, fires the action and checks which probes now carry a
 * tag. The class keeps one instance, so the frame built in setup serves every test.
 */
package com.braderen.mlpa;

import static org.junit.jupiter.api.Assertions.*;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.dbtools.TestProject;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MlpaTagStore;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** MLPA Add Tag puts the imported stuffer tags on the MLPA probes (a standard and a mutation pair), automatically and by hand. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@Timeout(60)
class MlpaTagStepTest {
  /**
   * Static so the folder already exists for the BeforeAll setup, which uses it for the whole
   * class.
   */
  @TempDir static Path itsDir;
  ALTopFrame itsFrame;
  /**
   * Read when the instance is made, before TestProject.start changes user.dir, and put back in
   * stop.
   */
  String itsUserDir = System.getProperty("user.dir");

  @BeforeAll
  void start() throws Exception {
    TestProject.create(itsDir.resolve("prj"));
    for (int i = 0; i < 2; i++) {
      // Seeds 11 and 12 fix the bases; the twelve-letter alphabet holds A, C, G and T three times
      // each, so each base is equally likely.
      Random r = new Random(11 + i);
      StringBuilder b = new StringBuilder();
      for (int k = 0; k < 500; k++) b.append("ACGTACGTGCAT".charAt(r.nextInt(12)));
      TestProject.add("SEQ00" + (i + 1), b.toString());
    }
    itsFrame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(99));
    // Both sequence rows are selected for the first search; afterwards only the first row stays
    // selected for the mutation.
    select(0, 1);
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    select(0, 0);
    // Base 260 is index 259 of the string; the mutant is G when the wild base is A and A
    // otherwise, so it always differs from the wild base.
    String mutant = AppContext.itsSeqModule.getSeqBases(1).toUpperCase().charAt(259) == 'A' ? "G" : "A";
    // Queued before addMutation: the helper thread waits for the mutation dialog, puts 260 in the
    // first two text fields and the mutant base in the third, and clicks OK.
    onDialogs(d -> set(d, JTextField.class, f -> f.get(0).setText("260"), f -> f.get(1).setText("260"), f -> f.get(2).setText(mutant)));
    SwingUtilities.invokeAndWait(() -> itsFrame.itsMLPAMutationManager.addMutation());
    SwingUtilities.invokeAndWait(() -> itsFrame.mlpaSearchActionPerformed(null));
    Path tags = itsDir.resolve("tags.txt");
    // Five rows of three comma-separated fields each, imported in one call below.
    Files.writeString(tags, "LX100,MTAG-A012,TCTCTTTTACATAAACCACTATAA\nLX100,MTAG-A013,TACCACAAATTCAAAAAAAACCAT\n"
        + "LX100,MTAG-A014,TTAATACCACCAACACCTTATTTC\nLX100,MTAG-A015,ACCCCTCACCTAACATCCATCCCT\nLX100,MTAG-A016,ACATATAAACCTCTCCATTCCACA\n");
    MlpaTagStore.getInstance().importStufferTags(tags.toFile());
  }

  @AfterAll
  void stop() {
    // Closes the project and the frame from setup, then restores the working folder for other test
    // classes.
    itsFrame.getApp().closeProject();
    itsFrame.dispose();
    System.setProperty("user.dir", itsUserDir);
  }

  void select(int from, int to) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      itsFrame.getSearchStatusTable().clearSelection();
      itsFrame.getSearchStatusTable().setRowSelectionInterval(from, to);
    });
  }

  @SafeVarargs
  static <T> void set(Container c, Class<T> type, Consumer<List<T>>... steps) {
    for (Consumer<List<T>> s : steps) s.accept(find(c, type));
    for (AbstractButton b : find(c, AbstractButton.class)) if ("OK".equals(b.getText())) { b.doClick(); return; }
  }

  /** Hands the next dialogs with an OK button (not the progress dialog) to the steps, one each, on the event thread. */
  @SafeVarargs
  static void onDialogs(Consumer<JDialog>... steps) {
    // Dialogs are matched by having an OK button, checked every 100 ms; each step waits for its
    // dialog to close before the next one is looked for, so the steps pair with dialogs in the
    // order they appear.
    Thread t = new Thread(() -> {
      try {
        for (Consumer<JDialog> step : steps) {
          JDialog d = null;
          while (d == null) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
              if (w instanceof JDialog dd && dd.isShowing() && find(dd, AbstractButton.class).stream().anyMatch(b -> "OK".equals(b.getText()))) d = dd;
          }
          // Copied into an effectively final local so the event-thread lambda can use it.
          JDialog shown = d;
          SwingUtilities.invokeAndWait(() -> step.accept(shown));
          while (shown.isShowing()) Thread.sleep(50);
        }
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    t.setDaemon(true);
    t.start();
  }

  /**
   * Collects every match depth-first, including matches nested inside a matching container.
   */
  static <T> List<T> find(Container c, Class<T> type) {
    List<T> l = new ArrayList<>();
    for (Component ch : c.getComponents()) {
      if (type.isInstance(ch)) l.add(type.cast(ch));
      if (ch instanceof Container cc) l.addAll(find(cc, type));
    }
    return l;
  }

  /** Runs MLPA Add Tag on the sequences from row from to 1: the first dialog picks the way, the tag table is answered by the step. */
  void addTags(int from, String way, Consumer<JTable> step) throws Exception {
    // Clears earlier tags so each call starts untagged: sequence 1's feature 1, the mutation pair,
    // and the first probe pair of sequence 2.
    AppData.getTagManager().deleteTag(-1, 1, 1);
    AppData.getTagManager().deleteTag(-1, 2, ((MLPAProbePair) AppData.getMlpaManager().getProbePairs(2).get(0)).getFeatureNo());
    select(from, 1);
    // The first dialog's step ticks the button whose text is the chosen way; the second hands the
    // first table to the caller's step; set then clicks OK in each.
    onDialogs(d -> set(d, AbstractButton.class, b -> b.stream().filter(x -> x.getText().equals(way)).forEach(x -> x.setSelected(true))),
        d -> set(d, JTable.class, t -> step.accept(t.get(0))));
    SwingUtilities.invokeAndWait(() -> itsFrame.addFlexTagActionPerformed(null));
    // the wild and mutant probes of the mutation pair (feature: its mutation number) and the standard pair's probe
    assertEquals(from == 0, AppData.getTagManager().hasTag(-1, 1, 1), way);
    // Row 1, sequence 2, is selected in every call, so its standard pair must always end up
    // tagged.
    assertTrue(AppData.getTagManager().hasTag(-1, 2, ((MLPAProbePair) AppData.getMlpaManager().getProbePairs(2).get(0)).getFeatureNo()), way);
  }

  @Test
  void addTagPutsTheStufferTagsOnTheProbes() throws Exception {
    // the standard pair alone (no SNP rows), then with the mutation pair
    addTags(1, "Find best tags automatically", t -> {});
    // With the mutation pair included, every table row must report Added in column 6.
    addTags(0, "Find best tags automatically", t -> {
      for (int r = 0; r < t.getRowCount(); r++) assertEquals("Added", t.getValueAt(r, 6));
    });
    // Manual mode: each row's bead cell is opened, given combo entry r + 2 so rows get different
    // tags, and the edit is stopped to commit it before the status is read.
    addTags(0, "Add tags manually", t -> {
      int bead = t.getColumnModel().getColumnIndex(MenuBundle.getValue("BEAD_COL_NAME_LABEL"));
      for (int r = 0; r < t.getRowCount(); r++) {
        t.setRowSelectionInterval(r, r);
        assertTrue(t.editCellAt(r, bead), "bead cell of row " + r);
        ((JComboBox) t.getEditorComponent()).setSelectedIndex(r + 2);
        // Only stopped when an editor is still active; the combo choice may already have ended the
        // edit.
        if (t.getCellEditor() != null) t.getCellEditor().stopCellEditing();
        assertEquals("Added", t.getValueAt(r, 6));
      }
    });
  }
}
