package com.braderen.al.report.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Requests the focus for the file name component of the Export dialog when
 * the dialog is opened or activated.
 */
class ExportDlgActivationListener extends WindowAdapter {
  // The owner of this listener
  final ExportDlg owner;

  /**
   * Constructor.
   *
   * @param dlg The modal dialog .
   */
  ExportDlgActivationListener(ExportDlg dlg) {
    owner = dlg;
  }
  
  @Override
  public void windowActivated(WindowEvent e) {
    // Requested on every activation, not only on first opening, so the output file field gets
    // focus again whenever the dialog is returned to.
    owner.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
  }
  
  @Override
  public void windowOpened(WindowEvent e) {
    owner.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
  }
  
}
