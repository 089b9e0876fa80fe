/*
 * Displays one multiplexed oligo set in a JTable with thirteen shown columns. Each row is a Vector
 * that also carries hidden entries: entry 17 is a row-type code from 1 (accession) to 9 (mutant
 * ASPE), matching the ROW constants, and the TAG_COL, OUTCOME_COL and PRODUCT_LENGTH_COL entries
 * of MuxOligoPanelConstants hold tag bases, outcome and product length. Each constructor builds
 * the model, then the table, the header renderers, the popup menu, the labels and listeners in
 * init, and finally the layout; later steps use what earlier ones create. setTopFrame must supply
 * an ALTopFrame before rows are painted or the popup is used, because cell colouring, showPopup
 * and every menu action cast it and read its selected multiplex set row. The popup trigger runs
 * showPopup, which rearranges the items; the chosen action calls setAction to enable or disable
 * the primer items and then puts text from getAllTableData or from the row found by getOligoRow on
 * the system clipboard.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.OligoPanel.ToolTipHeader;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.MuxOligoPanelConstants;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.tags.data.FlexTagTable;
import com.braderen.pp.tags.gui.ViewSecStructWithTagDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class PPMuxOligoPanel extends JPanel{

	/**
	 * When false, the three Tm getters skip reading the table, so they parse an empty string and
	 * return 0.
	 */
	protected boolean isPrimerResultExists =true;
	
	String itsProbeStr ="";
	
	/**
	 * Row data for the table; each row Vector is read past the shown columns at entry 17 and at
	 * the MuxOligoPanelConstants indexes, so rows must be long enough for those reads.
	 */
	PPDefaultTableModel itsTableModel; 
	JTable itsTable;         

	/**
	 * One popup is reused for the life of the panel; showPopup adds and removes items on it each
	 * time it opens.
	 */
	protected JPopupMenu itsPopupMenu;
	protected JTextField itsSetNameTxtFld;
	
	 /**
	  * Created in addMuxPopupMenu; showPopup decides which of these sit in the popup, and
	  * setAction toggles the enabled state of the sense and anti-sense items.
	  */
	 JMenuItem itsCopyOligoMenuItem;
	 JMenuItem itsCopyASPEMenuItem;
	 JMenuItem itsCopySensePrimerMenuItem;
	 JMenuItem itsCopyAntiSensePrimerMenuItem;
	 JMenuItem itsCopyAllBasesMenuItem;
	 JMenuItem itsCopyAllTableData;
	 JMenuItem itsExportToFileTableData;
	JMenuItem itsDeleteTagMenuItem;
	 JMenuItem itsExportToHTMLFileTableData;
	 
	/**
	 * Shown in the panel built by createErrorPanel and filled by setError.
	 */
	protected JLabel itsErrorLabel;

	public static final Color ACC_NUM = Color.black;

	public static final String NOT_PERFORM = "Not Perform";

	/**
	 * Row-type codes stored at entry 17 of each row; setAction and getOligoRow compare against
	 * these, and setForegroundColor switches on the same values written as literals.
	 */
	public final static int ACC_NUM_ROW = 1;
	public final static int CAPTURE_PROBE_ROW = 2;
	public final static int WILD_PROBE_ROW = 3;
	public final static int MUTANT_PROBE_ROW = 4;
	public final static int SENSE_PRIMER_ROW = 5;
	public final static int ANTI_SENSE_PRIMER_ROW = 6;
	public final static int PRODUCT_ROW = 7;
	public final static int WILD_ASPE_ROW = 8;
	public final static int MUTANT_ASPE_ROW = 9;

	private  boolean isShowSeqId;

private JButton itsAltSetBtn;
	protected JButton itsSecStructBtn;
	
	protected JPanel itsBtnPanel;
	/**
	 * itsStatusValue and itsStatusValue1 hold the first and second line of a long status message;
	 * itsStatusLb2 is a blank spacer shown only with the second line.
	 */
	private JLabel itsStatusValue;
	private JLabel itsStatusLbl;
	private JLabel itsStatusValue1;
	private JLabel itsStatusLb2;
	private JLabel itsStatusValue2;

	/**
	 * Set to the header count, 13, by getProbeTblHeader.
	 */
	private int itsNoOfColumn;
	
	/**
	 * Read by setPanelLayout to decide whether the set-name field and the alt-set button are
	 * placed, so it must be set before that call.
	 */
	private boolean isToShowAltBtn =true;
	
	/**
	 * Null until setTopFrame; cast to ALTopFrame by setForegroundColor, showPopup and the menu
	 * actions.
	 */
	TopFrame itsTopFrame ;
	
	/**
	 * The field is not editable, so this is how the shown set name changes.
	 */
	public void setSetName(String aSetName){
	itsSetNameTxtFld.setText(aSetName);
	}
	
	/**
	 * initTable must run first: init, addMuxPopupMenu and initTableHeaderRenderer all use
	 * itsTable, and setPanelLayout uses the text field and labels made in init.
	 */
	public PPMuxOligoPanel() {
		itsTableModel = new PPDefaultTableModel(new Vector(), getProbeTblHeader());
		itsProbeStr="Probe";
		initTable();
		initTableHeaderRenderer();
		addMuxPopupMenu();
		init();
		setPanelLayout();
		itsTable.addMouseListener(new TableMouseListener());
		itsTable.addMouseMotionListener(new TableMouseMotionListener());
	}

	public PPMuxOligoPanel(boolean taAltSetBtn) {
		// Assigned before setPanelLayout, which reads it.
		isToShowAltBtn =taAltSetBtn;
		itsTableModel = new PPDefaultTableModel(new Vector(), getProbeTblHeader());
		itsProbeStr="Probe";
		initTable();
		initTableHeaderRenderer();
		addMuxPopupMenu();
		init();setPanelLayout();
		itsTable.addMouseListener(new TableMouseListener());
		itsTable.addMouseMotionListener(new TableMouseMotionListener());
	}
	public PPDefaultTableModel getModel(){
		return itsTableModel;
	}

	 /**
	  * Only the field is replaced; the JTable keeps the model given to it in initTable, so
	  * itsTable.getModel() and itsTableModel can differ after this call.
	  */
	 public void setModel(PPDefaultTableModel itsTableModel){
		this.itsTableModel = itsTableModel;
		
	}

	public JTable getTable() {
		return itsTable;
	}

	/**
	 * @param isShowSeqId The isShowSeqId to set.
	 */
	 public void setShowSeqId(boolean isShowSeqId)
	{
		this.isShowSeqId = isShowSeqId;
	}

	 /**
	  * Starts with an empty model and installs the tooltip header; unlike the first two
	  * constructors it adds no TableMouseListener or TableMouseMotionListener.
	  */
	 public PPMuxOligoPanel(boolean isShowSeqId, int aNoOfOligo,
			List aColVector)
	{
		this.isShowSeqId = isShowSeqId;
		 itsTableModel = new PPDefaultTableModel();
		itsTableModel.setColVector(getProbeTblHeader());
	    itsProbeStr="Probe";
		initTable();
		initTableHeaderRenderer();
		addMuxPopupMenu();
		init();
		setPanelLayout();
		ToolTipHeader.setToolTipHeader(itsTable);
	}

	 public PPMuxOligoPanel(int aNoOfOligo, PPDefaultTableModel aModel){
		isShowSeqId = true;		
		itsTableModel = new PPDefaultTableModel();
		// The columns are set first: setting them trims every row to the column count, and the
		// rows keep hidden entries past the shown columns.
		itsTableModel.setColVector(getProbeTblHeader());
		
		// The rows of aModel become the rows of the new model through setModel.
		Vector rowVector = aModel.getDataVector();
	
		itsTableModel.setModel(rowVector);

		itsProbeStr="Probe";
		initTable();
		initTableHeaderRenderer();
		addMuxPopupMenu();
		init();
		setPanelLayout();
	}

	/**
	 * Needs itsTable to exist. The table is put in single selection so getSelectedRow identifies
	 * the one row that setAction, getOligoRow and the Tm getters work from.
	 */
	private void init() {
		itsErrorLabel = new JLabel();
		
		itsStatusLbl=new JLabel(PPMenuBundle.getValue("STATUS"));
		itsStatusLb2=new JLabel("     ");
		
		itsStatusValue=new JLabel("Not Found");
		itsStatusValue1=new JLabel("");
		itsStatusValue2=new JLabel("");
		
		itsStatusValue.setForeground(Color.red);
		itsStatusValue1.setForeground(Color.red);
		itsStatusValue2.setForeground(Color.red);
		
		// The list is never shown; it only supplies a selection model that already carries the two
		// listeners, which is then installed on the table.
		JList jList = new JList();
		ListSelectionModel lsm = jList.getSelectionModel();
		lsm.addListSelectionListener(new TableSelectionListener());
		lsm.addListSelectionListener(new WarningUpdateListener(this));
		itsTable.addMouseListener(new SecStructClickListener(this));
		itsTable.addMouseMotionListener(new TableHoverCursorListener(this));
		itsTable.setSelectionModel(lsm);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		itsSetNameTxtFld = new JTextField(20);
		itsSetNameTxtFld.setEditable(false);
		//set editable black color
		itsSetNameTxtFld.setSelectionColor(this.getBackground());
		// Selection colour and background match the panel so the read-only name looks like plain
		// text with no highlight, and selected text stays black.
		itsSetNameTxtFld.setBackground(this.getBackground());
		itsSetNameTxtFld.setSelectedTextColor(Color.black);
	}

	/**
	 * Set the foreground color of a cell according to its row type and outcome.
	 */

	protected void setForegroundColor(Component aAbstractCompoment, int aRow,
			int aCol) {
		// Requires itsTopFrame to be an ALTopFrame with a row selected in its multiplex set table.
		// The set type comes from column 1 of that row, the row type from column 17, and the
		// outcome from the OUTCOME_COL entry.
		ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
		// Both the set type read here and the row entries below are fetched again for every
		// painted cell.
		int selectedRow = alTopFrame.getMultiplexSetTable().getSelectedRow();
		TableModel multiplexSetTableModel = alTopFrame
				.getMultiplexSetTable().getModel();
		String setType = (String) multiplexSetTableModel.getValueAt(
				selectedRow, 1);
		Vector rowVector = (Vector) itsTableModel.getDataVector().get(aRow);
		int cellType = ((Integer) rowVector.get(
				 17)).intValue();
        int outCome =((Integer) rowVector.get(
				MuxOligoPanelConstants.OUTCOME_COL)).intValue();
		
		// Outcome 1: accession rows are black, probe and ASPE rows (types 2, 3, 4, 8, 9) are gray,
		// and primer and product rows (5, 6, 7) take their preference colour when the set type
		// contains ASPE or Probe and gray when it contains only Primer; with none of these words,
		// or with an outcome other than 0, 1 or 2, the colour is left as the renderer set it.
		if (outCome == 1) {
			switch (cellType) {
			case 1:
                aAbstractCompoment.setForeground(ACC_NUM);
						
				break;
			case 2:
				aAbstractCompoment.setForeground(Color.gray);
			
				break;
			case 3:
				aAbstractCompoment.setForeground(Color.gray);
			
				break;
			case 4:
				aAbstractCompoment.setForeground(Color.gray);
				
				break;
			case 5:
				// A set type containing either word gets the sense primer preference colour; both
				// inner tests set the same colour.
				if (setType.indexOf("ASPE") != -1 || setType.indexOf("Probe") != -1) {
					if(setType.indexOf("ASPE") != -1) {
						aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getSensePrimerRowColor());
					}  if(setType.indexOf("Probe") != -1) {
						aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getSensePrimerRowColor());
					}
				}                     
				else if (setType.indexOf("Primer") != -1) {
					aAbstractCompoment.setForeground(Color.gray);					
				}
				break;
			case 6:
				if (setType.indexOf("ASPE") != -1 || setType.indexOf("Probe") != -1) {
					if(setType.indexOf("ASPE") != -1) {
						aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor());
					} if(setType.indexOf("Probe") != -1) {
						aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor());
					}
				}               
				else if (setType.indexOf("Primer") != -1) {					
					aAbstractCompoment.setForeground(Color.gray);
				}
				break;
			case 7:
				if (setType.indexOf("ASPE") != -1 || setType.indexOf("Probe") != -1) {
					if(setType.indexOf("ASPE") != -1) {
						aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getProductRowColor());
					} if(setType.indexOf("Probe") != -1) {
						aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getProductRowColor());
					}
				} 
				else if (setType.indexOf("Primer") != -1){					
					aAbstractCompoment.setForeground(Color.gray);
				}
				break;
			case 8:
				
			aAbstractCompoment.setForeground(Color.gray);
			
			
				
				break;
			case 9:
				aAbstractCompoment.setForeground(Color.gray);
			
					break;
			}
		} else if(outCome == 0 || outCome == 2) {
			switch (cellType) { 
			case 1:
                aAbstractCompoment.setForeground(ACC_NUM);
				
				break;
			case 2:
				aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseProbeRowColor());
				
				break;
			case 3:
				aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseWildProbeRowColor());
				
				break;
			case 4:
				 aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor());
				
				break;
			case 5:
				aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getSensePrimerRowColor());
				
				break;
			case 6:
				aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor());
				
				break;
			case 7:
				aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getProductRowColor());
				
				break;
			case 8:
				aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseWildASPERowColor());
				
				break;
			case 9:
				aAbstractCompoment.setForeground(itsTopFrame.getApp().getAppPreferences().getSenseMutantASPERowColor());
				
				break;
			}
		}

		

	}

	/**
	 * The table goes in the centre; the north region ends up holding a vertical stack of the
	 * set-name row (only when isToShowAltBtn) above the error panel.
	 */
	private void setPanelLayout() {
		setLayout(new BorderLayout());
		JPanel altSetBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		Dimension size = new JButton(PPMenuBundle.getValue("ALT_SET_LBL")
				+ " ").getPreferredSize();
		itsAltSetBtn = new JButton(""); 
		setButtonProperties(itsAltSetBtn, PPMenuBundle
				.getValue("ALT_SET_LBL"), 'S', size);
		altSetBtnPanel.add(itsAltSetBtn);
		// Keeps a mouse click on the button from taking focus away from the table.
		itsAltSetBtn.setRequestFocusEnabled(false);
		
		JPanel setNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		setNamePanel.add(new JLabel(PPMenuBundle
				.getValue("MULTIPLEXED_SET_NAME_LBL")));
		setNamePanel.add(itsSetNameTxtFld);
		
		JPanel jPCS =new JPanel();
		jPCS.setLayout(new BoxLayout(jPCS,BoxLayout.Y_AXIS));
		jPCS.add(itsStatusLbl);
		jPCS.add(itsStatusLb2);
		JPanel jPCS1 =new JPanel();
		jPCS1.setLayout(new BoxLayout(jPCS1,BoxLayout.Y_AXIS));	
		jPCS1.add(itsStatusValue);
		jPCS1.add(itsStatusValue1);
		
		
		JPanel jPVS1 =new JPanel();
		jPVS1.setLayout(new BoxLayout(jPVS1,BoxLayout.X_AXIS));	
		jPVS1.add(jPCS);
		jPVS1.add(jPCS1);
		
		JPanel jPCS2 =new JPanel();
		jPCS2.setLayout(new GridLayout(2,1));	
		jPCS2.add(jPVS1);
		jPCS2.add(itsStatusValue2);
		
		JPanel jPHL1 =new JPanel();
		jPHL1.setLayout(new BoxLayout(jPHL1,BoxLayout.X_AXIS));	
		jPHL1.add(setNamePanel);
		jPHL1.add(altSetBtnPanel);
		
		
		
		JPanel jPC =new JPanel();
		jPC.setLayout(new BorderLayout());
		add(  createPanel() ,BorderLayout.CENTER);// table
		// BorderLayout holds one component per region, so the later add of jPHL to NORTH replaces
		// this panel.
		add(  jPC ,BorderLayout.NORTH);
		JPanel jPHL =new JPanel();
		jPHL.setLayout(new BoxLayout(jPHL, BoxLayout.Y_AXIS));	
		if(isToShowAltBtn){
			jPHL.add(jPHL1);
		}
		jPHL.add(createErrorPanel());
		
		add(jPHL, BorderLayout.NORTH);
		
		revalidate();
	}

	private JPanel getPanel(JComponent aComponent) {
		JPanel jpnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		jpnl.add(aComponent);
		return jpnl;
	}

	/**
	 * Wrapping the table in a JScrollPane is what makes its column header appear.
	 */
	private JPanel createPanel() {
		JPanel tabPnl = new JPanel(new BorderLayout());
		tabPnl.setBackground(Color.white);
		tabPnl.setSize(600, 200);
		tabPnl.add(new JScrollPane(itsTable), BorderLayout.CENTER);
		
		
		return tabPnl;
	}

	/**
	 * The mnemonic lets the button be pressed with the platform modifier plus the given key, for
	 * example Alt+S.
	 */
	private void setButtonProperties(JButton aBtn, String aBtnName,
			int aMnemonic, Dimension aDim) {
		aBtn.setText(aBtnName);
		aBtn.setMnemonic(aMnemonic);
		aBtn.setIcon(null);
	}

	class TableSelectionListener implements ListSelectionListener{

		public void valueChanged(ListSelectionEvent aE) {
		}

	}

	class TableMouseListener extends MouseAdapter{
		TableMouseListener(){
			
		}
		public void mouseEntered(MouseEvent aEvt) {		
		}
		// The popup opens on the platform's trigger only, through the PopupMouseListener added in
		// addMuxPopupMenu, so that a left click reaches the table (the structure of the bases).
		public void mousePressed(MouseEvent aEvt) {	
		}
		
		public void mouseReleased(MouseEvent aEvt) {
		}

		public void mouseMoved(MouseEvent aEvt) {
		}
	}
	class TableMouseMotionListener  implements MouseMotionListener{

		
		public void mouseDragged(MouseEvent e) {
		}

		
		public void mouseMoved(MouseEvent aE) {
		}
		
		
	}

	// Shows the popup menu on the platform's popup trigger.
	class PopupMouseListener extends MouseAdapter{
		/**
		 * Both press and release are checked because platforms differ on which of the two reports
		 * isPopupTrigger.
		 */
		public void mousePressed(MouseEvent aEvt) {
			if (aEvt.isPopupTrigger()) {
				showPopup(aEvt);
			}
		}

		public void mouseReleased(MouseEvent aEvt) {
			if (aEvt.isPopupTrigger()) {
				showPopup(aEvt);
			}
		}
	}

	private void initTable() {
		
		itsTable = new JTable() {
			
			public Component prepareRenderer(TableCellRenderer renderer,
					int aRow, int aColumn) {

				// Runs for every painted cell, so each repaint reads entry 17 and OUTCOME_COL of
				// the row and needs itsTopFrame to be an ALTopFrame.
				Component c = super.prepareRenderer(renderer, aRow, aColumn);
				setForegroundColor(c, aRow, aColumn);
				setBackgroundColor(c, aRow, aColumn);
				return c;
			}
		};

		// Disable column reordering.
		itsTable.getTableHeader().setReorderingAllowed(false);
		// Setting the model makes the JTable create its columns from it, which setColumnSize and
		// initTableHeaderRenderer then adjust.
		itsTable.setModel(itsTableModel);
		setColumnSize();
		
	}

	/**
	 * Overrides the background prepareRenderer chose, so selected cells are also drawn white;
	 * subclasses can change this hook.
	 */
	protected void setBackgroundColor(Component aAbstractCompoment, int aRow,
			int aCol) {
		aAbstractCompoment.setBackground(Color.white);
	}
	/**
	 * Only column 0 and column 2 (the bases) get a preferred width, each the width of a fixed run
	 * of # characters in the table font, a longer run for the bases; other columns keep their
	 * default.
	 */
	private void setColumnSize(){
		FontMetrics fontMetrics = itsTable.getFontMetrics(itsTable.getFont());
		Dimension size=null;
		int width;
		for(int i=0;i<itsTable.getModel().getColumnCount();i++){
			if(i==0){
				 width = fontMetrics.stringWidth("#######################");	
				 itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
			}
			if(i==2){
				 width = fontMetrics.stringWidth("################################");	
				itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
			}
		}
	
	}
	/**
	 * Builds 13 headers, so shown column 2 is bases, 5 is Tm and 11 is Ta opt, indexes the Tm
	 * getters and the copy actions depend on. Headers with a second argument carry a unit line
	 * (bp, degrees, kcal) that getAllTableData writes as the second header row.
	 */
	private Vector getProbeTblHeader() {

		Vector rowCol = new Vector();
        rowCol.add(new ColumnHeader(""));
			rowCol.add(new ColumnHeader(MenuBundle.getValue("RATING")));
		rowCol.add(new ColumnHeader(MenuBundle.getValue("BASES")));
		rowCol.add(new ColumnHeader(MenuBundle.getValue("POSITION")));
		rowCol.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle
				.getValue("BP_LBL")));

		rowCol.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle
				.getValue("C_DEGREE_LBL")));

		rowCol.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE")));

		rowCol.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1")));

		rowCol.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"), MenuBundle
				.getValue("KCAL_LBL1")));

		rowCol.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"),
				MenuBundle.getValue("BP_LBL")));

		rowCol.add(new ColumnHeader(MenuBundle.getValue("GCCLAMP")));
		rowCol.add(new ColumnHeader(MenuBundle.getValue("TAOPT"), MenuBundle
				.getValue("C_DEGREE_LBL")));

		rowCol.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));

		itsNoOfColumn = rowCol.size();

		return rowCol;
	}

	 /**
	 * View selected sec struct with tag structure
	 * 
	 * @param rowIndex
	 */
	public void viewSecStructWithTag(int rowIndex, int aSecStruct[]) {
		// Reads the bases from column 2 and an Integer Tm from model column 13, past the 13 shown
		// columns; a non-Integer value there throws ClassCastException.
		String bases =itsTable.getModel().getValueAt(rowIndex, 2).toString();;
		int tm = ((Integer) itsTable.getModel().getValueAt(rowIndex, 13))
				.intValue();
		String tagBases = (String) itsTable.getModel().getValueAt(rowIndex,
				MuxOligoPanelConstants.TAG_COL);
		ReactionConditions rc = itsTopFrame.getApp()
				.getReactionConditions();

		// Whether a product length exists is judged from the first row's length, but the value is
		// read from rowIndex; with no such entry -1 goes to getLabel.
		Vector rowVect = (Vector) itsTableModel.getDataVector().get(0);
		int prodLen = -1;
		if (rowVect.size() > MuxOligoPanelConstants.PRODUCT_LENGTH_COL) {
			prodLen = ((Integer) itsTable.getModel().getValueAt(rowIndex, MuxOligoPanelConstants.PRODUCT_LENGTH_COL))
					.intValue();
		}

		String aNa = com.braderen.oligoproject.general.label.OligoLabels.getInstance().getLabel(tm, prodLen);

		// The same tag-plus-bases string is passed twice, so the structure is computed for the
		// tagged oligo against itself.
		com.braderen.common.oligo.data.TaggedOligoSecStructInput tagOligo = new com.braderen.common.oligo.data.TaggedOligoSecStructInput(rc, aNa,
				tagBases + bases, tagBases + bases);
		String tagName = null;
		// Writes into the caller's array, so the caller sees -1 in slot 1 after this call; the
		// array needs at least two slots.
		aSecStruct[1] = -1;

		ViewSecStructWithTagDlg viewSecStructWithTagDlg = null;
		String rowName="";
		// The dialog kind is chosen from the label in row 1, column 0 for the whole table, not
		// from rowIndex, so the table needs at least two rows. No "Probe" there gives the ASPE
		// dialog in mode 1; otherwise the probe dialog in mode 2, with its flag false when
		// aSecStruct[0] is 0 or 1 and true for any other value.
		rowName=(String) itsTableModel.getValueAt(1, 0);
		if (rowName.indexOf("Probe") == -1) {// Asp Oligo 
			viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsTopFrame, tagOligo, aSecStruct, 1,
					FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
					PPMenuBundle.getValue("ASPE_SEC_STRUCT_DLG_TITLE"), true, tagBases);
		}
		
		else{
			if (aSecStruct[0] == 0
					|| aSecStruct[0] == 1 ) {
				viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsTopFrame, tagOligo, aSecStruct, 2,
						FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
						PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), false, tagBases);
			} 
			else {
				viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsTopFrame, tagOligo, aSecStruct, 2,
						FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
						PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true, tagBases);
			}	

		}
		viewSecStructWithTagDlg.setTagSelChkBox(true);
		// The tag name field is filled only when the tag bases match a known tag; otherwise it
		// keeps the dialog's default text.
		tagName = getTagName(tagBases);
		
		if (tagName != null && tagName.trim().length() != 0) {
			viewSecStructWithTagDlg.getTagNameTxtField().setText(tagName);
		}
		
		viewSecStructWithTagDlg.getTagStatusPanel().removeAll();

		viewSecStructWithTagDlg.showDlg();

	}

	/**
	 * Return the name for given tagBases
	 */
	public String getTagName(String aTagBases) {

		// Searches the tag table from getTags() in insertion order and returns the first key whose
		// value equals aTagBases, or "" when none matches. A null value in the map throws.
		String rName = "";

		String tagName = "";
		// A new FlexTagTable is created on each call, and its getTags map is what gets searched.
		FlexTagTable tagTable = new FlexTagTable();
		LinkedHashMap tagList = tagTable.getTags();
		Iterator iter = tagList.keySet().iterator();
		while (iter.hasNext()) {
			rName = (String) iter.next();
			tagName = (String) tagList.get(rName);
			if (tagName.equals(aTagBases)) {
				return rName;
			}
		}
		return "";
	}

	/**
	 * set the desc of table column
	 */
	public void initTableHeaderRenderer() {
		Dimension size = null;
		ColumnHeader header = null;
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {

			com.braderen.oligoproject.general.utility.MuxHeaderRenderer hr = new com.braderen.oligoproject.general.utility.MuxHeaderRenderer();
			hr.applyStyle(MuxOligoPanelConstants.HEADER_STYLE);
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(hr);

			// The header value is the ColumnHeader object itself, which getAllTableData casts back to read
			// getTitleLine() and getUnitLine(). The identifier is set to its text.
			header = (ColumnHeader) ((PPDefaultTableModel)itsTable.getModel())
					.getColVector().get(i);
			itsTable.getColumnModel().getColumn(i).setHeaderValue(header);

			// Set column identifier
			itsTable.getColumnModel().getColumn(i).setIdentifier(
					header.toString());
		}

	}

	public void setOligoObjList(List aList) {
			return;
	}

	/**
	 * Has a visible effect only when isToShowAltBtn let setPanelLayout place the button.
	 */
	public void adjustAltSetBtn() {
		itsAltSetBtn.setVisible(true);
	}

	
	public JButton getAltSetBtn() {

		return itsAltSetBtn;
	}

	/**
	 * "Not Perform" in any letter case (the value of NOT_PERFORM) blanks both label and value; a
	 * message of length 0 or 1 changes nothing; a null message throws NullPointerException.
	 */
	public void setOligoStatus(String aMsg) {
		
		if(aMsg.equalsIgnoreCase("Not Perform")){
			itsStatusLbl.setText(" ");
			setStatusValue(" ");
		}else if(aMsg.length()>1){
			itsStatusLbl.setText(PPMenuBundle.getValue("STATUS"));
					
			setStatusValue(aMsg);
					
					
		}
		
	}

	/**
	 * Messages over 125 characters break at the last space in the first 125: text before the space
	 * goes on the first line, and everything after it, including characters past 125, goes on the
	 * second, which is shown with its spacer. Example: 130 characters with that space at index 120
	 * gives characters 0 to 119 and 121 to 129. A message with no space in its first 125
	 * characters throws StringIndexOutOfBoundsException at the first substring.
	 */
	private void setStatusValue(String aMsg){
		if(aMsg.length()>125){
			
			String message=aMsg.substring(0, 125);
			String message1=aMsg.substring(125, aMsg.length());
			int index =message.lastIndexOf(" ");
			String s11= message.substring(0,index);
			String s12= message.substring(index+1, message.length());
			s12=s12+message1;
			String toolTip =s11+"\n"+s12;
			itsStatusValue.setText(s11);
			itsStatusValue1.setText(s12);
			itsStatusValue1.setVisible(true);
			itsStatusLb2.setVisible(true);
		
			itsStatusValue.setToolTipText(toolTip);
			
		}else{
			itsStatusValue.setText(aMsg);
			itsStatusValue1.setVisible(false);
			itsStatusLb2.setVisible(false);
			itsStatusValue.setToolTipText(aMsg);
		}
	}
	/**
	 * Sets and shows the third status line, which is independent of the split done by
	 * setStatusValue.
	 */
	final void setStatus2Value(String aMsg){
	itsStatusValue2.setText(aMsg);
	itsStatusValue2.setVisible(true);
	}
	
	/**
	 * True when any row Vector in vec is long enough to have a TAG_COL entry and that entry is
	 * non-blank; rows too short are skipped, an empty vec gives false, and a non-String entry
	 * throws ClassCastException.
	 */
	public boolean isTagAddedWithOligo(Vector vec) {
		
		
		String tagBases = "";
		Vector rowVect ;
		
			for(int i=0;i<vec.size();i++) {
				
				rowVect = (Vector)vec.get(i);
			

			if (rowVect.size() > MuxOligoPanelConstants.TAG_COL) {
				tagBases = (String) rowVect
						.get(MuxOligoPanelConstants.TAG_COL);
				if (tagBases != null && tagBases.trim().length() != 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Removing the delete-tag item first lets it be appended again only when some row still has a
	 * tag.
	 */
	final void showPopup(MouseEvent aE) {
		if(itsPopupMenu.getComponentIndex(itsDeleteTagMenuItem)!=-1){
			itsPopupMenu.remove(itsDeleteTagMenuItem);
		}
			
		itsPopupMenu.setInvoker(itsTable);
		// Container.add moves an item that is already in the popup to the end, so re-adding the
		// four copy items here and the trailing items below sets their order on every opening.
		addAllMenuItemsInPopup();
		String rowName ="";
		// The table needs at least two rows, and the multiplex set table must have a selected row
		// whose column 1 holds the set type.
		rowName =(String)itsTableModel.getValueAt(1,0);
		ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
		int selectedRow = alTopFrame.getMultiplexSetTable().getSelectedRow();
		String setType = (String)((ALTopFrame) itsTopFrame).getMultiplexSetTable().getModel().getValueAt(selectedRow,1);
		
// Without "Probe" in row 1's name: Copy Probe is kept only for Wild or Mutant names and never in
// an ASPE set, Copy ASPE only in an ASPE set, and the primer items only when row 1, 2 or 3 is
// named with Primer. Example: ASPE set, row 1 "Wild", no Primer rows gives Copy ASPE and none of
// the others.
if( rowName.indexOf("Probe") == -1){
	
			itsPopupMenu.remove(itsCopyOligoMenuItem);	
		itsPopupMenu.remove(itsCopyASPEMenuItem);
		
			rowName ="";
			rowName =(String)itsTableModel.getValueAt(1,0);
			if(rowName.indexOf("Wild") != -1 || rowName.indexOf("Mutant") != -1){
				itsPopupMenu.add(itsCopyOligoMenuItem);
				
			}else{
				itsPopupMenu.remove(itsCopyOligoMenuItem);	
			}
			
			
			if(setType.indexOf("ASPE") != -1){		
				itsPopupMenu.add(itsCopyASPEMenuItem);
				itsPopupMenu.remove(itsCopyOligoMenuItem);
				
			}else{	
				itsPopupMenu.remove(itsCopyASPEMenuItem);
				itsPopupMenu.add(itsCopySensePrimerMenuItem);
				itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
			}
			
			if(rowName != null && rowName.indexOf("Primer") != -1){
				itsPopupMenu.add(itsCopySensePrimerMenuItem);
				itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
			} else{
				itsPopupMenu.remove(itsCopySensePrimerMenuItem);				
				itsPopupMenu.remove(itsCopyAntiSensePrimerMenuItem);
			}
			if (itsTable.getRowCount()>3){
				String rowName2 =(String)itsTableModel.getValueAt(2, 0);
				String rowName3 =(String)itsTableModel.getValueAt(3,0);
				 if(rowName2.indexOf("Primer") != -1 || rowName3.indexOf("Primer") != -1){
					 itsPopupMenu.add(itsCopySensePrimerMenuItem);
					 itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);				 
				 }
			}
				
				
		}else{
			
			// With "Probe" in row 1's name, Copy Probe and both primer items stay, and Copy ASPE
			// is removed.
			itsPopupMenu.remove(itsCopyASPEMenuItem);	
			rowName ="";
			rowName =(String)itsTableModel.getValueAt(2,0);
				itsPopupMenu.add(itsCopySensePrimerMenuItem);
				itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
				
		
		}
		// The trailing items are appended after whatever copy items remain, and items left from an
		// earlier opening also count toward this test.
		if (itsPopupMenu.countComponents() > 0) {
			itsPopupMenu.add(itsCopyAllBasesMenuItem);
			itsPopupMenu.add(itsCopyAllTableData);
			
			if(isTagAddedWithOligo(itsTableModel.getDataVector())){				
				itsPopupMenu.add(itsDeleteTagMenuItem);
			}
			
			itsPopupMenu.add(itsExportToFileTableData);
			itsPopupMenu.add(itsExportToHTMLFileTableData);
			
			
			
		}

		// Limits come from the root window's right and bottom edges on screen. The popup flips left
		// when its right edge would pass the window's right edge, and up when its bottom would pass
		// the window's bottom. Example: window at x 0, width 800, click at screen x 700, popup 150
		// wide. 850 exceeds 800, so the popup opens at 550.
		// JPopupMenu.setLocation takes screen coordinates.
		Rectangle maxScreenSize = SwingUtilities.getRoot(itsTable).getBounds();
		maxScreenSize.setSize(maxScreenSize.x + maxScreenSize.width, maxScreenSize.y + maxScreenSize.height);
		Dimension popupSize = itsPopupMenu.getPreferredSize();
		int screenX = (int) itsTable.getLocationOnScreen().x
				+ aE.getX();
		int screenY = (int) itsTable.getLocationOnScreen().y
				+ aE.getY();
		int newPopUpX = screenX + popupSize.width;

		if (screenY + popupSize.height <= maxScreenSize.height) { // Set normal y-
			// aixs
			// partion.

			if (newPopUpX <= maxScreenSize.width) { // Set normal x- axis partion
				itsPopupMenu.setLocation(screenX, screenY);
				itsPopupMenu.setVisible(true);
			} else {// Set screenX at left.
				screenX = screenX - popupSize.width;
				itsPopupMenu.setLocation(screenX, screenY);
				itsPopupMenu.setVisible(true);
			}
		} else {// Set y-axis at top of screen.
			screenY = screenY - popupSize.height;
			if (newPopUpX <= maxScreenSize.width) { // Set normal x- axis partion
				itsPopupMenu.setLocation(screenX, screenY);
				itsPopupMenu.setVisible(true);
			} else {// Set screenX at left.
				screenX = screenX - popupSize.width;
				itsPopupMenu.setLocation(screenX, screenY);
				itsPopupMenu.setVisible(true);
			}
		}

	}
	/**
	 * Restores the four copy items so showPopup can prune from the full set each time.
	 */
	public void addAllMenuItemsInPopup() {
		itsPopupMenu.add(itsCopyOligoMenuItem);
		itsPopupMenu.add(itsCopyASPEMenuItem);
		itsPopupMenu.add(itsCopySensePrimerMenuItem);
		itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
	}

	 /**
	  * Checks the first row and, unless the second index is -1, the second row, returning true for
	  * the first non-blank TAG_COL entry; when the second row is too short the result is false at
	  * once. Every shown call passes -1.
	  */
	 public boolean isTagAdded(int aSelectedRow,int aSelectedRow1) {
		String tagBases = "";
		Vector rowVect =(Vector)itsTableModel.getDataVector().get(aSelectedRow);

		if (rowVect.size() > MuxOligoPanelConstants.TAG_COL) {
			tagBases = (String) rowVect
					.get(MuxOligoPanelConstants.TAG_COL);
			if (tagBases != null && tagBases.trim().length() != 0) {
				return true;
			}
		}
		if( aSelectedRow1 !=-1){
		
			 rowVect =(Vector)itsTableModel.getDataVector().get(aSelectedRow1);

		if (rowVect.size() > MuxOligoPanelConstants.TAG_COL) {
			tagBases = (String) rowVect
					.get(MuxOligoPanelConstants.TAG_COL);
			if (tagBases != null && tagBases.trim().length() != 0) {
				return true;
			}
		}
		else{
			return false;
		}
      }
		return false;
	}

	/**
	 * Returns the TAG_COL string untrimmed when it is non-blank, and "" when the row is too short
	 * or the entry is null or blank.
	 */
	public String getTagBases(int selectedRow) {
		Vector dataVector = itsTableModel.getDataVector();
		String tagBases = "";
		if (((Vector) dataVector.get(selectedRow)).size() > MuxOligoPanelConstants.TAG_COL) {
			tagBases = (String) ((Vector) dataVector.get(selectedRow)).get(
					MuxOligoPanelConstants.TAG_COL);
		}
		if (tagBases == null || tagBases.trim().length() == 0) {
			tagBases = "";
		}
		return tagBases;
	}

	/**
	 * Every action first asks the ALTopFrame whether a set is selected and does nothing when it is
	 * not; the actions then call setAction, which reads the table's selected row.
	 */
	public void addMuxPopupMenu() {
		itsPopupMenu = new JPopupMenu();
		String rowName ="";
			
		itsCopyOligoMenuItem = new JMenuItem(new AbstractAction("Copy Probe"){
			
			public void actionPerformed(ActionEvent aAE) {
				ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
				if(alTopFrame.checkSetSelStatus()){
					int row = itsTable.getSelectedRow();
					setAction();
					String bases ="";
					if( row != -1) {
						
						int oligoRow = getOligoRow();
						// Copies only column 2 of the oligo row that getOligoRow maps the
						// selection to, without any tag.
						bases=(String)itsTableModel.getValueAt(oligoRow,2);
						StringSelection ss = new StringSelection(bases);
						Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
					}
				}
			}
		});
		
		
		itsPopupMenu.add(itsCopyOligoMenuItem);
		itsCopyASPEMenuItem = new JMenuItem(new AbstractAction("Copy ASPE"){
			
			public void actionPerformed(ActionEvent aAE) {
				ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
				if(alTopFrame.checkSetSelStatus()){
					setAction();				
					// This item and both primer items copy the same text: the whole table as built
					// by getAllTableData.
					String  bases= getAllTableData();				
			
					if(! bases.equals("")) {					
						
						StringSelection ss = new StringSelection(bases);
						Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
					}
				}
			}
		});
		itsPopupMenu.add(itsCopyASPEMenuItem);
	
		itsCopySensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_SENSE_PRIMER")){
			
			public void actionPerformed(ActionEvent aAE) {
				ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
				if(alTopFrame.checkSetSelStatus()){
					setAction();												
						String bases = getAllTableData();	
						if( ! bases.equals("")){
							StringSelection ss = new StringSelection(bases);
							Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
						}
				}
			}
		});
		itsPopupMenu.add(itsCopySensePrimerMenuItem);
		
		itsCopyAntiSensePrimerMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ANTI_SENSE_PRIMER")){
			
			public void actionPerformed(ActionEvent aAE) {
				ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
				if(alTopFrame.checkSetSelStatus()){
					setAction();				
						String bases = getAllTableData();	
						if( ! bases.equals("")){
							StringSelection ss = new StringSelection(bases);
							Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
						}
				}
			}
		});    
		itsPopupMenu.add(itsCopyAntiSensePrimerMenuItem);
		
		itsCopyAllBasesMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL_BASES")){			
				public void actionPerformed(ActionEvent aAE) {
					ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
					if(alTopFrame.checkSetSelStatus()){
						setAction();				
						int oligoRow = getOligoRow();
						String bases = itsTableModel.getValueAt(oligoRow,2).toString();	
						String tagBases = bases;
						if(isTagAdded(oligoRow,-1)){
							String tags=getTagBases(oligoRow);
							bases="";
							bases =tags;
							tagBases=tags+tagBases;
						}
						if( ! tagBases.equals("")){
							StringSelection ss = new StringSelection(tagBases);
							Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
						}
					}
				}
			});
		// This item replaces the one built just above in the field, and it is the one added to the
		// popup; its -1 guard avoids reading a row when getOligoRow returns -1.
		itsCopyAllBasesMenuItem = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL_BASES")){			
			public void actionPerformed(ActionEvent aAE) {				
				ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
				if(alTopFrame.checkSetSelStatus()){
					setAction();				
					 int oligoRow =getOligoRow();
					 // The tag and the bases of the oligo row, joined with no separator.
					if(oligoRow != -1)
					{
						String bases = itsTable.getModel().getValueAt(oligoRow,2).toString();	
						String tagBases = bases;
						// With a tag, the tag comes first with no separator; example: tag "TTG"
						// and bases "CAGA" copy "TTGCAGA".
						if(isTagAdded(oligoRow,-1)){
							String tags=getTagBases(oligoRow);
							bases="";
							bases =tags;
							tagBases=tags+tagBases;
						}
						if( ! tagBases.equals("")){
							StringSelection ss = new StringSelection(tagBases);
							Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
						}
					}
				}
			}
		});

		itsPopupMenu.add(itsCopyAllBasesMenuItem);
		
		itsCopyAllTableData= new JMenuItem(new AbstractAction(PPMenuBundle.getValue("COPY_ALL")){			
			public void actionPerformed(ActionEvent aAE) {
				ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
				
				if(alTopFrame.checkSetSelStatus()){
					// setAction runs only with a row selected, so Copy All works with no
					// selection.
					if(itsTable.getSelectedRow() != -1) setAction();
				 String	bases = getAllTableData();	
					if( ! bases.equals("")){
							
						
					StringSelection ss = new StringSelection(bases);
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
				}
				}
			}});
		itsPopupMenu.add(itsCopyAllTableData);
		itsDeleteTagMenuItem= new JMenuItem(new AbstractAction(PPMenuBundle.getValue("DELETE_TAG_INFO")){
			public void actionPerformed(ActionEvent aAE) {
				ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
				if(alTopFrame.checkSetSelStatus()){
					setAction();
					int oligoRow = getOligoRow();
					// Clear the tag bases of the selected oligo
					if(isTagAdded(oligoRow,-1)){
						// An empty string in the TAG_COL entry is what isTagAdded and getAllTableData
						// treat as no tag. The repaint shows the change.
						itsTableModel.setValueAt("", oligoRow, MuxOligoPanelConstants.TAG_COL);
						itsTable.repaint();
					}
				}
				
			}

		
			});
		itsPopupMenu.add(itsDeleteTagMenuItem);
		itsExportToFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_FILE")){			
			public void actionPerformed(ActionEvent aAE) {
				ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
				
				if(alTopFrame.checkSetSelStatus()){
					setAction();				
				}
			}
			});
		itsPopupMenu.add(itsExportToFileTableData);
		
		itsExportToHTMLFileTableData = new JMenuItem(new AbstractAction(PPMenuBundle.getValue("EXPORT_TO_HTML_FILE")){			
			public void actionPerformed(ActionEvent aAE) {
				ALTopFrame alTopFrame = (ALTopFrame) itsTopFrame;
				
				if(alTopFrame.checkSetSelStatus()){
					setAction();				
				}
			}
			});
		itsPopupMenu.add(itsExportToHTMLFileTableData);
		
		
		
		
		// Registered once per panel because each constructor calls addMuxPopupMenu once.
		itsTable.addMouseListener(new PopupMouseListener());
	}
	
	/**
	 * Writes a tab-separated copy of the table: the header title line, the unit line, then each
	 * row, every cell followed by a tab and every line ended by a newline. A null cell appears as
	 * the text "null", since it is joined with string concatenation.
	 */
	final String getAllTableData() {
		int rowCount = itsTable.getRowCount();
		int colCount = itsTable.getColumnCount();
		StringBuffer data = new StringBuffer();
		ColumnHeader dataColHeader;
		for (int colIndex = 0; colIndex < colCount; colIndex++) {
			dataColHeader = ((ColumnHeader) itsTable.getColumn(itsTable
					.getColumnName(colIndex)).getHeaderValue());
			data.append(dataColHeader.getTitleLine() + "\t");
		}
		data.append("\n");
		for (int colIndex = 0; colIndex < colCount; colIndex++) {
			dataColHeader = ((ColumnHeader) itsTable.getColumn(itsTable
					.getColumnName(colIndex)).getHeaderValue());
			data.append(dataColHeader.getUnitLine() + "\t");
		}
		data.append("\n");

		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			for (int colIndex = 0; colIndex < colCount; colIndex++) {
				String tagBases = "";
				// Column 2 holds the bases. A non-blank tag from the TAG_COL entry (header and primer
				// rows have none) is prepended as "tag - bases", for example "AC - GGT".
				if (colIndex == 2) {

					tagBases = getTagBases(rowIndex);
					if (tagBases != null && tagBases.trim().length() != 0) {
						tagBases = tagBases + " - ";
					} else {
						tagBases = "";
					}

					data.append(tagBases + itsTable.getValueAt(rowIndex, colIndex)
							+ "\t");
				} else {
					data.append(itsTable.getValueAt(rowIndex, colIndex) + "\t");
				}
			}
			data.append("\n");
		}

		return data.toString();
	}
	
	/**
	 * Starts with a space and a newline, then the first bundle message, the Ta opt value, the
	 * second message, the primer name and the third message. Returns "" when neither primer Tm is
	 * below Ta opt.
	 */
	public String updateWarningMessage(float aSensePrimerTm,
			float aAntiSensePrimerTm, float aTaqOptTm) {

		String status = "";
        String msg=" \n";
		String msg1 = MSGBundle.getValue("PRIMER_WARNING_MSG_1");
		String msg2 =MSGBundle.getValue("PRIMER_WARNING_MSG_2");
		String msg3 =MSGBundle.getValue("PRIMER_WARNING_MSG_3");
		
		msg=msg+msg1;
		// With both below, the primer with the lower Tm is named, and a tie names sense. Example:
		// sense 55, anti-sense 57, Ta opt 60 gives " sense".
		if (aSensePrimerTm < aTaqOptTm && aAntiSensePrimerTm < aTaqOptTm) {
			if (aSensePrimerTm > aAntiSensePrimerTm) {
				status = msg+aTaqOptTm+msg2+" anti-sense"+msg3;
				
			} else
				status = msg+aTaqOptTm+msg2+" sense"+msg3;
		} else if (aSensePrimerTm < aTaqOptTm) { 
			status = msg+aTaqOptTm+msg2+" sense"+msg3;
		} else if (aAntiSensePrimerTm < aTaqOptTm) {
			status = msg+aTaqOptTm+msg2+" anti-sense"+msg3;
		}
		return status;
		
		}
	
	
	final float getSensePrimerTm() {
		int row = 0;
		String tm = "";
		try {
			int len = 5;
			row = itsTable.getSelectedRow();
			if (row < 0) {
				return 0;
			}
			// Rounds the selection down to the first row of its five-row block. Example: row 7
			// gives 5, and the value is read from row 7, column 5. Any failure returns 0: no
			// selection, a non-String cell, a row past the end, or an unparsable value. When
			// isPrimerResultExists is false, the empty string fails to parse and 0 is returned.
			row = (row / len) * len;
			if(isPrimerResultExists){
				tm = (String)itsTable.getValueAt(row + 2, 5);
			}
			return Float.parseFloat(tm);
		} catch (Exception e) {
			return 0;
		}

	}

	/**
	 * @return
	 */
	final float getAntiSensePrimerTm() {
		int row = 0;
		String tm ="";
		try {
			int len = 5;
			row = itsTable.getSelectedRow();
			if (row < 0) {
				return 0;
			}
			// Same block rounding as getSensePrimerTm, reading the fourth row. Example: selected
			// row 12 gives block 10, so row 13, column 5 is parsed.
			row = (row / len) * len;
			if(isPrimerResultExists){
				tm =(String)itsTable.getValueAt(row + 3, 5);
			}
			return Float.parseFloat(tm);
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * @return
	 */
	final float getTaqOptTm() {
		int row = 0;
		String tm="";
		try {
			int len = 5;
			row = itsTable.getSelectedRow();
			if (row < 0) {
				return 0;
			}
			// Uses the same block, reading the fifth row, column 11.
			row = (row / len) * len;
			if(isPrimerResultExists){
			tm =(String)itsTable.getValueAt(row + 4,
					11);
			}
			return Float.parseFloat(tm);
		} catch (Exception e) {
			return 0;
		}

	}
	/**
	 * Must be an ALTopFrame for painting, the popup and the menu actions to work.
	 */
	public void setTopFrame(TopFrame topFrame){
		itsTopFrame =topFrame;
	}
	
	
	/**
	 * Create the status panel.
	 */
	protected JPanel createErrorPanel() {
		// Create the status panel
		JPanel errorPanel = new JPanel();
		errorPanel.setLayout(new BorderLayout());
		JLabel statusLabel = new JLabel("  " + MenuBundle.getValue("STATUS_LBL")
				+ " ");
		// Set the colour of the Error
		itsErrorLabel.setForeground(MuxOligoPanelConstants.ERROR_COLOR);
		errorPanel.add(statusLabel, BorderLayout.WEST);
		errorPanel.add(itsErrorLabel, BorderLayout.CENTER);
		JPanel jp =new JPanel();
		 jp.setLayout(new BoxLayout(jp,BoxLayout.Y_AXIS));
		jp.add(errorPanel);
		return jp;
	}
	
	/**
	 * Set the text of the error message.
	 */
	public void setError(String aError) {
		String err =aError;
		if(aError.length()>110){
			
			String u = aError.substring(0, 110);
			err= "<html>"+u+"<br>"+aError.substring(110, aError.length());
		}
		itsErrorLabel.setText(aError);
		if (err.length() > 1) {
			itsErrorLabel.setToolTipText(err);
		} else {
			itsErrorLabel.setToolTipText(null);
		}
		
	}
	
	/**
	 * The table shows the new rows only while itsTableModel is still the JTable's model.
	 */
	public void setDataVector(Vector aVector){
		itsTableModel.setModel(aVector);
	}
	/**
	 * Enables or disables the two primer copy items by looking at row types below the selected row
	 * at entry 17; when the rows looked at fall past the end, the items keep their state. Types
	 * other than 1 to 4 enable both.
	 */
	public void setAction (){
		int selRow =itsTable.getSelectedRow();
		int cellType =((Integer) itsTableModel.getValueAt(selRow,
				 17)).intValue();
		int rowCount =itsTableModel.getRowCount();
		// Accession row: look two rows down, one further if that row is a mutant probe or mutant
		// ASPE, and enable when the row reached is a sense or anti-sense primer. Example:
		// accession 0, wild probe 1, mutant probe 2, sense primer 3 moves 2 to 3 and enables.
		if(cellType ==1){
			selRow =selRow+2;
			if(selRow< rowCount){
				if(((Integer) itsTableModel.getValueAt(selRow,
						 17)).intValue() == MUTANT_PROBE_ROW ||
				((Integer) itsTableModel.getValueAt(selRow,
						 17)).intValue() == MUTANT_ASPE_ROW){		
					selRow+=1;
				}
				if(itsTableModel.getValueAt(selRow,
						 17)!=null){
				if(((Integer) itsTableModel.getValueAt(selRow,
						 17)).intValue() == SENSE_PRIMER_ROW ||
				((Integer) itsTableModel.getValueAt(selRow,
						 17)).intValue() == ANTI_SENSE_PRIMER_ROW){
					itsCopySensePrimerMenuItem.setEnabled(true);
					itsCopyAntiSensePrimerMenuItem.setEnabled(true);
				}else{
					itsCopySensePrimerMenuItem.setEnabled(false);
					itsCopyAntiSensePrimerMenuItem.setEnabled(false);
				}
				}	
			}
			
			
		}else if(cellType ==2 ||
				cellType == MUTANT_PROBE_ROW){
			// Capture or mutant probe: the next row must be a sense or anti-sense primer.
			if(selRow+1<rowCount){
			
				 if(((Integer) itsTableModel.getValueAt(selRow+1,
						 17)).intValue() == SENSE_PRIMER_ROW ||
				((Integer) itsTableModel.getValueAt(selRow+1,
						 17)).intValue() == ANTI_SENSE_PRIMER_ROW){
					itsCopySensePrimerMenuItem.setEnabled(true);
					itsCopyAntiSensePrimerMenuItem.setEnabled(true);
				}else{
					itsCopySensePrimerMenuItem.setEnabled(false);
				itsCopyAntiSensePrimerMenuItem.setEnabled(false);	
				}
				}
		}
		else if(cellType ==3){
			// Wild probe: two rows down must be a sense primer, skipping over a mutant probe row.
			selRow +=2;
			if(selRow< rowCount)
			{
			if(((Integer) itsTableModel.getValueAt(selRow,
					17)).intValue() == SENSE_PRIMER_ROW){
				itsCopySensePrimerMenuItem.setEnabled(true);
				itsCopyAntiSensePrimerMenuItem.setEnabled(true);
			}else{
				itsCopySensePrimerMenuItem.setEnabled(false);
				itsCopyAntiSensePrimerMenuItem.setEnabled(false);
			}
			}
		}
		else{
			itsCopySensePrimerMenuItem.setEnabled(true);
			itsCopyAntiSensePrimerMenuItem.setEnabled(true);
		}
		
	}
	/**
	 * Returns the row of the oligo that the selected row belongs to.
	 */
	public int getOligoRow() {

		// Maps the selected row to the probe row of its block from its type at entry 17; types 8
		// and 9, and any other value, return the selected row itself.
		int aSelectedRow = itsTable.getSelectedRow();

		int type = ((Integer) itsTableModel.getValueAt(aSelectedRow,
				 17)).intValue();
		
	    int oligoRow = aSelectedRow;
		if (type == ACC_NUM_ROW) {
			oligoRow =aSelectedRow +1;
		} else if (type == CAPTURE_PROBE_ROW || type == WILD_PROBE_ROW ){
			oligoRow =aSelectedRow;
		} else if (type == MUTANT_PROBE_ROW) {
			oligoRow =aSelectedRow -1;			
		} else if (type == SENSE_PRIMER_ROW) {	
			// Primer and product rows step back to the probe row and one more when that is a
			// mutant probe, so the wild probe is returned. Example: wild 1, mutant 2, sense 3,
			// anti-sense 4, product 5 all map to row 1.
			oligoRow =aSelectedRow -1;
			if(((Integer) itsTableModel.getValueAt(oligoRow,
					 17)).intValue() == MUTANT_PROBE_ROW){
				oligoRow -= 1;
					}
		}		
			else if (type == ANTI_SENSE_PRIMER_ROW) {
				oligoRow =aSelectedRow -2;
				if(((Integer) itsTableModel.getValueAt(oligoRow,
						 17)).intValue() == MUTANT_PROBE_ROW){
					oligoRow -= 1;
						}
		} else if (type == PRODUCT_ROW) {
			oligoRow =aSelectedRow -3;
			if(((Integer) itsTableModel.getValueAt(oligoRow,
					 17)).intValue() == MUTANT_PROBE_ROW){
				oligoRow -= 1;
					}
		} 
		return oligoRow;	

	}
	/**
	 * Returns true if the row after the given oligo row is a mutant probe row.
	 */

	public boolean isMutatantProbe(int aOligoRow) {
		boolean isMutantProbe = false;

		// Reads the row after aOligoRow, so aOligoRow must not be the last row.
		int type = ((Integer) itsTableModel.getValueAt(
				aOligoRow + 1, 17)).intValue();
		
		if (type == MUTANT_PROBE_ROW) {
			isMutantProbe = true;
		}
		return isMutantProbe;
	}

}
