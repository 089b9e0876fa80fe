package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.al.report.gui.ExportDlg;
import com.braderen.al.report.gui.PrintPrefDlg;
import com.braderen.common.config.GlobalFlags;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SearchProgressReport;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.multiplex.data.MuxGroupInfo;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.HkgInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.actions.TagTableListener;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.output.ReportBuilder;
import com.braderen.oligoproject.general.utility.OligoResultTable;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess;
import com.braderen.oligoproject.multiplex.gui.AlternateTaqManMuxSetDlg;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.PrintInfo;
import com.braderen.oligoproject.probe.data.ProbeAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.sybrgreen.params.SybrGreenSearchParams;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.oligoproject.taqman.gui.TaqManMuxErrorResultDlg;
import com.braderen.oligoproject.taqman.gui.TaqManMuxSearchDlg;
import com.braderen.oligoproject.taqman.search.TaqManSearchThread;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Relies on members it does not declare, itsFrame, itsTableModel, itsPrintHandler and
 * itsPrintContent, which are inherited through TagActionsBase; most table access casts itsFrame to
 * ALTopFrame, so the frame must be of that type.
 */
public class TaqManMuxController extends TagActionsBase implements TagTableListener {
	
	/**
	 * Set by buildReportJob to the ReportInfo it receives, the same object rather than a copy,
	 * which it then fills with description, reaction-condition and column-name entries.
	 */
	ReportInfo reportData;
	
	/** Column names for primers/probes */
	List oligoColNames;
	
	/**
	 * Keys under which generateReport and buildReportJob put values into the ReportInfo handed on
	 * to the report builder; SNP_KEY is also the property name looked for among the sequence
	 * properties.
	 */
	final String SNP_KEY                   = "SNP";
	final String RC_HEADERS_KEY            = "RC_HEADERS";
	final String RC_VALUES_KEY             = "RC_VALUES";
	final String RC_UNITS_KEY              = "RC_UNITS";
	final String OLIGOS_DB_COL_NAMES_KEY   = "OLIGOS_DB_COL_NAMES";
	final String SENSE_PRIMER_DB_COL_KEY   = "SENSE_PRIMER_DB_COL";
	final String ANTISENSE_PRIMER_DB_COL_KEY = "ANTISENSE_PRIMER_DB_COL";
	final String TM_TA_KEY                 = "TM_TA";
	
	/**
	 * Search mode for TaqManMuxSearchDlg; it is 0 except while runMuxSearchOfType runs, which sets
	 * it to its argument for one runMuxSearch call and then resets it.
	 */
	private int searchMode = 0;
	
	/**
	 * status table of mux search
	 */
	protected JTable searchStatusTable;
	
	private Map tableMap = new HashMap();
	
	/**
	 * Per-sequence data gathered by runMuxSearch for the search dialog: taqManMap uses String
	 * keys, W or M followed by the sequence number, while probeMap and primerPairMap use Integer
	 * sequence numbers. A later search puts its values under the same keys.
	 */
	private Map probeMap = new HashMap();
	private Map taqManMap = new HashMap();
	private Map primerPairMap = new HashMap();
	
	/**
	 * Status and result table models, injected through setStatusModel and setResultModel;
	 * refreshStatusTable, deleteMuxSet and loadResultPanel dereference them, so both must be set
	 * before those run.
	 */
	private PDefaultTableModel itsSearchStatusTableModel;
	private PDefaultTableModel itsMuxResultPanelModel;
	/**
	 * Report option from the print parameter file; buildReportJob and generateReport treat 39 as
	 * leaving out the antisense, pair, analysis, alignment and search property groups, and
	 * generateReport forces 39 when the set's first sequence was not searched.
	 */
	private int searchParamInclude = 38;
	/**
	 * Whether the report includes blast properties; printMuxReport and the run methods set it
	 * true, loadPrintParams replaces it with the file's value and generateReport turns it off when
	 * no blast results exist.
	 */
	private boolean blastParamInclude = true;
	/**
	 * Loaded by loadPrintParams; fillPrintInfo, generateReport and printMuxReport read it, so
	 * loadPrintParams has to run before them.
	 */
	private OligoAssayPrintParam itsPrintParam;
	
	public TaqManMuxController( TopFrame frame ) {
         
        super( frame );
        // The result table model must exist before the frame asks for it through getTableModel.
        initTableModel();
    }
	
	/**
	 * Builds the 13-column model: an unnamed label column followed by twelve property columns,
	 * some with a unit; that matches the 13 visible cells of each row written by addRowCells.
	 */
	private void initTableModel()
	{
		Vector colNames = new Vector();
		
		colNames.add(new ColumnInfo());
		colNames.add(new ColumnInfo(MenuBundle.getValue("RATING")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));		
		colNames.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
		colNames.add(new ColumnInfo(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));		
		
		Vector data = new Vector();
		
		itsTableModel = new PDefaultTableModel(data,colNames);
	}
    
    /**
	 * This method refreshes the status table
	 */
	public void refreshStatusTable()
	{
		/**
		 * Get the data from MuxGroupInfo table and set to the
		 * model.					
		 */
		Vector data = AppData.getMultiplexAccess().getStatusData();
		itsSearchStatusTableModel.setModel(data);
		
		// JTable's setRowSelectionInterval rejects a row index on an empty table, so the first row
		// is selected and scrolled into view only when rows exist.
		if (itsSearchStatusTableModel.getRowCount() > 0) {
			((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().setRowSelectionInterval(0, 0);
			((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().scrollRectToVisible(new Rectangle(0, 0, 0, 0));
		}
	}
	
	/**
	 * This method runs a search of type searchType
	 * 
	 * @param searchType - the search mode handed to the search dialog
	 * @param fromSequencesPanel - "true" if the search was fired from the sequences panel
	 */
	public void runMuxSearchOfType(int searchType, boolean fromSequencesPanel) {
		
		// runMuxSearch reads searchMode when it builds the search dialog, so the value only lives
		// for this one call; runMuxSearchOfType(2, true) passes mode 2 to the dialog and leaves
		// searchMode at 0 afterwards.
		searchMode = searchType;
		runMuxSearch(fromSequencesPanel);
		searchMode = 0;
	}
	
	/**
	 * This method runs searches for the selected sequences
	 */
	public void runMuxSearch(boolean fromSequencesPanel)
	{
		if( fromSequencesPanel )
		{			
			/**
			 * Only if the search was fired from the sequences panel, we need 
			 * to locate the selected sequences and set them in the SeqInfo table
			 */
			itsFrame.updateSelectedSeqInfo();
			/** Set the focus to sequence panel */
			itsFrame.setSelectedResultTab(0);			
		}	
		
		/** get the selected SeqNums from SeqInfo table*/
		List selSeqNums = ((ALTopFrame)itsFrame).getMuxSelectedSeqInfo();
		
		// The frame's search status table supplies, through TableUtils, the row indexes and column
		// values that are handed to the search dialog for the selected sequences.
		searchStatusTable = itsFrame.getSearchStatusTable();
				
		itsFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				
		searchStatusTable.getSelectedRows();
		int selectedCount = CellValues.getCount(selSeqNums);
		/** Get the sense/anti rows from search status table */
		int[] senseSelRows = TableUtils.getRowsForSeqs(searchStatusTable.getModel(), selSeqNums, TableColumns.SENSE_COL, 0);
		int[] antiSenseSelRows = TableUtils.getRowsForSeqs(searchStatusTable.getModel(), selSeqNums, TableColumns.SENSE_COL, 1);
		java.util.List senseBases = TableUtils.getColumnValues(searchStatusTable.getModel(), selSeqNums, TableColumns.SENSE_COL);
		java.util.List antiSenseBases = TableUtils.getColumnValues(searchStatusTable.getModel(), selSeqNums, TableColumns.ANTISENSE_COL);
		java.util.List types = TableUtils.getColumnTexts(searchStatusTable.getModel(), selSeqNums, TableColumns.TYPE_COL);		
		// procent counts the sequences already visited and so indexes types in step with
		// selSeqNums; the two lists must have the same order and length.
		int procent = 0;
		HkgInfo hkgInfo = null;		
		
		
		java.util.List hkgGenes = new ArrayList();
		Iterator itr1 = selSeqNums.iterator();
		
		while(itr1.hasNext()){
			
			SeqInfo tmpHSInfo = (SeqInfo)itr1.next();
			// The type column text must parse as an integer; any other text throws
			// NumberFormatException and ends the search before the dialog opens.
			int type = Integer.parseInt(types.get(procent).toString());			
			// Only sequences of type 0 get stored oligo data put into the maps; other types reach
			// the dialog through the lists alone.
			if ( type == 0 ){
				
				// With an SNP (hasSnp with 4 and -1) both the wild and the mutant TaqMan are
				// stored, so sequence 12 yields keys W12 and M12; without one only W12 is set.
				if (AppData.getSnpAccess().hasSnp(tmpHSInfo.getSeqNo(), 4, -1))
            	{
            		TaqMan tempTaqman = AppData.getTaqManAccess().getTaqMan(tmpHSInfo.getSeqNo());
            		TaqMan mutantTaqman = AppData.getTaqManAccess().getMutantTaqMan(tmpHSInfo.getSeqNo());
            		
            		taqManMap.put("W"+tmpHSInfo.getSeqNo(), tempTaqman);
            		taqManMap.put("M"+tmpHSInfo.getSeqNo(),mutantTaqman);
            	}
            	else
            	{
            		TaqMan tempTaqman = AppData.getTaqManAccess().getTaqMan(tmpHSInfo.getSeqNo());
            		taqManMap.put("W"+tmpHSInfo.getSeqNo(),tempTaqman);
            	}
            	
            	// Each type-0 sequence's stored primer pair is kept under its Integer sequence
            	// number.
            	PrimerPair primerPair = AppData.getPrimerPairAccess().getPrimerPair(tmpHSInfo.getSeqNo());
            	primerPairMap.put(new Integer(tmpHSInfo.getSeqNo()), primerPair);	
            	try {
            		// A stored TaqMan type of 11 reads the sequence's reaction conditions with
            		// argument 3, any other type with 11; if either lookup throws, the trace is
            		// printed, that sequence has no probeMap entry and the loop continues.
            		if (AppData.getTaqManAccess().getTaqManType(tmpHSInfo.getSeqNo()) == 11){
            			probeMap.put(new Integer(tmpHSInfo.getSeqNo()), AppData.getReactionCondAccess().getReactionConditions(tmpHSInfo.getSeqNo(), 3));
            		}
            		else {
            			probeMap.put(new Integer(tmpHSInfo.getSeqNo()),AppData.getReactionCondAccess().getReactionConditions(tmpHSInfo.getSeqNo(), 11));
            		}
            		
            	}catch (Exception e) {
            		e.printStackTrace();
            	}
            }
			procent ++;
		}	


		// Second pass over the same selection: each sequence gets a SybrGreenSearchParams whose
		// design flag comes from hasSnp with 6. The loop stops at the first invalid one, so
		// hkgGenes holds the genes of the valid sequences before it, while hkgInfo, handed to the
		// dialog, is the last one built, valid or not, or null when nothing is selected.
		itr1 = selSeqNums.iterator();
		while (itr1.hasNext())
		{
			SeqInfo tmpHSInfo = (SeqInfo)itr1.next();
			boolean taqManDesign = AppData.getSnpAccess().hasSnp(tmpHSInfo.getSeqNo(), 6, -1);	
			hkgInfo = new SybrGreenSearchParams(tmpHSInfo.getSeqNo(),taqManDesign);
			
			if (!hkgInfo.isValid())
				break;
			hkgGenes.add(hkgInfo.getGene());
		}
		
        /**get the TM and TAOPT from DB */		  
		Vector min_opt_max = AppData.getMultiplexAccess().getTmTaoptValues();

		// The factory comes from the serialized parameter file or defaults; only a search started
		// from the sequences panel overwrites its slots 3 and 2 with the selected group's stored
		// parameters.
		TaqManParamsFactory loadedParams = loadSearchParamsFactory();
		
		if( fromSequencesPanel )
		{
			setupSearchParams(loadedParams);
		}
		
		TaqManMuxSearchDlg searchDlg = new TaqManMuxSearchDlg(
				itsFrame , 
				selectedCount, 
				hkgInfo,
				senseBases,
				antiSenseBases,
				types,
				selSeqNums,
				taqManMap,
				primerPairMap,
				probeMap,
				senseSelRows, 
				antiSenseSelRows,
				ALFileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm",
				ALFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), 
				searchMode, 
				true,
				loadedParams,
				min_opt_max
				);
		
		// The wait cursor is dropped before the dialog is shown, so the user works in the dialog
		// with the normal cursor.
		itsFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		boolean updateBlast = false;
		if (searchDlg.showDlg() == JOptionPane.OK_OPTION)
		{			
			updateBlast = true;
			itsFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_TAQMAN_SEARCH"));	
			java.util.List seqNums = new ArrayList();
			TaqManSearchParameters tmParams =  (TaqManSearchParameters)searchDlg.getParameters();
			
        	// An empty locked list leads to the reaction conditions matching the chosen parameter
        	// type becoming the current ones; with locked sequences the current conditions stay as
        	// they are. reactCondObj is read only after that choice.
        	seqNums = searchDlg.getLockedList();
        	int paramType = tmParams.getTaqManParameters().getTaqManParamType();
        	if(seqNums.size() == 0)
        	applyReactionConditionsByType(paramType);
			
			ReactionConditions reactCondObj = itsFrame.getApp().getReactionConditions();		
						
			SearchProgressReport progRepObj = new SearchProgressReport(ALMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));			
			TaqManSearchThread taqManSearchThread;
			
			// Importing primers takes the constructor that gets the reference genes under key 1 of
			// hkgMap; otherwise the thread gets the locked list. Both pass the status model and
			// the value 4.
			if (tmParams.getTaqManPrimerParameters().isImportPrimers()) {
				HashMap hkgMap = new HashMap();
				hkgMap.put(new Integer(1),hkgGenes);
				taqManSearchThread = new TaqManSearchThread(
						selSeqNums,
						progRepObj, 
						reactCondObj,
						searchStatusTable.getModel(),
						4,
						tmParams,
						hkgMap);
			} else {
				taqManSearchThread = new TaqManSearchThread(
						selSeqNums,
						seqNums,
						progRepObj,reactCondObj,
						searchStatusTable.getModel(),
						4,
						(TaqManSearchParameters)searchDlg.getParameters(),
						true);
			}
			
			// The progress dialog and the thread share progRepObj; the dialog is created before
			// analyze is called and shown after it, and its cancel state afterwards decides
			// whether the panels are reloaded.
			progRepObj.setSearchType(searchDlg.getSearchType());
			SearchProgressDialog seqProgDlg = new SearchProgressDialog(itsFrame,progRepObj);
			taqManSearchThread.analyze();			
			seqProgDlg.showDlg();
			
			if (updateBlast) {
				int row = -1;
				if (!seqProgDlg.isCanceled()) {
					
					// When the multiplex tab (index 3) was not showing, switching to it leaves the
					// last row of the set table as the one to select; when it was showing, the
					// selected set's row is updated in place from getSetQuality, whose items 0, 1
					// and 2 are the status, rating and set number, and the result and oligo panels
					// are reloaded.
					if (itsFrame.getSeqInfoTabPane().getSelectedIndex() != 3) {
						itsFrame.getSeqInfoTabPane().setSelectedIndex(3);
						row = ((ALTopFrame)itsFrame).itsMuxPanel.getTable().getRowCount() - 1;
					} else {						
						int selectedSetNo = ((MuxGroupInfo)((ALTopFrame)itsFrame).getMuxSelectedGroupInfo().get(0)).getGroupNo().intValue();
						java.util.List updatedQuality = (List)AppData.getMultiplexAccess().getSetQuality(selectedSetNo);
						
						row = ((ALTopFrame)itsFrame).itsMuxPanel.getTable().getSelectedRow();
						
						TableModel model = ((ALTopFrame)itsFrame).itsMuxPanel.getModel();
						
						model.setValueAt((String)updatedQuality.get(0) , row, TableColumns.MUX_STATUS_COL);
						model.setValueAt((String)updatedQuality.get(1) , row, TableColumns.RATING_COL);
						model.setValueAt((String)updatedQuality.get(2) , row, TableColumns.SET_NO_COL);
						
						loadResultPanel();
						loadOligoPanel();					
						if (fromSequencesPanel)
						clearBlastResults();
					}
					
					if(itsSearchStatusTableModel.getRowCount() > 0) {
						
						((ALTopFrame)itsFrame).itsMuxPanel.getTable().setRowSelectionInterval(row, row);
					}
					scrollToSelectedRow();
				}
				// Removing and setting the same selection again makes the set table notify its
				// selection listeners even though the row was already selected.
				if (fromSequencesPanel && !seqProgDlg.isCanceled()) {
					((ALTopFrame)itsFrame).itsMuxPanel.getTable().removeRowSelectionInterval(row, row);
					((ALTopFrame)itsFrame).itsMuxPanel.getTable().setRowSelectionInterval(row, row);
				}
			}		
		}	
	}
	
	private void clearBlastResults()
	{
		// Empties the blast table of the multiplex panel; its model must be a PDefaultTableModel
		// for the cast.
		PDefaultTableModel model = (PDefaultTableModel)((ALTopFrame)itsFrame).itsMuxBlastPanel.getTable().getModel();		
		model.deleteAllRows();
	}
	
	public void scrollToSelectedRow()
	{
		try
		{   			
			// Scrolls the set table so that column 1 of the selected row is visible; any exception
			// is printed and ignored.
			JTable table = ((ALTopFrame)itsFrame).itsMuxPanel.getTable();
			Rectangle rectToScroll = table.getCellRect(
					table.getSelectedRow(), 1, false);			
			table.scrollRectToVisible(rectToScroll);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	public void applyReactionConditions(int len, int groupNo)
	{
		
		// The group's stored reaction conditions become the application's current ones;
		// runMultiplexAnalysis calls this before it builds its MeltingCalculator from the current
		// conditions.
		ReactionConditions reactCond = (ReactionConditions)AppData.getReactionCondAccess().getGroupReactionConditions(groupNo);	    		
		/** set the current reaction conditions */
		itsFrame.getApp().setReactionConditions(reactCond);		
	}
	
	public void applyReactionConditionsByType(int typeId)
	{
		String key;
		// Type 11 picks the TAQMAN_RCOND entry of the application's reaction-condition map and
		// every other type LNA_RCOND, so 12 gives LNA_RCOND. Whatever the map holds for the key,
		// null included, becomes the current conditions.
		if (typeId != 11) key = "LNA_RCOND" ; 
		else key = "TAQMAN_RCOND";	
		
		ReactionConditions reactCond = (ReactionConditions)itsFrame.getApp().getRCondMap().get(key);    		
		/** set the current reaction conditions */
		itsFrame.getApp().setReactionConditions(reactCond);		
	}
	
	public void clearAllPanels()
	{
		((PDefaultTableModel)((ALTopFrame)itsFrame)
				.itsMuxStatusPanel.getTable().getModel()).deleteAllRows();
		((PDefaultTableModel)((ALTopFrame)itsFrame)
				.itsMuxResultPanel.getTable().getModel()).deleteAllRows();
		((PDefaultTableModel)((ALTopFrame)itsFrame)
				.itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
		((PDefaultTableModel)((ALTopFrame)itsFrame)
				.itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
		
		((ALTopFrame)itsFrame).itsMuxOligoPanel.setStatusMsg("");
		((ALTopFrame)itsFrame).itsMuxOligoPanel.setSetName("");
		((ALTopFrame)itsFrame).itsMuxBlastPanel.setSetName("");
	}
	
	public void onUpdate()
	{
	}
	
	public void deleteMuxSet()
	{
		// Deletes the selected multiplex sets only when the application is activated and deletion
		// is allowed; a non-activated application shows the demo message, and a disabled flag does
		// nothing.
		if(itsFrame.getApp().isActivated())
		{
			if(GlobalFlags.deleteAllowed)
			{
				/** Get the selected multiplex set nums */
				List selectedSetNums = itsFrame.getMuxSelectedGroupInfo();				
		
				int result = JOptionPane.showConfirmDialog(
						itsFrame,MSGBundle.getValue("DELETE_SET_CONFIRM"),MenuBundle.getValue("CONFIRM_SETDELETE_TITLE"),
						JOptionPane.YES_NO_OPTION
						);
		
				if (result == JOptionPane.YES_OPTION)
				{		
					itsFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			
					int size =  selectedSetNums.size();
					
					// The progress range runs from 0 to the number of selected sets;
					// DeleteSetsThread gets the same DataSource and the list, and the progress
					// dialog is shown after the thread starts.
					DataSource progressRep = new DataSource(0, size);	
					
					ProgressDlg progDlg = new ProgressDlg(
							itsFrame,
							progressRep,
							MenuBundle.getValue("DEL_SEQ_TITLE"),
							true);
					
					Thread t = new DeleteSetsThread(this,progressRep,selectedSetNums);
					t.start();
					progDlg.showDlg();
				
					// The selection is taken before the refresh, which moves the selection to
					// row 0, and the row count after it. If more than one row remains, the row
					// above the old selection is selected again, at most the last row, or row 0
					// if that was the selection. For example, a selection at row 3 leads to row 2.
					int row = ((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().getSelectedRow();
					
					refreshStatusTable();
					int size1 = ((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().getModel().getRowCount();
			 
					// With exactly one row left refreshStatusTable has already selected it; with
					// none nothing is selected and the block below clears the panels.
					if(size1 > 1){
						if (row == 0){
							((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().setRowSelectionInterval(row,row );
						}
						else{
							// When the old selection lay past the new end, the last row is used:
							// row 5 with three rows left gives min(4, 2) = 2.
							int newRow = Math.min(row - 1, size1 - 1);
							((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().setRowSelectionInterval(newRow, newRow);
						}
					}
					
					try{
						/** Make sure the selected row is always visible */
						Rectangle rectToScroll = ((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().getCellRect(((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().getSelectedRow(), 1, false);
						((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().scrollRectToVisible(rectToScroll);					
					}catch (Exception e)
					{
						e.printStackTrace();
					}
					// After the last set is gone the result panel gets its base headers back,
					// without the reference-gene column loadResultPanel may have added, before all
					// panels are emptied.
					if(((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().getRowCount() == 0)
					{
						/** Set Column Headers and Header Images of Probe Panel */
						Vector subStatusColNames = ((ALTopFrame)itsFrame).getMuxSubStatusColNames();
						itsMuxResultPanelModel.setColumnIdentifiers(subStatusColNames);
						((ALTopFrame)itsFrame).itsMuxResultPanel.setHeaderImages();
			
						try
						{
							clearAllPanels();
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
		else
			itsFrame.displayDemoMessage();
	}
	
	public void onRefresh(){
		
	}
	
	public void onClose()
	{
		
	}
	
	/**
	 * This method loads the result panel
	 *
	 */
	public void loadResultPanel()
	{
		/** Get the selected set number */
		MuxGroupInfo muxGroupInfo = (MuxGroupInfo)((ALTopFrame)itsFrame).getMuxSelectedGroupInfo().get(0);
		// Uses the first selected group; with no selection get(0) throws, so callers run it only
		// while a set is selected.
		int no = muxGroupInfo.getGroupNo().intValue();
			
		/** get all the unique SeqNums from the database for the selected multiplex set*/
		ResultSet resultSetGroup = AppData.getMultiplexAccess().getGroupResults(no); 			
		Vector data = new Vector();
		boolean processfound = false;
		
		try 
		{
		
			while (resultSetGroup.next()) 
			{ 
				// Each row gets five cells in this order: accession number, probe status, primer
				// status, an icon for the HKGSTATUS flag and the sequence number as text.
				Vector entry = new Vector();				
				entry.add(resultSetGroup.getString("ACCNNO"));	
				entry.add(resultSetGroup.getString("PROBESEARCHSTATUS"));	
				entry.add(resultSetGroup.getString("PRIMERSEARCHSTATUS"));			
				// HKGSTATUS counts as set only when its text is exactly 1; then the check-mark
				// icon is used and the reference-gene header is added below.
				if (CellValues.toText(resultSetGroup.getObject("HKGSTATUS")).equals("1"))
				{
					processfound = true;
					entry.add(new ImageIcon(getClass().getClassLoader().getResource("images/checkMark.gif")));
				}
				else
				{
						entry.add(new ImageIcon(getClass().getClassLoader().getResource("images/Close.gif")));				
				}
				entry.add(CellValues.toText(resultSetGroup.getObject("SEQNO")));
				data.add(entry);
			}
		}
		catch (Exception e) 
		{
			// A database error is printed and the rows read so far are still shown.
			e.printStackTrace();
		}
		
		/** Set Column Headers and Header Images of Probe Panel */
		Vector subStatusColNames = ((ALTopFrame)itsFrame).getMuxSubStatusColNames();
		
		// The extra header appears only when at least one row had HKGSTATUS 1; the icon cell is in
		// every row either way.
		if (processfound)
		subStatusColNames.add(MenuBundle.getValue("REFERENCEGENE_LBL"));
		itsMuxResultPanelModel.setColumnIdentifiers(subStatusColNames);
		((ALTopFrame)itsFrame).itsMuxResultPanel.setHeaderImages();
		
		itsMuxResultPanelModel.setModel(data);			
		
		((ALTopFrame)itsFrame).itsMuxResultPanel.setColumnSize();
			
		if (data.size() > 0) // a set that found no TaqMan (Failed) has no sequences, as loadOligoPanel's oligo table
		((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().setRowSelectionInterval(0,0);
	}
	
	/**
	 * Shows in the oligo panel the stored error text for the sequence selected in the result
	 * panel; status SEARCH_STATUS[21] adds a hint pointing to Error Result. Any exception,
	 * including the one from having no selected row, is dropped and leaves the message as it was.
	 */
	public void showErrorStatus()
	{
		ResultSet errorResultSet;
		int row = 0;
		
		try
		{		
			row = ((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getSelectedRow();
			// The sequence number comes from the result row's MUX_SEQ_NO_COL cell, the status text
			// from column 1 of the same row.
			int seqNo = Integer.parseInt((String)((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getModel().getValueAt( ((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getSelectedRow(),TableColumns.MUX_SEQ_NO_COL));	
			String searchStatus = (String) (((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getModel().getValueAt(row, 1));
			
			/** Get the selected set number */
			MuxGroupInfo muxGroupInfo = (MuxGroupInfo)
			((ALTopFrame)itsFrame).getMuxSelectedGroupInfo().get(0);
		
			int no = muxGroupInfo.getGroupNo().intValue();		
			errorResultSet = AppData.getMultiplexAccess().getErrorStatus(no,seqNo);
		
			if (errorResultSet.next())
			{			
				String status = "";
				if (searchStatus.equals(GeneralConstants.SEARCH_STATUS[21]))
				{
					status = errorResultSet.getString("ERRORSTATUS") + "To view the individual oligo properties for " + errorResultSet.getString("ACCNNO") + ", " + "click Error Result." ;  
				} else status = errorResultSet.getString("ERRORSTATUS");		
			
				((ALTopFrame)itsFrame).itsMuxOligoPanel.setStatusMsg(status);
			}
		}
		catch (Exception e) 
		{
		}		
	}
	
	/**
	 * This method loads the oligo panel
	 *
	 */
	public void loadOligoPanel()
	{
		// Builds the oligo table for the selected set: each sequence contributes a header row, one
		// or two probe rows and, when the primer result set has a row for it, three primer rows
		// for sense, antisense and product. Every row has 16 cells, the last three being group,
		// set and sequence number.
		String seqName;
		
		/** Get the status table */
		JTable itsSearchStatusTable = ((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable();
		((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().getModel();
		// Reads the status cell of the selected set row, so a row must be selected; getValueAt
		// with -1 throws before the row-count check below.
		seqName = (String)(itsSearchStatusTable.getValueAt(itsSearchStatusTable.getSelectedRow(), TableColumns.MUX_STATUS_COL));
		
		
		/** The data vector which contains the data to be set to model */
		Vector data = new Vector();
		
		/** Check for the number of rows in status list */
		if (itsSearchStatusTable.getRowCount() > 0 && !seqName.equals(GeneralConstants.SEARCH_STATUS[3]))
		{			
			// Reached only for a non-empty status table and a set whose status is not
			// SEARCH_STATUS[3], the value exportSetData also routes to its not-found list; such a
			// set gets an empty oligo table instead.
			MuxGroupInfo muxGroupInfo = (MuxGroupInfo)((ALTopFrame)itsFrame).getMuxSelectedGroupInfo().get(0);
			int setNo = muxGroupInfo.getSetNo();
			
			/** get all the unique SeqNums from the database for the selected multiplex set*/
			ResultSet uniqueResultListSet = AppData.getMultiplexAccess().getUniqueSeqs(muxGroupInfo.getGroupNo().intValue());	
			
			/** get all the Details (oligos,primers,probes) from the database for the selected multiplex set*/
			ResultSet resultSetGroup = AppData.getMultiplexAccess().getSetOligos(setNo,muxGroupInfo.getGroupNo().intValue());
			
			/** get the primer details of the selected set number*/
			ResultSet primerResultSet = AppData.getMultiplexAccess().getSetPrimers(setNo,muxGroupInfo.getGroupNo().intValue());
			
			// The three result sets are consumed in step, one unique sequence, then its probe
			// rows, then one primer row, so they must come back in the same sequence order or rows
			// end up under the wrong header.
			String prevRating = "";
			
			if(!(uniqueResultListSet == null))
			{
				// skip marks that resultSetGroup already stands on the first probe row of the next
				// sequence, read ahead while checking whether the previous sequence had a second
				// probe; up to two probe rows per sequence are handled.
				boolean skip = false;
				try 
				{
					while (uniqueResultListSet.next())
					{
						// The header row carries the accession number in cell 0, which
						// syncOligoSelection matches, then twelve blanks and the three number
						// cells, 16 cells like those of addRowCells.
						Vector entry = new Vector();	
						
						/**display the seqNum */							
						entry.add(uniqueResultListSet.getString("ACCNNO"));
						
						/**display the empty values */
						for(int i = 1; i <= 12 ; i++){
							entry.add("");
						}
						entry.add(muxGroupInfo.getGroupNo().toString());
						entry.add(muxGroupInfo.getSetNo().toString());
						entry.add(uniqueResultListSet.getObject("SEQNO").toString());
						data.add(entry);
						
						// Trace for probe rows with SEQNO 5, 7, 7: the first pass reads 5,
						// advances to 7, sees a different number, writes one row and sets skip;
						// the second pass does not advance, reads the first 7, advances to the
						// second 7 and writes both.
						if (skip || resultSetGroup.next())
						{
							int seqNo = 0;
							int type = 0 ;
							skip = false;	
							
							/** get the values from the result set */
							seqNo = resultSetGroup.getInt("SEQNO");					
							type = resultSetGroup.getInt("TYPE");
							Object rating = resultSetGroup.getObject("RATING");
							Object seqBase = resultSetGroup.getObject("SEQBASE");
							Object seqPos = resultSetGroup.getObject("STARTPOS");
							Object seqLength = resultSetGroup.getObject("LENGTH");								
							Object tm = resultSetGroup.getObject("TM");		
							Object gcPercent = resultSetGroup.getObject("GCPER");
							Object hpDG = resultSetGroup.getObject("HPDGINTR");
							Object dimerDG = resultSetGroup.getObject("DIMERDGINTR");
							Object runlengths = resultSetGroup.getObject("RUNLENGTH");							
							Object muxGroupno = resultSetGroup.getObject("MUXGROUPNO");
							Object muxSetno =  resultSetGroup.getObject("MUXSETNO");							
							Object uniseqNum = resultSetGroup.getObject("SEQNO");
							
							if (resultSetGroup.next())
							{
								if (seqNo == resultSetGroup.getInt("SEQNO"))
								{
									skip = false;
									Vector entry1 = new Vector();
									// Probe rows leave the cross-dimer, GC-clamp and TAOPT cells
									// empty; of those, only the product row below fills cross
									// dimer and TAOPT.
									addRowCells(entry1,getTaqManTypeLabel(type),rating,seqBase,seqPos,seqLength,tm,gcPercent,hpDG,dimerDG,"" /*crosshpDG*/,runlengths,"" /*gcClamp*/ ,"" /*taopt*/,muxGroupno,muxSetno,uniseqNum);		
									data.add(entry1);
									Vector entry2 = new Vector(); 
									addRowCells(entry2,getTaqManTypeLabel(resultSetGroup.getInt("TYPE")), resultSetGroup.getObject("RATING") ,resultSetGroup.getObject("SEQBASE") ,resultSetGroup.getObject("STARTPOS") ,resultSetGroup.getObject("LENGTH"),resultSetGroup.getObject("TM"),resultSetGroup.getObject("GCPER"),resultSetGroup.getObject("HPDGINTR"),resultSetGroup.getObject("DIMERDGINTR"),"" /*crosshpDG*/,resultSetGroup.getObject("RUNLENGTH"),"" /*gcClamp*/ ,"" /*taopt*/,resultSetGroup.getObject("MUXGROUPNO") , resultSetGroup.getObject("MUXSETNO"),resultSetGroup.getObject("SEQNO"));		
									data.add(entry2);
								} else {
									skip = true;
									Vector entry11 = new Vector();	
									addRowCells(entry11,getTaqManTypeLabel(type),rating,seqBase,seqPos,seqLength,tm,gcPercent,hpDG,dimerDG,"" /*crosshpDG*/,runlengths,"" /*gcClamp*/ ,"" /*taopt*/,muxGroupno,muxSetno,uniseqNum);
									data.add(entry11);
								}
							} else {
									Vector entry11 = new Vector();	
									addRowCells(entry11,getTaqManTypeLabel(type),rating,seqBase,seqPos,seqLength,tm,gcPercent,hpDG,dimerDG,"" /*crosshpDG*/,runlengths,"" /*gcClamp*/ ,"" /*taopt*/,muxGroupno,muxSetno,uniseqNum);
									data.add(entry11);
							}
												
						}
						
						// One primer row per sequence yields three table rows: sense primer,
						// antisense primer and the product, whose bases and position cells stay
						// empty.
						if (primerResultSet.next())
						{							
							Vector entry3 = new Vector();
							
							/**display the primer details */					    				    
							addRowCells(entry3,MenuBundle.getValue("SENSE_PRIMER_TBL_LBL"),primerResultSet.getObject("SENSERATING"),primerResultSet.getObject("SENSESEQBASE"),primerResultSet.getObject("SENSEPOS"),primerResultSet.getObject("SENSELENGTH"),primerResultSet.getObject("SENSETM"),primerResultSet.getObject("SENSEGCPER"),primerResultSet.getObject("SENSEHPDGINTR"),primerResultSet.getObject("SENSEDIMERDGINTR"), "" /*crosshpDG*/,primerResultSet.getObject("SENSERUNLENGTH"),primerResultSet.getObject("SENSEGCCLAMP"),""	, primerResultSet.getObject("MUXGROUPNO") , primerResultSet.getObject("MUXSETNO"),primerResultSet.getObject("SEQNO") );				    	
							data.add(entry3);												
							Vector entry4 = new Vector();				    
							addRowCells(entry4,MenuBundle.getValue("ANTISENSE_PRIMER_TBL_LBL"),primerResultSet.getObject("ANTIRATING"),primerResultSet.getObject("ANTISEQBASE"),primerResultSet.getObject("ANTIPOS"),primerResultSet.getObject("ANTILENGTH"),primerResultSet.getObject("ANTITM"),primerResultSet.getObject("ANTISENSEGCPER"),primerResultSet.getObject("ANTIHPDGINTR"),primerResultSet.getObject("ANTIDIMERDGINTR"), "" /*crosshpDG*/,primerResultSet.getObject("ANTIRUNLENGTH"),primerResultSet.getObject("ANTIGCCLAMP"),""	, primerResultSet.getObject("MUXGROUPNO") , primerResultSet.getObject("MUXSETNO"),primerResultSet.getObject("SEQNO"));				    	
							data.add(entry4);								
							Vector entry5 = new Vector();
				    
							/**display the product details */					    					    					   
							addRowCells(entry5,MenuBundle.getValue("PRODUCT_TBL_LBL"),primerResultSet.getObject("PAIRRATING"),"","",primerResultSet.getObject("PRODLENGTH"),primerResultSet.getObject("PRODTM"),""  /*gc*/,""				       ,""			,primerResultSet.getObject("CROSSDIMERDGINTR"),"",""	,primerResultSet.getObject("PRODTAOPT"), primerResultSet.getObject("MUXGROUPNO") ,primerResultSet.getObject("MUXSETNO"),primerResultSet.getObject("SEQNO"));									
							data.add(entry5);							
						}										
					}				
				} 
				catch (Exception e)
				{
					// On an error the rows collected so far are still loaded into the table.
					e.printStackTrace();
				}
						
				((PDefaultTableModel)((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().getModel()).setModel(data);			
				if (((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().getRowCount() > 0)			
					((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().setRowSelectionInterval(0,0);
			}else {
				((PDefaultTableModel)((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
			}						
		} else {			
			((PDefaultTableModel)((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
		}				
	}
	
	/**
	 * Selects in the oligo table the header row of the sequence selected in the result panel,
	 * scrolls toward it and shows a note on the probe bases in the row after it.
	 */
	public void syncOligoSelection()
	{
		// The scroll rectangle depends on the result row index alone: row 0 gives y 0 and height
		// 15, row 2 gives y 160 and height 160 - 58 = 102.
		Rectangle rect = new Rectangle(59 , 0 , 58  ,15);			
		Vector probeDataVector = ((PDefaultTableModel)((ALTopFrame)itsFrame)
			.itsMuxOligoPanel.getTable().getModel()).getDataVector();
				
		if (((ALTopFrame)itsFrame)
				.itsMuxResultPanel.getTable().getSelectedRow() != -1)
		{	
			/** Get the seqName which is selected */
			String seqName = (String)(((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getModel()).getValueAt(
					((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getSelectedRow(), 0);
				
			/**
			 * Depending on the seqName, select the corresponding oligo row
			 */
			for (int i =0; i < probeDataVector.size(); i++)
			{					
				// The first row whose cell 0 equals the accession is the header row that
				// loadOligoPanel wrote for that sequence.
				if (seqName.equals((String)((Vector)probeDataVector.get(i)).get(0)))
				{
					((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().setRowSelectionInterval(i,i);
					break;				
				}
			}
			
			int sel = ((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getSelectedRow();
			
			if(sel != 0){
				
				rect  = new Rectangle(59 , 80*sel , 58  ,80*sel - 58);				
			} 
			else{			
				rect  = new Rectangle(59 , 80*sel , 58  ,15);				
			}		
			
			((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().scrollRectToVisible(rect);					
			// Only uppercase C and G are counted, C in sequenceCTCount and G in sequenceAGCount;
			// every other character is ignored.
			int sequenceAGCount = 0;
			int sequenceCTCount = 0;					
					
			JTable table =  ((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable();
			// Column 1 of the result row holds the probe search status; the two literal statuses
			// below suppress the note.
			String selisValid = (String)(((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getModel()).getValueAt(
					((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getSelectedRow(), 1);
						
			// The row under the selected header is the first oligo row of that sequence, and its
			// column 2 holds the bases; a sequence with no oligos in the set has no header row.
			if (table != null && table.getSelectedRow() > -1 
					&& table.getSelectedRow()+1 < table.getRowCount()
					&& seqName.equals(table.getValueAt(table.getSelectedRow(), 0))
					&& !selisValid.equals("Not Multiplexed")
					&& !selisValid.equals("Not Found")){  
				String seqBase = table.getValueAt(table.getSelectedRow()+1, 2).toString();
				for (int i=0; i<seqBase.length(); i++) {
					switch (seqBase.charAt(i)) {
						case 'C':
							sequenceCTCount++;
							break;
						case 'G':
							sequenceAGCount++;
							break;
					}
				}
				String statusString = "";
				// Worked cases: GGCAT has two G, one C and starts with G, so both findings are
				// shown; CAGT has one of each and starts with C, giving an empty message that
				// clears the status line.
				if (sequenceAGCount > sequenceCTCount && seqBase.startsWith("G")) {
					statusString = "TaqMan® probe has more G than C bases and 5' end starts with G";
				} else if (sequenceAGCount > sequenceCTCount) {
					statusString = "TaqMan® probe has more G than C bases";
				} else if (seqBase.startsWith("G")) {
					statusString = "5' end starts with G";
				}
				((ALTopFrame)itsFrame).itsMuxOligoPanel.setStatusMsg(statusString);
			}	
		}
	}	
	
	/**
	 * Maps stored TaqMan types 0 to 5 to their table labels and any other type to an empty label.
	 * Elsewhere in this class types 0, 2 and 3 count as sense and 1, 4 and 5 as antisense.
	 */
	public String getTaqManTypeLabel(int type){
		
		String str = "";
		switch(type){	
		case 0:
			str = MenuBundle.getValue("SENSE_TAQMAN_TBL_LBL");
			break;
		
		case 1:
			str = MenuBundle.getValue("ANTISENSE_TAQMAN_TBL_LBL");
			break;
		
		case 2:
			str = MenuBundle.getValue("WILD_SENSE_TAQMAN_TBL_LBL");
			break;
			
		case 3:
			str = MenuBundle.getValue("MUTANT_SENSE_TAQMAN_TBL_LBL");
			break;
			
		case 4:
			str = MenuBundle.getValue("WILD_ANTI_TAQMAN_TBL_LBL");
			break;
		case 5:
			str = MenuBundle.getValue("MUTANT_ANTI_TAQMAN_TBL_LBL");
			break;
		}
		
		return str;
	}
	
	/**
	 * Writes exactly 16 cells, each passed through CellValues.toText (the decimals through format, two places). The first 13 follow the
	 * visible columns; the last three hold group, set and sequence number. The secondary-structure
	 * and copy actions parse those three back with Integer.parseInt, so they must be numeric.
	 */
	public void addRowCells(Vector entry, String col0,  Object col1,Object col2,    Object col3,Object col4,Object col5,Object col6,Object col7,Object col8,Object col9,Object col10,Object col11,Object col12,Object col13,Object col14,Object col15)
	{
		// Cells 1, 5 to 9 and 12, that is rating, Tm, GC, hairpin, dimer, cross dimer and TAOPT,
		// go through format; the rest go through toText.
		entry.add(CellValues.toText(col0));         
	    entry.add(CellValues.format(col1));         
	    entry.add(CellValues.toText(col2));         
	    entry.add(CellValues.toText(col3));         
	    entry.add(CellValues.toText(col4));         
	    entry.add(CellValues.format(col5));         
	    entry.add(CellValues.format(col6));         
	    entry.add(CellValues.format(col7));        
	    entry.add(CellValues.format(col8));         
	    entry.add(CellValues.format(col9));         
	    entry.add(CellValues.toText(col10));        
	    entry.add(CellValues.toText(col11));        
	    entry.add(CellValues.format(col12));        
	    entry.add(CellValues.toText(col13));        
	    entry.add(CellValues.toText(col14));        
	    entry.add(CellValues.toText(col15));        	    
	}

	public void setStatusModel(SearchStatusModel model)
	{
		this.itsSearchStatusTableModel = model;
	}
	
	public PDefaultTableModel getStatusModel()
	{
		return itsSearchStatusTableModel;
	}
	
	public void setResultModel(SearchStatusModel model)
	{
		this.itsMuxResultPanelModel = model;
	}
	
	public PDefaultTableModel getResultModel()
	{
		return itsMuxResultPanelModel;
	}
	
	public void onCancel(){}
	
	/**
	 * Runs a PrintThread with a 0 to 100 progress range, no cancel button and priority 3, below
	 * Thread.NORM_PRIORITY of 5; once the dialog returns, action 1 previews and actions 2 and 3
	 * print through itsPrintHandler, which generateReport sets. Other action values only run the
	 * thread.
	 */
	@Override
	public void runWithProgress(String title, int actionType )
	{
		
		String title1 = title;
		int actionType1 = actionType;
		
		DataSource progressRep = new DataSource(0, 100);	
		
		ProgressDlg progDlg  = new ProgressDlg(
				itsFrame,
				progressRep,
				title1,
				true);
		
		progDlg.disableCancelBtn();
		Thread t = new PrintThread(this, title1, progressRep); 
		t.setPriority(3);
		t.start();
		progDlg.showDlg();
		
		switch (actionType1) 
		{
			case 1:
				itsPrintHandler.showPreview(true);
				break;
			case 2:
				itsPrintHandler.print();
				break;
			case 3:
				itsPrintHandler.print();
				break;
		}			
	}
	
	/**
	 * Lets the user switch the selected group to an alternate set; two empty models, a two-column
	 * one for TaqMan sets and a 13-column one for primers, are handed to AlternateTaqManMuxSetDlg
	 * along with this controller.
	 */
	public void editAlternateMuxSets()
	{		
		//Show wait cursor.
		itsFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		PDefaultTableModel taqmanModel = null;
		PDefaultTableModel primerModel = null;
		List selSets = itsFrame.getMuxSelectedGroupInfo();
		if (!selSets.isEmpty()) {

			Vector taqmanColvec = new Vector();
			taqmanColvec.add(new String("#"));
			taqmanColvec.add(new String("Rating"));

			Vector colNames = new Vector();
			int groupNo = ((MuxGroupInfo)selSets.get(0)).getGroupNo().intValue();

			colNames.add(new ColumnInfo("              "));
			colNames.add(new ColumnInfo(MenuBundle.getValue("RATING")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("SEQUENCE")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));		
			colNames.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));		


			Vector tmpvc = new Vector();		
			Vector data = new Vector();

			taqmanModel = new PDefaultTableModel(tmpvc, taqmanColvec);
			primerModel = new PDefaultTableModel(data,colNames);

			MultiplexDataAccess alternateSetMgr = AppData.getMultiplexAccess();

			itsFrame.setSelectedResultTab(TableColumns.MUX_RESULT_TAB);
			AppData.getMultiplexAccess().getRating(groupNo);   
			String title = ALMSGBundle.getValue("ALTTAQMAN_MUXSET_DLG_TITLE");

			// get the help file name
			String helpfileName = null;
			helpfileName = ALFileBundle.getValue("TAQMAN_ALLSETS_HELP_INDEX");		
			AlternateTaqManMuxSetDlg dlg = new AlternateTaqManMuxSetDlg(itsFrame,title,taqmanModel,primerModel,this, helpfileName,true);

			if(dlg.showDialog() == JOptionPane.OK_OPTION)
			{
				// On OK the group's row in the set table changes only when the chosen set differs
				// from the one in its SET_NO_COL cell, parsed from text; the dialog returns the
				// chosen set as an Integer.
				int oldRow = ((ALTopFrame)itsFrame).itsMuxPanel.getTable().getSelectedRow();

				Integer oldSetNo = Integer.valueOf((String)((ALTopFrame)itsFrame).itsMuxPanel.getModel().getValueAt(oldRow, TableColumns.SET_NO_COL));
				Integer newSetNo = (Integer)dlg.getNewSetNum();

				TableModel model = ((ALTopFrame)itsFrame).itsMuxPanel.getModel();
				float rating = dlg.getRatingLvl();
				String qualStatus = dlg.getSetStatus();

				if (oldSetNo.intValue() != newSetNo.intValue()) {
					
					// changeSet stores the switch with the quality status chosen in the dialog
					// before the stored quality is read back.
					alternateSetMgr.changeSet(groupNo, oldSetNo.intValue(), newSetNo.intValue() ,qualStatus);
				
					String curOligoQual =   (String)((List)alternateSetMgr.getSetQuality(groupNo)).get(0);
					// The new set's stored status ("Best-3 of 3"): the part from the first '-' onward
					// (how many of its sequences multiplex) follows the new quality.
					String trimStr = curOligoQual.substring(curOligoQual.indexOf('-'));

					// A new quality Good with stored Best-3 of 3 gives Good-3 of 3 in the status
					// column; the rating is written as a Float string such as 4.5.
					model.setValueAt(qualStatus + trimStr, oldRow, TableColumns.MUX_STATUS_COL);
					model.setValueAt(new Float(rating).toString(), oldRow, TableColumns.RATING_COL);
					model.setValueAt(newSetNo.toString(), oldRow, TableColumns.SET_NO_COL);

					this.loadResultPanel();
					this.loadOligoPanel();
					((ALTopFrame)itsFrame).showMuxBlastResults();
				}	
			}		
		}
		// The default cursor returns on every path, including an empty selection or a cancelled
		// dialog.
		itsFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	

	}
	
	/**
	 * Any row of a sequence, header, probe or primer, carries the same three number cells, so the
	 * view works from whichever row is selected; with no selection row 0 is used.
	 */
	public void viewSelectedProbeSecStruct(){
		
		
		JTable itsMuxOligoPanel = ((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable();
		TableModel mod = itsMuxOligoPanel.getModel();
		int itsGroupNo;
		int itsSetNo;
		int itsSeqNo;
		
		int row = itsMuxOligoPanel.getSelectedRow();
		if (row < 0) {
			row = 0;
		}
		itsGroupNo =Integer.parseInt((String) mod.getValueAt(row, TableColumns.OLIGO_GROUP_NO_COL));
		itsSetNo =    Integer.parseInt((String) mod.getValueAt(row, TableColumns.OLIGO_SET_NO_COL));
		itsSeqNo =   Integer.parseInt((String) mod.getValueAt(row, TableColumns.OLIGO_SEQ_NO_COL));
		
		viewProbeSecStruct(itsGroupNo,itsSetNo,itsSeqNo);
	}
	
	public void viewSelectedPrimerSecStruct(){
		
		JTable itsMuxOligoPanel = ((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable();
		TableModel mod = itsMuxOligoPanel.getModel();
		int itsGroupNo;
		int itsSetNo;
		int itsSeqNo;
		
		int row = itsMuxOligoPanel.getSelectedRow();
		if (row < 0) {
			row = 0;
		}
		itsGroupNo =Integer.parseInt((String) mod.getValueAt(row, TableColumns.OLIGO_GROUP_NO_COL));
		itsSetNo =    Integer.parseInt((String) mod.getValueAt(row, TableColumns.OLIGO_SET_NO_COL));
		itsSeqNo =   Integer.parseInt((String) mod.getValueAt(row, TableColumns.OLIGO_SEQ_NO_COL));
		
		viewPrimerSecStruct(itsGroupNo,itsSetNo,itsSeqNo);
	}
	
	@Override
	public void viewSecStructRow(int row, TableModel mod)
	{
		int itsGroupNo;
		int itsSetNo;
		int itsSeqNo;
		
		itsGroupNo =Integer.parseInt((String) mod.getValueAt(row, TableColumns.OLIGO_GROUP_NO_COL));
		itsSetNo =    Integer.parseInt((String) mod.getValueAt(row, TableColumns.OLIGO_SET_NO_COL));
		itsSeqNo =   Integer.parseInt((String) mod.getValueAt(row, TableColumns.OLIGO_SEQ_NO_COL));
		
		// The static itsAllStructure of AlternateTaqManMuxSetDlg chooses the view: 1 opens the
		// primer structure, any other value the probe structure.
		if(AlternateTaqManMuxSetDlg.itsAllStructure == 1)			
			viewPrimerSecStruct(itsGroupNo,itsSetNo,itsSeqNo);				
		else
			viewProbeSecStruct(itsGroupNo,itsSetNo,itsSeqNo);
	}
	
	/**
	 * Loads up to two probe rows of the sequence in the set and sorts them into a sense and an
	 * antisense slot; typearr keeps -1 for a slot that stays empty, and both strings stay empty
	 * when no row exists.
	 */
	public void viewProbeSecStruct(int groupNo, int setNo, int seqNO)
	{
		
		MultiplexDataAccess alternateSetMgr = AppData.getMultiplexAccess();
		String senseProbeStr = "";
		String antiSenseProbeStr = "";
		itsFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		ResultSet rs = alternateSetMgr.getProbes(groupNo, setNo, seqNO);
		int[] typearr = {-1, -1};
		
		try {
			if (rs.next()) {
				int type = rs.getInt("TYPE");
				// First row: types 0, 2 and 3 go to the sense slot, every other type to the
				// antisense slot.
				if (type != 0 && type != 3 && type != 2) {
					antiSenseProbeStr = rs.getString("SEQBASE");
					typearr[1] = type;
				} else {
					senseProbeStr = rs.getString("SEQBASE");
					typearr[0] = type;
				}
				if (rs.next()) {
					int type2 = rs.getInt("TYPE");
					// Second row: types 1, 4 and 5 go to antisense; any other type takes the sense
					// slot if free, else antisense. Rows of types 2 and 3 give sense bases from
					// type 2, antisense bases from type 3 and typearr {2, 3}.
					if (type2 != 1 && type2 != 5 && type2 != 4) {
						if (senseProbeStr.equals("")) {
							senseProbeStr = rs.getString("SEQBASE");
							typearr[0] = type2;
						} else {
							antiSenseProbeStr = rs.getString("SEQBASE");
							typearr[1] = type2;
						}
					} else {
						antiSenseProbeStr = rs.getString("SEQBASE");
						typearr[1] = type2;
					}
				}
			}		
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// The name comes from the sequence module, which must be a SequenceDbAccess for the cast.
		String seqName = ((SequenceDbAccess)AppContext.itsSeqModule).getSeqName(seqNO);
		showSecStructDlg(groupNo, seqNO, seqName, senseProbeStr,
				antiSenseProbeStr, typearr);
		itsFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));	
	}
	
	/**
	 * This method show the Secondary structure dlg.
	 * @param multigrp
	 * @param seqNo
	 * @param seqName
	 * @param senseProbeStr
	 * @param antiSenseProbeStr
	 * @param typeArr
	 */	
	private void showSecStructDlg( int multigrp ,int seqNo, String seqName,
			String senseProbeStr, String antiSenseProbeStr, int typeArr[] )
	{
		// The group's rating and stored reaction conditions feed SecStructInput; the dialog opens
		// in mode 3 here, while the primer view uses mode 1.
		int rating = AppData.getMultiplexAccess().getRating( multigrp);
		ReactionConditions reactionCond =
			(ReactionConditions)AppData.getReactionCondAccess().getGroupReactionConditions(multigrp);
		SecStructInput secStructIn = new SecStructInput(reactionCond
			, seqName, senseProbeStr, antiSenseProbeStr, rating );
		ViewSecStructDlg slSecStructDlg = new ViewSecStructDlg( 
					itsFrame, 
					secStructIn,
					typeArr,
					3,
					ALFileBundle.getValue( "TAQMAN_SEC_STRUCTURE_HELP_INDEX" )+".htm",
					TaqManBundle.getValue( "TAQMAN_SEC_STRUCT_TITLE" ) );
	
		slSecStructDlg.showDlg();
	}
	
	public void viewPrimerSecStruct(int groupNo, int setNo, int seqNO)
	{
			
		itsFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		// Only the first primer row is read and both strands come from it; empty strings are
		// passed when the set has none for the sequence.
		ResultSet rs = AppData.getMultiplexAccess().getPrimers(groupNo, setNo, seqNO);
		String senseProbeStr = "";
		String antiSenseProbeStr = "";
		
		try {
			if (rs.next()) {
				senseProbeStr = rs.getString("SENSESEQBASE");
				antiSenseProbeStr = rs.getString("ANTISEQBASE");
			}		
		}catch (Exception e) {
			e.printStackTrace();
		
		}
		
		String seqName = ((SequenceDbAccess)AppContext.itsSeqModule).getSeqName(seqNO);
		showPrimerSecStructDlg(groupNo, seqNO, seqName, senseProbeStr,
				antiSenseProbeStr, -1);
		itsFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));	
	}
	
	protected void showPrimerSecStructDlg( int muxSetNo, int row, String seqName,
			String senseProbeStr, String antiSenseProbeStr, int itsRowNo )
	{
		// The first parameter is used as the group number for the reaction conditions;
		// viewPrimerSecStruct passes group and sequence number into the first two and -1 last.
		// Both strands are preselected with {0, 1}.
		AppData.getMultiplexAccess().getRating( muxSetNo);
		ReactionConditions reactionCond = (ReactionConditions)AppData
			.getReactionCondAccess().getGroupReactionConditions(muxSetNo);
			SecStructInput secStructIn = new SecStructInput(reactionCond, seqName, senseProbeStr, antiSenseProbeStr);
			int[] strucTypeSelectedArr = {0, 1};
			ViewSecStructDlg slSecStructDlg = new ViewSecStructDlg( 
					itsFrame, 
					secStructIn,
					strucTypeSelectedArr,
					1,
					ALFileBundle.getValue( "TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX" )+".htm",
					MenuBundle.getValue( "PRIMER_SEC_STRUCT_TITLE" ) );
	
		slSecStructDlg.showDlg();
	}
	
	public void copySequences()
	{
		// Copies column 2 of every oligo row, one line each with a trailing newline; header and
		// product rows contribute empty lines, so two sequences with one probe and a primer row
		// each give ten lines.
		String allSeqData = "";
		
		int rowCount = ((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().getRowCount();
		((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().getColumnCount();
		for(int i=0;i<rowCount;i++)
		{
			String seqData = allSeqData + ((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable().getValueAt(i,2).toString() ; 
			allSeqData = seqData + "\n";
		} 	
		CellValues.copyToClipboard(allSeqData);	
	}
	
	public void copySelectedOligoInfo()
	{
		/** Get the selected rows */
		JTable oligoTable = ((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable();		
		TableModel tableModel = oligoTable.getModel();
		
		// Acts only with a selected row; the three number cells, which must be numeric text, name
		// the oligo whose stored info is copied.
		if (oligoTable.getSelectedRow() != -1)
		{
			int groupNum = Integer.parseInt((String)tableModel.getValueAt(oligoTable.getSelectedRow(), TableColumns.OLIGO_GROUP_NO_COL));
			int setNum = Integer.parseInt((String)tableModel.getValueAt(oligoTable.getSelectedRow(), TableColumns.OLIGO_SET_NO_COL));
			int seqNum = Integer.parseInt((String)tableModel.getValueAt(oligoTable.getSelectedRow(), TableColumns.OLIGO_SEQ_NO_COL));
			
			CellValues.copyToClipboard(AppData.getMultiplexAccess().getOligoInfo(groupNum,setNum,seqNum));		
		}		
	}
	
	/** Copies the bases of the selected sequence's TaqMan probe (column SEQBASE), sense (SENSESEQBASE) or antisense primer (ANTISEQBASE) in the set. */
	public void copySelectedOligo(String column)
	{
		JTable oligoTable = ((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable();
		TableModel tableModel = oligoTable.getModel();
		
		if (oligoTable.getSelectedRow() != -1)
		{
			int groupNum = Integer.parseInt((String)tableModel.getValueAt(oligoTable.getSelectedRow(), TableColumns.OLIGO_GROUP_NO_COL));
			int setNum = Integer.parseInt((String)tableModel.getValueAt(oligoTable.getSelectedRow(), TableColumns.OLIGO_SET_NO_COL));
			int seqNum = Integer.parseInt((String)tableModel.getValueAt(oligoTable.getSelectedRow(), TableColumns.OLIGO_SEQ_NO_COL));
			try
			{
				// SEQBASE is read from the probe rows and any other column name from the primer
				// rows; only the first row is copied, and nothing when there is none.
				ResultSet oligo = column.equals("SEQBASE") ? AppData.getMultiplexAccess().getProbes(groupNum, setNum, seqNum) : AppData.getMultiplexAccess().getPrimers(groupNum, setNum, seqNum);
				if (oligo.next())
					CellValues.copyToClipboard(oligo.getString(column));
			}
			catch (java.sql.SQLException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void copySelectedOligoInfoDetailed(boolean detailInfo)
	{
		/** Get the selected rows */
		JTable oligoTable = ((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable();		
		TableModel tableModel = oligoTable.getModel();
		
		if (oligoTable.getSelectedRow() != -1)
		{
			int groupNum = Integer.parseInt((String)tableModel.getValueAt(oligoTable.getSelectedRow(), TableColumns.OLIGO_GROUP_NO_COL));
			int setNum = Integer.parseInt((String)tableModel.getValueAt(oligoTable.getSelectedRow(), TableColumns.OLIGO_SET_NO_COL));
			int seqNum = Integer.parseInt((String)tableModel.getValueAt(oligoTable.getSelectedRow(), TableColumns.OLIGO_SEQ_NO_COL));
			
			// detailInfo is handed to getOligoDetails unchanged and the text it returns goes to
			// the clipboard.
			CellValues.copyToClipboard(AppData.getMultiplexAccess().getOligoDetails(detailInfo, groupNum, setNum, seqNum));
		
		}			
	}
	
	public void exportMuxResults()
	{
		boolean IS_MUX = true;
		itsFrame.setSelectedResultTab(TableColumns.MUX_RESULT_TAB);
		
		ExportDlg exportDlg = new ExportDlg(itsFrame, 5, IS_MUX);
		exportDlg.setHelpFileName(ALFileBundle.getValue("MUX_TAQMAN_EXPORT_HELP_INDEX"));
		
		// The selection is taken before the export dialog opens; on OK a TaqManMuxExportThread
		// gets the dialog, a progress range of 0 to the number of selected sets and that list.
		List selectedSetNums = itsFrame.getMuxSelectedGroupInfo();
				
		if (exportDlg.showDlg() == JOptionPane.OK_OPTION) {
			
			DataSource progressRep = new DataSource(0, selectedSetNums.size());	
			ProgressDlg progDlg = new ProgressDlg(
					itsFrame,
					progressRep,
					ALMenuBundle.getValue("EXPORT_TAQMAN_MUX_TITLE"),
					true);
			Thread t = new TaqManMuxExportThread(this, exportDlg, progressRep, selectedSetNums);
			t.start();
			progDlg.showDlg();
		}
	}
	
	public void saveResultsAsCsv()
	{
		try
		{
			// Preference 0 uses a PFileChooser preset to Output/Result.csv under the working
			// directory; any other value uses an AWT FileDialog preset to the DEFAULT_RESULT_FILE
			// name. Either way the oligo table is written and then opened through SiteLauncher,
			// and errors are printed.
			int fileChoser = AppContext.getAppPreferences().getFileChoserType();
			if (fileChoser == 0)
			{
				String defaultOutDir = System.getProperty("user.dir")
				+ System.getProperty("file.separator") + "Output" + System.getProperty("file.separator") + "Result.csv";
		
				PFileChooser fileChooser = 
							new PFileChooser(
									new File(System.getProperty("user.dir")
									+ System.getProperty("file.separator"))
								);
	
				File defaultSelectedFile = new File(defaultOutDir);
	
				fileChooser.setSelectedFile(defaultSelectedFile);
	
				if (fileChooser.showSaveDialog(itsFrame) == JOptionPane.OK_OPTION)
				{
					File file = fileChooser.getSelectedFile();
					String fileName = file.getAbsolutePath();
	
					// The extension test is case-insensitive and looks anywhere in the path:
					// result becomes result.csv, Data.CSV stays, and run.csv.bak is kept as it is.
					if (fileName.toUpperCase().indexOf(".CSV") == -1)
					{
						fileName += ".csv";
					}
	
					CellValues.writeFile(buildCsvText(), fileName);
				
					SiteLauncher.displaySite("file://" + fileName);
				}
			}
			else
			{
				FileDialog fd = new FileDialog(itsFrame, "Save", FileDialog.SAVE);
				String path = System.getProperty("user.dir")
				+ System.getProperty("file.separator");
				String fileName = FileBundle.getValue("DEFAULT_RESULT_FILE");
			
				File f = new File(path + fileName);
				// The default file's parent folder is created so the dialog can open in it.
				if (!f.getParentFile().exists())
				{
					f.getParentFile().mkdirs();
				}
			
				fd.setDirectory(path);
				fd.setFile(fileName);
				fd.show();
			
				String dirName = fd.getDirectory();
				String selectedFile = fd.getFile();	
				// FileDialog returns a null file when the user cancels, and then nothing is
				// written.
				if (selectedFile != null)
				{
					File selectedAbsoluteFile = new File(dirName + selectedFile);
					selectedFile = selectedAbsoluteFile.getAbsoluteFile().toString();
					if (selectedFile.toUpperCase().indexOf(".CSV") == -1)
					{
						selectedFile += ".csv";
					}
					CellValues.writeFile(buildCsvText(), selectedFile);
					SiteLauncher.displaySite("file://" + selectedFile);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}	
	}
	
	private String buildCsvText()
	{
		// Writes the oligo table in view order as tab-separated text: header names, then units
		// from the ColumnInfo headers, then one line per row; each cell, the last included, is
		// followed by a tab, and a null cell appears as the text null.
		JTable table =  ((ALTopFrame)itsFrame).itsMuxOligoPanel.getTable();
		int rowCount = table.getRowCount();
		int colCount = table.getColumnCount();

		StringBuffer str = new StringBuffer();

		for (int j=0; j<colCount; j++)
		{
			// Columns are looked up by name and their header values must be ColumnInfo objects for
			// the cast.
			ColumnInfo temp = (ColumnInfo)(table.getColumn(table.getColumnName(j))).getHeaderValue();
			str.append(temp.getName() + "\t");
		}
		str.append("\n");

		for (int j=0; j<colCount; j++)
		{
			ColumnInfo temp = (ColumnInfo)(table.getColumn(table.getColumnName(j))).getHeaderValue();
			str.append(temp.getUnit() + "\t");
		}
		str.append("\n");
		
		for (int i=0; i<rowCount; i++)
		{
			for (int j=0; j<colCount; j++)
			{
				if (j == 2 ) {
					String seq = (String)table.getValueAt(i,j);
					str.append(seq + "\t");
				} else {
					str.append(table.getValueAt(i,j) + "\t");
				}
			}
			str.append("\n");
		} 
		
		return str.toString();
	}
	
	
	/**
	 * This method exports the selected multiplex sets stored in the database;
	 * the progress is reported to progRepObj
	 * @param exportData
	 * @param progRepObj
	 * @param multiplexGroups
	 */
	protected void exportSetData(
			ExportInfo exportData,
			DataSource progRepObj,
			List multiplexGroups)
	{
		// Writes the selected groups through ExportWriter: found groups in batches of 100 with
		// queries chosen by the oligo export type, groups whose status is SEARCH_STATUS[3] with
		// sense and antisense data only, and then finish.
		int exOligo = exportData.getExportParams().getExportOligoType();		
		ExportWriter exWriterObj = new ExportWriter(itsFrame, exportData.getExportParams(), exportData.getExportData(), progRepObj);
		
		List selSeqParam = exportData.getSelectedParams(new Integer(ExportDlg.SEQ_PARAM));
		List selTaqManParam = exportData.getSelectedParams(new Integer(ExportDlg.TAQMAN_PARAM));
		List selPrimerParams = exportData.getSelectedParams(new Integer(ExportDlg.PRIMER_PARAM));	
		List selMuxSetParams = exportData.getSelectedParams(new Integer(ExportDlg.TAQMAN_MUXSET_PARAM));
		
		List selectedTaqManParam = new ArrayList();
		selectedTaqManParam.addAll(selMuxSetParams);
		selectedTaqManParam.addAll(selSeqParam);
		selectedTaqManParam.addAll(selTaqManParam);
		selectedTaqManParam.addAll(selPrimerParams);
		
		// The sense and antisense lists keep the first and last set parameters and replace each
		// one between them with a quoted blank, so set parameters a, b, c, d give a, ' ', ' ', d
		// before the sequence, TaqMan and primer parameters. At least one set parameter must be
		// selected, or get(0) throws.
		List selectedSenseParams = new ArrayList();
		selectedSenseParams.add(selMuxSetParams.get(0));
		for (int i = 1; i < selMuxSetParams.size()-1; i++)
		{	
			selectedSenseParams.add("' '");
		}
		selectedSenseParams.add(selMuxSetParams.get(selMuxSetParams.size()-1));
		selectedSenseParams.addAll(selSeqParam);
		selectedSenseParams.addAll(selTaqManParam);
		selectedSenseParams.addAll(selPrimerParams);
		
		List selectedAntiSenseParams = new ArrayList();
		selectedAntiSenseParams.add(selMuxSetParams.get(0));
		for (int i = 1; i < selMuxSetParams.size()-1; i++)
		{	
			selectedAntiSenseParams.add("' '");
		}
		selectedAntiSenseParams.add(selMuxSetParams.get(selMuxSetParams.size()-1));
		selectedAntiSenseParams.addAll(selSeqParam);
		selectedAntiSenseParams.addAll(selTaqManParam);
		selectedAntiSenseParams.addAll(selPrimerParams);
		
		List selectedDispGroupNums = new ArrayList();
		List selectedNOTFOUNDGroupNums = new ArrayList();
		
		/**Let's create another list, in such a way that all 
		    * not searched sequences are kept in seperate List **/
		Iterator setItr = multiplexGroups.iterator();
		while(setItr.hasNext())
		{
			MuxGroupInfo tempGroup = (MuxGroupInfo)setItr.next();
			
			// Each group's status is read from the set table at the row stored in its
			// MuxGroupInfo.
			if(((String)(((ALTopFrame)itsFrame).itsMuxPanel.getModel()).
					getValueAt(tempGroup.getRow(), TableColumns.MUX_STATUS_COL)).
					equals(GeneralConstants.SEARCH_STATUS[3])){
				
				selectedNOTFOUNDGroupNums.add(tempGroup.getGroupNo());
			}
			else
				selectedDispGroupNums.add(tempGroup.getGroupNo());
		}
		
		if(selectedDispGroupNums.size() > 0){
			// Batches of 100: 250 groups are written as 0 to 99, 100 to 199 and 200 to 249, with a
			// cancel check before each.
			for (int i = 0; i < selectedDispGroupNums.size(); i+=100)
			{					
				if( progRepObj.isIntrupted())
					/** The user has cancelled the export operation */			
					break;
				
				List dispGroupNums = new ArrayList();
				dispGroupNums.addAll(selectedDispGroupNums.subList(i, Math.min(i+100, selectedDispGroupNums.size())));
				// Export type 1 writes TaqMan and antisense data with headers and sense data
				// without; type 2 writes primer, sense and antisense data without headers; other
				// types write nothing for these groups.
				if(exOligo == 1){				
					exWriterObj.writeWithHeaders(AppData.getMultiplexAccess().getTaqManExportData(selectedTaqManParam, dispGroupNums));
					exWriterObj.write(AppData.getMultiplexAccess().getSenseExportData(selectedSenseParams,dispGroupNums));
					exWriterObj.writeWithHeaders(AppData.getMultiplexAccess().getAntiSenseExportData(selectedAntiSenseParams,dispGroupNums));			
				}			
				if(exOligo == 2){
					
					exWriterObj.write(AppData.getMultiplexAccess().getPrimerExportData(selectedTaqManParam, dispGroupNums));
					exWriterObj.write(AppData.getMultiplexAccess().getSenseExportData(selectedSenseParams,dispGroupNums));
					exWriterObj.write(AppData.getMultiplexAccess().getAntiSenseExportData(selectedAntiSenseParams,dispGroupNums));					
				}					
			}
		}
		
		// Not-found groups are written with one call each, without batching or cancel check, after
		// the found ones.
		if(selectedNOTFOUNDGroupNums.size() > 0)
		{
			exWriterObj.write(AppData.getMultiplexAccess().getSenseExportData(selectedSenseParams, selectedNOTFOUNDGroupNums));	
			exWriterObj.write(AppData.getMultiplexAccess().getAntiSenseExportData(selectedAntiSenseParams, selectedNOTFOUNDGroupNums));
		}
		// finish runs even after a cancel.
		exWriterObj.finish();	
	}
	
	public void runMultiplexAnalysis(int setNo, int typeValues)
	{
		/** The selected result panel */
		JTable resultTable =  ((ALTopFrame)itsFrame).itsMuxResultPanel.getTable();	
		// Computes dimer energies for the selected set: typeValues 0 compares probes with each
		// other and with every primer, any other value compares primers with each other, and pairs
		// with a negative score become rows of a MultiplexResultDlg.
		JTable statusTable =  ((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable();
		((ALTopFrame)itsFrame).itsMuxStatusPanel.getTable().getModel();
		String searchIsValid = (String)(statusTable.getValueAt(statusTable.getSelectedRow(), TableColumns.MUX_STATUS_COL));
		int groupNo = 0;
		String mType = "";
		String fileName = null;
		List selectSeqNums = new ArrayList();
		List selectSeqAccnNos = new ArrayList();
		int len = -1;
		
		
		try{
			// An unparsable group number is printed and leaves groupNo at 0.
			groupNo = Integer.parseInt((String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(), TableColumns.GROUP_NO_COL));		
		} catch(java.lang.NumberFormatException e) {
			e.printStackTrace();
		}
		
		MultiplexDataAccess multiplexDacObj = AppData.getMultiplexAccess();
		
		// For result row i, the model's MUX_SEQ_NO_COL text becomes the sequence number to load
		// and the view's NAME_COL text the label shown in the dialog, both at index i.
		for (int i = 0; i < resultTable.getRowCount(); i++) {
			selectSeqAccnNos.add((String)(resultTable.getModel()).getValueAt(i,  TableColumns.MUX_SEQ_NO_COL));
			selectSeqNums.add((String)resultTable.getValueAt(i, TableColumns.NAME_COL));
		}		
		String title;
		int type;
		
		len = AppData.getMultiplexAccess().getParamType(groupNo);
		
		if (typeValues == 0 ) {
			
			title = MenuBundle.getValue("MULTIPLEX_TAQMAN_TITLE");				
			type = 4;
			// Parameter type 11 or 12 gives the same help page; any other type leaves fileName
			// null for the probe analysis.
			if (len == 11)
				fileName = "Multiplex_TaqMan(R).htm"; 
			if (len == 12)
				fileName = "Multiplex_TaqMan(R).htm";
			
		} else {
		
			title = MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE");
			type = 1;
			fileName = ALFileBundle.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm";			
		}
		MultiplexResultDlg mRsultDlg = new MultiplexResultDlg (this.itsFrame ,type, fileName,title);

		resultTable.getModel();

		// A set whose status is SEARCH_STATUS[0] or SEARCH_STATUS[3] gets no analysis, and the
		// dialog built above is not shown.
		if (searchIsValid.equals(GeneralConstants.SEARCH_STATUS[0]) || searchIsValid.equals(GeneralConstants.SEARCH_STATUS[3])) {
			
		} else {
		
			/** Set the reaction conditions of the group before calculating the delta G values */
			applyReactionConditions(len,groupNo);
			ReactionConditions reactionConditions = itsFrame.getApp().getReactionConditions();
			
			// Arrays are indexed by result row; type1Arr holds two primers per sequence, sense at
			// 2k and antisense at 2k+1, so index j belongs to sequence j/2. Three sequences give
			// type1Arr length 6, and index 5 is the antisense primer of sequence 2.
			String[] seqArrs = new String[selectSeqAccnNos.size()];
			String[] type1Arr = new String[selectSeqAccnNos.size()*2];
			String[] type2Arr = new String[selectSeqAccnNos.size()];
			PrimerPair[] pprsArr = new PrimerPair[selectSeqAccnNos.size()];
			TaqMan[] taqManArr = new TaqMan[selectSeqAccnNos.size()];
			
			int senseCnt = 0;
			int anstiCnt = 0;
			int count = 0;
			boolean[] secStrandType = new boolean[selectSeqAccnNos.size()];
			
			Iterator seqNos = selectSeqAccnNos.iterator();
			StringBuffer errMsg = new StringBuffer();		
			
			itsFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
			
			//Show wait cursor.
			itsFrame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
			
			while (seqNos.hasNext()) {
				
				try {
					int seqNo = Integer.parseInt((String) seqNos.next());
					type2Arr[count] = (String) selectSeqNums.get(count);
					pprsArr[count] = multiplexDacObj.getPrimerPair(groupNo, setNo, seqNo);	
					taqManArr[count] = multiplexDacObj.getTaqMan(groupNo,setNo,seqNo); 
					seqArrs[count] = taqManArr[count].getBases();
				
					// Probe types 0, 2 and 3 mark the sense strand and 1, 4 and 5 the antisense
					// strand; any other type leaves the entry false.
					int tempType = taqManArr[count].getType(); 
					switch (tempType)
					{
						case 0 :
						case 2 :
						case 3 :
							secStrandType[count] = true;
							break;
						
						case 1 :
						case 4 :
						case 5 :
							secStrandType[count] = false;
							break;
					}				
					
					// Sense is stored before antisense, so after sequence k both counters equal
					// k+1 and the next free index is 2(k+1).
					type1Arr[senseCnt+anstiCnt] = pprsArr[count].getSensePrimer().getBases();
					senseCnt++;
					
					type1Arr[senseCnt+anstiCnt] = pprsArr[count].getAntiSensePrimer().getBases();
					anstiCnt++;
					count++;
					
				} catch (Exception e) {
						e.printStackTrace();
						// A sequence whose oligos cannot be read would shift the arrays, so the analysis stops.
						itsFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
						itsFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
						return;
				}				
			}			
			// The calculator uses the group's reaction conditions set just before by
			// applyReactionConditions, their temperature included.
			MeltingCalculator calc = new MeltingCalculator(reactionConditions);
			
			calc.setTemperature(reactionConditions.getTemperature());
			
			if (typeValues == 0) 
			{
			
				// Every pair of probes is compared. Three probes give the pairs (0,1), (0,2) and (1,2).
				for (int i = 0; i < seqArrs.length-1; i++) {
				  for (int k = i+1; k < seqArrs.length; k++) {
					
					float score = 0;
					try {
						score = calc.calcDimerDG(seqArrs[i],seqArrs[k]);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					
					// Only negative energies become dialog rows; a calculation that throws leaves
					// score 0 and adds nothing.
					if (score < 0) {
												
						mRsultDlg.addRow(type2Arr[i],type2Arr[k],ALMenuBundle.getValue("MUX_TAQMAN"),ALMenuBundle.getValue("MUX_TAQMAN"),seqArrs[i],seqArrs[k],secStrandType[i],secStrandType[k],score, calc.getLastAlignment());								
					}
				  }
				}		
			
				// Each probe is also checked against every primer, its own sequence's pair
				// included; with two sequences, j = 3 is the antisense primer of sequence 1,
				// labelled type2Arr[1] and marked antisense because 3 is odd.
				for (int i = 0; i < seqArrs.length; i++) {
					for (int j=0; j < type1Arr.length; j++) {
											
						float score =0;
						try {
							score = calc.calcDimerDG(seqArrs[i],type1Arr[j]);
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					
						boolean senseStrand = false ;
						if (j%2 == 0)
						{
							senseStrand = true;
						}
						if (score < 0) {
							
							mRsultDlg.addRow(type2Arr[i],type2Arr[j/2],ALMenuBundle.getValue("MUX_TAQMAN"),MenuBundle.getValue("MUX_PRIMER"),seqArrs[i],type1Arr[j],secStrandType[i],senseStrand,score,calc.getLastAlignment());								
						}											
					}				
				}		
			} else {
					// Primer mode compares each unordered pair of primers once, both primers of
					// one sequence included.
					for (int i = 0; i <= type1Arr.length; i++) {			
						for (int j = i+1; j < type1Arr.length; j++) {
							String[] tmpStrArr = {type1Arr[i],type1Arr[j]};
							float score = 0;
							try { 
								score = calc.calcCrossDimerDG(0, 1, tmpStrArr, 0, tmpStrArr[0].length(), 0,tmpStrArr[1].length(), true); 
							} catch (Exception e)
							{
								e.printStackTrace();
							}
							boolean secStrType1= false, secStrType2 = false;
							// Even indexes are sense primers, so i = 2 and j = 5 compare the sense
							// primer of sequence 1 with the antisense primer of sequence 2.
							if (i%2 == 0) {
								secStrType1 = true;
							}
							if (j%2 == 0) {
								secStrType2 = true;
							}
							if (score < 0) {
								
								mRsultDlg.addRow(type2Arr[i/2],type2Arr[j/2],MenuBundle.getValue("MUX_PRIMER"),MenuBundle.getValue("MUX_PRIMER"),type1Arr[i],type1Arr[j],secStrType1,secStrType2,score,calc.getLastAlignment());								
							}
						}				
					}
			}
					
			//Show default cursor.
			itsFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			
			mRsultDlg.showDlg();
			itsFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}
	
	public void runMultiplexAnalysisOfType(int type)
	{
		/** The selected set */		
		int setNo = ((MuxGroupInfo)((ALTopFrame)itsFrame).getMuxSelectedGroupInfo().get(0)).getSetNo().intValue(); 
	
		// Analyses the set number of the first selected group.
		runMultiplexAnalysis(setNo, type);
	}
	
	/** loads saved parameters */
	private TaqManParamsFactory loadSearchParamsFactory()
	{
		// Reads the serialized factory from the TAQMAN_MUX_SEARCH_PARAM file in the data folder
		// under the working directory; any failure, from a missing file to an incompatible class,
		// is printed, and a new factory with its current parameter placed in slot 2 is returned
		// instead, so the result is not null.
		ObjectInputStream ois = null;
		
		TaqManParamsFactory params = null;
		FileInputStream fis = null;
		
		try{
			
			fis = 
				new FileInputStream(
					System.getProperty("user.dir") 
					+ System.getProperty("file.separator") 
					+ FileBundle.getValue("DATA_FILES_FOLDER") 
					+ System.getProperty("file.separator") 
					+ FileBundle.getValue("TAQMAN_MUX_SEARCH_PARAM")
					);
			
			ois = new ObjectInputStream(fis);
			params = (TaqManParamsFactory)ois.readObject();
			ois.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(fis != null)
					fis.close();
			}catch(Exception ce){
			}
		}
		
		if(params == null){
			params = new TaqManParamsFactory();
			params.setProbeParametere(params.getCurrParameter(), 2);
		}
		
		return params;	
	}
	public void setupSearchParams(TaqManParamsFactory params){

		// Rebuilds slots 3 and 2 of the factory from the selected group. The slot matching the
		// group's stored TaqMan parameter type gets the stored TaqMan, primer and multiplex
		// parameters; the other gets a copy of its own default TaqMan parameters with the other
		// type plus only the group number and name. Any exception is printed and leaves the slots
		// filled so far.
		MuxGroupInfo groupInfo = null;
		try{
			groupInfo = (MuxGroupInfo)((ALTopFrame)itsFrame).getMuxSelectedGroupInfo().get(0);
			AppData.getMultiplexAccess().getRating(groupInfo.getGroupNo().intValue());
			int seqNo = 0;
			// Primer parameters are read for the sequence number of the result table's first row,
			// or for 0 when the table is empty.
			if(((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getRowCount() > 0){
				seqNo = Integer.parseInt(((ALTopFrame)itsFrame).itsMuxResultPanel.getTable().getModel().getValueAt(0,TableColumns.MUX_SEQ_NO_COL).toString());
			}
			 
			TaqManParameters taqmanParam = AppData.getTaqManParamAccess().getTaqManParameters(groupInfo.getGroupNo().intValue(), 0);
			
			TaqManPrimerParams primerParam = (TaqManPrimerParams)AppData.getPrimerParamAccess().getPrimerParams(groupInfo.getGroupNo().intValue(), seqNo, 1);
			TaqManMultiplexParameters muxParamObj = AppData.getMultiplexAccess().getMuxParameters(groupInfo.getGroupNo());
			TaqManSearchParameters taqmanSearchParams = new TaqManSearchParameters(3);
			// Stored type 11 goes into slot 2 and makes 2 the current mode; any other stored type
			// goes into slot 3 with mode 3, and slot 2 then gets type 11.
			if(taqmanParam.getTaqManParamType() == 11)
			{
				TaqManParameters currentParam = taqmanSearchParams.getTaqManParameters();
				if (currentParam == null)
					currentParam = new TaqManParameters();
				
				TaqManParameters tmParamTemp = new TaqManParameters(currentParam);
				tmParamTemp.setTaqManParamType(12);
				TaqManPrimerParams currentPrimerParam = taqmanSearchParams.getTaqManPrimerParameters();
				TaqManMultiplexParameters currentMuxParam = taqmanSearchParams.getTaqManMuxParameter();
				
				taqmanSearchParams.setTaqManParameters(tmParamTemp);
				currentMuxParam.setMuxGroupNo(muxParamObj.getMuxGroupNo());
				currentMuxParam.setMuxGroupName(muxParamObj.getMuxGroupName());
				
				taqmanSearchParams.setTaqManMuxParameter(currentMuxParam);
				taqmanSearchParams.setTaqManPrimerParameters(currentPrimerParam);
				
			}else{
				taqmanSearchParams.setTaqManParameters(taqmanParam);
				taqmanSearchParams.setTaqManPrimerParameters(primerParam);
				taqmanSearchParams.setTaqManMuxParameter(muxParamObj);
			}
			
			params.setProbeParametere(taqmanSearchParams,3);
			TaqManSearchParameters lnaTaqmanSearchParams = new TaqManSearchParameters(2);
			if(taqmanParam.getTaqManParamType() == 11)
			{
				lnaTaqmanSearchParams.setTaqManParameters(taqmanParam);
				lnaTaqmanSearchParams.setTaqManMuxParameter(muxParamObj);
				lnaTaqmanSearchParams.setTaqManPrimerParameters(primerParam);
				params.setMuxCurrentModeType(2);
			}else{
				TaqManParameters currentParam = lnaTaqmanSearchParams.getTaqManParameters();
				if (currentParam == null)
					currentParam = new TaqManParameters();
				
				TaqManParameters tmParamTemp = new TaqManParameters(currentParam);
				tmParamTemp.setTaqManParamType(11);
				TaqManPrimerParams currentPrimerParam = lnaTaqmanSearchParams.getTaqManPrimerParameters();
				TaqManMultiplexParameters currentMuxParam = lnaTaqmanSearchParams.getTaqManMuxParameter();
				
				lnaTaqmanSearchParams.setTaqManParameters(tmParamTemp);
				currentMuxParam.setMuxGroupNo(muxParamObj.getMuxGroupNo());
				currentMuxParam.setMuxGroupName(muxParamObj.getMuxGroupName());
				
				lnaTaqmanSearchParams.setTaqManMuxParameter(currentMuxParam);
				lnaTaqmanSearchParams.setTaqManPrimerParameters(currentPrimerParam);
				params.setMuxCurrentModeType(3);
			}
			params.setProbeParametere(lnaTaqmanSearchParams,2);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void applyMuxGroup(TaqManMultiplexParameters itsMuxParam, MuxGroupInfo groupInfo ){
		
		itsMuxParam.setAnalysisType(1);
		itsMuxParam.setMuxGroupNo(groupInfo.getGroupNo());
		itsMuxParam.setMuxGroupName(groupInfo.getGroupName());
	}
	
	public void printMuxReport()
	{	
		/** Include the blast parameters by default */
		blastParamInclude = true;		
		// Opens the report preferences for the selected set and previews the report on OK or
		// return value 2; isSearched and hasBlasted are decided by the set's first sequence alone.
		itsFrame.setSelectedResultTab(TableColumns.MUX_REPORT_TAB);		
		itsFrame.updateSelectedSeqInfo();
		
		List selectedSetInfo = ((ALTopFrame)itsFrame).getSelectedMuxSetSeqInfo();			
		
		// loadPrintParams replaces blastParamInclude with the file's value, so the true set above
		// only lasts until here; it runs before the dialog so the dialog receives the stored
		// preferences.
		loadPrintParams(selectedSetInfo);		
		
		PrintPrefDlg reportPreDlg = null;		
		boolean isSearched = true; 
		boolean hasBlasted = true;	
		
		int userAction = JOptionPane.OK_OPTION;
		
		int setNo = ((MuxGroupInfo)itsFrame.getMuxSelectedGroupInfo().get(0)).getGroupNo().intValue();
		if (!AppData.getPrimerParamAccess().isSearched(((SeqInfo)selectedSetInfo.get(0)).getSeqNo(), 1, setNo))
		{
			isSearched = false;
		}
		
		if (!AppData.getBlastAccess().hasBlastResults(((SeqInfo)selectedSetInfo.get(0)).getSeqNo(), 4, setNo))
		{
			hasBlasted = false;
		} 
		
		reportPreDlg = new PrintPrefDlg(itsFrame,60,itsPrintParam, isSearched, hasBlasted, ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
		reportPreDlg.setHelpFileName(ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
		
		userAction = reportPreDlg.showDlg();
		
		// OK (the dialog's Print Preview button) previews (action 1), as does a return value of 2.
		if( userAction == JOptionPane.OK_OPTION )
		{					
			// Reading the file again after the dialog makes the preview use the parameters as
			// stored now, with fresh column maps and print info.
			loadPrintParams(selectedSetInfo);
			runWithProgress(ALMenuBundle.getValue("PRINT_TITLE"),1);			
		}
				
		if( userAction == 2 )
		{					
			loadPrintParams(selectedSetInfo);			
			runWithProgress(ALMenuBundle.getValue("PRINT_TITLE"),1);			
		}	
	}
	
	public void loadPrintParams( List selSeqInfo )
	{
		// Needs a non-empty selection, since fillPrintInfo reads its first entry; the file content
		// must be a ProbeAssayPrintParam, and a missing or unreadable file gives a new one.
		itsPrintParam = (ProbeAssayPrintParam)readPrintParamFile(FileBundle.getValue("TAQMAN_MUX_PRINT_PARAM"));
		searchParamInclude = itsPrintParam.getSearchParamToInclude();		
		blastParamInclude = itsPrintParam.getIsBlastParamToInclude();				
		// The preferences' tabs offer the columns of the sequence and of the set's TaqMan probes and primer pairs.
		HashMap mygeneralMap = AppContext.itsSeqModule.getColNamesMap(0);
		itsPrintParam.getSeqPrintParameters().setColNamesHashMap(mygeneralMap);			
		HashMap mytaqmanMap = AppData.getMultiplexAccess().getColNamesMap(3);
		HashMap mytaqmanparamMap = AppData.getTaqManParamAccess().getColNamesMap(0);		
		((ProbePrintParameters)itsPrintParam.getProbeParameters()).setColNamesHashMap(mytaqmanMap);
		((ProbePrintParameters)itsPrintParam.getProbeParameters()).setParamColNamesHashMap(mytaqmanparamMap);
		
		
		HashMap myprimerMap = AppData.getMultiplexAccess().getColNamesMap(2);	
		HashMap myprimerparamsMap = AppData.getPrimerParamAccess().getColNamesMap(0);		
		itsPrintParam.getPrimerParameters().setColNamesHashMap(myprimerMap);
		itsPrintParam.getPrimerParameters().setParamColNamesHashMap(myprimerparamsMap);
		fillPrintInfo(selSeqInfo);
	}
	
	private Object readPrintParamFile( String paramFileName ){

		// Uses the same file location scheme as loadSearchParamsFactory, but a failure is dropped
		// without a trace before the default object is created.
		ObjectInputStream ois = null;
		Object params = null; 
		FileInputStream fis = null;
		try {
			fis = 
				new FileInputStream(
					System.getProperty( "user.dir" ) + 
					System.getProperty( "file.separator" ) +
					FileBundle.getValue( "DATA_FILES_FOLDER" ) +
					System.getProperty( "file.separator" ) +
					paramFileName
					);
		
			ois = new ObjectInputStream(fis);
			params = (Object)ois.readObject();
			ois.close();
		}catch (Exception e) {
		}finally{
			try{
				if(fis != null)
					fis.close();
			}catch(Exception ce){
			}
		}
		
		if(params == null){
			params = new ProbeAssayPrintParam();
		}
		
		return params;
	}
	
	public void fillPrintInfo(List selectedSeqInfo)
	{
		// Project name, creator of the first selected sequence and application name go into the
		// print header under the TaqMan tag.
		String projectName = itsFrame.getProjectManager().getCurrentProject().getProjectName();
		
		String createdBy = ((SeqInfo)selectedSeqInfo.get(0)).getCreatedBy();
		
		PrintInfo tmpInfo = new PrintInfo(projectName, createdBy, AppContext.APP_NAME);
		itsPrintParam.setProjectPrintInfo(tmpInfo, "TaqMan");	
	}
	
	public boolean generateReport( List selectedseqSearchInfo, String compType, DataSource itsProgRepObj){
		
		// Prepares the report for the selected set and makes its result table the print handler
		// and content that runWithProgress uses; it returns true or throws.
		fillPrintInfo(selectedseqSearchInfo);
		int setNo = ((MuxGroupInfo)itsFrame.getMuxSelectedGroupInfo().get(0)).getGroupNo().intValue();
		
		// Once set to 39 here, searchParamInclude stays 39 until loadPrintParams reads it from the
		// file again.
		if (!AppData.getPrimerParamAccess().isSearched(((SeqInfo)selectedseqSearchInfo.get(0)).getSeqNo(), 1, setNo))
		{
			searchParamInclude = 39;
		}		
		
		List multiplexGroups = selectedseqSearchInfo;
		
		ReportInfo params = new ReportInfo();		 
		boolean isSearched = false;
		
		// TM_TA is true only when the search parameters are included and the first sequence has Tm
		// and Ta values for the group.
		if(searchParamInclude != 39)
		isSearched = AppData.getPrimerParamAccess().hasTmTa(((SeqInfo)multiplexGroups.get(0)).getSeqNo(), 1, setNo);
		params.put(TM_TA_KEY, new Boolean(isSearched));			
		
		itsPrintParam.getPrimerParameters().setReportInfo(params);
	
		try{
			// The flag can only be narrowed here: it stays true only when the first sequence of
			// the selected set has blast results.
			if( blastParamInclude )
			{	
				blastParamInclude = AppData.getBlastAccess()
		      	.hasBlastResults((((SeqInfo)((ALTopFrame)itsFrame).getSelectedMuxSetSeqInfo().get(0)).getSeqNo()),
		      			4, setNo );
			}		
		
		}catch (Exception e){e.printStackTrace();}
	
		ReportInfo reportSearchParams = itsPrintParam.getReportInfo(searchParamInclude, blastParamInclude);
		
		ReportBuilder assayReportMgr2 = null;
	
		try {
			assayReportMgr2 = buildReportJob(reportSearchParams, itsProgRepObj, multiplexGroups);
		}catch (Exception e) {
			// buildReportJob already rethrows unchanged; this passes the same exception on.
			throw sneakyThrow(e);
		}
			
		itsPrintHandler = (OligoResultTable)assayReportMgr2.getResultTable();
		itsPrintContent = ((OligoResultTable)assayReportMgr2.getResultTable()).getPrintContent();

		return true;
	}
	
	protected ReportBuilder buildReportJob(
			ReportInfo params, 
			DataSource progRepObj,
			List multiplexGroups)
	{
		// Fills the ReportInfo with description and reaction-condition entries, assembles the
		// property list to query and feeds the result table batch by batch; setNo here holds the
		// selected group number.
		try
		{
			reportData = params;
			/** get selected GroupNo **/
			int setNo = ((MuxGroupInfo)itsFrame.getMuxSelectedGroupInfo().get(0)).getGroupNo().intValue();		
			SeqInfo tempRow = ((SeqInfo)multiplexGroups.get(0));		
		
			AppData.getMultiplexAccess().getRating(setNo);
		
			/** Create Description Details*/
			List descHeadings = new ArrayList();
			List descList = new ArrayList();
			List descDefVals = new ArrayList();			

			/**Table Header */			
			descHeadings.add("Set Name");			
			descHeadings.add("Set Rating"); 
			descHeadings.add("Set Quality");			
			
			/**Attribute details in db */
			descList.add("MULTIPLEXGROUPINFO.MUXGROUPNAME"); 			
			descList.add("MULTIPLEXSETINFO.RATING MUXRATING"); 
			descList.add("MULTIPLEXGROUPINFO.MUXGROUPSEARCHSTATUS");				
		
			/** all values are not shown */
			descDefVals.add("na"); 
			descDefVals.add("na"); 
			descDefVals.add("na"); 	
				
			// Description headings, database column expressions and default values go under keys
			// 61, 64 and 63, three entries each in the same order.
			reportData.put(new Integer(61), descHeadings );
			reportData.put(new Integer(64), descList );
			reportData.put(new Integer(63), descDefVals );
		
			/** Reaction conditions of the group */			
			ReactionConditions itsHKGeneRC = (ReactionConditions)AppData.getReactionCondAccess().getGroupReactionConditions(setNo);				
			reportData.put(RC_HEADERS_KEY, itsHKGeneRC.getRCHeaders());
			reportData.put(RC_VALUES_KEY, itsHKGeneRC.getRCValues());
			reportData.put(RC_UNITS_KEY, itsHKGeneRC.getRCUnits());					
		
			// Property lists are read by integer key; the groups from key 19 on join the query
			// only when searchParamInclude is not 39.
			List seqProps = reportData.getList(new Integer(50));		
			List hitProps = reportData.getList(new Integer(2)); 	
			List taqManProperties = reportData.getList(new Integer(4));	
			List senseProbeProps = reportData.getList(new Integer(3));
			List antiSenseProbeProps = reportData.getList(new Integer(19));	
			List pairProps = reportData.getList(new Integer(22));
			List analysisProps = reportData.getList(new Integer(25));
			List alignmentProps = reportData.getList(new Integer(28));
			List probeSearchProps = reportData.getList(new Integer(31));
			List primerSearchProps = reportData.getList(new Integer(34));
			
			List queryProperties = new ArrayList();
			if (blastParamInclude)
			{
				queryProperties.addAll(reportData.getList(new Integer(47)));
			}
		
			/** Read the seqBase columns for a primer */
			oligoColNames = new ArrayList();
			// The column list is put into reportData before the probe and antisense names are
			// added; it is the same List object, so the stored entry ends up with all eleven or
			// twelve names.
			oligoColNames.add( "SENSESEQBASE" );
			oligoColNames.add( "SENSEPOS" );
			oligoColNames.add( "SENSELENGTH" );
			oligoColNames.add( "SENSETYPE" );
			reportData.put( 
					OLIGOS_DB_COL_NAMES_KEY, 
					oligoColNames );
			
			reportData.put( 
					SENSE_PRIMER_DB_COL_KEY, 
					new String("SENSESEQBASE") );
			
			
			oligoColNames.add( "SEQBASE" );
			oligoColNames.add( "STARTPOS" );
			oligoColNames.add( "LENGTH" );

			// The probe type column follows the first probe row of the first sequence: 0, 2 and 3
			// add SENSE_PROBETYPE, 1, 4 and 5 ANTISENSE_PROBETYPE; no row counts as type 0, and
			// other types add neither.
			ResultSet type = AppData.getMultiplexAccess().getProbes(setNo,((MuxGroupInfo)itsFrame.getMuxSelectedGroupInfo().get(0)).getSetNo().intValue(),tempRow.getSeqNo());
			int taqType = 0;
			if (type.next()) {
				taqType = type.getInt("TYPE");
			}
			
			if(taqType == 0 || taqType == 2 || taqType == 3 ){
				oligoColNames.add( "SENSE_PROBETYPE" ); 
			} else if(taqType == 1 || taqType == 4 || taqType == 5){
				oligoColNames.add( "ANTISENSE_PROBETYPE" );
			}
			// PROBE_DB_COL names SEQBASE as the probe's bases column, alongside the sense and
			// antisense primer keys.
			reportData.put( new String("PROBE_DB_COL"), new String("SEQBASE") );
			
			oligoColNames.add( "ANTISEQBASE" );
			oligoColNames.add( "ANTIPOS" );
			oligoColNames.add( "ANTILENGTH" );
			oligoColNames.add( "ANTISENSETYPE" );
			reportData.put( 
					ANTISENSE_PRIMER_DB_COL_KEY, 
					new String("ANTISEQBASE") );
			
			/** Get the snp data for this search */
			boolean hasSNP = false;
			// The SNP object is attached only when SNP is among the sequence properties and the
			// group has SNP data for the first sequence.
			for( int i = 0; i < seqProps.size(); i++ ) {
				if( ((String)( seqProps.get(i)) ).equals( SNP_KEY ))
					hasSNP = true;
			}
			
			if( hasSNP && AppData
					.getSnpAccess().hasSnpForGroup(tempRow.getSeqNo(), 4, setNo, -1))
			{
				Snp snp = AppData
				.getSnpAccess().getSnp(tempRow.getSeqNo(), setNo, 4);
				reportData.put( SNP_KEY, snp );
			}
			
			// Query order: blast properties when included, then description columns, hit, TaqMan
			// and sense probe properties, then the other groups unless searchParamInclude is 39.
			queryProperties.addAll(descList);
			queryProperties.addAll(hitProps);					
			queryProperties.addAll(taqManProperties);
			queryProperties.addAll(senseProbeProps);
			if (searchParamInclude != 39)
			{
				queryProperties.addAll(antiSenseProbeProps);
				queryProperties.addAll(pairProps);
				queryProperties.addAll(analysisProps);
				queryProperties.addAll(alignmentProps);
				queryProperties.addAll(probeSearchProps);
				queryProperties.addAll(primerSearchProps);
			}
			
			/** Create the PrimerResultTable to show results */
			ReportBuilder assayReportMgr = new ReportBuilder(itsFrame, reportData, progRepObj);
			
			List seqNumList = new ArrayList();
			Iterator itr = multiplexGroups.iterator();
			while(itr.hasNext())
			{
				SeqInfo tempSeqInfo = (SeqInfo)itr.next();
				seqNumList.add(tempSeqInfo.getAccnNo());
			}
			
			if(seqNumList.size() > 0)
			{
				// Accession numbers are processed 100 at a time with a cancel check before each
				// batch.
				for (int i = 0; i < seqNumList.size(); i+=100)
				{					
					if( progRepObj.isIntrupted())
						/** The user has cancelled the report operation */			
						break;					

					List accnNums = new ArrayList();
					accnNums.addAll(seqNumList.subList(i, Math.min(i+100, seqNumList.size())));										
					// The position and length columns are appended only when missing, so the first
					// batch adds them and later batches find them present.
					if(!queryProperties.contains("SENSEPOS")){
						queryProperties.add("SENSEPOS");
					}
					if(!queryProperties.contains("SENSELENGTH")){
						queryProperties.add("SENSELENGTH");
					}
					if(!queryProperties.contains("STARTPOS")){
						queryProperties.add("STARTPOS");
					}
					if(!queryProperties.contains("LENGTH")){
						queryProperties.add("LENGTH");
					}
					if(!queryProperties.contains("ANTIPOS")){
						queryProperties.add("ANTIPOS");
					}
					if(!queryProperties.contains("ANTILENGTH")){
						queryProperties.add("ANTILENGTH");
					}

					// TYPE is added with the first batch, like the other columns only once.
					if(i == 0){
						queryProperties.add("TYPE");
					}
					if(!SybrGreenPrimerController.hasColumn(queryProperties, "SEQLENGTH")){
						queryProperties.add("SEQLENGTH");
					}

					// The batch's first accession is queried alone and its rows counted: three
					// rows bring a query for the whole batch as the second result, one row or none
					// leaves it null. The single query is run again because the counting pass read
					// and closed its result set.
					List singleAccn = new ArrayList();
					singleAccn.add(accnNums.get(0));
					ResultSet completeSeq = AppData.getMultiplexAccess()
					.getReportData(queryProperties, singleAccn, setNo, 
							blastParamInclude, searchParamInclude);

					int count = 0; 
					while(completeSeq.next()) { 
						count++;
					}
					completeSeq.close();

					ResultSet result;
					if( count > 1) {
						result = AppData
						.getMultiplexAccess().getReportData(queryProperties, accnNums, setNo,
								blastParamInclude, searchParamInclude);
					} else {
						result = null;
					}

					ResultSet result1 = AppData.getMultiplexAccess()
					.getReportData(queryProperties, singleAccn, setNo, 
							blastParamInclude, searchParamInclude);						

					((OligoResultTable)assayReportMgr.getResultTable())
					.addResults(result1, result, "TaqMan" );
				}
			}
			return assayReportMgr;		
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Loads print parameters for the frame's selected sequences rather than the multiplex set and
	 * prints with action 3; runSequenceAnalysis does the same with preview action 1.
	 */
	public void runSequenceSearch( String type ) {
		
		/** Include the blast parameters by default */
		blastParamInclude = true;		
		itsFrame.setSelectedResultTab(TableColumns.MUX_REPORT_TAB);
		/** No need to update the report info, already updated when an item was created */
		loadPrintParams(itsFrame.getSelectedSeqInfo());		
		runWithProgress(type,3);		
	}
	
	public void runSequenceAnalysis( String type ) {
		/** Include the blast parameters by default */
		blastParamInclude = true;		
		itsFrame.setSelectedResultTab(TableColumns.MUX_REPORT_TAB);
		/** No need to update the report info, already updated when an item was created */
		loadPrintParams(itsFrame.getSelectedSeqInfo());
		runWithProgress(type,1);		
	}	
	
	/**
	 * This method shows output of error results.
	 */
	public void showMuxErrorResults() {
		
		// The selected set's first sequence is read before the emptiness check, so a selection
		// with sequences is needed; the dialog receives an empty 13-column model and the help file
		// name.
		List selSets = itsFrame.getMuxSelectedGroupInfo();
		SeqInfo selSeq = (SeqInfo)((ALTopFrame)itsFrame).getSelectedMuxSetSeqInfo().get(0);
		
		if (!selSets.isEmpty()) {

			Vector colNames = new Vector();

			colNames.add(new ColumnInfo("              "));
			colNames.add(new ColumnInfo(MenuBundle.getValue("RATING")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("SEQUENCE")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));		
			colNames.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
			colNames.add(new ColumnInfo(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));		

			Vector data = new Vector();
			
			PDefaultTableModel errorResultModel = new PDefaultTableModel(data,colNames);
			
			Object cellBottonActionListner = null;
			String helpfileName = ALFileBundle.getValue("TAQMAN_ALLSETS_HELP_INDEX");
		
			TaqManMuxErrorResultDlg dlg = new TaqManMuxErrorResultDlg(itsFrame,
					ALMSGBundle.getValue("TAQMAN_ERROR_MUX_DLG_TITLE"),
					errorResultModel,
					helpfileName);
			
			dlg.showDialog();
		}
	}
	
	/** Rethrows a checked exception (e.g. from a result set) without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original checked exception leaves unchanged; T is
		// inferred as RuntimeException at each call, so callers need no throws clause and can
		// write throw sneakyThrow(e), which never returns normally.
		throw (T) thrown;
	}

	/** The model of the result table shown in the results tab. */
	public TableModel getTableModel() {
		// Returns the 13-column model built in the constructor.
		return itsTableModel;
	}

	/** Printer of the last generated report, set by PrintThread. */
	com.braderen.oligoproject.print.report.ReportPrinter reportPrinter;

	/** Asks for a new name of the selected multiplexed set, stores it and reloads the set table. */
	public void rename() {
		List selected = itsFrame.getMuxSelectedGroupInfo();
		if (selected.isEmpty())
			return;
		String name = JOptionPane.showInputDialog(itsFrame, "New name of the multiplexed set:");
		// Cancel returns null and a blank name is ignored; the stored name is trimmed, so '  Set A
		// ' becomes 'Set A', and the table reload then selects row 0.
		if (name == null || name.trim().isEmpty())
			return;
		AppData.getMultiplexAccess().renameGroup(((MuxGroupInfo) selected.get(0)).getGroupNo().intValue(), name.trim());
		refreshStatusTable();
	}

	/** Selects every multiplexed set of the set table. */
	public void selectAll() {
		((ALTopFrame) itsFrame).itsMuxStatusPanel.getTable().selectAll();
	}

	/** Clears the selection of the set table. */
	public void deselectAll() {
		((ALTopFrame) itsFrame).itsMuxStatusPanel.getTable().clearSelection();
	}

	/** Lets the user select sets in the set table, or not. */
	public void setSelectionEnabled(boolean enabled) {
		((ALTopFrame) itsFrame).itsMuxStatusPanel.getTable().setRowSelectionAllowed(enabled);
	}

	/** Shows or hides a column of the oligo table; a hidden column keeps its values at width 0. */
	public void setColumnVisible(int column, boolean visible) {
		javax.swing.table.TableColumn col = ((ALTopFrame) itsFrame).itsMuxOligoPanel.getTable().getColumnModel().getColumn(column);
		// setMaxWidth keeps the maximum at least the minimum, so the minimum is lowered to 0
		// first; showing restores the preferred width to 75, not to any earlier width.
		col.setMinWidth(0);
		col.setMaxWidth(visible ? Integer.MAX_VALUE : 0);
		col.setPreferredWidth(visible ? 75 : 0);
	}
}
