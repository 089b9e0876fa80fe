/*
 * Supplies status-bar, validation and prompt texts by key as a ListResourceBundle. A bundle loaded
 * once when the class initializes backs the static getters.
 */
package com.braderen.pp;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Responsible for providing message strings.
 *
 */
public class PPMSGBundle extends ListResourceBundle {

    /**
     * The base name equals this class's qualified name, so ResourceBundle can load this class as
     * the bundle for the default locale.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.pp.PPMSGBundle");

    public static ResourceBundle getResourceBundle()
    {
        return bundle;
    }

    /**
     * Throws MissingResourceException when the key is absent.
     */
    public static String getValue(String object)
    {
        return bundle.getString(object);
    }

    static final Object[][] messages = {
        {"DIFF_BTW_MAX_MIN_PROBE_LEN_ERROR_MSG", "The probe length range should be less than "},
        {"STATUSBAR_CAPTURE_PROBE_SEARCH_MSG", "Searching for capture probes..."},
        {"WRONG_SET_SELECT", "Please select Mutation Flanking Primer set."},
        {"STATUSBAR_ASPE_SEARCH", "Searching for ASPE primers..."},
        {"EXPORT_SET_TITLE", "Export Multiplex Set"},
        {"MSG_FOR_CONT_SEARCH", "Run an analysis for the rest?"},
        {"ALT_CP_REPLACE_ERR_MSG", "Please select alternate capture probe before replacing it."},
        {"ALT_SET_REPLACE_ERR_MSG", "Please select alternate set before replacing it."},
        {"MSG_ON_CHANGE_APP_COLOR", "Selected color will be effective on application re-launch"},
        {"DIFF_BTW_ALIGNLENGTH_AND_PRODUCTLENGTH_ERROR_MSG", "Minimum amplicon length should be less than alignment length range."}
    };

    /**
     * ListResourceBundle reads keys from column 0 and texts from column 1 when it builds its
     * lookup.
     */
    @Override
    public Object[][] getContents() {
        return messages;
    }

}
