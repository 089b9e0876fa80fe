/*
 * Maps label keys to the English texts shown as dialog titles, border titles, table column
 * headers, tooltips, menu items, button labels and HTML export headers. The class serves as its
 * own resource source. A static bundle loaded by this class's base name backs the static getters,
 * while getContents gives ListResourceBundle the key/text table. Callers pass a key constant to
 * getValue and get back the display text.
 */
package com.braderen.pp;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Responsible for label string mapping.
 *
 */
public class PPMenuBundle extends ListResourceBundle {

    /**
     * Loaded once during static initialization for the default locale. getBundle resolves the base
     * name to a class, so this class, or a locale-specific variant if one is on the class path,
     * supplies the texts. The field is declared before menuLabels, which still works because
     * ListResourceBundle calls getContents only on the first key lookup, after menuLabels has been
     * assigned.
     */
    private static ResourceBundle bundle =  ResourceBundle.getBundle("com.braderen.pp.PPMenuBundle");

    /**
     * Returns the shared instance for callers that need the ResourceBundle API itself, such as
     * getKeys or containsKey, rather than a single text.
     */
    public static ResourceBundle getResourceBundle(){
        return bundle;
    }
    /**
     * Delegates to getString on the shared bundle, so the key must match exactly, including case
     * and spaces. Examples are the mixed-case Error_Set_Btn_Lbl and the key that has a space
     * before PARAM. An unknown key throws MissingResourceException instead of returning null, and
     * a null key throws NullPointerException.
     */
    public static String getValue(String object) {
        return bundle.getString(object);
    }
    /**
     * Each row is {key, text}. Several keys map to the same text; for example, RATING_COL_NAME,
     * RATING_COLUMN and HTML_EXP_HEADER_RATING all give "Rating", so any of them yields the same
     * label. When a key appears in more than one row, as PRIMER_SEC_STRUCT_DLG_TITLE does, the
     * later row replaces the earlier one in the lookup map; here both rows carry the same text, so
     * the result is unchanged. The CROSS_DIMER_COL_NAME text uses a Unicode escape for a Greek
     * letter in its header. Editing a text changes only what is displayed, but renaming a key
     * breaks every caller that still passes the old key.
     */
    static final Object[][] menuLabels = {
        {"DIR_HYBRID_ASSAY_DLG_TITLE", "Direct Hybridization Assay (Capture Probe) Search"},
        {"MULTIPLEX_CHKBOX_LBL", "Multiplex"},
        {"PRIMER_TO_AMP_TEMPLATE_LBL", "Primers to Amplify Template"},
        {"MULTIPLEX_SET_NAME_LBL", "Set Name:"},
        {"RESULTANT_MUX_SET_BORDER_TITLE", "Resultant multiplex set"},
        {"TARGET_TM_LBL", "Tm:"},
        {"MAX_DISTANCE_FROM_CENTER", "Maximum distance from center"},
        {"CP_BORDER_TITLE", "Capture probe parameters"},
        {"PRIMER_PARAM_BORDER_TITLE", "Primer parameters"},
        {"ALT_RESULTS_LBL", "Alternate Results:"},
        {"OUTPUT_OPT_LBL", "Output options"},
        {"ADV_CP_PARAM_DLG_TITLE", "Advanced Capture Probe Parameters"},
        {"ADV_PRIMER_PAIR_PARAM_BORDER_LBL", "Advanced primer pair parameters"},
        {"MULTIPLEX_MAX_TM_DIFF", "Multiplexing Maximum Tm Difference:"},
        {"ADV_DESIGN_PARAM_BORDER_TITLE", "Advance design parameters"},
        {"ASPE_DLG_TITLE", "Allele Specific Primer Extension Assay Search"},
        {"MULTIPLEX_FILE_PARAM", "Resultant multiplex set"},
        {"SEARCH_PARAM_BORDER_TITLE", "Search parameters"},
        {"REACTION_CONDITION", "Reaction Condition"},
        {"ALT_SET_LBL", "Alternate Sets..."},
        {"MULTIPLEXED_SET_NAME_LBL", "Multiplexed Set Name:"},
        {"STATUS", "Status:"},
        {"VIEW_MULIPLEX_PRIMERS_RES", "Multiplex Primers"},
        {"VIEW_MULIPLEX_PROBES_RES", "Multiplex Probes"},
        {"VIEW_MULIPLEX_ASPE_RES", "Multiplex ASPE"},
        {"VIEW_MULIPLEX_ALL_RES", "Multiplex All"},
        {"ASPE_ALL_STRUCT", "ASPE All Structure"},
        {"DELETE_TAG_INFO", "Delete TAG"},
        {"MULIPLEX_DLG_TILTE", "Multiplex Results"},
        {"WILD", "Wild"},
        {"MUTANT", "Mutant"},
        {"CAPTURE_PROBE_TYPE", "Capture Probe"},
        {"SENSE_CAPTURE_PROBE_TYPE", "Sense Capture Probe"},
        {"SENSE_WILD_PROBE_TYPE", "Sense Wild Capture Probe"},
        {"SENSE_MUTANT_PROBE_TYPE", "Sense Mutant Capture Probe"},
        {"ANTISENSE_CAPTURE_PROBE_TYPE", "Anti-sense Capture Probe"},
        {"ANTISENSE_WILD_PROBE_TYPE", "Anti-sense Wild Capture Probe"},
        {"ANTISENSE_MUTANT_PROBE_TYPE", "Anti-sense Mutant Capture Probe"},
        {"PRODUCT_ROW", "Product"},
        {"SENSE_PRIMER_ROW", "Sense Primer"},
        {"ANTISENSE_PRIMER_ROW", "Anti-sense Primer"},
        {"SENSE_WILD", "Sense Wild ASPE"},
        {"ANTISENSE_WILD", "Anti-sense Wild ASPE"},
        {"SENSE_MUTANT", "Sense Mutant ASPE"},
        {"ANTISENSE_MUTANT", "Anti-sense Mutant ASPE"},
        {"SENSE_SIMPLE", "Sense ASPE"},
        {"ANTISENSE_SIMPLE", "Anti-sense ASPE"},
        {"ASPE", "ASPE"},
        {"SET_DELETE", "Delete Sets"},
        {"NON_SNP_PROBELBL", "Non-Snp Probes"},
        {"SNP_PROBELBL", "Snp Probes"},
        {"ALLELE_SPECIFIC_PROBE_CHK", "Mutation Specific Capture Probes"},
        {"EXP_CAPTURE_PROBE_BORDER_TITLE", "Capture Probe"},
        {"PRIMER__PAIR_BORDER_TITLE", "Primer Pair"},
        {"ALT_RESULT_MENU", "Alternate Results"},
        {"PROBE_TAB", "Capture Probe Properties"},
        {"RATING_COL_NAME", "Rating"},
        {"CROSS_DIMER_COL_NAME", "Cross Dimer \u0394G (kcal/mol)"},
        {"SEQ_COUNT_COL_NAME", "Sequences"},
        {"ALT_MUX_SET_TITLE", "All Multiplexed Sets"},
        {"SET_NAME_COL_NAME", "Set Name"},
        {"MUX_ASSAY_TYPE_COL_NAME", "Multiplexed Assay Type"},
        {"RATING_COLUMN", "Rating"},
        {"NO_OF_SEQ_COL_NAME", "Sequences"},
        {"IMAGE_OLIGO_ASPE_TOOLTIP", "ASPE Primer"},
        {"IMAGE_OLIGO_CP_TOOLTIP", "Capture Probe"},
        {"IMAGE_OLIGO_AMP_SP_TOOLTIP", "Sense Primer (Capture Probe)"},
        {"IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP", "Anti-sense Primer (Capture Probe)"},
        {"ASPE_SEC_STRUCT_DLG_TITLE", "ASPE Primer Secondary Structure"},
        {"PRIMER_SEC_STRUCT_DLG_TITLE", "Primer Secondary Structure"},
        {"CP_SEC_STRUCT_DLG_TITLE", "Capture Probe Secondary Structure"},
        {"EXPORT_MUX_SET_DLG_TITLE", "Export Multiplexed Set"},
        {"EXPORT_CP_DLG_TITLE", "Export Capture Probe"},
        {"HTML_EXP_HEADER_TYPE", "Type"},
        {"HTML_EXP_HEADER_RATING", "Rating"},
        {"HTML_EXP_HEADER_SEQ", "Sequence"},
        {"HTML_EXP_HEADER_POS", "Position"},
        {"HTML_EXP_HEADER_LEN", "Length"},
        {"HTML_EXP_HEADER_TM", "Tm"},
        {"HTML_EXP_HEADER_GC", "GC%"},
        {"HTML_EXP_HEADER_SELF_DIMER", "Self Dimer"},
        {"HTML_EXP_HEADER_HAIRPIN", "Hairpin"},
        {"HTML_EXP_HEADER_RUN_REPEAT", "Run/ Repeat"},
        {"HTML_EXP_HEADER_GC_CLAMP", "GC Clamp"},
        {"HTML_EXP_HEADER_TAOPT", "TaOpt"},
        {"HTML_EXP_HEADER_CROSS_DIMER", "Cross Dimer"},
        {"ALT_CP_DLG_TITLE", "All Capture Probes"},
        {"SEARCH_PROG_OLIGO_NAME_CP", "Capture Probe"},
        {"SEARCH_PROG_OLIGO_NAME_ASEP", "ASPE primer"},
        {"SEARCH_PROG_OLIGO_NAME_PRIMER", "Primer"},
        {"SENSE_OLIGO_TYPE", "Sense Primer"},
        {"ANTISENSE_OLIGO_TYPE", "AntiSense Primer"},
        {"PRIMER_SEC_STRUCT_DLG_TITLE", "Primer Secondary Structure"},
        {"PROBE_SEC_STRUCT_DLG_TITLE", "Probe Secondary Structure"},
        {"ALT_CP_BORDER_TITLE", "All capture probes"},
        {"ALT_DLG_OK_BTN_ACTION_CMD", "Replace"},
        {"ALT_DLG_SEC_STRUCT_ACTION_CMD", "Secondary_Struct"},
        {"PRIMER_ALL_STRUCT_BTN", "Primer All Structure"},
        {"PROBE_ALL_STRUCT_BTN", "Probe All Structure"},
        {"MUX_SET_NAME_LBL", "Multiplexed Set Name:"},
        {"MUX_SET_DLG_BORDER_TITLE", "Multiplexed sets"},
        {"ALT_MUX_SET_DLG_SEQ_RESULTS_BORDER_TITLE", "Sequence results"},
        {"ASPE_ADV_PROBE_PARAM_BORDER_TITLE", "Advance ASPE design parameters"},
        {"MUX_SET_NAME_TOOLTIP", "Multiplexed Set Name"},
        {"MUX_ASSAY_TYPE_TOOLTIP", "Multiplexed Assay Type"},
        {"MUX_RATING_TOOLTIP", "Rating"},
        {"ALT_MUX_SET_BTN_LBL", "All Multiplexed Sets..."},
        {"APP_COL_MENUITEM_LBL", "Application Color"},
        {"ALT_PRIMER_BTN_LBL", "All Primers..."},
        {"Error_Set_Btn_Lbl", "Error Results..."},
        {"ALT_PROBE_BTN_LBL", "All Capture Probes..."},
        {"MUX_RESULT_TAB_TITLE", "Multiplexing Results"},
        {"SEQ_VIEW_TAB_TITLE", "Sequence View"},
        {"POPUP_MENU_COPY_PROBE_SEQ", "Copy Probe Sequence"},
        {"COPY_SENSE_PRIMER", "Copy Sense Primer"},
        {"COPY_ANTI_SENSE_PRIMER", "Copy Anti Sense Primer"},
        {"COPY_ALL_BASES", "Copy All Bases"},
        {"COPY_ALL", "Copy All"},
        {"EXPORT_TO_FILE", "Export to CSV File"},
        {"EXPORT_TO_HTML_FILE", "Export to HTML File"},
        {"EXP_ASPE_TAB_NAME", "ASPE"},
        {"APP_PREF_MENU_ITEM_TITLE", "Application Preferences"},
        {"PPLEX_MSG", "PrimerPlex"},
        {"LOADING_RESULTS", "Loading Results..."},
        {"EVAL_CAPTURE_PROBE_ PARAM_DLG_TITLE", "Capture Probe Parameters"},
        {"EVAL_ASPE_PARAM_DLG_TITLE", "ASPE Parameters"},
        {"OVERLAPPING_DLG_TITLE", "Overlapping Details"},
        {"OVERLAPPING_RESULTS", "Overlapping Results"},
        {"PPLEX_SPECIES_ERROR_MUX_DLG_TITLE", "Error Result"}
    };

    /**
     * Called by ListResourceBundle to build its lookup map. Every instance returns the same static
     * array and so shares one table, which means the rows must not be altered at runtime.
     */
    @Override
    public Object[][] getContents() {
        return menuLabels;
    }
}
