/*
 * Swing action that runs a BLAST with option 103, as a multiplex BLAST in app mode 1 with the
 * MULT_TAB tab selected and as a single BLAST otherwise, and then selects the matching results
 * panel.
 */
package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManProbeBlastAction extends AbstractAction {
  final ALTopFrame frame;
  
  TaqManProbeBlastAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    if (this.frame.itsApp.getAppMode() == 1 && this.frame.itsSeqInfoTabPane
      .getSelectedIndex() == this.frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
      ((BlastManager) this.frame.itsBlastManager).runMuxBlast(103, true);
      this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsMuxBlastPanel);
    } else {
      ((BlastManager) this.frame.itsBlastManager).runBlast(103);
      this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsBlastPanel);
      this.frame.showResultsPerSeq(); // the BLAST tab shows the selected sequence's results once its BLAST ends
    } 
  }
}
