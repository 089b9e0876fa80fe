/*
 * Swing action that asks the frame's checkforJunctionSearch on each click and starts a FRET probe
 * search only when it returns false; otherwise the click does nothing.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretSelectedDesignAction extends AbstractAction {
    final ALTopFrame frame;

    FretSelectedDesignAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Unlike FretDesignAction, designing the selection requires checkforJunctionSearch to
        // return false.
        if (!this.frame.checkforJunctionSearch()) {
            this.frame.itsFRETManager.searchFRETProbes();
        }
    }
}
