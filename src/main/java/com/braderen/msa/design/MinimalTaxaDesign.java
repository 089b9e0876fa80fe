package com.braderen.msa.design;

import java.util.List;

/** Minimal taxa design used by the TaqMan search: the smallest group of oligos that detects all of Set A. */
public class MinimalTaxaDesign extends TaxaMinimalDesign {
	public MinimalTaxaDesign(List aligned, List setA, List setB, int minCoverage) {
		super(aligned, setA, setB, minCoverage);
	}
}
