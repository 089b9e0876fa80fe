/*
 * Action that asks the frame's PAM array manager to delete the selected sets; deleteSelectedSets
 * takes no argument, so the action itself picks nothing.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayDeleteSetsAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayDeleteSetsAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
       frame.itsPamArrayManager.deleteSelectedSets();
    }
}
