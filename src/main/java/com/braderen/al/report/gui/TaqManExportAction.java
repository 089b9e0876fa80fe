/*
 * Swing action that runs the TaqMan export through the frame's TaqMan manager whenever it is
 * triggered, and adds no checks of its own.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManExportAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManExportAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsTaqManManager.runExport();
    }
}
