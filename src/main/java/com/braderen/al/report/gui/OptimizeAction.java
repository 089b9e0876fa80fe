package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * OptimizeAction is an implementation of AbstractAction.
 * In app mode 0 it optimizes through the beacon primer manager, otherwise through the SYBR Green manager.
 */
class OptimizeAction extends AbstractAction {
	final ALTopFrame itsALTopFrame;
	/*package*/ OptimizeAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
		super(paramString, paramIcon);
		itsALTopFrame = aTopFrame;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The app mode is read on every click, so changing the mode later redirects the next
		// optimize without rebuilding this action.
		if (itsALTopFrame.itsApp.getAppMode() == 0)
			itsALTopFrame.itsBeaconOptPrimerManager.optimize();
		else
			itsALTopFrame.itsSYBRGreenManager.optimize();
	}
}
