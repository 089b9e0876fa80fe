package com.braderen.al.report.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The export dialog started on its own shows the probe and primer tabs with their columns and makes the output
 * folder; Export with no main window saves the options and closes it. */
class ALExportDlgTest {
  @TempDir
  Path itsDir;

  @Test
  @Timeout(60)
  void startedAloneListsColumnsAndExportCloses() throws Exception {
    String userDir = System.getProperty("user.dir");
    System.setProperty("user.dir", itsDir.toString());
    Files.createDirectory(itsDir.resolve("data"));
    Thread main = new Thread(() -> ALExportDlg.main(new String[0]));
    try {
      main.start();
      ALExportDlg dlg = null;
      while (dlg == null) {
        for (Window w : Window.getWindows()) if (w instanceof ALExportDlg d && d.isShowing()) dlg = d;
        Thread.sleep(50);
      }
      assertEquals("Primer", dlg.itsTabbedPane.getTitleAt(1));
      assertTrue(Files.isDirectory(itsDir.resolve("OutFiles")));
      assertTrue(button(dlg.itsTabbedPane, "SENSESEQBASE") != null); // a primer column of the table definitions
      ALExportDlg shown = dlg;
      SwingUtilities.invokeAndWait(() -> button(shown, "Export").doClick());
      main.join(10000);
      assertTrue(!main.isAlive() && !dlg.isShowing());
      assertTrue(Files.exists(itsDir.resolve("data/ProbePrimerExport.dat")));
    } finally {
      System.setProperty("user.dir", userDir);
    }
  }

  static AbstractButton button(Container c, String text) {
    for (Component x : c.getComponents()) {
      AbstractButton b = x instanceof AbstractButton ab && text.equals(ab.getText()) ? ab : x instanceof Container cc ? button(cc, text) : null;
      if (b != null) return b;
    }
    return null;
  }
}
