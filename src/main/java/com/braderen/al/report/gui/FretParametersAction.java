/*
 * Swing action that runs searchFRETProbes on the frame's FRET manager when fired, the same call
 * that FretSearchAction makes.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretParametersAction extends AbstractAction {
    final ALTopFrame frame;

    FretParametersAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsFRETManager.searchFRETProbes();
    }
}
