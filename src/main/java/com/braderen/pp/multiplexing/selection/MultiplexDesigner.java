/*
 * Builds multiplex probe sets greedily, all within the constructor, so results are ready when
 * construction returns. Each pass seeds group 0 with one pool entry. It then takes from each later
 * group the first entry whose forward and reverse pairings with every earlier pick score no lower
 * than minDimerScore. Kept sets go into a TreeSet ordered by ProbeSet.compareTo, which is trimmed
 * to maxResults. When a pass's scan was not stopped by a rejected group, its entries are nulled in
 * the pools so later passes pick others.
 */
package com.braderen.pp.multiplexing.selection;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.ReactionConditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * <p>Description: This is a method for selection of probes in a multiplexed system.
 * Probe groups each containing a list of sequences are passed to this class which
 * selects probes such that each set has the fewest cross dimers within a set.</p>
 * Forward and reverse sequences of each group are checked against each other.
 */
public class MultiplexDesigner
{
	int groupCount = 40;
	int maxResults = 50;
	int poolSize = 100;
	int oligoLength = 30;
	/**
	 * A candidate is rejected when any of its pairings with an earlier pick scores below this
	 * value.
	 */
	float minDimerScore = -6.0f;
	/**
	 * forwardPools[g].get(n) and reversePools[g].get(n) form one entry, so both lists of a group
	 * must stay the same size; a null in both means the entry is missing or cleared.
	 */
	List[] forwardPools;
	List[] reversePools;
	ReactionConditions conditions;
	MeltingCalculator dimerCalculator;
	/**
	 * Sorted best-first by ProbeSet.compareTo and held to at most maxResults sets.
	 */
	TreeSet results = new TreeSet();
	List resultSeqs = new ArrayList();
	DataSource2 progress;

	public MultiplexDesigner()
	{
		conditions = new ReactionConditions(15);
		dimerCalculator = new MeltingCalculator(conditions);
		// The pool arrays must exist before generatePools fills them, and progress must be set up
		// before designPrimerSets reports to it.
		forwardPools = new ArrayList[groupCount];
		reversePools = new ArrayList[groupCount];
		generatePools();
		progress = new DataSource2("Multiplex design");
		progress.setTotal(maxResults);
		designPrimerSets();
	}

	/**
	 * The reverse lists must parallel the forward lists group by group, and ds must not be null,
	 * since every kept pass locks on it.
	 */
	public MultiplexDesigner(List[] forwardSeqs, List[] reverseSeqs, ReactionConditions conditions, int maxResults,
	    float minDimer, DataSource2 ds)
	{
		minDimerScore = minDimer;
		groupCount = forwardSeqs.length;
		this.maxResults = maxResults;
		this.conditions = conditions;
		dimerCalculator = new MeltingCalculator(this.conditions);
		forwardPools = forwardSeqs;
		reversePools = reverseSeqs;
		progress = ds;
		designPrimerSets();
	}

	private void designPrimerSets()
	{
		List usedPrimers = new ArrayList();
		ProbeSet p;
		boolean test;
		String[] forward;
		String[] reverse;
		int counter = 0;
		// Passes stop once more than maxResults sets have been marked used, or after the counter
		// limit checked at the end of the loop.
		while (usedPrimers.size() <= maxResults)
		{
			test = false;
			int size = forwardPools[0].size();
			// the pass counter also picks the entry of the first group
			pass:
			{
				if (counter < size)
				{
					String forwardSeq = (String) forwardPools[0].get(counter);
					String reverseSeq = (String) reversePools[0].get(counter);
					// A cleared or empty first-group entry skips the whole pass, but the counter
					// still advances.
					if (forwardSeq != null || reverseSeq != null)
					{
						p = new ProbeSet(groupCount);
						p.setProbeIndex(0, counter);
						p.setForwardSeq(0, forwardSeq);
						p.setReverseSeq(0, reverseSeq);
						p.maxSeqPassed++;
					}
					else
					{
						break pass;
					}
				}
				else if (size == 1)
				{
					// With a single first-group entry, every later pass reuses it for as long as
					// it has not been cleared.
					String forwardSeq = (String) forwardPools[0].get(0);
					String reverseSeq = (String) reversePools[0].get(0);
					if (forwardSeq != null || reverseSeq != null)
					{
						p = new ProbeSet(groupCount);
						p.setProbeIndex(0, 0);
						p.setForwardSeq(0, forwardSeq);
						p.setReverseSeq(0, reverseSeq);
						p.maxSeqPassed++;
					}
					else
					{
						break pass;
					}
				}
				else
				{
					// Once the counter runs past group 0, that group stays empty and adds nothing
					// to maxSeqPassed.
					p = new ProbeSet(groupCount);
					p.setProbeIndex(0, -1);
					p.setForwardSeq(0, null);
					p.setReverseSeq(0, null);
				}
				maxSeqPass: for (int group = 1; group < groupCount; group++)
				{
					// An empty pool leaves the group at -1 without ending the set.
					if (forwardPools[group].isEmpty())
					{
						p.setProbeIndex(group, -1);
						p.setForwardSeq(group, null);
						p.setReverseSeq(group, null);
						continue maxSeqPass;
					}
					for (int n = 0; n < forwardPools[group].size(); n++)
					{
						String forwardSeq = (String) forwardPools[group].get(n);
						String reverseSeq = (String) reversePools[group].get(n);
						if (forwardSeq != null || reverseSeq != null)
						{
							forward = p.getForwardSeqs();
							reverse = p.getReverseSeqs();
							test = false;
							// The running minimum starts from the set's current score and is
							// written back only if this candidate is accepted.
							float candidateDimer = p.crossDimer;
							for (int m = 0; m < group; m++)
							{
								String temp_forward = forward[m];
								String temp_reverse = reverse[m];
								float forward_forward = 0.0f;
								float forward_reverse = 0.0f;
								float reverse_forward = 0.0f;
								float reverse_reverse = 0.0f;
								// A missing side keeps its score at 0.0, which passes whenever
								// minDimerScore is below zero, as the default -6.0 is.
								if (temp_forward != null)
								{
									if (forwardSeq != null)
									{
										forward_forward = dimerScore(temp_forward, forwardSeq);
									}
									if (reverseSeq != null)
									{
										forward_reverse = dimerScore(temp_forward, reverseSeq);
									}
								}
								if (temp_reverse != null)
								{
									if (forwardSeq != null)
									{
										reverse_forward = dimerScore(temp_reverse, forwardSeq);
									}
									if (reverseSeq != null)
									{
										reverse_reverse = dimerScore(temp_reverse, reverseSeq);
									}
								}
								// For example, scores -2, -7, 0 and -1 give -7, which is below -6
								// and rejects the candidate; -3 and -4.5 would keep -4.5.
								float minVal = (float) Math.min(Math.min(forward_forward, forward_reverse),
								                                Math.min(reverse_forward, reverse_reverse));
								if (minVal < minDimerScore)
								{
									test = false;
									break;
								}
								candidateDimer = Math.min(minVal, candidateDimer);
								test = true;
							}
							if (test)
							{
								p.crossDimer = candidateDimer;
								p.setForwardSeq(group, forwardSeq);
								p.setReverseSeq(group, reverseSeq);
								p.setProbeIndex(group, n);
								p.maxSeqPassed++;
								break;
							}
						}
					}
					if (!test)
					{ //if the sequence didnt pass on this pass through
						break; //then no need to check the other groups
					}
				}
				if (p.maxSeqPassed <= 1)
				{ //there is no point to account for a probeset if only one works
					break pass;
				}
				results.add(p);
				// The last element is the weakest set: the fewest groups passed, then the lowest
				// score.
				if (results.size() > maxResults)
				{
					Object last = results.last();
					results.remove(last);
				}
				// A set whose scan stopped on a rejected group is still ranked, but its entries
				// stay in the pools for later passes.
				if (test)
				{
					usedPrimers.add(p);
					removeUsedPrimers(p);
				}
				// Each kept pass adds one maxResults-th of the progress maximum.
				synchronized (progress)
				{
					progress.updateCurrentValue(progress.getMaxValue() / maxResults);
				}
			}
			// The post-increment lets passes run for counter values 0 through 50, so there are at
			// most 51 passes.
			if (counter++ >= 50)
			{
				break;
			}
		}
		// Probe index arrays are collected in ranked order.
		for (Iterator i = results.iterator(); i.hasNext(); )
		{
			ProbeSet ps = (ProbeSet) i.next();
			resultSeqs.add(ps.getProbeIndex());
		}
	}

	private float dimerScore(String seq1, String seq2)
	{
		float score = dimerCalculator.calculateDimer(seq1, seq2);
		return score;
	}

	/**
	 * Clears the used entries of the given set from the pools so later passes skip them.
	 *
	 * @param probes ProbeSet
	 */
	private void removeUsedPrimers(ProbeSet probes)
	{
		int[] index = probes.getProbeIndex();
		for (int i = 0; i < index.length; i++)
		{
			int val = index[i];
			if (val != -1)
			{
				// Entries are set to null rather than removed, so the indices of the other entries
				// and the parallel reverse list stay aligned.
				forwardPools[i].set(val, null);
				reversePools[i].set(val, null);
			}
		}
	}

	private void generatePools()
	{
		for (int i = 0; i < groupCount; i++)
		{
			forwardPools[i] = new ArrayList();
			reversePools[i] = new ArrayList();
			for (int n = 0; n < poolSize; n++)
			{
				String seq = randomSeq(oligoLength);
				forwardPools[i].add(seq);
				seq = randomSeq(oligoLength);
				// A value from 6 to 9, four cases out of ten, gives the entry a reverse sequence;
				// otherwise it is null.
				int val = (int) (Math.random() * 10);
				if (val > 5)
				{
					reversePools[i].add(seq);
				}
				else
				{
					reversePools[i].add(null);
				}
			}
		}
	}

	private String randomSeq(int length)
	{
		StringBuffer seq = new StringBuffer();
		for (int i = 0; i < length; i++)
		{
			// Cases map 0 to 9 onto bases with weights A 3, T 2, G 2 and C 3 out of ten.
			int nt = (int) ( (double) 10 * Math.random());
			switch (nt)
			{
				case 0:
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

	/**
	 * Returns a new list in the TreeSet's ranked order.
	 */
	public List getResults()
	{
		return new ArrayList(results);
	}

	/**
	 * Runs the designer on random pools and prints each kept set's score and probe indices.
	 */
	public static void main(String[] args)
	{
		MultiplexDesigner test = new MultiplexDesigner();
		for (Iterator i = test.getResults().iterator(); i.hasNext(); )
		{
			ProbeSet set = (ProbeSet)i.next();
			System.out.println("cross dimer " + set.getCrossDimer() + "\tprobes " + Arrays.toString(set.getProbeIndex()));
		}
	}
}
