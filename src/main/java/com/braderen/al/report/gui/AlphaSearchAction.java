/*
 * Swing action that runs the alpha search on the frame's alpha probe manager when fired; the
 * design and parameters actions make the identical call.
 */
package com.braderen.al.report.gui;


import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AlphaSearchAction extends AbstractAction {
    final ALTopFrame frame;

    AlphaSearchAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsAlphaProbeManager.runAlphaSearch();
    }
}
