/*
 * A Swing action tied to the top frame that runs the probe manager's search directly, without
 * setting a selected sequence id first.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeSettingsAction extends AbstractAction {
	final ALTopFrame itsALTopFrame;
	/*package*/ ProbeSettingsAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
		super(paramString, paramIcon);
		itsALTopFrame = aTopFrame;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		itsALTopFrame.itsProbeManager.runProbeSearch();
	}
}
