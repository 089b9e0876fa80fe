/*
 * Swing action that, when fired, asks the frame's beacon manager to search for beacons.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconManagerAction extends AbstractAction
{

    BeaconManagerAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    /**
     * Takes no input from the event; all of the work is done by itsBeaconManager.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.itsBeaconManager.searchBeacons();
    }

    private final ALTopFrame frame;
}
