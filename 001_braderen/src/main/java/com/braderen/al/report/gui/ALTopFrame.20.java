package com.braderen.al.report.gui;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.app.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.xml.ALMSGBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/**
 * Top frame that switches the enabled state of the TaqMan, MLPA, NEAT and PamArray actions from
 * the current selection, the row statuses and the per-assay selection limits read from
 * ALMSGBundle.
 */
public class ALTopFrame
        extends TopFrame {

    JToggleButton itsStrandTglBtn;

    JToggleButton itsBaseGroupTlgBtn;

    protected PRadioButtonMenuItem its3GrpRBtn;

    protected PRadioButtonMenuItem its10GrpRBtn;

    protected PRadioButtonMenuItem itsSingleStrndRBtn;

    protected PRadioButtonMenuItem itsDblStrndRBtn;

    protected Action itsCrossHomologyAction;
    protected Action itsBlastDetailSequence;
    protected Action itsTaqManSearchAction;
    protected Action itsCopyTaqManAction;
    protected Action itsAltAssaysAction;
    protected Action itsTaqManSecStructAction;
    protected Action itsTaqManExportAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;
    protected Action itsTaqManMGBAction;
    protected Action itsManualTaqManMGBAction;
    protected Action itsAltTaqManAction;
    protected Action itsMLPAExportAction;
    protected Action itsAddMutationAction;
    protected Action itsDeleteMutationAction;
    protected Action itsMLPAProbeSearchAction;
    protected Action itsMLPAMultiplexProbeAction;
    protected Action itsCopyMLPAAmpliconAction;

    protected Action itsCopyMLPAProbe1;
    protected Action itsCopyMLPAProbe2;
    protected Action itsCopyMLPAAllProbeAction;
    protected Action itsAllMLPAProbesAction;
    protected Action itsMLPASecStructAction;
    protected Action itsMLPAProbeBlastAction;
    protected Action itsMLPAShowErrorBtnAction;
    protected Action itsNEATMultiplexProbeAction;
    protected Action itsNEATExportAction;
    protected Action itsPamArrayExportAction;
    protected Action itsPamArrayProbeSearchAction;
    protected Action itsPamArraymRNAProbeSearchAction;
    protected Action itsPamArrayMultiplexProbeAction;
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
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsSelectAllPamArrayAction;
    protected Action itsPamArrayShowErrorBtnAction;
    protected Action itsCopyRTPrimer;
    protected Action itsNEATProbeSearchAction;
    protected Action itsTempSecStructDetailsAction;
    protected Action itsTaqManMuxExportAction;
    protected Action itsDeleteSetAction;
    protected PamArrayAlternateManager itsPamArrayManager;

    protected PamArrayPanel itsPamArrayPanel;

    protected PamArrayProbePanel itsPamArrayProbePanel;

    protected Action itsAddFlexTagAction;
    /**
     * This method is invoked when the mouse is taken from the toolbar button.
     */
    @Override
    protected void mouseExitedFromToolbarButton(MouseEvent anEvent) {

        Object lSrc = anEvent.getSource();
        if (lSrc instanceof JButton) {
            super.mouseExitedFromToolbarButton(anEvent);
            ((JButton) lSrc).setBorderPainted(false);
        }
        itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Clears the results.
     */
    public void clearResults() {

        clearPreviousResults();
        itsSeqManager.reset();
    }

    /**
     * Sets the state of the actions related to Taqman.
     *
     * @param aSetOrClear a <code>boolean</code> value
     */
    protected void setTaqManAction(boolean aSetOrClear) {

        int lMaxVal = 1;
        itsCopyTaqManAction.setEnabled(aSetOrClear);
        if (aSetOrClear) {
            itsAltAssaysAction.setEnabled(aSetOrClear);

            // Uses only the first selected sequence, so at least one SeqInfo must be selected
            // whenever this is called with true; an empty selection makes get(0) throw.
            int lSeqId = ((SeqInfo) getSelectedSeqInfo().get(0)).getSeqId();
            // The alternate TaqMan and alternate primer actions are exclusive: a TaqMan sequence
            // gets only the TaqMan alternative, any other sequence gets only the primer one.
            if (AppData.getInstance().isTaqManSequence(lSeqId)) {
                itsAltTaqManAction.setEnabled(aSetOrClear);
                itsAltPrimerAction.setEnabled(false);
            } else {
                itsAltTaqManAction.setEnabled(false);
                itsAltPrimerAction.setEnabled(aSetOrClear);
            }

            // The status checks run after the base enabling and can only disable, so they always
            // win over the values set above.
            if (itsSearchStatusTbl.getSelectedRow() > -1) {
                int lRowNo = itsSearchStatusTbl.getSelectedRow();
                String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.STATUS);
                String lStageStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.STAGE_STATUS);
                if (lStageStatus != null) {
                    // This stage status turns off the alternate assay and alternate TaqMan actions
                    // but leaves the alternate primer action as set above.
                    if (lStageStatus.equals(GeneralConstants.STATUSES[3])) {
                        itsAltAssaysAction.setEnabled(false);
                        itsAltTaqManAction.setEnabled(false);
                    }
                }
                if (lStageStatus != null) {
                    // All three alternate actions are turned off only when the stage status equals
                    // STATUSES[12] and the status also starts with it; either one alone is not
                    // enough.
                    if (lStageStatus.equals(GeneralConstants.STATUSES[12])) {
                        if (lStatus != null) {
                            if (lStatus.startsWith(GeneralConstants.STATUSES[12])) {
                                itsAltAssaysAction.setEnabled(false);
                                itsAltPrimerAction.setEnabled(false);
                                itsAltTaqManAction.setEnabled(false);
                            }
                        }
                    }
                }
            }

        } else {
            // When clearing, the alternate primer action keeps whatever state it already had.
            itsAltAssaysAction.setEnabled(aSetOrClear);
            itsAltTaqManAction.setEnabled(aSetOrClear);
        }
        itsTaqManSecStructAction.setEnabled(aSetOrClear);
    }

    /**
     * Sets the state of the actions related to Taqman.
     *
     * @param aSetOrClear a <code>boolean</code> value
     */
    protected void setAllTaqManAction(boolean aSetOrClear) {

        // A request to enable still passes false to setTaqManAction when no row is selected, the
        // status is null, or it is STATUSES 0, 3 or 5; the per-result actions then stay off.
        if (aSetOrClear) {
            if (itsSearchStatusTbl.getSelectedRow() > -1) {
                int lRowNo = itsSearchStatusTbl.getSelectedRow();
                String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.STATUS);
                if (lStatus != null) {
                     if (lStatus.equals(GeneralConstants.STATUSES[0]) || lStatus.equals(GeneralConstants.STATUSES[3]) ||
								    lStatus.equals(GeneralConstants.STATUSES[5])){

		    			setTaqManAction(!aSetOrClear);

					} else {
						setTaqManAction(aSetOrClear);
					}
                } else {
					setTaqManAction(!aSetOrClear);
				}
            } else {
				setTaqManAction(!aSetOrClear);
			}
        } else {
            setTaqManAction(aSetOrClear);
        }

        // Each selection limit is parsed from the bundle on every call, so a missing or
        // non-numeric value throws NumberFormatException. Over the limit, the action is disabled
        // even when enabling: with a limit of 5 and 6 rows selected, manual TaqMan stays off.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
            itsManualTaqManAction.setEnabled(false);
            itsManualTaqManMGBAction.setEnabled(false);
        } else {
            itsManualTaqManAction.setEnabled(aSetOrClear);
            itsManualTaqManMGBAction.setEnabled(aSetOrClear);
        }
        itsTaqManExportAction.setEnabled(aSetOrClear);
        itsTaqManMuxExportAction.setEnabled(aSetOrClear);
        itsDeleteSetAction.setEnabled(aSetOrClear);

        int lMaxNumSeq = Integer.parseInt(ALMSGBundle.getValue("MAX_TAQMAN_SEQ"));
        if (itsSearchStatusTbl.getSelectedRowCount() > lMaxNumSeq) {
            itsTaqManSearchAction.setEnabled(false);
            itsTaqManMGBAction.setEnabled(false);
            itsMultiplexTaqAction.setEnabled(false);
        } else {
            itsTaqManSearchAction.setEnabled(aSetOrClear);
            itsTaqManMGBAction.setEnabled(aSetOrClear);
            itsMultiplexTaqAction.setEnabled(aSetOrClear);
        }

        disableSnp();
    }

    /**
     * Updates the MLPA related actions when the MLPA tab is selected or left.
     *
     * @param aSetOrClear a <code>boolean</code> value
     */
    public void setActionOnMLPATabChange(boolean aSetOrClear) {

		// These actions follow whether any MLPA set is selected, not aSetOrClear.
		if ( getSelectedMLPASetInfo().size() > 0) {
			itsMLPAExportAction.setEnabled(true);
            itsMLPAMultiplexProbeAction.setEnabled(true);
            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);
			itsSelectAllAction.setEnabled(true);
			itsCrossHomologyAction.setEnabled(true);
		} else {
			itsMLPAExportAction.setEnabled(false);
			itsMLPAMultiplexProbeAction.setEnabled(false);
            // The MLPA show-error action is only ever disabled here.
            itsMLPAShowErrorBtnAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            itsFindAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			itsCrossHomologyAction.setEnabled(false);
		}
		// The copy and all-probes actions follow whether the MLPA probe table has rows.
		if (itsMLPAProbePanel.getTable().getRowCount() >0) {
			itsAllMLPAProbesAction.setEnabled(true);
			itsCopyMLPAProbe1.setEnabled(true);
			itsCopyMLPAProbe2.setEnabled(true);
			itsCopyMLPAAllProbeAction.setEnabled(true);
			itsCopyMLPAAmpliconAction.setEnabled(true);
		} else {
			itsAllMLPAProbesAction.setEnabled(false);
			itsCopyMLPAProbe1.setEnabled(false);
			itsCopyMLPAProbe2.setEnabled(false);
			itsCopyMLPAAllProbeAction.setEnabled(false);
			itsCopyMLPAAmpliconAction.setEnabled(false);

		}

		itsMLPAProbeSearchAction.setEnabled(aSetOrClear);
       itsAddSNPAction.setEnabled(aSetOrClear);
       itsAdvanceBlastAction.setEnabled(aSetOrClear);
       itsAddExonCombinationAction.setEnabled(aSetOrClear);
       itsRemoveExonAction.setEnabled(aSetOrClear);

       itsStrandTglBtn.setEnabled(aSetOrClear);
       itsBaseGroupTlgBtn.setEnabled(aSetOrClear);

       itsTempSecStructLoadAction.setEnabled(aSetOrClear);
       itsMakeDupSeqAction.setEnabled(aSetOrClear);
       itsTempSecStructSearchAction.setEnabled(aSetOrClear);
       // This is the last write to the find action, so its final state is aSetOrClear and the
       // set-based value above is overwritten.
       itsFindAction.setEnabled(aSetOrClear);
       setMLPAProbeBlastAction();
       setViewDetailsActionForMLPA();
    }

    /**
     * Enables or disables the assays action depending whether the given tab
     * is selected or not.
     *
     */
    protected void setAllNEATAction(boolean aSetOrClear) {
        if (aSetOrClear) {
            int lRowNo = itsSearchStatusTbl.getSelectedRow();
            // Add-mutation is only ever enabled here, and only when a row is selected.
            if (lRowNo > -1) {
                itsAddMutationAction.setEnabled(true);
            }
            String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.ASSAY_STATUS);
            if (lStatus != null) {
                // An empty status is treated like STATUSES 0 and 3: the per-result NEAT actions
                // are disabled.
                if (lStatus.equals(GeneralConstants.STATUSES[0]) || lStatus.equals(GeneralConstants.STATUSES[3]) ||
                    lStatus.length() == 0) {
                    setNEATAction(!aSetOrClear);
                } else {
                    setNEATAction(aSetOrClear);
                }
            } else {
                setNEATAction(!aSetOrClear);
            }
        } else {
            setNEATAction(aSetOrClear);
        }
        // Within the limit, probe search and multiplex are enabled even when aSetOrClear is false.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_NEAT_SEARCH_SEQ"))) {
            itsNEATProbeSearchAction.setEnabled(false);
            itsNEATMultiplexProbeAction.setEnabled(false);
        } else {
            itsNEATProbeSearchAction.setEnabled(true);
            itsNEATMultiplexProbeAction.setEnabled(true);
        }
        itsNEATExportAction.setEnabled(aSetOrClear);
    }

    /**
     * Enables or disables the assays action depending whether the given tab
     * is selected or not.
     *
     */
    protected void setAllMLPAAction(boolean aSetOrClear) {
        if (aSetOrClear) {
            int lRowNo = itsSearchStatusTbl.getSelectedRow();
            String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.ASSAY_STATUS);
            if (lStatus != null) {
                if (lStatus.equals(GeneralConstants.STATUSES[0]) || lStatus.equals(GeneralConstants.STATUSES[3]) ||
                    lStatus.length() == 0) {
                    setMLPAAction(!aSetOrClear);
                } else {
                    setMLPAAction(aSetOrClear);
                }
            } else {
                setMLPAAction(!aSetOrClear);
            }
        } else {
            setMLPAAction(aSetOrClear);
        }
        // Over the limit, the flex-tag action is disabled as well. Within the limit, it keeps the
        // value that setMLPAAction gave it.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_MLPA_SEARCH_SEQ"))) {

            itsMLPAProbeSearchAction.setEnabled(false);
            itsMLPAMultiplexProbeAction.setEnabled(false);
            itsAddFlexTagAction.setEnabled(false);
        } else {
            itsMLPAProbeSearchAction.setEnabled(true);
            itsMLPAMultiplexProbeAction.setEnabled(true);
        }
        itsMLPAExportAction.setEnabled(aSetOrClear);
        itsAddSNPAction.setEnabled(aSetOrClear);
    }

    /**
     * Enables or disables the assays action depending whether the given tab
     * is selected or not.
     *
     */
    public void setActionOnPamArrayTabChange(boolean aSetOrClear) {

        List lSetArr = getSelectedPamArraySetInfo();

        int lSetSize = lSetArr.size() ;

		if ( getSelectedPamArraySetInfo().size() > 0) {
			// Sets are selected but no sequences within them are. Several sets disable export and
			// multiplexing, while a single set leaves those actions unchanged.
			if ( getPamArraySelectedSetSeqInfo().size() == 0) {
				if ( getSelectedPamArraySetInfo().size() > 1) {
					itsPamArrayExportAction.setEnabled(false);
					itsPamArrayMultiplexProbeAction.setEnabled(false);
					itsPamArrayMultiplexPrimerAction.setEnabled(false);
				}
				itsCrossHomologyAction.setEnabled(false);
				itsBlastDetailSequence.setEnabled(false);
				itsTempSecStructDetailsAction.setEnabled(false);
			} else {
				// Export and both multiplex actions need exactly one selected set.
				if ( getSelectedPamArraySetInfo().size() == 1) {
					itsPamArrayExportAction.setEnabled(true);
					itsPamArrayMultiplexProbeAction.setEnabled(true);
					itsPamArrayMultiplexPrimerAction.setEnabled(true);
				} else {
					itsPamArrayExportAction.setEnabled(false);
					itsPamArrayMultiplexProbeAction.setEnabled(false);
					itsPamArrayMultiplexPrimerAction.setEnabled(false);
				}
				itsCrossHomologyAction.setEnabled(true);
				itsBlastDetailSequence.setEnabled(true);
				itsTempSecStructDetailsAction.setEnabled(true);
			}
            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);
			itsSelectAllPamArrayAction.setEnabled(true);
			itsSelectAllAction.setEnabled(true);

			// Only the first selected set's order is consulted, even when several sets are
			// selected.
			PamArraySetInfo lSetInfo = (PamArraySetInfo)lSetArr.get(0);

			int lSetId = lSetInfo.getSetId();

			// column 6 of the set model holds the set order
			int lSetOrder = Integer.parseInt(itsPamArrayManager.getSetModel().getValueAt(lSetId , 6).toString());

			// A set order of 0 disables the RT primer copy and, for a single set, the multiplex
			// primer action.
			if (lSetOrder ==0)
			{
				if ( getSelectedPamArraySetInfo().size() == 1) {
					itsPamArrayMultiplexPrimerAction.setEnabled(false);
				}
				itsCopyRTPrimer.setEnabled(false);
			}
			else
			{
				if ( getSelectedPamArraySetInfo().size() == 1) {
					itsPamArrayMultiplexPrimerAction.setEnabled(true);
				}
				itsCopyRTPrimer.setEnabled(true);
			}

		} else {
            itsCopyRTPrimer.setEnabled(false);
            itsPamArrayExportAction.setEnabled(false);
			itsPamArrayMultiplexProbeAction.setEnabled(false);
			itsPamArrayMultiplexPrimerAction.setEnabled(false);
            itsPamArrayShowErrorBtnAction.setEnabled(false);
            itsDeleteSequenceAction.setEnabled(false);
            itsFindAction.setEnabled(false);
			itsSelectAllPamArrayAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			itsCrossHomologyAction.setEnabled(false);
			itsBlastDetailSequence.setEnabled(false);
			itsTempSecStructDetailsAction.setEnabled(false);
		}
		if (itsPamArrayProbePanel.getTable().getRowCount() >0) {
			itsAllPamArraySetAction.setEnabled(true);
			itsCopyPamArrayProbe1ForSet.setEnabled(true);
			itsCopyPamArrayProbe2ForSet.setEnabled(true);
			itsCopyPamArrayAllProbeActionForSet.setEnabled(true);
			itsCopyPamArrayAmpliconActionForSet.setEnabled(true);
			itsPamArraySecStructAction.setEnabled(true);
		} else {
            // An empty probe panel also disables the RT primer copy, overriding the set-order
            // result above.
            itsCopyRTPrimer.setEnabled(false);
            itsAllPamArraySetAction.setEnabled(false);
			itsCopyPamArrayProbe1ForSet.setEnabled(false);
			itsCopyPamArrayProbe2ForSet.setEnabled(false);
			itsCopyPamArrayAllProbeActionForSet.setEnabled(false);
			itsCopyPamArrayAmpliconActionForSet.setEnabled(false);
			itsPamArraySecStructAction.setEnabled(false);
		}
		// The copy and all-probes actions follow whether the PamArray table has rows.
		if (itsPamArrayPanel.getTable().getRowCount() >0) {
			itsAllPamArrayProbesAction.setEnabled(true);
			itsCopyPamArrayProbe1.setEnabled(true);
			itsCopyPamArrayProbe2.setEnabled(true);
			itsCopyPamArrayAllProbeAction.setEnabled(true);
			itsCopyPamArrayAmpliconAction.setEnabled(true);
		} else {
			itsAllPamArrayProbesAction.setEnabled(false);
			itsCopyPamArrayProbe1.setEnabled(false);
			itsCopyPamArrayProbe2.setEnabled(false);
			itsCopyPamArrayAllProbeAction.setEnabled(false);
			itsCopyPamArrayAmpliconAction.setEnabled(false);

		}
        // From here on, the state follows aSetOrClear alone, whatever the selection above gave.
        its10GrpRBtn.setEnabled(aSetOrClear);
        its3GrpRBtn.setEnabled(aSetOrClear);
        itsSingleStrndRBtn.setEnabled(aSetOrClear);
        itsDblStrndRBtn.setEnabled(aSetOrClear);
        itsPamArrayProbeSearchAction.setEnabled(aSetOrClear);
        itsPamArraymRNAProbeSearchAction.setEnabled(aSetOrClear);

        itsAddMutationAction.setEnabled(aSetOrClear);
        itsDeleteMutationAction.setEnabled(aSetOrClear);
        itsAdvanceBlastAction.setEnabled(aSetOrClear);
        itsAddExonCombinationAction.setEnabled(aSetOrClear);
        itsRemoveExonAction.setEnabled(aSetOrClear);

        itsStrandTglBtn.setEnabled(aSetOrClear);
        itsBaseGroupTlgBtn.setEnabled(aSetOrClear);

        itsTempSecStructLoadAction.setEnabled(aSetOrClear);
        itsMakeDupSeqAction.setEnabled(aSetOrClear);
        itsTempSecStructSearchAction.setEnabled(aSetOrClear);
        // Last write to the find action, so aSetOrClear decides its final state here as well.
        itsFindAction.setEnabled(aSetOrClear);
        setPamArrayProbeBlastAction();
        setViewDetailsActionForPamArray();
    }

    /**
     * Enables or disables the assays action depending whether the given tab
     * is selected or not.
     *
     */
    protected void setAllPamArrayAction(boolean aSetOrClear) {
        if (aSetOrClear) {
            int lRowNo = itsSearchStatusTbl.getSelectedRow();
            if (lRowNo > -1) {
                itsAddMutationAction.setEnabled(true);
            }
            String lStatus = (String) itsSearchStatusTbl.getModel().getValueAt(lRowNo, TableColumns.ASSAY_STATUS);
            if (lStatus != null) {
                if (lStatus.equals(GeneralConstants.STATUSES[0]) || lStatus.equals(GeneralConstants.STATUSES[3]) ||
                    lStatus.length() == 0) {
                    // Enabled before setPamArrayAction runs, so any change that call makes to the
                    // multiplex primer action wins.
                    itsPamArrayMultiplexPrimerAction.setEnabled(true);
                    setPamArrayAction(!aSetOrClear);
                } else {
                    setPamArrayAction(aSetOrClear);
                }
            } else {
                setPamArrayAction(!aSetOrClear);
            }
        } else {
            setPamArrayAction(aSetOrClear);
        }

        // Over the limit, the multiplex primer action is disabled too. Within the limit, it keeps
        // its earlier state and is not re-enabled.
        if (itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(ALMSGBundle.getValue("MAX_PAMARRAY_SEARCH_SEQ"))) {
            itsPamArrayProbeSearchAction.setEnabled(false);
            itsPamArraymRNAProbeSearchAction.setEnabled(false);
            itsPamArrayMultiplexProbeAction.setEnabled(false);
            itsPamArrayMultiplexPrimerAction.setEnabled(false);
        } else {
            itsPamArrayProbeSearchAction.setEnabled(true);
            itsPamArraymRNAProbeSearchAction.setEnabled(true);
            itsPamArrayMultiplexProbeAction.setEnabled(true);
        }
        itsPamArrayExportAction.setEnabled(aSetOrClear);
        itsPamArrayProbeBlastAction.setEnabled(aSetOrClear);
    }

    /**
     * Sets the state of the actions related to MLPA.
     *
     * @param aSetOrClear a <code>boolean</code> value
     */
    protected void setMLPAAction(boolean aSetOrClear) {

        // The per-result MLPA actions are switched together; setAllMLPAAction passes false here
        // when the selected row has no usable status.
        itsCopyMLPAProbe1.setEnabled(aSetOrClear);
        itsCopyMLPAProbe2.setEnabled(aSetOrClear);
        itsCopyMLPAAmpliconAction.setEnabled(aSetOrClear);

        itsAllMLPAProbesAction.setEnabled(aSetOrClear);
        itsMLPASecStructAction.setEnabled(aSetOrClear);
        itsMLPAProbeBlastAction.setEnabled(aSetOrClear);
        itsAddFlexTagAction.setEnabled(aSetOrClear);

    }
}
