package com.braderen.oligoproject.sequence.gui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;

/**
 * A search parameter dialog: shows the parameter object's fields (and an optional search type choice) and hands the
 * edited object on after OK.
 */
public class SearchParamDlg extends ParamDialog
{
	protected Object itsParams;
	private JComboBox<String> itsSearchTypes;

	public SearchParamDlg(Component owner, String title, String help, Object params)
	{
		super(owner, title, help);
		itsParams = params;
		addBeanFields(params);
	}

	/** Adds a choice of search types; the chosen one is answered by getSearchType(). */
	protected void addSearchTypes(String... types)
	{
		itsSearchTypes = new JComboBox<>(types);
		addRow("Search type", itsSearchTypes);
	}

	public String getSearchType() { return itsSearchTypes == null ? "Standard" : (String) itsSearchTypes.getSelectedItem(); }

	public Object getParameters() { return itsParams; }

	/** Search ranges per sequence, filled by dialogs that offer them. */
	protected final List itsRangeStarts = new ArrayList();
	protected final List itsRangeEnds = new ArrayList();

	public List getRangeStartPosList() { return itsRangeStarts; }
	public List getRangeEndPosList() { return itsRangeEnds; }

	/** Adds "from / to" fields for each sequence; the values are read on OK (1-based, inclusive). */
	protected void addRanges(int count, int[] starts, int[] ends)
	{
		for (int i = 0; i < count; i++)
		{
			final javax.swing.JTextField from = addText("Sequence " + (i + 1) + " from", String.valueOf(starts != null && i < starts.length ? starts[i] : 1));
			final javax.swing.JTextField to = addText("Sequence " + (i + 1) + " to", String.valueOf(ends != null && i < ends.length ? ends[i] : Integer.MAX_VALUE));
			onApply(() -> {
				itsRangeStarts.add(parse(int.class, from.getText().trim(), 1));
				itsRangeEnds.add(parse(int.class, to.getText().trim(), Integer.MAX_VALUE));
			});
		}
	}
}
