/*
 * Needs the frame's itsBlastManager to be a BlastManager and its itsBlastPanel to be a tab of
 * itsTabbedPane; the action itself holds only the frame.
 */
package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Same behaviour as BlastRun103Action: runs BLAST with 103, then shows the BLAST panel.
 */
class BlastRun103SelectAction extends AbstractAction {
   final ALTopFrame topFrame;

   BlastRun103SelectAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ((BlastManager)this.topFrame.itsBlastManager).runBlast(103);
      // Runs only after runBlast returns, so a ClassCastException from the cast skips the tab
      // switch.
      this.topFrame.itsTabbedPane.setSelectedComponent(this.topFrame.itsBlastPanel);
   }
}
