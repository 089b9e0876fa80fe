/*
 * Swing action that, when fired, asks the frame's NEAT manager to save the report.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NEATSaveReportAction extends AbstractAction
{

    NEATSaveReportAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    /**
     * The manager is read from the frame at each firing; the event itself is ignored.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.itsNEATManager.saveReport();
    }

    private final ALTopFrame frame;
}
