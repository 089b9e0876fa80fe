package com.braderen.common.general.data;

/**
 * This interface contains the primer constants.
 */
public interface PrimerConstants
{
   /**
    * This constants is used to set the score below which primers are
    * not shown.
    */
   float SCORE_LOW_THRESHOLD = 50.0f;

   /**
    * This constants is used to set the score below which primers are
    * shown in the non-bold, otherwise the primers are shown in bold.
    */
   float SCORE_HIGH_THRESHOLD = 75.0f;

   //DO NOT CHANGE THE MIN LENGTH.
   int DEFAULT_MIN_LENGTH = 25;

   /**
    * Every field here is a compile-time constant, so its value is copied into each class that uses
    * it. A changed value takes effect only after those classes are recompiled. This code shares 0
    * with GENERIC_QUALITY_SELECTION, so the two cannot be told apart once stored, and a switch
    * cannot list both as case labels.
    */
   int GENERIC_QUALITY_NONE = 0;

   /**
    * This integer constant represents the generic oligo quality options preview
    * string for braderen selection primers.
    */
   int GENERIC_QUALITY_SELECTION = 0;

   /**
    * This integer constant represents the generic oligo quality options preview
    * string for good primers.
    */
   int GENERIC_QUALITY_GOOD = 1;

   /**
    * The generic set runs from 0 to 3: none or selection, good, poor, sequenced. The restriction
    * set below reuses 0 to 4 for best, good, poor, avoid and principle. A stored 2 therefore means
    * poor in either set, and only the surrounding context says which set applies.
    */
   int GENERIC_QUALITY_POOR = 2;

   /**
    * This integer constant represents the generic oligo quality options preview
    * string for sequenced primers.
    */
   int GENERIC_QUALITY_SEQUENCED = 3;

   /**
    * This constant represents the restriction site primer search quality string
    * for best primers.
    */
   int RESTRICTION_QUALITY_BEST = 0;

   /**
    * This constant represents the restriction site primer search quality string
    * for good primers.
    */
   int RESTRICTION_QUALITY_GOOD = 1;
   
   /**
    * This constant represents the restriction site primer search quality string
    * for Poor primers.
    */
   int RESTRICTION_QUALITY_POOR = 2;

   /**
    * This constant represents the restriction site primer search quality string
    * for avoid primers.
    */
   int RESTRICTION_QUALITY_AVOID = 3;

   /**
    * This constant represents the restriction site primer search quality string
    * for principle primers.
    */
   int RESTRICTION_QUALITY_PRINCIPLE = 4;

   /**
    * This integer constant represents the standard oligo quality options preview
    * string for braderen selection primers.
    */
   int STANDARD_QUALITY_SELECTION = 6;

   /**
    * This integer constant represents the standard oligo quality options preview
    * string for sequencing primers.
    */
   int STANDARD_QUALITY_SEQUENCING = 7;

   /**
    * This integer constant represents the standard oligo quality options preview
    * string for qPCR primers.
    */
   int STANDARD_QUALITY_QPCR = 8;

   /**
    * This integer constant represents the MGB oligo quality options preview
    * string for braderen selection primers.
    */
   int MGB_QUALITY_SELECTION = 9;

   /**
    * This integer constant represents the MGB oligo quality options preview
    * string for sequencing primers.
    */
   int MGB_QUALITY_SEQUENCING = 10;

   /**
    * This integer constant represents the MGB oligo quality options preview
    * string for qPCR primers.
    */
   int MGB_QUALITY_QPCR = 11;

   /**
    * Labels are read by position: 22 entries at positions 0 to 21, with position 0 a single space.
    * Inserting or reordering an entry shifts every label after it. Positions 6 to 11 read Best,
    * Good and Poor for Standard and then for MGB, the same order as STANDARD_QUALITY_SELECTION
    * through MGB_QUALITY_QPCR (6 to 11). The array reference is final, but its elements can still
    * be reassigned, and such a change is seen by every user of this interface.
    */
   String[] QUALITY_LABELS = new String[] {" ", "Best", "Good",
                                           "Not Found", "Poor",
                                           "Avoid",
                                           "Best-Standard", "Good-Standard",
                                           "Poor-Standard",
                                           "Best-MGB", "Good-MGB",
                                           "Poor-MGB",
                                           "Evaluated",
                                           "Complete",
                                           "Best-DNA", "Good-DNA",
                                           "Poor-DNA",
                                           "Best-mRNA", "Good-mRNA",
                                           "Poor-mRNA",
                                           "Failed",
                                           "Not Multiplexed"};

   /**
    * The quality codes from 5 to 21 are each used exactly once: question mark 5, standard 6 to 8,
    * MGB 9 to 11, multiplexed 12, reviewed 13, evaluated 14, completed 15, partial 16, DNA 17 to
    * 19, and mRNA 20 and 21. The highest, 21, is also the last position of QUALITY_LABELS, so a
    * new code of 22 would have no label at that position.
    */
   int QUALITY_REVIEWED = 13;

   /**
    * This integer constant represents the standard oligo quality options preview
    * string for Evaluated primers.
    */
   int STANDARD_QUALITY_EVALUATED = 14;

   /**
    * This integer constant represents the standard oligo quality options preview
    * string for Completed primers.
    */
   int STANDARD_QUALITY_COMPLETED = 15;

   /**
    * Declaration order does not follow the numbers. QUALITY_QUESTION_MARK (5) and
    * STANDARD_QUALITY_MULTIPLEXED (12) are declared after this one (16), so check the values, not
    * the position in the file, when choosing a free code.
    */
   int QUALITY_PARTIAL = 16;

   /**
    * Primer Quality - Best DNA Primers
    */
   int QUALITY_BEST_DNA = 17;

   /**
    * Primer Quality - Good DNA Primers
    */
   int QUALITY_GOOD_DNA = 18;

   /**
    * Primer Quality - Poor DNA Primers
    */
   int QUALITY_POOR_DNA = 19;

   /**
    *  This represents the long question mark.
    */
   int QUALITY_QUESTION_MARK = 5;

   /**
    * This integer constant represents the standard oligo quality options preview
    * string for multiplexed primers.
    */
   int STANDARD_QUALITY_MULTIPLEXED = 12;

   /**
    * Primer Quality - Best mRNA Primers
    */
   int QUALITY_BEST_MRNA = 20;

   /**
    * Primer Quality - Good mRNA Primers
    */
   int QUALITY_GOOD_MRNA = 21;

   /**
    *  Array containing the characters used for the IUPAC Codes.
    */
   char[] IUPAC_CODES = new char[] {'A',  'C',  'G',  'T',  'M',  'R',  'W',  'S',
                                    'Y',  'K',  'V',  'H',  'D',  'B',  'N'};

   /**
    * IUPAC search modes start at 1, not 0, with IUPAC_SEARCH_18MER at 2. PAIR_SEARCH_18MER,
    * PCR_PRIMER_SEARCH, SEQUENCING_PRIMER_SEARCH and others use the same values 1 and 2, so an int
    * alone does not say which option set it belongs to. The first four IUPAC_CODES are A, C, G, T,
    * the same order as FORWARD_BASES. COMPLEMENT_BASES pairs each of them by position with its
    * complement: A-T, C-G, G-C, T-A.
    */
   int IUPAC_SEARCH_PRIMER = 1;

   /**
    * This integer constant represents the IUPAC Codes primer search for
    * the 18mer primer pair.
    */
   int IUPAC_SEARCH_18MER = 2;

   /**
    * String representing the possible bases in the forward direction.
    */
   String FORWARD_BASES = "ACGT";

   /**
    * String representing the possible bases in the backward direction.
    */
   String COMPLEMENT_BASES = "TGCA";

   /**
    * String containing the label to put on the first possible 5' block of a
    * primer pair when performing IUPAC Codes primer searches.
    */
   String FIVE_PRIME_LABEL = "5'";

   /**
    * String containing the label to put on the first possible 3' block of a
    * primer pair when performing IUPAC Codes primer searches.
    */
   String THREE_PRIME_LABEL = "3'";

   /**
    * String that is insert in displayed primer pairs.  If no bases are present
    * for an IUPAC Code option, then the insert will be the string and the color
    * of the row will be changed to red.  If the insert replaces a base at the
    * polymorphic site it will be displayed with background color grey.
    */
   String BLANK_LABEL = " ";

   /**
    * This integer constant represents the the primer quality of no check posible.
    */
   int CHECK_NOT_POSSIBLE = 0;

   /**
    * This integer constant represents the the primer quality of checks passed.
    */
   int CHECKS_PASSED = 1;

   /**
    * This integer constant represents the the primer quality of check 1 failed.
    */
   int CHECK_1_FAILED = 2;
   
   /**
    * This integer constant represents the the primer quality of check 2 failed.
    */
   int CHECK_2_FAILED = 3;

   /**
    * This integer constant represents the the primer quality of check 3 failed.
    */
   int CHECK_3_FAILED = 4;

   /**
    * This integer constant represents the the primer quality of check 1 & 2 failed.
    */
   int CHECK_1_2_FAILED = 5;
   
   /**
    * This integer constant represents the the primer quality of check 1 & 3 failed.
    */
   int CHECK_1_3_FAILED = 6;

   /** Character code of 'c'. */
   int KEY_CODE_C = 99;

   /** Character code of 'f'. */
   int KEY_CODE_F = 102;

   /** Character code of 'k'. */
   int KEY_CODE_K = 107;

   /** Character code of 'l'. */
   int KEY_CODE_L = 108;

   /**
    * This integer constant represents the the primer quality of check 2 & 3 failed.
    */
   int CHECK_2_3_FAILED = 7;

   /**
    * Its value 2 equals CHECK_1_FAILED, so the two cannot be told apart once stored as a plain
    * int. The check results are 0 (not possible), 1 (passed), 2 to 4 (check 1, 2 or 3 failed), 5
    * to 7 (checks 1 and 2, 1 and 3, or 2 and 3 failed) and 9 (passed with a mismatch). No result
    * is assigned the value 8.
    */
   int MISMATCH_CHECK_LEVEL = 2;

   /**
    * This integer constant represents the the primer quality of non of the check
    * failed, but there is a mismatch.
    */
   int CHECKS_PASSED_WITH_MISMATCH = 9;

   /**
    * String used as the value to store the version of the application in the POJO files.
    */
   String VERSION_KEY = "VERSION";
   
   /**
    * This constant defines the maximum number of breast cancer / colorectal cancer
    * assays which can be run at one time.
    */
   int MAX_ASSAYS = 50000;

   /**
    * This integer constant represents the browser ID for the ePrimer3.
    */
   int BROWSER_EPRIMER3 = 0;

   /**
    * This integer constant represents the browser ID for the UCSC.
    */
   int BROWSER_UCSC = 1;

   /**
    * This index is used to retrieve the primer pair information from the primer
    * pair selection array in BradeRen Assays.
    */
   int PRIMER_PAIR_INFO_INDEX = 0;

   /**
    * This integer contains the index for hte primer pair options.
    */
   int PRIMER_PAIR_OPTION_INDEX = 0;

   /**
    * This integer constant represents the primer pair search quality string
    * for only 18mer primer pairs.
    */
   int PAIR_SEARCH_18MER = 1;

   /**
    * This integer constant represents the primer pair search quality string
    * for both 18mer and 21mer primer pairs.
    */
   int PAIR_SEARCH_18MER_AND_21MER = 2;

   /**
    * This integer constant represents the primer pair search quality string
    * for only 21mer primer pairs.
    */
   int PAIR_SEARCH_21MER = 3;

   /**
    * This integer constant represents the standard oligo quality options preview
    * string for braderen selection primers.
    */
   int PAIR_SEARCH_SELECTION = 3;

   /**
    * This integer constant represents the
    * 18mer DNA primers for both primer pair search and junction
    * primer search.
    */
   int PAIR_SEARCH_18MER_DNA = 4;

   /**
    * This integer constant represents the
    * 21mer DNA primers for both primer pair search and junction
    * primer search.
    */
   int PAIR_SEARCH_21MER_DNA = 5;

   /**
    * This integer constant represents the
    * 18mer mRNA primers for both primer pair search and junction
    * primer search.
    */
   int PAIR_SEARCH_18MER_MRNA = 6;

   /**
    * This integer constant represents the
    * 21mer mRNA primers for both primer pair search and junction
    * primer search.
    */
   int PAIR_SEARCH_21MER_MRNA = 7;

   /**
    * This integer constant holds the index of printing QPCR primer pairs.
    */
   int PRINT_QPCR = 1;

   /**
    * This integer constant holds the index of printing Sequencing primer pairs.
    */
   int PRINT_SEQUENCING = 2;

   /**
    * This integer constant holds the index of printing Standard primer pairs.
    */
   int PRINT_STANDARD = 3;

   /**
    * This integer constant holds the index of printing MGB primer pairs.
    */
   int PRINT_MGB = 4;

   /**
    * This integer constant holds the index of printing QPCR DNA primer pairs.
    */
   int PRINT_QPCR_DNA = 5;
   
   /**
    * This integer constant holds the index of printing QPCR mRNA primer pairs.
    */
   int PRINT_QPCR_MRNA = 6;

   /**
    * This integer constant holds the index of printing Plate01 primer pairs.
    */
   int PRINT_PLATE_01 = 5;
   
   /**
    * This integer constant holds the index of printing Plate02 primer pairs.
    */
   int PRINT_PLATE_02 = 5;

   /**
    * This integer constant holds the index of printing Plate03 primer pairs.
    */
   int PRINT_PLATE_03 = 6;

   /**
    * This integer constant holds the index of printing Plate04 primer pairs.
    */
   int PRINT_PLATE_04 = 7;
   
   /**
    * This integer constant holds the index of printing Plate05 primer pairs.
    */
   int PRINT_PLATE_05 = 8;

   /**
    * This integer constant holds the index of printing Plate06 primer pairs.
    */
   int PRINT_PLATE_06 = 9;

   /**
    * This integer constant holds the index of printing Plate07 primer pairs.
    */
   int PRINT_PLATE_07 = 10;

   /**
    * This integer constant holds the index of printing EntrezGene Link.
    */
   int PRINT_ENTREZ_GENE_LINK = 16;

   /**
    * This integer constant holds the index of printing OMIM Link.
    */
   int PRINT_OMIM_LINK = 17;

   /**
    * This integer constant is used to store the last CBR spotkits in combo box.
    */
   int LAST_CBR_SPOTKITS = 1;

   /**
    * This integer constant is used to store the last CBR gene list in combo box.
    */
   int LAST_CBR_GENE_LIST = 2;


   //below integers are for the printing of sequence windows
   //of short length (Fine detail)
   /**
    * This integer constant specifies the display option of bundling location
    * and probe information of a polymorphic region of short length.
    */
   int SHORT_DISPLAY_BUNDLED = 11;

   /**
    * This integer constant specifies the display option of displaying
    * probe information of a polymorphic region of short length.
    */
   int SHORT_DISPLAY_PROBE = 0;

   /**
    * This integer constant specifies the display option of displaying
    * location information of a polymorphic region of short length.
    */
   int SHORT_DISPLAY_LOCATION = 1;

   /**
    * This integer constant specifies the display option of displaying
    * the sequence window from five prime end of a polymorphic region of short length.
    */
   int SHORT_DISPLAY_FIVE_PRIME = 2;
   
   /**
    * This integer constant specifies the display option of displaying
    * the sequence window from three prime end of a polymorphic region of short length.
    */
   int SHORT_DISPLAY_THREE_PRIME = 4;


   //below integers are for the printing of sequence windows
   //of long length (regional detail)
   /**
    * This integer constant specifies the default display option of displaying
    * sequence window.
    */
   int LONG_DISPLAY_DEFAULT = 10;

   /**
    * Upper bound for the long display value. LONG_DISPLAY_DEFAULT (10) lies between this and
    * LONG_DISPLAY_MIN (1), so moving either bound should keep the default inside the range.
    * MAX_ASSAYS has the same value but is a separate constant, and changing one does not change
    * the other.
    */
   int LONG_DISPLAY_MAX = 50000;

   /**
    * The lower bound is 1 rather than 0, so zero and negative values fall outside the range.
    */
   int LONG_DISPLAY_MIN = 1;

   /**
    * This integer constant represents the initial value for retrieving overlapping
    * sequence window files.
    */
   int OVERLAP_WINDOW_INITIAL_VALUE = 100;

   /**
    * Only OFF (0) and ON (1) are declared, so any other stored int has no named state.
    */
   int STATE_OFF = 0;

   int STATE_ON = 1;

   /**
    * This integer constant represents the index for bring previous beads id matching to
    * compensate JavaCupChooser memory leak
    */
   int BEADS_PREVIOUS = 0;

   /**
    * This integer constant represents the index for bring next beads id matching to
    * compensate JavaCupChooser memory leak
    */
   int BEADS_NEXT = 1;

   /**
    * This integer constant represents the sequence file type for display
    */
   int SEQUENCE_FILE_DISPLAY = 0;

   /**
    * This integer constant represents the sequence file type for pic file
    */
   int SEQUENCE_FILE_PIC = 1;

   /**
    * This integer constant represents the sequence file type for sequencing files
    */
   int SEQUENCE_FILE_SEQUENCING = 2;

   /**
    * This integer constant represents the sequence finder type.
    */
   int SEQUENCE_FINDER_FIRST = 0;

   /**
    * This integer constant represents the sequence finder type.
    */
   int SEQUENCE_FINDER_SECOND = 1;

   /**
    * This integer constant represents the sequence finder type.
    */
   int SEQUENCE_FINDER_THIRD = 2;

   /**
    * This integer constant represents the sequence file type for display
    */
   int SEQUENCE_FILE_DISPLAY_ID = 12;

   /**
    * This integer constant represents the sequence file type for pic file
    */
   int SEQUENCE_FILE_PIC_ID = 13;

   /**
    * This integer constant represents the sequence file type for sequencing files
    */
   int SEQUENCE_FILE_SEQUENCING_ID = 14;

   /**
    * This integer constant represents the sequence finder type.
    */
   int SEQUENCE_FINDER_MODE_FIRST = 0;

   /**
    * This integer constant represents the sequence finder type.
    */
   int SEQUENCE_FINDER_MODE_SECOND = 1;

   /**
    * This integer constant represents the sequence finder type.
    */
   int SEQUENCE_FINDER_MODE_THIRD = 2;

   /**
    * This integer constant specifies the criterion of determining the
    * input sequence is short.
    */
   int SHORT_SEQUENCE_CRITERION = 3;



   //below integers are for display of the sequence window
   //
   /**
    * This integer constant represents the fixed window size
    * of the sequence window for printing.  This window size is
    * not used when the number of pixel per character is changed.
    */
   int PRINT_WINDOW_SIZE_FIRST = 1000;

   /**
    * This integer constant represents the fixed window size
    * of the sequence window for printing.  This window size is
    * not used when the number of pixel per character is changed.
    */
   int PRINT_WINDOW_SIZE_SECOND = 1000;

   /**
    * This integer constant represents the fixed window size
    * of the sequence window for printing.  This window size is
    * not used when the number of pixel per character is changed.
    */
   int PRINT_WINDOW_SIZE_THIRD = 1000;

   /**
    * This integer constant represents the fixed window size
    * of the sequence window for printing.  This window size is
    * not used when the number of pixel per character is changed.
    */
   int PRINT_WINDOW_SIZE_FOURTH = 1000;

   /**
    * This integer constant represents the fixed window size
    * of the sequence window for printing.  This window size is
    * not used when the number of pixel per character is changed.
    */
   int PRINT_WINDOW_SIZE_FIFTH = 1000;

   /**
    * This integer constant represents the fixed window size
    * of the sequence window for printing.  This window size is
    * not used when the number of pixel per character is changed.
    */
   int PRINT_WINDOW_SIZE_SIXTH = 1000;


   //below integers are for the method of using primer search
   //
   /**
    * This integer constant represents the primer search for
    * the 18mer primer pair.
    */
   int PRIMER_SEARCH_18MER = 0;

   /**
    * This integer constant represents the primer search for
    * the 21mer primer pair.
    */
   int PRIMER_SEARCH_21MER = 1;

   /**
    * This integer constant represents the primer search for
    * both 18mer and 21mer primer pairs.
    */
   int PRIMER_SEARCH_BOTH = 2;

   /**
    * This integer constant represents the 18mer primer pair
    * selection.
    */
   int SELECTION_18MER = 1;

   /**
    * This integer constant represents the 21 primer pair selection.
    */
   int SELECTION_21MER = 2;

   /**
    * This integer constant represents the Custom primer pair selection.
    */
   int SELECTION_CUSTOM = 3;

   /**
    * This integer constant represents the best primer pair selection.
    */
   int SELECTION_BEST = 4;

   /**
    * This integer constant represents the good primer pair selection.
    */
   int SELECTION_GOOD = 5;

   /**
    * String token to contain that range of the sequence window in jprimer.
    */
   String SIMPLE_PRIMER_SEARCH = "SIMPLE_PRIMER_SEARCH";

   /**
    * This string constant is used to tag the input location data as for junction
    * primers from a Pathwaywrapper search.
    */
   String JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";

   /**
    * This integer constant represents the PCR primer search for
    * the 18mer primer pair.
    */
   int PCR_PRIMER_SEARCH = 1;

   /**
    * This integer constant represents the sequencing primer search for
    * both 18mer and 21mer primer pairs.
    */
   int SEQUENCING_PRIMER_SEARCH = 2;

   //Related to the capture probe information of a location.
   /**
    * This integer constant represents the non-mapped location
    */
   int LOCATION_NOT_MAPPED = 0;

   /**
    * This integer constant represents the mapped location
    */
   int LOCATION_MAPPED = 1;

   /**
    * This integer constant represents the non-mapped capture probe
    */
   int CAPTURE_PROBE_NOT_MAPPED = 100;

   /**
    * This integer constant represents the mapped capture probe
    */
   int CAPTURE_PROBE_MAPPED = 101;

   /**
    * Capture Probe Category type
    */
   int CAPTURE_PROBE_TYPE = 11;

   /**
    * Capture Probe Category type
    */
   int MUTATION_CAPTURE_PROBE_TYPE = 12;

   /**
    * Capture Probe Category type
    */
   int ASPE_TYPE = 13;

   /**
    * Capture Probe Category type
    */
   int PRIMERS_TYPE = 14;

   /**
    * Capture Probe Category name
    */
   String CAPTURE_PROBE_LABEL = "Capture Probe";

   /**
    * Capture Probe Category name
    */
   String MUTATION_CAPTURE_PROBE_LABEL = "Mutation Specific Capture Probe";

   /**
    * Capture Probe Category name
    */
   String ASPE_LABEL = "ASPE";

   /**
    * Capture Probe Category name
    */
   String PRIMERS_LABEL = "Primers";

   /**
    * Capture Probe Category name
    */
   String MUTATION_FLANKING_LABEL = "Mutation Flanking Primers";

   /**
    * Mask options for primer search - use on 4x genomic paralogs
    */
   int MASK_GENOMIC_PARALOGS = 4;


   /**
    * Specifies a GC content to optimize for
    */
   public int OPTIMIZE_GC_CONTENT = 0;

   /**
    * Specifies a Tm to optimize for
    */
   int OPTIMIZE_TM = 1;

   /**
    * Option to use a GC clamp for the 3' end of the primer
    */
   int USE_GC_CLAMP = 2;

   /**
    * Mask options for primer search
    */
   int MASK_OPTION_FIRST = 3;

   /**
    * Mask options for primer search
    */
   int MASK_OPTION_SECOND = 4;

   /**
    * Mask options for primer search
    */
   int MASK_OPTION_THIRD = 5;

   /**
    *  The default GC clamp
    */
   float DEFAULT_GC_CLAMP = 0;

   /**
    *  The default log10 of the primer concentration
    */
   float DEFAULT_LOG_PRIMER_CONCENTRATION = -6;

   /**
    * Restriction site primer search quality string
    * for best primers.
    */
   int RESTRICTION_SEARCH_BEST = 0;


   /**
    * Restriction site primer search quality string
    * for good primers.
    */
   int RESTRICTION_SEARCH_GOOD = 1;

   /**
    * Restriction site primer search quality string
    * for Poor primers.
    */
   int RESTRICTION_SEARCH_POOR = 2;

   /**
    * Restriction site primer search quality string
    * for avoid primers.
    */
   int RESTRICTION_SEARCH_AVOID = 3;


   /**
    * Restriction site primer search quality string
    * for best DNA primers.
    */
   int RESTRICTION_SEARCH_BEST_DNA = 4;


   /**
    * Restriction site primer search quality string
    * for Good DNA primers.
    */
   int RESTRICTION_SEARCH_GOOD_DNA = 5;


   /**
    * Restriction site primer search quality string
    * for Poor DNA primers.
    */
   int RESTRICTION_SEARCH_POOR_DNA = 6;
   
   /**
    * Restriction site primer search quality string
    * for Best mRNA primers.
    */
   int RESTRICTION_SEARCH_BEST_MRNA = 7;
   
   /**
    * Restriction site primer search quality string
    * for Good mRNA primers.
    */
   int RESTRICTION_SEARCH_GOOD_MRNA = 8;


   /**
    *  Primer type for SNPs
    */
   int PRIMER_TYPE_SNP = 1;

   /**
    *  Primer type for mutations
    */
   int PRIMER_TYPE_MUTATION = 2;

   /**
    * Table Column constant for a 0 length string.
    */
   String EMPTY_LABEL = "";

   /**
    * Table column constant to put is an addition field which is used in multiplex
    * search for custom primers that have been added to the plate (but not primer
    * paired).
    */
   String ADDED_LABEL = "Added";

   /**
    * Table column constant to put is an addition field which is used in multiplex
    * search for custom primers that have been added to the plate (but not primer
    * paired).  Used when the custom primer allows DNA primers to be used even if
    * the plate is of mRNA.
    */
   String ADDED_STAR_LABEL = "Added*";


   /**
    * Table column constant to put is an addition field which is used in multiplex
    * search for custom primers that have been added to the plate (but not primer
    * paired).  Used when the primers failed for the content, but are added for
    * inspected later.
    */
   String FAILED_LABEL = "Failed";

   /**
    * Option for plate combination
    */
   int PLATE_COMBINATION_FIRST = 1;

   /**
    * Option for plate combination
    */
   int PLATE_COMBINATION_SECOND = 2;

}
