package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.sequence.gui.ResultListDlg;
import java.awt.Component;
import java.util.List;

/** The splice variant probe searches that failed, with their messages. */
public class SpliceErrorResultDlg extends ResultListDlg
{
	public SpliceErrorResultDlg(Component owner, List errors)
	{
		super(owner, "Splice Probe Search Errors", "", rows(errors, "Sequence", "Error"));
	}
}
