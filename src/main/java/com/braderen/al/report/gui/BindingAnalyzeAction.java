package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that runs the binding analysis, the NEAT probe search that joins the array and label
 * binding sites to the probes, through the frame's NEAT manager.
 */
class BindingAnalyzeAction extends AbstractAction
{

    BindingAnalyzeAction(ALTopFrame frame, String s)
    {
        super(s);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        frame.itsNEATManager.startAnalysis(1);
    }

    private final ALTopFrame frame;
}
