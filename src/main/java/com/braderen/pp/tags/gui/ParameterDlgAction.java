/*
 * Action behind the tag dialog's parameter button. It keeps what an advanced-limits dialog needs
 * and builds a fresh one on each click.
 */
package com.braderen.pp.tags.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.tags.data.FlexTagParameters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens the advanced tag parameters; when they are accepted the tags are searched or checked again. */
class ParameterDlgAction implements ActionListener {
	final AddFlexTagDlg dialog;
	private final FlexTagParameters itsParams;
	private final TopFrame itsFrame;
	private final String itsHelpFile;
	private final String itsHelpIndex;

	ParameterDlgAction(AddFlexTagDlg dialog, FlexTagParameters params, TopFrame frame, String helpFile, String helpIndex) {
		this.dialog = dialog;
		itsParams = params;
		itsFrame = frame;
		itsHelpFile = helpFile;
		itsHelpIndex = helpIndex;
	}

	public void actionPerformed(ActionEvent e) {
		// A new dialog on every click makes its fields start from the current values in itsParams.
		// Keeping it on the tag dialog lets later steps reach it.
		dialog.itsParameterDlg = new AdvancedFlexTagDlg(dialog, itsParams, itsFrame, itsHelpFile, itsHelpIndex);
		// showAdvanceParamDlg gives 1 on accept and 0 on cancel, so a cancel leaves the tag table
		// as it is.
		if (dialog.itsParameterDlg.showAdvanceParamDlg() != 0)
			dialog.paramAction(0);
	}
}
