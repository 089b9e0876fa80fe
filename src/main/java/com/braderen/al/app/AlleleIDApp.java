/*
 * Starts the desktop application and prepares its database layer, window and working folders. main
 * reads the first command-line argument and the activation file name and builds the application
 * object with fixed seed and offset values. launchProduct fills the static AppContext settings and
 * shows a splash. It then checks the open project's recorded version and binds each DAO to its
 * table definition from a bundled XML resource. Finally it reads a BLAST URL, builds and shows the
 * top frame, and clears stale output files. The other methods extract bundled jars for each
 * operating system, build OS-specific uninstaller paths and open the preferences dialog.
 */
package com.braderen.al.app;

import com.braderen.xml.ALFileBundle;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.al.report.gui.PreferencesDlg;
import com.braderen.common.general.utility.CellValues;
import com.braderen.glycomics.utility.GetMem;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.ProjectInfoDao;
import com.braderen.oligoproject.general.db.TableDefReader;
import com.braderen.oligoproject.general.db.RConditionDao;
import com.braderen.oligoproject.primer.db.ExpPrimerDao;
import com.braderen.oligoproject.primer.db.TaqmanPrimerDao;
import com.braderen.pp.multiplexdb.MultiplexDao;
import com.braderen.pp.multiplexdb.PplexProbeDao;
import com.braderen.pp.multiplexdb.PrimerPropertiesDao;
import com.braderen.pp.mutation.MutationDao;
import com.braderen.neat.query.NeatQueries;
import com.braderen.pp.tags.flextag.FlexTagPropsDao;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.FileExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class AlleleIDApp extends AppContext
{
    /**
     * launchProduct copies these bounds into the static AppContext fields of the same name, before
     * the splash and initApplication run.
     */
    private final float PREV_VERSION_FROM = 1.00f;
    private final float PREV_VERSION_TO = 7.91f;

    /**
     * main passes these four values unchanged to the constructor, which forwards them with the
     * activation file name to AppContext.
     */
    private static final int FIRST_SEED_NUM = 56;
    private static final int SECOND_SEED_NUM = 63;
    private static final int FIRST_OFFSET_NUM = 11;
    private static final int SECOND_OFFSET_NUM = 143;

    /**
     * Forwards every argument to AppContext and adds a fixed true just before verifyToolKit; what
     * that flag controls is decided by the base class.
     */
    public AlleleIDApp(String[] args, String activationInfoFile, int firstSeedNum, int secondSeedNum,
        int firstOffsetNum, int secondOffsetNum, boolean verifyToolKit)
    
    {
        super(args, activationInfoFile, firstSeedNum, secondSeedNum, firstOffsetNum, secondOffsetNum, true, verifyToolKit);
    }

    /**
     * Order matters: the version check may refresh the Database before any DAO is bound to its
     * table. launchProduct calls this only after it assigns itsDatabase.
     */
    protected void initDBModules()
    {
        verifyAndUpdateAppDefs_init();
        readTableDefs();
    }

    /** Reads the table definitions of ALTables.xml into the DAOs (the designer's start, or a program started alone). */
    public static void readTableDefs()
    {
        // Stays null if the resource is missing or cannot be parsed; the exception is only
        // printed, and every readTable call below then receives null.
        Document aXMLDoc = null;
        
        try
        {
        	ClassLoader aClsLoader = AlleleIDApp.class.getClassLoader();
            DocumentBuilderFactory aDBF = DocumentBuilderFactory.newInstance();
            DocumentBuilder aDocBuilder = aDBF.newDocumentBuilder();
            // The resource is looked up through the class loader, so the path is relative to the
            // classpath root, not to the working directory.
            aXMLDoc = aDocBuilder.parse(aClsLoader.getResourceAsStream("XMLFiles/ALTables.xml"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // instantiate sequence module
        itsSeqModule = new SequenceDbAccess();
        // Each block below repeats one pattern: fetch the DAO, call Database.getInstance() and
        // discard the result, then set the table definition found under the given name.
        Database.getInstance();
        // itsSeqModule is a static field assigned here and created anew on every call, while the
        // other DAOs come from the AppData getters.
        itsSeqModule.setTableDef(TableDefReader.readTable(aXMLDoc, "NSEQUENCE"));

        // instantiate blast module
        com.braderen.oligoproject.blast.db.BlastDao aBLASTModule = AppData.getBlastDao();
        Database.getInstance();
        aBLASTModule.setTableDef(TableDefReader.readTable(aXMLDoc, "BLAST"));

        com.braderen.oligoproject.primer.db.PrimerSearchParamsDao aPrimerSrchModule = AppData.getPrimerSearchParamsDao();
        Database.getInstance();
        aPrimerSrchModule.setTableDef(TableDefReader.readTable(aXMLDoc, "PRIMERSEARCHPARAMETERS"));

        com.braderen.oligoproject.beacon.db.BeaconSearchParamsDao aBeaconSrchModule = AppData.getBeaconSearchParamsDao();
        Database.getInstance();
        aBeaconSrchModule.setTableDef(TableDefReader.readTable(aXMLDoc, "BEACONSEARCHPARAMETERS"));
        
        com.braderen.oligoproject.taqman.db.TaqmanSearchParamsDao aTaqmanSrchModule = AppData.getTaqmanSearchParamsDao();
        Database.getInstance();
        aTaqmanSrchModule.setTableDef(TableDefReader.readTable(aXMLDoc, "TAQMANSEARCHPARAMETERS"));

        com.braderen.oligoproject.fret.db.FretSearchParamsDao aFRETSrchModule = AppData.getFretSearchParamsDao();
        Database.getInstance();
        aFRETSrchModule.setTableDef(TableDefReader.readTable(aXMLDoc, "FRETSEARCHPARAMETERS"));
        
        com.braderen.oligoproject.sequence.db.FeatureInfoDao aFeatureInfoModule = AppData.getFeatureInfoDao();
        Database.getInstance();
        aFeatureInfoModule.setTableDef(TableDefReader.readTable(aXMLDoc, "FEATUREINFO"));
        
        // instantiate blast search module
        com.braderen.oligoproject.blast.db.BlastSearchParamsDao aBLASTSrchModule = AppData.getBlastSearchParamsDao();
        Database.getInstance();
        aBLASTSrchModule.setTableDef(TableDefReader.readTable(aXMLDoc, "BLASTSEARCHPARAMETERS"));
        
        // instantiate snp module
        com.braderen.oligoproject.snp.db.SnpDao aSNPModule = AppData.getSnpDao();
        Database.getInstance();
        aSNPModule.setTableDef(TableDefReader.readTable(aXMLDoc, "SNP"));
        
        // instantiate rcondition module
        RConditionDao aRCondModule = AppData.getRConditionDao();
        Database.getInstance();
        aRCondModule.setTableDef(TableDefReader.readTable(aXMLDoc, "RCONDITION"));
        
        // instantiate beacon module
        com.braderen.oligoproject.beacon.db.BeaconDao aBeaconModule = AppData.getBeaconDao();
        Database.getInstance();
        aBeaconModule.setTableDef(TableDefReader.readTable(aXMLDoc, "BEACON"));
        
        // instantiate beaconprimer module
        com.braderen.oligoproject.primer.db.BeaconPrimerDao aBeaconPrimerModule = AppData.getBeaconPrimerDao();	
        Database.getInstance();
        aBeaconPrimerModule.setTableDef(TableDefReader.readTable(aXMLDoc, "BEACONPRIMER"));
        // The primer DAOs are initialized only after their table definition has been set; a new
        // primer DAO added here should follow the same order.
        AppData.getBeaconPrimerDao().initialize();

        // instantiate TaqMan Module
        com.braderen.oligoproject.taqman.db.TaqmanDao aTaqManModule = AppData.getTaqmanDao();
        Database.getInstance();
        aTaqManModule.setTableDef(TableDefReader.readTable(aXMLDoc, "TAQMAN"));

        TaqmanPrimerDao aTaqManPrimerModule = AppData.getTaqmanPrimerDao();
        Database.getInstance();
        aTaqManPrimerModule.setTableDef(TableDefReader.readTable(aXMLDoc, "TAQMANPRIMER"));
        AppData.getTaqmanPrimerDao().initialize();

        com.braderen.oligoproject.multiplex.db.MultiplexTaqmanDao aMultiplexModule = AppData.getMultiplexTaqmanDao();
        Database.getInstance();
        aMultiplexModule.setTableDef(TableDefReader.readTable(aXMLDoc, "MULTIPLEXTAQMAN"));
     
        com.braderen.oligoproject.alphaprobe.db.AlphaDao aAlphaModule = AppData.getAlphaDao();
        Database.getInstance();
        aAlphaModule.setTableDef(TableDefReader.readTable(aXMLDoc, "ALPHA"));
        
        com.braderen.oligoproject.primer.db.AlphaPrimerDao aAlphaPrimerModule = AppData.getAlphaPrimerDao();
        Database.getInstance();
        aAlphaPrimerModule.setTableDef(TableDefReader.readTable(aXMLDoc, "ALPHAPRIMER"));
        AppData.getAlphaPrimerDao().initialize();
        
        // instantiate project info module
        ProjectInfoDao aProjectInfoModule = AppData.getProjectInfoDao();
        Database.getInstance();
        aProjectInfoModule.setTableDef(TableDefReader.readTable(aXMLDoc, "PROJECTINFO"));
        
        // instantiate template struct module
        com.braderen.oligoproject.tempstruct.db.TemplateStructDao aTemplateStructModule = AppData.getTemplateStructDao();
        Database.getInstance();
        aTemplateStructModule.setTableDef(TableDefReader.readTable(aXMLDoc, "TEMPLATESTRUCT"));
        
        // instantiate FRET Primer module
        com.braderen.oligoproject.primer.db.FretPrimerDao aFRETPrimerModule = AppData.getFretPrimerDao();
        Database.getInstance();
        aFRETPrimerModule.setTableDef(TableDefReader.readTable(aXMLDoc, "FRETPRIMER"));
        AppData.getFretPrimerDao().initialize();

        // instantiate FRET module
        com.braderen.oligoproject.fret.db.FretDao aFRETModule = AppData.getFretDao();
        Database.getInstance();
        aFRETModule.setTableDef(TableDefReader.readTable(aXMLDoc, "FRET"));
        
        // instantiate Sybr Green Primer module
        com.braderen.oligoproject.primer.db.SybrGreenPrimerDao aSybrGreenPrimerModule = AppData.getSybrGreenPrimerDao();
        Database.getInstance();
        aSybrGreenPrimerModule.setTableDef(TableDefReader.readTable(aXMLDoc, "SYBRGREENPRIMER"));
        AppData.getSybrGreenPrimerDao().initialize();

        // instantiate Exprobe module
        com.braderen.oligoproject.probe.db.ExpProbeDao aExpProbeModule = AppData.getExpProbeDao();
        Database.getInstance();
        aExpProbeModule.setTableDef(TableDefReader.readTable(aXMLDoc, "EXPPROBE"));
        
        // instantiate Exprimer module
        ExpPrimerDao aExpPrimerModule = AppData.getExpPrimerDao();
        Database.getInstance();
        aExpPrimerModule.setTableDef(TableDefReader.readTable(aXMLDoc, "EXPPRIMER"));
        AppData.getExpPrimerDao().initialize();

        // instantiate Mutation module	
        com.braderen.mlpa.db.MlpaMutationDao aMutationModule = AppData.getMlpaMutationDao();
        Database.getInstance();
        aMutationModule.setTableDef(TableDefReader.readTable(aXMLDoc, "MUTATION"));
        
        com.braderen.mlpa.db.MlpaDao aMlpaModule = AppData.getMlpaDao();
        Database.getInstance();
        aMlpaModule.setTableDef(TableDefReader.readTable(aXMLDoc, "MLPA"));
        
        com.braderen.oligoproject.pamarray.db.PamArrayDao aPAMArrayModule = AppData.getPamArrayDao();
        Database.getInstance();
        aPAMArrayModule.setTableDef(TableDefReader.readTable(aXMLDoc, "PAMARRAY"));

        NeatQueries aNEATModule = AppData.getNeatQueries();
        Database.getInstance();
        aNEATModule.setTableDef(TableDefReader.readTable(aXMLDoc, "NEAT"));
        
        // This DAO receives three definitions in a row, PPLEXPRIMERS, ASPEPRIMERS and AMPPRIMERS,
        // before initialize is called on it.
        PrimerPropertiesDao aPrimerDao = AppData.getPrimerPropertiesDao();
        Database.getInstance();
        aPrimerDao.setTableDef(TableDefReader.readTable(aXMLDoc, "PPLEXPRIMERS"));
        aPrimerDao.setTableDef(TableDefReader.readTable(aXMLDoc, "ASPEPRIMERS"));
        aPrimerDao.setTableDef(TableDefReader.readTable(aXMLDoc, "AMPPRIMERS"));
        AppData.getPrimerPropertiesDao().initialize();

        PplexProbeDao aProbeDao = AppData.getPplexProbeDao();
        Database.getInstance();
        aProbeDao.setTableDef(TableDefReader.readTable(aXMLDoc, "PPLEXPROBES"));

        MultiplexDao aMultiplexDao = AppData.getMultiplexDao();
        Database.getInstance();
        aMultiplexDao.setTableDef(TableDefReader.readTable(aXMLDoc, "PPLEXMULTIPLEX"));

        com.braderen.pp.mutation.MutationDao aPPMutationDao = AppData.getMutationDao();
        Database.getInstance();
        aPPMutationDao.setTableDef(TableDefReader.readTable(aXMLDoc, "RSMUTATION"));

        FlexTagPropsDao aFlexTagDao = AppData.getFlexTagPropsDao();
        Database.getInstance();
        aFlexTagDao.setTableDef(TableDefReader.readTable(aXMLDoc, "FLEXTAGS"));
    }
    
    /**
     * Returns early when no project document is loaded or when the project's version equals the
     * running version after trimming. For example, "7.91" and " 7.91 " count as equal, so nothing
     * is done. Otherwise the definitions are updated and the Database refreshed only when the
     * connection check passes. If it fails, the project file is marked unverified.
     */
    private void verifyAndUpdateAppDefs_init()
    {
    	boolean updateAlreadyDone = false;
    	Document aXMLDoc = Database.getInstance().getProjectDocument();
    	if (aXMLDoc == null) return;
    	
    	String projectAppVer = getProductVersionFromXML(aXMLDoc);
    	String appVersion = Application.PROD_INFO_HASHMAP.get("appVer").toString();
    	if (projectAppVer.trim().equals(appVersion.trim())) return;

    	// updateAlreadyDone simply records whether this branch ran, so the unverified flag is set
    	// exactly when the connection check fails.
    	if (InternetSettingMng.getISettingMgr().verifyConnection())
        {
    		verifyAndUpdateAppDefs();
    		Database.getInstance().refresh();
    		updateAlreadyDone = true;
    	}
    	
    	if (!updateAlreadyDone)
    	{
    		setProjectFileVerified(false);
    	}
    }
    
    /**
     * Runs the startup steps in a fixed order. An exception at any step skips all remaining steps
     * and is only printed.
     */
    public void launchProduct()
    {
        APP_INDEX = 1;

        try
        {
            APP_NAME = (String) Application.PROD_INFO_HASHMAP.get("appName");
            VERSION = (String) AppContext.PROD_INFO_HASHMAP.get("appVer");
            APP_TITLE = (String) AppContext.PROD_INFO_HASHMAP.get("appTitle");
            // The project extension, default project folder and history file name come from the
            // ALFileBundle resource. Name, version and title come from the product info map.
            APP_EXTN = ALFileBundle.getValue("PROJ_EXT");
            DEFAULT_PATH = ALFileBundle.getValue("DEFAULT_PROJ_DIR");
            AppContext.PREV_VERSION_FROM = PREV_VERSION_FROM;
            AppContext.PREV_VERSION_TO = PREV_VERSION_TO;
            itsHistoryFileName = ALFileBundle.getValue("HISTORY_FILE");

            launchSplash();

            initApplication();

            // Assigned before initDBModules, so the version check and the DAO binding run against
            // this new object.
            itsDatabase = new com.braderen.dbtools.ProjectBackup();
            initDBModules();

            // Runs before createApplication and the frame construction, so CellValues.blastUrl
            // already holds any configured URL when the UI is built.
            readAndSetBlastURL();

            createApplication();

            // The frame receives this context. It is built after createApplication and before
            // openApplication.
            itsTopFrame = new ALTopFrame(this);

            openApplication();

            // shown on the event thread, where Swing lays out its components
            javax.swing.SwingUtilities.invokeAndWait(() -> itsTopFrame.setVisible(true));

            // Pauses the launching thread for up to one second after the frame is shown, before
            // any folder work starts.
            waitApp(1000);

            checkAndCreateOutPutFolder();
            
            //Remove leftover XML files from the output folder
            File xmlOutFiles = new File(System.getProperty("user.dir") + 
            							System.getProperty("file.separator") + 
            							FileBundle.getValue("OUT_FILES_FOLDER"));
            // Deletes only regular files directly in the folder whose names contain ".xml"
            // anywhere, so "a.xml.bak" is removed too. Subfolders are neither deleted nor
            // searched.
            if(xmlOutFiles.exists() && xmlOutFiles.isDirectory())
            {
            	File[] a = xmlOutFiles.listFiles();
            	for(int i = 0; i < a.length;i++)
            	{
            		File fname = a[i];
            		if(!fname.isDirectory())
            		{
            			if(fname.getName().indexOf(".xml") != -1)
            			{
            				fname.delete();
            			}
            		}
            	}	            	
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does a timed wait on this object's monitor. It returns after the timeout or earlier on a
     * notify of this object, and an interrupt is printed and then swallowed.
     */
    private void waitApp(long aDurationInMS)
    {
        try
        {
            synchronized (this)
            {
                this.wait(aDurationInMS);
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The first argument decides the start mode. "0" turns off toolkit verification, and any other
     * first argument becomes PROJECT_PATH with verification left on. All arguments are still
     * passed on to the constructor.
     */
    public static void main(String[] args)
    {
    	String dirStr = System.getProperty("user.dir");
    	System.out.println("User Dir = "+dirStr);
    	dirStr = System.getProperty("os.name");
    	System.out.println("os.name = "+dirStr);
    	dirStr = System.getProperty("os.version");
    	System.out.println("os.version = "+dirStr);
    	
        boolean verifyToolKit = true;
        if (args.length > 0)
        {
        	String arg0 = args[0];
        	if (arg0.equals("0"))
        		verifyToolKit = false;
        	else
        		PROJECT_PATH = arg0;
        }
        System.out.println("UPDATER : "+verifyToolKit);
        String activationFile = ALFileBundle.getValue("ACTIVATION_INFO_FILE");
        
        // Set before the application object is built, so the preferences option is enabled before
        // AppContext starts.
        Application.IS_SHOW_PREFERENCES_OPTION = true;
        
        new AlleleIDApp(args,activationFile, FIRST_SEED_NUM, SECOND_SEED_NUM, FIRST_OFFSET_NUM, SECOND_OFFSET_NUM, verifyToolKit);
    }

    /**
     * The data and license jars are extracted on every system. The remaining steps depend on
     * itsOS: 1 picks the Win-prefixed ClustalW and BLAST jars, 2 picks the Mac-prefixed ones, and
     * any other value extracts nothing more.
     */
    public void extractFiles()
    {
        FileExtractor extractor = new FileExtractor();
        String fileSeptr = System.getProperty("file.separator");
        String workingDir = System.getProperty("user.dir")+fileSeptr;
        String sourceJar;
        String destination;
        sourceJar = "proddata.jar";
        destination = workingDir+"data";
        extractor.extractFile(sourceJar, destination, "Prod");
        sourceJar = "JDSLicense.jar";
        destination = workingDir ;
        extractor.extractFile(sourceJar, destination, "JDSLicense");
        
        destination = workingDir + ALFileBundle.getValue("DEFAULT_PROJ_DIR");

        if (itsOS == 1)
        {
            // Recomputes the same working directory with a trailing separator that was built
            // above.
            workingDir = System.getProperty("user.dir")+fileSeptr;
            sourceJar = "WinClustalW.jar";
            extractor.extractFile(sourceJar,
                    workingDir +MsaMessages.bundle.getString("FOLDER_FOR_CLUSTALW"),
                    "CLUSTALW_WIN");

            sourceJar = "WinBlast.jar";
            extractor.extractFile(sourceJar,
                    workingDir +"DesktopBlast","DesktopBlast");
        }
        else if (itsOS == 2)
        {
            workingDir = System.getProperty("user.dir")+fileSeptr;
            sourceJar = "MacClustalW.jar";
            extractor.extractFile(sourceJar,
                    workingDir +MsaMessages.bundle.getString("FOLDER_FOR_CLUSTALW"),
                    "CLUSTALW_MAC");

            sourceJar = "MacBlast.jar";
            extractor.extractFile(sourceJar,
                    workingDir +"DesktopBlast","DesktopBlast");
            // Mode 555 grants read and execute to owner, group and others, so the extracted
            // formatdb and blastall can be run.
            String[] commandStr = {"chmod", "555", workingDir+"DesktopBlast"+fileSeptr+"formatdb",
            					workingDir+"DesktopBlast"+fileSeptr+"blastall"};
            try
            {
            	Runtime runTime = Runtime.getRuntime();
            	Process process = runTime.exec(commandStr);
            	// waitFor blocks until chmod exits, and a nonzero exit code is only reported on
            	// the console.
            	if (process.waitFor() != 0) System.out.println(">> chmod of DesktopBlast binaries failed");
            }
            catch(Exception exc)
            {
            	exc.printStackTrace();
            }
        }
    }

    /**
     * Builds an OS-specific uninstaller data path and returns "" when no case matches. When itsOS
     * is 2, a path is built only if the OS name is "Mac OS X" and the version contains "10.5", for
     * example "10.5.8".
     */
    private String findUninstallerPath()
    {
        ClassLoader ldr = this.getClass().getClassLoader();
        String fSeptr = System.getProperty("file.separator");
        String uninstDataPath1;
        String uninstDataPath = "";
        if (itsOS == 2)
        {
        	if((System.getProperty("os.name").equalsIgnoreCase("Mac OS X")) && (System.getProperty("os.version").indexOf("10.5")!=-1))
            {	
        		uninstDataPath1 = System.getProperty("user.home") + fSeptr +
                "Library" + fSeptr +
                "Caches" + fSeptr +
                "Java" + fSeptr +
                "Cache"	+ fSeptr + 
                "Javaws" + fSeptr;
		        // Descends two levels under the Javaws cache, each time appending the first entry
		        // that getFile matches. If none matches, getFile returns "", so the path gains an
		        // empty segment.
		        String uninstDataPath2 = uninstDataPath1 + getFile(uninstDataPath1) + fSeptr;
		        String uninstDataPath3 = uninstDataPath2 + getFile(uninstDataPath2) + fSeptr;
		        uninstDataPath = uninstDataPath3 + "Contents" +
		                fSeptr + "Resources" + fSeptr + "Java";
            }
        }
        else if (itsOS == 1)
        {
            // When itsOS is 1, the path is simply the UninstallerData folder under the working
            // directory.
            uninstDataPath = System.getProperty("user.dir")+fSeptr+"UninstallerData";
        }

        return uninstDataPath;
    }
    
    /**
     * Returns the name of the first entry in listing order that starts with the uninstaller
     * prefix, or "" if none does. Java does not fix the order of listFiles, so the first match can
     * vary when there are several.
     */
    private String getFile(String DirName)
	{
    	File dir = new File(DirName);

        File[] l = dir.listFiles();
        for(int i = 0; i < l.length;i++)
        {
        	File dataFile = l[i];
            String name = dataFile.getName();
            if(name.startsWith("Uninstall AlleleID"))
            {
            	return name;
            }
        }
        return "";
	}
    /**
     * Left empty, so this AppContext hook does nothing for this application.
     */
    public void initializePortNumAndMsg()
    {
    }
    
    /**
     * Delegates heap tuning entirely to GetMem.adjustHeapSettings.
     */
    private void updateMemory()
    {
    	GetMem memory = new GetMem();
    	memory.adjustHeapSettings();
    }
    
    /**
     * A new titled JFrame, never shown, owns the dialog. The top frame is passed separately as the
     * parent, and DISPOSE_ON_CLOSE frees the dialog when the user closes it.
     */
    public void showPrefsBox()
    {
        JDialog  dlg = new JDialog(new JFrame("Application Preferences"));
        PreferencesDlg itsPreferencesDlg = new PreferencesDlg(dlg);
        itsPreferencesDlg.setParentFrame(itsTopFrame);
        itsPreferencesDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        itsPreferencesDlg.showDlg();
    }
    
    public void checkAndCreateOutPutFolder()
    {
        // flag also stays false when the folder already existed, so the message below needs the
        // second exists check to report only a real failure.
        boolean flag = false;
        File   file = new File(System.getProperty("user.dir") +
                System.getProperty("file.separator") + "Output");
        if (!file.exists()){
            flag = file.mkdirs();
        }
        if (!flag && !file.exists()) System.out.println(">> Output folder NOT Exists...");
        // the result pages (BLAST details, structures) are written to the OutFiles folder beside it
        new File(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER")).mkdirs();
    }
    
    public void readAndSetBlastURL()
    {
    	// The path is the working directory, then the DATA_FILES_FOLDER value, then the
    	// BLAST_URL_FILE value. If the file is absent, CellValues.blastUrl is left unchanged.
    	File   file = new File(System.getProperty("user.dir") +
                System.getProperty("file.separator") + 
                FileBundle.getValue("DATA_FILES_FOLDER")+
                System.getProperty("file.separator") +
                FileBundle.getValue("BLAST_URL_FILE"));
    	if (file.exists())
        {
    		try
			{
	            BufferedReader   reader = new BufferedReader (new FileReader(file));
	            String strBlastURL = "";
	            // only the first line holds the BLAST URL
	            if ((strBlastURL = reader.readLine()) != null)
	            	CellValues.blastUrl = strBlastURL;
	            reader.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
    	}
    }
}
