package com.braderen.pp.captureprobe.gui;

import com.braderen.common.probe.data.ProbeExpParameters;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The capture probe columns of the export dialog: one check box per probe property (and per tag
 * column when the probes carry flex tags). setValues turns the ticked boxes into the database
 * columns to export (TABLE.COLUMN, through the module's column map) and their headers.
 */
public class CaptureProbeExpPanel extends JPanel {
	private static final String[][] PROBE_COLS = { { "PROBEBASES", "Capture probe" }, { "RATING", "Rating" },
			{ "STARTPOS", "Position" }, { "LENGTH", "Length" }, { "TM", "Tm" }, { "GCPERCENT", "GC %" },
			{ "HAIRPIN", "Hairpin dG" }, { "SELFDIMER", "Self dimer dG" }, { "RUNLENGTH", "Run length" } };
	private final ProbeExpParameters itsParams;
	private final List itsBoxes = new ArrayList();
	private final List itsColumns = new ArrayList();
	private List itsProbeDBColsList = new ArrayList();
	private List itsHeaderList = new ArrayList();
	/** The strand and oligo type columns the set export readers turn into one probe type label, ahead of the ticked columns. */
	private final List itsTypeColumns = new ArrayList();

	public CaptureProbeExpPanel(ProbeExpParameters params, HashMap probeColsMap) {
		this(params, probeColsMap, null);
	}

	public CaptureProbeExpPanel(ProbeExpParameters params, HashMap probeColsMap, HashMap tagColsMap) {
		super(new GridLayout(0, 3));
		setBorder(BorderFactory.createTitledBorder("Capture probe"));
		itsParams = params;
		if (probeColsMap.containsKey("SENSETYPE") && probeColsMap.containsKey("OLIGOTYPE"))
			for (String col : new String[] { "SENSETYPE", "OLIGOTYPE" })
				itsTypeColumns.add(probeColsMap.get("TABLENAME") + "." + col);
		for (int i = 0; i < PROBE_COLS.length; i++)
			addBox(probeColsMap, PROBE_COLS[i][0], PROBE_COLS[i][1]);
		if (tagColsMap != null)
			for (Iterator it = tagColsMap.keySet().iterator(); it.hasNext();) {
				Object key = it.next();
				if (!"TABLENAME".equals(key)) addBox(tagColsMap, key.toString(), "xTAG " + key.toString().toLowerCase());
			}
	}

	private void addBox(Map colsMap, String key, String header) {
		Object table = colsMap.get("TABLENAME");
		Object col = colsMap.get(key);
		JCheckBox box = new JCheckBox(header, true);
		itsBoxes.add(box);
		itsColumns.add(new String[] { (table == null ? "" : table + ".") + (col == null ? key : col), header });
		add(box);
	}

	/** Ticks or clears every box. */
	public void selectAll(boolean select) {
		for (int i = 0; i < itsBoxes.size(); i++) ((JCheckBox) itsBoxes.get(i)).setSelected(select);
	}

	/**
	 * Builds the column and header lists from the ticked boxes, after the strand and oligo type columns, which take
	 * one header (the probe type label).
	 */
	public void setValues(boolean isExportBestOligo) {
		itsProbeDBColsList = new ArrayList(itsTypeColumns);
		itsHeaderList = new ArrayList();
		if (!itsTypeColumns.isEmpty()) itsHeaderList.add("Probe type");
		for (int i = 0; i < itsBoxes.size(); i++)
			if (((JCheckBox) itsBoxes.get(i)).isSelected()) {
				String[] col = (String[]) itsColumns.get(i);
				itsProbeDBColsList.add(col[0]);
				itsHeaderList.add(col[1]);
			}
	}

	public List getProbeDBColsList() {
		return itsProbeDBColsList;
	}

	public List getHeaderList() {
		return itsHeaderList;
	}

	public ProbeExpParameters getProbeExpParams() {
		return itsParams;
	}
}
