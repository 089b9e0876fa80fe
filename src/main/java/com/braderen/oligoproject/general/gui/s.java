package com.braderen.oligoproject.general.gui;

import java.awt.Color;

/*
 * Constants of the multiplex oligo panel: error colour, header style, and the hidden columns of its
 * rows: the tag of a probe or ASPE row (21, after its mismatch type, set and feature numbers), outcome,
 * product length.
 */
public class s
{
    public static final Color ap = TableColumns.ERROR_COLOR;
    public static final int ay = TableColumns.HEADER_STYLE;
    public static final int bB = 21;
    public static final int bD = 19;
    public static final int bE = 20;
}
