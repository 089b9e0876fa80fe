/*
 * Presents and edits TaqMan probe assay results for the sequences selected in the main frame, and
 * launches the searches, evaluations, multiplex checks, exports and reports behind them. Most
 * commands read the first selected SeqInfo from topFrame and pull data from the TaqMan, primer and
 * parameter stores through DbManager. They then show a dialog and, on OK, write the choices back
 * to those stores and to the search status table before refreshing through showResultsPerSeq.
 * Searches run as jobs whose progress a dialog shows. setAssayPanel must precede any command that
 * uses the probe panel, and setPrintInfo must precede printReport. The aligned-view helpers share
 * alternateSetId and pendingSeqKeys.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.al.report.gui.ExportDlg;
import com.braderen.al.report.gui.PrintPrefDlg;
import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.msa.engine.DefaultSearchEngine;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.PrimerSearchParams;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.oligo.region.DefaultRegionChecker;
import com.braderen.common.oligo.region.RegionChecker;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.msa.data.MSAType;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.design.AmbiguousTaxaDesign;
import com.braderen.msa.design.ConservedTaxaDesign;
import com.braderen.msa.design.MinimalTaxaDesign;
import com.braderen.msa.design.SpeciesMinimalDesign;
import com.braderen.msa.design.SpeciesUniqueDesign;
import com.braderen.msa.gui.AlternateMinProbeSetDlg;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.EvaluatedOligoPropertiesDialog;
import com.braderen.msa.gui.MSATaqManSearchDlg;
import com.braderen.msa.gui.MSATaqManSearchEvalDlg;
import com.braderen.msa.job.analysis.MSATaqManThread;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.actions.TagTableListener;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.output.ReportBuilder;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.ReportTable;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.msa.data.AlignmentResult;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.PrintInfo;
import com.braderen.oligoproject.probe.data.ProbeAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.oligoproject.sybrgreen.params.SybrGreenSearchParams;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.oligoproject.taqman.db.TaqManDb;
import com.braderen.oligoproject.taqman.gui.AlternatePrimerTaqManDlg;
import com.braderen.oligoproject.taqman.gui.AlternateTaqManDlg;
import com.braderen.oligoproject.taqman.gui.AlternateTaqManOligoDlg;
import com.braderen.oligoproject.taqman.gui.EvaluateTaqManDlg;
import com.braderen.oligoproject.taqman.gui.JunctionTaqManSearchDlg;
import com.braderen.oligoproject.taqman.gui.TaqManSearchDlg;
import com.braderen.oligoproject.taqman.job.TaqManAnalysisJob;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Inherits topFrame, tableResult and report from TagActionsBase, as none of them is declared here.
 * The alternate dialogs receive this controller as an argument alongside their table models.
 */
public class TaqManResultController extends TagActionsBase implements TagTableListener {
	
	/**
	 * Probe design engine handed to MSATaqManThread. searchTaxaTaqMan and evaluateTaxaTaqMan
	 * replace it according to the chosen analysis type. When the type matches no case, the engine
	 * left from the previous run, or this default one, is used instead.
	 */
	private OligoSearchEngine analysis = new DefaultSearchEngine();
	
	/**
	 * Report map given to the last buildReport call. buildReport adds reaction-condition rows,
	 * column-name lists, the SNP and the primer column keys to it before the ReportBuilder reads
	 * it.
	 */
	ReportInfo reportData;
	/**
	 * Ordered database column names for the oligo rows, rebuilt on each buildReport. It holds the
	 * sense primer columns, then the probe columns when the first sequence has usable probe
	 * results, then the antisense primer columns.
	 */
	List reportColNames; 
	
	/**
	 * Keys under which buildReport and printReport store values in a ReportInfo. The report side
	 * looks them up by these exact strings, so a renamed key no longer matches.
	 */
	final String snpKey = "SNP";
	final String rcHeadersKey = "RC_HEADERS";
	final String rcValuesKey = "RC_VALUES";
	final String rcUnitsKey = "RC_UNITS";

	/**
	 * Keys for the oligo column list, the sense and antisense primer base columns, and the flag
	 * telling whether Tm and Ta rows are included.
	 */
	final String oligosDbColNamesKey = "OLIGOS_DB_COL_NAMES";
	final String sensePrimerDbColKey = "SENSE_PRIMER_DB_COL";
	final String antisensePrimerDbColKey = "ANTISENSE_PRIMER_DB_COL";
	final String tmTaKey = "TM_TA";
	/**
	 * Probe result panel. Every method reading the probe table or setting the status text
	 * dereferences it without a null check, so setAssayPanel must be called first.
	 */
	protected AssayPanel assayPanel; 
	/**
	 * Which search-parameter groups the report includes. setPrintInfo and the preference dialog
	 * overwrite the starting value. printReport sets 39 when the first sequence has no primer
	 * parameters, and buildReport then leaves out the six parameter groups it otherwise adds.
	 */
	private int paramToInclude = 38;
	/**
	 * Whether the report adds the parameter group fetched with key 47. The print entry points set
	 * it to true, setPrintInfo then replaces it with the saved preference, and printReport clears
	 * it when the first selected sequence has no blast parameters.
	 */
	private boolean blastParamToInclude = true;
	
	/**
	 * Print preferences loaded by setPrintInfo. The field is null until then, so showPrintDialog
	 * and printReport depend on that call coming first.
	 */
	private OligoAssayPrintParam printParam;
	
	/**
	 * Column of tableResult holding the probe number as a string, which the edit-alternate methods
	 * parse with Integer.parseInt for the selected probe row. Being a mutable static, any change
	 * to it is shared by every controller instance.
	 */
	public static int probeNoColumn = 11;
	public static final int probeNoColumnSingle = 10;
	/**
	 * Status table of the frame. Most commands fetch it again from topFrame before use, so this
	 * copy follows the frame's current table.
	 */
	protected JTable searchStatusTable;
	/**
	 * Dialog built by evaluateTaxaTaqMan and reused by showEvaluatedProperties, which reopens the
	 * same instance on each save round.
	 */
	EvaluatedOligoPropertiesDialog evaluatedPropertiesDialog;
	/**
	 * Table of the combined oligo view. viewRowSecStructure and viewPrimerSecStructure read it
	 * without a null check, so setCombinedTablePanel must run first.
	 */
	CombinedOligoTablePanel combinedTablePanel;
	
	/**
	 * Set by editAlternate from the TaqMan parameter store and read back through isProbeAssay. It
	 * changes only when editAlternate runs.
	 */
	boolean probeAssay = true;
	
	List results = new ArrayList();
    List selections = new ArrayList();
	
	/**
	 * Matrix set number used to look up probe IDs; -1 means no matrix set applies.
	 * getAlignedTaqMans and getTaqMansForSeq reset it to -1 on entry and set it when a selected
	 * matrix set is found, so after either call it reflects the sequence that call handled.
	 */
	int alternateSetId = -1;
	
	/**
	 * Keys of the form bases;seqNo added by getAlignedTaqMans. getAlignedOligoMap moves each
	 * sequence named here to the top of the alignment order. The TreeSet drops duplicate keys and
	 * iterates them in string order, and no method of this class removes entries.
	 */
	Set pendingSeqKeys = new TreeSet();
	/**
	 * Replaced as a whole by each getAllOligoTableObjects call.
	 */
	private List oligoTableObjects  = new ArrayList();
	/**
	 * Names of aligned sequences, split by loadAlignedSeqNames according to their alignment
	 * status. Both vectors are handed to the MSA search and evaluation dialogs.
	 */
	Vector probeOnlySeqNames = new Vector();
	Vector primerSeqNames = new Vector();
	
	public void setAssayPanel(AssayPanel assayPanel){
		this.assayPanel = assayPanel;
	}	
	
	/**
	 * Caches the frame's status table and creates the empty result model before any command can
	 * fill it.
	 */
	public TaqManResultController(TopFrame topFrame) {
		super(topFrame);
		searchStatusTable = topFrame.getSearchStatusTable();
		createResultHeaders();
	}
	
	/**
	 * Builds the eleven header columns of tableResult: an unnamed first column, then ten labelled
	 * ones. The two-argument ColumnInfo form adds a unit label such as base pairs, degrees or
	 * kcal. Rows are supplied later by showSelectedStatus through setModel.
	 */
	private void createResultHeaders(){
		Vector cols = new Vector();
		cols.add( new ColumnInfo() );
		cols.add(new ColumnInfo(MenuBundle.getValue("RATING")));
	    cols.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		cols.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
		cols.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		cols.add(new ColumnInfo(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		cols.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
		cols.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		cols.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		cols.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		cols.add(new ColumnInfo(MenuBundle.getValue("BLASTSTATUS")));
		Vector rows  = new Vector();
		tableResult = new PDefaultTableModel(rows,cols);
	}
	
	public void resetState() {
		
	}

	/**
	 * Empties the result table and clears the status text; needs assayPanel to be set.
	 */
	public void clearResults(){
		((PDefaultTableModel) tableResult).deleteAllRows();
		assayPanel.setStatus("");
	}

	public void onSelectionChanged() {
		
	}
    
    /**
     * Fills the result table with the stored TaqMan rows of the first selected sequence and shows
     * a status message chosen from the probe and primer search states. When an aligned sequence is
     * selected, the SeqInfo is rebuilt from the aligned row. The method then returns early unless
     * the probe status equals SEARCH_STATUS[3]. Finally the first probe row is selected so that a
     * refreshed table starts with a selection.
     */
    public void showSelectedStatus(){
       
    	// Expects at least one selected sequence, since element 0 is read unchecked.
    	SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
        
        seqInfo.getSeqNo();
        
        if( topFrame.isAligedSeqSelected()){
        	// With no aligned row selected, getSelectedRow returns -1, so the first aligned row is
        	// used instead.
        	int index = ((ALTopFrame)(topFrame)).getAlignedSeqInfoPanel().getTable().getSelectedRow();
    		if(index<0)
    			index = 0;
        	
    		//regenerate seqInfo using the seqNo of the selected aligned sequence
    		Integer seqNoCentral = (Integer) ((Vector)((ALTopFrame)topFrame).getALNVector().get(index)).get(topFrame.SEQNO_INDEX_ALN_SUB_SEQ);
    		
    		// Element 2 of the ALN row vector holds the aligned sequence's name. The rebuilt
    		// SeqInfo has 0 for the third argument, the length and the row index, so status cells
    		// read through it come from row 0 of the status table.
    		String seqName = (String) ((Vector)((ALTopFrame)topFrame).getALNVector().get(index)).get(2);
    		seqInfo = new SeqInfo(seqNoCentral, seqName,0,0,0,"",new CDSInfo());
        }

        searchStatusTable = topFrame.getSearchStatusTable();
        
        String status;
        Vector info = new Vector();
        
        // Despite its name, this variable holds the PRIMER_STATUS cell of the sequence's row. It
        // decides below whether the TaqMan's primer pair is marked selected.
        String probeStatus = (String) searchStatusTable.
        getModel().getValueAt(seqInfo.getRowIndex(), TableColumns.PRIMER_STATUS);
        // The probe status is read from the status table's selected row, not from the sequence's
        // row. When it differs from SEARCH_STATUS[3], the stored TaqMan rows are loaded. When it
        // equals SEARCH_STATUS[3] and the primer status does too, the primer message is shown;
        // otherwise the TaqMan error text is shown. In those two last branches info stays empty,
        // so the table is cleared.
        if(!((String) searchStatusTable.getModel().
        		getValueAt(searchStatusTable.getSelectedRow(), TableColumns.PROBE_STATUS))
        		.equals(GeneralConstants.SEARCH_STATUS[3])){
        // Aligned sequences leave the table and status text as they were in this branch.
        if ( topFrame.isAligedSeqSelected( )) { 
			    return;
			}
        	
        	info = DbManager.getTaqManDb().getTaqManRows(seqInfo.getSeqNo());
            
            // Skipped when the primer search ended as SEARCH_STATUS[3], so no pair is re-selected
            // after such a primer search.
            if(!probeStatus.equals(GeneralConstants.SEARCH_STATUS[3]))
            	setProbePrimerPairsSelected(DbManager.getPrimerDb(),seqInfo.getSeqNo());
            
            status = DbManager.getPrimerDb().getStatusMessage( seqInfo.getSeqNo());
            
        }else if(((String) searchStatusTable.getModel().
        		getValueAt(seqInfo.getRowIndex(), TableColumns.PRIMER_STATUS))
        		.equals(GeneralConstants.SEARCH_STATUS[3])){
        	
        	status = DbManager.getPrimerDb().getStatusMessage(seqInfo.getSeqNo());
        	
        }else{        
            status = DbManager.getTaqManDb().getError("TaqManError",seqInfo.getSeqNo());
        }
       
        ((PDefaultTableModel) tableResult).setModel(info);

        assayPanel.setStatus(status);
           
         // Selecting row 0 gives a refreshed, non-empty probe table its first probe as the current
         // selection.
         JTable probeTable  = assayPanel.getProbePanel().getTable();
			if(probeTable.getRowCount()>0){
				probeTable.addRowSelectionInterval(0,0);
			}
	    	
    }
    
	/**
	 * Lets the user pick another probe set together with another primer pair for the first
	 * selected sequence. Two rows in the probe table mark a duplex assay: this adds a Type column,
	 * passes 11 instead of 10 to the dialog and writes two consecutive TaqMan numbers. On OK the
	 * TaqMan store records the new probe numbers and pair, and the primer store swaps the old pair
	 * for the new one. Probe and primer status texts are then rewritten where they changed.
	 */
	public void editAlternatePrimerTaqMan(){
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		List sInfoList = topFrame.getSelectedSeqInfo();
		// With an empty selection nothing but the cursor changes.
		if ( !sInfoList.isEmpty() ) {
			SeqInfo seqInfo = (SeqInfo) sInfoList.get(0);		
		
		int seqNo = seqInfo.getSeqNo();
		
		// Despite its name, this is the number of rows in the probe table. Exactly 2 means two
		// probes are shown, which is how the duplex layout is chosen throughout this method.
		int numCols = assayPanel.getProbePanel().getTable().getRowCount();
		
		// Headers of the current-assay model. The ArrowUp and ArrowDown icon names given to most
		// columns are passed to ColumnInfo together with the header text.
		Vector cols = new Vector();
        cols.add( new ColumnInfo(" # ") );
        
        if(numCols == 2){
            cols.add(new ColumnInfo("Type"));
        }
        
        cols.add(new ColumnInfo(MenuBundle.getValue("RATING"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("BASES")));
        cols.add(new ColumnInfo(MenuBundle.getValue("POSITION"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
        		MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("TM"),
        		MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
        		"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		
		Vector rows  = new Vector();
		
		// Headers of the alternatives model: it has no Type column and adds a cross-dimer column
		// after the dimer column.
		Vector altCols = new Vector();
		altCols.add(new ColumnInfo(" #"));
		altCols.add(new ColumnInfo(MenuBundle.getValue("RATING"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		altCols.add(new ColumnInfo(MenuBundle.getValue("POSITION"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")	,
				"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1"),
				"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		
		// Both models start with no rows. The dialog receives them empty, together with this
		// controller.
		PDefaultTableModel resultModel = new PDefaultTableModel(rows,cols);
		
		PDefaultTableModel altResult = new PDefaultTableModel(new Vector(),altCols);
		
		TaqManDb taqManDb = DbManager.getTaqManDb();
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		
		// Index of the probe to replace. It stays -1 for aligned sequences and when no probe row
		// is selected.
		int probeNoColIndex = -1;
		int row;
		// For an aligned selection, the aligned sequence's number replaces seqNo and row is forced
		// to 0, so the dialog is told a row exists.
		if(topFrame.isAligedSeqSelected()){
			seqNo = ((ALTopFrame)topFrame).getALNSelectedSeqNo();
			row = 0;
		}else{
			// The probe-number cell must hold a decimal integer string, or Integer.parseInt throws
			// NumberFormatException.
			row = assayPanel.getProbePanel().getTable().getSelectedRow();
			if(row >= 0)
			probeNoColIndex = Integer.parseInt((String)tableResult.
					getValueAt(row,probeNoColumn));			
		}		
		
		// 11 in duplex mode and 10 otherwise, the same split as the column holding the probe type
		// in rows built by buildPrimerRows. There, the TaqMan number follows the ten or nine
		// visible cells and the type comes right after it.
		int setNoCentre;
		if(numCols == 2)
			setNoCentre = 11;
		else
			setNoCentre = 10;
		
		AlternatePrimerTaqManDlg altPrimerTaqMan = new AlternatePrimerTaqManDlg(topFrame,
				ALMSGBundle.getValue("ALT_ASSAY_DLG_TITLE"),resultModel,
				altResult,this,ALFileBundle.
				getValue("TAQMAN_ALTERNATE_HELP_INDEX"),
				ALFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX"),
				row >= 0,setNoCentre,3);

		if (altPrimerTaqMan.showDialog() == JOptionPane.OK_OPTION) {
			
			// Example: a new number 4 gives {4, 5} in duplex mode and {4, 0} otherwise, where the
			// unused slot keeps the array default.
			int newTqNum = altPrimerTaqMan.getNewTqNum();

			int newPrimerNo = altPrimerTaqMan.getNewPrimerNum();
			int tqNum[]  = new int[2];
			
			if(numCols == 2){
				tqNum[0] = newTqNum;
				tqNum[1] = newTqNum + 1;
			}
			else{
				tqNum[0] = newTqNum;
			}
			// Read before the update so replacePrimerPair can be told which pair is being swapped
			// out.
			int origPrimerNo = DbManager.getPrimerDb().getSelectedPrimerPairNo(seqNo);
		
			// The TaqMan store is updated before the primer store. Both use the seqNo resolved
			// above, which for an aligned selection is the aligned sequence.
			taqManDb.updateSelectedTaqMan(seqNo,probeNoColIndex,tqNum,newPrimerNo);
			DbManager.getPrimerDb().replacePrimerPair(seqNo,origPrimerNo,newPrimerNo);
			
			TableModel model = topFrame.getSearchStatusTable().getModel();
			
			//Probe rating updated using the new drop-down
			String newProbeStatus = CellValues.formatProbeStatus(altPrimerTaqMan.getRatingLvl(), taqManDb.getTaqManCount(seqNo));		
			// Old statuses are read from the row of the SeqInfo taken from the selection and
			// compared with the new ones, so unchanged values are not written back.
			String prvProbeStatus = (String) model.getValueAt(seqInfo.getRowIndex(), TableColumns.PROBE_STATUS);
			
			//Primer rating updated using the new drop-down
		    String newPrimerStatus = CellValues.formatPrimerStatus(altPrimerTaqMan.getPrimerRating());		
		    String prvPrimerStatus = (String) model.getValueAt(seqInfo.getRowIndex(), TableColumns.PRIMER_STATUS);
			
			// For aligned sequences only the sequence module's columns are written, and
			// showResultsPerSeq rebuilds the view. For other sequences the visible status cells
			// are also set directly, so the table matches without a reload.
			if(topFrame.isAligedSeqSelected()){
				if(!prvProbeStatus.equals(newProbeStatus)){
					AppContext.itsSeqModule.updateSeqColumn(seqNo,"PROBESEARCHSTATUS", newProbeStatus);
				}
				if(!prvPrimerStatus.equals(newPrimerStatus)){
					AppContext.itsSeqModule.updateSeqColumn(seqNo,"TAQMANPRIMERSEARCHSTATUS",newPrimerStatus);
				}
				topFrame.showResultsPerSeq();
			
			}else{
				if(!prvProbeStatus.equals(newProbeStatus)){
					AppContext.itsSeqModule.updateSeqColumn(seqNo,"PROBESEARCHSTATUS", newProbeStatus);
					model.setValueAt(newProbeStatus,seqInfo.getRowIndex(),TableColumns.PROBE_STATUS);					
				}
				if(!prvPrimerStatus.equals(newPrimerStatus)){
					AppContext.itsSeqModule.updateSeqColumn(seqNo,"TAQMANPRIMERSEARCHSTATUS",newPrimerStatus);
					model.setValueAt(newPrimerStatus,seqInfo.getRowIndex(),TableColumns.PRIMER_STATUS);
				}
			}
			
			topFrame.showResultsPerSeq();
		}
		
	}
	topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Chooses which alternate dialog to open. The probe-plus-primer dialog is used only for a
	 * non-aligned sequence whose stored parameters report a probe assay; every other case gets the
	 * probe-only alternative. The same lookup also stores the flag for isProbeAssay.
	 */
	public void editAlternate(){
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		int seqNo = seqInfo.getSeqNo();
		probeAssay = DbManager.getTaqManParamDb().isProbeAssay(seqNo);
		if(!topFrame.isAligedSeqSelected()){
			if(probeAssay) editAlternatePrimerTaqMan();
			else editAlternateTaqMan();
		}
		else editAlternateTaqMan();
	}
	/**
	 * Same flow as editAlternatePrimerTaqMan, but with AlternateTaqManDlg. The column layouts, the
	 * duplex rule, the TaqMan number pair, the primer-pair swap and the status updates are all the
	 * same.
	 */
	public void editAlternateTaqMan(){
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		List sInfoList = topFrame.getSelectedSeqInfo();
		if ( !sInfoList.isEmpty() ) {
			SeqInfo seqInfo = (SeqInfo) sInfoList.get(0);		
		
		int seqNo = seqInfo.getSeqNo();
		
		int numCols = assayPanel.getProbePanel().getTable().getRowCount();
		
		Vector cols = new Vector();
        cols.add( new ColumnInfo(" # ") );
        
        if(numCols == 2){
            cols.add(new ColumnInfo("Type"));
        }
        
        cols.add(new ColumnInfo(MenuBundle.getValue("RATING"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("BASES")));
        cols.add(new ColumnInfo(MenuBundle.getValue("POSITION"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
        		MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("TM"),
        		MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
        		"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        cols.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		
		Vector rows  = new Vector();
		
		Vector altCols = new Vector();
		altCols.add(new ColumnInfo(" #"));
		altCols.add(new ColumnInfo(MenuBundle.getValue("RATING"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		altCols.add(new ColumnInfo(MenuBundle.getValue("POSITION"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")	,
				"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		altCols.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1"),
				"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
		
		PDefaultTableModel resultModel = new PDefaultTableModel(rows,cols);
		
		PDefaultTableModel altResult = new PDefaultTableModel(new Vector(),altCols);
		
		TaqManDb taqManDb = DbManager.getTaqManDb();
	
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		
		int probeNoColIndex = -1;
		int row;
		if(topFrame.isAligedSeqSelected()){
			seqNo = ((ALTopFrame)topFrame).getALNSelectedSeqNo();
			row = 0;
		}else{
			row = assayPanel.getProbePanel().getTable().getSelectedRow();
			if(row >= 0)
			probeNoColIndex = Integer.parseInt((String)tableResult.
					getValueAt(row,probeNoColumn));			
		}		
		
		int setNoCentre;
		if(numCols == 2)
			setNoCentre = 11;
		else
			setNoCentre = 10;
		
		AlternateTaqManDlg altTaqMan = new AlternateTaqManDlg(topFrame,
				ALMSGBundle.getValue("ALT_ASSAY_DLG_TITLE"),resultModel,
				altResult,this,ALFileBundle.
				getValue("TAQMAN_ALTERNATE_HELP_INDEX"),
				ALFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX"),
				row >= 0,setNoCentre,3);

		if (altTaqMan.showDialog() == JOptionPane.OK_OPTION) {
			
			int newTqNum = altTaqMan.getNewTqNum();

			int newPrimerNo = altTaqMan.getNewPrimerNum();
			int tqNum[]  = new int[2];
			
			if(numCols == 2){
				tqNum[0] = newTqNum;
				tqNum[1] = newTqNum + 1;
			}
			else{
				tqNum[0] = newTqNum;
			}
			int origPrimerNo = DbManager.getPrimerDb().getSelectedPrimerPairNo(seqNo);
		
			taqManDb.updateSelectedTaqMan(seqNo,probeNoColIndex,tqNum,newPrimerNo);
			DbManager.getPrimerDb().replacePrimerPair(seqNo,origPrimerNo,newPrimerNo);
			
			TableModel model = topFrame.getSearchStatusTable().getModel();
			
			//Probe rating updated using the new drop-down
			String newProbeStatus = CellValues.formatProbeStatus(altTaqMan.getRatingLvl(), taqManDb.getTaqManCount(seqNo));		
			String prvProbeStatus = (String) model.getValueAt(seqInfo.getRowIndex(), TableColumns.PROBE_STATUS);
			
			//Primer rating updated using the new drop-down
		    String newPrimerStatus = CellValues.formatPrimerStatus(altTaqMan.getPrimerRating());		
		    String prvPrimerStatus = (String) model.getValueAt(seqInfo.getRowIndex(), TableColumns.PRIMER_STATUS);
			
			if(topFrame.isAligedSeqSelected()){
				if(!prvProbeStatus.equals(newProbeStatus)){
					AppContext.itsSeqModule.updateSeqColumn(seqNo,"PROBESEARCHSTATUS", newProbeStatus);
				}
				if(!prvPrimerStatus.equals(newPrimerStatus)){
					AppContext.itsSeqModule.updateSeqColumn(seqNo,"TAQMANPRIMERSEARCHSTATUS",newPrimerStatus);
				}
				topFrame.showResultsPerSeq();
			
			}else{
				if(!prvProbeStatus.equals(newProbeStatus)){
					AppContext.itsSeqModule.updateSeqColumn(seqNo,"PROBESEARCHSTATUS", newProbeStatus);
					model.setValueAt(newProbeStatus,seqInfo.getRowIndex(),TableColumns.PROBE_STATUS);					
				}
				if(!prvPrimerStatus.equals(newPrimerStatus)){
					AppContext.itsSeqModule.updateSeqColumn(seqNo,"TAQMANPRIMERSEARCHSTATUS",newPrimerStatus);
					model.setValueAt(newPrimerStatus,seqInfo.getRowIndex(),TableColumns.PRIMER_STATUS);
				}
			}
			
			topFrame.showResultsPerSeq();
		}
		
	}
	topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Lets the user pick another probe for the primer pair already selected, leaving the pair
	 * unchanged. Rows come from buildPrimerRows filtered to that pair. On OK only the TaqMan store
	 * and the probe status are updated.
	 */
	public void editAlternateTaqManOligo(){
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List sInfoList = topFrame.getSelectedSeqInfo();
		if ( !sInfoList.isEmpty() ) {
			SeqInfo seqInfo = (SeqInfo) sInfoList.get(0);		
		
		int seqNo = seqInfo.getSeqNo();
		
		// The currently selected pair; it both filters the rows and is written back unchanged.
		int primerNo = DbManager.getPrimerDb().getSelectedPrimerPairNo(seqNo);
		
		int numCols = assayPanel.getProbePanel().getTable().getRowCount();
		
		// Duplex mode is again chosen by the probe table having exactly 2 rows. dlgParam is 11 or
		// 10, matching the probe type column of the built rows.
		boolean duplex = false;
		int dlgParam = 10;
		if(numCols == 2){
			dlgParam = 11;
			duplex = true;
		}
		
		Vector rows = buildPrimerRows(primerNo,duplex);		
		Vector cols = buildColumnHeaders(duplex);
				
		PDefaultTableModel tableAltTaqMan = new PDefaultTableModel(new Vector(),cols);
        
        tableAltTaqMan.setModel(rows);
        
        // Expects at least one row and an Integer in column 10. That column holds the probe type
        // in single rows and the TaqMan number in duplex rows.
        int motifSetNo = ((Integer) tableAltTaqMan.getValueAt(0,10)).intValue();
        
        int row = assayPanel.getProbePanel().getTable().getSelectedRow();
        
        int probeType = DbManager.getTaqManDb().getProbeType(((SeqInfo)sInfoList.get(0)).getSeqNo());
        
        String helpFileIndex = null; String helpInternalIndex = null;
        // Help file indexes are passed only when the stored probe type is 11; for any other type
        // the dialog receives nulls.
        if(probeType == 11) {
        	helpFileIndex = ALFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INDEX");
        	helpInternalIndex = ALFileBundle.getValue("TAQMAN_ALTERNATE_HELP_INTERNAL_INDEX");
        }
        
        AlternateTaqManOligoDlg altTaqManOligo = new AlternateTaqManOligoDlg(topFrame,
				ALMSGBundle.getValue("ALTTAQMAN_DLG_TITLE"),
				tableAltTaqMan,this,helpFileIndex,helpInternalIndex,true, dlgParam,3);
		TaqManDb taqManDb = DbManager.getTaqManDb();
		if (altTaqManOligo.showDialog() == JOptionPane.OK_OPTION) {

			// Reads the probe number of the row that was selected before the dialog opened, so a
			// probe row must be selected for this lookup.
			int motifSelected = Integer.parseInt((String)tableResult.
					getValueAt(row,probeNoColumn));
			
			int newTqNum = altTaqManOligo.getNewTqNum();

			int tqNum[]  = new int[2];
			
			if(duplex){
				tqNum[0] = newTqNum;
				tqNum[1] = newTqNum + 1;
			}
			else{
				tqNum[0] = newTqNum;
			}

			// Writes the new probe numbers against the same primer pair, so the primer store needs
			// no change here.
			taqManDb.updateSelectedTaqMan(seqNo,motifSelected,tqNum,primerNo);
			
			TableModel model = topFrame.getSearchStatusTable().getModel();
			
			//Probe rating updated using the new drop-down
			String newProbeStatus = CellValues.formatProbeStatus(altTaqManOligo.getRatingLvl(), taqManDb.getTaqManCount(seqNo));		
			String prvProbeStatus = (String) model.getValueAt(seqInfo.getRowIndex(), TableColumns.PROBE_STATUS);
			
			if(!prvProbeStatus.equals(newProbeStatus)){
				AppContext.itsSeqModule.updateSeqColumn(seqNo,"PROBESEARCHSTATUS", newProbeStatus);
				model.setValueAt(newProbeStatus,seqInfo.getRowIndex(),TableColumns.PROBE_STATUS);					
			}
			topFrame.showResultsPerSeq();
		}
		
	}
	topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Builds dialog rows of TableCells from the stored TaqMan results of the first selected
	 * sequence, keeping only records whose PPAIRLIST contains primerNo. In single mode each record
	 * is one row. In duplex mode two consecutive matching records form one row, the second filling
	 * each cell's second value. After the visible cells, each row carries the TaqMan number, probe
	 * type, pair list and selected pair number for lookups by column index. On an exception the
	 * rows built so far are returned; the result set is closed on every path.
	 */
	private Vector buildPrimerRows(int primerNo, boolean isDuplex){
		
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
        ResultSet rs = DbManager.getTaqManDb().getTaqManResultSet(seqInfo.getSeqNo());
		Vector rows = new Vector();
		TableCell.setStartIndex(1);
		
		int i = 1;
        // Constant true, so every cell gets group number 1.
        boolean selectPrimer = true;
		
		if ( isDuplex ) {
			int counter = 0;
			TableCell aType = new TableCell();
			TableCell aRating = new TableCell();
			TableCell aMotifSeq = new TableCell();
			TableCell startPos = new TableCell();
			TableCell length = new TableCell();
			TableCell tm = new TableCell();
			TableCell gcPer = new TableCell();
			TableCell hairpinDg = new TableCell();
			TableCell dimerDg = new TableCell();
			Vector temp = new Vector();
			try{ 
	            while ( rs.next() ) {
	            	// Skipped records advance neither the row number nor the duplex pairing.
	            	if ( !((List) rs.getObject("PPAIRLIST")).contains(new Integer(primerNo)))
	            		continue;
	            	Integer probeType = (Integer) rs.getObject("TYPE");
	            	boolean tmpFlag = false;
	            	// Types 0, 2 and 3 get the flag set on their values, while 1, 4 and 5 do not;
	            	// any other type keeps false.
	            	switch ( probeType.intValue() ) {
	            	case 0: case 2: case 3:
	            		tmpFlag = true;
	            		break;
	            	case 1:case 4:case 5:
	            		tmpFlag = false;
	            		break;
	            	default:
	            		break;
	            	}
	            	// counter alternates between 0 and 1. Example: matching records A, B, C and D
	            	// give the rows [A|B] and [C|D]. With only A, B and C, the row started for C
	            	// is never added.
	            	if ( counter == 0 ) {
	            		temp = new Vector();
	            		TableCell aPrimerNo = new TableCell();
	            		aType = new TableCell();
	            		aRating = new TableCell(); 
	        			aMotifSeq = new TableCell();
	        			startPos = new TableCell();
	        			length = new TableCell();
	        			tm = new TableCell();
	        			gcPer = new TableCell();
	        			hairpinDg = new TableCell();
	        			dimerDg = new TableCell();
	        			// Row labels count rows, not records: in duplex mode the second record
	        			// keeps the label set for the first.
	        			aPrimerNo.setLabel("  " + Integer.toString(i++) + ".");
	            		aPrimerNo.setChecked(rs.getInt("CHECKED"));
	        			aPrimerNo.setGroupNo(selectPrimer?1:0);
	        			aPrimerNo.setSelectable(true);
	        			
	        			aType.setValue(CellValues.getProbeTypeName(probeType.intValue()),tmpFlag);
	        			aType.setChecked(rs.getInt("CHECKED"));
	        			aType.setGroupNo(selectPrimer?1:0);
	        			
	        			aRating.setValue(CellValues.format(rs.getFloat("RATING")),tmpFlag);
	        			aRating.setChecked(rs.getInt("CHECKED"));
	        			aRating.setGroupNo(selectPrimer?1:0);
	        			
	        			aMotifSeq.setValue(rs.getString("SEQBASE"),tmpFlag);
	        			aMotifSeq.setSelectable(true);
	        			aMotifSeq.setChecked(rs.getInt("CHECKED"));
	        			aMotifSeq.setGroupNo(selectPrimer?1:0);
	        			
	        			startPos.setValue(Integer.toString(rs.
	        			getInt("STARTPOS")),tmpFlag);
	        			startPos.setChecked(rs.getInt("CHECKED"));
	        			startPos.setGroupNo(selectPrimer?1:0);
	        			
	        			length.setValue(Integer.toString(rs.
	        			getInt("LENGTH")),tmpFlag);
	        			length.setChecked(rs.getInt("CHECKED"));
	        			length.setGroupNo(selectPrimer?1:0);
	        			
	        			tm.setValue(CellValues.format(rs.getFloat("TM")),tmpFlag);
	        			tm.setChecked(rs.getInt("CHECKED"));
	        			tm.setGroupNo(selectPrimer?1:0);
	        			
	        			gcPer.setValue(CellValues.format(rs.getFloat("GCPER")),tmpFlag);
	        			gcPer.setChecked(rs.getInt("CHECKED"));
	        			gcPer.setGroupNo(selectPrimer?1:0);
	        			
	        			hairpinDg.setValue(CellValues.format(rs.getFloat("HPDGINTR")),tmpFlag);
	        			hairpinDg.setChecked(rs.getInt("CHECKED"));
	        			hairpinDg.setGroupNo(selectPrimer?1:0);
	        			
	        			dimerDg.setValue(CellValues.format(rs.getFloat("DIMERDGINTR")),tmpFlag);
	        			dimerDg.setChecked(rs.getInt("CHECKED"));
	        			dimerDg.setGroupNo(selectPrimer?1:0);
	        			
	        			temp.add(aPrimerNo);
	        			temp.add(aType);
	        			temp.add(aRating);
	        			temp.add(aMotifSeq);	        			
	        			temp.add(startPos);
	        			temp.add(length);
	        			temp.add(tm);
	        			temp.add(gcPer);
	        			temp.add(hairpinDg);
	        			temp.add(dimerDg);
	        			// Hidden values after the ten visible cells: index 10 holds the TaqMan
	        			// number, 11 the type, 12 the pair list and 13 the selected pair number.
	        			temp.add(rs.getObject("TAQMANNO"));
	        			temp.add(probeType);
	        			temp.add(rs.getObject("PPAIRLIST"));
	        			temp.add(new Integer(rs.getInt("SELPPAIRNO")));
	        			
	        			counter++;
	        			continue;
	            	}
	            	
	            	// second probe of the duplex fills the second value of each cell
	            	aType.setSecondValue(
	            			CellValues.getProbeTypeName(probeType.intValue()),
	            			tmpFlag);
	        		// For each shared cell, the checked state set by the second record overwrites
	        		// the one from the first.
	        		aType.setChecked(rs.getInt("CHECKED"));
	        		aType.setGroupNo(selectPrimer?1:0);
	        		aRating.setSecondValue(CellValues.format(rs.getFloat("RATING")),tmpFlag);
	        		aRating.setChecked(rs.getInt("CHECKED"));
	        		aRating.setGroupNo(selectPrimer?1:0);
	        		aMotifSeq.setSecondValue(rs.getString("SEQBASE"),tmpFlag);
	        		aMotifSeq.setSelectable(true);
	        		aMotifSeq.setChecked(rs.getInt("CHECKED"));
	        		aMotifSeq.setGroupNo(selectPrimer?1:0);	        			
	        		startPos.setSecondValue(Integer.toString(rs.
	        		getInt("STARTPOS")),tmpFlag);
	        		startPos.setChecked(rs.getInt("CHECKED"));
	        		startPos.setGroupNo(selectPrimer?1:0);
	        		
	        		length.setSecondValue(Integer.toString(rs.
	        		getInt("LENGTH")),tmpFlag);
	        		length.setChecked(rs.getInt("CHECKED"));
	        		length.setGroupNo(selectPrimer?1:0);
	        		
	        		tm.setSecondValue(CellValues.format(rs.getFloat("TM")),tmpFlag);
	        		tm.setChecked(rs.getInt("CHECKED"));
	        		tm.setGroupNo(selectPrimer?1:0);
	        		
	        		gcPer.setSecondValue(CellValues.format(rs.getFloat("GCPER")),tmpFlag);
	        		gcPer.setChecked(rs.getInt("CHECKED"));
	        		gcPer.setGroupNo(selectPrimer?1:0);
	        		
	        		hairpinDg.setSecondValue(CellValues.format(rs.getFloat("HPDGINTR")),tmpFlag);
	        		hairpinDg.setChecked(rs.getInt("CHECKED"));
	        		hairpinDg.setGroupNo(selectPrimer?1:0);
	        		
	        		dimerDg.setSecondValue(CellValues.format(rs.getFloat("DIMERDGINTR")),tmpFlag);
	        		dimerDg.setChecked(rs.getInt("CHECKED"));
	        		dimerDg.setGroupNo(selectPrimer?1:0);
	        		
	        		// The row is added only once its second probe is filled in.
	        		rows.add(temp);
	        		counter = 0;
	            }
	            // Returning inside try still runs the finally block, so the result set is closed
	            // before the rows reach the caller.
	            return rows;
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				closeResultSet(rs);
			}
		}else {
			try{ 
            while ( rs.next() ) {
            	List pPairList = (List) rs.getObject("PPAIRLIST");
            	if ( !pPairList.contains(new Integer(primerNo)))
            		continue;
                Integer probeType = (Integer) rs.getObject("TYPE");
                boolean tmpFlag;
            	// In single mode only type 0 gets the flag.
            	if ( probeType.intValue() == 0 )
            		tmpFlag = true;
            	else
            		tmpFlag = false;

            	TableCell aPrimerNo = new TableCell();
            	TableCell aRating = new TableCell();
    			TableCell aMotifSeq = new TableCell();
    			TableCell startPos = new TableCell();
    			TableCell length = new TableCell();
    			TableCell tm = new TableCell();
    			TableCell gcPer = new TableCell();
    			TableCell hairpinDg = new TableCell();
    			TableCell dimerDg = new TableCell();
    			Vector temp = new Vector();
            	
    			aPrimerNo.setLabel("  " + Integer.toString(i++) + ".");
        		aPrimerNo.setChecked(rs.getInt("CHECKED"));
    			aPrimerNo.setGroupNo(selectPrimer?1:0);
        		
    			aRating.setValue(CellValues.format(rs.getFloat("RATING")),tmpFlag);
    			aRating.setChecked(rs.getInt("CHECKED"));
    			aRating.setGroupNo(selectPrimer?1:0);
    			
    			aMotifSeq.setValue(rs.getString("SEQBASE"),tmpFlag);
    			aMotifSeq.setSelectable(true);
    			aMotifSeq.setChecked(rs.getInt("CHECKED"));
    			aMotifSeq.setGroupNo(selectPrimer?1:0);	        			
    			startPos.setValue(Integer.toString(rs.
    			getInt("STARTPOS")),tmpFlag);
    			startPos.setChecked(rs.getInt("CHECKED"));
    			startPos.setGroupNo(selectPrimer?1:0);
    			
    			length.setValue(Integer.toString(rs.
    			getInt("LENGTH")),tmpFlag);
    			length.setChecked(rs.getInt("CHECKED"));
    			length.setGroupNo(selectPrimer?1:0);
    			
    			tm.setValue(CellValues.format(rs.getFloat("TM")),tmpFlag);
    			tm.setChecked(rs.getInt("CHECKED"));
    			tm.setGroupNo(selectPrimer?1:0);
    			
    			gcPer.setValue(CellValues.format(rs.getFloat("GCPER")),tmpFlag);
    			gcPer.setChecked(rs.getInt("CHECKED"));
    			gcPer.setGroupNo(selectPrimer?1:0);
    			
    			hairpinDg.setValue(CellValues.format(rs.getFloat("HPDGINTR")),tmpFlag);
    			hairpinDg.setChecked(rs.getInt("CHECKED"));
    			hairpinDg.setGroupNo(selectPrimer?1:0);
    			
    			dimerDg.setValue(CellValues.format(rs.getFloat("DIMERDGINTR")),tmpFlag);
    			dimerDg.setChecked(rs.getInt("CHECKED"));
    			dimerDg.setGroupNo(selectPrimer?1:0);
            	
            	temp.add(aPrimerNo);
            	temp.add(aRating);
            	temp.add(aMotifSeq);
            	temp.add(startPos);
            	temp.add(length);
            	temp.add(tm);
            	temp.add(gcPer);
            	temp.add(hairpinDg);
            	temp.add(dimerDg);
            	
            	// Hidden values after the nine visible cells: index 9 holds the TaqMan number, 10
            	// the type, 11 the pair list and 12 the selected pair number.
            	temp.add(rs.getObject("TAQMANNO"));
            	temp.add(probeType);
            	temp.add(rs.getObject("PPAIRLIST"));
            	temp.add(new Integer(rs.getInt("SELPPAIRNO")));
            	
            	rows.add(temp);
            }
            return rows;
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				closeResultSet(rs);
			}
		}
		
		// Reached only when one of the loops threw.
		return rows;
	}
	
	/**
	 * Headers matching the visible cells of buildPrimerRows: ten columns in duplex mode, with Type
	 * second, and nine otherwise. The hidden values at the end of each row have no header.
	 */
	public Vector buildColumnHeaders(boolean isDuplex){
		
		Vector columns = new Vector();
		
		columns.add(new ColumnInfo("#"));
		
		if(isDuplex) {
			//only in dual probe mode
	        columns.add(new ColumnInfo("Type"));
        }
       
        columns.add(new ColumnInfo(MenuBundle.getValue("RATING"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        columns.add(new ColumnInfo(MenuBundle.getValue("BASES")));
        columns.add(new ColumnInfo(MenuBundle.getValue("POSITION"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        columns.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
        		MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        columns.add(new ColumnInfo(MenuBundle.getValue("TM"),
        		MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        columns.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")	,"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        columns.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        columns.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", 
           		"ArrowDown.gif", "" ));
        
		return columns;
	}
	
	/**
	 * Opens the secondary-structure view for the probes of the first selected sequence. In probe
	 * mode 1 both probe rows are shown, row 0 as sense and row 1 as antisense, with their strand
	 * codes from model column 12. In any other mode the selected row, or row 0, is used. A
	 * column-12 value of 0 then puts its bases in the sense slot, and any other value in the
	 * antisense slot.
	 */
	public void viewSecStructure(){
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		
		TaqManDb taqDb = DbManager.getTaqManDb();
		
		JTable probeTable  = assayPanel.getProbePanel().getTable();
		SeqInfo seqInfo = (SeqInfo) topFrame.
									getSelectedSeqInfo().get(0);
		
		String sense = "";
		String antisense = "";
		this.topFrame.getStatusBar().setStatusBarLbl(
				MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		
		int selStrand[] = {-1,-1};
		// Mode 1 needs at least two probe rows. Bases come from view column 2, while strand codes
		// come from model column 12.
		if(taqDb.getProbeMode(seqInfo.getSeqNo()) == 1){
		
			sense = (String)probeTable.getValueAt(0,2);
			antisense = (String)probeTable.getValueAt(1,2);
			selStrand[0] = ((Integer)probeTable.getModel().
					getValueAt(0,12)).intValue();
			selStrand[1] = ((Integer)probeTable.getModel().
					getValueAt(1,12)).intValue();
		}else{
			int motifSelected = probeTable.getSelectedRow();
			if(motifSelected < 0) 
				motifSelected = 0;
			if(((Integer)probeTable.getModel().
					getValueAt(motifSelected,12)).intValue() == 0){
				sense = (String)probeTable.getValueAt(motifSelected,2);
				selStrand[0] = 0;
			}
			else{
				antisense = (String)probeTable.getValueAt(motifSelected,2);
				selStrand[1] = 1;
			}
		}
		
		showTaqManSecStruct(seqInfo,sense,antisense,selStrand);
		
	    this.topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		
	}
	public void setCombinedTablePanel(CombinedOligoTablePanel combinedTablePanel) {
		this.combinedTablePanel = combinedTablePanel;
	}
	/**
     * Rounds the given value towards zero to a multiple of five.
     *
     * @param   param the value to be rounded to a multiple of five.
     * @return  the multiple of five.
     */
    private int roundDownToFive(int param) {
		
		// Integer division truncates toward zero: 7 gives 5, 12 gives 10 and -1 gives 0, so an
		// unselected table maps to the first block.
		return param / 5 * 5; 
	}
	/**
	 * Shows the secondary structure of the probe in the combined table's block holding the
	 * selected row. The table is read in blocks of five rows. The block's first row holds the name
	 * in column 0; the next row holds the probe, with its type label in column 0, bases in 2,
	 * position in 4 and length in 5. For alignment probe types 3 and 5, the bases are cut again
	 * from the sequence selected in the aligned sub-sequence table.
	 */
	public void viewRowSecStructure(){
		this.topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		
		JTable motifTable  = combinedTablePanel.getTable();
		if(motifTable.getRowCount() <= 0) return;
		SeqInfo seqInfo = (SeqInfo) topFrame.
									getSelectedSeqInfo().get(0);
		
		String sense = "";
		String antisense = "";
		this.topFrame.getStatusBar().setStatusBarLbl(
			MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		
		int selected = motifTable.getSelectedRow();
		int startRow = roundDownToFive(selected);
		int selStrand[] = {-1,-1};

		if(selected < 0) selected = 0;

		// The type label is read from the row after the block start. A label starting with "Sense"
		// selects the sense strand, both for cutting bases and for the dialog.
		String type = motifTable.getModel().getValueAt(startRow + 1,0).toString();
		int probeType;
		String bases = "";
		int seqNoMain = seqInfo.getSeqNo();
		
		if ((probeType = MSADataManager.getAlignmentManager().getProbeType(seqNoMain, 1)) == 3 ||
				probeType == 5) {
			try{
				int start = Integer.parseInt((String)motifTable.getValueAt(startRow + 1,4));
				int length =  Integer.parseInt((String)motifTable.getValueAt(startRow + 1,5));
				JTable alignedSubSeqTable = this.topFrame.getAlignedSubSeqPanel().getTable();
				// Column 4 of the selected aligned sub-sequence row holds the number of the
				// sequence whose bases are cut.
				int selectedCentralSeqNo = ((Integer)alignedSubSeqTable.getModel().getValueAt(alignedSubSeqTable.getSelectedRow(),4)).intValue();
				// Example: start 10, length 4. A sense probe takes characters 9 to 12, which are
				// positions 10 to 13. An antisense probe takes characters 6 to 9, which are
				// positions 7 to 10, and then reverse-complements them. Any failure is printed and
				// leaves bases empty.
				if ( type.startsWith("Sense") ) {
					bases = AppContext.itsSeqModule.getSeqBases(selectedCentralSeqNo).substring(start - 1 ,start+length-1) ;
				}
				else {
					bases = AppContext.itsSeqModule.getSeqBases(selectedCentralSeqNo).substring(start - length ,start);
					bases = CellValues.reverseComplement(bases);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else
			bases = (String)motifTable.getValueAt(startRow + 1,2);

		if ( type.startsWith("Sense") ) {
			sense = bases;
			selStrand[0] = 0;
		}
		else {
			antisense = bases;
			selStrand[1] = 1;
		}
		
		// The dialog title comes from column 0 of the block's first row.
		showNamedTaqManSecStruct(seqInfo,sense,antisense,selStrand,motifTable.getModel().getValueAt(startRow,0).toString());
		
	    this.topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		
	}
	/**
	 * Shows the primer pair's secondary structure for the block holding the selected row. The
	 * third and fourth rows of the five-row block give the sense and antisense primer bases, and
	 * the first row gives the name.
	 */
	public void viewPrimerSecStructure(){
		this.topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		
		JTable motifTable  = combinedTablePanel.getTable();
		if(motifTable.getRowCount() <= 0) return;
		SeqInfo seqInfo = (SeqInfo) topFrame.
									getSelectedSeqInfo().get(0);
		
		String sense = "";
		String antisense = "";
		this.topFrame.getStatusBar().setStatusBarLbl(
			MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		
		int selected = motifTable.getSelectedRow();
		int startRow = roundDownToFive(selected);

		sense = (String)motifTable.getValueAt(startRow + 2,2);
		antisense = (String)motifTable.getValueAt(startRow + 3,2);
		
		showPrimerSecStruct(seqInfo,sense,antisense,-1,(String)motifTable.getValueAt(startRow,0));
		
	    this.topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		
	}
	/**
	 * Uses the reaction conditions stored for the sequence under key 3, or new
	 * ReactionConditions(1) when none are stored; the probe views fall back to
	 * ReactionConditions(3) instead. selectedButtons ends up as {0, 1}.
	 */
	protected void showPrimerSecStruct(SeqInfo seqInfo,String alignedSeqBases, String seq2, int selectedStrand,String name){
		
		ReactionConditions rc  = (ReactionConditions) DbManager.getReactionParamDb().getParameters(seqInfo.getSeqNo(),3);
		if( rc == null){
			rc = new ReactionConditions(1);
		}
				
		SecStructInput secStructInput = new SecStructInput(rc, name,alignedSeqBases, seq2);
		
		int selectedButtons[] = new int[2];
		selectedButtons[1] = 1;
		new ViewSecStructDlg(topFrame, secStructInput,
				selectedButtons, 1,ALFileBundle.
				getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm",MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE")).showDlg();
	}
	
	/**
	 * Shows the secondary structure of one row of an alternate dialog's model, whose rows follow
	 * the buildPrimerRows layout. For content type 7, the aligned sequence selected in the frame
	 * replaces the selection, and its name comes from column 0 of the aligned sub-sequence table.
	 * The probe type is read at column 11 when the probe table has two rows, and at column 10
	 * otherwise.
	 */
	@Override
	public void showAlternateSecStructure(int row, TableModel model){
		int selStrand[] = {-1,-1};
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		if ( AppContext.itsSeqModule.getContentType(seqInfo.getSeqNo()) == 7 ) {
			Integer seqNo = new Integer(((ALTopFrame)topFrame).getALNSelectedSeqNo());
			int selectedRow = topFrame.getAlignedSubSeqPanel().getTable().getSelectedRow();
			String seqName = topFrame.getAlignedSubSeqPanel().getTable().getModel().getValueAt(selectedRow,0).toString();
			seqInfo = new SeqInfo(seqNo, seqName,0,0,0,"",new CDSInfo());
		}
		int probeType;
		if(assayPanel.getProbePanel().getTable().getRowCount() == 2)
			probeType = ((Integer) model.getValueAt(row,11)).intValue();
		else
			probeType = ((Integer) model.getValueAt(row,10)).intValue();
		
		String sense = "";
		String antisense = "";
		// Types 0 and 1 read the bases from column 2, the motif cell of single rows. Types 2 to 5
		// read both values of column 3, the motif cell of duplex rows, as sense and antisense.
		// selStrand[1] becomes 3 for type 2 and 5 for types 3, 4 and 5. An unknown type leaves
		// both strings empty.
		switch ( probeType ) {
		case 0:
			sense = ((TableCell) model.getValueAt(row,2)).getValue();
			selStrand[0] = probeType;
			break;
		case 1:
			antisense = ((TableCell) model.getValueAt(row,2)).getValue();
			selStrand[1] = probeType;
			break;
		case 2: case 3: case 4: case 5:
			TableCell cell = (TableCell) model.getValueAt(row,3);
			sense = cell.getValue();
			antisense = cell.getSecondValue();
			selStrand[0] = ((Integer) model.getValueAt(row,11)).intValue();
			if ( probeType == 2 ) {
				selStrand[1] = 3;
				break;
			}
			selStrand[1] = 5;
			break;
		default:
			break;
		}
		showTaqManSecStruct(seqInfo,sense,antisense,selStrand);
	}
	
	/**
	 * Writes the bases of each sequence to SEQ_INPUT_FILE in folder, as one FASTA record per
	 * sequence. Example: name abc with bases ACGT gives the lines ">abc" and "ACGT". FileWriter
	 * opens without append, so an existing file is overwritten.
	 */
	private boolean writeSeqInputFile(List seqInfoList, String folder){
		try{
			String fileName = folder + System.getProperty("file.separator") + MsaMessages.FILES.getString("SEQ_INPUT_FILE");
			FileWriter writer = new FileWriter(fileName);
			for(int i=0; i<seqInfoList.size(); i++){
				SeqInfo seqInfo = (SeqInfo) seqInfoList.get(i);
				String bases = getSequence(seqInfo.getSeqNo());
				writer.write(">" + seqInfo.getSeqName() + "\n" + bases + "\n");
			}
			writer.close();
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Returns the bases from the sequence module, or an empty string when that lookup throws.
	 */
	protected String getSequence(int seqNo){
		String bases = "";
		try{
			bases = AppContext.itsSeqModule.getSeqBases(seqNo);
		}catch(Exception e){
			e.printStackTrace();
		}
		return bases;
	}
	
	/**
	 * Lets the user replace the selected matrix set of the first selected sequence's alignment;
	 * with no sets stored, a message is shown instead. On OK each aligned sequence of the
	 * selection has its screening entries reset and the set's TaqMans checked. The primer store's
	 * pair is then swapped for the one the TaqMan store reports. After the loop the set is
	 * selected, and the matrix tab and results are refreshed.
	 */
	public void showAlternateMinimalSet(){
		int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		String seqName = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqName();
		List taqManDxList = MSADataManager.getMatrixManager().getMatrixSets(seqNo, 1);
		if(taqManDxList != null && !taqManDxList.isEmpty()){
			
			String fileName = ALFileBundle.getValue("MINIMAL_PROBE_SET");
			
			// Document type 6 uses a fixed taxa-specific help page instead of the bundle's minimal
			// probe set page.
			if(topFrame.getSeqDocument().getDocumentType() == 6){
				fileName = "Taxa_specific_TaqMan_result.htm";
			}
			// The set A and set B sequences of the positive-set data for this sequence go to the
			// dialog.
			PositiveSetSeqInfoData posSetSeqInfoData = MSADataManager.getSeqSetManager().getSeqSetData(seqNo, 1);
			AlternateMinProbeSetDlg dlg = new AlternateMinProbeSetDlg(topFrame, taqManDxList,seqName,posSetSeqInfoData.getSetASeqs(),posSetSeqInfoData.getSetBSeqs(),fileName, ALFileBundle.getValue("MINIMAL_PROBE_SET_INDEX"));
			if(dlg.showDlg() == JOptionPane.OK_OPTION){
				int setNo = dlg.getSelMatrixSetNo();
				List seqInfoList = topFrame.getSelectedALNSeqInfoList(seqNo);
				for(int i=0; i<seqInfoList.size(); i++){
					SeqInfo seqInfo = (SeqInfo) seqInfoList.get(i);					
					// Three screening entries are reset for the current app mode before the new
					// set is checked.
					DbManager.getScreeningDb().resetScreening(seqInfo.getSeqNo(), topFrame.getApp().getAppMode(),105);
					DbManager.getScreeningDb().resetScreening(seqInfo.getSeqNo(), topFrame.getApp().getAppMode(),102);
					DbManager.getScreeningDb().resetScreening(seqInfo.getSeqNo(), topFrame.getApp().getAppMode(),101);
					// the set's TaqMans and the pair of its first become the checked ones, kept in the project
					DbManager.getTaqManDb().checkSet(seqInfo.getSeqNo(), setNo);
					// The TaqMan store's pair number is read inside this call, after checkSet. The
					// primer store's old pair number is read in the same argument list, before the
					// swap happens.
					DbManager.getPrimerDb().replacePrimerPair(seqInfo.getSeqNo(), DbManager.getPrimerDb().getSelectedPrimerPairNo(seqInfo.getSeqNo()),
							DbManager.getTaqManDb().getSelectedPrimerPairNo(seqInfo.getSeqNo()));
				}
				MSADataManager.getMatrixManager().selectMatrixSet(seqNo, setNo, 1);
				((ALTopFrame)topFrame).addProbeMatrixTblTab();
				((ALTopFrame)topFrame).showResultsPerSeq();
			}
		}else{
			MessageDialog.showDlg(MsaMessages.MESSAGES.getString("NO_ALTERNATE_MINIMAL"));
		}
	}
	
	/**
	 * Probe structure view titled with the sequence name. It falls back to ReactionConditions(3)
	 * when the sequence has none stored under key 3.
	 */
	private void showTaqManSecStruct(SeqInfo seqInfo,String alignedSeqBases, String seq2, int[] selectedStrand){
		
		ReactionConditions rc  = (ReactionConditions) DbManager.getReactionParamDb().getParameters(seqInfo.getSeqNo(),3);
		if( rc == null){
			rc = new ReactionConditions(3);
		}
		
		SecStructInput secStructInput = new SecStructInput(rc, seqInfo.getSeqName(),alignedSeqBases, seq2);
		
		new ViewSecStructDlg(topFrame, secStructInput,
				selectedStrand, 3,ALFileBundle.
				getValue("TAQMAN_SEC_STRUCTURE_HELP_INDEX") + ".htm",TaqManBundle.getValue("TAQMAN_SEC_STRUCT_TITLE")).showDlg();
	}
	/**
	 * Same as showTaqManSecStruct, but the caller supplies the title, such as the block name of
	 * the combined table.
	 */
	private void showNamedTaqManSecStruct(SeqInfo seqInfo,String alignedSeqBases, String seq2, int[] selectedStrand,String name){
		
		ReactionConditions rc  = (ReactionConditions) DbManager.getReactionParamDb().getParameters(seqInfo.getSeqNo(),3);
		if( rc == null){
			rc = new ReactionConditions(3);
		}
				
		SecStructInput secStructInput = new SecStructInput(rc, name,alignedSeqBases, seq2);
		
		new ViewSecStructDlg(topFrame, secStructInput,
				selectedStrand, 3,ALFileBundle.
				getValue("TAQMAN_SEC_STRUCTURE_HELP_INDEX") + ".htm",TaqManBundle.getValue("TAQMAN_SEC_STRUCT_TITLE")).showDlg();
	}
	
	/**
	 * Copies the TaqMan store's base sequence of the first selected sequence to the clipboard;
	 * does nothing when nothing is selected.
	 */
	public void copySequence(){
		List sInfoList = topFrame.getSelectedSeqInfo();

		if ( !sInfoList.isEmpty() ) {
			SeqInfo sInfo = (SeqInfo) sInfoList.get(0);
			CellValues.copyToClipboard(DbManager.getTaqManDb().getBaseSequence(sInfo.getSeqNo()));
		}
	}
	
	/**
	 * Designs TaqMan assays across an alignment. It collects the aligned reference sequences with
	 * their ratings, screening states and run lengths for MSATaqManSearchDlg. On OK it picks a
	 * probe engine by analysis type and a primer engine by design option. The reference list is
	 * cut down to the central names, the aligned sub-sequences are split into sets A and B, and
	 * MSATaqManThread runs with search type 13 under a progress dialog. Afterwards the results are
	 * refreshed and the MSA view opens if requested.
	 */
	public void searchTaxaTaqMan(int type){
		
		int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();//main seqNo
		List alignedReferenceSeqs = this.getAlignedSeqs(seqNo);//all aligned seqs excluding the last entry
        
        // Fills probeOnlySeqNames and primerSeqNames, which the dialog receives.
        loadAlignedSeqNames(seqNo);
        
        searchStatusTable = topFrame.getSearchStatusTable();
        searchStatusTable.getSelectedRows();
        
		int maxRatingCount = CellValues.getMaxRatingCount(alignedReferenceSeqs);
		
		// mainSeqNo equals seqNo, so alignedSeqInfoList holds the same sequences as
		// alignedReferenceSeqs in a separate list. It keeps all of them when alignedReferenceSeqs
		// is trimmed later.
		int mainSeqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();//main seqNo
		List alignedSeqInfoList = this.getAlignedSeqs(mainSeqNo);
		
		// Ratings are computed from the screening column with selector 0, then with selector 1,
		// over the same reference sequences.
		int positiveSetRatings[] = TableUtils.getSetRatings(searchStatusTable.getModel(),
				alignedReferenceSeqs,TableColumns.SCREENING_STATUS,0);
		int negativeSetRatings[] = TableUtils.getSetRatings(searchStatusTable.getModel(),
				alignedReferenceSeqs,TableColumns.SCREENING_STATUS,1);
		List screeningStatus = TableUtils.getColumnValues(searchStatusTable.getModel(),
				alignedReferenceSeqs,TableColumns.SCREENING_STATUS);
		
		// Column 3 of the aligned sub-sequence table, one value per aligned sequence.
		List runLengthList = TableUtils.getRowValues(topFrame.getAlignedSubSeqPanel().
				getTable().getModel(),
				alignedSeqInfoList,
	    		3);
		
		List oligoSubSeqs = getOligoSubSeqs(mainSeqNo);
		
		List seqNames = new ArrayList();
		for( int kc=0; kc < alignedSeqInfoList.size(); kc++ ){
			seqNames.add((((SeqInfo)alignedSeqInfoList.get(kc)).getSeqName()));
		}
		
		String description = "";
		String searchParamFileName = "";
		
		// Types 0, 1 and 2 choose their own description file but share one primer parameter file.
		// Any other type leaves both names empty.
		switch(type){
        case 0:
        	description = MsaMessages.FILES.getString("TAXA_SPECIFIC_TAQMAN_PAR");
        	searchParamFileName = MsaMessages.FILES.getString("TAXA_SPECIFIC_TAQMAN_PRIMER_PAR");
        	break;
        	
        case 1:
        	description = MsaMessages.FILES.getString("SPECIES_SPECIFIC_TAQMAN_PAR");
        	searchParamFileName = MsaMessages.FILES.getString("TAXA_SPECIFIC_TAQMAN_PRIMER_PAR");
        	break;
        	
        case 2:
        	description = MsaMessages.FILES.getString("CREOSS_SPECIES_SPECIFIC_TAQMAN_PAR");
        	searchParamFileName = MsaMessages.FILES.getString("TAXA_SPECIFIC_TAQMAN_PRIMER_PAR");
        	break;
        default:
        	break;
		}
		
		MSATaqManSearchDlg searchProbeDlg = new MSATaqManSearchDlg(topFrame, 
				maxRatingCount,new SybrGreenSearchParams(alignedReferenceSeqs,false),
				screeningStatus,
				runLengthList,
				alignedReferenceSeqs,
				positiveSetRatings, negativeSetRatings,
				description,searchParamFileName,
				ALFileBundle.getValue("TAQMAN_HELP_INDEX_1") + ".htm",
				ALFileBundle.getValue("TAQMAN_ADV_HELP_INDEX_1"), seqNames,type,probeOnlySeqNames,primerSeqNames);
		
		// analysisParams is taken before the dialog opens and read after OK, so the dialog must
		// fill this same object for the choices to reach the job.
		TaqManSearchParameters taqManSearchParams = (TaqManSearchParameters) searchProbeDlg.getParameters();
		taqManSearchParams.getTaqManParameters();
		
		MSAAnalysisParameters analysisParams = taqManSearchParams.getMSAAnalysisParams();
		
		// Cancelling returns before the cursor or any engine changes.
		if ( searchProbeDlg.showDlg() != JOptionPane.OK_OPTION ) {
			return;
		}
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		List centralSeqList = analysisParams.getSeqsInSetAList();
		List flankSeqs = analysisParams.getSeqsInSetBList();
		boolean openMSAView = analysisParams.isLaunchResult();
		int designPrimerOption = analysisParams.getDesignPrimerOption();
		
		// Analysis types 1 and 3 use conserved design without ambiguous bases, and 4 uses
		// conserved design with them. Type 2 uses the ambiguous design with the conserved-base
		// count forced to 5. Types 5, 6 and 7 use species-unique, species-minimal and minimal-taxa
		// design. Any other value keeps the engine from the previous run.
		switch( analysisParams.getSelectedAnalysisType()){   
			case 1:
			case 3:
				Debug.println("CONSERVED TAXA PROBE DESIGN OPTION SELECTED BY USER");
				analysis = new ConservedTaxaDesign (oligoSubSeqs, centralSeqList, flankSeqs, 0, 0);
				((ConservedTaxaDesign) analysis).setAmbiguousBases(false);
				break;
			case 2: {
				int allowedMismatchCount = analysisParams.getAmbigousBasesAllowed();
				// Example: 3 central sequences with 2 allowed mismatches give a conserved region
				// count of 6.
				int conservedRegionCount = centralSeqList.size() * allowedMismatchCount;
				analysisParams.setConservedBases(5);
				int conservedBasesCount = analysisParams.getConservedBases(); 
				analysis = new AmbiguousTaxaDesign (oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount, conservedRegionCount,conservedBasesCount);
				((AmbiguousTaxaDesign) analysis).setAmbiguousBases(true);
				break;
			}
			case 4: {
				Debug.println("WITH AMBGOUSBASES TAXA PROBE DESIGN OPTION SELECTED BY USER");
				int allowedMismatchCount = analysisParams.getAmbigousBasesAllowed();
				int conservedRegionCount = centralSeqList.size() * allowedMismatchCount;
				analysis = new ConservedTaxaDesign (oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount,conservedRegionCount);
				((ConservedTaxaDesign) analysis).setAmbiguousBases(true);
				break;
			}
			case 5:
				Debug.println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
				analysis = new SpeciesUniqueDesign (oligoSubSeqs, centralSeqList, flankSeqs, 0);
				break;
			case 6:
				Debug.println("MINIMAL SPECIES PROBE DESIGN OPTION SELECTED BY USER");
				analysis = new SpeciesMinimalDesign (oligoSubSeqs, centralSeqList, flankSeqs, 0, 0);
				break;
			case 7:
				Debug.println("MINIMAL TAXA PROBE DESIGN OPTION SELECTED BY USER");
				analysis = new MinimalTaxaDesign (oligoSubSeqs, centralSeqList, flankSeqs, 0);
				break;
			default:
				break;
		}
		
		OligoSearchEngine analysisEngine2;
		// Primer engine by design option: 1 is conserved design and 2 species-unique. 5 is the
		// ambiguous design with the primer-specific mismatch and conserved-base counts, passing
		// the mismatch count twice, once as the region count. Option 3 and any other value use the
		// default engine.
		switch( designPrimerOption){   
			case 1:
				Debug.println("****** CONSERVED PRIMERS .................................");
				analysisEngine2 = new ConservedTaxaDesign(oligoSubSeqs, centralSeqList, flankSeqs, 0, 0);
				break;
			case 2:
				Debug.println("####### UNIQUE PRIMERS .................................");
				analysisEngine2 = new SpeciesUniqueDesign(oligoSubSeqs, centralSeqList, flankSeqs, 0);
				break;
			case 3: 
				Debug.println("...............OPTIMAL PRIMERS .................................");
				analysisEngine2 = new DefaultSearchEngine();
				break;
			case 5: {
			 	Debug.println(" PRIMER IAppParameters.DESIGN_WITH_AMB_BASES");
				int allowedMismatchCount = analysisParams.getAmbBasesAllowedinPrimer();
				int conservedBasesCount = analysisParams.getConservedBasesAllowedForPrimer(); 
				analysisEngine2 = new AmbiguousTaxaDesign (oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount, allowedMismatchCount,conservedBasesCount);
			 	break;
			}
			default:
				Debug.println("...............OPTIMAL PRIMERS .................................");
				analysisEngine2 = new DefaultSearchEngine();
				break;
		}
		
		// Keeps in alignedReferenceSeqs only the sequences whose names are in the central list.
		// Example: references a, b and c with central list [a, c] leave a and c. removeAll relies
		// on SeqInfo equality.
		List distilledAlignedSeqInfo = new ArrayList();
		for ( int kc=0; kc < alignedReferenceSeqs.size(); kc++ ) {
			SeqInfo s = (SeqInfo) alignedReferenceSeqs.get(kc);
			if ( !centralSeqList.contains(s.getSeqName()) ) {
				distilledAlignedSeqInfo.add(s);
			}
		}
		alignedReferenceSeqs.removeAll(distilledAlignedSeqInfo);
		 
		List alignedSubSeqsA = new ArrayList();
		List alignedSubSeqsB = new ArrayList();
		
		// Set A takes the sub-sequences named in the central list, plus any whose name contains
		// "Alignments". Set B takes those named in the flank list. A sub-sequence named in both
		// lists lands in both sets.
		try{
			for(int kc=0; kc < oligoSubSeqs.size(); kc++ ){
				AlignedSeqInfo alignedSeqInfo = (AlignedSeqInfo) oligoSubSeqs.get(kc);
				String centralAlignedSeqName = alignedSeqInfo.getSeqName();
				
				if ( centralSeqList.contains(centralAlignedSeqName) || 
						(centralAlignedSeqName.indexOf("Alignments") > -1) ) {
					alignedSubSeqsA.add(alignedSeqInfo);
				}
			}
			 
			for(int kc=0; kc < oligoSubSeqs.size(); kc++ ){
				AlignedSeqInfo alignedSeqInfo = (AlignedSeqInfo) oligoSubSeqs.get(kc);
				
				if ( flankSeqs.contains(alignedSeqInfo.getSeqName()) ) {
					alignedSubSeqsB.add(alignedSeqInfo);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
		ReactionConditions rc = topFrame.getApp().getReactionConditions();
		DataSource2 status = new DataSource2(ALMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
		analysisParams.setAlignedSeqInfoListA(alignedSubSeqsA);
		analysisParams.setAlignedSeqInfoListB(alignedSubSeqsB);
		// Only the trimmed reference list is searched. 13 is the search type passed to the job,
		// where evaluateTaxaTaqMan passes 14.
		MSATaqManThread job = new MSATaqManThread(alignedReferenceSeqs,
				  status,
				  rc,searchStatusTable.getModel(),13,
				  taqManSearchParams);
		
		status.setSearchType(searchProbeDlg.getSearchType());
		status.setCancelEnabled(false);
		
		// The engines are attached after construction and before analyze starts.
		job.setProbeEngine(analysis);
		job.setPrimerEngine(analysisEngine2);
		job.setSeqNo(mainSeqNo);
		SearchProgressDialog pDlg = new SearchProgressDialog(
				topFrame, status);			
		
		// The job is started before the progress dialog is shown, and the refresh below runs after
		// the dialog returns.
		job.analyze();
		pDlg.showDlg();
		
		topFrame.showResultsPerSeq();
		topFrame.setPathogenSearchAction(true);
		if(openMSAView) topFrame.launchMSAViewResults();
	}

	/**
	 * Runs a junction TaqMan search on the selected sequences. The dialog gets the sequences, help
	 * pages and the first sequence's source list. On OK a TaqManAnalysisJob with search type 4 and
	 * tag JUNCTION_PRIMER_SEARCH receives the chosen junctions and whether the probe must lie on a
	 * junction. Results are refreshed even when the dialog is cancelled.
	 */
	public void searchJunctionTaqMan(){
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		
		List seqInfoList = topFrame.getSelectedSeqInfo();
		
		searchStatusTable = topFrame.getSearchStatusTable();
		
		searchStatusTable.getSelectedRows();
		int maxRatingCount = CellValues.getMaxRatingCount(seqInfoList);
		CellValues.isSnpSeq((SeqInfo) seqInfoList.get(0));
		
		TableUtils.getColumnValues(searchStatusTable.getModel(),
				seqInfoList,TableColumns.SCREENING_STATUS);
		TableUtils.getColumnValues(searchStatusTable.getModel(),
				seqInfoList,TableColumns.HIGHLIGHT_STATUS);

		// Source list of the first selected sequence only, even when several are selected.
		List sourceSTList  = DbManager.getProjectDb().getSourceList(((SeqInfo) seqInfoList.get(0)).getSeqNo());
		JunctionTaqManSearchDlg searchProbeDlg = new JunctionTaqManSearchDlg(
				topFrame, maxRatingCount,
				seqInfoList,
				ALFileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm",
				ALFileBundle.getValue("TAQMAN_PRIMER_JUNCTION_SEARCH") + ".htm",ALFileBundle.getValue("TAQMAN_ADV_HELP_INDEX_2"),sourceSTList );
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		if ( searchProbeDlg.showDlg() == JOptionPane.OK_OPTION ) {
			topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
			ReactionConditions rc1 = topFrame.getApp().getReactionConditions();
			DataSource2 status = new DataSource2(ALMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
			
			TaqManAnalysisJob job = new TaqManAnalysisJob(seqInfoList,
	  				  status,
	  				  rc1,searchStatusTable.getModel(),4,(TaqManSearchParameters)searchProbeDlg.getParameters(),"JUNCTION_PRIMER_SEARCH");
			job.setJunctions(searchProbeDlg.getJunctionList());
			// True only when the dialog's search type equals PROBE_ON_JUNCTION.
			job.setProbeOnJunction(JunctionTaqManSearchDlg.PROBE_ON_JUNCTION.equals(searchProbeDlg.getSearchType()));
			
			status.setSearchType(searchProbeDlg.getSearchType());
			
			SearchProgressDialog pDlg = new SearchProgressDialog(
					topFrame,status);
			// Switches the sequence info tabs to the second tab before the job starts.
			topFrame.getSeqInfoTabPane().setSelectedIndex(1);
			
			job.analyze();
	        pDlg.showDlg();
		}
		
		topFrame.showResultsPerSeq();
		
	}
	public boolean isProbeAssay() {
		return probeAssay;
	}
	/**
	 * Entry point for the standard search, with mode 0.
	 */
	public void searchTaqMan(){
		searchTaqManMode(0);
	}
	/**
	 * Runs the standard TaqMan search on the selected sequences. It builds primer search
	 * parameters per sequence and opens TaqManSearchDlg with the ratings and statuses of the
	 * status table. On OK it starts a TaqManAnalysisJob with search type 4, handing over the
	 * per-sequence primer lists when primer import is chosen. home is passed to the dialog
	 * unchanged. Results are refreshed only after OK.
	 */
	public void searchTaqManMode(int home){
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		
		List seqInfoList = topFrame.getSelectedSeqInfo();
		
		searchStatusTable = topFrame.getSearchStatusTable();
		
		searchStatusTable.getSelectedRows();
		int maxRatingCount = CellValues.getMaxRatingCount(seqInfoList);
		CellValues.isSnpSeq((SeqInfo) seqInfoList.get(0));
		
		int positiveSetRatings[] = TableUtils.getSetRatings(searchStatusTable.getModel(),
				seqInfoList,TableColumns.SCREENING_STATUS,0);
		int negativeSetRatings[] = TableUtils.getSetRatings(searchStatusTable.getModel(),
				seqInfoList,TableColumns.SCREENING_STATUS,1);
		
		List screeningStatus = TableUtils.getColumnValues(searchStatusTable.getModel(),
				seqInfoList,TableColumns.SCREENING_STATUS);
		List highlightedStatus = TableUtils.getColumnValues(searchStatusTable.getModel(),
				seqInfoList,TableColumns.HIGHLIGHT_STATUS);
		
		Iterator iterSeqInfo = seqInfoList.iterator();
		
		PrimerSearchParams primerParams = null;
		
		List primerLists = new ArrayList();
		// Stops at the first sequence whose parameters fail to load. Example: with sequences A, B
		// and C where B fails, primerLists holds only A's list and the dialog receives B's
		// parameters. When all three load, it receives C's.
		while(iterSeqInfo.hasNext()){
			SeqInfo p = (SeqInfo) iterSeqInfo.next();
			
			boolean usePrimerPairs = DbManager.getProjectDb().hasParameters(p.getSeqNo(),
					6,-1);
			
			primerParams = new SybrGreenSearchParams(p.getSeqNo(), usePrimerPairs);
			if ( !primerParams.isLoaded() )
				break;
			primerLists.add(primerParams.getPrimerList());
		}
	
		TaqManSearchDlg searchProbeDlg = new TaqManSearchDlg(
				topFrame, maxRatingCount,
				primerParams,screeningStatus,
				highlightedStatus,
				seqInfoList,positiveSetRatings,negativeSetRatings,
				home,
				ALFileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm",
				ALFileBundle.getValue("TAQMAN_ADV_HELP_INDEX_2"));
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if ( searchProbeDlg.showDlg() == JOptionPane.OK_OPTION ) {
			topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
			
			TaqManSearchParameters taqManSearchParams = (TaqManSearchParameters) searchProbeDlg.getParameters();
			ReactionConditions rc1 = topFrame.getApp().getReactionConditions();
			DataSource2 status = new DataSource2(ALMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
			TaqManAnalysisJob job;
			
			// Map key 1 holds the list of primer lists, one per loaded sequence, in selection
			// order.
			if(taqManSearchParams.getTaqManPrimerParameters().isImportPrimers()){
			HashMap selPrimerList = new HashMap();
			selPrimerList.put(new Integer(1),primerLists);
			job = new TaqManAnalysisJob(seqInfoList,
	  				  status,
	  				  rc1,searchStatusTable.getModel(),4,
	  				  taqManSearchParams,selPrimerList);
			}else{
			
			job = new TaqManAnalysisJob(seqInfoList,
					  status,
					  rc1,searchStatusTable.getModel(),4,
					  (TaqManSearchParameters)searchProbeDlg.getParameters());
			
			}

			status.setSearchType(searchProbeDlg.getSearchType());
			
			SearchProgressDialog pDlg = new SearchProgressDialog(
					topFrame,status);
			topFrame.getSeqInfoTabPane().setSelectedIndex(1);
				if(taqManSearchParams.getTaqManPrimerParameters().isImportPrimers()) 
					job.analyze();
				else
					job.analyze();
		        pDlg.showDlg();
		        
			topFrame.showResultsPerSeq();
		}
	}
	/**
	 * Checks the assigned probes and primers of the selected sequences for dimers with each other.
	 * A first pass collects each sequence's selected primer pair and TaqMan. It stops with a
	 * message naming every sequence whose probe status is SEARCH_STATUS[0] or [3], or that has no
	 * selected TaqMan. A second pass gathers bases, types and blast flags. Then every probe pair
	 * and every probe-primer pair is scored, and each one with a negative dimer free energy
	 * becomes a row of the multiplex dialog.
	 */
	public void checkMultiplex(){
		
		JTable searchStatus = topFrame.getSearchStatusTable();
		
		TaqManDb taqManDb = DbManager.getTaqManDb();
		
		String helpFile = ALFileBundle.getValue("TAQMAN_MULTIPLEX_HELP_INDEX") + ".htm";
		
		MultiplexResultDlg multiplexDlg = new MultiplexResultDlg(topFrame,4, 
				helpFile, MenuBundle.getValue("MULTIPLEX_TAQMAN_TITLE"));
		
		List seqInfoList = topFrame.getSelectedSeqInfo();
		ReactionConditions rc = topFrame.getApp().getReactionConditions();
		
		String seqNames[] = new String[seqInfoList.size()];
		// Two primer slots per sequence: the sense primer at 2i and the antisense primer at 2i+1.
		String allPrimerBases[] = new String[2 * seqInfoList.size()];
		String allTaqManBases[] = new String[seqInfoList.size()];
		PrimerPair primerPairAssigned[] = new PrimerPair[seqInfoList.size()];
		TaqMan taqManAssigned[] = new TaqMan[seqInfoList.size()];
		String taqManTypeList[] = new String[seqInfoList.size()];
		boolean foundActual = true;
		int counter = 0;
		boolean allowBlast[] = new boolean[seqInfoList.size()];
		
		TableModel model = searchStatus.getModel();
		StringBuffer seqNamesBuffer = new StringBuffer();
		int invalidTaqManCount = 0;
		// i advances once per sequence, so the arrays stay indexed by selection position.
		int i = 0;
		Iterator iterSeqInfoList = seqInfoList.iterator();
		while(iterSeqInfoList.hasNext()){
			try{
				SeqInfo seqInfo = (SeqInfo) iterSeqInfoList.next();
				
				String probeStatus = (String) model.getValueAt ( seqInfo.getRowIndex(), TableColumns.PROBE_STATUS );
				
				// Only sequences whose probe search ended neither as SEARCH_STATUS[0] nor as
				// SEARCH_STATUS[3] get their pair and TaqMan looked up.
				if ( !probeStatus.equals(GeneralConstants.SEARCH_STATUS[0]) 
						&& !probeStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
					primerPairAssigned[i] = DbManager.getPrimerDb().getSelectedPrimerPair(seqInfo.getSeqNo());
					taqManAssigned[i] = taqManDb.getSelectedTaqMan(seqInfo.getSeqNo());
					
					if(taqManAssigned[i] == null) {
						foundActual = false;
						seqNamesBuffer.append(seqInfo.getSeqName() + ", ");
						invalidTaqManCount++;
					}
					else if(taqManAssigned[i].getTaqManType() == 0)
						taqManTypeList[i] = ALMenuBundle.getValue("MUX_TAQMAN");
					else taqManTypeList[i] = ALMenuBundle.getValue("MUX_TAQMAN") + " MGB";
				}else{
					foundActual = false;
					seqNamesBuffer.append(seqInfo.getSeqName() + ", ");
					invalidTaqManCount++;
				}
				i++;
			}catch(Exception e){
				e.printStackTrace();
			}
		
		}
		// Any invalid sequence aborts the whole check. The plural or singular message is picked by
		// the invalid count.
		if(!foundActual) {
			
			// Removes the last comma of the collected names before the period is appended.
			seqNamesBuffer.deleteCharAt(seqNamesBuffer.toString().lastIndexOf(","));
			seqNamesBuffer.append(".");
			String msg;
			if(invalidTaqManCount > 1)
				msg = ALMSGBundle.getValue("NO_TAQMAN_MUX1") + "\n" + seqNamesBuffer;
			else
				msg = ALMSGBundle.getValue("NO_TAQMAN_MUX2") + "\n" + seqNamesBuffer;
			JOptionPane.showMessageDialog(this.topFrame, msg, 
					AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		i = 0;
		iterSeqInfoList = seqInfoList.iterator();
		
		while(iterSeqInfoList.hasNext()){
			try{
			
				SeqInfo seqInfo = (SeqInfo) iterSeqInfoList.next();
				seqNames[i] = seqInfo.getSeqName();
				// Reached only when every sequence had a TaqMan, since any gap returned above.
				allTaqManBases[i] = taqManAssigned[i].getBases();
				
				// Types 0, 2 and 3 allow blast, while 1, 4 and 5 do not; any other type keeps the
				// default false.
				switch(taqManAssigned[i].getType()){
					case 0:
					case 2:
					case 3: 
						allowBlast[i] = true;
						break;							
					case 1: 
					case 4:
					case 5:
						allowBlast[i] = false;
						break;
					default:
						break;
				}
				
				// counter walks the primer array two slots per sequence, matching the 2i and 2i+1
				// layout.
				allPrimerBases[counter] = primerPairAssigned[i].getSensePrimer().getBases();
				counter++;
				allPrimerBases[counter] = primerPairAssigned[i].getAntiSensePrimer().getBases();
				i++;
				counter++;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// One calculator, set to the reaction temperature, scores every pair.
		MeltingCalculator meltingCalc = new MeltingCalculator(rc);
		meltingCalc.setTemperature(rc.getTemperature());
		float Tdg;
		// Every pair of probes is compared. For A, B, C the pairs A-B, A-C and B-C are checked.
		for(int j=0; j<allTaqManBases.length-1; j++){
		  // Example with 3 probes: j runs over 0 and 1, giving the pairs (0,1), (0,2) and (1,2),
		  // each checked once.
		  for(int m=j+1; m<allTaqManBases.length; m++){
			Tdg = 0;
			try{
				Tdg = meltingCalc.getDimerDg(allTaqManBases[j],allTaqManBases[m]);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// Tdg stays 0 when the calculation throws, so a failed pair adds no row.
			if(Tdg < 0){//dimer exists between the two probes
				multiplexDlg.addRow(seqNames[j],seqNames[m],taqManTypeList[j],taqManTypeList[m],allTaqManBases[j],allTaqManBases[m],allowBlast[j],allowBlast[m],Tdg,meltingCalc.getDimerInfo());
			}
		  }
		}

		// Every probe is scored against every primer, its own pair included. Example with 3
		// sequences: k = 5 maps to sequence 5/2 = 2, and being odd it is the antisense primer.
		for(int j=0; j<allTaqManBases.length; j++){
			for(int k=0; k<allPrimerBases.length; k++){
				Tdg = 0;
				try{
					Tdg = meltingCalc.getDimerDg(allTaqManBases[j],allPrimerBases[k]);
				}catch(Exception e){
					e.printStackTrace();
				}
				boolean sense = false;
				if((k%2) == 0) sense = true;
				if(Tdg < 0){//dimer exists between the probe and the primer
					multiplexDlg.addRow(seqNames[j],seqNames[k/2],taqManTypeList[j],MenuBundle.getValue("MUX_PRIMER"),allTaqManBases[j],allPrimerBases[k],allowBlast[j],sense,Tdg,meltingCalc.getDimerInfo());
				}
			}
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		multiplexDlg.showDlg();
		
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	public void setSearchStatusTable(JTable searchStatusTable) {
		this.searchStatusTable = searchStatusTable;
	}
	
	/**
	 * Evaluates TaqMan probes or primer pairs on the first selected sequence through
	 * EvaluateTaqManDlg. On OK, when neither a primer pair nor a TaqMan is to be evaluated, the
	 * search type is 16 and the search location 5. Otherwise the search type is 8, and imported
	 * primers are handed over if primer import is on. The job runs with cancelling disabled under
	 * a progress dialog, and the result view is refreshed whether or not OK was pressed.
	 */
	public void evaluateTaqMan(int type){
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		
		List seqInfoList = topFrame.getSelectedSeqInfo();
		
		searchStatusTable = topFrame.getSearchStatusTable();
		
		SeqInfo seqInfo = (SeqInfo) seqInfoList.get(0);
		
		boolean usePrimerPairs = DbManager.getProjectDb().hasParameters(seqInfo.getSeqNo(),
				6,-1);
		
		PrimerSearchParams primerParams = 
			new SybrGreenSearchParams(seqInfo.getSeqNo(), usePrimerPairs);
				
		// True when the project store holds at least one imported primer for the sequence; the
		// dialog receives this flag.
		boolean primers = false;
		if(DbManager.getProjectDb().getImportedPrimers(seqInfo.getSeqNo()).size() > 0)
			primers = true;
		
		EvaluateTaqManDlg searchProbeDlg = new EvaluateTaqManDlg(
				topFrame, primerParams,
				seqInfo.getSeqType(),type,
				ALFileBundle.getValue("EVAL_TAQMAN_PARAMETERS_HELP") + ".htm",
				ALFileBundle.getValue("EVAL_TAQMAN_PRIMER_SEARCH_PARAMETERS_HELP"),
				ALFileBundle.getValue("EVAL_TAQMAN_TAQMAN_SEARCH_PARAMETERS_HELP"),ALFileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm", primers);
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		if ( searchProbeDlg.showDlg() == JOptionPane.OK_OPTION ) {
			
			topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
			
			ReactionConditions rc = topFrame.getApp().getReactionConditions();
			DataSource2 status = new DataSource2(ALMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
			status.setCancelEnabled(false);
			
			HashMap selPrimerList = new HashMap();
			EvaluateTaqManSearchParameters taqManSearchParams = searchProbeDlg.getParameters();
			int searchType;
			
			if(!taqManSearchParams.isEvalPPair() && !taqManSearchParams.isEvalTaqMan()){
				//neither primer pair nor probe selected: only the primers are searched
				searchType = 16;
				taqManSearchParams.getTaqManPrimerParameters().setSearchLocation(5);
			}else{
				searchType = 8;
				if(taqManSearchParams.getTaqManPrimerParameters().isImportPrimers()){
					// Map key 1 holds the imported primers of the first selected sequence only.
					selPrimerList.put(new Integer(1),primerParams.getImportedPrimers());
				}
			}
			
			TaqManAnalysisJob job = new TaqManAnalysisJob(seqInfoList,
	  				  status,
	  				  rc,searchStatusTable.getModel(),searchType,
	  				  taqManSearchParams,selPrimerList);

			status.setSearchType("A");//entire seq
			SearchProgressDialog pDlg = new SearchProgressDialog(
					topFrame,status);
			topFrame.getSeqInfoTabPane().setSelectedIndex(1);
			job.analyze();
			pDlg.showDlg();
		}
		topFrame.showResultsPerSeq();//displayed irrespective of dialog.
		
	}
	
	/**
	 * Writes the TaqMan results of the given sequences through an ExportWriter. Sequences are
	 * sorted by probe status into error, not-searched and found lists. Found ones are exported in
	 * batches of 100, split into probe-assay and other sequences, in a form chosen by the export
	 * oligo type 1, 2 or 3. Error and not-searched rows follow, then the writer is finished. Any
	 * throwable is passed on unchanged through rethrow.
	 */
	protected void exportTaqMan(final ExportInfo exportInfo,
	                            final DataSource status,
	                            final List seqInfoList) {
		try {
		int type = exportInfo.getExportParams().getExportOligoType();
		ExportWriter eWriter = new ExportWriter(topFrame, exportInfo.getExportParams(),
	    		exportInfo.getExportFile(), status);
	    
	    	List seqExportCriteria = exportInfo.getParams(new Integer(
	        		ExportDlg.SEQ_PARAM));
	    	List taqManExportCriteria = exportInfo.getParams(
	    			new Integer(ExportDlg.TAQMAN_PARAM));
	    	List primerExportCriteria = exportInfo.getParams(
	    			new Integer(ExportDlg.PRIMER_PARAM));

	    	List taqManParamList = new ArrayList();
	    	
	    	taqManParamList.addAll(seqExportCriteria);
	    	taqManParamList.addAll(taqManExportCriteria);
	    	taqManParamList.addAll(primerExportCriteria);
	    	
	    	// For type 3 the amplicon column is dropped; List.remove takes out only its first
	    	// occurrence.
	    	if ( type == 3 ) {
	    		taqManParamList.remove("AMPLICON_RESULT.AMPLICON");
	    	}
	    	
			// Status rows get only the sequence columns plus one literal column holding the error
			// or not-searched text.
			List taqManPartialErrorParamList = new ArrayList();
			taqManPartialErrorParamList.addAll(seqExportCriteria);
			taqManPartialErrorParamList.add(" Error ");
			
			List taqManNotFoundParamList = new ArrayList();
			taqManNotFoundParamList.addAll(seqExportCriteria);
			taqManNotFoundParamList.add(" 'TaqMan\u00ae " + MSGBundle.getValue("NOT_SEARCHED") + "'");
			
			List taqManSeqFoundList = new ArrayList();
			List taqManErrorSeqList = new ArrayList();
			List taqManSeqNotFound = new ArrayList();
			
			for( Iterator seqInfoIter = seqInfoList.iterator() ;  
				seqInfoIter.hasNext();  ){
				SeqInfo seqInfoExport = (SeqInfo) seqInfoIter.next();
				
				String status1;
				// Sequences of content type 8 take their status from column 1 of the aligned
				// sequence info panel instead of from the probe status column.
				if ( AppContext.itsSeqModule.getContentType(seqInfoExport.getSeqNo()) 
						== 8 ) {
					status1 = (String) topFrame.getAlignedSeqInfoPanel().
							getTable().getModel().getValueAt(seqInfoExport.getRowIndex(), 1);
				}else
					status1 = (String) topFrame.getSearchStatusTable().getModel().
						getValueAt(seqInfoExport.getRowIndex(), TableColumns.PROBE_STATUS);
				
				// Anything other than SEARCH_STATUS[3] or SEARCH_STATUS[0] counts as found.
				if ( status1.equals(GeneralConstants.SEARCH_STATUS[3]) ) {
					taqManErrorSeqList.add(seqInfoExport.getSeqNoValue());
				}else if ( status1.equals(GeneralConstants.SEARCH_STATUS[0]) ) {
					taqManSeqNotFound.add(seqInfoExport.getSeqNoValue());
				}else{
					taqManSeqFoundList.add(seqInfoExport.getSeqNoValue());
				}
			
			}
			
			if ( taqManSeqFoundList.size() > 0 ) {
				// Batches of 100, each started only while the status is not interrupted. Example:
				// 250 found sequences give the batches [0,100), [100,200) and [200,250).
				for(  int sc=0; sc < taqManSeqFoundList.size() && !status.isIntrupted(); sc += 100){
					
					List tmpList = new ArrayList();
					tmpList.addAll(
							taqManSeqFoundList.subList(sc,
							Math.min(sc+100,taqManSeqFoundList.size())));
			    	
			    	ArrayList primerIndexListMultiple = new ArrayList();
			    	ArrayList primerIndexListSingle = new ArrayList();
			    	
				 	for(Object obj : tmpList){
				 		// Despite its name, the value is a sequence number taken from
				 		// getSeqNoValue.
				 		int rowIndexObj = ((Integer)obj).intValue();
				    	// Probe-assay sequences go to the multiple list and the rest to the single
				    	// list; the two lists are exported by different queries.
				    	if(DbManager.getTaqManParamDb().isProbeAssay(rowIndexObj)){
				    		primerIndexListMultiple.add(new Integer(rowIndexObj));
				    		continue;
				    	}
				    	primerIndexListSingle.add(new Integer(rowIndexObj));
				 	}
					
					// Type 1 writes one block per non-empty list through getExportData.
					if(type == 1){
						if(primerIndexListMultiple.size() > 0){
							eWriter.writeResults(DbManager.getTaqManDb().getExportData(taqManParamList,primerIndexListMultiple));
						}
						if(primerIndexListSingle.size() > 0){
							eWriter.writeResults(DbManager.getTaqManDb().getExportData(taqManParamList,primerIndexListSingle));
						}
					}
					// Type 3 writes amplicon rows. Probe-assay sequences get one block per primer
					// pair, listing the probes that pair serves; other sequences get one block per
					// stored pair list.
					if(type == 3){
						if(primerIndexListMultiple.size() > 0){
							for(int rc=0; rc< primerIndexListMultiple.size(); rc++){
								int rowIndex = ((Integer)primerIndexListMultiple.get(rc)).intValue();
								List seqMapNoList = DbManager.getTaqManDb().getPrimerPairLists((Integer)primerIndexListMultiple.get(rc));
								
								List pairColumns = new ArrayList();
								pairColumns.add("TAQMANPRIMERRESULT.PRIMERPAIRNO");
								pairColumns.add("TAQMANPRIMERRESULT.PAIRRATING");
								ResultSet pairSet = DbManager.getTaqManDb().getPrimerResult(pairColumns, rowIndex);
								// Example: 2 alternate assays give at most 3 primer pairs, read in
								// result order.
								int assayCount = ((TaqManPrimerParams) DbManager.getPrimerParamDb()
										.getParameters(((Integer) primerIndexListMultiple.get(rc)).intValue(), 1)).getAlternateAssayCount() + 1;
								
								List primerPairNos = new ArrayList();
								List pairRatings = new ArrayList();
								for(int pc=0; pairSet.next() && pc < assayCount; pc++){
									primerPairNos.add(new Integer(CellValues.toInt(pairSet.getString(1))));
									pairRatings.add(new Integer(CellValues.toInt(pairSet.getString(2))));
								}
								pairSet.close();
								DbManager.getTaqManDb().getProbeType((Integer)primerIndexListMultiple.get(rc));
								
								//probe numbers (1-based) whose primer pair list holds each primer pair
								List probeNoLists = new ArrayList();
								// Probe numbers are 1-based positions in seqMapNoList. Example:
								// the lists [[1,2],[3],[2]] and pair 2 give the probe numbers [1,
								// 3].
								for(int pc=0; pc < primerPairNos.size(); pc++){
									Integer primerPairNo = (Integer) primerPairNos.get(pc);
									List probeNos = new ArrayList();
									Iterator iterator = seqMapNoList.iterator();
									int probeNo = 0;
									while ( iterator.hasNext() ) {
										probeNo++;
										if ( ((List) iterator.next()).contains(primerPairNo) ) {
											probeNos.add(new Integer(probeNo));
										}
									}
									probeNoLists.add(probeNos);
								}
								
								Iterator pairIterator = primerPairNos.iterator();
								Iterator probeIterator = probeNoLists.iterator();
								// pairIterator and probeIterator step together, since both lists
								// hold one entry per pair.
								while ( probeIterator.hasNext() ) {
									int primerPairNo = ((Integer) pairIterator.next()).intValue();
									eWriter.writeResults(DbManager.getTaqManDb()
											.getAmpliconData(taqManParamList,rowIndex, (List) probeIterator.next(), primerPairNo));
								}
							}
						}
						if(primerIndexListSingle.size() > 0){
							for(int rc=0; rc< primerIndexListSingle.size(); rc++){
								String seqType = DbManager.getTaqManDb().getSearchMode((Integer)primerIndexListSingle.get(rc));
								
								List seqMapNoList = DbManager.getTaqManDb().getPrimerPairLists((Integer)primerIndexListSingle.get(rc));
								List seqStnPosList = DbManager.getTaqManDb().getPrimerIndexList((Integer)primerIndexListSingle.get(rc));
								
								Iterator iterator1 = seqMapNoList.iterator();
								Iterator iterator2 = seqStnPosList.iterator();
								int rowIndex = ((Integer)primerIndexListSingle.get(rc)).intValue();
								
								// In Selected mode each call covers a range of two positions and
								// takes the next pair list. Example: 4 lists give calls for ranges
								// 1–2 and 3–4, using the first two lists.
								if ( seqType.equals("Selected") ) {
									for ( int cc = 1; cc <= seqMapNoList.size(); cc += 2 ) {
										eWriter.writeResults(DbManager.getTaqManDb().
											getAmpliconRangeData(taqManParamList,rowIndex, (List) iterator1.next(), cc, cc+1));
									}
								}
								else {
									// In any other mode, each pair list is written with the start
									// position at the same index of seqStnPosList.
									while ( iterator1.hasNext() ) {
										eWriter.writeResults(DbManager.getTaqManDb().
											getAmpliconSeqData(taqManParamList,rowIndex, (List) iterator1.next(), 
													((Integer) iterator2.next()).intValue()));
									}
								}
							}
						}
					}
					// Type 2 writes TaqMan rows. For probe-assay sequences, the TaqMans whose pair
					// list holds the selected pair go out as one block, only when any exist. For
					// other sequences, every TaqMan number of the stored lists is written.
					if(type == 2){
						if(primerIndexListMultiple.size() > 0){
							for(int rc=0; rc< primerIndexListMultiple.size(); rc++){
								List taqManNos = new ArrayList();
								int rowIndex = ((Integer)primerIndexListMultiple.get(rc)).intValue();
								int primerPairNo = DbManager.getPrimerDb().getSelectedPrimerPairNo(rowIndex);
								ResultSet taqManSet = DbManager.getTaqManDb().getTaqManResultSet(rowIndex);
								while ( taqManSet.next() ) {
									if ( ((List) taqManSet.getObject("PPAIRLIST")).contains(new Integer(primerPairNo)) ) {
										taqManNos.add(new Integer(taqManSet.getInt("TAQMANNO")));
									}
								}
								taqManSet.close();
								if ( taqManNos.size() > 0 ) {
									eWriter.writeResults(DbManager.getTaqManDb()
											.getPrimerPairExportData(taqManParamList, rowIndex, new Integer(primerPairNo), taqManNos));
								}
							}
						}
						if(primerIndexListSingle.size() > 0){
							for(int rc=0; rc< primerIndexListSingle.size(); rc++){
								String seqType = DbManager.getTaqManDb().getSearchMode((Integer)primerIndexListSingle.get(rc));
								Iterator iterator = DbManager.getTaqManDb()
										.getTaqManNoLists((Integer)primerIndexListSingle.get(rc)).iterator();
								int rowIndex = ((Integer)primerIndexListSingle.get(rc)).intValue();
								// Selected mode exports only the first list of TaqMan numbers.
								if ( seqType.equals("Selected") ) {
									List taqManNos = (List) iterator.next();
									for ( int tc = 0; tc < taqManNos.size(); tc++ ) {
										eWriter.writeResults(DbManager.getTaqManDb()
												.getTaqManExportData(taqManParamList, rowIndex, (Integer) taqManNos.get(tc)));
									}
								}
								else {
									while ( iterator.hasNext() ) {
										List taqManNos = (List) iterator.next();
										for ( int tc = 0; tc < taqManNos.size(); tc++ ) {
											eWriter.writeResults(DbManager.getTaqManDb()
													.getTaqManExportData(taqManParamList, rowIndex, (Integer) taqManNos.get(tc)));
										}
									}
								}
							}
						}
					}
				}
				
			}
			
			// Error and not-searched rows come after all found rows, whatever their order in the
			// selection.
			if ( taqManErrorSeqList.size() > 0  ) {
				eWriter.writeStatusRows(
				DbManager.getTaqManDb().
					getErrorRows(taqManPartialErrorParamList,taqManErrorSeqList));
			}
			
			if ( taqManSeqNotFound.size() > 0 ) {
				eWriter.writeStatusRows(
				DbManager.getTaqManDb().
					getNotSearchedRows(taqManNotFoundParamList,taqManSeqNotFound));
			}
			
			eWriter.finish();
		} catch (Throwable t) {
			// rethrow passes checked and unchecked throwables on unchanged, without wrapping.
			throw rethrow(t);
		}
	}	
	
	/**
	 * Aligned variant of exportTaqMan, taking status from column 1 of the aligned sequence info
	 * panel. For each found sequence, every TaqMan of the alignment's selected matrix set is
	 * written with its probe number and the first entry of its primer index set. Without a
	 * selected matrix set, found sequences write nothing. Interruption is checked per sequence,
	 * and status rows follow as in exportTaqMan.
	 */
	protected void exportTaqManAligned(final ExportInfo exportInfo,
	            final DataSource status,
	            final List seqInfoList,final int seqNo){
		
		ExportWriter eWriter = new ExportWriter(topFrame, exportInfo.getExportParams(),
	    		exportInfo.getExportFile(), status);
			    
	    	List seqExportCriteria = exportInfo.getParams(new Integer(
	        		ExportDlg.SEQ_PARAM));
	    	List taqManExportCriteria = exportInfo.getParams(
	    			new Integer(ExportDlg.TAQMAN_PARAM));
	    	List primerExportCriteria = exportInfo.getParams(
	    			new Integer(ExportDlg.PRIMER_PARAM));

	    	List taqManParamList = new ArrayList();
	    	
	    	taqManParamList.addAll(seqExportCriteria);
	    	taqManParamList.addAll(taqManExportCriteria);
	    	taqManParamList.addAll(primerExportCriteria);
	    	
			List taqManPartialErrorParamList = new ArrayList();
			taqManPartialErrorParamList.addAll(seqExportCriteria);
			taqManPartialErrorParamList.add(" Error ");
			
			List taqManNotFoundParamList = new ArrayList();
			taqManNotFoundParamList.addAll(seqExportCriteria);
			taqManNotFoundParamList.add(" 'TaqMan\u00ae " + MSGBundle.getValue("NOT_SEARCHED") + "'");
			
			List taqManSeqFoundList = new ArrayList();
			List taqManErrorSeqList = new ArrayList();
			List taqManSeqNotFound = new ArrayList();
			
			Iterator seqInfoIter = seqInfoList.iterator();
			final MSAType val = MSADataManager.getMatrixManager().getSelectedMatrixSet(seqNo, 1);
			while( seqInfoIter.hasNext() ){
				SeqInfo seqInfoExport = (SeqInfo) seqInfoIter.next();
				
				String status1 = (String) topFrame.getAlignedSeqInfoPanel().
					getTable().getModel().getValueAt(seqInfoExport.getRowIndex(), 1);
				
				if ( status1.equals(GeneralConstants.SEARCH_STATUS[3]) ) {
					taqManErrorSeqList.add(seqInfoExport.getSeqNoValue());
				}else if ( status1.equals(GeneralConstants.SEARCH_STATUS[0]) ) {
					taqManSeqNotFound.add(seqInfoExport.getSeqNoValue());
				}else{
					taqManSeqFoundList.add(seqInfoExport.getSeqNoValue());
				}
			
			}
			
			if ( taqManSeqFoundList.size() > 0 ) {
				for(int sc=0; sc < taqManSeqFoundList.size(); sc++ ){
					if(!status.isIntrupted()){
						
						int rowIndexObj = ((Integer)taqManSeqFoundList.get(sc)).intValue();
						
						if(val != null){
							int setNo = val.getSetNo();
							Vector taqManResult = DbManager.getTaqManDb().getMatrixTaqMans(rowIndexObj,setNo);
							for(int rc=0; rc<taqManResult.size(); rc++){
								TaqMan taqManOligo = (TaqMan) taqManResult.get(rc);
								int probeNo = taqManOligo.getProbeNo();
								// first() gives the lowest entry of the sorted primer index set;
								// an empty set throws NoSuchElementException.
								int primerIndex = ((Integer)taqManOligo.getPrimerIndexSet().first()).intValue();
								eWriter.writeResults(
									DbManager.getTaqManDb().getProbeExportData(taqManParamList,rowIndexObj, probeNo, primerIndex));
							}
						}
					}
				}
			}
			
			if ( taqManErrorSeqList.size() > 0  ) {
				eWriter.writeStatusRows(
				DbManager.getTaqManDb().
					getErrorRows(taqManPartialErrorParamList,taqManErrorSeqList));
			}
			
			if ( taqManSeqNotFound.size() > 0 ) {
				eWriter.writeStatusRows(
				DbManager.getTaqManDb().
					getNotSearchedRows(taqManNotFoundParamList,taqManSeqNotFound));
			}
			
			eWriter.finish();
	}
	
	/**
	 * Opens the export dialog. On OK it starts ExportTaqManThread with the dialog, the consensus
	 * flag, a progress source sized to the sequence count, the sequences and the central sequence
	 * number, then shows the progress dialog. For an aligned selection, the sequences are the
	 * selected aligned ones, and consensus is set when the alignment's probe type is 2 or 6.
	 * Otherwise the plain selection is used with seqNo 0.
	 */
	public void runExport() {
		
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
        
		ExportDlg exportDlg = new ExportDlg(topFrame,3);
        exportDlg.setHelpFileName(ALFileBundle.
        		getValue("TAQMAN_EXPORT_HELP_INDEX"));
    	
    	List seqInfoList = topFrame.getSelectedSeqInfo();
    	SeqInfo seqInfo = (SeqInfo) seqInfoList.get(0);
    	List exportSeqInfoList;
    	int seqNo;
    	boolean consensus;
		
		if ( topFrame.isAligedSeqSelected() ) {
			exportSeqInfoList = topFrame.getSelectedALNSeqs();
			// The central sequence is taken from the alignment of the first selected aligned
			// sequence.
			seqNo = MSADataManager.getAlignmentManager().getCentralSeq(
						((SeqInfo)exportSeqInfoList.get(0)).getSeqNo(), 1).getSeqNo();
			int seqType = 	
				MSADataManager.getAlignmentManager().getProbeType(seqNo,1);
			if ( seqType != 2 && seqType != 6 )
				consensus = false;
			else
				consensus = true;
		}else {
			exportSeqInfoList = seqInfoList;
			seqNo = 0;
			consensus = false;
		}
    	
    	if ( exportDlg.showDlg() == JOptionPane.OK_OPTION ) {    		
	    	// Progress runs from 0 up to the number of sequences being exported.
	    	DataSource status = new DataSource(0, exportSeqInfoList.size());
	        ProgressDlg pDlg = new ProgressDlg(topFrame, status, ALMenuBundle.getValue("EXPORT_TAQMAN_TITLE"), true);
	        
	        new ExportTaqManThread(this, exportDlg,
	        					consensus,
	        					status,
	        					exportSeqInfoList,
	        					seqNo).start();
			pDlg.showDlg();
    	}
	}
	
	/**
	 * Prints with mode 1. setPrintInfo first loads the saved preferences, which replace the blast
	 * flag set just before.
	 */
	public void exportReport(String printerName){
		blastParamToInclude = true;
		topFrame.setSelectedResultTab(TableColumns.PRINT_TAB);
		setPrintInfo(topFrame.getSelectedSeqInfo());
		print(printerName,1);
		
	}
	
	/**
	 * Same as exportReport, but prints with mode 3.
	 */
	public void exportAlternateReport(String printerName){
		blastParamToInclude = true;
		topFrame.setSelectedResultTab(TableColumns.PRINT_TAB);
		setPrintInfo(topFrame.getSelectedSeqInfo());
		print(printerName,3);
		
	}
	
	/**
	 * Loads the saved preferences and shows PrintPrefDlg. On OK it stores the edited preferences
	 * and include settings, then prints with mode 2. The dialog's two flags depend on whether the
	 * first selected sequence has primer parameters under key 1 and blast parameters under key 4.
	 */
	public void showPrintDialog(){
		blastParamToInclude = true;
		topFrame.setSelectedResultTab(TableColumns.PRINT_TAB);
		List seqInfoList = topFrame.getSelectedSeqInfo();
		setPrintInfo(seqInfoList);
        		
		boolean showMotifs = true;
		boolean showPrimers = true;
       		
		if(!DbManager.getPrimerParamDb().
					hasParameters(((SeqInfo) seqInfoList.get(0)).getSeqNo(),1))
			showMotifs = false;
       		
		if(!DbManager.getBlastParamDb().hasParameters(((SeqInfo) seqInfoList.
				get(0)).getSeqNo(),4))
			showPrimers = false;
       		
		PrintPrefDlg printPrefDlg = new PrintPrefDlg(topFrame, 
				43, printParam, 
   					showMotifs,showPrimers, 
	    			ALFileBundle.
	    			getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
            
	    			printPrefDlg.
	    			setHelpFileName(ALFileBundle.
	    					getValue("REPORT_PREFERENCES_HELP_INDEX"));
            
	    			if(printPrefDlg.showDlg() == JOptionPane.OK_OPTION) {
	    				printParam = printPrefDlg.
	    				getOligoAssayPrintParam();
	    				paramToInclude = printPrefDlg.getParamToInclude();
	    				blastParamToInclude = printPrefDlg.
	    				isBlastParamToInclude();
	    				
	    				print(ALMenuBundle.getValue("PRINT_TITLE")
	    						,2);
			}
		}
    public void onDone(){
    }
    /**
     * Builds the TaqMan report for the given sequences from reportData. It stores reaction
     * conditions, column names and optional SNP data in the map, then assembles the parameter
     * groups to include. One query result is added per batch of 100 sequences whose probe search
     * succeeded. Throwables are passed on unchanged.
     */
    protected ReportBuilder buildReport(ReportInfo reportData, DataSource status,List seqInfoList) {
        try {
    	
    	this.reportData = reportData; 
    	
    	SeqInfo seqInfo1 = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
    	// The reaction conditions stored for the first selected sequence under key 3 head the
    	// report, whatever sequences are passed in.
    	ReactionConditions rc = (ReactionConditions) DbManager.getReactionParamDb().
															getParameters(seqInfo1.getSeqNoValue().intValue(),3);
        
        this.reportData.put(rcHeadersKey,rc.getRCHeaders());
    	this.reportData.put(rcValuesKey,rc.getRCValues());
    	this.reportData.put(rcUnitsKey,rc.getRCUnits());
    	
    	List distil = this.reportData.getParams(new Integer(50));
        List distil1 = this.reportData.getParams(new Integer(2));
        List distil2 = this.reportData.getParams(new Integer(4));
        List distil3 = this.reportData.getParams(new Integer(3));
        List distil4 = this.reportData.getParams(new Integer(19));
        List distil5 = this.reportData.getParams(new Integer(22));
        List distil6 = this.reportData.getParams(new Integer(25));
        List distil7 = this.reportData.getParams(new Integer(28));
        List distil8 = this.reportData.getParams(new Integer(31));
        List distil9 = this.reportData.getParams(new Integer(34));
        
        List itsReportParamList = new ArrayList();
        // The group fetched with key 47 comes first when blast parameters are included.
        if ( blastParamToInclude ) {
        	itsReportParamList.addAll(this.reportData.getParams(new Integer(47)));
        }
        
        reportColNames = new ArrayList();
    	reportColNames.add("SENSESEQBASE");
	    reportColNames.add("SENSEPOS");
	    reportColNames.add("SENSELENGTH");
	    reportColNames.add("SENSETYPE");
        this.reportData.put(oligosDbColNamesKey,reportColNames);
        
        this.reportData.put(sensePrimerDbColKey,new String("SENSESEQBASE"));
        
        SeqInfo p = (SeqInfo) seqInfoList.get(0);
        String probeStatus = (String) topFrame.getSearchStatusTable().getModel().getValueAt(p.getRowIndex(),TableColumns.PROBE_STATUS);
   
        // Probe columns are added only when the first sequence's probe status is neither
        // SEARCH_STATUS[0] nor [3]. The probe type column depends on the type in model column 12
        // of the first probe row: 0, 2 or 3 give the sense column, 1, 4 or 5 the antisense one,
        // and other types none.
        if ( !probeStatus.equals(GeneralConstants.SEARCH_STATUS[0]) &&  !probeStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        	reportColNames.add("SEQBASE");
            reportColNames.add("STARTPOS");
            reportColNames.add("LENGTH");
            
            int motifType  = ((Integer) assayPanel.getProbePanel().getTable().getModel().getValueAt(0,12)).intValue();
            
            if ( motifType != 0 && motifType != 2 && motifType != 3 ) {
            	if ( motifType == 1 || motifType == 4 || motifType == 5 ) {
            		reportColNames.add("ANTISENSE_PROBETYPE"); 
            	}
            } else {
            	reportColNames.add("SENSE_PROBETYPE");
            }
             
           	this.reportData.put(new String("PROBE_DB_COL"),new String("SEQBASE"));
        }
        reportColNames.add("ANTISEQBASE");
	    reportColNames.add("ANTIPOS");
	    reportColNames.add("ANTILENGTH");
	    reportColNames.add("ANTISENSETYPE");
        
	    this.reportData.put(antisensePrimerDbColKey,new String("ANTISEQBASE"));
	    
	    boolean foundSNP = false;
        // The SNP is stored only when the group fetched with key 50 names "SNP" and the project
        // holds parameters for the first sequence under key 4.
        for ( int cc = 0; cc < distil.size(); cc++ ) {
        	if ( ((String)distil.get(cc)).equals("SNP") )
        		foundSNP = true;
        }
        if ( foundSNP && DbManager.getProjectDb().hasParameters(p.getSeqNo(),4,-1)) {           
             Snp snp = DbManager.getProjectDb().getSnp(p.getSeqNo(),4);
        
        	this.reportData.put(snpKey,snp);
        }
        
        itsReportParamList.addAll(distil1);
        itsReportParamList.addAll(distil2);
        itsReportParamList.addAll(distil3);
        
        // 39 leaves out the six groups fetched with keys 19 to 34; any other value includes them.
        if(paramToInclude != 39){
        	itsReportParamList.addAll(distil4);
        	itsReportParamList.addAll(distil5);
        	itsReportParamList.addAll(distil6);
        	itsReportParamList.addAll(distil7);
        	itsReportParamList.addAll(distil8);
        	itsReportParamList.addAll(distil9);
        }
        
        ReportBuilder taqManReport = new ReportBuilder(topFrame,this.reportData,status);
        
        List seqNoList = new ArrayList();
        for ( Iterator iter = seqInfoList.iterator(); iter.hasNext(); ) {
        	SeqInfo seqInfo = (SeqInfo) iter.next();
        	String status1 = (String) topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getRowIndex(),TableColumns.PROBE_STATUS);
        	// Applies the same success test as for the probe columns, this time to every sequence.
        	if ( !status1.equals(GeneralConstants.SEARCH_STATUS[3]) && !status1.equals(GeneralConstants.SEARCH_STATUS[0]) ) {
        		seqNoList.add(seqInfo.getSeqNoValue());
        	}
        }
        
        if ( seqNoList.size() > 0 ) {
        	for ( int sc = 0; sc < seqNoList.size() && !status.isIntrupted(); sc += 100 ) {
        		List tmpList = new ArrayList();
        		tmpList.addAll(seqNoList.subList(sc, Math.min(sc + 100, seqNoList.size())));
        		// Missing position and length columns are added, and hasColumn keeps later batches
        		// from adding them again. TYPE has no such check and is added only for the first
        		// batch.
        		if ( !SybrGreenPrimerController.hasColumn(itsReportParamList, "SENSEPOS") ) itsReportParamList.add("SENSEPOS");
        		if ( !SybrGreenPrimerController.hasColumn(itsReportParamList, "SENSELENGTH") ) itsReportParamList.add("SENSELENGTH");
        		if ( !SybrGreenPrimerController.hasColumn(itsReportParamList, "STARTPOS") ) itsReportParamList.add("STARTPOS");
        		if ( !SybrGreenPrimerController.hasColumn(itsReportParamList, "LENGTH") ) itsReportParamList.add("LENGTH");
        		if ( !SybrGreenPrimerController.hasColumn(itsReportParamList, "ANTIPOS") ) itsReportParamList.add("ANTIPOS");
        		if ( !SybrGreenPrimerController.hasColumn(itsReportParamList, "ANTILENGTH") ) itsReportParamList.add("ANTILENGTH");
        		if ( sc == 0 ) itsReportParamList.add("TYPE");
        		if ( !SybrGreenPrimerController.hasColumn(itsReportParamList, "SEQLENGTH") ) itsReportParamList.add("SEQLENGTH");
        		
        		// The same query runs up to three times per batch: once to count rows, once for
        		// the alternate set when more than one row comes back, and once for the result set
        		// itself. Example: a batch giving 1 row passes a null alternate set.
        		ResultSet countSet = DbManager.getTaqManDb().getReportResultSet(itsReportParamList, tmpList, blastParamToInclude, paramToInclude);
        		int rowCount = 0;
        		while ( countSet.next() ) {
        			rowCount++;
        		}
        		countSet.close();
        		ResultSet alternateSet;
        		if ( rowCount > 1 )
        			alternateSet = DbManager.getTaqManDb().getReportResultSet(itsReportParamList, tmpList, blastParamToInclude, paramToInclude);
        		else
        			alternateSet = null;
        		ResultSet resultSet = DbManager.getTaqManDb().getReportResultSet(itsReportParamList, tmpList, blastParamToInclude, paramToInclude);
        		((ReportTable) taqManReport.getResultTable()).addResultSet(resultSet, alternateSet, "TaqMan");
        	}
        	return taqManReport;
        }
	   
	   return taqManReport;
        } catch (Throwable t) {
        	throw rethrow(t);
        }
    }

    /**
     * Returns highlights for the sequence view of the first selected sequence and sets the assay
     * panel's status text. A SNP highlight comes first when the sequence carries one. Primer and
     * probe highlights are added only when both searches succeeded and the selected probe lies
     * strictly between the primers; the status text then warns about G bases. Exceptions are
     * printed, and the highlights gathered so far are returned.
     */
    public List getSeqViewTooltips() {
        List tooltips = new ArrayList();
        
        try {
            List selectedSeqInfo = topFrame.getSelectedSeqInfo();
            if ( selectedSeqInfo.isEmpty() ) {
                return tooltips;
            }
            SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
            int seqNo = seqInfo.getSeqNo();
            
            if ( CellValues.isSnpSeq(seqInfo) ) {
            		Snp snp = DbManager.getProjectDb().getSelectedSnp(seqInfo.getSeqNo());
            		    
                    tooltips.add(new SeqHighlight(snp.getSNPLocation(),1,true,5,MenuBundle.getValue("TOOLTIP_SNP")));
        	} 
        
            String taqmanStatus = (String) topFrame.getSearchStatusTable().
            getModel().getValueAt(seqInfo.getRowIndex(),TableColumns.PROBE_STATUS);
            String primerStatus = (String) topFrame.getSearchStatusTable().
            getModel().getValueAt(seqInfo.getRowIndex(),TableColumns.PRIMER_STATUS);
            
            // If either search ended as SEARCH_STATUS[3] or [0], only the SNP highlight, if any,
            // is returned and the status text stays unchanged.
            if ( taqmanStatus.equals(GeneralConstants.SEARCH_STATUS[3]) || taqmanStatus.equals(GeneralConstants.SEARCH_STATUS[0])
            		|| primerStatus.equals(GeneralConstants.SEARCH_STATUS[3]) || primerStatus.equals(GeneralConstants.SEARCH_STATUS[0])	) {
            	return tooltips;
            }
            
            final PrimerPair primerPair = ((PrimerDb) DbManager.getPrimerDb()).getSelectedPrimerPair(seqInfo.getSeqNo());
            final Primer sensePrimer=primerPair.getSensePrimer();
            final Primer antiSensePrimer=primerPair.getAntiSensePrimer();
            
            new SeqHighlight(
            		sensePrimer.getstartPos(),
            		sensePrimer.getLength(),
					true,
					0,
					MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
            new SeqHighlight(
            		antiSensePrimer.getstartPos(),
            		antiSensePrimer.getLength(),false,
					0,
					MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
            
            TaqMan taqManSet = DbManager.getTaqManDb().getSelectedTaqMan(seqInfo.getSeqNo());
            
            // The TaqMan status is tested with startsWith, while the primer status is tested with
            // equals, against SEARCH_STATUS[12].
            if(!taqmanStatus.startsWith(GeneralConstants.SEARCH_STATUS[12]) 
            		&& !primerStatus.equals(GeneralConstants.SEARCH_STATUS[12])){
	            boolean reverseSense = false;
	            int type = taqManSet.getType();
	            // Probe extent: types 0 and 2 run forward from the start position, while other
	            // types run backward and end at it.
	            int motifStartPos = taqManSet.getstartPos() - taqManSet.getLength();	
	            int motifEndPos =  taqManSet.getstartPos(); 
				if ( type == 0 || type == 2 ) {
					reverseSense = true;						
					motifEndPos =  taqManSet.getstartPos() + taqManSet.getLength();
					motifStartPos =  taqManSet.getstartPos();
				}
				// Example: a sense primer at 100 with length 20 gives a limit of 120, and an
				// antisense primer at 300 with length 20 gives 280. A forward probe at 150 with
				// length 25 spans 150 to 175 and is highlighted.
				int senseLimit = sensePrimer.getstartPos()+sensePrimer.getLength();
				int antisenseLimit = antiSensePrimer.getstartPos()-antiSensePrimer.getLength();
				if(senseLimit < motifStartPos && motifEndPos < antisenseLimit){
					SeqHighlight seqHighlight = new SeqHighlight(taqManSet.getstartPos(),taqManSet.getLength(),reverseSense,3,MenuBundle.getValue("TOOLTIP_TAQMAN"));
					SeqHighlight highlightSenseStrand = new SeqHighlight(
			            		sensePrimer.getstartPos(),
			            		sensePrimer.getLength(),
								true,
								0,
								MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
					SeqHighlight highlightAntiSenseStrand = new SeqHighlight(
			            		antiSensePrimer.getstartPos(),
			            		antiSensePrimer.getLength(),
			            		false,
								0,
								MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
					
					tooltips.add(highlightSenseStrand);
					tooltips.add(highlightAntiSenseStrand);   						
					tooltips.add(seqHighlight);

					int gcharcount = 0; int ccharcount = 0; 
	    	        
	    	        String taqmanbases = taqManSet.getBases();
	    	    
	    	        // Counts the upper-case C and G bases of the probe; all other characters are
	    	        // ignored.
	    	        for(int icnt = 0; icnt < taqmanbases.length(); icnt++){
	    	            switch(taqmanbases.charAt(icnt)){
	    	                case 'C':
	    	                    ccharcount++;
	    	                    break;
	    	                case 'G':
	    	                    gcharcount++;
	    	                    break;
	    	                default:
	    	                    break;
	    	                }
	    	            }

	    	        String tip = "";
	    	        // More G than C plus a leading G combine into one message. The stored TaqMan
	    	        // error, when not empty, is put in front.
	    	        if(gcharcount > ccharcount && taqmanbases.startsWith("G")) tip = "TaqMan\u00ae probe has more G than C bases and 5' end starts with G";
		        	else if(gcharcount > ccharcount) tip = "TaqMan\u00ae probe has more G than C bases";
		        	else if(taqmanbases.startsWith("G")) tip = "5' end starts with G";
					String probeError = DbManager.getTaqManDb().getError("TaqManError", seqNo);

					if(probeError.length() > 0) tip = probeError + " " + tip;
					assayPanel.setStatus(tip); 
					return tooltips;
				}
				// A probe outside the primers gets only the stored TaqMan error as status, and no
				// highlights are added beyond the SNP.
				String tip = DbManager.getTaqManDb().getError("TaqManError", seqNo);
				assayPanel.setStatus(tip);
            }else{
            	String tip;
            	if(taqmanStatus.startsWith(GeneralConstants.SEARCH_STATUS[12]))
            		tip = DbManager.getTaqManDb().getError("TaqManError", seqNo);
            	else
            		tip = DbManager.getPrimerDb().getStatusMessage(seqNo);
            	assayPanel.setStatus(tip);
            }
        } catch ( Exception e ) {e.printStackTrace();}
        
        return tooltips;
    }
    
    /**
     * Reads one serialized object from DATA_FILES_FOLDER under the working directory. Any failure,
     * a missing file included, gives a fresh ProbeAssayPrintParam instead. The stream is closed in
     * the finally block.
     */
    private Object loadPrintParam(String fName) {
        Object prntParam = null;
        FileInputStream fStream = null;
        try {
            fStream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + fName);
            ObjectInputStream gStream = new ObjectInputStream(fStream);
            prntParam = gStream.readObject();
            gStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fStream != null)
                try { fStream.close(); } catch (IOException e) { e.printStackTrace(); }
        }  
        
        if(prntParam == null)
            prntParam = new ProbeAssayPrintParam();
        return prntParam;
    }
    
    /**
     * Serializes prntParam to the same folder that loadPrintParam reads from; I/O errors are only
     * printed.
     */
    private void savePrintParam(Object prntParam, String fName) {
        try {
            new ObjectOutputStream(
                    new FileOutputStream(System.getProperty("user.dir") + 
		                    			System.getProperty("file.separator") + 
		                    			FileBundle.getValue("DATA_FILES_FOLDER") + 
		                    			System.getProperty("file.separator") + fName)).writeObject(prntParam);
        } catch (IOException e) { e.printStackTrace(); }        
    }
    /** Closes the result set, if any, printing any failure. */
    private static void closeResultSet(ResultSet rs) {
    	// A null is accepted, so callers can close without checking first.
    	if (rs == null) return;
    	try {
    		rs.close();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * The report stored by printReport.
     */
    public AppReport getReport() {
        return report;
    }
    /**
     * Loads the saved TaqMan print preferences into printParam and copies its include settings
     * into paramToInclude and blastParamToInclude. The preference tabs get the column-name maps of
     * the sequence, TaqMan, TaqMan parameter, TaqMan primer and primer parameter stores. The
     * project name and the first selected sequence's name become the print header.
     */
    public void setPrintInfo(List  seqInfoList) {
        // A missing or unreadable file yields default preferences. A stored object of another type
        // makes this cast throw ClassCastException.
        printParam = (ProbeAssayPrintParam) loadPrintParam(FileBundle.getValue("TAQMAN_PRINT_PARAM"));
        paramToInclude = printParam.getSearchParamToInclude();
        blastParamToInclude = printParam.getIsBlastParamToInclude(); 
        // The preferences' tabs offer the columns of the sequence, TaqMan probe and TaqMan primer definitions.
        HashMap colnMap = AppContext.itsSeqModule.getColumnNamesMap(0);
        printParam.getSeqPrintParameters().setColNamesHashMap(colnMap);
	    
        HashMap probeColMap = DbManager.getTaqManDb().getColumnNamesMap(0);
        HashMap probeParamColMap = DbManager.getTaqManParamDb().getColumnNamesMap(0);
        ((ProbePrintParameters) printParam.getProbeParameters()).setColNamesHashMap(probeColMap);
        ((ProbePrintParameters) printParam.getProbeParameters()).setParamColNamesHashMap(probeParamColMap);
	        
        HashMap primerColMap = com.braderen.oligoproject.general.db.AppData.getTaqmanPrimerDao().getColumnNamesMap(0);
        HashMap primerParamColMap = DbManager.getPrimerParamDb().getColumnNamesMap(0);
        printParam.getPrimerParameters().setColNamesHashMap(primerColMap) ;
        printParam.getPrimerParameters().setParamColNamesHashMap(primerParamColMap) ;
 
        String projectName = topFrame.getProjectManager().getProject().getProjectName();
        String seqName = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqName();
        topFrame.getApp();
        PrintInfo printInfo = new PrintInfo(
                projectName,
                seqName,
                AppContext.APP_NAME);                    
        printParam.setProjectPrintInfo(printInfo, "TaqMan");	
    }
    /** The report that print, preview and save show and write: the TaqMan report of printReport. */
    public boolean generateReport(List seqInfoList, String title, DataSource status) {
        // Delegates to printReport, passing title in the printer-name position.
        return printReport(seqInfoList, title, status);
    }

    /**
     * Builds the TaqMan report and keeps it as report. Without primer parameters for the first
     * sequence, paramToInclude becomes 39 and the Tm/Ta flag stays false. Without blast parameters
     * for the first selected sequence, the blast flag is cleared. The ReportInfo from printParam
     * feeds buildReport, and the included sections and blast parameters are added afterwards. A
     * failure before the builder exists is rethrown; later failures are only printed.
     */
    public boolean printReport(List rSeqInfoList,String printerName,final DataSource status) {
        // This 39 stays in the field, so later reports keep leaving those groups out until
        // setPrintInfo or the preference dialog sets the value again.
        if(!DbManager.getPrimerParamDb().
        		hasParameters(((SeqInfo) rSeqInfoList.get(0)).getSeqNo(),1))
        	paramToInclude = 39;
    
        List seqInfoList = rSeqInfoList;
        ReportInfo primerReportData = new ReportInfo();
        
        boolean conditionProbe = false;
        if(paramToInclude != 39)
        	conditionProbe = DbManager.getPrimerParamDb().
	    	isTmTaIncluded(((SeqInfo) seqInfoList.get(0)).getSeqNo(), 1);
        primerReportData.put(tmTaKey,new Boolean(conditionProbe));
		
        printParam.getPrimerParameters().setReportInfo(primerReportData);
        
        try{
        	if ( blastParamToInclude && !DbManager.getBlastParamDb().
        			hasParameters(((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo(),4)) 
        		blastParamToInclude = false;
		}catch(Exception e){
			e.printStackTrace();
		}
        ReportInfo rInfo  = printParam.getReportInfo(paramToInclude,blastParamToInclude);
               
        ReportBuilder oligoAssayReport = null;
        try { 
        	oligoAssayReport = buildReport(rInfo,status,seqInfoList);
        	oligoAssayReport.addIncludedSections(seqInfoList, 1);
        	oligoAssayReport.addBlastParameters(seqInfoList, 4);
        }catch(Exception e){
        	if (oligoAssayReport == null)
        		throw rethrow(e);
        	e.printStackTrace();
        }
        report = ((ReportTable) oligoAssayReport.getResultTable()).getReport();
        return true;
    }
    
    /**
     * Builds SeqInfo entries for all aligned sequences of seqNo except the last. Each entry takes
     * its own number, name and base length, plus the row index of the first selected sequence.
     * Example: 4 aligned sequences give 3 entries, and an empty list gives none.
     */
    final List getAlignedSeqs(int seqNo) {
    	int rowIndex = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getRowIndex();
    	List alignedSeqs = AppContext.itsSeqModule.getAlignedSeqList(seqNo);
    	List seqInfoList = new ArrayList();
    	// the last entry is left out
    	for ( int i = 0; i < alignedSeqs.size() - 1; i++ ) {
    		AlignedSeqInfo info = (AlignedSeqInfo) alignedSeqs.get(i);
    		seqInfoList.add(new SeqInfo(new Integer(info.getSeqNo()), info.getSeqName(), 0,
    				info.getSeqBases().length(), rowIndex, "", new CDSInfo()));
    	}
    	return seqInfoList;
    }
    
    /**
     * Ignores seqNo and returns the frame document's aligned sub-sequences.
     */
    private List getOligoSubSeqs(int seqNo) {
    	return topFrame.getSeqDocument().getAlignedSubSeqs();
    }
    
    /**
     * Maps each aligned sub-sequence name to GUIOligos for the MSA view: its TaqMans first, then
     * the primers of their pairs, with positions widened to cover alignment gaps. When every
     * sub-sequence has alignment status 10, an empty map is returned. Sequences named in
     * pendingSeqKeys are then moved to the top of the document's alignment order. Exceptions are
     * printed and the partly filled map is returned.
     */
    public Map getAlignedOligoMap(int mainSeqNo, int probeType) {
    	HashMap oligoMap = new HashMap();
    	try {
    		List subSeqs = getOligoSubSeqs(mainSeqNo);
    		int seqStatus = -1;
    		// The loop stops at the first status other than 10, so seqStatus is 10 only when all
    		// statuses are. An empty list leaves -1, and the method goes on.
    		for ( int i = 0; i < subSeqs.size(); i++ ) {
    			int seqNo = ((AlignedSeqInfo) subSeqs.get(i)).getSeqNo();
    			seqStatus = MSADataManager.getAlignmentManager().getSeqStatus(seqNo, 1);
    			if ( seqStatus != 10 ) {
    				break;
    			}
    		}
    		if ( seqStatus == 10 ) {
    			return oligoMap;
    		}
    		for ( int i = 0; i < subSeqs.size(); i++ ) {
    			List oligos = new ArrayList();
    			String seqName = ((AlignedSeqInfo) subSeqs.get(i)).getSeqName();
    			int seqNo = ((AlignedSeqInfo) subSeqs.get(i)).getSeqNo();
    			String bases = getSequence(seqNo);
    			// This call also sets alternateSetId and adds pending keys for this sequence, and
    			// the probe ID lookup below depends on both.
    			Vector taqMans = getAlignedTaqMans(seqNo, mainSeqNo, probeType);
    			for ( int j = 0; j < taqMans.size(); j++ ) {
    				Primer oligo = (Primer) taqMans.get(j);
    				GUIOligo guiOligo;
    				if ( ((TaqMan) oligo).getType() == 1 ) {
    					// antisense probe: widen the length by the gaps before the start
    					int length = oligo.getBases().length();
    					int startPos = oligo.getstartPos();
    					// Counts back from startPos over the gapped bases, growing the window by
    					// one for each '-'. Example: bases ACGT-AC, start 7 and length 3 check C,
    					// A, '-' and then T. The oligo therefore starts at 3 with length 4 and
    					// spans T-AC.
    					for ( int k = 0; k < length; k++ ) {
    						if ( bases.charAt(startPos - k - 1) == '-' ) {
    							length++;
    						}
    					}
    					guiOligo = new GUIOligo(startPos - length, length, 1, false, true);
    					Integer probeId = (Integer) ((TaqMan) oligo).getMinimalSetProbeIDMap()
    							.get(new Integer(alternateSetId));
    					if ( probeId != null ) {
    						guiOligo.setProbeID("P" + probeId.intValue());
    					} else {
    						guiOligo.setProbeID("P");
    					}
    					guiOligo.setOligoStatus(oligo.getOligoStatus());
    				} else {
    					// sense probe: skip leading gaps, then count the gaps inside the probe
    					int length = oligo.getBases().length();
    					int startPos = oligo.getstartPos();
    					int gaps = 0;
    					int leadingGaps;
    					// Skips leading gaps, then walks forward. Each gap inside the probe is
    					// counted, and the same probe base is tried one place further on. Example:
    					// bases --AC-GT, start 1 and length 4 give 2 leading gaps and 1 inner gap,
    					// so the oligo starts at 2 with length 5 and spans AC-GT.
    					for ( leadingGaps = 0; bases.charAt(startPos - 1 + leadingGaps) == '-'; leadingGaps++ ) {}
    					for ( int k = 0; k < length; k++ ) {
    						if ( bases.charAt(startPos + leadingGaps + k - 1) == '-' ) {
    							gaps++;
    							k--;
    							startPos++;
    						}
    					}
    					// Sense oligos start at index start - 1 plus the leading gaps. Probes use
    					// oligo type 1, while primers use type 0.
    					guiOligo = new GUIOligo(oligo.getstartPos() - 1 + leadingGaps, length + gaps, 1, true, true);
    					Integer probeId = (Integer) ((TaqMan) oligo).getMinimalSetProbeIDMap()
    							.get(new Integer(alternateSetId));
    					if ( probeId != null ) {
    						guiOligo.setProbeID("P" + probeId.intValue());
    					} else {
    						guiOligo.setProbeID("P");
    					}
    					guiOligo.setOligoStatus(oligo.getOligoStatus());
    				}
    				oligos.add(guiOligo);
    			}
    			oligos.addAll(getAlignedPrimerOligos(seqNo, mainSeqNo, taqMans, probeType));
    			oligoMap.put(seqName, oligos);
    		}
    	} catch ( Exception e ) {
    		e.printStackTrace();
    	}
    	// moves the sequences holding a pending probe to the top of the order
    	List seqOrder = topFrame.getSeqDocument().getAlignedSeqOrder();
    	if ( !pendingSeqKeys.isEmpty() ) {
    		// Each two-token bases;seqNo key moves that sequence to index 0. Keys are handled in
    		// TreeSet string order, so the sequence of the last key handled ends on top. The
    		// document's own order list is changed in place.
    		for ( int i = 0; i < pendingSeqKeys.toArray().length; i++ ) {
    			String key = (String) pendingSeqKeys.toArray()[i];
    			StringTokenizer tokenizer = new StringTokenizer(key, ";");
    			if ( tokenizer.countTokens() == 2 ) {
    				tokenizer.nextToken();
    				int seqNo = Integer.parseInt(tokenizer.nextToken());
    				for ( int j = 0; j < seqOrder.size(); j++ ) {
    					AlignedSeqInfo info = (AlignedSeqInfo) seqOrder.get(j);
    					if ( info.getSeqNo() == seqNo ) {
    						seqOrder.remove(info);
    						seqOrder.add(0, info);
    					}
    				}
    			}
    		}
    		return oligoMap;
    	}
    	return oligoMap;
    }
    
    /**
     * Loads the probes shown for one aligned sequence, returning an empty vector outside an
     * aligned selection. For probe types other than 2 and 6, it returns the selected TaqMan when
     * its bases are longer than 2, recording its key in either case. For types 2 and 6, it returns
     * the TaqMans of the alignment's selected matrix set, keyed by the first of them. With no set
     * selected, it clears the document's alignment result.
     */
    public Vector getAlignedTaqMans(int seqNo, int mainSeqNo, int probeType) {
    	alternateSetId = -1;
    	Vector taqMans = new Vector();
    	if ( topFrame.isAligedSeqSelected() ) {
    		if ( probeType != 2 && probeType != 6 ) {
    			TaqMan taqMan = DbManager.getTaqManDb().getSelectedTaqMan(seqNo);
    			// an aligned sequence not searched yet has no TaqMan
    			if ( taqMan == null ) return taqMans;
    			pendingSeqKeys.add(taqMan.getBases() + ";" + seqNo);
    			if ( taqMan.getBases().length() > 2 ) {
    				taqMans.add(taqMan);
    			}
    		} else {
    			MSAType matrixSet = MSADataManager.getMatrixManager().getSelectedMatrixSet(mainSeqNo, 1);
    			if ( matrixSet != null ) {
    				int setNo = matrixSet.getSetNo();
    				// The set number becomes the ID key for probe labels in getAlignedOligoMap.
    				alternateSetId = setNo;
    				try {
    					taqMans = DbManager.getTaqManDb().getMatrixTaqMans(seqNo, setNo);
    					if ( !taqMans.isEmpty() ) {
    						TaqMan taqMan = (TaqMan) taqMans.get(0);
    						pendingSeqKeys.add(taqMan.getBases() + ";" + seqNo);
    					}
    				} catch ( Exception e ) {
    					e.printStackTrace();
    				}
    			} else {
    				topFrame.getSeqDocument().setAlignmentResult((AlignmentResult) null);
    				taqMans = new Vector();
    			}
    		}
    	}
    	return taqMans;
    }
    
    /**
     * Builds GUIOligos for the primer pairs of the given TaqMans on one aligned sequence. A pair
     * number is collected per TaqMan that has primer indices: the sequence's selected pair for
     * probe types other than 2 and 6, else the lowest entry of the TaqMan's index set. Pairs from
     * the primer store are matched in that order, skipping unmatched numbers. Each match yields a
     * sense oligo and an antisense oligo, widened over gaps the same way as probes.
     */
    public Vector getAlignedPrimerOligos(int seqNo, int mainSeqNo, Vector taqMans, int probeType) {
    	String bases = getSequence(seqNo);
    	Vector primerPairNos = new Vector();
    	for ( int i = 0; i < taqMans.size(); i++ ) {
    		if ( ((TaqMan) taqMans.get(i)).getPrimerIndexSet().size() > 0 ) {
    			Integer primerPairNo;
    			if ( probeType != 2 && probeType != 6 ) {
    				primerPairNo = new Integer(DbManager.getPrimerDb().getSelectedPrimerPairNo(seqNo));
    			} else {
    				primerPairNo = (Integer) ((TaqMan) taqMans.get(i)).getPrimerIndexSet().first();
    			}
    			primerPairNos.add(primerPairNo);
    		}
    	}
    	// Repeated numbers, as when several TaqMans share the selected pair, each match again and
    	// give repeated oligos.
    	Vector primerPairs = DbManager.getPrimerDb().getPrimerPairs(seqNo, mainSeqNo, primerPairNos);
    	Vector matchedPairs = new Vector();
    	for ( int i = 0; i < primerPairNos.size(); i++ ) {
    		int primerPairNo = ((Integer) primerPairNos.get(i)).intValue();
    		for ( int j = 0; j < primerPairs.size(); j++ ) {
    			PrimerPair pair = (PrimerPair) primerPairs.get(j);
    			if ( primerPairNo == pair.getPrimerPairNo() ) {
    				matchedPairs.add(pair);
    				break;
    			}
    		}
    	}
    	Vector oligos = new Vector();
    	for ( int i = 0; i < matchedPairs.size(); i++ ) {
    		PrimerPair pair = (PrimerPair) matchedPairs.get(i);
    		int length = pair.getSensePrimer().getBases().length();
    		int startPos = pair.getSensePrimer().getstartPos();
    		int gaps = 0;
    		int leadingGaps;
    		// Same gap walk as for sense probes in getAlignedOligoMap: leading gaps are skipped
    		// and inner gaps are added to the length.
    		for ( leadingGaps = 0; bases.charAt(startPos - 1 + leadingGaps) == '-'; leadingGaps++ ) {}
    		for ( int k = 0; k < length; k++ ) {
    			if ( bases.charAt(startPos + leadingGaps + k - 1) == '-' ) {
    				gaps++;
    				k--;
    				startPos++;
    			}
    		}
    		GUIOligo senseOligo = new GUIOligo(pair.getSensePrimer().getstartPos() - 1 + leadingGaps, length + gaps, 0, true, true);
    		senseOligo.setOligoStatus(pair.getSensePrimer().getOligoStatus());
    		senseOligo.setForwardOligo(true);
    		oligos.add(senseOligo);
    		int antiLength = pair.getAntiSensePrimer().getBases().length();
    		int antiStartPos = pair.getAntiSensePrimer().getstartPos();
    		// Antisense primers grow backward over gaps, as antisense probes do.
    		for ( int k = 0; k < antiLength; k++ ) {
    			if ( bases.charAt(antiStartPos - k - 1) == '-' ) {
    				antiLength++;
    			}
    		}
    		GUIOligo antiSenseOligo = new GUIOligo(antiStartPos - antiLength, antiLength, 0, false, true);
    		antiSenseOligo.setOligoStatus(pair.getAntiSensePrimer().getOligoStatus());
    		oligos.add(antiSenseOligo);
    	}
    	// the placement of each probe between its primers is computed but not used
    	for ( int i = 0; i < taqMans.size(); i++ ) {
    		TaqMan taqMan = (TaqMan) taqMans.get(i);
    		taqMan.getBases();
    		if ( i < matchedPairs.size() ) {
    			PrimerPair pair = (PrimerPair) matchedPairs.get(i);
    			int length = taqMan.getLength();
    			int probeStart;
    			if ( taqMan.getType() == 1 ) {
    				probeStart = taqMan.getstartPos() - length + 1;
    				CellValues.reverseComplement(taqMan.getBases());
    			} else {
    				probeStart = taqMan.getstartPos();
    			}
    			pair.getSensePrimer().getBases();
    			int senseStart = pair.getSensePrimer().getstartPos();
    			int senseLength = pair.getSensePrimer().getLength();
    			CellValues.reverseComplement(pair.getAntiSensePrimer().getBases());
    			int antiLength = pair.getAntiSensePrimer().getLength();
    			int antiStart = pair.getAntiSensePrimer().getstartPos() - antiLength + 1;
    			boolean probeBetweenPrimers = senseStart + senseLength - 1 < probeStart && probeStart + length - 1 < antiStart;
    		}
    	}
    	return oligos;
    }
    
    /**
     * Returns the primer pairs for the given TaqMans. It uses the same pair-number rules and
     * matching order as getAlignedPrimerOligos and returns one entry per matched number.
     */
    public Vector getAssociatedPrimerPairs(int seqNo, int mainSeqNo, Vector taqMans, int probeType) {
    	getSequence(seqNo);
    	Vector primerPairNos = new Vector();
    	for ( int i = 0; i < taqMans.size(); i++ ) {
    		if ( ((TaqMan) taqMans.get(i)).getPrimerIndexSet().size() > 0 ) {
    			Integer primerPairNo;
    			if ( probeType != 2 && probeType != 6 ) {
    				primerPairNo = new Integer(DbManager.getPrimerDb().getSelectedPrimerPairNo(seqNo));
    			} else {
    				primerPairNo = (Integer) ((TaqMan) taqMans.get(i)).getPrimerIndexSet().first();
    			}
    			primerPairNo.intValue();
    			primerPairNos.add(primerPairNo);
    		}
    	}
    	Vector primerPairs = DbManager.getPrimerDb().getPrimerPairs(seqNo, mainSeqNo, primerPairNos);
    	Vector matchedPairs = new Vector();
    	for ( int i = 0; i < primerPairNos.size(); i++ ) {
    		int primerPairNo = ((Integer) primerPairNos.get(i)).intValue();
    		for ( int j = 0; j < primerPairs.size(); j++ ) {
    			PrimerPair pair = (PrimerPair) primerPairs.get(j);
    			if ( primerPairNo == pair.getPrimerPairNo() ) {
    				matchedPairs.add(pair);
    				break;
    			}
    		}
    	}
    	return matchedPairs;
    }
    
    /**
     * Pairs each TaqMan of the sequence with the pair at the same index, tagging each object with
     * the sequence number as text. It expects a matched pair for every TaqMan; a shorter pair list
     * makes the index lookup throw.
     */
    public List getOligoTableObjects(int mainSeqNo, int seqNo, int probeType) {
    	List tableObjects = new ArrayList();
    	Vector taqMans = getAlignedTaqMans(seqNo, mainSeqNo, probeType);
    	Vector primerPairs = getAssociatedPrimerPairs(seqNo, mainSeqNo, taqMans, probeType);
    	for ( int i = 0; i < taqMans.size(); i++ ) {
    		OligoTableObject tableObject = new OligoTableObject();
    		tableObject.setOligo((Oligo) taqMans.get(i));
    		tableObject.setPrimerPair((PrimerPair) primerPairs.get(i));
    		tableObject.setSeqID(String.valueOf(seqNo));
    		tableObjects.add(tableObject);
    	}
    	return tableObjects;
    }
    
    /**
     * Collects table objects for all aligned sub-sequences, one per matched pair, with the TaqMan
     * at the same index and the sequence name as ID. The result also replaces oligoTableObjects.
     */
    public List getAllOligoTableObjects(int mainSeqNo, int probeType) {
    	oligoTableObjects = new ArrayList();
    	List subSeqs = getOligoSubSeqs(mainSeqNo);
    	for ( int i = 0; i < subSeqs.size(); i++ ) {
    		String seqName = ((AlignedSeqInfo) subSeqs.get(i)).getSeqName();
    		int seqNo = ((AlignedSeqInfo) subSeqs.get(i)).getSeqNo();
    		Vector taqMans = getAlignedTaqMans(seqNo, mainSeqNo, probeType);
    		Vector primerPairs = getAssociatedPrimerPairs(seqNo, mainSeqNo, taqMans, probeType);
    		for ( int j = 0; j < primerPairs.size(); j++ ) {
    			OligoTableObject tableObject = new OligoTableObject();
    			tableObject.setOligo((Oligo) taqMans.get(j));
    			tableObject.setPrimerPair((PrimerPair) primerPairs.get(j));
    			oligoTableObjects.add(tableObject);
    			tableObject.setSeqID(seqName);
    		}
    	}
    	return oligoTableObjects;
    }
    
    /**
     * Starts MultiplexingThread with this controller and a fresh progress source, then shows the
     * progress dialog. Failures in either step are printed.
     */
    public void checkMSAMultiplex() {
    	DataSource status = new DataSource();
    	ProgressDlg pDlg = new ProgressDlg(topFrame, status,
    			MsaMessages.MENU.getString("MULTIPLEXING_PROGRESSBAR_DLG_TITLE"), false);
    	try {
    		new MultiplexingThread(this, status).start();
    		pDlg.showDlg();
    	} catch ( Exception e ) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Cuts the TaqMan's bases from the stored sequence. Type 0 reads forward from the start; other
     * types take the window ending at the start and reverse-complement it. Example: start 10 and
     * length 5 give characters 9 to 13 forward, or 5 to 9 reverse-complemented. Any failure, an
     * out-of-range window included, gives an empty string.
     */
    private String getTaqManBases(TaqMan taqMan, int seqNo) {
    	int startPos = taqMan.getstartPos();
    	int length = taqMan.getLength();
    	String bases;
    	if ( taqMan.getType() == 0 ) {
    		try {
    			bases = AppContext.itsSeqModule.getSeqBases(seqNo)
    					.substring(startPos - 1, startPos + length - 1);
    		} catch ( Exception e ) {
    			bases = "";
    		}
    	} else {
    		try {
    			bases = CellValues.reverseComplement(AppContext.itsSeqModule.getSeqBases(seqNo)
    					.substring(startPos - length, startPos));
    		} catch ( Exception e ) {
    			bases = "";
    		}
    	}
    	return bases;
    }
    
    /**
     * Same selection rules as getAlignedTaqMans, but it neither records pending keys nor clears
     * the alignment result when no matrix set is selected.
     */
    public Vector getTaqMansForSeq(int seqNo, int mainSeqNo, int probeType) {
    	alternateSetId = -1;
    	Vector taqMans = new Vector();
    	if ( topFrame.isAligedSeqSelected() ) {
    		if ( probeType != 2 && probeType != 6 ) {
    			TaqMan taqMan = DbManager.getTaqManDb().getSelectedTaqMan(seqNo);
    			if ( taqMan == null ) return taqMans;
    			if ( taqMan.getBases().length() > 2 ) {
    				taqMans.add(taqMan);
    			}
    		} else {
    			MSAType matrixSet = MSADataManager.getMatrixManager().getSelectedMatrixSet(mainSeqNo, 1);
    			if ( matrixSet != null ) {
    				int setNo = matrixSet.getSetNo();
    				alternateSetId = setNo;
    				try {
    					taqMans = DbManager.getTaqManDb().getMatrixTaqMans(seqNo, setNo);
    				} catch ( Exception e ) {
    					e.printStackTrace();
    				}
    			} else {
    				taqMans = new Vector();
    			}
    		}
    	}
    	return taqMans;
    }
    
    /**
     * Replaces both name vectors, then sorts the aligned sequences of seqNo, except the last, into
     * them. Status 8, 10 or -1 goes to probeOnlySeqNames and any other status to primerSeqNames.
     */
    private void loadAlignedSeqNames(int seqNo) {
    	probeOnlySeqNames = new Vector();
    	primerSeqNames = new Vector();
    	List alignedSeqs = AppContext.itsSeqModule.getAlignedSeqList(seqNo);
    	for ( int i = 0; i < alignedSeqs.size() - 1; i++ ) {
    		AlignedSeqInfo info = (AlignedSeqInfo) alignedSeqs.get(i);
    		int seqStatus = MSADataManager.getAlignmentManager().getSeqStatus(info.getSeqNo(), 1);
    		if ( seqStatus != 8 && seqStatus != 10 && seqStatus != -1 ) {
    			primerSeqNames.add(info.getSeqName());
    		} else {
    			probeOnlySeqNames.add(info.getSeqName());
    		}
    	}
    }
    
    /**
     * Evaluates existing probes or primer pairs across an alignment. Setup, engine choice and the
     * set A/B split follow searchTaxaTaqMan, but with MSATaqManSearchEvalDlg, search type 14 and
     * different engine rules. If the job was not cancelled and produced evaluated or unmatched
     * oligos, the user is asked whether to edit properties. The message depends on which oligos
     * were evaluated and whether errors occurred, and saved properties lead to
     * showEvaluatedProperties.
     */
    public void evaluateTaxaTaqMan(int type) {
    	Debug.println(" PATHOGEN EEEEVALUATION ????????????????????????? ");
    	int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    	List alignedReferenceSeqs = getAlignedSeqs(seqNo);
    	loadAlignedSeqNames(seqNo);
    	searchStatusTable = topFrame.getSearchStatusTable();
    	searchStatusTable.getSelectedRows();
    	int maxRatingCount = CellValues.getMaxRatingCount(alignedReferenceSeqs);
    	int mainSeqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
    	List alignedSeqInfoList = getAlignedSeqs(mainSeqNo);
    	int positiveSetRatings[] = TableUtils.getSetRatings(searchStatusTable.getModel(), alignedReferenceSeqs,
    			TableColumns.SCREENING_STATUS, 0);
    	int negativeSetRatings[] = TableUtils.getSetRatings(searchStatusTable.getModel(), alignedReferenceSeqs,
    			TableColumns.SCREENING_STATUS, 1);
    	List screeningStatus = TableUtils.getColumnValues(searchStatusTable.getModel(), alignedReferenceSeqs,
    			TableColumns.SCREENING_STATUS);
    	List runLengthList = TableUtils.getRowValues(topFrame.getAlignedSubSeqPanel().getTable().getModel(),
    			alignedSeqInfoList, 3);
    	List oligoSubSeqs = getOligoSubSeqs(mainSeqNo);
    	List seqNames = new ArrayList();
    	for ( int kc = 0; kc < alignedSeqInfoList.size(); kc++ ) {
    		seqNames.add(((SeqInfo) alignedSeqInfoList.get(kc)).getSeqName());
    	}
    	String description = "";
    	String searchParamFileName = "";
    	// searchParamFileName stays empty for every type here.
    	switch ( type ) {
    	case 0:
    		description = MsaMessages.FILES.getString("TAXA_SPECIFIC_TAQMAN_EVAL_PAR");
    		break;
    	case 1:
    		description = MsaMessages.FILES.getString("SPECIES_SPECIFIC_TAQMAN_EVAL_PAR");
    		break;
    	case 2:
    		description = MsaMessages.FILES.getString("CREOSS_SPECIES_SPECIFIC_TAQMAN_PAR");
    		break;
    	default:
    		break;
    	}
    	MSATaqManSearchEvalDlg searchProbeDlg = new MSATaqManSearchEvalDlg(topFrame, maxRatingCount,
    			new SybrGreenSearchParams(0, false), screeningStatus, runLengthList, alignedReferenceSeqs,
    			positiveSetRatings, negativeSetRatings, description, searchParamFileName,
    			ALFileBundle.getValue("TAQMAN_HELP_INDEX_1") + ".htm",
    			ALFileBundle.getValue("TAQMAN_ADV_HELP_INDEX_1"), seqNames, type, probeOnlySeqNames, primerSeqNames);
    	TaqManSearchParameters taqManSearchParams = (TaqManSearchParameters) searchProbeDlg.getParameters();
    	taqManSearchParams.getTaqManParameters();
    	MSAAnalysisParameters analysisParams = taqManSearchParams.getMSAAnalysisParams();
    	if ( searchProbeDlg.showDlg() != JOptionPane.OK_OPTION ) {
    		return;
    	}
    	topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    	List centralSeqList = analysisParams.getSeqsInSetAList();
    	List flankSeqs = analysisParams.getSeqsInSetBList();
    	boolean openMSAView = analysisParams.isLaunchResult();
    	int designPrimerOption = analysisParams.getDesignPrimerOption();
    	int conservedRegionCount = 0;
    	int allowedMismatchCount = 0;
    	// Types 1 and 3 use conserved design with no mismatches, and 2 and 4 conserved design with
    	// ambiguous bases. Types 5 and 6 use species-unique and species-minimal design, and 7 uses
    	// conserved design with the analysis type rewritten to 1. The counts set here also feed
    	// the primer engine. Example: type 2 with 3 central sequences and 2 allowed mismatches
    	// gives counts 2 and 6.
    	switch ( analysisParams.getSelectedAnalysisType() ) {
    	case 1:
    	case 3:
    		Debug.println("TAXA COMMON");
    		conservedRegionCount = 0;
    		allowedMismatchCount = 0;
    		analysis = new ConservedTaxaDesign(oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount, conservedRegionCount);
    		((ConservedTaxaDesign) analysis).setAmbiguousBases(false);
    		break;
    	case 2:
    	case 4:
    		Debug.println("TAXA_WITH_AMB_BASES COMMON");
    		allowedMismatchCount = analysisParams.getAmbigousBasesAllowed();
    		conservedRegionCount = centralSeqList.size() * allowedMismatchCount;
    		analysis = new ConservedTaxaDesign(oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount, conservedRegionCount);
    		((ConservedTaxaDesign) analysis).setAmbiguousBases(true);
    		break;
    	case 5:
    		Debug.println("SPECIES_UNIQUE COMMON");
    		conservedRegionCount = 0;
    		analysis = new SpeciesUniqueDesign(oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount);
    		break;
    	case 6:
    		Debug.println("SPECIES_MINIMAL COMMON");
    		conservedRegionCount = 0;
    		analysis = new SpeciesMinimalDesign(oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount, conservedRegionCount);
    		break;
    	case 7:
    		Debug.println("TAXA_MINIMAL COMMON");
    		conservedRegionCount = 0;
    		allowedMismatchCount = 0;
    		analysis = new ConservedTaxaDesign(oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount, conservedRegionCount);
    		// Rewrites the parameters the job reads, so the job sees type 1 instead of 7.
    		analysisParams.setSelectedAnalysisType(1);
    		break;
    	default:
    		Debug.println("DEFAULT");
    		break;
    	}
    	OligoSearchEngine analysisEngine2;
    	// Primer engine: 1 is conserved design and 2 species-unique, both with the counts set
    	// above; any other value uses the default engine.
    	switch ( designPrimerOption ) {
    	case 1:
    		Debug.println("COMMON PRIMER");
    		analysisEngine2 = new ConservedTaxaDesign(oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount, conservedRegionCount);
    		break;
    	case 2:
    		Debug.println("UNIQUE PPAIRS");
    		analysisEngine2 = new SpeciesUniqueDesign(oligoSubSeqs, centralSeqList, flankSeqs, allowedMismatchCount);
    		break;
    	case 3:
    		Debug.println("OPTIMAL PRIMERPAIRS ");
    		analysisEngine2 = new DefaultSearchEngine();
    		break;
    	default:
    		Debug.println("DEFAULT OPTIMAL PRIMERPAIRS ");
    		analysisEngine2 = new DefaultSearchEngine();
    		break;
    	}
    	List distilledAlignedSeqInfo = new ArrayList();
    	for ( int kc = 0; kc < alignedReferenceSeqs.size(); kc++ ) {
    		SeqInfo s = (SeqInfo) alignedReferenceSeqs.get(kc);
    		if ( !centralSeqList.contains(s.getSeqName()) ) {
    			distilledAlignedSeqInfo.add(s);
    		}
    	}
    	alignedReferenceSeqs.removeAll(distilledAlignedSeqInfo);
    	List alignedSubSeqsA = new ArrayList();
    	List alignedSubSeqsB = new ArrayList();
    	try {
    		for ( int kc = 0; kc < oligoSubSeqs.size(); kc++ ) {
    			AlignedSeqInfo alignedSeqInfo = (AlignedSeqInfo) oligoSubSeqs.get(kc);
    			String centralAlignedSeqName = alignedSeqInfo.getSeqName();
    			if ( centralSeqList.contains(centralAlignedSeqName) || centralAlignedSeqName.indexOf("Alignments") > -1 ) {
    				alignedSubSeqsA.add(alignedSeqInfo);
    			}
    		}
    		for ( int kc = 0; kc < oligoSubSeqs.size(); kc++ ) {
    			AlignedSeqInfo alignedSeqInfo = (AlignedSeqInfo) oligoSubSeqs.get(kc);
    			if ( flankSeqs.contains(alignedSeqInfo.getSeqName()) ) {
    				alignedSubSeqsB.add(alignedSeqInfo);
    			}
    		}
    	} catch ( Exception e ) {
    		e.printStackTrace();
    	}
    	topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TAQMAN_SEARCH"));
    	ReactionConditions rc = topFrame.getApp().getReactionConditions();
    	DataSource2 status = new DataSource2(ALMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
    	analysisParams.setAlignedSeqInfoListA(alignedSubSeqsA);
    	analysisParams.setAlignedSeqInfoListB(alignedSubSeqsB);
    	MSATaqManThread job = new MSATaqManThread(alignedReferenceSeqs, status, rc, searchStatusTable.getModel(), 14,
    			taqManSearchParams);
    	status.setSearchType(searchProbeDlg.getSearchType());
    	status.setCancelEnabled(false);
    	job.setProbeEngine(analysis);
    	job.setPrimerEngine(analysisEngine2);
    	job.setSeqNo(mainSeqNo);
    	SearchProgressDialog pDlg = new SearchProgressDialog(topFrame, status);
    	job.analyze();
    	pDlg.showDlg();
    	boolean showProperties = false;
    	int primerPairErrors = job.getPrimerPairErrorCount();
    	int probeErrors = job.getProbeErrorCount();
    	// The prompt appears only when the run was not cancelled and produced at least one
    	// evaluated probe, evaluated pair or unmatched oligo.
    	if ( !job.isCancelled() && (job.getEvaluatedProbes().size() > 0 || job.getEvaluatedPrimerPairs().size() > 0
    			|| job.getUnmatchedOligos().size() > 0) ) {
    		String msg = "";
    		// The _2 message is chosen when there are no unmatched oligos and no errors for the
    		// evaluated kinds, and _1 otherwise. With neither kind evaluated, the message stays
    		// empty.
    		if ( analysisParams.isEvalPrimerPair() && analysisParams.isEvalProbe() ) {
    			if ( job.getUnmatchedOligos().size() <= 0 && primerPairErrors <= 0 && probeErrors <= 0 ) {
    				msg = ALMSGBundle.getValue("EDIT_EVALUATE_OLIGO_MSG_2");
    			} else {
    				msg = ALMSGBundle.getValue("EDIT_EVALUATE_OLIGO_MSG_1");
    			}
    		} else if ( analysisParams.isEvalPrimerPair() ) {
    			if ( job.getUnmatchedOligos().size() <= 0 && primerPairErrors <= 0 ) {
    				msg = ALMSGBundle.getValue("EDIT_EVALUATE_PRIMERPAIR_MSG_2");
    			} else {
    				msg = ALMSGBundle.getValue("EDIT_EVALUATE_PRIMERPAIR_MSG_1");
    			}
    		} else if ( analysisParams.isEvalProbe() ) {
    			if ( job.getUnmatchedOligos().size() <= 0 && probeErrors <= 0 ) {
    				msg = ALMSGBundle.getValue("EDIT_EVALUATE_PROBE_MSG_2");
    			} else {
    				msg = ALMSGBundle.getValue("EDIT_EVALUATE_PROBE_MSG_1");
    			}
    		}
    		// With YES_NO_OPTION a result of 0 means yes, and yes shows the properties. After a
    		// no, a no (1) to the warning also shows them, while a yes to the warning skips them.
    		if ( JOptionPane.showConfirmDialog(topFrame, msg, ALMSGBundle.getValue("EVAL_OLIGO_DLG_TITLE"), 0) == 0 ) {
    			showProperties = true;
    		} else if ( JOptionPane.showConfirmDialog(topFrame, ALMSGBundle.getValue("PRIMER_PAIR_EVAL_4"), "Warning", 0) == 1 ) {
    			showProperties = true;
    		} else {
    			showProperties = false;
    		}
    	}
    	if ( showProperties ) {
    		String title = "";
    		if ( type == 0 ) {
    			title = MsaMessages.FILES.getString("TAXA_SPECIFIC_TAQMAN_EVAL_PAR");
    		} else if ( type == 1 ) {
    			title = MsaMessages.FILES.getString("SPECIES_SPECIFIC_TAQMAN_EVAL_PAR");
    		}
    		evaluatedPropertiesDialog = new EvaluatedOligoPropertiesDialog(topFrame, job.getEvaluatedPrimerPairs(),
    				job.getEvaluatedProbes(), job.getUnmatchedOligos(), true, title);
    		// A non-zero result from saveProperties starts the follow-up rounds.
    		int saved = 0;
    		if ( evaluatedPropertiesDialog.showDlg() == 0 ) {
    			saved = ((ALTopFrame) topFrame).getMSAPropertiesManager().saveProperties(job.getEvaluatedPrimerPairs(),
    					job.getEvaluatedProbes(), job.getUnmatchedOligos());
    		}
    		if ( saved != 0 ) {
    			showEvaluatedProperties(job);
    		}
    	}
    	topFrame.showResultsPerSeq();
    	topFrame.setPathogenSearchAction(true);
    	if ( openMSAView ) {
    		topFrame.launchMSAViewResults();
    	}
    }
    
    /**
     * Reopens the same properties dialog and saves the oligo properties. Each non-zero save calls
     * this method again, so rounds repeat until the dialog is not confirmed or a save returns 0.
     * evaluatedPropertiesDialog must already have been created by evaluateTaxaTaqMan.
     */
    public void showEvaluatedProperties(MSATaqManThread job) {
    	int saved = 0;
    	if ( evaluatedPropertiesDialog.showDlg() == 0 ) {
    		saved = ((ALTopFrame) topFrame).getMSAPropertiesManager().saveOligoProperties(job.getEvaluatedPrimerPairs(),
    				job.getEvaluatedProbes());
    	}
    	if ( saved == 0 ) {
    		return;
    	}
    	showEvaluatedProperties(job);
    }
    
    /**
     * Drops every '-' and keeps the other characters in order: AC--GT gives ACGT.
     */
    public String removeGaps(String bases) {
    	String seq = bases;
    	StringBuffer buffer = new StringBuffer(seq.length());
    	for ( int i = 0; i < seq.length(); i++ ) {
    		if ( seq.charAt(i) != '-' ) {
    			buffer.append(seq.charAt(i));
    		}
    	}
    	return buffer.toString();
    }
    
    /**
     * Tells whether either selected primer of seqNo overlaps a screening region of the sequence.
     * The sequence is taken without gaps, and primer positions are found with indexOf, the
     * antisense one through its reverse complement. Returns false when nothing is selected or
     * either primer has oligo status 0. When an exception occurs, it returns whatever was found so
     * far.
     */
    public boolean hasPrimerInRegion(int seqNo) {
    	boolean found = false;
    	String seq = removeGaps(getSequence(seqNo));
    	int length = seq.length();
    	try {
    		if ( topFrame.getSelectedSeqInfo().isEmpty() ) {
    			return false;
    		}
    		PrimerPair pair = ((PrimerDb) DbManager.getPrimerDb()).getSelectedPrimerPair(seqNo);
    		if ( pair.getAntiSensePrimer().getOligoStatus() == 0 || pair.getSensePrimer().getOligoStatus() == 0 ) {
    			return false;
    		}
    		Primer sensePrimer = pair.getSensePrimer();
    		Primer antiSensePrimer = pair.getAntiSensePrimer();
    		List regions = DbManager.getScreeningDb().getScreeningList(seqNo);
    		RegionChecker checker = new DefaultRegionChecker();
    		checker.setRegions(0, regions);
    		// Example: primer lengths 20 and 22 give minimum 20, maximum 22 and range 2. init then
    		// gets a range of 3, and the two overlaps calls get extra lengths 0 and 2.
    		int minLength = Integer.MAX_VALUE;
    		int maxLength = -1;
    		if ( maxLength < sensePrimer.getLength() ) {
    			maxLength = sensePrimer.getLength();
    		}
    		if ( maxLength < antiSensePrimer.getLength() ) {
    			maxLength = antiSensePrimer.getLength();
    		}
    		if ( minLength >= sensePrimer.getLength() ) {
    			minLength = sensePrimer.getLength();
    		}
    		if ( minLength >= antiSensePrimer.getLength() ) {
    			minLength = antiSensePrimer.getLength();
    		}
    		int lengthRange = Math.abs(maxLength - minLength);
    		checker.init(length, 0, lengthRange + 1, minLength);
    		if ( checker.overlaps(seq.indexOf(sensePrimer.getBases()), sensePrimer.getLength() - minLength) ) {
    			found = true;
    		}
    		if ( checker.overlaps(seq.indexOf(CellValues.reverseComplement(antiSensePrimer.getBases())),
    				antiSensePrimer.getLength() - minLength) ) {
    			found = true;
    		}
    	} catch ( Exception e ) {}
    	return found;
    }
    
    /**
     * Throws the given throwable without wrapping it. At each call site Java infers T as
     * RuntimeException, so checked exceptions need no declaration. The return type lets callers
     * write throw rethrow(t), which ends the path in the calling method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    	throw (T) thrown;
    }

	/** The model of the result table shown in the results tab. */
	public TableModel getTableModel() {
		return tableResult;
	}

    /** The bases of the TaqMan on the sequence, for the multiplex check. */
    String getTaqManSeq(TaqMan taqMan, int seqNo) {
    	return getTaqManBases(taqMan, seqNo);
    }

    /** Marks selected, among the sequence's primer pairs, the one its checked TaqMan goes with. */
    private void setProbePrimerPairsSelected(com.braderen.oligoproject.primer.db.PrimerResultsDB primerDb, int seqNo) {
    	// Nothing changes when the TaqMan store reports no positive pair number. Otherwise the
    	// primer store's current selection is swapped for that pair.
    	int pairNo = DbManager.getTaqManDb().getSelectedPrimerPairNo(seqNo);
    	if (pairNo > 0)
    		primerDb.setSelectedPrimerPair(seqNo, primerDb.getSelectedPrimerPairNo(seqNo), pairNo);
    }

	/** Removes the rows chosen in the result table from it. */
	public void removeSelected() {
		JTable table = assayPanel.getProbePanel().getTable();
		int[] rows = table.getSelectedRows();
		// Removes rows from the highest index down, so earlier removals do not shift rows still to
		// be removed. Each view index is mapped to the model first, in case the table is sorted.
		// Example: selected rows 2 and 5 are removed as 5, then 2. The table's model must be a
		// DefaultTableModel for the cast.
		for (int i = rows.length - 1; i >= 0; i--)
			((javax.swing.table.DefaultTableModel) table.getModel()).removeRow(table.convertRowIndexToModel(rows[i]));
	}
}
