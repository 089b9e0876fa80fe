package com.braderen.msa.design;

import java.util.List;

/** Minimal species design: oligos detecting part of Set A and none of Set B, grouped into the smallest covering set. */
public class SpeciesMinimalDesign extends TaxaMinimalDesign {
	public SpeciesMinimalDesign(List aligned, List setA, List setB, int minCoverage, int allowedPerSeq) {
		super(aligned, setA, setB, minCoverage);
		itsAllowed = allowedPerSeq;
	}
}
