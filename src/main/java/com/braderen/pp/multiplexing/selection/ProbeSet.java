package com.braderen.pp.multiplexing.selection;

/**
 * <p>Description: Holds one candidate probe per group, each with a forward and a reverse
 * sequence. Sets that passed more sequences sort first, then those with the higher
 * cross dimer score.</p>
 */
public class ProbeSet implements Comparable
{

    /**
     * maxSeqPassed counts the groups filled with a sequence; the designers raise it once per
     * accepted group.
     */
    int maxSeqPassed = 0;
    /**
     * Starts at Float.MAX_VALUE so the first score taken with Math.min replaces it. A set that
     * never had a pair scored keeps it and ranks above scored sets with the same count.
     */
    float crossDimer = Float.MAX_VALUE;
    int[] probeIndex;
    String[] forwardSeqs;
    String[] reverseSeqs;

    public ProbeSet(int length)
    {
        // The three arrays have one slot per group and share the same index. A probeIndex of -1
        // marks a group with no entry, and removeUsedPrimers skips it.
        probeIndex = new int[length];
        forwardSeqs = new String[length];
        reverseSeqs = new String[length];
        for (int i=0; i<probeIndex.length; i++)
        {
            probeIndex[i] = -1;
        }
    }

    public int[] getProbeIndex()
    {
        return probeIndex;

    }

    public void setProbeIndex(int index, int val)
    {
        probeIndex[index] = val;
    }

    public String[] getForwardSeqs()
    {
        return forwardSeqs;
    }

    public void setForwardSeq(int index, String seq)
    {
        forwardSeqs[index] = seq;
    }

    public String[] getReverseSeqs()
    {
        return reverseSeqs;
    }

    public void setReverseSeq(int index, String seq)
    {
        reverseSeqs[index] = seq;
    }

    public String toString()
    {
        String s = "\nMaxSeqPassed = " + maxSeqPassed + "\tCrossDimer = " + crossDimer + "\tProbeIndex: ";
        for (int i=0; i<probeIndex.length; i++)
        {
            s += probeIndex[i] + "\t";
        }
        for (int i=0; i<forwardSeqs.length; i++)
        {
            s += forwardSeqs[i] + ", ";
            s+= reverseSeqs[i] + ", ";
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

    public int compareTo(Object o)
    {
        // Orders sets best first in a TreeSet: more groups passed wins, then the higher (less
        // negative) crossDimer.
        ProbeSet a = (ProbeSet)o;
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
        			// TreeSet keeps both sets instead of dropping one as a duplicate.
        			return compareProbeIndex(probeIndex, a.probeIndex);
        		}
        	}
        	else if (crossDimer > a.crossDimer)
        	{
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

    private boolean sameProbeIndex(int[] a1, int[] a2)
    {
    	// Walks a1's length, so a2 must be at least as long. Both come from sets built with the
    	// same group count.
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
    			return a1[i] < a2[i] ? -1 : 1;
    		}
    	}
    	return a1.length - a2.length;
    }

    /** The cross-dimer ΔG of the set. */
    public float getDeltaG()
    {
        return crossDimer;
    }
}
