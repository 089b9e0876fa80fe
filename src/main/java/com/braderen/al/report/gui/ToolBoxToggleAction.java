/*
 * Toggles the visibility of the frame's app-mode toolbar panel and updates the toolbox menu item's
 * icon to match.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

class ToolBoxToggleAction extends AbstractAction {

    final ALTopFrame frame;
    ToolBoxToggleAction(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
            frame.itsAppModeToolBarPanel.setVisible(!frame.itsAppModeToolBarPanel.isVisible());
            // Visibility is read after the toggle, so the icon shows the new state: Checked.gif
            // when the panel is shown and Close.gif when it is hidden, both loaded through the
            // frame's image loader.
            if(frame.itsAppModeToolBarPanel.isVisible()) {
                frame.itsViewToolBoxMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Checked.gif")));
            } else {
                frame.itsViewToolBoxMenuItem.setIcon(new ImageIcon(frame.itsImageLoader.getResource("images/Close.gif")));
            }
    }
}
