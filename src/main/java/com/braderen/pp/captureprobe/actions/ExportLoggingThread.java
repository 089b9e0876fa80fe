/*
 * Runs one export on its own thread. It reads the export settings from the dialog and passes them,
 * with the items, flag and option, to exportBySearchType. The progress source is marked done on
 * success and on failure. Any exception is shown in an error dialog, with the message split so the
 * part from its first parenthesis sits on a second line.
 */
package com.braderen.pp.captureprobe.actions;

import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.pp.general.gui.PPlexExportDlg;

import java.util.List;

import javax.swing.JOptionPane;

class ExportLoggingThread extends Thread
{
	final CaptureProbeActions exporter;
	private final PPlexExportDlg dialog ;
	private final DataSource progress;
	private final List items ;
	private final boolean useFlag ;
	private final int exportOption ;
	
	ExportLoggingThread(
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
			// getLocalizedMessage may return null, so the exception's toString is used instead.
			if( errMsg == null ) errMsg = e.toString() ;
			e.printStackTrace();
			// put the part starting at the first parenthesis on its own line
			int parPos = errMsg.indexOf('(') ;
			// With no parenthesis the whole message stays on the first line and the second line is
			// empty; "Write failed (disk full)" becomes "Write failed " and "(disk full)".
			if( parPos < 0 ) parPos = errMsg.length() ;
			StringBuffer msg = new StringBuffer(errMsg.substring(0,parPos)) ;
			msg.append("\n").append(errMsg.substring(parPos)) ;
			// Done is signalled before showMessageDialog, which blocks this thread until the user
			// closes the dialog.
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
