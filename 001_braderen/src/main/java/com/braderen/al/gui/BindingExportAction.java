package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that exports binding results through the frame's binding manager.
 */
class BindingExportAction extends AbstractAction
{

    BindingExportAction(ALTopFrame frame, String s)
    {
        super(s);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        frame.itsBindingManager.exportBindingResults();
    }

    private final ALTopFrame frame;
}
