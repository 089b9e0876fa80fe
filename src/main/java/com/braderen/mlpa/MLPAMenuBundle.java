package com.braderen.mlpa;

import java.util.ResourceBundle;

/** MLPA menu and button labels, read from the resource bundle of this name (MLPAMenuBundle.properties). */
public class MLPAMenuBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.mlpa.MLPAMenuBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
