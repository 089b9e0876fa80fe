package com.braderen.al.report.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Hands a tab change of the sequence-info tab pane to the frame. */
class SeqInfoTabChangeListener implements ChangeListener {
	final ALTopFrame frame;

	SeqInfoTabChangeListener(ALTopFrame topFrame) {
		frame = topFrame;
	}

	public void stateChanged(ChangeEvent e) {
		frame.sequenceTabChanged(e);
	}
}
