/*
 * Runs a SYBR Green primer export on its own thread. run reads the settings from the dialog. With
 * aligned sequences selected in parent's frame, hasRange picks between a plain export and an MSA
 * export given rangeIndex. Otherwise exportRows is used, and hasRange and rangeIndex have no
 * effect. The progress source is marked done on both paths, and an exception's message is shown in
 * an error dialog.
 */
package com.braderen.al.manager;

import com.braderen.oligoproject.sybrgreen.gui.SYBRGreenExportDlg;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.app.AppContext;

import java.util.List;

import javax.swing.JOptionPane;

class SybrGreenExportTask extends Thread {
	private final DataSource progress;

	private final List items;

	private final int rangeIndex;

	private final SYBRGreenExportDlg dlg;

	private final boolean hasRange;

	final SybrGreenPrimerController parent;

	SybrGreenExportTask(SybrGreenPrimerController parent,
			SYBRGreenExportDlg dlg, boolean hasRange, DataSource progress,
			List items, int rangeIndex) {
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

			// The plain and MSA exports apply only to aligned sequences; other selections go to
			// exportRows with just the settings, progress and items.
			if (parent.topFrame.isAligedSeqSelected()) {
				if (!hasRange)
					parent.exportRowsPlain(info, progress, items);
				else
					parent.exportRowsByMsa(info, progress, items, rangeIndex);
			} else {
				parent.exportRows(info, progress, items);
			}

		} catch (Exception ee) {
			progress.setDone();
			JOptionPane.showMessageDialog(parent.topFrame, ee
					.getLocalizedMessage(), AppContext.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			ee.printStackTrace();
			// Returning skips the final setDone, which the catch block has already called on both
			// sides of the modal dialog.
			return;

		}

		progress.setDone();
	}
}
