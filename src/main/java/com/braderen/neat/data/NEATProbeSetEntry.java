/*
 * One set within a NEATProbeSet, holding its local and master set numbers, a search status, a
 * check state and a rating. Each entry also gets its own pair map and result map, both created
 * empty.
 */
package com.braderen.neat.data;

import java.util.HashMap;
import java.util.Map;

/**
 * This is used by NEATProbeSet. A list of these
 * objects are created in the list of sets.
 *
 */
public class NEATProbeSetEntry {

	/**
	 * Back reference to the NEATProbeSet that created this entry, fixed at construction.
	 */
	final NEATProbeSet owner;
	private int        seqNo;     // local set number
	private int        masterSetNo=-1;
	private String     searchStatus;
	private int        checked;		
	private float      rating;
	private Map        pairMap;
	private Map        resultMap;

	/**
	 * Constructs a NEATProbeSetEntry
	 */
	public NEATProbeSetEntry(NEATProbeSet owner, int i, int m) {
		this.owner = owner;
		checked = 0;
		masterSetNo=-1;
		pairMap = new HashMap();
		resultMap = new HashMap();
		// i becomes the local set number, and m replaces the -1 master set number. NEATProbeSet
		// passes its own number as m.
		seqNo = i;
		masterSetNo=m;
	}

	public String getSearchStatus(){ return searchStatus;}    
	public int getChecked(){return checked;}
	
	public void assignMasterSetNo (int setNo,int pairNo) { masterSetNo = setNo; }

	public int     getSeqNo() { return seqNo; }
	public void    setSeqNo(int s){ seqNo = s;}
	
	public int getMasterSetNo() { return masterSetNo; }
	
	public Map getResultMap() { return resultMap; }

	public float getRating(){return rating;}
	public Map getPairMap(){return pairMap;}

	public void setSearchStatus(String s){searchStatus = s;} //status message for this set
	public void setRating(float r) { rating = r; }
	public void setChecked(int i){checked = i;} 
	public void setResultMap(Map map){resultMap = map;} 

	public String toString() { 
		return "itsSetNo  "     + seqNo 
			+ " itsSearchStatus " + searchStatus 
			+ "  itsChecked " + checked 
			+ "\n  itsResultMap " + resultMap;
	}
}
