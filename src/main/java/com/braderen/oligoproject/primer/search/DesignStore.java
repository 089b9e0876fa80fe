package com.braderen.oligoproject.primer.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The designs of the last searches, per kind of oligo (beacon, TaqMan, primer pair ...) and sequence number. */
public final class DesignStore
{
	private static final Map<String, Map<Integer, List>> theResults = new HashMap<>();

	private DesignStore() {}

	public static synchronized void put(String kind, int seqNo, List designs)
	{
		theResults.computeIfAbsent(kind, k -> new HashMap<>()).put(seqNo, new ArrayList(designs));
	}

	/** The designs of the kind for the sequence, best first; empty when none were found. */
	public static synchronized List get(String kind, int seqNo)
	{
		Map<Integer, List> m = theResults.get(kind);
		return m == null || !m.containsKey(seqNo) ? new ArrayList() : new ArrayList(m.get(seqNo));
	}

	public static synchronized void clear(String kind, int seqNo)
	{
		Map<Integer, List> m = theResults.get(kind);
		if (m != null)
			m.remove(seqNo);
	}
}
