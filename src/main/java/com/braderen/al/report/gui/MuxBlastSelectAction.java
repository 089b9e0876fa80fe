/*
 * Swing action that runs either a multiplex BLAST or a single BLAST, both with the argument 102,
 * and then brings the matching results panel to the front.
 */
package com.braderen.al.report.gui;


import com.braderen.oligoproject.MenuBundle;

import com.braderen.al.manager.BlastManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxBlastSelectAction extends AbstractAction {
    final ALTopFrame frame;

    MuxBlastSelectAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The multiplex branch is taken only in app mode 1 with the tab titled by MULT_TAB
        // selected; any other mode or tab falls through to the single BLAST below.
        if (this.frame.itsApp.getAppMode() == 1 && this.frame.itsSeqInfoTabPane.getSelectedIndex() == this.frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
            ((BlastManager) this.frame.itsBlastManager).runMuxBlast(102, true);
            this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsMuxBlastPanel);
            return;
        }
        ((BlastManager) this.frame.itsBlastManager).runBlast(102);
        this.frame.itsTabbedPane.setSelectedComponent(this.frame.itsBlastPanel);
        this.frame.showResultsPerSeq(); // the BLAST tab shows the selected sequence's results once its BLAST ends
    }
}
