/*
 * Records one candidate set: a single sequence and its pool index per group (-1 for none), plus
 * how many groups were accepted, the lowest dimer score among the picks, and the oligo length
 * offset it was built for. compareTo ranks sets for a TreeSet: more accepted groups first, then
 * the higher cross-dimer score, then the probe indices. It returns 0 only when all three match.
 */
package com.braderen.pp.multiplexing.selection;

/**
 * <p>Description: OffsetProbeSet holds only one sequence (forward or reverse)
 * for each group, together with the oligo length offset it was designed for.</p>
 */
public class OffsetProbeSet implements Comparable
{

    int maxSeqPassed = 0;
    /**
     * Starts at Float.MAX_VALUE, so the first Math.min against a real score replaces it; a set
     * with no comparisons keeps it.
     */
    float crossDimer = Float.MAX_VALUE;
    int[] probeIndex;
    String[] seqs;
    int oligoLengthOffset = 0;

    public OffsetProbeSet(int length, int oligoLengthOffset)
    {
        probeIndex = new int[length];
        seqs = new String[length];
        this.oligoLengthOffset = oligoLengthOffset;
        for (int i=0; i<probeIndex.length; i++)
        {
            probeIndex[i] = -1;
            seqs[i] = null;
        }
    }

    /**
     * Returns the internal array itself, so changes made by a caller change this set and its
     * ordering.
     */
    public int[] getProbeIndex()
    {
        return probeIndex;

    }

    public void setProbeIndex(int index, int val)
    {
        probeIndex[index] = val;
    }

    public String[] getSeqs()
    {
        return seqs;
    }

    public void setSeq(int index, String seq)
    {
        seqs[index] = seq;
    }

    public String toString()
    {
        String s = "\nMaxSeqPassed = " + maxSeqPassed + "\tCrossDimer = " + crossDimer + "\titsOligoLengthOffset = "
                + oligoLengthOffset + "\tProbeIndex: ";
        for (int i=0; i<probeIndex.length; i++)
        {
            s += probeIndex[i] + "\t";
        }
        for (int i=0; i<seqs.length; i++)
        {
            s += seqs[i] + ", ";
        }
        return s;
    }

    public float getCrossDimer()
    {
        return crossDimer;
    }

    public void setCrossDimer(float crossDimer)
    {
        this.crossDimer = crossDimer;
    }

    /**
     * Returns a negative value when this set should sort earlier; in a TreeSet, sets that compare
     * as 0 are treated as duplicates.
     */
    public int compareTo(Object o)
    {
        OffsetProbeSet a = (OffsetProbeSet)o;
        if(this.maxSeqPassed == a.maxSeqPassed)
        {
        	if (this.crossDimer == a.crossDimer)
        	{
        		if (sameProbeIndex(probeIndex, a.probeIndex))
        		{
        			return 0;
        		}
        		else
        		{
        			// Different index arrays with equal scores are ordered by their indices, so the
        			// TreeSet keeps both sets.
        			return compareProbeIndex(probeIndex, a.probeIndex);
        		}
        	}
        	else if (crossDimer > a.crossDimer)
        	{
        		// A higher, less negative score sorts first, so -2.0 comes before -5.0.
        		return -1;
        	}
        	else
        	{
        		return 1;
        	}
        }
        else if (maxSeqPassed<a.maxSeqPassed)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Only a1's length is walked, so a2 must be at least as long; sets from one designer share the
     * group count.
     */
    private boolean sameProbeIndex(int[] a1, int[] a2)
    {
    	for (int i=0; i<a1.length; i++)
    	{
    		if (a1[i] != a2[i])
    		{
    			return false;
    		}
    	}
    	return true;
    }

    private int compareProbeIndex(int[] a1, int[] a2)
    {
    	int n = Math.min(a1.length, a2.length);
    	for (int i=0; i<n; i++)
    	{
    		if (a1[i] != a2[i])
    		{
    			// For example, {0,3,-1} against {0,5,2} differs first at position 1, and 3 < 5
    			// gives -1.
    			return a1[i] < a2[i] ? -1 : 1;
    		}
    	}
    	// Equal prefixes fall back to the length difference, so a shorter array sorts earlier.
    	return a1.length - a2.length;
    }

    public int getOligoLengthOffset()
    {
        return oligoLengthOffset;
    }
}
