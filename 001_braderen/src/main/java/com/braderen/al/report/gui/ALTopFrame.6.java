package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

/**
 * The top frame adds an assay mode menu to the menu bar, and for each assay type it fills the
 * panel popups with copy, alternative-design and secondary-structure items.
 */
public class ALTopFrame extends TopFrame {

    //Actions for the Beacon
    protected Action itsCopyBeacon;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;

    //Actions for the TaqMan
    protected Action itsCopyTaqManAction;
    protected Action itsAltAssaysAction;
    protected Action itsTaqManSecStructAction;

    //Actions for the ALPHAProbe
    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;

    //Actions for the FRET (FRET probe and primers)
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;


    //Beacon Conductor Mode Menu Item Actions
    protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsFRETModeAction;
    protected Action itsSYBRGreenModeAction;
    protected Action itsProbeModeAction;
    protected Action itsMLPAModeAction;
    protected Action itsPamArrayModeAction;
    protected Action itsNEATModeAction;
    protected Action itsPPModeAction;

    
    //Action for copy menu
    protected Action itsCopyMLPAAmpliconAction;
    protected Action itsCopyMLPAProbe1;
    protected Action itsCopyMLPAProbe2;
    protected Action itsCopyMLPAAllProbeAction;

    //Action for copy menu
    protected Action itsCopyPamArrayAmpliconAction;
    protected Action itsCopyPamArrayProbe1;
    protected Action itsCopyPamArrayProbe2;
    protected Action itsCopyPamArrayAllProbeAction;

    //Action for copy of sets for RT primer
    protected Action itsCopyPamArrayAmpliconActionForSet;
    protected Action itsCopyPamArrayProbe1ForSet;
    protected Action itsCopyPamArrayProbe2ForSet;
    protected Action itsCopyPamArrayAllProbeActionForSet;
    protected Action itsCopyRTPrimer;

    //Actions for copy menu items.
    protected Action itsCopyNEATLeftProbeAction;
    protected Action itsCopyNEATRightProbeAction;
    protected Action itsCopyAllNEATProbeAction;

    //Beacon Conductor Mode Menu Items
    protected PRadioButtonMenuItem itsBeaconModeRItem;
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    protected PRadioButtonMenuItem itsProbeModeRItem;
    protected PRadioButtonMenuItem itsAlphaModeRItem;
    protected PRadioButtonMenuItem itsFRETModeRItem;
    protected PRadioButtonMenuItem itsSYBRGreenRItem;
    protected PRadioButtonMenuItem itsMLPAModeRItem;
    protected PRadioButtonMenuItem itsPamArrayModeRItem;
    protected PRadioButtonMenuItem itsNEATModeRItem;
    protected PRadioButtonMenuItem itsPPModeRItem;
    private PrimerPanel itsPPlexPrimerPanel;

    //Report panels
    protected BeaconPanel itsBeaconPanel;
    protected TaqManPanel itsTaqManPanel;
    protected PamArrayPanel itsPamArrayPanel;
    protected FRETPanel itsFRETPanel;
    protected AlphaProbePanel itsAlphaProbePanel;
    protected PamArrayProbePanel itsPamArrayProbePanel;
    protected ProbePanel itsProbePanel;
    protected PrimerPanel itsPrimerPanel;

    //Panels for the modes
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsTQPrimerPanel;
    protected AssayPrimerPanel itsAlphaPrimerPanel;
    protected AssayPrimerPanel itsFRETPrimerPanel;

    //The assay panels
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsAlphaAssayPnl;
    
    //Actions for copy menu items.
    private Action itsCopyProbeAction;

    /////////////////////////////////////////////////////////////////////////////
    // toolbar, menus
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Builds the assay mode menu and inserts it before the seventh menu of the menu bar.
     */
    protected void createModeMenu () {
        PMenu modePMenu = new PMenu(ALMenuBundle.getValue("ASSAYS_MENU"));
        modePMenu.setMnemonic(KeyEvent.VK_Y);

        //assign radio button menu item for easier linking to what mode screen is selected
        itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
        itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
        itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
        itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
        itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);
        itsProbeModeRItem = new PRadioButtonMenuItem(itsProbeModeAction);
        itsMLPAModeRItem = new PRadioButtonMenuItem(itsMLPAModeAction);
        itsPamArrayModeRItem = new PRadioButtonMenuItem(itsPamArrayModeAction);
        itsNEATModeRItem = new PRadioButtonMenuItem(itsNEATModeAction);
        itsPPModeRItem = new PRadioButtonMenuItem(itsPPModeAction);

        itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
        itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
        itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
        itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
        itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
        itsProbeModeRItem.setMnemonic(KeyEvent.VK_M);
        itsMLPAModeRItem.setMnemonic(KeyEvent.VK_L);
        itsPamArrayModeRItem.setMnemonic(KeyEvent.VK_P);
        itsNEATModeRItem.setMnemonic(KeyEvent.VK_N);
        itsPPModeRItem.setMnemonic(KeyEvent.VK_X);



        //assign these radio button menu items to a button group
        ButtonGroup   itsModeMenuBtnGroup = new ButtonGroup();
        itsModeMenuBtnGroup.add(itsBeaconModeRItem);
        itsModeMenuBtnGroup.add(itsTaqManModeRItem);
        itsModeMenuBtnGroup.add(itsFRETModeRItem);
        itsModeMenuBtnGroup.add(itsSYBRGreenRItem);
        itsModeMenuBtnGroup.add(itsProbeModeRItem);
        itsModeMenuBtnGroup.add(itsMLPAModeRItem);
        itsModeMenuBtnGroup.add(itsPamArrayModeRItem);
        itsModeMenuBtnGroup.add(itsNEATModeRItem);
        itsModeMenuBtnGroup.add(itsPPModeRItem);

        //select the radio item of the current application mode
        switch (itsApp.getAppMode()) {
            case 0:
                itsBeaconModeRItem.setSelected(true);
                break;
            case 1:
                itsTaqManModeRItem.setSelected(true);
                break;
            case 2:
                itsProbeModeRItem.setSelected(true);
                break;
            case 4:
                itsFRETModeRItem.setSelected(true);
                break;
            case 5:
                itsSYBRGreenRItem.setSelected(true);
                break;
            case 99:
                itsMLPAModeRItem.setSelected(true);
                break;
            case 102:
                itsPamArrayModeRItem.setSelected(true);
                break;
            case 107:
                itsNEATModeRItem.setSelected(true);
                break;
            case 108:
                itsPPModeRItem.setSelected(true);
                break;
        }

        //add menu items to main menu
        modePMenu.add(itsBeaconModeRItem);
        modePMenu.add(itsTaqManModeRItem);
        modePMenu.add(itsFRETModeRItem);
        modePMenu.add(itsSYBRGreenRItem);
        modePMenu.add(itsProbeModeRItem);
        modePMenu.add(itsMLPAModeRItem);
        modePMenu.add(itsPamArrayModeRItem);
        modePMenu.add(itsNEATModeRItem);
        modePMenu.add(itsPPModeRItem);

        // Menu index 6 must exist and be a PMenu, or this throws. Since add always appends, the
        // mode menu and then this menu end up last. They only take over this menu's former slot
        // when it was the last of the bar's menus.
        PMenu windowMenu = (PMenu)itsMenuBar.getMenu(6);
        itsMenuBar.remove(windowMenu);
        itsMenuBar.add(modePMenu);
        itsMenuBar.add(windowMenu);
    }

    /**
     * Adds the secondary-structure items, alternative-design items and copy items or submenus to
     * the popups of the report, assay, probe, MLPA, PamArray and NEAT panels. Every panel
     * dereferenced here must already exist, or a NullPointerException stops the remaining setup.
     */
    private void updatePanelsPopupMenu() {
        //Update the popup menus of the primer panels
        updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
        updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
        updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
        updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
        updatePamArrayPrimerPanelsPopupMenu();
        updateSYBRPrimerPanelsPopupMenu();
        updatePrimerPanelsPopupMenu(itsPrimerPanel);
        updatePrimerPanelsPopupMenu(itsPPlexPrimerPanel);

        //Replace the first item of each report panel's popup with its copy action
        JPopupMenu pm_BeaconPanel = itsBeaconPanel.getPopupenu();
        MenuElement[] beaconComponents = pm_BeaconPanel.getSubElements();
        ((JMenuItem)beaconComponents[0]).setAction(itsCopyBeacon);
        ((JMenuItem)beaconComponents[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
        ((JMenuItem)beaconComponents[0]).setIcon(null);
        ((JMenuItem)beaconComponents[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));

        JPopupMenu pm_TaqManPanel = itsTaqManPanel.getPopupenu();
        MenuElement[] tqComponents = pm_TaqManPanel.getSubElements();
        ((JMenuItem)tqComponents[0]).setAction(itsCopyTaqManAction);
        ((JMenuItem)tqComponents[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
        ((JMenuItem)tqComponents[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));


        JPopupMenu pm_FRETPanel = itsFRETPanel.getPopupenu();
        MenuElement[] ftComponents = pm_FRETPanel.getSubElements();
        ((JMenuItem)ftComponents[0]).setAction(itsCopyFRETAction);
        ((JMenuItem)ftComponents[0]).setText(ALMenuBundle.getValue("POPUP_FRET_COPY"));
        ((JMenuItem)ftComponents[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));

        JPopupMenu pm_AlphaProbePanel = itsAlphaProbePanel.getPopupenu();
        MenuElement[] aComponents = pm_AlphaProbePanel.getSubElements();
        ((JMenuItem)aComponents[0]).setAction(itsCopyAlphaProbeAction);
        ((JMenuItem)aComponents[0]).setText(ALMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));



        //Add a secondary structure view button to the popup menus

        JPopupMenu pm_BeaconPrimerPanel = itsBeaconAssayPnl.getPrimerPanel().getPopupenu();
        // The leading space separates the two bundle texts. For example, "Primer" plus this gives
        // "Primer " followed by the ALL_STRUCT_MENU text.
        String strPrimerDis = new StringBuilder(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU")).toString();
        // itsPrimerSecStructAction and itsAltPrimerAction are shared by the items in all four
        // primer popups. Enabling or disabling one of these actions changes every item built from
        // it.
        JMenuItem structBtn = new JMenuItem(itsPrimerSecStructAction);
        structBtn.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("ALLSTRUCT_PRIMER"))).append(strPrimerDis).toString());
        JMenuItem beaconPrimerAltBtn = new JMenuItem(itsAltPrimerAction);
        beaconPrimerAltBtn.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        // Each call appends a separator and two more items to these popups, so this method is
        // meant to run once per set of panels. Running it again would add duplicate entries.
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(beaconPrimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsBeaconAssayPnl.getProbePanel().getPopupenu();
        structBtn = new JMenuItem(itsBeaconSecStructAction);
        structBtn.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT") + strPrimerDis);
        JMenuItem probePrimerAltBtn = new JMenuItem(itsAltBeaconAction);
        probePrimerAltBtn.setText(MenuBundle.getValue("ALT_BEACON_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(probePrimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsTaqManAssayPnl.getPrimerPanel().getPopupenu();
        structBtn = new PMenuItem(itsPrimerSecStructAction);
        structBtn.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + strPrimerDis);
        JMenuItem tqPrimerAltBtn = new JMenuItem(itsAltPrimerAction);
        tqPrimerAltBtn.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(tqPrimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsTaqManAssayPnl.getProbePanel().getPopupenu();
        structBtn = new JMenuItem(itsTaqManSecStructAction);
        structBtn.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT") + strPrimerDis);
        JMenuItem tqProbeAltBtn = new JMenuItem(itsAltAssaysAction);
        tqProbeAltBtn.setText(MenuBundle.getValue("ALT_TAQMAN_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(tqProbeAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        //Now prepare the popup menus for the AlphaProbe assay
        pm_BeaconPrimerPanel = itsAlphaAssayPnl.getPrimerPanel().getPopupenu();
        structBtn = new PMenuItem(itsPrimerSecStructAction);
        structBtn.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + strPrimerDis);
        JMenuItem alphaprimerAltBtn = new JMenuItem(itsAltPrimerAction);
        alphaprimerAltBtn.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(alphaprimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsAlphaAssayPnl.getProbePanel().getPopupenu();
        structBtn = new JMenuItem(itsAlphaProbeSecStructAction);
        structBtn.setText(ALMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT") + strPrimerDis);
        JMenuItem alphaprobeAltBtn = new JMenuItem(itsAltAlphaProbeAction);
        alphaprobeAltBtn.setText(MenuBundle.getValue("ALT_TAQMAN_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(alphaprobeAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        //Now prepare the popup menus for the FRET assay
        pm_BeaconPrimerPanel = itsFRETAssayPnl.getPrimerPanel().getPopupenu();
        structBtn = new PMenuItem(itsPrimerSecStructAction);
        structBtn.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + strPrimerDis);
        JMenuItem fretprimerAltBtn = new JMenuItem(itsAltPrimerAction);
        fretprimerAltBtn.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(fretprimerAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        pm_BeaconPrimerPanel = itsFRETAssayPnl.getProbePanel().getPopupenu();
        structBtn = new JMenuItem(itsFRETSecStructAction);
        structBtn.setText(ALMenuBundle.getValue("VIEW_FRET_STRUCT") + strPrimerDis);
        JMenuItem fretprobeAltBtn = new JMenuItem(itsAltFRETAction);
        fretprobeAltBtn.setText(ALMenuBundle.getValue("ALT_FRET_BTN"));
        pm_BeaconPrimerPanel.addSeparator();
        pm_BeaconPrimerPanel.add(fretprobeAltBtn);
        pm_BeaconPrimerPanel.add(structBtn);

        //Set up the copy item of the probe panel popup
        JPopupMenu pmProbePnl = itsProbePanel.getPopupenu();
        // The probe panel's first popup entry is rewired in the same way as the report panels'
        // first entries above, so it needs the same JMenuItem at index 0.
        JMenuItem pmiProbePnl = (JMenuItem) pmProbePnl.getSubElements()[0];
        pmiProbePnl.setAction(itsCopyProbeAction);
        pmiProbePnl.setText(MenuBundle.getValue("POPUP_PROBE_COPY"));
        pmiProbePnl.setIcon(null);
        pmiProbePnl.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));

        //Copy submenu for the MLPA probe panel
        ImageIcon ic = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));
        PMenu copyPopUpMItem = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        copyPopUpMItem.setMnemonic(KeyEvent.VK_C);
        copyPopUpMItem.setIcon(ic);

        PMenuItem copyPopUpProbe1MItem = new PMenuItem(itsCopyMLPAProbe1);
        setMenuItemProps(copyPopUpProbe1MItem, KeyEvent.VK_L,
                KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        copyPopUpProbe1MItem.setMnemonic(KeyEvent.VK_L);
        copyPopUpMItem.add(copyPopUpProbe1MItem);

        PMenuItem copyPopUpProbe2MItem = new PMenuItem(itsCopyMLPAProbe2);
        setMenuItemProps(copyPopUpProbe2MItem, KeyEvent.VK_R,
                KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        copyPopUpProbe2MItem.setMnemonic(KeyEvent.VK_R);
        copyPopUpMItem.add(copyPopUpProbe2MItem);

        copyPopUpMItem.addSeparator();
        PMenuItem copyPopUpAmpliconMItem = new PMenuItem(itsCopyMLPAAmpliconAction);
        setMenuItemProps(copyPopUpAmpliconMItem, KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        copyPopUpAmpliconMItem.setMnemonic(KeyEvent.VK_O);
        copyPopUpMItem.add(copyPopUpAmpliconMItem);

        copyPopUpMItem.addSeparator();
        PMenuItem copyPopUpAllProbeMItem = new PMenuItem(itsCopyMLPAAllProbeAction);
        setMenuItemProps(copyPopUpAllProbeMItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        copyPopUpMItem.add(copyPopUpAllProbeMItem);


        JPopupMenu mlpaProbePmenu = itsMLPAProbePanel.getPopupenu();
        // Removing index 0 before inserting at 0 swaps the popup's first entry for the copy
        // submenu. Reversing the two calls would remove the new submenu instead.
        mlpaProbePmenu.remove(0);
        mlpaProbePmenu.add(copyPopUpMItem, 0);

        //Now do the same for the PamArray Menus
        //Create the Edit->Copy PopUp Menu JMenu Object
        PMenu pamAraycopyPopUpMItem = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        pamAraycopyPopUpMItem.setMnemonic(KeyEvent.VK_C);
        pamAraycopyPopUpMItem.setIcon(ic);

        PMenuItem pamArraycopyPopUpProbe1MItem = new PMenuItem(itsCopyPamArrayProbe1);
        setMenuItemProps(pamArraycopyPopUpProbe1MItem, KeyEvent.VK_E,
                KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpProbe1MItem.setMnemonic(KeyEvent.VK_L);
        pamAraycopyPopUpMItem.add(pamArraycopyPopUpProbe1MItem);

        PMenuItem pamArraycopyPopUpProbe2MItem = new PMenuItem(itsCopyPamArrayProbe2);
        setMenuItemProps(pamArraycopyPopUpProbe2MItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpProbe2MItem.setMnemonic(KeyEvent.VK_R);
        pamAraycopyPopUpMItem.add(pamArraycopyPopUpProbe2MItem);

        pamAraycopyPopUpMItem.addSeparator();
        PMenuItem pamArraycopyPopUpAmpliconMItem = new PMenuItem(itsCopyPamArrayAmpliconAction);
        setMenuItemProps(pamArraycopyPopUpAmpliconMItem, KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        pamArraycopyPopUpAmpliconMItem.setMnemonic(KeyEvent.VK_P);
        pamAraycopyPopUpMItem.add(pamArraycopyPopUpAmpliconMItem);

        pamAraycopyPopUpMItem.addSeparator();
        PMenuItem pamArraycopyPopUpAllProbeMItem = new PMenuItem(itsCopyPamArrayAllProbeAction);
        setMenuItemProps(pamArraycopyPopUpAllProbeMItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamAraycopyPopUpMItem.add(pamArraycopyPopUpAllProbeMItem);


        JPopupMenu pamArrayProbePmenu = itsPamArrayPanel.getPopupenu();
        pamArrayProbePmenu.remove(0);
        pamArrayProbePmenu.add(pamAraycopyPopUpMItem, 0);

        // The set panel gets its own copy submenu, which adds an RT primer entry ahead of the
        // probe entries.
        JPopupMenu setPopup = itsPamArrayProbePanel.getPopupenu();

        //To add the copy menu again with its new submenu to it
        PMenu pamArraySetcopyPopUpMItem = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        pamArraySetcopyPopUpMItem.setMnemonic(KeyEvent.VK_C);
        pamArraySetcopyPopUpMItem.setIcon(ic);

        PMenuItem pamArraycopyPopUpRTPrimerMItem = new PMenuItem(itsCopyRTPrimer);
        setMenuItemProps(pamArraycopyPopUpRTPrimerMItem, KeyEvent.VK_T,
                KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpRTPrimerMItem.setMnemonic(KeyEvent.VK_L);
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpRTPrimerMItem);

        PMenuItem pamArraycopyPopUpProbe1FSMItem = new PMenuItem(itsCopyPamArrayProbe1ForSet);
        setMenuItemProps(pamArraycopyPopUpProbe1FSMItem, KeyEvent.VK_E,
                KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpProbe1FSMItem.setMnemonic(KeyEvent.VK_L);
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpProbe1FSMItem);

        PMenuItem pamArraycopyPopUpProbe2FSMItem = new PMenuItem(itsCopyPamArrayProbe2ForSet);
        setMenuItemProps(pamArraycopyPopUpProbe2FSMItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraycopyPopUpProbe2FSMItem.setMnemonic(KeyEvent.VK_R);
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpProbe2FSMItem);

        pamArraySetcopyPopUpMItem.addSeparator();
        PMenuItem pamArraycopyPopUpAmpliconFSMItem = new PMenuItem(itsCopyPamArrayAmpliconActionForSet);
        setMenuItemProps(pamArraycopyPopUpAmpliconFSMItem, KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        pamArraycopyPopUpAmpliconFSMItem.setMnemonic(KeyEvent.VK_P);
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpAmpliconFSMItem);

        pamArraySetcopyPopUpMItem.addSeparator();
        PMenuItem pamArraycopyPopUpAllProbeFSMItem = new PMenuItem(itsCopyPamArrayAllProbeActionForSet);
        setMenuItemProps(pamArraycopyPopUpAllProbeFSMItem, KeyEvent.VK_A,
                KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        pamArraySetcopyPopUpMItem.add(pamArraycopyPopUpAllProbeFSMItem);

        // Again, the removal comes before the insertion so that the new submenu replaces the first
        // entry and is not itself removed.
        setPopup.remove(0);
        setPopup.add(pamArraySetcopyPopUpMItem, 0);

        //Copy submenu for the NEAT probe panel
        PMenu neatLocalProbecopyPopUpMItem = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));
        neatLocalProbecopyPopUpMItem.setMnemonic(KeyEvent.VK_C);
        neatLocalProbecopyPopUpMItem.setIcon(ic);

        PMenuItem neatLocalProbecopyPopUpProbe1MItem = new PMenuItem(itsCopyNEATLeftProbeAction);
        setMenuItemProps(neatLocalProbecopyPopUpProbe1MItem, KeyEvent.VK_L,
                KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        neatLocalProbecopyPopUpMItem.add(neatLocalProbecopyPopUpProbe1MItem);

        PMenuItem neatLocalProbecopyPopUpProbe2MItem = new PMenuItem(itsCopyNEATRightProbeAction);
        copyPopUpProbe2MItem.setMnemonic(KeyEvent.VK_R);
        setMenuItemProps(neatLocalProbecopyPopUpProbe2MItem, KeyEvent.VK_R,
                KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK));
        neatLocalProbecopyPopUpMItem.add(neatLocalProbecopyPopUpProbe2MItem);

        neatLocalProbecopyPopUpMItem.addSeparator();
        PMenuItem neatLocalProbecopyPopUpAmpliconMItem = new PMenuItem(itsCopyAllNEATProbeAction);
        setMenuItemProps(neatLocalProbecopyPopUpAmpliconMItem, KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK + KeyEvent.ALT_MASK));
        neatLocalProbecopyPopUpMItem.add(neatLocalProbecopyPopUpAmpliconMItem);

        // The NEAT probe panel's first popup entry is replaced in the same way as the MLPA and
        // PamArray ones.
        JPopupMenu neatLocalProbePopUpMenu = itsNEATProbePanel.getPopupenu();
        neatLocalProbePopUpMenu.remove(0);
        neatLocalProbePopUpMenu.add(neatLocalProbecopyPopUpMItem, 0);
    }
}
