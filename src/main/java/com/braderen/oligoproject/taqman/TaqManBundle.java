package com.braderen.oligoproject.taqman;

import java.util.ResourceBundle;

/** TaqMan labels, read from the resource bundle of this name (TaqManBundle.properties). */
public class TaqManBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.taqman.TaqManBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
