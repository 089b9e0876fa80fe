package com.braderen.oligoproject.fret;

import java.util.ResourceBundle;

/** FRET probe labels, read from the resource bundle of this name (FRETMenuBundle.properties). */
public class FRETMenuBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.fret.FRETMenuBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
