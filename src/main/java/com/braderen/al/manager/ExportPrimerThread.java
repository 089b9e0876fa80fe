/*
 * Runs a primer export off the calling thread. It reads the export settings from the dialog and
 * passes them, with the progress source and the selected sequences, to the panel's
 * writeExportFile. Progress is marked done whether the export finishes or throws, and any error
 * message is shown over the owner's frame.
 */
package com.braderen.al.manager;

import com.braderen.al.report.gui.ExportDlg;
import com.braderen.oligoproject.app.AppContext;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Export thread that writes the primers of the selected sequences
 * 
 */
class ExportPrimerThread extends Thread {

    final TaqManPrimerMultiplexPanel owner;
    private final ExportDlg exportDlg;
    private final com.braderen.common.general.data.DataSource progress;

    private final List selectedSeqs;

    ExportPrimerThread(TaqManPrimerMultiplexPanel taqManPrimerPanel,
	    ExportDlg dlg, com.braderen.common.general.data.DataSource progress,
	    List selectedSeqInfo) {
	owner = taqManPrimerPanel;
	this.exportDlg = dlg;
	this.progress = progress;

	this.selectedSeqs = selectedSeqInfo;
    }

    @Override
    public void run() {
	try {
                com.braderen.oligoproject.general.data.ExportInfo exportInfo = exportDlg.getExportInfo();
		owner.writeExportFile(exportInfo, progress, selectedSeqs);
	    } catch (Exception e) {
		progress.setDone();
                JOptionPane.showMessageDialog(owner.frame, e
				.getLocalizedMessage(),
		        AppContext.APP_TITLE,
		        JOptionPane.ERROR_MESSAGE);
		progress.setDone();
		e.printStackTrace();
		return;
	    }
	// Reached only when the export returns normally; the catch branch marks progress done itself
	// and returns.
	progress.setDone();
    }
}
