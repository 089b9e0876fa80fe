package com.braderen.pp.tags.data;

import java.util.LinkedHashMap;

/**
 * The flex tags that can be put on multiplex oligos: tag name to tag bases, in a fixed order. The
 * first entry ("None", no bases) stands for "no tag chosen". The standard set holds 52 tags, the
 * extended set 100. Tags are 24-mers of A, C and T (no G, so they do not pair with each other),
 * with no base run longer than three, built from a fixed generator so they stay the same.
 */
public class TagMapStore {
	public static final String NO_TAG = "None";
	public static final int STANDARD_COUNT = 52;
	public static final int EXTENDED_COUNT = 100;
	private static final int TAG_LENGTH = 24;
	private static LinkedHashMap itsExtendedMap;
	private static LinkedHashMap itsStandardMap;

	public TagMapStore() {
		init();
	}

	private static synchronized void init() {
		if (itsExtendedMap != null) return;
		itsExtendedMap = new LinkedHashMap();
		itsStandardMap = new LinkedHashMap();
		itsExtendedMap.put(NO_TAG, "");
		itsStandardMap.put(NO_TAG, "");
		long seed = 20071;
		String bases = "ACT";
		for (int t = 1; t <= EXTENDED_COUNT; t++) {
			StringBuilder tag = new StringBuilder();
			while (tag.length() < TAG_LENGTH) {
				seed = (seed * 1103515245L + 12345L) & 0x7fffffffL;
				char b = bases.charAt((int) ((seed >> 16) % 3));
				int n = tag.length();
				if (n >= 3 && tag.charAt(n - 1) == b && tag.charAt(n - 2) == b && tag.charAt(n - 3) == b) continue;
				tag.append(b);
			}
			String name = "Tag-" + (t < 10 ? "00" : t < 100 ? "0" : "") + t;
			itsExtendedMap.put(name, tag.toString());
			if (t <= STANDARD_COUNT) itsStandardMap.put(name, tag.toString());
		}
	}

	/** The standard set (52 tags), name to bases. */
	public static LinkedHashMap getTagMap() {
		init();
		return itsStandardMap;
	}

	public static LinkedHashMap getStandardTagMap() {
		return getTagMap();
	}

	/** The extended set (100 tags), name to bases. */
	public static LinkedHashMap getExtendedTagMap() {
		init();
		return itsExtendedMap;
	}

	/** The bases of a tag given by name (as the set oligo table holds, draws and folds them); other text comes back as it is. */
	public static String getTagLabel(String tag) {
		init();
		return itsExtendedMap.containsKey(tag) ? (String) itsExtendedMap.get(tag) : tag;
	}

	/** Turns a stored status code such as "TAG_ADDED" into display text ("Tag added"). */
	public static String toDisplayString(String status) {
		String text = status.trim().replace('_', ' ').toLowerCase();
		return text.length() == 0 ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
