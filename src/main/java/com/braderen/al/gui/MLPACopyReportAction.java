/*
 * Swing action that, when fired, asks the frame's MLPA manager to copy the report.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPACopyReportAction extends AbstractAction
{

    MLPACopyReportAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    /**
     * The manager is read from the frame at each firing, so whatever itsMLPAManager holds at that
     * moment does the copy.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.itsMLPAManager.copyReport();
    }

    private final ALTopFrame frame;
}
