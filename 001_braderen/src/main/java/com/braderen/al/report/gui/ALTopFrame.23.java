package com.braderen.al.report.gui;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;

import javax.swing.Action;

public class ALTopFrame extends TopFrame  {
   private Action itsStrandAction; 
   private Action itsBaseGroupAction;

   protected Action itsBeaconPrintAction;
   protected Action itsTaqManPrintAction;
   protected Action itsBeaconPrintPreviewAction;
   protected Action itsTaqManPrintPreviewAction;

  // BLAST
    protected Action itsAddManualPrimerAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;


  //  Searches

  protected Action itsBeaconSearchAction;
  protected Action itsAddManualBeaconAction;
  protected Action itsAltBeaconAction;
  protected Action itsBeaconExportAction;
  protected Action itsMultiplexBeaconAction;

  protected Action itsTaqManSearchAction;
  protected Action itsAltAssaysAction;
  protected Action itsTaqManExportAction;
  protected Action itsMultiplexTaqAction;
  protected Action itsManualTaqManAction;

  protected Action itsTaqManMGBAction;
  protected Action itsManualTaqManMGBAction;

  private Action itsProbeExportAction;

  protected Action itsMLPAExportAction;
  protected Action itsAddMutationAction;
  protected Action itsDeleteMutationAction;
  protected Action itsMLPAProbeSearchAction;
  protected Action itsMLPAMultiplexProbeAction;

  protected Action itsNEATMultiplexProbeAction;

  protected Action itsPamArrayExportAction;
  protected Action itsPamArrayProbeSearchAction;
  protected Action itsPamArraymRNAProbeSearchAction;
  protected Action itsPamArrayMultiplexProbeAction;
  protected Action itsPamArrayMultiplexPrimerAction;
  protected Action itsNEATProbeSearchAction;
  protected Action itsTaqManMuxExportAction;
  
  protected Action itsTaxaDetectionAction;
  protected Action itsSpeciesDetectionAction;
  protected Action itsCrossSpeciesDetectionAction;
  protected Action itsTaxaEvalAction;
  protected Action itsSpeciesEvalAction;


  /**
   * Sets which menu actions are enabled for the current selection state. When pIsSel is true, the
   * results depend on the app mode and on the selected row's search status. When it is false, the
   * listed actions are all disabled.
   */
  private void adjustOtherAction(boolean pIsSel) {
    if ( pIsSel ) {
      // Only modes 0 and 1 change the beacon or TaqMan action group here. Other modes leave those
      // actions as they were.
      switch (getApp().getAppMode()) {
        case 0:
            setAllBeaconAction(pIsSel);
            break;
        case 1:
            setAllTaqManAction(pIsSel);
            break;
      }

      // Primer BLAST is switched off first. The status checks below then enable only the BLAST
      // actions that the selected row supports.
      disablePrimerBlastAction();

      String aTaqVal = (String) itsSearchStatusTbl.getModel().getValueAt
          (itsSearchStatusTbl.getSelectedRow(), TableColumns.TAQMAN_STATUS_COLUMN);
      String aBeaconVal = (String) itsSearchStatusTbl.getModel().getValueAt
          (itsSearchStatusTbl.getSelectedRow(), TableColumns.BEACON_STATUS_COLUMN);

      List aSeqInfoArray = getSelectedSeqInfo();

      // Amplicon, primer-pair and probe BLAST need a TaqMan status other than SEARCH_STATUS
      // entries 0 and 3, plus at least one selected sequence.
      if ( !aTaqVal.equals(GeneralConstants.SEARCH_STATUS[0]) &&
            !aTaqVal.equals(GeneralConstants.SEARCH_STATUS[3]) && aSeqInfoArray.size() > 0 ) {
        itsAmpliconBlastAction.setEnabled(true);
        itsPPairBlastAction.setEnabled(true);
        itsProbeBlastAction.setEnabled(true);
      } else {
        itsAmpliconBlastAction.setEnabled(false);
        itsPPairBlastAction.setEnabled(false);
        itsProbeBlastAction.setEnabled(false);
      }

      // This block runs after the TaqMan block. The beacon status therefore has the final say over
      // itsProbeBlastAction.
      if ( !aBeaconVal.equals(GeneralConstants.SEARCH_STATUS[0]) &&
            !aBeaconVal.equals(GeneralConstants.SEARCH_STATUS[3]) && aSeqInfoArray.size() > 0 ) {
        itsTaqManProbeBlastAction.setEnabled(true);
        // pIsSel is always true in this branch, so this enables FRET probe BLAST and the else
        // branch disables it.
        itsFRETProbeBlastAction.setEnabled(pIsSel);
        itsBeaconProbeBlastAction.setEnabled(true);
        itsProbeBlastAction.setEnabled(true);
      } else {
        itsTaqManProbeBlastAction.setEnabled(false);
        itsFRETProbeBlastAction.setEnabled(!pIsSel);
        itsBeaconProbeBlastAction.setEnabled(false);
        itsProbeBlastAction.setEnabled(false);
      }

    }
    else {
                // pIsSel is false here, so every action below is disabled.
                itsTaqManPrintAction.setEnabled(pIsSel);
                itsTaqManPrintPreviewAction.setEnabled(pIsSel);
                itsTaqManSearchAction.setEnabled(pIsSel);
                itsTaqManMGBAction.setEnabled(pIsSel);
                itsBeaconSearchAction.setEnabled(pIsSel);
                itsManualTaqManAction.setEnabled(pIsSel);
                itsManualTaqManMGBAction.setEnabled(pIsSel);


                itsBeaconPrintAction.setEnabled(pIsSel);
                itsBeaconPrintPreviewAction.setEnabled(pIsSel);
                itsPrimerSearchAction.setEnabled(pIsSel);
                itsAddManualBeaconAction.setEnabled(pIsSel);

                itsAddManualPrimerAction.setEnabled(pIsSel);
                itsTempSecStructSearchAction.setEnabled(pIsSel);
                itsTempSecStructLoadAction.setEnabled(pIsSel);
                if ( getApp().getAppMode() == 2) {
                    itsTempSecStructSearchAction.setEnabled(false);
                    itsTempSecStructLoadAction.setEnabled(false);
                }

                itsFRETProbeBlastAction.setEnabled(pIsSel);

                itsAddSNPAction.setEnabled(pIsSel);
                itsAddExonAction.setEnabled(pIsSel);
                itsBaseGroupAction.setEnabled(pIsSel);
                itsStrandAction.setEnabled(pIsSel);
                itsMLPAExportAction.setEnabled(pIsSel);
                itsMLPAMultiplexProbeAction.setEnabled(pIsSel);
                itsMLPAProbeSearchAction.setEnabled(pIsSel);
                itsAddMutationAction.setEnabled(pIsSel);
                itsDeleteMutationAction.setEnabled(pIsSel);


                itsPamArrayExportAction.setEnabled(pIsSel);
                itsPamArrayMultiplexProbeAction.setEnabled(pIsSel);
                itsPamArrayMultiplexPrimerAction.setEnabled(pIsSel);

                itsPamArrayProbeSearchAction.setEnabled(pIsSel);
                itsPamArraymRNAProbeSearchAction.setEnabled(pIsSel);
                itsNEATProbeSearchAction.setEnabled(pIsSel);
                itsNEATMultiplexProbeAction.setEnabled(pIsSel);

    }
    // Mode 99 turns off amplicon BLAST after both branches, even if the status check above enabled
    // it.
    if (getApp().getAppMode() == 99)
      itsAmpliconBlastAction.setEnabled(false);
  }

  /**
   * With more than one sequence selected on the "Aligned Sequences" tab, single-sequence
   * detection, multiplex, alternate and export actions are disabled. In every other case only the
   * four export actions are re-enabled. Actions disabled here stay that way until other code
   * enables them.
   */
  private void adjustALNActionMultipeSel() {
    if ( itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences") &&
                              (getSelectedSeqInfoNew().size() > 1 )) {
        itsTaxaDetectionAction.setEnabled(false);
        itsSpeciesDetectionAction.setEnabled(false);
        itsCrossSpeciesDetectionAction.setEnabled(false);
        itsMultiplexTaqAction.setEnabled(false);
        itsMultiplexBeaconAction.setEnabled(false);
        this.itsConsensusViewAction.setEnabled(false);
        this.itsAlternateMinSetAction.setEnabled(false);
        itsSpeciesEvalAction.setEnabled(false);
        itsTaxaEvalAction.setEnabled(false);
        itsAltBeaconAction.setEnabled(false);
        itsAltAssaysAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);
        itsBeaconExportAction.setEnabled(false);
        itsTaqManExportAction.setEnabled(false);
        itsTaqManMuxExportAction.setEnabled(false);
    } else {
        itsBeaconExportAction.setEnabled(true);
        itsTaqManExportAction.setEnabled(true);
        itsTaqManMuxExportAction.setEnabled(true);
        // Probe export is only ever enabled in this method, never disabled.
        itsProbeExportAction.setEnabled(true);
    }
  }
}
