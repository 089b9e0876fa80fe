package com.braderen.oligoproject.sybrgreen.gui;

import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.TableDef;
import com.braderen.oligoproject.primer.db.SybrGreenPrimerDao;
import com.braderen.oligoproject.sequence.gui.ExportChoiceDlg;
import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

/** Export of SYBR Green primer results: sequence and primer pair columns. */
public class SYBRGreenExportDlg extends ExportChoiceDlg
{
	public static final int SEQ_PARAM = 1;
	public static final int PRIMER_PARAM = 2;

	public SYBRGreenExportDlg(Component owner, String help)
	{
		super(owner, "Export SYBR Green Results", help);
		addGroup(SEQ_PARAM, "Sequence", qualified("NSEQUENCE", AppContext.itsSeqModule.getColumnsMap(0)));
		addGroup(PRIMER_PARAM, "Primer Pairs", qualified(SybrGreenPrimerDao.TABLE, AppData.getPrimerModule().getColumnsMap(0)));
	}

	/** The columns as TABLE.COLUMN (the export joins the sequence and primer tables), with their headers. */
	private static Map qualified(String table, Map columns)
	{
		Map map = new LinkedHashMap();
		columns.forEach((c, header) -> { if (!TableDef.TABLENAME.equals(c)) map.put(table + "." + c, header); });
		return map;
	}
}
