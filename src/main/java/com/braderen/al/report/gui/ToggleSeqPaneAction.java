/*
 * Swing action that toggles the sequence pane of the frame's top split pane. It moves the divider,
 * swaps the menu item's icon and flips the frame's visibility flag.
 */
package com.braderen.al.report.gui;


import com.braderen.common.general.utility.CellValues;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToggleSeqPaneAction extends AbstractAction
{
    ToggleSeqPaneAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The branch is chosen by the frame's isSeqPaneVisible flag, so that flag must stay in
        // step with the divider for the toggle to alternate correctly.
        if(frame.isSeqPaneVisible)
        {
            // The divider position comes from scaledValue with 1.0 here, against 0.5 when showing
            // the pane again.
            frame.aTopSplitPane.setDividerLocation(CellValues.scaledValue(1.0D, false));
            frame.itsViewSeqMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Close.gif")));
            // Flipping the flag last makes the next firing take the other branch.
            frame.isSeqPaneVisible = false;
        } else
        {
            frame.aTopSplitPane.setDividerLocation(CellValues.scaledValue(0.5D, false));
            frame.itsViewSeqMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Checked.gif")));
            frame.isSeqPaneVisible = true;
        }
    }

    private final ALTopFrame frame;
}
