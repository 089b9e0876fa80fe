/*
 * Swing action that asks the top frame's beacon manager to print. It passes a title looked up in
 * the menu resource bundle under the key PRINT_TITLE.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrintAction extends AbstractAction {
   final ALTopFrame topFrame;

   PrintAction(ALTopFrame frame, String name, Icon icon) {
      this.topFrame = frame;
      super(name, icon);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.topFrame.itsBeaconManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
   }
}
