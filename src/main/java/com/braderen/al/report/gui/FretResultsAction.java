/*
 * Swing action that shows the selected sequence's result through the frame's FRET manager, just as
 * FretAlignedResultsAction does.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretResultsAction extends AbstractAction {
    final ALTopFrame frame;

    FretResultsAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsFRETManager.showSelectedSeqResult();
    }
}
