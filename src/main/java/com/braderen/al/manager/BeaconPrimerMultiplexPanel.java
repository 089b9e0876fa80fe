/*
 * Drives beacon-primer work for the sequences selected in the frame. It opens dialogs to search
 * junction or optimal primers, add a manual pair, choose an alternate pair or export results, and
 * passes the chosen parameters to PrimerAnalyzer or the data layer. After that it refreshes the
 * frame's status table and results. It relies on state inherited from PrimerSearchPanel: frame,
 * primerData, searchStatusTable and tableModel. buildTableHeader and readPrimerRows must agree on
 * column order, because showAlternatePrimers and the alternate dialog read pair numbers by column
 * position.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.primer.gui.BeaconOptPrimerAlternateDlg;
import com.braderen.oligoproject.primer.gui.BeaconOptPrimerSearchDlg;
import com.braderen.oligoproject.primer.gui.JunctionBeaconPrimerSearchDlg;
import com.braderen.oligoproject.primer.gui.ManualPrimerDlg;
import com.braderen.oligoproject.primer.search.PrimerAnalyzer;
import com.braderen.oligoproject.primer.search.PrimerSearchPanel;
import com.braderen.oligoproject.sybrgreen.params.SybrGreenSearchParams;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class BeaconPrimerMultiplexPanel extends PrimerSearchPanel {

	/**
	 * Hands the superclass the beacon primer data store, so every primerData call in this panel
	 * reads and writes beacon primer results; the help page names come from resource keys with
	 * ".htm" appended.
	 */
	public BeaconPrimerMultiplexPanel(TopFrame frame) {
		super(frame, AppData.getBeaconPrimerData(), 1);
		setHelpPage(ALFileBundle.getValue("BEACON_PRIMER_MULTIPLEX_HELP_INDEX")+".htm");
		setSecStructHelpPage(ALFileBundle.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm");
	}
	
	/**
	* The dialog to display alternate primer pairs.
	*/
	@Override
	public void showAlternatePrimers() {
		// The wait cursor is restored at the end of the method whether or not anything was
		// selected, so an empty selection simply returns to the default cursor.
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List selectedSeqInfo = frame.getSelectedSeqInfo();

		if (!selectedSeqInfo.isEmpty()) {
			frame.setSelectedResultTab(TableColumns.RESULTS_TAB);

			// Only the first selected sequence is used; alternates are shown for one sequence at a
			// time.
			SeqInfo seqInfo = (SeqInfo) selectedSeqInfo.get(0);
			int seqNo = seqInfo.getSeqNo();
			// Read before the dialog opens so the previously checked pair number is still known
			// when the new pair is marked and when case 3 unchecks the old pair's coordinates.
			int currentPairNo = primerData.getCheckedPairNo(seqNo);

			ResultSet rs = primerData.getPrimerPairs(seqNo);
			Vector header = buildTableHeader();
			Vector rows = new Vector();
			
			// The model is built around the rows Vector, and the rows are added to that same
			// Vector afterwards; header columns and row cells follow the order defined in
			// buildTableHeader and readPrimerRows.
			PDefaultTableModel model = new PDefaultTableModel(rows, header);
			rows.addAll(readPrimerRows(rs));
			BeaconOptPrimerAlternateDlg dlg =
				new BeaconOptPrimerAlternateDlg(
					frame,
					MSGBundle.getValue("ALTPRIMER_DLG_TITLE"),
					model,
					this,
					ALFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INDEX"),
					ALFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"),
					true,
					0,
					seqInfo);

			dlg.getTable();		
			int option = dlg.showDialog();
			if (option == JOptionPane.OK_OPTION) {
				TableModel searchStatusTableModel = frame.getSearchStatusTable().getModel();
				// Column index 10 is where readPrimerRows places the PRIMERPAIRNO value, after the
				// ten display cells, so the selected row yields the database pair number rather
				// than the on-screen row number.
				int newPairNo = ((Integer) model.getValueAt(dlg.getSelectedRow(), 10)).intValue();
				float ratingLvl = dlg.getRatingLvl();
				
				//mark new primer pair as "Checked"
				AppData.getBeaconPrimerData().markChecked(seqNo, currentPairNo, newPairNo);
				// The dialog says what else to update for the new pair: 1 replaces primers on the
				// sequence's exon list, 2 resets beacons and marks the beacon search status with
				// the first SEARCH_STATUS value, and 3 moves the checked genome coordinates from
				// the old pair to the new one; any other value changes nothing beyond the checked
				// pair.
				int action = dlg.getReplaceFor();
				switch (action){
				case 1:
					List pgeList = AppData.getBeaconData().getExonList(seqNo);
					AppData.getBeaconData().replacePrimersForExons(seqNo, newPairNo, pgeList);
					break;
				case 2:
					AppData.getBeaconData().resetBeacons(seqNo);
					AppContext.itsSeqModule.setSearchStatus(seqNo, "BEACONSEARCHSTATUS",GeneralConstants.SEARCH_STATUS[0]);
					searchStatusTableModel.setValueAt(GeneralConstants.SEARCH_STATUS[0], seqInfo.getRowIndex(), TableColumns.BEACON_STATUS_COL);
					break;
				case 3:
					// Coordinates are looked up by pair number, so unchecking the old pair's list
					// before checking the new one's leaves only the new pair's coordinates
					// checked.
					int currentAlnNo = currentPairNo;
					List genomeCoordinatesList = AppData.getBeaconData().getGenomeCoordinates(seqNo, currentAlnNo);
					AppData.getBeaconData().setCoordinatesChecked(seqNo, genomeCoordinatesList, false);

					int alnNo = newPairNo;
					genomeCoordinatesList = AppData.getBeaconData().getGenomeCoordinates(seqNo, alnNo);
					AppData.getBeaconData().setCoordinatesChecked(seqNo, genomeCoordinatesList, true);
					// The beacon rating is read after the coordinate flags change, then written
					// both to the sequence module and to the visible status cell so the two stay
					// in step.
					String beaconRatingText = CellValues.formatRating(AppData.getBeaconData().getBeaconResult(seqNo).getBeaconRating());
					AppContext.itsSeqModule.setSearchStatus(seqNo, "BEACONSEARCHSTATUS", beaconRatingText);
					searchStatusTableModel.setValueAt(beaconRatingText, seqInfo.getRowIndex(), TableColumns.BEACON_STATUS_COL);
					break;
				}
				
				// The primer status is rewritten only when the formatted rating differs from the
				// text already in the table, which avoids a needless store and cell update when
				// the level is unchanged.
				String ratingLevelText = CellValues.formatRating(ratingLvl);
				if (!((String) searchStatusTableModel.getValueAt(seqInfo.getRowIndex(), TableColumns.PRIMER_STATUS_COL))
					.equals(ratingLevelText)) {
					AppContext.itsSeqModule.setSearchStatus(seqNo, "PRIMERSEARCHSTATUS", ratingLevelText);
					searchStatusTableModel.setValueAt(ratingLevelText, seqInfo.getRowIndex(), TableColumns.PRIMER_STATUS_COL);
				}
			
				frame.showResultsPerSeq();
		}
		}
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	* The dialog to search the selected sequence.
	*/
	@Override
	public void searchJunctionPrimers() {
		// Expects at least one selected sequence; the CDS list offered in the dialog comes only
		// from the first one.
		List selectedSeqInfo = frame.getSelectedSeqInfo();
		List cdsInfoList =
			AppData.getSequenceData().getCDSList(((SeqInfo) selectedSeqInfo.get(0)).getSeqNo());
		
		JunctionBeaconPrimerSearchDlg dlg =
			new JunctionBeaconPrimerSearchDlg(
				frame,
				cdsInfoList,
				ALFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX")+".htm",
				ALFileBundle.getValue("PRIMER_ADV_HELP_INDEX_2"),
				ALFileBundle.getValue("PRIMER_HELP_INDEX")+".htm",
				ALFileBundle.getValue("BEACON_PRIMER_JUNCTION_SEARCH")+".htm");
		// The cursor is reset before the modal dialog is shown so the user is not left with a wait
		// cursor while choosing parameters.
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		if (dlg.showDlg() == JOptionPane.OK_OPTION) {
			frame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));

			//switch to sequence tab
			frame.getSeqInfoTabPane().setSelectedIndex(1);
			ReactionConditions reactionCond =
				frame.getApp().getReactionConditions();
			// The progress source is shared between the analyzer, which reports into it, and the
			// progress dialog, which displays it.
			DataSource2 progress =
				new DataSource2(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));

			//search project seqs for primers
			PrimerAnalyzer searchTask =
				new PrimerAnalyzer(
					selectedSeqInfo,
					progress,
					reactionCond,
					searchStatusTable.getModel(),
					5,
					(PrimerParameters) dlg.getParameters(), "JUNCTION_PRIMER_SEARCH");
			SearchProgressDialog progressDlg =
				new SearchProgressDialog(frame, progress);
			// The search is started before the progress dialog is shown, so the dialog opens on a
			// search that is already running or finished.
			searchTask.analyze();
			progressDlg.showDlg();
		}

		// Results and the status bar are refreshed even when the dialog is cancelled.
		frame.showResultsPerSeq();
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	/**
	* Searches optimal primers for all of the sequences or for a selected cds.
	* Optimal primers are determined depending on the optimization parameters.
	*/
	@Override
	public void searchOptimalPrimers() {
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		frame.setSelectedResultTab(TableColumns.RESULTS_TAB);
		List selectedSeqInfo = frame.getSelectedSeqInfo();
		searchStatusTable = frame.getSearchStatusTable();
		// seqCount is passed to the dialog so it can tell a single-sequence search apart from a
		// multi-sequence one.
		int seqCount = CellValues.getSeqCount(selectedSeqInfo);

		// Row indexes of the selected sequences are split by the value of the analyzed column, 0
		// into one array and 1 into the other, so the dialog can treat the two groups differently.
		int[] analyzedIndexes = TableUtils.getRowIndexes(searchStatusTable.getModel(), selectedSeqInfo, TableColumns.ANALYZED_COL, 0);
		int[] notAnalyzedIndexes = TableUtils.getRowIndexes(searchStatusTable.getModel(), selectedSeqInfo, TableColumns.ANALYZED_COL, 1);
		TableUtils.getCellValues(searchStatusTable.getModel(), selectedSeqInfo, TableColumns.ANALYZED_COL);
		TableUtils.getCellValues(searchStatusTable.getModel(), selectedSeqInfo, TableColumns.ACC_NUM_COL);
		if(seqCount==1){
			int rangeStart = 0;
			int rangeEnd = 0;
		}
	
		// The analyzed flags and accession numbers are gathered column by column in selection
		// order, matching the index arrays above.
		List analyzedSeqColumns = TableUtils.getColumnValueList(searchStatusTable.getModel(), selectedSeqInfo, TableColumns.ANALYZED_COL);
		List accNumColumns = TableUtils.getColumnValueList(searchStatusTable.getModel(), selectedSeqInfo, TableColumns.ACC_NUM_COL);
		
		BeaconOptPrimerSearchDlg dlg =
			new BeaconOptPrimerSearchDlg(
				frame,
				seqCount,
				analyzedSeqColumns,
				accNumColumns,
				analyzedIndexes,
				notAnalyzedIndexes,
				ALFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX")+".htm",
				ALFileBundle.getValue("PRIMER_ADV_HELP_INDEX_2"),
				ALFileBundle.getValue("PRIMER_HELP_INDEX")+".htm");
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		int option = dlg.showDlg();
		if (option == JOptionPane.OK_OPTION) {
			frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));

			//switch to sequence tab
			frame.getSeqInfoTabPane().setSelectedIndex(1);
			ReactionConditions reactionCond = frame.getApp().getReactionConditions();
			DataSource2 progress = new DataSource2(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));

			//search project seqs for primers
			PrimerAnalyzer searchTask =
				new PrimerAnalyzer(
					selectedSeqInfo,
					progress,
					reactionCond,
					searchStatusTable.getModel(),
					5,
					(PrimerParameters) dlg.getParameters(),
					dlg.getRangeStartPosList(), dlg.getRangeEndPosList());
			SearchProgressDialog progressDlg = new SearchProgressDialog(frame, progress);
			searchTask.analyze();
			progressDlg.showDlg();
		}

		frame.showResultsPerSeq();
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	public void addManualPrimer() {
		frame.setSelectedResultTab(TableColumns.RESULTS_TAB);
		searchStatusTable = frame.getSearchStatusTable();
		List selectedSeqInfo = frame.getSelectedSeqInfo();
		SeqInfo seqInfo = (SeqInfo)selectedSeqInfo.get(0);

		// The analyzed flag and whether manual primers already exist for this sequence are both
		// passed to the dialog so it can adjust to the sequence's current state.
		boolean analyzed = AppData.getSequenceData().isAnalyzed(seqInfo.getSeqNo(), 6, -1);		
		boolean isPrimerPresnt = false;
		List listOfManulProbes = AppData.getSequenceData().getManualPrimers(seqInfo.getSeqNo());
		if(listOfManulProbes.size() > 0)
			isPrimerPresnt = true;
		SybrGreenSearchParams sybrParam = new SybrGreenSearchParams(seqInfo.getSeqNo(), analyzed);
		ManualPrimerDlg dlg =
			new ManualPrimerDlg(
				frame,
				seqInfo.getSequence(),
				ALFileBundle.getValue("PRIMER_ADD_HELP_INDEX")+".htm",
				sybrParam, isPrimerPresnt);
		int option = dlg.showDlg();
	
		if (option == JOptionPane.OK_OPTION) {
			frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
	
			//switch to sequence tab
			frame.getSeqInfoTabPane().setSelectedIndex(1);
			// Sense first, then antisense; ManualPrimerParams receives them in this order.
			String[] primers= {dlg.getSensePrimer(), dlg.getAntiSensePrimer()};
			ReactionConditions reactionCond =
				frame.getApp().getReactionConditions();
			// The stored beacon parameters seed the manual pair, so a manual pair is scored with
			// the same settings as a search; if the file cannot be read, defaults are used.
			BeaconPrimerParams beaconPrimer =  loadPrimerParams();
			
			ManualPrimerParams manPrimer = new ManualPrimerParams(beaconPrimer,primers);
			manPrimer.setAvoidCHomology(true);
			manPrimer.setAvoidTemplateStruct(true);			
			
			DataSource2 progress =
				new DataSource2(ALMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));

			//search project seqs for primers
			PrimerAnalyzer searchTask =
				new PrimerAnalyzer(
					selectedSeqInfo,
					progress,
					reactionCond,
					searchStatusTable.getModel(),
					7,manPrimer);
			
		// Unlike the other searches, the analysis runs through runSearch with no progress dialog,
		// and the results view is refreshed only if it reports success.
		searchTask.runSearch();
		if(searchTask.isSuccessful())
			frame.showResultsPerSeq();
		}
		frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));		
		
	}
	/**
	 * Reads serialized BeaconPrimerParams from the data-files folder under the working directory.
	 * Any failure, such as a missing file, an unreadable stream or an object of another class,
	 * falls back to a freshly constructed BeaconPrimerParams, so the method never returns null.
	 */
	public BeaconPrimerParams loadPrimerParams() {
		BeaconPrimerParams primerParams = null;
		FileInputStream fileStream = null;
		try {
			fileStream =
					new FileInputStream(
						System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("PRIMER_PARAM"));
			ObjectInputStream inputStream =
				new ObjectInputStream(fileStream);

			primerParams = (BeaconPrimerParams) inputStream.readObject();
			inputStream.close();
			
		} catch (Exception e) {
			primerParams = new BeaconPrimerParams();
		} finally {
			// The file stream is closed in finally so it is released even when readObject throws;
			// an error while closing is ignored because the parameters are already decided.
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
				}
			}
		}
		return primerParams;
	}
	public void initHook() {
	}

	/**
	* Exports primers
	*/
	@Override
	public void exportPrimers() {
		frame.setSelectedResultTab(TableColumns.RESULTS_TAB);
		ExportDlg dlg = new ExportDlg(frame, 0);
		List selectedSeqInfo = frame.getSelectedSeqInfo();
		
		if (dlg.showDlg() == JOptionPane.OK_OPTION) {
			// Progress runs from 0 to the number of selected sequences.
			DataSource progress =
				new DataSource(0, selectedSeqInfo.size());

			ProgressDlg progressDlg =
				new ProgressDlg(
					frame,
					progress,
					MenuBundle.getValue("EXPORT_PRIMER_TITLE"),
					true);

			//export in another thread
			BeaconPrimerExportThread task =
				new BeaconPrimerExportThread(this, dlg, progress, selectedSeqInfo);
			task.start();
			progressDlg.showDlg();
		}
	}
	
	/**
	* Exports primers
	*/
	protected void exportResults(
		ExportInfo exportInfo,
		DataSource progress,
		List seqInfo) {
		ExportWriter writer =
			new ExportWriter(
				frame,
				exportInfo.getFileName(),
				exportInfo.getFileType(),
				progress);
		// The chosen sequence columns lead every output layout; primer columns follow for normal
		// rows, an Error column for failed searches and a not-searched marker column for sequences
		// never searched.
		List seqParam =
			exportInfo.getParamList(new Integer(ExportDlg.SEQ_PARAM));
		List primerParam =
			exportInfo.getParamList(new Integer(ExportDlg.PRIMER_PARAM));
		List columnList = new ArrayList();
		columnList.addAll(seqParam);
		columnList.addAll(primerParam);
		List withErrorColumnList = new ArrayList();
		withErrorColumnList.addAll(seqParam);
	    withErrorColumnList.add(" Error ");
	    List searchStatusColumnList = new ArrayList();
	    searchStatusColumnList.addAll(seqParam);
	    searchStatusColumnList.add(" 'Primer "+MSGBundle.getValue("NOT_SEARCHED")+"'");
	    List normalNames = new ArrayList();
	    List errorNames = new ArrayList();
	    List statusNames = new ArrayList();
	    
	    // Sorts each selected sequence by its primer status cell: the fourth SEARCH_STATUS value
	    // goes to the error list, the first to the not-searched list, and anything else to the
	    // normal list.
	    Iterator iterator = seqInfo.iterator();
	    while(iterator.hasNext()){
	    	SeqInfo seqinfo = (SeqInfo)iterator.next();
	    	String status = ((String)frame.getSearchStatusTable().getModel().getValueAt(seqinfo.getRowIndex(), TableColumns.PRIMER_STATUS_COL));
		    if(status.equals(GeneralConstants.SEARCH_STATUS[3])){
		    	errorNames.add(seqinfo.getSeqName());
		    	continue;
		    }
		    if(status.equals(GeneralConstants.SEARCH_STATUS[0])){
		    	statusNames.add(seqinfo.getSeqName());
		    	continue;
		    }
		    normalNames.add(seqinfo.getSeqName());
	   }
	   
	    if(normalNames.size() > 0){
		    // Normal rows are fetched and written in batches of 100 names. For example, 250 names
		    // give batches 0-99, 100-199 and 200-249, and an interruption is checked before each
		    // batch.
		    for(int i=0; i<normalNames.size(); i=i+100){
				if(progress.isIntrupted())
					break;
				List names = new ArrayList();
				names.addAll(normalNames.subList(i,Math.min(i + 100, normalNames.size())));
				writer.writeRows(
					AppData.getBeaconPrimerData().getExportRows(columnList, names));
			}			
	    }
	    // Error and not-searched rows are appended after all normal rows, and only when such
	    // sequences exist; these groups are not checked for interruption.
	    if(errorNames.size() > 0)
	    	writer.appendRows(AppData.getBeaconPrimerData().getErrorRows(withErrorColumnList, errorNames));
	    
	    if(statusNames.size() > 0)
	    	writer.appendRows(AppData.getBeaconPrimerData().getNotSearchedRows(searchStatusColumnList, statusNames));
		
		// finish is called on every path that reaches here, including after an interrupted batch
		// loop.
		writer.finish();
	}
	
	
	/**
	* builds table header for universal table
	*/
	@Override
	public Vector buildTableHeader() {
		// Ten columns are declared, in the same order as the ten TableCell entries readPrimerRows
		// puts in each row; the pair number that follows them in a row has no header column.
		Vector header = new Vector();
		int seqNo = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();

		header.add(new ColumnInfo("  # "));
		header.add(
			new ColumnInfo(
				MenuBundle.getValue("RATING"),
				"ArrowUp.gif",
				"ArrowDown.gif",
				""));
		
		header.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		header.add(
				new ColumnInfo(
					MenuBundle.getValue("POSITION"),
					"ArrowUp.gif",
					"ArrowDown.gif",
					""));
			header.add(
				new ColumnInfo(
					MenuBundle.getValue("LENGTH"),
					MenuBundle.getValue("BP_LBL"),
					"ArrowUp.gif",
					"ArrowDown.gif",
					""));
			header.add(
				new ColumnInfo(
					MenuBundle.getValue("TM"),
					MenuBundle.getValue("C_DEGREE_LBL"),
					"ArrowUp.gif",
					"ArrowDown.gif",
					""));
			header.add(
				new ColumnInfo(
					MenuBundle.getValue("GCPERCENTAGE"),
					"ArrowUp.gif",
					"ArrowDown.gif",
					""));
			header.add(
				new ColumnInfo(
					MenuBundle.getValue("HAIRPINDG"),
					MenuBundle.getValue("KCAL_LBL1"),
					"ArrowUp.gif",
					"ArrowDown.gif",
					""));
			header.add(
				new ColumnInfo(
					MenuBundle.getValue("DIMERDG"),
					MenuBundle.getValue("KCAL_LBL1"),
					"ArrowUp.gif",
					"ArrowDown.gif",
					""));
			header.add(
				new ColumnInfo(
					MenuBundle.getValue("CROSSDIMERDG"),
					MenuBundle.getValue("KCAL_LBL1"),
					"ArrowUp.gif",
					"ArrowDown.gif",
					""));
		
		return header;
	}
	
	/**
	* reads rows from ResultSet rs.
	*/
	@Override
	protected Vector readPrimerRows(ResultSet rs) {
		// Each row holds TableCells with sense, antisense and pair values, followed by the
		// database pair number. Every cell copies the row's CHECKED value so the whole checked row
		// can be shown as checked.
		Vector rows = new Vector();

		// A 1-based counter for the on-screen number shown in the first column, independent of the
		// database pair number.
		int rowNo = 1;
		TableCell nextEx = null;
		int seqNo = ((SeqInfo) frame.getSelectedSeqInfo().get(0)).getSeqNo();


		try {
			
			while (rs.next()) {					
						
				TableCell ratingCell = new TableCell();
				ratingCell.setSenseValue(
					CellValues.formatDouble(rs.getDouble("SENSERATING")),
					true);
				ratingCell.setAntiValue(
					CellValues.formatDouble(rs.getDouble("ANTIRATING")),
					false);
				ratingCell.setPairValue(CellValues.formatDouble(rs.getDouble("PAIRRATING")));
				ratingCell.setChecked(rs.getInt("CHECKED"));


				TableCell seqCell = new TableCell();
				seqCell.setSenseValue(rs.getString("SENSESEQBASE"), true);
				seqCell.setChecked(rs.getInt("CHECKED"));
				seqCell.setHighlighted(true);
				seqCell.setAntiValue(rs.getString("ANTISEQBASE"), false);
				seqCell.setPairValue("  ");

				TableCell posCell = new TableCell();
				posCell.setSenseValue(Integer.toString(rs.getInt("SENSEPOS")), true);
				posCell.setAntiValue(Integer.toString(rs.getInt("ANTIPOS")), false);
				posCell.setPairValue("  ");
				posCell.setChecked(rs.getInt("CHECKED"));

				TableCell lengthCell = new TableCell();
				lengthCell.setSenseValue(Integer.toString(rs.getInt("SENSELENGTH")), true);
				lengthCell.setAntiValue(Integer.toString(rs.getInt("ANTILENGTH")), false);
				lengthCell.setPairValue(Integer.toString(rs.getInt("PRODLENGTH")));
				lengthCell.setChecked(rs.getInt("CHECKED"));


				TableCell tmCell = new TableCell();
				tmCell.setSenseValue(CellValues.formatFloat(rs.getFloat("SENSETM")), true);
				tmCell.setAntiValue(CellValues.formatFloat(rs.getFloat("ANTITM")), false);
				tmCell.setPairValue(
					CellValues.formatFloat(rs.getFloat("PRODTM")));
				tmCell.setChecked(rs.getInt("CHECKED"));

					
				TableCell gcCell = new TableCell();
				gcCell.setSenseValue(
					CellValues.formatFloat(rs.getFloat("SENSEGCPER")),
					true);
				gcCell.setAntiValue(
					CellValues.formatFloat(rs.getFloat("ANTISENSEGCPER")),
					false);
				gcCell.setPairValue("  ");
				gcCell.setChecked(rs.getInt("CHECKED"));
				
				// The hairpin value shown is the lower of the internal and 3'-end free energies.
				// For example, -2.1 and -3.4 display -3.4, the more stable structure.
				TableCell hairpinCell = new TableCell();
				hairpinCell.setSenseValue(
					CellValues.formatFloat(
						Math.min(
							rs.getFloat("SENSEHPDGINTR"),
							rs.getFloat("SENSEHPDG3END"))),
					true);
				hairpinCell.setAntiValue(
					CellValues.formatFloat(
						Math.min(
							rs.getFloat("ANTIHPDGINTR"),
							rs.getFloat("ANTIHPDG3END"))),
					false);
				hairpinCell.setPairValue(" ");
				hairpinCell.setChecked(rs.getInt("CHECKED"));

				
				// Dimer and cross-dimer cells use the same rule, the smaller of the internal and
				// 3'-end values.
				TableCell dimerCell = new TableCell();
				dimerCell.setSenseValue(
					CellValues.formatFloat(
						Math.min(
							rs.getFloat("SENSEDIMERDGINTR"),
							rs.getFloat("SENSEDIMERDG3END".toUpperCase()))),
					true);
				dimerCell.setAntiValue(
					CellValues.formatFloat(
						Math.min(
							rs.getFloat("ANTIDIMERDGINTR"),
							rs.getFloat("ANTIDIMERDG3END".toUpperCase()))),
					false);
				dimerCell.setPairValue(" ");
				dimerCell.setChecked(rs.getInt("CHECKED"));

								
				// Cross-dimer is a property of the pair, so only the pair value is filled and the
				// sense and antisense labels are blanks.
				TableCell crossDimerCell = new TableCell();
				crossDimerCell.setSenseLabel(" ");
				crossDimerCell.setAntiLabel(" ");
				crossDimerCell.setPairValue(
					CellValues.formatFloat(
						Math.min(
							rs.getFloat("CROSSDIMERDGINTR"),
							rs.getFloat("CROSSDIMERDG3END"))));
				
				crossDimerCell.setChecked(rs.getInt("CHECKED"));

				
				TableCell primerNoCell = new TableCell();
				primerNoCell.setSenseLabel(" ");
				primerNoCell.setAntiLabel(" " + rowNo++ + " ");
				primerNoCell.setPairValue(" ");
				primerNoCell.setChecked(rs.getInt("CHECKED"));
				primerNoCell.setHighlighted(true);
				

				// Read with getObject and cast, so the column must come back as an Integer; it is
				// stored unformatted as the last element for showAlternatePrimers to read at index
				// 10.
				Integer primerPairNo = (Integer)rs.getObject("PRIMERPAIRNO"); 				

				Vector row = new Vector();
				row.add(primerNoCell);
				row.add(ratingCell);				
				row.add(seqCell);

				row.add(posCell);
				// An extra cell is inserted after position only when nextEx is set, which would
				// shift every later column, including the pair number, one place right.
				if(nextEx!=null) row.add(nextEx);
				row.add(lengthCell);
				row.add(tmCell);
				row.add(gcCell);
				row.add(hairpinCell);
				row.add(dimerCell);
				row.add(crossDimerCell);
				row.add(primerPairNo);
				rows.add(row);
								
			}
			
			
		} catch (SQLException e) {
			// On a database error the stack trace is printed and the rows read so far are
			// returned, so callers get a partial or empty list rather than an exception.
			e.printStackTrace();
		}

		return rows;
	}
	/**
	 * Refreshes the result table.
	 */
	@Override
	public void refreshResultTable(){
		searchStatusTable = frame.getSearchStatusTable();
		SeqInfo seqInfo = (SeqInfo) frame.getSelectedSeqInfo().get(0);
		int rowNum = 0 ;
	
		// When an aligned sequence is selected, a minimal SeqInfo is built from the aligned
		// sequence number, which also serves as its accession text, and the result rows are loaded
		// for that number.
		if (frame.isAligedSeqSelected()) {
			rowNum = frame.getAlignedSeqInfoPanel().getTable()
				.getSelectedRow();
	
			if (rowNum < 0)
				rowNum = 0;
			Integer seqNo = new Integer(frame.getALNSelectedSeqNo());
			String accNo = seqNo + "";
			seqInfo = new SeqInfo(seqNo, accNo, 0, 0, 0, "", new CDSInfo());
		}
		List selectedSeqInfo = new Vector();
		String status = (String) searchStatusTable.getModel().getValueAt(seqInfo.getRowIndex(), TableColumns.PRIMER_STATUS_COL);
		// The table is refreshed by replacing the data in the existing model rather than creating
		// a new model.
		Vector data = primerData.getResultRows(seqInfo.getSeqNo());
			PDefaultTableModel model = (PDefaultTableModel) tableModel;
			model.setModel(data);
		
		
	}
}
