package com.braderen.oligoproject.app;

import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.toolkit300.activation.Application;

/* Application-wide state shared by every module: product strings, OS, sequence store and message log. */
public class PApplication extends Application
{
    public static String APP_NAME = "";
    public static String VERSION = "";
    public static String APP_TITLE = "";
    public static String APP_EXTN = "";
    public static String DEFAULT_PATH = "";
    /** project opened at start, from the command line; null opens the last one */
    public static String PROJECT_PATH = null;
    public static int APP_INDEX = 0;
    public static float PREV_VERSION_FROM = 0f;
    public static float PREV_VERSION_TO = 0f;
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    /** same coding as Application.OS_NAME */
    public static int itsOS = OS_NAME;
    /** threads a search may start at least */
    public static int MIN_THREAD = 1;
    /** the sequence store; the application makes its own at start, a dialog started on its own uses this one */
    public static SequenceDbAccess itsSeqModule = new SequenceDbAccess();
    public static MessageDoc itsMessageDoc = new MessageDoc();
}
