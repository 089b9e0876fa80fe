/*
 * Action that starts a multiplex search through the frame's MuxTaqMan manager, always passing
 * false as the only argument to runMuxSearch.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxTaqManSearchAction extends AbstractAction {

    final ALTopFrame frame;

    MuxTaqManSearchAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsMuxTaqManManager.runMuxSearch(false);
    }
}
