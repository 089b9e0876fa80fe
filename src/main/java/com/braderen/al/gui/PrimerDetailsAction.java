/*
 * Forwards each action event to the owning frame's primer manager; the action holds only the frame
 * reference given to its constructor.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that asks the primer manager to show details.
 */
class PrimerDetailsAction extends AbstractAction {
   final ALTopFrame topFrame;

   PrimerDetailsAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The manager is looked up on the frame per event, not cached.
      this.topFrame.itsPrimerManager.showDetails();
   }
}
