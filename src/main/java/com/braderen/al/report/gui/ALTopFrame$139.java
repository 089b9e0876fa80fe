package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ALTopFrame$139 extends AbstractAction {
  final ALTopFrame frame;
  
  ALTopFrame$139(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    ((BlastManager) this.frame.itsBlastManager).runBlast(103);
    // Same effect as ALTopFrame$137: runBlast(103) with no mode check, then the BLAST panel is
    // selected.
    this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsBlastPanel);
  }
}
