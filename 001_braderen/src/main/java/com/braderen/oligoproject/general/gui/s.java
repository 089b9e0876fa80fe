package com.braderen.oligoproject.general.gui;

import java.awt.Color;

/*
 * Constants of the multiplex oligo panel: error colour, header style, and the hidden columns of its
 * rows (tag bases, outcome, product length) after the 18 shown / typed ones.
 */
public class s
{
    public static final Color ap = TableColumns.ERROR_COLOR;
    public static final int ay = TableColumns.HEADER_STYLE;
    public static final int bB = 18;
    public static final int bD = 19;
    public static final int bE = 20;
}
