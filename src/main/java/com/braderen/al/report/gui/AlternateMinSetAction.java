/*
 * Sends the alternate minimal-set request to a manager chosen by app mode: the beacon, TaqMan and
 * probe managers for modes 0, 1 and 2. Mode 5 first shows a message box with no parent and then
 * also uses the probe manager. Any other mode does nothing.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

class AlternateMinSetAction extends AbstractAction {
  final ALTopFrame frame;
  
  AlternateMinSetAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // The alternate minimal set goes to itsBeaconManager, itsTaqManManager or itsProbeManager for modes 0, 1
    // and 2; unlike codes 0 and 1, no status reset follows.
    if (this.frame.itsApp.getAppMode() == 0) {
      this.frame.itsBeaconManager.runMinimalProbeSet();
    } else if (this.frame.itsApp.getAppMode() == 1) {
      this.frame.itsTaqManManager.showAlternateMinimalSet();
    } else if (this.frame.itsApp.getAppMode() == 2) {
      this.frame.itsProbeManager.alternateMinimalProbeSet();
    } else if (this.frame.itsApp.getAppMode() == 5) {
      JOptionPane.showMessageDialog(null, "Yet to be implemented 5");
      this.frame.itsProbeManager.alternateMinimalProbeSet();
    } 
  }
}
