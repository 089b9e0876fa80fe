package com.braderen.oligoproject.fret.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.table.TableModel;

/** Choice of an alternative FRET probe group (first table) and its primer pair (second table). */
public class AlternateFRETProbeDlg extends AlternateDlg
{
	/** Column of the probe group number in the group table. */
	public static final int FRET_PROBE_GRP_NUM_INDEX = 12;

	public AlternateFRETProbeDlg(Component owner, String title, TableModel groups, TableModel primers, Object listener, String help,
			String internalHelp, boolean modal, int numberCol, int ratingCol, boolean showPrimers)
	{
		super(owner, title, groups, showPrimers ? primers : null, help, numberCol, ratingCol);
	}

	public int getNewFRETProbeGroupNum() { return getNumber(); }
}
