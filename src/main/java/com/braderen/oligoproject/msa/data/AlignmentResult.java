package com.braderen.oligoproject.msa.data;

/** The result of an alignment analysis shown in the aligned-sequence view: the conservation matrix and its labels. */
public class AlignmentResult
{
	private float[][] itsMatrix = new float[0][0];
	private String[] itsSeqNames = new String[0];

	public float[][] getMatrix() { return itsMatrix; }
	public void setMatrix(float[][] matrix) { itsMatrix = matrix; }
	public String[] getSeqNames() { return itsSeqNames; }
	public void setSeqNames(String[] names) { itsSeqNames = names; }
}
