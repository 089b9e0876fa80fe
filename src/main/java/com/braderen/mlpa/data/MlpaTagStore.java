package com.braderen.mlpa.data;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Imported stuffer tags, kept per instrument ("Custom_Stuffer_Tag" for custom ones). */
public class MlpaTagStore {
	/** Instrument name to the Set of its MLPAStufferTagData. */
	public static Map stufferTags = new LinkedHashMap();
	private static final MlpaTagStore INSTANCE = new MlpaTagStore();

	public static MlpaTagStore getInstance() { return INSTANCE; }

	public void addStufferTag(String instrument, MLPAStufferTagData tag) {
		Set tags = (Set) stufferTags.get(instrument);
		if (tags == null) {
			tags = new LinkedHashSet();
			stufferTags.put(instrument, tags);
		}
		tags.add(tag);
	}

	/**
	 * Adds the stuffer tags of a text file, one a line with tab or comma separated fields: instrument, part number and
	 * anti-complementary tag sequence, or part number and sequence for a custom tag ("Custom_Stuffer_Tag"). Blank lines,
	 * lines starting with # and header lines (whose last field is no base sequence, or the word Tag) are skipped. Returns
	 * the number of tags read.
	 */
	public int importStufferTags(File file) throws IOException {
		int count = 0;
		for (String line : Files.readAllLines(file.toPath())) {
			String[] f = line.trim().split("\\s*[\\t,]\\s*");
			if (line.trim().isEmpty() || line.trim().startsWith("#") || f.length < 2 || f.length > 3 || !f[f.length - 1].matches("(?i)[ACGTU]+")
					|| f[f.length - 1].equalsIgnoreCase("tag")) continue;
			MLPAStufferTagData tag = new MLPAStufferTagData();
			tag.setPartNumber(f[f.length - 2]);
			tag.setAntiComplimentaryTagSeq(f[f.length - 1].toUpperCase());
			addStufferTag(f.length == 3 ? f[0] : "Custom_Stuffer_Tag", tag);
			count++;
		}
		return count;
	}

	/** Part number to tag sequence of the instrument's tags selected for analysis, in import order. */
	public LinkedHashMap getStufferMap(String instrument) {
		LinkedHashMap map = new LinkedHashMap();
		Set tags = (Set) stufferTags.get(instrument);
		if (tags != null) {
			for (Iterator it = tags.iterator(); it.hasNext();) {
				MLPAStufferTagData t = (MLPAStufferTagData) it.next();
				if (t.isSelectForAnalysis()) map.put(t.getPartNumber(), t.getAntiComplimentaryTagSeq());
			}
		}
		return map;
	}

	/** Index (as text) to part number of the same tags, in the same order as getStufferMap. */
	public LinkedHashMap getStufferKeyMap(String instrument) {
		LinkedHashMap map = new LinkedHashMap();
		int i = 0;
		for (Iterator it = getStufferMap(instrument).keySet().iterator(); it.hasNext();) {
			map.put(String.valueOf(i++), it.next());
		}
		return map;
	}
}
