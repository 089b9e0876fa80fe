/*
 * Action that asks the frame's PAM array manager to show multiplex probe results, mirroring
 * PamArrayMultiplexPrimerAction, which calls the primer method instead.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayMultiplexProbeAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayMultiplexProbeAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsPamArrayManager.showMultiplexProbeResults();
    }
}
