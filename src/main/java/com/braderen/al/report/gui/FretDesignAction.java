/*
 * Swing action whose click starts a FRET probe search on the frame's FRET manager at once, with no
 * tab, selection or junction test beforehand.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretDesignAction extends AbstractAction {
    final ALTopFrame frame;

    FretDesignAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Searches with no junction check; FretSelectedDesignAction is the gated variant.
        this.frame.itsFRETManager.searchFRETProbes();
    }
}
