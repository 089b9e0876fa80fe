/*
 * Shows the alternate FRET primer pairs of the first selected sequence in a dialog and records the
 * pair the user picks. showAlternatePrimers reads the pairs and the stored pair number, and
 * buildRows turns each result row into a vector of TableCells with that pair highlighted. Once the
 * dialog returns 0, the picked pair number and its rating text are written back to the application
 * data, the sequence module and the search status table. The export, clear, cleanup and refresh
 * hooks have empty bodies.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.ResultTabManager;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

public class FretAlternatePrimerPanel extends ResultTabManager {
	
    /**
     * Set in showAlternatePrimers just before buildRows runs; buildRows highlights the row whose
     * PRIMERPAIRNO equals it, and the value is kept between calls.
     */
    private int selectedPairNo;
  
    /**
     * Constructor 
     */
    public FretAlternatePrimerPanel(TopFrame top) {
        // The help entries are looked up by key in ALFileBundle and given a .htm suffix.
        super(top, AppData.getFretPrimerData(), 8);
        setMultiplexHelpIndex(ALFileBundle.getValue
                ("FRET_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm");
        setSecStructHelpIndex(ALFileBundle.getValue
        	("FRET_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");               
    }    
    
    /**
     * Builds one table row per primer pair of the result set.
     */
    @Override
    protected Vector buildRows(ResultSet rs) {
       
        Vector data = new Vector();
        // Running row number, starting at 1, shown in the index cell as " 1.", " 2." and so on.
        int i = 1;
        TableCell pos = null;
        try {
            while (rs.next()) {
                // Reset for each row so that a relative-position cell from an earlier row is never
                // appended to this one.
                pos = null;
                TableCell rating = new TableCell();
                // Each TableCell holds a sense line, an antisense line and a pair line; the flag
                // passed with the sense value is always true and the one passed with the antisense
                // value is always false.
                rating.setSenseValue(CellValues.format(rs.getDouble("SENSERATING")), true);
                rating.setAntiValue(CellValues.format(rs.getDouble("ANTIRATING")), false);
                rating.setPairValue(CellValues.format(rs.getDouble("PAIRRATING")));
                
                TableCell bases = new TableCell();
                bases.setSenseValue(rs.getString("SENSESEQBASE"), true);
                bases.setAntiValue(rs.getString("ANTISEQBASE"), false);
                bases.setPairValue("  ");
                bases.setAlignLeft(true);
                                                
                TableCell position = new TableCell();
                position.setSenseValue(Integer.toString(rs.getInt("SENSEPOS")), true);       
                position.setAntiValue(Integer.toString(rs.getInt("ANTIPOS")), false);        
                position.setPairValue("  ");
                // The relative-position cell is optional: it is built only when RELPOSSENSE is not
                // SQL NULL, and an exception while reading RELPOSSENSE leaves pos null, so the row
                // has one column fewer. It is highlighted here because the shared highlighting
                // block below does not cover it.
                try {
                    if (rs.getObject("RELPOSSENSE") != null) {        
                        pos = new TableCell();
                        pos.setSenseValue(Integer.toString(rs.getInt("RELPOSSENSE")), true);
                        pos.setAntiValue(Integer.toString(rs.getInt("RELPOSANTISENSE")), false);
                        pos.setPairValue("  ");  
                        if (rs.getInt("PRIMERPAIRNO") == selectedPairNo) {
                            pos.setSelectionState(1);
                        }  
                    }                              
                }
                catch (Exception err) {
                    // ignored
                }
                                
                TableCell length = new TableCell();
                length.setSenseValue(Integer.toString(rs.getInt("SENSELENGTH")), true);
                length.setAntiValue(Integer.toString(rs.getInt("ANTILENGTH")), false);                
                length.setPairValue(Integer.toString(rs.getInt("PRODLENGTH")));   
                                                
                TableCell tm = new TableCell();
                tm.setSenseValue(CellValues.format(rs.getFloat("SENSETM")), true);
                tm.setAntiValue(CellValues.format(rs.getFloat("ANTITM")), false);                
                tm.setPairValue(CellValues.format(rs.getFloat("PRODTM")));
                                 
                TableCell gc = new TableCell();         
                gc.setSenseValue(CellValues.format(rs.getFloat("SENSEGCPER")), true);
                gc.setAntiValue(CellValues.format(rs.getFloat("ANTISENSEGCPER")), false);
                gc.setPairValue("  ");

                TableCell hairpin = new TableCell();
                // Hairpin, dimer and cross-dimer cells show the lower of the internal and 3'-end
                // values; for -1.2 and -3.4 the cell shows -3.4.
                float dgSense = Math.min(rs.getFloat("SENSEHPDGINTR"), rs.getFloat("SENSEHPDG3END"));
                hairpin.setSenseValue(CellValues.format(dgSense), true);
                float dgAnti = Math.min(rs.getFloat("ANTIHPDGINTR"), rs.getFloat("ANTIHPDG3END"));                
                hairpin.setAntiValue(CellValues.format(dgAnti), false);                
                hairpin.setPairValue(" ");
                
                TableCell dimer = new TableCell();
                dgSense = Math.min(rs.getFloat("SENSEDIMERDGINTR"), rs.getFloat("SENSEDIMERDG3END".toUpperCase()));
                dimer.setSenseValue(CellValues.format(dgSense), true);
                dgAnti = Math.min(rs.getFloat("ANTIDIMERDGINTR"), rs.getFloat("ANTIDIMERDG3END".toUpperCase()));
                dimer.setAntiValue(CellValues.format(dgAnti), false);                
                dimer.setPairValue(" ");
                         
                TableCell crossDimer = new TableCell();
                // Only the pair line carries a value; the sense and antisense lines are blank
                // text.
                crossDimer.setSenseText(" ");
                crossDimer.setAntiText(" ");
                float dgCross = Math.min(rs.getFloat("CROSSDIMERDGINTR"), rs.getFloat("CROSSDIMERDG3END"));
                crossDimer.setPairValue(CellValues.format(dgCross));
                         
                TableCell index = new TableCell();        
                index.setSenseText(" ");
                index.setAntiText(" " + i++ + ".");
                index.setPairValue(" ");
                index.setAlignLeft(true);
                // Every cell of the row matching the stored pair number gets selection state 1, so
                // the whole row is marked.
                if (rs.getInt("PRIMERPAIRNO") == selectedPairNo) {           
                    rating.setSelectionState(1);
                    bases.setSelectionState(1);
                    position.setSelectionState(1);
                    length.setSelectionState(1);
                    tm.setSelectionState(1);
                    gc.setSelectionState(1);
                    hairpin.setSelectionState(1);
                    dimer.setSelectionState(1);
                    crossDimer.setSelectionState(1);
                    index.setSelectionState(1);
                }                              
                // The raw pair number goes last as an Integer, so it lands at index 10 or 11
                // depending on whether pos was added; showAlternatePrimers depends on both its
                // position and its type.
                Integer pairNo = (Integer) rs.getObject("PRIMERPAIRNO");
    
                Vector row = new Vector();
                row.add(index);      
                row.add(rating);        
                row.add(bases);        
                row.add(position);   
                if (pos != null) 
                    row.add(pos);
                row.add(length);   
                row.add(tm);
                row.add(gc);
                row.add(hairpin);
                row.add(dimer);
                row.add(crossDimer);
                row.add(pairNo);
                data.add(row);
            }
        }
        catch (SQLException err) {
            // On a database error the rows built so far are returned, so the table can come up
            // partly filled or empty.
            err.printStackTrace();
        }
        return data;
    }
    
    
	/**
	 * Empty body, so exporting from this panel does nothing.
	 */
	protected void exportRows(ExportInfo ei, DataSource progress, List selSets) {
		
	}	
	
	/**
	 * Shows the alternate primer pairs of the selected sequence and stores the pair chosen in the dialog.
	 */
    @Override
    public void showAlternatePrimers() {
    	
        // The wait cursor stays until the end of the method, whether or not a sequence is
        // selected.
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

	    List selected = frame.getSelectedSeqInfo();
	    
	    // With no selected sequence nothing is shown; with several, only the first is used.
	    if (!selected.isEmpty()) {
            frame.setSelectedResultTab(TableColumns.PRIMER_RESULT_TAB);

		    SeqInfo info = (SeqInfo) selected.get(0);			    	
		    int key = info.getSeqId();
		    
		    ResultSet rs = primerData.getPrimerPairs(key);
		    // Must be read before buildRows is called, because buildRows compares every row
		    // against this field.
		    selectedPairNo = AppData.getFretResultData().getSelectedPairNo(key)	;		
	      
		    Vector cn = getColumnNames();		    
	       
		    Vector data = new Vector();
		    PDefaultTableModel tm = new PDefaultTableModel(data, cn);
	       
		    data.addAll(buildRows(rs));
	        
		    AlternateOligoDlg dlg = new AlternateOligoDlg(frame, MSGBundle.getValue("ALTPRIMER_DLG_TITLE"), tm, this, ALFileBundle.getValue("FRET_PRIMER_ALTERNATE_HELP_INDEX"), ALFileBundle.getValue("FRET_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0);
		    dlg.getTable();
	        // Only a result of 0 applies the pick; any other result leaves the stored pair, the
	        // status and the table unchanged.
	        int res = dlg.showDialog();
	        if (res == 0) {
		        TableModel srsTM = frame.getSearchStatusTable().getModel();
                // The pair number of a row built by buildRows sits at column 10, or at column 11
                // when the row carries the relative-position cell.
                int selRow = dlg.getSelectedRow();
                Object pairValue = tm.getValueAt(selRow, 10);
                // When the row has a relative-position cell, column 10 holds the cross-dimer
                // TableCell instead, so the instanceof test falls through to column 11.
                if (!(pairValue instanceof Integer)) {
                    pairValue = tm.getValueAt(selRow, 11);
                }
                Integer pairNo = (Integer) pairValue;
                AppData.getFretPrimerData().setSelectedPairNo(key, pairNo.intValue());
                
                // The dialog's rating level becomes status text and is compared with the
                // sequence's status cell; the database column and the table cell are written only
                // when the two texts differ.
                String rating = CellValues.toRatingText(dlg.getRatingLvl());
                String origRating = (String) srsTM.getValueAt(info.getRowIndex(), TableColumns.FRET_PRIMER_STATUS_COLUMN);
                if (!origRating.equals(rating)) {                
                    AppContext.itsSeqModule.updateColumn(key, "FRETPRIMERSTATUS", rating);
                    srsTM.setValueAt(rating, info.getRowIndex(), TableColumns.FRET_PRIMER_STATUS_COLUMN);
                }
	            frame.showResultsPerSeq();
	        }	      
	    }
    		        
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        
    }

	/**
	 * Empty body; clearing results has no effect for this panel.
	 */
	@Override
	public void clearResults() {
		
	}

	public void cleanup() { 
	    
	}

	/**
	 * The table is filled only by showAlternatePrimers, so refreshing does nothing here.
	 */
	@Override
	public void refreshResults() {
		
	}
}
