package com.braderen.al.manager;

import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Thread to perform the export.
 */
class ExportErrorThread extends Thread { 
    /**
     * Runs the simple-results export off the calling thread and shows a failure in an error box.
     */
    final ProbeManager owner;
    private final ExportDlg dialog;
    private final DataSource progress;
    private final List items;

    /**
	* Constructor.
	* @param parent Parent object.
	* @param ed Export dialog.
	* @param progress Export progress data
	* @param selectedSets Items to export.
	*/
    ExportErrorThread(ProbeManager parent, 
      ExportDlg ed, DataSource progress, List selectedSets) {
        this.owner = parent;
        this.dialog = ed;
        this.progress = progress;
        this.items = selectedSets;        
    }

    /**
     * Implement run method of Thread class.
     */
    @Override
    public void run() {            
        try {
            ExportInfo ei = dialog.getExportInfo();
            owner.exportSimpleResults(ei, progress, items);
        }
        catch (Exception err) {
            
            // put the part of the message starting at '(' on its own line
            String msg = err.getLocalizedMessage() != null ? err.getLocalizedMessage() : err.toString();
            // Splits at the first '(' so that part starts a new line, e.g. "Write failed (disk
            // full)" becomes "Write failed " and "(disk full)". Without '(', the message stays as
            // is.
            int pos = msg.indexOf('(');
            StringBuffer mop;
            if (pos < 0) {
                mop = new StringBuffer(msg);
            } else {
                mop = new StringBuffer(msg.substring(0, pos));
                mop.append("\n");
                mop.append(msg.substring(pos));
            }
            // Progress is closed before the modal error box, and once more after it.
            progress.setDone();
            JOptionPane.showMessageDialog(owner.frame, mop.toString(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            progress.setDone();
            err.printStackTrace();
            return;
        } 
        progress.setDone();
    }    
}
