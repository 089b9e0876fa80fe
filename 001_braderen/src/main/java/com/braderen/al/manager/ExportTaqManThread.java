package com.braderen.al.manager;

import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/** Exports the TaqMan assays of the given sequences off the calling thread. */
class ExportTaqManThread extends Thread {
	final TaqManResultController owner;
	private final ExportDlg exportDlg;
	private final boolean consensus;
	private final DataSource status;
	private final List seqInfos;
	private final int seqNo;

	ExportTaqManThread(TaqManResultController owner, ExportDlg exportDlg, boolean consensus,
			DataSource status, List seqInfos, int seqNo) {
		this.owner = owner;
		this.exportDlg = exportDlg;
		this.consensus = consensus;
		this.status = status;
		this.seqInfos = seqInfos;
		this.seqNo = seqNo;
	}

	@Override
	public void run() {
		try {
			ExportInfo exportInfo = exportDlg.getExportInfo();
			// Aligned (consensus) exports go through the central sequence seqNo.
			if (consensus)
				owner.exportTaqManAligned(exportInfo, status, seqInfos, seqNo);
			else
				owner.exportTaqMan(exportInfo, status, seqInfos);
		} catch (Exception e) {
			status.setDone();
			JOptionPane.showMessageDialog(owner.frame, e.getLocalizedMessage(), AppContext.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return;
		}
		status.setDone();
	}
}
