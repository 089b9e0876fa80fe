package com.braderen.msa.design;

import java.util.List;

/**
 * Conserved Set A oligos that may carry ambiguous bases: mismatches are allowed (per sequence and in total)
 * except in the last conserved bases at the 3' end, which must match in every Set A sequence.
 */
public class AmbiguousTaxaDesign extends ConservedTaxaDesign {
	protected final int itsConservedBases;

	public AmbiguousTaxaDesign(List aligned, List setA, List setB, int allowedPerSeq, int totalAllowed, int conservedBases) {
		super(aligned, setA, setB, allowedPerSeq, totalAllowed);
		itsConservedBases = conservedBases;
		isAmbiguousAllowed = true;
	}

	public boolean accept(int col, int len) {
		if (!super.accept(col, len)) return false;
		int n = Math.min(itsConservedBases, len);
		String end = region(reference(), col + len - n, n);
		for (Object row : rows(itsSetA)) if (!region((String) row, col + len - n, n).equals(end)) return false;
		return true;
	}
}
