package com.braderen.mlpa.data;

/** An MLPA set row of the set status table: name, id, group and numbers. */
public class MLPASetInfo extends SelectedMLPASetInfo {
	private String itsSetName;
	private int itsSetId, itsGroupId, itsRowNo;

	public MLPASetInfo(int masterSetNo, int setNo, String setName, int setId, int groupId, int rowNo) {
		super(masterSetNo, setNo);
		itsSetName = setName;
		itsSetId = setId;
		itsGroupId = groupId;
		itsRowNo = rowNo;
	}

	public String getSetName() { return itsSetName; }
	public int getSetId() { return itsSetId; }
	public int getSetID() { return itsSetId; }
	public int getGroupId() { return itsGroupId; }
	/** Row of the set in the set table. */
	public int getRowNo() { return itsRowNo; }
}
