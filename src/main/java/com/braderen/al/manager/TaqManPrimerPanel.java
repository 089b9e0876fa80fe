/*
 * Lists the RT primers held in AppData.rtPrimers() for the selected sequence in an eleven-column
 * table and opens a secondary-structure dialog for a chosen primer or probe pair. initTableModel
 * fixes the headers, refreshResults (also reached through load) refills the rows, and
 * showSelectedSecStruct reads the strand label and bases of the selected row before calling
 * showSecStructDlg. That method fetches the reaction conditions and builds the dialog input;
 * showProbeSecStruct reaches it with the types of a probe pair instead.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.gui.PamArrayPrimerSecStructDlg;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

public class TaqManPrimerPanel extends com.braderen.oligoproject.primer.manager.ResultTabManager {
	
	private boolean flag = false;
	
	public TaqManPrimerPanel(TopFrame top) {
        super(top, AppData.getTaqManPrimerData(), 13);
        setMultiplexHelpIndex(ALFileBundle.getValue
                ("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm");
        setSecStructHelpIndex(ALFileBundle.getValue
        	("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");               
    }
	
	/**
	 * Builds the column headers and sets an empty table model.
	 */
	protected void initTableModel() {
		// Eleven headers, in the order refreshResults fills each row: an untitled first column for
		// the strand label, then rating, bases, position, length, Tm, GC%, hairpin, dimer, run
		// length and GC clamp.
		Vector h = new Vector();
		Object instance = null;
		h.add(new ColumnInfo());
		h.add(new ColumnInfo(MenuBundle.getValue("RATING")));
		h.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		h.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
		h.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL")));
		h.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle
				.getValue("C_DEGREE_LBL")));
		h.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
		h.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		h.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"), MenuBundle
				.getValue("KCAL_LBL1")));
		h.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
				MenuBundle.getValue("BP_LBL")));
		h.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));

		Vector data = new Vector();

		this.tableModel = new PDefaultTableModel(data, h);
	}
	
	@Override
	public void showAlternatePrimers() {
        
        // Do Nothing
	}

	protected void exportRows(ExportInfo ei, DataSource progress, List selSets) {
		
	}

	/**
	 * Shows the RT primers the PAM array mRNA search stored for the selected sequence (no set: -1):
	 * the strand, rating, bases, position, length, Tm, GC%, 3' hairpin and dimer, run and GC clamp.
	 */
	@Override
	public void refreshResults() {
		// Rows are cleared first, so with no selected sequence the table is left empty rather than
		// still showing the previous one.
		tableModel.setRowCount(0);
		SeqInfo seq = selectedSeq();
		if (seq == null)
			return;
		// try-with-resources closes the result set whether the loop ends normally or fails.
		try (ResultSet rs = AppData.rtPrimers().getPrimers(seq.getSeqNo(), -1)) {
			while (rs.next()) {
				Vector row = new Vector();
				// SEARCHTYPE 0 gives the sense label, and any other value gives the antisense
				// label.
				row.add(PamArrayBundle.getValue(rs.getInt("SEARCHTYPE") == 0 ? "SENSE_RTPRIMER" : "ANTISENSE_RTPRIMER"));
				row.add(CellValues.format(rs.getObject("RATING")));
				row.add(CellValues.format(rs.getObject("SEQBASE")));
				// These eight columns plus the three above give eleven values, matching the
				// headers from initTableModel.
				for (String col : new String[] { "POS", "LENGTH", "TM", "GCPER", "HPDG3END", "DIMERDG3END", "RUNLENGTH", "GCCLAMP" })
					row.add(CellValues.format(rs.getObject(col)));
				tableModel.addRow(row);
			}
		} catch (SQLException e) {
			// A read error empties the table again, so no partial list stays on screen, and the
			// error is rethrown unchecked to the caller.
			tableModel.setRowCount(0);
			throw new RuntimeException(e);
		}
	}

	/** The table is the RT primers of the selected sequence, as refreshResults reads them. */
	public void load() {
		refreshResults();
	}

	@Override
	public void clearResults() {

	}

	public void cleanup() {
		
	}
	
	public void showProbeSecStruct(int row, TableModel tm, int probeType,
			int selectedPairNo) {

		// Needs at least one selected sequence and a TableCell in column 2 of the given row; these
		// are read outside the try, so failures there reach the caller, while errors from fetching
		// the probe pair are only printed.
		List seqTemp = frame.getSelectedSeqInfo();
		SeqInfo info = (SeqInfo) seqTemp.get(0);		

		TableCell sense = (TableCell) tm.getValueAt(row, 2);

		try {

			PamArrayProbePair pair = AppData.getPamArrayProbeData()
					.getProbePair(info.getSeqId(),selectedPairNo, probeType);
			int[] pairProbeTypes = probeTypes(pair, info);

			showSecStructDlg(info, sense.getSenseValue(), pairProbeTypes);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void showSecStructDlg(SeqInfo seqInfo, String sense, int[] types) {
        // subTabId must be set before the lookup, which is keyed by the sequence id and this
        // sub-tab; when nothing is stored, a new ReactionConditions(3) is used.
        subTabId = 13;
        ReactionConditions rc = (ReactionConditions) AppData.getReactionConditionsData().getConditions(seqInfo.getSeqId(), subTabId);
        if (rc == null) {
        	rc = new ReactionConditions(3);
        }
        
		SecStructInput input = new SecStructInput(rc, seqInfo.getSequence(), sense, types);
		// The second entry always stays 1. For example, types starting with 0 give {1, 1}, and any
		// other first type gives {0, 1}; types needs at least one entry.
		int[] selectedProbes = new int[] {0, 1};
		
		// the first entry selects the strand opposite to the first probe type
		if(types[0] == 0){
			selectedProbes[0] = 1;
		}else{
			selectedProbes[0] = 0;
		}
				
		ViewSecStructDlg dlg = new PamArrayPrimerSecStructDlg(frame, input,
				selectedProbes, 2, 
				FileBundle.getValue("PAMARRAY_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				PamArrayBundle.getValue("PAMARRAY_RT_PRIMER_SEC_STRUCT_TITLE"));
		dlg.showDlg();

	}
	
	private int[] probeTypes(PamArrayProbePair pair,SeqInfo seq){
		
		// Collects each probe's getType in list order; that array is the only result returned.
		List probeList = pair.getProbesList();
		String[] probes = new String[probeList.size()];
		int[] probeTypes = new int[probeList.size()];
		int [] probeCreateTypes = new int[probeList.size()];
		
		for (int i = 0; i < probeList.size(); i++) {
			PamArrayProbe prbDesign = (PamArrayProbe) probeList.get(i);
			probeTypes[i] = prbDesign.getType();
			probeCreateTypes[i] = prbDesign.getProbeType();
	            	           
		}
		return probeTypes;
	}
	
	public void showSelectedSecStruct() {

    	List seqTemp = frame.getSelectedSeqInfo();
		SeqInfo info = (SeqInfo) seqTemp.get(0);			       
		int[] selectedProbes = new int[] {0, 1};	
		// The row selected in the table showing the model, else row 0.
		int row = 0;
		// A JTable registers itself as a listener on its model, so this finds the table that shows
		// it. When several such tables have a selection, the last one wins, and the view index is
		// converted so sorted or filtered views map to the right model row. The model must hold at
		// least one row.
		for (Object l : tableModel.getTableModelListeners())
			if (l instanceof javax.swing.JTable t && t.getSelectedRow() >= 0)
				row = t.convertRowIndexToModel(t.getSelectedRow());
		// The row's cells 0 and 2 must be Strings. Text containing "Anti-sense" gives {0, 1}, which
		// showSecStructDlg turns into the selection {1, 1}.
		String type = (String) tableModel.getValueAt(row, 0);
        String sense = (String) tableModel.getValueAt(row, 2);
		if(type.indexOf("Anti-sense")!= -1 ){
			selectedProbes[0] = 0;
		}else{
			selectedProbes[0] = 1;
		}	  
        // The array is used by showSecStructDlg both as the probe types for the structure input
        // and to choose the selection; a row without "Anti-sense" gives {1, 1}, which becomes the
        // selection {0, 1}.
        showSecStructDlg(info, sense, selectedProbes);
    }
}
