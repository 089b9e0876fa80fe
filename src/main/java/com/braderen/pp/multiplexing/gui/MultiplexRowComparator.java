/*
 * Orders PPMasterSet.SetInfo rows descending by max sequences passed, then by rating, then by
 * cross-dimer value, the same three-level order used for aligned sets.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.pp.multiplexing.data.PPMasterSet;

import java.util.Comparator;

public class MultiplexRowComparator implements Comparator {

	public int compare(Object objA, Object objB){

		int returnval = 0;

		PPMasterSet.SetInfo setA = (PPMasterSet.SetInfo)objA;
		PPMasterSet.SetInfo setB = (PPMasterSet.SetInfo)objB;
		
		if(setA.getMaxSeqPassed() == setB.getMaxSeqPassed()){
			// Rating only decides when max sequences tie. For example, equal counts with ratings 8
			// against 6 give -1, so setA comes first.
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
			returnval = -1;	//yes, sort in descending order for max sequences
		}else{
			returnval = 1;
		}
		
		return(returnval);
		
	}
}
