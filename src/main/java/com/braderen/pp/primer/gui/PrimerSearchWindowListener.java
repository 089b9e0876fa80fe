/*
 * Sends the primer search dialog's window-closing event to the dialog's own closeDialog method.
 */
package com.braderen.pp.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PrimerSearchWindowListener extends WindowAdapter {
	
	final PPlexPrimerSearchDlg dialog;
	
	PrimerSearchWindowListener(PPlexPrimerSearchDlg dialog) {
		this.dialog = dialog;
	}
	
	public void windowClosing(WindowEvent e) {
		dialog.closeDialog();
    }
	
}
