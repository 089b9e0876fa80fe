package com.braderen.al.report.gui;

import com.braderen.common.app.GlobalFlags;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.probe.gui.ExonProbeView;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * Main frame that builds the toolbar and keeps action enablement in step with the application
 * mode, the open project, the selected tab and the selected rows.
 */
public class ALTopFrame extends TopFrame {

    protected Action itsDeleteSetAction;
    private Action itsStrandAction;
    private Action itsBaseGroupAction;

    protected Action itsViewSeqPaneAction;
    /**
     * Together with exactly one selected aligned row, this gates itsMuxStdProbeAction in
     * setAction; it starts false.
     */
    boolean isALNProbeResultExists = false;

    private Action itsProbeExportAction;
    private Action itsPrimerExportAction;

    public MuxStatusPanel itsMuxStatusPanel;
    Action itsMuxStdPrimerAction;
    Action itsMuxStdProbeAction;

    protected Action itsDeletePPlexSetAction;
    protected Action itsMuxTaqManSearchAction;
    protected Action itsMLPAPrintAction;
    protected Action itsMLPAPrintPreviewAction;
    protected Action itsMLPAPrintPreferencesAction;


    protected JComboBox itsDesignOptCmbBox;
    protected Action itsBeaconPrintPreviewAction;
    protected Action itsBeaconPrintAction;
    protected Action itsBeaconPrintPreferencesAction;
    protected Action itsTaqManPrintPreviewAction;
    protected Action itsTaqManPrintAction;
    protected Action itsTaqManPrintPreferencesAction;
    protected Action itsFretPrintPreviewAction;
    protected Action itsFretPrintAction;
    protected Action itsFretPrintPreferencesAction;
    protected Action itsSYBRGreenPrintPreviewAction;
    protected Action itsSYBRGreenPrintAction;
    protected Action itsSYBRGreenPrintPreferencesAction;

    protected Action itsExportAction;
    private Action itsProbeSearchAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsOpenRptAction;

    protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    protected Action itsFRETModeAction;
    protected Action itsSYBRGreenModeAction;
    protected Action itsMLPAModeAction;
    protected Action itsPamArrayModeAction;
    protected Action itsNEATModeAction;
    protected Action itsProbeModeAction;
    protected Action itsPPModeAction;
    protected Action itsMultiplexBeaconAction;

    protected Action itsMLPAExportAction;
    protected Action itsLoadUCSCSeqAction;
    protected Action itsNEATExportAction;
    protected Action itsPamArrayExportAction;

    protected Action itsSelectAllPamArrayAction;
    protected Action itsBeaconJunctionSearchAction;
    protected Action itsFRETJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsSYBRJunctionSearchAction;

    /**
     * The toolbar content depends on the application mode and on the tab selected at the time of
     * the call.
     */
    protected void createToolBar() {
        setToolbarBtnProp(itsToolBar.add(itsNewProjectAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
        setToolbarBtnProp(itsToolBar.add(itsAddTxSeqAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
        setToolbarBtnProp(itsToolBar.add(itsOpenProjectAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
        setToolbarBtnProp(itsToolBar.add(itsLoadLocalSeqAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));

        // The UCSC loader button is added only in mode 99.
        if (itsApp.getAppMode() == 99)
            setToolbarBtnProp(itsToolBar.add(itsLoadUCSCSeqAction), itsStatusBarListener, MenuBundle.getValue("UCSC_TOOLTIP"));

        setToolbarBtnProp(itsToolBar.add(itsLoadGBSeqAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        setToolbarBtnProp(itsToolBar.add(itsDBSnpAction), itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP"));
        // Every delete variant gets the action command "Delete", whichever action backs the
        // button. Modes 1 and 108 look for different set tabs (MULT_TAB and MULTIPLEXED_TAB) and
        // use different set-delete actions.
        if (itsApp.getAppMode() == 1) {
            if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                JButton lJb = itsToolBar.add(itsDeleteSetAction);
                lJb.setActionCommand("Delete");
                setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
            } else {
                JButton lJb = itsToolBar.add(itsDeleteSequenceAction);
                lJb.setActionCommand("Delete");
                setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
            }
        } else if (itsApp.getAppMode() == 108) {
            if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
                JButton lJb = itsToolBar.add(itsDeletePPlexSetAction);
                lJb.setActionCommand("Delete");
                setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
            } else {
                JButton lJb = itsToolBar.add(itsDeleteSequenceAction);
                lJb.setActionCommand("Delete");
                setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
            }
        } else {
            // Modes other than 1 and 108 pick between set and sequence delete with the same
            // MULT_TAB test.
            JButton lJb;
            if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                lJb = itsToolBar.add(itsDeleteSetAction);
            } else {
                lJb = itsToolBar.add(itsDeleteSequenceAction);
            }
            lJb.setActionCommand("Delete");
            setToolbarBtnProp(lJb, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
        }
        setToolbarBtnProp(itsToolBar.add(itsFindAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND"));

        itsToolBar.addSeparator();

        addExportActionToToolbar();
        addPrintActionToToolbar();
        itsToolBar.addSeparator();

        addSeqViewActionToToolbar();
        itsToolBar.addSeparator();

        // Each call makes a new ExonProbeView and replaces any previous one.
        itsExonProbeViewPanel = new ExonProbeView();
    }

    @Override
    public void setAction() {
        setProjectAction();

        if (GlobalFlags.projectOpen) {

            // Row count alone enables the exports and select-all actions, even when no row is
            // selected.
            if (itsSearchStatusTbl.getRowCount() > 0) {

                itsProbeSearchAction.setEnabled(true);
                itsPrimerExportAction.setEnabled(true);
                itsProbeExportAction.setEnabled(true);
                itsMakeDupSeqAction.setEnabled(true);
                itsSelectAllPamArrayAction.setEnabled(true);
                itsSelectAllAction.setEnabled(true);
                itsMLPAExportAction.setEnabled(true);
                itsPamArrayExportAction.setEnabled(true);
                itsNEATExportAction.setEnabled(true);

                if (itsSearchStatusTbl.getSelectedRowCount() > 0) {

                    // enable only the action group of the current application mode
                    switch (itsApp.getAppMode()) {
                        // Modes without a case, such as 2 and 108, leave all eight groups
                        // unchanged.
                        case 0:
                            setAllBeaconAction(true);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 1:
                            setAllBeaconAction(false);
                            setAllTaqManAction(true);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 3:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(true);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 4:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(true);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 5:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(true);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 99:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(true);
                            setAllPamArrayAction(false);
                            setAllNEATAction(false);
                            break;
                        case 102:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(true);
                            setAllNEATAction(false);
                            break;
                        case 107:
                            setAllBeaconAction(false);
                            setAllTaqManAction(false);
                            setAllAlphaProbeAction(false);
                            setAllFRETAction(false);
                            setAllSYBRGreenAction(false);
                            setAllMLPAAction(false);
                            setAllPamArrayAction(false);
                            setAllNEATAction(true);
                            break;

                    }

                    // This decision is overwritten further down when aligned sequences are
                    // selected.
                    if ((getSelectedSeqInfo().size() == 1) || (itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1))
                        itsMakeDupSeqAction.setEnabled(true);
                    else
                        itsMakeDupSeqAction.setEnabled(false);

                    // Alignment needs more than one selected sequence, one of modes 0, 1, 2, 5 or
                    // 108, and a selected tab other than index 2.
                    if ((getSelectedSeqInfo().size() > 1) && (getApp().getAppMode() == 0 ||
                            getApp().getAppMode() == 1 ||
                            getApp().getAppMode() == 2 ||
                            getApp().getAppMode() == 5 ||
                            getApp().getAppMode() == 108) && getSeqInfoTabPane().getSelectedIndex() != 2) {
                        itsPerformAlignmentAction.setEnabled(true);
                    } else {
                        itsPerformAlignmentAction.setEnabled(false);
                    }

                    // Multiplex TaqMan search accepts 2 to 5 selected sequences, and only in mode
                    // 1.
                    if ((getSelectedSeqInfo().size() > 1) && ((getSelectedSeqInfo().size() <= 5)) && (getApp().getAppMode() == 1)) {
                        itsMuxTaqManSearchAction.setEnabled(true);
                    } else {
                        itsMuxTaqManSearchAction.setEnabled(false);
                    }
                    // This must follow the range check above. On MULT_TAB in mode 1, any selected
                    // row in the mux status table re-enables the search, whatever the sequence
                    // count.
                    if (getSeqInfoTabPane().getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")) && getApp().getAppMode() == 1) {

                        if (itsMuxStatusPanel.getTable().getSelectedRowCount() > 0) {
                            itsMuxTaqManSearchAction.setEnabled(true);
                        }
                    }
                    // With aligned sequences selected, duplication requires exactly one aligned
                    // row and replaces the result from above.
                    if (isAligedSeqSelected()) {

                        if (itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1) {
                            itsMakeDupSeqAction.setEnabled(true);
                        } else
                            itsMakeDupSeqAction.setEnabled(false);

                        // When this holds, only the probe action is set. itsMuxStdPrimerAction
                        // keeps whatever state it already had.
                        if ((itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1) && isALNProbeResultExists)
                            itsMuxStdProbeAction.setEnabled(true);
                        else {
                            itsMuxStdPrimerAction.setEnabled(false);
                            itsMuxStdProbeAction.setEnabled(false);
                        }
                    } else {
                        itsMuxStdPrimerAction.setEnabled(false);
                        itsMuxStdProbeAction.setEnabled(false);
                    }

                    // Tab index 2 in mode 2 turns off primer and probe search and export. In the
                    // other case only the searches are turned on, and the exports keep the state
                    // set above.
                    if (getSeqInfoTabPane().getSelectedIndex() == 2 && getApp().getAppMode() == 2) {
                        itsPrimerSearchAction.setEnabled(false);
                        itsProbeSearchAction.setEnabled(false);
                        itsPrimerExportAction.setEnabled(false);
                        itsProbeExportAction.setEnabled(false);
                    } else {
                        itsPrimerSearchAction.setEnabled(true);
                        itsProbeSearchAction.setEnabled(true);
                    }

                    itsDeleteSequenceAction.setEnabled(true);

                    itsViewSeqAction.setEnabled(true);
                    itsFindAction.setEnabled(true);
                    itsFeatureManager.setActionsEnabled(true);
                    itsBaseGroupAction.setEnabled(true);
                    itsStrandAction.setEnabled(true);
                    itsExportAction.setEnabled(true);

                    itsOpenRptAction.setEnabled(true);
                    // This runs after the mode switch, so the print groups follow the design state
                    // rather than the mode.
                    setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
                    disablePrimerBlastAction();
                    disableSnp();
                    disableBeaconMultiplexAction();
                    setJunctionPrimerSearchAction();
                } else {

                    disableCommonActions();
                }

            } else {
                itsSelectAllPamArrayAction.setEnabled(false);
                itsSelectAllAction.setEnabled(false);
                disableCommonActions();
            }
            // This block runs whenever sequences are selected, even with an empty search table.
            // The "Aligned Sequences" tab is looked up by its literal title, not through
            // MenuBundle. If no tab has that title, indexOfTab gives -1, which matches only when
            // no tab is selected.
            if (getSelectedSeqInfo().size() != 0) {
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    setPathogenSearchAction(true);
                } else {
                    setPathogenSearchAction(false);
                    // On MULT_TAB the three BLAST actions are on and advanced BLAST is off. On
                    // other tabs these four keep their state.
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
                        itsAmpliconBlastAction.setEnabled(true);
                        itsTaqManProbeBlastAction.setEnabled(true);
                        itsPPairBlastAction.setEnabled(true);
                        itsAdvanceBlastAction.setEnabled(false);
                    }


                }
            }
            // This overrides setProjectAction: local ALN loading stays enabled only in these
            // modes, even with a project open.
            if (getApp().getAppMode() == 0 || getApp().getAppMode() == 1 || getApp().getAppMode() == 2 || getApp().getAppMode() == 5 || getApp().getAppMode() == 108)
                itsLoadLocalALNAction.setEnabled(true);
            else
                itsLoadLocalALNAction.setEnabled(false);

        } else {
            itsSelectAllPamArrayAction.setEnabled(false);
            itsSelectAllAction.setEnabled(false);
            disableCommonActions();
        }

        setExportALNAction();

        // These hooks run last on SEQ_GROUP_ANA_TAB in modes 102, 99 and 107, so whatever they set
        // replaces the settings made above.
        if (itsApp.getAppMode() == 102 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            setActionOnPamArrayTabChange(false);

        if (itsApp.getAppMode() == 99 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            setActionOnMLPATabChange(false);
        if (itsApp.getAppMode() == 107 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            setActionOnNEATTabChange(false);

    }

    /**
     * On the "Aligned Sequences" tab, a request to disable is passed to subTableValueChanged and
     * returns early, so the four actions are not cleared here. A request to enable always applies.
     */
    protected void setPrimerCopyAction(boolean pFlag) {
        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            if (!pFlag) {
                subTableValueChanged();
                return;
            }
        }
        itsCopySense.setEnabled(pFlag);
        itsCopyAntisense.setEnabled(pFlag);
        itsAltPrimerAction.setEnabled(pFlag);
        itsPrimerSecStructAction.setEnabled(pFlag);
    }

    /**
     * Any count other than exactly one disables all five print groups. With exactly one row, the
     * design column of that row decides.
     */
    public void setPrintingActions(int pNoOfRowSelected) {
        if (pNoOfRowSelected != 1) {
            setBeaconPrintAction(false);
            setTaqManPrintAction(false);
            setFretPrintAction(false);
            setSYBRGreenPrintAction(false);
            setMLPAPrintAction(false);


        } else {
            int lRow = itsSearchStatusTbl.getSelectedRow();
            // The selected row index from the table is used directly as the model row.
            String lDesign = (String) itsSearchStatusTbl.getModel().getValueAt(lRow, TableColumns.DESIGN_COLUMN);


            // A null design state returns without changing any print group.
            if (lDesign == null) {
                return;
            } else if (lDesign.equals(GeneralConstants.DESIGN_STATES[0]) || lDesign.equals(GeneralConstants.DESIGN_STATES[3])) {
                setBeaconPrintAction(false);
                setTaqManPrintAction(false);
                setFretPrintAction(false);
                setSYBRGreenPrintAction(false);


            } else {
                // With aligned sequences selected, FRET and MLPA keep their state and the other
                // three are disabled.
                if (isAligedSeqSelected()) {
                    setBeaconPrintAction(false);
                    setTaqManPrintAction(false);
                    setSYBRGreenPrintAction(false);

                } else {
                    // MLPA printing is never enabled in this method, only disabled.
                    setBeaconPrintAction(true);
                    setTaqManPrintAction(true);
                    setFretPrintAction(true);
                    setSYBRGreenPrintAction(true);
                }

            }
        }
    }

    /**
     * Each group setter switches print, preview and preferences together, so the three never
     * disagree.
     */
    public void setBeaconPrintAction(boolean pFlag) {
        itsBeaconPrintAction.setEnabled(pFlag);
        itsBeaconPrintPreviewAction.setEnabled(pFlag);
        itsBeaconPrintPreferencesAction.setEnabled(pFlag);
    }

    public void setTaqManPrintAction(boolean pFlag) {
        itsTaqManPrintAction.setEnabled(pFlag);
        itsTaqManPrintPreviewAction.setEnabled(pFlag);
        itsTaqManPrintPreferencesAction.setEnabled(pFlag);
    }

    public void setFretPrintAction(boolean pFlag) {
        itsFretPrintAction.setEnabled(pFlag);
        itsFretPrintPreviewAction.setEnabled(pFlag);
        itsFretPrintPreferencesAction.setEnabled(pFlag);
    }

    public void setSYBRGreenPrintAction(boolean pFlag) {
        itsSYBRGreenPrintAction.setEnabled(pFlag);
        itsSYBRGreenPrintPreviewAction.setEnabled(pFlag);
        itsSYBRGreenPrintPreferencesAction.setEnabled(pFlag);
    }

    public void setMLPAPrintAction(boolean pFlag) {
        itsMLPAPrintAction.setEnabled(pFlag);
        itsMLPAPrintPreviewAction.setEnabled(pFlag);
        itsMLPAPrintPreferencesAction.setEnabled(pFlag);
    }

    /**
     * Mirrors GlobalFlags.projectOpen onto the project-level actions. The multiplex beacon action
     * is always disabled here, open project or not.
     */
    private void setProjectAction() {
        itsDesignOptCmbBox.setEnabled(GlobalFlags.projectOpen);
        itsBeaconModeAction.setEnabled(GlobalFlags.projectOpen);
        itsTaqManModeAction.setEnabled(GlobalFlags.projectOpen);
        itsFRETModeAction.setEnabled(GlobalFlags.projectOpen);
        itsAlphaScreenModeAction.setEnabled(GlobalFlags.projectOpen);
        itsSYBRGreenModeAction.setEnabled(GlobalFlags.projectOpen);
        itsProbeModeAction.setEnabled(GlobalFlags.projectOpen);
        itsMLPAModeAction.setEnabled(GlobalFlags.projectOpen);
        itsPamArrayModeAction.setEnabled(GlobalFlags.projectOpen);
        itsNEATModeAction.setEnabled(GlobalFlags.projectOpen);
        itsPPModeAction.setEnabled(GlobalFlags.projectOpen);
        itsLoadGBSeqAction.setEnabled(GlobalFlags.projectOpen);
        itsLoadLocalSeqAction.setEnabled(GlobalFlags.projectOpen);
        itsLoadUCSCSeqAction.setEnabled(GlobalFlags.projectOpen);
        itsDBSnpAction.setEnabled(GlobalFlags.projectOpen);
        itsAddTxSeqAction.setEnabled(GlobalFlags.projectOpen);
        itsCloseProjectAction.setEnabled(GlobalFlags.projectOpen);
        itsSaveAsPrjAction.setEnabled(GlobalFlags.projectOpen);
        itsLoadLocalALNAction.setEnabled(GlobalFlags.projectOpen);
        itsMultiplexBeaconAction.setEnabled(false);
        itsViewSeqPaneAction.setEnabled(GlobalFlags.projectOpen);
    }

    // junction searches need exactly one selected sequence that has junctions
    private void setJunctionPrimerSearchAction() {
        if (itsSearchStatusTbl.getSelectedRowCount() == 1 && itsFeatureManager.hasJunctions()) {
            itsBeaconJunctionSearchAction.setEnabled(true);
            itsFRETJunctionSearchAction.setEnabled(true);
            itsTaqManJunctionSearchAction.setEnabled(true);
            itsSYBRJunctionSearchAction.setEnabled(true);

        } else {
            itsBeaconJunctionSearchAction.setEnabled(false);
            itsFRETJunctionSearchAction.setEnabled(false);
            itsTaqManJunctionSearchAction.setEnabled(false);
            itsSYBRJunctionSearchAction.setEnabled(false);
        }

    }
}
