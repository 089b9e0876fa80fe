package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.print.data.PrintParameters;
import com.braderen.oligoproject.sequence.gui.ColumnChoicePanel;
import java.util.HashMap;
import java.util.List;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/** The primer columns of a printed report: primers and product, each with its own tab. */
public class PrimerPairPrintPanel extends JTabbedPane
{
	private final PrintParameters itsParams;
	private final ColumnChoicePanel itsPrimers;
	private final ColumnChoicePanel itsProduct;

	public PrimerPairPrintPanel(PrintParameters params, boolean multiplex)
	{
		itsParams = params;
		HashMap primer = new HashMap(), product = new HashMap();
		HashMap columns = params.getColNamesHashMap();
		for (Object k : columns.keySet())
			// the pair's own columns, as the export's Product tab (PrimerPairExpPanel) takes them
			(String.valueOf(k).toUpperCase().matches("(.*\\.)?(STATUS|PAIRRATING|PROD.*|.*AMPLICON.*|CROSSDIMER.*)") ? product : primer).put(k, columns.get(k));
		itsPrimers = new ColumnChoicePanel("Primers", primer);
		itsProduct = new ColumnChoicePanel("Product", product);
		itsPrimers.keepChoice(params.getSelectedColumns());
		itsProduct.keepChoice(params.getSelectedColumns());
		addTab("Primers", new JScrollPane(itsPrimers)); // scrolled, as the report preferences have a fixed size
		addTab("Product", new JScrollPane(itsProduct));
	}

	public void selectAllPrimers(boolean selected) { itsPrimers.selectAll(selected); }
	public void selectAllProduct(boolean selected) { itsProduct.selectAll(selected); }

	public void setValues()
	{
		itsPrimers.setValues();
		itsProduct.setValues();
		List all = itsPrimers.getDBColsList();
		all.addAll(itsProduct.getDBColsList());
		itsParams.setSelectedColumns(all);
	}
}
