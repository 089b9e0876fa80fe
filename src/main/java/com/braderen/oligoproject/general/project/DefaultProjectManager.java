/*
 * Project derives the name and full path of a project file from a File. getCurrentProject() builds
 * a new Project on each call from AppContext.PROJECT_PATH. When no path is set, it falls back to
 * "Untitled." plus the app extension in the default folder. Settings holds the design mode and the
 * export flag. Its setMode keeps the app preferences in step, while the constructor seeds the mode
 * from the frame's app without writing to the preferences.
 */
package com.braderen.oligoproject.general.project;

import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.io.File;

/* The project open in the main window (its name and path) and the settings of its design mode. */
public class DefaultProjectManager
{
    /** Name and path of a project file. */
    public static class Project
    {
        private final File itsFile;

        public Project(String aPath)
        {
            itsFile = new File(aPath);
        }

        public String getProjectName()
        {
            String name = itsFile.getName();
            // Strips only the last extension: "assay.v2.prj" gives "assay.v2". A leading dot
            // (".prj", index 0) or no dot keeps the whole name.
            return name.indexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        }

        public String getProjectPath()
        {
            return itsFile.getAbsolutePath();
        }
    }

    /** Design mode of the project and export choice. */
    public static class Settings
    {
        private int itsMode;
        private boolean itsExportBestOligo;

        public int getMode() { return itsMode; }

        public void setMode(int aMode)
        {
            itsMode = aMode;
            AppContext.getAppPreferences().setAppMode(aMode);
        }

        public boolean isExportBestOligo() { return itsExportBestOligo; }

        public void setExportBestOligo(boolean aFlag) { itsExportBestOligo = aFlag; }
    }

    private final TopFrame itsFrame;
    private final String itsDefaultPath;
    private final boolean isReadOnly;
    private final Settings itsSettings = new Settings();

    public DefaultProjectManager(TopFrame aFrame, String aDefaultPath, boolean aReadOnly)
    {
        itsFrame = aFrame;
        itsDefaultPath = aDefaultPath;
        isReadOnly = aReadOnly;
        // Sets the field directly, so building the manager does not write the mode back to the
        // preferences as setMode would.
        itsSettings.itsMode = aFrame.getApp().getAppMode();
    }

    public Project getCurrentProject()
    {
        // A fresh Project per call reflects any later change to PROJECT_PATH.
        return new Project(AppContext.PROJECT_PATH != null ? AppContext.PROJECT_PATH
            : itsDefaultPath + File.separator + "Untitled." + AppContext.APP_EXTN);
    }

    public Project getProject() { return getCurrentProject(); }

    public Project getProjectInfo() { return getCurrentProject(); }

    public Settings getSettings() { return itsSettings; }

    public boolean isReadOnly() { return isReadOnly; }
}
