/*
 * On each resize event it receives, this sets the view-sequence menu icon and the frame's
 * isSeqPaneVisible flag from the oligo view panel's width. It reads that panel, not the component
 * that fired. A positive width counts as visible; zero counts as hidden.
 */
package com.braderen.al.report.gui;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;

class SeqPaneResizeListener extends ComponentAdapter {
	final ALTopFrame frame;

	SeqPaneResizeListener(ALTopFrame topFrame) {
		super();
		this.frame = topFrame;
	}

	public void componentResized(ComponentEvent ce) {
		Dimension d = frame.itsViewOligoPanel.getSize();
		if (d.width > 0) {
			frame.itsViewSeqMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Checked.gif")));
			frame.isSeqPaneVisible = true;
		} else {
			frame.itsViewSeqMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Close.gif")));
			frame.isSeqPaneVisible = false;
		}
	}
}
