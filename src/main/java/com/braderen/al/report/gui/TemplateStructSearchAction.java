/*
 * Swing action that, each time it fires, starts a structure search through the frame's template
 * structure manager and ignores the event.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TemplateStructSearchAction extends AbstractAction {
  final ALTopFrame frame;
  
  /**
   * Name and icon go to AbstractAction, which shows them on the buttons and menu items bound to
   * it.
   */
  TemplateStructSearchAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Calls itsTemplateStructManager.searchStructures(); TemplateStructShowAction separately calls display() on the
    // same manager.
    this.frame.itsTemplateStructManager.searchStructures();
  }
}
