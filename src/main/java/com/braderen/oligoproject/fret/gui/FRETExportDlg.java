package com.braderen.oligoproject.fret.gui;

import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.sequence.gui.ExportChoiceDlg;
import java.awt.Component;

/** Export of FRET results: sequence, FRET probe and primer columns. */
public class FRETExportDlg extends ExportChoiceDlg
{
	public static final int SEQ_PARAM = 1;
	public static final int FRET_PARAM = 2;
	public static final int PRIMER_PARAM = 3;

	public FRETExportDlg(Component owner, String help)
	{
		super(owner, "Export FRET Results", help);
		// columns qualified by table (NSEQUENCE, FRETRESULT, FRETPRIMER), as the export joins them
		addGroup(SEQ_PARAM, "Sequence", AppContext.itsSeqModule.getDbMap(0));
		addGroup(FRET_PARAM, "FRET Probes", com.braderen.oligoproject.general.db.DbManager.getFretDb().getDbMap(0));
		addGroup(PRIMER_PARAM, "Primers", AppData.getFretPrimerDao().getDbMap(0));
	}
}
