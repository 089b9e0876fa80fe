/*
 * Forwards each action event to the owning frame's ASPE manager, keeping only the frame reference
 * it was constructed with.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that asks the ASPE manager to show details.
 */
class ASPEDetailsAction extends AbstractAction {
   final ALTopFrame topFrame;

   ASPEDetailsAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Read from the frame on every event.
      this.topFrame.itsASPEManager.showDetails();
   }
}
