/*
 * Swing action that passes each firing straight to the frame's ASPE manager by calling its process
 * method, with no checks of its own.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ASPESearchAction extends AbstractAction {
  final ALTopFrame frame;
  
  ASPESearchAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    this.frame.itsASPEManager.process();
  }
}
