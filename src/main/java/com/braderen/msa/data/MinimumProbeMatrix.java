package com.braderen.msa.data;

/** The minimal probe set chosen for an aligned sequence: the set number and its detection matrix. */
public class MinimumProbeMatrix implements java.io.Serializable {
	private final int itsMinimalSetNo;
	private final int[][] itsMatrix;

	public MinimumProbeMatrix(int minimalSetNo, int[][] matrix) {
		itsMinimalSetNo = minimalSetNo;
		itsMatrix = matrix;
	}

	public int getMinimalSetNo() { return itsMinimalSetNo; }
	public int[][] getMatrix() { return itsMatrix; }
}
