/*
 * Turns an annotated sequence such as "AC[T/G]GA" into a plain base string plus a list of
 * MutationFeature objects. Square brackets mark each variant group and slashes separate its
 * alleles. First parse drops every character outside the base and markup set. It then walks the
 * bracket pairs, appending flank text and each group's reference allele to result. It records the
 * 1-based position where each reference starts. Each group's text is classified by
 * MutationClassifier before a feature is built. result and mutations are instance fields, so they
 * grow across repeated parse calls on the same parser.
 */
package com.braderen.pp.mutation.parser;

import com.braderen.common.general.data.DataSource;
import com.braderen.pp.mutation.mutant.MutationClassifier;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MutationParser {
	List mutations;

	String result;

	private DataSource source;

	public MutationParser() {
		mutations = new ArrayList();
		result = "";
		source = null;
	}

	public String parse(String mutationSequence) {
		char[] base = { 'a', 'c', 'g', 't', 'A', 'C', 'G', 'T', 'M', 'R', 'W',
				'S', 'Y', 'K', 'V', 'H', 'D', 'B', 'N', '[', '/', ']', '-' };
		StringBuffer newMutationString = new StringBuffer();
		for (int i = 0; i < mutationSequence.length(); i++) {
			for (int j = 0; j < base.length; j++) {
				if (mutationSequence.charAt(i) == base[j]) {
					newMutationString.append(mutationSequence.charAt(i));
					break;
				}
			}
		}
		mutationSequence = newMutationString.toString();

		int position = 0;
		int lastPosition = 0;
		boolean hasSNP = false;

		while (true) {
			// Both searches start after the last handled ']'. Once either bracket is missing, the
			// rest of the text is treated as trailing flank.
			int ldelimit = mutationSequence.indexOf("[", lastPosition);
			int rdelimit = mutationSequence.indexOf("]", lastPosition);
			if (ldelimit == -1 || rdelimit == -1) {
				break;
			}
			if (ldelimit > -1 && ldelimit < rdelimit) {
				// to get leftFlank

				result += mutationSequence.substring(lastPosition,
						ldelimit);
				result = keepBases(result);
				String leftDelimit = "";
				// For nested input such as "[GGG[a/t]", the text between the first '[' and the
				// inner '[' becomes flank. keepBases drops the bracket from it, and the inner
				// group is then parsed.
				if ((mutationSequence.indexOf('[', (ldelimit + 1)) != -1)
						&& (mutationSequence.indexOf('[', (ldelimit + 1)) < rdelimit)) {
					leftDelimit = mutationSequence.substring(ldelimit, mutationSequence.indexOf(
							'[', (ldelimit + 1)));
					result += leftDelimit;
					result = keepBases(result);
					ldelimit = mutationSequence.indexOf('[', (ldelimit + 1));
				}

				String mutationString = "";
				mutationString = mutationSequence.substring(ldelimit + 1, rdelimit);
				int tmplDelimit = mutationString.lastIndexOf('[');
				String anotherLeftFlank = "";
				String reference = "";
				if (tmplDelimit != -1) {
					anotherLeftFlank = mutationString.substring(0, tmplDelimit);
					result += anotherLeftFlank;
					result = keepBases(result);
					mutationString = mutationString.substring(tmplDelimit + 1);
				}

				StringTokenizer stnf = new StringTokenizer(mutationString, "/",
						false);
				reference = "";
				// An empty group "[]" throws from nextToken; the exception is caught and the
				// reference stays empty.
				try {
					reference = stnf.nextToken();
				}
				catch (Exception e) {
				}

				String reStr = "";
				if (!reference.startsWith("-")) {
					// The position is 1-based. For "AC[T/G]" the result is "AC" before T is
					// appended, so the position is 3.
					position = ((result).length() + 1);
					result += reference;
					result = keepBases(result);
				}
				else { // DIP -> INSERT case A

					// A reference starting with '-' is an insertion with no reference bases. It
					// gets the position after the current flank, and nothing is appended.
					position = result.length() + 1;
					reStr = "";
					String seqText = "DIP case A";

				}

				lastPosition = rdelimit + 1;
				MutationClassifier mc = new MutationClassifier(mutationString);
				mc.isCompact();
				mc.isMutationValid();
				List mutantBases = mc.getMutantBases();
				// Skipped groups still keep their reference bases in result but add no feature.
				if (mutantBases.isEmpty() || mc.getRefBase().length() >= 30) {
					continue;
				}
				String seqText = "";
				String mutantString = "";
				String baseString = mc.getRefBase();
				String mutationType = mc.getType();
				// If the classifier returned G and C for reference A, base would be "[GC]" and the
				// mutant string "A/G/C".
				mutantString = "[";
				for (int ii = 0; ii < mutantBases.size(); ii++) {
					mutantString += mutantBases.get(ii).toString();
					seqText += mutantBases.get(ii).toString();
					if (ii != (mutantBases.size() - 1))
						seqText += "/";
				}
				mutantString += "]";
				// add a mutation feature to Sequence
				MutationFeature mutation = new MutationFeature();
				mutation.setPosition(position);
				mutation.setSeqText(baseString);
				mutation.setBase(mutantString);
				mutation.setMutantString(baseString + "/" + seqText);
				mutation.setFeatureType(mutationType);
				if (mutation.getFeatureType() == "Snp") {
					mutation.setMultipleMutantBases(true);
					hasSNP = true;
				}
				mutations.add(mutation);
			}
			else {
				// A ']' found before the next '[' is stray. The text up to the '[' is kept as
				// flank, and keepBases removes the stray bracket.
				result += mutationSequence.substring(lastPosition, ldelimit);
				result  = keepBases(result);
				lastPosition = ldelimit;
			}
		}

		result += mutationSequence.substring(lastPosition);
		result = keepBases(result);
		// without any SNP, the first mutation found gets the flag
		if (mutations.size() > 0) {
			if (hasSNP == false) {
				MutationFeature firstSnp = (MutationFeature) mutations.get(0);
				firstSnp.setMultipleMutantBases(true);
			}
		}

		return (result);
	}

	public String getResult() {
		return result;
	}

	public List getMutations() {
		return mutations;
	}

	public void setSource(DataSource source) {
		this.source = source;
	}

	public static void main(String[] args) {
		MutationParser mutationParser = new MutationParser();

		System.out.println(mutationParser
				.parse("[cccc/gggg]A[T/G/C/A]CA[-/A/A]TT[-/AA]GG[AA/TT/GG/CC]AAA[ATGC/GA]AAAAAATTT[GGG[a/t]cccggggg[GA/AGCTA/CGT]ttt"));
		for (Object mutation : mutationParser.getMutations()) {
			MutationFeature feature = (MutationFeature) mutation;
			System.out.println(feature.getFeatureType() + " " + feature.buildLabel());
		}
		System.exit(0);

	}

	/**
	 * Keeps only the IUPAC base letters, upper case plus lower-case a, c, g and t. This strips the
	 * '[', '/', ']' and '-' that parse let through its first filter.
	 */
	public String keepBases(String str) {
		char[] base = { 'a', 'c', 'g', 't', 'A', 'C', 'G', 'T', 'M', 'R', 'W',
				'S', 'Y', 'K', 'V', 'H', 'D', 'B', 'N' };
		StringBuffer strBuff = new StringBuffer();

		for (int i = 0; i < str.length(); i++) {
			for (int j = 0; j < base.length; j++) {
				if (str.charAt(i) == base[j]) {
					strBuff.append(str.charAt(i));
					break;
				}
			}
		}
		str = strBuff.toString();
		return str;
	}
}
