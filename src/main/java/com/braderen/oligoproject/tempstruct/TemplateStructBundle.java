package com.braderen.oligoproject.tempstruct;

import java.util.ResourceBundle;

/** Template structure labels, read from the resource bundle of this name (TemplateStructBundle.properties). */
public class TemplateStructBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.tempstruct.TemplateStructBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
