/*
 * Updates the PAM array actions when the set selection changes. It shows "Set: selected/rows" in
 * the status bar and refreshes the sequence table. A multi-set selection disables four actions.
 * The first selected set's strand label and the integer in column 6 of its model row decide
 * whether RT-primer copying and, for a single selection, the multiplex primer action are allowed.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;

class PamArraySetSelectionListener implements ListSelectionListener {
	final ALTopFrame frame;

	PamArraySetSelectionListener(ALTopFrame altopframe) {
		frame = altopframe;
	}

	public void valueChanged(ListSelectionEvent listselectionevent) {
		java.util.List list = frame.getSelectedPamArraySetInfo();
		// i and k both hold the size of the selected list; i drives the label and the
		// multi-selection rule, and k guards the first-item lookup.
		int i = frame.getSelectedPamArraySetInfo().size();
		int j = frame.itsPamArrayGroupSeqPanel.getTable().getRowCount();
		int k = list.size();
		frame.itsStatusBar.getSearchStatusBarLbl().setText(
				(new StringBuilder()).append("Set: ").append(i).append("/").append(j).toString());
		frame.seqTableValueChangedForPamArray();
		// Nothing in this handler re-enables the probe, export and BLAST actions turned off here;
		// only the multiplex primer action is switched back on below, and only for a single
		// selection.
		if (i > 1) {
			frame.itsPamArrayMultiplexPrimerAction.setEnabled(false);
			frame.itsPamArrayMultiplexProbeAction.setEnabled(false);
			frame.itsPamArrayExportAction.setEnabled(false);
			frame.itsPamArrayProbeBlastAction.setEnabled(false);
		}
		if (k > 0) {
			// Only the first selected set is inspected; its row index is used in both the group
			// sequence table and the manager's set model.
			PamArraySetInfo pamarraysetinfo = (PamArraySetInfo) list.get(0);
			PamArraySetInfo pamarraysetinfo1 = (PamArraySetInfo) list.get(0);
			// Column 1 must hold a String, or this cast throws.
			String s = (String) frame.itsPamArrayGroupSeqPanel.getTable().getModel()
					.getValueAt(pamarraysetinfo.getRowIndex(), 1);
			// Column 6 of the set model must hold integer text. A value of 0 disables
			// RT-primer copying, and for a single selection the multiplex primer action too.
			int l = Integer
					.parseInt(frame.itsPamArrayManager.getSetModel()
							.getValueAt(pamarraysetinfo1.getRowIndex(), 6).toString());
			if (l == 0) {
				if (i == 1)
					frame.itsPamArrayMultiplexPrimerAction.setEnabled(false);
				frame.itsCopyRTPrimer.setEnabled(false);
			} else {
				if (i == 1)
					frame.itsPamArrayMultiplexPrimerAction.setEnabled(true);
				frame.itsCopyRTPrimer.setEnabled(true);
			}
			// Runs after the column-6 rule and overrides it, so a set with this strand label never
			// gets RT-primer copying even when its column-6 value is non-zero.
			if (s.equals(GeneralConstants.STRAND_LABELS[3]))
				frame.itsCopyRTPrimer.setEnabled(false);
		}
		// Checked for every selection, including an empty one.
		if (frame.itsPamArrayProbePanel.getTable().getRowCount() > 0)
			frame.itsAllPamArraySetAction.setEnabled(true);
		else
			frame.itsAllPamArraySetAction.setEnabled(false);
		frame.setPamArrayProbeBlastAction();
	}
}
