/*
 * Forwards every action event to MultiplexingDlg.multiplex and ignores the event's own details.
 */
package com.braderen.xml;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MultiplexListener implements ActionListener{

	final MultiplexingDlg dialog;

	MultiplexListener(MultiplexingDlg dialog){

		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent paramActionEvent) {
		dialog.multiplex();
	}

}
