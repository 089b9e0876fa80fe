package com.braderen.msa.resources;

import java.util.ResourceBundle;

/**
 * Labels, messages, file names and limits of the alignment (MSA) views, read from the resource
 * bundle of this name (MsaMessages.properties). The named fields are the views callers use on it.
 */
public class MsaMessages {
    public static final ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.msa.resources.MsaMessages");
    public static final ResourceBundle BUNDLE = bundle, MESSAGES = bundle, MESSAGE_BUNDLE = bundle, SETTINGS = bundle,
            FILES = bundle, MENU = bundle, PARAM_BUNDLE = bundle, messages = bundle, labels = bundle,
            helpMessages = bundle, MsaMenuBundle = bundle, MsaMessages = bundle;

    public static String getString(String key) {
        return bundle.getString(key);
    }

    /** Tooltip and status bar texts. */
    public static class MsaMsgBundle {
        public static String getString(String key) {
            return bundle.getString(key);
        }
    }

    /** Help pages. */
    public static class MsaHelpBundle {
        public static String getString(String key) {
            return bundle.getString(key);
        }
    }
}
