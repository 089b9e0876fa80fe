/*
 * Builds and prints a report on a worker thread. The owner first generates report data for the mux
 * sets selected in its frame, then a new ReportPrinter over that data is stored on the owner and
 * prints while updating the shared progress source.
 */
package com.braderen.al.manager;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.print.report.ReportPrinter;

import javax.swing.JOptionPane;

class PrintThread extends Thread  { 
    final TaqManMuxController owner;
    private final String printParam;
    private final DataSource progress;
         
    PrintThread(TaqManMuxController parent, String selectedParam, DataSource progressInfo) {
        this.owner = parent;
        this.printParam = selectedParam;
        this.progress = progressInfo;
    }
            
    @Override
    public void run() {
        try {
            // owner.frame must be an ALTopFrame; otherwise the cast throws and the catch below
            // reports it.
            owner.generateReport(((ALTopFrame) owner.frame).getSelectedMuxSetSeqInfo(), printParam, progress);                                                                                                          
            owner.reportPrinter = new ReportPrinter(owner.reportData, owner.frame);           	    
            owner.reportPrinter.print(progress);
        }
        catch (Exception err) {
            // On any failure progress ends and the message is shown over the owner's frame; the
            // early return skips the final progress step.
            progress.setDone();
            JOptionPane.showMessageDialog(owner.frame, err.getLocalizedMessage(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            progress.setDone();
            err.printStackTrace();            
            return;
        }
        // After an interruption progress is left as it is; otherwise it is advanced by 30 and
        // marked done.
        if (!progress.isIntrupted()) {
            progress.updateCurrentValue(30);
            progress.setDone();
        }
    }
}
