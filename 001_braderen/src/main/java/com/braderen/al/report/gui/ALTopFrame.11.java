package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Event;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Frame for the report view. The Tools, export and print menus are shaped by the integer from
 * getAppMode(), and each builder reads the mode at the time it runs.
 */
public class ALTopFrame extends TopFrame {

	protected Action itsPageSetupAction;
	protected Action itsOpenRptAction;
	
	protected Action itsLoadPropertiesAction;
	
	protected Action itsBeaconPrintAction;
	protected Action itsTaqManPrintAction;
	protected Action itsFretPrintAction;
	protected Action itsSYBRGreenPrintAction;
	protected Action itsMicroPrintAction;
	
	protected Action itsBeaconPrintPreferencesAction;
	protected Action itsMicroPrintPreferencesAction;
	protected Action itsTaqManPrintPreferencesAction;
	protected Action itsFretPrintPreferencesAction;
	protected Action itsSYBRGreenPrintPreferencesAction;
	
	protected Action itsBeaconPrintPreviewAction;
	protected Action itsTaqManPrintPreviewAction;
	protected Action itsFretPrintPreviewAction;
	protected Action itsSYBRGreenPrintPreviewAction;
	protected Action itsMicroPrintPreviewAction;
	
	protected Action itsExportAlignmentActionALN;
	protected Action itsExportAlignmentActionHTML;
	
	protected Action itsBlastDetailSequence;
	protected Action itsBlastDetailPrimer;
	protected Action itsBlastDetailAmplicon;
	protected Action itsBlastDetailProbe;
	protected Action itsBlastDetailBeaconProbe;
	protected Action itsBlastDetailTaqManProbe;
	protected Action itsBlastDetailFRETProbe;
	
	protected Action itsBeaconExportAction;
	protected Action itsTaqManExportAction;
	protected Action itsAlphaProbeExportAction;
	protected Action itsFRETExportAction;
	protected Action itsSYBRGreenExportAction;
	/**
	 * These two are private, unlike the other actions here. Within this class only the mode 2
	 * export menu uses them.
	 */
	private Action itsProbeExportAction;
	private Action itsPrimerExportAction;

	// MLPA
	protected Action itsMLPAExportAction;
	protected Action itsMLPAImportTagAction;
	
	protected Action itsAddMutationAction;
	protected Action itsDeleteMutationAction;
	
	protected Action itsAddArrayBindingAction;
	protected Action itsViewArrayBindingAction;
	protected Action itsAddLabelBindingAction;
	protected Action itsViewLabelBindingAction;
	
	//Preferences Menu Item
	protected Action itsAppPrefAction;
	
	//NEAT Probes
	protected Action itsNEATExportAction;
	
	//PamArray
	protected Action itsPamArrayExportAction;
	
	//PPlex
	protected Action itsPPlexPrimerExportAction;
	protected Action itsCaptureProbeExportAction;
	protected Action itsMuxExportAction;

	/**
	 * Adds the Reaction Condition item, then the mode-dependent SNP, exon, stuffer-tag, mutation
	 * and binding submenus, then the bases utility and, for some OS_NAME values, preferences.
	 * Accelerators here all use Ctrl+Shift with the letters N, D, Y, X, U, C, A, V, I, B and K.
	 */
	protected void createToolsMenu(PMenu p_toolsMenu) {
	       
		// Reaction Condition
        PMenuItem reactionCondition = new PMenuItem(
        		itsReactionConditionAction);
        reactionCondition.setMnemonic(KeyEvent.VK_R); 
        reactionCondition.setIcon(null);
        
        p_toolsMenu.add(reactionCondition);
        p_toolsMenu.addSeparator();
        
        //SNP menu
		if(getApp().getAppMode()!= 102 &&
		    getApp().getAppMode()!= 107 &&
			getApp().getAppMode()!= 108){
			PMenu snpMenu = new PMenu(MenuBundle
					.getValue("SNP_MENU"));
			snpMenu.setMnemonic(KeyEvent.VK_S);
			
			PMenuItem itsAddSNPMenuItem = new PMenuItem(itsAddSNPAction);
			setMenuItemProps(itsAddSNPMenuItem,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_N,Event.CTRL_MASK|Event.SHIFT_MASK));
			snpMenu.add(itsAddSNPMenuItem);
			
			PMenuItem itsDeleteSNP = new PMenuItem(itsDeleteSNPAction);
			setMenuItemProps(itsDeleteSNP,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_D,Event.CTRL_MASK|Event.SHIFT_MASK));
			snpMenu.add(itsDeleteSNP);
			
			p_toolsMenu.add(snpMenu);
		}
		// EXON Menu
		if(getApp().getAppMode()!= 2 &&
				   getApp().getAppMode()!= 99 &&
				   getApp().getAppMode()!= 102&&
				   getApp().getAppMode()!= 107){
			if(getApp().getAppMode()!= 108){
			  PMenu exonMenu = new PMenu(MenuBundle
						.getValue("EXON_MENU"));
				exonMenu.setMnemonic(KeyEvent.VK_E);
				
				PMenuItem itsAddExonMenuItem = new PMenuItem(itsAddExonAction);
				setMenuItemProps(itsAddExonMenuItem,KeyEvent.VK_L,KeyStroke.getKeyStroke(KeyEvent.VK_Y,Event.CTRL_MASK|Event.SHIFT_MASK));
				exonMenu.add(itsAddExonMenuItem);
				
				PMenuItem itsRemoveExon = new PMenuItem(itsRemoveExonAction);
				setMenuItemProps(itsRemoveExon,KeyEvent.VK_X,KeyStroke.getKeyStroke(KeyEvent.VK_X,Event.CTRL_MASK|Event.SHIFT_MASK));
				// This call comes after setMenuItemProps, so the final mnemonic is D, not X.
				itsRemoveExon.setMnemonic(KeyEvent.VK_D);
				exonMenu.add(itsRemoveExon);
				p_toolsMenu.add(exonMenu);
			}
			}
		else {
			
			PMenu exonMenu = new PMenu(MenuBundle
					.getValue("EXON_MENU"));
			exonMenu.setMnemonic(KeyEvent.VK_E);
			PMenuItem itsAddExonCombinationItem = new PMenuItem(itsAddExonCombinationAction);
			// Only mode 2 keeps the item's text unchanged. Modes 99, 102 and 107 relabel it with
			// ADD_EXON_MENUITEM.
			if(getApp().getAppMode()!=2) {
				itsAddExonCombinationItem.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
			}
			setMenuItemProps(itsAddExonCombinationItem,KeyEvent.VK_L,KeyStroke.getKeyStroke(KeyEvent.VK_Y,Event.CTRL_MASK|Event.SHIFT_MASK));
			exonMenu.add(itsAddExonCombinationItem);
			PMenuItem itsRemoveExon = new PMenuItem(itsRemoveExonAction);
			setMenuItemProps(itsRemoveExon,KeyEvent.VK_X,KeyStroke.getKeyStroke(KeyEvent.VK_X,Event.CTRL_MASK|Event.SHIFT_MASK));
			// As in the other branch, the final mnemonic is D, not X.
			itsRemoveExon.setMnemonic(KeyEvent.VK_D);
			exonMenu.add(itsRemoveExon);
			p_toolsMenu.add(exonMenu);
			p_toolsMenu.addSeparator();
			// Stuffer Tags Menu
			PMenu stufferTagMenu = new PMenu(
					MLPAMenuBundle
							.getValue("STUFFER_TAGS_MENU"));
			stufferTagMenu.setMnemonic(KeyEvent.VK_S);
			PMenuItem itsViewStufferTagsMenuItem = new PMenuItem(
					itsView_Delete_Stuffer_TagsAction);
			setMenuItemProps(itsViewStufferTagsMenuItem, KeyEvent.VK_K,
					KeyStroke.getKeyStroke(KeyEvent.VK_K, Event.CTRL_MASK|Event.SHIFT_MASK));
			stufferTagMenu.add(itsViewStufferTagsMenuItem);
			
			p_toolsMenu.add(stufferTagMenu);
		}
		getApp().getAppMode();
		// Mode 102 and mode 108 get only the mutation menu. Mode 107 also gets the array and label
		// binding menus after a separator. The three blocks build the same mutation menu, so a
		// change to its items or keys has to be made in each.
		if(getApp().getAppMode() == 102) {
			
			PMenu mutatorMenu = new PMenu(ALMenuBundle
					.getValue("MUTATION_MENU"));
			mutatorMenu.setMnemonic(KeyEvent.VK_M);
			
			PMenuItem itsAddMutationMenuItem = new PMenuItem(itsAddMutationAction);
			setMenuItemProps(itsAddMutationMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_U,Event.CTRL_MASK|Event.SHIFT_MASK));
			mutatorMenu.add(itsAddMutationMenuItem);
			
			PMenuItem itsDeleteMutationMenuItem = new PMenuItem(itsDeleteMutationAction);
			setMenuItemProps(itsDeleteMutationMenuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK|Event.SHIFT_MASK));
			mutatorMenu.add(itsDeleteMutationMenuItem);
			
			p_toolsMenu.add(mutatorMenu);
	        
		}
		// Mutation Menu
		if(getApp().getAppMode() == 107) {
			
			PMenu mutatorMenu = new PMenu(ALMenuBundle
					.getValue("MUTATION_MENU"));
			mutatorMenu.setMnemonic(KeyEvent.VK_M);
			
			PMenuItem itsAddMutationMenuItem = new PMenuItem(itsAddMutationAction);
			setMenuItemProps(itsAddMutationMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_U,Event.CTRL_MASK|Event.SHIFT_MASK));
			mutatorMenu.add(itsAddMutationMenuItem);
			
			PMenuItem itsDeleteMutationMenuItem = new PMenuItem(itsDeleteMutationAction);
			setMenuItemProps(itsDeleteMutationMenuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK|Event.SHIFT_MASK));
			mutatorMenu.add(itsDeleteMutationMenuItem);
			
			p_toolsMenu.add(mutatorMenu);
			
			p_toolsMenu.addSeparator();
			
			// Array and label binding menus
			
			PMenu arrayBindingMenu = new PMenu(ALMenuBundle
					.getValue("ARRAY_BINDING_MENU"));
			arrayBindingMenu.setMnemonic(KeyEvent.VK_A);
			
			PMenuItem addArrayBindingMenuItem = new PMenuItem(itsAddArrayBindingAction);
			setMenuItemProps(addArrayBindingMenuItem,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_A,
																					Event.CTRL_MASK|Event.SHIFT_MASK));
			arrayBindingMenu.add(addArrayBindingMenuItem);
			
			PMenuItem viewArrayBindingMenuItem = new PMenuItem(itsViewArrayBindingAction);
			setMenuItemProps(viewArrayBindingMenuItem,KeyEvent.VK_V,KeyStroke.getKeyStroke(KeyEvent.VK_V,Event.CTRL_MASK|Event.SHIFT_MASK));
			arrayBindingMenu.add(viewArrayBindingMenuItem);
			
			
			PMenu labelBindingMenu = new PMenu(ALMenuBundle
					.getValue("LABEL_BINDING_MENU"));
			labelBindingMenu.setMnemonic(KeyEvent.VK_L);
			
			PMenuItem addLabelBindingMenuItem = new PMenuItem(itsAddLabelBindingAction);
			setMenuItemProps(addLabelBindingMenuItem,KeyEvent.VK_I,KeyStroke.getKeyStroke(KeyEvent.VK_I,
																					Event.CTRL_MASK|Event.SHIFT_MASK));
			labelBindingMenu.add(addLabelBindingMenuItem);
			
			PMenuItem viewLabelBindingMenuItem = new PMenuItem(itsViewLabelBindingAction);
			setMenuItemProps(viewLabelBindingMenuItem,KeyEvent.VK_B,KeyStroke.getKeyStroke(KeyEvent.VK_B,
																					Event.CTRL_MASK|Event.SHIFT_MASK));
			labelBindingMenu.add(viewLabelBindingMenuItem);
	     
			p_toolsMenu.add(arrayBindingMenu);
			p_toolsMenu.add(labelBindingMenu);
		}
				// Mutation Menu
				if(getApp().getAppMode() == 108) {
					
					PMenu mutatorMenu = new PMenu(ALMenuBundle
							.getValue("MUTATION_MENU"));
					mutatorMenu.setMnemonic(KeyEvent.VK_M);
					
					PMenuItem itsAddMutationMenuItem = new PMenuItem(itsAddMutationAction);
					setMenuItemProps(itsAddMutationMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_U,Event.CTRL_MASK|Event.SHIFT_MASK));
					mutatorMenu.add(itsAddMutationMenuItem);
					
					PMenuItem itsDeleteMutationMenuItem = new PMenuItem(itsDeleteMutationAction);
					setMenuItemProps(itsDeleteMutationMenuItem,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK|Event.SHIFT_MASK));
					mutatorMenu.add(itsDeleteMutationMenuItem);
					p_toolsMenu.add(mutatorMenu);
						
				}
		
				// Runs for every mode, so the bases utility item always follows the mode-specific
				// menus.
				p_toolsMenu.addSeparator();
		PMenuItem basesUtilityMenuItem = new PMenuItem(itsBasesUtilityAction);
		basesUtilityMenuItem.setMnemonic(KeyEvent.VK_C);
		p_toolsMenu.add(basesUtilityMenuItem);
	
		
		// Preferences Menu Item
		if(com.braderen.oligoproject.app.AppContext.OS_NAME != 1){
			p_toolsMenu.addSeparator();
			PMenuItem cmdAppPref = new PMenuItem(itsAppPrefAction);
		    cmdAppPref.setMnemonic(KeyEvent.VK_P);
			p_toolsMenu.add(cmdAppPref);
		}

	}
	
	
	/**
	 * Builds the BLAST result submenu with mnemonic B. The sequence, primer, amplicon and probe
	 * items get Ctrl+Shift accelerators S, P, C and R.
	 */
	private PMenu addBlastDetailSubMenu() {
		PMenu subMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
		subMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		subMenu.setMnemonic(KeyEvent.VK_B);
		PMenuItem itsBlastSeq = new PMenuItem(itsBlastDetailSequence);
		setMenuItemProps(itsBlastSeq,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S,Event.CTRL_MASK|Event.SHIFT_MASK));
		
		PMenuItem itsBlastPrimer = new PMenuItem(itsBlastDetailPrimer);
		setMenuItemProps(itsBlastPrimer,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK|Event.SHIFT_MASK));
		
		PMenuItem itsBlastAmplicon = new PMenuItem(itsBlastDetailAmplicon);
		setMenuItemProps(itsBlastAmplicon,KeyEvent.VK_C,KeyStroke.getKeyStroke(KeyEvent.VK_C,Event.CTRL_MASK|Event.SHIFT_MASK));
		
		PMenuItem itsBlastProbe = new PMenuItem(itsBlastDetailProbe);
		setMenuItemProps(itsBlastProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.SHIFT_MASK));
		
		
		subMenu.add(itsBlastSeq);
	
		
		PMenuItem itsBlastBeaconProbe = new PMenuItem(itsBlastDetailBeaconProbe);
		itsBlastBeaconProbe.setMnemonic(KeyEvent.VK_R);
		
		PMenuItem itsBlastTagManProbe = new PMenuItem(itsBlastDetailTaqManProbe);
		itsBlastTagManProbe.setMnemonic(KeyEvent.VK_R);
		
		PMenuItem itsBlastFRETProbe = new PMenuItem(itsBlastDetailFRETProbe);
		itsBlastFRETProbe.setMnemonic(KeyEvent.VK_R);
		
		// Only the probe item matching mode 0, 1 or 4 gets the Ctrl+Shift+R accelerator. In other
		// modes all three keep only mnemonic R.
		switch (itsApp.getAppMode()) {
		case 0:
			setMenuItemProps(itsBlastBeaconProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.SHIFT_MASK));
			break;
		case 4:
			setMenuItemProps(itsBlastFRETProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.SHIFT_MASK));
			break;
		case 1:
			setMenuItemProps(itsBlastTagManProbe,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.SHIFT_MASK));
			break;
		default:
			break;
			
		}
		
		
		return subMenu;
	}
	
	
		
	/**
	 * Adds the export entries for the current mode after a separator. Modes 0, 1, 2, 5 and 108 put
	 * their items into an export submenu and return early. Modes 3, 4, 99, 102, 107 and any
	 * unlisted mode break out and add fileSaveMenuItem directly to p_menu.
	 */
	private void addExportMenuitemsToMenu(PMenu p_menu) {
		p_menu.addSeparator();
		// Created without an action; the switch decides which export action it carries. An
		// unlisted mode reaches the final add with no action set on it.
		PMenuItem fileSaveMenuItem = new PMenuItem();

        PMenu  exportAlignmentMenu = new PMenu(MsaMessages.getString("MENU_ITEM_EXPORT_ALN"));
        exportAlignmentMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		exportAlignmentMenu.setMnemonic(KeyEvent.VK_E);
		
	
		switch (itsApp.getAppMode()) {
		case 0:
			fileSaveMenuItem.setAction(itsBeaconExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_B,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(fileSaveMenuItem);
	        
			// The ALN and HTML locals declared in this case stay in scope for the later cases,
			// which only assign them. Moving or removing these declarations breaks compilation of
			// cases 1, 2, 5 and 108.
			PMenuItem exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			PMenuItem exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			p_menu.add(exportAlignmentMenu);
			return;
		case 1:
			fileSaveMenuItem.setAction(itsTaqManExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_T,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(fileSaveMenuItem);
			
			exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			
			p_menu.add(exportAlignmentMenu);
					return;
		case 2:

			// Decided from the tab selected when this menu is built. The primer export item is
			// left out while "Aligned Sequences" is selected. The probe item and the alignment
			// exports are always present in mode 2.
			if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
				
			PMenuItem primerSaveMenuItem = new PMenuItem(itsPrimerExportAction);
			setMenuItemProps(primerSaveMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(primerSaveMenuItem);
			
			}
			PMenuItem probeSaveMenuItem = new PMenuItem(itsProbeExportAction);
			setMenuItemProps(probeSaveMenuItem,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(probeSaveMenuItem);

			exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			p_menu.add(exportAlignmentMenu);
					return;

		case 99:
			// The import item goes directly into p_menu, ahead of the export item added after the
			// switch.
			PMenuItem importTag = new PMenuItem(itsMLPAImportTagAction);
			setMenuItemProps(importTag, KeyEvent.VK_I, KeyStroke.getKeyStroke(
					KeyEvent.VK_I, Event.CTRL_MASK | Event.ALT_MASK));
			p_menu.add(importTag);

			fileSaveMenuItem.setAction(itsMLPAExportAction);
			setMenuItemProps(fileSaveMenuItem, KeyEvent.VK_E, KeyStroke
					.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK | Event.ALT_MASK));
			
			break;

		case 3:
			fileSaveMenuItem.setAction(itsAlphaProbeExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			break;
		case 4:
			fileSaveMenuItem.setAction(itsFRETExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			break;

		case 5:
			fileSaveMenuItem.setAction(itsSYBRGreenExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(fileSaveMenuItem);
			
			exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			p_menu.add(exportAlignmentMenu);
		    return;
		
		// NEAT
		case 107:
			fileSaveMenuItem.setAction(itsNEATExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			break;
		// PamArray
		case 102:
			fileSaveMenuItem.setAction(itsPamArrayExportAction);
			setMenuItemProps(fileSaveMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E,Event.CTRL_MASK|Event.ALT_MASK));
			break;	
		// PPlex
		case 108:
			
			// Replaces the submenu built above with a fresh one of the same title, icon and
			// mnemonic.
			exportAlignmentMenu = new PMenu(MsaMessages.getString("MENU_ITEM_EXPORT_ALN"));
			exportAlignmentMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
			exportAlignmentMenu.setMnemonic(KeyEvent.VK_E);
			
			
			PMenuItem itsPPPrimerSaveMenuItem = new PMenuItem(itsPPlexPrimerExportAction);
			setMenuItemProps(itsPPPrimerSaveMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(itsPPPrimerSaveMenuItem);
			
			
			PMenuItem itsCapProbeSaveMenuItem = new PMenuItem(itsCaptureProbeExportAction);
			setMenuItemProps(itsCapProbeSaveMenuItem,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(itsCapProbeSaveMenuItem);
			
			
			
			PMenuItem itsPPlexSaveMenuItem = new PMenuItem(itsMuxExportAction);
			// This item uses Ctrl+Shift+M, unlike the Ctrl+Alt accelerators on the other export
			// items.
			setMenuItemProps(itsPPlexSaveMenuItem,KeyEvent.VK_M,KeyStroke.getKeyStroke(KeyEvent.VK_M,Event.CTRL_MASK|Event.SHIFT_MASK));
			exportAlignmentMenu.add(itsPPlexSaveMenuItem);

			
			exportAlignmentItemALN = new PMenuItem (itsExportAlignmentActionALN);
			setMenuItemProps(exportAlignmentItemALN,KeyEvent.VK_A,KeyStroke.getKeyStroke(KeyEvent.VK_I,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemALN);
	        
			exportAlignmentItemHTML = new PMenuItem (itsExportAlignmentActionHTML);
			setMenuItemProps(exportAlignmentItemHTML,KeyEvent.VK_O,KeyStroke.getKeyStroke(KeyEvent.VK_L,Event.CTRL_MASK|Event.ALT_MASK));
			exportAlignmentMenu.add(exportAlignmentItemHTML);
			
			p_menu.add(exportAlignmentMenu);
			return;	

		default:
			break;
		}
		p_menu.add(fileSaveMenuItem);
	
	}


	/**
	 * Adds report preferences, open report, page setup, print and print preview, in that order,
	 * after a separator. Only modes 0, 1, 2, 4 and 5 bind print actions and the Ctrl+P
	 * accelerator. In any other mode the print, preview and preferences items keep only the text
	 * and icon given to their constructors.
	 */
	private void addPrintMenuitemsToMenu(PMenu p_menu) {
	
		p_menu.addSeparator();
	
		PMenuItem pageSetup = new PMenuItem(ALMenuBundle.getValue("PAGE_SETUP"));
		pageSetup.setMnemonic(KeyEvent.VK_A);
	
		PMenuItem printMenuItem =  new PMenuItem(ALMenuBundle.getValue("PRINT"),new ImageIcon(itsImageLoader.getResource("images/Print.gif")));
		PMenuItem printPreviewMenuItem =  new PMenuItem(ALMenuBundle.getValue("PRINT_PREVIEW"),new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif")));
		PMenuItem printPreferenceMenuItem = new PMenuItem(ALMenuBundle.getValue("REPORT_PREFERENCES"),new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

		
		
		pageSetup.setAction(itsPageSetupAction);
		
		switch (itsApp.getAppMode()) {
		case 0:
			printMenuItem.setAction(itsBeaconPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			
			printPreviewMenuItem.setAction(itsBeaconPrintPreviewAction);
			
			printPreferenceMenuItem.setAction(itsBeaconPrintPreferencesAction);
			
			break;
		case 1:
			printMenuItem.setAction(itsTaqManPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			
			printPreviewMenuItem.setAction(itsTaqManPrintPreviewAction);
			
			printPreferenceMenuItem.setAction(itsTaqManPrintPreferencesAction);
			
			break;
		case 2:

			printMenuItem.setAction(itsMicroPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			// This disables the shared Action, not just this item, so every control bound to it is
			// greyed out as well. The same holds for the preview and preferences actions below.
			itsMicroPrintAction.setEnabled(false);
			
			printPreviewMenuItem.setAction(itsMicroPrintPreviewAction);
			itsMicroPrintPreviewAction.setEnabled(false);
			
			printPreferenceMenuItem.setAction(itsMicroPrintPreferencesAction);
			itsMicroPrintPreferencesAction.setEnabled(false);
			
			break;

		
		case 4:
			printMenuItem.setAction(itsFretPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			
			printPreviewMenuItem.setAction(itsFretPrintPreviewAction);
			
			printPreferenceMenuItem.setAction(itsFretPrintPreferencesAction);
			
			break;
			
		case 5:
			printMenuItem.setAction(itsSYBRGreenPrintAction);
			setMenuItemProps(printMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,Event.CTRL_MASK));
			
			printPreviewMenuItem.setAction(itsSYBRGreenPrintPreviewAction);
			
			printPreferenceMenuItem.setAction(itsSYBRGreenPrintPreferencesAction);
			
			break;
			
		}

		// The open-report item is added in every mode, with Ctrl+Alt+N.
		PMenuItem openMenuItem = new PMenuItem();
		openMenuItem.setAction(itsOpenRptAction);
		setMenuItemProps(openMenuItem,KeyEvent.VK_T,KeyStroke.getKeyStroke(KeyEvent.VK_N,Event.CTRL_MASK|Event.ALT_MASK));
		
		printPreferenceMenuItem.setMnemonic(KeyEvent.VK_R );
		p_menu.add(printPreferenceMenuItem);
		p_menu.add(openMenuItem);
		
		
		
		p_menu.add(pageSetup);
		p_menu.add(printMenuItem);
		
		printPreviewMenuItem.setMnemonic(KeyEvent.VK_V );
		p_menu.add(printPreviewMenuItem);
		
		
	}

	private void addOpenMenutoMenu(PMenu p_fileMenu) {
		
		p_fileMenu.add(itsLoadPropertiesAction);
	}
	
	
}
