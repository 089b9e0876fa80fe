/*
 * Swing action that opens a saved report in a new report viewer, with the given top frame as
 * parent. A JAXB read failure is reported in a dialog.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

class OpenReportAction extends AbstractAction
{

    OpenReportAction(String name, Icon icon, TopFrame topFrame)
    {
        super(name, icon);
        this.topFrame = topFrame;
    }

    public void actionPerformed(ActionEvent e)
    {
        com.braderen.oligoproject.print.report.ReportViewer obj = new com.braderen.oligoproject.print.report.ReportViewer();
        // The parent is set before openReport, so the viewer's dialogs can attach to the top
        // frame.
        obj.setParentFrame(topFrame);
        try
        {
            String title = ALMenuBundle.getValue("OPEN_REPORT_TITLE");
            obj.openReport(title);
        }
        catch(JAXBException jaxb)
        {
            // Message type 0 is JOptionPane.ERROR_MESSAGE; the text is localized but the title is
            // a fixed English string.
            JOptionPane.showMessageDialog(topFrame, ALMSGBundle.getValue("JAXB_ERR_MSG"), "Error reading file", 0);
        }
    }

    private final TopFrame topFrame;
}
