/*
 * Swaps the button panel at the bottom of a print preferences dialog each time the selected tab
 * changes. On the primer tab pane, tab 1 gets the panel from btnPanel and every other tab gets
 * searchNBtnPanel; on any other tab pane the same choice is made at tab 2. The owner's
 * itsSearchBtnPanel always holds the panel currently shown, so the next change removes the right
 * one.
 */
package com.braderen.al.report.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PrimerTabChangeListener implements ChangeListener{
  final PrintPrefDlg owner ;
  private PAbstractDlg dialog ;
  public PrimerTabChangeListener(PrintPrefDlg od,PAbstractDlg dlg){
    owner = od;
    dialog = dlg;
  }

  public void stateChanged(ChangeEvent pEvt){

    JTabbedPane tabPane = (JTabbedPane)pEvt.getSource();
    int index = tabPane.getSelectedIndex();
    // The source pane decides which tab index gets btnPanel: index 1 on itsPrimerTabPane, index 2
    // anywhere else.
    if (((JTabbedPane)pEvt.getSource())==owner.itsPrimerTabPane){
      if (index==1){
        // The old panel is removed before the new one is added so the content pane never holds two
        // button panels in the SOUTH region.
        dialog.getContentPane().remove(owner.itsSearchBtnPanel);
        // The new panel is stored on the owner first, so the next tab change removes this panel
        // rather than one already gone.
        owner.itsSearchBtnPanel = owner.btnPanel();
        dialog.getContentPane().add(owner.itsSearchBtnPanel, BorderLayout.SOUTH);
      }
      else{
        dialog.getContentPane().remove(owner.itsSearchBtnPanel);
        owner.itsSearchBtnPanel = owner.searchNBtnPanel();
        dialog.getContentPane().add(owner.itsSearchBtnPanel, BorderLayout.SOUTH);
      }
    }
    else{
      if (index==2){
        dialog.getContentPane().remove(owner.itsSearchBtnPanel);
        owner.itsSearchBtnPanel = owner.btnPanel();
        dialog.getContentPane().add(owner.itsSearchBtnPanel, BorderLayout.SOUTH);
      }else{
        dialog.getContentPane().remove(owner.itsSearchBtnPanel);
        owner.itsSearchBtnPanel = owner.searchNBtnPanel();
        dialog.getContentPane().add(owner.itsSearchBtnPanel, BorderLayout.SOUTH);
      }
    }
  }
}
