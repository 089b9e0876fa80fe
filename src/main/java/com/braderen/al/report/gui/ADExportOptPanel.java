package com.braderen.al.report.gui;

import com.braderen.common.general.data.ExportOutputInfo;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Titled export-options panel: whether only the best oligo of each sequence is exported. */
public class ADExportOptPanel extends JPanel {

	private final ExportOutputInfo itsOutputInfo;
	private final JCheckBox itsBestOligoChkBox;

	public ADExportOptPanel(ExportOutputInfo outputInfo, String title) {
		itsOutputInfo = outputInfo;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
		itsBestOligoChkBox = new JCheckBox("Export only the best result of each sequence",
				outputInfo.isExportBestOligo());
		add(itsBestOligoChkBox);
	}

	/** Writes the choice into the export output info given to the constructor. */
	public void setValues() {
		itsOutputInfo.setExportBestOligo(itsBestOligoChkBox.isSelected());
	}
}
