/*
 * Swing action that starts a BLAST search through the frame's BLAST manager, then brings the BLAST
 * panel to the front of the main tabbed pane.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastAction extends AbstractAction {
    final ALTopFrame frame;

    BlastAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsBlastManager.startSearch();
        this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsBlastPanel);
    }
}
