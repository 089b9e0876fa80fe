/*
 * Swing action that, when fired, starts the alpha search through the frame's alpha probe manager,
 * and keeps no state beyond that frame.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AlphaDesignAction extends AbstractAction {
    final ALTopFrame frame;

    AlphaDesignAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsAlphaProbeManager.runAlphaSearch();
    }
}
