package com.braderen.msa.listener;

import com.braderen.msa.gui.SequencesView;
import com.braderen.oligoproject.msa.data.SequenceDocument;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/** Moves the sequence view to the column the horizontal scroll bar points at. */
public class SeqHorizontalScrollListener implements AdjustmentListener {
	private final SequenceDocument itsDocument;
	private final SequencesView itsView;

	public SeqHorizontalScrollListener(SequenceDocument doc, SequencesView view) {
		itsDocument = doc;
		itsView = view;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) { itsView.setFromIndex(e.getValue()); }
}
