/*
 * Swing action that asks the top frame's capture probe manager to show details. It keeps no state
 * beyond the frame reference.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CaptureProbeDetailsAction extends AbstractAction {
   final ALTopFrame topFrame;

   CaptureProbeDetailsAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsCaptureProbeManager.showDetails();
   }
}
