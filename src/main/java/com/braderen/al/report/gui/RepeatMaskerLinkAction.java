/*
 * Action that opens a fixed web page in the user's browser through SiteLauncher; the frame
 * reference is stored but not read by the handler.
 */
package com.braderen.al.report.gui;

import com.braderen.al.report.gui.ALTopFrame;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * opens the RepeatMasker web page
 */
class RepeatMaskerLinkAction extends AbstractAction
{

    final ALTopFrame owner;

    RepeatMaskerLinkAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        try
        {
            SiteLauncher.displaySite("http://www.repeatmasker.org/cgi-bin/WEBRepeatMasker");
        }
        catch(Exception exception)
        {
            // A launch failure is caught and printed as a stack trace, so it does not propagate
            // out of actionPerformed.
            exception.printStackTrace();
        }
    }
}
