/*
 * Offers the beacon column choice of an export under the title "Beacons", and keeps the export
 * parameters it was built with so the caller can read them back with the chosen database columns.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.beacon.data.BeaconExpParameters;
import com.braderen.oligoproject.sequence.gui.ColumnChoicePanel;
import java.util.HashMap;
import java.util.List;

/** The beacon columns of an export. */
public class BeaconExpPanel extends ColumnChoicePanel
{
	/**
	 * Kept as passed in and never replaced; getBeaconExpParams returns this same object.
	 */
	private final BeaconExpParameters itsParams;
	private boolean itsAligned;

	public BeaconExpPanel(BeaconExpParameters params, HashMap columns)
	{
		super("Beacons", columns);
		itsParams = params;
	}

	public void setIsAligned(boolean aligned) { itsAligned = aligned; }
	public List getBeaconDBColsList() { return getDBColsList(); }
	public BeaconExpParameters getBeaconExpParams() { return itsParams; }
}
