package com.braderen.mlpa.data;

/** Numbers of a selected MLPA set (master set and set). */
public class SelectedMLPASetInfo {
	protected int itsMasterSetNo = -1, itsSetNo = -1;

	public SelectedMLPASetInfo(int masterSetNo, int setNo) {
		itsMasterSetNo = masterSetNo;
		itsSetNo = setNo;
	}

	public int getMasterSetNo() { return itsMasterSetNo; }
	public int getSetNo() { return itsSetNo; }
}
