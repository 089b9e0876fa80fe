/*
 * Swing action that starts the FRET probe search on the frame's FRET manager, reading that manager
 * from the stored frame at each trigger.
 */
package com.braderen.al.report.gui;


import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretSearchAction extends AbstractAction {
    final ALTopFrame frame;

    FretSearchAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsFRETManager.searchFRETProbes();
    }
}
