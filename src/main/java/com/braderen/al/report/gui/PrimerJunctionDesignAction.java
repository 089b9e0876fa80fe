/*
 * Swing action with the same body as PrimerDesignAction: it runs the primer manager's design only
 * if checkforJunctionSearch on the frame returns false.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerJunctionDesignAction extends AbstractAction {
    final ALTopFrame frame;

    PrimerJunctionDesignAction(ALTopFrame frame, String name, Icon icon) {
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
