/*
 * Swing action that, when fired, asks the frame's MLPA manager to show its settings.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPASettingsAction extends AbstractAction
{

    MLPASettingsAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    /**
     * The manager is read from the frame at each firing, so the current itsMLPAManager shows the
     * settings.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.itsMLPAManager.showSettings();
    }

    private final ALTopFrame frame;
}
