/*
 * Toolbar or menu action that asks the owning frame's capture-probe manager to run on its current
 * selection, each time it fires.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class CaptureRunAction extends AbstractAction
{

    final ALTopFrame owner;

    CaptureRunAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsCaptureProbeManager.runSelected();
    }
}
