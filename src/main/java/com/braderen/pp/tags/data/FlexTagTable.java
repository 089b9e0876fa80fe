package com.braderen.pp.tags.data;

import java.util.LinkedHashMap;

/** The flex tag table read by name: getTags() gives tag name to tag bases (the standard set). */
public class FlexTagTable extends TagMapStore {

	public LinkedHashMap getTags() {
		return getTagMap();
	}
}
