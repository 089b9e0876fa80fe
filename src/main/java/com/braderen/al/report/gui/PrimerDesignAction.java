/*
 * Swing action that starts primer design through the frame's primer manager only when the frame's
 * checkforJunctionSearch returns false; a true result skips the design.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerDesignAction extends AbstractAction {
    final ALTopFrame frame;

    PrimerDesignAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!this.frame.checkforJunctionSearch()) {
            this.frame.itsPrimerManager.design();
        }
    }
}
