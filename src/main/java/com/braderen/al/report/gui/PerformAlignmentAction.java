/*
 * Swing action that aligns the frame's selected sequences through the MSA load manager, but only
 * when their count stays within a limit taken from the settings bundle.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.utility.MessageDialog;
import com.braderen.msa.resources.MsaMessages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PerformAlignmentAction extends AbstractAction {
  final ALTopFrame frame;
  
  PerformAlignmentAction(ALTopFrame frame, String name, Icon icon) {
    super(name, icon);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // The limit is parsed on every firing, so a non-numeric setting throws NumberFormatException.
    // A count equal to the limit still aligns; for example, with a limit of 50, 50 selected
    // sequences align and 51 show the message.
    if (this.frame.getSelectedSeqInfo()
      .size() <= Integer.parseInt(MsaMessages.SETTINGS.getString("ALIGN_SEQS_MAX_LIMIT"))) {
      this.frame.itsMSASeqLoadMng.alignSequences();
    } else {
      MessageDialog.showDlg(MsaMessages.MESSAGES.getString("ALIGN_SEQS_MAX_LIMIT_MSG"));
    } 
  }
}
