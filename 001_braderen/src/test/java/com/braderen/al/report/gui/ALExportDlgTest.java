package com.braderen.al.report.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The export dialog started on its own shows the probe and primer tabs and makes the output folder; Cancel closes it. */
class ALExportDlgTest {
  @TempDir
  Path itsDir;

  @Test
  @Timeout(60)
  void opensWithDefaultsAndCancelCloses() throws Exception {
    String userDir = System.getProperty("user.dir");
    System.setProperty("user.dir", itsDir.toString());
    ALExportDlg[] dlg = new ALExportDlg[1];
    try {
      SwingUtilities.invokeAndWait(() -> dlg[0] = new ALExportDlg(null, 1, ""));
    } finally {
      System.setProperty("user.dir", userDir);
    }
    assertEquals("Primer", dlg[0].itsTabbedPane.getTitleAt(1));
    assertTrue(Files.isDirectory(itsDir.resolve("OutFiles")));

    new Thread(() -> {
      while (!dlg[0].isShowing()) Thread.onSpinWait();
      SwingUtilities.invokeLater(() -> button(dlg[0], "Cancel").doClick());
    }).start();
    assertEquals(JOptionPane.CANCEL_OPTION, dlg[0].showDlg()); // returns once the dialog is closed
    assertTrue(!dlg[0].isDisplayable());
  }

  static AbstractButton button(Container c, String text) {
    for (Component x : c.getComponents()) {
      AbstractButton b = x instanceof AbstractButton ab && text.equals(ab.getText()) ? ab : x instanceof Container cc ? button(cc, text) : null;
      if (b != null) return b;
    }
    return null;
  }
}
