package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Main frame for this tool. It builds the sequence-view popup menu and the File menu, and which
 * items appear depends on the application mode from getAppMode().
 */
public class ALTopFrame extends TopFrame {

    /**
     * Actions that the mode-specific menu items below are built from. Each PMenuItem here is
     * constructed from one of them.
     */
    protected Action itsLoadPropertiesAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsAddMutationAction;
    protected Action itsDeleteMutationAction;
    protected Action itsMLPAProbeBlastAction;
    protected Action itsLoadUCSCSeqAction;
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsNEATProbeBlastAction;
    protected Action itsASPEBlastAction;
    protected Action itsAmpPrimerBlastAction;
    protected Action itsCaptureProbeAmpBlastAction;
    protected Action itsCaptureProbeBlastAction;

    /**
     * Fills the sequence-view popup with a BLAST submenu, an optional secondary-structure search
     * item, and SNP, exon, exon-combination or mutation submenus. Each of these submenus is gated
     * by the application mode. Every item is built up front, and the switch decides which ones go
     * into the BLAST submenu.
     */
    private void createOtherPopupMenuItems() {
        new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        JPopupMenu popupMenu = itsSeqViewPanel.getPopupenu();
        popupMenu.addSeparator();
        PMenu searchMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        searchMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        searchMenu.setMnemonic(KeyEvent.VK_AMPERSAND);

        // The general BLAST item is added first, so it always sits at index 0 of the BLAST
        // submenu. The inserts at index 1 further down rely on this.
        PMenuItem searchBlast = new PMenuItem(itsAdvanceBlastAction);
        searchBlast.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));

        setMenuItemProps(searchBlast, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        searchMenu.add(searchBlast);
        searchBlast.setMnemonic(KeyEvent.VK_AMPERSAND);

        // The primer-pair item is added right away at index 1. Modes 99, 102 and 107 take it out
        // again.
        PMenuItem ppBlastMenuItem = new PMenuItem(itsPPairBlastAction);
        setMenuItemProps(
                ppBlastMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        searchMenu.add(ppBlastMenuItem);
        ppBlastMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem ampBlastMenuItem = new PMenuItem(itsAmpliconBlastAction);
        setMenuItemProps(
                ampBlastMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        ampBlastMenuItem.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem beaconProbeBlastMI = new PMenuItem(itsBeaconProbeBlastAction);
        setMenuItemProps(
                beaconProbeBlastMI,
                KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        beaconProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        
        PMenuItem taqManProbeBlastMI = new PMenuItem(itsTaqManProbeBlastAction);
        setMenuItemProps(
                taqManProbeBlastMI,
                KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        taqManProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem fretProbeBlastMI = new PMenuItem(itsFRETProbeBlastAction);
        setMenuItemProps(
        		 fretProbeBlastMI,
                KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        fretProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem normalProbeBlastMI = new PMenuItem(itsProbeBlastAction);
        setMenuItemProps(
                normalProbeBlastMI,
                KeyEvent.VK_O,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        normalProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem mlpaProbeBlastMI = new PMenuItem(itsMLPAProbeBlastAction);
        setMenuItemProps(mlpaProbeBlastMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        mlpaProbeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem pamArrayBlastMI = new PMenuItem(itsPamArrayProbeBlastAction);
        setMenuItemProps(
                pamArrayBlastMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        pamArrayBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem neatBlastMI = new PMenuItem(itsNEATProbeBlastAction);
        setMenuItemProps(
                neatBlastMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        neatBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);
        PMenuItem aspeBlastMI = new PMenuItem(itsASPEBlastAction);
        setMenuItemProps(aspeBlastMI, KeyEvent.VK_E,
                KeyStroke.getKeyStroke(KeyEvent.VK_E, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        aspeBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem captureBlastMI = new PMenuItem(itsCaptureProbeBlastAction);
        setMenuItemProps(captureBlastMI, KeyEvent.VK_R,
                KeyStroke.getKeyStroke(KeyEvent.VK_B, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        captureBlastMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem blastPrimerMI = new PMenuItem(itsAmpPrimerBlastAction);
        setMenuItemProps(blastPrimerMI, KeyEvent.VK_M,
                KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        blastPrimerMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        PMenuItem blastCaptureAmpMI = new PMenuItem(itsCaptureProbeAmpBlastAction);
        setMenuItemProps(blastCaptureAmpMI, KeyEvent.VK_C,
                KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK | java.awt.Event.ALT_MASK));
        blastCaptureAmpMI.setMnemonic(KeyEvent.VK_AMPERSAND);

        // Add the probe BLAST items that fit the current application mode
        switch (itsApp.getAppMode()) {
            // Modes 0, 1 and 4 each add their own probe item, and modes 2 and 5 share the plain
            // probe item. Any mode not listed here falls through to default and gets no probe
            // item.
            case 0:
                searchMenu.add(beaconProbeBlastMI);
                break;
            case 1:
                searchMenu.add(taqManProbeBlastMI);
                break;
            case 2:
            	searchMenu.add(normalProbeBlastMI);
            	break;
            case 4:
            	searchMenu.add(fretProbeBlastMI);
            	break;
            case 5:
                searchMenu.add(normalProbeBlastMI);
                break;
            case 99:
                // The removal comes before the insert. That leaves the general BLAST item alone at
                // index 0, so index 1 puts the MLPA item directly under it.
                searchMenu.remove(ppBlastMenuItem);
                searchMenu.add(mlpaProbeBlastMI, 1);
                break;
            case 102:
                searchMenu.remove(ppBlastMenuItem);
                searchMenu.remove(ampBlastMenuItem);
                // Index 1 is counted after the removals above, so this item lands directly under
                // the general BLAST item.
                searchMenu.add(pamArrayBlastMI, 1);
                break;
            case 107:
                searchMenu.remove(ppBlastMenuItem);
                searchMenu.remove(ampBlastMenuItem);
                searchMenu.add(neatBlastMI, 1);
                break;
            case 108:
                // Mode 108 keeps the primer-pair item and appends its own items at the end.
                // Separators split the ASPE item from the capture-probe group.
                searchMenu.addSeparator();
                searchMenu.add(aspeBlastMI);
                searchMenu.addSeparator();
                searchMenu.add(captureBlastMI);
                searchMenu.add(blastPrimerMI);
                searchMenu.add(blastCaptureAmpMI);
                break;
            default:
                break;
        }
        // The BLAST submenu is attached only after the switch has settled its contents. In the
        // popup it follows the separator added above.
        popupMenu.add(searchMenu);

        // Modes 99 and 108 get no secondary-structure search item.
        if (getApp().getAppMode() != 99 && getApp().getAppMode() != 108) {
            PMenuItem tempSSMenuItem = new PMenuItem(itsTempSecStructSearchAction);
            tempSSMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.Event.CTRL_MASK));
            popupMenu.add(tempSSMenuItem);
        }
        
        popupMenu.addSeparator();

        // SNP
        if (getApp().getAppMode() != 102 && getApp().getAppMode() != 107 && getApp().getAppMode() != 108) {
            // The SNP submenu appears in every mode except 102, 107 and 108.
            final PMenu snpMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
            snpMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            snpMenu.setMnemonic(KeyEvent.VK_S);
            final PMenuItem addSNP = new PMenuItem(itsAddSNPAction);
            addSNP.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            snpMenu.add(addSNP);
            final PMenuItem deleteSNP = new PMenuItem(itsDeleteSNPAction);
            deleteSNP.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            snpMenu.add(deleteSNP);
            popupMenu.add(snpMenu);
        }
        // EXON
        if (getApp().getAppMode() != 2 && getApp().getAppMode() != 99 && getApp().getAppMode() != 102 && getApp().getAppMode() != 107 && getApp().getAppMode() != 108) {
            // The plain exon submenu is left out in modes 2, 99, 102, 107 and 108. Modes 99, 102
            // and 107 get the exon-combination variant below instead.
            final PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
            exonMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            exonMenu.setMnemonic(KeyEvent.VK_E);
            final PMenuItem addExon = new PMenuItem(itsAddExonAction);
            addExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exonMenu.add(addExon);

            final PMenuItem removeExon = new PMenuItem(itsRemoveExonAction);
            removeExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exonMenu.add(removeExon);
            popupMenu.add(exonMenu);
        }
        // MLPA ExonCombination
        if (getApp().getAppMode() == 99) {
            // Mode 99 only. This block uses the same label and the same Ctrl+Shift+Y and
            // Ctrl+Shift+X keys as the plain exon submenu. The mode conditions never let both
            // blocks run, so the keys never meet in one popup.
            PMenu exoncombMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
            exoncombMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            exoncombMenu.setMnemonic(KeyEvent.VK_E);

            final PMenuItem addExoncomb = new PMenuItem(itsAddExonCombinationAction);
            // This replaces the item's label with the plain add-exon text, even though the item
            // runs the exon-combination action.
            addExoncomb.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
            addExoncomb.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(addExoncomb);

            final PMenuItem removeExon = new PMenuItem(itsRemoveExonAction);
            removeExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(removeExon);

            popupMenu.add(exoncombMenu);
        }
        // PAMARRAY Exoncombination and Mutations
        if (getApp().getAppMode() == 102) {
            // Mode 102 gets the same exon-combination submenu as mode 99, plus a mutation submenu.
            PMenu exoncombMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
            exoncombMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            exoncombMenu.setMnemonic(KeyEvent.VK_E);

            final PMenuItem addExoncomb = new PMenuItem(itsAddExonCombinationAction);
            addExoncomb.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
            addExoncomb.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(addExoncomb);

            final PMenuItem removeExon = new PMenuItem(itsRemoveExonAction);
            removeExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(removeExon);

            popupMenu.add(exoncombMenu);

            // The mutation label is looked up in ALMenuBundle, not MenuBundle.
            PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
            mutationMenu.setMnemonic(KeyEvent.VK_M);
            mutationMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            PMenuItem addMut = new PMenuItem(itsAddMutationAction);

            setMenuItemProps(addMut, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_U, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            addMut.setMnemonic(KeyEvent.VK_S);
            mutationMenu.add(addMut);

            PMenuItem deleteMut = new PMenuItem(itsDeleteMutationAction);
            setMenuItemProps(
                    deleteMut, KeyEvent.VK_X, KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            deleteMut.setMnemonic(KeyEvent.VK_D);
            mutationMenu.add(deleteMut);

            popupMenu.add(mutationMenu);
        }

        // NEAT ExonCombination and Mutations
        if (getApp().getAppMode() == 107) {
            // Mode 107 builds the same two submenus as mode 102. The mnemonic arguments passed to
            // setMenuItemProps differ between the two.
            PMenu exoncombMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
            exoncombMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            exoncombMenu.setMnemonic(KeyEvent.VK_E);

            final PMenuItem addExoncomb = new PMenuItem(itsAddExonCombinationAction);
            addExoncomb.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
            addExoncomb.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(addExoncomb);

            final PMenuItem removeExon = new PMenuItem(itsRemoveExonAction);
            removeExon.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            exoncombMenu.add(removeExon);

            popupMenu.add(exoncombMenu);

            PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
            mutationMenu.setMnemonic(KeyEvent.VK_M);
            mutationMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            PMenuItem addMut = new PMenuItem(itsAddMutationAction);

            setMenuItemProps(addMut, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            addMut.setMnemonic(KeyEvent.VK_S);
            mutationMenu.add(addMut);

            PMenuItem deleteMut = new PMenuItem(itsDeleteMutationAction);
            setMenuItemProps(
                    deleteMut, KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            deleteMut.setMnemonic(KeyEvent.VK_D);
            mutationMenu.add(deleteMut);

            popupMenu.add(mutationMenu);
        }
        
        //Mutation for captureprobe 
        if (getApp().getAppMode() == 108) {
            // Mode 108 gets a mutation submenu but no exon or exon-combination submenu.
            PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
            mutationMenu.setMnemonic(KeyEvent.VK_AMPERSAND);
            mutationMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
            PMenuItem addMut = new PMenuItem(itsAddMutationAction);

            setMenuItemProps(addMut, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_U, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            addMut.setMnemonic(KeyEvent.VK_AMPERSAND);
            mutationMenu.add(addMut);

            PMenuItem deleteMut = new PMenuItem(itsDeleteMutationAction);
            setMenuItemProps(
                    deleteMut, KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
            deleteMut.setMnemonic(KeyEvent.VK_AMPERSAND);
            mutationMenu.add(deleteMut);

            popupMenu.add(mutationMenu);
        }
    }

    /**
     * Builds the File menu. The New and Open submenus come first, then Save As, duplicate
     * sequence, close, export and print. History items are added last. Some entries depend on the
     * application mode.
     */
    public void createFileMenu() {

        // One icon instance, kept for the sequence submenu.
        final ImageIcon imageUpdate = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        PMenu newMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));
        newMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        newMenu.setMnemonic(KeyEvent.VK_N);
        PMenuItem newProjectMenuItem = new PMenuItem(itsNewProjectAction);
        setMenuItemProps(newProjectMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.Event.CTRL_MASK));
        newMenu.add(newProjectMenuItem);

        PMenuItem addTxSeqMI = new PMenuItem(itsAddTxSeqAction);
        setMenuItemProps(addTxSeqMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_E, java.awt.Event.CTRL_MASK));
        newMenu.add(addTxSeqMI);
        itsFileMenu.add(newMenu);

        PMenu openMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
        openMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        openMenu.setMnemonic(KeyEvent.VK_O);
        PMenu sequenceMenu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
        sequenceMenu.setMnemonic(KeyEvent.VK_S);
        sequenceMenu.setIcon(imageUpdate);
        PMenuItem loadmenuitem = new PMenuItem(itsLoadLocalSeqAction);
        setMenuItemProps(loadmenuitem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, java.awt.Event.CTRL_MASK));
        sequenceMenu.add(loadmenuitem);
        PMenuItem genbankseqmenuitem = new PMenuItem(itsLoadGBSeqAction);
        setMenuItemProps(genbankseqmenuitem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_G, java.awt.Event.CTRL_MASK));
        sequenceMenu.add(genbankseqmenuitem);
        PMenuItem dbsnpmenuitem = new PMenuItem(itsDBSnpAction);
        setMenuItemProps(dbsnpmenuitem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
        sequenceMenu.add(dbsnpmenuitem);
        // The UCSC sequence loader is offered only in mode 99.
        if (getApp().getAppMode() == 99) {
            PMenuItem ucscmenuitem = new PMenuItem(itsLoadUCSCSeqAction);
            setMenuItemProps(ucscmenuitem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK));
            sequenceMenu.add(ucscmenuitem);
        }
        PMenuItem openProjectMI = new PMenuItem(itsOpenProjectAction);
        setMenuItemProps(openProjectMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK));
        openMenu.add(openProjectMI);

        PMenuItem openLocalALNMenuItem = new PMenuItem(itsLoadLocalALNAction);
        setMenuItemProps(openLocalALNMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_I, java.awt.Event.CTRL_MASK));
        // The sequence submenu goes into Open after the open-project item, so it appears second in
        // Open.
        openMenu.add(sequenceMenu);
        // This item is always built, but Open only receives it in modes 5 and 1.
        PMenuItem prepopulate = new PMenuItem(itsLoadPropertiesAction);
        setMenuItemProps(prepopulate, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_H, java.awt.Event.CTRL_MASK));
        if (itsApp.getAppMode() == 5 || itsApp.getAppMode() == 1) {
            openMenu.add(prepopulate);
        }
        itsFileMenu.add(openMenu);

        PMenuItem saveAsMenuItem = new PMenuItem(itsSaveAsPrjAction);
        saveAsMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        saveAsMenuItem.setMnemonic(KeyEvent.VK_S);
        itsFileMenu.add(saveAsMenuItem);
        PMenuItem MakeDupSequenceMenuItem = new PMenuItem(itsMakeDupSeqAction);
        MakeDupSequenceMenuItem.setMnemonic(KeyEvent.VK_A);
        MakeDupSequenceMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, java.awt.Event.CTRL_MASK));
        itsFileMenu.add(MakeDupSequenceMenuItem);
        PMenuItem closeMenuItem = new PMenuItem(itsCloseProjectAction);
        closeMenuItem.setMnemonic(KeyEvent.VK_C);
        closeMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
        itsFileMenu.add(closeMenuItem);
        addExportMenuitemsToMenu(itsFileMenu);
        // Print items are left out in modes 99, 102, 107 and 108. Export items are added in every
        // mode.
        if (getApp().getAppMode() != 99 && getApp().getAppMode() != 102 && getApp().getAppMode() != 107
        		&& getApp().getAppMode() != 108) {
            addPrintMenuitemsToMenu(itsFileMenu);
        }
        // Display the history menu items
        updateHistoryMenuItems();
    }

}
