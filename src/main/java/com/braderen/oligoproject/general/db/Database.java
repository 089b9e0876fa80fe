package com.braderen.oligoproject.general.db;

import com.braderen.common.db.ProjectDatabase;
import com.braderen.common.db.DataStoreProjectDatabase;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * The application's project database: the registered store (the project file), the query store
 * read from XMLFiles/ALQueries.xml and the executor that runs SQL on the store. The last Database
 * made is the one getInstance hands out.
 */
public class Database
{
    public static final String QUERY_FILE = "XMLFiles/ALQueries.xml";
    public static final String TABLE_FILE = "XMLFiles/ALTables.xml";

    private static Database theInstance;
    private static QueryXmlReader theQueries;
    private static ProjectDatabase theStore;
    private static final DbAccess theAccess = new DbAccess();

    public Database()
    {
        theInstance = this;
    }

    public static synchronized Database getInstance()
    {
        if (theInstance == null)
            new Database();
        return theInstance;
    }

    public void registerQueryReader(QueryXmlReader reader) { theQueries = reader; }
    public void registerDatabase(ProjectDatabase store) { theStore = store; }
    public static void register(ProjectDatabase store) { theStore = store; }

    public static ProjectDatabase getProjectStore()
    {
        if (theStore == null)
            theStore = new DataStoreProjectDatabase();
        return theStore;
    }

    public static synchronized QueryXmlReader getQueryStore()
    {
        if (theQueries == null)
        {
            try
            {
                theQueries = new QueryXmlReader(Database.class.getClassLoader().getResourceAsStream(QUERY_FILE));
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Cannot read " + QUERY_FILE, e);
            }
        }
        return theQueries;
    }

    public static QueryXmlReader getQueries() { return getQueryStore(); }
    public static QueryXmlReader queries() { return getQueryStore(); }
    public static QueryXmlReader getQueryManager() { return getQueryStore(); }
    public static QueryXmlReader getSchema() { return getQueryStore(); }

    public static DbAccess getDbAccess() { return theAccess; }
    public static DbAccess getExecutor() { return theAccess; }
    public static DbAccess getConnection() { return theAccess; }
    public static DbAccess connection() { return theAccess; }
    public static DbAccess getDbHandler() { return theAccess; }
    public static DbAccess getQueryRunner() { return theAccess; }

    /** Opens the existing project file <dbPath>/<title>.jds. */
    public void openProject(String dbPath, String title) throws Exception
    {
        closeProject();
        getProjectStore().configure(dbPath, title);
        getProjectStore().connect();
    }

    /**
     * Makes a new project file <dbPath>/<title>.jds holding every table, with the version of the
     * application and the operating system it was made on ("MAC" for a Mac) in PROJECTINFO.
     */
    public void createProject(String dbPath, String title) throws Exception
    {
        closeProject();
        getProjectStore().createDatabase(dbPath, title);
        createTables();
        String version = com.braderen.oligoproject.app.AppContext.VERSION;
        if (version != null && !version.isEmpty())
            AppData.getProjectInfoDao().setValue("VERSION", version);
        String os = System.getProperty("os.name").toUpperCase();
        AppData.getProjectInfoDao().setValue("OS", os.startsWith("MAC") ? "MAC" : os);
    }

    /**
     * Switches to the upgraded copy of the project that an upgrade made in the folder given
     * (<folder>/<folder name>.jds); nothing happens when the upgrade made none (null).
     */
    public void applyUpgrade(String dbPath) throws Exception
    {
        if (dbPath != null)
            openProject(dbPath, new File(dbPath).getName());
    }

    public void closeProject() throws Exception
    {
        if (theStore != null)
            theStore.close();
    }

    /** Creates the tables listed in the TABLE_DEFINITIONS group of the query store. */
    public void createTables()
    {
        List tables = getQueryStore().getQueryList("TABLE_DEFINITIONS");
        for (Object table : tables)
            theAccess.execute((String) table);
    }

    /**
     * The application definitions kept beside the open project (ALTables.xml in the project's
     * folder), null when no project is open or it keeps none.
     */
    public Document getProjectDocument()
    {
        if (!(theStore instanceof DataStoreProjectDatabase) || !theStore.isConnected())
            return null;
        File defs = new File(new File(((DataStoreProjectDatabase) theStore).getFileName()).getParentFile(), new File(TABLE_FILE).getName());
        if (!defs.isFile())
            return null;
        try
        {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(defs);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads the query store again, so updated definitions take effect. */
    public void refresh()
    {
        synchronized (Database.class)
        {
            theQueries = null;
        }
        getQueryStore();
    }
}
