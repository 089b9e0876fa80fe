package com.braderen.oligoproject.alphaprobe;

import java.util.ResourceBundle;

/** Alpha probe labels, read from the resource bundle of this name (AlphaProbeBundle.properties). */
public class AlphaProbeBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.oligoproject.alphaprobe.AlphaProbeBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
