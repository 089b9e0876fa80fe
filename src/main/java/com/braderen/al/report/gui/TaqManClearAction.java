/*
 * Swing action that clears the TaqMan manager's results on each click, reaching the manager
 * through the ALTopFrame passed at construction and reading no other state.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManClearAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManClearAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Clears TaqMan results unconditionally; this handler has no confirmation step.
        this.frame.itsTaqManManager.clearResults();
    }
}
