/*
 * Swing action that shows the platform page setup dialog and stores the chosen page format in the
 * report viewer's shared page format.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrintPageSetupAction extends AbstractAction
{

    PrintPageSetupAction(String name, Icon icon)
    {
        super(name, icon);
    }

    public void actionPerformed(ActionEvent e)
    {
        // pageDialog gives back the default page unchanged if the user cancels, so a cancel resets
        // the shared format to the default.
        com.braderen.oligoproject.print.report.ReportViewer.setPageFormat(PrinterJob.getPrinterJob().pageDialog(PrinterJob.getPrinterJob().defaultPage()));
    }
}
