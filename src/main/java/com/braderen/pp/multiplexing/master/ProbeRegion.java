/*
 * Holds a region's start and end positions with a mismatch count, and optionally a length and a
 * label.
 */
package com.braderen.pp.multiplexing.master;

public class ProbeRegion {
	private int startPos;
	private int endPos;
	private int length;
	private String label;
	private int mismatches;
	
	public ProbeRegion(int pStart, int pEnd, int pLength, String pLabel, int pMismatches) {
		this.label = pLabel;
		this.startPos = pStart;
		this.length = pLength;
		this.endPos = pEnd;
		this.mismatches = pMismatches;
	}
	
	/**
	 * This form leaves label null and length 0, so getLabel and getLength carry no data for
	 * regions built this way.
	 */
	public ProbeRegion(int pStart, int pEnd, int pMismatches) {
		this.startPos = pStart;
		this.endPos = pEnd;
		this.mismatches = pMismatches;
	}
	
	public String getLabel() {
		return this.label;
	}
	public int getStartPos() {
		return this.startPos;
	}
	public int getLength() {
		return this.length;
	}
	public int getEndPos() {
		return this.endPos;
	}
	public int getMismatches() {
		return this.mismatches;
	}

	/** The set's number in the set table (column 4, the master set number), stored as the end. */
	public int getSetNo() {
		return this.endPos;
	}
}
