package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.oligoproject.sequence.gui.ColumnChoicePanel;
import java.util.HashMap;
import java.util.List;

/** The probe columns of an export; for aligned sequences the alignment columns are added by the caller's map. */
public class ProbeExpPanel extends ColumnChoicePanel
{
	private final ProbeExpParameters itsParams;
	private boolean itsAligned;

	public ProbeExpPanel(ProbeExpParameters params, HashMap columns)
	{
		super("Probes", columns);
		itsParams = params;
	}

	public void setIsAligned(boolean aligned) { itsAligned = aligned; }
	public boolean isAligned() { return itsAligned; }
	public List getProbeDBColsList() { return getDBColsList(); }
	public ProbeExpParameters getProbeExpParams() { return itsParams; }
}
