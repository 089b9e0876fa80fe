package com.braderen.al.report.gui;

import com.braderen.msa.tools.MsaTool;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Like ALTopFrame$156, a fresh MsaTool per action, but calling runDefault() rather than run().
 */
class ALTopFrame$157 extends AbstractAction {
  final ALTopFrame frame;
  
  ALTopFrame$157(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    (new MsaTool(this.frame)).runDefault();
  }
}
