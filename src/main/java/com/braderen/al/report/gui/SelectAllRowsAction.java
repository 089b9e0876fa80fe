/*
 * Swing action that selects every row of one table chosen by application mode. Mode 99 uses the
 * MLPA group sequence table and mode 107 the NEAT set status table.
 */
package com.braderen.al.report.gui;


import com.braderen.common.config.GlobalFlags;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SelectAllRowsAction extends AbstractAction {
   final ALTopFrame topFrame;

   SelectAllRowsAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Nothing happens while the global table selection flag is off, in any other mode, or when
      // the chosen table has no rows.
      if(GlobalFlags.tableSelectionEnabled) {
         if(this.topFrame.itsApp.getAppMode() == 99) {
            if(this.topFrame.itsMLPAGroupSeqPanel.getTable().getRowCount() != 0) {
               this.topFrame.itsMLPAGroupSeqPanel.getTable().selectAll();
            }
         } else if(this.topFrame.itsApp.getAppMode() == 107 && this.topFrame.itsNEATSetStatusPanel.getTable().getRowCount() != 0) {
            this.topFrame.itsNEATSetStatusPanel.getTable().selectAll();
         }
      }

   }
}
