package com.braderen.msa.data;

import java.io.Serializable;

/** A numbered matrix set of an alignment analysis (one alternative set of oligos). */
public class MSAType implements Serializable {
	protected int itsSetNo;

	public int getSetNo() { return itsSetNo; }
	public void setSetNo(int setNo) { itsSetNo = setNo; }
}
