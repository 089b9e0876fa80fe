package com.braderen.al.report.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Attached with dialog window to give the focus to the output file field.
 */
class ExportDlgFocusListener extends WindowAdapter {
	  // The owner of this listener
	  final ExportDlg owner;

	  /**
	   * Constructor.
	   *
	   * @param dlg The modal dialog .
	   */
	  ExportDlgFocusListener(ExportDlg dlg) {
	    owner = dlg;
	  }
	  
	  /**
	   * Focus is requested on opening and again on every activation, so coming back to the dialog
	   * puts the cursor in the output file field.
	   */
	  public void windowActivated(WindowEvent e) {
	    owner.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
	  }
	  public void windowOpened(WindowEvent e) {
	    owner.itsOutputOptPanel.getOutputFileTextFld().requestFocus();
	  }
	  
	}
