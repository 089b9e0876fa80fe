/*
 * Drives the multiplex set views: it fills the set and set-sequence tables, builds the oligo rows
 * of the selected set, collects sequence-view highlights, opens structure and dimer dialogs, and
 * exports set rows. Many methods read the selection through the frame cast to ALTopFrame and
 * branch on the region's mismatch value: 1–2 lead to ASPE primers, 3–6 to capture probes, 7–8 to
 * primer pairs. The row builders write column positions into static TableColumns fields that
 * showStructureForRow reads, so rows are built before a structure is shown. setOligoPanel must run
 * before the sequence view is loaded or cleared, since oligoPanel starts null.
 */
package com.braderen.pp.multiplexing.control;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.general.gui.PPlexExportDlg;
import com.braderen.pp.multiplexing.gui.AlternateMultiplexSetDlg;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.pp.multiplexing.master.ProbeRegion;
import com.braderen.pp.multiplexing.master.SequenceGroup;
import com.braderen.pp.mutation.mutant.MutationFeature;
import com.braderen.pp.overlapping.builder.OverlappingSetBuilder;
import com.braderen.pp.overlapping.gui.PPMuxOverlappingDlg;
import com.braderen.pp.tags.data.TagMapStore;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class MultiplexSetController extends TagActionsBase {

    protected JTable resultTable;

    private Vector setVector;
    private Vector seqVector;
    /**
     * Model of the per-set sequence table. It is created once in initTableModels and then only
     * refilled through setModel: showSetSequences fills it, and clearSetTables and
     * clearSetSequences empty it. Views bound to it therefore keep seeing the current rows.
     * getSeqTooltips reads its columns 1 to 3 as status text.
     */
    PDefaultTableModel setSeqModel;
    /**
     * Sequence view that receives the sequence string and its highlight list. It stays null until
     * setOligoPanel or setViewOligoPanel is called. clearSetTables, clearSetSequences,
     * refreshSeqView and showSeqInfos all call load on it.
     */
    ViewOligoPanel oligoPanel;
    
    /**
     * Column indexes that showStructureForRow reads from a clicked row. In capture-probe rows and
     * in buildPrimerRow rows, columns 13 to 16 hold the sequence, set, master set and primer pair
     * (or selected primer) numbers. In buildPrimerRowWithSlots rows, columns 14 and 15 hold the
     * region's start and end positions instead.
     */
    public static final int COL_SEQ_NO = 13;
    public static final int COL_SET_NO = 14;
    public static final int COL_MASTER_SET_NO = 15;
    public static final int COL_PRIMER_PAIR_NO = 16;
    
    public static final int TYPE_SENSE_PRIMER = 1;
    
    public static final int TYPE_ANTISENSE_PRIMER = 2;
    
    public static final int TYPE_SENSE_PROBE = 3;
    
    public static final int TYPE_ANTISENSE_PROBE = 4;
    
    public static final int TYPE_CAPTURE_PROBE = 5;
    
    public static final int TYPE_MUX_PRIMER_PAIR = 6;
    
    public static final int TYPE_MUX_ASPE = 7;
    
    public static final int TYPE_MUX_CAPTURE = 8;
    
    public static final int TYPE_MUX_OVERLAP = 9;
    
    
    /**
     * Builds both table models right after the base class is set up. This way the inherited
     * tableModel and getSetSeqTableModel are non-null before any view asks for them. oligoPanel is
     * still unset at this point.
     */
    public MultiplexSetController(TopFrame topFrame) {
        super(topFrame);
        initTableModels();
    }

    /**
     * Creates new, empty model objects with their header vectors, one for the set table (the
     * inherited tableModel) and one for the set sequence table. Calling it again replaces both
     * objects rather than clearing the existing ones.
     */
    public void initTableModels() {
        tableModel = new PDefaultTableModel(new Vector(), getSetHeaders());
        setSeqModel = new PDefaultTableModel(new Vector(), getSetSeqHeaders());
    }

    /**
     * Asks for confirmation, then deletes the master set of every selected region, keyed by the
     * region's end position. The table is reloaded once at the end. The prompt uses the singular
     * text only when exactly one set is selected; zero or several selected sets get the plural
     * text.
     */
    public void deleteSelectedSets() {
        
        List selectedPPMetaInfo = ((ALTopFrame) frame).getSelectedPPlexSetInfo();
        
        int confirmationOption = -1;
        
        // Picks the singular or plural message and title keys from MSGBundle.
        if (selectedPPMetaInfo.size() == 1) {
            confirmationOption = JOptionPane.showConfirmDialog(frame, MSGBundle.getValue("DELETE_SET_CONFIRM"),
                    MSGBundle.getValue("CONFIRM_SET_DEL_TITLE"), JOptionPane.YES_NO_OPTION);
        } else {
            confirmationOption = JOptionPane.showConfirmDialog(frame, MSGBundle.getValue("DELETE_SET_CONFIRM_MULTIPLE"),
                    MSGBundle.getValue("CONFIRM_SET_DEL_TITLE_MULTIPLE"), JOptionPane.YES_NO_OPTION);
        }
             
        // JOptionPane returns 0 (YES_OPTION) for Yes. Choosing No or closing the dialog returns
        // another value, and then nothing is deleted or reloaded.
        if (confirmationOption == 0) {
            
            for (int i = 0; i < selectedPPMetaInfo.size(); i++) {
                
                ProbeRegion probeRegion = (ProbeRegion) selectedPPMetaInfo.get(i);
                
                // Null entries in the selection are skipped, so the rest of the selection is still
                // deleted.
                if (probeRegion != null) {
                    AppData.getSetHandler().deleteMasterSet(probeRegion.getEndPos());
                }
            }            
            
            // Runs after all deletes so the table is rebuilt only once. reloadSetTable also
            // selects row 0, which can change the selection read on the next line.
            reloadSetTable();
            
            // Checked after the reload because selecting row 0 may have picked another set. Only
            // when nothing is selected are the frame's action state and the set result panes
            // reset.
            if (((ALTopFrame) frame).getSelectedPPlexSetInfo().size() == 0) {
                ((ALTopFrame) frame).setAction();
                ((ALTopFrame) frame).clearResultsForSets();
            }
            
            return;
        }

    }

    /**
     * Empties the set table, the set sequence table and the oligo table, and clears the error
     * label. It then loads an empty sequence with no highlights into the sequence view, so
     * oligoPanel must already be set.
     */
    public void clearSetTables() {

        setSeqModel.setModel(new Vector());
        ((PDefaultTableModel) tableModel).setModel(new Vector());
        ((ALTopFrame) frame).getPPMuxOligoPanel().getModel().setModel(new Vector());
        ((ALTopFrame) frame).getPPMuxOligoPanel().setError("");
        oligoPanel.load("", new ArrayList());
    }

    /**
     * Does nothing; an empty selection leaves every table as it is.
     */
    public void onEmptySelection() {

    }

    /**
     * Shows the stored error message for the first selected set and the first sequence of that set
     * in the oligo panel's error label. Both lists must be non-empty, because get(0) throws on an
     * empty list; refreshResults checks the sequence list first. The handler is keyed by end
     * position, start position and sequence number, in that order.
     */
    public void showFirstSetError() {
        
        ProbeRegion probeRegion = (ProbeRegion) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0);

        SeqInfo sequenceInfo = (SeqInfo) ((ALTopFrame) frame).getPPlexSetSeqInfo().get(0);

        String errMessage = AppData.getSetHandler().getErrorMessage(probeRegion.getEndPos(), probeRegion.
                getStartPos(), sequenceInfo.getSeqNo());

        ((ALTopFrame) frame).getPPMuxOligoPanel().setError(errMessage);
       
    }

    /**
     * Same lookup as showFirstSetError, but for a given sequence number. With no selected set it
     * clears the error label instead of failing.
     */
    public void showSetErrorAt(int seqNo) {
        
        if (((ALTopFrame) frame).getSelectedPPlexSetInfo().size() > 0) {
            
            ProbeRegion pr = (ProbeRegion) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0);

            String errorMsg = AppData.getSetHandler().getErrorMessage(pr.getEndPos(), pr.getStartPos(), seqNo);

            ((ALTopFrame) frame).getPPMuxOligoPanel().setError(errorMsg);
        } else {
            
            ((ALTopFrame) frame).getPPMuxOligoPanel().setError("");
        }
    }

    /**
     * Opens the alternate-set dialog for the first selected region. If the user confirms a
     * different set number, the method updates the tags, changes the stored set number, reloads
     * the table and re-selects the row that was selected before. The wait cursor set here is reset
     * on both exits: the early return for an unchanged number and the end of the method. Nothing
     * opens when no region is selected.
     */
    public void changeSetNumber() {

    	frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));       
        
        List itsProbeRegion = ((ALTopFrame) frame).getSelectedPPlexSetInfo();

        int selRow = -1;

        if (!itsProbeRegion.isEmpty()) {

            // The region's mismatch value is passed unchanged to the dialog as its last argument.
            int mType = (((ProbeRegion) itsProbeRegion.get(0)).getMismatches());

            // Headers of the dialog's set table: the number column "#", rating, cross dimer and
            // sequence count, in that order.
            String setNumberCol = new String("#");
            String ratingCol = new String(PPMenuBundle.getValue("RATING_COL_NAME"));
            String crossDimerCol = new String(PPMenuBundle.getValue("CROSS_DIMER_COL_NAME"));
            String seqCount = new String(PPMenuBundle.getValue("SEQ_COUNT_COL_NAME"));

            Vector setHeader = new Vector();
            setHeader.add(setNumberCol);
            setHeader.add(ratingCol);
            setHeader.add(crossDimerCol);
            setHeader.add(seqCount);

            // Create the primer Column names
            String primerNameCol = "              ";           
            
            String tmCol = MenuBundle.getValue("TM");
            String lengthCol = MenuBundle.getValue("LENGTH");
            String gcPerCol = MenuBundle.getValue("GCPERCENTAGE");
            String hairpindGCol = MenuBundle.getValue("HAIRPINDG");
            String dimerdGCol = MenuBundle.getValue("DIMERDG");
            String selfDimerCol = MenuBundle.getValue("RUNLENGTH");
            String gcClampCol = MenuBundle.getValue("GCCLAMP");            
            
            String taOptCol = MenuBundle.getValue("TAOPT");            

            String crossDimerdGCol = MenuBundle.getValue("CROSSDIMERDG");            

            String sequenceCol = MenuBundle.getValue("SEQUENCE");
            String offsetCol = MenuBundle.getValue("POSITION");
            String ratingCol1 = MenuBundle.getValue("RATING");            
            

            Vector primerPairHeader = new Vector();

            // Add the column names to the header
            primerPairHeader.add(new ColumnInfo(primerNameCol));
            
            // Column order after the blank-titled name column: rating, sequence, position, length,
            // Tm, GC%, hairpin dG, dimer dG, run length, GC clamp, Ta opt and cross-dimer dG. Some
            // columns also get a second value from MenuBundle (a bp, degree or kcal label key).
            primerPairHeader.add(new ColumnInfo(ratingCol1));
            primerPairHeader.add(new ColumnInfo(sequenceCol));
            primerPairHeader.add(new ColumnInfo(offsetCol));
            primerPairHeader.add(new ColumnInfo(lengthCol,MenuBundle.getValue("BP_LBL")));
            primerPairHeader.add(new ColumnInfo(tmCol,MenuBundle.getValue("C_DEGREE_LBL")));
            primerPairHeader.add(new ColumnInfo(gcPerCol));
            primerPairHeader.add(new ColumnInfo(hairpindGCol,MenuBundle.getValue("KCAL_LBL1")));
            primerPairHeader.add(new ColumnInfo(dimerdGCol,MenuBundle.getValue("KCAL_LBL1")));
            primerPairHeader.add(new ColumnInfo(selfDimerCol,MenuBundle.getValue("BP_LBL")));
            primerPairHeader.add(new ColumnInfo(gcClampCol));            
                     
            primerPairHeader.add(new ColumnInfo(taOptCol,MenuBundle.getValue("C_DEGREE_LBL")));
            primerPairHeader.add(new ColumnInfo(crossDimerdGCol,MenuBundle.getValue("KCAL_LBL1")));                   

            Vector setInfo = new Vector();
            Vector primerPairInfo = new Vector();

            // Both dialog models start with empty row vectors and only the headers built above.
            PDefaultTableModel setModel = new PDefaultTableModel(setInfo, setHeader);
            PDefaultTableModel primerPairModel = new PDefaultTableModel(primerPairInfo, primerPairHeader);

            String helpFile = null;
            helpFile = "helpfile";           

            AlternateMultiplexSetDlg aDlg = new AlternateMultiplexSetDlg(
                    frame, PPMenuBundle.getValue("ALT_MUX_SET_TITLE"), 
                    setModel, primerPairModel, this, true, mType);

            // A return value of 0 from showDialog is taken as confirmation. Any other result skips
            // the update and only restores the cursor.
            if (aDlg.showDialog() == 0) {
                
                /* Get the selected row in the parent table. */
                selRow = ((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getSelectedRow();
                /*
                 * Get the selected row info. Check if user has changed any value or not.
                 * If not then do not change the Set Number.
                 */
                int selSetNumber = aDlg.getNewSetNum();
                int selMasterSetNumber = aDlg.getMasterSetNo();

                // The current set number is read before anything changes, so an unchanged choice
                // returns without touching the tag or set stores.
                int currentProbeSetNo = AppData.getSetHandler().getCurrentSetNo(selMasterSetNumber);
                if (currentProbeSetNo == selSetNumber) {
                
                	frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                	return;
                }
                
                // Set number for tags need to be changed in tag table.
                AppData.getTagHandler().updateSetTags(selMasterSetNumber);
                // Order matters here: updateSetTags runs first, then the set number change, then
                // the table reload that reads the result.
                AppData.getSetHandler().changeSetNo(selMasterSetNumber, selSetNumber);
                
                // reloadSetTable selects row 0; the next statement replaces that with the row
                // saved before the change.
                reloadSetTable();
                
                // Restore the previously selected row in the parent table.
                ((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(selRow, selRow);
                                        
            }
        }
        
        // Reached when no region is selected, when the dialog is not confirmed, or after a
        // completed change.
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The set change and set reset hooks are both no-ops in this controller.
     */
    public void onSetChanged() {

    }

    public void onSetReset() {
    }

    /**
     * Refills the set table with the rows returned by the set handler, then selects the first row.
     * On an empty table the selection call finds no row to select.
     */
    public void reloadSetTable() {
        ((PDefaultTableModel) tableModel).setModel(getSetTableRows());
        ((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
    }

    /**
     * Loads the sequence rows of the given master set number into the set sequence table. It then
     * fills the oligo table from the currently selected set through getSelectedSetRows, and
     * selects the first row of each table. getSelectedSetRows needs a selected set, so this throws
     * when none is selected.
     */
    public void showSetSequences(int selectedRow) {
        setSeqModel.setModel(getSeqRowsForSet(selectedRow));
        ((ALTopFrame) frame).getMultiplexSetSeqPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
        
        ((ALTopFrame) frame).getPPMuxOligoPanel().getModel().setModel(getSelectedSetRows());
        
        ((ALTopFrame) frame).getPPMuxOligoPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
       
    }

    public Vector getSetTableRows() {
        return AppData.getSetHandler().getSetRows();
    }

    /**
     * Like clearSetTables but keeps the set table: it empties only the set sequence rows, the
     * oligo rows, the error label and the sequence view. oligoPanel must be set.
     */
    public void clearSetSequences() {
        setSeqModel.setModel(new Vector());
        ((ALTopFrame) frame).getPPMuxOligoPanel().getModel().setModel(new Vector());
        ((ALTopFrame) frame).getPPMuxOligoPanel().setError("");
        oligoPanel.load("", new ArrayList());
    }
    
    public Vector getSeqRowsForSet(int mSetNo) {
        return AppData.getSetHandler().getSetSeqRows(mSetNo);
    }

    public PDefaultTableModel getSetSeqTableModel() {
        return setSeqModel;
    }

    /**
     * Gets the Table Headers.
     */
    public Vector getSetSeqHeaders() {
        // Five columns: "#" followed by four blank headers. getSeqTooltips and getSeqTooltipsAt
        // read columns 1, 2 and 3 of this table's model as status strings.
        Vector seqRowHeader = new Vector();
        seqRowHeader.add("#");
        seqRowHeader.add("");
        seqRowHeader.add("");
        seqRowHeader.add("");
        seqRowHeader.add("");
        
        return seqRowHeader;
    }

    /**
     * Four visible set-table columns: set name, assay type, rating and number of sequences, all
     * taken from PPMenuBundle.
     */
    public Vector getSetHeaders() {
        Vector setHeader = new Vector();

        setHeader.add(PPMenuBundle.getValue("SET_NAME_COL_NAME"));
        setHeader.add(PPMenuBundle.getValue("MUX_ASSAY_TYPE_COL_NAME"));
        setHeader.add(PPMenuBundle.getValue("RATING_COLUMN"));
        setHeader.add(PPMenuBundle.getValue("NO_OF_SEQ_COL_NAME"));

        return setHeader;
    }
    /*===========================================================================
     * Select sets based on the selected assay type
     */

    public Vector getSelectedSetRows() {
        
        // Throws when no set is selected, since get(0) is called on an empty list. Mismatch 1 or 2
        // builds ASPE rows, 3 to 6 builds capture-probe rows, and 7 or 8 builds primer-pair rows.
        // Any other value returns an empty vector.
        ProbeRegion pRegion = ((ProbeRegion) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0));
        
        Vector data = new Vector();
        if (pRegion.getMismatches() == 1 || pRegion.getMismatches() == 2) {
            data = getAspeSetRows(pRegion);
        } else if (pRegion.getMismatches() == 3 || pRegion.getMismatches() == 4 || pRegion.getMismatches() == 5
                || pRegion.getMismatches() == 6) {
            data = getCaptureSetRows(pRegion);
        } else if (pRegion.getMismatches() == 7 || pRegion.getMismatches() == 8) {
            data = getPrimerSetRows(pRegion);
        }
        return data;
    }

    /*========================================================================== 
     * Select sets based on the assay type of the given region
     */
    public Vector getSetRowsFor(ProbeRegion pRegion) {

        // Same dispatch as getSelectedSetRows, but on the given region; getSetResults delegates
        // here. The sequence and feature lists are still taken from the frame's current set, so
        // the rows describe the given region only for the sequences the frame holds.
        Vector data = new Vector();

        if (pRegion.getMismatches() == 1 || pRegion.getMismatches() == 2) {
            data = getAspeSetRows(pRegion);
        } else if (pRegion.getMismatches() == 3 || pRegion.getMismatches() == 4 || pRegion.getMismatches() == 5
                || pRegion.getMismatches() == 6) {
            data = getCaptureSetRows(pRegion);
        } else if (pRegion.getMismatches() == 8 || pRegion.getMismatches() == 7) {
            data = getPrimerSetRows(pRegion);
        }


        return data;
    }

    /**
     * Builds the oligo table rows for a capture-probe region. For each sequence of the current set
     * that has probes, it adds one header row and one row per probe. If the last probe has a
     * selected primer, it also adds that pair's sense, antisense and product rows. Sequences
     * without probes add no rows at all.
     */
    public Vector getCaptureSetRows(ProbeRegion pr) {
        /* Get the selected region /set number this is from setHandler */
        int endPos = pr.getEndPos();
        int startPos = pr.getStartPos();
        int mismatchType = pr.getMismatches();

        /* Iterate over the sequence info list of the selected set */
        List sequenceInfo = ((ALTopFrame) frame).getPPlexSetSeqInfo();
        // Parallel to sequenceInfo: entry i is the feature number of sequence i, and both lists
        // must have the same length. A value of -1 makes the header show the sequence name instead
        // of a feature name.
        List highlightSeqNoList = ((ALTopFrame) frame).getSetSeqFeatureNoList();

       
        Vector value = new Vector();

        for (int i = 0; i < sequenceInfo.size(); i++) {
            SeqInfo cSeq = (SeqInfo) sequenceInfo.get(i);
            int curSeqNo = cSeq.getSeqNo();
            int seqFeatureNo = ((Integer) highlightSeqNoList.get(i)).intValue();
            // prId ends up holding the selected primer of the last probe in the loop below. A
            // value of -1 means no primer rows are added for this sequence.
            int prId = -1;

            List probeInfo = AppData.getProbeHandler().getCaptureProbes(endPos, startPos, curSeqNo, seqFeatureNo);

            /* Retrieve set number from the master set tables */
            int setNo = AppData.getSetHandler().getSetNo(endPos, startPos, curSeqNo, seqFeatureNo);                       
            
            // Header row layout: column 0 holds the name, columns 1–12 are blank, 13 is the
            // sequence number, 14 the start, 15 the end, 16 the selected primer (filled in later),
            // 17 the marker 1, 18 the mismatch, 19 the set number and 20 the feature number.
            Vector seqProbeValue = new Vector();
            int captureColNo = -1;
            if (probeInfo.size() > 0) {
                if (seqFeatureNo != -1) {
                    seqProbeValue.add(AppData.getSequenceHandler().getFeatureName(curSeqNo, seqFeatureNo));
                } else {
                    seqProbeValue.add(cSeq.getSeqName());
                }
                
                // The loop runs i1 = 1..12, adding twelve blanks, so the hidden values start at
                // column 13, the index COL_SEQ_NO points to.
                for (int i1 = 1; i1 < 13; i1++) {
                    seqProbeValue.add("");
                }
                seqProbeValue.add(new Integer(curSeqNo));
                seqProbeValue.add(new Integer(startPos));
                seqProbeValue.add(new Integer(endPos));              
               
                // Saves the index of the selected-primer cell before adding it. Name plus 12
                // blanks plus 3 values gives 16, so each probe below can overwrite the -1
                // placeholder in column 16.
                captureColNo = seqProbeValue.size(); 
                seqProbeValue.add(new Integer(-1));                

                // Marker 1 in column 17 identifies a sequence header row. showStructureForRow
                // checks it to move on to the next row.
                seqProbeValue.add(new Integer(1));
                seqProbeValue.add(new Integer(mismatchType));
                seqProbeValue.add(new Integer(setNo));
                seqProbeValue.add(new Integer(seqFeatureNo));
                value.add(seqProbeValue);

                // Columns of the set number, feature number and tag in the oligo rows
                TableColumns.setNoCol = 19;
                // The fixed positions 19, 20 and 21 match the set number, feature number and tag
                // cells of the probe rows below. The ASPE and primer builders compute the same
                // values from their 21-cell header rows. Because these fields are static, the
                // table built last decides what showStructureForRow reads.
                TableColumns.featureNoCol = 20;   
                TableColumns.tagCol = 21;             
            }

            for (int k = 0; k < probeInfo.size(); k++) {
                CaptureProbe curProbe = (CaptureProbe) probeInfo.get(k);

                Vector probeValue = new Vector();
                int probeType = curProbe.getProbeType();
                int prType = curProbe.getType();
                int prNo = curProbe.getProbeNo();                
                // Tag lookups use kind value 1 here (the ASPE rows pass 2). The tag is keyed by
                // region, sequence, feature, probe number and probe type.
                boolean isPrimerTagExists = AppData.getTagHandler().hasTag(endPos, startPos, curSeqNo, seqFeatureNo, prNo, 1, probeType);
                String primerTag = AppData.getTagHandler().getTagName(endPos, startPos, curSeqNo, seqFeatureNo, prNo, 1, probeType);


                // The label depends on the strand value (getType 0 uses the SENSE keys, any other
                // value the ANTISENSE keys) and on the probe type: 0 for capture, 1 for wild, 2
                // for mutant.
                if (prType == 0) {
                    if (probeType == 0) {
                        String probeName = PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE");
                        probeValue.add(CellValues.toCell(probeName));
                    } else if (probeType == 1) {
                        String probeName = PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE");
                        probeValue.add(CellValues.toCell(probeName));
                    } else if (probeType == 2) {
                        String probeName = PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE");
                        probeValue.add(CellValues.toCell(probeName));
                    }
                } else {
                    if (probeType == 0) {
                        String probeName = PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE");
                        probeValue.add(CellValues.toCell(probeName));
                    } else if (probeType == 1) {
                        String probeName = PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE");
                        probeValue.add(CellValues.toCell(probeName));
                    } else if (probeType == 2) {
                        String probeName = PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE");
                        probeValue.add(CellValues.toCell(probeName));
                    }
                }               

                // Columns 1 to 9 are rating, bases, start, length, Tm, GC%, hairpin dG, dimer dG
                // and run length, each converted by CellValues.toCell. Columns 10 to 12 are blank.
                probeValue.add(CellValues.toCell(curProbe.getRating()));
                probeValue.add(CellValues.toCell(curProbe.getBases()));
                probeValue.add(CellValues.toCell(curProbe.getstartPos()));
                probeValue.add(CellValues.toCell(curProbe.getLength()));
                probeValue.add(CellValues.toCell(curProbe.getTm()));
                probeValue.add(CellValues.toCell(curProbe.getGCPer()));
                probeValue.add(CellValues.toCell(curProbe.getHPDgIntr()));
                probeValue.add(CellValues.toCell(curProbe.getDimerDgIntr()));
                probeValue.add(CellValues.toCell(curProbe.getRunLength()));
                
                probeValue.add("");
                probeValue.add("");
                probeValue.add("");

                // Hidden values: 13 the sequence number, 14 the set number, 15 the master set
                // number and 16 the selected primer. The COL_* constants point at these four
                // cells.
                probeValue.add(new Integer(curProbe.getSeqNo()));

                // Adding set Number to the Vector
                probeValue.add(new Integer(curProbe.getSetNo()));
                probeValue.add(new Integer(curProbe.getMasterSetNo()));

                probeValue.add(new Integer(curProbe.getSelectedPrimer()));
                // Copies this probe's selected primer into column 16 of the header row. With
                // several probes, the last one's value remains.
                seqProbeValue.set(captureColNo, new Integer(curProbe.getSelectedPrimer()));               

                // For ProbeType,TableColumn 
                if (probeType == 0) {
                    probeValue.add(new Integer(2));
                } else if (probeType == 1) {
                    probeValue.add(new Integer(3));
                } else {
                    probeValue.add(new Integer(4));
                }

                // Adding Mismatch to the vector
                probeValue.add(new Integer(mismatchType));

                // Adding setNo for the set display
                probeValue.add(new Integer(setNo));

                // Adding the feature No also
                probeValue.add(new Integer(seqFeatureNo));

                // Column 21 gets the tag's display label from TagMapStore when a non-blank tag
                // exists. Otherwise it gets an empty string, so every probe row keeps the same
                // width.
                if (isPrimerTagExists) {
                	if ((primerTag != null) && (primerTag.trim().length() != 0)) {
                		primerTag = TagMapStore.getTagLabel(primerTag);
                		probeValue.add(primerTag);
                	} else {
                		probeValue.add("");
                	}                    
                } else {
                    probeValue.add("");
                }               
                value.add(probeValue);

                prId = curProbe.getSelectedPrimer();
            }

            // Only the pair of the last probe's selected primer is shown. It is fetched by end
            // position, sequence number, primer id and feature number.
            if (prId != -1) {
                PrimerPair pp = AppData.getPrimerHandler().getPrimerPair(endPos, curSeqNo, prId, seqFeatureNo);
                // These rows use the slot layout: the region's start and end land in columns 14
                // and 15, and setNo lands in column 19.
                value.add(buildPrimerRowWithSlots(pp.getSensePrimer(), 1, pp.getSeqNo(), startPos, endPos, pp.getPrimerPairNo(), setNo, seqFeatureNo, mismatchType));
                value.add(buildPrimerRowWithSlots(pp.getAntiSensePrimer(), 2, pp.getSeqNo(), startPos, endPos, pp.getPrimerPairNo(), setNo, seqFeatureNo, mismatchType));
                Vector ppValue = new Vector();

                // Product row: label, pair rating, two blanks, product length at column 4 and
                // product Tm at 5, then blanks through 10, Ta opt at 11 and cross-dimer dG at 12.
                // The hidden values follow from column 13.
                ppValue.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
                ppValue.add(CellValues.toCell(pp.getPairRating()));
                
                
                ppValue.add("");
                ppValue.add("");
                ppValue.add(CellValues.toCell(pp.getProdLength()));
                ppValue.add(CellValues.toCell(pp.getProdTm()));
                ppValue.add("");
                ppValue.add("");
                ppValue.add("");
                ppValue.add("");
                ppValue.add("");
               
                ppValue.add(CellValues.toCell(pp.getProdTaOpt())); 
                // Shows the smaller, more negative of the internal and 3'-end cross-dimer dG. For
                // example, -3.2 and -5.1 give -5.1.
                ppValue.add(CellValues.toCell(Math.min(pp.getCrossDimerDgIntr(), pp.getCrossDimerDg3End())));
                 
                ppValue.add(new Integer(pp.getSeqNo()));
                ppValue.add(new Integer(startPos));
                ppValue.add(new Integer(endPos));                

                ppValue.add(new Integer(pp.getPrimerPairNo()));
                ppValue.add(new Integer(7));
                ppValue.add(new Integer(mismatchType));
                ppValue.add(new Integer(setNo));
                ppValue.add(new Integer(seqFeatureNo));
                value.add(ppValue);
            }
        }
        return value;
    }

    /**
     * Builds an 18-cell primer row for the export matrices. The cells are the label, ten property
     * cells (rating through GC clamp), two blanks, then sequence, set, master set and pair number
     * at 13 to 16, and a marker at 17. A primerType other than 1 is treated as antisense.
     */
    private Vector buildPrimerRow(Primer p, int primerType, int seqNo, int setNo, int masterSetNo, int primerPairNo) {
        Vector primerValue = new Vector();

        if (primerType == 1) {
            primerValue.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
        } else {
            primerValue.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
        }

        primerValue.add(CellValues.toCell(p.getRating()));
        primerValue.add(CellValues.toCell(p.getBases()));
        primerValue.add(CellValues.toCell(p.getstartPos()));
        primerValue.add(CellValues.toCell(p.getLength()));
        primerValue.add(CellValues.toCell(p.getTm()));
        primerValue.add(CellValues.toCell(p.getGCPer()));
        primerValue.add(CellValues.toCell(p.getHPDgIntr()));
        primerValue.add(CellValues.toCell(p.getDimerDgIntr()));
        primerValue.add(CellValues.toCell(p.getRunLength()));
        primerValue.add(CellValues.toCell(p.getGCClamp()));
        
        primerValue.add("");
        primerValue.add("");
        
        primerValue.add(new Integer(seqNo));
        primerValue.add(new Integer(setNo));
        primerValue.add(new Integer(masterSetNo));        
        primerValue.add(new Integer(primerPairNo));

        // Marker 5 marks a sense primer row and 6 an antisense one.
        if (primerType == 1) {
            primerValue.add(new Integer(5));
        } else {
            primerValue.add(new Integer(6));
        }

        return primerValue;
    }

    /**
     * The first 13 cells match buildPrimerRow. After them come the sequence number, region start,
     * region end and pair number at 13 to 16, the 5/6 marker at 17, the mismatch at 18, rowNo (the
     * set number) at 19 and the feature number at 20, giving 21 cells with no tag cell.
     */
    private Vector buildPrimerRowWithSlots(Primer p, int primerType, int seqNo, int startPos, int endPos, int primerPairNo, int rowNo, int featureNo, int mType) {
        Vector primerValue = new Vector();

        if (primerType == 1) {
            primerValue.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
        } else {
            primerValue.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
        }

        primerValue.add(CellValues.toCell(p.getRating()));
        primerValue.add(CellValues.toCell(p.getBases()));
        primerValue.add(CellValues.toCell(p.getstartPos()));
        primerValue.add(CellValues.toCell(p.getLength()));
        primerValue.add(CellValues.toCell(p.getTm()));
        primerValue.add(CellValues.toCell(p.getGCPer()));
        primerValue.add(CellValues.toCell(p.getHPDgIntr()));
        primerValue.add(CellValues.toCell(p.getDimerDgIntr()));
        primerValue.add(CellValues.toCell(p.getRunLength()));
        primerValue.add(CellValues.toCell(p.getGCClamp()));
        
        primerValue.add("");
        primerValue.add("");

        primerValue.add(new Integer(seqNo));
        primerValue.add(new Integer(startPos));
        primerValue.add(new Integer(endPos));
        primerValue.add(new Integer(primerPairNo));
        if (primerType == 1) {
            primerValue.add(new Integer(5));
        } else {
            primerValue.add(new Integer(6));
        }
        primerValue.add(new Integer(mType));
        
        // Keeps the static column fields pointing at the cells this method fills: 19 for rowNo and
        // 20 for the feature number.
        TableColumns.setNoCol = 19;

        primerValue.add(new Integer(rowNo));
          
        TableColumns.featureNoCol = 20;
        primerValue.add(new Integer(featureNo));
        
        return primerValue;

    }

    /**
     * Builds the oligo table rows for an ASPE region. For each sequence it adds a header row if
     * the sequence has ASPE primers, then one row per ASPE primer. If there are no ASPE primers
     * but there are primer pairs, the header row is added instead at that point. Finally it adds
     * the first pair's sense, antisense and product rows. A sequence with neither ASPE primers nor
     * pairs adds nothing.
     */
    public Vector getAspeSetRows(ProbeRegion pr) {

        /* Get the selected region /set number this is from setHandler */     
        int endPos = pr.getEndPos();
        int startPos = pr.getStartPos();
        int mismatchType = pr.getMismatches();

        /* Iterate over the sequence info list of the selected set */
        List sequenceInfo = ((ALTopFrame) frame).getPPlexSetSeqInfo();

        // Feature numbers, index-aligned with sequenceInfo; -1 means the whole sequence.
        List highlightSeqNoList = ((ALTopFrame) frame).getSetSeqFeatureNoList();      

        Vector value = new Vector();

        for (int i = 0; i < sequenceInfo.size(); i++) {

            SeqInfo cSeq = (SeqInfo) sequenceInfo.get(i);
            int curSeqNo = cSeq.getSeqNo();
            int seqFeatureNo = ((Integer) highlightSeqNoList.get(i)).intValue();

            /* Retrieve set number from the master set tables */
            int setNo = AppData.getSetHandler().getSetNo(endPos, startPos, curSeqNo, seqFeatureNo);

            List primerInfo = AppData.getPrimerHandler().getAspePrimers(endPos, startPos, curSeqNo, seqFeatureNo);

            // Same 21-cell header row layout as in the capture builder, with -1 in column 16 and
            // the marker 1 in column 17.
            if (primerInfo.size() > 0) {
                Vector PrimerValue = new Vector();

                if (seqFeatureNo != -1) {
                    PrimerValue.add(AppData.getSequenceHandler().getFeatureName(curSeqNo, seqFeatureNo));
                } else {
                    PrimerValue.add(cSeq.getSeqName());
                }               

                for (int i1 = 1; i1 < 13; i1++) {
                    PrimerValue.add("");
                }
                PrimerValue.add(new Integer(curSeqNo));
                PrimerValue.add(new Integer(startPos));
                PrimerValue.add(new Integer(endPos));
                PrimerValue.add(new Integer(-1));
                PrimerValue.add(new Integer(1));
                PrimerValue.add(new Integer(mismatchType));
                PrimerValue.add(new Integer(setNo));
                PrimerValue.add(new Integer(seqFeatureNo));

                value.add(PrimerValue);
                // Columns of the set number, feature number and tag in the oligo rows
                TableColumns.setNoCol = PrimerValue.size()-2;
                TableColumns.featureNoCol = PrimerValue.size()-1;
                TableColumns.tagCol = PrimerValue.size();   
                
            }

            for (int j = 0; j < primerInfo.size(); j++) {
                ASPEPrimer curPrimer = (ASPEPrimer) primerInfo.get(j);
                Vector primerValue = new Vector();

                int primerType = curPrimer.getOligoType();
                int prType = curPrimer.getSenseType();
                int prId = curPrimer.getPrimerNo();
                                
                // Tag lookups use kind value 2 together with the primer number and oligo type as
                // part of the key.
                String tagTypeName = AppData.getTagHandler().getTagName(endPos, startPos, curSeqNo, seqFeatureNo, prId, 2, primerType);
                boolean isTagExists = AppData.getTagHandler().hasTag(endPos, startPos, curSeqNo, seqFeatureNo, prId, 2, primerType);

                // Oligo type 0, 1 or 2 selects the simple, wild or mutant label. Sense type 0
                // picks the SENSE key and any other value the ANTISENSE key.
                if (primerType == 0) {
                    if (prType == 0) {
                        String pType = PPMenuBundle.getValue("SENSE_SIMPLE");
                        primerValue.add(CellValues.toCell(pType));
                    } else {
                        String pType = PPMenuBundle.getValue("ANTISENSE_SIMPLE");
                        primerValue.add(CellValues.toCell(pType));
                    }
                } else if (primerType == 1) {
                    if (prType == 0) {
                        String pType = PPMenuBundle.getValue("SENSE_WILD");
                        primerValue.add(CellValues.toCell(pType));
                    } else {
                        String pType = PPMenuBundle.getValue("ANTISENSE_WILD");
                        primerValue.add(CellValues.toCell(pType));
                    }
                } else if (primerType == 2) {
                    if (prType == 0) {
                        String pType = PPMenuBundle.getValue("SENSE_MUTANT");
                        primerValue.add(CellValues.toCell(pType));
                    } else {
                        String pType = PPMenuBundle.getValue("ANTISENSE_MUTANT");
                        primerValue.add(CellValues.toCell(pType));
                    }
                }

                primerValue.add(CellValues.toCell(curPrimer.getRating()));
                primerValue.add(CellValues.toCell(curPrimer.getBases()));
                primerValue.add(CellValues.toCell(curPrimer.getstartPos()));
                primerValue.add(CellValues.toCell(curPrimer.getLength()));
                primerValue.add(CellValues.toCell(curPrimer.getTm()));
                primerValue.add(CellValues.toCell(curPrimer.getGCPer()));
                primerValue.add(CellValues.toCell(curPrimer.getHPDgIntr()));
                primerValue.add(CellValues.toCell(curPrimer.getDimerDgIntr()));
                primerValue.add(CellValues.toCell(curPrimer.getRunLength()));
                
                primerValue.add("");
                primerValue.add("");
                primerValue.add("");

                // Hidden values: the sequence number at 13, set at 14, master set at 15, and -1 at
                // 16 because an ASPE row carries no primer pair number.
                primerValue.add(new Integer(curPrimer.getSeqNo()));
                primerValue.add(new Integer(curPrimer.getSetNo()));
                primerValue.add(new Integer(curPrimer.getMSetNo()));
                primerValue.add(new Integer(-1));

                /*
                 * Value 8 marks an ASPE oligo so that it is counted as ASPE
                 */
                if (primerType == 0) {
                    // Oligo types 0 and 1 both get 8, type 2 gets 9, and any other type gets 0.
                    primerValue.add(new Integer(8));
                } else if (primerType == 1) {
                    primerValue.add(new Integer(8));
                } else if (primerType == 2) {
                    primerValue.add(new Integer(9));
                } else {
                    primerValue.add(new Integer(0));
                }
                primerValue.add(new Integer(mismatchType));
                primerValue.add(new Integer(setNo));
                primerValue.add(new Integer(seqFeatureNo));
                
                // Tag column 21, filled in the same way as for capture probes: a label for a
                // non-blank tag, otherwise an empty string.
                if(isTagExists){
                	if ((tagTypeName != null) && (tagTypeName.trim().length() != 0)) {
                		tagTypeName = TagMapStore.getTagLabel(tagTypeName);
                		primerValue.add(tagTypeName);
                	} else {
                		primerValue.add("");
                	}                    
                }else{
                	primerValue.add("");
                }                    
                
                value.add(primerValue);

            }

            // Primer pairs are fetched whether or not ASPE primers exist; below, only the first
            // pair is shown.
            List ppInfo = AppData.getPrimerHandler().getPrimerPairs(endPos, startPos, curSeqNo, seqFeatureNo);

            // Adds the header row when the ASPE branch above did not, so primer rows always follow
            // a header row for their sequence.
            if (primerInfo.size() == 0 && ppInfo.size() > 0) {
                Vector prValue = new Vector();

                if (seqFeatureNo != -1) {
                    prValue.add(AppData.getSequenceHandler().getFeatureName(curSeqNo, seqFeatureNo));
                } else {
                    prValue.add(cSeq.getSeqName());
                }               

                // Added for showing primer values
                for (int i1 = 1; i1 < 13; i1++) {
                    prValue.add("");
                }
                prValue.add(new Integer(curSeqNo));
                prValue.add(new Integer(startPos));
                prValue.add(new Integer(endPos));
                prValue.add(new Integer(-1));
                prValue.add(new Integer(1));
                prValue.add(new Integer(mismatchType));
                prValue.add(new Integer(setNo));
                prValue.add(new Integer(seqFeatureNo));

                value.add(prValue);
            }

            // Takes only ppInfo.get(0), while getPrimerSetRows shows every pair. The sequence
            // number comes from the pair itself.
            if (ppInfo.size() != 0) {
                PrimerPair curPP = (PrimerPair) ppInfo.get(0);
                value.add(buildPrimerRowWithSlots(curPP.getSensePrimer(), 1, curPP.getSeqNo(), startPos, endPos, curPP.getPrimerPairNo(), setNo, seqFeatureNo, mismatchType));
                value.add(buildPrimerRowWithSlots(curPP.getAntiSensePrimer(), 2, curPP.getSeqNo(), startPos, endPos, curPP.getPrimerPairNo(), setNo, seqFeatureNo, mismatchType));
                Vector prodValue = new Vector();

                prodValue.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
                prodValue.add(CellValues.toCell(curPP.getPairRating()));
                prodValue.add("");
                prodValue.add("");
                prodValue.add(CellValues.toCell(curPP.getProdLength()));
                prodValue.add(CellValues.toCell(curPP.getProdTm()));
                prodValue.add("");
                prodValue.add("");
                prodValue.add("");
                prodValue.add("");
                prodValue.add("");
                
                prodValue.add(CellValues.toCell(curPP.getProdTaOpt()));
                prodValue.add(CellValues.toCell(Math.min(curPP.getCrossDimerDgIntr(), curPP.getCrossDimerDg3End())));
                
                prodValue.add(new Integer(curPP.getSeqNo()));
                prodValue.add(new Integer(startPos));
                prodValue.add(new Integer(endPos));                
                prodValue.add(new Integer(curPP.getPrimerPairNo()));
                prodValue.add(new Integer(7));
                prodValue.add(new Integer(mismatchType));
                prodValue.add(new Integer(setNo));
                prodValue.add(new Integer(seqFeatureNo));
                value.add(prodValue);
            }
        }
        return value;
    }

    /**
     * Builds the oligo table rows for a primer-pair region. For each sequence that has pairs, it
     * adds one header row, then the sense, antisense and product rows of every pair in list order.
     * Sequences without pairs add nothing. Here the rows carry the loop's sequence number rather
     * than the pair's own.
     */
    public Vector getPrimerSetRows(ProbeRegion pr) {

        /* Get the selected region /set number this is from setHandler */
        int endPos = pr.getEndPos();
        int startPos = pr.getStartPos();
        int mismatchType = pr.getMismatches();

        /* Iterate over the sequence info list of the selected set */
        List sequenceInfo = ((ALTopFrame) frame).getPPlexSetSeqInfo();

        List highlightSeqNoList = ((ALTopFrame) frame).getSetSeqFeatureNoList();       

        Vector value = new Vector();

        for (int i = 0; i < sequenceInfo.size(); i++) {
            SeqInfo cSeq = (SeqInfo) sequenceInfo.get(i);
            int curSeqNo = cSeq.getSeqNo();
            int seqFeatureNo = ((Integer) highlightSeqNoList.get(i)).intValue();

            // Pairs and the set number are both looked up by end position, start position,
            // sequence number and feature number.
            List prInfo = AppData.getPrimerHandler().getPrimerPairs(endPos, startPos, curSeqNo, seqFeatureNo);
            int setNo = AppData.getSetHandler().getSetNo(endPos, startPos, curSeqNo, seqFeatureNo);

            if (prInfo.size() > 0) {
                Vector PPValue = new Vector();
                
                if (seqFeatureNo != -1) {
                    PPValue.add(AppData.getSequenceHandler().getFeatureName(curSeqNo, seqFeatureNo));
                } else {
                    PPValue.add(cSeq.getSeqName());
                }                                

                // Changed for showing in individual primer tab
                for (int i1 = 1; i1 < 13; i1++) {
                    PPValue.add("");
                }

                PPValue.add(new Integer(curSeqNo));
                PPValue.add(new Integer(startPos));
                PPValue.add(new Integer(endPos));
                PPValue.add(new Integer(-1));
                PPValue.add(new Integer(1));
                PPValue.add(new Integer(mismatchType));
                PPValue.add(new Integer(setNo));
                PPValue.add(new Integer(seqFeatureNo));

                value.add(PPValue);

                // Columns of the set number, feature number and tag in the oligo rows
                TableColumns.setNoCol = PPValue.size()-2;
                // PPValue has 21 cells, so the static fields become 19, 20 and 21, as in the other
                // builders.
                TableColumns.featureNoCol = PPValue.size()-1;
                TableColumns.tagCol = PPValue.size();    
            }

            // Each pair adds exactly three consecutive rows, in a fixed order: sense, antisense,
            // product.
            for (int j = 0; j < prInfo.size(); j++) {
                PrimerPair curPP = (PrimerPair) prInfo.get(j);
                value.add(buildPrimerRowWithSlots(curPP.getSensePrimer(), 1, curSeqNo, startPos, endPos, curPP.getPrimerPairNo(), setNo, seqFeatureNo, mismatchType));
                value.add(buildPrimerRowWithSlots(curPP.getAntiSensePrimer(), 2, curSeqNo, startPos, endPos, curPP.getPrimerPairNo(), setNo, seqFeatureNo, mismatchType));
                Vector prodValue = new Vector();

                prodValue.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
                prodValue.add(CellValues.toCell(curPP.getPairRating()));
                prodValue.add("");
                prodValue.add("");
                prodValue.add(CellValues.toCell(curPP.getProdLength()));
                prodValue.add(CellValues.toCell(curPP.getProdTm()));
                prodValue.add("");
                prodValue.add("");
                prodValue.add("");
                prodValue.add("");
                prodValue.add("");
                
                prodValue.add(CellValues.toCell(curPP.getProdTaOpt()));
                prodValue.add(CellValues.toCell(Math.min(curPP.getCrossDimerDgIntr(), curPP.getCrossDimerDg3End())));
                prodValue.add(new Integer(curSeqNo));
                prodValue.add(new Integer(startPos));
                prodValue.add(new Integer(endPos));                
                prodValue.add(new Integer(curPP.getPrimerPairNo()));
                prodValue.add(new Integer(7));
                prodValue.add(new Integer(mismatchType));
                prodValue.add(new Integer(setNo));
                prodValue.add(new Integer(seqFeatureNo));
                value.add(prodValue);
            }


        }

        return value;
    }

    /**
     * Collects the highlights for the sequence view: the features of the first selected set
     * sequence, then the oligos of the region's assay kind, each gated by status text in the set
     * sequence table. It returns an empty list unless the multiplexed tab is showing. Exceptions
     * are printed and the list built so far is returned.
     */
    public List getSeqTooltips() {

        List ttList = new ArrayList();

        // Compares the selected tab index with the index of the tab titled by MULTIPLEXED_TAB. If
        // they differ, no lookup is done.
        if (((ALTopFrame) frame).getSeqInfoTabPane().getSelectedIndex() != frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))  {
        	return ttList;
        }

        try {
            
            // Throws when no set is selected; the catch below then returns the empty list.
            ProbeRegion pr = (ProbeRegion) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0);

            List selSeqInfo = ((ALTopFrame) frame).getSelectedPPlexSetSeqInfo();
            if (selSeqInfo.isEmpty()) {
                return ttList;
            }

            SeqInfo cSeq = (SeqInfo) selSeqInfo.get(0);

            int curSeqNo = cSeq.getSeqNo();
            int startPos = pr.getStartPos();
            int endPos = pr.getEndPos();
            
            int mismatchType = pr.getMismatches();

            // The sequence's feature number serves as the feature key in every oligo lookup below.
            int set = cSeq.getFeatureNo();

            // Each feature of the sequence becomes a highlight with the constant 5. The tooltip
            // prefix depends on the feature type: "Snp", "MNP", "DIP" or "Mixed", matched
            // case-sensitively. Any other type gets an empty prefix.
            if (CellValues.hasFeatures(cSeq)) {

                List mtList = AppData.getSequenceHandler().getFeatures(curSeqNo);


                for (int i = 0; i < mtList.size(); i++) {

                    String ttPrefix = "";

                    SeqFeature mt = (SeqFeature) mtList.get(i);

                    if (mt.getFeatureType().equals("Snp")) {
                        ttPrefix = MenuBundle.getValue("TOOLTIP_SNP");
                    } else if (mt.getFeatureType().equals("MNP")) {
                        ttPrefix = MenuBundle.getValue("TOOLTIP_MNP");
                    } else if (mt.getFeatureType().equals("DIP")) {
                        ttPrefix = MenuBundle.getValue("TOOLTIP_DIP");
                    } else if (mt.getFeatureType().equals("Mixed")) {
                        ttPrefix = MenuBundle.getValue("TOOLTIP_MIXED");
                    }

                    SeqHighlight shi = new SeqHighlight(mt.getPosition(), mt.getBases().length(), true, 5, ttPrefix);
                    shi.setBases(mt.getBases());
                    ttList.add(shi);
                }
            }
            
            // ASPE regions check column 3 of the sequence's row for the ASPE oligos and column 2
            // for the primer pair. A status equal to SEQ_STATUS[3] or SEQ_STATUS[0] skips that
            // part.
            if (mismatchType == 1 || mismatchType == 2) {
                // For ASPE primer get the primer information for currently selected sequence.
                String seqStatus = (String) ((ALTopFrame) frame).getMultiplexSetSeqPanel().getModel().getValueAt(cSeq.getRowIndex(), 3);

                if (!(seqStatus.equals(GeneralConstants.SEQ_STATUS[3])) && !(seqStatus.equals(GeneralConstants.SEQ_STATUS[0]))) {
            	
            		List aspeprInfo = AppData.getPrimerHandler().getAspePrimers(endPos, startPos, curSeqNo, set);
            		
            		for (int i = 0; i < aspeprInfo.size(); i++) {
            			ASPEPrimer aspep = (ASPEPrimer) aspeprInfo.get(i);
            			int prType = aspep.getSenseType();
            			boolean senseStrand = true;

            			// Sense types 0 and 2 are drawn on the sense strand; any other value is
            			// drawn on the antisense strand.
            			if (prType == 0 || prType == 2)  {
            				senseStrand = true;
            			} else {
            				senseStrand = false;
            			}
            			SeqHighlight shi = new SeqHighlight(aspep.getstartPos(),
            					aspep.getLength(), senseStrand, 8,
            					PPMenuBundle.getValue("IMAGE_OLIGO_ASPE_TOOLTIP"));
            			shi.setBases(aspep.getBases());
            			ttList.add(shi);
            		}
                }

                String primerStatus = (String) ((ALTopFrame) frame).getMultiplexSetSeqPanel().getModel().getValueAt(cSeq.getRowIndex(), 2);

                if (!(primerStatus.equals(GeneralConstants.SEQ_STATUS[3])) && !(primerStatus.equals(GeneralConstants.SEQ_STATUS[0]))) {

                    // Only the first pair is used. If the list is empty, get(0) throws, the catch
                    // takes over, and no later highlights are added.
                    PrimerPair pp = (PrimerPair) AppData.getPrimerHandler().getPrimerPairs(endPos, startPos, curSeqNo, set).get(0);

                    Primer Sp = pp.getSensePrimer();
                    Primer AntiSp = pp.getAntiSensePrimer();

                    SeqHighlight shi = new SeqHighlight(Sp.getstartPos(),
                            Sp.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
                    shi.setBases(Sp.getBases());
                    SeqHighlight shi1 = new SeqHighlight(AntiSp.getstartPos(),
                            AntiSp.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
                    shi1.setBases(AntiSp.getBases());

                    ttList.add(shi);
                    ttList.add(shi1);
                }
            }
            
            // Capture regions use status column 1 of the sequence's row, with the same two skip
            // values.
            if (mismatchType == 3 || mismatchType == 4 || mismatchType == 5 || mismatchType == 6) {

                String seqStatus = (String) ((ALTopFrame) frame).getMultiplexSetSeqPanel().getModel().getValueAt(cSeq.getRowIndex(), 1);

                if (!(seqStatus.equals(GeneralConstants.SEQ_STATUS[3])) && !(seqStatus.equals(GeneralConstants.SEQ_STATUS[0]))) {

                    List capprInfo = AppData.getProbeHandler().getCaptureProbes(endPos, startPos, curSeqNo, set);

                    // Only the first capture probe is highlighted. getType 0 or 2 draws it on the
                    // sense strand.
                    CaptureProbe cpProbe = (CaptureProbe) capprInfo.get(0);

                    
                    boolean senseProbe = false;
                    int cpType = cpProbe.getType();
                   
                    if (cpType == 0 || cpType == 2)  {
                    	senseProbe = true;
                    } else  {
                    	senseProbe = false;
                    }
                   
                    /* Add the capture probe */
                    if (cpProbe.getstartPos() != 0) {                       
                        // Skipped when the probe's start position is 0. The primer highlights
                        // below are still added.
                        SeqHighlight shi = new SeqHighlight(cpProbe.getstartPos(),
                                cpProbe.getLength(), senseProbe, 1, PPMenuBundle.getValue("IMAGE_OLIGO_CP_TOOLTIP"));
                        shi.setBases(cpProbe.getBases());
                        ttList.add(shi);
                    }
                    /* Add the primer if it exists */
                    int prId = cpProbe.getSelectedPrimer();

                    // The probe's selected pair adds sense and antisense highlights with the
                    // constant 7. A value of -1 means there is no pair.
                    if (prId != -1) {

                        PrimerPair pp = AppData.getPrimerHandler().getPrimerPair(endPos, curSeqNo, prId, set);
                        
                        Primer Sp = pp.getSensePrimer();
                        Primer AntiSp = pp.getAntiSensePrimer();                        

                        /* Add Sense Primer */
                        SeqHighlight shi = new SeqHighlight(Sp.getstartPos(),
                                Sp.getLength(), true, 7, PPMenuBundle.getValue("IMAGE_OLIGO_AMP_SP_TOOLTIP"));
                        SeqHighlight shi1 = new SeqHighlight(AntiSp.getstartPos(),
                                AntiSp.getLength(), false, 7, PPMenuBundle.getValue("IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP"));
                        
                        shi.setBases(Sp.getBases());
                        shi1.setBases(AntiSp.getBases());

                        ttList.add(shi);
                        ttList.add(shi1);
                    }
                }
            }
            
            // Primer regions use status column 2. Sense and antisense primers are each skipped
            // when their start is 0, and these highlights carry no bases.
            if (mismatchType == 7 || mismatchType == 8) {

                String seqStatus = (String) ((ALTopFrame) frame).getMultiplexSetSeqPanel().getModel().getValueAt(cSeq.getRowIndex(), 2);

                if (!(seqStatus.equals(GeneralConstants.SEQ_STATUS[3])) && !(seqStatus.equals(GeneralConstants.SEQ_STATUS[0]))) {                     

                    List prInfo = AppData.getPrimerHandler().getPrimerPairs(endPos, startPos, curSeqNo, set);
                    PrimerPair pp = (PrimerPair) prInfo.get(0);                    

                    Primer Sp = pp.getSensePrimer();
                    Primer AntiSp = pp.getAntiSensePrimer();


                    if (Sp.getstartPos() != 0) {
                        SeqHighlight shi = new SeqHighlight(Sp.getstartPos(),
                                Sp.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
                        ttList.add(shi);
                    }

                    if (AntiSp.getstartPos() != 0) {
                        SeqHighlight shi = new SeqHighlight(AntiSp.getstartPos(),
                                AntiSp.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
                        ttList.add(shi);
                    }
                }
            }

        } catch (Exception ex) {
            // Any failure ends the collection quietly, and the caller gets the highlights gathered
            // up to that point.
            ex.printStackTrace();
        }

        return ttList;

    }

    /**
     * Loads the first selected set sequence, fetched by number from the sequence module, together
     * with the given highlights. With no selected sequence it loads an empty string. Exceptions,
     * including a NullPointerException from an unset oligoPanel, are printed and swallowed.
     */
    public void refreshSeqView(List tags) {        

        try {

            List selectedPPSeqInfo = ((ALTopFrame) frame).getSelectedPPlexSetSeqInfo();

            String curSeq = "";

            if (!(selectedPPSeqInfo.isEmpty())) {
                SeqInfo cSeq = (SeqInfo) selectedPPSeqInfo.get(0);
                curSeq = AppContext.itsSeqModule.getSequence(cSeq.getSeqNo());
            }

            oligoPanel.load(curSeq, tags);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setOligoPanel(ViewOligoPanel ovp) {
        this.oligoPanel = ovp;
    }

    /**
     * Parses the master set, set, sequence and feature numbers from the clicked row's string
     * values and opens the structure dialog that fits the region. A non-numeric cell in these
     * columns throws NumberFormatException. The feature column comes from the static
     * TableColumns.featureNoCol, which the last row build set to 20.
     */
    public void showStructureForRow(int row, TableModel model) {

        int masterSetNo = Integer.parseInt(model.getValueAt(row,COL_MASTER_SET_NO).toString()) ;
        int setNo = Integer.parseInt(model.getValueAt(row, COL_SET_NO).toString()) ;
        int seqNo = Integer.parseInt(model.getValueAt(row,COL_SEQ_NO).toString());
        int featureNo = Integer.parseInt(model.getValueAt(row,TableColumns.featureNoCol).toString());
        
        ProbeRegion pr = ((ProbeRegion) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0));

        // When the dialog's shared itsAllStructure flag is 1, capture regions (3–6) show the
        // primer pair structure and all other regions call showProbeSecStruct. Otherwise, 5–6 open
        // the single-probe view, 3–4 the probe-pair view, and anything else the ASPE view.
        if (AlternateMultiplexSetDlg.itsAllStructure == 1) {

            if ((pr.getMismatches() == 3 || pr.getMismatches() == 4 || pr.getMismatches() == 5 || pr.getMismatches() == 6)) {
                // On a sequence header row (marker 1) the next row, the first probe row, is read
                // instead. For example, a click on row 4 reads column 16 of row 5.
                int itsPrType = Integer.parseInt(model.getValueAt(row,17).toString());
               
                if (itsPrType == 1) {
                    row = row + 1;
                }

                // For a sequence row take the primer pair number of the following row.
                int primerNo = Integer.parseInt(model.getValueAt(row,COL_PRIMER_PAIR_NO).toString());
                // -1 (no selected primer) and any other negative number open no dialog.
                if (primerNo >= 0) {
                    showPrimerSecStruct(masterSetNo, seqNo, primerNo,featureNo);
                }
            } else {
                showProbeSecStruct(masterSetNo, setNo, seqNo,featureNo);
            }
        } else if (pr.getMismatches() == 5 || pr.getMismatches() == 6) {

            showAltPrimerSecStruct(masterSetNo, setNo, seqNo,featureNo);

        } else if (pr.getMismatches() == 3 || pr.getMismatches() == 4) {

            showProbePairSecStruct(masterSetNo, setNo, seqNo,featureNo);

        } else {

            showAspeSecStruct(masterSetNo, setNo, seqNo,featureNo);
        }
    }

    /**
     * Fetches the ASPE sequences of the set and chooses the index pair passed to the dialog by
     * oligo type. With two sequences it uses {2,3} for type 0 and {4,5} otherwise. With one
     * sequence it uses index 0 in the sense slot for type 0, or index 1 in the antisense slot
     * otherwise. With none, both stay -1 and both strings stay empty.
     */
    public void showAspeSecStruct(int msetNo, int setNo, int seqNo,int featureNo) {
        frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

        int[] pprIdx = new int[2];
        pprIdx[0] = -1;
        pprIdx[1] = -1;
        
        List aspeprInfo = AppData.getPrimerHandler().getAspeSequences(msetNo, setNo, seqNo,featureNo);

        // GET OLIGO TYPE
        int oligoType = AppData.getSetHandler().getOligoType("ASPEPRIMERPROPERTIES", msetNo, setNo, seqNo,featureNo);

        String senseSeq = "";
        String antiSenseSeq = "";

        // With two entries, the first is the sense sequence and the second the antisense one.
        if (aspeprInfo.size() == 2) {

            if (oligoType == 0) {
                pprIdx[0] = 2;
                pprIdx[1] = 3;
            } else {
                pprIdx[0] = 4;
                pprIdx[1] = 5;
            }

            senseSeq = (String) aspeprInfo.get(0);
            antiSenseSeq = (String) aspeprInfo.get(1);
        }


        // A single entry goes to the sense or antisense slot depending on the oligo type. The
        // other slot keeps -1 and an empty string.
        if (aspeprInfo.size() == 1) {
            if (oligoType == 0) {
                pprIdx[0] = 0;
                senseSeq = (String) aspeprInfo.get(0);
            } else {
                pprIdx[1] = 1;
                antiSenseSeq = (String) aspeprInfo.get(0);
            }
        }

        String refName = AppData.getSequenceHandler().getFeatureName(seqNo,featureNo);              

        showAspeSecStructDlg(msetNo, seqNo, refName, senseSeq, antiSenseSeq, pprIdx);

        frame.getStatusBar().setStatusBarLbl("Ready");
    }

    /**
     * Shows the secondary structure dialog for ASPE oligos.
     */
    protected void showAspeSecStructDlg(int setNo, int seqNo, String refName,
            String senseseq, String antisenseseq, int[] cType) {

        // Builds the structure input from the app's reaction conditions and up to two sequences,
        // then shows the dialog. The setNo and seqNo parameters are not passed on.
        ReactionConditions itsCondition =
                frame.getApp().getReactionConditions();

        // An antisense string equal, after trimming, to the bundle's empty-mutant placeholder is
        // replaced by an empty string before the input is built.
        if (antisenseseq.trim().equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO"))) {
            antisenseseq = "";
        }

        SecStructInput itsStruct =
				new SecStructInput(itsCondition, senseseq, antisenseseq, refName);

        ViewSecStructDlg aviewSecDlg =
                new ViewSecStructDlg(frame, itsStruct, cType, 2,
                (FileBundle.getValue("PRIMER_SEC_STRUCTURE_HELP_INDEX")) +
                ".htm", PPMenuBundle.getValue("ASPE_SEC_STRUCT_DLG_TITLE"), false);

        aviewSecDlg.setHelpFileBookMark(FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK"));
        aviewSecDlg.showDlg();

    }

    /**
     * pprIdx starts as {0, 1}, because int arrays default to 0 and only index 1 is set. Two primer
     * sequences fill both slots, one fills only the sense slot, and otherwise both stay empty. The
     * status bar label is reset to "Ready" after showDlg returns.
     */
    public void showPrimerSecStruct(int masterSetNo, int seqNo, int primerPairNo,int featureNo) {

        int[] pprIdx = new int[2];
        pprIdx[1] = 1;        
        
        frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
        List prInfo = AppData.getPrimerHandler().getPrimerSequences(masterSetNo, seqNo, primerPairNo,featureNo) ;

        String senseSeq = "";
        String antisenseSeq = "";

        if (prInfo.size() == 2) {
            senseSeq = (String) prInfo.get(0);
            antisenseSeq = (String) prInfo.get(1);
        }

        // A single sequence is treated as the sense primer, and the antisense string stays empty.
        if (prInfo.size() == 1) {
            senseSeq = (String) prInfo.get(0);
        }        
        String refName = AppData.getSequenceHandler().getFeatureName(seqNo,featureNo);              
        showPrimerSecStructDlg(masterSetNo, seqNo, refName, senseSeq, antisenseSeq, pprIdx);

        frame.getStatusBar().setStatusBarLbl("Ready");
    }

    /**
     * Same shape as showPrimerSecStruct, including the {0, 1} index pair. The sequences come from
     * the primer handler's getPairSequences, keyed by master set, set, sequence and feature
     * numbers.
     */
    public void showProbeSecStruct(int msetNo, int setNo, int seqNo,int featureNo) {

        int[] pprIdx = new int[2];
        pprIdx[1] = 1;        

        frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

        // Two entries give sense and antisense; one entry gives only the sense sequence.
        List probeRInfo = AppData.getPrimerHandler().getPairSequences(msetNo, setNo, seqNo,featureNo);

        String senseSeq = "";
        String antisenseSeq = "";

        if (probeRInfo.size() == 2) {
            senseSeq = (String) probeRInfo.get(0);
            antisenseSeq = (String) probeRInfo.get(1);
        }

        if (probeRInfo.size() == 1) {
            senseSeq = (String) probeRInfo.get(0);
        }                  
        
        String refName = AppData.getSequenceHandler().getFeatureName(seqNo,featureNo);              

        showPrimerSecStructDlg(msetNo, seqNo, refName, senseSeq, antisenseSeq, pprIdx);

        frame.getStatusBar().setStatusBarLbl("Ready");
    }

    /**
     * Shows the secondary structure dialog for primers.
     */
    public void showPrimerSecStructDlg(int msNo, int seqNo, String refName,
            String senseSeq, String antisenseSeq, int[] cType) {

        // Unlike the ASPE and probe dialogs, the antisense string is used as given, without the
        // placeholder replacement. This dialog passes 1 where those pass 2.
        ReactionConditions itsCondition = frame.getApp().getReactionConditions();
        SecStructInput itsStruct =
                new SecStructInput(itsCondition, senseSeq, antisenseSeq, refName);

        ViewSecStructDlg aviewSecDlg =
                new ViewSecStructDlg(frame, itsStruct, cType, 1,
                (FileBundle.getValue("PRIMER_SEC_STRUCTURE_HELP_INDEX")) +
                ".htm", PPMenuBundle.getValue("PRIMER_SEC_STRUCT_DLG_TITLE"), false);

        aviewSecDlg.setHelpFileBookMark(FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK"));
        aviewSecDlg.showDlg();

    }

    /**
     * Shows the structure of one capture probe. Oligo type 0 puts the first probe sequence in the
     * sense slot with indexes {0,-1}; any other type puts it in the antisense slot with {-1,1}.
     * Entries after the first are not read.
     */
    public void showAltPrimerSecStruct(int msetNo, int setNo, int seqNo,int featureNo) {
        frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

        int[] pprIdx = new int[2];
        pprIdx[0] = -1;
        pprIdx[1] = -1;        
        
        // GET PROPERTY (WILD/MUTANT)
        int oligoType = AppData.getSetHandler().getOligoType("CAPTUREPROBEPROPERTIES", msetNo, setNo, seqNo,featureNo);

        if (oligoType == 0) {
            pprIdx[0] = 0;
        } else {
            pprIdx[1] = 1;
        }
        
        String senseSeq = "";
        String antisensSeq = "";
        // Probe sequences are fetched by master set, set, sequence and feature numbers. An empty
        // list leaves both strings empty.
        List probeRInfo = AppData.getProbeHandler().getProbeSequences(msetNo, setNo, seqNo,featureNo);

        if (probeRInfo.size() > 0) {
            if (oligoType == 0) {
                senseSeq = (String) probeRInfo.get(0);
            } else {
                antisensSeq = (String) probeRInfo.get(0);
            }
        }

        String refName = AppData.getSequenceHandler().getFeatureName(seqNo,featureNo);
        showProbeSecStructDlg(msetNo, seqNo, refName, senseSeq, antisensSeq, pprIdx);
        frame.getStatusBar().setStatusBarLbl("Ready");
        
    }

    /**
     * Shows the structure of a probe pair, with indexes {2,3} for oligo type 0 and {4,5}
     * otherwise.
     */
    public void showProbePairSecStruct(int msetNo, int setNo, int seqNo,int featureNo) {
        frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
        int[] pprIdx = new int[2];
        pprIdx[0] = -1;
        pprIdx[1] = -1;
        
        int oligoType = AppData.getSetHandler().getOligoType("CAPTUREPROBEPROPERTIES", msetNo, setNo, seqNo,featureNo);

        if (oligoType == 0) {
            pprIdx[0] = 2;
            pprIdx[1] = 3;
        } else {
            pprIdx[0] = 4;
            pprIdx[1] = 5;
        }
        
        String senseSeq = "";
        String antisensSeq = "";

        List probeRInfo = AppData.getProbeHandler().getProbeSequences(msetNo, setNo, seqNo,featureNo);

        // When the list is non-empty, its first two entries are used as the sense and antisense
        // sequences.
        if (probeRInfo.size() > 0) {
            senseSeq = (String) probeRInfo.get(0);
            antisensSeq = (String) probeRInfo.get(1);
        }

        String refName = AppData.getSequenceHandler().getFeatureName(seqNo,featureNo);                         
        showProbeSecStructDlg(msetNo, seqNo, refName, senseSeq, antisensSeq, pprIdx);
        frame.getStatusBar().setStatusBarLbl("Ready");
    }

    /**
     * Shows the secondary structure dialog for capture probes.
     */
    private void showProbeSecStructDlg(int msNo, int seqNo, String refName,
            String senseSeq, String antisenseSeq, int[] cType) {

        // Applies the same placeholder replacement as the ASPE dialog. It uses the all-structure
        // help index and the capture-probe title, and calls the constructor without the trailing
        // flag.
        ReactionConditions itsCondition = frame.getApp().getReactionConditions();
        if (antisenseSeq.trim().equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO"))) {
            antisenseSeq = "";
        }

        SecStructInput itsStruct =
                new SecStructInput(itsCondition, senseSeq, antisenseSeq, refName);



        ViewSecStructDlg aviewSecDlg =
                new ViewSecStructDlg(frame, itsStruct, cType, 2,
                (FileBundle.getValue("ALL_STRUCT_HELP_INDEX")) +
                ".htm", PPMenuBundle.getValue("CP_SEC_STRUCT_DLG_TITLE"));

        aviewSecDlg.setHelpFileBookMark(FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK"));
        aviewSecDlg.showDlg();
        
    }

    /**
     * Reads the selected set's assay type from column 7 of the set table model, derives catType,
     * and opens the export dialog with or without tag options depending on whether the region has
     * tags. On confirmation it starts the matching export worker and shows a progress dialog. When
     * the set has no sequences, neither dialog is shown.
     */
    public void exportSelectedSet() {    	
    	
        List selSeqInfo = ((ALTopFrame) frame).getPPlexSetSeqInfo();        

        int selRow = ((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getSelectedRow();

        // The cell is unboxed from an Integer, and the selected row index comes from the search
        // status table.
        int metaType = (Integer) ((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getModel().getValueAt(selRow, 7);

        boolean catType = false;
        
        // catType is true for types 1, 3, 5, 7 and 8. For example, type 3 gives true and type 4
        // gives false.
        if (metaType == 1 || metaType == 3 || metaType == 5 || metaType == 7 || metaType == 8) {
            catType = true;
        }

        /* Get the initial set of tags */        
        ProbeRegion pr = (ProbeRegion) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0);
        int endPos = pr.getEndPos();
        int startPos = pr.getStartPos();

        // Tags are checked for the first selected region, by its end and start positions.
        boolean hasTags = AppData.getTagHandler().hasTags(endPos, startPos);

        if(hasTags){  //tag exist

        	// The tagged dialog variant also receives hasTags. Its confirmation starts
        	// SetExportWorker, while the untagged path starts SetExportAltWorker.
        	PPlexExportDlg sExportDlg = new PPlexExportDlg(frame, 7, FileBundle.getValue("MUX_SET_EXPORT_HELP_FILE"), catType, hasTags, metaType);
        	
        	if (selSeqInfo.size() > 0) {
        		int refNo = ((SeqInfo) selSeqInfo.get(0)).getSeqNo();

        		if (sExportDlg.showDlg() == 0) {

        			// The progress source runs from 0 up to the number of set sequences.
        			DataSource src = new DataSource(0, selSeqInfo.size());

        			ProgressDlg progressDlg = new ProgressDlg(frame, src,
        					PPMenuBundle.getValue("EXPORT_MUX_SET_DLG_TITLE"),
        					false);

        			// The worker thread is started before showDlg is called on the progress
        			// dialog.
        			new SetExportWorker(this, sExportDlg, src, selSeqInfo, metaType, catType, hasTags).start();

        			progressDlg.showDlg();

        		}
        	}
        	
        }else {  //tag not exist
        	
        	// Same flow as the tagged branch, but the dialog constructor has no hasTags argument.
        	PPlexExportDlg sExportDlg = new PPlexExportDlg(frame, 7, FileBundle.getValue("MUX_SET_EXPORT_HELP_FILE"), catType, metaType);
        	
        	if (selSeqInfo.size() > 0) {
        		int refNo = ((SeqInfo) selSeqInfo.get(0)).getSeqNo();

        		if (sExportDlg.showDlg() == 0) {

        			DataSource src = new DataSource(0, selSeqInfo.size());

        			ProgressDlg progressDlg = new ProgressDlg(frame, src,
        					PPMenuBundle.getValue("EXPORT_MUX_SET_DLG_TITLE"),
        					false);
        			
        			new SetExportAltWorker(this, sExportDlg, src, selSeqInfo, metaType, catType, hasTags).start();

        			progressDlg.showDlg();

        		}
        	} 	
        }     
    }


    /*==========================================================================
     * Builds the HTML export header and collects the selected set data. 
     */
    public void exportHtmlReport() {

        // Collects the 13 HTML header labels in the same order as the table columns (type through
        // cross dimer). It then gathers the selected set matrix through getSelectedSetData.
        Vector hbuild = new Vector();
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TYPE"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_RATING"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_SEQ"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_POS"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_LEN"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TM"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_GC"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_SELF_DIMER"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_HAIRPIN"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_RUN_REPEAT"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_GC_CLAMP"));        
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TAOPT"));
        hbuild.add(PPMenuBundle.getValue("HTML_EXP_HEADER_CROSS_DIMER"));  

        List setData = getSelectedSetData();
    }

    /*==========================================================================
     * Get all the selected set data set matrix representation. 
     */
    public List getSelectedSetData() {

        // Returns one matrix per set number of the selected region's master set, using the
        // region's end position as the key. Mismatch 1–2 gives ASPE rows, 3–6 probe rows and 7–8
        // primer rows. Other values return an empty list, and with no selected set get(0) throws.
        List data = new ArrayList();

        ProbeRegion pr = ((ProbeRegion) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0));
        int masterSetNo = pr.getEndPos();

        Vector setRow = new Vector();

        if (pr.getMismatches() == 1 || pr.getMismatches() == 2) {
            data = getAspeRowsForSet(masterSetNo);
        } else if (pr.getMismatches() == 3 || pr.getMismatches() == 4 || pr.getMismatches() == 5 || pr.getMismatches() == 6) {
            data = getProbeRowsForSet(masterSetNo);
        } else if (pr.getMismatches() == 7 || pr.getMismatches() == 8) {
            data = getPrimerRowsForSet(masterSetNo);
        }
        return data;
    }

    /*==========================================================================
     * Gets all the Aspe Sequences rows combined from each set. 
     */
    public List getAspeRowsForSet(int masterSetNo) {

        // Returns one Vector per set number of the master set. Inside it, each sequence of the
        // current set contributes a name row and one row per ASPE primer, or a red error row when
        // it has no ASPE primers in that set. Sequences that do have ASPE primers then get the
        // first pair's sense, antisense and product rows.
        List setNumbers = AppData.getSetHandler().getSetNumbers(masterSetNo);
        List seqs = ((ALTopFrame) frame).getPPlexSetSeqInfo();

        List data = new ArrayList();

        for (int i = 0; i < setNumbers.size(); i++) {

            int cSetNo = ((Integer) setNumbers.get(i)).intValue();
            Vector setRow = new Vector();

            for (int j = 0; j < seqs.size(); j++) {

                SeqInfo cSq = (SeqInfo) seqs.get(j);
                int seqNo = cSq.getSeqNo();
                List aspeInfo = AppData.getPrimerHandler().getSetAspePrimers(masterSetNo, cSetNo, seqNo);

                if (aspeInfo.size() > 0) {

                    Vector refRow = new Vector();

                    refRow.add(cSq.getSeqName());

                    // Twelve blanks make the name row 13 cells wide. That matches the ASPE rows: a
                    // label, nine property cells and three blanks.
                    for (int x = 1; x < 13; x++) {
                        refRow.add("");
                    }

                    setRow.add(refRow);

                    for (int k = 0; k < aspeInfo.size(); k++) {
                        ASPEPrimer curPrimer = (ASPEPrimer) aspeInfo.get(k);
                        Vector primerValue = new Vector();

                        int primerType = curPrimer.getOligoType();
                        int prType = curPrimer.getSenseType();
                        
                        if (primerType == 0) {
                            if (prType == 0) {
                                String pType = PPMenuBundle.getValue("SENSE_SIMPLE");
                                primerValue.add(CellValues.toCell(pType));
                            } else {
                                String pType = PPMenuBundle.getValue("ANTISENSE_SIMPLE");
                                primerValue.add(CellValues.toCell(pType));
                            }
                        } else if (primerType == 1) {
                            if (prType == 0) {
                                String pType = PPMenuBundle.getValue("SENSE_WILD");
                                primerValue.add(CellValues.toCell(pType));
                            } else {
                                String pType = PPMenuBundle.getValue("ANTISENSE_WILD");
                                primerValue.add(CellValues.toCell(pType));
                            }
                        } else if (primerType == 2) {
                            if (prType == 0) {
                                String pType = PPMenuBundle.getValue("SENSE_MUTANT");
                                primerValue.add(CellValues.toCell(pType));
                            } else {
                                String pType = PPMenuBundle.getValue("ANTISENSE_MUTANT");
                                primerValue.add(CellValues.toCell(pType));
                            }
                        }

                        primerValue.add(CellValues.toCell(curPrimer.getRating()));
                        primerValue.add(CellValues.toCell(curPrimer.getBases()));
                        primerValue.add(CellValues.toCell(curPrimer.getstartPos()));
                        primerValue.add(CellValues.toCell(curPrimer.getLength()));
                        primerValue.add(CellValues.toCell(curPrimer.getTm()));
                        primerValue.add(CellValues.toCell(curPrimer.getGCPer()));
                        primerValue.add(CellValues.toCell(curPrimer.getHPDgIntr()));
                        primerValue.add(CellValues.toCell(curPrimer.getDimerDgIntr()));
                        primerValue.add(CellValues.toCell(curPrimer.getRunLength()));                       
                        
                        primerValue.add("");
                        primerValue.add("");
                        primerValue.add("");
                        
                        setRow.add(primerValue);                        
                    }
                } else {

                    // The error message is stored per master set, set number and sequence.
                    String error = AppData.getSetHandler().getErrorMessage(masterSetNo, cSetNo, seqNo);
                    Vector errRow = new Vector();

                    errRow.add(cSq.getSeqName());
                    errRow.add("");


                    // Wrapping the message in a red font tag lets HTML output colour it. The row
                    // is name, blank, message and ten blanks: 13 cells.
                    error = "<font color = red >" + error + "</font>";
                    errRow.add(error);

                    for (int x = 0; x < 10; x++) {
                        errRow.add("");
                    }

                    setRow.add(errRow);

                }

                // Primer rows are added only for sequences that had ASPE primers in this set.
                if (aspeInfo.size() > 0) {
                    List ppInfo = AppData.getPrimerHandler().getSetPrimerPairs(masterSetNo, cSetNo, seqNo);

                    if (ppInfo.size() != 0) {
                        PrimerPair curPP = (PrimerPair) ppInfo.get(0);
                        setRow.add(buildPrimerRow(curPP.getSensePrimer(), 1,
                                curPP.getSeqNo(), cSetNo, masterSetNo,
                                curPP.getPrimerPairNo()));
                        setRow.add(buildPrimerRow(curPP.getAntiSensePrimer(), 2,
                                curPP.getSeqNo(), cSetNo, masterSetNo,
                                curPP.getPrimerPairNo()));

                        Vector prodValue = new Vector();

                        prodValue.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
                        prodValue.add(CellValues.toCell(curPP.getPairRating()));
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add(CellValues.toCell(curPP.getProdLength()));
                        prodValue.add(CellValues.toCell(curPP.getProdTm()));
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add("");                      
                        
                        prodValue.add(CellValues.toCell(curPP.getProdTaOpt()));                    
                        prodValue.add(CellValues.toCell(Math.min(curPP.getCrossDimerDgIntr(), curPP.getCrossDimerDg3End())));

                        setRow.add(prodValue);

                    }
                }
            }

            data.add(setRow);
        }

        return data;
    }

    /*==========================================================================
     * Gets all the Probe Sequences rows combined from each set. 
     */
    public List getProbeRowsForSet(int masterSetNo) {

        // Same matrix shape as getAspeRowsForSet, but built from capture probes. Each sequence
        // with probes gets a name row and 13-cell probe rows, plus the primer pair selected by the
        // last probe when that value is not -1. Sequences without probes get a red error row.
        List setNumbers = AppData.getSetHandler().getSetNumbers(masterSetNo);
        List seqs = ((ALTopFrame) frame).getPPlexSetSeqInfo();

        List data = new ArrayList();
        String error = "";

        for (int i = 0; i < setNumbers.size(); i++) {

            int cSetNo = ((Integer) setNumbers.get(i)).intValue();
            Vector setRow = new Vector();

            int seqNo = -1;

            for (int j = 0; j < seqs.size(); j++) {

                SeqInfo cSq = (SeqInfo) seqs.get(j);
                seqNo = cSq.getSeqNo();
                // Reset for each sequence, so a value left over from one sequence never reaches
                // the next.
                int primerNo = -1;

                List probeInfo = AppData.getProbeHandler().getSetCaptureProbes(masterSetNo, cSetNo, seqNo);

                if (probeInfo.size() > 0) {

                    Vector refRow = new Vector();

                    refRow.add(cSq.getSeqName());
                    for (int x = 1; x < 13; x++) {
                        refRow.add("");
                    }

                    setRow.add(refRow);

                    for (int k = 0; k < probeInfo.size(); k++) {

                        CaptureProbe curProbe = (CaptureProbe) probeInfo.get(k);
                        Vector probeValue = new Vector();
                        int probeType = curProbe.getProbeType();
                        int type = curProbe.getType();


                        if (type == 0) {
                            if (probeType == 0) {
                                String pType = PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE");
                                probeValue.add(CellValues.toCell(pType));
                            } else if (probeType == 1) {
                                String pType = PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE");
                                probeValue.add(CellValues.toCell(pType));
                            } else if (probeType == 2) {
                                String pType = PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE");
                                probeValue.add(CellValues.toCell(pType));
                            }
                        } else {
                            if (probeType == 0) {
                                String pType = PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE");
                                probeValue.add(CellValues.toCell(pType));
                            } else if (probeType == 1) {
                                String pType = PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE");
                                probeValue.add(CellValues.toCell(pType));
                            } else if (probeType == 2) {
                                String pType = PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE");
                                probeValue.add(CellValues.toCell(pType));
                            }
                        }

                        probeValue.add(CellValues.toCell(curProbe.getRating()));
                        probeValue.add(CellValues.toCell(curProbe.getBases()));
                        probeValue.add(CellValues.toCell(curProbe.getstartPos()));
                        probeValue.add(CellValues.toCell(curProbe.getLength()));
                        probeValue.add(CellValues.toCell(curProbe.getTm()));
                        probeValue.add(CellValues.toCell(curProbe.getGCPer()));
                        probeValue.add(CellValues.toCell(curProbe.getHPDgIntr()));
                        probeValue.add(CellValues.toCell(curProbe.getDimerDgIntr()));                        
                        probeValue.add(CellValues.toCell(curProbe.getRunLength()));
                        
                        probeValue.add("");
                        probeValue.add("");
                        probeValue.add("");                        
                        
                        setRow.add(probeValue);

                        // Overwritten on every probe, so the last probe's selected primer decides
                        // whether primer rows follow.
                        primerNo = curProbe.getSelectedPrimer();

                    }

                    // The pair rows use buildPrimerRow, which appends the sequence, set, master
                    // set and pair numbers after the visible cells.
                    if (primerNo != -1) {
                        
                        PrimerPair curPP = AppData.getPrimerHandler().getSelectedPrimerPair(masterSetNo, seqNo, primerNo );                     
                        
                        setRow.add(buildPrimerRow(curPP.getSensePrimer(), 1,
                                seqNo, cSetNo, masterSetNo,
                                curPP.getPrimerPairNo()));
                        setRow.add(buildPrimerRow(curPP.getAntiSensePrimer(), 2,
                                seqNo, cSetNo, masterSetNo,
                                curPP.getPrimerPairNo()));

                        Vector prodValue = new Vector();

                        prodValue.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
                        prodValue.add(CellValues.toCell(curPP.getPairRating()));
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add(CellValues.toCell(curPP.getProdLength()));
                        prodValue.add(CellValues.toCell(curPP.getProdTm()));
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add("");                      
                        
                        prodValue.add(CellValues.toCell(curPP.getProdTaOpt()));
                        prodValue.add(CellValues.toCell(Math.min(curPP.getCrossDimerDgIntr(), curPP.getCrossDimerDg3End())));

                        setRow.add(prodValue);
                    }

                } else {
                    // Probe sets store their error per master set, set number and sequence, the
                    // same key the ASPE matrix uses.
                    error = AppData.getSetHandler().getErrorMessage(masterSetNo, cSetNo, seqNo);
                    Vector errRow = new Vector();

                    errRow.add(cSq.getSeqName());
                    errRow.add("");


                    error = "<font color = red >" + error + "</font>";
                    errRow.add(error);

                    for (int x = 0; x < 10; x++) {
                        errRow.add("");
                    }

                    setRow.add(errRow);

                }
            }
            data.add(setRow);
        }
        return data;
    }

    /*==========================================================================
     * Gets all the Primer Sequences rows combined from each set. 
     */
    public List getPrimerRowsForSet(int masterSetNo) {

        // Same matrix shape again for primer pairs: a name row and three rows (sense, antisense,
        // product) per pair. Sequences with no pair in that set get a red error row.
        List setNumbers = AppData.getSetHandler().getSetNumbers(masterSetNo);
        List seqs = ((ALTopFrame) frame).getPPlexSetSeqInfo();

        List data = new ArrayList();
        String error = "";
        for (int i = 0; i < setNumbers.size(); i++) {
            int cSetNo = ((Integer) setNumbers.get(i)).intValue();
            Vector setRow = new Vector();
            for (int j = 0; j < seqs.size(); j++) {
                SeqInfo cSq = (SeqInfo) seqs.get(j);
                int seqNo = cSq.getSeqNo();
                List primePInfo = AppData.getPrimerHandler().getSetPrimerPairs(masterSetNo, cSetNo, seqNo);

                if (primePInfo.size() > 0) {
                    Vector refRow = new Vector();
                    refRow.add(cSq.getSeqName());
                    for (int x = 1; x < 13; x++) {
                        refRow.add("");
                    }
                    setRow.add(refRow);

                    for (int k = 0; k < primePInfo.size(); k++) {
                        PrimerPair curPP = (PrimerPair) primePInfo.get(k);
                        setRow.add(buildPrimerRow(curPP.getSensePrimer(), 1,
                                seqNo, cSetNo, masterSetNo,
                                curPP.getPrimerPairNo()));
                        setRow.add(buildPrimerRow(curPP.getAntiSensePrimer(), 2,
                                seqNo, cSetNo, masterSetNo,
                                curPP.getPrimerPairNo()));

                        Vector prodValue = new Vector();

                        prodValue.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
                        prodValue.add(CellValues.toCell(curPP.getPairRating()));
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add(CellValues.toCell(curPP.getProdLength()));
                        prodValue.add(CellValues.toCell(curPP.getProdTm()));
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add("");
                        prodValue.add("");                      
                        
                        prodValue.add(CellValues.toCell(curPP.getProdTaOpt()));
                        prodValue.add(CellValues.toCell(Math.min(curPP.getCrossDimerDgIntr(), curPP.getCrossDimerDg3End())));

                        setRow.add(prodValue);

                    }
                } else {
                    // Failed sequences keep their place in the set's matrix as an error row, so
                    // every sequence appears once per set.
                    error = AppData.getSetHandler().getErrorMessage(masterSetNo, cSetNo, seqNo);
                    Vector errRow = new Vector();

                    errRow.add(cSq.getSeqName());
                    errRow.add("");

                    error = "<font color = red >" + error + "</font>";
                    errRow.add(error);

                    for (int x = 0; x < 10; x++) {
                        errRow.add("");
                    }
                    setRow.add(errRow);

                }
            }
            data.add(setRow);
        }
        return data;
    }


    /**
     * Dispatches on type. 0 runs the oligo-against-oligo dimer check on a worker thread, 1 runs it
     * on the calling thread, and 2 checks oligos against primers. Any other value does nothing.
     */
    public void showSecStructByType(int setNo, int masterSetNo, int mType, int type) {

        switch (type) {
            case 0:
                showMultiplexResultsAsync(setNo, masterSetNo, mType);

                break;
            case 1:
                showMultiplexResults(setNo, masterSetNo, mType);

                break;
            case 2:
                showMultiplexPrimerResults(setNo, masterSetNo, mType);
                break;

            default:
                break;
        }

    }

    /**
     * Checks every pair of oligos in the set for dimers and lists the pairs with negative dG. The
     * oligos are placed in flat arrays with two slots per sequence: slots 2n and 2n+1 belong to
     * sequence n. That is why seqName[j / 2] names the sequence of slot j. The arrays hold at most
     * two oligos per sequence.
     */
    public void showMultiplexResults(int setNo, int masterSetNo, int mType) {
        String s = "";
        String helpFileName = FileBundle.getValue("MULTIPLEX_HELP_FILE");
        List refSeqInfo = new ArrayList();
        
        // Mismatch 1, 2, 3, 4 and 7 take the set's sequence list with mutation information. Every
        // other value takes the plain list.
        if (mType == 3 || mType == 4 || mType == 7 || mType == 1 || mType == 2) {
            refSeqInfo = ((ALTopFrame) frame).getSetSeqInfo_WithMutationInfo_Used(setNo);
        } else {
            refSeqInfo = ((ALTopFrame) frame).getSetSeqInfo_WithoutMutantionInfo();
        }
        
        String dlgTitle = PPMenuBundle.getValue("MULIPLEX_DLG_TILTE");
        
        MultiplexResultDlg multiplexResultDlg =
                new MultiplexResultDlg(frame, mType, helpFileName, dlgTitle);        

        Iterator i = refSeqInfo.iterator();        

        // Sizes: one name per sequence and two oligo slots per sequence. sense and type share the
        // sequences array's length.
        String seqName[] = new String[refSeqInfo.size()];
        String sequences[] = new String[refSeqInfo.size() * 2];
        boolean sense[] = new boolean[sequences.length];
        String type[] = new String[sequences.length];
        int k = 0;
        int nameCounter = 0;
        while (i.hasNext()) {
            SeqInfo cSl = (SeqInfo) i.next();
            seqName[nameCounter++] = cSl.getLabel();
                     
            List oligoInfo;
            
            // Values outside 3–6 read ASPE primers, while 3–6 read capture probes. Both are keyed
            // by setNo, masterSetNo, sequence and feature.
            if (mType != 3 && mType != 4 && mType != 5 && mType != 6) {
                oligoInfo = AppData.getPrimerHandler().getAspePrimers(setNo, masterSetNo, cSl.getSeqNo(), cSl.getFeatureNo());
                
                for (int j = 0; j < oligoInfo.size(); j++) {
                    ASPEPrimer oligo = (ASPEPrimer) oligoInfo.get(j);
                    sequences[k] = oligo.getBases();
                    sense[k] = false;
                    // Sense type 0 means the sense strand; every other value counts as antisense.
                    if (oligo.getSenseType() == 0) {
                        sense[k] = true;
                    }

                    int typ = oligo.getOligoType();
                    if (typ == 0) {
                        type[k] = PPMenuBundle.getValue("ASPE");
                       
                    } else if (typ == 1) {
                        type[k] = PPMenuBundle.getValue("WILD");
                    } else {
                        type[k]
                                = PPMenuBundle.getValue("MUTANT");
                    }
                    k++;
                }
            } else {
            	//capture
                oligoInfo = AppData.getProbeHandler().getCaptureProbes(setNo,
                        masterSetNo, cSl.getSeqNo(), cSl.getFeatureNo());

                for (int j = 0; j < oligoInfo.size(); j++) {
                    CaptureProbe oligo = (CaptureProbe) oligoInfo.get(j);
                    sequences[k] = oligo.getBases();

                    sense[k] = false;

                    if (oligo.getType() == 0) {
                        sense[k] = true;
                    }
                    // Probe type 0, 1 or 2 selects the capture, wild or mutant label. Other types
                    // leave the slot's label null.
                    int typ = oligo.getProbeType();
                    
                    switch (typ) {
                        case 0:
                            type[k] =
                                    PPMenuBundle.getValue("CAPTURE_PROBE_TYPE");
                            
                            break;
                        case 1:
                            type[k] =
                                    PPMenuBundle.getValue("WILD");
                            
                            break;
                        case 2:
                            type[k] =
                                    PPMenuBundle.getValue("MUTANT");
                            
                            break;
                        default:
                            break;
                    }                    

                    k++;
                }
            }

            // One oligo leaves the second slot open, so an empty mutant slot keeps the
            // two-slots-per-sequence layout.
            if (oligoInfo.size() == 1) {
                sequences[k] = "";
                sense[k] = true;
                type[k] =
                        PPMenuBundle.getValue("MUTANT");
                
                k++;
            }

            // No oligos fill both slots with empty strings, labelled wild and mutant.
            if (oligoInfo.size() == 0) {
                
                sequences[k] = "";
                sense[k] = true;
                type[k] = PPMenuBundle.getValue("WILD");
                
                k++;
                sequences[k] = "";
                sense[k] = true;
                type[k] = PPMenuBundle.getValue("MUTANT");
                
                k++;
            }
        }
        
        /* Create the thermodynamic calculator */
        ReactionConditions itsCondition = frame.getApp().getReactionConditions();
        MeltingCalculator tdMCalc = new MeltingCalculator(itsCondition);

        // Each unordered pair of slots (j < l) is computed once. With 3 sequences there are 6
        // slots and 15 pairs, including pairs that involve empty padding slots.
        for (int j = 0; j < sequences.length; j++) {
            for (int l = j + 1; l < sequences.length; l++) {
                /* Set the query sequence */
                String oSeq[] = new String[2];
                oSeq[0] = sequences[j];
                oSeq[1] = sequences[l];

                float eDimerDG = 0;
                try {

                    // Computes the dimer dG of oSeq[0] against oSeq[1] over their full lengths. If
                    // it throws, eDimerDG stays 0 and the pair is not listed.
                    eDimerDG = tdMCalc.calcDimerDg(0, 1, oSeq, 0, oSeq[0].length(), 0, oSeq[1].length(), true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a negative dG adds a row. The row carries the calculator's result text from
                // this same call.
                if (eDimerDG < 0) {
                    multiplexResultDlg.addRow(seqName[j / 2],
                            seqName[l / 2], type[j], type[l], sequences[j], sequences[l], sense[j], sense[l], eDimerDG, tdMCalc.getResultText());
                }
            }
        }

        // The cursor is reset before the result dialog is shown, and the status bar reads READY
        // after showDlg returns.
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        multiplexResultDlg.showDlg();
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

	/**
	 * Creates the result dialog and a progress source, then starts ResultLoadWorker to fill them
	 * and shows the progress dialog. The result dialog is shown after the progress dialog's
	 * showDlg returns.
	 */
	public void showMultiplexResultsAsync(int setNo, int masterSetNo, int mType) {

        DataSource src = new DataSource();
        ProgressDlg proDlg = new ProgressDlg(frame, src, PPMenuBundle.getValue("LOADING_RESULTS"), false);
        src.setMessage("Loading...");
        String dlgTitle = PPMenuBundle.getValue("MULIPLEX_DLG_TILTE");
        String helpFileName = FileBundle.getValue("MULTIPLEX_HELP_FILE");
        MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg(frame, mType, helpFileName, dlgTitle);

        ResultLoadWorker worker = new ResultLoadWorker(this, mType, setNo, masterSetNo, multiplexResultDlg, src);
        worker.start();

        // The result dialog is shown only after this call returns.
        proDlg.showDlg();
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        multiplexResultDlg.showDlg();
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

    }

    /**
     * Checks every oligo slot against every primer slot of the set and lists the pairs with
     * negative dG. Oligo slots use the same two-per-sequence layout as showMultiplexResults.
     * primerSeq holds the sense primer at the even slot and the antisense primer at the odd slot
     * for each sequence, or empty strings when no pair exists. Each oligo is also compared with
     * its own sequence's primers.
     */
    public void showMultiplexPrimerResults(int setNo, int masterSetNo, int mType) {

        String s = "";        
        
        List refSeqInfo = new ArrayList();
        if (mType == 3 || mType == 4 || mType == 7 || mType == 1 || mType == 2) {
            refSeqInfo = ((ALTopFrame) frame).getSetSeqInfo_WithMutationInfo_Used(setNo);
        } else {
            refSeqInfo = ((ALTopFrame) frame).getSetSeqInfo_WithoutMutantionInfo();
        }

        String helpFileName = FileBundle.getValue("MULTIPLEX_HELP_FILE");
        String dlgTitle = PPMenuBundle.getValue("MULIPLEX_DLG_TILTE");
        MultiplexResultDlg multiplexResultDlg =
                new MultiplexResultDlg(frame, mType, helpFileName, dlgTitle);

        Iterator i = refSeqInfo.iterator();

        String seqName[] = new String[refSeqInfo.size()];
        String sequences[] = new String[refSeqInfo.size() * 2];
        boolean sense[] = new boolean[sequences.length];
        String type[] = new String[sequences.length];
        // Two primer slots per sequence and one stored pair per sequence, indexed by nameCounter.
        String primerSeq[] = new String[refSeqInfo.size() * 2];
        PrimerPair[] ppInfo = new PrimerPair[refSeqInfo.size()];

        int k = 0;
        int nameCounter = 0;
        int pSeqCounter = 0;
        while (i.hasNext()) {
            SeqInfo cSl = (SeqInfo) i.next();
            seqName[nameCounter] = cSl.getLabel();
            List oligoInfo;

            if (mType != 3 && mType != 4 && mType != 5 && mType != 6) {

                oligoInfo = AppData.getPrimerHandler().getAspePrimers(setNo, masterSetNo, cSl.getSeqNo(), cSl.getFeatureNo());

                for (int j = 0; j < oligoInfo.size(); j++) {
                    ASPEPrimer oligo = (ASPEPrimer) oligoInfo.get(j);
                    sequences[k] = oligo.getBases();
                    sense[k] = false;
                    if (oligo.getSenseType() == 0) {
                        sense[k] = true;
                    }

                    int typ = oligo.getOligoType();
                    if (typ == 0) {
                        type[k] = PPMenuBundle.getValue("ASPE");
                    } else if (typ == 1) {
                        type[k] = PPMenuBundle.getValue("WILD");
                    } else {
                        type[k]
                                = PPMenuBundle.getValue("MUTANT");
                    }
                    k++;
                }
            } else {
                oligoInfo = AppData.getProbeHandler().getCaptureProbes(setNo, masterSetNo, cSl.getSeqNo(), cSl.getFeatureNo());
                for (int j = 0; j < oligoInfo.size(); j++) {
                    CaptureProbe oligo = (CaptureProbe) oligoInfo.get(j);
                    sequences[k] = oligo.getBases();
                    sense[k] = false;
                    if (oligo.getType() == 0) {
                        sense[k] = true;
                    }

                    int typ = oligo.getProbeType();
                    // Capture probes of type 1 are labelled wild and all other types mutant; no
                    // capture label is used here.
                    type[k] = typ == 1 ? PPMenuBundle.getValue("WILD") : PPMenuBundle.getValue("MUTANT");
                    k++;
                }
            }

            if (oligoInfo.size() == 1) {
                sequences[k] = "";
                // Padding slots take their strand from the slot's parity: even slots are sense,
                // odd slots antisense. For example, a padding slot at k = 3 is antisense.
                sense[k] = k % 2 == 0;
                type[k] = PPMenuBundle.getValue("MUTANT");

                k++;
            }

            if (oligoInfo.size() == 0) {

                sequences[k] = "";
                sense[k] = k % 2 == 0;
                type[k] = PPMenuBundle.getValue("WILD");

                k++;
                sequences[k] = "";
                sense[k] = k % 2 == 0;
                type[k] = PPMenuBundle.getValue("MUTANT");

                k++;
            }


            // For capture regions, the pair used is the one selected by the first probe that has a
            // selected primer.
            if (mType == 3 || mType == 4 || mType == 5 || mType == 6) {
                int prId = -1;
                List prInfo = AppData.getProbeHandler().getCaptureProbes(setNo, masterSetNo, cSl.getSeqNo(), cSl.getFeatureNo());
                int m = 0;
                while (m < prInfo.size()) {
                    /* Check the select primer */
                    CaptureProbe oligo = (CaptureProbe) prInfo.get(m);
                    prId = oligo.getSelectedPrimer();

                    /* If primer is not available then continue */
                    if (prId == -1) {
                        m++;
                        continue;
                    } else {
                        ppInfo[nameCounter] = AppData.getPrimerHandler().getPrimerPair(setNo, cSl.getSeqNo(), prId, cSl.getFeatureNo());
                        primerSeq[pSeqCounter] = ppInfo[nameCounter].getSensePrimer().getBases();
                        pSeqCounter++;
                        primerSeq[pSeqCounter] = ppInfo[nameCounter].getAntiSensePrimer().getBases();
                        // Setting m to the list size ends the while loop after the first probe
                        // that has a primer.
                        m = prInfo.size();
                    }

                }

                // prId is the last value read. -1 means no probe had a primer, or the list was
                // empty, so both primer slots get empty strings.
                if (prId == -1) {
                    primerSeq[pSeqCounter] = "";
                    pSeqCounter++;
                    primerSeq[pSeqCounter] = "";
                }
            } else {
                // Other regions take the first primer pair of the sequence; the list is fetched
                // twice with the same arguments.
                if (AppData.getPrimerHandler().getPrimerPairs(setNo, masterSetNo, cSl.getSeqNo(), cSl.getFeatureNo()).size() != 0) {
                    ppInfo[nameCounter] =
                            (PrimerPair) AppData.getPrimerHandler().getPrimerPairs(setNo, masterSetNo, cSl.getSeqNo(), cSl.getFeatureNo()).get(0);
                    primerSeq[pSeqCounter] = ppInfo[nameCounter].getSensePrimer().getBases();
                    pSeqCounter++;
                    primerSeq[pSeqCounter] = ppInfo[nameCounter].getAntiSensePrimer().getBases();
                } else {
                    primerSeq[pSeqCounter] = "";
                    pSeqCounter++;
                    primerSeq[pSeqCounter] = "";
                }
            }
            // pSeqCounter advances once inside each branch and once here, two steps per sequence,
            // in step with nameCounter.
            nameCounter++;
            pSeqCounter++;
        }
        String[] oSeq;
        
        /* Create the thermodynamic calculator */
        ReactionConditions itsCondition = frame.getApp().getReactionConditions();
        MeltingCalculator tdMCalc = new MeltingCalculator(itsCondition);        

        for (int j = 0; j < sequences.length; j++) {
            // A full cross product: 2n oligo slots times 2n primer slots. With 2 sequences that is
            // 4 × 4 = 16 dG calculations.
            for (int l = 0; l < primerSeq.length; l++) {
                /* Set the query sequence */
                oSeq = new String[2];
                oSeq[0] = sequences[j];
                oSeq[1] = primerSeq[l];

                float eDimerDG = 0;

                try {

                    eDimerDG = tdMCalc.calcDimerDg(0, 1, oSeq, 0, oSeq[0].length(), 0, oSeq[1].length(), true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Even positions hold sense primers.
                boolean cbs = false;
                if (l % 2 == 0) {
                    cbs = true;
                }
                if (eDimerDG < 0) {
                    // seqName[l / 2] names the sequence that owns the primer slot. The primer's
                    // type column always shows the MUX_PRIMER label.
                    multiplexResultDlg.addRow(seqName[j / 2], seqName[l / 2],
                            type[j], MenuBundle.getValue("MUX_PRIMER"), sequences[j], primerSeq[l],
                            sense[j], cbs, eDimerDG, tdMCalc.getResultText());
                }
            }
        }

        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        multiplexResultDlg.showDlg();

        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Returns true as soon as one sequence has a mutation number other than -1. The lookup uses
     * the region start read from column 4 of the selected set table row and the sequence's feature
     * number. An empty list returns false.
     */
    public boolean hasMutationInSelection(List selectedSeqInfo) {

        boolean hasMutation = false;

        for (int i = 0; i < selectedSeqInfo.size(); i++) {
            SeqInfo cSq = (SeqInfo) selectedSeqInfo.get(i);
            
            int seqNo = cSq.getSeqNo();
            int set = cSq.getFeatureNo();
            
            // The selected row and its start value are read again on every iteration; they do not
            // change within the loop.
            int metaNo = ((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getSelectedRow();
            int startPos = (Integer)((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getModel().getValueAt(metaNo, 4);           

            int mutNo = AppData.getProbeHandler().getMutationNo(seqNo, startPos, set);

            if (mutNo != -1) {
                hasMutation = true;
                break;
            }
        }

        return hasMutation;
    }

    /**
     * Works on the first region in the list. If no set sequence overlaps, per the sequence
     * handler, it shows an error and stops. Otherwise it builds one overlap row list and one
     * sequence group per set number of the master set (the end position) and opens the overlapping
     * dialog with them. An empty list does nothing.
     */
    public void showOverlappingSets(List setInfoList) {
        if (!setInfoList.isEmpty()) {
            ProbeRegion pr = (ProbeRegion) setInfoList.get(0);
            int endPos = pr.getEndPos();
            // Uses the plain sequence list without mutation information.
            if (!hasOverlappingSeq(endPos, ((ALTopFrame) frame).getSetSeqInfo_WithoutMutantionInfo())) {
                JOptionPane.showMessageDialog(frame, MSGBundle.getValue("OVERLAPPING_NOT_POSSIBLE_MSG"),
                        AppContext.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                return;
            }
            int mismatchType = pr.getMismatches();
            String regionName = pr.getLabel();
            List setNumbers = AppData.getSetHandler().getSetNumbers(endPos);
            List groups = new ArrayList();
            List overlapRows = new ArrayList();
            for (int i = 0; i < setNumbers.size(); i++) {
                int cSetNo = ((Integer) setNumbers.get(i)).intValue();
                // Entry i of overlapRows and entry i of groups refer to the same set number, so
                // the dialog can pair them by index.
                overlapRows.add(getOverlappingRows(regionName, endPos, cSetNo, mismatchType));
                groups.add(AppData.getSetHandler().getSequenceGroup(regionName, endPos, cSetNo, mismatchType));
            }
            showOverlappingDlg(overlapRows, groups, mismatchType);
            return;
        }
    }

    /**
     * Stops at the first overlapping sequence. An empty list returns false.
     */
    private boolean hasOverlappingSeq(int masterSetNo, List seqInfoList) {
        boolean overlaps = false;
        for (int i = 0; i < seqInfoList.size(); i++) {
            int seqNo = ((SeqInfo) seqInfoList.get(i)).getSeqNo();
            if (AppData.getSequenceHandler().hasOverlap(masterSetNo, seqNo)) {
                overlaps = true;
                break;
            }
        }
        return overlaps;
    }

    private void showOverlappingDlg(List overlapRows, List groups, int mismatchType) {
        new PPMuxOverlappingDlg(frame, overlapRows, groups, mismatchType).showDlg();
    }

    /**
     * The builder is used in the order prepare, build, getRows. The group is fetched by region
     * name, master set, set number and mismatch value.
     */
    private List getOverlappingRows(String regionName, int masterSetNo, int setNo, int mismatchType) {
        SequenceGroup group = AppData.getSetHandler().getSequenceGroup(regionName, masterSetNo, setNo, mismatchType);
        OverlappingSetBuilder builder = new OverlappingSetBuilder(frame, group);
        builder.prepare();
        builder.build();
        return builder.getRows();
    }

    /**
     * Like showSetErrorAt, but the message is stored per feature and looked up by end, start,
     * sequence and feature number. With no selected set the label is cleared.
     */
    public void showFeatureErrorAt(int seqNo, int featureNo) {

        if (((ALTopFrame) frame).getSelectedPPlexSetInfo().size() > 0) {

            ProbeRegion pr = (ProbeRegion) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0);

            String errorMsg = AppData.getSetHandler().getFeatureErrorMessage(pr.getEndPos(), pr.getStartPos(), seqNo, featureNo);

            ((ALTopFrame) frame).getPPMuxOligoPanel().setError(errorMsg);
        } else {

            ((ALTopFrame) frame).getPPMuxOligoPanel().setError("");
        }
    }

    /**
     * Gets the highlights of the selected sequence for the given feature number;
     * -1 gives the highlights of all features.
     */
    public List getSeqTooltipsAt(int refNo) {
        // Unlike getSeqTooltips, this method does not check the visible tab and adds only the one
        // feature refNo, fetched through getMutation. The region is read first, so with no
        // selected set the catch returns an empty list even for -1.
        List ttList = new ArrayList();
        try {

            ProbeRegion pr = (ProbeRegion) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0);

            List selSeqInfo = ((ALTopFrame) frame).getSelectedPPlexSetSeqInfo();

            if (selSeqInfo.isEmpty()) {
                return ttList;
            }
            
            // -1 hands off to getSeqTooltips, which applies the tab check and adds every feature.
            if(refNo==-1){
            	
            	return getSeqTooltips();
            	
            }

            SeqInfo cSeq = (SeqInfo) selSeqInfo.get(0);

            int curSeqNo = cSeq.getSeqNo();
            int endPos = pr.getEndPos();
            int startPos = pr.getStartPos();
            int mismatchType = pr.getMismatches();

            // The feature highlight is added only when the sequence has a mutation, with the same
            // type prefixes and the constant 5 that getSeqTooltips uses.
            if (CellValues.hasMutation(cSeq)) {

                String ttPrefix = "";

                MutationFeature mt = AppData.getSequenceHandler().getMutation(curSeqNo, refNo) ;

                if (mt.getFeatureType().equals("Snp")) {
                    ttPrefix = MenuBundle.getValue("TOOLTIP_SNP");
                } else if (mt.getFeatureType().equals("MNP")) {
                    ttPrefix = MenuBundle.getValue("TOOLTIP_MNP");
                } else if (mt.getFeatureType().equals("DIP")) {
                    ttPrefix = MenuBundle.getValue("TOOLTIP_DIP");
                } else if (mt.getFeatureType().equals("Mixed")) {
                    ttPrefix = MenuBundle.getValue("TOOLTIP_MIXED");
                }

                SeqHighlight shi = new SeqHighlight(mt.getPosition(), mt.getBases().length(), true, 5, ttPrefix);
                shi.setBases(mt.getBases());
                ttList.add(shi);
               
            }
            
            if (mismatchType == 1 || mismatchType == 2) {

                String seqStatus = (String) ((ALTopFrame) frame).getMultiplexSetSeqPanel().getModel().getValueAt(cSeq.getRowIndex(), 3);

                if (!(seqStatus.equals(GeneralConstants.SEQ_STATUS[3])) && !(seqStatus.equals(GeneralConstants.SEQ_STATUS[0]))){
                
            		List aspeprInfo = AppData.getPrimerHandler().getAspePrimers(endPos, startPos, curSeqNo, refNo);
                
            		for (int i = 0; i < aspeprInfo.size(); i++) {
            			ASPEPrimer aspep = (ASPEPrimer) aspeprInfo.get(i);
            			int prType = aspep.getSenseType();
            			boolean senseStrand = true;

            			if (prType == 0 || prType == 2)  {
            				senseStrand = true;
            			} else {
            				senseStrand = false;
            			}
                    
            			// ASPE oligos with start position 0 are skipped here, unlike in
            			// getSeqTooltips.
            			if (aspep.getstartPos() != 0) {
            				SeqHighlight shi = new SeqHighlight(aspep.getstartPos(),
            						aspep.getLength(), senseStrand, 8,
                                    PPMenuBundle.getValue("IMAGE_OLIGO_ASPE_TOOLTIP"));
            				shi.setBases(aspep.getBases());
            				ttList.add(shi);
            			}
            		}
                }

                String primerStatus = (String) ((ALTopFrame) frame).getMultiplexSetSeqPanel().getModel().getValueAt(cSeq.getRowIndex(), 2);

                if (!(primerStatus.equals(GeneralConstants.SEQ_STATUS[3])) && !(primerStatus.equals(GeneralConstants.SEQ_STATUS[0]))) {

                    // Only the first pair for this feature is used. An empty list throws, and the
                    // catch ends the collection.
                    PrimerPair pp = (PrimerPair) AppData.getPrimerHandler().getPrimerPairs(endPos, startPos, curSeqNo, refNo).get(0);

                    Primer Sp = pp.getSensePrimer();
                    Primer AntiSp = pp.getAntiSensePrimer();

                    SeqHighlight shi = new SeqHighlight(Sp.getstartPos(),
                            Sp.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
                    shi.setBases(Sp.getBases());
                    SeqHighlight shi1 = new SeqHighlight(AntiSp.getstartPos(),
                            AntiSp.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
                    shi1.setBases(AntiSp.getBases());

                    ttList.add(shi);
                    ttList.add(shi1);
                }
            }
            
            if (mismatchType == 3 || mismatchType == 4 || mismatchType == 5 || mismatchType == 6) {

                String seqStatus = (String) ((ALTopFrame) frame).getMultiplexSetSeqPanel().getModel().getValueAt(cSeq.getRowIndex(), 1);

                if (!(seqStatus.equals(GeneralConstants.SEQ_STATUS[3])) && !(seqStatus.equals(GeneralConstants.SEQ_STATUS[0]))) {

                    List capprInfo = AppData.getProbeHandler().getCaptureProbes(endPos, startPos, curSeqNo,refNo);

                    // Only the first capture probe for the feature is highlighted. Its strand
                    // follows getType 0 or 2 as sense.
                    CaptureProbe cpProbe = (CaptureProbe) capprInfo.get(0);

                    
                    boolean cpSense = true;
                    int cpType = cpProbe.getType();
                   
                    if(cpType == 0 || cpType == 2){
                    	cpSense = true;
                    } else {
                    	cpSense = false;
                    }
                    
                    /*Add the capture probe */
                    if (cpProbe.getstartPos() != 0) {                       
                        SeqHighlight shi = new SeqHighlight(cpProbe.getstartPos(),
                                cpProbe.getLength(), cpSense, 1,
                                PPMenuBundle.getValue("IMAGE_OLIGO_CP_TOOLTIP"));
                        shi.setBases(cpProbe.getBases());
                        ttList.add(shi);
                    }
                    /* Add the primer if it exists */
                    int prId = cpProbe.getSelectedPrimer();

                    if (prId != -1) {

                        PrimerPair pp = AppData.getPrimerHandler().getPrimerPair(endPos, curSeqNo, prId, refNo);
                        
                        Primer Sp = pp.getSensePrimer();
                        Primer AntiSp = pp.getAntiSensePrimer();                        

                        /* Add Sense Primer */
                        SeqHighlight shi = new SeqHighlight(Sp.getstartPos(),
                                Sp.getLength(), true, 7, PPMenuBundle.getValue("IMAGE_OLIGO_AMP_SP_TOOLTIP"));
                        SeqHighlight shi1 = new SeqHighlight(AntiSp.getstartPos(),
                                AntiSp.getLength(), false, 7, PPMenuBundle.getValue("IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP"));
                        
                        shi.setBases(Sp.getBases());
                        shi1.setBases(AntiSp.getBases());

                        ttList.add(shi);
                        ttList.add(shi1);
                    }
                }
            }
            
            if (mismatchType == 7 || mismatchType == 8) {

                String seqStatus = (String) ((ALTopFrame) frame).getMultiplexSetSeqPanel().getModel().getValueAt(cSeq.getRowIndex(), 2);

                if (!(seqStatus.equals(GeneralConstants.SEQ_STATUS[3])) && !(seqStatus.equals(GeneralConstants.SEQ_STATUS[0]))) {                    

                    List prInfo = AppData.getPrimerHandler().getPrimerPairs(endPos, startPos, curSeqNo, refNo);
                    PrimerPair pp = (PrimerPair) prInfo.get(0);                    

                    Primer Sp = pp.getSensePrimer();
                    Primer AntiSp = pp.getAntiSensePrimer();


                    if (Sp.getstartPos() != 0) {
                        SeqHighlight shi = new SeqHighlight(Sp.getstartPos(),
                                Sp.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
                        ttList.add(shi);
                    }

                    if (AntiSp.getstartPos() != 0) {
                        SeqHighlight shi = new SeqHighlight(AntiSp.getstartPos(),
                                AntiSp.getLength(), false, 0, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
                        ttList.add(shi);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ttList;

    }

    /**
     * Writes the export rows for one set type. The start and end come from columns 4 and 5 of the
     * selected set table row. One row builder is chosen from hasTags, the type and catType, its
     * rows are written, and finish is called on the writer. With tags, types 7 and 8 add no rows
     * before finish.
     */
    protected void exportSetRows(ExportInfo exportInfo, DataSource src, List seqList, int type,
            boolean catType, boolean hasTags) {

        boolean bestOnly = exportInfo.getSettings().isExportBestOligo();
        ExportWriter exportWriter = new ExportWriter(frame, exportInfo.getSettings(), exportInfo.getTarget(), src);

        /* extract the sequence info */
        List seqInfo = exportInfo.getParams(new Integer(PPlexExportDlg.SEQ_PARAM));
        List mainRows = new ArrayList();
        // The first element of mainRows is the whole sequence parameter list, not a single row;
        // the probe and primer parameters are appended after it.
        mainRows.add(seqInfo);
        
        // Types 1, 3 and 5 get probe and primer parameters, types 2, 4 and 6 only probe
        // parameters, and types 7 and 8 only primer parameters.
        if (type == 5 || type == 3 || type == 1) {
            mainRows.addAll(exportInfo.getParams(new Integer(PPlexExportDlg.PROBE_PARAM)));
            mainRows.addAll(exportInfo.getParams(new Integer(PPlexExportDlg.PRIMER_PARAM)));
        }

        if (type == 6 || type == 4 || type == 2) {
            mainRows.addAll(exportInfo.getParams(new Integer(PPlexExportDlg.PROBE_PARAM)));
        }

        if (type == 7 || type == 8) {
            mainRows.addAll(exportInfo.getParams(new Integer(PPlexExportDlg.PRIMER_PARAM)));
        }

        List errList = new ArrayList();
        errList.addAll(seqInfo);
        errList.add(" Error ");

        List notSearchList = new ArrayList();
        notSearchList.addAll(seqInfo);

        notSearchList.add(" 'Probe " + MSGBundle.getValue("NOT_SEARCHED") + "'");

        // The table cells are unboxed as Integers for the start and end positions.
        int selectedRow = ((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getSelectedRow();        
        int startPos = (Integer)((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getModel().getValueAt(selectedRow, 4);           
        int endPos =  (Integer)((ALTopFrame) frame).getMultiplexSearchStatusPanel().getTable().getModel().getValueAt(selectedRow, 5);

        // With tags, types 1 and 2 go to the tagged ASPE builders (offset 3), and 3 to 6 go to the
        // tagged probe builders (offset 2). Within each group, catType decides between the
        // per-sequence builders and the summary builders.
        if (hasTags) {

            if (type != 6 && type != 4 && type != 3 && type != 5) {

                if (type == 1 || type == 2) {
                    if (catType) {
                        exportWriter.writeRows(getTaggedAspeExportRows(mainRows, startPos, endPos, seqList, bestOnly, 3));
                    } else {
                        exportWriter.writeRows(getTaggedAspeSummaryRows(mainRows, startPos, endPos, bestOnly));
                    }
                }
            } else if (catType) {
                List rows3 = new ArrayList();

                if (type == 3) {
                    rows3 = getTaggedProbeExportRows(mainRows, startPos, endPos, seqList, bestOnly, 2);
                } else {
                    rows3 = getTaggedProbeOffsetRows(mainRows, startPos, endPos, bestOnly, 2);
                }
                exportWriter.writeRows(rows3);
            } else {
                List rows3 = new ArrayList();

                if (type == 4) {
                    rows3 = getTaggedProbeSummaryRows(mainRows, startPos, endPos, bestOnly);
                } else {
                    rows3 = getTaggedProbePairSummaryRows(mainRows, startPos, endPos, bestOnly);
                }
                exportWriter.writeRows(rows3);
            }
        } else if (type != 6 && type != 4 && type != 3 && type != 5) {

            if (type != 7 && type != 8) {
                if (catType) {
                    exportWriter.writeRows(getAspeExportRows(mainRows, startPos, endPos, seqList, bestOnly, 3));
                } else {
                    exportWriter.writeRows(getAspeSummaryRows(mainRows, startPos, endPos, bestOnly));
                }
            } else {
                List rows4 = new ArrayList();

                if (type == 7) {
                    rows4 = getPrimerPairExportRows(mainRows, startPos, endPos, bestOnly, 1);
                } else {
                    rows4 = getPrimerOffsetExportRows(mainRows, startPos, endPos, bestOnly, 1);
                }
                exportWriter.writeRows(rows4);
            }
        } else if (catType) {
            List rows5 = new ArrayList();

            if (type == 3) {
                rows5 = getProbeExportRows(mainRows, startPos, endPos, seqList, bestOnly, 2);
            } else {
                rows5 = getProbeOffsetRows(mainRows, startPos, endPos, bestOnly, 2);
            }
            exportWriter.writeRows(rows5);
        } else {
            List rows5 = new ArrayList();

            if (type == 4) {
                rows5 = getProbeSummaryRows(mainRows, startPos, endPos, bestOnly);
            } else {
                rows5 = getProbePairSummaryRows(mainRows, startPos, endPos, bestOnly);
            }
            exportWriter.writeRows(rows5);
        }
        exportWriter.finish();
    }
    /*=========================================================================================
     * Export Methods for Export Functionality.
     * Unless only the best set is exported, the rows of every set are preceded by a
     * "Set No" row and followed by an empty separator row.
     *========================================================================================*/

    public List getProbeExportRows(List header, int startPos, int endPos, List seqList, 
                                   boolean bestOnly, int offset) {

        // Set numbers are listed for the start position. In the non-best path each set is labelled
        // by its position in the list, so the third set reads "Set No 3" whatever its stored
        // number.
        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRow = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                // The indicator row has one cell; an empty Vector after the set's rows separates
                // it from the next set.
                setIndicator.add("Set No " + (i + 1));

                mainRow.add(setIndicator);

                mainRow.addAll(AppData.getProbeHandler().collectSeqRows(header, startPos, cSet, seqList, offset));
                mainRow.addAll(AppData.getSetHandler().getSummaryRows(startPos, cSet));

                mainRow.add(new Vector());

            }
            return mainRow;
        }

        // In the best-only path, endPos is passed where the loop passes a set number, and no
        // indicator or separator row is added.
        mainRow.addAll(AppData.getProbeHandler().collectSeqRows(header, startPos, endPos, seqList, offset));
        mainRow.addAll(AppData.getSetHandler().getSummaryRows(startPos, endPos));

        return mainRow;
    }

    /**
     * Same layout as getProbeExportRows, but the best-only path calls collectBestSeqRows instead
     * of collectSeqRows.
     */
    public List getTaggedProbeExportRows(List header, int startPos, int endPos, List seqList, boolean bestOnly, int offset) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRow = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRow.add(setIndicator);

                mainRow.addAll(AppData.getProbeHandler().collectSeqRows(header, startPos, cSet, seqList, offset));
                mainRow.addAll(AppData.getSetHandler().getSummaryRows(startPos, cSet));

                mainRow.add(new Vector());

            }
            return mainRow;
        }

        // Best-only export: rows from collectBestSeqRows followed by the summary rows keyed by
        // start and end.
        mainRow.addAll(AppData.getProbeHandler().collectBestSeqRows(header, startPos, endPos, seqList, offset));
        mainRow.addAll(AppData.getSetHandler().getSummaryRows(startPos, endPos));

        return mainRow;
    }

    /**
     * Per set, the probe offset rows followed by the set's detail rows rather than its summary
     * rows. The best-only path uses collectBestOffsetRows.
     */
    public List getTaggedProbeOffsetRows(List header, int startPos, int endPos, boolean bestOnly, int offset) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {

            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                mainRows.addAll(AppData.getProbeHandler().collectOffsetRows(header, startPos, cSet, offset));
                mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        // The best-only path passes endPos as the second key to both calls.
        mainRows.addAll(AppData.getProbeHandler().collectBestOffsetRows(header, startPos, endPos, offset));
        mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Per set, the probe handler's collectRows output, added only when non-empty, followed by the
     * summary rows. The best-only path uses collectBestRows.
     */
    public List getTaggedProbeSummaryRows(List header, int startPos, int endPos, boolean bestOnly) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getProbeHandler().collectRows(header, startPos, cSet);
                // Skipping an empty result leaves the indicator directly followed by the summary
                // rows.
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        Vector tagRows = AppData.getProbeHandler().collectBestRows(header, startPos, endPos);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Per set, the probe handler's pair rows followed by the detail rows. The best-only path uses
     * collectBestPairRows.
     */
    public List getTaggedProbePairSummaryRows(List header, int startPos, int endPos, boolean bestOnly) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getProbeHandler().collectPairRows(header, startPos, cSet);
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        // Best-only: pair rows keyed by start and end, then detail rows.
        Vector tagRows = AppData.getProbeHandler().collectBestPairRows(header, startPos, endPos);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Tagged ASPE export: per set, the primer handler's sequence rows with the given offset, then
     * the summary rows. The best-only path uses collectBestSeqRows.
     */
    public List getTaggedAspeExportRows(List header, int startPos, int endPos, List seqList, boolean bestOnly, int offset) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getPrimerHandler().collectSeqRows(header, startPos, cSet, seqList, offset);
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        Vector tagRows = AppData.getPrimerHandler().collectBestSeqRows(header, startPos, endPos, seqList, offset);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Tagged ASPE summary: per set, the primer handler's collectRows output, then the summary
     * rows. The best-only path uses collectBestRows.
     */
    public List getTaggedAspeSummaryRows(List header, int startPos, int endPos, boolean bestOnly) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getPrimerHandler().collectRows(header, startPos, cSet);
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        Vector tagRows = AppData.getPrimerHandler().collectBestRows(header, startPos, endPos);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Untagged probe offset export: per set, the offset rows then the detail rows. In the
     * best-only path the same collectOffsetRows call is made with endPos as the key.
     */
    public List getProbeOffsetRows(List header, int startPos, int endPos, boolean bestOnly, int offset) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                mainRows.addAll(AppData.getProbeHandler().collectOffsetRows(header, startPos, cSet, offset));
                mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        // Best-only here uses the same collector as the loop, not a best-row variant.
        mainRows.addAll(AppData.getProbeHandler().collectOffsetRows(header, startPos, endPos, offset));
        mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Primer pair export for type 7: per set, the pair offset rows, added only when non-empty,
     * then the summary rows.
     */
    public List getPrimerPairExportRows(List header, int startPos, int endPos, boolean bestOnly, int offset) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getPrimerHandler().collectPairOffsetRows(header, startPos, cSet, offset);
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        // Best-only uses the same pair offset collector, keyed by start and end.
        Vector tagRows = AppData.getPrimerHandler().collectPairOffsetRows(header, startPos, endPos, offset);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Primer offset export for type 8: per set, the primer offset rows then the detail rows rather
     * than the summary rows.
     */
    public List getPrimerOffsetExportRows(List header, int startPos, int endPos, boolean bestOnly, int offset) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getPrimerHandler().collectOffsetRows(header, startPos, cSet, offset);
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        // Best-only uses the same offset collector, keyed by start and end.
        Vector tagRows = AppData.getPrimerHandler().collectOffsetRows(header, startPos, endPos, offset);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Untagged ASPE export: per set, the primer handler's sequence rows then the summary rows. In
     * the best-only path collectSeqRows is called with endPos instead of a set number.
     */
    public List getAspeExportRows(List header, int startPos, int endPos, List seqList, boolean bestOnly, int offset) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getPrimerHandler().collectSeqRows(header, startPos, cSet, seqList, offset);
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        Vector tagRows = AppData.getPrimerHandler().collectSeqRows(header, startPos, endPos, seqList, offset);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Untagged ASPE summary. It reorders a copy of the header, then collects rows per set followed
     * by the summary rows, or only the rows for start and end in the best-only path.
     */
    public List getAspeSummaryRows(List header, int startPos, int endPos, boolean bestOnly) {

        // the strand and oligo type columns first (the export panel hands them on after the sequence columns): the ASPE
        // rows read them as one primer type label
        header = new ArrayList(header);
        // Works on a copy, so the caller's header list is unchanged. For example, [A, SENSETYPE,
        // B] becomes [SENSETYPE, OLIGOTYPE, A, B]. Both names are put first even if only one was
        // present.
        header.removeAll(List.of("ASPEPRIMERPROPERTIES.SENSETYPE", "ASPEPRIMERPROPERTIES.OLIGOTYPE"));
        header.addAll(0, List.of("ASPEPRIMERPROPERTIES.SENSETYPE", "ASPEPRIMERPROPERTIES.OLIGOTYPE"));
        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getPrimerHandler().collectRows(header, startPos, cSet);
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, cSet));

                mainRows.add(new Vector());
            }
            return mainRows;
        }

        Vector tagRows = AppData.getPrimerHandler().collectRows(header, startPos, endPos);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Untagged probe summary for type 4: per set, the probe handler's collectRows output then the
     * summary rows.
     */
    public List getProbeSummaryRows(List header, int startPos, int endPos, boolean bestOnly) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);
        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getProbeHandler().collectRows(header, startPos, cSet);
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        Vector tagRows = AppData.getProbeHandler().collectRows(header, startPos, endPos);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getSummaryRows(startPos, endPos));

        return mainRows;
    }

    /**
     * Untagged probe pair summary: per set, the probe handler's pair rows then the detail rows.
     */
    public List getProbePairSummaryRows(List header, int startPos, int endPos, boolean bestOnly) {

        List setNumbers = AppData.getSetHandler().getSetNumbers(startPos);

        List mainRows = new ArrayList();

        if (bestOnly == false) {
            for (int i = 0; i < setNumbers.size(); i++) {

                int cSet = ((Integer) setNumbers.get(i)).intValue();

                Vector setIndicator = new Vector();
                setIndicator.add("Set No " + (i + 1));

                mainRows.add(setIndicator);

                Vector tagRows = AppData.getProbeHandler().collectPairRows(header, startPos, cSet);
                if (tagRows.size() > 0) {
                    mainRows.addAll(tagRows);
                }
                mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, cSet));

                mainRows.add(new Vector());

            }
            return mainRows;
        }

        Vector tagRows = AppData.getProbeHandler().collectPairRows(header, startPos, endPos);
        if (tagRows.size() > 0) {
            mainRows.addAll(tagRows);
        }
        mainRows.addAll(AppData.getSetHandler().getDetailRows(startPos, endPos));

        return mainRows;
    }    
    
    

    /** Feature whose sequences the sequence view shows (-1: all features). */
    private int itsFeatureNo = -1;

    /**
     * Another name for setOligoPanel.
     */
    public void setViewOligoPanel(ViewOligoPanel ovp) {
        setOligoPanel(ovp);
    }

    /** Clears the set sequences, the oligo rows and the sequence view. */
    public void reset() {
        clearSetSequences();
    }

    /** Reloads the set table from the store; the callers select the row again. */
    public void reloadSetSearchStatus() {
        reloadSetTable();
    }

    /**
     * refreshSets, refreshSetTable, loadMultiplexingResults and updateSearchStatus all only reload
     * the set table, which also selects row 0.
     */
    public void refreshSets() {
        reloadSetTable();
    }

    public void refreshSetTable() {
        reloadSetTable();
    }

    public void loadMultiplexingResults() {
        reloadSetTable();
    }

    public void updateSearchStatus() {
        reloadSetTable();
    }

    /** Loads the sequences and oligo rows of the set; the set selection listener hands on its master set number. */
    public void loadSeqRow(int masterSetNo) {
        // The argument is passed straight to showSetSequences, which uses it as the master set
        // number for the sequence rows.
        showSetSequences(masterSetNo);
    }

    /** Shows the error of the first set sequence and its highlights in the sequence view. */
    public void refreshResults() {
        // Checks the sequence list first because showFirstSetError reads its first entry. The
        // highlights are refreshed either way.
        if (!((ALTopFrame) frame).getPPlexSetSeqInfo().isEmpty())
            showFirstSetError();
        refreshSeqView(getSeqTooltips());
    }

    /** Shows the error of a set sequence (or of one of its features) and its highlights. */
    public void loadSetSeqOligos(int seqNo, int featureNo) {
        // featureNo -1 means the whole sequence: the error is keyed by sequence alone, and the
        // highlights come from getSeqTooltips through getSeqTooltipsAt.
        if (featureNo == -1)
            showSetErrorAt(seqNo);
        else
            showFeatureErrorAt(seqNo, featureNo);
        refreshSeqView(getSeqTooltipsAt(featureNo));
    }

    /** The selected set sequences of the given feature (-1: all of them). */
    public List getSeqInfosForFeature(int featureNo) {
        // Remembers the feature number for the next showSeqInfos call, so call this method first.
        itsFeatureNo = featureNo;
        List seqInfos = new ArrayList();
        for (Object o : ((ALTopFrame) frame).getSelectedPPlexSetSeqInfo())
            if (featureNo == -1 || ((SeqInfo) o).getFeatureNo() == featureNo)
                seqInfos.add(o);
        return seqInfos;
    }

    /** Shows the first of the sequences with the highlights of the chosen feature. */
    public void showSeqInfos(List seqInfos) {
        // Uses the itsFeatureNo set by the last getSeqInfosForFeature call. Before any such call
        // it is -1, which gives all highlights. An empty list loads an empty sequence.
        String seq = seqInfos.isEmpty() ? "" : AppContext.itsSeqModule.getSequence(((SeqInfo) seqInfos.get(0)).getSeqNo());
        oligoPanel.load(seq, getSeqTooltipsAt(itsFeatureNo));
    }

    /**
     * Another name for getSetRowsFor.
     */
    public Vector getSetResults(ProbeRegion pRegion) {
        return getSetRowsFor(pRegion);
    }

    /**
     * checkOverlapping, checkPLexSetOverlapping and searchOverlappings all delegate to
     * showOverlappingSets.
     */
    public void checkOverlapping(List setInfoList) {
        showOverlappingSets(setInfoList);
    }

    public void checkPLexSetOverlapping(List setInfoList) {
        showOverlappingSets(setInfoList);
    }

    public void searchOverlappings(List setInfoList) {
        showOverlappingSets(setInfoList);
    }

    /** Shows the multiplex results of the first of the given sets. */
    public void showSets(List setInfoList) {
        if (!setInfoList.isEmpty()) {
            ProbeRegion pr = (ProbeRegion) setInfoList.get(0);
            // Passes the end position as setNo and the start position as masterSetNo, the same key
            // order the oligo lookups elsewhere use (end, then start). The check runs on the
            // calling thread.
            showMultiplexResults(pr.getEndPos(), pr.getStartPos(), pr.getMismatches());
        }
    }

    /** The dialog of the alternate sets of the selected set. */
    public void showMultiplexDialog() {
        // Same as changeSetNumber.
        changeSetNumber();
    }

    /** Runs the multiplex check (dimers between the oligos) of the selected set and shows it. */
    public void searchMultiplex() {
        // With no selected set, showSets does nothing.
        showSets(((ALTopFrame) frame).getSelectedPPlexSetInfo());
    }

    /** Checks the probes of the selected set against its primers and shows the result. */
    public void pairProbes() {
        // Runs the oligo-against-primer dimer check for the first selected set. With no selected
        // set, nothing happens.
        List sets = ((ALTopFrame) frame).getSelectedPPlexSetInfo();
        if (!sets.isEmpty()) {
            ProbeRegion pr = (ProbeRegion) sets.get(0);
            showMultiplexPrimerResults(pr.getEndPos(), pr.getStartPos(), pr.getMismatches());
        }
    }
}
