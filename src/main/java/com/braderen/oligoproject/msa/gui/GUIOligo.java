/*
 * Holds one drawn oligo. Position, length, type, primer type and visibility are fixed at
 * construction, while direction, probe ID and status can change afterwards.
 */
package com.braderen.oligoproject.msa.gui;

/** An oligo drawn over the aligned sequences: column, width, kind (0 primer, 1 probe), direction and status. */
public class GUIOligo
{
	private final int itsPosition;
	private final int itsLength;
	private final int itsOligoType;
	private final boolean itsPrimerType;
	private final boolean itsVisible;
	private boolean itsForward;
	/**
	 * Starts empty, so it is not null unless null is set.
	 */
	private String itsProbeID = "";
	private int itsOligoStatus;

	/** primerType is true for a sense (forward) oligo. */
	public GUIOligo(int position, int length, int oligoType, boolean primerType, boolean visible)
	{
		itsPosition = position;
		itsLength = length;
		itsOligoType = oligoType;
		itsPrimerType = primerType;
		itsVisible = visible;
		// The direction starts equal to primerType, but setForwardOligo can change it later
		// without changing what getPrimerType returns.
		itsForward = primerType;
	}

	public int getPosition() { return itsPosition; }
	public int getLength() { return itsLength; }
	public int getOligoType() { return itsOligoType; }
	public boolean getPrimerType() { return itsPrimerType; }
	public boolean isVisible() { return itsVisible; }
	public void setForwardOligo(boolean forward) { itsForward = forward; }
	public boolean isForwardOligo() { return itsForward; }
	public void setProbeID(String id) { itsProbeID = id; }
	public String getProbeID() { return itsProbeID; }
	public void setOligoStatus(int status) { itsOligoStatus = status; }
	public int getOligoStatus() { return itsOligoStatus; }
}
