package com.braderen.msa.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One result set of an alignment analysis: the oligos found, the matrix of which Set A sequence each oligo
 * detects (rows oligos, columns sequences, 1 = detected) and a status per oligo. A minimal set is the
 * smallest group of oligos that together detect every Set A sequence.
 */
public class AnalysisResult extends MSAType {
	private int itsAnalysisNo, itsIndex, itsMinimalSetNo = -1, itsMinimalSetId = -1;
	private int[][] itsMatrix = new int[0][0];
	private List itsStatusList = new ArrayList();
	private List itsOligos = new ArrayList();

	public int getAnalysisNo() { return itsAnalysisNo; }
	public void setAnalysisNo(int v) { itsAnalysisNo = v; }
	/** Position of this result in the list of results of its sequence. */
	public int getIndex() { return itsIndex; }
	public void setIndex(int v) { itsIndex = v; }
	public int getMinimalSetNo() { return itsMinimalSetNo; }
	public void setMinimalSetNo(int v) { itsMinimalSetNo = v; }
	public int getMinimalSetId() { return itsMinimalSetId; }
	public void setMinimalSetId(int v) { itsMinimalSetId = v; }
	public int[][] getMatrix() { return itsMatrix; }
	public void setMatrix(int[][] m) { itsMatrix = m; }
	public List getStatusList() { return itsStatusList; }
	public void setStatusList(List l) { itsStatusList = l; }
	/** The oligos of the set, in matrix row order. */
	public List getOligos() { return itsOligos; }
	public void setOligos(List l) { itsOligos = l; }
}
