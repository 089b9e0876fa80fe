package com.braderen.msa.verifier;

import com.braderen.msa.design.ConservedTaxaDesign;
import java.util.List;

/** Verifies SYBR Green primers conserved in Set A; mismatched primers are accepted only when asked for. */
public class TaxaOligoVarifier extends ConservedTaxaDesign {
	private boolean isDesignMismatched;

	public TaxaOligoVarifier(List aligned, List setA, List setB, int allowedPerSeq, int totalAllowed) {
		super(aligned, setA, setB, allowedPerSeq, totalAllowed);
	}

	public void designMismatchedOligos(boolean b) { isDesignMismatched = b; }

	public boolean accept(int col, int len) {
		return super.accept(col, len) && (isDesignMismatched || totalMismatches(col, len) == 0);
	}
}
