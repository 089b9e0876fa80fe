package com.braderen.oligoproject.msa.data;

/** Layout constants of the aligned-sequence view. */
public class MsaData
{
	public static final int[] FONT_SIZES = { 8, 10, 12, 14, 16, 18 };
	/** Extra columns after the longest aligned sequence. */
	public static final int SEQ_PADDING = 20;
	public static final int SCROLL_MARGIN = 30;
	/** Width in characters of the sequence name column. */
	public static int seqIdLen = 15;
}
