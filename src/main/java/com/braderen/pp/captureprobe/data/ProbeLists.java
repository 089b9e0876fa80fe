package com.braderen.pp.captureprobe.data;

import java.util.ArrayList;
import java.util.List;

/**
 * This data class stores Probes and its proberties
 * 
 * 
 */

public class ProbeLists {

	/** probe type */
	private int probeType = 0;
	
	/** list of Probes */
	private List probesList;
	
	/** list of Wild Probes */
	private List wildProbesList;

	/** list of Mutant Probes */
	private List mutantProbesList;
	
	/**
	 * Values run from 0 to 3. probeType starts at 0, the same value as MODE_FIRST, and
	 * setProbeType does not restrict it to these values.
	 */
	public static final int MODE_FIRST = 0;

	public static final int MODE_SECOND = 1;

	public static final int MODE_THIRD = 2;

	public static final int MODE_FOURTH = 3;

	/**
	 * constructor
	 */
	public ProbeLists() {
		/** Probe list object */
		probesList = new ArrayList();

		/** list of Wild Probes */
		wildProbesList = new ArrayList();

		/** list of Mutant Probes */
		mutantProbesList = new ArrayList();
	}

	/**
	 * set Probe Type
	 * 
	 * @param probeType
	 */
	public void setProbeType(int probeType) {
		this.probeType = probeType;
	}

	/**
	 * get Probe Type
	 * 
	 * @return probeType
	 */
	public int getProbeType() {
		return probeType;
	}

	/**
	 * set Probe List
	 * 
	 * @param probesList
	 *            - List
	 */
	public void setProbesList(List probesList) {
		// Stores the caller's list itself and accepts null. A null list prints as "null" in
		// toString.
		this.probesList = probesList;
	}

	/**
	 * get Probe List
	 * 
	 * @return - List
	 */
	public List getProbesList() {
		return probesList;
	}
	

	/**
	 * set WildProbe List
	 * 
	 * @param wildProbesList
	 *            - List
	 */
	public void setWildProbesList(List wildProbesList) {
		this.wildProbesList = wildProbesList;
	}

	/**
	 * get WildProbe List
	 * 
	 * @return - List
	 */
	public List getWildProbesList() {
		return wildProbesList;
	}

	/**
	 * set Mutant Probe List
	 * 
	 * @param mutantProbesList
	 *            - List
	 */
	public void setMutantProbesList(List mutantProbesList) {
		this.mutantProbesList = mutantProbesList;
	}

	/**
	 * get Mutant ProbeList
	 * 
	 * @return - List
	 */
	public List getMutantProbesList() {
		return mutantProbesList;
	}

	/**
	 * Returns the string containing the result set
	 * 
	 * @return - string representtion of class
	 */
	@Override
	public String toString() {
		// Each list prints through its own toString, one per line.
		return "itsProbesList---- " + probesList + "\nitsWildProbesList---- " + wildProbesList
				+ "\nitsMutantProbesList---- " + mutantProbesList;
	}

}
