package com.braderen.oligoproject.print.item;

import java.util.ArrayList;
import java.util.List;

/** A table of print items (rows of six texts and six numbers) that a report page is built from. */
public class PrintItemTable
{
	private final List<PrintItem> itsItems = new ArrayList<>();

	/** Adds an empty item and answers it for filling. */
	public PrintItem add()
	{
		PrintItem item = new PrintItem(this);
		itsItems.add(item);
		return item;
	}

	public PrintItem get(int index) { return itsItems.get(index); }

	public int size() { return itsItems.size(); }
}
