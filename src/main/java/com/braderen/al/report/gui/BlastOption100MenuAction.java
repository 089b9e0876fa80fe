package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastOption100MenuAction extends AbstractAction {
  final ALTopFrame frame;
  
  BlastOption100MenuAction(ALTopFrame frame, String name) {
    super(name);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Selects BLAST option 100, as BlastOption100Action does, but built without an icon.
    this.frame.itsBlastManager.selectBlastOption(100);
  }
}
