/*
 * Swing action that refreshes the alpha probe table through the frame's alpha probe manager each
 * time it is triggered, and holds no other state.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AlphaResultsAction extends AbstractAction {
    final ALTopFrame frame;

    AlphaResultsAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsAlphaProbeManager.refreshProbeTable();
    }
}
