package com.braderen.al.manager;

import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.pamarray.gui.PamArraymRNAExportDlg;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Thread to perform the PamArray mRNA export.
 */
class PamArrayMRNAExportThread extends Thread {
	/**
	 * Runs the PamArray mRNA export off the calling thread and passes the extended-info flag on
	 * unchanged.
	 */
	final PamArrayAlternateManager owner;
	private final PamArraymRNAExportDlg dialog;
    private final DataSource progress;
    private final List items;
    private final boolean showPrbInfo;

    /**
	* Constructor.
	* @param parent Parent object.
	* @param ed Export dialog.
	* @param progressInfo Export progress data
	* @param selectedDesigns Designs to export.
	* @param doExtendedInfo Flag passed on to the export.
	*/
    PamArrayMRNAExportThread(PamArrayAlternateManager parent, 
    		PamArraymRNAExportDlg ed, DataSource progressInfo, List selectedDesigns, boolean doExtendedInfo) {
        owner = parent;
        dialog = ed;
        progress = progressInfo;
        items = selectedDesigns;
        showPrbInfo = doExtendedInfo;
    }

    /**
     * Implement run method of Thread class.
     */
    @Override
    public void run() {            
        try {
            ExportInfo ei = dialog.getExportInfo();
            owner.exportMrnaRows(ei, progress, items, showPrbInfo);
        }
        catch (Exception err) {        
            // Progress is closed before the modal error box, and once more after it.
            progress.setDone();
            JOptionPane.showMessageDialog(owner.frame, err.getLocalizedMessage(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            progress.setDone();
            err.printStackTrace();
            // Returning skips the setDone that ends the success path.
            return;
        }                
        progress.setDone();
    }
}
