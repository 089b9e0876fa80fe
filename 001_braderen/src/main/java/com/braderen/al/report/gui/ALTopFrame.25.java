package com.braderen.al.report.gui;

import com.braderen.common.general.utility.CellValues;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

/**
 * Report top frame built on TopFrame. It adds the design-mode, assay and set actions, and three
 * popup menus for MLPA, PamArray and NEAT sets.
 */
public class ALTopFrame extends TopFrame {

    /**
     * Filled by createMLPASetPopupMenu, and replaced with a new menu each time that runs.
     */
    JPopupMenu itsMLPASetPopUpMenu;

    /**
     * Filled by createPamArraySetPopupMenu, and replaced with a new menu each time that runs.
     */
    JPopupMenu itsPamArraySetPopUpMenu;

    /**
     * Filled by createNEATSetPopupMenu, and replaced with a new menu each time that runs.
     */
    JPopupMenu itsNEATSetPopUpMenu;

    /**
     * This is used as a tab title as it stands, not looked up in a bundle. addProbe_SequenceTab
     * finds the tab to remove only by this exact title.
     */
    String FEATURE_INFO_STR = "Exon Information";

    private Action itsStrandAction, itsBaseGroupAction;

    /**
     * Action to open an existing report
     */
    protected Action itsOpenRptAction;

    /**
     * Action to display sequence pane
     */
    protected Action itsViewSeqPaneAction;

    /**
     * Action to Create Report
     */
    protected Action itsReportAction;

    /**
     * Action to overlook existing SNPs
     */
    protected Action itsOverLookSnpAction;

    /**
     * Action to export primers
     */
    protected Action itsExportAction;

    /**
     * Action to check cross homology
     */
    protected Action itsCrossHomologyAction;

    /**
     * Action to Add manual primers
     */
    protected Action itsAddManualPrimerAction;

    /**
     * Action FRET Probe BLAST
     */
    protected Action itsFRETProbeBlastAction;

    /**
     * Action to search for Beacon assays
     */
    protected Action itsBeaconSearchAction;

    /**
     * Action to Add manual assays
     */
    protected Action itsAddManualBeaconAction;

    protected Action itsCopyBeacon;

    // to highlight the secondary structure of primer along with
    // the probe
    protected Action itsBeaconStructAction;

    /**
     * Action to search for alternative primers
     */
    protected Action itsAltBeaconAction;

    /**
     * To detail secondary Structure
     */
    protected Action itsBeaconSecStructAction;

    /**
     * Action to Export Beacon Assays
     */
    protected Action itsBeaconExportAction;

    /**
     * Action to Search for Junction Beacon Assays
     */
    protected Action itsBeaconJunctionSearchAction;

    protected Action itsTaqManJunctionSearchAction;

    protected Action itsSYBRJunctionSearchAction;

    protected Action itsFRETJunctionSearchAction;

    // TaqMan Actions
    /**
     * Action to search for TaqMan assays
     */
    protected Action itsTaqManSearchAction;

    protected Action itsCopyTaqManAction;

    /**
     * Action to search for alternative primers for TaqMan Assays
     */
    protected Action itsAltAssaysAction;

    /**
     * To detail secondary Structure of TaqMan assays
     */
    protected Action itsTaqManSecStructAction;

    /**
     * Action to Export TaqMan Assays
     */
    protected Action itsTaqManExportAction;

    /**
     * Action to MultiPlex TaqMan Assays
     */
    protected Action itsMultiplexTaqAction;

    /**
     * Action to Add manual assays
     */
    protected Action itsManualTaqManAction;

    /**
     * Action to search for TaqMan MGB assays
     */
    protected Action itsTaqManMGBAction;

    /**
     * Action to Add manual TaqMan MGB assays
     */
    protected Action itsManualTaqManMGBAction;

    // Alpha Screen Search Actions
    /**
     * Action to search for alpha probes
     */
    protected Action itsAlphaProbeSearchAction;

    protected Action itsCopyAlphaProbeAction;

    /**
     * Action to search for alternative alpha probes
     */
    protected Action itsAltAlphaProbeAction;

    /**
     * To detail secondary Structure
     */
    protected Action itsAlphaProbeSecStructAction;

    /**
     * Action to Export Alpha Screen Probes
     */
    protected Action itsAlphaProbeExportAction;

    // Fluoprobes Actions
    /**
     * Action to search for FRET Assays
     */
    protected Action itsFRETSearchAction;

    protected Action itsCopyFRETAction;

    /**
     * Action to search for alternative primers for FRET Assays
     */
    protected Action itsAltFRETAction;

    /**
     * To detail secondary Structure of FRET assays
     */
    protected Action itsFRETSecStructAction;

    /**
     * Action to Export FRET Assays
     */
    protected Action itsFRETExportAction;

    /**
     * Action to MultiPlex FRET Assays
     */
    protected Action itsFRETMultiplexAction;

    /**
     * Action to Evaluate FRET Assays
     */
    protected Action itsFRETEvaluateAction;

    // SYBRGreen Actions
    /**
     * Action to Export SYBRGreen Assays
     */
    protected Action itsSYBRGreenExportAction;

    /**
     * Action to export probes
     */
    private Action itsProbeExportAction;

    /**
     * Action to select beacon mode
     */
    protected Action itsBeaconModeAction;

    /**
     * Action to select taqman mode
     */
    protected Action itsTaqManModeAction;

    protected Action itsAlphaScreenModeAction;

    /**
     * Action to select FRET mode
     */
    protected Action itsFRETModeAction;

    /**
     * Action to select SYBRGreen mode
     */
    protected Action itsSYBRGreenModeAction;

    protected Action itsMLPAExportAction;

    protected Action itsMLPAMultiplexProbeAction;

    protected Action itsMLPAProbeBlastAction;

    protected Action itsLoadUCSCSeqAction;

    protected Action itsSelectAllSetAction;

    protected Action itsDeleteMLPASetAction;

    protected Action itsNEATMultiplexProbeAction;

    protected Action itsNEATExportAction;

    protected Action itsPamArrayExportAction;

    protected Action itsPamArrayMultiplexProbeAction;

    protected Action itsPamArrayMultiplexPrimerAction;

    protected Action itsPamArrayProbeBlastAction;

    protected Action itsSelectAllPamArrayAction;

    protected Action itsDeletePamArraySetAction;

    protected Action itsNEATProbeSearchAction;

    protected Action itsNEATProbeBlastAction;

    protected Action itsDeleteNEATSetAction;

    /**
     * Action to view temporary secondary Structure results
     */
    protected Action itsTempSecStructDetailsAction;

    /**
     * Action to Export multiplexed TaqMan Assays
     */
    protected Action itsTaqManMuxExportAction;

    // Radio button items for the design mode
    protected PRadioButtonMenuItem itsBeaconModeRItem;

    /**
     * updateModeMenu selects one of these for mode 1 or 4, alongside the beacon and SYBRGreen
     * items.
     */
    protected PRadioButtonMenuItem itsTaqManModeRItem, itsFRETModeRItem;

    protected PRadioButtonMenuItem itsSYBRGreenRItem;

    protected BlastPanel itsBlastPanel;

    protected ViewOligoPanel itsViewOligoPanel;

    protected Action itsTaxaDetectionAction;

    protected Action itsSpeciesDetectionAction;

    protected Action itsCrossSpeciesDetectionAction;

    protected Action itsTaxaEvalAction;

    protected Action itsSpeciesEvalAction;

    /**
     * Its right component is replaced by the oligo view panel in updateViewOligoPanelRef.
     */
    JSplitPane aTopSplitPane;

    /**
    * Updates the mode menu items
    *
    * @param mode the mode
    */
    private void updateModeMenu(int mode) {
        // Mode codes map 0 to beacon, 1 to TaqMan, 4 to FRET and 5 to SYBRGreen. Any other value,
        // including 2 and 3, leaves the current radio selection untouched.
        switch (mode) {
        case 0:
            itsBeaconModeRItem.setSelected(true);
            break;
        case 1:
            itsTaqManModeRItem.setSelected(true);
            break;
        case 4:
            itsFRETModeRItem.setSelected(true);
            break;
        case 5:
            itsSYBRGreenRItem.setSelected(true);
            break;
        }
    }

    /** 
     * Adds the sequence view and BLAST tabs
     */
    public void addProbe_SequenceTab() {
        // Nothing changes unless the Aligned Sequences tab is selected in the sequence info pane.
        // That title is compared as a literal, so renaming the tab stops this method from acting.
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            // The BLAST, SNP, feature and exon probe view tabs are removed before anything is
            // added, so repeated calls do not stack duplicate tabs. indexOfTab returns -1 for a
            // missing title, and removeTabAt(-1) would throw, hence each guard.
            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")) > -1) {
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("BLAST_TAB")));
            }

            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")) > -1) {
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("SNP_TAB")));
            }

            if (itsTabbedPane.indexOfTab(FEATURE_INFO_STR) > -1) {
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(FEATURE_INFO_STR));
            }

            if (itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")) > -1) {
                itsTabbedPane.removeTabAt(itsTabbedPane.indexOfTab(MenuBundle.getValue("EXON_PROBE_VIEW")));
            }

            // The sequences view tab is added only in app modes 0, 1, 2, 5 and 108. In any other
            // mode the pane gets the BLAST tab without it.
            switch (itsApp.getAppMode()) {
            case 0:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);
                break;
            case 1:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);

                break;
            case 2:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);
                break;
            case 5:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);
                break;
            case 108:
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
                    itsTabbedPane.addTab(MsaMessages.getString("SEQUENCES_VIEW_TAB"), itsAlignedSequencesView);
                break;
            }
            // The order of adding fixes the tab order: sequences view, then BLAST, then whatever
            // addMinProbeTab appends.
            ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);
            // This runs only after the BLAST tab is added, so whatever it adds comes later in the
            // tab order.
            addMinProbeTab();

        }

    }

    public void updateViewOligoPanelRef(int i) {
        Dimension pref = itsViewOligoPanel.getPreferredSize();
        // The panel is sized to six times its preferred width at its preferred height. For
        // example, a preferred width of 200 gives 1200.
        itsViewOligoPanel.setSize(6 * pref.width, pref.height);
        // A zero minimum size lets the split pane divider move all the way over the panel, because
        // JSplitPane will not shrink a component below its minimum size when dragging.
        itsViewOligoPanel.setMinimumSize(new Dimension(0, 0));
        // Any component already on the right side of the split pane is replaced by this panel.
        aTopSplitPane.setRightComponent(itsViewOligoPanel);
        aTopSplitPane.setDividerLocation(CellValues.scale(.5, false));
        // The sequence manager is handed the same panel instance that is now shown in the split
        // pane, so both refer to one view.
        itsAllSeqManager.setViewOligoPanel(itsViewOligoPanel);
    }

    /** 
     * enables the supplied action and other generic actions
     *
     * @param status whether enabled or not
     */
    @Override
    public void setActionStatus(boolean status) {
        // The base class sets its own actions first. The assignments below come after it, so any
        // action both touch ends in the state set here.
        super.setActionStatus(status);

        itsAddTxSeqAction.setEnabled(status);
        itsDBSnpAction.setEnabled(status);
        itsLoadUCSCSeqAction.setEnabled(status);
        itsAddManualPrimerAction.setEnabled(status);
        itsBeaconSearchAction.setEnabled(status);
        itsAddManualBeaconAction.setEnabled(status);
        itsCopyBeacon.setEnabled(status);
        itsBeaconStructAction.setEnabled(status);
        itsBeaconJunctionSearchAction.setEnabled(status);
        itsFRETJunctionSearchAction.setEnabled(status);
        itsTaqManJunctionSearchAction.setEnabled(status);
        itsSYBRJunctionSearchAction.setEnabled(status);
        itsAltBeaconAction.setEnabled(status);
        itsBeaconSecStructAction.setEnabled(status);
        itsBeaconExportAction.setEnabled(status);

        itsMultiplexTaqAction.setEnabled(status);

        // the TaqMan searches stay enabled regardless of status
        itsTaqManSearchAction.setEnabled(status);
        // This overrides the status set on the line above.
        itsTaqManSearchAction.setEnabled(true);
        itsTaqManMGBAction.setEnabled(true);

        // The three detection actions first take status and are then forced on, so they end up
        // enabled even when status is false.
        itsTaxaDetectionAction.setEnabled(status);
        itsSpeciesDetectionAction.setEnabled(status);
        itsCrossSpeciesDetectionAction.setEnabled(status);
        // These come after the status assignments, so they decide the final state.
        itsTaxaDetectionAction.setEnabled(true);
        itsSpeciesDetectionAction.setEnabled(true);
        itsCrossSpeciesDetectionAction.setEnabled(true);

        // The two evaluation actions do not follow status at all; every call leaves them enabled.
        itsSpeciesEvalAction.setEnabled(true);
        itsTaxaEvalAction.setEnabled(true);

        itsManualTaqManAction.setEnabled(status);
        itsManualTaqManMGBAction.setEnabled(status);

        itsCopyTaqManAction.setEnabled(status);
        itsAltAssaysAction.setEnabled(status);
        itsTaqManSecStructAction.setEnabled(status);
        itsTaqManExportAction.setEnabled(status);
        itsTaqManMuxExportAction.setEnabled(status);

        itsTaqManModeAction.setEnabled(status);
        itsBeaconModeAction.setEnabled(status);
        itsAlphaScreenModeAction.setEnabled(status);

        itsFRETModeAction.setEnabled(status);
        itsSYBRGreenModeAction.setEnabled(status);

        itsSYBRGreenExportAction.setEnabled(status);

        // Alpha Screen Actions
        itsAlphaProbeSearchAction.setEnabled(status);
        itsCopyAlphaProbeAction.setEnabled(status);
        itsAltAlphaProbeAction.setEnabled(status);
        itsAlphaProbeSecStructAction.setEnabled(status);
        itsAlphaProbeExportAction.setEnabled(status);

        itsFRETSearchAction.setEnabled(status);
        itsCopyFRETAction.setEnabled(status);
        itsAltFRETAction.setEnabled(status);
        itsFRETSecStructAction.setEnabled(status);
        itsFRETExportAction.setEnabled(status);
        itsFRETMultiplexAction.setEnabled(status);
        itsFRETEvaluateAction.setEnabled(status);

        itsTempSecStructSearchAction.setEnabled(status);
        itsTempSecStructLoadAction.setEnabled(status);

        // App mode 2 overrides the status set just above: the temporary secondary structure search
        // and load actions are always disabled there, while the details action below still follows
        // status.
        if (getApp().getAppMode() == 2) {
            itsTempSecStructSearchAction.setEnabled(false);
            itsTempSecStructLoadAction.setEnabled(false);
        }

        // The details action is left out of the mode 2 override above and always follows status.
        itsTempSecStructDetailsAction.setEnabled(status);

        itsFRETProbeBlastAction.setEnabled(status);

        itsViewSeqPaneAction.setEnabled(status);

        itsReportAction.setEnabled(status);
        itsOverLookSnpAction.setEnabled(status);
        itsExportAction.setEnabled(status);

        itsCrossHomologyAction.setEnabled(status);

        itsBaseGroupAction.setEnabled(status);
        itsStrandAction.setEnabled(status);

        // Whatever status is, the open-report action and the feature manager's features are left
        // disabled after this call.
        itsOpenRptAction.setEnabled(false);

        itsFeatureManager.setFeaturesEnabled(false);

        itsProbeExportAction.setEnabled(status);

    }

    //-----------------------------------------------------------------------------
    private void createMLPASetPopupMenu() {
        // A fresh popup is built on each call and replaces any earlier one held in the field. The
        // Ctrl+Alt shortcuts U, M and E repeat in the PamArray and NEAT popups. They stay apart
        // only because each set type has its own menu.
        itsMLPASetPopUpMenu = new JPopupMenu();

        // This select-all item uses the same action instance as the NEAT popup, so enabling or
        // disabling it affects both menus.
        PMenuItem asa = new PMenuItem(itsSelectAllSetAction);
        setMenuItemProps(asa, 'A', KeyStroke.getKeyStroke('A', KeyEvent.CTRL_MASK));
        itsMLPASetPopUpMenu.add(asa);

        PMenuItem dprimer = new PMenuItem(itsDeleteMLPASetAction);
        // Delete is bound with no modifier, so it fires on the bare key.
        setMenuItemProps(dprimer, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsMLPASetPopUpMenu.add(dprimer);

        itsMLPASetPopUpMenu.addSeparator();

        PMenuItem multiplex = new PMenuItem(itsMLPAMultiplexProbeAction);
        setMenuItemProps(multiplex, 'U', KeyStroke.getKeyStroke('U', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsMLPASetPopUpMenu.add(multiplex);

        itsMLPASetPopUpMenu.addSeparator();

        //////////////// BLAST ////////////////
        PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastMenu.setMnemonic(150);

        PMenuItem seqBlast = new PMenuItem(itsMLPAProbeBlastAction);
        setMenuItemProps(seqBlast, 'M', KeyStroke.getKeyStroke('M', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMenu.add(seqBlast);

        itsMLPASetPopUpMenu.add(blastMenu);

        itsMLPASetPopUpMenu.addSeparator();

        PMenuItem pmultiplex = new PMenuItem(itsMLPAExportAction);
        setMenuItemProps(pmultiplex, 'E', KeyStroke.getKeyStroke('E', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsMLPASetPopUpMenu.add(pmultiplex);

    }

    //-----------------------------------------------------------------------------
    private void createPamArraySetPopupMenu() {
        // This menu is built like the MLPA popup, but it has its own select-all action. It also
        // adds a Ctrl+Alt+X item for primer multiplexing next to probe multiplexing.
        itsPamArraySetPopUpMenu = new JPopupMenu();

        PMenuItem asa = new PMenuItem(itsSelectAllPamArrayAction);
        setMenuItemProps(asa, 'A', KeyStroke.getKeyStroke('A', KeyEvent.CTRL_MASK));
        itsPamArraySetPopUpMenu.add(asa);

        PMenuItem dprimer = new PMenuItem(itsDeletePamArraySetAction);
        setMenuItemProps(dprimer, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsPamArraySetPopUpMenu.add(dprimer);

        itsPamArraySetPopUpMenu.addSeparator();

        PMenuItem multiplex = new PMenuItem(itsPamArrayMultiplexProbeAction);
        setMenuItemProps(multiplex, 'U', KeyStroke.getKeyStroke('U', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsPamArraySetPopUpMenu.add(multiplex);

        PMenuItem mpmultiplex = new PMenuItem(itsPamArrayMultiplexPrimerAction);
        setMenuItemProps(mpmultiplex, 'X', KeyStroke.getKeyStroke('X', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsPamArraySetPopUpMenu.add(mpmultiplex);

        itsPamArraySetPopUpMenu.addSeparator();

        //////////////// BLAST ////////////////
        PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastMenu.setMnemonic(150);

        PMenuItem seqBlast = new PMenuItem(itsPamArrayProbeBlastAction);
        setMenuItemProps(seqBlast, 'M', KeyStroke.getKeyStroke('M', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMenu.add(seqBlast);

        itsPamArraySetPopUpMenu.add(blastMenu);

        itsPamArraySetPopUpMenu.addSeparator();

        PMenuItem pmultiplex = new PMenuItem(itsPamArrayExportAction);
        setMenuItemProps(pmultiplex, 'E', KeyStroke.getKeyStroke('E', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsPamArraySetPopUpMenu.add(pmultiplex);

    }

    //-----------------------------------------------------------------------------
    private void createNEATSetPopupMenu() {
        // Unlike the other two popups, search and multiplex use Ctrl+Shift, and the BLAST item
        // uses Ctrl+Alt+N rather than M.
        itsNEATSetPopUpMenu = new JPopupMenu();

        PMenuItem asa = new PMenuItem(itsSelectAllSetAction);
        setMenuItemProps(asa, 'A', KeyStroke.getKeyStroke('A', KeyEvent.CTRL_MASK));
        itsNEATSetPopUpMenu.add(asa);

        PMenuItem dprimer = new PMenuItem(itsDeleteNEATSetAction);
        setMenuItemProps(dprimer, 'D', KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        itsNEATSetPopUpMenu.add(dprimer);

        itsNEATSetPopUpMenu.addSeparator();

        PMenuItem search = new PMenuItem(itsNEATProbeSearchAction);
        setMenuItemProps(search, 'T', KeyStroke.getKeyStroke('T', KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        itsNEATSetPopUpMenu.add(search);

        PMenuItem multiplex = new PMenuItem(itsNEATMultiplexProbeAction);
        setMenuItemProps(multiplex, 'M', KeyStroke.getKeyStroke('M', KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        itsNEATSetPopUpMenu.add(multiplex);

        itsNEATSetPopUpMenu.addSeparator();

        //////////////// BLAST ////////////////
        PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastMenu.setMnemonic(150);

        PMenuItem seqBlast = new PMenuItem(itsNEATProbeBlastAction);
        setMenuItemProps(seqBlast, 'N', KeyStroke.getKeyStroke('N', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        blastMenu.add(seqBlast);

        itsNEATSetPopUpMenu.add(blastMenu);

        itsNEATSetPopUpMenu.addSeparator();

        PMenuItem pmultiplex = new PMenuItem(itsNEATExportAction);
        setMenuItemProps(pmultiplex, 'E', KeyStroke.getKeyStroke('E', KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
        itsNEATSetPopUpMenu.add(pmultiplex);

    }

}
