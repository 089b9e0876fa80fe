package com.braderen.oligoproject.general.manager;

import com.braderen.oligoproject.general.gui.TopFrame;

/* Base of the oligo managers (capture probes, primers) of the multiplex mode. */
public class OligoManager extends AbstractManager
{
    public OligoManager(TopFrame aFrame)
    {
        super(aFrame);
    }
}
