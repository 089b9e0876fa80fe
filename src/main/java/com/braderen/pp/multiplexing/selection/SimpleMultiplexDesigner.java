package com.braderen.pp.multiplexing.selection;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * <p>Description: This is a method for selection of probes in a multiplexed system.
 * Probe groups each containing a list of sequences are passed to this class which
 * selects probes such that each set has the fewest cross dimers within a set.</p>
 * This class considers only one sequence (forward or reverse) for each entry,
 * so no reverse pools are used.
 */
public class SimpleMultiplexDesigner
{
	int groupCount = 40;
	int maxResults = 50;
	int poolSize = 100;
	int oligoLength = 30;
	float minDimerScore = -6.0f;
	/**
	 * One list per group. removeUsedPrimers nulls the taken entries so later passes skip them.
	 */
	List[] pools;
	ReactionConditions conditions;
	MeltingCalculator dimerCalculator;
	TreeSet results = new TreeSet();
	List resultSeqs = new ArrayList();
	/**
	 * Passed through to every OffsetProbeSet; the selection itself does not use it.
	 */
	private int lengthOffset;
	DataSource2 progress;

	public SimpleMultiplexDesigner()
	{
		conditions = new ReactionConditions(15);
		dimerCalculator = new MeltingCalculator(conditions);
		pools = new ArrayList[groupCount];
		generatePools();
		designPrimerSets();
	}

	public SimpleMultiplexDesigner(List[] forwardSeqs, ReactionConditions conditions,
	                               int maxResults, int lengthOffset, float minDimer, DataSource2 ds)
	{
		minDimerScore = minDimer;
		groupCount = forwardSeqs.length;
		this.maxResults = maxResults;
		this.lengthOffset = lengthOffset;
		this.conditions = conditions;
		dimerCalculator = new MeltingCalculator(this.conditions);
		// The caller's lists are used directly. Entries taken by a finished set are set to null in
		// them, so the lists must support set.
		pools = forwardSeqs;
		progress = ds;
		designPrimerSets();
	}

	private void designPrimerSets()
	{
		List usedPrimers = new ArrayList();
		OffsetProbeSet p;
		boolean test;
		String[] seq;
		int counter = 0;
		while (usedPrimers.size() <= maxResults)
		{
			// the pass counter also picks the entry of the first group
			pass:
			{
				String seqVal;
				if (counter < pools[0].size())
				{
					seqVal = (String) pools[0].get(counter);
					if (seqVal != null)
					{
						p = new OffsetProbeSet(groupCount, lengthOffset);
						p.setProbeIndex(0, counter);
						p.setSeq(0, seqVal);
						p.maxSeqPassed++;
					}
					else
					{
						break pass;
					}
				}
				else
				{
					// Past the first group's entries, the set starts with that group empty.
					seqVal = null;
					p = new OffsetProbeSet(groupCount, lengthOffset);
					p.setProbeIndex(0, -1);
					p.setSeq(0, null);
				}
				test = false;
				group: for (int group = 1; group < groupCount; group++)
				{
					if (pools[group].isEmpty())
					{
						p.setProbeIndex(group, -1);
						p.setSeq(group, null);
						continue group;
					}
					// First fit: the first non-null entry that clears the threshold against all
					// earlier sequences is taken.
					for (int n = 0; n < pools[group].size(); n++)
					{
						String s2 = (String) pools[group].get(n);
						if (s2 != null)
						{
							seq = p.getSeqs();
							test = false;
							// test2 records whether any earlier group held a sequence to compare
							// against.
							boolean test2 = false;
							float dimer;
							float candidateMin = p.crossDimer;
							for (int m = 0; m < group; m++)
							{
								String s1 = seq[m];
								if (s1 != null)
								{
									dimer = dimerScore(s1, s2);
									test2 = true;
									// One score below the threshold rejects this entry, and the
									// next entry of the group is tried.
									if (dimer < minDimerScore)
									{
										test = false;
										break;
									}
									// candidateMin keeps the lowest score; it enters crossDimer only if the entry is taken.
									candidateMin = Math.min(dimer, candidateMin);
									test = true;
								}
							}
							if (test)
							{
								p.crossDimer = candidateMin;
								p.setSeq(group, s2);
								p.setProbeIndex(group, n);
								p.maxSeqPassed++;
								break;
							}
							else if (!test2)
							{ //if no earlier group holds a sequence, then no comparison happened
								p.setSeq(group, s2);
								p.setProbeIndex(group, n);
								p.maxSeqPassed++;
								test = true;
								break;
							}
						}
					}
					// No entry of this group passed, so the remaining groups are not tried and the
					// set keeps what it has.
					if (!test)
					{
						break;
					}
				}
				if (p.maxSeqPassed <= 1)
				{ //there is no point to report a probeset if only one works
					break pass;
				}
				results.add(p);
				// Keeps only the maxResults best sets.
				if (results.size() > maxResults)
				{
					Object last = results.last();
					results.remove(last);
				}
				// Only sets whose group loop was not stopped by a failing group clear their
				// entries from the pools.
				if (test)
				{
					usedPrimers.add(p);
					removeUsedPrimers(p);
				}
				if (progress != null)
				{
					synchronized (progress)
					{
						progress.updateCurrentValue(progress.getMaxValue() / maxResults);
					}
				}
			}
			// At most 51 passes (counter 0 to 50), regardless of maxResults.
			if (counter++ >= 50)
			{
				break;
			}
		}
		for (Iterator i = results.iterator(); i.hasNext(); )
		{
			OffsetProbeSet ps = (OffsetProbeSet) i.next();
			resultSeqs.add(ps.getProbeIndex());
		}
	}

	public List getResults()
	{
		return new ArrayList(results);
	}

	/**
	 * Clears the used entries of the given set from the pools so later passes skip them.
	 *
	 * @param probes OffsetProbeSet
	 */
	private void removeUsedPrimers(OffsetProbeSet probes)
	{
		int[] index = probes.getProbeIndex();
		for (int i = 0; i < index.length; i++)
		{
			int val = index[i];
			if (val != -1)
			{
				pools[i].set(val, null);
			}
		}
	}

	private float dimerScore(String seq1, String seq2)
	{
		float score = dimerCalculator.calculateDimer(seq1, seq2);
		return score;
	}

	private void generatePools()
	{
		for (int i = 0; i < groupCount; i++)
		{
			pools[i] = new ArrayList();
			for (int n = 0; n < poolSize; n++)
			{
				String seq1 = randomSeq(oligoLength);
				pools[i].add(seq1);
			}
		}
	}

	private String randomSeq(int length)
	{
		StringBuffer seq = new StringBuffer();
		for (int i = 0; i < length; i++)
		{
			int nt = (int) ( (double) 10 * Math.random());
			switch (nt)
			{
				case 0:
					i--;
					break;
				case 1:
				case 2:
					seq.append("A");
					break;
				case 3:
				case 4:
					seq.append("T");
					break;
				case 5:
				case 6:
					seq.append("G");
					break;
				case 7:
				case 8:
				case 9:
					seq.append("C");
					break;
			}
		}
		return seq.toString();
	}
}
