/*
 * Swing action that, when fired, asks the top frame's MLPA manager to start a design with the mode
 * argument 1.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPAModeOneAction extends AbstractAction {
   /**
    * Frame whose MLPA manager gets the design request; it is set once at construction.
    */
   final ALTopFrame topFrame;

   MLPAModeOneAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsMLPAManager.startDesign(1);
   }
}
