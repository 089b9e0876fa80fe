/*
 * Swing action that asks the top frame's NEAT manager to start an analysis with the mode argument
 * 2.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NEATModeTwoAction extends AbstractAction {
   final ALTopFrame topFrame;

   NEATModeTwoAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsNEATManager.startAnalysis(2);
   }
}
