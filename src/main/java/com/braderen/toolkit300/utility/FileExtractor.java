package com.braderen.toolkit300.utility;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/* Unpacks the files of a jar lying in the working folder into a destination folder. */
public class FileExtractor
{
    /**
     * Extracts every entry of aJarName into aDestination, unless aMarker was already extracted
     * there (a marker file ".aMarker" records it). Returns false when the jar is missing.
     */
    public boolean extractFile(String aJarName, String aDestination, String aMarker)
    {
        File jar = new File(System.getProperty("user.dir"), aJarName);
        if (!jar.exists()) return false;
        File dest = new File(aDestination);
        File marker = new File(dest, "." + aMarker);
        if (marker.exists() && marker.lastModified() >= jar.lastModified()) return true;
        try (JarFile jf = new JarFile(jar))
        {
            Enumeration<JarEntry> entries = jf.entries();
            while (entries.hasMoreElements())
            {
                JarEntry entry = entries.nextElement();
                if (entry.getName().startsWith("META-INF")) continue;
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(dest.getCanonicalPath())) continue;
                if (entry.isDirectory())
                {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = jf.getInputStream(entry))
                {
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            dest.mkdirs();
            marker.createNewFile();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
