package com.braderen.msa.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;

/** Evaluation of the stored SYBR Green primers against a new Set A / Set B split. */
public class MSASYBRGreenSearchEvalDlg extends MSASYBRGreenSearchDlg {
	public MSASYBRGreenSearchEvalDlg(TopFrame frame, int seqCount, Object searchParams, List statusRows, List alignedSeqInfos, List seqList,
			int[] rows, int[] cols, String helpFile, String paramFile, String helpFile2, String paramFile2, List seqNames, int searchType,
			List setA, List setB) {
		super(frame, seqCount, searchParams, statusRows, alignedSeqInfos, seqList, rows, cols, helpFile, paramFile, helpFile2, paramFile2,
				seqNames, searchType, setA, setB);
		setTitle("MSA SYBR Green Evaluation");
	}
}
