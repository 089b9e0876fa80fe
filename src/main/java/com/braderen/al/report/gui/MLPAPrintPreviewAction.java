/*
 * Swing action that asks the frame's MLPA manager for a print preview, titled with a localized
 * string.
 */
package com.braderen.al.report.gui;


import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPAPrintPreviewAction extends AbstractAction
{

    MLPAPrintPreviewAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The title is looked up through ALMenuBundle on each firing.
        frame.itsMLPAManager.printPreview(ALMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
    }

    private final ALTopFrame frame;
}
