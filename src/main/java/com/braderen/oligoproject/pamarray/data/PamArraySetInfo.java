package com.braderen.oligoproject.pamarray.data;

/** A row of the PAM array set table: set id, name, start position, highest frequency and the table row. */
public class PamArraySetInfo extends SelectedPamArraySetInfo
{
	private final String itsSetName;
	private final int itsStartPos;
	private final float itsMaxFreq;
	private final int itsRowIndex;

	public PamArraySetInfo(int setId, String setName, int startPos, float maxFreq, int rowIndex)
	{
		super(setId, setId);
		itsSetName = setName;
		itsStartPos = startPos;
		itsMaxFreq = maxFreq;
		itsRowIndex = rowIndex;
	}

	public int getId() { return itsSetNo; }
	public int getSetId() { return itsSetNo; }
	/** The set id is also the number of its sequence group. */
	public int getGroupId() { return itsMasterSetNo; }
	public int getGroupNo() { return itsMasterSetNo; }
	public String getSetName() { return itsSetName; }
	public int getStartPos() { return itsStartPos; }
	public float getMaxFreq() { return itsMaxFreq; }
	public int getRowIndex() { return itsRowIndex; }
	public int getRowNo() { return itsRowIndex; }
}
