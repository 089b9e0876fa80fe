/*
 * Swing action that asks the top frame's MLPA manager to export probes. It keeps no state beyond
 * the frame reference.
 */
package com.braderen.al.report.gui;


import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPAExportAction extends AbstractAction {
   final ALTopFrame topFrame;

   MLPAExportAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsMLPAManager.exportProbes();
   }
}
