/*
 * Raw Comparator for PrimerPair objects; an argument of any other type makes the cast throw
 * ClassCastException.
 */
package com.braderen.common.taggedprimers.comparators;

import com.braderen.common.primer.data.PrimerPair;

import java.util.Comparator;

// Orders primer pairs by pair rating, highest first; falls back to comparing primer bases.
class PrimerPairComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		PrimerPair primerPair1 = (PrimerPair)o1;
		PrimerPair primerPair2 = (PrimerPair)o2;
		
		// A lower rating returns 1 so it sorts later; for example, ratings 3 and 5 give 1.
		if (primerPair1.getPairRating() < primerPair2.getPairRating())
			return 1;
		else if (primerPair1.getPairRating() > primerPair2.getPairRating())
			return -1;
		
		int senseFwdPrimerDiff = primerPair1.getSensePrimer().getBases().compareTo(primerPair2.getSensePrimer().getBases());
		
		int antiSenseRevPrimerDiff = primerPair1.getAntiSensePrimer().getBases().compareTo(primerPair2.getAntiSensePrimer().getBases());
		
		// Antisense bases decide only when the sense bases are equal, giving a lexicographic
		// tie-break.
		return senseFwdPrimerDiff != 0 ? senseFwdPrimerDiff : antiSenseRevPrimerDiff;
	}
}
