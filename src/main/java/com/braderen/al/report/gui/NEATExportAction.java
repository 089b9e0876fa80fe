/*
 * Swing action that asks the top frame's NEAT manager to export its results. It keeps no state
 * beyond the frame reference.
 */
package com.braderen.al.report.gui;


import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NEATExportAction extends AbstractAction {
   final ALTopFrame topFrame;

   NEATExportAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsNEATManager.exportResults();
   }
}
