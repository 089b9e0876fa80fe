/*
 * JRadioButtonMenuItem subclass whose two constructors pass text or an Action straight to the
 * superclass; grouping the items is left to the caller.
 */
package com.braderen.toolkit300.utility;

import javax.swing.Action;
import javax.swing.JRadioButtonMenuItem;

/* Radio button menu item of the application. */
public class PRadioButtonMenuItem extends JRadioButtonMenuItem
{
    public PRadioButtonMenuItem(String aText)
    {
        super(aText);
    }

    public PRadioButtonMenuItem(Action anAction)
    {
        super(anAction);
    }
}
