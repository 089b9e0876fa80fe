/*
 * Checks the probes chosen for the aligned sequences for cross-hybridization with one another and
 * with their primer pairs. run then lists each pairing with negative free energy in a result
 * dialog. It first collects a probe and its primer pair per sequence into parallel lists and
 * aborts if any sequence has no alignment. It then fills parallel arrays of names, probe bases,
 * probe types and primer bases. Last, it scores probe against probe and probe against primer with
 * MeltingCalculator, checking for interruption after each comparison. Each return path marks the
 * progress source done.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.msa.data.AnalysisResult;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.probe.db.ProbeStore;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

class MultiplexResultTask extends Thread {
	private final DataSource progress;
	final ProbeManager parent;

	MultiplexResultTask(ProbeManager parent, DataSource progress) {
		this.parent = parent;
		this.progress = progress;
	}

	@Override
	public void run() {
		parent.topFrame.getSearchStatusTable();
		ProbeStore manager = AppData.getProbeStore();
		// The help topic name comes from the file bundle, with ".htm" appended.
		String helpFile = String.valueOf(ALFileBundle
   				.getValue("TAQMAN_MULTIPLEX_HELP_INDEX"))
				+ ".htm";
		MultiplexResultDlg dlg = new MultiplexResultDlg(parent.topFrame,
				4, helpFile, MenuBundle
						.getValue("MULTIPLEX_PROBE_TITLE"));

		// The first selected sequence's id is the alignment id used for the aligned sequences, the
		// analysis type and primer lookups. At least one sequence must be selected, or get(0)
		// throws.
		int seqId = ((com.braderen.common.general.data.SeqInfo) parent.topFrame
				.getSelectedSeqInfo().get(0)).getId();
		List seqList = parent.getAlignedSeqs(seqId);
		ReactionConditions reactionConditions = parent.topFrame.getApp()
				.getReactionConditions();
		// selectedProbeSet, pairsSet and selectedSeqs below grow together, so index i in each
		// refers to the same sequence.
		List selectedProbeSet = new ArrayList();
		List pairsSet = new ArrayList();

		// Analysis types 2 to 6 proceed; any other type shows the NO_PATHOGEN_ANA message and
		// stops.
		int type = MSADataManager.getInstance().getAnalysisType(seqId, 2);
		switch (type) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6: {
			int resultId = 0;
			// Only types 2 and 6 need the stored analysis result. Its set number, under which the
			// analysis stored the set's probes, selects which probes the ProbeStore returns for each
			// sequence.
			if (type == 2 || type == 6) {
				AnalysisResult result = MSADataManager.getAnalysisResults().getResult(
						seqId, 2);
				if (result == null) {
					progress.setDone();
					MessageDialog.showDlg("Results not exists. Please perform ananlysis.");
					return;
				}
				resultId = result.getSetNo();
			}

			boolean alignPresent = true;
			int primerCount = 0;
			int rowCount = 0;
			TableModel model = parent.topFrame.getAlignedSeqPanel().getTable()
					.getModel();
			Iterator seqIte = seqList.iterator();
			StringBuffer errorBF = new StringBuffer();

			rowCount = 0;
			// sequences that received a probe, kept in step with selectedProbeSet
			List selectedSeqs = new ArrayList();
			for (Iterator ite = seqList.iterator(); ite.hasNext();) {
				com.braderen.common.general.data.SeqInfo info = (com.braderen.common.general.data.SeqInfo) ite.next();
				try {
					// Column 1 of a sequence's row holds its aligned bases. GAP_VALUES[0] or [3]
					// there means the sequence is not aligned, which later stops the whole task.
					String aliseq = (String) model.getValueAt(info.getRow(), 1);
					if (aliseq.equals(com.braderen.common.general.data.GeneralConstants.GAP_VALUES[0])
							|| aliseq.equals(com.braderen.common.general.data.GeneralConstants.GAP_VALUES[3])) {
						alignPresent = false;
						errorBF.append(info.getName() + ", ");
					} else if (type == 2 || type == 6) {
						// Each probe of the analysis set is kept. Its lowest primer index, from
						// the TreeSet, fetches the primer pairs, and the first pair is used. All
						// three lists are appended only after that lookup succeeds, so a failure
						// leaves them in step.
						Vector rtprobes = manager.getProbes(info.getId(),
								resultId);

						for (int i = 0; i < rtprobes.size(); i++) {
							Probe element = (com.braderen.common.probe.data.Probe) rtprobes.get(i);
							TreeSet set = element.getPrimerIndexSet();
							Integer index = (Integer) set.first();
							Vector indexSet = new Vector();
							indexSet.add(index);

							Vector primers = AppData
									.getPrimerManager().getPrimerPairs(
											info.getId(), seqId, indexSet);

							PrimerPair pair = (PrimerPair) primers.get(0);
							selectedProbeSet.add(element);
							pairsSet.add(pair);
							selectedSeqs.add(info);
						}
					} else {
						// Outside types 2 and 6 only the sequence's first stored probe is used,
						// and sequences without one are skipped.
						Vector probes = manager.getProbesBySeq(info.getId());

						if (probes.isEmpty()) {
							continue;
						}

						Probe element = (Probe) probes.get(0);
						if (element == null) {
							continue;
						}

						// A primer pair is added when the probe has primer indexes, otherwise an empty
						// slot keeps pairsSet in step. The probe itself is kept either way.
						if (element.getPrimerIndexSet().size() > 0) {
							TreeSet set = element.getPrimerIndexSet();
							Integer index = (Integer) set.first();
							Vector vecSet = new Vector();
							vecSet.add(index);
							Vector primers = AppData
									.getPrimerManager().getPrimerPairs(
											info.getId(), seqId, vecSet);

							pairsSet.add((PrimerPair) primers.get(0));

						} else {
							pairsSet.add(null);
						}
						selectedProbeSet.add(element);
						selectedSeqs.add(info);

					}

					rowCount++;
				} catch (Exception ee) {
					progress.setDone();
					ee.printStackTrace();
				}
			}

			if (!alignPresent) {
				progress.setDone();
				JOptionPane.showMessageDialog(parent.topFrame, ALMSGBundle
						.getValue("NO_TAQMAN_RESULTS"),
						AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			primerCount = 0;
			int probeCount = 0;
			parent.topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
			parent.topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Walking selectedSeqs keeps rowCount a shared index into the probe and pair lists.
			seqIte = selectedSeqs.iterator();
			String[] seqNames = new String[selectedSeqs.size()];
			// Two primer slots per sequence: 2*row holds the sense primer and 2*row+1 the
			// antisense. For example, row 1 uses slots 2 and 3.
			String[] primerBasesSet = new String[2 * selectedSeqs.size()];
			String[] probeBasesSet = new String[selectedSeqs.size()];
			boolean[] probeTypes = new boolean[selectedSeqs.size()];

			rowCount = 0;
			int probeTypeCount = 0;
			int primerFlag = 0;
			while (seqIte.hasNext()) {
				com.braderen.common.general.data.SeqInfo info = (SeqInfo) seqIte.next();
				try {
					seqNames[rowCount] = info.getName();
					Probe probe = (Probe) selectedProbeSet.get(rowCount);
					String bases = parent.probeSequenceOf(probe, info.getId());
					probeBasesSet[rowCount] = bases;
					// Probe types 0, 2 and 3 are flagged true, and 1, 4 and 5 false. Any other
					// type keeps the array default of false.
					switch (probe.getType()) {
					case 0:
					case 2:
					case 3: {
						probeTypes[probeTypeCount] = true;
						break;
					}

					case 1:
					case 4:
					case 5: {
						probeTypes[probeTypeCount] = false;
						break;
					}
					}

					// Rows without a pair leave their two primer slots null. primerFlag records
					// that at least one row had primers, which enables the probe-versus-primer
					// pass.
					if (pairsSet.size() > 0 && pairsSet.get(rowCount) != null) {
						primerFlag = 1;
						primerCount = 2 * rowCount;
						com.braderen.common.primer.data.PrimerPair pair = (com.braderen.common.primer.data.PrimerPair) pairsSet
								.get(rowCount);
						primerBasesSet[primerCount++] = (pair.getSensePrimer())
								.getBases();
						primerBasesSet[primerCount++] = pair.getAntiSensePrimer()
								.getBases();
					}

					probeTypeCount++;
					rowCount++;

				} catch (Exception ee) {
					progress.setDone();
					ee.printStackTrace();
					// The counters still advance after an error, so the next row reads its own
					// entries from the parallel lists.
					probeTypeCount++;
					rowCount++;
				}

				if (progress.isIntrupted()) {
					progress.setDone();
					parent.topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					parent.topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
					return;
				}
			}

			// Energies and melting temperatures are computed under the application's reaction
			// conditions at their temperature.
			MeltingCalculator calc = new MeltingCalculator(
					(com.braderen.common.oligo.data.ReactionConditions) reactionConditions);
			calc.setTemperature(reactionConditions.getTemperature());

			// Every pair of probes is compared once, so n probes give n(n-1)/2 checks. For
			// example, 3 probes give (0,1), (0,2) and (1,2).
			for (int i = 0; i < probeBasesSet.length - 1; i++) {
				for (int k = i + 1; k < probeBasesSet.length; k++) {
				float thDG = 0;

				try {
					thDG = calc.calculateEnergy(((String) probeBasesSet[i]),
							((String) probeBasesSet[k]));
				} catch (Exception e) {
					progress.setDone();
					e.printStackTrace();
				}

				// Only a negative energy is reported. A failed calculation leaves thDG at 0, so it
				// adds no row. The melting temperature shown is the one from the latest
				// calculation.
				if (thDG < 0) {
					String probePair1 = seqNames[i];
					String probePair2 = seqNames[k];
					dlg
							.addRow(
									probePair1,
									probePair2,
									ALMenuBundle.getValue("MUX_PROBE"),
									ALMenuBundle.getValue("MUX_PROBE"),
									(String) probeBasesSet[i],
									(String) probeBasesSet[k],
									probeTypes[i], probeTypes[k], thDG, calc
											.getMeltingTemp());
				}

				if (progress.isIntrupted()) {
					progress.setDone();
					parent.topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					parent.topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
					return;
				}
				}
			}

			// Each probe is checked against every filled primer slot, its own sequence's primers
			// included. Null slots keep thDG at 0 and add no row, and the whole pass is skipped
			// when no sequence had primers.
			for (int i = 0; i < probeBasesSet.length; i++) {

				for (int j = 0; j < primerBasesSet.length && primerFlag != 0; j++) {
					float thDG = 0;

					try {
						if (primerBasesSet[j] != null)
							thDG = calc.calculateEnergy((String) probeBasesSet[i],
									(String) primerBasesSet[j]);
					} catch (Exception e) {
						progress.setDone();
						e.printStackTrace();
					}

					boolean isSense = false;
					// Even slots are sense primers and odd slots antisense, matching how they were
					// filled above.
					if (j % 2 == 0)
						isSense = true;

					if (thDG < 0) {
						String probe = seqNames[i];
						// j / 2 maps a primer slot back to its sequence. For example, slot 5 is
						// the antisense primer of seqNames[2].
						String primer = seqNames[j / 2];
						dlg.addRow(probe, primer,
								ALMenuBundle.getValue("MUX_PROBE"),
								MenuBundle.getValue("MUX_PRIMER"),
								(String) probeBasesSet[i],
								(String) primerBasesSet[j], probeTypes[i],
								isSense, thDG, calc.getMeltingTemp());
					}

					if (progress.isIntrupted()) {
						progress.setDone();
						parent.topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						parent.topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
						return;
					}
				}
			}

			// Progress ends and the cursor is restored before the dialog is shown; the status bar
			// is reset after it returns.
			progress.setDone();
			parent.topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			dlg.showDlg();
			parent.topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
			break;
		}

		default:
			progress.setDone();
			JOptionPane.showMessageDialog(parent.topFrame, ALMSGBundle
					.getValue("NO_PATHOGEN_ANA"),
					AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;

		}
	}
}
