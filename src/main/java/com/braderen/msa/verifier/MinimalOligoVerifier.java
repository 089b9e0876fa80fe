package com.braderen.msa.verifier;

import com.braderen.msa.design.SpeciesMinimalDesign;
import java.util.List;

/** Verifies primers for the minimal species design (part of Set A each, none of Set B). */
public class MinimalOligoVerifier extends SpeciesMinimalDesign {
	public MinimalOligoVerifier(List aligned, List setA, List setB, int minCoverage, int allowedPerSeq) {
		super(aligned, setA, setB, minCoverage, allowedPerSeq);
	}
}
