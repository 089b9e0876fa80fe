package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implements Action listener for the OK Button of Print Preferences
 * Option Dialog.
 */
class PrintPrefOkListener implements ActionListener {

// The owner of this listener.
  final PrintPrefDlg owner;

  /**
   * Constructor.
   *
   * @param dlg The modal dialog.
   */
  PrintPrefOkListener(PrintPrefDlg dlg) {
    owner = dlg;
  }
  /**
   * Stores the values and hides the dialog.
   *
   * @param pEvt The button event
   */
  public void actionPerformed(ActionEvent pEvt) {
    // Values are stored before option 0 is recorded. Hiding instead of disposing keeps the dialog
    // and its components for reuse.
    owner.setValues();
    owner.itsOption = 0;
    owner.setVisible(false);
  }
}
