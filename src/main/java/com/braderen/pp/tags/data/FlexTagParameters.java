package com.braderen.pp.tags.data;

import java.io.Serializable;

/**
 * Limits for tagged oligos: the largest 3' end hairpin and self dimer free energies (as positive
 * kcal/mol) a tag with its oligo may show. Saved between sessions.
 */
public class FlexTagParameters implements Serializable {
	static final long serialVersionUID = 1L;
	public static final float HAIRPIN_3END_DEFAULT = 6.0f;
	public static final float SELF_DIMER_3END_DEFAULT = 8.0f;
	private float itsHairpin3EndDG = HAIRPIN_3END_DEFAULT;
	private float itsSelfDimer3EndDG = SELF_DIMER_3END_DEFAULT;

	public float getHairpin3EndDG() { return itsHairpin3EndDG; }
	public void setHairpin3EndDG(float v) { itsHairpin3EndDG = v; }
	public float getSelfDimer3EndDG() { return itsSelfDimer3EndDG; }
	public void setSelfDimer3EndDG(float v) { itsSelfDimer3EndDG = v; }
}
