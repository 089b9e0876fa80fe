package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.general.db.TableDef;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A titled group of check boxes, one per column that can be exported or printed (database column -> report heading);
 * setValues() takes the ticked ones, which getDBColsList() and getHeaderList() then answer in table order. A column bound
 * to a saved export option is ticked from it, and setValues() stores its tick there; with keepTicks() every box keeps
 * its own tick in the saved set of unticked columns.
 */
public class ColumnChoicePanel extends JPanel
{
	private final List<String> itsColumns = new ArrayList<>();
	private final List<JCheckBox> itsBoxes = new ArrayList<>();
	private final List<String> itsChosenColumns = new ArrayList<>();
	private final List<String> itsChosenHeaders = new ArrayList<>();
	private final Map<Integer, Consumer<Boolean>> itsOptions = new HashMap<>();
	private Set<String> itsUnticked;

	public ColumnChoicePanel(String title, Map columns)
	{
		super(new GridLayout(0, 3, 4, 2));
		setBorder(BorderFactory.createTitledBorder(title));
		Map sorted = new TreeMap();
		if (columns != null)
			for (Object e : columns.entrySet())
				if (!TableDef.TABLENAME.equals(((Map.Entry) e).getKey()))
					sorted.put(String.valueOf(((Map.Entry) e).getKey()), ((Map.Entry) e).getValue());
		for (Object e : sorted.entrySet())
		{
			String col = (String) ((Map.Entry) e).getKey();
			Object v = ((Map.Entry) e).getValue();
			itsColumns.add(col);
			JCheckBox b = new JCheckBox(v instanceof String s ? s : col, true);
			itsBoxes.add(b);
			add(b);
		}
	}

	public void selectAll(boolean selected)
	{
		for (JCheckBox b : itsBoxes)
			b.setSelected(selected);
	}

	/**
	 * Binds the column (its name, alone or after its table's) to a saved export option: its box is ticked as the
	 * option says and setValues() stores the tick. A column the panel lacks is passed over.
	 */
	public void bind(String column, BooleanSupplier option, Consumer<Boolean> store)
	{
		for (int i = 0; i < itsColumns.size(); i++)
			if (itsColumns.get(i).equals(column) || itsColumns.get(i).endsWith("." + column))
			{
				itsBoxes.get(i).setSelected(option.getAsBoolean());
				itsOptions.put(i, store);
			}
	}

	/** Ticks every box as the saved set of unticked columns says; setValues() stores the ticks of all boxes there. */
	public void keepTicks(Set<String> unticked)
	{
		itsUnticked = unticked;
		for (int i = 0; i < itsBoxes.size(); i++)
			itsBoxes.get(i).setSelected(!unticked.contains(itsColumns.get(i)));
	}

	/** Ticks only the columns of a saved choice (the report's); with none saved every box stays ticked. */
	public void keepChoice(List chosen)
	{
		for (int i = 0; i < itsBoxes.size() && !chosen.isEmpty(); i++)
			itsBoxes.get(i).setSelected(chosen.contains(itsColumns.get(i)));
	}

	/**
	 * Takes the ticked columns and stores the ticks of the bound ones in their options; the unticked ones are stored
	 * last, so an option two columns share (the sense and antisense primer Tm) keeps either one unticked.
	 */
	public void setValues()
	{
		itsChosenColumns.clear();
		itsChosenHeaders.clear();
		for (boolean ticked : new boolean[] {true, false})
			for (int i = 0; i < itsBoxes.size(); i++)
				if (itsOptions.containsKey(i) && itsBoxes.get(i).isSelected() == ticked)
					itsOptions.get(i).accept(ticked);
		for (int i = 0; i < itsBoxes.size() && itsUnticked != null; i++)
			if (itsBoxes.get(i).isSelected()) itsUnticked.remove(itsColumns.get(i)); else itsUnticked.add(itsColumns.get(i));
		for (int i = 0; i < itsBoxes.size(); i++)
			if (itsBoxes.get(i).isSelected())
			{
				itsChosenColumns.add(itsColumns.get(i));
				itsChosenHeaders.add(itsBoxes.get(i).getText());
			}
	}

	public List getDBColsList() { return new ArrayList(itsChosenColumns); }
	public List getHeaderList() { return new ArrayList(itsChosenHeaders); }
}
