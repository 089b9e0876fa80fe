package com.braderen.al.report.gui;

import com.braderen.msa.tools.MsaTool;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Builds a new MsaTool on every action and calls run(); ClustalWDefaultAlignAction uses runDefault() instead.
 */
class ClustalWAlignAction extends AbstractAction {
  final ALTopFrame frame;
  
  ClustalWAlignAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    (new MsaTool(this.frame)).run();
  }
}
