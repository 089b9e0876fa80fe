package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that sorts PAM array results with argument 1; ALTopFrame$213 passes 2.
 */
class ALTopFrame$212 extends AbstractAction {

    final ALTopFrame frame;

    ALTopFrame$212(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.sortResults(1);
    }
}
