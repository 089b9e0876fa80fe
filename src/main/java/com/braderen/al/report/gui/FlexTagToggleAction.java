/*
 * Action that turns the flex-tag manager's controls on when the application mode is 99 and off in
 * every other mode.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FlexTagToggleAction extends AbstractAction
{
	final ALTopFrame owner;

	FlexTagToggleAction(ALTopFrame alTopFrame, String s, Icon icon)
	{
		super(s, icon);
		owner = alTopFrame;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		// The check runs on each event, so triggering the action again after a mode change brings
		// the controls in line with the new mode.
		if(owner.itsApp.getAppMode() == 99)
			owner.itsFlexTagManager.enableControls();
		else
			owner.itsFlexTagManager.disableControls();
	}
}
