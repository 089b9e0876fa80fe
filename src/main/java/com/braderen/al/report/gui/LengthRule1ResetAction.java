/*
 * Swing action that applies action code 1 either to the sequence document or to an oligo manager,
 * chosen by the current app mode, and then resets the oligo table status.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.GeneralConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class LengthRule1ResetAction extends AbstractAction {
  final ALTopFrame frame;
  
  LengthRule1ResetAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Action code 1 goes to the manager for the current mode; unlike LengthRule0ResetAction, mode 108
    // reaches itsCaptureProbeManager.
    if (this.frame.itsApp.getAppMode() == 0) {
      // Modes 0, 1 and 2 take the same path through the frame; only modes 5 and 108 go to a
      // manager.
      this.frame.setDataInSeqDocument(1);
    } else if (this.frame.itsApp.getAppMode() == 1) {
      this.frame.setDataInSeqDocument(1);
    } else if (this.frame.itsApp.getAppMode() == 2) {
      this.frame.setDataInSeqDocument(1);
    } else if (this.frame.itsApp.getAppMode() == 5) {
      this.frame.itsSYBRGreenManager.applyOligoAction(1);
    } else if (this.frame.itsApp.getAppMode() == 108) {
      this.frame.itsCaptureProbeManager.applyOligoAction(1);
    } 
    // Runs for every mode, even one that no branch matched, setting empty text with the first
    // STATUS_VALUES entry.
    this.frame.itsOligoTblPanel.setOligoStatus("", GeneralConstants.STATUS_VALUES[0]);
  }
}
