package com.braderen.msa.design;

import java.util.List;

/**
 * Species specific oligos: conserved in Set A and different from every Set B sequence in at least the minimum
 * number of bases (counted in the 3' end window when one is given).
 */
public class SpeciesUniqueDesign extends ConservedTaxaDesign {
	public SpeciesUniqueDesign(List aligned, List setA, List setB, int allowedPerSeq) {
		super(aligned, setA, setB, allowedPerSeq, 0);
		itsMinSetBMismatches = 2;
	}

	/** endWindow: 3' end bases where Set B must differ; minMismatches: how many of them must differ. */
	public SpeciesUniqueDesign(List aligned, List setA, List setB, int endWindow, int minMismatches) {
		super(aligned, setA, setB, 0, 0);
		itsEndWindow = endWindow;
		itsMinSetBMismatches = minMismatches;
	}
}
