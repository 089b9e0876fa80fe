package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ALTopFrame$149 extends AbstractAction {
  final ALTopFrame frame;
  
  ALTopFrame$149(ALTopFrame frame, String name) {
    super(name);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Selects BLAST option 100, as ALTopFrame$147 does, but built without an icon.
    this.frame.itsBlastManager.selectBlastOption(100);
  }
}
