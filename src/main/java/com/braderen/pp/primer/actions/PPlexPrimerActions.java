/*
 * Carries out the primer-design actions of the main window for whole sequences and for their
 * mutations: showing the chosen primer pairs, picking an alternate pair, starting searches and
 * evaluations, checking selected pairs against each other for dimers, highlighting primers in the
 * sequence view and exporting results. Each action reads the current selection from topFrame,
 * which many methods cast to ALTopFrame, queries primerDb or the AppData stores, and writes back
 * search statuses, table rows and the primer panel, whose casts need a PPlexPrimerPanel.
 * searchPrimers reads the searchStatusTable field that showSelectedPrimers, showMutantPrimers and
 * showMultiplexResults assign, so it sees whatever table one of them stored last. Export goes from
 * exportPrimers, which builds one entry per whole sequence or searched mutation, to
 * writeExportRows, which splits entries by status and writes them with readPrimerRows and
 * columnLabels.
 */
package com.braderen.pp.primer.actions;

import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.actions.PrimerActions;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.pp.general.gui.PPlexExportDlg;
import com.braderen.pp.general.gui.SequenceFilterForEvalDlg;
import com.braderen.pp.multiplexdb.PrimerPropertiesDao;
import com.braderen.pp.multiplexing.data.PPlexSetInfo;
import com.braderen.pp.primer.data.EvalPrimerParameters;
import com.braderen.pp.primer.gui.PPlexPrimerPanel;
import com.braderen.pp.primer.gui.PPlexPrimerSearchDlg;
import com.braderen.pp.primer.gui.PrimerEvaluateAndMuxDlg;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Extends the generic primer actions with mutation and multiplex handling; the results table built
 * in initTableModel, the inherited primerPanel and evalParameters are the state shared across
 * calls.
 */
public class PPlexPrimerActions extends PrimerActions {
	
	/**
	 * Parameters from the last evaluation dialog confirmed in evaluatePrimers, assigned there
	 * before its overlap check reads them; null until the first evaluation.
	 */
	EvalPrimerParameters evalParameters;
	/**
	 * Hands the primer properties DAO from AppData to the superclass; the later casts of primerDb
	 * to PrimerPropertiesDao need primerDb to be that DAO. Help file names are the bundle entries
	 * with ".htm" appended.
	 */
	public PPlexPrimerActions(TopFrame a_itsTopFrm) {
		super(a_itsTopFrm, AppData.getPrimerPropertiesDao(), 15);
		setHelpFile((FileBundle.getValue("MULTIPLEX_HELP_INDEX")) + ".htm");
		setSecStructureHelpFile((FileBundle.getValue("PRIMER_SEC_STRUCTURE_HELP_INDEX")) + ".htm");	
	}
	
	/**
	 * Builds the fourteen-column result table with no rows; the trailing numbers are column
	 * indexes, column 0 has an empty ColumnInfo, and the last column, index 13, is headed by the
	 * RELATIVE entry. Rows arrive later through setModel in showSelectedPrimers and
	 * showMutantPrimers, so any reordering here must match the row vectors those database calls
	 * return.
	 */
	protected void initTableModel() {
		Vector<ColumnInfo> l_columns = new Vector<ColumnInfo>();
		l_columns.add(new ColumnInfo());														//0
		l_columns.add(new ColumnInfo (MenuBundle.getValue("RATING")));								// 1
		l_columns.add(new ColumnInfo (MenuBundle.getValue("BASES")));								// 2
		l_columns.add(new ColumnInfo (MenuBundle.getValue("POSITION")));							// 3
		l_columns.add(new ColumnInfo (MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));	// 4
		l_columns.add(new ColumnInfo (MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));		// 5
		l_columns.add(new ColumnInfo (MenuBundle.getValue("GCPERCENTAGE")));						// 6
		l_columns.add(new ColumnInfo (MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));		// 7
		l_columns.add(new ColumnInfo (MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));		// 8	
		l_columns.add(new ColumnInfo (MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));	// 9

		l_columns.add(new ColumnInfo (MenuBundle.getValue("GCCLAMP")));							// 10
		l_columns.add(new ColumnInfo (MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));	// 11
		l_columns.add(new ColumnInfo (MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));	// 12		
		l_columns.add(new ColumnInfo (MenuBundle.getValue("RELATIVE")));
		
		Vector<Vector<Object>> l_data = new Vector<Vector<Object>>();
		this.tableModel = new PDefaultTableModel(l_data, l_columns);
	}
	
	/**
	 * Empties the result table, the panel's error text and its mutation fields, so nothing of the
	 * previous sequence stays visible; the casts require primerPanel to be a PPlexPrimerPanel.
	 */
	@Override
	public void clearResults() {
		((PDefaultTableModel)this.tableModel).deleteAllRows();
		this.primerPanel.setError("");
		
		((PPlexPrimerPanel)this.primerPanel).setMutantPosTxtFldStr("");
		((PPlexPrimerPanel)this.primerPanel).setMutantBaseTxtFldStr("");		
	}

	/**
	 * Shows the best primer pairs of the first selected sequence. The status of the selected
	 * search-status row decides the path: for any status but STATUS[3] the best pair rows and the
	 * warning from getSeqPrimerWarning are shown; for STATUS[3], the status writeExportRows files
	 * as an error, the table is emptied and the stored primer error text is shown instead.
	 * Mutation fields are cleared because this view is the whole sequence.
	 */
	@Override
	public void showSelectedPrimers() {
		// Stores the table in the shared field, which searchPrimers later reads for the model it
		// gives the search task.
		this.searchStatusTable = topFrame.getSearchStatusTable();
		SeqInfo l_seqInfo =  (SeqInfo) (topFrame.getSelectedSeqInfo()).get(0);
		String l_primerError = "";
		Vector<Vector<Object>> l_vecStatus = new Vector<Vector<Object>>();
		// Needs a selected row in the search-status table; the status is read from that row while
		// the sequence comes from getSelectedSeqInfo, so both must describe the same sequence.
		if (!((String)searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(), TableColumns.STATUS_COL)).equals(GeneralConstants.STATUS[3])) {
			l_vecStatus = this.primerDb.getBestPrimerPairRows(l_seqInfo.getSeqNo());
			l_primerError = getSeqPrimerWarning(this.primerDb, l_seqInfo.getSeqNo());
		} else {
			l_primerError = primerDb.getPrimerError(l_seqInfo.getSeqNo());
		}
		((PDefaultTableModel)this.tableModel).setModel(l_vecStatus);
		this.primerPanel.setError(l_primerError);
		
		((PPlexPrimerPanel)this.primerPanel).setMutantPosTxtFldStr("");
		((PPlexPrimerPanel)this.primerPanel).setMutantBaseTxtFldStr("");		
	}

	/**
	 * Lets the user replace the selected primer pair of the first selected sequence with another
	 * one from all its stored primers. On OK the chosen pair's rating is written to the search
	 * status when it differs, the primer and amplicon BLAST statuses are recomputed for the chosen
	 * primer number, and only then is the pair stored as selected. An exception inside that
	 * sequence is printed and skips the remaining steps, yet showResultsPerSeq still refreshes the
	 * view; the wait cursor is reset at the end, also for an empty selection.
	 */
	@Override
	public void chooseAlternatePrimer() {
		//Display selected Alternate Primer
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List<SeqInfo> l_seqInfoList = topFrame.getSelectedSeqInfo();
		if (!(l_seqInfoList.isEmpty())){
			topFrame.setSelectedResultTab(TableColumns.PRIMER_TAB);
			SeqInfo l_seqInfo = (SeqInfo)l_seqInfoList.get(0);
			
			int l_seqNo = l_seqInfo.getSeqNo();
			// The best pair number is read before the dialog opens and later passed with the
			// chosen primer number to setSelectedPrimerPair.
			int l_bestPairNo = ((PrimerPropertiesDao)primerDb).getBestPairNo(l_seqNo, -1, -1);
			java.util.Vector<Vector<Object>> l_data = new java.util.Vector<Vector<Object>>();
			// Index of the alternate-table column that holds each row's primer number, read back
			// after the dialog closes.
			int l_colCols  = 10;
			java.util.Vector<ColumnInfo> l_columns  = getAlternateColumns();
			
			
			ResultSet l_rs = primerDb.getAllProps(l_seqNo);
			PDefaultTableModel l_tableModel = new PDefaultTableModel(l_data, l_columns);
			// Rows for every stored primer of the sequence, converted by the inherited
			// readAlternateRows into the data vector given to the dialog's model.
			l_data.addAll(readAlternateRows(l_rs));
			
			AlternateOligoDlg l_dlg = new AlternateOligoDlg(topFrame, MSGBundle.getValue("ALTPRIMER_DLG_TITLE"), l_tableModel, this, FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX"), FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX_INTR"), true, 0);
			JTable l_table = l_dlg.getTable();
			
			// Only OK changes anything; cancelling leaves statuses, selection and the result view
			// untouched.
			if (l_dlg.showDialog() == JOptionPane.OK_OPTION) {
				try {
					// Update Rating if changed (Selected Primer could be the same as Previous Primer from Rating point of view)
					TableModel l_searchStatusModel = topFrame.getSearchStatusTable().getModel();
					// The cast expects an Integer in column 10; any other type throws into the
					// catch below, so nothing is updated.
					Integer l_selectedRow = (Integer) l_table.getModel().getValueAt(l_dlg.getSelectedRow(), l_colCols); //Primer number for the given sequence
					// Formatted like the status column text so the comparison below can decide
					// whether a write is needed. Example: if the chosen pair has the same rating
					// as the old one, the strings match and both status updates and the table
					// write are skipped.
					String l_newRatingStr = CellValues.formatRating(l_dlg.getRatingLvl());					
					//If Both Rating are same then don't update database
					if (!((String)l_searchStatusModel.getValueAt(l_seqInfo.getRow(), TableColumns.STATUS_COL)).equals(l_newRatingStr))
					{
						// The rating goes to the sequence-level PPLEXPRIMERSEARCHSTATUS and to
						// PRIMERSEARCHSTATUS of feature -1, the entry exportPrimers reads as the
						// whole sequence, and then into the visible status cell so table and
						// database agree.
						AppContext.itsSeqModule.updateSearchStatus(l_seqNo, "PPLEXPRIMERSEARCHSTATUS", l_newRatingStr); 
						((SequenceDbAccess)AppContext.itsSeqModule).updateFeatureSearchStatus(l_seqNo, -1, "PRIMERSEARCHSTATUS", l_newRatingStr); 
						l_searchStatusModel.setValueAt(l_newRatingStr, l_seqInfo.getRow(), TableColumns.STATUS_COL); //Set Rating in the search status panel table

					} // end of if
					/************Blast Results for this primer***************/
					int l_primerNo = l_selectedRow.intValue();
					// Each BLAST status starts as STATUS[0] and becomes STATUS[2] only when a
					// stored result exists for this primer number; the primer and amplicon checks
					// differ only in the fifth argument, 102 against 101, and in the status key
					// they write.
					String l_primerBlastStatus = GeneralConstants.STATUS[0];
					if (AppData.getBlastDb().hasBlastResult(l_seqNo, -1, -1, 108, 102, l_primerNo)){
						l_primerBlastStatus = GeneralConstants.STATUS[2];
					}
					((SequenceDbAccess)AppContext.itsSeqModule).updateFeatureSearchStatus(l_seqNo, -1, "PPLEXPRIMERBLASTSEARCHSTATUS", l_primerBlastStatus);
					Debug.println("  commented in PPlexPrimerManager  for updating oligo Blast Blast in search status table.  If necessary then open this comment");
					
					String l_ampliconBlastStatus = GeneralConstants.STATUS[0];
					if (AppData.getBlastDb().hasBlastResult(l_seqNo, -1, -1, 108, 101, l_primerNo)){
						l_ampliconBlastStatus = GeneralConstants.STATUS[2];
					}	
					((SequenceDbAccess)AppContext.itsSeqModule).updateFeatureSearchStatus(l_seqNo, -1, "PPAMPLICONBLASTSEARCHSTATUS", l_ampliconBlastStatus);
					Debug.println("  commented in PPlexPrimerManager  for updating oligo Blast Blast in search status table.  If necessary then open this comment");
					
					// Stored last, so a failure in any status update above leaves the previously
					// selected pair in place.
					AppData.getPrimerDb().setSelectedPrimerPair(l_seqNo, l_bestPairNo, l_primerNo); // Set alternate primer as a selected one
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after OK even when the try block failed, so the view reflects whatever was
				// written before the failure.
				topFrame.showResultsPerSeq();
			} // end of if 
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}	
	
	/**
	 * Same flow as chooseAlternatePrimer for one mutation of the first selected sequence,
	 * identified by in_mutId. Pairs come from the mutation's feature rows, the rating is compared
	 * with the selected row of the mutant search-status panel, only that mutation's
	 * PRIMERSEARCHSTATUS is written, BLAST results are looked up per mutation and the choice is
	 * stored with setSelectedMutantPrimerPair. topFrame must be an ALTopFrame, and a row must be
	 * selected in the mutant panel.
	 */
	public void chooseAlternateMutantPrimer(int in_mutId) {
		//Display selected Alternate Primer
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List<SeqInfo> l_seqInfoList = topFrame.getSelectedSeqInfo();
		if (!(l_seqInfoList.isEmpty())){
			topFrame.setSelectedResultTab(TableColumns.PRIMER_TAB);
			SeqInfo l_seqInfo = (SeqInfo)l_seqInfoList.get(0);
			
			int l_seqNo = l_seqInfo.getSeqNo();
			// Best pair of this mutation, read before the dialog so the chosen primer is recorded
			// against it.
			int l_bestPairNo = ((PrimerPropertiesDao)primerDb).getBestMutantPairNo(l_seqNo, in_mutId, -1, -1);
			java.util.Vector<Vector<Object>> l_data = new java.util.Vector<Vector<Object>>();
			int l_colCols  = 10;
			java.util.Vector<ColumnInfo> l_columns  = getAlternateColumns();
			
			ResultSet l_rs = primerDb.getAllFeatureProps(l_seqNo, in_mutId);
			PDefaultTableModel l_tableModel = new PDefaultTableModel(l_data, l_columns);
			l_data.addAll(readAlternateRows(l_rs));
			
			AlternateOligoDlg l_dlg = new AlternateOligoDlg(topFrame, MSGBundle.getValue("ALTPRIMER_DLG_TITLE"), l_tableModel, this, FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX"), FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX_INTR"), true, 0);
			JTable l_table = l_dlg.getTable();
			if (l_dlg.showDialog() == JOptionPane.OK_OPTION) {

				try {
					// Update Rating if changed (Selected Primer could be the same as Previous Primer from Rating point of view)
					TableModel l_searchStatusModel = topFrame.getSearchStatusTable().getModel();
					// The mutant panel supplies both the old rating and the row that receives the
					// new one.
					MutantSeqSearchStatusPanel l_mutSearchStatusPanel = ((ALTopFrame)topFrame).getMutantSeqSearchStatusPanel();
					Integer l_selectedRow = (Integer) l_table.getModel().getValueAt(l_dlg.getSelectedRow(), l_colCols); //Primer number for the given sequence
					float l_newRating = l_dlg.getRatingLvl();
					TableModel l_myModel = l_mutSearchStatusPanel.getTable().getModel();
					String l_newRatingStr = CellValues.formatRating(l_newRating);					
					//Before That Compare New Rating to Old Rating
					if (!((String)l_myModel.getValueAt(l_mutSearchStatusPanel.getTable().getSelectedRow(), TableColumns.MUTANT_STATUS_COL)).equals(l_newRatingStr)) //Change Rating in database
					{
						((SequenceDbAccess)AppContext.itsSeqModule).updateFeatureSearchStatus(l_seqNo, in_mutId, "PRIMERSEARCHSTATUS", l_newRatingStr);
						l_myModel.setValueAt(l_newRatingStr, l_mutSearchStatusPanel.getTable().getSelectedRow(), 2); //Set Rating in the search status panel table
					} // end of if
					
					/************Blast Results for this primer***************/
					int l_primerNo = l_selectedRow.intValue();	
					
					String l_primerBlastStatus = GeneralConstants.STATUS[0];
					// As for the whole sequence, STATUS[2] replaces STATUS[0] only when a result
					// exists, here looked up for this mutation.
					if (AppData.getBlastDb().hasMutantBlastResult(l_seqNo, in_mutId, -1, -1, 108, 102, l_primerNo)){
						l_primerBlastStatus = GeneralConstants.STATUS[2];
					}		
					((SequenceDbAccess)AppContext.itsSeqModule).updateFeatureSearchStatus(l_seqNo, in_mutId, "PPLEXPRIMERBLASTSEARCHSTATUS", l_primerBlastStatus);
					Debug.println("  commented in PPlexPrimerManager  for updating oligo Blast Blast in search status table.  If necessary then open this comment");
					
					String l_ampliconBlastStatus = GeneralConstants.STATUS[0];
					if (AppData.getBlastDb().hasMutantBlastResult(l_seqNo, in_mutId, -1, -1, 108, 101, l_primerNo)){
						l_ampliconBlastStatus = GeneralConstants.STATUS[2];
					}			
					((SequenceDbAccess)AppContext.itsSeqModule).updateFeatureSearchStatus(l_seqNo, in_mutId, "PPAMPLICONBLASTSEARCHSTATUS", l_ampliconBlastStatus);
					Debug.println("  commented in PPlexPrimerManager  for updating oligo Blast Blast in search status table.  If necessary then open this comment");
					
					
					// Stored after every status write, so a failure above keeps the mutation's
					// earlier selection.
					AppData.getPrimerDb().setSelectedMutantPrimerPair(l_seqNo, in_mutId, l_bestPairNo, l_primerNo); // Set alternate primer as a selected one 
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				//Show Results
				topFrame.showResultsPerSeq();
			} // end of if
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}	
	
	/**
	 * Runs a primer search either on the sequences of the selected multiplex set, when the
	 * multiplexed tab is showing, or on the selected sequences. Eligible counts go to the search
	 * dialog; after OK the list may be narrowed to mutations, an old set is deleted after
	 * confirmation, and a PrimerSearchTask runs while a SearchProgressDialog follows it through
	 * the shared DataSource2. Afterwards the multiplex table selects a set row, or the
	 * per-sequence results are shown.
	 */
	@Override
	public void searchPrimers() {
		topFrame.setSelectedResultTab(TableColumns.PRIMER_TAB);
		// For a plain selection these defaults stay: no set, empty name and set id -1, which the
		// search task receives as they are.
		boolean l_isMultiplexSet = false;
		String l_setName = "";
		int l_setId = -1;
		int l_eligibleCnt = 0;
		List l_seqInfoList;
		if (topFrame.getSeqInfoTabPane().getSelectedIndex() == 
			topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			PPlexSetInfo l_setInfo = (PPlexSetInfo)((ALTopFrame)topFrame).getSelectedPPlexSetInfo().get(0);
			// Only sets of type 7 or 8 can be searched here; any other type shows a message and
			// ends before the search dialog opens.
			if (l_setInfo.getSetType() != 7 && l_setInfo.getSetType() != 8) {
				JOptionPane.showMessageDialog(topFrame, MSGBundle.getValue("INVALID_PRIMER_SET_MSG"), MSGBundle.getValue("INVALID_SET_TYPE_TITLE"), JOptionPane.INFORMATION_MESSAGE);
				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			l_setName = l_setInfo.getSetName();
			l_setId = l_setInfo.getSetId();
			// The set's sequences are taken without their mutation details; those are added later
			// only for a mutation search.
			l_seqInfoList = ((ALTopFrame)topFrame).getSetSeqInfo_WithoutMutantionInfo();
			l_isMultiplexSet = true;
			for (int i = 0; i < l_seqInfoList.size(); i++) {
				// Row i of the set's sequence table is paired with the i-th sequence, and rows
				// whose column 4 is not STATUS[0] count as eligible. Example: three rows reading
				// STATUS[0], another value and another value give an eligible count of 2.
				if (!((String)((ALTopFrame)topFrame).getMultiplexSetSeqPanel().getTable().getModel().getValueAt(i, 4)).equals(GeneralConstants.STATUS[0])) {
					l_eligibleCnt++;
				}
			}
		} else {
			l_seqInfoList = topFrame.getSelectedSeqInfo();
			// The selected table rows are paired by position with the selected sequences, so both
			// must be in the same order and l_selRows must be at least as long as the list.
			int[] l_selRows = topFrame.getSearchStatusTable().getSelectedRows();
			for (int i = 0; i < l_seqInfoList.size(); i++) {
				if (!((String)topFrame.getSearchStatusTable().getModel().getValueAt(l_selRows[i], TableColumns.SEARCH_COL)).equals(GeneralConstants.STATUS[0])) {
					l_eligibleCnt++;
				}
			}
		}
		int l_totalCnt = CellValues.getTotalCount(l_seqInfoList);
		// check if selected sequences are multiplexed yet or not
		boolean l_isPreviousMultiplexed = AppData.getMutationDb().isMultiplexed(l_seqInfoList);
		PPlexPrimerSearchDlg l_dlg = new PPlexPrimerSearchDlg(topFrame, l_isMultiplexSet, l_isPreviousMultiplexed, l_totalCnt, l_eligibleCnt, l_setName, (FileBundle.getValue("PRIMER_HELP_INDEX") + ".htm"), FileBundle.getValue("PRIMER_ADV_HELP_INDEX"));
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Cancelling leaves selection, sets and statuses unchanged and only restores the cursor.
		if (l_dlg.showDlg() == JOptionPane.OK_OPTION) {
			topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
			if (!l_isMultiplexSet) {
				// A plain selection switches the sequence tabs to index 1, while a set search
				// stays on the multiplexed tab so its table can be refreshed below.
				topFrame.getSeqInfoTabPane().setSelectedIndex(1);
			}
			ReactionConditions l_reactionConditions = (topFrame.getApp()).getReactionConditions();
			DataSource2 l_dataSource = new DataSource2(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
			PrimerParameters l_params = (PrimerParameters)l_dlg.getParameters();
			boolean l_isMultiplexing = l_params.isMultiplexing();
			int l_oligoType = 1;
			// Sequence type 0 filters the list through getFilteredSeqListForAlleleSpecificSearch
			// and then replaces it with entries carrying mutation information, for the set's
			// filtered sequences or for the selected mutants; an empty filter result ends the
			// action with the status bar back at ready.
			if (l_params.getSequenceType() == 0) {
				List l_filteredSeqList = ((ALTopFrame)topFrame).getFilteredSeqListForAlleleSpecificSearch(l_isMultiplexing, l_isPreviousMultiplexed, l_isMultiplexSet, l_oligoType, l_seqInfoList);
				if (l_filteredSeqList.isEmpty()) {
					topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
					return;
				}
				if (l_isMultiplexSet) {
					l_seqInfoList = ((ALTopFrame)topFrame).getSetSeqInfo_WithMutantionInfo(l_filteredSeqList);
				} else {
					l_seqInfoList = ((ALTopFrame)topFrame).getSelectedSeqInfo_ForSelectedMutantsOnly();
				}
			} else if (l_seqInfoList.size() == 1 && l_isMultiplexing) {
				JOptionPane.showMessageDialog(topFrame, MSGBundle.getValue("NO_SNP_INFO_FOR_MUX"), "PrimerPlex", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// The old set is deleted only after the user confirms and before the new search
			// starts; declining returns with the set intact.
			if (l_isMultiplexSet) {
				if (JOptionPane.showConfirmDialog(topFrame, MSGBundle.getValue("DELETE_OLD_SET_MSG"), PPMenuBundle.getValue("PPLEX_MSG"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				}
				AppData.getMultiplexDb().deleteSet(l_setId);
			}
			// The model passed comes from the shared searchStatusTable field, not from topFrame
			// here; the last argument is 0 here and 2 in evaluatePrimers.
			PrimerSearchTask l_primerSearchTask = new PrimerSearchTask(l_seqInfoList, l_dataSource, l_reactionConditions, searchStatusTable.getModel(), l_params, l_isMultiplexSet, l_setId, 0);
			SearchProgressDialog l_searchDlg = new SearchProgressDialog(topFrame, l_dataSource);
			l_searchDlg.setUpdateWhileMux(true);
			topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// The task and the progress dialog share l_dataSource; analyze is started before the
			// dialog is shown.
			l_primerSearchTask.analyze();
			l_searchDlg.showDlg();
			// With multiplexing, results go to the multiplex table: on the multiplexed tab the
			// sets are refreshed and the row whose column 4 equals the searched set id is selected
			// and scrolled into view; from any other tab the tab at index 3 is chosen and its last
			// row is selected.
			if (((PrimerParameters)l_dlg.getParameters()).isMultiplexing()) {
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == 
					topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
					((ALTopFrame)topFrame).getMultiplexManager().refreshSets();
					//Select the row of the searched set
					PDefaultTableModel l_muxModel = ((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getModel();
					for (int i = 0; i < l_muxModel.getRowCount(); i++) {
						if (((Integer)l_muxModel.getValueAt(i, 4)).intValue() == l_setId) {
							((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(i, i);
							Rectangle l_selRect = ((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(i, 1, false);
							((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(l_selRect);
							break;
						}
					}
				} else {
					//Select last row in the multiplexed header table
					topFrame.getSeqInfoTabPane().setSelectedIndex(3);
					TableModel l_muxModel = ((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getModel();
					((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(l_muxModel.getRowCount() - 1, l_muxModel.getRowCount() - 1);
					Rectangle l_selRect = ((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false);
					((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(l_selRect);
				}
				// The overlap check runs on whichever set is selected after the row selection
				// above.
				if (((PrimerParameters)l_dlg.getParameters()).isToCheckForOverlapping()) {
					((ALTopFrame)topFrame).getMultiplexManager().checkOverlapping(((ALTopFrame)topFrame).getSelectedPPlexSetInfo());
				}
			} else {
				// Without multiplexing, a mutation search also refreshes the mutant results of the
				// selected sequence.
				if (((PrimerParameters)l_dlg.getParameters()).getSequenceType() == 0) {
					topFrame.showResultsPerSeq();
					((ALTopFrame)topFrame).showSelectedSeqMutantResultsPerSeq();
				} else {
					topFrame.showResultsPerSeq();
				}
				topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
			}
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Exports the primer results of the selected sequences and of their searched mutations. The
	 * entry list is built first; then, unless checkExportCriteria rejects it, a lone self-paired
	 * entry is replaced by the selected fragments, and after the export dialog is confirmed a
	 * PrimerExportThread is started while a ProgressDlg follows the same DataSource.
	 */
	@Override
	public void exportPrimers() {
		topFrame.setSelectedResultTab(TableColumns.PRIMER_TAB);
		List l_seqInfoList = ((ALTopFrame)topFrame).getSelectedSeqInfo_ForUsedMutants(1);
		// Each entry takes its row's primer status; STATUS[0] outside any multiplex set (whose search leaves the row's status as it is) is blank, not searched.
		// A sequence whose mutations were searched (each with its primer status) gives one entry per such mutation, with that status.
		List l_entries = new ArrayList();
		for (SeqInfo l_seqInfo : (List<SeqInfo>) l_seqInfoList) {
			String l_status = topFrame.getSearchStatusTable().getModel().getValueAt(l_seqInfo.getRowIndex(), TableColumns.PRIMER_STATUS_COL).toString().trim();
			boolean l_inSet = AppData.getPPlexMuxManager().getGroupNo(l_seqInfo.getSeqNo()) != -1;
			// An entry whose status ends up "" is sorted by writeExportRows into the not-searched
			// group.
			l_seqInfo.setStatus(l_status.equals(GeneralConstants.STATUS[0]) && !l_inSet ? "" : l_status);
			// Entry count before this sequence's mutations are added; comparing the size with it
			// afterwards shows whether any mutation entry was created, and it is the index where
			// the whole-sequence entry is inserted so that it precedes its mutations.
			int l_count = l_entries.size();
			// Mutations are looked up only for whole-sequence entries, whose feature number is -1;
			// an entry already tied to a mutation iterates an empty list.
			for (Object l_featureNo : l_seqInfo.getFeatureNo() == -1 ? AppData.getMutationDao().getFeatureNosByMset(l_seqInfo.getSeqNo(), -1) : new ArrayList()) {
				String l_featureStatus = AppContext.itsSeqModule.getFeatureStatus(l_seqInfo.getSeqNo(), (Integer) l_featureNo).getPrimerSearchStatus();
				// Only positive feature numbers with a non-blank primer search status become
				// entries; each is a new SeqInfo sharing the sequence's row and details but
				// carrying the mutation's status and feature number.
				if ((Integer) l_featureNo > 0 && l_featureStatus != null && !l_featureStatus.trim().equals("")) {
					l_entries.add(new SeqInfo(l_seqInfo.getSeqId(), l_seqInfo.getAccNo(), l_seqInfo.getstartPos(), l_seqInfo.getLength(), l_seqInfo.getRowIndex(), l_featureStatus.trim(), l_seqInfo.getCdsInfo(), 0, 0, l_seqInfo.getLabel(), l_seqInfo.getGeneName(), (Integer) l_featureNo, l_seqInfo.getMutantSeqName()));
				}
			}
			// beside them, the whole sequence's entry stays where its own search was run too, with that search's status,
			// and where it is in a multiplex set, with its row's status
			String l_wholeStatus = AppContext.itsSeqModule.getFeatureStatus(l_seqInfo.getSeqNo(), -1).getPrimerSearchStatus();
			boolean l_wholeSearched = l_wholeStatus != null && !l_wholeStatus.trim().equals("");
			// Example: mutations 1 and 2 searched and the whole sequence searched give [whole, 1,
			// 2], the whole entry carrying its own search status; with the whole sequence
			// unsearched and outside any set the result is [1, 2]; with no searched mutation it is
			// [whole] with the row status.
			if (l_entries.size() > l_count && (l_wholeSearched || l_inSet)) {
				if (l_wholeSearched) {
					l_seqInfo.setStatus(l_wholeStatus.trim());
				}
				l_entries.add(l_count, l_seqInfo);
			} else if (l_entries.size() == l_count) {
				l_entries.add(l_seqInfo);
			}
		}
		l_seqInfoList = l_entries;
		// The first entry decides the self-paired test below, so at least one entry is needed.
		int l_seqNo = ((SeqInfo)l_seqInfoList.get(0)).getSeqNo();
		boolean l_isGenomic;
		// One genomic entry is enough to set l_isGenomic for the dialog and for the export thread.
		if (CellValues.countGenomic(l_seqInfoList) > 0) {
			l_isGenomic = true;
		} else {
			l_isGenomic = false;
		}
		PPlexExportDlg l_dlg = new PPlexExportDlg(topFrame, 0, FileBundle.getValue("PRIMER_EXPORT_HELP_INDEX"), l_isGenomic);
		// A single entry always passes; with several, any self-paired entry stops the export with
		// a message.
		if (checkExportCriteria(l_seqInfoList)) {
			// A self-paired first entry reaches this point only as the sole entry, since
			// checkExportCriteria rejects such entries in longer lists; its fragments are exported
			// instead, and an empty fragment selection ends with a message.
			if (((SeqInfo)l_seqInfoList.get(0)).getPairedSeqNo() == l_seqNo) {
				l_seqInfoList = topFrame.getSelectedFragInfo();
				if (l_seqInfoList.size() == 0) {
					JOptionPane.showMessageDialog(topFrame, MenuBundle.getValue("NO_RESULTS_FOR_EXPORT"), AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}
			List l_exportSeqInfoList = l_seqInfoList;
			if (l_dlg.showDlg() == JOptionPane.OK_OPTION) {
				// Progress runs from 0 to the number of entries to export.
				DataSource l_progressSource = new DataSource(0, l_exportSeqInfoList.size());
				ProgressDlg l_progressDlg = new ProgressDlg(topFrame, l_progressSource, MenuBundle.getValue("EXPORT_PRIMER_TITLE"), true);
				// The thread gets this object, the export dialog, the same progress source and the
				// genomic flag.
				new PrimerExportThread(this, l_dlg, l_progressSource, l_exportSeqInfoList, l_isGenomic).start();
				l_progressDlg.showDlg();
			}
		}
	}
		
	/**
	 * Checks every pair of primers taken from the selected pairs of the selected sequences for
	 * dimers and lists the pairs with negative dimer dG in a result dialog. It first rejects
	 * mixing sequences whose paired number equals their own with sequences whose paired number
	 * differs, then rejects sequences without a selected pair or with status STATUS[0] or
	 * STATUS[3], naming them; only then are the primers collected and compared.
	 */
	@Override
	public void showMultiplexResults() {
		this.searchStatusTable = topFrame.getSearchStatusTable();
		String l_helpFile = FileBundle.getValue("MULTIPLEX_HELP_FILE");
		// Also sets the inherited helpFile field, which keeps the multiplex help file after this
		// call.
		helpFile = l_helpFile;
		MultiplexResultDlg l_dlg = new MultiplexResultDlg(topFrame, 1, helpFile, MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));
		List<SeqInfo> l_seqInfoList = topFrame.getSelectedSeqInfo();
		ReactionConditions l_reactionConditions = (topFrame.getApp()).getReactionConditions();
		
		String[] l_seqName = new String[l_seqInfoList.size()];
		String[] l_primers = new String[2*l_seqInfoList.size()];
		int l_primerCnt = 0, l_primercnt2 = 0, l_index2 = 0;
		boolean l_isError = false;
		
		PrimerPair[] l_primerPairs = new PrimerPair[l_seqInfoList.size()];

		// The first selected sequence decides which sequences may be combined
		SeqInfo l_firstSeqInfo = (SeqInfo)l_seqInfoList.get(0);
		// l_index2 records the kind of the first sequence: 1 when its paired number differs from
		// its own, 0 otherwise.
		if (l_firstSeqInfo.getSeqNo() != l_firstSeqInfo.getPairedSeqNo()) {
			l_index2 = 1;
		}
		Iterator<SeqInfo> l_it = l_seqInfoList.iterator();
		boolean l_isError1 = true;
		StringBuffer l_errorMsg1 = new StringBuffer(); 
		TableModel l_model = searchStatusTable.getModel();
		while (l_it.hasNext()) {
			SeqInfo l_seqInfo = (SeqInfo)l_it.next();
			//Get the Primers for the seqences
			try {
				// Pairs are stored at l_primerCnt, the position of the sequence in loop order.
				PrimerPair l_primerPair = primerDb.getSelectedPrimerPair(l_seqInfo.getSeqNo());
				l_primerPairs[l_primerCnt] = l_primerPair;
				//check for primer status 
				String l_statustStr = (String)l_model.getValueAt(l_seqInfo.getRow(), TableColumns.STATUS_COL);
				// l_isError1 stays true while every sequence so far is usable and turns false at
				// the first unusable one; all gathered names are reported together.
				if ((l_primerPair == null) || (l_statustStr.equals(GeneralConstants.STATUS[0])) || (l_statustStr.equals(GeneralConstants.STATUS[3]))) {
					l_isError1  = false;
					l_errorMsg1.append(l_seqInfo.getName() + ", ");
				}
				
				// A sequence of the other kind than the first one may not be combined with it
				if (l_index2 == 1) {
					// A sequence of the other kind ends the loop at once, and the message below
					// then takes precedence over any missing-primer report.
					if (l_seqInfo.getSeqNo() == l_seqInfo.getPairedSeqNo()) {
						l_isError = true;
						break;
					}
				} else {
					if (l_seqInfo.getSeqNo() != l_seqInfo.getPairedSeqNo()) {
						l_isError = true;
						break;
					}
				}
				l_primerCnt++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// In app mode 9 the INVALID_TILING_COMBINATION_MUX text is shown; otherwise the general
		// one.
		if(l_isError){
			if(topFrame.getApp().getAppMode() == 9){
				JOptionPane.showMessageDialog(topFrame, MSGBundle.getValue("INVALID_TILING_COMBINATION_MUX"), AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}
			else{
				JOptionPane.showMessageDialog(topFrame, MSGBundle.getValue("INVALID_COMBINATION_MUX"), AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}
			return;
		}
		//to check for primer status
		if (l_isError1 == false){
			// Turns the trailing ", " into an end mark: "A, B, " loses its last comma to become
			// "A, B " and then "A, B .".
			l_errorMsg1.deleteCharAt(l_errorMsg1.toString().lastIndexOf(","));
			l_errorMsg1.append(".");
			JOptionPane.showMessageDialog(topFrame, (MSGBundle.getValue("NO_PRIMER_MUX")+"\n" + l_errorMsg1), AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		int l_eachPrimerCnt = 0;
		// Layout: sequence k's name sits at index k, its sense primer at 2k and its antisense
		// primer at 2k+1 of l_primers.
		for (SeqInfo l_seqInfo : l_seqInfoList) {
			try{
				l_seqName[l_eachPrimerCnt] = l_seqInfo.getName();
				l_primers[l_primercnt2] = l_primerPairs[l_eachPrimerCnt].getSensePrimer().getBases();
				l_primercnt2++;
				l_primers[l_primercnt2] = l_primerPairs[l_eachPrimerCnt].getAntiSensePrimer().getBases();
				l_eachPrimerCnt++; 
				l_primercnt2++;
				
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		
		MeltingCalculator l_meltingCaliculator = new MeltingCalculator(l_reactionConditions);
		int pcount = 0;
		// Every unordered pair of primers is compared once, including the two primers of one
		// sequence; n sequences give 2n primers and 2n(2n-1)/2 comparisons, e.g. 6 for two
		// sequences.
		for (pcount = 0 ; pcount<l_primers.length ; pcount++) {
			for (int pcount2 = pcount+1; pcount2<l_primers.length ; pcount2++) {
				String[] l_bases = new String[2];
				l_bases[0] = l_primers[pcount];
				l_bases[1] = l_primers[pcount2];
				float l_dg = 0;
				try{
					// The ranges passed span each primer from 0 to its full length; if the
					// calculation throws, l_dg stays 0 and the pair is not listed.
					l_dg = l_meltingCaliculator.calcDimerDg(0, 1, l_bases, 0, l_bases[0].length(), 0, l_bases[1].length(), true);
				} catch (Exception e){
					e.printStackTrace();
				}
				// Even indexes are sense primers, so ls_f and ls_g mark which of the two is a
				// sense primer, and index/2 gives its sequence. Example: pcount 1 and pcount2 2
				// pair the antisense primer of sequence 0 with the sense primer of sequence 1, so
				// ls_f is false and ls_g true.
				boolean ls_f=false, ls_g=false;
				if (pcount%2 ==0)
					ls_f = true;
				if (pcount2%2==0)
					ls_g = true;
				// Only negative dG is listed, together with the structure from the same calculator
				// call.
				if (l_dg < 0)
					l_dlg.addRow(l_seqName[pcount/2],l_seqName[pcount2/2], MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), l_bases[0],l_bases[1],ls_f,ls_g,l_dg, l_meltingCaliculator.getDimerStructure());
			}
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		l_dlg.showDlg();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Writes the export for the given entries, grouped by trimmed status: STATUS[3] as errors, ""
	 * as not searched, anything else as searched. Each searched entry gets a best-pair or all-pair
	 * query, with a header row from the first result; each error entry gets an error query written
	 * directly; all not-searched identifiers share one query. finishExport runs at the end.
	 */
	protected void writeExportRows(ExportInfo in_exportInfo, DataSource in_progressSource,List p_seqInfoVec, boolean in_isGenomic){
		// Fixed for the whole call, so every searched entry is exported the same way.
		boolean l_isBestExport = in_exportInfo.getOutputInfo().isExportBestOligo();
		ExportWriter l_exportWriter = new ExportWriter(topFrame, in_exportInfo.getOutputInfo(), in_exportInfo.getExportParams(),	in_progressSource);
		
		List<String> l_seqParams = in_exportInfo.getParams(new Integer(PPlexExportDlg.SEQ_PARAM));
		List<String> l_primerParams = in_exportInfo.getParams(new Integer(PPlexExportDlg.PRIMER_PARAM));
		
		List<String> l_params = new ArrayList<String>(); 
		l_params.addAll(l_seqParams);
		l_params.addAll(l_primerParams);
		// Select Error params from database
		List<String> l_errorParams = new ArrayList<String> ();
		l_errorParams.addAll(l_seqParams);
		l_errorParams.add(" Error ");
		// Select Not Searched params from database
		List<String> l_NotSearchedParams = new ArrayList<String> ();
		l_NotSearchedParams.addAll(l_seqParams);
		l_NotSearchedParams.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");
		//Devide Selected sequence info list into three sequence infolist depending on their status
		List<String> l_searchedSeqInfo = new ArrayList<String>();
		List<String> l_errorSeqs  = new ArrayList<String>();
		List<String> l_notSearchedSeqs = new ArrayList<String>();
		List<SeqInfo> l_searchedSeqInfoVec = new ArrayList<SeqInfo>();
		List<SeqInfo> l_errorSeqInfoVec = new ArrayList<SeqInfo>();
		for (SeqInfo l_seqInfo : (List<SeqInfo>)p_seqInfoVec){
			String l_status = l_seqInfo.getStatus();
			l_status = l_status.trim();
			if (l_status.equals(GeneralConstants.STATUS[3]))
			{
				l_errorSeqs.add(l_seqInfo.getSeqIdentifier());
				l_errorSeqInfoVec.add(l_seqInfo);
			}
			else if (l_status.equals("")){ //"Not Searched"
				l_notSearchedSeqs.add(l_seqInfo.getSeqIdentifier());
			}
			else
			{
				l_searchedSeqInfo.add(l_seqInfo.getSeqIdentifier());
				l_searchedSeqInfoVec.add(l_seqInfo);
			}	
		}	
		ResultSet l_availableDataRs = null;
		
		if (l_searchedSeqInfo.size() > 0){
			
			// Stops early once the progress source reports an interruption; error and not-searched
			// rows are still written afterwards and finishExport still runs.
			for (int i = 0; (i < l_searchedSeqInfoVec.size()) && !in_progressSource.isIntrupted(); i++){
				SeqInfo l_seqInfo = (SeqInfo)l_searchedSeqInfoVec.get(i);
				int l_seqNo = l_seqInfo.getSeqNo();
				int l_featureNo = l_seqInfo.getFeatureNo();
				
				// The feature number selects a mutation within the sequence, or the whole sequence
				// for -1.
				if (l_isBestExport == true ) {
					l_availableDataRs = AppData.getPrimerDb().getBestPrimerExportData(l_params, l_seqNo, l_featureNo, in_isGenomic);
				}
				else{
					l_availableDataRs = AppData.getPrimerDb().getAllPrimerExportData(l_params, l_seqNo, l_featureNo, in_isGenomic);
				}
				
				// the column labels of the rows (those readPrimerRows writes, from the fifth on) head them, once
				if (i == 0) {
					// Only the first searched entry's result supplies the header; every query in
					// this loop uses the same l_params and the same best-or-all choice.
					l_exportWriter.writeRows(List.of(columnLabels(l_availableDataRs)));
				}
				//Method call to get data from ResultSet for available primers
				List vecExportData = readPrimerRows(l_availableDataRs, in_exportInfo.getOutputInfo(), in_exportInfo.getExportParams());
				l_exportWriter.writeRows(vecExportData);

			}	
		}
		if (l_errorSeqs.size() > 0){
			SeqInfo l_seqInfo;
			int l_seqNo, l_featureNo;
			for (int l_cnt = 0; l_cnt < l_errorSeqInfoVec.size(); l_cnt++)
			{
				l_seqInfo = (SeqInfo)l_errorSeqInfoVec.get(l_cnt);
				l_seqNo = l_seqInfo.getSeqNo();
				l_featureNo = l_seqInfo.getFeatureNo();
				l_availableDataRs = AppData.getPrimerDb().getErrorExportData(l_errorParams, l_seqNo, l_featureNo, in_isGenomic);
				l_exportWriter.writeRows(l_availableDataRs);
			}
		}
		// Not-searched sequences are fetched in one query by their identifiers rather than one
		// query per entry.
		if (l_notSearchedSeqs.size() > 0){
			l_availableDataRs = AppData.getPrimerDb().getNotSearchedExportData(l_NotSearchedParams, l_notSearchedSeqs, in_isGenomic);
			l_exportWriter.writeRows(l_availableDataRs);
		}
		l_exportWriter.finishExport();		
	}

	public void doNothing() {
	}
	
	/**
	 * Gathers 13 header labels and builds the rows; each row from buildExportRows also has 13
	 * cells.
	 */
	public void prepareHtmlExport() {
		Vector l_headers = new Vector();
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TYPE"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_RATING"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_SEQ"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_POS"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_LEN"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TM"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_GC"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_SELF_DIMER"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_HAIRPIN"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_RUN_REPEAT"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_GC_CLAMP"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TAOPT"));
		l_headers.add(PPMenuBundle.getValue("HTML_EXP_HEADER_CROSS_DIMER"));

		buildExportRows();
	}
	
	/**
	 * Builds display rows for the selected sequences. A sequence with stored pairs gives a name
	 * row followed, per pair, by a sense row, an antisense row and a product row; a sequence
	 * without pairs gives one row with its error text in red, or "Not found" when that text is
	 * blank. Every row has 13 cells, so the row shapes line up column by column.
	 */
	public Vector buildExportRows() {
		List<SeqInfo> l_selectedSeqs = topFrame.getSelectedSeqInfo();
		
		Vector v2BuildRows = new Vector();
		for (int i = 0; i < l_selectedSeqs.size(); i++) {
			SeqInfo l_si = (SeqInfo)l_selectedSeqs.get(i);
			int l_seqNo = l_si.getSeqNo();
			int l_bestPrimerPairNo = -1;
			PrimerPair l_bestPrimerPair = null;
			List p_primers = AppData.getPrimerDb().getPrimerPairs(l_seqNo);
			if (p_primers.size() > 0) {
				Vector vec = new Vector();
				PrimerPair l_pair;
				vec.add(l_si.getName());
				// Name plus 12 blanks makes the 13 cells.
				for (int j = 1; j < 13; j++) {
					vec.add("");
				}
				
				v2BuildRows.add(vec);
				for (int i1 = 0; i1 < p_primers.size(); i1++) {
					l_pair = (PrimerPair)p_primers.get(i1);
					Primer l_primer = l_pair.getSensePrimer();
					vec = primerRow(l_primer, 1);
					v2BuildRows.add(vec);
					l_primer = l_pair.getAntiSensePrimer();
					vec = primerRow(l_primer, 2);
					v2BuildRows.add(vec);
					
					// The product row fills the pair-level values, including the two last columns
					// the primer rows leave blank, and blanks the primer-only columns.
					vec =  new Vector();
					vec.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
					vec.add(CellValues.toCell(l_pair.getPairRating()));
					vec.add("");
					vec.add("");
					vec.add(CellValues.toCell(l_pair.getProdLength()));
					vec.add(CellValues.toCell(l_pair.getProdTm()));
					vec.add("");
					vec.add("");
					vec.add("");
					vec.add("");
					vec.add("");
					vec.add(CellValues.toCell(l_pair.getProdTaOpt()));
					// The lower of the internal and 3End cross-dimer values is shown, e.g. -3.2
					// and -5.1 give -5.1.
					vec.add(CellValues.toCell(Math.min(l_pair.getCrossDimerDgIntr(), l_pair.getCrossDimerDg3End())));
					
					v2BuildRows.add(vec);
				}
			} else {
				String l_errorText = AppData.getPrimerDb().getPrimerError(l_seqNo);
				if (l_errorText.trim().equals("")) {
					l_errorText = "Not found";
				}
				
				Vector vec = new Vector();
				vec.add(l_si.getName());
				vec.add("");
				// Name, blank, error text and 10 blanks give 13 cells; the error text sits under
				// the bases column.
				vec.add("<font color = red >" + l_errorText + "</font>");
				for (int j = 0; j < 10; j++) {
					vec.add("");
				}
				
				v2BuildRows.add(vec);
			}
		}
		
		return v2BuildRows;
	}	
		
	/**
	 * One 13-cell primer row: type 1 labels it sense, any other value antisense; the last two
	 * cells stay blank because those columns hold pair values filled in on the product row.
	 */
	private Vector primerRow(Primer in_p, int in_type){
		Vector l_vec = new Vector();
		if (in_type == 1){
			l_vec.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
		}	
		else{
			l_vec.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
		}
		l_vec.add(CellValues.toCell(in_p.getRating()));
		l_vec.add(CellValues.toCell(in_p.getBases()));
		l_vec.add(CellValues.toCell(in_p.getstartPos()));
		l_vec.add(CellValues.toCell(in_p.getLength()));
		l_vec.add(CellValues.toCell(in_p.getTm()));
		l_vec.add(CellValues.toCell(in_p.getGCPer()));
		l_vec.add(CellValues.toCell(in_p.getHPDgIntr()));
		l_vec.add(CellValues.toCell(in_p.getDimerDgIntr()));
		l_vec.add(CellValues.toCell(in_p.getRunLength()));
		l_vec.add(CellValues.toCell(in_p.getGCClamp()));
		l_vec.add("");
		l_vec.add("");
		return l_vec;	
	}
	
	/**
	 * Returns highlights for the selected pair of the first selected sequence, one sense and one
	 * antisense, or an empty list when the multiplexed tab is showing, nothing is selected, or the
	 * row status is STATUS[3], STATUS[0] or blank.
	 */
	@Override
	public List getSequenceHighlights() {
		List<SeqHighlight> l_seqView = new  ArrayList<SeqHighlight>();	
		if(((ALTopFrame)topFrame).getSeqInfoTabPane().getSelectedIndex() != 
			((ALTopFrame)topFrame).getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
			try{
				List l_seqInfoList = topFrame.getSelectedSeqInfo();
				if (!(l_seqInfoList.isEmpty())){
					SeqInfo l_seqInfo = (SeqInfo)l_seqInfoList.get(0);
					int l_seqNo = l_seqInfo.getSeqNo();
					
					String l_status = (String)topFrame.getSearchStatusTable().getModel().getValueAt(l_seqInfo.getRow(), TableColumns.STATUS_COL);
					if (!(l_status.equals(GeneralConstants.STATUS[3])) && !(l_status.equals(GeneralConstants.STATUS[0])) && !(l_status.equals(""))){
						// Any exception here is printed and the list is returned empty.
						PrimerPair l_primer = AppData.getPrimerDb().getSelectedPrimerPair(l_seqNo);
						
						Primer l_primer1 = l_primer.getSensePrimer();
						Primer l_primer2 = l_primer.getAntiSensePrimer();
						
						String l_primerDescription = MenuBundle.getValue("TOOLTIP_SENSE_PRIMER");
						SeqHighlight l_seqHighlight = new SeqHighlight(l_primer1.getstartPos(), l_primer1.getLength(),  true, 0, l_primerDescription);
						l_seqHighlight.setBases(l_primer1.getBases());
						
						l_primerDescription = MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER");
						SeqHighlight l_antiSenseHighlight = new SeqHighlight(l_primer2.getstartPos(), l_primer2.getLength(), false, 0, l_primerDescription);
						l_antiSenseHighlight.setBases(l_primer2.getBases());
						// Both highlights are added only after both are built, so the list holds
						// both or none.
						l_seqView.add(l_seqHighlight);
						l_seqView.add(l_antiSenseHighlight);  
					}		
				}	
			}	
			catch(Exception e){
				e.printStackTrace();
			}	
		} // end of if multiplexed tab is selected 
		return l_seqView;	
	}

	/**
	 * Turns each result row into a list of its columns from the fifth on; the first four columns
	 * are not exported, and columnLabels skips the same ones so header and rows line up.
	 */
	public List readPrimerRows(ResultSet in_primerRs, ExportOutputInfo in_outputInfo, List in_exportParams){
		
		List l_vecStatus = new ArrayList();
		try{
			int l_columnCount = 0;
			l_columnCount    = in_primerRs.getMetaData().getColumnCount();
			
			while (in_primerRs.next())
			{
				List l_vec = new ArrayList();
				int j = 0;
				// Each row must carry SENSEPOS, ANTIPOS and BASES, with both positions within
				// BASES; otherwise an exception ends reading and the rows gathered so far are
				// returned.
				int l_sensePos = in_primerRs.getInt("SENSEPOS");
				int l_antiPos = in_primerRs.getInt("ANTIPOS");
				String l_bases = in_primerRs.getString("BASES").substring((l_sensePos - 1), l_antiPos);
				
				Object[] l_temp = null;
						
				for (int k = 5; k <= l_columnCount; k++)
				{
					l_vec.add(in_primerRs.getObject(k));
				}	
				l_vecStatus.add(l_vec);
			}	
		} 
		catch (Exception e){
			e.printStackTrace();
		}
		return l_vecStatus;
	}

	/** The labels of the result's columns from the fifth on. */
	private static List columnLabels(ResultSet in_rs) {
		// Labels of columns five onward, the same range readPrimerRows copies; an SQLException
		// returns the labels gathered so far.
		List l_labels = new ArrayList();
		try {
			for (int k = 5; k <= in_rs.getMetaData().getColumnCount(); k++) {
				l_labels.add(in_rs.getMetaData().getColumnLabel(k));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return l_labels;
	}

	/**
	 * Evaluates primers of the selected sequences. After the sequence filter and evaluation
	 * dialogs are confirmed, it optionally runs a design search on the sequences that dialog
	 * lists, then shows the multiplexed tab with its last row selected and runs the overlap check
	 * when asked. Cancelling the filter dialog does nothing; cancelling the second dialog only
	 * resets the cursor.
	 */
	public void evaluatePrimers() {
		this.topFrame.setSelectedResultTab(TableColumns.PRIMER_TAB);
		boolean ls_isGenomic = false;
			
		SequenceFilterForEvalDlg l_seqFilterDlg = new SequenceFilterForEvalDlg(topFrame, "Primers");
		
		int l_retVal = l_seqFilterDlg.showDlg();
		
		if (l_retVal == JOptionPane.OK_OPTION){	
			// count the selected sequences that are eligible for evaluation
			String l_emptyStr = "";
			int l_eligibleCnt = 0;
			List<SeqInfo> l_selectedSeqInfo = topFrame.getSelectedSeqInfo();
			int[] l_selRows = topFrame.getSearchStatusTable().getSelectedRows();
			// Same pairing of selected rows with selected sequences as in searchPrimers; rows
			// whose search column is not STATUS[0] count as eligible.
			for (int i = 0; i < l_selectedSeqInfo.size(); i++) {
				if (!( ((String)topFrame.getSearchStatusTable().getModel().getValueAt(l_selRows[i],TableColumns.SEARCH_COL )).equals(GeneralConstants.STATUS[0]))) {
					l_eligibleCnt++;
				}
			}
			int l_totalEligibleCnt = CellValues.getTotalCount(l_selectedSeqInfo);
			// check if selected sequences are multiplexed yet or not
			boolean isPreviousMultiplexed =  AppData.getMutationDb().isMultiplexed(l_selectedSeqInfo);
			String l_evalsequencesWarnMsg = "";
			String l_mode = "";
			// The mode text given to the dialog depends only on the filter dialog's isSnp choice.
			if (l_seqFilterDlg.isSnp()){
				l_mode = "Mutation Flanking Primers";
			}
			else {
				l_mode = "Primers";
			}
			
			// The genomic flag is false and the set name empty for every evaluation.
			PrimerEvaluateAndMuxDlg l_dlg = new PrimerEvaluateAndMuxDlg(topFrame, ls_isGenomic, isPreviousMultiplexed, l_totalEligibleCnt, l_eligibleCnt, l_emptyStr, (FileBundle.getValue("EVAL_PRIMER_HELP_FILE")+".htm"), FileBundle.getValue("PRIMER_ADV_HELP_INDEX"), l_mode);
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			if(l_dlg.showDlg()==JOptionPane.OK_OPTION) {
				// The design search uses the dialog's own sequence and property lists, not the
				// selection, and runs outside any set: no set search, set id -1 and last argument
				// 2.
				if (l_dlg.isToDesignOnEvalErrorSequences()){
					//Evaluate dimerDG and design primers only for Number of Paired error primed sequences.
					this.evalParameters = (EvalPrimerParameters)l_dlg.getParameters();
					ArrayList<SeqInfo> designSeqList = l_dlg.getDesignSeqList();
					boolean no_SelSeq_For_Des = l_dlg.isNo_SelSeq_For_Design();
					DataSource2 l_dataSource = new DataSource2(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
					ReactionConditions l_reactionConditions = (topFrame.getApp()).getReactionConditions();
					PrimerSearchTask l_primerSearchTask = new PrimerSearchTask(designSeqList, l_dataSource, l_reactionConditions, topFrame.getSearchStatusTable().getModel(), evalParameters, false, -1, 2);
					l_primerSearchTask.setSeqAndOligoPropsInfoList(l_dlg.getSeqAndOligoPropsInfoList_Eval());
					l_primerSearchTask.setNoSelSeqForDesign(no_SelSeq_For_Des);
					SearchProgressDialog l_searchDlg = new SearchProgressDialog(topFrame, l_dataSource);
					l_searchDlg.setUpdateWhileMux(true);
					l_primerSearchTask.analyze();
					l_searchDlg.showDlg();
				}	
				//Show multiplexed primer Header
				int l_muxcnt = 0;
				// The multiplexed tab is shown even when no design search ran; its last row is
				// selected and scrolled into view.
				l_muxcnt = topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
				topFrame.getSeqInfoTabPane().setSelectedIndex(l_muxcnt);
				
				//Select last row in the multiplexed header table
				l_muxcnt = ((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getModel().getRowCount();
				((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(l_muxcnt-1,l_muxcnt-1);								
				Rectangle  l_selRect = ((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow(), 1, false);
				((ALTopFrame)topFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(l_selRect);
				// Read again from the dialog so the overlap check sees the confirmed parameters
				// even when no design search assigned them.
				this.evalParameters = (EvalPrimerParameters)l_dlg.getParameters();
				if (this.evalParameters.isToCheckForOverlapping()){
					((ALTopFrame)topFrame).getMultiplexManager().checkOverlapping(((ALTopFrame)topFrame).getSelectedPPlexSetInfo());
				}
				
			}
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}	

	/**
	 * Shows the best primer pairs of one mutation of the first selected sequence, or of the whole
	 * sequence for -1, and fills the mutation position and bases fields to match; nothing happens
	 * without a selected sequence.
	 */
	public void showMutantPrimers(int in_mutInfoId) {
		searchStatusTable = topFrame.getSearchStatusTable();
		
		if (topFrame.getSelectedSeqInfo().size() > 0)
		{	
			SeqInfo l_seqInfo =  (SeqInfo) (topFrame.getSelectedSeqInfo()).get(0);				
			
			int l_seqNo = l_seqInfo.getSeqNo();
			String l_primerError = "";
			Vector<Vector<Object>> l_vecStatus = new Vector<Vector<Object>>();
			
			MutantSeqSearchStatusPanel l_mutantPanel = ((ALTopFrame)topFrame).getMutantSeqSearchStatusPanel();
			JTable l_mutTable = l_mutantPanel.getTable();	
			PDefaultTableModel l_model = l_mutantPanel.getModel();
			// Without a selected row in the mutant panel the table is emptied and no error is
			// shown.
			if (l_mutTable.getSelectedRow() != -1){ 
				// The mutant panel's status sits one column right of STATUS_COL; STATUS[3] shows
				// the stored mutation error instead of pairs.
				if (!((String)l_model.getValueAt(l_mutTable.getSelectedRow(), TableColumns.STATUS_COL+1)).equals(GeneralConstants.STATUS[3])){
					l_vecStatus = this.primerDb.getBestFeaturePrimerPairRows(l_seqInfo.getSeqNo(), in_mutInfoId);
					l_primerError = getPrimerWarning(this.primerDb, l_seqNo, in_mutInfoId);	
				} else {
					l_primerError = primerDb.getFeatureError(l_seqNo, in_mutInfoId);
				}
			}	
			((PDefaultTableModel)this.tableModel).setModel(l_vecStatus);
			this.primerPanel.setError(l_primerError);
			
			// -1 clears the mutation fields; any other id fills them from the mutation record of
			// the first selected sequence.
			if (in_mutInfoId == -1){
				((PPlexPrimerPanel)this.primerPanel).setMutantPosTxtFldStr("");
				((PPlexPrimerPanel)this.primerPanel).setMutantBaseTxtFldStr("");
			}	
			else
			{
				((PPlexPrimerPanel)this.primerPanel).setMutantPosTxtFldStr(getMutantPos(in_mutInfoId) + "");
				((PPlexPrimerPanel)this.primerPanel).setMutantBaseTxtFldStr(getMutantBases(in_mutInfoId));
			}	
		}
	}	

	/**
	 * Builds a warning when a primer concentration from the DAO falls below the minimum. Entries
	 * 0, 1 and 2 are compared as sense, antisense and minimum values; an empty list gives "".
	 * Example: 0.1, 0.3 and 0.2 warn about the sense primer only, while 0.1, 0.1 and 0.2 give the
	 * message about either or both primers.
	 */
	public String getPrimerWarning(PrimerDb in_primerDb, int in_seqNo, int in_featureId){
		String ls_primerWarning = "";
		String ls_warning1 = MSGBundle.getValue("PRIMER_WARNING_MSG_1");
		String ls_warning2 = MSGBundle.getValue("PRIMER_WARNING_MSG_2");
		String ls_warning3 = MSGBundle.getValue("PRIMER_WARNING_MSG_3");
		
		List l_primerConc = ((PrimerPropertiesDao)in_primerDb).getPrimerConcentrations(in_seqNo, in_featureId);
		if (l_primerConc.size() > 0){
			float l_fwdConc = new Float(l_primerConc.get(0).toString()).floatValue();
			float l_rvsConc = new Float(l_primerConc.get(1).toString()).floatValue();
			float l_minConc = new Float(l_primerConc.get(2).toString()).floatValue();
			// Both below is tested first, so a single-primer message appears only when exactly one
			// value is below the minimum; a value equal to the minimum does not warn.
			if ((l_fwdConc < l_minConc) && (l_rvsConc < l_minConc))
			{
				ls_primerWarning = ls_warning1 + l_minConc + ls_warning2 + " concentration of either or both primers.";
			}
			else if (l_fwdConc < l_minConc)
			{
				ls_primerWarning = ls_warning1 + l_minConc + ls_warning2 + " sense" + ls_warning3;
			}
			else if (l_rvsConc < l_minConc)
			{
				ls_primerWarning = ls_warning1 + l_minConc + ls_warning2 + " anti-sense" + ls_warning3;
			}
		}
		return ls_primerWarning;
	}
	
	/**
	 * Both getters use the first selected sequence, so they need a selection and a mutation record
	 * for featureNo in it.
	 */
	public int getMutantPos(int featureNo){	
		int l_seqNo = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		return AppData.getMutationDb().getMutantInfo(l_seqNo, featureNo).getPosition();
	}	
	
	public String getMutantBases(int featureNo){
		int l_seqNo = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		return AppData.getMutationDb().getMutantInfo(l_seqNo, featureNo).getBases();
	}	
	
	/**
	 * Highlights the selected pair of one mutation like getSequenceHighlights, but also requires
	 * the mutation pair's status to be non-null; on the multiplexed tab the list stays empty.
	 */
	public List getMutantSeqViewList(int featureNo){
		List<SeqHighlight> l_seqView = new  ArrayList<SeqHighlight>();	
		
		if(topFrame.getSeqInfoTabPane().getSelectedIndex() != 
			topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){			
			
			try{
				List l_seqInfoList = topFrame.getSelectedSeqInfo();
				SeqInfo l_seqInfo = (SeqInfo)l_seqInfoList.get(0);
				int l_seqNo = l_seqInfo.getSeqNo();
				
				PrimerPair l_primer = AppData.getPrimerDb().getSelectedMutantPrimerPair(l_seqNo, featureNo);
				String l_primerStatus = l_primer.getStatus();
				if (!(l_seqInfoList.isEmpty())){
					String l_status = (String)topFrame.getSearchStatusTable().getModel().getValueAt(l_seqInfo.getRow(), TableColumns.STATUS_COL);
					// The whole sequence's row status is checked as well: STATUS[3] or STATUS[0]
					// on that row shows nothing for its mutations.
					if (!(l_status.equals(GeneralConstants.STATUS[3])) && !(l_status.equals(GeneralConstants.STATUS[0])) && (!(l_primerStatus == null))){
						
						Primer l_primer1 = l_primer.getSensePrimer();
						Primer l_primer2 = l_primer.getAntiSensePrimer();
						
						String l_primerDescription = MenuBundle.getValue("TOOLTIP_SENSE_PRIMER");
						SeqHighlight l_seqHighlight = new SeqHighlight(l_primer1.getstartPos(), l_primer1.getLength(),  true, 0, l_primerDescription);
						l_seqHighlight.setBases(l_primer1.getBases());
						
						l_primerDescription = MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER");
						SeqHighlight l_antiSenseHighlight = new SeqHighlight(l_primer2.getstartPos(), l_primer2.getLength(), false, 0, l_primerDescription);
						l_antiSenseHighlight.setBases(l_primer2.getBases());
						l_seqView.add(l_seqHighlight);
						l_seqView.add(l_antiSenseHighlight);  
					}		
				}
			}	
			catch(Exception e){
				e.printStackTrace();
			}	
		} // end of if multiplexed tab is selected
		return l_seqView;	
	}	

	/**
	 * Accepts a list of zero or one entries as it is; for a longer list, any entry whose paired
	 * number equals its own shows a message and rejects the export. Example: entries (5 paired
	 * with 5) and (6 paired with 7) are rejected at the first.
	 */
	private boolean checkExportCriteria(List seqInfoVec){
		int l_partialTcnt = 0;
		int l_partialIcnt = 0;
		int l_partialPcnt = 0;
		if(seqInfoVec.size() > 1)
		{	
			for (int i = 0; i < seqInfoVec.size(); i++)
			{
				if(((SeqInfo)seqInfoVec.get(i)).getPairedSeqNo() == ((SeqInfo)seqInfoVec.get(i)).getSeqNo()){
					JOptionPane.showMessageDialog(topFrame, MenuBundle.getValue("SEL_CRITERIA_FOR_EXPORT"), AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

					return false;
				}
			}	
			return true;
		} // end of if
		return true;
	}
		/**
		 * Shows primer data for the selected sequence through CellValues. The search-status row's
		 * mutation column decides the feature: blank means -1, the whole sequence, otherwise the
		 * feature number selected in the mutant panel; bestPrimer is passed through to the DAO.
		 */
		@Override
		public void showFeaturePrimers(boolean bestPrimer) {
			
			List l_seqInfoList = topFrame.getSelectedSeqInfo();
			
			  if(!l_seqInfoList.isEmpty()) 
			  { 
				 
			  	JTable l_table = topFrame.getSearchStatusTable();  	 //search status table
			  	int rowNo = l_table.getSelectedRow();
			  	
			  	// Needs a selected row; the value is trimmed so a whitespace-only cell counts as
			  	// blank.
			  	String mutantSearchStatus = (String)l_table.getModel().getValueAt(rowNo, TableColumns.MUTATION_COL);
			  	mutantSearchStatus = mutantSearchStatus.trim();	
			  	
			  
			  	int   mutCount = -1;
			  	if (!mutantSearchStatus.equals("")) //mutant sequence
			  	{	
			  		MutantSeqSearchStatusPanel l_mutantPanel = ((ALTopFrame)topFrame).getMutantSeqSearchStatusPanel();  
			  		mutCount=  l_mutantPanel.getSelectedFeatureNo();
			  		
			  	}
			  	
			  	SeqInfo l_seqInfo = (SeqInfo)l_seqInfoList.get(0);
			  	int seqId = l_seqInfo.getSeqNo();
			  	
			  	List selectedPrimerDataList = ((PrimerPropertiesDao)primerDb).getFeaturePrimerData(seqId, mutCount, bestPrimer);
			  	
			  	CellValues.displayPrimerData(selectedPrimerDataList);
		   }
	}

	/** The main window, parent of the export threads' messages. */
	public TopFrame parentComponent = topFrame;
}
