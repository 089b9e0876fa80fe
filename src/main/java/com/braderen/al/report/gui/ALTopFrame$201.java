package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.braderen.xml.ALMenuBundle;

/**
 * Action that prints PAM array results through the frame's PAM array manager.
 */
class ALTopFrame$201 extends AbstractAction {

    final ALTopFrame frame;

    ALTopFrame$201(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
     frame.itsPamArrayManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
    }
}
