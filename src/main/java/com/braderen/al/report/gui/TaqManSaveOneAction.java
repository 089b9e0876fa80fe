/*
 * Swing action that fetches PRINT_TITLE from ALMenuBundle on each click and passes it to the
 * TaqMan manager's exportAlternateReport; TaqManSaveZeroAction sends the same title to
 * exportReport.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManSaveOneAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManSaveOneAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Counterpart of TaqManSaveZeroAction: the alternate report (type 3) instead of type 1.
        this.frame.itsTaqManManager.exportAlternateReport(ALMenuBundle.getValue("PRINT_TITLE"));
    }
}
