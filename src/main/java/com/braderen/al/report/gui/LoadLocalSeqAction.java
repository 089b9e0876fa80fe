/*
 * Swing action that does no work of its own: each firing forwards the same event object to the
 * action the frame keeps in itsLoadLocalSeqAction.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class LoadLocalSeqAction extends AbstractAction {

    final ALTopFrame frame;

    LoadLocalSeqAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
       frame.itsLoadLocalSeqAction.actionPerformed(actionevent);
    }
}
