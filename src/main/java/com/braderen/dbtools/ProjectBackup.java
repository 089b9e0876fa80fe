/*
 * Makes a versioned copy of a project beside the original and sets up the query reader and
 * DataStore database used to create project tables. backupProject copies the serialized
 * ProjectInfo with its name and path rewritten, copies the .jds data file byte by byte into a new
 * directory, then passes the text returned by a ProjectUpgrader export to applyUpgrade. getOsType
 * and getVersion take their answer from AppData and fall back to values held in the project store
 * when that lookup throws. createTables runs the TABLE_DEFINITIONS query list and then four fixed
 * CREATE TABLE statements.
 */
package com.braderen.dbtools;

import com.braderen.common.general.data.ProjectInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.QueryXmlReader;
import com.braderen.common.db.DataStoreProjectDatabase;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Class to backup the old version project from disk
 * 
 */
public class ProjectBackup extends Database 
{
	private int retryCount = 0;
	
	/**
	 * Codes that getOsType picks from when it falls back to the project store; there, only OS_MAC
	 * and OS_WINDOWS are chosen.
	 */
	public static final int OS_WINDOWS = 1;
	public static final int OS_MAC = 2;
	public static final int OS_UNIX = 3;

	/**
	 * The backup name is projectName, then the BKUP_PRJ_SUFFIX text, then the version times 100:
	 * for softwareVersion 2.01, Math.round(2.01f*100) gives 201. Any failure is printed and
	 * rethrown wrapped in a RuntimeException.
	 */
	public void backupProject(String projectPath , String projectName, float softwareVersion)
	{

		try
		{
			File filePath = new File(projectPath);
			String versionNumber = new StringBuilder(String.valueOf(projectName)).append(MSGBundle.getValue("BKUP_PRJ_SUFFIX")).append(Math.round(softwareVersion*100)).toString();
			// The backup directory sits next to projectPath, under the same parent. If it already
			// exists, mkdir leaves it as it is.
			String versionPath = new StringBuilder(String.valueOf(new File(projectPath).getParent())).append(File.separator).append(versionNumber).toString();		
			File dirFile = new File(versionPath);
			dirFile.mkdir();			
			// This file lies beside the backup directory, and only its parent is used below.
			File alpFile = new File(new StringBuilder(String.valueOf(dirFile.getParent())).append(File.separator).append(versionNumber).append(".alp").toString());							
			FileInputStream fin = null;
			FileOutputStream fout = null;
			int i = -1;
			try
			{
				// The project info is read from projectPath plus .alp, a file beside the project
				// directory, and written to the backup directory's path plus .alp, with its name
				// and path pointing at the copy.
				fin = new FileInputStream(new StringBuilder(String.valueOf(projectPath)).append(".alp").toString());
				ObjectInputStream oin = new ObjectInputStream(fin);
				fout = new FileOutputStream(new StringBuilder(String.valueOf(dirFile.toString())).append(".alp").toString());
				ObjectOutputStream oout = new ObjectOutputStream(fout);
				ProjectInfo projectInfo = (ProjectInfo)oin.readObject();
				projectInfo.setProjectName(new StringBuilder(String.valueOf(versionNumber)).append(".alp").toString());
				projectInfo.setProjectPath(versionPath);
				oout.writeObject(projectInfo);

				oin.close();
				oout.close();
			}
			finally
			{
				// The nested finally makes sure the output stream is closed even if closing the
				// input throws.
				try
				{
					if(fin != null) fin.close();
				}
				finally
				{
					if(fout != null) fout.close();
				}
			}
			
			File jdsFile = new File(dirFile+File.separator+versionNumber+".jds");
			jdsFile.createNewFile();
			// The source .jds lies inside the project directory and is named after projectName.
			String jdsPath = new StringBuilder(String.valueOf(projectPath)).append(System.getProperty("file.separator")).append(projectName).append(".jds").toString();
			BufferedInputStream jin = null;
			BufferedOutputStream jout = null;
			try
			{
				jin = new BufferedInputStream(new FileInputStream(jdsPath));
				jout = new BufferedOutputStream(new FileOutputStream(jdsFile));
				i = -1;
				// Copies one byte at a time, and the buffered streams keep this from becoming one
				// system call per byte.
				while((i = jin.read()) != -1)
				{
					jout.write(i);
				}
			}
			finally
			{
				try
				{
					if(jin != null) jin.close();
				}
				finally
				{
					if(jout != null) jout.close();
				}
			}
			ProjectUpgrader projectUpgrader = new ProjectUpgrader(12);	
			// This equals versionPath, since alpFile and dirFile share a parent.
			String backupDir = new StringBuilder(String.valueOf(alpFile.getParent())).append(File.separator).append(versionNumber).toString();							
			String text = projectUpgrader.exportProject(backupDir, versionNumber);
			applyUpgrade(text);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The query reader is loaded from the classpath resource XMLFiles/ALQueries.xml. If that
	 * fails, the error is printed and the database is still registered.
	 */
	public ProjectBackup()
	{
		try
		{
			ClassLoader classLoader = getClass().getClassLoader();
			registerQueryReader(new QueryXmlReader(classLoader.getResourceAsStream("XMLFiles/ALQueries.xml")));	
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}		
		registerDatabase(new DataStoreProjectDatabase());
	}	
	
	/**
	 * Example with AppData throwing: a stored version of 2.01 and no OS name gives OS_MAC, while
	 * 2.0 gives OS_WINDOWS. A stored OS name gives OS_MAC only when it is exactly MAC.
	 */
	public int getOsType()
	{
		int osCode = -1;
		try
		{
			osCode = AppData.getInstance().getOsCode();	
		}
		catch(Exception ex)
		{
			String version = getProjectStore().getVersionString();
			if(version == null)
			{
				// no stored version: fall back to the application's operating system
				osCode = AppContext.itsOS;
			}
			else
			{
				String osStr = getProjectStore().getOsName();
				if(osStr == null)
				{
					float vno = Float.parseFloat(version);
					// Parsing "2.01" yields the same float as the cast literal, so the exact
					// comparison matches that version string.
					if(vno == (float)2.01)
					{
						osCode = OS_MAC;	
					}
					else
					{
						osCode = OS_WINDOWS;	
					}	
				}
				else
				{
					osCode = OS_WINDOWS;	
					if(osStr.equals("MAC"))
					{
						osCode = OS_MAC;	
					}	
				}
			}
		}
		return osCode;
		
	}
	/**
	 * Falls back to 1 when the store holds no version string. A stored string that is not a number
	 * makes parseFloat throw out of this method.
	 */
	public float getVersion()
	{
		float versionValue = 0;
		
		try
		{
			versionValue = AppData.getInstance().getVersionValue();	
		}
		catch(Exception ex)
		{
			String version = getProjectStore().getVersionString();
			if(version == null)
			{
				versionValue = 1;
			}
			else
			{
				versionValue = Float.parseFloat(version);
			}
		}
		return versionValue;		
	}
	
	public boolean isSupported()
	{
		return true;
	}

	/**
	 * Each statement goes through executeCreate, so one failing definition does not stop the rest.
	 * A failure fetching or reading the query list skips the remaining definitions, including the
	 * four fixed ones.
	 */
	public void createTables()
	{
		String name = "";
		try
		{
			List text = getQueryStore().getQueryList("TABLE_DEFINITIONS");
			for(int a = 0;a < text.size();a++)
			{				
				name = (String)text.get(a);
				executeCreate(name);
			}
			name = "CREATE TABLE AMPLICON_RESULT( SEQNO INT, PPNO INT, MODE INT, AMPLICON VARCHAR, PRIMARY KEY(SEQNO, MODE , PPNO))";
			executeCreate(name);

			name = "CREATE TABLE EXONCOMBINATION( SEQNO INT, COMBINATIONNO INT, COMBINATIONSTR VARCHAR, EXONNUMARRAY OBJECT, CHECKED INT, TYPE INT, PRIMARY KEY(SEQNO, COMBINATIONNO, TYPE))";
			executeCreate(name);

			name = "CREATE TABLE SPLICEVARPROBEDETAILS( SEQNO INT, COMBINATIONNO INT, TYPE INT, PROBENUMARRAY OBJECT, PRIMARY KEY(SEQNO, COMBINATIONNO, TYPE))";
			executeCreate(name);
			
			name = "CREATE TABLE SPLICEVARPROBEERRORRESULT( SEQNO INT, COMBINATIONNO INT, TYPE INT, ERRORRESULT VARCHAR, PRIMARY KEY(SEQNO, COMBINATIONNO))";
			executeCreate(name);
		}
		catch(Exception ex1)
		{			
			ex1.printStackTrace();		
		}
	}

	/** Runs one table definition; a failing one is printed and the next still runs. */
	private void executeCreate(String aQuery)
	{
		try
		{
			getProjectStore().execute(aQuery);
		}
		catch(Exception ex1)
		{
			ex1.printStackTrace();
		}
	}
}
