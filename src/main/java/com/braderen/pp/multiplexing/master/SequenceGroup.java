/*
 * Holds a numbered, named group of entries together with its sequence and feature lists and a
 * count field. Entries join the set list through addEntry, numbered from 1 upward and linked back
 * to this group; the sequence and feature lists are filled by callers through their live getters.
 */
package com.braderen.pp.multiplexing.master;

import java.util.ArrayList;
import java.util.List;

public class SequenceGroup {
	private int number;
	private String name;
	private List setList;
	private List seqList;
	private List seqFeaturesList;
	private int count;
	private int nextSeqNo = -1;
	
	public SequenceGroup(int pNumber, String pName) {
		this.setList = new ArrayList();
		this.seqList = new ArrayList();
		this.seqFeaturesList = new ArrayList();
		this.count = 0;
		this.nextSeqNo = -1;
		this.number = pNumber;
		this.name = pName;
		this.nextSeqNo = 1;
	}
	
	/**
	 * Entries go into setList, not seqList; the first call yields entry number 1, the next 2.
	 */
	public OligoSequence addEntry() {
		OligoSequence oligo = new OligoSequence(this, this.nextSeqNo);
		this.setList.add(oligo);
		this.nextSeqNo += 1;
		return oligo;
	}
	public void setNumber(int pNumber) {
		this.number = pNumber;
	}
	public int getNumber() {
		return this.number;
	}
	public void setCount(int pCount) {
		this.count = pCount;
	}
	public void setName(String pName) {
		this.name = pName;
	}
	public String getName() {
		return this.name;
	}
	public List getSetList() {
		return this.setList;
	}
	public List getSeqList() {
		return this.seqList;
	}
	public List getSeqFeaturesList() {
		return this.seqFeaturesList;
	}
	public int getCount() {
		return this.count;
	}
	public String toString() {
		return " itsSeqList  " + this.seqList + "\n itsSeqFeaturesList " + this.seqFeaturesList + "\n itsSetList " + this.setList;
	}

	// Names the search runners use: the group number is the master set number, the count the
	// search type (1/2 ASPE, 3-6 capture probes, 7/8 primers), the sequence and feature lists.
	public OligoSequence createEntry() { return addEntry(); }
	public int getSetNo() { return this.number; }
	public int getMasterSetNo() { return this.number; }
	public List getSeqNos() { return this.seqList; }
	public List getFeatureNos() { return this.seqFeaturesList; }
	/**
	 * setType and setSearchType both overwrite count, so getCount returns whichever count or type
	 * was written last.
	 */
	public void setType(int pType) { this.count = pType; }
	public void setSearchType(int pType) { this.count = pType; }
}
