package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastOption100Action extends AbstractAction {
  final ALTopFrame frame;
  
  BlastOption100Action(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Same option 100 as BlastOption100MenuAction; this variant is built with an icon.
    this.frame.itsBlastManager.selectBlastOption(100);
  }
}
