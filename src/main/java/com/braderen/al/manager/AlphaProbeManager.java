/*
 * Drives the AlphaScreen probe results for the sequences selected in the top frame. It fills the
 * probe result table from the probe database and opens dialogs for searching, picking an alternate
 * probe, viewing secondary structure and exporting. It also gives the sequence view its primer
 * highlights. Most actions use the first selected sequence and its row in the shared search status
 * table, where the probe status column decides whether results, an error text or nothing applies.
 * setAssayPanel must be called before any method that touches the probe panel or the status line.
 * Export work runs on an AlphaScreenExportThread that calls back into exportResults while a
 * progress dialog waits on a shared DataSource.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.AlphaProbeBundle;
import com.braderen.oligoproject.alphaprobe.db.AlphaProbeResultsDB;
import com.braderen.oligoproject.alphaprobe.gui.AlphaSearchDlg;
import com.braderen.oligoproject.alphaprobe.gui.AlphaSecStructDlg;
import com.braderen.oligoproject.alphaprobe.gui.AlternateAlphaProbeDlg;
import com.braderen.oligoproject.alphaprobe.search.AlphaProbeSearcher;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.actions.TagTableListener;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerResultsDB;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class AlphaProbeManager extends TagActionsBase implements TagTableListener
{
    /**
     * Set only through setAssayPanel; the constructor leaves it null, so clearResults,
     * refreshProbeTable, editAlphaProbe and showSecStructForSelected need it set first.
     */
    protected AssayPanel assayPanel; 
    public static int maxResults = 11;
    /**
     * Cached by the constructor but read again from topFrm in refreshProbeTable and
     * runAlphaSearch, so a table given to setSearchStatusTable is replaced on those calls.
     */
    protected JTable searchStatusTable;
    
    public void setAssayPanel(AssayPanel assayPanel){
        this.assayPanel= assayPanel;
    }
    /**
     * Caches the frame's status table and builds the empty result model, which goes into the
     * inherited tableModel field that getTableModel returns.
     */
    public AlphaProbeManager(TopFrame topFrm){

        super(topFrm);
        searchStatusTable = topFrm.getSearchStatusTable();
        this.buildResultTableModel();
    }
    
    
    
    
    /**
     * Defines eleven columns, the first with no heading, and starts with no rows;
     * refreshProbeTable later swaps in rows through setModel, so each row must follow this column
     * order.
     */
    private void buildResultTableModel(){
        Vector columnIdentifiers = new Vector();
        columnIdentifiers.add(new ColumnInfo());
        columnIdentifiers.add(new ColumnInfo(MenuBundle.getValue("RATING")));
        columnIdentifiers.add(new ColumnInfo(MenuBundle.getValue("BASES")));
        columnIdentifiers.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
        columnIdentifiers.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
                MenuBundle.getValue("BP_LBL")));
        columnIdentifiers.add(new ColumnInfo(MenuBundle.getValue("TM"),
                MenuBundle.getValue("C_DEGREE_LBL")));
        columnIdentifiers.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
        columnIdentifiers.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
                MenuBundle.getValue("KCAL_LBL1")));
        columnIdentifiers.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
                MenuBundle.getValue("KCAL_LBL1")));
        columnIdentifiers.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
                MenuBundle.getValue("BP_LBL")));
        columnIdentifiers.add(new ColumnInfo("Alpha Tail"));
        
        Vector data = new Vector();
        tableModel= new PDefaultTableModel(data, columnIdentifiers);
    }
    public void onDeactivate()
	{
	}
    /**
     * Empties the result rows and blanks the status text on the assay panel.
     */
    public void clearResults()
	{
		((PDefaultTableModel)tableModel).deleteAllRows();
		assayPanel.setStatus("");
		
	}
    public void onActivate()
    {
    }
    /**
     * Reads only the first selected sequence and the selected row of the status table, so at least
     * one sequence and one status row must be selected.
     */
    public void refreshProbeTable()
    {
        List seqInfoList = topFrm.getSelectedSeqInfo();
        SeqInfo seqInfo = (SeqInfo)seqInfoList.get(0);
        
        searchStatusTable = topFrm.getSearchStatusTable();
		String errorText ="";
		Vector results = new Vector();
        // When the probe status equals the error status, results stays an empty vector and the
        // stored error message is shown; in any other status the stored results are loaded and
        // errorText keeps its initial value.
        if (!((String)searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(),TableColumns.ALPHA_PROBE_STATUS)).equals(GeneralConstants.SEARCH_STATUS[3])) {
			results = AppData.getAlphaProbeDB().getProbeResults(seqInfo.getSeqNum());			
		}else{ //error
			errorText = AppData.getAlphaProbeDB().getSeqField("ALPHAPROBESERROR",seqInfo.getSeqNum());
		}
	
		((PDefaultTableModel)tableModel).setModel(results);
		assayPanel.setStatus(errorText);
		JTable results2 = assayPanel.getProbePanel().getTable();
		// Selects the first row only when the refreshed table has any rows.
		if (results2.getRowCount() > 0){
			results2.addRowSelectionInterval(0,0);
		}
	    
		
    }
    public void editAlphaProbe() {
        
        // The wait cursor is kept across the modal dialog and reset at the end of the method.
        topFrm.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        List selectedSeqInfoList = topFrm.getSelectedSeqInfo();
    
        if (!selectedSeqInfoList.isEmpty()) {
            AlternateAlphaProbeDlg alternateAlphaProbeDlg;
            topFrm.setSelectedResultTab(TableColumns.PROBES);
            int numRows = assayPanel.getProbePanel().getTable().getRowCount();
			
			// Headings for the table of the currently selected probe; it starts empty and is
			// handed to the dialog.
			Vector selectedProbeVector = new Vector();
			selectedProbeVector.add(new ColumnInfo("Type"));
			selectedProbeVector.add(new ColumnInfo("Rating"));
			selectedProbeVector.add(new ColumnInfo("Sequence"));
			selectedProbeVector.add(new ColumnInfo("Position"));
			selectedProbeVector.add(new ColumnInfo("Length"));
			selectedProbeVector.add(new ColumnInfo(MenuBundle.getValue("TM"),
	                MenuBundle.getValue("C_DEGREE_LBL")));
			selectedProbeVector.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
			selectedProbeVector.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
	                MenuBundle.getValue("KCAL_LBL1")));
			selectedProbeVector.add(new ColumnInfo("Self Dimer dG ",
	                MenuBundle.getValue("KCAL_LBL1")));
			selectedProbeVector.add(new ColumnInfo("Run Length",
	                MenuBundle.getValue("BP_LBL")));
			selectedProbeVector.add(new ColumnInfo("Alpha Tail"));
			Vector selectedProbeData = new Vector();			
			PDefaultTableModel defaultTableModelSelectedProbeVector = new PDefaultTableModel(selectedProbeData, selectedProbeVector);
			
			// Headings for the candidate table; unlike the main result table it ends with a cross
			// dimer column and has no run length or tail column.
			Vector searchParams = new Vector();
			// fill vector with column headings
			searchParams.add(new ColumnInfo(" # "));
			searchParams.add(new ColumnInfo(MenuBundle.getValue("RATING")));
			searchParams.add(new ColumnInfo(MenuBundle.getValue("BASES")));
			searchParams.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
			searchParams.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
			        MenuBundle.getValue("BP_LBL")));
			searchParams.add(new ColumnInfo(MenuBundle.getValue("TM"),
			        MenuBundle.getValue("C_DEGREE_LBL")));
			searchParams.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
			searchParams.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
			        MenuBundle.getValue("KCAL_LBL1")));
			searchParams.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
			        MenuBundle.getValue("KCAL_LBL1")));
			searchParams.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),
					 MenuBundle.getValue("KCAL_LBL1")));
			
			Vector resultsVector = new Vector();
			PDefaultTableModel dftSearchParams = new PDefaultTableModel(resultsVector, searchParams);
			
			SeqInfo seqInfoForAlternatePrimer = (SeqInfo)selectedSeqInfoList.get(0);
			int seqNum = seqInfoForAlternatePrimer.getSeqNum();
			
			alternateAlphaProbeDlg = new AlternateAlphaProbeDlg( topFrm, ALMSGBundle.getValue("ALT_ALPHASCREEN_PROBE_DLG_TITLE"), 
					defaultTableModelSelectedProbeVector, dftSearchParams, this, ALFileBundle.getValue("ALTERNATE_TAQ_HELP"), 
					ALFileBundle.getValue("ALT_TAQMAN_RESULT_INDEX"), true,12,3);
			// showDialog blocks until the dialog closes; only a status of 0 applies the choice.
			int status = alternateAlphaProbeDlg.showDialog();
			if (status==0){
				int selectedProbeRow= assayPanel.getProbePanel().getTable().getSelectedRow();
				int primerNum = alternateAlphaProbeDlg.getNewAlphaProbeGPNum();
				int probeNum = alternateAlphaProbeDlg.getNewPrimerNum();
				// The dialog's getNewAlphaProbeGPNum value is stored as primerNum and
				// getNewPrimerNum as probeNum; the same probeNum is then written to the primer
				// database against the currently selected primer pair.
				AppData.getAlphaProbeDB().setSelectedProbe(seqNum, primerNum,probeNum);
				int primerPairNum = AppData.getPrimerDB().getSelectedPairNum(seqNum);
				AppData.getPrimerDB().updateSelectedPrimer(seqNum,primerPairNum,probeNum);
				TableModel tblModel = topFrm.getSearchStatusTable().getModel();
				String oldProbeStatus = (String)tblModel.getValueAt(seqInfoForAlternatePrimer.getRowIndex(), TableColumns.ALPHA_PROBE_STATUS);
				
				String tempNewProbeStatus = CellValues.ratingToStatus(alternateAlphaProbeDlg.getRatingLvl());
				
				String oldPrimerStatus = (String)tblModel.getValueAt(seqInfoForAlternatePrimer.getRowIndex(), TableColumns.ALPHA_PRIMER_STATUS);
				
				String tempNewPrimerStatus = CellValues.ratingToStatus(alternateAlphaProbeDlg.getPrimerRating());
				
				
				// Each status is written to the sequence record and to the status table cell only
				// when the new rating maps to a different status string, keeping both in step; if
				// only the primer rating changes, only the primer field and cell are updated.
				if (!oldProbeStatus.equals(tempNewProbeStatus)) {
					AppContext.itsSeqModule.updateSeqField(seqNum, "ALPHAPROBESTATUS", tempNewProbeStatus);
					tblModel.setValueAt(tempNewProbeStatus, seqInfoForAlternatePrimer.getRowIndex(), TableColumns.ALPHA_PROBE_STATUS);
				}
				if (!oldPrimerStatus.equals(tempNewPrimerStatus)) {
					
					AppContext.itsSeqModule.updateSeqField(seqNum, "ALPHAPRIMERSTATUS", tempNewPrimerStatus);
					tblModel.setValueAt(tempNewPrimerStatus, seqInfoForAlternatePrimer.getRowIndex(), TableColumns.ALPHA_PRIMER_STATUS);
				}			
				
				// Redraws the per-sequence results so the new choice is shown.
				topFrm.showResultsPerSeq();
				

			}
			        
        }
        topFrm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        
    }
    public void showSecStructForSelected()
    {
        try{
            topFrm.setSelectedResultTab(TableColumns.PROBES);
		    AlphaProbeResultsDB alphaProbeResultsDB = AppData.getAlphaProbeDB();
			JTable selectedPairsTable = assayPanel.getProbePanel().getTable();
			SeqInfo seqInfo = (SeqInfo)topFrm.getSelectedSeqInfo().get(0);
			
			String seq = "";
			String primerSeq = "";
			
			topFrm.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
			
			// The ideal probe's index set is joined into one string for the query; the three
			// arrays are sized to that set and filled in result-set order.
			List idealProbeIdxs = alphaProbeResultsDB.getIdealProbe(seqInfo.getSeqNum()).getProbeIndexSet();
			String probeIdxsStr=CellValues.listToString(idealProbeIdxs);
			
			ResultSet primerResultSet = alphaProbeResultsDB.getProbeResultSet(seqInfo.getSeqNum(),probeIdxsStr);
			
			String[] primerSeqs = new String[idealProbeIdxs.size()];
			int[] senseTypes = new int[idealProbeIdxs.size()];
			int[] primerTypes = new int[idealProbeIdxs.size()];
			int j=0;
			// The finally block closes the result set and then its statement even when reading a
			// row throws.
			try{
			while(primerResultSet.next()){
				primerSeqs[j] = primerResultSet.getString("SEQBASE");
				senseTypes[j] = primerResultSet.getInt("SENSETYPE");
				primerTypes[j] = primerResultSet.getInt("PROBETYPE");
				j++;
			}
			}finally{
				Statement primerStatement = primerResultSet.getStatement();
				primerResultSet.close();
				if (primerStatement != null) primerStatement.close();
			}
			showSecStructDlg(seqInfo, primerSeqs, senseTypes, primerTypes);
			topFrm.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));	
        }catch(Exception e){e.printStackTrace();}
    }
    @Override
    public void showSecStructForRow(int row, final TableModel model)
	{
        try{
        SeqInfo seqInfo = (SeqInfo)topFrm.getSelectedSeqInfo().get(0);
        
        
        // Column 14 of the given model must hold the probe number as an Integer; otherwise the
        // cast throws and the exception is only printed.
        int selectedProbeNum = (Integer)model.getValueAt(row, 14);
	    
        AlphaProbeResultsDB alphaProbeResultsDB = AppData.getAlphaProbeDB();
		
		List idealProbeIdxs = alphaProbeResultsDB.getProbe(seqInfo.getSeqNum(), selectedProbeNum).getProbeIndexSet();
		String probeIdxsStr=CellValues.listToString(idealProbeIdxs);
		
		ResultSet primerResultSet = alphaProbeResultsDB.getProbeResultSet(seqInfo.getSeqNum(),probeIdxsStr);
		
		String[] primerSeqs = new String[idealProbeIdxs.size()];
		int[] senseTypes = new int[idealProbeIdxs.size()];
		int[] primerTypes = new int[idealProbeIdxs.size()];
		int j=0;
		try{
		while(primerResultSet.next()){
			primerSeqs[j] = primerResultSet.getString("SEQBASE");
			senseTypes[j] = primerResultSet.getInt("SENSETYPE");
			primerTypes[j] = primerResultSet.getInt("PROBETYPE");
			j++;
		}
		}finally{
			primerResultSet.close();
		}
		
	    showSecStructDlg(seqInfo, primerSeqs, senseTypes, primerTypes);

        }catch(Exception ex){ex.printStackTrace();}
	}
    /**
     * Probe types 1 and 3 fill slot 0 and type 2 slot 1 of the first pair, with codes 2 or 4, 0 or
     * 1, and 3 or 5 for sense 0 versus any other sense; type 4 fills the second pair, slot 0 with
     * code 0 for sense 0 and slot 1 with code 1 otherwise, always in the last code entry. Rows
     * typed 1 (sense 0), 2 (sense 1), 4 (sense 0) give codes [2,5,0], first pair {s1,s2}, second
     * pair {s3, unchanged}. A later row of the same type overwrites an earlier one.
     */
    private void showSecStructDlg(SeqInfo seqInfo, String[] primerSeqs, int[] senseTypes, int[] primerTypes) {
		
		String primerSeqs1 []= new String[]{"",""};
		String primerSeqs2[]= new String[]{"",""};
		int[] primerTypes2 = new int[primerTypes.length];
		
		for (int i = 0; i < primerTypes.length; i++) {
			switch(primerTypes[i]){
			case 1:
				if(senseTypes[i] ==0) 
					primerTypes2[0] =2;
				else 
					primerTypes2[0] = 4;
				primerSeqs1[0] = primerSeqs[i]; break;
			case 2:  
				if(senseTypes[i] ==0) 
					primerTypes2[1] =3;
				else 
					primerTypes2[1] = 5;
				
				primerSeqs1[1] = primerSeqs[i];   
				break;
			case 3:
				if(senseTypes[i] ==0) 
					primerTypes2[0] =0;
				else 
					primerTypes2[0] = 1;
				primerSeqs1[0] = primerSeqs[i]; break;
				
			case 4:  
				if(senseTypes[i] ==0) {
					primerSeqs2[0] = primerSeqs[i];
					primerTypes2[primerTypes2.length-1] =0;
				}
				else {
					primerTypes2[primerTypes2.length-1] = 1;
					primerSeqs2[1] = primerSeqs[i];
				}
				break;
			}
		}
		
		
		
		// Conditions are read for this sequence with a second argument of 0; both inputs share
		// them and the full sequence.
		ReactionConditions params = (ReactionConditions)AppData.getReactionDB().getConditions(seqInfo.getSeqNum(), 0);
		
		SecStructInput rowSelSecStrucInput = new SecStructInput(params,seqInfo.getSequence(),primerSeqs1[0],primerSeqs1[1]);
		SecStructInput searchSecStrucInput = new SecStructInput(params,seqInfo.getSequence(),primerSeqs2[0],primerSeqs2[1]);
		// The help page name is the bundle's help index with ".htm" appended.
		ViewSecStructDlg dlg = new AlphaSecStructDlg(topFrm, rowSelSecStrucInput, searchSecStrucInput,primerTypes2,3,""+FileBundle.getValue("VIEW_SECSTRUCT_HELP_INDEX")+".htm",AlphaProbeBundle.getValue("ALPHA_SEC_STRUCT_TITLE"));
		dlg.showDlg();

	}
    public void copySequence()
	{
		List selectedSeqInfo = topFrm.getSelectedSeqInfo();
		// Nothing is copied when no sequence is selected.
		if(!selectedSeqInfo.isEmpty()){
			String seqBases = AppData.getAlphaProbeDB().getSeqBases(((SeqInfo)selectedSeqInfo.get(0)).getSeqNum());
			CellValues.copyToClipboard(seqBases);
		}
	}
    public void runAlphaSearch() {   
        
        boolean singleAlphaSearch=false;
        
		
		topFrm.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrm.setSelectedResultTab(TableColumns.PROBES);
		List selectedSeqInfoList = topFrm.getSelectedSeqInfo();
		searchStatusTable = topFrm.getSearchStatusTable();
		// Column 4 of the selected status row chooses the mode: only the exact string "Selected"
		// turns on single search.
		String value = (String)searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(),4);
		
		singleAlphaSearch = value.equals("Selected");

		AlphaSearchDlg alphaSearchDlg=null;
		
		
		AlphaSearchParameters searchParam=null;
		
	

		alphaSearchDlg = new AlphaSearchDlg(topFrm, singleAlphaSearch, "");
		
		
		// Reset before the modal dialog opens, since showDlg blocks until the user closes it.
		topFrm.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int statusCode = alphaSearchDlg.showDlg();
		if (statusCode==0){
		
			topFrm.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));			
			searchParam = (AlphaSearchParameters) alphaSearchDlg.getParameters();
			ReactionConditions params = topFrm.getApp().getReactionConditions();
			
			DataSource2 dataSource = new DataSource2("AlphaScreen Probe");
			// The searcher and the progress dialog get the same dataSource object; analyze is
			// called before the progress dialog is shown.
			AlphaProbeSearcher beaconSearcher = new AlphaProbeSearcher(selectedSeqInfoList,dataSource,params,topFrm.getSearchStatusTable().getModel(),searchParam);
			
			SearchProgressDialog searchProgDlg = new SearchProgressDialog(topFrm,dataSource);
				topFrm.getSeqInfoTabPane().setSelectedIndex(1);
			beaconSearcher.analyze();
			searchProgDlg.showDlg();
			
			
		}
		// Runs whether the dialog was confirmed or cancelled.
		topFrm.showResultsPerSeq();		
		
		
    
        
        

    }
    public void setSearchStatusTable(JTable searchStatusTable)
	{
		this.searchStatusTable = searchStatusTable;
	}
    public void clearSelection()
	{
	}
    /**
     * Called from AlphaScreenExportThread, not the event thread. Sequences are split by probe
     * status and written in three passes: searched rows in chunks, then error rows, then
     * not-searched rows, and finish closes the writer.
     */
    protected void exportResults(ExportInfo exportInfo, DataSource progressInfo, List selectedSeqInfoList)
	{

		ExportWriter exportWriterTemp = new ExportWriter(topFrm,exportInfo.getFileName(), exportInfo.getFileFormat(),progressInfo);
		
		List seqParams = exportInfo.getParams(new Integer(ExportDlg.SEQ_PARAM));
		List probeParams = exportInfo.getParams(new Integer(ExportDlg.TAQMAN_PARAM));
		List primerParams = exportInfo.getParams(new Integer(ExportDlg.PRIMER_PARAM));
		
		// allParams keeps the order sequence, probe, primer parameters, which sets the column
		// order of the searched rows.
		List allParams = new ArrayList();
		List colHeadingsNotSrchd = new ArrayList();
		List colHeadingsError = new ArrayList();
		allParams.addAll(seqParams);
		allParams.addAll(probeParams);
		allParams.addAll(primerParams);
		
		//build column headings for error and not searched seqs
		colHeadingsError.addAll(seqParams);
		// Error and not-searched rows reuse only the sequence parameters plus one trailing column.
		colHeadingsError.add(" Error ");
		
		colHeadingsNotSrchd.addAll(seqParams);
		colHeadingsNotSrchd.add(" 'AlphaScreen Probe " + MSGBundle.getValue("NOT_SEARCHED") + "'");
		
		List selectedSeqNamesTemp1 = new ArrayList();
		List seqNamesNotSearched = new ArrayList();
		List seqNamesErrors = new ArrayList();
		
		Iterator selSeqInfoIter = selectedSeqInfoList.iterator();
		while (selSeqInfoIter.hasNext()) {
			SeqInfo seqInfo = (SeqInfo) selSeqInfoIter.next();
			String status = (String)topFrm.getSearchStatusTable().getModel().getValueAt(seqInfo.getRowIndex(),TableColumns.ALPHA_PROBE_STATUS);
			
			// Any status other than error or not searched counts as searched.
			if(status.equals(GeneralConstants.SEARCH_STATUS[3])){ //ERROR status
				seqNamesErrors.add(seqInfo.getSeqName());
			}else if(status.equals(GeneralConstants.SEARCH_STATUS[0])){ //NOTSEARCHED
				seqNamesNotSearched.add(seqInfo.getSeqName());
			}else {	
				selectedSeqNamesTemp1.add(seqInfo.getSeqName());
			}
		}
		
		List selectedSeqNamesTemp = new ArrayList();
		// With 250 searched names the chunks are [0,100), [100,200) and [200,250), Math.min
		// clipping the last. Interruption is checked before each chunk, so a cancelled export
		// stops between chunks, yet the error rows, not-searched rows and finish still run.
		if (selectedSeqNamesTemp1.size() > 0)		
		{
			// export in chunks of 100 sequences
			int interval = 100; 
			int index2 = 0; 
			int limit = interval;
			while(index2 < selectedSeqNamesTemp1.size() && !progressInfo.isIntrupted()){
				selectedSeqNamesTemp = new ArrayList();
				selectedSeqNamesTemp.addAll(selectedSeqNamesTemp1.subList(index2, Math.min(index2+interval, selectedSeqNamesTemp1.size())));
				
				exportWriterTemp.writeResults(AppData.getAlphaProbeDB().getExportData(allParams,selectedSeqNamesTemp));
				index2 = limit;
				limit += interval;
			}
		}
		if (seqNamesErrors.size() > 0)	
		{
			Vector vAndSQL= AppData.getAlphaProbeDB().getErrorExportData(colHeadingsError, seqNamesErrors);
			exportWriterTemp.writeRows(vAndSQL);
		}
		
		if (seqNamesNotSearched.size() > 0)	
		{
			Vector vAndSQL = AppData.getAlphaProbeDB().getNotSearchedExportData(colHeadingsNotSrchd, seqNamesNotSearched);
			exportWriterTemp.writeRows(vAndSQL);
		}
		
		exportWriterTemp.finish();
		
	}
    /**
     * The progress range runs from 0 to the number of selected sequences. The export thread starts
     * before the modal progress dialog is shown, and it marks progress done on success and on
     * failure.
     */
    public void showExportDlg() {
        topFrm.setSelectedResultTab(TableColumns.PROBES);
        ExportDlg exportDlg = new ExportDlg(topFrm, 3);
        List selectedSeqInfoList = topFrm.getSelectedSeqInfo();
        int buttonID = exportDlg.showDlg();
        if (buttonID == 0) {
            
            DataSource progressInfo = new DataSource(0,selectedSeqInfoList.size());
    	    ProgressDlg progDlg = new ProgressDlg(topFrm,progressInfo,AlphaProbeBundle.getValue("EXP_ALPHASCREEN_TITLE"), true);
    	    AlphaScreenExportThread exportThread =new AlphaScreenExportThread(this,exportDlg,progressInfo,selectedSeqInfoList);
    	    exportThread.start(); 
            progDlg.showDlg();
        }
    }
    /**
     * Returns an empty list when nothing is selected, when the probe status is error or not
     * searched, or when any exception is thrown. Otherwise it holds the sense and then the
     * antisense primer of the selected pair, each with a margin of 0.
     */
    public List getPrimerRegions(){
        List primerRegions = new ArrayList();
        try {
            PrimerPair primerPair;
            Primer primer1;
            Primer primer2;
            List selectedSeqInfoList = topFrm.getSelectedSeqInfo();
            
            if (selectedSeqInfoList.isEmpty()) {
                return primerRegions;
            }
            SeqInfo seqInfo = (SeqInfo) selectedSeqInfoList.get(0);
            TableModel primerInfoTblModel = topFrm.getSearchStatusTable().getModel();
            String status = (String) primerInfoTblModel.getValueAt(seqInfo.getRowIndex(),
                    TableColumns.ALPHA_PROBE_STATUS);
            if (status.equals(GeneralConstants.SEARCH_STATUS[3])
                    || status.equals(GeneralConstants.SEARCH_STATUS[0])) {
                return primerRegions;
            }
            int margenCalc = 0;
            primerPair = ((PrimerResultsDB) AppData.getPrimerDB()).getSelectedPrimerPair(seqInfo.getSeqNum());
            primer1 = primerPair.getSensePrimer();
            primer2 = primerPair.getAntiSensePrimer();
            // true marks the sense highlight and false the antisense one; each spans the primer's
            // start position and length.
            SeqHighlight seqHighlight = new SeqHighlight(primer1
                    .getstartPos(), primer1.getLength(), true, margenCalc, MenuBundle
                    .getValue("TOOLTIP_SENSE_PRIMER"));
            int margin = 0;
            SeqHighlight seqHighlight2 = new SeqHighlight(primer2
                    .getstartPos(), primer2.getLength(), false, margin, MenuBundle
                    .getValue("TOOLTIP_ANTISENSE_PRIMER"));
            primerRegions.add(seqHighlight);
            primerRegions.add(seqHighlight2);
            return primerRegions;
            
        } catch (Exception doNothing) {
            doNothing.printStackTrace();
        }
        return primerRegions;
    }
    

	/** The model of the result table shown in the results tab. */
	public TableModel getTableModel() {
		return tableModel;
	}
}
