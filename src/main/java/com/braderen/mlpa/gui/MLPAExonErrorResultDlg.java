package com.braderen.mlpa.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.oligoproject.MenuBundle;
import java.util.List;

/** Lists the per-exon search errors of a sequence (exon and error text). */
public class MLPAExonErrorResultDlg extends MLPAErrorResultDlg {
	public MLPAExonErrorResultDlg(ALTopFrame frame, List errors) {
		super(frame, "Search Errors", errors, "Exon");
	}
}
