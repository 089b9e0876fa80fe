/*
 * Serves the capture probe features of the main window. It runs probe searches, evaluations and
 * aligned-sequence pathogen analyses through analysis managers. It turns stored probes and their
 * amplification primer pairs into table rows, sequence-picture items and export rows, and opens
 * dialogs for alternate results, secondary structure and pairwise dimer checks. Most entry points
 * read the current selection from the top frame, query the probe, primer, flex-tag and mutation
 * modules through DBModuleFactory, and write status strings back through the sequence module and
 * the visible status tables. Shared state is small: setProbeDataVector must fill the probe and
 * primer row vectors and their status strings before loadPPOligoResults pushes them into the two
 * table models. The alternates dialogs fill a mutant map that the row-based structure view reads,
 * and the aligned flows keep an oligo verifier and set A/B name lists.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.al.database.ALSequenceModule;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.msa.verifier.NullOligoVerifier;
import com.braderen.common.oligo.analysis.PairDimerAnalyzer;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.msa.captureprobe.manager.CaptureProbePathogenAnaMng;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.msa.gui.MSACaptureProbeEvaluateAndMuxDlg;
import com.braderen.msa.gui.MSACaptureProbeSearchDlg;
import com.braderen.msa.utility.MSABundle;
import com.braderen.msa.verifier.CaptureProbeSpeciesOligoVarifier;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.Tools;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.gui.AlternateAlnMuxSetDlg;
import com.braderen.pp.captureprobe.gui.AlternateCaptureProbeDlg;
import com.braderen.pp.captureprobe.gui.AlternateCaptureProbeDlgForAln;
import com.braderen.pp.captureprobe.gui.CaptureProbeEvaluateAndMuxDlg;
import com.braderen.pp.captureprobe.gui.CaptureProbeSearchDlg;
import com.braderen.pp.captureprobe.gui.PPlexMuxErrorResultDlg;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.pp.general.gui.PPlexExportDlg;
import com.braderen.pp.general.gui.SequenceFilterForEvalDlg;
import com.braderen.pp.multiplexing.data.SelectedPPlexSetInfo;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.pp.tags.data.FlexTagDB;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Builds on OligoManager, whose itsTopFrame and itsTableModel fields are used by nearly every
 * method here; itsTableModel is the probe table model and is cast to PDefaultTableModel wherever
 * rows are cleared or replaced.
 */
public class CaptureProbeManager extends OligoManager
{
	 /**
	  * Search-status table of the top frame. It is reassigned before each analysis run because the
	  * analysis managers receive its model rather than the table itself.
	  */
	 protected JTable itsSeqTable;
	 /**
	  * Rows for the amplification primer table: a sense row, an antisense row and a product row,
	  * or empty when no primer pair is selected. setPrimerDataVector replaces the whole vector, so
	  * loadPPOligoResults passes the current vector to the model instead of relying on the one
	  * given in init.
	  */
	 private Vector itsPrimerDataVector;
	 /**
	  * Rows for the probe table. setProbeDataVector replaces this with a freshly built vector, and
	  * loadPPOligoResults hands it to itsTableModel through setModel.
	  */
	 private Vector itsProbeDataVector;
	 PDefaultTableModel itsAmpPrimerTableModel;
	 /**
	  * Status string of the selected primer pair, or empty when none is selected. It stays null
	  * until setPrimerDataVector has run, so loadPPOligoResults depends on that call order.
	  */
	 private String itsAmpPrimerStatus;
	 /**
	  * First non-blank probe status found while building probe rows. It is reset to empty at the
	  * start of each build and is null before the first build.
	  */
	 private String itsProbeStatus;
	/**
	 * Overwritten for every probe row in getDataVectorForAlnMux, so afterwards it reflects only
	 * whether the last probe listed had oligo status 1.
	 */
	private boolean isCPEvaluated = false;
	/**
	 * Taken from the alternate capture probe dialog. showSecStructure(int, TableModel) looks it up
	 * with an Integer accession number and treats each value as an ArrayList whose first element
	 * is dropped before the rest goes to the structure dialog.
	 */
	HashMap itsAlternateResultsMutantMap;
	/**
	 * Chooses how a selected row of the alternate table maps to the row that holds the rating in
	 * showAlternetResults(int). When true, rows are handled in groups of three.
	 */
	private boolean isSNPAnalysis = false;
	/**
	 * Starts as a NullOligoVerifier. It is replaced by a CaptureProbeSpeciesOligoVarifier when a
	 * pathogen evaluation or search reaches analysis type 5, and the replacement stays in the
	 * field for later runs.
	 */
	private IMSAOligoVerifier itsOligoVerifier = new NullOligoVerifier();
	/**
	 * Sequence names sorted into set A and set B by initSetABList. Both vectors are replaced on
	 * each call and passed to the pathogen search dialog.
	 */
	Vector itsSet_A_AlignedSeqInfoList = new Vector();
	Vector itsSet_B_AlignedSeqInfoList = new Vector();
	/**
	 * Rebuilt from scratch by getTableOligos on every call, holding one OligoTableObject per best
	 * probe found.
	 */
	private List itsTableOligoList = new ArrayList();
	/**
	 * Key used to look up the probe ID in each probe's minimal-set map in getOligoMap.
	 * getOligoVector resets it to -1 on every call, so that lookup always uses -1 there.
	 */
	int itsSelMatrixNo = -1;

	/**
	 * Row-kind codes. getDataVectorForAlnMux and the six-argument getPrimerVector write the same
	 * numbers as literals into the last hidden cell of each row: 1 for the accession header row, 2
	 * or 6 for a probe row, 3 and 4 for sense and antisense primer rows, and 5 for the product
	 * row.
	 */
	public static final int ACC_NO_ROW 								= 1;
	public static final int CAPTURE_PROBE_ROW 						= 2;
	public static final int SENSE_PRIMER_ROW 						= 3;
	public static final int ANTISENSE_PRIMER_ROW 					= 4;
	public static final int PRODUCT_ROW 							= 5;
	public static final int CAPTURE_PROBE_ROW_EVAL 					= 6;
	public static final int SENSE_PRIMER_ROW_EVAL 					= 7;
	public static final int ANTISENSE_PRIMER_ROW_EVAL 				= 8;
	public static final int PRODUCT_ROW_EVAL 						= 9;	
	/**
	 * Calls init after the superclass constructor so both table models exist before any result
	 * method runs.
	 */
	public CaptureProbeManager(TopFrame iTopFrame)
	{
		super(iTopFrame);
		init();
	}

	/**
	 * Creates the probe and primer row vectors and wraps each in a PDefaultTableModel with its
	 * header list. The superclass field itsTableModel becomes the probe model.
	 */
	public void init() 
	{
		itsProbeDataVector 		= new Vector();
		itsPrimerDataVector 	= new Vector();
		itsTableModel 	= new PDefaultTableModel( itsProbeDataVector, getCaptureProbeColNames());
		itsAmpPrimerTableModel 	= new PDefaultTableModel( itsPrimerDataVector, getAmpPrimerColNames());
		
	}
	/**
	 * Nine headers for the probe table. All except '#' and bases get the ArrowUp and ArrowDown
	 * icons. Rows built by setProbeDataVector carry eighteen cells, so cells past the ninth have
	 * no header here.
	 */
	public Vector getCaptureProbeColNames() 
	{
		Vector aHeader= new Vector();
		aHeader.add( new HeaderUnitModel("#"));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", ""));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"),	"ArrowUp.gif", "ArrowDown.gif", ""));
		return aHeader;
	}
	/**
	 * Thirteen plain headers, one for each visible cell written by getPrimerVector and the product
	 * row: label, rating, bases, position, length, Tm, GC, hairpin, dimer, run length, GC clamp,
	 * Ta opt and cross dimer.
	 */
	public Vector getAmpPrimerColNames() 
	{
		Vector aHeader		= new Vector();
		aHeader.add(new HeaderUnitModel());
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
		aHeader.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		return aHeader;
	}
	
	public void delete() {}

	public void clearResults() 
	{
		// Empties both table models and blanks the status and mutant text fields of the oligo
		// panel.
		itsAmpPrimerTableModel.deleteAllRows();
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setStatus( "");
		((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setMutantBasesTxtFldStr( "");
		((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setMutantPosTxtFldStr( "");
	}

	public void deleteAll() 
	{
	}

	public void load() 
	{
		
	}
	
	/**
	 * Lets the user choose another capture probe for the first selected sequence, stores the
	 * choice and recomputes that sequence's capture probe status. The dialog gets an empty
	 * thirteen-column model and this manager. When showDlg returns 0, the chosen number is widened
	 * by probe type and stored with updateSelectedCaptureProbe. The cursor is reset on every path,
	 * including an empty selection.
	 */
	public void showAlternetResults() 
	{
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		if (!aSelectedSeqInfoList.isEmpty())
		{
			// Only the first selected sequence is used, even when several are selected.
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelectedSeqInfoList.get(0);
			int aSeqNo = aSelectedSeqInfo.getSeqNo();

			Vector aComp_ColNames = new Vector();
			aComp_ColNames.add(  new HeaderUnitModel(" # "));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("RATING"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("BASES")));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("POSITION"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif", ""));
			
			
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
			
			
			Vector aCaptureProbeDataVector 		= new Vector();
			PDefaultTableModel aCompTableModel 	= new PDefaultTableModel( aCaptureProbeDataVector, aComp_ColNames);
			
			AlternateCaptureProbeDlg anAltResultsDlg
				= new AlternateCaptureProbeDlg(itsTopFrame,
											   PPMenuBundle.getValue("ALT_CP_DLG_TITLE"),
											   aCompTableModel,
											   this,
											   FileBundle.getValue("CP_ALL_RESULTS_HELP_INDEX")+ ".htm",
											   true);
			
			// Stored before showDlg, so the map is already in place if showSecStructure(int,
			// TableModel) runs while the dialog is open.
			itsAlternateResultsMutantMap = anAltResultsDlg.getMutantMap();
			
			if ( anAltResultsDlg.showDlg() == 0 )
			{

				int aNewSelectedCPNo = anAltResultsDlg.getNewSelectedCPNo();
				int aNewSelectedProbeType = anAltResultsDlg.getNewSelectedProbeType();

				List aNewSelectedCPNoList = new ArrayList();

				// Probe type decides whether the chosen number is stored alone or with a
				// neighbour. For example, 7 stays alone for type 0, becomes 7 and 8 for type 1,
				// and 6 and 7 for any other type.
				if (aNewSelectedProbeType == 0)
				{
					aNewSelectedCPNoList.add( new Integer(aNewSelectedCPNo));
				}
				else if (aNewSelectedProbeType == 1)
				{
					aNewSelectedCPNoList.add( new Integer(aNewSelectedCPNo ));
					aNewSelectedCPNoList.add( new Integer(aNewSelectedCPNo + 1));
				}
				else
				{
					aNewSelectedCPNoList.add( new Integer(aNewSelectedCPNo - 1));
					aNewSelectedCPNoList.add( new Integer(aNewSelectedCPNo));
				}
				DBModuleFactory.getPPlexProbeModule().updateSelectedCaptureProbe( -1, -1, aSeqNo, aNewSelectedCPNoList );
				// The status is chosen by priority from the ratings of the stored probes:
				// SEARCH_STATUS[1] if present, else [2], else [4], else an empty string. For
				// example, ratings holding both [2] and [4] give [2].
				List aStatusList 	= DBModuleFactory.getPPlexProbeModule().getRatingList( -1, -1, aSeqNo );
				String aResultStatus = "";
				if ( aStatusList.contains( IAppParameters.SEARCH_STATUS[1]) )
					aResultStatus = IAppParameters.SEARCH_STATUS[1];
				else if ( aStatusList.contains( IAppParameters.SEARCH_STATUS[2]) )
					aResultStatus = IAppParameters.SEARCH_STATUS[2];
				else if ( aStatusList.contains( IAppParameters.SEARCH_STATUS[4]) )
					aResultStatus = IAppParameters.SEARCH_STATUS[4];
				// The same status goes to the capture probe column of the sequence record, to the
				// probe status stored with mutant number -1, and to the visible status table row,
				// so all three agree before the results are redrawn.
				PApplication.itsSeqModule
					.updateSearchStatus( aSeqNo, "CAPTUREPROBESEARCHSTATUS", aResultStatus );
				((ALSequenceModule)PApplication.itsSeqModule).updateSearchStatusNSNPSequence(aSeqNo, -1,"PROBESEARCHSTATUS", aResultStatus);
				itsTopFrame.getSearchStatusTable().getModel().setValueAt(  aResultStatus, aSelectedSeqInfo.getTableIndex(), GUIConstants.CAPTURE_PROBE_COLUMN_INDEX );
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor( Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Variant for one mutant, or -1, of the first selected sequence. The chosen probe number is
	 * expanded to the whole block of probe positions it belongs to. Flex tag data for the sequence
	 * and mutant is deleted, the mutant row status is rewritten when the rating-derived status
	 * changes, and the block is stored as the new selection.
	 */
	public void showAlternetResults(int selectedMutantNo) 
	{
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		if (!aSelectedSeqInfoList.isEmpty())
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelectedSeqInfoList.get(0);
			int aSeqNo = aSelectedSeqInfo.getSeqNo();
			Vector aComp_ColNames = new Vector();
			aComp_ColNames.add( new HeaderUnitModel(" # "));
			aComp_ColNames.add(   new HeaderUnitModel(MenuBundle.getValue("RATING"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add(   new HeaderUnitModel(MenuBundle.getValue("BASES")));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("POSITION"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif", ""));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
			aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
			Vector aCaptureProbeDataVector = new Vector();
			PDefaultTableModel aCompTableModel = new PDefaultTableModel( aCaptureProbeDataVector, aComp_ColNames);
	
			AlternateCaptureProbeDlg anAltResultsDlg
			= new AlternateCaptureProbeDlg(itsTopFrame,
										   PPMenuBundle.getValue("ALT_CP_DLG_TITLE"),
										   aCompTableModel,
										   this,
										   FileBundle.getValue("CP_ALL_RESULTS_HELP_INDEX")+ ".htm",
										   true,
										   selectedMutantNo);
			
			itsAlternateResultsMutantMap = anAltResultsDlg.getMutantMap();
			
			// Table and model are captured before the dialog opens so the selected row and its
			// rating can be read after it closes.
			JTable aTbl = anAltResultsDlg.getCaptureProbeTbl();
			TableModel  aModel = aTbl.getModel();
			
			if ( anAltResultsDlg.showDlg() == 0 )
			{
	
				// The number of probe positions in a block comes from the probes stored for this
				// mutant, and the chosen number is mapped to its 1-based block. With 3 positions,
				// number 5 gives 5 % 3 = 2, so block 5 / 3 + 1 = 2; number 6 gives remainder 0 and
				// block 6 / 3 = 2.
				int aNewNoOfProbePoses = DBModuleFactory.getPPlexProbeModule().getProbesList(-1, -1, aSeqNo, selectedMutantNo).size();
				List aNewSelectedCPNoList = new ArrayList(aNewNoOfProbePoses);
				  
	
				int aNewSelectedCPNo = anAltResultsDlg.getNewSelectedCPNo();
				int aNewBlockNo = 0;
				int aSeqPosNo = aNewSelectedCPNo % aNewNoOfProbePoses;
				if (aSeqPosNo != 0)
					aNewBlockNo = aNewSelectedCPNo / aNewNoOfProbePoses + 1;
				else
					aNewBlockNo = aNewSelectedCPNo / aNewNoOfProbePoses;
	
				// Adds every probe number of the block as (i + 1) + (block - 1) × positions, which
				// gives 4, 5 and 6 for block 2 of 3.
				for(int i = 0 ; i < aNewNoOfProbePoses ; i++ )
				{
					int aProbeNo = (i+1) + ((aNewBlockNo -1) * aNewNoOfProbePoses);
					aNewSelectedCPNoList.add(new Integer(aProbeNo));
				  }
				  
				// Runs before the new block is stored and whatever the rating turns out to be: the
				// flex tag module deletes its data for this sequence and mutant.
				DBModuleFactory.getFlexTagModule().deleteWithSNP( -1, aSeqNo, selectedMutantNo);
				
				// Update the mutant row status when the selected probe's rating differs
				if (selectedMutantNo != -1)
				{
					// In the mutant panel the status sits one column to the right of the capture
					// probe column. It is read from the panel's selected row and compared with the
					// status derived from the chosen probe's rating.
					MutantSeqSearchStatusPanel panel = ((ALTopFrame)itsTopFrame).getMutantSeqSearchStatusPanel();
					JTable table = panel.getTable();
					TableModel model = table.getModel();
					int selRow = table.getSelectedRow();
					String initialMutantStatus = (String)model.getValueAt(selRow,GUIConstants.CAPTURE_PROBE_COLUMN_INDEX+1);
					String aRatingColumnName = MenuBundle.getValue("RATING");
					// The rating column is found by header text in the dialog table and converted
					// to a model index so it can address the model.
					int aRatingColumnIndex = aTbl.getColumn(new HeaderUnitModel(aRatingColumnName).toString()).getModelIndex();
					int aSelectedRowNo = aTbl.getSelectedRow();
					int aTableIndex = -1;
									
					// With isSNPAnalysis set, the rating is read from the row whose index % 3 is 1
					// when the selection is that row, or from the row above otherwise. For
					// example, row 4 stays 4 and row 5 becomes 4.
					if(isSNPAnalysis)
					{
						if(aSelectedRowNo%3 == 1)
							aTableIndex = aSelectedRowNo;
						else
							aTableIndex = aSelectedRowNo -1;
					}
					else
						aTableIndex = aSelectedRowNo;				
									
					// parseRating reads the rating text and getStatus maps it to a status string.
					// The database and the panel are written only when this differs from the value
					// already shown.
					String newMutantStatus = MultiplexViewUtil.getStatus(MultiplexViewUtil.parseRating((aModel.getValueAt(aTableIndex,aRatingColumnIndex)).toString()));
	
					if (!initialMutantStatus.equals(newMutantStatus)) {
						((ALSequenceModule)PApplication.itsSeqModule).updateSearchStatusNSNPSequence(aSeqNo, selectedMutantNo,"PROBESEARCHSTATUS", newMutantStatus);
						model.setValueAt(newMutantStatus, panel.getTable().getSelectedRow(), GUIConstants.CAPTURE_PROBE_COLUMN_INDEX + 1);
					}
				} 	
					
				// Stores the whole block for the mutant and then redraws the results; this runs
				// for every mutant number, including -1.
				DBModuleFactory.getPPlexProbeModule().updateSelectedCaptureProbe( -1, -1, aSeqNo, aNewSelectedCPNoList, selectedMutantNo);
	
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor( Cursor.DEFAULT_CURSOR));			
	}
	
	public void exportHTML() 
	{
	  Vector aHTMLHeader = new Vector();

	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_TYPE"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_RATING"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_SEQ"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_POS"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_LEN"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_TM"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_GC"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_SELF_DIMER"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_HAIRPIN"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_RUN_REPEAT"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_GC_CLAMP"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_TAOPT"));
	  aHTMLHeader.add( PPMenuBundle.getValue("HTML_EXP_HEADER_CROSS_DIMER"));

	  Vector aVector = getDataVectorForExport();
	  
	}
	
	/**
	 * Runs a capture probe search for the selected sequences or for the selected multiplexed set,
	 * then brings the matching results into view. Confirmed counts, allele-specific filtering and
	 * deletion of the old set all happen before the analysis manager starts. The display step
	 * afterwards depends on whether the parameters asked for multiplexing. Every early return
	 * restores the default cursor.
	 */
	public void search() 
	{
		boolean		isMultiplexed = false;
	 	itsTopFrame.setCursor( new Cursor( Cursor.WAIT_CURSOR ));
		CaptureProbeSearchDlg aProbeSearchDlg;
		String aSetName = "";int aMasterSetNo = -1;
		int aNoOfConfirmed 			= 0;
		List aSelectedSeqInfoList 	= null;
		if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(
				MenuBundle.getValue("MULTIPLEXED_TAB")) )
		{
			// Only the first selected set is used. Sets whose search type is not 3, 4, 5 or 6 are
			// rejected with a message before anything else happens.
			SelectedPPlexSetInfo aSelectedPPlexSetInfo = (SelectedPPlexSetInfo) ((ALTopFrame)itsTopFrame).
													getSelectedPPlexSetInfo().get( 0 );
			if ( ( aSelectedPPlexSetInfo.getSearchType() != 3) && ( aSelectedPPlexSetInfo.getSearchType() != 4) &&
				 ( aSelectedPPlexSetInfo.getSearchType() != 5) && ( aSelectedPPlexSetInfo.getSearchType() != 6))
			{
				JOptionPane.showMessageDialog(	itsTopFrame,
												MSGBundle.getValue("INVALID_PROBE_SET_MSG"),
												MSGBundle.getValue("INVALID_SET_TYPE_TITLE"),
												JOptionPane.INFORMATION_MESSAGE );
				itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
				return;
			}
			
			aSetName 			= aSelectedPPlexSetInfo.getSetName(); 
			aMasterSetNo 		= aSelectedPPlexSetInfo.getMasterSetNo();
			// Set sequences are taken without mutation info. A sequence counts as confirmed when
			// its value in column 4 of the multiplex set panel is not SEARCH_STATUS[0], with panel
			// rows read in list order from row 0.
			aSelectedSeqInfoList = ((ALTopFrame)itsTopFrame).getSetSeqInfo_WithoutMutantionInfo();
			isMultiplexed 		= true;
			for ( int i = 0; i < aSelectedSeqInfoList.size(); i++ )
			{
				String aSeqStatus 	= (String) ((ALTopFrame)itsTopFrame).getMultiplexSetSeqPanel().getTable().
										getModel().getValueAt( i,
															   4 );
				if ( !aSeqStatus.equals( IAppParameters.SEARCH_STATUS[0]))
					aNoOfConfirmed++;
			}
		}
		else
		{
			// Outside the multiplexed tab, selected rows of the status table are matched to the
			// info list by index, so both must list the same rows in the same order. A row counts
			// as confirmed when its BLAST column is not SEARCH_STATUS[0].
			aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
			int[] aSelRows = itsTopFrame.getSearchStatusTable().getSelectedRows();
			
			for ( int i = 0 ; i < aSelectedSeqInfoList.size(); i++)
			{
				
				String aCode_400 = ( String ) itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSelRows[i], GUIConstants.BLAST_COLUMN_INDEX);
				if( !aCode_400.equals( IAppParameters.SEARCH_STATUS[0] ) ) 
					aNoOfConfirmed++;
			}
		}	
		// The sequence count, the multiple-SNP flag and the confirmed count go to the search
		// dialog together with the set name, which is empty outside the multiplexed tab.
		int aNoOfSelSeqs 				= MultiplexViewUtil.getSeqCount(aSelectedSeqInfoList);
		boolean aMultipleSnpisSelected 	= DBModuleFactory.getRSMutationModule().isMultipleSnpSelected( aSelectedSeqInfoList );
		aProbeSearchDlg 				= new CaptureProbeSearchDlg( 	itsTopFrame,
																		isMultiplexed,
														  				aMultipleSnpisSelected,
														  				aNoOfSelSeqs,
														  				aNoOfConfirmed,
														  				aSetName,
														  				FileBundle.getValue("CP_HELP_FILE")+ ".htm");
		
		if (aProbeSearchDlg.showDlg() == 0)
		{
			// Status bar text is set as soon as the dialog is accepted, before the filtering step
			// that can still end the search.
			itsTopFrame.getStatusBar().setStatusBarLbl( PPMSGBundle.getValue( "STATUSBAR_CAPTURE_PROBE_SEARCH_MSG" ) );
			ReactionConditions aTempCond 	= itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aProgsModel = new SearchProgressModel( PPMenuBundle.getValue( "SEARCH_PROG_OLIGO_NAME_CP" ) );
			CaptureProbeSearchParameters aSearchPara 
				= (CaptureProbeSearchParameters) aProbeSearchDlg.getParameters();
			
			// Multiplexing for the analysis comes from the dialog parameters. It is separate from
			// isMultiplexed, which only records that the search started from a multiplexed set.
			boolean isMultiplexForAnalysis = aSearchPara.getCaptureProbeParameters().isMultiplex(); 
			
			/* If Alelle Specific( NSNP Selected then filter not performmed seq list )*/
			if(aSearchPara.getCaptureProbeParameters().getSequenceType() == 0)
			{
				// The filter is called with the literal 2. An empty result ends the search with
				// the status bar reset. Otherwise the sequence list is rebuilt with mutation info:
				// from the filtered list for a set, or from the selected mutants otherwise.
				List aList = ((ALTopFrame)itsTopFrame).getFilteredSeqListForAlleleSpecificSearch(
														isMultiplexForAnalysis,
														aMultipleSnpisSelected,
														isMultiplexed,
														2,
														aSelectedSeqInfoList);
				if( aList.isEmpty() )
				{
					itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
					itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ));
					return;
				}
				else
				{
					if (isMultiplexed)
						aSelectedSeqInfoList =((ALTopFrame)itsTopFrame).getSetSeqInfo_WithMutantionInfo( aList );
					else
						aSelectedSeqInfoList =((ALTopFrame)itsTopFrame).getSelectedSeqInfo_ForSelectedMutantsOnly();
				}
			}
			else if( aSelectedSeqInfoList.size() == 1 && isMultiplexForAnalysis == true )
			{ 
				// For sequence types other than 0, a multiplexing analysis needs more than one
				// sequence, so a single sequence produces a message and the method returns.
				JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue( "NO_SNP_INFO_FOR_MUX" ),  "PrimerPlex",  JOptionPane.INFORMATION_MESSAGE);
				itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
				return;
			}			
			if (isMultiplexed)
			{
				// Searching a multiplexed set replaces it. The user must confirm, and the whole
				// master set is deleted before the analysis starts, so declining leaves the old
				// set untouched.
				if (JOptionPane.showConfirmDialog( 
						itsTopFrame, 
						MSGBundle.getValue("DELETE_OLD_SET_MSG") , 
						PPMenuBundle.getValue("PPLEX_MSG"), 
						JOptionPane.YES_NO_OPTION ) != JOptionPane.YES_OPTION)
				{
					itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
					itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ));
					return;
				}
				DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet(aMasterSetNo);
			}
			// The manager receives the table model, the parameters, the multiplexed flag, the
			// master set number, and a final argument of 0 here (manualSearch passes 2).
			itsSeqTable = itsTopFrame.getSearchStatusTable();
			CaptureProbeSearchAnaMng aProbeSearchMng 
				= new CaptureProbeSearchAnaMng(	aSelectedSeqInfoList,
												aProgsModel,
												aTempCond,
												itsSeqTable.getModel(),
												aSearchPara, isMultiplexed,aMasterSetNo,0);				
																							
			// The progress dialog shares aProgsModel with the manager. analyze is called before
			// the dialog is shown, and results are read only after showDlg returns.
			SearchProgressDialog aProgDlg = new SearchProgressDialog( itsTopFrame, aProgsModel );
			aProgDlg.setUpdateWhileMux(true);
			aProbeSearchMng.analyze();
			aProgDlg.showDlg();

			// Read again from the parameters after the run to choose how results are displayed.
			boolean isMultiplex = aSearchPara.getCaptureProbeParameters().isMultiplex();
			
			// Give the search a moment to settle after a cancel
			try
			{
				if ( aProgDlg.isCanceled() )
				{
					Thread.sleep(500);
				}
			}
			catch(InterruptedException ex) {}
			// A multiplexing analysis shows its results in the multiplex status panel; otherwise
			// the per-sequence results are shown.
			if( isMultiplex )
			{
				//For Mux
				if ( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("MULTIPLEXED_TAB")) )
				{
					( (ALTopFrame)itsTopFrame ).getMultiplexManager().loadMultiplexingResults();
					// Column 4 of the multiplex status model holds the master set number as an
					// Integer. The loop selects and scrolls to the first row that matches.
					PDefaultTableModel aTableModel
							= ( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getModel();
					for ( int j = 0; j < aTableModel.getRowCount(); j++ )
					{
						if ( ( (Integer)aTableModel.getValueAt( j, 4) ).intValue() == aMasterSetNo )
						{
							( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().
									getSelectionModel().setSelectionInterval( j, j );
							Rectangle aRsRect
									= ( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getCellRect(j, 1, false);
				   ( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible( aRsRect);
							break;
						}
					}
				}
				else
				{
					// When starting from another tab, the tab at index 3 is opened and its last
					// row is selected and scrolled into view.
					itsTopFrame.getSeqInfoTabPane().setSelectedIndex( 3);
					PDefaultTableModel aTableModel
							= ( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getModel();
		( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getSelectionModel().
				setSelectionInterval( aTableModel.getRowCount() - 1, aTableModel.getRowCount() - 1);
					Rectangle aRsRect
							= ( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().
							getCellRect( ( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false);
				( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible( aRsRect);
				}

				// Overlap checking runs on the currently selected sets after the panel has been
				// updated.
				if( aSearchPara.isToCheckForOverlapping() )
				{ 
						List aList = ( (ALTopFrame)itsTopFrame ).getSelectedPPlexSetInfo();
						(( (ALTopFrame)itsTopFrame ).getMultiplexManager()).searchOverlappings( aList);
				}
			}
			else
			{
				// Both branches open tab index 1 and the capture probe result tab. Sequence type 0
				// also refreshes the per-mutant results after the regular ones.
				if ( aSearchPara.getCaptureProbeParameters().getSequenceType()
					 == 0)
				{
					itsTopFrame.getSeqInfoTabPane().setSelectedIndex( 1);
					itsTopFrame.setSelectedResultTab( GUIConstants.CAPTURE_PROBE_TAB);
					itsTopFrame.showResultsPerSeq();
					((ALTopFrame)itsTopFrame).showSelectedSeqMutantResultsPerSeq();						
						
				}
				else
				{
					itsTopFrame.getSeqInfoTabPane().setSelectedIndex( 1);
					itsTopFrame.setSelectedResultTab( GUIConstants.CAPTURE_PROBE_TAB);
					itsTopFrame.showResultsPerSeq();
				}	
			}
		}
		itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
	}

	/**
	 * Builds picture items for the first selected sequence: amplification primers first when the
	 * best probe has a pair, then the best probe, then a second probe when exactly two are stored.
	 * Returns an empty list when tab index 2 is selected, nothing is selected, or the capture
	 * probe status is SEARCH_STATUS[3], [0] or empty. Any exception is printed and the items built
	 * so far are returned.
	 */
	public List getOligoImageData()
	{
		List iImageOligoDataList = new ArrayList();

		//If result is not showing then return empty list
		if (((ALTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == 2)
			return iImageOligoDataList;

		try
		{
			List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();

			if (!aSelectedSeqInfo.isEmpty())
			{
				SelectedSeqInfo aSelInfo = (SelectedSeqInfo)aSelectedSeqInfo.get(0);
				int aSeqNo = aSelInfo.getSeqNo();
				// ImageOligoData is not generated if Showed sequence in 'Sequence' panel doesn't have Capture Probe.
				String aSearchStatus = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt( aSelInfo.getTableIndex(), GUIConstants.CAPTURE_PROBE_COLUMN_INDEX);
				// The status is read from the capture probe column of the status table at the
				// selection's table index.
				if ( aSearchStatus.equals( IAppParameters.SEARCH_STATUS[3]) ||	aSearchStatus.equals( IAppParameters.SEARCH_STATUS[0]) ||
					 aSearchStatus.equals("") )
					return iImageOligoDataList;

				List aProbesList = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, aSeqNo);
				
					
				// The first stored probe is taken as the best. Strand types 0 and 2 are drawn
				// forward and any other type reverse; probes use picture kind 1 and primers kind
				// 7.
				CaptureProbe aBestCapProbe = (CaptureProbe)aProbesList.get(0);
				int aOligoType = 1;
				boolean isForward = true;
				if( aBestCapProbe.getType() == 0 || aBestCapProbe.getType() == 2 ) 
					isForward = true;
				else isForward = false;
				ImageData aImg = new ImageData( aBestCapProbe.getstartPos(),aBestCapProbe.getLength(),isForward,aOligoType,PPMenuBundle.getValue("IMAGE_OLIGO_CP_TOOLTIP") );
				aImg.setOligoBases( aBestCapProbe.getBases());
				// Primer pair number -1 means no pair is attached, so only probe pictures are
				// produced.
				if (aBestCapProbe.getSelectedPrimer() != -1)
				{
					PrimerPair aAmpPrimer 
						= DBModuleFactory.getPPlexPrimerModule().getPrimerPair( -1, 
																				aSeqNo, 
																				aBestCapProbe.getSelectedPrimer());
					Primer aSP 	= aAmpPrimer.getSensePrimer();
					Primer aASP = aAmpPrimer.getAntiSensePrimer();
					ImageData aSPImg = new ImageData(aSP.getstartPos(),aSP.getLength(), true,7,PPMenuBundle.getValue("IMAGE_OLIGO_AMP_SP_TOOLTIP") );
					ImageData aASPImg = new ImageData(aASP.getstartPos(),aASP.getLength(), false,7,PPMenuBundle.getValue("IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP") );
					aSPImg.setOligoBases( aSP.getBases());
					aASPImg.setOligoBases( aASP.getBases());
					iImageOligoDataList.add( aSPImg );
					iImageOligoDataList.add( aASPImg );
				}
				
				iImageOligoDataList.add( aImg );
				// Only a list of exactly two probes adds the second probe; longer lists show just
				// the first.
				if (aProbesList.size() == 2 )
				{
					CaptureProbe aMutantCapProbe = (CaptureProbe)aProbesList.get(1);
					aOligoType = 1;
					isForward = true;
					if( aMutantCapProbe.getType() == 0 || aMutantCapProbe.getType() == 2 ) 
						isForward = true;
					else isForward = false;
					
					ImageData aImg1 = new ImageData( aMutantCapProbe.getstartPos(),aMutantCapProbe.getLength(),isForward,aOligoType,PPMenuBundle.getValue("IMAGE_OLIGO_CP_TOOLTIP") );
					aImg1.setOligoBases( aMutantCapProbe.getBases());
					iImageOligoDataList.add( aImg1 );
					
				}
				aProbesList = null;
			}
			aSelectedSeqInfo = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return iImageOligoDataList;
	}

	public void generateReport()
	{
	}

	/**
	 * Shows the structure of the selected row of the oligo panel's probe table, using row 0 when
	 * nothing is selected. A row labelled as a sense capture probe fills the sense slot with flag
	 * {0, -1}. Any other label is treated as antisense with {-1, 1}. The label cell is trimmed
	 * first because rows store formatted labels.
	 */
	public void showSecStructure()
	{
		itsTopFrame.setSelectedResultTab( GUIConstants.CAPTURE_PROBE_TAB);

		JTable aResultsTable = ((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().getProbePanel().getTable();

		List aSelInfoList = itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelInfo = (SelectedSeqInfo)aSelInfoList.get(0);

		String aSenseSeq = "";
		String aAntiSenseSeq = "";

		// The status bar shows the structure-view message while the dialog is open and returns to
		// READY afterwards.
		itsTopFrame.getStatusBar().setStatusBarLbl( MenuBundle.getValue("VIEW_SEC_STRUCT_DLG") );

		int[] aStructData = { -1, -1};

		int aSelRows =( aResultsTable.getSelectedRow());
		if(aSelRows < 0) aSelRows = 0;
		String aOligoName = (String)aResultsTable.getModel().getValueAt( aSelRows, 0 );
		if ( aOligoName.trim().equals( PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")) )
		{
			aSenseSeq = (String) aResultsTable.getValueAt( aSelRows, 2 );
			aStructData[ 0 ] = 0;
		}
		else 
		{
			aAntiSenseSeq = (String) aResultsTable.getValueAt( aSelRows, 2 );
			aStructData[ 1 ] = 1;
		}

		secondaryStruct( aSelInfo, aSenseSeq, aAntiSenseSeq, aStructData);

		aSelInfoList = null;
		aSelInfo = null;
		aResultsTable = null;
		aSenseSeq = null;
		aAntiSenseSeq = null;
		itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );
	}
	
	/**
	 * Used with the alternate results table. The group holding the selected row is found by
	 * walking up to its header row; the header's accession keys the alternates mutant map; the row
	 * label decides which sequences fill the sense and antisense slots and which flags are used.
	 */
	public void showSecStructure(int selectedRow, TableModel aModel) 
	{
		String aAccession = "";
		int aRowIndex = selectedRow;
		
		// Walks upward until column 2 is blank, which marks a header row, then steps one row down
		// to the group's first oligo row. For example, selecting row 7 under a header at row 4
		// stops at 4 and leaves aRowIndex at 5.
		while (aRowIndex != -1)
		{
			aAccession = (String)aModel.getValueAt(aRowIndex,2);
			if (aAccession.trim().length() == 0)
			{
				aRowIndex++; // to get 1st sub-seq header.
				break;// we have reached to header row.
			}
			--aRowIndex;
		}
		// The header's column 0 text, minus its last character, is parsed as the Integer key; a
		// cell reading 123x gives 123. A non-numeric remainder throws NumberFormatException.
		aAccession = (String)aModel.getValueAt(aRowIndex-1,0);
		String aTempAcc = aAccession.substring(0,aAccession.length()-1);
		
		Integer anAccNo = new Integer(aTempAcc);
		
		ArrayList mutaintInfoList = new ArrayList();
		// Outside the tab named "Aligned Sequences", the mutant list for the accession is copied
		// from the alternates map and its first entry is removed before use.
		if( itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame.getSeqInfoTabPane().indexOfTab("Aligned Sequences"))
			mutaintInfoList.addAll((ArrayList)itsAlternateResultsMutantMap.get(anAccNo));
		if( !mutaintInfoList.isEmpty())
		{
			if (!mutaintInfoList.isEmpty())
				mutaintInfoList.remove(0);
		}
		// The label of the selected row is trimmed before it is compared with the bundle values.
		String aSelectedRowFirstChar 	= (((String)aModel.getValueAt(selectedRow,0)).trim());
		List aSelectedSeqInfoList 		= itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelectedSeqInfoList.get(0);
		String aSenseSeq = "";
		String aAntiSenseSeq = "";
		int[] aStructData = { -1, -1 };//No secondary structure by default
		
		// Sense and antisense oligo labels come in adjacent pairs. A sense row takes its partner
		// from the next row and an antisense row from the row above. Flags {0, 1} select the
		// primer-style dialog.
		if ( aSelectedRowFirstChar.equals( PPMenuBundle.getValue("SENSE_OLIGO_TYPE")) ||
			 aSelectedRowFirstChar.equals( PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE") ))
		{
    	  aStructData[ 0] = 0;
		  aStructData[ 1] = 1;
    	  
    	  if (aSelectedRowFirstChar.equals( PPMenuBundle.getValue("SENSE_OLIGO_TYPE")))
    	  {
    	   aSenseSeq = (String) aModel.getValueAt( selectedRow, 2 );
    	   aAntiSenseSeq = (String) aModel.getValueAt( selectedRow + 1, 2 );
    	  }
    	  else
    	  {
    		   aSenseSeq = (String) aModel.getValueAt( selectedRow - 1 , 2 );
    		   aAntiSenseSeq = (String) aModel.getValueAt(selectedRow, 2 );
    	  }
		}
		else if ( aSelectedRowFirstChar.equals( PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")) ||
				  aSelectedRowFirstChar.equals( PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")) ||
				  aSelectedRowFirstChar.equals( PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")) ||
				  aSelectedRowFirstChar.equals( PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")))
	  	  {
				// Wild and mutant probe rows use the group's first row as the sense sequence. The
				// second sequence is the selected row, or the next row when the first row itself
				// is selected. Sense labels use flags 2 and 3, antisense labels 4 and 5.
				aSenseSeq = (String)aModel.getValueAt(aRowIndex,2);
				if( selectedRow == aRowIndex )
					aAntiSenseSeq = (String) aModel.getValueAt( selectedRow + 1, 2);
				else
					aAntiSenseSeq = (String) aModel.getValueAt( selectedRow, 2);
				if ( aSelectedRowFirstChar.equals( PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")) ||
					 aSelectedRowFirstChar.equals( PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")))
				{
					aStructData[ 0] 		= 2;
					aStructData[ 1] 	= 3;
				}
				else
				{
					aStructData[ 0] 			= 4;
					aStructData[ 1] 		= 5;
				}
	  	 }
		 else if ( aSelectedRowFirstChar.equals( PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")))
	  	 {
		   // A lone capture probe uses the group's first row, not the selected one. A sense label
		   // gets flag 0; any other label falls to the antisense slot with flag 1.
		   aSenseSeq = (String) aModel.getValueAt( aRowIndex, 2 );
		   aStructData[ 0] = 0;
	  	 }
		 else
	  	 {
		   aAntiSenseSeq =(String)aModel.getValueAt( aRowIndex, 2 );
		   aStructData[ 1] = 1;
	  	 }
		secondaryStruct( aSelectedSeqInfo, aSenseSeq, aAntiSenseSeq, aStructData, mutaintInfoList);
		aSelectedSeqInfoList = null;
		aSelectedSeqInfo = null;
		aSenseSeq = null;
		aAntiSenseSeq = null;
		itsTopFrame.getStatusBar().setStatusBarLbl( "Ready" );
	}
	
	/**
	 * Shows the structure dialog together with the mutant list. Flags {0, 1} choose mode 1 with
	 * the primer title. Every other pair chooses mode 2 with the probe title, and the alternate
	 * sense/antisense display is turned on only when both flags are set, as with {2, 3} or {4, 5}.
	 */
	private void secondaryStruct( SelectedSeqInfo iSelSeqInfo, String iSenseSeq, String iAntiSenseSeq, int[] iStructData, List mutaintInfoList )
	{
		ReactionConditions aTempCond = itsTopFrame.getApp().getReactionConditions();
		// The accession comes straight from the selection info here, unlike the four-argument
		// variant below.
		SecStructure aSecStruct = new SecStructure( aTempCond, iSelSeqInfo.getAccNo(), iSenseSeq, iAntiSenseSeq );
		ViewSecStructDlg aViewSecStructDlg ;
		boolean isDisplaySenseAntiAlternate = false;
		if( iStructData[0] == 0 && iStructData[1] == 1 )
		{

			aViewSecStructDlg = new ViewSecStructDlg( 	itsTopFrame,
														 aSecStruct, iStructData,
														 1,
														 mutaintInfoList,
														 FileBundle.getValue("ALL_STRUCT_HELP_INDEX")+ ".htm",
														 PPMenuBundle.getValue("PRIMER_SEC_STRUCT_DLG_TITLE"),
														 isDisplaySenseAntiAlternate);

		}
		else
		{
			if( iStructData[0] != -1 && iStructData[1] != -1)
				isDisplaySenseAntiAlternate = true;
			
			aViewSecStructDlg = new ViewSecStructDlg( 	itsTopFrame,
														 aSecStruct,
														 iStructData,
														 2,
														 mutaintInfoList,
														 FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
														 PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),
														 isDisplaySenseAntiAlternate);
		}
		aViewSecStructDlg.showDlg();
		aViewSecStructDlg = null;
		aSecStruct = null;
	}
	
	/**
	 * Variant without a mutant list. Mode 1 with the primer title is chosen whenever the first
	 * flag is 0, so {0, -1} also gets the primer title. In mode 2 the alternate display is turned
	 * on when the second flag is set, for example {-1, 1}.
	 */
	private void secondaryStruct( SelectedSeqInfo iSelSeqInfo, String iSenseSeq, String iAntiSenseSeq, int[] iStructData )
	{
		ReactionConditions aTempCond = itsTopFrame.getApp().getReactionConditions();
		
		// Use the accession of the selected aligned sub-sequence when one is selected
		String iAccNo = iSelSeqInfo.getAccNo();
		if(itsTopFrame.isAligedSeqSelected())
		{
			int aAlnSelectedSeqNo = ((ALTopFrame)itsTopFrame).getALNSelectedSeqNo();
			iAccNo = ((ALSequenceModule)PApplication.itsSeqModule).getAccNo(aAlnSelectedSeqNo);
		}
		SecStructure aSecStruct = new SecStructure( aTempCond, iAccNo, iSenseSeq, iAntiSenseSeq );
		ViewSecStructDlg aViewSecStructDlg ;
		boolean isDisplaySenseAntiAlternate = false;
		if(iStructData[0] == 0 )
		{	
			aViewSecStructDlg = new ViewSecStructDlg( 	itsTopFrame,
														 aSecStruct,
														 iStructData,
														 1,
														 FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
														 PPMenuBundle.getValue("PRIMER_SEC_STRUCT_DLG_TITLE"),
														 isDisplaySenseAntiAlternate);

		}
		else
		{
			if(iStructData[1] != -1)
				isDisplaySenseAntiAlternate = true;
			aViewSecStructDlg = new ViewSecStructDlg( 	itsTopFrame,
														 aSecStruct,
														 iStructData,
														 2,
														 FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
														 PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),
														 isDisplaySenseAntiAlternate);
		}
		aViewSecStructDlg.showDlg();
		aViewSecStructDlg = null;
		aSecStruct = null;
	}
	/**
	 * Pushes the vectors built by setProbeDataVector into both table models and writes a combined
	 * status. Probe status A with primer status B gives "Probe: A,   Primer: B". An empty probe
	 * status falls back to the stored error message of the first selected sequence. Both status
	 * fields must already be set, so setProbeDataVector has to run first.
	 */
	public void loadPPOligoResults()
	{
		 ((PDefaultTableModel)itsTableModel).setModel(getProbeDataVector());
		 itsAmpPrimerTableModel.setModel(getPrimerDataVector());
		String aStatus="";
		if (itsProbeStatus.length() > 0)
		{
			if (itsAmpPrimerStatus.length() > 0)
			aStatus="Probe: "+  itsProbeStatus + ",   Primer: "  + itsAmpPrimerStatus;
			else
				aStatus="Probe: "+  itsProbeStatus;
		}else
			aStatus  = getErrorStatus();
		((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setStatus( aStatus);
		((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setMutantBasesTxtFldStr("");
		((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setMutantPosTxtFldStr("");
	}
	/**
	 * Reads the stored error message for the first selected sequence; the selection must not be
	 * empty.
	 */
	public String getErrorStatus()
	{
		List aSeqInfo 	= (List)itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelectedSeqInfo 	= (SelectedSeqInfo) aSeqInfo.get(0);
			int aSeqNo 		= aSelectedSeqInfo.getSeqNo();
		return DBModuleFactory.getPPlexProbeModule().getErrorMessage( aSeqNo);
	}
	/**
	 * Builds one row per stored probe of the first selected sequence. It keeps the first non-blank
	 * status and the last probe's selected primer pair, which setPrimerDataVector then turns into
	 * the primer rows. With nothing selected it does nothing and the previous rows remain.
	 */
	public void setProbeDataVector()
	{
		List aSelectedInfoList = itsTopFrame.getSelectedSeqInfo();
		if(aSelectedInfoList.size() > 0)
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelectedInfoList.get(0);
			int aSeqNo = aSelectedSeqInfo.getSeqNo();
			List info = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, aSeqNo);
			Vector aProbeDataVector = new Vector();
			int aPrimerPair=-1;
			itsProbeStatus="";
			for( int i = 0; i < info.size(); i++ )
			{
				CaptureProbe aObject = (CaptureProbe)info.get(i);
				Vector aDataVector = new Vector();
				int aType = aObject.getProbeType();
				int aType1=aObject.getType();
				int aFeatureNo = aObject.getFeatureNo();
				int aProbeNo =	aObject.getProbeNo();
				// Flex tag data is looked up by sequence, feature and probe. The tag name and the
				// tag-added flag are fetched only when some tag data exists.
				Vector aFlexTagResultsVector = DBModuleFactory.getFlexTagModule().getDataVector( aSeqNo, aFeatureNo, aProbeNo);
				boolean isTag = false;
				String aTagName = "";
				if( !aFlexTagResultsVector.isEmpty() && aFlexTagResultsVector != null)
				{
					aTagName = DBModuleFactory.getFlexTagModule().getTAGString(-1, -1, aSeqNo, aFeatureNo, aProbeNo, 1, aType);
					isTag = DBModuleFactory.getFlexTagModule().isTAGAdded(-1, -1, aSeqNo, aFeatureNo, aProbeNo, 1, aType);
				}
				// The label combines strand (getType, 0 for sense) with probe kind (getProbeType
				// 0, 1 or 2). For example, strand 1 with kind 2 gives the antisense mutant label.
				if (aType1 == 0)
				{
					switch(aType)
					{
					
					case 0 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))); break;
					case 1 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))); break;
					case 2 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))); break;
					}
				}
				else 
				{
					switch(aType)
					{
				
				case 0 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE"))); break;			
				case 1 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))); break;
				case 2 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))); break;
					}
				}
				// Cells 1 to 10 hold rating, bases, start, length, Tm, GC, hairpin value, dimer
				// value, run length and a fixed value. Cells 11 to 16 are marked hidden: sequence,
				// set, master set, selected primer, probe number and probe kind.
				aDataVector.add( MultiplexViewUtil.formatFloat( aObject.getRating() ));
				aDataVector.add( MultiplexViewUtil.format(aObject.getBases()));
				aDataVector.add( MultiplexViewUtil.format(aObject.getstartPos()));
				aDataVector.add(MultiplexViewUtil.format(aObject.getLength()));
				aDataVector.add( MultiplexViewUtil.formatFloat( aObject.getTm() ));
				aDataVector.add( MultiplexViewUtil.formatFloat(aObject.getGCPer()));
				aDataVector.add( MultiplexViewUtil.formatFloat(aObject.getHPDgIntr()));
				aDataVector.add( MultiplexViewUtil.formatFloat(aObject.getDimerDgIntr() ));
				aDataVector.add( MultiplexViewUtil.format(aObject.getRunLength()));
				aDataVector.add( MultiplexViewUtil.format( 1111111));
				aDataVector.add( new Integer( aObject.getSeqNo() ));				//Hidden Column 1
				aDataVector.add( new Integer( aObject.getSetNo() ));				//Hidden Column 2
				aDataVector.add( new Integer( aObject.getMasterSetNo() ));			//Hidden Column 3
				aDataVector.add( new Integer( aObject.getSelectedPrimer() ));		//Hidden Column 4
				aDataVector.add( new Integer( aObject.getProbeNo()));			//Hidden Column 5
				aDataVector.add( new Integer( aType));			//Hidden Column 6
				// Cell 17 holds the tag bases when a tag is added, otherwise an empty string. The
				// shared static FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX is set to 17 to match this
				// position, counting the label as cell 0.
				if(isTag && aTagName != null)
					aDataVector.add(FlexTagDB.getTagSequence(aTagName));
				else
					aDataVector.add("");
				
				GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 17;
				
				// Only the first non-blank status is kept; later probes cannot replace it.
				if (itsProbeStatus.trim().length() == 0)
					itsProbeStatus = aObject.getStatus();
				aProbeDataVector.add(aDataVector);
				// Overwritten on every row, so the last probe's selected pair decides the primer
				// table, and -1 leaves it empty.
				aPrimerPair = aObject.getSelectedPrimer();
			}
			setPrimerDataVector(aPrimerPair);
			
			itsProbeDataVector = aProbeDataVector;
		}
	}
	/**
	 * Builds one primer row. Strand 1 gets the sense label and any other value the antisense
	 * label. Then come eleven property cells, two blanks lining up with the product row's Ta opt
	 * and cross-dimer cells, and five hidden values, the last two fixed at -1.
	 */
	private Vector getPrimerVector( 	Primer primer, int iStrand, int iSeqNo, int iSetNo, int iMasterSetNo)
	{
		Vector LeftPrimerVector = new Vector();
		if (iStrand == 1)
			LeftPrimerVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
		else
			LeftPrimerVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
		
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getRating()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getBases()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getstartPos()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getLength()));
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getTm()));
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getGCPer()));
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getHPDgIntr()));
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getDimerDgIntr()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getRunLength()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getGCClamp()));
		LeftPrimerVector.add("");
		LeftPrimerVector.add("");
		LeftPrimerVector.add( new Integer( iSeqNo ));				//Hidden Column 1
		LeftPrimerVector.add( new Integer( iSetNo ));				//Hidden Column 2
		LeftPrimerVector.add( new Integer( iMasterSetNo ));			//Hidden Column 3
		LeftPrimerVector.add( new Integer( -1 ));				//Hidden Column 4
		LeftPrimerVector.add( new Integer( -1 ));				//Hidden Column 5
		return LeftPrimerVector;
		}
	/**
	 * For pair number -1, clears the primer rows and status. Otherwise loads the pair for the
	 * first selected sequence, builds sense, antisense and product rows, and keeps the pair's
	 * status for loadPPOligoResults.
	 */
	public void setPrimerDataVector( int iAmpPrimerSetNo)
	{
		int aSeqNo = -1;	
		if ( iAmpPrimerSetNo != -1)
		{
			List aList = itsTopFrame.getSelectedSeqInfo();
			aSeqNo = ((SelectedSeqInfo)aList.get(0)).getSeqNo();
			
			PrimerPair aPrimerPair 	= DBModuleFactory.getPPlexPrimerModule().getPrimerPair(-1, aSeqNo, iAmpPrimerSetNo);
			Vector aDataVector 			= new Vector();
			aDataVector.add( getPrimerVector(aPrimerPair.getSensePrimer(), 1, aPrimerPair.getSeqNo(), -1, -1));
			aDataVector.add( getPrimerVector(aPrimerPair.getAntiSensePrimer(), 2, aPrimerPair.getSeqNo(), -1, -1));
			
			// Product row: pair rating, product length and Tm, Ta opt, and the lower of the
			// internal and 3'-end cross-dimer values, for example min(-6.4, -3.2) = -6.4. Other
			// property cells are blank, and hidden cell 4 carries the primer pair number.
			Vector aVector = new Vector();
			aVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("PRODUCT_ROW") ));
			aVector.add( MultiplexViewUtil.formatFloat(aPrimerPair.getPairRating()));
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( MultiplexViewUtil.format(aPrimerPair.getProdLength()));
			aVector.add( MultiplexViewUtil.formatFloat(aPrimerPair.getProdTm()));
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( MultiplexViewUtil.formatFloat(aPrimerPair.getProdTaOpt()));
			aVector.add( MultiplexViewUtil.formatFloat( Math.min( aPrimerPair.getCrossDimerDgIntr(), 
									aPrimerPair.getCrossDimerDg3End())));
			aVector.add( new Integer( aPrimerPair.getSeqNo() )); 			//Hidden Column 1
			aVector.add( new Integer( -1 ));    				//Hidden Column 2
			aVector.add( new Integer( -1 )); 				//Hidden Column 3
			aVector.add( new Integer( aPrimerPair.getPrimerPairNo()));		//Hidden Column 4
			aVector.add( new Integer( -1 ));    					//Hidden Column 5
			aDataVector.add( aVector );
				
			itsAmpPrimerStatus = aPrimerPair.getStatus();
			itsPrimerDataVector=  aDataVector;
		}
		else
		{
			itsPrimerDataVector = new Vector();
			itsAmpPrimerStatus = "";
		}
	}

	public Vector getPrimerDataVector()
	{
		return itsPrimerDataVector;
	}
	
	public Vector getProbeDataVector()
	{
		return itsProbeDataVector;
	}
	
	public PDefaultTableModel getAmpPrimerTableModel()
	{
		return itsAmpPrimerTableModel;
	}
	
	/**
	 * Builds export rows for every selected sequence, each 13 cells wide: an accession row, then
	 * one row per probe, followed by primer, primer and product rows for kind 0 or 2 probes that
	 * have a selected pair. A sequence with no probes gets one row holding its stored error
	 * message in red font, or "Not found" when the message is blank. Master and set numbers stay
	 * -1.
	 */
	public Vector getDataVectorForExport()
	{
		int aPrimerPairNo = -1;
		int aMasterSeqNo = -1;
		int aSetNo = -1;
		List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		Vector aDataVector = new Vector();
		for (int k = 0; k < aSelectedSeqInfoList.size(); k++)
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelectedSeqInfoList.get(k);
			int aSeqNo = aSelectedSeqInfo.getSeqNo();
			aPrimerPairNo = -1;
			// getAllProbesList is used here, so every stored probe is exported, not only the
			// selected one.
			List aList = DBModuleFactory.getPPlexProbeModule().getAllProbesList(aMasterSeqNo, aSetNo, aSeqNo);

			if (aList.size() > 0)
			{
				
				Vector aVector = new Vector();
				aVector.add(aSelectedSeqInfo.getAccNo());
				// Adds cells 1 to 12, making the accession row 13 cells wide like the probe rows.
				for (int i = 1; i < 13; i++)
					aVector.add("");

				aDataVector.add(aVector);
				
				for (int j = 0 ; j < aList.size() ; j++)
				{
					CaptureProbe aCaptureProbe = (CaptureProbe)aList.get(j);
					Vector aVector2 = new Vector();
					
					int aType = aCaptureProbe.getProbeType();
					int aType1=aCaptureProbe.getType();
					if (aType1 == 0){
						switch(aType){
						case 0 : aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))); break;
						case 1 : aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))); break;
						case 2 : aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))); break;
						}
					}
					else 
					{
						switch(aType)
						{
					case 0 : aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE"))); break;
					case 1 : aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))); break;
					case 2 : aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))); break;
						}				
					}
					aVector2.add( MultiplexViewUtil.formatFloat( aCaptureProbe.getRating() ));
					aVector2.add( MultiplexViewUtil.format(aCaptureProbe.getBases()));
					aVector2.add( MultiplexViewUtil.format(aCaptureProbe.getstartPos()));
					aVector2.add(MultiplexViewUtil.format(aCaptureProbe.getLength()));
					aVector2.add( MultiplexViewUtil.formatFloat( aCaptureProbe.getTm() ));
					aVector2.add( MultiplexViewUtil.formatFloat(aCaptureProbe.getGCPer()));
					aVector2.add( MultiplexViewUtil.formatFloat(aCaptureProbe.getHPDgIntr()));
					aVector2.add( MultiplexViewUtil.formatFloat(aCaptureProbe.getDimerDgIntr()));
					aVector2.add( MultiplexViewUtil.format(aCaptureProbe.getRunLength()));
					aVector2.add( "" );
					aVector2.add( "" );
					aVector2.add("");
					aDataVector.add(aVector2);

					// Primer rows follow the probe row they belong to. Kind 1 probes get none,
					// even when they have a selected pair.
					aPrimerPairNo = aCaptureProbe.getSelectedPrimer();

					if (aPrimerPairNo != -1 && (aType == 0 || aType == 2))
					{
						PrimerPair aPrimerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( aMasterSeqNo, aSeqNo, aPrimerPairNo );
						aVector2 = getPrimerVector(aPrimerPair.getSensePrimer(), 1, aPrimerPair.getSeqNo(), aSetNo, aMasterSeqNo );
						aDataVector.add(aVector2);
						aVector2 = getPrimerVector(aPrimerPair.getAntiSensePrimer(), 2, aPrimerPair.getSeqNo(), aSetNo, aMasterSeqNo );
						aDataVector.add(aVector2);

						aVector2 = new Vector();
						aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("PRODUCT_ROW") ));
						aVector2.add( MultiplexViewUtil.formatFloat(aPrimerPair.getPairRating()));
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( MultiplexViewUtil.format(aPrimerPair.getProdLength()));
						aVector2.add( MultiplexViewUtil.formatFloat(aPrimerPair.getProdTm()));
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( MultiplexViewUtil.formatFloat(aPrimerPair.getProdTaOpt()));
						aVector2.add( MultiplexViewUtil.formatFloat( Math.min( aPrimerPair.getCrossDimerDgIntr(), aPrimerPair.getCrossDimerDg3End())));
						aDataVector.add(aVector2);
					}
				}

			}
			else
			{
				String aMessage = DBModuleFactory.getPPlexProbeModule().getErrorMessage(aSeqNo);
				if ( aMessage.trim().equals(""))
					aMessage = "Not found";
				Vector aVector1 = new Vector();
				aVector1.add( aSelectedSeqInfo.getAccNo() );
				aVector1.add( "");
				aVector1.add( "<font color = red >" + aMessage + "</font>");
				// Accession, a blank, the message and ten blanks make the error row 13 cells wide.
				for (int i = 0; i < 10; i++)
					aVector1.add("");
				aDataVector.add(aVector1);
			}
		}
		return aDataVector;
	}
	
	/**
	 * Exports results for the selected aligned sequences. The export dialog is built in advance
	 * but shown only when the list is not empty. The export then runs on a new thread while the
	 * progress dialog is shown, and the thread marks the shared ProgressBarModel done on success
	 * and on failure.
	 */
	public void exportAlnResults() 
	{
			List aOligoList = itsTopFrame.getSelectedALNSeqs();
			List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelectedSeqInfoList.get(0);
			int aSelectdSeqNo = aSelectedSeqInfo.getSeqNo();
			
			// Analysis type 1 exports aligned multiplex sets. Any other value uses the sorted
			// export with the SNP flag off and tag status 2.
			int iAnaType = DBModuleFactory.getPPlexProbeModule().getAnalysisType(aSelectdSeqNo);
			
			// Primer columns are offered only when at least one listed sequence has a selected
			// primer pair.
			boolean isAmpPrimerEnable = isAmpPrimerSearched(aOligoList);
			PPlexExportDlg aExportDlg = 
					new PPlexExportDlg(itsTopFrame, 6,
									FileBundle.getValue("CP_EXPORT_HELP_INDEX"), 
									isAmpPrimerEnable, false);
			
		if( aOligoList.size() > 0)
		{
			if ( aExportDlg.showDlg() == 0 ){
				
				// Values are copied into final locals so the anonymous thread can read them.
				final 	ProgressBarModel aPrgBarModel = new ProgressBarModel( 0, aOligoList.size() );
				final 	List aAnaList 			= aOligoList;
				final 	int aAnaType 			= iAnaType;
						ProgressDlg aProgDlg 	= new ProgressDlg( 	itsTopFrame, aPrgBarModel,
																		PPMenuBundle.getValue("EXPORT_CP_DLG_TITLE"),
																		true );

				new Thread()
				{
					public void run()
					{
						try
						{	
							ExportInfo aExportInfo = aExportDlg.getExportInfo();
							if( aAnaType == 1 ){
								
							fetchAndExportSortedDataForAlnMuxSet( aExportInfo, aPrgBarModel, aAnaList );
							}
							else{
								
							fetchAndExportSortedData( aExportInfo, aPrgBarModel, aAnaList, false, 2);
							}
						}
						catch ( Exception e )
						{
							// The error text is split at its first '(' onto two lines, so "Export
							// failed (disk full)" shows as "Export failed " and "(disk full)". A
							// message without '(' keeps one line followed by an empty one.
							String aMsg 			= e.getLocalizedMessage();
							if ( aMsg == null ) aMsg = e.toString();
							e.printStackTrace();
							int aBracketStartIndex 	= aMsg.indexOf( '(' );
							if ( aBracketStartIndex < 0 ) aBracketStartIndex = aMsg.length();
							StringBuffer aFnMsgBuff = new StringBuffer( aMsg.substring( 0, aBracketStartIndex ) );
							aFnMsgBuff.append( "\n" );
							aFnMsgBuff.append( aMsg.substring( aBracketStartIndex ) );
							aPrgBarModel.setDone();
							JOptionPane.showMessageDialog(	itsTopFrame,
															aFnMsgBuff.toString(),
															PApplication.APP_TITLE,
															JOptionPane.ERROR_MESSAGE );
							aPrgBarModel.setDone();
							e.printStackTrace();
							return;
						}
						aPrgBarModel.setDone();
					}
				}.start();
				aProgDlg.showDlg();
			}
		  }
		}
	/**
	 * Exports probe results for the selected sequences, including used mutants. Tag status 1 or 3
	 * builds the dialog with its tag option on; status 2 builds it with the option off. Both
	 * branches otherwise run the same background export, passing the SNP flag and tag status to
	 * fetchAndExportSortedData.
	 */
	public void export() 
	{
		itsTopFrame.setSelectedResultTab( GUIConstants.PROBE_TAB);
		// getSelectedSeqInfo_ForUsedMutants receives the literal 2. A getCount above 0 turns on
		// the SNP flag for the dialog and the export queries.
		List aOligoList = ((ALTopFrame)itsTopFrame).getSelectedSeqInfo_ForUsedMutants(2);
		boolean isAmpPRimerEnable = isAmpPrimerSearched(aOligoList);
		int aTagStatus = getTagStatus(aOligoList);
		boolean isSNPAnalysisFlag;
		if( MultiplexViewUtil.getCount(aOligoList) > 0 )
			isSNPAnalysisFlag = true;
		else
			isSNPAnalysisFlag = false;
		if(aTagStatus == 1 || aTagStatus == 3)
		{
				PPlexExportDlg aProbeExportDlg 
					= new PPlexExportDlg(	itsTopFrame,
											6,
											FileBundle.getValue("CP_EXPORT_HELP_INDEX"),	
											isAmpPRimerEnable,	
											true,
											isSNPAnalysisFlag);
				// The dialog is shown only when the list is not empty; an empty list ends the call
				// with nothing shown.
				if ( aOligoList.size() > 0 )
				{
					final List aAnaList 	= aOligoList;
					if ( aProbeExportDlg.showDlg() == 0 )
					{
						// The progress range runs from 0 to the number of sequences to export.
						final ProgressBarModel aPrgBarModel = new ProgressBarModel(0,aAnaList.size());
						ProgressDlg aProgDlg 
							= new ProgressDlg( itsTopFrame, aPrgBarModel, PPMenuBundle.getValue("EXPORT_CP_DLG_TITLE"), true );
						new Thread()
						{
							public void run()
							{
								try
								{	
									ExportInfo aExportInfo = aProbeExportDlg.getExportInfo();
									fetchAndExportSortedData( aExportInfo, aPrgBarModel, aAnaList,isSNPAnalysisFlag,aTagStatus);
								}
								catch ( Exception e )
								{
									String aMsg 			= e.getLocalizedMessage();
									if ( aMsg == null ) aMsg = e.toString();
									
									int aBracketStartIndex 	= aMsg.indexOf( '(' );
									if ( aBracketStartIndex < 0 ) aBracketStartIndex = aMsg.length();
									StringBuffer aFnMsgBuff = new StringBuffer( aMsg.substring( 0, aBracketStartIndex ) );
									aFnMsgBuff.append( "\n" );
									aFnMsgBuff.append( aMsg.substring( aBracketStartIndex ) );
									aPrgBarModel.setDone();
									JOptionPane.showMessageDialog(	itsTopFrame,
													aFnMsgBuff.toString(),
													PApplication.APP_TITLE,
													JOptionPane.ERROR_MESSAGE );
									aPrgBarModel.setDone();
									e.printStackTrace();
									return;
								}
								aPrgBarModel.setDone();
							}
						}.start();
						aProgDlg.showDlg();
				}
			     }
			}
	   else
	    {
			PPlexExportDlg aExportDlg = 
					new PPlexExportDlg(itsTopFrame, 6,
									FileBundle.getValue("CP_EXPORT_HELP_INDEX"), 
									isAmpPRimerEnable, false, isSNPAnalysisFlag);
			// The same empty-list check as the tagged branch above.
			if ( aOligoList.size() > 0 )
			{
				final List aAnaList 	= aOligoList;
				if ( aExportDlg.showDlg() == 0 )
				{
					final ProgressBarModel aPrgBarModel = new ProgressBarModel( 0, aAnaList.size() );
					ProgressDlg aProgDlg = new ProgressDlg(	itsTopFrame,
															aPrgBarModel,
															PPMenuBundle.getValue("EXPORT_CP_DLG_TITLE"),
															true );
					new Thread()
					{
						public void run()
						{
							try
							{	
								ExportInfo aExportInfo = aExportDlg.getExportInfo();
								fetchAndExportSortedData( aExportInfo, aPrgBarModel, aAnaList,isSNPAnalysisFlag, aTagStatus);
							}
							catch ( Exception e )
							{
								String aMsg 			= e.getLocalizedMessage();
								if ( aMsg == null ) aMsg = e.toString();
								e.printStackTrace();
								int aBracketStartIndex 	= aMsg.indexOf( '(' );
								if ( aBracketStartIndex < 0 ) aBracketStartIndex = aMsg.length();
								StringBuffer aFnMsgBuff = new StringBuffer( aMsg.substring( 0, aBracketStartIndex ) );
								aFnMsgBuff.append( "\n" );
								aFnMsgBuff.append( aMsg.substring( aBracketStartIndex ) );
								aPrgBarModel.setDone();
								JOptionPane.showMessageDialog(	itsTopFrame,
																aFnMsgBuff.toString(),
																PApplication.APP_TITLE,
																JOptionPane.ERROR_MESSAGE );
								aPrgBarModel.setDone();
								e.printStackTrace();
								return;
							}
							aPrgBarModel.setDone();
						}
					}.start();
					aProgDlg.showDlg();
			}
		}
	}
   }

	//Searched sequences are exported per "seqNo_featureNo" key and sorted by the export module.
	protected void fetchAndExportSortedData(	ExportInfo iExportInfo,
												ProgressBarModel iPrgBarModel,
												List iSelectedSeqInfoList,
												boolean iAnalyzeAsNSNPFlag,
												int iTagStatus)
												throws Exception
	
	{
		
		// Column lists are built first: oligo and probe parameters always, plus primer parameters
		// when any selected sequence has a pair. Error rows use the oligo parameters plus " Error
		// ", and not-searched rows the oligo parameters plus the quoted not-searched text.
		// Best-only output comes from the export options.
		boolean isExportOnlyBest 	= iExportInfo.getExportOutputInfo().isExportBestOligo();
		//Now create export module 
		Export aExportMng = new Export(itsTopFrame, iExportInfo.getExportOutputInfo(), iExportInfo.getHeaderList(), iPrgBarModel);

		List aExpOligoInfo 		= iExportInfo.getParamsList(	new Integer( PPlexExportDlg.SEQ_PARAM ) ); 
		List aExpProbeInfo 		= iExportInfo.getParamsList( new Integer( PPlexExportDlg.PROBE_PARAM ) );

		List aAmpPrimerRatingAndStatInfo 	= new ArrayList();
		ArrayList aCommonParamVector 			= new ArrayList();
		
		aCommonParamVector.addAll(aExpOligoInfo);
		aCommonParamVector.addAll(aExpProbeInfo);
		
		if(isAmpPrimerSearched(iSelectedSeqInfoList))
		{
			aAmpPrimerRatingAndStatInfo = iExportInfo.getParamsList( new Integer( PPlexExportDlg.PRIMER_PARAM ) );
			aCommonParamVector.addAll(aAmpPrimerRatingAndStatInfo);
		}
		
		ArrayList aErrorParamInfo = new ArrayList();
		aErrorParamInfo.addAll(aExpOligoInfo);
		aErrorParamInfo.add(" Error ");
		
		ArrayList aSeqNoNotSearchedInfo = new ArrayList();
		aSeqNoNotSearchedInfo.addAll(aExpOligoInfo);
		aSeqNoNotSearchedInfo.add( new StringBuffer( " 'Probe ").append( MSGBundle.getValue("NOT_SEARCHED")).
				   					append("'").toString());
		     
		List aSearchedSeqNo 				= new ArrayList();
		List aNotFilteredSeqNo 				= new ArrayList();
		List aNotSearchedSeqNo 				= new ArrayList();
		List aSortKeyList 					= new ArrayList();
		List aSearchedInfoList 				= new ArrayList();
		List aNotFilteredInfoList 			= new ArrayList();
		
		// Each sequence is classified by probe status, taken from column 1 of the aligned
		// sub-sequence table when aligned sequences are selected: SEARCH_STATUS[3] means searched
		// but not filtered, an empty string means not searched, anything else counts as searched.
		// Every sequence adds a sort key such as "12_3" for sequence 12, feature 3.
		for ( int i = 0; i < iSelectedSeqInfoList.size(); i++ )
		{
			SelectedSeqInfo aSelInfo 	= (SelectedSeqInfo) iSelectedSeqInfoList.get(i);
			String aTempSearchStatus;
			if  (itsTopFrame.isAligedSeqSelected())
			{
				 aTempSearchStatus = (itsTopFrame.getAlignedSubSeqPanel().getTable()).getValueAt(aSelInfo.getTableIndex(),1).toString();
			}
			else
			{
				aTempSearchStatus =aSelInfo.getProbeStatus();
			}
			// searched but not filtered with Filter Dlg.
			if ( aTempSearchStatus.trim().equals( IAppParameters.SEARCH_STATUS[3]) )
			{
				aNotFilteredSeqNo.add( aSelInfo.getSeqNoObj());
				aNotFilteredInfoList.add( aSelInfo);
			}
			// Oligos for which search is not performed.
			else if ( aTempSearchStatus.trim().equals( "") )	
			{
				aNotSearchedSeqNo.add( aSelInfo.getSeqNoObj());
			}
			else
			{
				aSearchedSeqNo.add( aSelInfo.getSeqNoObj());
				aSearchedInfoList.add( aSelInfo);
			}
			aSortKeyList.add( aSelInfo.getSeqNoObj().intValue() + "_" + aSelInfo.getFeatureNo());
		}	
		
		// Split searched sequences into those with and without a selected amplification primer
		List aWithPrimerKeyList 	= new ArrayList();
		List aWithoutPrimerKeyList 	= new ArrayList();
		if ( aSearchedInfoList.size() > 0 )
		{
			// The split stops early when the progress model reports an interruption, leaving the
			// remaining searched sequences out of both key lists.
			for ( int i = 0; i < aSearchedInfoList.size() && !iPrgBarModel.isIntrupted(); i++ )
			{
				SelectedSeqInfo aSelInfo = (SelectedSeqInfo) aSearchedInfoList.get(i);
				int aSeqNo = aSelInfo.getSeqNo();
				int aFeatureNo = aSelInfo.getFeatureNo();
				// A selected primer number other than -1 puts the key in the with-primer list.
				if ( DBModuleFactory.getPPlexProbeModule().getSelectedPrimerNo(aSeqNo, -1, aFeatureNo) != -1 )
					aWithPrimerKeyList.add( aSeqNo + "_" + aFeatureNo);
				else
					aWithoutPrimerKeyList.add( aSeqNo + "_" + aFeatureNo);
			}
		}
		
		if ( aSearchedSeqNo.size() > 0 )
		{
			// Tag status 2: sequences with a primer pair are exported first with the primer
			// columns present, then those without after the primer columns are removed. The order
			// matters because both groups share aCommonParamVector.
			if ( iTagStatus == 2 )
			{
				if ( aWithPrimerKeyList.size() > 0 )
				{
					// containsAll keeps the primer columns from being added twice; with an empty
					// primer list nothing is added or removed.
					if ( !aCommonParamVector.containsAll(aAmpPrimerRatingAndStatInfo) )
						aCommonParamVector.addAll(aAmpPrimerRatingAndStatInfo);
					if ( isExportOnlyBest )
					{
						for ( int i = 0; i < aWithPrimerKeyList.size(); i++ )
						{
							// Keys are split at the first underscore: "12_3" gives sequence 12 and
							// feature 3. Best-only export uses getExportRS; otherwise
							// getAllExportRS returns every probe.
							String aKey = (String) aWithPrimerKeyList.get(i);
							int aSepIndex = aKey.indexOf("_");
							int aSeqNo = Integer.parseInt(aKey.substring(0, aSepIndex));
							int aFeatureNo = Integer.parseInt(aKey.substring(aSepIndex + 1));
							aExportMng.addContentToMap( DBModuleFactory.getPPlexProbeModule()
									.getExportRS(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag), aFeatureNo);
						}
					}
					else
					{
						for ( int i = 0; i < aWithPrimerKeyList.size(); i++ )
						{
							String aKey = (String) aWithPrimerKeyList.get(i);
							int aSepIndex = aKey.indexOf("_");
							int aSeqNo = Integer.parseInt(aKey.substring(0, aSepIndex));
							int aFeatureNo = Integer.parseInt(aKey.substring(aSepIndex + 1));
							aExportMng.addContentToMap( DBModuleFactory.getPPlexProbeModule()
									.getAllExportRS(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag), aFeatureNo);
						}
					}
				}
				if ( aWithoutPrimerKeyList.size() > 0 )
				{
					// Primer columns are taken out before the without-primer queries, so those
					// result sets carry no primer fields.
					if ( aCommonParamVector.containsAll(aAmpPrimerRatingAndStatInfo) )
						aCommonParamVector.removeAll(aAmpPrimerRatingAndStatInfo);
					if ( isExportOnlyBest )
					{
						for ( int i = 0; i < aWithoutPrimerKeyList.size(); i++ )
						{
							String aKey = (String) aWithoutPrimerKeyList.get(i);
							int aSepIndex = aKey.indexOf("_");
							int aSeqNo = Integer.parseInt(aKey.substring(0, aSepIndex));
							int aFeatureNo = Integer.parseInt(aKey.substring(aSepIndex + 1));
							aExportMng.addContentToMap( DBModuleFactory.getPPlexProbeModule()
									.getExportRSWithOutPrimer(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag), aFeatureNo);
						}
					}
					else
					{
						for ( int i = 0; i < aWithoutPrimerKeyList.size(); i++ )
						{
							String aKey = (String) aWithoutPrimerKeyList.get(i);
							int aSepIndex = aKey.indexOf("_");
							int aSeqNo = Integer.parseInt(aKey.substring(0, aSepIndex));
							int aFeatureNo = Integer.parseInt(aKey.substring(aSepIndex + 1));
							aExportMng.addContentToMap( DBModuleFactory.getPPlexProbeModule()
									.getAllExportRSWithOutPrimer(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag), aFeatureNo);
						}
					}
				}
			}
			// Tag status 1 or 3: best-only rows for tagged features come from the flex tag module,
			// untagged ones from the probe module with the tag flag passed through. The all-probes
			// export uses the probe module alone.
			if ( iTagStatus == 1 || iTagStatus == 3 )
			{
				if ( aWithPrimerKeyList.size() > 0 )
				{
					if ( !aCommonParamVector.containsAll(aAmpPrimerRatingAndStatInfo) )
						aCommonParamVector.addAll(aAmpPrimerRatingAndStatInfo);
					if ( isExportOnlyBest )
					{
						for ( int i = 0; i < aWithPrimerKeyList.size(); i++ )
						{
							String aKey = (String) aWithPrimerKeyList.get(i);
							int aSepIndex = aKey.indexOf("_");
							int aSeqNo = Integer.parseInt(aKey.substring(0, aSepIndex));
							int aFeatureNo = Integer.parseInt(aKey.substring(aSepIndex + 1));
							boolean isTagAdded = DBModuleFactory.getFlexTagModule().isTAGAddedWithFeatureNo(-1, aSeqNo, aFeatureNo);
							ResultSet aExportRS;
							if ( isTagAdded )
								aExportRS = DBModuleFactory.getFlexTagModule()
										.getExportRSWithPrimer(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag);
							else
								aExportRS = DBModuleFactory.getPPlexProbeModule()
										.getExportRS(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag, isTagAdded);
							aExportMng.addContentToMap( aExportRS, aFeatureNo);
						}
					}
					else
					{
						for ( int i = 0; i < aWithPrimerKeyList.size(); i++ )
						{
							String aKey = (String) aWithPrimerKeyList.get(i);
							int aSepIndex = aKey.indexOf("_");
							int aSeqNo = Integer.parseInt(aKey.substring(0, aSepIndex));
							int aFeatureNo = Integer.parseInt(aKey.substring(aSepIndex + 1));
							aExportMng.addContentToMap( DBModuleFactory.getPPlexProbeModule()
									.getAllExportRS(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag), aFeatureNo);
						}
					}
				}
				if ( aWithoutPrimerKeyList.size() > 0 )
				{
					if ( aCommonParamVector.containsAll(aAmpPrimerRatingAndStatInfo) )
						aCommonParamVector.removeAll(aAmpPrimerRatingAndStatInfo);
					if ( isExportOnlyBest )
					{
						for ( int i = 0; i < aWithoutPrimerKeyList.size(); i++ )
						{
							String aKey = (String) aWithoutPrimerKeyList.get(i);
							int aSepIndex = aKey.indexOf("_");
							int aSeqNo = Integer.parseInt(aKey.substring(0, aSepIndex));
							int aFeatureNo = Integer.parseInt(aKey.substring(aSepIndex + 1));
							boolean isTagAdded = DBModuleFactory.getFlexTagModule().isTAGAddedWithFeatureNo(-1, aSeqNo, aFeatureNo);
							ResultSet aExportRS;
							if ( isTagAdded )
								aExportRS = DBModuleFactory.getFlexTagModule()
										.getExportRSWithOutPrimer(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag);
							else
								aExportRS = DBModuleFactory.getPPlexProbeModule()
										.getExportRSWithOutPrimer(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag, isTagAdded);
							aExportMng.addContentToMap( aExportRS, aFeatureNo);
						}
					}
					else
					{
						for ( int i = 0; i < aWithoutPrimerKeyList.size(); i++ )
						{
							String aKey = (String) aWithoutPrimerKeyList.get(i);
							int aSepIndex = aKey.indexOf("_");
							int aSeqNo = Integer.parseInt(aKey.substring(0, aSepIndex));
							int aFeatureNo = Integer.parseInt(aKey.substring(aSepIndex + 1));
							aExportMng.addContentToMap( DBModuleFactory.getPPlexProbeModule()
									.getAllExportRSWithOutPrimer(aCommonParamVector, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag), aFeatureNo);
						}
					}
				}
			}
		}
		
		// Searched but unfiltered sequences add error rows through addSearchMsgToMap, keyed by
		// feature like the result rows.
		if ( aNotFilteredSeqNo.size() > 0 )
		{
			for ( int i = 0; i < aNotFilteredInfoList.size(); i++ )
			{
				SelectedSeqInfo aSelInfo = (SelectedSeqInfo) aNotFilteredInfoList.get(i);
				int aSeqNo = aSelInfo.getSeqNo();
				int aFeatureNo = aSelInfo.getFeatureNo();
				aExportMng.addSearchMsgToMap( DBModuleFactory.getPPlexProbeModule()
						.getExportErrorRS(aErrorParamInfo, aSeqNo, aFeatureNo, iAnalyzeAsNSNPFlag), aFeatureNo);
			}
		}
		
		 // Sorted output is written once all maps are filled, using the keys in selection order.
		 // Not-searched sequences follow as a single message block, and exportComplete comes last.
		 aExportMng.exportSortedResults( aSortKeyList );
		 if( aNotSearchedSeqNo.size() > 0 ) 	
		 {
			 aExportMng.exportSearchMessage( DBModuleFactory.getPPlexProbeModule()
					 .getExportNotPerfRS(aSeqNoNotSearchedInfo, aNotSearchedSeqNo, iAnalyzeAsNSNPFlag));
		 }
		 aExportMng.exportComplete();

	}
	
	protected void fetchAndExportSortedDataForAlnMuxSet(	ExportInfo iExportInfo,
			ProgressBarModel iPrgBarModel,
			List iSelectedSeqInfoList)
	throws Exception

	{
	// Exports aligned multiplex sets for the first selected sequence of the top frame. The
	// selected set number is read for that sequence, primer columns are appended when any listed
	// sequence has a pair, and the rows come from the with-primer or without-primer list builder.
	boolean isExportOnlyBest 	= iExportInfo.getExportOutputInfo().isExportBestOligo();
	//Now create export module 
	Export aExportMng = new Export(itsTopFrame, iExportInfo.getExportOutputInfo(), iExportInfo.getHeaderList(), iPrgBarModel);

	List aExpOligoInfo 		= iExportInfo.getParamsList(	new Integer( PPlexExportDlg.SEQ_PARAM ) );
	List aCommonParamVector = new ArrayList();
	aCommonParamVector.addAll(aExpOligoInfo);
	aCommonParamVector.addAll(iExportInfo.getParamsList( new Integer( PPlexExportDlg.PROBE_PARAM ) ));
	
    List aCommonErrorParamVector = new ArrayList();
    aCommonErrorParamVector.addAll(aExpOligoInfo);
    aCommonErrorParamVector.add(" Error ");
    
	 List aSeqNoNotSearchedInfo = new ArrayList();
	 aSeqNoNotSearchedInfo.addAll(aExpOligoInfo);
	 aSeqNoNotSearchedInfo.add( new StringBuffer( " 'Probe ").append( MSGBundle.getValue("NOT_SEARCHED")).append("'").toString());

	  int aSeqNo = ((SelectedSeqInfo)((ALTopFrame)itsTopFrame).getSelectedSeqInfo().get(0)).getSeqNo();
	  int aSelectedSetNo = DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(aSeqNo);
	if(isAmpPrimerSearched(iSelectedSeqInfoList))
	{
		aCommonParamVector.addAll(iExportInfo.getParamsList( new Integer( PPlexExportDlg.PRIMER_PARAM ) ));
		// The with-primer builder is given tag status 2.
		aExportMng.exportSearchResults(getDataVectorListForExportAlnMuxSet(aCommonParamVector,aExpOligoInfo,aSeqNo,aSelectedSetNo,isExportOnlyBest,2));
	}
	else
	{
		
		aExportMng.exportSearchResults( getDataVectorListForExportAlnMuxSetWithoutPrimer(aCommonParamVector,aExpOligoInfo,aSeqNo,aSelectedSetNo,isExportOnlyBest));
		
	}
	aExportMng.exportComplete();
	}
	/**
	 * Collects export rows for aligned multiplex sets. When all sets are exported, each gets a
	 * header row "Set No k" counting from 1, then its data rows, its error rows and an empty
	 * separator row. Best-only export covers just the selected set, with no header or separator.
	 */
	public List getDataVectorListForExportAlnMuxSet(List iCommonParamVector,List iCommonErrorParamVector,int iSeqNo,int iSelectedSetNo,boolean isExportOnlyBest,int iTagstatus)
	{
		List aAlnSetList = DBModuleFactory.getPPlexProbeModule().getAlnSetNoList(iSeqNo);
		List aExpList = new ArrayList();
		if(!isExportOnlyBest)
		{
			for(int i=0;i<aAlnSetList.size();i++)
			{
				int aSetNo = ((Integer)aAlnSetList.get(i)).intValue();
				Vector aHeader = new Vector();
				aHeader.add("Set No "+ (i+1));
				aExpList.add(aHeader);
				aExpList.addAll(DBModuleFactory.getPPlexProbeModule().getDataVectorForExportAlnMuxSet(iCommonParamVector,iSeqNo,aSetNo,iTagstatus));	
				List aErrorParamVector = DBModuleFactory.getPPlexProbeModule().getAlnMuxErrorVector(iCommonErrorParamVector,iSeqNo,aSetNo);
				aExpList.addAll(aErrorParamVector);	
				
				aExpList.add(new Vector());
			}
		}
		else 
		{
			    aExpList.addAll(DBModuleFactory.getPPlexProbeModule().getDataVectorForExportAlnMuxSet(iCommonParamVector,iSeqNo,iSelectedSetNo,iTagstatus));	
				List aErrorParamVector = DBModuleFactory.getPPlexProbeModule().getAlnMuxErrorVector(iCommonErrorParamVector,iSeqNo,iSelectedSetNo);
				aExpList.addAll(aErrorParamVector);	
		}
		
		return aExpList;
	}
	/**
	 * Same layout without primer data. Probe rows come from getCPDataVectorForExportAlnMuxSet and
	 * are added only when present, while error rows and separators are added for every set.
	 */
	public List getDataVectorListForExportAlnMuxSetWithoutPrimer(List iCommonParamVector,List iCommonErrorParamVector,int iSeqNo,int iSelectedSetNo,boolean isExportOnlyBest)
	{
		List aAlnSetList = DBModuleFactory.getPPlexProbeModule().getAlnSetNoList(iSeqNo);
		List aExpList = new ArrayList();
		if(!isExportOnlyBest)
		{
			for(int i=0;i<aAlnSetList.size();i++)
			{
				int aSetNo = ((Integer)aAlnSetList.get(i)).intValue();
				Vector aCpVectorList = new Vector(); 
				Vector aHeader = new Vector();
				aHeader.add("Set No "+ (i+1));
				aExpList.add(aHeader);
				aCpVectorList = DBModuleFactory.getPPlexProbeModule().getCPDataVectorForExportAlnMuxSet(iCommonParamVector,iSeqNo,aSetNo);
				if(aCpVectorList.size() > 0)
					aExpList.addAll(aCpVectorList);
				List aErrorParamVector = DBModuleFactory.getPPlexProbeModule().getAlnMuxErrorVector(iCommonErrorParamVector,iSeqNo,aSetNo);
				aExpList.addAll(aErrorParamVector);	
				aExpList.add(new Vector());
			}
		}
		else
		{
			    Vector aCpVectorList = new Vector(); 
				aCpVectorList = DBModuleFactory.getPPlexProbeModule().getCPDataVectorForExportAlnMuxSet(iCommonParamVector,iSeqNo,iSelectedSetNo);
				if(aCpVectorList.size() > 0)
					aExpList.addAll(aCpVectorList);	
				List aErrorParamVector = DBModuleFactory.getPPlexProbeModule().getAlnMuxErrorVector(iCommonErrorParamVector,iSeqNo,iSelectedSetNo);
				aExpList.addAll(aErrorParamVector);
		}
		return aExpList;
	}
	/**
	 * Returns true at the first sequence for which the probe module reports a selected primer pair
	 * for its sequence and feature, with master -1. An empty list gives false.
	 */
	public boolean isAmpPrimerSearched(List iSelectedSeqInfo)
	{
		boolean aAmpPrimerEnabled = false;
			int aPrimerPairNo =-1;
			int aMasterSeqNo =-1;
			for (int i = 0; i < iSelectedSeqInfo.size(); i++)
			{
				SelectedSeqInfo aSelectedSeqInfo =  (SelectedSeqInfo)(iSelectedSeqInfo.get(i));
				int aSeqNo = aSelectedSeqInfo.getSeqNo();
				int aFeatureNo = aSelectedSeqInfo.getFeatureNo();
				aPrimerPairNo = DBModuleFactory.getPPlexProbeModule().getSelectedPrimerNo(aSeqNo, aMasterSeqNo, aFeatureNo);	
				if(aPrimerPairNo != -1)
				{
					aAmpPrimerEnabled = true;
					break;
				}
			}
			return 	aAmpPrimerEnabled;
	}
	/**
	 * Turns a result set into lists of cell values, skipping column 1. SENSETYPE is not kept as a
	 * cell; it is remembered as "Sense" (0) or "AntiSense". OLIGOTYPE becomes "Capture Probe" (0),
	 * "Wild" (1) or "Mutant" and is written with the sense in front, for example "AntiSense Wild".
	 * SENSETYPE must therefore come before OLIGOTYPE. Errors are printed and the rows read so far
	 * are returned.
	 */
	public List createOligoListToExport(ResultSet iRS)
	{
		List aOligoDataVector = new ArrayList();

		try
		{
			int aIndex = 0;
			ResultSetMetaData aRSMetaData = iRS.getMetaData();
			int aColCount = aRSMetaData.getColumnCount();
			//loop thru the No of records and make a vector.
			while ( iRS.next() )
			{
				List aOligoVector = new ArrayList();
				Object aColumnValue = null;
				String aColumnName = null;
				String aSenseType = null;
				
				//loop thru the columns in single row.
				for ( int i = 2; i <= aColCount; i++ )
				{
					aColumnName = aRSMetaData.getColumnName( i );
					if (aColumnName.equals("SENSETYPE"))
					{
						if (iRS.getInt(i) == 0)
							aSenseType = "Sense";
						else
							aSenseType = "AntiSense";
					}
					else if (aColumnName.equals("OLIGOTYPE"))
					{
						int aOligoType = iRS.getInt(i);
						if(aOligoType == 0)
							aColumnValue = "Capture Probe";
						else if(aOligoType == 1)
							aColumnValue = "Wild";
						else 
							aColumnValue = "Mutant" ;
					} 
					else
					{ 
						aColumnValue = iRS.getObject( i );
					}
					
					
						if( ! aColumnName.equals("SENSETYPE"))
						{	
							if ( aColumnName.equals("OLIGOTYPE"))
								aOligoVector.add( new StringBuffer( aSenseType.toString() ).append(" ").append(aColumnValue.toString()).toString() );
							else
								aOligoVector.add( aColumnValue );
						}
					
				}
				aOligoDataVector.add( aOligoVector );
			}
		} // end of try
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return aOligoDataVector;
	}

	/**
	 * Evaluates probes against the aligned sequences of the first selected master sequence and,
	 * when the user asks, designs probes for the sequences that failed. Set A/B names and the
	 * sub-sequence list are rebuilt first. The design run uses every aligned sequence as set A and
	 * an empty set B.
	 */
	public void pathogenEvaluate( int analysisMode)
	{
		int aSeqNo = ( (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get( 0)).getSeqNo();
		initSetABList(aSeqNo);
		List aSelectedSubSeqsList = getSelectedSeqInfoList(aSeqNo);	
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		Tools.findNotPerformedSeq(itsTopFrame.getAlignedSubSeqPanel().getTable().getModel(), aSelectedSubSeqsList, 3);		
		List aSeqsInSetA = getAlignedSeqInfoList(aSeqNo);
		String iCoveragePar = "";
		String iPrimerSpecificity = "";
		
		switch(analysisMode){

		case 1:
			iCoveragePar = MSABundle.LIMITS_FILES.getString("SPECIES_SPECIFIC_TAQMAN_PAR");		
			iPrimerSpecificity = MSABundle.LIMITS_FILES.getString("SPECIES_SPECIFIC_CAPTURE_PROBE_PRIMER_PAR");
			break;
	}
		
		String aAccession =((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get( 0)).getAccNo();
		// The dialog opens with evaluation and multiplexing off, zero counts, an empty set name
		// and master set -1.
		boolean isForEvaluation = false;
		boolean isForMultiplex = false;
		int aNoOfconfirmedSeq = 0;
		String aSetName = "";
		int aMasterSetNo = -1;
		int aTotalSeq = aNoOfconfirmedSeq;
		String aConstraintName = "Capture Probe";
		
			MSACaptureProbeEvaluateAndMuxDlg aProbeDlg = 
			    new MSACaptureProbeEvaluateAndMuxDlg(	itsTopFrame, 
														isForEvaluation, 
														isForMultiplex,
														aNoOfconfirmedSeq, 
														aTotalSeq, 
														aSetName,
														FileBundle.getValue("MSA_EVAL_CP_HELP_FILE") + ".htm",
														FileBundle.getValue("PRIMER_ADV_HELP_INDEX"),
														aConstraintName,
														aSelectedSubSeqsList);
			if( aProbeDlg.showDlg() == 0)
			{
				// Nothing runs unless the dialog asks for design on sequences that failed
				// evaluation.
				if(aProbeDlg.isToDesignOnEvalErrorSequences())
				{		
				ArrayList toBeDesignedSeqList = aProbeDlg.getDesignSeqList();
				boolean  aDesignOnNullSelection = aProbeDlg.isNo_SelSeq_For_Design();
				CaptureProbeSearchParameters aSearchParam = aProbeDlg.getCaptureProbeSearchParameters();
				CaptureProbeParameters aProbeParam = aSearchParam.getCaptureProbeParameters();
				MSAAnalysisParameters aMSAParam = aSearchParam.getMSAAnalysisParams();
				int sequenceStartPos =aSearchParam.getSequenceStartPos();
				int sequenceEndPos =aSearchParam.getSequenceEndPos();		
				int maxMismatchFromCenter = aProbeParam.getMaxMismatchFromCenter();
				itsTopFrame.setCursor(new Cursor (Cursor.WAIT_CURSOR));
				List setAAccList =  new ArrayList();
				// The loop puts every aligned name into set A and resets the range on each pass,
				// so the range ends as 1 to the length of the last aligned sequence, for example
				// 1..1500. With no aligned sequences the dialog's range is kept.
				for(int i = 0; i < aSeqsInSetA.size(); i++)
				{
					AlignedSeqInfo alignedSeqInfo = (AlignedSeqInfo)aSeqsInSetA.get(i);
					setAAccList.add(alignedSeqInfo.getSeqName());
					sequenceStartPos = 1;
					sequenceEndPos = alignedSeqInfo.getSeqBases().length();
				}
				aMSAParam.setSeqsInSetAList(setAAccList);
				aMSAParam.setSeqsInSetBList(new ArrayList());
				List setBAccList = aMSAParam.getSeqsInSetBList();
				boolean launchResults = aMSAParam.isLaunchResult();
				// The analysis type is forced to 5 before the switch, so this path always builds
				// the species verifier.
				aMSAParam.setSelectedAnalysisType(5);
				switch(aMSAParam.getSelectedAnalysisType())
				{
					case 5:
						Debug.println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
						itsOligoVerifier = new CaptureProbeSpeciesOligoVarifier(
							    												aSeqsInSetA,
							    												setAAccList,
							    												setBAccList,
							    												sequenceStartPos,
							    												sequenceEndPos,
							    												maxMismatchFromCenter);
						break;
				}	
				ReactionConditions aTempCond 			= itsTopFrame.getApp().getReactionConditions();
				SearchProgressModel aProgsModel 		= new SearchProgressModel( PPMenuBundle.getValue( "SEARCH_PROG_OLIGO_NAME_CP" ) );
				// Set A gets every aligned info and set B an empty list. The sequence type is then
				// set to 1 before the manager is created.
				aMSAParam.setAlignedSeqInfoListA(aSeqsInSetA);
				aMSAParam.setAlignedSeqInfoListB(new ArrayList());
				aProbeParam.setSequenceType(1);
				// The manager gets the design list, search type 2, master set -1 and a final true,
				// then receives the evaluation data, the empty-selection flag, the verifier and
				// the master sequence number before analyze runs.
				CaptureProbePathogenAnaMng aProbePathMng 		= new CaptureProbePathogenAnaMng(	toBeDesignedSeqList,
												aProgsModel,
												aTempCond,
												itsSeqTable.getModel(),
												2,
												aSearchParam,aProbeParam.isMultiplex(),
												aMasterSetNo,
												true);
				
				// The master sequence's table index is given to the manager so it can refer back
				// to that row of the status table.
				aProbePathMng.setMasterSeqTableIndex(((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get( 0)).getTableIndex());
				aProbePathMng.setSeqAndOligoPropsInfoList_Eval(aProbeDlg.getSeqAndOligoPropsInfoList_Eval());
				aProbePathMng.setNo_SelSequences_To_Design(aDesignOnNullSelection);
				aProgsModel.setShowHintForError(true);
				aProbePathMng.setOligoVarifier( itsOligoVerifier );
				aProbePathMng.setMasterSeqNo( aSeqNo );
				SearchProgressDialog aProgDlg 
							= new SearchProgressDialog( itsTopFrame, aProgsModel );
				aProgDlg.setUpdateWhileMux(true);
				aProbePathMng.analyze();
				aProgDlg.showDlg();
				itsTopFrame.showResultsPerSeq();
				itsTopFrame.setPathogenSearchAction(true);
				if(launchResults)
					itsTopFrame.launchMSAViewResults();
				}
			}
				
		}
	
	/**
	 * Designs probes on the aligned sequences of the first selected master sequence. The dialog
	 * returns set A and set B names. Sub-sequences outside set A are removed from the run, aligned
	 * infos are split into sets A and B, and the pathogen manager runs with search type 0.
	 */
	public void pathogenSearch( int analysisMode)
	{
		int aSeqNo = ( (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get( 0)).getSeqNo();
		initSetABList(aSeqNo);
		List aSelectedSubSeqsList = getSelectedSeqInfoList(aSeqNo);	
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		// Sequences not yet evaluated are found in the aligned sub-sequence table using the
		// literal 3 and passed to the dialog.
		List aNotEvaluatedSeq = Tools.findNotPerformedSeq(itsTopFrame.getAlignedSubSeqPanel().getTable().getModel(), aSelectedSubSeqsList, 3);		
		List aSeqsInSetA = getAlignedSeqInfoList(aSeqNo);
		String iCoveragePar = "";
		String iPrimerSpecificity = "";
		
		switch(analysisMode){

		case 1:
			iCoveragePar = MSABundle.LIMITS_FILES.getString("SPECIES_SPECIFIC_CP_PAR");		
			iPrimerSpecificity = MSABundle.LIMITS_FILES.getString("SPECIES_SPECIFIC_CAPTURE_PROBE_PRIMER_PAR");
			break;
	}
		
		String aAccession =((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get( 0)).getAccNo();
		MSACaptureProbeSearchDlg aProbeDlg = 
			    new MSACaptureProbeSearchDlg(	itsTopFrame,
			    									aAccession,
			    									aNotEvaluatedSeq,  
			    									aSelectedSubSeqsList, 
			    									iCoveragePar,
			    									iPrimerSpecificity,
			    									iPrimerSpecificity,
			    									ALFileBundle.getValue("TAQMAN_ADV_HELP_INDEX_1"),
			    									analysisMode, 
													itsSet_A_AlignedSeqInfoList, itsSet_B_AlignedSeqInfoList);
		if(aProbeDlg.showDlg() == 0)
		{
		CaptureProbeSearchParameters aSearchParam = (CaptureProbeSearchParameters)aProbeDlg.getParameters();
		
		CaptureProbeParameters aProbeParam = aSearchParam.getCaptureProbeParameters();
		
		MSAAnalysisParameters aMSAParam = aSearchParam.getMSAAnalysisParams();
			
			itsTopFrame.setCursor(new Cursor (Cursor.WAIT_CURSOR));
			List a1 = aMSAParam.getSeqsInSetAList();
			List b1 = aMSAParam.getSeqsInSetBList();
			
			boolean launchResults = aMSAParam.isLaunchResult();
			int sequenceStartPos =aSearchParam.getSequenceStartPos();
			int sequenceEndPos =aSearchParam.getSequenceEndPos();		
			int maxMismatchFromCenter = aProbeParam.getMaxMismatchFromCenter();
	
			switch(aMSAParam.getSelectedAnalysisType())
			{
				case 5:		
					Debug.println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
					itsOligoVerifier = new CaptureProbeSpeciesOligoVarifier(
							    												aSeqsInSetA,
							    												a1,
							    												b1,
							    												sequenceStartPos,
							    												sequenceEndPos,
							    												maxMismatchFromCenter);
					break;
				
			}
			
			// Sub-sequences whose accession is not among the set A names are removed from the list
			// given to the manager.
			List aSeqToBeDesignedList =  new ArrayList();
			for(int i = 0; i < aSelectedSubSeqsList.size(); i++)
			{
				SelectedSeqInfo info = (SelectedSeqInfo)aSelectedSubSeqsList.get(i);
				if(!a1.contains(info.getAccNo()))
				{
					aSeqToBeDesignedList.add(info);
				}
			}
			aSelectedSubSeqsList.removeAll(aSeqToBeDesignedList);
	
			List setAAccList =  new ArrayList();
			List setBAccList =  new ArrayList();
	
			try
			{
		// Set A takes aligned infos named in the set A list or whose name contains "Alignments";
		// set B takes those named in the set B list. A name in both lists lands in both sets.
		// Exceptions are printed and the sets built so far are used.
		for(int i = 0; i < aSeqsInSetA.size(); i++)
		{
			AlignedSeqInfo alignedSeqInfo = (AlignedSeqInfo)aSeqsInSetA.get(i);
			String currentSeqName = alignedSeqInfo.getSeqName();
			if(a1.contains(currentSeqName))
				setAAccList.add(alignedSeqInfo);
			else // Add conserved region
			if(currentSeqName.indexOf("Alignments") > -1)  // Only conserved region is to be added in Set - A
				setAAccList.add(alignedSeqInfo);
		}
				
		for(int i = 0; i < aSeqsInSetA.size(); i++)
		{
			AlignedSeqInfo alignedSeqInfo = (AlignedSeqInfo)aSeqsInSetA.get(i);
			if(b1.contains(alignedSeqInfo.getSeqName()))
			{
				setBAccList.add(alignedSeqInfo);
			}
		}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			itsTopFrame.getStatusBar().setStatusBarLbl( PPMSGBundle.getValue( "STATUSBAR_CAPTURE_PROBE_SEARCH_MSG" ) );
			ReactionConditions aTempCond 			= itsTopFrame.getApp().getReactionConditions();
			SearchProgressModel aProgsModel 		= new SearchProgressModel( PPMenuBundle.getValue( "SEARCH_PROG_OLIGO_NAME_CP" ) );

			aMSAParam.setAlignedSeqInfoListA(setAAccList);
			aMSAParam.setAlignedSeqInfoListB(setBAccList);
			
			CaptureProbePathogenAnaMng aProbePathMng 		= new CaptureProbePathogenAnaMng(	aSelectedSubSeqsList,		//Selected Oligos info
																							aProgsModel,		//SearchProgressModel
																							aTempCond,			//SearchTempreature
																							itsSeqTable.getModel(),	//Table
																							0,	//Search type
																							aSearchParam,
																							aProbeParam.isMultiplex(),-1,false);
			// The search type is taken from the dialog, and the progress model is set to show
			// error hints.
			aProgsModel.setSearchType( aProbeDlg.getSearchType());
			aProgsModel.setShowHintForError(true);
			aProbePathMng.setOligoVarifier( itsOligoVerifier );
			aProbePathMng.setMasterSeqNo( aSeqNo );
			SearchProgressDialog aProgDlg 
							= new SearchProgressDialog( itsTopFrame, aProgsModel );
			aProbePathMng.analyze();
			aProgDlg.showDlg();
			itsTopFrame.showResultsPerSeq();
			itsTopFrame.setPathogenSearchAction(true);
			if(launchResults)
				itsTopFrame.launchMSAViewResults();
			a1 = null;
			b1 = null;
			sequenceStartPos = 0;
			sequenceEndPos = 0;
			maxMismatchFromCenter = 0;
			aProgDlg = null;
			aProbePathMng = null;
			setAAccList = null;
		}
	}
	
	/**
	 * Builds a SelectedSeqInfo for each aligned entry stored for the master except the last,
	 * spanning bases 0 to its full length and carrying the table index of the current selection.
	 * For example, four stored entries give three infos.
	 */
	private List getSelectedSeqInfoList(int masterSeqNo)
	{
		
		List info = new ArrayList();
		int selectedTableIndex = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getTableIndex();
		List aListSeq = PApplication.itsSeqModule.getALNSeqInfoListFromDB(masterSeqNo);
		for( int count1 = 0; count1 < aListSeq.size() -1 ; count1++ )
		{ 
			AlignedSeqInfo alignSeqInfo = (AlignedSeqInfo)aListSeq.get(count1);
			int seqNo = alignSeqInfo.getSeqNo();
			String accNo = alignSeqInfo.getSeqName();
			CDSInfo cdsInfo = new CDSInfo();
			SelectedSeqInfo selectedSeqInfo = new SelectedSeqInfo(new Integer(seqNo), accNo, 0, alignSeqInfo.getSeqBases().length(), selectedTableIndex,"", cdsInfo);
			info.add(selectedSeqInfo);
		}
		return info;
	}
		
	/**
	 * Ignores its argument and returns the aligned list of the document currently open.
	 */
	private List getAlignedSeqInfoList(int seqNo) {
		
		return itsTopFrame.getSeqDocument().getALNSeqInfoList();
	}	
	
	/**
	 * Splits the stored aligned entries, again skipping the last, by set type queried with the
	 * literal 4: types 8, 10 and -1 go to set A, all others to set B.
	 */
	private void initSetABList(int masterSeqNo)
	{
		itsSet_A_AlignedSeqInfoList = new Vector();
		itsSet_B_AlignedSeqInfoList = new Vector();
		List aListSeq = PApplication.itsSeqModule.getALNSeqInfoListFromDB(masterSeqNo);
		for( int count1 = 0; count1 < aListSeq.size() -1 ; count1++ )
		{
			AlignedSeqInfo alignSeqInfo = (AlignedSeqInfo)aListSeq.get(count1);
			int seqNo = alignSeqInfo.getSeqNo();
			int setType = MSADBModuleFactory.getALNResultDetailsModule().getSetTypeAB(seqNo, 4);
			if( setType == 8 || setType == 10 || setType == -1)
			{
					itsSet_A_AlignedSeqInfoList.add(alignSeqInfo.getSeqName());
			}
			else
			{
					itsSet_B_AlignedSeqInfoList.add(alignSeqInfo.getSeqName());
			}
			
		}//end of for
	}// end of initSetABList

	
	/**
	 * Builds one OligoTableObject per best probe of each aligned sequence and attaches the probe's
	 * primer pair when one is found. The sequence ID set on each object is the accession name.
	 * getOligoVector returns at most one probe, so probe and primer lists line up at index 0.
	 */
	public List getTableOligos(int masterID)
	{
		int analysisType = DBModuleFactory.getPPlexProbeModule().getAnalysisType(masterID);
		itsTableOligoList = new ArrayList();
		List tempList = getAlignedSeqInfoList( masterID );
		for (int i = 0; i < tempList.size(); i++)
		{
			String accNo = ((AlignedSeqInfo)tempList.get(i)).getSeqName();
			int seqID = ((AlignedSeqInfo)tempList.get(i)).getSeqNo();
			Vector oligoList = getOligoVector( seqID, masterID,  analysisType);
			if(oligoList != null)
				if(!oligoList.isEmpty())
				{
					Vector primerList = getPPair(seqID, oligoList );
					for( int notf = 0; notf < oligoList.size(); notf++ )
					{
						OligoTableObject tableObject = new OligoTableObject();
						Oligo oligo = ((Oligo)oligoList.get(notf));
						tableObject.setOligo(oligo);
						if(!primerList.isEmpty())
						{	
							PrimerPair pair = ((PrimerPair)primerList.get(notf));
							if(pair != null)
								tableObject.setPrimerPair(pair);
						}
						itsTableOligoList.add(tableObject);
						tableObject.setSeqID(accNo);
					}
				}
		}
		return itsTableOligoList;
	}	
	
	/**
	 * This function gives the oligo Vector for the currently selected sub-sequence
	 * @param selectedSeqNo -selected sub-sequence No
	 * @param masterID - Master Sequence aligned with
	 * @param analysisType - 1 uses the selected aligned multiplex set
	 * @return Vector containing the best capture probe, if any
	 */
	public Vector getOligoVector(int selectedSeqNo, int masterID, int analysisType)
	{
		// Reset on every call, so getOligoMap's probe ID lookup uses -1.
		itsSelMatrixNo = -1;
		
	    Vector oligoPropVector	= new Vector();
		// Only an aligned-sequence selection returns a probe. Analysis type 1 reads the selected
		// aligned set for the master; any other type passes -1. A best probe with two or fewer
		// bases counts as no probe.
		if(itsTopFrame.isAligedSeqSelected())
		{
			int setNo = -1;
			if(analysisType == 1)
			{
				setNo = DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(masterID);
			}
			CaptureProbe aBestOligo = DBModuleFactory.getPPlexProbeModule().getBestCaptureProbe(-1, -1, selectedSeqNo,setNo);
			if (	aBestOligo.getBases().length() > 2 )
				oligoPropVector.add(aBestOligo);
		}
		return oligoPropVector;
	}

	/**
	 * Collects the selected pair number of each probe whose primer index set is not empty, fetches
	 * those pairs and returns them in request order. Numbers the module does not return are left
	 * out, so the result can be shorter than the request.
	 */
	public Vector getPPair( int iSeqNo, Vector iOligoPropsVec)
	{
		Vector aPPairIdList = new Vector();
		for ( int k = 0; k < iOligoPropsVec.size(); k++ )
		{
			CaptureProbe aCapProbe = (CaptureProbe)iOligoPropsVec.get( k );
			if ( aCapProbe.getPrimerIndexSet().size() > 0 )
			{
				Integer aAmpPrimerPairNo = null;
				aAmpPrimerPairNo = new Integer( aCapProbe.getSelectedPrimer());
				aPPairIdList.add( aAmpPrimerPairNo);
			}
		}
		
		Vector oligoList = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( iSeqNo, aPPairIdList);
		// Now create primerList in the order of the requested ids
		Vector primerList = new Vector ();
		for (int incr = 0; incr < aPPairIdList.size(); incr++)
		{
			int aId = ( (Integer)aPPairIdList.get( incr) ).intValue();
			for (int k = 0; k < oligoList.size(); k++)
			{
				PrimerPair aPrimerPair = (PrimerPair)oligoList.get( k);
				if (aId == aPrimerPair.getPrimerPairNo() )
				{	
					primerList.add( aPrimerPair);break;
				}
			}
		}
		return primerList;
	}
	
	protected String getSeqFromDB( int iSeqNo )
	{
		String aSeq = "";
		try
		{			
			aSeq = PApplication.itsSeqModule.getBases(iSeqNo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return aSeq;
	}
	
	/**
	 * Maps each aligned sequence's accession to picture items for its best probe followed by its
	 * primer pair, with positions shifted for alignment gaps. When the set-type check leaves type
	 * 10 the map is returned empty. Exceptions are printed and the entries built so far are
	 * returned.
	 */
	public Map getOligoMap(int masterID)
	{
		HashMap aresultMap=new HashMap();
		try
		{
			List tempList = getAlignedSeqInfoList(masterID);
			int setType = -1;
			for (int i = 0; i < tempList.size(); i++)
			{
				int seqID = ((AlignedSeqInfo)tempList.get(i)).getSeqNo();
				setType = MSADBModuleFactory.getALNResultDetailsModule().getSetTypeAB(seqID, 4);
				if(setType != 10)
					break;
			}
			// Nothing to show when every sequence has set type 10
			if(setType == 10)
				return aresultMap;
				
			for (int i = 0; i < tempList.size(); i++)
			{
				List tempdata=new ArrayList();
				String accNo = ((AlignedSeqInfo)tempList.get(i)).getSeqName();
				int seqID = ((AlignedSeqInfo)tempList.get(i)).getSeqNo();
				// The stored bases include '-' gap characters; the position arithmetic below
				// counts them so items line up with the alignment.
				String seq  = this.getSeqFromDB(seqID);
				int analysisType = DBModuleFactory.getPPlexProbeModule().getAnalysisType(masterID);
				Vector oligoList = getOligoVector( seqID, masterID,  analysisType);
				
				for( int notf = 0; notf < oligoList.size(); notf++ )
				{
					GUIOligo showL;
					CaptureProbe tpObj = (CaptureProbe)oligoList.get(notf);
					// A probe starting at position 0 or below ends the loop for this sequence.
					if(tpObj.getstartPos() <= 0)
						break;
					// Reverse probe (type 1): walks left from the 1-based start, checking index
					// start - 1 - t and extending the length for each '-'. For example, start 10
					// with 3 bases and a gap at index 8 checks indices 9, 8, 7 and 6, grows the
					// length to 4, and the item starts at 6.
					if(tpObj.getType() == 1 )// reverse
					{
						int nlen = tpObj.getBases().length();
						int startPos= tpObj.getstartPos();
						for(int t=0;t<nlen;t++)
						{
							if(seq.charAt(startPos-t-1) == '-' )
							{
								nlen++;
							}
						}// end of for t
						showL = new GUIOligo(startPos-nlen,nlen,1, false, true);
						Integer probeno = new Integer(itsSelMatrixNo);
			            // The probe ID is "P" plus the number stored under itsSelMatrixNo in the
			            // probe's minimal-set map, or just "P" when nothing is stored.
			            Integer probenumber = ((Integer)tpObj.getMinimalSetProbeIDMap().get(probeno));
			            
			            if( probenumber != null )
			                showL.setProbeID("P"+probenumber.intValue());
			            else         
			                showL.setProbeID("P");
			            showL.setOligoStatus(tpObj.getOligoStatus());
					}
					else
					{
						// Forward probe: leading gaps at the start are skipped and counted, then
						// each inner gap adds one to the length while t and startPos move so the
						// same base is looked for again. For example, start 5 with 3 bases over
						// indices 4 'A', 5 '-', 6 'C', 7 'G' gives item start 4 and length 4.
						int nlen = tpObj.getBases().length();
						int startPos= tpObj.getstartPos();
						int countt=0;
						int countt1=0;
						while(seq.charAt(startPos-1+countt)==	'-')
						{
							countt++;
						}
						for(int t=0;t<nlen;t++)
						{
							if (seq.charAt(startPos+countt+t-1)=='-')
							{
								countt1++;
								t--;
								startPos++;
							}
						}// end of for t
						showL = new GUIOligo(tpObj.getstartPos()-1+countt,nlen+countt1,1,true, true);
						Integer probeno = new Integer(itsSelMatrixNo);
			            Integer probenumber = ((Integer)tpObj.getMinimalSetProbeIDMap().get(probeno));
			            
			            if( probenumber != null ) 
			                showL.setProbeID("P"+probenumber.intValue());
			            else         
			                showL.setProbeID("P" );
			            showL.setOligoStatus(tpObj.getOligoStatus());
					}
					tempdata.add(showL);
				}//end of for notf.
				tempdata.addAll(getPPair_1( 
								seqID,
								masterID,
								oligoList));
				// Primer pair items are appended after the probe items, and the list is stored
				// under the accession name.
				aresultMap.put(accNo,tempdata);
			}// end of outer for
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return aresultMap;
	}
	
	/**
	 * Turns the primer pairs of the given probes into two picture items each, sense then
	 * antisense, with the same gap handling as getOligoMap. Unlike getPPair, the pair number is
	 * the first entry of each probe's primer index set rather than its selected primer.
	 */
	public Vector getPPair_1( int iSeqNo, int iMasterSeqNo, Vector iOligoPropsVec)
	{
		String aSeq = this.getSeqFromDB(iSeqNo);
		
		Vector aPPairIdList = new Vector();
		for ( int k = 0; k < iOligoPropsVec.size(); k++ )
		{
		
			if ( ((CaptureProbe)iOligoPropsVec.get( k)).getPrimerIndexSet().size() > 0 )
			{
				Integer aAmpPrimerPairNo = null;
					aAmpPrimerPairNo = (Integer)( (CaptureProbe)iOligoPropsVec.get( k) ).getPrimerIndexSet().first();
				aPPairIdList.add( aAmpPrimerPairNo );
			}
		}
		
		Vector oligoList = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( iSeqNo, aPPairIdList);
		// Now create primerList in the order of the requested ids
		Vector primerList = new Vector ();
		for (int incr = 0; incr < aPPairIdList.size(); incr++)
		{
			int aId = ((Integer)aPPairIdList.get(incr)).intValue();
			for (int k = 0; k < oligoList.size(); k++)
			{
				PrimerPair aPrimerPair = (PrimerPair)oligoList.get(k);
				if (aId == aPrimerPair.getPrimerPairNo())
				{	
					primerList.add(aPrimerPair);break;
				}
			}
		}
		
		Vector pPairList = primerList;
		
		Vector guiPPair = new Vector();
		for (int itemno = 0; itemno < pPairList.size(); itemno++)
		{
			PrimerPair aPrimProps = (PrimerPair)pPairList.get(itemno);
			int aPrimerlen=aPrimProps.getSensePrimer().getBases().length();
			int aPrimerPos=aPrimProps.getSensePrimer().getstartPos();
			int countt=0;
			int countt1=0;
			// Sense primer: leading gaps are skipped and inner gaps added to the length, as for a
			// forward probe.
			while(aSeq.charAt(aPrimerPos-1+countt)==	'-')
			{
				countt++;
			}
			for(int t=0;t<aPrimerlen;t++)
			{
				if (aSeq.charAt(aPrimerPos+countt+t-1)=='-')
				{
					countt1++;
					t--;
					aPrimerPos++;
				}
			}// end of for t
			
			GUIOligo aLeftPPlexOligoData = new GUIOligo( aPrimProps.getSensePrimer().getstartPos()-1+countt,aPrimerlen+countt1, 0, true, true );
			aLeftPPlexOligoData.setOligoStatus(aPrimProps.getSensePrimer().getOligoStatus());
			aLeftPPlexOligoData.setForwardOligo(true);
			guiPPair.add( aLeftPPlexOligoData);
			
			// Antisense primer: walks left from its start and widens the span for each gap; the
			// item starts at the start minus the widened length.
			int arvslen=aPrimProps.getAntiSensePrimer().getBases().length();
			int arvsPos=aPrimProps.getAntiSensePrimer().getstartPos();
			int countt3=0;
			for(int t2=0;t2<arvslen;t2++)
			{
				if (aSeq.charAt(arvsPos-t2-1)=='-')
				{
					arvslen++;
					countt3++;
				}
			}// end of for t
			GUIOligo aRightPPlexOligoData = new GUIOligo( arvsPos-arvslen,arvslen, 0, false, true );
			aRightPPlexOligoData.setOligoStatus(aPrimProps.getAntiSensePrimer().getOligoStatus());
			guiPPair.add( aRightPPlexOligoData);
		}
	return guiPPair;
	}
	/**
	 * Lets the user change results for an aligned master sequence. Analysis type 0 offers
	 * alternate probes for the selected aligned sub-sequence and recomputes its status by the same
	 * priority as showAlternetResults. Any other type offers alternate multiplex sets, stores a
	 * newly chosen set and rewrites the capture probe and amplification primer status of every
	 * aligned sub-sequence.
	 */
	public void showAlternateResultsForAlnSeq() 
	{
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		
		if (!aSelectedSeqInfoList.isEmpty())
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelectedSeqInfoList.get(0);
			int aSeqNo = aSelectedSeqInfo.getSeqNo();
			int aAnalysisType = DBModuleFactory.getPPlexProbeModule().getAnalysisType(aSeqNo);
			
			if(aAnalysisType == 0)
			{
				
				int aAlnSelectedSeqNo = ((ALTopFrame)itsTopFrame).getALNSelectedSeqNo();
				
				Vector aComp_ColNames = new Vector();
				aComp_ColNames.add( new HeaderUnitModel(" # "));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("RATING"),"ArrowUp.gif", "ArrowDown.gif", ""));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("BASES")));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("POSITION"),"ArrowUp.gif", "ArrowDown.gif", ""));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif", "ArrowDown.gif", ""));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif", ""));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif", ""));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
				aComp_ColNames.add( new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
				
				Vector aCaptureProbeDataVector = new Vector();
				PDefaultTableModel aCompTableModel = new PDefaultTableModel( aCaptureProbeDataVector, aComp_ColNames);
		
				AlternateCaptureProbeDlgForAln aAlnSeqAltCapDlg
					= new AlternateCaptureProbeDlgForAln(itsTopFrame,
												   PPMenuBundle.getValue("ALT_CP_DLG_TITLE"),
												   aCompTableModel,
												   this,
												   FileBundle.getValue("CP_ALL_RESULTS_HELP_INDEX")+ ".htm",
												   true);
				
				if ( aAlnSeqAltCapDlg.showDlg() == 0 )
				{
	
					int aNewSelectedCPNo = aAlnSeqAltCapDlg.getNewSelectedCPNo();
					List aNewSelectedCPNoList = new ArrayList();
					aNewSelectedCPNoList.add(new Integer( aNewSelectedCPNo));
					
					// The new selection and status are written for the aligned sub-sequence, not
					// for the master sequence.
					DBModuleFactory.getPPlexProbeModule().updateSelectedCaptureProbe( -1, -1, aAlnSelectedSeqNo, aNewSelectedCPNoList );
					List aStatusList 	= DBModuleFactory.getPPlexProbeModule().getRatingList( -1, -1, aAlnSelectedSeqNo );
					String aResultStatus = "";
					if ( aStatusList.contains( IAppParameters.SEARCH_STATUS[1]) )
						aResultStatus = IAppParameters.SEARCH_STATUS[1];
					else if ( aStatusList.contains( IAppParameters.SEARCH_STATUS[2]) )
						aResultStatus = IAppParameters.SEARCH_STATUS[2];
					else if ( aStatusList.contains( IAppParameters.SEARCH_STATUS[4]) )
						aResultStatus = IAppParameters.SEARCH_STATUS[4];
										
					PApplication.itsSeqModule
					.updateSearchStatus( aAlnSelectedSeqNo, "CAPTUREPROBESEARCHSTATUS", aResultStatus );
					
					itsTopFrame.showResultsPerSeq();
				} 
			}
			
			else 
		   {
			Vector aCompColNames  = new Vector();
			aCompColNames.add(new String("#"));
			aCompColNames.add(new String( PPMenuBundle.getValue("RATING_COL_NAME")));
			aCompColNames.add(new String( PPMenuBundle.getValue("CROSS_DIMER_COL_NAME")));
			
			Vector aPrcolNames = new Vector();
			aPrcolNames.add( new HeaderUnitModel("              "));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("RATING")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("SEQUENCE")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("POSITION")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
			aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
			
			Vector aAmpPrimersColNames = aPrcolNames;
			
			Vector aAlternateMuxSetVector	= new Vector();
			Vector aAmpPrimerDataVector	= new Vector();
			
			PDefaultTableModel aSetTableModel 		= new PDefaultTableModel( aAlternateMuxSetVector, aCompColNames);
			
			PDefaultTableModel aAmpPrimersTableModel	= new PDefaultTableModel( aAmpPrimerDataVector, aAmpPrimersColNames);
			
			// Two empty models are prepared: a three-column set list and a thirteen-column primer
			// list.
			AlternateAlnMuxSetDlg anAltMuxDlg = new AlternateAlnMuxSetDlg( itsTopFrame,
											   PPMenuBundle.getValue("ALT_MUX_SET_TITLE"),
											   aSetTableModel, aAmpPrimersTableModel,
											   this,  true ,aSeqNo);
			if(anAltMuxDlg.showDialog() == 0)
			{
				int aNewSetNum = anAltMuxDlg.getNewSetNum();
				int aPreSelectedSet = DBModuleFactory.getPPlexProbeModule().getselctedAlnSetNo(aSeqNo);
				// Choosing the set that is already selected returns at once after resetting the
				// cursor, with nothing stored.
				if(aPreSelectedSet == aNewSetNum)
				{
					itsTopFrame.setCursor(new Cursor( Cursor.DEFAULT_CURSOR));
					return;
				}
				else
					DBModuleFactory.getPPlexProbeModule().updateSelectedAlnMuxSet( aSeqNo, aNewSetNum);
				
				List aList = getSelectedSeqInfoList(aSeqNo);
				for(int i=0;i<aList.size();i++)
				{
					String aCP_Status;
					int aOligo_Status = -1;
					int aCurrentSeqNo = ((SelectedSeqInfo)aList.get(i)).getSeqNo();
					
					// When the new set's best probe has a status, that status is copied, along
					// with the pair's own status, or SEARCH_STATUS[0] for the primer when no pair
					// is selected.
					CaptureProbe cp = DBModuleFactory.getPPlexProbeModule().getBestCaptureProbe( -1, -1, aCurrentSeqNo,aNewSetNum);
					CaptureProbe preCp = DBModuleFactory.getPPlexProbeModule().getBestCaptureProbe( -1, -1, aCurrentSeqNo,aPreSelectedSet);
					aOligo_Status = preCp.getOligoStatus();
					
					aCP_Status = cp.getStatus();
						if(aCP_Status != null && !aCP_Status.equals(""))
						{
							PApplication.itsSeqModule
								.updateSearchStatus( aCurrentSeqNo, "CAPTUREPROBESEARCHSTATUS", aCP_Status);
						
							int aPPlexPrimerPairNo = cp.getSelectedPrimer();
						
							if(aPPlexPrimerPairNo > -1)
							{
								PrimerPair aPrimerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( -1, aCurrentSeqNo, aPPlexPrimerPairNo);
								String aPP_Status = aPrimerPair.getStatus();
								
								PApplication.itsSeqModule
								.updateSearchStatus( aCurrentSeqNo, "AMPPRIMERSEARCHSTATUS", aPP_Status);
							}							
							else
							{								
								PApplication.itsSeqModule
								.updateSearchStatus( aCurrentSeqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
							}
						}
						else
						{
						// Without a status in the new set, the previously stored status is mapped
						// using the previous set's best-probe oligo status: [3] stays [3]; [1] or
						// [2] become [21] when that status is 1 and [3] otherwise; [4] becomes [3]
						// when it is 1 and [21] otherwise; [5] and [21] are kept. Every branch
						// except [5] sets the primer status to [0].
						String aStatus = PApplication.itsSeqModule.getSearchStatus(aCurrentSeqNo,"CAPTUREPROBESEARCHSTATUS");
						if (aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
						 {
								PApplication.itsSeqModule
									.updateSearchStatus( aCurrentSeqNo, "CAPTUREPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
								PApplication.itsSeqModule
								.updateSearchStatus( aCurrentSeqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
						 }else if (aStatus.equals(IAppParameters.SEARCH_STATUS[1]) || aStatus.equals(IAppParameters.SEARCH_STATUS[2]))
							{
							 if(aOligo_Status == 1)
							 {
								PApplication.itsSeqModule
									.updateSearchStatus( aCurrentSeqNo, "CAPTUREPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[21]);
								PApplication.itsSeqModule
								.updateSearchStatus( aCurrentSeqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
							 }
							 else
							 {
								 PApplication.itsSeqModule
								 .updateSearchStatus( aCurrentSeqNo, "CAPTUREPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
									PApplication.itsSeqModule
									.updateSearchStatus( aCurrentSeqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
							 }
							}
							else if (aStatus.equals(IAppParameters.SEARCH_STATUS[4]))
							{
								if(aOligo_Status == 1)
								 {
									PApplication.itsSeqModule
										.updateSearchStatus( aCurrentSeqNo, "CAPTUREPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
									PApplication.itsSeqModule
									.updateSearchStatus( aCurrentSeqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
								 }
								else
								{
									PApplication.itsSeqModule
									.updateSearchStatus( aCurrentSeqNo, "CAPTUREPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[21]);
									PApplication.itsSeqModule
									.updateSearchStatus( aCurrentSeqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
								}
							}
							else if (aStatus.equals(IAppParameters.SEARCH_STATUS[5]))
							{
								PApplication.itsSeqModule
								.updateSearchStatus( aCurrentSeqNo, "CAPTUREPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[5]);							
							}
							else if (aStatus.equals(IAppParameters.SEARCH_STATUS[21]))
							{
								PApplication.itsSeqModule
									.updateSearchStatus( aCurrentSeqNo, "CAPTUREPROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[21]);
								PApplication.itsSeqModule
								.updateSearchStatus( aCurrentSeqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
							}
						}	
				}
				itsTopFrame.showResultsPerSeq();
			}
		   }
		}
		
		itsTopFrame.setCursor(new Cursor( Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Builds table rows for one aligned multiplex set: for each probe an accession header row and
	 * a probe row, plus sense, antisense and product rows when a pair is selected. Each row has 13
	 * visible cells and five hidden ones: sequence, set, master, primer pair and row kind,
	 * matching the class's row constants.
	 */
	public Vector getDataVectorForAlnMux(int masterSeqNo,int setNo)
	{
		Vector aDataVector = new Vector();
		
		int aPrimerPairNo = -1;
		int aMasterSeqNo = masterSeqNo;
		int aSetNo = setNo;
		
		List aSelectedSeqInfoList = DBModuleFactory.getPPlexProbeModule().getAlnMuxProbeList(aMasterSeqNo,setNo);
		
		
			for (int k = 0; k < aSelectedSeqInfoList.size(); k++)
			{
				CaptureProbe aSelectedSeqInfo = (CaptureProbe)aSelectedSeqInfoList.get(k);
				int aSeqNo = aSelectedSeqInfo.getSeqNo();
				aPrimerPairNo = -1;
				
				
				Vector aVector = new Vector();
				aVector.add( ((ALSequenceModule)PApplication.itsSeqModule).getAccNo(aSeqNo));
				for (int i = 1; i < 13; i++)
					aVector.add("");

				aVector.add( new Integer( aSeqNo ));				//Hidden Column 0
				aVector.add( new Integer( aSetNo ));				//Hidden Column 1
				aVector.add( new Integer( aMasterSeqNo ));			//Hidden Column 2
				aVector.add( new Integer( -1 ));						//Hidden Column 3
				aVector.add( new Integer( 1 ));	//Hidden Column 4

				aDataVector.add(aVector);
				
				Vector aVector2 = new Vector();
				
					// The probe label depends only on strand; probe kind is not shown here.
					if (aSelectedSeqInfo.getType() == 0)
						aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
					else 
						aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
	
					aVector2.add( MultiplexViewUtil.formatFloat( aSelectedSeqInfo.getRating() ));
					aVector2.add( MultiplexViewUtil.format(aSelectedSeqInfo.getBases()));
					aVector2.add( MultiplexViewUtil.format(aSelectedSeqInfo.getstartPos()));
					aVector2.add(MultiplexViewUtil.format(aSelectedSeqInfo.getLength()));
					aVector2.add( MultiplexViewUtil.formatFloat( aSelectedSeqInfo.getTm() ));
					aVector2.add( MultiplexViewUtil.formatFloat(aSelectedSeqInfo.getGCPer()));
					aVector2.add( MultiplexViewUtil.formatFloat(aSelectedSeqInfo.getHPDgIntr()));
					aVector2.add( MultiplexViewUtil.formatFloat(aSelectedSeqInfo.getDimerDgIntr()));
					aVector2.add( MultiplexViewUtil.format(aSelectedSeqInfo.getRunLength()));
					aVector2.add( "" );
					aVector2.add( "" );
					aVector2.add("");
					aVector2.add( new Integer( aSelectedSeqInfo.getSeqNo() ));				//Hidden Column 0
					aVector2.add( new Integer( aSelectedSeqInfo.getAlignedSetNo() ));				//Hidden Column 1
					aVector2.add( new Integer( aSelectedSeqInfo.getMasterSeqNo() ));			//Hidden Column 2
					aVector2.add( new Integer( aSelectedSeqInfo.getSelectedPrimer() ));
					// Oligo status 1 gives kind 6, any other value kind 2. isCPEvaluated follows
					// the same test and ends with the last probe's value.
					if(aSelectedSeqInfo.getOligoStatus() == 1)
					{
						isCPEvaluated = true;
						aVector2.add( new Integer( 6 ));
					}
					else 
					{
						isCPEvaluated = false;
						aVector2.add( new Integer( 2 ));
					}
					aDataVector.add(aVector2);

					aPrimerPairNo = aSelectedSeqInfo.getSelectedPrimer();

					if (aPrimerPairNo != -1)
					{
						PrimerPair aPrimerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( -1, aSeqNo, aPrimerPairNo);
						aVector2 
							= getPrimerVector(aPrimerPair.getSensePrimer(), 1, aPrimerPair.getSeqNo(), aSetNo, aMasterSeqNo, aPrimerPair.getPrimerPairNo());
						aDataVector.add(aVector2);
						aVector2 
							= getPrimerVector(aPrimerPair.getAntiSensePrimer(), 2, aPrimerPair.getSeqNo(), aSetNo, aMasterSeqNo, aPrimerPair.getPrimerPairNo());
						aDataVector.add(aVector2);

						aVector2 = new Vector();
						aVector2.add( MultiplexViewUtil.format(PPMenuBundle.getValue("PRODUCT_ROW") ));
						aVector2.add( MultiplexViewUtil.formatFloat(aPrimerPair.getPairRating()));
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( MultiplexViewUtil.format(aPrimerPair.getProdLength()));
						aVector2.add( MultiplexViewUtil.formatFloat(aPrimerPair.getProdTm()));
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( "" );
						aVector2.add( MultiplexViewUtil.formatFloat(aPrimerPair.getProdTaOpt()));
						aVector2.add( MultiplexViewUtil.formatFloat( Math.min( aPrimerPair.getCrossDimerDgIntr(), aPrimerPair.getCrossDimerDg3End())));
						aVector2.add( new Integer( aPrimerPair.getSeqNo() ));				//Hidden Column 0
						aVector2.add( new Integer( aSetNo ));				//Hidden Column 1
						aVector2.add( new Integer( aMasterSeqNo ));			//Hidden Column 2
						aVector2.add( new Integer( aPrimerPair.getPrimerPairNo() ));				//Hidden Column 3
						aVector2.add( new Integer( 5 ));	//Hidden Column 4
						aDataVector.add(aVector2);
					}
				
				}
			
			return aDataVector;
		
	}
	
	/**
	 * Same cells as the five-argument form, except that hidden cell 3 carries the pair number and
	 * cell 4 the row kind: 3 for strand 1, 4 otherwise.
	 */
	private Vector getPrimerVector( 	Primer primer, int iStrand, int iSeqNo, int iSetNo, int iMasterSetNo, int iPrimePairNo)
	{
		Vector LeftPrimerVector = new Vector();
		if (iStrand == 1)
			LeftPrimerVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
		else
			LeftPrimerVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getRating()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getBases()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getstartPos()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getLength()));
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getTm()));
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getGCPer()));
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getHPDgIntr()));
		LeftPrimerVector.add( MultiplexViewUtil.formatFloat(primer.getDimerDgIntr()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getRunLength()));
		LeftPrimerVector.add( MultiplexViewUtil.format(primer.getGCClamp()));
		LeftPrimerVector.add("");
		LeftPrimerVector.add("");
			
		LeftPrimerVector.add( new Integer( iSeqNo ));				//Hidden Column 0
		LeftPrimerVector.add( new Integer( iSetNo ));				//Hidden Column 1
		LeftPrimerVector.add( new Integer( iMasterSetNo ));			//Hidden Column 2
		LeftPrimerVector.add( new Integer( iPrimePairNo));				//Hidden Column 3
		if (iStrand == 1)
			LeftPrimerVector.add( new Integer( 3 ));	//Hidden Column 4
		else
			LeftPrimerVector.add( new Integer( 4 ) );				//Hidden Column 4
		return LeftPrimerVector;
	}
	
	/**
	 * Checks every pair of probes in an aligned multiplex set for pair dimers and lists the pairs
	 * with negative ΔG. The arrays are sized by getSelectedSeqInfoList, which leaves out the last
	 * aligned entry, and filled in probe-list order; unfilled slots keep empty bases. n probes
	 * give n·(n−1)/2 pairs, so 4 probes give 6.
	 */
	public void multiplexProbeProbe(int masterSeqNo,int setNo,int dlgType)
	{
		String aHELP_INDEX = "";
		String aHelpFile = FileBundle.getValue("MULTIPLEX_HELP_FILE");
		List aList = getSelectedSeqInfoList(masterSeqNo);
		String dlgName = PPMenuBundle.getValue("MULIPLEX_DLG_TILTE");
		MultiplexResultDlg aResultDlg  = new MultiplexResultDlg(itsTopFrame, dlgType,aHelpFile,dlgName);
	
		String aAccession[] = new String[aList.size()];
		String aSeq[] = new String[aList.size()];
		for (int i=0;i<aSeq.length; i++)
		{
		aSeq[i] = "";
		}
		boolean aIsSenseType[] = new boolean[aSeq.length];
		String aProbeType []= new String[aSeq.length];
		
		int aCounter = 0;
		
		List aCapProbeList = DBModuleFactory.getPPlexProbeModule().getAlnMuxProbeList(masterSeqNo,setNo);
		for(int i=0;i<aCapProbeList.size();i++)
		{
			CaptureProbe cp = (CaptureProbe)aCapProbeList.get(i);
			int aCurrentSeqNo = cp.getSeqNo();
			aAccession[aCounter] = ((ALSequenceModule)PApplication.itsSeqModule).getAccNo(aCurrentSeqNo);
			aSeq[aCounter] = cp.getBases();
			aIsSenseType[aCounter] = ( cp.getType() == 0 ) ? true : false;
			// Only probe kind 0 gets a type label; other kinds leave the slot null.
			switch(cp.getProbeType()){
			case 0:
				aProbeType[aCounter] = PPMenuBundle.getValue("CAPTURE_PROBE_TYPE");
				break;
			}
			
			aCounter++;
		}
		
		ReactionConditions aAddedParams = itsTopFrame.getApp().getReactionConditions();
	 
						
		PairDimerAnalyzer aThermoDynamicAnalyser = new PairDimerAnalyzer(	aAddedParams );
 
		for ( int i = 0; i < aSeq.length; i++ )
		{
			for ( int j = i + 1; j < aSeq.length; j++ )
			{
				String[] aSequences = { aSeq[i], aSeq[j] };
				float dGValue = 0;
				try
				{
					// Each call analyses the full length of both sequences. An exception is
					// printed and leaves dG at 0, which is not reported.
					dGValue = aThermoDynamicAnalyser.calcPairDimerDg( 	0,
													    		1,
													    		aSequences,
													    		0,
													    		( aSequences[ 0] ).length(),
													    		0,
													    		( aSequences[ 1] ).length(),
													    		true );
								} catch (Exception ex){
									ex.printStackTrace();
								}
				//Cutoff for duplex DG
				if ( dGValue < 0 )
				{
					aResultDlg.addRow(	aAccession[ i],
										aAccession[ j],
										aProbeType[ i],
										aProbeType [ j],
										aSeq[ i],
										aSeq[ j],
										aIsSenseType[ i],
										aIsSenseType[ j],
										dGValue,
										aThermoDynamicAnalyser.getPairDimerStructure());
				}
			}
		}
		itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
		aResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );

}
	
	/**
	 * Runs the same pairwise dimer scan over the amplification primers of the set on a background
	 * thread while a progress dialog waits, and opens the result dialog after the thread marks the
	 * model done. Each probe fills two slots, sense then antisense, with empty strings when it has
	 * no pair. Slot i belongs to accession i / 2, so slot 5 is the antisense primer of accession
	 * index 2.
	 */
	public void multiplexPrimerPrimer(int theMasterSeqNo,int theSetNo,int dlgType)
	{
		final ProgressBarModel aPrgBarModel = new ProgressBarModel();
		ProgressDlg aProgDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
											   PPMenuBundle.getValue("LOADING_RESULTS"), false );
		aPrgBarModel.setMessage("Loading...");
		String aDialogName =  PPMenuBundle.getValue("MULIPLEX_DLG_TILTE");
		String aHelpFile = FileBundle.getValue("MULTIPLEX_HELP_FILE");
		final MultiplexResultDlg aMultiplexResultDlg
			= new MultiplexResultDlg( itsTopFrame, dlgType,aHelpFile, aDialogName);
		
		new Thread()
 		{
 			public void run()
 			{	
 				try
 				{
 					List aList = getSelectedSeqInfoList(theMasterSeqNo);
 					String aAccession[] = new String[aList.size()];
 					String aSeq[] = new String[2*aList.size()];
 					for (int i=0;i<aSeq.length; i++)
 					{
 						aSeq[i] = "";
 					}
 					
 					int aCounter = 0;
 					int i = 0;
 					int aCurrentSeqNo = -1;
 					List aPPairProbeList = DBModuleFactory.getPPlexProbeModule().getAlnMuxProbeList(theMasterSeqNo,theSetNo);
 					for( i = 0; i< aPPairProbeList.size(); i++)
 					{
 						CaptureProbe aProbe =(CaptureProbe)aPPairProbeList.get(i);
 						aCurrentSeqNo = aProbe.getSeqNo();
 						aAccession[i] = ((ALSequenceModule)PApplication.itsSeqModule).getAccNo(aCurrentSeqNo);
 						int aAmpPrimerPairNo = aProbe.getSelectedPrimer();
 						if(aAmpPrimerPairNo != -1)
 						{
 							PrimerPair aAmpPrimerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair( -1, aCurrentSeqNo, aAmpPrimerPairNo);
 							aSeq[aCounter] = aAmpPrimerPair.getSensePrimer().getBases();
 							aCounter++;
 							aSeq[aCounter] = aAmpPrimerPair.getAntiSensePrimer().getBases();
 						}
 						else
 						{
 							aSeq[aCounter] = "";
 							aCounter++;
 							aSeq[aCounter] = "";
 						}
 						aCounter++;
 					}
 					 
 					ReactionConditions aAddedParams = itsTopFrame.getApp().getReactionConditions();
 				 
 								
 					PairDimerAnalyzer aThermoDynamicAnalyser = new PairDimerAnalyzer(	aAddedParams );
 		 
 					
 					for ( i = 0; i <= aSeq.length; i++ )
 					{
 						for ( int j = i + 1; j < aSeq.length; j++ )
 						{
 							String[] aSequences = { aSeq[i], aSeq[j] };
 							float dGValue = 0;
 							try
 							{
 								dGValue = aThermoDynamicAnalyser.calcPairDimerDg( 	0,
 												    		1,
 												    		aSequences,
 												    		0,
 												    		( aSequences[ 0] ).length(),
 												    		0,
 												    		( aSequences[ 1] ).length(),
 												    		true );
 							} catch (Exception ex){
 								ex.printStackTrace();
 							}
 							// Even indices hold sense primers, odd indices antisense primers
 							boolean aIsSenseType1 = false;
 							boolean aIsSenseType2 = false;
 							if(i%2 == 0) aIsSenseType1 = true;
 							if(j%2 == 0) aIsSenseType2 = true;
 							
 							//Cutoff for duplex DG
 							if ( dGValue < 0 )
 							{
 								aMultiplexResultDlg.addRow(	aAccession[ i/2],
 										aAccession[ j/2],
 										MenuBundle.getValue("MUX_PRIMER"),
 										MenuBundle.getValue("MUX_PRIMER"),
 										aSeq[ i],
 										aSeq[ j],
 										aIsSenseType1,
 										aIsSenseType2,
 										dGValue,
 										aThermoDynamicAnalyser.getPairDimerStructure());
 							}
 						}
 					}
 				}
 				catch(Exception e)
 				{
 					aPrgBarModel.setDone();
 					e.printStackTrace();
		  			return;
 				}
	  			aPrgBarModel.setDone();
 			}
 			
 		}.start();
		 aProgDlg.showDlg();
		itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
		aMultiplexResultDlg.showDlg();
		itsTopFrame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );
	
}
	
	/**
	 * Loads the primer bases for the given sequence and row and shows them in the primer structure
	 * dialog with flags {0, 1}. A one-element list fills only the sense slot, and any other size
	 * leaves both slots empty.
	 */
	public void showSecStructureForPrimer(int masterID,int iSelectedSeqno, int iSelctedRowNo )
	{
		int[] aStructData = { 0, 1 }; 
		itsTopFrame.getStatusBar().setStatusBarLbl( MenuBundle.getValue("VIEW_SEC_STRUCT_DLG") );
		int aSelectedSeqNo = iSelectedSeqno;
		int aSelectedRowNo = iSelctedRowNo;

		List aAmpPrimerSeq = DBModuleFactory.getPPlexPrimerModule().getAmpPrimerBasesList(masterID,aSelectedSeqNo,aSelectedRowNo, -1);

		String aSenseSeq = "";
		String aAntiSenseSeq = "";
		if (aAmpPrimerSeq.size() == 2)
		{
			aSenseSeq 	= (String) aAmpPrimerSeq.get( 0);
			aAntiSenseSeq = (String)aAmpPrimerSeq.get(1);
		}
		
		if (aAmpPrimerSeq.size() == 1)
		{
			aSenseSeq = (String)aAmpPrimerSeq.get(0);
		}                                
		String accNo = ((ALSequenceModule)PApplication.itsSeqModule).getAccNo(iSelectedSeqno);
		secondaryStructForPrimer( masterID,aSelectedSeqNo, accNo, aSenseSeq, aAntiSenseSeq, aStructData);
		
		aAmpPrimerSeq =null;
		aSenseSeq =null;
		aAntiSenseSeq =null;
		itsTopFrame.getStatusBar().setStatusBarLbl( "Ready" );
	}
	
	/**
	 * Opens the structure dialog in mode 1 with the primer help page and the multiplex bookmark;
	 * the alternate display stays off.
	 */
	public void secondaryStructForPrimer(int masterID,int seqID, String iAccNo, String iSenseSeq, String iAntiSenseSeq, int[] iStructData )
	{
		ReactionConditions aTempCond = itsTopFrame.getApp().getReactionConditions();
		SecStructure aSecStruct = new SecStructure( aTempCond, iAccNo, iSenseSeq, iAntiSenseSeq );
		ViewSecStructDlg aViewSecStructDlg 
			= new ViewSecStructDlg( itsTopFrame,
									aSecStruct, iStructData, 1,
									FileBundle.getValue("PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm",PPMenuBundle.getValue("PRIMER_SEC_STRUCT_DLG_TITLE"),false );
	
		aViewSecStructDlg.setHelpFileBookMark(FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK"));
		aViewSecStructDlg.showDlg();
		aViewSecStructDlg = null;
		aSecStruct = null;
	}
	/**
	 * Shows the capture probe of one sequence in an aligned multiplex set. The sense type stored
	 * in the capture probe properties picks the slot: 0 uses flag 0 and the sense slot, any other
	 * value flag 1 and the antisense slot. The first base string returned fills that slot; with
	 * none returned it stays empty.
	 */
	public void showSecStructureForCaptureProbe(int masterSeqNo, int iAlignedSetNo, int iSelectedSeqNo)
	{
		itsTopFrame.getStatusBar().setStatusBarLbl( MenuBundle.getValue("VIEW_SEC_STRUCT_DLG") );

		int aSelectedSeqNo = iSelectedSeqNo;
		int[] aStructData = { -1, -1 };
		
		int aSenseType = DBModuleFactory.getPPlexMultiplexModule().getSenseType("CAPTUREPROBEPROPERTIES", -1, -1, aSelectedSeqNo,-1 );
		if(aSenseType == 0) aStructData[ 0] = 0;
		else 		
			aStructData[ 1] = 1;
		String aSenseSeq = "";
		String aAntisenseSeq = "";
		List aSelectedCapProbeSeqInfoList 
			= DBModuleFactory.getPPlexProbeModule().getCaptureProbesBasesListForAlnMux(masterSeqNo,iAlignedSetNo,aSelectedSeqNo);
		if( aSelectedCapProbeSeqInfoList.size() > 0)
		{
			if( aSenseType == 0 )
				aSenseSeq = (String)aSelectedCapProbeSeqInfoList.get( 0);
			else
				aAntisenseSeq = (String)aSelectedCapProbeSeqInfoList.get( 0);	
		}
		String aAccNo = ((ALSequenceModule)PApplication.itsSeqModule).getAccNo( aSelectedSeqNo);
		secondaryStructForCaptureProbe( aAccNo, aSenseSeq, aAntisenseSeq, aStructData);
		
		aSenseSeq =null;
		aAntisenseSeq =null;
		aSelectedCapProbeSeqInfoList =null;
		itsTopFrame.getStatusBar().setStatusBarLbl( "Ready" );
	}
	
	/**
	 * Opens the dialog in mode 2 with the capture probe title and the multiplex bookmark.
	 */
	private void secondaryStructForCaptureProbe( String iAccNo, String iSenseSeq, String iAntiSenseSeq, int[] iStructData )
	{
		ReactionConditions aTempCond = itsTopFrame.getApp().getReactionConditions();
		SecStructure aSecStruct = new SecStructure( aTempCond, iAccNo, iSenseSeq, iAntiSenseSeq );
		ViewSecStructDlg aViewSecStructDlg ;
			aViewSecStructDlg 
			= new ViewSecStructDlg( itsTopFrame,
								  	aSecStruct, iStructData, 2,
								  	FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm" ,PPMenuBundle.getValue("CP_SEC_STRUCT_DLG_TITLE"));
		aViewSecStructDlg.setHelpFileBookMark(FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK"));
		aViewSecStructDlg.showDlg();
		aViewSecStructDlg = null;
		aSecStruct = null;
	}
	/**
	 * Evaluates selected capture probes and optionally designs new ones for sequences that failed,
	 * after a filter dialog decides whether the run is mutation specific. Confirmed sequences are
	 * counted as in search. Once the evaluation dialog is accepted, the multiplexed tab opens with
	 * its last row selected and overlaps are checked when asked, whether or not a design ran.
	 */
	public void manualSearch() 
	{
		boolean isForMultiplex = false ;
		int aSetNo = -1;
		itsTopFrame.setCursor(new Cursor (Cursor.WAIT_CURSOR));
		SequenceFilterForEvalDlg aEvalDlg = 
			new SequenceFilterForEvalDlg(	itsTopFrame,
											"Capture Probe");
		if(aEvalDlg.showDlg() == 0)
		{
			int aNoOfSeqsForDesign = 0;
			String aProject = "";
			List aSelInfo = itsTopFrame.getSelectedSeqInfo();
			// Selected rows and selection infos are paired by index, so both must list the same
			// rows in the same order.
			int[] aSelRows = itsTopFrame.getSearchStatusTable().getSelectedRows();
			for ( int i = 0 ; i < aSelInfo.size(); i++)
			{
				
				String aCode_400 = ( String ) itsTopFrame.getSearchStatusTable().getModel().getValueAt(aSelRows[i], GUIConstants.BLAST_COLUMN_INDEX);
				if( !aCode_400.equals( IAppParameters.SEARCH_STATUS[0] ) ) 
					aNoOfSeqsForDesign++;
			}
			itsSeqTable = itsTopFrame.getSearchStatusTable();
			int aSeqCount = MultiplexViewUtil.getSeqCount( aSelInfo );
			boolean aUniqueSnpName = DBModuleFactory.getRSMutationModule().isMultipleSnpSelected( aSelInfo );
			String aConstraintName = "";
			if(aEvalDlg.isSnp())
				aConstraintName = "Mutation Specific Capture Probe";
			else
				aConstraintName = "Capture Probe";
			CaptureProbeEvaluateAndMuxDlg aProbeDlg = 
			    new CaptureProbeEvaluateAndMuxDlg(	itsTopFrame, 
			    									isForMultiplex,
			    									aUniqueSnpName, 
			    									aSeqCount, 
			    									aNoOfSeqsForDesign, 
			    									aProject,
			    									FileBundle.getValue("EVAL_CP_HELP_FILE") + ".htm",
			    									FileBundle.getValue("PRIMER_ADV_HELP_INDEX"),
			    									aConstraintName);
			if( aProbeDlg.showDlg() == 0)
			{
				if(aProbeDlg.isToDesignOnEvalErrorSequences())
				{
					CaptureProbeSearchParameters aSearchPara = aProbeDlg.getCaptureProbeSearchParameters();
					ArrayList toBeDesignedSeqList = aProbeDlg.getDesignSeqList();
					boolean  aDesignOnNullSelection = aProbeDlg.isNo_SelSeq_For_Design();
					ReactionConditions aTempCond 			= itsTopFrame.getApp().getReactionConditions();
					SearchProgressModel aProgsModel 		= new SearchProgressModel( PPMenuBundle.getValue( "SEARCH_PROG_OLIGO_NAME_CP" ) );
					// The final argument is 2 here, where search passes 0; the evaluation data and
					// empty-selection flag are handed over before analyze.
					CaptureProbeSearchAnaMng aPrimerSearchMng = new CaptureProbeSearchAnaMng(	toBeDesignedSeqList,
																																aProgsModel,
																																aTempCond,
																																itsSeqTable.getModel(),
																																aSearchPara, isForMultiplex, aSetNo,2);
					
					aPrimerSearchMng.setSeqAndOligoPropsInfoList_Eval(aProbeDlg.getSeqAndOligoPropsInfoList_Eval());
					aPrimerSearchMng.setNo_SelSequences_To_Design(aDesignOnNullSelection);
					
					SearchProgressDialog aProgDlg 
									= new SearchProgressDialog( itsTopFrame, aProgsModel );
					aProgDlg.setUpdateWhileMux(true);
					aPrimerSearchMng.analyze();
					aProgDlg.showDlg();
				}
		
				int indnx = itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB") );
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(indnx);
				PDefaultTableModel aTableModel = ( ( ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getModel();
				(( ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(aTableModel.getRowCount() - 1, aTableModel.getRowCount() - 1);
				Rectangle aRsRect =
					(( ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getCellRect(( (ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false);
				(( ALTopFrame)itsTopFrame ).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible( aRsRect);
			
				if(aProbeDlg.getCaptureProbeSearchParameters().isToCheckForOverlapping())
				{
						List aList = ( ( ALTopFrame)itsTopFrame ).getSelectedPPlexSetInfo();
						(( ALTopFrame)itsTopFrame ).getMultiplexManager().searchOverlappings(aList );
				}
				}
		}
			itsTopFrame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
	}	
	
	/**
	 * Same as setProbeDataVector() but for one aligned set: probes, tag data and the primer pair
	 * are read for that set, and a tag sequence is written only when the tag name is not blank.
	 */
	public void setProbeDataVector(int alnSetNo)
	{
		List aSelectedInfoList = itsTopFrame.getSelectedSeqInfo();
		if(aSelectedInfoList.size() > 0)
		{
			SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo)aSelectedInfoList.get(0);
			int aSeqNo = aSelectedSeqInfo.getSeqNo();
			List info = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, aSeqNo,alnSetNo);
			Vector aProbeDataVector = new Vector();
			int aPrimerPair=-1;
			itsProbeStatus="";
			for( int i = 0; i < info.size(); i++ )
			{
				CaptureProbe aObject = (CaptureProbe)info.get(i);
				Vector aDataVector = new Vector();
				int aType = aObject.getProbeType();
				int aType1=aObject.getType();
				int aProbeNo =	aObject.getProbeNo();
				int iProbeType = aObject.getProbeType();
				Vector aFlexTagResultsVector = DBModuleFactory.getFlexTagModule().getDataVector( -1,-1,aSeqNo, alnSetNo, aProbeNo ,1, iProbeType);
				boolean isTag = false;
				String aTagName = "";
				if( !aFlexTagResultsVector.isEmpty() && aFlexTagResultsVector != null)
				{
					aTagName = DBModuleFactory.getFlexTagModule().getTAGString(-1, -1, aSeqNo, alnSetNo, aProbeNo, 1, aType);
					isTag = DBModuleFactory.getFlexTagModule().isTAGAdded(-1, -1, aSeqNo, alnSetNo, aProbeNo, 1, aType);
				}
				if (aType1 == 0)
				{
					switch(aType)
					{
					
					case 0 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))); break;
					case 1 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))); break;
					case 2 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))); break;
					}
				}
				else 
				{
					switch(aType)
					{
				
				case 0 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE"))); break;			
				case 1 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))); break;
				case 2 : aDataVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))); break;
					}
				}
				aDataVector.add( MultiplexViewUtil.formatFloat( aObject.getRating() ));
				aDataVector.add( MultiplexViewUtil.format(aObject.getBases()));
				aDataVector.add( MultiplexViewUtil.format(aObject.getstartPos()));
				aDataVector.add(MultiplexViewUtil.format(aObject.getLength()));
				aDataVector.add( MultiplexViewUtil.formatFloat( aObject.getTm() ));
				aDataVector.add( MultiplexViewUtil.formatFloat(aObject.getGCPer()));
				aDataVector.add( MultiplexViewUtil.formatFloat(aObject.getHPDgIntr()));
				aDataVector.add( MultiplexViewUtil.formatFloat(aObject.getDimerDgIntr() ));
				aDataVector.add( MultiplexViewUtil.format(aObject.getRunLength()));
				aDataVector.add( MultiplexViewUtil.format( 1111111));
				aDataVector.add( new Integer( aObject.getSeqNo() ));				//Hidden Column 1
				aDataVector.add( new Integer( aObject.getSetNo() ));				//Hidden Column 2
				aDataVector.add( new Integer( aObject.getMasterSetNo() ));			//Hidden Column 3
				aDataVector.add( new Integer( aObject.getSelectedPrimer() ));		//Hidden Column 4
				aDataVector.add( new Integer( aObject.getProbeNo()));			//Hidden Column 5
				aDataVector.add( new Integer( aType));			//Hidden Column 6
				if(isTag && aTagName != null && aTagName.trim().length() != 0)
					aDataVector.add(FlexTagDB.getTagSequence(aTagName));
				else aDataVector.add("");
				
				GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX = 17;
				
				if (itsProbeStatus.trim().length() == 0)
					itsProbeStatus = aObject.getStatus();
				aProbeDataVector.add(aDataVector);
				aPrimerPair = aObject.getSelectedPrimer();
			}
			setPrimerDataVector(aPrimerPair,alnSetNo);
			
			itsProbeDataVector = aProbeDataVector;
		}
	}
	
	/**
	 * Same as setPrimerDataVector(int) but loads the pair for the given aligned set.
	 */
	public void setPrimerDataVector( int iAmpPrimerSetNo, int alnSetNo)
	{
		int aSeqNo = -1;	
		if ( iAmpPrimerSetNo != -1)
		{
			List aList = itsTopFrame.getSelectedSeqInfo();
			aSeqNo = ((SelectedSeqInfo)aList.get(0)).getSeqNo();
			
			PrimerPair aPrimerPair 	= DBModuleFactory.getPPlexPrimerModule().getPrimerPair(-1, aSeqNo, iAmpPrimerSetNo,alnSetNo);
			Vector aDataVector 			= new Vector();
			aDataVector.add( getPrimerVector(aPrimerPair.getSensePrimer(), 1, aPrimerPair.getSeqNo(), -1, -1));
			aDataVector.add( getPrimerVector(aPrimerPair.getAntiSensePrimer(), 2, aPrimerPair.getSeqNo(), -1, -1));
			
			Vector aVector = new Vector();
			aVector.add( MultiplexViewUtil.format(PPMenuBundle.getValue("PRODUCT_ROW")));
			aVector.add( MultiplexViewUtil.formatFloat(aPrimerPair.getPairRating()));
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( MultiplexViewUtil.format(aPrimerPair.getProdLength()));
			aVector.add( MultiplexViewUtil.formatFloat(aPrimerPair.getProdTm()));
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( "" );
			aVector.add( MultiplexViewUtil.formatFloat(aPrimerPair.getProdTaOpt()));
			aVector.add( MultiplexViewUtil.formatFloat( Math.min( aPrimerPair.getCrossDimerDgIntr(), 
									aPrimerPair.getCrossDimerDg3End())));
			aVector.add( new Integer( aPrimerPair.getSeqNo() )); 			//Hidden Column 1
			aVector.add( new Integer( -1 ));    				//Hidden Column 2
			aVector.add( new Integer( -1 )); 				//Hidden Column 3
			aVector.add( new Integer( aPrimerPair.getPrimerPairNo()));		//Hidden Column 4
			aVector.add( new Integer( -1 ));    					//Hidden Column 5
			aDataVector.add( aVector );
				
			itsAmpPrimerStatus = aPrimerPair.getStatus();
			itsPrimerDataVector=  aDataVector;
		}
		else
		{
			itsPrimerDataVector = new Vector();
			itsAmpPrimerStatus = "";
		}
	}

	/**
	 * Like loadPPOligoResults() but takes the error message for the given mutation and, for any
	 * mutation other than -1, shows its bases and start position in the panel.
	 */
	public void loadPPOligoResults(int selectedMutationNo)
	{
		 ((PDefaultTableModel)itsTableModel).setModel(getProbeDataVector());
		 itsAmpPrimerTableModel.setModel(getPrimerDataVector());
		String aStatus;
		if (itsProbeStatus.length() > 0)
		{
			if (itsAmpPrimerStatus.length() > 0)
			aStatus="Probe: "+  itsProbeStatus + ",   Primer: "  + itsAmpPrimerStatus;
			else
				aStatus="Probe: "+  itsProbeStatus;
		}
		else
			aStatus  = getErrorStatus( selectedMutationNo );
		if( selectedMutationNo == -1 )
		{
			((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setMutantBasesTxtFldStr( "" );
			((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setMutantPosTxtFldStr( "" );
		}
		else
		{
			((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setMutantBasesTxtFldStr( getMutantBases(selectedMutationNo ));
			((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setMutantPosTxtFldStr(( getMutantPosition(selectedMutationNo ))+"" );
		}
		((ALTopFrame)itsTopFrame).getPrimerPlexOligoPanel().setStatus( aStatus);
	}
	/**
	 * Error message stored for the first selected sequence and the given mutation.
	 */
	public String getErrorStatus(int iSelectedMutationNo)
	{
		List aSeqInfo 	= (List)itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelectedSeqInfo 	= (SelectedSeqInfo) aSeqInfo.get(0);
			int aSeqNo 		= aSelectedSeqInfo.getSeqNo();
		return DBModuleFactory.getPPlexProbeModule().getErrorMessage( aSeqNo, iSelectedMutationNo );
	}
	
	/**
	 * Start position of the mutation feature of the first selected sequence.
	 */
	public int getMutantPosition(int iSelectedMutationNo)
	{
		List aSeqInfo 	= (List)itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelectedSeqInfo 	= (SelectedSeqInfo) aSeqInfo.get(0);
			int aSeqNo 		= aSelectedSeqInfo.getSeqNo();
		return DBModuleFactory.getRSMutationModule().getFeatureObject( aSeqNo, iSelectedMutationNo ).getStartPos();
	}
	
	/**
	 * Bases of the mutation feature of the first selected sequence.
	 */
	public String getMutantBases(int iSelectedMutationNo)
	{
		List aSeqInfo 	= (List)itsTopFrame.getSelectedSeqInfo();
		SelectedSeqInfo aSelectedSeqInfo 	= (SelectedSeqInfo) aSeqInfo.get(0);
			int aSeqNo 		= aSelectedSeqInfo.getSeqNo();
		return DBModuleFactory.getRSMutationModule().getFeatureObject( aSeqNo, iSelectedMutationNo ).getFeatureBases();
	}
	
	/**
	 * Picture items for one mutation of the first selected sequence: primers first when a pair is
	 * selected, then the best probe; no second probe is drawn. The status comes from the mutant
	 * table's selected row, one column right of the capture probe column, when the sequence has a
	 * mutation status, otherwise from the status table. With no mutant row selected the status
	 * stays empty and an empty list is returned.
	 */
	public List getOligoImageData(int iSelectedMutationNo)
	{
		List iImageOligoDataList = new ArrayList();

		//If result is not showing then return empty list
		if (((ALTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == 2)
			return iImageOligoDataList;

		try
		{
			List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();

			
			SelectedSeqInfo aSelInfo = (SelectedSeqInfo)aSelectedSeqInfo.get(0);
			int aSeqNo = aSelInfo.getSeqNo();
			List aProbesList = DBModuleFactory.getPPlexProbeModule().getProbesList( -1, -1, aSeqNo,iSelectedMutationNo);
			if(aSelectedSeqInfo.isEmpty() || aProbesList.isEmpty() )return iImageOligoDataList;
			String aSearchStatus = "";
			if(!aSelInfo.getMutationStatus().trim().equals("")) 
			{
					
				JTable mutantTable = ((ALTopFrame)itsTopFrame).getMutantSeqSearchStatusPanel().getTable();
				TableModel	mutantTableModel = mutantTable.getModel();
				if( mutantTable.getSelectedRow() != -1 ) 
					aSearchStatus =  	(String)mutantTableModel.getValueAt( 	mutantTable.getSelectedRow(),
																				GUIConstants.CAPTURE_PROBE_COLUMN_INDEX + 1);
			}	
			else
			{
				aSearchStatus = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt( aSelInfo.getTableIndex(), GUIConstants.CAPTURE_PROBE_COLUMN_INDEX);
			}
			if ( aSearchStatus.equals( IAppParameters.SEARCH_STATUS[3]) ||	aSearchStatus.equals( IAppParameters.SEARCH_STATUS[0]) ||
			 	aSearchStatus.equals("") )
				return iImageOligoDataList;
			
			CaptureProbe aBestCapProbe = (CaptureProbe)aProbesList.get(0);
			int aOligoType = 1;
			boolean isForward = true;
			// Strand types 0 and 2 draw forward and any other type reverse, as in the no-mutation
			// variant.
			if( aBestCapProbe.getType() == 0 || aBestCapProbe.getType() == 2 )
				isForward = true;
			else isForward = false;
			
			ImageData aImg = new ImageData( aBestCapProbe.getstartPos(),aBestCapProbe.getLength(),isForward,aOligoType,PPMenuBundle.getValue("IMAGE_OLIGO_CP_TOOLTIP") );
			aImg.setOligoBases( aBestCapProbe.getBases());
			if (aBestCapProbe.getSelectedPrimer() != -1)
			{
				PrimerPair aAmpPrimer 
					= DBModuleFactory.getPPlexPrimerModule().getPrimerPair( -1, 
																			aSeqNo, 
																			aBestCapProbe.getSelectedPrimer(),
																			iSelectedMutationNo);
				Primer aSP 	= aAmpPrimer.getSensePrimer();
				Primer aASP = aAmpPrimer.getAntiSensePrimer();
				ImageData aSPImg = new ImageData( aSP.getstartPos(),aSP.getLength(), true,7,PPMenuBundle.getValue("IMAGE_OLIGO_AMP_SP_TOOLTIP") );
				ImageData aASPImg = new ImageData( aASP.getstartPos(), aASP.getLength(), false,7,PPMenuBundle.getValue("IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP") );
				aSPImg.setOligoBases( aSP.getBases());
				aASPImg.setOligoBases( aASP.getBases());
				iImageOligoDataList.add( aSPImg );
				iImageOligoDataList.add( aASPImg );
			}
			
			iImageOligoDataList.add( aImg );
			aProbesList = null;
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return iImageOligoDataList;
	}
	
	/**
	 * Classifies the sequences by the flex tags on their stored probes. Sequences with status [0]
	 * or [3] count as untagged; otherwise each probe puts its sequence in the tagged or untagged
	 * set, so one sequence can be in both. A sequence with no probes is in neither, so 3 sequences
	 * with 2 tagged and 1 without probes match neither 1 nor 3 and keep 2.
	 */
	public int getTagStatus(List iSelectedSeqInfo)
	{
		// 1 = all tagged, 2 = none tagged, 3 = mixed
		int aTagStatus = 2;

		Iterator aSeqInfoIterator = iSelectedSeqInfo.iterator();
		HashSet aTagged = new HashSet();
		HashSet aUnTagged = new HashSet();
		while(aSeqInfoIterator.hasNext())
		{
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqInfoIterator.next();
			int aSeqNo = aSeqInfo.getSeqNo();
			int aFeatureNo = aSeqInfo.getFeatureNo();
			String aSearchStatus = aSeqInfo.getProbeStatus();

			if(aSearchStatus.equals(IAppParameters.SEARCH_STATUS[0]) ||
			   aSearchStatus.equals(IAppParameters.SEARCH_STATUS[3]) )
			{
				aUnTagged.add(aSeqInfo);
			}
			else
			{
				List aNoOfProbes = DBModuleFactory.getPPlexProbeModule().getProbesList(-1, -1, aSeqNo,aFeatureNo);
				for(int j = 0; j < aNoOfProbes.size(); j++)
				{
					CaptureProbe cp = (CaptureProbe)aNoOfProbes.get(j);
					int aProbeNo = cp.getProbeNo();
					
					boolean isTagAdded = 
						DBModuleFactory.getFlexTagModule().isTAGAdded( aSeqNo, aFeatureNo,aProbeNo);
					if(isTagAdded)
						aTagged.add(aSeqInfo);
					else 
						aUnTagged.add(aSeqInfo);
				}				
			}
		}

		if (aTagged.size() == iSelectedSeqInfo.size())
			aTagStatus = 1;
		else if (aUnTagged.size() == iSelectedSeqInfo.size())
			aTagStatus = 2;
		else if (aTagged.size() != 0 && aUnTagged.size() != 0)
			aTagStatus =  3;
		return aTagStatus;
	}
	/**
	 * Opens the species error dialog with an empty thirteen-column model and the aligned-sets help
	 * page.
	 */
	public void showErrorResult() 
	{
		Vector aPrcolNames = new Vector();
		aPrcolNames.add( new HeaderUnitModel(" # "));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("RATING"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("BASES")));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("POSITION"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif", ""));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
		aPrcolNames.add( new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		
		Vector aErrorVector	= new Vector();
		PDefaultTableModel aErrorModel 		= new PDefaultTableModel( aErrorVector, aPrcolNames);
		
		String alnSeqHelpFileName = ALFileBundle.getValue("TAQMAN_ALLSETS_HELP_INDEX");
		
		PPlexMuxErrorResultDlg anErrorDlg 
			=	new PPlexMuxErrorResultDlg( 	
												itsTopFrame,
												PPMenuBundle.getValue("PPLEX_SPECIES_ERROR_MUX_DLG_TITLE"),
												aErrorModel,
												alnSeqHelpFileName);

		anErrorDlg.showDialog();
	}
}
