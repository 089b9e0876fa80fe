/*
 * Builds a table with one row per accession number, where the binding id column is edited through
 * a combo of the label binding sites marked for analysis. Choosing an id copies that site's
 * sequence into the next column through a shared id-to-sequence map. The "Select ID" placeholder
 * maps to an empty sequence and marks a row as unassigned. After OK, getLabelBindingMap turns the
 * assigned rows into LabelBindingInfo objects keyed by accession number.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.LabelBindingInfo;
import com.braderen.neat.data.LabelBindingSite;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** Assigns a label binding site to each sequence of a NEAT search (a label may serve several sequences). */
public class LabelBindingSiteSelectionDlg extends PAbstractDlg {
	private final JTable itsTable;
	/**
	 * Maps each id offered in the combo to its sequence; the "Select ID" placeholder maps to an
	 * empty string, so choosing it blanks the sequence cell.
	 */
	private final Map itsLabelSitesMap = new HashMap();

	public LabelBindingSiteSelectionDlg(TopFrame parent, List accNos, Map current) {
		super(parent, "Label Binding Sites");
		Vector ids = new Vector();
		ids.add("Select ID");
		itsLabelSitesMap.put("Select ID", "");
		for (Object o : AddArrayBindingDlg.loadSites(true)) {
			LabelBindingSite s = (LabelBindingSite) o;
			// Sites not selected for analysis are left out of both the combo and the map. A later
			// site with an id already seen overwrites that id's sequence.
			if (!s.getSelectedForAnalysis()) continue;
			ids.add(s.getSeqId());
			itsLabelSitesMap.put(s.getSeqId(), s.getSequence());
		}
		DefaultTableModel model = new DefaultTableModel(new Object[] { "Accession No.",
				MenuBundle.getValue("LABEL_BINDING_ID"), MenuBundle.getValue("LABEL_BINDING_SEQUENCE") }, 0) {
			// Only the id column can be edited; the sequence column is always derived from the
			// chosen id.
			public boolean isCellEditable(int r, int c) { return c == 1; }
			public void setValueAt(Object v, int r, int c) {
				super.setValueAt(v, r, c);
				// Choosing an id in column 1 writes its sequence into column 2 as well, so the two
				// columns stay in step.
				if (c == 1) super.setValueAt(itsLabelSitesMap.get(v), r, 2);
			}
		};
		for (Object acc : accNos) {
			Object info = current == null ? null : current.get(acc);
			// An existing assignment may be stored either as a LabelBindingInfo or as a plain id
			// string; any other value counts as no assignment.
			String id = info instanceof LabelBindingInfo ? ((LabelBindingInfo) info).getLabelId() : info instanceof String ? (String) info : null;
			// Ids that are missing or no longer offered fall back to the placeholder, so the combo
			// never shows a value it cannot select.
			if (id == null || !itsLabelSitesMap.containsKey(id)) id = "Select ID";
			model.addRow(new Object[] { acc.toString(), id, itsLabelSitesMap.get(id) });
		}
		itsTable = new JTable(model);
		itsTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(ids)));
		addWindowListener(new LabelSelectionExitAdapter(this));
		initializeComponents();
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		getContentPane().add(new JScrollPane(itsTable), BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		pack();
	}

	/** Accession number to the chosen LabelBindingInfo, for rows with an id. */
	public Map getLabelBindingMap() {
		Map map = new HashMap();
		for (int i = 0; i < itsTable.getRowCount(); i++) {
			String id = (String) itsTable.getValueAt(i, 1);
			// Column 0 holds acc.toString(), so the map keys are strings. The flag passed as true
			// is the same one bindings() in the search dialog uses for ids it resolves.
			if (!id.equals("Select ID")) map.put(itsTable.getValueAt(i, 0), new LabelBindingInfo(id, (String) itsTable.getValueAt(i, 2), true));
		}
		return map;
	}

	protected void actions(ActionEvent e) {
		// Commits a combo choice that is still being edited; otherwise the last change would be
		// missing from getLabelBindingMap.
		if (itsTable.isEditing()) itsTable.getCellEditor().stopCellEditing();
		// Only OK sets itsOption to 0, which callers test for; any other command just hides the
		// dialog.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) itsOption = 0;
		setVisible(false);
	}
}
