/*
 * Forwards each action event to the frame's NEAT manager; beyond the frame given at construction
 * the action keeps no state.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that has the NEAT manager clear its results.
 */
class NEATClearAction extends AbstractAction {
   final ALTopFrame topFrame;

   NEATClearAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsNEATManager.clearResults();
   }
}
