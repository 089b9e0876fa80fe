/*
 * Runs an export on its own thread. exportMode 1 exports a plex set through exportPlexSet. Any
 * other mode calls exportBySearchType with flag false and option 2. Progress is marked done in
 * every case, and a failure is shown in an error dialog with the message broken at its first
 * parenthesis.
 */
package com.braderen.pp.captureprobe.actions;

import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.pp.general.gui.PPlexExportDlg;

import java.util.List;

import javax.swing.JOptionPane;

class SimpleExportThread extends Thread
{
	final CaptureProbeActions exporter;
	private final PPlexExportDlg dialog;
	private final int exportMode ;
	private final DataSource progress;
	private final List items ;
	
	SimpleExportThread(
			CaptureProbeActions exporter ,
			PPlexExportDlg dialog,
			int exportMode ,
			DataSource progress ,
			List itemList )
	{
		this.exporter = exporter;
		this.dialog = dialog ;
		this.exportMode = exportMode ;
		this.progress = progress ;
		this.items = itemList ;
	}
	@Override
	public void run()
	{
		try {
			ExportInfo eiObj = dialog.getExportInfo() ;

			// Only 1 selects the plex set export; every other value, including 0, takes the search
			// type path.
			if( exportMode == 1 )
			{
				exporter.exportPlexSet( eiObj , progress , items ) ;
			}
			else
			{
				exporter.exportBySearchType( eiObj, progress , items , false , 2 ) ;
			}
		} catch (Exception e) {
			String errMsg = e.getLocalizedMessage() ;
			// The toString fallback covers exceptions created without a message.
			if( errMsg == null ) errMsg = e.toString() ;
			e.printStackTrace();
			// put the part starting at the first parenthesis on its own line
			int parPos = errMsg.indexOf('(') ;
			// With no '(' the split point is the end, so the whole message goes on the first line.
			if( parPos < 0 ) parPos = errMsg.length() ;
			StringBuffer msg = new StringBuffer(errMsg.substring(0,parPos)) ;
			msg.append("\n").append(errMsg.substring(parPos)) ;
			// Done is set before the modal dialog blocks this thread.
			progress.setDone() ; 
			JOptionPane.showMessageDialog(exporter.window,
 				msg.toString(),
				AppContext.APP_TITLE ,JOptionPane.ERROR_MESSAGE);
 			progress.setDone() ; 
			e.printStackTrace();
			return ;
		}
		
		progress.setDone() ; 
	}
}
