/*
 * Swing action that runs a BLAST with option 101 through the frame's BLAST manager and then brings
 * the matching results panel to the front of the frame's tabbed pane.
 */
package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;
import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AmpliconBlastAction extends AbstractAction {
  final ALTopFrame frame;
  
  AmpliconBlastAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // The multiplex BLAST runs only in app mode 1 while the sequence-info tab titled with the
    // MULT_TAB bundle value is selected; in any other mode or tab, the single BLAST runs and the
    // plain BLAST panel is shown.
    if (this.frame.itsApp.getAppMode() == 1 && this.frame.itsSeqInfoTabPane
      .getSelectedIndex() == this.frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
      ((BlastManager) this.frame.itsBlastManager).runMuxBlast(101, true);
      this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsMuxBlastPanel);
    } else {
      ((BlastManager) this.frame.itsBlastManager).runBlast(101);
      this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsBlastPanel);
    } 
  }
}
