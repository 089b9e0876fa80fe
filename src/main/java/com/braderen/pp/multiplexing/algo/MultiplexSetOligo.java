package com.braderen.pp.multiplexing.algo;

import com.braderen.pp.multiplexing.selection.ProbeSet;

/** One multiplex set found for oligo pairs: the chosen candidate index per sequence (-1 none) and its worst cross dimer. */
public class MultiplexSetOligo {
	private final ProbeSet itsSet;

	public MultiplexSetOligo(ProbeSet set) {
		itsSet = set;
	}

	public int[] getOligoIndexArr() { return itsSet.getProbeIndex(); }

	public float getCrossDimer() { return itsSet.getCrossDimer(); }
}
