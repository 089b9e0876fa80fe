/*
 * Opens the predicted secondary structure of an oligo when its link cell is left-clicked in the
 * panel's table. The handler reads the set's mode and the clicked row's data from the panel's
 * table model. It turns the row's oligo type into a tag code and passes the row and the tags to
 * the panel's viewSecStructWithTag. Only tags[0] is ever set here; tags[1] stays -1.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.pp.PPMenuBundle;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Clicking on the secondary structure link will display predicted secondary
 * structure of the given oligo
 */
class SecStructClickListener extends MouseAdapter {

	final PPMuxOligoPanel panel;

	SecStructClickListener(PPMuxOligoPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		JTable table = (JTable) event.getSource();
		Point point = event.getPoint();
		int column = table.columnAtPoint(point);
		int row = table.rowAtPoint(point);
		String secStruct = null;
		int[] tags = { -1, -1 };
		Vector dataVector = this.panel.itsTableModel.getDataVector();
		Vector firstRow = (Vector) dataVector.get(0);
		// The mode (the set's mismatch type, column 18 as TableHoverCursorListener reads it) comes
		// from the first row only, parsed from its string form, and applies to every row.
		int mode = (new Integer(firstRow.get(18).toString())).intValue();
		// Only modes 1 to 6 are handled, and only for clicks on the panel's own table; any other
		// mode or source table ignores the click.
		if ((mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode == 1 || mode == 2)
				&& table.equals(this.panel.itsTable)) {
			boolean hasSecStruct = false;
			String oligoType = (String) this.panel.itsTableModel.getValueAt(row, 0);
			Vector rowData = (Vector) this.panel.itsTableModel.getDataVector().get(row);
			// A row whose data vector stops before the secondary-structure slot, or whose value
			// there is null or blank, is treated as having no structure.
			if (rowData.size() > TableColumns.secStructIndex) {
				secStruct = (String) rowData.get(TableColumns.secStructIndex);
				if (secStruct != null && secStruct.trim().length() != 0) {
					hasSecStruct = true;
					// Types other than the four wild/mutant probe types are mapped by substring.
					// With "Probe", the sense capture type gives 0 and any other probe gives 1.
					// Otherwise "Wild" gives 4 if the type also holds "Anti-sense" and 2 if not.
					// Anything else gives 5 for anti-sense and 3 for sense.
					if (!oligoType.equals(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))
							&& !oligoType.equals(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))
							&& !oligoType.equals(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))
							&& !oligoType.equals(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))) {
						if (oligoType.indexOf("Probe") != -1) {
							if (oligoType.equals(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))) {
								tags[0] = 0;
							} else {
								tags[0] = 1;
							}
						} else if (oligoType.indexOf("Wild") != -1) {
							if (oligoType.indexOf("Anti-sense") != -1) {
								tags[0] = 4;
							} else {
								tags[0] = 2;
							}
						} else if (oligoType.indexOf("Anti-sense") != -1) {
							tags[0] = 5;
						} else {
							tags[0] = 3;
						}
					} else {
						// The exact probe types map to sense wild 2, sense mutant 3, anti-sense
						// wild 4 and anti-sense mutant 5.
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
					}
				}
			}

			// The view opens only on a left click in the secondary-structure column when the value
			// is longer than one character.
			if (hasSecStruct && column == TableColumns.secStructColumn && secStruct.length() > 1
					&& SwingUtilities.isLeftMouseButton(event)) {
				this.panel.viewSecStructWithTag(row, tags);
			}
		}
	}
}
