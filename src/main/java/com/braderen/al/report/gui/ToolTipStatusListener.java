package com.braderen.al.report.gui;

import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.utility.PToggleBtn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

/**
 * This class implements Mouse Adapter for altering the toolbar button border
 * and the status bar text on move within and move outside of toolbar.
 */
public class ToolTipStatusListener extends MouseAdapter {
  // The owner of this listener
  final ALTopFrame owner;

  /**
   * Constructor.
   *
   * @param frame ALTopFrame
   */
  protected ToolTipStatusListener(ALTopFrame frame) {
    owner = frame;
  }

  /**
   * Set border painted true on toolbar item move and show the matching
   * status bar text.
   */
  public void mouseEntered(MouseEvent e) {

    // The listener must only be attached to AbstractButton sources, or this cast throws
    // ClassCastException.
    AbstractButton temp = (AbstractButton) e.getSource();

    // Only enabled buttons get the hover border, but the status text below is set for disabled
    // ones too.
    if (temp.isEnabled()) {
      temp.setBorderPainted(true);
    }

    // The button is identified by its tooltip text, compared against bundle values, so tooltips
    // must come from the same bundle keys.
    String tipString = temp.getToolTipText();
    if (tipString.equals(ALMenuBundle.getValue("TOOLTIP_OVERLOOK"))) {
      owner.itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue(
          "STATUSBAR_OVERLOOK_SNP"));
    }
    if (tipString.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"))) {
      owner.itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue(
          "STATUSBAR_BASES_PER_BLOCK"));
    }
    if (tipString.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"))) {
      owner.itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue(
          "STATUSBAR_SEQUENCE_STRAND"));
    }

  }

  /**
   * Make it normal on move outside of toolbar item.
   */
  public void mouseExited(MouseEvent e) {

    AbstractButton temp = (AbstractButton) e.getSource();
    // Toggle buttons keep their border while active, so the border shows their state; a PToggleBtn
    // loses it only when getNextState() returns 0.
    if (temp instanceof PToggleBtn) {
      if (((PToggleBtn)temp).getNextState() == 0) {
        temp.setBorderPainted(false);
      }
    }
    else if (temp instanceof JToggleButton) {
      if (!((JToggleButton)temp).isSelected()) {
        temp.setBorderPainted(false);
      }
    }

    // Leaving any button always resets the status bar to the READY message.
    owner.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));

  }

}
