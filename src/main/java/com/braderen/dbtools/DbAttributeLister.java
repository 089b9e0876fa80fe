/*
 * Produces an HTML report, AttributesList.html in the working directory, listing every column of
 * every user table in one Borland DataStore database. main opens the report and calls connect,
 * which asks for the database path in a dialog, reads the stored VERSION and OS values through a
 * short-lived DataStore, then opens a JDBC connection with fixed credentials. Table names go from
 * the JDBC metadata into a sorted set, and each table is queried with select * only so that its
 * result metadata gives the column names and type names. disconnect closes the connection, then
 * opens and shuts down the store file again with transactions off.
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
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

/**
 * Class to generate list of all databse attribute in one table
 * Write output to Html file
 */
public class DbAttributeLister 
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
	 * Order matters here: databasePath must be set before readDatabaseInfo, which builds its
	 * DataStore from that field, and disconnect later reads the same field. For a path of
	 * /data/proj.jds the URL becomes jdbc:borland:dslocal:/data/proj.jds.
	 */
	private Connection connect() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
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
	 * Adds the name of each object that the metadata reports as a TABLE to the given set and
	 * returns that same set. Column 3 of getTables is TABLE_NAME. With a TreeSet the names come
	 * back sorted and duplicates collapse.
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

	public static void main(String[] args) 
	{
		Connection connection = null;
		DbAttributeLister listmaker = new DbAttributeLister();
		try 
		{
			String reportPath = new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append("AttributesList.html").toString();
			Set namesSet = new TreeSet();
			// Auto-flush is on, so each println reaches the file at once and the rows written so
			// far survive a failure partway through.
			listmaker.reportWriter = new PrintWriter(new FileWriter(reportPath), true);
			listmaker.reportWriter.println("<html><body>");
			listmaker.reportWriter.println("<center><h1>Attributes in Tables of selected Database</h1></center><br><br>");
			connection = listmaker.connect();
			namesSet = listmaker.collectTableNames(connection, namesSet);
			Statement statement = null;
			ResultSet resultSet = null;
			ResultSetMetaData metaData = null;
			// Numbers the tables from 1 in the set's sorted order.
			int i = 0;
			Iterator itr = null;
			String itrValue = "";
			for(itr = namesSet.iterator();itr.hasNext();)
			{
				i++;
				itrValue = (String)itr.next();
				statement = connection.createStatement();
				// No rows are read: the query runs only for its ResultSetMetaData, whose columns
				// are numbered from 1 as JDBC requires.
				resultSet = statement.executeQuery(new StringBuilder("select * from ").append(itrValue).toString());
				metaData =	resultSet.getMetaData();
	
				int columnCount = metaData.getColumnCount();

				listmaker.reportWriter.println("<h2>"+i+" - Table Name : "+itrValue+"</h2>");
				listmaker.reportWriter.println("<table border=1 width=100%><th width=10%>Sr No</th><th width=30%>Column Name</th><th width=15%>Column Type</th><th width=45%>Remark</th>");
				for(int j=1;j<=columnCount;j++)
				{
					// The Remark cell always holds a single dot.
					listmaker.reportWriter.println("<tr><td>"+j+"</td><td>"+metaData.getColumnName(j)+"</td><td>"+metaData.getColumnTypeName(j)+"</td><td>"+"."+"</td></tr>");
				}
				listmaker.reportWriter.println("</table>");				
				resultSet.close();
				statement.close();
			}
			listmaker.disconnect(connection);
			// Clearing the reference keeps the finally block from disconnecting a second time.
			// Closing the writer again there has no effect.
			connection = null;
			listmaker.reportWriter.println("</body></html>");
			listmaker.reportWriter.close();	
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
		finally
		{
			if(connection != null)
				listmaker.disconnect(connection);
			if(listmaker.reportWriter != null)
				listmaker.reportWriter.close();
		}
	}
	
	/**
	 * Reads the stored VERSION (a Float) and OS values into the fields. Any failure while reading
	 * is ignored and leaves them null, and the store is shut down whether or not the reads
	 * succeed.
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
	 * Builds a DataStore for the given file, without opening it, with transactions enabled and
	 * logs in a log directory beside the file: for /data/p/proj.jds the logs go to /data/p/log.
	 * mkdir creates only that last directory, so its parent must already exist.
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
	 * Closes the JDBC connection, then reopens and shuts down the store file named by
	 * databasePath. Errors are printed, not thrown, so callers can use it during cleanup.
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
	 * Opens the file with a disabled transaction manager and no password set, then shuts it down
	 * if the open left it open.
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
