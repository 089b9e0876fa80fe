package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that shows results through the frame's FRET manager.
 */
class ALTopFrame$25 extends AbstractAction {

    final ALTopFrame frame;
    ALTopFrame$25(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsFRETManager.showSelectedSeqResult();
    }
}
