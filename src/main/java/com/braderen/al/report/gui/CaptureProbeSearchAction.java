/*
 * Swing action that picks one of three capture probe searches. It runs the aligned search when the
 * frame flags an aligned sequence as selected, and the mutant search for the selected feature when
 * the selected status row has a non-blank mutation cell. In every other case it runs the plain
 * search.
 */
package com.braderen.al.report.gui;


import com.braderen.oligoproject.general.gui.TableColumns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CaptureProbeSearchAction extends AbstractAction {
   final ALTopFrame topFrame;

   CaptureProbeSearchAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // This flag is checked first, so the search status table is read only when no aligned
      // sequence is selected. That table then needs a selected row and a String mutation cell.
      if(this.topFrame.isAligedSeqSelected) {
         this.topFrame.itsCaptureProbeManager.searchAlignedProbes();
      } else if(!((String)this.topFrame.itsSearchStatusTbl.getModel().getValueAt(this.topFrame.itsSearchStatusTbl.getSelectedRow(), TableColumns.mutationColumn)).trim().equals("")) {
         int featureIndex = -1;
         // The feature number comes from the mutant sequence status panel, not from the status
         // table row.
         int selectedFeatureNo = this.topFrame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
         this.topFrame.itsCaptureProbeManager.searchMutantProbes(selectedFeatureNo);
      } else {
         this.topFrame.itsCaptureProbeManager.searchProbes();
      }

   }
}
