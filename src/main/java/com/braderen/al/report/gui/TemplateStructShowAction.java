package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TemplateStructShowAction extends AbstractAction {
  final ALTopFrame frame;
  
  TemplateStructShowAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Only calls display(); analyzing is a separate action, TemplateStructSearchAction, on the same manager.
    this.frame.itsTemplateStructManager.showSelectedStructure();
  }
}
