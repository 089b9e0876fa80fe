/*
 * Handles primer results for the main frame: it sets up the primer result table columns, lets the
 * user replace a sequence's chosen primer with an alternative, starts primer searches, exports
 * results, checks best pairs for cross-dimers and builds sequence highlights. Each action reads
 * the current selection from topFrame and its search status table, then queries the primer, BLAST,
 * SNP and sequence modules through DataSource, AppData and AppContext. Status changes are written
 * both to the sequence module and to the status table model so the two stay in step. Export runs
 * on a PrimerResultExportThread that calls back into exportAllPrimers while a modal progress
 * dialog, sharing the same ProgressInfo, is shown. Several UI actions set a wait cursor on entry
 * and restore the default one before returning.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.report.gui.ADExportDlg;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.ProgressInfo;
import com.braderen.common.general.data.SearchProgress;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.DataSource;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerSearchDlg;
import com.braderen.pp.primer.actions.PrimerSearchTask;
import com.braderen.oligoproject.primer.manager.StandardPrimerManager;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Primer-specific manager built on StandardPrimerManager; the inherited topFrame, primerModule,
 * searchStatusTable and tableModel fields carry the state used by the methods below.
 */
public class PrimerResultActions extends StandardPrimerManager {

    public PrimerResultActions(TopFrame parent) {
        super(parent, DataSource.getPrimerModule(), 1);
        setHelpIndex("");
        setHelpTopic("View_Secondary_Structure.htm");
    }

    /** The probe mode's primer pairs: its own table (EXPPRIMER), apart from SYBR Green's. */
    protected com.braderen.oligoproject.primer.db.PrimerDb pairStore() { return AppData.getExpPrimerDao(); }

    /**
     * Builds the result table's header: an untitled first column followed by 13 titled columns,
     * some with a unit label such as base pairs, degrees or kcal. The row vector starts empty.
     */
    protected void initTableModel() {
        Vector<ColumnInfo> columnNames = new Vector<ColumnInfo>();
        Vector<Vector> rowData = new Vector<Vector>();

        columnNames.add(new ColumnInfo());
        columnNames.add(new ColumnInfo(MenuBundle.getValue("RATING")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("BASES")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
        columnNames.add(new ColumnInfo(MenuBundle.getValue("RELATIVE")));


        // Assigns the inherited tableModel, so the column layout takes effect only once this
        // method has run.
        tableModel = new PDefaultTableModel(rowData, columnNames);
    }

    /**
     * Display alternate primers to a specified sequence. Primer is updated to the
     * one that user assigns to it
     */
    @Override
    public void showAlternatePrimers()
    {
		// The wait cursor is set first, so every exit path below has to put the default cursor
		// back.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        List<SeqInfo> allSeqRows = topFrame.getSelectedSeqInfo();
        // With nothing selected, the cursor is restored before the early return; otherwise it
        // would stay on wait.
        if (allSeqRows.isEmpty()) {
            topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        topFrame.setSelectedResultTab(TableColumns.PRIMER_RESULTS_TAB);

        // Get selected sequence information
        SeqInfo selSeqInfo = (SeqInfo) allSeqRows.get(0);
        // Only the first selected sequence is used, even when several are selected.
        int selSeqId = selSeqInfo.getSeqId();
        // Get selected primer row
        int selTableRow = primerModule.getSelectedPrimerRow(selSeqId);

        Vector<Vector> rowData = new Vector<Vector>();
        Vector<ColumnInfo> columnNames = null;
        ResultSet altPrimersRS = null;
        // Column of the alternatives table that holds the primer ID. It is 10 by default; in modes
        // 7 and 9 an extra RELATIVE column is inserted at position 4, which moves the ID column to
        // 11.
        int rowIndex = 10;

        switch (topFrame.getApp().getAppMode()) {
        case 7:
        case 9: {
            // Get column names
            columnNames = getColumnsWith(new String[]{MenuBundle.getValue("RELATIVE")}, new int[]{4});
            altPrimersRS = primerModule.getTilingAlternatives(selSeqId);
            rowIndex += 1;
            break;
        }
        default:
            // Get column names
            columnNames = getDefaultColumns();
            altPrimersRS = primerModule.getAlternatives(selSeqId);
        }

        // The model is created over rowData, and the alternative rows are appended to that same
        // vector on the next line.
        PDefaultTableModel model = new PDefaultTableModel(rowData, columnNames);
        rowData.addAll(toRows(altPrimersRS));
        AlternateOligoDlg altDlg = new AlternateOligoDlg(topFrame, MSGBundle.getValue("ALTPRIMER_DLG_TITLE") , model,
        		this, "Primer_Search_Results", "", true, 0);

        JTable altPrimerTable = altDlg.getTable();

        // Show dialog
        if (altDlg.showDialog() == 0) {
            // Reached only when the dialog returns 0; any other result skips both the update and
            // the refresh.
            String statusStr = null;
            String blastStatus = null;
            Integer newPrimerID;
            int status;
            TableModel itsSearchStatusTableModel = null;

            try {
               // Every step up to the last status update shares this try, so a failure stops the
               // remaining updates but still reaches the refresh after the catch.
               itsSearchStatusTableModel = topFrame.getSearchStatusTable().getModel();
               // Get ID of the new selected primer
               newPrimerID = (Integer) altPrimerTable.getModel().getValueAt(altDlg.getSelectedRow(),rowIndex);
               // The primer is selected first, so the status updates below follow the new primer.
               // The view below is refreshed either way.
               DataSource.getPrimerModule().selectPrimer(selSeqId, selTableRow,
            		   newPrimerID);
               // The rating level picked in the dialog becomes the sequence's new primer search
               // status.
               status = altDlg.getRatingLvl();
               statusStr = CellValues.toStatusString(status);

               // Update the sequences search status if necessary
               statusStr = (String) itsSearchStatusTableModel.getValueAt(selSeqInfo.getRow(), TableColumns.PRIMER_STATUS_COLUMN);

               // The database column and the status table cell are written only when the shown
               // status differs from the new one, which keeps the two in agreement.
               if(!statusStr.equals(CellValues.toStatusString(status))){
            	   AppContext.itsSeqModule.updateColumn(selSeqId, "EXPPRIMERSEARCHSTATUS", CellValues.toStatusString(status));
            	   itsSearchStatusTableModel.setValueAt(CellValues.toStatusString(status),selSeqInfo.getRow(), TableColumns.PRIMER_STATUS_COLUMN);
               }

               // primer info is updated here
               blastStatus = GeneralConstants.SEARCH_STATUS[0];
               // The pair column is set to SEARCH_STATUS[2] when BLAST results exist for the new
               // primer, and to SEARCH_STATUS[0] otherwise.
               if(DataSource.getBlastModule().hasResults(selSeqId,2,102,newPrimerID))
       		      	blastStatus = GeneralConstants.SEARCH_STATUS[2];;

   		      	   // The two hasResults lookups differ only in their third argument: 102 feeds the
   		      	   // pair BLAST column and 101 feeds the amplicon BLAST column.
   		      	   AppContext.itsSeqModule.updateColumn(selSeqId, "PPAIRBLASTSEARCHSTATUS", blastStatus);

   			          blastStatus = GeneralConstants.SEARCH_STATUS[0];
   		      	   // Reset so the amplicon status does not carry over from the pair lookup.
   		      	   if(DataSource.getBlastModule().hasResults(selSeqId,2,101,newPrimerID))
   		      		  blastStatus = GeneralConstants.SEARCH_STATUS[2];;

   		      	   AppContext.itsSeqModule.updateColumn(selSeqId, "AMPLICONBLASTSEARCHSTATUS", blastStatus);

            }catch (Exception e) {
               // Any failure is printed and shown to the user; the results view is refreshed
               // afterwards anyway.
               e.printStackTrace();
               JOptionPane.showMessageDialog(topFrame, e.toString(), AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
            }
            // Refreshes the per-sequence results so the newly selected primer shows.
            topFrame.showResultsPerSeq();
        }
		// Restores the cursor set at the start of the method.
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Searches primers for the selected query sequence(s)
     */
    @Override
    public void searchPrimers()
    {
        // Both flags start true; the loop below can only clear them.
        boolean isPrimerSearched = true;

        boolean isResultsSearched = true;
        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        topFrame.setSelectedResultTab(TableColumns.PRIMER_RESULTS_TAB);
        List<SeqInfo> selectedSeqRows = topFrame.getSelectedSeqInfo();

        // Search selected sequence status column to check if sequence
        // being searched before or not
        int[] selectedRows = topFrame.getSearchStatusTable().getSelectedRows();
        String status;
        SeqInfo seqInfo;

        // Index row is used both for the table's selected rows and for selectedSeqRows, so the two
        // lists must have the same order and length.
        for (int row = 0; row < selectedRows.length; row++) {
            status = (String) searchStatusTable.getValueAt(selectedRows[row], TableColumns.SEARCH_STATUS_COLUMN);
            seqInfo = (SeqInfo) selectedSeqRows.get(row);
            // A status of SEARCH_STATUS[3] or [0] on any selected row clears isResultsSearched and
            // ends the scan.
            if (status.equals(GeneralConstants.SEARCH_STATUS[3])
                    || status.equals(GeneralConstants.SEARCH_STATUS[0])) {
                isResultsSearched = false;
                break;
            }
            // Any sequence whose selection status is not "Selected" clears isPrimerSearched.
            if (!(seqInfo.getSelectionStatus().equals("Selected"))) {
                isPrimerSearched = false;
            }
        }
        // The value passed to the dialog is false when a row had status [0] or [3], false when
        // every scanned sequence was "Selected", and true otherwise. Example: two searched rows,
        // one "Selected" and one not, gives true.
        if (isResultsSearched == false) {
            isPrimerSearched = false;
        }
        else if( isPrimerSearched == true)
        {
            isPrimerSearched = false;
        }
        else {
            isPrimerSearched = true;
        }
        PrimerSearchDlg primerDlg = new PrimerSearchDlg(topFrame, isPrimerSearched,
                                                        "Primer_Search_parameters_fo.htm",
                                                   ALFileBundle.getValue("PRIMER_ADV_HELP_INDEX"));
		// The cursor is reset before the modal parameters dialog opens, so the user does not edit
		// parameters under a wait cursor.
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Only a dialog result of 0 starts a search; the view is refreshed and the status bar
        // reset either way.
        if (primerDlg.showDlg() == 0) {
			topFrame.getStatusBar().setStatusBarLbl(
					MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
	        topFrame.getSeqInfoTabPane().setSelectedIndex(1);
            ReactionConditions reactionConditions = topFrame.getApp()
                    .getReactionConditions();
            // This SearchProgress object connects the search task, which reports into it, with the
            // progress dialog, which displays it.
            SearchProgress dataSource = new SearchProgress("Primer");
            PrimerSearchTask primerManager = new PrimerSearchTask(
                    selectedSeqRows, dataSource,
                    reactionConditions,
                    searchStatusTable.getModel(),
                    (PrimerParameters) primerDlg.getParameters());
            SearchProgressDialog dlg = new SearchProgressDialog(
                    topFrame, dataSource);

            // analyze is called before the progress dialog is shown.
            primerManager.analyze();
            dlg.showDlg();
        }
        topFrame.showResultsPerSeq();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Groups the selected sequences by search status, writes the searched ones in blocks of 100,
     * then writes the error rows and the not-searched rows, and finally closes the writer. Unlike
     * exportAllPrimers it uses writePrimers and writeStatusRows and writes no sequence list.
     */
    protected void exportPrimers(ExportInfo exportInfo, ProgressInfo progress, List seqInfoList) {
        boolean isExportBestOligo = exportInfo.getOptions().isExportBestOligo();

        ExportWriter writer = new ExportWriter(topFrame, exportInfo.getOptions(), exportInfo.getDestination(), progress);

        List seqParams = exportInfo.getParams(new Integer(ADExportDlg.SEQ_PARAM));
        List primerParams = exportInfo.getParams(new Integer(ADExportDlg.PRIMER_PARAM));

        // Sequence parameters come first and primer parameters follow, and this order is kept in
        // the query lists.
        List allParams = new ArrayList();
        allParams.addAll(seqParams);
        allParams.addAll(primerParams);

        // Error rows use the sequence parameters plus one fixed extra item.
        List seqErrorParams = new ArrayList();
        seqErrorParams.addAll(seqParams);
        seqErrorParams.add(" Error ");

        // Not-searched rows append one extra item: single-quoted text built from the localized
        // NOT_SEARCHED message.
        List notSearchedParams = new ArrayList();
        notSearchedParams.addAll(seqParams);
        notSearchedParams.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");

        List searchedSeqNames = new ArrayList();
        List errorSeqNames = new ArrayList();
        List notSearchedSeqNames = new ArrayList();
        String status ;
        SeqInfo seqInfo;



        // SEARCH_STATUS[3] goes to the error group, [0] to the not-searched group, and every other
        // status counts as searched. Sequence keys are collected, not names.
        for (Iterator i = seqInfoList.iterator(); i.hasNext(); ) {
            seqInfo = (SeqInfo) i.next();

            status = seqInfo.getSearchStatus();
            if (status.equals(GeneralConstants.SEARCH_STATUS[3])) {
                errorSeqNames.add(seqInfo.getSeqKey());
            }
            else if (status.equals(GeneralConstants.SEARCH_STATUS[0])) {
                notSearchedSeqNames.add(seqInfo.getSeqKey());
            }
            else {
                searchedSeqNames.add(seqInfo.getSeqKey());
            }
        }
        // Example: 250 searched keys are fetched as [0,100), [100,200) and [200,250). Math.min
        // clamps the last subList end, and seqCount then reaches 300, which ends the loop.
        if (searchedSeqNames.size() > 0) {
            ResultSet selectedPrimer = null;
            int maxBlocksSize = 100;
            int seqCount = 0;
            while (seqCount < searchedSeqNames.size()) {

                // Interruption is checked only between blocks. Blocks already written stay
                // written, and the error and not-searched rows are still written after the break.
                if (progress.isIntrupted()) {
                    break;
                }
                List blockList = new ArrayList();
                int size = Math.min((seqCount + maxBlocksSize),
                                    searchedSeqNames.size());
                blockList.addAll(searchedSeqNames.subList(seqCount, size));

                if (isExportBestOligo) {
                    // The export option chooses between fetching only the best primers and
                    // fetching all primers for the block.
                    selectedPrimer = DataSource.getPrimerModule().getBestPrimers(allParams, blockList);
                }
                else {
                    selectedPrimer = DataSource.getPrimerModule().getAllPrimers(allParams, blockList);
                }
                writer.writePrimers(selectedPrimer);
                seqCount += maxBlocksSize;
            }
        }
        //Save primers which had error while searching
        if (errorSeqNames.size() > 0) {
            ResultSet selectedPrimer = DataSource.getPrimerModule().getErrorRows(seqErrorParams, errorSeqNames);
            writer.writeStatusRows(selectedPrimer);
        }
        //save primers which were not searched
        if (notSearchedSeqNames.size() > 0) {
            ResultSet selectedPrimer = DataSource.getPrimerModule().getNotSearchedRows(notSearchedParams, notSearchedSeqNames);
            writer.writeStatusRows(selectedPrimer);
        }
        // Called once, after all three groups have been written.
        writer.finish();
    }

    @Override
    public void exportResults()
    {
        // Switches to the primer results tab before the export dialog is built.
        topFrame.setSelectedResultTab(TableColumns.PRIMER_RESULTS_TAB);
        ADExportDlg exportDlg = new ADExportDlg(topFrame, 0, "Export_Microarray_probes");

        List seqInfoList = topFrame.getSelectedSeqInfo();
        // When the selection check fails, it has already shown its message, so the method just
        // returns.
        if(!checkExportSelection(seqInfoList))
        	return;

        // Outside mode 2, if the first selected item is a full sequence (its parent ID equals its
        // own ID), the export switches to the selected fragments. An empty fragment list shows a
        // message and stops.
        if(((SeqInfo) seqInfoList.get(0)).getParentId() == ((SeqInfo) seqInfoList.get(0)).getSeqId() && topFrame.getApp().getAppMode() != 2){
        	seqInfoList= topFrame.getSelectedFragInfo();
        	if(seqInfoList.size() == 0){
        		 JOptionPane.showMessageDialog(topFrame, ALMSGBundle.getValue("NO_RESULTS_FOR_EXPORT"),
                         AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
        		return;
        	}
        }
        // Show dialog
        if (exportDlg.showDlg() == 0) {
            // The progress covers 0 up to the number of items. The export thread started next
            // updates it and marks it done, which lets the modal progress dialog close.
            ProgressInfo progress = new ProgressInfo(0, seqInfoList.size());

            // Create Progress Dialog
            ProgressDlg dlg = new ProgressDlg(topFrame, progress,
                                              ALMenuBundle.getValue(
                    "EXPORT_PRIMER_TITLE"), true);

            // Export List
            new PrimerResultExportThread(this, exportDlg, progress, seqInfoList).start();

            // Show Dialog
            dlg.showDlg();

        }
    }


    public void emptyHook(){

    }

    /**
     * Takes the best primer pair of each selected sequence and rejects the run if full sequences
     * and fragments are mixed or if any sequence lacks primers. It then computes the dimer dG for
     * every pair of primers and lists those with a negative value.
     */
    @Override
    public void showMultiplex()
    {
        // Refreshes the inherited field before its model is read below.
        searchStatusTable = topFrame.getSearchStatusTable();
        MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg(topFrame,
                1,"Multiplex_Primer_Search_Res.htm", MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));

        List seqInfoList = topFrame.getSelectedSeqInfo();

        ReactionConditions reactionConditions = topFrame.getApp()
                .getReactionConditions();
        // One name per sequence, and two primers per sequence: the sense primer at the even index
        // 2j and the antisense primer at 2j+1.
        String[] seqNames = new String[seqInfoList.size()];
        String[] allPrimers = new String[2*seqInfoList.size()];
        int primerIndex = 0;
        int pairIndex = 0;
        int invalidCombination = 0;
        int fragmentSelected = 0;
        boolean allPrimerSearched = true;
        // Filled at pairIndex, which advances only after a sequence has passed the mixing checks.
        PrimerPair[] primerPairs = new PrimerPair[seqInfoList.size()];
        // The first selected item decides whether this is a fragment run; every later item must
        // match it.
        SeqInfo seqInfo = (SeqInfo) seqInfoList.get(0);
        // check if seqInfo is a fragment
        // the user can view multiplex for full seq or selected fragment
        if (seqInfo.getSeqId() != seqInfo.getParentId())
        	fragmentSelected = 1;
        // Names are appended with a trailing ", " and trimmed before they are shown.
        StringBuffer seqNamesWithNoPrimers = new StringBuffer();
        int noOfSeqsNoPrimers = 0;
        TableModel tableModel = searchStatusTable.getModel();
        for (Iterator i = seqInfoList.iterator(); i.hasNext(); ) {
            try{
            seqInfo = (SeqInfo) i.next();

            //get the best primer pairs for all the selected sequences
            PrimerPair primerPair = AppData.getPrimerDb().getBestPrimerPair(
                    seqInfo.getSeqId());
             primerPairs[pairIndex] = primerPair;
            // The status comes from the table row of this sequence, not from the SeqInfo.
            String searchStatus = (String)tableModel.getValueAt(seqInfo.getRow(), TableColumns.PRIMER_STATUS_COLUMN);

            // A sequence counts as having no primers when it has no best pair (the empty pair, no
            // bases) or its status is SEARCH_STATUS[0] or [3].
            if (primerPair.getSensePrimer().getBases() == null
            		|| searchStatus.equals(GeneralConstants.SEARCH_STATUS[0])
                    || searchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
                allPrimerSearched = false;
                seqNamesWithNoPrimers.append(seqInfo.getSeqName() + ", ");
                noOfSeqsNoPrimers++;
            }
            // full sequences and fragments cannot be mixed
            if (fragmentSelected == 1 && seqInfo.getSeqId() == seqInfo.getParentId()) {
            	invalidCombination = 1;
                break;
            }
             if( fragmentSelected == 0 && (seqInfo.getSeqId() != seqInfo.getParentId())){
            	 invalidCombination = 1;
            	 break;
             }
             // Skipped when a mismatch breaks the loop or when an exception jumps to the catch.
             pairIndex++;

            }catch (Exception e) {
            	e.printStackTrace();
            	// A sequence whose lookup throws is reported as having no primers.
            	allPrimerSearched = false;
            	seqNamesWithNoPrimers.append(seqInfo.getSeqName() + ", ");
            	noOfSeqsNoPrimers++;
            }
        }
        if (invalidCombination == 1) {
        	// Mode 9 gets its own message; every other mode gets the general one.
        	if (topFrame.getApp().getAppMode() == 9) {
        		JOptionPane.showMessageDialog(topFrame,
        				MSGBundle.getValue("INVALID_TILING_COMBINATION_MUX"),
        				AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

        	} else
                JOptionPane.showMessageDialog(topFrame,
                		MSGBundle.getValue("INVALID_COMBINATION_MUX"),
                		AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

            return;
        }

        if (!allPrimerSearched) {
        	// Example: "A, B, " loses its last comma to become "A, B " and then gets a "."
        	// appended, giving "A, B .".
        	seqNamesWithNoPrimers.deleteCharAt(seqNamesWithNoPrimers.toString().
                                           lastIndexOf(","));
        	seqNamesWithNoPrimers.append(".");
            // Chooses the singular or plural message based on how many sequences lack primers.
            if (noOfSeqsNoPrimers == 1) {
            	 JOptionPane.showMessageDialog(topFrame,
            	  MSGBundle.getValue(
                          "NO_PRIMER_MUX_1") +
                          "\n" + seqNamesWithNoPrimers, AppContext.APP_TITLE,
                          JOptionPane.INFORMATION_MESSAGE);

            }
            else {
           	 JOptionPane.showMessageDialog(topFrame,
           	  MSGBundle.getValue(
                         "NO_PRIMER_MUX_2") +
                         "\n" + seqNamesWithNoPrimers, AppContext.APP_TITLE,
                         JOptionPane.INFORMATION_MESSAGE);
            }
             return;
        }
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));

        topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // j walks primerPairs and seqNames in step with the iterator, while primerIndex moves
        // forward twice for each sequence.
        int j=0;
        //get the sense and anti_sense primers for all selected sequences
        // computer expects sense and anti_sense primers alternatively
        for(Iterator i= seqInfoList.iterator();i.hasNext();){

        try{
                seqInfo = (SeqInfo) i.next();
                seqNames[j] =seqInfo.getSeqName();
                allPrimers[primerIndex] = primerPairs[j].getSensePrimer()
                .getBases();
                primerIndex++;
                allPrimers[primerIndex] = primerPairs[j].getAntiSensePrimer()
                .getBases();
                j++;
                primerIndex++;
            }catch (Exception e) {
            	e.printStackTrace();
            }
        }
        //initialize calculator
        MeltingCalculator tmCalculator = new MeltingCalculator(
                reactionConditions);
        // Visits each unordered pair of primers once, with j1 < k1. Example: 2 sequences give 4
        // primers and 6 pairs.
        for(int j1=0;j1<=allPrimers.length;j1++){
            for(int k1=j1+1;k1<allPrimers.length;k1++){
                // Stays 0 when the calculation throws, so that pair is not listed.
                float finalValue = 0;
                String tempPairs[] = {allPrimers[j1],allPrimers[k1]};
                try{
                	// The dimer is computed over the full length of both primers.
                	// getDimerStructure is read below right after this call, so it reflects this
                	// pair.
                	finalValue = tmCalculator.calculateDimerDg(0, 1, tempPairs, 0, tempPairs[0].length(), 0, tempPairs[1].length(), true);
                }catch (Exception e) {
            		e.printStackTrace();
            	}
                boolean isSensePrimer = false;
                boolean isAntiSensePrimer = false;
                // Each flag is true when that primer sits at an even, sense, index. Example: j1=0
                // and k1=3 give true for the first flag and false for the second.
                if(j1%2 == 0)
                	isSensePrimer = true;
                if(k1%2==0)
                	isAntiSensePrimer =true;
                // Only pairs with a negative dG are added. Dividing the index by 2 maps a primer
                // back to its sequence, so index 3 belongs to sequence 1.
                if(finalValue <0 )
                multiplexResultDlg.addRow(seqNames[j1/2],seqNames[k1/2], MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), allPrimers[j1], allPrimers[k1],isSensePrimer,isAntiSensePrimer,finalValue,tmCalculator.getDimerStructure());
            }
        }

        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        multiplexResultDlg.showDlg();
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }


    /**
     * Does the same grouping and block-wise querying as exportPrimers, but writes through
     * writeAllPrimers and writeAllStatusRows and then writes the full list of sequence keys. This
     * is the variant the export thread calls.
     */
    protected void exportAllPrimers(ExportInfo exportInfo, ProgressInfo progress, List seqInfoList) {
        boolean isExportBestOligo = exportInfo.getOptions().isExportBestOligo();

        ExportWriter writer = new ExportWriter(topFrame, exportInfo.getOptions(), exportInfo.getDestination(), progress);

        List seqParams = exportInfo.getParams(new Integer(ADExportDlg.SEQ_PARAM));
        List primerParams = exportInfo.getParams(new Integer(ADExportDlg.PRIMER_PARAM));

        List allParams = new ArrayList();
        allParams.addAll(seqParams);
        allParams.addAll(primerParams);

        List seqErrorParams = new ArrayList();
        seqErrorParams.addAll(seqParams);
        seqErrorParams.add(" Error ");

        List notSearchedParams = new ArrayList();
        notSearchedParams.addAll(seqParams);
        notSearchedParams.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");

        List searchedSeqNames = new ArrayList();
        List errorSeqNames = new ArrayList();
        List notSearchedSeqNames = new ArrayList();
        // Receives every key whatever its status, for the sequence list written at the end.
        List allSelectedOrErrorNames = new ArrayList();
        String status ;
        SeqInfo seqInfo;


        // An exception during grouping is swallowed; the lists keep the keys collected before it
        // occurred.
        try{
        for (Iterator i = seqInfoList.iterator(); i.hasNext(); ) {
            seqInfo = (SeqInfo) i.next();

            status = seqInfo.getSearchStatus();
            if (status.equals(GeneralConstants.SEARCH_STATUS[3])) {
                errorSeqNames.add(seqInfo.getSeqKey());
            }
            else if (status.equals(GeneralConstants.SEARCH_STATUS[0])) {
                notSearchedSeqNames.add(seqInfo.getSeqKey());
            }
            else {
                searchedSeqNames.add(seqInfo.getSeqKey());
            }
            allSelectedOrErrorNames.add(seqInfo.getSeqKey());
        }
        }catch (Exception e) {
        	;
		}
        if (searchedSeqNames.size() > 0) {
            ResultSet selectedPrimer = null;
            int maxBlocksSize = 100;
            int seqCount = 0;
            // Uses blocks of 100 keys and checks for interruption before each block, as in
            // exportPrimers.
            while (seqCount < searchedSeqNames.size()) {

                if (progress.isIntrupted()) {
                    break;
                }
                List blockList = new ArrayList();
                int size = Math.min((seqCount + maxBlocksSize),
                                    searchedSeqNames.size());
                blockList.addAll(searchedSeqNames.subList(seqCount, size));

                if (isExportBestOligo) {
                    selectedPrimer = DataSource.getPrimerModule().getBestPrimers(allParams, blockList);
                }
                else {
                    selectedPrimer = DataSource.getPrimerModule().getAllPrimers(allParams, blockList);
                }
                writer.writeAllPrimers(selectedPrimer);
                seqCount += maxBlocksSize;
            }
        }
        //Save primers which had error while searching
        if (errorSeqNames.size() > 0) {
            ResultSet selectedPrimer = DataSource.getPrimerModule().getErrorRows(seqErrorParams, errorSeqNames);
            writer.writeAllStatusRows(selectedPrimer);
        }
        //save primers which were not searched
        if (notSearchedSeqNames.size() > 0) {
            ResultSet selectedPrimer = DataSource.getPrimerModule().getNotSearchedRows(notSearchedParams, notSearchedSeqNames);
            writer.writeAllStatusRows(selectedPrimer);
        }
        // The sequence list is written after all primer and status rows and before finish.
        writer.writeSeqList(allSelectedOrErrorNames);
        writer.finish();
    }

    /**
     * Outside mode 2, a selection of more than one item is rejected as soon as any item is a full
     * sequence (parent ID equal to its own ID), after showing a message. A single item, or any
     * selection in mode 2, passes.
     */
    private boolean checkExportSelection(List seqInfoList) {
		if(topFrame.getApp().getAppMode() != 2){
			boolean allSelected = false;
			boolean complementaryRegion = false;
			boolean polymorphism = false;
			int i;
			if(seqInfoList.size() > 1){

				for( i = 0; i < seqInfoList.size(); i++){
					if(((SeqInfo)seqInfoList.get(i)).getParentId() == ((SeqInfo) seqInfoList.get(i)).getSeqId()){
						JOptionPane.showMessageDialog(topFrame, ALMSGBundle.getValue("SEL_CRITERIA_FOR_EXPORT"),
	                         AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
						return false;
					}

				}
			}
		}
		return true;
	}

	/**
	 * Builds highlights for the first selected sequence: an SNP mark when it is an SNP sequence,
	 * then the best pair's sense and antisense primers. Any exception is printed, and the list
	 * built up to that point is returned.
	 */
	@Override
	public List getHighlights() {
        List highlightList = new ArrayList();
        try {
            List selectedRows = topFrame.getSelectedSeqInfo();
            if (selectedRows.isEmpty()) {
                return highlightList;
            }

            SeqInfo seqObj = (SeqInfo) selectedRows.get(0);
            if(CellValues.isSnpSequence(seqObj)){
            	Snp snpObj = DataSource.getSnpModule().getSnp(seqObj.getSeqId());
            	  // The SNP mark is one base long at the SNP location.
            	  SeqHighlight snpSeq = new SeqHighlight(snpObj.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP"));
                  highlightList.add(snpSeq);
            }
            String status = (String) topFrame.getSearchStatusTable().getModel().getValueAt(seqObj.getRow(), TableColumns.PRIMER_STATUS_COLUMN);
            // For status [3] or [0] only the SNP mark, if any, is returned.
            if (status.equals(GeneralConstants.SEARCH_STATUS[3]) || status.equals(GeneralConstants.SEARCH_STATUS[0])) {
                return highlightList;
            }

            PrimerPair primerPair = DataSource.getPrimerModule().getBestPair(seqObj.getSeqId());
            Primer sense = primerPair.getSensePrimer();
            Primer antiSense = primerPair.getAntiSensePrimer();
            // The sense highlight is created with true and the antisense one with false in the
            // third argument; each covers its primer's start position and length.
            SeqHighlight senseSeq = new SeqHighlight(sense.getstartPos(), sense.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
            SeqHighlight antisenseSeq = new SeqHighlight(antiSense.getstartPos(), antiSense.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
            highlightList.add(senseSeq);
            highlightList.add(antisenseSeq);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return highlightList;
    }
}
