package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import javax.swing.table.TableColumn;

/** Primer panel of the expression-probe mode; the internal pair number column is hidden. */
public class ADPrimerPanel extends PrimerPanel
{
	public ADPrimerPanel(PDefaultTableModel model) { super(model); }

	public void setAccessionNumber(String accNo) { setToolTipText(accNo == null || accNo.isEmpty() ? null : accNo); }

	public void hideColumn()
	{
		int n = itsTable.getColumnModel().getColumnCount();
		if (n > 1)
		{
			TableColumn c = itsTable.getColumnModel().getColumn(n - 1);
			itsTable.removeColumn(c);
		}
	}
}
