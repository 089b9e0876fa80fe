/*
 * Swing action that switches the frame to mode code 0, the code that SwitchToNEATModeAction pairs
 * with the Beacon mode radio item.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SwitchToBeaconModeAction extends AbstractAction
{

    SwitchToBeaconModeAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    /**
     * Leaves to switchToMode any check of whether the frame is already in this mode.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.switchToMode(0);
    }

    private final ALTopFrame frame;
}
