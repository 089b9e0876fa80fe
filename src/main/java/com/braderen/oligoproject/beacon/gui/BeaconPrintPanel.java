package com.braderen.oligoproject.beacon.gui;

import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.print.gui.OligoPrintPanel;

/** The beacon columns of a printed report. */
public class BeaconPrintPanel extends OligoPrintPanel
{
	public BeaconPrintPanel(BeaconPrintParameters params) { super("Beacons", params); }
}
