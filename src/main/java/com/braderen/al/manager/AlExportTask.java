/*
 * Runs an export of selected result items on its own thread so the caller is not blocked. run
 * reads export settings from one of two dialogs, then passes them, the progress source and the
 * items to one of two export methods on parent. The progress source is marked done whether the
 * export succeeds or throws. A thrown exception's message is also shown in an error dialog over
 * parent's frame.
 */
package com.braderen.al.manager;

import com.braderen.al.report.gui.ADExportDlg;
import com.braderen.al.report.gui.ALExportDlg;
import com.braderen.common.general.data.DataSource;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.app.AppContext;

import java.util.List;

import javax.swing.JOptionPane;

class AlExportTask extends Thread {
	final ProbeManager parent;

	private final DataSource progress;

	private final List items;

	private final int rangeIndex;

	private final ALExportDlg alDlg;

	private final ADExportDlg adDlg;

	private final boolean hasRange;

	AlExportTask(ProbeManager parent, ALExportDlg alDlg, ADExportDlg adDlg,
			boolean hasRange, DataSource progress, List items, int rangeIndex) {
		this.parent = parent;
		this.alDlg = alDlg;
		this.adDlg = adDlg;
		this.hasRange = hasRange;
		this.progress = progress;
		this.items = items;
		this.rangeIndex = rangeIndex;
	}

	@Override
	public void run() {
		try {
			ExportInfo info = null;
			// ALExportDlg supplies the settings only when aligned sequences are selected and
			// parent found primers; in both other cases ADExportDlg does.
			if (parent.topFrame.isAligedSeqSelected()) {
				if (this.parent.primersFound)
					info = alDlg.getExportInfo();
				else
					info = adDlg.getExportInfo();
			} else {
				info = adDlg.getExportInfo();
			}

			// hasRange picks the TaqMan export, which alone receives rangeIndex; otherwise the
			// probe export runs.
			if (!hasRange)
				parent.exportProbeResults(info, progress, items);
			else
				parent.exportTaqmanResults(info, progress, items, rangeIndex);
		} catch (Exception ee) {
			// setDone is called before the modal dialog, which blocks this thread until dismissed,
			// and again after it.
			progress.setDone();
			JOptionPane.showMessageDialog(parent.topFrame, ee
					.getLocalizedMessage(), AppContext.APP_TITLE,
					JOptionPane.ERROR_MESSAGE);
			progress.setDone();
			ee.printStackTrace();
			// Returning here skips the final setDone below, which the catch block has already
			// done.
			return;
		}

		progress.setDone();
	}
}
