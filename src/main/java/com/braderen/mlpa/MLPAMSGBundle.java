package com.braderen.mlpa;

import java.util.ResourceBundle;

/** MLPA messages, read from the resource bundle of this name (MLPAMSGBundle.properties). */
public class MLPAMSGBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.mlpa.MLPAMSGBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
