package com.braderen.al.report.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The export dialog started on its own shows the probe and primer tabs with their columns and makes the output
 * folder; Export with no main window saves the options (making data/) and closes it; started again, it ticks each
 * column as it was saved, the product columns on the primers' Product tab. */
class ALExportDlgTest {
  @TempDir
  Path itsDir;

  @Test
  @Timeout(60)
  void startedAloneListsColumnsAndExportCloses() throws Exception {
    String userDir = System.getProperty("user.dir");
    System.setProperty("user.dir", itsDir.toString());
    try {
      ALExportDlg dlg = export(true);
      assertEquals("Primer", dlg.itsTabbedPane.getTitleAt(1));
      assertTrue(Files.isDirectory(itsDir.resolve("OutFiles")));
      assertTrue(Files.exists(itsDir.resolve("data/ProbePrimerExport.dat")));
      // the unticked columns come back unticked (those without an option of their own too), the others ticked
      dlg = export(false);
      assertEquals(List.of(false, false, false, true, true, false, false, false), List.of(button(dlg.itsTabbedPane, "SENSETM").isSelected(), button((Container) dlg.itsTabbedPane.getComponentAt(0), "TM").isSelected(),
          button(dlg.itsTabbedPane, "ANTILENGTH").isSelected(), button(dlg.itsTabbedPane, "SENSESEQBASE").isSelected(), button(dlg.itsTabbedPane, "SENSELENGTH").isSelected(),
          button(dlg.itsTabbedPane, "BEACONRATING").isSelected(), button(dlg.itsTabbedPane, "ANTISENSEORIGINALPOS").isSelected(), button(dlg, "DEFINITION").isSelected()));
      Container product = (Container) ((javax.swing.JTabbedPane) button(dlg.itsTabbedPane, "SENSETM").getParent().getParent()).getComponentAt(1);
      assertTrue(button(product, "PRODTM") != null && button(product, "PRODLENGTH") != null && button(product, "PAIRRATING") != null && button(product, "SENSETM") == null);
    } finally {
      System.setProperty("user.dir", userDir);
    }
  }

  /** Starts the dialog alone (as its main), unticks the primer and probe Tm columns, the antisense length and some columns without an option when asked, and exports. */
  static ALExportDlg export(boolean untick) throws Exception {
    Thread main = new Thread(() -> ALExportDlg.main(new String[0]));
    main.start();
    ALExportDlg dlg = null;
    while (dlg == null) {
      for (Window w : Window.getWindows()) if (w instanceof ALExportDlg d && d.isShowing()) dlg = d;
      Thread.sleep(50);
    }
    ALExportDlg shown = dlg;
    SwingUtilities.invokeAndWait(() -> {
      if (untick) {
        button(shown.itsTabbedPane, "SENSETM").setSelected(false); // a primer column of the table definitions
        button(shown.itsTabbedPane, "ANTILENGTH").setSelected(false); // its option shared with SENSELENGTH, left ticked
        button((Container) shown.itsTabbedPane.getComponentAt(0), "TM").setSelected(false);
        for (String col : new String[] {"BEACONRATING", "ANTISENSEORIGINALPOS"}) button(shown.itsTabbedPane, col).setSelected(false); // no option of their own
        button(shown, "DEFINITION").setSelected(false);
      }
      button(shown, "Export").doClick();
    });
    main.join(10000);
    assertTrue(!main.isAlive() && !dlg.isShowing());
    return dlg;
  }

  static AbstractButton button(Container c, String text) {
    for (Component x : c.getComponents()) {
      AbstractButton b = x instanceof AbstractButton ab && text.equals(ab.getText()) ? ab : x instanceof Container cc ? button(cc, text) : null;
      if (b != null) return b;
    }
    return null;
  }
}
