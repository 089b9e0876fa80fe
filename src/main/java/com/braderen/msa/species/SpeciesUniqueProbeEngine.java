package com.braderen.msa.species;

import com.braderen.msa.mismatch.MismatchSearchEngine;
import java.util.List;

/**
 * Species unique capture probes: inside the design range (alignment positions startPos..endPos, 1-based), and
 * each Set B sequence must differ from the probe within maxMismatchFromCenter bases of the probe centre.
 */
public class SpeciesUniqueProbeEngine extends MismatchSearchEngine {
	private final int itsStart, itsEnd, itsMaxFromCenter;

	public SpeciesUniqueProbeEngine(List aligned, List setA, List setB, int startPos, int endPos, int maxMismatchFromCenter) {
		super(aligned, setA, setB, 0);
		itsStart = startPos;
		itsEnd = endPos;
		itsMaxFromCenter = maxMismatchFromCenter;
		itsMinSetBMismatches = 1;
	}

	public boolean accept(int col, int len) {
		if (col + 1 < itsStart || col + len > itsEnd || !super.accept(col, len)) return false;
		int center = len / 2, from = Math.max(0, center - itsMaxFromCenter), to = Math.min(len, center + itsMaxFromCenter + 1);
		String ref = region(reference(), col, len).substring(from, to);
		for (Object row : rows(itsSetB)) {
			if (mismatches(ref, region((String) row, col, len).substring(from, to)) == 0) return false;
		}
		return true;
	}
}
