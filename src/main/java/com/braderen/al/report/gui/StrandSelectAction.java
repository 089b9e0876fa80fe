/*
 * Swing action shared by the single-strand and double-strand radio buttons. It has the oligo view
 * update its strand display, then sets the radio buttons and the strand toggle button to the state
 * the view returns.
 */
package com.braderen.al.report.gui;


import com.braderen.common.general.utility.CellValues;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StrandSelectAction extends AbstractAction {
   final ALTopFrame topFrame;

   StrandSelectAction(ALTopFrame frame, String name) {
      this.topFrame = frame;
      super(name);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // A click on the radio button for the state already shown returns early. Any other event
      // source skips both checks and always reaches the update.
      if(event.getSource().equals(this.topFrame.itsSingleStrndRBtn)) {
         if(this.topFrame.itsViewOligoPanel.isSingleStrand()) {
            return;
         }
      } else if(event.getSource().equals(this.topFrame.itsDblStrndRBtn)) {
         if(!this.topFrame.itsViewOligoPanel.isSingleStrand()) {
            return;
         }
      }

      // This divider change happens only while the sequence pane is flagged as hidden.
      if(!this.topFrame.isSeqPaneVisible) {
         this.topFrame.aTopSplitPane.setDividerLocation(CellValues.toPixels(0.5D, false));
      }

      // The main panel's return value, true for double strand, drives the buttons. The multiplex
      // tab's panel is updated as well, but its result is ignored.
      boolean doubleStrand = this.topFrame.itsViewOligoPanel.updateStarand();
      this.topFrame.itsViewOligoPanelForMultiplexTab.updateStarand();
      if(doubleStrand) {
         this.topFrame.itsDblStrndRBtn.setSelected(true);
      } else {
         this.topFrame.itsSingleStrndRBtn.setSelected(true);
      }

      // The border is painted and then turned off again for single strand, so the toggle shows a
      // border only while it is selected.
      this.topFrame.itsStrandTglBtn.setBorderPainted(true);
      this.topFrame.itsStrandTglBtn.setSelected(doubleStrand);
      if(!doubleStrand) {
         this.topFrame.itsStrandTglBtn.setBorderPainted(false);
      }

   }
}
