/*
 * Swing action, built with a label only, that passes each firing to the frame's export method.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResultsExportAction extends AbstractAction {
  final ALTopFrame frame;
  
  ResultsExportAction(ALTopFrame frame, String name) {
    super(name);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    this.frame.export();
  }
}
