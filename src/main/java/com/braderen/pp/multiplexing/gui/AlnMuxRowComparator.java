/*
 * Orders PPAlignedSet.SetInfo rows so that more max sequences passed sort first, ties go to the
 * higher rating, then to the higher cross-dimer value; only rows equal on all three give 0.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.pp.multiplexing.data.PPAlignedSet;

import java.util.Comparator;

public class AlnMuxRowComparator implements Comparator {

	public int compare(Object objA, Object objB){
		int returnval = 0;

		// The casts are unchecked, so any other element type throws ClassCastException.
		PPAlignedSet.SetInfo setA = (PPAlignedSet.SetInfo)objA;
		PPAlignedSet.SetInfo setB = (PPAlignedSet.SetInfo)objB;
		
		if(setA.getMaxSeqPassed() == setB.getMaxSeqPassed()){
			if(setA.getRating() == setB.getRating()){
				if(setA.getCrossDimer() == setB.getCrossDimer()){
					returnval = 0;	//exactly the same
				}else if(setA.getCrossDimer() > setB.getCrossDimer()){
					returnval = -1;
				}else{
					returnval = 1;
				}
			}else if(setA.getRating() > setB.getRating()){
				returnval = -1;
			}else{
				returnval = 1;
			}
		}else if(setA.getMaxSeqPassed() > setB.getMaxSeqPassed()){
			// For example, max sequences 5 against 3 gives -1, which puts setA ahead of setB.
			returnval = -1;	//yes, sort in descending order for max sequences
		}else{
			returnval = 1;
		}
		return(returnval);
	}
}
