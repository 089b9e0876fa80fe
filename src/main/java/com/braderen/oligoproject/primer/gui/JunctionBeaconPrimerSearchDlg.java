/*
 * Sets up the beacon primer search across exon junctions on the shared search-parameter dialog,
 * with its own title and the junction help.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the primer search across exon junctions (beacon assays). */
public class JunctionBeaconPrimerSearchDlg extends SearchParamDlg
{
	public JunctionBeaconPrimerSearchDlg(Component owner, Object cdsInfoList, String help, String advancedHelp, String primerHelp, String junctionHelp)
	{
		// Only junctionHelp is passed on; the other help texts are not used.
		super(owner, "Junction Primer Search", junctionHelp, new PrimerParameters());
	}
}
