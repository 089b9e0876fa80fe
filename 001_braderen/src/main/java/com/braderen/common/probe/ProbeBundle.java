package com.braderen.common.probe;

import java.util.ResourceBundle;

/** Probe design messages, read from the resource bundle of this name (ProbeBundle.properties). */
public class ProbeBundle {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.common.probe.ProbeBundle");

    public static String getValue(String key) {
        return bundle.getString(key);
    }
}
