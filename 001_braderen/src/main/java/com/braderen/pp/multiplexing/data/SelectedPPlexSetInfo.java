package com.braderen.pp.multiplexing.data;

/** The selected row of the multiplex sets table: master set (its id), set number, search type and name. */
public class SelectedPPlexSetInfo extends PPlexSetInfo {
	private int itsSetNo = -1;

	public SelectedPPlexSetInfo() {
	}

	public SelectedPPlexSetInfo(int masterSetNo, int setNo, int searchType, String setName) {
		super(masterSetNo, setName, searchType);
		itsSetNo = setNo;
	}

	public int getMasterSetNo() { return itsSetId; }
	public void setMasterSetNo(int masterSetNo) { itsSetId = masterSetNo; }
	public int getSetNo() { return itsSetNo; }
	public void setSetNo(int setNo) { itsSetNo = setNo; }
	public int getSearchType() { return itsSetType; }
	public void setSearchType(int searchType) { itsSetType = searchType; }
}
