/*
 * Bundles the inputs of one NEAT probe search so that they can be passed on and serialized
 * together. Each part can be replaced later through its setter.
 */
package com.braderen.neat.data;

import java.io.Serializable;

/** Everything a NEAT probe search needs: search type (0 standard, 1 mutation), set name, probe and tag parameters. */
public class NEATSearchParameter implements Serializable {
	private int itsSearchType;
	private String itsNEATSetName = "";
	private NEATProbeParameters itsProbeParameter;
	/**
	 * The constructor always replaces this default with its argument, so a null argument leaves
	 * the field null.
	 */
	private NEATTagParameters itsTagParameter = new NEATTagParameters();

	public NEATSearchParameter(int searchType, String setName, NEATProbeParameters probeParam, NEATTagParameters tagParam) {
		itsSearchType = searchType;
		itsNEATSetName = setName;
		itsProbeParameter = probeParam;
		itsTagParameter = tagParam;
	}

	public int getSearchType() { return itsSearchType; }
	public void setSearchType(int v) { itsSearchType = v; }
	public String getNEATSetName() { return itsNEATSetName; }
	public void setNEATSetName(String s) { itsNEATSetName = s; }
	public NEATProbeParameters getNEATProbeParameter() { return itsProbeParameter; }
	public void setNEATProbeParameter(NEATProbeParameters p) { itsProbeParameter = p; }
	public NEATTagParameters getNEATTagParameter() { return itsTagParameter; }
	public void setNEATTagParameter(NEATTagParameters p) { itsTagParameter = p; }
}
