package com.braderen.pp.multiplexing.data;

/** A selected row of the multiplex sets table, read as master set number, set number and search type. */
public class SelectedPPlexSetInfo extends PPlexSetInfo {

	public SelectedPPlexSetInfo(int setNo, int masterSetNo, int row, String setName, int searchType) {
		super(setNo, masterSetNo, row, setName, searchType);
	}

	public int getMasterSetNo() { return getEndPos(); }
	public int getSetNo() { return getStartPos(); }
	public int getSearchType() { return getMismatches(); }
}
