/*
 * Shows a hand cursor while the mouse is over a secondary-structure link cell in the panel's
 * table, as a sign that a click will act there. On each move it reads the row's mode, its column
 * 17 value, its oligo type and its structure string from the panel's table model. It uses the same
 * type-to-tag mapping as the click listener, with sense and anti-sense oligos getting tags {0, 1}.
 * The cursor is then set to a hand or back to the default.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.pp.PPMenuBundle;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

/**
 * detects mouse cursor hovering over secondary structure in the table in order
 * to change the cursor to a hand to indicating an action can be performed at
 * the link (secondary structure)
 */
class TableHoverCursorListener extends MouseInputAdapter {

	final PPMuxOligoPanel panel;

	TableHoverCursorListener(PPMuxOligoPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		JTable table = (JTable) event.getSource();
		int column = table.columnAtPoint(event.getPoint());
		int row = table.rowAtPoint(event.getPoint());
		Vector dataVector = this.panel.itsTableModel.getDataVector();
		// The mode is read from the hovered row itself and cast directly to Integer, so column 18
		// must hold Integer values.
		int mode = ((Integer) this.panel.itsTableModel.getValueAt(row, 18)).intValue();
		// When the mode falls outside 1 to 6, or the source is another table, the cursor and
		// tooltip are left as they were.
		if ((mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode == 1 || mode == 2)
				&& table.equals(this.panel.itsTable)) {
			boolean hasSecStruct = false;
			String secStruct = "";
			int[] tags = { -1, -1 };
			String oligoType = (String) this.panel.itsTableModel.getValueAt(row, 0);
			Vector rowData = (Vector) dataVector.get(row);
			// Rows whose column 17 holds 1, 5, 6 or 7 skip the structure lookup, so they never
			// show the hand cursor.
			if (((Integer) this.panel.itsTableModel.getValueAt(row, 17)).intValue() != 5
					&& ((Integer) this.panel.itsTableModel.getValueAt(row, 17)).intValue() != 6
					&& ((Integer) this.panel.itsTableModel.getValueAt(row, 17)).intValue() != 1
					&& ((Integer) this.panel.itsTableModel.getValueAt(row, 17)).intValue() != 7) {
				secStruct = (String) rowData.get(TableColumns.secStructIndex);
				if (secStruct != null && secStruct.trim().length() != 0) {
					hasSecStruct = true;
					if (oligoType.equals(PPMenuBundle.getValue("SENSE_OLIGO_TYPE"))
							|| oligoType.equals(PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE"))) {
						tags[0] = 0;
						tags[1] = 1;
					} else if (oligoType.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))
							|| oligoType.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))
							|| oligoType.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))
							|| oligoType.equals(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))) {
						if (oligoType.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))
								|| oligoType.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))) {
							if (oligoType.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))) {
								tags[0] = 2;
							} else {
								tags[0] = 3;
							}
						} else if (oligoType.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))) {
							tags[0] = 4;
						} else {
							tags[0] = 5;
						}
					} else if (oligoType.equals(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))) {
						tags[0] = 0;
					} else {
						tags[0] = 1;
					}
				}
			}

			// The AWT cursor codes used are 12, the hand cursor, and 0, the default cursor. Off a
			// link, the tooltip is also cleared.
			if (hasSecStruct && column == TableColumns.secStructColumn && secStruct.trim().length() > 1) {
				table.setCursor(new Cursor(12));
			} else {
				table.setToolTipText((String) null);
				table.setCursor(new Cursor(0));
			}
		}

	}
}
