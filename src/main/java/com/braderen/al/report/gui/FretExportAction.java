/*
 * Swing action that, when triggered, hands the export of FRET rows to the frame's FRET manager
 * through its exportFRETRowsPlaceholder method.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretExportAction extends AbstractAction {
    final ALTopFrame frame;

    FretExportAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsFRETManager.exportFRETRowsPlaceholder();
    }
}
