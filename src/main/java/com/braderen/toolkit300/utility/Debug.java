package com.braderen.toolkit300.utility;

/* Debug output, printed when the system property "debug" is true. */
public class Debug
{
    public static boolean ENABLED = Boolean.getBoolean("debug");

    public static void println(String aText)
    {
        if (ENABLED)
            System.out.println(aText);
    }
}
