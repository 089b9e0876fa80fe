/*
 * Swing action that builds a new ambiguous-bases dialog for the frame each time it fires and shows
 * it.
 */
package com.braderen.al.report.gui;

import com.braderen.al.report.gui.AmbiguousBasesDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AmbiguousBasesAction extends AbstractAction
{

    AmbiguousBasesAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        // No dialog is kept between firings, so any state it holds is rebuilt from the frame each
        // time.
        AmbiguousBasesDialog aDialog = new AmbiguousBasesDialog(frame);
        aDialog.showDlg();
    }

    private final ALTopFrame frame;
}
