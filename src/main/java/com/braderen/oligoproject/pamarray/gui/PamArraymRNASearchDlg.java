/*
 * Extends the PAM array search dialog with its own title, sets the search type to 1 and adds the
 * fields of its own PrimerParameters, which getPamArraymRNAPrimerParameters hands back.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.primer.data.PrimerParameters;
import java.awt.Component;

/** Parameters of the PAM array mRNA search: probes plus the RT-PCR primer pair. */
public class PamArraymRNASearchDlg extends PamArraySearchDlg
{
	private final PrimerParameters itsPrimerParams = new PrimerParameters();

	public PamArraymRNASearchDlg(Component owner, Object ratings, Object names, String help, String internalHelp)
	{
		super(owner, ratings, names, help, internalHelp);
		setTitle("PAM Array mRNA Probe Search");
		itsSearchParams.setPamArraySearchType(1);
		addBeanFields(itsPrimerParams);
	}

	public PrimerParameters getPamArraymRNAPrimerParameters() { return itsPrimerParams; }
}
