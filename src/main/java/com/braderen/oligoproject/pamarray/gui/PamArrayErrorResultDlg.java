package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.sequence.gui.ResultListDlg;
import java.awt.Component;
import java.util.List;

/** The sequences whose PAM array probe search failed, with their messages. */
public class PamArrayErrorResultDlg extends ResultListDlg
{
	public PamArrayErrorResultDlg(Component owner, List errors)
	{
		super(owner, "PAM Array Search Errors", "", rows(errors, "Sequence", "Error"));
	}
}
