/*
 * Opens an address in the user's browser through the platform Desktop browse action.
 */
package com.braderen.toolkit300;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/* Shows a web page in the user's browser. */
public class SiteLauncher
{
    public static void displaySite(String anURL) throws IOException
    {
        // Checking support first means a system without browsing gets an IOException naming the
        // address.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            throw new IOException("No browser to show " + anURL);
        try
        {
            Desktop.getDesktop().browse(new URI(anURL));
        }
        catch (java.net.URISyntaxException e)
        {
            // A malformed address is reported as an IOException too.
            throw new IOException(e.getMessage());
        }
    }
}
