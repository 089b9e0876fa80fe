package com.braderen.msa.verifier;

import com.braderen.msa.species.SpeciesUniqueProbeEngine;
import java.util.List;

/** Verifies species specific capture probes inside the design range, with Set B mismatches near the probe centre. */
public class CaptureProbeSpeciesOligoVarifier extends SpeciesUniqueProbeEngine {
	public CaptureProbeSpeciesOligoVarifier(List aligned, List setA, List setB, int startPos, int endPos, int maxMismatchFromCenter) {
		super(aligned, setA, setB, startPos, endPos, maxMismatchFromCenter);
	}
}
