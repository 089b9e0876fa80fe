package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that shows the binding results (the NEAT probe results with their binding sites)
 * through the frame's NEAT manager.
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
        frame.itsNEATManager.showResults();
    }

    private final ALTopFrame frame;
}
