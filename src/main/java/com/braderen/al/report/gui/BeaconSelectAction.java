/*
 * Swing action that picks the beacon search by the sequence tab in view: a taxa-mode beacon search
 * for the aligned sequence panel, otherwise the plain beacon search.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconSelectAction extends AbstractAction {
    final ALTopFrame frame;

    BeaconSelectAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The equals call is made on the selected component, so that component must not be null
        // when this runs.
        if (this.frame.itsSeqInfoTabPane.getSelectedComponent().equals(this.frame.itsAlignedSeqPanel)) {
            this.frame.itsBeaconManager.runBeaconSearch(ALTopLevelDirector.TAXA_SEARCH_MODE);
        } else {
            this.frame.itsBeaconManager.searchBeacons();
        }
    }
}
