/*
 * Records which parameter set the print report should include by matching the clicked radio button
 * and storing 37, 38 or 39 in the owner's itsParamToInclude.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PrintPrefParamListener implements ActionListener{
  final PrintPrefDlg owner ;
  public PrintPrefParamListener(PrintPrefDlg od){
    owner = od;
  }

  public void actionPerformed(ActionEvent ae){
      // The three checks are independent; an event from any other source leaves itsParamToInclude
      // unchanged.
      if (ae.getSource().equals(owner.itsSelCorParametersRBtn)){
        owner.itsParamToInclude = 37 ;
      }if (ae.getSource().equals(owner.itsSelAllParametersRBtn)){
        owner.itsParamToInclude = 38 ;
      }if (ae.getSource().equals(owner.itsNoneParametersRBtn)){
        owner.itsParamToInclude = 39 ;
      }
  }

}
