package com.braderen.al.report.gui;

import com.braderen.msa.resources.MsaMessages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class LengthRule1HomologyAction extends AbstractAction {
  final ALTopFrame frame;
  
  LengthRule1HomologyAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Modes 0 and 1 redraw the oligos and then test homology for the selected aligned sequence.
    if (this.frame.itsApp.getAppMode() == 0) {
      this.frame.setDataInSeqDocument(1);
      // The homology check runs only after the oligos are redrawn; modes 5 and 108 never set the
      // homology status.
      if (this.frame.itsBeaconManager.isBeaconInPrimer(this.frame.getALNSelectedSeqNo())) {
        this.frame.itsOligoTblPanel.setHomologusStatusValue(MsaMessages.MESSAGES.getString("PRIMER_FALL_IN_HOMOLOGY"));
      }
    } else if (this.frame.itsApp.getAppMode() == 1) {
      this.frame.setDataInSeqDocument(1);
      if (this.frame.itsTaqManManager.hasPrimerInRegion(this.frame.getALNSelectedSeqNo())) {
        this.frame.itsOligoTblPanel.setHomologusStatusValue(MsaMessages.MESSAGES.getString("PRIMER_FALL_IN_HOMOLOGY"));
      }
    } else if (this.frame.itsApp.getAppMode() == 2) {
      this.frame.setDataInSeqDocument(1);
    } else if (this.frame.itsApp.getAppMode() == 5) {
      this.frame.itsSYBRGreenManager.updateOligo(1);
    } else if (this.frame.itsApp.getAppMode() == 108) {
      this.frame.itsCaptureProbeManager.updateOligo(1);
    } 
  }
}
