/*
 * Opens the combined alignment view dialog for the frame's sequence document, passing two new
 * empty lists and a help index from the message bundle.
 */
package com.braderen.al.report.gui;

import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.resources.MsaMessages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class MSACombinedViewAction implements ActionListener {
	final ALTopFrame frame;

	MSACombinedViewAction(ALTopFrame topFrame) {
		this.frame = topFrame;
	}

	public void actionPerformed(ActionEvent evt) {
		// Applies the application's current mode to the document before the dialog is built from
		// it.
		frame.itsSeqDocument.applyAppMode(frame.getApp().getAppMode());
		MSACombinedViewDlg pview = new MSACombinedViewDlg(frame, frame.itsSeqDocument, 
				new ArrayList<>(), new ArrayList<>(), MsaMessages.bundle.getString("MSA_INPUT_PRAM_HELP_INDEX"));
		pview.show();
	}
}
