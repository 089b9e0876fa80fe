/*
 * Swing action that runs BLAST with the code 116 through the top frame's BLAST manager and then
 * selects the BLAST panel's tab. The manager is cast to BlastManager, so the frame must hold that
 * type.
 */
package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BlastRun116Action extends AbstractAction {
   final ALTopFrame topFrame;

   BlastRun116Action(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ((BlastManager)this.topFrame.itsBlastManager).runBlast(116);
      // The tab switch comes after the run call, so the BLAST panel is shown once the call
      // returns.
      this.topFrame.itsTabbedPane.setSelectedComponent(this.topFrame.itsBlastPanel);
   }
}
