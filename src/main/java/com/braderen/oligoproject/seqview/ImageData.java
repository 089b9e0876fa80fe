package com.braderen.oligoproject.seqview;

/** An oligo drawn on the sequence image of the primer / probe views: position, length, strand, kind and tooltip. */
public class ImageData extends SeqHighlight
{
	public ImageData(int start, int length, boolean forward, int type, String toolTip)
	{
		super(start, length, forward, type, toolTip);
	}

	public void setOligoBases(String bases) { setBases(bases); }
	public String getOligoBases() { return getBases(); }
	public boolean isForward() { return isSense(); }
}
