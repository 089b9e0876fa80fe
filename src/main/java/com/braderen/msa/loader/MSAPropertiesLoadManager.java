package com.braderen.msa.loader;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.msa.manager.MSADataManager;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Keeps the oligos of the selected alignment (in MSADataManager, under the selected aligned sequence and
 * the analysis mode of the application mode): evaluated oligos are saved there and oligo lists can be
 * loaded from a file (FASTA, or "name sequence" lines) to be evaluated.
 */
public class MSAPropertiesLoadManager {
	private final ALTopFrame itsFrame;

	public MSAPropertiesLoadManager(ALTopFrame frame) { itsFrame = frame; }

	/** Analysis mode of the application mode: 0 beacon, 1 TaqMan, 2 probe, 3 SYBR Green, 4 capture probe. */
	private int mode() {
		switch (itsFrame.getApp().getAppMode()) {
		case 0: return 0;
		case 1: return 1;
		case 5: return 3;
		case 108: return 4;
		default: return 2;
		}
	}

	private int seqNo() {
		List sel = itsFrame.getSelectedSeqInfo();
		return sel == null || sel.isEmpty() ? -1 : ((SeqInfo) sel.get(0)).getSeqNo();
	}

	private int store(List... lists) {
		int skipped = 0;
		for (List l : lists) if (l != null) skipped += MSADataManager.getInstance().addOligos(seqNo(), mode(), l);
		return skipped;
	}

	/** Saves evaluated primer pairs and probes (the unmatched oligos are left out); returns the number of them not stored. */
	public int saveProperties(List primerPairs, List probes, List unmatched) { return saveOligoProperties(primerPairs, probes); }

	/** Saves evaluated primer pairs and probes; returns the number of them not stored, 0 once all are in the set. */
	public int saveOligoProperties(List primerPairs, List probes) {
		store(primerPairs, probes);
		java.util.Set<String> have = new java.util.HashSet<String>();
		if (MSADataManager.getInstance().getResult(seqNo(), mode()) != null)
			for (Object o : MSADataManager.getInstance().getResult(seqNo(), mode()).getOligos()) have.add(((Oligo) o).getSequence());
		int missing = 0;
		for (List l : new List[] { primerPairs, probes }) for (Object o : l == null ? new ArrayList() : l) if (!(o instanceof Oligo) || !have.contains(((Oligo) o).getSequence())) missing++;
		return missing;
	}

	/** Adds newly evaluated oligos; returns the number already stored. */
	public int addEvaluatedOligos(List newOligos, ArrayList existing) { return store(newOligos, existing); }

	/** Saves evaluated primers; true when something was saved. */
	public boolean saveProperties(List primers, ArrayList others) {
		int before = (primers == null ? 0 : primers.size()) + (others == null ? 0 : others.size());
		return before > store(primers, others);
	}

	/** Loads oligos from a file for the evaluations of the selected alignment, in place of those loaded before. */
	public void loadProperties() {
		if (seqNo() < 0) {
			JOptionPane.showMessageDialog(itsFrame, "Select an aligned sequence first.", "Load Oligos", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));
		if (fc.showOpenDialog(itsFrame) != JFileChooser.APPROVE_OPTION) return;
		try {
			List oligos = readOligos(fc.getSelectedFile());
			MSADataManager.getInstance().setLoadedOligos(seqNo(), mode(), oligos); // the oligos the evaluations evaluate
			JOptionPane.showMessageDialog(itsFrame, oligos.size() + " oligos loaded.", "Load Oligos", JOptionPane.INFORMATION_MESSAGE);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(itsFrame, e.getLocalizedMessage(), "Load Oligos", JOptionPane.ERROR_MESSAGE);
		}
	}

	static List readOligos(File f) throws IOException {
		List oligos = new ArrayList();
		String name = null;
		Oligo rec = null;
		try (BufferedReader r = new BufferedReader(new FileReader(f))) {
			for (String l; (l = r.readLine()) != null;) {
				l = l.trim();
				if (l.isEmpty()) continue;
				if (l.startsWith(">")) {
					name = l.substring(1).trim();
					rec = null;
					continue;
				}
				String[] p = l.split("\\s+");
				String bases = (name != null ? l : p[p.length - 1]).replaceAll("\\s", "").toUpperCase();
				if (!bases.matches("[ACGTUN]+")) continue;
				if (rec != null && p.length == 1) {
					rec.setSequence(rec.getSequence() + bases);
					continue;
				}
				Oligo o = new Oligo();
				o.setName(name != null ? name : p.length > 1 ? p[0] : "Oligo " + (oligos.size() + 1));
				o.setSequence(bases);
				oligos.add(o);
				rec = name != null ? o : null;
				name = null;
			}
		}
		return oligos;
	}
}
