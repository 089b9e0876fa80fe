package com.braderen.oligoproject.msa.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the aligned-sequence view shows: the aligned sequences, the rows drawn under them, the set A / set B (included /
 * excluded) sequences, the analysis result matrix and the display settings of the current mode.
 */
public class SequenceDocument
{
	private List itsAlignedSeqList;
	private List itsDisplaySeqList;
	private Map itsOligoMap;
	private ProbeTableMatrix itsProbeMatrix;
	private List itsLowerRowList = new ArrayList();
	private List itsSelectedSeqs = new ArrayList();
	private List itsExcludedSeqs = new ArrayList();
	private List itsSetASequences = new ArrayList();
	private List itsStatusList = new ArrayList();
	private List itsPrimaryList = new ArrayList();
	private List itsSecondaryList = new ArrayList();
	private List itsMinimalProbeInfoList = new ArrayList();
	private Object itsAlignmentSeqInfo;
	private Object itsSubSeqInfo;
	private Object itsNormalSeqs;
	private Object itsSpecialSeqs;
	private Object itsSpecialSeqNames;
	private AlignmentResult itsAlignmentResult;
	private boolean itsMinimalSetAvailable;
	private boolean itsShowProbes = true;
	private int itsAppMode;
	private int itsDocumentMode;
	private int itsDisplayMode = 2;
	private int itsSeqStatus;
	private int itsOffset;
	private int itsRowHeight = 16;
	private int itsFontSize = 12;
	private int itsColorCode = 1;

	public SequenceDocument(List alignedSeqList, List displaySeqList, HashMap oligoMap, ProbeTableMatrix matrix)
	{
		itsAlignedSeqList = alignedSeqList;
		itsDisplaySeqList = displaySeqList;
		itsOligoMap = oligoMap;
		itsProbeMatrix = matrix;
	}

	public void setAppMode(int mode) { itsAppMode = mode; }
	/** Takes the mode of the application and resets the display to the default of that mode. */
	public void applyAppMode(int mode) { setAppMode(mode); itsDisplayMode = mode == 0 ? 2 : itsDisplayMode; }
	/** Starts a new document for the mode: all rows and results are dropped. */
	public void prepareForMode(int mode)
	{
		setAppMode(mode);
		itsLowerRowList = new ArrayList();
		itsStatusList = new ArrayList();
		itsAlignmentResult = null;
		itsProbeMatrix = new ProbeTableMatrix();
	}
	public void setDocumentMode(int mode) { itsDocumentMode = mode; }
	public int getDocumentType() { return itsDocumentMode; }
	public int getProjectType() { return itsAppMode; }
	public int getAnalysisType() { return itsDocumentMode; }
	public int getSearchType() { return itsDocumentMode; }
	public int getDisplayMode() { return itsDisplayMode; }
	public void setDisplayMode(int mode) { itsDisplayMode = mode; }
	public int getRowHeight() { return itsRowHeight; }
	public int getFontSize() { return itsFontSize; }
	/** The rows grow with the font. */
	public void setFontSize(int size) { itsFontSize = size; itsRowHeight = size + 4; }
	/** How bases are coloured in the view (0 none, 1 by base, 2 by conservation). */
	public void setColorCode(int code) { itsColorCode = code; }
	public int getColorCode() { return itsColorCode; }
	public List getSeqInfos() { return itsAlignedSeqList; }
	public List getSubSeqInfos() { return itsAlignedSeqList; }
	public int getRulerHeight() { return 2 * itsRowHeight; }
	public void setOffset(int offset) { itsOffset = offset; }
	public int getOffset() { return itsOffset; }

	public List getAlignedSeqInfoList() { return itsAlignedSeqList; }
	/** Takes the sequences of the selected alignment (the stored aligned sequences, all of them). */
	public void setAlignedSeqInfoList(List seqs)
	{
		List copy = new ArrayList(seqs);
		itsAlignedSeqList.clear();
		itsAlignedSeqList.addAll(copy);
	}
	public List getAlignedSeqList() { return itsAlignedSeqList; }
	public List getDisplaySeqList() { return itsDisplaySeqList; }
	public Map getOligoMap() { return itsOligoMap; }
	public List getALNSeqInfoList() { return itsAlignedSeqList; }
	public List getAlignedSubSeqs() { return itsAlignedSeqList; }
	public List getLowerRowList() { return itsLowerRowList; }
	public List getSelectedSeqs() { return itsSelectedSeqs; }
	public List getExcludedSeqs() { return itsExcludedSeqs; }
	public List getSetASequences() { return itsSetASequences; }
	public void setSetASequences(List seqs) { itsSetASequences = seqs; }
	public List getStatusList() { return itsStatusList; }
	public void setStatusList(List statusList) { itsStatusList = statusList; }

	/** The display order of the aligned sequences: set A first, then the others. */
	public List getAlignedSeqOrder()
	{
		List order = new ArrayList(itsSelectedSeqs);
		for (Object o : itsAlignedSeqList)
			if (!order.contains(o))
				order.add(o);
		return order;
	}

	public void setIncludedSeqs(List seqs) { itsSelectedSeqs = seqs == null ? new ArrayList() : seqs; }
	public void setExcludedSeqs(List seqs) { itsExcludedSeqs = seqs == null ? new ArrayList() : seqs; }
	public void setNormalSeqs(Object seqs) { itsNormalSeqs = seqs; }
	public Object getNormalSeqs() { return itsNormalSeqs; }
	public void setSpecialSeqs(Object seqs) { itsSpecialSeqs = seqs; }
	public Object getSpecialSeqs() { return itsSpecialSeqs; }
	public void setSpecialSeqNames(Object names) { itsSpecialSeqNames = names; }
	public Object getSpecialSeqNames() { return itsSpecialSeqNames; }
	public void setPrimaryList(List list) { itsPrimaryList = list; }
	public List getPrimaryList() { return itsPrimaryList; }
	public void setSecondaryList(List list) { itsSecondaryList = list; }
	public List getSecondaryList() { return itsSecondaryList; }
	public void setMinimalProbeInfoList(List list) { itsMinimalProbeInfoList = list; }
	public List getMinimalProbeInfoList() { return itsMinimalProbeInfoList; }
	public void setMinimalSetAvailable(boolean available) { itsMinimalSetAvailable = available; }
	public boolean isMinimalSetAvailable() { return itsMinimalSetAvailable; }
	/** The oligos drawn over the aligned sequences, by sequence name (the oligo map). */
	public void setHybportionMap(Map map) { itsOligoMap = map; }
	public Map getHybportionMap() { return itsOligoMap; }
	public void setAlignmentSeqInfo(Object info) { itsAlignmentSeqInfo = info; }
	public Object getAlignmentSeqInfo() { return itsAlignmentSeqInfo; }
	public void setSubSeqInfo(Object info) { itsSubSeqInfo = info; }
	public Object getSubSeqInfo() { return itsSubSeqInfo; }
	public void setSeqStatus(int status) { itsSeqStatus = status; }
	public int getSeqStatus() { return itsSeqStatus; }
	public void setShowProbes(boolean show) { itsShowProbes = show; }
	public boolean isShowProbes() { return itsShowProbes; }
	public void setAlignmentResult(AlignmentResult result) { itsAlignmentResult = result; }
	public AlignmentResult getAlignmentResult() { return itsAlignmentResult; }
	public void setProbeMatrix(ProbeTableMatrix matrix) { setProbeTableMatrix(matrix); }
	public void setProbeTableMatrix(ProbeTableMatrix matrix) { itsProbeMatrix = matrix; }
	public ProbeTableMatrix getProbeTableMatrix() { return itsProbeMatrix; }

	/** Rows under the alignment: one per oligo list of the oligo map, shown only while probes are shown. */
	public void updateRowData()
	{
		itsLowerRowList = new ArrayList();
		if (itsShowProbes && itsOligoMap != null)
			itsLowerRowList.addAll(itsOligoMap.values());
	}

	/** Recomputes the rows and the selection after the sequences or the mode changed. */
	public void updateLayout()
	{
		updateRowData();
		itsSelectedSeqs.retainAll(itsAlignedSeqList);
		itsExcludedSeqs.retainAll(itsAlignedSeqList);
	}
}
