/*
 * Menu or toolbar action that prints through the frame's MLPA manager, passing the localized print
 * title.
 */
package com.braderen.al.report.gui;


import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPAPrintAction extends AbstractAction
{

    MLPAPrintAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        frame.itsMLPAManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
    }

    private final ALTopFrame frame;
}
