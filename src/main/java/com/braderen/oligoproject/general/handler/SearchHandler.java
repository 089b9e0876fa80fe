package com.braderen.oligoproject.general.handler;

import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.gui.TopFrame;

/* Base of the search handlers of the multiplex mode (main window and result report). */
public class SearchHandler extends TagActionsBase
{
    public SearchHandler(TopFrame aFrame)
    {
        super(aFrame);
    }
}
