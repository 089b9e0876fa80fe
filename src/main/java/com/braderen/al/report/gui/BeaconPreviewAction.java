/*
 * Swing action that routes each click to the beacon manager's printPreview through the frame it
 * was built with, reading no tab or selection state first.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconPreviewAction extends AbstractAction {
    final ALTopFrame frame;

    BeaconPreviewAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Preview asks for the print preferences, then shows the pages.
        this.frame.itsBeaconManager.printPreview();
    }
}
