/*
 * Raw Comparator that casts both arguments to TaggedPrimer, so an argument of another type throws
 * ClassCastException.
 */
package com.braderen.common.taggedprimers.comparators;

import com.braderen.common.taggedprimers.data.TaggedPrimer;

import java.util.Comparator;

// Orders tagged primers by rating, highest first.
class TaggedPrimerRatingComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		TaggedPrimer taggedPrimer1 = (TaggedPrimer)o1;
		TaggedPrimer taggedPrimer2 = (TaggedPrimer)o2;
		
		if (taggedPrimer1.getRating() < taggedPrimer2.getRating())
		{
			return 1;
		}
		else if (taggedPrimer1.getRating() == taggedPrimer2.getRating())
		{
			return 0;
		}
		
		return -1;
	}
}
