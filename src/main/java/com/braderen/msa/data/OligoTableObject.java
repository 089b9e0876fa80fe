package com.braderen.msa.data;

import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.PrimerPair;

/** One row of the combined oligo table: an oligo (probe), its primer pair and the sequence it belongs to. */
public class OligoTableObject {
	private Oligo itsOligo;
	private PrimerPair itsPrimerPair;
	private String itsSeqID = "";

	public Oligo getOligo() { return itsOligo; }
	public void setOligo(Oligo o) { itsOligo = o; }
	public PrimerPair getPrimerPair() { return itsPrimerPair; }
	public void setPrimerPair(PrimerPair p) { itsPrimerPair = p; }
	public String getSeqID() { return itsSeqID; }
	public void setSeqID(String s) { itsSeqID = s; }
}
