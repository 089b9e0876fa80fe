package com.braderen.neat.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Tag settings of a NEAT search: universal primers, array and label binding per accession number. */
public class NEATTagParameters implements Serializable {
	private Map itsLeftPrimerMap = new HashMap(), itsRightPrimerMap = new HashMap();
	private Map itsArrayBindingMap = new HashMap(), itsLabelBindingMap = new HashMap();
	private int itsArrayBindingPos = 1, itsLabelBindingPos = 1;
	private String itsLeftUniversalPrimerSeq = "", itsRightUniversalPrimerSeq = "";

	/** Accession number to Boolean: whether the left universal primer is added. */
	public Map getLeftPrimerMap() { return itsLeftPrimerMap; }
	public void setLeftPrimerMap(Map m) { itsLeftPrimerMap = m; }
	public Map getRightPrimerMap() { return itsRightPrimerMap; }
	public void setRightPrimerMap(Map m) { itsRightPrimerMap = m; }
	/** Accession number to ArrayBindingInfo. */
	public Map getArrayBindingMap() { return itsArrayBindingMap; }
	public void setArrayBindingMap(Map m) { itsArrayBindingMap = m; }
	/** Accession number to LabelBindingInfo. */
	public Map getLabelBindingMap() { return itsLabelBindingMap; }
	public void setLabelBindingMap(Map m) { itsLabelBindingMap = m; }
	public int getArrayBindingPos() { return itsArrayBindingPos; }
	public void setArrayBindingPos(int v) { itsArrayBindingPos = v; }
	public int getLabelBindingPos() { return itsLabelBindingPos; }
	public void setLabelBindingPos(int v) { itsLabelBindingPos = v; }
	public String getLeftUniversalPrimerSeq() { return itsLeftUniversalPrimerSeq; }
	public void setLeftUniversalPrimerSeq(String s) { itsLeftUniversalPrimerSeq = s; }
	public String getRightUniversalPrimerSeq() { return itsRightUniversalPrimerSeq; }
	public void setRightUniversalPrimerSeq(String s) { itsRightUniversalPrimerSeq = s; }
}
