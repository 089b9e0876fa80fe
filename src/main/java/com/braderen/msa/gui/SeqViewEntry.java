package com.braderen.msa.gui;

/** Where a sequence row was drawn in the SequencesView: its top and bottom y and whether it is a lower (sub) row. */
public class SeqViewEntry {
	public int top, bottom;
	public boolean subSeq;

	public SeqViewEntry(int top, int bottom, boolean subSeq) {
		this.top = top;
		this.bottom = bottom;
		this.subSeq = subSeq;
	}
}
