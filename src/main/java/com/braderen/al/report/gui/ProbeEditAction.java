/*
 * Action that asks the frame's probe manager to show the alternate probes for its current
 * selection each time it is triggered.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeEditAction extends AbstractAction
{

    final ALTopFrame owner;

    ProbeEditAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsProbeManager.showAlternateProbes();
    }
}
