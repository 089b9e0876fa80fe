/*
 * Upgrades a saved project by copying its database into a freshly created one with the current
 * schema, then running version-gated data migrations. exportProject opens the old database and
 * writes an .alp descriptor holding a ProjectInfo and a parameter map. It then creates and
 * registers the new database, builds its tables and copies every old table into it with copyTable.
 * While copying, copyTable records the old project version in dbVersion. exportProject reads that
 * value afterwards to decide which migrations to run, so the copy must come before them.
 */
package com.braderen.dbtools;

import com.braderen.common.db.ProjectDatabase;
import com.braderen.common.db.DataStoreProjectDatabase;
import com.braderen.common.general.data.ProjectInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;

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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ProjectUpgrader {
	private int formatVersion;
	/**
	 * Values are SQL strings that flushPending runs through the query runner; the keys play no
	 * part in that.
	 */
	private HashMap entries;
	/**
	 * Version of the project being copied, read during copyTable from the PROJECTINFO row whose
	 * APPKEY is VERSION; a new instance keeps 0 when no such row exists, so every version-gated
	 * migration then runs.
	 */
	private float dbVersion;
	
	public ProjectUpgrader(int version) {
		formatVersion = 0;
		entries = new HashMap();
		dbVersion = 0;
		
		formatVersion = version;
	}

	/**
	 * Runs each stored SQL string through Database's query runner; HashMap gives its values in no
	 * fixed order, so the statements do not run in insertion order.
	 */
	private void flushPending() {
		
		entries.keySet().iterator();
		Collection vals = entries.values();
		for(Iterator vit = vals.iterator(); vit.hasNext();) {
			String newval = (String)vit.next();
			Database.getQueryRunner().run(newval);
		}
	}

	/**
	 * Configures the database before connecting it; any exception is printed and turned into a
	 * null return, so callers must handle null.
	 */
	private ProjectDatabase openConnection(String dbPath, String title) {
		ProjectDatabase db = null;
        try {
            db = new DataStoreProjectDatabase();
            db.configure(dbPath, title);
            db.connect();
        }
        catch (Exception e) {
            e.printStackTrace();
            db = null;
        }
        
        return db;
	}
	
	/**
	 * Registers the database with Database before creating it at dbPath; it does not connect, so
	 * the caller calls connect itself, and any exception yields null.
	 */
	private ProjectDatabase openRegisteredConnection(String dbPath, String title) {
		ProjectDatabase db = null;
        try {
            db = new DataStoreProjectDatabase();
            Database.register(db);
            db.createDatabase(dbPath, title);
        }
        catch (Exception e) {
            e.printStackTrace();
            db = null;
        }
        
        return db;
	}
	
	/**
	 * Returns the new project directory on success and null on any exception, including a null old
	 * connection or a path or url with no underscore (lastIndexOf gives -1 and substring throws).
	 */
	public String exportProject(String path, String url) {
		String output = null;
		String uniqueInitValue = "TESSSTNG";
		ProjectDatabase oldDb = null;
		ProjectDatabase newDb = null;
		try {
			
			String oldPath;
			Connection oldConn;
			
			String databasePostfix = ".alp";
			
			oldPath = path;
			oldDb = this.openConnection(oldPath, url);
			
			oldConn = oldDb.getConnection();
			
			// Both strings are cut at their last underscore, e.g. path "/data/proj_old" and url
			// "demo_old" give adpPath "/data/proj" and cred "demo", so the descriptor becomes
			// "/data/proj.alp".
			String cred = url.substring(0, url.lastIndexOf("_"));
			String adpPath = path.substring(0, path.lastIndexOf("_"));
			File dir = new File(adpPath);
			dir.mkdir();

			
			String projectPath = oldPath.substring(0, oldPath.lastIndexOf("_"));
			
			File f = new File(projectPath + databasePostfix);
			
            HashMap projParametertable = new HashMap();
            projParametertable.put("dbpath", f.getParent());
            projParametertable.put("Title", cred);
            projParametertable.put("AdpPath", f.getPath());
            projParametertable.put("DatabasePath", adpPath);
            
			ObjectOutputStream oos = null;
            // The ProjectInfo is written before the parameter map, so anything reading this file
            // must read them back in the same order.
            oos = new ObjectOutputStream(new FileOutputStream(f));
            try {
            
            ProjectInfo prjInfo = new ProjectInfo(f, databasePostfix);
            prjInfo.setPrjDetail(uniqueInitValue);
        	prjInfo.setProjectName(cred);
        	prjInfo.setProjectPath(projectPath);
        	prjInfo.setSelectedProject(f);
        	

            oos.writeObject(prjInfo);

            oos.writeObject(projParametertable);
            } finally {
                oos.close();
            }
            
            try {
            	File jdsFullDir = new File(adpPath + File.separator + cred + ".jds");
            	// File.delete signals a missing file by returning false, which is ignored here, so
            	// a project without this file still exports.
            	jdsFullDir.delete();
            }
            catch(Exception e ) {
            	e.printStackTrace();
            }
            
            // Tables are created before copying because copyTable reads the new table's columns to
            // build each INSERT.
            newDb = openRegisteredConnection(adpPath, cred);
            newDb.connect();
            this.createTables(newDb);

            Connection newConn = newDb.getConnection();
            
            DatabaseMetaData md = oldConn.getMetaData();
            // JDBC getTables with type TABLE lists the old database's tables, and column 3 of each
            // row is TABLE_NAME.
            final ResultSet tableTypes = md.getTables(null, null, "%", new String[] { "TABLE" });
            
            while(tableTypes.next()) {
            	String table = tableTypes.getString(3);
            	copyTable(table, oldConn, newConn);
            }
            // The copied VERSION row is overwritten here, but dbVersion has already captured the
            // old value, so the migrations below still see it.
            this.updateVersion(newConn, newDb);
            
            // migrations for projects saved by older versions
            if(dbVersion < 2.0) {
            	this.migratePrimerResults(newDb);
            }
            this.clearCaches();
            this.refreshSequences(newDb);
            this.reprocessFeatures(newDb);
            
            // Example: a project at version 7.0 skips the 2.0 and 6.5 steps but runs
            // markRsMutations and resetProbeConditions; the cache clearing, sequence refresh and
            // feature reprocessing run for every version.
            if(dbVersion < 6.5f) {
                this.migrateSnpInfo(newDb);
            }
            if(dbVersion < 7.5f) {
                this.markRsMutations(newDb);
            }
            if(dbVersion < 7.9f) {
            	this.resetProbeConditions(newDb);
            }
            oldDb.close();
            // The copied rows and migration changes are committed only here; createTables has
            // already committed the schema on its own.
            newConn.commit();
            newDb.close();
            
            output = adpPath;
		}catch(SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// output stays null on any failure, so both databases are closed here only then; on
			// success they were already closed above.
			if (output == null) {
				closeQuietly(oldDb);
				closeQuietly(newDb);
			}
		}
		
		return output;
	}

	/**
	 * Ignores null and prints, rather than rethrows, any close failure, so cleanup of one database
	 * never stops cleanup of the other.
	 */
	private void closeQuietly(ProjectDatabase db) {
		if (db == null) {
			return;
		}
		try {
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the MLPA conditions of every sequence that has MLPA probes with one new
	 * ReactionConditions entry at index 0; an exception stops the loop and leaves later sequences
	 * unchanged.
	 */
	private void resetProbeConditions(ProjectDatabase newDb) {
        try {
            ResultSet seqRs = newDb.executeQuery("SELECT DISTINCT SEQNO FROM MLPAPROBES");
            while (seqRs.next()) {
                int seqNo = seqRs.getInt("SEQNO");
                AppData.getMlpaConditions().removeConditions(seqNo);
                //add new conditions
                AppData.getMlpaConditions().addConditions(seqNo, 0, new ReactionConditions(12));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * The source table is read in full and each row is inserted into the same-named table of the
	 * new database. A table that is missing from the new schema makes the first query throw, and
	 * that ends the whole export.
	 */
	private void copyTable(String table, Connection connx,
			Connection newConnx) throws SQLException {
		
		String tquery = "SELECT * FROM " + table;
		Statement tst = newConnx.createStatement();
		// This query on the new, still empty table is used only for its metadata, which decides
		// the column count, order and types of the INSERT.
		ResultSet rs = tst.executeQuery(tquery);
		ResultSetMetaData rsmd1 = rs.getMetaData();
		int newColCount = rsmd1.getColumnCount();
		Statement tst2 = connx.createStatement();
		ResultSet rs2x = tst2.executeQuery(tquery);
		ResultSetMetaData rsmdx = rs2x.getMetaData();
		int srcColCount = rsmdx.getColumnCount();
		String phs = "";
		for(int j=1;j<=newColCount;j++) {
			phs += "?, ";
		}
		// Trims the trailing separator, e.g. three columns give "?, ?, ?, " then "?, ?, ?"; a
		// table with no columns would make lastIndexOf return -1 and substring throw.
		phs = phs.substring(0, phs.lastIndexOf(","));
		String iquery = "INSERT INTO " + table + " VALUES (" + phs +")"; 
		PreparedStatement stInsert = newConnx.prepareStatement(iquery);	
		while(rs2x.next()) {
			// Captures the old project version as the matching PROJECTINFO row passes through,
			// before updateVersion replaces it.
			if(table.equalsIgnoreCase("PROJECTINFO") && "VERSION".equalsIgnoreCase(rs2x.getString("APPKEY"))) {
				dbVersion = rs2x.getFloat("APPVALUE");
			}
			for(int i=1;i<=newColCount;i++) {
				String colName = rsmd1.getColumnName(i);
				int type = rsmd1.getColumnType(i);
				String typeName = rsmd1.getColumnTypeName(i);
				
				try{
					// Values are taken from the source by column name but bound by the new table's
					// column position, so columns absent from the old table throw and fall back to
					// defaults.
					Object obj = rs2x.getObject(colName);
					stInsert.setObject(i, obj, type);
				}
				catch(SQLException e) {
					// fall back to default values when the source value cannot be copied
					if(colName.equals("MUXGROUPNO") && typeName.equals("INT")) {
						stInsert.setInt(i, -1);
					}
					else if(colName.equals("PAMARRAYPROBESEARCHSTATUS") && typeName.equals("STRING")) {
						stInsert.setString(i, " ");
					}
					else if(colName.equals("PPLEXPRIMERSEARCHSTATUS") && typeName.equals("STRING")) {
						stInsert.setString(i, " ");
					}
					else if(colName.equals("CAPTUREPROBESEARCHSTATUS") && typeName.equals("STRING")) {
						stInsert.setString(i, " ");
					}
					else if(colName.equals("AMPPRIMERSEARCHSTATUS") && typeName.equals("STRING")) {
						stInsert.setString(i, " ");
					}
					else if(typeName.equals("INT")) {
						int valueInt = 0;	
						stInsert.setInt(i, valueInt);
					}
					else if(typeName.equals("FLOAT")) {
						float valueFloat = 0.0f;
						stInsert.setFloat(i, valueFloat);
					}
					else if(typeName.equals("DOUBLE")) {
						double valueDbl = 0.0;
						stInsert.setDouble(i, valueDbl);
					}	
					else if(typeName.equals("BOOLEAN")) {
						boolean valueBool = false;
						stInsert.setBoolean(i, valueBool);
					}
					else if(typeName.equals("STRING")) {
						String valueStr = "";
						stInsert.setString(i, valueStr);
					}
					else if(typeName.equals("OBJECT")) {
						Object valueObj = null;
						stInsert.setObject(i, valueObj);
					}
				}			
			}
			// One INSERT runs per source row, so a table with no rows copies nothing but still
			// counts as copied.
			stInsert.executeUpdate();
		}
		stInsert.close();
		rs2x.close();
		tst2.close();
		rs.close();
		tst.close();
	}

	/**
	 * Runs every statement from the schema's TABLE_DEFINITIONS list, then four extra tables, on
	 * the database passed in; the first failure skips the rest and the commit, and it is only
	 * printed.
	 */
	private void createTables(ProjectDatabase oldDb) {
		String query = "";
        try {
            List<String> tables = Database.getSchema().getDefinitions("TABLE_DEFINITIONS");
            for(int i=0;i<tables.size();i++) {
                oldDb.executeUpdate(tables.get(i));
            }

            oldDb.executeUpdate("CREATE TABLE AMPLICON_RESULT( SEQNO INT, PPNO INT, MODE INT, AMPLICON VARCHAR, PRIMARY KEY(SEQNO, MODE , PPNO))");
            oldDb.executeUpdate("CREATE TABLE EXONCOMBINATION( SEQNO INT, COMBINATIONNO INT, COMBINATIONSTR VARCHAR, EXONNUMARRAY OBJECT, CHECKED INT, TYPE INT, PRIMARY KEY(SEQNO, COMBINATIONNO, TYPE))");
            oldDb.executeUpdate("CREATE TABLE SPLICEVARPROBEDETAILS( SEQNO INT, COMBINATIONNO INT, TYPE INT, PROBENUMARRAY OBJECT, PRIMARY KEY(SEQNO, COMBINATIONNO, TYPE))");
            oldDb.executeUpdate("CREATE TABLE SPLICEVARPROBEERRORRESULT( SEQNO INT, COMBINATIONNO INT, TYPE INT, ERRORRESULT VARCHAR, PRIMARY KEY(SEQNO, COMBINATIONNO))");
            
            oldDb.getConnection().commit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Stamps the new database's PROJECTINFO VERSION row with AppContext.VERSION; a project with no
	 * such row is left without one, since UPDATE adds no rows.
	 */
	private void updateVersion(Connection newConx, ProjectDatabase newDb) {
		try {
            String key = "VERSION";
            String value = AppContext.VERSION;
            String q2 = "UPDATE PROJECTINFO SET APPVALUE = ? WHERE APPKEY = ?";
            PreparedStatement stmt2 = newConx.prepareStatement(q2);
            stmt2.setString(1, value);
            stmt2.setString(2, key);
            newDb.execute(stmt2);

        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}

	/**
	 * For every sequence, turns the stored primer results of four assay types into amplicon
	 * records; each type has its own fixed mode number. An exception stops the remaining
	 * sequences.
	 */
	private void migratePrimerResults(ProjectDatabase newDb) {
        try {
            ResultSet seqRs = newDb.executeQuery("SELECT SEQNO, BASES FROM NSEQUENCE");
            while (seqRs.next()) {
                int seqNo = seqRs.getInt("SEQNO");
                String seqString = seqRs.getString("BASES");
                insertPrimerResult(seqNo, AppData.getTaqMan().getPrimerResults(seqNo, "TAQMANPRIMERRESULT"), 1, seqString);
                insertPrimerResult(seqNo, AppData.getBeacon().getPrimerResults(seqNo, "BEACONPRIMERRESULT"), 0, seqString);
                insertPrimerResult(seqNo, AppData.getFret().getPrimerResults(seqNo, "FRETPRIMERRESULT"), 4, seqString);
                insertPrimerResult(seqNo, AppData.getSybrGreen().getPrimerResults(seqNo, "SYBRGREENPRIMERRESULT"), 5, seqString);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

	/**
	 * Each list entry is an int array whose element 0 is passed on to addAmplicon and whose
	 * elements 1 and 2 bound the amplicon in the sequence bases.
	 */
	private void insertPrimerResult(int seqNo, List amps, int mode, String seqStr) {
		for (int j = 0; j < amps.size(); ++j) {
            int[] values = (int[]) amps.get(j);
            // The end index is exclusive, e.g. bases "ACGTACGT" with values 2 and 6 give "GTAC";
            // bounds outside the string throw and end migratePrimerResults' loop.
            String amplicon = seqStr.substring(values[1], values[2]);
            AppData.getAmpliconResults().addAmplicon(seqNo, mode, values[0], amplicon);
		}
	}

    /**
     * Runs before refreshSequences and reprocessFeatures, so these start from emptied caches.
     */
    private void clearCaches() {
        AppData.getSybrGreen().clearCache();
        AppData.getSequenceCache().resetCache();
        AppData.getBeacon().clearCache();
        AppData.getFeatureCache().resetCache();
        AppData.getTaqMan().clearCache();
        AppData.getProbeCache().clearCache();
        AppData.getPrimerCache().clearCache();
    }

    /**
     * Calls refresh once for each sequence number in NSEQUENCE; an exception skips the remaining
     * sequences.
     */
    private void refreshSequences(ProjectDatabase newDb) {
        try {
            ResultSet seqRs = newDb.executeQuery("SELECT SEQNO FROM NSEQUENCE");
            while (seqRs.next()) {
                int seqNo = seqRs.getInt("SEQNO");
                AppData.getSequences().refresh(seqNo);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads and saves the features of each sequence again, so they are stored afresh in the new
     * database.
     */
    private void reprocessFeatures(ProjectDatabase newDb) {
        try {
            ResultSet seqRs = newDb.executeQuery("SELECT SEQNO, BASES FROM NSEQUENCE");
            while (seqRs.next()) {
                int seqNo = seqRs.getInt("SEQNO");
                List features = AppData.getFeatures().load(seqNo);
                AppData.getFeatures().save(seqNo, features);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each Snp feature becomes an MLPASNPINFO row holding the feature number, sequence number,
     * reference base, the feature's BASES, its start position and a true flag.
     */
    private void migrateSnpInfo(ProjectDatabase newDb) {
        try {
            ResultSet res = newDb.executeQuery("SELECT * FROM " + "FEATUREINFO" + " WHERE " + "FEATURETYPE" + "=" + "'Snp'");
            String query = "INSERT INTO MLPASNPINFO VALUES (?,?,?,?,?,?)";
            PreparedStatement pstmt = newDb.prepareStatement(query);
            int currentSeqno = -1;
            String seqstr = "";
            while (res.next()) {
                int seqno = res.getInt("SEQNO");
                String refAllele = res.getString("BASES");
                int featurePos = res.getInt("STARTPOS");
                int featureno = res.getInt("FEATURENO");
                // Bases are fetched and the sequence marked only when SEQNO changes from the
                // previous row; the query has no ORDER BY, so a sequence whose rows are not
                // adjacent is fetched and marked again.
                if (currentSeqno != seqno) {
                    currentSeqno = seqno;
                    ResultSet seqres = newDb.executeQuery("SELECT BASES FROM " + "NSEQUENCE" + " WHERE " + "SEQNO" + " = " + seqno);
                    seqres.next();
                    seqstr = seqres.getString("BASES");
                    String updateQuery = "UPDATE NSEQUENCE SET MLPASNPSTATUS = 'Selected' WHERE SEQNO = " + seqno;
                    newDb.executeUpdate(updateQuery);
                }
                // STARTPOS is taken as 1-based, e.g. position 5 reads substring(4, 5), the fifth
                // base; a position of 0 or past the end throws and stops the migration.
                String refBase = seqstr.substring(featurePos - 1, featurePos);
                pstmt.setInt(1, featureno);
                pstmt.setInt(2, seqno);
                pstmt.setString(3, refBase);
                pstmt.setString(4, refAllele);
                pstmt.setInt(5, featurePos);
                pstmt.setBoolean(6, true);
                pstmt.executeUpdate();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
	

    /**
     * Saves the Snp-type features of every sequence that has Snp features through the rs mutation
     * store, then marks the sequence as selected.
     */
    public void markRsMutations(ProjectDatabase newDb) {
        try {
            ResultSet seqRs = newDb.executeQuery("SELECT DISTINCT SEQNO FROM FEATUREINFO WHERE FEATURETYPE='Snp'");
            while (seqRs.next()) {
                int seqNo = seqRs.getInt("SEQNO");
                List rsMuts = AppData.getRsMutations().getFeaturesOfType(seqNo, "Snp");
                AppData.getRsMutations().saveMutations(seqNo, rsMuts);
                newDb.executeUpdate("UPDATE NSEQUENCE SET RSMUTATIONSTATUS = 'Selected' WHERE SEQNO = " + seqNo);
                // This update runs after saveMutations, so it reaches the RSMUTATION rows that
                // exist for the sequence at that point.
                newDb.executeUpdate("UPDATE RSMUTATION SET STATUS = TRUE WHERE SEQNO = " + seqNo);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

}
