/*
 * Selects every row of the PAM array table that matches the visible sequence tab, but only when
 * GlobalFlags.pamArrayEnabled is set.
 */
package com.braderen.al.report.gui;

import com.braderen.common.config.GlobalFlags;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SelectAllPamArrayAction extends AbstractAction {

    final ALTopFrame frame;

    SelectAllPamArrayAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

	public void actionPerformed(ActionEvent evt) {

		if (GlobalFlags.pamArrayEnabled){
			// The group-analysis tab uses the group sequence panel's table and any other tab uses
			// the search status table; an empty table returns early without calling selectAll.
			if (frame.itsSeqInfoTabPane.getSelectedIndex() ==
					frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
				if (frame.itsPamArrayGroupSeqPanel.getTable().getRowCount() == 0) return ;
				frame.itsPamArrayGroupSeqPanel.getTable().selectAll();
				
			}else{ /* single pam array sequence search status table */
				if (frame.itsSearchStatusTbl.getRowCount() == 0) return ;
				frame.itsSearchStatusTbl.selectAll();
			}
		}
	}
}
