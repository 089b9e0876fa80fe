package com.braderen.oligoproject;

import java.util.ResourceBundle;

/** Menu, button, column and tab labels, read from the resource bundle of this name (MenuBundle.properties). */
public class MenuBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.MenuBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
