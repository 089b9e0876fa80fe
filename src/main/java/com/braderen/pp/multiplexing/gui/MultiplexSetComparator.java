package com.braderen.pp.multiplexing.gui;

/** Orders ASPE multiplex sets best first, by the rules of OligoSequenceComparator. */
public class MultiplexSetComparator extends OligoSequenceComparator {
}
