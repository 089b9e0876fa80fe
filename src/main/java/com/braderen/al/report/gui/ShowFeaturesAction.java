/*
 * Swing action that shows features through the frame's feature manager: the alternate features in
 * app mode 99 only, and the normal features in every other mode.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowFeaturesAction extends AbstractAction {
  final ALTopFrame frame;
  
  ShowFeaturesAction(ALTopFrame frame, String name) {
    super(name);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    if (this.frame.itsApp.getAppMode() == 99) {
      this.frame.itsFeatureManager.showAlternateFeatures();
    } else {
      this.frame.itsFeatureManager.showFeatures();
    } 
  }
}
