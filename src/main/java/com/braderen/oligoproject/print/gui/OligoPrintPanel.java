package com.braderen.oligoproject.print.gui;

import com.braderen.oligoproject.print.data.PrintParameters;
import com.braderen.oligoproject.sequence.gui.ColumnChoicePanel;

/** The oligo (probe, beacon, FRET) columns of a printed report; the choice is kept in the print parameters. */
public class OligoPrintPanel extends ColumnChoicePanel
{
	private final PrintParameters itsParams;

	public OligoPrintPanel(String title, PrintParameters params)
	{
		super(title, params.getColNamesHashMap());
		itsParams = params;
		keepChoice(params.getSelectedColumns());
	}

	public void setValues()
	{
		super.setValues();
		itsParams.setSelectedColumns(getDBColsList());
	}
}
