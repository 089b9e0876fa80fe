/*
 * Holds the ASPE search options as plain fields with getters and setters, on top of the oligo
 * parameters it extends. Its defaults are five alternate sets, a dimer limit of 8, multiplexing
 * on, both strands output, and no cross homology avoidance or overlap check.
 */
package com.braderen.pp.aspe.data;

import com.braderen.common.oligo.data.OligoParameters;

import java.io.Serializable;

/** Parameters of an ASPE primer search: output strands, alternates, multiplexing and set name. */
public class ASPESearchParameters extends OligoParameters implements Serializable {
	/**
	 * The number of alternate sets the search builds; the search dialog accepts 0 to 100.
	 */
	private int itsAlternateOligoCount = 5;
	/**
	 * A positive magnitude in kcal/mol; the dialog labels it -kcal/mol and accepts 0.1 to 99.9.
	 */
	private float itsMultiplexDGlimit = 8;
	/**
	 * Empty until the dialog stores a trimmed name, which the dialog requires whenever
	 * multiplexing is selected.
	 */
	private String itsPPlexSetName = "";
	private boolean isAvoidCHomology = false;
	private boolean isMultiplexing = true;
	private boolean isOutputSenseProbe = true;
	private boolean isOutputAntiSenseProbe = true;
	private boolean isToCheckForOverlapping = false;

	/** ASPE primers are designed on the selected mutation of each sequence (AspePrimerDesigner reads the mode). */
	public ASPESearchParameters() { itsSelectionMode = "Selected"; }

	public int getAlternateOligoCount() { return itsAlternateOligoCount; }
	public void setAlternateOligoCount(int v) { itsAlternateOligoCount = v; }
	public float getMultiplexDGlimit() { return itsMultiplexDGlimit; }
	public void setMultiplexDGlimit(float v) { itsMultiplexDGlimit = v; }
	public String getPPlexSetName() { return itsPPlexSetName; }
	public void setPPlexSetName(String v) { itsPPlexSetName = v; }
	public boolean isAvoidCHomology() { return isAvoidCHomology; }
	public void setAvoidCHomology(boolean v) { isAvoidCHomology = v; }
	public boolean isMultiplexing() { return isMultiplexing; }
	public void setMultiplexing(boolean v) { isMultiplexing = v; }
	public boolean isOutputSenseProbe() { return isOutputSenseProbe; }
	public void setOutputSenseProbe(boolean v) { isOutputSenseProbe = v; }
	public boolean isOutputAntiSenseProbe() { return isOutputAntiSenseProbe; }
	public void setOutputAntiSenseProbe(boolean v) { isOutputAntiSenseProbe = v; }
	public boolean isToCheckForOverlapping() { return isToCheckForOverlapping; }
	public void setCheckForOverlapping(boolean v) { isToCheckForOverlapping = v; }
}
