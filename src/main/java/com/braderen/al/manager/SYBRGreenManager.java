/*
 * Drives the SYBR Green primer actions of the main window. Each action reads the selection from
 * itsTopFrame and shows a parameter dialog; if the dialog is accepted, it starts a search job
 * (SYBRPrimerSearchAnaMng, or MSASYBRPrimerSearchAnaMng for alignments) whose SearchProgressModel
 * feeds a progress dialog, then refreshes the results. Export runs on a background thread that
 * sorts the selected sequences by search status and writes them in batches of 100. Reports need a
 * set order: readSYBRAssayPrintParam loads shared print settings, then generateReport runs
 * prepareAppReportRoot and fetchDataForXML to fill itsAppReport, and finally saves or prints it.
 * Rows for sequences with a used SNP show wild and mutant strands together.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.al.report.gui.ExportDlg;
import com.braderen.al.report.gui.PrintPrefDlg;
import com.braderen.app.report.AppReport;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.general.utility.WarningDialog;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.DefaultAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.MSASYBRGreenSearchParameters;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.sybrgreen.data.SYBRSecStructure;
import com.braderen.msa.data.MinimumProbeMatrix;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.msa.gui.AlternateMinProbeSetDlg;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.EvaluatedOligoPropertiesDialog;
import com.braderen.msa.gui.MSASYBRGreenSearchDlg;
import com.braderen.msa.gui.MSASYBRGreenSearchEvalDlg;
import com.braderen.msa.sybrgreen.MSASYBRPrimerSearchAnaMng;
import com.braderen.msa.utility.MSABundle;
import com.braderen.msa.verifier.MinimalOligoVerifier;
import com.braderen.msa.verifier.MinimalTaxaOligoVerifier;
import com.braderen.msa.verifier.SpeciesVarifierSYBRGreen;
import com.braderen.msa.verifier.TaxaOligoVarifier;
import com.braderen.msa.verifier.TaxaPrimerVerifier;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.control.Report;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.Tools;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.primer.data.SYBRAssayPrintParam;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;
import com.braderen.oligoproject.primer.gui.JunctionSYBRPrimerSearchDlg;
import com.braderen.oligoproject.primer.gui.SYBRPrimerEvaluateDlg;
import com.braderen.oligoproject.primer.gui.SYBRPrimerSearchDlg;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.primer.manager.SYBRPrimerSearchAnaMng;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.sybrgreen.data.SYBRGreenImport;
import com.braderen.oligoproject.sybrgreen.gui.SYBRGreenExportDlg;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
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
 * Keeps per-window state for the SYBR Green actions. Several fields below are filled by one method
 * and read by another: the print settings, the set A and B name lists, the row vector and the
 * evaluation dialog. The filling method must therefore run first.
 */
public class SYBRGreenManager extends PrimerManager
{

    /**
     * Builds the manager for one window. The superclass receives the SYBR Green primer module from
     * DBModuleFactory and the value 1. Both help names are bundle values with ".htm" appended.
     */
    public SYBRGreenManager(TopFrame topFrame)
    {
        super(topFrame, DBModuleFactory.getSYBRGreenPrimerModule(), 1);
        setMultiplexingHlpFileName(new StringBuilder(String.valueOf(ALFileBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX"))).append(".htm").toString());
        setSecStructHlpFileName(new StringBuilder(String.valueOf(ALFileBundle.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX"))).append(".htm").toString());
        // Cached search-status table. addManualPrimer, search, load and the pathogen methods fetch
        // it again from the frame before use, so they read the table the frame holds at that
        // moment.
        itsSeqTable = topFrame.getSearchStatusTable();
    }

    /**
     * Evaluates primers the user types in rather than searching for them. The first selected
     * sequence supplies the accession and SNP state. The template and BLAST flags tell the dialog
     * whether those searches have been done on the selection. The result view and status bar are
     * refreshed whether the dialog is accepted or cancelled.
     */
    public void addManualPrimer()
    {
        itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
        itsSeqTable = itsTopFrame.getSearchStatusTable();
        List selectedSeqs = itsTopFrame.getSelectedSeqInfo();
        // Needs a non-empty selection; with none, get(0) throws IndexOutOfBoundsException before
        // any dialog appears.
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqs.get(0);
        boolean template = Tools.isSearchDoneOnSeq(itsSeqTable.getModel(), selectedSeqs, GUIConstants.TEMPLATE_COLUMN_INDEX);
        boolean blast = Tools.isSearchDoneOnSeq(itsSeqTable.getModel(), selectedSeqs, GUIConstants.BLAST_COLUMN_INDEX);
        // Exact, case-sensitive match on the text "Selected"; any other SNP status leaves snp
        // false.
        boolean snp = (seqInfo.getSnpStatus()).equals("Selected");
        SYBRPrimerEvaluateDlg evalDlg = new SYBRPrimerEvaluateDlg(itsTopFrame, seqInfo.getAccNo(), new StringBuilder(String.valueOf(ALFileBundle.getValue("PRIMER_ADD_HELP_INDEX"))).append(".htm").toString(), template, blast, snp);
        if(evalDlg.showDlg() == 0)
        {
            itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
            itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
            ReactionConditions rConditions = itsTopFrame.getApp().getReactionConditions();
            PrimerParameters primerParams = evalDlg.getPrimerParameters();
            // Both avoidance options are forced on here, whatever the dialog's parameters held, so
            // every manual evaluation checks cross homology and template structure.
            primerParams.setAvoidCHomology(true);
            primerParams.setAvoidTemplateStruct(true);
            SearchProgressModel progressModel = new SearchProgressModel(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
            SearchProgressDialog progressDlg = new SearchProgressDialog(itsTopFrame, progressModel);
            SYBRPrimerSearchAnaMng primerJobMgr = null;
            // A pair evaluation passes the two typed primers, sense at index 0 and anti-sense at
            // index 1, wrapped in ManualPrimerParams with job mode 7. A single-primer evaluation
            // passes the plain parameters with mode 16.
            if(!evalDlg.isSinglePrimerEvaluate())
            {
                String primerArray[] = new String[2];
                primerArray[0] = evalDlg.getSensePrimer();
                primerArray[1] = evalDlg.getAntiSensePrimer();
                ManualPrimerParams manualPrimerParams = new ManualPrimerParams(primerParams, primerArray);
                primerJobMgr = new SYBRPrimerSearchAnaMng(selectedSeqs, progressModel, rConditions, itsSeqTable.getModel(), 7, manualPrimerParams);
            } else
            {
                primerJobMgr = new SYBRPrimerSearchAnaMng(selectedSeqs, progressModel, rConditions, itsSeqTable.getModel(), 16, primerParams);
            }
            // The job is started before the progress dialog is shown; both share progressModel,
            // which is how the dialog follows the job.
            primerJobMgr.analyze();
            progressDlg.showDlg();
        }
        itsTopFrame.showResultsPerSeq();
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Lets the user replace the sequence's selected primer pair with one of its alternates. The
     * sequence number comes from the aligned view when an aligned sequence is selected, otherwise
     * from the first selected sequence. Accepting the dialog updates the stored rating status if
     * it changed and records the newly chosen pair. The cursor is set to wait at the start and
     * reset at the end, even when nothing is selected.
     */
    @Override
    public void showAlternetResults()
    {
        itsTopFrame.setCursor(new Cursor(3));
        List selectedSeqs = itsTopFrame.getSelectedSeqInfo();
        if(!selectedSeqs.isEmpty())
        {
            itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqs.get(0);
            int seqNo;
            if(itsTopFrame.isAligedSeqSelected())
                seqNo = ((ALTopFrame)itsTopFrame).getALNSelectedSeqNo();
            else
                seqNo = seqInfo.getSeqNo();
            // The current pair number is read before the dialog opens, because
            // updateSelectedPrimerPair needs both the old and the new pair to switch the
            // selection.
            int oldPairNo = itsPrimerModule.getPrimerPairNum(seqNo);
            ResultSet rs = itsPrimerModule.getAlternateRS(seqNo);
            Vector colVec = getColNameVector();
            Vector rowVec = new Vector();
            PDefaultTableModel model = new PDefaultTableModel(rowVec, colVec);
            // Rows come from getRowVector, which builds the SNP layout with wild and mutant
            // strands when a SNP is used on the selected sequence, and the superclass layout
            // otherwise. They are appended to the vector the model was built on.
            rowVec.addAll(getRowVector(rs));
            AlternateOligoDlg dlg = new AlternateOligoDlg(itsTopFrame, MSGBundle.getValue("ALTPRIMER_DLG_TITLE"), model, this,ALFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INDEX"),ALFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0);
            JTable table = dlg.getTable();
            if(dlg.showDialog() == 0)
            {
                try
                {
                    TableModel selectedSeqTableModel = itsTopFrame.getSearchStatusTable().getModel();
                    Integer selectedRowPairNum;
                    // The pair number sits after the visible cells. With a SNP, getColNameVector
                    // gives 11 headers and getRowVectorForSense or getRowVectorForAntiSense put
                    // PRIMERPAIRNO at index 11. With 10 or fewer headers it is read from index 10.
                    if(colVec.size() > 10)
                        selectedRowPairNum = (Integer)table.getModel().getValueAt(dlg.getSelectedRow(), 11);
                    else
                        selectedRowPairNum = (Integer)table.getModel().getValueAt(dlg.getSelectedRow(), 10);
                    String ratingLevel = MultiplexViewUtil.format(dlg.getRatingLvl());
                    // The status is written, to the database and to the table, only when the
                    // formatted rating of the chosen pair differs from the status cell. Choosing a
                    // pair with the same rating leaves both untouched.
                    if(!((String)selectedSeqTableModel.getValueAt(seqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX)).equals(ratingLevel))
                    {
                        PApplication.itsSeqModule.updateSearchStatus(seqNo, "PRIMERSEARCHSTATUS", ratingLevel);
                        selectedSeqTableModel.setValueAt(ratingLevel, seqInfo.getTableIndex(), 1);
                    }
                    int pairNum = selectedRowPairNum.intValue();
                    String primerSearchStatus = IAppParameters.SEARCH_STATUS[0];
                    if(DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(seqNo, 5, 102, pairNum))
                    {
                        String templateSearchStatus = IAppParameters.SEARCH_STATUS[2];
                    }
                    String blastSearchStatus = IAppParameters.SEARCH_STATUS[0];
                    if(DBModuleFactory.getBlastModuleInstance().isBlastResultAvailable(seqNo, 5, 101, pairNum))
                    {
                        String blastStatus = IAppParameters.SEARCH_STATUS[2];
                    }
                    // Switches the stored selection for seqNo from oldPairNo to the chosen
                    // pairNum; this is the step that makes the choice persistent.
                    DBModuleFactory.getSYBRGreenPrimerModule().updateSelectedPrimerPair(seqNo, oldPairNo, pairNum);
                }
                catch(Exception n)
                {
                    n.printStackTrace();
                }
                itsTopFrame.showResultsPerSeq();
            }
        }
        itsTopFrame.setCursor(new Cursor(0));
    }

    /**
     * Offers the other minimal primer sets found for the master sequence; with none stored, a
     * warning is shown and nothing changes. After a set is chosen, three kinds of stored BLAST
     * results are deleted for every aligned sequence of the master. The chosen set is then marked
     * selected and the matrix tab and results are shown again. The frame must be an ALTopFrame for
     * those last calls.
     */
    public void showAlternateMinSet()
    {
        // Both the master number and the accession come from the first selected sequence; an empty
        // selection throws here.
        int masterSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        String masterSeqName = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getAccNo();
        List alternateProbeTableModelList = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getAlternateMinimalSet(masterSeqNo, 3);
        if(alternateProbeTableModelList == null || alternateProbeTableModelList.isEmpty())
        {
            WarningDialog.showWarning(MSABundle.MSG.getString("NO_ALTERNATE_MINIMAL_PRIMER"));
        } else
        {
            String dlgHelpFileName = "Species_Specific_Array_Resu.htm";
            // Analysis type 6 switches to the other help page; every other type keeps the default
            // page.
            if(itsTopFrame.getSeqDocument().getAnalysisType() == 6)
                dlgHelpFileName = "Taxa_Cross_Species_specifi-1.htm";
            PositiveSetSeqInfoData positiveSetSeqInfo = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(masterSeqNo, 3);
            AlternateMinProbeSetDlg alternateMinProbeSetDlg = new AlternateMinProbeSetDlg(itsTopFrame, alternateProbeTableModelList, masterSeqName, positiveSetSeqInfo.getSeqNoArr(), positiveSetSeqInfo.getSeqIDList(), dlgHelpFileName,ALFileBundle.getValue("MINIMAL_PROBE_SET_INDEX"));
            if(alternateMinProbeSetDlg.showDlg() == 0)
            {
                int setNo = alternateMinProbeSetDlg.getSelMatrixSetNo();
                List seqInfoList = itsTopFrame.getSelectedALNSeqInfoList(masterSeqNo);
                for(int i = 0; i < seqInfoList.size(); i++)
                {
                    SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqInfoList.get(i);
                    // Deletion runs before setSelectedTrue, so no BLAST result of the three
                    // deleted kinds remains for any aligned sequence when the new set becomes the
                    // selected one.
                    DBModuleFactory.getBlastModuleInstance().delete(seqInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(), 107);
                    DBModuleFactory.getBlastModuleInstance().delete(seqInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(), 102);
                    DBModuleFactory.getBlastModuleInstance().delete(seqInfo.getSeqNo(), itsTopFrame.getApp().getAppMode(), 101);
                }

                MSADBModuleFactory.getMinProbeMatrixModuleInstance().setSelectedTrue(masterSeqNo, setNo, 3);
                ((ALTopFrame)itsTopFrame).addProbeMatrixTblTab();
                ((ALTopFrame)itsTopFrame).showResultsPerSeq();
            }
        }
    }

    /**
     * Runs a SYBR Green primer search on every selected sequence. The dialog receives the number
     * of selected sequences, the ones with no template or BLAST search done, and each sequence's
     * template range. On acceptance the job gets the dialog's parameters and the per-sequence
     * range lists. Results and status bar are refreshed whether or not the dialog is accepted.
     */
    @Override
    public void search()
    {
        itsTopFrame.setCursor(new Cursor(3));
        itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
        boolean performSearch = true;
        boolean onlySNPSearch = true;
        List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
        int tableRowArray[] = itsTopFrame.getSearchStatusTable().getSelectedRows();
        int noOfSelectedSeq = MultiplexViewUtil.getCount(selectedSeqInfo);
        itsSeqTable = itsTopFrame.getSearchStatusTable();
        List templateNotPerformedRows = Tools.findNotPerformedInColumnIndex(itsSeqTable.getModel(), selectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX);
        // Index i walks the selected table rows and the selected-sequence list together. Both must
        // list the same sequences in the same order, and the list must be at least as long as the
        // row array.
        for(int i = 0; i < tableRowArray.length; i++)
        {
            String status = (String)itsSeqTable.getValueAt(tableRowArray[i], GUIConstants.BLAST_COLUMN_INDEX);
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(i);
            if(status.equals(IAppParameters.SEARCH_STATUS[3]) || status.equals(IAppParameters.SEARCH_STATUS[0]))
            {
                performSearch = false;
                break;
            }
            if(!seqInfo.getSnpStatus().equals("Selected"))
                onlySNPSearch = false;
        }

        if(performSearch == false)
            performSearch = false;
        else
        if(onlySNPSearch == true)
            performSearch = false;
        else
            performSearch = true;
        List blastNotPerformedRows = Tools.findNotPerformedInColumnIndex(itsSeqTable.getModel(), selectedSeqInfo, GUIConstants.BLAST_COLUMN_INDEX);
        // Start positions (last argument 0) and end positions (last argument 1) of each selected
        // sequence are read through the template column and handed to the dialog.
        int seqSearchRangeStartArr[] = Tools.getSeqArr(itsSeqTable.getModel(), selectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
        int seqSearchRangeEndArr[] = Tools.getSeqArr(itsSeqTable.getModel(), selectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
        SYBRPrimerSearchDlg dlg = new SYBRPrimerSearchDlg(itsTopFrame, noOfSelectedSeq, templateNotPerformedRows, blastNotPerformedRows, seqSearchRangeStartArr, seqSearchRangeEndArr, new StringBuilder(String.valueOf(ALFileBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX_1"))).append(".htm").toString(),ALFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX_1"), new StringBuilder(String.valueOf(ALFileBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX_1"))).append(".htm").toString());
        itsTopFrame.setCursor(new Cursor(0));
        itsTopFrame.setCursor(new Cursor(0));
        if(dlg.showDlg() == 0)
        {
            itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
            itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
            ReactionConditions rConditions = itsTopFrame.getApp().getReactionConditions();
            SearchProgressModel progressModel = new SearchProgressModel("Primer");
            // This constructor takes the per-sequence range lists the user confirmed, rather than
            // the job mode number that addManualPrimer passes.
            SYBRPrimerSearchAnaMng primerJobMgr = new SYBRPrimerSearchAnaMng(selectedSeqInfo, progressModel, rConditions, itsSeqTable.getModel(), (PrimerParameters)dlg.getParameters(), dlg.getRangeStartPosList(), dlg.getRangeEndPosList());
            SearchProgressDialog progressDlg = new SearchProgressDialog(itsTopFrame, progressModel);
            primerJobMgr.analyze();
            progressDlg.showDlg();
        }
        itsTopFrame.showResultsPerSeq();
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Searches primers across exon junctions. Exon locations are read for the first selected
     * sequence only, while the job is given the whole selection, mode 1 and the tag
     * "JUNCTION_PRIMER_SEARCH". Results and status bar are refreshed on cancel as well.
     */
    @Override
    public void searchPrimersOnJunction()
    {
        itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
        List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
        List exonsLocationList = DBModuleFactory.getSeqFeatureModule().getExonsLocationList(((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo());
        JunctionSYBRPrimerSearchDlg searchDlg = new JunctionSYBRPrimerSearchDlg(itsTopFrame, exonsLocationList, new StringBuilder(String.valueOf(ALFileBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX_1"))).append(".htm").toString(),ALFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX_1"), new StringBuilder(String.valueOf(ALFileBundle.getValue("SYBRGREEN_PRIMER_HELP_INDEX_1"))).append(".htm").toString(), new StringBuilder(String.valueOf(ALFileBundle.getValue("SYBR_PRIMER_JUNCTION_SEARCH"))).append(".htm").toString());
        if(searchDlg.showDlg() == 0)
        {
            itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
            itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
            ReactionConditions rConditions = itsTopFrame.getApp().getReactionConditions();
            SearchProgressModel progressModel = new SearchProgressModel("Primer");
            SYBRPrimerSearchAnaMng primerJobMgr = new SYBRPrimerSearchAnaMng(selectedSeqInfo, progressModel, rConditions, itsTopFrame.getSearchStatusTable().getModel(), 1, (PrimerParameters)searchDlg.getParameters(), "JUNCTION_PRIMER_SEARCH");
            SearchProgressDialog progressDialog = new SearchProgressDialog(itsTopFrame, progressModel);
            primerJobMgr.analyze();
            progressDialog.showDlg();
        }
        itsTopFrame.showResultsPerSeq();
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Exports primer results of the selection in the format chosen in SYBRGreenExportDlg. For an
     * aligned selection it resolves the master sequence from the first aligned sequence and treats
     * analysis types 2 and 6 as the minimal case; otherwise the plain per-sequence export is used.
     * The work runs on a new thread while the progress dialog is shown. The thread marks the
     * progress model done on success and on failure.
     */
    @Override
    public void export()
    {
        itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
        List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0);
        List selSeqList;
        boolean isMinimalCase;
        int masterSeqNo;
        SYBRGreenExportDlg primerExportDlg;
        if(itsTopFrame.isAligedSeqSelected())
        {
            selSeqList = itsTopFrame.getSelectedALNSeqs();
            int alignSeqNo = ((SelectedSeqInfo)selSeqList.get(0)).getSeqNo();
            // The master number comes from the result details of the first aligned sequence; the
            // analysis type of that master then picks the export routine.
            masterSeqNo = MSADBModuleFactory.getALNResultDetailsModule().getALNResultDetails(alignSeqNo, 3).getMasterSeqNo();
            int analysisType = MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(masterSeqNo, 3);
            if(analysisType == 2 || analysisType == 6)
                isMinimalCase = true;
            else
                isMinimalCase = false;
            // These flags are fields, so they keep the last export's values between calls;
            // isPPairExists is reset only for non-aligned selections.
            itsIsAlignedSequence = true;
        } else
        {
            itsIsAlignedSequence = false;
            isPPairExists = false;
            selSeqList = selectedSeqInfo;
            masterSeqNo = 0;
            isMinimalCase = false;
        }
        if(!itsIsAlignedSequence)
            primerExportDlg = new SYBRGreenExportDlg(itsTopFrame, ALFileBundle.getValue("SYBR_EXPORT_RESULTS"));
        else
        if(!isPPairExists)
            primerExportDlg = new SYBRGreenExportDlg(itsTopFrame, ALFileBundle.getValue("SYBR_EXPORT_RESULTS"));
        else
            primerExportDlg = new SYBRGreenExportDlg(itsTopFrame, ALFileBundle.getValue("SYBR_EXPORT_RESULTS"));
        if(primerExportDlg.showDlg() == 0)
        {
            // Copies into final locals so the anonymous Thread subclass may read them; Java lets
            // inner classes capture only final or effectively final locals.
            final List aSelSeqList = selSeqList;
            final int aMasterSeqNo = masterSeqNo;
            final boolean aMinimalCase = isMinimalCase;
            // The bar runs from 0 to the number of selected sequences.
            final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
            final ProgressDlg exportProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, MSGBundle.getValue("EXPORT_PRIMER_TITLE"), true);
            (new Thread() {

                @Override
                public void run()
                    {
                    try
                    {
                        ExportInfo exportInfo = primerExportDlg.getExportInfo();
                        // The aligned flag is read again from the frame when the thread runs. The
                        // minimal case exports only the pairs of the master's minimal set; the
                        // conserve case exports each sequence's best pair or all its pairs.
                        if(itsTopFrame.isAligedSeqSelected())
                        {
                            if(!aMinimalCase)
                                fetchDataAndExportForConserve(exportInfo, aPrgBarModel, aSelSeqList);
                            else
                                fetchDataAndExportForMinimal(exportInfo, aPrgBarModel, aSelSeqList, aMasterSeqNo);
                        } else
                        {
                            fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList);
                        }
                    }
                    catch(Exception n)
                    {
                        // On failure the model is marked done so the progress dialog can close.
                        // The message is shown as an error dialog, since type 0 is
                        // JOptionPane.ERROR_MESSAGE.
                        aPrgBarModel.setDone();
                        JOptionPane.showMessageDialog(itsTopFrame, n.getLocalizedMessage(), PApplication.APP_TITLE, 0);
                        aPrgBarModel.setDone();
                        n.printStackTrace();
                        return;
                    }
                    aPrgBarModel.setDone();
                }

            }
).start();
            // Shown after start(), so the worker may already be reporting when the dialog opens.
            exportProgressDlg.showDlg();
        }
    }

    /**
     * Writes the export for single, non-aligned sequences. Sequences are split by the primer
     * status cell into searched, error and not-performed groups. Searched ones are exported in
     * batches of 100, and SNP sequences also get their mutant rows. The other two groups are
     * written as message rows, and exportComplete is called last in every run that does not throw.
     */
    protected void fetchDataAndExport(ExportInfo exportInfo, ProgressBarModel progressModel, List selectedSeqInfo)
        throws Exception
    {
        // 1 selects the best pair of each sequence; any other value exports all of its pairs.
        int displayKey = exportInfo.getExportOutputInfo().getExportOligoType();
        Export export = new Export(itsTopFrame, exportInfo.getExportOutputInfo(), exportInfo.getHeaderList(), progressModel);
        List seqParams = exportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
        List primerParams = exportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));
        // Sequence columns first, then primer columns; the same combined list serves every
        // non-mutant query below.
        List noMultipartParams = new ArrayList();
        noMultipartParams.addAll(seqParams);
        noMultipartParams.addAll(primerParams);
        List errorParams = new ArrayList();
        errorParams.addAll(seqParams);
        // Error and not-searched rows keep the sequence columns and end with one fixed text entry
        // instead of primer columns. For not-searched rows that entry is the quoted message built
        // from NOT_SEARCHED.
        errorParams.add(" Error ");
        List notSearchedParam = new ArrayList();
        notSearchedParam.addAll(seqParams);
        notSearchedParam.add(new StringBuilder(" 'Primer ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString());
        List searchedSeqNos = new ArrayList();
        List errorSeqNos = new ArrayList();
        List notPerformedSeqs = new ArrayList();
        for(Iterator seqIt = selectedSeqInfo.iterator(); seqIt.hasNext();)
        {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqIt.next();
            String primerStatus = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
            // SEARCH_STATUS[3] puts a sequence in the error group and SEARCH_STATUS[0] in the
            // not-performed group. Every other status, including any rating, counts as searched.
            if(primerStatus.equals(IAppParameters.SEARCH_STATUS[3]))
                errorSeqNos.add(seqInfo.getSeqNoObj());
            else
            if(primerStatus.equals(IAppParameters.SEARCH_STATUS[0]))
                notPerformedSeqs.add(seqInfo.getSeqNoObj());
            else
                searchedSeqNos.add(seqInfo.getSeqNoObj());
        }

        int startIdx;
        List subList;
        if(searchedSeqNos.size() > 0)
            for(startIdx = 0; startIdx < searchedSeqNos.size() && !progressModel.isIntrupted(); startIdx += 100)
            {
                subList = new ArrayList();
                subList.addAll(searchedSeqNos.subList(startIdx, Math.min(startIdx + 100, searchedSeqNos.size())));
                for(int i = 0; i < subList.size(); i++)
                {
                    // The per-sequence SNP status from the module decides whether mutant rows are
                    // exported as well.
                    boolean snpSelected = DBModuleFactory.getSYBRGreenPrimerModule().getSNPStatus((Integer)subList.get(i));
                    if(snpSelected)
                    {
                        List params = new ArrayList();
                        params.addAll(seqParams);
                        params.addAll(primerParams);
                        List mutantTableParams = new ArrayList();
                        Iterator paramIt = params.iterator();
                        // When true, columns whose field starts with SENSE are redirected to the
                        // mutant table. When false, those starting with ANTI are.
                        boolean senseMutant = DBModuleFactory.getSYBRGreenPrimerModule().getMutantType(((Integer)subList.get(i)).intValue());
                        while(paramIt.hasNext())
                        {
                            String exportParam = (String)paramIt.next();
                            // Each entry must have the form TABLE.FIELD and is split at its first
                            // dot. An entry without a dot makes substring throw
                            // StringIndexOutOfBoundsException.
                            int index = exportParam.indexOf('.');
                            String tableName = exportParam.substring(0, index);
                            String field = exportParam.substring(index + 1, exportParam.length());
                            String mutantTableName = null;
                            String mutantField = null;
                            if(senseMutant)
                            {
                                if(field.startsWith("SENSE"))
                                {
                                    // Every SYBRGREEN in the table name becomes MUTANTSYBR and
                                    // every SENSE in the field becomes MUTANT, so field SENSEPOS
                                    // becomes MUTANTPOS; other columns are kept as they are.
                                    mutantTableName = tableName.replaceAll("SYBRGREEN", "MUTANTSYBR");
                                    mutantField = field.replaceAll("SENSE", "MUTANT");
                                } else
                                {
                                    mutantTableName = tableName;
                                    mutantField = field;
                                }
                            } else
                            if(field.startsWith("ANTI"))
                            {
                                mutantTableName = tableName.replaceAll("SYBRGREEN", "MUTANTSYBR");
                                // ANTISENSE is tested before ANTI because replacing only ANTI in
                                // ANTISENSEGCPER would give MUTANTSENSEGCPER; this order gives
                                // MUTANTGCPER. ANTIPOS becomes MUTANTPOS.
                                if(field.startsWith("ANTISENSE"))
                                    mutantField = field.replaceAll("ANTISENSE", "MUTANT");
                                else
                                    mutantField = field.replaceAll("ANTI", "MUTANT");
                            } else
                            {
                                mutantTableName = tableName;
                                mutantField = field;
                            }
                            String mutantColumn = (new StringBuilder()).append(mutantTableName).append(".").append(mutantField).toString();
                            mutantTableParams.add(mutantColumn);
                        }

                        // For the best pair, the plain row and the mutant row are written by two
                        // separate calls. For all pairs, both result sets go to one exportProps
                        // call.
                        if(displayKey == 1)
                        {
                            ResultSet noSNPResultSet = DBModuleFactory.getSYBRGreenPrimerModule().getBestExportRS(noMultipartParams, ((Integer)subList.get(i)).intValue());
                            export.exportProps(noSNPResultSet);
                            ResultSet snpResultSet = DBModuleFactory.getSYBRGreenPrimerModule().getSNPExportRS(mutantTableParams, ((Integer)subList.get(i)).intValue());
                            export.exportProps(snpResultSet);
                        } else
                        {
                            ResultSet snpRS = DBModuleFactory.getSYBRGreenPrimerModule().getAllSNPExportRS(mutantTableParams, (Integer)subList.get(i));
                            ResultSet noSNPResultSet = DBModuleFactory.getSYBRGreenPrimerModule().getAllPrimersExportRS(noMultipartParams, ((Integer)subList.get(i)).intValue());
                            export.exportProps(noSNPResultSet, snpRS);
                        }
                    } else
                    {
                        ResultSet rs;
                        if(displayKey == 1)
                            rs = DBModuleFactory.getSYBRGreenPrimerModule().getBestExportRS(noMultipartParams, (Integer)subList.get(i));
                        else
                            rs = DBModuleFactory.getSYBRGreenPrimerModule().getAllPrimersExportRS(noMultipartParams, (Integer)subList.get(i));
                        export.exportProps(rs);
                    }
                }

            }

        // Error and not-performed groups are written even after an interruption, since they come
        // after the batch loop.
        if(errorSeqNos.size() > 0)
        {
            ResultSet searchErrorRS = DBModuleFactory.getSYBRGreenPrimerModule().getExportErrorRS(errorParams, errorSeqNos);
            export.exportSearchMessage(searchErrorRS);
        }
        if(notPerformedSeqs.size() > 0)
        {
            ResultSet notPerfRS = DBModuleFactory.getSYBRGreenPrimerModule().getExportNotPerfRS(notSearchedParam, notPerformedSeqs);
            export.exportSearchMessage(notPerfRS);
        }
        export.exportComplete();
    }

    /**
     * Export for a conserved-type alignment. It uses the same three-way split and batches of 100
     * as fetchDataAndExport, without SNP or mutant handling. Status is read from column 1 of the
     * aligned sequence panel's table instead of the search-status table, so each seqInfo's table
     * index must refer to that table.
     */
    protected void fetchDataAndExportForConserve(ExportInfo exportInfo, ProgressBarModel progressModel, List selectedSeqInfo)
        throws Exception
    {
        boolean exportBestOligo = exportInfo.getExportOutputInfo().isExportBestOligo();
        int displayKey = exportInfo.getExportOutputInfo().getExportOligoType();
        Export export = new Export(itsTopFrame, exportInfo.getExportOutputInfo(), exportInfo.getHeaderList(), progressModel);
        List seqParams = exportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
        List primerParams = exportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));
        List noMultipartParams = new ArrayList();
        noMultipartParams.addAll(seqParams);
        noMultipartParams.addAll(primerParams);
        List errorParams = new ArrayList();
        errorParams.addAll(seqParams);
        errorParams.add(" Error ");
        List notSearchedParam = new ArrayList();
        notSearchedParam.addAll(seqParams);
        notSearchedParam.add(new StringBuilder(" 'Primer ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString());
        List searchedSeqNos = new ArrayList();
        List errorSeqNos = new ArrayList();
        List notPerformedSeqs = new ArrayList();
        for(Iterator seqIt = selectedSeqInfo.iterator(); seqIt.hasNext();)
        {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqIt.next();
            String primerStatus = (String)itsTopFrame.getAlignedSeqInfoPanel().getTable().getModel().getValueAt(seqInfo.getTableIndex(), 1);
            if(primerStatus.equals(IAppParameters.SEARCH_STATUS[3]))
                errorSeqNos.add(seqInfo.getSeqNoObj());
            else
            if(primerStatus.equals(IAppParameters.SEARCH_STATUS[0]))
                notPerformedSeqs.add(seqInfo.getSeqNoObj());
            else
                searchedSeqNos.add(seqInfo.getSeqNoObj());
        }

        if(searchedSeqNos.size() > 0)
        {
            for(int startIdx = 0; startIdx < searchedSeqNos.size() && !progressModel.isIntrupted(); startIdx += 100)
            {
                List subList = new ArrayList();
                subList.addAll(searchedSeqNos.subList(startIdx, Math.min(startIdx + 100, searchedSeqNos.size())));
                for(int i = 0; i < subList.size(); i++)

                    {
                        // As in fetchDataAndExport, 1 exports only the best pair of each sequence;
                        // anything else exports all of its pairs.
                        if(displayKey == 1)
                        {
                            ResultSet rs = DBModuleFactory.getSYBRGreenPrimerModule().getBestExportRS(noMultipartParams, (Integer)subList.get(i));
                            export.exportProps(rs);
                        } else
                        {
                            ResultSet rs = DBModuleFactory.getSYBRGreenPrimerModule().getAllPrimersExportRS(noMultipartParams, (Integer)subList.get(i));
                            export.exportProps(rs);
                        }
                    }

            }

        }
        if(errorSeqNos.size() > 0)
        {
            ResultSet rs = DBModuleFactory.getSYBRGreenPrimerModule().getExportErrorRS(errorParams, errorSeqNos);
            export.exportSearchMessage(rs);
        }
        if(notPerformedSeqs.size() > 0)
        {
            ResultSet rs = DBModuleFactory.getSYBRGreenPrimerModule().getExportNotPerfRS(notSearchedParam, notPerformedSeqs);
            export.exportSearchMessage(rs);
        }
        export.exportComplete();
    }

    /**
     * Export for a minimal-set alignment. For each searched sequence it writes one row per primer
     * pair that belongs to the master's minimal set, then the error and not-performed message
     * rows. Finally it hands the full selection, in selection order, to exportSortedResults before
     * exportComplete.
     */
    protected void fetchDataAndExportForMinimal(ExportInfo exportInfo, ProgressBarModel progressModel, List selectedSeqInfo, int masterSeqNo)
        throws Exception
    {
        Export export = new Export(itsTopFrame, exportInfo.getExportOutputInfo(), exportInfo.getHeaderList(), progressModel);
        List seqParams = exportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
        List primerParams = exportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));
        List noMultipartParams = new ArrayList();
        noMultipartParams.addAll(seqParams);
        noMultipartParams.addAll(primerParams);
        List errorParams = new ArrayList();
        errorParams.addAll(seqParams);
        errorParams.add(" Error ");
        List notSearchedParam = new ArrayList();
        notSearchedParam.addAll(seqParams);
        notSearchedParam.add(new StringBuilder(" 'Primer ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString());
        List searchedSeqNos = new ArrayList();
        List errorSeqNos = new ArrayList();
        List notPerformedSeqs = new ArrayList();
        List allselectedSequences = new ArrayList();
        for(Iterator seqIt = selectedSeqInfo.iterator(); seqIt.hasNext();)
        {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqIt.next();
            String primerStatus = (String)itsTopFrame.getAlignedSeqInfoPanel().getTable().getModel().getValueAt(seqInfo.getTableIndex(), 1);
            if(primerStatus.equals(IAppParameters.SEARCH_STATUS[3]))
                errorSeqNos.add(seqInfo.getSeqNoObj());
            else
            if(primerStatus.equals(IAppParameters.SEARCH_STATUS[0]))
                notPerformedSeqs.add(seqInfo.getSeqNoObj());
            else
                searchedSeqNos.add(seqInfo.getSeqNoObj());
            // Every sequence is recorded whatever its status; this full list is what
            // exportSortedResults receives.
            allselectedSequences.add(seqInfo.getSeqNoObj());
        }

        // Fetched once for the master. When no minimal set is stored (null), searched sequences
        // produce no rows, but the message rows are still written.
        MinimumProbeMatrix matrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(masterSeqNo, 3);
        if(searchedSeqNos.size() > 0)
        {

            for(int startIdx = 0; startIdx < searchedSeqNos.size() && !progressModel.isIntrupted(); startIdx += 100)
            {
                for(int count = startIdx; count < Math.min(startIdx + 100, searchedSeqNos.size()); count++)
                {

                    int seqNo = ((Integer)searchedSeqNos.get(count)).intValue();
                    if(matrix != null)
                    {
                        int setNo = matrix.getMinimalSetNo();
                        Vector primerPairVector = DBModuleFactory.getSYBRGreenPrimerModule().getMinimalPrimerPair(seqNo, setNo);
                        Vector selectedPairNos = new Vector();
                        for(int i = 0; i < primerPairVector.size(); i++)
                        {
                            PrimerPair minimalPrimerPair = (PrimerPair)primerPairVector.get(i);
                            Integer pairNo = new Integer(minimalPrimerPair.getPrimerPairNo());
                            selectedPairNos.add(pairNo);
                            // One query per pair, keyed by pair number and sequence number, so a
                            // sequence with three pairs in the set gives three exportProps calls.
                            ResultSet rs = DBModuleFactory.getSYBRGreenPrimerModule().getExportRS(noMultipartParams, pairNo.intValue(), seqNo);
                            export.exportProps(rs);
                        }

                    }
                }

            }

        }
        if(errorSeqNos.size() > 0)
        {
            // The message rows here come from the probe module, not from the SYBR Green primer
            // module used by the other export routines.
            ResultSet rs = DBModuleFactory.getExpProbeModuleInstance().getExportErrorRS(errorParams, errorSeqNos);
            export.exportSearchMessage(rs);
        }
        if(notPerformedSeqs.size() > 0)
        {
            ResultSet rs = DBModuleFactory.getExpProbeModuleInstance().getExportNotPerfRS(notSearchedParam, notPerformedSeqs);
            export.exportSearchMessage(rs);
        }
        export.exportSortedResults(allselectedSequences);
        export.exportComplete();
    }

    /**
     * Builds the markers the sequence view draws for the first selected sequence: a one-base SNP
     * marker when the sequence carries a SNP, then sense and anti-sense primer markers. An empty
     * selection returns an empty list. A failure is printed, and whatever markers were added so
     * far are returned.
     */
    @Override
    public List getOligoImageData()
    {
        List imageList = new ArrayList();
        ImageData senseOligoImgData = null;
        ImageData antisenseOligoImgData = null;
        ImageData snpImgData = null;
        Object primerPair;
        try
        {
        List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
        if(selectedSeqInfo.isEmpty())
            return imageList;
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0);
        if(MultiplexViewUtil.isSnp(seqInfo))
        {
                Snp snp = DBModuleFactory.getSeqFeatureModule().getSNPResult(seqInfo.getSeqNo());
                snpImgData = new ImageData(snp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP"));
        imageList.add(snpImgData);
        }
        String searchStatus = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
        // Error or not-performed sequences get no primer markers, but a SNP marker added above is
        // still returned.
        if(searchStatus.equals(IAppParameters.SEARCH_STATUS[3]) || searchStatus.equals(IAppParameters.SEARCH_STATUS[0]))
            return imageList;
            primerPair = ((AbstractPrimerModule)DBModuleFactory.getSYBRGreenPrimerModule()).getPrimerPair(seqInfo.getSeqNo());
        Primer sensePrimer = ((PrimerPair) (primerPair)).getSensePrimer();
        Primer antiSensePrimer = ((PrimerPair) (primerPair)).getAntiSensePrimer();
        // Status SEARCH_STATUS[12] shows the stored search error in the oligo panel and draws no
        // primers.
        if(searchStatus.equals(IAppParameters.SEARCH_STATUS[12]))
        {
            String errorMsg = DBModuleFactory.getSYBRGreenPrimerModule().getSearchError(seqInfo.getSeqNo());
            itsOligoPanel.setError(errorMsg);
        } else
        {
            // The boolean marks the strand: true for the sense primer, false for the anti-sense
            // one. Each marker spans the primer's start position and length.
            senseOligoImgData = new ImageData(sensePrimer.getstartPos(), sensePrimer.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
            antisenseOligoImgData = new ImageData(antiSensePrimer.getstartPos(), antiSensePrimer.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
            imageList.add(senseOligoImgData);
            imageList.add(antisenseOligoImgData);
        }
        }
        catch(Exception n)
        {
            n.printStackTrace();
        }
        return imageList;
    }

    /**
     * Removes every '-' gap character from an aligned sequence and keeps the rest in order, so
     * "AC--G-T" becomes "ACGT". An empty string gives an empty string, and the argument must not
     * be null.
     */
    public String genOriSeqFromAligned(String aSeq)
    {
        String mySeq = aSeq;
        StringBuffer tmpSeq = new StringBuffer(mySeq.length());
        for(int loop = 0; loop < mySeq.length(); loop++)
            if(mySeq.charAt(loop) != '-')
                tmpSeq.append(mySeq.charAt(loop));

        String _gseq = tmpSeq.toString();
        return _gseq;
    }

    /**
     * Tells whether the sense or the anti-sense primer stored for seqNo falls in a cross-homology
     * region. Primers are located by text search in the ungapped sequence, the anti-sense one
     * through its reverse complement. Returns false with an empty selection or when either
     * primer's status is 0. A failure is printed and the result found so far is returned.
     */
    public boolean checkHomology(int seqNo)
    {
        boolean homology = false;
        int _sstart = -1;
        // Fetched before the try, so the gap-free text is built even when the selection check
        // below then returns false.
        String seq = genOriSeqFromAligned(getSeqFromDB(seqNo));
        int seqLength = seq.length();
        try
        {
            List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
            if(selectedSeqInfo.isEmpty())
                return false;
            AbstractPrimerModule primerModule = (AbstractPrimerModule)DBModuleFactory.getSYBRGreenPrimerModule();
            PrimerPair primerPair = primerModule.getPrimerPair(seqNo);
            if(primerPair.getAntiSensePrimer().getOligoStatus() == 0 || primerPair.getSensePrimer().getOligoStatus() == 0)
                return false;
            Primer senseOligo = primerPair.getSensePrimer();
            Primer antiSenseOligo = primerPair.getAntiSensePrimer();
            List cHomologyList = new ArrayList();
            cHomologyList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqNo);
            AvoidRegions cHomolRegions = new DefaultAvoidRegions();
            // Regions come from the stored cross-homology BLAST hits of seqNo.
            cHomolRegions.addAvoidedRegions(0, cHomologyList);
            int max_length = -1;
            int min_length = 0x7fffffff;
            int _senIdx = -1;
            int _antiIdx = -1;
            int _senLen = 0;
            int _antiLen = 0;
            if(max_length < senseOligo.getLength())
                max_length = senseOligo.getLength();
            if(max_length < antiSenseOligo.getLength())
                max_length = antiSenseOligo.getLength();
            if(min_length >= senseOligo.getLength())
                min_length = senseOligo.getLength();
            if(min_length >= antiSenseOligo.getLength())
                min_length = antiSenseOligo.getLength();
            // Number of lengths between the shortest and the longest primer: sense 20 and
            // anti-sense 22 give min 20, max 22 and num_pos 3.
            int num_pos = Math.abs(max_length - min_length) + 1;
            int mmin_length = min_length;
            int mmax_length = max_length;
            cHomolRegions.calculateArrays(seqLength, 0, num_pos, mmin_length);
            // indexOf returns only the first occurrence, and -1 when the primer text is absent;
            // that value is passed on unchanged.
            _sstart = seq.indexOf(senseOligo.getBases());
            // The second argument is the primer length minus the shortest length. In the 20/22
            // example it is 0 for the sense primer and 2 for the anti-sense.
            if(cHomolRegions.isInAvoidedRegion(_sstart, senseOligo.getLength() - mmin_length))
                homology = true;
            int _antiNum = antiSenseOligo.getLength();
            String _abases = antiSenseOligo.getBases();
            // Searching for the reverse complement locates the anti-sense primer's binding site on
            // the sequence text.
            _sstart = seq.indexOf(MultiplexViewUtil.reverseComplement(_abases));
            if(cHomolRegions.isInAvoidedRegion(_sstart, _antiNum - mmin_length))
                homology = true;
        }
        catch(Exception n)
        {
            n.printStackTrace();
        }
        return homology;
    }

    /**
     * Loads serialized SYBRGreenPrimerParams from the data-files folder under the working
     * directory (user.dir). Any failure, such as a missing file, an unreadable stream or an object
     * of another class, yields a new default parameter object.
     */
    public SYBRGreenPrimerParams readSearchParam()
    {
        SYBRGreenPrimerParams params = null;
        try(ObjectInputStream file = new ObjectInputStream(new FileInputStream(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(FileBundle.getValue("PRIMER_PARAM")).toString())))
        {
            params = (SYBRGreenPrimerParams)file.readObject();
            file.close();
        }
        catch(Exception e) { params = new SYBRGreenPrimerParams(); }
        return params;
    }

    /**
     * Does nothing; reports are produced by generateReport(String, int).
     */
    public void generateReport()
    {
    }

    /**
     * Returns the stored bases of seqNo, or "" when the lookup throws. In that case
     * genOriSeqFromAligned turns the result into an empty ungapped sequence.
     */
    protected String getSeqFromDB(int seqNo)
    {
        String seq = "";
        try
        {
            seq = PApplication.itsSeqModule.getBases(seqNo);
        }
        catch(Exception n)
        {
            n.printStackTrace();
        }
        return seq;
    }

    /**
     * Maps each aligned sequence name of the current document to its gap-adjusted primer oligos
     * from getPPair_1. The first loop stops at the first sequence whose set type is not 10: types
     * 10, 10, 8 stop at the third and the map is built, while 10, 10 leaves it empty. An empty
     * document keeps the initial -1 and yields an empty map. Two sequences with the same name keep
     * only the later list.
     */
    public Map getOligoMap(int masterSeqNo, int analysisType)
    {
        Map gMap = new HashMap();
        try
        {
            String _saln1 = "";
            List seqDocVec = getAlignedSeqInfoList(masterSeqNo);
            int alignedSeqNo = -1;
            int _ssetTypeAB = -1;
            for(int i = 0; i < seqDocVec.size(); i++)
            {
                AlignedSeqInfo alnSeqInfo = (AlignedSeqInfo)seqDocVec.get(i);
                alignedSeqNo = alnSeqInfo.getSeqNo();
                _ssetTypeAB = MSADBModuleFactory.getALNResultDetailsModule().getSetTypeAB(alignedSeqNo, 3);
                if(_ssetTypeAB != 10)
                    break;
            }

            if(_ssetTypeAB != 10)
            {
                for(int i = 0; i < seqDocVec.size(); i++)
                {
                    List oligoData = new ArrayList();
                    AlignedSeqInfo alnData1 = (AlignedSeqInfo)seqDocVec.get(i);
                    String oligoSeqID = alnData1.getSeqName();
                    int oligoSeqNo = alnData1.getSeqNo();
                    _saln1 = getSeqFromDB(oligoSeqNo);
                    oligoData.addAll(getPPair_1(oligoSeqNo, masterSeqNo, analysisType));
                    gMap.put(oligoSeqID, oligoData);
                }

            }
        }
        catch(Exception _ex)
        {
            _ex.printStackTrace();
        }
        return gMap;
    }

    /**
     * Converts the primer pairs of seqNo into GUIOligo objects placed on the gapped aligned
     * sequence, sense then anti-sense for each pair. Minimal analysis types 2 and 6 take the pairs
     * of the master's minimal set, none if no set is stored. Other types take the sequence's
     * single stored pair, and return an empty list when its sense bases are null or shorter than
     * 2. Positions outside the aligned text throw StringIndexOutOfBoundsException, which is not
     * caught.
     */
    public Vector getPPair_1(int seqNo, int masterSeqNo, int analysisType)
    {
        String aseq = getSeqFromDB(seqNo);
        int pos = -1;
        Vector primerPairVector = new Vector();
        if(analysisType == 2 || analysisType == 6)
        {
            MinimumProbeMatrix minimalSet = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(masterSeqNo, 3);
            if(minimalSet != null)
            {
                int setNo = minimalSet.getMinimalSetNo();
                primerPairVector = DBModuleFactory.getSYBRGreenPrimerModule().getMinimalPrimerPair(seqNo, setNo);
            }
        } else
        {
            PrimerPair primerPair = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(seqNo);
            if(primerPair.getSensePrimer().getBases() == null || primerPair.getSensePrimer().getBases().length() < 2)
                return new Vector();
            primerPairVector = new Vector();
            primerPairVector.add(primerPair);
        }
        Vector pairList = new Vector();
        for(int i = 0; i < primerPairVector.size(); i++)
        {
            PrimerPair minimalPrimerPair = (PrimerPair)primerPairVector.get(i);
            // Primer start positions are 1-based, hence the -1 whenever they index the aligned
            // text.
            int pLen1 = minimalPrimerPair.getSensePrimer().getBases().length();
            int pos1 = minimalPrimerPair.getSensePrimer().getstartPos();
            int pLen2 = 0;
            int num = 0;
            // skip leading gaps, then widen the oligo by the gaps inside it
            for(; aseq.charAt((pos1 - 1) + num) == '-'; num++);
            // Each gap met inside the span adds one to the length and shifts the window right,
            // while t-- keeps the count of real bases unchanged. The loop therefore stops only
            // after pLen1 non-gap characters.
            for(int t = 0; t < pLen1; t++)
            {
                if(aseq.charAt((pos1 + num + t) - 1) != '-')
                    continue;
                pLen2++;
                t--;
                pos1++;
            }

            // Example: aligned text AC--GT-CA, sense start 3, length 3. Indices 2 and 3 are gaps,
            // so num is 2; the gap at index 6 gives pLen2 1. The oligo starts at 3-1+2 = 4 with
            // length 4, covering GT-C.
            GUIOligo senseOligo = new GUIOligo((minimalPrimerPair.getSensePrimer().getstartPos() - 1) + num, pLen1 + pLen2, 0, true, true);
            senseOligo.setOligoStatus(minimalPrimerPair.getSensePrimer().getOligoStatus());
            senseOligo.setForwardOligo(true);
            pairList.add(senseOligo);
            pLen1 = minimalPrimerPair.getAntiSensePrimer().getBases().length();
            pos1 = minimalPrimerPair.getAntiSensePrimer().getstartPos();
            pLen2 = 0;
            // The anti-sense start is treated as the right-hand end: the scan moves left from
            // index startPos-1, and each gap lengthens both the span and the scan by one.
            for(int t = 0; t < pLen1; t++)
                if(aseq.charAt((pos1 - t) - 1) == '-')
                {
                    pLen1++;
                    pLen2++;
                }

            // Example: aligned text ACGT-ACGT, anti-sense start 8, length 4. Indices 7, 6 and 5
            // are bases; index 4 is a gap, so pLen1 becomes 5, and index 3 ends the scan. The
            // oligo starts at 8-5 = 3 with length 5, covering T-ACG.
            GUIOligo antiSenseOligo = new GUIOligo(pos1 - pLen1, pLen1, 0, false, true);
            antiSenseOligo.setOligoStatus(minimalPrimerPair.getAntiSensePrimer().getOligoStatus());
            pairList.add(antiSenseOligo);
        }

        return pairList;
    }

    /**
     * Selects the same primer pairs as getPPair_1, by minimal set for analysis types 2 and 6 or
     * the single stored pair otherwise, and returns those PrimerPair objects themselves.
     * getTableOligos casts each element to PrimerPair. The gap scan over the aligned text runs as
     * in getPPair_1, so positions outside it still throw.
     */
    public Vector getPPair_2(int seqNo, int masterSeqNo, int analysisType)
    {
        String aseq = getSeqFromDB(seqNo);
        Vector pairList = new Vector();
        int pos = -1;
        Vector primerPairVector = new Vector();
        if(analysisType == 2 || analysisType == 6)
        {
            MinimumProbeMatrix minimalSet = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(masterSeqNo, 3);
            if(minimalSet != null)
            {
                int setNo = minimalSet.getMinimalSetNo();
                primerPairVector = DBModuleFactory.getSYBRGreenPrimerModule().getMinimalPrimerPair(seqNo, setNo);
            }
        } else
        {
            PrimerPair primerPair = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(seqNo);
            if(primerPair.getSensePrimer().getBases() == null || primerPair.getSensePrimer().getBases().length() < 2)
                return new Vector();
            primerPairVector = new Vector();
            primerPairVector.add(primerPair);
        }
        Vector oligoArr = new Vector();
        for(int i = 0; i < primerPairVector.size(); i++)
        {
            PrimerPair minimalPrimerPair = (PrimerPair)primerPairVector.get(i);
            int pLen1 = minimalPrimerPair.getSensePrimer().getBases().length();
            int pos1 = minimalPrimerPair.getSensePrimer().getstartPos();
            int pLen2 = 0;
            int num = 0;
            for(; aseq.charAt((pos1 - 1) + num) == '-'; num++);
            for(int t = 0; t < pLen1; t++)
            {
                if(aseq.charAt((pos1 + num + t) - 1) != '-')
                    continue;
                pLen2++;
                t--;
                pos1++;
            }

            GUIOligo senseOligo = new GUIOligo((minimalPrimerPair.getSensePrimer().getstartPos() - 1) + num, pLen1 + pLen2, 0, true, true);
            senseOligo.setForwardOligo(true);
            oligoArr.add(senseOligo);
            pLen1 = minimalPrimerPair.getAntiSensePrimer().getBases().length();
            pos1 = minimalPrimerPair.getAntiSensePrimer().getstartPos();
            pLen2 = 0;
            for(int t = 0; t < pLen1; t++)
                if(aseq.charAt((pos1 - t) - 1) == '-')
                {
                    pLen1++;
                    pLen2++;
                }

            GUIOligo antiSenseOligo = new GUIOligo(pos1 - pLen1, pLen1, 0, false, true);
            oligoArr.add(antiSenseOligo);
        }

        return primerPairVector;
    }

    /**
     * Runs a primer search over an alignment whose master is the first selected sequence. The
     * aligned members, all but the last stored entry, become the candidate list, and the set A and
     * B names are prepared for the dialog. After acceptance a verifier is chosen from the selected
     * analysis type and candidates outside set A are dropped. The job then runs with that
     * verifier, the analysis parameters and the master number. A cancelled dialog only resets the
     * cursor.
     */
    public void pathogenSearch(int iAnalysisType)
    {
        itsTopFrame.setCursor(new Cursor(3));
        itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
        boolean onlySNPSearch = false;
        MSASYBRPrimerSearchAnaMng primerJobMgr = null;
        List AlnselectedSeqInfo = null;
        IMSAOligoVerifier verifier = new NullOligoVerifier();
        AlnselectedSeqInfo = new ArrayList();
        int searchOption = 0;
        int selectedSeqNo = -1;
        selectedSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        AlnselectedSeqInfo = getSelectedSeqInfoList(selectedSeqNo);
        // Must run before the dialog is built, since it refills the set A and set B name lists
        // passed to it.
        initSetABList(selectedSeqNo);
        itsSeqTable = itsTopFrame.getSearchStatusTable();
        int tableRowArray[] = itsSeqTable.getSelectedRows();
        int noOfSelectedSeq = MultiplexViewUtil.getCount(AlnselectedSeqInfo);
        int AlnSelectedSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        List selectedSeqInfoList = getSelectedSeqInfoList(AlnSelectedSeqNo);
        int seqSearchRangeStartArr[] = Tools.getSeqArr(itsSeqTable.getModel(), AlnselectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
        int seqSearchRangeEndArr[] = Tools.getSeqArr(itsSeqTable.getModel(), AlnselectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
        List templateNotPerformedRows = Tools.findNotPerformedInColumnIndex(itsSeqTable.getModel(), AlnselectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX);
        List AlnNotPerformedRows = Tools.findNotPerformedSeq(itsTopFrame.getAlignedSubSeqPanel().getTable().getModel(), selectedSeqInfoList, 2);
        List seqDocVec = getAlignedSeqInfoList(AlnSelectedSeqNo);
        List buildStructure = new ArrayList();
        for(int i = 0; i < selectedSeqInfoList.size(); i++)
            buildStructure.add(((SelectedSeqInfo)selectedSeqInfoList.get(i)).getAccNo());

        String helpIndexFileName = "";
        String advancedhelpIndexFileName = "";
        // Help pages exist for types 0, 1 and 2; any other value leaves both names empty.
        switch(iAnalysisType)
        {
        case 0:
            helpIndexFileName = "Taxa_SYBR_Parameters.htm";
            advancedhelpIndexFileName = "SYBR_green_Design.htm";
            break;

        case 1:
            helpIndexFileName = "Species_SYBR_design.htm";
            advancedhelpIndexFileName = "SYBR_green_Design.htm";
            break;

        case 2:
            helpIndexFileName = "xyz.htm";
            advancedhelpIndexFileName = "xyz.htm";
            break;
        }
        MSASYBRGreenSearchDlg searchDlg = new MSASYBRGreenSearchDlg(itsTopFrame, noOfSelectedSeq, new SYBRGreenImport(0, false), templateNotPerformedRows, AlnNotPerformedRows, AlnselectedSeqInfo, seqSearchRangeStartArr, seqSearchRangeEndArr, helpIndexFileName, advancedhelpIndexFileName, helpIndexFileName, advancedhelpIndexFileName,buildStructure, iAnalysisType, itsSet_A_AlignedSeqInfoList, itsSet_B_AlignedSeqInfoList);
        int flag;
        // Any return other than 0 counts as cancel.
        if((flag = searchDlg.showDlg()) != 0)
        {
            itsTopFrame.setCursor(new Cursor(0));
            return;
        }
        // The analysis parameters are taken from the dialog's search parameters; the same search
        // parameter object is later handed to the job.
        MSAAnalysisParameters msaAnalysisParameters = ((MSASYBRGreenSearchParameters)searchDlg.getParameters()).getMSAAnalysisParams();
        itsTopFrame.setCursor(new Cursor(3));
        List seqsInSetAList = msaAnalysisParameters.getSeqsInSetAList();
        List seqsInSetBList = msaAnalysisParameters.getSeqsInSetBList();
        boolean launchResult = msaAnalysisParameters.isLaunchResult();
        searchOption = msaAnalysisParameters.getDesignPrimerOption();
        int ambigousBasesAllowed = -1;
        int conservedBases = -1;
        int cutOff = -1;
        // Types 1 and 3 use the taxa verifier without mismatches; type 2 uses the primer verifier
        // with the user's ambiguity and conserved-base counts; type 5 uses the species verifier.
        // Types 6 and 7 use the minimal verifiers with cutOff still -1. Any other type keeps the
        // NullOligoVerifier created above.
        switch(msaAnalysisParameters.getSelectedAnalysisType())
        {
        case 1:
        case 3:
        {
            Debug.println("CONSERVED TAXA PROBE DESIGN OPTION SELECTED BY USER");
            verifier = new TaxaOligoVarifier(seqDocVec, seqsInSetAList, seqsInSetBList, 0, 0);
            TaxaOligoVarifier taxaOligoVerifier = (TaxaOligoVarifier)verifier;
            taxaOligoVerifier.designMismatchedOligos(false);
            break;
        }

        case 2:
        {
            Debug.println("WITH AMBIGOUSBASES TAXA PROBE DESIGN OPTION SELECTED BY USER");
            ambigousBasesAllowed = msaAnalysisParameters.getAmbigousBasesAllowed();
            conservedBases = msaAnalysisParameters.getConservedBases();
            verifier = new TaxaPrimerVerifier(seqDocVec, seqsInSetAList, seqsInSetBList, ambigousBasesAllowed, ambigousBasesAllowed, conservedBases);
            TaxaPrimerVerifier taxaPrimerVerifier = (TaxaPrimerVerifier)verifier;
            taxaPrimerVerifier.designMismatchedOligos(true);
            break;
        }

        case 5:
            Debug.println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
            verifier = new SpeciesVarifierSYBRGreen(seqDocVec, seqsInSetAList, seqsInSetBList, 5, 3);
            break;

        case 6:
        {
            Debug.println("SPECIES MINIMAL PROBE DESIGN OPTION SELECTED BY USER");
            int minCloseGroups = 0;
            verifier = new MinimalOligoVerifier(seqDocVec, seqsInSetAList, seqsInSetBList, cutOff, 0);
            break;
        }

        case 7:
        {
            Debug.println("MINIMAL TAXA PROBE DESIGN OPTION SELECTED BY USER");
            boolean bsearchDuplicatesonNeg = false;
            int minCloseGroups = 0;
            verifier = new MinimalTaxaOligoVerifier(seqDocVec, seqsInSetAList, seqsInSetBList, cutOff);
            break;
        }
        }
        List toBeRemoved = new ArrayList();
        // Sequences are collected first and removed afterwards so the list is not changed while it
        // is being indexed; only accessions named in set A remain as search targets.
        for(int i = 0; i < AlnselectedSeqInfo.size(); i++)
        {
            SelectedSeqInfo seqData = (SelectedSeqInfo)AlnselectedSeqInfo.get(i);
            if(!seqsInSetAList.contains(seqData.getAccNo()))
                toBeRemoved.add(seqData);
        }

        AlnselectedSeqInfo.removeAll(toBeRemoved);
        List setASeqInfoList = new ArrayList();
        List setBSeqInfoList = new ArrayList();
        try
        {
            for(int i = 0; i < seqDocVec.size(); i++)
            {
                AlignedSeqInfo aInfo = (AlignedSeqInfo)seqDocVec.get(i);
                String seqName = aInfo.getSeqName();
                // Set A takes the named sequences plus every entry whose name contains
                // "Alignments"; set B takes only the named ones.
                if(seqsInSetAList.contains(seqName) || seqName.indexOf("Alignments") > -1)
                    setASeqInfoList.add(aInfo);
            }

            for(int i = 0; i < seqDocVec.size(); i++)
            {
                AlignedSeqInfo aInfo = (AlignedSeqInfo)seqDocVec.get(i);
                String seqName = aInfo.getSeqName();
                if(seqsInSetBList.contains(aInfo.getSeqName()))
                    setBSeqInfoList.add(aInfo);
            }

        }
        catch(Exception n)
        {
            n.printStackTrace();
        }
        itsTopFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PROBE_SEARCH"));
        SearchProgressModel progressModel = new SearchProgressModel("Primer");
        progressModel.setShowHintForError(false);
        msaAnalysisParameters.setAlignedSeqInfoListA(setASeqInfoList);
        msaAnalysisParameters.setAlignedSeqInfoListB(setBSeqInfoList);
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
        ReactionConditions rConditions = itsTopFrame.getApp().getReactionConditions();
        List aMinSeqLenList = new ArrayList();
        // The job receives ten minimum-length entries of 1 and ten maximum-length entries of 600.
        for(int loop = 0; loop < 10; loop++)
            aMinSeqLenList.add(new Integer(1));

        List aMaxSeqLenList = new ArrayList();
        for(int loop = 0; loop < 10; loop++)
            aMaxSeqLenList.add(new Integer(600));

        itsSeqTable = itsTopFrame.getSearchStatusTable();



        // The last argument is 0 here and 1 in pathogenEvaluate. The verifier, analysis parameters
        // and master number are set on the job before analyze() starts it.
        primerJobMgr = new MSASYBRPrimerSearchAnaMng(AlnselectedSeqInfo, progressModel, rConditions, itsTopFrame.getAlignedSeqPanel().getTable().getModel(), (MSASYBRGreenSearchParameters)searchDlg.getParameters(), aMinSeqLenList, aMaxSeqLenList, 0);
        ((MSASYBRPrimerSearchAnaMng)primerJobMgr).setMSAPrimerVarifier(verifier);
        ((MSASYBRPrimerSearchAnaMng)primerJobMgr).setMSAAnalysisParam(msaAnalysisParameters);
        ((MSASYBRPrimerSearchAnaMng)primerJobMgr).setMasterSeqNo(AlnSelectedSeqNo);
        SearchProgressDialog progressDialog = new SearchProgressDialog(itsTopFrame, progressModel);
        primerJobMgr.analyze();
        progressDialog.showDlg();
        primerJobMgr = null;
        progressDialog = null;
        itsTopFrame.setCursor(new Cursor(0));
        itsTopFrame.showResultsPerSeq();
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        searchOption = 0;
        selectedSeqNo = 0;
        AlnselectedSeqInfo = null;
        selectedSeqInfoList = null;
        seqSearchRangeStartArr = null;
        seqSearchRangeEndArr = null;
        progressModel = null;
        rConditions = null;
        aMinSeqLenList = null;
        aMaxSeqLenList = null;
        // The MSA result view opens only when the dialog's launch option was set.
        if(launchResult)
            itsTopFrame.launchMSAViewResults();
    }

    /**
     * Splits the aligned members of the master into set A and set B by name: set types 8, 10 and
     * -1 go to A, all others to B. The last entry of the stored list is not examined, and an empty
     * list leaves both sets empty. Both vectors are replaced, not appended to, on every call.
     */
    private void initSetABList(int alignedMasterSeqNo)
    {
        itsSet_A_AlignedSeqInfoList = new Vector();
        itsSet_B_AlignedSeqInfoList = new Vector();
        List seqDocVec = PApplication.itsSeqModule.getALNSeqInfoListFromDB(alignedMasterSeqNo);
        for(int loop = 0; loop < seqDocVec.size() - 1; loop++)
        {
            AlignedSeqInfo aInfo = (AlignedSeqInfo)seqDocVec.get(loop);
            int alignedseqNo = aInfo.getSeqNo();
            int _ssetTypeAB = MSADBModuleFactory.getALNResultDetailsModule().getSetTypeAB(alignedseqNo, 3);
            if(_ssetTypeAB == 8 || _ssetTypeAB == 10 || _ssetTypeAB == -1)
                itsSet_A_AlignedSeqInfoList.add(aInfo.getSeqName());
            else
                itsSet_B_AlignedSeqInfoList.add(aInfo.getSeqName());
        }

    }

    /**
     * Builds one SelectedSeqInfo for every aligned member of the master except the last stored
     * entry. Each gets 0 and its bases length, the table index of the first selected row, an empty
     * string and a new CDSInfo. An empty selection throws at get(0).
     */
    private List getSelectedSeqInfoList(int iMasterSeqNo)
    {
        List selectedSeqInfoList = new ArrayList();
        int tableIndex = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getTableIndex();
        List seqDocVec = PApplication.itsSeqModule.getALNSeqInfoListFromDB(iMasterSeqNo);
        for(int i = 0; i < seqDocVec.size() - 1; i++)
        {
            AlignedSeqInfo alignSeqInfo = (AlignedSeqInfo)seqDocVec.get(i);
            int seqNo = alignSeqInfo.getSeqNo();
            String seqName = alignSeqInfo.getSeqName();
            SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(new Integer(seqNo), seqName, 0, alignSeqInfo.getSeqBases().length(), tableIndex, "",
			       new CDSInfo());
            selectedSeqInfoList.add(selectedSeqInfo);
        }

        tableIndex = 0;
        return selectedSeqInfoList;
    }

    /**
     * Reads the aligned sequence list of the document currently open in the frame; getOligoMap,
     * getTableOligos and both pathogen methods go through it.
     */
    private List getAlignedSeqInfoList(int selectedSeqNo)
    {
        return itsTopFrame.getSeqDocument().getALNSeqInfoList();
    }

    /**
     * Reads a serialized object named fileName from the data-files folder under user.dir. A failed
     * read is ignored. A null result, whether from a failure or a stored null, is replaced by a
     * new SYBRAssayPrintParam, so the method never returns null.
     */
    private Object readExportParam(String fileName)
    {
        Object exportParams = null;
        try(FileInputStream in = new FileInputStream(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(fileName).toString()))
        {
            ObjectInputStream file = new ObjectInputStream(in);
            exportParams = file.readObject();
            file.close();
        }
        catch(Exception e) { }
        if(exportParams == null)
            exportParams = new SYBRAssayPrintParam();
        return exportParams;
    }

    /**
     * Always returns null; the prepared report is kept in itsAppReport by prepareAppReportRoot.
     */
    public AppReport getAppReportRoot()
    {
        return null;
    }

    /**
     * Must run before prepareAppReportRoot or setPrintPref uses the settings. It loads the saved
     * SYBR Green print settings and copies their parameter-include value and BLAST flag into the
     * fields. It also stamps the settings with the project name, the first selected accession and
     * the application name.
     */
    public void readSYBRAssayPrintParam(List selectedSeqInfo)
    {
        itsSYBRGreenAssayPrintParam = (SYBRAssayPrintParam)readExportParam(FileBundle.getValue("SYBER_PRIMER_PRINT_PARAM"));
        itsParamToInclude = itsSYBRGreenAssayPrintParam.getSearchParamToInclude();
        isBlastParamToInclude = itsSYBRGreenAssayPrintParam.getIsBlastParamToInclude();
        List seqInfo = selectedSeqInfo;
        String projTitle = itsTopFrame.getProjectManager().getProjectInfo().getProjectName();
        String topSeq = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getAccNo();
        itsTopFrame.getApp();
        ProjectPrintInfo projectInfo = new ProjectPrintInfo(projTitle, topSeq, PApplication.APP_NAME);
        itsSYBRGreenAssayPrintParam.setProjectPrintInfo(projectInfo, "SYBRGreen");
    }

    /**
     * Prepares itsAppReport for the given sequences and returns whether that worked. The extra
     * primer groups are dropped when the first sequence has no stored primer parameters, and BLAST
     * columns are dropped when BLAST parameters were not used. A failure in fetchDataForXML clears
     * itsAppReport and returns false. Needs readSYBRAssayPrintParam to have run, since it reads
     * itsSYBRGreenAssayPrintParam.
     */
    public boolean prepareAppReportRoot(List selectedSeqInfo, String SYBRGreenProbeCriteria, ProgressBarModel progressModel)
    {
        boolean primerParamExists = DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo(), 5);
        // 39 is the include value for which fetchDataForXML leaves out the pair, thermodynamic, Tm
        // and GC parameter groups; it is forced when no primer parameters are stored for the first
        // sequence.
        if(!primerParamExists)
            itsParamToInclude = 39;
        List seqInfo = selectedSeqInfo;
        ReportInfo reportInfo = new ReportInfo();
        boolean isTmOptimized = false;
        // The Tm-optimized flag is looked up only when those groups will be printed; otherwise
        // TM_TA stays false.
        if(itsParamToInclude != 39)
            isTmOptimized = DBModuleFactory.getPrimerParameterModule().isPrimerParamTmOptimized(((SelectedSeqInfo)seqInfo.get(0)).getSeqNo(), 5);
        reportInfo.put("TM_TA", new Boolean(isTmOptimized));
        HashMap colNamesMap = PApplication.itsSeqModule.getColNamesMap(0);
        itsSYBRGreenAssayPrintParam.getSeqPrintParameters().setColNamesHashMap(colNamesMap);
        HashMap primerColNamesMap = DBModuleFactory.getSYBRGreenPrimerModule().getColNamesMap(0);
        HashMap primerParamsColNamesMap = DBModuleFactory.getPrimerParameterModule().getColNamesMap(0);
        itsSYBRGreenAssayPrintParam.getPrimerParameters().setColNamesHashMap(primerColNamesMap);
        itsSYBRGreenAssayPrintParam.getPrimerParameters().setParamColNamesHashMap(primerParamsColNamesMap);
        itsSYBRGreenAssayPrintParam.getPrimerParameters().setReportInfo(reportInfo);
        try
        {
            // The flag is cleared in the field, so it stays false for later reports until
            // readSYBRAssayPrintParam or setPrintPref sets it again.
            if(isBlastParamToInclude)
            {
                boolean isBlastParamUsed = DBModuleFactory.getBlastParameterModule().isBlastParametersUsed(((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo(), 6);
                if(!isBlastParamUsed)
                    isBlastParamToInclude = false;
            }
        }
        catch(Exception n)
        {
            n.printStackTrace();
        }
        ReportInfo exportInfo = itsSYBRGreenAssayPrintParam.getReportInfo(itsParamToInclude, isBlastParamToInclude);
        Report report = null;
        try
        {
            report = fetchDataForXML(exportInfo, progressModel, seqInfo);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            itsAppReport = null;
            return false;
        }
        // On success the report is taken from the XMLExporter behind the Report; generateReport
        // reads it from itsAppReport.
        itsAppReport = ((XMLExporter)report.getExporter()).getAppReport();
        return true;
    }

    /**
     * Fills a Report for the selection from the database. Reaction conditions of the first
     * selected sequence go into the report info, and the print column list is assembled from the
     * parameter groups. Sequences are split by their beacon and primer status cells, then each
     * group is queried in batches of 100 and added to the XML report root. Batches stop early when
     * the progress model is interrupted.
     */
    protected Report fetchDataForXML(ReportInfo reportInfo, ProgressBarModel progressModel, List selectedSeqInfo)
        throws Exception
    {
        itsReportInfo = reportInfo;
        ReactionConditions rCondition = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNoObj(), 9);
        itsReportInfo.put("RC_HEADERS", rCondition.getRCHeaders());
        itsReportInfo.put("RC_VALUES", rCondition.getRCValues());
        itsReportInfo.put("RC_UNITS", rCondition.getRCUnits());
        // Each number is a group key of the ReportInfo built from the print settings; the list
        // returned for it holds column names.
        List seqParams = itsReportInfo.getParamsList(new Integer(50));
        List primerSenseParams = itsReportInfo.getParamsList(new Integer(2));
        List primerAntiSenseParams = itsReportInfo.getParamsList(new Integer(3));
        List primerPairParams = itsReportInfo.getParamsList(new Integer(22));
        List esThermodynamicspecParam = itsReportInfo.getParamsList(new Integer(25));
        List tmSenseParam = itsReportInfo.getParamsList(new Integer(28));
        List tmAntiSenseParam = itsReportInfo.getParamsList(new Integer(31));
        List gcSenseParam = itsReportInfo.getParamsList(new Integer(34));
        List printParams = new ArrayList();
        // BLAST result columns, when included, come first in printParams, ahead of the primer
        // columns.
        if(isBlastParamToInclude)
        {
            List totalBlastResultParams = itsReportInfo.getParamsList(new Integer(47));
            printParams.addAll(totalBlastResultParams);
        }
        // Eight oligo column names, four sense then four anti-sense, are listed in the report
        // info, together with the names of the sense and anti-sense base columns.
        itsOligosDBColNames = new ArrayList();
        itsOligosDBColNames.add("SENSESEQBASE");
        itsOligosDBColNames.add("SENSEPOS");
        itsOligosDBColNames.add("SENSELENGTH");
        itsOligosDBColNames.add("SENSETYPE");
        itsReportInfo.put("OLIGOS_DB_COL_NAMES", itsOligosDBColNames);
        itsReportInfo.put("SENSE_PRIMER_DB_COL", new String("SENSESEQBASE"));
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0);
        itsOligosDBColNames.add("ANTISEQBASE");
        itsOligosDBColNames.add("ANTIPOS");
        itsOligosDBColNames.add("ANTILENGTH");
        itsOligosDBColNames.add("ANTISENSETYPE");
        itsReportInfo.put("ANTISENSE_PRIMER_DB_COL", new String("ANTISEQBASE"));
        boolean isSNPParam = false;
        for(int i = 0; i < seqParams.size(); i++)
            if(((String)seqParams.get(i)).equals("SNP"))
                isSNPParam = true;

        // A SNP is attached to the report only when the sequence columns ask for "SNP" and the
        // first sequence actually uses one.
        if(isSNPParam)
            if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqInfo.getSeqNo(), 6, -1))
            {
                Snp snp = DBModuleFactory.getSeqFeatureModule().getUsedSNP(seqInfo.getSeqNo(), 6);
                itsReportInfo.put("SNP", snp);
            }
        printParams.addAll(primerSenseParams);
        printParams.addAll(primerAntiSenseParams);
        if(itsParamToInclude != 39)
        {
            printParams.addAll(primerPairParams);
            printParams.addAll(esThermodynamicspecParam);
            printParams.addAll(tmSenseParam);
            printParams.addAll(tmAntiSenseParam);
            printParams.addAll(gcSenseParam);
        }
        List errorParams = new ArrayList();
        errorParams.addAll(primerSenseParams);
        errorParams.add(" Error ");
        List notSearchedParams = new ArrayList();
        notSearchedParams.addAll(primerSenseParams);
        notSearchedParams.add((new StringBuilder()).append(" 'Primer ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString());
        List primerPairVector = new ArrayList();
        List errorRows = new ArrayList();
        List notCompletedRows = new ArrayList();
        List alltotalSearchedRows = new ArrayList();
        for(Iterator seqIt = selectedSeqInfo.iterator(); seqIt.hasNext();)
        {
            SelectedSeqInfo seqData = (SelectedSeqInfo)seqIt.next();
            String beaconStatus = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqData.getTableIndex(), GUIConstants.BEACON_COLUMN_INDEX);
            String primerSearchStatus = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(seqData.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
            // A sequence whose beacon cell holds anything other than SEARCH_STATUS[0] goes to
            // alltotalSearchedRows and is printed with printParams. When the beacon cell holds
            // SEARCH_STATUS[0], the primer status decides: [0] and [3] are collected separately,
            // and any other status goes to primerPairVector.
            if(beaconStatus.equals(IAppParameters.SEARCH_STATUS[0]))
                if(primerSearchStatus.equals(IAppParameters.SEARCH_STATUS[0]) || primerSearchStatus.equals(IAppParameters.SEARCH_STATUS[3]))
                {
                    if(primerSearchStatus.equals(IAppParameters.SEARCH_STATUS[0]))
                        notCompletedRows.add(seqData.getSeqNoObj());
                    else
                        errorRows.add(seqData.getSeqNoObj());
                } else
                {
                    primerPairVector.add(seqData.getSeqNoObj());
                }
            else
                alltotalSearchedRows.add(seqData.getSeqNoObj());
        }

        // One Report collects every batch of both groups; createAppReportRoot is called once per
        // batch.
        Report rep = new Report(itsTopFrame, itsReportInfo, progressModel);
        int startIdx;
        List subList;
        ResultSet printRS;
        if(alltotalSearchedRows.size() > 0)
            for(startIdx = 0; startIdx < alltotalSearchedRows.size() && !progressModel.isIntrupted(); startIdx += 100)
            {
                subList = new ArrayList();
                subList.addAll(alltotalSearchedRows.subList(startIdx, Math.min(startIdx + 100, alltotalSearchedRows.size())));
                // Position, length and sequence-length columns are added once if missing; the
                // contains checks leave the list unchanged for later batches.
                if(!printParams.contains("SENSEPOS"))
                    printParams.add("SENSEPOS");
                if(!printParams.contains("SENSELENGTH"))
                    printParams.add("SENSELENGTH");
                if(!printParams.contains("ANTIPOS"))
                    printParams.add("ANTIPOS");
                if(!printParams.contains("ANTILENGTH"))
                    printParams.add("ANTILENGTH");
                if(!printParams.contains("SEQLENGTH"))
                    printParams.add("SEQLENGTH");
                ResultSet errorRS = null;
                printRS = DBModuleFactory.getSYBRGreenPrimerModule().getPrintRS(printParams, subList, isBlastParamToInclude, itsParamToInclude);
                ((XMLExporter)rep.getExporter()).createAppReportRoot(printRS, errorRS, null);
            }

        // The second group uses the primer columns alone, without the BLAST result columns.
        List primerParams = new ArrayList();
        primerParams.addAll(primerSenseParams);
        primerParams.addAll(primerAntiSenseParams);
        if(itsParamToInclude != 39)
        {
            primerParams.addAll(primerPairParams);
            primerParams.addAll(esThermodynamicspecParam);
            primerParams.addAll(tmSenseParam);
            primerParams.addAll(tmAntiSenseParam);
            primerParams.addAll(gcSenseParam);
        }
        if(primerPairVector.size() > 0)
            for(startIdx = 0; startIdx < primerPairVector.size() && !progressModel.isIntrupted(); startIdx += 100)
            {
                subList = new ArrayList();
                subList.addAll(primerPairVector.subList(startIdx, Math.min(startIdx + 100, primerPairVector.size())));
                boolean isTmOpt = false;
                // TM_TA is recomputed per batch from the batch's first sequence, so every sequence
                // in a batch of up to 100 is printed with that one flag.
                if(itsParamToInclude != 39)
                    isTmOpt = DBModuleFactory.getPrimerParameterModule().isPrimerParamTmOptimized(((Integer)subList.get(0)).intValue(), 5);
                itsReportInfo.put("TM_TA", new Boolean(isTmOpt));
                if(!primerParams.contains("SENSEPOS"))
                    primerParams.add("SENSEPOS");
                if(!primerParams.contains("SENSELENGTH"))
                    primerParams.add("SENSELENGTH");
                if(!primerParams.contains("ANTIPOS"))
                    primerParams.add("ANTIPOS");
                if(!primerParams.contains("ANTILENGTH"))
                    primerParams.add("ANTILENGTH");
                if(!primerParams.contains("SEQLENGTH"))
                    primerParams.add("SEQLENGTH");
                ResultSet errorRS = null;
                printRS = DBModuleFactory.getSYBRGreenPrimerModule().getPrintRS(primerParams, subList, isBlastParamToInclude, itsParamToInclude);
                ((XMLExporter)rep.getExporter()).createAppReportRoot(printRS, errorRS, null);
            }

        return rep;
    }

    /**
     * Loads the print settings and calls generateReport with type 1, which saves the report as an
     * HTML file named after fileName.
     */
    public void print(String fileName)
    {
        isBlastParamToInclude = true;
        itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
        readSYBRAssayPrintParam(itsTopFrame.getSelectedSeqInfo());
        generateReport(fileName, 1);
    }

    /**
     * Same preparation as print, but with type 3, which prints the HTML with its colour attributes
     * kept.
     */
    public void printPreview(String fileName)
    {
        isBlastParamToInclude = true;
        itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
        readSYBRAssayPrintParam(itsTopFrame.getSelectedSeqInfo());
        generateReport(fileName, 3);
    }

    /**
     * Opens the report preferences for the first selected sequence and tells the dialog whether
     * primer parameters exist and BLAST parameters were used for it. On OK, the edited settings,
     * include value and BLAST flag replace the fields, and the report is printed at once with type
     * 2, which removes colour attributes. On cancel only the window repaints.
     */
    public void setPrintPref()
    {
        isBlastParamToInclude = true;
        itsTopFrame.setSelectedResultTab(GUIConstants.SYBRGREEN_TAB);
        List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
        readSYBRAssayPrintParam(selectedSeqInfo);
        boolean isPrimerParamUsed = true;
        boolean isBlastParamUsed = true;
        boolean primerParamExists = DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo(), 5);
        if(!primerParamExists)
            isPrimerParamUsed = false;
        isBlastParamUsed = DBModuleFactory.getBlastParameterModule().isBlastParametersUsed(((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo(), 6);
        if(!isBlastParamUsed)
            isBlastParamUsed = false;
        PrintPrefDlg printPrefDlg = new PrintPrefDlg(itsTopFrame, 45, itsSYBRGreenAssayPrintParam, isPrimerParamUsed, isBlastParamUsed, new StringBuilder(String.valueOf(ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"))).append(".htm").toString());
        printPrefDlg.setHelpFileName(ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
        if(printPrefDlg.showDlg() == 0)
        {
            itsSYBRGreenAssayPrintParam = printPrefDlg.getOligoAssayPrintParam();
            itsParamToInclude = printPrefDlg.getParamToInclude();
            isBlastParamToInclude = printPrefDlg.isBlastParamToInclude();
            generateReport(ALMenuBundle.getValue("PRINT_TITLE"), 2);
        }
        itsTopFrame.repaint();
    }

    /**
     * Returns 0 when seqNo uses no SNP feature, else 3 for a sense mutant and 5 for an anti-sense
     * one; these are the codes getRowVector and the three-oligo secondaryStruct switch on. The
     * sense or anti-sense side comes from isSenseMutant(), which reads the first selected
     * sequence.
     */
    public int getMutantType(int seqNo)
    {
        int mutantTableNo = 0;
        boolean isSNPSelected = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo, 6, -1);
        if(isSNPSelected)
        {
            boolean bSenseMutant = isSenseMutant();
            if(bSenseMutant)
                mutantTableNo = 3;
            else
                mutantTableNo = 5;
        }
        return mutantTableNo;
    }

    /**
     * Starts from true and stays true when the frame has no selection list; an empty list queries
     * the module with seqno -1.
     */
    public boolean isSenseMutant()
    {
        boolean senseMutant = true;
        int seqno = -1;
        List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
        if(selectedSeqInfo != null)
        {
            if(!selectedSeqInfo.isEmpty())
                seqno = ((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo();
            senseMutant = DBModuleFactory.getSYBRGreenPrimerModule().getMutantType(seqno);
        }
        return senseMutant;
    }

    /**
     * Per-pair variant, used by showSecStructure(int, TableModel) to pick the layout of the
     * clicked row.
     */
    public boolean isSenseMutant(int seqNo, int pairNo)
    {
        boolean senseMutant = true;
        senseMutant = DBModuleFactory.getSYBRGreenPrimerModule().getMutantType(seqNo, pairNo);
        return senseMutant;
    }

    /**
     * Per-sequence variant that asks the module about seqNo directly.
     */
    public boolean isSenseMutant(int seqNo)
    {
        boolean senseMutant = true;
        senseMutant = DBModuleFactory.getSYBRGreenPrimerModule().getMutantType(seqNo);
        return senseMutant;
    }

    /**
     * Builds the alternate-pair table rows. Without a SNP on the first selected sequence, the
     * superclass rows are returned. Otherwise each result row becomes one 12-entry row in the
     * sense or anti-sense layout, chosen per row by its MUTANTTYPE column and numbered from 1. A
     * SQLException is printed and the rows built so far are returned. A non-empty selection also
     * switches the result tab to primers.
     */
    @Override
    protected Vector getRowVector(ResultSet rs)
    {
        int seqLength = -1;
        int mutantTableNo = 0;
        List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
        int pairNo = 1;
        if(!selectedSeqInfo.isEmpty())
        {
            itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0);
            mutantTableNo = getMutantType(seqInfo.getSeqNo());
        }
        // Reset before every build, because getRowVectorForSense and getRowVectorForAntiSense
        // append to this field; without the reset, rows from an earlier call would pile up.
        itsRowVector = new Vector();
        if(mutantTableNo == 0)
        {
            itsRowVector = super.getRowVector(rs);
            return itsRowVector;
        }
        try
        {
            int type;
            while(rs.next())
            {
                type = 2;
                boolean senseMutant = rs.getBoolean("MUTANTTYPE");
                if(senseMutant)
                    type = 3;
                else
                    type = 5;
                switch(type)
                {
                case 3:
                    itsRowVector = getRowVectorForSense(rs, pairNo);
                    break;

                case 5:
                    itsRowVector = getRowVectorForAntiSense(rs, pairNo);
                    break;
                }
                // Counts every result row, so the third row of the set is labelled " 3." whatever
                // its layout.
                pairNo++;
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return itsRowVector;
    }

    /**
     * Appends one row for a pair whose sense primer carries the mutation. Each cell stacks wild
     * sense (upper), mutant sense (middle) and anti-sense (second middle) values, with a
     * pair-level value below. The flag beside each value is true for sense-strand entries and
     * false for anti-sense ones. itsRowVector must exist, as getRowVector creates it, and rs must
     * be positioned on a row.
     */
    public Vector getRowVectorForSense(ResultSet rs, int PairNo)
    {
        try
        {
            StructureOligoData upStructOligoData = new StructureOligoData();
            upStructOligoData.setUpperVal("Wild-Sense", true);
            upStructOligoData.setMidVal("Mutant-Sense", true);
            upStructOligoData.setMidVal2("AntiSense", false);
            upStructOligoData.setLowerVal(" ");
            int type;
            // The row's CHECKED value is copied into every cell, so all cells of one row share it.
            upStructOligoData.setChecked(type = rs.getInt("CHECKED"));
            StructureOligoData oligoRatingData = new StructureOligoData();
            oligoRatingData.setUpperVal(MultiplexViewUtil.format(rs.getDouble("SENSERATING")), true);
            oligoRatingData.setMidVal(MultiplexViewUtil.format(rs.getDouble("MUTANTRATING")), true);
            oligoRatingData.setMidVal2(MultiplexViewUtil.format(rs.getDouble("ANTIRATING")), false);
            oligoRatingData.setLowerVal(MultiplexViewUtil.format(rs.getDouble("PAIRRATING")));
            oligoRatingData.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData1 = new StructureOligoData();
            upStructOligoData1.setUpperVal(rs.getString("SENSESEQBASE"), true);
            upStructOligoData1.setMidVal(rs.getString("MUTANTSEQBASE"), true);
            upStructOligoData1.setMidVal2(rs.getString("ANTISEQBASE"), false);
            upStructOligoData1.setLowerVal("  ");
            upStructOligoData1.setChecked(rs.getInt("CHECKED"));
            upStructOligoData1.setCompFlag(true);
            StructureOligoData upStructOligoData3 = new StructureOligoData();
            upStructOligoData3.setUpperVal(Integer.toString(rs.getInt("SENSEPOS")), true);
            upStructOligoData3.setMidVal(Integer.toString(rs.getInt("MUTANTPOS")), true);
            upStructOligoData3.setMidVal2(Integer.toString(rs.getInt("ANTIPOS")), false);
            upStructOligoData3.setLowerVal("  ");
            upStructOligoData3.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData4 = new StructureOligoData();
            upStructOligoData4.setUpperVal(Integer.toString(rs.getInt("SENSELENGTH")), true);
            upStructOligoData4.setMidVal(Integer.toString(rs.getInt("MUTANTLENGTH")), true);
            upStructOligoData4.setMidVal2(Integer.toString(rs.getInt("ANTILENGTH")), false);
            upStructOligoData4.setLowerVal(Integer.toString(rs.getInt("PRODLENGTH")));
            upStructOligoData4.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData5 = new StructureOligoData();
            upStructOligoData5.setUpperVal(MultiplexViewUtil.formatFloat(rs.getFloat("SENSETM")), true);
            upStructOligoData5.setMidVal(MultiplexViewUtil.formatFloat(rs.getFloat("MUTANTTM")), true);
            upStructOligoData5.setMidVal2(MultiplexViewUtil.formatFloat(rs.getFloat("ANTITM")), false);
            upStructOligoData5.setLowerVal(MultiplexViewUtil.formatFloat(rs.getFloat("PRODTM")));
            upStructOligoData5.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData6 = new StructureOligoData();
            upStructOligoData6.setUpperVal(MultiplexViewUtil.formatFloat(rs.getFloat("SENSEGCPER")), true);
            upStructOligoData6.setMidVal(MultiplexViewUtil.formatFloat(rs.getFloat("MUTANTGCPER")), true);
            upStructOligoData6.setMidVal2(MultiplexViewUtil.formatFloat(rs.getFloat("ANTISENSEGCPER")), false);
            upStructOligoData6.setLowerVal("  ");
            upStructOligoData6.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData7 = new StructureOligoData();
            // Hairpin and dimer cells show the lower of the internal and 3'-end free energies, so
            // -3.2 and -5.1 give -5.1.
            upStructOligoData7.setUpperVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("SENSEHPDGINTR"), rs.getFloat("SENSEHPDG3END"))), true);
            upStructOligoData7.setMidVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("MUTANTHPDGINTR"), rs.getFloat("MUTANTHPDG3END"))), true);
            upStructOligoData7.setMidVal2(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("ANTIHPDGINTR"), rs.getFloat("ANTIHPDG3END"))), false);
            upStructOligoData7.setLowerVal(" ");
            upStructOligoData7.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData8 = new StructureOligoData();
            upStructOligoData8.setUpperVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("SENSEDIMERDGINTR"), rs.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
            upStructOligoData8.setMidVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("MUTANTDIMERDGINTR"), rs.getFloat("MUTANTDIMERDG3END".toUpperCase()))), true);
            upStructOligoData8.setMidVal2(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("ANTIDIMERDGINTR"), rs.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
            upStructOligoData8.setLowerVal(" ");
            upStructOligoData8.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData9 = new StructureOligoData();
            upStructOligoData9.setUpperVal(" ");
            upStructOligoData9.setMidVal(" ");
            upStructOligoData9.setMidVal2(" ");
            upStructOligoData9.setChecked(rs.getInt("CHECKED"));
            // The cross-dimer value belongs to the pair, so it is the only filled part of its
            // cell.
            upStructOligoData9.setLowerVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("CROSSDIMERDGINTR"), rs.getFloat("CROSSDIMERDG3END"))));
            StructureOligoData upStructOligoData10 = new StructureOligoData();
            upStructOligoData10.setUpperVal(" ");
            // Label cell: pair 2 shows " 2." in the middle position.
            upStructOligoData10.setMidVal(new StringBuilder(" ").append(PairNo).append(".").toString());
            upStructOligoData10.setMidVal2(" ");
            upStructOligoData10.setLowerVal(" ");
            upStructOligoData10.setChecked(rs.getInt("CHECKED"));
            upStructOligoData10.setCompFlag(true);
            Integer seqNo = (Integer)rs.getObject("PRIMERPAIRNO");
            Vector rowVector = new Vector();
            // Entry order follows the 11 headers of getColNameVector: #, Type, rating, bases,
            // position, length, Tm, GC%, hairpin, dimer and cross dimer. The PRIMERPAIRNO value is
            // appended at index 11, where showAlternetResults and showSecStructure read it.
            rowVector.add(upStructOligoData10);
            rowVector.add(upStructOligoData);
            rowVector.add(oligoRatingData);
            rowVector.add(upStructOligoData1);
            rowVector.add(upStructOligoData3);
            rowVector.add(upStructOligoData4);
            rowVector.add(upStructOligoData5);
            rowVector.add(upStructOligoData6);
            rowVector.add(upStructOligoData7);
            rowVector.add(upStructOligoData8);
            rowVector.add(upStructOligoData9);
            rowVector.add(seqNo);
            itsRowVector.add(rowVector);
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return itsRowVector;
    }

    /**
     * Same 12-entry layout as getRowVectorForSense, for a pair whose anti-sense primer carries the
     * mutation. Upper is the sense primer, middle the wild anti-sense and second middle the mutant
     * anti-sense, so the mutant values move from the middle to the second middle position.
     */
    public Vector getRowVectorForAntiSense(ResultSet rs, int pairNo)
    {
        try
        {
            StructureOligoData upStructOligoData = new StructureOligoData();
            upStructOligoData.setUpperVal("Sense", true);
            upStructOligoData.setMidVal("Wild-AntiSense", false);
            upStructOligoData.setMidVal2("Mutant-AntiSense", false);
            upStructOligoData.setLowerVal("");
            int type;
            upStructOligoData.setChecked(type = rs.getInt("CHECKED"));
            StructureOligoData oligoRatingData = new StructureOligoData();
            oligoRatingData.setUpperVal(MultiplexViewUtil.format(rs.getDouble("SENSERATING")), true);
            oligoRatingData.setMidVal(MultiplexViewUtil.format(rs.getDouble("ANTIRATING")), false);
            oligoRatingData.setMidVal2(MultiplexViewUtil.format(rs.getDouble("MUTANTRATING")), false);
            oligoRatingData.setLowerVal(MultiplexViewUtil.format(rs.getDouble("PAIRRATING")));
            oligoRatingData.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData1 = new StructureOligoData();
            upStructOligoData1.setUpperVal(rs.getString("SENSESEQBASE"), true);
            upStructOligoData1.setMidVal(rs.getString("ANTISEQBASE"), false);
            upStructOligoData1.setMidVal2(rs.getString("MUTANTSEQBASE"), false);
            upStructOligoData1.setChecked(rs.getInt("CHECKED"));
            upStructOligoData1.setLowerVal("  ");
            StructureOligoData upStructOligoData3 = new StructureOligoData();
            upStructOligoData3.setUpperVal(Integer.toString(rs.getInt("SENSEPOS")), true);
            upStructOligoData3.setMidVal(Integer.toString(rs.getInt("ANTIPOS")), false);
            upStructOligoData3.setMidVal2(Integer.toString(rs.getInt("MUTANTPOS")), false);
            upStructOligoData3.setLowerVal("  ");
            upStructOligoData3.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData4 = new StructureOligoData();
            upStructOligoData4.setUpperVal(Integer.toString(rs.getInt("SENSELENGTH")), true);
            upStructOligoData4.setMidVal(Integer.toString(rs.getInt("ANTILENGTH")), false);
            upStructOligoData4.setMidVal2(Integer.toString(rs.getInt("MUTANTLENGTH")), false);
            upStructOligoData4.setLowerVal(Integer.toString(rs.getInt("PRODLENGTH")));
            upStructOligoData4.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData5 = new StructureOligoData();
            upStructOligoData5.setUpperVal(MultiplexViewUtil.formatFloat(rs.getFloat("SENSETM")), true);
            upStructOligoData5.setMidVal(MultiplexViewUtil.formatFloat(rs.getFloat("ANTITM")), false);
            upStructOligoData5.setMidVal2(MultiplexViewUtil.formatFloat(rs.getFloat("MUTANTTM")), false);
            upStructOligoData5.setLowerVal(MultiplexViewUtil.formatFloat(rs.getFloat("PRODTM")));
            upStructOligoData5.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData6 = new StructureOligoData();
            upStructOligoData6.setUpperVal(MultiplexViewUtil.formatFloat(rs.getFloat("SENSEGCPER")), true);
            upStructOligoData6.setMidVal(MultiplexViewUtil.formatFloat(rs.getFloat("ANTISENSEGCPER")), false);
            upStructOligoData6.setMidVal2(MultiplexViewUtil.formatFloat(rs.getFloat("MUTANTGCPER")), false);
            upStructOligoData6.setLowerVal("  ");
            upStructOligoData6.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData7 = new StructureOligoData();
            upStructOligoData7.setUpperVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("SENSEHPDGINTR"), rs.getFloat("SENSEHPDG3END"))), true);
            upStructOligoData7.setMidVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("ANTIHPDGINTR"), rs.getFloat("ANTIHPDG3END"))), false);
            upStructOligoData7.setMidVal2(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("MUTANTHPDGINTR"), rs.getFloat("MUTANTHPDG3END"))), false);
            upStructOligoData7.setLowerVal(" ");
            upStructOligoData7.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData8 = new StructureOligoData();
            upStructOligoData8.setUpperVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("SENSEDIMERDGINTR"), rs.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
            upStructOligoData8.setMidVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("ANTIDIMERDGINTR"), rs.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
            upStructOligoData8.setMidVal2(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("MUTANTDIMERDGINTR"), rs.getFloat("MUTANTDIMERDG3END".toUpperCase()))), false);
            upStructOligoData8.setLowerVal(" ");
            upStructOligoData8.setChecked(rs.getInt("CHECKED"));
            StructureOligoData upStructOligoData9 = new StructureOligoData();
            upStructOligoData9.setUpperVal(" ");
            upStructOligoData9.setMidVal(" ");
            upStructOligoData9.setMidVal2(" ");
            upStructOligoData9.setChecked(rs.getInt("CHECKED"));
            upStructOligoData9.setLowerVal(MultiplexViewUtil.formatFloat(Math.min(rs.getFloat("CROSSDIMERDGINTR"), rs.getFloat("CROSSDIMERDG3END"))));
            StructureOligoData upStructOligoData10 = new StructureOligoData();
            upStructOligoData10.setUpperVal(" ");
            upStructOligoData10.setMidVal(new StringBuilder(" ").append(pairNo).append(".").toString());
            upStructOligoData10.setMidVal2(" ");
            upStructOligoData10.setLowerVal(" ");
            upStructOligoData10.setCompFlag(true);
            upStructOligoData10.setChecked(rs.getInt("CHECKED"));
            Integer seqNo = (Integer)rs.getObject("PRIMERPAIRNO");
            Vector rowVector = new Vector();
            rowVector.add(upStructOligoData10);
            rowVector.add(upStructOligoData);
            rowVector.add(oligoRatingData);
            rowVector.add(upStructOligoData1);
            rowVector.add(upStructOligoData3);
            rowVector.add(upStructOligoData4);
            rowVector.add(upStructOligoData5);
            rowVector.add(upStructOligoData6);
            rowVector.add(upStructOligoData7);
            rowVector.add(upStructOligoData8);
            rowVector.add(upStructOligoData9);
            rowVector.add(seqNo);
            itsRowVector.add(rowVector);
        }
        catch(SQLException e)
        {
            e.printStackTrace();
        }
        return itsRowVector;
    }

    /**
     * Shows the two-oligo secondary structure for a sequence. In application mode 5 the
     * reaction-condition type field is set to 9 before the lookup and keeps that value for later
     * calls.
     */
    @Override
    protected void secondaryStruct(SelectedSeqInfo seqInfo, String oligoSeq1, String oligoSeq2, int fileNo)
    {
        if(itsTopFrame.getApp().getAppMode() == 5)
            itsRCondType = 9;
        ReactionConditions rCondition = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(seqInfo.getSeqNo(), itsRCondType);
        SecStructure secStructure = new SecStructure(rCondition, seqInfo.getAccNo(), oligoSeq1, oligoSeq2);
        int orientation[] = new int[2];
        orientation[1] = 1;
        ViewSecStructDlg viewSecondaryStruct = new ViewSecStructDlg(itsTopFrame, secStructure, orientation, 4, itsSecStructHlpFileName, MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
        viewSecondaryStruct.showDlg();
    }

    /**
     * Column headers for the alternate table. When the first selected sequence uses a SNP there
     * are 11 headers, with sort arrows on the numeric ones; otherwise the superclass headers are
     * used. showAlternetResults and showSecStructure test the header count to find the pair-number
     * column.
     */
    @Override
    public Vector getColNameVector()
    {
        Vector name = new Vector();
        int seqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        boolean isSNPSelected = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo, 6, -1);
        if(isSNPSelected)
        {
            name.add(new HeaderUnitModel("#"));
            name.add(new HeaderUnitModel("Type"));
            name.add(new HeaderUnitModel(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
            name.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
            name.add(new HeaderUnitModel(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
            name.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
            name.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
            name.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", ""));
            name.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
            name.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
            name.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
        } else
        {
            name = super.getColNameVector();
        }
        return name;
    }

    /**
     * Three-oligo structure view for SNP pairs. Code 3 orders the oligos y, xy, x with orientation
     * 2, 3, 1. Any other code orders them y, x, xy with orientation 0, 4, 5 and passes 5 to
     * SYBRSecStructure.
     */
    protected void secondaryStruct(SelectedSeqInfo seqInfo, String y_Seq, String x_Seq, String xy_Seq, int iMutantTableNo)
    {
        int orientation[];
        SecStructure secStructure;
        if(itsTopFrame.getApp().getAppMode() == 5)
            itsRCondType = 9;
        ReactionConditions rCondition = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(seqInfo.getSeqNo(), itsRCondType);
        orientation = new int[3];
        if(iMutantTableNo == 3)
        {
            orientation[0] = 2;
            orientation[1] = 3;
            orientation[2] = 1;
            secStructure = new SYBRSecStructure(rCondition, seqInfo.getAccNo(), y_Seq, xy_Seq, x_Seq, 3);
        } else
        {
            orientation[0] = 0;
            orientation[1] = 4;
            orientation[2] = 5;
            secStructure = new SYBRSecStructure(rCondition, seqInfo.getAccNo(), y_Seq, x_Seq, xy_Seq, 5);
        }
        ViewSecStructDlg viewSecondaryStruct;
        viewSecondaryStruct = new ViewSecStructDlg(itsTopFrame, secStructure, orientation, 4, itsSecStructHlpFileName, MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"), true);
        viewSecondaryStruct.showDlg();
    }

    /**
     * Opens the structure view from the oligo table. With a SNP on the first selected sequence,
     * the bases in column 2 of rows 0, 1 and 2 go to the three-oligo view; otherwise rows 0 and 1
     * go to the two-oligo view. The mutant side is taken from isSenseMutant().
     */
    public void showSecStructure()
    {
        itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
        itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        int iMutantTableNo = 0;
        boolean isPrimerSelected = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqInfo.getSeqNo(), 6, -1);
        if(isPrimerSelected)
        {
            if(isSenseMutant())
                iMutantTableNo = 3;
            else
                iMutantTableNo = 5;
            secondaryStruct(seqInfo, (String)itsTableModel.getValueAt(0, 2), (String)itsTableModel.getValueAt(1, 2), (String)itsTableModel.getValueAt(2, 2), iMutantTableNo);
        } else
        {
            secondaryStruct(seqInfo, (String)itsTableModel.getValueAt(0, 2), (String)itsTableModel.getValueAt(1, 2), iMutantTableNo);
        }
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Opens the structure view for one row of the alternate table. For an aligned selection, the
     * sequence number comes from the aligned view and the accession from column 0 of the selected
     * aligned row. With a SNP, the three values of the bases cell at column 3 are passed on and
     * the pair's own mutant side picks the layout. Without one, the upper and middle values of
     * column 2 go to the superclass view with fileNo -1.
     */
    public void showSecStructure(int row, TableModel model)
    {
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        if(itsTopFrame.isAligedSeqSelected())
        {
            Integer iSeqNo = new Integer(((ALTopFrame)itsTopFrame).getALNSelectedSeqNo());
            int selectedRow = itsTopFrame.getAlignedSubSeqPanel().getTable().getSelectedRow();
            String accNo = itsTopFrame.getAlignedSubSeqPanel().getTable().getModel().getValueAt(selectedRow, 0).toString();
            seqInfo = new SelectedSeqInfo(iSeqNo, accNo, 0, 0, 0, "",new CDSInfo());
        }
        Integer num = null;
        // Same pair-number column rule as showAlternetResults: index 11 with more than 10 headers,
        // else index 10.
        if(getColNameVector().size() > 10)
            num = (Integer)model.getValueAt(row, 11);
        else
            num = (Integer)model.getValueAt(row, 10);
        int pairNo = num.intValue();
        boolean isSenseMutant = false;
        int iMutantTableNo = 0;
        boolean isPrimerSelected = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqInfo.getSeqNo(), 6, -1);
        if(isPrimerSelected)
        {
            StructureOligoData structSenseOligInfo = (StructureOligoData)model.getValueAt(row, 3);
            if(isSenseMutant(seqInfo.getSeqNo(), pairNo))
                iMutantTableNo = 3;
            else
                iMutantTableNo = 5;
            secondaryStruct(seqInfo, structSenseOligInfo.getUpperVal(), structSenseOligInfo.getMidVal(), structSenseOligInfo.getMidVal2(), iMutantTableNo);
        } else
        {
            StructureOligoData structOligInfo = (StructureOligoData)model.getValueAt(row, 2);
            super.secondaryStruct(seqInfo, structOligInfo.getUpperVal(), structOligInfo.getMidVal(), -1);
        }
    }
    /**
     * Produces one table row object per primer pair of every aligned sequence in the current
     * document, each tagged with its sequence name. Pairs come from getPPair_2; a null pair still
     * yields a row, only without a pair set. The list is stored in itsTableOligoList and replaced
     * on each call.
     */
    public List getTableOligos(int masterSeqNo, int analysisType)
    {
        itsTableOligoList = new ArrayList();
        List aSeqList = getAlignedSeqInfoList(masterSeqNo);
        for(int i = 0; i < aSeqList.size(); i++)
        {
            List aPList = new ArrayList();
            String aSeqId = ((AlignedSeqInfo)aSeqList.get(i)).getSeqName();
            Vector _primPairVec = getPPair_2(((AlignedSeqInfo)aSeqList.get(i)).getSeqNo(), masterSeqNo, analysisType);
            for(int j = 0; j < _primPairVec.size(); j++)
            {
                OligoTableObject rowObject = new OligoTableObject();
                PrimerPair primerpair = (PrimerPair)_primPairVec.get(j);
                if(primerpair != null)
                    rowObject.setPrimerPair(primerpair);
                itsTableOligoList.add(rowObject);
                rowObject.setSeqID(aSeqId);
            }

        }

        return itsTableOligoList;
    }

    /**
     * Returns the primer pairs to BLAST for seqNo; without an aligned selection the list is empty.
     * Minimal types 2 and 6 take the pairs of the master's minimal set, which is empty when none
     * is stored or the lookup throws. Other types take the stored pair only when its sense bases
     * are longer than 2.
     */
    public Vector getOligoForBlast(int seqNo, int masterSeqNo, int analysisType)
    {
        Vector primerPairVector = new Vector();
        if(itsTopFrame.isAligedSeqSelected())
            if(analysisType == 2 || analysisType == 6)
            {
                MinimumProbeMatrix minimalSet = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(masterSeqNo, 3);
                if(minimalSet != null)
                {
                    int setNo = minimalSet.getMinimalSetNo();
                    try
                    {
                        primerPairVector = DBModuleFactory.getSYBRGreenPrimerModule().getMinimalPrimerPair(seqNo, setNo);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    primerPairVector = new Vector();
                }
            } else
            {
                PrimerPair primerPair = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(seqNo);
                if(primerPair.getSensePrimer().getBases().length() > 2)
                    primerPairVector.add(primerPair);
            }
        return primerPairVector;
    }
    /**
     * Evaluates existing primers over an alignment, with the same selection, set and list
     * preparation as pathogenSearch. iAnalysisType overrides the analysis type and design option,
     * and the job runs with last argument 1. Afterwards the user may review the evaluated
     * properties; each review that is accepted and saved reopens the dialog through check.
     */
    public void pathogenEvaluate(int iAnalysisType)
    {
        itsTopFrame.setCursor(new Cursor(3));
        MSASYBRPrimerSearchAnaMng primerJobMgr = null;
        List AlnselectedSeqInfo = null;
        IMSAOligoVerifier verifier = new NullOligoVerifier();
        AlnselectedSeqInfo = new ArrayList();
        int searchOption = 0;
        int selectedSeqNo = -1;
        selectedSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        AlnselectedSeqInfo = getSelectedSeqInfoList(selectedSeqNo);
        initSetABList(selectedSeqNo);
        itsSeqTable = itsTopFrame.getSearchStatusTable();
        int tableRowArray[] = itsSeqTable.getSelectedRows();
        int noOfSelectedSeq = MultiplexViewUtil.getCount(AlnselectedSeqInfo);
        int AlnSelectedSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        List selectedSeqInfoList = getSelectedSeqInfoList(AlnSelectedSeqNo);
        int seqSearchRangeStartArr[] = Tools.getSeqArr(itsSeqTable.getModel(), AlnselectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
        int seqSearchRangeEndArr[] = Tools.getSeqArr(itsSeqTable.getModel(), AlnselectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
        List templateNotPerformedRows = Tools.findNotPerformedInColumnIndex(itsSeqTable.getModel(), AlnselectedSeqInfo, GUIConstants.TEMPLATE_COLUMN_INDEX);
        List AlnNotPerformedRows = Tools.findNotPerformedSeq(itsTopFrame.getAlignedSubSeqPanel().getTable().getModel(), selectedSeqInfoList, 2);
        List seqDocVec = getAlignedSeqInfoList(AlnSelectedSeqNo);
        List buildStructure = new ArrayList();
        for(int i = 0; i < selectedSeqInfoList.size(); i++)
            buildStructure.add(((SelectedSeqInfo)selectedSeqInfoList.get(i)).getAccNo());

        String helpIndexFileName = "";
        String advancedhelpIndexFileName = "";
        switch(iAnalysisType)
        {
        case 0:
            helpIndexFileName = "xyz.htm";
            advancedhelpIndexFileName = "Taxa_SYBR_Eval.htm";
            break;

        case 1:
            helpIndexFileName = "xyz.htm";
            advancedhelpIndexFileName = "Species_SYBR_Eval.htm";
            break;

        case 2:
            helpIndexFileName = "xyz.htm";
            advancedhelpIndexFileName = "xyz.htm";
            break;
        }
        MSASYBRGreenSearchEvalDlg searchDlg = new MSASYBRGreenSearchEvalDlg(itsTopFrame, noOfSelectedSeq, new SYBRGreenImport(0, false), templateNotPerformedRows, AlnNotPerformedRows, AlnselectedSeqInfo, seqSearchRangeStartArr, seqSearchRangeEndArr, helpIndexFileName, advancedhelpIndexFileName, helpIndexFileName, advancedhelpIndexFileName,buildStructure, iAnalysisType, itsSet_A_AlignedSeqInfoList, itsSet_B_AlignedSeqInfoList);
        int flag;
        if((flag = searchDlg.showDlg()) != 0)
        {
            itsTopFrame.setCursor(new Cursor(0));
            return;
        }
        MSAAnalysisParameters msaAnalysisParameters = ((MSASYBRGreenSearchParameters)searchDlg.getParameters()).getMSAAnalysisParams();
        itsTopFrame.setCursor(new Cursor(3));
        List seqsInSetAList = msaAnalysisParameters.getSeqsInSetAList();
        List seqsInSetBList = msaAnalysisParameters.getSeqsInSetBList();
        boolean launchResult = msaAnalysisParameters.isLaunchResult();
        searchOption = msaAnalysisParameters.getDesignPrimerOption();
        int ambigousBasesAllowed = -1;
        int conservedBases = -1;
        // Default type 2, kept only when iAnalysisType is outside 0 to 3.
        msaAnalysisParameters.setSelectedAnalysisType(2);
        switch(iAnalysisType)
        {
        // 0 and 3 evaluate without a verifier as type 7 with design option 3; 1 and 2 use the
        // species verifier as type 5 with option 2.
        case 0:
        case 3:
            Debug.println("Optimal...............");
            verifier = new NullOligoVerifier();
            msaAnalysisParameters.setDesignPrimerOption(3);
            msaAnalysisParameters.setSelectedAnalysisType(7);
            break;

        case 1:
        case 2:
            Debug.println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
            verifier = new SpeciesVarifierSYBRGreen(seqDocVec, seqsInSetAList, seqsInSetBList, 5, 3);
            msaAnalysisParameters.setSelectedAnalysisType(5);
            msaAnalysisParameters.setDesignPrimerOption(2);
            break;

        default:
            Debug.println("DEFAULT.........");
            verifier = new NullOligoVerifier();
            break;
        }
        List toBeRemoved = new ArrayList();
        for(int i = 0; i < AlnselectedSeqInfo.size(); i++)
        {
            SelectedSeqInfo seqData = (SelectedSeqInfo)AlnselectedSeqInfo.get(i);
            if(!seqsInSetAList.contains(seqData.getAccNo()))
                toBeRemoved.add(seqData);
        }

        AlnselectedSeqInfo.removeAll(toBeRemoved);
        List setASeqInfoList = new ArrayList();
        List setBSeqInfoList = new ArrayList();
        try
        {
            for(int i = 0; i < seqDocVec.size(); i++)
            {
                AlignedSeqInfo aInfo = (AlignedSeqInfo)seqDocVec.get(i);
                String seqName = aInfo.getSeqName();
                if(seqsInSetAList.contains(seqName) || seqName.indexOf("Alignments") > -1)
                    setASeqInfoList.add(aInfo);
            }

            for(int i = 0; i < seqDocVec.size(); i++)
            {
                AlignedSeqInfo aInfo = (AlignedSeqInfo)seqDocVec.get(i);
                String seqName = aInfo.getSeqName();
                if(seqsInSetBList.contains(aInfo.getSeqName()))
                    setBSeqInfoList.add(aInfo);
            }

        }
        catch(Exception n)
        {
            n.printStackTrace();
        }
        itsTopFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PROBE_SEARCH"));
        SearchProgressModel progressModel = new SearchProgressModel("Primer");
        progressModel.setShowHintForError(false);
        msaAnalysisParameters.setAlignedSeqInfoListA(setASeqInfoList);
        msaAnalysisParameters.setAlignedSeqInfoListB(setBSeqInfoList);
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
        ReactionConditions rConditions = itsTopFrame.getApp().getReactionConditions();
        List aMinSeqLenList = new ArrayList();
        for(int loop = 0; loop < 10; loop++)
            aMinSeqLenList.add(new Integer(1));

        List aMaxSeqLenList = new ArrayList();
        for(int loop = 0; loop < 10; loop++)
            aMaxSeqLenList.add(new Integer(600));

        itsSeqTable = itsTopFrame.getSearchStatusTable();
        primerJobMgr = new MSASYBRPrimerSearchAnaMng(AlnselectedSeqInfo, progressModel, rConditions, itsTopFrame.getAlignedSeqPanel().getTable().getModel(), (MSASYBRGreenSearchParameters)searchDlg.getParameters(), aMinSeqLenList, aMaxSeqLenList, 1);
        ((MSASYBRPrimerSearchAnaMng)primerJobMgr).setMSAPrimerVarifier(verifier);
        ((MSASYBRPrimerSearchAnaMng)primerJobMgr).setMSAAnalysisParam(msaAnalysisParameters);
        ((MSASYBRPrimerSearchAnaMng)primerJobMgr).setMasterSeqNo(AlnSelectedSeqNo);
        SearchProgressDialog progressDialog = new SearchProgressDialog(itsTopFrame, progressModel);
        primerJobMgr.analyze();
        progressDialog.showDlg();
        boolean evaluatePrimerPair = false;
        ((MSASYBRPrimerSearchAnaMng)primerJobMgr).getEvaluatedPPCount();
        int propertiesListSize = ((MSASYBRPrimerSearchAnaMng)primerJobMgr).getPropertiesList().size();
        int seqOligoSize = ((MSASYBRPrimerSearchAnaMng)primerJobMgr).getSeqOligoMap().size();
        // The review is offered only when primers were not designed on a sequence and the job
        // produced properties or sequence oligos.
        if(!msaAnalysisParameters.isDesignPrimerOnSeq())
        {
            if(((MSASYBRPrimerSearchAnaMng)primerJobMgr).getPropertiesList().size() > 0 || ((MSASYBRPrimerSearchAnaMng)primerJobMgr).getSeqOligoMap().size() > 0)
            {
                String helpFileName = "";
                String message = ALMSGBundle.getValue("EVALUATE_PRIMERPAIR_MSG");
                // Answering Yes (0) to the first question evaluates; otherwise a warning follows.
                // Answering No (1) to the warning still evaluates, while Yes or closing it skips
                // the review.
                if(JOptionPane.showConfirmDialog(itsTopFrame, message, ALMSGBundle.getValue("EVAL_OLIGO_DLG_TITLE"), 0) == 0)
                    evaluatePrimerPair = true;
                else
                if(JOptionPane.showConfirmDialog(itsTopFrame, ALMSGBundle.getValue("PRIMER_PAIR_EVAL_4"), "Warning", 0) == 1)
                    evaluatePrimerPair = true;
                else
                    evaluatePrimerPair = false;
            }
        }
        if(evaluatePrimerPair)
        {
            String helpFileName = "";
            if(iAnalysisType == 0)
                helpFileName = "Taxa_SYBR_Eval.htm";
            else
            if(iAnalysisType == 1)
                helpFileName = "Species_SYBR_Eval.htm";
            itsEvaluatedOligoPropertiesDialog = new EvaluatedOligoPropertiesDialog(itsTopFrame, ((MSASYBRPrimerSearchAnaMng)primerJobMgr).getPropertiesList(), new ArrayList(), ((MSASYBRPrimerSearchAnaMng)primerJobMgr).getSeqOligoMap(), true, helpFileName);
            boolean descision = false;
            // Properties are saved only on OK; a successful save hands the job to check, which
            // shows the dialog again.
            if(itsEvaluatedOligoPropertiesDialog.showDlg() == 0)
                descision = ((ALTopFrame)itsTopFrame).getMSAPropertiesManager().saveProperties(((MSASYBRPrimerSearchAnaMng)primerJobMgr).getPropertiesList(), new ArrayList());
            if(descision)
                check((MSASYBRPrimerSearchAnaMng)primerJobMgr);
        }
        itsTopFrame.setCursor(new Cursor(0));
        itsTopFrame.showResultsPerSeq();
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        searchOption = 0;
        selectedSeqNo = 0;
        AlnselectedSeqInfo = null;
        selectedSeqInfoList = null;
        seqSearchRangeStartArr = null;
        seqSearchRangeEndArr = null;
        progressModel = null;
        rConditions = null;
        aMinSeqLenList = null;
        aMaxSeqLenList = null;
        if(launchResult)
            itsTopFrame.launchMSAViewResults();
    }
    
    @Override
    public void load()
    {
        // Loads the result rows of the first selected sequence into the oligo table, using the
        // status read from the table's selected row. Any status but SEARCH_STATUS[3] loads the
        // stored rows and appends the rating warning from updateWarningMessage, after two spaces,
        // to the search error text. An error status shows only the error and an empty table.
        // itsTableModel must be a PDefaultTableModel.
        itsSeqTable = itsTopFrame.getSearchStatusTable();
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        String statusBarMsg = "";
        Vector seqResultsVector = new Vector();
        String error;
        String primerStatus = (String)itsSeqTable.getModel().getValueAt(itsSeqTable.getSelectedRow(), GUIConstants.PRIMER_COLUMN_INDEX);
        if(!primerStatus.equals(IAppParameters.SEARCH_STATUS[3]))
        {
            seqResultsVector = itsPrimerModule.getDataVector(seqInfo.getSeqNo());
            String warning = updateWarningMessage(itsPrimerModule, seqInfo.getSeqNo());
            error = new StringBuilder(String.valueOf(itsPrimerModule.getSearchError(seqInfo.getSeqNo()))).append("  ").append(warning).toString();
        } else
        {
            error = itsPrimerModule.getSearchError(seqInfo.getSeqNo());
        }
        ((PDefaultTableModel)this.itsTableModel).setModel(seqResultsVector);
        this.itsOligoPanel.setError(error);
    }
    
    /**
     * Shows the evaluated-properties dialog again after each successful save and stops at the
     * first cancel or failed save. Each round is a recursive call, so the call depth grows by one
     * per saved round. itsEvaluatedOligoPropertiesDialog must already be set, as pathogenEvaluate
     * does.
     */
    public void check(MSASYBRPrimerSearchAnaMng primerJobMgr) 
	{

		boolean descision = false;
    	if(itsEvaluatedOligoPropertiesDialog.showDlg() == 0)
    		descision = ((ALTopFrame)itsTopFrame).getMSAPropertiesManager().saveProperties(primerJobMgr.getPropertiesList(),new ArrayList());
        	
    	if(descision == false)
    		return;
    	else
    		check(primerJobMgr);
	}
    /**
     * Must be called before showALNPrimerSecStructure, which reads the table from this panel.
     */
    public void setOligoPanel(CombinedOligoTablePanel gCombindPanel)
    {
    	this.itsOligoTblPanel = gCombindPanel;
    }
    
    /**
     * Opens the structure view for the block of four rows that holds the selected row. The block's
     * first row supplies the title from column 0, and the next two rows supply the two oligos'
     * bases from column 2. An empty table returns at once, and with no selection the first block
     * is used. Example: selected row 6 gives block start 4, title from row 4 and oligos from rows
     * 5 and 6.
     */
    public void showALNPrimerSecStructure()
	{
    	itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);
    	JTable designProbeTbl = (JTable)itsOligoTblPanel.getTable();
    	
    	if (designProbeTbl.getRowCount() <= 0)
         {
        	return;
         }
    	
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		String secSeq = "";
        String gFileName = "";

		itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		
		int rIndex = blockNumber(designProbeTbl.getSelectedRow());
        int startarr[] = {-1,-1};
        
        secondaryPrimerStruct(seqInfo,(String)designProbeTbl.getValueAt(rIndex + 1, 2),(String)designProbeTbl.getValueAt(rIndex + 2, 2), -1, (String)designProbeTbl.getValueAt(rIndex, 0));
        
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		
		return;
	}
    
    // rows are grouped in blocks of four; returns the first row of the block
    private int blockNumber(int rowIndex)
    {
        if(rowIndex < 0)
            return 0;
            
        // Integer division truncates before the multiply: row 7 gives 7/4 = 1, times 4 = 4, and
        // rows 4 to 7 all map to 4. A negative index, as from no selection, gives 0.
        int blkNum = rowIndex/ 4 * 4;
        
        return blkNum;
     }
    /**
     * Two-oligo structure view titled by the selected pair's label. It uses the type 9 reaction
     * conditions stored for the sequence, or a new ReactionConditions(1) when none are stored.
     */
    protected void secondaryPrimerStruct(SelectedSeqInfo seqInfo, String oligoSeq1, String oligoSeq2, int fileNo,String selectedpair) 
    {   
        int orientation[];
		SecStructure secStructure;
		
        ReactionConditions rCondition = (ReactionConditions)(DBModuleFactory.getRCondModuleInstance().getParam(seqInfo.getSeqNo(), 9));
        
        if(rCondition == null)
        	rCondition = new ReactionConditions(1);
        
        secStructure = new SecStructure(rCondition, selectedpair, oligoSeq1, oligoSeq2);
        
        orientation = new int[2];
        orientation[1] = 1;
        ViewSecStructDlg viewSecondaryStruct = new ViewSecStructDlg(itsTopFrame, secStructure, orientation, 1, itsSecStructHlpFileName,MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
        viewSecondaryStruct.showDlg();
    }
    
    /**
     * Key names matching the texts that fetchDataForXML and prepareAppReportRoot put into the
     * ReportInfo; those methods write the same literals directly.
     */
    final String SNP = "SNP";    
    final String RC_HEADERS = "RC_HEADERS";
    final String RC_VALUES = "RC_VALUES";
    final String RC_UNITS = "RC_UNITS";
    final String OLIGO_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES"; 
    final String S_PRIMER_DB_COL = "SENSE_PRIMER_DB_COL"; 
    final String A_PRIMER_DB_COL = "ANTISENSE_PRIMER_DB_COL"; 
    
    final String TM_TA = "TM_TA";

    /**
     * Print settings loaded by readSYBRAssayPrintParam and replaced by setPrintPref; null until
     * one of them has run.
     */
    private OligoAssayPrintParam itsSYBRGreenAssayPrintParam;
    /**
     * Parameter-include value from the print settings; 39 makes fetchDataForXML omit the pair,
     * thermodynamic, Tm and GC groups.
     */
    private int itsParamToInclude;
    /**
     * Whether BLAST result columns go into the report; prepareAppReportRoot may clear it.
     */
    private boolean isBlastParamToInclude = true;
    ReportInfo itsReportInfo;
    List itsOligosDBColNames;
    /**
     * Row list shared by getRowVector and the two layout builders, which append to it.
     */
    Vector itsRowVector;
    
    /**
     * Properties review dialog created in pathogenEvaluate and reused by check.
     */
    EvaluatedOligoPropertiesDialog itsEvaluatedOligoPropertiesDialog;
    /**
     * Set by export for the current run; the non-aligned branch clears both flags.
     */
    private boolean itsIsAlignedSequence = false;
    private boolean isPPairExists = false;
    
    protected JTable itsSeqTable;
    private IMSAOligoVerifier itsOligoVerifier = new NullOligoVerifier();
    
    /**
     * Set A and set B sequence names, refilled by initSetABList and passed to the search and
     * evaluation dialogs.
     */
    Vector itsSet_A_AlignedSeqInfoList = new Vector();
	Vector itsSet_B_AlignedSeqInfoList = new Vector();
	
	/**
	 * Last result of getTableOligos, replaced on each call.
	 */
	private List itsTableOligoList = new ArrayList();
    
    /**
     * Panel whose table showALNPrimerSecStructure reads; set through setOligoPanel.
     */
    CombinedOligoTablePanel itsOligoTblPanel;
    


    /**
     * Builds the report of the selected sequences with a progress window, then saves it as an HTML page in the
     * output folder (type 1) or prints it (2 plain, 3 in colour).
     */
    public void generateReport(String title, int type)
    {
        final List seqs = itsTopFrame.getSelectedSeqInfo();
        // An empty selection produces no report and no progress window.
        if(seqs.isEmpty())
            return;
        final ProgressBarModel progress = new ProgressBarModel(0, seqs.size());
        // The worker builds the report through prepareAppReportRoot. Its finally block marks
        // progress done even when the call throws, so the progress window can close.
        Thread worker = new Thread(() -> {
            try { prepareAppReportRoot(seqs, title, progress); }
            catch(Exception e) { e.printStackTrace(); }
            finally { progress.setDone(); }
        });
        worker.start();
        new ProgressDlg(itsTopFrame, progress, title, false).showDlg();
        // Joining guarantees the worker has finished writing itsAppReport before it is read here.
        // An interrupt while waiting is restored on the thread rather than lost.
        try { worker.join(); } catch(InterruptedException e) { Thread.currentThread().interrupt(); }
        // Null when preparation failed; in that case nothing is saved or printed.
        if(itsAppReport == null)
            return;
        String html = com.braderen.oligoproject.general.actions.TagActionsBase.toHtml(itsAppReport);
        try
        {
            if(type == 1)
            {
                java.io.File dir = new java.io.File(com.braderen.oligoproject.app.AppContext.getAppPreferences().getOutputPath());
                dir.mkdirs();
                // Every character other than letters, digits, underscore, dot or hyphen becomes an
                // underscore, so title SYBR Report:1 becomes SYBR_Report_1.htm.
                java.io.File file = new java.io.File(dir, title.replaceAll("[^A-Za-z0-9_.-]", "_") + ".htm");
                // The writer is closed by try-with-resources before the confirmation appears.
                try(java.io.Writer out = new java.io.FileWriter(file)) { out.write(html); }
                javax.swing.JOptionPane.showMessageDialog(itsTopFrame, "The report was saved as " + file.getPath());
            }
            else
                new javax.swing.JEditorPane("text/html", type == 3 ? html : html.replaceAll(" color=\"[^\"]*\"", "")).print();
        }
        catch(Exception e)
        {
            // Failures from writing the file or from printing are reported in a message dialog
            // instead of being thrown.
            javax.swing.JOptionPane.showMessageDialog(itsTopFrame, "The report could not be written: " + e.getMessage());
        }
    }


    /**
     * A warning when the sense and/or anti-sense primer rating of the sequence is below the minimum rating, else "".
     * The module gives the sense rating, the anti-sense rating and the minimum cut-off rating in that order.
     */
    public static String updateWarningMessage(AbstractPrimerModule aPrimerModule, int seqNo)
    {
        List ratings = aPrimerModule.getPrimerValuesList(seqNo);
        // Fewer than three values leaves nothing to compare, so no warning is returned.
        if(ratings.size() < 3)
            return "";
        // Values are parsed from their text form, so numbers and numeric strings both work; a
        // non-numeric entry throws NumberFormatException to the caller.
        float sense = Float.parseFloat(ratings.get(0).toString());
        float antiSense = Float.parseFloat(ratings.get(1).toString());
        float minRating = Float.parseFloat(ratings.get(2).toString());
        String msg = MSGBundle.getValue("PRIMER_WARNING_MSG_1") + minRating + MSGBundle.getValue("PRIMER_WARNING_MSG_2");
        // A rating equal to the minimum is not below it. Example: minimum 60 with sense 55 and
        // anti-sense 70 gives the sense warning; sense 55 and anti-sense 58 give the combined
        // message.
        if(sense < minRating && antiSense < minRating)
            return msg + " concentration of either or both primers.";
        if(sense < minRating)
            return msg + " sense" + MSGBundle.getValue("PRIMER_WARNING_MSG_3");
        if(antiSense < minRating)
            return msg + " anti-sense" + MSGBundle.getValue("PRIMER_WARNING_MSG_3");
        // Both ratings are at or above the minimum, so there is no warning.
        return "";
    }
}
