package com.braderen.al.report.gui;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.msa.resources.MsaMessages.MsaMsgBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

/**
 * Main window; builds the toolbars and popup menus for the active design mode.
 */
public class ALTopFrame extends TopFrame {

	/**
	 * These radio items and toggle buttons are tied to itsBaseGroupAction and itsStrandAction in
	 * addSeqViewActionToToolbar.
	 */
	protected PRadioButtonMenuItem its3GrpRBtn;
	protected PRadioButtonMenuItem its10GrpRBtn;
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	protected PRadioButtonMenuItem itsDblStrndRBtn;
	JToggleButton itsBaseGroupTlgBtn;
	JToggleButton itsStrandTglBtn;
	private Action itsStrandAction;
	private Action itsBaseGroupAction;
	
	/**
	 * Only one print/preview pair is put on the toolbar, chosen by the app mode in
	 * addPrintActionToToolbar.
	 */
	protected Action itsBeaconPrintAction;
	protected Action itsTaqManPrintAction;
	protected Action itsFretPrintAction;
	protected Action itsSYBRGreenPrintAction;
	
	protected Action itsBeaconPrintPreviewAction;
	protected Action itsTaqManPrintPreviewAction;
	protected Action itsFretPrintPreviewAction;
	protected Action itsSYBRGreenPrintPreviewAction;
	
	private Action itsProbeSearchAction;
	protected Action itsCrossHomologyAction;
	protected Action itsProbeJunctionSearchAction;
	protected Action itsTaqManJunctionSearchAction;
	protected Action itsFRETJunctionSearchAction;
	protected Action itsMultiplexTaqAction; 
	protected Action itsManualTaqManAction;
	protected Action itsAlphaProbeSearchAction;
	protected Action itsFRETSearchAction;
	protected Action itsFRETMultiplexAction;
	protected Action itsFRETEvaluateAction;
	protected Action itsMLPAPrintAction;
	protected Action itsMLPAPrintPreviewAction;
	protected Action itsMLPAExportAction;
	protected Action itsMLPAProbeSearchAction;
	protected Action itsMLPAMultiplexProbeAction;
	protected Action itsPamArrayExportAction;
	protected Action itsPamArrayProbeSearchAction;
	protected Action itsPamArraymRNAProbeSearchAction;
	protected Action itsPamArrayMultiplexProbeAction;
	protected Action itsPamArrayMultiplexPrimerAction;
	protected Action itsMuxTaqManSearchAction;
	protected Action itsPPlexPrimerSearchAction; 
	protected Action itsCaptureProbeSearchAction;
	protected Action itsASPESearchAction;	
	protected Action itsEvaluatePrimerAction;	
	protected Action itsEvalASPEAction;	
	protected Action itsEvaluateCaptureProbeAction;	
	protected Action itsTaxaDetectionAction;
	protected Action itsSpeciesDetectionAction;
	protected Action itsCrossSpeciesDetectionAction;	
	protected Action itsAddFlexTagAction;
	
	private void createProbeToolbar() {

		// Clearing first lets a mode switch rebuild the toolbar without duplicate buttons.
		// createToolBar must run next so the shared buttons come before the mode-specific ones.
		itsToolBar.removeAll();
		createToolBar();

		
		// The icon is set on the returned button, not on the action, so other components built
		// from the same action keep the action's own icon.
		JButton jbtn = itsToolBar
				.add(itsProbeJunctionSearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/BeaconPrimerExon.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MsaMsgBundle
				.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));

		setToolbarBtnProp(itsToolBar.add(itsProbeSearchAction),
				itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PROBE_SEARCH"));
		
		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	
	private void createTaqmanToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// The junction, manual, multiplex and multiplex-set buttons appear only while the selected
		// tab is not "Aligned Sequences". If no tab has that title, indexOfTab returns -1, so they
		// are left out only when no tab is selected at all.
		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			
			JButton jbtn = itsToolBar.add(itsTaqManJunctionSearchAction);
			jbtn.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/TaqmanExon.gif")));
			setToolbarBtnProp(jbtn, itsStatusBarListener,
					MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN"));
			
			setToolbarBtnProp(itsToolBar.add(itsManualTaqManAction),
					itsStatusBarListener, ALMSGBundle
							.getValue("TOOLTIP_ADD_TAQMAN"));

			setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
					itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

			setToolbarBtnProp(itsToolBar.add(itsMuxTaqManSearchAction),
					itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
		}

		// The multiplex TaqMan button is added whatever tab is selected.
		setToolbarBtnProp(
				itsToolBar.add(itsMultiplexTaqAction),
				itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));

		// Alignment and the detection searches follow a separator so they stay grouped apart from
		// the design actions.
		itsToolBar.addSeparator();
		setToolbarBtnProp(itsToolBar
				.add(itsPerformAlignmentAction),itsStatusBarListener,MsaMsgBundle
						.getString("TOOLTIP_PERFORM_ALIGNMENT"));
		
		setToolbarBtnProp(itsToolBar.add(itsSpeciesDetectionAction),itsStatusBarListener,MsaMsgBundle
						.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH"));
		
		setToolbarBtnProp(itsToolBar.add(itsTaxaDetectionAction),itsStatusBarListener,MsaMsgBundle
						.getString("TOOLTIP_TAXA_TAQMAN_SEARCH"));
		
		setToolbarBtnProp(itsToolBar.add(itsCrossSpeciesDetectionAction),itsStatusBarListener,MsaMsgBundle
						.getString("TOOLTIP_CROSSSPECIES_TAQMAN_SEARCH"));
		
		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createFRETToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// The FRET junction button gets its exon icon on the button only; the other FRET buttons
		// use their actions' own icons.
		setToolbarBtnProp(itsToolBar.add(itsFRETSearchAction),
				itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));

		JButton jbtn = itsToolBar.add(itsFRETJunctionSearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/FretExon.gif")));

		setToolbarBtnProp(jbtn, itsStatusBarListener,
				MsaMsgBundle.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET"));

		setToolbarBtnProp(itsToolBar.add(itsFRETEvaluateAction),
				itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));

		setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
				itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

		setToolbarBtnProp(itsToolBar.add(itsFRETMultiplexAction),
				itsStatusBarListener,
				ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createAlphaToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		
		setToolbarBtnProp(
				itsToolBar.add(itsAlphaProbeSearchAction),
				itsStatusBarListener,
				ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));
		
		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}
 
	private void createMLPAToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// No mode-specific actions to create

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}
	
	private void createPamArrayToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// No mode-specific actions to create

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createNEATToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// No mode-specific actions to create

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}
	
	private void createPPlexToolbar() {

		itsToolBar.removeAll();
		createToolBar();

		// Search actions come first, then a separator, then the evaluate and tag actions, each
		// with its own icon.
		JButton jbtn = itsToolBar.add(itsPPlexPrimerSearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_PRIMER_SEARCH"));
		
		jbtn = itsToolBar.add(itsASPESearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/ASPE.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_ASPE_SEARCH"));
		
		jbtn = itsToolBar.add(itsCaptureProbeSearchAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/CaptureProbe.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_CP_SEARCH"));
		
		itsToolBar.add(makeSeparator());
		
		jbtn = itsToolBar.add(itsEvaluatePrimerAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/EvalPrimer.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_ADD_PRIMER"));
		
		jbtn = itsToolBar.add(itsEvalASPEAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/EvalASPE.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_ADD_ASPE"));
		
		jbtn = itsToolBar.add(itsEvaluateCaptureProbeAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/EvalCaptureProbe.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_ADD_PROBE"));

		jbtn = itsToolBar.add(itsAddFlexTagAction);
		jbtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/AddTAG.gif")));
		setToolbarBtnProp(jbtn, itsStatusBarListener, ALMSGBundle.getValue(
				"TOOLTIP_ADD_TAG"));
		
		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}
	
	/**
	 * Rebuilds the sequence-view popup for MLPA. The popup is cleared first so repeated calls do
	 * not stack items. The order is: common items, separator, MLPA searches, other items,
	 * separator, export.
	 */
	public void createMLPASeqPopup() {
		JPopupMenu jpEditPopUp = itsSeqViewPanel.getPopupenu();
		jpEditPopUp.removeAll();
		createSeqPopupMenu();
		jpEditPopUp.addSeparator();

		PMenuItem it;

		// Ctrl+R and Alt+Ctrl+E are also used by the PamArray popup. Only one of the two popups is
		// built at a time, so they do not clash.
		it = new PMenuItem(itsMLPAProbeSearchAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		it = new PMenuItem(itsMLPAMultiplexProbeAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		// The shared popup items sit between the mode-specific searches and the export entry.
		createOtherPopupMenuItems();

		jpEditPopUp.addSeparator();

		it = new PMenuItem(itsMLPAExportAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		// The text is set on this menu item only, replacing the action's name here while leaving
		// the action unchanged.
		it.setText(ALMenuBundle.getValue("EXPORT_MLPA"));
		jpEditPopUp.add(it);
	}
	
	/**
	 * Same layout as the MLPA popup, with two extra searches. The accelerators are Ctrl+R, Ctrl+M,
	 * Alt+Ctrl+U and Alt+Ctrl+X, and export keeps Alt+Ctrl+E.
	 */
	public void createPamArraySeqPopup() {
		JPopupMenu jpEditPopUp = itsSeqViewPanel.getPopupenu();
		jpEditPopUp.removeAll();
		createSeqPopupMenu();
		jpEditPopUp.addSeparator();

		PMenuItem it;

		it = new PMenuItem(itsPamArrayProbeSearchAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
				InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		it = new PMenuItem(itsPamArraymRNAProbeSearchAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
				InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		it = new PMenuItem(itsPamArrayMultiplexProbeAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		it = new PMenuItem(itsPamArrayMultiplexPrimerAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		jpEditPopUp.add(it);
		
		createOtherPopupMenuItems();

		jpEditPopUp.addSeparator();	
		it = new PMenuItem(itsPamArrayExportAction);
		it.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
		it.setText(ALMenuBundle.getValue("EXPORT_PAMARRAY"));
		jpEditPopUp.add(it);
	}

	/**
	 * Adds Advance Blast, Cross Homology and template search actions to the
	 * toolbar, followed by the feature actions.
	 */
	private void addOtherActionToToolbar() {
		itsToolBar.addSeparator();

		setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction),
				itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_BLAST_SEARCH"));
		
		setToolbarBtnProp(itsToolBar.add(itsCrossHomologyAction),
				itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_CROSS_HOMOLOGY"));

		// Modes 99 and 108 leave out the template search button; every other mode shows it.
		if(getApp().getAppMode()!= 99 && getApp().getAppMode()!= 108 ) {
			setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction),
				itsStatusBarListener, ALMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
		}
		itsToolBar.addSeparator();

		addSNPActionToToolbar();
	}

	private void addSNPActionToToolbar() {
		// Mode 108 leaves out the exon button; the feature add and delete buttons are added in
		// every mode.
		if(getApp().getAppMode()!= 108) {
			setToolbarBtnProp(itsToolBar.add(itsAddExonAction),
				itsStatusBarListener, MSGBundle
				.getValue("ADDSNP_DLG_TITLE"));
		}
				
		setToolbarBtnProp(itsToolBar.add(itsAddSNPAction),
			itsStatusBarListener, MSGBundle.getValue(
			"ADDFeature_DLG_TITLE"));
		setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction),
				itsStatusBarListener, MSGBundle.getValue(
				"TOOLTIP_DELETE_SNP"));

		// The feature toggle button comes from the feature manager rather than from an action. Its
		// size and tooltip are therefore set here by hand, fixed at 24x24 like the other toggle
		// buttons.
		PToggleBtn btn = itsFeatureManager.getToggleBtn();
		itsToolBar.add(btn);

		// Setting the maximum size as well as the preferred size stops the toolbar from stretching
		// the button.
		btn.setMaximumSize(new Dimension(24, 24));
		btn.setPreferredSize(new Dimension(24, 24));
		btn.setFocusPainted(false);
		btn.addMouseListener(new ToolTipStatusListener(this));
		btn.setToolTipText(ALMenuBundle.getValue("TOOLTIP_OVERLOOK"));
	}

	private void addSeqViewActionToToolbar() {
		// The toggle button and both radio items share one action, so a change to that action's
		// state reaches all three. setAction copies the action's text and mnemonic into the
		// button, which is why each setMnemonic and setText call comes after its setAction; done
		// before, they would be overwritten.
		itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
		itsStrandTglBtn.setAction(itsStrandAction);
		
		its10GrpRBtn.setAction(itsBaseGroupAction);
		its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
		its10GrpRBtn.setText("10");

		its3GrpRBtn.setAction(itsBaseGroupAction);
		its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
		its3GrpRBtn.setText("3");
		
		itsSingleStrndRBtn.setAction(itsStrandAction);
		itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
		itsSingleStrndRBtn.setText("Single Strand");
		
		itsDblStrndRBtn.setAction(itsStrandAction);
		itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
		itsDblStrndRBtn.setText("Double Strand");
		
		
		itsToolBar.add(itsBaseGroupTlgBtn);
		itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Three-Ten.gif")));
		itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
		itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
		itsBaseGroupTlgBtn.setFocusPainted(false);
		
		// The border is drawn only while the button is selected, so its on state is visible. This
		// runs once, when the button is added, and is not updated on later toggles.
		if (itsBaseGroupTlgBtn.isSelected()) {
			itsBaseGroupTlgBtn.setBorderPainted(true);
		} else {
			itsBaseGroupTlgBtn.setBorderPainted(false);
		}
		
		itsBaseGroupTlgBtn.addMouseListener(new ToolTipStatusListener(this));
		itsBaseGroupTlgBtn.setToolTipText(MSGBundle
				.getValue("TOOLTIP_BASES_PER_BLOCK"));
		
		itsToolBar.add(itsStrandTglBtn);
		itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Double.gif")));
		itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
		itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
		itsStrandTglBtn.setFocusPainted(false);
		
		if (itsStrandTglBtn.isSelected()) {
			itsStrandTglBtn.setBorderPainted(true);
		} else {
			itsStrandTglBtn.setBorderPainted(false);
		}
		
		itsStrandTglBtn.addMouseListener(new ToolTipStatusListener(this));
		itsStrandTglBtn.setToolTipText(MSGBundle
				.getValue("TOOLTIP_SEQUENCE_STRAND"));
	}

	private void addPrintActionToToolbar() {

		JButton jbtn = new JButton();
		JButton jbtn1=new JButton();
		// Modes 99 and 102 both get the MLPA print actions. Any mode not listed gets no print
		// buttons.
		switch (itsApp.getAppMode()) {

		case 0:

			setToolbarBtnProp(itsToolBar.add(itsBeaconPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 1:

			setToolbarBtnProp(itsToolBar.add(itsTaqManPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsTaqManPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 5:
			setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 4:
			setToolbarBtnProp(itsToolBar.add(itsFretPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsFretPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 99:
			setToolbarBtnProp(itsToolBar.add(itsMLPAPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsMLPAPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		case 102:
			setToolbarBtnProp(itsToolBar.add(itsMLPAPrintAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT"));
			setToolbarBtnProp(itsToolBar.add(itsMLPAPrintPreviewAction),
					itsStatusBarListener, MSGBundle.getValue(
					"TOOLTIP_PRINT_PREVIEW"));
			break;
		default:
			break;

		}

	}

}
