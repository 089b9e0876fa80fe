/*
 * Runs the SYBR Green primer actions of the main frame. Each action reads the selection and opens
 * a dialog; on a return of 0 it runs a PrimerSearchTask or MsaSearchTask, which a
 * SearchProgressDialog follows through a shared DataSource2, and then refreshes the per-sequence
 * results. Stored pairs come back through AppData in three forms: three-line table rows for mutant
 * sequences, GUIOligo spans on gapped aligned bases, or export and report rows fetched in batches
 * of 100 ids. Status strings in the status tables decide which sequences count as searched, failed
 * or not yet searched. initPrintParams must run before generateReport, and setCombinedTablePanel
 * before showSecStructForTable.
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
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.binding.DefaultBindingChecker;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.MSASYBRGreenSearchParameters;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.secstruct.data.SecStructParams;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.msa.data.AnalysisResult;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.design.AmbiguousTaxaDesign;
import com.braderen.msa.design.ConservedTaxaDesign;
import com.braderen.msa.design.SpeciesMinimalDesign;
import com.braderen.msa.design.SpeciesUniqueDesign;
import com.braderen.msa.design.TaxaMinimalDesign;
import com.braderen.msa.gui.AlternateMinProbeSetDlg;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.EvaluatedOligoPropertiesDialog;
import com.braderen.msa.gui.MSASYBRGreenSearchDlg;
import com.braderen.msa.gui.MSASYBRGreenSearchEvalDlg;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.msa.search.MsaSearchTask;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.output.ReportBuilder;
import com.braderen.oligoproject.general.utility.OligoResultTable;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.primer.data.SYBRAssayPrintParam;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.primer.gui.JunctionSYBRPrimerSearchDlg;
import com.braderen.oligoproject.primer.gui.SYBRPrimerEvaluateDlg;
import com.braderen.oligoproject.primer.gui.SYBRPrimerSearchDlg;
import com.braderen.pp.primer.actions.PrimerSearchTask;
import com.braderen.oligoproject.primer.manager.StandardPrimerManager;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.PrintInfo;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.oligoproject.sybrgreen.gui.SYBRGreenExportDlg;
import com.braderen.oligoproject.sybrgreen.params.SybrGreenSearchParams;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * SYBR Green primer design: simple and advanced search, cross-junction
 * search and evaluation of primers.
 */
public class SybrGreenPrimerController extends StandardPrimerManager
{

    /**
     * Key under which buildSybrReport stores the Snp object in reportInfo. It is also the column
     * name that buildSybrReport looks for among the sequence parameter columns before it fetches
     * that Snp.
     */
    final String snpKey = "SNP";

    /**
     * Key for the reaction condition headers. They are taken from the conditions stored under type
     * 9 for the selected sequence and are filled together with the values and units keys below.
     */
    final String rcHeadersKey = "RC_HEADERS";

    /**
     * Key for the reaction condition values that match the headers above.
     */
    final String rcValuesKey = "RC_VALUES";

    /**
     * Key for the units of those reaction condition values.
     */
    final String rcUnitsKey = "RC_UNITS";

    /**
     * Key for the list of oligo column names, sense columns first and antisense columns after,
     * that buildSybrReport puts into reportInfo.
     */
    final String oligoColNamesKey = "OLIGOS_DB_COL_NAMES";

    /**
     * Key for the name of the sense bases column, which buildSybrReport sets to SENSESEQBASE.
     */
    final String sensePrimerColKey = "SENSE_PRIMER_DB_COL";

    /**
     * Key for the name of the antisense bases column, which buildSybrReport sets to ANTISEQBASE.
     */
    final String antisensePrimerColKey = "ANTISENSE_PRIMER_DB_COL";

    /**
     * Key for a Boolean telling the report whether Ta data exists. generateReport sets it once
     * from the first sequence. buildSybrReport sets it again for every batch of 100 searched
     * sequences, from the first id of that batch.
     */
    final String tmTaKey = "TM_TA";

    /**
     * Loaded from the serialized print preference file by initPrintParams and replaced by
     * printPreview after the preferences dialog. generateReport dereferences it, so
     * initPrintParams has to run first or the report step fails on null.
     */
    private OligoAssayPrintParam printParam;

    /**
     * Controls which parameter groups go into the report. The value 39 keeps the primer parameter,
     * mutant and ply column groups out of the column lists built in buildSybrReport. It is set
     * from the saved preferences and by printPreview, and generateReport forces it to 39 when no
     * parameters are stored.
     */
    private int paramToInclude;

    /**
     * Controls whether BLAST columns lead the report columns. The print entry points reset it to
     * true; generateReport clears it when the selected sequence has no BLAST data, and nothing in
     * generateReport sets it back.
     */
    private boolean blastParamToInclude = true;

    /**
     * Report settings of the last buildSybrReport call. That call adds the reaction condition,
     * oligo column, SNP and Ta entries to it.
     */
    ReportInfo reportInfo;

    /**
     * Oligo column names of the report. buildSybrReport replaces this list with a new one on every
     * call.
     */
    List columnNames;

    /**
     * Rows of the primer result table. buildResultRows replaces it, and the two mutant row
     * builders append to it and return it.
     */
    Vector resultRows;

    /**
     * Evaluation dialog created in runSybrGreenEvaluation. It is kept so that applyEvaluation can
     * show the same dialog again, which means it must exist before applyEvaluation is called.
     */
    EvaluatedOligoPropertiesDialog evalDialog;

    /**
     * Set by exportResults to whether an aligned sequence was selected when the export began.
     */
    private boolean alignedSeqSelected = false;

    /**
     * Cleared by exportResults for plain selections and read there only while the export dialog is
     * chosen.
     */
    private boolean alignedExportFlag = false;

    /**
     * Search status table of the main frame. The search, evaluation and error actions fetch it
     * from mainFrame again before use instead of relying on the copy taken in the constructor.
     */
    protected JTable statusTable;

    private OligoSearchEngine msaSearchEngine = new DefaultSearchEngine();

    /**
     * Names of aligned sequences whose analysis type is 10, 8 or -1. classifySeqNames rebuilds it,
     * and it is passed to the alignment search and evaluation dialogs.
     */
    Vector unsearchedSeqNames = new Vector(); //holds unsearched sequences

    /**
     * Names of the other aligned sequences, rebuilt alongside unsearchedSeqNames by
     * classifySeqNames.
     */
    Vector searchedSeqNames = new Vector(); //holds searched sequences

    /**
     * Rows built by buildOligoTableObjects. A fresh list replaces it on every call, so callers
     * holding the old list keep stale data.
     */
    private List oligoTableObjects = new ArrayList();

    /**
     * Table panel read by showSecStructForTable. It must be set through setCombinedTablePanel
     * before that method runs, or the table lookup fails on null.
     */
    CombinedOligoTablePanel combinedTablePanel;

    /** initialize */
    public SybrGreenPrimerController(TopFrame topFrame)
    {
        // Passes the frame, the SYBR Green primer DAO and the value 1 to StandardPrimerManager
        // before the help pages are set.
        super(topFrame, AppData.getSybrGreenPrimerDao(), 1);

        // Help file names are built by appending .htm to the bundle values.
        setHelpIndex(ALFileBundle
                .getValue("BEACON_MULTIPLEX_HELP_INDEX")
                + ".htm");

        setSecStructHelpIndex(ALFileBundle.getValue(
                "BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");

        // Caches the frame's search status table. The action methods below fetch it again before
        // they use it.
        statusTable = topFrame.getSearchStatusTable();

    }

    /** Evaluates the primers entered by the user for the selected sequence */
    public void evaluateSelectedPrimers()
    {
        // Switches to the primer result tab before the dialog opens.
        mainFrame.setSelectedResultTab(TableColumns.PRIMER_RESULT_TAB);

        statusTable = mainFrame.getSearchStatusTable();

        // Only the first selected sequence names the dialog and supplies the Selected flag. The
        // whole list still goes to the search task, and an empty selection throws on the get.
        List seqList = mainFrame.getSelectedSeqInfo();
        SeqInfo seq = (SeqInfo) seqList.get(0);

        // The virtual and comp primer column checks over the selected rows are handed to the
        // dialog as two flags.
        boolean isVirtualPrimerPresent = TableUtils.hasColumnValue(
                statusTable.getModel(), seqList,
                TableColumns.VIRTUAL_PRIMER_COL);
        boolean isCompPrimerPresent = TableUtils.hasColumnValue(
                statusTable.getModel(), seqList,
                TableColumns.COMP_PRIMER_COL);

        // isPrimerSelected becomes true only when the selection text of the first sequence is
        // exactly Selected.
        boolean isPrimerSelected = false;
        if (seq.getSelection().equals("Selected"))
        {
            isPrimerSelected = true;
        }
        SYBRPrimerEvaluateDlg evalDlg = new SYBRPrimerEvaluateDlg(
                mainFrame, seq.getSeqName(),
                ALFileBundle.getValue("PRIMER_ADD_HELP_INDEX")
                        + ".htm", isVirtualPrimerPresent,
                isCompPrimerPresent, isPrimerSelected);

        // A return of 0 means the user confirmed. Any other value skips the search, so only the
        // result refresh and the READY label at the end run.
        int logFlag = evalDlg.showDlg();

        if (logFlag == 0)
        {
            mainFrame.getStatusBar().setStatusBarLbl(
                    MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
            // Index 1 of the sequence info tab pane is selected while the search runs.
            mainFrame.getSeqInfoTabPane().setSelectedIndex(1);

            ReactionConditions rc = mainFrame.getApp().getReactionConditions();
            PrimerParameters params = evalDlg.getPrimerParameters();

            //set some fixed parameters
            params.setAvoidCHomology(true);
            // Both avoidance options are forced on after the dialog returns, whatever the user
            // chose in it.
            params.setAvoidTemplateStruct(true);

            // The search task and the progress dialog share this progress source, and the dialog
            // follows the task through it.
            DataSource2 progDataSource = new DataSource2(
                    ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
            PrimerSearchTask searchTask = null;

            SearchProgressDialog progDlg = new SearchProgressDialog(
                    mainFrame, progDataSource);

            // A pair evaluation wraps the parameters and the two typed primers in
            // ManualPrimerParams and gives the task mode 7. A single primer evaluation passes the
            // plain parameters with mode 16.
            if (!evalDlg.isSinglePrimerEvaluate()) // evaluate the sense and antisense primers of the dialog
            {

                // Index 0 holds the sense primer and index 1 the antisense primer, the order in
                // which ManualPrimerParams receives them.
                String[] primers = new String[2];
                primers[0] = evalDlg.getSensePrimer();
                primers[1] = evalDlg.getAntiSensePrimer();

                ManualPrimerParams manParams = new ManualPrimerParams(
                        params, primers);

                searchTask = new PrimerSearchTask(seqList,
                        progDataSource, rc, statusTable.getModel(),
                        7,
                        manParams);
            }
            else
            {

                searchTask = new PrimerSearchTask(seqList,
                        progDataSource, rc, statusTable.getModel(),
                        16,
                        params);
            }

            // analyze is called before the progress dialog is shown. Both steps run only on the
            // confirmed path.
            searchTask.analyze();
            progDlg.showDlg();

        }

        // Runs whether or not the dialog was confirmed, so the result view and the READY label are
        // always refreshed.
        mainFrame.showResultsPerSeq();
        mainFrame.getStatusBar().setStatusBarLbl(
                MSGBundle.getValue("READY"));
    }

    /**
     * Shows the alternate primer pairs of the selected sequence and makes the
     * pair picked by the user the current one.
     */
    @Override
    public void showAlternateOligos()
    {
        // A wait cursor is set first. Every exit below, including the early return on an empty
        // selection, restores the default cursor.
        mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        List seqList = mainFrame.getSelectedSeqInfo();

        // With no selection the method returns at once, before the result tab is switched.
        if (seqList.isEmpty() == true)
        {
            mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        mainFrame.setSelectedResultTab(TableColumns.PRIMER_RESULT_TAB);

        SeqInfo seq = (SeqInfo) seqList.get(0);

        // The sequence number comes from the selected row. When an aligned sequence is active, it
        // comes from the aligned sub-sequence selection instead, so the pairs shown belong to the
        // sequence the user points at.
        int seqId = seq.getSeqNo();

        if (mainFrame.isAligedSeqSelected() == true)
        {
            seqId = ((ALTopFrame) mainFrame).getALNSelectedSeqNo();
        }
        // The method number is read here so that it can be passed to setBestPrimerPair along with
        // the chosen pair.
        int md = oligoDb.getMethod(seqId);
        java.sql.ResultSet rs = oligoDb.getPrimerRows(seqId);

        // Headers come from getColumnHeaders, which switches to the eleven-column mutant layout
        // for mutant sequences. buildResultRows then picks the row layout that matches those
        // headers.
        Vector columnNames = getColumnHeaders();
        Vector lstSeqPrimerpairData = new Vector();

        PDefaultTableModel table_model = new PDefaultTableModel(
                lstSeqPrimerpairData, columnNames);
        // Rows are built from the database result set by buildResultRows, which may pick one of
        // the three-line mutant layouts.
        lstSeqPrimerpairData.addAll(buildResultRows(rs));

        AlternateOligoDlg oligoDlg_obj = new AlternateOligoDlg(
                mainFrame, MSGBundle.getValue("ALTPRIMER_DLG_TITLE"),
                table_model, this, ALFileBundle.getValue(
                        "BEACON_PRIMER_ALTERNATE_HELP_INDEX"),
                ALFileBundle.getValue(
                        "BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"),
                true, 0);
        JTable dlg_table = oligoDlg_obj.getTable();
        // Only OK applies the choice. Any other result closes the dialog without changes and only
        // restores the cursor.
        int chk_box_val = oligoDlg_obj.showDialog();

        if (chk_box_val == JOptionPane.OK_OPTION)
        {

            try
            {
                TableModel srch_stat_tbl_md = mainFrame.getSearchStatusTable()
                        .getModel();
                Integer i_val;
                // The pair number sits after the visible cells. The mutant header list has 11
                // columns and its rows carry the number at index 11; with 10 or fewer headers the
                // number is read at index 10.
                if (columnNames.size() > 10)
                {
                    i_val = (Integer) dlg_table.getModel().getValueAt(
                            oligoDlg_obj.getSelectedRow(), 11);
                }
                else
                {
                    i_val = (Integer) dlg_table.getModel().getValueAt(
                            oligoDlg_obj.getSelectedRow(), 10);
                }

                // The rating level picked in the dialog is turned into a status string. The
                // database and the status table are written only when that string differs from the
                // current primer status of the row.
                String rating_status = CellValues
                        .toRatingStatus(oligoDlg_obj.getRatingLvl());

                if (((String) srch_stat_tbl_md.getValueAt(seq.getRow(),
                        TableColumns.PRIMER_STATUS_COL)).equals(rating_status) == false)
                {
                    // store the new 'Rating' status
                    AppContext.itsSeqModule.updateSeqStatus(seqId,
                            "PRIMERSEARCHSTATUS", rating_status);

                    // Writes the new status into column 1 of the status table row that belongs to
                    // the selected sequence.
                    srch_stat_tbl_md.setValueAt(rating_status,
                            seq.getRow(), 1);
                }

                int ii = i_val.intValue();

                String tempStr = GeneralConstants.STATUS_VALUES[0];

                if (AppData.getOligoDb().hasOligo(seqId,
                        5, 102, ii))
                {
                    tempStr = GeneralConstants.STATUS_VALUES[2];
                }

                tempStr = GeneralConstants.STATUS_VALUES[0];

                if (AppData.getOligoDb().hasOligo(seqId,
                        5, 101, ii))
                {
                    tempStr = GeneralConstants.STATUS_VALUES[2];
                }

                // Marks the chosen pair as the best one for this sequence and method. The result
                // view is refreshed after the try block.
                AppData.getPrimerDb().setBestPrimerPair(seqId, md, ii);

            }

            catch (Exception e)
            {
                // Any failure while applying the choice is printed, and the result view still
                // refreshes.
                e.printStackTrace();
            }

            mainFrame.showResultsPerSeq();
        }

        mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void showAlternateMinProbeSet()
    {
        // Only the first selected sequence is used: its number picks the stored alternate sets of
        // type 3 and its name titles the dialog.
        List lstSeqInfo = mainFrame.getSelectedSeqInfo();
        int seqNo = ((SeqInfo) lstSeqInfo.get(0)).getSeqNo();
        String seqName = ((SeqInfo) lstSeqInfo.get(0)).getSeqName();

        // A null or empty list shows a message in place of the dialog.
        List lstAltProperties = MSADataManager.getResultManager().getAlternateSets(seqNo,
                3);

        if (lstAltProperties != null && !lstAltProperties.isEmpty())
        {

            String helpfile = new String("Species_Specific_Array_Resu.htm");
            // Project type 6 switches to the taxa help page. Every other project type keeps the
            // species page.
            if (mainFrame.getSeqDocument()
                    .getProjectType() == 6)
            {
                helpfile = new String("Taxa_Cross_Species_specifi-1.htm");
            }

            // The positive and negative sequence lists of the stored positive set fill the dialog
            // next to the alternate sets.
            PositiveSetSeqInfoData positiveSeqInfoData = MSADataManager
                    .getPositiveSetManager()
                    .getPositiveSetData(
                            seqNo,
                            3);

            AlternateMinProbeSetDlg altMinProbeSetDlg = new AlternateMinProbeSetDlg(
                    mainFrame, lstAltProperties, seqName, positiveSeqInfoData
                            .getPositiveSeqs(), positiveSeqInfoData.getNegativeSeqs(),
                    helpfile, ALFileBundle
                            .getValue("MINIMAL_PROBE_SET_INDEX"));

            // A return of 0 means the user accepted one of the sets.
            if (altMinProbeSetDlg.showDlg() == 0)
            {
                int selMatrixSetNo = altMinProbeSetDlg.getSelMatrixSetNo();
                //update Rating status
                List lstAlignedSeq = mainFrame.getSelectedALNSeqInfoList(seqNo);
                // Before the new set is selected, the ratings stored under types 107, 102 and 101
                // are reset for every aligned sequence under this sequence, so no rating from the
                // previous set remains.
                for (int n = 0; n < lstAlignedSeq.size(); n++)
                {
                    SeqInfo seqInfo = (SeqInfo) lstAlignedSeq.get(n);
                    AppData.getOligoDb().resetRating(seqInfo.getSeqNo(),
                            mainFrame.getApp().getAppMode(),
                            107);
                    AppData.getOligoDb().resetRating(seqInfo.getSeqNo(),
                            mainFrame.getApp().getAppMode(),
                            102);
                    AppData.getOligoDb().resetRating(seqInfo.getSeqNo(),
                            mainFrame.getApp().getAppMode(),
                            101);
                }

                // The matrix set is selected only after all the resets, and then the probe matrix
                // tab is added and the results redrawn. Both casts require the frame to be an
                // ALTopFrame.
                MSADataManager.getResultManager().selectMatrixSet(seqNo, selMatrixSetNo,
                        3);
                ((ALTopFrame) mainFrame).addProbeMatrixTblTab();
                ((ALTopFrame) mainFrame).showResultsPerSeq();
            }

        }
        else
        {
            //no alternate probe set available
            MessageDialog.showDlg(MsaMessages.MsaMsgBundle
                    .getString("NO_ALTERNATE_MINIMAL_PRIMER"));
        }

    }

    /**
     * Opens the SYBR primer search dialog for the selected sequences and, when confirmed, runs the
     * search with the parameters and position ranges from the dialog.
     */
    @Override
    public void searchPrimers()
    {

        mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        mainFrame.setSelectedResultTab(TableColumns.SEARCH_RESULT_TAB);

        int optionDesc = 0;
        boolean isPreviousSearched = true;
        boolean isNonSelectedSeqAvailable = false;
        List seqList = mainFrame.getSelectedSeqInfo();
        // Selected table rows and seqList entries are paired by index in the loop below, so both
        // must list the sequences in the same order and seqList must be at least as long.
        int[] rows = mainFrame.getSearchStatusTable()
                .getSelectedRows();

        int numOfSeq = CellValues.countSeqs(seqList);
        statusTable = mainFrame.getSearchStatusTable();
        // Virtual primer column values of the selected sequences, handed to the dialog as seqRow.
        List seqRow = TableUtils.getColumnValues(statusTable
                .getModel(), seqList, TableColumns.VIRTUAL_PRIMER_COL);

        // The loop stops at the first row whose comp primer status is STATUS_VALUES[3] or
        // STATUS_VALUES[0]. Before that, any sequence whose selection is not Selected clears
        // isPreviousSearched.
        for (int count = 0; count < rows.length; count++)
        {

            String primer_status = (String) statusTable.getValueAt(
                    rows[count], TableColumns.COMP_PRIMER_COL);
            SeqInfo seq = (SeqInfo) seqList.get(count);

            if (primer_status.equals(GeneralConstants.STATUS_VALUES[3])
                    || primer_status.equals(GeneralConstants.STATUS_VALUES[0]))
            {
                isNonSelectedSeqAvailable = true;
                break;
            }
            if (seq.getSelection().equals("Selected") == false)
            {
                isPreviousSearched = false;
            }
        }

        //determines whether simple or advanced search option
        if (isNonSelectedSeqAvailable == true)
        {
            optionDesc = 0;
        }
        else if (isPreviousSearched == true)
        {
            optionDesc = 0;
        }
        else
        {
            optionDesc = 1;
        }

        // getRowPositions is called once with 0 and once with 1, and the two arrays are handed to
        // the dialog as row and col. The comp primer values of the selected sequences go along
        // with them.
        List seqRows = TableUtils.getColumnValues(statusTable
                .getModel(), seqList, TableColumns.COMP_PRIMER_COL);
        int[] row = TableUtils.getRowPositions(statusTable
                .getModel(), seqList, TableColumns.VIRTUAL_PRIMER_COL, 0);
        int[] col = TableUtils.getRowPositions(statusTable
                .getModel(), seqList, TableColumns.VIRTUAL_PRIMER_COL, 1);

        SYBRPrimerSearchDlg dlg = new SYBRPrimerSearchDlg(
                mainFrame, numOfSeq, seqRow, seqRows, row, col,
                ALFileBundle
                        .getValue("SYBRGREEN_PRIMER_HELP_INDEX_1")
                        + ".htm", ALFileBundle
                        .getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX_1"),
                ALFileBundle
                        .getValue("SYBRGREEN_PRIMER_HELP_INDEX_1")
                        + ".htm");

        mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // A return of 0 starts the search. Other values only refresh the results.
        int returnStatus = dlg.showDlg();

        if (returnStatus == 0)
        {
            mainFrame.getStatusBar().setStatusBarLbl(
                    MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));

            mainFrame.getSeqInfoTabPane().setSelectedIndex(1);

            ReactionConditions rc = mainFrame.getApp().getReactionConditions();
            // The search task receives the dialog parameters together with the range start and end
            // position lists collected by the dialog.
            DataSource2 progDataSource = new DataSource2("Primer");
            PrimerSearchTask searchTask = new PrimerSearchTask(
                    seqList, progDataSource, rc,
                    statusTable.getModel(), (PrimerParameters) dlg
                            .getParameters(), dlg
                            .getRangeStartPosList(), dlg
                            .getRangeEndPosList());

            SearchProgressDialog progDlg = new SearchProgressDialog(
                    mainFrame, progDataSource);
            // analyze is called before the progress dialog opens, and both share progDataSource.
            searchTask.analyze();
            progDlg.showDlg();

        }

        // Runs on both paths, so the result view and the READY label are always refreshed.
        mainFrame.showResultsPerSeq();
        mainFrame.getStatusBar().setStatusBarLbl(
                MSGBundle.getValue("READY"));

    }

    @Override
    public void searchJunctionPrimers()
    {
        mainFrame.setSelectedResultTab(TableColumns.SEARCH_RESULT_TAB);

        List seqList = mainFrame.getSelectedSeqInfo();

        // Junction data of the first selected sequence fills the dialog. Only that sequence's
        // junctions are offered, while the search task gets the whole selected list.
        List lstJunctionData = AppData.getSnpDb()
                .getJunctionData(
                        ((SeqInfo) seqList.get(0)).getSeqNo());

        JunctionSYBRPrimerSearchDlg dlg = new JunctionSYBRPrimerSearchDlg(
                mainFrame,
                lstJunctionData,
                ALFileBundle
                        .getValue("SYBRGREEN_PRIMER_HELP_INDEX_1")
                        + ".htm", ALFileBundle
                        .getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX_1"),
                ALFileBundle
                        .getValue("SYBRGREEN_PRIMER_HELP_INDEX_1")
                        + ".htm", ALFileBundle
                        .getValue("SYBR_PRIMER_JUNCTION_SEARCH")
                        + ".htm");

        int returnStatus = dlg.showDlg();

        if (returnStatus == 0)
        {
            mainFrame.getStatusBar().setStatusBarLbl(
                    MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
            mainFrame.getSeqInfoTabPane().setSelectedIndex(1);

            ReactionConditions rc = mainFrame.getApp().getReactionConditions();
            DataSource2 progDataSource = new DataSource2("Primer");
            // Mode 1 together with the JUNCTION_PRIMER_SEARCH tag builds the junction task. The
            // junctions picked in the dialog are set on it before analyze runs.
            PrimerSearchTask searchTask = new PrimerSearchTask(
                    seqList, progDataSource, rc,
                    mainFrame.getSearchStatusTable().getModel(),
                    1, (PrimerParameters) dlg
                            .getParameters(), "JUNCTION_PRIMER_SEARCH");
            searchTask.setJunctions(dlg.getJunctionList());

            SearchProgressDialog progDlg = new SearchProgressDialog(
                    mainFrame, progDataSource);

            searchTask.analyze();
            progDlg.showDlg();

        }

        // Runs whether or not the search ran, refreshing the results and the READY label.
        mainFrame.showResultsPerSeq();
        mainFrame.getStatusBar().setStatusBarLbl(
                MSGBundle.getValue("READY"));
    }

    @Override
    public void exportResults()
    {

        // Opens the SYBR export dialog and runs SybrGreenExportTask over either the selected
        // aligned sequences or the plain selection.
        mainFrame.setSelectedResultTab(TableColumns.PRIMER_RESULT_TAB);

        List seqInfoList = mainFrame.getSelectedSeqInfo();
        SeqInfo seq = (SeqInfo) seqInfoList.get(0);
        List alnSeqList;
        int alignedSeqNo = 0;
        boolean isAlignedColorized = false;
        // For an aligned selection, the alignment number is taken from the first aligned sequence.
        // Analysis types 2 and 6 of that alignment mark the export as colorized.
        if (mainFrame.isAligedSeqSelected() == true)
        {
            alnSeqList = mainFrame.getSelectedALNSeqs();
            alignedSeqNo = MSADataManager.getAnalysisManager()
                    .getAlignment(
                            ((SeqInfo) alnSeqList.get(0)).getSeqNo(),
                            3)
                    .getAlignedSeqNo();
            int analType = MSADataManager.getAnalysisManager()
                    .getAnalysisType(
                            alignedSeqNo,
                            3);
            if (analType == 2
                    || analType == 6)
            {
                isAlignedColorized = true;
            }
            this.alignedSeqSelected = true;
        }
        else
        {
            // A plain selection clears both flags, and the selected sequences themselves are
            // exported.
            this.alignedSeqSelected = false;
            this.alignedExportFlag = false;
            alnSeqList = seqInfoList;
        }

        SYBRGreenExportDlg exportDlg;
        if (this.alignedSeqSelected == false)
        { //Simple Export
            exportDlg = new SYBRGreenExportDlg(
                    mainFrame, ALFileBundle
                            .getValue("SYBR_EXPORT_RESULTS"));
        }
        else
        {
            if (this.alignedExportFlag == false)
            {
                exportDlg = new SYBRGreenExportDlg(
                        mainFrame, ALFileBundle
                                .getValue("SYBR_EXPORT_RESULTS"));
            }
            else
            {
                exportDlg = new SYBRGreenExportDlg(
                        mainFrame, ALFileBundle
                                .getValue("SYBR_EXPORT_RESULTS"));
            }
        }

        // A return of 0 starts the export. Any other value ends without writing anything.
        int exportRslt = exportDlg.showDlg();

        if (exportRslt == 0)
        {

            // The progress source counts from 0 up to the number of sequences to export.
            DataSource source = new DataSource(0, alnSeqList
                    .size());
            final ProgressDlg progDlg = new ProgressDlg(
                    mainFrame, source, MSGBundle
                            .getValue("EXPORT_PRIMER_TITLE"), true);

            // The export task gets this controller, the dialog, the colorized flag, the shared
            // progress source, the sequence list and the alignment number. It is started before
            // the progress dialog is shown.
            SybrGreenExportTask expTask = new SybrGreenExportTask(this, exportDlg,
                    isAlignedColorized, source, alnSeqList, alignedSeqNo);
            expTask.start();

            progDlg.showDlg();

        }

    }

    /**
     * Writes the primer records of the selected sequences to the export file.
     * For mutant sequences the mutant primer columns are written as well.
     */
    protected void exportRows(ExportInfo exportInfo, DataSource progDataSrc,
            List selectedSeqList)
    {
        // Type 1 exports only the best pair of each sequence. Any other type exports all pairs.
        int exportOligoType = exportInfo.getExportParams().getExportOligoType();
        ExportWriter eWriter = new ExportWriter(mainFrame, exportInfo
                .getExportParams(), exportInfo.getExportFile(), progDataSrc);

        // Sequence parameter columns come before primer parameter columns in every written record.
        List seqParamsCols = exportInfo.getColumns(new Integer(
                ExportDlg.SEQ_PARAM));
        List primerParamCols = exportInfo.getColumns(new Integer(
                ExportDlg.PRIMER_PARAM));

        List seqPrimerParamCols = new ArrayList(); //columns to write in the primer file
        seqPrimerParamCols.addAll(seqParamsCols);
        seqPrimerParamCols.addAll(primerParamCols);

        // Failed sequences get the sequence columns plus an Error column. Sequences not yet
        // searched get the sequence columns plus a quoted label column.
        List notSearchedSeqHeaderCols = new ArrayList();
        notSearchedSeqHeaderCols.addAll(seqParamsCols);
        notSearchedSeqHeaderCols.add(" Error ");

        List searchedSeqHeaderCols = new ArrayList();
        searchedSeqHeaderCols.addAll(seqParamsCols);
        searchedSeqHeaderCols.add(" 'Primer "
                + MSGBundle.getValue("NOT_SEARCHED") + "'");

        List searchedSeqIDs = new ArrayList(); //seqIDs for which primer was seached
        List notSearchedSeqIDs = new ArrayList(); //seqIDs for which primer could not be seached
        List emptySeqIDs = new ArrayList(); //seqIDs for light status

        SeqInfo seqInfo;

        // Sorts the sequences by primer status. STATUS_VALUES[3] goes to the error list,
        // STATUS_VALUES[0] to the not-yet-searched list, and any other value counts as searched.
        for (Iterator seqIter = selectedSeqList.iterator(); seqIter
                .hasNext();)
        {
            seqInfo = (SeqInfo) seqIter.next();

            String status = (String) mainFrame.getSearchStatusTable()
                    .getModel().getValueAt(seqInfo.getRow(),
                            TableColumns.PRIMER_STATUS_COL);

            if (status.equals(GeneralConstants.STATUS_VALUES[3]))
            { //This seq was not seached
                notSearchedSeqIDs.add(seqInfo.getSeqId());
            }
            else if (status.equals(GeneralConstants.STATUS_VALUES[0]))
            {
                emptySeqIDs.add(seqInfo.getSeqId());
            }

            else
            { //This seq was seached
                searchedSeqIDs.add(seqInfo.getSeqId());
            }
        }

        //write primer result records
        if (searchedSeqIDs.size() > 0)
        {

            int numOfSearchedSeqs = searchedSeqIDs.size();
            boolean isMutantSeq;

            // Searched ids are handled in batches of 100, and interruption is checked only between
            // batches. For 250 ids the batches cover 0-99, 100-199 and 200-249; a cancel during
            // the second batch stops the loop after it.
            for (int start = 0; start < numOfSearchedSeqs
                    && progDataSrc.isIntrupted() == false; start += 100)
            {

                List seqIDs = new ArrayList();
                seqIDs.addAll(searchedSeqIDs.subList(start,
                        Math.min(start + 100,
                                numOfSearchedSeqs)));

                for (int i = 0; i < seqIDs.size(); i++)
                {
                    // isMutantSeq is asked for each id. Mutant sequences get a second set of
                    // records built from mutant columns.
                    isMutantSeq = AppData.getPrimerDb().isMutantSeq(
                            (Integer) seqIDs.get(i));
                    ResultSet rs = null;

                    if (isMutantSeq) //build primer pair records for mutant sequence
                    {
                        // paramCols repeats the sequence and primer column list so that it can be
                        // mapped to mutant columns without changing seqPrimerParamCols.
                        List paramCols = new ArrayList();
                        paramCols.addAll(seqParamsCols);
                        paramCols.addAll(primerParamCols);

                        List mutantSeqPrimerCols = new ArrayList();
                        Iterator colNamesIter = paramCols.iterator();
                        String originalColName;
                        String mutantTableName,
                        mutantColName;

                        // isSenseMutant decides which strand's columns are swapped for mutant
                        // columns.
                        boolean mtSeq = AppData.getPrimerDb().isSenseMutant(
                                (Integer) seqIDs.get(i));

                        while (colNamesIter.hasNext()) //build mutant column names for each primer pair

                        {
                            originalColName = (String) colNamesIter
                                    .next(); //gives table.column

                            //get the table and colum name separatly

                            int dotIndex = originalColName
                                    .indexOf('.');

                            // Each export column must be written as TABLE.COLUMN. Without a dot,
                            // indexOf gives -1 and substring throws.
                            String tableName = originalColName
                                    .substring(0, dotIndex); //table name
                            String columnName = originalColName
                                    .substring(
                                            dotIndex + 1,
                                            originalColName
                                                    .length()); //column name

                            // For an antisense mutant, columns starting with ANTI move to the
                            // mutant table. For example, ANTITM in table X_SYBRGREEN becomes
                            // X_MUTANTSYBR.MUTANTTM, while sense columns keep their table and
                            // name.
                            if (!mtSeq)
                            {
                                if (columnName
                                        .startsWith("ANTI"))
                                {
                                    mutantTableName = tableName
                                            .replaceAll(
                                                    "SYBRGREEN",
                                                    "MUTANTSYBR");
                                    // ANTISENSE is tested before ANTI, so ANTISENSEGCPER becomes
                                    // MUTANTGCPER instead of MUTANTSENSEGCPER.
                                    if (columnName
                                            .startsWith("ANTISENSE"))
                                    {
                                        mutantColName = columnName
                                                .replaceAll(
                                                        "ANTISENSE",
                                                        "MUTANT");
                                    }
                                    else
                                    {
                                        mutantColName = columnName
                                                .replaceAll(
                                                        "ANTI",
                                                        "MUTANT");
                                    }
                                }
                                else
                                {
                                    mutantTableName = tableName;
                                    mutantColName = columnName;
                                }
                            }
                            else
                            {
                                // For a sense mutant, only columns starting with SENSE are mapped;
                                // for example, SENSETM becomes MUTANTTM in the MUTANTSYBR table.
                                // replaceAll changes every occurrence in the name, not only the
                                // prefix.
                                if (columnName
                                        .startsWith("SENSE"))
                                {
                                    mutantTableName = tableName
                                            .replaceAll(
                                                    "SYBRGREEN",
                                                    "MUTANTSYBR");
                                    mutantColName = columnName
                                            .replaceAll(
                                                    "SENSE",
                                                    "MUTANT");
                                }
                                else
                                {
                                    mutantTableName = tableName;
                                    mutantColName = columnName;
                                }
                            }

                            // The mapped table and column are joined back as TABLE.COLUMN, keeping
                            // the order of paramCols so the mutant records line up with the
                            // wild-type columns.
                            mutantColName = mutantTableName + "."
                                    + mutantColName;
                            mutantSeqPrimerCols
                                    .add(mutantColName);
                        }

                        // Best records are written as two separate row sets, first the wild-type
                        // rows and then the mutant rows.
                        if (exportOligoType == 1)
                        { // build Best Primer Records

                            rs = AppData.getPrimerDb().getBestRows(
                                    seqPrimerParamCols,
                                    ((Integer) seqIDs.get(i))
                                            .intValue());
                            eWriter.writeRows(rs);

                            rs = AppData.getPrimerDb().getBestMutantRows(
                                    mutantSeqPrimerCols,
                                    ((Integer) seqIDs.get(i))
                                            .intValue());
                            eWriter.writeRows(rs);
                        }
                        else
                        {
                            // When all pairs are exported, the wild-type and mutant result sets
                            // are handed together to writeMutantRows.
                            ResultSet wildRS = AppData
                                    .getPrimerDb().getAllMutantRows(
                                            mutantSeqPrimerCols,
                                            ((Integer) seqIDs
                                                    .get(i))
                                                    .intValue());
                            eWriter
                                    .writeMutantRows(
                                            AppData
                                                    .getPrimerDb().getAllRows(
                                                            seqPrimerParamCols,
                                                            ((Integer) seqIDs
                                                                    .get(i))
                                                                    .intValue()),
                                            wildRS);

                        }

                    }
                    else
                    { //just build primer records
                        // Non-mutant sequences write one result set, with best or all rows
                        // depending on exportOligoType.
                        if (exportOligoType == 1)
                        { // build Best Primer Records
                            rs = AppData.getPrimerDb().getBestRows(
                                    seqPrimerParamCols,
                                    ((Integer) seqIDs.get(i))
                                            .intValue());
                        }
                        else
                        {
                            rs = AppData.getPrimerDb().getAllRows(
                                    seqPrimerParamCols,
                                    ((Integer) seqIDs.get(i))
                                            .intValue());
                        }
                        eWriter.writeRows(rs);
                    }
                } //end of inner for

            } //end of outer for
        } //end of if(searchedSeqIDs.size() > 0)

        //process Error Sequences
        if (notSearchedSeqIDs.size() > 0)
        {

            // All failed sequences are fetched in one query rather than in batches, and are
            // written after the searched records.
            ResultSet rs = AppData.getPrimerDb().getErrorRows(
                    notSearchedSeqHeaderCols, notSearchedSeqIDs);
            eWriter.writeStatusRows(rs);
        }

        //process Sequences for whom Search was not performed yet
        if (emptySeqIDs.size() > 0)
        {

            // Sequences not yet searched are fetched in one query as well and are written last.
            ResultSet rs = AppData.getPrimerDb().getNotSearchedRows(
                    searchedSeqHeaderCols, emptySeqIDs);
            eWriter.writeStatusRows(rs);
        }

        // finish runs after every row set has been written. It is also reached when the batches
        // stop early on interruption.
        eWriter.finish();

    } //end of method

    /**
     * Writes the primer records of the selected aligned sequences to the
     * export file.
     */
    protected void exportRowsPlain(ExportInfo exportInfo, DataSource progDataSrc,
            List selectedSeqList)
    {
        boolean isExportBestPrimer = exportInfo.getExportParams()
                .isExportBestOligo();
        int exportOligoType = exportInfo.getExportParams().getExportOligoType();
        ExportWriter eWriter = new ExportWriter(mainFrame, exportInfo
                .getExportParams(), exportInfo.getExportFile(), progDataSrc);

        List seqParamsCols = exportInfo.getColumns(new Integer(
                ExportDlg.SEQ_PARAM));
        List primerParamCols = exportInfo.getColumns(new Integer(
                ExportDlg.PRIMER_PARAM));

        List seqPrimerParamCols = new ArrayList(); //columns to write in the primer file
        seqPrimerParamCols.addAll(seqParamsCols);
        seqPrimerParamCols.addAll(primerParamCols);

        List notSearchedSeqHeaderCols = new ArrayList();
        notSearchedSeqHeaderCols.addAll(seqParamsCols);
        notSearchedSeqHeaderCols.add(" Error ");

        List searchedSeqHeaderCols = new ArrayList();
        searchedSeqHeaderCols.addAll(seqParamsCols);
        searchedSeqHeaderCols.add(" 'Primer "
                + MSGBundle.getValue("NOT_SEARCHED") + "'");

        List searchedSeqIDs = new ArrayList(); //seqIDs for which primer was seached
        List notSearchedSeqIDs = new ArrayList(); //seqIDs for which primer could not be seached
        List emptySeqIDs = new ArrayList(); //seqIDs for light status

        SeqInfo seqInfo;

        for (Iterator seqIter = selectedSeqList.iterator(); seqIter
                .hasNext();)
        {
            seqInfo = (SeqInfo) seqIter.next();


            // Status here is read from column 1 of the aligned sequence info table, not from the
            // search status table. The same three-way split follows.
            String status = (String) mainFrame
                    .getAlignedSeqInfoPanel().getTable().getModel()
                    .getValueAt(seqInfo.getRow(), 1);

            if (status.equals(GeneralConstants.STATUS_VALUES[3]))
            { //This seq was not seached
                notSearchedSeqIDs.add(seqInfo.getSeqId());
            }
            else if (status.equals(GeneralConstants.STATUS_VALUES[0]))
            {
                emptySeqIDs.add(seqInfo.getSeqId());
            }

            else
            { //This seq was seached
                searchedSeqIDs.add(seqInfo.getSeqId());
            }
        }

        //write primer result records
        if (searchedSeqIDs.size() > 0)
        {

            int numOfSearchedSeqs = searchedSeqIDs.size();

            // Batching and interruption work as in exportRows, but without any mutant columns.
            for (int start = 0; start < numOfSearchedSeqs
                    && progDataSrc.isIntrupted() == false; start += 100)
            {

                List seqIDs = new ArrayList();
                seqIDs.addAll(searchedSeqIDs.subList(start,
                        Math.min(start + 100,
                                numOfSearchedSeqs)));

                for (int i = 0; i < seqIDs.size(); i++)
                {

                    //just build primer records
                    ResultSet rs = null;
                    if (exportOligoType == 1)
                    { // build Best Primer Records
                        rs = AppData.getPrimerDb().getBestRows(
                                seqPrimerParamCols,
                                ((Integer) seqIDs.get(i))
                                        .intValue());
                    }
                    else
                    {
                        rs = AppData.getPrimerDb().getAllRows(
                                seqPrimerParamCols,
                                ((Integer) seqIDs.get(i))
                                        .intValue());
                    }
                    // Each sequence adds one result set, with best or all rows depending on
                    // exportOligoType.
                    eWriter.writeRows(rs);

                } //end of inner for

            } //end of outer for
        } //end of if(searchedSeqIDs.size() > 0)

        //process Error Sequences
        if (notSearchedSeqIDs.size() > 0)
        {

            ResultSet rs = AppData.getPrimerDb().getErrorRows(
                    notSearchedSeqHeaderCols, notSearchedSeqIDs);
            eWriter.writeStatusRows(rs);
        }

        //process Sequences for whom Search was not performed yet
        if (emptySeqIDs.size() > 0)
        {

            ResultSet rs = AppData.getPrimerDb().getNotSearchedRows(
                    searchedSeqHeaderCols, emptySeqIDs);
            eWriter.writeStatusRows(rs);
        }

        eWriter.finish();

    } //end of method

    /**
     * Writes the primer pairs of the alignment analysis for the selected
     * aligned sequences to the export file.
     */
    protected void exportRowsByMsa(ExportInfo exportInfo, DataSource progDataSrc,
            List selectedSeqList, int alignedSeqNo)
    {
        ExportWriter eWriter = new ExportWriter(mainFrame, exportInfo
                .getExportParams(), exportInfo.getExportFile(), progDataSrc);

        List seqParamsCols = exportInfo.getColumns(new Integer(
                ExportDlg.SEQ_PARAM));
        List primerParamCols = exportInfo.getColumns(new Integer(
                ExportDlg.PRIMER_PARAM));

        List seqPrimerParamCols = new ArrayList(); //columns to write in the primer file

        seqPrimerParamCols.addAll(seqParamsCols);
        seqPrimerParamCols.addAll(primerParamCols);

        List notSearchedSeqHeaderCols = new ArrayList();
        notSearchedSeqHeaderCols.addAll(seqParamsCols);
        notSearchedSeqHeaderCols.add(" Error ");

        List searchedSeqHeaderCols = new ArrayList();
        searchedSeqHeaderCols.addAll(seqParamsCols);
        searchedSeqHeaderCols.add(" 'Primer "
                + MSGBundle.getValue("NOT_SEARCHED") + "'");

        List searchedSeqIDs = new ArrayList(); //seqIDs for which primer was seached
        List notSearchedSeqIDs = new ArrayList(); //seqIDs for which primer could not be seached
        List emptySeqIDs = new ArrayList(); //seqIDs for light status
        List selectedSeqIDs = new ArrayList();
        SeqInfo seqInfo;

        Iterator selectedSeqIter = selectedSeqList.iterator();
        // The analysis result of the alignment, type 3, is fetched once. When it is null, searched
        // sequences write no primer rows, although the status rows and the sequence list are still
        // written.
        AnalysisResult analysisResult = MSADataManager.getResultManager()
                .getAnalysisResult(
                        alignedSeqNo,
                        3);

        // Besides the status split, every selected id is added to selectedSeqIDs. That list is
        // written after the status rows.
        while (selectedSeqIter.hasNext())
        {
            seqInfo = (SeqInfo) selectedSeqIter.next();


            String status = (String) mainFrame
                    .getAlignedSeqInfoPanel().getTable().getModel()
                    .getValueAt(seqInfo.getRow(), 1);

            if (status.equals(GeneralConstants.STATUS_VALUES[3]))
            { //This seq was not seached
                notSearchedSeqIDs.add(seqInfo.getSeqId());
            }
            else if (status.equals(GeneralConstants.STATUS_VALUES[0]))
            {
                emptySeqIDs.add(seqInfo.getSeqId());
            }

            else
            { //This seq was seached
                searchedSeqIDs.add(seqInfo.getSeqId());
            }

            selectedSeqIDs.add(seqInfo.getSeqId());
        }

        //write primer result records
        if (searchedSeqIDs.size() > 0)
        {

            int numOfSearchedSeqs = searchedSeqIDs.size();

            for (int start = 0; start < numOfSearchedSeqs
                    && progDataSrc.isIntrupted() == false; start += 100)
            {

                // Indexes run directly over searchedSeqIDs in steps of 100, without copying each
                // batch.
                for (int i = start; i < Math.min(start + 100,
                        numOfSearchedSeqs); i++)
                {

                    int seqID = ((Integer) searchedSeqIDs.get(i))
                            .intValue();

                    if (analysisResult != null)
                    {

                        int analysisNo = analysisResult.getAnalysisNo();

                        // Every pair stored for this sequence under the analysis is written as its
                        // own result set, fetched by pair number and sequence id.
                        Vector primerVector = AppData.getPrimerDb()
                                .getPrimerPairs(
                                        seqID,
                                        analysisNo);

                        List primerPairNoList = new Vector();
                        PrimerPair primerPair;
                        Integer primerPairNo;

                        for (int p = 0; p < primerVector
                                .size(); p++)
                        {
                            primerPair = (PrimerPair) primerVector
                                    .get(p);
                            primerPairNo = new Integer(
                                    primerPair
                                            .getPrimerPairNo());
                            primerPairNoList
                                    .add(primerPairNo);
                            ResultSet rs = AppData
                                    .getPrimerDb().getPairRows(
                                            seqPrimerParamCols,
                                            primerPairNo
                                                    .intValue(),
                                            seqID);
                            eWriter.writeRows(rs);
                        }

                    }

                } //end of inner for

            } //end of outer for
        } //end of if(searchedSeqIDs.size() > 0)

        //process Error Sequences
        if (notSearchedSeqIDs.size() > 0)
        {

            // Failed and not-yet-searched rows come from the sequence database here, not from the
            // primer database as in the other export methods.
            ResultSet rs = AppData.getSeqDb().getErrorSeqRows(
                    notSearchedSeqHeaderCols, notSearchedSeqIDs);
            eWriter.writeStatusRows(rs);
        }

        //process Sequences for whom Search was not performed yet
        if (emptySeqIDs.size() > 0)
        {

            ResultSet rs = AppData.getSeqDb().getNotSearchedSeqRows(
                    searchedSeqHeaderCols, emptySeqIDs);
            eWriter.writeStatusRows(rs);
        }

        // The list of selected ids is written last, before finish.
        eWriter.writeSeqList(selectedSeqIDs);

        eWriter.finish();

    }

    /**
     * Returns the highlights (SNP and primer positions) of the selected
     * sequence for the sequence view.
     * @return List of SeqHighlight
     */
    @Override
    public List getPrimerHighlights()
    {
        // The list is built up step by step. Every early return and every caught exception hands
        // back what has been added so far, never null.
        List primerPos_highlight = new ArrayList();

        try
        {

            List lstSelectedSeqInfo = mainFrame.getSelectedSeqInfo();
            if (lstSelectedSeqInfo.isEmpty())
            {
                return primerPos_highlight;
            }

            SeqInfo selectedSeq = (SeqInfo) lstSelectedSeqInfo.get(0);

            // When the sequence has a SNP, a highlight of length 1 at the SNP location with style
            // 5 is added first, even if no primers follow.
            if (CellValues
                    .hasSnp(selectedSeq))
            {
                Snp snp = AppData.getSnpDb().getSnp(
                        selectedSeq.getSeqNo());

                SeqHighlight sh = new SeqHighlight(snp
                        .getSNPLocation(), 1, true, 5,
                        MenuBundle.getValue("TOOLTIP_SNP"));
                primerPos_highlight.add(sh);
            }

            String primerStatus = (String) mainFrame.getSearchStatusTable()
                    .getModel().getValueAt(selectedSeq.getRow(),
                            TableColumns.PRIMER_STATUS_COL);
            // Status 3 or 0 means there is no pair to draw, so only the SNP highlight, if there is
            // one, is returned.
            if (primerStatus.equals(GeneralConstants.STATUS_VALUES[3])
                    || primerStatus.equals(GeneralConstants.STATUS_VALUES[0]))
            {
                return primerPos_highlight;

            }
            PrimerPair primerPair = ((PrimerDb) AppData
                    .getPrimerDb()).fetchPrimerPair(selectedSeq.getSeqNo());

            Primer sensePrimer = primerPair.getSensePrimer();
            Primer antisensePrimer = primerPair.getAntiSensePrimer();

            // Status 12 shows the stored error text in the error panel and adds no primer
            // highlights.
            if (primerStatus.equals(GeneralConstants.STATUS_VALUES[12]))
            { //Error seq

                String errorDesc = AppData.getPrimerDb().getErrorDescription(
                        selectedSeq.getSeqNo());
                errorPanel.setError(errorDesc);
            }
            else
            {

                // The sense primer is drawn with true and the antisense primer with false, both
                // with style 0, from their start positions and lengths.
                SeqHighlight primerHighlight1 = new SeqHighlight(
                        sensePrimer.getstartPos(), sensePrimer
                                .getLength(), true, 0,
                        MenuBundle
                                .getValue("TOOLTIP_SENSE_PRIMER"));

                SeqHighlight primerHighlight2 = new SeqHighlight(
                        antisensePrimer.getstartPos(),
                        antisensePrimer.getLength(), false,
                        0, MenuBundle
                                .getValue("TOOLTIP_ANTISENSE_PRIMER"));

                primerPos_highlight.add(primerHighlight1);
                primerPos_highlight.add(primerHighlight2);

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return primerPos_highlight;
    }

    /**
     * Removes the gaps from the string
     * 
     * @param align :
     *            String
     * @return String
     */
    public String stripGaps(String align)
    {
        // Keeps every character except '-'. For example, AC--G-T gives ACGT. A null argument
        // throws.
        String inTxt = align;
        StringBuffer outTxt = new StringBuffer(inTxt.length());
        for (int i = 0; i < inTxt.length(); i++)
        {
            if (inTxt.charAt(i) != '-')
            {
                outTxt.append(inTxt.charAt(i));
            }
        }
        return outTxt.toString();
    }

    /**
     * Checks the binding sites of the sense and antisense primers.
     * 
     * @param primerPairNo
     */
    public boolean checkPrimerPairBinding(int primerPairNo)
    {

        boolean isBinding = false;

        /*
         * The primer positions refer to the sequence without gaps, so the
         * gaps are removed from the aligned bases first. Then the binding
         * sites of the primer pair are checked.
         */

        String seqNoGapAlignSeqBases = stripGaps(getSeqBases(primerPairNo));
        // Positions found below are indexes into this gap-free string.
        int seqLength = seqNoGapAlignSeqBases.length();

        try
        {

            // With no selection the method returns false before any binding work.
            List seqList = mainFrame.getSelectedSeqInfo();

            if (seqList.isEmpty() == true)
            {
                return false;
            }

            PrimerPair oligoPair = ((PrimerDb) AppData
                    .getPrimerDb()).fetchPrimerPair(primerPairNo);

            // A pair in which the sense or the antisense primer has oligo status 0 is reported as
            // not binding.
            if (oligoPair.getAntiSensePrimer().getOligoStatus() == 0
                    || oligoPair.getSensePrimer()
                            .getOligoStatus() == 0)
            {
                return false;
            }

            Primer senseOligo = oligoPair.getSensePrimer();
            Primer antisenseOligo = oligoPair.getAntiSensePrimer();

            List allBindingList = new ArrayList();

            allBindingList = AppData
                    .getOligoDb().getBindings(primerPairNo, mainFrame.getApp().getAppMode(), oligoPair.getPrimerPairNo());

            // The checker is reset with 0 and all bindings of the sequence's pair, then sized by
            // assignBindings; that order is kept below.
            BindingChecker cBindingChecker = new DefaultBindingChecker();

            cBindingChecker.reset(0,
                    allBindingList);

            // Starting the minimum at Integer.MAX_VALUE and the maximum at -1 lets the four checks
            // settle on the shorter and the longer primer. For example, sense 20 and antisense 18
            // give a minimum of 18 and a maximum of 20.
            int minPrimerLen = Integer.MAX_VALUE;
            int maxPrimerLen = -1;
            int maxBindingStart = -1;
            int maxBindingEnd = -1;
            int minBindingStart = 0;
            int minBindingEnd = 0;

            if (maxPrimerLen < senseOligo.getLength())
            {
                maxPrimerLen = senseOligo.getLength();
            }

            if (maxPrimerLen < antisenseOligo.getLength())
            {
                maxPrimerLen = antisenseOligo.getLength();
            }

            if (minPrimerLen >= senseOligo.getLength())
            {
                minPrimerLen = senseOligo.getLength();
            }

            if (minPrimerLen >= antisenseOligo.getLength())
            {
                minPrimerLen = antisenseOligo.getLength();
            }

            boolean senseOligoIsBinding = false;
            boolean antisenseOligoIsBinding = false;

            // difference of the sense and antisense primer lengths
            int gap = Math.abs(maxPrimerLen - minPrimerLen);
            int smallerPrimerLen = minPrimerLen;
            int largerPrimerLen = maxPrimerLen;

            // assignBindings gets the gap-free length, 0, the length difference plus one, and the
            // shorter length. With primers of 20 and 18 bases, the gap is 2, so 3 and 18 are
            // passed.
            cBindingChecker.assignBindings(
                    seqLength, 0, gap + 1,
                    smallerPrimerLen);

            //Retriving bindings for sense primer
            int currentSenseOligoPos;
            // The sense primer is looked up as-is in the gap-free bases. indexOf yields -1 when
            // the primer is absent, and that -1 is passed to isBinding unchanged.
            currentSenseOligoPos = seqNoGapAlignSeqBases.indexOf(senseOligo
                    .getBases());

            // The second argument is how much longer this primer is than the shorter one: 2 for a
            // 20-base sense primer paired with an 18-base antisense, and 0 for the shorter primer.
            senseOligoIsBinding = cBindingChecker.isBinding(
                    currentSenseOligoPos, senseOligo.getLength()
                            - smallerPrimerLen);

            if (senseOligoIsBinding == true)
            {
                isBinding = true;
            }
            // Retriving bindings for antisense primer
            currentSenseOligoPos = seqNoGapAlignSeqBases
                    .indexOf(CellValues
                            .reverseComplement(antisenseOligo
                                    .getBases()));

            // The antisense primer is searched as its reverse complement. A binding found for
            // either primer makes the result true.
            antisenseOligoIsBinding = cBindingChecker.isBinding(
                    currentSenseOligoPos, antisenseOligo
                            .getLength()
                            - smallerPrimerLen);

            if (antisenseOligoIsBinding == true)
            {
                isBinding = true;
            }

        }
        catch (Exception e)
        {
            // An exception leaves the result as it was when the exception struck, which is false
            // if it happened before the first check.
            e.printStackTrace();
        }

        return isBinding;
    }

    /**
     * Reads the serialized SYBR Green primer parameters from the data folder under the working
     * directory. Any failure, including a missing file or a different stored class, yields a fresh
     * default object.
     */
    public SYBRGreenPrimerParams loadSybrGreenPrimerParams()
    {
        SYBRGreenPrimerParams sybrGreenPrimerParams;
        FileInputStream fi = null;
        try
        {
            ObjectInputStream oi = new ObjectInputStream(
                    fi = new FileInputStream(System
                            .getProperty("user.dir")
                            + System
                                    .getProperty("file.separator")
                            + FileBundle
                                    .getValue("DATA_FILES_FOLDER")
                            + System
                                    .getProperty("file.separator")
                            + FileBundle.getValue("PRIMER_PARAM")));
            sybrGreenPrimerParams = (SYBRGreenPrimerParams) oi.readObject();
            oi.close();
        }
        catch (Exception e)
        {
            //use default params if the file cannot be read
            sybrGreenPrimerParams = new SYBRGreenPrimerParams();
        }
        finally
        {
            // The file stream is also closed in finally, so it is released even when readObject
            // throws before oi.close runs.
            if (fi != null)
            {
                try
                {
                    fi.close();
                }
                catch (IOException ce)
                {
                }
            }
        }

        return sybrGreenPrimerParams;
    }

    public void resetState()
    {
        // Only delegates to refresh in the base class.
        refresh();
    }

    /** Method to obtain the bases of the given sequence.
     * @return the seq bases, in String.
     */
    protected String getSeqBases(int seqID)
    {
        // Returns an empty string when reading fails, after printing the exception.
        String tempSeqBases = "";
        try
        {
            tempSeqBases = AppContext.itsSeqModule.readSeqBases(seqID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return tempSeqBases;
    }

    /**
     * Builds map of Seq Name vs. Primer pairs for selected AlignedSeqNo
     * 
     * @param alignedSeqNo
     * @return Map (Seq Name vs. Primer pairs)
     */
    public Map buildPrimerMap(int alignedSeqNo, int searchMethod)
    {
        // Maps each aligned sequence name to the GUIOligo spans of its primers. Sequences sharing
        // a name keep only the spans of the last one put.
        Map seqVSPrimerMap = new HashMap();

        try
        {
            List alignedSeqInfoList = getAlignedSeqs(alignedSeqNo);

            String seqName;
            int seqNo = -1;
            Vector lstPrimerPairs;
            int analType = -1;// analysis type of the first sequence that is not unselected
            int k = 0;
            // Finds the first sequence whose analysis type is not 10. When every sequence has type
            // 10 the map stays empty. An empty list leaves analType at -1, and the loop below then
            // yields an empty map.
            for (k = 0; k < alignedSeqInfoList.size(); k++)
            {
                seqNo = ((AlignedSeqInfo) alignedSeqInfoList.get(k)).getSeqNo();
                analType = MSADataManager.getAnalysisManager().getSeqAnalysisType(
                        seqNo,
                        3);
                if (analType != 10)
                {
                    break;
                }

            }

            if (analType == 10)
            {
                //no primer map needed
                return seqVSPrimerMap;
            }

            for (int i = 0; i < alignedSeqInfoList.size(); i++)
            {
                List lst = new ArrayList();

                seqName = ((AlignedSeqInfo) alignedSeqInfoList.get(i)).getSeqName();
                seqNo = ((AlignedSeqInfo) alignedSeqInfoList.get(i)).getSeqNo();
                String alignedSeqBases = getSeqBases(seqNo);

                // buildOligoDisplays returns the spans in pairs, sense first and antisense second.
                lstPrimerPairs = buildOligoDisplays(seqNo, alignedSeqNo, searchMethod);

                lst.addAll(lstPrimerPairs);
                seqVSPrimerMap.put(seqName, lst);
            }

            return seqVSPrimerMap;
        }
        catch (Exception e)
        {
            // A failure is printed and the map built so far is returned.
            e.printStackTrace();
        }

        return seqVSPrimerMap;
    }

    /**
     * Returns the GUIOligo objects that show the primers of the seqNo on the
     * aligned sequence.
     * 
     * @param seqNo
     * @return Vector
     */

    public Vector buildOligoDisplays(int seqNo, int alignedSeqNo, int searchMethod)
    {

        // Gapped aligned bases of the sequence. Primer start positions are 1-based while charAt is
        // 0-based, which is why 1 is subtracted below.
        String alignedSeqBases = getSeqBases(seqNo);
        PrimerPair primerPair = null;
        Vector lstPrimerPairs = new Vector();// to log multiple primer  

        // Methods 2 and 6 take every pair stored for the analysis of the alignment, and a missing
        // analysis result leaves the list empty. Other methods use the single stored pair and
        // return an empty Vector when its sense bases are null or shorter than 2.
        if (searchMethod == 2
                || searchMethod == 6)
        {
            AnalysisResult analresult = MSADataManager.getResultManager().getAnalysisResult(alignedSeqNo,
                    3);
            if (analresult != null)
            {
                int analysisNo = analresult.getAnalysisNo();
                lstPrimerPairs = AppData.getPrimerDb().getPrimerPairs(seqNo,
                        analysisNo);
            }
        }
        else
        {
            primerPair = AppData.getPrimerDb().getPrimerPair(seqNo);

            if (primerPair.getSensePrimer().getBases() == null
                    || primerPair.getSensePrimer().getBases().length() < 2)
            {
                // no primer data
                return new Vector();
            }

            lstPrimerPairs = new Vector();
            lstPrimerPairs.add(primerPair);
        }

        Vector lstPrimerPos = new Vector();
        // Each pair adds two GUIOligo entries, sense then antisense, so the result is twice as
        // long as the pair list.
        for (int instIndx = 0; instIndx < lstPrimerPairs.size(); instIndx++)
        {
            primerPair = (PrimerPair) lstPrimerPairs.get(instIndx);
            int senseOligoLength = primerPair.getSensePrimer().getBases().length();
            int senseOligoStartPos = primerPair.getSensePrimer()
                    .getstartPos();
            int senseGapCount = 0;

            // count the gaps in front of the sense primer
            int senseOligoOffset = 0;
            // Skips a run of gaps at the sense start, so the displayed span begins after them. A
            // position outside the string makes charAt throw.
            while (alignedSeqBases.charAt(senseOligoStartPos
                    - 1 + senseOligoOffset) == '-')
            {
                senseOligoOffset++;
            }

            // count the gaps within the sense primer; positions start at 1,
            // the bases in the String at 0
            for (int ck = 0; ck < senseOligoLength; ck++)
            {
                // On a gap the loop steps ck back and the start forward, so it keeps scanning
                // until senseOligoLength bases have been seen. In AC-GT-A, a 3-base primer at
                // position 2 meets C, -, G, T and ends with senseGapCount 1.
                if (alignedSeqBases.charAt(senseOligoStartPos
                        + senseOligoOffset + ck - 1) == '-')
                {
                    senseGapCount++;
                    ck--;
                    senseOligoStartPos++;
                }
            }

            // The span starts at the stored position minus 1 plus the leading gaps and covers the
            // bases plus any inner gaps. In the example above it starts at index 1 with length 4,
            // covering C-GT.
            GUIOligo senseOligo = new GUIOligo(
                    primerPair.getSensePrimer().getstartPos()
                            - 1 + senseOligoOffset, senseOligoLength
                            + senseGapCount, 0, true,
                    true);
            senseOligo.setOligoStatus(primerPair.getSensePrimer()
                    .getOligoStatus());
            senseOligo.setForwardOligo(true);
            lstPrimerPos.add(senseOligo);

            // the antisense primer ends at its position, gaps within it
            // widen it to the left
            int antiSenseOligoLength = primerPair.getAntiSensePrimer()
                    .getBases().length();
            int antiSenseStartPos = primerPair.getAntiSensePrimer()
                    .getstartPos();
            int antiSenseGapCount = 0;
            // The loop bound grows with every gap, so the leftward scan from index
            // antiSenseStartPos-1 goes on until all bases are covered. In AC-GT-A, a 2-base
            // antisense primer at position 4 sees G, -, C and ends with length 3.
            for (int ck = 0; ck < antiSenseOligoLength; ck++)
            {
                if (alignedSeqBases.charAt(antiSenseStartPos
                        - ck - 1) == '-')
                {
                    antiSenseOligoLength++;
                    antiSenseGapCount++;
                }
            }

            // The span is placed so that it ends at the primer position. In the example it starts
            // at 4-3=1 with length 3, covering C-G, and is marked with false.
            GUIOligo antiSenseOligo = new GUIOligo(
                    antiSenseStartPos - antiSenseOligoLength,
                    antiSenseOligoLength,
                    0, false, true);

            antiSenseOligo.setOligoStatus(primerPair.getAntiSensePrimer()
                    .getOligoStatus());
            lstPrimerPos.add(antiSenseOligo);

        }

        return lstPrimerPos;
    }

    /**
     * Returns the List of PrimerPair objects for the seqNo.
     * 
     * @param seqNo
     * @return List
     */

    public Vector getPrimerPairsForSeq(int seqNo, int alignedSeqNo, int searchMethod)
    {

        // Applies the same gap arithmetic as buildOligoDisplays but returns the PrimerPair objects
        // themselves. buildOligoTableObjects casts each element to PrimerPair.
        String alignedSeqBases = getSeqBases(seqNo);

        PrimerPair primerPair = null;
        Vector lstPrimerPairs = new Vector();// to log multiple primer  

        // Methods 2 and 6 take all pairs of the alignment analysis, or an empty list when there is
        // no result. Other methods take the single stored pair.
        if (searchMethod == 2
                || searchMethod == 6)
        {
            AnalysisResult analresult = MSADataManager.getResultManager().getAnalysisResult(alignedSeqNo,
                    3);
            if (analresult != null)
            {
                int analysisNo = analresult.getAnalysisNo();
                lstPrimerPairs = AppData.getPrimerDb().getPrimerPairs(seqNo,
                        analysisNo);
            }
        }
        else
        {
            primerPair = AppData.getPrimerDb().getPrimerPair(seqNo);

            if (primerPair.getSensePrimer().getBases() == null
                    || primerPair.getSensePrimer().getBases().length() < 2)
            {
                // Sense bases that are null or shorter than 2 mean there is no stored pair, so an
                // empty Vector is returned.
                return new Vector();
            }

            lstPrimerPairs = new Vector();
            lstPrimerPairs.add(primerPair);
        }

        Vector lstPrimerPos = new Vector();
        for (int instIndx = 0; instIndx < lstPrimerPairs.size(); instIndx++)
        {
            primerPair = (PrimerPair) lstPrimerPairs.get(instIndx);
            int senseOligoLength = primerPair.getSensePrimer().getBases().length();
            int senseOligoStartPos = primerPair.getSensePrimer()
                    .getstartPos();
            int senseGapCount = 0;

            // count the gaps in front of the sense primer
            int senseOligoOffset = 0;
            // The gap scans below need every position to lie inside the gapped bases, or charAt
            // throws.
            while (alignedSeqBases.charAt(senseOligoStartPos
                    - 1 + senseOligoOffset) == '-')
            {
                senseOligoOffset++;
            }

            // count the gaps within the sense primer
            for (int ck = 0; ck < senseOligoLength; ck++)
            {
                if (alignedSeqBases.charAt(senseOligoStartPos
                        + senseOligoOffset + ck - 1) == '-')
                {
                    senseGapCount++;
                    ck--;
                    senseOligoStartPos++;
                }
            }

            GUIOligo senseOligo = new GUIOligo(
                    primerPair.getSensePrimer().getstartPos()
                            - 1 + senseOligoOffset, senseOligoLength
                            + senseGapCount, 0, true,
                    true);
            senseOligo.setForwardOligo(true);

            lstPrimerPos.add(senseOligo);

            // count the gaps within the antisense primer
            int antiSenseOligoLength = primerPair.getAntiSensePrimer()
                    .getBases().length();
            int antiSenseStartPos = primerPair.getAntiSensePrimer()
                    .getstartPos();
            int antiSenseGapCount = 0;
            for (int ck = 0; ck < antiSenseOligoLength; ck++)
            {
                if (alignedSeqBases.charAt(antiSenseStartPos
                        - ck - 1) == '-')
                {
                    antiSenseOligoLength++;
                    antiSenseGapCount++;
                }
            }

            lstPrimerPos.add(new GUIOligo(
                    antiSenseStartPos - antiSenseOligoLength,
                    antiSenseOligoLength,
                    0, false, true));

        }

        return lstPrimerPairs;
    }

    /**
    * Runs the SYBR Green primer design on the sequences of the selected
    * alignment. searchType selects the help pages (0 taxa, 1 species) and is
    * passed to the search dialog.
    */
    public void runSybrGreenMsaSearch(int searchType)
    {

        // The wait cursor set here is restored both on cancel and after the search.
        mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        mainFrame.setSelectedResultTab(TableColumns.SEARCH_RESULT_TAB);

        Object analysisEngine = new DefaultSearchEngine();
        int methodDesc = 0;
        // The first selected sequence is the alignment. Its aligned members, except the last one,
        // become the SeqInfo list.
        int seqNoUnderAlignment = ((SeqInfo) mainFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        List seqList = buildSeqInfoList(seqNoUnderAlignment);

        //classify unselected, error and searched sequences
        classifySeqNames(seqNoUnderAlignment);

        statusTable = mainFrame.getSearchStatusTable();
        statusTable.getSelectedRows();

        int numOfSeq = CellValues
                .countSeqs(seqList);
        // alignedSeqNo is the same selected number as seqNoUnderAlignment, so selectedSeqList
        // holds the same members as seqList.
        int alignedSeqNo = ((SeqInfo) mainFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        List selectedSeqList = buildSeqInfoList(alignedSeqNo);
        int[] row = TableUtils.getRowPositions(statusTable
                .getModel(), seqList, TableColumns.VIRTUAL_PRIMER_COL, 0);
        int[] col = TableUtils.getRowPositions(statusTable
                .getModel(), seqList, TableColumns.VIRTUAL_PRIMER_COL, 1);
        List seqRow = TableUtils.getColumnValues(statusTable
                .getModel(), seqList, TableColumns.VIRTUAL_PRIMER_COL);

        // Aligned infos of those members, read from column 2 of the aligned sub-sequence table,
        // fill the dialog.
        List alignedSeqInfoList = TableUtils.getAlignedSeqInfos(
                mainFrame.getAlignedSubSeqPanel().getTable().getModel(),
                selectedSeqList, 2);
        List alignedSeqInfo = getAlignedSeqs(alignedSeqNo);
        //used later for build positive and negative set
        List seqNames = new ArrayList();
        for (int n = 0; n < selectedSeqList.size(); n++)
        {
            SeqInfo info = (SeqInfo) selectedSeqList.get(n);
            seqNames.add(info.getSeqName());
        }

        String helpFile = "";
        String strParameters = "";
        // searchType 0 and 1 pick the taxa and species help pages. Values outside 0 to 2 leave
        // both names empty.
        switch (searchType)
        {
        case 0:
            helpFile = "Taxa_SYBR_Parameters.htm";
            strParameters = "SYBR_green_Design.htm";
            break;
        case 1:
            helpFile = "Species_SYBR_design.htm";
            strParameters = "SYBR_green_Design.htm";
            break;
        case 2:
            helpFile = "xyz.htm";
            strParameters = "xyz.htm";
            break;
        default:
            break;
        }

        MSASYBRGreenSearchDlg searchDlg = new MSASYBRGreenSearchDlg(
                mainFrame,
                numOfSeq,
                new SybrGreenSearchParams(0, false),
                seqRow,
                alignedSeqInfoList,
                seqList,
                row,
                col,
                helpFile,
                strParameters,
                helpFile,
                strParameters,
                seqNames,
                searchType,
                unsearchedSeqNames,
                searchedSeqNames);

        // Any non-zero result restores the cursor and returns without a search.
        int logFlag = searchDlg.showDlg();

        if (logFlag != 0)
        {
            mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        List selectedPositiveSeqs;
        List selectedNegativeSeqs;
        boolean isLaunchResult;
        int ambigousAllowance = -1;
        int unSelectMinSeqsCount = -1;
        int gcPer = -1;

        // The analysis parameters carry the positive set A and negative set B sequence names
        // chosen in the dialog.
        MSASYBRGreenSearchParameters msaPrimerSearchParams = (MSASYBRGreenSearchParameters) searchDlg
                .getParameters();
        MSAAnalysisParameters msaAnalParams = msaPrimerSearchParams
                .getMSAAnalysisParams();
        mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        selectedPositiveSeqs = msaAnalParams.getSeqsInSetAList();
        selectedNegativeSeqs = msaAnalParams.getSeqsInSetBList();
        isLaunchResult = msaAnalParams.isLaunchResult();
        msaAnalParams.getDesignPrimerOption();

        // the default search engine is used unless a design is selected
        switch (msaAnalParams.getSelectedAnalysisType())
        {
        // Types 1 and 3 build a conserved taxa design with gaps disallowed.
        case 1:
        case 3:
            Debug
                    .println("CONSERVED TAXA PROBE DESIGN OPTION SELECTED BY USER");
            analysisEngine = new ConservedTaxaDesign(alignedSeqInfo,
                    selectedPositiveSeqs, selectedNegativeSeqs, 0,
                    0);
            ((ConservedTaxaDesign) analysisEngine).setGapAllowed(false);
            break;
        case 2:
            // Type 2 uses the same ambiguous base limit for both ambiguity arguments, and the
            // conserved base count as the probe length.
            Debug
                    .println("WITH AMBIGOUSBASES TAXA PROBE DESIGN OPTION SELECTED BY USER");
            int maxAmbigousBases = msaAnalParams
                    .getAmbigousBasesAllowed();
            int probeLength = msaAnalParams.getConservedBases();
            analysisEngine = new AmbiguousTaxaDesign(alignedSeqInfo,
                    selectedPositiveSeqs, selectedNegativeSeqs,
                    maxAmbigousBases, maxAmbigousBases, probeLength);
            ((AmbiguousTaxaDesign) analysisEngine).setAmbiguousAllowed(true);
            break;
        // Type 5 uses the unique species design with the fixed arguments 5 and 3, the same pair
        // that types 6 and 7 set as their Set B rule.
        case 5:
            Debug
                    .println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
            analysisEngine = new SpeciesUniqueDesign(
                    alignedSeqInfo,
                    selectedPositiveSeqs,
                    selectedNegativeSeqs,
                    5,
                    3);

            break;

        // Type 6 passes unSelectMinSeqsCount, which is still -1 here, and 0.
        case 6:
            Debug
                    .println("SPECIES MINIMAL PROBE DESIGN OPTION SELECTED BY USER");
            boolean hasGapIgnore = false;
            analysisEngine = new SpeciesMinimalDesign(alignedSeqInfo,
                    selectedPositiveSeqs, selectedNegativeSeqs,
                    unSelectMinSeqsCount, 0);
            // its primers follow the Set B rule of the unique design at their 3' end
            ((ConservedTaxaDesign) analysisEngine).setSetBRule(5, 3);

            break;
        // Type 7 passes unSelectMinSeqsCount, still -1, to the minimal taxa design.
        case 7:
            Debug
                    .println("MINIMAL TAXA PROBE DESIGN OPTION SELECTED BY USER");
            hasGapIgnore = false;
            boolean supressCGAllowed = false;
            analysisEngine = new TaxaMinimalDesign(alignedSeqInfo,
                    selectedPositiveSeqs, selectedNegativeSeqs,
                    unSelectMinSeqsCount);
            // its primers follow the Set B rule of the unique design at their 3' end
            ((ConservedTaxaDesign) analysisEngine).setSetBRule(5, 3);

            break;
        default:
            break;

        }

        //removing the unselected sequences
        List removeSeqList = new ArrayList();
        // seqList is cut down to the positive set by name. Sequences that are only in set B, or in
        // neither set, are not searched.
        for (int seqIndx = 0; seqIndx < seqList.size(); seqIndx++)
        {
            SeqInfo seq = (SeqInfo) seqList.get(seqIndx);

            if (selectedPositiveSeqs.contains(seq.getSeqName()) == false)
            {
                removeSeqList.add(seq);
            }
        }

        seqList.removeAll(removeSeqList);

        List lstPositiveSetSeqInfo = new ArrayList();
        List lstNegativeSetSeqInfo = new ArrayList();
        try
        {
            // The positive aligned set holds the set A members plus any aligned sequence whose
            // name contains Alignments. Those rows stay in set A even when the user did not pick
            // them.
            for (int i = 0; i < alignedSeqInfo.size(); i++)
            {
                AlignedSeqInfo alignInfo = (AlignedSeqInfo) alignedSeqInfo
                        .get(i);

                String seqName = alignInfo.getSeqName();
                if (selectedPositiveSeqs.contains(seqName))
                {
                    // selected seq
                    lstPositiveSetSeqInfo.add(alignInfo);
                }
                else
                {
                    if (seqName.indexOf("Alignments") > -1)
                    {
                        lstPositiveSetSeqInfo.add(alignInfo);
                    }
                }
            }

            // The negative aligned set holds exactly the set B members, in alignment order.
            for (int i = 0; i < alignedSeqInfo.size(); i++)
            {
                AlignedSeqInfo alignInfo = (AlignedSeqInfo) alignedSeqInfo
                        .get(i);

                String seqName = alignInfo.getSeqName();
                if (selectedNegativeSeqs.contains(seqName))
                {
                    lstNegativeSetSeqInfo.add(alignInfo);
                }
            }
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }

        mainFrame.getStatusBar().setStatusBarLbl(
                ALMSGBundle.getValue("STATUSBAR_PROBE_SEARCH"));

        DataSource2 progDataSource = new DataSource2("Primer");
        // Cancel is disabled for the alignment search, so the task cannot be stopped from the
        // progress dialog.
        progDataSource.setCancelEnabled(false);

        // The aligned sets are stored on the analysis parameters before those parameters are
        // handed to the task.
        msaAnalParams.setAlignedSeqInfoListA(lstPositiveSetSeqInfo);
        msaAnalParams.setAlignedSeqInfoListB(lstNegativeSetSeqInfo);

        mainFrame.getStatusBar().setStatusBarLbl(
                MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));

        ReactionConditions rc = mainFrame.getApp().getReactionConditions();
        List lstArrayvalues = new ArrayList();
        // Ten entries of 1 are built, and the same list is passed as both list arguments of
        // MsaSearchTask.
        for (int i = 0; i < 10; i++)
        {
            lstArrayvalues.add(new Integer(1));
        }

        List lstArrayMaxLifeTime = new ArrayList();
        for (int i = 0; i < 10; i++)
        {
            lstArrayMaxLifeTime.add(new Integer(600));
        }

        statusTable = mainFrame.getSearchStatusTable();

        // The task receives the trimmed seqList and the model of the aligned sequence table. The
        // final 0 is the argument for which the evaluation run passes 1.
        MsaSearchTask searchTask = new MsaSearchTask(seqList,
                progDataSource, rc, mainFrame.getAlignedSeqPanel()
                        .getTable().getModel(),
                (MSASYBRGreenSearchParameters) searchDlg.getParameters(), lstArrayvalues,
                lstArrayvalues, 0);

        // The engine, the analysis parameters and the alignment number are set before analyze.
        // Every engine chosen above is cast to OligoSearchEngine here.
        searchTask.setSearchEngine((OligoSearchEngine) analysisEngine);
        searchTask.setAnalysisParams(msaAnalParams);
        searchTask.setAlignedSeqNo(alignedSeqNo);

        SearchProgressDialog progDlg = new SearchProgressDialog(
                mainFrame, progDataSource);

        searchTask.analyze();
        progDlg.showDlg();

        mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        mainFrame.showResultsPerSeq();
        mainFrame.getStatusBar().setStatusBarLbl(
                MSGBundle.getValue("READY"));

        // With the launch flag set, the alignment result view opens after the refresh.
        if (isLaunchResult == true)
        {
            mainFrame.launchMSAViewResults();
        }

    } //end of run MSA Primer

    
    private void classifySeqNames(int seqNoUnderAlignment)
    {

        // store unselected, error and seached sequence 
        unsearchedSeqNames = new Vector();
        // Fresh Vectors replace the old ones, so names from an earlier alignment never carry over.
        searchedSeqNames = new Vector();
        AlignedSeqInfo info;
        int seqNo;
        int analType;
        List alignSeqNoList = AppContext.itsSeqModule
                .getAlignedSeqList(seqNoUnderAlignment);

        // The last member is left out, as in buildSeqInfoList, so both lists cover the same
        // members.
        for (int n = 0; n < alignSeqNoList.size() - 1; n++) // the last sequence is skipped
        {
            info = (AlignedSeqInfo) alignSeqNoList.get(n);
            seqNo = info.getSeqNo();
            analType = MSADataManager.getAnalysisManager().getSeqAnalysisType(
                    seqNo,
                    3);
            // Types 10, 8 and -1 count as unsearched. Any other type counts as searched.
            if (analType == 10
                    || analType == 8
                    || analType == -1)
            {
                //unselected or error seq
                unsearchedSeqNames.add(info.getSeqName());
            }
            else
            {
                //searched sequence
                searchedSeqNames.add(info.getSeqName());

            }
        }

    } // end of classifySeqNames()
    private List buildSeqInfoList(int seqNoUnderAlignment)
    {

        // The row of the first selected sequence becomes the group id of every SeqInfo built
        // below.
        int groupId = ((SeqInfo) mainFrame.getSelectedSeqInfo().get(0)).getRow();

        List selectedSeqList = AppContext.itsSeqModule
                .getAlignedSeqList(seqNoUnderAlignment);

        List seqList = new ArrayList();
        AlignedSeqInfo info;
        int seqNo;
        String seqName;

        // Each member becomes a SeqInfo with start 0 and the length of its aligned bases string.
        for (int n = 0; n < selectedSeqList.size() - 1; n++) // the last sequence is skipped
        {
            info = (AlignedSeqInfo) selectedSeqList.get(n);
            seqNo = info.getSeqNo();
            seqName = info.getSeqName();
            seqList.add(new SeqInfo(new Integer(seqNo), seqName, 0,
                    info.getSeqBases().length(), groupId, "",
                    new CDSInfo()));
        }

        return seqList;

    } // end of buildSeqList()

    
    private List getAlignedSeqs(int alignedSeqNo)
    {
        // Returns the aligned sequence list of the document currently shown in the frame.
        return mainFrame.getSeqDocument().getAlignedSeqInfoList();
    }

    /**
     * Loads the saved print parameters
     * 
     * @return Object of defaultprintparameters
     */
    private Object loadPrintParam(String printParamFile)
    {
        // A failed read leaves the value null, and null is replaced by a default
        // SYBRAssayPrintParam, so the method never returns null.
        Object defaultPrintParameters = null;
        FileInputStream fi = null;

        try
        { //ignore error while loading the parameters
            ObjectInputStream oi = new ObjectInputStream(
                    fi = new FileInputStream(
                            System.getProperty("user.dir")
                                    + System
                                            .getProperty("file.separator")
                                    + FileBundle
                                            .getValue("DATA_FILES_FOLDER")
                                    + System
                                            .getProperty("file.separator")
                                    + printParamFile));

            defaultPrintParameters = oi.readObject();

            oi.close();
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (fi != null)
            {
                try
                {
                    fi.close();
                }
                catch (IOException ce)
                {
                }
            }
        }

        if (defaultPrintParameters == null)
        {
            defaultPrintParameters = new SYBRAssayPrintParam();

        }

        return defaultPrintParameters;
    }

    public AppReport createReport()
    {
        // Returns null; no AppReport is built here.
        return null;
    }

    public void initPrintParams(List selectedSeqList)
    {

        // The loaded object is cast to SYBRAssayPrintParam, so the file must hold that class or a
        // subclass, or the cast throws.
        printParam = (SYBRAssayPrintParam) loadPrintParam(FileBundle
                .getValue("SYBER_PRIMER_PRINT_PARAM"));
        // The saved preferences overwrite paramToInclude and the BLAST flag that the print entry
        // points had just set to true.
        paramToInclude = printParam.getSearchParamToInclude();
        blastParamToInclude = printParam.getIsBlastParamToInclude();
        // set the column names in print param header: the preferences' tabs offer these columns
        HashMap colNameHashMap_temp = AppContext.itsSeqModule
                .getColNamesMap(0);
        // The sequence, primer and parameter column name maps for index 0 are placed in the print
        // parameters.
        printParam.getSeqPrintParameters()
                .setColNamesHashMap(colNameHashMap_temp);

        HashMap colNameHashMap_temp1 = AppData
                .getPrimerDb().getPrimerColumnNameMap(0);

        HashMap colNameHashMap_temp2 = AppData
                .getParamDb().getParamColumnNameMap(0);
        printParam.getPrimerParameters().setColNamesHashMap(
                colNameHashMap_temp1);

        printParam.getPrimerParameters().setParamColNamesHashMap(
                colNameHashMap_temp2);
        List seqInfoList = selectedSeqList;
        // create a new printInfo object each time to generate report
        String pName = mainFrame.getProjectManager().getCurrentProject()
                .getProjectName();
        // The first selected sequence names the report header, together with the project and
        // application names.
        String selectedSeqName = ((SeqInfo) mainFrame.getSelectedSeqInfo()
                .get(0)).getSeqName();
        mainFrame.getApp();
        String appName = AppContext.APP_NAME;
        PrintInfo projectPrintInfo = new PrintInfo(pName,
                selectedSeqName, appName);

        printParam.setProjectPrintInfo(projectPrintInfo, "SYBRGreen");
    }

    /**
     * Builds the report of the primer pairs for the given sequences.
     */

    public boolean generateReport(List seqInfoList, String xmlFilePath,
            DataSource progDataSrc)
    {
        //without advanced search parameters only the basic tables are included
        if (AppData.getParamDb().hasParams(
                ((SeqInfo) seqInfoList.get(0)).getSeqNo(),
                5) == false)
        {
            // 39 is the value buildSybrReport tests to leave out the parameter, mutant and ply
            // column groups. It also skips the Ta lookup below.
            paramToInclude = 39;
        }

        List seqInfoList_temp = seqInfoList;

        ReportInfo reportInfo_temp = new ReportInfo();

        boolean isTaExists = false;

        // Ta is checked only for the first sequence, under method 5.
        if (paramToInclude != 39)
        {
            isTaExists = AppData.getParamDb()
                    .hasTa(
                            ((SeqInfo) seqInfoList_temp.get(0)).getSeqNo(),
                            5);
        }

        reportInfo_temp.put(tmTaKey, new Boolean(isTaExists));

        printParam.getPrimerParameters().setReportInfo(
                reportInfo_temp);

        try
        {
            // A true BLAST flag is cleared when the selected sequence has no BLAST data. A false
            // flag stays false.
            if (blastParamToInclude) //check whether blast data is available
            {
                if (AppData.getBlastDb().hasBlastData(
                        ((SeqInfo) mainFrame.getSelectedSeqInfo().get(0))
                                .getSeqNo(),
                        5) == false)
                {
                    blastParamToInclude = false;
                }
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The final report settings combine the parameter choice and the BLAST flag with the
        // stored print preferences.
        ReportInfo reportInfoFinal = printParam.getReportInfo(
                paramToInclude, blastParamToInclude);
        ReportBuilder repBulder = null;
        try
        {
            repBulder = buildSybrReport(reportInfoFinal, progDataSrc,
                    seqInfoList);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // The report panel is taken from the builder's result table, and the method then returns
        // true.
        reportPanel = ((OligoResultTable) repBulder.getResultTable()).getTablePanel();

        return true;
    }

    protected ReportBuilder buildSybrReport(ReportInfo reportInfoBase,
            DataSource progDataSrc, List seqInfoList)
    {

        reportInfo = reportInfoBase;
        // Reaction conditions of type 9 are read by the id of the selected sequence, not by the id
        // of the first entry in seqInfoList.
        ReactionConditions rc = (ReactionConditions) AppData
                .getConditionsDb().getConditions(
                        ((SeqInfo) mainFrame.getSelectedSeqInfo().get(0))
                                .getSeqId().intValue(),
                        9);

        reportInfo.put(rcHeadersKey, rc.getRCHeaders());
        reportInfo.put(rcValuesKey, rc.getRCValues());
        reportInfo.put(rcUnitsKey, rc.getRCUnits());

        // Column groups are fetched from reportInfo by number. Which of them join the column lists
        // depends on paramToInclude and on the BLAST flag.
        List seqParamsColList = reportInfo.getColumnList(new Integer(50));
        List seqIdentifiersColList = reportInfo.getColumnList(new Integer(2));
        List primerCommonColsList = reportInfo.getColumnList(new Integer(3));
        List primerParamColList = reportInfo.getColumnList(new Integer(22));
        List senseMutantCommonColList = reportInfo.getColumnList(new Integer(25));
        List mutantPrimerPlyColList = reportInfo.getColumnList(new Integer(28));
        List antiPrimerPlyColList = reportInfo.getColumnList(new Integer(31));
        List mutantColList = reportInfo.getColumnList(new Integer(34));

        // columns of the first report part, blast columns first
        List selectedCols = new ArrayList();

        // BLAST columns, when included, come first in selectedCols.
        if (blastParamToInclude)
        {
            selectedCols.addAll(reportInfo
                    .getColumnList(new Integer(47)));
        }

        // columnNames is a new list on each call, holding four sense columns followed by four
        // antisense columns.
        columnNames = new ArrayList();

        //Seq start column(senseStartCol) should be first one

        columnNames.add("SENSESEQBASE");
        columnNames.add("SENSEPOS");
        columnNames.add("SENSELENGTH");
        columnNames.add("SENSETYPE");

        reportInfo.put(oligoColNamesKey, columnNames);
        reportInfo.put(sensePrimerColKey, new String(
                "SENSESEQBASE"));

        SeqInfo seq = (SeqInfo) seqInfoList.get(0);

        columnNames.add("ANTISEQBASE");
        columnNames.add("ANTIPOS");
        columnNames.add("ANTILENGTH");
        columnNames.add("ANTISENSETYPE");

        reportInfo.put(antisensePrimerColKey, new String(
                "ANTISEQBASE"));

        // adding snp data
        boolean snp = false;
        // snp becomes true if any sequence parameter column is named SNP. Duplicate names make no
        // difference.
        for (int j = 0; j < seqParamsColList.size(); j++)
        {
            if (((String) seqParamsColList.get(j))
                    .equals(snpKey))
            {
                snp = true;
            }
        }

        // The Snp is stored only when that column was chosen and the first sequence has a mutation
        // for method 6.
        if (snp
                && AppData.getSnpDb().hasMutation(
                        seq.getSeqNo(),
                        6,
                        -1))
        {
            Snp iSnp = AppData.getSnpDb().getMethodSnp(
                    seq.getSeqNo(),
                    6);
            reportInfo.put(snpKey, iSnp);
        }

        // Identifier and common primer columns are always added. The five parameter groups join
        // only when paramToInclude is not 39.
        selectedCols.addAll(seqIdentifiersColList);
        selectedCols.addAll(primerCommonColsList);
        if (paramToInclude != 39)
        {
            selectedCols.addAll(primerParamColList);
            selectedCols.addAll(senseMutantCommonColList);
            selectedCols.addAll(mutantPrimerPlyColList);
            selectedCols.addAll(antiPrimerPlyColList);
            selectedCols.addAll(mutantColList);
        }

        List notSearchedSeqHeaderCols = new ArrayList();
        notSearchedSeqHeaderCols.addAll(seqIdentifiersColList);
        notSearchedSeqHeaderCols.add(" Error ");

        List searchedSeqHeaderCols = new ArrayList();
        searchedSeqHeaderCols.addAll(seqIdentifiersColList);
        searchedSeqHeaderCols.add(" 'Primer "
                + MSGBundle.getValue("NOT_SEARCHED") + "'");

        List require_seqs = new ArrayList();
        List emptyIdentifierSeqs = new ArrayList();
        List lightRedSeqs = new ArrayList();
        List error_seqs = new ArrayList();
        ResultSet resultSet = null;
        SeqInfo seqInfo;

        // A search status other than STATUS_VALUES[0] puts a sequence among the error sequences.
        // With search status 0, a primer status of 0 or 3 keeps the sequence out of the report
        // rows, and any other primer status marks it as required.
        for (Iterator seqIter = seqInfoList.iterator(); seqIter
                .hasNext();)
        {
            seqInfo = (SeqInfo) seqIter.next();
            String status = (String) mainFrame.getSearchStatusTable()
                    .getModel().getValueAt(seqInfo.getRow(),
                            TableColumns.SEARCH_STATUS_COL);

            String status1 = (String) mainFrame
                    .getSearchStatusTable().getModel()
                    .getValueAt(seqInfo.getRow(),
                            TableColumns.PRIMER_STATUS_COL);

            if (status.equals(GeneralConstants.STATUS_VALUES[0]))
            {
                if (status1.equals(GeneralConstants.STATUS_VALUES[0])
                        || status1.equals(GeneralConstants.STATUS_VALUES[3]))
                {
                    if (status1.equals(GeneralConstants.STATUS_VALUES[0]))
                    {
                        emptyIdentifierSeqs.add(seqInfo.getSeqId());
                    }
                    else
                    {
                        lightRedSeqs.add(seqInfo.getSeqId());
                    }
                }
                else
                {
                    require_seqs.add(seqInfo.getSeqId());
                }

            }

            else
            {
                error_seqs.add(seqInfo.getSeqId());
            }
        }

        ReportBuilder rptBuilder = new ReportBuilder(mainFrame, reportInfo, progDataSrc);

        if (error_seqs.size() > 0)
        {

            // Error sequences are added in batches of 100 ids, and the loop stops between batches
            // on interruption.
            for (int start = 0; start < error_seqs.size()
                    && progDataSrc.isIntrupted() == false; start += 100)
            {

                List seqIDs = new ArrayList();
                seqIDs.addAll(error_seqs.subList(
                        start,
                        Math.min(
                                start
                                        + 100,
                                error_seqs.size())));

                // Each position and length column is appended only when it is missing, either bare
                // or as TABLE.COLUMN. Later batches find the columns already there and add
                // nothing.
                if (!hasColumn(selectedCols, "SENSEPOS"))
                {
                    selectedCols.add("SENSEPOS");
                }
                if (!hasColumn(selectedCols, "SENSELENGTH"))
                {
                    selectedCols
                            .add("SENSELENGTH");
                }
                if (!hasColumn(selectedCols, "ANTIPOS"))
                {
                    selectedCols
                            .add("ANTIPOS");
                }
                if (!hasColumn(selectedCols, "ANTILENGTH"))
                {
                    selectedCols
                            .add("ANTILENGTH");
                }
                if (!hasColumn(selectedCols, "SEQLENGTH"))
                {
                    selectedCols.add("SEQLENGTH");
                }

                ResultSet dupSeqItr = null;
                // Rows go into the builder's result table under the primer pair border title. No
                // duplicate-row set is passed.
                resultSet = AppData.getPrimerDb().getReportRows(
                        selectedCols, seqIDs, blastParamToInclude,
                        paramToInclude);
                ((OligoResultTable) rptBuilder.getResultTable())
                        .addRows(resultSet, dupSeqItr, MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"));

            }

        }

        // Searched sequences use their own column list, without BLAST columns at the head:
        // identifiers, common primer columns and, unless paramToInclude is 39, the parameter
        // groups.
        List searchColList = new ArrayList();
        searchColList.addAll(seqIdentifiersColList);
        searchColList.addAll(primerCommonColsList);

        if (paramToInclude != 39)
        {
            searchColList.addAll(primerParamColList);
            searchColList.addAll(senseMutantCommonColList);
            searchColList.addAll(mutantPrimerPlyColList);
            searchColList.addAll(antiPrimerPlyColList);
            searchColList.addAll(mutantColList);
        }

        if (require_seqs.size() > 0)
        {
            {

                for (int start = 0; start < require_seqs.size()
                        && progDataSrc.isIntrupted() == false; start += 100)
                {

                    List seqIDs = new ArrayList();
                    seqIDs
                            .addAll(require_seqs
                                    .subList(
                                            start,
                                            Math
                                                    .min(
                                                            start
                                                                    + 100,
                                                            require_seqs
                                                                    .size())));

                    // Ta presence is checked once per batch, from the first id, and stored in
                    // reportInfo before that batch's rows are added.
                    boolean isTaExists = false;
                    if (paramToInclude != 39)
                    {
                        isTaExists = AppData.getParamDb().hasTa(
                                (Integer) seqIDs.get(0), 5);
                    }
                    reportInfo.put(tmTaKey, new Boolean(isTaExists));

                    if (!hasColumn(searchColList, "SENSEPOS"))
                    {
                        searchColList.add("SENSEPOS");
                    }

                    if (!hasColumn(searchColList, "SENSELENGTH"))
                    {
                        searchColList
                                .add("SENSELENGTH");
                    }

                    if (!hasColumn(searchColList, "ANTIPOS"))
                    {
                        searchColList.add("ANTIPOS");
                    }

                    if (!hasColumn(searchColList, "ANTILENGTH"))
                    {
                        searchColList
                                .add("ANTILENGTH");
                    }

                    if (!hasColumn(searchColList, "SEQLENGTH"))
                    {
                        searchColList.add("SEQLENGTH");
                    }
                    resultSet = AppData.getPrimerDb().getReportRows(
                            searchColList, seqIDs,
                            blastParamToInclude, paramToInclude);
                    ((OligoResultTable) rptBuilder.getResultTable())
                            .addRows(resultSet, null, MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"));
                }

            }
        }
        // Included sections are added for all sequences with method 5, after every row has been
        // added.
        rptBuilder.addIncludedSections(seqInfoList, 5);

        return rptBuilder;

    }

    /**
     * Whether the report's columns hold that one, alone or as TABLE.COLUMN (as the columns chosen
     * in the preferences are named), so a position or length column chosen is not added twice.
     */
    static boolean hasColumn(List columns, String name)
    {
        // Matches a column named exactly name or ending in .name. For SENSEPOS, both SENSEPOS and
        // PAIR.SENSEPOS match while SENSEPOSX does not. A null entry never matches.
        for (Object c : columns)
        {
            if (name.equals(c) || String.valueOf(c).endsWith("." + name))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Prints the report of the selected sequences
     */
    public void printReportType1(String fileType)
    {
        // The BLAST flag is reset to true before each print because generateReport may have
        // cleared it for another sequence.
        blastParamToInclude = true;
        mainFrame.setSelectedResultTab(TableColumns.SEARCH_RESULT_TAB);
        initPrintParams(mainFrame.getSelectedSeqInfo());
        showReport(fileType, 1);
    }

    public void printReportType3(String fileType)
    {
        // Works like printReportType1 but shows report type 3.
        blastParamToInclude = true;
        mainFrame.setSelectedResultTab(TableColumns.SEARCH_RESULT_TAB);
        initPrintParams(mainFrame.getSelectedSeqInfo());
        showReport(fileType, 3);
    }

    /**
     * Shows the report preferences and prints the report
     */
    public void printPreview()
    {
        // The BLAST flag is reset before the preferences are loaded, for the same reason as in
        // printReportType1.
        blastParamToInclude = true;
        mainFrame.setSelectedResultTab(TableColumns.SEARCH_RESULT_TAB);
        List seqInfoList = mainFrame.getSelectedSeqInfo();
        initPrintParams(seqInfoList);

        boolean isTaExists = false;
        //check if ta exsits
        isTaExists = AppData.getParamDb().hasParams(
                ((SeqInfo) seqInfoList.get(0)).getSeqNo(),
                5);

        // The parameter and BLAST availability of the first selected sequence decide what the
        // preferences dialog offers.
        boolean isBlastParamsAvailable = AppData.getBlastDb()
                .hasBlastData(
                        ((SeqInfo) seqInfoList.get(0)).getSeqNo(),
                        5);

        // Preferences dialog type 45 edits the loaded printParam.
        PrintPrefDlg printParamDlg = new PrintPrefDlg(mainFrame,
                45, printParam, isTaExists,
                isBlastParamsAvailable, ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");

        printParamDlg.setHelpFileName(ALFileBundle
                .getValue("REPORT_PREFERENCES_HELP_INDEX"));

        int returnStatus = printParamDlg.showDlg();

        // Only on OK are the edited preferences, the parameter choice and the BLAST flag copied
        // back and report type 2 shown. The frame repaints in either case.
        if (returnStatus == 0)
        {
            printParam = printParamDlg
                    .getOligoAssayPrintParam();
            paramToInclude = printParamDlg.getParamToInclude();
            blastParamToInclude = printParamDlg
                    .isBlastParamToInclude();
            showReport(
                    ALMenuBundle.getValue("PRINT_TITLE"),
                    2);
        }
        mainFrame.repaint();

    }

    /**
     * Returns 0 when the pairs carry no mutant primer of a selected SNP; otherwise 3 or 5, the sense-mutant and
     * antisense-mutant layouts used by buildResultRows. The choice between 3 and 5 is made on the
     * currently selected sequence, not on seqNo.
     */
    public int getOligoTypeCode(int seqNo)
    {
        // A non-mutant sequence returns 0 without the strand being checked.
        int ResultType = 0;
        if (AppData.getPrimerDb().isMutantSeq(seqNo))
        {
            if (isSelectedSeqAvailable())
            {

                ResultType = 3;
            }
            else
            {
                ResultType = 5;
            }
        }
        return ResultType;
    }

    public boolean isSelectedSeqAvailable()
    {
        // Returns isSenseMutant of the first selected sequence. An empty selection asks about
        // sequence -1, and a null list counts as true.
        int selectedSeq = 0;
        int param = -1;
        List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
        boolean isSenseMutant;
        if (selectedSeqInfo != null)
        {
            if (selectedSeqInfo.isEmpty() == false)
            {
                param = ((SeqInfo) selectedSeqInfo.get(0)).getSeqNo();
            }
            isSenseMutant = AppData.getPrimerDb().isSenseMutant(param);
        }
        else
        {
            isSenseMutant = true;
        }
        return isSenseMutant;
    }

    public boolean hasSeqRecord(int seqNo)
    {
        int selected_var = 0;
        // Returns whether seqNo is a sense mutant.
        return AppData.getPrimerDb().isSenseMutant(seqNo);
    }

    public boolean hasPairRecord(int seqNo, int primer_pair_no)
    {
        boolean has_primer_pair = false;

        // Asks the primer database whether seqNo has a pair with this number.
        has_primer_pair = AppData.getPrimerDb().hasPrimerPair(seqNo,
                primer_pair_no);

        return has_primer_pair;
    }

    @Override
    protected Vector buildResultRows(ResultSet rs)
    {
        int currentMutantSeq = -1;
        int oligoTypeFlag = 0;

        List selectedSeqInfo = mainFrame.getSelectedSeqInfo();
        int i = 1;
        // With an empty selection the type code stays 0, and the base class builds the rows.
        if (selectedSeqInfo.isEmpty() == false)
        {
            mainFrame.setSelectedResultTab(TableColumns.PRIMER_RESULT_TAB);
            oligoTypeFlag = getOligoTypeCode(((SeqInfo) selectedSeqInfo
                    .get(0)).getSeqNo());

        }
        // resultRows must be a new Vector before the row builders run, because they append to this
        // field and return it.
        resultRows = new Vector();

        if (oligoTypeFlag == 0)
        {
            resultRows = super.buildResultRows(rs);
            return resultRows;
        }

        try
        {

            while (rs.next())
            {

                int oligoTypeFlag1;
                // Each row picks its layout from its own MUTANTTYPE flag, whatever the type code
                // above was. True gives the sense mutant layout and false the antisense one.
                if (rs.getBoolean("MUTANTTYPE") == true)
                {
                    oligoTypeFlag1 = 3;
                }
                else
                {
                    oligoTypeFlag1 = 5;
                }

                switch (oligoTypeFlag1)
                {
                case 3:
                    resultRows = buildSenseMutantRow(rs, i);
                    break;
                case 5:
                    resultRows = buildAntiSenseMutantRow(rs, i);
                    break;
                default:
                    break;
                }

                // i numbers the rows from 1 for the serial column.
                i++;
            } // end of while

        }
        catch (SQLException se)
        {

            // An SQL failure stops the reading and returns the rows built so far.
            se.printStackTrace();
        }
        return resultRows;
    }

    /**
     * This method builds a single row in the table in the center panel for
     * Sense Mutant Primers.
     */
    public Vector buildSenseMutantRow(ResultSet rs, int i)
    {

        try
        {

            // row indentifier column
            TableCell primerPlyRowIdCell = new TableCell();
            // Cells hold three lines: wild sense, mutant sense and antisense. The boolean is true
            // for the two sense lines and false for the antisense line.
            primerPlyRowIdCell.setFirst("Wild-Sense", true);
            primerPlyRowIdCell.setSecond("Mutant-Sense", true);
            primerPlyRowIdCell.setThird("AntiSense", false);
            primerPlyRowIdCell.setPairValue(" ");
            // Every cell of the row carries the same CHECKED value from the result set.
            primerPlyRowIdCell.setChecked(rs
                    .getInt("CHECKED"));

            //rating column
            TableCell primerPlyRatingCell = new TableCell();
            primerPlyRatingCell.setFirst(CellValues
                    .formatRating(rs
                            .getDouble("SENSERATING")),
                    true);
            primerPlyRatingCell.setSecond(CellValues
                    .formatRating(rs
                            .getDouble("MUTANTRATING")),
                    true);
            primerPlyRatingCell.setThird(CellValues
                    .formatRating(rs
                            .getDouble("ANTIRATING")),
                    false);
            primerPlyRatingCell
                    .setPairValue(CellValues.formatRating(rs
                            .getDouble("PAIRRATING")));
            primerPlyRatingCell
                    .setChecked(rs
                            .getInt("CHECKED"));

            //Bases
            TableCell primerPlyBasesCell = new TableCell();
            primerPlyBasesCell.setFirst(rs
                    .getString("SENSESEQBASE"), true);

            primerPlyBasesCell.setSecond(rs
                    .getString("MUTANTSEQBASE"), true);

            primerPlyBasesCell.setThird(rs
                    .getString("ANTISEQBASE"), false);

            primerPlyBasesCell.setPairValue("  ");
            primerPlyBasesCell.setChecked(rs
                    .getInt("CHECKED"));
            primerPlyBasesCell.setBold(true);

            //position Column
            TableCell primerPlyPosCell = new TableCell();
            primerPlyPosCell.setFirst(Integer.toString(rs
                    .getInt("SENSEPOS")), true);
            primerPlyPosCell.setSecond(Integer.toString(rs
                    .getInt("MUTANTPOS")), true);
            primerPlyPosCell.setThird(Integer.toString(rs
                    .getInt("ANTIPOS")), false);
            primerPlyPosCell.setPairValue("  ");
            primerPlyPosCell.setChecked(rs
                    .getInt("CHECKED"));

            //length column
            TableCell primerPlyLengthCell = new TableCell();
            primerPlyLengthCell.setFirst(Integer.toString(rs
                    .getInt("SENSELENGTH")), true);
            primerPlyLengthCell.setSecond(Integer.toString(rs
                    .getInt("MUTANTLENGTH")), true);
            primerPlyLengthCell.setThird(Integer.toString(rs
                    .getInt("ANTILENGTH")), false);
            primerPlyLengthCell
                    .setPairValue(Integer.toString(rs
                            .getInt("PRODLENGTH")));
            primerPlyLengthCell.setChecked(rs
                    .getInt("CHECKED"));

            //TM column
            TableCell primerPlyTmCell = new TableCell();
            primerPlyTmCell.setFirst(CellValues.formatValue(rs
                    .getFloat("SENSETM")),
                    true);
            primerPlyTmCell.setSecond(CellValues.formatValue(rs
                    .getFloat("MUTANTTM")),
                    true);
            primerPlyTmCell.setThird(CellValues.formatValue(rs
                    .getFloat("ANTITM")),
                    false);
            primerPlyTmCell
                    .setPairValue(CellValues.formatValue(rs
                            .getFloat("PRODTM")));
            primerPlyTmCell.setChecked(rs
                    .getInt("CHECKED"));

            //GC% column
            TableCell primerPlyGCCell = new TableCell();
            primerPlyGCCell.setFirst(CellValues.formatValue(rs
                    .getFloat("SENSEGCPER")),
                    true);
            primerPlyGCCell.setSecond(CellValues.formatValue(rs
                    .getFloat("MUTANTGCPER")),
                    true);
            primerPlyGCCell.setThird(CellValues.formatValue(rs
                    .getFloat("ANTISENSEGCPER")),
                    false);
            primerPlyGCCell.setPairValue("  ");
            primerPlyGCCell.setChecked(rs
                    .getInt("CHECKED"));

            //Hairpin Column
            TableCell primerPlyHairPinCell = new TableCell();
            // Hairpin cells show the smaller of each primer's INTR and 3END values; for example,
            // -3.1 and -1.2 show -3.1. The dimer cells below work the same way.
            primerPlyHairPinCell
                    .setFirst(
                            CellValues
                                    .formatValue(Math
                                            .min(
                                                    rs
                                                            .getFloat("SENSEHPDGINTR"),
                                                    rs
                                                            .getFloat("SENSEHPDG3END"))),
                            true);

            primerPlyHairPinCell
                    .setSecond(
                            CellValues
                                    .formatValue(Math
                                            .min(
                                                    rs
                                                            .getFloat("MUTANTHPDGINTR"),
                                                    rs
                                                            .getFloat("MUTANTHPDG3END"))),
                            true);

            primerPlyHairPinCell
                    .setThird(
                            CellValues
                                    .formatValue(Math
                                            .min(
                                                    rs
                                                            .getFloat("ANTIHPDGINTR"),
                                                    rs
                                                            .getFloat("ANTIHPDG3END"))),
                            false);

            primerPlyHairPinCell.setPairValue(" ");
            primerPlyHairPinCell
                    .setChecked(rs
                            .getInt("CHECKED"));

            //Dimer Column
            TableCell primerPlyDimerCell = new TableCell();
            primerPlyDimerCell
                    .setFirst(CellValues
                            .formatValue(Math
                                    .min(
                                            rs
                                                    .getFloat("SENSEDIMERDGINTR"),
                                            rs
                                                    .getFloat("SENSEDIMERDG3END"
                                                            .toUpperCase()))),
                            true);

            primerPlyDimerCell
                    .setSecond(CellValues
                            .formatValue(Math
                                    .min(
                                            rs
                                                    .getFloat("MUTANTDIMERDGINTR"),
                                            rs
                                                    .getFloat("MUTANTDIMERDG3END"
                                                            .toUpperCase()))),
                            true);

            primerPlyDimerCell
                    .setThird(CellValues
                            .formatValue(Math
                                    .min(
                                            rs
                                                    .getFloat("ANTIDIMERDGINTR"),
                                            rs
                                                    .getFloat("ANTIDIMERDG3END"
                                                            .toUpperCase()))),
                            false);

            primerPlyDimerCell.setPairValue(" ");
            primerPlyDimerCell
                    .setChecked(rs
                            .getInt("CHECKED"));

            //Cross Dimer Column
            TableCell primerTableCrossDimerCell = new TableCell();
            primerTableCrossDimerCell.setFirstText(" ");
            primerTableCrossDimerCell.setSecondText(" ");
            primerTableCrossDimerCell.setThirdText(" ");
            primerTableCrossDimerCell
                    .setChecked(rs
                            .getInt("CHECKED"));

            // Cross dimer values belong to the pair, so only the pair value is filled, with the
            // smaller of the two columns.
            primerTableCrossDimerCell
                    .setPairValue(CellValues
                            .formatValue(Math
                                    .min(
                                            rs
                                                    .getFloat("CROSSDIMERDGINTR"),
                                            rs
                                                    .getFloat("CROSSDIMERDG3END"))));

            // serial no column
            TableCell primerRowIdCell = new TableCell();
            primerRowIdCell.setFirstText(" ");
            // The serial number sits on the middle line; for example, the second row shows " 2.".
            primerRowIdCell.setSecondText(" " + i + ".");
            primerRowIdCell.setThirdText(" ");
            primerRowIdCell.setPairValue(" ");
            primerRowIdCell.setChecked(rs
                    .getInt("CHECKED"));
            primerRowIdCell.setBold(true);

            Integer primerPairno = (Integer) rs
                    .getObject("PRIMERPAIRNO");

            // The cell order must match the eleven mutant headers. The pair number is appended as
            // a twelfth entry, which showAlternateOligos and showSecStructForRow read at index 11.
            Vector rowData = new Vector();
            rowData.add(primerRowIdCell);
            rowData.add(primerPlyRowIdCell);
            rowData.add(primerPlyRatingCell);
            rowData.add(primerPlyBasesCell);
            rowData.add(primerPlyPosCell);
            rowData.add(primerPlyLengthCell);
            rowData.add(primerPlyTmCell);
            rowData.add(primerPlyGCCell);
            rowData.add(primerPlyHairPinCell);
            rowData.add(primerPlyDimerCell);
            rowData.add(primerTableCrossDimerCell);
            rowData.add(primerPairno);

            resultRows.add(rowData);

        }
        catch (SQLException se)
        {

            se.printStackTrace();
        }

        // Returns the shared resultRows, which now holds this row at its end.
        return resultRows;

    }

    /**
     * This method builds a single row in the table in the center panel for
     * Antisense Mutant Primers.
     */
    public Vector buildAntiSenseMutantRow(ResultSet rs, int i)
    {

        try
        {

            // row indentifier column
            TableCell primerPlyRowIdCell = new TableCell();
            // Here the antisense strand has two lines, wild and mutant. Only the first line, the
            // sense primer, is marked true.
            primerPlyRowIdCell.setFirst("Sense", true);
            primerPlyRowIdCell.setSecond("Wild-AntiSense", false);
            primerPlyRowIdCell.setThird("Mutant-AntiSense", false);
            primerPlyRowIdCell.setPairValue("");
            primerPlyRowIdCell.setChecked(rs
                    .getInt("CHECKED"));

            //rating column
            TableCell primerPlyRatingCell = new TableCell();
            primerPlyRatingCell.setFirst(CellValues
                    .formatRating(rs
                            .getDouble("SENSERATING")),
                    true);
            primerPlyRatingCell.setSecond(CellValues
                    .formatRating(rs
                            .getDouble("ANTIRATING")),
                    false);
            primerPlyRatingCell.setThird(CellValues
                    .formatRating(rs
                            .getDouble("MUTANTRATING")),
                    false);
            primerPlyRatingCell
                    .setPairValue(CellValues.formatRating(rs
                            .getDouble("PAIRRATING")));
            primerPlyRatingCell
                    .setChecked(rs
                            .getInt("CHECKED"));

            //Bases
            TableCell primerPlyBasesCell = new TableCell();
            primerPlyBasesCell.setFirst(rs
                    .getString("SENSESEQBASE"), true);
            primerPlyBasesCell.setSecond(rs
                    .getString("ANTISEQBASE"), false);
            primerPlyBasesCell.setThird(rs
                    .getString("MUTANTSEQBASE"), false);
            primerPlyBasesCell.setChecked(rs
                    .getInt("CHECKED"));
            primerPlyBasesCell.setPairValue("  ");

            //position Column
            TableCell primerPlyPosCell = new TableCell();
            primerPlyPosCell.setFirst(Integer.toString(rs
                    .getInt("SENSEPOS")), true);
            primerPlyPosCell.setSecond(Integer.toString(rs
                    .getInt("ANTIPOS")), false);
            primerPlyPosCell.setThird(Integer.toString(rs
                    .getInt("MUTANTPOS")), false);
            primerPlyPosCell.setPairValue("  ");
            primerPlyPosCell.setChecked(rs
                    .getInt("CHECKED"));

            //length column
            TableCell primerPlyLengthCell = new TableCell();
            primerPlyLengthCell.setFirst(Integer.toString(rs
                    .getInt("SENSELENGTH")), true);
            primerPlyLengthCell.setSecond(Integer.toString(rs
                    .getInt("ANTILENGTH")), false);
            primerPlyLengthCell.setThird(Integer.toString(rs
                    .getInt("MUTANTLENGTH")), false);
            primerPlyLengthCell
                    .setPairValue(Integer.toString(rs
                            .getInt("PRODLENGTH")));
            primerPlyLengthCell.setChecked(rs
                    .getInt("CHECKED"));

            //TM column
            TableCell primerPlyTmCell = new TableCell();
            primerPlyTmCell.setFirst(CellValues.formatValue(rs
                    .getFloat("SENSETM")),
                    true);
            primerPlyTmCell.setSecond(CellValues.formatValue(rs
                    .getFloat("ANTITM")),
                    false);
            primerPlyTmCell.setThird(CellValues.formatValue(rs
                    .getFloat("MUTANTTM")),
                    false);
            primerPlyTmCell
                    .setPairValue(CellValues.formatValue(rs
                            .getFloat("PRODTM")));
            primerPlyTmCell.setChecked(rs
                    .getInt("CHECKED"));

            //GC% column
            TableCell primerPlyGCCell = new TableCell();
            primerPlyGCCell.setFirst(CellValues.formatValue(rs
                    .getFloat("SENSEGCPER")),
                    true);
            primerPlyGCCell.setSecond(CellValues.formatValue(rs
                    .getFloat("ANTISENSEGCPER")),
                    false);
            primerPlyGCCell.setThird(CellValues.formatValue(rs
                    .getFloat("MUTANTGCPER")),
                    false);
            primerPlyGCCell.setPairValue("  ");
            primerPlyGCCell.setChecked(rs
                    .getInt("CHECKED"));

            //Hairpin Column
            TableCell primerPlyHairPinCell = new TableCell();
            primerPlyHairPinCell
                    .setFirst(
                            CellValues
                                    .formatValue(Math
                                            .min(
                                                    rs
                                                            .getFloat("SENSEHPDGINTR"),
                                                    rs
                                                            .getFloat("SENSEHPDG3END"))),
                            true);

            primerPlyHairPinCell
                    .setSecond(
                            CellValues
                                    .formatValue(Math
                                            .min(
                                                    rs
                                                            .getFloat("ANTIHPDGINTR"),
                                                    rs
                                                            .getFloat("ANTIHPDG3END"))),
                            false);

            primerPlyHairPinCell
                    .setThird(
                            CellValues
                                    .formatValue(Math
                                            .min(
                                                    rs
                                                            .getFloat("MUTANTHPDGINTR"),
                                                    rs
                                                            .getFloat("MUTANTHPDG3END"))),
                            false);

            primerPlyHairPinCell.setPairValue(" ");
            primerPlyHairPinCell
                    .setChecked(rs
                            .getInt("CHECKED"));

            //Dimer Column
            TableCell primerPlyDimerCell = new TableCell();
            primerPlyDimerCell
                    .setFirst(CellValues
                            .formatValue(Math
                                    .min(
                                            rs
                                                    .getFloat("SENSEDIMERDGINTR"),
                                            rs
                                                    .getFloat("SENSEDIMERDG3END"
                                                            .toUpperCase()))),
                            true);

            primerPlyDimerCell
                    .setSecond(CellValues
                            .formatValue(Math
                                    .min(
                                            rs
                                                    .getFloat("ANTIDIMERDGINTR"),
                                            rs
                                                    .getFloat("ANTIDIMERDG3END"
                                                            .toUpperCase()))),
                            false);

            primerPlyDimerCell
                    .setThird(CellValues
                            .formatValue(Math
                                    .min(
                                            rs
                                                    .getFloat("MUTANTDIMERDGINTR"),
                                            rs
                                                    .getFloat("MUTANTDIMERDG3END"
                                                            .toUpperCase()))),
                            false);

            primerPlyDimerCell.setPairValue(" ");
            primerPlyDimerCell
                    .setChecked(rs
                            .getInt("CHECKED"));

            //Cross Dimer Column
            TableCell primerTableCrossDimerCell = new TableCell();
            primerTableCrossDimerCell.setFirstText(" ");
            primerTableCrossDimerCell.setSecondText(" ");
            primerTableCrossDimerCell.setThirdText(" ");
            primerTableCrossDimerCell
                    .setChecked(rs
                            .getInt("CHECKED"));

            primerTableCrossDimerCell
                    .setPairValue(CellValues
                            .formatValue(Math
                                    .min(
                                            rs
                                                    .getFloat("CROSSDIMERDGINTR"),
                                            rs
                                                    .getFloat("CROSSDIMERDG3END"))));

            // serial no column
            TableCell primerRowIdCell = new TableCell();
            primerRowIdCell.setFirstText(" ");
            primerRowIdCell.setSecondText(" " + i + ".");
            primerRowIdCell.setThirdText(" ");
            primerRowIdCell.setPairValue(" ");
            primerRowIdCell.setBold(true);
            primerRowIdCell.setChecked(rs
                    .getInt("CHECKED"));

            Integer primerPairno = (Integer) rs
                    .getObject("PRIMERPAIRNO");

            // Uses the same cell order as the sense mutant row, so both layouts share the headers.
            // The pair number is again the twelfth entry.
            Vector rowData = new Vector();
            rowData.add(primerRowIdCell);
            rowData.add(primerPlyRowIdCell);
            rowData.add(primerPlyRatingCell);
            rowData.add(primerPlyBasesCell);
            rowData.add(primerPlyPosCell);
            rowData.add(primerPlyLengthCell);
            rowData.add(primerPlyTmCell);
            rowData.add(primerPlyGCCell);
            rowData.add(primerPlyHairPinCell);
            rowData.add(primerPlyDimerCell);
            rowData.add(primerTableCrossDimerCell);
            rowData.add(primerPairno);

            resultRows.add(rowData);

        }
        catch (SQLException se)
        {
            se.printStackTrace();
        }

        return resultRows;

    }

    @Override
    protected void showSecStruct(SeqInfo seq, String oligo1, String oligo2,
            int primerType)
    {

        // In app mode 5 the inherited conditionType is set to 9, and it stays 9 for later calls.
        if (mainFrame.getApp().getAppMode() == 5)
        {
            conditionType = 9;
        }

        ReactionConditions rc = (ReactionConditions) AppData
                .getConditionsDb().getConditions(seq.getSeqNo(), conditionType);

        SecStructInput input = new SecStructInput(rc, seq.getSeqName(),
                oligo1, oligo2);

        // Only desc[1] is set, to 1; desc[0] stays 0.
        int desc[] = new int[2];

        desc[1] = 1;

        ViewSecStructDlg secDlg = new ViewSecStructDlg(mainFrame,
                input, desc, 4,
                secStructMode, MenuBundle
                        .getValue("PRIMER_SEC_STRUCT_TITLE"));

        secDlg.showDlg();

    }

    @Override
    public Vector getColumnHeaders()
    {
        Vector columnNames;

        // Headers are chosen by the first selected sequence. Mutant sequences get eleven columns,
        // with sort arrows on the rating and numeric columns. Other sequences get the base class
        // headers.
        int seqNo = ((SeqInfo) mainFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        if (AppData.getPrimerDb().isMutantSeq(seqNo))
        {
            columnNames = new Vector();
            columnNames.add(new ColumnInfo("#"));
            columnNames.add(new ColumnInfo("Type"));
            columnNames.add(new ColumnInfo(MenuBundle
                    .getValue("RATING"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));
            columnNames.add(new ColumnInfo(MenuBundle
                    .getValue("BASES")));
            columnNames.add(new ColumnInfo(MenuBundle
                    .getValue("POSITION"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));
            columnNames.add(new ColumnInfo(MenuBundle
                    .getValue("LENGTH"), MenuBundle
                    .getValue("BP_LBL"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));
            columnNames.add(new ColumnInfo(MenuBundle
                    .getValue("TM"), MenuBundle
                    .getValue("C_DEGREE_LBL"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));
            columnNames.add(new ColumnInfo(MenuBundle
                    .getValue("GCPERCENTAGE"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));
            columnNames.add(new ColumnInfo(MenuBundle
                    .getValue("HAIRPINDG"), MenuBundle
                    .getValue("KCAL_LBL1"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));
            columnNames.add(new ColumnInfo(MenuBundle
                    .getValue("DIMERDG"), MenuBundle
                    .getValue("KCAL_LBL1"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));
            columnNames.add(new ColumnInfo(MenuBundle
                    .getValue("CROSSDIMERDG"), MenuBundle
                    .getValue("KCAL_LBL1"), "ArrowUp.gif",
                    "ArrowDown.gif", ""));

        }
        else
        {
            columnNames = super.getColumnHeaders();
        }

        return columnNames;

    }

    protected void showPrimerSecStruct3(SeqInfo seq, String oligo1,
            String oligo2, String oligo3, int primerType)
    {

        // Sets the shared conditionType exactly as showSecStruct does.
        if (mainFrame.getApp().getAppMode() == 5)
        {
            conditionType = 9;
        }

        ReactionConditions rc = (ReactionConditions) AppData
                .getConditionsDb().getConditions(seq.getSeqNo(), conditionType);

        int desc[] = new int[3];

        SecStructParams secParams;
        // Type 3 reorders the oligos as first, third, second, with descriptors 2, 3, 1. A sense
        // mutant row holds wild sense, mutant sense and antisense, so the dialog gets wild sense,
        // antisense, mutant sense. Other types keep the order, with descriptors 0, 4, 5.
        if (primerType == 3)
        {
            desc[0] = 2;
            desc[1] = 3;
            desc[2] = 1;

            secParams = new SecStructParams(rc, seq
                    .getSeqName(), oligo1, oligo3, oligo2, 3);
        }
        else
        {
            desc[0] = 0;
            desc[1] = 4;
            desc[2] = 5;

            secParams = new SecStructParams(rc, seq
                    .getSeqName(), oligo1, oligo2, oligo3, 5);
        }

        ViewSecStructDlg secDlg = new ViewSecStructDlg(mainFrame,
                secParams, desc, 4, secStructMode,
                MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"),
                true);

        secDlg.showDlg();

    }

    /**
     * Invokes sec struct dlg from primer examples
     *  
     */
    public void showSecStructForSelected()
    {
        mainFrame.getStatusBar().setStatusBarLbl(
                MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

        mainFrame.setSelectedResultTab(TableColumns.PRIMER_RESULT_TAB);

        List seqList = mainFrame.getSelectedSeqInfo();
        SeqInfo seq = (SeqInfo) seqList.get(0);

        // Non-mutant sequences pass primerType 0. Mutant sequences get 3 when
        // isSelectedSeqAvailable is true and 5 otherwise.
        int primerType = 0;

        if (AppData.getPrimerDb().isMutantSeq(seq.getSeqNo()))
        {

            if (isSelectedSeqAvailable())
            {
                primerType = 3;
            }
            else
            {
                primerType = 5;
            }
            // The three primers are read from column 2 of rows 0, 1 and 2 of the result model,
            // which must hold Strings there.
            showPrimerSecStruct3(seq, (String) resultModel
                    .getValueAt(0, 2), (String) resultModel
                    .getValueAt(1, 2), (String) resultModel
                    .getValueAt(2, 2), primerType);

        }
        else
        {
            // Rows 0 and 1 of column 2 give the two primers of the pair.
            showSecStruct(seq,
                    (String) resultModel.getValueAt(
                            0, 2), (String) resultModel.getValueAt(1,
                            2), primerType);
        }

        mainFrame.getStatusBar().setStatusBarLbl(
                MSGBundle.getValue("READY"));
    }

    @Override
    public void showSecStructForRow(int rowNo, TableModel table_model)
    {
        SeqInfo seq = (SeqInfo) mainFrame.getSelectedSeqInfo().get(0);
        int seqNo;
        String seq_text;

        // For an aligned selection, a temporary SeqInfo is built from the aligned sequence number
        // and the name in column 0 of the selected aligned sub-sequence row.
        if (mainFrame.isAligedSeqSelected() == true)
        {
            seqNo = new Integer(((ALTopFrame) mainFrame)
                    .getALNSelectedSeqNo()).intValue();

            int selectedRow = mainFrame.getAlignedSubSeqPanel()
                    .getTable().getSelectedRow();

            seq_text = mainFrame.getAlignedSubSeqPanel().getTable()
                    .getModel().getValueAt(selectedRow, 0)
                    .toString();

            seq = new SeqInfo(new Integer(seqNo), seq_text, 0, 0, 0,
                    "", new CDSInfo());
        }

        Integer tableTRValue;
        // The index of the pair number column follows the header count, as in showAlternateOligos.
        if (getColumnHeaders().size() > 10)
        {

            tableTRValue = (Integer) table_model.getValueAt(
                    rowNo, 11);
        }
        else
        {
            tableTRValue = (Integer) table_model.getValueAt(
                    rowNo, 10);
        }

        int trVal = tableTRValue.intValue();
        int primerType = 0;

        TableCell cell;
        if (AppData.getPrimerDb().isMutantSeq(seq.getSeqNo()))
        {

            // Mutant rows keep the bases cell at column 3, after the type column.
            cell = (TableCell) table_model.getValueAt(rowNo,
                    3);

            // An existing pair record for the number shown selects type 3; otherwise type 5 is
            // used.
            if (hasPairRecord(seq.getSeqNo(), trVal) == true)
            {
                primerType = 3;
            }
            else
            {
                primerType = 5;

            }

            showPrimerSecStruct3(seq, cell.getFirst(), cell.getSecond(), cell
                    .getThird(), primerType);

        }
        else
        {
            // Non-mutant rows read the bases cell at column 2. The base class dialog is called
            // directly with -1, so the conditionType switch of this class's override does not run.
            cell = (TableCell) table_model.getValueAt(rowNo,
                    2);
            super.showSecStruct(seq, cell.getFirst(), cell.getSecond(), -1);
        }
    }

    /**
     * 
     * This function builds a list of OligoTableObjects with the primer pairs
     * of all sequences in the alignment.
     * 
     * @param alignedSeqNo:
     *            int
     * @return List
     */
    public List buildOligoTableObjects(int alignedSeqNo, int searchMethod)
    {

        // A fresh list replaces the field on every call.
        this.oligoTableObjects = new ArrayList();

        List alignedSeqInfoList = getAlignedSeqs(alignedSeqNo);

        for (int i = 0; i < alignedSeqInfoList.size(); i++)
        {
            List lst = new ArrayList();
            OligoTableObject oligoTableObject;

            String seqName = ((AlignedSeqInfo) alignedSeqInfoList
                    .get(i)).getSeqName();
            // getPrimerPairsForSeq returns one PrimerPair object per stored pair.
            Vector lstPrimerPairs = this.getPrimerPairsForSeq(
                    ((AlignedSeqInfo) alignedSeqInfoList.get(i))
                            .getSeqNo(), alignedSeqNo, searchMethod);

            for (int j = 0; j < lstPrimerPairs.size(); j++)
            {
                oligoTableObject = new OligoTableObject();

                PrimerPair primerParisObject = (PrimerPair) lstPrimerPairs
                        .get(j);
                // A null pair still adds an object, without a pair but with the sequence name.
                if (primerParisObject != null)
                {
                    oligoTableObject.setPrimerPair(primerParisObject);
                }
                this.oligoTableObjects.add(oligoTableObject);
                oligoTableObject.setSeqID(seqName);
            }

        }

        return this.oligoTableObjects;

    }

    /** The rows of the alignment's oligo table: the primer pairs stored for its sequences by the species and taxa searches. */
    public List getMinimalProbeInfoList(int alignedSeqNo, int searchMethod)
    {
        // Delegates to buildOligoTableObjects, so the field oligoTableObjects is replaced as a
        // side effect.
        return buildOligoTableObjects(alignedSeqNo, searchMethod);
    }

    /**
     * Returns the List of PrimerPair objects for the seqNo.
     * 
     * @param seqNo
     * @return List
     */

    public Vector getPrimerPairsForRow(int seqNo, int alignedSeqNo,
            int searchMethod)
    {

        Vector lst_primerpositions = new Vector();

        // Outside an aligned selection the list stays empty.
        if (mainFrame.isAligedSeqSelected() == true)
        {

            PrimerPair primerParisObject;

            // Methods 2 and 6 take every pair of the alignment analysis, or an empty list when
            // there is no result.
            if (searchMethod == 2
                    || searchMethod == 6)
            {
                AnalysisResult analresult = MSADataManager.getResultManager()
                        .getAnalysisResult(
                                alignedSeqNo,
                                3);
                if (analresult != null)
                {
                    int analysisNo = analresult.getAnalysisNo();
                    int analysisId = analysisNo;
                    try
                    {
                        lst_primerpositions = AppData
                                .getPrimerDb().getPrimerPairs(seqNo,
                                        analysisNo);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                else
                {
                    lst_primerpositions = new Vector();
                }

            }
            else
            { //for primer anal
                // The single stored pair is kept only when its sense bases have more than 2
                // characters.
                primerParisObject = AppData.getPrimerDb().getPrimerPair(seqNo);

                if (primerParisObject.getSensePrimer().getBases()
                        .length() > 2)
                {

                    lst_primerpositions.add(primerParisObject);

                }

            }

        }

        return lst_primerpositions;
    }

    /**
    * Runs the SYBR Green primer evaluation on the sequences of the selected
    * alignment and offers to show the evaluated primers.
    */
    public void runSybrGreenEvaluation(int searchType)
    {

        mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        new DefaultSearchEngine();
        int methodDesc = 0;
        int seqNoUnderAlignment = ((SeqInfo) mainFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        // The setup mirrors runSybrGreenMsaSearch: the members of the first selected alignment,
        // except the last, become the SeqInfo list.
        List seqList = buildSeqInfoList(seqNoUnderAlignment);

        //classify unselected, error and searched sequences
        classifySeqNames(seqNoUnderAlignment);

        statusTable = mainFrame.getSearchStatusTable();
        statusTable.getSelectedRows();

        int numOfSeq = CellValues
                .countSeqs(seqList);
        int alignedSeqNo = ((SeqInfo) mainFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        List selectedSeqList = buildSeqInfoList(alignedSeqNo);
        int[] row = TableUtils.getRowPositions(statusTable
                .getModel(), seqList, TableColumns.VIRTUAL_PRIMER_COL, 0);
        int[] col = TableUtils.getRowPositions(statusTable
                .getModel(), seqList, TableColumns.VIRTUAL_PRIMER_COL, 1);
        List seqRow = TableUtils.getColumnValues(statusTable
                .getModel(), seqList, TableColumns.VIRTUAL_PRIMER_COL);

        List alignedSeqInfoList = TableUtils.getAlignedSeqInfos(
                mainFrame.getAlignedSubSeqPanel().getTable().getModel(),
                selectedSeqList, 2);
        List alignedSeqInfo = getAlignedSeqs(alignedSeqNo);

        //used later for build positive and negative set
        List seqNames = new ArrayList();
        for (int n = 0; n < selectedSeqList.size(); n++)
        {
            SeqInfo info = (SeqInfo) selectedSeqList.get(n);
            seqNames.add(info.getSeqName());
        }

        String helpFile = "";
        String strParameters = "";
        // Each searchType picks its parameters page. Values outside 0 to 2 leave both names empty.
        switch (searchType)
        {
        case 0:
            helpFile = "xyz.htm";
            strParameters = "Taxa_SYBR_Eval.htm";
            break;
        case 1:
            helpFile = "xyz.htm";
            strParameters = "Species_SYBR_Eval.htm";
            break;
        case 2:
            helpFile = "xyz.htm";
            strParameters = "xyz.htm";
            break;
        default:
            break;
        }

        MSASYBRGreenSearchEvalDlg searchDlg = new MSASYBRGreenSearchEvalDlg(
                mainFrame,
                numOfSeq,
                new SybrGreenSearchParams(0, false),
                seqRow,
                alignedSeqInfoList,
                seqList,
                row,
                col,
                helpFile,
                strParameters,
                helpFile,
                strParameters,
                seqNames,
                searchType,
                this.unsearchedSeqNames,
                this.searchedSeqNames);

        // Any non-zero result restores the cursor and returns without evaluating.
        int logFlag = searchDlg.showDlg();

        if (logFlag != 0)
        {
            mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        List selectedPositiveSeqs;
        List selectedNegativeSeqs;
        boolean isLaunchResult;

        MSASYBRGreenSearchParameters msaPrimerSearchParams = (MSASYBRGreenSearchParameters) searchDlg
                .getParameters();
        MSAAnalysisParameters msaAnalParams = msaPrimerSearchParams
                .getMSAAnalysisParams();
        mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        selectedPositiveSeqs = msaAnalParams.getSeqsInSetAList();
        selectedNegativeSeqs = msaAnalParams.getSeqsInSetBList();
        isLaunchResult = msaAnalParams.isLaunchResult();
        msaAnalParams.getDesignPrimerOption();
        int ambigousAllowance = -1;
        int unSelectMinSeqsCount = -1;

        // Analysis type 2 is set first and then overwritten by the switch for searchType 0 to 3.
        // Other types keep 2 and use the default engine.
        msaAnalParams.setSelectedAnalysisType(2);
        Object analysisEngine;

        switch (searchType)
        {
        // searchType 0 and 3 use the default engine with design option 3 and analysis type 7.
        case 0:
        case 3:
            Debug.println("Optimal...............");
            analysisEngine = new DefaultSearchEngine();
            msaAnalParams.setDesignPrimerOption(3);
            msaAnalParams.setSelectedAnalysisType(7);
            break;
        // searchType 1 and 2 use the unique species design with 5 and 3, analysis type 5 and
        // design option 2.
        case 1:
        case 2:
            Debug
                    .println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
            analysisEngine = new SpeciesUniqueDesign(
                    alignedSeqInfo,
                    selectedPositiveSeqs,
                    selectedNegativeSeqs,
                    5,
                    3);
            msaAnalParams.setSelectedAnalysisType(5);
            msaAnalParams.setDesignPrimerOption(2);
            break;
        default:
            Debug.println("DEFAULT.........");
            analysisEngine = new DefaultSearchEngine();
            break;

        }

        //removing the unselected sequences
        List removeSeqList = new ArrayList();
        // As in the search, seqList is cut down to the positive set by name.
        for (int seqIndx = 0; seqIndx < seqList.size(); seqIndx++)
        {
            SeqInfo seq = (SeqInfo) seqList.get(seqIndx);

            if (selectedPositiveSeqs.contains(seq.getSeqName()) == false)
            {
                removeSeqList.add(seq);
            }
        }

        seqList.removeAll(removeSeqList);

        List lstPositiveSetSeqInfo = new ArrayList();
        List lstNegativeSetSeqInfo = new ArrayList();
        try
        {
            for (int i = 0; i < alignedSeqInfo.size(); i++)
            {
                AlignedSeqInfo alignInfo = (AlignedSeqInfo) alignedSeqInfo
                        .get(i);

                String seqName = alignInfo.getSeqName();
                if (selectedPositiveSeqs.contains(seqName))
                {
                    // selected seq
                    lstPositiveSetSeqInfo.add(alignInfo);
                }
                else
                {
                    if (seqName.indexOf("Alignments") > -1)
                    {
                        lstPositiveSetSeqInfo.add(alignInfo);
                    }
                }
            }

            for (int i = 0; i < alignedSeqInfo.size(); i++)
            {
                AlignedSeqInfo alignInfo = (AlignedSeqInfo) alignedSeqInfo
                        .get(i);

                String seqName = alignInfo.getSeqName();
                if (selectedNegativeSeqs.contains(seqName))
                {
                    lstNegativeSetSeqInfo.add(alignInfo);
                }
            }
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }

        mainFrame.getStatusBar().setStatusBarLbl(
                ALMSGBundle.getValue("STATUSBAR_PROBE_SEARCH"));

        DataSource2 progDataSource = new DataSource2("Primer");
        // Cancel is disabled, so the run cannot be stopped from the progress dialog.
        progDataSource.setCancelEnabled(false);

        msaAnalParams.setAlignedSeqInfoListA(lstPositiveSetSeqInfo);
        msaAnalParams.setAlignedSeqInfoListB(lstNegativeSetSeqInfo);

        mainFrame.getStatusBar().setStatusBarLbl(
                MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));

        ReactionConditions rc = mainFrame.getApp().getReactionConditions();
        List lstArrayvalues = new ArrayList();
        for (int i = 0; i < 10; i++)
        {
            lstArrayvalues.add(new Integer(1));
        }

        List lstArrayMaxLifeTime = new ArrayList();
        for (int i = 0; i < 10; i++)
        {
            lstArrayMaxLifeTime.add(new Integer(600));
        }

        statusTable = mainFrame.getSearchStatusTable();

        // The final 1 distinguishes this run from runSybrGreenMsaSearch, which passes 0.
        MsaSearchTask searchTask = new MsaSearchTask(seqList,
                progDataSource, rc, mainFrame.getAlignedSeqPanel()
                        .getTable().getModel(),
                (MSASYBRGreenSearchParameters) searchDlg.getParameters(), lstArrayvalues,
                lstArrayvalues, 1);

        searchTask.setSearchEngine((OligoSearchEngine) analysisEngine);
        searchTask.setAnalysisParams(msaAnalParams);
        searchTask.setAlignedSeqNo(alignedSeqNo);

        SearchProgressDialog progDlg = new SearchProgressDialog(
                mainFrame, progDataSource);

        searchTask.analyze();
        progDlg.showDlg();

        // run evaluation if any 
        boolean doEvaluation = false;
        // Results are collected after the progress dialog closes and before the new and existing
        // primer lists are read.
        searchTask.collectResults();

        int freq = searchTask.getNewPrimers()
                .size();
        int existFreq = searchTask.getExistingPrimers()
                .size();

        // Evaluation is offered only when primers are not designed on the sequence and at least
        // one new or existing primer was found.
        if (msaAnalParams.isDesignPrimerOnSeq() == false
                && (searchTask.getNewPrimers().size() > 0 || searchTask.getExistingPrimers().size() > 0))
        {
            String msg = "";
            msg = ALMSGBundle.getValue("EVALUATE_PRIMERPAIR_MSG");
            // Yes to the first prompt evaluates. Otherwise a warning follows: answering No to it
            // also evaluates, while Yes skips the evaluation.
            if (JOptionPane.showConfirmDialog(mainFrame, msg, ALMSGBundle.getValue("EVAL_OLIGO_DLG_TITLE"),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION)
            {
                doEvaluation = true;

            }
            else if (JOptionPane
                    .showConfirmDialog(
                            mainFrame,
                            ALMSGBundle
                                    .getValue("PRIMER_PAIR_EVAL_4"),
                            "Warning",
                            JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
            {
                doEvaluation = true;
            }
            else
            {
                doEvaluation = false;
            }
        }

        if (doEvaluation == true)
        {

            String helpfile = "";
            // searchType 0 and 1 pick the help file. Other values leave it empty.
            if (searchType == 0)
            {
                helpfile = new String("Taxa_SYBR_Eval.htm");
            }
            else if (searchType == 1)
            {
                helpfile = new String("Species_SYBR_Eval.htm");
            }

            // evalDialog is kept in the field so that applyEvaluation can show the same dialog
            // again.
            evalDialog = new EvaluatedOligoPropertiesDialog(
                    mainFrame, searchTask.getNewPrimers(),
                    new ArrayList(), searchTask.getExistingPrimers(), true,
                    helpfile);

            int newCount = 0;

            // Added oligos are counted only when the dialog returns 0. A nonzero count opens the
            // dialog again through applyEvaluation.
            if (evalDialog.showDlg() == 0)
            {
                newCount = ((ALTopFrame) mainFrame)
                        .getMSAPropertiesManager()
                        .addEvaluatedOligos(searchTask.getNewPrimers(),
                                new ArrayList());
            }

            if (newCount != 0)
            {
                applyEvaluation(searchTask);
            }

        }

        mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        mainFrame.showResultsPerSeq();
        mainFrame.getStatusBar().setStatusBarLbl(
                MSGBundle.getValue("READY"));

        // With the launch flag set, the alignment result view opens after the refresh.
        if (isLaunchResult == true)
        {
            mainFrame.launchMSAViewResults();
        }

    } //end of run MSA Primer evaluation

    /**
     * Sets errors specific to primer
     */
    @Override
    public void showPrimerError()
    {
        statusTable = mainFrame.getSearchStatusTable();
        SeqInfo seq = (SeqInfo) mainFrame.getSelectedSeqInfo().get(0);
        String errorText = "";
        Vector colInfo = new Vector();

        // The status is taken from the selected row of the status table, not from the row stored
        // in the SeqInfo.
        String statusValue = (String) statusTable.getModel()
                .getValueAt(statusTable.getSelectedRow(),
                        TableColumns.PRIMER_STATUS_COL);

        // Status 3 shows only the stored error text and clears the result columns with an empty
        // vector. Other statuses show the error columns, plus the error text and a primer summary
        // joined by two spaces.
        if (statusValue.equals(GeneralConstants.STATUS_VALUES[3]) == true)
        {
            errorText = oligoDb.getErrorText(seq.getSeqNo());
        }
        else
        {
            colInfo = oligoDb.getErrorColumns(seq.getSeqNo());
            String sensePrimerText = getPrimerSummary(
                    oligoDb, seq.getSeqNo());

            String errorDescription = oligoDb.getErrorText(seq
                    .getSeqNo());

            errorText = errorDescription + "  " + sensePrimerText;

        }
        ((PDefaultTableModel) resultModel).setModel(colInfo);

        errorPanel.setError(errorText);
    }

    /**
     * Shows the evaluation dialog again as long as the user accepts it and
     * evaluated oligos are added.
     */
    public void applyEvaluation(MsaSearchTask searchTask)
    {

        // Repeats by calling itself. Each round shows the dialog and stops when the dialog is not
        // accepted or adds nothing, and every accepted round that adds oligos adds one more call
        // level.
        int newCount = 0;

        if (evalDialog.showDlg() == 0)
        {

            newCount = ((ALTopFrame) mainFrame)
                    .getMSAPropertiesManager().addEvaluatedOligos(
                            searchTask.getNewPrimers(), new ArrayList());

        }

        if (newCount == 0)
        {
            return;
        }

        applyEvaluation(searchTask);

    }

    public void setCombinedTablePanel(CombinedOligoTablePanel oligoTablePanel)
    {
        // Must be called before showSecStructForTable, which reads this panel.
        combinedTablePanel = oligoTablePanel;

    }

    /**
     * Shows the secondary structure of the sense and antisense primers of
     * the primer pair selected in the combined oligo table.
     */
    public void showSecStructForTable()
    {
        // An empty table returns at once, after the oligo table tab has been selected.
        mainFrame.setSelectedResultTab(TableColumns.OLIGO_TABLE_TAB);

        JTable table = null;
        table = combinedTablePanel.getTable();

        if (table.getRowCount() <= 0)
        {
            return;
        }

        List seqList = mainFrame.getSelectedSeqInfo();
        SeqInfo seq = (SeqInfo) seqList.get(0);

        String primerStatus = "";

        String primerLbl = "";
        mainFrame.getStatusBar().setStatusBarLbl(
                MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

        // Rows come in groups of four per pair. The first row of a group holds the name in column
        // 0, and the next two rows hold the sense and antisense bases in column 2.
        int rowHeading = roundToRowGroup(table
                .getSelectedRow());
        int[] primerSelVector = { -1, -1 };
        showSecStructNamed(
                seq,
                (String) table.getValueAt(rowHeading + 1, 2),
                (String) table.getValueAt(rowHeading + 2, 2), -1,
                (String) table.getValueAt(rowHeading, 0));

        mainFrame.getStatusBar().setStatusBarLbl(
                MSGBundle.getValue("READY"));

    }

    // first row of the group of four rows of a primer pair
    private int roundToRowGroup(int rowNum)
    {
        // A negative row, which is what getSelectedRow returns with no selection, maps to the
        // first group. Otherwise, for example, row 6 maps to 4 and row 3 maps to 0.
        if (rowNum < 0)
        {
            return 0;
        }

        return ((rowNum / 4) * 4);
    }

    protected void showSecStructNamed(SeqInfo seq, String sensePrimer,
            String anti_sense, int sensePrimerPotential,
            String primerName)
    {

        ReactionConditions rc = (ReactionConditions) AppData
                .getConditionsDb().getConditions(
                        seq.getSeqNo(),
                        9);

        // Without stored type 9 conditions, a new ReactionConditions built with 1 is used.
        if (rc == null)
        {
            rc = new ReactionConditions(
                    1);
        }

        // The primer name from the table is passed where the other dialogs pass the sequence name.
        SecStructInput input = new SecStructInput(rc, primerName,
                sensePrimer, anti_sense);

        int desc[] = new int[2];

        desc[1] = 1;

        ViewSecStructDlg secDlg = new ViewSecStructDlg(mainFrame,
                input, desc, 1,
                secStructMode, MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));

        secDlg.showDlg();

    }

}
