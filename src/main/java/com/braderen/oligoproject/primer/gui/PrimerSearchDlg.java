/*
 * Opens the parameter dialog of the primer pair search, each time on a new PrimerParameters set.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the primer pair search. */
public class PrimerSearchDlg extends SearchParamDlg
{
	public PrimerSearchDlg(Component owner, boolean searchedBefore, String help, String advancedHelp)
	{
		// After an earlier search, the title warns that the new search replaces its primers.
		super(owner, searchedBefore ? "Primer Search (replaces the primers found before)" : "Primer Search", help, new PrimerParameters());
	}
}
