package com.braderen.msa.mismatch;

import com.braderen.msa.design.SpeciesUniqueDesign;
import java.util.List;

/**
 * A species unique design that also reports, for the last oligo checked, the largest number of mismatches
 * between the oligo and a Set A sequence (used to score the oligo).
 */
public class MismatchSearchEngine extends SpeciesUniqueDesign {
	private int itsMismatchCount;

	public MismatchSearchEngine(List aligned, List setA, List setB, int allowedPerSeq) {
		super(aligned, setA, setB, allowedPerSeq);
	}

	public int getMismatchCount() { return itsMismatchCount; }

	public boolean accept(int col, int len) {
		String ref = region(reference(), col, len);
		itsMismatchCount = 0;
		for (Object row : rows(itsSetA)) itsMismatchCount = Math.max(itsMismatchCount, mismatches(ref, region((String) row, col, len)));
		return super.accept(col, len);
	}
}
