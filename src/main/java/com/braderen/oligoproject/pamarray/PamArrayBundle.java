package com.braderen.oligoproject.pamarray;

import java.util.ResourceBundle;

/** PamArray probe labels and messages, read from the resource bundle of this name (PamArrayBundle.properties). */
public class PamArrayBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.pamarray.PamArrayBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
