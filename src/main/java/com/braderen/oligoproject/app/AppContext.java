/*
 * Starts a design product and manages its open project. The constructor fills the product strings,
 * checks the activation and then calls the subclass's launchProduct, in that order. Opening a
 * project points two stores at the same folder and title: the Database used here and the
 * PAppDataBase used by older modules. It then records the path in PROJECT_PATH, in
 * GlobalFlags.projectOpen and at the front of a history file. Reaction conditions are kept per
 * application mode in one map, and switchRCond makes one mode's conditions current.
 */
package com.braderen.oligoproject.app;

import com.braderen.oligoproject.FileBundle;

import com.braderen.al.database.ALDatabase;
import com.braderen.common.config.GlobalFlags;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * Start of the application: sets up OS and product information, checks the activation (the stand-in
 * refuses, so the copy runs as a demo), then launchProduct() of the product builds everything.
 */
public abstract class AppContext extends PApplication
{
    /** number of projects kept in the history file */
    public static final int MAX_HISTORY = 4;

    /**
     * Created on the first call of getAppPreferences and then shared by every caller.
     */
    private static AppPreferences theAppPreferences;

    protected String[] itsArgs;
    protected String itsHistoryFileName;
    protected Database itsDatabase;
    protected TopFrame itsTopFrame;
    protected boolean itsVerifyToolKit;
    protected boolean itsShowSplash;
    /**
     * Holds the four constructor numbers in order: first seed, second seed, first offset, second
     * offset.
     */
    protected int itsSeeds[];
    private JWindow itsSplash;
    private int itsAppMode;
    private boolean itsProjectFileVerified = true;
    /**
     * Keys are Integer modes plus the two strings "TAQMAN_RCOND" and "LNA_RCOND", which
     * switchRCond adds.
     */
    private final HashMap itsRCondMap = new HashMap();
    private ReactionConditions itsRConds;

    public AppContext(String[] args, String activationInfoFile, int firstSeedNum, int secondSeedNum,
        int firstOffsetNum, int secondOffsetNum, boolean showSplash, boolean verifyToolKit)
    {
        itsArgs = args;
        itsSeeds = new int[] {firstSeedNum, secondSeedNum, firstOffsetNum, secondOffsetNum};
        itsShowSplash = showSplash;
        itsVerifyToolKit = verifyToolKit;
        itsOS = OS_NAME;
        initProductInfo();
        // the activation stand-in always refuses: the copy runs unactivated
        checkActivation(activationInfoFile);
        // launchProduct runs inside this constructor, so a subclass's override runs before that
        // subclass's own field initializers and constructor body. It must not rely on them.
        launchProduct();
    }

    /** Product name, version, title and batch number: from product.properties on the class path, else from the class name. */
    private void initProductInfo()
    {
        Properties props = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("product.properties"))
        {
            // When the resource is missing, props stays empty and every value below falls back to
            // its default.
            if (in != null) props.load(in);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The default name is the runtime class's simple name with a trailing "App" removed. For
        // example, a class named DesignerApp gives "Designer".
        String name = getClass().getSimpleName().replaceFirst("App$", "");
        String ver = getClass().getPackage() != null && getClass().getPackage().getImplementationVersion() != null
            ? getClass().getPackage().getImplementationVersion() : "1.0";
        PROD_INFO_HASHMAP.put("appName", props.getProperty("appName", name));
        PROD_INFO_HASHMAP.put("appVer", props.getProperty("appVer", ver));
        // The default title reads the two entries just stored, so it must stay after them. With
        // the defaults above it is "Designer 1.0".
        PROD_INFO_HASHMAP.put("appTitle", props.getProperty("appTitle", PROD_INFO_HASHMAP.get("appName") + " " + PROD_INFO_HASHMAP.get("appVer")));
        PROD_INFO_HASHMAP.put("batchNo", props.getProperty("batchNo", ""));
    }

    public abstract void launchProduct();

    protected abstract void initDBModules();

    public abstract void extractFiles();

    public abstract void initializePortNumAndMsg();

    public abstract void showPrefsBox();

    public static AppPreferences getAppPreferences()
    {
        if (theAppPreferences == null)
            theAppPreferences = new AppPreferences();
        return theAppPreferences;
    }

    public TopFrame getTopFrame()
    {
        return itsTopFrame;
    }

    /** Shows a small window with the title while the application starts. */
    protected void launchSplash()
    {
        // No window is made when the splash is off or there is no display; itsSplash stays null,
        // so closeSplash then does nothing.
        if (!itsShowSplash || GraphicsEnvironment.isHeadless()) return;
        itsSplash = new JWindow();
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEtchedBorder());
        panel.add(new JLabel(APP_TITLE + " - loading...", SwingConstants.CENTER), BorderLayout.CENTER);
        itsSplash.getContentPane().add(panel);
        itsSplash.setSize(360, 120);
        itsSplash.setLocationRelativeTo(null);
        itsSplash.setVisible(true);
    }

    protected void closeSplash()
    {
        if (itsSplash != null)
        {
            itsSplash.dispose();
            itsSplash = null;
        }
    }

    /** Folders, tool files, message port and the online check (no connection blocks nothing). */
    protected void initApplication()
    {
        new File(System.getProperty("user.dir"), DEFAULT_PATH).mkdirs();
        new File(System.getProperty("user.dir"), FileBundle.getValue("DATA_FILES_FOLDER")).mkdirs();
        if (itsVerifyToolKit)
            extractFiles();
        initializePortNumAndMsg();
        itsMessageDoc.clear();
        // The mode is read from the saved preferences before switchRCond, so the current
        // conditions match the saved mode.
        itsAppMode = getAppPreferences().getAppMode();
        switchRCond(itsAppMode);
        InternetSettingMng.getISettingMgr().checkConnection();
    }

    /** Makes the application's state ready before the main window is built. */
    protected void createApplication()
    {
        switchRCond(itsAppMode);
    }

    /** Opens the project given on the command line, else the last one of the history, else a new default project. */
    protected void openApplication()
    {
        String path = PROJECT_PATH;
        // A project named on the command line wins; otherwise the history is searched.
        if (path == null)
        {
            List history = getHistoryList();
            // The history is newest first, so the newest entry whose file still exists is chosen.
            for (Object o : history)
                if (new File((String) o).exists())
                {
                    path = (String) o;
                    break;
                }
        }
        if (path == null)
            path = getAppPreferences().getProjectPath() + FILE_SEPARATOR + "Untitled." + APP_EXTN;
        closeSplash();
        openProject(path);
    }

    /** Database file of a project file: <folder>/<title>.jds beside <folder>/<title>.<APP_EXTN>. */
    public static File getDatabaseFile(File aProjectFile)
    {
        // getAbsoluteFile gives a bare file name a parent folder. For example, /data/run.2.opr
        // maps to /data/run.2.jds.
        return new File(aProjectFile.getAbsoluteFile().getParentFile(), getProjectTitle(aProjectFile) + ".jds");
    }

    public static String getProjectTitle(File aProjectFile)
    {
        String title = aProjectFile.getName();
        // Only the last extension is cut: "a.b.c" gives "a.b". A name whose only dot is at
        // position 0, such as ".proj", is kept whole.
        return title.indexOf('.') > 0 ? title.substring(0, title.lastIndexOf('.')) : title;
    }

    /** Opens the project, or creates it (its database and the project file naming the version) when it does not exist, and records it in the history. */
    public boolean openProject(String aPath)
    {
        File file = new File(aPath).getAbsoluteFile();
        String title = getProjectTitle(file);
        try
        {
            file.getParentFile().mkdirs();
            Database db = itsDatabase != null ? itsDatabase : Database.getInstance();
            // The project counts as existing when either its project file or its database file is
            // there. Otherwise both are created, and the project file holds one line with the name
            // and version.
            if (file.exists() || getDatabaseFile(file).exists())
                db.openProject(file.getParent(), title);
            else
            {
                db.createProject(file.getParent(), title);
                try (PrintWriter out = new PrintWriter(new FileWriter(file)))
                {
                    out.println(APP_NAME + " " + VERSION);
                }
            }
            // the older modules reach the project through their own database
            if (PAppDataBase.getDatabase() == null)
                new ALDatabase();
            // Closing, re-pointing and reopening moves the older modules' connection to the new
            // project's folder and title.
            PAppDataBase.getDatabase().closeConnection();
            PAppDataBase.getDatabase().setDBPathAndName(file.getParent(), title);
            PAppDataBase.getDatabase().openConnection();
            // PROJECT_PATH, the open flag and the history change only after both stores opened. On
            // an exception the previous path is left as it was.
            PROJECT_PATH = file.getPath();
            GlobalFlags.projectOpen = true;
            addToHistory(PROJECT_PATH);
            if (itsTopFrame != null)
            {
                itsTopFrame.setTitle(APP_TITLE + " - " + title);
                itsTopFrame.projectOpened();
            }
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure returns false; the dialog is shown only once the main window exists.
            if (itsTopFrame != null)
                JOptionPane.showMessageDialog(itsTopFrame, "Cannot open project " + aPath + ": " + e.getMessage(), APP_TITLE, JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    public void closeProject()
    {
        try
        {
            (itsDatabase != null ? itsDatabase : Database.getInstance()).closeProject();
            if (PAppDataBase.getDatabase() != null)
                PAppDataBase.getDatabase().closeConnection();
            GlobalFlags.projectOpen = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private File getHistoryFile()
    {
        // The file lies in the working folder and is named history.txt unless itsHistoryFileName
        // is set.
        return new File(System.getProperty("user.dir"), itsHistoryFileName == null ? "history.txt" : itsHistoryFileName);
    }

    /** Paths of the last opened projects, newest first. */
    public List getHistoryList()
    {
        List list = new ArrayList();
        File file = getHistoryFile();
        if (!file.exists()) return list;
        try (BufferedReader reader = new BufferedReader(new FileReader(file)))
        {
            String line;
            while ((line = reader.readLine()) != null)
                if (line.trim().length() > 0 && !list.contains(line.trim()))
                    list.add(line.trim());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }

    public void addToHistory(String aPath)
    {
        List list = getHistoryList();
        // Removing first moves a path already listed to the front. For example, [a,b,c,d] plus e
        // gives [e,a,b,c,d], and only e,a,b,c are written.
        list.remove(aPath);
        list.add(0, aPath);
        try (PrintWriter out = new PrintWriter(new FileWriter(getHistoryFile())))
        {
            for (int i = 0; i < list.size() && i < MAX_HISTORY; i++)
                out.println(list.get(i));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** Version of the application that wrote the project's definitions, "" when it names none. */
    public String getProductVersionFromXML(Document aDoc)
    {
        // The version is looked up in order: the root's "version" attribute, then its "appVer"
        // attribute, then the text of the first VERSION element.
        if (aDoc == null || aDoc.getDocumentElement() == null) return "";
        Element root = aDoc.getDocumentElement();
        if (root.hasAttribute("version")) return root.getAttribute("version");
        if (root.hasAttribute("appVer")) return root.getAttribute("appVer");
        NodeList list = aDoc.getElementsByTagName("VERSION");
        if (list.getLength() > 0) return list.item(0).getTextContent().trim();
        return "";
    }

    /** Writes this application's table definitions beside the open project, so the project carries the current ones. */
    public void verifyAndUpdateAppDefs()
    {
        if (PROJECT_PATH == null) return;
        // The target keeps only the last name part of Database.TABLE_FILE and lies in the open
        // project's folder.
        File target = new File(new File(PROJECT_PATH).getAbsoluteFile().getParentFile(), new File(Database.TABLE_FILE).getName());
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(Database.TABLE_FILE))
        {
            if (in != null)
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The flag is set once the stream opens without an exception, whether or not the
            // resource was found.
            setProjectFileVerified(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setProjectFileVerified(boolean aFlag)
    {
        itsProjectFileVerified = aFlag;
    }

    public boolean isProjectFileVerified()
    {
        return itsProjectFileVerified;
    }

    public int getAppMode()
    {
        return itsAppMode;
    }

    public void setAppMode(int aMode)
    {
        itsAppMode = aMode;
        // The mode goes into the preferences in memory only; it reaches the file when save() is
        // called.
        getAppPreferences().setAppMode(aMode);
        if (itsSeqModule != null)
            itsSeqModule.setAppMode(aMode);
    }

    /** Makes the reaction conditions of the given mode the current ones; each mode keeps its own. */
    public void switchRCond(int aMode)
    {
        Integer key = Integer.valueOf(aMode);
        // Each mode's conditions are created on first use and then reused, so edits to them last
        // for the session.
        if (!itsRCondMap.containsKey(key))
            itsRCondMap.put(key, new ReactionConditions(aMode));
        itsRConds = (ReactionConditions) itsRCondMap.get(key);
        // the TaqMan multiplex set search (TaqMan mode) takes them by its probe type: both are TaqMan mode's conditions
        if (!itsRCondMap.containsKey(Integer.valueOf(1))) itsRCondMap.put(Integer.valueOf(1), new ReactionConditions(1));
        itsRCondMap.put("TAQMAN_RCOND", itsRCondMap.get(Integer.valueOf(1)));
        itsRCondMap.put("LNA_RCOND", itsRCondMap.get(Integer.valueOf(1)));
    }

    public ReactionConditions getReactionConditions()
    {
        // The conditions are created lazily for the current mode when none are current yet.
        if (itsRConds == null) switchRCond(itsAppMode);
        return itsRConds;
    }

    public void setReactionConditions(ReactionConditions aRConds)
    {
        // Replaces the current mode's conditions; switchRCond then makes them current and, for
        // mode 1, re-points the two string keys to them.
        itsRCondMap.put(Integer.valueOf(itsAppMode), aRConds);
        switchRCond(itsAppMode);
    }

    public HashMap getRCondMap()
    {
        // Returns the live map, so changes by callers affect switchRCond and
        // getReactionConditions.
        return itsRCondMap;
    }
}
