package com.braderen.al.report.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When Settings dialog window is closed, settings are not saved.
 */
class PreferencesDlgCloseListener extends WindowAdapter {
  // The owner of this listeners
  final PreferencesDlg owner;

  PreferencesDlgCloseListener(PreferencesDlg dlg) {
    owner = dlg;
  }

  public void windowClosing(WindowEvent we) {
    // Option 1 is set before dispose so the caller reads a closed window as not saved.
    owner.itsOption = 1;
    owner.dispose();
  }
}
