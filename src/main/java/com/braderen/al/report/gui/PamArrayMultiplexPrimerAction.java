/*
 * Action that asks the frame's PAM array manager to show multiplex primer results;
 * PamArrayMultiplexProbeAction differs only in the manager method it calls.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayMultiplexPrimerAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayMultiplexPrimerAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.showMultiplexPrimerResults();
    }
}
