package com.braderen.oligoproject.print.layout;

/** Page layout of printed reports. */
public class ReportLayout
{
	/** Share of the page width taken by the name column and by the value column of two-column blocks. */
	public static float[] COLUMN_RATIOS = { 0.5f, 0.5f };
	public static final int MARGIN = 36;
	public static final int LINE_GAP = 4;
}
