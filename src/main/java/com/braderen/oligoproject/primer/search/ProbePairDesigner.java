package com.braderen.oligoproject.primer.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs of probes that bind next to each other on the template: FRET (anchor and sensor a few bases apart), AlphaScreen
 * and PAM array ligation probes (gap 0). A design is {probe 1, probe 2}.
 */
public final class ProbePairDesigner
{
	private ProbePairDesigner() {}

	public static List<OligoDesigner.Candidate[]> design(com.braderen.common.oligo.data.ReactionConditions rc, String template, int minLen, int maxLen, float tm, int minGap, int maxGap, int limit)
	{
		OligoDesigner.Limits l = new OligoDesigner.Limits(rc);
		l.probe = true;
		l.minLen = minLen;
		l.maxLen = maxLen;
		l.minTm = tm - 5;
		l.maxTm = tm + 5;
		List<OligoDesigner.Candidate> all = OligoDesigner.scan(template, true, 0, template.length(), l, tm);
		List<OligoDesigner.Candidate[]> out = new ArrayList<>();
		for (OligoDesigner.Candidate a : all)
		{
			for (OligoDesigner.Candidate b : all)
			{
				int gap = b.start - (a.start + a.length);
				if (gap >= minGap && gap <= maxGap && OligoDesigner.complementarity(a.bases, b.bases) <= 5)
				{
					out.add(new OligoDesigner.Candidate[] { a, b });
					break;
				}
			}
			if (out.size() == limit)
				break;
		}
		return out;
	}
}
