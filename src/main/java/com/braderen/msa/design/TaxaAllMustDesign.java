package com.braderen.msa.design;

import java.util.List;

/** Oligos that every Set A sequence must carry, each within the allowed mismatches. */
public class TaxaAllMustDesign extends ConservedTaxaDesign {
	public TaxaAllMustDesign(List aligned, List setA, List setB, int allowedPerSeq) {
		super(aligned, setA, setB, allowedPerSeq, 0);
		itsMinSetBMismatches = 2;
	}

	public boolean accept(int col, int len) {
		return region(reference(), col, len).indexOf('-') < 0 && coverage(col, len).size() == rows(itsSetA).size() && setBRule(col, len);
	}
}
