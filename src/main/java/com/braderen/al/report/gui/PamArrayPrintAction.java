/*
 * Action that prints through the frame's PAM array manager, passing the PRINT_TITLE value that is
 * looked up in ALMenuBundle each time the action fires.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.braderen.xml.ALMenuBundle;

class PamArrayPrintAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayPrintAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
     frame.itsPamArrayManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
    }
}
