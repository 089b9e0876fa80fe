package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that exports PAM array sequences with argument 1; ALTopFrame$209 passes 2.
 */
class ALTopFrame$209 extends AbstractAction {

    final ALTopFrame frame;

    ALTopFrame$209(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.exportMrnaProbes();
    }
}
