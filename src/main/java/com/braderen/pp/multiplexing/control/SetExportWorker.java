/*
 * Performs a set export off the calling thread. It reads the export settings from the dialog and
 * passes them, along with the list, index and both flags stored by the constructor, to the
 * controller's exportSetRows.
 */
package com.braderen.pp.multiplexing.control;

import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.pp.general.gui.PPlexExportDlg;

import java.util.List;

class SetExportWorker extends Thread 
{
	final MultiplexSetController controller;
	private final PPlexExportDlg dlg;
	private final DataSource dataSource;
	private final List list;
	private final int index;
	private final boolean flagA;
	private final boolean flagB;

	SetExportWorker(final MultiplexSetController controller, final PPlexExportDlg dlg, final DataSource dataSource, final List list, final int index, final boolean flagA, final boolean flagB) {
		super();
		this.controller = controller;
		this.dlg = dlg;
		this.dataSource = dataSource;
		this.list = list;
		this.index = index;
		this.flagA = flagA;
		this.flagB = flagB;
	}

	/**
	 * On either outcome the data source ends marked done; a thrown exception is printed and the
	 * method returns early.
	 */
	public void run() {
		try {
			final ExportInfo exportInfo = this.dlg.getExportInfo();
			this.controller.exportSetRows(exportInfo, this.dataSource, this.list, this.index, this.flagA, this.flagB);
		}
		catch (Exception ex) {
			ex.getLocalizedMessage();
			this.dataSource.setDone();
			ex.printStackTrace();
			return;
		}
		this.dataSource.setDone();
	}
}
