package com.braderen.pp.primer.actions;

import com.braderen.common.general.data.DataSource;
import com.braderen.pp.general.gui.PPlexExportDlg;

import java.util.List;

/** Exports the primers of the given sequences on its own thread (the work of ExportThread). */
class PrimerExportThread extends ExportThread {

	PrimerExportThread(PPlexPrimerActions owner, PPlexExportDlg dlg, DataSource progress, List seqInfoList, boolean isGenomic) {
		super(owner, dlg, progress, seqInfoList, isGenomic);
	}
}
