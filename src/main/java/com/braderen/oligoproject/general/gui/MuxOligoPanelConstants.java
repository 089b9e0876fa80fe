package com.braderen.oligoproject.general.gui;

import java.awt.Color;

/*
 * Constants of the multiplex oligo panel: error colour, header style, and the hidden columns of its
 * rows: the tag of a probe or ASPE row (21, after its mismatch type, set and feature numbers), outcome,
 * product length.
 */
public class MuxOligoPanelConstants
{
    public static final Color ERROR_COLOR = TableColumns.ERROR_COLOR;
    public static final int HEADER_STYLE = TableColumns.HEADER_STYLE;
    public static final int TAG_COL = 21;
    public static final int OUTCOME_COL = TableColumns.STRUCT_STATUS_COL;
    public static final int PRODUCT_LENGTH_COL = 20;
}
