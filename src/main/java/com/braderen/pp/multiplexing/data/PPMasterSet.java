/*
 * Holds a master set and its alternate sets as plain mutable state, with no database access or
 * checks. Each list and map getter returns the field itself, so callers build the content in place
 * rather than through setters. The number and name are fixed at construction, while the search
 * type stays 0 until setSearchType is called. createSet appends each new SetInfo to the set list
 * and numbers it from that list's size.
 */
package com.braderen.pp.multiplexing.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A multiplex master set: its number, name and search type, the sequences (and their features) it
 * covers and the alternate sets found for them, each a SetInfo numbered from 1.
 */
public class PPMasterSet {
	private int itsMSetNo;
	private String itsSetName;
	private int itsSearchType;
	private List itsSeqList = new ArrayList();
	private List itsSeqFeaturesList = new ArrayList();
	/**
	 * Set numbers are taken from this list's size, so removing an entry through getSetList lets
	 * createSet give out an existing number again: after removing one of sets 1 to 3, the next new
	 * set is numbered 3.
	 */
	private List itsSetList = new ArrayList();

	public PPMasterSet(int mSetNo, String setName) {
		itsMSetNo = mSetNo;
		itsSetName = setName;
	}

	public int getMSetNo() { return itsMSetNo; }
	public String getSetName() { return itsSetName; }
	public int getSearchType() { return itsSearchType; }
	public void setSearchType(int searchType) { itsSearchType = searchType; }
	public List getSeqList() { return itsSeqList; }
	public List getSeqFeaturesList() { return itsSeqFeaturesList; }
	public List getSetList() { return itsSetList; }

	/** Adds a new set, numbered after the existing ones, and returns it. */
	public SetInfo createSet() {
		// The number is size plus one: with two sets held, the new one is set 3.
		SetInfo set = new SetInfo(itsSetList.size() + 1);
		itsSetList.add(set);
		return set;
	}

	/** One set of a master set: its oligos, score and the per sequence status and errors. */
	public static class SetInfo {
		private int itsSetNo;
		/**
		 * Starts empty rather than null, so getSearchStatus returns null only after
		 * setSearchStatus is given null.
		 */
		private String itsSearchStatus = "";
		private float itsCrossDimer;
		private float itsRating;
		private int itsChecked;
		private int itsMaxSeqPassed;
		/**
		 * The lists and maps below start empty and are filled by callers through their getters;
		 * SetInfo itself never reads them.
		 */
		private List itsCaptureProbeList = new ArrayList();
		private List itsPrimerPairList = new ArrayList();
		private List itsASPEPrimerList = new ArrayList();
		private Map itsSeqErrorMap = new HashMap();
		private Map itsSeqPrimerStatusMap = new HashMap();
		private Map itsSeqProbeStatusMap = new HashMap();
		private Map itsSeqASPEStatusMap = new HashMap();
		private Map itsAnalysisTypeMap = new HashMap();

		public SetInfo(int setNo) { itsSetNo = setNo; }

		public int getSetNo() { return itsSetNo; }
		public String getSearchStatus() { return itsSearchStatus; }
		public void setSearchStatus(String status) { itsSearchStatus = status; }
		public float getCrossDimer() { return itsCrossDimer; }
		public void setCrossDimer(float crossDimer) { itsCrossDimer = crossDimer; }
		public float getRating() { return itsRating; }
		public void setRating(float rating) { itsRating = rating; }
		public int getChecked() { return itsChecked; }
		public void setChecked(int checked) { itsChecked = checked; }
		public int getMaxSeqPassed() { return itsMaxSeqPassed; }
		public void setMaxSeqPassed(int maxSeqPassed) { itsMaxSeqPassed = maxSeqPassed; }
		public List getCaptureProbeList() { return itsCaptureProbeList; }
		public List getPrimerPairList() { return itsPrimerPairList; }
		public List getASPEPrimerList() { return itsASPEPrimerList; }
		public Map getSeqErrorMap() { return itsSeqErrorMap; }
		public Map getSeqPrimerStatusMap() { return itsSeqPrimerStatusMap; }
		public Map getSeqProbeStatusMap() { return itsSeqProbeStatusMap; }
		public Map getSeqASPEStatusMap() { return itsSeqASPEStatusMap; }
		public Map getAnalysisTypeMap() { return itsAnalysisTypeMap; }
	}
}
