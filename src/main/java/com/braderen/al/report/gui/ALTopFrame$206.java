package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ALTopFrame$206 extends AbstractAction {

    final ALTopFrame frame;

    ALTopFrame$206(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.clearAllTables();
    }
}
