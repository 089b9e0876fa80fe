package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Copy sub-menu of the sequences view popup: copies the sequence or the chosen kind of oligo. */
class OligoCopyActionListener implements ActionListener {
	final SequencesViewMouseListener owner;

	OligoCopyActionListener(SequencesViewMouseListener listener) {
		owner = listener;
	}

	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == owner.sequenceMenuItem)
			owner.copySequenceBases();
		else if (src == owner.senseMenuItem)
			owner.copyOligoInfo(0);
		else if (src == owner.antisenseMenuItem)
			owner.copyOligoInfo(1);
		else if (src == owner.probeMenuItem)
			owner.copyOligoInfo(2);
		else if (src == owner.ampliconMenuItem)
			owner.copyOligoInfo(3);
	}
}
