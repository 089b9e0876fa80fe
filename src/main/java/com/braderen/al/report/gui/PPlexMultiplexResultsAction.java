/*
 * Swing action that calls process on the frame's PPlex primer manager each time it fires, with no
 * mode or selection check of its own.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PPlexMultiplexResultsAction extends AbstractAction {
  final ALTopFrame frame;
  
  PPlexMultiplexResultsAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    this.frame.itsPPlexPrimerManager.process();
  }
}
