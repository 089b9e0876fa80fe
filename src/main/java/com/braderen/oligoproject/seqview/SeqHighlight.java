package com.braderen.oligoproject.seqview;

/** One marked stretch of a sequence in the sequence view: start (1-based), length, strand, kind of oligo and tooltip. */
public class SeqHighlight
{
	private final int itsStart;
	private final int itsLength;
	private final boolean itsSense;
	private final int itsType;
	private final String itsToolTip;
	private String itsBases;

	/** type: 0 primer, 1 probe, 3 TaqMan, 5 SNP / mutation, others mode specific. */
	public SeqHighlight(int start, int length, boolean sense, int type, String toolTip)
	{
		itsStart = start;
		itsLength = length;
		itsSense = sense;
		itsType = type;
		itsToolTip = toolTip;
	}

	public void setBases(String bases) { itsBases = bases; }
	public String getBases() { return itsBases; }
	public int getStart() { return itsStart; }
	public int getLength() { return itsLength; }
	public boolean isSense() { return itsSense; }
	public int getType() { return itsType; }
	public String getToolTip() { return itsToolTip; }
}
