package com.braderen.oligoproject.taqman.gui;

import java.awt.Component;
import javax.swing.table.TableModel;

/** Choice of an alternative primer pair for the TaqMan assay, with the probes that fit it. */
public class AlternatePrimerTaqManDlg extends AlternateTaqManDlg
{
	public AlternatePrimerTaqManDlg(Component owner, String title, TableModel primers, TableModel probes, Object listener, String help,
			String internalHelp, boolean modal, int numberCol, int ratingCol)
	{
		super(owner, title, primers, probes, listener, help, internalHelp, modal, numberCol, ratingCol);
	}
}
