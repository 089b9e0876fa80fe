package com.braderen.common.print;

import java.util.ResourceBundle;

/** Print preference labels, read from the resource bundle of this name (PrintBundle.properties). */
public class PrintBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.print.PrintBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
