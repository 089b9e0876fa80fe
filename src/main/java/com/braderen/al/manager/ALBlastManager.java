/*
 * Runs BLAST searches for whatever the main frame currently has selected, and later loads or
 * renders the stored results. The selected sequence tab and the application mode decide almost
 * every branch. A search entry point (search, either blastSearchPrimer, or blastSearch(int)) shows
 * a parameter dialog and works out which sequences qualify. The three-argument blastSearch then
 * builds one list of BlastSearchInfo per sequence, wraps the lists in ALBlastUtility and
 * LoadManager, and runs the loader on a worker thread behind a progress dialog, re-running when
 * the user asks. load, load(int) and loadResults fill the inherited table model from the database.
 * The viewBlastResult variants concatenate stored HTML result pages into one output file and open
 * it.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.data.ALBlastUtility;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.utility.SystemPropertySwapper;
import com.braderen.common.blast.utility.NetworkBlastProperties;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.WarningDialog;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.SelectedMLPASetInfo;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.msa.data.MinimumProbeMatrix;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.SelectedNEATSetInfo;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.control.BlastQuery;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.blast.gui.OligoBlastSearchDlg;
import com.braderen.al.manager.BlastManager;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.SelectedPPlexSetInfo;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Specialises BlastManager. itsTopFrame, itsTableModel and isMultiplex are not declared here, so
 * they come from the base class, and almost every method reads the frame's selected tab and
 * getApp().getAppMode() to choose its data source. The blast-for codes steer every method the same
 * way: 100 is a whole-sequence search, 101 and 102 take the primer-pair path, and every other code
 * takes the probe path.
 */
public class ALBlastManager extends BlastManager {
		
	/**
	 * Set only for the duration of blastSearchPrimer(int, boolean) and reset to false at its end.
	 * The four-argument blastSearch reads this field, not its own boolean argument, to choose
	 * group-specific lookups, so that search is grouped only when entered through that method.
	 */
	private boolean isMux=false;
	
	/**
	 * These public column positions are fixed numbers; if the layout of the table they index
	 * changes, all three must change with it.
	 */
	public static final int MUX_SEARCH_STATUS_COLUMN = 4; 
	
	public static final int MUX_BLAST_FOR_INDEX_COLUMN = 5;	
	
	public static final int MUX_SEQ_NO_INDEX_COLUMN = 7;	
			
	/**
	 * Null until setMuxBlastStatusModel is called; getMuxBlastStatusModel hands out whatever was
	 * stored last.
	 */
	private PDefaultTableModel itsMuxBlastStatusModel; 
	
    /**
     * Constructor
     * @param topFrame Reference to the main frame
     */
    public ALBlastManager(TopFrame topFrame, boolean isMux) {
 	 	// Passes the multiplex flag to the base constructor only; the isMux field of this class
 	 	// stays false.
 	 	super(topFrame, isMux);
    }

    /**
     * Constructor
     * @param topFrame Reference to the main frame
     */
    public ALBlastManager(TopFrame topFrame) {
 	 	super(topFrame);
    }

    /**
     * Column headers come from the menu bundle. When the inherited isMultiplex flag is set, an
     * accession column is inserted first and every other column shifts right by one. For example,
     * a non-multiplex table has four columns (blank, genome, database, search status) and a
     * multiplex table has five. The row vector starts empty and is replaced later by load or
     * loadResults through setModel.
     */
    protected void init() {
		Vector columnNames = new Vector();
		
		if(isMultiplex)
			columnNames.add(ALMenuBundle.getValue("ACCNO_NAME_LBL"));
		
		columnNames.add(" ");
 	    columnNames.add(ALMenuBundle.getValue("GENOME_LBL"));
 	    columnNames.add(ALMenuBundle.getValue("DATABASE_LBL"));
 	    columnNames.add(ALMenuBundle.getValue("SEARCHSTATUS_LBL"));	
 	    
 	    Vector rows = new Vector();
 	    
 	    itsTableModel  = new PDefaultTableModel(rows, columnNames);             	
    }
    
    @Override
    public void search(){
	    // Only a hint to the JVM to collect garbage before the dialog is built; the search does
	    // not depend on it.
	    System.gc();
		BlastSearchDialog blastSearchDlg = null;
		// On the aligned-sequence tab the dialog is built with the extra false argument. Every
		// other tab uses the shorter constructor. Both pass blast-for code 100, so this entry
		// point always searches whole sequences.
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB) {
			blastSearchDlg = new BlastSearchDialog(itsTopFrame,
												   ALFileBundle.getValue("BLAST_Search_Parameters")+".htm",
									 			   ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
									 			   ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), 100, false);
		}else{
			blastSearchDlg = new BlastSearchDialog(itsTopFrame, 
												   ALFileBundle.getValue("BLAST_Search_Parameters")+".htm",
												   ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
												   ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), 100);
		}
		    
		// A return value of 0 is treated as confirmation; any other value only releases the
		// dialog's parameters and ends the method.
		int option =blastSearchDlg.showDlg();
		
		if (option == 0) {
			List seqList = itsTopFrame.getSelectedSeqInfo();
			
			// MLPA: warn about fragments shorter than 250 bp
			if(itsTopFrame.getApp().getAppMode() == 99) {
				// In mode 99, each selected sequence under 250 bp is collected, and its accession
				// is appended with a trailing comma and space. Example: short sequences A1 and B2
				// give "A1, B2, ". The last comma is deleted and a full stop appended, giving "A1,
				// B2 .". Sequences of exactly 250 bp or more are not listed.
				List seqListToReselect = new ArrayList();
				StringBuffer seqNosBuf = new StringBuffer();
				for(Iterator i=seqList.iterator(); i.hasNext();) {
					SelectedSeqInfo seqInfo = (SelectedSeqInfo)i.next();
					if(seqInfo.getSeqLength() < 250) {
						seqListToReselect.add(seqInfo);
						seqNosBuf.append(seqInfo.getAccNo() + ", ");
					}
				}
				if(seqListToReselect.size() > 0) {
					seqNosBuf.deleteCharAt(seqNosBuf.toString().lastIndexOf(","));
					seqNosBuf.append(".");
					
					String OPTION_TITLE = "Reselect BLAST Fragment";									
					// Up to five short sequences are reported in a plain option dialog, using
					// message key _1 for exactly one and _2 for two to five. Six or more go to the
					// scrollable log window instead, so a long accession list stays readable. In
					// both cases choosing Yes returns before any search, so the user can reselect.
					if(seqListToReselect.size() < 6) {
						String[] options = {"Yes", "No"};
						int selectedOption = 0;
						if(seqListToReselect.size() == 1) {
							selectedOption = JOptionPane.showOptionDialog(itsTopFrame, 
																MLPAMSGBundle.getValue("SEQ_LEN_LESS_THAN_250_BP_1") + "\n" + seqNosBuf + " Reselect?",
																OPTION_TITLE, JOptionPane.YES_NO_OPTION, 
																JOptionPane.WARNING_MESSAGE, 
																null, options, options[0]);
						}
						else {
							selectedOption = JOptionPane.showOptionDialog(itsTopFrame, 
																MLPAMSGBundle.getValue("SEQ_LEN_LESS_THAN_250_BP_2") + "\n" + seqNosBuf + " Reselect?",
																OPTION_TITLE, JOptionPane.YES_NO_OPTION,
																JOptionPane.WARNING_MESSAGE, 
																null, options, options[0]);						
						}
						if(selectedOption == JOptionPane.YES_OPTION)
							return;
					}
					else {
						ClassLoader clazzLoader = getClass().getClassLoader();
						ImageIcon warningImage = new ImageIcon(clazzLoader.getResource("images/warning.gif"));
						// The shared message document is cleared first so the log shows only this
						// warning and none of the text left from an earlier run.
						PApplication.itsMessageDoc.clear();
						ViewLog viewLogUI = new ViewLog(itsTopFrame);
						viewLogUI.addImage(warningImage);
						PApplication.itsMessageDoc.insertNormalMsg("  " + MLPAMSGBundle.getValue("SEQ_LEN_LESS_THAN_250_BP_2") + "\n" + seqNosBuf);
						viewLogUI.setTitle(OPTION_TITLE);						
						viewLogUI.setOkCancelBtnTxt("Yes", "No");
						viewLogUI.setMessageOptions("Reselect?");
						// showLog returns 0 for the OK button, which was relabelled Yes just
						// above, so 0 means "reselect" and the search is abandoned.
						int option1 = viewLogUI.showLog(true);
						if(option1 == 0) {
							return;
						}						
					}
				}
			}
			
			// The threshold settings (e-value, identity, condition and their on/off flags) are
			// copied from the dialog's advanced parameters onto the BlastParameter. The
			// whole-sequence branch of blastSearch reads them back from the parameter and puts
			// them on each BlastSearchInfo.
			BlastParameter blastParam = blastSearchDlg.getBlastParameter();			
			int blastFor = blastSearchDlg.getBlastFor();
			double eValue = blastSearchDlg.getBlastSelectionModel().getAdvParam().getThrshldEVal();	
			float iValue = blastSearchDlg.getBlastSelectionModel().getAdvParam().getThrshldIdenVal();	
			int condValue = blastSearchDlg.getBlastSelectionModel().getAdvParam().getThrshldCondVal();	
			blastParam.setThrshldEVal(eValue);
			blastParam.setThrshldIdenVal(iValue);
			blastParam.setThrshldCondVal(condValue);
			blastParam.setIsEValCondSelected(blastSearchDlg.getBlastSelectionModel().getAdvParam().isEValCondSelected());
			blastParam.setIsIValCondSelected(blastSearchDlg.getBlastSelectionModel().getAdvParam().isIValCondSelected());
			blastParam.setIsHomologyCondSelected(blastSearchDlg.getBlastSelectionModel().getAdvParam().isHomologyCondSelected());
			 	
			// A fresh selection list is passed. blastSearch uses this argument only on the
			// multiplexed tab and in mode 108; on every other tab it rebuilds its own list from
			// the frame.
			blastSearch(blastParam, blastFor, itsTopFrame.getSelectedSeqInfo());
			
			// The dialog's parameters are released on both the confirm and the cancel path, and
			// the results view is refreshed only after a confirmed search.
			blastSearchDlg.makeParamNull();
			blastSearchDlg = null;
			itsTopFrame.showResultsPerSeq();			 	
			
		} else {
			blastSearchDlg.makeParamNull();
			blastSearchDlg = null;
		}
			
    }


	
    /**
     * Primer- or probe-level search for a given blast-for code. The dialog is built before the
     * user sees it. In mode 108 the list of sequences that have results is worked out before the
     * dialog opens and used after it closes.
     */
    public void blastSearchPrimer(int blastCode){
	    System.gc();
		String title = MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
		BlastSearchDialog blastSearchDlg = null;
		// The selection must hold at least one entry, since get(0) is taken without a size check.
		SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		int seqTableIndex = seqInfo.getTableIndex();
		String seqStatus = (String) itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqTableIndex, GUIConstants.BLAST_COLUMN_INDEX);
		if(seqStatus.equals(IAppParameters.SEARCH_STATUS[0]) || seqStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
		}
			
		// The aligned tab is matched here by its literal title "Aligned Sequences", while search()
		// compares against the ALIGN_SEQ_TAB index. Renaming the tab or reordering the tabs
		// affects the two tests differently.
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences"))
			blastSearchDlg = 
				new BlastSearchDialog(itsTopFrame, 
									  ALFileBundle.getValue("BLAST_Search_Parameters") + ".htm", 
									  ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), 
									  ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
									  ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
									  blastCode, false);
		else
			blastSearchDlg = 
				new BlastSearchDialog(itsTopFrame, 
									  ALFileBundle.getValue("BLAST_Search_Parameters") + ".htm", 
									  ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), 
									  ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
									  ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
									  blastCode);
		
	    int option = -1;		
		List selSeqList = new ArrayList();
		// In mode 108, on the aligned tab, the members of the selected alignment are used. On the
		// multiplexed tab, the plex set's sequences are used and result tab 0 is selected.
		// Otherwise the mutant-filtered selection is used. The multiplexed and default lists are
		// then narrowed by getSeqsWithResults.
		if(itsTopFrame.getApp().getAppMode() == 108) {
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
				int alignNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
				selSeqList = itsTopFrame.getSelectedALNSeqInfoList(alignNo);
			}
			else {				
				List selSeqInfoList = null;
				if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
					selSeqInfoList = ((ALTopFrame)itsTopFrame).getPPlexSetSeqInfo();
					itsTopFrame.setSelectedResultTab(0);
				}
				else {
					// The mutant type follows the blast code. 103, 116 and 117 give 2; 101 and 102
					// give 1; 115 gives 17; any other code gives -1. Example: blastCode 117 asks
					// ALTopFrame for sequences with used mutants of type 2. blastSearch(int)
					// repeats the same mapping, so the two must change together.
					int mutantTypeNo = -1;
					if(blastCode == 103 || blastCode == 117 || blastCode == 116)
						mutantTypeNo = 2;
					else if(blastCode == 102 || blastCode == 101)
						mutantTypeNo = 1;
					else if(blastCode == 115)
						mutantTypeNo = 17;
					selSeqInfoList = ((ALTopFrame)itsTopFrame).getSelectedSeqInfo_ForUsedMutants(mutantTypeNo);				
				}
				selSeqList = getSeqsWithResults(selSeqInfoList, blastCode);
			}
		}

	    option =blastSearchDlg.showDlg();
	    if (option == 0) {
			BlastParameter blastParam = blastSearchDlg.getBlastParameter();
			int blastFor = blastSearchDlg.getBlastFor();
			// On the set-analysis tab, the set list depends on the mode: 102 and 107 have their
			// own lists and all other modes share getSetSeqInfo. Mode 108 uses the list prepared
			// before the dialog. Everything else uses the live selection.
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				if(itsTopFrame.getApp().getAppMode() == 102)
					blastSearch(blastParam, blastFor, ((ALTopFrame)itsTopFrame).getPamArraySetSeqInfo());
				else if(itsTopFrame.getApp().getAppMode() == 107)
					blastSearch(blastParam, blastFor, ((ALTopFrame)itsTopFrame).getNEATSetSeqInfo());
				else
					blastSearch(blastParam, blastFor, ((ALTopFrame)itsTopFrame).getSetSeqInfo());					
			}				
			else if(itsTopFrame.getApp().getAppMode() == 108)
				blastSearch(blastParam, blastFor, selSeqList);
			else
				blastSearch(blastParam, blastFor, itsTopFrame.getSelectedSeqInfo());
			
			blastSearchDlg.makeParamNull();
			blastSearchDlg = null;
			itsTopFrame.showResultsPerSeq();
			
	    } else {
		blastSearchDlg.makeParamNull();
	        blastSearchDlg = null;
	    }
    }
    


    /**
     * Multiplex variant: the BLAST result tab is selected before the dialog opens. The dialog's
     * blast-for value is read, but the caller's blastCode is what goes to blastSearch. The isMux
     * field is set for the whole call and cleared at the end on both the confirm and the cancel
     * path.
     */
    public void blastSearchPrimer(int blastCode, boolean isMux){
	    System.gc();
    	this.isMux=isMux;
		String title = MenuBundle.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");
		BlastSearchDialog blastSearchDlg = null;
		
		itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
		blastSearchDlg = new BlastSearchDialog(itsTopFrame, 
													   ALFileBundle.getValue("BLAST_Search_Parameters") + ".htm", 
														ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"), 
														ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
														ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
														blastCode,false);
		
	    int option = -1;		

	    option =blastSearchDlg.showDlg();
	    if (option == 0) {
			BlastParameter blastParam = blastSearchDlg.getBlastParameter();
			int blastFor = blastSearchDlg.getBlastFor();
			
			// The frame refreshes its selection before it is read, so the search sees the rows
			// selected at the moment the dialog closed.
			itsTopFrame.updateSelectedSeqInfo();
			if(this.isMux)
				blastSearch(blastParam, blastCode, itsTopFrame.getSelectedSeqInfo(),this.isMux);
			else
				blastSearch(blastParam, blastCode, itsTopFrame.getSelectedSeqInfo());
			
			blastSearchDlg.makeParamNull();
			blastSearchDlg = null;
			((ALTopFrame)itsTopFrame).showMuxBlastResults();
			
	    } else {
	    	blastSearchDlg.makeParamNull();
	        blastSearchDlg = null;
	    }
	    this.isMux=false;
    }
    
    /**
     * Core search. It resolves which sequences to use from the current tab, and builds one list of
     * BlastSearchInfo per sequence depending on blastfor and the mode. It then runs LoadManager
     * until the user stops asking for a retry, and finally may open the result page. featureNo,
     * sequenceNum and ampPPairNo keep the values from the last sequence processed, and those
     * values are what the final viewBlastResult call receives.
     */
    protected void blastSearch(BlastParameter blastParam, int blastfor, List seqList) {
	    System.gc();
		int sequenceNum = -1;
		int ampPPairNo=-1;
		int featureNo =-1;
		boolean isSetSearch=false;
		int setNo=-1;
		int msetNo=-1;
						
		// Search types 2 and 6 skip the connection check. For every other type, a failed
		// verifyConnection returns silently, before the status bar is touched.
		if(blastParam.getSearchType() != 2 && blastParam.getSearchType() != 6){
			//if connection not available return
			if (!InternetSettingMng.getISettingMgr().verifyConnection()) 
				return;			
		} 		
		
		// Source list by tab. The aligned tab sets alnSeqNo and uses the alignment's members. The
		// set-analysis tab uses the mode's set list and takes the master set and set numbers from
		// the first selected set. The multiplexed tab uses the caller's list with the plex set.
		// Mode 108 uses the caller's list. Anything else uses the current selection. alnSeqNo
		// stays -1 off the aligned tab, yet it is still passed to the later analysis-type and
		// minimal-set lookups.
		List selSeqInfoList = null;
		int alnSeqNo=-1;
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
			alnSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();			
			selSeqInfoList = itsTopFrame.getSelectedALNSeqInfoList(alnSeqNo);
		}else if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			if(itsTopFrame.getApp().getAppMode() == 102) {
				selSeqInfoList = ((ALTopFrame)itsTopFrame).getPamArraySetSeqInfo();
				isSetSearch=true;
				msetNo = ((SelectedPamArraySetInfo)((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0)).getMasterSetNo();
				setNo=((SelectedPamArraySetInfo) ((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0)).getSetNo();
			}
			else if(itsTopFrame.getApp().getAppMode() == 107) {
				selSeqInfoList = itsTopFrame.getNEATSetSeqInfo();
				isSetSearch=true;
				msetNo = ((SelectedNEATSetInfo)itsTopFrame.getSelectedNEATSetInfo().get(0)).getMasterSetNo();
				setNo=((SelectedNEATSetInfo) itsTopFrame.getSelectedNEATSetInfo().get(0)).getSetNo();
			}
			else if(itsTopFrame.getApp().getAppMode() == 99) {
				selSeqInfoList = ((ALTopFrame)itsTopFrame).getSetSeqInfo();
				isSetSearch=true;
				msetNo = ((SelectedMLPASetInfo)itsTopFrame.getSelectedMLPASetInfo().get(0)).getMasterSetNo();
				setNo=((SelectedMLPASetInfo) itsTopFrame.getSelectedMLPASetInfo().get(0)).getSetNo();
			}				
		}else if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			
			selSeqInfoList=seqList;
			
			SelectedPPlexSetInfo selPlexSetInfo = (SelectedPPlexSetInfo) ((ALTopFrame)itsTopFrame).getSelectedPPlexSetInfo().get(0);
			
			msetNo=selPlexSetInfo.getMasterSetNo();
			setNo=selPlexSetInfo.getSetNo();
			isSetSearch=true;
			
		} else if (itsTopFrame.getApp().getAppMode() == 108){
			selSeqInfoList = seqList;
		} else {
			selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		}		
		
		// An empty source list returns before the status bar text changes or any loader is
		// created.
		if(selSeqInfoList.isEmpty()) 
			return;		
		
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
		
		// MIN_THREAD is a static field on PApplication, so setting it here changes it for every
		// later reader in the application, not only for this search.
		PApplication.MIN_THREAD = 1;
		List batchQueries = new ArrayList();
		LoadManager loadManager = null;

		String[] queryDescs = new String[selSeqInfoList.size()];
	 	List descList = new ArrayList();
		
		List searchedSeqList = new ArrayList();
		int searchStatus = -1;
		
		// Each sequence that is not skipped adds one entry to batchQueries and one to descList, in
		// the same order. descList entries look like "12_3" for sequence 12, feature 3. A sequence
		// skipped with continue adds nothing to either list, which keeps the two aligned index by
		// index. setNo and isSetSearch can be overwritten inside this loop, and the new values
		// carry over to the following sequences.
		for(int i=0; i<selSeqInfoList.size(); i++) {
			List alignParam = new ArrayList();
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)selSeqInfoList.get(i);
			
			featureNo=seqInfo.getFeatureNo();
			sequenceNum = seqInfo.getSeqNo();	
			int completeSeqBlastId = -1;
									
			// Every code other than 100 goes down the oligo-level paths. Code 100 falls to the
			// whole-sequence branch at the end of the loop, which uses id -1.
			if(blastfor != 100) {
				// -1 means the sequence has nothing to blast
				int resultNo = -1;
				if(blastfor != 102 && blastfor != 101) {
					// Code 115 adds one entry per ASPE number of the sequence's feature. The
					// sequence is counted as searched even when that list is empty, in which case
					// an empty query list is still added.
					if(blastfor == 115){
						List aspeNoList = getSelectedASPENo(seqInfo.getSeqNo(), featureNo, setNo, msetNo);
						for(int k = 0; k < aspeNoList.size(); k++) {
							int aspeNo = ((Integer)aspeNoList.get(k)).intValue();
							alignParam.add(new BlastSearchInfo(blastParam.getGenomeType(),
									    		  blastParam.getSearchType(),
									    		  seqInfo.getSeqLength(),
									    		  blastfor, aspeNo,featureNo,itsTopFrame.getApp().getAppMode(),msetNo,setNo,isSetSearch));
						}
						searchedSeqList.add(selSeqInfoList.get(i));
					}
					else if(blastfor == 116) {
						// Code 116 first asks for the alignment's analysis type 4. If the type is
						// 4, setNo is replaced by the alignment's selected set, and isSetSearch
						// becomes true when such a set exists. The amplicon primer pair is then
						// looked up without the feature. Otherwise the four-argument lookup with
						// the feature is used.
						searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 4);
						int ampNo;
						if(searchStatus == 4){
							setNo = DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(alnSeqNo);
							if(setNo!=-1)
								isSetSearch=true;
							ampNo = getSelectedAmpPPairNo(seqInfo.getSeqNo(),setNo,msetNo);
						}
						else {
							ampNo = getSelectedAmpPPairNo(seqInfo.getSeqNo(),setNo,msetNo,featureNo);
						}
						// With analysis type 4, a pair number of -1 adds no entry. In the other
						// case the entry is added even when the pair number is -1.
						if(searchStatus == 4) {
							if(ampNo != -1)
								alignParam.add(new BlastSearchInfo(blastParam.getGenomeType(),
												    		  blastParam.getSearchType(),
												    		  seqInfo.getSeqLength(),
												    		  blastfor, ampNo,itsTopFrame.getApp().getAppMode(),msetNo,setNo,isSetSearch));
						}
						else{
						   	alignParam.add(new BlastSearchInfo(blastParam.getGenomeType(),
											    		  blastParam.getSearchType(),
											    		  seqInfo.getSeqLength(),
											    		  blastfor, ampNo,featureNo,itsTopFrame.getApp().getAppMode(),msetNo,setNo,isSetSearch));
						}
						searchedSeqList.add(selSeqInfoList.get(i));
					}
					else if(blastfor != 117) {
						// Define Which Probe need to be blasted
						// and which needs not to be
						int probeMatrixNo=-1;
						// The minimal probe matrix of type 1 is looked up first as a default.
						// Modes 0, 1 and 2 then replace it with their own type. For modes 4, 5,
						// 99, 102, 107 and 108, probeMatrixNo keeps the type-1 value or -1.
						MinimumProbeMatrix probeMatrixMgr = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(alnSeqNo, 1);
						if(probeMatrixMgr != null) 
							probeMatrixNo=probeMatrixMgr.getMinimalSetNo();		
								
						// resultNo only tells whether the sequence has anything to search. Modes
						// 0, 1, 4 and 5 use the primer pair number directly, so -1 from the module
						// means skip. The other listed modes set it to 1 when their probe or pair
						// list is non-empty. A mode with no case keeps -1, so its sequences are
						// always skipped.
						switch(itsTopFrame.getApp().getAppMode())
						{
							case 0: //  Beacon 
								searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 0);
								resultNo = DBModuleFactory.getBeaconPrimerModule().getPrimerPairNum(seqInfo.getSeqNo());
								probeMatrixMgr = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(alnSeqNo, 0);
								if(probeMatrixMgr != null) 
									probeMatrixNo=probeMatrixMgr.getMinimalSetNo();
								break;	
							case 1: // TaqMan  
								searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 1);
								resultNo = DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(seqInfo.getSeqNo());
								probeMatrixMgr = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(alnSeqNo, 1);
								if(probeMatrixMgr != null) 
									probeMatrixNo=probeMatrixMgr.getMinimalSetNo();
								break;						 
							case 2: // Probe
								probeMatrixMgr = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(alnSeqNo, 2);
								if(probeMatrixMgr != null) 
									probeMatrixNo=probeMatrixMgr.getMinimalSetNo();
								searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 2);
								// For analysis types 2 and 6, mode 2 counts only the probes of the
								// chosen minimal matrix. For any other type it counts all of the
								// sequence's probes.
								if(searchStatus != 2 && searchStatus != 6) {
									if(DBModuleFactory.getExpProbeModuleInstance().getAllProbe(seqInfo.getSeqNo()).size()!=0)
										resultNo = 1;
								}
								else if(DBModuleFactory.getExpProbeModuleInstance().getAllProbe(seqInfo.getSeqNo(),probeMatrixNo).size()!=0)
									resultNo = 1;
								break;
							case 4: // FRET
								resultNo = DBModuleFactory.getFRETPrimerModule().getPrimerPairNum(seqInfo.getSeqNo());
								break;
							case 5: // SYBR Green
								resultNo = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPairNum(seqInfo.getSeqNo());
								break;
							case 99: // MLPA
								if(DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(seqInfo.getSeqNo(),setNo).size() != 0)
									resultNo = 1;
								break;
							case 102: // PamArray
								if(DBModuleFactory.getPamArrayModule().getCheckedPamArrayProbePairList(seqInfo.getSeqNo(),setNo).size() != 0)
									resultNo = 1;
								break;
							case 107: // Neat
								if(DBModuleFactory.getNEATProbeModule().getPairs(seqInfo.getSeqNo(),setNo,msetNo).size() != 0)
									resultNo = 1;
								break;
							case 108: // PPlex 
								// Mode 108 repeats the analysis-type-4 rule: type 4 switches setNo
								// to the alignment's selected set before probe numbers are read.
								// Any other type reads the probe numbers for the sequence's
								// feature within the current set.
								searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 4);
								List pplexProbeList;
								if(searchStatus == 4){
									setNo = DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(alnSeqNo);
									if(setNo!=-1)
										isSetSearch=true;
									pplexProbeList = getSelectedProbeNo(seqInfo.getSeqNo(),setNo,msetNo);
								}
								else{
								  pplexProbeList = DBModuleFactory.getPPlexProbeModule().getProbeNumList(seqInfo.getSeqNo(),featureNo,setNo,msetNo);
								}
								if(pplexProbeList.size() != 0)
									resultNo = 1;
								break;
							default:
								break;
						}
						
						if(resultNo == -1)
							continue;
						
						searchedSeqList.add(selSeqInfoList.get(i));
						List selPPairNoList = new ArrayList();
						
						// searchStatus is set only by modes 0, 1, 2 and 108, so every other mode
						// keeps -1 and always takes this selected-probe path. Types 2 and 6
						// instead take every probe in the minimal matrix.
						if(searchStatus != 2 && searchStatus != 6) {
							List selProbeNoList;
							if(itsTopFrame.getApp().getAppMode() == 108) {
								if(searchStatus == 4){
									setNo = DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(alnSeqNo);
									if(setNo!=-1)
										isSetSearch=true;
									selProbeNoList = getSelectedProbeNo(seqInfo.getSeqNo(),setNo,msetNo);
								}	
								else{
								  selProbeNoList = getSelectedProbeNo(seqInfo.getSeqNo(),featureNo,setNo,msetNo);
								}
							}
							else {
								selProbeNoList = getSelectedProbeNo(seqInfo.getSeqNo());
							}
							for(int k = 0; k < selProbeNoList.size(); k++) {
								int probeNo = ((Integer)selProbeNoList.get(k)).intValue();
								BlastSearchInfo bInfo;
								// The constructor variant follows the context. Mode 108 with type
								// 4 omits the feature number, and mode 108 otherwise includes it.
								// The set-analysis tab carries the set numbers and the set flag.
								// All other cases use the basic six-argument form.
								if(itsTopFrame.getApp().getAppMode() == 108) {
									if(searchStatus == 4){
										bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
														    		  blastParam.getSearchType(),
														    		  seqInfo.getSeqLength(),
														    		  blastfor, probeNo,itsTopFrame.getApp().getAppMode(),msetNo,setNo,isSetSearch);							
									}
									else{
										bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
														    		  blastParam.getSearchType(),
														    		  seqInfo.getSeqLength(),
														    		  blastfor, probeNo,featureNo,itsTopFrame.getApp().getAppMode(),msetNo,setNo,isSetSearch);
									}
								}
								else if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
									bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
												    		  blastParam.getSearchType(),
												    		  seqInfo.getSeqLength(),
												    		  blastfor, probeNo,itsTopFrame.getApp().getAppMode(),msetNo,setNo,isSetSearch);
								}
								else {
									bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
											    		  blastParam.getSearchType(),
											    		  seqInfo.getSeqLength(),
											    		  blastfor, probeNo,itsTopFrame.getApp().getAppMode());
								}
								alignParam.add(bInfo);
								// ampPPairNo ends up holding the last probe number added across
								// all sequences. Only that one id reaches the later
								// viewBlastResult(blastfor, ampPPairNo) call.
								ampPPairNo = probeNo;
							}
						}
						else {
							// For analysis types 2 and 6, only modes 1, 2 and 0 fetch probes from
							// the minimal matrix. Any other mode keeps an empty vector and adds no
							// entries for the sequence.
							Vector probeList = new Vector();
							if(itsTopFrame.getApp().getAppMode() == 1)
								probeList = DBModuleFactory.getTaqManModuleInstance().getAllTaqMan(seqInfo.getSeqNo(),probeMatrixNo);
							else if(itsTopFrame.getApp().getAppMode() == 2)
								probeList = DBModuleFactory.getExpProbeModuleInstance().getAllProbe(seqInfo.getSeqNo(),probeMatrixNo);
							else if(itsTopFrame.getApp().getAppMode() == 0)
								probeList = DBModuleFactory.getBeaconModuleInstance().getAllBeacon(seqInfo.getSeqNo(),probeMatrixNo);
							
							// Probe numbers are pulled out by checking the runtime type in a fixed
							// order. An element of any other type is ignored.
							for(int probeCount = 0; probeCount < probeList.size(); probeCount++) {
								Object o = probeList.get(probeCount);
								
								if(o instanceof TaqMan) {
									TaqMan taqMan = (TaqMan)probeList.get(probeCount);
									selPPairNoList.add(new Integer(taqMan.getProbeNo()));
								}
								else if(o instanceof Probe) {
									Probe probe = (Probe)probeList.get(probeCount);
									selPPairNoList.add(new Integer(probe.getProbeNo()));
								}
								else if(o instanceof Beacon) {
									Beacon beacon = (Beacon)probeList.get(probeCount);
									selPPairNoList.add(new Integer(beacon.getProbeNo()));
								}														
							}
							for(int k = 0; k < selPPairNoList.size(); k++) {
								int probeNo = ((Integer)selPPairNoList.get(k)).intValue();
								alignParam.add(new BlastSearchInfo(blastParam.getGenomeType(),
												    		  blastParam.getSearchType(),
												    		  seqInfo.getSeqLength(),
												    		  blastfor, probeNo,itsTopFrame.getApp().getAppMode()));
								ampPPairNo = probeNo;
							}
						}
					}
					else {
						// Code 117 follows the same analysis-type-4 rule and the same -1 handling
						// as code 116 above.
						searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 4);
						int ampNo;
						if(searchStatus == 4){
							setNo = DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(alnSeqNo);
							if(setNo!=-1)
								isSetSearch=true;
							ampNo = getSelectedAmpPPairNo(seqInfo.getSeqNo(),setNo,msetNo);
						}
						else {
							ampNo = getSelectedAmpPPairNo(seqInfo.getSeqNo(),setNo,msetNo,featureNo);
						}
						if(searchStatus == 4) {
							if(ampNo != -1)
								alignParam.add(new BlastSearchInfo(blastParam.getGenomeType(),
												    		  blastParam.getSearchType(),
												    		  seqInfo.getSeqLength(),
												    		  blastfor, ampNo,itsTopFrame.getApp().getAppMode(),msetNo,setNo,isSetSearch));
						}
						else{
						   	alignParam.add(new BlastSearchInfo(blastParam.getGenomeType(),
											    		  blastParam.getSearchType(),
											    		  seqInfo.getSeqLength(),
											    		  blastfor, ampNo,featureNo,itsTopFrame.getApp().getAppMode(),msetNo,setNo,isSetSearch));
						}
						searchedSeqList.add(selSeqInfoList.get(i));
					}
				}
				else {
					// Define Which Primer need to be blasted
					// and which needs not to be
					switch(itsTopFrame.getApp().getAppMode())
					{
						case 0: //  Beacon 
							searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 0);
							resultNo = DBModuleFactory.getBeaconPrimerModule().getPrimerPairNum(seqInfo.getSeqNo());
							break;	
						case 1: // TaqMan  
							searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 1);
							resultNo = DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(seqInfo.getSeqNo());
							break;						 
						case 2: // Probe
							searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 2);
							resultNo = DBModuleFactory.getExpPrimerModule().getPrimerPairNum(seqInfo.getSeqNo());
							break;
						case 4: // FRET
							resultNo = DBModuleFactory.getFRETPrimerModule().getPrimerPairNum(seqInfo.getSeqNo());
							break;
						case 5: // SYBR Green
							searchStatus = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(alnSeqNo, 3);
							resultNo = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPairNum(seqInfo.getSeqNo());
							break;
						case 108: // PPlex 
							// In mode 108, resultNo is the primer pair number itself and is reused
							// below as the id of the query.
							resultNo = getSelectedPPairNo(seqInfo.getSeqNo(), featureNo, setNo, msetNo);
							break;
						default:
							break;
					}
					
					if(resultNo == -1)
						continue;
					
					searchedSeqList.add(selSeqInfoList.get(i));
					
					int refSeqNo = seqInfo.getSeqNo();
					
					// For types 2 and 6, one entry is added per primer pair that getPPairNoList
					// returns for the sequence within alignment alnSeqNo. Mode 108 uses the pair
					// found above with the set context. Every other mode uses the single checked
					// pair and remembers it for the result view.
					if(searchStatus == 2 || searchStatus == 6) {
						List pPairNoList = itsTopFrame.getPPairNoList(refSeqNo, alnSeqNo);
						for(int k = 0; k < pPairNoList.size(); k++) {
							int pPairNo = ((Integer)pPairNoList.get(k)).intValue();
							alignParam.add(new BlastSearchInfo(blastParam.getGenomeType(),
											    		  blastParam.getSearchType(),
											    		  seqInfo.getSeqLength(),
											    		  blastfor, pPairNo,itsTopFrame.getApp().getAppMode()));
						}
					}
					else if(itsTopFrame.getApp().getAppMode() == 108) {
						alignParam.add(new BlastSearchInfo(blastParam.getGenomeType(),
										    		  blastParam.getSearchType(),
										    		  seqInfo.getSeqLength(),
										    		  blastfor, resultNo,featureNo,itsTopFrame.getApp().getAppMode(),msetNo,setNo,isSetSearch));
					}
					else {
						int pPairNo = getSelectedPPairNo(seqInfo.getSeqNo());
						alignParam.add(new BlastSearchInfo(blastParam.getGenomeType(),
								    		  blastParam.getSearchType(),
								    		  seqInfo.getSeqLength(),
								    		  blastfor, pPairNo,itsTopFrame.getApp().getAppMode()));
						ampPPairNo = pPairNo;
					}
				}
			} else {
				// A whole-sequence query uses id -1. The thresholds the search dialog placed on
				// blastParam are copied onto this entry, and only this path carries them.
				searchedSeqList.add(selSeqInfoList.get(i));
				BlastSearchInfo bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
											  	   blastParam.getSearchType(),
											  	   seqInfo.getSeqLength(),
											  	   blastfor, completeSeqBlastId,itsTopFrame.getApp().getAppMode());
				
				// Set Blast_Score
				double eValue = blastParam.getThrshldEVal(); 
				float iValue = blastParam.getThrshldIdenVal(); 
				int condValue = blastParam.getThrshldCondVal(); 
				bInfo.setThrshldEVal(eValue);
				bInfo.setThrshldIdenVal(iValue);
				bInfo.setThrshldCondVal(condValue);
				bInfo.setIsEValCondSelected(blastParam.isEValCondSelected());
				bInfo.setIsIValCondSelected(blastParam.isIValCondSelected());
				bInfo.setIsHomologyCondSelected(blastParam.isHomologyCondSelected());
				alignParam.add(bInfo);
				ampPPairNo = completeSeqBlastId;
			}
			
			batchQueries.add(alignParam);
			descList.add(seqInfo.getSeqNo()+"_"+featureNo);
		}
		
		ALBlastUtility blastUtility = new ALBlastUtility(descList, batchQueries);
		
		boolean isFinished = true;
		int status = 1;
		// Set System Proprty
		if(blastParam.getSearchType() == 6) {			
			try {
				SystemPropertySwapper.swap(NetworkBlastProperties.SYSTEM_PROPERTIES);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}	
		// The sequence manager's table model is passed to each LoadManager, including the one
		// rebuilt for a retry, so both runs report against the same table.
		PDefaultTableModel model = itsTopFrame.getSeqManager().getModel();
		
		loadManager = 
			new LoadManager(searchedSeqList, blastParam, model, blastUtility);
		
		boolean hasQueries = true;
		// For oligo searches, every query's oligo status flag is reset to false before the loader
		// runs. Whole-sequence searches leave it untouched.
		if(blastfor != 100) {
				BatchQuery bq = loadManager.getBatchQuery();
				Iterator itr = bq.getIterator();
				while(itr.hasNext()) {
					BlastQuery bQuery = (BlastQuery)itr.next();
					bQuery.updateOligoBlastStatus(false);
				}
		}
			
		// A pass with no queries only clears hasQueries. Otherwise the loader runs on a new thread
		// at priority 4, one below the normal thread priority, and the progress dialog blocks
		// until it returns a status. An offline loader triggers a warning. If the loader raised a
		// message, the log returns 0 when the user asks to retry; the loop then builds a new
		// LoadManager from the remaining batch query and runs again.
		do {
			if(loadManager.getBatchQuery().getQuerySize() == 0) {
				hasQueries = false;
			} else {
				Thread thread = new Thread(loadManager);
				thread.setPriority(4);
		    		thread.start();
		    		DownLoadPrgDlg downLoaderPrgDlg =  new DownLoadPrgDlg(itsTopFrame, loadManager, MSGBundle.getValue("BLAST_LOAD_TITLE"));
		    		status = downLoaderPrgDlg.showDownLoadPrgDlg();
		    		if(loadManager.isOffLine())
					WarningDialog.showWarning(loadManager.getIOMessage());
	
				isFinished = true;			
				if(loadManager.isPopUpMessage()) {
					ViewLog log = new ViewLog(itsTopFrame);
					isFinished = log.showLog(true)==0?false:true;
					if(!isFinished) {
						BatchQuery batchQuery = loadManager.getBatchQuery();
						loadManager = new LoadManager(batchQuery, searchedSeqList, model);
		        		}
				}
		        	
		        	PApplication.itsMessageDoc.clear();
			}							
		} while(!isFinished);

				
		// Set System Proprty
		if(blastParam.getSearchType() == 6) {			
			try {
				SystemPropertySwapper.swap(NetworkBlastProperties.SYSTEM_PROPERTIES);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		// The result page opens only if the progress status is not 2, result launch is enabled,
		// the loader is online and queries existed. Mode 108 passes the last featureNo and
		// sequenceNum from the loop. Other modes pass the last recorded id.
		if(status != 2 && blastParam.isResultLaunch() && !loadManager.isOffLine() && hasQueries) {
			if(itsTopFrame.getApp().getAppMode() == 108)
				viewBlastResult(blastfor, featureNo, blastfor, sequenceNum);
			else
				viewBlastResult(blastfor, ampPPairNo);
		}
				
		// Scroll Visible if Not
		itsTopFrame.scrollRectVisible();			
		
		// Set status bar label to defult
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }	
    
    public void saveBlastParameterstoDB(BlastParameter param, int blastFor){
		// Stores the parameters together with the blast-for code through the BLAST parameter
		// module; no checks are made here.
		DBModuleFactory.getBlastParameterModule().add(param, blastFor );
    }
    
    public void showCHomology() {
    	// Public entry that delegates to the private cross-homology routine.
    	this.crossHomologyAction();
    }
    
    /**
     * Works out one sequence number from the current tab and shows its cross-homology rows. The
     * aligned tab uses the alignment's selected sub-sequence. The set tab uses the mode's set
     * selection, falling back to the generic set list when the mode-specific list is empty. The
     * multiplexed tab uses the plex selection. When the dialog returns 0, the same rows list that
     * was handed to it is written back as the check state. Any exception, including an empty list
     * at get(0), is printed and the method returns quietly.
     */
    private void crossHomologyAction() {
		List seqList = null;
		try {
			seqList = itsTopFrame.getSelectedSeqInfo();
			if(seqList.isEmpty()) 
				return;
			int sequenceNum = -1;
			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqList.get(0);
				sequenceNum = itsTopFrame.getSelAlignSubSeq(seqInfo.getSeqNo());
			}else if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				SelectedSeqInfo seqInfo = null;
				if((itsTopFrame.getApp().getAppMode() == 102) && (((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().size() > 0))
					seqInfo = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0);
				else if((itsTopFrame.getApp().getAppMode() == 107) && (itsTopFrame.getSelectedNEATSetSeqInfo().size() > 0))
					seqInfo = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedNEATSetSeqInfo().get(0);
				else
					seqInfo = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0);
				
				sequenceNum = seqInfo.getSeqNo();	
			}else if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedPPlexSetSeqInfo().get(0);
				sequenceNum = seqInfo.getSeqNo();		
			} else {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqList.get(0);
				sequenceNum = seqInfo.getSeqNo();					
			}
			
			List rows = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(sequenceNum);
			DBModuleFactory.getBlastModuleInstance().getBlastAlignmentType(sequenceNum);
			MicrobCHomologyDlg dlg = new MicrobCHomologyDlg(itsTopFrame, rows, ALFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")+".htm");
			dlg.setBlastDetailAction(itsTopFrame.getBlastResultAction());
			int option = dlg.showDlg();
			if(option == 0) {
				DBModuleFactory.getBlastModuleInstance().updateCHomologyCheck(sequenceNum, rows);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
   }
	
    
    /* (non-Javadoc)
     * @see com.braderen.oligoproject.blast.manager.BlastManager#load()
     */
    @Override
    public void load() {
     	// Replaces the table rows with stored BLAST data for the current selection. The query
     	// shape depends on the mode. Modes 99 and 102 (and 107 separately) pass their selected
     	// probe numbers. Mode 108 passes set, feature and result-id arrays. Every other mode uses
     	// getSelResultNos. On the set tab, an empty set selection returns without touching the
     	// table.
     	int BLAST_TITLE_COLUMN = 0;
        Vector rows = null;
        int sequenceNum = -1;

 		// Read before any branching, so the main selection must be non-empty even in modes that
 		// later read a set list instead.
 		SelectedSeqInfo selItem = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
    	if((itsTopFrame.getApp().getAppMode() == 99) || (itsTopFrame.getApp().getAppMode() == 102)) {
    		SelectedSeqInfo seqInfo = null; 
    		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
	    		if(itsTopFrame.getApp().getAppMode() == 102) {
	    			if(((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().size() <= 0)
	    				return;
	    			seqInfo = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0);
	    		}
	    		else {
	    			if(((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().size() <= 0)
	    				return;
	    			seqInfo = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0);
	    		}
    		}
    		else
    			seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
    		sequenceNum=seqInfo.getSeqNo();
    		List selProbeNo=getSelectedProbeNo(sequenceNum);
    		rows=DBModuleFactory.getBlastModuleInstance().getDataVector(sequenceNum, 
													    					itsTopFrame.getApp().getAppMode(),
													    					selProbeNo);
    	}
    	else if(itsTopFrame.getApp().getAppMode() == 107) {
    		SelectedSeqInfo seqInfo = null;    		
    		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
    			if(itsTopFrame.getSelectedNEATSetSeqInfo().size() <= 0)
    				return;
    			seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedNEATSetSeqInfo().get(0);    	    	
    		}
    		else
    			seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
    		sequenceNum=seqInfo.getSeqNo();
    		List selProbeNo=getSelectedProbeNo(sequenceNum);    		
    		rows=DBModuleFactory.getBlastModuleInstance().getDataVector(sequenceNum,
													    					itsTopFrame.getApp().getAppMode(),
													    					selProbeNo);
    	}
    	 else if(itsTopFrame.getApp().getAppMode() == 108) {
	    	 // allAlnId and mSetId are never reassigned, so -1 is what reaches the database calls
	    	 // that use them.
	    	 int allAlnId=-1;
			    int mSetId=-1;
			    if(((ALTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			    	SelectedSeqInfo seqInfo =(SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedPPlexSetSeqInfo().get(0);
			    	SelectedPPlexSetInfo selPlexSetInfo= (SelectedPPlexSetInfo)((ALTopFrame)itsTopFrame).getSelectedPPlexSetInfo().get(0);			    	
			    	int setId=selPlexSetInfo.getSetNo();
			    	int masterSetId=selPlexSetInfo.getMasterSetNo();
			    	sequenceNum=seqInfo.getSeqNo();
			    	int feaureID=seqInfo.getFeatureNo();
			    	rows=DBModuleFactory.getBlastModuleInstance().getDataVector(sequenceNum, setId,
			    														feaureID,masterSetId,
			    																itsTopFrame.getApp().getAppMode(),
			    																getSelResultNos(sequenceNum,feaureID,true));
			    }
			    else if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")){
			     	int alignId = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();	
			     	// On the aligned tab, the set comes from the alignment's selected plex set,
			     	// and the rows are read for the alignment's selected sub-sequence rather than
			     	// for the alignment itself.
			     	int alnSetId =DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(alignId);
			     	sequenceNum = itsTopFrame.getSelAlignSubSeq(selItem.getSeqNo());
			     	rows=DBModuleFactory.getBlastModuleInstance().getDataVector(sequenceNum, alnSetId,
			     																mSetId,
			     																itsTopFrame.getApp().getAppMode(),
			     																getSelResultNos(sequenceNum,alignId));
			     	
			    }
			    else{
			    	SelectedSeqInfo seqInfo =(SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			    	sequenceNum=seqInfo.getSeqNo();
			    	int feaureID=seqInfo.getFeatureNo();
		    	   rows = DBModuleFactory.getBlastModuleInstance().getDataVector(sequenceNum, allAlnId, feaureID, mSetId,
											    					itsTopFrame.getApp().getAppMode(),
				    																getSelResultNos(sequenceNum,feaureID,true));
		    		
		    	}
    	}
    	else {
    		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
    	     	sequenceNum = itsTopFrame.getSelAlignSubSeq(selItem.getSeqNo());
    	     	int alignId = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();	

    	     	rows=DBModuleFactory.getBlastModuleInstance().getDataVector(sequenceNum, itsTopFrame.getApp().getAppMode(),
																	   		getSelResultNos(sequenceNum,alignId));    	    	     		
    		}
    		else {
    			SelectedSeqInfo seqInfo = null;
    			seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
    	    	sequenceNum = seqInfo.getSeqNo();
    	    	int featureNo = seqInfo.getFeatureNo();
    	    	rows = DBModuleFactory.getBlastModuleInstance().getDataVector(sequenceNum, itsTopFrame.getApp().getAppMode(),
				    																	getSelResultNos(seqInfo.getSeqNo(),featureNo,true));
             }
    	}
    	
        if(!rows.isEmpty()) {
	    	String row_0Content = ((String) ((Vector)rows.get(0)).get(BLAST_TITLE_COLUMN)).toLowerCase();
	    	boolean isCompleteSequenceRetrieved = row_0Content.indexOf("complete sequence") > -1;
    	}

	((PDefaultTableModel)itsTableModel).setModel(rows);	
}
    
    /**
     * Collects the result ids to load for a sequence. In mode 108 the array is laid out as primer
     * pair, amplicon primer pair, then probes. Example: pair 3, amplicon pair 5 and probes [7, 9]
     * give {3, 5, 7, 9}. Set and master set are -1 unless the multiplexed tab is active. Every
     * other mode gives the checked primer pair followed by the probes. A missing pair stays in the
     * array as -1.
     */
    public int[] getSelResultNos(int seqNo, int featureNo, boolean isPrimersSelected) 
    {
    	int[] ids = null;
    	
	    if(itsTopFrame.getApp().getAppMode() == 108) {
	    	int setNo=-1;
	    	int mSet=-1;
	        if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
	        	SelectedPPlexSetInfo pSetInfo=(SelectedPPlexSetInfo)((ALTopFrame)itsTopFrame).getSelectedPPlexSetInfo().get(0);
	        	setNo=pSetInfo.getSetNo();
	        	mSet=pSetInfo.getMasterSetNo();
	        }
		    int search_primerId=getSelectedPPairNo(seqNo,featureNo,setNo,mSet);
		    int search_ampprimer=getSelectedAmpPPairNo(seqNo,setNo,mSet,featureNo);
		    List probesList=getSelectedProbeNo(seqNo,featureNo,setNo,mSet);
		    
		    ids = new int[probesList.size() + 2];	
		     
		    ids[0]= search_primerId;
		    ids[1]= search_ampprimer;
		    for(int i = 0; i < probesList.size(); i++) {
		        ids[i + 2] = ((Integer)probesList.get(i)).intValue();
		    }
		    
		    return ids;
	    }
	    int primerPairNo = getSelectedPPairNo(seqNo);
	    List probesList = getSelectedProbeNo(seqNo);
	    ids = new int[probesList.size() + 1];
	    ids[0] = primerPairNo;
	    for(int i = 0; i < probesList.size(); i++) {
	        ids[i + 1] = ((Integer)probesList.get(i)).intValue();
	    }
	    return ids;
    }
    
    /**
     * Fills the table from the first selected multiplex group. Both the group number and its set
     * number are needed, because the module reads rows by group, set and mode.
     */
    public void loadResults() 
    {
        int TOTALHSPS_COLUMN = 3;
	String totalAlignment = "";
	
	SelectedMuxGroupInfo selItem = (SelectedMuxGroupInfo)((ALTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0);
     	int groupNum = selItem.getGroupNo();
    	int setNo=selItem.getSetNo();
    	
	// search for BLAST result
	Vector rows = DBModuleFactory.getBlastModuleInstance().getMuxDataVector(groupNum, setNo,itsTopFrame.getApp().getAppMode());
	  	 			
        ((PDefaultTableModel)itsTableModel).setModel(rows);
	} 	  

    /* (non-Javadoc)
     * @see com.braderen.oligoproject.blast.manager.BlastManager#export()
     */
    public void export() {
    }

    /**
     * Entry point for oligo searches. It first switches the result tab by code, with unlisted
     * codes leaving the tab alone. It then resolves the candidate sequences and keeps only those
     * with results. If none remain, a message is built: the search name is the probe-search text
     * for 103 and the primer-search text for every other code. For example, code 102 shows
     * BLAST_MESSAGE_PRIMER with BLAST_MESSAGE_PRIMERSEARCH. Otherwise the oligo dialog runs, and a
     * confirmed dialog (0) starts the search with the filtered list.
     */
    public void blastSearch(int blastFor) {
    	switch(blastFor) {
    		case 101:
    		case 102:
    			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
    			break;
    		case 103:
    			itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
    			break;
    		case 104:
    		case 105:
    		case 106:
    		case 108:
    		case 109:
    		case 110:
    		case 111:
    		case 115:
    		case 116:
    		case 117:
    			itsTopFrame.setSelectedResultTab(GUIConstants.BLAST_TAB);
    			break;
    		default:
    			break;
    	}
    	int mutantTypeNo = -1;
    	if(blastFor == 103 || blastFor == 117 || blastFor == 116)
    		mutantTypeNo = 2;
    	else if(blastFor == 102 || blastFor == 101)
    		mutantTypeNo = 1;
    	else if(blastFor == 115)
    		mutantTypeNo = 17;
    	
    	List selSeqInfoList;
    	// On the aligned tab, the candidates are the members of the selected alignment. Mode 108
    	// uses the mutant-filtered selection, built with the mapping above. Everything else uses
    	// the plain selection.
    	if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB) {
    		int alignNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    		selSeqInfoList = itsTopFrame.getSelectedSeqInfoList(alignNo);
    	}
    	else if(itsTopFrame.getApp().getAppMode() == 108)
    		selSeqInfoList = ((ALTopFrame)itsTopFrame).getSelectedSeqInfo_ForUsedMutants(mutantTypeNo);
    	else
    		selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
    	
    	List seqsWithResults = getSeqsWithResults(selSeqInfoList, blastFor);
    	if(seqsWithResults.isEmpty()) {
    		String searchName = blastFor == 103 ? ALMSGBundle.getValue("BLAST_MESSAGE_PROBESEARCH")
    				: ALMSGBundle.getValue("BLAST_MESSAGE_PRIMERSEARCH");
    		String oligoName = "";
    		switch(blastFor) {
    			case 101:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_AMPLICON");
    				break;
    			case 102:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_PRIMER");
    				break;
    			case 103:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_PROBE");
    				break;
    			case 104:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_BEACON_PROBE");
    				break;
    			case 105:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_TAQMAN_PROBE");
    				break;
    			case 106:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_FRET_PROBE");
    				break;
    			case 108:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_MLPA_PROBE");
    				break;
    			case 109:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_PAMARRAY_PROBE");
    				break;
    			case 110:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_NEAT_PROBE");
    				break;
    			case 111:
    			case 115:
    			case 116:
    			case 117:
    				oligoName = ALMSGBundle.getValue("BLAST_MESSAGE_PPLEX_PROBE");
    				break;
    			default:
    				break;
    		}
    		JOptionPane.showMessageDialog(itsTopFrame,
    				ALMSGBundle.getValue("BLAST_MESSAGE_1") + " " + oligoName + " " + ALMSGBundle.getValue("BLAST_MESSAGE_2")
    				+ " " + searchName + " " + ALMSGBundle.getValue("BLAST_MESSAGE_3"),
    				PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
    		return;
    	}
    	String title = ALMenuBundle.getValue("BLAST_OLIGO_DLG_TITLE");
    	OligoBlastSearchDlg blastSearchDlg = new OligoBlastSearchDlg(itsTopFrame,
    			ALFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
    			ALFileBundle.getValue("BLAST_ADV_HELP_INDEX"),
    			ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
    			ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
    			title, blastFor, false);
    	if(blastSearchDlg.showDlg() == 0) {
    		blastSearch(blastSearchDlg.getBlastParameter(), blastFor, seqsWithResults);
    		itsTopFrame.showResultsPerSeq();
    	}
    }

    /**
     * Multiplex search. Whatever list is passed in, it always uses the frame's mux-selected
     * sequences. When the isMux field is set, group and set come from the first selected mux group
     * and the probe and pair lookups are per group. Otherwise the checked probes and pairs are
     * used. descList entries have the form "42_-1" because no feature applies. Unlike the
     * single-sequence search, the load loop here runs at least once without checking the query
     * count.
     */
    protected void blastSearch(BlastParameter blastParam, int blastfor, List seqList, boolean isMuxSearch) {
		if(blastParam.getSearchType() != 2 && blastParam.getSearchType() != 6){
			//if connection not available return
			if (!InternetSettingMng.getISettingMgr().verifyConnection()) 
				return;			
		}
		List muxSeqInfoList = ((ALTopFrame)itsTopFrame).getMuxSelectedSeqInfo();
		if(muxSeqInfoList.isEmpty())
			return;
		
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
		
		PApplication.MIN_THREAD = 1;
		List batchQueries = new ArrayList();
		String[] queryDescs = new String[muxSeqInfoList.size()];
		List descList = new ArrayList();
		int groupNo = 0;
		int setNo = 0;
		// groupNo and setNo stay 0, not -1, when isMux is false. That path only uses the
		// constructors and utility without the group arguments, so the zeros are never passed on.
		if(isMux) {
			SelectedMuxGroupInfo groupInfo = (SelectedMuxGroupInfo)((ALTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0);
			groupNo = groupInfo.getGroupNo();
			setNo = groupInfo.getSetNo();
		}
		for(int i=0; i<muxSeqInfoList.size(); i++) {
			List alignParam = new ArrayList();
			SelectedSeqInfo seqInfo = (SelectedSeqInfo)muxSeqInfoList.get(i);
			queryDescs[i] = seqInfo.getAccNo();
			int completeSeqBlastId = -1;
			if(blastfor != 100) {
				if(blastfor != 102 && blastfor != 101) {
					List probeNoList;
					if(isMux)
						probeNoList = getMuxSelectedProbeNo(seqInfo.getSeqNo(), groupNo, setNo);
					else
						probeNoList = getSelectedProbeNo(seqInfo.getSeqNo());
					for(int k = 0; k < probeNoList.size(); k++) {
						int probeNo = ((Integer)probeNoList.get(k)).intValue();
						BlastSearchInfo bInfo;
						if(isMux)
							bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
									    		  blastParam.getSearchType(),
									    		  seqInfo.getSeqLength(),
									    		  blastfor, probeNo,itsTopFrame.getApp().getAppMode(),groupNo,setNo,isMux);
						else
							bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
									    		  blastParam.getSearchType(),
									    		  seqInfo.getSeqLength(),
									    		  blastfor, probeNo,itsTopFrame.getApp().getAppMode());
						alignParam.add(bInfo);
					}
				}
				else {
					BlastSearchInfo bInfo;
					if(isMux) {
						int pPairNo = getMuxSelectedPPairNo(seqInfo.getSeqNo(), groupNo, setNo);
						bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
								    		  blastParam.getSearchType(),
								    		  seqInfo.getSeqLength(),
								    		  blastfor, pPairNo,itsTopFrame.getApp().getAppMode(),groupNo,setNo,isMux);
					}
					else {
						int pPairNo = getSelectedPPairNo(seqInfo.getSeqNo());
						bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
								    		  blastParam.getSearchType(),
								    		  seqInfo.getSeqLength(),
								    		  blastfor, pPairNo,itsTopFrame.getApp().getAppMode());
					}
					alignParam.add(bInfo);
				}
			}
			else {
				BlastSearchInfo bInfo = new BlastSearchInfo(blastParam.getGenomeType(),
											  	   blastParam.getSearchType(),
											  	   seqInfo.getSeqLength(),
											  	   blastfor, completeSeqBlastId,itsTopFrame.getApp().getAppMode());
				
				// Set Blast_Score
				double eValue = blastParam.getThrshldEVal(); 
				float iValue = blastParam.getThrshldIdenVal(); 
				int condValue = blastParam.getThrshldCondVal(); 
				bInfo.setThrshldEVal(eValue);
				bInfo.setThrshldIdenVal(iValue);
				bInfo.setThrshldCondVal(condValue);
				bInfo.setIsEValCondSelected(blastParam.isEValCondSelected());
				bInfo.setIsIValCondSelected(blastParam.isIValCondSelected());
				bInfo.setIsHomologyCondSelected(blastParam.isHomologyCondSelected());
				alignParam.add(bInfo);
			}
			batchQueries.add(alignParam);
			descList.add(seqInfo.getSeqNo()+"_"+(-1));
		}
		
		ALBlastUtility blastUtility = null;
		if(isMux)
			blastUtility = new ALBlastUtility(descList, batchQueries, groupNo, setNo);
		else
			blastUtility = new ALBlastUtility(descList, batchQueries);
		
		// Set System Proprty
		if(blastParam.getSearchType() == 6) {			
			try {
				SystemPropertySwapper.swap(NetworkBlastProperties.SYSTEM_PROPERTIES);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		PDefaultTableModel model = itsTopFrame.getSeqManager().getModel();
		
		LoadManager loadManager = new LoadManager(muxSeqInfoList, blastParam, model, blastUtility);
		
		if(blastfor != 100) {
			BatchQuery bq = loadManager.getBatchQuery();
			Iterator itr = bq.getIterator();
			while(itr.hasNext()) {
				BlastQuery bQuery = (BlastQuery)itr.next();
				bQuery.updateOligoBlastStatus(false);
			}
		}
		
		int status;
		boolean isFinished;
		do {
			Thread thread = new Thread(loadManager);
			thread.setPriority(4);
			thread.start();
			DownLoadPrgDlg downLoaderPrgDlg = new DownLoadPrgDlg(itsTopFrame, loadManager, MSGBundle.getValue("BLAST_LOAD_TITLE"));
			status = downLoaderPrgDlg.showDownLoadPrgDlg();
			if(loadManager.isOffLine())
				WarningDialog.showWarning(loadManager.getIOMessage());
			
			isFinished = true;
			if(loadManager.isPopUpMessage()) {
				ViewLog log = new ViewLog(itsTopFrame);
				isFinished = log.showLog(true)==0?false:true;
				if(!isFinished) {
					BatchQuery batchQuery = loadManager.getBatchQuery();
					loadManager = new LoadManager(batchQuery, muxSeqInfoList, model);
				}
			}
			PApplication.itsMessageDoc.clear();
		} while(!isFinished);
		
		// Set System Proprty
		if(blastParam.getSearchType() == 6) {			
			try {
				SystemPropertySwapper.swap(NetworkBlastProperties.SYSTEM_PROPERTIES);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		// Results are exported only for non-grouped runs that ended with a status other than 2,
		// with result launch enabled and the loader online.
		if(status != 2 && blastParam.isResultLaunch() && !loadManager.isOffLine() && !isMux)
			export(blastfor);
		
		// Scroll Visible if Not
		itsTopFrame.scrollRectVisible();			
		
		// Set status bar label to defult
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    protected int getMuxSelectedPPairNo(int seqNo, int groupNo, int setNo) 
    {
    	int selectedPrimerPairNo = -1;
    	// The initial -1 is always overwritten by the multiplex module's answer for the sequence
    	// within the group and set.
    	selectedPrimerPairNo = DBModuleFactory.getTaqManMultiplexModuleInstance().getPrimerPairNum(seqNo, groupNo, setNo);
    	return selectedPrimerPairNo;
    }

    protected List getMuxSelectedProbeNo(int seqNo, int groupNo, int setNo) 
    {
    	// The group's list is copied element by element into a new list, so callers own the list
    	// they get. The four-argument blastSearch casts the elements to Integer, while
    	// viewMuxBlastResult parses their string form.
    	List selectedProbeNo = new ArrayList();
    	List taqManList = DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManList(seqNo, groupNo, setNo);
    	for(int i = 0; i < taqManList.size(); i++) {
    		selectedProbeNo.add(taqManList.get(i));
    	}
    	return selectedProbeNo;
    }

    /**
     * Selected probe numbers of a sequence for the current mode. Modes 0 and 108 return the
     * module's list as is. Modes 1, 4 and 2 map probe objects to numbers. Modes 99, 102 and 107
     * flatten the probes of every pair. Example: pairs holding probes [4, 5] and [8] give [4, 5,
     * 8]. Any other mode returns an empty list.
     */
    protected List getSelectedProbeNo(int seqNo) 
    {
    	List selectedProbeNo = new ArrayList();
    	if(itsTopFrame.getApp().getAppMode() == 0) {
    		selectedProbeNo = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconNoList(seqNo);
    	}
    	else if(itsTopFrame.getApp().getAppMode() == 1) {
    		List taqManList = DBModuleFactory.getTaqManModuleInstance().getCheckedTaqManList(seqNo);
    		for(int i = 0; i < taqManList.size(); i++) {
    			int probeNo = ((TaqMan)taqManList.get(i)).getProbeNo();
    			selectedProbeNo.add(new Integer(probeNo));
    		}
    	}
    	else if(itsTopFrame.getApp().getAppMode() == 4) {
    		List fretProbeList = DBModuleFactory.getFRETProbeModuleInstance().getCheckedFRETProbeList(seqNo);
    		for(int i = 0; i < fretProbeList.size(); i++) {
    			int probeNo = ((FRETProbe)fretProbeList.get(i)).getProbeNo();
    			selectedProbeNo.add(new Integer(probeNo));
    		}
    	}
    	else if(itsTopFrame.getApp().getAppMode() == 2) {
    		Vector probeList = DBModuleFactory.getExpProbeModuleInstance().getAllProbe(seqNo);
    		for(int i = 0; i < probeList.size(); i++) {
    			int probeNo = ((Probe)probeList.get(i)).getProbeNo();
    			selectedProbeNo.add(new Integer(probeNo));
    		}
    	}
    	else if(itsTopFrame.getApp().getAppMode() == 99) {
    		// In modes 99 and 102, the first selected set is used on the set-analysis tab and -1
    		// everywhere else. Mode 107 also requires a non-empty set selection, otherwise set and
    		// master set stay -1.
    		int setNo;
    		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    			setNo = ((SelectedMLPASetInfo)((ALTopFrame)itsTopFrame).getSelectedMLPASetInfo().get(0)).getSetNo();
    		else
    			setNo = -1;
    		List probePairList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(seqNo, setNo);
    		for(int i = 0; i < probePairList.size(); i++) {
    			List probesList = ((MLPAProbePair)probePairList.get(i)).getProbesList();
    			for(int j = 0; j < probesList.size(); j++) {
    				int probeNo = ((Probe)probesList.get(j)).getProbeNo();
    				selectedProbeNo.add(new Integer(probeNo));
    			}
    		}
    	}
    	else if(itsTopFrame.getApp().getAppMode() == 102) {
    		int setNo;
    		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    			setNo = ((SelectedPamArraySetInfo)((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0)).getSetNo();
    		else
    			setNo = -1;
    		List probePairList = DBModuleFactory.getPamArrayModule().getCheckedPamArrayProbePairList(seqNo, setNo);
    		for(int i = 0; i < probePairList.size(); i++) {
    			List probesList = ((PamArrayProbePair)probePairList.get(i)).getProbesList();
    			for(int j = 0; j < probesList.size(); j++) {
    				int probeNo = ((Probe)probesList.get(j)).getProbeNo();
    				selectedProbeNo.add(new Integer(probeNo));
    			}
    		}
    	}
    	else if(itsTopFrame.getApp().getAppMode() == 107) {
    		int setNo = -1;
    		int msetNo = -1;
    		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
    				&& itsTopFrame.getSelectedNEATSetInfo().size() > 0) {
    			setNo = ((SelectedNEATSetInfo)((ALTopFrame)itsTopFrame).getSelectedNEATSetInfo().get(0)).getSetNo();
    			msetNo = ((SelectedNEATSetInfo)((ALTopFrame)itsTopFrame).getSelectedNEATSetInfo().get(0)).getMasterSetNo();
    		}
    		List probePairList = DBModuleFactory.getNEATProbeModule().getPairs(seqNo, setNo, msetNo);
    		for(int i = 0; i < probePairList.size(); i++) {
    			List probesList = ((NEATProbePair)probePairList.get(i)).getProbesList();
    			for(int j = 0; j < probesList.size(); j++) {
    				int probeNo = ((Probe)probesList.get(j)).getProbeNo();
    				selectedProbeNo.add(new Integer(probeNo));
    			}
    		}
    	}
    	else if(itsTopFrame.getApp().getAppMode() == 108) {
    		selectedProbeNo = DBModuleFactory.getPPlexProbeModule().getProbeNumList(seqNo, -1, -1);
    	}
    	return selectedProbeNo;
    }

    protected void viewBlastResult(int blastFor) 
    {
    	if(itsTopFrame.getApp().getAppMode() != 99 && itsTopFrame.getApp().getAppMode() != 102
    			&& itsTopFrame.getApp().getAppMode() != 107) {
    		String html = "";
    		List selProbeList = null;
    		int alignId = -1;
    		if(!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
    			int seqNum;
    			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB) {
    				alignId = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    				seqNum = itsTopFrame.getSelAlignSubSeq(alignId);
    			}
    			else if(itsTopFrame.getApp().getAppMode() == 108 && itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
    				seqNum = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedPPlexSetSeqInfo().get(0)).getSeqNo();
    			else
    				seqNum = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    			try {
    				int blastId = -1;
    				// On the aligned tab the primer codes list every pair of the alignment. Off
    				// that tab they use only the checked pair. The probe codes use the selected
    				// probes.
    				if(blastFor != 100) {
    					if(blastFor != 102 && blastFor != 101) {
    						selProbeList = getSelectedProbeNo(seqNum);
    					}
    					else {
    						selProbeList = new ArrayList();
    						if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB) {
    							List pPairNoList = itsTopFrame.getPPairNoList(seqNum, alignId);
    							for(int i = 0; i < pPairNoList.size(); i++) {
    								selProbeList.add(pPairNoList.get(i));
    							}
    						}
    						else {
    							blastId = getSelectedPPairNo(seqNum);
    							selProbeList.add(new Integer(blastId));
    						}
    					}
    				}
    				// For code 100 the list holds one String id. It only sets the loop count,
    				// because the loop never reads it when the code is 100, so blastId stays -1.
    				if(blastFor == 100) {
    					selProbeList = new ArrayList();
    					selProbeList.add(Integer.toString(getBlastIdForCompleteSequence(seqNum)));
    				}
    				for(int i=0; i<selProbeList.size(); i++) {
    					if(blastFor == 102)
    						blastId = ((Integer)selProbeList.get(i)).intValue();
    					if(blastFor == 105)
    						blastId = ((Integer)selProbeList.get(i)).intValue();
    					html += DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqNum, itsTopFrame.getApp().getAppMode(), blastFor, blastId);
    				}
    				String path = System.getProperty("user.dir") + System.getProperty("file.separator") + 
    							  FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
    							  FileBundle.getValue("OUTPUT_FILE");
    				com.braderen.common.general.utility.MultiplexViewUtil.writeToFile(html, path);
    				SiteLauncher.displaySite("file://" + path);
    			} catch(SQLException e) {
    			    e.printStackTrace();
    			} catch(IOException ioe) {
    				ioe.printStackTrace();
    			} catch(Exception e) {
    			    e.printStackTrace();
    			}
    		}
    	}
    	else {
    		// For modes 99, 102 and 107, the sequence comes from the mode's set selection on the
    		// set-analysis tab and from the plain selection otherwise. Any other mode reaching
    		// this branch keeps seqNum at -1.
    		String html = "";
    		List selProbeList = null;
    		int seqNum = -1;
    		if(itsTopFrame.getApp().getAppMode() == 99) {
    			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    				seqNum = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0)).getSeqNo();
    			else
    				seqNum = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    		}
    		else if(itsTopFrame.getApp().getAppMode() == 102) {
    			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    				seqNum = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0)).getSeqNo();
    			else
    				seqNum = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    		}
    		else if(itsTopFrame.getApp().getAppMode() == 107) {
    			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    				seqNum = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedNEATSetSeqInfo().get(0)).getSeqNo();
    			else
    				seqNum = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    		}
    		try {
    			int blastId = -1;
    			if(blastFor == 100) {
    				selProbeList = new ArrayList();
    				selProbeList.add(Integer.toString(getBlastIdForCompleteSequence(seqNum)));
    			}
    			else if(blastFor != 102 && blastFor != 101) {
    				selProbeList = getSelectedProbeNo(seqNum);
    			}
    			else {
    				selProbeList = new ArrayList();
    				selProbeList.add(new Integer(getSelectedPPairNo(seqNum)));
    			}
    			for(int i=0; i<selProbeList.size(); i++) {
    				if(blastFor == 102)
    					blastId = ((Integer)selProbeList.get(i)).intValue();
    				if(blastFor == 105)
    					blastId = Integer.parseInt((String)selProbeList.get(i));
    				html += DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqNum, itsTopFrame.getApp().getAppMode(), blastFor, blastId);
    			}
    			String path = System.getProperty("user.dir") + System.getProperty("file.separator") + 
    						  FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
    						  FileBundle.getValue("OUTPUT_FILE");
    			com.braderen.common.general.utility.MultiplexViewUtil.writeToFile(html, path);
    			SiteLauncher.displaySite("file://" + path);
    		} catch(SQLException e) {
    		    e.printStackTrace();
    		} catch(IOException ioe) {
    			ioe.printStackTrace();
    		} catch(Exception e) {
    		    e.printStackTrace();
    		}
    	}
    }

    /**
     * Opens result pages for one id. In mode 108 the ids are rebuilt from the selection and set
     * context. Code 100 uses the single-argument page lookup, and every other code uses the
     * set-aware one. Modes other than 99, 102, 107 and 108 render one page for the given blastId.
     * Modes 99, 102 and 107 read the sequence and set numbers either from the set selection or
     * from the selected row of the mode's probe panel.
     */
    @Override
    public void viewBlastResult(int blastFor, int blastId) 
    {
    	String html = "";
    	List selProbeList = null;
    	int msetNo = -1;
    	int setNo = -1;
    	if(itsTopFrame.getApp().getAppMode() != 99 && itsTopFrame.getApp().getAppMode() != 102
    			&& itsTopFrame.getApp().getAppMode() != 107) {
    		if(itsTopFrame.getApp().getAppMode() == 108) {
    			List selSeqInfoList;
    			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
    				selSeqInfoList = ((ALTopFrame)itsTopFrame).getSelectedPPlexSetSeqInfo();
    			else
    				selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
    			if(!selSeqInfoList.isEmpty()) {
    				SelectedSeqInfo selItem = (SelectedSeqInfo)selSeqInfoList.get(0);
    				try {
    					if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
    						SelectedPPlexSetInfo selSetItem = (SelectedPPlexSetInfo)((ALTopFrame)itsTopFrame).getSelectedPPlexSetInfo().get(0);
    						setNo = selSetItem.getSetNo();
    						msetNo = selSetItem.getMasterSetNo();
    					}
    					if(blastFor != 100) {
    						if(blastFor != 102 && blastFor != 101) {
    							// Code 115 here uses the three-argument ASPE lookup (sequence,
    							// set, master set). blastSearch uses the four-argument form with
    							// the feature. All of these parameters are int, so the argument
    							// count alone decides which overload runs.
    							if(blastFor == 115) {
    								selProbeList = getSelectedASPENo(selItem.getSeqNo(), setNo, msetNo);
    							}
    							else if(blastFor == 116) {
    								int ampPPairNo = getSelectedAmpPPairNo(selItem.getSeqNo(), setNo, msetNo);
    								selProbeList = new ArrayList();
    								selProbeList.add(new Integer(ampPPairNo));
    							}
    							else if(blastFor == 117) {
    								int ampPPairNo = getSelectedAmpPPairNo(selItem.getSeqNo(), setNo, msetNo);
    								selProbeList = new ArrayList();
    								selProbeList.add(new Integer(ampPPairNo));
    							}
    							else {
    								selProbeList = getSelectedProbeNo(selItem.getSeqNo(), selItem.getFeatureNo(), setNo, msetNo);
    							}
    						}
    						else {
    							int pPairNo = getSelectedPPairNo(selItem.getSeqNo(), setNo, msetNo);
    							selProbeList = new ArrayList();
    							selProbeList.add(new Integer(pPairNo));
    						}
    					}
    					if(blastFor == 100) {
    						selProbeList = new ArrayList();
    						int completeSeqId = getBlastIdForCompleteSequence(selItem.getSeqNo());
    						selProbeList.add(new Integer(completeSeqId));
    					}
    					for(int i=0; i<selProbeList.size(); i++) {
    						int probeNo = ((Integer)selProbeList.get(i)).intValue();
    						if(blastFor == 100)
    							html += DBModuleFactory.getBlastModuleInstance().getBlastResultPg(probeNo);
    						else
    							html += DBModuleFactory.getBlastModuleInstance().getBlastResultPg(selItem.getSeqNo(), setNo, msetNo, itsTopFrame.getApp().getAppMode(), blastFor, probeNo);
    					}
    					String path = System.getProperty("user.dir") + System.getProperty("file.separator") + 
    								  FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
    								  FileBundle.getValue("OUTPUT_FILE");
    					com.braderen.common.general.utility.MultiplexViewUtil.writeToFile(html, path);
    					SiteLauncher.displaySite("file://" + path);
    				} catch(SQLException e) {
    				    e.printStackTrace();
    				} catch(IOException ioe) {
    					ioe.printStackTrace();
    				} catch(Exception e) {
    				    e.printStackTrace();
    				}
    			}
    		}
    		else if(!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
    			int seqNum;
    			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB) {
    				int alignId = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    				seqNum = itsTopFrame.getSelAlignSubSeq(alignId);
    			}
    			else
    				seqNum = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    			try {
    				if(blastFor != 100 && blastFor != 102 && blastFor != 101)
    					getSelectedProbeNo(seqNum);
    				if(blastFor == 100)
    					getBlastIdForCompleteSequence(seqNum);
    				html += DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqNum, itsTopFrame.getApp().getAppMode(), blastFor, blastId);
    				String path = System.getProperty("user.dir") + System.getProperty("file.separator") + 
    							  FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
    							  FileBundle.getValue("OUTPUT_FILE");
    				com.braderen.common.general.utility.MultiplexViewUtil.writeToFile(html, path);
    				SiteLauncher.displaySite("file://" + path);
    			} catch(SQLException e) {
    			    e.printStackTrace();
    			} catch(IOException ioe) {
    				ioe.printStackTrace();
    			} catch(Exception e) {
    			    e.printStackTrace();
    			}
    		}
    	}
    	else if(!itsTopFrame.getSelectedSeqInfo().isEmpty()) {
    		int seqNum = -1;
    		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
    			// With the BLAST result tab showing, set numbers come from the mode's selected
    			// set. Otherwise the probe panel's selected row is read, with row 0 taken when
    			// nothing is selected. In mode 99 that panel path leaves msetNo and setNo at -1.
    			if(((ALTopFrame)itsTopFrame).getTabbedPane().getSelectedIndex() == ((ALTopFrame)itsTopFrame).getTabbedPane().indexOfTab(MenuBundle.getValue("BLAST_TAB"))) {
    				if(itsTopFrame.getApp().getAppMode() == 102) {
    					seqNum = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0)).getSeqNo();
    					msetNo = ((SelectedPamArraySetInfo)((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0)).getMasterSetNo();
    					setNo = ((SelectedPamArraySetInfo)((ALTopFrame)itsTopFrame).getSelectedPamArraySetInfo().get(0)).getSetNo();
    				}
    				else if(itsTopFrame.getApp().getAppMode() == 107) {
    					seqNum = ((SelectedSeqInfo)itsTopFrame.getSelectedNEATSetSeqInfo().get(0)).getSeqNo();
    					msetNo = ((SelectedNEATSetInfo)itsTopFrame.getSelectedNEATSetInfo().get(0)).getMasterSetNo();
    					setNo = ((SelectedNEATSetInfo)itsTopFrame.getSelectedNEATSetInfo().get(0)).getSetNo();
    				}
    				else {
    					seqNum = ((SelectedSeqInfo)itsTopFrame.getSelectedSetSeqInfo().get(0)).getSeqNo();
    					msetNo = ((SelectedMLPASetInfo)itsTopFrame.getSelectedMLPASetInfo().get(0)).getMasterSetNo();
    					setNo = ((SelectedMLPASetInfo)itsTopFrame.getSelectedMLPASetInfo().get(0)).getSetNo();
    				}
    			}
    			else if(itsTopFrame.getApp().getAppMode() == 99) {
    				int selectedRow = ((ALTopFrame)itsTopFrame).getMLPAProbePanel().getTable().getSelectedRow();
    				if(selectedRow < 0)
    					selectedRow = 0;
    				seqNum = ((Integer)((ALTopFrame)itsTopFrame).getMLPAProbePanel().getTable().getModel().getValueAt(selectedRow, MLPAManager.SEQNO_INDEX)).intValue();
    			}
    			else if(itsTopFrame.getApp().getAppMode() == 102) {
    				int selectedRow = ((ALTopFrame)itsTopFrame).getPamArrayProbePanel().getTable().getSelectedRow();
    				if(selectedRow < 0)
    					selectedRow = 0;
    				seqNum = ((Integer)((ALTopFrame)itsTopFrame).getPamArrayProbePanel().getTable().getModel().getValueAt(selectedRow, PamArrayAlternateManager.SEQ_NUM_INDEX)).intValue();
    				msetNo = ((Integer)((ALTopFrame)itsTopFrame).getPamArrayProbePanel().getTable().getModel().getValueAt(selectedRow, PamArrayAlternateManager.SET_NUM_INDEX)).intValue();
    				setNo = ((Integer)((ALTopFrame)itsTopFrame).getPamArrayProbePanel().getTable().getModel().getValueAt(selectedRow, PamArrayAlternateManager.SELECTED_SET_INDEX)).intValue();
    			}
    			else if(itsTopFrame.getApp().getAppMode() == 107) {
    				int selectedRow = ((ALTopFrame)itsTopFrame).getNEATProbePanel().getTable().getSelectedRow();
    				if(selectedRow < 0)
    					selectedRow = 0;
    				seqNum = ((Integer)((ALTopFrame)itsTopFrame).getNEATProbePanel().getTable().getModel().getValueAt(selectedRow, NEATManager.SEQNO_INDEX)).intValue();
    				msetNo = ((Integer)((ALTopFrame)itsTopFrame).getNEATProbePanel().getTable().getModel().getValueAt(selectedRow, NEATManager.MSETNO_INDEX)).intValue();
    				setNo = ((Integer)((ALTopFrame)itsTopFrame).getNEATProbePanel().getTable().getModel().getValueAt(selectedRow, NEATManager.SETNO_INDEX)).intValue();
    			}
    		}
    		else {
    			seqNum = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    		}
    		try {
    			if(blastFor != 100 && blastFor != 102 && blastFor != 101)
    				getSelectedProbeNo(seqNum);
    			if(blastFor == 100)
    				getBlastIdForCompleteSequence(seqNum);
    			// On the set-analysis tab, every code except 100 reads the set-aware page with the
    			// master set and set numbers. Code 100, and every other tab, use the plain page
    			// lookup.
    			if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
    					&& blastFor != 100)
    				html += DBModuleFactory.getBlastModuleInstance().getMuxBlastResultPg(seqNum, itsTopFrame.getApp().getAppMode(), blastFor, blastId, msetNo, setNo);
    			else
    				html += DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqNum, itsTopFrame.getApp().getAppMode(), blastFor, blastId);
    			String path = System.getProperty("user.dir") + System.getProperty("file.separator") + 
    						  FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
    						  FileBundle.getValue("OUTPUT_FILE");
    			com.braderen.common.general.utility.MultiplexViewUtil.writeToFile(html, path);
    			SiteLauncher.displaySite("file://" + path);
    		} catch(SQLException e) {
    		    e.printStackTrace();
    		} catch(IOException ioe) {
    			ioe.printStackTrace();
    		} catch(Exception e) {
    		    e.printStackTrace();
    		}
    	}
    }

    /**
     * Result ids for an aligned sequence. Mode 108 gives primer pair, amplicon pair and probes,
     * with the set taken from the multiplexed or aligned tab. Other modes give every pair number
     * of the alignment followed by the probes, in an array one slot longer than both lists.
     * Example: pairs [3, 4] and probe [7] give {3, 4, 7, 0}; the last slot is never assigned and
     * keeps Java's default of 0.
     */
    public int[] getSelResultNos(int seqNo, int alignId) 
    {
    	int[] ids = null;
    	if(itsTopFrame.getApp().getAppMode() == 108) {
    		int setNo = -1;
    		int mSet = -1;
    		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
    			SelectedPPlexSetInfo pSetInfo = (SelectedPPlexSetInfo)((ALTopFrame)itsTopFrame).getSelectedPPlexSetInfo().get(0);
    			setNo = pSetInfo.getSetNo();
    			mSet = pSetInfo.getMasterSetNo();
    		}
    		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
    			int selAlignId = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    			setNo = DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(selAlignId);
    		}
    		int search_primerId = getSelectedPPairNo(seqNo, setNo, mSet);
    		int search_ampprimer = getSelectedAmpPPairNo(seqNo, setNo, mSet);
    		List probesList = getSelectedProbeNo(seqNo, setNo, mSet);
    		ids = new int[probesList.size() + 2];
    		ids[0] = search_primerId;
    		ids[1] = search_ampprimer;
    		for(int i = 0; i < probesList.size(); i++) {
    			ids[i + 2] = ((Integer)probesList.get(i)).intValue();
    		}
    		return ids;
    	}
    	List catList = itsTopFrame.getPPairNoList(seqNo, alignId);
    	List probesList = getSelectedProbeNo(seqNo);
    	ids = new int[catList.size() + probesList.size() + 1];
    	for(int i = 0; i < catList.size(); i++) {
    		ids[i] = ((Integer)catList.get(i)).intValue();
    	}
    	for(int i = 0; i < probesList.size(); i++) {
    		ids[catList.size() + i] = ((Integer)probesList.get(i)).intValue();
    	}
    	return ids;
    }
    
    public void setMuxBlastStatusModel(SearchStatusModel model) 
    {
    	// This assignment compiles only because SearchStatusModel is a PDefaultTableModel, which
    	// is also the type the getter returns.
    	itsMuxBlastStatusModel = model;
    }
    
    public PDefaultTableModel getMuxBlastStatusModel() {
    	return itsMuxBlastStatusModel;
    }
    
    public void exportMuxResults(int blastFor, int index) 
    {
    	// The index is passed straight through as the sequence number for viewMuxBlastResult.
    	viewMuxBlastResult(blastFor, index);
    }
    
    /**
     * Builds the result page for one sequence within the first selected mux group. The primer
     * codes use a single pair number stored as a String. Other codes use the group's probe list.
     * Every entry is parsed from its string form, so both Strings and Integers work; for example
     * "12" becomes id 12. Any exception is printed and no page opens.
     */
    public void viewMuxBlastResult(int blastFor, int seqNum) 
    {
    	String html = "";
    	List selProbeList = null;
    	SelectedMuxGroupInfo selItem = (SelectedMuxGroupInfo)itsTopFrame.getMuxSelectedGroupInfo().get(0);
     	int groupNum = selItem.getGroupNo();
    	int setNo=selItem.getSetNo();
    	try {
			int ampPPairNo = -1;
			
			if(blastFor == 102 || blastFor == 101) {
				ampPPairNo = getMuxSelectedPPairNo(seqNum,groupNum,setNo);
				selProbeList = new ArrayList();
				selProbeList.add(Integer.toString(ampPPairNo));
			}else{
				selProbeList = getMuxSelectedProbeNo(seqNum,groupNum,setNo);
			}
			
			for(int i=0; i<selProbeList.size(); i++) {
				int blastID = Integer.parseInt(selProbeList.get(i).toString()); 
				html += DBModuleFactory.getBlastModuleInstance().getMuxBlastResultPg(seqNum, itsTopFrame.getApp().getAppMode(), blastFor, blastID,groupNum,setNo);
			}
			String path = System.getProperty("user.dir") + System.getProperty("file.separator") + 
			  			  FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
			  			  FileBundle.getValue("OUTPUT_FILE");
			com.braderen.common.general.utility.MultiplexViewUtil.writeToFile(html, path);
			SiteLauncher.displaySite("file://" + path);
		} catch(Exception e) {
		    e.printStackTrace();
		}        	
    }

    
    public void viewBlastResultForSet(int blastFor) 
    {
    	String html = "";
    	List selProbeList = null;
    	SelectedSeqInfo selItem = null;
		// The test passes if any one of the three set lists is non-empty. The list then read
		// depends on the mode, and its get(0) happens outside the try. So the list for the current
		// mode must itself be non-empty.
		if(!((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().isEmpty() ||
				!((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().isEmpty() ||
				!((ALTopFrame)itsTopFrame).getSelectedPPlexSetSeqInfo().isEmpty()) {
			int seqNum = -1;
			if(itsTopFrame.getApp().getAppMode() == 102)
				selItem = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getPamArraySelectedSetSeqInfo().get(0);
			else if(itsTopFrame.getApp().getAppMode() == 108)
				selItem = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedPPlexSetSeqInfo().get(0);
			else
				selItem = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedSetSeqInfo().get(0);
			seqNum = selItem.getSeqNo();
			
	    	try {
				// For code 100 the list only sets the loop count and ampPPairNo stays -1. Every
				// other code parses each probe entry into the id.
				int ampPPairNo = -1;
				if(blastFor == 100) {
				    selProbeList = new ArrayList();
				    selProbeList.add(Integer.toString(getBlastIdForCompleteSequence(seqNum)));
				}
				else
				    selProbeList = getSelectedProbeNo(seqNum);
				for(int i=0; i<selProbeList.size(); i++) {
					if(blastFor != 100)
						ampPPairNo = Integer.parseInt(selProbeList.get(i).toString());
					html += DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqNum, itsTopFrame.getApp().getAppMode(), blastFor, ampPPairNo);
				}
				String path = System.getProperty("user.dir") + System.getProperty("file.separator") + 
				  			  FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
				  			  FileBundle.getValue("OUTPUT_FILE");
				com.braderen.common.general.utility.MultiplexViewUtil.writeToFile(html, path);
				SiteLauncher.displaySite("file://" + path);
			} catch(SQLException e) {
			    e.printStackTrace();
			} catch(IOException ioe) {
				ioe.printStackTrace();
			} catch(Exception e) {
			    e.printStackTrace();
			}        	
        }
    }

    /**
     * Returns the selected primer of the first capture probe the alignment lookup finds, or -1
     * when there is none. The module takes its arguments as master set, set, sequence, which is
     * not the order this method's parameters use.
     */
    protected int getSelectedAmpPPairNo(int seqNo, int setNo, int msetNo) 
    {
      	int selectedAmpPrimerPairNo = -1;
      	List selectProbe = DBModuleFactory.getPPlexProbeModule().getAlnProbesList(msetNo,setNo,seqNo);  	      	
      	if(selectProbe.size() > 0) {
      		CaptureProbe capProbe = null;
      		capProbe = (CaptureProbe)selectProbe.get(0);
      		selectedAmpPrimerPairNo = capProbe.getSelectedPrimer();   
      	} 
      	return selectedAmpPrimerPairNo;
	}

    protected List getSelectedASPENo(int seqNo, int setNo, int msetNo) 
    {
    		// ASPE numbers by sequence, set and master set only. The four-argument overload adds
    		// the feature.
    		List aspeList = DBModuleFactory.getPPlexPrimerModule().getASPENumList(seqNo, setNo, msetNo);
    		return aspeList;
    }

    protected int getSelectedPPairNo(int seqNo, int setNo, int msetNo) 
    {
      	int selectedPrimerPairNo = -1;
      	// The starting -1 is always replaced by the plex primer module's answer.
      	selectedPrimerPairNo =  DBModuleFactory.getPPlexPrimerModule().getPrimerPairNum(seqNo, setNo, msetNo);
     	return selectedPrimerPairNo;
	}
    
    protected List getSelectedProbeNo(int seqNo, int featureNo, int setNo, int msetNo)
    {
    	// Plex probe numbers scoped by sequence, feature, set and master set.
    	List selectedProbes = DBModuleFactory.getPPlexProbeModule().getProbeNumList(seqNo, featureNo, setNo, msetNo);
    	return selectedProbes;
    }
    
    protected List getSelectedProbeNo(int seqNo, int setNo, int msetNo) 
    {
    	// Looks probes up through the alignment variant, by sequence and set only. The three- and
    	// four-argument overloads differ only in argument count.
    	List selectedProbeNo = DBModuleFactory.getPPlexProbeModule().getProbeNumListForAln(seqNo, setNo);
		return selectedProbeNo;
    }
			
    /**
     * Result pages for mode 108. A seqNum of -1 falls back to the first selected sequence. The
     * aligned tab replaces the sequence with the alignment's sub-sequence and the set with the
     * alignment's selected set. On the multiplexed tab, groupNo holds the plex set's master set
     * number. Codes 111 and 103 read probes, 115 reads ASPE numbers, 116 and 117 read the amplicon
     * pair, and 101 and 102 read the primer pair. All of these use feature-scoped lookups off the
     * aligned tab.
     */
    public void viewBlastResult(int blastFor, int featureNo, int ampPPairNo, int seqNum) 
    {
    	String html = "";
    	List selProbeList = null;
    	List selSeqInfoList;
    	
    	if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
    		selSeqInfoList = ((ALTopFrame)itsTopFrame).getSelectedPPlexSetSeqInfo();
    	else
    		selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
    	
		if(!selSeqInfoList.isEmpty()) {			
			SelectedSeqInfo selItem = (SelectedSeqInfo) selSeqInfoList.get(0);
			try {
				int setNo=-1;
				int groupNo=-1;
				int seqNo=-1;
				if(seqNum==-1) 
				    seqNo=selItem.getSeqNo();
				else
				    seqNo=seqNum;
			
				if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB){
				   int alignId = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();	
				   setNo=DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(alignId);
				   seqNo=itsTopFrame.getSelAlignSubSeq(alignId);
				}
				if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
					SelectedPPlexSetInfo selSetItem = (SelectedPPlexSetInfo) ((ALTopFrame) itsTopFrame).getSelectedPPlexSetInfo().get(0);
					setNo=selSetItem.getSetNo();
					groupNo=selSetItem.getMasterSetNo();
				}
				if(blastFor != 100) {
					if(blastFor != 102 && blastFor != 101) {
						if(blastFor == 111 || blastFor == 103) {
							if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB){
								selProbeList = getSelectedProbeNo(seqNo,setNo,groupNo);
							}else{
								selProbeList = getSelectedProbeNo(seqNo,featureNo,setNo,groupNo);
							}
						} else if(blastFor == 115) {
							selProbeList = getSelectedASPENo(seqNo, featureNo, setNo, groupNo);
						} else if(blastFor == 116) {
							int selAmpPPairNo;
							if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB){
								selAmpPPairNo = getSelectedAmpPPairNo(seqNo,setNo,groupNo);
							}else{
								selAmpPPairNo = getSelectedAmpPPairNo(seqNo,setNo,groupNo,featureNo);
							}
							selProbeList = new ArrayList();
							selProbeList.add(new Integer(selAmpPPairNo));
						} else if(blastFor == 117){
							int selAmpPPairNo;
							if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.ALIGN_SEQ_TAB){
								selAmpPPairNo = getSelectedAmpPPairNo(seqNo,setNo,groupNo);
							}else{
								selAmpPPairNo = getSelectedAmpPPairNo(seqNo,setNo,groupNo,featureNo);
							}
							selProbeList = new ArrayList();
							selProbeList.add(new Integer(selAmpPPairNo));
						} 
					} else {
						int primerPairNo = getSelectedPPairNo(seqNo,featureNo,setNo,groupNo);
						selProbeList = new ArrayList();
						selProbeList.add(new Integer(primerPairNo));
					}
				}
				// Code 100 looks up the whole-sequence id and renders it through the
				// single-argument page call. Every other code renders through the call that also
				// takes sequence, set, group, mode and feature.
				if(blastFor == 100) {
					selProbeList = new ArrayList();
					int primerPairNo = getBlastIdForCompleteSequence(seqNo);
					selProbeList.add(new Integer(primerPairNo));
				}
					for(int i=0; i<selProbeList.size(); i++) {
						int probeNo = ((Integer) selProbeList.get(i)).intValue();
						if(blastFor == 100) {
							html += DBModuleFactory.getBlastModuleInstance().getBlastResultPg(probeNo);
						} else {
							html += DBModuleFactory.getBlastModuleInstance().getBlastResultPg(seqNo, setNo,groupNo, itsTopFrame.getApp().getAppMode(), blastFor, probeNo,featureNo);
						}
					}					
					String path = System.getProperty("user.dir") + System.getProperty("file.separator") + 
					  			  FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
					  			  FileBundle.getValue("OUTPUT_FILE");
					com.braderen.common.general.utility.MultiplexViewUtil.writeToFile(html, path);
					SiteLauncher.displaySite("file://" + path);				
			} catch(SQLException e) {
			    e.printStackTrace();
			} catch(IOException ioe) {
				ioe.printStackTrace();
			} catch(Exception e) {
			    e.printStackTrace();
			}        	
        }
    }
    
    /**
     * Loads table rows for one feature. On the multiplexed tab the set and its master set come
     * from the plex selection; on other tabs both stay -1. The result ids come from
     * getSelResultNos for the same feature.
     */
    @Override
    public void load(int featureNo) 
    {
        Vector rows = null;
        int sequenceNum = -1;
       
        int setNo=-1;
     	int groupNo=-1;
 			
		SelectedSeqInfo selItem = null;
		if(((ALTopFrame) itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().
				indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			selItem = (SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedPPlexSetSeqInfo().get(0);
		 	SelectedPPlexSetInfo selSetItem = (SelectedPPlexSetInfo) ((ALTopFrame) itsTopFrame).getSelectedPPlexSetInfo().get(0);
		 	setNo=selSetItem.getSetNo();
			groupNo=selSetItem.getMasterSetNo();
		}else 
			selItem = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
    	
		sequenceNum=selItem.getSeqNo();

		rows=DBModuleFactory.getBlastModuleInstance().getDataVector(sequenceNum, setNo, featureNo,groupNo,
															     			itsTopFrame.getApp().getAppMode(),
															     			getSelResultNos(sequenceNum,featureNo,true));

	((PDefaultTableModel)itsTableModel).setModel(rows);	
}
    
    protected List getSelectedASPENo(int seqNo, int featureNo, int setNo, int msetNo) 
    {
		// Feature-scoped ASPE lookup, as used by blastSearch for code 115.
		List aspeList = DBModuleFactory.getPPlexPrimerModule().getASPENumList(seqNo, featureNo, setNo, msetNo);
		return aspeList;
    }
    
    protected int getSelectedAmpPPairNo(int seqNo, int setNo, int msetNo, int featureNo) 
    {
      	int selectedAmpPrimerPairNo = -1;
      	// Same rule as the three-argument version: the first capture probe's selected primer, or
      	// -1. Here the lookup also includes the feature.
      	List selectProbe = DBModuleFactory.getPPlexProbeModule().getProbesList(msetNo,setNo,seqNo,featureNo);  	      	
      	if(selectProbe.size() > 0) {
      		CaptureProbe capProbe = null;
      		capProbe = (CaptureProbe)selectProbe.get(0);
      		selectedAmpPrimerPairNo = capProbe.getSelectedPrimer();   
      	} 
      	return selectedAmpPrimerPairNo;
	}

    protected int getSelectedPPairNo(int seqNo, int featureNo, int setNo, int msetNo) 
    {
      	int selectedPrimerPairNo = -1;
      	// Feature-scoped plex primer pair; used by getSelResultNos and the mode-108 primer paths.
      	selectedPrimerPairNo =  DBModuleFactory.getPPlexPrimerModule().getPrimerPairNum(seqNo, featureNo, setNo, msetNo);
     	return selectedPrimerPairNo;
	}

    /**
     * Filters candidates down to sequences that already have results for the code. On the
     * multiplexed tab, the status is read from the column matching the code. A sequence is kept
     * when its upper-cased status is neither SEARCH_STATUS[3] upper-cased in the English locale
     * nor a single blank. Codes without a column pass an empty column name to the module.
     */
    private List getSeqsWithResults(List selSeqInfoList, int blastFor) 
    {
    	List seqInfoList = new ArrayList();
    	
        if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			SelectedPPlexSetInfo selectedPPlexSetInfo = (SelectedPPlexSetInfo) ((ALTopFrame) itsTopFrame).getSelectedPPlexSetInfo().get(0);
			int groupNo = selectedPPlexSetInfo.getMasterSetNo();
			int setNo = selectedPPlexSetInfo.getSetNo();

     		String searchCol = "";
		    switch(blastFor) {
			    case 101:
		    	case 102:
		    	case 116:
		    	case 117:
		   		    searchCol = "PRIMERSEARCHSTATUS";
		   		    break;
		    	case 103:
		    		searchCol = "CAPTUREPROBESEARCHSTATUS";
		    		break;
			    case 115:
			   		searchCol = "ASPESEARCHSTATUS";
			   		break;
			    default:
			    	break;
		    }

		    String success = IAppParameters.SEARCH_STATUS[3].toUpperCase(Locale.ENGLISH);
		    String blank = " ";
			for(int i = 0; i < selSeqInfoList.size(); i++) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo)selSeqInfoList.get(i);
				int seqNo = seqInfo.getSeqNo();				
				int featureNo = seqInfo.getFeatureNo();				
				String status = DBModuleFactory.getPPlexMultiplexModule().getSearchStatus(searchCol, seqNo, featureNo,setNo,groupNo).toUpperCase(Locale.ENGLISH);
				if(!status.equals(success) && !status.equals(blank)) {
					seqInfoList.add(seqInfo);
				}
			}
			return seqInfoList;
     	}
     	
     	int searchColumn = 0;
     	switch(blastFor) {
     		case 101:
     		case 102:
     			searchColumn = GUIConstants.PRIMER_COLUMN_INDEX;
     			break;
     		case 103:
     			searchColumn = GUIConstants.PROBE_COLUMN_INDEX;
     			break;
    		case 116:
    		case 117:
    			searchColumn = GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX;
    			break;
    		default:
    			break;
    	}
		// 1: primer results, 2: probe or amplicon primer results
		int mutantInfoType = -1;
     		
     	// Off the multiplexed tab, a primer code keeps sequences with a non-blank primer status.
     	// Codes 116 and 117 keep those whose plex probe module reports a selected primer other
     	// than -1. Code 103 keeps those with a non-blank probe status. Any other code matches
     	// nothing, and blastSearch(int) then shows its message.
     	if(blastFor == 102 || blastFor == 101)
		    mutantInfoType = 1;
     	else if(blastFor == 103 || blastFor == 117 || blastFor == 116)
		    mutantInfoType = 2;		
    	
    	for(int i=0; i<selSeqInfoList.size(); i++) {
    		SelectedSeqInfo seqInfo = (SelectedSeqInfo)selSeqInfoList.get(i);
		String primerStatus = seqInfo.getPrimerStatus();
		String probeStatus = seqInfo.getProbeStatus();
		if(mutantInfoType == 1) {
		    if(!primerStatus.trim().equals("")) {
	 			seqInfoList.add(seqInfo);
	 		}
		} else if(mutantInfoType == 2) {
			if(blastFor == 117 || blastFor == 116) {
				int seqNo = seqInfo.getSeqNo();
				if(DBModuleFactory.getPPlexProbeModule().getSelectedPrimerNo(seqNo, -1, seqInfo.getFeatureNo()) != -1)
		 			seqInfoList.add(seqInfo);
		 	}
			else if(blastFor == 103 && !probeStatus.trim().equals("")) {
		 		seqInfoList.add(seqInfo);
			}
    	} 
    	}
    	return seqInfoList;
    }
    


    /** Number of the checked primer pair of the sequence in the current design mode; -1 when none. */
    protected int getSelectedPPairNo(int seqNo)
    {
    	// Mode 3 is handled only here. Modes 99, 102, 107 and 108 fall to the default -1; in mode
    	// 108, callers use the three- or four-argument overloads instead.
    	switch(itsTopFrame.getApp().getAppMode()) {
    		case 0: return DBModuleFactory.getBeaconPrimerModule().getPrimerPairNum(seqNo);
    		case 1: return DBModuleFactory.getTaqManPrimerModule().getPrimerPairNum(seqNo);
    		case 2: return DBModuleFactory.getExpPrimerModule().getPrimerPairNum(seqNo);
    		case 3: return DBModuleFactory.getAlphaPrimerModule().getPrimerPairNum(seqNo);
    		case 4: return DBModuleFactory.getFRETPrimerModule().getPrimerPairNum(seqNo);
    		case 5: return DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPairNum(seqNo);
    		default: return -1;
    	}
    }
}
