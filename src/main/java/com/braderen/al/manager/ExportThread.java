/*
 * Runs a primer export off the calling thread by reading the dialog's ExportInfo and passing it to
 * the owner's exportPrimerResults. The shared DataSource is always marked done, so the progress
 * dialog can close. On any exception it also shows the message in an error dialog over the owner's
 * frame and prints the stack trace.
 */
package com.braderen.al.manager;

import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

class ExportThread extends Thread {

	private final ExportDlg itsDlg;
	private final DataSource itsSource;
	private final List itsSeqInfos;
	final AlternatePrimerAction owner;

	ExportThread(AlternatePrimerAction action, ExportDlg dlg,DataSource source, List seqInfos) {
		this.owner = action;
		itsDlg = dlg;
		itsSource = source;
		itsSeqInfos = seqInfos;
	}

	@Override
  public void run() {

		try {
			ExportInfo exportInfo = itsDlg.getExportInfo();
			this.owner.exportPrimerResults(exportInfo,itsSource, itsSeqInfos);
		} catch (Exception ex) {
			itsSource.setDone();
			JOptionPane.showMessageDialog(this.owner.topFrame,
			ex.getLocalizedMessage(),AppContext.APP_TITLE
			, JOptionPane.ERROR_MESSAGE);
			itsSource.setDone();
			ex.printStackTrace();
			return;
		}

		itsSource.setDone();
	}
}
