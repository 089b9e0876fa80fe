/*
 * Swing action that refreshes the selected beacon probes; when the tab titled Aligned Sequences is
 * showing, it first hands the frame's oligo table panel to the beacon manager.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconToggleAction extends AbstractAction {
    final ALTopFrame frame;

    BeaconToggleAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.frame.itsSeqInfoTabPane.getSelectedIndex() == this.frame.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            // Set ahead of refreshSelectedProbes, so the manager already holds this panel when the
            // refresh runs.
            this.frame.itsBeaconManager.setOligoTablePanel(this.frame.itsOligoTblPanel);
            this.frame.itsBeaconManager.refreshSelectedProbes();
            return;
        }
        this.frame.itsBeaconManager.refreshSelectedProbes();
    }
}
