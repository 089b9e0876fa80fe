/*
 * Action that opens a fixed web address in the user's browser through SiteLauncher each time it
 * fires; the frame reference is stored but not used by the handler.
 */
package com.braderen.al.report.gui;

import com.braderen.al.report.gui.ALTopFrame;

import com.braderen.toolkit300.SiteLauncher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * opens the EBI web site
 */
class EbiLinkAction extends AbstractAction
{

    final ALTopFrame owner;

    EbiLinkAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        try
        {
            SiteLauncher.displaySite("http://www.ebi.ac.uk/");
        }
        catch(Exception exception)
        {
            // Any failure to open the page is caught and printed as a stack trace, so it never
            // propagates into the Swing event dispatch.
            exception.printStackTrace();
        }
    }
}
