package com.braderen.pp.tags.actions;

import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The "No" button of the missing-tags question: records the answer (1) and closes the log. */
class ContinueNoListener implements ActionListener {
	final TagActions actions;
	private final ViewLog log;

	ContinueNoListener(TagActions actions, ViewLog log) {
		this.actions = actions;
		this.log = log;
	}

	public void actionPerformed(ActionEvent e) {
		actions.dialogResult = 1;
		log.setVisible(false);
		log.dispose();
	}
}
