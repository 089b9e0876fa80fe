package com.braderen.pp.captureprobe.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Clicks on the capture probe table: the popup trigger shows the panel's popup menu (the panel's
 * table replaces the one its base class listens to); a plain click closes an open popup menu; a
 * double click on a probe row shows the probe's secondary structures with its tag.
 */
class ProbeTableMouseListener extends MouseAdapter {
	final CaptureProbePanel panel;

	ProbeTableMouseListener(CaptureProbePanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger())
			panel.getPopupenu().show(e.getComponent(), e.getX(), e.getY());
	}

	public void mouseClicked(MouseEvent e) {
		if (e.isPopupTrigger() || !SwingUtilities.isLeftMouseButton(e)) return;
		panel.removePopUp();
		JTable table = (JTable) e.getSource();
		int row = table.rowAtPoint(e.getPoint());
		Object bases = row < 0 ? null : table.getModel().getValueAt(row, 2);
		if (e.getClickCount() == 2 && panel.itsTopFrame != null && bases != null && bases.toString().trim().length() > 1)
			panel.viewSecStructWithTag(row, new int[] { 0, -1 });
	}
}
