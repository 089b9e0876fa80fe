/*
 * Sends the evaluate parameters dialog's window-closing event to the dialog's closeDialog method.
 */
package com.braderen.pp.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EvalParamWindowListener extends WindowAdapter {
	
	final EvalPrimerParamDlg dialog;
	
	EvalParamWindowListener(EvalPrimerParamDlg dialog) {
		this.dialog = dialog;
	}
	
	//close the dialog
    public void windowClosing(WindowEvent e) {
        dialog.closeDialog();
    }
	
}
