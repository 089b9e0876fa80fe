package com.braderen.pp.tags.actions;

import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The "Yes" button of the missing-tags question: records the answer (0) and closes the log. */
class ContinueYesListener implements ActionListener {
	final TagActions actions;
	private final ViewLog log;

	ContinueYesListener(TagActions actions, ViewLog log) {
		this.actions = actions;
		this.log = log;
	}

	public void actionPerformed(ActionEvent e) {
		actions.dialogResult = 0;
		log.setVisible(false);
		log.dispose();
	}
}
