/*
 * Forwards each action event to the owning frame's primer manager, keeping only the frame
 * reference it was constructed with.
 */
package com.braderen.al.report.gui;


import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that hands primer export to the primer manager.
 */
class PrimerExportAction extends AbstractAction {
   final ALTopFrame topFrame;

   PrimerExportAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsPrimerManager.exportPrimers();
   }
}
