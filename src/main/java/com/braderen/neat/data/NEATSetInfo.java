/*
 * Adds a set name, set id, group id, reference sequence id and table row index to the master set
 * and set numbers kept by SelectedNEATSetInfo.
 */
package com.braderen.neat.data;

/** A NEAT set row of the set status table: names, numbers, group and reference sequence. */
public class NEATSetInfo extends SelectedNEATSetInfo {
	private String itsSetName;
	/**
	 * The -1 start value of itsRefSeqID is always overwritten by the constructor.
	 */
	private int itsSetId, itsGroupId, itsRefSeqID = -1, itsRowIndex;

	public NEATSetInfo(int masterSetNo, int setNo, String setName, int setId, int groupId, int refSeqId, int rowIndex) {
		super(masterSetNo, setNo);
		itsSetName = setName;
		itsSetId = setId;
		itsGroupId = groupId;
		itsRefSeqID = refSeqId;
		itsRowIndex = rowIndex;
	}

	public String getSetName() { return itsSetName; }
	/**
	 * getMSetNo returns the same value as the inherited getMasterSetNo, and getSetId and getSetID
	 * return the same field.
	 */
	public int getMSetNo() { return itsMasterSetNo; }
	public int getSetId() { return itsSetId; }
	public int getSetID() { return itsSetId; }
	public int getGroupId() { return itsGroupId; }
	public int getRefSeqID() { return itsRefSeqID; }
	public int getRowIndex() { return itsRowIndex; }
}
