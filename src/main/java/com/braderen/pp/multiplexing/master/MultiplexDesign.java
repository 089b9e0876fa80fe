/*
 * Holds one numbered design and the primer sets made for it; sets join the set list only through
 * addSet, which numbers each from a counter starting at 1 and links it back to this design.
 */
package com.braderen.pp.multiplexing.master;

import java.util.ArrayList;
import java.util.List;

public class MultiplexDesign {
	private int number;
	private List setList;
	private int setCounter;
	private List seqList;
	
	public MultiplexDesign(int number) {
		this.setList = new ArrayList();
		this.setCounter = -1;
		this.seqList = new ArrayList();
		this.number = number;
		this.setCounter = 1;
	}
	
	/**
	 * The set takes the counter's value before the increment, so the first set is numbered 1 and
	 * the second 2.
	 */
	public PrimerSet addSet() {
		PrimerSet set = new PrimerSet(this, this.setCounter);
		this.setList.add(set);
		this.setCounter++;
		return set;
	}
	public void setNumber(int pnumber) {
		this.number = pnumber;
	}
	public int getNumber() {
		return this.number;
	}
	public List getSetList() {
		return this.setList;
	}
	public List getSeqList() {
		return this.seqList;
	}
	public String toString() {
		return " itsSeqList  " + this.seqList + "\n itsSetList " + this.setList;
	}
}
