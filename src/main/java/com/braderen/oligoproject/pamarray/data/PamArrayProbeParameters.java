package com.braderen.oligoproject.pamarray.data;

import java.io.Serializable;

/** Probe parameters of a PAM array search: probe lengths, target Tm and whether each probe needs a unique ligation site. */
public class PamArrayProbeParameters implements Serializable
{
	private int itsMinLength = 20;
	private int itsMaxLength = 35;
	private float itsTargetTm = 68;
	private boolean itsUniqueLigationSite = true;

	public int getMinLength() { return itsMinLength; }
	public void setMinLength(int value) { itsMinLength = value; }
	public int getMaxLength() { return itsMaxLength; }
	public void setMaxLength(int value) { itsMaxLength = value; }
	public float getTargetTm() { return itsTargetTm; }
	public void setTargetTm(float value) { itsTargetTm = value; }
	public boolean isUniqueLigationSite() { return itsUniqueLigationSite; }
	public void setUniqueLigationSite(boolean value) { itsUniqueLigationSite = value; }
}
