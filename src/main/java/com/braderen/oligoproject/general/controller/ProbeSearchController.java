package com.braderen.oligoproject.general.controller;

import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.probe.gui.ProbePanel;

/* Base of the probe search managers: the probe result model and the panel showing it. */
public class ProbeSearchController extends TagActionsBase
{
    protected ProbePanel probePanel;

    public ProbeSearchController(TopFrame aFrame)
    {
        super(aFrame);
    }
}
