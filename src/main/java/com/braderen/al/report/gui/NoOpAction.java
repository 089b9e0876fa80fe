/*
 * Swing action that keeps a label, an icon and the frame, but changes no state when it fires.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NoOpAction extends AbstractAction {
  final ALTopFrame frame;
  
  NoOpAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  // No action is bound to this entry
  @Override
  public void actionPerformed(ActionEvent event) {}
}
