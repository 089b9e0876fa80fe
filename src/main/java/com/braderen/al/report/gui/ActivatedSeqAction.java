/*
 * Swing action that exports sequences through the top frame's sequence manager when the
 * application reports itself activated, and otherwise shows the frame's demo message.
 */
package com.braderen.al.report.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ActivatedSeqAction extends AbstractAction {
   final ALTopFrame topFrame;

   ActivatedSeqAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Activation is checked again on every click, so the same action changes behaviour without
      // being rebuilt.
      if(this.topFrame.itsApp.isActivated()) {
         this.topFrame.itsSeqManager.exportSequences();
      } else {
         this.topFrame.displayDemoMessage();
      }

   }
}
