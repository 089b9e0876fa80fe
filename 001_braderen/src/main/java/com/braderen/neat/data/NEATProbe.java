package com.braderen.neat.data;

import com.braderen.common.primer.data.Primer;

/** One NEAT probe (left or right half of a probe pair): a Primer with its set numbers, probe type and ligation site values. */
public class NEATProbe extends Primer {
	private int itsSetNo = -1, itsMasterSetNo = -1, itsProbeNo, itsProbeType;
	private String itsFormattedBases = "";
	private float itsLigGC, itsLigAT, itsNonLigGC, itsNonLigAT;

	public int getSetNo() { return itsSetNo; }
	public void setSetNo(int v) { itsSetNo = v; }
	public int getMasterSetNo() { return itsMasterSetNo; }
	public void setMasterSetNo(int v) { itsMasterSetNo = v; }
	public int getProbeNo() { return itsProbeNo; }
	public void setProbeNo(int v) { itsProbeNo = v; }
	/** 1/2 standard right/left, 3/4 wild, 5/6 mutant. */
	public int getProbeType() { return itsProbeType; }
	public void setProbeType(int v) { itsProbeType = v; }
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
