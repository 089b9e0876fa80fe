package com.braderen.msa.design;

import java.util.List;

/**
 * Minimal taxa design: an oligo needs to detect only part of Set A (at least the cut-off count); the search
 * then picks the smallest group of oligos that together detect every Set A sequence.
 */
public class TaxaMinimalDesign extends ConservedTaxaDesign {
	protected final int itsMinCoverage;

	public TaxaMinimalDesign(List aligned, List setA, List setB, int minCoverage) {
		super(aligned, setA, setB, 0, 0);
		itsMinCoverage = Math.max(1, minCoverage);
		itsMinSetBMismatches = 2;
	}

	public boolean isMinimal() { return true; }

	public boolean accept(int col, int len) {
		return coverage(col, len).size() >= itsMinCoverage && setBRule(col, len);
	}

	/** Any Set A row may carry the oligo, not only the reference: the carrier, else the row whose bases detect most of Set A. */
	private String bestRow(int col, int len) {
		String best = reference();
		if (itsCarrier != null) return best;
		int bestCount = -1;
		for (Object row : rows(itsSetA)) {
			String probe = region((String) row, col, len);
			if (probe.indexOf('-') >= 0) continue;
			int c = 0;
			for (Object o : rows(itsSetA)) if (mismatches(probe, region((String) o, col, len)) <= itsAllowed) c++;
			if (c > bestCount) {
				bestCount = c;
				best = (String) row;
			}
		}
		return best;
	}

	public List coverage(int col, int len) {
		List c = new java.util.ArrayList();
		String probe = region(bestRow(col, len), col, len);
		for (Object o : itsAligned) {
			if (itsSetA.contains(name(o)) && mismatches(probe, region(bases(o), col, len)) <= itsAllowed) c.add(name(o));
		}
		return c;
	}

	protected String oligoRow(int col, int len) {
		return bestRow(col, len);
	}

	public String oligoBases(int col, int len) {
		return region(bestRow(col, len), col, len).replace("-", "");
	}
}
