package com.braderen.al.manager;

import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.List;

/** Base of the result managers whose plain result export runs on an ExportErrorThread. */
public abstract class AnalysisManager {

	/** The main window the manager works for; parent of its messages. */
	public TopFrame frame;

	protected AnalysisManager(TopFrame frame) {
		this.frame = frame;
	}

	/** Writes the results of the given sequences, as chosen in the export dialog. */
	protected abstract void exportSimpleResults(ExportInfo expInfo, DataSource ds, List selectedSeqInfoList);
}
