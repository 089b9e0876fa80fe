/*
 * Runs a FRET export on a worker thread: it reads the export settings from the dialog and passes
 * them, with the progress source and the items, to the owner's exportFRETRows. A failure is shown
 * as an error message over the owner's frame.
 */
package com.braderen.al.manager;

import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.fret.gui.FRETExportDlg;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

class FretExportThread extends Thread { 
    final FRETResultActions owner;
    
    private final FRETExportDlg dialog;
    private final DataSource progress;
    private final List items;

    FretExportThread(FRETResultActions parent, FRETExportDlg dialog, DataSource progress, List items) {
        this.owner = parent;
        this.dialog = dialog;
        this.progress = progress;
        this.items = items;
    }   

    @Override
    public void run() {            
        try {
            ExportInfo ei = dialog.getExportInfo();
            owner.exportFRETRows(ei, progress, items);
        }
        catch (Exception err) {
            // Progress is marked done before the modal error message is shown, and again after the
            // catch, which both paths reach.
            progress.setDone();
            JOptionPane.showMessageDialog(owner.frame, err.getLocalizedMessage(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
        }
        progress.setDone();
    }    
}
