/*
 * Swing action that shows the selected sequence's result through the frame's FRET manager;
 * FretResultsAction makes the identical showSelectedSeqResult call.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretAlignedResultsAction extends AbstractAction {
    final ALTopFrame frame;

    FretAlignedResultsAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsFRETManager.showSelectedSeqResult();
    }
}
