package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.oligoproject.sequence.gui.ColumnChoicePanel;
import java.util.HashMap;
import java.util.List;
import javax.swing.JTabbedPane;

/** The primer columns of an export in two tabs: the primers themselves and the PCR product. */
public class PrimerPairExpPanel extends JTabbedPane
{
	private final PrimerExpParameters itsParams;
	private final ColumnChoicePanel itsPrimers;
	private final ColumnChoicePanel itsProduct;
	private boolean itsAligned;

	public PrimerPairExpPanel(PrimerExpParameters params, boolean multiplex, HashMap columns)
	{
		itsParams = params;
		HashMap primer = new HashMap(), product = new HashMap();
		if (columns != null)
			for (Object k : columns.keySet())
				(String.valueOf(k).toUpperCase().contains("PRODUCT") || String.valueOf(k).toUpperCase().contains("AMPLICON") ? product : primer)
						.put(k, columns.get(k));
		itsPrimers = new ColumnChoicePanel(multiplex ? "Set Primers" : "Primers", primer);
		itsProduct = new ColumnChoicePanel("Product", product);
		addTab("Primers", itsPrimers);
		addTab("Product", itsProduct);
	}

	public void selectAllPrimers(boolean selected) { itsPrimers.selectAll(selected); }
	public void selectAllProduct(boolean selected) { itsProduct.selectAll(selected); }
	public void setIsAligned(boolean aligned) { itsAligned = aligned; }

	public void setValues()
	{
		itsPrimers.setValues();
		itsProduct.setValues();
	}

	public List getPrimerDBColsList()
	{
		List all = itsPrimers.getDBColsList();
		all.addAll(itsProduct.getDBColsList());
		return all;
	}

	public List getHeaderList()
	{
		List all = itsPrimers.getHeaderList();
		all.addAll(itsProduct.getHeaderList());
		return all;
	}

	public PrimerExpParameters getPrimerExpParams() { return itsParams; }
}
