package com.braderen.neat.data;

import com.braderen.common.probe.data.Probe;

/**
 * One NEAT probe (left or right half of a probe pair): a Probe (set numbers, probe number and type; probe type 1/2
 * standard right/left, 3/4 wild, 5/6 mutant) with its ligation site values.
 */
public class NEATProbe extends Probe {
	private String itsFormattedBases = "";
	private float itsLigGC, itsLigAT, itsNonLigGC, itsNonLigAT;

	{ setNo = -1; masterSetNo = -1; }

	public void setDemerit(double v) { demerit = (float) v; }
	public String getFormattedBases() { return itsFormattedBases; }
	public void setFormattedBases(String v) { itsFormattedBases = v; }
	public float getProbeTm() { return tm; }
	public float getLigationSiteGCPer() { return itsLigGC; }
	public void setLigationSiteGCPer(float v) { itsLigGC = v; }
	public float getLigationSiteATPer() { return itsLigAT; }
	public void setLigationSiteATPer(float v) { itsLigAT = v; }
	public float getNonLigationSiteGCPer() { return itsNonLigGC; }
	public void setNonLigationSiteGCPer(float v) { itsNonLigGC = v; }
	public float getNonLigationSiteATPer() { return itsNonLigAT; }
	public void setNonLigationSiteATPer(float v) { itsNonLigAT = v; }

	public String toString() {
		return sequence + " (" + startPos + ", " + getLength() + ")";
	}
}
