/*
 * Swing action that applies action code 0 for the current app mode and then resets the oligo table
 * status.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.GeneralConstants;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class LengthRule0ResetAction extends AbstractAction {
  final ALTopFrame frame;
  
  LengthRule0ResetAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Modes 0, 1 and 2 all redraw the sequence document with code 0, and mode 5 goes to
    // itsSYBRGreenManager instead. Any other mode skips every branch, yet the status reset below
    // still runs.
    if (this.frame.itsApp.getAppMode() == 0) {
      this.frame.setDataInSeqDocument(0);
    } else if (this.frame.itsApp.getAppMode() == 1) {
      this.frame.setDataInSeqDocument(0);
    } else if (this.frame.itsApp.getAppMode() == 2) {
      this.frame.setDataInSeqDocument(0);
    } else if (this.frame.itsApp.getAppMode() == 5) {
      this.frame.itsSYBRGreenManager.applyOligoAction(0);
    } 
    this.frame.itsOligoTblPanel.setOligoStatus("", GeneralConstants.STATUS_VALUES[0]);
  }
}
