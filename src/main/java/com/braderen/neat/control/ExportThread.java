package com.braderen.neat.control;

import com.braderen.common.general.data.DataSource;
import com.braderen.neat.gui.NEATExportDlg;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Runs the export off the calling thread and marks status done whether the export succeeds or
 * fails, so anything watching status stops waiting.
 */
class ExportThread extends Thread 
{
	/**
	 * Package-private because the catch block uses its frame as the error dialog's parent.
	 */
	final NEATResultsPanel controller; // Reference to the NEATResultsPanel that called ExportThread
	private final NEATExportDlg exportDlg; // Reference to the NEATExportDlg holding the export settings
	private final DataSource status; // Reference to the DataSource that needs to keep track of the status
	private final List sites; // Reference to the List to export
	private final boolean selectedOnly; // Flag passed on to the export

	/**
	 * Constructor for ExportThread which takes five parameters
	 */
	ExportThread(NEATResultsPanel controller, NEATExportDlg exportDlg, DataSource status,
										   List sites, boolean selectedOnly) 
	{
		super();
		this.controller = controller;
		this.exportDlg = exportDlg;
		this.status = status;
		this.sites = sites;
		this.selectedOnly = selectedOnly;
	}

	/**
	 * Runs the export, shows any error in a message dialog and sets the status to Done
	 */
	@Override
	public void run() 
	{
		try
		{
			// Read inside the try so a failure building the export settings also reaches the error
			// dialog.
			ExportInfo info = exportDlg.getExportInfo();
			controller.writeExport(info, status, sites, selectedOnly);
		} 
		catch (Exception e) 
		{
			status.setDone();
			JOptionPane.showMessageDialog(controller.frame, e.getLocalizedMessage(), 
										AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			status.setDone();
			e.printStackTrace();
			// Returns early because the catch has already marked status done.
			return;
		}
		status.setDone();
	}
}
