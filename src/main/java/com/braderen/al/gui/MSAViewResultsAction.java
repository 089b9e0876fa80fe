/*
 * Swing action that keeps only the frame given at construction and hands each firing to that
 * frame's launchMSAViewResults.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that asks the frame to show MSA results.
 */
class MSAViewResultsAction extends AbstractAction
{

    MSAViewResultsAction(ALTopFrame frame, String name, Icon icon)
    {
        // AbstractAction stores the name and icon, so menus and buttons built from this action
        // show them.
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        frame.launchMSAViewResults();
    }

    private final ALTopFrame frame;
}
