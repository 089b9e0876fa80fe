/*
 * Swing action that starts a TaqMan search only when the frame's checkforJunctionSearch returns
 * false.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.SeqInfo;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManSequenceDesignAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManSequenceDesignAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Design runs only when checkforJunctionSearch returns false; the search reads the
        // selection itself.
        if (!this.frame.checkforJunctionSearch()) {
            // The first selected entry is fetched and cast before the search; if get(0) or the
            // SeqInfo cast throws, searchTaqMan is never called.
            SeqInfo seqInfo = (SeqInfo) this.frame.getSelectedSeqInfo().get(0);
            this.frame.itsTaqManManager.searchTaqMan();
        }
    }
}
