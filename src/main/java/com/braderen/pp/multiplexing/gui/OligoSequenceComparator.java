package com.braderen.pp.multiplexing.gui;

import com.braderen.pp.multiplexing.master.OligoSequence;

import java.util.Comparator;

/**
 * Orders multiplex sets (OligoSequence) best first: most sequences passed, then highest rating,
 * then weakest (highest) cross dimer dG. Sets equal in all three compare as 0.
 */
public class OligoSequenceComparator implements Comparator {

	public int compare(Object objA, Object objB) {
		OligoSequence a = (OligoSequence) objA;
		OligoSequence b = (OligoSequence) objB;
		if (a.getMaxSeqsPassed() != b.getMaxSeqsPassed()) return a.getMaxSeqsPassed() > b.getMaxSeqsPassed() ? -1 : 1;
		if (a.getRating() != b.getRating()) return a.getRating() > b.getRating() ? -1 : 1;
		return Float.compare(b.getCrossDimerDG(), a.getCrossDimerDG());
	}
}
