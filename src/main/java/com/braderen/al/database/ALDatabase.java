/*
 * Backs up an older project and upgrades the copy to the current database layout, on top of the
 * application's shared database base class. The constructor loads the query definitions and
 * installs a JDataStore database. createTables builds the schema from those definitions plus four
 * fixed tables. getVersion and getOSName read project metadata and fall back to values stored by
 * the previous installation. copyOldDB copies the project file and its .jds data into a backup,
 * then hands that backup to Update.updatePrj and points the database path at the rebuilt project.
 */
package com.braderen.al.database;

import com.braderen.common.database.JDataStoreDatabase;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.database.QueryManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.List;

public class ALDatabase extends PAppDataBase {
    private int itsUpdateCase = 0;

    public static final int UPDATE_1 = 1;
    public static final int UPDATE_2 = 2;
    public static final int UPDATE_3 = 3;

    /**
     * Loads the queries before the database is set, because createTables and
     * Update.createNewTables both read table definitions through the query manager.
     */
    public ALDatabase() {

        try {
            ClassLoader loader = this.getClass().getClassLoader();
            // A missing or unreadable query file is only printed, so construction still goes on to
            // install the database below.
            setQuerymanager(new QueryManager(loader.getResourceAsStream("XMLFiles/ALQueries.xml")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setDatabase(new JDataStoreDatabase());
    }

    /**
     * Runs every definition listed under TABLE_DEFINITIONS, then four fixed tables. A failure
     * reading the definitions is printed, and the fixed tables are still created.
     */
    public void createTables() {
        String query = "";
        List list;
        try {
            list = getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
            for (int i = 0; i < list.size(); i++) {
                query = (String) list.get(i);
                executeCreate(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        query = "CREATE TABLE AMPLICON_RESULT( SEQNO INT, PPNO INT, MODE INT, AMPLICON VARCHAR, PRIMARY KEY(SEQNO, MODE , PPNO))";
        executeCreate(query);
        query = "CREATE TABLE EXONCOMBINATION( SEQNO INT, COMBINATIONNO INT, COMBINATIONSTR VARCHAR, EXONNUMARRAY OBJECT, CHECKED INT, TYPE INT, PRIMARY KEY(SEQNO, COMBINATIONNO, TYPE))";
        executeCreate(query);
        query = "CREATE TABLE SPLICEVARPROBEDETAILS( SEQNO INT, COMBINATIONNO INT, TYPE INT, PROBENUMARRAY OBJECT, PRIMARY KEY(SEQNO, COMBINATIONNO, TYPE))";
        executeCreate(query);
        query = "CREATE TABLE SPLICEVARPROBEERRORRESULT( SEQNO INT, COMBINATIONNO INT, TYPE INT, ERRORRESULT VARCHAR, PRIMARY KEY(SEQNO, COMBINATIONNO))";
        executeCreate(query);
    }

    /**
     * Swallows the error for each statement, so one table that already exists or fails does not
     * stop the remaining CREATE statements.
     */
    private void executeCreate(String query) {
        try {
            PAppDataBase.getDatabase().executeUpdate(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the version from the project module; on any exception it falls back to the previous
     * version stored in the database, or 1.0 when none is stored.
     */
    public float getVersion() throws SQLException {
        float version = 0;
        try {
            version = DBModuleFactory.getProjectModule().getVersion();
        } catch (Exception e) {
            String old_version = getDatabase().getPrevVer();
            if (old_version == null) {
                old_version = "1.0";
            }
            // A stored version that is not numeric makes parseFloat throw out of this method,
            // because it runs inside the catch block.
            version = Float.parseFloat(old_version);
        }
        return version;
    }

    /**
     * Returns 2 for Mac and 1 for Windows, or -1 if nothing assigns a value. With no stored
     * previous version it uses the running application's OS value. Otherwise it uses the stored OS
     * name and falls back to the stored version when the name is missing.
     */
    public int getOSName() throws SQLException {
        int os = -1;
        try {
            os = DBModuleFactory.getProjectModule().getOSName();
        } catch (Exception e) {
            String old_version = getDatabase().getPrevVer();
            if (old_version == null) {
                os = PApplication.itsOS;
            } else {
                String os_name = getDatabase().getPrevOS();
                // 2 stands for Mac, 1 for Windows
                if (os_name == null) {
                    float ver = Float.parseFloat(old_version);
                    // For example, a stored version "2.01" parses to 2.01f and gives 2, while
                    // "1.5" gives 1.
                    if (ver == 2.01f) {
                        os = 2;
                    } else {
                        os = 1;
                    }
                } else {
                    // Only the exact string MAC counts as Mac; any other stored name maps to 1.
                    if (os_name.equals("MAC")) {
                        os = 2;
                    } else {
                        os = 1;
                    }
                }
            }
        }
        return os;
    }

    /**
     * Always reports success; no update work happens here.
     */
    public boolean updateDatabase() {
        return true;
    }

    /**
     * oldpath is the project directory. Its .alp file sits beside it as oldpath + ".alp", and its
     * data file is oldpath/oldName.jds. Any failure is printed and leaves the database path
     * unchanged.
     */
    public void copyOldDB(String oldpath, String oldName, float version) {
        try {
            File oldOne = new File(oldpath);
            String ver = MSGBundle.getValue("BKUP_PRJ_SUFFIX");

            // The backup name is oldName, the bundle suffix and the version times 100, rounded.
            // For example, version 6.5 with name Demo gives Demo, the suffix, then 650.
            String storal = oldName + ver + (Math.round(version * 100));
            File dir = new File(new File(oldpath).getParent() + File.separator + storal);
            dir.mkdir();

            // Resolves to the same path as dir + ".alp", so the copied project file is written
            // beside the backup directory, not inside it.
            File copiedALD = new File(dir.getParent() + File.separator + storal + ".alp");

            ObjectInputStream fis = new ObjectInputStream(new FileInputStream(oldpath + ".alp"));
            try {
                ObjectOutputStream fos = new ObjectOutputStream(new FileOutputStream(dir + ".alp"));
                try {
                    ProjectInfo app = (ProjectInfo) fis.readObject();
                    // The copied ProjectInfo is renamed and re-pointed to the backup directory
                    // before it is written out.
                    app.setProjectName(storal + ".alp");
                    app.setProjectPath(dir.getPath());
                    fos.writeObject(app);
                } finally {
                    fos.close();
                }
            } finally {
                fis.close();
            }

            File newJDS = new File(dir + File.separator + storal + ".jds");
            // The empty file is created first so the byte copy below writes into the backup's own
            // name.
            newJDS.createNewFile();

            String jdsPath = oldpath + System.getProperty("file.separator") + oldName + ".jds";
            BufferedInputStream fi = new BufferedInputStream(new FileInputStream(jdsPath));
            try {
                BufferedOutputStream fo = new BufferedOutputStream(new FileOutputStream(newJDS));
                try {
                    int c = -1;
                    // Copies one byte at a time; the buffered streams keep this from becoming one
                    // system call per byte.
                    while ((c = fi.read()) != -1) {
                        fo.write(c);
                    }
                } finally {
                    fo.close();
                }
            } finally {
                fi.close();
            }

            Update up = new Update(12);

            // The path passed in is the backup directory. updatePrj cuts both arguments at their
            // last underscore, so the backup name must contain one, or the update fails and
            // returns null.
            String new_prj_path = up.updatePrj(copiedALD.getParent() + File.separator + storal, storal);
            // Whatever updatePrj returns becomes the database path, including null when the update
            // failed.
            setDBPath(new_prj_path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
