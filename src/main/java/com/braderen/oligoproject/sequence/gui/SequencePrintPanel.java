/*
 * Lets the user choose which of the print parameters' columns a sequence report prints, starting
 * from the columns already selected.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.print.data.PrintParameters;

/** The sequence columns of a printed report, for the given project and sequence. */
public class SequencePrintPanel extends ColumnChoicePanel
{
	private final PrintParameters itsParams;

	public SequencePrintPanel(PrintParameters params, String projectName, String sequenceName)
	{
		// A null or empty sequence name leaves the title as plain "Sequence".
		super("Sequence" + (sequenceName == null || sequenceName.isEmpty() ? "" : " - " + sequenceName), params.getColNamesHashMap());
		itsParams = params;
		keepChoice(params.getSelectedColumns());
	}

	public void setValues()
	{
		super.setValues();
		// Writes the chosen columns back into the shared parameters after the panel's own values
		// are set.
		itsParams.setSelectedColumns(getDBColsList());
	}

	public PrintParameters getSequenceExpParams() { return itsParams; }
}
