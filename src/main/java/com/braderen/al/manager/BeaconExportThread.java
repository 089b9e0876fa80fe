package com.braderen.al.manager;

import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Runs the export of the owning result manager in the background and marks
 * the progress as done when it finishes or fails.
*/ 
class BeaconExportThread extends Thread 
{
	  final BeaconResultManager owner;
	private final ExportDlg exportDlg;
	private final DataSource progress;
	private final List selectedSeqInfos;
  
	BeaconExportThread(BeaconResultManager owner, ExportDlg exportDlg, DataSource progress, List selectedSeqInfos) 
	{
		this.owner = owner;
        this.exportDlg = exportDlg;
        this.progress = progress;
        this.selectedSeqInfos= selectedSeqInfos;
	}
  
	/**
	 * Progress is marked done whether exportBeaconRows returns or throws, so anything waiting
	 * on progress is released.
	 */
	@Override
	public void run() 
	{
		try 
		{
  			ExportInfo exportInfo = exportDlg.getExportInfo();
  			owner.exportBeaconRows( exportInfo, progress, selectedSeqInfos);
	    }
  		catch(Exception e)
  		{  			
  			// Progress is marked done before the modal error message, because that message blocks
  			// this thread until the user dismisses it.
  			progress.setDone();
	 	    JOptionPane.showMessageDialog(owner.topFrm, e.getLocalizedMessage(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
  		    progress.setDone();
  		    e.printStackTrace();
  		    return;
	    }
  		progress.setDone();
  		
    	
    }
  
}
