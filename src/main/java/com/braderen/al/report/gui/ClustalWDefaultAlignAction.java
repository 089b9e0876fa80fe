package com.braderen.al.report.gui;

import com.braderen.msa.tools.MsaTool;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Like ClustalWAlignAction, a fresh MsaTool per action, but calling runDefault() rather than run().
 */
class ClustalWDefaultAlignAction extends AbstractAction {
  final ALTopFrame frame;
  
  ClustalWDefaultAlignAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    (new MsaTool(this.frame)).runDefault();
  }
}
