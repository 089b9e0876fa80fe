package com.braderen.toolkit300.utility;

import java.awt.Desktop;
import java.io.File;

/* Opens a file in the program the desktop has for it. */
public class LaunchApp
{
    /** "ERROR_IN_ASSOCIATION" when no program opens the file, else "OK". */
    public String launchApplication(String aPath)
    {
        try
        {
            if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
                return "ERROR_IN_ASSOCIATION";
            Desktop.getDesktop().open(new File(aPath));
            return "OK";
        }
        catch (Exception e)
        {
            return "ERROR_IN_ASSOCIATION";
        }
    }
}
