/*
 * Holds fixed name/value strings, such as data file names, a default project folder, file
 * extensions without a leading dot and help topic identifiers (some with a page anchor after '#'),
 * in a ListResourceBundle. The static accessors do not read this class's own table directly: they
 * go through a bundle looked up by the base name "com.braderen.al.ALFileBundle" when the class is
 * first initialized. Callers use getValue(key) for single strings or getFileBundle() for the whole
 * bundle. The table reaches the resource bundle framework only through getContents().
 */
package com.braderen.xml;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ALFileBundle extends ListResourceBundle {
    /**
     * Looked up once, during static initialization, so every later call to getFileBundle or
     * getValue shares this one instance. The base name's package differs from this class's
     * package, so the result is whatever bundle that name resolves to under the default locale. If
     * the lookup fails, the MissingResourceException surfaces as a class initialization error, and
     * no accessor can be used.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.al.ALFileBundle"); 
	/**
	 * A public no-argument constructor is what ResourceBundle.getBundle needs to create a
	 * class-based bundle by reflection; it sets no state.
	 */
	public ALFileBundle() {
	}
	
	/**
	 * Each row is a {key, value} pair. ListResourceBundle reads this array lazily into its lookup
	 * table, and later lookups use that table rather than the array. Several keys map to the same
	 * value; for example, the three *_SEC_STRUCTURE_HELP_INDEX entries all give
	 * "View_Secondary_Structure". Keys are case-sensitive, so "BLAST_Search_Parameters" is matched
	 * only with that exact mixed case.
	 */
	static final Object[][] resources = {
		{"ACTIVATION_INFO_FILE", "AlleleID.dat"},
		{"HISTORY_FILE", "ALProperties.dat"},
		{"DEFAULT_PROJ_DIR", "ALProjects"},
		{"PROJ_EXT", "alp"},
		{"PRIMER_ADD_HELP_INDEX", "Evaluate_Primers"},
		{"AL_HELPFILE","AlleleIDhelp.hs"},
		{"INTERNET_SET_HELP_INDEX","Internet_Setting"},
		{"PRIMER_HELP_INDEX" , "Primer_Search_Parameters"},
		{"PRIMER_ADV_HELP_INDEX" , "Advanced"},
		{"PRIMER_PAIR_ADV_HELP_INDEX" , "Primer_Search_Parameters"},
		{"PRIMER_ADV_HELP_INDEX_2" , "Primer_Advanced_Search_Parameters"},
		{"PRIMER_ADV_HELP_INDEX_1" , "Primer_Advanced_Search_Parameters"},
		{"BEACON_HELP_INDEX", "Beacon_Search_Parameters"},
		{"BEACON_HELP_INDEX_1", "Beacon_and_Primer_Parameter"},
		{"BEACON_ADV_HELP_INDEX" , "Advance"},
		{"BEACON_ADV_HELP_INDEX_1" , "Beacon_align_Advanced_Search_Parameters"},		
		{"BEACON_ADV_HELP_INDEX_2" , "Beacon_Advanced_Search_Parameters"},		
		{"BEACON_ADD_HELP_INDEX" , "Evaluate_Beacons"},
		{"BEACON_MULTIPLEX_HELP_INDEX" , "Multiplex_Beacons"},
		{"BEACON_EXPORT_HELP_INDEX" , "Beacon_Results_Export"},
		{"BEACON_ALTERNATE_HELP_INDEX" , "Beacon_Search_Results"},		
		{"BEACON_ALTERNATE_HELP_INTERBAL_INDEX" , "Alternatebeacons"},
		{"BEACON_SEC_STRUCTURE_HELP_INDEX" , "View_Secondary_Structure"},
		{"BEACON_PRIMER_MULTIPLEX_HELP_INDEX", "Multiplex_Primers"},
		{"BEACON_PRIMER_ALTERNATE_HELP_INDEX", "Primer_Search_Results"},
		{"BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX", "Alternateprimer"},
		{"BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX" , "View_Secondary_Structure"},
		{"TAQMAN_HELP_INDEX", "TaqMan(R)_Search_Parameters"},
		{"TAQMAN_HELP_INDEX_1", "TaqMan_and_Primer_Parameter"},
		{"TAQMAN_ADV_HELP_INDEX","TaqMan_Advance_Primer_Parameters"},
		{"TAQMAN_ADV_HELP_INDEX_1","TaqMan_align_Advanced"},
		{"TAQMAN_ADV_HELP_INDEX_2" , "Advanced"},
		{"TAQMAN_MULTIPLEX_HELP_INDEX" , "Multiplex_TaqMan(R)"},
		{"TAQMAN_EXPORT_HELP_INDEX" , "TaqMan(R)_Results_Export"},
		{"TAQMAN_ALTERNATE_HELP_INDEX" , "TaqMan(R)_Probes_Search_Res"},
		{"TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX" , "alternate"},
		{"TAQMAN_SEC_STRUCTURE_HELP_INDEX" , "View_Secondary_Structure"},
		{"TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX" , "Multiplex_Primers"},
		{"TAQMAN_PRIMER_ALTERNATE_HELP_INDEX" , "Primer_Search_Results"},
		{"TAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX" , "Alternateprimer"},
		{"TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX" , "View_Secondary_Structure"},
		{"FRET_ADV_PROBE_HELP_INDEX" , "FRET_Probe_Search_Parameter.htm#Advanced_Search_Parameters"},
		{"FRET_EXPORT_HELP_INDEX" , "FRET_Results_Export"},
		{"FRET_ALTERNATE_HELP_INDEX" , "FRET_Probe_Search_Results"},
		{"FRET_ALTERNATE_HELP_INTERNAL_INDEX" , "alternate"},
		{"FRET_SEC_STRUCTURE_HELP_INDEX" , "View_Secondary_Structure"},
		{"FRET_PRIMER_MULTIPLEX_HELP_INDEX" , "Multiplex_Primers"},
		{"FRET_PRIMER_ALTERNATE_HELP_INDEX" , "Primer_Search_Results"},
		{"FRET_PROBE_ALTERNATE_HELP_INDEX" , "FRET_Probe_Search_Results"},
		{"FRET_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX" , "Alternateprimer"},
		{"FRET_PRIMER_SEC_STRUCTURE_HELP_INDEX" , "View_Secondary_Structure"},
		{"FRET_HELP_INDEX","FRET_Probe_Search_Parameter"},
		{"FRET_ADV_PRIMER_HELP_INDEX","FRET_Probe_Search_Parameter.htm#Advanced_Primer_Parameters"},
		{"FRET_ADV_PROBE_HELP_INDEX_2","FRET_Probe_Search_Parameter.htm#FRET_Advanced_Search_Parameters"},
		{"EVAL_FRET_HELP_INDEX" ,"Evaluate_FRET_Probes"},
		{"EVAL_FRET_PRIMER_SEARCH_PARAMETERS_HELP", "AdvanceDe"},
		{"EVAL_FRET_PROBE_SEARCH_PARAMETERS_HELP", "AdvanceDe"},
		{"BLAST_Search_Parameters", "BLAST_Search_Parameters"},
		{"BLAST_ADV_HELP_INDEX", "Advanced_Options"},
		{"BLAST_ADV_HELP_INDEX_1", "BLAST_Advanced_Options"},
		{"BLAST_CHOMOLOGY_HELP_INDEX","View_Cross_Homology"},
		{"BLAST_LOCAL_GENOME_HELP_FILE","BLAST_Search_Parameters.htm#Local_BLAST"},		
		{"BLAST_LOCAL_HELP_FILE","Troubleshooting.htm#Specify_valid_Server_name_IP_address_"},
		{"VIEW_TEMPLATE_STRUCTURES_HELP", "Template_Structure_Search"},
		{"EVAL_TAQMAN_PARAMETERS_HELP", "Evaluate_TaqMan(R)"},
		{"EVAL_TAQMAN_PRIMER_SEARCH_PARAMETERS_HELP","AdvanceDe"},
		{"EVAL_TAQMAN_TAQMAN_SEARCH_PARAMETERS_HELP","AdvanceDe"},
		{"BLAST_EDIT_SERVER_HELP_INDEX","" },
		{"JWS_FOLDER","Java Web Start"},
		{"JWS_RESOURCES_FOLDER","resources"},	
		{"SYBRGREEN_PRIMER_HELP_INDEX","SYBR(R)_Green_Primer_Search"},
		{"SYBRGREEN_PRIMER_HELP_INDEX_1","SYBR_R__Green_Primer_Search_Parameters"},
		{"SYBRGREEN_PRIMER_PAIR_ADV_HELP_INDEX","SYBR_Green_Primer_Design_Parameters"},
		{"SYBRGREEN_PRIMER_ALTERNATE_HELP_INDEX","SYBR_Green_Primer_Search_Results"},
		{"SYBRGREEN_PRIMER_ADV_HELP_INDEX","Advanced"},		
		{"SYBRGREEN_PRIMER_ADV_HELP_INDEX_2","SYBR_Advanced_Search_Parameters"},
		{"SYBRGREEN_PRIMER_ADV_HELP_INDEX_1","SYBR_Advanced_Search_Parameters"},
		{"EVAL_SYBRGREEN_PRIMER_HELP_INDEX","Evaluate_SYBR_Green_Primers"},
		{"SYBR_EXPORT_RESULTS","SYBR(R)_Green_Primer_Result"},
		{"PRINT_PREVIEW_HELP_INDEX","Print_Preview"},		
		{"REPORT_PREFERENCES_HELP_INDEX","Generate_Report"},
		{"FRET_MULTIPLEX_HELP_INDEX","Multiplex_FRET_Probes"},
		{"BEACON_PRIMER_JUNCTION_SEARCH","Parameters_For_Exon_Juncti-1"},
		{"TAQMAN_PRIMER_JUNCTION_SEARCH","Parameters_for_Exon_Junctio"},
		{"FRET_PRIMER_JUNCTION_SEARCH","Parameters_For_Exon_Juncti-2"},
		{"SYBR_PRIMER_JUNCTION_SEARCH","SYBR(R)_Green_Exon_Junction"},		
		{"MINIMAL_PROBE_SET","Species_specific_TaqMan_res.htm"},
		{"MINIMAL_PROBE_SET_INDEX","MINIMAL_PROBE_WITH_UNIQUE_PRIMER"},
		{"REPORT_RESULT_EXTENSION","alr"},
		{"REPORT_EXTENSION","alr"},
		{"PROBE_ALTERNATE_HELP_INDEX","_Expression_Probe_Search_Re"},
		{"PROBE_ALTERNATE_HELP_INDEX_INTR","Select_alternate_probe_for_Export"},
		{"PROBE_SEC_STRUCTURE_HELP_INDEX","View_Secondary_Structures"},
		{"TAQMAN_ALLSETS_HELP_INDEX","Multiplexing_Results"},
		{"LNA_TAQMAN_ALLSETS_HELP_INDEX","Multiplexing_Results_For_LNA_Substituted_Taqman_Assay"},
		{"MUX_TAQMAN_EXPORT_HELP_INDEX","Multiplex_Set_Result_Export"}		
	};
	/**
	 * Returns the shared bundle from the static field. Callers get the same object on every call
	 * and can use it for key enumeration or non-string lookups.
	 */
	public static ResourceBundle getFileBundle(){
		return bundle;
	}
	/**
	 * Delegates to ResourceBundle.getString on the shared bundle. An unknown key throws
	 * MissingResourceException, a null key throws NullPointerException, and a non-String value
	 * throws ClassCastException. For example, getValue("PROJ_EXT") gives "alp" when the bundle
	 * found resolves to this table, and callers add any dot themselves.
	 */
	public static String getValue(String resourceName) {
		return  bundle.getString(resourceName);
	}
	/**
	 * Hands the static array itself to the framework, not a copy. A change to its rows made before
	 * the bundle's first lookup would therefore alter what that bundle instance serves.
	 */
	@Override
	public Object[][] getContents() {
		return resources;
	}

}
