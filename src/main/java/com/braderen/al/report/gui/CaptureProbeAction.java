package com.braderen.al.report.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * CaptureProbeAction is an implementation of AbstractAction.
 * Unless the multiplexed tab is selected, it opens the capture probe manager's dialog.
 */
class CaptureProbeAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    CaptureProbeAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Tabs are matched by their localized title. If no tab has that title, indexOfTab gives
        // -1, so the dialog opens whenever any tab is selected.
        if (itsALTopFrame.itsSeqInfoTabPane.getSelectedIndex()
                != itsALTopFrame.itsSeqInfoTabPane
                .indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
            itsALTopFrame.itsCaptureProbeManager.showCaptureProbeDialog();
    }
}
