package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that runs binding analysis through the frame's binding manager.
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
        frame.itsBindingManager.analyzeBinding();
    }

    private final ALTopFrame frame;
}
