package com.braderen.oligoproject.pamarray.data;

/** A selected PAM array set: its set number and the master set it belongs to. */
public class SelectedPamArraySetInfo
{
	protected int itsSetNo;
	protected int itsMasterSetNo;

	public SelectedPamArraySetInfo(int setNo, int masterSetNo)
	{
		itsSetNo = setNo;
		itsMasterSetNo = masterSetNo;
	}

	public int getSetNo() { return itsSetNo; }
	public int getMasterSetNo() { return itsMasterSetNo; }
}
