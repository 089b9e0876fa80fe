package com.braderen.al.report.gui;

import com.braderen.msa.tools.MsaTool;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Builds a new MsaTool on every action and calls run(); ALTopFrame$157 uses runDefault() instead.
 */
class ALTopFrame$156 extends AbstractAction {
  final ALTopFrame frame;
  
  ALTopFrame$156(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    (new MsaTool(this.frame)).run();
  }
}
