package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ALTopFrame$146 extends AbstractAction {
  final ALTopFrame frame;
  
  ALTopFrame$146(ALTopFrame frame, String name) {
    super(name);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Sets BLAST option 106; no run is started and no tab changes.
    this.frame.itsBlastManager.selectBlastOption(106);
  }
}
