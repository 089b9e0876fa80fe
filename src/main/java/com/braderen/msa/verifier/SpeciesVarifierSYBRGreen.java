package com.braderen.msa.verifier;

import com.braderen.msa.design.SpeciesUniqueDesign;
import java.util.List;

/** Verifies species specific SYBR Green primers: Set B must differ in the 3' end window. */
public class SpeciesVarifierSYBRGreen extends SpeciesUniqueDesign {
	public SpeciesVarifierSYBRGreen(List aligned, List setA, List setB, int endWindow, int minMismatches) {
		super(aligned, setA, setB, endWindow, minMismatches);
	}
}
