package com.braderen.common.general;

import java.util.ResourceBundle;

/** General settings and messages (spreadsheet program, length limits), read from the resource bundle of this name (GeneralBundle.properties). */
public class GeneralBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.general.GeneralBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
