/*
 * Action with a label and icon that asks the frame's MuxTaqMan manager to refresh its status table
 * each time it fires; MuxTaqManRefreshMenuAction makes the same call without an icon.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxTaqManRefreshAction extends AbstractAction {

    final ALTopFrame frame;
    MuxTaqManRefreshAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsMuxTaqManManager.refreshStatusTable();
    }
}
