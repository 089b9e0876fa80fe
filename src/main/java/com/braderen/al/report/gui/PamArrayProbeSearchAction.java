/*
 * Action that runs the PAM array manager's probe search; PamArraySearchAction and
 * PamArraySearchProbesAction make the very same searchProbes call.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayProbeSearchAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayProbeSearchAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsPamArrayManager.searchProbes();
    }
}
