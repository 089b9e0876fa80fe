/*
 * Refreshes the PAM array set table only when the application mode is 102 and the sequence tab
 * pane shows the group-analysis tab; in any other state the action does nothing.
 */
package com.braderen.al.report.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArraySetRefreshAction extends AbstractAction {

    final ALTopFrame frame;

    PamArraySetRefreshAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

	public void actionPerformed(ActionEvent evt) {

		if ((frame.itsApp.getAppMode() == 102) &&
			(frame.itsSeqInfoTabPane.getSelectedIndex() ==
				frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
				frame.itsPamArrayManager.refreshSetTable();

			// After the manager's refresh, updateUI reinstalls the group sub-sequence table's UI
			// delegate so the table is redrawn.
			frame.itsPamArrayGroupSubSeqPanel.getTable().updateUI();

		}
	}
}
