package com.braderen.pp.multiplexing.algo;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.pp.multiplexing.selection.OffsetProbeSet;
import com.braderen.pp.multiplexing.selection.SimpleMultiplexDesigner;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds multiplex sets for single probes (one candidate list per sequence) of one length offset,
 * best first. The search is the one of SimpleMultiplexDesigner.
 */
public class MultiplexingProbesAlgo {
	private final List itsFinalResults = new ArrayList();

	public MultiplexingProbesAlgo(List[] probes, ReactionConditions rConds, int requiredCount,
			int lengthOffset, float dGLimit, DataSource progress) {
		List sets = new SimpleMultiplexDesigner(probes, rConds, requiredCount, lengthOffset, dGLimit, MultiplexingOligoAlgo.steps(progress)).getResults();
		for (int i = 0; i < sets.size(); i++)
			itsFinalResults.add(new MultiplexSetProbes((OffsetProbeSet) sets.get(i)));
	}

	/** The sets found, as MultiplexSetProbes, best first. */
	public List getFinalResults() {
		return itsFinalResults;
	}
}
