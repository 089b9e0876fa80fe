/*
 * JMenu subclass whose two constructors pass straight through to JMenu.
 */
package com.braderen.toolkit300.utility;

import javax.swing.JMenu;

/* Menu of the application. */
public class PMenu extends JMenu
{
    public PMenu()
    {
        super();
    }

    public PMenu(String aText)
    {
        super(aText);
    }
}
