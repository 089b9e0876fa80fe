package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastRun103ResultsAction extends AbstractAction {
  final ALTopFrame frame;
  
  BlastRun103ResultsAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    ((BlastManager) this.frame.itsBlastManager).runBlast(103);
    // Same as the single-BLAST branch of TaqManProbeBlastAction but without the mode and MULT_TAB check.
    this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsBlastPanel);
    this.frame.showResultsPerSeq(); // the BLAST tab shows the selected sequence's results once its BLAST ends
  }
}
