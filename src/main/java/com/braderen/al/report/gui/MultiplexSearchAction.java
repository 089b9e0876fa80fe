/*
 * Swing action behind a shared search command that routes by the visible tabs. The multiplexed
 * sequence info tab runs a multiplex search, and the Aligned Sequences tab runs an aligned capture
 * probe search. Otherwise a non-blank mutation cell in the selected status row sends the selected
 * feature to the mutant primer or mutant probe search, chosen by the main tab. Without a mutation,
 * the main tab picks the plain primer or probe search.
 */
package com.braderen.al.report.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.pp.primer.actions.PPlexPrimerActions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MultiplexSearchAction extends AbstractAction {
   final ALTopFrame topFrame;

   MultiplexSearchAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      if(this.topFrame.itsSeqInfoTabPane.getSelectedIndex() == this.topFrame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
         this.topFrame.itsMultiplexManager.searchMultiplex();
      } else if(this.topFrame.itsSeqInfoTabPane.getSelectedIndex() == this.topFrame.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
         this.topFrame.itsCaptureProbeManager.searchAlignedProbes();
      } else if(!((String)this.topFrame.itsSearchStatusTbl.getModel().getValueAt(this.topFrame.itsSearchStatusTbl.getSelectedRow(), TableColumns.mutationColumn)).trim().equals("")) {
         int featureIndex = -1;
         int selectedFeatureNo = this.topFrame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
         // The primer manager is cast to PPlexPrimerActions here. If neither main tab is selected,
         // a mutant row does nothing.
         if(this.topFrame.itsTabbedPane.getSelectedIndex() == this.topFrame.itsTabbedPane.indexOfTab(MenuBundle.getValue("PRIMER_TAB"))) {
            ((PPlexPrimerActions)this.topFrame.itsPrimerManager).chooseAlternateMutantPrimer(selectedFeatureNo);
         } else if(this.topFrame.itsTabbedPane.getSelectedIndex() == this.topFrame.itsTabbedPane.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"))) {
            this.topFrame.itsCaptureProbeManager.searchMutantProbes(selectedFeatureNo);
         }
      } else if(this.topFrame.itsTabbedPane.getSelectedIndex() == this.topFrame.itsTabbedPane.indexOfTab(MenuBundle.getValue("PRIMER_TAB"))) {
         this.topFrame.itsPrimerManager.searchPrimers();
      } else if(this.topFrame.itsTabbedPane.getSelectedIndex() == this.topFrame.itsTabbedPane.indexOfTab(MenuBundle.getValue("CAPTURE_PROBE_TAB"))) {
         this.topFrame.itsCaptureProbeManager.searchProbes();
      }

   }
}
