package com.braderen.neat.data;

/** Numbers of a selected NEAT set (master set and set). */
public class SelectedNEATSetInfo {
	protected int itsMasterSetNo = -1, itsSetNo = -1;

	public SelectedNEATSetInfo(int masterSetNo, int setNo) {
		itsMasterSetNo = masterSetNo;
		itsSetNo = setNo;
	}

	public int getMasterSetNo() { return itsMasterSetNo; }
	public int getSetNo() { return itsSetNo; }
}
