/*
 * Swing action that calls searchTaqMan on the frame's TaqMan manager, the same search
 * TaqManSelectAction falls back to when no special tab applies.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManSearchAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManSearchAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsTaqManManager.searchTaqMan();
    }
}
