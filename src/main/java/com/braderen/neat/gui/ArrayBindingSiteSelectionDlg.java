/*
 * Builds a table of accessions with their array binding id, sequence and use flag. It uses the
 * stored sites that are selected for analysis, together with any current assignments, and lets the
 * user pick ids through a combo box editor. getArrayBindingMap reads the table back. The change
 * and mouse listeners receive the dialog itself. OK only hides the dialog, so the table can still
 * be read afterwards.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.ArrayBindingInfo;
import com.braderen.neat.data.ArrayBindingSite;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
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

/**
 * Assigns an array binding site to each sequence of a NEAT search. Rows: accession number, binding id,
 * binding sequence, selected. An id already used by another sequence asks for confirmation.
 */
public class ArrayBindingSiteSelectionDlg extends PAbstractDlg {
	int itsEventCount;
	int itsSelectedRow;
	JTable itsTable;
	JComboBox itsArrayBindingIDsComboBox;
	/** Id chosen per row ("Select ID" when none). */
	List itsSelABSIDList = new ArrayList();
	/** Ids already given to sequences outside this selection: accession number to id. */
	Map itsAssignedExcSelSeqArrayIDMap;
	/** Binding id to binding sequence. */
	Map itsArrayBindingSitesMap = new HashMap();
	/** "Select ID" followed by the stored ids. */
	Vector itsArrayBindingIDsVector = new Vector();

	public ArrayBindingSiteSelectionDlg(TopFrame parent, List accNos, Map assignedElsewhere, Map current) {
		super(parent, "Array Binding Sites");
		// A null map becomes an empty one.
		itsAssignedExcSelSeqArrayIDMap = assignedElsewhere == null ? new HashMap() : assignedElsewhere;
		itsArrayBindingIDsVector.add("Select ID");
		// The placeholder maps to an empty sequence, so rows without an id show a blank sequence.
		itsArrayBindingSitesMap.put("Select ID", "");
		for (Object o : AddArrayBindingDlg.loadSites(false)) {
			ArrayBindingSite s = (ArrayBindingSite) o;
			// Sites not selected for analysis are left out of both the combo box and the map.
			if (!s.getSelectedForAnalysis()) continue;
			itsArrayBindingIDsVector.add(s.getSeqId());
			itsArrayBindingSitesMap.put(s.getSeqId(), s.getSequence());
		}
		DefaultTableModel model = new DefaultTableModel(new Object[] { "Accession No.",
				"Array Binding ID", "Array Binding Sequence", "Use" }, 0) {
			public Class getColumnClass(int c) { return c == 3 ? Boolean.class : String.class; }
			// Only the id column is editable, through the combo box editor set below.
			public boolean isCellEditable(int r, int c) { return c == 1; }
		};
		for (Object acc : accNos) {
			Object info = current == null ? null : current.get(acc);
			// A current value may be an ArrayBindingInfo or a plain id string; null or any other
			// type means no id.
			String id = info instanceof ArrayBindingInfo ? ((ArrayBindingInfo) info).getArrayId() : info instanceof String ? (String) info : null;
			// An id that is no longer among the selected stored sites falls back to the
			// placeholder.
			if (id == null || !itsArrayBindingSitesMap.containsKey(id)) id = "Select ID";
			itsSelABSIDList.add(id);
			// The use flag starts true only for rows that have an id.
			model.addRow(new Object[] { acc.toString(), id, itsArrayBindingSitesMap.get(id), Boolean.valueOf(!id.equals("Select ID")) });
		}
		itsTable = new JTable(model);
		itsArrayBindingIDsComboBox = new JComboBox(itsArrayBindingIDsVector);
		itsArrayBindingIDsComboBox.addItemListener(new ArrayBindingIdChangeListener(this));
		itsTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(itsArrayBindingIDsComboBox));
		itsTable.getSelectionModel().addListSelectionListener(e -> {
			// The last non-negative selection is kept when the selection is cleared.
			if (itsTable.getSelectedRow() >= 0) itsSelectedRow = itsTable.getSelectedRow();
		});
		itsTable.addMouseListener(new ArrayBindingCheckBoxListener(this));
		addWindowListener(new ArraySelectionExitAdapter(this));
		initializeComponents();
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		getContentPane().add(new JScrollPane(itsTable), BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		pack();
	}

	/** Accession number to the chosen ArrayBindingInfo, for rows with an id. */
	public Map getArrayBindingMap() {
		Map map = new HashMap();
		for (int i = 0; i < itsTable.getRowCount(); i++) {
			String id = (String) itsTable.getValueAt(i, 1);
			// Placeholder rows are skipped, so accessions without an id are absent from the
			// returned map.
			if (id.equals("Select ID")) continue;
			map.put(itsTable.getValueAt(i, 0), new ArrayBindingInfo(id, (String) itsTable.getValueAt(i, 2),
					((Boolean) itsTable.getValueAt(i, 3)).booleanValue()));
		}
		return map;
	}

	protected void actions(ActionEvent e) {
		// An open combo edit is finished first, so the last chosen id is in the model before the
		// dialog closes.
		if (itsTable.isEditing()) itsTable.getCellEditor().stopCellEditing();
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) itsOption = 0;
		// The dialog is hidden rather than disposed; itsOption is set to 0 only for OK.
		setVisible(false);
	}
}
