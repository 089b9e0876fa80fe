/*
 * Checks the aligned sequences of the first selected sequence for probe and primer dimers and
 * lists them in a multiplex result dialog. The run first reads the main sequence's analysis type;
 * types 2 to 6 go on, and any other type ends with a message. For each usable aligned sequence it
 * collects a probe and that probe's first linked primer pair into three index-aligned lists, then
 * builds name, probe, probe-type and primer arrays from them. One dimer calculator, set to the
 * application's reaction conditions, scores every probe pair and every probe–primer pair, and each
 * negative deltaG becomes a result row. The progress source is polled after each step so the run
 * can be cancelled.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Multiplex TaqMan Worker Thread
 * 
 */

class MultiplexTaqManThread extends Thread {

    /**
     * Progress source for the run: setDone ends its progress, and isIntrupted is polled to stop
     * the loops early.
     */
    private final com.braderen.common.general.data.DataSource progress;
    /**
     * 0 for a plain TaqMan probe (type 0), 1 for any other type. Each probe read overwrites it, so
     * it holds the type of the last probe read.
     */
    int mgbType = 0;
    /**
     * Controller whose frame supplies the selection, tables, cursor and status bar, and which also
     * provides the aligned sequences and the probe sequences.
     */
    final TaqManResultController owner;

    MultiplexTaqManThread(TaqManResultController controller,
	    com.braderen.common.general.data.DataSource progress) {
	this.owner = controller;
	this.progress = progress;
    }

    @Override
    public void run() {

	owner.frame.getSearchStatusTable();
	com.braderen.oligoproject.taqman.db.TaqManDb taqManDb = com.braderen.oligoproject.general.db.DbFactory
		.getTaqManDb();

	String helpFile = ALFileBundle.getValue("TAQMAN_MULTIPLEX_HELP_INDEX")
		+ ".htm";

	// Collects the dimer rows; it is shown only when both comparison loops run to the end without
	// interruption.
	MultiplexResultDlg resDlg = new MultiplexResultDlg(
	        owner.frame,
		4, helpFile, MenuBundle
			.getValue("MULTIPLEX_TAQMAN_TITLE"));

	// All selected sequences
	List seqInfo = owner.frame.getSelectedSeqInfo();

	// the main sequence
	int mainSeqNo = ((com.braderen.common.general.data.SeqInfo) seqInfo
		.get(0)).getSeqNo();

	// All the aligned sequences
	List alignedSeqs = owner.getAlignedSeqs(mainSeqNo);

	ReactionConditions reaction = owner.frame.getApp()
		.getReactionConditions();

	List alignedSeqinfo = new ArrayList();
	List probeSets = new ArrayList();
	List primerPairs = new ArrayList();

	// The main sequence's analysis type selects the branch: 2 and 6 read every probe filtered by
	// the stored result type, while 3, 4 and 5 read the single stored probe of each sequence.
	int analyseType = com.braderen.msa.manager.MsaManager.getStatusDb()
		.getAnalysisType(mainSeqNo, 1);
	String taqManSeq;

	switch (analyseType) {
	    default:
	        progress.setDone();
	        JOptionPane.showMessageDialog(owner.frame,
			ALMSGBundle
				.getValue("NO_PATHOGEN_ANA"),
		        AppContext.APP_TITLE,
			JOptionPane.INFORMATION_MESSAGE);
	        return;
	    case 2:
	    case 3:
	    case 4:
	    case 5:
	    case 6: {
	        int taqManAnaType = 0;

		// Types 2 and 6 need the stored MSA result, because its result type is what getTaqMans
		// filters probes by.
		if (analyseType == 2
		        || analyseType == 6) {

		    com.braderen.msa.data.MsaResultInfo msaResInfo = com.braderen.msa.manager.MsaManager
		            .getResultDb().getResultInfo(mainSeqNo, 1);

		    // if result does not exist
		    if (msaResInfo == null) {
		        progress.setDone();
		        MessageDialog.showDlg(ALMSGBundle
		                        .getValue("RESULT_NOT_EXISTS"));
		        return;
		    }
		    taqManAnaType = msaResInfo.getResultType();

		}
		// Set to false as soon as any aligned sequence has search status entry 0 or 3; after the
		// loop this stops the whole run, even when other sequences were usable.
		boolean taqmanSeqAvailable = true;
		com.braderen.common.taqman.data.TaqMan taqMan = null;
		int noOfSeqs = 0;
		TableModel model;

		// Column 1 of this table holds each aligned sequence's search status, looked up by that
		// sequence's row index.
		model = owner.frame.getAlignedSeqPanel().getTable()
			.getModel();

		alignedSeqs.iterator();
		com.braderen.common.general.data.SeqInfo seq;

		StringBuffer skippedSeqStr = new StringBuffer();
		for (Iterator j = alignedSeqs.iterator(); j.hasNext(); noOfSeqs++) {
		    seq = (com.braderen.common.general.data.SeqInfo) j
			    .next();

		    try {
			String status = (String) model.getValueAt(
				seq.getRowIndex(), 1);

			if (status
				.equals(com.braderen.common.general.data.GeneralConstants.SEARCH_STATUS[0])
				|| status
				.equals(com.braderen.common.general.data.GeneralConstants.SEARCH_STATUS[3])) {
		            taqmanSeqAvailable = false;
			    skippedSeqStr.append(seq.getSeqName() + ", ");
		            continue;
		        } else if (analyseType == 2
				|| analyseType == 6) {

			    // returns all the TaqMan Info for the specified
			    // seq_no
			    Vector seqTaqManProbes = taqManDb
				    .getTaqMans(seq.getSeqNo(), taqManAnaType);

		            // loop for the number of TaqMan probes
			    for (int k = 0; k < seqTaqManProbes.size(); k++) {
				taqMan = (com.braderen.common.taqman.data.TaqMan) seqTaqManProbes
					.get(k);

		            if (taqMan.getTaqManType() == 0) {
			        mgbType = 0;
			    } else {
			        mgbType = 1;
			    }

				// Get the corresponding primer pairs

				// only get the first primerIndex because
				// there
				// can be more than one, one of them will be
				// chosen
				Integer probeIndex = (Integer) taqMan
					.getPrimerIndexSet().first();
				// getPrimerPairs takes a vector of indexes; only the first pair it returns is
				// used.
				Vector indexes = new Vector();
				indexes.add(probeIndex);

				Vector primers = com.braderen.oligoproject.general.db.DbFactory
					.getPrimerDb().getPrimerPairs(seq.getSeqNo(), mainSeqNo,
						indexes);

				PrimerPair primerPair = (PrimerPair) primers.get(0);
				probeSets.add(taqMan);
				primerPairs.add(primerPair);

		            alignedSeqinfo.add(seq);
		        }
		    }

		    else {
			// For types 3 to 5, a sequence with no probe, or with a probe that has no primer
			// index, is skipped without changing taqmanSeqAvailable.
			taqMan = taqManDb.getTaqMan(seq.getSeqNo());

			if (taqMan == null) {
			    // no TaqMan for this sequence
			    continue;
			}
			if (taqMan.getTaqManType() == 0) {
			    mgbType = 0;
			} else {
			    mgbType = 1;
			}
			// only get the first primerIndex because there can
			// be more than one, one of them will be chosen
			if (taqMan.getPrimerIndexSet().size() > 0) {
			    Integer probeIndex = (Integer) taqMan
				    .getPrimerIndexSet().first();
			    Vector indexes = new Vector();
			    indexes.add(probeIndex);

			    Vector primers = com.braderen.oligoproject.general.db.DbFactory
				    .getPrimerDb().getPrimerPairs(seq.getSeqNo(), mainSeqNo,
					    indexes);
			    PrimerPair primerPair = (PrimerPair) primers.get(0);
			    probeSets.add(taqMan);
			    primerPairs.add(primerPair);

			    alignedSeqinfo.add(seq);
			}
		    }

		    } catch (Exception e) {
		        progress.setDone();
		        e.printStackTrace();
		    }
	        }
	        // for
	        if (!taqmanSeqAvailable) {
	            progress.setDone();
	            JOptionPane.showMessageDialog(owner.frame, ALMSGBundle
	                    .getValue("NO_TAQMAN_RESULTS"),
			    AppContext.APP_TITLE,
			    JOptionPane.INFORMATION_MESSAGE);
		    return;
		}

		owner.frame.getStatusBar().setStatusBarLbl(
			com.braderen.oligoproject.MSGBundle
				.getValue("MULTIPLEX_TITLE"));
		owner.frame.setCursor(Cursor
			.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// add the rows in the Result
		Iterator iter1 = alignedSeqinfo.iterator();
		com.braderen.common.general.data.SeqInfo seqInfo1;

		String[] seqNameArray = new String[alignedSeqinfo.size()];

		String[] primerArray = new String[2 * alignedSeqinfo.size()];

		String[] probeSeqArray = new String[alignedSeqinfo.size()];

		boolean[] probeTypeArray = new boolean[alignedSeqinfo.size()];

		// primer index
		int pIndex = 0;
		// seq index
		int sIndex = 0;

		while (iter1.hasNext()) {
		    seqInfo1 = (com.braderen.common.general.data.SeqInfo) iter1.next();

		    try {

			seqNameArray[sIndex] = seqInfo1.getSeqName();

			com.braderen.common.taqman.data.TaqMan taqman = (com.braderen.common.taqman.data.TaqMan) probeSets
				.get(sIndex);

			taqManSeq = owner.getTaqManSeq(taqman, seqInfo1.getSeqNo());

			probeSeqArray[sIndex] = taqManSeq;

		        // getType values 0, 2 and 3 mark the probe true, and 1, 4 and 5 mark it false; any
		        // other value keeps the array default of false.
		        switch (taqman.getType()) {
			    case 0:
			    case 2:
			    case 3:
		                probeTypeArray[sIndex] = true;
		                break;
		            case 1:
		            case 4:
		            case 5:
			        probeTypeArray[sIndex] = false;
		                break;

			}

			// Add primer details

		        com.braderen.common.primer.data.PrimerPair primerPair = (com.braderen.common.primer.data.PrimerPair) primerPairs
				.get(sIndex);

			// primer sequence
		        primerArray[pIndex] = primerPair.getSensePrimer()
				.getBases();

			pIndex++;

			primerArray[pIndex] = primerPair.getAntiSensePrimer()
				.getBases();

			sIndex++;
			pIndex++;

		    } catch (Exception e) {
		        progress.setDone();
		        e.printStackTrace();
		        // On failure the entry's slots stay null and both indexes move past it, so pIndex
		        // is again 2 * sIndex for the next entry.
		        sIndex++;
		        pIndex = 2 * sIndex;
		    }

		    // Cancelling restores the default cursor and the ready status without showing any
		    // results.
		    if (progress.isIntrupted()) {
		        progress.setDone();
		        owner.frame.setCursor(Cursor
				.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			owner.frame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("READY"));

		        return;

		    }
		}
		// while

		com.braderen.common.oligo.calc.DimerCalculator comparer = new com.braderen.common.oligo.calc.DimerCalculator(
			reaction);
		// The same calculator is reused for every comparison, and each row takes getDimerStructure
		// straight after that pair's calcDeltaG.
		comparer.setTemperature(reaction.getTemperature());

		float deltaG;

		// Every pair of probes is compared: with 4 probes the pairs are (0,1), (0,2), (0,3), (1,2),
		// (1,3) and (2,3). With 0 or 1 probe the loop does not run.
		for (int l = 0; l < probeSeqArray.length - 1; l++) {
		    for (int m = l + 1; m < probeSeqArray.length; m++) {

		    // Starts at 0 so that a failed calculation adds no row, since only negative values are
		    // reported.
		    deltaG = 0;

		    try {
		        deltaG = comparer.calcDeltaG(probeSeqArray[l],
				probeSeqArray[m]);

		    } catch (Exception e) {
		        progress.setDone();
		        e.printStackTrace();
		    }

		    String oligo = "";
		    // A probe whose TaqMan type is not 0 gets the MGB suffix on its label; the second
		    // probe's label uses the same test written as a conditional.
		    if (((com.braderen.common.taqman.data.TaqMan) probeSets.get(l)).getTaqManType() == 0) {
		        oligo = ALMenuBundle
				.getValue("MUX_TAQMAN");
		    } else {
		        oligo = ALMenuBundle
				.getValue("MUX_TAQMAN")
			        + " MGB";
		    }
		    String oligo2 = ((com.braderen.common.taqman.data.TaqMan) probeSets.get(m)).getTaqManType() == 0
			    ? ALMenuBundle.getValue("MUX_TAQMAN")
			    : ALMenuBundle.getValue("MUX_TAQMAN") + " MGB";
		    // Only a negative deltaG, meaning the two oligos can form a dimer, is added to the
		    // dialog.
		    if (deltaG < 0) {
		        resDlg
		                .addRow(seqNameArray[l], seqNameArray[m],
				        oligo, oligo2,
			                probeSeqArray[l],
			                probeSeqArray[m],
			                probeTypeArray[l],
			                probeTypeArray[m], deltaG, comparer.getDimerStructure());

		    }

		    if (progress.isIntrupted()) {
		        progress.setDone();
		        owner.frame.setCursor(Cursor
				.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			owner.frame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("READY"));

		        return;

		    }

		    }
		}
		// for

		for (int l = 0; l < probeSeqArray.length; l++) {
		    for (int j = 0; j < primerArray.length; j++) {
		        deltaG = 0;
		        try {
			    deltaG = comparer.calcDeltaG(probeSeqArray[l],
				    primerArray[j]);
		        } catch (Exception e) {
		            progress.setDone();
			    e.printStackTrace();
			}
		        // even indexes hold sense primers
		        boolean primerType = false;
		        if (j % 2 == 0) {
		            primerType = true;
		        }
		        String oligo = "";
			if (((com.braderen.common.taqman.data.TaqMan) probeSets.get(l)).getTaqManType() == 0) {
			    oligo = ALMenuBundle.getValue("MUX_TAQMAN");
			} else {
			    oligo = ALMenuBundle.getValue("MUX_TAQMAN")
					    + " MGB";
		        }
		        String primerStr = MenuBundle.getValue("MUX_PRIMER");

			if (deltaG < 0) {
			    // j / 2 maps a primer slot back to its entry; for example, slot 5 is the antisense
			    // primer of entry 2.
			    resDlg.addRow(seqNameArray[l], seqNameArray[j / 2],
				    oligo, primerStr, probeSeqArray[l],
				    primerArray[j], probeTypeArray[l],
				    primerType, deltaG, comparer.getDimerStructure());
		        }

		        if (progress.isIntrupted()) {
		            progress.setDone();
			    owner.frame.setCursor(Cursor
					    .getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			    owner.frame.getStatusBar().setStatusBarLbl(
				    MSGBundle.getValue("READY"));

		            return;

		        }

		    }// second for
		}
		// first for
	        progress.setDone();
	        owner.frame.setCursor(Cursor
				.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		resDlg.showDlg();

		owner.frame.getStatusBar().setStatusBarLbl(
			MSGBundle.getValue("READY"));
	    }
	}
    }
}
