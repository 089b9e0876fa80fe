/*
 * Swing action that loads sequences through the frame's MSA load manager when the app is
 * activated, handing it the selected sequence-info tab index first.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MSASeqLoadAction extends AbstractAction {
  final ALTopFrame frame;
  
  MSASeqLoadAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    if (this.frame.itsApp.isActivated()) {
      this.frame.itsMSASeqLoadMng.setSelectedTab(this.frame.itsSeqInfoTabPane.getSelectedIndex());
      this.frame.itsMSASeqLoadMng.loadSequences();
    } else {
      // Nothing is loaded in this branch; only the frame's demo message is shown.
      this.frame.displayDemoMessage();
    } 
  }
}
