/*
 * Shows the SNP features of one sequence in a table with a tick-box column and keeps their
 * selected state, the Select All and Clear All buttons, and the parent frame's mutation-status
 * cell in step with the mutation DAO. The DAO is the source of truth: each bulk action writes to
 * it first, then rebuilds the table rows from it, and then updates the status of the frame's first
 * selected sequence. Single tick-box edits come in through setTableRow, and the buttons reach
 * selectAllSnp and clearAllSnp through their listener. setSeqNo must be called before any of
 * these, because every DAO call keys on itsSeqNo.
 */
package com.braderen.pp.general.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.mutation.MutationDao;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PPlexSnpPanel extends JPanel {

	/**
	 * Sequence number used for every DAO query in this panel; it stays 0 until setSeqNo is called.
	 */
	int itsSeqNo;
	private JTextField itsMutantBaseTxtField;
	private JButton itsSelectAllBtn;
	private JTextField itsSnpPositionTxtField;
	/**
	 * Model column positions. Column 0 is the row counter that addIndexColumn puts in front of
	 * each DAO row, so the DAO's own fields start at column 1.
	 */
	public static final int INDEX_COLUMN = 0;
	public static final int CHKBOX_COLUMN = 1;
	public static final int MUTANT_TYEP_COLUMN = 2;
	public static final int MUTANT_BASES_COLUMN = 3;
	public static final int MUTANT_POSITION_COLUMN = 4;
	/**
	 * Columns 5 and 6 hold the sequence and feature numbers that setTableRow reads back; their
	 * headers are set blank and setColumnSize gives them no width.
	 */
	public static final int SEQNO_COLUMN = 5;
	public static final int FEATURENO_COLUMN = 6;
	private JButton itsClearAllBtn;
	protected JTextField itsAccnNumTxtFld;
	private TopFrame itsTopFrame;

	protected JTable itsTable;
	protected PDefaultTableModel itsTableModel;

    /**
     * The model must be in place before the JTable is built, and the table must exist before
     * setColumnSize and setLayout run, which fixes the order of the calls below.
     */
    public PPlexSnpPanel(PDefaultTableModel p_tblModel, TopFrame p_topFrame) {

		itsTopFrame = p_topFrame;
		itsTableModel = p_tblModel;
		
		init();
        itsTable = new JTable(itsTableModel);
        
        // Marks only the tick-box column as editable.
        int[] col={CHKBOX_COLUMN};		                // set the column index
        ((PDefaultTableModel)itsTable.getModel()).setEditingColumns(col);
        
        // Reordering is turned off so that view column indices stay equal to the model constants
        // used in setColumnSize and the header switch.
        JTableHeader header = itsTable.getTableHeader();		// Header Listener code
        header.setReorderingAllowed(false);
        ColumnHeaderListener headerListener = new ColumnHeaderListener(this);
        TableColumn column;
        for (int histl = 0; histl < itsTable.getColumnCount(); histl++) {
            column = itsTable.getColumnModel().getColumn(histl); 
            switch(histl){
	            case INDEX_COLUMN:
	            	headerListener.setHeaderText(column, MenuBundle.getValue("INDEX_MUTATION_LBL"));
	            	break;
	            case CHKBOX_COLUMN : 
	            	headerListener.setHeaderText(column, MenuBundle.getValue("SELECT_MUTATION_LABLE"));
	                break;
	            case MUTANT_TYEP_COLUMN:
	            	headerListener.setHeaderText(column, MenuBundle.getValue("MUTATION_TYPE_LBL"));
	            	break;
	            case MUTANT_BASES_COLUMN:
	            	headerListener.setHeaderText(column, MenuBundle.getValue("MUTATION_BASES_LBL"));
	            	break;
	            case MUTANT_POSITION_COLUMN:
	            	headerListener.setHeaderText(column, MenuBundle.getValue("MUTATION_POSITION_LBL"));
	            	break;
	            // Any column past the position column, namely the sequence and feature number
	            // columns, gets an empty header.
	            default :
	            	headerListener.setHeaderText(column, "");
	            	break;
            }
        }
        
        header.addMouseMotionListener(headerListener);

		((PDefaultTableModel)itsTable.getModel()).setHeaderRenderer();
        itsTable.repaint();
        itsTable.updateUI();
        
        itsTable.addMouseListener(new TableMouseListener(this));
        
        setColumnSize();
        setLayout();
    }
    
    /**
     * Bases each width on the pixel width of a label in the table's font. Columns 5 and 6 keep the
     * array default of 0, so their preferred width is 0.
     */
    private void setColumnSize() {
        TableColumnModel cm = itsTable.getColumnModel();
        FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());
		int[] colsWidth = new int[cm.getColumnCount()];
      
        colsWidth[INDEX_COLUMN]=metrics.stringWidth(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
        // The tick-box column takes 20% of its label's width. For a 100 px label that is 20 px,
        // and the loop below fixes it at 20 + 20 = 40 px.
        colsWidth[CHKBOX_COLUMN]=(int)(metrics.stringWidth(MenuBundle.getValue("SELECT_MUTATION_LABLE"))*.2);
        colsWidth[MUTANT_TYEP_COLUMN]=metrics.stringWidth(MenuBundle.getValue("MUTANT_TYPE_LBL"));
        colsWidth[MUTANT_BASES_COLUMN]=metrics.stringWidth(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
        colsWidth[MUTANT_POSITION_COLUMN]=metrics.stringWidth(MenuBundle.getValue("MUTANT_POS_COLUMN"));
        //setting the size of the columns
        TableColumn column = null;
        for (int i = 0; i < cm.getColumnCount(); i++) {
          column = cm.getColumn(i);
          column.setPreferredWidth(colsWidth[i]);
          // The tick-box and index columns get min, max and preferred widths all equal to the
          // label width plus 20, so the user cannot resize them.
          if(i==CHKBOX_COLUMN) {
          	column.setPreferredWidth(colsWidth[i]+20);
          	column.setMaxWidth(colsWidth[i]+20);
          	column.setMinWidth(colsWidth[i]+20);
          }
          if (i==INDEX_COLUMN) {
		        column.setPreferredWidth(colsWidth[i]+20);
		        column.setMaxWidth(colsWidth[i]+20);
		        column.setMinWidth(colsWidth[i]+20);
		  }
        }

    }
    
    /**
     * Builds the read-only display fields and the two buttons; both buttons start disabled until a
     * table row or selection state enables them.
     */
    private void init() {
        itsSnpPositionTxtField=new JTextField(4);
        itsMutantBaseTxtField=new JTextField(4);
        itsSnpPositionTxtField.setEditable(false);
        itsMutantBaseTxtField.setEditable(false);
        // Using the panel background as both selection and field colour makes these read-only
        // fields look like labels, even when their text is selected.
        itsSnpPositionTxtField.setSelectionColor(getBackground());
        itsSnpPositionTxtField.setBackground(getBackground());
        itsSnpPositionTxtField.setSelectedTextColor(Color.black);
        itsMutantBaseTxtField.setSelectionColor(getBackground());
        itsMutantBaseTxtField.setBackground(getBackground());
        itsMutantBaseTxtField.setSelectedTextColor(Color.black);

        itsSelectAllBtn=new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
        itsSelectAllBtn.setDefaultCapable(false);
        itsSelectAllBtn.setEnabled(false);
        itsClearAllBtn=new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
        itsClearAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setEnabled(false);
        
		// Each button gets its own listener instance, built with this panel.
		itsSelectAllBtn.addActionListener(new ButtonActionListener(this));		
		itsClearAllBtn.addActionListener(new ButtonActionListener(this));		

		
		itsAccnNumTxtFld = new JTextField(12);
		itsAccnNumTxtFld.setEditable(false);
		itsAccnNumTxtFld.setSelectionColor(getBackground());
		itsAccnNumTxtFld.setBackground(getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);

    }
    
    /**
     * Puts the accession number on the left and the two buttons on the right of a top row, with
     * the scrolling table below.
     */
    private void setLayout() {
        JScrollPane sp=new JScrollPane(itsTable);

        JPanel panTabel=new JPanel();
        panTabel.setLayout(new BoxLayout(panTabel,BoxLayout.X_AXIS));
        panTabel.add(sp);
        
		JPanel accnPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accnPnl.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		accnPnl.add(itsAccnNumTxtFld);
		
		JPanel selectClearPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        selectClearPnl.add(itsSelectAllBtn);
        selectClearPnl.add(itsClearAllBtn);
        
        JPanel pnlUpPanel = new JPanel();
        pnlUpPanel.setLayout(new BoxLayout(pnlUpPanel, BoxLayout.X_AXIS));
        pnlUpPanel.add(accnPnl);
        pnlUpPanel.add(Box.createHorizontalGlue());
        pnlUpPanel.add(Box.createHorizontalGlue());
        pnlUpPanel.add(Box.createHorizontalGlue());
        pnlUpPanel.add(selectClearPnl);

        // This is the Container method taking a layout manager, not the private no-argument method
        // of the same name.
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        add(pnlUpPanel);
        add(panTabel);
    }
    
    /**
     * This will set the Accession Number.
     */
    public void setAccessionNumber(String p_accessionNumber){
    	itsAccnNumTxtFld.setText(p_accessionNumber);
    }
    
    /**
     * This will set the tool tip for the accession number control.
     * @param p_toolTip
     */
	public void setToolTip(String p_toolTip) {
    	itsAccnNumTxtFld.setToolTipText(p_toolTip);
	}
    
	public void addSnp(MutationFeature p_snp) {

	}
	
    /**
     * Selects row 0 and copies its bases and position into the display fields. The table must have
     * at least one row, because JTable rejects an out-of-range row. The bases cell must also hold
     * a String.
     */
    public void setSnpPosAndBase() {
    	itsTable.addRowSelectionInterval(0,0);
		itsMutantBaseTxtField.setText((String)itsTable.getValueAt(0, 3));
        itsSnpPositionTxtField.setText(itsTable.getValueAt(0, 4).toString());
        itsSelectAllBtn.setEnabled(true);
        itsClearAllBtn.setEnabled(true);
    }
    
    /**
     * Same as the no-argument form, but uses the row and values given by the caller instead of
     * reading them from the table.
     */
    public void setSnpPosAndBase(int p_selRow,String p_mutantBase,int p_snpPos) {
    	itsTable.addRowSelectionInterval(p_selRow,p_selRow);
		itsMutantBaseTxtField.setText(p_mutantBase);
        itsSnpPositionTxtField.setText(p_snpPos+"");
        itsSelectAllBtn.setEnabled(true);
        itsClearAllBtn.setEnabled(true);
    }
    
    
    // If any SNP is selected both buttons are enabled; otherwise 'Select All' is enabled only when the table has rows
    public void setEnabled() {
		// Queries on itsSeqNo, so the result belongs to whichever sequence setSeqNo last set.
		MutationDao dao=AppData.getMutationDao();
		if(dao.getSelectedFeatures(itsSeqNo,"Snp").size()>0){
	        itsSelectAllBtn.setEnabled(true);
	        itsClearAllBtn.setEnabled(true);
		}
		else{
		    if(itsTableModel.getRowCount()>0)
		        itsSelectAllBtn.setEnabled(true);
		    else
			    itsSelectAllBtn.setEnabled(false);
		    itsClearAllBtn.setEnabled(false);
		}
    }
    
    /**
     * @return Returns the snpPositionTxtField.
     */
    public JTextField getSnpPositionTxtField() {
        return itsSnpPositionTxtField;
    }
    /**
     * @return Returns the itsMutantBaseTxtField.
     */
    public JTextField getMutantBaseTxtField() {
        return itsMutantBaseTxtField;
    }
    
    /**
     * @param str The text to set.
     */
    public void setMutantBaseTxtFieldStr(String str) {
        itsMutantBaseTxtField.setText(str);
		itsMutantBaseTxtField.setToolTipText(str);
    }

    /**
     * @param str The text to set.
     */
    public void setSnpPositionTxtFieldStr(String str) {
        itsSnpPositionTxtField.setText(str);
		itsSnpPositionTxtField.setToolTipText(str);
    }
    
    /**
     * @return Returns the Select All button.
     */
    public JButton getSelectBtn() {
        return itsSelectAllBtn;
    }

    /**
     * @return Returns the Clear All button.
     */
    public JButton getUnselectBtn() {
        return itsClearAllBtn;
    }
    
    
    /* (non-Javadoc)
     * @see java.awt.Component#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean p_enable) {
        itsSelectAllBtn.setEnabled(p_enable);
        itsClearAllBtn.setEnabled(p_enable);
    }

     /**
      * Marks every SNP of the sequence selected in the DAO, rebuilds the table from the DAO, and
      * then marks the frame's first selected sequence "Selected".
      */
     public void selectAllSnp() {
		MutationDao dao=AppData.getMutationDao();
		List l_snpList = dao.getFeaturesOfType(itsSeqNo,"Snp");
		dao.setAllSnpStatus(itsSeqNo, true);
		for(int i=0;i<l_snpList.size();i++){
			MutationFeature l_snp=(MutationFeature)l_snpList.get(i);
			// Status 6 is written per feature on top of the bulk flag set above.
			dao.updateFeatureStatus(itsSeqNo, l_snp.getFeatureNo(), 6);	// selected status
		}
		// The rows are rebuilt from the DAO rather than patched in place, so the tick boxes
		// reflect what the DAO holds. They need the index column added again before being handed
		// to the model.
		Vector l_resultView = dao.getSnpTableRows(itsSeqNo);
		addIndexColumn(l_resultView);
		itsTableModel.setModel(l_resultView);
		itsTableModel.fireTableDataChanged();
		itsTable.updateUI();
		itsTable.repaint();
		
		// getSelectedSeqInfo must hold at least one entry, because only its first element is used.
		SeqInfo l_seqInfo = (SeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		dao.updateMutationStatus(l_seqInfo, "Selected");
		itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected", l_seqInfo.getRowIndex(), TableColumns.MUTATION_STATUS_COLUMN);
		itsTopFrame.showResultsPerSeq();

		// When other selections also exist for this sequence, the user is asked to keep one kind
		// through CheckSnpSelection.
		if(dao.hasSelectedMulti(itsSeqNo)){
			CheckSnpSelection();		
		}
    }

    /**
     * Clears every SNP flag in the DAO and rebuilds the table. Clear All is disabled, and Select
     * All keeps its current state.
     */
    public void clearAllSnp() {
		MutationDao dao=AppData.getMutationDao();
		dao.setAllSnpStatus(itsSeqNo, false);
		Vector l_resultView = dao.getSnpTableRows(itsSeqNo);
		addIndexColumn(l_resultView);
		itsTableModel.setModel(l_resultView);
		itsTableModel.fireTableDataChanged();
		itsTable.updateUI();
		itsTable.repaint();
		
		SeqInfo l_seqInfo = (SeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		itsClearAllBtn.setEnabled(false);
		// The status stays "Selected" if hasSelectedMulti still reports a selection for this
		// sequence after the SNPs are cleared.
		if(dao.hasSelectedMulti(itsSeqNo)){
			dao.updateMutationStatus(l_seqInfo, "Selected");
			itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected", l_seqInfo.getRowIndex(), TableColumns.MUTATION_STATUS_COLUMN);
		}
		else{
			dao.updateMutationStatus(l_seqInfo, "Not selected");
			itsTopFrame.getSearchStatusTable().getModel().setValueAt("Not selected", l_seqInfo.getRowIndex(), TableColumns.MUTATION_STATUS_COLUMN);
		}			
		
		itsTopFrame.showResultsPerSeq();
    }
    
    /**
     * Inserts a counter string at position 0 of each row, so each row must be a Vector. For
     * example, the third row gains " 3" and all its other cells shift one column right. An empty
     * vector is left unchanged.
     */
    public void addIndexColumn(Vector p_vResultSet){
        int l_nCounter=0;
        for (Iterator it = p_vResultSet.iterator(); it.hasNext();) {
            Vector l_row = (Vector) it.next();
            l_row.add(INDEX_COLUMN,  " "+(++l_nCounter));

        }
    }    
    /**
     * Protected hooks that can be overridden for per-cell colouring; here every cell is black on
     * white.
     */
    protected void setForegroundColor(Component p_comp, int p_iRow, int p_iColumn) {
        p_comp.setForeground(Color.black);
    }
    
    public void setCustomForegroundColor(Component p_rowComponent, int p_iRow, int p_iColumn) {
        setForegroundColor(p_rowComponent, p_iRow, p_iColumn);
    }
    
    protected void setBackgroundColor(Component p_comp, int p_iRow, int p_iColumn){
        // Tick boxes also get a blue foreground.
        if(p_comp instanceof JCheckBox){
            JCheckBox l_chkBox=(JCheckBox)p_comp;
            l_chkBox.setBackground(Color.white);
            l_chkBox.setForeground(Color.blue);
        }
        p_comp.setBackground(Color.white);
    }
    
    /**
     * @return Returns the sequence no.
     */
    public int getSeqNo() {
        return itsSeqNo;
    }
    public PDefaultTableModel getModel() {
        return itsTableModel;
    }
    public JTable getTable() {
        return itsTable;
    }
    
    /**
     * @param p_seqNo The sequence no to set.
     */
    public void setSeqNo(int p_seqNo) {
        itsSeqNo = p_seqNo;
    }

	/**
	 * Handles an edit in the table. A column of -1 means no cell changed, so only the button
	 * states are refreshed. Otherwise the row's tick state is written to the DAO and the frame's
	 * mutation status is refreshed.
	 */
	public void setTableRow(int p_row, int p_column) {
		
		// With rows present, Select All is enabled and Clear All keeps its current state.
		if(p_column==-1){
			if( itsTableModel.getRowCount()==0){
				itsSelectAllBtn.setEnabled(false);
				itsClearAllBtn.setEnabled(false);
			}
			else
				itsSelectAllBtn.setEnabled(true);
			return;
		}
		// Runs outside the try block, so a cell that does not hold a Boolean throws to the caller.
		boolean select=((Boolean)itsTableModel.getValueAt(p_row, p_column)).booleanValue();
 		
		try {
			// Sequence and feature numbers are parsed from the text of columns 5 and 6; a
			// non-numeric value throws and is caught below.
			int l_iSeqNo=Integer.valueOf(itsTableModel.getValueAt(p_row, SEQNO_COLUMN).toString()).intValue();
			int l_iFeatNo=Integer.valueOf(itsTableModel.getValueAt(p_row, FEATURENO_COLUMN).toString()).intValue();	
			MutationDao dao=AppData.getMutationDao();
			// Unticking writes only this flag; ticking also writes status 6.
			dao.setFeatureStatus(l_iSeqNo,l_iFeatNo,select);
			if(select){
				dao.updateFeatureStatus(l_iSeqNo,l_iFeatNo, 6);	// selected status
			}
			
 			SeqInfo l_seqInfo = (SeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			// The status cell follows hasSnps for the row's own sequence number, but it is written
			// on the frame's first selected sequence.
			if( dao.hasSnps(l_iSeqNo)){
				dao.updateMutationStatus(l_seqInfo, "Selected");
				itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected", l_seqInfo.getRowIndex(), TableColumns.MUTATION_STATUS_COLUMN);
 			}
			else{
				dao.updateMutationStatus(l_seqInfo, "Not selected");
				itsTopFrame.getSearchStatusTable().getModel().setValueAt("Not selected", l_seqInfo.getRowIndex(), TableColumns.MUTATION_STATUS_COLUMN);
				
			}
			// Button rule: with no rows both are disabled; otherwise Clear All is enabled only
			// when hasSnps is true, and Select All is always enabled.
			if(itsTableModel.getRowCount()!=0){
		 		if(dao.hasSnps(l_iSeqNo)){
					setEnabled(true);
		 		}
		 		else{
					 itsSelectAllBtn.setEnabled(true);
					 itsClearAllBtn.setEnabled(false);
		 		}
				
			}else{
				setEnabled(false);
			}
 			
		}catch(Exception e) {
			e.printStackTrace();
		}
 		
	}

    /**
     * Asks the user whether to replace the mutant selections with SNP selections. On yes, the
     * mutant selections are cleared and the selection status is written for either the selected
     * table row or, if no row is selected, every row. On no, the SNP selections are cleared
     * instead.
     */
    public void CheckSnpSelection(){
    	
    	// The top frame must be an ALTopFrame; this cast runs before the try block.
    	PPlexMutantPanel l_MutatntPanel = ((ALTopFrame)itsTopFrame).getPPlexMutantPanel();
 		try{
			SeqInfo l_seqInfo = (SeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
			int l_seqNo = l_seqInfo.getSeqNo();
			
 			if(JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("MUTANT_ALREADY_SELECTED_MESSAGE_1" ),
 				AppContext.APP_TITLE,	JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){

 				MutationDao dao=AppData.getMutationDao();
				// Mutant selections are cleared first so that only SNP selections remain for this
				// sequence.
				l_MutatntPanel.unselectAllMutant(l_seqNo);				
				String l_strSnpPos = "";
				int l_selectedRow = -1;
				
				// With no row selected, every row gets the status and a ticked box. With a row
				// selected, only that feature's status is written, and its box is left as it was.
				if((l_selectedRow =itsTable.getSelectedRow())==-1){
				    for(int ii = 0; ii < itsTableModel.getRowCount(); ii++){
				        dao.updateFeatureStatus(l_seqNo, Integer.valueOf(itsTableModel.getValueAt(ii, FEATURENO_COLUMN).toString()).intValue(), AppContext.itsSeqModule.getSelectionStatus());
					    itsTableModel.setValueAt(new Boolean(true),ii, CHKBOX_COLUMN);
				    }
				}
				else{
				    dao.updateFeatureStatus(l_seqNo, Integer.valueOf(itsTableModel.getValueAt(itsTable.getSelectedRow(), FEATURENO_COLUMN).toString()).intValue(), AppContext.itsSeqModule.getSelectionStatus());
				}	
				itsClearAllBtn.setEnabled(true);
				
				dao.updateMutationStatus(l_seqInfo, "Selected");
				itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected", l_seqInfo.getRowIndex(), TableColumns.MUTATION_STATUS_COLUMN);        

 				}
			else{
				// Answering no discards the SNP selections, through the same path as Clear All.
				clearAllSnp();
			}

 		}catch(Exception l_ex){
 			l_ex.printStackTrace();
 		}
    	
    }
}
