/*
 * Holds the user's preferences in a Properties object that is loaded once, at construction, from
 * AppPreferences.properties in the working folder. Each getter returns the stored value or a fixed
 * default. Setters change only the in-memory values, which reach the file when save() rewrites it.
 * Colours are stored as the decimal integer of Color.getRGB and are read back through getColor.
 */
package com.braderen.oligoproject.app;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/* User preferences of the application (paths, file chooser, row colours), kept in a properties file in the working folder. */
public class AppPreferences
{
    public static final String PREF_FILE = "AppPreferences.properties";

    private final Properties itsProps = new Properties();
    private final File itsFile;

    public AppPreferences()
    {
        itsFile = new File(System.getProperty("user.dir"), PREF_FILE);
        // With no file, every getter returns its default. A load error is printed, and the
        // properties read so far are kept.
        if (itsFile.exists())
        {
            try (FileInputStream in = new FileInputStream(itsFile))
            {
                itsProps.load(in);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void save()
    {
        // Writes every property, replacing the whole file.
        try (FileOutputStream out = new FileOutputStream(itsFile))
        {
            itsProps.store(out, "Application preferences");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private Color getColor(String key, Color def)
    {
        String v = itsProps.getProperty(key);
        if (v == null) return def;
        try
        {
            // Color(int) reads the red, green and blue bits and drops alpha. For example, new
            // Color(0,0,160) is stored as -16777056 and read back as the same colour.
            return new Color(Integer.parseInt(v));
        }
        catch (NumberFormatException e)
        {
            // An unreadable value falls back to the default, as a missing one does.
            return def;
        }
    }

    private void setColor(String key, Color c)
    {
        itsProps.setProperty(key, String.valueOf(c.getRGB()));
    }

    public String getProjectPath()
    {
        // The default is the working folder, the file separator and PApplication.DEFAULT_PATH.
        return itsProps.getProperty("projectPath", System.getProperty("user.dir") + PApplication.FILE_SEPARATOR + PApplication.DEFAULT_PATH);
    }

    public void setProjectPath(String aPath) { itsProps.setProperty("projectPath", aPath); }

    public String getOutputPath()
    {
        return itsProps.getProperty("outputPath", System.getProperty("user.dir") + PApplication.FILE_SEPARATOR + "Output");
    }

    public void setOutputPath(String aPath) { itsProps.setProperty("outputPath", aPath); }

    /** 0 the system's file dialog, 1 the Swing file chooser */
    public int getFileChoserType() { return Integer.parseInt(itsProps.getProperty("fileChooserType", "1")); }

    public void setFileChoserType(int aType) { itsProps.setProperty("fileChooserType", String.valueOf(aType)); }

    /**
     * The default mode is 0. Unlike the colours, a non-numeric stored value makes Integer.parseInt
     * throw NumberFormatException.
     */
    public int getAppMode() { return Integer.parseInt(itsProps.getProperty("appMode", "0")); }

    public void setAppMode(int aMode) { itsProps.setProperty("appMode", String.valueOf(aMode)); }

    /**
     * Each colour has its own key and fixed default, used when the key is missing or unreadable.
     */
    public Color getSensePrimerRowColor() { return getColor("sensePrimerRow", new Color(0, 0, 160)); }
    public void setSensePrimerRowColor(Color c) { setColor("sensePrimerRow", c); }
    public Color getAntiSensePrimerRowColor() { return getColor("antiSensePrimerRow", new Color(160, 0, 0)); }
    public void setAntiSensePrimerRowColor(Color c) { setColor("antiSensePrimerRow", c); }
    public Color getProductRowColor() { return getColor("productRow", new Color(0, 120, 0)); }
    public void setProductRowColor(Color c) { setColor("productRow", c); }
    public Color getSenseProbeRowColor() { return getColor("senseProbeRow", new Color(128, 0, 128)); }
    public void setSenseProbeRowColor(Color c) { setColor("senseProbeRow", c); }
    public Color getSenseWildProbeRowColor() { return getColor("senseWildProbeRow", new Color(0, 100, 100)); }
    public void setSenseWildProbeRowColor(Color c) { setColor("senseWildProbeRow", c); }
    public Color getSenseMutantProbeRowColor() { return getColor("senseMutantProbeRow", new Color(200, 80, 0)); }
    public void setSenseMutantProbeRowColor(Color c) { setColor("senseMutantProbeRow", c); }
    public Color getSenseWildASPERowColor() { return getColor("senseWildASPERow", new Color(0, 80, 160)); }
    public void setSenseWildASPERowColor(Color c) { setColor("senseWildASPERow", c); }
    public Color getSenseMutantASPERowColor() { return getColor("senseMutantASPERow", new Color(160, 80, 0)); }
    public void setSenseMutantASPERowColor(Color c) { setColor("senseMutantASPERow", c); }
}
