/*
 * Action that asks the frame's probe manager to show its summary each time it is triggered, with
 * no conditions.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeSummaryAction extends AbstractAction
{

    final ALTopFrame owner;

    ProbeSummaryAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsProbeManager.showSummary();
    }
}
