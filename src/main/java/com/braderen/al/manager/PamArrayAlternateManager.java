/*
 * Drives the PAM array probe results in the main window: it runs DNA and mRNA probe searches,
 * fills the result table, offers alternate probe pairs or sets, exports results, copies sequences
 * to the clipboard and opens secondary structure and multiplex dimer dialogs. Most actions branch
 * on whether the sequence group tab (SEQ_GROUP_ANA_TAB) is selected: there the work is per set,
 * using the selected set's group number, and elsewhere it is per sequence with set number -1.
 * Result rows are built as Vectors whose hidden trailing cells (type, mutation, pair, set,
 * sequence, probe numbers) are read back by the copy, structure and sort methods. The row builders
 * and those readers must therefore agree on one column layout. Shared fields carry state between
 * calls: tableRows feeds rowTableModel, column 6 of setTableModel chooses the DNA or mRNA path,
 * and exonRowsByMutation collects export rows per mutation site.
 */
package com.braderen.al.manager;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.actions.TagTableListener;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayAlternateProbeDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayAlternateSetDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayAlternatemRNAProbeDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayExportDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPrimerSecStructDlg;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArraySearchDlg;
import com.braderen.oligoproject.pamarray.gui.PamArraySecStructDlg;
import com.braderen.oligoproject.pamarray.gui.PamArraymRNAExportDlg;
import com.braderen.oligoproject.pamarray.gui.PamArraymRNASearchDlg;
import com.braderen.oligoproject.pamarray.search.PamArraySearchRunner;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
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
 * Action handler for the PAM array menus and tables; the TagTableListener callbacks onSetsChanged,
 * onTabChanged and onRefresh are left empty, so the tables are refreshed only when callers invoke
 * refreshTable, refreshSetTable or refreshSubSeqTable.
 */
public class PamArrayAlternateManager extends TagActionsBase implements TagTableListener
{
	/**
	 * Many methods cast this to ALTopFrame to reach the PAM array panels, so the frame passed to
	 * the constructor must be an ALTopFrame or those calls throw ClassCastException.
	 */
	TopFrame frame;
	PamArrayProbePanel probePanel;
	PamArrayPanel pamArrayPanel;
	private List resultList;
	/**
	 * Row buffer filled by loadProbeRows or loadSetRows and handed to rowTableModel by
	 * refreshTable; sortResults replaces it with the sorted rows. refreshTable installs it even
	 * when nothing is selected, so the previous rows are shown again in that case.
	 */
	private Vector tableRows;
	/**
	 * Rebuilt on every getColumnHeaders call, so each caller gets a fresh Vector of the eleven
	 * visible result columns.
	 */
	private Vector columnHeaders;
	/**
	 * Taken from the frame's search status table by the search and multiplex methods, or set
	 * through setStatusTable; it is read right after being assigned in those methods.
	 */
	protected JTable statusTable;
	/**
	 * setTableModel has one row per set: column 4 receives the new set number after a replacement
	 * and column 6 is parsed as an integer whose zero selects the DNA path and any other value the
	 * mRNA path. subSeqTableModel has one row per sequence of the selected set, with its rating or
	 * search status in column 1.
	 */
	protected PDefaultTableModel setTableModel, subSeqTableModel;
	// column indexes of the result rows; the columns from TYPE_COL_INDEX on are hidden
	public static int STATUS_COL_INDEX = 10, TYPE_COL_INDEX = 11, MUTATION_NO_INDEX = 12,
			PROBE_PAIR_NUM_INDEX = 13, SET_NUM_INDEX = 14, SEQ_NUM_INDEX = 15,
			PROBE_NO_INDEX = 16, SELECTED_SET_INDEX = 18;
	/**
	 * True while the selected set or search is an mRNA one with RT primers; searchMRNAProbes sets
	 * it, searchProbes clears it, and editAlternateSet and loadSetRows recompute it from column 6
	 * of the set table. loadSetRows adds RT primer rows only when it is true.
	 */
	private boolean mutationAlternate = false;
	/**
	 * showStatus writes to this panel, so setAssayPanel must have been called before any refresh
	 * on the per-sequence tab.
	 */
	protected AssayPanel assayPanel;
	/**
	 * Maps a mutation site name to its list of export rows, the first of which is the site
	 * heading; exportPamArrayRows makes a new HashMap per sequence and loadMutationRows fills it.
	 * Being a HashMap, its groups are written in no defined order.
	 */
	Map exonRowsByMutation;
	/**
	 * Set by updateSearchFlag; getSelectedProbeSeqViews returns no highlights while it is false.
	 */
	boolean hasSearchResults = false;
	
	/**
	 * The three table models are created here, so getSetModel, getSubSeqModel and getTableModel
	 * return usable models right after construction.
	 */
	public PamArrayAlternateManager( TopFrame frame )
	{
		super( frame );
		this.frame = frame;
		initModels();
	}

	/**
	 * The result model gets the eleven headers of initColumnHeaders, the set model three and the
	 * sub-sequence model four; the rows built later carry more cells than there are headers, and
	 * the extra cells only hold hidden values.
	 */
	public void initModels()
	{
		rowTableModel = new PDefaultTableModel( new Vector(),getColumnHeaders());
		setTableModel = new PDefaultTableModel(new Vector(), getSetColumns());
		subSeqTableModel = new PDefaultTableModel(new Vector(), getSubSeqColumns());
	}

	/**
	 * Picks the alternate dialog to open: on the sequence group tab the set dialog, otherwise the
	 * DNA or mRNA probe dialog of the selected sequence.
	 */
	public void onViewAlternateClicked()
	{
		if(frame.getSeqInfoTabPane().getSelectedIndex() != 
			    frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) )
		{
			// Column 1 of the selected search status row holds the status text that the alternate
			// dialogs write as "<rating>-DNA" or "<rating>-mRNA", so a row must be selected when
			// this runs.
			String ratt =(String)frame.getSearchStatusTable().getValueAt(
					frame.getSearchStatusTable().getSelectedRow(), 1);
			
			// Any status containing "DNA" goes to the DNA dialog; everything else, including
			// "-mRNA" statuses, goes to the mRNA dialog.
			if(ratt.indexOf("DNA") != -1) 
				editAlternateProbe();
			else editMrnaAlternate();
		}
		else editAlternateSet();
	}

	/**
	 * Shows all probe pairs of the selected sequence (or of a set on the group tab) and, when the
	 * user accepts one, stores it as the chosen pair and updates the sequence's status rating. The
	 * wait cursor and status text set at the start are reset at the end on every path.
	 */
	public void editAlternateProbe()
	{
		frame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		frame.getStatusBar().setStatusBarLbl( PamArrayBundle.getValue( "VIEW_ALT_PAMARRAY" ) );
		
		if(frame.getSeqInfoTabPane().getSelectedIndex() != 
			    frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) )
		{
			List seqInfoObjects = frame.getSelectedSeqInfo();
			if ( !seqInfoObjects.isEmpty() )
			{
				frame.setSelectedResultTab( TableColumns.PAMARRAY_RESULT_TAB );
				Vector columns = new Vector();
				columns.add( new ColumnInfo( " # " ) );
				columns.add( new ColumnInfo( "Type" ) );
				columns.add( new ColumnInfo( MenuBundle.getValue( "RATING" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
				columns.add( new ColumnInfo( MenuBundle.getValue( "BASES" ) ) );
				columns.add( new ColumnInfo( MenuBundle.getValue( "POSITION" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
				columns.add( new ColumnInfo( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
				columns.add( new ColumnInfo( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
				columns.add( new ColumnInfo( MenuBundle.getValue( "GCPERCENTAGE" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
				columns.add( new ColumnInfo( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
				columns.add( new ColumnInfo( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
				columns.add( new ColumnInfo( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );

				// The dialog receives an empty model; the probe rows are not loaded by this
				// method.
				Vector rows = new Vector();
				PDefaultTableModel probeTableModel = new PDefaultTableModel( rows, columns );

				// Only the first selected sequence is handled even if several are selected.
				SeqInfo selectedSeqInfo = (SeqInfo) seqInfoObjects.get( 0 );
				int seqNo = selectedSeqInfo.getSeqNo();

				int groupNum = -1;
				int selRow = -1;

				// The mutation number comes from the result table of the PAM array panel; with
				// nothing selected row 0 is used.
				selRow = ((ALTopFrame)frame).getPamArrayPanel().getTable().getSelectedRow();

				Vector rowVector = ((PDefaultTableModel)((ALTopFrame)frame).getPamArrayPanel().getTable().getModel()).getDataVector();
				if(selRow == -1)
					selRow = 0;
				// Column 12 of a result row holds the pair's mutation number, 0 for pairs not tied
				// to a mutation.
				int mutationNum = ((Integer)((Vector)rowVector.get(selRow)).get(MUTATION_NO_INDEX)).intValue();
				String dlgTitle;
				
				// A pair without a mutation gets the generic title; otherwise the title names the
				// mutation, e.g. "All Probes for <name> Mutation".
				if ( mutationNum == 0 )
				{
					dlgTitle = PamArrayBundle.getValue( "ALT_PAMARRAY_DLG_TITLE" );
				}
				else
				{
					String mutationName = AppData.seqFeatures().getMutationName( seqNo, mutationNum );
					
					dlgTitle = "All Probes for " +  mutationName + " Mutation";
				}
				// TYPE_COL_INDEX and 2 tell the dialog where the hidden row type and the bases
				// column sit, and mutationNum limits it to the pairs of that mutation.
				PamArrayAlternateProbeDlg pamArrayAlternateDlg = new PamArrayAlternateProbeDlg( frame, dlgTitle, probeTableModel, this, 
						FileBundle.getValue( "PAMARRAY_ALTERNATE_HELP_INDEX" ), 
						FileBundle.getValue( "PAMARRAY_ALTERNATE_HELP_INTERNAL_INDEX" ), true, 
						TYPE_COL_INDEX, 2, mutationNum );

				// A return value of 0 means the user accepted a pair; any other value leaves the
				// stored selection untouched.
				if ( pamArrayAlternateDlg.showDialog() == 0 )
				{
					int newSelectedProbePairNo = pamArrayAlternateDlg.getNewPamArrayProbeGroupNum();
					// groupNum is still -1 here, which addresses the per-sequence results rather
					// than a set.
					AppData.pamArrayProbes().selectProbePair( seqNo, groupNum, mutationNum, newSelectedProbePairNo );
					TableModel searchTableModel = frame.getSearchStatusTable().getModel();
					// The status cell is rewritten only when the chosen pair's rating name differs
					// from the current status, and both the stored field and the table cell get
					// the same "<rating>-DNA" text, e.g. "Good-DNA".
					String selectedProbeRatingLevel = CellValues.ratingName( pamArrayAlternateDlg.getRatingLvl() );
					//if rating has changed reload it in result table
					if ( !( (String)searchTableModel.getValueAt( selectedSeqInfo.getRowIndex(), TableColumns.PAMARRAY_STATUS_COL ) ).equals( selectedProbeRatingLevel ) )
					{
						String processLog = selectedProbeRatingLevel + "-DNA";
						AppContext.itsSeqModule.setField( seqNo, "PAMARRAYPROBESEARCHSTATUS", processLog );
						searchTableModel.setValueAt( processLog, selectedSeqInfo.getRowIndex(), TableColumns.PAMARRAY_STATUS_COL );
					}

					// Reloads the per-sequence result view so the newly chosen pair is shown.
					frame.showResultsPerSeq();
				}
			}
		}
		else 
		{
			// Group tab branch: offers alternate sets for the selected set, using
			// mutationAlternate as it was last set rather than recomputing it.
			frame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

			Vector headers = new Vector();
			headers.add(new String("#"));
			headers.add(new String("Rating"));

			Vector setModelColumns = new Vector();
			setModelColumns.add( new ColumnInfo( "Type" ) );
			setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "RATING" ) ) );
			setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "BASES" ) ) );
			setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "POSITION" ) ) );
			setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );
			setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
			setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "GCPERCENTAGE" ) ) );
			setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
			setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
			setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );

			Vector modelRows = new Vector();
			Vector modelRows2 = new Vector();

			PDefaultTableModel alternateSeqTableModel = new PDefaultTableModel( modelRows, headers );
			PDefaultTableModel probeTableModel = new PDefaultTableModel( modelRows2, setModelColumns );

			List pamArraySetInfoObjects = ((ALTopFrame)frame).getSelectedPamArraySetInfo();
			// Only the first selected set is considered.
			PamArraySetInfo selectedPamArraySetInfo = (PamArraySetInfo)pamArraySetInfoObjects.get( 0 );
			int setNum = selectedPamArraySetInfo.getSetNo();

			PamArrayAlternateSetDlg pamArrayAlternateSeqDlg = new PamArrayAlternateSetDlg( frame, PamArrayBundle.getValue( "ALT_PAMARRAY_SET_DLG_TITLE" ), alternateSeqTableModel, probeTableModel, this, 
					FileBundle.getValue( "PAMARRAY_ALTERNATE_HELP_INDEX" ), 
					FileBundle.getValue( "PAMARRAY_ALTERNATE_HELP_INTERNAL_INDEX" ), true, mutationAlternate );
			
			if ( pamArrayAlternateSeqDlg.showDialog() == 0 )
			{
				int newSetNum = pamArrayAlternateSeqDlg.getNewSetNum();
				// replaceSet swaps the stored selection from the old set to the chosen one; no RT
				// primer update is made in this branch.
				AppData.pamArrayProbes().replaceSet(setNum, newSetNum);
				// The selected row of the sub-sequence table is remembered because
				// refreshSubSeqTable moves the selection to row 0.
				int selectedGroupNum = ((ALTopFrame)frame).getPamArrayGroupSubSeqPanel().getTable().getSelectedRow();
				// Column 4 of the set table holds the set number now in use for that row.
				setTableModel.setValueAt(new Integer(newSetNum),selectedPamArraySetInfo.getRowIndex(), 4);
				// Reloading the sub-sequence rows first and the result rows second keeps the
				// result table built from the new set's sequence list.
				refreshSubSeqTable(newSetNum);
				refreshTable();
				((ALTopFrame)frame).getPamArrayGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval( selectedGroupNum,selectedGroupNum );
			}
		}

		frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );
		frame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}

	/**
	 * Replaces the selected set by one chosen in the alternate set dialog, updating RT primers for
	 * mRNA sets and reloading the set's tables while keeping the user's sequence selection.
	 */
	public void editAlternateSet()
	{
		// The wait cursor is set twice before the dialog opens; it is reset to the default only
		// after the dialog closes.
		frame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		frame.getStatusBar().setStatusBarLbl( PamArrayBundle.getValue( "VIEW_ALT_PAMARRAY" ) );
		frame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

		Vector headers = new Vector();
		headers.add(new String("#"));
		headers.add(new String("Rating"));

		Vector setModelColumns = new Vector();
		setModelColumns.add( new ColumnInfo( "Type" ) );
		setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "RATING" ) ) );
		setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "BASES" ) ) );
		setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "POSITION" ) ) );
		setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );
		setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
		setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "GCPERCENTAGE" ) ) );
		setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
		setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
		setModelColumns.add( new ColumnInfo( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );

		Vector modelRows = new Vector();
		Vector modelRows2 = new Vector();

		PDefaultTableModel alternateSeqTableModel = new PDefaultTableModel( modelRows, headers );
		PDefaultTableModel probeTableModel = new PDefaultTableModel( modelRows2, setModelColumns );

		List pamArraySetInfoObjects = ((ALTopFrame)frame).getSelectedPamArraySetInfo();
		PamArraySetInfo selectedPamArraySetInfo = (PamArraySetInfo)pamArraySetInfoObjects.get( 0 );
		int setNum = selectedPamArraySetInfo.getSetNo();
		// Column 6 of the set row decides the kind of set: 0 makes this a DNA set, any other value
		// an mRNA set with RT primers, and the dialog is told which through mutationAlternate.
		if (Integer.parseInt(setTableModel.getValueAt(selectedPamArraySetInfo.getRowIndex(),6).toString())==0)
		{
			mutationAlternate = false;
		}
		else
		{
			mutationAlternate = true;
		}
		PamArrayAlternateSetDlg pamArrayAlternateSeqDlg = new PamArrayAlternateSetDlg( frame, PamArrayBundle.getValue( "ALT_PAMARRAY_SET_DLG_TITLE" ), alternateSeqTableModel, probeTableModel, this, 
				FileBundle.getValue( "PAMARRAY_SET_ALTERNATE_HELP_INDEX" ), 
				FileBundle.getValue( "PAMARRAY_SET_ALTERNATE_HELP_INTERNAL_INDEX" ), true, mutationAlternate );
		
		if ( pamArrayAlternateSeqDlg.showDialog() == 0 )
		{
			// The group number is read before replaceSet so the RT primer update below refers to
			// the set's original group.
			int seqGroupNo = selectedPamArraySetInfo.getGroupNo();
			
			int newSetNum = pamArrayAlternateSeqDlg.getNewSetNum();
			// The stored selection is switched from the old set number to the new one before the
			// tables are refreshed, so the refresh loads the new set.
			AppData.pamArrayProbes().replaceSet(setNum, newSetNum);
			//update the RT primer of each sequence in the set
			if (mutationAlternate)
			{
				// For mRNA sets every sequence of the set gets its RT primer reassigned to the new
				// set number, keeping primers and probes of a sequence in the same set.
				List selectedSequences = frame.getPamArraySetSeqInfo();
				for (int i = 0; i < selectedSequences.size(); i++)
				{
					int selSeq = ((SeqInfo) selectedSequences.get(i)).getSeqNo();
					AppData.rtPrimers().updatePrimerSet(selSeq, seqGroupNo, newSetNum);
				}		
			}
			// Saved before the refresh, which selects row 0 of the sub-sequence table.
			int selectedGroupNum = ((ALTopFrame)frame).getPamArrayGroupSubSeqPanel().getTable().getSelectedRow();
			setTableModel.setValueAt(new Integer(newSetNum),selectedPamArraySetInfo.getRowIndex(), 4);
			refreshSubSeqTable(newSetNum);
			refreshTable();
			// When the remembered row is 0 it is already selected after the refresh, and setting
			// an unchanged selection fires no selection event; moving to row 1 and back to row 0
			// makes listeners see a change.
			if(selectedGroupNum == 0)
			{
				((ALTopFrame)frame).getPamArrayGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval( selectedGroupNum + 1,selectedGroupNum + 1 );
				((ALTopFrame)frame).getPamArrayGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval( selectedGroupNum,selectedGroupNum );
			}	
			else
				((ALTopFrame)frame).getPamArrayGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval( selectedGroupNum,selectedGroupNum );
		}

		frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );
		frame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}

	/**
	 * Loads the sequences of the given set into the sub-sequence table and selects its first row;
	 * the selection can trigger the listeners of that table.
	 */
	public void refreshSubSeqTable(int setNo)
	{
		// The panel is told the set number before the selection changes, so any listener reacting
		// to the selection sees the new set.
		subSeqTableModel.setModel( AppData.pamArrayProbes().getSetSequenceRows( setNo ) );
		((ALTopFrame)frame).getPamArrayGroupSubSeqPanel().setSelectedSetNo(setNo); 
		((ALTopFrame)frame).getPamArrayGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval( 0, 0 );
	}
	
	/**
	 * Empties the sub-sequence table and the result table; the explicit fireTableDataChanged makes
	 * the sub-sequence table repaint as empty.
	 */
	public void clearSubSeqTables()
	{
		subSeqTableModel.setModel( new Vector() );
		subSeqTableModel.fireTableDataChanged();
		( (PDefaultTableModel)rowTableModel ).setModel( new Vector() );
	}

	/**
	 * Empties only the result rows, leaving the set and sub-sequence tables as they are.
	 */
	public void clearSetTable()
	{
		( (PDefaultTableModel)rowTableModel ).setModel( new Vector() );
	}

	/**
	 * Opens the probe secondary structure dialog for the pair under the selected row of the active
	 * result table, moving off heading rows to the first probe row below them.
	 */
	public void showProbeSecStruct()
	{
		// the pair is selected in the set tab's probe table, or else in the sequence's result table
		JTable table = frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) )
				? ((ALTopFrame)frame).getPamArrayProbePanel().getTable() : ((ALTopFrame)frame).getPamArrayPanel().getTable();
		TableModel tm = table.getModel();
		int selectedRow = table.getSelectedRow();
		// With no selection, row 0 is used, which is normally a sequence heading or mutation row
		// and is then moved down.
		if(selectedRow == -1)
			selectedRow = 0;
		// move from a header row to the first probe row below it
		if(tm.getValueAt(selectedRow, TYPE_COL_INDEX).equals("AccnNo"))
		{
			// From a sequence heading, one row down is used unless that row is a mutation or a
			// label containing "Primer", in which case two rows down is used. Example: heading at
			// row 4, mutation at row 5, so row 6 is read.
			if(!tm.getValueAt(selectedRow+1, TYPE_COL_INDEX).equals("Mutation")
					&& ((String)tm.getValueAt(selectedRow+1, 0)).indexOf("Primer") == -1)
				selectedRow++;
			else
				selectedRow += 2;
		}
		else if(tm.getValueAt(selectedRow, TYPE_COL_INDEX).equals("Mutation")
				|| ((String)tm.getValueAt(selectedRow, 0)).indexOf("Primer") != -1)
		{
			// A mutation or primer row moves to the row right below it.
			selectedRow++;
		}
		try
		{
			SeqInfo seqInfo;
			int pairNo;
			int setNo;
			if ( frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ) )
			{
				// On the group tab the hidden cells give the sequence (column 15), pair (13) and
				// set (14), and a SeqInfo is built from the stored sequence name.
				int seqNo = ((Integer)tm.getValueAt(selectedRow, SEQ_NUM_INDEX)).intValue();
				String name = AppData.pamArrayProbes().getSeqName( seqNo );
				seqInfo = new SeqInfo( new Integer(seqNo), name, 0 );
				pairNo = ((Integer)tm.getValueAt(selectedRow, PROBE_PAIR_NUM_INDEX)).intValue();
				setNo = ((Integer)tm.getValueAt(selectedRow, SET_NUM_INDEX)).intValue();
			}
			else
			{
				// Per-sequence results are stored with set number -1, so only the pair number
				// comes from the row.
				seqInfo = (SeqInfo)frame.getSelectedSeqInfo().get( 0 );
				pairNo = ((Integer)tm.getValueAt(selectedRow, PROBE_PAIR_NUM_INDEX)).intValue();
				setNo = -1;
			}
			showPairSecStruct( AppData.pamArrayProbes().getProbePair( seqInfo.getSeqNo(), setNo, pairNo ), seqInfo );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Copies each probe's bases, strand type and probe type into three arrays of the same order
	 * and passes them to showProbeSecStructDlg, then restores the cursor and status text.
	 */
	private void showPairSecStruct( PamArrayProbePair pamArrayProbePair, SeqInfo seqInfo )
	{
		List probesList = pamArrayProbePair.getProbesList();
		int size = probesList.size();
		String[] bases = new String[size];
		int[] types = new int[size];
		int[] probeTypes = new int[size];
		for ( int i = 0; i < probesList.size(); i++ )
		{
			PamArrayProbe pamArrayProbe = (PamArrayProbe)probesList.get( i );
			bases[i] = pamArrayProbe.getBases();
			types[i] = pamArrayProbe.getType();
			probeTypes[i] = pamArrayProbe.getProbeType();
		}
		showProbeSecStructDlg( seqInfo, bases, types, probeTypes );
		frame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );
	}

	/**
	 * Called by the alternate dialogs with their own model, so the hidden columns are read through
	 * the index constants those dialog classes define.
	 */
	@Override
	public void showSecStruct( int selRow, TableModel model )
	{
		try
		{
			// Outside the group tab the pair belongs to the selected sequence's per-sequence
			// results (set -1).
			if ( frame.getSeqInfoTabPane().getSelectedIndex() != frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ) )
			{
				SeqInfo seqInfo = (SeqInfo)frame.getSelectedSeqInfo().get( 0 );
				int pairNo = ((Integer)model.getValueAt(selRow, PamArrayAlternateProbeDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();
				showPairSecStruct( AppData.pamArrayProbes().getProbePair( seqInfo.getSeqNo(), -1, pairNo ), seqInfo );
			}
			else if ( ((String)model.getValueAt(selRow, 0)).indexOf("RT Primer") != -1 )
			{
				// On the group tab a row labelled with "RT Primer" is shown as a primer structure
				// rather than a probe pair.
				showRtPrimerSecStruct( selRow, model );
			}
			else
			{
				// Other group tab rows give sequence, pair and set numbers from the set dialog's
				// hidden columns.
				int seqNo = ((Integer)model.getValueAt(selRow, PamArrayAlternateSetDlg.PAMARRAY_SEQ_NUM_INDEX)).intValue();
				String name = AppData.pamArrayProbes().getSeqName( seqNo );
				SeqInfo seqInfo = new SeqInfo( new Integer(seqNo), name, 0 );
				int pairNo = ((Integer)model.getValueAt(selRow, PamArrayAlternateSetDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();
				int setNo = ((Integer)model.getValueAt(selRow, PamArrayAlternateSetDlg.PAMARRAY_SET_NUM_INDEX)).intValue();
				showPairSecStruct( AppData.pamArrayProbes().getProbePair( seqInfo.getSeqNo(), setNo, pairNo ), seqInfo );
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sorts the pair's probes into two SecStructInput objects, one per probe type, and opens the
	 * two-panel structure dialog.
	 */
	private void showProbeSecStructDlg( SeqInfo seqInfo, String[] bases, int[] types, int[] probeTypes )
	{
		String[] probe1 = { "", "" };
		String[] probe2 = { "", "" };
		// One strand entry per probe: probe type 1 writes the first entry and probe type 2 the
		// last. Example: a type 1 probe on strand 0 and a type 2 probe on strand 1 give probe1 =
		// {bases, ""}, probe2 = {"", bases} and strands = {0, 1}.
		int[] strands = new int[probeTypes.length];
		for ( int i = 0; i < probeTypes.length; i++ )
		{
			// Probe types other than 1 and 2 are ignored and leave their slots empty.
			switch ( probeTypes[i] )
			{
				case 1:
					// Strand type 0 fills slot 0 of the probe's pair of strings; any other strand
					// type fills slot 1, so a later probe of the same type and strand overwrites
					// an earlier one.
					if ( types[i] == 0 )
					{
						strands[0] = 0;
						probe1[0] = bases[i];
						break;
					}
					strands[0] = 1;
					probe1[1] = bases[i];
					break;
				case 2:
					if ( types[i] == 0 )
					{
						probe2[0] = bases[i];
						strands[strands.length - 1] = 0;
						break;
					}
					probe2[1] = bases[i];
					strands[strands.length - 1] = 1;
					break;
				default:
					break;
			}
		}
		// Both inputs use the application's current reaction conditions and the sequence name as
		// their title.
		ReactionConditions reactionConditions = frame.getApp().getReactionConditions();
		SecStructInput secStructInput1 = new SecStructInput( reactionConditions, seqInfo.getName(), probe1[0], probe1[1] );
		SecStructInput secStructInput2 = new SecStructInput( reactionConditions, seqInfo.getName(), probe2[0], probe2[1] );
		String[] titles = new String[2];
		titles[0] = PamArrayBundle.getValue( "PROBE1" );
		titles[1] = PamArrayBundle.getValue( "PROBE2" );
		String helpAction = FileBundle.getValue("PAMARRAY_SEC_STRUCTURE_HELP_INDEX")+".htm";
		new PamArraySecStructDlg( frame, secStructInput1, secStructInput2, strands, 2, titles, helpAction,
				PamArrayBundle.getValue( "PAMARRAY_SEC_STRUCT_TITLE" ) ).showDlg();
	}

	/**
	 * Listener callbacks required by TagTableListener; none of them does anything here.
	 */
	public void onSetsChanged()
	{
	}

	public void onTabChanged()
	{
	}

	public void onRefresh()
	{
	}

	/**
	 * Deletes every selected set after one confirmation, together with each set's process record,
	 * then reloads the per-sequence results.
	 */
	public void deleteSelectedSets()
	{
		// The selection is read before the confirmation and before refreshSetTable changes the
		// table, so every originally selected set is deleted.
		List pamArraySets = ((ALTopFrame)frame).getSelectedPamArraySetInfo();
		int answer = JOptionPane.showConfirmDialog( frame, MSGBundle.getValue( "DELETE_SET_CONFIRM" ), MenuBundle.getValue( "CONFIRM_SET_DEL" ), JOptionPane.YES_NO_OPTION );
		// 0 is JOptionPane.YES_OPTION; No or closing the dialog deletes nothing.
		if ( answer == 0 )
		{
			for ( int i = 0; i < pamArraySets.size(); i++ )
			{
				PamArraySetInfo selectedPamArraySetInfo = (PamArraySetInfo)pamArraySets.get( i );

				//delete selected set
				int setNo = selectedPamArraySetInfo.getSetNo();
				AppData.pamArrayProbes().deleteSet(setNo);
				
				// The process record of the set is deleted under the same set number with kind
				// 102.
				AppData.processes().deleteProcess(setNo,102);
				
				// The set table is reloaded after each deletion, and an empty result clears all
				// three tables through refreshSetTable.
				refreshSetTable();
				((ALTopFrame)frame).setActionOnPamArrayTabChange( false );
			}
			frame.showResultsPerSeq();
		}
	}    

	/**
	 * Exports DNA probe results: on the group tab for the sequences of the selected set, otherwise
	 * for the selected sequences, with the work done by a PamArrayExportThread.
	 */
	public void exportProbes()
	{
		frame.setSelectedResultTab( TableColumns.PAMARRAY_RESULT_TAB );
		// multipleSetSelect tells the export to read statuses from the sub-sequence table and to
		// use the selected set's group number instead of -1.
		boolean multipleSetSelect = false;
		
		List pamArraySeqInfoObjects;
		if ( frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ) )
		{
			//Export pamarray for multiple seq.
			multipleSetSelect = true;
			pamArraySeqInfoObjects = frame.getPamArraySetSeqInfo();
		}
		else
		{
			//Export pamarray for selected seqs.
			pamArraySeqInfoObjects = frame.getSelectedSeqInfo();
		}

		PamArrayExportDlg pamarrayExportDlg = new PamArrayExportDlg( frame , FileBundle.getValue("PAMARRAY_EXPORT_HELP_INDEX"));
		
		int answer = pamarrayExportDlg.showDlg();
		
		if ( answer == 0 )
		{
			// The progress model runs from 0 to the number of sequences to export.
			DataSource progressModel = new DataSource( 0, pamArraySeqInfoObjects.size() );
			ProgressDlg progressDlg = new ProgressDlg( frame, progressModel, PamArrayBundle.getValue( "EXPORT_PAMARRAY_PROBES_PROGRESS_BAR_TITLE" ), true );
			( new PamArrayExportThread( this, pamarrayExportDlg, progressModel, pamArraySeqInfoObjects, multipleSetSelect ) ).start();
			// The worker thread is started before showDlg, so the export runs while the progress
			// dialog is displayed.
			progressDlg.showDlg();
		}
	}

	/**
	 * Writes the export: sequences are first split by status, then probe rows are written for
	 * searched sequences, rows without results for status SEARCH_STATUS[3] and not-searched rows
	 * for status SEARCH_STATUS[0]. The writer is closed at the end.
	 */
	protected void exportPamArrayRows( ExportInfo info, DataSource progressModel, List pamArraySeqInfoObjects, boolean multipleSetSelect )
	{
		boolean best = info.getParameters().isExportBestOligo();

		int setNo = -1;

		ExportWriter writer = new ExportWriter( frame, info.getParameters(), info.getDestination(), progressModel );

		List seqColumns = info.getColumns( new Integer( PamArrayExportDlg.SEQ_PARAM ) );
		List pamarrayColumns = info.getColumns( new Integer( PamArrayExportDlg.PAMARRAY_PARAM ) );
		// SENSETYPE, STARTPOS and LENGTH are appended last because loadExportRows and
		// loadMutationRows read them by name for the exon labels but stop their column loops
		// before these trailing columns, so they are not written as cells.
		pamarrayColumns.add("PAMARRAYPROBES.SENSETYPE");
		pamarrayColumns.add("PAMARRAYPROBES.STARTPOS");
		pamarrayColumns.add("PAMARRAYPROBES.LENGTH");

		List combinedColumns = new ArrayList();
		combinedColumns.addAll( seqColumns );
		combinedColumns.addAll( pamarrayColumns );

		// Sequences without results are written with their sequence columns plus an extra " Error
		// " column entry; not-searched ones get the sequence columns plus a 'Probe <not searched>'
		// entry.
		List seqErrorColumns = new ArrayList();
		seqErrorColumns.addAll(seqColumns);
		seqErrorColumns.add(" Error ");

		List seqNSColumns = new ArrayList();
		seqNSColumns.addAll(seqColumns);
		seqNSColumns.add(" 'Probe " + MSGBundle.getValue( "NOT_SEARCHED" ) + "'");

		List okProbeSeqNos = new ArrayList();
		List distinctSeqNos = new ArrayList();
		List errorSeqNos = new ArrayList();
		List allSeqNos = new ArrayList();

		// Sorts every sequence into one of three lists by its status text; all statuses other than
		// SEARCH_STATUS[3] and SEARCH_STATUS[0], such as rating names, count as having probes.
		for ( Iterator seqInfos = pamArraySeqInfoObjects.iterator(); seqInfos.hasNext(); )
		{
			String oligoSearchStatus;
			SeqInfo seqInfo = (SeqInfo)seqInfos.next();

			if ( multipleSetSelect )
			{
				// On the group tab the set number passed to the queries is the selected set's
				// group number, and the status comes from column 1 of the sub-sequence table at
				// the sequence's row.
				setNo = ( (PamArraySetInfo)frame.getSelectedPamArraySetInfo().get( 0 ) ).getGroupNo();
				oligoSearchStatus = (String)subSeqTableModel.getValueAt(seqInfo.getRowIndex(),1);
			}
			else
			{
				setNo = -1;
				// Per-sequence export reads the PAM array status column of the search status table
				// and uses set number -1.
				oligoSearchStatus = (String)frame.getSearchStatusTable().getModel().getValueAt( seqInfo.getRowIndex(), TableColumns.PAMARRAY_STATUS_COL ); 
			}
			if ( oligoSearchStatus.equals( GeneralConstants.SEARCH_STATUS[3] ) )
			{
				distinctSeqNos.add( seqInfo.getSeqKey() );
			}
			else if ( oligoSearchStatus.equals( GeneralConstants.SEARCH_STATUS[0] ) )
			{
				errorSeqNos.add( seqInfo.getSeqKey() );
			}
			else
			{
				okProbeSeqNos.add( seqInfo.getSeqKey() );
			}
			
			allSeqNos.add( seqInfo.getSeqKey() );
		}

		// Each sequence with results is exported pair by pair, either only the best pairs or all
		// of them, depending on the export parameters.
		if ( okProbeSeqNos.size() > 0 )
		{
			for ( int i = 0; i < okProbeSeqNos.size(); i++ )
			{
				// A new map per sequence keeps one sequence's mutation groups out of the next
				// sequence's output.
				exonRowsByMutation = new HashMap();	
				int seqNo = ( (Integer)okProbeSeqNos.get( i ) ).intValue();
				if ( best )
				{
					// Each element of the pair-number list is itself a List, passed unchanged to
					// the row query.
					Iterator probePairNoIterator = AppData.pamArrayProbes().getBestPairNos( seqNo, setNo ).iterator();

					// sequences with detected mutations are exported grouped by mutation site
					if(hasDetectedMutation(seqNo, setNo))
					{
						// combinedColumns is shared across sequences, so the contains check adds
						// MUTATIONSITE only once.
						if (!combinedColumns.contains("EXONMUTATIONINFO.MUTATIONSITE"))
							combinedColumns.add("EXONMUTATIONINFO.MUTATIONSITE");
						while ( probePairNoIterator.hasNext() )
						{
							ResultSet newResultSet = AppData.pamArrayProbes().getBestMutationRows( combinedColumns, seqNo, setNo, (List)probePairNoIterator.next() );
							loadMutationRows( newResultSet );
						}	
						// All pairs of the sequence are collected before writing, so each mutation
						// site's rows are written together as one group, heading first.
						Iterator iter = exonRowsByMutation.keySet().iterator();
						List headerRow = new ArrayList();
						while (iter.hasNext())
						{
							String mutationKey = (String)iter.next();
							writer.writeRows((ArrayList)exonRowsByMutation.get(mutationKey));
						}
					}
					else
					{
						// A sequence without mutations drops the MUTATIONSITE column another
						// sequence may have added, keeping the three position columns last for
						// loadExportRows.
						combinedColumns.remove("EXONMUTATIONINFO.MUTATIONSITE");
						while ( probePairNoIterator.hasNext() )
						{
							ResultSet resultSet = AppData.pamArrayProbes().getBestProbeRows( combinedColumns, seqNo, setNo, (List)probePairNoIterator.next() );
							writer.writeRows(loadExportRows(resultSet , seqNo));
						}
					}
				}
				else
				{
					// Same flow as the best-pair branch, using every stored pair instead of the
					// best ones.
					Iterator probePairNoIterator = AppData.pamArrayProbes().getAllPairNos( seqNo, setNo ).iterator();
					// sequences with detected mutations are exported grouped by mutation site
					if(hasDetectedMutation(seqNo, setNo))
					{
						if (!combinedColumns.contains("EXONMUTATIONINFO.MUTATIONSITE"))
							combinedColumns.add("EXONMUTATIONINFO.MUTATIONSITE");
						while ( probePairNoIterator.hasNext() )
						{
							ResultSet newResultSet = AppData.pamArrayProbes().getAllMutationRows( combinedColumns, seqNo, setNo, (List)probePairNoIterator.next() );
							loadMutationRows( newResultSet );
						}	
						Iterator iter = exonRowsByMutation.keySet().iterator();
						List headerRow = new ArrayList();
						while (iter.hasNext())
						{
							String mutationKey = (String)iter.next();
							writer.writeRows((ArrayList)exonRowsByMutation.get(mutationKey));
						}
					}
					else
					{
						combinedColumns.remove("EXONMUTATIONINFO.MUTATIONSITE");
						while ( probePairNoIterator.hasNext() )
						{
							ResultSet resultSet = AppData.pamArrayProbes().getAllProbeRows( combinedColumns,seqNo,setNo, (List)probePairNoIterator.next() );
							writer.writeRows(loadExportRows(resultSet , seqNo));
						}
					}
				}
			}
		}

		// One no-result query per sequence, each with a single-item sequence list.
		if ( distinctSeqNos.size() > 0 )
		{
			for ( int i = 0; i < distinctSeqNos.size(); i++ )
			{
				List distinctSeqNoInfo = new ArrayList();
				distinctSeqNoInfo.add( distinctSeqNos.get( i ) );

				ResultSet resultSetOthers = AppData.pamArrayProbes().getNoResultRows( seqErrorColumns, distinctSeqNoInfo, setNo );
				writer.writeResultSet( resultSetOthers );
			}
		}

		// All not-searched sequences are written with a single query.
		if ( errorSeqNos.size() > 0 )
		{
			ResultSet notSearched = AppData.pamArrayProbes().getNotSearchedRows( seqNSColumns, errorSeqNos );
			writer.writeResultSet( notSearched );
		}
		writer.close();
	}
	
	/**
	 * Turns the result set of one probe pair into export rows: a row for the first probe, a row
	 * for the second probe, an amplicon row joining their parts and an empty row as a separator.
	 * Rows from a third result row on add empty lists.
	 */
	public List loadExportRows( ResultSet newResultSet, int seqNo )
	{
		List tableRows = new ArrayList();

		try
		{
			List exons;
			int rowIndex = 0;
			// The last three columns are SENSETYPE, STARTPOS and LENGTH appended by the exporter;
			// the loop stops before them.
			ResultSetMetaData newRSMD = newResultSet.getMetaData();
			int numColNew = newRSMD.getColumnCount();
			int rowCount = 0;
			int lengthSense=0, lengthAnti=0;
			int column;
			int amplbaseCol = 0, probeCol = 0;
			String sequenceb = "";
			String baseSense = "";
			String nucleotide = "";
			String nucleotideAnti ="";
			String universalSense = "";
			String universalAnti = "";
			String stufferSeq = "";
			while ( newResultSet.next() )
			{
				List tableRow = new ArrayList();
				// rowCount tells the first probe row (1) from the second (2); rows after the
				// second fall through both branches and add an empty list.
				rowCount++;
				
				for(column=1; column<=numColNew-3; column++)
				{	  
					String columnName = newRSMD.getColumnName(column);
					if(rowCount == 1)
					{
						// The probe type cell is replaced by a label "<probe name> (<exon>)" built
						// from the probe's span and the sequence's exons.
						if( columnName.equals( "PROBETYPE" ) )
						{
							exons = AppData.seqFeatures().getExons( seqNo );
							String startName= new String("");
							String endName= new String("");
							String exonName = "";
							int startPos = newResultSet.getInt("STARTPOS");
							int endPos;
							int len = newResultSet.getInt("LENGTH");
							// SENSETYPE 0 means STARTPOS is the 5' start, so the span is start to
							// start+len-1; otherwise STARTPOS is the end and the span runs back.
							// Example: STARTPOS 100, LENGTH 20 gives 100..119 when sense and
							// 81..100 otherwise.
							if(newResultSet.getInt("SENSETYPE")==0)
								endPos = startPos+len-1;
							else 
							{
								endPos=startPos;
								startPos = startPos-len+1;
							}
							
							int exon=-1;
							int endValueTemp = -1;
							// Every exon is checked, so when exons overlap the last one containing
							// a position gives its name.
							for(int p = 0 ;p< exons.size(); p++)
							{
								Exon exonObject = (Exon)exons.get(p);
								int exonStart = exonObject.getStartPos();
								int endValue = exonObject.getEndPos();
								endValueTemp = endValue;
								if(startPos >= exonStart && startPos <= endValue)
									startName = exonObject.getExonName();
								
								if(endPos >= exonStart && endPos <= endValue)
									endName = exonObject.getExonName();
							}
							// Only when the sequence has exons is a suffix added: " (E2)" when
							// both ends lie in the same exon, " (E2-E3)" otherwise; an end outside
							// every exon leaves its name empty, e.g. " (-E3)".
							if(endValueTemp != -1)
							{
								if (startName.equals(endName))
									exonName = " (" + startName+")";
								else
									exonName = " (" + startName+"-"+endName+")";
							}
							// PROBETYPE 1 is labelled as probe 1 and any other value as probe 2.
							if(newResultSet.getInt(columnName)==1)
								tableRow.add( PamArrayBundle.getValue( "PROBE1" )+exonName);
							else
								tableRow.add( PamArrayBundle.getValue( "PROBE2" )+exonName);
							// probeCol and amplbaseCol remember the 1-based columns of the label
							// and bases, so the amplicon row can put its cells under the same
							// columns.
							probeCol = column;
						}
						else if( columnName.equals( "SEQBASE" ) )
						{
							// The first row's bases are kept for the amplicon and written
							// unchanged.
							sequenceb = newResultSet.getString(columnName);
							tableRow.add( sequenceb );
							amplbaseCol = column;
						}
						else if( columnName.equals("LENGTH" ))
						{
							lengthSense = newResultSet.getInt( columnName );
							tableRow.add( new Integer(lengthSense) );
						}
						else if (columnName.equals("UNIVERSALPRIMER"))
						{
							// The universal primer is stored with HTML colouring; extractText
							// strips the tags, so both the cell and the amplicon get plain bases.
							universalSense =extractText(newResultSet.getString(columnName));
							tableRow.add( universalSense );
						}
						else if (columnName.equals("STUFFERSEQUENCE"))
						{
							stufferSeq =newResultSet.getString(columnName);
							tableRow.add(stufferSeq);
						}
						else if(columnName.equals("NUCLEOTIDE"))
						{
							nucleotide = newResultSet.getString(columnName);
							tableRow.add(nucleotide);
						}
						else if (columnName.equals("SENSETYPE"))
						{
							// SENSETYPE is skipped so it never becomes a cell even if it appears
							// earlier among the columns.
							continue;
						}
						else
						{
							tableRow.add( newResultSet.getObject(column) );
						}
					}
					else if( rowCount == 2)
					{
						// Second probe row: same exon labelling, but its bases are shown with a "P
						// - " prefix and kept for the amplicon.
						if( columnName.equals( "PROBETYPE" ) )
						{
							exons = AppData.seqFeatures().getExons( seqNo );
							String startName= new String("");
							String endName= new String("");
							String exonName = "";
							int startPos = newResultSet.getInt("STARTPOS");
							int endPos;
							int len = newResultSet.getInt("LENGTH");
							if(newResultSet.getInt("SENSETYPE")==0)
								endPos = startPos+len-1;
							else 
							{
								endPos=startPos;
								startPos = startPos-len+1;
							}
							
							int exon=-1;
							int endValueTemp = -1;
							for(int p = 0 ;p< exons.size(); p++)
							{
								Exon exonObject = (Exon)exons.get(p);
								int exonStart = exonObject.getStartPos();
								int endValue = exonObject.getEndPos();
								endValueTemp = endValue;
								if(startPos >= exonStart && startPos <= endValue)
									startName = exonObject.getExonName();
								
								if(endPos >= exonStart && endPos <= endValue)
									endName = exonObject.getExonName();
							}
							if(endValueTemp != -1)
							{
								if (startName.equals(endName))
									exonName = " (" + startName+")";
								else
									exonName = " (" + startName+"-"+endName+")";
							}
							if(newResultSet.getInt(columnName)==1)
								tableRow.add( PamArrayBundle.getValue( "PROBE1" )+exonName);
							else
								tableRow.add( PamArrayBundle.getValue( "PROBE2" )+exonName);
							probeCol = column;
						}
						else if( columnName.equals( "SEQBASE" ))
						{
							baseSense = newResultSet.getString(columnName);
							tableRow.add( "P - " + baseSense );
						}
						else if( columnName.equals("LENGTH" ))
						{
							lengthAnti = newResultSet.getInt( columnName );
							tableRow.add( new Integer(lengthAnti) );
						}
						else if (columnName.equals("UNIVERSALPRIMER"))
						{
							universalAnti = extractText(newResultSet.getString(columnName));
							tableRow.add( universalAnti );
						}
						else if (columnName.equals("STUFFERSEQUENCE"))
						{
							// The second probe's stuffer is written but not used in the amplicon,
							// which takes only the first row's stuffer.
							tableRow.add( newResultSet.getString(columnName));
						}
						else if(columnName.equals("NUCLEOTIDE"))
						{
							nucleotideAnti =newResultSet.getString(columnName);
							tableRow.add(nucleotideAnti);
						}
						else if (columnName.equals("SENSETYPE"))
						{
							continue;
						}
						else
						{
							tableRow.add( newResultSet.getObject(column) );
						}
					}
				}
				tableRows.add( tableRow );
			}

			// Amplicon row joining both probes
			List allSeqList = new ArrayList();
			// Twelve empty cells form the amplicon row before the label and bases are inserted.
			for ( int m=0; m<12; m++ )
			{
				allSeqList.add( "" );
			}
			
			// Amplicon order: first universal primer, first nucleotide, stuffer, first probe
			// bases, second probe bases, second nucleotide, second universal primer.
			String alSense = universalSense + nucleotide + stufferSeq + 
			                      sequenceb + baseSense + nucleotideAnti + universalAnti;
			int amplLength = lengthSense+ universalSense.length()+1+lengthAnti +universalAnti.length()+1;
			
			// add(index, value) inserts and shifts the later cells, so with probeCol 3 and
			// amplbaseCol 5 the row becomes "", "", "Amplicon", "", sequence and nine more empty
			// cells. If no PROBETYPE column was seen, probeCol is 0, the insert at -1 throws and
			// the catch returns the rows without amplicon and separator.
			allSeqList.add( probeCol-1, "Amplicon" );
			allSeqList.add( amplbaseCol-1, alSense );
			
			tableRows.add(allSeqList);
			List endList = new ArrayList();
			// The empty list separates this pair from the next one in the export.
			tableRows.add(endList);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return tableRows;
	}
	
	/**
	 * Builds the per-sequence result rows for a sequence: for each pair an optional mutation row
	 * and then one row per probe, each with ten visible cells, a status cell and seven hidden
	 * cells (type, mutation, pair, set, sequence, probe number, strand type).
	 */
	private void loadProbeRows( int selectedSeqNo, int setNo )
	{
		int probeType;
		List probesList;
		tableRows = new Vector();

		List pamArrayProbePairs = AppData.pamArrayProbes().getProbePairs( selectedSeqNo, setNo );

		for ( int i = 0; i < pamArrayProbePairs.size(); i++ )
		{
			PamArrayProbePair pamArrayProbePair = (PamArrayProbePair)pamArrayProbePairs.get( i );
			probesList = pamArrayProbePair.getProbesList();
			int mutNo = pamArrayProbePair.getMutationNo();
			// Pairs tied to a mutation get a heading row "name (position)" with the type
			// "Mutation", pair and set numbers and zero probe cells, so the copy and structure
			// methods can step past it.
			if ( mutNo > 0 )
			{
				Vector tableRow = new Vector();
				String mutationName = AppData.seqFeatures().getMutationName( selectedSeqNo, mutNo );
				String position = AppData.seqFeatures().getMutationPosition( selectedSeqNo, mutationName );
				tableRow.add( mutationName + " (" + position + ")");
				// Ten empty cells fill columns 1 to 10 so "Mutation" lands at TYPE_COL_INDEX 11.
				for( int j = 0; j < 10; j ++ )
				{
					tableRow.add( "" );
				}
				tableRow.add( "Mutation" );
				tableRow.add(  new Integer( pamArrayProbePair.getMutationNo() ) );
				tableRow.add( new Integer( pamArrayProbePair.getPairNo() ) );
				tableRow.add( new Integer( setNo ) );
				tableRow.add( new Integer( selectedSeqNo ) );
				tableRow.add( new Integer( 0 ) );
				tableRow.add( new Integer( 0) ) ;
				tableRows.add( tableRow );
			}
			for ( int j = 0; j < probesList.size(); j++ )
			{
				Vector tableRow = new Vector();
				PamArrayProbe pamArrayProbe = (PamArrayProbe)probesList.get( j );
				probeType = pamArrayProbe.getProbeType();
				List exons;
				// Exons are fetched again for every probe.
				exons = AppData.seqFeatures().getExons( selectedSeqNo );
				String startName= new String("");
				String endName= new String("");
				String exonName = "";
				int startPos = pamArrayProbe.getstartPos(); 
				int exon=-1;
				int endPos;
				// getType() 0 means the stored start is the 5' start; otherwise it is the end and
				// the span is computed backwards, as in loadExportRows.
				if(pamArrayProbe.getType()==0)
					endPos=startPos+pamArrayProbe.getLength()-1;
				else 
				{
					endPos=startPos;
					startPos=pamArrayProbe.getstartPos()-pamArrayProbe.getLength()+1;
				}
				int endValueTemp = -1;
				for(int p = 0 ;p< exons.size(); p++)
				{
					Exon exonObject = (Exon)exons.get(p);
					int exonStart = exonObject.getStartPos();
					int endValue = exonObject.getEndPos();
					endValueTemp = endValue;
					if(startPos >= exonStart && startPos <= endValue)
						startName = exonObject.getExonName();
					
					if(endPos >= exonStart && endPos <= endValue)
						endName = exonObject.getExonName();
				}
				// The exon suffix follows the same rules as the export labels: nothing when the
				// sequence has no exons, " (E1)" or " (E1-E2)" otherwise.
				if(endValueTemp != -1)
				{
					if (startName.equals(endName))
						exonName = " (" + startName+")";
					else
						exonName = " (" + startName+"-"+endName+")";
				}
				if(probeType == 1)
				{
					tableRow.add(PamArrayBundle.getValue( "PROBE1" )+exonName);
				}
				else
				{
					tableRow.add(PamArrayBundle.getValue( "PROBE2" )+exonName);
				}
				tableRow.add( String.valueOf( CellValues.format(pamArrayProbe.getRating()) ) ); //for probe
				String bases ="";
				String colourButton ="";
				// Probe bases are coloured by strand: #3333FF for type 0, #993300 otherwise.
				if(pamArrayProbe.getType()==0)
					 colourButton = "#3333FF";
				else colourButton = "#993300";
				
				// the universal sequence already carries the opening HTML; its closing tag is cut off
				if(probeType == 1)
					bases = pamArrayProbe.getUniversalSeq().substring(0,pamArrayProbe.getUniversalSeq().length()-7)
							 +"<font color = #00CC99>"+ pamArrayProbe.getNucleotide() + "</font><font color ="+ PamArrayBundle.getValue( "PAMARRAY_STUFFERSEQ_COLOR" )+">"
							 + pamArrayProbe.getStufferSeq()
							+ "</font><font color = "+colourButton+">"+pamArrayProbe.getBases()+"</font></HTML>";
				else
					bases = "<HTML><font color = " +colourButton+ ">" + pamArrayProbe.getBases() 
					+ "</font><font color = #00CC99>"+ pamArrayProbe.getNucleotide() +"</font><font color = #FF33FF>"
					+ pamArrayProbe.getUniversalSeq()
					+ "</font></HTML>" ;
				
				// Column 2 holds the coloured HTML; the copy methods turn it back into plain bases
				// with extractText.
				tableRow.add( bases );
				tableRow.add( String.valueOf( CellValues.format( pamArrayProbe.getstartPos() ) ) );
				tableRow.add( String.valueOf( CellValues.format( pamArrayProbe.getLength() ) ) );
				tableRow.add( String.valueOf( CellValues.format( pamArrayProbe.getProbeTm() ) ) );
				tableRow.add( String.valueOf( CellValues.format( pamArrayProbe.getGCPer() ) ) );
				tableRow.add( String.valueOf( CellValues.format( pamArrayProbe.getHPDgIntr() ) ) );
				tableRow.add( String.valueOf( CellValues.format( pamArrayProbe.getDimerDgIntr() ) ) );
				tableRow.add( String.valueOf( CellValues.format( pamArrayProbe.getRunLength() ) ) );
				// Column 10 shows an underlined "Complete" when the store reports the probe
				// complete (with the flag false for per-sequence results), otherwise stays empty.
				if(AppData.pamArrayProbes().isProbeComplete(selectedSeqNo,pamArrayProbe.getProbeNo(), false))		
					tableRow.add("<HTML><U>" + "Complete" + "</U></HTML>");
				else 
					tableRow.add("");

				// Hidden cells in this order: type, mutation number, pair number, set number,
				// sequence number, probe number, strand type; the index constants above point at
				// these positions.
				tableRow.add( "Probe" );
				tableRow.add(  new Integer( pamArrayProbePair.getMutationNo() ) );
				tableRow.add( new Integer( pamArrayProbePair.getPairNo() ) );
				tableRow.add( new Integer( setNo ) );
				tableRow.add( new Integer( selectedSeqNo ) );
				tableRow.add( new Integer( pamArrayProbe.getProbeNo() ) );
				tableRow.add( new Integer( pamArrayProbe.getType()) );
				tableRows.add( tableRow );
			}
		}
	}

	/**
	 * Builds the result rows of a set for every sequence in it: a heading row per sequence with
	 * pairs, optional mutation and RT primer rows per pair, then the probe rows, each with a
	 * nineteenth hidden cell holding the selected set number. It also writes each sequence's
	 * rating or status into the sub-sequence table.
	 */
	public void loadSetRows(int seqGroupNo, int selectedSetNo)
	{
		int type;
		int probeType;
		List probesList;
		tableRows = new Vector();
		List seqInfoList = ((ALTopFrame)frame).getPamArraySetSeqInfo();

		for(int k=0; k < seqInfoList.size(); k++ )
		{
			SeqInfo seqInf = (SeqInfo)seqInfoList.get( k );
			int selectedSeqNo = seqInf.getSeqNo();
			String primerNorevText = (seqInf.getName());
			// Pairs are looked up by the set's group number, not by the selected set number.
			List pairNos = AppData.pamArrayProbes().getProbePairs( selectedSeqNo, seqGroupNo );
			ResultSet newResultSet;
			// Only sequences with pairs get rows; the others just have their sub-sequence status
			// set below.
			if ( pairNos.size() > 0 )
			{
				Vector tableRow0 = new Vector();
				tableRow0.add( primerNorevText );
				for( int i = 0; i <10; i++)
				{
					tableRow0.add( "" );
				}
				// The heading row carries the sequence name in column 0, type "AccnNo", zero
				// mutation and pair numbers, the group and sequence numbers, zero probe cells and
				// the selected set number.
				tableRow0.add( "AccnNo" );
				tableRow0.add(  new Integer( 0 ) );
				tableRow0.add( new Integer( 0) );
				tableRow0.add( new Integer( seqGroupNo ) );
				tableRow0.add( new Integer( selectedSeqNo ) );
				tableRow0.add( new Integer( 0 ) );
				tableRow0.add( new Integer( 0) );
				tableRow0.add( new Integer( selectedSetNo) );
				tableRows.add( tableRow0 );
			
				for ( int i = 0; i < pairNos.size(); i++ )
				{	
					PamArrayProbePair pamArrayProbePair = (PamArrayProbePair)pairNos.get( i );
					probesList = pamArrayProbePair.getProbesList();
					int mutNo = pamArrayProbePair.getMutationNo();
					// Mutation heading rows use the same layout as in loadProbeRows plus the
					// selected set number.
					if ( mutNo > 0 )
					{
						Vector tableRow1 = new Vector();
						String mutationName = AppData.seqFeatures().getMutationName( selectedSeqNo, mutNo );
						String position = AppData.seqFeatures().getMutationPosition( selectedSeqNo, mutationName );
						tableRow1.add( mutationName + " (" + position + ")");
						for( int j = 0; j < 10; j ++ )
						{
							tableRow1.add( "" );
						}
						tableRow1.add( "Mutation" );
						tableRow1.add(  new Integer( pamArrayProbePair.getMutationNo() ) );
						tableRow1.add( new Integer( pamArrayProbePair.getPairNo() ) );
						tableRow1.add( new Integer( seqGroupNo ) );
						tableRow1.add( new Integer( selectedSeqNo ) );
						tableRow1.add( new Integer( 0 ) );
						tableRow1.add( new Integer( 0) );
						tableRow1.add( new Integer( selectedSetNo) );
						tableRows.add( tableRow1 );
					}
					float tempGroupOneRating = 0.0f;
					float tempGroupTwoRating = 0.0f;
					float tempGroupRating = 0.0f;
					
					// The set kind is reread from column 6 of the selected set's row for each
					// pair; 0 means no RT primer rows.
					PamArraySetInfo selectedPamArraySetInfo = (PamArraySetInfo)((ALTopFrame)frame).getSelectedPamArraySetInfo().get( 0 );
					if (Integer.parseInt(setTableModel.getValueAt(selectedPamArraySetInfo.getRowIndex(),6).toString())==0)
					{
						mutationAlternate = false;
					}
					else
					{
						mutationAlternate = true;
					}
					if (mutationAlternate)
					{
						// Runs once, adding a single RT primer row before the probes of the pair,
						// tagged with the first probe's number and strand type.
						for ( int j = 0; j < 1; j++)
						{
							PamArrayProbe pamArrayProbe1 = (PamArrayProbe)probesList.get( j );
							Vector tableRow2 = new Vector();
							try 
							{
								// The primers are fetched again for each pair of the sequence, so
								// a sequence with three pairs gets three identical primer rows.
								newResultSet = AppData.rtPrimers().getPrimers( selectedSeqNo, seqGroupNo );
								// Every primer row returned appends its ten display cells to this
								// one table row, before the hidden cells are added.
								while (newResultSet.next())	
								{
									type = newResultSet.getInt("SEARCHTYPE");
									List exons = AppData.seqFeatures().getExons(selectedSeqNo);
									String startName= new String("");
									String endName= new String("");
									String exonName = "";
									// SEARCHTYPE 0 is a sense primer whose POS is its start;
									// otherwise POS is the end and the start is POS-LENGTH+1.
									// Example: POS 250, LENGTH 18 gives 250..267 sense or 233..250
									// antisense.
									if(type == 0)
									{
										int startPos = newResultSet.getInt("POS");
										int endPos=startPos+newResultSet.getInt("LENGTH")-1;
										
										int exon=-1;
										int endValueTemp = -1;
										for(int p = 0 ;p< exons.size(); p++)
										{
											Exon exonObject = (Exon)exons.get(p);
											int exonStart = exonObject.getStartPos();
											int endValue = exonObject.getEndPos();
											endValueTemp = endValue;
											if(startPos >= exonStart && startPos <= endValue)
												startName = exonObject.getExonName();
											if(endPos >= exonStart && endPos <= endValue)
												endName = exonObject.getExonName();
										}
										if(endValueTemp != -1)
										{
											if (startName.equals(endName))
												exonName = " (" + startName+")";
											else
												exonName = " (" + startName+"-"+endName+")";
										}
										// The sense primer label gets the exon suffix, e.g.
										// "<sense label> (E4)".
										tableRow2.add( PamArrayBundle.getValue( "SENSE_RTPRIMER" )+exonName);
									}
									else
									{
										int endPos = newResultSet.getInt("POS");
										int startPos=endPos-newResultSet.getInt("LENGTH")+1;
										
										int exon=-1;
										int endValueTemp = -1;
										for(int p = 0 ;p< exons.size(); p++)
										{
											Exon exonObject = (Exon)exons.get(p);
											int exonStart = exonObject.getStartPos();
											int endValue = exonObject.getEndPos();
											endValueTemp = endValue;
											if(startPos >= exonStart && startPos <= endValue)
												startName = exonObject.getExonName();
											if(endPos >= exonStart && endPos <= endValue)
												endName = exonObject.getExonName();
										}
										if(endValueTemp != -1)
										{
											if (startName.equals(endName))
												exonName = " (" + startName+")";
											else
												exonName = " (" + startName+"-"+endName+")";
										}
										
										tableRow2.add( PamArrayBundle.getValue( "ANTISENSE_RTPRIMER" )+exonName);
									}
		
									tableRow2.add( CellValues.format(newResultSet.getObject( "RATING" )) );
									
									if(type == 0)
									{
										// Sense primer bases are shown in blue, antisense ones in
										// #993300, matching the probe strand colours.
										tableRow2.add( "<HTML><FONT COLOR = BLUE>" +  CellValues.format(newResultSet.getObject( "SEQBASE" ) )+ "</FONT></HTML>" );
									}
									else
									{
										tableRow2.add( "<HTML><FONT COLOR = #993300>" +  CellValues.format(newResultSet.getObject( "SEQBASE" ) )+ "</FONT></HTML>" );
									}
									
									tableRow2.add( CellValues.format(newResultSet.getObject( "POS" )) );
									tableRow2.add( CellValues.format(newResultSet.getObject( "LENGTH" )) );
									tableRow2.add( CellValues.format(newResultSet.getObject( "TM" )) );
									tableRow2.add( CellValues.format(newResultSet.getObject( "GCPER" )) );
									tableRow2.add( CellValues.format(newResultSet.getObject( "HPDG3END" )) );
									tableRow2.add( CellValues.format(newResultSet.getObject( "DIMERDG3END" )) );
									tableRow2.add( CellValues.format(newResultSet.getObject( "RUNLENGTH" )) );
								}
								// The empty status cell keeps the hidden cells at the same offsets
								// as the probe rows.
								tableRow2.add( "" );
								tableRow2.add( "Primer" );					
								tableRow2.add(  new Integer( -1 ) ); //mutation index
								tableRow2.add( new Integer( -1 ) ); //pair index
								tableRow2.add( new Integer( seqGroupNo ) );
								tableRow2.add( new Integer( selectedSeqNo ) );
								tableRow2.add( new Integer( pamArrayProbe1.getProbeNo() ) );
								tableRow2.add( new Integer( pamArrayProbe1.getType()) );
								tableRow2.add( new Integer( selectedSetNo ) );
								tableRows.add( tableRow2 );
							} 
							catch (Exception e) 
							{
								e.printStackTrace();
							}
						}
					}
					// Probe rows as in loadProbeRows, but tagged with the group number in the set
					// column, the selected set number at the end and the completeness check made
					// with the flag true.
					for ( int j = 0; j < probesList.size(); j++ )
					{
						Vector tableRow2 = new Vector();
						PamArrayProbe pamArrayProbe = (PamArrayProbe)probesList.get( j );
						probeType = pamArrayProbe.getProbeType();
						List exons;
						exons = AppData.seqFeatures().getExons( selectedSeqNo  );
						String startName= new String("");
						String endName= new String("");
						String exonName = "";
						int startPos = pamArrayProbe.getstartPos(); 
						int exon=-1;
						int endPos;
						if(pamArrayProbe.getType()==0)
							endPos=startPos+pamArrayProbe.getLength()-1;
						else 
						{
							endPos=startPos;
							startPos=pamArrayProbe.getstartPos()-pamArrayProbe.getLength()+1;
						}
						int endValueTemp = -1;
						for(int p = 0 ;p< exons.size(); p++)
						{
							Exon exonObject = (Exon)exons.get(p);
							int exonStart = exonObject.getStartPos();
							int endValue = exonObject.getEndPos();
							endValueTemp = endValue;
							if(startPos >= exonStart && startPos <= endValue)
								startName = exonObject.getExonName();
							if(endPos >= exonStart && endPos <= endValue)
								endName = exonObject.getExonName();
						}
						if(endValueTemp != -1)
						{
							if (startName.equals(endName))
								exonName = " (" + startName+")";
							else
								exonName = " (" + startName+"-"+endName+")";
						}
						
						if(probeType == 1)
						{
							tableRow2.add( PamArrayBundle.getValue( "PROBE1" ) +exonName);
						}
						else
						{
							tableRow2.add( PamArrayBundle.getValue( "PROBE2" ) +exonName);
						}
						
						if(probeType == 1)
							pamArrayProbe.getRating();
						else
							pamArrayProbe.getRating();
						tableRow2.add( String.valueOf( CellValues.format(pamArrayProbe.getRating()) ) ); //for probe
						String bases ="";
						String colourButton ="";
						if(pamArrayProbe.getType()==0)
							 colourButton = "#3333FF";
						else colourButton = "#993300";
						
						// the universal sequence already carries the opening HTML; its closing tag is cut off
						if(probeType == 1)
							bases = pamArrayProbe.getUniversalSeq().substring(0,pamArrayProbe.getUniversalSeq().length()-7)
									 +"<font color = #00CC99>"+ pamArrayProbe.getNucleotide() + "</font><font color ="+ PamArrayBundle.getValue( "PAMARRAY_STUFFERSEQ_COLOR" )+">"
									 + pamArrayProbe.getStufferSeq()
									+ "</font><font color = "+colourButton+">"+pamArrayProbe.getBases()+"</font></HTML>";
						else
							bases = "<HTML><font color = " +colourButton+ ">" + pamArrayProbe.getBases() 
							+ "</font><font color = #00CC99>"+ pamArrayProbe.getNucleotide() +"</font><font color = #FF33FF>"
							+ pamArrayProbe.getUniversalSeq()
							+ "</font></HTML>" ;
						
						tableRow2.add( bases );
						tableRow2.add( String.valueOf( CellValues.format( pamArrayProbe.getstartPos() ) ) );
						tableRow2.add( String.valueOf( CellValues.format( pamArrayProbe.getLength() ) ) );
						tableRow2.add( String.valueOf( CellValues.format( pamArrayProbe.getProbeTm() ) ) );
						tableRow2.add( String.valueOf( CellValues.format( pamArrayProbe.getGCPer() ) ) );
						tableRow2.add( String.valueOf( CellValues.format( pamArrayProbe.getHPDgIntr() ) ) );
						tableRow2.add( String.valueOf( CellValues.format( pamArrayProbe.getDimerDgIntr() ) ) );
						tableRow2.add( String.valueOf( CellValues.format( pamArrayProbe.getRunLength() ) ) );
						if(AppData.pamArrayProbes().isProbeComplete(selectedSeqNo,pamArrayProbe.getProbeNo(), true))		
							tableRow2.add("<HTML><U>" + "Complete" + "</U></HTML>");
						else 
							tableRow2.add("");
					
						tableRow2.add( "Probe" );
						tableRow2.add(  new Integer( pamArrayProbePair.getMutationNo() ) );
						tableRow2.add( new Integer( pamArrayProbePair.getPairNo() ) );
						tableRow2.add( new Integer( seqGroupNo ) );
						tableRow2.add( new Integer( selectedSeqNo ) );
						tableRow2.add( new Integer( pamArrayProbe.getProbeNo() ) );
						tableRow2.add( new Integer( pamArrayProbe.getType()) );
						tableRow2.add( new Integer( selectedSetNo ) );
						
						tableRows.add( tableRow2 );
					}
					// Each pair overwrites the sequence's rating in the sub-sequence table, so the
					// rating of the last pair listed remains.
					String groupRating = CellValues.ratingName(pamArrayProbePair.getRating());
					subSeqTableModel.setValueAt(groupRating, seqInf.getRowIndex(),1);
				}
			}
			else
			{
				// A sequence without pairs in the group is marked with SEARCH_STATUS[3] in the
				// sub-sequence table.
				subSeqTableModel.setValueAt( GeneralConstants.SEARCH_STATUS[3], seqInf.getRowIndex() ,1);
			}  
		}
	}

	/**
	 * Rebuilds the result table for the current tab: the selected set's rows on the group tab, the
	 * first selected sequence's rows elsewhere, then selects row 0 of the visible result table.
	 */
	public void refreshTable()
	{
		int selectedSeqNo = 0;
		int setNo = -1;
		int seqGoupNo = -1;

		// On the group tab rows are loaded only when a set is selected; otherwise tableRows keeps
		// its earlier content.
		if ( frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ) )
		{
			List seqGroupInfoObjs = new Vector();
			seqGroupInfoObjs = ((ALTopFrame)frame).getSelectedPamArraySetInfo();
			if ( seqGroupInfoObjs.size() > 0 )
			{
				seqGoupNo = ( (PamArraySetInfo)seqGroupInfoObjs.get( 0 ) ).getGroupNo();
				int selectedSetNo = ( (PamArraySetInfo)seqGroupInfoObjs.get( 0 ) ).getSetNo();
				loadSetRows(seqGoupNo,selectedSetNo);
			}
		}
		else
		{
			List seqInfoObjects = frame.getSelectedSeqInfo();

			if ( seqInfoObjects.size() > 0 )
			{
				SeqInfo selectedSeqInf = (SeqInfo)seqInfoObjects.get( 0 );
				selectedSeqNo = selectedSeqInf.getSeqNo();
				seqGoupNo = -1;
				setNo=-1;
				// Per-sequence results use -1 as their set number, both for the rows and for the
				// status message.
				loadProbeRows( selectedSeqNo, seqGoupNo );
				showStatus(selectedSeqNo,seqGoupNo);
			}
		}

		( (PDefaultTableModel)rowTableModel ).setModel( tableRows );
		// Row 0 of the table on the active tab is selected so its listeners have a row to work
		// with.
		if ( frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ) )
		{
			((ALTopFrame)frame).getPamArrayProbePanel().getTable().getSelectionModel().setSelectionInterval( 0, 0 );
		}
		else
		{
			((ALTopFrame)frame).getPamArrayPanel().getTable().getSelectionModel().setSelectionInterval( 0, 0 );
		}
	}
	
	/**
	 * Shows the store's search message when the search of the sequence and set is incomplete: in
	 * the probe panel's error area on the group tab, otherwise on the assay panel. A complete
	 * search clears the assay panel status on either tab.
	 */
	public void showStatus(int selectedSeqNo,int selectedSetNo)
	{
		boolean searchComplete = isSearchComplete(selectedSeqNo, selectedSetNo);
		if(!searchComplete)
		{
			String statusMsg = AppData.pamArrayProbes().getSearchMessage( selectedSeqNo, selectedSetNo );
			if(frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ))
			{
				((ALTopFrame)frame).getPamArrayProbePanel().setError(statusMsg);
			}
			else
			{
				assayPanel.setStatus(statusMsg);
			}
		}
		else
		{
			assayPanel.setStatus("");
		}
	}

	/**
	 * Asks the probe store whether the search of the sequence in the given set (-1 for
	 * per-sequence) has finished.
	 */
	public boolean isSearchComplete(int seqNo, int setNo)
	{
		return AppData.pamArrayProbes().isSearchComplete(seqNo, setNo);
	}
	
	/**
	 * Reloads the set list; when sets remain the first one is selected, and when none remain every
	 * table of this manager is emptied.
	 */
	public void refreshSetTable()
	{
		Vector vec = AppData.pamArrayProbes().getSetRows();
		if (vec.size()>0)
		{
			setTableModel.setModel(vec);
			setTableModel.fireTableDataChanged();
			((ALTopFrame)frame).getPamArrayGroupSeqPanel().getTable().getSelectionModel().setSelectionInterval( 0, 0 );
		}
		else 
		{
			clearAllTables();
		}
	}

	/**
	 * Removes the rows of the set, sub-sequence and result models without replacing the models.
	 */
	public void clearAllTables()
	{
		setTableModel.deleteAllRows();
		subSeqTableModel.deleteAllRows();
		( (PDefaultTableModel)rowTableModel ).deleteAllRows();
	}

	/**
	 * Same as clearAllTables but keeps the set list.
	 */
	public void clearSubTables()
	{
		subSeqTableModel.deleteAllRows();
		( (PDefaultTableModel)rowTableModel ).deleteAllRows();
	}

	/**
	 * Rebuilds the headers before returning them, so every caller gets a new Vector.
	 */
	public Vector getColumnHeaders()
	{
		initColumnHeaders();
		return columnHeaders;
	}

	/**
	 * Eleven visible columns: label, rating, bases, position, length, Tm, GC, hairpin dG, dimer
	 * dG, run length and status; the row cells after these are hidden values.
	 */
	private void initColumnHeaders()
	{
		columnHeaders = new Vector();
		columnHeaders.add( new ColumnInfo( "   " ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "RATING" ) ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "BASES" ) ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "POSITION" ) ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ) ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "GCPERCENTAGE" ) ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ) ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ) ) );
		columnHeaders.add( new ColumnInfo( MenuBundle.getValue( "BLASTSTATUS" ) ) );
	}

	/**
	 * Headers of the set table; column 4 and column 6 written and read elsewhere lie beyond these
	 * three headers.
	 */
	public Vector getSetColumns()
	{
		Vector groupSeqModel = new Vector();
		groupSeqModel.add( "#" );
		groupSeqModel.add( "" );
		groupSeqModel.add( "Sequences" );
		return groupSeqModel;
	}
	
	/**
	 * Four headers for the per-set sequence table, whose column 1 holds each sequence's rating or
	 * status.
	 */
	public Vector getSubSeqColumns() 
	{
		Vector groupSubSeqModel = new Vector();
		groupSubSeqModel.add( "#" );
		groupSubSeqModel.add( "" );
		groupSubSeqModel.add( "" );
		groupSubSeqModel.add( "" );
		return groupSubSeqModel;
	}

	public PDefaultTableModel getSubSeqModel()
	{
		return subSeqTableModel;
	}

	public void setStatusTable(JTable statusTable)
	{
		this.statusTable = statusTable;
	}
	
	public PDefaultTableModel getSetModel()
	{
		return setTableModel;
	}
	
	/**
	 * Returns false only when the store has no results and no search message for the sequence and
	 * set; a stored message alone counts as having results. Example: 0 results and message "none
	 * found" return true.
	 */
	public boolean updateSearchFlag(int selSeq,int selSet)
	{
		boolean flag;
		int primerSearchResults = AppData.pamArrayProbes().getSearchResultCount(selSeq,selSet);
		String mprocess = AppData.pamArrayProbes().getSearchMessage( selSeq, selSet);
		if(primerSearchResults == 0 && mprocess.length()==0)
		{
			hasSearchResults = false;
			flag = false;
		}
		else
		{
			hasSearchResults = true;	
			flag = true;
		}
		
		return flag;
	}

	/**
	 * True when the store reports at least one mutation for the sequence in the given set or
	 * group.
	 */
	public boolean hasDetectedMutation(int selSeq, int seqGroup)
	{
		 if (AppData.pamArrayProbes().getMutationCount(selSeq, seqGroup) ==0)
		 {
			 return false;
		 }
		 else 
		 	 return true;
	}
	
	/**
	 * True when the sequence has at least one exon boundary.
	 */
	public boolean hasExonBoundaries(int seqNo)
	{
		 if (AppData.seqFeatures().getExonBoundaries(seqNo).size() != 0)
		 {
			 return true;
		 }
		 else 
		 	 return false;
	}
	
	//search for DNA probes
	public void searchProbes()
	{
		// A DNA search resets the mRNA flag used by the set dialogs and loadSetRows.
		mutationAlternate = false;
		frame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

		List selectedSeqInfo = frame.getSelectedSeqInfo();
		statusTable = frame.getSearchStatusTable();
		// The selected sequences are sorted before the dialog and runner get them.
		CellValues.sortSeqInfo( selectedSeqInfo );
		int[] selRow = statusTable.getSelectedRows();
		boolean isGenomic = true, closeWin = true;
		
		List seqViews = frame.getSelectedSeqInfo();
		// Walks the selected status rows and the selected sequence list side by side by position;
		// the two results are not used further below.
		for(int s = 0;s<selRow.length;s++)
		{
			String selStatus = (String)statusTable.getValueAt( selRow[s], TableColumns.SEARCH_STATUS_COL );
			SeqInfo seqInfo = (SeqInfo)seqViews.get(s);
			
			if (selStatus.equals(GeneralConstants.SEARCH_STATUS[3]) || selStatus.equals(GeneralConstants.SEARCH_STATUS[0]))
			{
				isGenomic = false; 
				break;
			}
			String seqType = seqInfo.getSelection();
			if (!seqType.equals( "Selected" ))
			{
				closeWin = false;
			}
		}
		// The selection and status values are read before the selection column is overwritten, so
		// the dialog receives the values shown before this call.
		List selRatings = TableUtils.getColumnValues( statusTable.getModel(), selectedSeqInfo, TableColumns.SELECTION_COL );
		List selNames = TableUtils.getColumnValues( statusTable.getModel(), selectedSeqInfo, TableColumns.SEARCH_STATUS_COL );
		// Every selected row gets 0 and then 1 written into its selection column.
		TableUtils.setColumnValues( statusTable.getModel(), selectedSeqInfo, TableColumns.SELECTION_COL, 0 );
		TableUtils.setColumnValues( statusTable.getModel(), selectedSeqInfo, TableColumns.SELECTION_COL, 1 );

		PamArraySearchDlg pamArraySearchDlg = new PamArraySearchDlg( frame, selRatings, selNames, FileBundle.getValue( "PAMARRAY_PROBE_SEARCH_HELP_INDEX" ),FileBundle.getValue( "PAMARRAY_PROBE_SEARCH_HELP_INTERNAL_INDEX"));
		frame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		// 0 means the user started the search; any other answer leaves everything unchanged.
		int answer = pamArraySearchDlg.showDlg();
		if ( answer == 0 )
		{
			int pamArrayAssayCode = pamArraySearchDlg.getPamArrayProbeSearchParameters().getPamArraySearchType();
			pamArraySearchDlg.getPamArrayProbeSearchParameters();
			// Search type 1 needs mutations: when any selected sequence has none, their names are
			// logged and shown and no search runs.
			if(pamArrayAssayCode == 1)
			{
				boolean allHaveMutations = true;
				StringBuffer buffer = new StringBuffer();
				for ( Iterator iterator = seqViews.iterator(); iterator.hasNext(); )
				{
					SeqInfo seqInf = (SeqInfo)iterator.next();						
					if (!hasMutations(seqInf.getSeqNo()))
					{
						allHaveMutations = false;
						buffer.append(seqInf.getName() + ", ");
					}
				}
				if(!allHaveMutations)
				{
					frame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
					// Removes the trailing comma of the name list and adds a period. Example: "A,
					// B, " becomes "A, B ." with the space kept.
					int lastIndex = buffer.toString().lastIndexOf(",");
					buffer.deleteCharAt(lastIndex);
					buffer.append(".");
					String msgText = PamArrayBundle.getValue( "NO_MUTATION_ON_SEQ" ) + "\n" + buffer;
					AppContext.itsMessageDoc.insertNormalMsg( msgText );
					ViewLog messageDlg = new ViewLog( frame);
					if(buffer.length()>0)	
					{
						messageDlg.setOkCancelBtnTxt( PamArrayBundle.getValue( "PAMARRAY_CLOSE_BTN_STRING" ), PamArrayBundle.getValue( "PAMARRAY_CANCEL_BTN_STRING" ));
						messageDlg.setMessageOptions( "" );
						messageDlg.showLog( false );
					}
					return;
				}
			}
			ReactionConditions reactionConditions = frame.getApp().getReactionConditions();
			SearchProgressModel progress = new SearchProgressModel( PamArrayBundle.getValue( "SEARCH_PROGRESS_MODEL" ) );
			// Mode 0 makes the runner do a DNA probe search without RT primer parameters.
			PamArraySearchRunner runner = new PamArraySearchRunner( selectedSeqInfo, progress, reactionConditions, statusTable.getModel(), pamArraySearchDlg.getPamArrayProbeParameters()
					, pamArraySearchDlg.getPamArrayProbeSearchParameters(), 0);
			progress.setSearchType( pamArraySearchDlg.getSearchType() );
			SearchProgressDialog progressDlg = new SearchProgressDialog( frame, progress );
			// analyze is started before the progress dialog is shown; the results are displayed
			// after showDlg returns.
			runner.analyze();
			progressDlg.showDlg();
			//Display Probe Search Results
			if ( pamArraySearchDlg.getPamArrayProbeParameters().isUniqueLigationSite() )
			{
				// With unique ligation sites results are stored as a set: the group tab is shown
				// and its last set row is selected and scrolled into view.
				frame.setSelectedSeqTab( TableColumns.PAMARRAY_GROUP_TAB );
				((ALTopFrame)frame).getPamArrayGroupSeqPanel().getTable().getSelectionModel().setSelectionInterval( setTableModel.getRowCount()-1, setTableModel.getRowCount()-1 );
				Rectangle rectangle = ((ALTopFrame)frame).getPamArrayGroupSeqPanel().getTable().getCellRect( ((ALTopFrame)frame).getPamArrayGroupSeqPanel().getTable().getSelectedRow(), 1, false );
				( (ALTopFrame)frame).getPamArrayGroupSeqPanel().getTable().scrollRectToVisible( rectangle );
			}
			else
			{
				// Otherwise the per-sequence tab (index 1) and the PAM array result tab are shown.
				frame.setSelectedSeqTab( 1 );
				frame.setSelectedResultTab( TableColumns.PAMARRAY_RESULT_TAB );
				frame.showResultsPerSeq();
			}
		}
	} 
	
	//search for mRNA probes with RT primers
	public void searchMRNAProbes()
	{
		// Marks the flow as mRNA before anything else, even if the user cancels later.
		mutationAlternate = true;
		List seqViews = frame.getSelectedSeqInfo();
		List selectedSeqInfo = frame.getSelectedSeqInfo();
		statusTable = frame.getSearchStatusTable();
		CellValues.sortSeqInfo( selectedSeqInfo );
		int[] selRow = statusTable.getSelectedRows();
		boolean isGenomic = true, closeWin = true, exonExonStatus = true;
		StringBuffer buffer = new StringBuffer();
		// Every selected sequence must have exon-exon boundaries; the names of those without are
		// collected for the message.
		for(int s = 0; s<selRow.length; s++)
		{
			if (AppData.sequences().getExonExonBoundaries(((SeqInfo)seqViews.get(s)).getSeqNo()).isEmpty())
			{
				exonExonStatus = false;
				buffer.append(( (SeqInfo)seqViews.get(s)).getName() + ", ");
			}
		} 
		if(exonExonStatus == false)
		{
			// Same comma trimming as in searchProbes, then an information dialog; the search does
			// not start.
			int lastIndex = buffer.toString().lastIndexOf(",");
			buffer.deleteCharAt(lastIndex);
			buffer.append(".");
			String msgError = PamArrayBundle.getValue( "NO_EXONEXON_BOUNDARY" ) + "\n" + buffer;
			JOptionPane.showMessageDialog(frame, msgError, AppContext.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The wait cursor is set only after the boundary check passed, and reset before the dialog
		// opens.
		frame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

		for(int s = 0;s<selRow.length;s++)
		{
			String selStatus = (String)statusTable.getValueAt( selRow[s], TableColumns.SEARCH_STATUS_COL );
			SeqInfo seqInfo = (SeqInfo)seqViews.get(s);
			
			if (selStatus.equals(GeneralConstants.SEARCH_STATUS[3]) || selStatus.equals(GeneralConstants.SEARCH_STATUS[0]))
			{
				isGenomic = false; 
				break;
			}
			String seqType = seqInfo.getSelection();
			if (!seqType.equals( "Selected" ))
			{
				closeWin = false;
			}
		}
		List selRatings = TableUtils.getColumnValues( statusTable.getModel(), selectedSeqInfo, TableColumns.SELECTION_COL );
		List selNames = TableUtils.getColumnValues( statusTable.getModel(), selectedSeqInfo, TableColumns.SEARCH_STATUS_COL );
		TableUtils.setColumnValues( statusTable.getModel(), selectedSeqInfo, TableColumns.SELECTION_COL, 0 );
		TableUtils.setColumnValues( statusTable.getModel(), selectedSeqInfo, TableColumns.SELECTION_COL, 1 );
		PamArraymRNASearchDlg pamArraySearchDlg = new PamArraymRNASearchDlg( frame, selRatings, selNames, FileBundle.getValue( "PAMARRAY_MRNA_PROBE_SEARCH_HELP_INDEX" ),FileBundle.getValue( "PAMARRAY_MRNA_PROBE_SEARCH_HELP_INTERNAL_INDEX"));
		frame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		int answer = pamArraySearchDlg.showDlg();
		
		if ( answer == 0 )
		{
			ReactionConditions reactionConditions = frame.getApp().getReactionConditions();
			SearchProgressModel progress = new SearchProgressModel( PamArrayBundle.getValue( "SEARCH_PROGRESS_MODEL" ) );
			
			// Mode 1 makes the runner do an mRNA search with the extra RT primer parameters.
			PamArraySearchRunner runner = new PamArraySearchRunner( selectedSeqInfo, progress, reactionConditions, statusTable.getModel(), pamArraySearchDlg.getPamArrayProbeParameters(),
					pamArraySearchDlg.getPamArraymRNAPrimerParameters(), pamArraySearchDlg.getPamArrayProbeSearchParameters(), 1 );
			progress.setSearchType( pamArraySearchDlg.getSearchType() );
			
			SearchProgressDialog progressDlg = new SearchProgressDialog( frame, progress );
			runner.analyze();
			progressDlg.showDlg();
			//Display Probe Search Results
			if ( pamArraySearchDlg.getPamArrayProbeParameters().isUniqueLigationSite() )
			{
				frame.setSelectedSeqTab( TableColumns.PAMARRAY_GROUP_TAB );
				((ALTopFrame)frame).getPamArrayGroupSeqPanel().getTable().getSelectionModel().setSelectionInterval( setTableModel.getRowCount()-1, setTableModel.getRowCount() -1 );
				Rectangle rectangle = ((ALTopFrame)frame).getPamArrayGroupSeqPanel().getTable().getCellRect( ((ALTopFrame)frame).getPamArrayGroupSeqPanel().getTable().getSelectedRow(), 1, false );
				( (ALTopFrame)frame).getPamArrayGroupSeqPanel().getTable().scrollRectToVisible( rectangle );
			}
			else
			{
				frame.setSelectedSeqTab( 1 );
				frame.setSelectedResultTab( TableColumns.PAMARRAY_RESULT_TAB );
				frame.showResultsPerSeq();
			}
		}
	}

	/**
	 * Builds sequence highlights for the first selected sequence: its RT primers and the first two
	 * probes of every pair. It returns an empty list when updateSearchFlag last reported no
	 * results or the status is SEARCH_STATUS[3] or [0].
	 */
	public List getSelectedProbeSeqViews()
	{
		List highlights = new ArrayList();

		if ( hasSearchResults )
		{
			try
			{
				List seqViews = frame.getSelectedSeqInfo();
				if ( !seqViews.isEmpty() )
				{
					SeqInfo selectedSeqInf = (SeqInfo)seqViews.get( 0 );
					String seqProgressStatus = (String)frame.getSearchStatusTable().getModel().getValueAt( selectedSeqInf.getRowIndex(), TableColumns.PAMARRAY_STATUS_COL );

					// Sequences with status SEARCH_STATUS[3] or SEARCH_STATUS[0] get no
					// highlights.
					if ( !seqProgressStatus.equals( GeneralConstants.SEARCH_STATUS[3] ) && !seqProgressStatus.equals( GeneralConstants.SEARCH_STATUS[0] ) )
					{
						List pamArrayProbePairs = AppData.pamArrayProbes().getProbePairs( selectedSeqInf.getSeqNo(), -1 );
						ResultSet newResultSet = AppData.rtPrimers().getPrimers( selectedSeqInf.getSeqNo(), -1 );
						// Every RT primer of the per-sequence results (-1) becomes a highlight:
						// SEARCHTYPE 0 as sense, anything else as antisense, both with strand
						// value 0.
						while(newResultSet.next())
						{
							int start = newResultSet.getInt("POS");
							int length = newResultSet.getInt("LENGTH");
							int type = newResultSet.getInt("SEARCHTYPE");
							SeqHighlight seqHighlight1 = null;
							if (type == 0)
								seqHighlight1 = new SeqHighlight( start, length, true, 0, PamArrayBundle.getValue( "SENSE_RTPRIMER" ) );
							else
								seqHighlight1 = new SeqHighlight( start, length, false, 0, PamArrayBundle.getValue( "ANTISENSE_RTPRIMER" ) );
							highlights.add( seqHighlight1 );
						}
						// Each pair must hold at least two probes; only the first two are
						// highlighted, with strand value 1.
						for ( int i = 0; i < pamArrayProbePairs.size(); i++ )
						{
							PamArrayProbePair pamArrayProbePair = (PamArrayProbePair)pamArrayProbePairs.get( i );
							List probesList = pamArrayProbePair.getProbesList();
							PamArrayProbe probe1 = (PamArrayProbe)probesList.get( 0 );
							int strand1 = 1;
							int searchType = probe1.getType();
							boolean isSense;
							// Strand types 0 and 2 are shown as sense, all others as antisense.
							if ( searchType == 0 || searchType == 2 )
								isSense = true;
							else
								isSense = false;
							SeqHighlight seqHighlight = new SeqHighlight( probe1.getstartPos(), probe1.getLength(), isSense, strand1, PamArrayBundle.getValue( "PROBE1" ) );

							highlights.add( seqHighlight );
							PamArrayProbe probe2 = (PamArrayProbe)probesList.get( 1 );
							searchType = probe2.getType();
							if ( searchType == 0 || searchType == 2 )
								isSense = true;
							else
								isSense = false;
							seqHighlight = new SeqHighlight( probe2.getstartPos(), probe2.getLength(), isSense, strand1, PamArrayBundle.getValue( "PROBE2" ) );

							highlights.add( seqHighlight );
						}
					}
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
		return highlights;
	}

	/**
	 * Strips HTML tags from a cell: the text after each '>' that is followed by a character other
	 * than '<' is taken up to the next '<', and the pieces are joined with two spaces. Example:
	 * "<HTML><font color = #3333FF>ACGT</font><font color = #00CC99>G</font></HTML>" gives "ACGT
	 * G".
	 */
	public String extractText(String str)
	{
		String strng="";
		// The scan runs while a '>' remains at or after i.
		for (int i = 0; str.indexOf('>', i) != -1; i++)
		{
			// A '>' that ends the string, or is directly followed by '<', or has no '<' after it,
			// contributes nothing.
			if(str.charAt(i) == '>' && (i+1) != str.length() && str.charAt(i+1) != '<' && str.indexOf('<', i) != -1)
			{
				strng = strng+"  "+str.substring(i+1,str.indexOf('<',(i-1)));
			}
		}
		// trim removes the two leading spaces of the first piece.
		return strng.trim();
	}

	/**
	 * Copies the plain bases of probe 1 or probe 2 of the pair under the selection in the
	 * per-sequence result table; the row index is carried as text in alSense until it is parsed
	 * back.
	 */
	public void copyProbeSequence( int whichProbe )
	{
		String alSense;
		JTable js = ((ALTopFrame)frame).getPamArrayPanel().getTable();
		TableModel tm = js.getModel();
		int selectedRow = js.getSelectedRow();
		if(selectedRow == -1)
			selectedRow = 0;
		// A label containing "Left" is taken as the first probe of the pair and one containing
		// "Right" as the second, so the partner is the row below or above.
		String selRowType = (String)tm.getValueAt(selectedRow,0);
		if(whichProbe == 1)
		{
			if( selRowType.indexOf("Left") != -1)
				alSense = selectedRow + "";
			else if(selRowType.indexOf("Right") != -1)
				alSense = (selectedRow-1)+"";
			else
			{
				// From a sequence heading the first probe is one row down, or two when a mutation
				// row follows; from a mutation row it is one row down. Example: heading at 0 and
				// mutation at 1 give row 2.
				selRowType = (String)tm.getValueAt(selectedRow, PamArrayAlternateManager.TYPE_COL_INDEX);
				if(selRowType.equals("AccnNo"))
				{
					String tempSelRow = (String)tm.getValueAt(selectedRow+1, PamArrayAlternateManager.TYPE_COL_INDEX);
					if(tempSelRow.equals("Mutation"))
						selectedRow = selectedRow+2;
					else
						selectedRow = selectedRow+1;
				}
				else if(selRowType.equals("Mutation"))
					selectedRow = selectedRow+1;
				alSense = (selectedRow)+"";
			}
		}
		else
		{
			// For probe 2 every offset is one row more than for probe 1: heading plus mutation
			// gives +3, heading alone +2, mutation +2.
			if(selRowType.indexOf("Right") != -1)
				alSense = selectedRow +"";
			else if(selRowType.indexOf("Left") != -1)
				alSense = (selectedRow+1)+"";
			else
			{
				selRowType = (String)tm.getValueAt(selectedRow, PamArrayAlternateManager.TYPE_COL_INDEX);
				if(selRowType.equals("AccnNo"))
				{
					String tempSelRow = (String)tm.getValueAt(selectedRow+1, PamArrayAlternateManager.TYPE_COL_INDEX);
					if(tempSelRow.equals("Mutation"))
						selectedRow = selectedRow+3;
					else
						selectedRow = selectedRow+2;
				}
				else if(selRowType.equals("Mutation"))
					selectedRow = selectedRow+2;
				alSense = (selectedRow)+"";
			}
		}
		// The bases in column 2 are stripped of their HTML before copying.
		int adjSelectedRow = Integer.parseInt(alSense);
		String probeString = (String)tm.getValueAt(adjSelectedRow, 2);
		alSense = extractText(probeString);
		CellValues.copyToClipboard(alSense);
	}
	
	/**
	 * Copies the whole per-sequence result table as text: heading and mutation labels on their own
	 * lines surrounded by blank lines, each probe's plain bases on one line.
	 */
	public void copyAllProbes()
	{
		String alSense = "";
		String alSense2 = "";
		TableModel tm = ((ALTopFrame)frame).getPamArrayPanel().getTable().getModel();
		int count = tm.getRowCount();
		for(int i=0; i<count;i++)
		{
			String strType;
			String selRowValue = (String)tm.getValueAt(i,PamArrayAlternateManager.TYPE_COL_INDEX);
			String alSense1 = "";
			// Rows of other types, such as "Primer", add nothing.
			if(selRowValue.equals("AccnNo"))
			{
				strType = (String)tm.getValueAt(i, 0);
				alSense1 = "\n" + strType + "\n";
			}
			else if(selRowValue.equals("Mutation"))
			{
				strType = (String)tm.getValueAt(i, 0);
				alSense1 = "\n" + strType + "\n";
			}
			else if (selRowValue.equals("Probe"))
			{
				String probeString = (String)tm.getValueAt(i, 2);
				alSense1 = extractText(probeString) + "\n";
			}
			alSense = alSense + alSense1;
		}
		CellValues.copyToClipboard(alSense);
	}

	/**
	 * Copies both probes of the selected pair as two lines of plain bases.
	 */
	public void copyPairSequences()
	{
		String alSense;
		int selectedRow = 0;
		int selectedRow2 = 0;
		JTable js = ((ALTopFrame)frame).getPamArrayPanel().getTable();
		TableModel tm = js.getModel();
		int selectedRow1 = js.getSelectedRow();
		if(selectedRow1 == -1)
			selectedRow1 = 0;
		String selRowType = (String)tm.getValueAt(selectedRow1,0);
		// A "Left" row starts the pair and a "Right" row ends it, so the pair is the selected row
		// and its neighbour.
		if(selRowType.indexOf("Left") != -1)
		{
			selectedRow = selectedRow1;
			selectedRow2 = selectedRow+1;
		}
		else if(selRowType.indexOf("Right") != -1)
		{
			selectedRow = selectedRow1-1;
			selectedRow2 = selectedRow+1;
		}
		else
		{
			// From a heading the pair starts one row down, or two when a mutation row follows;
			// from a mutation row it starts one row down.
			selRowType = (String)tm.getValueAt(selectedRow1, PamArrayAlternateManager.TYPE_COL_INDEX);
			if(selRowType.equals("AccnNo"))
			{
				String tempSelRow = (String)tm.getValueAt(selectedRow1+1, PamArrayAlternateManager.TYPE_COL_INDEX);
				if(tempSelRow.equals("Mutation"))
				{	
					selectedRow = selectedRow1+2;
					selectedRow2 = selectedRow+1;
				}
				else 
				{
					selectedRow = selectedRow1+1;
					selectedRow2 = selectedRow+1;
				}
			}
			else if(selRowType.equals("Mutation"))
			{	
				selectedRow = selectedRow1+1;
				selectedRow2 = selectedRow+1;
			}
		}
		String probeString = (String)tm.getValueAt(selectedRow, 2);
		String probeString2 = (String)tm.getValueAt(selectedRow2, 2);
		String probetext1;
		String probetext2;
		probetext1 = extractText(probeString);
		probetext2 = extractText(probeString2);
		alSense = ""+probetext1 + "\n" + probetext2;
		CellValues.copyToClipboard(alSense);
	}

	// copies the RT primer (or the row above a probe) from the set probe table
	public void copySetPrimerSequence()
	{
		JTable js = ((ALTopFrame)frame).getPamArrayProbePanel().getTable();
		TableModel tm = js.getModel();
		int selectedRow = js.getSelectedRow();
		if(selectedRow == -1)
			selectedRow = 0;
		String selRowType = (String)tm.getValueAt(selectedRow,0);
		// A row already labelled as a sense or antisense RT primer is copied as it is; other rows
		// are mapped to the primer row of their pair.
		if(selRowType.indexOf(PamArrayBundle.getValue( "SENSE_RTPRIMER" )) == -1
				&& selRowType.indexOf(PamArrayBundle.getValue( "ANTISENSE_RTPRIMER" )) == -1)
		{
			// This relies on the mRNA row order heading, primer, probe 1, probe 2: probe 1 has the
			// primer right above it, probe 2 two rows above, and the heading right below.
			if(selRowType.indexOf("Left") != -1)
				selectedRow = selectedRow-1;
			else if(selRowType.indexOf("Right") != -1)
				selectedRow = selectedRow-2;
			else if(((String)tm.getValueAt(selectedRow, PamArrayAlternateManager.TYPE_COL_INDEX)).equals("AccnNo"))
			{
				String tempSelRow = (String)tm.getValueAt(selectedRow+1, PamArrayAlternateManager.TYPE_COL_INDEX);
				selectedRow = selectedRow+1;
			}
		}
		// The primer's bases come from column 2 without their HTML colouring.
		CellValues.copyToClipboard(extractText((String)tm.getValueAt(selectedRow, 2)));
	}

	/**
	 * Copies probe 1 or probe 2 of the selected pair in the group tab's probe table, with
	 * different row offsets for DNA sets and for mRNA sets, whose pairs are preceded by an RT
	 * primer row.
	 */
	public void copySetProbeSequence( int whichProbe )
	{
		PamArraySetInfo selectedPamArraySetInfo = (PamArraySetInfo)((ALTopFrame)frame).getSelectedPamArraySetInfo().get( 0 );
		TableModel tm;
		int selectedRow;
		// Column 6 zero means a DNA set: the offsets match copyProbeSequence, as there are no
		// primer rows.
		if (Integer.parseInt(setTableModel.getValueAt(selectedPamArraySetInfo.getRowIndex(),6).toString())==0)
		{
			JTable js = ((ALTopFrame)frame).getPamArrayProbePanel().getTable();
			tm = js.getModel();
			selectedRow = js.getSelectedRow();
			if(selectedRow == -1)
				selectedRow = 0;
			String selRowType = (String)tm.getValueAt(selectedRow,0);
			if(whichProbe == 1)
			{
				// For probe 1 a "Left" row is used as is, a "Right" row moves one up, a heading
				// moves one down (two past a mutation row) and a mutation row moves one down.
				if(selRowType.indexOf("Left") == -1)
				{
					if(selRowType.indexOf("Right") != -1)
						selectedRow = selectedRow-1;
					else
					{
						String rowType = (String)tm.getValueAt(selectedRow, PamArrayAlternateManager.TYPE_COL_INDEX);
						if(rowType.equals("AccnNo"))
						{
							if(((String)tm.getValueAt(selectedRow+1, PamArrayAlternateManager.TYPE_COL_INDEX)).equals("Mutation"))
								selectedRow = selectedRow+2;
							else
								selectedRow = selectedRow+1;
						}
						else if(rowType.equals("Mutation"))
							selectedRow = selectedRow+1;
					}
				}
			}
			else if(selRowType.indexOf("Right") == -1)
			{
				// For probe 2 a "Left" row moves one down, a heading two down (three past a
				// mutation row) and a mutation row two down; a "Right" row is used as is.
				if(selRowType.indexOf("Left") != -1)
					selectedRow = selectedRow+1;
				else
				{
					String rowType = (String)tm.getValueAt(selectedRow, PamArrayAlternateManager.TYPE_COL_INDEX);
					if(rowType.equals("AccnNo"))
					{
						if(((String)tm.getValueAt(selectedRow+1, PamArrayAlternateManager.TYPE_COL_INDEX)).equals("Mutation"))
							selectedRow = selectedRow+3;
						else
							selectedRow = selectedRow+2;
					}
					else if(rowType.equals("Mutation"))
						selectedRow = selectedRow+2;
				}
			}
		}
		else
		{
			JTable js = ((ALTopFrame)frame).getPamArrayProbePanel().getTable();
			tm = js.getModel();
			selectedRow = js.getSelectedRow();
			if(selectedRow == -1)
				selectedRow = 0;
			String selRowType = (String)tm.getValueAt(selectedRow,0);
			if(whichProbe == 1)
			{
				// mRNA set: from a primer row probe 1 is one down and probe 2 two down; from a
				// heading they are two and three down, past the primer row.
				if(selRowType.indexOf(PamArrayBundle.getValue( "SENSE_RTPRIMER" )) == -1
						&& selRowType.indexOf(PamArrayBundle.getValue( "ANTISENSE_RTPRIMER" )) == -1)
				{
					if(selRowType.indexOf("Left") == -1)
					{
						if(selRowType.indexOf("Right") != -1)
							selectedRow = selectedRow-1;
						else if(((String)tm.getValueAt(selectedRow, PamArrayAlternateManager.TYPE_COL_INDEX)).equals("AccnNo"))
						{
							String tempSelRow = (String)tm.getValueAt(selectedRow+1, PamArrayAlternateManager.TYPE_COL_INDEX);
							selectedRow = selectedRow+2;
						}
					}
				}
				else
				{
					selectedRow = selectedRow+1;
				}
			}
			else if(selRowType.indexOf(PamArrayBundle.getValue( "SENSE_RTPRIMER" )) == -1
					&& selRowType.indexOf(PamArrayBundle.getValue( "ANTISENSE_RTPRIMER" )) == -1)
			{
				if(selRowType.indexOf("Right") == -1)
				{
					if(selRowType.indexOf("Left") != -1)
						selectedRow = selectedRow+1;
					else if(((String)tm.getValueAt(selectedRow, PamArrayAlternateManager.TYPE_COL_INDEX)).equals("AccnNo"))
					{
						String tempSelRow = (String)tm.getValueAt(selectedRow+1, PamArrayAlternateManager.TYPE_COL_INDEX);
						selectedRow = selectedRow+3;
					}
				}
			}
			else
			{
				selectedRow = selectedRow+2;
			}
		}
		CellValues.copyToClipboard(extractText((String)tm.getValueAt(selectedRow, 2)));
	}

	/**
	 * Copies the probe table of the selected set as text in the same layout as copyAllProbes; RT
	 * primer rows are left out since only heading, mutation and probe rows add text.
	 */
	public void copyAllSetProbes()
	{
		String alSense = "";
		String alSense2 = "";
		PamArraySetInfo selectedPamArraySetInfo = (PamArraySetInfo)((ALTopFrame)frame).getSelectedPamArraySetInfo().get( 0 );
		// Column 6 of the set row distinguishes DNA and mRNA sets, and both branches read the
		// group tab's probe table.
		if (Integer.parseInt(setTableModel.getValueAt(selectedPamArraySetInfo.getRowIndex(),6).toString())==0)
		{
			TableModel tm = ((ALTopFrame)frame).getPamArrayProbePanel().getTable().getModel();
			int count = tm.getRowCount();
			for(int i=0; i<count;i++)
			{
				String selRowValue = (String)tm.getValueAt(i,PamArrayAlternateManager.TYPE_COL_INDEX);
				String alSense1 = "";
				if(selRowValue.equals("AccnNo"))
				{
					alSense1 = "\n" + (String)tm.getValueAt(i, 0) + "\n";
				}
				else if(selRowValue.equals("Mutation"))
				{
					alSense1 = "\n" + (String)tm.getValueAt(i, 0) + "\n";
				}
				else if (selRowValue.equals("Probe"))
				{
					String probeString = (String)tm.getValueAt(i, 2);
					alSense1 = extractText(probeString) + "\n";
				}
				alSense = alSense + alSense1;
			}
		}
		else
		{
			TableModel tm = ((ALTopFrame)frame).getPamArrayProbePanel().getTable().getModel();
			int count = tm.getRowCount();
			for(int i=0; i<count;i++)
			{
				String selRowValue = (String)tm.getValueAt(i,PamArrayAlternateManager.TYPE_COL_INDEX);
				String alSense1 = "";
				if(selRowValue.equals("AccnNo"))
				{
					alSense1 = "\n" + (String)tm.getValueAt(i, 0) + "\n";
				}
				else if(selRowValue.equals("Mutation"))
				{
					alSense1 = "\n" + (String)tm.getValueAt(i, 0) + "\n";
				}
				else if (selRowValue.equals("Probe"))
				{
					String probeString = (String)tm.getValueAt(i, 2);
					alSense1 = extractText(probeString) + "\n";
				}
				alSense = alSense + alSense1;
			}
		}
		CellValues.copyToClipboard(alSense);
	}

	/**
	 * Copies both probes of the selected pair from the group tab's probe table as two lines of
	 * plain bases.
	 */
	public void copySetPairSequences()
	{
		int selectedRow = 0;
		int selectedRow2 = 0;
		PamArraySetInfo selectedPamArraySetInfo = (PamArraySetInfo)((ALTopFrame)frame).getSelectedPamArraySetInfo().get( 0 );
		TableModel tm;
		// DNA set: the same row logic as copyPairSequences, applied to the group tab's probe
		// table.
		if (Integer.parseInt(setTableModel.getValueAt(selectedPamArraySetInfo.getRowIndex(),6).toString())==0)
		{
			JTable js = ((ALTopFrame)frame).getPamArrayProbePanel().getTable();
			tm = js.getModel();
			int selectedRow1 = js.getSelectedRow();
			if(selectedRow1 == -1)
				selectedRow1 = 0;
			String selRowType = (String)tm.getValueAt(selectedRow1,0);
			if(selRowType.indexOf("Left") != -1)
			{
				selectedRow = selectedRow1;
				selectedRow2 = selectedRow+1;
			}
			else if(selRowType.indexOf("Right") != -1)
			{
				selectedRow = selectedRow1-1;
				selectedRow2 = selectedRow+1;
			}
			else
			{
				String rowType = (String)tm.getValueAt(selectedRow1, PamArrayAlternateManager.TYPE_COL_INDEX);
				if(rowType.equals("AccnNo"))
				{
					if(((String)tm.getValueAt(selectedRow1+1, PamArrayAlternateManager.TYPE_COL_INDEX)).equals("Mutation"))
					{
						selectedRow = selectedRow1+2;
						selectedRow2 = selectedRow+1;
					}
					else
					{
						selectedRow = selectedRow1+1;
						selectedRow2 = selectedRow+1;
					}
				}
				else if(rowType.equals("Mutation"))
				{
					selectedRow = selectedRow1+1;
					selectedRow2 = selectedRow+1;
				}
			}
		}
		else
		{
			JTable js = ((ALTopFrame)frame).getPamArrayProbePanel().getTable();
			tm = js.getModel();
			int selectedRow1 = js.getSelectedRow();
			if(selectedRow1 == -1)
				selectedRow1 = 0;
			String selRowType = (String)tm.getValueAt(selectedRow1,0);
			// mRNA set: a "Left" or "Right" row gives the pair around it, a heading the two rows
			// after its primer row.
			if(selRowType.indexOf(PamArrayBundle.getValue( "SENSE_RTPRIMER" )) == -1
					&& selRowType.indexOf(PamArrayBundle.getValue( "ANTISENSE_RTPRIMER" )) == -1)
			{
				if(selRowType.indexOf("Left") != -1)
				{
					selectedRow = selectedRow1;
					selectedRow2 = selectedRow+1;
				}
				else if(selRowType.indexOf("Right") != -1)
				{
					selectedRow = selectedRow1-1;
					selectedRow2 = selectedRow+1;
				}
				else if(((String)tm.getValueAt(selectedRow1, PamArrayAlternateManager.TYPE_COL_INDEX)).equals("AccnNo"))
				{
					selectedRow = selectedRow1+2;
					selectedRow2 = selectedRow+1;
				}
			}
			else
			{
				// A selected primer row gives the two probe rows right below it.
				selectedRow = selectedRow1+1;
				selectedRow2 = selectedRow1+2;
			}
		}
		String probeString = (String)tm.getValueAt(selectedRow, 2);
		String probeString2 = (String)tm.getValueAt(selectedRow2, 2);
		String probetext1 = extractText(probeString);
		String probetext2 = extractText(probeString2);
		CellValues.copyToClipboard(probetext1 + "\n" + probetext2);
	}

	/**
	 * Pairs of the sequence within the given set, -1 for the per-sequence results.
	 */
	public List getProbePairs(int seqNo, int setNo)
	{
		List probes = AppData.pamArrayProbes().getProbePairs( seqNo, setNo );
		return probes;
	}

	/**
	 * Returns an empty string when the sequence module throws, after printing the exception.
	 */
	public String getSeqName(int seqNo)
	{
		String seqName = "";
		try
		{
			seqName = AppContext.itsSeqModule.getSeqName(seqNo);
		}
		catch ( Exception e1)
		{
			e1.printStackTrace();
		}
		return seqName;
	}

	/**
	 * True when the sequence has at least one stored mutation; searchProbes requires this for
	 * search type 1.
	 */
	public boolean hasMutations(int seqNo)
	{
		List mutations = AppData.seqFeatures().getMutations(seqNo);
		if(mutations.size() == 0)
			return false;
		else
			return true;
	}
	
	/**
	 * Computes the dimer dG of every pair of probes across the chosen sequences and lists the
	 * combinations with negative dG in a multiplex result dialog.
	 */
	public void showMultiplexProbeResults()
	{
		int selectedProbeRow = -1;
		statusTable = frame.getSearchStatusTable();
		MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg( frame,1, FileBundle.getValue( "PAMARRAY_MULTIPLEX_HELP_INDEX" )+".htm", PamArrayBundle.getValue("MULTIPLEX_PAMARRAY_TITLE"));
		List probePairs = new ArrayList();
		
		List pamArraySequences;
		List<SeqInfo> errorSequences;
		TableModel model;
		boolean status =true;
		int setNo;
		Iterator iterator;
		SeqInfo seqInfo;
		
		ReactionConditions reactionConditions = frame.getApp().getReactionConditions();
			
		StringBuffer buffer;
		
		// On the group tab the set's sequences are used with the group number, and only when every
		// sequence lacks results is the check cancelled.
		if ( frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ) )
		{
			pamArraySequences = frame.getPamArraySetSeqInfo();
			setNo = ( (PamArraySetInfo)frame.getSelectedPamArraySetInfo().get( 0 ) ).getGroupNo();
			iterator = pamArraySequences.iterator();
			
			model = ( (ALTopFrame)frame).getPamArrayGroupSubSeqPanel().getTable().getModel();
			errorSequences = new ArrayList<SeqInfo>();
			
			buffer = new StringBuffer();
			
			while ( iterator.hasNext())
			{
				seqInfo = (SeqInfo)iterator.next();
				List pairNos = AppData.pamArrayProbes().getProbePairs( seqInfo.getSeqNo(), setNo);
				// The status comes from column 1 of the sub-sequence table at the sequence's row.
				String seqGroupResult = (String)model.getValueAt(seqInfo.getRowIndex(),1);
				
				// Sequences without pairs or with status SEARCH_STATUS[3] are named in the
				// message; the pairs of the others are still added.
				if ( pairNos == null || seqGroupResult.equals( GeneralConstants.SEARCH_STATUS[3] ) )
				{
					errorSequences.add(seqInfo);
					buffer.append(seqInfo.getName() + ", ");
				}
				for(int j = 0; j < pairNos.size(); j++)
				{
					probePairs.add( (PamArrayProbePair) pairNos.get(j));
				}
			}
			// Cancels only when every sequence of the set was rejected; the name list then loses
			// its trailing comma and gets a period.
			if(errorSequences.size()==pamArraySequences.size())
			{
				int lastIndex = buffer.toString().lastIndexOf(",");
				buffer.deleteCharAt(lastIndex);
				buffer.append(".");
				String msg = PamArrayBundle.getValue( "NO_PROBE_MUX" ) + "\n" + buffer;
				JOptionPane.showMessageDialog(frame, msg, AppContext.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		else
		{
			pamArraySequences = frame.getSelectedSeqInfo();
			setNo = -1;
			iterator = pamArraySequences.iterator();
			
			buffer = new StringBuffer();
			model = statusTable.getModel();
			
			while ( iterator.hasNext())
			{
				seqInfo = (SeqInfo)iterator.next();
				List pairNos = AppData.pamArrayProbes().getProbePairs( seqInfo.getSeqNo(), setNo);
				String seqGroupResult = (String)model.getValueAt(seqInfo.getRowIndex(),TableColumns.PAMARRAY_STATUS_COL);
				// Per-sequence mode is stricter: a single sequence with status SEARCH_STATUS[0] or
				// [3] cancels the whole check.
				if ( pairNos == null || seqGroupResult.equals( GeneralConstants.SEARCH_STATUS[0] ) || seqGroupResult.equals( GeneralConstants.SEARCH_STATUS[3] ) )
				{
					status = false;
					buffer.append(seqInfo.getName() + ", ");
				}
				for(int j = 0; j < pairNos.size(); j++)
				{
					probePairs.add( (PamArrayProbePair) pairNos.get(j));
				}
			}
			if(status == false)
			{
				int lastIndex = buffer.toString().lastIndexOf(",");
				buffer.deleteCharAt(lastIndex);
				buffer.append(".");
				String msg = PamArrayBundle.getValue( "NO_PROBE_MUX" ) + "\n" + buffer;
				JOptionPane.showMessageDialog(frame, msg, AppContext.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		
		//Compute the dimer dG of every probe combination
		frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "MULTIPLEX_TITLE" ) );
		frame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		
		String seqName = "";
		// primerPairs holds one name per pair and probes two bases per pair, so probe index i
		// belongs to pair i/2. Example: 3 pairs give 6 probes and probe 5 belongs to pair 2.
		String primerPairs[] = new String[probePairs.size()];
		String probes[] = new String[(2*probePairs.size())];
		int probesType[] = new int[probes.length];
		int rowCount = 0;
		
		for ( int j = 0; j < probePairs.size(); j++ )
		{
			try
			{
				PamArrayProbePair pamArrayProbePair = (PamArrayProbePair)probePairs.get( j );
				
				// The pair's display name is its sequence name, followed by "  (<mutation>)" when
				// the pair is tied to a mutation.
				seqName = AppData.pamArrayProbes().getSeqName(pamArrayProbePair.getSeqNo());
				String emptyName = "";
				String mutationName;
				if (pamArrayProbePair.getMutationNo()>0)
					mutationName = "  ("+AppData.seqFeatures().getMutationName(pamArrayProbePair.getSeqNo(),pamArrayProbePair.getMutationNo())+")";
				else 
					mutationName = "";
				primerPairs[j] = seqName + mutationName;
				List probes1 = pamArrayProbePair.getProbesList();
				
				// The first two probes of the pair fill consecutive slots, with their probe types
				// kept for the labels.
				probes[rowCount] = ((PamArrayProbe)probes1.get(0)).getBases();
				probesType[rowCount] = ((PamArrayProbe)probes1.get(0)).getProbeType();
				rowCount ++;
				probes[rowCount] = ((PamArrayProbe)probes1.get(1)).getBases();
				probesType[rowCount] = ((PamArrayProbe)probes1.get(1)).getProbeType();
				rowCount ++;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		} 
		
		MeltingCalculator meltCalculator = new MeltingCalculator(reactionConditions);
		// Each unordered probe combination is tested once since j starts at i+1; 6 probes give 15
		// tests. When i reaches the last index the inner loop does not run.
		for(int i = 0; i <= probes.length; i++)
		{
			for (int j = i +1; j < probes.length; j++)
			{
				String[] probesTemp = { probes[i], probes[j] };
				float dgValue = 0.0f;
				try 
				{
					// A failing calculation is printed and leaves dG at 0, so that combination is
					// not listed.
					dgValue = meltCalculator.calcDimerDg( 0, 1, probesTemp, 0,probesTemp[0].length(),0, probesTemp[1].length(),true);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// p1 and p2 are true when the probe sits in an even slot, i.e. is the first probe
				// of its pair.
				boolean p1 = false, p2 = false;
				if(i%2 == 0)
					p1 = true;
				if (j%2 == 0 )
					p2 = true;
				// Only combinations with negative dG are added, with the structure from the
				// calculator's last calculation.
				if( dgValue <  0.0 )
					multiplexResultDlg.addRow(primerPairs[i/2], primerPairs[j/2], probesType[i] == 1? PamArrayBundle.getValue( "PROBE1" ):PamArrayBundle.getValue( "PROBE2" ), 
						probesType[j] == 1? PamArrayBundle.getValue( "PROBE1" ):PamArrayBundle.getValue( "PROBE2" ),
						probes[i], probes[j],
						p1 , p2, 
						dgValue, meltCalculator.getStructure());
			}
		}
		frame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		multiplexResultDlg.showDlg();
		frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );
	}
	
	//showing multiplex reactions for probe and primer
	public void showMultiplexPrimerResults()
	{ 
		statusTable = frame.getSearchStatusTable();
		MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg( frame,1, FileBundle.getValue( "PAMARRAY_MULTIPLEX_PROBEPRIMERHELP_INDEX" )+".htm",PamArrayBundle.getValue("MULTIPLEX_PAMARRAYPRIMER_TITLE"));
		List resultSeqNames = new ArrayList();
		List primerSeqNames = new ArrayList();
		List primerSeqs = new ArrayList();
		List primerNos = new ArrayList();
		List resultRatings = new ArrayList();
		int selectedProbeRow = -1;
		boolean sensePrimer = true;
		List probePairs = new ArrayList();
		ReactionConditions reactionConditions = frame.getApp().getReactionConditions();
		
		List pamArraySequences;
		int setNo;
		Iterator iterator;
		TableModel model;
		SeqInfo seqInfo;
		StringBuffer buffer;
		
		// On the group tab a sequence contributes its sense primer only when its status is "Best",
		// "Good" or "Poor"; its pairs are added whenever its status passes the check.
		if ( frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ) )
		{
			pamArraySequences = frame.getPamArraySetSeqInfo();
			setNo = ( (PamArraySetInfo)frame.getSelectedPamArraySetInfo().get( 0 ) ).getGroupNo();
			iterator = pamArraySequences.iterator();
			
			model = ( (ALTopFrame)frame).getPamArrayGroupSubSeqPanel().getTable().getModel();
			List errorSequences = new ArrayList();
			
			buffer = new StringBuffer();
			
			while ( iterator.hasNext())
			{
				seqInfo = (SeqInfo)iterator.next();
				List pairNos1 = AppData.pamArrayProbes().getProbePairs( seqInfo.getSeqNo(), setNo);
				String seqGroupResult = (String)model.getValueAt(seqInfo.getRowIndex(),1);
				
				if ( pairNos1 != null && !seqGroupResult.equals( GeneralConstants.SEARCH_STATUS[3] ) )
				{
					if( seqGroupResult.equals( "Best" ) || seqGroupResult.equals("Good") || seqGroupResult.equals( "Poor" ))
					{
						int primerSeqNo = seqInfo.getSeqNo();
						// sensePrimer is true throughout, so only sense primers are fetched; the
						// primer number is looked up for the group.
						String primerSeq = AppData.rtPrimers().getPrimerBases(primerSeqNo, sensePrimer);
						int primerNo = AppData.rtPrimers().getPrimerNo(primerSeqNo, setNo);
						
						primerSeqs.add(primerSeq);
						primerNos.add(new Integer(primerNo));
						primerSeqNames.add(seqInfo.getName());
						resultSeqNames.add(seqInfo.getName());
						resultRatings.add(seqGroupResult);
					}
				}
				else
				{
					errorSequences.add(seqInfo);
					buffer.append(seqInfo.getName() + ", ");
				}
				for(int j = 0; j < pairNos1.size(); j++)
				{
					probePairs.add( (PamArrayProbePair) pairNos1.get(j));
				}
			}
			if(errorSequences.size()==pamArraySequences.size())
			{
				int lastIndex = buffer.toString().lastIndexOf(",");
				buffer.deleteCharAt(lastIndex);
				buffer.append(".");
				String msg = PamArrayBundle.getValue( "NO_PROBE_MUX" ) + "\n" + buffer;
				JOptionPane.showMessageDialog(frame, msg, AppContext.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		else
		{
			pamArraySequences = frame.getSelectedSeqInfo();
			setNo = -1;
			iterator = pamArraySequences.iterator();
			
			boolean status = true;
			buffer = new StringBuffer();
			
			model = statusTable.getModel();
			while ( iterator.hasNext())
			{
				seqInfo = (SeqInfo)iterator.next();
				List pairNos1 = AppData.pamArrayProbes().getProbePairs( seqInfo.getSeqNo(), setNo);
				String seqGroupResult1 = (String)model.getValueAt(seqInfo.getRowIndex(),TableColumns.PAMARRAY_STATUS_COL);
				// Per-sequence mode takes primers only from sequences whose status is "Best-mRNA",
				// "Good-mRNA" or "Poor-mRNA"; a status of SEARCH_STATUS[0] or [3] cancels the
				// check.
				if ( pairNos1 != null && !seqGroupResult1.equals( GeneralConstants.SEARCH_STATUS[0] ) && !seqGroupResult1.equals( GeneralConstants.SEARCH_STATUS[3] ) )
				{
					if(seqGroupResult1.equals( "Best-mRNA" ) || seqGroupResult1.equals("Good-mRNA") || seqGroupResult1.equals( "Poor-mRNA" ))
					{
						int primerSeqNo = seqInfo.getSeqNo();
						String primerSeq = AppData.rtPrimers().getPrimerBases(primerSeqNo, sensePrimer);
						int primerNo = AppData.rtPrimers().getPrimerNo(primerSeqNo, setNo);
						
						primerSeqs.add(primerSeq);
						primerNos.add(new Integer(primerNo));
						primerSeqNames.add(seqInfo.getName());
					}
				}
				else
				{
					status = false;
					buffer.append(seqInfo.getName() + ", ");
				}
				
				// Both DNA and mRNA rating statuses add the sequence's name and status to the
				// result lists.
				if(seqGroupResult1.equals( "Best-mRNA" ) || seqGroupResult1.equals("Good-mRNA") || seqGroupResult1.equals( "Poor-mRNA" ) ||
						seqGroupResult1.equals( "Best-DNA") || seqGroupResult1.equals("Good-DNA") || seqGroupResult1.equals( "Poor-DNA"))
				{
					resultSeqNames.add(seqInfo.getName());
					resultRatings.add(seqGroupResult1);
				}
				for(int j = 0; j < pairNos1.size(); j++)
				{
					probePairs.add( (PamArrayProbePair) pairNos1.get(j));
				}
			}
			if(status == false)
			{
				int lastIndex = buffer.toString().lastIndexOf(",");
				buffer.deleteCharAt(lastIndex);
				buffer.append(".");
				String msg = PamArrayBundle.getValue( "NO_PROBE_MUX" ) + "\n" + buffer;
				JOptionPane.showMessageDialog(frame, msg, AppContext.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		
		frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "MULTIPLEX_TITLE" ) );
		frame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		
		String primers[] = new String[primerSeqs.size()];
		String primerNames[] = new String[primerSeqs.size()];
		String probePairNames[] = new String[probePairs.size()];
		String probes[] = new String[(2*probePairs.size())];
		// Sized by the number of sequences, which is never less than the number of primers
		// collected.
		boolean primerRatingStatus[] = new boolean[pamArraySequences.size()];
		int probesType[] = new int[probes.length];
		
		for ( int k = 0; k < primerSeqs.size(); k++ )
		{
			primerNames[k] = (String)primerSeqNames.get(k);
			primers[k] = (String)primerSeqs.get(k);
			// A primer whose number is 0 is flagged true.
			if (primerNos.get(k).equals(new Integer(0)))
				primerRatingStatus[k] = true;
			else
				primerRatingStatus[k] = false;
		}

		int rowCount = 0;
		for ( int j = 0; j < probePairs.size(); j++ )
		{
			try
			{
				PamArrayProbePair pamArrayProbePair = (PamArrayProbePair)probePairs.get( j );
				
				String seqName = AppData.pamArrayProbes().getSeqName(pamArrayProbePair.getSeqNo());
				String emptyName = "";
				String mutationName;
				if (pamArrayProbePair.getMutationNo()>0)
					mutationName = "  ("+AppData.seqFeatures().getMutationName(pamArrayProbePair.getSeqNo(),pamArrayProbePair.getMutationNo())+")";
				else
					mutationName = "";
				probePairNames[j] = seqName + mutationName;
				List probes1 = pamArrayProbePair.getProbesList();
				
				probes[rowCount] = ((PamArrayProbe)probes1.get(0)).getBases();
				probesType[rowCount] = ((PamArrayProbe)probes1.get(0)).getProbeType();
				rowCount ++;
				probes[rowCount] = ((PamArrayProbe)probes1.get(1)).getBases();
				probesType[rowCount] = ((PamArrayProbe)probes1.get(1)).getProbeType();
				rowCount ++;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		} 
		
		MeltingCalculator meltCalculator = new MeltingCalculator(reactionConditions);
		
		//Primer-Primer
		for(int i = 0; i < primers.length -1; i++)
		{
			float dgValue = 0.0f;
			try 
			{
				// Only neighbouring primers in the list are compared: with three primers, 0 with 1
				// and 1 with 2.
				dgValue = meltCalculator.calcPairDg(primers[i], primers[i+1]);
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			 
			String probeType = "RT Primer";
			if( dgValue <  0.0 )
			{
				multiplexResultDlg.addRow(primerNames[i], primerNames[i+1],probeType, probeType,
					primers[i], primers[i+1],
					primerRatingStatus[i], primerRatingStatus[i+1], 
					dgValue, meltCalculator.getStructure());
			}
		}
		
		//Primer-Probe
		for(int i = 0; i < primers.length; i++)
		{
			// Every primer is tested against every probe; the probe's pair name is found at j/2
			// and its flag is true for the first probe of a pair.
			for (int j = 0; j < probes.length; j++)
			{
				String probeType = "RT Primer";
				float dgValue = 0.0f;
				try 
				{
					dgValue = meltCalculator.calcPairDg(primers[i], probes[j]);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
				boolean p1 = false ;
				if (j %2 == 0 )
					p1 = true;
				if( dgValue <  0.0 )
				{
					multiplexResultDlg.addRow(primerNames[i] , probePairNames[j/2],probeType,
						probesType[j] == 1? PamArrayBundle.getValue( "PROBE1" ):PamArrayBundle.getValue( "PROBE2" ),
						primers[i], probes[j],
						primerRatingStatus[i] , p1, 
						dgValue, meltCalculator.getStructure());
				}
			}
		}
		
		frame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
		multiplexResultDlg.showDlg();
		frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );
	}

	/**
	 * Adds the rows of one probe pair of a mutated sequence to exonRowsByMutation under the pair's
	 * mutation site. A heading row "site (position )" starts each new site group; the amplicon and
	 * separator rows go to the group of the last row read.
	 */
	public void loadMutationRows( ResultSet newResultSet )
	{
		try
		{
			int rowIndex = 0;
			ResultSetMetaData newRSMD = newResultSet.getMetaData();
			int numColNew = newRSMD.getColumnCount();
			List mutationRows = new ArrayList();
			String roofMutationName="";
			int rowCount = 0;
			int lengthSense=0, lengthAnti=0;
			String sequenceb = "";
			String baseSense = "";
			String nucleotide = "";
			String nucleotideAnti ="";
			String universalSense = "";
			String universalAnti = "";
			String stufferSeq = "";
			int amplbaseCol = 0, probeCol = 0;
			int column;
			int groupNum;
			while ( newResultSet.next() )
			{
				List tableRow = new ArrayList();
				// Every result row carries its mutation site; the group is looked up by that name.
				roofMutationName = newResultSet.getString("MUTATIONSITE");
				// The first column holds the sequence number, used for the exon and mutation
				// position lookups.
				groupNum = newResultSet.getInt(1);
				
				mutationRows = (ArrayList)exonRowsByMutation.get(roofMutationName);
				// A new site group starts with its heading row; the group is put into the map
				// after the row is added.
				if(mutationRows == null)
				{
					mutationRows = new ArrayList();
					List mutationVector = new ArrayList();
					String mutationPosition = AppData.seqFeatures().getMutationPosition(groupNum,roofMutationName);
					mutationVector.add(roofMutationName + " (" + mutationPosition + " )");
					mutationRows.add(mutationVector);
				}
		
				// rowCount counts over the whole result set, so only its first two rows are probe
				// rows regardless of their site.
				rowCount++;
				// the first column holds the sequence number
				for(column=2; column < numColNew - 3; column++)
				{	  
					// The loop stops before the last four columns: SENSETYPE, STARTPOS, LENGTH and
					// MUTATIONSITE added by the exporter.
					String columnName = newRSMD.getColumnName(column);
					if(rowCount == 1)
					{
						if( columnName.equals( "PROBETYPE" ) )
						{
							List exons = AppData.seqFeatures().getExons( groupNum );
							String startName= new String("");
							String endName= new String("");
							String exonName = "";
							int startPos = newResultSet.getInt("STARTPOS");
							int endPos;
							int len = newResultSet.getInt("LENGTH");
							if(newResultSet.getInt("SENSETYPE")==0)
								endPos = startPos+len-1;
							else 
							{
								endPos=startPos;
								startPos = startPos-len+1;
							}
							
							int exon=-1;
							int endValueTemp = -1;
							for(int p = 0 ;p< exons.size(); p++)
							{
								Exon exonObject = (Exon)exons.get(p);
								int exonStart = exonObject.getStartPos();
								int endValue = exonObject.getEndPos();
								endValueTemp = endValue;
								if(startPos >= exonStart && startPos <= endValue)
									startName = exonObject.getExonName();
								
								if(endPos >= exonStart && endPos <= endValue)
									endName = exonObject.getExonName();
							}
							if(endValueTemp != -1)
							{
								if (startName.equals(endName))
									exonName = " (" + startName+")";
								else
									exonName = " (" + startName+"-"+endName+")";
							}
							if(newResultSet.getInt(columnName)==1)
								tableRow.add(PamArrayBundle.getValue( "PROBE1" )+exonName);
							else
								tableRow.add(PamArrayBundle.getValue( "PROBE2" )+exonName);
							// Minus one because column 1 is not written as a cell, so cell
							// positions are one less than column numbers.
							probeCol = column - 1;
						}
						else if( columnName.equals( "SEQBASE" ) )
						{
							sequenceb = newResultSet.getString(columnName);
							tableRow.add( sequenceb );
							// The bases position is shifted the same way as the label position.
							amplbaseCol = column-1;
						}
						else if( columnName.equals("LENGTH" ))
						{
							lengthSense = newResultSet.getInt( columnName );
							tableRow.add( new Integer(lengthSense) );
						}
						else if (columnName.equals("UNIVERSALPRIMER"))
						{
							universalSense =extractText(newResultSet.getString(columnName));
							tableRow.add( universalSense );
						}
						else if (columnName.equals("STUFFERSEQUENCE"))
						{
							stufferSeq =newResultSet.getString(columnName);
							tableRow.add(stufferSeq);
						}
						else if(columnName.equals("NUCLEOTIDE"))
						{
							nucleotide = newResultSet.getString(columnName);
							tableRow.add(nucleotide);
						}
						else if (columnName.equals("SENSETYPE"))
						{
							continue;
						}
						else
						{
							tableRow.add( newResultSet.getObject(column) );
						}
					}
					else if( rowCount == 2)
					{
						if( columnName.equals( "PROBETYPE" ) )
						{
							List exons = AppData.seqFeatures().getExons( groupNum );
							String startName= new String("");
							String endName= new String("");
							String exonName = "";
							int startPos = newResultSet.getInt("STARTPOS");
							int endPos;
							int len = newResultSet.getInt("LENGTH");
							if(newResultSet.getInt("SENSETYPE")==0)
								endPos = startPos+len-1;
							else 
							{
								endPos=startPos;
								startPos = startPos-len+1;
							}
							
							int exon=-1;
							int endValueTemp = -1;
							for(int p = 0 ;p< exons.size(); p++)
							{
								Exon exonObject = (Exon)exons.get(p);
								int exonStart = exonObject.getStartPos();
								int endValue = exonObject.getEndPos();
								endValueTemp = endValue;
								if(startPos >= exonStart && startPos <= endValue)
									startName = exonObject.getExonName();
								
								if(endPos >= exonStart && endPos <= endValue)
									endName = exonObject.getExonName();
							}
							if(endValueTemp != -1)
							{
								if (startName.equals(endName))
									exonName = " (" + startName+")";
								else
									exonName = " (" + startName+"-"+endName+")";
							}
							if(newResultSet.getInt(columnName)==1)
								tableRow.add(PamArrayBundle.getValue( "PROBE1" )+exonName);
							else
								tableRow.add(PamArrayBundle.getValue( "PROBE2" )+exonName);
						}
						else if( columnName.equals( "SEQBASE" ))
						{
							baseSense = newResultSet.getString(columnName);
							tableRow.add( "P - " + baseSense );
						}
						else if( columnName.equals("LENGTH" ))
						{
							lengthAnti = newResultSet.getInt( columnName );
							tableRow.add( new Integer(lengthAnti) );
						}
						else if (columnName.equals("UNIVERSALPRIMER"))
						{
							universalAnti = extractText(newResultSet.getString(columnName));
							tableRow.add( universalAnti );
						}
						else if (columnName.equals("STUFFERSEQUENCE"))
						{
							tableRow.add( newResultSet.getString(columnName));
						}
						else if(columnName.equals("NUCLEOTIDE"))
						{
							nucleotideAnti =newResultSet.getString(columnName);
							tableRow.add(nucleotideAnti);
						}
						else if (columnName.equals("SENSETYPE"))
						{
							continue;
						}
						else
						{
							tableRow.add( newResultSet.getObject(column) );
						}
					}
				}
				// The row goes to its site's group and the group is stored again, which keeps new
				// groups in the map.
				mutationRows.add( tableRow );
				exonRowsByMutation.put( roofMutationName, mutationRows);
			}

			// Amplicon row joining both probes
			List allSeqList = new ArrayList();
			for ( int m=0; m<12; m++ )
			{
				allSeqList.add( "" );
			}
			
			String alSense = universalSense + nucleotide + stufferSeq + 
			                      sequenceb + baseSense + nucleotideAnti + universalAnti;
			int amplLength = lengthSense+ universalSense.length()+1+lengthAnti +universalAnti.length()+1;
			
			allSeqList.add( probeCol-1, "Amplicon" );
			allSeqList.add( amplbaseCol-1, alSense );
			// The amplicon and separator follow the last row read, in the group of the last
			// mutation site seen.
			mutationRows.add( allSeqList );
			List endList = new ArrayList();
			mutationRows.add(endList);
			
			exonRowsByMutation.put( roofMutationName, mutationRows);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Exon targets of the sequence, as stored in the sequence features.
	 */
	public List getExons(int seqno)
	{
		List exons = AppData.seqFeatures().getExonTargets(seqno);
		return exons;
	}
	
	/**
	 * Maps each exon target's number to the pair numbers found in that exon for the set; the list
	 * elements are MlpaVariant objects.
	 */
	public Map getProbesByExon(int seqNo, int setNo)
	{
		List exons = getExons(seqNo);
		Map primerNosByExon = new HashMap();
		for(int i = 0; i < exons.size(); i ++)
		{
			MlpaVariant exon = (MlpaVariant)exons.get(i);
			List pairPrimerNos = AppData.pamArrayProbes().getPairNosByExon(seqNo, exon.getExonNo(), setNo);
			primerNosByExon.put(new Integer(exon.getExonNo()),pairPrimerNos);
		}
		return primerNosByExon;
	}

	/**
	 * mRNA version of editAlternateProbe: the chosen pair and RT primer are stored together and
	 * the status gets a "-mRNA" suffix.
	 */
	public void editMrnaAlternate()
	{
		frame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
		frame.getStatusBar().setStatusBarLbl( PamArrayBundle.getValue( "VIEW_ALT_PAMARRAY" ) );
		
		List seqInfoObjects = frame.getSelectedSeqInfo();
		if ( !seqInfoObjects.isEmpty() )
		{
			frame.setSelectedResultTab( TableColumns.PAMARRAY_RESULT_TAB );
			Vector columns = new Vector();
			columns.add( new ColumnInfo( " # " ) );
			columns.add( new ColumnInfo( "Type" ) );
			columns.add( new ColumnInfo( MenuBundle.getValue( "RATING" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			columns.add( new ColumnInfo( MenuBundle.getValue( "BASES" ) ) );
			columns.add( new ColumnInfo( MenuBundle.getValue( "POSITION" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			columns.add( new ColumnInfo( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			columns.add( new ColumnInfo( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			columns.add( new ColumnInfo( MenuBundle.getValue( "GCPERCENTAGE" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			columns.add( new ColumnInfo( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			columns.add( new ColumnInfo( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			columns.add( new ColumnInfo( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "BP_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );

			Vector rows = new Vector();
			PDefaultTableModel probeTableModel = new PDefaultTableModel( rows, columns );

			SeqInfo selectedSeqInfo = (SeqInfo) seqInfoObjects.get( 0 );
			int seqNo = selectedSeqInfo.getSeqNo();

			int groupNum = -1;
			int selRow = -1;

			// The mutation number is read from the selected row of the group tab's probe panel
			// table, or row 0 when nothing is selected.
			selRow = ((ALTopFrame)frame).getPamArrayProbePanel().getTable().getSelectedRow();

			Vector rowVector = ((PDefaultTableModel)((ALTopFrame)frame).getPamArrayProbePanel().getTable().getModel()).getDataVector();
			if(selRow == -1)
				selRow = 0;
			int mutationNum = ((Integer)((Vector)rowVector.get(selRow)).get(MUTATION_NO_INDEX)).intValue();
			String dlgTitle;
			
			if ( mutationNum == 0 )
			{
				dlgTitle = PamArrayBundle.getValue( "ALT_PAMARRAY_DLG_TITLE" );
			}
			else
			{
				String mutationName = AppData.seqFeatures().getMutationName( seqNo, mutationNum );
				
				dlgTitle = "All Probes for " +  mutationName + " Mutation";
			}
			
			// Headers for the dialog's primer table, which adds a GC clamp column to the usual
			// primer columns.
			Vector headers = new Vector();
			headers.add( new ColumnInfo( " #" ) );
			headers.add( new ColumnInfo( MenuBundle.getValue( "RATING" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			headers.add( new ColumnInfo( MenuBundle.getValue( "BASES" ) ) );	
			headers.add( new ColumnInfo( MenuBundle.getValue( "POSITION" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			headers.add( new ColumnInfo( MenuBundle.getValue( "LENGTH" ), MenuBundle.getValue( "BP_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			headers.add( new ColumnInfo( MenuBundle.getValue( "TM" ), MenuBundle.getValue( "C_DEGREE_LBL" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			headers.add( new ColumnInfo( MenuBundle.getValue( "GCPERCENTAGE" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			headers.add( new ColumnInfo( MenuBundle.getValue( "HAIRPINDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			headers.add( new ColumnInfo( MenuBundle.getValue( "DIMERDG" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			headers.add( new ColumnInfo( MenuBundle.getValue( "RUNLENGTH" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			headers.add( new ColumnInfo( MenuBundle.getValue( "GCCLAMP" ), MenuBundle.getValue( "KCAL_LBL1" ), "ArrowUp.gif", "ArrowDown.gif", "" ) );
			PDefaultTableModel pcrPrimerTableModel = new PDefaultTableModel( (new Vector()), headers );
			
			PamArrayAlternatemRNAProbeDlg pamArrayAlternateDlg = new PamArrayAlternatemRNAProbeDlg( frame, dlgTitle, probeTableModel, pcrPrimerTableModel, this, 
					FileBundle.getValue( "PAMARRAY_MRNA_ALTERNATE_HELP_INDEX" ), 
					FileBundle.getValue( "PAMARRAY_MRNA_ALTERNATE_HELP_INTERNAL_INDEX" ), true, 
					TYPE_COL_INDEX, 2, mutationNum );

			if ( pamArrayAlternateDlg.showDialog() == 0 )
			{
				int newSelectedProbePairNo = pamArrayAlternateDlg.getNewPamArrayProbeGroupNum();
				// groupNum stays -1, so pair and primer are chosen for the per-sequence results.
				AppData.pamArrayProbes().selectProbePair( seqNo, groupNum, mutationNum, newSelectedProbePairNo );
				int newSelectedPrimerNo = pamArrayAlternateDlg.getNewPrimerNum();
				// The chosen RT primer is stored for the same sequence and mutation as the chosen
				// pair.
				AppData.rtPrimers().selectPrimer( seqNo, groupNum, mutationNum,newSelectedPrimerNo);
				TableModel searchTableModel = frame.getSearchStatusTable().getModel();
				String selectedProbeRatingLevel = CellValues.ratingName( pamArrayAlternateDlg.getRatingLvl() );
				//if rating has changed reload it in result table
				if ( !( (String)searchTableModel.getValueAt( selectedSeqInfo.getRowIndex(), TableColumns.PAMARRAY_STATUS_COL ) ).equals( selectedProbeRatingLevel ) )
				{
					// The status gets the "-mRNA" suffix, e.g. "Best-mRNA", which the multiplex
					// and export checks look for.
					String processLog = selectedProbeRatingLevel + "-mRNA";
					AppContext.itsSeqModule.setField( seqNo, "PAMARRAYPROBESEARCHSTATUS", processLog );
					searchTableModel.setValueAt( processLog, selectedSeqInfo.getRowIndex(), TableColumns.PAMARRAY_STATUS_COL );
				}

				frame.showResultsPerSeq();
			}
		}
	
		frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue( "READY" ) );
		frame.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}

	/**
	 * Same selection and threading as exportProbes, but with the mRNA export dialog and a
	 * PamArrayMRNAExportThread.
	 */
	public void exportMrnaProbes()
	{
		frame.setSelectedResultTab( TableColumns.PAMARRAY_RESULT_TAB );
		boolean multipleSetSelect = false;
		
		List pamArraySeqInfoObjects;
		if ( frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ) )
		{
			//Export pamarray for multiple seq.
			multipleSetSelect = true;
			pamArraySeqInfoObjects = frame.getPamArraySetSeqInfo();
		}
		else
		{
			//Export pamarray for selected seqs.
			pamArraySeqInfoObjects = frame.getSelectedSeqInfo();
		}

		PamArraymRNAExportDlg pamarrayExportDlg = new PamArraymRNAExportDlg( frame , FileBundle.getValue("PAMARRAY_MRNA_EXPORT_HELP_INDEX"));
		
		int answer = pamarrayExportDlg.showDlg();
		
		if ( answer == 0 )
		{
			DataSource progressModel = new DataSource( 0, pamArraySeqInfoObjects.size() );
			ProgressDlg progressDlg = new ProgressDlg( frame, progressModel, PamArrayBundle.getValue( "EXPORT_PAMARRAY_PROBES_PROGRESS_BAR_TITLE" ), true );
			( new PamArrayMRNAExportThread( this, pamarrayExportDlg, progressModel, pamArraySeqInfoObjects, multipleSetSelect ) ).start();
			// The worker thread is already running when the progress dialog opens.
			progressDlg.showDlg();
		}
	}

	/**
	 * Writes mRNA exports: sequences are split by status as in exportPamArrayRows, and each probe
	 * pair is written together with its RT primer, without mutation grouping.
	 */
	protected void exportMrnaRows( ExportInfo info, DataSource progressModel, List pamArraySeqInfoObjects, boolean multipleSetSelect )
	{
		boolean best = info.getParameters().isExportBestOligo();

		int setNo = -1;

		ExportWriter writer = new ExportWriter( frame, info.getParameters(), info.getDestination(), progressModel );

		List seqColumns = info.getColumns(new Integer(PamArrayExportDlg.SEQ_PARAM));
		List pamarrayColumns = info.getColumns( new Integer( PamArrayExportDlg.PAMARRAY_PARAM ) );
		pamarrayColumns.add("PAMARRAYPROBES.SENSETYPE");
		pamarrayColumns.add("PAMARRAYPROBES.STARTPOS");
		pamarrayColumns.add("PAMARRAYPROBES.LENGTH");
		// Primer columns are chosen separately and queried from the RT primer store.
		List pcrPrimerColumns = info.getColumns( new Integer( PamArraymRNAExportDlg.PRIMER_PARAM ) );

		List combinedColumns = new ArrayList();
		combinedColumns.addAll( seqColumns );
		combinedColumns.addAll( pamarrayColumns );
		
		// combinedColumns1 holds only the primer columns; appendGcClamp writes every one of them
		// into the first probe row.
		List combinedColumns1 = new ArrayList();
		combinedColumns1.addAll(pcrPrimerColumns);

		List seqErrorColumns = new ArrayList();
		seqErrorColumns.addAll(seqColumns);
		seqErrorColumns.add(" Error ");

		List seqNSColumns = new ArrayList();
		seqNSColumns.addAll(seqColumns);
		seqNSColumns.add(" 'Probe " + MSGBundle.getValue( "NOT_SEARCHED" ) + "'");

		List okProbeSeqNos = new ArrayList();
		List distinctSeqNos = new ArrayList();
		List errorSeqNos = new ArrayList();
		List allSeqNos = new ArrayList();

		for ( Iterator seqInfos = pamArraySeqInfoObjects.iterator(); seqInfos.hasNext(); )
		{
			String oligoSearchStatus;
			SeqInfo seqInfo = (SeqInfo)seqInfos.next();

			if ( multipleSetSelect )
			{
				// On the group tab statuses come from the sub-sequence table and the set number is
				// the selected set's group number, as in the DNA export.
				setNo = ( (PamArraySetInfo)frame.getSelectedPamArraySetInfo().get( 0 ) ).getGroupNo();
				oligoSearchStatus = (String)subSeqTableModel.getValueAt(seqInfo.getRowIndex(),1);
			}
			else
			{
				setNo = -1;
				oligoSearchStatus = (String)frame.getSearchStatusTable().getModel().getValueAt( seqInfo.getRowIndex(), TableColumns.PAMARRAY_STATUS_COL ); 
			}
			if ( oligoSearchStatus.equals( GeneralConstants.SEARCH_STATUS[3] ) )
			{
				distinctSeqNos.add( seqInfo.getSeqKey() );
			}
			else if ( oligoSearchStatus.equals( GeneralConstants.SEARCH_STATUS[0] ) )
			{
				errorSeqNos.add( seqInfo.getSeqKey() );
			}
			else
			{
				okProbeSeqNos.add( seqInfo.getSeqKey() );
			}
			
			allSeqNos.add( seqInfo.getSeqKey() );
		}

		if ( okProbeSeqNos.size() > 0 )
		{
			for ( int i = 0; i < okProbeSeqNos.size(); i++ )
			{
				int seqNo = ( (Integer)okProbeSeqNos.get( i ) ).intValue();
				if ( best )
				{
					// Pair numbers and primer numbers are walked in step, so the k-th pair is
					// written with the k-th primer; the primer list must be at least as long as
					// the pair list.
					List probePairNos = AppData.pamArrayProbes().getBestPairNos( seqNo, setNo );
					List primerNos = AppData.rtPrimers().getBestPrimerNos( seqNo, setNo );
					Iterator primerPairNoIterator = probePairNos.iterator();
					Iterator primerPairNoIterator1 = primerNos.iterator();
					while ( primerPairNoIterator.hasNext() )
					{
						ResultSet newResultSet = AppData.pamArrayProbes().getBestProbeRows( combinedColumns, seqNo, setNo, (List)primerPairNoIterator.next() );
						// The primer number is passed to the query as text.
						ResultSet newResultSet1 = AppData.rtPrimers().getBestPrimerRows( combinedColumns1, seqNo, setNo, primerPairNoIterator1.next().toString() );
						List newRows = loadMrnaExportRows(newResultSet,newResultSet1,seqNo);
						writer.writeRows(newRows);
					}	
				}
				else
				{
					List probePairNos = AppData.pamArrayProbes().getAllPairNos( seqNo, setNo );
					List primerNos = AppData.rtPrimers().getAllPrimerNos( seqNo, setNo );
					Iterator primerPairNoIterator = probePairNos.iterator();
					Iterator primerPairNoIterator1 = primerNos.iterator();
					while ( primerPairNoIterator.hasNext() )
					{
						ResultSet resultSet = AppData.pamArrayProbes().getAllProbeRows( combinedColumns,seqNo,setNo, (List)primerPairNoIterator.next() );
						ResultSet newResultSet1 = AppData.rtPrimers().getAllPrimerRows( combinedColumns1,seqNo,setNo, primerPairNoIterator1.next().toString() );
						List newRows = loadMrnaExportRows(resultSet, newResultSet1,seqNo);
						writer.writeRows(newRows);
					}
				}
			}
		}

		if ( distinctSeqNos.size() > 0 )
		{
			for ( int i = 0; i < distinctSeqNos.size(); i++ )
			{
				List distinctSeqNoInfo = new ArrayList();
				distinctSeqNoInfo.add( distinctSeqNos.get( i ) );

				ResultSet resultSetOthers = AppData.pamArrayProbes().getNoResultRows( seqErrorColumns, distinctSeqNoInfo, setNo );
				writer.writeResultSet( resultSetOthers );
			}
		}

		if ( errorSeqNos.size() > 0 )
		{
			ResultSet notSearched = AppData.pamArrayProbes().getNotSearchedRows( seqNSColumns, errorSeqNos );
			writer.writeResultSet( notSearched );
		}
		writer.close();
	}

	/**
	 * Same row building as loadExportRows, except that the first probe row gets the RT primer's
	 * columns inserted right after its stuffer sequence, and the second row also records its label
	 * column.
	 */
	public List loadMrnaExportRows( ResultSet newResultSet, ResultSet newResultSet1,int seqNo )
	{
		List tableRows = new ArrayList();

		try
		{
			List exons;
			int rowIndex = 0;
			ResultSetMetaData newRSMD = newResultSet.getMetaData();
			int numColNew = newRSMD.getColumnCount();
			int rowCount = 0;
			int lengthSense=0, lengthAnti=0;
			int column;
			int amplbaseCol = 0, probeCol = 0;
			String sequenceb = "";
			String baseSense = "";
			String nucleotide = "";
			String nucleotideAnti ="";
			String universalSense = "";
			String universalAnti = "";
			String stufferSeq = "";
			// The primer result set is read once, at the first row's stuffer column; the same
			// rules for the first two rows, amplicon and separator apply as in loadExportRows.
			while ( newResultSet.next() )
			{
				List tableRow = new ArrayList();
				rowCount++;
				
				for(column=1; column<=numColNew-3; column++)
				{	  
					String columnName = newRSMD.getColumnName(column);
					if(rowCount == 1)
					{
						if( columnName.equals( "PROBETYPE" ) )
						{
							exons = AppData.seqFeatures().getExons( seqNo );
							String startName= new String("");
							String endName= new String("");
							String exonName = "";
							int startPos = newResultSet.getInt("STARTPOS");
							int endPos;
							int len = newResultSet.getInt("LENGTH");
							if(newResultSet.getInt("SENSETYPE")==0)
								endPos = startPos+len-1;
							else 
							{
								endPos=startPos;
								startPos = startPos-len+1;
							}
							
							int exon=-1;
							int endValueTemp = -1;
							for(int p = 0 ;p< exons.size(); p++)
							{
								Exon exonObject = (Exon)exons.get(p);
								int exonStart = exonObject.getStartPos();
								int endValue = exonObject.getEndPos();
								endValueTemp = endValue;
								if(startPos >= exonStart && startPos <= endValue)
									startName = exonObject.getExonName();
								
								if(endPos >= exonStart && endPos <= endValue)
									endName = exonObject.getExonName();
							}
							if(endValueTemp != -1)
							{
								if (startName.equals(endName))
									exonName = " (" + startName+")";
								else
									exonName = " (" + startName+"-"+endName+")";
							}
							if(newResultSet.getInt(columnName)==1)
								tableRow.add( PamArrayBundle.getValue( "PROBE1" )+exonName);
							else
								tableRow.add( PamArrayBundle.getValue( "PROBE2" )+exonName);
							probeCol = column;
						}
						else if( columnName.equals( "SEQBASE" ) )
						{
							sequenceb = newResultSet.getString(columnName);
							tableRow.add( sequenceb );
							amplbaseCol = column;
						}
						else if( columnName.equals("LENGTH" ))
						{
							lengthSense = newResultSet.getInt( columnName );
							tableRow.add( new Integer(lengthSense) );
						}
						else if (columnName.equals("UNIVERSALPRIMER"))
						{
							universalSense =extractText(newResultSet.getString(columnName));
							tableRow.add( universalSense );
						}
						else if (columnName.equals("STUFFERSEQUENCE"))
						{
							stufferSeq =newResultSet.getString(columnName);
							tableRow.add(stufferSeq);
							// the RT primer columns follow the stuffer sequence
							tableRow = appendGcClamp(newResultSet1, tableRow, seqNo);
						}
						else if(columnName.equals("NUCLEOTIDE"))
						{
							nucleotide = newResultSet.getString(columnName);
							tableRow.add(nucleotide);
						}
						else if (columnName.equals("SENSETYPE"))
						{
							continue;
						}
						else
						{
							tableRow.add( newResultSet.getObject(column) );
						}
					}
					else if( rowCount == 2)
					{
						if( columnName.equals( "PROBETYPE" ) )
						{
							exons = AppData.seqFeatures().getExons( seqNo );
							String startName= new String("");
							String endName= new String("");
							String exonName = "";
							int startPos = newResultSet.getInt("STARTPOS");
							int endPos;
							int len = newResultSet.getInt("LENGTH");
							if(newResultSet.getInt("SENSETYPE")==0)
								endPos = startPos+len-1;
							else 
							{
								endPos=startPos;
								startPos = startPos-len+1;
							}
							
							int exon=-1;
							int endValueTemp = -1;
							for(int p = 0 ;p< exons.size(); p++)
							{
								Exon exonObject = (Exon)exons.get(p);
								int exonStart = exonObject.getStartPos();
								int endValue = exonObject.getEndPos();
								endValueTemp = endValue;
								if(startPos >= exonStart && startPos <= endValue)
									startName = exonObject.getExonName();
								
								if(endPos >= exonStart && endPos <= endValue)
									endName = exonObject.getExonName();
							}
							if(endValueTemp != -1)
							{
								if (startName.equals(endName))
									exonName = " (" + startName+")";
								else
									exonName = " (" + startName+"-"+endName+")";
							}
							if(newResultSet.getInt(columnName)==1)
								tableRow.add( PamArrayBundle.getValue( "PROBE1" )+exonName);
							else
								tableRow.add( PamArrayBundle.getValue( "PROBE2" )+exonName);
							// The second row's label column overwrites probeCol, so the amplicon
							// label goes under the second row's probe type column.
							probeCol = column;
						}
						else if( columnName.equals( "SEQBASE" ))
						{
							baseSense = newResultSet.getString(columnName);
							tableRow.add( "P - " + baseSense );
						}
						else if( columnName.equals("LENGTH" ))
						{
							lengthAnti = newResultSet.getInt( columnName );
							tableRow.add( new Integer(lengthAnti) );
						}
						else if (columnName.equals("UNIVERSALPRIMER"))
						{
							universalAnti = extractText(newResultSet.getString(columnName));
							tableRow.add( universalAnti );
						}
						else if (columnName.equals("STUFFERSEQUENCE"))
						{
							tableRow.add( newResultSet.getString(columnName));
						}
						else if(columnName.equals("NUCLEOTIDE"))
						{
							nucleotideAnti =newResultSet.getString(columnName);
							tableRow.add(nucleotideAnti);
						}
						else if (columnName.equals("SENSETYPE"))
						{
							continue;
						}
						else
						{
							tableRow.add( newResultSet.getObject(column) );
						}
					}
				}
				tableRows.add( tableRow );
			}

			// Amplicon row joining both probes
			List allSeqList = new ArrayList();
			for ( int m=0; m<12; m++ )
			{
				allSeqList.add( "" );
			}
			
			String alSense = universalSense + nucleotide + stufferSeq + 
			                      sequenceb + baseSense + nucleotideAnti + universalAnti;
			int amplLength = lengthSense+ universalSense.length()+1+lengthAnti +universalAnti.length()+1;
			
			allSeqList.add( probeCol-1, "Amplicon" );
			allSeqList.add( amplbaseCol-1, alSense );
			
			tableRows.add(allSeqList);
			List endList = new ArrayList();
			tableRows.add(endList);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return tableRows;
	}

	/**
	 * Appends every column of the first primer row to the given list and returns the same list.
	 * Later primer rows are read and skipped, and the result set is consumed, so a second call on
	 * it appends nothing.
	 */
	public List appendGcClamp( ResultSet newResultSet, List tableRows,int seqNo )
	{
		List tableRow = tableRows;
		try
		{
			int rowIndex = 0;
			ResultSetMetaData newRSMD = newResultSet.getMetaData();
			int numColNew = newRSMD.getColumnCount();
			int rowCount = 0;
			int column;
			// Only the first row (rowCount 1) adds cells.
			while ( newResultSet.next() )
			{
				rowCount++;
				for(column=1; column<=numColNew; column++)
				{	  
					String columnName = newRSMD.getColumnName(column);
					// SEQBASE is taken as text, LENGTH and GCCLAMP as Integers, and every other
					// column as its stored object.
					if(rowCount == 1)
					{
						if( columnName.equals( "SEQBASE" ) )
						{
							tableRow.add( newResultSet.getString(columnName) );
						}
						else if( columnName.equals("LENGTH" ))
						{
							int length = newResultSet.getInt( columnName );
							tableRow.add( new Integer(length) );
						}
						else if (columnName.equals("GCCLAMP"))
						{
							int gcClamp = newResultSet.getInt(columnName);
							tableRow.add( new Integer(gcClamp) );
						}
						else 
						{
							tableRow.add( newResultSet.getObject(column) );
						}
					}
				}
			}
			return tableRow;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return tableRow;
	}
	
	/**
	 * Must be called before showStatus runs with an assay panel in use.
	 */
	public void setAssayPanel( AssayPanel assayPanel )
	{
		this.assayPanel = assayPanel;
	}
	
	/**
	 * Chooses the DNA or mRNA export: per sequence from the status texts of the selected
	 * sequences, on the group tab from column 6 of the selected set.
	 */
	public void exportResults()
	{
		if(frame.getSeqInfoTabPane().getSelectedIndex() != 
		    frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) )
		{
			List seqViews = frame.getSelectedSeqInfo();
			frame.getSearchStatusTable().getSelectedRow();
			
			int seqViewSize = seqViews.size();
			boolean isDNA = false;
			boolean isRNA = false;
			for(int i = 0; i < seqViewSize; i ++)
			{
				SeqInfo seqInfo = (SeqInfo)seqViews.get(i);
				// Statuses SEARCH_STATUS[3] and [0] are ignored; others are DNA when they contain
				// "DNA" and mRNA otherwise.
				String selStatus = (String)frame.getSearchStatusTable().getValueAt( seqInfo.getRowIndex(), 1 );
				if (!selStatus.equals(GeneralConstants.SEARCH_STATUS[3]) && !selStatus.equals(GeneralConstants.SEARCH_STATUS[0]))
				{
					if(selStatus.indexOf("DNA") != -1)
					{
						isDNA = true;
					}
					else
						isRNA = true;
				}
			}
			// Only DNA results, or no results at all, use the DNA export.
			if (isDNA && !isRNA)
			{
				exportProbes();
				return;
			}
			if (!isDNA && isRNA)
			{
				exportMrnaProbes();
				return;
			}
			// With no searched sequence selected the DNA export still opens, and its rows come out
			// as no-result or not-searched rows.
			if (!isDNA && !isRNA)
			{
				exportProbes();
				return;
			}
			if (isDNA && isRNA)
			{
				// DNA and mRNA results cannot be exported together
				JOptionPane.showMessageDialog(frame, PamArrayBundle.getValue( "EXPORT_NOT_POSSIBLE" ), AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		else
		{
			// Column 0 in column 6 of the set row selects the DNA export, any other value the mRNA
			// export.
			PamArraySetInfo selectedPamArraySetInfo = (PamArraySetInfo)((ALTopFrame)frame).getSelectedPamArraySetInfo().get( 0 );
			if (Integer.parseInt(setTableModel.getValueAt(selectedPamArraySetInfo.getRowIndex(),6).toString())==0)
			{
				exportProbes();
			}
			else
			{
				exportMrnaProbes();
			}
		}
	}
	
	/**
	 * Copies the sense or antisense RT primer of the first selected sequence's per-sequence
	 * results; on the group tab nothing is copied.
	 */
	public void copyRtPrimerSeq( boolean sense )
	{
		((ALTopFrame)frame).getSelectedPamArraySetInfo();
		if ( frame.getSeqInfoTabPane().getSelectedIndex() != frame.getSeqInfoTabPane().indexOfTab( MenuBundle.getValue( "SEQ_GROUP_ANA_TAB" ) ) )
		{
			SeqInfo selSeq = (SeqInfo)frame.getSelectedSeqInfo().get( 0 );
			int seqNo = selSeq.getSeqNo();
			String primerSequence = AppData.rtPrimers().getPrimerText( -1, seqNo, sense );
			CellValues.copyToClipboard(primerSequence);
		}
	}
	
	/**
	 * Opens the RT primer structure dialog for a primer row of the alternate set dialog's model.
	 */
	public void showRtPrimerSecStruct(int selPrimerRow, TableModel primerPanelRModel)
	{
		try
		{
			int seqNo = ((Integer)primerPanelRModel.getValueAt(selPrimerRow, PamArrayAlternateSetDlg.PAMARRAY_SEQ_NUM_INDEX)).intValue();
			
			String name = AppData.pamArrayProbes().getSeqName( seqNo );
			SeqInfo seqInfo = new SeqInfo( new Integer(seqNo), name, 0 );
			// A label containing "Anti-sense" sets the primer's first type entry to 0, any other
			// label to 1; the second entry stays 1.
			String selectedPrimerName = (String)primerPanelRModel.getValueAt(selPrimerRow, 0);
			int[] selPrimerType = {1, 1};
			String primerBases = (String)primerPanelRModel.getValueAt(selPrimerRow, 2);
			if (selectedPrimerName.indexOf("Anti-sense") != -1)
			{
				selPrimerType[0]=0;
			}
			else
			{
				selPrimerType[0]=1;
			}
			// The primer bases in column 2 are stripped of their HTML before being analysed.
			showPrimerSecStruct(seqInfo,extractText(primerBases), selPrimerType);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the primer's structure input from the sequence's saved reaction conditions and opens
	 * the primer structure dialog.
	 */
	protected void showPrimerSecStruct(SeqInfo seqInfo, String primerSequence, int[] primerType)
	{
		// Setting 13 of the sequence is expected to be ReactionConditions; when none is stored,
		// new ReactionConditions(3) is used.
		ReactionConditions reactionConditions = (ReactionConditions)AppData.settings().getSetting( seqInfo.getSeqNo(), 13);
		if (reactionConditions == null)
		{
			reactionConditions = new ReactionConditions(3);
		}
		SecStructInput secStructInput1 = new SecStructInput(reactionConditions, seqInfo.getName(), primerSequence, primerType);
		int[] probeType = new int[2];
		probeType[1] = 1;
		// The first probe type is the opposite of the primer's first type and the second is 1.
		// Example: primer types {0, 1} give {1, 1}.
		if( primerType[0] == 0)
			probeType[0] = 1;
		else probeType[0] = 0;
		
		String helpAction = FileBundle.getValue("PAMARRAY_SEC_STRUCTURE_HELP_INDEX")+".htm";
		String primerTitle =PamArrayBundle.getValue( "PAMARRAY_RT_PRIMER_SEC_STRUCT_TITLE" );
		new PamArrayPrimerSecStructDlg(frame, secStructInput1, probeType, 2, helpAction, primerTitle).showDlg();
	}

	/** The model of the result table shown in the results tab. */
	public TableModel getTableModel() {
		// The same model that refreshTable and sortResults fill from tableRows.
		return rowTableModel;
	}

	// result row columns under the names the BLAST and table mouse listeners use: the BLAST status
	// column, the probe number, the sequence, the group and the selected set
	public static final int PAIR_NO_INDEX = 10, PROBE_TYPE_INDEX = 16, SEQ_ID_COLUMN = 15, GROUP_ID_COLUMN = 14,
			SET_ID_COLUMN = 18;

	/** One line per selected sequence: its accession and the probe pairs found for it, or that it is not searched. */
	public void showStatistics() {
		// Counts are taken from the per-sequence results, set number -1.
		StringBuilder text = new StringBuilder();
		for (Object o : frame.getSelectedSeqInfo()) {
			SeqInfo seq = (SeqInfo) o;
			// A sequence whose search is incomplete shows the SEARCH_STATUS[0] text instead of a
			// count, e.g. "<accession>: 3 probe pair(s)" when complete.
			text.append(seq.getAccessionNumber()).append(": ").append(isSearchComplete(seq.getSeqNo(), -1)
					? getProbePairs(seq.getSeqNo(), -1).size() + " probe pair(s)" : GeneralConstants.SEARCH_STATUS[0]).append('\n');
		}
		// The message lists every selected sequence, one per line, in selection order.
		JOptionPane.showMessageDialog(frame, text.toString(), "PAM Array Statistics", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Sorts the shown result rows pair by pair on the given column (1 rating, 2 bases, ...) of each
	 * pair's first probe row: numbers highest first, texts in alphabetical order. A pair's mutation,
	 * RT primer and probe rows move together; a sequence heading row stays and its pairs are sorted
	 * below it.
	 */
	public void sortResults(int column) {
		// sorted collects the output rows; section holds the pair blocks since the last sequence
		// heading, each block a Vector of rows.
		Vector sorted = new Vector(), section = new Vector();
		Vector block = null;
		for (Object o : ((PDefaultTableModel) rowTableModel).getDataVector()) {
			Vector row = (Vector) o;
			Object type = row.get(TYPE_COL_INDEX);
			// last is the final row of the current block, used to decide whether the next row
			// continues that block.
			Vector last = block == null ? null : (Vector) block.lastElement();
			// A sequence heading sorts and flushes the blocks before it, then stays in place and
			// starts a new section.
			if ("AccnNo".equals(type)) {
				sortPairBlocks(section, column, sorted);
				sorted.add(row);
				block = null;
			} else if (last != null && !"Mutation".equals(type) && (!"Probe".equals(last.get(TYPE_COL_INDEX))
					|| "Probe".equals(type) && row.get(PROBE_PAIR_NUM_INDEX).equals(last.get(PROBE_PAIR_NUM_INDEX)))) {
				// A row joins the current block unless it is a mutation row; after a non-probe row
				// anything but a mutation joins, and after a probe only a probe with the same pair
				// number. Example: Mutation, Primer, Probe p3, Probe p3, Probe p4, Probe p4 give
				// the blocks [Mutation, Primer, p3, p3] and [p4, p4].
				block.add(row);
			} else {
				// A mutation row or a probe of a new pair starts a block, which is added to the
				// current section.
				block = new Vector();
				block.add(row);
				section.add(block);
			}
		}
		// Flushes the last section, which holds every row when the table has no sequence headings.
		sortPairBlocks(section, column, sorted);
		// tableRows takes the sorted rows so the field and the model keep the same data.
		tableRows = sorted;
		((PDefaultTableModel) rowTableModel).setModel(tableRows);
	}

	/**
	 * Sorts one section's blocks by the key of their first probe row, appends their rows to sorted
	 * and empties the block list for the next section.
	 */
	private void sortPairBlocks(Vector blocks, int column, Vector sorted) {
		blocks.sort((a, b) -> {
			Object x = pairSortKey((Vector) a, column), y = pairSortKey((Vector) b, column);
			// Two numbers sort highest first. Example: keys 0.8, 1.2 and "abc" give 1.2, 0.8,
			// "abc".
			if (x instanceof Double && y instanceof Double) return Double.compare((Double) y, (Double) x);
			// A number sorts before any text.
			if (x instanceof Double || y instanceof Double) return x instanceof Double ? -1 : 1;
			// Texts sort alphabetically ignoring case; List.sort is stable, so equal keys keep
			// their table order.
			return ((String) x).compareToIgnoreCase((String) y);
		});
		for (Object b : blocks) sorted.addAll((Vector) b);
		blocks.clear();
	}

	// the cell of the pair's first probe row without its HTML colouring, as a number where it is one
	private Object pairSortKey(Vector block, int column) {
		// Rows before the first probe row, such as mutation or primer rows, are skipped.
		for (Object o : block) {
			Vector row = (Vector) o;
			if (!"Probe".equals(row.get(TYPE_COL_INDEX))) continue;
			// Every tag is removed before parsing. Example: "<HTML><U>Complete</U></HTML>" becomes
			// "Complete".
			String text = CellValues.toText(row.get(column)).replaceAll("<[^>]*>", "");
			try {
				// Values such as "0.85" become numbers; anything Double.valueOf rejects stays as
				// text.
				return Double.valueOf(text);
			} catch (NumberFormatException e) {
				return text;
			}
		}
		// A block without probe rows gets an empty key, which sorts first among the texts.
		return "";
	}
}
