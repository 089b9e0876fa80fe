package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManToggleAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManToggleAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.frame.itsSeqInfoTabPane.getSelectedIndex() == this.frame.itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            // The oligo table panel is set before showAlignedResults is called. Swapping the two
            // calls changes what the manager holds at that point.
            this.frame.itsTaqManManager.setOligoTablePanel(this.frame.itsOligoTblPanel);
            this.frame.itsTaqManManager.showAlignedResults();
            return;
        }
        this.frame.itsTaqManManager.showResults();
    }
}
