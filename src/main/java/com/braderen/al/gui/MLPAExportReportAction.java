/*
 * Swing action that, when fired, asks the frame's MLPA manager to export the report.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPAExportReportAction extends AbstractAction
{

    MLPAExportReportAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    /**
     * The manager is read from the frame at each firing, so whatever itsMLPAManager holds at that
     * moment does the export.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.itsMLPAManager.exportReport();
    }

    private final ALTopFrame frame;
}
