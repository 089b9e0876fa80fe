/*
 * Routes each export event to one of two capture probe manager calls, chosen by the frame's
 * isAligedSeqSelected flag as it stands when the event fires.
 */
package com.braderen.al.report.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Exports aligned probes when aligned sequences are selected, otherwise the standard probe set.
 */
class CaptureProbeExportAction extends AbstractAction {
   final ALTopFrame topFrame;

   CaptureProbeExportAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The flag belongs to the frame, and this action only reads it.
      if(this.topFrame.isAligedSeqSelected) {
         this.topFrame.itsCaptureProbeManager.exportAlignedProbes();
      } else {
         this.topFrame.itsCaptureProbeManager.exportProbes();
      }

   }
}
