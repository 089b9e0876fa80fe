/*
 * A modal Swing dialog that attaches tag sequences from an ordered tag map to table rows of ASPE
 * primers, MLPA probes or capture probes. A tag is chosen either automatically, by
 * secondary-structure score, or manually through a combo-box editor on the tag name column. Each
 * row's chosen tag is stored in itsComboBoxIndex as a position in itsTAGDB's key order, keyed by
 * the row number as a string. The table model is rebuilt, never patched, each time rows are reset
 * or re-scored, so itsFlexTableModel always points at the newest model. The status strings
 * "Added", "Added*", "Failed" and the empty string drive the OK checks, the wild/mutant
 * consistency check for SNP rows, and the error log that offers to clear bad groups.
 */
package com.braderen.pp.tags.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.HeaderStyleRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.tags.data.FlexTagParameters;
import com.braderen.pp.tags.data.TagMapStore;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Extends PAbstractDlg, which provides itsParentFrame, the OK, Cancel and Help buttons, itsOption
 * and the actions hook that this class overrides.
 */
public class AddFlexTagDlg extends PAbstractDlg {

	protected boolean isFirstTime =true;
	/**
	 * Holds keys made of an accession number plus the SNP text up to and including its last ']'.
	 * Each key marks a wild/mutant group whose results disagree. isValidWildMutantWithTAG rebuilds
	 * the set and clearWildMutantCombination reads it.
	 */
	private Set itsInvalidWildMutant;
	protected JRadioButton itsBestTagBtn;
	/**
	 * Lists the group keys and row keys that showLogError prints. It is rebuilt on every call to
	 * isValidWildMutantWithTAG.
	 */
	private List itsShowErrorInfoList;
	protected JRadioButton itsManualTagBtn;
	protected JButton itsClearBtn;
	protected JButton itsParamDlgBtn;
	protected JTable itsTagTable;
	protected Vector itsSelectedSeqInfo;
	/**
	 * Set from the over-100-rows prompt in launchBestTagAddition. While true, bestSeqListWithTag
	 * does not strip an assigned tag from the other targets, so one tag can be given to many rows.
	 */
	boolean isRepetitionAllowedAboveTagLimit =false;
	protected AdvancedFlexTagDlg itsParameterDlg;
	protected JTextField itsAccNoTxtField;
	PDefaultTableModel itsFlexTableModel;
	/**
	 * Holds the tag status read back from the last structure dialog. setSecStructStatusImage turns
	 * a failing row into "Added*" instead of "Failed" when its caller passes true and this flag is
	 * set.
	 */
	boolean itsTagstatus ;
	boolean isRepeationAllowed= true;
	/**
	 * launchBestTagAddition does nothing unless this is true. setManualBtnEnable sets it true for
	 * manual mode and false once automatic selection has been accepted.
	 */
	boolean isBestRBSelected = false;
	boolean isSNPSelected = false;
	JCheckBox itsErrorMsgChkbox;
	JCheckBox itsShowSecStructChkbox;
	/**
	 * Maps tag name to tag sequence. Its iteration order defines the indexes stored in
	 * itsComboBoxIndex. Index 0 is the first key, which the reset paths use for "no tag" and which
	 * bestSecStructInternal never scores.
	 */
	protected LinkedHashMap itsTAGDB;
	/**
	 * Maps a row number as a string (for example "3") to an Integer position in itsTAGDB's key
	 * order.
	 */
	protected LinkedHashMap itsComboBoxIndex;
	public static int ROW_INDEX=0;
	public FlexTagParameters itsFlexTagParam;
	private String[][] itsBestTagSeq ;
	/**
	 * Each entry is a three-element list: target name, chosen tag name (the empty string when the
	 * target had no candidates), and the score as a string.
	 */
	ArrayList itsBestTagNameDgList;
	/**
	 * Holds the look-and-feel text selection colour. macOSBeadTagProbeRenderer uses it as the
	 * background of selected cells.
	 */
	Color itsSelColor;
	protected boolean isASPE;
	/**
	 * Compared with the genotype held at index 10 of each SNP row.
	 */
	private final String WILD_STRING="Wild";
	private final String MUTANT_STRING="Mutant";
	/**
	 * The order of these calls matters. initializeComponents creates the buttons and the table
	 * that setLayout places, and it may already run automatic selection before the dialog is
	 * shown. pack then fixes the size and position.
	 */
	public AddFlexTagDlg(TopFrame parentFrame,String title,Vector inputData, FlexTagParameters FlexTagParam,boolean isSNPSelected, boolean isBestTagSelected)
	{
		super(parentFrame, title);
		initializeComponents(inputData,FlexTagParam,isSNPSelected,isBestTagSelected);
		setLayout();
		pack();
		windListener();
	}
	/**
	 * Initialises the components
	 */
	protected void initializeComponents(Vector inputData,FlexTagParameters FlexTagParam,boolean isSNPSelected,boolean isBestTagSelected)
	{
		// Lets the base class build its own parts (presumably including the OK, Cancel and Help
		// buttons) before the controls here are created.
		super.initializeComponents();
		ButtonGroup seqBtnGrp = new ButtonGroup();
		// The automatic button starts selected. initTable reads this state to decide which columns
		// are editable.
		itsBestTagBtn = new JRadioButton(MenuBundle.getValue("AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL"),true);
		itsManualTagBtn = new JRadioButton(MenuBundle.getValue("MANUAL_TAG_SELECTION_BTN_LABEL"));
		itsBestTagBtn.setMnemonic(KeyEvent.VK_A);
		itsManualTagBtn.setMnemonic(KeyEvent.VK_M);
		itsBestTagBtn.addActionListener(new RadioBtnAction(this));
		itsManualTagBtn.addActionListener(new RadioBtnAction(this));
		seqBtnGrp.add(itsBestTagBtn);
		seqBtnGrp.add(itsManualTagBtn);
		itsErrorMsgChkbox = new JCheckBox();
		itsClearBtn = new JButton(MenuBundle.getValue("RESET_ALL_TAG_RADIO_BTN_LABEL"));
		itsClearBtn.setMnemonic(KeyEvent.VK_R);
		itsClearBtn.addActionListener(new TAGResetAction(this));
		itsShowSecStructChkbox = new JCheckBox(MenuBundle.getValue("SEC_STRUCT_LAUNCH_CHK_BOX_LABEL"));
		itsShowSecStructChkbox.setMnemonic(KeyEvent.VK_L);
		itsShowSecStructChkbox.setSelected(false);
		itsFlexTagParam= FlexTagParam;
		itsInvalidWildMutant = new HashSet();
		itsParamDlgBtn  = new JButton(MenuBundle.getValue("SET_PARAMETERS_BTN_LABEL"));
		itsParamDlgBtn.setMnemonic(KeyEvent.VK_P);
		itsParamDlgBtn.addActionListener(new ParameterDlgAction(this,itsFlexTagParam ,itsParentFrame,FileBundle.getValue("FLEX_TAG_HELP_FILE")+".htm",FileBundle.getValue("FLEX_TAG_ADV_VALUE_HELP_INDEX")));
		// This text field exists only to read the current selection colour and is dropped right
		// after.
		JTextField tt = new JTextField();
		itsSelColor = tt.getSelectionColor();
		tt = null;
		// Every cell renderer request goes through drawCell, so the renderer can depend on the
		// row, the column and the current editing mode.
		itsTagTable = new JTable()
		{
			public TableCellRenderer getCellRenderer(int row,int column)
			{
				return drawCell(row,column);
			}
		};
		// Must be set before TagColumnName runs below, because that method adds the SNP column
		// only when the flag is true.
		this.isSNPSelected=isSNPSelected;
		//Check for ASPE
		isASPE = (((Vector)inputData.get(0)).get(TableColumns.tagOligoCol) instanceof ASPEPrimer)?true:false;
		// Set and initalise the table
		int rows = inputData.size();
		itsFlexTableModel=new PDefaultTableModel(new Vector(),TagColumnName());
		// choose the tag set by row count
		if(rows > 52 )
		{
			new TagMapStore();
			itsTAGDB = TagMapStore.getExtendedTagMap();
		}
		else {
			itsTAGDB = TagMapStore.getTagMap();
		}
		itsComboBoxIndex = new LinkedHashMap();
		// Every row starts at tag index 0.
		for(int i=0;i<rows;i++)
		 {
			itsComboBoxIndex .put(i+"",new Integer(0) );
		}
		// The names are copied in key order, so a combo position equals the index stored in
		// itsComboBoxIndex.
		String[] tagName = new String[itsTAGDB.keySet().size()];
		int i=0;
		for(String s:(Set<String>)itsTAGDB.keySet())
		{
			tagName[i++]=s;
		}
		WideComboBox combo3 = new WideComboBox(this,tagName);
		combo3.addActionListener(new TAGComboBoxAction(this));
	    // initTable replaces itsFlexTableModel with a new model filled from inputData.
	    initTable(inputData);
	    // In the automatic case, selection starts before the dialog becomes visible. In the manual
	    // case, the manual button is selected and only the tag name column is made editable.
	    if(isBestTagSelected)
	    {
	      	isBestRBSelected=true;
	      	launchBestTagAddition();
	    }else
	    {
	    	itsManualTagBtn.setSelected(true);
	    	isBestRBSelected=true;
			((PDefaultTableModel)itsTagTable.getModel()).setEditingColumns(new int[]{TableColumns.tagNameCol});
					    }
		// A single-selection model is used, so getSelectedRow names the one row that
		// launchSecStructDlg and setRepeativeErrorDlg act on.
		ListSelectionModel lsm = new JList().getSelectionModel();
		lsm.addListSelectionListener(new TagSelectionListener(this));
		itsTagTable.setSelectionModel(lsm);
		itsTagTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsTagTable.addMouseListener(new TagTableMouseListener(this));
		itsTagTable.addMouseMotionListener(new TagTableMotionListener(this));
		itsTagTable.addKeyListener(new TagTableKeyListener(this));
		
	}
	/**
	 * Prepares and starts automatic selection. With more than 100 rows, a Yes/No prompt sets
	 * isRepetitionAllowedAboveTagLimit; closing that prompt switches to manual mode and stops. If
	 * any row already holds an added tag, the user must confirm losing those results. Confirming
	 * clears the table and runs testBestTagAdd; cancelling leaves the table as it is and flips the
	 * radio buttons to manual.
	 */
	public void launchBestTagAddition()
	{
		int maxSelection=-1;
	    if(isBestRBSelected)
	    {
	    	if(itsFlexTableModel.getDataVector().size()>100)
	    	{
	    		int result = JOptionPane.showConfirmDialog(this,"<html>"+
	    				MSGBundle.getValue("OLIGO_EXCEEDS_TAGS_LIMIT_MSG") +"<BR>"+ MSGBundle.getValue("CONTINUE_QUESTION")+"</html>",
	    				MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
	    				JOptionPane.YES_NO_OPTION);
	    		if (result == JOptionPane.YES_OPTION)
	    			isRepetitionAllowedAboveTagLimit=true;
	    		else
	    		{
	    			// Any answer other than Yes or No, such as closing the window with
	    			// CLOSED_OPTION, falls through to manual mode.
	    			if (result == JOptionPane.NO_OPTION)
	    				isRepetitionAllowedAboveTagLimit=false;
	    			else
	    			{
	    				setManualBtnEnable(true);
	    				return;
	    			}
	    		}
	    	}
	    	if(isTagAdded(itsFlexTableModel.getDataVector()))
	    	{
	    		int result = JOptionPane.showConfirmDialog(this,"<html>"+
	    				MSGBundle.getValue("TAG_RESULTS_LOST_MSG") +".<br>"+ MSGBundle.getValue("CONTINUE_QUESTION")+"</html>",
	    				MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
	    				JOptionPane.OK_CANCEL_OPTION);
	    		// The dialog offers OK and Cancel. OK_OPTION and YES_OPTION share the value 0, so
	    		// pressing OK takes this branch.
	    		if (result == JOptionPane.YES_OPTION)
	    		{
	    			resetTagTable();
	    			testBestTagAdd();
	    		}
	    		else
	    		{
	    			itsBestTagBtn.setSelected(false);
	    			itsManualTagBtn.setSelected(true);
	    			isBestRBSelected = true;
	    		}
	    	}
	    	else
	    	{
	    		resetTagTable();
	    		testBestTagAdd();
	    	}
	    }
	}
	/**
	 * Opens the structure viewer for the selected row. A row must be selected, because the row
	 * index is used directly to read the model. The oligo type code comes from the row's kind: for
	 * ASPE rows, and for capture probes when SNP data is shown, column 2 text containing "W" gives
	 * 2 (sense type 0) or 4, and text containing "M" gives 3 or 5. MLPA rows use the probe's own
	 * type. After the viewer closes, the row's status is rewritten from the viewer's checkbox.
	 */
	public void launchSecStructDlg()
	{
		int selectedRowIndex =itsTagTable.getSelectedRow();
		Object obj  = itsTagTable.getModel().getValueAt(selectedRowIndex,TableColumns.tagOligoCol);
		String targetSeq=null;
		int[] oligoType={-1,-1};
		int posNo = -1;
		if(this.isASPE )
		{
			ASPEPrimer primer=(ASPEPrimer)obj;
			targetSeq=primer.getBases();
			oligoType[0]= primer.getOligoType();
			oligoType[1]= -1;
			posNo=primer.getFeatureNo();
			// Column 2 is the SNP column. The "W" test is checked before "M", so text holding both
			// letters counts as wild.
			String temp=(String)itsTagTable.getValueAt(selectedRowIndex,2);
			if(temp.indexOf("W") != -1)
				{
					if(primer.getSenseType() == 0)
						oligoType[0]= 2;
					else 
						oligoType[0]= 4;
				}
			else if (temp.indexOf("M")!= -1)
			{
				if(primer.getSenseType() == 0)
					oligoType[0]= 3;
				else 
					oligoType[0]= 5;
			}
		}
		else if(obj instanceof MLPAProbe)
		{
			targetSeq=((MLPAProbe)obj).getBases();
			posNo=((Integer)itsFlexTableModel.getValueAt(selectedRowIndex,TableColumns.tagFeatureNoCol)).intValue();
			oligoType[0]=((MLPAProbe)obj).getType();
		}
		else				//	For capture Probe 
		{
			CaptureProbe probe =(CaptureProbe)obj;
			targetSeq=probe.getBases();
			posNo=probe.getFeatureNo();
			if(isSNPSelected)
			{
				String temp=(String)itsTagTable.getValueAt(selectedRowIndex,2);
				if(temp.indexOf("W") != -1)
				{
					if(probe.getType() == 0)
						oligoType[0] = 2;
  					else 
  						oligoType[0] = 4;
				}
				else if (temp.indexOf("M")!= -1)
				{
					if(probe.getType() == 0)
						oligoType[0] = 3;
					else 
						oligoType[0] = 5;
				}else{
						oligoType[0] = probe.getType();
						}
			}
			else oligoType[0] = probe.getType();
		}
		
		// The sequence-number column, together with posNo, selects the sequence passed to
		// SecStructInput.
		int targetSeqIndex=	((Integer)itsFlexTableModel.getValueAt(selectedRowIndex,TableColumns.tagSeqNoCol)).intValue();
		ReactionConditions reactionInputData = itsParentFrame.getApp().getReactionConditions();
		int tagListIndex =((Integer)itsComboBoxIndex.get(selectedRowIndex+"")).intValue();
		String tagValue ="";
		String key="";
		int classIndex=0;
		// Walks the keys until the position equals the row's stored index. key then holds the tag
		// name shown in the viewer, and tagValue holds its sequence.
		for(String s: (Set<String>)itsTAGDB.keySet())
		{
			key =s;
			if(tagListIndex == classIndex++)
			{
				tagValue =itsTAGDB.get(key).toString();
				break;
			}
		}
		// When the chosen tag's sequence is empty, no viewer opens and the status cell is left
		// unchanged.
		if(!tagValue.equals(""))
		{	
			String seq = AppData.getInstance().getSequence(targetSeqIndex,posNo);
			// The tag is prepended to the oligo bases, and the combined string is passed as both
			// of the last two arguments.
			SecStructInput secStructInput = new SecStructInput(reactionInputData,seq ,(tagValue+targetSeq),(tagValue+targetSeq));
			ViewSecStructWithTagDlg viewSecStructWithTagDlg;
			// Type code 0 always gets the probe title. oligoType[1] is only ever set to -1 here,
			// so the inner else branch runs, and it picks the ASPE title for ASPE rows and the
			// probe title for all others.
			if(oligoType[0] ==0) 
			{
				viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame,secStructInput,oligoType ,2,FileBundle.getValue("FLEX_TAG_HELP_FILE")+".htm",PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),true,itsTagTable.getValueAt(selectedRowIndex,TableColumns.tagSequenceCol).toString());
			}
			else{
					if(oligoType[1] !=-1)
					{
							if(isASPE)
							viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame,secStructInput,oligoType ,2,FileBundle.getValue("FLEX_TAG_HELP_FILE")+".htm",PPMenuBundle.getValue("ASPE_SEC_STRUCT_DLG_TITLE"),true,itsTagTable.getValueAt(selectedRowIndex,TableColumns.tagSequenceCol).toString());
							else
								viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame,secStructInput,oligoType ,2,FileBundle.getValue("FLEX_TAG_HELP_FILE")+".htm",PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),true,itsTagTable.getValueAt(selectedRowIndex,TableColumns.tagSequenceCol).toString());
					}else
					{
							if(isASPE)
							viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame,secStructInput,oligoType ,2,FileBundle.getValue("FLEX_TAG_HELP_FILE")+".htm",PPMenuBundle.getValue("ASPE_SEC_STRUCT_DLG_TITLE"),true,itsTagTable.getValueAt(selectedRowIndex,TableColumns.tagSequenceCol).toString());
							else
								viewSecStructWithTagDlg = new ViewSecStructWithTagDlg(itsParentFrame,secStructInput,oligoType ,2,FileBundle.getValue("FLEX_TAG_HELP_FILE")+".htm",PPMenuBundle.getValue("PROBE_SEC_STRUCT_DLG_TITLE"),true,itsTagTable.getValueAt(selectedRowIndex,TableColumns.tagSequenceCol).toString());
					}
				}
		// Carries the row's current status into the viewer. "Added" shows a locked, ticked box;
		// "Failed" shows an unticked, editable box; "Added*" shows a ticked, editable box and also
		// sets the viewer's tag status.
		String tagStaus = (itsTagTable.getValueAt(selectedRowIndex,TableColumns.tagStatusCol)).toString();
		if(tagStaus.equals("Added"))
		{
			viewSecStructWithTagDlg.setTagStatusLabelStr("<html><FONT Color='blue'>Successful </font> </html>");
			viewSecStructWithTagDlg.getTagStatusChkBox().setEnabled(false);
			viewSecStructWithTagDlg.getTagStatusChkBox().setSelected(true);
		}
		if(tagStaus.equals("Failed"))
		{	
			
			viewSecStructWithTagDlg.setTagStatusLabelStr("Failed");
			viewSecStructWithTagDlg.getTagStatusChkBox().setEnabled(true);
			viewSecStructWithTagDlg.getTagStatusChkBox().setSelected(false);
		}
		if (tagStaus.equals("Added*"))
		{
			viewSecStructWithTagDlg.setTagStatusLabelStr("Added*");
			viewSecStructWithTagDlg.getTagStatusChkBox().setEnabled(true);
			viewSecStructWithTagDlg.getTagStatusChkBox().setSelected(true);
			viewSecStructWithTagDlg.setTagStatus(true);
		}
		viewSecStructWithTagDlg.getTagNameTxtField().setText(key);
		viewSecStructWithTagDlg.showDlg();
		 // Read after showDlg returns, so it reflects what the user left in the viewer.
		 itsTagstatus =viewSecStructWithTagDlg.isTagStatus ();
		// A ticked selection box gives "Added*" when the tag status is set and "Failed" otherwise.
		// An unticked box always resets the row to "Added".
		if(viewSecStructWithTagDlg.isTagSelChkBox())
		{
			if(itsTagstatus)
				itsTagTable.getModel().setValueAt("Added*",selectedRowIndex,TableColumns.tagStatusCol);
			else
				itsTagTable.getModel().setValueAt("Failed",selectedRowIndex,TableColumns.tagStatusCol);
		}
		else
		{
			{
						itsTagTable.getModel().setValueAt("Added",selectedRowIndex,TableColumns.tagStatusCol);
			}
		}
		}
			}
	/**
	 * Checks that each wild row and the mutant rows after it either all succeeded or all failed.
	 * Rows are read in table order. A row whose genotype (index 10) is "Wild" or blank starts a
	 * group, keyed by accession plus SNP text; later rows join that group. The first row must
	 * therefore be wild or blank. Groups are then checked in HashMap order, so the error list does
	 * not follow table order.
	 */
	public boolean isValidWildMutantWithTAG(Vector inputdata)
	{
		itsInvalidWildMutant= new HashSet();
		itsShowErrorInfoList=new ArrayList();
		// Both result fields are reset before this early return, so non-SNP data always passes
		// with empty results.
		if(!isSNPSelected())
			return true;
		boolean retVal =true;
		ArrayList wildUploadArray =null;
		ArrayList itsErrorDetailList=null;
		int rowCount = 0;
		int keyCount = 0;
	      HashMap snpWildLocation = new HashMap();
	      HashMap snpMutantLocation = new HashMap();
	      for(Object obj :inputdata)
				{
					Vector v=(Vector)obj;
					String genoType =(String)v.get(10);
					String key="";
					int seqNumber =((Integer)v.get(TableColumns.tagSeqNoCol)).intValue();
					String seqAccNo = (String)AppContext.itsSeqModule.getAccessionNo(seqNumber);
					// A blank genotype is treated as a wild row that starts a new group.
					if(genoType.equals(WILD_STRING) || genoType.equals(""))
					{
						key= seqAccNo+(String)v.get(2);
						wildUploadArray = new ArrayList();
						itsErrorDetailList = new ArrayList();
						String status= (String)v.get(TableColumns.tagStatusCol);
						boolean INTRUSION_RESULT;
						if(status.equals("Added")|| status.equals("Added*"))
							INTRUSION_RESULT=true;
						else
							INTRUSION_RESULT = false;
						// Index 0 of the group list holds the wild row's result. Each later entry
						// is one mutant result, at the same position as its key in the matching
						// error-detail list.
						wildUploadArray.add(new Boolean(INTRUSION_RESULT));
						snpWildLocation.put(key,wildUploadArray);
						snpMutantLocation.put(key,itsErrorDetailList);
					}else
					{
						// Adds this mutant's own key to the current group's detail list, which
						// stays parallel to the result list.
						itsErrorDetailList.add(seqAccNo+(String)v.get(2));	
						String status= (String)v.get(TableColumns.tagStatusCol);
						boolean INTRUSION_RESULT;
						if(status.equals("Added")|| status.equals("Added*"))
							INTRUSION_RESULT=true;
						else
							INTRUSION_RESULT = false;
						wildUploadArray.add(new Boolean(INTRUSION_RESULT));
					}
				}
	        Iterator wildIter= snpWildLocation.keySet().iterator();
	        Iterator mutIter= snpMutantLocation.keySet().iterator();
	        while(wildIter.hasNext())
	        {
	        	String  key = (String)wildIter.next();
	        	mutIter.next();
	        	ArrayList wildArrayList = (ArrayList)snpWildLocation.get(key);
	        	ArrayList mutantArrayList = (ArrayList)snpMutantLocation.get(key);
	        	boolean bi=((Boolean)wildArrayList.get(0)).booleanValue();
	        	int i=0;
	        	String mutatKey="";
	        	List snvList = wildArrayList.subList(1,wildArrayList.size());
	        	// When the wild row succeeded, every failed mutant marks the group invalid and is
	        	// listed alone.
	        	if(bi){
	        		for(Object b:snvList)
	        		{
	        			boolean ttflag = ((Boolean)b).booleanValue();
	        			String mutatIndex = (String)mutantArrayList.get(i);
	        			i++;
	        			if(!ttflag){
	        						itsInvalidWildMutant.add(key.substring(0,key.lastIndexOf("]")+1));
	        						retVal = false;
	        						this.itsShowErrorInfoList.add( mutatIndex);
	        						}
	        		}
	        	}
	        	else
	        	{
	        		// When the wild row failed, each succeeded mutant marks the group invalid.
	        		// Example: mutants M1 "Added" and M2 "Failed" cause M1 to be removed, so the
	        		// group key followed by M2 is what gets listed.
	        		ArrayList mutantIndex = new ArrayList();
	        		for(Object b:snvList)
	        		{
	        			boolean ttflag = ((Boolean)b).booleanValue();
	        				      String mutatIndex = (String)mutantArrayList.get(i);
	        				      i++;
	        				      if(ttflag)
	        				      {
	        				    		   itsInvalidWildMutant.add(key.substring(0, key.lastIndexOf("]")+1));
	        				    		   mutantIndex.add(mutatIndex);
	        				    		   retVal = false;
	        				    	}
	        			}
	        		if(!mutantIndex.isEmpty())
	        		{
	        			mutantArrayList.removeAll(mutantIndex);
	        			mutantIndex.clear();
	        			mutantIndex.add(key);
	        			mutantIndex.addAll(mutantArrayList);
	        			itsShowErrorInfoList.addAll(mutantIndex);
	        		 }
	        		}
	        }
			return retVal;
	}
	 /**
	  * Returns the bases of the row's oligo from the current model. The ASPE flag is checked
	  * before the MLPA instance check, so ASPE tables never reach the later branches.
	  */
	 public String getOligoBases(int selectedRowIndex)
	    {
			Object obj=null;
			String targetSeq=null;
			obj  = itsFlexTableModel.getValueAt(selectedRowIndex,TableColumns.tagOligoCol);
			if(isASPE)
			{
				ASPEPrimer primer=(ASPEPrimer)obj;
				targetSeq=primer.getBases();
			}
			else if(obj instanceof MLPAProbe)
				targetSeq= ((MLPAProbe)obj).getBases();
			else
			{
				CaptureProbe probe =(CaptureProbe)obj;
				targetSeq= probe.getBases();
			}
			return targetSeq;
	    }
	 /**
	  * Returns true as soon as any row's status is "Added" or "Added*". Rows that are "Failed" or
	  * blank do not count.
	  */
	 public boolean isTagAdded(Vector inputData)
	 {
		 boolean tagNotAdded = false;
		 for(Object obj :inputData)
			{
		 		Vector v=(Vector)obj;
				String tagStatus= (String)v.get(TableColumns.tagStatusCol);
				if(tagStatus.equals("Added") || tagStatus.equals("Added*"))
					{
					tagNotAdded = true;
					break;
					}
			}
		 return tagNotAdded;
	 }
	/**
	 * Applies changed parameters. A command value of 1 does nothing beyond the first scan. If any
	 * row holds a result, the user must confirm first. In automatic mode, confirming clears the
	 * table and reruns selection; with no results yet, selection reruns without clearing. In
	 * manual mode, only the statuses are recomputed through setTagTableRows. itsParameterDlg must
	 * already be set before this runs.
	 */
	public void paramAction(int command)
	{
		int tagNeedToAdd=0;
		int selectedRowIndex = -1;
		for(Object obj :itsFlexTableModel.getDataVector())
		{
			Vector v = (Vector)obj;
			String temp= (String)v.get(TableColumns.tagStatusCol);
			if (temp.equals("Added") || temp.equals("Failed") || temp.equals("Added*"))
			{
				tagNeedToAdd =1;
				break;
			}
		}
		if(command !=1)
		{
			if(itsBestTagBtn.isSelected())
			{
				if(tagNeedToAdd ==1)
				{
						if(JOptionPane.showConfirmDialog(this,
															MSGBundle.getValue("REANALYSE_FOR_RESULT_MSG"),
															MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
															JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION)
						{
							itsParameterDlg.setValues();
							resetTagTable();
							testBestTagAdd();
						}
				}else{
					itsParameterDlg.setValues();
					testBestTagAdd();}
	      }else
	      {
	      	if(tagNeedToAdd==1)
	      	{
				if(JOptionPane.showConfirmDialog(this,
													MSGBundle.getValue("REANALYSE_FOR_RESULT_MSG_MANUAL"),
													MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
													JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION)
				{
					itsParameterDlg.setValues();
					setTagTableRows();
				}
	      	}else{
	      	itsParameterDlg.setValues();
	      	setTagTableRows();
	      	}
        }
    }
	}
	/**
	 * Rebuilds every row with blank tag name, sequence, detail and status, keeping the identifying
	 * cells and the oligo. All stored indexes go back to 0. Selecting the manual button first
	 * makes initTable leave the tag name column editable.
	 */
	public void resetTagTable()
	{
		Vector vector = new Vector();
		itsManualTagBtn.setSelected(true);
		for(int i=0;i<itsTagTable.getRowCount();i++)
        {
			itsComboBoxIndex.put(i+"",new Integer(0));
        }
	    for(int i=0;i<itsTagTable.getRowCount();i++)
        {
        	Vector v= new Vector();
        	// The cells are added in the same order as the columns from TagColumnName, followed by
        	// the oligo and the sequence number. For SNP data, everything from index 9 of the old
        	// row is copied as well.
        	v.add(itsTagTable.getValueAt(i,ROW_INDEX));
        	v.add(itsTagTable.getValueAt(i,1));
	     	if(isSNPSelected)
	     		 	v.add(itsFlexTableModel.getValueAt(i,2));
        	v.add("");
        	v.add("");
        	v.add("");
			v.add("");
        	v.add(itsFlexTableModel.getValueAt(i,TableColumns.tagOligoCol));
        	v.add(itsFlexTableModel.getValueAt(i,TableColumns.tagSeqNoCol));
        	if(isSNPSelected)
        	{
		        Vector row = itsFlexTableModel.getDataVector().get(i);
	        	v.addAll(row.subList(9, row.size()));
	        }
        	vector.add(v);
	       }
		initTable(vector);
	    itsErrorMsgChkbox.setSelected(false);
	}
	/**
	 * Each call installs a new model. Any model obtained earlier from getFlexTableModel stops
	 * being the one that is shown. The combo editor is found by the tag name column's header
	 * label, which must match the label from TagColumnName.
	 */
	public void initTable(Vector inputdata)
	{
		itsFlexTableModel=new PDefaultTableModel(new Vector(),TagColumnName());
		itsFlexTableModel.setModel(inputdata);
		itsTagTable.setModel(itsFlexTableModel);
		itsTagTable.getTableHeader().setReorderingAllowed(false);
		if(itsBestTagBtn.isSelected())
			((PDefaultTableModel)itsTagTable.getModel()).setEditingColumns(new int[]{});
		else
			((PDefaultTableModel)itsTagTable.getModel()).setEditingColumns(new int[]{TableColumns.tagNameCol});
			itsTagTable.getColumn(MenuBundle.getValue("BEAD_COL_NAME_LABEL")).setCellEditor(
		new ComboBoxEditor(this));
		setColumnSize();
		itsShowSecStructChkbox.setEnabled(true);
	}
	/**
	 * Runs a TagAddingThread over the rows while a progress dialog is shown, then judges the
	 * result after showDlg returns. An interrupted run counts as success, so no follow-up prompt
	 * appears. Above 100 rows, success requires isAllTagAdded. Otherwise, any blank or "Failed"
	 * row means failure.
	 */
	public boolean bestTagOligoAdd(Vector inputData)
	{
		LinkedHashMap bestTargetSeqMap=new LinkedHashMap();
		DefaultProgressBarModel progressmodel=new DefaultProgressBarModel(0,inputData .size());
		ProgressDlg progressdialog =new ProgressDlg(itsParentFrame,progressmodel, MenuBundle.getValue("PROGRESS_BAR_DLG_LABEL"),false);
		TagAddingThread tagAddingThread=new TagAddingThread(this, inputData,progressmodel,bestTargetSeqMap);
		tagAddingThread.start();
		progressdialog.showDlg();
		if (progressmodel.isIntrupted())	return true;
		if(itsFlexTableModel.getDataVector().size()>100)		// TAG exceed 100 limit
		{
			if(isAllTagAdded())
				return true;
			else
				return false;
		}
		else for (Object obj:itsFlexTableModel.getDataVector())
		{
			 Vector v=(Vector)obj;
			 String temp = (String)v.get(TableColumns.tagStatusCol);
		    	if(temp.equals("") || temp.equals("Failed"))
		    		return false;
		}
		return true;
	}
	/**
	 * Counts only "Added", not "Added*", and requires exactly 100. Example: 120 rows with 100
	 * "Added" passes, while 99 "Added" plus one "Added*" fails.
	 */
	private boolean isAllTagAdded()
	{
		int count=0;
		for(Object o:itsFlexTableModel.getDataVector())
		{
			Vector v=(Vector)o;
			String status = (String)v.get(TableColumns.tagStatusCol);
			if(status.equals("Added"))
				count++;
		}
		if(count==100)
			return true;
		else
			return false;
	}
	/**
	 * Writes one automatically chosen result into a row, copying the other cells back from the
	 * model's own data. The tag name is turned into its position in itsTAGDB's key order, and an
	 * unknown name gives 0. A row with position 0 is marked "Failed" with a blank detail cell and
	 * index 0. In SNP tables, SNP text containing "-M" selects the mutant row colour.
	 */
	final void bestTagTableRowAdd(int rowIndex,String bestTag,String status)
	{
		Color rowColor =itsParentFrame.getApp().getAppPreferences().getSenseWildProbeRowColor();
		
		Vector v= (Vector)itsFlexTableModel.getDataVector().get(rowIndex);
		List l= new ArrayList(itsTAGDB.keySet());
		int tagListIndex =0;
		if(l.contains(bestTag))
		 tagListIndex =l.indexOf(bestTag);
		itsTagTable.getModel().setValueAt(v.get(ROW_INDEX),rowIndex,ROW_INDEX);
		itsTagTable.getModel().setValueAt(v.get(1),rowIndex,1);
		if(isSNPSelected)
		{
			itsTagTable.getModel().setValueAt(v.get(2),rowIndex,2);
			if((v.get(2).toString()).indexOf("-M") != -1)
				rowColor=itsParentFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor();
			else
				rowColor =itsParentFrame.getApp().getAppPreferences().getSenseWildProbeRowColor();
		}
		// A name missing from the map gives an empty sequence instead of a null one.
		String tag=(String)(itsTAGDB.get(bestTag) ==null?"":itsTAGDB.get(bestTag)); 
		if(status.equals(""))
			itsTagTable.getModel().setValueAt("",rowIndex,TableColumns.tagSequenceCol);
		else 
			itsTagTable.getModel().setValueAt(tag,rowIndex,TableColumns.tagSequenceCol);
		String bases  = getOligoBases(rowIndex);
		if((tagListIndex !=0)&& status !="")
		{
		itsComboBoxIndex .put(rowIndex+"",new Integer(tagListIndex) );
		// The tag is shown in red italics and the bases in the row colour. The alpha byte is
		// masked and the value is zero-padded to six hex digits. Color(255,0,0) gives "ff0000";
		// Color(0,0,255) gives "0000ff".
		itsTagTable.getModel().setValueAt("<HTML><U><FONT Color = "+String.format("%06x", new Color(250, 0, 0).getRGB()&0x00ffffff)+" ><I>"+tag+"</I></FONT>"+"<FONT Color = "+String.format("%06x", (rowColor).getRGB()&0x00ffffff)+" >"+bases+"</FONT></U></HTML>",rowIndex,TableColumns.tagDetailCol);
		itsTagTable.getModel().setValueAt(status+"",rowIndex,TableColumns.tagStatusCol);
		}else
		{
			itsComboBoxIndex.put(rowIndex+"",new Integer(0) );
			itsTagTable.getModel().setValueAt("",rowIndex,TableColumns.tagDetailCol);
			itsTagTable.getModel().setValueAt("Failed",rowIndex,TableColumns.tagStatusCol);
		}
		itsTagTable.getModel().setValueAt(v.get(TableColumns.tagOligoCol),rowIndex,TableColumns.tagOligoCol);
		itsTagTable.getModel().setValueAt(v.get(TableColumns.tagSeqNoCol),rowIndex,TableColumns.tagSeqNoCol);
		if(isSNPSelected)
		itsTagTable.getModel().setValueAt(v.get(9),rowIndex,9);
	}
	/**
	 * Like bestTagTableRowAdd, but it always stores the index and the given status. bestTag must
	 * be a key of itsTAGDB, since its sequence is read without a null check. The bases are
	 * appended to the detail cell only when the tag sequence is not empty.
	 */
	final void manualTagTableRowAdd(int rowIndex,String bestTag,String status)
	{
		Color rowColor =itsParentFrame.getApp().getAppPreferences().getSenseWildProbeRowColor();
		
		Vector v= (Vector)itsFlexTableModel.getDataVector().get(rowIndex);
		List l= new ArrayList(itsTAGDB.keySet());
		int tagListIndex =0;
		if(l.contains(bestTag))
		tagListIndex = l.indexOf(bestTag);
		itsTagTable.getModel().setValueAt(v.get(ROW_INDEX),rowIndex,ROW_INDEX);
		itsTagTable.getModel().setValueAt(v.get(1),rowIndex,1);
		if(isSNPSelected)
		{
			itsTagTable.getModel().setValueAt(v.get(2),rowIndex,2);
			if((v.get(2).toString()).indexOf("-M") != -1)
				rowColor=itsParentFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor();
			else
				rowColor =itsParentFrame.getApp().getAppPreferences().getSenseWildProbeRowColor();
		}
		String tag=(String)itsTAGDB.get(bestTag); 
			itsTagTable.getModel().setValueAt(tag,rowIndex,TableColumns.tagSequenceCol);
		String bases  = "";
		if(!tag.equals(""))
			bases = getOligoBases(rowIndex);
		itsComboBoxIndex .put(rowIndex+"",new Integer(tagListIndex) );
		itsTagTable.getModel().setValueAt("<HTML><U><FONT Color = "+String.format("%06x", new Color(250, 0, 0).getRGB()&0x00ffffff)+" ><I>"+tag+"</I></FONT>"+"<FONT Color = "+String.format("%06x", (rowColor).getRGB()&0x00ffffff)+" >"+bases+"</FONT></U></HTML>",rowIndex,TableColumns.tagDetailCol);
		itsTagTable.getModel().setValueAt(status+"",rowIndex,TableColumns.tagStatusCol);
		itsTagTable.getModel().setValueAt(v.get(TableColumns.tagOligoCol),rowIndex,TableColumns.tagOligoCol);
		itsTagTable.getModel().setValueAt(v.get(TableColumns.tagSeqNoCol),rowIndex,TableColumns.tagSeqNoCol);
		if(isSNPSelected)
		itsTagTable.getModel().setValueAt(v.get(9),rowIndex,9);
	}
	/**
	 * On success, the table is locked in automatic mode. Otherwise, a three-button dialog is
	 * shown, and its return value is the position of the pressed button. "OK" (0, YES_OPTION)
	 * opens the advanced parameter dialog; "Add xTAGs Manually" (1, NO_OPTION) switches to manual
	 * mode; "Ignore" (2, CANCEL_OPTION) keeps automatic mode. Closing the dialog returns -1, which
	 * matches no case and changes nothing.
	 */
	public void testBestTagAdd() 
	{
			if(bestTagOligoAdd(itsFlexTableModel.getDataVector()))
			{
				setManualBtnEnable(false);
				return;
			}
			else
			{
				String[] btnStringValue = {"OK", "Add xTAGs Manually","Ignore"};
			    int answer= JOptionPane.showOptionDialog(this,
		   								"<html>"+
		   								MSGBundle.getValue("INCREASE_SEC_STRUCT_RANGE") +
		   								"</html>",
		                              	MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
		                              	JOptionPane.YES_NO_OPTION,
		                              	JOptionPane.PLAIN_MESSAGE,
		                              	null, btnStringValue,"OK");
			    switch(answer)
			    {
			    	case JOptionPane.YES_OPTION:
			    		{
			    			itsBestTagBtn.setSelected(true);
			    			itsParameterDlg = new AdvancedFlexTagDlg(this,itsFlexTagParam,itsParentFrame,FileBundle.getValue("FLEX_TAG_HELP_FILE")+".htm",FileBundle.getValue("FLEX_TAG_ADV_VALUE_HELP_INDEX"));
			    			int status = itsParameterDlg.showAdvanceParamDlg();
			    			// A status of 0 from the parameter dialog leaves the mode as it was.
			    			if (status == 0) return;
			    			else	setManualBtnEnable(false);
			    			break;
			    		}
				    
			    	case JOptionPane.NO_OPTION:
			    		{
			    			setManualBtnEnable(true);
			    			break;
			    		}
			    	case JOptionPane.CANCEL_OPTION:
			    		{
			    			setManualBtnEnable(false);
			    			break;
			    		}    
			   }
	    }
	}
	/**
	 * Passing true enters manual mode: the tag name column becomes editable, and the structure
	 * checkbox is enabled and ticked. Passing false enters automatic mode: no column is editable,
	 * and the checkbox is disabled and cleared. The repaint lets drawCell show the grey cells of
	 * the new mode.
	 */
	public void setManualBtnEnable(boolean setBtn)
	{
		if(setBtn)
		{
			isBestRBSelected =true;
			((PDefaultTableModel)itsTagTable.getModel()).setEditingColumns(new int[]{TableColumns.tagNameCol});
			itsManualTagBtn.setSelected(true);
			
		}
		else
		{
			itsBestTagBtn.setSelected(true);
			isBestRBSelected =false;
			((PDefaultTableModel)itsTagTable.getModel()).setEditingColumns(new int[] {});
		}
		itsTagTable.repaint();
		itsShowSecStructChkbox.setEnabled(setBtn);
		itsShowSecStructChkbox.setSelected(setBtn);
	}
	/*****************************************************************************
	 * Picks the best tag for each target sequence in the given map
	 */
	final void bestSeqListWithTag(LinkedHashMap dltMap)
	{
		int rowAdd=0;
		itsBestTagNameDgList =new ArrayList();
		ArrayList k = new ArrayList();
		int itsTagRequiredForResultsCount=-1;
		// The && binds before ||. For an empty map, isTagListEmpty returns true, so the loop ends
		// exactly when the map becomes empty.
		while(dltMap.size() >0 || !isTagListEmpty(dltMap)  && itsTagRequiredForResultsCount != itsFlexTableModel.getDataVector().size())
			{
			k.clear();
			for(Iterator i= dltMap.keySet().iterator();i.hasNext();)
				{
					boolean isTagListEmpty =false;
					List retList = null;
					Object tempTagObj=null;
					String targetSeqName = (String)i.next();
					double tempDgScore =99.0;
					String bestTagName = null;
					String bestTargetSeqName = null;
					// Skips targets that already won a tag earlier in this round.
					if(k.indexOf(targetSeqName) != -1)
						continue;
					// A target with no candidates left is still assigned, with an empty tag name
					// and score 0.
					List l=(List)((List)dltMap.get(targetSeqName)).get(0);
					if(l.isEmpty())
						isTagListEmpty= true;
					else{
							tempTagObj= l.get(0);
							retList = bestTagSearch(dltMap,(String)tempTagObj);
							}
					if(!isTagListEmpty)
						{
							ArrayList targetSeqList = (ArrayList)retList.get(0);
							ArrayList tagList = (ArrayList)retList.get(1);
							ArrayList dgscoreList = (ArrayList)retList.get(2);
						
							double dgscore = ((Double)dgscoreList.get(0)).doubleValue();
							// Keeps the lowest-scoring candidate; on a tie the later one wins.
							// dgscore tracks the running minimum.
							for(int n=0;n<dgscoreList.size();n++)
							{
								if(((Double)dgscoreList.get(n)).doubleValue() <= dgscore)
								{
									dgscore = ((Double)dgscoreList.get(n)).doubleValue();
									tempDgScore= ((Double)dgscoreList.get(n)).doubleValue();
									bestTagName = (String)tagList.get(n);
									bestTargetSeqName =(String)targetSeqList.get(n);
								}
							}
						}
					else		// IF TAG  List is Empty for targetSeq
					{
						tempDgScore = 0.0;
						bestTagName = "";
						bestTargetSeqName  = targetSeqName;
					}
					// The winner can be a different target from the one being visited. The visited
					// target then stays in the map and tries again next round.
					k.add(bestTargetSeqName);
					ArrayList tempArray = new ArrayList();
					tempArray.add(bestTargetSeqName);
					tempArray.add(bestTagName);
					tempArray.add(tempDgScore+"");
					itsBestTagNameDgList.add(tempArray);
					// Unless repetition was allowed, the winner's lists are cleared and the tag is
					// removed from every other target's candidates.
					if(!this.isRepetitionAllowedAboveTagLimit && !isTagListEmpty)
					{
						bestTagRepeatRemove(dltMap, bestTagName,bestTargetSeqName);
					}
				}
			itsTagRequiredForResultsCount=itsTagRequiredForResultsCount + k.size();
				for(int p=0;p<k.size();p++)
				{
					dltMap.remove(k.get(p));
				}
			}
		}
	/**
	 * Returns true when every target's candidate list is empty, which is also the case for an
	 * empty map.
	 */
	private boolean isTagListEmpty(LinkedHashMap dltMap)
	{
		for(Iterator i= dltMap.keySet().iterator();i.hasNext();)
		{
			String key = (String)i.next();
			List l=(List)((List)dltMap.get(key)).get(0);
			if(!l.isEmpty())
				return false;
		}
		return true;
	}
	/**
	 * Returns three parallel lists: the targets whose first candidate equals tagName (in map
	 * order), that tag, and each target's first score. A null or empty candidate list counts as
	 * the empty string, so it never matches a real tag name.
	 */
	public List bestTagSearch(Map sequenceTagListResults,String tagName)
	{
		ArrayList targetSeq = new ArrayList();
		ArrayList tag = new ArrayList();
		ArrayList dgscore = new ArrayList();
		for(Iterator i = sequenceTagListResults.keySet().iterator();i.hasNext();)
		{
			String key = (String)i.next();
			List masterList =(List)sequenceTagListResults.get(key);
				List l = (List)masterList.get(0);
				String s="";
				if(l!= null && !l.isEmpty())
					s =(String)l.get(0);
			
			if(tagName.equals(s))
			{
				targetSeq .add(key);
				tag.add(s);
				dgscore.add(((List)masterList.get(1)).get(0));
			}
		}
		List retList = new ArrayList();
		retList.add( targetSeq);
		retList.add(tag);
		retList.add(dgscore);
		return retList;
	}
	
	/**
	 * The score is removed at the tag's old index before the tag itself is removed, which keeps
	 * the name and score lists parallel.
	 */
	private void bestTagRepeatRemove(Map sequenceTagListResults,String largeTagVal , String targetSeq)
	{
		
		for (Iterator i = sequenceTagListResults.keySet().iterator();i.hasNext();)
		{
			String key=(String)i.next();
			List masterList = (List)sequenceTagListResults.get(key);
			List probeTagList = (List)masterList.get(0);
			List dgscore= (List)masterList.get(1);
			if(targetSeq.equals(key)) {
				probeTagList.clear();
				dgscore.clear();
				}
			if(probeTagList.contains(largeTagVal))
			{
				int tagIndex=probeTagList.indexOf(largeTagVal);
				dgscore.remove(tagIndex);
				probeTagList.remove(largeTagVal);
			}
			
		}
	}
	/**
	 * Scores every tag except the first key against the target bases. The tag argument goes where
	 * launchSecStructDlg passes the genomic sequence. A maxSelection of 1 checks the antisense
	 * dimer and hairpin; any other value checks the sense ones. Only the first structure of each
	 * kind is tested. Returns the surviving tag names and their scores, both in ascending order.
	 */
	public List  bestSecStructInternal(String tag,String targetSeqBases,int row,int maxSelection)
	{
			
					LinkedList sortedIndexList=new LinkedList();
					LinkedList sortedValueList=new LinkedList();
					double bestScore=100.0,score=0,p3SD=0,p3HP=0,p5SD=0,p5HP=0;
					int outPutFlag=0,externalFlag=0;
					List tagNames = new ArrayList(itsTAGDB.keySet());
					for(int j=1; j <tagNames.size() ;j++)
					{
						p3SD=0;
						p3HP=0;
						p5SD=0;
						p5HP=0;
						String tagValue = (String)this.itsTAGDB.get(tagNames.get(j));
						
					       ReactionConditions reactionInputData=itsParentFrame.getApp().getReactionConditions();
						SecStructInput secStructInput = new SecStructInput(reactionInputData,tag ,(tagValue+targetSeqBases),(tagValue+targetSeqBases));
					    externalFlag=0;
					    if(maxSelection == 1)
					    {
					    	if(secStructInput.getAntisenseSelfDimers().size() == 0)
					    	{
						    	p3SD=0.0;
					    	}else
					    	{
					    		com.braderen.common.oligo.data.DimerStructure tempSECDimerBasePair=(com.braderen.common.oligo.data.DimerStructure)secStructInput.getAntisenseSelfDimers().get(0);
						    	// A structure passes only when its delta G is 0 or below and its
						    	// magnitude is within the threshold. With a threshold of 5: -4
						    	// passes, -6 fails, and +1 fails. One failure drops the whole tag.
						    	if((((float)(-tempSECDimerBasePair.getDeltaG()) <= itsFlexTagParam.getSelfDimer3EndDG())  && ((float)(tempSECDimerBasePair.getDeltaG()) <= (float)0.0))  )
						    		{
								    p3SD=-tempSECDimerBasePair.getDeltaG();
						    		}else
						    		{externalFlag=1;
						    		}
					    	}
					    	if(secStructInput.getAntisenseHairpins().size() == 0)
					    	{
						    	p3HP=0;
					    	}else
					    	{
					    		com.braderen.common.oligo.data.HairpinStructure secHairPinBasePair= (com.braderen.common.oligo.data.HairpinStructure)secStructInput.getAntisenseHairpins().get(0);
						    	if(((float)(-secHairPinBasePair.getDeltaG()) <= itsFlexTagParam.getHairpin3EndDG() && ((float)(secHairPinBasePair.getDeltaG()) <= (float)(0.0)) ))
						        	{
						    	p3HP=-secHairPinBasePair.getDeltaG();
						    		}else
						    		{
						    			externalFlag=1;
						    		}
					    	}
					    }else
					    {
					    	if(secStructInput.getSenseSelfDimers().size() == 0)
					    	{
						    	p5SD=0.0;
					    	}else
					    	{
					    		com.braderen.common.oligo.data.DimerStructure tempSECDimerBasePair=(com.braderen.common.oligo.data.DimerStructure)secStructInput.getSenseSelfDimers().get(0);
				    		
						    	if((((float)(-tempSECDimerBasePair.getDeltaG()) <= itsFlexTagParam.getSelfDimer3EndDG())  && ((float)(tempSECDimerBasePair.getDeltaG()) <= (float)0.0))  )
						    		{
								    p5SD = -tempSECDimerBasePair.getDeltaG();
						    		}else
						    		{
						    			externalFlag=1;
						    		}
					    		}
					    	if(secStructInput.getSenseHairpins().size() == 0)
					    	{
						    	p5HP=0;
					    	}else
					    	{
					    		com.braderen.common.oligo.data.HairpinStructure secHairPinBasePair= (com.braderen.common.oligo.data.HairpinStructure)secStructInput.getSenseHairpins().get(0);
					    	if(((float)(-secHairPinBasePair.getDeltaG()) <= itsFlexTagParam.getHairpin3EndDG() && ((float)(secHairPinBasePair.getDeltaG()) <= (float)(0.0)) ))
					        	{
					    		p5HP=-secHairPinBasePair.getDeltaG();
					    		}else
					    		{
					    			externalFlag=1;
					    		}
					    	}
					    }
					    if(externalFlag==1)
					    	continue;
					    // Only two of the four terms are set in each pass, so the score is the
					    // mean of the dimer and hairpin magnitudes. Example: dimer -3.0 and
					    // hairpin -1.0 give (3 + 1) / 2 = 2.0.
					    score=(p3SD+p3HP+p5SD+p5HP)/2.0;
					    // bestScore is the running minimum, so a new minimum, or a tie with it,
					    // goes at the front and keeps the list ascending. Any other score goes in
					    // at its binary-search position.
					    if(bestScore >= score)
					    {
					    	bestScore=score;
			            	sortedIndexList.addFirst(tagNames.get(j));
			            	sortedValueList.addFirst(new Double(score));
					    }
					    else
					    {
			            	 int sortIndex =  Collections.binarySearch(sortedValueList,(new Double(score)));
				            	 if(sortIndex > -1)
				            	 {
				            		 sortedIndexList.add(sortIndex,tagNames.get(j));
				            		 sortedValueList.add(sortIndex,new Double(score));
				            	 }
				            	 else
				            	 {
				            		sortedIndexList.add(-(sortIndex)-1,tagNames.get(j));
				            		sortedValueList.add(-(sortIndex)-1,new Double(score));
				            	 }
						}
					
					}	
					List dataToStoreRow = new ArrayList();
				     dataToStoreRow .add(sortedIndexList);
				     dataToStoreRow .add(sortedValueList);
					return dataToStoreRow;
		}
	/**
	 * Builds 6 labels, or 7 when the SNP column is inserted at index 2. The parent frame must be
	 * an ALTopFrame. On the capture-probe tab or tab 1 the capture-probe label is used; elsewhere
	 * the ASPE label is used for ASPE rows.
	 */
	public Vector TagColumnName()
    {
    	Vector columnName = new Vector();
    	columnName.add( MenuBundle.getValue("SERIAL_NUM_COLUMN"));
    	columnName.add( MenuBundle.getValue("ACCESSION_LBL"));
    	if(isSNPSelected)
   		 columnName.add( MenuBundle.getValue("SNP_COL_NAME_LABEL"));
    	columnName.add( MenuBundle.getValue("BEAD_COL_NAME_LABEL"));
    	columnName.add( MenuBundle.getValue("TAG_SEQ_COL_NAME_LABEL"));
    	ALTopFrame sketchpanelTabPane=(ALTopFrame)itsParentFrame;
		if((sketchpanelTabPane.getSeqInfoTabPane().getSelectedIndex() == TableColumns.CAPTURE_PROBE_TAB_INDEX)
			||(sketchpanelTabPane.getSeqInfoTabPane().getSelectedIndex() == 1))
			columnName.add( MenuBundle.getValue("TAG_COL_NAME_CAPTUREPROBE_LABEL"));
		else
		{	if(isASPE)
		    	columnName.add( MenuBundle.getValue("TAG_COL_NAME_ASPE_LABEL"));
		    	else
		        	columnName.add( MenuBundle.getValue("TAG_COL_NAME_CAPTUREPROBE_LABEL"));
		}
    	columnName.add( MenuBundle.getValue("STATUS_COL_NAME_LABEL"));
    	return columnName;
    }
	
/*******************************************************************************
 *	Asks whether a tag already used in another row may be repeated.
 *	@return		:1 to allow, 0 on cancel, -1 on no or close
 */
public int setRepeativeErrorDlg(int strValEntered)
{
	  Iterator iter=itsComboBoxIndex.keySet().iterator();
	  // Picking the value the selected row already holds is always accepted.
	  if(strValEntered == ((Integer)itsComboBoxIndex .get(itsTagTable.getSelectedRow()+"")).intValue())
		  return 1;
	  while(iter.hasNext())
	  {
		  String i=(String)iter.next();
		  Integer tempValues =(Integer)itsComboBoxIndex.get(i);
		  // Index 0 never counts as a conflict. Once the embedded checkbox has been ticked,
		  // conflicts are accepted without asking and the method returns 1.
		  if((tempValues.intValue() ==strValEntered) && tempValues.intValue() !=0)
		  {
			  if(!itsErrorMsgChkbox.isSelected())
			  {
				  itsErrorMsgChkbox.setText(MenuBundle.getValue("ERROR_MSG_REPEAT_BTN_LABEL"));
				  Object[] message = {
						  				"<html>" +MSGBundle.getValue("TAG_ALREADY_SELECTED_MSG")+"<br>"+MSGBundle.getValue("DO_YOU_STILL_ADD_IT")+"</html>",
						  					itsErrorMsgChkbox
						  				};
				  int returnVal = JOptionPane.showConfirmDialog(this,
																message,
																MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
																JOptionPane.YES_NO_OPTION);
				  if(returnVal == JOptionPane.YES_OPTION)
				  {
					  isRepeationAllowed = true;
					  return 1;
				  }
				  else if(returnVal == JOptionPane.CANCEL_OPTION)
				  {
					  isRepeationAllowed=false;
					  return 0;
				  }
				  else if(returnVal == JOptionPane.NO_OPTION || returnVal == JOptionPane.CLOSED_OPTION)
				  {
					  isRepeationAllowed = false;
					  return -1;
				  }
			  }
		  }
	  }
	  return 1;
}
/**
 * Only reports whether any row is "Added" or "Added*"; nothing is written. actions uses the result
 * to decide whether OK can go on.
 */
public boolean saveFlexTagDB()
{
	for(Iterator i=((PDefaultTableModel)itsTagTable.getModel()).getDataVector().iterator();i.hasNext();)
    {
     	Vector vAdd=(Vector)i.next();
     	String s=(String)vAdd.get(TableColumns.tagStatusCol);
		if(s.equals("Added") || s.equals("Added*"))
			return true;
    }
	return false;
}
/**
 * Rebuilds the rows, keeping each chosen tag, sequence and detail, and recomputes every non-blank
 * status against the current thresholds. A status of an empty string or a single space stays
 * blank. For SNP data, cells 9 and 10 are carried over.
 */
public void setTagTableRows()
{
	Vector vector = new Vector();
	for(int i=0;i<itsTagTable.getRowCount();i++)
    {
    	Vector v= new Vector();
    	v.add(itsTagTable.getValueAt(i,ROW_INDEX));
    	v.add(itsTagTable.getModel().getValueAt(i,1));
     	if(isSNPSelected)
     		 	v.add(itsTagTable.getValueAt(i,2));
    	v.add(itsTagTable.getModel().getValueAt(i,TableColumns.tagNameCol));
    	v.add(itsTagTable.getModel().getValueAt(i,TableColumns.tagSequenceCol));
    	v.add(itsTagTable.getModel().getValueAt(i,TableColumns.tagDetailCol));
    	if(itsTagTable.getModel().getValueAt(i,TableColumns.tagStatusCol).toString().equals("") || itsTagTable.getModel().getValueAt(i,TableColumns.tagStatusCol).toString().equals(" "))
    	{
	   	 v.add("");
    	}
    	else
    	{
    		// Passing false means a former "Added*" row becomes "Added" or "Failed" purely from
    		// the structure checks.
    		String tagStatus =""+ setSecStructStatusImage(i, false);
	   		 v.add(tagStatus+"");
    	}v.add(itsTagTable.getModel().getValueAt(i,TableColumns.tagOligoCol));
    	v.add(itsFlexTableModel.getValueAt(i,TableColumns.tagSeqNoCol));
    	if(isSNPSelected)
    	{
	        v.add(itsTagTable.getModel().getValueAt(i,9));
        	v.add(itsTagTable.getModel().getValueAt(i,10));
        }
    	vector.add(v);
    }
	initTable(vector);
}
/**
 * Returns "Added" when the row's tag plus oligo passes both the dimer and the hairpin check for
 * its strand: type 0 is checked as sense and type 1 as antisense. Any other type leaves both
 * checks false. It returns the empty string when the row's tag sequence is empty.
 */
public String setSecStructStatusImage(int rowIndex,boolean isTagStatus)
{
	 boolean isSelfDimerValid=false;
	 boolean isHairpinValid=false;
	 Object obj=null;
		String targetSeq=null;
		int targetSeqType =-1;
		
		obj  = itsTagTable.getModel().getValueAt(rowIndex,TableColumns.tagOligoCol);
		if(isASPE)
		{
			
			ASPEPrimer primer=(ASPEPrimer)obj;
			targetSeq=primer.getBases();
			targetSeqType= primer.getSenseType();
		}
		else if(obj instanceof MLPAProbe)
		{
			targetSeq= ((MLPAProbe)obj).getBases();
			targetSeqType = ((MLPAProbe)obj).getType();
		}
		else
		{
			CaptureProbe probe =(CaptureProbe)obj;
			targetSeq= probe.getBases();
			targetSeqType = probe.getType();
		}
  		ReactionConditions reactionInputData=itsParentFrame.getApp().getReactionConditions();
		int tagListIndex = ((Integer)itsComboBoxIndex .get(rowIndex+"")).intValue();
		int classIndex =0;
		String tagValue = "";
		String key ="";
		for (String v : (Set<String>)itsTAGDB.keySet())
		{
			key=v;
			if(tagListIndex == classIndex++)
			{
				tagValue =itsTAGDB.get(key).toString();
				break;
			}
		}
		  if(!tagValue.equals(""))
  		{
			 	// The first argument is the text of column 1 of the row, which launchSecStructDlg
			 	// fills with the genomic sequence instead.
			 	SecStructInput secStructInput= new SecStructInput(reactionInputData,itsTagTable.getValueAt(rowIndex,1).toString(),(tagValue+targetSeq),(tagValue+targetSeq));
				  if(targetSeqType==0)
				  {
					  if((secStructInput.getSenseSelfDimers().size()== 0))
						  isSelfDimerValid=true;
					  else 
						  {
							  com.braderen.common.oligo.data.DimerStructure tempSECDimerBasePair;
							  tempSECDimerBasePair=(com.braderen.common.oligo.data.DimerStructure)secStructInput.getSenseSelfDimers().get(0);
							  isSelfDimerValid=((float)(-tempSECDimerBasePair.getDeltaG()) <= itsFlexTagParam.getSelfDimer3EndDG()) && ((float)(tempSECDimerBasePair.getDeltaG()) <= (float)0.0 );
						  }
				  if((secStructInput.getSenseHairpins().size()== 0))
					  isHairpinValid=true;
				  else 
					  {
						  com.braderen.common.oligo.data.HairpinStructure tempSECSingleBasePair;
						  tempSECSingleBasePair=(com.braderen.common.oligo.data.HairpinStructure)secStructInput.getSenseHairpins().get(0);
						  isHairpinValid=(float)(-tempSECSingleBasePair.getDeltaG()) <= itsFlexTagParam.getHairpin3EndDG() && ((float)(tempSECSingleBasePair.getDeltaG()) <= (float)(0.0));
				  }
				  }else if(targetSeqType == 1)
				  {
					  if((secStructInput.getAntisenseSelfDimers().size()== 0 ) )
						  isSelfDimerValid=true;
					  else
					  {
						  com.braderen.common.oligo.data.DimerStructure tempSECDimerBasePair;
						  tempSECDimerBasePair=(com.braderen.common.oligo.data.DimerStructure)secStructInput.getAntisenseSelfDimers().get(0);
						  isSelfDimerValid= ((float)(-tempSECDimerBasePair.getDeltaG()) <= itsFlexTagParam.getSelfDimer3EndDG()) && ((float)(tempSECDimerBasePair.getDeltaG()) <= (float)0.0 );
					  }
					  if((secStructInput.getAntisenseHairpins().size()== 0 ))
						  isHairpinValid=true;
					  else
					  {
						  com.braderen.common.oligo.data.HairpinStructure tempSECSingleBasePair;
						  tempSECSingleBasePair=(com.braderen.common.oligo.data.HairpinStructure)secStructInput.getAntisenseHairpins().get(0);
						  isHairpinValid= (float)(-tempSECSingleBasePair.getDeltaG()) <= itsFlexTagParam.getHairpin3EndDG() && ((float)(tempSECSingleBasePair.getDeltaG()) <= (float)(0.0));
					  }
				  }
				  if(isSelfDimerValid && isHairpinValid)
					  return "Added";
				  // With isTagStatus true, a failing row keeps "Added*" if the last structure
				  // dialog left itsTagstatus set.
				  if(isTagStatus)
				  {
					  if(itsTagstatus)
						  return "Added*";
					  else
						  return "Failed";
				  }
				  return "Failed";
			 }
			return "";
		
}
/**
 * Called for every cell paint. The tag name column always gets the combo renderer. The sequence
 * column is greyed while the tag name column is not editable, which happens in automatic mode.
 * Colours are set on the shared default renderer's component before that renderer is returned.
 */
protected TableCellRenderer drawCell(int row, int column)
{
	  if(column==TableColumns.tagNameCol)
		 return new TagComboBoxCellRenderer(this);
		TableCellRenderer cellRenderer = itsTagTable.getDefaultRenderer(itsTagTable.getColumnClass(column));
		Component comp=cellRenderer.getTableCellRendererComponent(itsTagTable,null,false,false,row,column);
		if(column == TableColumns.tagSequenceCol && !itsTagTable.isCellEditable(row, TableColumns.tagNameCol))
		{
			comp.setBackground(Color.LIGHT_GRAY);
			setForegroundColor(comp,row,column);
			return cellRenderer;
			
		}
		else if(column == TableColumns.tagNameCol && !itsTagTable.isCellEditable(row, TableColumns.tagNameCol))
		{
			comp.setBackground(Color.LIGHT_GRAY);
			setForegroundColor(comp,row,column);
			return cellRenderer;
		}
		else if(column==TableColumns.tagDetailCol)
		{
			return new TagTableCellRenderer(this);
		}
		else 
		{
			setForegroundColor(comp,row,column);
			setBackgroundColor(comp,row,column);
			// Status cells first get the default colours, then use their own renderer.
			if(column==TableColumns.tagStatusCol)
				return new TagStatusCellRenderer(this);
			return cellRenderer;
		}
}
/**
 * Splits a detail-cell string into the tag, taken from between "<I>" and "</I>", and the oligo
 * bases of the row, and shows them in two labels. Example: "<I>ACGT</I>..." shows ACGT followed by
 * the bases. A tag of one character or fewer shows no bases. Column 2 is read for "-M" to pick the
 * bases' colour.
 */
public JPanel macOSBeadTagProbeRenderer(int row,int column,String inputString)
{
	JPanel cellPanel = new JPanel(); 
	JLabel cellLabel1 = new JLabel();
	JLabel cellLabel2 = new JLabel();
	cellLabel1.setOpaque(true);
	cellLabel2.setOpaque(true);
	cellPanel.setLayout(new BoxLayout(cellPanel, BoxLayout.X_AXIS));
	cellPanel.add(cellLabel1);
	cellPanel.add(cellLabel2);
	cellLabel1.setForeground(new Color(250, 0, 0));
	Color rowColor =null;
	if((itsFlexTableModel.getValueAt(row,2).toString()).indexOf("-M") != -1)
		rowColor=itsParentFrame.getApp().getAppPreferences().getSenseMutantProbeRowColor();
	else
		rowColor =itsParentFrame.getApp().getAppPreferences().getSenseWildProbeRowColor();
		cellLabel2.setForeground(rowColor);
	StringBuffer sb = new StringBuffer(inputString.toString());
	String tagVal="";String retStr="";
	if(sb.indexOf("</I>") != -1 && sb.indexOf("<I>") != -1)
	{
		tagVal = sb.substring(sb.indexOf("<I>")+3,sb.indexOf("</I>"));
		Object obj  = itsFlexTableModel.getValueAt(row,TableColumns.tagOligoCol);
		if(obj instanceof ASPEPrimer)
		{
			ASPEPrimer primer=(ASPEPrimer)obj;
			retStr=primer.getBases();
		}
		else if(obj instanceof MLPAProbe)
			retStr= ((MLPAProbe)obj).getBases();
		else
		{
			CaptureProbe probe =(CaptureProbe)obj;
			retStr= probe.getBases();
		}
	}
	if(tagVal.length() <=1)
		retStr="";
	JLabel temp=new JLabel();
	temp.setOpaque(true);
	cellLabel1.setText(tagVal);
	cellLabel2.setText(retStr);
	cellPanel.setBackground(Color.white);
	cellLabel1.setBackground(Color.white);
	cellLabel2.setBackground(Color.white);
	// Selected cells use the saved selection colour, with a yellow tag and white bases. Other
	// cells switch the tag to black, replacing the red set earlier.
	if(itsTagTable.isCellSelected(row, column))
	{
		cellLabel2.setForeground(Color.white);
		cellLabel1.setForeground(Color.yellow);
		cellLabel2.setBackground(itsSelColor);
		cellLabel1.setBackground(itsSelColor);
		cellPanel.setBackground(itsSelColor);
	}
	else
	{
		cellLabel1.setForeground(Color.black);
		cellLabel2.setForeground(rowColor);
	}
	return cellPanel;
}
/**
 * Puts the radio buttons at the top, the scrolling table in the centre and secBtnPanel at the
 * bottom.
 */
public JPanel tagTablePanel()
{
	JPanel topTagPanel =new JPanel();
	topTagPanel.setLayout(new BoxLayout(topTagPanel, BoxLayout.X_AXIS));
	topTagPanel.add(itsBestTagBtn);
	topTagPanel.add(Box.createRigidArea(new Dimension(50,0)));
	topTagPanel.add(Box.createRigidArea(new Dimension(50,0)));
	topTagPanel.add(Box.createRigidArea(new Dimension(50,0)));
	topTagPanel.add(itsManualTagBtn);
	JPanel p2 =new JPanel();
	p2.setLayout(new BoxLayout(p2, BoxLayout.X_AXIS));
	p2.add(topTagPanel);
	p2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5),BorderFactory.createTitledBorder("xTAG addition option")));
	JPanel mainPanel =new JPanel();
	mainPanel.setLayout(new BorderLayout());
	mainPanel.add(p2, BorderLayout.NORTH);
	mainPanel.add(Box.createRigidArea(new Dimension(5,5)));
	mainPanel.add(Box.createRigidArea(new Dimension(5,5)));
	mainPanel.add(Box.createRigidArea(new Dimension(5,5)));
	JScrollPane tagScrollPane = new JScrollPane(itsTagTable);
	JPanel tapPanel = new JPanel(new BorderLayout());
	tapPanel.add(tagScrollPane,BorderLayout.CENTER);
	tapPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5),BorderFactory.createTitledBorder(" Select xTAG ")));
	mainPanel.add(tapPanel,BorderLayout.CENTER);
	mainPanel.add(secBtnPanel(),BorderLayout.SOUTH);
	JPanel borderPanel= new JPanel();
	borderPanel.setLayout(new BoxLayout(borderPanel, BoxLayout.Y_AXIS));
	borderPanel.add(mainPanel);
	return borderPanel;
}
public JPanel secBtnPanel()
{
	JPanel northPanel = new JPanel(new BorderLayout());
    JPanel chkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    chkPanel.add(itsShowSecStructChkbox);
    String oligoDetails="";
    // The hint names the column as ASPE or capture probe, following the first row's kind.
    if(isASPE)
    oligoDetails="ASPE";
    else
    	oligoDetails= "Capture Probe";	
    JLabel l=new  JLabel("Hint:  To view a secondary structure, click the sequence in the 'xTAG with "+oligoDetails +"' column.");
    JPanel l1=new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel l2=new JPanel();
    l2.add(l);
    l1.add(l2);
    l.setOpaque(true);
    l.setForeground(AppContext.getAppPreferences().getAntiSensePrimerRowColor());
    JPanel leftBtnPanel = new JPanel();
    leftBtnPanel.setLayout(new BoxLayout(leftBtnPanel, BoxLayout.Y_AXIS));
    leftBtnPanel.add(chkPanel);
    northPanel.add(leftBtnPanel,BorderLayout.WEST);
    northPanel.add(new JPanel(),BorderLayout.CENTER);
    JPanel secButton= new JPanel();
    secButton.add(itsParamDlgBtn);
    northPanel.add(secButton,BorderLayout.EAST);
    northPanel.add(l1,BorderLayout.SOUTH);
    JPanel temppp= new JPanel();
    temppp.setLayout(new BoxLayout(temppp, BoxLayout.Y_AXIS));
    JPanel temppp2= new JPanel();
    temppp2.setLayout(new BorderLayout());
    JPanel temppp3= new JPanel();
    temppp2.add(temppp3,BorderLayout.CENTER);
    temppp.add(northPanel);
    temppp.add(temppp2);
    return temppp;
}
/*****************************************************************************	
 * @param	the row and column index
 * function used to set the cells foreground color
 */
protected void setForegroundColor(Component comp, int row, int column)
{
	comp.setForeground(Color.black);
}

public void setCustomForegroundColor(Component comp, int row, int column)
{
		setForegroundColor(comp, row, column);
}

/*****************************************************************************
 * @param	the row and column index
 * function used to set the cells background color
 */

protected void setBackgroundColor(Component comp, int row, int column)
{
	comp.setBackground(Color.white);
}

/**
 * Needs the controls made by initializeComponents. The OK and Help sizes are copied from Cancel
 * here, and pack later makes them equal again.
 */
protected void setLayout()
{	
	itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_OK"));
	itsCancelBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
	itsHelpBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
	itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
	itsHelpBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
	itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
	itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
	itsOkBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
	itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
	getContentPane().add(tagTablePanel(),BorderLayout.CENTER);
	getContentPane().add(okCancelPanel(),BorderLayout.SOUTH);
}
public JPanel okCancelPanel()
{
	JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	btnPanel.add(itsOkBtn);
    btnPanel.add(itsCancelBtn);
    btnPanel.add(itsHelpBtn);
    JPanel topBtnPanel = new JPanel();
    topBtnPanel.add(itsClearBtn);
    JPanel aa=new JPanel(new BorderLayout());
    aa.add(topBtnPanel,BorderLayout.WEST);
    aa.add(btnPanel,BorderLayout.EAST);
    return aa;
}
/**
 * Gives each column its own HeaderStyleRenderer and uses the model's ColumnInfo as the header
 * value. The identifier is set to that info's text, so columns can be looked up by label.
 */
public void setTableHeaders(JTable itsTagTable2)
{
	//set the column headers
	PDefaultTableModel tableModel = (PDefaultTableModel)(itsTagTable2.getModel());
	tableModel.initHeaders(itsTagTable2.getTableHeader());
	HeaderStyleRenderer headerRenderer = null;
	int columnCount = itsTagTable2.getModel().getColumnCount();
	
	for (int col=0; col<columnCount; col++)
	{
		headerRenderer = new HeaderStyleRenderer();
		headerRenderer.setStyle(TableColumns.HEADER_STYLE);
		itsTagTable2.getColumnModel().getColumn(col).setHeaderRenderer(headerRenderer);// assign header style
		
		// column info objects from the model's column vector
		ColumnInfo colInfo = (ColumnInfo)tableModel.getColVector().get(col);
		itsTagTable2.getColumnModel().getColumn(col).setHeaderValue(colInfo); // set columnInfo obj as header val for all the columns in the Table
		itsTagTable2.getColumnModel().getColumn(col).setIdentifier(colInfo.toString());	
	}
}
private void windListener()
{
	addWindowListener(new TagDlgWindowListener(this));
	addWindowListener(new FocusOnActivateAdapter(this));
}
/**
 * Help opens the help file. OK with no added tag only shows a message and leaves the dialog open.
 * On the multiplexed tab, every row must be non-blank and not "Failed" before the dialog closes
 * with itsOption 0. On other tabs, the wild/mutant check must pass, or else the error log is
 * shown.
 */
protected void actions(ActionEvent sketchpanel)
{
	if(sketchpanel.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
	{
		String path = FileBundle.getValue("FLEX_TAG_HELP_FILE");
		itsHelpDialog=new HelpDialog(itsParentFrame,path+".htm");
		itsHelpDialog.showHelp();
	}
	
	if(sketchpanel.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
	{
		if(saveFlexTagDB())
         {
	        	if(itsParentFrame.getSeqInfoTabPane().getSelectedIndex() == itsParentFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
	        	{
					Vector tempDataColl= ((PDefaultTableModel)(itsTagTable.getModel())).getDataVector();
					boolean setFlag = true;
					for(Iterator  r = tempDataColl.iterator();r.hasNext();) 
					{
						Vector v = (Vector)r.next();
						String tagStatus = (String)v.get(TableColumns.tagStatusCol);
						if(tagStatus.equals("") ||tagStatus.equals("Failed"))
						{
							setFlag =false;
							break;
						}else
						setFlag = true;
					}
					if(setFlag)
					{
						this.itsOption =0;
						this.dispose();
					}else
						JOptionPane.showMessageDialog(this, "<html>"+MSGBundle.getValue("INVALID_TAG_ADDITION_FOR_SET")+"</html>",AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		         }else
		         {	
		        	 if(isValidWildMutantWithTAG(itsFlexTableModel.getDataVector()))
		        	 {
				    	 this.itsOption =0;
				    	 this.dispose();
		        	 }
		        	 else
		        	 {
		        		showLogError();
		        	 }
		        } 
			}else{
	         JOptionPane.showMessageDialog(this, "<html>"+MSGBundle.getValue("OK_WITHOUT_TAG_ADDITION_MSG")+"</html>",AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			
			}
	}
}
public void showLogError()
{
	// List text looks like "[a, b]". The brackets are cut off and the commas become newlines,
	// giving "a", then " b" (the space is kept).
	String tempStr = itsShowErrorInfoList.toString();
	tempStr=tempStr.substring(1,tempStr.length()-1);
	tempStr=tempStr.replace(',', '\n');
    tempStr = MSGBundle.getValue("INVALID_WILD_MUTANT_TAG_ADDITION")+"\n"+tempStr;
    AppContext.itsMessageDoc.clear();
    AppContext.itsMessageDoc.insertNormalMsg(tempStr);
		ViewLog errDlg = new ViewLog(itsParentFrame);
		JPanel yesNoPanel=new JPanel();
		yesNoPanel.setLayout(new BoxLayout(yesNoPanel, BoxLayout.Y_AXIS));
		JPanel msgPanel=new JPanel();
		msgPanel.add(new JLabel("Do you want to clear these wild/mutation combination ?"));
		JPanel btnPanel=new JPanel();
		JButton btnYes =new JButton("Yes");
		JButton btnNo =new JButton("No");
		btnYes.addActionListener(new SaveConfirmYesListener(this,errDlg) );
		btnNo.addActionListener(new SaveConfirmNoListener(this, errDlg));
		btnPanel.add(btnYes);
		btnPanel.add(btnNo);
		yesNoPanel.add(msgPanel);
		yesNoPanel.add(btnPanel);
		// Replaces the component at index 1 of the log's content pane with the Yes/No panel. Both
		// listeners receive this dialog and the log dialog.
		errDlg.getContentPane().remove(1);
		errDlg.getContentPane().add(yesNoPanel,BorderLayout.SOUTH);
		errDlg.setTitle(AppContext.APP_TITLE);
		errDlg.pack(400,320, false);
 		errDlg.setVisible(true);
		errDlg.setOkCancelBtnTxt("Close","Cancel");
		
		errDlg.setMessageOptions("Continue?");
}
/**
 * For each invalid group key, finds the row whose accession plus SNP prefix matches it. That row's
 * sequence, detail and status are cleared and its index is set to 0. The same is done to each
 * following row whose genotype is "Mutant", until a non-mutant row or the end of the table is
 * reached.
 */
public void clearWildMutantCombination()
{
	Object obj=null;
	for(Object obj1:itsInvalidWildMutant)
	{
		
		for(int k=0; k<itsFlexTableModel.getDataVector().size();k++)
		{
			obj= itsFlexTableModel.getDataVector().get(k);
			Vector v=(Vector)obj;
			String tempSnp = (String)v.get(2);
			tempSnp=tempSnp.substring(0, tempSnp.lastIndexOf("]")+1);
			String accNo = AppContext.itsSeqModule.getAccessionNo(((Integer)v.get(TableColumns.tagSeqNoCol)).intValue());
			String k1=accNo+tempSnp;
			if(k1.equals(obj1))
			{
			    				itsFlexTableModel.setValueAt("",k,TableColumns.tagSequenceCol);
			    				itsFlexTableModel.setValueAt("",k,TableColumns.tagDetailCol);
			    				itsFlexTableModel.setValueAt("",k,TableColumns.tagStatusCol);
			    				itsComboBoxIndex.put(new String(k+""), new Integer(0));
						k++;
						String val = (String)((Vector)itsFlexTableModel.getDataVector().get(k)).get(10);
						while(val.equals(this.MUTANT_STRING))
						{
		   				itsFlexTableModel.setValueAt("",k,TableColumns.tagSequenceCol);
		    				itsFlexTableModel.setValueAt("",k,TableColumns.tagDetailCol);
		    				itsFlexTableModel.setValueAt("",k,TableColumns.tagStatusCol);
		    				itsComboBoxIndex.put(new String(k+""), new Integer(0));
								k++;
								if(k ==itsFlexTableModel.getDataVector().size())
									break;
								val = (String)((Vector)itsFlexTableModel.getDataVector().get(k)).get(10);
						}
			}
						
		}
	}
	// Stops any open editor, so its pending value is not written back over a cleared cell.
	if(itsTagTable.getCellEditor() != null)
	    itsTagTable.getCellEditor().stopCellEditing();
	itsTagTable.revalidate();
	itsTagTable.repaint();
	
}
protected boolean checkValidity(PJTextField textField)
{
	return super.checkValidity(textField);
}

protected Component getIntiatorComponent()
{
	return super.getIntiatorComponent();
}
/******************************************************************************	
 * Sizes the dialog to 80% of the screen, evens out the button sizes
 * and centres the dialog on the screen
 */
public void pack()
{
	setModal(true);
	setResizable(false);
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	float width = (float)(screenSize.width*0.8);
	float height = (float)(screenSize.height*0.8);
	setSize(new Dimension((int)width,(int)height));
	Dimension dialogSize=getSize(); 
	if((itsOkBtn.getPreferredSize().width) > (itsCancelBtn.getPreferredSize().width))
	{
		itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
	}
	else 
	{
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
	}
	setLocation((screenSize.width/2-dialogSize.width/2),screenSize.height/2-dialogSize.height/2);	
}
public LinkedHashMap getComboBoxIndex()
    {
    	return itsComboBoxIndex;
    }
	/**
	 * Each preferred width is a header label's pixel width times a factor. Example: a 100-pixel
	 * serial label gives 80. The SNP width is added only with SNP data, so the widths line up with
	 * the 6 or 7 columns. The capture-probe label is measured even for ASPE tables.
	 */
	private void setColumnSize()
	{
		 TableColumnModel dColumnModel = itsTagTable.getColumnModel();   
		    FontMetrics tempFontMatrics =  itsTagTable.getFontMetrics(itsTagTable.getFont());
		    int tempColWidth[] = null; 
		    tempColWidth = new int[dColumnModel.getColumnCount()];
		    int loop=0;
		    tempColWidth[loop++]=(int)(tempFontMatrics.stringWidth(MenuBundle.getValue("SERIAL_NUM_COLUMN"))*0.8);
		    tempColWidth[loop++]=(int)(tempFontMatrics.stringWidth(MenuBundle.getValue("ACCESSION_LBL"))*0.6);
		    if(isSNPSelected)
		    tempColWidth[loop++]=(int)(tempFontMatrics.stringWidth(MenuBundle.getValue("SNP_COL_NAME_LABEL"))*1);
		    tempColWidth[loop++]=(int)(tempFontMatrics.stringWidth(MenuBundle.getValue("BEAD_COL_NAME_LABEL"))*2);
		    tempColWidth[loop++]=(int)(tempFontMatrics.stringWidth(MenuBundle.getValue("TAG_SEQ_COL_NAME_LABEL"))*0.8);
		    tempColWidth[loop++]=(int)(tempFontMatrics.stringWidth(MenuBundle.getValue("TAG_COL_NAME_CAPTUREPROBE_LABEL"))*1.7);
		    tempColWidth[loop++]=(int)(tempFontMatrics.stringWidth(MenuBundle.getValue("STATUS_COL_NAME_LABEL"))*1.2);
		    loop =0;
		    for (int j= 0;j<dColumnModel.getColumnCount();j++)
		    	dColumnModel.getColumn(j).setPreferredWidth(tempColWidth[loop++]);
	}
public boolean isSNPSelected()
{
	return isSNPSelected;
}
/**
 * When AppContext.itsOS equals 2, the parent frame's actions are disabled while the dialog is open
 * and refreshed after it closes. Returns itsOption, which the OK path sets to 0.
 */
public int showDlg()
{
	if(AppContext.itsOS == 2)
	{
		itsParentFrame.setActionStatus(false);
		CellValues.prepareWindow(this);
		setVisible(true);
		itsParentFrame.setActionStatus(true);
		itsParentFrame.setAction();
		itsParentFrame.showResultsPerSeq();
	}else
		setVisible(true);
	return itsOption;
}

public void setSNPSelected(boolean isSNPSelected)
{
	this.isSNPSelected = isSNPSelected;
}

/**
 * Returns the model most recently installed by initTable.
 */
public PDefaultTableModel getFlexTableModel() {
	return itsFlexTableModel;
}

public void setFlexTableModel(PDefaultTableModel itsFlexTableModel) {
	this.itsFlexTableModel = itsFlexTableModel;
}

public LinkedHashMap getTAGDB() {
	return itsTAGDB;
}

public void setTAGDB(LinkedHashMap itsTAGDB) {
	this.itsTAGDB = itsTAGDB;
}

public JTable getTagTable() {
	return itsTagTable;
}

public void setTagTable(JTable itsTagTable) {
	this.itsTagTable = itsTagTable;
}
}
