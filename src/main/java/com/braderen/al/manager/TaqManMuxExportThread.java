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
class TaqManMuxExportThread extends Thread { 
    /**
     * Runs the set export off the calling thread and shows a failure in an error box.
     */
    final TaqManMuxController owner;
    private final ExportDlg dialog;
    private final DataSource progress;
    private final List items;

    /**
	* Constructor.
	* @param parent Parent object.
	* @param ed Export dialog.
	* @param progress Export progress data
	* @param items Items to export.
	*/
    TaqManMuxExportThread(TaqManMuxController parent, 
      ExportDlg ed, DataSource progress, List items) {
        this.owner = parent;
        this.dialog = ed;
        this.progress = progress;
        this.items = items;        
    }

    /**
     * Implement run method of Thread class.
     */
    @Override
    public void run() {            
        try {
            ExportInfo ei = dialog.getExportInfo();
            owner.exportSetData(ei, progress, items);
        }
        catch (Exception err) {        
            // Progress is closed before the modal message so it does not remain open behind it.
            progress.setDone();
            JOptionPane.showMessageDialog(owner.frame, err.getLocalizedMessage(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            progress.setDone();
            err.printStackTrace();
            // The return keeps the success-path setDone from running a third time.
            return;
        }                
        progress.setDone();
    }
}
