/*
 * Swing action that chooses the MLPA probe design routine from the type cell in the first row of
 * the MLPA probe panel's table.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import com.braderen.mlpa.manager.MLPAManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPAMutationAction extends AbstractAction {
   final ALTopFrame topFrame;

   MLPAMutationAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Only row 0 is checked, so the table needs at least one row. Any value other than
      // "Mutation" leads to the standard probe design.
      if(this.topFrame.getMLPAProbePanel().getTable().getModel().getValueAt(0, MLPAManager.typeColumn).equals("Mutation")) {
         this.topFrame.itsMLPAManager.designMutationProbes();
      } else {
         this.topFrame.itsMLPAManager.designStandardProbes();
      }

   }
}
