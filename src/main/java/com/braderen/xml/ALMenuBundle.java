/*
 * Supplies the label text for menus, tabs, dialogs, tooltips and progress indicators as key/value
 * pairs. Lookup takes two separate routes: an instance answers getString and getObject from the
 * contents table through ListResourceBundle, while getMenuBundle and getValue answer from one
 * bundle that ResourceBundle.getBundle loads by name when the class is first initialized. Any use
 * of a static helper therefore triggers that load first, and its outcome decides whether the
 * helpers work at all.
 */
package com.braderen.xml;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * An instance of this class is a list bundle built from contents. The static helpers instead use
 * the bundle named com.braderen.al.ALMenuBundle, which ResourceBundle resolves on its own and
 * which need not be this class.
 */
public class ALMenuBundle extends ListResourceBundle {
    /**
     * Holds the bundle that both static helpers share. The null initializer runs first and the
     * static block below replaces it right away, so the helpers never see null: if loading fails,
     * class initialization fails instead.
     */
    static private ResourceBundle bundle = null;

    static {
        // Runs once, when the class is first initialized, for example on the first getValue call.
        // The lookup uses the default locale at that moment, so a later Locale.setDefault does not
        // change the cached bundle. If no bundle of that name is found, getBundle throws
        // MissingResourceException, which surfaces as ExceptionInInitializerError and leaves the
        // class unusable for the rest of the run.
        bundle = ResourceBundle.getBundle("com.braderen.al.ALMenuBundle");
    }

    /**
     * Returns the same bundle object on every call, so every caller shares the locale choice made
     * at class initialization.
     */
    public static  ResourceBundle getMenuBundle(){
        return bundle;
    }

    /**
     * Searches the shared bundle and then its parent chain. A key with no entry throws
     * MissingResourceException, a value that is not a String throws ClassCastException, and a null
     * key throws NullPointerException.
     */
    public static String getValue(String key) {
        return bundle.getString(key);
    }

    // Keys must be Strings.
    // Values are usually Strings, but can be arbitrary
    //objects as well.
    @Override
    public Object[][] getContents() {
        // ListResourceBundle calls this lazily, on an instance's first lookup or key enumeration,
        // and copies the rows into its own map. It hands back the shared static array itself.
        return contents;
    }

    /**
     * Each row is {key, value}, and both entries must be non-null or building the lookup map
     * throws NullPointerException. When a key appears twice, as TAQMAN_SEARCHPROGRESS_LBL does,
     * the later row replaces the earlier one in that map; both rows here carry the same text.
     * Values come back exactly as written, including the leading spaces of PRINT_PREFERENCES and
     * the trailing spaces of ABOUT_LBL and PAMARRAY_MODE. The Unicode escape in the TaqMan, MLPA
     * and SYBR labels is the registered sign.
     */
    static final Object[][] contents = {
        // LOCALIZE THIS
{"PROBE_TAB" ,"Probe Properties"},
{"PRIMER_TAB" ,"Primer Properties"},
{"BEACON_TAB" ,"Beacon Properties"},
{"SYBRGREEN_TAB" ,"Primer Properties"},
{"TAQMAN_TAB" ,"TaqMan\u00AE Properties"},

{"MLPA_TAB" ,"MLPA\u00AE Probe Properties"},
{"PAMARRAY_TAB" ,"PamArray Probe Properties"},
{"BEACON_MODE" ,"Beacon Design"},
{"MLPA_MODE" ,"MLPA\u00AE Design"},
{"PAMARRAY_MODE" ,"PamArray Design "},
{"NEAT_MODE" ,"NEAT Design"},
{"PP_MODE" ,"PrimerPlex Design"},
{"PROBE_MODE" , "Microarray Design"},
{"TAQMAN_MODE" ,"TaqMan\u00AE Design"},
{"MANUAL_PRIMER" ,"Evaluate Primers..."},
{"MANUAL_BEACON" ,"Evaluate Beacon..."},
{"OPTION_OUTPUT_MENUITEM" ,"Export"},
{"BEACON_EXPORT" ,"Beacon Results..."},
{"EXPORT_TAQMAN", "TaqMan\u00AE Results..."},
{"EXPORT_MLPA", "Export MLPA\u00AE Results..."},
{"EXPORT_PAMARRAY", "Export PamArray Results..."},
{"EXPORT_PAMARRAY_DNA", "PamArray DNA Probe Results..."},
{"EXPORT_PAMARRAY_RNA", "PamArray mRNA Probe Results..."},

{"OPTION__BEACON_MULTIPLEXING_MENUITEM" ,"Multiplex Beacons"},

{"BEACON_SEARCH_MENUITEM" ,"Beacon Search..."},
{"PROBE_SEARCH_MENUITEM" ,"Probe Search..."},
{"SPLICE_V_PROBE_SEARCH_MENUITEM" ,"Splice Variant Probe Search..."},
{"TAQMAN_SEARCH" ,"TaqMan\u00AE Search"},
{"MGB_TAQMAN_SEARCH" ,"MGB..."},
{"STANDARD_TAQMAN_SEARCH" ,"Standard..."},
{"OPTION_TAQ_MUX_MENUITEM" ,"Multiplex TaqMan\u00AE"},

{"EDIT_COPY" ,"Copy"},
{"COPY_TAQMAN" , "TaqMan\u00AE Sequence"},
{"EDIT_COPY_BEACON_SEQ" ,"Beacon Sequence"},
{"EXPORT_BEACON_TITLE" ,"Exporting Beacon Results..."},
{"EXPORT_TAQMAN_TITLE" ,"Exporting TaqMan\u00AE Results..."},
{"PRINT_PREVIEW_TITLE" ,"Generating Print Preview..."},
{"OPEN_REPORT_TITLE" ,"Opening Report..."},
{"PRINT_TITLE" ,"Preparing Report Contents..."},
{"BLAST_OLIGO_DLG_TITLE" ,"BLAST Search"},


{"MUX_BEACON" ,"Beacon"},
{"MUX_TAQMAN" ,"TaqMan\u00AE"},
{"MUX_PROBE" ,"Probe"},
{"RP_PROBE_LEN" , "Probe Length"},
{"RP_FROM_LBL" , "From"},
{"RP_TO_LBL" , "To"},
{"RP_PRIMER_SRCH_PRM" , "Primer Search Parameters"},
{"RP_TARGET_TA" , "Target Ta"},
{"RP_TARGET_TM" , "Target Tm"},
{"RP_MENUITEM" , "Report..."},

{"ALPHASCREEN_MODE", "AlphaScreen Probe Design"},
{"ALPHASCREEN_SEARCH_TOOLTIP", "AlphaScreen Probe Search Status"},
{"ALPHASCREEN_PROBE_TAB", "AlphaScreen Probe Properties"},
{"ALPHSCREEN_PROBE_TITLE", "Alternate AlphaScreen probes"},
{"ALPHASCREEN_PROBE_SEARCH", "AlphaScreen Probe Search..."},
{"COPY_ALPHASCREEN_PROBE", "AlphaScreen Probe Sequence"},
{"ALT_ALPHASCREEN_PROBE_MENUITEM", "AlphaScreen Probes..."},
{"EXPORT_ALPHASCREEN_PROBE", "AlphaScreen Probe Results..."},
{"POPUP_ALPHASCREEN_PROBE_COPY", "Copy AlphaScreen Probe Sequence"},
{"ALT_ALPHASCREEN_PROBE_BTN", "Alternate AlphaScreen Probes..."},
{"VIEW_ALPHASCREEN_PROBE_STRUCT", "AlphaScreen Probe"},





{"PROBE_PARAM_BORDER" , "Probe parameters"},
{"REPEAT_LBL" , "Repeat:"},
{"SEQ_LBL" , "Sequence"},

{"TOOLTIP_TEMPLATE_SEARCH" , "Template Structure Search"},
{"TEMPLATE_SEARCH" , "Template Structure Search..."},
{"TEMPLATE_SEARCH_DETAILS" , "Template Structure Details"},
{"TEMPLATE_SEARCH_TOOLTIP" , "Template Structure Search Status"},

{"FRET_MODE", "FRET Design"},
{"FRET_SEARCH", "FRET Search..."},
{"EVALUATE_FRET", "Predesigned FRET..."},
{"COPY_FRET", "FRET Probes"},
{"ALT_FRET_MENUITEM", "FRET..."},
{"ALT_PROBE_MENUITEM", "Probe..."},
{"EXPORT_FRET", "Export FRET Results..."},
{"FRET_MUX_MENUITEM", "Multiplex FRET"},
{"ALT_FRET_BTN", "All FRET..."},
{"VIEW_FRET_STRUCT", "FRET Probes"},
{"FRET_TAB", "FRET Properties"},
{"FRET_SEARCH_TOOLTIP", "FRET Probe Search Status"},
{"SNP_SEARCH_TOOLTIP", "SNP Status"},

{"SYBRGREEN_MODE", "SYBR\u00AE Green Design"},
{"EXPORT_SYBRGREEN", "Export SYBR\u00AE Green Results..."},

{"CROSS_HOMOLOGY_ACTION_LBL", "Cross Homology..."},

{"POPUP_FRET_COPY","Copy FRET Probes"},
{"EXP_FRET_TITLE","Export FRET Results"},

{"SEQ_VIEW_TAB", "Sequence View"},
{"EXON_VIEW_TAB", "Exon View"},
{"TOOLTIP_OVERLOOK", "Select/Unselect SNP"},

{"BEACON_EXPORT_SEQ_POPUP_LB", "Export Beacon Results..."},
{"EXPORT_TAQMAN_SEQ_POPUP_LB", "Export TaqMan\u00AE Results..."},
{"EXPORT_FRET_SEQ_POPUP_LB", "Export FRET Results..."},
{"SYBR_EXPORT_SEQ_POPUP_LB", "Export SYBR\u00AE Green Results..."},
{"PRIMER_SEARCHPROGRESS_LBL", "Primer"},
{"FRET_SEARCHPROGRESS_LBL", "FRET Probe"},
{"BEACON_SEARCHPROGRESS_LBL", "Beacon"},
{"TAQMAN_SEARCHPROGRESS_LBL", "TaqMan\u00AE"},
{"PROBE_SEARCHPROGRESS_LBL", "Probe"},
{"ALPHA_SEARCHPROGRESS_PROBE_LBL", "AlphaScreen Probe"},

{"ACC_NO_TOOLTIP", "Accession Number"},

{"VIEW_SEQ_PANE", "Sequence View"},
{"BASES_PER_BLOCK", "Bases Per Block"},
{"SEQUENCE_STRAND", "Sequence Strands"},

{"OTHER_BLAST_SEARCH", "BLAST Search Amplicon/Primer pair..."},
{"ABOUT_LBL", "About "},
{"PAGE_SETUP", "Page Setup..."},
{"PRINT", "Print..."},
{"PRINT_PREVIEW", "Print Preview..."},
{"PRINT_PREFERENCES", "       Print Preferences..."},
{"REPORT_PREFERENCES", "Report Preferences..."},
{"EXPORT_TAQMAN_PATHOGEN_RESULTS", "Export Pathogen Results"},
{"EXPORT_TAQMAN_PATHOGEN", "Export Pathogen Results"},

{"PROJECT_INFOMARTION", "Project Information"},

{"ASSAYS_MENU", "Assays"},
{"PROBE_SEARCH_TOOLTIP", "Probe Search Status"},
{"STANDARD_MODE", "Standard Array Design"},

{"EXPORT_PROBE", "Probe Results..."},
{"EXPORT_PRIMER", "Primer Results..."},
{"EXPORT_PRIMER_TITLE",  "Exporting Primer Results..."},
{"EXPORT_PROBE_TITLE",  "Exporting Probe Results..."},
{"EXPOER_BEST_OLIGO", "Best"},
{"EXPOER_ALL_OLIGO", "All"},

{"ALL_PROBES_BTN", "All Probes..."},
{"ALLPRIMERS_BTN", "All Primers..."},

{"VIEW_SEC_STRUCT_BTN", "All Structures"},
{"PROBE_SECSTRUCT_TITLE", "Probe Secondary Structure"},

{"TOOLTIP_LOAD_TEMPLATE_BATCH_RESULT", "Load Batch Template Results"},
{"TEMPLATE_BATCH_RESULT", "Load Batch Template Results"},
{"TEMPLATE_SEARCH_LOADBATCH", "Template Structure"},

{"MULTIPLEX_SET_TAB" ,"Multiplexed Set Properties"},
{"TAQMAN_SEARCHPROGRESS_LBL", "TaqMan\u00AE"},

{"EXPORT_MUX_TAQMAN","Multiplexed Set Results..."},
{"EXPORT_MUX_TAQMAN_MENU","Export Multiplexed Set Results..."},

{"OPTION_TAQ_MUXSET_MENUITEM","Multiplex Search"},

{"EXPORT_TAQMAN_MUX_TITLE","Exporting Multiplexed Set Results..."},
{"ACCNO_NAME_LBL","#"},
{"GENOME_LBL", "Genome"},
{"DATABASE_LBL","Database"},

{"SEARCHSTATUS_LBL", "Search Status"},
{"MLPA_SEARCH", "MLPA\u00AE Search..."},
{"MLPA_PROBE_TAB", "MLPA\u00AE Oligo Properties"},
{"PAMARRAY_PROBE_TAB", "PamArray Probe Properties"},

{"MUT_TAB", "Mutation Information"},

{"EDIT_COPY_HYBRID_SEQ_1", "Probe 1"},
{"EDIT_COPY_HYBRID_SEQ_2", "Probe 2"},
{"COPY_MLPA_PROBE", "Amplicon"},
{"VIEW_MLPA_STRUCT","MLPA\u00AE Oligos"},
{"VIEW_PAMARRAY_STRUCT","PamArray Probe"},
{"ALT_MLPA_PROBE_MENUITEM","MLPA\u00AE Probes..."},
{"PROBE_PAIR_BLAST","Probe Pair..."},
{"MUTATION_MENU", "Mutation"},

{"ALT_MLPA_MENUITEM","MLPA\u00AE Probes..."},
{"ALT_MLPA_RESULT_MENUITEM","MLPA\u00AE Oligos..."},
{"ALT_PAMARRAY_RESULT_MENUITEM","PamArray Probes/Sets..."},
{"ALL_PAMARRAYSETS_BTN", "All Sets..."},

{"VIEW_NEAT_SEC_STRUCT","NEAT Probe"},
{"ALT_NEAT_RESULT_MENUITEM","NEAT Probes..."},
{"ARRAY_BINDING_MENU","Array Binding"},
{"LABEL_BINDING_MENU", "Label Binding"},
{"MLPA_SNP_TAB", "SNP Information"},

{"VIEW_STANDARD_STRUCT", "Probe"},

 {"AMP_PRIMER_BLAST","Primer Pair(Capture Probe)..."},
 {"CP_AMP_BLAST","Amplicon(Capture Probe)..."},
 {"ASPE_BLAST","ASPE Primer"},
 {"CAPTURE_PROBE_BLAST","Capture Probe..."},
};
}
