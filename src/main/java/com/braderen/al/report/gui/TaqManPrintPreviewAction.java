/*
 * Swing action that prints the multiplex report while the sequence-info tab titled with MULT_TAB
 * is selected, and otherwise opens the itsTaqManManager print dialog.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManPrintPreviewAction extends AbstractAction {
  final ALTopFrame frame;
  
  TaqManPrintPreviewAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // No app mode is checked here, unlike the BLAST actions; the selected tab alone decides which
    // manager is used.
    if (this.frame.itsSeqInfoTabPane
      .getSelectedIndex() == this.frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
      this.frame.itsMuxTaqManManager.printMuxReport();
    } else {
      this.frame.itsTaqManManager.showPrintDialog();
    } 
  }
}
