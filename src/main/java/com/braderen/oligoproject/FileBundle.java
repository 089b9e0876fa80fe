package com.braderen.oligoproject;

import java.util.ResourceBundle;

/** File and folder names and help pages, read from the resource bundle of this name (FileBundle.properties). */
public class FileBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.FileBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
