package com.braderen.pp.multiplexing.gui;

/** Orders primer multiplex sets, for presentation best first, by the rules of OligoSequenceComparator. */
public class PrimerPresentationSorter extends OligoSequenceComparator {
}
