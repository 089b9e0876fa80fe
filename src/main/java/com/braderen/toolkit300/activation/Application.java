package com.braderen.toolkit300.activation;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Properties;

/*
 * Product information and activation state of an installed copy. The key check is a stand-in:
 * no key can be had here, so every copy runs unactivated (MODE 0, demo).
 */
public class Application
{
    /** appName, appVer, appTitle, batchNo of the product */
    public static HashMap PROD_INFO_HASHMAP = new HashMap();
    /** 1 Windows, 2 Mac, 3 other */
    public static int OS_NAME = detectOS();
    /** 0 demo (not activated), 1 activated, 2 activated with time limit */
    public static int MODE = 0;
    public static boolean IS_SHOW_PREFERENCES_OPTION = false;

    protected String itsActivationInfoFile;

    public static int detectOS()
    {
        String os = System.getProperty("os.name", "").toLowerCase();
        if (os.startsWith("windows")) return 1;
        if (os.startsWith("mac")) return 2;
        return 3;
    }

    /** Reads the product information (appName, appVer, appTitle, batchNo) from the given file; missing keys keep their values. */
    public static void readProductInfo(String aFile)
    {
        Properties props = new Properties();
        File file = new File(aFile);
        if (file.exists())
        {
            try (FileInputStream in = new FileInputStream(file))
            {
                props.load(in);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        for (String key : props.stringPropertyNames())
            PROD_INFO_HASHMAP.put(key, props.getProperty(key));
    }

    /** Checks the activation key of this copy. Stand-in: always refuses. */
    public boolean checkActivation(String anActivationInfoFile)
    {
        itsActivationInfoFile = anActivationInfoFile;
        MODE = 0;
        return false;
    }

    public boolean isActivated()
    {
        return MODE == 1 || MODE == 2;
    }
}
