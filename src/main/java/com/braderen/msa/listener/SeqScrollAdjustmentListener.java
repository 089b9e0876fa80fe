package com.braderen.msa.listener;

import com.braderen.msa.gui.SequencesView;
import com.braderen.oligoproject.msa.data.SequenceDocument;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/** Redraws the sequence view at the rows the vertical scroll bar points at. */
public class SeqScrollAdjustmentListener implements AdjustmentListener {
	private final SequenceDocument itsDocument;
	private final SequencesView itsView;

	public SeqScrollAdjustmentListener(SequenceDocument doc, SequencesView view) {
		itsDocument = doc;
		itsView = view;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) { itsView.repaint(); }
}
