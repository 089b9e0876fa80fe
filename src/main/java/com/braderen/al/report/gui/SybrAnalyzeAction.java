/*
 * Runs the SYBR Green manager's analysis each time the action fires.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SybrAnalyzeAction extends AbstractAction {
  /**
   * Set once at construction; the action reads the manager from it on each click.
   */
  final ALTopFrame frame;
  
  SybrAnalyzeAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Calls itsSYBRGreenManager.analyze() with no app-mode check in this action.
    this.frame.itsSYBRGreenManager.analyze();
  }
}
