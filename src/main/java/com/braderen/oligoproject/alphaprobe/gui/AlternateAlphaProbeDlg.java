package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.table.TableModel;

/** Choice of an alternative AlphaScreen probe group (first table) and its primer pair (second table). */
public class AlternateAlphaProbeDlg extends AlternateDlg
{
	public AlternateAlphaProbeDlg(Component owner, String title, TableModel probes, TableModel primers, Object listener, String help,
			String internalHelp, boolean modal, int numberCol, int ratingCol)
	{
		super(owner, title, probes, primers, help, numberCol, ratingCol);
	}

	public int getNewAlphaProbeGPNum() { return getNumber(); }
}
