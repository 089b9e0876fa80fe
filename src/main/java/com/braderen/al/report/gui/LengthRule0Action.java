/*
 * Applies oligo rule code 0 by application mode. Modes 0, 1 and 2 pass it to the frame's sequence
 * document, mode 5 to the SYBR Green manager, and any other mode does nothing.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class LengthRule0Action extends AbstractAction {
  final ALTopFrame frame;
  
  LengthRule0Action(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Code 0 counterpart of LengthRule1HomologyAction without homology checks; mode 108 has no branch.
    if (this.frame.itsApp.getAppMode() == 0) {
      this.frame.setDataInSeqDocument(0);
    } else if (this.frame.itsApp.getAppMode() == 1) {
      this.frame.setDataInSeqDocument(0);
    } else if (this.frame.itsApp.getAppMode() == 2) {
      this.frame.setDataInSeqDocument(0);
    } else if (this.frame.itsApp.getAppMode() == 5) {
      // Unlike LengthRule0ResetAction, mode 5 calls updateOligo rather than applyOligoAction, and
      // no oligo status is reset afterwards.
      this.frame.itsSYBRGreenManager.updateOligo(0);
    } 
  }
}
