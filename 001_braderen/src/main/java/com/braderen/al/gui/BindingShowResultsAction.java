package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that shows binding results through the frame's binding manager.
 */
class BindingShowResultsAction extends AbstractAction
{

    BindingShowResultsAction(ALTopFrame frame, String s)
    {
        super(s);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        frame.itsBindingManager.showBindingResults();
    }

    private final ALTopFrame frame;
}
