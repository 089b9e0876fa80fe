/*
 * Keeps the frame it was built with and, each time it fires, hands the work to that frame's TaqMan
 * manager, doing nothing itself.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that shows results through the frame's TaqMan manager.
 */
class TaqManShowStatusAction extends AbstractAction {

    final ALTopFrame frame;
    TaqManShowStatusAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    /**
     * The event is ignored, so menu and toolbar triggers act the same.
     */
    public void actionPerformed(ActionEvent actionevent) {
        frame.itsTaqManManager.showSelectedStatus();
    }
}
