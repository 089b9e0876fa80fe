/*
 * Action that, each time it fires, has the frame's PAM array manager export its probes; it holds
 * no state beyond the frame reference.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PamArrayProbeExportAction extends AbstractAction {

    final ALTopFrame frame;

    PamArrayProbeExportAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.exportProbes();
    }
}
