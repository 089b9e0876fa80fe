package com.braderen.pp.tags.data;

import java.util.LinkedHashMap;

/** The flex tag table read by name: b() gives tag name to tag bases (the standard set). */
public class a extends TagMapStore {

	public LinkedHashMap b() {
		return getTagMap();
	}
}
