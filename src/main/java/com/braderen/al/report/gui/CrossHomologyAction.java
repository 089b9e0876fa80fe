/*
 * Swing action that asks the frame's BLAST manager to show homology; the field is cast to
 * BlastManager, so it must hold one at run time.
 */
package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CrossHomologyAction extends AbstractAction {
  final ALTopFrame frame;
  
  CrossHomologyAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    ((BlastManager) this.frame.itsBlastManager).showHomology();
  }
}
