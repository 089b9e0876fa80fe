/*
 * Represents one NEAT probe pair as a probe list plus its numbering (sequence, set, master set,
 * mutation and pair numbers), a rating, a demerit, a status text, and cross-dimer energies and
 * bond counts. Pairs sort by rating with the highest first. clone returns a copy whose probe list
 * and probes are separate from the original's, so a cloned pair can be edited without changing the
 * source pair.
 */
package com.braderen.neat.data;

import com.braderen.common.oligo.data.OligoPair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *This is the object representation of a NEAT probe pair
 *holding its list of probes.
 */
public class NEATProbePair extends OligoPair implements Serializable,Cloneable,Comparable{
	

	private int				itsSeqNo;
	/**
	 * The set, master set and mutation numbers start at -1 and keep that value until their setters
	 * are called.
	 */
	private int				itsSetNo=-1;

	private int				itsMasterSetNo=-1;
	private int				itsMutationNo =-1;
	
	private int				itsPairNo;
	
	private int				itsChecked=0; 
	private float			itsRating;
	private String			itsStatus; //status message for this pair
	private int				itsType=0;
	private float			itsCrossDgIntr; // the cross dimer internal dg
	private float			itsCrossDg3End; // the cross dimer three end dg
	private int				itsCrossBondsIntr;
	private int				itsCrossBonds3End;
	private float			itsDemerit=0f; // demerit cost
	/**
	 * Starts as an empty ArrayList. clone needs it to still be an ArrayList of NEATProbe objects,
	 * or its casts throw ClassCastException.
	 */
	private List			itsProbesList=new ArrayList();
	private int             itsAmpliconLength;

	public NEATProbePair () {

	}

	/**
	 * Constructs with a probe list and a demerit
	 */
	public NEATProbePair (List probesList,float demerit) {
		
		// Keeps the caller's list itself, so later changes to that list show up in this pair.
		itsProbesList=probesList;
		itsDemerit=demerit;		
    }

	// the next group are get and set methods
	public void setSeqNo (int seqNo) { itsSeqNo = seqNo; }
	public int getSeqNo() { return itsSeqNo; }

	public void setSetNo (int setNo) { itsSetNo = setNo; }
	public int getSetNo() { return itsSetNo; }

	public void setMasterSetNo (int num) { itsMasterSetNo = num; }
	public int getMasterSetNo() { return itsMasterSetNo; }

	public int getMutationNo() { return itsMutationNo ; }
	public void setMutationNo (int num) {  itsMutationNo  = num; }	

	public void setPairNo (int pairNo) { itsPairNo = pairNo; }
	public int getPairNo() { return itsPairNo; }

	public void setProbesList (List probeList) { itsProbesList = probeList; }
	public List getProbesList() { return itsProbesList; }

	public void setType (int type) { itsType = type; }
	public int getType() { return itsType; }

	public float getRating() { return  itsRating; }
	public void  setRating(float rating) {  itsRating = rating; }

	public void setChecked(int checked) { itsChecked = checked; }
	public String getStatus() { return  itsStatus; }
	public void  setStatus(String status) {  itsStatus = status; }
	
	public int getChecked() { return itsChecked; }
	public void setCDDgInernal(float dg) { itsCrossDgIntr = dg; }
	public float getCDDgInernal() { return itsCrossDgIntr; }

	public void setCDDg3End(float dg) { itsCrossDg3End = dg; }
	public float getCDDg3End() { return itsCrossDg3End; }

	public void setCDBondsInternal(int bonds) { itsCrossBondsIntr = bonds; }
	public int getCDBondsInternal() { return itsCrossBondsIntr; }

	public void setCDBonds3End(int bonds) { itsCrossBonds3End = bonds; }
	public int getCDBonds3End() { return itsCrossBonds3End; }

	public String toString() {
		return "Probes " + itsProbesList + "\t"+
			   "SeqNo " + itsSeqNo + "\t"+
			   "SetNo " + itsSetNo +  "\t"+
			   "MasterSetNo " + itsMasterSetNo + "\t"+
			   "PairNo " + itsPairNo + "\t"+
			   "PairRating " + itsRating + "\t";
	}

	/**
	 * Orders by descending rating. With ratings 0.9 and 0.4, the 0.9 pair returns -1 and sorts
	 * first, and equal ratings return 0.
	 */
	public int compareTo(Object other) {
		float thisRating = itsRating;
		float otherRating = ((NEATProbePair)other).itsRating;
		return (thisRating==otherRating ? 0 : (thisRating>otherRating ? -1 : 1));
	}
    
	
	public int getAmpliconLength() {
		return itsAmpliconLength;
	}
	public void setAmpliconLength(int v) {
		itsAmpliconLength=v;
	}
	
	public Object clone() {
		NEATProbePair o=null;
		try {
			o=(NEATProbePair)super.clone();
			// super.clone copies only the list reference, so the list is cloned and then each
			// probe in it is replaced by its own clone.
			o.itsProbesList=(ArrayList)(((ArrayList)o.itsProbesList).clone());
			for(int i=0;i<o.itsProbesList.size();i++){
				o.itsProbesList.set(i,((NEATProbe)o.itsProbesList.get(i)).clone());
			}		
		} catch(CloneNotSupportedException e) {
			// If cloning is refused, the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return o;		
     }
	
}
