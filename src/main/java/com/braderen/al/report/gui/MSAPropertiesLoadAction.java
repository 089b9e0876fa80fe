/*
 * Swing action that, when fired, asks the frame's MSA properties load manager to load properties.
 */
package com.braderen.al.report.gui;


import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MSAPropertiesLoadAction extends AbstractAction
{

    MSAPropertiesLoadAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    /**
     * The manager is read from the frame at each firing; the event itself is ignored.
     */
    public void actionPerformed(ActionEvent e)
    {
        frame.itsMSAPropertiesLoadManager.loadProperties();
    }

    private final ALTopFrame frame;
}
