package com.braderen.mlpa.sequence;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.PrimerChecker;
import java.util.ArrayList;
import java.util.List;

/**
 * The reference sequences of a probe search, collected before the search so that every searcher can check
 * that a ligation site binds nowhere else (either strand) in any of them.
 */
public class MlpaSeqCollector extends PrimerChecker {
	private final List<String> itsSequences = new ArrayList<String>();

	public void addSequence(String seq) {
		if (seq != null) itsSequences.add(seq.toUpperCase());
	}

	public List<String> getSequences() { return itsSequences; }

	/** True when the site (or its reverse complement) occurs at most once in all collected sequences. */
	public boolean checkSequence(String site, int length, boolean bothStrands) {
		return occurrences(site.substring(0, Math.min(length, site.length())), bothStrands, -1) <= 1;
	}

	/**
	 * True when the site occurs in none of the collected sequences but its own: ligationPos is the searched
	 * sequence's index in the collection (the searches pass its place in the selection, the order collected).
	 */
	public boolean checkLigationSite(String site, int ligationPos, boolean bothStrands) {
		return occurrences(site, bothStrands, ligationPos) == 0;
	}

	/** Counts the hits of site, not counting those in the skipSeq-th sequence when skipSeq >= 0. */
	private int occurrences(String site, boolean bothStrands, int skipSeq) {
		String s = site.toUpperCase(), rc = SequenceUtil.reverseComplement(s);
		int count = 0;
		for (int k = 0; k < itsSequences.size(); k++) {
			String seq = itsSequences.get(k);
			for (String q : bothStrands && !rc.equals(s) ? new String[] { s, rc } : new String[] { s }) {
				for (int i = seq.indexOf(q); i >= 0; i = seq.indexOf(q, i + 1)) {
					if (k != skipSeq) count++;
				}
			}
		}
		return count;
	}
}
