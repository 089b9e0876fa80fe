/*
 * Shows a table of the stored capture, wild and mutant probes for the first sequence selected in
 * the parent frame, with their primer pairs, and lets the user pick one row as a replacement. Each
 * constructor builds the widgets through initializeComponents and init, binds the given model,
 * fills it with one of the fetchData variants, then styles the headers, sizes column 0, lays out
 * the window and centers it. fetchData puts each probe group under a numbered blank row and
 * records each group's bases in a map. It appends sense, antisense and product rows after probes
 * whose primer pair has a product. The cell renderer colors each row from its type code in column
 * 17 and its checked flag in column 18. Replace reads the selected row's probe number and walks
 * back to the probe row's label to derive the probe type, which callers read through the getters
 * after the dialog is disposed.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.actions.CaptureProbeActions;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Every table row is a Vector of 20 cells: column 0 is the label, columns 1 to 12 are display
 * values, columns 13 to 16 are ids whose meaning depends on the kind of row, 17 is the row type,
 * 18 the checked flag and 19 the probe number.
 */
public class AlternateCaptureProbeDlg extends PAbstractDlg {
   /**
    * Must be a PDefaultTableModel, because fetchData, initTableHeaderRenderer and
    * setTableHeaderListener cast it to load rows and to read column info.
    */
   TableModel itsCaptureProbeTableModel;
   /**
    * Created in init, so it is null until initializeComponents has run; both constructors depend
    * on that order before they call setModel.
    */
   JTable itsCaptureProbeTbl;
   public JTable getCaptureProbeTbl()
   {
      return itsCaptureProbeTbl;
   }
   /**
    * init replaces the instance created in initializeComponents, and only that replacement gets
    * the listener and action command and is laid out.
    */
   protected JButton itsAllStructBtn; 

   public final static Color BLANK_BG = Color.darkGray;
   public final static String NOT_PERFORM = "Not Perform";
   /**
    * Row-type codes stored in column 17. The first three equal the OLIGOTYPE values copied from
    * probe rows, so a probe's database type doubles as its display type; 3 to 5 are written by
    * getPrimerVector and by the product row.
    */
   public final static int CAPTURE_PROBE_ROW = 0;
   public final static int WILD_PROBE_ROW = 1;
   public final static int MUTANT_PROBE_ROW = 2;
   public final static int SENSE_PRIMER_ROW = 3;
   public final static int ANTI_SENSE_PRIMER_ROW = 4;
   public final static int PRODUCT_ROW = 5;
   public final static int BLANK_ROW = 6;

   private CaptureProbeActions itsCaptureProbeManager;
   /**
    * Written as a side effect of painting: each checked row that is rendered stores its column 19
    * probe number here, so it holds the last one drawn.
    */
   private int itsPreviousSelectedProbeNo = -1;
   /**
    * Stays -1 until updateSelIndex runs on a successful Replace.
    */
   private int itsNewSelectedProbeNo = -1;
   private String itsHelpFileName;
   /**
    * 0 for a capture probe, 1 for a wild probe, 2 for any other label; -1 before a Replace.
    */
   private int itsNewSelectedProbeType = -1;
   /**
    * Maps each group number (1, 2, ... in fetch order) to the base cells of that group's capture
    * or wild row and of the mutant rows that follow it; each fetchData call builds a new map.
    */
   private HashMap itsMutantMap;
   /**
    * Loads every probe row for the sequence. Order matters: the table exists only after
    * initializeComponents, the model must be set before fetchData fills it, and the header and
    * column setup then run on the filled model.
    */
   public AlternateCaptureProbeDlg(TopFrame frame, String title, TableModel tm, 
         CaptureProbeActions manager, String helpFileName,boolean b)
   {
       super(frame, title);
       initializeComponents();
	itsCaptureProbeTableModel = tm;
	itsCaptureProbeTbl.setModel(itsCaptureProbeTableModel);
	itsParentFrame = frame;
	itsCaptureProbeManager = manager;
        itsHelpFileName = helpFileName;
	// A monospaced font keeps sequence bases from different rows aligned in columns.
	itsCaptureProbeTbl.setFont(new Font("Courier New", Font.PLAIN, 14));
	addWindowListener(new InitWindowListener(this));	
     fetchData();
	initTableHeaderRenderer();
	setColumnSize(itsCaptureProbeTbl);
	setLayout();
	pack();
   }
   /**
    * Same steps as the first constructor, but it listens with IndexedWindowListener and loads rows
    * through fetchData(probeNo), which queries by probe set and places primer rows by that set's
    * primer index.
    */
   public AlternateCaptureProbeDlg(TopFrame frame, String title, 
		TableModel tm,CaptureProbeActions manager, String helpFileName, 
		boolean b, int probeNo)
   {
	super(frame, title);
       initializeComponents();
	itsCaptureProbeTableModel = tm;
	itsCaptureProbeTbl.setModel(itsCaptureProbeTableModel);
	itsParentFrame = frame;
	itsCaptureProbeManager = manager;
	itsHelpFileName = helpFileName;
	itsCaptureProbeTbl.setFont(new Font("Courier New", Font.PLAIN, 14));
	addWindowListener(new IndexedWindowListener(this));	
        fetchData(probeNo);		
	initTableHeaderRenderer();	
	setColumnSize(itsCaptureProbeTbl);
	setLayout();
	pack();
   }

   /**
    * Relies on super.initializeComponents to provide itsOkBtn, which is relabelled here as Replace
    * with the action command that actions routes to replace.
    */
   protected void initializeComponents() {
        super.initializeComponents();
        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
        itsOkBtn.setMnemonic(KeyEvent.VK_R);       
        itsOkBtn.setActionCommand(PPMenuBundle.getValue("ALT_DLG_OK_BTN_ACTION_CMD"));
        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
       
        // Creates the table, so the header call below must stay after it.
        this.init();        
        
        itsCaptureProbeTbl.getTableHeader().setReorderingAllowed(false);
    }
   
   /**
    * Precondition: the model is a PDefaultTableModel whose column vector holds one ColumnInfo per
    * column. Every column shares the model's header renderer, which gets that column's up and down
    * images; the ColumnInfo becomes the header value and its string the column identifier.
    */
   public void setTableHeaderListener(JTable l_table)
   {                                
       PDefaultTableModel model=(PDefaultTableModel) l_table.getModel();
       JTableHeader l_header=l_table.getTableHeader();
       model.addHeaderListener(l_header,0);
      
      HeaderUnitSortButtonRenderer tempHUSBR=(HeaderUnitSortButtonRenderer)model.getHeaderRenderer();
      TableColumn tmpColumn = null;
      ColumnInfo tmpColumnInfo = null; 
       for (int i=0;i<l_table.getModel().getColumnCount();i++)
       {     
          l_table.getColumnModel().getColumn(i).setHeaderRenderer(tempHUSBR);
        tmpColumnInfo = (ColumnInfo)(((PDefaultTableModel)l_table.getModel()).getColVector().get(i));           
        tempHUSBR.setImages(i,tmpColumnInfo.
                                getUpImage(),tmpColumnInfo.getDownImage(),"");
        l_table.getColumnModel().getColumn(i).setHeaderValue(tmpColumnInfo);    
        l_table.getColumnModel().getColumn(i).setIdentifier(tmpColumnInfo.toString());
       }
        
   }
   /**
    * Gives each column its own HeaderStyleRenderer in the table header style, instead of the one
    * shared sorting renderer used by setTableHeaderListener, and sets the ColumnInfo header value
    * and identifier the same way.
    */
   public void initTableHeaderRenderer()
   {
       PDefaultTableModel l_tblModel = ((PDefaultTableModel)itsCaptureProbeTbl.getModel());
       l_tblModel.initHeaders(itsCaptureProbeTbl.getTableHeader());
       TableColumn tmpColumn = null;
       ColumnInfo tmpColumnInfo = null;	       
       
       for (int i=0;i<itsCaptureProbeTbl.getModel().getColumnCount();i++)
       { 
           HeaderStyleRenderer HSR=new HeaderStyleRenderer();
           HSR.setStyle(TableColumns.TABLE_HEADER_STYLE);
           itsCaptureProbeTbl.getColumnModel().getColumn(i).setHeaderRenderer(HSR);           
           tmpColumnInfo = (ColumnInfo)((PDefaultTableModel)
									itsCaptureProbeTbl.getModel()).getColVector().get(i);
           
           itsCaptureProbeTbl.getColumnModel().getColumn(i).setHeaderValue(tmpColumnInfo);
           itsCaptureProbeTbl.getColumnModel().getColumn(i).setIdentifier(tmpColumnInfo.toString());
           
       }   
        
   }


   /**
    * Replaces the usual packing: the width is the preferred width plus 250, the height is fixed at
    * 500, and the window is centered. For example, a preferred width of 600 on a 1920x1080 screen
    * gives an 850x500 window placed at (535, 290).
    */
   public void pack() {       
      setSize(getPreferredSize().width + 250, 500);
      setResizable(true);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension size = getSize();
      setLocation(screenSize.width/2 - size.width/2, 
                  screenSize.height/2 - size.height/2);
    }

  /**
   * Sizes only column 0 of the dialog's table: the width of the sample label "Capture probe 1" in
   * the dialog font plus 25 pixels, so group and probe labels fit.
   */
  public void setColumnSize(JTable iTable)
  {
	  TableColumnModel colModel = itsCaptureProbeTbl.getColumnModel();
	  String values[] = {"Capture probe 1", MenuBundle.getValue("RATING"), 
			  "Sequencebases",MenuBundle.getValue("POSITION"), 
			  MenuBundle.getValue("LENGTH"), "99.99 ", 
			  MenuBundle.getValue("GCPERCENTAGE"), 
			  MenuBundle.getValue("HAIRPINDG"),
			  MenuBundle.getValue("DIMERDG")};

	  Font fnt= this.getFont();
	  FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(fnt);
	  int prefWidth = fm.stringWidth(values[0]);
	  colModel.getColumn(0).
		  setPreferredWidth(prefWidth + 25); 
  }

  /**
   * Runs from initializeComponents. The button is not default-capable, so the Enter key never
   * picks it over Replace.
   */
  protected void init() {
    itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
    itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
    itsAllStructBtn.addActionListener(itsBtnListener);
    itsAllStructBtn.setActionCommand(PPMenuBundle.getValue("ALT_DLG_SEC_STRUCT_ACTION_CMD")); 
    itsAllStructBtn.setDefaultCapable(false);
    itsCaptureProbeTbl = new JTable() {
	    // Primes the default renderer for the column class with a null value marked as selected,
	    // then has setForegroundColor set the row's colors on the component it hands out; the same
	    // renderer is returned, so JTable draws the real value with those colors.
	    public TableCellRenderer getCellRenderer(int rowIndex, int vColIndex)
	    {
		    TableCellRenderer renderer;
		    Class c = getColumnClass(vColIndex);
		    renderer = getDefaultRenderer(c);
		    Component com = renderer.getTableCellRendererComponent(this, null, true, false, rowIndex, vColIndex);
		    
		    setForegroundColor(com, rowIndex, vColIndex);
		    return renderer;
	    }
    };
    // Borrows a JList's selection model and limits it to single selection, so updateSelIndex and
    // the secondary structure action each deal with at most one row.
    ListSelectionModel selectionModel = new JList().getSelectionModel();	
    itsCaptureProbeTbl.setSelectionModel(selectionModel);  
    itsCaptureProbeTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    selectionModel.addListSelectionListener(new SelectionChangeListener(this));
  }
  
   // Column 17 holds the row type, 18 the checked flag and 19 the probe number.
   protected void setForegroundColor(Component com, int row, int col)
   {
	   // Casts to Integer; every row builder (fetchData, getPrimerVector, getBlankVector) stores
	   // Integer objects in columns 17 to 19.
	   int rowType = ((Integer)itsCaptureProbeTableModel.getValueAt(row, 17)).intValue();
	   
	   Integer isChecked = ((Integer)itsCaptureProbeTableModel.getValueAt(row, 18 ));
	   // Checked rows get a light gray background and record their probe number; all other rows
	   // get white.
	   if(isChecked.intValue() == 1)
	   {
	      com.setBackground(Color.lightGray);
	      itsPreviousSelectedProbeNo = ((Integer)itsCaptureProbeTableModel.getValueAt(row, 19)).intValue();
	   }
	   else
	   {
	      com.setBackground(Color.white);
	   }
	   
	   // A row type with no case, such as the 7 used by blank group rows, keeps whatever
	   // foreground the component already had.
	   switch(rowType)
	   {
	   case CAPTURE_PROBE_ROW:
          com.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseProbeRowColor());
	      break;
	   case WILD_PROBE_ROW:
           com.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseWildProbeRowColor());
	      break;
	   case MUTANT_PROBE_ROW:
           com.setForeground(itsParentFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor());
	      break;
	   case SENSE_PRIMER_ROW:
              com.setForeground(itsParentFrame.getApp().getAppPreferences().getSensePrimerRowColor());
  	      break;
	   case ANTI_SENSE_PRIMER_ROW:
           com.setForeground(itsParentFrame.getApp().getAppPreferences().getAntiSensePrimerRowColor());
               break;   
	   case PRODUCT_ROW:
           com.setForeground(itsParentFrame.getApp().getAppPreferences().getProductRowColor());		
	      break;
	   }
   }
 
  /**
   * The table scrolls above a left-aligned secondary structure button inside a titled panel, and
   * Replace, Cancel and Help sit right-aligned along the bottom.
   */
  protected void setLayout() {
    JScrollPane scrollPane = new JScrollPane(itsCaptureProbeTbl);
    JPanel capProbePanel = new JPanel();
    capProbePanel.setLayout(new BoxLayout(capProbePanel, BoxLayout.Y_AXIS));
    capProbePanel.add(scrollPane);
    
    JPanel secStructPanel = new JPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
    secStructPanel.add(itsAllStructBtn);
    capProbePanel.add(secStructPanel);    
    capProbePanel.setBorder(BorderFactory.createTitledBorder
	    (PPMenuBundle.getValue("ALT_CP_BORDER_TITLE")));

    String primerRows[] =  {"Sense Primer", "AntiSense Primer", "Product "};
    JPanel southPanel = new JPanel();
    southPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    southPanel.add(itsOkBtn);
    southPanel.add(itsCancelBtn);
    southPanel.add(itsHelpBtn);    
    getContentPane().add(capProbePanel, BorderLayout.CENTER);
    getContentPane().add(southPanel, BorderLayout.SOUTH);
  }

/**
 * With no row selected, shows an information message (type 1) and leaves the dialog open.
 * Otherwise it sets itsOption to 0, captures the selection through updateSelIndex and disposes the
 * dialog, in that order.
 */
protected void replace()
{
    
    int selRow = this.itsCaptureProbeTbl.getSelectedRow();
    if(selRow == -1)
    {
       JOptionPane.showMessageDialog(this, 
			PPMSGBundle.getValue("ALT_CP_REPLACE_ERR_MSG"), 
			AppContext.APP_TITLE, 1);
       
    }
    else
    {
	itsOption = 0;
       updateSelIndex();
	dispose();
    }
}

/**
 * replace calls this only after checking that a row is selected. The probe number comes from
 * column 19. The label in column 0 is then redirected to the probe row above, relying on
 * fetchData's order of probe, sense primer, antisense primer and product: two rows up from an
 * antisense label, one from a sense label, three from a product label.
 */
public void updateSelIndex()
{
    int selRow = this.itsCaptureProbeTbl.getSelectedRow();    
    int probeNo = new Integer(itsCaptureProbeTableModel.getValueAt(selRow,19).toString()).intValue();
    String oligoType =(String) itsCaptureProbeTableModel.getValueAt(selRow, 0);
    
    if(oligoType.equalsIgnoreCase("AntiSense Primer"))
    {
	oligoType = (String)itsCaptureProbeTableModel.getValueAt(selRow-2,0);
    }
    
    else if(oligoType.equalsIgnoreCase("Sense Primer"))
    {
    	oligoType = (String)itsCaptureProbeTableModel.getValueAt(selRow -1,0);
    }
    
    // Tested separately, after the primer cases, so a product label is redirected as well.
    if(oligoType.equalsIgnoreCase("Product"))
    {
       oligoType = (String)itsCaptureProbeTableModel.getValueAt(selRow-3,0);
    }
    
    // Example: selecting the antisense primer under a sense wild probe reads the wild label two
    // rows up and gives type 1. Any other label, such as a mutant label or a blank group label
    // like "2.", gives 2, and a blank row also gives probe number -1 from its column 19.
    if(oligoType.equalsIgnoreCase(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")) 
                       || oligoType.equalsIgnoreCase(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")))
    {
        itsNewSelectedProbeType = 0;
    }
    else if(oligoType.equalsIgnoreCase(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))
	 || oligoType.equalsIgnoreCase(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")))
    {    
        itsNewSelectedProbeType = 1;
    }
    else
    {
        itsNewSelectedProbeType = 2;
    }
   
    itsNewSelectedProbeNo = probeNo;
}
public int getNewSelectedCPNo()
{
    return itsNewSelectedProbeNo;
}
public int getNewSelectedProbeType()
{
    return itsNewSelectedProbeType;
}

/**
 * Compares the command string against each action in turn. The secondary structure action passes
 * the selected row, which may be -1, to the manager together with the model.
 */
protected void actions(ActionEvent e)
{    
    if(e.getActionCommand().equals(PPMenuBundle.getValue("ALT_DLG_SEC_STRUCT_ACTION_CMD"))) 
    { 
	itsCaptureProbeManager.showSecStructForRow(itsCaptureProbeTbl.getSelectedRow(), itsCaptureProbeTableModel);
    }
    
    if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
     {
      itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
      itsHelpDialog.showHelp();
     }  

    if(e.getActionCommand().equals(PPMenuBundle.getValue("ALT_DLG_OK_BTN_ACTION_CMD")))
     {
	replace();
     }
} 
protected void setSecStructBtnEnabled(boolean b)
{
      itsAllStructBtn.setEnabled(b);
}

/**
 * Rebuilds the map and the whole table from every probe row of the first selected sequence. A null
 * result set empties the table instead.
 */
private void fetchData()
{
   itsMutantMap = new HashMap();
   ArrayList oligoList = new ArrayList();

   int seqNo = ((SeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();      
   ResultSet rs = AppData.getProbeData().getProbeRows(-1, -1, seqNo);

   int probeNo = 0;
   if(rs != null)
   {
       Vector oligoVector = new Vector();

       try{
	   while(rs.next())
	   {
	       Vector vector = new Vector();
	       int oligoType = rs.getInt("OLIGOTYPE");
	       int senseType = rs.getInt("SENSETYPE");

	       // Capture (0) and wild (1) rows open a new group: the counter rises, a fresh bases list
	       // is mapped to it, and a blank row labelled "n." goes in before the probe row. Mutant
	       // (2) rows join the current group without a blank row. Sense type 0 picks the sense
	       // labels, and any other value picks the antisense labels.
	       if(senseType == 0)
	       {
		   if(oligoType == 0)
		   {
		       ++probeNo;	
		       oligoList = new ArrayList();
		       itsMutantMap.put(new Integer(probeNo), oligoList);
		       oligoVector.add(this.getBlankVector(probeNo));
		       vector.add(CellValues.toCell( PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
		   }
		   else if(oligoType == 1)
		   {
		       ++probeNo;	
		       oligoList = new ArrayList();
		       itsMutantMap.put(new Integer(probeNo), oligoList);
		       oligoVector.add(this.getBlankVector(probeNo));
		       vector.add(CellValues.toCell( PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
		   }
		   else if(oligoType == 2)
		   {
		      vector.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
		   }
	       }
	       else
	       {
		   if(oligoType == 0)
		   {
		       ++probeNo;
		       oligoList = new ArrayList();
		       itsMutantMap.put(new Integer(probeNo), oligoList);
		       oligoVector.add(this.getBlankVector(probeNo));
		       vector.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
		   }
		   else if(oligoType == 1)
		   {
		       ++probeNo;	
		       oligoList = new ArrayList();
		       itsMutantMap.put(new Integer(probeNo), oligoList);
		       oligoVector.add(this.getBlankVector(probeNo));
		       vector.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
		   }
		   else if(oligoType == 2)
		   {
		       vector.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
		   }
	       }

	       vector.add(CellValues.toCell( rs.getFloat("RATING")));
	       vector.add(CellValues.toCell( rs.getString("PROBEBASES")));
	       // Adds the bases to the current group's list. For example, rows wild, mutant, mutant
	       // give the map 1 -> three base cells. A mutant row that comes before any capture or
	       // wild row goes into the initial list, which is never put in the map.
	       oligoList.add( CellValues.toCell( rs.getString("PROBEBASES")));
	       vector.add(CellValues.toCell( rs.getInt("STARTPOS")));
	       vector.add(CellValues.toCell( rs.getInt("LENGTH")));
	       vector.add(CellValues.toCell( rs.getFloat("TM")));
	       vector.add(CellValues.toCell( rs.getFloat("GCPERCENT")));
	       vector.add(CellValues.toCell( rs.getFloat("HAIRPIN")));
	       vector.add(CellValues.toCell( rs.getFloat("SELFDIMER")));			
	       vector.add(CellValues.toCell( rs.getInt("RUNLENGTH")));					
	       vector.add(CellValues.toCell( ""));
	       vector.add(CellValues.toCell( ""));					
	       vector.add(CellValues.toCell( ""));

	       // Columns 13 to 19 hold the selected primer, the two set numbers, the sequence,
	       // OLIGOTYPE as the row type, the checked flag and PROBENO, which is what
	       // setForegroundColor and updateSelIndex read.
	       int primerNo = rs.getInt("SELECTEDPRIMER");
	       vector.add(new Integer(primerNo));

	       int mSetNo = rs.getInt("MSETNO");
	       int seqNo1 = rs.getInt("SEQNO");

	       vector.add(new Integer(mSetNo));
	       vector.add(new Integer(seqNo1));
	       vector.add(new Integer(rs.getInt("SETNO")));
	       vector.add(new Integer(rs.getInt("OLIGOTYPE")));
	       int isChecked = rs.getInt("CHECKED");
	       vector.add(new Integer(isChecked));
	       int mSetItemNo = rs.getInt("PROBENO");
	       vector.add(new Integer(mSetItemNo));

	       oligoVector.add(vector);
	       
	       // Wild rows never get primer rows. For other rows the pair is looked up by set,
	       // sequence and selected primer, and only a positive product length adds the sense,
	       // antisense and product rows. Each carries the probe's checked flag and PROBENO, so it
	       // is shaded and resolved like its probe.
	       if(oligoType != 1)
	       {
		   PrimerPair pp = AppData.getPrimerPairData().getPrimerPair(mSetNo, seqNo1, primerNo);
		   if (pp.getProdLength() >0)
		   {
		       vector = getPrimerVector(pp.getSensePrimer(), 1, pp.getSeqNo(), -1, -1, isChecked, mSetItemNo);
		       oligoVector.add(vector);
		       vector = getPrimerVector(pp.getAntiSensePrimer(), 2, pp.getSeqNo(), -1, -1, isChecked, mSetItemNo);
		       oligoVector.add(vector);
		       vector = new Vector();
		       vector.add(CellValues.toCell( PPMenuBundle.getValue("PRODUCT_ROW")));
		       vector.add(CellValues.toCell( pp.getPairRating()));
		       vector.add( CellValues.toCell( ""));
		       vector.add( CellValues.toCell( ""));
		       vector.add(CellValues.toCell( pp.getProdLength()));
		       vector.add(CellValues.toCell( pp.getProdTm()));
		       vector.add( CellValues.toCell( ""));
		       vector.add( CellValues.toCell( ""));
		       vector.add( CellValues.toCell( ""));
		       vector.add( CellValues.toCell( ""));
		       vector.add(CellValues.toCell(""));
		       vector.add( CellValues.toCell( pp.getProdTaOpt()));
		       // The product row shows the smaller of the two cross-dimer values.
		       vector.add( CellValues.toCell( Math.min(pp.getCrossDimerDgIntr(), pp.getCrossDimerDg3End())));
		       // On a product row, columns 13 to 16 hold the sequence, two -1 values and the
		       // primer pair number.
		       vector.add(new Integer(pp.getSeqNo()));
		       vector.add(new Integer(-1));
		       vector.add(new Integer(-1));
		       vector.add(new Integer(pp.getPrimerPairNo()));
		       vector.add(new Integer(PRODUCT_ROW));
		       vector.add(new Integer(isChecked));
		       vector.add(new Integer(mSetItemNo));
		       oligoVector.add(vector);
		   }
	       }
	   }



       }
       catch (Exception e)
	   {
	       // A failure stops the reading, but the rows gathered so far are still installed below;
	       // the result set is closed in every case.
	       e.printStackTrace();
	   }
       finally
	   {
	       try { rs.close(); } catch (Exception ex) { ex.printStackTrace(); }
	   }
	
       ((PDefaultTableModel)itsCaptureProbeTableModel).setModel(oligoVector);
	
       // Selects the first row, normally the "1." blank row, so the table opens with a selection.
       if(itsCaptureProbeTbl.getRowCount() > 0)
	   itsCaptureProbeTbl.setRowSelectionInterval(0, 0);
   }
   else
   {
       ((PDefaultTableModel)itsCaptureProbeTableModel).deleteAllRows();
   }
	  
}
/**
 * Builds rows the same way as fetchData(), but queries with the probe number and spaces out primer
 * rows: numPrimers is the probe set's primer index, or 0 when the argument is -1, and primersCount
 * counts the rows read since the last primer block.
 */
private void fetchData(int excludeProbeNo)
{
	itsMutantMap = new HashMap();
	ArrayList oligoList = new ArrayList();
	int seqNo = ((SeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        ResultSet rs = AppData.getProbeData().getProbeRowsForSet(-1, -1, seqNo,  excludeProbeNo);
      int numPrimers = 0;
       int primersCount = -1;

       if(excludeProbeNo != -1)
       {
          numPrimers=AppData.getProbeSetData().getProbeSet(seqNo, excludeProbeNo).getPrimerIndex();
       }
       else
          numPrimers=0;


       int probeNo = 0;
       int primerNo = -1;
       int mSetNo = -1;
       int seqNo1 = -1;
       int mSetItemNo = -1;

	if(rs != null)
	{
            Vector oligoVector = new Vector();

               try{
                      while(rs.next())
                 {
                        Vector vector = new Vector();
                        int oligoType = rs.getInt("OLIGOTYPE");
                        int senseType = rs.getInt("SENSETYPE");

                        if(senseType == 0)
                        {
                              if(oligoType == 0)
                              {
                                    ++probeNo;
                                    oligoList = new ArrayList();
                                    itsMutantMap.put(new Integer(probeNo), oligoList);
                                    oligoVector.add(this.getBlankVector(probeNo));
                                    vector.add(CellValues.toCell( PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
                              }
                              else if(oligoType == 1)
                              {
                                    ++probeNo;
                                    oligoList = new ArrayList();
                                    itsMutantMap.put(new Integer(probeNo), oligoList);
                                    oligoVector.add(this.getBlankVector(probeNo));
                                    vector.add(CellValues.toCell( PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
                              }
                              else if(oligoType == 2)
                              {
                                   vector.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
                              }
                        }
                        else
                        {
                              if(oligoType == 0)
                              {
                                    ++probeNo;
                                    oligoList = new ArrayList();
                                    itsMutantMap.put(new Integer(probeNo), oligoList);
                                    oligoVector.add(this.getBlankVector(probeNo));
                                    vector.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
                              }
                              else if(oligoType == 1)
                              {
                                    ++probeNo;
                                    oligoList = new ArrayList();
                                    itsMutantMap.put(new Integer(probeNo), oligoList);
                                    oligoVector.add(this.getBlankVector(probeNo));
                                    vector.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
                              }
                              else if(oligoType == 2)
                              {
                                   vector.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
                              }
                        }

                        vector.add(CellValues.toCell( rs.getFloat("RATING")));
                        vector.add(CellValues.toCell( rs.getString("PROBEBASES")));
                        oligoList.add( CellValues.toCell( rs.getString("PROBEBASES")));
                        vector.add(CellValues.toCell( rs.getInt("STARTPOS")));
                        vector.add(CellValues.toCell( rs.getInt("LENGTH")));
                        vector.add(CellValues.toCell( rs.getFloat("TM")));
                        vector.add(CellValues.toCell( rs.getFloat("GCPERCENT")));
                        vector.add(CellValues.toCell( rs.getFloat("HAIRPIN")));
                        vector.add(CellValues.toCell( rs.getFloat("SELFDIMER")));
                        vector.add(CellValues.toCell( rs.getInt("RUNLENGTH")));
                        vector.add(CellValues.toCell( ""));
                        vector.add(CellValues.toCell( ""));
                        vector.add(CellValues.toCell( ""));
                        primerNo = rs.getInt("SELECTEDPRIMER");
                        vector.add(new Integer(primerNo));

                        // Counts rows since the last primer pair was added
                        primersCount++;

                        mSetNo = rs.getInt("MSETNO");
                        seqNo1 = rs.getInt("SEQNO");
                        vector.add(new Integer(mSetNo));
                        vector.add(new Integer(seqNo1));
                        vector.add(new Integer(rs.getInt("SETNO")));
                        vector.add(new Integer(rs.getInt("OLIGOTYPE")));
                        int isChecked = rs.getInt("CHECKED");
                        vector.add(new Integer(isChecked));
                        mSetItemNo = rs.getInt("PROBENO");
                        vector.add(new Integer(mSetItemNo));
                        oligoVector.add(vector);

                        // Primer rows are only added when the row counter reaches the probe set's index
                        if(oligoType != 1 && primersCount==numPrimers)
                        {
                              // Example with numPrimers 2: the rows read give counts 0, 1, 2, and
                              // if the third row is not wild, its primer block follows it and the
                              // counter restarts at -1. A wild row at the matching count does not
                              // reset the counter, so later counts go past the target.
                              primersCount = -1;

                              // Unlike fetchData(), the pair lookup also takes the probe number.
                              PrimerPair pp = AppData.getPrimerPairData().getPrimerPairForSet(mSetNo, seqNo1, primerNo, excludeProbeNo);
                              if (pp.getProdLength() >0)
                              {
                                    vector = getPrimerVector(pp.getSensePrimer(), 1, pp.getSeqNo(), -1, -1, isChecked, mSetItemNo);
                                    oligoVector.add(vector);
                                    vector = getPrimerVector(pp.getAntiSensePrimer(), 2, pp.getSeqNo(), -1, -1, isChecked, mSetItemNo);
                                    oligoVector.add(vector);
                                    vector = new Vector();
                                    vector.add(CellValues.toCell( PPMenuBundle.getValue("PRODUCT_ROW")));
                                    vector.add(CellValues.toCell( pp.getPairRating()));
                                    vector.add( CellValues.toCell( ""));
                                    vector.add( CellValues.toCell( ""));
                                    vector.add(CellValues.toCell( pp.getProdLength()));
                                    vector.add(CellValues.toCell( pp.getProdTm()));
                                    vector.add( CellValues.toCell( ""));
                                    vector.add( CellValues.toCell( ""));
                                    vector.add( CellValues.toCell( ""));
                                    vector.add( CellValues.toCell( ""));
                                    vector.add(CellValues.toCell(""));
                                    vector.add( CellValues.toCell( pp.getProdTaOpt()));
                                    vector.add( CellValues.toCell( Math.min(pp.getCrossDimerDgIntr(), pp.getCrossDimerDg3End())));
                                    vector.add(new Integer(pp.getSeqNo()));
                                    vector.add(new Integer(-1));
                                    vector.add(new Integer(-1));
                                    vector.add(new Integer(pp.getPrimerPairNo()));
                                    vector.add(new Integer(PRODUCT_ROW));
                                    vector.add(new Integer(isChecked));
                                    vector.add(new Integer(mSetItemNo));
                                    oligoVector.add(vector);
                              }
                        }

                 }
               }
                catch (Exception e)
                {
                  // As in fetchData(), rows read before a failure are still installed, and the
                  // result set is closed either way.
                  e.printStackTrace();
                }
                finally
                {
                  try { rs.close(); } catch (Exception ex) { ex.printStackTrace(); }
                }

              ((PDefaultTableModel)itsCaptureProbeTableModel).setModel(oligoVector);

              if(itsCaptureProbeTbl.getRowCount() > 0)
                    itsCaptureProbeTbl.setRowSelectionInterval(0, 0);

	}
	else
	{
	   ((PDefaultTableModel)itsCaptureProbeTableModel).deleteAllRows();
	}
	

}
/**
 * Type 1 builds a sense primer row and any other type an antisense row. The cells follow a probe
 * row's display columns, with the GC clamp in column 10, and columns 13 to 16 hold the sequence,
 * mSetNo, setItemNo and -1; both fetchData variants pass -1 for the two set numbers.
 */
private Vector getPrimerVector(Primer pr, int type, int seqNo, int mSetNo, 
		       int setItemNo, int isChecked, int mSetItemNo)
   {
      Vector vector = new Vector();
      if(type == 1)
         vector.add(CellValues.toCell( PPMenuBundle.getValue("SENSE_OLIGO_TYPE")));
      else
	 vector.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_OLIGO_TYPE")));
      vector.add(CellValues.toCell( pr.getRating()));
      vector.add( CellValues.toCell( pr.getBases()));
      vector.add( CellValues.toCell( pr.getstartPos()));
      vector.add(CellValues.toCell( pr.getLength()));
      vector.add(CellValues.toCell( pr.getTm()));
      vector.add( CellValues.toCell( pr.getGCPer()));
      vector.add( CellValues.toCell( pr.getHPDgIntr()));
      vector.add( CellValues.toCell( pr.getDimerDgIntr()));
      vector.add( CellValues.toCell( pr.getRunLength()));
      vector.add(CellValues.toCell( pr.getGCClamp()));
      vector.add(CellValues.toCell(""));
      vector.add(CellValues.toCell(""));
      vector.add(new Integer(seqNo));
      vector.add(new Integer(mSetNo));
      vector.add(new Integer(setItemNo));
      vector.add(new Integer(-1));
      if(type == 1)
          vector.add(new Integer(SENSE_PRIMER_ROW));
      else
         vector.add(new Integer(ANTI_SENSE_PRIMER_ROW));
      vector.add(new Integer(isChecked));
      vector.add(new Integer(mSetItemNo));
      return vector;
   }

/**
 * Builds the 20-cell group header: the label "n.", twelve empty strings, four -1 ids, row type 7,
 * checked 0 and probe number -1. Type 7 matches no color case, and checked 0 gives a white
 * background.
 */
public Vector getBlankVector(int probeNo)
{
    Vector blankVector = new Vector();
    blankVector.add(probeNo+".");
    for(int k = 0; k < 12; k++)
	    blankVector.add("");

    blankVector.add(new Integer(-1));
    blankVector.add(new Integer(-1));
    blankVector.add(new Integer(-1));
    blankVector.add(new Integer(-1));
    blankVector.add(new Integer(7));
    blankVector.add(new Integer(0));
    blankVector.add(new Integer(-1));
    return blankVector;
}

/**
 * Returns the field itself, so changes a caller makes show up in the dialog's map.
 */
public HashMap getMutantMap()
{
    return itsMutantMap;
}
public void setMutantMap(HashMap ml)
{
    itsMutantMap = ml;
}
 
/**
 * An empty table disables the secondary structure and Replace buttons before the dialog shows, so
 * Replace cannot be pressed with nothing to select.
 */
public int showDlg()
{
        if( itsCaptureProbeTbl.getRowCount() == 0)
        {
            this.setSecStructBtnEnabled(false);
            this.itsOkBtn.setEnabled(false);
        }

        return super.showDlg();
}
}
