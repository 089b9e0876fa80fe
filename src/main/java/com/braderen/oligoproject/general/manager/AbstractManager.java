package com.braderen.oligoproject.general.manager;

import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.gui.TopFrame;

/* Base of the managers of the multiplex mode: a result manager with the main window under itsTopFrame. */
public class AbstractManager extends TagActionsBase
{
    protected TopFrame itsTopFrame;

    public AbstractManager(TopFrame aFrame)
    {
        super(aFrame);
        itsTopFrame = aFrame;
    }
}
