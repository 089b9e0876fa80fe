/*
 * Runs an export on its own thread through exportBySearchType, using the settings read from the
 * dialog. The progress source is set done whether the export ends normally or throws. A failure is
 * reported in a modal error dialog whose text is broken before the first parenthesis of the
 * exception message.
 */
package com.braderen.pp.captureprobe.actions;

import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.pp.general.gui.PPlexExportDlg;

import java.util.List;

import javax.swing.JOptionPane;

class ExportThread extends Thread
{
	final CaptureProbeActions exporter;
	private final PPlexExportDlg dialog ;
	private final DataSource progress;
	private final List items ;
	private final boolean useFlag ;
	private final int exportOption ;
	
	ExportThread(
			CaptureProbeActions exporter ,
			PPlexExportDlg dialog ,
			DataSource progress ,
			List items ,
			boolean useFlag ,
			int exportOption	)
	{
		this.exporter= exporter ;
		this.dialog = dialog ;
		this.progress = progress ;
		this.items = items ;
		this.useFlag = useFlag;
		this.exportOption = exportOption ;
	}
	@Override
	public void run()
	{
		try {
			ExportInfo eiObj = dialog.getExportInfo() ;
			exporter.exportBySearchType(eiObj, progress , items , useFlag , exportOption ) ;
		} catch (Exception e) {
			String errMsg = e.getLocalizedMessage() ;
			// Falls back to toString when the exception carries no message.
			if( errMsg == null ) errMsg = e.toString() ;
			// put the part starting at the first parenthesis on its own line
			int parPos = errMsg.indexOf('(') ;
			// Example: "Bad path (C:)" splits into "Bad path " and "(C:)"; a message without '('
			// gets an empty second line.
			if( parPos < 0 ) parPos = errMsg.length() ;
			StringBuffer msg = new StringBuffer(errMsg.substring(0,parPos)) ;
			msg.append("\n").append(errMsg.substring(parPos)) ;
			// Set before the modal dialog, because the dialog holds this thread until it is
			// dismissed.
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
