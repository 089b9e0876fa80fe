/*
 * Shows the multiplex sets of one group that overlap, lets the user tick the sets to keep, and on
 * Select deletes the unticked sets and retrieves the first kept one through the shared multiplex
 * data. The constructor fills two table models, builds the panels and their selection listeners,
 * and then loads the first master set into the set tables and into the oligo result tab. The
 * search type picks one of three row builders: primer pairs, capture probes or ASPE oligos. Each
 * builder emits rows of 21 or 22 cells. Column 17 of each row holds a row type constant, and
 * columns 19 and 20 hold the key and the feature number. Row data comes from the static AppData
 * stores and from the parent frame, which must be an ALTopFrame on the capture probe, ASPE and
 * Select paths.
 */
package com.braderen.pp.overlapping.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.multiplexing.master.OligoSequence;
import com.braderen.pp.multiplexing.master.SequenceGroup;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Built once in the constructor. The Select, Cancel and Help buttons are handled in actions.
 * Select closes the dialog unless every set is rejected or the user declines the deletion.
 */
public class PPMuxOverlappingDlg
    extends PAbstractDlg {
		
	// Whether serial numbers are shown in the search status table
    private boolean isSerialNoToBeShown = false;
    
    private PPMuxOligoPanel itsPPMuxOligoPanel;
    /**
     * Table of the overlapping sets, limited to single selection. In its model, column 1 holds the
     * Boolean keep tick and column 6 holds the set number; actions reads both.
     */
    OverlappingSearchStatusPanel itsOverlappingSearchStatusPanel;
    private OverlappingSetSeqPanel itsOverlappingSetSeqPanel;
    /**
     * Receives the lists passed to loadSelectedSeqOverlappingResultsUsingList, or a not-found row
     * when a list is empty.
     */
    private OverlappingResultsPanel itsOverlappingResultsPanel;
	
	private PDefaultTableModel itsPPMuxOligoPanelTableModel;
	/**
	 * Model of the set table. It is created in the constructor before initializeComponents,
	 * because the status panel is built around it.
	 */
	private PDefaultTableModel itsMultiplexSearchStatusPanelTableModel;
	/**
	 * Model of the set-sequence table. Column 5 holds the sequence number, 6 the set number, 7 the
	 * group number and 9 the feature number, as read by loadSelectedSeqMultiplexResult and
	 * updateErrorMessage.
	 */
	private PDefaultTableModel itsOverlappingSetSeqPanelTableModel;

    private JSplitPane itsHorizontalSplitPane;
    private JSplitPane itsVerticalSplitPane;
    private JTabbedPane itsTabbedPane;
    
    //To load images
    private ClassLoader itsImageLoader;
	/**
	 * Holds one entry per overlapping set. Its size is the number of leading set rows ticked on
	 * load, and the rejected count that means every set was rejected.
	 */
	List itsOverlappingList;
	/**
	 * 7 selects the primer pair rows, 3 or 4 the capture probe rows, and 1 or 2 the ASPE rows. The
	 * same codes choose the help page.
	 */
	private int itsSearchType;
	/**
	 * Recreated on every actions call and filled with Integer set numbers from the set table.
	 */
	private List itsRejectedSetNoList, itsRemainingSetNoList;
	
	//Help index htm 
	private String itsHelpIndex = "";
		
  	/**
  	 * Row type codes written to column 17 of each row built here: 1 for accession rows, 2 to 4 for
  	 * probe rows, 5 and 6 for sense and antisense primers, 7 for products and 8 or 9 for ASPE
  	 * oligos.
  	 */
  	public static final int ACC_NO_ROW = 1;
  	public static final int SIMPLE_PROBE_ROW = 2;
	public static final int WILD_PROBE_ROW = 3;
	public static final int MUTANT_PROBE_ROW = 4;
	public static final int SENSE_PRIMER_ROW = 5;
	public static final int ANTISENSE_PRIMER_ROW = 6;
	public static final int PRODUCT_ROW = 7;
	public static final int WILD_ASPE_ROW = 8;
	public static final int MUTANT_ASPE_ROW = 9;

	/**
	 * Only element 0 is ever read, so the list must not be empty.
	 */
	List itsMasterSetsList;
	
	/**
	 * Read-only field that shows the name of the group loaded by setMuxSetSearchStatusModel.
	 */
	protected JTextField itsSetNameTxtFld;
	 
    /**
     * Order matters here. The lists, the search type and both models must be assigned before
     * initializeComponents, which reads all of them. setLayout places the split pane built there,
     * and pack then fixes size and position.
     */
    public PPMuxOverlappingDlg(TopFrame parentFrame,List overlappingSetsList,List masterSetsList, int searchType) {
        super(parentFrame, PPMenuBundle.getValue("OVERLAPPING_DLG_TITLE"));
		itsMasterSetsList = masterSetsList;
		itsOverlappingList = overlappingSetsList;

		itsSearchType = searchType;

		//default help index
		itsHelpIndex = FileBundle.getValue("CP_HELP_FILE") + ".htm";

		itsMultiplexSearchStatusPanelTableModel = new PDefaultTableModel(new Vector(), getMultiplexColNames());
		itsOverlappingSetSeqPanelTableModel = new PDefaultTableModel( new Vector(),getOverlappingSetSeqColNames());

		initializeComponents();
        setLayout();
		pack();
		
    }

    @Override
    protected void initializeComponents() {
		super.initializeComponents();
        // Resolves the two tab icons below as classpath resources.
        itsImageLoader = this.getClass().getClassLoader();
		itsOverlappingSearchStatusPanel = new OverlappingSearchStatusPanel(itsMultiplexSearchStatusPanelTableModel, new PDefaultTableModel(), isSerialNoToBeShown, itsParentFrame );
		
		// Listener for the set selection in the search status table
		OverlappingResultListener itsOverlappingResultsListener = new OverlappingResultListener(this); 
		//To ensure only one set returned is selected
		itsOverlappingSearchStatusPanel.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Registered before the row-0 selection made at the end of this method, so that initial
		// selection also reaches the listener.
		itsOverlappingSearchStatusPanel.getTable().getSelectionModel().addListSelectionListener(itsOverlappingResultsListener); 
		itsOverlappingSetSeqPanel = new OverlappingSetSeqPanel(itsOverlappingSetSeqPanelTableModel, getOverlappingSetSeqColNames());
		MultiplexResultListener itsMultiplexResultListener = new MultiplexResultListener(this); 
		// Selections in the set-sequence table go to the multiplex result listener, which is also
		// registered before the first row is selected.
		itsOverlappingSetSeqPanel.getTable().getSelectionModel().addListSelectionListener(itsMultiplexResultListener); 


		itsPPMuxOligoPanel = new PPMuxOligoPanel(false);
		itsPPMuxOligoPanel.setTopFrame(itsParentFrame);
		itsOverlappingResultsPanel = new OverlappingResultsPanel();

		itsHorizontalSplitPane= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,itsOverlappingSearchStatusPanel,
		itsOverlappingSetSeqPanel);
		int horizontalDivider = -1;
		if (AppContext.OS_NAME == 1)
		{
			horizontalDivider = CellValues.getDividerLocation(0.5,false);
		}
		else
		{
			horizontalDivider = CellValues.getDividerLocation(0.5,false);
		}
			
		itsHorizontalSplitPane.setDividerLocation(horizontalDivider);
		itsHorizontalSplitPane.setOneTouchExpandable(true);
		itsHorizontalSplitPane.setBorder(null);
		
		// A weight of 0.5 shares extra width equally between the set table and the set-sequence
		// table.
		itsHorizontalSplitPane.setResizeWeight(0.5);

		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addTab(PPMenuBundle.getValue("OVERLAPPING_RESULTS"), new ImageIcon(itsImageLoader.getResource("images/Overlapping.gif")), itsOverlappingResultsPanel);
		itsTabbedPane.addTab(PPMenuBundle.getValue("MUX_RESULT_TAB_TITLE"), new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif")), itsPPMuxOligoPanel);
		JPanel tabbedPane = new JPanel();
		tabbedPane.setLayout(new BoxLayout(tabbedPane,BoxLayout.Y_AXIS));
		tabbedPane.setBorder(BorderFactory.createTitledBorder("Selected set details"));
		tabbedPane.add(itsTabbedPane);

        // Places the two tables on top and the tabbed details of the selected set below.
        itsVerticalSplitPane= new JSplitPane(JSplitPane.VERTICAL_SPLIT,itsHorizontalSplitPane,tabbedPane);
		int verticalDivider = -1;
		if (AppContext.OS_NAME == 1)
		{
			verticalDivider = CellValues.getDividerLocation(0.15,true);
		}
		else
		{
			verticalDivider = CellValues.getDividerLocation(0.2,false);
		}
		itsVerticalSplitPane.setDividerLocation(verticalDivider);
		itsVerticalSplitPane.setOneTouchExpandable(true);
		itsVerticalSplitPane.setBorder(null);
			
		itsVerticalSplitPane.setResizeWeight(0.5);

		itsSetNameTxtFld = new JTextField(20);
		itsSetNameTxtFld.setEditable(false);
		itsSetNameTxtFld.setSelectionColor(getBackground());
		itsSetNameTxtFld.setBackground(getBackground());
		itsSetNameTxtFld.setSelectedTextColor(Color.black);
		
		// actions compares the action command with these same bundle values, so any change to the
		// button text must match there.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SELECT"));
        itsCancelBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));

		// Must run last: it uses itsSetNameTxtFld, both panels and their models, and selecting row
		// 0 in each table fires the listeners added above.
		setMuxSetSearchStatusModel((SequenceGroup) itsMasterSetsList.get(0));
		setDataVectorForPanels((SequenceGroup) itsMasterSetsList.get(0));

    }

	/**
	* Sets the corresponding data vector to each panel based on the type of Search done.
	**/
	public void setDataVectorForPanels(SequenceGroup group){

		// Set-sequence rows are fetched by group number alone, independent of the search type.
		Vector setSeqStatusData = getSetSeqDataVector(group.getNumber());
		Vector dataVector = new Vector();

		// A search type other than 1, 2, 3, 4 or 7 leaves the result vector empty, so the result
		// tab shows no rows.
		if (itsSearchType == 7) 
			{
				dataVector = getDataVectorForPrimer((SequenceGroup)group);
			} else if ((itsSearchType == 3)||(itsSearchType == 4)) 
			{
				dataVector = getDataVectorForCaptureProbe((SequenceGroup)group);
			} else if ((itsSearchType == 2)||(itsSearchType == 1)) 
			{
				dataVector = getDataVectorForASPE((SequenceGroup)group);
			}

		// The set-sequence table is filled first. setMuxResultsPanelDataVector then looks up its
		// selected row to highlight the matching result row.
		setMuxSetSeqStatusTableModel(setSeqStatusData);
		setMuxResultsPanelDataVector(dataVector);

	}
	
	  /**
		* Returns the data of the given set of the given group.
		* @param   groupNo int.
		* @param   setNo int.
		* @return  Vector of the set data.
		*/
		public Vector getSetDataVector(int groupNo,int setNo)
		{
			return  AppData.getMultiplexData().getSetData(groupNo,setNo);
		}

/**
		* Returns to Mux Seq Status Table the set-seq data of the given group.
		* @param   groupNo int.
		* @return  Vector of the set-seq data.
		*/
		public Vector getSetSeqDataVector(int groupNo)
		{
			return  AppData.getMultiplexData().getSetSeqData(groupNo);
		}

		/**
		* Returns the rows of the primer pairs of the first set of the given group.
		* @param   group SequenceGroup.
		* @return  Vector of rows: for each pair an accession row, the sense and
		* antisense primer rows and the product row.
		*/
		public Vector getDataVectorForPrimer(SequenceGroup group)
		{
			// Each primer pair adds four rows in the order accession, sense, antisense, product.
			// For example, a set with 3 pairs yields 12 rows.
			int groupNo = group.getNumber();
			// only the first set of the group is used
			OligoSequence oligoSeq = (OligoSequence)group.getSetList().get(0);
			{
				int setNo = oligoSeq.getSetNo();;
				// The group count goes into column 18 of every row as the assay number.
				int assayNo = group.getCount();
				Vector vector = new Vector();

				List pList  = oligoSeq.getOligoListCopy();
				for( int i=0; i<pList.size(); i++)
				{
					PrimerPair primerPair = (PrimerPair) pList.get(i);
					int seqNo = primerPair.getSeqNo();
					int featureNo = primerPair.getFeatureNo();
					// The key combines group, set, sequence and feature number and is stored in
					// column 19 of each of the pair's four rows.
					int key = AppData.getMultiplexData().getKey(groupNo,setNo,seqNo,featureNo);

					// accession row
					Vector dataRow1 = new Vector();
					// With a feature number, the row shows that feature's sequence name. With -1,
					// it falls back to the sequence's accession number.
					if (featureNo != -1) {
						String accNo = AppData.getSequenceData().getSeqName(seqNo,featureNo);
						dataRow1.add(accNo);
					} else {
						dataRow1.add(AppData.getInstance().getAccNo(seqNo));
					}

					//allowed to remain blank
					for( int j = 1 ; j < 13 ; j++ )
					{
						dataRow1.add("");
					}

					// With the name in column 0 and the twelve blanks in columns 1 to 12, these
					// identifiers land at columns 13 to 20.
					dataRow1.add(new Integer(seqNo));
					dataRow1.add(new Integer(setNo));
					dataRow1.add(new Integer(groupNo));
					// Accession rows carry -1 in column 16 because they belong to no primer pair.
					dataRow1.add(new Integer(-1));
					dataRow1.add(new Integer(ACC_NO_ROW));
					dataRow1.add(new Integer(assayNo));
					// column indices of the key and the feature number
					TableColumns.keyColumnIndex = 19;
					dataRow1.add(new Integer(key));
					TableColumns.featureNoColumnIndex = 20;
					dataRow1.add(new Integer(featureNo));

					vector.add(dataRow1);

					//sense primer details
					Primer sensePrimer = primerPair.getSensePrimer();
					Vector primerVector = getPrimerVector(sensePrimer, 1, seqNo,
					setNo, groupNo, primerPair.getPrimerPairNo() , key, featureNo, assayNo);

					vector.add(primerVector);

					//antisense primer details
					Primer antiSensePrimer = primerPair.getAntiSensePrimer();
					Vector primerVector1 = getPrimerVector(antiSensePrimer, 2,
					seqNo,setNo, groupNo, primerPair.getPrimerPairNo(),key, featureNo, assayNo);

					vector.add(primerVector1);

					// product details
					Vector prodVector = new Vector();
					prodVector.add(CellValues.format(PPMenuBundle.getValue("PRODUCT_ROW")));

					// Product row layout: rating in column 1, product length in 4, Tm in 5,
					// optimal annealing temperature in 11, and in 12 the smaller of the two
					// cross-dimer values.
					prodVector.add(CellValues.format(primerPair.getPairRating()) );
					prodVector.add("");
					prodVector.add("");
					prodVector.add(CellValues.format(primerPair.getProdLength()) );
					prodVector.add(CellValues.format( primerPair.getProdTm() ));
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add(CellValues.format(primerPair.getProdTaOpt()) );
					// Math.min picks the lower value; for example, -4.2 and -6.8 give -6.8.
					prodVector.add(CellValues.format( Math.min(primerPair.getCrossDimerDgIntr(),primerPair.getCrossDimerDg3End()) ));
					prodVector.add(new Integer(primerPair.getSeqNo()) );
					prodVector.add(new Integer(setNo) );
					prodVector.add(new Integer(groupNo));
					// Column 16 holds the pair number, the same value given to the pair's two
					// primer rows.
					prodVector.add(new Integer(primerPair.getPrimerPairNo()));
					prodVector.add(new Integer(PRODUCT_ROW));
					prodVector.add(new Integer(assayNo));		
					TableColumns.keyColumnIndex = 19;
					prodVector.add(new Integer(key));
					TableColumns.featureNoColumnIndex = 20;
					prodVector.add(new Integer(featureNo));

					vector.add(prodVector);
				}
				return vector;
			}
		}

		// primerType 1 is the sense primer, any other value the antisense primer
		private Vector getPrimerVector( Primer p, int primerType, int seqNo, int setNo,
		int groupNo, int primerNo , int key, int featureNo, int assayNo)
		{
			Vector primerVector = new Vector();
			if (primerType == 1) 
			{
				primerVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
			} 
			else 
			{
				primerVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
			}
			// Columns 1 to 10 hold rating, bases, start position, length, Tm, GC percent, hairpin
			// and dimer values, run length and GC clamp. Columns 11 and 12 stay blank, so the
			// identifiers start at column 13 as in the other row kinds.
			primerVector.add(CellValues.format(p.getRating() ));
			primerVector.add(CellValues.format(p.getBases() ));
			primerVector.add(CellValues.format( p.getstartPos() )) ;
			primerVector.add(CellValues.format( p.getLength())) ;
			primerVector.add(CellValues.format(p.getTm() ));
			primerVector.add(CellValues.format( p.getGCPer() ));
			primerVector.add(CellValues.format(p.getHPDgIntr() ));
			primerVector.add(CellValues.format(p.getDimerDgIntr() ));
			primerVector.add(CellValues.format(p.getRunLength() ));
			primerVector.add(CellValues.format(p.getGCClamp()) );
			primerVector.add("");
			primerVector.add("");
			primerVector.add(new Integer(seqNo));
			primerVector.add(new Integer(setNo));
			primerVector.add(new Integer(groupNo));
			primerVector.add(new Integer(primerNo));
			// Any primerType other than 1 is stored as an antisense row, matching the label chosen
			// above.
			if (primerType == 1)
			{
				primerVector.add(new Integer(SENSE_PRIMER_ROW));
			} 
			else 
			{
				primerVector.add(new Integer(ANTISENSE_PRIMER_ROW));
			}
			primerVector.add(new Integer(assayNo));
			TableColumns.keyColumnIndex = 19;
			primerVector.add(new Integer(key));
			TableColumns.featureNoColumnIndex = 20;
			primerVector.add(new Integer(featureNo));
			return primerVector;
		}

		/**
		* Returns the rows of the capture probes of the first set of the given group.
		* @param   group SequenceGroup.
		* @return  Vector of rows: for each sequence an accession row, its probe rows
		* and, when a primer is selected, the primer and product rows.
		*/
		public Vector getDataVectorForCaptureProbe(SequenceGroup group)
		{
			int groupNo = group.getNumber(); 

			// Only the first set of the group is shown, as in the primer builder.
			OligoSequence oligoSeq = (OligoSequence)  group.getSetList().get(0);
			int setNo = oligoSeq.getSetNo();;
			int assayNo = group.getCount();

			// The sequence info list, the feature number list, oligoSeq.getSeqList() and the
			// capture probe primer list are all read at the same index i. They must stay parallel
			// and at least as long as the sequence info list.
			List pSeqList = ((ALTopFrame)itsParentFrame).getPPlexSetSeqInfo();

			List currentSetSeqFeatureNoList=((ALTopFrame) itsParentFrame).getSetSeqFeatureNoList();

			Vector vector = new Vector();
			for( int i =0; i < pSeqList.size(); i++)
			{
				SeqInfo seqInfo = (SeqInfo) pSeqList.get(i);
				int seqNo = seqInfo.getSeqNo();
				int featureNo =  ((Integer)currentSetSeqFeatureNoList.get(i)).intValue();

				int key = AppData.getMultiplexData().getKey(groupNo,setNo,seqNo, featureNo);

				// Reset for each sequence. After the probe loop it holds the selected primer of
				// the last probe, and -1 means no primer rows are added.
				int selectedPrimerNo = -1;

				List list = (List) oligoSeq.getSeqList().get(i);
				Vector seqDataRow = new Vector();

				// index of the selected-primer column in the accession row
				int accNoRowPo = -1;
				 
				// Adds an accession row only when the sequence has probes. An empty list adds no
				// rows at all, because selectedPrimerNo then stays -1.
				if (list.size() > 0) 
				{
					if (featureNo != -1) {
						String accNo = AppData.getSequenceData().getSeqName(seqNo,featureNo);
						seqDataRow.add(accNo);
					} else {
						seqDataRow.add(seqInfo.getName());
					}

					//allowed to remain blank
					for( int k = 1 ; k < 13 ; k++ ) {
						seqDataRow.add("");
					}

					seqDataRow.add(new Integer(seqInfo.getSeqNo()));
					seqDataRow.add(new Integer(setNo));
					seqDataRow.add(new Integer(groupNo));
					// The row has 16 cells at this point (name, twelve blanks, three identifiers),
					// so the placeholder added next sits at column 16.
					accNoRowPo = seqDataRow.size();		//set position
					seqDataRow.add(new Integer(-1));//to be updated
					seqDataRow.add(new Integer(ACC_NO_ROW));
					seqDataRow.add(new Integer(assayNo));
					TableColumns.keyColumnIndex = 19;
					seqDataRow.add(new Integer(key));
					TableColumns.featureNoColumnIndex = 20;
					seqDataRow.add(new Integer(featureNo));

					vector.add(seqDataRow);
				}

				for( int j=0; j < list.size(); j++)
				{
					CaptureProbe capProbe = (CaptureProbe) list.get(j);
					Vector dataVector = new Vector();
					// The probe type (0 simple, 1 wild, 2 mutant) and the sense flag (0 sense,
					// otherwise antisense) together pick the label in column 0.
					int capType = capProbe.getProbeType();
					int isSense = capProbe.getType();
					capProbe.getProbeNo();
					if (isSense == 0) //Sense Type
					{
						if (capType == 0) //CAPTURE_PROBE 
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE") ));
						} else if (capType == 1) //WILD_PROBE
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE") ));
						} else if (capType == 2)  //MUTANT_PROBE
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")) );
						}
					} else
					{
						if (capType == 0) //CAPTURE_PROBE 
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")) );
						} else if (capType == 1) //WILD_PROBE
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")) );
						} else if (capType == 2)  //MUTANT_PROBE
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")) );
						}
					}
					// The metric columns follow the primer layout from column 1, but column 10 is
					// blank here because probes have no GC clamp.
					dataVector.add(CellValues.format( capProbe.getRating() ));
					dataVector.add(CellValues.format( capProbe.getBases() ));
					dataVector.add(CellValues.format( capProbe.getstartPos() ));
					dataVector.add(CellValues.format( capProbe.getLength() ));
					dataVector.add(CellValues.format( capProbe.getTm() ));
					dataVector.add(CellValues.format( capProbe.getGCPer() ));
					dataVector.add(CellValues.format( capProbe.getHPDgIntr() ));
					dataVector.add(CellValues.format( capProbe.getDimerDgIntr() ));
					dataVector.add(CellValues.format( capProbe.getRunLength() ));
					dataVector.add("");
					dataVector.add("");
					dataVector.add("");
					dataVector.add(new Integer(capProbe.getSeqNo()));
					dataVector.add(new Integer(capProbe.getSetNo()));
					dataVector.add(new Integer(capProbe.getMasterSetNo()));
					// Column 16 of a probe row holds its selected primer number. The same value is
					// copied into the accession row placeholder just below, so the last probe's
					// value wins.
					dataVector.add(new Integer(capProbe.getSelectedPrimer()));
					selectedPrimerNo = capProbe.getSelectedPrimer(); 

					// the accession row keeps the selected primer of its probes
					((Vector)seqDataRow).set(accNoRowPo ,new Integer(capProbe.getSelectedPrimer()));


					// Any probe type other than 0 or 1 gets the mutant row code.
					if (capType == 0) 
					{ //simple
						dataVector.add(new Integer(SIMPLE_PROBE_ROW));
					} else if (capType == 1) 
					{ //wild
						dataVector.add(new Integer(WILD_PROBE_ROW));
					} else 
					{ //mutant
						dataVector.add(new Integer(MUTANT_PROBE_ROW));
					}
					dataVector.add(new Integer( assayNo));
					TableColumns.keyColumnIndex = 19;
					dataVector.add(new Integer(key));
					TableColumns.featureNoColumnIndex = 20;
					dataVector.add(new Integer(featureNo));
					// A 22nd cell, column 21, is added only to probe rows and is left blank.
					dataVector.add("");
					vector.add(dataVector);

				} //for j
				// The primer rows use the pair stored at the same index i as the sequence, not a
				// lookup by the selected primer number. They carry the sequence's key and feature
				// number.
				if (selectedPrimerNo != -1) 
				{
					PrimerPair primerPair = (PrimerPair) oligoSeq.getCaptureProbePrimerList().get(i);
					Primer sensePrimer = primerPair.getSensePrimer();
					Vector primerVector = getPrimerVector( sensePrimer, 1, primerPair.getSeqNo(),
					setNo,  groupNo , primerPair.getPrimerPairNo(), key, featureNo, assayNo);
					vector.add(primerVector);

					Primer antiSensePrimer = primerPair.getAntiSensePrimer();
					Vector primerVector1 = getPrimerVector( antiSensePrimer, 2, primerPair.getSeqNo(),
					setNo, groupNo, primerPair.getPrimerPairNo(), key, featureNo, assayNo);
					vector.add(primerVector1);

					// product details
					Vector prodVector = new Vector();
					prodVector.add(CellValues.format(PPMenuBundle.getValue("PRODUCT_ROW")));
					prodVector.add(CellValues.format( primerPair.getPairRating() ));
					prodVector.add("");
					prodVector.add("");
					prodVector.add(CellValues.format( primerPair.getProdLength()) );
					prodVector.add(CellValues.format(primerPair.getProdTm() ));
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add(CellValues.format( primerPair.getProdTaOpt()) );
					// As in the primer builder, column 12 gets the smaller of the two cross-dimer
					// values.
					prodVector.add(CellValues.format(Math.min(primerPair.getCrossDimerDgIntr(), primerPair.getCrossDimerDg3End())  ));
					prodVector.add(new Integer(primerPair.getSeqNo()) );
					prodVector.add(new Integer(setNo) );
					prodVector.add(new Integer(groupNo));
					prodVector.add(new Integer(primerPair.getPrimerPairNo()));
					prodVector.add(new Integer(PRODUCT_ROW) );
					prodVector.add(new Integer(assayNo));
					TableColumns.keyColumnIndex = 19;
					prodVector.add(new Integer(key));
					TableColumns.featureNoColumnIndex = 20;
					prodVector.add(new Integer(featureNo));
					vector.add(prodVector);
				}
			}
			return vector;
		}

		/**
		* Returns the rows of the ASPE oligos and the PCR primer pairs
		* of the first set of the given group.
		* @param   group SequenceGroup.
		* @return  Vector of rows: for each sequence an accession row, its oligo rows
		* and the primer and product rows.
		*/
		public Vector getDataVectorForASPE(SequenceGroup group)
		{
			int groupNo = group.getNumber();
			OligoSequence oligoSeq = (OligoSequence) group.getSetList().get(0);

			int setNo = oligoSeq.getSetNo();;
			int assayNo = group.getCount();

			List pSeqList = ((ALTopFrame)itsParentFrame).getPPlexSetSeqInfo();

			List currentSetSeqFeatureNoList=((ALTopFrame) itsParentFrame).getSetSeqFeatureNoList();

			Vector vector = new Vector();
			List groupVector = oligoSeq.getOligoList();		//list of seqs each with its list of multiplex oligos      
			for( int i =0; i < pSeqList.size(); i++)
			{
				SeqInfo seqInfo = (SeqInfo) pSeqList.get(i);
				int seqNo = seqInfo.getSeqNo();
				int featureNo =  ((Integer)currentSetSeqFeatureNoList.get(i)).intValue();

				int key = AppData.getMultiplexData().getKey(groupNo,setNo,seqNo, featureNo);

				// Entry i of the oligo list belongs to sequence i of the parent frame's sequence
				// list.
				List oligoList = (List) groupVector.get(i); 
				if( oligoList.size() > 0)
				{
					Vector seqDataRow = new Vector();
					// The name always comes from the sequence data by sequence and feature number,
					// including when the feature number is -1.
					String accNo = AppData.getSequenceData().getSeqName(seqNo,featureNo);
					seqDataRow.add(accNo);
					//allowed to remain blank
					for( int k = 1 ; k < 13 ; k++ )
					{
						seqDataRow.add("");
					} 

					seqDataRow.add(new Integer(seqNo));
					seqDataRow.add(new Integer(setNo));
					seqDataRow.add(new Integer(groupNo));
					seqDataRow.add(new Integer(-1));
					seqDataRow.add(new Integer(ACC_NO_ROW));
					seqDataRow.add(new Integer(assayNo));
					TableColumns.keyColumnIndex = 19;
					seqDataRow.add(new Integer(key));
					TableColumns.featureNoColumnIndex = 20;
					seqDataRow.add(new Integer(featureNo));

					vector.add(seqDataRow);

				}

				for (int j = 0; j < oligoList.size(); j++)
				{
					ASPEPrimer capProbe = (ASPEPrimer ) oligoList.get(j);
					Vector dataVector = new Vector();
					int capType = capProbe.getOligoType();
					int isSense = capProbe.getSenseType();
					// The oligo type (0 simple, 1 wild, 2 mutant) and the sense type (0 sense,
					// otherwise antisense) pick the label. Other oligo types add no label cell.
					if (capType == 0) //Simple Type
					{
						if (isSense == 0) 
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_SIMPLE") ));
						} else
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_SIMPLE")) );
						}
					} else if (capType == 1) //Wild Type
					{
						if (isSense == 0) 
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_WILD") ));
						} else
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_WILD")));
						}
					} else if (capType == 2) //Mutant Type
					{
						if (isSense == 0) 
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("SENSE_MUTANT")) );
						} else
						{
							dataVector.add(CellValues.format(PPMenuBundle.getValue("ANTISENSE_MUTANT")));
						}
					}

					dataVector.add(CellValues.format( capProbe.getRating()) );
					dataVector.add(CellValues.format( capProbe.getBases() ));
					dataVector.add(CellValues.format( capProbe.getstartPos()) );
					dataVector.add(CellValues.format(capProbe.getLength() ));
					dataVector.add(CellValues.format( capProbe.getTm() ));
					dataVector.add(CellValues.format( capProbe.getGCPer() ));
					dataVector.add(CellValues.format(capProbe.getHPDgIntr()) );
					dataVector.add(CellValues.format( capProbe.getDimerDgIntr()) );
					dataVector.add(CellValues.format(capProbe.getRunLength() ));
					dataVector.add("");
					dataVector.add("");
					dataVector.add("");
					dataVector.add(new Integer(capProbe.getSeqNo()) );
					dataVector.add(new Integer(capProbe.getSetNo()));
					dataVector.add(new Integer(capProbe.getMSetNo()));
					// ASPE rows store -1 in column 16 because they carry no primer pair number.
					dataVector.add(new Integer(-1));
					
					if (capType == 0) 
					{ // simple oligos use the wild row type
						dataVector.add(new Integer(WILD_ASPE_ROW));
					} else if (capType == 1) 
					{ //wild
						dataVector.add(new Integer(WILD_ASPE_ROW));
					} else if (capType == 2) 
					{ //mutant
						dataVector.add(new Integer(MUTANT_ASPE_ROW));
					} else
					{
						// Other oligo types store 0, which matches no row constant.
						dataVector.add(new Integer(0));
					}
						
					dataVector.add(new Integer(assayNo));
					TableColumns.keyColumnIndex = 19;
					dataVector.add(new Integer(key));
					TableColumns.featureNoColumnIndex = 20;
					dataVector.add(new Integer(featureNo));
					// As with probe rows, a blank 22nd cell closes the ASPE row.
					dataVector.add("");
					vector.add(dataVector); 
				}//for j

				// PCR primer pairs are looked up for each sequence by group, set and sequence
				// number, independently of the oligos.
				List pairs = AppData.getPrimerData().getPrimerPairs(groupNo, setNo, seqNo);  

				// accession row for seqs with no oligos but with PCR primers
				if( oligoList.size() == 0 && pairs.size() > 0) 
				{
					Vector seqDataRow = new Vector();
					// This fallback accession row takes the name from the sequence info, not from
					// the sequence data lookup used above.
					seqDataRow.add(seqInfo.getName());
					for( int l = 1 ; l < 13 ; l++ )
					{
						seqDataRow.add("");
					} 
					seqDataRow.add(new Integer(seqNo));
					seqDataRow.add(new Integer(setNo));
					seqDataRow.add(new Integer(groupNo));
					seqDataRow.add(new Integer(-1));
					seqDataRow.add(new Integer(ACC_NO_ROW));
					seqDataRow.add(new Integer(assayNo));
					TableColumns.keyColumnIndex = 19;
					seqDataRow.add(new Integer(key));
					TableColumns.featureNoColumnIndex = 20;
					seqDataRow.add(new Integer(featureNo));
					vector.add(seqDataRow);
				}

				// Only the first pair is shown. For example, 2 pairs still yield three rows:
				// sense, antisense and product.
				if (pairs.size() != 0)
				{  
					PrimerPair primerPair = (PrimerPair) pairs.get(0);
					Primer sensePrimer = primerPair.getSensePrimer();
					Vector primerVector = getPrimerVector( sensePrimer, 1, primerPair.getSeqNo(),
					setNo, groupNo, primerPair.getPrimerPairNo(), key, featureNo, assayNo);
					vector.add(primerVector);

					Primer antiSensePrimer = primerPair.getAntiSensePrimer();
					Vector primerVector1 = getPrimerVector( antiSensePrimer, 2, primerPair.getSeqNo(),
					setNo, groupNo , primerPair.getPrimerPairNo(), key, featureNo, assayNo);
					vector.add(primerVector1);
					// product details
					Vector prodVector = new Vector();
					prodVector.add(CellValues.format(PPMenuBundle.getValue("PRODUCT_ROW")));
					prodVector.add(CellValues.format(primerPair.getPairRating() ));
					prodVector.add("");
					prodVector.add("");
					prodVector.add(CellValues.format( primerPair.getProdLength()) );
					prodVector.add(CellValues.format(primerPair.getProdTm()) );
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add("");
					prodVector.add(CellValues.format( primerPair.getProdTaOpt() ));
					prodVector.add(CellValues.format(Math.min(primerPair.getCrossDimerDgIntr(), primerPair.getCrossDimerDg3End()) ));
					prodVector.add(new Integer(primerPair.getSeqNo()) );
					prodVector.add(new Integer(setNo) );
					prodVector.add(new Integer(groupNo));
					prodVector.add(new Integer(primerPair.getPrimerPairNo()));
					prodVector.add(new Integer(PRODUCT_ROW)); 
					prodVector.add(new Integer(assayNo));
					TableColumns.keyColumnIndex = 19;
					prodVector.add(new Integer(key));
					TableColumns.featureNoColumnIndex = 20;
					prodVector.add(new Integer(featureNo));
					
					vector.add(prodVector);
				}//if
			} 
			
			return vector;
		}

		/**
		 * Refreshes the set table for a group. It loads the set-level rows, ticks the leading
		 * rows, shows the group name, then selects row 0, which notifies the
		 * OverlappingResultListener.
		 */
		public void setMuxSetSearchStatusModel(SequenceGroup group)
		{

		    Vector data = AppData.getMultiplexData().getGroupSetData(group.getNumber());//gathering data at set level
			data = modifySetVector(data,itsOverlappingList);
			setSetName(group.getName());
			itsMultiplexSearchStatusPanelTableModel.setModel(data);
			// An empty table gets no selection, so the listener is not triggered.
			if (itsOverlappingSearchStatusPanel.getTable().getRowCount() > 0)
			{
				//selecting the top set
				(itsOverlappingSearchStatusPanel.getTable()).setRowSelectionInterval(0,0);
			}

		}

		/**
		 * Sets column 1, the tick column, to true for the first setList.size() rows and leaves the
		 * other rows as loaded. For example, with 3 overlapping sets, rows 0 to 2 are ticked. The
		 * data must have at least that many rows, or Vector.get throws.
		 */
		private Vector modifySetVector(Vector dataVector, List setList )
		{
			
			for( int i =0; i < setList.size(); i++)
			{
				List list = (List) setList.get(i);
				((Vector)dataVector.get(i)).set(1,new Boolean(true));
			}
			return dataVector;
		}
		/**
		 * Replaces the set-sequence rows and selects the first one, which notifies the
		 * MultiplexResultListener. Nothing is selected when the data is empty.
		 */
		public void setMuxSetSeqStatusTableModel(Vector data)
		{
			itsOverlappingSetSeqPanelTableModel.setModel(data);
			if (itsOverlappingSetSeqPanel.getTable().getRowCount() > 0)
			{
				//selecting the first row
				(itsOverlappingSetSeqPanel.getTable()).setRowSelectionInterval(0,0); 
			}
		}

    @Override
    public void pack() {
        super.pack();
        setResizable(false);
        // Makes all three buttons as wide as the wider of OK and Cancel. The Help button takes
        // that size in both branches.
        if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
            itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
        } else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        }

        // The dialog fills the screen minus 100 pixels of width, and minus 250 or 100 of height
        // depending on the OS code. On a 1920 by 1080 screen in the second case it is 1820 by 980.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		if (AppContext.OS_NAME == 1)
		{
			setSize(new Dimension(d.width - 100,d.height - 250));
		}
		else
		{
			setSize(new Dimension(d.width - 100,d.height - 100));
		}


        Dimension d1 = getSize();

        // Centres the dialog and raises it 10 pixels. In the example above the location is (50,
        // 40).
        setLocation((d.width / 2) - (d1.width / 2), (d.height / 2) -
                    (d1.height / 2) - 10);

    }

    /**
     * Right-aligns the buttons in the order Select, Cancel, Help.
     */
    public JPanel btnPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(itsOkBtn);
        panel.add(itsCancelBtn);
		panel.add(itsHelpBtn);
        return panel;
    }


    protected void actions(ActionEvent e) {

		// Both lists are rebuilt on each call, so nothing carries over from an earlier press.
		itsRemainingSetNoList = new ArrayList();
		itsRejectedSetNoList = new ArrayList();
		int groupNo = ((SequenceGroup)itsMasterSetsList.get(0)).getNumber();
		// The selected row of the parent's search status table is captured before any deletion or
		// refresh, so it can be restored afterwards.
		int selectedIndex = ((ALTopFrame)itsParentFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow();
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SELECT"))) {
			int rowCount = itsOverlappingSearchStatusPanel.getTable().getRowCount();
			for (int i=0;i<rowCount;i++)
			{
				// Each row must hold a Boolean in model column 1 and an Integer in column 6; a
				// null tick would throw when unboxed.
				Boolean valueObj = (Boolean)itsOverlappingSearchStatusPanel.getTable().getModel().getValueAt(i,1);

				Integer setObj = (Integer)itsOverlappingSearchStatusPanel.getTable().getModel().getValueAt(i,6);

				if (!valueObj.booleanValue()) //means User rejects the results
				{
					itsRejectedSetNoList.add(setObj);
				} else
				{
					itsRemainingSetNoList.add(setObj);
				}
			}

			// Compares against the overlapping list size, not the row count. If every set is
			// unticked, nothing is deleted, a notice is shown and the dialog stays open.
			if (itsRejectedSetNoList.size() == itsOverlappingList.size() ) 
			{
                JOptionPane.showMessageDialog(this, MSGBundle.getValue("OVERLAPPING_SET_INFO_MSG"),AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                return;
			}
			else if (!itsRejectedSetNoList.isEmpty() ) 
			{
				// Answering anything but Yes returns at once, leaving the data unchanged and the
				// dialog open.
				int confirm = JOptionPane.showConfirmDialog(this, MSGBundle.getValue("OVERLAPPING_SET_DELETE_MSG") , AppContext.APP_TITLE, JOptionPane.YES_NO_OPTION);
				if (confirm != JOptionPane.YES_OPTION) 
				{
					return;
				} else 
				{

					// Each rejected set is deleted from the group of the first master set, in
					// table order.
					for (int i = 0 ; i<itsRejectedSetNoList.size();i++)
					{
						int setNo = ((Integer) itsRejectedSetNoList.get(i)).intValue();
						AppData.getMultiplexData().deleteSet(groupNo,setNo);
					}
    
                    // Closing the dialog once the rejected sets are deleted
                    dispose();
					
				}
            }
			// This step also runs after deletions, so on that path the first kept set is still
			// retrieved and the status is refreshed.
			if( !itsRemainingSetNoList.isEmpty())
			{
				// If more than one result remain, just retrieve the first from the List
				int setNo = ((Integer)itsRemainingSetNoList.get(0)).intValue();
				AppData.getMultiplexData().retrieveSet(groupNo,setNo);
			}
			((ALTopFrame)itsParentFrame).getMultiplexManager().updateSearchStatus();

			// restore the previous selection in the search status table
			if (selectedIndex < ((ALTopFrame)itsParentFrame).getMultiplexSearchStatusPanel().getTable().getRowCount())  
			{
				((ALTopFrame)itsParentFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().
				setSelectionInterval(selectedIndex,selectedIndex); 
			}

			// Closes the dialog once the parent's search status has been refreshed.
			dispose();

        } 
		else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) 
		{
			// Cancel closes the dialog without touching the multiplex data.
			dispose();
		}
		else if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) 
		{
			try
            {  
                String helpIndex = "";
                String startUpPage = "";
        
                // The help file and start page follow the search type. Any other type leaves both
                // strings empty before the help dialog is built.
                if(itsSearchType == 7)
		        {
			        helpIndex = FileBundle.getValue("EVAL_PRIMER_HELP_FILE") + ".htm";
		            startUpPage = FileBundle.getValue("OVER_PRIMER_INTERNAL_HELP_LINK");
		        }
	
		        else if((itsSearchType == 3) ||
                        (itsSearchType == 4))
		        {
                    
			        helpIndex = FileBundle.getValue("EVAL_CP_HELP_FILE") + ".htm";
                    startUpPage = FileBundle.getValue("OVER_CP_INTERNAL_HELP_LINK");
		        }

		        else if ((itsSearchType == 2) ||
                               (itsSearchType == 1) )
		        {
			        helpIndex = FileBundle.getValue("EVAL_ASPE_HELP_FILE") + ".htm";
                    startUpPage = FileBundle.getValue("OVER_ASPE_INTERNAL_HELP_LINK");
                }
            
			    itsHelpDialog = new HelpDialog(itsParentFrame,helpIndex,startUpPage);
                itsHelpDialog.showHelp();
            }
            catch(Exception he)
            {
                // A failure to open help is only printed, and the dialog stays as it was.
                he.printStackTrace();
            }
		}	
    }

    /**
     * Requires initializeComponents to have run, since it places itsVerticalSplitPane and
     * itsSetNameTxtFld. The name row sits above the split pane inside a titled box, with the
     * buttons below.
     */
    protected void setLayout() {
        getContentPane().setLayout(new BorderLayout());
		JPanel panelDetails = new JPanel();
		panelDetails.setLayout(new BoxLayout(panelDetails,BoxLayout.Y_AXIS));

		panelDetails.add(getSetNamePanel());

		itsVerticalSplitPane.setAlignmentX(LEFT_ALIGNMENT);
        itsVerticalSplitPane.setAlignmentY(TOP_ALIGNMENT);

		JPanel detailPanel = new JPanel(new BorderLayout());
		detailPanel.add(itsVerticalSplitPane,BorderLayout.CENTER);
		panelDetails.add(detailPanel);
		panelDetails.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OVERLAPPING_DETAILS_MUX_SETS")));
        getContentPane().add(panelDetails, BorderLayout.CENTER);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);

    }

	public JPanel getSetNamePanel()
	{
		JPanel setNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel nameLbl = new JLabel(PPMenuBundle.getValue("MULTIPLEXED_SET_NAME_LBL"));
		setNamePanel.add(nameLbl);
		setNamePanel.add(itsSetNameTxtFld);
		return setNamePanel;
	}

	/**
	 * Highlights the result row whose column 0 matches the name of the sequence selected in the
	 * set-sequence table, and scrolls it into view. If nothing matches, the selection is cleared.
	 */
	public void loadSelectedSeqMultiplexResult()
	{
			boolean itsResultFound = false;
			// Assumes the oligo panel's table uses a PPDefaultTableModel.
			PPDefaultTableModel model =  (PPDefaultTableModel) itsPPMuxOligoPanel.getTable().getModel();

			for (int i=0;i<model.getRowCount();i++) 
			{
				// Re-read on each pass. If no set-sequence row is selected, no row can match and
				// the selection is cleared below.
				int selectedRowIndex = itsOverlappingSetSeqPanel.getTable().getSelectedRow();
				if (selectedRowIndex != -1)
				{
					// Column 5 holds the sequence number and column 9 the feature number; both
					// must be Integers.
					int seqNo = (Integer)(itsOverlappingSetSeqPanel.getModel().getValueAt(selectedRowIndex,5));  	 
					int featureNo = (Integer)(itsOverlappingSetSeqPanel.getModel().getValueAt(selectedRowIndex,9));
					String seqName = AppData.getSequenceData().getSeqName(seqNo,featureNo);

					// Accession rows hold the sequence name in column 0, so the first match is
					// normally the accession row of that sequence.
					if (seqName.equals(model.getValueAt(i,0))) 
					{
						itsPPMuxOligoPanel.getTable().getSelectionModel().setSelectionInterval(i,i);
						itsResultFound = true;
						Rectangle r = itsPPMuxOligoPanel.getTable().getCellRect(itsPPMuxOligoPanel.getTable().getSelectedRow(), 1, false);
						itsPPMuxOligoPanel.getTable().scrollRectToVisible(r);
						break;
					}
				}
			}
			if (!itsResultFound)
			{
				//No Results Found - Nothing should be selected in the Result Vector.
				itsPPMuxOligoPanel.getTable().getSelectionModel().removeSelectionInterval(0,itsPPMuxOligoPanel.getTable().getRowCount()-1);
			}
	}

	/**
	 * Looks up the error text for the selected set-sequence row, using columns 5, 9, 6 and 7 for
	 * sequence, feature, set and group. It passes the set number before the group number and shows
	 * the result in the oligo panel.
	 */
	final void updateErrorMessage()
	{
		int selectedSetRow = itsOverlappingSetSeqPanel.getTable().getSelectedRow();
		if (selectedSetRow != -1)
		{
			int seqNo = (Integer) itsOverlappingSetSeqPanel.getModel().getValueAt(selectedSetRow, 5);
			int featureNo= (Integer) itsOverlappingSetSeqPanel.getModel().getValueAt(selectedSetRow, 9);
			int selectedRowSetNo = ((Integer) itsOverlappingSetSeqPanel.getModel().getValueAt(selectedSetRow, 6)).intValue();
			int selectedRowGroupNo = ((Integer) itsOverlappingSetSeqPanel.getModel().getValueAt(selectedSetRow, 7)).intValue();
			String errMsg = AppData.getMultiplexData().getErrorMessage(selectedRowSetNo,selectedRowGroupNo,seqNo,featureNo);
			setError(errMsg);
		}
	}


	/**
	 * Supplies four headers, "#" and three blanks, for the set-sequence table.
	 */
	public Vector getOverlappingSetSeqColNames()
	{
		Vector itsSetSeqColNames = new Vector();
		itsSetSeqColNames.add("#");
		itsSetSeqColNames.add("");
		itsSetSeqColNames.add("");
		itsSetSeqColNames.add("");
		return itsSetSeqColNames;
	}

	public void setSetName(String setName)
	{
		itsSetNameTxtFld.setText(setName);
	}

	/**
	 * Column 1 carries the check-mark header for the Boolean keep column that modifySetVector
	 * ticks and actions reads.
	 */
	public Vector getMultiplexColNames() 
	{

		Vector itsMultiplexColNames = new Vector();
		itsMultiplexColNames.add("#");
		itsMultiplexColNames.add("\u2713" );
		itsMultiplexColNames.add(PPMenuBundle.getValue("MUX_ASSAY_TYPE_COL_NAME"));
		itsMultiplexColNames.add(PPMenuBundle.getValue("RATING_COLUMN")) ;
		itsMultiplexColNames.add(PPMenuBundle.getValue("NO_OF_SEQ_COL_NAME"));
		return itsMultiplexColNames;
	}


	/**
	* Loads the given overlapping results into the results panel,
	* or a not-found row when the list is empty.
	*/
	public  void loadSelectedSeqOverlappingResultsUsingList(List overlappingSeqResultsList)
	{
		if ( !overlappingSeqResultsList.isEmpty() )
		{
			itsOverlappingResultsPanel.setDataVector(overlappingSeqResultsList);
		}
		else
		{
			itsOverlappingResultsPanel.addNotFoundRow();
		}	  
	}


 	
		/**
		 * Rows are loaded before the matching row is selected, because the search runs over the
		 * rows just set.
		 */
		public void setMuxResultsPanelDataVector(Vector dataVector) 
	{
		itsPPMuxOligoPanel.setDataVector(dataVector); 
		loadSelectedSeqMultiplexResult();
	}

	public void setError(String errMsg) 
	{
		itsPPMuxOligoPanel.setError(errMsg);	
	}

	
}
