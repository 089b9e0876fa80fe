/*
 * Holds the array binding id and sequence chosen for one accession and whether that choice is
 * used. The selection dialog builds one per table row, and NEAT tag parameters keep them by
 * accession number.
 */
package com.braderen.neat.data;

import java.io.Serializable;

/** The array binding tag chosen for one sequence of a NEAT search. */
public class ArrayBindingInfo implements Serializable {
	private String itsArrayId, itsArraySeq;
	/**
	 * itsProbeFound starts true and changes only through setProbeFound.
	 */
	private boolean itsArrayIDSelected, itsProbeFound = true;

	public ArrayBindingInfo(String arrayId, String arraySeq, boolean selected) {
		itsArrayId = arrayId;
		itsArraySeq = arraySeq;
		itsArrayIDSelected = selected;
	}

	public String getArrayId() { return itsArrayId; }
	public String getArraySeq() { return itsArraySeq; }
	public boolean isArrayIDSelected() { return itsArrayIDSelected; }
	public void setArrayIDSelected(boolean b) { itsArrayIDSelected = b; }
	public boolean isProbeFound() { return itsProbeFound; }
	public void setProbeFound(boolean b) { itsProbeFound = b; }
}
