/*
 * Action that asks the frame's probe manager to export its probes each time it is triggered; any
 * file handling happens inside the manager.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeExportAction extends AbstractAction
{

    final ALTopFrame owner;

    ProbeExportAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsProbeManager.exportProbes();
    }
}
