package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that hands probe printing to the frame's MLPA manager.
 */
class MLPAPrintAction extends AbstractAction {
   final ALTopFrame topFrame;

   MLPAPrintAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsMLPAManager.printProbes();
   }
}
