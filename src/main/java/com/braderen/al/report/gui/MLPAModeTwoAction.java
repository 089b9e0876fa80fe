/*
 * Swing action that asks the top frame's MLPA manager to start a design with the mode argument 2.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPAModeTwoAction extends AbstractAction {
   final ALTopFrame topFrame;

   MLPAModeTwoAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsMLPAManager.startDesign(2);
   }
}
