package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that exports PAM array results; unlike the sequence export, it passes no argument.
 */
class ALTopFrame$200 extends AbstractAction {

    final ALTopFrame frame;

    ALTopFrame$200(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
       frame.itsPamArrayManager.exportResults();
   }
}
