package com.braderen.neat.manager;

import com.braderen.neat.control.NEATResultsPanel;

/** Positions of the sequence, set and master set numbers in the NEAT probe results table. */
public class NEATManager {
	public static final int SEQNO_INDEX = NEATResultsPanel.SEQ_NUM_COL;
	public static final int SETNO_INDEX = NEATResultsPanel.SET_COL;
	public static final int MSETNO_INDEX = NEATResultsPanel.MSET_COL;
}
