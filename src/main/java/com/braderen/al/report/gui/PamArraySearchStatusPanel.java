package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * Search status panel of the PAM array mode: like the SYBR Green panel, with the probe search
 * status in column 1.
 */
public class PamArraySearchStatusPanel extends SYBRSearchStatusPanel {

	static final String[] PROBE_IMAGES = { "Probe", "Blast", "Snp", "Template" };

	public PamArraySearchStatusPanel(PDefaultTableModel tableModel, Object checkBoxTableModel, boolean forOligo) {
		super(tableModel, checkBoxTableModel, forOligo);
	}

	String[] headerImages() {
		return PROBE_IMAGES;
	}

	String headerToolTip(int column) {
		return column == 1 ? ALMenuBundle.getValue("PROBE_SEARCH_TOOLTIP") : super.headerToolTip(column);
	}
}
