package com.braderen.msa.design;

import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Oligo design on a multiple alignment: an oligo spans a range of alignment columns and is judged by how its
 * bases match the Set A sequences (to be detected) and the Set B sequences (not to be detected). This design
 * accepts oligos conserved in every Set A sequence: each may differ from the reference (the first Set A
 * sequence) in at most the allowed number of bases, with at most the total allowed over the whole set.
 * Subclasses change the acceptance rule.
 */
public class ConservedTaxaDesign implements OligoSearchEngine, IMSAOligoVerifier {
	protected final List itsAligned;
	protected final List itsSetA, itsSetB;
	protected int itsAllowed, itsTotalAllowed;
	protected boolean isAmbiguousAllowed, isGapAllowed;
	/** Set B rule: every Set B sequence differs from the oligo in at least this many bases of its 3' end window (all bases when 0); none in the conserved design. */
	protected int itsEndWindow, itsMinSetBMismatches;
	/** True while the oligo is judged as its reverse complement (an antisense primer), whose 3' end is the window's start. */
	protected boolean isAntisense;
	/** The Set A sequence taken as the reference while the oligos it carries are searched (null: the first Set A sequence). */
	protected String itsCarrier;
	/** Alignment column of each base of the prepared (ungapped) target sequence. */
	private int[] itsColumns = new int[0];

	public ConservedTaxaDesign(List aligned, List setA, List setB, int allowedPerSeq, int totalAllowed) {
		itsAligned = aligned == null ? new ArrayList() : aligned;
		itsSetA = names(setA);
		itsSetB = names(setB);
		itsAllowed = allowedPerSeq;
		itsTotalAllowed = totalAllowed;
	}

	public void setAmbiguousBasesAllowed(boolean b) { isAmbiguousAllowed = b; }
	public void setAmbiguousBases(boolean b) { isAmbiguousAllowed = b; }
	public void setAmbiguousAllowed(boolean b) { isAmbiguousAllowed = b; }
	public void setGapAllowed(boolean b) { isGapAllowed = b; }
	public void setCarrier(String name) { itsCarrier = name; }
	/** Set B rule: every Set B sequence differs from the oligo in at least minMismatches of its endWindow 3' end bases (all when 0). */
	public void setSetBRule(int endWindow, int minMismatches) {
		itsEndWindow = endWindow;
		itsMinSetBMismatches = minMismatches;
	}

	public List getAlignedSeqs() { return itsAligned; }
	public List getSetA() { return itsSetA; }
	public List getSetB() { return itsSetB; }
	/** True for designs that pick a minimal group of oligos that together detect Set A. */
	public boolean isMinimal() { return false; }

	static String name(Object o) {
		return o instanceof AlignedSeqInfo ? ((AlignedSeqInfo) o).getSeqName() : String.valueOf(o);
	}

	static List names(List l) {
		List r = new ArrayList();
		for (int i = 0; l != null && i < l.size(); i++) r.add(name(l.get(i)));
		return r;
	}

	static String bases(Object o) {
		return o instanceof AlignedSeqInfo ? ((AlignedSeqInfo) o).getSeqBases().toString().toUpperCase() : "";
	}

	/** Aligned rows whose names are in the given list, in alignment order. */
	protected List rows(List names) {
		List r = new ArrayList();
		for (Object o : itsAligned) if (names.contains(name(o))) r.add(bases(o));
		return r;
	}

	/** The reference row: the carrier, else the first Set A sequence, or the first aligned sequence. */
	public String reference() {
		List a = rows(itsCarrier != null ? java.util.Collections.singletonList(itsCarrier) : itsSetA);
		return !a.isEmpty() ? (String) a.get(0) : itsAligned.isEmpty() ? "" : bases(itsAligned.get(0));
	}

	protected static String region(String row, int col, int len) {
		StringBuilder b = new StringBuilder(len);
		for (int i = col; i < col + len; i++) b.append(i < row.length() ? row.charAt(i) : '-');
		return b.toString();
	}

	/** Differing positions; a gap counts unless gaps are allowed, N and ambiguity codes match anything when allowed. */
	protected int mismatches(String ref, String other) {
		int n = 0;
		for (int i = 0; i < ref.length(); i++) {
			char a = ref.charAt(i), b = other.charAt(i);
			if (a == b) continue;
			if ((a == '-' || b == '-') && isGapAllowed) continue;
			if (isAmbiguousAllowed && ("ACGT-".indexOf(a) < 0 || "ACGT-".indexOf(b) < 0)) continue;
			n++;
		}
		return n;
	}

	/** Names of the Set A sequences that the oligo at [col, col+len) matches within the allowed mismatches. */
	public List coverage(int col, int len) {
		List r = new ArrayList();
		String ref = region(reference(), col, len);
		for (Object o : itsAligned) {
			if (itsSetA.contains(name(o)) && mismatches(ref, region(bases(o), col, len)) <= itsAllowed) r.add(name(o));
		}
		return r;
	}

	/** Sum of the mismatches of all Set A sequences against the reference. */
	protected int totalMismatches(int col, int len) {
		int n = 0;
		String ref = region(reference(), col, len);
		for (Object row : rows(itsSetA)) n += mismatches(ref, region((String) row, col, len));
		return n;
	}

	/**
	 * Fewest mismatches of any Set B sequence against the oligo, counted in the window bases at its 3' end (all when
	 * window <= 0): the last ones, the first ones when it is judged as its reverse complement. A Set B sequence is read
	 * by its own bases (its row without gaps), from the oligo's first column on and up to its last column, the fewer counted.
	 */
	protected int minSetBMismatches(int col, int len, int window) {
		String ref = region(oligoRow(col, len), col, len);
		int w = window > 0 && window < len ? window : len, from = isAntisense ? 0 : len - w, min = Integer.MAX_VALUE;
		String oligo = ref.substring(from, from + w);
		for (Object row : rows(itsSetB)) {
			String after = region(((String) row).substring(col).replace("-", ""), 0, len), before = region((String) row, 0, col + len).replace("-", "");
			before = region("-".repeat(len) + before, before.length(), len);
			min = Math.min(min, Math.min(mismatches(oligo, after.substring(from, from + w)), mismatches(oligo, before.substring(from, from + w))));
		}
		return min;
	}

	/** The aligned row that carries the oligo at [col, col+len): the reference. */
	protected String oligoRow(int col, int len) {
		return reference();
	}

	/** The Set B rule (always met when Set B is empty). */
	protected boolean setBRule(int col, int len) {
		return minSetBMismatches(col, len, itsEndWindow) >= itsMinSetBMismatches;
	}

	/** Whether the oligo at [col, col+len) is acceptable used as its reverse complement (an antisense primer). */
	public boolean acceptAntisense(int col, int len) {
		isAntisense = true;
		try {
			return accept(col, len);
		} finally {
			isAntisense = false;
		}
	}

	/** Bases of the oligo at [col, col+len), gaps removed. */
	public String oligoBases(int col, int len) {
		return region(reference(), col, len).replace("-", "");
	}

	/** Whether the oligo spanning alignment columns [col, col+len) is acceptable for this design. */
	public boolean accept(int col, int len) {
		if (region(reference(), col, len).indexOf('-') >= 0) return false;
		return coverage(col, len).size() == rows(itsSetA).size() && (itsTotalAllowed <= 0 ? totalMismatches(col, len) <= itsAllowed * itsSetA.size()
				: totalMismatches(col, len) <= itsTotalAllowed) && setBRule(col, len);
	}

	/** Prepares the ungapped target bases: maps each base to its alignment column in the matching aligned row. */
	public String prepare(String bases) {
		String target = bases == null ? "" : bases.toUpperCase();
		String row = reference();
		for (Object o : itsAligned) if (bases(o).replace("-", "").equals(target)) row = bases(o);
		List<Integer> cols = new ArrayList<Integer>();
		for (int i = 0; i < row.length(); i++) if (row.charAt(i) != '-') cols.add(Integer.valueOf(i));
		itsColumns = new int[cols.size()];
		for (int i = 0; i < itsColumns.length; i++) itsColumns[i] = cols.get(i).intValue();
		return target;
	}

	/** Checks the oligo at target positions start..end (inclusive) of the prepared sequence. */
	public boolean check(String prepared, int start, int end, Object settings, boolean flag) {
		if (start < 0 || end >= itsColumns.length || start > end) return false;
		return accept(itsColumns[start], itsColumns[end] - itsColumns[start] + 1);
	}
}
