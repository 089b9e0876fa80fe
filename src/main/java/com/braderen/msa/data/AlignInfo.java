package com.braderen.msa.data;

/** An alignment record: its id, the central (target) sequence and the aligned sequence number. */
public class AlignInfo {
	private final int itsId, itsSeqNo, itsAlignedSeqNo;

	public AlignInfo(int id, int seqNo, int alignedSeqNo) {
		itsId = id;
		itsSeqNo = seqNo;
		itsAlignedSeqNo = alignedSeqNo;
	}

	public int getId() { return itsId; }
	public int getSeqNo() { return itsSeqNo; }
	public int getAlignedSeqNo() { return itsAlignedSeqNo; }
}
