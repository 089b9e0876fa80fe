/*
 * Shows a read-only list of evaluated oligos, one table row per item, with a kind column naming
 * the group it came from. The constructor feeds the primer list, the probe list and then the third
 * argument into a single table model. A Map gives one group per key, labelled "Detects " plus the
 * key; a Collection gives a "Not matched" group; any other value adds nothing. OK sets itsOption
 * to 0 before closing, and every other button just closes.
 */
package com.braderen.msa.gui;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The oligos of an evaluation: the primers (first list) and probes (second list), and the oligos that no
 * longer match the alignment (a list, or a map of sequence to oligos). OK saves them.
 */
public class EvaluatedOligoPropertiesDialog extends PAbstractDlg {

	public EvaluatedOligoPropertiesDialog(TopFrame frame, List first, List second, Object third, boolean modal, String title) {
		super(frame, title == null || title.length() == 0 ? "Evaluated Oligos" : title);
		setModal(modal);
		DefaultTableModel model = new DefaultTableModel(new Object[] { "Kind", "Name", "Bases", "Details" }, 0) {
			public boolean isCellEditable(int r, int c) { return false; }
		};
		add(model, "Primer", first);
		add(model, "Probe", second);
		if (third instanceof Map) {
			// Groups appear in the Map's own key iteration order.
			for (Object k : ((Map) third).keySet()) add(model, "Detects " + k, (Collection) ((Map) third).get(k));
		} else if (third instanceof Collection) {
			add(model, "Not matched", (Collection) third);
		}
		initializeComponents();
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		setSize(700, 400);
		setLocationRelativeTo(frame);
	}

	private static void add(DefaultTableModel model, String kind, Collection oligos) {
		// A null group adds no rows. Oligo items fill name, bases and annotation, while any other
		// object is shown by its string form in the Bases column.
		for (Object o : oligos == null ? java.util.Collections.emptyList() : oligos) {
			if (o instanceof Oligo) {
				Oligo ol = (Oligo) o;
				model.addRow(new Object[] { kind, ol.getName(), ol.getSequence(), ol.getAnnotation() });
			} else {
				model.addRow(new Object[] { kind, "", String.valueOf(o), "" });
			}
		}
	}

	protected void actions(ActionEvent e) {
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) itsOption = 0;
		setVisible(false);
	}
}
