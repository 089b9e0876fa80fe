package com.braderen.neat.data;

import java.io.Serializable;

/** A stored label binding site (id and sequence), kept in the label binding file. */
public class LabelBindingSite implements Serializable {
	private static final long serialVersionUID = 1L;
	private String itsSeqId = "", itsSequence = "";
	private boolean itsSelected = true;

	public String getSeqId() { return itsSeqId; }
	public void setSeqId(String s) { itsSeqId = s; }
	public String getSequence() { return itsSequence; }
	public void setSequence(String s) { itsSequence = s; }
	public boolean getSelectedForAnalysis() { return itsSelected; }
	public void setSelected(boolean b) { itsSelected = b; }
}
