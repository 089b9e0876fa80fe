package com.braderen.mlpa.data;

/** A SNP of an MLPA sequence: wild and mutant bases at a position. */
public class MLPASnpInfo {
	private final String itsOldBases, itsNewBases;
	private final int itsPosition;

	public MLPASnpInfo(String oldBases, String newBases, int position) {
		itsOldBases = oldBases;
		itsNewBases = newBases;
		itsPosition = position;
	}

	public String getOldBases() { return itsOldBases; }
	public String getNewBases() { return itsNewBases; }
	public int getSNPPosition() { return itsPosition; }
}
