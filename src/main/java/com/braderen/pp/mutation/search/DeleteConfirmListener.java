package com.braderen.pp.mutation.search;

import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** "Yes" to deleting mutations whose designs exist: closes the log and deletes them. */
class DeleteConfirmListener implements ActionListener {
	final MutationManager manager;
	private final ViewLog log;

	DeleteConfirmListener(MutationManager manager, ViewLog log) {
		this.manager = manager;
		this.log = log;
	}

	public void actionPerformed(ActionEvent e) {
		log.setVisible(false);
		log.dispose();
		manager.resetMutationStatuses();
	}
}
