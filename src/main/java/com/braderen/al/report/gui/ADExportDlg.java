package com.braderen.al.report.gui;

import com.braderen.oligoproject.general.gui.TopFrame;

/** Export dialog for primer (0) or probe (1) results with its own help page; keys as in ExportDlg. */
public class ADExportDlg extends ExportDlg {

	public ADExportDlg(TopFrame parentFrame, int expDlgFor, String helpIndex) {
		com.braderen.oligoproject.general.db.AppData.setPrimerExport(expDlgFor == 0);
		super(parentFrame, expDlgFor);
		com.braderen.oligoproject.general.db.AppData.setPrimerExport(false);
		setHelpFileName(helpIndex);
	}
}
