/*
 * Holds one numbered primer set of a design: its oligo list, three maps and scalar results such as
 * a checked flag, search status, rating, a free-energy value and a count. The getters hand out the
 * live list and maps, so callers fill them in place, and toString reports the scalars, the two
 * status maps, the error map and only the oligo list's size.
 */
package com.braderen.pp.multiplexing.master;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrimerSet {
	private int checked;
	private String searchStatus;
	/**
	 * Starts at 0 through its initializer; searchStatus stays null and checked 0 until set.
	 */
	private float rating = 0.0F;
	private int setNo;
	private float crossDimerDG;
	private List oligoList;
	
	private Map seqErrorMap;
	private Map primerStatusMap;
	private Map probeStatusMap;
	private int maxSeqsPassed = 0;
	
	/**
	 * Back reference to the design whose addSet created this set; it cannot be reassigned.
	 */
	final MultiplexDesign design;
	
	public PrimerSet(MultiplexDesign design, int setNo) {
		this.oligoList = new ArrayList();
		this.seqErrorMap = new HashMap();
		this.primerStatusMap = new HashMap();
		this.probeStatusMap = new HashMap();
		this.maxSeqsPassed = 0;
		this.design = design;
		this.setNo = setNo;
	}
	
	public void setSetNo(int pSetNo) {
		this.setNo = pSetNo;
	}
	public int getSetNo() {
		return this.setNo;
	}
	public Map getSeqErrorMap() {
		return this.seqErrorMap;
	}
	
	public void setChecked(int pChecked) {
		this.checked = pChecked;
	}
	public void setSearchStatus(String pStatus) {
		this.searchStatus = pStatus;
	}
	public void setRating(float pRating) {
		this.rating = pRating;
	}
	public int getChecked() {
		return this.checked;
	}
	public void setCrossDimerDG(float pCrossDimerDG) {
		this.crossDimerDG = pCrossDimerDG;
	}
	public void setMaxSeqsPassed(int pMaxSeqsChecked) {
		this.maxSeqsPassed = pMaxSeqsChecked;
	}
	public List getOligoList() {
		return this.oligoList;
	}
	public String getSearchStatus() {
		return this.searchStatus;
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
	public Map getPrimerStatusMap() {
		return this.primerStatusMap;
	}
	public Map getProbeStatusMap() {
		return this.probeStatusMap;
	}
	/**
	 * Calls oligoList.size(), which relies on the list the constructor creates; no setter replaces
	 * it.
	 */
	public String toString() {
		return "\n itsSetNo  " + this.setNo + "  itsMaxSeqsPassed    " + this.maxSeqsPassed +
		"  itsRating  " + this.rating + "  itsCrossDimerDG    " + this.crossDimerDG + " itsSearchStatus " + this.searchStatus +
		"  itsChecked " + this.checked + "\nitsSeqPrimerStatusMap " + this.primerStatusMap +
		"\n itsSeqProbeStatusMap " + this.probeStatusMap + " itsOligoList.size() " + this.oligoList.size() +
		"\n itsSeqErrorMap   " + this.seqErrorMap;
	}
}
