/*
 * Holds one half probe's numbers, bases, position and length, set once in the constructor; rating
 * and Tm are filled in later through their setters and are 0 until then.
 */
package com.braderen.mlpa.data;

import java.io.Serializable;

/** One half probe of an MLPA probe pair. Reverse probes (type 1) are stored by their end position. */
public class MLPAProbe implements Serializable {
	private int itsProbeNo, itsType, itsProbeType, itsStartPos, itsLength;
	private String itsBases = "";
	private float itsRating, itsTm;

	public MLPAProbe(int probeNo, int type, int probeType, String bases, int startPos, int length) {
		itsProbeNo = probeNo;
		itsType = type;
		itsProbeType = probeType;
		itsBases = bases;
		itsStartPos = startPos;
		itsLength = length;
	}

	public int getProbeNo() { return itsProbeNo; }
	public int getType() { return itsType; }
	/** 1/2 standard, 3/4 wild, 5/6 mutant. */
	public int getProbeType() { return itsProbeType; }
	public String getBases() { return itsBases; }
	public int getstartPos() { return itsStartPos; }
	/**
	 * The length comes from the constructor and is not checked against the bases.
	 */
	public int getLength() { return itsLength; }
	public float getRating() { return itsRating; }
	public void setRating(float v) { itsRating = v; }
	public float getTm() { return itsTm; }
	public void setTm(float v) { itsTm = v; }
	/**
	 * Shows a probe by its bases wherever it is turned into text.
	 */
	public String toString() { return itsBases; }
}
