package com.braderen.al.manager;

import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.general.data.DataSource;

import java.util.List;

/** Exports the TaqMan assays of the given sequences off the calling thread: the export task of the TaqMan results (consensus picks the aligned export). */
class ExportTaqManThread extends GeneralExportTask {
	ExportTaqManThread(TaqManResultController owner, ExportDlg exportDlg, boolean consensus,
			DataSource status, List seqInfos, int seqNo) {
		super(owner, exportDlg, consensus, status, seqInfos, seqNo);
	}
}
