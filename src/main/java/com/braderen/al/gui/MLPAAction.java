/*
 * Turns a Swing action event into one call on the owning frame's MLPA manager; the frame reference
 * is its only state.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that asks the MLPA manager for the probe summary.
 */
class MLPAAction extends AbstractAction {
   final ALTopFrame topFrame;

   MLPAAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The manager is read from the frame at click time, not cached.
      this.topFrame.itsMLPAManager.showProbeSummary();
   }
}
