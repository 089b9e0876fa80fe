package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.table.TableModel;

/** Choice of an alternative TaqMan assay: probes (first table) and the primer pairs around them (second table). */
public class AlternateTaqManDlg extends AlternateDlg
{
	public AlternateTaqManDlg(Component owner, String title, TableModel probes, TableModel primers, Object listener, String help,
			String internalHelp, boolean modal, int numberCol, int ratingCol)
	{
		super(owner, title, probes, primers, help, numberCol, ratingCol);
	}

	public int getNewTqNum() { return getNumber(); }
}
