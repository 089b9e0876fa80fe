/*
 * Runs one export on its own thread. It reads the export settings from the dialog and hands them,
 * with the progress source and the sequence list, to the owning panel's exportResults. Progress is
 * marked done whether the export returns or throws.
 */
package com.braderen.al.manager;

import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/** Exports the primers of the selected sequences for the beacon primer panel off the event thread. */
class BeaconPrimerExportThread extends Thread {
	final BeaconPrimerMultiplexPanel owner;
	private final ExportDlg dlg;
	private final DataSource progress;
	private final List seqInfos;

	BeaconPrimerExportThread(BeaconPrimerMultiplexPanel owner, ExportDlg dlg, DataSource progress, List seqInfos) {
		this.owner = owner;
		this.dlg = dlg;
		this.progress = progress;
		this.seqInfos = seqInfos;
	}

	@Override
	public void run() {
		try {
			ExportInfo exportInfo = dlg.getExportInfo();
			owner.exportResults(exportInfo, progress, seqInfos);
		} catch (Exception e) {
			// Progress is marked done before the error dialog, which blocks this thread until it
			// is dismissed. The return keeps setDone at the end from running a second time.
			progress.setDone();
			JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(), AppContext.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return;
		}
		progress.setDone();
	}
}
