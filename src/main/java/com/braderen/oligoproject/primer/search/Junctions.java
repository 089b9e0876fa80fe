package com.braderen.oligoproject.primer.search;

import com.braderen.oligoproject.general.database.DBModuleFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * The exon junctions of a sequence for the junction searches (primers or probes across a junction): each junction lies
 * after the last base of an exon that another exon follows. An oligo spans a junction when it covers at least
 * MIN_EXON_BASES bases of both exons there.
 */
public final class Junctions
{
	public static final int MIN_EXON_BASES = 3;

	private Junctions() { }

	/** Positions (1-based) of the last base of each exon another exon follows; the exons are int[] {start, end}. */
	public static int[] of(List exons)
	{
		List<int[]> sorted = new ArrayList<>();
		for (Object o : exons == null ? List.of() : exons)
			sorted.add((int[]) o);
		sorted.sort((a, b) -> Integer.compare(a[0], b[0]));
		int[] out = new int[Math.max(0, sorted.size() - 1)];
		for (int i = 0; i < out.length; i++)
			out[i] = sorted.get(i)[1];
		return out;
	}

	/** The junctions of the exons the sequence's features hold. */
	public static int[] ofSequence(int seqNo)
	{
		return of(DBModuleFactory.getSeqFeatureModule().getExonsLocationList(seqNo));
	}

	/** True when the oligo on [start, start + length) (1-based start) spans one of the junctions. */
	public static boolean spans(int[] junctions, int start, int length)
	{
		for (int j : junctions)
			if (start <= j - MIN_EXON_BASES + 1 && start + length - 1 >= j + MIN_EXON_BASES)
				return true;
		return false;
	}

	public static boolean spans(int[] junctions, OligoDesigner.Candidate c) { return spans(junctions, c.start, c.length); }
}
