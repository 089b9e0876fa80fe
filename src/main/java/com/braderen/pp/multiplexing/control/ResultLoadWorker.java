/*
 * Runs on its own thread to fill a multiplex result dialog with primer pairs that may form dimers.
 * It reads the set's sequences from the top frame and picks one primer pair for each sequence.
 * Depending on the type code, that pair comes from a capture probe's selected primer or is the
 * first stored pair. The sense and antisense bases go into a flat array. Pairs of entries in that
 * array are then scored with the melting calculator, and each pair with a negative delta G becomes
 * a row in the dialog. The data source is marked done at the end, on both the normal and the
 * failure path.
 */
package com.braderen.pp.multiplexing.control;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ResultLoadWorker extends Thread 
{
	final MultiplexSetController controller;
	private final int type;
	private final int setNo;
	/**
	 * Used together with setNo as a key in the capture probe and primer pair lookups.
	 */
	private final int colSeqNo;
	private final MultiplexResultDlg resultDlg;
	private final DataSource dataSource;

	ResultLoadWorker(final MultiplexSetController controller, final int type, final int setNo, final int colSeqNo, final MultiplexResultDlg resultDlg, final DataSource dataSource) {
		super();
		this.controller = controller;
		this.type = type;
		this.setNo = setNo;
		this.colSeqNo = colSeqNo;
		this.resultDlg = resultDlg;
		this.dataSource = dataSource;
	}
	
	public void run() {
		try {
			final List<SeqInfo> itsSeqInfos = new ArrayList<SeqInfo>();
			List<SeqInfo> setSeqInfo_WithoutMutantionInfo;
			
			final int multiplexSnaMethod_SNA = 3;
			final int multiplexSnaMethod_Tiling = 4;
			final int multiplexSnaMethod_Mutagenesis = 7;
			final int snpAnalMulplexAl_Multiplex = 1;
			final int snpAnalMulplexAl_SnpDetection = 2;
			// Type codes outside the five named ones read the set's sequences without mutation
			// info; the named ones read the mutation-aware list for setNo.
			if (type != multiplexSnaMethod_SNA && type != multiplexSnaMethod_Tiling && type != multiplexSnaMethod_Mutagenesis 
					&& type != snpAnalMulplexAl_Multiplex && type != snpAnalMulplexAl_SnpDetection) {
				setSeqInfo_WithoutMutantionInfo = ((ALTopFrame)controller.topFrame).getSetSeqInfo_WithoutMutantionInfo();
			}
			else {
				setSeqInfo_WithoutMutantionInfo = ((ALTopFrame)controller.topFrame).getSetSeqInfo_WithMutationInfo_Used(this.setNo);
			}
			
			final Iterator<SeqInfo> iterator2 = setSeqInfo_WithoutMutantionInfo.iterator();
			
			// accessions and primerPairs have one slot per sequence in iterator order, so index i
			// in them matches the sequence the loop is on.
			String accessions[] = new String[setSeqInfo_WithoutMutantionInfo.size()];
			// two entries per sequence: sense primer, then antisense primer
			String primers[] = new String[2 * setSeqInfo_WithoutMutantionInfo.size()];
			PrimerPair[] primerPairs = new PrimerPair[setSeqInfo_WithoutMutantionInfo.size()];
			int[] idx = new int[primerPairs.length];

			// i counts sequences and j counts primer slots. Each branch advances j once, and the
			// end of the loop advances it again, so sequence i fills slots 2i and 2i+1; for
			// example the third sequence (i = 2) writes slots 4 and 5.
			int i = 0;
			int j = 0;
			while (iterator2.hasNext()) {
				
				final SeqInfo seqInfo = iterator2.next();
				
				accessions[i] = seqInfo.getAccession();
				
				// Types 3, 4, 5 and 6 take the primer pair named by a capture probe; all other
				// types take the first stored primer pair.
				if (type == multiplexSnaMethod_SNA || type == multiplexSnaMethod_Tiling 
						|| type == 5 || type == 6) {
					
					int selectedPrimer = -1;
					List<CaptureProbe> aProbeInfos = 
							AppData.getCaptureProbeManager().getCaptureProbes(setNo, colSeqNo, seqInfo.getSeqId(), seqInfo.getMutationId());
					// Walks the probes in order and stops at the first one whose selected primer
					// is not -1; probes with -1 are skipped.
					for (int k = 0; k < aProbeInfos.size(); k++) {
						final CaptureProbe aProbeInfo = aProbeInfos.get(k);
						selectedPrimer = aProbeInfo.getSelectedPrimer();
						if (selectedPrimer == -1) {
							continue;
						}
						else {
							primerPairs[i] = AppData.getPrimerPairManager().getPrimerPair(setNo, seqInfo.getSeqId(), selectedPrimer, 
									seqInfo.getMutationId());
							
							primers[j] = primerPairs[i].getSensePrimer().getBases();
							j = j + 1;
							primers[j] = primerPairs[i].getAntiSensePrimer().getBases();
							break;
						}
					}
					// Still -1 when the probe list is empty or no probe had a selection, so both
					// slots get empty strings and i and j stay in step.
					if (selectedPrimer == -1) {
						primers[j] = "";
						j = j + 1;
						primers[j] = "";
					}
				}
				else {
					final List<PrimerPair> aPrimerPairInfos = 
							AppData.getPrimerPairManager().getPrimerPairs(this.setNo, this.colSeqNo, 
									seqInfo.getSeqId(), seqInfo.getMutationId());
					// An empty list leaves primerPairs[i] null and writes empty strings into both
					// slots, which keeps the slot pairing intact.
					if (aPrimerPairInfos.size() != 0) {
						final PrimerPair aPrimerPairInfo = aPrimerPairInfos.get(0);
						primerPairs[i] = aPrimerPairInfo;
						primers[j] = primerPairs[i].getSensePrimer().getBases();
						j = j + 1;
						primers[j] = primerPairs[i].getAntiSensePrimer().getBases();
					}
					else {
						primers[j] = "";
						j = j + 1;
						primers[j] = "";
					}
				}
				++i;
				++j;
			}
			
			final ReactionConditions reactionConditions = this.controller.topFrame.getApp().getReactionConditions();
			final MeltingCalculator meltingCalc = new MeltingCalculator(reactionConditions);

			// Compares each slot with every later slot, so each unordered pair is scored once; two
			// sequences give four slots and six pairs.
			for (int i2 = 0; i2 <= primers.length; ++i2) {
				for (int i3 = i2 + 1; i3 < primers.length; ++i3) {

					final String[] primerSequence = new String[] {  primers[i2], primers[i3] };
					// If the calculation throws, maxDG stays 0 and the pair adds no row, since
					// only negative values are shown.
					float maxDG = 0;
					try {
						maxDG = meltingCalc.calcDimerDeltaG(0, 1, primerSequence, 0, primerSequence[0].length(), 0, primerSequence[1].length(), true);
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}

					boolean itsSense1IsSelected = false;
					boolean itsSense2IsSelected = false;

					// Even slots hold sense primers and odd slots antisense ones; the dialog uses
					// these flags to colour the two lines.
					if (i2 % 2 == 0) {
						itsSense1IsSelected = true;
					}
					if (i3 % 2 == 0) {
						itsSense2IsSelected = true;
					}
					if (maxDG < 0.0) {
						
						// i2 / 2 maps a slot back to its sequence, so slot 5 belongs to
						// accessions[2]. The dimer sequence is read from the calculator right
						// after this pair's calculation.
						this.resultDlg.addRow(accessions[i2 / 2], accessions[i3 / 2], MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), 
								primers[i2], primers[i3], itsSense1IsSelected, itsSense2IsSelected, maxDG, 
								meltingCalc.getDimerSequence());
					}
				}
			}

		}
		catch (Exception ex) {
			// The data source is marked done here too, so failing runs end in the same state as
			// finished ones.
			ex.getLocalizedMessage();
			this.dataSource.setDone();
			ex.printStackTrace();
			return;
		}
		this.dataSource.setDone();
	}
}
