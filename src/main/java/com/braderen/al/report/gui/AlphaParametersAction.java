/*
 * Swing action bound to the frame's alpha probe manager; triggering it makes the same
 * runAlphaSearch call as the alpha design and search actions.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AlphaParametersAction extends AbstractAction {
    final ALTopFrame frame;

    AlphaParametersAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsAlphaProbeManager.runAlphaSearch();
    }
}
