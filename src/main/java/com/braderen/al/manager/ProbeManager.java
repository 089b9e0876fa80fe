/*
 * Drives the probe results of the main window: it fills the result and probe property tables from
 * the probe store, runs the standard, splice and MSA probe searches, lets the user swap a probe
 * for an alternate, and shows secondary structures, sequence markers, exon views and multiplex
 * checks. Most actions read the current selection from topFrame, query the AppData stores by
 * sequence number, write changes back through a store or the search status table, and then call
 * showResultsPerSeq to redraw. The aligned-sequence paths share state through fields: the
 * three-argument buildProbeOligos sets minimalSetId and seqOrderKeys, which buildAlignedOligoMap
 * then reads. The four-argument buildProbeOligos sets primersFound, which exportTaqmanProbes and
 * the export methods consult. Searches hand a data source to a progress dialog, and exports and
 * multiplexing are started on their own thread just before that dialog is shown.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.report.gui.ADExportDlg;
import com.braderen.al.report.gui.ALExportDlg;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.exon.ExonCombination;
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
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.MSAProbeSearchParameters;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.msa.analysis.MSAProbeAnalysisEngine;
import com.braderen.msa.data.AnalysisResult;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.design.ConservedTaxaDesign;
import com.braderen.msa.design.SpeciesMinimalDesign;
import com.braderen.msa.design.SpeciesUniqueDesign;
import com.braderen.msa.design.TaxaMinimalDesign;
import com.braderen.msa.gui.AlternateMinProbeSetDlg;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.MSAProbeSearchDlg;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.controller.ProbeSearchController;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.probe.db.ProbeStore;
import com.braderen.oligoproject.probe.engine.ProbeAnalysisEngine;
import com.braderen.oligoproject.probe.engine.SpliceProbeAnalysisEngine;
import com.braderen.oligoproject.probe.gui.ExonProbeView;
import com.braderen.oligoproject.probe.gui.ProbeSearchDlg;
import com.braderen.oligoproject.probe.gui.SpliceProbeSearchDlg;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.oligoproject.sybrgreen.params.SybrGreenSearchParams;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Extends ProbeSearchController; topFrame, probePanel and resultModel are used here but are
 * inherited from that parent.
 */
public class ProbeManager extends ProbeSearchController{
	/**
	 * Becomes true once updateProbeTable finds stored probe numbers for the selected sequence. It
	 * makes showAlternateProbes hand over to showAlternateOligos, and makes showSelectedSecStruct
	 * read the probe type from column 14 instead of 12. buildAlignedOligoMap resets it to false.
	 */
	boolean probeSearched = false;
	/**
	 * Holds 12, the index at which showSelectedSecStruct reads the probe type when probeSearched
	 * is false; the methods here use the literal rather than this field.
	 */
	public static int typeColumn = 12;
	/**
	 * Holds 11, the index of the probe number in the probe panel's table model, which
	 * showAlternateProbes and showAlternateOligos read as a literal.
	 */
	public static int probeNoColumn = 11;

	/**
	 * Several methods fetch this again from topFrame at their start, so they work on the frame's
	 * current status table.
	 */
	protected JTable searchStatusTable;
	/**
	 * Model of the probe properties table built by createProbeTable; it has the first ten of the
	 * result model's twelve columns.
	 */
	PDefaultTableModel probeTableModel;
	/**
	 * Minimal set number of the last AnalysisResult read by the three-argument buildProbeOligos or
	 * buildPrimerOligos, or -1. buildAlignedOligoMap uses it to look up each probe's display
	 * index.
	 */
	int minimalSetId = -1;
	/**
	 * Sorted set of "bases;seqNo" strings added by buildProbeOligos. buildAlignedOligoMap uses
	 * them to move the display sequence with each seqNo to the front of the list.
	 */
	Set seqOrderKeys = new TreeSet();
	/**
	 * Replaced with a new list by getProbesForSeq on every call, and returned from it.
	 */
	private List oligoTableObjects = new ArrayList();
	/**
	 * Set by the four-argument buildProbeOligos when it produced primer oligos, and it stays true
	 * until buildAlignedOligoMap or a non-aligned exportTaqmanProbes resets it. It decides whether
	 * primer columns are exported and which export dialog is shown.
	 */
	boolean primersFound = false;
	/**
	 * Set by exportTaqmanProbes from whether an aligned sequence is selected. exportProbeResults
	 * uses it to add primer columns and to export best results with primers.
	 */
	private boolean alignedSelected;
	
	/**
	 * Names of aligned sequences whose result status is 8, 10 or -1; classifySeqNames fills it and
	 * runMSAProbeSearch passes it to the search dialog.
	 */
	Vector otherSeqNames = new Vector();
	/**
	 * Names of the remaining aligned sequences, from the same classification.
	 */
	Vector includedSeqNames = new Vector();
	/**
	 * Must be set through setCombinedTablePanel before showAlternateProbes on an aligned
	 * selection, viewSecStructAt, viewPrimerSecStruct or viewProbeSecStruct read its table.
	 */
	CombinedOligoTablePanel combinedTablePanel;
	/**
	 * The probe panel's popup menu; initPopupMenu takes it over and showPopupMenu displays it.
	 */
	JPopupMenu popupMenu;
	/**
	 * Table shown in the exon probe view. createProbeTable sets it, and the renderer and popup
	 * code read it.
	 */
	JTable probeTable;

	/**
	 * Indicates whether probe(s) has been searched for the selected sequence.
	 * @return true if probe(s) has been searched
	 */
	public boolean isProbeSearched() {
		return probeSearched;
	}
	/**
	 * Constructor for ProbeManager.
	 * @param topFrame - top level container
	 */
	public ProbeManager(TopFrame topFrame){
		super(topFrame);
		searchStatusTable = topFrame.getSearchStatusTable();
		initTableModels();
	}
	
	/**
	 * Builds the twelve-column result model and the probe properties model; both are given the
	 * same dataVector object, which starts empty.
	 */
	private void initTableModels(){
		Vector colVector = new Vector();
		Vector dataVector = new Vector();
		colVector.add(new ColumnInfo(""));
		colVector.add(new ColumnInfo(MenuBundle.getValue("RATING")));
		colVector.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		colVector.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
		colVector.add(new ColumnInfo(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		colVector.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		colVector.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
		colVector.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		colVector.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		colVector.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		// Column 10 holds the BLAST status and column 11 the relative value; these are the two
		// dropped for the probe properties model.
		colVector.add(new ColumnInfo("BLAST Status"));
		colVector.add(new ColumnInfo(MenuBundle.getValue("RELATIVE")));
		
		// resultModel is the inherited model that getTableModel returns; updateProbeTable replaces
		// its rows and clearTable deletes them.
		resultModel = new PDefaultTableModel(dataVector, colVector);
		
		// the probe properties table leaves out the last two columns
		Vector newColVector = new Vector(colVector.subList(0, colVector.size() - 2));
		probeTableModel = new PDefaultTableModel(dataVector, newColVector);
	}

	public void onAssaySelected(AssayPanel assayPanel) {
	}

	public void onSelectionChanged() {
	}

	/**
	 * Empties the result table and clears any error text shown on the probe panel.
	 */
	public void clearTable(){
		((PDefaultTableModel)resultModel).deleteAllRows();
		probePanel.setError("");
	}

	public void reset(){
		
	}
	
	/**
	 * Refills the result table for the first selected sequence from the probe store. The
	 * PROBE_STATUS cell of the selected status table row decides whether stored probe rows or the
	 * stored error message are loaded.
	 */
	public void updateProbeTable(){
		searchStatusTable = topFrame.getSearchStatusTable();
		// The selection must be non-empty, because the first entry is read even when the aligned
		// check below returns at once.
		SeqInfo seqInfo = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
		// For an aligned selection nothing is loaded and the table keeps its current rows.
		if (topFrame.isAligedSeqSelected()){
			this.probeSearched = false;
			return;
		}
		String errorMsg = "";
		// The keys of this map are the probe numbers already chosen for the sequence. An empty map
		// means none are stored, and all probe rows are loaded instead.
		Map probeNos = AppData.getProbeStore().getProbeNoMap(seqInfo.getSeqNo()); // probes already searched
		Vector probeVector = new Vector();
		if (probeNos.isEmpty()){
			this.probeSearched = false;

			// Both branches need a selected status table row, since getSelectedRow() is passed
			// straight in. When the status equals SEARCH_STATUS[3], only the stored error message
			// is loaded and probeVector stays empty.
			if( !((String)searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(),
					TableColumns.PROBE_STATUS)).equals(GeneralConstants.SEARCH_STATUS[3])){    
				probeVector = AppData.getProbeStore().getProbeRows(seqInfo.getSeqNo());
			}else if(((String)searchStatusTable.getModel().
					getValueAt(searchStatusTable.getSelectedRow(),TableColumns.PROBE_STATUS)).
					equals(GeneralConstants.SEARCH_STATUS[3])){    
				errorMsg = AppData.getProbeStore().getErrorMessage(seqInfo.getSeqNo());							   
			}
		}else{
			this.probeSearched = true;
			if( !((String)searchStatusTable.getModel().
					getValueAt(searchStatusTable.getSelectedRow(),TableColumns.PROBE_STATUS)).
					equals(GeneralConstants.SEARCH_STATUS[3])){    
				//getting probe data in probeVector
				boolean alignSelected = false;
				
				// The map's probe numbers limit the rows fetched, and false is passed as the third
				// argument on this path.
				probeVector = AppData.getProbeStore().getProbeRowsForMap(seqInfo.getSeqNo(), probeNos, alignSelected);
			}else if( ((String)searchStatusTable.getModel().
					getValueAt(searchStatusTable.getSelectedRow(),TableColumns.PROBE_STATUS)).
					equals(GeneralConstants.SEARCH_STATUS[3])){    
				errorMsg = AppData.getProbeStore().getErrorMessage(seqInfo.getSeqNo());			   
			}
		}
		((PDefaultTableModel)resultModel).setModel(probeVector);
		probePanel.setError(errorMsg);
		JTable tempTable = probePanel.getTable();
		// Selecting row 0 when rows exist gives the alternate-probe and structure actions a row to
		// work on.
		if (tempTable.getRowCount() > 0){
			tempTable.addRowSelectionInterval(0,0);
		}
		
	}
	
	/**
	 * Opens the alternate probe dialog for the first selected sequence. If the user accepts, the
	 * chosen probe replaces the current one, the stored search and BLAST statuses are updated and
	 * the results redrawn. When probeSearched is set, the junction-aware showAlternateOligos does
	 * the work instead.
	 */
	public void showAlternateProbes(){
		if (this.probeSearched){
			this.showAlternateOligos();
			return;
		}		
		// The wait cursor is reset only at the very end of this method; on the early return above,
		// showAlternateOligos restores it itself.
		topFrame.setCursor( new Cursor(Cursor.WAIT_CURSOR));	//Change cursor icon to wait.
		if (!topFrame.isAligedSeqSelected()){
			topFrame.setSelectedResultTab(TableColumns.PROBE_TAB);
		}							
		List selection = topFrame.getSelectedSeqInfo();
		ProbeStore ps = AppData.getProbeStore();
		JTable table = probePanel.getTable();
		
		int inclSpecSeq = table.getSelectedRow()+1;
		
		if (!selection.isEmpty()){
			Vector columnInfo = new Vector();
			ResultSet rs = null;
			SeqInfo seqInfo = (SeqInfo) selection.get(0);
			int selseqType = seqInfo.getSeqNo();
			int seqNo = -1;
			seqNo = seqInfo.getSeqNo();
			
			int probeNo = -1;
			try {
				// Finds the probe being replaced; no selected row falls back to row 0. An aligned
				// selection takes the probe number from row 1, column 15 of the combined oligo
				// table, and any other selection from column 11 of the probe panel. A
				// NumberFormatException is printed and probeNo stays -1.
				int selectedRow = ((ALTopFrame)topFrame).getProbePanel().getTable().getSelectedRow();
	            TableModel tableModel = ((ALTopFrame)topFrame).getProbePanel().getTable().getModel();
	            if(selectedRow == -1)
	            	selectedRow = 0;
	            if (topFrame.isAligedSeqSelected()){
					seqNo = (((ALTopFrame)topFrame).getALNSelectedSeqNo());	
					probeNo = (Integer)combinedTablePanel.getTable().getModel().getValueAt(1, 15);											
				} else {
					probeNo = Integer.parseInt(tableModel.getValueAt(selectedRow, 11).toString());
				} 
			}catch (NumberFormatException ex) {	        	
				ex.printStackTrace();
			}
			
			// Aligned selections look up alternates under the alignment's selected sequence
			// number, not under the first selected sequence.
			if (topFrame.isAligedSeqSelected()){
				seqNo = (((ALTopFrame)topFrame).getALNSelectedSeqNo());																				
			} 
			
			
			// Only app mode 2 loads headers and alternate rows here; other modes leave the header
			// vector empty and rs null.
			switch (topFrame.getApp().getAppMode()){
			case 2:
				columnInfo = getBaseHeaders();		       
				rs = ps.getAlternateProbes(seqNo);
			break;
			default:
			break;
			}

			Vector dataV = new Vector(); 
			Vector rec;	  	
			PDefaultTableModel dtm = new PDefaultTableModel(dataV,columnInfo);
			dtm.getRowCount();

			// setStartRow is called on the class, so it applies to every TableCell, and it is set
			// before any cell of this table is built.
			TableCell.setStartRow(1); 
			boolean sense = false;
			int index = 1;
			// Every cell of a row gets row height 1 and that row's CHECKED flag.
			int rowHeight =1;
			try{
				while(rs.next()) {                  
					TableCell typeCell = new TableCell();
					TableCell typeLabelCell = new TableCell();
					TableCell ratingCell = new TableCell();
					TableCell baseCell = new TableCell();
					TableCell posCell = new TableCell();
					TableCell lenCell = new TableCell();
					TableCell tmCell = new TableCell();
					TableCell gcCell = new TableCell();
					TableCell hpCell = new TableCell();
					TableCell homCell = new TableCell();

					Integer typeObj = (Integer)rs.getObject("TYPE");
					// Types 0, 2 and 3 mark the row as sense, and 1, 4 and 5 as antisense. Any
					// other type keeps the flag from the previous row, which is false for the
					// first row.
					switch(typeObj.intValue()){
				  	case 0:
				  	case 2:
				  	case 3:
				  		sense = true;
				  		break;
				 
				  	case 1:
				  	case 4:
				  	case 5:
				  		sense = false;
				  		break;
				  	default:
				  		break;
					}

					// The first cell shows the running row number, 1 for the first alternate, and
					// is always drawn bold and as sense.
					typeCell.setRowId(Integer.toString(index));//Row Number
					typeCell.setValue(Integer.toString(index++),true);
					typeCell.setBold(true);
					typeCell.setChecked(rs.getInt("CHECKED"));
					typeCell.setRowHeight(rowHeight);

					typeLabelCell.setValue(CellValues.toLabel(typeObj.intValue()),sense);
					typeLabelCell.setChecked(rs.getInt("CHECKED"));
					typeLabelCell.setRowHeight(rowHeight);

					ratingCell.setValue(CellValues.toText(rs.getObject("RATING")),sense);
					ratingCell.setChecked(rs.getInt("CHECKED"));
					ratingCell.setRowHeight(rowHeight);

					baseCell.setValue(CellValues.toText(rs.getObject("SEQBASE")),sense);
					baseCell.setBold(true);
					baseCell.setChecked(rs.getInt("CHECKED"));
					baseCell.setRowHeight(rowHeight);

					// The position is appended as raw text, so a null STARTPOS would show as the
					// text null.
					posCell.setValue((new StringBuilder()).append(rs.getObject("STARTPOS")).toString(),sense);
					posCell.setChecked(rs.getInt("CHECKED"));
					posCell.setRowHeight(rowHeight);

					lenCell.setValue((CellValues.toText(rs.getObject("LENGTH"))),sense);
					lenCell.setChecked(rs.getInt("CHECKED"));
					lenCell.setRowHeight(rowHeight);

					tmCell.setValue((CellValues.toText(rs.getObject("TM"))),sense);
					tmCell.setChecked(rs.getInt("CHECKED"));
					tmCell.setRowHeight(rowHeight);

					gcCell.setValue((CellValues.toText(rs.getObject("GCPER"))),sense);
					gcCell.setChecked(rs.getInt("CHECKED"));
					gcCell.setRowHeight(rowHeight);

					hpCell.setValue((CellValues.toText(rs.getObject("HPDGINTR"))),sense);
					hpCell.setChecked(rs.getInt("CHECKED"));
					hpCell.setRowHeight(rowHeight);

					homCell.setValue((CellValues.toText(rs.getObject("DIMERDGINTR"))),sense);
					homCell.setChecked(rs.getInt("CHECKED"));
					homCell.setRowHeight(rowHeight);

					// Entries 0 to 8 line up with the nine base headers. Entry 9 is the probe
					// number, 10 the type label cell and 11 the raw type, so the chosen row can be
					// traced back to its probe.
					rec = new Vector();
					rec.add(typeCell);
					rec.add(ratingCell);
					rec.add(baseCell);
					rec.add(posCell);
					rec.add(lenCell);
					rec.add(tmCell);
					rec.add(gcCell);
					rec.add(hpCell);
					rec.add(homCell);
					rec.add(rs.getObject("PROBENO"));
					rec.add(typeLabelCell);
					rec.add(typeObj);

					dataV.add(rec);
				}

			}catch(Exception e){ 
		  	e.printStackTrace(); 
			}finally{
				try{
					if (rs != null)
						rs.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// helpRows is 11 when the model has exactly two rows and 10 otherwise; BLAST is
			// enabled only when there is at least one row. Both values go to AlternateOligoDlg.
			int rowCount = dtm.getRowCount();
			int helpRows =0;
			if(rowCount == 2)
				helpRows = 11;
			else
				helpRows = 10;

			boolean enableBLAST = (rowCount>0);

			AlternateOligoDlg altOlis = new AlternateOligoDlg(topFrame,ALMSGBundle.getValue("ALTPROBE_DLG_TITLE"),
					dtm,this,ALFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX"), 
					ALFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX_INTR"),enableBLAST,helpRows,2);

			// Index 9 of each record holds the PROBENO value, so this index reads the chosen
			// alternate's probe number.
			int probeRatingIndex = 9;

			// A dialog result of 0 counts as acceptance; any other result changes nothing.
			if(altOlis.showDialog() == 0) {
				try{

					TableModel sm = topFrame.getSearchStatusTable().getModel();
		           	int selectedIndex = altOlis.getSelectedRow();
					int selectedProbeNo = ((Integer)dtm.getValueAt(selectedIndex,probeRatingIndex)).intValue();
					
		           	// The rating level chosen in the dialog becomes a status string. The stored
		           	// EXPPROBESEARCHSTATUS field is written only when it differs from the status
		           	// cell, and the cell itself is updated only for non-aligned selections.
		           	int selectedRating = altOlis.getRatingLvl();
					String ratingStr = CellValues.toStatusString(selectedRating);
					if(!((String)sm.getValueAt(seqInfo.getRow(),TableColumns.PROBE_STATUS)).equals(ratingStr)) {
			           	AppContext.itsSeqModule.updateField(seqNo,"EXPPROBESEARCHSTATUS",ratingStr);
						if (!topFrame.isAligedSeqSelected()){
					   		sm.setValueAt(ratingStr,seqInfo.getRow(),TableColumns.PROBE_STATUS);    
						}
			       	}

					// The chosen alternate takes the place of probeNo, through either the aligned
					// or the plain store call.
					if (topFrame.isAligedSeqSelected())
						ps.replaceAlignedProbe(seqNo,selectedProbeNo,probeNo);
					else
						ps.replaceProbe(seqNo,selectedProbeNo,probeNo);
		           	
		           	//For blast result
				   	String blastStatus = GeneralConstants.SEARCH_STATUS[0];
					// The BLAST status is recomputed for the new probe: SEARCH_STATUS[2] when the
					// status store reports a BLAST search for it, otherwise SEARCH_STATUS[0].
					if(AppData.getStatusStore().isBlastSearched(seqNo,2,107,selectedProbeNo)){
				   		blastStatus = GeneralConstants.SEARCH_STATUS[2];
					}
					AppContext.itsSeqModule.updateField(seqNo,"PROBEBLASTSEARCHSTATUS",blastStatus);
					// Redraws the per-sequence results so the table shows the replacement.
					topFrame.showResultsPerSeq();
				}
				catch(Exception e){ 
					e.printStackTrace(); 
				}
			}

    	}  
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	
	/**
	 * Works like showAlternateProbes, but for junction probes: the dialog lists only alternates
	 * that share the selected row's junction, and the accepted one replaces the selected row's
	 * probe.
	 */
	public void showAlternateOligos(){
		topFrame.setCursor( new Cursor(Cursor.WAIT_CURSOR));	//Change cursor icon to wait.
		List selection = topFrame.getSelectedSeqInfo();
		ProbeStore ps = AppData.getProbeStore();
		JTable table = probePanel.getTable();
		
		int inclSpecSeq = table.getSelectedRow()+1;
		
		if (!selection.isEmpty()){
			Vector columnInfo = new Vector();
			ResultSet rs = null;
			SeqInfo seqInfo = (SeqInfo) selection.get(0);
			int selseqType = seqInfo.getSeqNo();
			int seqNo = -1;
			seqNo = seqInfo.getSeqNo();
			if (topFrame.isAligedSeqSelected()){
				seqNo = (((ALTopFrame)topFrame).getALNSelectedSeqNo());																				
			}
			int probeNo = -1;
			int junctionNo = -1;
			String junctionStr = "";
			int[] probeNos =  new int[0];
			try {
				// With no selected probe row there is nothing to replace, so the cursor is
				// restored and the method returns.
				int selectedRow = ((ALTopFrame)topFrame).getProbePanel().getTable().getSelectedRow();
				if (selectedRow < 0){
					topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				}
	            TableModel tableModel = ((ALTopFrame)topFrame).getProbePanel().getTable().getModel();
	 
	           	// Columns 11, 12 and 13 of the probe panel model hold the selected row's probe
	           	// number, junction string and junction number.
	           	probeNo = Integer.parseInt(tableModel.getValueAt(selectedRow, 11).toString());
	           	junctionStr = (String)tableModel.getValueAt(selectedRow,12);
	           	junctionNo = Integer.parseInt(tableModel.getValueAt(selectedRow,13).toString());
			}catch (NumberFormatException ex) {	        	
				ex.printStackTrace();
			}
			
			// Modes 7 and 9 add a RELATIVE header at index 4 and read junction probes. Every other
			// mode uses the base headers, the alternate rows and the probe numbers stored for the
			// selected junction.
			switch (topFrame.getApp().getAppMode()){
			case 2:
				columnInfo = getBaseHeaders();		       
				rs = ps.getAlternateProbes(seqNo);
				probeNos = ps.getJunctionProbeNos(seqNo,junctionNo);
			break;
			case 7:
			case 9:
				columnInfo = addHeaders(new String[]{MenuBundle.getValue("RELATIVE")},new int[]{4});
				rs = ps.getJunctionProbes(seqNo);
				break;
			default:
				columnInfo = getBaseHeaders();		       
				rs = ps.getAlternateProbes(seqNo);
				probeNos =  ps.getJunctionProbeNos(seqNo,junctionNo);
			break;
			}

			
			Vector dataV = new Vector(); 
			Vector rec;	  	
			PDefaultTableModel dtm = new PDefaultTableModel(dataV,columnInfo);
			dtm.getRowCount();

			TableCell.setStartRow(1); 
			boolean sense = false;
			int index = 1;
			int rowHeight =1;
			try{
				List probeList = new ArrayList();
				// The probe numbers are boxed so rows can be tested with List.contains.
				for (int i =0;i<probeNos.length;i++ ){
					probeList.add(new Integer(probeNos[i]));
				}
				
				while(rs.next()) {              
					// A row is kept only when its PROBENO is one of the junction's probe numbers
					// and its JUNCTIONSTR text equals the selected row's junction string.
					if(probeList.contains(new Integer (rs.getInt("PROBENO")))){    
					if(junctionStr.equals(CellValues.toText(rs.getObject("JUNCTIONSTR")))){
					TableCell typeCell = new TableCell();
					TableCell typeLabelCell = new TableCell();
					TableCell ratingCell = new TableCell();
					TableCell baseCell = new TableCell();
					TableCell posCell = new TableCell();
					TableCell lenCell = new TableCell();
					TableCell tmCell = new TableCell();
					TableCell gcCell = new TableCell();
					TableCell hpCell = new TableCell();
					TableCell homCell = new TableCell();

					Integer typeObj = (Integer)rs.getObject("TYPE");
					switch(typeObj.intValue()){
				  	case 0:
				  	case 2:
				  	case 3:
				  		sense = true;
				  		break;
				 
				  	case 1:
				  	case 4:
				  	case 5:
				  		sense = false;
				  		break;
				  	default:
				  		break;
					}

					typeCell.setRowId(Integer.toString(index));//Row Number
					typeCell.setValue(Integer.toString(index++),true);
					typeCell.setBold(true);
					typeCell.setChecked(rs.getInt("CHECKED"));
					typeCell.setRowHeight(rowHeight);

					typeLabelCell.setValue(CellValues.toLabel(typeObj.intValue()),sense);
					typeLabelCell.setChecked(rs.getInt("CHECKED"));
					typeLabelCell.setRowHeight(rowHeight);

					ratingCell.setValue(CellValues.toText(rs.getObject("RATING")),sense);
					ratingCell.setChecked(rs.getInt("CHECKED"));
					ratingCell.setRowHeight(rowHeight);

					baseCell.setValue(CellValues.toText(rs.getObject("SEQBASE")),sense);
					baseCell.setBold(true);
					baseCell.setChecked(rs.getInt("CHECKED"));
					baseCell.setRowHeight(rowHeight);

					posCell.setValue((new StringBuilder()).append(rs.getObject("STARTPOS")).toString(),sense);
					posCell.setChecked(rs.getInt("CHECKED"));
					posCell.setRowHeight(rowHeight);

					lenCell.setValue((CellValues.toText(rs.getObject("LENGTH"))),sense);
					lenCell.setChecked(rs.getInt("CHECKED"));
					lenCell.setRowHeight(rowHeight);

					tmCell.setValue((CellValues.toText(rs.getObject("TM"))),sense);
					tmCell.setChecked(rs.getInt("CHECKED"));
					tmCell.setRowHeight(rowHeight);

					gcCell.setValue((CellValues.toText(rs.getObject("GCPER"))),sense);
					gcCell.setChecked(rs.getInt("CHECKED"));
					gcCell.setRowHeight(rowHeight);

					hpCell.setValue((CellValues.toText(rs.getObject("HPDGINTR"))),sense);
					hpCell.setChecked(rs.getInt("CHECKED"));
					hpCell.setRowHeight(rowHeight);

					homCell.setValue((CellValues.toText(rs.getObject("DIMERDGINTR"))),sense);
					homCell.setChecked(rs.getInt("CHECKED"));
					homCell.setRowHeight(rowHeight);

					rec = new Vector();
					rec.add(typeCell);
					rec.add(ratingCell);
					rec.add(baseCell);
					rec.add(posCell);
					rec.add(lenCell);
					rec.add(tmCell);
					rec.add(gcCell);
					rec.add(hpCell);
					rec.add(homCell);
					rec.add(rs.getObject("PROBENO"));
					rec.add(typeLabelCell);
					rec.add(typeObj);
					// A thirteenth entry, at index 12, carries the junction string after the
					// fields that showAlternateProbes stores.
					rec.add(rs.getObject("JUNCTIONSTR"));

					dataV.add(rec);
				
					}
					}  
				}

			}catch(Exception e){ 
		  	e.printStackTrace(); 
			}finally{
				try{
					if (rs != null)
						rs.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			int rowCount = dtm.getRowCount();
			// Unlike showAlternateProbes, the help row count here is always 10.
			int helpRows = 10;

			boolean enableBLAST = (rowCount>0);

			AlternateOligoDlg altOlis = new AlternateOligoDlg(topFrame,ALMSGBundle.getValue("ALTPROBE_DLG_TITLE"),
					dtm,this,ALFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX"), 
					ALFileBundle.getValue("PROBE_ALTERNATE_HELP_INDEX_INTR"),enableBLAST,helpRows,2);

			int probeRatingIndex = 9;

			if(altOlis.showDialog() == 0) {
				try{

					topFrame.getSearchStatusTable().getModel();
					// Index 9 is the PROBENO entry of the chosen record and index 12 its junction
					// string.
					int selectedProbeNo = ((Integer)dtm.getValueAt(altOlis.getSelectedRow(),probeRatingIndex)).intValue();
					((Integer)dtm.getValueAt(altOlis.getSelectedRow(),9)).intValue();
					String selectedJunction = (String)dtm.getValueAt(altOlis.getSelectedRow(),12);

					// The chosen alternate replaces the probe of the selected row.
					ps.replaceProbe(seqNo,selectedProbeNo,probeNo);
				  
					// Only the probe is replaced here; unlike showAlternateProbes, no search or
					// BLAST status is updated.
					topFrame.showResultsPerSeq();
					
					}
				catch(Exception e){ 
					e.printStackTrace(); 
				}
			}
    	}  
		
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Builds the nine headers of the alternate dialogs; every header except the row number and the
	 * bases carries up and down arrow icons.
	 */
	public Vector getBaseHeaders(){
		Vector columnInfo = new Vector();
		int inclSpecSeq = probePanel.getTable().getSelectedRow()+1;

		columnInfo.add(new ColumnInfo("#"));
		columnInfo.add(new ColumnInfo(MenuBundle.getValue("RATING"),
				"ArrowUp.gif","ArrowDown.gif",""));
		columnInfo.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		columnInfo.add(new ColumnInfo(MenuBundle.getValue("POSITION"),
				"ArrowUp.gif","ArrowDown.gif",""));
		columnInfo.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		columnInfo.add(new ColumnInfo(MenuBundle.getValue("TM"),
				MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
		columnInfo.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
				"ArrowUp.gif","ArrowDown.gif",""));
		columnInfo.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
		columnInfo.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
				MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));

		return(columnInfo);
	}

	/**
	 * Inserts each label into the base headers at the index given by the matching entry of the
	 * second array, in array order, so later inserts shift earlier ones. For example, RELATIVE at
	 * 4 lands before LENGTH, which moves to index 5.
	 */
	protected Vector addHeaders(String[] label, int [] colWidth){
		Vector baseHeaders = getBaseHeaders();
		for(int i=0;i<label.length;i++){
			baseHeaders.add(colWidth[i],new ColumnInfo(label[i]));
		}
	
		return(baseHeaders);
	}
	
	/**
	 * Shows the secondary structure of the selected probe, or of both probes when the sequence
	 * type is 1. The probe tab is selected first, or tab 0 for aligned selections.
	 */
	public void showSelectedSecStruct(){
		if (!topFrame.isAligedSeqSelected())
			topFrame.setSelectedResultTab(TableColumns.PROBE_TAB);
		else 
			topFrame.setSelectedResultTab(0);
		
		ProbeStore ps = AppData.getProbeStore();
		JTable table = probePanel.getTable();
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		String sense = "";
		String antiSense = "";
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		int[] probeNos = {-1,-1} ;
		// Sequence type 1 takes rows 0 and 1 as the sense and antisense probe, with their numbers
		// from column 12, so the table needs at least two rows.
		if (ps.getSeqType(seqInfo.getSeqNo()) == 1){
			sense = (String) table.getValueAt(0, 2);
			antiSense = (String)table.getValueAt(1,2);
			probeNos[0] =  (Integer) table.getModel().getValueAt(0,12);
			probeNos[1] =  (Integer) table.getModel().getValueAt(1,12);
		} else{
			// With no selection, row 0 is used.
			int selectedRow = table.getSelectedRow();
			if (selectedRow < 0)
				selectedRow = 0;
			
			int type;
			if (probeSearched){
				// When probes were searched, a row whose bases cell is the empty string is skipped
				// for the row after it, and the type is read from column 14. Otherwise the type
				// comes from column 12.
				if (((String) table.getModel().getValueAt(selectedRow,2)).equals("")){
					selectedRow++;
				}
				type = (Integer) table.getModel().getValueAt(selectedRow,14);
			}else {
				type = (Integer) table.getModel().getValueAt(selectedRow,12);				
			}
			// Type 0 fills only the sense side, with probe number 0; every other type fills only
			// the antisense side, with 1.
			if (type == 0){
				sense = (String) table.getValueAt(selectedRow, 2);
				probeNos[0] = 0;
				
			} else {		
				antiSense = (String) table.getValueAt(selectedRow, 2);
				probeNos[1] = 1;								
			}
				
		}
		
		// showing dialog
		showSecStructDlg(seqInfo, sense, antiSense,probeNos);
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}
	
	@Override
	public void viewSecStructAt(int rowNo, TableModel alnProbeTblModel) {
		// Shows the structure of the probe at rowNo of the given aligned probe table model. The
		// type in column 11 decides the strings and probe numbers: types 0 and 1 use the row's own
		// cell, and types 2 to 5 take the pair from rows 0 and 1.
		int[] probeNos = {-1,-1};
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		String alnSeqName = "";
		int seqDocType = AppContext.itsSeqModule.getDocType(seqInfo.getSeqNo());
		int selectedRow = -1;
		int type;
		
		// For doc type 7 the sequence is replaced by one built from the alignment's selected
		// sequence number and the name in column 0 of the aligned sub-sequence table's selected
		// row, so that table needs a selected row.
		if (seqDocType == 7 ){
			Integer alnSeqNo = new Integer(((ALTopFrame)topFrame).getALNSelectedSeqNo());
			selectedRow = topFrame.getAlignedSubSeqPanel().getTable().getSelectedRow();
			alnSeqName = topFrame.getAlignedSubSeqPanel().getTable().getModel().getValueAt(selectedRow,0).toString();
			seqInfo = new SeqInfo(alnSeqNo,alnSeqName,0,0,0,"",new CDSInfo());
			alnSeqName = (String) combinedTablePanel.getTable().getModel().getValueAt(0, 0);
			type = (Integer)alnProbeTblModel.getValueAt(rowNo, 11);
		} else
			type = (Integer)alnProbeTblModel.getValueAt(rowNo, 11);
		
		String sense = "";
		String antiSense = "";
		TableCell tc = (TableCell)alnProbeTblModel.getValueAt(rowNo,2);
		TableCell tc1 = null;
		TableCell tc2 = null;
		// tc1 and tc2 are read only when the model has exactly two rows, and types 2 to 5 rely on
		// them.
		if (alnProbeTblModel.getRowCount() == 2){
			tc1 = (TableCell)alnProbeTblModel.getValueAt(0,2);
			tc2 = (TableCell)alnProbeTblModel.getValueAt(1,2);
		}
		
		switch(type) {
		// Type 0 pairs the cell's value with its paired value; a null pair becomes an empty
		// string.
		case 0:
			sense = tc.getValue();
			antiSense = tc.getPairedValue();
			if (antiSense == null)
				antiSense = "";
			probeNos[0] = type;
			probeNos[1] = -1;
			break;				
		case 1:
			probeNos[0] = -1;
			probeNos[1] = type;
			sense = "";
			antiSense = tc.getValue();
			if (sense == null)
				sense = "";
			if (antiSense == null)
				antiSense = "";
			break;							
		// Types 2 and 3 are shown as the pair 2 and 3, and types 4 and 5 as the pair 4 and 5,
		// whichever row was clicked.
		case 2:
		case 3:
			sense = tc1.getValue();
			antiSense = tc2.getValue();
			if (antiSense == null)
				antiSense = "";
			probeNos[0] = 2;
			probeNos[1] = 3;								
			break;
		case 4:
		case 5:
			sense = tc1.getValue();
			antiSense = tc2.getValue();
			if (antiSense == null)
				antiSense = "";

			probeNos[0] = 4;
			probeNos[1] = 5;
			break;
		// Any other type leaves both strings empty and both probe numbers -1.
		default:
			break;
		}

		// showing dialog
		showSecStructDlg(seqInfo, sense, antiSense,probeNos);
		
	}
	
	/**
	 * Opens the structure dialog with the reaction conditions stored for the sequence under key 0
	 * and the fixed app mode 2. Unlike showProbeSecStructDlg, it has no fallback when no
	 * conditions are stored.
	 */
	private void showSecStructDlg(SeqInfo seqInfo,String sense,String antiSense,int[] probeNos){
		int appMode = 2;
		ReactionConditions r = (ReactionConditions)AppData.getConditionsStore().getConditions(seqInfo.getSeqNo(), 0);
		SecStructInput secInput = new SecStructInput(r, seqInfo.getSeqName(),sense,antiSense);	    
		ViewSecStructDlg dialog = new ViewSecStructDlg(topFrame,secInput,probeNos,appMode,"View_Secondary_Structure.htm",
				ALMenuBundle.getValue("PROBE_SECSTRUCT_TITLE"));
		dialog.showDlg(); 		
	}
	
	/**
	 * Runs the standard probe search on the selected sequences once the user confirms the
	 * parameter dialog, then redraws the results.
	 */
	public void runProbeSearch(){
		topFrame.setCursor( new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(TableColumns.PROBE_TAB);
		List selection = topFrame.getSelectedSeqInfo();
		searchStatusTable = topFrame.getSearchStatusTable();
		int selectedSeqs = CellValues.countSeqs(selection);	//number of seqs for analysis.
		boolean searchEnabled = true;
		int[] rows = searchStatusTable.getSelectedRows();       
		boolean isSearchSelected = true;
		List currentSelection = topFrame.getSelectedSeqInfo();
		// The i-th selected row is paired with the i-th selected SeqInfo, so both lists must be in
		// the same order. A row with status SEARCH_STATUS[3] or [0] disables the search and stops
		// the scan. Otherwise, a selection status other than "Selected" clears isSearchSelected.
		for(int i = 0; i < rows.length; i++) {
			String status = (String)searchStatusTable.getValueAt(rows[i],TableColumns.SEQ_STATUS);
			SeqInfo selSeqInfo = (SeqInfo)currentSelection.get(i);
			if (status.equals(GeneralConstants.SEARCH_STATUS[3]) || status.equals(GeneralConstants.SEARCH_STATUS[0])){
				searchEnabled = false;
				break;
			} else if (!selSeqInfo.getSelectionStatus().equals("Selected")){
				isSearchSelected = false;
			}
		}
		
		ProbeSearchDlg pSrchDlg = new ProbeSearchDlg(topFrame,rows.length,selectedSeqs,searchEnabled,isSearchSelected,"Probe_Search_Parameters.htm","Standard_probe_Advanced_Search_Parameters");
		topFrame.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
		
		// A dialog result of 0 starts the search; any other result leaves everything as it was.
		if (pSrchDlg.showDlg() == 0){
			topFrame.getStatusBar().setStatusBarLbl("");
			topFrame.getSeqInfoTabPane().setSelectedIndex(1);
			topFrame.setSelectedResultTab(TableColumns.PROBE_TAB);
			
			ReactionConditions r = topFrame.getApp().getReactionConditions();
			
			// create data source and launch progress dlg
			DataSource2 fDs = new DataSource2("Probe");
			// The engine gets the search status table model along with the selection, the data
			// source, the reaction conditions and the dialog's parameters.
			ProbeAnalysisEngine engine = new ProbeAnalysisEngine(
					selection,fDs,r,searchStatusTable.getModel(),
					(ProbeParameters)pSrchDlg.getParameters());
			
			fDs.setSearchType(pSrchDlg.getSearchType());			
			SearchProgressDialog pd = new SearchProgressDialog(topFrame,fDs);
						
			// analyze is called before the progress dialog is shown, and that dialog follows the
			// same fDs; the results are redrawn only after the dialog returns.
			engine.analyze();
			// show the progress dialog
			pd.showDlg();
			topFrame.showResultsPerSeq();
		}		
	}
	
	
	/**
	 * Copies the stored probe bases of the first selected sequence to the clipboard; an empty
	 * selection does nothing.
	 */
	public void copyProbeBases(){
		List selection = topFrame.getSelectedSeqInfo();
		if (!selection.isEmpty()){
			SeqInfo seqInfo = (SeqInfo) selection.get(0);
			String probeBases = "";
			
			probeBases = AppData.getProbeStore().getProbeBases(seqInfo.getSeqNo());
			CellValues.copyToClipboard(probeBases);
		}
		}


	/**
	 * Exports the probe results of the selection once the export dialog is confirmed.
	 */
	public void exportProbes(){
		topFrame.setSelectedResultTab(TableColumns.PROBE_TAB);
		ExportDlg probeDlg = new ExportDlg(topFrame,1);
		List selection = topFrame.getSelectedSeqInfo();
		// When checkExportSelection returns false, it has already shown its message.
		if (checkExportSelection(selection)){
			SeqInfo seqInfo = (SeqInfo) selection.get(0);
			// Outside app mode 2, a selected sequence that is its own parent stands for its
			// fragments, so the selected fragments are exported instead. If no fragment is
			// selected, a message is shown and the method ends.
			if (seqInfo.getParentSeqNo() == seqInfo.getSeqNo() && topFrame.getApp().getAppMode() != 2){
				selection = topFrame.getSelectedFragInfo();
				if (selection.size() == 0){
					JOptionPane.showMessageDialog(topFrame,ALMSGBundle.getValue("NO_RESULTS_FOR_EXPORT")
							,AppContext.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
					return;
				}					
			}
			
			final List selectedSeqInfoList = selection;
			
			if (probeDlg.showDlg() == 0 ){
				// The data source counts from 0 up to the number of sequences; the export thread
				// reports into it and the progress dialog follows it.
				DataSource ds = new DataSource(0,selectedSeqInfoList.size());
				ProgressDlg progDlg = new ProgressDlg(topFrame,ds,
						ALMenuBundle.getValue("EXPORT_PROBE_TITLE"),true);
		
				Thread exportThread = new ExportErrorThread(this,
						probeDlg,ds,selectedSeqInfoList);
				// The thread is started before the progress dialog is shown.
				exportThread.start();
				progDlg.showDlg();
							
			}
		}
	}
	
	/** Exports the probe results of the given sequences.
	 * @param expInfo export information includes parameters and formats
	 * @param ds data source that tracks the export progress
	 * @param selectedSeqInfoList sequences which are to be exported.
	 */
	protected void exportProbeResults( final ExportInfo expInfo, 
			 final DataSource ds, final List selectedSeqInfoList){
		// Sorts the sequences into four groups by status and writes them in turn through one
		// ExportWriter. Searched results go in batches of 100, resolved results one sequence at a
		// time together with their errors, then error rows, not-searched rows, all sequence ids
		// and finish.
		boolean exportOnlyBestResults = expInfo.getExportParams().isExportBestOligo();
		ExportWriter writer = new ExportWriter(topFrame,expInfo.getExportParams(),
				expInfo.getFormats(),ds);											
		List seqParams = expInfo.getParamList(new Integer(ExportDlg.SEQ_PARAM));
		List probeParams =expInfo.getParamList(new Integer(ExportDlg.PROBE_PARAM));
		List params = new ArrayList();
		params.addAll(seqParams);
		params.addAll(probeParams);
		// Primer columns are added only when an aligned sequence was selected and primers were
		// found, as recorded by exportTaqmanProbes and buildProbeOligos.
		if (alignedSelected && primersFound){
			List primerList =expInfo.getParamList(new Integer(ExportDlg.PRIMER_PARAM));
			params.addAll(primerList);
		}
		// The junction column is used only for the searched batches and is removed again before
		// the resolved results.
		params.add("PROBEPROPERTIES.JUNCTIONSTR");
		
		// Error and not-searched rows carry the sequence columns plus one extra expression;
		// errResErr does the same for the errors of resolved sequences.
		List paramsError = new ArrayList();
		paramsError.addAll(seqParams);
		paramsError.add(" Error ");
		
		List errResErr = new ArrayList();
		errResErr.addAll(seqParams);
		errResErr.add(" Errorresult ");
		
		List paramsProbeNotSearched = new ArrayList();
		paramsProbeNotSearched.addAll(seqParams);
		String probeMsg = new StringBuilder(" 'Probe ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString();
		paramsProbeNotSearched.add(probeMsg);
		
		List searchedIds = new ArrayList();
		List errorIds = new ArrayList();
		List errResIds = new ArrayList();
		List notSrchIds = new ArrayList();
		List exportedIds = new ArrayList();
		String statMsg;
		
		Iterator it = selectedSeqInfoList.iterator();
		while (it.hasNext()){		
			SeqInfo seqInfo = (SeqInfo)it.next();
			int seqNo = seqInfo.getSeqNo();
			// Doc type 8 sequences take their status from column 1 of the aligned sequence info
			// table, and all others from the PROBE_STATUS column of the search status table, both
			// at the sequence's row.
			if (AppContext.itsSeqModule.getDocType(seqNo) == 8){
				statMsg = (String)topFrame.getAlignedSeqInfoPanel().getTable().getModel().getValueAt(seqInfo.getRow(),1);
			}else {
				statMsg = (String)topFrame.getSearchStatusTable().getModel().
				getValueAt(seqInfo.getRow(),TableColumns.PROBE_STATUS);
			}
			

			// Status SEARCH_STATUS[3] goes to the error group and [0] to the not-searched group.
			// Any other status goes to searched when no probe numbers are stored for the sequence,
			// and to the resolved group when some are.
			if (statMsg.equals(GeneralConstants.SEARCH_STATUS[3])){
				errorIds.add(seqInfo.getSeqId());
			} else if (statMsg.equals(GeneralConstants.SEARCH_STATUS[0])){
				notSrchIds.add(seqInfo.getSeqId());
			} else {
				Map probeInfoMap = AppData.getProbeStore().getProbeNoMap(seqNo);
				if (probeInfoMap.isEmpty() || probeInfoMap == null){
					searchedIds.add(seqInfo.getSeqId());
				} else {
					errResIds.add(seqInfo.getSeqId());
				}
			}
			// Every sequence is listed for writeSeqIds, whatever its group.
			exportedIds.add(seqInfo.getSeqId());
		}
		
		
		ResultSet rs = null,rs1 = null;
		if (searchedIds.size() > 0){
			// Ids go in slices of 100; for example, 250 ids give the slices 0 to 99, 100 to 199
			// and 200 to 249. An interruption of ds is checked only between slices.
			for (int i = 0; i < searchedIds.size() && !ds.isIntrupted();i+=100){
				List ids = new ArrayList();
				ids.addAll(searchedIds.subList(i,Math.min(i+100,searchedIds.size())));
				// Best results with primer columns are used when only the best oligos are wanted
				// or an aligned sequence is selected; otherwise all results are fetched.
				if (exportOnlyBestResults || alignedSelected)
					rs = AppData.getProbeStore().getBestResultsWithPrimers(params,ids,primersFound);
				else rs = AppData.getProbeStore().getAllResults(params,ids);
				writer.writeResults(rs);
			}
		}
		params.remove("PROBEPROPERTIES.JUNCTIONSTR");
		
		//error resolved sequences
		if (errResIds.size() > 0){
			for (int i = 0; i < errResIds.size() && !ds.isIntrupted();i+=100){
				List ids = new ArrayList();
				ids.addAll(errResIds.subList(i,Math.min(i+100,errResIds.size())));
				// Resolved sequences are fetched one id at a time, each followed by its stored
				// errors when the store returns any.
				for (int j=0; j<ids.size();j++){
					Integer id = (Integer)ids.get(j);
					if (exportOnlyBestResults || alignedSelected)
						rs = AppData.getProbeStore().getResolvedResultsWithPrimers(params,id,primersFound);
					else rs = AppData.getProbeStore().getResolvedResults(params,id);
					writer.writeResolvedResults( rs);	
					
					//Put the error sequence information also
					rs1 = AppData.getProbeStore().getResolvedErrors(errResErr,id.intValue());
					if (rs1 != null){
						writer.writeErrorResults(rs1);
					}
				}
				
			}
		}
		
		//retrieving database contents for error sequences
		if (errorIds.size() > 0){
			rs = AppData.getProbeStore().getErrorRows(paramsError,errorIds);
			writer.writeErrorResults( rs);
		}
		
		//retrieving database contents for not searched sequences
		if (notSrchIds.size() > 0){
			rs = AppData.getProbeStore().getNotSearchedRows(paramsProbeNotSearched,notSrchIds);
			writer.writeErrorResults( rs);
		}
		// The sequence ids are written after every group, and then the writer is finished.
		writer.writeSeqIds(exportedIds);
		writer.finish();
	}

	public void afterExport(){
	}
	
	/**
	 * Exports the probe results of the given sequences, taking the search
	 * status of each sequence from the sequence information itself.
	 * @param expInfo export information includes parameters and formats
	 * @param ds data source that tracks the export progress
	 * @param selectedSeqInfoList sequences which are to be exported.
	 */
	protected void exportSimpleResults(final ExportInfo expInfo, 
			final DataSource ds, final List selectedSeqInfoList){
		// Follows the same order of writes as exportProbeResults, but without primers, the
		// junction column or the resolved group; each sequence's status comes from its own
		// getSearchStatus.
		boolean exportOnlyBestResults = expInfo.getExportParams().isExportBestOligo();
		ExportWriter writer = new ExportWriter(topFrame,expInfo.getExportParams(),
				expInfo.getFormats(),ds);											
		List seqParams = expInfo.getParamList(new Integer(ExportDlg.SEQ_PARAM));
		List probeParams =expInfo.getParamList(new Integer(ExportDlg.PROBE_PARAM));
		List params = new ArrayList();
		params.addAll(seqParams);
		params.addAll(probeParams);
		
		List paramsError = new ArrayList();
		paramsError.addAll(seqParams);
		paramsError.add(" Error ");
		
		List paramsProbeNotSearched = new ArrayList();
		paramsProbeNotSearched.addAll(seqParams);
		String probeMsg = new StringBuilder(" 'Probe ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString();
		paramsProbeNotSearched.add(probeMsg);
		
		List searchedIds = new ArrayList();
		List errorIds = new ArrayList();
		List notSrchIds = new ArrayList();
		List exportedIds = new ArrayList();
		
		
		Iterator it = selectedSeqInfoList.iterator();
		while (it.hasNext()){
			SeqInfo seqInfo = (SeqInfo)it.next();
			String statMsg = seqInfo.getSearchStatus();
			if (statMsg.equals(GeneralConstants.SEARCH_STATUS[3])){
				errorIds.add(seqInfo.getSeqId());
			} else if (statMsg.equals(GeneralConstants.SEARCH_STATUS[0])){
				notSrchIds.add(seqInfo.getSeqId());
			} else {
				// Every status other than SEARCH_STATUS[3] and [0] counts as searched here.
				searchedIds.add(seqInfo.getSeqId());
			}
			exportedIds.add(seqInfo.getSeqId());
		}
		ResultSet rs = null;
		if (searchedIds.size() > 0){
			// Uses the same 100-id slices and between-slice interruption check as
			// exportProbeResults.
			for (int i = 0; i < searchedIds.size() && !ds.isIntrupted();i+=100){
				List ids = new ArrayList();
				ids.addAll(searchedIds.subList(i,Math.min(i+100,searchedIds.size())));
				if (exportOnlyBestResults)
					rs = AppData.getProbeStore().getBestResults(params,ids);
				else rs = AppData.getProbeStore().getAllResults(params,ids);
				writer.writeResults(rs);
			}
		}
		
		//retrieving database contents for error sequences
		if (errorIds.size() > 0){
			rs = AppData.getProbeStore().getErrorRows(paramsError,errorIds);
			writer.writeErrorResults(rs);
		}
		
		//retrieving database contents for not searched sequences
		if (notSrchIds.size() > 0){
			rs = AppData.getProbeStore().getNotSearchedRows(paramsProbeNotSearched,notSrchIds);
			writer.writeErrorResults(rs);
		}
		
		writer.writeSeqIds(exportedIds);
		writer.finish();
	}
	
	/** This method retrieves the blast information for a given seqno and 
	 * blast type
	 * @param seqNo sequence number
	 * @param blastType Blast Type
	 * @return list of blast results 
	 */
	public List getBlastHits(final int seqNo,final int blastType){
		// Only blastType 103 yields hits. sense is true for any sequence type other than 0, and
		// that flag chooses the probe list; any other blast type returns an empty list.
		List blastHits = new ArrayList();	
		int seqType = AppData.getProbeStore().getSeqType(seqNo);
		boolean sense = false;
		if (blastType == 103){
			if (seqType != 0)
				sense = true;
			blastHits = AppData.getProbeStore().getProbeList(seqNo,sense);
		}
		return blastHits;
	}
	
	/** Checks whether the selection can be exported. Outside the array oligo mode
	 * a parent sequence may not be part of a multiple selection.
	 * @param selection selected list of sequences.
	 * @return boolean
	 */
	private boolean checkExportSelection(List selection){
		// In app mode 2, or for a single selection in any mode, the selection always passes.
		// Otherwise, one sequence that is its own parent rejects the whole selection after a
		// message.
		if (topFrame.getApp().getAppMode() != 2){
			if (selection.size()>1){
				for (int i = 0; i < selection.size();i++){
					SeqInfo selSeqInfo = (SeqInfo)selection.get(i);
					if (selSeqInfo.getParentSeqNo() == selSeqInfo.getSeqNo()){
						JOptionPane.showMessageDialog(topFrame,
								ALMSGBundle.getValue("SEL_CRITERIA_FOR_EXPORT"));
						return false; 
					}
				}
				return true;
			}
		}
		return true;
	}
	
	/** This method returns sequence markers which consists of primer and probe positions.
	 * A list of SeqHighlight is returned.
	 * @return list of probe and primer position informations.
	 */
	public List getSequenceMarkers( ){
		// Markers are added in order: the SNP, the two primers, then one per probe. An exception
		// stops the building, and the markers added so far are returned.
		List seqMarkers = new ArrayList();
		try {
			List selection = topFrame.getSelectedSeqInfo();
			if (selection.isEmpty())
				return seqMarkers;
			SeqInfo seqInfo = (SeqInfo) selection.get(0);
			// The SNP marker is one base long, at the SNP location.
			if (CellValues.hasSnp(seqInfo)){
				Snp snp = AppData.getSnpStore().getSnp(seqInfo.getSeqNo());
				SeqHighlight highlight = new SeqHighlight(snp.getSNPLocation(),1,true,5,MenuBundle.getValue("TOOLTIP_SNP"));
				seqMarkers.add(highlight);
			}
		
			String selectedHead = (String)topFrame.getSearchStatusTable().getModel().
				getValueAt(seqInfo.getRow(),TableColumns.PRIMER_STATUS);
			// Primer markers are added only when the primer status is neither SEARCH_STATUS[3] nor
			// [0]. The sense primer is marked on the sense strand and the antisense primer on the
			// other strand.
			if (!selectedHead.equals(GeneralConstants.SEARCH_STATUS[3]) && !selectedHead.equals(GeneralConstants.SEARCH_STATUS[0])){
				PrimerPair pp = AppData.getPrimerStore().getPrimerPair(seqInfo.getSeqNo());
				Primer sense = pp.getSensePrimer();
				Primer antiSense = pp.getAntiSensePrimer();
				SeqHighlight s1 = new SeqHighlight(sense.getstartPos(),sense.getLength(),true,0,MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
				SeqHighlight s2 = new SeqHighlight(antiSense.getstartPos(),antiSense.getLength(),false,0,MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));
				seqMarkers.add(s1);
				seqMarkers.add(s2);
			}
			
			selectedHead = (String)topFrame.getSearchStatusTable().getModel().
				getValueAt(seqInfo.getRow(),TableColumns.PROBE_STATUS);
			// A probe status of [3] or [0] ends the method with the markers gathered so far.
			if (selectedHead.equals(GeneralConstants.SEARCH_STATUS[3]) || selectedHead.equals(GeneralConstants.SEARCH_STATUS[0]))
				return seqMarkers;		
					
			ProbeStore ps = AppData.getProbeStore();
			List probeNos = ps.getProbeList(seqInfo.getSeqNo(),true);
		
			if (probeNos.isEmpty())
				return seqMarkers;
			for (int i =0; i < probeNos.size();i++){
				int probeNo = (Integer)probeNos.get(i);
				Probe probe = ps.getProbe(seqInfo.getSeqNo(),probeNo);
				// A junction string containing EXON or JUNCTION, ignoring case, ends the method at
				// once, so that probe and every later one get no marker.
				if (probe.getJunctionStr().toUpperCase().indexOf("EXON") >-1
						|| probe.getJunctionStr().toUpperCase().indexOf("JUNCTION") >-1)
					return seqMarkers;
				// Probes of type 0 or 2 are drawn on the sense strand and all others on the antisense
				// strand, each probe on its own.
				int type = probe.getProbeType();
				SeqHighlight s = new SeqHighlight(probe.getstartPos(),
					probe.getLength(),type == 0 || type == 2, 1, MenuBundle.getValue("TOOLTIP_PROBE"));
				seqMarkers.add(s);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return seqMarkers;
	}
	
	/**
	 * Runs an MSA probe search on the alignment of the first selected sequence. It gathers the
	 * aligned sequences, set rows and feature data for the dialog, then picks a probe design
	 * engine and a primer engine from the chosen options. It narrows the sequences to set A and
	 * starts MSAProbeAnalysisEngine with a progress dialog.
	 */
	public void runMSAProbeSearch(int srchType){
		OligoSearchEngine engine = new DefaultSearchEngine();
		
		List list = topFrame.getSelectedSeqInfo();
		int seqNo = ((SeqInfo)list.get(0)).getSeqNo();
		List alignedSeqs = this.getAlignedSeqs(seqNo);
		// classifySeqNames must run before the dialog is built, since it fills the two name
		// vectors the dialog receives.
		classifySeqNames(seqNo);
		searchStatusTable = topFrame.getSearchStatusTable();
		searchStatusTable.getSelectedRows();
		 
        int alignedSeqCount = CellValues.countSeqs(alignedSeqs);		
		
		int seqNoTarget = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();		
		// seqNoTarget is the same first selected sequence, so listTarget holds copies of the same
		// sequences in a separate list that stays whole when alignedSeqs is narrowed below.
		List listTarget = this.getAlignedSeqs(seqNoTarget);
		int[] selRows1 = TableUtils.getSetRows(searchStatusTable.getModel(),
                alignedSeqs,TableColumns.SET_COLUMN,0);
		int[] selRows2 = TableUtils.getSetRows(searchStatusTable.getModel(),
				alignedSeqs,TableColumns.SET_COLUMN,1);
		List sfeInfo = TableUtils.getFeatureInfo(searchStatusTable.getModel(),
				alignedSeqs,TableColumns.SET_COLUMN);
		
		// Set data comes from column 3 of the aligned sub-sequence table for the target's
		// sequences.
		List setAData = TableUtils.getSetData(topFrame.getAlignedSubSeqPanel().getTable().getModel(),listTarget,3);
		
		// The reference documents are the aligned sequences of the document shown in topFrame.
		List refDocs = this.getSeqDocumentSeqs(seqNoTarget); // ref doc
		List refD = new ArrayList();
        for (int i = 0; i < listTarget.size();i++){
        	refD.add(((SeqInfo)listTarget.get(i)).getSeqName());
        }
		
		MSAProbeSearchParameters dlgParams = null;
		String host1Dbs = "";
		String host2Dbs = "";
		// Search types 0 and 2 share their help pages, type 1 has its own first page, and any
		// other type leaves both empty.
		switch(srchType){
		case 0 :
			host1Dbs = "Taxa_Cross_Species_specific.htm";
			host2Dbs = "Microarray_and_Primer_param.htm";
			break;
		case 1	:
			host1Dbs = "Species_Specific_Array_para.htm";
			host2Dbs = "Microarray_and_Primer_param.htm";			
			break;
		case 2	:
			host1Dbs = "Taxa_Cross_Species_specific.htm";
			host2Dbs = "Microarray_and_Primer_param.htm";
			break;		
		default :
			break;
		}
		
		final MSAProbeSearchDlg sDlg1 = new MSAProbeSearchDlg(topFrame,
				alignedSeqCount,new SybrGreenSearchParams(0,false),
				sfeInfo,setAData,alignedSeqs,selRows1,selRows2,host1Dbs,host2Dbs,host1Dbs,host2Dbs,refD,srchType,this.otherSeqNames,this.includedSeqNames);
				// The parameter objects are taken from the dialog before it is shown and read
				// after it closes with YES_OPTION. Any other answer ends the method without
				// searching.
				dlgParams  = (MSAProbeSearchParameters)sDlg1.getParameters();
		MSAAnalysisParameters msaAssParams = dlgParams.getMSAAnalysisParams();
		int showDialog= sDlg1.showDlg();
		if (showDialog != JOptionPane.YES_OPTION){
			return;
		}
		
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List setASeqs = msaAssParams.getSeqsInSetAList();
	    List setBSeqs = msaAssParams.getSeqsInSetBList();	  
		
		boolean launchresult = msaAssParams.isLaunchResult();
		
		int designPrimerOpt = msaAssParams.getDesignPrimerOption();
		
		int seqCount   =0;
		
		//Check for Design Probe option
		int ambigousBasesAllowed = 0;
		// Analysis types 1 and 3 use conserved taxa design without ambiguous bases, and 2 and 4
		// use the same design with the allowed count from the dialog. Type 5 uses species unique
		// design, 6 species minimal and 7 taxa minimal; any other type keeps DefaultSearchEngine.
		switch(msaAssParams.getSelectedAnalysisType()){
		case 1:
		case 3:
			ambigousBasesAllowed = 0;
			Debug.println("CONSERVED TAXA PROBE DESIGN OPTION SELECTED BY USER");
			engine = new ConservedTaxaDesign(refDocs,setASeqs,setBSeqs,ambigousBasesAllowed,seqCount);
			((ConservedTaxaDesign)engine).setAmbiguousBasesAllowed(false);
			break;
		
		case 6:
			ambigousBasesAllowed = 0;
			Debug.println("SPECIES MINIMAL PROBE DESIGN OPTION SELECTED BY USER");
			engine = new SpeciesMinimalDesign(refDocs,setASeqs,setBSeqs,ambigousBasesAllowed,seqCount);
			break;
		case 7:
			ambigousBasesAllowed = 0;
			Debug.println("MINIMAL TAXA PROBE DESIGN OPTION SELECTED BY USER");
			engine = new TaxaMinimalDesign(refDocs,setASeqs,setBSeqs,ambigousBasesAllowed);			
			break;
		case 2:
		case 4:
			Debug.println("WITH AMBIGOUSBASES TAXA PROBE DESIGN OPTION SELECTED BY USER");
			ambigousBasesAllowed = msaAssParams.getAmbigousBasesAllowed();
			// Only types 2 and 4 give a non-zero seqCount: the size of set A times the allowed
			// ambiguous bases, so 5 sequences and 2 bases give 10.
			seqCount = setASeqs.size() *ambigousBasesAllowed;		
			engine = new ConservedTaxaDesign(refDocs,setASeqs,setBSeqs,ambigousBasesAllowed,seqCount);
			((ConservedTaxaDesign)engine).setAmbiguousBasesAllowed(true);
			break;			
		case 5:
			ambigousBasesAllowed = 0;
			Debug.println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
			engine = new SpeciesUniqueDesign(refDocs,setASeqs,setBSeqs,ambigousBasesAllowed);
			break;	
		default :
			break;
		}
		
		OligoSearchEngine primerEngine;
		// Primer option 1 uses conserved taxa design with no ambiguous bases, and option 2 species
		// unique design with the count chosen above. Option 3 and anything else use the default
		// engine.
		switch(designPrimerOpt){
		case 1 :
			primerEngine = new ConservedTaxaDesign(refDocs,setASeqs,setBSeqs,0,0);
			break;
		case 2 :
			primerEngine = new SpeciesUniqueDesign(refDocs,setASeqs,setBSeqs,ambigousBasesAllowed);
			break;
		case 3 :
			primerEngine = new DefaultSearchEngine();
			break;
		default :
			primerEngine = new DefaultSearchEngine();
			break;
		}
		
		List invalidSet1Seqs = new ArrayList();
		// Aligned sequences whose names are not in set A are dropped before the analysis.
		for (int i = 0; i < alignedSeqs.size();i++){
			SeqInfo selSeqInfo = (SeqInfo)alignedSeqs.get(i);
			if (!setASeqs.contains(selSeqInfo.getSeqName())){
				invalidSet1Seqs.add(selSeqInfo);
			}
		}
		alignedSeqs.removeAll(invalidSet1Seqs);
		
		List setAseqInfos = new ArrayList();
		List setBseqInfos = new ArrayList();
		try {
			for (int idx=0;idx< refDocs.size();idx++){
				AlignedSeqInfo seqInfo = (AlignedSeqInfo)refDocs.get(idx);
				String refName = seqInfo.getSeqName(); //ref Name
				// A reference goes to set A when its name is in set A or contains "Alignments",
				// and to set B when its name is in set B, so one reference can land in both.
				if (setASeqs.contains(refName) || refName.indexOf("Alignments") > -1){
					setAseqInfos.add(seqInfo);
				}
			}
			for (int idx=0; idx < refDocs.size();idx++){
				AlignedSeqInfo seqInfo = (AlignedSeqInfo)refDocs.get(idx);
				if (setBSeqs.contains(seqInfo.getSeqName())){
					setBseqInfos.add(seqInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PROBE_SEARCH"));
		ReactionConditions r = topFrame.getApp().getReactionConditions();
		
		// create data source and launch progress dlg
		DataSource2 fDs = new DataSource2(ALMenuBundle.getValue("PROBE_SEARCHPROGRESS_LBL"));
		// The search cannot be aborted from its progress dialog.
		fDs.setAbortEnabled(false);
		msaAssParams.setAlignedSeqInfoListA(setAseqInfos);
		msaAssParams.setAlignedSeqInfoListB(setBseqInfos);
		MSAProbeAnalysisEngine engine1 = 
			new MSAProbeAnalysisEngine(
				alignedSeqs,fDs,r,searchStatusTable.getModel(),dlgParams);	
		engine1.setMSAParams(msaAssParams);
		fDs.setSearchType(sDlg1.getSearchType());
		engine1.setProbeEngine(engine);
		engine1.setPrimerEngine(primerEngine);
		engine1.setTargetSeqNo(seqNoTarget);
		
		SearchProgressDialog pd = new SearchProgressDialog(topFrame,fDs);
					
		// As in runProbeSearch, analyze comes before the progress dialog is shown. After that the
		// results are redrawn, the pathogen search action is enabled, and the MSA result view
		// opens when the dialog asked for it.
		engine1.analyze();
		// show the progress dialog
		pd.showDlg();
		topFrame.showResultsPerSeq();
		topFrame.setPathogenSearchAction(true);
		if (launchresult){
		topFrame.launchMSAViewResults();
		}
	}
	
	/**
	 * Copies the aligned sequences of targetSeqNo into plain SeqInfo objects built from each
	 * number, name and length of its bases, all placed on the first selected sequence's row. The
	 * last entry of the store's list is never copied, so a list of 4 gives 3 sequences.
	 */
	final List getAlignedSeqs(int targetSeqNo) {  
		int row = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getRow();
		List alignedSeqInfoList = AppContext.itsSeqModule.getAlignedSeqInfos(targetSeqNo);
		List alignedSeqInfoList2 = new ArrayList();
        int len = alignedSeqInfoList.size();
        for (int i = 0; i< len-1;i++) {
        	AlignedSeqInfo seqInfo = (AlignedSeqInfo)alignedSeqInfoList.get(i);
        	int seqNo = seqInfo.getSeqNo();
        	String seqName = seqInfo.getSeqName();
        	SeqInfo newSeqInfo = new SeqInfo(new Integer(seqNo),seqName,0,seqInfo.getSeqBases().length(),row,"",new CDSInfo());
        	alignedSeqInfoList2.add(newSeqInfo);
        }  
		
		return alignedSeqInfoList2;
	}
	
	private List getSeqDocumentSeqs(int targetSeqNo){
		return topFrame.getSeqDocument().getAlignedSeqInfoList();
	}

	/**
	 * This method is used to populate the aligned sequences with probe matrix.
	 * Based on the seq no of aligned seq the search type, probes are retrieved
	 * and a map of sequence name to aligned oligo objects is returned.
	 * This function is for aligned sequences
	 * Along with Probes, Primers are also retrieved.
	 */
	public Map buildAlignedOligoMap(int seqNo,int seqType) {
		// Both flags are cleared first; the four-argument buildProbeOligos, called for each
		// sequence, sets primersFound again.
		probeSearched = false;
		primersFound = false;
		Map oligoMap = new HashMap();
		try {
			List alignedSeqInfoList = getSeqDocumentSeqs(seqNo);
			int seqTypeval =-1;
	    	// The scan stops at the first sequence whose result status is not 10, and the empty
	    	// map is returned only when every status is 10. An empty list leaves -1, and the
	    	// mapping below then has nothing to do.
	    	for (int i =0 ; i <alignedSeqInfoList.size();i++){
	    		int tempSeqno = ((AlignedSeqInfo)alignedSeqInfoList.get(i)).getSeqNo();
	    		seqTypeval = MSADataManager.getSeqManager().getResultStatus(tempSeqno,2);
	    		if(seqTypeval!=10){
	    			break;
	    		}
	    	}
	    	//Return an empty oligoMap when none of the sequences has a result
	    	if(seqTypeval==10){
	    		return oligoMap;
	    	}else{
			for (int i =0; i < alignedSeqInfoList.size();i++){
				List OligoList = new ArrayList();	
				String seqName = ((AlignedSeqInfo)alignedSeqInfoList.get(i)).getSeqName();
				int targetSeqNo = ((AlignedSeqInfo)alignedSeqInfoList.get(i)).getSeqNo();
				
				// The gapped bases, with '-' at gaps; the loops below walk them to turn ungapped
				// probe positions into gapped ones.
				String curStrandOri = getSeqBases(targetSeqNo);//including '-'
				Vector probes = buildProbeOligos(targetSeqNo,seqNo,seqType);
								
				for (int j =0; j < probes.size();j++){			
					Primer oligo = (Primer)probes.get(j);
					GUIOligo gOligo;	
						
						// For antisense probes, startPos is the 1-based end, and the loop walks
						// left, growing the length for each gap it meets. For example, bases
						// "ACG-TA" with end 6 and length 3 meet the gap at index 3, so the length
						// becomes 4 and the oligo starts at 2, covering "G-TA".
						if (((Probe)oligo).getType()==1){ //anti sense
							int length = oligo.getBases().length();
							int startPos =  oligo.getstartPos();
							
							for(int z = 0; z < length; z++) {
					        	if(curStrandOri.charAt(startPos-z-1) == '-')
					        		length++;					        					        		
					        }
							
							gOligo  = new GUIOligo(startPos-length,length,1,false,true);
				 			
							// The display ID is "P" followed by the probe's index in the minimal
							// set chosen by minimalSetId, or plain "P" when it has none.
							Integer pidx = (Integer)((Probe)oligo).getMinimalSetProbeIDMap().get(new Integer(this.minimalSetId));
							if (pidx!= null)
								gOligo.setProbeID(new StringBuilder("P").append(pidx.intValue()).toString());
							else
								gOligo.setProbeID("P");
						}else{  //sense
						// For sense probes, gaps at the 1-based start are skipped first, and each
						// gap inside the probe is counted and pushes the scan one place further.
						// For example, bases "AC-G-TA" with start 2 and length 3 meet two gaps, so
						// the oligo starts at index 1 with length 5, covering "C-G-T".
						int length = oligo.getBases().length();
						int startPos =  oligo.getstartPos();
			 			int numHyphen = 0;
			 			int leadingHyphens=0;
			 			while(curStrandOri.charAt(startPos-1+leadingHyphens)=='-')
							leadingHyphens++;
			 			
			 			for(int i1 = 0; i1 < length; i1++) {
			 				char charAt = curStrandOri.charAt(startPos + leadingHyphens + i1-1);
								if(charAt == '-') {
						        	numHyphen++;
						        	i1--;
						        	startPos++;	
							}
						}
						gOligo  = new GUIOligo(oligo.getstartPos()-1+leadingHyphens,length+numHyphen,1,true,true);
						
						Integer pidx = (Integer)((Probe)oligo).getMinimalSetProbeIDMap().get(new Integer(this.minimalSetId));
						if (pidx!= null)
							gOligo.setProbeID(new StringBuilder("P").append(pidx.intValue()).toString());
						else
							gOligo.setProbeID("P");
					}
					
					OligoList.add(gOligo);
				}
				// The primer oligos of the same sequence are appended after its probes.
				List primers = buildProbeOligos(targetSeqNo,seqNo,probes,seqType);
				OligoList.addAll(primers);
				// The map is keyed by sequence name, so a repeated name keeps only the last list.
				oligoMap.put(seqName,OligoList);
			}
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		List seqDocument = topFrame.getSeqDocument().getDisplaySeqList();
		
		// moves the sequences that have probes to the front of the list
		if (!this.seqOrderKeys.isEmpty()){
			// Each key ends in a sequence number, and the matching display sequence is moved to
			// index 0. Keys are handled in the TreeSet's string order, so the one handled last
			// ends up first.
			for (int x=0;x < seqOrderKeys.toArray().length;x++){
				String key = (String)seqOrderKeys.toArray()[x];
				StringTokenizer st = new StringTokenizer(key,";");
				if (st.countTokens() == 2){
					st.nextToken();
					int seqnumVal = Integer.parseInt(st.nextToken());
					for (int j =0; j < seqDocument.size(); j++){
						AlignedSeqInfo temp = (AlignedSeqInfo)seqDocument.get(j);
						if (temp.getSeqNo() == seqnumVal){
							seqDocument.remove(temp);
							seqDocument.add(0,temp);
						}	
					}//end for
				}// end if	
			}// end for			
		} else
			return oligoMap;
		
		return oligoMap;		
	}
	
	/**
	 * On any failure the error is printed and an empty string is returned.
	 */
	protected String getSeqBases(int seqNo){
		String bases = "";		
		try {	
			bases =  AppContext.itsSeqModule.getBases(seqNo);         
        }catch (Exception e) {
			e.printStackTrace();		
		}
		return bases;
	}
	
	public Vector buildProbeOligos(int targetSeqNo,int seqNo,int seqType) {
		
		// Returns the probes of one aligned sequence, but only when an aligned sequence is
		// selected; otherwise the vector is empty. minimalSetId is reset first, and the first
		// probe found is recorded as a "bases;seqNo" order key.
		minimalSetId = -1;
		Vector probes = new Vector();
		//check whether it is aligned sequence or not
        if (topFrame.isAligedSeqSelected()) {
			// For MSA types 2 and 6 the probes are the minimal set of the result stored for seqNo.
			// Without a result, the document's probe table matrix is cleared and no probes are
			// returned.
			if (seqType == 2 || seqType == 6){
				AnalysisResult result = MSADataManager.getResultManager().getResult(seqNo,2);
				if (result != null){
			    	int minimalTaxa = result.getMinimalSetNo();
		    		this.minimalSetId = minimalTaxa;
			    	try {
						probes = AppData.getProbeStore().getMinimalSetProbes(targetSeqNo,minimalTaxa);	
						if (!probes.isEmpty()){
							Probe probe = (Probe) probes.get(0);
							this.seqOrderKeys.add(probe.getBases()+";"+targetSeqNo);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}				
					
				} else {
					topFrame.getSeqDocument().setProbeTableMatrix((ProbeTableMatrix)null);
					probes = new Vector();
				}
			} else {
				// Other types use only the first stored aligned probe, and only when its bases are
				// longer than two characters; the order key is added in either case.
				Vector alignedSeqProbes = AppData.getProbeStore().getAlignedProbes(targetSeqNo);				
				if (alignedSeqProbes.isEmpty())
					return new Vector();
				if (!alignedSeqProbes.isEmpty()){
					Probe probe = (Probe) alignedSeqProbes.get(0);
					this.seqOrderKeys.add(probe.getBases()+";"+targetSeqNo);
					if (probe.getBases().length() > 2)
						probes.add(probe);
				}
			}
		}
			
		return probes;
	}
	
	/** This method returns list of probe list for given seq no
	 * 
	 * @param seqNo seq no
	 * @param seqType seq type/matrixset no for MSA
	 * @return list of OligoTableObject object
	 */
	public List getProbesForSeq(int seqNo,int seqType){
		// For each aligned sequence with probes, pairs every probe with the primer pair at the
		// same index and tags it with the sequence name.
		this.oligoTableObjects = new ArrayList();
		List alignedSeqInfoList = getSeqDocumentSeqs(seqNo);
		for (int i =0; i < alignedSeqInfoList.size();i++){
			List OligoList = new ArrayList();	
			String seqName = ((AlignedSeqInfo)alignedSeqInfoList.get(i)).getSeqName();
			int targetSeqNo = ((AlignedSeqInfo)alignedSeqInfoList.get(i)).getSeqNo();
			Vector probes = buildProbeOligos(targetSeqNo,seqNo,seqType);
			if (probes != null && !probes.isEmpty()){
									
				List primers = buildPrimerOligos(targetSeqNo,seqNo,probes,seqType);
				
				
				for (int j =0; j < probes.size();j++){			
					OligoTableObject oligoTaleObj = new OligoTableObject();
					oligoTaleObj.setOligo((Oligo)probes.get(j));
					// When primers exist they are indexed by j, so the list must hold an entry for
					// every probe.
					if (!primers.isEmpty()){
						PrimerPair pp = (PrimerPair)primers.get(j);
						if (pp != null)
							oligoTaleObj.setPrimerPair(pp);
					}
					this.oligoTableObjects.add(oligoTaleObj);
					oligoTaleObj.setSeqID(seqName);
					}	
				} //for				
		}
		return this.oligoTableObjects;
	}
	
	/** Lets the user pick an alternate minimal probe set for the selected
	 * alignment and shows its results.
	 */
	public void alternateMinimalProbeSet(){
		SeqInfo seqInfo1 = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
		int seqNo = seqInfo1.getSeqNo();
		String seqName = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqName();
		// Results are read under key 2 for the alignment; when there are none, a message is shown
		// and no dialog opens.
		List results = MSADataManager.getResultManager().getResults(seqNo,2);
		if (results==null || results.isEmpty()){
			MessageDialog.showDlg(MsaMessages.messages.getString("NO_ALTERNATE_MINIMAL_PROBE"));
			return;
		}
		String helpFile = "Species_Specific_Array_Resu.htm";
		// Search type 6 selects a different help page.
		if (topFrame.getSeqDocument().getSearchType() == 6)
			helpFile = "Taxa_Cross_Species_specifi-1.htm";
		PositiveSetSeqInfoData positiveSetData = MSADataManager.getPositiveSetManager().getPositiveSetData(seqNo,2);
		AlternateMinProbeSetDlg dialog = new AlternateMinProbeSetDlg(topFrame,results,
				seqName,positiveSetData.getIncludedSeqs(),positiveSetData.getExcludedSeqs(),helpFile,ALFileBundle.getValue("MINIMAL_PROBE_SET_INDEX"));
		if (dialog.showDlg() == 0){
			int matrixSetNo = dialog.getSelMatrixSetNo();
			List selectedSeqInfoList = topFrame.getSelectedALNSeqInfoList(seqNo);
			// Statuses 107, 102 and 101 are reset for each sequence returned by
			// getSelectedALNSeqInfoList, in the current app mode, before the new set is recorded.
			for (int i=0; i < selectedSeqInfoList.size();i++){
				SeqInfo selSeqInfo = (SeqInfo)selectedSeqInfoList.get(i);				
				AppData.getStatusStore().resetStatus(selSeqInfo.getSeqNo(),topFrame.getApp().getAppMode(),107);
				AppData.getStatusStore().resetStatus(selSeqInfo.getSeqNo(),topFrame.getApp().getAppMode(),102);
				AppData.getStatusStore().resetStatus(selSeqInfo.getSeqNo(),topFrame.getApp().getAppMode(),101);
				}
			//Update the set to Probe Search Table!
			MSADataManager.getResultManager().setSelectedSet(seqNo,matrixSetNo, 2);
			((ALTopFrame)topFrame).addProbeMatrixTblTab();
			((ALTopFrame)topFrame).showResultsPerSeq();
		}		
	}
	
	/**
	 * Turns the primer pairs linked to the given probes into gapped GUIOligo pairs, sense first,
	 * using the same gap walks as buildAlignedOligoMap. For MSA types 2 and 6 the primer number is
	 * the first in each probe's primer index set, otherwise the sequence's stored primer number.
	 * Probes with an empty set add nothing.
	 */
	public Vector buildProbeOligos(int targetSeqNo, int seqType, Vector probes, int msaType) {		
		Vector primerPairs = new Vector();
		String curStrand = getSeqBases(targetSeqNo);
		Vector primerIndex = new Vector();
		for (int i =0; i < probes.size();i++){
			if (((Probe)probes.get(i)).getPrimerIndexSet().size() > 0){
				Integer primerNo = null;
				if (msaType == 2 || msaType == 6) 
					primerNo = (Integer)((Probe)probes.get(i)).getPrimerIndexSet().first();
				else 
					primerNo = new Integer(AppData.getPrimerStore().getPrimerNo(targetSeqNo));
				primerIndex.add(primerNo);
			}
		}
		primerPairs = AppData.getPrimerStore().getPrimerPairs(targetSeqNo,seqType,primerIndex);
		Vector oligos = new Vector();
		// map the primer positions onto the gapped sequence
		for (int i =0; i < primerPairs.size();i++){
			// sense primer
			PrimerPair pp = (PrimerPair)primerPairs.get(i);
			int length = pp.getSensePrimer().getBases().length();
			int startPos =  pp.getSensePrimer().getstartPos();
 			int numHyphen = 0;
 			int leadingHyphens=0;
 			while(curStrand.charAt(startPos-1+leadingHyphens)=='-')
				leadingHyphens++;
 			
 			for(int i1 = 0; i1 < length; i1++) {
 				char charAt = curStrand.charAt(startPos + leadingHyphens + i1-1);
					if(charAt == '-') {
			        	numHyphen++;
			        	i1--;
			        	startPos++;	
				}
			}
 			
			// The sense oligo is marked as the forward oligo; its start and length take in the
			// gaps found.
			GUIOligo prime		 = new GUIOligo(pp.getSensePrimer().getstartPos()-1+leadingHyphens,length+numHyphen,0,true,true);
			prime.setForwardOligo(true);
			oligos.add(prime);		
			// anti-sense primer
			length = pp.getAntiSensePrimer().getBases().length();
			startPos =  pp.getAntiSensePrimer().getstartPos();
			
			numHyphen = 0;
			// The antisense primer walks left from its 1-based end, growing the length at each
			// gap, as antisense probes do.
			for(int i1 = 0; i1 < length; i1++) {
				
				if(curStrand.charAt(startPos-i1-1) == '-') {
		        	length++;
		        	numHyphen++;
					
				}
			}
		    
			prime		 = new GUIOligo(pp.getAntiSensePrimer().getstartPos()-length,length,0,false,true);
			oligos.add(prime);
		}
		
		for (int i =0; i < probes.size();i++){
			Probe probe = (Probe)probes.get(i);
			String probeBases = probe.getBases();
	
			int seqLength1 = 0;
			int startPos = -1;
			if (primerPairs != null && !primerPairs.isEmpty() && (i < primerPairs.size())){
				PrimerPair pp = (PrimerPair)primerPairs.get(i);
				seqLength1 = probe.getLength();				
				startPos = -1;
				if (probe.getType() == 1){
					startPos = probe.getstartPos() - seqLength1 + 1;
					probeBases = CellValues.reverseComplement(probe.getBases());
				}else {
					startPos = probe.getstartPos();
				}
					
				//sense		
				String sense = pp.getSensePrimer().getBases();
				int senseStartPos = pp.getSensePrimer().getstartPos();
				int senseLength1 = pp.getSensePrimer().getLength();
		
				//anti-sense
				String antiSense =  CellValues.reverseComplement(pp.getAntiSensePrimer().getBases());
				int antiSenseLength = pp.getAntiSensePrimer().getLength();
				int antiSenseStartPos = pp.getAntiSensePrimer().getstartPos()-antiSenseLength+1;
		
				int alignedSeqNo = 1;
			}
		}//for each probe
		
		// primersFound becomes true as soon as any call yields oligos, and stays true until it is
		// reset elsewhere.
		if (oligos.isEmpty() && !primersFound){				
			primersFound = false;				
		} else 
			primersFound = true;
						
		return oligos;
	}
	
	/**
	 * Collects primer numbers from the probes the way the four-argument buildProbeOligos does, but
	 * returns the stored primer pairs themselves rather than gapped oligos.
	 */
	public Vector buildPrimerOligos(int targetSeqNo, int seqType, Vector probes2, int msaType) {		
		String curStrand = getSeqBases(targetSeqNo);
		Vector primerIndex = new Vector();
		for (int i =0; i < probes2.size();i++){
			if (((Probe)probes2.get(i)).getPrimerIndexSet().size() > 0){
				Integer primerNo = null;
				if (msaType == 2 || msaType == 6) 
					primerNo = (Integer)((Probe)probes2.get(i)).getPrimerIndexSet().first();
				else 
					primerNo = new Integer(AppData.getPrimerStore().getPrimerNo(targetSeqNo));
				primerNo.intValue();
				primerIndex.add(primerNo);
			}
		}
		return AppData.getPrimerStore().getPrimerPairs(targetSeqNo,seqType,primerIndex);
	}
	
	
	/**
	 * Runs MultiplexResultTask on its own thread while a progress dialog follows ds.
	 */
	public void runMultiplexing(){
		DataSource ds = new DataSource();
		ProgressDlg pd = new ProgressDlg(topFrame,ds,MsaMessages.labels.getString("MULTIPLEXING_PROGRESSBAR_DLG_TITLE"),false);
		try {
			Thread thread = new MultiplexResultTask(this,ds);
			thread.start();		 	
			pd.showDlg();
		} catch (Exception e){
			e.printStackTrace();
		}		
	}
	
	/**
	 * Cuts a probe out of the stored bases. Type 0 reads forward from a 1-based start; other types
	 * take the length bases ending at startPos and reverse-complement them, so startPos 10 with
	 * length 4 covers positions 7 to 10. Any failure gives an empty string.
	 */
	private String getProbeSequence(Probe probe, int seqNo){
		int startPos = probe.getstartPos();
		int length = probe.getLength();
		String probeSeq = "";
		if (probe.getType() == 0 ){
			try {
				probeSeq = AppContext.itsSeqModule.getBases(seqNo).substring(startPos-1,startPos+length-1);
			} catch (Exception e){
				probeSeq = "";
			}
		} else {
			try {
				probeSeq =CellValues.reverseComplement(AppContext.itsSeqModule.getBases(seqNo).substring(startPos - length,startPos));
			} catch (Exception e){
				probeSeq = "";
			}
		}
		return probeSeq;
	}
	
	//For Taqman
	public void exportTaqmanProbes(){
		// Exports probe results with the dialog that suits the selection: ALExportDlg only for an
		// aligned selection with primers found, and ADExportDlg otherwise. AlExportTask then runs
		// the export while a progress dialog is shown.
		topFrame.setSelectedResultTab(TableColumns.PROBE_TAB);
		
		List selection = topFrame.getSelectedSeqInfo();
			
		SeqInfo seqInfo = (SeqInfo)selection.get(0);
		
		boolean strand = false;
		int seqNo = 0;
		//check whether it is aligned sequence or not
		if (topFrame.isAligedSeqSelected()){
			// For an aligned selection, the exported list and seqNo come from the alignment, and
			// strand is true for search types 2 and 6.
			selection = topFrame.getSelectedALNSeqs();
			SeqInfo selectedALNSeqInfo = (SeqInfo)selection.get(0);
			seqNo = MSADataManager.getSeqManager().getSeqInfo(selectedALNSeqInfo.getSeqNo(),1).getSeqNo();
			int seqType = MSADataManager.getSeqManager().getSearchType(seqNo, 2);
			if ( seqType == 2 || seqType == 6){
				strand = true;
			} 								
			this.alignedSelected = true;
		}else {
			this.alignedSelected = false;
			// A plain selection clears primersFound, so exports of it add no primer columns.
			this.primersFound = false;
		}
						
		ADExportDlg simpleResDlg = null;
		ALExportDlg resDlg2 = null;
		 
		// Exactly one of the two dialogs is created, and the branch below shows that one, since
		// both tests follow the same selection.
		if (!this.alignedSelected){
			simpleResDlg = new ADExportDlg(topFrame,1,"Export_Microarray_probes");
		} else if (!this.primersFound) {
			simpleResDlg = new ADExportDlg(topFrame,1,"Export_Microarray_probes");
		} else {
			resDlg2 = new ALExportDlg(topFrame,1,"Export_Microarray_probes");
		}
		 
		int dlgResponse;
		if (topFrame.isAligedSeqSelected()){
			if (this.primersFound){
				dlgResponse = resDlg2.showDlg();					 
			} else {
				dlgResponse = simpleResDlg.showDlg();
			}
		} else 
			dlgResponse = simpleResDlg.showDlg();
		
		final List selectedSeqInfoList = selection;
		
		if (dlgResponse == 0 ){
									
			DataSource ds = new DataSource(0,selectedSeqInfoList.size());
			ProgressDlg progDlg = new ProgressDlg(topFrame,ds,
					ALMenuBundle.getValue("EXPORT_TAQMAN_TITLE"),true);
						
			// Both dialogs are passed to the task, and one of them is null.
			Thread exportThread = new AlExportTask(
					this,resDlg2,simpleResDlg,strand,ds,selectedSeqInfoList,seqNo);
			exportThread.start();
			progDlg.showDlg();
							
		}
	}
	
	/** Exports the probe results of the given aligned sequences.
	 * @param expInfo export information includes parameters and formats
	 * @param ds data source that tracks the export progress
	 * @param selectedSeqInfoList sequences which are to be exported.
	 * @param seqNo sequence number of the alignment
	 */
	protected void exportTaqmanResults( final ExportInfo expInfo, 
			 final DataSource ds, final List selectedSeqInfoList,int seqNo){
		
		// Writes each searched sequence's minimal set probes, one Taqman row set per probe, then
		// error and not-searched rows, the ids, and finish.
		ExportWriter writer = new ExportWriter(topFrame,expInfo.getExportParams(),
				expInfo.getFormats(),ds);											
		List seqParams = expInfo.getParamList(new Integer(ExportDlg.SEQ_PARAM));
		List probeParams =expInfo.getParamList(new Integer(ExportDlg.PROBE_PARAM));
		List primerList =expInfo.getParamList(new Integer(ExportDlg.PRIMER_PARAM));
		List params = new ArrayList();
		params.addAll(seqParams);
		params.addAll(probeParams);
		if (this.primersFound){
			
			params.addAll(primerList);
		}
		
		List paramsError = new ArrayList();
		paramsError.addAll(seqParams);
		paramsError.add(" Error ");
		
		List paramsProbeNotSearched = new ArrayList();
		paramsProbeNotSearched.addAll(seqParams);
		String probeMsg = new StringBuilder(" 'Probe ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString();
		paramsProbeNotSearched.add(probeMsg);
		
		List searchedIds = new ArrayList();
		List errorIds = new ArrayList();
		List notSrchIds = new ArrayList();
		List exportedIds = new ArrayList();
		String statMsg;
		
		ResultSet rs ;
		
		Iterator it = selectedSeqInfoList.iterator();
		// The result stored for seqNo supplies the minimal set; without a result no probe rows are
		// written.
		AnalysisResult result = MSADataManager.getResultManager().getResult(seqNo,2);
		while (it.hasNext()){		
			SeqInfo seqInfo = (SeqInfo)it.next();
			// Each status comes from column 1 of the aligned sequence info table at the sequence's
			// row.
			statMsg = (String)topFrame.getAlignedSeqInfoPanel().getTable().getModel().getValueAt(seqInfo.getRow(),1);
			if (statMsg.equals(GeneralConstants.SEARCH_STATUS[3])){
				errorIds.add(seqInfo.getSeqId());
			} else if (statMsg.equals(GeneralConstants.SEARCH_STATUS[0])){
				notSrchIds.add(seqInfo.getSeqId());
			} else {
				searchedIds.add(seqInfo.getSeqId());
			}
			exportedIds.add(seqInfo.getSeqId());
		}
		
		if (searchedIds.size() > 0){
				
			for (int i =0 ; i <searchedIds.size();i++){	
				// An interruption is checked once per sequence; after it the remaining sequences
				// are skipped, though the loop keeps running.
				if (!ds.isIntrupted()){
					int targetSeq = (Integer)searchedIds.get(i);
					if (result != null){
				    	int minTaxa = result.getMinimalSetNo();
			    		
					    Vector Probes = AppData.getProbeStore().getMinimalSetProbes(targetSeq,minTaxa);
						List ProbeSeq = new ArrayList();	
						List PrimerSeq = new ArrayList();
						int primerno = -1;
						
						for (int k =0 ; k < Probes.size(); k++){
							Probe probe = (Probe)Probes.get(k);
							int probeno = probe.getProbeNo();
							// primerno stays -1 unless primers were found, in which case it is the
							// first index in each probe's primer set.
							if (this.primersFound)
								primerno = (Integer)probe.getPrimerIndexSet().first();
							writer.writeProbeResults(AppData.getProbeStore().getTaqmanExportRows(params,targetSeq,probeno,primerno,primersFound));
						}
					}
				} 
			}
				
		}
		
		//retrieving database contents for error sequences
		if (errorIds.size() > 0){
			rs = AppData.getProbeStore().getErrorRows(paramsError,errorIds);
			writer.writeProbeErrors(rs);
		}
		
		//retrieving database contents for not searched sequences
		if (notSrchIds.size() > 0){
			rs = AppData.getProbeStore().getNotSearchedRows(paramsProbeNotSearched,notSrchIds);
			writer.writeProbeErrors( rs);
		}
		writer.writeSeqIds(exportedIds);
		writer.finish();
	}
	
	public Vector buildPrimerOligos(int targetSeqNo, int seqNo, int msaType) {		
		// Looks up probes the same way as the three-argument buildProbeOligos, but adds no order
		// keys and does not clear the probe table matrix.
		this.minimalSetId = -1;
		Vector probes = new Vector();
		//check whether it is aligned sequence or not
        if (topFrame.isAligedSeqSelected()) {
			if (msaType == 2 || msaType == 6){
				AnalysisResult result = MSADataManager.getResultManager().getResult(seqNo,2);
				if (result != null){
			    	int minimalTaxa = result.getMinimalSetNo();
		    		this.minimalSetId = minimalTaxa;
			    	try {
						probes = AppData.getProbeStore().getMinimalSetProbes(targetSeqNo,minimalTaxa);
					} catch (Exception e) {
						e.printStackTrace();
					}				
					
				} else {
					probes = new Vector();
				}
			} else {				
				Vector alignedSeqProbes = AppData.getProbeStore().getAlignedProbes(targetSeqNo);				
				if (alignedSeqProbes.isEmpty())
					return new Vector();
				Probe probe = (Probe) alignedSeqProbes.get(0);
				
				if (probe.getBases().length() > 2)
					probes.add(probe);
			}
		}
		
		return probes;
	}
	 
	
	public void showMultiplexResults(){
		// Checks the probes and primers of the selected sequences against each other and lists
		// each pair with a negative complex score in MultiplexResultDlg. Every sequence needs a
		// probe status other than SEARCH_STATUS[0] or [3] and a stored aligned probe. Otherwise
		// the failing names are listed in a message and nothing is computed.
		JTable searchStatusTable = topFrame.getSearchStatusTable();
		ProbeStore ps = AppData.getProbeStore();
		String help = ALFileBundle.getValue("TAQMAN_MULTIPLEX_HELP_INDEX")+ ".htm";
		String title = MenuBundle.getValue("MULTIPLEX_PROBE_TITLE");
		MultiplexResultDlg dialog = new MultiplexResultDlg(topFrame,4,help,title);
		List selection = topFrame.getSelectedSeqInfo();
		
		ReactionConditions r = topFrame.getApp().getReactionConditions();
		String[] seqLbls = new String[selection.size()];
		String[] primer = new String[2*selection.size()];
		String[] probes = new String[selection.size()];
		PrimerPair[] pp = new PrimerPair[selection.size()];
		Probe[] pr = new Probe[selection.size()];
		boolean completeData = true;
		int colIndex = 0;
		boolean[] isSenseProbes = new boolean[selection.size()];
		TableModel tm = searchStatusTable.getModel();
		
		selection.iterator();
		int i = 0;
		String selectedHead = "";
		StringBuffer errBuff = new StringBuffer();
		for (Iterator iter = selection.iterator(); iter.hasNext();){
			SeqInfo seqInfo = (SeqInfo)iter.next();
			try {
				selectedHead = (String)tm.getValueAt(seqInfo.getRow(),TableColumns.PROBE_STATUS);
				if (selectedHead.equals(GeneralConstants.SEARCH_STATUS[0]) || selectedHead.equals(GeneralConstants.SEARCH_STATUS[3])){
						completeData = false;
						errBuff.append(seqInfo.getSeqName()).append(", ");

				} else {
					pp[i] = AppData.getPrimerStore().getPrimerPair(seqInfo.getSeqNo());
    		    	Vector alignedProbes = ps.getAlignedProbes(seqInfo.getSeqNo());
    		    	// Only the first stored aligned probe of each sequence is used.
    		    	pr[i] = alignedProbes.isEmpty() ? null : (Probe)alignedProbes.get(0);
    		    	if (pr[i] == null){
    		    		completeData = false;
    		    		errBuff.append(seqInfo.getSeqName()).append(", ");
    		    	}
				}
		    	// i advances only when the lookups finish without an exception.
		    	i++;
			} catch (Exception e){
				e.printStackTrace();
			}
		}		
		if (!completeData){
			// Drops the last comma: "A, B, " becomes "A, B " and then, with the period appended,
			// "A, B .".
			errBuff.deleteCharAt(errBuff.toString().lastIndexOf(","));
			errBuff.append(".");
			JOptionPane.showMessageDialog(topFrame,ALMSGBundle.getValue("NO_TAQMAN_MUX")+"\n"+errBuff,
					AppContext.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
			return;
		}	
        
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		
		topFrame.setCursor( new Cursor(Cursor.WAIT_CURSOR));	//Change cursor icon to wait.
				
		int indexCheck = 0;
		i = 0;
		for (Iterator iter = selection.iterator(); iter.hasNext();){
			SeqInfo seqInfo = (SeqInfo)iter.next();
			try {
	    		seqLbls[i] = seqInfo.getSeqName();
	    		probes[i] = pr[i].getBases();
	    		// Types 0, 2 and 3 are sense and 1, 4 and 5 antisense; any other type leaves the
	    		// flag false.
	    		switch(pr[i].getType()){
				  	case 0:
				  	case 2:
				  	case 3:
				  		isSenseProbes[i] = true;
				  		break;
				 
				  	case 1:
				  	case 4:
				  	case 5:
				  		isSenseProbes[i] = false;
				  		break;
				  	default:
				  		break;
				}
				
	    		// Primers are stored two per sequence: the sense primer of sequence i at index 2i
	    		// and its antisense primer at 2i+1.
	    		primer[indexCheck] = pp[i].getSensePrimer().getBases();
				indexCheck++;
				primer[indexCheck] = pp[i].getAntiSensePrimer().getBases();
				i++;
				indexCheck++;
				
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
		}
		MeltingCalculator meltCalc = new MeltingCalculator(r);
		meltCalc.setTemperature(r.getTemperature());
		float complexScore = 0;
		boolean strandOfSeq2 = false;
		// Every pair of probes is compared. With three probes the pairs are (0,1), (0,2) and (1,2).
		for (int j = 0; j < probes.length-1; j++){
		  for (int m = j+1; m < probes.length; m++){
			complexScore = 0;
    		try {
    			complexScore = meltCalc.getComplexScore(probes[j],probes[m]);					    		
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a negative complex score adds a row; a score that fails to compute stays 0 and
			// adds nothing.
			if (complexScore < 0){
				dialog.addRow(seqLbls[j],seqLbls[m],ALMenuBundle.getValue("MUX_PROBE"),ALMenuBundle.getValue("MUX_PROBE"),
						probes[j],probes[m],isSenseProbes[j],isSenseProbes[m],complexScore,meltCalc.getDeltaG());
			}//if
		  }
		}//for
		
		// Each probe is tested against every primer, including its own sequence's. Even indexes
		// are sense primers, and l/2 is the owning sequence, so l equal to 5 is the antisense
		// primer of sequence 2.
		for (int k = 0; k < probes.length; k++){
			for (int l = 0; l < primer.length; l++){
				complexScore = 0;
				
				try {
	    			complexScore = meltCalc.getComplexScore(probes[k],primer[l]);					    		
				} catch (Exception e) {
					e.printStackTrace();
				}
			
				strandOfSeq2 = false;
				if (l % 2 == 0){ //check for sense primer	
					strandOfSeq2 = true;
				}
				if (complexScore < 0){
					dialog.addRow(seqLbls[k],seqLbls[l/2],ALMenuBundle.getValue("MUX_PROBE"),MenuBundle.getValue("MUX_PRIMER"),
							probes[k],primer[l],isSenseProbes[k],strandOfSeq2,complexScore,meltCalc.getDeltaG());
				}
				
			}
		}    
		// The cursor is restored before the result dialog is shown.
		topFrame.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
	
		dialog.showDlg();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));		
	}//end method showMultiplexResults
	
	private void classifySeqNames(int seqNo){
		// Sorts the aligned sequences of seqNo, except the last entry, by result status: 8, 10 and
		// -1 go to otherSeqNames and all others to includedSeqNames. Both vectors are replaced on
		// each call, not appended to.
		otherSeqNames = new Vector();
		includedSeqNames = new Vector();
		List alignedSeqInfoList = AppContext.itsSeqModule.getAlignedSeqInfos(seqNo);
       
        int size = alignedSeqInfoList.size();
        for (int i = 0; i< size-1;i++) {
        	AlignedSeqInfo info = (AlignedSeqInfo)alignedSeqInfoList.get(i);
        	int seqNo1 = info.getSeqNo();
        	int resultsStatus =  MSADataManager.getSeqManager().getResultStatus(seqNo1,2);
        	
        	if ((resultsStatus == 8) ||
        			(resultsStatus == 10) ||
        			(resultsStatus == -1)){
        		otherSeqNames.add(info.getSeqName());
        	}else {
        		includedSeqNames.add(info.getSeqName());
       		}        
        }
	}
	
	public void setCombinedTablePanel(CombinedOligoTablePanel combinedTablePanel){
		this.combinedTablePanel = combinedTablePanel;
	}
	
	/**
	 * Runs the splice probe search after its dialog, warning about selected sequences that have no
	 * exon combinations, and can then open the exon view of the first sequence that has some.
	 */
	public void runSpliceProbeSearch(){
		topFrame.setCursor( new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(TableColumns.PROBE_TAB);
		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		searchStatusTable = topFrame.getSearchStatusTable();
		int selectedSeqs = 0; //number of seqs for analysis.
		int[] rows = searchStatusTable.getSelectedRows();       
		boolean searchEnabled = true;
		boolean isSearchSelected = true;
		List currentSelection = topFrame.getSelectedSeqInfo();
		// Only the sequence status is checked here, so isSearchSelected stays true and
		// selectedSeqs stays 0.
		for(int i = 0; i < rows.length; i++) {
			String status = (String)searchStatusTable.getValueAt(rows[i],TableColumns.SEQ_STATUS);
			SeqInfo selSeqInfo = (SeqInfo)currentSelection.get(i);
			if (status.equals(GeneralConstants.SEARCH_STATUS[3]) || status.equals(GeneralConstants.SEARCH_STATUS[0])){
				searchEnabled = false;
				break;
			}
		}
		
		SpliceProbeSearchDlg pSrchDlg = new SpliceProbeSearchDlg(topFrame,rows.length,selectedSeqs,searchEnabled,isSearchSelected,"Splice_probe_search.htm","Splice_Probe_parameters.htm");
		topFrame.setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
		SeqInfo firstExonSeq = null;
		if (pSrchDlg.showDlg() == 0){
			int noOfExonRecords = 0;
			int exonCount = 0;
			List seqNames = new ArrayList();
			for (int i =0; i < selectedSeqInfo.size();i++){
				SeqInfo seqInfo = (SeqInfo)selectedSeqInfo.get(i);
				int seqno = seqInfo.getSeqNo();
				// A null or empty exon list counts the sequence as lacking exon data; the first
				// sequence with data is remembered for the exon view.
				List exonList = AppData.getExonStore().getExonCombinations(seqInfo.getSeqNo());
				if (exonList == null || exonList.isEmpty()){
					seqNames.add(seqInfo.getSeqName());
					noOfExonRecords++;
				}
					
				else if (exonCount == 0){
					exonCount++;
					firstExonSeq = seqInfo;
				}
			}
			if (seqNames.size() > 0){
				String exonInfo = "";
				// More than one lacking sequence selects the NO_EXON_INFO1 message key, otherwise
				// NO_EXON_INFO2; each name follows on a numbered line such as "1.\tname".
				if (noOfExonRecords > 1)
					exonInfo = ALMSGBundle.getValue("NO_EXON_INFO1");
				else 
					exonInfo = ALMSGBundle.getValue("NO_EXON_INFO2");
				
				for (int i = 0; i < seqNames.size(); i++){
					exonInfo += (i+1)+".\t"+(String)seqNames.get(i)+" \n";	
				}
				AppContext.itsMessageDoc.clear();
				AppContext.itsMessageDoc.insertNormalMsg(exonInfo);
				ViewLog viewMessageDlg = new ViewLog(topFrame);
				// When every selected sequence lacks exon data, the log can only be closed and the
				// search never runs. Otherwise the user may go on with the others, and an answer
				// of 1 stops.
				if (seqNames.size() == currentSelection.size()){
					viewMessageDlg.setOkCancelBtnTxt("Close","Cancel");
					viewMessageDlg.setMessageOptions("");
					viewMessageDlg.showLog(false);
					return;
				} else {
					viewMessageDlg.setOkCancelBtnTxt("Yes","No");
					viewMessageDlg.setMessageOptions("Do you want to continue?");
					int res = viewMessageDlg.showLog(true);
					
					if (res == 1){
						return;
					}
					viewMessageDlg.pack(420,220,false);
				}					
				
			}			
			topFrame.getStatusBar().setStatusBarLbl("");
			topFrame.getSeqInfoTabPane().setSelectedIndex(1);
			topFrame.setSelectedResultTab(TableColumns.PROBE_TAB);
			
			ReactionConditions r = topFrame.getApp().getReactionConditions();
			
			// create data source and launch progress dlg
			DataSource2 fDs = new DataSource2("Probe");
			// The engine takes both parameter sets from the dialog and is given the frame before
			// analyze is called.
			SpliceProbeAnalysisEngine engine = new SpliceProbeAnalysisEngine(
					selectedSeqInfo,fDs,r,searchStatusTable.getModel(),
					(ProbeParameters)pSrchDlg.getParameters(),
					(ProbeParameters)pSrchDlg.getParameters_1());
			
			engine.setTopFrame(topFrame);
			
			fDs.setSearchType(pSrchDlg.getSearchType());			
			
			SearchProgressDialog pd = new SearchProgressDialog(topFrame,fDs);
						
			engine.analyze();
			// show the progress dialog
			pd.showDlg();
			topFrame.showResultsPerSeq();
			// firstExonSeq is set whenever any selected sequence has exon combinations, and the
			// early return above guarantees that when some lacked them.
			if (pSrchDlg.getCommonProbeParams().isLaunchResult()){
				this.viewExonProbes(firstExonSeq.getSeqNo(),firstExonSeq.getSeqName());
			}
		}		
		
	}
	
	/**
	 * Fills each exon combination of parentSeqNo with its junction probes and exon bases, then
	 * shows them in a new dialog sized to the screen, next to a probe properties table.
	 */
	public void viewExonProbes(int parentSeqNo,String sequenceName){
		try {
			topFrame.getApp();
			String sequence = AppContext.itsSeqModule.getBases(parentSeqNo);
			List exonList = AppData.getExonStore().getExonCombinations(parentSeqNo);
			for (int i = 0; i < exonList.size();i++){
				ExonCombination exonCombo =(ExonCombination)exonList.get(i);
				int junctionNo = exonCombo.getJunctionNo();
				int[] probeNos = AppData.getProbeStore().getJunctionProbeNos(parentSeqNo,junctionNo);
				if (probeNos != null){
					List junctionProbes = AppData.getProbeStore().getProbes(parentSeqNo,probeNos,false);
					exonCombo.setProbes(junctionProbes);
				}
				
				
				List exonSet = exonCombo.getExons();
				for (int j=0; j < exonSet.size();j++){
					Exon exon = (Exon)exonSet.get(j);
					this.setExonSeq(exon,sequence);
				}
				
			}
			// The dialog is the screen size less 30 by 40 pixels, centred and raised by 10; a 1920
			// by 1080 screen gives 1890 by 1040 at x 15, y 10.
			Dimension dList = Toolkit.getDefaultToolkit().getScreenSize();
	    	Dimension dView = new Dimension(((int)dList.getWidth()-30),((int)dList.getHeight()-40));
	    	int x = dList.width/2 - dView.width/2;
			int y = dList.height/2 - dView.height/2 - 10;
			JDialog dialog = new JDialog(topFrame);
			dialog.setTitle(MSGBundle.getValue("EXON_PROBE_VIEW_DLG_TITLE")+" - "+sequenceName);
	    	
			ExonProbeView exonView = new ExonProbeView();
			exonView.setExonCombinationList(exonList);
			dialog.getContentPane().setSize(dView);
			dialog.setSize(dView);
			exonView.getExonProbeView(dView);
			
			//getting probe properties
			Map probeNoMap =  AppData.getProbeStore().getProbeNoMap(parentSeqNo);
			Vector dataVector =  new Vector();
			// The probe properties table holds the rows of the probes stored for the sequence.
			probeTable = createProbeTable(AppData.getProbeStore().getProbeRowsForMap(parentSeqNo,probeNoMap,false));
			
			JTabbedPane tabbedPane = new JTabbedPane();			
		    tabbedPane.add("Exon View",exonView);
		    
		    JScrollPane scrollPane = new JScrollPane(probeTable);
		    tabbedPane.add("Probe Properties",scrollPane);
				
		    dialog.getContentPane().add(tabbedPane,BorderLayout.CENTER);
			dialog.setLocation(x,y);
	    	dialog.setVisible(true);
	    	
		} catch (Exception e){
			e.printStackTrace();
		}
		
	    
	}
	
	/**
	 * Does the same preparation as viewExonProbes without the dialog; on failure the list is
	 * returned as far as it got.
	 */
	public List getExonList(int parentSeqNo){
		List exonList = new ArrayList();
		try {
			topFrame.getApp();
			String sequence = AppContext.itsSeqModule.getBases(parentSeqNo);
			exonList = AppData.getExonStore().getExonCombinations(parentSeqNo);
			for (int i = 0; i < exonList.size();i++){
				ExonCombination exonCombo =(ExonCombination)exonList.get(i);
				int junctionNo = exonCombo.getJunctionNo();
				int[] probeNos = AppData.getProbeStore().getJunctionProbeNos(parentSeqNo,junctionNo);
				if (probeNos != null){
					List junctionProbes = AppData.getProbeStore().getProbes(parentSeqNo,probeNos,false);
					exonCombo.setProbes(junctionProbes);
				}
				
				
				List exonSet = exonCombo.getExons();
				for (int j=0; j < exonSet.size();j++){
					Exon exon = (Exon)exonSet.get(j);
					this.setExonSeq(exon,sequence);
				}
				
			}
			return exonList;
		} catch (Exception e){
			e.printStackTrace();
		}
		return exonList;
	}
	
	/**
	 * Exon positions are 1-based and inclusive: start 5 and end 9 give the five bases at positions
	 * 5 to 9.
	 */
	private void setExonSeq(Exon exon, String sequence){
		exon.setSeq(sequence.substring(exon.getStartPos()-1,exon.getEndPos()));
	}
	
	
	/**
	 * Builds the read-only probe properties table over probeTableModel. The probeTable field is
	 * assigned before initPopupMenu, which attaches the popup listener to it.
	 */
	private JTable createProbeTable(Vector dataVector){
		probeTable = new JTable(probeTableModel) {
	         public TableCellRenderer getCellRenderer(int row,int column) {
	        	return getRowRenderer(row,column);
	         }
	         public TableCellEditor getCellEditor(int row,int column) {
	            return getRowEditor(row,column);
	         }
	         
	         public boolean isCellEditable(int row, int column) {	        	
	        	 return false;
	         }
		};
		probeTable.getTableHeader().setReorderingAllowed(false);
		HeaderStyleRenderer hsrObj = null;
		// Each header gets its own HeaderStyleRenderer and shows the column's ColumnInfo, whose
		// text also becomes the column identifier.
		for (int i=0;i<probeTable.getModel().getColumnCount();i++) {
	            hsrObj = new HeaderStyleRenderer();
	            hsrObj.setStyle(TableColumns.HEADER_STYLE);
	            probeTable.getColumnModel().getColumn(i).setHeaderRenderer(hsrObj);
	            ColumnInfo ci = (ColumnInfo)((PDefaultTableModel)probeTable.getModel()).getColVector().get(i);
	            probeTable.getColumnModel().getColumn(i).setHeaderValue(ci);
	            probeTable.getColumnModel().getColumn(i).setIdentifier(ci.toString());
		}
		((PDefaultTableModel)probeTable.getModel()).setModel(dataVector);
		this.initPopupMenu();
		return probeTable;
	}
	
	/**
	 * Prepares the default renderer for the column's class and sets its background by row before
	 * handing it to the table.
	 */
	protected TableCellRenderer getRowRenderer(int row, int column) {
        TableCellRenderer renderer = 
        		probeTable.getDefaultRenderer(probeTable.getColumnClass(column));
        setRowBackground(renderer.getTableCellRendererComponent(
				probeTable,null,false,false,row,column), row, column);
        return renderer;
     }
	
	protected TableCellEditor getRowEditor(int row, int column){
		return null;
		
	}
	
	public JPopupMenu getPopupMenu() {
		return popupMenu;	
	}
	
	public void setPopupMenu(JPopupMenu popupMenu){
		this.popupMenu = popupMenu;
	}
	/**
	 * Places the probe panel's popup menu at the click on probeTable, keeping it inside the root
	 * window.
	 */
	private void showPopupMenu(MouseEvent mEvent){		
		//Check for the popup to remove
		CellValues.hidePopup(popupMenu);		
		popupMenu.setInvoker(probeTable);
		Rectangle rect = SwingUtilities.getRoot(probeTable).getBounds();
		// Turns the root bounds into edges: a root at x 100 that is 800 wide gets width 900, the
		// screen x of its right edge, and its height likewise becomes the bottom edge.
		rect.setSize(rect.x + rect.width, rect.y + rect.height);
		Dimension popupSize = popupMenu.getPreferredSize();
		int screenX = probeTable.getLocationOnScreen().x  ;
		int screenY = probeTable.getLocationOnScreen().y ;
		int x = screenX + mEvent.getX();
		int y = screenY + mEvent.getY();
		int conY = y + popupSize.height;
		// The popup opens below and to the right of the click. It flips left when its width would
		// pass the root's right edge on screen, and flips above when its height would pass the
		// root's bottom edge. Example: root at x 0 and 800 wide, popup width 150 and x 700 give
		// 850 > 800, so it is placed at x 550.
		if(conY <= (rect.height)){
			if((x + popupSize.width) <=(rect.width))
			{
				popupMenu.setLocation(x,y);
				popupMenu.setVisible(true);
			}else{
				int conX =  x- popupSize.width;
				popupMenu.setLocation(conX,y);
				popupMenu.setVisible(true);
			}
		}
		else{
			conY = y - (popupSize.height ) ;
			if((x + popupSize.width) <= rect.width)
			{
				popupMenu.setLocation(x,conY);
				popupMenu.setVisible(true);
			}else{
				int conX =  x- popupSize.width;
				popupMenu.setLocation(conX,conY);
				popupMenu.setVisible(true);
			}
		}
	}
	
	/**
	 * Colours a row light grey when column 0 of the result model at that row contains "-" but
	 * neither "ANTI" nor "JUNCTION", ignoring case, and white otherwise. For example, "3-4" is
	 * grey and "Anti-sense" white.
	 */
	protected void setRowBackground(Component rowComp, int row,
            int column) {
		String range = (String)resultModel.getValueAt(row, 0);
		String pos = (String)resultModel.getValueAt(row, 0);
		if (pos.indexOf("-") > -1 && pos.toUpperCase().indexOf("ANTI") == -1
				&& pos.toUpperCase().indexOf("JUNCTION") == -1)
			rowComp.setBackground(Color.lightGray);
		else
			rowComp.setBackground(Color.white);
	}
	
	/**
	 * The new menu is replaced at once by the probe panel's menu; probeTable must already exist
	 * for the listener to be added.
	 */
	public void initPopupMenu(){
		popupMenu = new JPopupMenu();
        popupMenu = probePanel.getPopupenu();		 
        probeTable.addMouseListener(new PopupTriggerListener(this));
	}
	
	/**
	 * Shows the primer structure for the primer group of the selected row in the combined table.
	 */
	public void viewPrimerSecStruct(){
		JTable combinedTbl = combinedTablePanel.getTable();
		if (combinedTbl.getRowCount() <= 0)
			return;
		
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		String sense = "";
		String antiSense = "";
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		// Rows come in groups of five: column 0 of the base row names the oligo, and rows base+2
		// and base+3 hold the sense and antisense primer bases. Selected row 8 gives base 5 and
		// reads rows 7 and 8.
		int selectedRow = getRowBase(combinedTbl.getSelectedRow());
		int[] probeNos = {-1,-1} ;
		showPrimerSecStructDlg(seqInfo, (String) combinedTbl.getValueAt(selectedRow+2, 2),
				(String) combinedTbl.getValueAt(selectedRow+3, 2),-1,(String) combinedTbl.getValueAt(selectedRow, 0));
		
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		
	}
	
	
	protected void showPrimerSecStructDlg(SeqInfo seqInfo,String sense,String antiSense,int parentNo,String probeId){
		// Uses the conditions stored under key 10, or new ReactionConditions(1) when none are
		// stored; the probe numbers passed are always 0 and 1.
		ReactionConditions r = (ReactionConditions)AppData.getConditionsStore().getConditions(seqInfo.getSeqNo(), 10);
		if (r == null)
			r = new ReactionConditions(1);
		SecStructInput secInput = new SecStructInput(r, probeId,sense,antiSense);
		int [] probeNos = {0,1};
       			
		ViewSecStructDlg dialog = new ViewSecStructDlg(topFrame,secInput,probeNos,1,ALFileBundle.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX")+ ".htm",
				MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
		dialog.showDlg();
	}
	
	/**
	 * Rounds a row down to the start of its group of five, so row 7 gives 5; no selection, -1,
	 * gives 0.
	 */
	private int getRowBase(int row){
		if (row < 0)
			return 0;
		return (row/5)*5;
	}
	
	/**
	 * Does the same for groups of two, so row 7 gives 6.
	 */
	private int getRowBaseTwo(int row){
		if (row < 0)
			return 0;
		return (row/2)*2;
	}
	
	
	/**
	 * Shows the structure of the probe in the selected group of the combined table.
	 */
	public void viewProbeSecStruct(){
		JTable combinedTbl = combinedTablePanel.getTable();
		if (combinedTbl.getRowCount() <= 0)
			return;
		
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		String sense = "";
		String antiSense = "";
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		JTable alnseqTable = topFrame.getAlignedSubSeqPanel().getTable();
		String alnSeq = (String)alnseqTable.getModel().getValueAt(alnseqTable.getSelectedRow(), 2);
		int selectedRow;
		// When column 2 of the selected aligned sequence is SEARCH_STATUS[0] or empty, the
		// combined table is read in groups of two, otherwise in groups of five. The aligned
		// sub-sequence table needs a selected row.
		if (alnSeq.equals(GeneralConstants.SEARCH_STATUS[0]) || alnSeq.equals("")){
			selectedRow = getRowBaseTwo(combinedTbl.getSelectedRow());
		} else {
			selectedRow = getRowBase(combinedTbl.getSelectedRow());
		}
		
		int[] probeNos = {-1,-1} ;
		if (combinedTbl.getSelectedRow() < 0)
			selectedRow = 0;

		// The row after the base row holds the probe. An ID starting with "Sense" puts its bases
		// on the sense side with number 0, and anything else on the antisense side with 1; column
		// 0 of the base row gives the dialog's ID.
		String probeId = combinedTbl.getModel().getValueAt(selectedRow+1, 0).toString();
		alnSeq = (String)combinedTbl.getValueAt(selectedRow+1, 2);
		
		if (probeId.startsWith("Sense")){
			sense = alnSeq;				
			probeNos[0] = 0;											
		}else {
			antiSense = alnSeq;
			probeNos[1] = 1;																			
		}
		showProbeSecStructDlg(seqInfo, sense, antiSense,probeNos,combinedTbl.getModel().getValueAt(selectedRow, 0).toString());
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		
	}
	
	/**
	 * Works like showSecStructDlg, but names the structure by the probe ID and uses new
	 * ReactionConditions(0) when none are stored.
	 */
	private void showProbeSecStructDlg(SeqInfo seqInfo,String sense,String antiSense,int[] probeNos,String probeId){
		int appMode = 2;
		ReactionConditions r = (ReactionConditions)AppData.getConditionsStore().getConditions(seqInfo.getSeqNo(), 0);
		if (r == null){
			r = new ReactionConditions(0);
		}
		SecStructInput secInput = new SecStructInput(r, probeId,sense,antiSense);	    
		ViewSecStructDlg dialog = new ViewSecStructDlg(topFrame,secInput,probeNos,appMode,"View_Secondary_Structure.htm",
				ALMenuBundle.getValue("PROBE_SECSTRUCT_TITLE"));
		dialog.showDlg(); 		
	}
	

	/** The model of the result table shown in the results tab. */
	public TableModel getTableModel() {
		return resultModel;
	}

	public void setProbePanel(com.braderen.oligoproject.probe.gui.ProbePanel probePanel) {
		this.probePanel = probePanel;
	}

	/** Whether the probe search stored an error message for the first selected sequence. */
	public boolean hasErrors() {
		List selection = topFrame.getSelectedSeqInfo();
		if (selection.isEmpty())
			return false;
		// Only the first selected sequence is checked; a null or empty message means no errors.
		String msg = AppData.getProbeStore().getErrorMessage(((SeqInfo) selection.get(0)).getSeqNo());
		return msg != null && msg.length() > 0;
	}


	/** Whether the result table shows columns past its twelve headers; the probe rows (ProbeStore) hold the probe number right after the BLAST status (column 11). */
	public boolean hasExtraColumns() {
		// initTableModels builds twelve columns, so this is true only after more columns have been
		// added to the model.
		return resultModel.getColumnCount() > 12;
	}

	/** Number of the stored probe of the sequence whose BLAST results are shown; -1 when none. */
	public int getProbeNo(int seqNo, int blastType) {
		// Returns the first key that the map's iterator yields.
		Map probeNos = AppData.getProbeStore().getProbeNoMap(seqNo);
		return probeNos == null || probeNos.isEmpty() ? -1 : ((Number) probeNos.keySet().iterator().next()).intValue();
	}


	/** The bases of the probe on the sequence, for the multiplex task. */
	String probeSequenceOf(Probe probe, int seqNo) {
		return getProbeSequence(probe, seqNo);
	}

	/** Shows the result table's popup menu, for the popup listener. */
	void popupMenuAt(MouseEvent mEvent) {
		showPopupMenu(mEvent);
	}

	/** Removes the rows chosen in the result table from it. */
	public void removeSelected() {
		JTable table = probePanel.getTable();
		int[] rows = table.getSelectedRows();
		// Rows are removed from last to first so each removal leaves the earlier indexes valid;
		// selected rows 1 and 3 remove 3 and then 1. Each view index is converted to a model index
		// first.
		for (int i = rows.length - 1; i >= 0; i--)
			((javax.swing.table.DefaultTableModel) table.getModel()).removeRow(table.convertRowIndexToModel(rows[i]));
	}

	/** One line per selected sequence: its accession, the probes stored for it and its search error, if any. */
	public void showSummary() {
		StringBuilder text = new StringBuilder();
		for (Object o : topFrame.getSelectedSeqInfo()) {
			SeqInfo seq = (SeqInfo) o;
			String error = AppData.getProbeStore().getErrorMessage(seq.getSeqNo());
			// The count is the number of stored probe rows; the error is appended after a dash
			// only when it is non-empty.
			text.append(seq.getAccessionNumber()).append(": ").append(AppData.getProbeStore().getProbeRows(seq.getSeqNo()).size()).append(" probe(s)");
			if (error != null && error.length() > 0)
				text.append(" - ").append(error);
			text.append('\n');
		}
		JOptionPane.showMessageDialog(topFrame, text.toString(), "Probe Summary", JOptionPane.INFORMATION_MESSAGE);
	}
}
