package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;
import javax.swing.JCheckBox;

/** Parameters of the splice variant probe search: common probes, variant-specific probes, and whether to show results. */
public class SpliceProbeSearchDlg extends SearchParamDlg
{
	private final ProbeParameters itsSpecific = new ProbeParameters();
	private final JCheckBox itsLaunchResult = addCheck("Show results when done", true);

	/** The settings shared by both probe kinds. */
	public final class CommonProbeParams
	{
		public boolean isLaunchResult() { return itsLaunchResult.isSelected(); }
	}

	public SpliceProbeSearchDlg(Component owner, int rowCount, Object selectedSeqs, boolean searchEnabled, boolean searchSelected, String help, String advancedHelp)
	{
		super(owner, "Splice Variant Probe Search", help, new ProbeParameters());
		addBeanFields(itsSpecific);
		addSearchTypes(searchSelected ? new String[] { "Selected", "All" } : new String[] { "All", "Selected" });
	}

	public ProbeParameters getParameters_1() { return itsSpecific; }
	public CommonProbeParams getCommonProbeParams() { return new CommonProbeParams(); }
}
