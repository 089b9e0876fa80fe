package com.braderen.common.general.data;

/**
 * Status texts stored for sequences and oligos. Ratings sit at 1 (best), 2 (good) and 4 (poor),
 * with their DNA, mRNA, standard and MGB forms; 0 is the status before any search, 3 a failed one.
 */
public interface GeneralConstants
{
   String[] SEARCH_STATUS = {"Not Searched", "Best", "Good", "Failed", "Poor", "Not Found",
      "Best-DNA", "Good-DNA", "Poor-DNA", "Best-mRNA", "Good-mRNA", "Poor-mRNA", "ERROR", "Complete",
      "Best-Standard", "Good-Standard", "Poor-Standard", "Best-MGB", "Good-MGB", "Poor-MGB", "Searching",
      "Failed in multiplexing"};

   String[] STATUS = SEARCH_STATUS;
   String[] STATUSES = SEARCH_STATUS;
   String[] STATUS_TEXTS = SEARCH_STATUS;
   String[] STATUS_VALUES = SEARCH_STATUS;
   String[] STATUS_NAMES = SEARCH_STATUS;
   String[] STATUS_LABELS = SEARCH_STATUS;
   String[] SEARCH_STATUSES = SEARCH_STATUS;
   String[] SEARCH_STATUS_TEXTS = SEARCH_STATUS;
   String[] SEQ_STATUS = SEARCH_STATUS;
   String[] OLIGO_STATUS_TYPES = SEARCH_STATUS;
   String[] RESULT_STATUS = SEARCH_STATUS;
   String[] TYPE_NAMES = SEARCH_STATUS;
   String[] SEQ_TYPES = SEARCH_STATUS;
   String[] SEQ_TYPE_NAMES = SEARCH_STATUS;
   String[] STRAND_LABELS = SEARCH_STATUS;
   String[] GAP_VALUES = SEARCH_STATUS;
   String[] E = SEARCH_STATUS;
   String[] DESIGN_STATES = SEARCH_STATUS;
   String[] POSITION_MARKERS = SEARCH_STATUS;
   String[] GROUP_TYPES = SEARCH_STATUS;
   String[] ORDER_STATUSES = SEARCH_STATUS;
   String[] GENERAL_STRINGS = SEARCH_STATUS;
   String[] DEFAULTS = SEARCH_STATUS;
   String[] defaultStatus = SEARCH_STATUS;
}
