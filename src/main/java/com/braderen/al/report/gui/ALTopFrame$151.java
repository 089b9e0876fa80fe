package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ALTopFrame$151 extends AbstractAction {
  final ALTopFrame frame;
  
  ALTopFrame$151(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Only calls display(); analyzing is a separate action, ALTopFrame$150, on the same manager.
    this.frame.itsTemplateStructManager.showSelectedStructure();
  }
}
