package com.braderen.pp.multiplexing.data;

/** A multiplex set as listed in the sets table: id, name and set (search) type. */
public class PPlexSetInfo {
	protected int itsSetId = -1;
	protected String itsSetName = "";
	protected int itsSetType = -1;

	public PPlexSetInfo() {
	}

	public PPlexSetInfo(int setId, String setName, int setType) {
		itsSetId = setId;
		itsSetName = setName;
		itsSetType = setType;
	}

	public int getSetId() { return itsSetId; }
	public void setSetId(int setId) { itsSetId = setId; }
	public String getSetName() { return itsSetName; }
	public void setSetName(String setName) { itsSetName = setName; }
	public int getSetType() { return itsSetType; }
	public void setSetType(int setType) { itsSetType = setType; }
}
