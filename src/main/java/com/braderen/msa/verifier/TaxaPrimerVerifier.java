package com.braderen.msa.verifier;

import com.braderen.msa.design.AmbiguousTaxaDesign;
import java.util.List;

/** Verifies SYBR Green primers with ambiguous bases: mismatches allowed except in the conserved 3' end bases. */
public class TaxaPrimerVerifier extends AmbiguousTaxaDesign {
	private boolean isDesignMismatched = true;

	public TaxaPrimerVerifier(List aligned, List setA, List setB, int allowedPerSeq, int totalAllowed, int conservedBases) {
		super(aligned, setA, setB, allowedPerSeq, totalAllowed, conservedBases);
	}

	public void designMismatchedOligos(boolean b) { isDesignMismatched = b; }

	public boolean accept(int col, int len) {
		return super.accept(col, len) && (isDesignMismatched || totalMismatches(col, len) == 0);
	}
}
