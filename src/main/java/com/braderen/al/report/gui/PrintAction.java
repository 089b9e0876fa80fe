package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * PrintAction is an implementation of AbstractAction.
 * It prints through the multiplexed TaqMan manager when the multiplex tab is selected,
 * otherwise through the TaqMan manager.
 */
class PrintAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    PrintAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The selection is compared with the tab titled by the MULT_TAB key. When that tab is
        // missing and nothing is selected, both sides are -1, which also routes to the multiplexed
        // manager.
        if (itsALTopFrame.itsSeqInfoTabPane.getSelectedIndex() == 
            itsALTopFrame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")))
            itsALTopFrame.itsMuxTaqManManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
        else
            itsALTopFrame.itsTaqManManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
    }

}
