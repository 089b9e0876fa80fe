/*
 * Runs a TaqMan export on its own thread. run reads the settings from the dialog and calls
 * parent's plain or aligned export with the progress source and items. hasRange chooses which, and
 * rangeIndex reaches only the aligned one. The progress source is marked done on both paths. An
 * exception's message is shown in an error dialog over parent's assay panel.
 */
package com.braderen.al.manager;

import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.app.AppContext;

import java.util.List;

import javax.swing.JOptionPane;

class GeneralExportTask extends Thread {
	private final ExportDlg dlg;

	private final DataSource progress;

	private final List items;

	private final int rangeIndex;

	private final boolean hasRange;

	final TaqManResultController parent;

	GeneralExportTask(TaqManResultController parent, ExportDlg dlg,
			boolean hasRange, DataSource progress, List items, int rangeIndex) {
		this.parent = parent;
		this.dlg = dlg;
		this.hasRange = hasRange;
		this.progress = progress;
		this.items = items;
		this.rangeIndex = rangeIndex;
	}

	@Override
	public void run() {
		try {
			ExportInfo info = dlg.getExportInfo();

			// Without a range the items are exported as they are; with one, rangeIndex is also
			// passed to the aligned export.
			if (!hasRange)
				parent.exportTaqMan(info, progress, items);
			else
				parent.exportTaqManAligned(info, progress, items, rangeIndex);

		} catch (Exception ee) {
			// Marks progress done before the modal dialog blocks this thread, so waiting progress
			// display is released first.
			progress.setDone();
			JOptionPane.showMessageDialog(parent.assayPanel, ee
					.getLocalizedMessage(), AppContext.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			ee.printStackTrace();
			return;
		}

		progress.setDone();
	}

}
