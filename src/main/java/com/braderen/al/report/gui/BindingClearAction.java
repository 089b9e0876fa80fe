package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that clears the binding results (the NEAT probe results with their binding sites)
 * through the frame's NEAT manager.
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
        frame.itsNEATManager.clearResults();
    }

    private final ALTopFrame frame;
}
