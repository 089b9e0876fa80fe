/*
 * Action that makes the frame's PAM array manager export its results; PamArrayExportResultsAction
 * calls the same exportResults method.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayExportAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayExportAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
       frame.itsPamArrayManager.exportResults();
   }
}
