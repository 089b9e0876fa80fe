package com.braderen.oligoproject.general.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/* Result tab change of the main window: shows the tab's name in the status bar and keeps the selected sequence visible. */
public class TabChangeListener implements ChangeListener
{
    private final TopFrame itsFrame;

    public TabChangeListener(TopFrame aFrame)
    {
        itsFrame = aFrame;
    }

    public void stateChanged(ChangeEvent anEvent)
    {
        javax.swing.JTabbedPane pane = (javax.swing.JTabbedPane) anEvent.getSource();
        int index = pane.getSelectedIndex();
        if (index >= 0)
            itsFrame.getStatusBar().setStatusBarLbl(pane.getTitleAt(index));
        itsFrame.scrollRectVisible();
    }
}
