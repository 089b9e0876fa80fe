package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action with text and icon that starts multiplex design through the frame's manager.
 */
class ALTopFrame$191 extends AbstractAction {

    final ALTopFrame frame;

    ALTopFrame$191(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsMuxTaqManManager.runMuxSearch(false);
    }
}
