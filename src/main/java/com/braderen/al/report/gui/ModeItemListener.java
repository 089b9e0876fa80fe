/*
 * Turns a chosen mode menu label into the numeric mode code passed to switchToMode. It then
 * adjusts the sequences tab, the SNP tab and whether a local alignment may be loaded. Labels are
 * matched as localized text from ALMenuBundle, so an item whose value equals none of them changes
 * nothing.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModeItemListener implements ItemListener {
	final ALTopFrame frame;

	ModeItemListener(ALTopFrame topFrame) {
		this.frame = topFrame;
	}

	public void itemStateChanged(ItemEvent ie) {
		// Switches the application mode to the one picked from the menu and
		// updates the controls that depend on it.

		if (ie.getItem().equals(ALMenuBundle.getValue("BEACON_MODE"))) {
			// BEACON_MODE, TAQMAN_MODE, SYBRGREEN_MODE and PROBE_MODE (codes 0, 1, 5 and 2) share
			// one pattern. They add the sequences tab, enable local alignment loading and remove
			// the SNP tab.
			frame.switchToMode(0);
			frame.addSequencesTab();
			frame.itsLoadLocalALNAction.setEnabled(true);
			frame.removeSNPTab();
		} else if (ie.getItem().equals(ALMenuBundle.getValue("TAQMAN_MODE"))) {
			frame.switchToMode(1);
			frame.addSequencesTab();
			frame.itsLoadLocalALNAction.setEnabled(true);
			frame.removeSNPTab();
		} else if (ie.getItem().equals(ALMenuBundle.getValue("ALPHASCREEN_MODE"))) {
			// ALPHASCREEN_MODE and FRET_MODE (codes 3 and 4) leave both tabs untouched and disable
			// local alignment loading.
			frame.switchToMode(3);
			frame.itsLoadLocalALNAction.setEnabled(false);
		} else if (ie.getItem().equals(ALMenuBundle.getValue("FRET_MODE"))) {
			frame.switchToMode(4);
			frame.itsLoadLocalALNAction.setEnabled(false);
		} else if (ie.getItem().equals(ALMenuBundle.getValue("SYBRGREEN_MODE"))) {
			frame.switchToMode(5);
			frame.addSequencesTab();
			frame.itsLoadLocalALNAction.setEnabled(true);
			frame.removeSNPTab();
		} else if (ie.getItem().equals(ALMenuBundle.getValue("PROBE_MODE"))) {
			frame.switchToMode(2);
			frame.addSequencesTab();
			frame.itsLoadLocalALNAction.setEnabled(true);
			frame.removeSNPTab();
		} else if (ie.getItem().equals(ALMenuBundle.getValue("MLPA_MODE"))) {
			// MLPA_MODE, PAMARRAY_MODE and NEAT_MODE use codes 99, 102 and 107. Like the codes 3
			// and 4 branches, they leave the tabs alone and disable loading.
			frame.switchToMode(99);
			frame.itsLoadLocalALNAction.setEnabled(false);
		} else if (ie.getItem().equals(ALMenuBundle.getValue("PAMARRAY_MODE"))) {
			frame.switchToMode(102);
			frame.itsLoadLocalALNAction.setEnabled(false);
		} else if (ie.getItem().equals(ALMenuBundle.getValue("NEAT_MODE"))) {
			frame.switchToMode(107);
			frame.itsLoadLocalALNAction.setEnabled(false);
		}else if (ie.getItem().equals(ALMenuBundle.getValue("PP_MODE"))) {
			// PP_MODE (108) is the one branch that leaves the tabs as they are yet keeps local
			// alignment loading enabled.
			frame.switchToMode(108);
			frame.itsLoadLocalALNAction.setEnabled(true);
		}

	}

}
