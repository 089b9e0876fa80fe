/*
 * Builds the export settings dialog for one of five export kinds (primer, probe, beacon, TaqMan,
 * TaqMan multiplex set), chosen by the integer given to the constructor. Construction reads the
 * last-saved parameter map for that kind from a serialized file, or builds defaults, and hands
 * each map entry to the matching panel; setLayout then stacks those panels in a scrolling column
 * above the button row. When OK is pressed and the output path passes its check, setValues gathers
 * every panel's choices into one ExportInfo for the caller and writes the updated map back to the
 * same file, so the next dialog of that kind reopens with them. The *_PARAM constants key both the
 * saved map and the ExportInfo column lists.
 */
package com.braderen.al.report.gui;

import com.braderen.common.beacon.data.BeaconExpParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.multiplex.data.MuxSetExpParameters;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.beacon.gui.BeaconExpPanel;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.ExpOptionsPanel;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxSetExpPanel;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.probe.gui.ProbeExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * itsOkBtn, itsCancelBtn, itsHelpBtn, itsOption, itsHelpDialog, itsBtnListener and itsParentFrame
 * are not declared here and come from the superclass chain.
 */
public class ExportDlg extends PAbstractDlg {

	/**
	 * Counter used only while the static constants below are initialised; textual order gives
	 * OUTPUT_PARAM 0, SEQ_PARAM 1, PRIMER_PARAM 2, PROBE_PARAM 3, TAQMAN_PARAM 4, BEACON_PARAM 5,
	 * TAQMAN_MUXSET_PARAM 6.
	 */
	static private int itsBase = 0;
	
	/**
	 * These values are the keys of the serialized parameter maps on disk, so inserting or
	 * reordering a constant shifts every later key and maps saved earlier would hand panels
	 * objects under different keys.
	 */
	public static final int OUTPUT_PARAM = itsBase++;
	public static final int SEQ_PARAM = itsBase++;
	public static final int PRIMER_PARAM = itsBase++;
	public static final int PROBE_PARAM = itsBase++;	
	public static final int TAQMAN_PARAM = itsBase++;
	public static final int BEACON_PARAM = itsBase++;
	public static final int TAQMAN_MUXSET_PARAM = itsBase++;

	//---- buttons
	private JButton itsSelectAllBtn;
	private JButton itsClearAllBtn;
	
	/**
	 * Export kind: 0 primer, 1 probe, 2 beacon, 3 TaqMan, 5 TaqMan multiplex set; createPanels,
	 * setLayout, setValues, selectAll and readExportParam each switch on it and have branches for
	 * just these values.
	 */
	private int itsExpDlgFor;

	/**
	 * Created in initializeComponents, filled only by setValues when OK is accepted, and read by
	 * the caller through getExportInfo.
	 */
	private ExportInfo itsExportInfo;
	
	/**
	 * Base name of the help page; actions appends ".htm" when Help is pressed.
	 */
	private String itsHelpIndex = "";
	
	OutputOptPanel itsOutputOptPanel;
	private SequenceExpPanel itsSeqExpPanel;
	private ProbeExpPanel itsProbeExpPanel;
	private PrimerPairExpPanel itsPrimerExpPanel;
	private BeaconExpPanel itsBeaconExpPanel;
	/**
	 * Built only in kind 5 of createPanels; setValues uses it when isMuxSetExp is true or in kind
	 * 5, and selectAll only in kind 5.
	 */
	private MuxSetExpPanel itsMuxSetPanel;

	private final boolean SHOW_INTERNAL_FREE_ENGS = false;
	private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;

	private int itsSelectedPanelIndex = 0;
	/**
	 * Set by beaconPanel and taqmanPanel; selectAll reads their selected tab to decide which panel
	 * Select All and Clear All act on.
	 */
	private JTabbedPane itsBeaconTabPane;
	private JTabbedPane itsTaqManTabPane;
	private JTabbedPane itsPrimerTabPane;
	private ExpOptionsPanel itsExpOptionsPanel;
	/**
	 * Set only by the three-argument constructor; setValues touches itsMuxSetPanel when it is
	 * true, so it must go together with kind 5, the only kind that builds that panel.
	 */
	private boolean isMuxSetExp = false;

	
	/**
	 * @param iParentFrame
	 * @param iExpDlgFor 0:PRIMER_EXP
	 * 					 1:PROBE_EXP
	 * 					 2:BEACON_EXP
	 * 					 3:TAQMAN_EXP
	 */
	public ExportDlg(TopFrame iParentFrame, int iExpDlgFor) {
		super(iParentFrame);
		itsParentFrame = iParentFrame;
		itsExpDlgFor = iExpDlgFor;
		
		// Default output file is user.dir, then OUT_FILES_FOLDER, then DEFAULT_OUTPUT_FILE; only
		// its parent folder is created here (mkdirs makes every missing level), never the file.
		String aDefFileName = System.getProperty("user.dir")+System.getProperty("file.separator")
							  +FileBundle.getValue("OUT_FILES_FOLDER")
							  +System.getProperty("file.separator")
							  +FileBundle.getValue("DEFAULT_OUTPUT_FILE");
		
		File aOutPutFile = new File(aDefFileName);
		if(aOutPutFile.getParentFile().exists()==false){
			aOutPutFile.getParentFile().mkdirs();
		}		
		
		// Order matters: the components must exist before setLayout places them, and pack measures
		// the result through getPreferredSize, which caps the height at 700.
		initializeComponents();	
		setLayout();
		pack();
		// OK becomes the root pane's default button so Enter exports; initializeComponents marks
		// Select All and Clear All as not default-capable so they cannot take that role.
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();		
		addWindowListener(new ExportDlgFocusListener(this));
	}
	
	/**
	 * @param iParentFrame
	 * @param iExpDlgFor 0:PRIMER_EXP
	 * 					 1:PROBE_EXP
	 * 					 2:BEACON_EXP
	 * 					 3:TAQMAN_EXP
	 * 					 5:TAQMAN_MUXSET_EXP
	 */
	public ExportDlg(TopFrame iParentFrame, int iExpDlgFor, boolean isMuxSetExp) {
		super(iParentFrame);
		itsParentFrame = iParentFrame;
		itsExpDlgFor = iExpDlgFor;
		// Stored before initializeComponents, because createPanels passes it to ExpOptionsPanel in
		// kind 5 and setValues reads it later.
		this.isMuxSetExp = isMuxSetExp;
		
		String aDefFileName = System.getProperty("user.dir")+System.getProperty("file.separator")
		  					  +FileBundle.getValue("OUT_FILES_FOLDER")
		  					  +System.getProperty("file.separator")
		  					  +FileBundle.getValue("DEFAULT_OUTPUT_FILE");
		
		File aOutPutFile = new File(aDefFileName);
		if(aOutPutFile.getParentFile().exists()==false){
			aOutPutFile.getParentFile().mkdirs();
		}		
		
		initializeComponents();
		setLayout();
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.grabFocus();		
		addWindowListener(new ExportDlgActivationListener(this));
	}	

	/**
	 * The packed size, at most 700 high (the panels scroll), so that pack() sizes the window once.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension aSize = super.getPreferredSize();
		// Only the height is capped; the width stays what the content asks for, and the
		// JScrollPane built in setLayout lets the taller content scroll.
		aSize.height = Math.min(aSize.height, 700);
		return aSize;
	}

	/**
	 * Initialize sub-components of this dialog
	 */	
	@Override
	protected void initializeComponents() {
		
		// Builds the kind-specific panels and sets the title from the saved or default parameter
		// map before the inherited setup runs.
		createPanels();
		
		super.initializeComponents();
		
		itsExportInfo = new ExportInfo();
		
		// The OK button shows the export label but keeps the DIALOG_BUTTON_OK text as its action
		// command, which is the string actions() compares against.
		itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		
		// No action command is set, so Swing uses the button text; actions() matches these buttons
		// by the same EDIT_SELECTALL and CLEARALL_BTN bundle values.
		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
		
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
		
		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);
		
		// Keeps Enter bound to OK, which the constructor makes the default button.
		itsSelectAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);

		
	}
	
	/**
	 * Every kind gets an output panel, a sequence panel over sequence map 0 and an export-options
	 * panel, the last two given the same OUTPUT_PARAM object from the map; the remaining panels
	 * depend on the kind and draw on different modules' database maps.
	 */
	private void createPanels() {
		HashMap<Integer,Object> aParametersMap;		
		
		// Sequence database map 0 is shared by all kinds.
		HashMap aSeqMap = AppContext.itsSeqModule.getDbMap(0);

		//sequence params, save all exports/modules
		switch(itsExpDlgFor){
  			case 0:			//primer export
 				
				this.setTitle(MSGBundle.getValue("EXPORT_PRIMER_TITLE"));

 				
 				// readExportParam does not return null: when the file cannot be read it builds a
 				// default map holding the keys this kind reads below.
 				aParametersMap = (HashMap<Integer,Object>)this.readExportParam(FileBundle.getValue("PRIMER_EXPORT_PARAM"));
 				
 				SequenceExportParameters aDummySeqExportParams = new SequenceExportParameters();
 				
 				itsOutputOptPanel = new OutputOptPanel(
 														(ExportOutputInfo)(aParametersMap.get(new Integer(OUTPUT_PARAM))), 
 														itsParentFrame
 													  );
 				
 				
 				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)(aParametersMap.get(new Integer(SEQ_PARAM))),aSeqMap);
 				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)(aParametersMap.get(new Integer(OUTPUT_PARAM))), itsParentFrame);

 				HashMap aPairMap = AppData.getDesignModule().getDbMap(0);
 				
 				// The boolean is false for primer and beacon exports and true for TaqMan and
 				// multiplex set exports.
 				itsPrimerExpPanel = new PrimerPairExpPanel(
														   (PrimerExpParameters)(aParametersMap.get(new Integer(PRIMER_PARAM))),
														   false,
														   aPairMap
														  );
  				break;
  			case 1:				//probe export
 				
 				this.setTitle(MSGBundle.getValue("EXPORT_PROBE_TITLE"));

 				
 				aParametersMap = (HashMap<Integer,Object>)this.readExportParam(FileBundle.getValue("PROBE_EXPORT_PARAM"));
 				
 				// Only the probe export passes a third argument, 30, marked as the text field
 				// size.
 				itsOutputOptPanel = new OutputOptPanel(
														(ExportOutputInfo)(aParametersMap.get(new Integer(OUTPUT_PARAM))), 
														itsParentFrame,
														30 //30 jTextFld
							 						  );
 				
 				
 				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)(aParametersMap.get(new Integer(SEQ_PARAM))),aSeqMap);
 				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)(aParametersMap.get(new Integer(OUTPUT_PARAM))), itsParentFrame);

 				HashMap aProbeMap = AppData.getDesignModule().getDbMap(0);
 				
 				itsProbeExpPanel = new ProbeExpPanel(
 						(ProbeExpParameters)(aParametersMap.get(new Integer(PROBE_PARAM))),
 						aProbeMap
 				);
  				
 				
  				break;
  			case 2:			//beacon export
 				
				this.setTitle(MSGBundle.getValue("EXPORT_BEACON_TITLE"));

 				
 				aParametersMap = (HashMap<Integer,Object>)this.readExportParam(FileBundle.getValue("BEACON_EXPORT_PARAM"));
 				
 				itsOutputOptPanel = new OutputOptPanel(
														(ExportOutputInfo)(aParametersMap.get(new Integer(OUTPUT_PARAM))), 
														itsParentFrame
							 						  );
 				
 				
 				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)(aParametersMap.get(new Integer(SEQ_PARAM))),aSeqMap);
 				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)(aParametersMap.get(new Integer(OUTPUT_PARAM))), itsParentFrame);

 				HashMap aBeaconMap = AppData.getDesignModule().getDbMap(0);
 				
 				itsBeaconExpPanel = new BeaconExpPanel(
 													   (BeaconExpParameters)aParametersMap.get(new Integer(BEACON_PARAM)),
 													   aBeaconMap
 													  );
 				// Beacon export takes its primer pairs from the beacon primer module, not the
 				// design module used for the beacon results above.
 				HashMap aPairDbMap = AppData.getBeaconPrimerModule().getDbMap(0);
 				
 				itsPrimerExpPanel = new PrimerPairExpPanel(
 														   (PrimerExpParameters)aParametersMap.get(new Integer(PRIMER_PARAM)),
 														   false,
 														   aPairDbMap
 														  );
  				break;
  			case 3:			//taq man export
 				
				this.setTitle(MSGBundle.getValue("EXPORT_TAQMAN_TITLE"));

 				
 				aParametersMap = (HashMap<Integer,Object>)this.readExportParam(FileBundle.getValue("TAQMAN_EXPORT_PARAM"));
 				
 				itsOutputOptPanel = new OutputOptPanel(
 														(ExportOutputInfo)(aParametersMap.get(new Integer(OUTPUT_PARAM))), 
 														itsParentFrame
 													  );
 				
 				
 				itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)(aParametersMap.get(new Integer(SEQ_PARAM))),aSeqMap);
 				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)(aParametersMap.get(new Integer(OUTPUT_PARAM))), itsParentFrame);

 				HashMap aProbeDbMap = AppData.getTaqManProbeModule().getDbMap(0);
 				
 				// TaqMan probe options live under TAQMAN_PARAM, and setValues writes them back
 				// under the same key; PROBE_PARAM serves only the plain probe export.
 				itsProbeExpPanel = new ProbeExpPanel(
 												   (ProbeExpParameters)(aParametersMap.get(new Integer(TAQMAN_PARAM))),
 												   aProbeDbMap
 												  );
 				
 				HashMap aTaqmanPrimerDbMap = AppData.getTaqManPrimerModule().getDbMap(0);
 				
 				itsPrimerExpPanel = new PrimerPairExpPanel(
 														   (PrimerExpParameters)aParametersMap.get(new Integer(PRIMER_PARAM)),
 														   true,
 														   aTaqmanPrimerDbMap
 				
 														  );
 				
  				break;
  				
			// The multiplex set kind draws every table from the mux set module, using maps 0 to 4.
			case 5: 
				
				this.setTitle(MSGBundle.getValue("EXPORT_TAQMAN_MUX_TITLE"));
				
				aParametersMap = (HashMap<Integer, Object>) readExportParam(FileBundle
						.getValue("TAQMAN_MUX_EXPORT_PARAM"));
				
				itsOutputOptPanel = new OutputOptPanel(
							(ExportOutputInfo) (aParametersMap.get(new Integer(OUTPUT_PARAM))),
							itsParentFrame
						);
				
				itsSeqExpPanel = new SequenceExpPanel(
						(SequenceExportParameters)(aParametersMap.get(new Integer(SEQ_PARAM))),
						aSeqMap
				);
				
				// Only this kind passes isMuxSetExp on to the options panel.
				itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)(aParametersMap.get(new Integer(OUTPUT_PARAM))), itsParentFrame, isMuxSetExp);

				// aResult DB map
				HashMap muxsetResultDbMap = AppData.getMuxSetModule().getDbMap(0);
				
				// aSeq DB map
				HashMap muxSetSeqDbMap = AppData.getMuxSetModule().getDbMap(1);
				
				HashMap muxSetPrimerPairDbMap = AppData.getMuxSetModule().getDbMap(4);

				// mux set exp panel
				itsMuxSetPanel = new MuxSetExpPanel(
								(MuxSetExpParameters) aParametersMap.get(new Integer(TAQMAN_MUXSET_PARAM)),
								muxsetResultDbMap,
								muxSetSeqDbMap,
								muxSetPrimerPairDbMap

				);
				
				// aProbe DB map
				HashMap aMuxSetProbeDbMap = AppData.getMuxSetModule().getDbMap(3);
				
				itsProbeExpPanel = new ProbeExpPanel(
						(ProbeExpParameters) (aParametersMap.get(new Integer(TAQMAN_PARAM))),
						aMuxSetProbeDbMap
				);

				// aPair DB map
				HashMap aMuxSetprimerDbMap = AppData.getMuxSetModule().getDbMap(2);

				itsPrimerExpPanel = new PrimerPairExpPanel(
								(PrimerExpParameters) aParametersMap.get(new Integer(PRIMER_PARAM)), 
								true,
								aMuxSetprimerDbMap
				);
				
				break;
  				
  		}	
		
	}

	/*
	 * set selected values to export info
	 */
	private void setValues() {
		// Each panel's setValues runs before its getters are read here; keep that order when
		// adding panels.
		this.itsOutputOptPanel.setValues();
		this.itsSeqExpPanel.setValues();

		this.itsExportInfo.setOutputInfo(this.itsOutputOptPanel.getExportOutputInfo());
		
		// Column lists are keyed by the same *_PARAM integers as the saved parameter map.
		this.itsExportInfo.setDbColumns(new Integer(SEQ_PARAM),this.itsSeqExpPanel.getSequenceDBColsList());
		// Multiplex set columns and headers are added before the sequence headers.
		if (isMuxSetExp) {
			this.itsMuxSetPanel.setValues();
			this.itsExportInfo.setDbColumns(new Integer(TAQMAN_MUXSET_PARAM), this.itsMuxSetPanel.getMuxSetDBColsList());
			this.itsExportInfo.addHeaderList(this.itsMuxSetPanel.getHeaderList());
		}
		this.itsExportInfo.addHeaderList(this.itsSeqExpPanel.getHeaderList());
		
		// Fresh map holding only the keys this kind uses; it replaces the whole saved file below,
		// so nothing left out of it is kept.
		HashMap<Integer, Object> aHashMap = new HashMap<Integer, Object>();		
		aHashMap.put(new Integer(OUTPUT_PARAM),this.itsOutputOptPanel.getExportOutputInfo());
		aHashMap.put(new Integer(SEQ_PARAM),this.itsSeqExpPanel.getSequenceExpParams());
		
		switch(itsExpDlgFor){
			case 0:					//Primer Export
				// Aligned mode is switched on from the parent frame's current selection; this code
				// only ever passes true.
				if(itsParentFrame.isAligedSeqSelected())
					this.itsPrimerExpPanel.setIsAligned(true);
				
				this.itsPrimerExpPanel.setValues();				
				
				this.itsExportInfo.setDbColumns(new Integer(PRIMER_PARAM),this.itsPrimerExpPanel.getPrimerDBColsList());				
				this.itsExportInfo.addHeaderList(this.itsPrimerExpPanel.getHeaderList());
				
				aHashMap.put(new Integer(PRIMER_PARAM),this.itsPrimerExpPanel.getPrimerExpParams());
				
				// Saving happens on every accepted export, so the next dialog of this kind starts
				// from these choices.
				this.writeExportParam(aHashMap,FileBundle.getValue("PRIMER_EXPORT_PARAM"));
				
				break;
			case 1:						//Probe Export
				if(itsParentFrame.isAligedSeqSelected())
					this.itsProbeExpPanel.setIsAligned(true);
			
				this.itsProbeExpPanel.setValues();
				this.itsExportInfo.setDbColumns(new Integer(PROBE_PARAM),this.itsProbeExpPanel.getProbeDBColsList());
				this.itsExportInfo.addHeaderList(this.itsProbeExpPanel.getHeaderList());
				
				aHashMap.put(new Integer(PROBE_PARAM),this.itsProbeExpPanel.getProbeExpParams());
				this.writeExportParam(aHashMap,FileBundle.getValue("PROBE_EXPORT_PARAM"));
				
				break;
			case 2:					//Beacon Export
				if(itsParentFrame.isAligedSeqSelected())
					this.itsPrimerExpPanel.setIsAligned(true);
				
				if(itsParentFrame.isAligedSeqSelected())
					this.itsBeaconExpPanel.setIsAligned(true);
				
				this.itsPrimerExpPanel.setValues();
				this.itsBeaconExpPanel.setValues();							
				
				this.itsExportInfo.setDbColumns(new Integer(PRIMER_PARAM),this.itsPrimerExpPanel.getPrimerDBColsList());
				this.itsExportInfo.setDbColumns(new Integer(BEACON_PARAM),this.itsBeaconExpPanel.getBeaconDBColsList());
				// Beacon headers are added before primer headers, although the column lists were
				// set primer first.
				this.itsExportInfo.addHeaderList(this.itsBeaconExpPanel.getHeaderList());
				this.itsExportInfo.addHeaderList(this.itsPrimerExpPanel.getHeaderList());
				
				aHashMap.put(new Integer(PRIMER_PARAM),this.itsPrimerExpPanel.getPrimerExpParams());
				aHashMap.put(new Integer(BEACON_PARAM),this.itsBeaconExpPanel.getBeaconExpParams());
				
				this.writeExportParam(aHashMap,FileBundle.getValue("BEACON_EXPORT_PARAM"));
				
				break;
			case 3:					//TaqMan Export
				if(itsParentFrame.isAligedSeqSelected())
					this.itsPrimerExpPanel.setIsAligned(true);
				
				if(itsParentFrame.isAligedSeqSelected())
					this.itsProbeExpPanel.setIsAligned(true);
				
				this.itsPrimerExpPanel.setValues();
				this.itsProbeExpPanel.setValues();							
				
				this.itsExportInfo.setDbColumns(new Integer(PRIMER_PARAM),this.itsPrimerExpPanel.getPrimerDBColsList());
				this.itsExportInfo.setDbColumns(new Integer(TAQMAN_PARAM),this.itsProbeExpPanel.getProbeDBColsList());
				
				this.itsExportInfo.addHeaderList(this.itsProbeExpPanel.getHeaderList());
				this.itsExportInfo.addHeaderList(this.itsPrimerExpPanel.getHeaderList());
				
				aHashMap.put(new Integer(PRIMER_PARAM),this.itsPrimerExpPanel.getPrimerExpParams());
				aHashMap.put(new Integer(TAQMAN_PARAM),this.itsProbeExpPanel.getProbeExpParams());
				
				this.writeExportParam(aHashMap,FileBundle.getValue("TAQMAN_EXPORT_PARAM"));
				
				break;
				
			// Unlike kind 3 this branch does not consult the aligned selection; the mux set
			// columns and headers were added above under isMuxSetExp, and here only its parameters
			// join the saved map.
			case 5:
				this.itsPrimerExpPanel.setValues();
				this.itsProbeExpPanel.setValues();
				
				itsExportInfo.setDbColumns(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
				itsExportInfo.setDbColumns(new Integer(TAQMAN_PARAM), itsProbeExpPanel.getProbeDBColsList());

				this.itsExportInfo.addHeaderList(this.itsProbeExpPanel.getHeaderList());
				this.itsExportInfo.addHeaderList(this.itsPrimerExpPanel.getHeaderList());
				
				aHashMap.put(new Integer(PRIMER_PARAM),this.itsPrimerExpPanel.getPrimerExpParams());
				aHashMap.put(new Integer(TAQMAN_PARAM),this.itsProbeExpPanel.getProbeExpParams());
				aHashMap.put(new Integer(TAQMAN_MUXSET_PARAM),this.itsMuxSetPanel.getMuxSetExpParams());
		
				this.writeExportParam(aHashMap,FileBundle.getValue("TAQMAN_MUX_EXPORT_PARAM"));
				
				break;
		}
	}

	/**
	 * Holds the chosen columns and headers only after OK; before that it is just the object made
	 * by new ExportInfo().
	 */
	public ExportInfo getExportInfo() {
		return itsExportInfo;
	}

	/**
	 * Handles the dialog's button actions
	 */
	protected void actions(ActionEvent iE) {

		// A failed checkPath returns with the dialog still open and nothing saved; otherwise
		// values are collected and saved, itsOption becomes OK_OPTION and the dialog is hidden,
		// not disposed, so the caller can still read getExportInfo.
		if (iE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			//check output directory first
			if( itsOutputOptPanel.checkPath() == false)
				return;
			
			setValues();
			itsOption = JOptionPane.OK_OPTION;
			setVisible(false);
		}

		// Any failure opening help is printed to the console, not shown to the user.
		if (iE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try{
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
				itsHelpDialog.showHelp();
			}catch(Exception iExcp){
				iExcp.printStackTrace();
			}
		}
		
		// Select All and Clear All share selectAll, passing true or false.
		if (iE.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
			selectAll(true);
		}
		if (iE.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
			selectAll(false);
		}
		
	}

	/**
	 * Arrange sub-components of this dialog
	 */
	protected void setLayout() {
	
		// Vertical stack: kind panel first, then the sequence and options rows, then the output
		// options.
		JPanel aMainPanel = new JPanel();
		aMainPanel.setLayout(new BoxLayout(aMainPanel, BoxLayout.Y_AXIS));
		switch(itsExpDlgFor){		//place panels
  			case 0:			//primer export
  				aMainPanel.add(primerPanel());
  				break;
  			case 1:
  				aMainPanel.add(probePanel());
  				break;
  			case 2:			//beacon export
  				aMainPanel.add(beaconPanel());
  				break;
  			case 3:			//taqman export
  				aMainPanel.add(taqmanPanel());
  				break;
  			// Kind 5 reuses the TaqMan tabs, probe then primer pair.
  			case 5:
				aMainPanel.add(taqmanPanel());
				break;
  		}
		
		// Two rows with columns as needed; GridLayout gives both rows the same height.
		JPanel aOptionsPanel = new JPanel(new GridLayout(2,0));
		JPanel aRowOnePanel = new JPanel(new GridLayout(1,0));
		aRowOnePanel.add(itsSeqExpPanel);
		aOptionsPanel.add(aRowOnePanel);
		aOptionsPanel.add(itsExpOptionsPanel);
		aMainPanel.add(aOptionsPanel);
		
		
		aMainPanel.add(itsOutputOptPanel);
		// Everything above scrolls with the vertical bar always shown; the buttons go outside the
		// scroll pane so they stay visible when the 700 height cap applies.
		getContentPane().add(new JScrollPane(aMainPanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));
		
		//adds the button panel
		getContentPane().add(btnPanel(), BorderLayout.SOUTH); 		
	}
	
	/**
	 * Tab 0 is the probe panel and tab 1 the primer pair panel; selectAll relies on this order.
	 */
	private JTabbedPane taqmanPanel(){
		itsTaqManTabPane = new JTabbedPane();
		
		itsTaqManTabPane.add(MenuBundle.getValue("EXP_PROBE_BORDER_TITLE"), itsProbeExpPanel);
		itsTaqManTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), itsPrimerExpPanel);
		
		return itsTaqManTabPane;
	}
	
	/**
	 * Tab 0 is the beacon results panel and tab 1 the primer pair panel; selectAll relies on this
	 * order.
	 */
	private JTabbedPane beaconPanel() {
		itsBeaconTabPane = new JTabbedPane();
			
		itsBeaconTabPane.add(MenuBundle.getValue("EXPORT_RESULT_BORDER_TITLE"), itsBeaconExpPanel);
		itsBeaconTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), itsPrimerExpPanel);
		
		return itsBeaconTabPane;
		}
	
	/**
	 * PrimerPairExpPanel is itself a JTabbedPane, so the primer export places it directly;
	 * selectAll treats its tab 0 as primers and any other tab as products.
	 */
	private JTabbedPane primerPanel() {
		return itsPrimerExpPanel;		
	}
	
	private JPanel probePanel() {
		return itsProbeExpPanel;		
	}
	
	
	
	/**
	 * Acts on the panel in the visible tab and then always on the sequence panel; kind 5 also
	 * updates the mux set panel whatever tab is open. Example: a TaqMan dialog on its primer pair
	 * tab with the product sub-tab open calls selectAllProduct, then the sequence panel's
	 * selectAll.
	 */
	private void selectAll(boolean iState) {
		switch(itsExpDlgFor){
			case 0:
				if(itsPrimerExpPanel.getSelectedIndex()==0)
					itsPrimerExpPanel.selectAllPrimers(iState);
				else
					itsPrimerExpPanel.selectAllProduct(iState);
				break;
			case 1:
				itsProbeExpPanel.selectAll(iState);				
				break;
			case 2:
				if(itsBeaconTabPane.getSelectedIndex()==0){
					itsBeaconExpPanel.selectAll(iState);					
				}else{
					if(itsPrimerExpPanel.getSelectedIndex()==0)
						itsPrimerExpPanel.selectAllPrimers(iState);
					else
						itsPrimerExpPanel.selectAllProduct(iState);
				}
				break;
			case 3:
				if(itsTaqManTabPane.getSelectedIndex() == 0){
					itsProbeExpPanel.selectAll(iState);					
				}else{
					if(itsPrimerExpPanel.getSelectedIndex()==0)
						itsPrimerExpPanel.selectAllPrimers(iState);
					else
						itsPrimerExpPanel.selectAllProduct(iState);
				}
				break;
				
			case 5:
				if (itsTaqManTabPane.getSelectedIndex() == 0) {
					itsProbeExpPanel.selectAll(iState);
				} else {
					if (itsPrimerExpPanel.getSelectedIndex() == 0) {
						itsPrimerExpPanel.selectAllPrimers(iState);
					} else {
						itsPrimerExpPanel.selectAllProduct(iState);
					}					
				}
				
				itsMuxSetPanel.selectAll(iState);
				break;
		}
		itsSeqExpPanel.selectAll(iState);
	}
	
	/**
	 * Read export parameters from disk. If they cannot be read, default
	 * values are used.
	 */
	private Object readExportParam(String iFileName){

		Object aParameters = null;
		FileInputStream aFis = null;
		
		try {
			
			// File path is user.dir, DATA_FILES_FOLDER, then iFileName; aFis is assigned inline so
			// the finally block can close it even if the ObjectInputStream constructor fails
			// reading the stream header.
			ObjectInputStream aOis = new ObjectInputStream(
					 aFis = new FileInputStream(
									System.getProperty("user.dir")+
									System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")
									+System.getProperty("file.separator")
									+iFileName)
								);	
			
			// The stream is closed on success too; closing aFis again in finally is covered by its
			// own empty catch.
			aParameters = (Object)(aOis.readObject());
			aOis.close();			
			
		} catch (Exception e1){
		} finally {
			if(aFis != null){
				try { aFis.close(); } catch (IOException e2) { }
			}
		}
		
		// Any failure above (missing file, bad stream, unknown class) was swallowed and leaves
		// aParameters null, which lands here.
		if(aParameters == null){			
			//default values
			HashMap<Integer,Object> aHashMap = new HashMap<Integer,Object>();					
			
			SequenceExportParameters aDummySeqExportParams = new SequenceExportParameters();
			// Defaults are a new sequence params object and an output info built from 0, the
			// SPREADSHEET_PROGRAM_EXCEL value, the output extension and the default file path,
			// plus the kind's own entries below.
			aHashMap.put(new Integer(SEQ_PARAM),aDummySeqExportParams);
 			//output options
 			String aEnv = GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL");
 			String aExt = FileBundle.getValue("OUTPUT_EXTENSION");
 			String aDefFileName = System.getProperty("user.dir")+System.getProperty("file.separator")
 				  +FileBundle.getValue("OUT_FILES_FOLDER")
 				  +System.getProperty("file.separator")
 				  +FileBundle.getValue("DEFAULT_OUTPUT_FILE"); 			
 			
 			File aOutPutFile = new File(aDefFileName);
 			// Creates the default output folder, as the constructors do.
 			if(aOutPutFile.getParentFile().exists()==false){
 				aOutPutFile.getParentFile().mkdirs();
 			}      			
 			
 			aHashMap.put(new Integer(OUTPUT_PARAM),new ExportOutputInfo(0,aEnv,aExt,aDefFileName));
 			 			
			switch(itsExpDlgFor){
	  			case 0:			//primer export
	  				//primer parameters,
	  				aHashMap.put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
	  				break;
	  			case 1:				//probe export
	  				//probe parameters,
	  				aHashMap.put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
	  				aHashMap.put(new Integer(PROBE_PARAM),new ProbeExpParameters());
	  				break;
	  			case 2:			//beacon export
	  				//beacon parameters,
	  				aHashMap.put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
	  				aHashMap.put(new Integer(BEACON_PARAM),new BeaconExpParameters());
	  				break;
	  			case 3:			//taq man export
	  				aHashMap.put(new Integer(PRIMER_PARAM),new PrimerExpParameters());
	  				aHashMap.put(new Integer(TAQMAN_PARAM),new ProbeExpParameters());
	  				break;
	  			
	  			case 5:
	  				aHashMap.put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
	  				aHashMap.put(new Integer(TAQMAN_PARAM), new ProbeExpParameters());
	  				aHashMap.put(new Integer(TAQMAN_MUXSET_PARAM), new MuxSetExpParameters());
	  				break;
	  		}						
			
			return aHashMap;
		}
		// A successfully read object is returned as it is; its keys are not checked against the
		// kind.
		return aParameters;
	}

	/**
	 * write selected values to a disk file for 
	 * saving the choosen parameters( def. values )
	 */
	private void writeExportParam(Object iList,String iFileName){

		ObjectOutputStream aOos = null;
		try {
			// FileOutputStream truncates any existing file, so the new map replaces what was
			// saved; write failures are only printed, and actions still accepts the export.
			aOos = new ObjectOutputStream(
														 new FileOutputStream(
																System.getProperty("user.dir")+
																System.getProperty("file.separator")+
																FileBundle.getValue("DATA_FILES_FOLDER")
																+System.getProperty("file.separator")
																+iFileName)
															  );
			aOos.writeObject(iList);
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(aOos != null){
				// Close failures are printed too.
				try { aOos.close(); } catch (IOException e2) { e2.printStackTrace(); }
			}
		}
	}

	/**
	 * select/clear all, help and OK CANCEL buttons
	 */
	private JPanel btnPanel() {
		// Select All and Clear All sit on the west side, OK, Cancel and Help on the east.
		JPanel aPanel = new JPanel();
		aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));		
		
		aPanel.add(itsSelectAllBtn);
		aPanel.add(itsClearAllBtn);

		JPanel aBtnPanel = new JPanel();
		aBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));		
		
		aBtnPanel.add(itsOkBtn);
		aBtnPanel.add(itsCancelBtn);
		aBtnPanel.add(itsHelpBtn);
		
		JPanel aMainPanel = new JPanel();
		aMainPanel.setLayout(new BorderLayout());
		aMainPanel.add(aPanel,BorderLayout.WEST);
		// Added without a constraint, so the glue takes BorderLayout's CENTER.
		aMainPanel.add(Box.createHorizontalGlue());
		aMainPanel.add(aBtnPanel,BorderLayout.EAST);
		return aMainPanel;
	}
	
	@Override
	protected Component getIntiatorComponent() {
		// Valid only after createPanels has built the output panel.
		return itsOutputOptPanel.getOutputFileTextFld();
	}

	/*
	 * help
	 */
	public void setHelpFileName(String iString) {
		// Stored without extension; actions adds ".htm" when opening help.
		itsHelpIndex = iString;
	}
	
	static public void main( String[] iParams){
		// Opens a TaqMan (kind 3) dialog with no parent frame and shows it through the inherited
		// showDlg.
		ExportDlg aDlg = new ExportDlg(null, 3);
		aDlg.showDlg();
	}	

}
