package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.sequence.gui.ResultListDlg;
import java.awt.Component;
import javax.swing.table.TableModel;

/** The multiplex sets whose TaqMan search failed, with their messages. */
public class TaqManMuxErrorResultDlg extends ResultListDlg
{
	public TaqManMuxErrorResultDlg(Component owner, String title, TableModel errors, String help)
	{
		super(owner, title, help, errors);
	}
}
