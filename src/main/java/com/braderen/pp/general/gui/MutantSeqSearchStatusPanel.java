/*
 * Shows mutation search results in a single-selection table built on ViewPanel's table and model,
 * with a read-only accession-number field above it. The constructor records the model's column
 * names and calls initialize. initialize installs the sortable header renderer and its per-column
 * images, wraps the table in a scroll pane, adds the top panel and sizes the first four columns.
 * Callers then fill the model, set the accession number, and select rows either by position or by
 * the sequence and feature numbers held at indexes 4 and 5 of each row. setForegroundColor colours
 * the status cells by matching their text against entries of GeneralConstants.E.
 */
package com.braderen.pp.general.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

public class MutantSeqSearchStatusPanel extends ViewPanel {
	private Vector itsDataVector;
	/**
	 * Only stored and returned by the set-number getter and setter shown here.
	 */
	private int itsSelectedSetNo;
	protected Color itsGreenColor = new Color(30, 150, 0);
	protected Color itsOrangeColor = new Color(255, 80, 0);
	protected Color itsMaroonColor = new Color(0.75f, 0.0f, 0.30f);
	protected String itsToolTipText = "";
	/**
	 * Used only when isSerialNumTobeShown is true, which the constructor sets to false, so no row
	 * header is built.
	 */
	protected JTable itsRowHeaderTable ;
	boolean isSerialNumTobeShown = false;
	protected JScrollPane itsScrollPane ;
	/**
	 * Column names taken from the model; setColumnSize looks up table columns by these names, so
	 * they must match the column identifiers.
	 */
	protected Vector itsColNameVector;
	private ALTopFrame itsTopFrame;
	JTextField itsAccessionNoTxtField;

	public MutantSeqSearchStatusPanel(ALTopFrame topFrameNew,PDefaultTableModel model) {
		super(model);
		// The column names are read before initialize runs, because initialize ends with
		// setColumnSize, which needs them.
		itsColNameVector = model.getColVector() ;
		itsTopFrame = topFrameNew;
		itsRowHeaderTable = new JTable(new PDefaultTableModel()) ;
		isSerialNumTobeShown = false;
		initialize();
	}
	
	public void clearView(){
		itsTableModel.deleteAllRows();
		itsAccessionNoTxtField.setText("");
	}
	
	/**
	 * The order matters here: the model must be set before its header renderer is installed and
	 * given images, and the scroll pane must exist before setScrollPaneHeaderProperty can attach a
	 * row header to it. createTopPanel creates the accession field that clearView and
	 * setAccessionNumber depend on.
	 */
	protected void initialize(){
		itsTable.setModel(itsTableModel);
		JTableHeader tableHeader = itsTable.getTableHeader() ;
		tableHeader.setPreferredSize( new Dimension(tableHeader.getWidth(),20) );	
		( (PDefaultTableModel)itsTable.getModel() ).setHeaderRenderer() ;
		setHeaderImages() ;
		itsTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );	
		if(itsTableModel.getRowCount() > 0 )
			itsTable.setRowSelectionInterval(0, 0);
		tableHeader.addMouseMotionListener( new HeaderMotionListener(this) );
		itsScrollPane = new JScrollPane(itsTable);
		setScrollPaneHeaderProperty();
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		add(createTopPanel());
		add(itsScrollPane,BorderLayout.WEST);	
		setColumnSize();
	}
	
	
	
	/**
	 * Returns -1 when no row is selected. Otherwise it reads element 5 of the selected row's data
	 * vector and parses it through its string form, so an Integer 7 or a String "7" both give 7.
	 */
	public int getSelectedFeatureNo(){
		int selectedRow = itsTable.getSelectedRow();
		int featureNo =-1;
		Vector dataVector = itsTableModel.getDataVector();
		Vector selectedSeq = new Vector();
		if (selectedRow != -1) {
			selectedSeq = (Vector) dataVector.get(selectedRow);
			featureNo=(Integer.valueOf(selectedSeq.get(5)+""));			
		}		
		return featureNo;
	}
	
	public JPanel createTopPanel(){
		JLabel accessionNolabel = new JLabel("Accession Number:");
		itsAccessionNoTxtField = new JTextField(12);
		itsAccessionNoTxtField.setEditable(false);
		itsAccessionNoTxtField.setText("");
		JPanel topPanel = new JPanel( new FlowLayout(FlowLayout.LEFT) );
		topPanel.add(accessionNolabel);
		topPanel.add(itsAccessionNoTxtField);
		return topPanel;
	}
	
	/**
	 * Gives every column the shared sort renderer. Columns 0 to 3 get their own image sets, and
	 * any further columns get the renderer without new images.
	 */
	public void setHeaderImages(){
		SortButtonRenderer headerRenderer =  ( (PDefaultTableModel)itsTable.getModel() ).getHeaderRenderer() ;
		if(headerRenderer != null){	
			for( int i =0 ;i< itsTable.getColumnCount();++i ){
				itsTable.getColumnModel().getColumn(i).setHeaderRenderer( headerRenderer );
				switch( i ){
					case 0:
						headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
						break;
					case 1:
						headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
						break;
					case 2:
						headerRenderer.setImages( i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif" );
						break;
					case 3:
						headerRenderer.setImages( i, "CaptureProbeUp.gif", "CaptureProbeDown.gif", "CaptureProbe.gif" );
					break;
				}	
				itsTable.getTableHeader().repaint();
			}	
		}
	}
	
	/**
	 * Widths are based on the pixel width of "NOT FOUND" in the table font. For example, if that
	 * text is 60 pixels wide, column 1 gets 110, column 0 gets 100, and columns 2 and 3 get 60.
	 * The model needs at least four column names.
	 */
	public void setColumnSize(){
		String cpHeader = "NOT FOUND";		
		FontMetrics theFont = itsTable.getFontMetrics( itsTable.getFont() );
		String header = (String)itsColNameVector.get(1);
		itsTable.getColumn( header ).setPreferredWidth(theFont.stringWidth(cpHeader)+50);
		header = (String)itsColNameVector.get(0);
		itsTable.getColumn( header ).setPreferredWidth(theFont.stringWidth(cpHeader)+40);
		header = (String)itsColNameVector.get(2);		
		itsTable.getColumn( header ).setPreferredWidth((theFont.stringWidth(cpHeader)));
		header = (String)itsColNameVector.get(3);
		itsTable.getColumn( header ).setPreferredWidth((theFont.stringWidth(cpHeader)));
	}
	
	/**
	 * Called on header mouse motion. It finds the column under the pointer and sets the tooltip on
	 * the renderer's button for that column. A pointer outside every column gives -1 and falls to
	 * the empty tooltip.
	 */
	protected void setHeaderToolTips(MouseEvent event){
		try{
			SortButtonRenderer headerRenderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
			int firstCol = itsTable.columnAtPoint(event.getPoint());
			Component comp = headerRenderer.getTableCellRendererComponent(itsTable, null,
										false, false, 0, firstCol);
			JButton col = (JButton)comp;
			switch(firstCol){
				case 0:
					col.setToolTipText("Mutation Base");
					break;
				case 1:
					col.setToolTipText("Mutation Position");
					break;
				case 2:
					col.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
					break;
				case 3:
					col.setToolTipText(MenuBundle.getValue("CP_SEARCH_TOOLTIP"));
					break;
				case 4:
					col.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
					break;
				default :
					col.setToolTipText("");
				}
		}
		catch(Exception E){
			E.printStackTrace();
		}
		itsTable.getTableHeader().repaint();
	}
	
	/**
	 * Reassigns the image sets using a five-column layout. itsToolTipText is overwritten on each
	 * pass, so after the loop it holds the text for the last column handled, which is column 4
	 * when the table has five or more columns.
	 */
	public void updateImageToolTip(){
		SortButtonRenderer headerRenderer =  itsTableModel.getHeaderRenderer() ;
		if(headerRenderer != null){	
			for( int i =0 ;i< itsTable.getColumnCount();++i ){
				itsTable.getColumnModel().getColumn(i).setHeaderRenderer( headerRenderer );
				switch(i){
					case 0:
						headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
						itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
						break;
					case 1:
						headerRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif","CaptureProbe.gif");
						itsToolTipText = MenuBundle.getValue("CP_SEARCH_TOOLTIP");
						break;
					case 2:
						headerRenderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
						itsToolTipText = MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP");
						break;
					case 3:
						headerRenderer.setImages( i, "ArrowUp.gif", "ArrowDown.gif","ASPE.gif" );
						itsToolTipText = MenuBundle.getValue("TOOLTIP_ASPE_SEARCH_STATUS");
						break;
					case 4:
						headerRenderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
						itsToolTipText = MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
						break;						
				}
				itsTable.getTableHeader().repaint();
			}	
		}
	}
	
	protected void addToolTipToHeader(){
		itsTable.getTableHeader().addMouseMotionListener(new HeaderToolTipListener(this));
	}

	protected void addTooltipToRows(){
		itsTable.addMouseMotionListener(new RowToolTipListener(this));
	}
	
	protected String getRowTooltip(int row, int column){
		return null;
	}
	
	/**
	 * Together with getScrollValue, this lets a caller read the vertical scroll position and
	 * restore it later.
	 */
	public void setScrollValue(int val){
		this.itsScrollPane.getVerticalScrollBar().setValue(val);
	}
	
	public int getScrollValue(){
		return itsScrollPane.getVerticalScrollBar().getValue();
	}
	
	private void setScrollPaneHeaderProperty()
	{
		if(isSerialNumTobeShown) {
			setRowHeaderTableProperties() ;
			JPanel headerPanel = new JPanel( new FlowLayout(FlowLayout.LEFT,0, 0) );
			itsRowHeaderTable.getColumn("").setPreferredWidth(50);
			headerPanel.add(itsRowHeaderTable);
			itsScrollPane.setRowHeaderView(headerPanel) ;
			JLabel cornerLabel = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER );
			cornerLabel.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));
			JPanel cornerPane = new JPanel(new BorderLayout());
			cornerPane.add(cornerLabel, BorderLayout.CENTER);
			cornerPane.setBorder(BorderFactory.createRaisedBevelBorder());
			itsScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, cornerPane);
		}
	}
	
	private void setRowHeaderTableProperties()
	{
		itsRowHeaderTable.setRowSelectionAllowed(false);
		itsRowHeaderTable.setEnabled(false);
		itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());	
		// Borrows the default background of an AWT Button so the row header looks like a raised
		// header rather than table cells.
		itsRowHeaderTable.setBackground(new Button("").getBackground());
	}
	/**
	 * The table must have at least one row, because Swing rejects a selection interval on an empty
	 * table.
	 */
	public void setFirstRowSelected() {
		itsTable.setRowSelectionInterval(0, 0);
		itsTable.updateUI();
		return;
	}
	
	/**
	 * Columns 1 to 3 hold status strings. After trimming, each is compared without regard to case
	 * against E[1], E[2], E[4] and then E[3]. E[1] and E[2] give green, E[3] maroon and E[4]
	 * orange, while unmatched text gives blue. Column 4 is always blue and every other column
	 * black.
	 */
	protected void setForegroundColor(Component c, int row, int column){
		if (column >= 1  && column <4) {			
			// A cell in columns 1 to 3 must hold a non-null String, or the cast or the trim fails.
			String value = (String) ((PDefaultTableModel) itsTableModel).getValueAt(row, column);
			value = value.trim();
			int selectedOption = -1;
			if (value.equalsIgnoreCase(GeneralConstants.E[1]))
				selectedOption = 1;
			else if (value.equalsIgnoreCase(GeneralConstants.E[2]))
				selectedOption = 2;
			else if (value.equalsIgnoreCase(GeneralConstants.E[4]))
				selectedOption = 4;
			
			else if (value.equalsIgnoreCase(GeneralConstants.E[3]))
				selectedOption = 3;
			switch (selectedOption) {
				case 0:
					c.setForeground(Color.black);
					break;
				case 1:
					c.setForeground(itsGreenColor);
					break;
				case 2:
					c.setForeground(itsGreenColor);
					break;
				case 3:
					c.setForeground(itsMaroonColor);
					break;
				case 4:
					c.setForeground(itsOrangeColor);
						break;
				default:
					c.setForeground(Color.blue);					
			}
		}
		else if(column ==4 ){
			c.setForeground(Color.blue);
		}
		else {
			c.setForeground(Color.black);
		}
	}
	
	public int getSelectedSetNo(){
		return itsSelectedSetNo;
	}

	public void setSelectedSetNo(int pSelectedSetNo){
		itsSelectedSetNo = pSelectedSetNo;
	}

	/**
	 * Columns 4 and 5 must hold Integers. Every row checked before a match selects row 0, so if no
	 * row matches, row 0 stays selected. An empty table leaves the selection unchanged.
	 */
	public void selectRowWithSeqNoAndFeatureNo(int pSeqNo, int pFeatureNo){
		for(int rIndex=0;rIndex<itsTableModel.getRowCount();rIndex++)
		{
			int seqNo = (Integer)itsTableModel.getValueAt(rIndex, 4);
			int featureNo = (Integer)itsTableModel.getValueAt(rIndex, 5);
			if(seqNo==pSeqNo && featureNo==pFeatureNo){
				itsTable.setRowSelectionInterval(rIndex, rIndex);
				break;
			}else{
				itsTable.setRowSelectionInterval(0, 0);
			}
		}
	}
	
	public void setAccessionNumber(String pAccNum){
		itsAccessionNoTxtField.setText(pAccNum);
	}
}
