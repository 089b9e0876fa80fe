package com.braderen.oligoproject.pamarray.gui;

import java.awt.Component;

/** Export of PAM array mRNA results: sequence, probe pair and RT-PCR primer columns. */
public class PamArraymRNAExportDlg extends PamArrayExportDlg
{
	public static final int PRIMER_PARAM = 3;

	public PamArraymRNAExportDlg(Component owner, String help)
	{
		super(owner, help);
		setTitle("Export PAM Array mRNA Results");
		addGroup(PRIMER_PARAM, "RT Primers", qualified("PAMARRAYRTPRIMERS", java.util.List.of("SEQBASE", "POS", "LENGTH", "TM", "GCPER", "RATING")));
	}
}
