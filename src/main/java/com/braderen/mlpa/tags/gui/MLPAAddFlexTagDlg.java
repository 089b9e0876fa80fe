package com.braderen.mlpa.tags.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.tags.data.FlexTagParameters;
import com.braderen.pp.tags.gui.AddFlexTagDlg;
import java.util.Vector;

/**
 * The tag table for MLPA probes. It works like AddFlexTagDlg but offers the imported stuffer tags of the
 * chosen instrument (tag type 2) or the custom stuffer tags (tag type 1) instead of the bead tags.
 */
public class MLPAAddFlexTagDlg extends AddFlexTagDlg {
	private final String itsInstrument;

	public MLPAAddFlexTagDlg(TopFrame frame, String title, Vector rows, FlexTagParameters params, boolean snpFound,
			boolean bestTag, String instrument, boolean allowRepeated, int availableTags, int tagType) {
		itsInstrument = tagType == 1 ? MLPATagSelectionDlg.CUSTOM : instrument;
		// the MLPA rows always carry the SNP column (2), so the table is laid out with it
		super(frame, title, rows, params, true, bestTag);
	}

	/** Builds the table with the stuffer tags in place of the bead tags, then runs the automatic choice if asked.
	 * Repeats and the number of available tags were already checked by MLPATagSelectionDlg. */
	protected void initializeComponents(Vector rows, FlexTagParameters params, boolean snpFound, boolean bestTag) {
		super.initializeComponents(rows, params, snpFound, false);
		// the same map (and key order) TagActions.applyMlpaTags reads the picked positions from
		setTAGDB(((ALTopFrame) itsParentFrame).getFlexTagManager().loadStufferMap(itsInstrument, 2));
		initTable(new Vector(getFlexTableModel().getDataVector()));
		if (bestTag) {
			itsBestTagBtn.setSelected(true);
			launchBestTagAddition();
		}
	}

	/** The wild/mutant check reads the allele from column 10, where MLPA rows keep the mutation number. */
	public boolean isValidWildMutantWithTAG(Vector rows) {
		Vector alleleRows = new Vector();
		for (Object o : rows) {
			Vector row = new Vector((Vector) o);
			row.set(10, row.get(TableColumns.tagAlleleCol));
			alleleRows.add(row);
		}
		return super.isValidWildMutantWithTAG(alleleRows);
	}
}
