/*
 * Starts the designer on a one-sequence project whose preferences file sets app mode 99, so the
 * frame opens in that mode. The tests share that frame and check two things: clearing the
 * status-table selection empties the accession label, and switching to mode 102 puts the PAM array
 * probe tab first. The per-class lifecycle lets the non-static BeforeAll and AfterAll methods
 * build the frame once and close it after every test has run.
 */
package com.braderen.al.app;

import static org.junit.jupiter.api.Assertions.*;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.dbtools.TestProject;
import com.braderen.xml.ALMenuBundle;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The designer started in MLPA mode (the mode kept in the preferences), where no oligo table panel is built. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@Timeout(120)
class NonAlignedModeStartTest {
  @TempDir static Path itsDir;
  ALTopFrame itsFrame;
  String itsUserDir = System.getProperty("user.dir");

  @BeforeAll
  void start() throws Exception {
    TestProject.create(itsDir.resolve("prj"));
    TestProject.add("SEQ001", TestProject.template(400, 3));
    // The mode is stored before the start, so the application reads it when it opens.
    Files.writeString(itsDir.resolve("AppPreferences.properties"), "appMode=99\n");
    Thread closer = new Thread(() -> { // a failed opening shows its message box: close it, so the start returns
      try {
        while (true) {
          // Runs until interrupted, disposing every showing dialog on the event thread every half
          // second.
          for (Window w : Window.getWindows()) if (w instanceof JDialog d && d.isShowing()) SwingUtilities.invokeLater(d::dispose);
          Thread.sleep(500);
        }
      } catch (InterruptedException e) { }
    });
    closer.start();
    itsFrame = TestProject.start(itsDir, itsDir.resolve("prj/test.alp").toString());
    // The closer is stopped once the start has returned a frame.
    closer.interrupt();
  }

  @AfterAll
  void stop() {
    itsFrame.getApp().closeProject();
    itsFrame.dispose();
    System.setProperty("user.dir", itsUserDir);
  }

  @Test
  void emptySelectionClearsTheResults() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // The label is filled first so the assertion proves the empty selection cleared it, not that
      // it was never set.
      itsFrame.itsAccnNumLabel.setText("SEQ001");
      itsFrame.getSearchStatusTable().clearSelection();
      itsFrame.showResultsPerSeq();
    });
    assertEquals("", itsFrame.itsAccnNumLabel.getText());
  }

  @Test
  void switchToPamArrayShowsItsProbeTab() throws Exception {
    SwingUtilities.invokeAndWait(() -> itsFrame.switchToMode(102));
    assertEquals(102, itsFrame.getApp().getAppMode());
    assertEquals(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), itsFrame.itsTabbedPane.getTitleAt(0));
  }
}
