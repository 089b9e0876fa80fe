package com.braderen.pp.multiplexing.algo;

import com.braderen.pp.multiplexing.selection.OffsetProbeSet;

/** One multiplex set found for single probes of one length offset: chosen index per sequence (-1 none), cross dimer and offset. */
public class MultiplexSetProbes {
	private final OffsetProbeSet itsSet;

	public MultiplexSetProbes(OffsetProbeSet set) {
		itsSet = set;
	}

	public int[] getOligoIndexArr() { return itsSet.getProbeIndex(); }

	public float getCrossDimer() { return itsSet.getCrossDimer(); }

	public int getLengthOffset() { return itsSet.getOligoLengthOffset(); }
}
