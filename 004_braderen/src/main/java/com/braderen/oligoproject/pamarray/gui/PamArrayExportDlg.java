package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.sequence.gui.ExportChoiceDlg;
import java.awt.Component;

/** Export of PAM array results: sequence and probe pair columns. */
public class PamArrayExportDlg extends ExportChoiceDlg
{
	public static final int SEQ_PARAM = 1;
	public static final int PAMARRAY_PARAM = 2;

	public PamArrayExportDlg(Component owner, String help)
	{
		super(owner, "Export PAM Array Results", help);
		addGroup(SEQ_PARAM, "Sequence", AppContext.itsSeqModule.getColumnsMap(0));
		addGroup(PAMARRAY_PARAM, "PAM Array Probes", AppData.getProbeModule().getColumnsMap(0));
	}
}
