/*
 * Swing file-chooser filter that shows folders and files ending in "." plus the extension,
 * compared case-insensitively.
 */
package com.braderen.oligoproject.general.utility;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/* File chooser filter for the project files of the application (name and extension). */
public class AppFileFilter extends FileFilter
{
    private final String itsAppName;
    private final String itsExtension;

    public AppFileFilter(String anAppName, String anExtension)
    {
        itsAppName = anAppName;
        // Accepts "prj" or ".prj" alike, so the description reads "*.prj" and the match adds
        // exactly one dot.
        itsExtension = anExtension.startsWith(".") ? anExtension.substring(1) : anExtension;
    }

    public boolean accept(File aFile)
    {
        // Folders pass so the user can browse into them.
        return aFile.isDirectory() || aFile.getName().toLowerCase().endsWith("." + itsExtension.toLowerCase());
    }

    public String getDescription()
    {
        return itsAppName + " Project (*." + itsExtension + ")";
    }
}
