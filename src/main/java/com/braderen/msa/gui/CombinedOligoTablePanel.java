package com.braderen.msa.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.oligoproject.msa.data.SequenceDocument;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The oligos designed on an alignment, one row per oligo with its primer pair: the table of the results tab
 * in the alignment modes (0 beacon, 1 TaqMan, 2 probe, 5 SYBR Green, 108 multiplex), with the accession, the
 * oligo status and the buttons for alternates and error sets.
 */
public class CombinedOligoTablePanel extends JPanel {
	private final int itsMode;
	private final SequenceDocument itsDocument;
	private final ADefaultTableModel itsModel;
	private final JTable itsTable;
	private final JLabel itsAccessionLbl = new JLabel(), itsStatusLbl = new JLabel(), itsHomologyLbl = new JLabel();
	private final JButton itsAltPrimerBtn = new JButton(), itsAltProbeBtn = new JButton(), itsErrorSetBtn = new JButton();
	private List itsOligoObjList;
	private ALTopFrame itsTopFrame;

	public CombinedOligoTablePanel(boolean showButtons, int mode, List oligoObjects, boolean showStatus, SequenceDocument doc) {
		super(new BorderLayout());
		itsMode = mode;
		itsDocument = doc;
		itsModel = new ADefaultTableModel(new Vector(), new Vector(Arrays.asList("Oligo", "Score", "Bases", "Length", "Sense Primer",
				"Anti-sense Primer")));
		itsTable = new JTable(itsModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsTable.getTableHeader().setReorderingAllowed(false);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel("Accession:"));
		top.add(itsAccessionLbl);
		if (showStatus) {
			top.add(itsStatusLbl);
			top.add(itsHomologyLbl);
		}
		if (showButtons) {
			top.add(itsAltPrimerBtn);
			top.add(itsAltProbeBtn);
			top.add(itsErrorSetBtn);
		}
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
		setOligoObjList(oligoObjects);
	}

	public void setTopFrame(ALTopFrame frame) { itsTopFrame = frame; }
	public JTable getTable() { return itsTable; }
	public ADefaultTableModel getModel() { return itsModel; }
	public JButton getAltPrimerBtn() { return itsAltPrimerBtn; }
	public JButton getAltProbeBtn() { return itsAltProbeBtn; }
	public JButton getErrorSetBtn() { return itsErrorSetBtn; }
	public void setAccessionNumber(String accNo) { itsAccessionLbl.setText(accNo); }
	public void setHomologusStatusValue(String text) { itsHomologyLbl.setText(text); }

	/** Shows a status message for an oligo kind, e.g. ("Not Perform", "Probe"). */
	public void setOligoStatus(String message, String oligoName) {
		itsStatusLbl.setText(message == null || message.length() == 0 ? "" : oligoName + ": " + message);
	}

	/** Oligo kind shown in the table for the mode. */
	private String kind() {
		switch (itsMode) {
		case 0: return "Beacon";
		case 1: return "TaqMan";
		case 5: return "Primer";
		case 108: return "Capture Probe";
		default: return "Probe";
		}
	}

	/** Fills the table from OligoTableObjects: a name row per sequence, then its oligos ("  Kind n", score, bases ...). */
	public void setOligoObjList(List objects) {
		itsOligoObjList = objects == null ? new ArrayList() : objects;
		itsModel.setRowCount(0);
		String seq = null;
		int n = 0;
		for (Object obj : itsOligoObjList) {
			OligoTableObject o = (OligoTableObject) obj;
			if (!o.getSeqID().equals(seq)) {
				seq = o.getSeqID();
				n = 0;
				itsModel.addRow(new Object[] { seq, "", "", "", "", "" });
			}
			Oligo oligo = o.getOligo();
			PrimerPair pp = o.getPrimerPair();
			String bases = oligo == null || oligo.getSequence() == null ? "" : oligo.getSequence();
			// the pair's rating, or the oligo's own where it has no pair (the aligned beacons and probes)
			String score = pp != null ? String.valueOf(pp.getPairRating()) : oligo instanceof Primer ? String.valueOf(((Primer) oligo).getRating()) : "";
			itsModel.addRow(new Object[] { "  " + kind() + " " + (++n), score, bases, Integer.valueOf(bases.length()),
					pp == null || pp.getSensePrimer() == null ? "" : pp.getSensePrimer().getSequence(),
					pp == null || pp.getAntiSensePrimer() == null ? "" : pp.getAntiSensePrimer().getSequence() });
		}
	}

	/** Alternate probes make sense only when there are probe rows. */
	public void adjustProbeBtn() {
		boolean probes = false;
		for (Object o : itsOligoObjList) probes |= ((OligoTableObject) o).getOligo() != null;
		itsAltProbeBtn.setEnabled(probes);
	}

	/** Alternate primers make sense only when some row has a primer pair. */
	public void adjustPrimerBtn() {
		boolean primers = false;
		for (Object o : itsOligoObjList) primers |= ((OligoTableObject) o).getPrimerPair() != null;
		itsAltPrimerBtn.setEnabled(primers);
	}
}
