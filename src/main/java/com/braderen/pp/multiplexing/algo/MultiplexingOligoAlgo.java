package com.braderen.pp.multiplexing.algo;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.pp.multiplexing.selection.MultiplexDesigner;
import com.braderen.pp.multiplexing.selection.ProbeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds multiplex sets for oligo pairs (sense and antisense candidates per sequence, entry n of
 * each list forming a pair): the sets whose cross dimers all stay above the dG limit, best first.
 * The search is the one of MultiplexDesigner.
 */
public class MultiplexingOligoAlgo {
	private final List itsFinalResults = new ArrayList();

	public MultiplexingOligoAlgo(List[] senseOligos, List[] antisenseOligos, ReactionConditions rConds,
			int requiredCount, float dGLimit, DataSource progress) {
		List sets = new MultiplexDesigner(senseOligos, antisenseOligos, rConds, requiredCount, dGLimit, steps(progress)).getResults();
		for (int i = 0; i < sets.size(); i++)
			itsFinalResults.add(new MultiplexSetOligo((ProbeSet) sets.get(i)));
	}

	/** The designer reports steps done; they move the given progress on by as much. */
	public static DataSource2 steps(final DataSource progress) {
		return new DataSource2(progress.getMessage()) {
			public void updateCurrentValue(int steps) {
				progress.updateCurrentValue(progress.getCurrentValue() + steps);
			}

			public int getMaxValue() {
				return progress.getMaxValue();
			}
		};
	}

	/** The sets found, as MultiplexSetOligo, best first. */
	public List getFinalResults() {
		return itsFinalResults;
	}
}
