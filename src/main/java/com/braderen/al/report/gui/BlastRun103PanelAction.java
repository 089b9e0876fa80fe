package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastRun103PanelAction extends AbstractAction {
  final ALTopFrame frame;
  
  BlastRun103PanelAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    ((BlastManager) this.frame.itsBlastManager).runBlast(103);
    // Same effect as BlastRun103ResultsAction: runBlast(103) with no mode check, then the BLAST panel is
    // selected.
    this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsBlastPanel);
  }
}
