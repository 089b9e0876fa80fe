package com.braderen.msa.utility;

import java.util.ResourceBundle;

/** Alignment (MSA) messages and parameter names, read from the resource bundle of this name (MSABundle.properties). */
public class MSABundle {
    public static final ResourceBundle MSG = ResourceBundle.getBundle("com.braderen.msa.utility.MSABundle");
    public static final ResourceBundle LIMITS_FILES = MSG;
}
