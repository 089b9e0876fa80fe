package com.braderen.msa.design;

import java.util.List;

/**
 * Conserved Set A oligos that may carry ambiguous bases: mismatches are allowed (per sequence and in total)
 * except in the conserved bases at the 3' end (the window's first ones for an antisense primer), which must match in every
 * Set A sequence.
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
		int n = Math.min(itsConservedBases, len), from = isAntisense ? col : col + len - n;
		String end = region(reference(), from, n);
		for (Object row : rows(itsSetA)) if (!region((String) row, from, n).equals(end)) return false;
		return true;
	}
}
