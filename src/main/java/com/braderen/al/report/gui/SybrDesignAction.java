/*
 * Swing action that first reads the first entry of the frame's selected sequence list, then runs
 * SYBR Green design through the frame's manager only when checkforJunctionSearch returns false.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.SeqInfo;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SybrDesignAction extends AbstractAction {
    final ALTopFrame frame;

    SybrDesignAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SeqInfo seqInfo = (SeqInfo) this.frame.getSelectedSeqInfo().get(0);
        if (!this.frame.checkforJunctionSearch()) {
            this.frame.itsSYBRGreenManager.design();
        }
    }
}
