/*
 * Builds a project with one sequence and opens the main window on it. For each of two modes, the
 * test picks the mode's menu item, selects the first search status row and fires the alternate
 * minimal set action. It then compares the message of the dialog the action raises with that
 * mode's resource text. messageOf runs the action without waiting on it and collects that message.
 * user.dir is read before the start and put back in the finally block.
 */
package com.braderen.al.app;

import com.braderen.dbtools.TestProject;
import static org.junit.jupiter.api.Assertions.*;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.dbtools.ProjectBackup;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.xml.ALMenuBundle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Path;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Handler classes joined to the main window's actions. */
class HandlersTest {
  @TempDir Path itsDir;

  /** The alternate minimal set button runs AlternateMinSetAction: the minimal sets of the mode's manager. */
  @Test @Timeout(120)
  void alternateMinimalSetAsksTheModesManager() throws Exception {
    Path prj = itsDir.resolve("prj");
    new ProjectBackup().createProject(prj.toString(), "test");
    SequenceRecord rec = new SequenceRecord();
    rec.setAccNo("AB000001");
    rec.setSequence("ACGTTGCAGGCTAGCTAGGATCCGATCGATTACGGCATGCAAGCTTGACGTACGATCGTAGCTAGCTGACTGATCGA");
    new SequenceDbAccess().addSequence(rec);
    String userDir = System.getProperty("user.dir");
    ALTopFrame frame = null;
    try {
      frame = TestProject.start(itsDir, prj.resolve("test.alp").toString());
      ALTopFrame f = frame;
      Action action = frame.itsAlternateMinSetAction;
      // The two arrays pair by index: TAQMAN_MODE expects the NO_ALTERNATE_MINIMAL text and
      // PROBE_MODE expects NO_ALTERNATE_MINIMAL_PROBE.
      String[] modes = {"TAQMAN_MODE", "PROBE_MODE"}, answers = {"NO_ALTERNATE_MINIMAL", "NO_ALTERNATE_MINIMAL_PROBE"};
      for (int i = 0; i < modes.length; i++) {
        String label = ALMenuBundle.getValue(modes[i]);
        SwingUtilities.invokeAndWait(() -> MainWindowTest.item(f.getJMenuBar(), label).doClick());
        // Row 0 is the only sequence added, and the action works on the selected row.
        SwingUtilities.invokeAndWait(() -> f.getSearchStatusTable().setRowSelectionInterval(0, 0));
        // no species search has run: the manager says the alignment has no minimal sets
        assertEquals(MsaMessages.MESSAGES.getString(answers[i]), messageOf(frame, action), label);
      }
    } finally {
      // frame stays null when TestProject.start throws, so the guard skips closing a window that
      // never opened.
      if (frame != null) { frame.getApp().closeProject(); frame.dispose(); }
      System.setProperty("user.dir", userDir);
    }
  }

  /** Fires the action and returns the message of the dialog it opens (closing it again). */
  static Object messageOf(ALTopFrame aFrame, Action anAction) throws Exception {
    // invokeLater rather than invokeAndWait: a modal dialog keeps actionPerformed from returning,
    // and waiting on it would block this thread before it could find the dialog.
    SwingUtilities.invokeLater(() -> anAction.actionPerformed(new ActionEvent(aFrame, 0, "")));
    // The loop polls up to 100 times at 100 ms, about ten seconds, before giving up.
    for (int i = 0; i < 100; i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog d && d.isShowing() && d.getContentPane().getComponent(0) instanceof JOptionPane p) {
          // The dialog is disposed on the event thread. The 300 ms pause lets the action finish
          // before the next mode is tried.
          SwingUtilities.invokeAndWait(d::dispose);
          Thread.sleep(300);
          return p.getMessage();
        }
    }
    // null means no message dialog appeared, and the caller's assertEquals then fails.
    return null;
  }
}
