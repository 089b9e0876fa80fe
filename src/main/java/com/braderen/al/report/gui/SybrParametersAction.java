/*
 * Swing action that asks the frame's SYBR Green manager to show its parameters when triggered, and
 * keeps only a reference to the frame.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SybrParametersAction extends AbstractAction {
    final ALTopFrame frame;

    SybrParametersAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsSYBRGreenManager.showParameters();
    }
}
