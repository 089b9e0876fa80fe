/*
 * Switches the main frame to the application mode whose menu item was clicked, trying to keep the
 * row selection the user had before the switch. The handler matches the action command against
 * menu bundle values, returns at once if that mode is already active, and otherwise calls
 * switchToMode with the mode's number and, for most modes, addSequencesTab. Mode numbers used here
 * are 0 beacon, 1 TaqMan, 2 probe, 3 AlphaScreen, 4 FRET, 5 SYBR Green, 99 MLPA, 102 PamArray, 107
 * NEAT and 108 PP.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Action to be performed when menu item of Mode menu is clicked.
 * These menu items represent the various modes of main frame and on
 * its selection the corresponding mode is loaded to main frame.
 */
class ModeMenuActionListener implements ActionListener {
  //Container of this listener.
  final ALTopFrame owner;

/**
   * Constructor.
   * @param frame The top frame of the application.
   */
  ModeMenuActionListener(ALTopFrame frame) {
    owner = frame;

  }

  /**
   * Action to be performed when some menuitem of Mode menu is clicked.
   *
   * @param e ActionEvent.
   */
  public void actionPerformed(ActionEvent e) {
    // Only one of the two indices is captured, chosen by which table is selected; the other stays
    // -1, which each restore step treats as nothing to restore.
    int nSelItem = -1;
    int nSelVirtItem = -1;
    // The selection is read before any mode switch so it can be reapplied once the frame has been
    // rebuilt; for example, row 3 of the aligned table gives nSelItem 3 and nSelVirtItem -1.
    if (owner.isAligedSeqSelected()) {
      nSelItem = owner.itsAlignedSeqPanel.getTable().getSelectedRow();
    }
    else {
      nSelVirtItem = owner.itsSearchStatusTbl.getSelectedRow();
    }
    if (e.getActionCommand().equals(ALMenuBundle.getValue("BEACON_MODE"))) {
      // Choosing the mode already in use returns early, so the frame and both table selections are
      // left as they are.
      if (owner.getApp().getAppMode() == 0) {
        return;
      }
      owner.switchToMode(0);
      owner.addSequencesTab();
      // The aligned-table check is repeated after the switch, so a row is reapplied only to the
      // table that is selected in the new mode.
      if (owner.isAligedSeqSelected()) {
        if (nSelItem >= 0) {
          owner.itsAlignedSeqPanel.getTable().setRowSelectionInterval(nSelItem, nSelItem);
        }
      }
      else {
        if (nSelVirtItem >= 0) {
          owner.itsSearchStatusTbl.setRowSelectionInterval(nSelVirtItem, nSelVirtItem);
        }
      }

    }
    else if (e.getActionCommand().equals(ALMenuBundle.getValue(
        "TAQMAN_MODE"))) {
      if (owner.getApp().getAppMode() == 1) {
        return;
      }
      owner.switchToMode(1);
      owner.addSequencesTab();
      if (owner.isAligedSeqSelected()) {
        if (nSelItem >= 0) {
          owner.itsAlignedSeqPanel.getTable().setRowSelectionInterval(nSelItem, nSelItem);
        }
      }
      else {
        if (nSelVirtItem >= 0) {
          owner.itsSearchStatusTbl.setRowSelectionInterval(nSelVirtItem, nSelVirtItem);
        }
      }
    }
      else if (e.getActionCommand().equals(ALMenuBundle.getValue(
         "ALPHASCREEN_MODE"))) {
        if (owner.getApp().getAppMode() == 3) {
          return;
        }
        // This branch only switches mode and restores neither selection.
        owner.switchToMode(3);
    }
      else if (e.getActionCommand().equals(ALMenuBundle.getValue(
         "FRET_MODE"))) {
        if (owner.getApp().getAppMode() == 4) {
          return;
        }
        owner.switchToMode(4);
        // Only the search status row is restored here, so a row captured from the aligned table is
        // not reapplied.
        if (nSelVirtItem >= 0) {
          owner.itsSearchStatusTbl.setRowSelectionInterval(nSelVirtItem, nSelVirtItem);
        }
      }
    else if (e.getActionCommand().equals(ALMenuBundle.getValue(
        "SYBRGREEN_MODE"))) {
      if (owner.getApp().getAppMode() == 5) {
        return;
      }
      owner.switchToMode(5);
      owner.addSequencesTab();
      
      if (owner.isAligedSeqSelected()) {
        if (nSelItem >= 0) {
          owner.itsAlignedSeqPanel.getTable().setRowSelectionInterval(nSelItem, nSelItem);
        }
      } else {
        if (nSelVirtItem >= 0) {
          owner.itsSearchStatusTbl.setRowSelectionInterval(nSelVirtItem, nSelVirtItem);
        }
      } 
    }
    else if (e.getActionCommand().equals(ALMenuBundle.getValue("PROBE_MODE"))) {
      if (owner.getApp().getAppMode() == 2) {
        return;
      }
      owner.switchToMode(2);
      if (owner.isAligedSeqSelected()) {
        if (nSelItem >= 0) {
          owner.itsAlignedSeqPanel.getTable().setRowSelectionInterval(nSelItem, nSelItem);
        }
      }
      else {
        if (nSelVirtItem >= 0) {
          owner.itsSearchStatusTbl.setRowSelectionInterval(nSelVirtItem, nSelVirtItem);
        }
      }
    }
    else if (e.getActionCommand().equals(ALMenuBundle.getValue("MLPA_MODE"))) {
      if (owner.getApp().getAppMode() == 99) {
        return;
      }
      owner.switchToMode(99);
      owner.addSequencesTab();
      // As in the FRET branch, only the search status selection is reapplied.
      if (nSelVirtItem >= 0) {
        owner.itsSearchStatusTbl.setRowSelectionInterval(nSelVirtItem, nSelVirtItem);
      }
    }
    else if (e.getActionCommand().equals(ALMenuBundle.getValue("PAMARRAY_MODE"))) {
       if (owner.getApp().getAppMode() == 102) {
         return;
       }
       owner.switchToMode(102);
       owner.addSequencesTab();
       if (nSelVirtItem >= 0) {
         owner.itsSearchStatusTbl.setRowSelectionInterval(nSelVirtItem, nSelVirtItem);
       }
    }
    else if (e.getActionCommand().equals(ALMenuBundle.getValue("NEAT_MODE"))) {
      if (owner.getApp().getAppMode() == 107) {
        return;
      }
      // The product batch number decides whether NEAT can be entered; a number containing "AL"
      // leads to the activation prompt instead of a mode switch.
      String sBatchNo = (String)Application.PROD_INFO_HASHMAP.get("batchNo");
      if (sBatchNo.indexOf("AL") != -1) {
        //ask the user whether to request activation of this mode
        String[] options = {MenuBundle.getValue("CONTACT_DXTERITY"),
            MenuBundle.getValue("DIALOG_BUTTON_CANCEL")};
        // Message type -1 is passed, so the dialog shows no standard icon; the result is the index
        // of the chosen option, or -1 if the dialog is closed.
        int nOption = JOptionPane.showOptionDialog(owner, //show the dialog
            MSGBundle.getValue("CONTACT_DXTERITY_MSG"),
            MenuBundle.getValue("CONTACT_DXTERITY_DLG_TITLE"),
            JOptionPane.YES_NO_OPTION, -1,
            null, options, options[0]);

        if (nOption == 0) { //zero when the contact option is chosen, 1 on cancel
          try {
            // The user's e-mail is added as a query parameter so the activation request page is
            // pre-filled; a failure to open the site is only printed.
            SiteLauncher.displaySite("http://www.vendor.example/jsp/customer/NEATRequestActivation.jsp?Email=" + owner.getEmailIDOfUser());
          }
          catch (IOException exp) {
            exp.printStackTrace();
          }
        }
      }
      else {
        owner.switchToMode(107);
        owner.addSequencesTab();
        if (nSelVirtItem >= 0) {
          owner.itsSearchStatusTbl.setRowSelectionInterval(nSelVirtItem, nSelVirtItem);
        }
      }
      // keep the mode button of the current mode selected
      switch(owner.itsApp.getAppMode())
        {
          case 0:
          owner.itsBeaconButton.setSelected(true);
          break;
          case 1:
          owner.itsTaqManButton.setSelected(true);
          break;
          case 5:
          owner.itsSYBRGButton.setSelected(true);
          break;
          case 2:
          owner.itsProbeButton.setSelected(true);
          break;
          case 99:
          owner.itsMLPAButton.setSelected(true);
          break;
          case 102:
          owner.itsPamArrayButton.setSelected(true);
          break;  
          case 4:
            owner.itsFretButton.setSelected(true);
            break;
         case 108:
           owner.itsPPButton.setSelected(true);
           default:
      }
    }
    else if (e.getActionCommand().equals(ALMenuBundle.getValue("PP_MODE"))) {
      if (owner.getApp().getAppMode() == 108) {
        return;
      }
      owner.switchToMode(108);
      owner.addSequencesTab();
      // The row count check keeps setRowSelectionInterval from being given an index past the end
      // of the table, which JTable rejects with IllegalArgumentException; for example, a saved row
      // 5 in a 4-row table is skipped.
      if ((nSelVirtItem >= 0) && (nSelVirtItem < owner.itsSearchStatusTbl.getRowCount())) {
        owner.itsSearchStatusTbl.setRowSelectionInterval(nSelVirtItem, nSelVirtItem);
      }
    }
  }
}
