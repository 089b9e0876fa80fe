/*
 * Swing action tied to one frame at construction; each firing makes the frame's FRET manager show
 * the selected sequence's result, with no mode or selection check here.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that shows results through the frame's FRET manager.
 */
class FretSeqResultAction extends AbstractAction {

    final ALTopFrame frame;
    FretSeqResultAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsFRETManager.showSelectedSeqResult();
    }
}
