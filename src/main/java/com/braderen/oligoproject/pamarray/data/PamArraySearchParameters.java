package com.braderen.oligoproject.pamarray.data;

import java.io.Serializable;

/** What a PAM array search looks for: the assay type (0 DNA, 1 mRNA, 2 mutation) and how many probe pairs per sequence. */
public class PamArraySearchParameters implements Serializable
{
	private int itsSearchType;
	private int itsMaxPairs = 10;

	public int getPamArraySearchType() { return itsSearchType; }
	public void setPamArraySearchType(int value) { itsSearchType = value; }
	public int getMaxPairs() { return itsMaxPairs; }
	public void setMaxPairs(int value) { itsMaxPairs = value; }
}
