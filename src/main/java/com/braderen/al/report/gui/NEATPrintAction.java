/*
 * Passes each action event straight to the frame's NEAT manager, holding nothing but the frame
 * reference from its constructor.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that has the NEAT manager print its results.
 */
class NEATPrintAction extends AbstractAction {
   final ALTopFrame topFrame;

   NEATPrintAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsNEATManager.printResults();
   }
}
