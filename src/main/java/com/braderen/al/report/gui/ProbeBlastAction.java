/*
 * Swing action that runs a BLAST with option 107, selects the BLAST panel and asks the frame to
 * show per-sequence results.
 */
package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeBlastAction extends AbstractAction {
  final ALTopFrame frame;
  
  ProbeBlastAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    ((BlastManager) this.frame.itsBlastManager).runBlast(107);
    // There is no mode or MULT_TAB check here, so the single BLAST path is always taken.
    this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsBlastPanel);
    this.frame.showResultsPerSeq(); // the BLAST tab shows the selected sequence's results once its BLAST ends
  }
}
