/*
 * Swing action that switches the frame to mode code 108, the code that SwitchToNEATModeAction
 * pairs with the PP mode radio item.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SwitchToPPModeAction extends AbstractAction
{
    SwitchToPPModeAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }
    /**
     * The same code 108 sends MutationAddAction and MutationDeleteAction to the PPlex mutation
     * manager.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.switchToMode(108);
    }

    private final ALTopFrame frame;
}
