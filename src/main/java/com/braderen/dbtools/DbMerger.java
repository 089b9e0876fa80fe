/*
 * Copies rows between two Borland DataStore databases and writes an HTML report,
 * DataDictionary.html in the working directory, describing how they differ. main prompts for a
 * database path twice, once per DbMerger instance, because connect stores the path in its instance
 * for the later disconnect. For every table name found in both databases except PROJECTINFO,
 * copyTableData reads all rows of the second database's table and inserts them into the first
 * database's table. It matches columns by name, binds type defaults where the second table lacks a
 * column, and reports those unmatched columns. After both connections close, the report lists the
 * table names present only in the first database, and only the first instance owns the report
 * writer.
 */
package com.braderen.dbtools;

import com.borland.datastore.DataStore;
import com.borland.datastore.TxManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

/**
 * Class to compare old version database with new db
 * generate the list of tables which are not in old database
 * generate the list of table attributes which are not in old database
 * copy the data from old version table to new one if table present in both database both
 */
public class DbMerger
{
	protected final String fileSeparator = System.getProperty("file.separator");;	
	private String driverClassName = "com.borland.datastore.jdbc.DataStoreDriver";
	private String urlPrefix = "jdbc:borland:dslocal:";
	private String databasePath ;
	private String connectionUrl ;
	private String userName = "DSUSER";
	private String password = "DB_PASSWORD";
	private String version = null;
	private String operatingSystem = null;
	private PrintWriter reportWriter = null;

	/**
	 * Each call shows its own dialog and overwrites this instance's databasePath, which
	 * readDatabaseInfo and disconnect both read, so one instance serves exactly one database.
	 */
	private Connection connect() throws ClassNotFoundException,
				IllegalAccessException, InstantiationException, SQLException
	{		
		Connection con = null;
		Class databaseDriver;
		databasePath = JOptionPane.showInputDialog(null, "Please enter the database path with name");
		
		connectionUrl = new StringBuilder(String.valueOf(urlPrefix)).append(databasePath).toString();
		readDatabaseInfo();
		databaseDriver = Class.forName(driverClassName);
		databaseDriver.newInstance();
		con = DriverManager.getConnection(connectionUrl, userName, password);
		return con;
	} 
	
	/**
	 * Adds each TABLE name from the metadata to the given set and returns that same set. Column 3
	 * of getTables is TABLE_NAME, and a TreeSet keeps the names sorted and unique.
	 */
	private Set collectTableNames(Connection connection, Set set) throws SQLException 
	{
		DatabaseMetaData dbMetadata = connection.getMetaData();
		String[] types = new String[]{"TABLE"};
		ResultSet resultSet = dbMetadata.getTables(null, null, "%", types);
		
		while (resultSet.next()) 
		{
			set.add(resultSet.getString(3));
		}
		return set;
    } 

    /**
     * Builds the parameter list for a positional insert: 3 gives "?, ?, ?", 1 gives "?", and 0 or
     * a negative count gives an empty string.
     */
    private String placeholders(int count) 
	{
		String string = "";
		for (int i = 0; i < count; ++i) 
		{
			string = new StringBuilder(String.valueOf(string)).append("?").toString();
			if (i != count - 1) 
			{
				string = new StringBuilder(String.valueOf(string)).append(", ").toString();
			}
		}
		return string;
	} 

	/**
	 * Reports each column of the first array whose name does not appear in the second, comparing
	 * names exactly with equals. n and m are the number of rows to check in each array. The table
	 * heading and header row are written only before the first missing column, while the closing
	 * table tag is written on every call.
	 */
	private void writeMissingColumns(String[][] olddbColumns, int n, String[][] newdbColumns, int m,String tableName) 
	{		
		boolean isEqual = false;
		int j = 0;
		int missingCount = 0;
		for (int i = 1; i <= n; i++) 
		{
			isEqual = false;
			for (j = 1; j <= m ; j++) 
			{
				if (olddbColumns[i - 1][0].equals(newdbColumns[j - 1][0])) 
				{
					isEqual = true;
					break;
				}
			}
			if (!isEqual ) 
			{
				if (missingCount == 0) 
				{
					reportWriter.println(new StringBuilder("<h2>Table Name : ").append(tableName).append("</h2></center>").toString());
					reportWriter.println("<h3>Attributes Not found in Table of old versions database</h3>");
					reportWriter.println("<table border=1 width=100%><th width=20%>Sr No</th><th width=40%>Column Name</th><th width=40%>Column Type</th>");
				}
				// Rows are numbered from 1 in the order of the first array.
				reportWriter.println("<tr><td>"+(missingCount+1)+"</td><td>"+ olddbColumns[i - 1][0] +"</td><td>"+olddbColumns[i - 1][1]+"</td><tr>");
				missingCount++;
			}						
		}		
		reportWriter.println("</table>");		
	} 

	/**
	 * Inserts every row of newDbTableName, read through the second connection, into oldDbTableName
	 * through the first. Values are bound in the target table's column order because the insert
	 * names no columns, while each source value is fetched by the matching column name, so the two
	 * tables may order their columns differently.
	 */
	private void copyTableData(Connection olddbconnection, String oldDbTableName, 
							   Connection newdbconnection, String newDbTableName) throws SQLException 
	{

		Statement oldDbStatement = olddbconnection.createStatement();
		Statement newDbStatement = newdbconnection.createStatement();
		
		ResultSet olddbResultSet = oldDbStatement.executeQuery(new StringBuilder("select * from ").append(oldDbTableName).toString());
		// This result set is used only for its metadata. Executing newDbStatement again below
		// closes it, since re-executing a JDBC Statement closes its open ResultSet.
		ResultSet newdbResultSet = newDbStatement.executeQuery(new StringBuilder("select * from ").append(newDbTableName).toString());

		ResultSetMetaData olddbRsmd = olddbResultSet.getMetaData();
		ResultSetMetaData newdbRsmd = newdbResultSet.getMetaData();

		int olddbColumnCount = olddbRsmd.getColumnCount();
		int newdbColumnCount = newdbRsmd.getColumnCount();
		
		String[][] olddbAttributesList = new String[olddbColumnCount][2];
		String[][] newdbAttributesList = new String[newdbColumnCount][2];

		// One parameter per target column: a three-column table T yields insert into T values (?,
		// ?, ?), run on the first connection.
		PreparedStatement preparedStatement = olddbconnection.prepareStatement(new StringBuilder("insert into ").append(oldDbTableName).append(" values (").append(placeholders(olddbColumnCount)).append(")").toString());
		
		for(int i = 0;i < olddbColumnCount;i++)
		{
			olddbAttributesList[i][0] = olddbRsmd.getColumnName(i+1);
			olddbAttributesList[i][1] = olddbRsmd.getColumnTypeName(i+1);
		}

		for(int i = 0;i < newdbColumnCount;i++)
		{
			newdbAttributesList[i][0] = newdbRsmd.getColumnName(i+1);
			newdbAttributesList[i][1] = newdbRsmd.getColumnTypeName(i+1);
		}
		
		// Reports the target columns that have no same-named source column; those columns receive
		// defaults below.
		writeMissingColumns(olddbAttributesList,olddbColumnCount,newdbAttributesList,newdbColumnCount,oldDbTableName);

		ResultSet newdbResult = newDbStatement.executeQuery(new StringBuilder("select * from ").append(newDbTableName).toString());
		// Defaults for target columns with no source column: false, zero, an empty string or null,
		// depending on the type.
		short sVar = 0;
		int  iVar = 0;
		float fVar = 0;
		String stVar = "";
		Object ob =null;
		
		// For each source row every target parameter is rebound and the row is inserted with its
		// own executeUpdate, without batching.
		while(newdbResult.next())
		{
			for(int i=1;i<=olddbColumnCount;i++)
			{
				boolean isEqual = false;
				// Linear name search, so each row costs about the product of the two column
				// counts.
				for(int j=1;j<=newdbColumnCount;j++)
				{
					if(olddbAttributesList[i-1][0].equals(newdbAttributesList[j-1][0]))
					{
						isEqual = true;
						break;
					}
				}

				if(isEqual)
				{
					// Only the type names BOOLEAN, SHORT, INT, FLOAT, DOUBLE, STRING and OBJECT
					// bind a value. The checks are separate ifs, but any type name matches at most
					// one of them.
					if(olddbAttributesList[i-1][1].equals("BOOLEAN"))
					{
						preparedStatement.setBoolean(i,newdbResult.getBoolean(olddbAttributesList[i-1][0]));
					}
					if(olddbAttributesList[i-1][1].equals("SHORT"))
					{
						preparedStatement.setShort(i,newdbResult.getShort(olddbAttributesList[i-1][0]));
					}
					if(olddbAttributesList[i-1][1].equals("INT"))
					{
						preparedStatement.setInt(i,newdbResult.getInt(olddbAttributesList[i-1][0]));
					}
					if(olddbAttributesList[i-1][1].equals("FLOAT"))
					{
						preparedStatement.setFloat(i,newdbResult.getFloat(olddbAttributesList[i-1][0]));
					}
					if(olddbAttributesList[i-1][1].equals("DOUBLE"))
					{
						preparedStatement.setDouble(i,newdbResult.getDouble(olddbAttributesList[i-1][0]));
					}
					if(olddbAttributesList[i-1][1].equals("STRING"))
					{
						preparedStatement.setString(i,newdbResult.getString(olddbAttributesList[i-1][0]));
					}
					if(olddbAttributesList[i-1][1].equals("OBJECT"))
					{
						preparedStatement.setObject(i,newdbResult.getObject(olddbAttributesList[i-1][0]));	
					}					
				}
				else
				{
					if(olddbAttributesList[i-1][1].equals("BOOLEAN"))
					{
						preparedStatement.setBoolean(i,false);
					}
					if(olddbAttributesList[i-1][1].equals("SHORT"))
					{
						preparedStatement.setShort(i,sVar);
					}
					if(olddbAttributesList[i-1][1].equals("INT"))
					{
						preparedStatement.setInt(i,iVar);
					}
					if(olddbAttributesList[i-1][1].equals("FLOAT"))
					{
						preparedStatement.setFloat(i,fVar);
					}
					if(olddbAttributesList[i-1][1].equals("DOUBLE"))
					{
						// The int zero widens to 0.0 for DOUBLE columns.
						preparedStatement.setDouble(i,iVar);
					}
					if(olddbAttributesList[i-1][1].equals("STRING"))
					{
						preparedStatement.setString(i,stVar);
					}
					if(olddbAttributesList[i-1][1].equals("OBJECT"))
					{
						preparedStatement.setObject(i,ob);	
					}
				}				
			}
			preparedStatement.executeUpdate();
		}
		preparedStatement.close();
		oldDbStatement.close();
		newDbStatement.close();
	} 

	public static void main(String[] args) 
	{
		try 
		{
			// The report is written to DataDictionary.html in the working directory.
			String reportPath = new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append("DataDictionary.html").toString();
			Connection olddbconnection = null;
			Connection newdbconnection = null;
			Set olddbNamesSet = new TreeSet();
			Set newdbNamesSet = new TreeSet();
			DbMerger olddbmerger = new DbMerger();
			DbMerger newdbmerger = new DbMerger();			
			// Auto-flush writes each line at once. Only olddbmerger has a writer, and
			// writeMissingColumns uses it through copyTableData, so copying must go through that
			// instance.
			olddbmerger.reportWriter = new PrintWriter(new FileWriter(reportPath), true);
			olddbmerger.reportWriter.println("<html><body>");
			olddbmerger.reportWriter.println("<center><h1>Merging of Old version Database in new One</h1></center><br><br>");
			// The first dialog picks the database that receives rows; the second picks the one
			// rows are read from.
			olddbconnection = olddbmerger.connect();
			newdbconnection = newdbmerger.connect();
			olddbNamesSet = olddbmerger.collectTableNames(olddbconnection, olddbNamesSet);
			newdbNamesSet = newdbmerger.collectTableNames(newdbconnection, newdbNamesSet);

			int j = 0;
			Iterator itr = null;
			String itrValue = "";
			// Both sets are TreeSets, so tables are processed in sorted name order.
			for(String tableName : (Set<String>) olddbNamesSet)
			{
				j = 0;
				boolean isEqual = false;
				// On a match the loop breaks with itrValue equal to tableName, and that value is
				// passed on as the source table name.
				for(itr = newdbNamesSet.iterator();itr.hasNext();)
				{
					j++;
					itrValue = (String)itr.next();
					if(tableName.equals(itrValue))
					{
						isEqual = true;
						break;
					}
				}

				if(isEqual)
				{
					// PROJECTINFO is skipped even when it is present in both databases.
					if(!tableName.equals("PROJECTINFO"))
					{
						olddbmerger.copyTableData(olddbconnection, tableName, newdbconnection, itrValue);
					}
				} 
			}
			
			olddbmerger.disconnect(olddbconnection);
			newdbmerger.disconnect(newdbconnection);
			
			// write the diff of both 
			
			Set missingSetNames =  olddbNamesSet;
			// missingSetNames is the same object as olddbNamesSet, so removeAll edits it in place.
			// What remains are tables of the first database absent from the second: {A, B, C}
			// minus {B, C, D} leaves {A}.
			missingSetNames.removeAll(newdbNamesSet);
			
			Object[] missingSetArray = missingSetNames.toArray();

			olddbmerger.reportWriter.println("<center><h1>Name of Tables which are not in previous version Database</h1></center><br>");
			olddbmerger.reportWriter.println("<table border=1 width=50%><th width=40%>Sr No</th><th width=60%>Name of Table</th>");

			for (int i = 0; i < missingSetArray.length; i++) 
			{
				// Rows are numbered from 1 in sorted name order.
				olddbmerger.reportWriter.println("<tr><td>"+(i+1)+"</td><td>"+(String)missingSetArray[i] +"</td><tr>");
			}

			olddbmerger.reportWriter.println("</table></body></html>");
			olddbmerger.reportWriter.close();	
			System.out.println("Completed");
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();			
		}
		catch(Exception toe)
		{
			toe.printStackTrace();	
		}
	}
	/**
	 * Reads VERSION (a Float) and OS into the fields. A failure while reading leaves them null,
	 * and the store is shut down either way.
	 */
	private void readDatabaseInfo()
	{
		DataStore dataStore = openDataStore(databasePath);
		dataStore.open();
		try{
			version   = ((Float)dataStore.readObject("VERSION")).toString();
			operatingSystem   = (String)dataStore.readObject("OS");
		}catch (Exception ex) {
		}

		dataStore.shutdown();
	}
	
	/**
	 * Builds an unopened DataStore with transactions enabled, logging into a log directory beside
	 * the file; mkdir creates only that last directory.
	 */
	private DataStore openDataStore(String databasPah){
		
		TxManager txManager = new TxManager();
		String log=new File(databasPah).getParent()+fileSeparator+"log" ;
		File file=new File(log);
		if(!file.exists() || !file.isDirectory())
			file.mkdir();
		txManager.setALogDir(log);
		txManager.setBLogDir(log);
		txManager.setLogBlockSize(1);
		txManager.setMaxOpenLogs(2);
		txManager.setSoftCommit(true);
		txManager.setRecordStatus(false);
		txManager.setEnabled(true);
		
		DataStore dataStore = new DataStore();
		dataStore.setFileName(databasPah);
		dataStore.setTxManager(txManager);
		dataStore.setUserName(userName);
		dataStore.setPassword(password);
		return dataStore;
	}
	
	
	/**
	 * Closes the connection, then reopens and shuts down this instance's store file. Errors are
	 * printed rather than thrown.
	 */
	public void disconnect(Connection connection) 
	{
		try 
		{
			connection.close();
			closeDataStore(databasePath);

		} 
		catch(SQLException e)
		{
			e.printStackTrace();
		} 
		catch(Exception ex){
			ex.printStackTrace();
		}
	} 

	/**
	 * Opens the file with transactions disabled and no password set, and shuts it down if the open
	 * left it open.
	 */
	private void closeDataStore(String databasePath){
		TxManager txManager  = new TxManager();
			txManager.setEnabled(false);
		
		DataStore dataStore = new DataStore();
		dataStore.setFileName(databasePath);
		dataStore.setTxManager(txManager);
		dataStore.setUserName(userName);
		dataStore.open();
		if(dataStore.isOpen())
			dataStore.shutdown();
	}
	
}
