package com.braderen.mlpa.data;

import java.io.Serializable;

/**
 * A variant (mutation) of a sequence: wild (old) and mutant (new) bases at a position range, its type
 * (">" substitution, "Del", "Ins", "Dup") and the feature (exon) it lies in.
 */
public class MlpaVariant implements Serializable, Cloneable {
	private int itsSeqNo, itsMutationNo, itsFeatureNo, itsStart, itsEnd;
	private String itsOldBases = "", itsNewBases = "", itsType = "";
	private boolean itsSelected;

	public int getSeqNo() { return itsSeqNo; }
	public void setSeqNo(int v) { itsSeqNo = v; }
	public int getMutationNo() { return itsMutationNo; }
	public void setMutationNo(int v) { itsMutationNo = v; }
	/** The variant number is the mutation number. */
	public int getVariantNo() { return itsMutationNo; }
	public int getFeatureNo() { return itsFeatureNo; }
	public void setFeatureNo(int v) { itsFeatureNo = v; }
	/** The exon a variant belongs to is its feature. */
	public int getExonNo() { return itsFeatureNo; }
	public String getWildBases() { return itsOldBases; }
	public void setOldBases(String s) { itsOldBases = s == null ? "" : s; }
	public String getMutantBases() { return itsNewBases; }
	public void setNewBases(String s) { itsNewBases = s == null ? "" : s; }
	public int getStart() { return itsStart; }
	public int getStartPos() { return itsStart; }
	public void setStart(int v) { itsStart = v; }
	public void setStartPosition(int v) { itsStart = v; }
	public int getEnd() { return itsEnd; }
	public int getEndPos() { return itsEnd; }
	public void setEnd(int v) { itsEnd = v; }
	public void setEndPosition(int v) { itsEnd = v; }
	public String getType() { return itsType; }
	public void setMutationType(String s) { itsType = s == null ? "" : s; }
	public boolean isSelected() { return itsSelected; }
	public void setSelected(boolean b) { itsSelected = b; }
}
