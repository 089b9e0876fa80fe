package com.braderen.oligoproject.general.gui;

/*
 * Tab and column indexes of the main window's panels. The flex tag columns are set by the tag
 * manager for the table layout in use (without the start position column by default).
 */
public class GUIConstants
{
    // result tabs
    public static final int PRIMER_TAB = 0;
    public static final int PROBE_TAB = 1;
    public static final int BLAST_TAB = 1;
    public static final int CAPTURE_PROBE_TAB = 1;
    public static final int MUTATION_TAB = 3;
    public static final int SEQ_TAB = 1;
    public static final int SYBRGREEN_TAB = 0;
    public static final int TAQMAN_TAB = 0;

    // search status table columns
    public static final int PRIMER_COLUMN_INDEX = TableColumns.PRIMER_STATUS;
    public static final int AMPPRIMERSEARCHSTATUS_COLUMN_INDEX = 10;
    public static final int PROBE_COLUMN_INDEX = TableColumns.PROBE_STATUS;
    public static final int BEACON_COLUMN_INDEX = TableColumns.PROBE_STATUS;
    public static final int CAPTURE_PROBE_COLUMN_INDEX = TableColumns.PROBE_STATUS;
    public static final int BLAST_COLUMN_INDEX = TableColumns.BLAST_STATUS_COL;
    public static final int TEMPLATE_COLUMN_INDEX = TableColumns.TEMPLATE_STRUCT_COL;
    public static final int MUTATIONSTATUS_COLUMN_INDEX = TableColumns.MUTATION_COL;
    /** hidden column of the capture probe table holding the flex tag bases */
    public static int FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 12;

    // flex tag table: serial 0, accession 1, bead tag 2, tag seq 3, tag plus probe 4, status 5,
    // hidden oligo 6, hidden seq number 7
    public static int BEAD_TAG_COL = 2;
    public static int BEAD_TAG_SEQ_COL = 3;
    public static int BEAD_PLUS_PROBE_COL = 4;
    public static int STATUS_COL = 5;
    public static int HIDDEN_SEQ_INFO_COL = 6;
    public static int HIDDEN_SEQ_NO_COL = 7;
}
