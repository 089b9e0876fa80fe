package com.braderen.al.report.gui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;

/**
 * This class implements Mouse Adapter for altering the button border on move
 * within and move outside of the buttons.
 */
class ButtonHoverBorderListener extends MouseAdapter {

  // The owner of this listener
  final PreferencesDlg owner;

  /**
   * Constructor.
   *
   * @param dlg PreferencesDlg
   */
  ButtonHoverBorderListener(PreferencesDlg dlg) {
    owner = dlg;
  }

  /**
   * mouseEntered
   *
   * @param e MouseEvent
   */
  public void mouseEntered(MouseEvent e) {
    // Each event replaces the whole border: a line on hover, a raised bevel on exit and a lowered
    // bevel on press. Non-button sources make the cast throw.
    AbstractButton button = ((AbstractButton) e.getSource());
    button.setBorder(BorderFactory.createLineBorder(Color.pink));
  }

  /**
   * mouseExited
   *
   * @param e MouseEvent
   */
  public void mouseExited(MouseEvent e) {
    AbstractButton button = (AbstractButton) e.getSource();
    button.setBorder(BorderFactory.createRaisedBevelBorder());
  }

  /**
   * mousePressed
   *
   * @param e MouseEvent
   */
  public void mousePressed(MouseEvent e) {
    AbstractButton button = (AbstractButton) e.getSource();
    // There is no mouseReleased handler, so the lowered border stays after a click until the
    // pointer leaves.
    button.setBorder(BorderFactory.createLoweredBevelBorder());
  }
}
