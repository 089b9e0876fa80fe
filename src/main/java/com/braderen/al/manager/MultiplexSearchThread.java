/*
 * For each sequence of the selected alignment, collects its beacons and their primer pairs into
 * parallel lists. It then scores the dimer dG of every collected beacon against every collected
 * primer and shows the negative scores in a result dialog. The owner's buildSeqInfoList,
 * findBeaconsForSeq and getPrimerPairsForBeacons supply the data, and the frame's reaction
 * conditions set up the melting calculator. Progress is polled after each sequence and before each
 * beacon; an interrupt ends the run with progress marked done and no result dialog.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Multiplexes the beacons of the aligned sequences of the selected alignment: every beacon is
 * checked against every primer of the set, and each negative dimer dG becomes a result row.
 */
class MultiplexSearchThread extends Thread {
	final BeaconResultManager owner;
	private final DataSource progress;

	MultiplexSearchThread(BeaconResultManager owner, DataSource progress) {
		this.owner = owner;
		this.progress = progress;
	}

	@Override
	public void run() {
		TopFrame frame = owner.topFrm;
		// The first selected sequence is taken as the parent whose aligned sequences are searched.
		int parentSeqNo = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();
		// seqNames, beaconSeqs and forward get one entry per kept beacon, and primers gets two:
		// the sense primer, then the antisense primer. Beacon k's primers therefore sit at indexes
		// 2k and 2k+1.
		List seqNames = new ArrayList();
		List beaconSeqs = new ArrayList();
		List forward = new ArrayList();
		List primers = new ArrayList();
		// Each name is followed by ", ", so the list ends with a trailing comma.
		StringBuffer noBeacon = new StringBuffer();
		for (Object o : owner.buildSeqInfoList(parentSeqNo)) {
			SeqInfo seq = (SeqInfo) o;
			Vector beacons = owner.findBeaconsForSeq(seq.getSeqNo(), parentSeqNo);
			Vector pairs = owner.getPrimerPairsForBeacons(seq.getSeqNo(), parentSeqNo, beacons, true);
			// Only an empty beacon list names the sequence. Beacons beyond the number of returned
			// pairs are skipped by the loop bound below and add no rows.
			if (beacons.isEmpty())
				noBeacon.append(seq.getSeqName()).append(", ");
			// beacons and their primer pairs are paired by position
			for (int i = 0; i < beacons.size() && i < pairs.size(); i++) {
				Beacon beacon = (Beacon) beacons.get(i);
				PrimerPair pair = (PrimerPair) pairs.get(i);
				seqNames.add(seq.getSeqName());
				beaconSeqs.add(beacon.getBeaconSeq());
				// types 0, 2 and 3 are forward beacons
				int type = beacon.getType();
				forward.add(Boolean.valueOf(type == 0 || type == 2 || type == 3));
				primers.add(pair.getSensePrimer().getBases());
				primers.add(pair.getAntiSensePrimer().getBases());
			}
			// An interrupt is checked once per sequence and returns before any dialog or cursor
			// change.
			if (progress.isIntrupted()) {
				progress.setDone();
				return;
			}
		}
		// Empty when no sequence gave a beacon together with a primer pair.
		if (beaconSeqs.isEmpty()) {
			progress.setDone();
			JOptionPane.showMessageDialog(frame, ALMSGBundle.getValue("NO_BEACON_MUX2") + "\n" + noBeacon,
					AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		MultiplexResultDlg resDlg = new MultiplexResultDlg(frame, 3,
				ALFileBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX") + ".htm",
				MenuBundle.getValue("MULTIPLEX_BEACON_TITLE"));
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		// The early returns above happen before this cursor change, so only the normal end at the
		// bottom resets it.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		ReactionConditions reaction = frame.getApp().getReactionConditions();
		MeltingCalculator calc = new MeltingCalculator(reaction);
		calc.setTemperature(reaction.getBeaconTemperature());
		// With 2 beacons there are 4 primers, so 8 dG values are computed; each beacon is also
		// scored against its own pair.
		for (int i = 0; i < beaconSeqs.size() && !progress.isIntrupted(); i++) {
			for (int j = 0; j < primers.size(); j++) {
				// A failing calculation leaves dG at 0, which is not negative, so it adds no row.
				// For example, j = 3 is the antisense primer of beacon 1, so the row names
				// seqNames.get(1) and passes false for sense.
				float dG = 0.0F;
				try {
					dG = calc.calcDimerDG((String) beaconSeqs.get(i), (String) primers.get(j));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// even indexes hold sense primers; primer j belongs to beacon j / 2
				if (dG < 0.0)
					resDlg.addRow((String) seqNames.get(i), (String) seqNames.get(j / 2),
							ALMenuBundle.getValue("MUX_BEACON"), MenuBundle.getValue("MUX_PRIMER"),
							(String) beaconSeqs.get(i), (String) primers.get(j),
							((Boolean) forward.get(i)).booleanValue(), j % 2 == 0, dG, calc.getDimerInfo());
			}
		}
		// The interrupt state is read before setDone. An interrupted run still restores the cursor
		// and the status bar but never shows its partial results.
		boolean interrupted = progress.isIntrupted();
		progress.setDone();
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		if (!interrupted)
			resDlg.showDlg();
	}
}
