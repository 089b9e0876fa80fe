/*
 * Swing action that runs the primer manager's search. The exception is application mode 108 when
 * the selected status row has a non-blank mutation cell: then it requests an alternate mutant
 * primer for the feature selected in the mutant status panel and returns.
 */
package com.braderen.al.report.gui;


import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.pp.primer.actions.PPlexPrimerActions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerSearchAction extends AbstractAction {
   final ALTopFrame topFrame;

   PrimerSearchAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The status table is read only in mode 108, so other modes need no selected row.
      if(this.topFrame.itsApp.getAppMode() == 108) {
         if(!((String)this.topFrame.itsSearchStatusTbl.getModel().getValueAt(this.topFrame.itsSearchStatusTbl.getSelectedRow(), TableColumns.mutationColumn)).trim().equals("")) {
            int selectedFeatureNo = this.topFrame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
            ((PPlexPrimerActions)this.topFrame.itsPrimerManager).chooseAlternateMutantPrimer(selectedFeatureNo);
            return;
         }
      }

      this.topFrame.itsPrimerManager.searchPrimers();
   }
}
