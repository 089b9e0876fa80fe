package com.braderen.pp.multiplexing.data;

import com.braderen.pp.multiplexing.master.ProbeRegion;

/**
 * A selected row of the multiplex sets table: the region fields hold the set number (start), the
 * master set number (end), the row (length), the set name (label) and the search type (mismatches).
 * Here they read as set id (the master set number), set name and set type.
 */
public class PPlexSetInfo extends ProbeRegion {

	public PPlexSetInfo(int setNo, int masterSetNo, int row, String setName, int searchType) {
		super(setNo, masterSetNo, row, setName, searchType);
	}

	public int getSetId() { return getEndPos(); }
	public String getSetName() { return getLabel(); }
	public int getSetType() { return getMismatches(); }
}
