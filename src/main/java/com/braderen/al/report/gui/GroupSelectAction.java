/*
 * Swing action shared by the 3-group and 10-group radio buttons. It has the oligo view update its
 * base grouping, then sets the radio buttons and the group toggle button to the mode the view
 * returns.
 */
package com.braderen.al.report.gui;


import com.braderen.common.general.utility.CellValues;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GroupSelectAction extends AbstractAction {
   final ALTopFrame topFrame;

   GroupSelectAction(ALTopFrame frame, String name) {
      this.topFrame = frame;
      super(name);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // A click on the radio button for the mode already shown returns early. Any other event
      // source skips both checks and always reaches the update.
      if(event.getSource().equals(this.topFrame.its3GrpRBtn)) {
         if(this.topFrame.itsViewOligoPanel.is3Group()) {
            return;
         }
      } else if(event.getSource().equals(this.topFrame.its10GrpRBtn)) {
         if(!this.topFrame.itsViewOligoPanel.is3Group()) {
            return;
         }
      }

      if(!this.topFrame.isSeqPaneVisible) {
         // This divider change happens only while the sequence pane is flagged as hidden.
         this.topFrame.aTopSplitPane.setDividerLocation(CellValues.toPixels(0.5D, false));
      }

      // The main panel's returned mode drives the buttons. The multiplex tab's panel is updated as
      // well, but its result is ignored.
      boolean tenGroupMode = this.topFrame.itsViewOligoPanel.updateState();
      this.topFrame.itsViewOligoPanelForMultiplexTab.updateState();
      if(tenGroupMode) {
         this.topFrame.its10GrpRBtn.setSelected(true);
      } else {
         this.topFrame.its3GrpRBtn.setSelected(true);
      }

      // The border is painted and then turned off again outside ten-group mode, so the toggle
      // shows a border only while it is selected.
      this.topFrame.itsBaseGroupTlgBtn.setBorderPainted(true);
      this.topFrame.itsBaseGroupTlgBtn.setSelected(tenGroupMode);
      if(!tenGroupMode) {
         this.topFrame.itsBaseGroupTlgBtn.setBorderPainted(false);
      }

   }
}
