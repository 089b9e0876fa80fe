/*
 * File-chooser filter that shows every folder and any file whose name ends in one of the given
 * extensions, ignoring case; the description is shown unchanged.
 */
package com.braderen.oligoproject.general.utility;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/* File chooser filter for one or more file extensions. */
public class ExtensionFileFilter extends FileFilter
{
    private final String[] itsExtensions;
    private final String itsDescription;

    public ExtensionFileFilter(String anExtension, String aDescription)
    {
        this(new String[] {anExtension}, aDescription);
    }

    public ExtensionFileFilter(String[] anExtensions, String aDescription)
    {
        itsExtensions = anExtensions;
        itsDescription = aDescription;
    }

    public boolean accept(File aFile)
    {
        if (aFile.isDirectory()) return true;
        String name = aFile.getName().toLowerCase();
        // A dot is added before each extension, so they are given without one: "fa" matches
        // "seq.FA" but not "seqfa".
        for (String ext : itsExtensions)
            if (name.endsWith("." + ext.toLowerCase()))
                return true;
        return false;
    }

    public String getDescription()
    {
        return itsDescription;
    }
}
