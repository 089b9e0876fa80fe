package com.braderen.oligoproject.general.gui;

/* Columns of the search status rows read when results are loaded per sequence; -1 when the mode has no such column. */
public class SearchStatusColumns
{
    public static int seqIdCol = TableColumns.SEQ_NO_COL;
    public static int seqNameCol = TableColumns.SEQ_NAME_COL;
    public static int accNoCol = TableColumns.ACC_NO_COL;
    public static int maxPerGeneCol = 13;
    public static int minPerGeneCol = 14;
    public static int mutantNameCol = TableColumns.MUTANT_NAME_COL;
    public static int cdsInfoCol = -1;
}
