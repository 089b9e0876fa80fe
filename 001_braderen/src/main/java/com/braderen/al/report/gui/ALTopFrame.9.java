package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.PPMenuBundle;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Top-level frame whose Edit and View menus depend on getAppMode(). Modes 0, 1, 2, 4, 99, 102, 107
 * and 108 each add or swap their own copy, alternate-result, structure and delete entries. Any
 * other mode gets only the shared items.
 */
public class ALTopFrame extends TopFrame {
    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;
    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;

    protected PMenuItem itsViewSeqMenuItem;

    protected Action itsViewSeqPaneAction;
    
    protected Action itsCrossHomologyAction;
    
    protected Action itsCopyBeacon;
    
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    
    
    protected Action itsCopyTaqManAction;
    protected Action itsAltAssaysAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsAltTaqManAction;
    
    
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;

    protected Action itsCopyMLPAAmpliconAction;
    protected Action itsCopyMLPAProbe1;
    protected Action itsCopyMLPAProbe2;

    protected Action itsAllMLPAProbesAction;
    protected Action itsMLPASecStructAction;
    
    protected Action itsAllNEATProbeAction;
    protected Action itsNEATSecStructAction;
    protected Action itsCopyPamArrayAmpliconAction;
    protected Action itsCopyPamArrayProbe1;
    protected Action itsCopyPamArrayProbe2;
    protected Action itsCopyPamArrayAmpliconActionForSet;
    protected Action itsCopyPamArrayProbe1ForSet;
    protected Action itsCopyPamArrayProbe2ForSet;
    protected Action itsAllPamArrayProbesAction;
    protected Action itsPamArraySecStructAction;
    protected Action itsSelectAllPamArrayAction;
    protected Action itsCopyRTPrimer;
    protected Action itsRTPrimer;
    
    protected Action itsCopyNEATLeftProbeAction;
    protected Action itsCopyNEATRightProbeAction;
    protected Action itsCopyAllNEATProbeAction;
    
    protected Action itsTempSecStructDetailsAction;
    
  protected Action itsDeletePPlexSetAction;
    protected Action itsAlternateResultAction;
    
    private Action itsAllProbesAction;
    
    private Action itsProbeStructAction;
    
    
    private Action itsCopyProbeAction;
    
    protected Action itsOverlappingAction;

    protected PMenuItem itsViewToolBoxMenuItem;
    /**
     * Fills the Edit menu with a Copy submenu, Select All, a delete item and Find, in that order.
     * Which actions back these items depends on the application mode and, for modes 102 and 108,
     * on the tab selected when the menu is built.
     */
    protected void createEditMenu(PMenu aEditMenu) {
        ImageIcon copyIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));

        // The "Copy" item is a submenu.
        PMenu cpyMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        cpyMenu.setMnemonic(KeyEvent.VK_C);
        // Set the icon used by Copy submenu
        cpyMenu.setIcon(copyIcon);
        PMenuItem senseItem = new PMenuItem(itsCopySense);
        setMenuItemProps(senseItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        cpyMenu.add(senseItem);

        PMenuItem antiSenseItem = new PMenuItem(itsCopyAntisense);
        setMenuItemProps(antiSenseItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        cpyMenu.add(antiSenseItem);
   
        cpyMenu.addSeparator();
       // Modes with no case here get only the sense and antisense items, followed by the
       // separator.
       switch(itsApp.getAppMode()) {
        case 0: {
            PMenuItem cpybeacon = new PMenuItem(itsCopyBeacon);
            setMenuItemProps(cpybeacon, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
            cpyMenu.add(cpybeacon);
          
        }
            break;
        case 1: {
            PMenuItem forwardPrimerItem = new PMenuItem(itsCopyTaqManAction);
            setMenuItemProps(forwardPrimerItem, KeyEvent.VK_T,
                    KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
            cpyMenu.add(forwardPrimerItem);

        }
            break;

        case 2: {
            // Mnemonic R, accelerator H
            PMenuItem probeItem = new PMenuItem(itsCopyProbeAction);
            setMenuItemProps(probeItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));    	
            cpyMenu.add(probeItem); 
          }
            break;

        case 4: {
            PMenuItem forwardPrimerItem = new PMenuItem(itsCopyFRETAction);
            setMenuItemProps(forwardPrimerItem, KeyEvent.VK_F,
                    KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
            cpyMenu.add(forwardPrimerItem);
                }
            break;
        case 99:
        {
        	// The sense and antisense items already sit in the Copy submenu above the separator.
        	// Swapping their action here keeps that position but changes what they copy. Mnemonic
        	// and accelerator are applied again after the swap, so in this mode they answer to L
        	// and R instead of E and A.
        	senseItem.setAction(itsCopyMLPAProbe1);
        	setMenuItemProps(senseItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	antiSenseItem.setAction(itsCopyMLPAProbe2);
        	setMenuItemProps(antiSenseItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        	PMenuItem ampliconItem = new PMenuItem(itsCopyMLPAAmpliconAction);
        	// The amplicon item uses Ctrl+Alt+O, while the other Copy items use Ctrl+Shift.
        	setMenuItemProps(ampliconItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        	cpyMenu.add(ampliconItem);

        }
        break;
        case 102:
        		// The Copy entries for mode 102 follow whichever tab of itsSeqInfoTabPane is
        		// selected at the moment the menu is built. The group analysis tab gets the set
        		// actions, and any other tab gets the single actions. The choice is made once per
        		// build.
        		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
                .indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) 
        		{
        			 PMenuItem forwardPrimerItem = new PMenuItem(itsCopyRTPrimer);
	                setMenuItemProps(forwardPrimerItem, KeyEvent.VK_T,
	                        KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
	                cpyMenu.add(forwardPrimerItem);
	                
	                senseItem.setAction(itsCopyPamArrayProbe1ForSet);
	              	setMenuItemProps(senseItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
	              	antiSenseItem.setAction(itsCopyPamArrayProbe2ForSet);
	              	setMenuItemProps(antiSenseItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

	              	PMenuItem ampliconItem = new PMenuItem(itsCopyPamArrayAmpliconActionForSet);
	              	setMenuItemProps(ampliconItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
	              	cpyMenu.add(ampliconItem);
	    		}
        		else
        		{
        		  PMenuItem forwardPrimerItem = new PMenuItem(itsRTPrimer);
                  setMenuItemProps(forwardPrimerItem, KeyEvent.VK_T,
                          KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
                  cpyMenu.add(forwardPrimerItem);

            	  senseItem.setAction(itsCopyPamArrayProbe1);
                  setMenuItemProps(senseItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
                  antiSenseItem.setAction(itsCopyPamArrayProbe2);
                  setMenuItemProps(antiSenseItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

                  PMenuItem ampliconItem = new PMenuItem(itsCopyPamArrayAmpliconAction);
                  setMenuItemProps(ampliconItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
                  cpyMenu.add(ampliconItem);
        		}
        	break;
        
        case 107:
        	senseItem.setAction(itsCopyNEATLeftProbeAction);
        	setMenuItemProps(senseItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	antiSenseItem.setAction(itsCopyNEATRightProbeAction);
        	setMenuItemProps(antiSenseItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

        	PMenuItem ampliconItem = new PMenuItem(itsCopyAllNEATProbeAction);
        	setMenuItemProps(ampliconItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        	cpyMenu.add(ampliconItem);
        	
        	break;
        }
        // In mode 108 the Copy submenu is filled above but never attached, and its separator is
        // skipped too. The Edit menu then starts with Select All.
        if(itsApp.getAppMode() != 108)
        {
        	aEditMenu.add(cpyMenu);
        	aEditMenu.addSeparator();
        }
        
        // Mode 102 replaces the generic Select All with its own action but keeps the same Ctrl+A
        // key.
        if (itsApp.getAppMode() == 102)
        {
        	PMenuItem itsAllPamArrayProbes = new PMenuItem(itsSelectAllPamArrayAction);
        	setMenuItemProps(itsAllPamArrayProbes, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));    	
            aEditMenu.add(itsAllPamArrayProbes);  
        }
        else
        {
        PMenuItem selectAllItem = new PMenuItem(itsSelectAllAction);
        setMenuItemProps(selectAllItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
        aEditMenu.add(selectAllItem);

        }
        
        // In mode 108 the delete item also depends on the selected tab. The multiplexed tab
        // deletes a set, and any other tab deletes a sequence. Both bind the bare Delete key with
        // no modifiers, and only one of them is added per build.
        if(itsApp.getAppMode() == 108)
        {
        	if(itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
        	{
		        PMenuItem deleteItem = new PMenuItem(itsDeleteSequenceAction);
		        setMenuItemProps(deleteItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		        aEditMenu.add(deleteItem);
		      }
        	else
        	{
        		PMenuItem deletePrimerItem = new PMenuItem(itsDeletePPlexSetAction);
        		setMenuItemProps(deletePrimerItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		        aEditMenu.add(deletePrimerItem);
        	}
        }
        else
        {
        	
        	if(itsApp.getAppMode() != 1)
        	{
		        PMenuItem deleteItem = new PMenuItem(itsDeleteSequenceAction);
		        setMenuItemProps(deleteItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		        aEditMenu.add(deleteItem);
        	}
        	else
        	{
		            // Mode 1 takes its delete item from addDeleteMenu. No mnemonic or accelerator
		            // is applied to it here.
		            PMenuItem deletePrimerItem = addDeleteMenu();
		        aEditMenu.add(deletePrimerItem);

        	}
        }
        aEditMenu.addSeparator();
        PMenuItem findItem = new PMenuItem(itsFindAction);
        setMenuItemProps(findItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
        aEditMenu.add(findItem);
    }

    /**
     * Fills the View menu. Items shared by all modes come first. The alternate-result and
     * structure submenus take per-mode items, and mode 108 replaces those submenus with a single
     * item or nothing.
     */
    protected void createViewMenu(PMenu aViewMenu) {
        // Sequence information window; uses the "close" icon.
        PMenuItem seqInfoItem = new PMenuItem(itsViewSeqAction);
        seqInfoItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        setMenuItemProps(seqInfoItem, KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aViewMenu.add(seqInfoItem);

        // The "BLAST Details" item is a submenu.
        aViewMenu.add(addBlastDetailSubMenu());

        // Template search details appear in every mode except 99 and 108.
        if (itsApp.getAppMode() != 99 && itsApp.getAppMode() != 108) {
            PMenuItem tempSecStructDetailsItem = new PMenuItem(itsTempSecStructDetailsAction);
            tempSecStructDetailsItem.setText(ALMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
            tempSecStructDetailsItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            setMenuItemProps(tempSecStructDetailsItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            aViewMenu.add(tempSecStructDetailsItem);
        }

        aViewMenu.addSeparator();
        PMenuItem crossHomologyItem = new PMenuItem(itsCrossHomologyAction);
        crossHomologyItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CrossHomology.gif")));
        setMenuItemProps(crossHomologyItem, KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        aViewMenu.add(crossHomologyItem);
        aViewMenu.addSeparator();
        // The "Alternate results" item is a submenu.
        PMenu altMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
        altMenu.setMnemonic(KeyEvent.VK_A);
        altMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        // In mode 108 the alternate-results submenu is still filled below but never attached. A
        // single item backed by itsAlternateResultAction takes its place, labelled from
        // PPMenuBundle rather than MenuBundle.
        if(itsApp.getAppMode() != 108)
        {
        	aViewMenu.add(altMenu);
        }
        else
        {
        	PMenuItem altResults = new PMenuItem(itsAlternateResultAction);
            altResults.setMnemonic(KeyEvent.VK_A);
            altResults.setText(PPMenuBundle.getValue("ALT_RESULT_MENU"));
            altResults.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            aViewMenu.add(altResults); 
        }

        // Alternate primers is added in every mode, then removed again in modes 99, 102 and 107,
        // which show only their own result item.
        PMenuItem altPrimItem = new PMenuItem(itsAltPrimerAction);
        altPrimItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));
        altPrimItem.setMnemonic(KeyEvent.VK_P);
        altMenu.add(altPrimItem);

        switch (itsApp.getAppMode()) {
        case 0: {
            PMenuItem altBeaconItem = new PMenuItem(itsAltBeaconAction);
            altBeaconItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
            altBeaconItem.setMnemonic(KeyEvent.VK_B);
            altMenu.add(altBeaconItem);
           
        }
            break;

        case 1: {
            PMenuItem altTaqManItem = new PMenuItem(itsAltTaqManAction);
            altTaqManItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
            altTaqManItem.setMnemonic(KeyEvent.VK_T);
            altMenu.add(altTaqManItem);

            PMenuItem altAssaysItem = new PMenuItem(itsAltAssaysAction);
            altAssaysItem.setText(MenuBundle.getValue("ALT_ASSAYS_MENUITEM"));
            altAssaysItem.setMnemonic(KeyEvent.VK_A);
            altMenu.add(altAssaysItem);
            
              }
            break;
        case 2: {
            PMenuItem altProbesItem = new PMenuItem(itsAllProbesAction);
            altProbesItem.setText(ALMenuBundle.getValue("ALT_PROBE_MENUITEM"));
            altProbesItem.setMnemonic(KeyEvent.VK_R);
            altMenu.add(altProbesItem);
              }
            break;
        case 4: {
            PMenuItem altFRETItem = new PMenuItem(itsAltFRETAction);
            altFRETItem.setText(ALMenuBundle.getValue("ALT_FRET_MENUITEM"));
            altFRETItem.setMnemonic(KeyEvent.VK_F);
            altMenu.add(altFRETItem);
            
           
        }
            break;
        case 99:
        {
        	altMenu.remove(altPrimItem);
        	PMenuItem altMLPAItem = new PMenuItem(itsAllMLPAProbesAction);
        	altMLPAItem.setText(ALMenuBundle.getValue("ALT_MLPA_RESULT_MENUITEM"));
        	altMLPAItem.setMnemonic(KeyEvent.VK_L);
        	altMenu.add(altMLPAItem);
        }
        break;
      
        case 102:
        {
        	altMenu.remove(altPrimItem);
        	PMenuItem altPamArrayProbesItem = new PMenuItem(itsAllPamArrayProbesAction);
        	altPamArrayProbesItem.setText(ALMenuBundle
                    .getValue("ALT_PAMARRAY_RESULT_MENUITEM"));
        	altPamArrayProbesItem.setMnemonic(KeyEvent.VK_R);
        	altMenu.add(altPamArrayProbesItem);

        }
        break;
        case 107:
        {
        	altMenu.remove(altPrimItem);
        	PMenuItem altNeatProbesItem = new PMenuItem(itsAllNEATProbeAction);
        	altNeatProbesItem.setText(ALMenuBundle
                    .getValue("ALT_NEAT_RESULT_MENUITEM"));
        	altNeatProbesItem.setMnemonic(KeyEvent.VK_R);
        	altMenu.add(altNeatProbesItem);

        }
        break;
      }
        // The "Secondary Structure Details" item is a submenu.
        PMenu structMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
        structMenu.setMnemonic(KeyEvent.VK_S);
        structMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      
        // Like the alternate-results submenu, this one is filled in mode 108 but not attached.
        if(itsApp.getAppMode() != 108)
        {
        	aViewMenu.add(structMenu);
        }
        PMenuItem primSSItem = new PMenuItem(itsPrimerSecStructAction);
        primSSItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
        primSSItem.setMnemonic(KeyEvent.VK_P);
        structMenu.add(primSSItem);

        switch (itsApp.getAppMode()) {
        case 0: {
            PMenuItem beaconSSItem = new PMenuItem(itsBeaconSecStructAction);
            beaconSSItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
            beaconSSItem.setMnemonic(KeyEvent.VK_B);
            structMenu.add(beaconSSItem);
            
          }
            break;
        case 1: {
            PMenuItem taqManSSItem = new PMenuItem(itsTaqManSecStructAction);
            taqManSSItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
            taqManSSItem.setMnemonic(KeyEvent.VK_T);
            structMenu.add(taqManSSItem);
          }
            break;
        case 2: {
        	PMenuItem probeSSItem = new PMenuItem(itsProbeStructAction);
            probeSSItem.setText(ALMenuBundle.getValue("VIEW_STANDARD_STRUCT"));
            probeSSItem.setMnemonic(KeyEvent.VK_R);
            structMenu.add(probeSSItem);
          }
            break;
        case 4: {
            PMenuItem fretSSItem = new PMenuItem(itsFRETSecStructAction);
            fretSSItem.setText(ALMenuBundle.getValue("VIEW_FRET_STRUCT"));
            fretSSItem.setMnemonic(KeyEvent.VK_F);
            structMenu.add(fretSSItem);
          }
            break;
        case 99:
        {
        	// Modes 99 and 107 drop the primer structure item added above and show only their own.
        	structMenu.remove(primSSItem);
        	PMenuItem mlpaSSItem = new PMenuItem(itsMLPASecStructAction);
        	mlpaSSItem.setText(ALMenuBundle.getValue("VIEW_MLPA_STRUCT"));
        	mlpaSSItem.setMnemonic(KeyEvent.VK_I);
        	structMenu.add(mlpaSSItem);
        }
        break;
        
        // Unlike modes 99 and 107, mode 102 keeps the primer structure item next to its own.
        case 102:
        {
        	PMenuItem pamArraySSItem = new PMenuItem(itsPamArraySecStructAction);
        	pamArraySSItem.setText(ALMenuBundle.getValue("VIEW_PAMARRAY_STRUCT"));
        	pamArraySSItem.setMnemonic(KeyEvent.VK_E);
        	structMenu.add(pamArraySSItem);
        }
        break;
        
        case 107:
        {
        	structMenu.remove(primSSItem);
        	PMenuItem neatSSItem = new PMenuItem(itsNEATSecStructAction);
        	neatSSItem.setText(ALMenuBundle.getValue("VIEW_NEAT_SEC_STRUCT"));
        	neatSSItem.setMnemonic(KeyEvent.VK_E);
        	structMenu.add(neatSSItem);
        }
        break;
       
      }
        aViewMenu.addSeparator();
        
       if(itsApp.getAppMode() == 108)
       {
       	// Mnemonic L, but accelerator Ctrl+Shift+O.
       	PMenuItem overlappingProbes = new PMenuItem(itsOverlappingAction);
       	setMenuItemProps(overlappingProbes, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
       	aViewMenu.add(overlappingProbes);
       	aViewMenu.addSeparator();
       }
       
        // Created only on the first build and kept in the field afterwards. Every later call adds
        // this same instance again rather than a new one.
        if (itsViewSeqMenuItem == null) {
            itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
            itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
            itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        }
        aViewMenu.add(itsViewSeqMenuItem);

        PMenu basesMenu = new PMenu(ALMenuBundle.getValue("BASES_PER_BLOCK"));
        basesMenu.setMnemonic(KeyEvent.VK_P);
        basesMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        // The bases-per-block and strand radio buttons are not created here. These fields have to
        // be set before the View menu is built.
        basesMenu.add(its3GrpRBtn);
        basesMenu.add(its10GrpRBtn);
        aViewMenu.add(basesMenu);

        PMenu seqStrandMenu = new PMenu(ALMenuBundle.getValue("SEQUENCE_STRAND"));
        seqStrandMenu.setMnemonic(KeyEvent.VK_E);
        seqStrandMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        seqStrandMenu.add(itsSingleStrndRBtn);
        seqStrandMenu.add(itsDblStrndRBtn);
        aViewMenu.add(seqStrandMenu);

        aViewMenu.addSeparator();

        // Same reuse as the sequence pane item: one status bar instance serves every build.
        if (itsStatusBarChkBox == null) {
            itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
            itsStatusBarChkBox.setMnemonic(KeyEvent.VK_U);
        }
        aViewMenu.add(itsStatusBarChkBox);

        // Runs initModeToolAction only when itsViewToolBoxMenuItem is null. That item is not added
        // to the View menu here.
        if (itsViewToolBoxMenuItem == null) {
            initModeToolAction();
        }
        

        
        // Built but not added to the menu
        PMenuItem consensusSequenceItem = new PMenuItem(itsConsensusViewAction);
        consensusSequenceItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        consensusSequenceItem.setMnemonic(KeyEvent.VK_L);
        consensusSequenceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
        
        aViewMenu.addSeparator();
       
        PMenuItem ambiguousHyperlinkAction = new PMenuItem(itsAmbiguousAction);
        ambiguousHyperlinkAction.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        ambiguousHyperlinkAction.setMnemonic(KeyEvent.VK_D); 
        // Ctrl+W here, while mode 2 below binds Ctrl+Alt+W to exon combinations, so the two keys
        // differ only by Alt.
        ambiguousHyperlinkAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
        aViewMenu.add(ambiguousHyperlinkAction);
        
        
        
        // Only mode 2 gets this extra section with the exon-combination item.
        switch (itsApp.getAppMode()) {
        
        case 2: {
        	       	       	
        	aViewMenu.addSeparator();
        	
            PMenuItem spanningExonCombinationAction = new PMenuItem(itsViewExonCombinationAction);
            spanningExonCombinationAction.setMnemonic(KeyEvent.VK_W);
            spanningExonCombinationAction.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            
            aViewMenu.add(spanningExonCombinationAction);

      }
            break;
        }       
    }

}
