/*
 * Swing action that opens the export dialog of the frame's alpha probe manager when triggered, and
 * keeps no state beyond that frame.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AlphaExportAction extends AbstractAction {
    final ALTopFrame frame;

    AlphaExportAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsAlphaProbeManager.showExportDlg();
    }
}
