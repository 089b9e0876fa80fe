package com.braderen.neat.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.mlpa.gui.MLPAErrorResultDlg;
import java.util.List;

/** Lists the NEAT search errors of a sequence or set (mutation site and error text). */
public class NEATErrorResultDlg extends MLPAErrorResultDlg {
	public NEATErrorResultDlg(ALTopFrame frame, List errors) {
		super(frame, errors);
	}
}
