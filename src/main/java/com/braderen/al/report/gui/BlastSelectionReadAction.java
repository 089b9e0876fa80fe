/*
 * Swing action that, when fired, takes the first entry of the frame's selected sequence info,
 * casts it to SeqInfo and reads its length. It then reads the selected row of the frame's table 0
 * and the BLAST column constant into locals, and leaves frame state unchanged.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.TableColumns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BlastSelectionReadAction extends AbstractAction {
  final ALTopFrame frame;
  
  BlastSelectionReadAction(ALTopFrame frame, String name) {
    super(name);
    this.frame = frame;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Reads the current selection but does not act on it
    int i = 103;
    SeqInfo seqInfo = (SeqInfo) this.frame.getSelectedSeqInfo().get(0);
    seqInfo.getLength();
    int j = this.frame.getTable(0).getSelectedRow();
    int k = TableColumns.BLAST_COLUMN;
  }
}
