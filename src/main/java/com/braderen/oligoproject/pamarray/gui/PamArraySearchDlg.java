/*
 * Builds the PAM array search dialog on SearchParamDlg: the probe parameters go to the base, and
 * the fields of the search parameters are added after them. The two getters hand back these same
 * objects, from which the edited settings are read.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.pamarray.data.PamArrayProbeParameters;
import com.braderen.oligoproject.pamarray.data.PamArraySearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the PAM array probe search: probe parameters and search settings. */
public class PamArraySearchDlg extends SearchParamDlg
{
	/**
	 * Created as a field, so it exists before the constructor body adds its fields and before a
	 * subclass constructor changes it.
	 */
	protected final PamArraySearchParameters itsSearchParams = new PamArraySearchParameters();

	public PamArraySearchDlg(Component owner, Object ratings, Object names, String help, String internalHelp)
	{
		super(owner, "PAM Array Probe Search", help, new PamArrayProbeParameters());
		addBeanFields(itsSearchParams);
		addSearchTypes("Standard", "Selected Sequences");
	}

	public PamArrayProbeParameters getPamArrayProbeParameters() { return (PamArrayProbeParameters) itsParams; }
	public PamArraySearchParameters getPamArrayProbeSearchParameters() { return itsSearchParams; }
}
