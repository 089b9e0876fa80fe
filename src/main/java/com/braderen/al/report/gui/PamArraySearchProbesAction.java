/*
 * Action whose every firing calls searchProbes on the frame's PAM array manager, the same call
 * made by the other two PAM array search actions.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArraySearchProbesAction extends AbstractAction {

    final ALTopFrame frame;

    PamArraySearchProbesAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
       frame.itsPamArrayManager.searchProbes();
    }
}
