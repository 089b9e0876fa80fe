package com.braderen.pp.multiplexing.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The multiplex sets found on an aligned group: the master sequence, the member sequences and the
 * sets, each a SetInfo numbered from 1.
 */
public class PPAlignedSet {
	private int itsMasterSeqNo;
	private List itsSeqList = new ArrayList();
	private List itsSetList = new ArrayList();

	public PPAlignedSet(int masterSeqNo) {
		itsMasterSeqNo = masterSeqNo;
	}

	public int getMasterSeqNo() { return itsMasterSeqNo; }
	public List getSeqList() { return itsSeqList; }
	public List getSetList() { return itsSetList; }

	/** Adds a new set, numbered after the existing ones, and returns it. */
	public SetInfo createSet() {
		SetInfo set = new SetInfo(itsSetList.size() + 1);
		itsSetList.add(set);
		return set;
	}

	/** One set of the aligned group; holds the same values as a master set's set. */
	public static class SetInfo extends PPMasterSet.SetInfo {
		public SetInfo(int setNo) { super(setNo); }
	}
}
