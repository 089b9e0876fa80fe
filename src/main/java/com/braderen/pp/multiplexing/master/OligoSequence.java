/*
 * Holds one numbered entry of a sequence group: an oligo list, a capture-probe primer list, five
 * maps, and scalar results such as a checked flag, status text, rating, a free-energy value and a
 * count. Several getters and setters are aliases that read or write the same field, so a value
 * written through one name is read back through all of its aliases. Every collection getter hands
 * out the live list or map, so callers fill them in place.
 */
package com.braderen.pp.multiplexing.master;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OligoSequence {
	private int checked;
	private String status;
	private float rating;
	private int setNo;
	private float crossDimerDG;
	private List oligoList;
	private List captureProbePrimerList;
	private Map primerMap;
	private Map probeMap;
	private Map seqErrorMap;
	private Map captureMap;
	private Map extraMap;
	private int maxSeqsPassed;
	
	/**
	 * Back reference to the group whose addEntry created this entry; it cannot be reassigned.
	 */
	final SequenceGroup group;
	
	public OligoSequence(SequenceGroup group, int setNo) {
		// Rating and maxSeqsPassed start at 0, checked is 0 and status is null until a setter
		// runs.
		this.rating = 0.0F;
		this.oligoList = new ArrayList();
		this.captureProbePrimerList = new ArrayList();
		this.primerMap = new HashMap();
		this.probeMap = new HashMap();
		this.seqErrorMap = new HashMap();
		this.captureMap = new HashMap();
		this.extraMap = new HashMap();
		this.maxSeqsPassed = 0;
		this.group = group;
		this.setNo = setNo;
	}
	public void setSetNo(int pSetNo) {
		this.setNo = pSetNo;
	}
	public int getSetNo() {
		return this.setNo;
	}
	public Map getPrimerMap() {
		return this.primerMap;
	}
	
	public Map getSeqErrorMap() {
		return this.seqErrorMap;
	}
	public void setChecked(int pChecked) {
		this.checked = pChecked;
	}
	public void setStatus(String pStatus) {
		this.status = pStatus;
	}
	public void setRating(float pRating) {
		this.rating = pRating;
	}
	public int getChecked() {
		return this.checked;
	}
	public Map getProbeMap() {
		return this.probeMap;
	}
	public void setCrossDimerDG(float pCrossDimerDG) {
		this.crossDimerDG = pCrossDimerDG;
	}
	public void setMaxSeqsPassed(int pMaxSeqsChecked) {
		this.maxSeqsPassed = pMaxSeqsChecked;
	}
	public Map getCaptureMap() {
		return this.captureMap;
	}
	public List getOligoList() {
		return this.oligoList;
	}
	public List getOligoListAlt() {
		return this.oligoList;
	}
	/**
	 * Returns the same live list as getOligoList rather than a separate list, so changes made
	 * through it show up in the entry.
	 */
	public List getOligoListCopy() {
		return this.oligoList;
	}
	public String getStatus() {
		return this.status;
	}
	public float getRating() {
		return this.rating;
	}
	public float getCrossDimerDG() {
		return this.crossDimerDG;
	}
	public int getMaxSeqsPassed() {
		return this.maxSeqsPassed;
	}
	public List getCaptureProbePrimerList() {
		return this.captureProbePrimerList;
	}
	/**
	 * Replaces the list object itself, so a list fetched earlier from getCaptureProbePrimerList is
	 * no longer the one this entry holds.
	 */
	public void setCaptureProbePrimerList(List list) {
		this.captureProbePrimerList = list;
	}
	public Map getExtraMap() {
		return this.extraMap;
	}
	
	/**
	 * Prints the set number, count, rating, energy value and both lists, but not the checked flag,
	 * the status or any map.
	 */
	public String toString() {
		return "\n itsSetNo  " + this.setNo + "  itsMaxSeqsPassed    " + this.maxSeqsPassed + "  itsRating  " +
		this.rating + "  itsCrossDimerDG    " + this.crossDimerDG +
		" itsOligoList " + this.oligoList + " itsCaptureProbePrimerList " +
		this.captureProbePrimerList;
	}

	// Names the search runners use for the same lists and maps: the pair ratings are the
	// primer map, the ASPE ratings the map MultiplexDao stores as ASPESEARCHSTATUS, the ASPE
	// comments and search messages the capture map (its search errors), and the locations /
	// primer indices the extra map (what MultiplexDao stores).
	public List getOligos() { return this.oligoList; }
	public List getPairs() { return this.oligoList; }
	public Map getPairRatings() { return this.primerMap; }
	public Map getRatings() { return this.primerMap; }
	public Map getProbeRatings() { return this.seqErrorMap; }
	public Map getComments() { return this.captureMap; }
	public Map getMessages() { return this.captureMap; }
	public Map getLocations() { return this.extraMap; }
	public Map getPrimerIndices() { return this.extraMap; }
	/** Rank 1 is the entry chosen for the set, stored as its checked flag. */
	public void setRank(int pRank) { this.checked = pRank == 1 ? 1 : 0; }
	public void setRatingText(String pText) { this.status = pText; }
	/**
	 * setDimerRating and setDeltaG both overwrite crossDimerDG, so whichever is called last is
	 * what getCrossDimerDG returns.
	 */
	public void setDimerRating(float pRating) { this.crossDimerDG = pRating; }
	public void setDeltaG(float pDeltaG) { this.crossDimerDG = pDeltaG; }
	/**
	 * setOligoCount and setPresentCount both overwrite maxSeqsPassed, the value getMaxSeqsPassed
	 * returns.
	 */
	public void setOligoCount(int pCount) { this.maxSeqsPassed = pCount; }
	public void setPresentCount(int pCount) { this.maxSeqsPassed = pCount; }
	/** Per sequence, the list of its multiplexed oligos (the oligo list). */
	public List getSeqList() { return this.oligoList; }
}
