package com.braderen.mlpa.tags.gui;

import com.braderen.mlpa.data.MlpaTagStore;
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
		super(frame, title, rows, params, snpFound, bestTag);
	}

	/** Builds the table with the stuffer tags in place of the bead tags, then runs the automatic choice if asked.
	 * Repeats and the number of available tags were already checked by MLPATagSelectionDlg. */
	protected void initializeComponents(Vector rows, FlexTagParameters params, boolean snpFound, boolean bestTag) {
		super.initializeComponents(rows, params, snpFound, false);
		setTAGDB(MlpaTagStore.getInstance().getStufferMap(itsInstrument));
		initTable(new Vector(getFlexTableModel().getDataVector()));
		if (bestTag) {
			itsBestTagBtn.setSelected(true);
			launchBestTagAddition();
		}
	}
}
