package com.braderen.neat.data;

import java.io.Serializable;

/** One NEAT probe (left or right half of a probe pair) with its bases, position and properties. */
public class NEATProbe implements Serializable, Cloneable {
	private int itsSeqNo, itsSetNo = -1, itsMasterSetNo = -1, itsProbeNo, itsType, itsProbeType;
	private float itsRating, itsTm, itsGCPer, itsDemerit;
	private String itsStatus = "", itsBases = "", itsFormattedBases = "";
	private int itsStartPos, itsLength, itsRunLength;
	private float itsHPDgIntr, itsHPDg3End, itsDimerDgIntr, itsDimerDg3End;
	private int itsHPBondIntr, itsHPBond3End, itsDimerBondIntr, itsDimerBond3End;
	private float itsLigGC, itsLigAT, itsNonLigGC, itsNonLigAT;

	public int getSeqNo() { return itsSeqNo; }
	public void setSeqNo(int v) { itsSeqNo = v; }
	public int getSetNo() { return itsSetNo; }
	public void setSetNo(int v) { itsSetNo = v; }
	public int getMasterSetNo() { return itsMasterSetNo; }
	public void setMasterSetNo(int v) { itsMasterSetNo = v; }
	public int getProbeNo() { return itsProbeNo; }
	public void setProbeNo(int v) { itsProbeNo = v; }
	/** Strand (sense) type. */
	public int getType() { return itsType; }
	public void setType(int v) { itsType = v; }
	/** 1/2 standard right/left, 3/4 wild, 5/6 mutant. */
	public int getProbeType() { return itsProbeType; }
	public void setProbeType(int v) { itsProbeType = v; }
	public float getRating() { return itsRating; }
	public void setRating(float v) { itsRating = v; }
	public float getDemerit() { return itsDemerit; }
	public void setDemerit(double v) { itsDemerit = (float) v; }
	public String getStatus() { return itsStatus; }
	public void setStatus(String v) { itsStatus = v; }
	public String getBases() { return itsBases; }
	public void setBases(String v) { itsBases = v; }
	public String getFormattedBases() { return itsFormattedBases; }
	public void setFormattedBases(String v) { itsFormattedBases = v; }
	public int getstartPos() { return itsStartPos; }
	public void setStartPos(int v) { itsStartPos = v; }
	public int getLength() { return itsLength; }
	public void setLength(int v) { itsLength = v; }
	public float getTm() { return itsTm; }
	public float getProbeTm() { return itsTm; }
	public void setTm(float v) { itsTm = v; }
	public float getGCPer() { return itsGCPer; }
	public void setGCPer(float v) { itsGCPer = v; }
	public float getHPDgIntr() { return itsHPDgIntr; }
	public void setHPDgIntr(float v) { itsHPDgIntr = v; }
	public float getHPDg3End() { return itsHPDg3End; }
	public void setHPDg3End(float v) { itsHPDg3End = v; }
	public int getHPBondIntr() { return itsHPBondIntr; }
	public void setHPBondIntr(int v) { itsHPBondIntr = v; }
	public int getHPBond3End() { return itsHPBond3End; }
	public void setHPBond3End(int v) { itsHPBond3End = v; }
	public float getDimerDgIntr() { return itsDimerDgIntr; }
	public void setDimerDgIntr(float v) { itsDimerDgIntr = v; }
	public float getDimerDg3End() { return itsDimerDg3End; }
	public void setDimerDg3End(float v) { itsDimerDg3End = v; }
	public int getDimerBondIntr() { return itsDimerBondIntr; }
	public void setDimerBondIntr(int v) { itsDimerBondIntr = v; }
	public int getDimerBond3End() { return itsDimerBond3End; }
	public void setDimerBond3End(int v) { itsDimerBond3End = v; }
	public int getRunLength() { return itsRunLength; }
	public void setRunLength(int v) { itsRunLength = v; }
	public float getLigationSiteGCPer() { return itsLigGC; }
	public void setLigationSiteGCPer(float v) { itsLigGC = v; }
	public float getLigationSiteATPer() { return itsLigAT; }
	public void setLigationSiteATPer(float v) { itsLigAT = v; }
	public float getNonLigationSiteGCPer() { return itsNonLigGC; }
	public void setNonLigationSiteGCPer(float v) { itsNonLigGC = v; }
	public float getNonLigationSiteATPer() { return itsNonLigAT; }
	public void setNonLigationSiteATPer(float v) { itsNonLigAT = v; }

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	public String toString() {
		return itsBases + " (" + itsStartPos + ", " + itsLength + ")";
	}
}
