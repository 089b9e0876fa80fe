package com.braderen.msa.verifier;

import com.braderen.msa.design.TaxaMinimalDesign;
import java.util.List;

/** Verifies primers for the minimal taxa design (each detecting at least the cut-off count of Set A). */
public class MinimalTaxaOligoVerifier extends TaxaMinimalDesign {
	public MinimalTaxaOligoVerifier(List aligned, List setA, List setB, int minCoverage) {
		super(aligned, setA, setB, minCoverage);
	}
}
