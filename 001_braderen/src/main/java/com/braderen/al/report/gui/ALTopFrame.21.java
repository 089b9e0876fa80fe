package com.braderen.al.report.gui;

import com.braderen.xml.ALMSGBundle;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.JToggleButton;

/**
 * Top frame that adds the assay-specific actions (beacon, alpha probe, FRET, SYBR Green, NEAT, PAM
 * array) to the shared frame and decides when each one is enabled, based on the current selection
 * and search status.
 */
public class ALTopFrame extends TopFrame {

    protected Action itsAddManualPrimerAction;

    // beacon actions
    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsCopyBeacon;
    protected Action itsBeaconStructAction;
    protected Action itsAltBeaconAction;
    protected Action itsBeaconSecStructAction;
    protected Action itsBeaconExportAction;
    protected Action itsMultiplexBeaconAction;

    // alpha probe actions
    protected Action itsCopyAlphaProbeAction;
    protected Action itsAltAlphaProbeAction;
    protected Action itsAlphaProbeSecStructAction;
    protected Action itsAlphaProbeExportAction;

    // FRET actions
    protected Action itsFRETJunctionSearchAction;
    protected Action itsFRETSearchAction;
    protected Action itsCopyFRETAction;
    protected Action itsAltFRETAction;
    protected Action itsFRETSecStructAction;
    protected Action itsFRETExportAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;

    protected Action itsSYBRGreenExportAction;

    // NEAT actions
    protected Action itsNEATShowErrorBtnAction;
    protected Action itsAllNEATProbeAction;
    protected Action itsNEATSecStructAction;
    protected Action itsNEATMultiplexProbeAction;
    protected Action itsNEATExportAction;

    // PAM array NEAT probe design
    protected Action itsPamArrayMultiplexPrimerAction;

    protected Action itsCopyPamArrayAmpliconAction;
    protected Action itsCopyPamArrayProbe1;
    protected Action itsCopyPamArrayProbe2;
    protected Action itsCopyPamArrayAllProbeAction;

    protected Action itsCopyPamArrayAmpliconActionForSet;
    protected Action itsCopyPamArrayProbe1ForSet;
    protected Action itsCopyPamArrayProbe2ForSet;
    protected Action itsCopyPamArrayAllProbeActionForSet;
    protected Action itsAllPamArrayProbesAction;
    protected Action itsAllPamArraySetAction;
    protected Action itsPamArraySecStructAction;


    protected Action itsCopyRTPrimer;
    protected Action itsRTPrimer;

    // NEAT probe design
    protected Action itsNEATProbeSearchAction;
    protected Action itsCopyNEATLeftProbeAction;
    protected Action itsCopyNEATRightProbeAction;
    protected Action itsCopyAllNEATProbeAction;


    JToggleButton itsStrandTglBtn, itsBaseGroupTlgBtn;

    /**
     * Enables the PAM array actions. On the group analysis tab only the primer secondary-structure
     * action is touched, and it is turned off; the multiplex and RT primer actions keep whatever
     * state they had. The copy and probe actions always follow pSet, whichever tab is shown.
     */
    protected void setPamArrayAction(boolean pSet) {

        if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab(MenuBundle.
                getValue("SEQ_GROUP_ANA_TAB"))) {
            List selectedSeqInfo = getSelectedSeqInfo();
            Iterator iter = selectedSeqInfo.iterator();
            int eveSeq = 0;

            if (pSet) {

                // The RT primer choice is taken from the single selected row, while the mRNA check
                // below looks at every selected sequence.
                int selRow = itsSearchStatusTbl.getSelectedRow();
                String speciesName = (String) itsSearchStatusTbl.getModel().
                        getValueAt(selRow, TableColumns.SEQ_TYPE_COL);
                // Any sequence type containing "DNA" disables RT primer; every other type enables
                // it.
                if (speciesName.indexOf("DNA") != -1) {
                    itsRTPrimer.setEnabled(false);
                } else {
                    itsRTPrimer.setEnabled(true);
                }

                // multiplex and secondary structure need at least one mRNA sequence
                while (iter.hasNext()) {

                    SeqInfo curSeqInfo = (SeqInfo) iter.next();
                    if (((String) itsSearchStatusTbl.getModel().getValueAt(curSeqInfo.getRowIndex(), TableColumns.SEQ_TYPE_COL)).indexOf("mRNA") != -1) {
                        eveSeq = 1;
                    }

                }

                if (eveSeq != 0) {
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    itsPrimerSecStructAction.setEnabled(true);
                } else {
                    itsPamArrayMultiplexPrimerAction.setEnabled(false);
                    itsPrimerSecStructAction.setEnabled(false);

                }
            } else {
                itsRTPrimer.setEnabled(pSet);
            }
        } else {

            itsPrimerSecStructAction.setEnabled(false);
        }
        itsCopyRTPrimer.setEnabled(pSet);
        itsCopyPamArrayProbe1.setEnabled(pSet);
        itsCopyPamArrayProbe2.setEnabled(pSet);
        itsCopyPamArrayAmpliconAction.setEnabled(pSet);
        itsCopyPamArrayAllProbeAction.setEnabled(pSet);
        itsCopyPamArrayProbe1ForSet.setEnabled(pSet);
        itsCopyPamArrayProbe2ForSet.setEnabled(pSet);
        itsCopyPamArrayAmpliconActionForSet.setEnabled(pSet);
        itsCopyPamArrayAllProbeActionForSet.setEnabled(pSet);

        itsAllPamArrayProbesAction.setEnabled(pSet);
        itsAllPamArraySetAction.setEnabled(pSet);
        itsPamArraySecStructAction.setEnabled(pSet);
    }

    protected void setNEATAction(boolean pSet) {
        itsCopyNEATLeftProbeAction.setEnabled(pSet);
        itsCopyNEATRightProbeAction.setEnabled(pSet);
        itsCopyAllNEATProbeAction.setEnabled(pSet);
        itsAllNEATProbeAction.setEnabled(pSet);
        itsNEATSecStructAction.setEnabled(pSet);
    }

    /**
     * The first two blocks depend on what exists (NEAT sets, probe rows). The last block depends
     * only on pNeatPanelSet, so the order of the blocks matters.
     */
    public void setActionOnNEATTabChange(boolean pNeatPanelSet) {
        if (getSelectedNEATSetInfo().size() > 0) {
            itsNEATExportAction.setEnabled(true);
            itsNEATMultiplexProbeAction.setEnabled(true);    // multiplex action for NEAT probes
            itsFindAction.setEnabled(true);
            itsSelectAllAction.setEnabled(true);
            itsCrossHomologyAction.setEnabled(true);
            itsDeleteSequenceAction.setEnabled(true);
            itsNEATProbeSearchAction.setEnabled(true);
        } else {
            itsNEATExportAction.setEnabled(false);
            itsNEATMultiplexProbeAction.setEnabled(false);    // multiplex action for NEAT probes
            itsFindAction.setEnabled(false);
            itsSelectAllAction.setEnabled(false);
            itsCrossHomologyAction.setEnabled(false);
            itsNEATProbeSearchAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            // The show-error action is only ever disabled here, never enabled.
            itsNEATShowErrorBtnAction.setEnabled(false);
        }

        if (itsNEATProbePanel.getTable().getRowCount() > 0) {
            itsAllNEATProbeAction.setEnabled(true);

            itsCopyAllNEATProbeAction.setEnabled(true);
            itsCopyNEATLeftProbeAction.setEnabled(true);
            itsCopyNEATRightProbeAction.setEnabled(true);
            itsNEATSecStructAction.setEnabled(true);
        } else {

            itsAllNEATProbeAction.setEnabled(false);
            itsCopyAllNEATProbeAction.setEnabled(false);
            itsCopyNEATLeftProbeAction.setEnabled(false);
            itsCopyNEATRightProbeAction.setEnabled(false);
            itsNEATSecStructAction.setEnabled(false);
        }
        itsAddMutationAction.setEnabled(pNeatPanelSet);
        itsDeleteMutationAction.setEnabled(pNeatPanelSet);
        itsAdvanceBlastAction.setEnabled(pNeatPanelSet);
        itsAddExonCombinationAction.
                setEnabled(pNeatPanelSet);
        itsRemoveExonAction.setEnabled(pNeatPanelSet);

        itsStrandTglBtn.setEnabled(pNeatPanelSet);
        itsBaseGroupTlgBtn.setEnabled(pNeatPanelSet);
        itsTempSecStructLoadAction.setEnabled(pNeatPanelSet);
        itsMakeDupSeqAction.setEnabled(pNeatPanelSet);
        itsTempSecStructSearchAction.setEnabled(pNeatPanelSet);
        // This overrides the set-count result above, so the find action finally follows
        // pNeatPanelSet alone.
        itsFindAction.setEnabled(pNeatPanelSet);

        setNEATProbeBlastAction();
        setViewDetailsActionForNEAT();

    }

    protected Action itsCrossHomologyAction;

    protected Action itsAddMutationAction;

    protected Action itsDeleteMutationAction;

    protected void setFRETAction(boolean pSet) {
        itsCopyFRETAction.setEnabled(pSet);
        itsAltFRETAction.setEnabled(pSet);
        itsFRETSecStructAction.setEnabled(pSet);

    }

    /**
     * Per-result actions stay off when the selected row's FRET status is missing or equals
     * SEARCH_STATUS[0] or [3]. With pSet false they are simply turned off.
     */
    protected void setAllFRETAction(boolean pSet) {
        if (pSet) {
            int selRow = itsSearchStatusTbl.getSelectedRow();
            String impSeq = ((String) itsSearchStatusTbl.getModel().getValueAt(selRow, TableColumns.FRET_STATUS_COL));
            if (impSeq != null) {
                if (impSeq.equals(GeneralConstants.SEARCH_STATUS[0]) || impSeq.equals(GeneralConstants.SEARCH_STATUS[3])) {
                    setFRETAction(!pSet);
                } else {
                    setFRETAction(pSet);
                }
            } else {
                setFRETAction(!pSet);
            }
        } else {
            setFRETAction(pSet);
        }

        // Strictly greater than the limit disables the actions; selecting exactly the limit still
        // allows them. The bundle value must parse as an int, or a NumberFormatException is thrown
        // on every call.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"))) {
            itsFRETEvaluateAction.setEnabled(false);
            itsFRETSearchAction.setEnabled(false);
            itsFRETJunctionSearchAction.setEnabled(false);
            itsFRETMultiplexAction.setEnabled(false);
        } else {
            itsFRETEvaluateAction.setEnabled(pSet);
            itsFRETSearchAction.setEnabled(pSet);
            itsFRETJunctionSearchAction.setEnabled(pSet);
            itsFRETMultiplexAction.setEnabled(pSet);
        }

        // Export ignores the selection limit and follows pSet only.
        itsFRETExportAction.setEnabled(pSet);
        disableSnp();
    }

    protected void setAlphaProbeAction(boolean pSet) {
        itsCopyAlphaProbeAction.setEnabled(pSet);
        itsAltAlphaProbeAction.setEnabled(pSet);
        itsAlphaProbeSecStructAction.setEnabled(pSet);

    }

    protected void setAllAlphaProbeAction(boolean pSet) {
        setAlphaProbeAction(pSet);
        itsAlphaProbeExportAction.setEnabled(pSet);
        disableSnp();
    }

    protected void setBeaconAction(boolean pSet) {
        itsCopyBeacon.setEnabled(pSet);
        itsBeaconStructAction.setEnabled(pSet);
        itsAltBeaconAction.setEnabled(pSet);
        itsBeaconSecStructAction.setEnabled(pSet);
    }

    /**
     * Same pattern as FRET, but status SEARCH_STATUS[5] also blocks the per-result actions, and
     * having no selected row (index -1) is handled by disabling them.
     */
    protected void setAllBeaconAction(boolean pSet) {
        if (pSet) {
            if (itsSearchStatusTbl.getSelectedRow() > -1) {
                int selRow = itsSearchStatusTbl.getSelectedRow();
                String impSeq = ((String) itsSearchStatusTbl.getModel().getValueAt(selRow, TableColumns.BEACON_STATUS_COL));
                if (impSeq != null) {
                    if (impSeq.equals(GeneralConstants.SEARCH_STATUS[0]) || impSeq.equals(GeneralConstants.SEARCH_STATUS[3]) || impSeq.equals(GeneralConstants.SEARCH_STATUS[5])) {
                        setBeaconAction(!pSet);
                    } else {
                        setBeaconAction(pSet);
                    }
                } else {
                    setBeaconAction(!pSet);
                }
            } else {
                setBeaconAction(!pSet);
            }
        } else {
            setBeaconAction(pSet);
        }

        // Manual add uses the primer BLAST limit, while search and multiplex below use the
        // separate beacon limit, so the two groups can be enabled differently for the same
        // selection.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);

        } else {
            itsAddManualBeaconAction.setEnabled(pSet);
            itsAddManualPrimerAction.setEnabled(pSet);

        }

        int maxNoOfSeq = Integer.parseInt(ALMSGBundle.getValue("MAX_BEACON_SEQ"));
        if (itsSearchStatusTbl.getSelectedRowCount() > maxNoOfSeq) {
            itsBeaconSearchAction.setEnabled(false);
            itsMultiplexBeaconAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(pSet);
            itsMultiplexBeaconAction.setEnabled(pSet);
        }
        disableSnp();

        itsBeaconExportAction.setEnabled(pSet);
    }

    /**
     * SYBR Green reuses the beacon actions but never checks the search status and leaves the
     * multiplex beacon action untouched.
     */
    protected void setAllSYBRGreenAction(boolean pSet) {
        setSYBRGreenAction(pSet);
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsAddManualBeaconAction.setEnabled(false);
            itsAddManualPrimerAction.setEnabled(false);
        } else {
            itsAddManualBeaconAction.setEnabled(pSet);
            itsAddManualPrimerAction.setEnabled(pSet);

        }
        int maxNoOfSeq = Integer.parseInt(ALMSGBundle.getValue("MAX_BEACON_SEQ"));
        if (itsSearchStatusTbl.getSelectedRowCount() > maxNoOfSeq) {
            itsBeaconSearchAction.setEnabled(false);
        } else {
            itsBeaconSearchAction.setEnabled(pSet);
        }
        disableSnp();

        itsSYBRGreenExportAction.setEnabled(pSet);
    }

    /**
     * Sets the same four actions as setBeaconAction.
     */
    protected void setSYBRGreenAction(boolean pSet) {

        itsCopyBeacon.setEnabled(pSet);
        itsBeaconStructAction.setEnabled(pSet);
        itsAltBeaconAction.setEnabled(pSet);
        itsBeaconSecStructAction.setEnabled(pSet);
    }

    /**
     * Runs the base scrolling first, then also scrolls the sequence view table to its selected
     * row. Column 1 is the fixed target cell.
     */
    @Override
    public void scrollRectVisible() {
        super.scrollRectVisible();
        JTable searchTable = itsSeqViewPanel.getTable();

        //get the table rect co-ordinate of selected sequence cell
        Rectangle cellRect = searchTable.getCellRect(searchTable.getSelectedRow(), 1, false);

        //make the selected cell visible
        searchTable.scrollRectToVisible(cellRect);

    }

}
