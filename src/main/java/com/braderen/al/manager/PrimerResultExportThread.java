/*
 * Runs exportAllPrimers off the calling thread while the modal progress dialog is shown. It reads
 * the export settings from the dialog, and on any exception it marks progress done, shows the
 * message and returns. Progress is marked done on both the success and the failure path, so the
 * dialog can finish.
 */
package com.braderen.al.manager;

import com.braderen.al.report.gui.ADExportDlg;
import com.braderen.common.general.data.ProgressInfo;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

class PrimerResultExportThread extends Thread {

	private final ADExportDlg dialog;
	private final ProgressInfo progress;
	private final List items;

	PrimerResultExportThread(final PrimerResultActions owner, final ADExportDlg dialog, final ProgressInfo progress, final List items) {
		this.owner = owner;
		this.dialog = dialog;
		this.progress = progress;
		this.items = items;
	}

	// run export
	@Override
	public void run() {
		try {
			// get export information
			ExportInfo exportInfo = dialog.getExportInfo();
            owner.exportAllPrimers(exportInfo,progress,items);

		} catch (Exception e) {
			progress.setDone();
			String message = e.getLocalizedMessage();
			if (message == null) message = e.toString();
			// The message is split before its first '(' onto a new line. Example: "Failed (code
			// 5)" becomes "Failed " and "(code 5)" on the next line.
			int i = message.indexOf('(');
			StringBuffer buf;
			if (i < 0) {
				buf = new StringBuffer(message);
			} else {
				buf = new StringBuffer(message.substring(0, i));
				buf.append("\n");
				buf.append(message.substring(i));
			}

			JOptionPane.showMessageDialog(owner.topFrame, buf.toString(),
					AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			e.printStackTrace();
            return;
        }
		progress.setDone();
	}

	/**
	 * The manager whose exportAllPrimers is run; its topFrame is the parent of the error dialog.
	 */
	final PrimerResultActions owner;
}
