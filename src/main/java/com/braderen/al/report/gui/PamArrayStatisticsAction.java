/*
 * Action that asks the frame's PAM array manager to show its statistics each time it fires; the
 * label and icon are passed on to AbstractAction.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayStatisticsAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayStatisticsAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsPamArrayManager.showStatistics();
    }
}
