package com.braderen.oligoproject;

import java.util.ResourceBundle;

/** Messages, tooltips and status bar texts, read from the resource bundle of this name (MSGBundle.properties). */
public class MSGBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.MSGBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
