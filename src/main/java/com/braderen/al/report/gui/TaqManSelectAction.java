/*
 * Swing action that routes TaqMan design by the sequence tab in view: taxa search for the aligned
 * panel, a multiplex search of type 0 for the MULT_TAB tab in app mode 1, else the plain search.
 */
package com.braderen.al.report.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManSelectAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManSelectAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Checked first, so the aligned panel takes the taxa search even in app mode 1; equals is
        // called on the selected component, which must not be null.
        if (this.frame.itsSeqInfoTabPane.getSelectedComponent().equals(this.frame.itsAlignedSeqPanel)) {
            this.frame.itsTaqManManager.searchTaxaTaqMan(ALTopLevelDirector.TAXA_SEARCH_MODE);
        } else if (this.frame.itsApp.getAppMode() == 1 && this.frame.itsSeqInfoTabPane.getSelectedIndex() == this.frame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
            this.frame.itsMuxTaqManManager.runMuxSearchOfType(0, false);
        } else {
            this.frame.itsTaqManManager.searchTaqMan();
        }
    }
}
