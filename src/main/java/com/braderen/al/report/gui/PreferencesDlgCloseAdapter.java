/*
 * Handles the window-close box of the Preferences dialog by marking the dialog as dismissed and
 * disposing it.
 */
package com.braderen.al.report.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Called when Settings dialog window is closed.
 */
class PreferencesDlgCloseAdapter extends WindowAdapter {

  final PreferencesDlg owner;

  PreferencesDlgCloseAdapter(PreferencesDlg owner) {
    this.owner = owner;
  }

  public void windowClosing(WindowEvent event) {
    // Option 1 is set before dispose so code reading itsOption after the dialog ends sees the
    // close result.
    owner.itsOption = 1;
    owner.dispose();
  }

}
