package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that clears binding results through the frame's binding manager.
 */
class BindingClearAction extends AbstractAction
{

    BindingClearAction(ALTopFrame frame, String s)
    {
        super(s);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        frame.itsBindingManager.clearBindingResults();
    }

    private final ALTopFrame frame;
}
