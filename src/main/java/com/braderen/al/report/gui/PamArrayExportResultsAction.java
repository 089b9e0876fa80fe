/*
 * Action that has the frame's PAM array manager export its results on each firing, which is the
 * same call PamArrayExportAction makes.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayExportResultsAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayExportResultsAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.exportResults();
    }
}
