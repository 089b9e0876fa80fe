package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.general.db.AppData;
import java.awt.Component;

/** Export of PAM array mRNA results: sequence, probe pair and RT-PCR primer columns. */
public class PamArraymRNAExportDlg extends PamArrayExportDlg
{
	public static final int PRIMER_PARAM = 3;

	public PamArraymRNAExportDlg(Component owner, String help)
	{
		super(owner, help);
		setTitle("Export PAM Array mRNA Results");
		addGroup(PRIMER_PARAM, "RT-PCR Primers", AppData.getPrimerModule().getColumnsMap(0));
	}
}
