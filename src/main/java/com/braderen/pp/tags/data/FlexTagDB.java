package com.braderen.pp.tags.data;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** The flex tags keyed by their bases (bases to tag name), for the extended and the standard set. */
public class FlexTagDB {

	/** The extended set, bases to name (the "no tag" entry left out). */
	public LinkedHashMap getTagMap() {
		return invert(TagMapStore.getExtendedTagMap());
	}

	/** The standard set, bases to name (the "no tag" entry left out). */
	public LinkedHashMap getGroupMFIMap() {
		return invert(TagMapStore.getTagMap());
	}

	/** The bases of the named tag, "" when there is no such tag. */
	public static String getTagSequence(String tagName) {
		Object bases = TagMapStore.getExtendedTagMap().get(tagName);
		return bases == null ? "" : (String) bases;
	}

	private static LinkedHashMap invert(Map nameToBases) {
		LinkedHashMap map = new LinkedHashMap();
		for (Iterator it = nameToBases.keySet().iterator(); it.hasNext();) {
			Object name = it.next();
			if (!TagMapStore.NO_TAG.equals(name)) map.put(nameToBases.get(name), name);
		}
		return map;
	}
}
