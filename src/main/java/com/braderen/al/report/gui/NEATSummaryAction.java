/*
 * Passes each action event to the owning frame's NEAT manager; the frame reference set in the
 * constructor is its only state.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that asks the NEAT manager for its summary.
 */
class NEATSummaryAction extends AbstractAction {
   final ALTopFrame topFrame;

   NEATSummaryAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsNEATManager.showSummary();
   }
}
