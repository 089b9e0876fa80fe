/*
 * Action that starts the frame's PAM array probe search by calling searchProbes, exactly as
 * PamArrayProbeSearchAction and PamArraySearchProbesAction do.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArraySearchAction extends AbstractAction {

    final ALTopFrame frame;

    PamArraySearchAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
       frame.itsPamArrayManager.searchProbes();
    }
}
