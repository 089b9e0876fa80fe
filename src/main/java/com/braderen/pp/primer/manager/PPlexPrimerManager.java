/*
 * Manages multiplex primer-pair results on top of PrimerManager. It defines the result columns,
 * loads stored pairs for a whole sequence or for one mutation feature, and drives the search,
 * evaluation, alternate-pair, cross-dimer and export dialogs. Searches pass sequences, reaction
 * conditions and parameters to PPlexPrimerSearchAnaMng, which shares its SearchProgressModel with
 * the progress dialog, and then select the new rows. Picking an alternate pair stores it, with its
 * rating and two BLAST statuses, in the database and mirrors them in the status tables. search
 * reads itsSeqTable, which this class assigns only in load, load(int) and multiplexPrimer.
 */
package com.braderen.pp.primer.manager;

import com.braderen.al.database.ALSequenceModule;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.oligo.analysis.PairDimerAnalyzer;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.database.PPlexPrimerModule;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.pp.general.gui.PPlexExportDlg;
import com.braderen.pp.general.gui.SequenceFilterForEvalDlg;
import com.braderen.pp.multiplexing.data.SelectedPPlexSetInfo;
import com.braderen.pp.primer.data.EvalPrimerParameters;
import com.braderen.pp.primer.gui.PPlexPrimerPanel;
import com.braderen.pp.primer.gui.PPlexPrimerSearchDlg;
import com.braderen.pp.primer.gui.PrimerEvaluateAndMuxDlg;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The casts throughout to PPlexPrimerPanel, PPlexPrimerModule and ALTopFrame require the inherited
 * panel, module and frame to be of those types; the module is the one
 * DBModuleFactory.getPPlexPrimerModule supplies in the constructor.
 */
public class PPlexPrimerManager extends PrimerManager
{
	// Parameters selected in the primer evaluation dialog.
    EvalPrimerParameters itsEvalPrimerParams;
	
	/**
	 * Both help names are built by appending .htm to values read from FileBundle.
	 */
	public PPlexPrimerManager(TopFrame topFrame)
	{
		super(topFrame, DBModuleFactory.getPPlexPrimerModule(), 15);
		setMultiplexingHlpFileName(FileBundle.getValue("MULTIPLEX_HELP_INDEX") + ".htm");
		setSecStructHlpFileName(FileBundle.getValue("PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");

	}

	/**
	 * Builds the fourteen headers of the primer result table, the first with no caption, and an
	 * empty model. Rows appear only when load or load(int) replaces the data. Where a second label
	 * is passed, HeaderUnitModel shows it with the caption.
	 */
	protected void init()
	{
		Vector columns = new Vector();
		columns.add(new HeaderUnitModel());
		columns.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		columns.add(new HeaderUnitModel(MenuBundle.getValue("RELATIVE")));


		Vector data = new Vector();
		itsTableModel = new PDefaultTableModel(data, columns);
	}

	/**
	 * Resets the view to empty: rows, warning text and both mutant fields. The casts require the
	 * panel to be a PPlexPrimerPanel.
	 */
	public void clearResults()
	{
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		itsOligoPanel.setError("");
		((PPlexPrimerPanel)itsOligoPanel).setMutantPosTxtFldStr("");
		((PPlexPrimerPanel)itsOligoPanel).setMutantBaseTxtFldStr("");		
	}

	public void load()
	{
		// load shows the first selected sequence but reads the status from the table's selected
		// row, so the two must refer to the same sequence.
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo info = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		String warningMessage = "";
		Vector data = new Vector();
		// SEARCH_STATUS[3] is the state this class treats as a failed search, and export files it
		// under errors. Only other states load the stored rows and a rating warning.
		if (!((String)itsSeqTable.getModel().getValueAt(itsSeqTable.getSelectedRow(),
														GUIConstants.PRIMER_COLUMN_INDEX))
			.equals(IAppParameters.SEARCH_STATUS[3]))
		{
			data = itsPrimerModule.getDataVector(info.getSeqNo());
			warningMessage = updateWarningMessage(itsPrimerModule, info.getSeqNo());
		}
		else
		{
			// On a failed search the table is emptied, because data stays an empty Vector, and the
			// stored search error is shown instead.
			warningMessage = itsPrimerModule.getSearchError(info.getSeqNo());
		}

		((PDefaultTableModel)itsTableModel).setModel(data);
		itsOligoPanel.setError(warningMessage);
		((PPlexPrimerPanel)itsOligoPanel).setMutantPosTxtFldStr("");
		((PPlexPrimerPanel)itsOligoPanel).setMutantBaseTxtFldStr("");
	}

	/**
	 * Lets the user replace the stored primer pair of the first selected sequence with an
	 * alternate and updates every status that depends on it. The wait cursor set first is reset at
	 * the end on every path.
	 */
	public void showAlternetResults()
	{
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List selectedSeqInfos = itsTopFrame.getSelectedSeqInfo();

		if(!selectedSeqInfos.isEmpty())
		{
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
			SelectedSeqInfo info = (SelectedSeqInfo)selectedSeqInfos.get(0);
			int seqNo = info.getSeqNo();

			// The current pair number is fetched before the dialog so that
			// updateSelectedPrimerPair can replace it with the chosen one.
			int selectedPrimerNo = ( (PPlexPrimerModule)itsPrimerModule
									).getPrimerPairNum(seqNo, -1, -1);

			Vector vector = new Vector();

			// Column of the alternate table whose cell is read as the Integer number of the chosen
			// pair.
			int idColumn = 10;

			Vector columnNameVector = getColNameVector();
			ResultSet alternateRS = itsPrimerModule.getAlternateRS(seqNo);
			PDefaultTableModel tableModel = new PDefaultTableModel(vector,
			                                                       columnNameVector);

			vector.addAll(getRowVector(alternateRS));

			AlternateOligoDlg altPrimerDlg = new AlternateOligoDlg(itsTopFrame,
				MSGBundle.getValue("ALTPRIMER_DLG_TITLE"),
				tableModel,
				this,
				FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX"),
				FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX_INTR"),
				true,
				0);

			JTable altPrimerTable = altPrimerDlg.getTable();
			int isOk = altPrimerDlg.showDialog();
			// A return of 0 from showDialog is taken as confirmation; any other value leaves the
			// stored pair and statuses unchanged.
			if (isOk == 0)
			{
				try
				{
					TableModel model = itsTopFrame.getSearchStatusTable().getModel();
					Integer selectedAltPrimerNo = (Integer) altPrimerTable.getModel()
						.getValueAt(altPrimerDlg.getSelectedRow(), idColumn);

					// Store the newly selected primer pair.
					DBModuleFactory.getPPlexPrimerModule
						().updateSelectedPrimerPair(seqNo, selectedPrimerNo, selectedAltPrimerNo.intValue());

					// The dialog's rating is formatted into the text the primer column shows. The
					// database and the cell are written only when that text differs from what the
					// table already holds.
					String rating = MultiplexViewUtil.format(altPrimerDlg.
												getRatingLvl());
					if(!((String)model.getValueAt(info.getTableIndex(),
												  GUIConstants.PRIMER_COLUMN_INDEX)
						 ).equals(rating))
					{
						// The same rating is written under two status names, the second through
						// the mutation-aware ALSequenceModule call with feature -1.
						PApplication.itsSeqModule.updateSearchStatus(seqNo,
							                                         "PPLEXPRIMERSEARCHSTATUS",
																	 rating);
						( (ALSequenceModule) PApplication.itsSeqModule).
							updateSearchStatusNSNPSequence(
															seqNo, -1, "PRIMERSEARCHSTATUS",
															rating);

						// Setting the cell as well keeps the visible table in step with the
						// database without a reload.
						model.setValueAt(rating, info.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
					}

					/**
					 * BLAST search status is also updated in two columns of the search status table.
					 */
					// First update DB entries
					String status = IAppParameters.SEARCH_STATUS[0];
					if (DBModuleFactory.getBlastModuleInstance().
						isBlastResultAvailable(seqNo, -1, -1,
											   108, 102, selectedAltPrimerNo.intValue()))
					{
						status = IAppParameters.SEARCH_STATUS[2];
					}

					( (ALSequenceModule) PApplication.itsSeqModule).
						updateSearchStatusNSNPSequence(
														seqNo, -1, "PPLEXPRIMERBLASTSEARCHSTATUS",
														status);


					Debug.println("  commented in PPlexPrimerManager  for updating oligo Blast Blast in search status table.  If necessary then open this comment");

					String ampliconStatus = IAppParameters.SEARCH_STATUS[0];
					if (DBModuleFactory.getBlastModuleInstance().
						isBlastResultAvailable(seqNo, -1, -1,
											   108, 101, selectedAltPrimerNo.intValue()))
					{
						ampliconStatus = IAppParameters.SEARCH_STATUS[2];
					}

					( (ALSequenceModule) PApplication.itsSeqModule).
						updateSearchStatusNSNPSequence(
														seqNo, -1, "PPAMPLICONBLASTSEARCHSTATUS",
														ampliconStatus);

					Debug.println("  commented in PPlexPrimerManager  for updating oligo Blast Blast in search status table.  If necessary then open this comment");

				}
				catch (Exception e)
				{
					// A failure anywhere above is only printed. Steps not yet reached are skipped,
					// and the results are still refreshed.
					e.printStackTrace();
				}

				// Show results of updated sequence.
				itsTopFrame.showResultsPerSeq();
			}
		}
		// Reached on every path, including an empty selection or a cancelled dialog.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

   /**
    * Feature-level twin of showAlternetResults(). The pair, the alternates, the stored selection
    * and the statuses are all keyed by sequence and feature number, and the rating is shown in the
    * mutant status table instead of the main one.
    */
   public void showAlternetResults(int featureNo)
   {
	   itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List selectedSeqInfos = itsTopFrame.getSelectedSeqInfo();

		if(!selectedSeqInfos.isEmpty())
		{
			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
			SelectedSeqInfo info = (SelectedSeqInfo)selectedSeqInfos.get(0);
			int seqNo = info.getSeqNo();

			int selectedPrimerNo = ( (PPlexPrimerModule)itsPrimerModule
									).getPrimerPairNum(seqNo, featureNo, -1, -1);

			Vector vector = new Vector();

			int idColumn = 10;

			Vector columnNameVector = getColNameVector();
			ResultSet alternateRS = ((PPlexPrimerModule) itsPrimerModule).getAlternateRS(seqNo, featureNo);
			PDefaultTableModel tableModel = new PDefaultTableModel(vector,
				columnNameVector);

			vector.addAll(getRowVector(alternateRS));

			AlternateOligoDlg altPrimerDlg = new AlternateOligoDlg(itsTopFrame,
				MSGBundle.getValue("ALTPRIMER_DLG_TITLE"),
				tableModel,
				this,
				FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX"),
				FileBundle.getValue("PRIMER_ALTERNATE_HELP_INDEX_INTR"),
				true,
				0);

			JTable altPrimerTable = altPrimerDlg.getTable();
			int isOk = altPrimerDlg.showDialog();
			if (isOk == 0)
			{
				try
				{
					itsTopFrame.getSearchStatusTable().getModel();
					// The mutant panel's selected row is the one compared and updated, so it must
					// be the row for featureNo.
					MutantSeqSearchStatusPanel mutationPanel = ( (ALTopFrame) itsTopFrame).
						getMutantSeqSearchStatusPanel();
					Integer selectedAltPrimerNo = (Integer) altPrimerTable.getModel()
						.getValueAt(altPrimerDlg.getSelectedRow(), idColumn);

					// Store the newly selected primer pair.
					DBModuleFactory.getPPlexPrimerModule
						().updateSelectedPrimerPair(seqNo, featureNo, selectedPrimerNo, selectedAltPrimerNo.intValue());

					float rating = altPrimerDlg.getRatingLvl();
					TableModel mutantModel = mutationPanel.getTable().getModel();

					// Here the numeric rating becomes a status string through
					// MultiplexViewUtil.getStatus, not the formatted number used in the
					// whole-sequence version.
					String status = MultiplexViewUtil.getStatus(rating);

					if (!((String) mutantModel.getValueAt(mutationPanel.getTable().getSelectedRow(),
						GUIConstants.PROBE_COLUMN_INDEX)).equals(status))
					{
						( (ALSequenceModule) PApplication.itsSeqModule).
							updateSearchStatusNSNPSequence(
															seqNo, featureNo, "PRIMERSEARCHSTATUS",
															status);
						mutantModel.setValueAt(status,
							                   mutationPanel.getTable().getSelectedRow(), 2);
					}

					/**
					 * BLAST search status is also updated in two columns of the search status table.
					 */
					// First update DB entries
					String oligoBlastStatus = IAppParameters.SEARCH_STATUS[0];
					if (DBModuleFactory.getBlastModuleInstance().
						isBlastResultAvailable(seqNo, featureNo, -1, -1,
											   108, 102, selectedAltPrimerNo.intValue()))
					{
						oligoBlastStatus = IAppParameters.SEARCH_STATUS[2];
					}

					( (ALSequenceModule) PApplication.itsSeqModule).
						updateSearchStatusNSNPSequence(
														seqNo, featureNo, "PPLEXPRIMERBLASTSEARCHSTATUS",
														oligoBlastStatus);


					Debug.
						println("  commented in PPlexPrimerManager  for updating oligo Blast Blast in search status table.  If necessary then open this comment");

					String ampBlastStatus = IAppParameters.SEARCH_STATUS[0];
					if (DBModuleFactory.getBlastModuleInstance().
						isBlastResultAvailable(seqNo, featureNo, -1, -1,
											   108, 101, selectedAltPrimerNo.intValue()))
					{
						ampBlastStatus = IAppParameters.SEARCH_STATUS[2];
					}

					( (ALSequenceModule) PApplication.itsSeqModule).
						updateSearchStatusNSNPSequence(seqNo, featureNo, "PPAMPLICONBLASTSEARCHSTATUS",
													   ampBlastStatus);

					Debug.
						println("  commented in PPlexPrimerManager  for updating oligo Blast Blast in search status table.  If necessary then open this comment");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// Show results of updated sequence.
				itsTopFrame.showResultsPerSeq();
			}
		}
		// Reset on every path, including an empty selection or a cancelled dialog.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						  
	}

	/**
	 * Runs a primer search, after a parameter dialog, on either the selected multiplexed set or
	 * the selected sequences. For a set search the old set is deleted before the new run.
	 * Afterwards the result row is selected in the multiplexed tab, or per-sequence results are
	 * shown.
	 */
	public void search()
	{
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		int seqCount = 0;
		boolean isSetSearch = false;
		String setName = "";
		int setNo = -1;

		int searchedSeq = 0;

		List selectedSeqInfo;

		// The selected tab decides the mode: the multiplexed tab means a set search, and any other
		// tab means a search on the selected sequences.
		if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() ==
		   itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.
			getValue(
			   "MULTIPLEXED_TAB")))
		{
			List selectedSetInfo = ((ALTopFrame)itsTopFrame).
				getSelectedPPlexSetInfo();
			
			// Only the first selected set is used, and any set type other than 7 or 8 is rejected
			// before a dialog opens.
			SelectedPPlexSetInfo setInfo = (SelectedPPlexSetInfo)selectedSetInfo.get(0);
			// Validation code --> Start
			if (setInfo.getSearchType() != 7  &&
                setInfo.getSearchType() != 8)
            {              
                JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("INVALID_PRIMER_SET_MSG"),
											  MSGBundle.getValue("INVALID_SET_TYPE_TITLE"),
											  JOptionPane.INFORMATION_MESSAGE);
				itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			// Validation code --> End
			setName = setInfo.getSetName();
			setNo = setInfo.getMasterSetNo();
			setInfo = null;

			selectedSeqInfo = ( (ALTopFrame) itsTopFrame).
				getSetSeqInfo_WithoutMutantionInfo();
			isSetSearch = true;

			/**
			 * Here we find out how many sequences have been searched in the
			 * multiplexed set.
			 */
			for(int i=0; i<selectedSeqInfo.size(); i++)
			{
				// A row counts as searched when column 4 of the set table holds anything but
				// SEARCH_STATUS[0]. Row i of that table is paired with entry i of the set's
				// sequence list.
				String secStatus = (String) ( (ALTopFrame) itsTopFrame).
					getMultiplexSetSeqPanel().getTable().getModel().getValueAt(
					   i, 4);
				if(! (secStatus.equals(IAppParameters.SEARCH_STATUS[0])))
				{
					searchedSeq = searchedSeq + 1;
				}
			}
		}
		else // Single Sequence
		{
			selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();

			// Count the selected sequences whose BLAST status is set.
			int[] rows = itsTopFrame.getSearchStatusTable().getSelectedRows();
			for(int i=0; i<selectedSeqInfo.size(); i++)
			{
				String blastStatus = (String) itsTopFrame.getSearchStatusTable().
					getModel().getValueAt(rows[i],
										  GUIConstants.BLAST_COLUMN_INDEX);
				if(! (blastStatus.equals(IAppParameters.SEARCH_STATUS[0])))
				{
					searchedSeq = searchedSeq + 1;
				}
			}

		}

		// seqCount, containsNSNP and searchedSeq are used only as arguments to the search dialog.
		seqCount = MultiplexViewUtil.getSeqCount(selectedSeqInfo);
		boolean containsNSNP = DBModuleFactory.getRSMutationModule().isMultipleSnpSelected(selectedSeqInfo);
        
        PPlexPrimerSearchDlg primerSearchDlg = new PPlexPrimerSearchDlg(itsTopFrame, isSetSearch, containsNSNP, seqCount,
								   searchedSeq,
								   setName, FileBundle.getValue("PRIMER_HELP_INDEX") + ".htm",
								   FileBundle.getValue("PRIMER_ADV_HELP_INDEX"));

		// The cursor is reset before the modal dialog opens, so no wait cursor shows while
		// parameters are chosen.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int retVal = primerSearchDlg.showDlg();

		if(retVal == JOptionPane.OK_OPTION)
		{
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue(
				"STATUSBAR_PRIMER_SEARCH"));
			if (isSetSearch == false)
			{
				// Single-sequence searches switch the sequence tab to index 1 before running.
				itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			}
			ReactionConditions rxnConditions = itsTopFrame.getApp().
				getReactionConditions();
			
			SearchProgressModel searchProgressModel =
								new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
			PrimerParameters primerParams = (PrimerParameters)primerSearchDlg.getParameters();

			boolean isMultiplex = primerParams.isMultiplexing();

			int modeNo = 1;

			// Sequence type 0 restricts the run to mutations. The filter returns the chosen
			// entries, and an empty result ends the search with the status bar back at READY.
			if (primerParams.getSequenceType() == 0)
			{ 
				List selSeqList = ( (ALTopFrame) itsTopFrame).
				  getFilteredSeqListForAlleleSpecificSearch(isMultiplex,
					containsNSNP, isSetSearch, modeNo, selectedSeqInfo);
				 if (selSeqList.isEmpty())
				 {
					 itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
					 return; 
				 }
				
				// For a set, the filtered list is expanded with mutation info. For single
				// sequences the selected-mutant list is used, and selSeqList only serves the
				// emptiness check.
				if (isSetSearch == true)
				{
					selectedSeqInfo = ( (ALTopFrame) itsTopFrame).
						getSetSeqInfo_WithMutantionInfo(selSeqList);
				}
				else
				{
					selectedSeqInfo = ( (ALTopFrame) itsTopFrame).
						getSelectedSeqInfo_ForSelectedMutantsOnly();
				}
			}
			else if (selectedSeqInfo.size() == 1 && isMultiplex == true)
			{
				JOptionPane.showMessageDialog(itsTopFrame,
											  MSGBundle.getValue(
					 "NO_SNP_INFO_FOR_MUX"),
											  "PrimerPlex",
											  JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			// The old results of the set are deleted before searching it again.
			if(isSetSearch == true)
			{
				// Declining the confirmation aborts the whole search; accepting deletes master set
				// setNo before the new run starts.
				int confirm = JOptionPane.showConfirmDialog(itsTopFrame,
					MSGBundle.getValue("DELETE_OLD_SET_MSG"), PPMenuBundle.getValue("PPLEX_MSG"),
					JOptionPane.YES_NO_OPTION);

				if (confirm == JOptionPane.YES_OPTION)
				{
					DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet(setNo);
				}
				else
				{
					itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				}
			}
							
			// The final argument is 0 here, while manualSearch passes 2 for its design run.
			PPlexPrimerSearchAnaMng primerPlexAna = new PPlexPrimerSearchAnaMng(
				selectedSeqInfo,
				searchProgressModel,
				rxnConditions,
                itsSeqTable.getModel(),
				primerParams,
				isSetSearch,
				setNo,
				0);

			// The dialog and the analysis share searchProgressModel, and setUpdateWhileMux(true)
			// is set before the dialog is shown.
			SearchProgressDialog primerPlexDlg = new SearchProgressDialog(itsTopFrame,
				searchProgressModel);
			primerPlexDlg.setUpdateWhileMux(true);

			itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			primerPlexAna.analyze();
			primerPlexDlg.showDlg();

			// Multiplexed runs end on the multiplexed tab with the set's row selected. Other runs
			// refresh per-sequence results and restore the READY label.
			if ( ( (PrimerParameters)primerSearchDlg.getParameters()).isMultiplexing())
			{
				if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() ==
					itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.
					getValue("MULTIPLEXED_TAB")))
				{
					((ALTopFrame) itsTopFrame).getMultiplexManager().loadMultiplexingResults();

					// After reloading, the row whose column 4 equals setNo is selected and
					// scrolled into view, and the first match ends the scan. The Integer cell is
					// unboxed for the comparison.
					PDefaultTableModel model = ((ALTopFrame) itsTopFrame).
							getMultiplexSearchStatusPanel().
								getModel();

					// For searching set no in model.
					for(int k=0; k<model.getRowCount(); k++)
					{
						Integer master = (Integer) model.getValueAt(k, 4);
						if(master == setNo)
						{
							((ALTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().
								getTable().getSelectionModel().
								setSelectionInterval(k, k);

							// Make the selected row available.
							Rectangle cellBounds = ( (ALTopFrame) itsTopFrame).
								getMultiplexSearchStatusPanel().getTable().
								getCellRect(k, 1, false);

							( (ALTopFrame) itsTopFrame).
								getMultiplexSearchStatusPanel().
								getTable().scrollRectToVisible(cellBounds);
							break;
						}
					}
				}
				else
				{
					// Make the selected row available.
					itsTopFrame.getSeqInfoTabPane().setSelectedIndex(3);

					TableModel model = ( (ALTopFrame) itsTopFrame).
						getMultiplexSearchStatusPanel().getModel();
					( (ALTopFrame)
					 itsTopFrame).getMultiplexSearchStatusPanel().
						getTable().getSelectionModel().
						setSelectionInterval(model.getRowCount() - 1,
											 model.getRowCount() - 1);
					Rectangle cellBounds = ( (ALTopFrame) itsTopFrame).
						getMultiplexSearchStatusPanel().getTable().
						getCellRect(( (ALTopFrame) itsTopFrame).
									getMultiplexSearchStatusPanel().getTable().
									getSelectedRow(), 1, false);
					( (ALTopFrame) itsTopFrame).
						getMultiplexSearchStatusPanel().getTable().
						scrollRectToVisible(cellBounds);
				}
				// The overlap search uses the set currently selected in the frame, so it comes
				// after the selection above.
				if ( ( (PrimerParameters)primerSearchDlg.getParameters()).isToCheckForOverlapping())
					( (ALTopFrame) itsTopFrame).getMultiplexManager().
						searchOverlappings( ( (ALTopFrame) itsTopFrame).
											getSelectedPPlexSetInfo());

			}

			else
			{
				// Mutation searches also refresh the selected mutants' results.
				if (( (PrimerParameters)primerSearchDlg.getParameters()).getSequenceType()==0)
                {
                    itsTopFrame.showResultsPerSeq();
					((ALTopFrame)itsTopFrame).showSelectedSeqMutantResultsPerSeq();
				}
				else
                {
                    itsTopFrame.showResultsPerSeq();
                }

				itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue(
					"READY"));
			}
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else
		{
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Exports primer results for the selected sequences or fragments on a worker thread while a
	 * progress dialog is shown. The selection checks run first, so nothing is exported for a
	 * rejected selection.
	 */
	public void export()
	{
		itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
		List selectedSeqList = ((ALTopFrame)itsTopFrame).getSelectedSeqInfo_ForUsedMutants(1);

		// The first entry's seqNo decides below whether the export switches to fragments.
		final int seqNo = ((SelectedSeqInfo)selectedSeqList.get(0)).getSeqNo();
		final boolean aSNPAnlaysisFlag;

		// The SNP flag is true when MultiplexViewUtil.getCount finds at least one entry. It is
		// passed to the export dialog and to every query in fetchAndExportSortedData.
		if ( MultiplexViewUtil.getCount (selectedSeqList) > 0)
		{
			aSNPAnlaysisFlag = true;
		}
		else
		{
			aSNPAnlaysisFlag = false;
		}
		
		final PPlexExportDlg aPrimerExportDlg = new PPlexExportDlg(itsTopFrame, 0,
			   FileBundle.getValue("PRIMER_EXPORT_HELP_INDEX"), aSNPAnlaysisFlag);

		// With more than one entry, any master sequence among them stops the export with a
		// message.
		if (checkNoOfMasterSeq(selectedSeqList) == true)
		{
			// When the first entry is its own master, fragments are exported instead; if there are
			// no fragments, the export ends with a no-results message.
			if (((SelectedSeqInfo)selectedSeqList.get(0)).getMSeqNo() == seqNo)
			{
				selectedSeqList = itsTopFrame.getSelectedFragInfo();
				
				if (selectedSeqList.size() == 0)
				{
					JOptionPane.showMessageDialog(itsTopFrame, MenuBundle.getValue("NO_RESULTS_FOR_EXPORT"),
												PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}
			
			// The list is held in a final variable because the anonymous thread below reads it.
			final List aAnaList = selectedSeqList;

			if (aPrimerExportDlg.showDlg() == 0)
			{
				// One progress step for each sequence or fragment to export.
				final int  totalSteps =  aAnaList.size();

				ProgressBarModel aPrgBarModel = new ProgressBarModel(0,totalSteps);
				final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame,
						aPrgBarModel,
						MenuBundle.getValue("EXPORT_PRIMER_TITLE"), true);

			   	// The export runs off the calling thread. Both the normal and the failing path in
			   	// run call setDone on aPrgBarModel, the same model the progress dialog was built
			   	// with.
			   	Thread aThread = new Thread()
			   	{
			   		public void run()
			   		{
			   			try
						{
			   				ExportInfo exportInfo = aPrimerExportDlg.getExportInfo();

			   				fetchAndExportSortedData(exportInfo, aPrgBarModel, aAnaList, aSNPAnlaysisFlag);
						}
			   			catch (Exception e)
						{
			   				aPrgBarModel.setDone();
			   				e.printStackTrace();

			   				// The message is shown on two lines, split before '('.
			   				String msg  = String.valueOf(e.getLocalizedMessage());
			   				int bracePos = msg.indexOf('(');
			   				if (bracePos < 0)
			   				{
			   					bracePos = msg.length();
			   				}
			   				StringBuffer buffToShow = new StringBuffer(
							   msg.substring(0, bracePos));
			   				buffToShow.append("\n");
			   				buffToShow.append(msg.substring(bracePos));

			   				JOptionPane.showMessageDialog(itsTopFrame,
												  buffToShow.toString(),
												  PApplication.APP_TITLE,
												  JOptionPane.ERROR_MESSAGE);
			   				aPrgBarModel.setDone();
			   				e.printStackTrace();
			   				return ;
						}

			   	   		aPrgBarModel.setDone();
			   	    }
			   	};

			   	aThread.start();
			   	// Shown after start, so the dialog is up while the worker exports.
			   	aProgressDlg.showDlg();
			}
		}
	}

	/**
	 * Tests every pair of primers taken from the selected sequences' stored pairs for cross dimers
	 * and lists those with negative free energy. The selected entries must be all master sequences
	 * or all mutants, and each needs a stored pair.
	 */
	public void multiplexPrimer()
	{
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		itsMultiplexingHlpFileName = FileBundle.getValue("MULTIPLEX_HELP_FILE");
		MultiplexResultDlg multiplexingResults =
			new MultiplexResultDlg(itsTopFrame,
								   1,
								   itsMultiplexingHlpFileName,
								   MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));

		List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		ReactionConditions rxnConditions = itsTopFrame.getApp().
			getReactionConditions();

		// Sequence i's sense and anti-sense primers go to primerInfo[2i] and primerInfo[2i+1], so
		// i/2 maps a primer back to its sequence.
		String seqAccNos[] = new String[selectedSeqInfo.size()];
		// Multiply by 2 because 2 primer per seq.
		String primerInfo[] = new String[2 * selectedSeqInfo.size()];
		int seqIndex = 0;
		int primerIndex = 0;
		boolean error = false;
		boolean invalidSelection = false;
		/**
		 * All selected sequences must be of the same kind as the first one:
		 * either all master sequences or all mutant sequences.
		 */
		boolean isMutated = false; // First sequence is a master sequence.
		PrimerPair selectedPrimerPair[] = new PrimerPair[selectedSeqInfo.size()];

		SelectedSeqInfo firstSeq = (SelectedSeqInfo) selectedSeqInfo.get(0);

		// The first entry's kind sets the rule; a sequence whose number differs from its master
		// number is a mutant.
		if(firstSeq.getSeqNo() != firstSeq.getMSeqNo())
			isMutated = true;

		Iterator iter = selectedSeqInfo.iterator();
		boolean allFound = true;
		StringBuffer seqList = new StringBuffer();
		TableModel model = itsSeqTable.getModel();
		while (iter.hasNext())
		{
			SelectedSeqInfo info = (SelectedSeqInfo) iter.next();
			try
			{
				selectedPrimerPair[seqIndex] = itsPrimerModule.getPrimerPair(
					info.getSeqNo());
				String status = (String) model.getValueAt(info.getTableIndex(),
					GUIConstants.PRIMER_COLUMN_INDEX);
				// A pair counts as missing when none is stored or the primer column shows
				// SEARCH_STATUS[0] or [3]. Its accession is collected for the message, and the
				// scan continues.
				if (selectedPrimerPair[seqIndex] == null ||
					status.equals(IAppParameters.SEARCH_STATUS[0]) ||
					status.equals(IAppParameters.SEARCH_STATUS[3]))
				{
					allFound = false;
					seqList.append(info.getAccNo() + ", ");

				}
				// Checking for error.
				if (isMutated == true &&
					info.getSeqNo() == info.getMSeqNo())
				{
					error = true;
				}
				else if (isMutated == false &&
					info.getSeqNo() != info.getMSeqNo())
				{
					error = true;
				}

				if (error == true)
				{
					invalidSelection = true;
					break;
				}

				seqIndex++;
			}
			catch (Exception e)
			{
				// A failed lookup is treated as a missing pair, and seqIndex still advances so
				// later pairs keep their own index.
				e.printStackTrace();
				allFound = false;
				seqList.append(info.getAccNo() + ", ");
				seqIndex++;
			}
		}

		if (invalidSelection == true)
		{
			// App mode 9 gets its own wording of the same rejection.
			if (itsTopFrame.getApp().getAppMode() == 9)
				JOptionPane.showMessageDialog(itsTopFrame,
											  MSGBundle.getValue(
												  "INVALID_TILING_COMBINATION_MUX"),
											  PApplication.APP_TITLE,
											  JOptionPane.INFORMATION_MESSAGE);
			else
				JOptionPane.showMessageDialog(itsTopFrame,
											  MSGBundle.getValue(
												  "INVALID_COMBINATION_MUX"),
											  PApplication.APP_TITLE,
											  JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Correcting sequence list.
		if (allFound == false)
		{
			// Removes the last comma and appends a period, so "A1, B2, " becomes "A1, B2 .".
			seqList.deleteCharAt(seqList.toString().lastIndexOf(","));
			seqList.append(".");
			JOptionPane.showMessageDialog(itsTopFrame,
										  MSGBundle.getValue("NO_PRIMER_MUX") +
										  "\n" +
										  seqList,
										  PApplication.APP_TITLE,
										  JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue(
			"MULTIPLEX_TITLE"));

		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// Both indexes restart for the fill: seqIndex counts sequences, and primerIndex goes up by
		// two for each sequence.
		seqIndex = 0;
		iter = selectedSeqInfo.iterator();
		while (iter.hasNext())
		{
			SelectedSeqInfo temp = (SelectedSeqInfo)iter.next();
			try
			{
				seqAccNos[seqIndex] = temp.getAccNo();
				primerInfo[primerIndex] = selectedPrimerPair[seqIndex].
					getSensePrimer().getBases();
				primerIndex++;
				primerInfo[primerIndex] = selectedPrimerPair[seqIndex].
					getAntiSensePrimer().getBases();
				seqIndex++;
				primerIndex++;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		PairDimerAnalyzer pplexAnalyzer = new PairDimerAnalyzer(
			rxnConditions);

		// Each unordered pair of primers is tested once with i < j, including a sequence's own
		// sense and anti-sense primers. Two sequences give four primers and six pairs: (0,1),
		// (0,2), (0,3), (1,2), (1,3) and (2,3).
		for (int i = 0; i <= primerInfo.length; i++)
		{
			for (int j = i + 1; j < primerInfo.length; j++)
			{
				String bases1[] = {primerInfo[i], primerInfo[j]};

				float deltaG = (float) 0.0;
				try
				{
					// The two bases are indexes 0 and 1 of bases1, each scanned over its full
					// length. A thrown exception leaves deltaG at 0, so that pair is not listed.
					deltaG = pplexAnalyzer.calcPairDimerDg(0, 1, bases1, 0, bases1[0].length(), 0,
						bases1[1].length(), true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				boolean is5EndSense = false;
				boolean is5EndSense_secondOligo = false;
				// Even indexes are sense primers and odd ones anti-sense, so i = 3 is the
				// anti-sense primer of sequence 1.
				if (i % 2 == 0)
				{
					is5EndSense = true;
				}
				if (j % 2 == 0)
				{
					is5EndSense_secondOligo = true;
				}

				// Only negative free energy is listed. The structure is read from the analyzer
				// right after the calculation for this pair.
				if (deltaG < 0 )
				{
					multiplexingResults.addRow(
						seqAccNos[i / 2],
						seqAccNos[j / 2],
						MenuBundle.getValue("MUX_PRIMER"),
						MenuBundle.getValue("MUX_PRIMER"), primerInfo[i],
						primerInfo[j],
						is5EndSense,
						is5EndSense_secondOligo,
						deltaG,
						pplexAnalyzer.getPairDimerStructure());
				}
			}
		}

		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		multiplexingResults.showDlg();

		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Writes every export row through one Export object: results for the searched sequences, then
	 * error rows, then a single not-searched block, and finally one exportComplete call.
	 */
	protected void fetchAndExportSortedData(ExportInfo info,
											ProgressBarModel progressBarModel,
											List AllSeqList, boolean aSNPAnlaysisFlag) throws Exception
	{
		boolean isBestOligoExport = info.getExportOutputInfo().
			isExportBestOligo();
		Export export = new Export(itsTopFrame,
									info.getExportOutputInfo(),
									info.getHeaderList(),
									progressBarModel);

		// Result queries take the sequence columns followed by the primer columns, while the
		// message queries take the sequence columns plus one extra message item.
		List seqParamList = info.getParamsList(new Integer(PPlexExportDlg.
			SEQ_PARAM));
		List primerParamList = info.getParamsList(new Integer(PPlexExportDlg.
			PRIMER_PARAM));
		ArrayList Param_For_PrimerExport = new ArrayList();

		Param_For_PrimerExport.addAll(seqParamList);
		Param_For_PrimerExport.addAll(primerParamList);

		ArrayList seqParamList_ForErrorMsg = new ArrayList();
		ArrayList seqParamList_ForNotDoneMsg = new ArrayList();

		//Adding error msg in the seq param list.
		seqParamList_ForErrorMsg.addAll(seqParamList);
		// The extra item is a literal appended after the sequence columns: " Error " here, and
		// below a quoted 'Primer' followed by the NOT_SEARCHED message.
		seqParamList_ForErrorMsg.add(" Error ");

		// Adding Not Perf msg in the seq param list.
		seqParamList_ForNotDoneMsg.addAll(seqParamList);
		seqParamList_ForNotDoneMsg.add(" 'Primer " + MSGBundle.getValue(
			"NOT_SEARCHED") + "'");

		List selectedSequence = new ArrayList();
		List errorSequence = new ArrayList();
		List notPerfSequence = new ArrayList();
		List selectedSeqList = new ArrayList();
		List errorSeqList = new ArrayList();

		// Each entry is sorted by its trimmed primer status: SEARCH_STATUS[3] goes to errors,
		// empty to not searched, and anything else to results. The number lists decide which
		// sections run, and the info lists feed the loops.
		for (int i =0; i < AllSeqList.size(); i++)
		{
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) AllSeqList.get(i);
			String primerStatus = seqInfo.getPrimerStatus().trim();

			if (primerStatus.equals(IAppParameters.SEARCH_STATUS[3]))
			{
				errorSequence.add(seqInfo.getSeqNoObj());
				errorSeqList.add(seqInfo);
			}
			else if (primerStatus.equals(""))
				notPerfSequence.add(seqInfo.getSeqNoObj());

			else
			{
				selectedSequence.add(seqInfo.getSeqNoObj());
				selectedSeqList.add(seqInfo);
			}
		}

		if(selectedSequence.size() > 0) // Best as well as all oligo
		{
			int i = 0;
			// Only this loop checks isIntrupted, so a cancel stops the result export between
			// sequences, but error and not-searched rows are still written.
			while (i < selectedSeqList.size() && progressBarModel.isIntrupted() == false)
			{
				// Each sequence is queried with its own feature number and the shared SNP flag,
				// and its rows are converted and written before the next query.
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) selectedSeqList.get(i);
				int nSeqNo = seqInfo.getSeqNo();
				int aFeatureNo = seqInfo.getFeatureNo();

				ResultSet exportRS;
				if (isBestOligoExport == true)
				{
					exportRS = DBModuleFactory.getPPlexPrimerModule().
						getExportRS(Param_For_PrimerExport, nSeqNo, aFeatureNo, aSNPAnlaysisFlag);
				}
				else
				{

					exportRS = DBModuleFactory.getPPlexPrimerModule().
						getAllExportRS(Param_For_PrimerExport, nSeqNo, aFeatureNo, aSNPAnlaysisFlag);
				}

				List aExportFormatList = createPrimerPairListToExport(exportRS, info.getExportOutputInfo(), info.getHeaderList());
				export.exportSearchResults(aExportFormatList);
				i++;
			}
		}

		if(errorSequence.size() > 0)    // Sequences whose search ended with an error
		{

			int i=0;
			while (i < errorSeqList.size())
			{
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) errorSeqList.get(i);
				int nSeqNo = seqInfo.getSeqNo();
				int featureNo = seqInfo.getFeatureNo();
				ResultSet errorRS = DBModuleFactory.getPPlexPrimerModule().getExportErrorRS(
					seqParamList_ForErrorMsg, nSeqNo, featureNo, aSNPAnlaysisFlag);
				export.exportSearchMessage(errorRS);
				i++;
			}
		}

		if(notPerfSequence.size() > 0)
		{       // Sequences for which searched is not done
			// Not-searched sequences are exported in one call with the list of their numbers, not
			// one call per sequence.
			export.exportSearchMessage(DBModuleFactory.getPPlexPrimerModule().getExportNotPerfRS(
				seqParamList_ForNotDoneMsg, notPerfSequence, aSNPAnlaysisFlag));
		}

		// Called once after all three sections, even when every list is empty.
		export.exportComplete();
	}

	public void generateReport()
	{}

	public void exportHTML()
	{
		Vector colNames = new Vector();
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TYPE"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_RATING"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_SEQ"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_POS"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_LEN"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TM"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_GC"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_SELF_DIMER"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_HAIRPIN"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_RUN_REPEAT"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_GC_CLAMP"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_TAOPT"));
		colNames.add(PPMenuBundle.getValue("HTML_EXP_HEADER_CROSS_DIMER"));

		Vector data = getDataVectorForExport();
	}

	/**
	 * Returns the rows for the HTML export of the selected sequences: an
	 * accession row, then sense, anti-sense and product rows for each primer
	 * pair, or an error row when no primer pair is stored.
	 *
	 * @return vector
	 */
	public Vector getDataVectorForExport()
	{
		List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		Vector finalResult = new Vector();
		for(int i=0; i<selectedSeqInfo.size(); i++)
		{
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) selectedSeqInfo.get(i);

			int seqNo = seqInfo.getSeqNo();
			int nFeatureNo = -1;

				// Pairs are fetched by sequence number alone, so every stored pair of the sequence
				// is listed.
				List primerPairList = DBModuleFactory.getPPlexPrimerModule().
					getAllPrimerPairList(seqNo);
				if(primerPairList.size() > 0)
				{
					Vector row = new Vector();
					row.add(seqInfo.getAccNo());
					// Every row has 13 cells, the same count as the HTML export headers; the
					// accession row is the accession followed by 12 blanks.
					for(int l=1; l<13; l++)
					{
						row.add("");
					}
					finalResult.add(row);
					for(int j = 0; j < primerPairList.size(); j++)
					{
						PrimerPair pair = (PrimerPair) primerPairList.get(j);

						finalResult.add(getPrimerVector(pair.getSensePrimer(), 1));
						finalResult.add(getPrimerVector(pair.getAntiSensePrimer(), 2));
						// Product row: label, pair rating, two blanks, product length, product Tm,
						// five blanks, pair Ta opt and the cross-dimer value, 13 cells like the
						// primer rows.
						Vector v1 = new Vector();
						v1.add(MultiplexViewUtil.format(PPMenuBundle.getValue("PRODUCT_ROW")));
v1.add(MultiplexViewUtil.formatFloat(pair.getPairRating()));
v1.add("");
v1.add("");
v1.add(MultiplexViewUtil.format(pair.getProdLength()));
						v1.add(MultiplexViewUtil.formatFloat(pair.getProdTm()));
						v1.add("");
						v1.add("");
						v1.add("");
						v1.add("");
						v1.add("");
v1.add(MultiplexViewUtil.formatFloat(pair.getProdTaOpt()));
// The lower of the internal and 3'-end cross-dimer energies is shown; for -3.2 and -5.1 it shows
// -5.1.
v1.add(MultiplexViewUtil.formatFloat(Math.min(pair.getCrossDimerDgIntr(), pair.getCrossDimerDg3End())));
						finalResult.add(v1);
					}
				}
				else
				{
					String errorMsg = DBModuleFactory.getPPlexPrimerModule().getSearchError(seqNo);
					// A blank stored error is replaced by "Not found".
					if(errorMsg.trim().equals(""))
					{
						errorMsg = "Not found";
					}
					Vector row = new Vector();
					row.add(seqInfo.getAccNo());
					row.add("");

					// The message is wrapped in a red font tag for HTML output; accession, a
					// blank, the message and 10 blanks keep the 13-cell width.
					StringBuffer coloredMsg = new StringBuffer("<font color = red >");
					coloredMsg.append(errorMsg);
					coloredMsg.append("</font>");
					row.add(coloredMsg.toString());

					for( int tempIndex=0; tempIndex<10; tempIndex++)
					{
						row.add("");
					}
					finalResult.add(row);
					continue;
				}
		}
		return finalResult;
	}

	/**
	 * Builds a 13-cell row for one primer; type 1 labels it sense, and any other value labels it
	 * anti-sense. The last two cells stay blank because Ta opt and cross dimer are filled only on
	 * the product row.
	 */
	private Vector getPrimerVector(Primer primer, int type)
	{
		Vector vector1 = new Vector();
		if (type == 1) {
			vector1.add(MultiplexViewUtil.format(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
		} else {
			vector1.add(MultiplexViewUtil.format(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
		}
vector1.add(MultiplexViewUtil.formatFloat(primer.getRating()));
vector1.add(MultiplexViewUtil.format(primer.getBases()));
vector1.add(MultiplexViewUtil.format(primer.getstartPos()));
vector1.add(MultiplexViewUtil.format(primer.getLength()));
vector1.add(MultiplexViewUtil.formatFloat(primer.getTm()));
vector1.add(MultiplexViewUtil.formatFloat(primer.getGCPer()));
vector1.add(MultiplexViewUtil.formatFloat(primer.getHPDgIntr()));
vector1.add(MultiplexViewUtil.formatFloat(primer.getDimerDgIntr()));
vector1.add(MultiplexViewUtil.format(primer.getRunLength()));
vector1.add(MultiplexViewUtil.format(primer.getGCClamp()));
vector1.add("");
vector1.add("");
		return vector1;
	}

	/**
	 * Returns the sense and anti-sense primer markers for the first selected sequence. The list is
	 * empty on the multiplexed tab, with no selection, without a finished search, or if any lookup
	 * throws.
	 */
	public List getOligoImageData()
	{
		List imageDataList = new ArrayList();
		ImageData imgData;

		if(( (ALTopFrame) itsTopFrame).getSeqInfoTabPane().getSelectedIndex() !=
		   ( (ALTopFrame) itsTopFrame).getSeqInfoTabPane().indexOfTab(
		  MenuBundle.getValue("MULTIPLEXED_TAB")))
		{
			try
			{
				List selSeqList = itsTopFrame.getSelectedSeqInfo();
				if(!selSeqList.isEmpty())
				{
					SelectedSeqInfo seqInfo = (SelectedSeqInfo) selSeqList.get(0);
					int seqNo = seqInfo.getSeqNo();

					String status = (String) itsTopFrame.getSearchStatusTable().
						getModel().getValueAt(seqInfo.getTableIndex(),
											  GUIConstants.PRIMER_COLUMN_INDEX);
					// Error, not-searched and blank statuses mean there is no stored pair to draw.
					if(! (status.equals(IAppParameters.SEARCH_STATUS[3]) ||
						  status.equals(IAppParameters.SEARCH_STATUS[0]) ||
						  status.equals("")))
					{
						PrimerPair primerPair = DBModuleFactory.getPPlexPrimerModule().
							getPrimerPair(seqNo);

						Primer sensePrimer = primerPair.getSensePrimer();
						Primer antiSensePrimer = primerPair.getAntiSensePrimer();

						// The sense marker is created with true and the anti-sense marker with
						// false, each at its primer's start and length and with its bases
						// attached.
						imgData = new ImageData(sensePrimer.getstartPos(),
												sensePrimer.getLength(),
												true,
												0,
												MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
						imgData.setOligoBases(sensePrimer.getBases());

						ImageData anotherImgData = new ImageData(antiSensePrimer.getstartPos(),
							antiSensePrimer.getLength(), false, 0,
							MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
						anotherImgData.setOligoBases(antiSensePrimer.getBases());


						// Both markers are added only after both are built, so a failure leaves
						// the list empty, never half filled.
						imageDataList.add(imgData);
						imageDataList.add(anotherImgData);
					}
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return imageDataList;
	}

	/**
	 * Turns each result row into a list of its values from column 5 to the last, so 12 columns
	 * give 8 values per row. On any exception, the rows gathered so far are returned.
	 */
	public List createPrimerPairListToExport(ResultSet aRS, ExportOutputInfo info , List aHeaderList)
	{
		List toReturnList = new ArrayList();
		try {

				int count = 0;
				int no_Of_Columns = aRS.getMetaData().getColumnCount();


				while(aRS.next())
				{
					List primerInfo = new ArrayList();
					int aSensePrimerStartPos = 0;

					int aSensePrimerEndPos = aRS.getInt("SENSEPOS");
					int aAntiPrimerEndPos = aRS.getInt("ANTIPOS");

					// The first four columns are not exported.
					for (int j = 5; j <= no_Of_Columns; j++)
					{
						primerInfo.add(aRS.getObject(j));
					}

					toReturnList.add(primerInfo);
				}
				return toReturnList;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return toReturnList;
	}

    /**
     * Runs the primer evaluation dialog after a sequence filter dialog and, when requested, a
     * design run on sequences chosen in that dialog. Every confirmed evaluation ends on the
     * multiplexed tab with the last row selected.
     */
    public void manualSearch()
    {
        itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
        boolean isSetSearch = false;

        SequenceFilterForEvalDlg filterFoEvalDlg = new SequenceFilterForEvalDlg(itsTopFrame, "Primers");
        int option = filterFoEvalDlg.showDlg();
        if (option == JOptionPane.OK_OPTION)
        {
            String setName = "";
            int searchedSeq = 0;

            List selectedSeqInfo = itsTopFrame.getSelectedSeqInfo();

            // Count the selected sequences whose BLAST status is set.
            int[] rows = itsTopFrame.getSearchStatusTable().getSelectedRows();
            for (int i = 0; i < selectedSeqInfo.size(); i++)
            {
                String blastStatus = (String)itsTopFrame.getSearchStatusTable().
                        getModel().getValueAt(rows[i],
                        GUIConstants.BLAST_COLUMN_INDEX);
                if (!(blastStatus.equals(IAppParameters.SEARCH_STATUS[0])))
                {
                    searchedSeq = searchedSeq + 1;
                }
            }

            int seqCount = MultiplexViewUtil.getSeqCount(selectedSeqInfo);
            boolean containsNSNP = DBModuleFactory.getRSMutationModule().
                    isMultipleSnpSelected(selectedSeqInfo);
            String dlgTitle;
            // The filter dialog's SNP choice only changes the title of the evaluation dialog.
            if (filterFoEvalDlg.isSnp())
            {
                dlgTitle = "Mutation Flanking Primers";
            }
            else
                dlgTitle = "Primers";
            PrimerEvaluateAndMuxDlg primerSearchDlg = new PrimerEvaluateAndMuxDlg(itsTopFrame, isSetSearch,
                    containsNSNP, seqCount,
                    searchedSeq,
                    setName, FileBundle.getValue("EVAL_PRIMER_HELP_FILE") + ".htm",
                    FileBundle.getValue("PRIMER_ADV_HELP_INDEX"), dlgTitle);

            itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            int retVal = primerSearchDlg.showDlg();

            if (retVal == JOptionPane.OK_OPTION)
            {
                // A design run gets the dialog's sequence list, the evaluation info list and the
                // no-sequences-to-design flag, with no set (false, -1) and mode 2.
                if (primerSearchDlg.isToDesignOnEvalErrorSequences())
                {
                    itsEvalPrimerParams = (EvalPrimerParameters) primerSearchDlg.getParameters();
                    ArrayList selSeqList = primerSearchDlg.getDesignSeqList();
                    boolean no_SelSeq_For_Design = primerSearchDlg.isNo_SelSeq_For_Design();

                    SearchProgressModel searchProgressModel = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_PRIMER"));
                    ReactionConditions rxnConditions = itsTopFrame.getApp().getReactionConditions();
                    PPlexPrimerSearchAnaMng primerPlexAna = new PPlexPrimerSearchAnaMng(
                            selSeqList,
                            searchProgressModel,
                            rxnConditions,
                            itsTopFrame.getSearchStatusTable().getModel(),
                            itsEvalPrimerParams,
                            false,
                            -1,
                            2);

                    primerPlexAna.setSeqAndOligoPropsInfoList_Eval(primerSearchDlg.getSeqAndOligoPropsInfoList_Eval());

                    primerPlexAna.setNo_SelSequences_To_Design(no_SelSeq_For_Design);

                    SearchProgressDialog primerPlexDlg = new SearchProgressDialog(itsTopFrame,
                            searchProgressModel);
                    primerPlexDlg.setUpdateWhileMux(true);

                    primerPlexAna.analyze();
                    primerPlexDlg.showDlg();

                }
                // Runs after any confirmed evaluation, with or without a design run, and takes the
                // newest result to be the last row of the multiplexed table.
                int indexOfTab = itsTopFrame.getSeqInfoTabPane().
                        indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
                itsTopFrame.getSeqInfoTabPane().setSelectedIndex(indexOfTab);
                TableModel model = ((ALTopFrame) itsTopFrame).
                        getMultiplexSearchStatusPanel().getModel();
                ((ALTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().
                        getTable().getSelectionModel().
                        setSelectionInterval(model.getRowCount() - 1,
                        model.getRowCount() - 1);
                Rectangle cellBounds = ((ALTopFrame) itsTopFrame).
                        getMultiplexSearchStatusPanel().getTable().
                        getCellRect(((ALTopFrame) itsTopFrame).
                        getMultiplexSearchStatusPanel().getTable().
                        getSelectedRow(), 1, false);
                ((ALTopFrame) itsTopFrame).getMultiplexSearchStatusPanel().
                        getTable().scrollRectToVisible(cellBounds);

                // The parameters are read again because the assignment above happens only for a
                // design run.
                itsEvalPrimerParams = (EvalPrimerParameters) primerSearchDlg.getParameters();
                if (itsEvalPrimerParams.isToCheckForOverlapping())
                {
                    ((ALTopFrame) itsTopFrame).getMultiplexManager().
                            searchOverlappings(((ALTopFrame) itsTopFrame).
                            getSelectedPPlexSetInfo());

                }

                itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            }
            else
            {
                itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            }

        }
    }

	/**
	 * Feature-level load: shows the rows and rating warning for the first selected sequence and
	 * featureNumber, or its search error. When featureNumber is not -1, it fills the mutant fields
	 * from the mutation module.
	 */
	public void load(int featureNumber)
	{
		itsSeqTable = itsTopFrame.getSearchStatusTable();

		if(itsTopFrame.getSelectedSeqInfo().size() > 0)
		{
			SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.
				getSelectedSeqInfo().get(0);
			String warningMessage = "";

			Vector data = new Vector();

			MutantSeqSearchStatusPanel mutantPanel = ( (ALTopFrame) itsTopFrame).
				getMutantSeqSearchStatusPanel();
			JTable mutantTable = mutantPanel.getTable();
			PDefaultTableModel mutantModel = mutantPanel.getModel();

			// With no mutant row selected, the table is emptied and no warning is shown.
			if(mutantTable.getSelectedRow() != -1)
			{
				// In the mutant table, the status sits one column to the right of
				// PRIMER_COLUMN_INDEX.
				if (!( (String) mutantModel.getValueAt(
					mutantTable.getSelectedRow(),
					GUIConstants.PRIMER_COLUMN_INDEX + 1)).
					equals(IAppParameters.SEARCH_STATUS[3]))
				{
					data = ((PPlexPrimerModule) itsPrimerModule).getDataVector(info.getSeqNo(),
						featureNumber);
					warningMessage = updateWarningMessage(itsPrimerModule,
						info.getSeqNo(), featureNumber);
				}
				else
				{
					warningMessage = ((PPlexPrimerModule) itsPrimerModule).getSearchError(info.getSeqNo(),
						featureNumber);
				}
			}

			( (PDefaultTableModel) itsTableModel).
				setModel(data);
			itsOligoPanel.setError(warningMessage);
			// -1 means no feature, so the mutant fields are blanked instead of looked up.
			if (featureNumber != -1)
			{
				((PPlexPrimerPanel)itsOligoPanel).setMutantPosTxtFldStr(getMutantPosition(featureNumber) + "");
				((PPlexPrimerPanel)itsOligoPanel).setMutantBaseTxtFldStr(getMutantBases(featureNumber));	
			}
			else
			{
				((PPlexPrimerPanel)itsOligoPanel).setMutantPosTxtFldStr("");
				((PPlexPrimerPanel)itsOligoPanel).setMutantBaseTxtFldStr("");
				
			}
		}
	}

	/*
	 * Returns a warning when the sense and/or anti-sense primer rating is
	 * below the minimum rating, otherwise an empty string.
	 */
	public String updateWarningMessage(AbstractPrimerModule aPrimerModule,
									   int seqNo, int featureNo)
	{
		String warningMessage = "";
		String msg1 = MSGBundle.getValue("PRIMER_WARNING_MSG_1");
		String msg2 = MSGBundle.getValue("PRIMER_WARNING_MSG_2");
		String msg3 = MSGBundle.getValue("PRIMER_WARNING_MSG_3");

		// The list is read as sense rating, anti-sense rating and minimum cut-off at indexes 0, 1
		// and 2, each parsed from its text. An empty list gives no warning.
		List ratingList = ( (PPlexPrimerModule) aPrimerModule).
			getPrimerValuesList(seqNo, featureNo);

		if (ratingList.size() > 0)
		{
			float senseRate = (new Float(ratingList.get(0).toString())).
				floatValue();
			float antiSenseRate = (new Float(ratingList.get(1).toString())).
				floatValue();
			float minCutOffRating = (new Float(ratingList.get(2).toString())).
				floatValue();

			// The comparison is strict, so a rating equal to the cut-off passes. With a cut-off of
			// 60, sense 55 and anti-sense 70 give the sense warning, while 55 and 58 give the
			// both-primers text.
			if (senseRate < minCutOffRating && antiSenseRate < minCutOffRating
				)
			{
				warningMessage = msg1 + minCutOffRating + msg2 +
					" concentration of either or both primers.";
			}
			else if (senseRate < minCutOffRating)
			{
				warningMessage = msg1 + minCutOffRating + msg2 + " sense" +
					msg3;
			}
			else if (antiSenseRate < minCutOffRating)
			{
				warningMessage = msg1 + minCutOffRating + msg2 + " anti-sense" + msg3;
			}
		}

		return warningMessage;
	}

	/**
	 * Start position of feature featureNo on the first selected sequence, as the mutation module
	 * stores it; a selection is required.
	 */
	public int getMutantPosition(int featureNo)
	{
		SelectedSeqInfo info = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().
			get(0);
		int seqNo = info.getSeqNo();
		return DBModuleFactory.getRSMutationModule().
			getFeatureObject(seqNo, featureNo).getStartPos();
	}

	/**
	 * Bases of feature featureNo on the first selected sequence, read from the same feature object
	 * as getMutantPosition.
	 */
	public String getMutantBases(int featureNo)
	{
		SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.
			getSelectedSeqInfo().get(0);
		int seqNo = info.getSeqNo();
		return DBModuleFactory.getRSMutationModule().
			getFeatureObject(seqNo, featureNo).getFeatureBases();
	}

	/**
	 * Feature-level markers. The pair comes from getPPlexPrimerPair for the first selected
	 * sequence and featureNo. Both markers are drawn only when the main table's primer status is
	 * neither SEARCH_STATUS[3] nor [0] and the pair's status is not null.
	 */
	public List getOligoImageData(int featureNo)
    {
        List imageDataList = new ArrayList();
        ImageData imgData;
        if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame.
			getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
		{
            try {

                List selSeqList = itsTopFrame.getSelectedSeqInfo();
                SelectedSeqInfo seqInfo = (SelectedSeqInfo)selSeqList.get(0);
                int seqNo = seqInfo.getSeqNo();

                PrimerPair primerPair = DBModuleFactory.getPPlexPrimerModule().
                        getPPlexPrimerPair(seqNo, featureNo);
                // The pair's status string serves only as a presence test below.
                String primTaOpt = primerPair.getStatus();

                if (!selSeqList.isEmpty()) {

                    String status = (String) itsTopFrame.getSearchStatusTable().
                            getModel().getValueAt(seqInfo.getTableIndex(),
                                                  GUIConstants.PRIMER_COLUMN_INDEX);
                    if (!(status.equals(IAppParameters.SEARCH_STATUS[3]) ||
                          status.equals(IAppParameters.SEARCH_STATUS[0])) &&
                            primTaOpt != null)
                    {

                        Primer sensePrimer = primerPair.getSensePrimer();
                        Primer antiSensePrimer = primerPair.getAntiSensePrimer();

                        imgData = new ImageData(sensePrimer.getstartPos(),
                                                sensePrimer.getLength(),
                                                true,
                                                0,
                                                MenuBundle.getValue(
                                "TOOLTIP_SENSE_PRIMER"));
                        imgData.setOligoBases(sensePrimer.getBases());

                        ImageData anotherImgData = new ImageData(antiSensePrimer.
                                getstartPos(),
                                antiSensePrimer.getLength(), false, 0,
                                MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
                        anotherImgData.setOligoBases(antiSensePrimer.getBases());
                        imageDataList.add(imgData);
                        imageDataList.add(anotherImgData);
                    }
                }
            }
            catch (Exception ex)
            {
                // Any failure, including an empty selection reaching get(0), is printed and an
                // empty list is returned.
                ex.printStackTrace();
            }

        }
        return imageDataList;
    }

    /**
     * True when the list has at most one entry or holds only mutants, whose sequence number
     * differs from their master number. Otherwise it shows the selection message and returns false
     * at the first master found.
     */
    private boolean checkNoOfMasterSeq(List aSeqList)
	{
		int count  = 0;
		int count1 = 0;
		int count2 = 0;

		if (aSeqList.size() > 1 )
		{
			for (int i = 0; i< aSeqList.size(); i++ )
			{
				if (((SelectedSeqInfo)aSeqList.get(i)).getMSeqNo() == ((SelectedSeqInfo)aSeqList.get(i)).getSeqNo())
				{
					JOptionPane.showMessageDialog(itsTopFrame, MenuBundle.getValue("SEL_CRITERIA_FOR_EXPORT"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
			}
		}

		return true;
	}

    /**
     * Copies one primer's bases for the first selected sequence to the clipboard. When the
     * selected row's mutation status is non-blank, the mutant panel's selected feature is used;
     * otherwise -1 selects the whole sequence.
     */
    public void copyPrimerSeq(boolean aIsSensePrimer)
    {
            List aSelectedList = itsTopFrame.getSelectedSeqInfo();
            if(aSelectedList.isEmpty() == false)
            {
				JTable seqTable = itsTopFrame.getSearchStatusTable();

            	int nFeatureNo = -1;
				if (!((String)seqTable.getModel().getValueAt(seqTable.getSelectedRow(), GUIConstants.MUTATIONSTATUS_COLUMN_INDEX)).trim().equals(""))
				{
					nFeatureNo = ( (ALTopFrame) itsTopFrame).
					getMutantSeqSearchStatusPanel().getSelectedFeatureNo();
				}

                int nSeqNo = ((SelectedSeqInfo)aSelectedList.get(0)).getSeqNo();
				MultiplexViewUtil.copyToClipboard(((PPlexPrimerModule)itsPrimerModule).getPrimerSeq(nSeqNo, nFeatureNo,  aIsSensePrimer));
			}
        }

	/** The rating warning of the sequence's primers (no feature). */
	public String updateWarningMessage(AbstractPrimerModule aPrimerModule, int seqNo)
	{
		// Called from load() for whole-sequence rows, passing -1 as the feature number.
		return updateWarningMessage(aPrimerModule, seqNo, -1);
	}
    }
