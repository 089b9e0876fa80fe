package com.braderen.pp.mutation.search;

import com.braderen.oligoproject.general.gui.ViewLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** "No" to deleting mutations whose designs exist: closes the log and keeps them. */
class DeleteCancelListener implements ActionListener {
	final MutationManager manager;
	private final ViewLog log;

	DeleteCancelListener(MutationManager manager, ViewLog log) {
		this.manager = manager;
		this.log = log;
	}

	public void actionPerformed(ActionEvent e) {
		manager.deleteAll = false;
		log.setVisible(false);
		log.dispose();
	}
}
