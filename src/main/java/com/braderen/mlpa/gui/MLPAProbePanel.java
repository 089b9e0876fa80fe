package com.braderen.mlpa.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import java.awt.Color;
import javax.swing.JButton;
import javax.swing.table.TableModel;

/** The MLPA probes of the selected sequence or set, with the alternate and error buttons and a line for the search error. */
public class MLPAProbePanel extends ResultTablePanel {
	protected final ALTopFrame itsFrame;
	private final JButton itsAlternateBtn = addButton("Alternate...");
	private final JButton itsErrorResultBtn = addButton("Errors...");
	private final int itsHiddenFrom;

	public MLPAProbePanel(TableModel model, ALTopFrame frame) {
		this(model, frame, MLPAManager.SEQ_ID_COL);
	}

	/** Columns from hiddenFrom on hold numbers and are not shown. */
	protected MLPAProbePanel(TableModel model, ALTopFrame frame, int hiddenFrom) {
		super(model);
		itsFrame = frame;
		itsHiddenFrom = hiddenFrom;
		itsStatusLbl.setForeground(Color.red);
		while (itsTable.getColumnCount() > hiddenFrom) itsTable.removeColumn(itsTable.getColumnModel().getColumn(hiddenFrom));
	}

	public JButton getAlternateBtn() { return itsAlternateBtn; }
	public JButton getErrorResultBtn() { return itsErrorResultBtn; }
	public void setError(String message) { setStatusMsg(message); }

	/** Feature (exon) of the probe on the selected row, -1 without selection. */
	public int getSelectedFeatureNoForTag() {
		int row = itsTable.getSelectedRow();
		if (row < 0 || getModel().getColumnCount() <= MLPAManager.FEATURE_COL) return -1;
		Object v = getModel().getValueAt(itsTable.convertRowIndexToModel(row), MLPAManager.FEATURE_COL);
		return v instanceof Integer ? ((Integer) v).intValue() : -1;
	}
}
