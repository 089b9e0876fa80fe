/*
 * Swing action, built with a label and no icon, that makes the frame's BLAST manager select option
 * 105 each time it fires.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastOption105Action extends AbstractAction {
  final ALTopFrame frame;
  
  BlastOption105Action(ALTopFrame frame, String name) {
    super(name);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    this.frame.itsBlastManager.selectBlastOption(105);
  }
}
