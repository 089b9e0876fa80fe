package com.braderen.msa.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The sequences of an alignment analysis split into Set A (positive: to be detected) and Set B (negative:
 * not to be detected), with the sequence numbers and infos of Set A.
 */
public class PositiveSetSeqInfoData implements java.io.Serializable {
	private final List itsSetA, itsSetB;
	private List itsSeqNos = new ArrayList(), itsSeqInfos = new ArrayList();

	public PositiveSetSeqInfoData(List setANames, List setBNames) {
		itsSetA = setANames == null ? new ArrayList() : setANames;
		itsSetB = setBNames == null ? new ArrayList() : setBNames;
	}

	public List getSetASeqs() { return itsSetA; }
	public List getSetBSeqs() { return itsSetB; }
	public List getPositiveSeqs() { return itsSetA; }
	public List getNegativeSeqs() { return itsSetB; }
	public List getIncludedSeqs() { return itsSetA; }
	public List getExcludedSeqs() { return itsSetB; }
	/** Set A sequences, which the oligos must bind. */
	public List getBound() { return itsSetA; }
	/** Set B sequences, which the oligos must not bind. */
	public List getCut() { return itsSetB; }
	public List getSeqIDList() { return itsSetA; }
	public String[] getSequenceArray() { return (String[]) itsSetA.toArray(new String[0]); }

	public List getSeqNoArr() { return itsSeqNos; }
	public void setSeqNos(List seqNos) { itsSeqNos = seqNos; }
	/** AlignedSeqInfo objects of Set A, in Set A order. */
	public List getSeqInfoList() { return itsSeqInfos; }
	public void setSeqInfoList(List infos) { itsSeqInfos = infos; }
}
