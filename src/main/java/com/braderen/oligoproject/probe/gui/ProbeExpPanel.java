package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.oligoproject.sequence.gui.ColumnChoicePanel;
import java.util.HashMap;
import java.util.List;

/**
 * The probe columns of an export, each ticked as saved with the export options and storing its tick there; for aligned
 * sequences the alignment columns are added by the caller's map.
 */
public class ProbeExpPanel extends ColumnChoicePanel
{
	private final ProbeExpParameters itsParams;
	private boolean itsAligned;

	public ProbeExpPanel(ProbeExpParameters params, HashMap columns)
	{
		super("Probes", columns);
		itsParams = params;
		bind("STATUS", params::isQuality, params::setIsQuality);
		bind("RATING", params::isRating, params::setIsRating);
		bind("STARTPOS", params::isPosition, params::setIsPosition);
		bind("LENGTH", params::isLength, params::setIsLength);
		bind("TM", params::isTM, params::setIsTM);
		bind("GCPER", params::isGCPer, params::setIsGCPer);
		bind("RUNLENGTH", params::isRunLength, params::setIsRunLength);
		bind("HPDGINTR", params::isInternalHairpinDg, params::setIsInternalHairpinDg);
		bind("HPDG3END", params::is3EndHairpinDg, params::setIs3EndHairpinDg);
		bind("DIMERDGINTR", params::isInternalSelfDimerDg, params::setIsInternalSelfDimerDg);
		bind("DIMERDG3END", params::is3EndSelfDimerDg, params::setIs3EndSelfDimerDg);
		keepTicks(params.getUntickedColumns());
	}

	public void setIsAligned(boolean aligned) { itsAligned = aligned; }
	public boolean isAligned() { return itsAligned; }
	public List getProbeDBColsList() { return getDBColsList(); }
	public ProbeExpParameters getProbeExpParams() { return itsParams; }
}
