package com.braderen.al.report.gui;

import com.braderen.xml.ALMSGBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Top frame that builds its export, print and sequence tool bars according to the application
 * mode.
 */
public class ALTopFrame extends TopFrame {

	// base grouping and strand radio buttons
	protected PRadioButtonMenuItem its3GrpRBtn, its10GrpRBtn;
	protected PRadioButtonMenuItem itsSingleStrndRBtn, itsDblStrndRBtn;

	JToggleButton itsBaseGroupTlgBtn, itsStrandTglBtn;
	private Action itsStrandAction;
	private Action itsBaseGroupAction;

	// common action
	protected Action itsBeaconPrintAction, itsTaqManPrintAction;
	protected Action itsFretPrintAction, itsSYBRGreenPrintAction;
	protected Action itsBeaconPrintPreviewAction, itsTaqManPrintPreviewAction;
	protected Action itsFretPrintPreviewAction, itsSYBRGreenPrintPreviewAction;
	protected Action itsExportAlignmentActionALN;
	protected Action itsExportAlignmentActionHTML;

	// common exporter actions
	protected Action itsBeaconExportAction;
	protected Action itsTaqManExportAction;
	protected Action itsAlphaProbeExportAction;
	protected Action itsFRETExportAction;
	protected Action itsSYBRGreenExportAction;
	private Action itsProbeExportAction;
	private Action itsPrimerExportAction;

	// MLPA mode
	protected Action itsMLPAPrintAction;
	protected Action itsMLPAPrintPreviewAction;
	protected Action itsMLPAExportAction;

	// NEAT mode
	protected Action itsNEATExportAction;

	// PamArray mode
	protected Action itsPamArrayExportAction;

	// TaqMan MUX Export mode
	protected Action itsTaqManMuxExportAction;

	// Capture-PPlex mode
	protected Action itsPPlexPrimerExportAction;
	protected Action itsCaptureProbeExportAction;
	protected Action itsMuxExportAction;

	public javax.swing.JToolBar itsExportToolBar;

	public javax.swing.JToolBar itsPrintToolBar;

	public javax.swing.JToolBar itsSeqBasesToolBar;

	/**
	 * Builds a new export tool bar for the current mode, stores it in itsExportToolBar and appends
	 * it to pane.
	 */
	private void createExportToolBar(JComponent pane) {
		itsExportToolBar = new javax.swing.JToolBar();
		// A non-floatable tool bar cannot be dragged out of the frame.
		itsExportToolBar.setFloatable(false);
		
		JButton button = new JButton();
		 
		// The X_AXIS box layout places buttons left to right in the order they are added.
		itsExportToolBar.setLayout(new javax.swing.BoxLayout(itsExportToolBar,
				javax.swing.BoxLayout.X_AXIS));
		
		// Buttons depend on the application mode and, for several modes, on the tab selected when
		// this runs. A mode not listed adds no buttons, but the empty tool bar and its separator
		// are still added below.
		switch (itsApp.getAppMode()) {
		// The alignment tab is matched by the literal title "Aligned Sequences", so renaming that
		// tab drops the alignment export buttons in modes 0, 1, 2, 5 and 108.
		case 0:
			setToolbarBtnProp(itsExportToolBar
					.add(itsBeaconExportAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_BEACON_EXPORT")); 			
			/* if Alignment Tab is chosen */
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				// Aligment Export
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionALN), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionHTML), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
			}
			break;
		case 99:
			setToolbarBtnProp(itsExportToolBar
					.add(itsMLPAExportAction), itsStatusBarListener,
					ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT"));
			break;
		// Mode 1 checks the tab twice. The multiplex check chooses which TaqMan export button to
		// add, then the alignment check may add the two alignment exports after it.
		case 1:
			/* if Multiplex Tab is chosen */
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
				// Export TaqMan MUX oligos
				setToolbarBtnProp(itsExportToolBar
						.add(itsTaqManMuxExportAction), itsStatusBarListener, MSGBundle
						.getValue("EXPORT_TAQMAN_MUX_TITLE"));
			} else
				setToolbarBtnProp(itsExportToolBar
						.add(itsTaqManExportAction), itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT")); 
			/* if Alignment Tab is chosen */
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				// Aligment Export
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionALN), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionHTML), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
			}
			break;
        case 107:

            setToolbarBtnProp(itsExportToolBar
                    .add(itsNEATExportAction), itsStatusBarListener,
						MSGBundle.getValue("TOOLTIP_NEAT_EXPORT")); 			
            break;
        // On the alignment tab mode 108 adds capture-probe export and both alignment exports. On
        // the multiplexed tab it adds only mux export. On any other tab it adds primer export,
        // then capture-probe export.
        case 108:
			/* if Alignment Tab is chosen */
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				setToolbarBtnProp(itsExportToolBar
						.add(itsCaptureProbeExportAction), itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_CP_EXPORT"));

				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionALN), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
				setToolbarBtnProp(itsExportToolBar
						.add(itsExportAlignmentActionHTML), itsStatusBarListener,
						com.braderen.msa.resources.MsaMessages.MsaMsgBundle
								.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
			} else if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
                    .indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
            	setToolbarBtnProp(itsExportToolBar
                        .add(itsMuxExportAction), itsStatusBarListener, MSGBundle
                        .getValue("TOOLTIP_MUX_EXPORT"));
            } else {
            	
            	setToolbarBtnProp(itsExportToolBar
            			.add(itsPPlexPrimerExportAction), itsStatusBarListener, MSGBundle
            			.getValue("TOOLTIP_PRIMER_EXPORT"));
            	
            	setToolbarBtnProp(itsExportToolBar
            			.add(itsCaptureProbeExportAction), itsStatusBarListener, MSGBundle
            			.getValue("TOOLTIP_CP_EXPORT"));
            	
            }
            break;
	case 102:
		setToolbarBtnProp(itsExportToolBar
						.add(itsPamArrayExportAction), itsStatusBarListener,
				ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT"));
		break;
	case 3:
		 
		setToolbarBtnProp(itsExportToolBar
				.add(itsAlphaProbeExportAction), itsStatusBarListener,
				ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));

		break;
	case 4:
		setToolbarBtnProp(itsExportToolBar
				.add(itsFRETExportAction), itsStatusBarListener,
					ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
		break;	
	case 5:
		setToolbarBtnProp(itsExportToolBar
				.add(itsSYBRGreenExportAction), itsStatusBarListener,
					ALMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"));
		/* if Alignment Tab is chosen */
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			// Aligment Export
			setToolbarBtnProp(itsExportToolBar
							.add(itsExportAlignmentActionALN), itsStatusBarListener,
							com.braderen.msa.resources.MsaMessages.MsaMsgBundle
									.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
			setToolbarBtnProp(itsExportToolBar
							.add(itsExportAlignmentActionHTML), itsStatusBarListener,
							com.braderen.msa.resources.MsaMessages.MsaMsgBundle
									.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
		}
		break;
	// In this order: primer export on every tab except the alignment tab, probe export always, and
	// the two alignment exports only on the alignment tab.
	case 2:
		/* primer export unless Alignment Tab is chosen */
		if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			setToolbarBtnProp(itsExportToolBar
					.add(itsPrimerExportAction), itsStatusBarListener, MSGBundle
					.getValue("TOOLTIP_PRIMER_EXPORT"));
		}
		setToolbarBtnProp(itsExportToolBar
				.add(itsProbeExportAction), itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_PROBE_EXPORT"));
		/* if Alignment Tab is chosen */
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			// Aligment Export
			setToolbarBtnProp(itsExportToolBar
					.add(itsExportAlignmentActionALN), itsStatusBarListener,
					com.braderen.msa.resources.MsaMessages.MsaMsgBundle
							.getString("TOOLTIP_EXPORT_ALIGNMENT")); 				
			setToolbarBtnProp(itsExportToolBar
					.add(itsExportAlignmentActionHTML), itsStatusBarListener,
					com.braderen.msa.resources.MsaMessages.MsaMsgBundle
							.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS")); 				
		}
		break;
		}

		pane.add(itsExportToolBar);
		itsExportToolBar.addSeparator();
	}

	/**
	 * Builds the print tool bar for the current mode. Where a mode has buttons, print comes before
	 * print preview.
	 */
	private void createPrintToolBar(JComponent pane) {

    	itsPrintToolBar = new javax.swing.JToolBar();
        itsPrintToolBar.setFloatable(false);
        
        javax.swing.JButton printButton = new javax.swing.JButton();
        javax.swing.JButton printPreviewButton = new javax.swing.JButton();
    	
    	switch (itsApp.getAppMode()) {
    	case 0:
    		setToolbarBtnProp(itsPrintToolBar
					.add(itsBeaconPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT")); 
			setToolbarBtnProp(itsPrintToolBar
					.add(itsBeaconPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));			
    		break;
    	case 99:
			setToolbarBtnProp(itsPrintToolBar
							.add(itsMLPAPrintAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT")); 
			setToolbarBtnProp(itsPrintToolBar
							.add(itsMLPAPrintPreviewAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));			
			break;
		case 1:
			setToolbarBtnProp(itsPrintToolBar
					.add(itsTaqManPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(itsPrintToolBar
					.add(itsTaqManPrintPreviewAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			break;
		case 3:
			break;
		case 4:
			setToolbarBtnProp(itsPrintToolBar
							.add(itsFretPrintAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(itsPrintToolBar
							.add(itsFretPrintPreviewAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
			break;
		case 5:
			setToolbarBtnProp(itsPrintToolBar
					.add(itsSYBRGreenPrintAction), itsStatusBarListener,
					MSGBundle.getValue("TOOLTIP_PRINT"));
			setToolbarBtnProp(itsPrintToolBar
							.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener,
							MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));			
			break;
	case 107:
    case 108:
		break;
	case 102:
		break;
    	}
	   
        // Mode 102 has no print buttons and its tool bar is left out of the pane. Modes 3, 107 and
        // 108, and any mode not listed, still add an empty print tool bar and a separator.
        if (itsApp.getAppMode() != 102) {
        	pane.add(itsPrintToolBar);
    		itsPrintToolBar.addSeparator();
    	}
}

	/**
	 * Every toggle button, radio item and both actions are dereferenced here, so they must be set
	 * before this runs.
	 */
	private void createSequenceToolBar(JComponent pane) {
		itsSeqBasesToolBar = new JToolBar();
		itsSeqBasesToolBar.setFloatable(false);

		itsSeqBasesToolBar.add(itsStrandTglBtn);
		itsSeqBasesToolBar.add(itsBaseGroupTlgBtn);
		itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
		itsStrandTglBtn.setAction(itsStrandAction);

		// Radio buttons
		// Ten base
		its10GrpRBtn.setAction(itsBaseGroupAction);
		// VK_1 is the mnemonic for the ten-base item, whose label is "10".
		its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
		// setText and setMnemonic come after setAction so they override the name and mnemonic
		// taken from the shared action.
		its10GrpRBtn.setText("10");
		
		// Three base
		its3GrpRBtn.setAction(itsBaseGroupAction);
		its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
		its3GrpRBtn.setText("3");
		
		// Single Strand
		itsSingleStrndRBtn.setAction(itsStrandAction);
		itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
		itsSingleStrndRBtn.setText("Single Strand");

		// Double Strand
		itsDblStrndRBtn.setAction(itsStrandAction);
		itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
		itsDblStrndRBtn.setText("Double Strand");


		
		// Adding a component that is already in this tool bar moves it to the end, so the final
		// order is the base-group toggle, then the strand toggle, whatever order the earlier adds
		// used.
		itsSeqBasesToolBar.add(itsBaseGroupTlgBtn);
		// The icon is set after setAction because setAction copies the action's properties onto
		// the button. Calling setAction again later would replace this icon.
		itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Three-Ten.gif")));
		itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
		itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
		
		itsBaseGroupTlgBtn.setFocusPainted(false);
		// The border follows the selection state only when this runs. Nothing here updates it when
		// the toggle changes.
		if (itsBaseGroupTlgBtn.isSelected()) {
			itsBaseGroupTlgBtn.setBorderPainted(true);
		} else {
			itsBaseGroupTlgBtn.setBorderPainted(false);
		}
		
		// Tool tip while mouse hovering over the buttons
		itsBaseGroupTlgBtn.addMouseListener(new ToolTipStatusListener(this));
		itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"));

		itsSeqBasesToolBar.add(itsStrandTglBtn);
		itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/Double.gif")));
		itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
        itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
        
		itsStrandTglBtn.setFocusPainted(false);
		
		if (itsStrandTglBtn.isSelected()) {
			itsStrandTglBtn.setBorderPainted(true);
		} else {
			itsStrandTglBtn.setBorderPainted(false);
		}
		
		// Tool tip while mouse hovering over the buttons
		itsStrandTglBtn.addMouseListener(new ToolTipStatusListener(this));
		itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
		
		pane.add(itsSeqBasesToolBar);
		itsSeqBasesToolBar.addSeparator();
	}	
}
