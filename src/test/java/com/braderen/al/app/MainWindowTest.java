/*
 * Builds a project holding one sequence in a temporary directory and starts the application on it,
 * with user.dir pointed at that directory and all console output captured. It then checks the
 * shown main window: it is not activated, it has its menus, tabs and one status row, each design
 * mode can be picked from the menu, and four of its actions behave as expected. dialogOf fires an
 * action by reflection and reports the modal dialog it opens, and item finds a menu item by its
 * label. The finally block restores the streams and user.dir before the captured log is checked
 * for exception text.
 */
package com.braderen.al.app;

import static org.junit.jupiter.api.Assertions.*;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.dbtools.ProjectBackup;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMenuBundle;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Started as AlleleIDApp.main with a project: unactivated window, menus, tabs, the sequence, every mode from the menu. */
class MainWindowTest {
  @TempDir Path itsDir;
  /**
   * While false, dialogOf just closes each dialog; once true, it first answers YES on the dialog's
   * option pane.
   */
  boolean itsConfirm;

  @Test @Timeout(180)
  void startsUnactivatedAndSwitchesEveryMode() throws Exception {
    Path prj = itsDir.resolve("prj");
    new ProjectBackup().createProject(prj.toString(), "test");
    SequenceRecord rec = new SequenceRecord();
    rec.setAccNo("AB000001");
    rec.setSequence("ACGTTGCAGGCTAGCTAGGATCCGATCGATTACGGCATGCAAGCTTGACGTACGATCGTAGCTAGCTGACTGATCGA");
    new SequenceDbAccess().addSequence(rec);
    // Closing the project here lets the application open it again from the .alp path it is given.
    Database.getInstance().closeProject();

    String userDir = System.getProperty("user.dir");
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    // Output and the default project directory are created under this directory, which the later
    // Files.isDirectory check relies on.
    System.setProperty("user.dir", itsDir.toString());
    System.setOut(new PrintStream(log, true));
    // Errors go to the same capture, so the final check also sees stack traces printed to stderr.
    System.setErr(System.out);
    ALTopFrame frame = null;
    try {
      AlleleIDApp.main(new String[] {prj.resolve("test.alp").toString()});
      // If more than one ALTopFrame is showing, the last one in the list is the one tested.
      for (Frame f : Frame.getFrames())
        if (f instanceof ALTopFrame t && t.isShowing()) frame = t;
      assertNotNull(frame);
      assertFalse(frame.getApp().isActivated()); // the activation gate holds
      assertTrue(frame.getJMenuBar().getMenuCount() >= 8 && frame.getSeqInfoTabPane().isShowing());
      assertEquals(1, frame.getSearchStatusTable().getRowCount());
      assertEquals(0, frame.itsSeqViewPanel.getTable().getSelectedRow()); // the sequence view shares the status table's selection
      assertTrue(Files.isDirectory(itsDir.resolve("Output")) && Files.isDirectory(itsDir.resolve(ALFileBundle.getValue("DEFAULT_PROJ_DIR"))));
      String[] keys = {"TAQMAN_MODE", "PROBE_MODE", "FRET_MODE", "SYBRGREEN_MODE", "MLPA_MODE", "PAMARRAY_MODE", "NEAT_MODE", "PP_MODE", "BEACON_MODE"};
      // modes[i] is the app mode expected after clicking the item labelled by keys[i]; for
      // example, the MLPA_MODE item must give mode 99.
      int[] modes = {1, 2, 4, 5, 99, 102, 107, 108, 0};
      for (int i = 0; i < modes.length; i++) {
        ALTopFrame f = frame;
        String label = ALMenuBundle.getValue(keys[i]);
        // invokeAndWait lets the click and its mode switch finish on the event thread before the
        // asserts read the mode.
        SwingUtilities.invokeAndWait(() -> item(f.getJMenuBar(), label).doClick());
        assertEquals(modes[i], frame.getApp().getAppMode(), label);
        assertEquals(1, frame.getSearchStatusTable().getRowCount(), label);
      }
      // actions the main window builds: the TaqMan junction search and export open their dialogs; saving a
      // sequence as a new file is gated: an unactivated copy gets the demo message
      assertEquals("JunctionTaqManSearchDlg", dialogOf(frame, "itsTaqManJunctionSearchAction"));
      assertEquals("ExportDlg", dialogOf(frame, "itsTaqManExportAction"));
      assertEquals("JOptionPane", dialogOf(frame, "itsMakeDupSeqAction"));
      // Edit > Delete, confirmed, removes the selected sequence from the project
      itsConfirm = true;
      assertEquals("JOptionPane", dialogOf(frame, "itsDeleteSequenceAction"));
      assertEquals(0, frame.getSearchStatusTable().getRowCount());
    } finally {
      System.setOut(out);
      System.setErr(err);
      if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
      System.setProperty("user.dir", userDir);
    }
    assertFalse(log.toString().contains("Exception"), log.toString());
  }

  /** Fires the frame's action and returns what the modal dialog it opens is (closing it again). */
  String dialogOf(ALTopFrame aFrame, String anAction) throws Exception {
    Field f = null;
    // ALTopFrame is searched first and then each superclass, so action fields declared in a base
    // window class are found as well.
    for (Class<?> c = ALTopFrame.class; f == null; c = c.getSuperclass())
      try { f = c.getDeclaredField(anAction); } catch (NoSuchFieldException e) { }
    f.setAccessible(true);
    Action action = (Action) f.get(aFrame);
    // invokeLater is used because the action blocks inside its modal dialog; an invokeAndWait here
    // would not return until the dialog closed, and nothing else would close it.
    SwingUtilities.invokeLater(() -> action.actionPerformed(new ActionEvent(aFrame, 0, "")));
    // Polls every 100 ms for up to 100 rounds, about ten seconds, and returns null if no dialog
    // shows.
    for (int i = 0; i < 100; i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog d && d.isShowing()) {
          // A JOptionPane dialog is reported as "JOptionPane", since its own class says nothing
          // useful; any other dialog is reported by its class's simple name.
          String name = d.getContentPane().getComponent(0) instanceof JOptionPane ? "JOptionPane" : d.getClass().getSimpleName();
          SwingUtilities.invokeAndWait(() -> {
            if (itsConfirm) ((JOptionPane) d.getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION);
            d.dispose();
          });
          // Gives the action time to finish after its dialog closes, before the caller asserts on
          // its effects.
          Thread.sleep(500);
          return name;
        }
    }
    return null;
  }

  /**
   * Depth-first search of the menu tree that returns the first JMenuItem whose text equals aText,
   * or null if none matches.
   */
  static JMenuItem item(MenuElement aMenu, String aText) {
    for (MenuElement e : aMenu.getSubElements()) {
      // An element that does not match is searched in turn, so items inside nested menus and their
      // popups are reached.
      JMenuItem found = e instanceof JMenuItem m && aText.equals(m.getText()) ? m : item(e, aText);
      if (found != null) return found;
    }
    return null;
  }
}
