/*
 * Offers the set, sequence and primer columns of a multiplex export as one column choice and keeps
 * the export parameters for the caller.
 */
package com.braderen.oligoproject.multiplex.gui;

import com.braderen.common.multiplex.data.MuxSetExpParameters;
import com.braderen.oligoproject.sequence.gui.ColumnChoicePanel;
import java.util.HashMap;
import java.util.List;

/** The multiplex set columns of an export: set results, set sequences and their primer pairs. */
public class MuxSetExpPanel extends ColumnChoicePanel
{
	private final MuxSetExpParameters itsParams;

	public MuxSetExpPanel(MuxSetExpParameters params, HashMap setColumns, HashMap seqColumns, HashMap primerColumns)
	{
		super("Multiplex Sets", merge(setColumns, seqColumns, primerColumns));
		itsParams = params;
	}

	/**
	 * Static because it runs inside the super call; null maps are skipped, and a key in a later
	 * map replaces the same key from an earlier one.
	 */
	private static HashMap merge(HashMap... maps)
	{
		HashMap all = new HashMap();
		for (HashMap m : maps)
			if (m != null)
				all.putAll(m);
		return all;
	}

	public List getMuxSetDBColsList() { return getDBColsList(); }
	public MuxSetExpParameters getMuxSetExpParams() { return itsParams; }
}
