/*
 * Holds one mutation on a sequence: its position range, wild sequence, raw allele text and the
 * mutant alleles parsed from that text, plus accessors over the inherited feature fields.
 * setSeqText derives the end position from the start, and setMutantString drops the wild sequence
 * from the alleles, so the start and wild sequence should be set before the mutation string.
 */
package com.braderen.pp.mutation.mutant;

import com.braderen.common.sequence.data.SeqFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MutationFeature extends SeqFeature {

	protected String base = "";

	protected String tag = "";

	protected boolean multipleMutantBases = false;

	protected List mutantBasesList;

	protected String rawText = "";


	/**
	 * The start is Integer.MAX_VALUE rather than -1, so setSeqText still derives an end; that int
	 * sum wraps negative for texts longer than one base.
	 */
	public MutationFeature() {
		startPos = 2147483647;
	}


	/**
	 * The argument must be a MutationFeature or the cast throws, and calling buildLabel on it also
	 * rewrites the source's tag.
	 */
	public MutationFeature(SeqFeature mutationFeature) {
		super(mutationFeature);
		seqText = ((MutationFeature) mutationFeature).getSeqText();
		tag = ((MutationFeature) mutationFeature).buildLabel();

		rawText = text;
	}


	public String getBase() {
		return base;
	}


	public void setBase(String base) {
		this.base = base;
	}


	@Override
	public void setSeqText(String seqText) {
		super.setSeqText(seqText);
		// A start of -1 leaves endPos untouched; otherwise start 100 with "ACG" gives end 102.
		if (startPos != -1) {
			endPos = (startPos + this.seqText.length() - 1);
		}
	}


	public int getMiddlePos() {
		return (startPos + endPos) / 2;
	}


	/**
	 * Uses the raw text length, so start 100 with "C/T" gives 101.
	 */
	public int getMutantMidPos() {
		return startPos + rawText.length() / 2;
	}


	public List getMutantBases() {
		return mutantBasesList;
	}


	public void setMutantBases(List mutantBasesList) {
		this.mutantBasesList = mutantBasesList;
	}


	/**
	 * When a list is set, the flag is recomputed from it, overriding setMultipleMutantBases.
	 */
	public boolean isMultipleMutantBases() {
		if (mutantBasesList != null) {
			if (mutantBasesList.size() > 1) {
				multipleMutantBases = true;
			} else {
				multipleMutantBases = false;
			}
		}
		return multipleMutantBases;
	}


	public void setMultipleMutantBases(boolean multipleMutantBases) {
		this.multipleMutantBases = multipleMutantBases;
	}


	public int getMutantCount() {
		return mutantBasesList.size();
	}


	/**
	 * Also stores the label in tag; text "C/T" at 120 gives "[C/T:120]".
	 */
	public String buildLabel() {
		tag = new StringBuilder().append("[").append(text).append(":").append(startPos).append("]").toString();

		return tag;
	}


	public void setRawText(String text) {
		rawText = text;
	}


	public String getRawText() {
		return rawText;
	}


	/**
	 * Blank input sets the text but keeps the previous list. Tokens are trimmed and those equal to
	 * seqText dropped, so seqText C with "C/T/G" gives [T, G], while text without "/" becomes one
	 * untrimmed entry. The flag is raised here but never cleared.
	 */
	@Override
	public void setMutantString(String mutation) {
		text = mutation;

		rawText = mutation;
		if (text.trim().length() > 0) {
			String temp = new String(text);
			mutantBasesList = new ArrayList();
			if (temp.indexOf("/") != -1) {
				StringTokenizer tokens = new StringTokenizer(temp.trim(), "/");
				while (tokens.hasMoreTokens()) {
					String currentToken = tokens.nextToken().trim();
					if (!currentToken.equals(seqText)) {
						mutantBasesList.add(currentToken);
					}
				}
			} else {
				mutantBasesList.add(temp);
			}
			if (mutantBasesList.size() > 1) {
				multipleMutantBases = true;
			}
		}
	}


	@Override
	public String toString() {
		return new StringBuilder().append("\n\n").append("\t\t").append("FeatureNo          : ").append(featureNo).append("\n").append("\t\tSeqNo              : ").append(seqNo).append("\n").append("\t\tStarPos : ").append(startPos).append("\n").append("\t\tEndPos : ").append(endPos).append("\n").append("\t\tBase : ").append(base).append("\n").append("\t\tFeatureName        : ").append(featureName).append("\n").append("\t\tFeatureType         : ").append(featureType).append("\n").append("\t\tChecked            : ").append(checked).append("\n").append("\t\tStatus           : ").append(status).append("\n").append("\t\tMutantBasesList            : ").append(mutantBasesList).append("\n").append("\t\t:isMultipleMutantBases     : ").append(multipleMutantBases).toString();
	}

	public boolean getStatus() {
		return status;
	}

	/** Active (selected for design) is the feature's status flag. */
	public boolean isActive() {
		return status;
	}

	public void setActive(boolean active) {
		status = active;
	}

	public String getMutationName() {
		return featureName != null && featureName.length() > 0 ? featureName : buildLabel();
	}

	/** Wild allele: the bases before the first "/" of the alleles, "C" of "C/T". */
	public String getWildAllele() {
		String alleles = getAlleles();
		return alleles.substring(0, alleles.indexOf("/"));
	}

	/** Mutant base: the text after the first "/", "T" of "C/T". */
	public String getMutantBase() {
		// Without "/", indexOf gives -1, so the whole text is returned.
		return text.substring(text.indexOf("/") + 1);
	}

	/** Wild and mutant bases as "A/G". */
	public String getMutationText() {
		// When bases has no "/", seqText is taken as the wild part: seqText A with bases G gives
		// "A/G".
		return bases.indexOf("/") >= 0 ? bases : seqText + "/" + bases;
	}

	public int getStart() {
		return startPos;
	}

	public void setStart(int start) {
		startPos = start;
	}

	public int getEnd() {
		return endPos;
	}

	public void setEnd(int end) {
		endPos = end;
	}
}
