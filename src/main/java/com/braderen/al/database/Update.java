/*
 * Rebuilds a backed-up project as a new database with the current schema, then applies
 * version-dependent data upgrades. updatePrj opens the old database, rewrites the project file,
 * creates a fresh database and its tables, and copies every table across row by row. While
 * copying, copyData records the old version in itsOldVer. The upgrade steps after the copy read
 * that field to decide which migrations to run. All work on the new database is committed once at
 * the end, and any failure before that is rolled back.
 */
package com.braderen.al.database;

import com.braderen.common.database.Database;
import com.braderen.common.database.JDataStoreDatabase;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Update {
    /**
     * Set from the constructor argument; the shown methods never read it.
     */
    private int itsUpdateCase = 0;
    /**
     * Queries run by the no-argument createNewTables. Nothing in the shown code adds entries.
     */
    private HashMap itsTableQueryMap = new HashMap();
    /**
     * Stays 0 until copyData meets a VERSION row in PROJECTINFO. If there is no such row, every
     * version-gated upgrade runs.
     */
    private float itsOldVer = 0;
    
    public Update(int type) throws SQLException, Exception{
        this.itsUpdateCase = type;
    }

    /**
     * Runs each stored CREATE query on the shared database, in HashMap iteration order, which is
     * not guaranteed.
     */
    private void createNewTables() {
        Iterator keys = itsTableQueryMap.keySet().iterator();
        String query = "";
        while (keys.hasNext()) {
            String key = (String) keys.next();
            query = (String) itsTableQueryMap.get(key);
            PAppDataBase.getDatabase().executeUpdate(query);
        }
    }

    /**
     * Returns null when opening fails. updatePrj then fails on its first getConnection call, and
     * the general catch handles it.
     */
    private Database getOlderDatabase(String path, String name){
        try {
            Database db = new JDataStoreDatabase();
            db.setDBPathAndName(path, name);
            db.openConnection();
            return db;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Registers the new database as the shared one before creating it. From then on, code that
     * goes through PAppDataBase.getDatabase(), such as the no-argument createNewTables, targets
     * the new file.
     */
    private Database createDatabase(String dbPath, String dbName){
        try {
            Database db  = new JDataStoreDatabase();
            PAppDataBase.setDatabase(db);
            db.createDatabase(dbPath, dbName);
            return db;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the new project directory on success, or null after any failure. The order is fixed:
     * copyData must run before the upgrade checks because it is what sets itsOldVer.
     */
    public String updatePrj(String dbPath, String dbName){
            String result =  "";
        Database oldDB = null;
        Database database = null;
        try {
            oldDB = getOlderDatabase(dbPath, dbName);
            Connection oldCon = oldDB.getConnection();
            // Cuts both names at their last underscore. For example, dbPath /p/Demo_bk650 with
            // dbName Demo_bk650 gives fileOldName Demo and newDBPath /p/Demo. A name without an
            // underscore throws here.
            String fileOldName = dbName.substring(0, dbName.lastIndexOf("_"));
            
            String newDBPath = dbPath.substring(0, dbPath.lastIndexOf("_"));
            File newDir = new File(newDBPath);
            newDir.mkdir();
            String adpName = dbPath.substring(0, dbPath.lastIndexOf("_"));
            result = newDBPath;
            File prevADPFile = new File(adpName + ".alp");
            HashMap map = new HashMap();
            map.put("dbpath", prevADPFile.getParent());
            map.put("Title", fileOldName);
            map.put("AdpPath", prevADPFile.getPath());
            map.put("DatabasePath", newDBPath);

            // Opening this stream truncates any existing .alp at that path before the new
            // ProjectInfo is written.
            ObjectOutputStream out_file = new ObjectOutputStream(new FileOutputStream(prevADPFile));

            ProjectInfo projectInfo = new ProjectInfo(prevADPFile, ".alp");
            projectInfo.setPrjDetail("TESSSTNG");
            projectInfo.setProjectName(fileOldName);
            projectInfo.setProjectPath(adpName);
            projectInfo.setSelectedProject(prevADPFile);

            out_file.writeObject(projectInfo);

            // The map is written after the ProjectInfo, so a reader must read the two objects back
            // in that same order.
            out_file.writeObject(map);
            out_file.close();

            // Remove any existing database file before creating the new one
            try{
                File newDBFile = new File(newDBPath + File.separator + fileOldName + ".jds");
                // Deleting first means createDatabase always starts from an empty file, even when
                // an earlier run left one behind.
                newDBFile.delete();
            }catch(Exception e){
                e.printStackTrace();
            }

            database = createDatabase(newDBPath, fileOldName);
            database.openConnection();
            // Throws a RuntimeException if any CREATE fails. The catch below handles it, and
            // finally rolls the new database back.
            createNewTables(database);
            Connection newCon = database.getConnection();

            // copy all the data from old to new
            DatabaseMetaData data = oldCon.getMetaData();
            // Tables are enumerated from the old database. A table missing from the new schema
            // makes copyData throw and aborts the whole update.
            ResultSet result1 = data.getTables(null, null, "%", new String[]{"TABLE"});

            while(result1.next()){
                String tableName = result1.getString(3);
                copyData(tableName, oldCon, newCon);
            }
            // This overwrites only the new PROJECTINFO row; itsOldVer already holds the old value
            // captured during the copy.
            updateVersion(newCon, database);
            // start updating the database
            if(itsOldVer < 2){
                addAmplicon(database);
            }
            addOriginalPosition();
            addFeatureName(database);
            createCombinations(database);
            if(itsOldVer < 6.5F){
                updateSNPForMLPA(database);
            }
            if(itsOldVer < 7.5F){
                updateRSMutation(database);
            }
            
            oldDB.closeConnection();
            // Nulling each reference after a successful close makes the finally block skip it, so
            // committed work is never rolled back.
            oldDB = null;
            
            newCon.commit();
            
            database.closeConnection();
            database = null;
            
            return result;
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch(Exception e){
            e.printStackTrace();
        } finally {
            // Reached on every exit. Only databases still open after a failure are closed, and the
            // new one is rolled back first.
            closeDatabase(oldDB, false);
            closeDatabase(database, true);
        }
        return null;
    }

    /**
     * Rollback and close are tried separately, so a failed rollback still leaves the connection
     * closed.
     */
    private void closeDatabase(Database db, boolean rollback){
        if(db == null){
            return;
        }
        try{
            if(rollback){
                db.getConnection().rollback();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        try{
            db.closeConnection();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies all rows of one table from the old connection into the same table on the new one,
     * using the new table's columns. Exceptions go back to updatePrj.
     */
    private void copyData(String tableName, Connection oldCon, Connection newCon) throws Exception{
        String query = "SELECT * FROM " + tableName;

        // column layout is taken from the new table
        Statement newStmt = newCon.createStatement();
        // Queries the new, still empty table only to obtain its column names, types and count.
        ResultSet newRs = newStmt.executeQuery(query);
        ResultSetMetaData rsmd = newRs.getMetaData();
        int columnCount = rsmd.getColumnCount();

        Statement oldStmt = oldCon.createStatement();
        ResultSet oldRS = oldStmt.executeQuery(query);
        oldRS.getMetaData().getColumnCount();

        String temp = "", str = "";
        // Builds one placeholder per column and trims the trailing comma. For three columns, "?,
        // ?, ?, " becomes "?, ?, ?".
        for(int i = 1; i <= columnCount; i++){
            temp = temp + "?, ";
        }

        str = temp.substring(0, temp.lastIndexOf(","));

        String string = "INSERT INTO " + tableName + " VALUES (" + str + ")";
        PreparedStatement stmt = newCon.prepareStatement(string);
        while(oldRS.next()){
            // The old version is captured while PROJECTINFO rows are being copied, before
            // updateVersion changes the new copy.
            if(tableName.equalsIgnoreCase("PROJECTINFO")){
                if("VERSION".equalsIgnoreCase(oldRS.getString("APPKEY"))){
                    itsOldVer = oldRS.getFloat("APPVALUE");
                }
            }
            for(int j = 1; j <= columnCount; j++){
                String columnName = rsmd.getColumnName(j);
                int type = rsmd.getColumnType(j);
                String strType = rsmd.getColumnTypeName(j);
                int intData = 0;
                float floatData = 0;
                double doubleData = 0;
                boolean boolData = false;
                String strData = "";
                Object objData = null;
                try{
                    // Reads the old value by the new column's name. A column the old table lacks
                    // throws SQLException, which selects a default below.
                    stmt.setObject(j, oldRS.getObject(columnName), type);
                } catch(SQLException e){
                    // column missing in the old table: fill in a default value
                    if(columnName.equals("MUXGROUPNO") && strType.equals("INT")){
                        // For example, an old table without MUXGROUPNO gets -1 in that column,
                        // while other missing INT columns get 0.
                        stmt.setInt(j, -1);
                    } else if(columnName.equals("PAMARRAYPROBESEARCHSTATUS") && strType.equals("STRING")){
                        stmt.setString(j, " ");
                    } else if(columnName.equals("PPLEXPRIMERSEARCHSTATUS") && strType.equals("STRING")){
                        stmt.setString(j, " ");
                    } else if(columnName.equals("CAPTUREPROBESEARCHSTATUS") && strType.equals("STRING")){
                        stmt.setString(j, " ");
                    } else if(columnName.equals("AMPPRIMERSEARCHSTATUS") && strType.equals("STRING")){
                        stmt.setString(j, " ");
                    } else{
                        // Defaults follow the declared type name. A missing column whose type name
                        // is none of these gets no value set for its parameter.
                        if(strType.equals("INT")){
                            stmt.setInt(j, intData);
                        } else if(strType.equals("FLOAT")){
                            stmt.setFloat(j, floatData);
                        } else if(strType.equals("DOUBLE")){
                            stmt.setDouble(j, doubleData);
                        } else if(strType.equals("BOOLEAN")){
                            stmt.setBoolean(j, boolData);
                        } else if(strType.equals("STRING")){
                            stmt.setString(j, strData);
                        } else if(strType.equals("OBJECT")){
                            stmt.setObject(j, objData);
                        }
                    }
                }
            }
            stmt.executeUpdate();
        }
        stmt.close();
        oldRS.close();
        oldStmt.close();
        newRs.close();
        newStmt.close();
    }

    /**
     * Creates the same schema as ALDatabase.createTables, but stops at the first failure and
     * rethrows it, so an incomplete schema never receives data.
     */
    private void createNewTables(Database newDB){
        String query = "";
        List list;
        try{
            list = PAppDataBase.getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");
            for(int i = 0; i < list.size();i++ ){
                query = (String)list.get(i);
                newDB.executeUpdate(query);
            }
            query = "CREATE TABLE AMPLICON_RESULT( SEQNO INT, PPNO INT, MODE INT, AMPLICON VARCHAR, PRIMARY KEY(SEQNO, MODE , PPNO))";
            newDB.executeUpdate(query);
            query = "CREATE TABLE EXONCOMBINATION( SEQNO INT, COMBINATIONNO INT, COMBINATIONSTR VARCHAR, EXONNUMARRAY OBJECT, CHECKED INT, TYPE INT, PRIMARY KEY(SEQNO, COMBINATIONNO, TYPE))";
            newDB.executeUpdate(query);
            query = "CREATE TABLE SPLICEVARPROBEDETAILS( SEQNO INT, COMBINATIONNO INT, TYPE INT, PROBENUMARRAY OBJECT, PRIMARY KEY(SEQNO, COMBINATIONNO, TYPE))";
            newDB.executeUpdate(query);
            query = "CREATE TABLE SPLICEVARPROBEERRORRESULT( SEQNO INT, COMBINATIONNO INT, TYPE INT, ERRORRESULT VARCHAR, PRIMARY KEY(SEQNO, COMBINATIONNO))";
            newDB.executeUpdate(query);
            // Commits the empty schema separately from the data, which is committed at the end of
            // updatePrj.
            newDB.getConnection().commit();
        } catch(Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Stamps the new database with the running application's version. A failure is only printed
     * and does not stop the update.
     */
    private void updateVersion(Connection con, Database db) {
        try {
            String key = "VERSION";
            String value = PApplication.VERSION;
            String update = "UPDATE PROJECTINFO SET APPVALUE = ? WHERE APPKEY = ?";
            PreparedStatement stmt = con.prepareStatement(update);
            stmt.setString(1, value);
            stmt.setString(2, key);
            db.executeUpdate(stmt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for projects older than version 2. For each sequence it derives amplicon text from
     * the stored primer-pair positions of four primer kinds, using mode codes 1, 0, 4 and 5.
     */
    private void addAmplicon(Database db) {
        try {
            String query = "SELECT SEQNO, BASES FROM NSEQUENCE";
            ResultSet result = db.executeQuery(query);
            while (result.next()) {
                int seq_no = result.getInt("SEQNO");

                String bases = result.getString("BASES");
                List list = DBModuleFactory.getTaqManPrimerModule().getPPairPositionList(seq_no, "TAQMANPRIMERRESULT");
                addAmpliconToDB(seq_no, list, 1, bases);

                list = DBModuleFactory.getBeaconPrimerModule().getPPairPositionList(seq_no, "BEACONPRIMERRESULT");
                addAmpliconToDB(seq_no, list, 0, bases);

                list = DBModuleFactory.getFRETPrimerModule().getPPairPositionList(seq_no, "FRETPRIMERRESULT");
                addAmpliconToDB(seq_no, list, 4, bases);
                
                list = DBModuleFactory.getSYBRGreenPrimerModule().getPPairPositionList(seq_no, "SYBRGREENPRIMERRESULT");
                addAmpliconToDB(seq_no, list, 5, bases);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The right position is exclusive. For example, pos {3, 10, 15} stores the five bases at
     * indices 10 to 14 under pair 3.
     */
    private void addAmpliconToDB(int seq_no, List list, int mode, String bases) {
        for (int i = 0; i < list.size(); i++) {
            // pos holds {pair number, left position, right position}
            int[] pos = (int[]) list.get(i);
            String amplicon = bases.substring(pos[1], pos[2]);
            DBModuleFactory.getAmpliconModuleInstance().addAmplicon(seq_no, mode, pos[0], amplicon);
        }
    }

    /**
     * Runs for every old version. It has no catch, so an exception from any module aborts the
     * update and triggers the rollback.
     */
    private void addOriginalPosition() {
        DBModuleFactory.getSYBRGreenPrimerModule().addOriginalPosition();
        DBModuleFactory.getBeaconModuleInstance().addOriginalPosition();
        DBModuleFactory.getBeaconPrimerModule().addOriginalPosition();
        DBModuleFactory.getTaqManModuleInstance().addOriginalPosition();
        DBModuleFactory.getTaqManPrimerModule().addOriginalPosition();
        DBModuleFactory.getExpPrimerModule().addOriginalPosition();
        DBModuleFactory.getExpProbeModuleInstance().addOriginalPosition();
    }

    /**
     * Asks the feature module to set feature names for every sequence. Any failure is printed, and
     * the remaining steps still run.
     */
    private void addFeatureName(Database db) {
        try {
            String query = "SELECT SEQNO FROM NSEQUENCE";
            ResultSet result = db.executeQuery(query);
            while (result.next()) {
                int seqNo = result.getInt("SEQNO");
                DBModuleFactory.getSeqFeatureModule().setFeatureNames(seqNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each sequence, it fetches the exon and intron list and generates combinations from it.
     * This runs regardless of the old version.
     */
    private void createCombinations(Database db){
        try {
            String query = "SELECT SEQNO, BASES FROM NSEQUENCE";
            ResultSet result = db.executeQuery(query);
            while (result.next()) {
                int seqNo = result.getInt("SEQNO");
                List exonsAndIntronsList = DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(seqNo);
                DBModuleFactory.getExonCombinationModule().generateAndAddCombination(seqNo, exonsAndIntronsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for projects older than 6.5. It copies each SNP feature into MLPASNPINFO and marks its
     * sequence as selected.
     */
    private void updateSNPForMLPA(Database db){
        try {
            String query = "SELECT * FROM FEATUREINFO WHERE FEATURETYPE='Snp'";
            ResultSet result = db.executeQuery(query);
            String query1 = "INSERT INTO MLPASNPINFO VALUES (?,?,?,?,?,?)";
            PreparedStatement seqStmt = db.getPreparedStatement(query1);
            int prevSeqNo = -1;
            String seqBases = "";
            while (result.next()) {
                int seqNo = result.getInt("SEQNO");
                String featureName = result.getString("BASES");
                int pos = result.getInt("STARTPOS");
                int FeatureNo = result.getInt("FEATURENO");
                // Sequence bases are reloaded only when SEQNO changes, so rows of one sequence
                // share a single load. If rows of different sequences interleave, the load and the
                // status update simply repeat.
                if (prevSeqNo != seqNo) {
                    prevSeqNo = seqNo;
                    ResultSet set = db.executeQuery("SELECT BASES FROM NSEQUENCE WHERE SEQNO = " + seqNo);
                    set.next();
                    seqBases = set.getString("BASES");

                    db.executeUpdate("UPDATE NSEQUENCE SET MLPASNPSTATUS = 'Selected' WHERE SEQNO = " + seqNo);
                }
                // STARTPOS is 1-based, so position 1 takes the character at index 0.
                String bases = seqBases.substring(pos - 1, pos);
                seqStmt.setInt(1, FeatureNo);
                seqStmt.setInt(2, seqNo);
                seqStmt.setString(3, bases);
                // The feature name stored here is taken from the FEATUREINFO BASES column.
                seqStmt.setString(4, featureName);
                seqStmt.setInt(5, pos);
                seqStmt.setBoolean(6, true);
                seqStmt.executeUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Runs for projects older than 7.5. For each sequence with SNP features, it adds those
     * features as RS mutations and marks both the sequence status and the mutation rows as
     * selected.
     */
    public void updateRSMutation(Database db){
        try {
            String query = "SELECT DISTINCT SEQNO FROM FEATUREINFO WHERE FEATURETYPE='Snp'";
            ResultSet result = db.executeQuery(query);
            while (result.next()) {
                int seqNo = result.getInt("SEQNO");
                List list = DBModuleFactory.getRSMutationModule().getFeatureListFromFeatureInfo(seqNo, "Snp");
                DBModuleFactory.getRSMutationModule().add(seqNo, list);
                db.executeUpdate("UPDATE NSEQUENCE SET RSMUTATIONSTATUS = 'Selected' WHERE SEQNO = " + seqNo);
                db.executeUpdate("UPDATE RSMUTATION SET STATUS = TRUE WHERE SEQNO = " + seqNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
