package com.braderen.oligoproject.print.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Just an empty action listener
 */
class EmptyActionListener implements ActionListener
{
  ////////////////////////////////////////////////////////////////////////////////////////////////
  //                    P u b l i c   M e t h o d s
  ////////////////////////////////////////////////////////////////////////////////////////////////

  public void actionPerformed(ActionEvent ae)
  {

  }
}
