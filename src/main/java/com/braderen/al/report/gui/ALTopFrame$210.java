package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that imports sequences through the frame's PAM array manager.
 */
class ALTopFrame$210 extends AbstractAction {

    final ALTopFrame frame;

    ALTopFrame$210(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
       frame.itsLoadLocalSeqAction.actionPerformed(actionevent);
    }
}
