package com.braderen.neat.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* This is used to organize the resulting sets of probes.
* Logically the Design of this class is a list of sets,
* each set being a NEATProbeSetEntry.
*/
public class NEATProbeSet {

	private String  name;
	private List    seqList=new ArrayList();
	private Map     mutationMap=new HashMap();
	private List    sets    =new ArrayList(); // list of NEATProbeSetEntry
	/**
	 * -1 until setNumber is called; every entry created gets this value as its master set number.
	 */
	private int     number=-1;
	private int     nextSeqIndex=0;
	private int     seqCount;	

	public NEATProbeSet() {

	}

	public void    setNumber(int num){ 
		number=num;
		// Restarts local numbering, so the next addSet yields seqNo 1.
		nextSeqIndex=0;
	}

	public int     getNumber(){ return number;}

	public void setName(String name){this.name=name;}
	public String getName(){return name;}
	
	public void    setSeqCount(int count){ seqCount = count;}
	/**
	 * seqCount is not kept in step with seqList; it changes only here or through setSeqCount.
	 */
	public void    updateSeqCount() { seqCount = seqList.size(); }

	public int     seqListSize() { return seqList.size(); }

	public Map getMutationMap() { return mutationMap; }

	public void setSeqList (List seqList) { this.seqList = seqList; }
	public List getSeqList() { return seqList; }

	/**
	* Creates a count number of sets, numbered consecutively
	* from start, each carrying this set's number.
	*/
	public void createSets(int count, int start) {
		// Replaces any existing entries; count 3 from start 5 gives seqNos 5, 6, 7, and
		// nextSeqIndex is left unchanged, so a later addSet can reuse a number.
		sets = new ArrayList();
		for(int i = 0; i < count; i++){
			NEATProbeSetEntry seqSet = new NEATProbeSetEntry(this, start++, number);
			sets.add(seqSet);
		}
	}

	public NEATProbeSetEntry addSet () { 
		// Pre-increment makes the first added entry number 1.
		NEATProbeSetEntry entry = new NEATProbeSetEntry(this,++nextSeqIndex, number);
		sets.add(entry);
		return entry;
	}

	public List getSets() { return sets; } // list of NEATProbeSetEntry

	public String toString() { 
		return " itsSeqList  " + seqList + " itsSeqMutationMap " + mutationMap
			+ "\n itsSetList " + sets;
	}

	/**
	 * Finds the first seqNo(set)
	 * @return the seqNo of the first set, or this set's number if there are no sets
	 */
	public int getFirstSetNumber() {
		// With no sets, this falls back to the set's own number, -1 if never set.
		if(sets.size()==0)return number;
		return ((NEATProbeSetEntry)sets.get(0)).getSeqNo();
	}
}
