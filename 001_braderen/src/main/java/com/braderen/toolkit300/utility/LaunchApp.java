package com.braderen.toolkit300.utility;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/* Opens a file in the program the desktop has for it. */
public class LaunchApp
{
    public void launchApplication(String aPath) throws IOException
    {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
            throw new IOException("No program to open " + aPath);
        Desktop.getDesktop().open(new File(aPath));
    }
}
