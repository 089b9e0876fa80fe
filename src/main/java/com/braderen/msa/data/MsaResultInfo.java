package com.braderen.msa.data;

/** Summary of the selected result of an aligned sequence: its set number and the analysis type that made it. */
public class MsaResultInfo {
	private final int itsSetNo, itsResultType;

	public MsaResultInfo(int setNo, int resultType) {
		itsSetNo = setNo;
		itsResultType = resultType;
	}

	public int getSetNo() { return itsSetNo; }
	public int getResultType() { return itsResultType; }
}
