package com.braderen.xml;

import java.util.ResourceBundle;

/** Messages, tooltips, status bar texts and sequence limits of the main window, read from the resource bundle of this name (ALMSGBundle.properties). */
public class ALMSGBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.xml.ALMSGBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
