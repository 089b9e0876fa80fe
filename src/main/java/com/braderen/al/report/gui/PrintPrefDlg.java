/*
 * Shows print preferences for one assay report type and saves them when the user accepts. The type
 * is an integer code given to the constructor. The constructor calls initializeComponents, which
 * builds the type's print panels in createPanels, then the buttons and the Search Parameters
 * panel. Only after that does it call setLayout, which places those panels in a tab pane. actions
 * dispatches on each button's action command. On accept, setValues copies the radio, checkbox and
 * panel choices into the caller's OligoAssayPrintParam, which actions then serializes to a
 * per-type file in the data folder.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.print.PrintBundle;
import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.beacon.gui.BeaconPrintPanel;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.data.FRETPrintParameters;
import com.braderen.oligoproject.fret.gui.FRETPrintPanel;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPairPrintPanel;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.probe.gui.ProbePrintPanel;
import com.braderen.oligoproject.sequence.gui.SequencePrintPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Relies on fields inherited from PAbstractDlg: itsParentFrame, itsOkBtn, itsCancelBtn,
 * itsHelpBtn, itsBtnListener, itsOption and itsHelpDialog.
 */
public class PrintPrefDlg extends PAbstractDlg
{
	/**
	 * Set only by the ReportInfo constructor; it stays null when the dialog is built from an
	 * OligoAssayPrintParam.
	 */
	private ReportInfo itsReportInfo;

	/**
	 * The T pair serves the first tab (probe, beacon or FRET properties) and the P pair serves the
	 * primer-pair tab. Both pairs share labels, and so action commands, so selectAll picks the
	 * target panel from whichever tab is showing.
	 */
	private JButton itsSelectAllBtnT;
	private JButton itsClearAllBtnT;
	private JButton itsSelectAllBtnP;
	private JButton itsClearAllBtnP;
	private JButton itsDefaultBtn;
	private JButton itsAdvancedInfoBtn;


	private SequencePrintPanel itsSeqPrintPanel;
	private ProbePrintPanel itsProbePrintPanel;
	private PrimerPairPrintPanel itsPrimerPrintPanel;
	private BeaconPrintPanel itsBeaconPrintPanel;

	private PrintPrefParamListener itsSearchListener;
	private PrimerTabChangeListener itsTabChangeListener;

	/**
	 * Search Parameters panel with the dialog buttons below it, built by searchNBtnPanel.
	 */
	JPanel itsSearchBtnPanel;

	private JPanel itsSearchParamPanel;

	/**
	 * The three radios join itsRBtnGroup, so at most one is selected; itsParamToInclude holds the
	 * matching code.
	 */
	JRadioButton itsSelCorParametersRBtn;
	JRadioButton itsSelAllParametersRBtn;
	JRadioButton itsNoneParametersRBtn;

	private ButtonGroup itsRBtnGroup;

	private JCheckBox itsInBlastParameterCkBox;

	private FRETPrintPanel itsFRETPrintPanel;

	/**
	 * Report type code. createPanels, setLayout, selectAll, setValues and actions each switch on
	 * it, so a new type needs a case in each.
	 */
	private int itsRepDlgFor;
	/**
	 * Base name of the help page; actions appends .htm to it. Set through setHelpFileName.
	 */
	private String itsHelpIndex = "";
	private final boolean SHOW_INTERNAL_FREE_ENGS = false;
	private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;
	private int itsSelectedPanelIndex = 0;

	/**
	 * Only the pane for the current report type is built; the others stay null, and selectAll
	 * reads only the one matching itsRepDlgFor.
	 */
	private JTabbedPane itsBeaconTabPane;
	private JTabbedPane itsTaqManTabPane;
	JTabbedPane itsPrimerTabPane;
	private JTabbedPane itsFRETTabPane;

	/**
	 * Together with isSearchParamExists, this decides in initializeComponents which Search
	 * Parameters controls stay enabled.
	 */
	private boolean isBlastParamUsed;

	private boolean isSearchParamExists;

	/**
	 * One of the codes 37, 38 or 39 listed in initializeComponents; setValues writes it into the
	 * parameter object.
	 */
	int itsParamToInclude;

	/**
	 * The caller's parameter object, held by reference. setValues and the Advanced dialog update
	 * it in place, and the OK branch serializes it.
	 */
	OligoAssayPrintParam itsOligoAssayPrintParam;

	private String itsHelpName;
	
	public static final int PRINT_OPTION    = 2;

	public PrintPrefDlg( TopFrame parentFrame ,int repDlgFor,ReportInfo r,String helpName )
	{
		super( parentFrame );
		this.itsParentFrame = parentFrame;
		this.itsRepDlgFor = repDlgFor;
		this.itsHelpName = helpName;
		itsReportInfo = r;
		initializeComponents( );
		this.setLayout( );
		this.pack( 560, 500,false);
		this.getRootPane( ).setDefaultButton( itsOkBtn );
		itsOkBtn.grabFocus( );

	}

	/**
	 * The two flags say whether search and BLAST parameters exist for this report; when both are
	 * false, every Search Parameters control is disabled.
	 */
	public PrintPrefDlg( TopFrame parentFrame ,int repDlgFor,OligoAssayPrintParam oligoAssayPrintParam,boolean isSearchParamExists,boolean isBlastParamUsed,String helpName )
	{
		super( parentFrame );
		this.itsParentFrame = parentFrame;
		this.itsRepDlgFor = repDlgFor;
		
		this.itsHelpName = helpName;
		this.isSearchParamExists = isSearchParamExists;
		this.isBlastParamUsed = isBlastParamUsed;
		itsOligoAssayPrintParam = oligoAssayPrintParam;
		// Must run before setLayout, which adds the panels and buttons created here to the content
		// pane.
		initializeComponents( );
		this.setLayout( );
		this.pack( 560, 500,false);
		// With OK as the root pane's default button, Enter triggers it.
		this.getRootPane( ).setDefaultButton( itsOkBtn );
		itsOkBtn.grabFocus( );
	}

	@Override
	protected void initializeComponents( )
	{
		// Built before createPanels and setLayout because each tab-pane builder attaches this
		// listener to the pane it creates.
		itsTabChangeListener = new PrimerTabChangeListener(this,this);
		createPanels( );

		// The OK, Cancel and Help buttons and itsBtnListener used below are inherited and are not
		// assigned in this class.
		super.initializeComponents( );

		itsOkBtn.setText(PrintBundle.getValue("PRINT_PREVIEW"));
		// A JButton with no explicit command reports its label, which is now the print-preview
		// text; this fixed command keeps the OK branch of actions matching.
		itsOkBtn.setActionCommand( MenuBundle.getValue( "DIALOG_BUTTON_OK" ));
		// These buttons get no explicit action command, so each reports its label. actions
		// compares against the same bundle keys, EDIT_SELECTALL and CLEARALL_BTN, so both Select
		// All buttons reach one branch.
		itsSelectAllBtnT = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtnT.setMnemonic(KeyEvent.VK_A);
		itsSelectAllBtnP = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtnP.setMnemonic(KeyEvent.VK_A);

		itsDefaultBtn = new JButton( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT" ) );
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

		itsDefaultBtn.setActionCommand( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT") );
		// OK, Default, Cancel and Help all take OK's preferred size, and Cancel and Help also get
		// matching minimum and maximum sizes. As a result the BoxLayout row in btnPanel, which
		// honours all three sizes, shows equal-width buttons.
		itsDefaultBtn.setPreferredSize(itsOkBtn.getPreferredSize());

		itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsOkBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsOkBtn.getPreferredSize());
		itsCancelBtn.setMinimumSize(itsOkBtn.getPreferredSize());
		itsHelpBtn.setMinimumSize(itsOkBtn.getPreferredSize());

		itsAdvancedInfoBtn = new JButton( MenuBundle.getValue( "ADVANCE_BTN" ) );
		itsAdvancedInfoBtn.setMnemonic(KeyEvent.VK_A);
		itsAdvancedInfoBtn.setActionCommand( MenuBundle.getValue( "ADVANCE_BTN" ) );
		itsClearAllBtnT = new JButton( MenuBundle.getValue( "CLEARALL_BTN" ));
		itsClearAllBtnT.setMnemonic(KeyEvent.VK_C);
		itsClearAllBtnP = new JButton( MenuBundle.getValue( "CLEARALL_BTN" ));
		itsClearAllBtnP.setMnemonic(KeyEvent.VK_C);

		itsAdvancedInfoBtn.addActionListener( itsBtnListener );
		itsSelectAllBtnT.addActionListener( itsBtnListener );
		itsClearAllBtnT.addActionListener( itsBtnListener );
		itsSelectAllBtnP.addActionListener( itsBtnListener );
		itsClearAllBtnP.addActionListener( itsBtnListener );
		itsDefaultBtn.addActionListener( itsBtnListener );

		// Not default-capable, so these never become the root pane's default button and Enter
		// stays on OK.
		itsSelectAllBtnT.setDefaultCapable(false);
		itsClearAllBtnT.setDefaultCapable(false);
		itsSelectAllBtnP.setDefaultCapable(false);
		itsClearAllBtnP.setDefaultCapable(false);

		// Reads the stored choice; a value other than the three codes below leaves every radio
		// unselected.
		itsParamToInclude = itsOligoAssayPrintParam.getSearchParamToInclude();
		itsSelCorParametersRBtn = new JRadioButton(PrintBundle.getValue("SELECT_CORRESPONDING_PARAM"));
		itsSelAllParametersRBtn = new JRadioButton(PrintBundle.getValue("SELECT_ALL_PARAM"));
		itsNoneParametersRBtn = new JRadioButton(PrintBundle.getValue("NONE"));

		// 38 = all parameters, 37 = corresponding parameters, 39 = none
		if(itsParamToInclude == 38){
			itsSelAllParametersRBtn.setSelected(true);
		}else if(itsParamToInclude == 37){
			itsSelCorParametersRBtn.setSelected(true);
		}else if(itsParamToInclude == 39){
			itsNoneParametersRBtn.setSelected(true);
		}

		itsInBlastParameterCkBox = new JCheckBox(PrintBundle.getValue("INCLUDE_BLAST_PARAM"));
		itsInBlastParameterCkBox.setSelected(itsOligoAssayPrintParam.getIsBlastParamToInclude());

		// The group must exist before searchNBtnPanel, whose createSearchParameterPanel adds the
		// radios to it; creating it later throws NullPointerException.
		itsRBtnGroup = new ButtonGroup();

		itsSearchListener = new PrintPrefParamListener(this);
		// btnPanel, reached through here, places itsOkBtn, itsDefaultBtn and itsAdvancedInfoBtn,
		// so those must already be built.
		itsSearchBtnPanel = searchNBtnPanel();

		itsSelCorParametersRBtn.addActionListener(itsSearchListener);
		itsSelAllParametersRBtn.addActionListener(itsSearchListener);
		itsNoneParametersRBtn.addActionListener(itsSearchListener);

		// With neither kind of parameter present, the controls are fixed at None and unchecked,
		// then disabled. Because the radios are already grouped, selecting None deselects the
		// others.
		if(!isBlastParamUsed && !isSearchParamExists){
			itsInBlastParameterCkBox.setSelected(false);
			itsInBlastParameterCkBox.setEnabled(false);

			itsSelAllParametersRBtn.setSelected(false);
			itsSelAllParametersRBtn.setEnabled(false);
			itsSelCorParametersRBtn.setSelected(false);
			itsSelCorParametersRBtn.setEnabled(false);
			itsNoneParametersRBtn.setSelected(true);
			itsNoneParametersRBtn.setEnabled(false);

		}else if(isSearchParamExists && !isBlastParamUsed){
			itsInBlastParameterCkBox.setSelected(false);
			itsInBlastParameterCkBox.setEnabled(false);
		}

	}

	/**
	 * Builds the print panels for itsRepDlgFor from the sub-parameters of itsOligoAssayPrintParam;
	 * codes 40 and 41 match no case here, so every panel field stays null for them.
	 */
	private void createPanels( )
	{
		String projectName = itsParentFrame.getProjectManager( ).getProject( ).getProjectName( );
		String sequenceName;

		// When the main frame's multiplex tab is selected, the name comes from the first SeqInfo
		// of the selected multiplex set, which needs the frame to be an ALTopFrame. Otherwise it
		// comes from the first selected SeqInfo. Either list must hold at least one entry, or
		// get(0) throws.
		if(itsParentFrame.getSeqInfoTabPane().getSelectedIndex() == itsParentFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULT_TAB"))){
			sequenceName = ((SeqInfo)((ALTopFrame) itsParentFrame).getSelectedMuxSetSeqInfo().get(0)).getSequenceName();
		} else{
			sequenceName = ((SeqInfo)itsParentFrame.getSelectedSeqInfo().get(0)).getSequenceName();
		}

		// 42 = beacon, 43 = TaqMan, 60 = TaqMan multiplex, 44 = FRET, 45 = SYBR primer
		switch( itsRepDlgFor )
		{
				case  42:

					this.setTitle(PrintBundle.getValue("REPORT_PREFERENCES"));
					itsSeqPrintPanel = new SequencePrintPanel( itsOligoAssayPrintParam.getSeqPrintParameters( ) ,projectName,sequenceName);
					// getProbeParameters is cast to the type each panel expects (beacon, probe or
					// FRET), so the parameter object must match the report code or a
					// ClassCastException follows.
					itsBeaconPrintPanel=new BeaconPrintPanel((BeaconPrintParameters)itsOligoAssayPrintParam.getProbeParameters( ));
					itsPrimerPrintPanel = new PrimerPairPrintPanel( itsOligoAssayPrintParam.getPrimerParameters( ),false);
					break;

			
				case  60:
				case  43:
					this.setTitle(PrintBundle.getValue("REPORT_PREFERENCES"));
					itsSeqPrintPanel = new SequencePrintPanel( itsOligoAssayPrintParam.getSeqPrintParameters( ) ,projectName,sequenceName);
					itsProbePrintPanel = new ProbePrintPanel( (ProbePrintParameters)itsOligoAssayPrintParam.getProbeParameters( ) );
					itsPrimerPrintPanel = new PrimerPairPrintPanel( itsOligoAssayPrintParam.getPrimerParameters( ),false);
					break;

				case  44:
					this.setTitle( PrintBundle.getValue( "REPORT_PREFERENCES" ) );
					itsSeqPrintPanel = new SequencePrintPanel( itsOligoAssayPrintParam.getSeqPrintParameters( ) ,projectName,sequenceName);		
					itsFRETPrintPanel = new FRETPrintPanel( (FRETPrintParameters) itsOligoAssayPrintParam.getProbeParameters( ) );
					itsPrimerPrintPanel = new PrimerPairPrintPanel( itsOligoAssayPrintParam.getPrimerParameters( ),false);
					break;

				// SYBR reports get only the sequence and primer-pair panels, with no probe panel.
				case  45:
					this.setTitle(PrintBundle.getValue("REPORT_PREFERENCES"));
					itsSeqPrintPanel = new SequencePrintPanel( itsOligoAssayPrintParam.getSeqPrintParameters( ) ,projectName,sequenceName);		
					itsPrimerPrintPanel = new PrimerPairPrintPanel( itsOligoAssayPrintParam.getPrimerParameters( ),false);
					break;
		}

	}

	/**
	 * Commits dialog state into itsOligoAssayPrintParam: first the search radio code and BLAST
	 * flag, then the sequence panel, then each panel built for this report type through its own
	 * setValues. It must run before the object is serialized, which actions does on OK.
	 */
	final void setValues( )
	{
		itsOligoAssayPrintParam.setSearchParamToInclude(itsParamToInclude);
		itsOligoAssayPrintParam.setIsBlastParamToInclude(itsInBlastParameterCkBox.isSelected());
		itsSeqPrintPanel.setValues( );
		HashMap oligoParams=new HashMap();
		oligoParams.put(new Integer(PrintPrefDlg.PRINT_OPTION),itsSeqPrintPanel.getSequenceExpParams( ));
		// The cases mirror createPanels, so only panels that were built are called.
		switch( itsRepDlgFor )
		{
				case 42:
					itsPrimerPrintPanel.setValues( );
					itsBeaconPrintPanel.setValues( );
					break;
				case 60:
				case 43:
					itsPrimerPrintPanel.setValues( );
					itsProbePrintPanel.setValues( );
					break;
				case 44:
					itsPrimerPrintPanel.setValues( );
					itsFRETPrintPanel.setValues( );
					break;
				case 45:
					itsPrimerPrintPanel.setValues( );
					break;
		}

	}

	public ReportInfo getReportInfo( )
	{
		return itsReportInfo;
	}

	/**
	 * Each test is a separate if compared with bundle text, not an else-if. Any button whose
	 * command equals a key reaches that branch, as both Select All buttons and both Clear All
	 * buttons do.
	 */
	protected void actions( ActionEvent e )
	{
		if( e.getActionCommand( ).equals( MenuBundle.getValue( "DIALOG_BUTTON_OK" ) ) )
		{
			// Values are committed before the file is written, so the saved object holds the
			// current choices.
			setValues( );
			// itsOption is inherited; here 0 marks the OK exit, the same value tested as
			// acceptance for the Advanced dialog below.
			itsOption=0;
			String printParamFileName = "";

			// Each report code has its own file name, so types keep separate saved preferences;
			// codes 43 and 60 share panels but write different files.
			switch( itsRepDlgFor )
			{
					case 42 :
						printParamFileName = FileBundle.getValue("BEACON_PRINT_PARAM");
						break;					
					case 43 :
						printParamFileName = FileBundle.getValue("TAQMAN_PRINT_PARAM");
						break;
					case 44:
						printParamFileName = FileBundle.getValue("FRET_PRINT_PARAM");
						break;
					case 45:
						printParamFileName = FileBundle.getValue("SYBER_PRIMER_PRINT_PARAM");
						break;
					case 60:
						printParamFileName = FileBundle.getValue("TAQMAN_MUX_PRINT_PARAM");
						break;
			}

			ObjectOutputStream prtParamStream;
			try
			{
				// The file goes under the working directory's data-files folder. An IOException is
				// printed to the error stream, and the dialog still hides.
				prtParamStream = new ObjectOutputStream( new FileOutputStream( System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+printParamFileName ) );
				// writeObject needs the whole object graph to be Serializable; otherwise it throws
				// NotSerializableException, an IOException caught below.
				prtParamStream.writeObject(itsOligoAssayPrintParam);
				prtParamStream.close( );
			}
			catch( IOException ex )
			{
				ex.printStackTrace( );
			}
			this.setVisible(false);
		}

		if( e.getActionCommand( ).equals( MenuBundle.getValue( "ADVANCE_BTN" ) ) )
		{
			// The advanced dialog starts from the current advanced parameters; only a return of 0
			// from showDlg replaces them, and any other return keeps them unchanged.
			AdvPrintPrefDlg advDlg = new AdvPrintPrefDlg( this,itsOligoAssayPrintParam.getAdvancePrintParam());
			int retValue = advDlg.showDlg( );
			if( retValue == 0 )
			{
				AdvPrintParameters advParam = advDlg.getAdvPrintParameters();
				itsOligoAssayPrintParam.setAdvPrintParameters(advParam);
			}
		}

		if( e.getActionCommand( ).equals( MenuBundle.getValue( "DIALOG_BUTTON_HELP" ) ) )
		{
			try
			{
				// The page name is itsHelpIndex plus .htm; any exception while opening it is
				// printed and this dialog stays open.
				itsHelpDialog = new HelpDialog( itsParentFrame , itsHelpIndex + ".htm" );
				itsHelpDialog.showHelp( );
			}
			catch( Exception ex )
			{
				ex.printStackTrace( );
			}
		}

		// Select All and Clear All share one path; selectAll chooses the panel from the visible
		// tab.
		if( e.getActionCommand( ).equals( MenuBundle.getValue( "EDIT_SELECTALL" ) ) )
			selectAll( true );
		if( e.getActionCommand( ).equals( MenuBundle.getValue( "CLEARALL_BTN" ) ) )
			selectAll( false );
		if( e.getActionCommand( ).equals( MenuBundle.getValue( "DIALOG_BUTTON_DEFAULT" ) ) )
		{
			// Default reselects everything on the current tab, sets None and selects all sequence
			// options. setSelected fires no ActionEvent, so itsSearchListener does not run, and
			// itsParamToInclude is set directly to stay in step. The BLAST checkbox is left as it
			// is.
			selectAll( true );
			itsNoneParametersRBtn.setSelected(true);
			itsParamToInclude = 39;
			itsSeqPrintPanel.selectAll(true);
		}

	}

	/**
	 * Places the single tab pane or panel for itsRepDlgFor in a vertical box. Only one builder
	 * runs per dialog, which matters because the shared buttons and itsSeqPrintPanel can each have
	 * only one parent.
	 */
	protected void setLayout( )
	{
		JPanel panel = new JPanel( );
		panel.setLayout( new BoxLayout( panel , BoxLayout.Y_AXIS ) );

		// 40 = primer pair, 41 = probe
		switch( itsRepDlgFor )
		{
				case 40:
					panel.add( primerPanel( ) );
					break;

				case 41:
					panel.add(probePanel( ));
					break;
				case 42:

					panel.add(beaconPanel( ));
					break;

			
				case 43:
				case 60:
					panel.add(taqmanPanel( ));
					break;

				case 44:
					panel.add(fretProbePanel( ));
					break;

				case 45:
					panel.add(sybrGreenPanel( ));
					break;

		}
		getContentPane( ).add(panel);
	}

	/**
	 * Tab order is fixed: probe properties at index 0, primer pair at 1 and sequence information
	 * at 2. selectAll relies on index 0 being the probe tab.
	 */
	private JTabbedPane taqmanPanel( )
	{
		itsTaqManTabPane = new JTabbedPane();
		itsTaqManTabPane.addChangeListener( itsTabChangeListener );

		JPanel probeMainPanel = new JPanel(new BorderLayout());
		JPanel probePanel = new JPanel(  new BorderLayout( ) );
		// the column lists scroll, so the dialog's fixed size shows every column and the Select All / Clear All buttons
		probePanel.add( new JScrollPane(itsProbePrintPanel) ,BorderLayout.CENTER);
		probePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Properties"));

		// The T buttons sit on the probe tab and the P buttons on the primer-pair tab.
		JPanel probeBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		probeBtnPanel.add( itsSelectAllBtnT );
		probeBtnPanel.add( itsClearAllBtnT );

		probePanel.add(probeBtnPanel,BorderLayout.SOUTH);
		probeMainPanel.add(probePanel,BorderLayout.CENTER);

		itsTaqManTabPane.add(MenuBundle.getValue("EXP_PROBE_BORDER_TITLE"),probeMainPanel);

		JPanel primerPairMainPanel = new JPanel(new BorderLayout());
		JPanel primerPairPanel = new JPanel(  new BorderLayout( ) );
		// itsPrimerPrintPanel is itself a tabbed pane, since primerPanel returns it as one. Its
		// own index 0 is the primer list, which selectAll reads to choose between primers and
		// product.
		primerPairPanel.add( itsPrimerPrintPanel ,BorderLayout.CENTER);
		primerPairPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Properties"));
		JPanel primerBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		primerBtnPanel.add( itsSelectAllBtnP );
		primerBtnPanel.add( itsClearAllBtnP );

		primerPairPanel.add(primerBtnPanel,BorderLayout.SOUTH);

		primerPairMainPanel.add(primerPairPanel,BorderLayout.CENTER);

		itsTaqManTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),primerPairMainPanel);

		// itsSeqPrintPanel is the tab (in its scroll pane), so it can have only this one parent.
		itsTaqManTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), new JScrollPane(itsSeqPrintPanel) );


		return itsTaqManTabPane;
	}


	/**
	 * Same layout as taqmanPanel with the beacon panel at index 0, the tab selectAll checks for
	 * code 42.
	 */
	private JTabbedPane beaconPanel( )
	{
		itsBeaconTabPane = new JTabbedPane();
		itsBeaconTabPane.addChangeListener( itsTabChangeListener );

		JPanel exportMainPanel = new JPanel(new BorderLayout());
		JPanel exportPanel = new JPanel(  new BorderLayout( ) );
		exportPanel.add( new JScrollPane(itsBeaconPrintPanel),BorderLayout.CENTER ); // scrolled, as in taqmanPanel
		exportPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Properties"));
		JPanel exportBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		exportBtnPanel.add( itsSelectAllBtnT );
		exportBtnPanel.add( itsClearAllBtnT );
		exportPanel.add(exportBtnPanel,BorderLayout.SOUTH);
		exportMainPanel.add(exportPanel,BorderLayout.CENTER);
		itsBeaconTabPane.add(MenuBundle.getValue("EXPORT_RESULT_BORDER_TITLE"),exportMainPanel);

		JPanel primerPairMainPanel = new JPanel(new BorderLayout());
		JPanel primerPairPanel = new JPanel(  new BorderLayout( ) );
		primerPairPanel.add( itsPrimerPrintPanel ,BorderLayout.CENTER);
		primerPairPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Properties"));
		JPanel primerBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		primerBtnPanel.add( itsSelectAllBtnP );
		primerBtnPanel.add( itsClearAllBtnP );

		primerPairPanel.add(primerBtnPanel,BorderLayout.SOUTH);

		primerPairMainPanel.add(primerPairPanel,BorderLayout.CENTER);

		itsBeaconTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),primerPairMainPanel);

		itsBeaconTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), new JScrollPane(itsSeqPrintPanel) );


		return itsBeaconTabPane;
	}


	/**
	 * Same layout as taqmanPanel with the FRET panel at index 0 and its title from FRETMenuBundle;
	 * selectAll checks index 0 for code 44.
	 */
	private JTabbedPane fretProbePanel( )
	{
		itsFRETTabPane = new JTabbedPane();
		itsFRETTabPane.addChangeListener( itsTabChangeListener );

		JPanel probeMainPanel = new JPanel(new BorderLayout());
		JPanel probePanel = new JPanel(  new BorderLayout( ) );
		probePanel.add( new JScrollPane(itsFRETPrintPanel) ,BorderLayout.CENTER); // scrolled, as in taqmanPanel
		probePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Properties"));

		JPanel probeBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		probeBtnPanel.add( itsSelectAllBtnT );
		probeBtnPanel.add( itsClearAllBtnT );

		probePanel.add(probeBtnPanel,BorderLayout.SOUTH);
		probeMainPanel.add(probePanel,BorderLayout.CENTER);

		itsFRETTabPane.add(FRETMenuBundle.getValue("EXP_FRET_PROBE_BORDER_TITLE"),probeMainPanel);

		JPanel primerPairMainPanel = new JPanel(new BorderLayout());
		JPanel primerPairPanel = new JPanel(  new BorderLayout( ) );
		primerPairPanel.add( itsPrimerPrintPanel ,BorderLayout.CENTER);
		primerPairPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Properties"));
		JPanel primerBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		primerBtnPanel.add( itsSelectAllBtnP );
		primerBtnPanel.add( itsClearAllBtnP );

		primerPairPanel.add(primerBtnPanel,BorderLayout.SOUTH);

		primerPairMainPanel.add(primerPairPanel,BorderLayout.CENTER);

		itsFRETTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),primerPairMainPanel);

		itsFRETTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), new JScrollPane(itsSeqPrintPanel) );


		return itsFRETTabPane;
	}

	/**
	 * Used for code 40, where the primer-pair panel is placed directly, with no outer tab pane.
	 */
	private JTabbedPane primerPanel( )
	{
		return itsPrimerPrintPanel;
	}

	/**
	 * Used for code 41, where the probe panel is placed directly.
	 */
	private JPanel probePanel( )
	{
		return itsProbePrintPanel;
	}

	/**
	 * Checks (true) or clears (false) every option on the panel in view. If the outer tab's index
	 * is 0, that is the probe, beacon or FRET panel; otherwise the primer-pair panel's inner tab
	 * decides, with index 0 for primers and any other for product. Example: for TaqMan on the
	 * primer tab with the product sub-tab open, Clear All calls selectAllProduct(false).
	 */
	private void selectAll( boolean pValue )
	{
		switch( itsRepDlgFor )
		{
				case 40 :
					if(itsPrimerPrintPanel.getSelectedIndex()==0) 
						itsPrimerPrintPanel.selectAllPrimers( pValue );
				else
					itsPrimerPrintPanel.selectAllProduct( pValue );

				break;

				case 41 :
					itsProbePrintPanel.selectAll( pValue );
				break;

				case 42 :
					if(itsBeaconTabPane.getSelectedIndex() == 0){
					itsBeaconPrintPanel.selectAll( pValue );

				} else if(itsPrimerPrintPanel.getSelectedIndex()==0) 
					itsPrimerPrintPanel.selectAllPrimers( pValue );
				else
					itsPrimerPrintPanel.selectAllProduct( pValue );
				break;
				case 60:
				case 43 :
					if(itsTaqManTabPane.getSelectedIndex() == 0){
						itsProbePrintPanel.selectAll( pValue );

					} else if(itsPrimerPrintPanel.getSelectedIndex()==0) 
						itsPrimerPrintPanel.selectAllPrimers( pValue );
					else
						itsPrimerPrintPanel.selectAllProduct( pValue );
				break;

				case 44 :
					if(itsFRETTabPane.getSelectedIndex() == 0){
						itsFRETPrintPanel.selectAll( pValue );
					} else if(itsPrimerPrintPanel.getSelectedIndex()==0) 
						itsPrimerPrintPanel.selectAllPrimers( pValue );
					else
						itsPrimerPrintPanel.selectAllProduct( pValue );
					break;

				// SYBR has no probe tab, so only the primer-pair panel's inner tab decides.
				case 45 :
					if(itsPrimerPrintPanel.getSelectedIndex()==0) 
						itsPrimerPrintPanel.selectAllPrimers( pValue );
					else
						itsPrimerPrintPanel.selectAllProduct( pValue );
					break;
		}
	}

	/**
	 * Stacks the right-aligned Advanced button above a row with Default at the west and OK, Cancel
	 * and Help at the east. The rigid area, added without a constraint, takes BorderLayout's
	 * center.
	 */
	final JPanel btnPanel( )
	{		
		JPanel mainPanel = new JPanel( );
		mainPanel.setLayout( new BorderLayout( ) );

		JPanel defaultPanel = new JPanel( );
		defaultPanel.setLayout( new BorderLayout( ) );

		JPanel defaultBtnPanel = new JPanel( );
		defaultBtnPanel.add( itsDefaultBtn );

		JPanel OkCancelBtnPanel = new JPanel( );
		OkCancelBtnPanel.setLayout( new BoxLayout( OkCancelBtnPanel , BoxLayout.X_AXIS ) );

		JButton itsPrintPreviewBtn = new JButton(PrintBundle.getValue("PRINT_PREVIEW"));
		itsPrintPreviewBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		itsPrintPreviewBtn.addActionListener(new PrintPrefOkListener(this));

		OkCancelBtnPanel.add( itsOkBtn);
		OkCancelBtnPanel.add( Box.createHorizontalStrut( 4 ) );
		OkCancelBtnPanel.add( itsCancelBtn );
		OkCancelBtnPanel.add( Box.createHorizontalStrut( 4 ) );
		OkCancelBtnPanel.add( itsHelpBtn );
		OkCancelBtnPanel.add( Box.createHorizontalStrut( 4 ) );

		JPanel advBtnPanel = new JPanel( );
		advBtnPanel.setLayout( new BoxLayout( advBtnPanel , BoxLayout.Y_AXIS ) );
		JPanel advJPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		advJPanel.add( itsAdvancedInfoBtn );

		defaultPanel.add( defaultBtnPanel , BorderLayout.WEST );
		defaultPanel.add( Box.createRigidArea( new Dimension( 20 , 20 ) ) );
		defaultPanel.add( OkCancelBtnPanel , BorderLayout.EAST );

		JPanel finalBtnPanel = new JPanel( );
		finalBtnPanel.setLayout( new BoxLayout( finalBtnPanel , BoxLayout.Y_AXIS ) );

		finalBtnPanel.add( mainPanel );

		advBtnPanel.add( advJPanel );
		advBtnPanel.add( defaultPanel );
		finalBtnPanel.add( advBtnPanel );

		return finalBtnPanel ;
	}

	/**
	 * Sets the page opened by the Help button, so it must be called before Help is pressed.
	 */
	public void setHelpFileName( String indexName )
	{
		itsHelpIndex = indexName;
	}

	@Override
	protected Component getIntiatorComponent( )
	{
		return null ;
	}

	/**
	 * Returns the object passed in, carrying any changes made by setValues or the Advanced dialog.
	 */
	public OligoAssayPrintParam getOligoAssayPrintParam(){
		return this.itsOligoAssayPrintParam;
	}

	/**
	 * Reports live dialog state, which can differ from itsOligoAssayPrintParam until setValues
	 * runs.
	 */
	public int getParamToInclude(){
		return itsParamToInclude;
	}
	/**
	 * Reads the checkbox directly, so it reflects the current tick even before OK.
	 */
	public boolean isBlastParamToInclude(){
		return itsInBlastParameterCkBox.isSelected();
	}

	/**
	 * Tabs for SYBR: primer pair at index 0 and sequence information at 1. selectAll never reads
	 * this pane's index for code 45.
	 */
	public JTabbedPane sybrGreenPanel( )
	{
		itsPrimerTabPane = new JTabbedPane();
		itsPrimerTabPane.addChangeListener( itsTabChangeListener );

		JPanel mainPanel = new JPanel(new BorderLayout());
		JPanel exportPanel = new JPanel(  new BorderLayout( ) );
		JPanel exportBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		exportBtnPanel.add( itsSelectAllBtnT );
		exportBtnPanel.add( itsClearAllBtnT );
		exportPanel.add(exportBtnPanel,BorderLayout.SOUTH);
		JPanel primerPairMainPanel = new JPanel(new BorderLayout());
		JPanel primerPairPanel = new JPanel(  new BorderLayout( ) );
		primerPairPanel.add( itsPrimerPrintPanel ,BorderLayout.CENTER);
		primerPairPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Properties"));
		JPanel primerBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		primerBtnPanel.add( itsSelectAllBtnP );
		primerBtnPanel.add( itsClearAllBtnP );
		primerPairPanel.add(primerBtnPanel,BorderLayout.SOUTH);
		primerPairMainPanel.add(primerPairPanel,BorderLayout.CENTER);
		itsPrimerTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),primerPairMainPanel);
		// in its scroll pane, as in taqmanPanel: unscrolled, its rows kept the tabs taller than the dialog leaves them,
		// so the Search Parameters panel covered the lower Primers rows and the Select All / Clear All buttons
		itsPrimerTabPane.add(MenuBundle.getValue("SEQUENCE_INFORMATION"), new JScrollPane(itsSeqPrintPanel) );
		return itsPrimerTabPane;
	}

	/**
	 * Four grid rows, one per control: the three radios, then the BLAST checkbox. It adds the
	 * radios to itsRBtnGroup, so that group must exist first.
	 */
	public JPanel createSearchParameterPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(4,1));
		itsRBtnGroup.add(itsSelCorParametersRBtn);
		itsRBtnGroup.add(itsSelAllParametersRBtn);
		itsRBtnGroup.add(itsNoneParametersRBtn);
		panel.add(itsSelCorParametersRBtn);
		panel.add(itsSelAllParametersRBtn);
		panel.add(itsNoneParametersRBtn);
		panel.add(itsInBlastParameterCkBox);
		panel.setBorder(BorderFactory.createTitledBorder("Search Parameters"));
		return panel;
	}

	/**
	 * Search parameters go above the button block; initializeComponents keeps the result in
	 * itsSearchBtnPanel.
	 */
	public JPanel searchNBtnPanel(){
		JPanel mainPanel = new JPanel(new BorderLayout());
		itsSearchParamPanel = createSearchParameterPanel();
		mainPanel.add(itsSearchParamPanel,BorderLayout.CENTER);
		mainPanel.add(btnPanel(),BorderLayout.SOUTH);
		return mainPanel;
	}
}
