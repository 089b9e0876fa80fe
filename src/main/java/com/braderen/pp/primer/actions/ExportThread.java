/*
 * Runs an export on a background thread: it reads the export settings from the dialog and passes
 * them, with the progress source, the items and the overwrite flag, to the owner, which writes the
 * rows. The progress source is marked done whether the export succeeds or fails. On failure the
 * error text is shown in an error message box.
 */
package com.braderen.pp.primer.actions;

import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.pp.general.gui.PPlexExportDlg;

import java.util.List;

import javax.swing.JOptionPane;

class ExportThread extends Thread {
	private final PPlexPrimerActions owner;
	private final PPlexExportDlg dialog;
	private final DataSource progress;
	private final List items;
	private final boolean overwrite;
	
    ExportThread(PPlexPrimerActions owner, PPlexExportDlg dlg, DataSource progress, List items, boolean overwrite) {
    	this.owner = owner;
    	this.dialog = dlg;
    	this.progress = progress;
    	this.items = items;
    	this.overwrite = overwrite;
    }

    public void run() {
    	try {
    		ExportInfo info = dialog.getExportInfo();
    		owner.writeExportRows(info, progress, items, overwrite);
    	} catch (Exception e) {
    		progress.setDone();
    		e.printStackTrace();
    		String message = e.getLocalizedMessage();
    		// An exception without a localized message falls back to toString, so the message box
    		// still has text.
    		if (message == null) {
    			message = e.toString();
    		}
    	    int index = message.indexOf('(');
    	    StringBuffer messageBuffer;
    	    if (index >= 0) {
    	    	// put the detail part starting at '(' on its own line
    	    	messageBuffer = new StringBuffer(message.substring(0, index));
    	    	messageBuffer.append("\n");
    	    	messageBuffer.append(message.substring(index));
    	    } else {
    	    	messageBuffer = new StringBuffer(message);
    	    }
    		JOptionPane.showMessageDialog(owner.parentComponent, messageBuffer.toString(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
    		progress.setDone();
            e.printStackTrace();
    		return;
    	}
    	// Marks completion on the normal path; the failure path has already returned after its own
    	// setDone.
    	progress.setDone();
    }
}
