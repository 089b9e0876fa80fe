package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ALTopFrame$148 extends AbstractAction {
  final ALTopFrame frame;
  
  ALTopFrame$148(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Calls itsSYBRGreenManager.analyze() with no app-mode check in this action.
    this.frame.itsSYBRGreenManager.analyze();
  }
}
