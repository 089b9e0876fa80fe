/*
 * Swing action tied to one frame at construction; each firing makes that frame's PAM array manager
 * clear all its tables, with no mode check.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayClearAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayClearAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.clearAllTables();
    }
}
