package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;

import javax.swing.BorderFactory;

/** The amplification primer pair (sense row 0, antisense row 1) of the selected capture probe. */
public class AmpPrimerPanel extends PrimerPanel {

	public AmpPrimerPanel(PDefaultTableModel tableModel) {
		super(tableModel);
		setBorder(BorderFactory.createTitledBorder("Amplification primers"));
	}

	/** Styled header cells; the header value is the column's ColumnInfo, its text the identifier. */
	public void initTableHeaderRenderer() {
		for (int i = 0; i < itsTable.getColumnCount(); i++) {
			HeaderStyleRenderer renderer = new HeaderStyleRenderer();
			renderer.setStyle(TableColumns.TABLE_HEADER_STYLE);
			Object info = itsTableModel.getColVector().get(i);
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			itsTable.getColumnModel().getColumn(i).setHeaderValue(info);
			itsTable.getColumnModel().getColumn(i).setIdentifier(info.toString());
		}
	}
}
