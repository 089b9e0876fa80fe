/*
 * Holds the fixed label binding id and sequence chosen for one accession, plus a changeable flag
 * for whether it is used. NEAT tag parameters map accession numbers to these objects.
 */
package com.braderen.neat.data;

import java.io.Serializable;

/** The label binding tag chosen for one sequence of a NEAT search. */
public class LabelBindingInfo implements Serializable {
	private String itsLabelId, itsLabelSeq;
	private boolean itsLabelIDSelected;

	public LabelBindingInfo(String labelId, String labelSeq, boolean selected) {
		itsLabelId = labelId;
		itsLabelSeq = labelSeq;
		itsLabelIDSelected = selected;
	}

	public String getLabelId() { return itsLabelId; }
	public String getLabelSeq() { return itsLabelSeq; }
	public boolean isLabelIDSelected() { return itsLabelIDSelected; }
	public void setLabelIDSelected(boolean b) { itsLabelIDSelected = b; }
}
