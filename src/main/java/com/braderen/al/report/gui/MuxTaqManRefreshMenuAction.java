/*
 * Icon-less variant of the refresh action: built from a label only, and on each firing it has the
 * frame's MuxTaqMan manager refresh its status table.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MuxTaqManRefreshMenuAction extends AbstractAction {

    final ALTopFrame frame;

    MuxTaqManRefreshMenuAction(ALTopFrame alTopFrame1, String s) {
        super(s);
        frame= alTopFrame1;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsMuxTaqManManager.refreshStatusTable();
    }
}
