package com.braderen.al.report.gui;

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
            // The oligo table panel is set before the status is shown. Swapping the two
            // calls changes what the manager holds at that point.
            this.frame.itsTaqManManager.setCombinedTablePanel(this.frame.itsOligoTblPanel);
            this.frame.itsTaqManManager.showSelectedStatus();
            return;
        }
        this.frame.itsTaqManManager.showSelectedStatus();
    }
}
