/*
 * JMenuItem subclass whose four constructors pass their arguments straight to JMenuItem and add no
 * behaviour; with an Action, that action supplies the text, icon and handler.
 */
package com.braderen.toolkit300.utility;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/* Menu item of the application. */
public class PMenuItem extends JMenuItem
{
    public PMenuItem()
    {
        super();
    }

    public PMenuItem(Action anAction)
    {
        super(anAction);
    }

    public PMenuItem(String aText)
    {
        super(aText);
    }

    public PMenuItem(String aText, Icon anIcon)
    {
        super(aText, anIcon);
    }
}
