package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Search status panel of the SYBR Green mode: accession number, then the primer, BLAST, SNP and
 * template status columns (the beacon/probe column of ALSearchStatusPanel is left out).
 */
public class SYBRSearchStatusPanel extends ALSearchStatusPanel {

	/** Header images (up, down, plain) of columns 1 to 4; column 0 gets sort arrows. */
	static final String[] IMAGES = { "Primer", "Blast", "Snp", "Template" };

	public SYBRSearchStatusPanel(PDefaultTableModel tableModel, Object checkBoxTableModel, boolean forOligo) {
		super(tableModel, checkBoxTableModel, forOligo);
	}

	protected void setHeaderImages() {
		SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
		String[] images = headerImages();
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
			if (i >= 1 && i <= images.length)
				headerRenderer.setImages(i, images[i - 1] + "Up.gif", images[i - 1] + "Down.gif", images[i - 1] + ".gif");
			else
				headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
		}
		itsToolTipText = headerToolTip(1);
	}

	String[] headerImages() {
		return IMAGES;
	}

	/** Tooltip of a column header; column 1 is the design column of the mode. */
	String headerToolTip(int column) {
		switch (column) {
			case 0: return ALMenuBundle.getValue("ACC_NO_TOOLTIP");
			case 1: return MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP");
			case 2: return MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
			case 3: return ALMenuBundle.getValue("SNP_SEARCH_TOOLTIP");
			case 4: return ALMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP");
			default: return null;
		}
	}

	protected void setHeaderToolTips(MouseEvent e) {
		SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
		int column = itsTable.columnAtPoint(e.getPoint());
		JButton button = (JButton) headerRenderer.getTableCellRendererComponent(itsTable, null, false, false, 0, column);
		button.setToolTipText(headerToolTip(column));
	}

	/** The columns do not change with the mode; the header is only redrawn. */
	public void updateImageToolTip() {
		itsTable.getTableHeader().repaint();
	}
}
