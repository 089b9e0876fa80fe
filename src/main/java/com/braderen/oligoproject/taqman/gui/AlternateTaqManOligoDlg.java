/*
 * Shows only the probe table for choosing another TaqMan probe; the chosen row's number comes back
 * through getNewTqNum.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.table.TableModel;

/** Choice of an alternative TaqMan probe for the current primers. */
public class AlternateTaqManOligoDlg extends AlternateDlg
{
	public AlternateTaqManOligoDlg(Component owner, String title, TableModel probes, Object listener, String help, String internalHelp,
			boolean modal, int numberCol, int ratingCol)
	{
		// Null stands in for the second table model, since only probes are offered here.
		super(owner, title, probes, null, help, numberCol, ratingCol);
	}

	public int getNewTqNum() { return getNumber(); }
}
