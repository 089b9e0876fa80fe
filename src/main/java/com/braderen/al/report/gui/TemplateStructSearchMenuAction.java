package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TemplateStructSearchMenuAction extends AbstractAction {
  final ALTopFrame frame;
  
  TemplateStructSearchMenuAction(ALTopFrame frame, String name) {
    super(name);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Opens the template structure search with its options; built without an icon, unlike the analyze and
    // display actions.
    this.frame.itsTemplateStructManager.searchStructures();
  }
}
