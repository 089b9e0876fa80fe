package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SearchContext;
import com.braderen.common.general.data.SearchRegion;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.OligoSite;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.search.PrimerPairSearch;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.PrimerSite;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The design core the search engines share: scans a template for oligos within length, Tm and GC limits, rates them
 * (Tm at the search's reaction conditions, GC content, 3' stability, runs, self-complementarity and hairpins, dimer free
 * energy; Tm and dimers from the common MeltingCalculator) and combines sense and antisense oligos into pairs within the
 * product length range, built by the primer pair search (PrimerPairSearch).
 */
public final class OligoDesigner
{
	/** One designed oligo; start is 1-based on the sense strand, bases are 5'->3' of the oligo itself. */
	public static final class Candidate
	{
		public final int start;
		public final int length;
		public final String bases;
		public final boolean sense;
		public final float tm;
		public final float gc;
		public float dimerDg;
		public float rating;

		public Candidate(int start, String bases, boolean sense, float tm, float gc)
		{
			this.start = start;
			this.length = bases.length();
			this.bases = bases;
			this.sense = sense;
			this.tm = tm;
			this.gc = gc;
		}

		public String toString() { return bases + " (" + start + ", " + length + " bp, Tm " + Math.round(tm * 10) / 10f + ")"; }
	}

	/** The limits of a scan. */
	public static final class Limits
	{
		public int minLen = 18, maxLen = 25;
		public float minTm = 55, maxTm = 65, minGc = 30, maxGc = 70;
		public int maxRun = 4, maxSelfComp = 6, maxHairpinStem = 5;
		/** the reaction conditions the Tm is computed at (MeltingCalculator's defaults when null) */
		public ReactionConditions conditions;
		/** probes: the Tm is computed at the probe concentration of the conditions (primers: at the oligo concentration) */
		public boolean probe;

		public Limits(ReactionConditions rc) { conditions = rc; }
	}

	private OligoDesigner() {}

	private static int code(char c)
	{
		switch (Character.toUpperCase(c))
		{
			case 'A': return 0;
			case 'C': return 1;
			case 'G': return 2;
			case 'T': case 'U': return 3;
			default: return -1;
		}
	}

	public static String reverseComplement(String s)
	{
		StringBuilder b = new StringBuilder(s.length());
		for (int i = s.length() - 1; i >= 0; i--)
		{
			int c = code(s.charAt(i));
			b.append(c < 0 ? 'N' : "TGCA".charAt(c));
		}
		return b.toString();
	}

	/** GC content in percent. */
	public static float gc(String s)
	{
		int n = 0;
		for (int i = 0; i < s.length(); i++)
			if (code(s.charAt(i)) == 1 || code(s.charAt(i)) == 2)
				n++;
		return s.isEmpty() ? 0 : 100f * n / s.length();
	}

	/** Melting temperature (deg C) from the common MeltingCalculator at the reaction conditions; Float.NaN for ambiguous bases. */
	public static float tm(String s, ReactionConditions rc)
	{
		return tm(s, rc, false);
	}

	/** Melting temperature as above; a probe's at the probe concentration of the conditions. */
	public static float tm(String s, ReactionConditions rc, boolean probe)
	{
		for (int i = 0; i < s.length(); i++)
			if (code(s.charAt(i)) < 0)
				return Float.NaN;
		return probe ? new MeltingCalculator(rc).calcProbeTm(s) : new MeltingCalculator(rc).calcTm(s);
	}

	/** Longest run of one base. */
	public static int maxRun(String s)
	{
		int best = 0, run = 0;
		for (int i = 0; i < s.length(); i++)
		{
			run = i > 0 && s.charAt(i) == s.charAt(i - 1) ? run + 1 : 1;
			best = Math.max(best, run);
		}
		return best;
	}

	/** Longest stretch of consecutive complementary bases when a and b are laid antiparallel at any offset. */
	public static int complementarity(String a, String b)
	{
		String rb = reverseComplement(b);
		int best = 0;
		for (int shift = -rb.length() + 1; shift < a.length(); shift++)
		{
			int run = 0;
			for (int i = Math.max(0, shift); i < a.length() && i - shift < rb.length(); i++)
			{
				run = Character.toUpperCase(a.charAt(i)) == rb.charAt(i - shift) ? run + 1 : 0;
				best = Math.max(best, run);
			}
		}
		return best;
	}

	/** Longest stem the oligo can fold into with a loop of at least 3 bases. */
	public static int hairpinStem(String s)
	{
		int best = 0;
		for (int i = 0; i < s.length(); i++)
			for (int j = s.length() - 1; j - i > 3; j--)
			{
				int k = 0;
				while (i + k < j - k - 3 && pairs(s.charAt(i + k), s.charAt(j - k)))
					k++;
				best = Math.max(best, k);
			}
		return best;
	}

	private static boolean pairs(char a, char b)
	{
		int x = code(a), y = code(b);
		return x >= 0 && y >= 0 && x + y == 3;
	}

	/** Dimer free energy (kcal/mol) of two oligos from the common MeltingCalculator; 0 when it cannot be computed. */
	public static float dimerDg(ReactionConditions rc, String a, String b)
	{
		try
		{
			String[] pair = { a, b };
			return new MeltingCalculator(rc).calcDimerDg(0, 1, pair, 0, a.length(), 0, b.length(), true);
		}
		catch (Exception e)
		{
			return 0f;
		}
	}

	/**
	 * All oligos of one strand of seq[from, to) (0-based, sense coordinates) within the limits, best rated first.
	 * Antisense oligos are the reverse complement of the covered sense stretch.
	 */
	public static List<Candidate> scan(String seq, boolean sense, int from, int to, Limits lim, float targetTm)
	{
		seq = seq.toUpperCase();
		List<Candidate> out = new ArrayList<>();
		from = Math.max(0, from);
		to = Math.min(seq.length(), to);
		for (int start = from; start < to; start++)
			for (int len = lim.minLen; len <= lim.maxLen && start + len <= to; len++)
			{
				String site = seq.substring(start, start + len);
				String bases = sense ? site : reverseComplement(site);
				float t = tm(bases, lim.conditions, lim.probe);
				float g = gc(bases);
				if (Float.isNaN(t) || t < lim.minTm || t > lim.maxTm || g < lim.minGc || g > lim.maxGc || maxRun(bases) > lim.maxRun)
					continue;
				int self = complementarity(bases, bases);
				int hp = hairpinStem(bases);
				if (self > lim.maxSelfComp || hp > lim.maxHairpinStem)
					continue;
				Candidate c = new Candidate(start + 1, bases, sense, t, g);
				c.rating = rate(c, targetTm, self, hp);
				out.add(c);
			}
		out.sort(Comparator.comparingDouble((Candidate c) -> -c.rating));
		return out;
	}

	/** 0..100: closeness to the target Tm and to 50 % GC, a G/C clamp at the 3' end, little self-complementarity. */
	public static float rate(Candidate c, float targetTm, int self, int hairpin)
	{
		float r = 100;
		r -= 4 * Math.abs(c.tm - targetTm);
		r -= 0.5f * Math.abs(c.gc - 50);
		char last = c.bases.charAt(c.bases.length() - 1);
		if (last != 'G' && last != 'C')
			r -= 5;
		r -= 2 * self + 2 * hairpin;
		return Math.max(0, Math.min(100, r));
	}

	/**
	 * Sense/antisense pairs on the template, as the primer pair search with the primer parameters p (defaults when null)
	 * builds them at the reaction conditions rc, whose product length lies in [minProduct, maxProduct] and whose Tm differ by at most maxTmDiff.
	 */
	public static List<Candidate[]> pairs(String template, PrimerParameters p, ReactionConditions rc, List<Candidate> sense, List<Candidate> anti, int minProduct, int maxProduct, float maxTmDiff, int limit)
	{
		// sites of the oligos (0-based start of the covered sense stretch, length); sense ones must start before the last antisense one
		Map<Long, Candidate> at = new HashMap<>();
		List<PrimerSite> fwd = new ArrayList<>(), rev = new ArrayList<>();
		int lastRev = -1;
		for (Candidate a : anti)
		{
			rev.add(new PrimerSite(a.start - 1, a.length));
			at.put(key(false, a.start, a.length), a);
			lastRev = Math.max(lastRev, a.start - 1);
		}
		for (Candidate s : sense)
			if (s.start - 1 < lastRev)
			{
				fwd.add(new PrimerSite(s.start - 1, s.length));
				at.put(key(true, s.start, s.length), s);
			}
		ManualPrimerParams mp = new ManualPrimerParams(p == null ? new PrimerParameters() : p, new String[0]);
		mp.setImportPrimers(false); // the candidate sites are given here, none are imported
		PrimerPairSearch engine = new PrimerPairSearch("", null, new SearchRegion(template.toUpperCase()), mp, rc,
				new SearchContext(new DataSource(0, 100)), new List[] { fwd, rev });
		int offset = engine.search() == 0 ? engine.getRegionOffset() + 1 : 0;
		List<Candidate[]> out = new ArrayList<>();
		for (int i = 0; i < engine.getPairCount(); i++)
		{
			OligoSite o = engine.getPairs()[i];
			Candidate s = at.get(key(true, o.forwardStart + offset, o.forwardLength)), a = at.get(key(false, o.reverseStart + offset, o.reverseLength));
			if (s != null && a != null)
			{
				int product = a.start + a.length - s.start;
				if (product < minProduct || product > maxProduct || Math.abs(s.tm - a.tm) > maxTmDiff || complementarity(s.bases, a.bases) > 6)
					continue;
				out.add(new Candidate[] { s, a });
			}
		}
		out.sort(Comparator.comparingDouble((Candidate[] c) -> -(c[0].rating + c[1].rating - 2 * Math.abs(c[0].tm - c[1].tm))));
		return out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
	}

	private static long key(boolean sense, int start, int length) { return (long) start << 17 | length << 1 | (sense ? 1 : 0); }

	/** Product-level rating of a pair: mean of the two primer ratings less the Tm mismatch. */
	public static float pairRating(Candidate[] p) { return Math.max(0, (p[0].rating + p[1].rating) / 2 - 2 * Math.abs(p[0].tm - p[1].tm)); }
}
