/*
 * Builds a help menu whose only item added here, present when aShowAbout is true, opens a new
 * modal about box for the stored frame each time it is chosen.
 */
package com.braderen.toolkit300.help;

import com.braderen.oligoproject.app.AppContext;
import com.braderen.toolkit300.utility.PMenu;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/* Help menu of the main window; with the about entry when asked. */
public class HelpMenu extends PMenu
{
    private final JFrame itsFrame;

    public HelpMenu(JFrame aFrame, String aText, boolean aShowAbout)
    {
        super(aText);
        itsFrame = aFrame;
        if (aShowAbout)
        {
            JMenuItem about = new JMenuItem("About " + AppContext.APP_NAME);
            about.addActionListener(e -> new AboutBox(itsFrame, "About " + AppContext.APP_NAME).setVisible(true));
            add(about);
        }
    }
}
