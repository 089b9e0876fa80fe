/*
 * Swing action tied to one frame at construction; each firing calls exportMrnaProbes on the
 * frame's PAM array manager with no argument, so what gets exported is decided entirely by that
 * manager.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that exports PAM array sequences with argument 1; PamArrayMrnaProbeExportAction passes 2.
 */
class PamArrayMrnaProbeExportAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayMrnaProbeExportAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.exportMrnaProbes();
    }
}
