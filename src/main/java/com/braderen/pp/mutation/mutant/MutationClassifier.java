/*
 * Checks whether typed alleles form a valid SNP, MNP, DIP or mixed variant and builds a user
 * message when they do not. parseMutantBases splits the text into distinct tokens with any gap as
 * a leading "-", filterRefBase drops the reference, and splitValidInvalid appends each token to
 * the shared mutantBases or invalidBases list. isMutationValid infers the type from mutantBases
 * when none was given, runs that type's check, which moves rejected entries into invalidBases, and
 * on failure reportError picks the matching message builder. The lists must be filled by
 * classifyList, isCompact or the setter before validation, and the checks change them in place.
 */
package com.braderen.pp.mutation.mutant;

import com.braderen.oligoproject.MSGBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MutationClassifier {

	/**
	 * Rejected tokens. splitValidInvalid appends to it, checkDipLength replaces it with a new
	 * list, and checkMixed and checkDip clear it first.
	 */
	private List invalidBases;

	private String type = "";

	private List mutantBases;

	private String refBase;

	/**
	 * Set by filterRefBase when the only token equals refBase; the SNP, MNP and DIP message
	 * builders then use the same-as-wild message.
	 */
	private boolean wildMutantSame = false;

	/**
	 * Raised only in the message builders' branch that reports leftover invalid tokens, and never
	 * cleared.
	 */
	private boolean hasError = false;

	private String message = "";

	private String mutantText;

	private List pending;


	/**
	 * Both lists start empty; isCompact parses mutantText into them.
	 */
	public MutationClassifier(String type, String refBase, String mutantText) {
		this.type = type;
		this.refBase = refBase;
		this.mutantText = mutantText;
		mutantBases = new ArrayList();
		invalidBases = new ArrayList();
	}


	public MutationClassifier(String mutantText) {
		this.mutantText = mutantText;
		mutantBases = new ArrayList();
		invalidBases = new ArrayList();
	}


	/**
	 * refBase is assigned before classifyList runs because filterRefBase compares tokens against
	 * it.
	 */
	public MutationClassifier(String type, String refBase, List mutantBases) {
		this.type = type;
		this.refBase = refBase;
		this.mutantBases = new ArrayList();
		invalidBases = new ArrayList();
		classifyList(mutantBases);
	}


	/**
	 * Each string is parsed, stripped of the reference and split, and the results are appended to
	 * the same two lists. Tokens from all strings therefore accumulate, and a token repeated in
	 * two strings is kept twice because duplicates are dropped only within one string.
	 */
	public void classifyList(List mutantBases) {
		List validBases;

		for (int i = 0; i < mutantBases.size(); i++) {
			String mBases = (String) mutantBases.get(i);
			validBases = parseMutantBases(mBases);

			validBases = filterRefBase(validBases);
			splitValidInvalid(validBases);

			switch (-1) {
				case 0:
					if (checkDipLength()) {
						if (getMutantBases().isEmpty()) {
						}
					} else {
					}
					break;
				case 1://MNP
					if (checkDipLength()) {
						if (getMutantBases().isEmpty()) {
						}
					} else {
					}
					break;
				case 2: //Dip
					if (checkDip()) {
						if (getMutantBases().isEmpty()) {
						}
					} else {
					}
					break;
				case 3://Mixed
					if (checkMixed()) {

					} else {
					}
					if (getMutantBases().isEmpty()) {

					}
					break;
			}
		}
	}


	/**
	 * False when the trimmed reference is over 30 characters. Tokens over 30 characters are
	 * dropped rather than rejected, so a lone 40-base insert gives true. The result is true only
	 * when invalidBases ends empty, and entries already held from earlier calls count too.
	 */
	public boolean isCompact() {
		if (refBase != null && refBase.trim().length() > 30) {
			return false;
		}

		List validBases = parseMutantBases(mutantText);
		List tempBases = filterRefBase(validBases);
		for (int i = 0; i < tempBases.size(); i++) {
			if (((String) tempBases.get(i)).trim().length() > 30) {
				// Stepping i back keeps the element that shifted into slot i from being skipped.
				tempBases.remove(i);
				i--;
			}
		}
		splitValidInvalid(tempBases);
		if (invalidBases.isEmpty()) {
			return true;
		}

		return false;
	}


	/**
	 * Rules are tried in order, and the success flag stops later ones: no gap with all tokens one
	 * character gives Snp, no gap with all tokens as long as the first gives MNP, a gap with more
	 * than two entries and a multi-base one gives Mixed, and otherwise two or more entries give
	 * DIP. Without a gap the first token becomes refBase and is removed, so [AT, G] becomes DIP
	 * with refBase AT and mutants [G]. A lone [-] matches nothing and leaves type empty, and an
	 * empty list throws on get(0).
	 */
	private void determineType() {

		List mutants = getMutantBases();

		if (mutants.indexOf("-") == -1) {
			refBase = (String) mutants.get(0);
		} else {
			refBase = "-";
		}

		int success = 0;

		if (mutants.indexOf("-") == -1) {
			if (isSnpList(mutants)) {
				if (success == 0) {
					type = "Snp";
					mutants.remove(0);
					success = 1;
				}
			}
		}

		if (mutants.indexOf("-") == -1) {
			if (isMnpList(mutants)) {
				if (success == 0) {
					type = "MNP";
					mutants.remove(0);
					success = 1;
				}
			}
		}

		if (mutants.indexOf("-") != -1) {
			if (mutants.size() > 2) {
				if (hasLongBase(mutants)) {
					if (success == 0) {
						type = "Mixed";
						success = 1;
					}
				}
			}
		}

		if (mutants.size() >= 2) {
			if (success == 0) {
				type = "DIP";
				if (mutants.indexOf("-") == -1) {
					mutants.remove(0);
				}
				success = 1;
			}
		}
	}


	/**
	 * An empty list gives false; otherwise true only if every entry is exactly one character.
	 */
	private boolean isSnpList(List mutants) {
		boolean isValid = false;

		for (int i = 0; i < mutants.size(); i++) {
			if (((String) mutants.get(i)).length() != 1) {
				isValid = false;
				break;
			}
			isValid = true;
		}

		return isValid;
	}


	/**
	 * An empty list gives false; otherwise true only if every entry is as long as refBase.
	 */
	private boolean isMnpList(List mutants) {
		boolean isValid = false;

		for (int i = 0; i < mutants.size(); i++) {
			if (((String) mutants.get(i)).length() != refBase.length()) {
				isValid = false;
				break;
			}
			isValid = true;
		}
		return isValid;
	}


	private boolean hasLongBase(List mutants) {
		boolean hasLong = false;

		List newMutants = new ArrayList();

		for (int i = 0; i < mutants.size(); i++) {
			if (((String) mutantBases.get(i)).length() > 1) {
				hasLong = true;
				break;
			}
		}

		return hasLong;
	}


	/**
	 * Snp and MNP share the equal-length check. An unknown or empty type leaves valid false, and
	 * reportError then sets no message.
	 */
	public boolean isMutationValid() {
		if (type.trim().length() == 0) {
			determineType();
		}

		boolean valid = false;

		if (type.equals("Snp")) {
			valid = checkDipLength();
		} else if (type.equals("MNP")) {
			valid = checkDipLength();
		} else if (type.equals("DIP")) {
			valid = checkDip();
		} else if (type.equals("Mixed")) {
			valid = checkMixed();
		}

		if (!valid) {
			reportError();
		}

		return valid;
	}


	public void reportError() {
		if (type.equals("Snp")) {
			buildSnpMessage();
		} else if (type.equals("MNP")) {
			buildMnpMessage();
		} else if (type.equals("DIP")) {
			buildDipMessage();
		} else if (type.equals("Mixed")) {
			buildMixedMessage();
		}
	}


	/**
	 * With the wild flag set, WILD_MUTANT_SAME_MSG5 stands unless invalid tokens exist, in which
	 * case the generic error replaces it. With no mutants and the flag clear, the generic error is
	 * used even when errorBases is empty, but hasError stays unchanged on that path.
	 */
	public void buildSnpMessage() {
		String errorBases = "";
		if (isWildMutantSame()) {
			message = MSGBundle.getValue("WILD_MUTANT_SAME_MSG5");
		}
		errorBases = joinWithoutGap(getInvalidBases());
		if ((getMutantBases().isEmpty()) && (!isWildMutantSame())) {
			message = new StringBuilder().append(errorBases).append(MSGBundle.getValue("MUTATION_ERROR_MSG1")).append(
					MSGBundle.getValue("MUTATION_ERROR_MSG2")).append("\n").append(
					MSGBundle.getValue("HELP_LINK_CLICK_FOR_SUGGESTION")).toString();
		} else if (errorBases.trim().length() > 0) {
			message = new StringBuilder().append(errorBases).append(MSGBundle.getValue("MUTATION_ERROR_MSG1")).append(
					MSGBundle.getValue("MUTATION_ERROR_MSG2")).append("\n").append(
					MSGBundle.getValue("HELP_LINK_CLICK_FOR_SUGGESTION")).toString();
			hasError = true;
		}
	}


	/**
	 * Follows the same rules as buildSnpMessage.
	 */
	public void buildMnpMessage() {
		String errorBases = joinWithoutGap(getInvalidBases());
		if (isWildMutantSame()) {
			message = MSGBundle.getValue("WILD_MUTANT_SAME_MSG5");
		}
		if ((getMutantBases().isEmpty()) && (!isWildMutantSame())) {
			message = new StringBuilder().append(errorBases).append(MSGBundle.getValue("MUTATION_ERROR_MSG1")).append(
					MSGBundle.getValue("MUTATION_ERROR_MSG2")).append("\n").append(
					MSGBundle.getValue("HELP_LINK_CLICK_FOR_SUGGESTION")).toString();
		} else if (errorBases.trim().length() > 0) {
			message = new StringBuilder().append(errorBases).append(MSGBundle.getValue("MUTATION_ERROR_MSG1")).append(
					MSGBundle.getValue("MUTATION_ERROR_MSG2")).append("\n").append(
					MSGBundle.getValue("HELP_LINK_CLICK_FOR_SUGGESTION")).toString();
			hasError = true;
		}
	}


	/**
	 * Follows the same rules as buildSnpMessage.
	 */
	public void buildDipMessage() {
		String errorBases = joinWithoutGap(getInvalidBases());
		if (isWildMutantSame()) {
			message = MSGBundle.getValue("WILD_MUTANT_SAME_MSG5");
		}
		if ((getMutantBases().isEmpty()) && (!isWildMutantSame())) {
			message = new StringBuilder().append(errorBases).append(MSGBundle.getValue("MUTATION_ERROR_MSG1")).append(
					MSGBundle.getValue("MUTATION_ERROR_MSG2")).append("\n").append(
					MSGBundle.getValue("HELP_LINK_CLICK_FOR_SUGGESTION")).toString();
		} else if (errorBases.trim().length() > 0) {
			message = new StringBuilder().append(errorBases).append(MSGBundle.getValue("MUTATION_ERROR_MSG1")).append(
					MSGBundle.getValue("MUTATION_ERROR_MSG2")).append("\n").append(
					MSGBundle.getValue("HELP_LINK_CLICK_FOR_SUGGESTION")).toString();
			hasError = true;
		}
	}


	/**
	 * The wild flag is ignored here. With no mutants left, an empty invalid list gives the generic
	 * error, while a list such as [A, G], rejected by checkMixed as all single bases, gives "[A,
	 * G]" followed by MIXED_SINGLE_MUTANT_MSG.
	 */
	public void buildMixedMessage() {
		String errorBases = joinWithoutGap(getInvalidBases());
		if (getMutantBases().isEmpty()) {
			if (errorBases.trim().length() == 0) {
				message = new StringBuilder().append(errorBases).append(MSGBundle.getValue("MUTATION_ERROR_MSG1")).append(
						MSGBundle.getValue("MUTATION_ERROR_MSG2")).append("\n").append(
						MSGBundle.getValue("HELP_LINK_CLICK_FOR_SUGGESTION")).toString();
			} else {
				message = new StringBuilder().append(errorBases).append(MSGBundle.getValue("MIXED_SINGLE_MUTANT_MSG")).toString();
			}
		} else if (errorBases.trim().length() > 0) {
			message = new StringBuilder().append(errorBases).append(MSGBundle.getValue("MUTATION_ERROR_MSG1")).append(
					MSGBundle.getValue("MUTATION_ERROR_MSG2")).append("\n").append(
					MSGBundle.getValue("HELP_LINK_CLICK_FOR_SUGGESTION")).toString();

			hasError = true;
		}
	}


	public boolean isError() {
		return hasError;
	}


	public String getMessage() {
		return message;
	}


	/**
	 * Removes the first "-" from the given list itself, so passing invalidBases drops its gap for
	 * good. The rest is rendered by List.toString, so [-, AT] gives "[AT]" and an empty list gives
	 * "".
	 */
	public String joinWithoutGap(List list) {
		int gapInd = list.indexOf("-");
		if (gapInd != -1) {
			list.remove(gapInd);
		}
		String message = "";
		if (!list.isEmpty()) {
			message = list.toString();
		}

		return message;
	}


	/**
	 * With a gap present, the same list is returned unchanged. Otherwise a new list omits each
	 * token equal to refBase: with refBase C, [C, T] gives [T], while [C] alone gives [] and sets
	 * wildMutantSame.
	 */
	public List filterRefBase(List mutants) {
		List updatedMutants = null;
		boolean hasGap = false;
		if (mutants.indexOf("-") != -1) {
			hasGap = true;
		}
		if (!hasGap) { //remove the refBase..
			updatedMutants = new ArrayList();
			for (int i = 0; i < mutants.size(); i++) {
				String base = (String) mutants.get(i);
				if (!base.equals(refBase)) {
					updatedMutants.add(base);
				} else {
					if (mutants.size() == 1) { //i.e. just the refBase..no other multiple or mutant base
						this.wildMutantSame = true;
					}
				}
			}
		} else {
			updatedMutants = mutants;
		}
		return updatedMutants;
	}


	/**
	 * Appends to both lists without clearing them. A multi-character token containing "-" is
	 * invalid and a lone "-" is valid. Other tokens are valid only if made of A, T, C and G in
	 * either case, so "ATN" is invalid.
	 */
	public void splitValidInvalid(List mutants) {

		boolean hasGap = false;
		if (mutants.indexOf("-") == -1) {
			hasGap = true;
		}

		Pattern patternObj = Pattern.compile("(A|T|C|G|-)*", Pattern.CASE_INSENSITIVE);

		for (int i = 0; i < mutants.size(); i++) {
			String base = (String) mutants.get(i);

			if ((base.indexOf("-") != -1) && (base.length() > 1)) {
				invalidBases.add(base);
			} else if ((base.indexOf("-") == 0) && (base.length() == 1)) {
				mutantBases.add(base);
			} else {
				boolean valid = false;

				if (base.indexOf("-") == -1) {
					Matcher matcherObj = patternObj.matcher(base);
					if (matcherObj.matches()) {
						valid = true;
					}
					if (valid) {
						mutantBases.add(base);
					} else {
						invalidBases.add(base);
					}
				}
			}
		}
	}


	/**
	 * Replaces invalidBases, then moves each mutant equal to refBase or of another length into it.
	 * With refBase A and mutants [G, TT], [TT] is rejected and the result is false. True needs no
	 * rejects and at least one mutant left.
	 */
	public boolean checkDipLength() {
		List invalidList = new ArrayList();
		invalidBases = new ArrayList();
		for (int i = 0; i < mutantBases.size(); i++) {
			String mBase = (String) mutantBases.get(i);
			if (mBase.equals(refBase)) {
				invalidList.add(mBase);
			} else if (mBase.length() != refBase.length()) {
				invalidList.add(mBase);
			}
		}

		if (!invalidList.isEmpty()) {
			mutantBases.removeAll(invalidList);
			invalidBases.addAll(invalidList);
		}
		if (invalidBases.isEmpty()) {
			if (!mutantBases.isEmpty()) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Needs at least three entries including the gap; otherwise every entry moves to invalidBases.
	 * The gap is then removed for good. If every remaining token is one base, as in [-, A, G], all
	 * of them are rejected as a plain SNP set, while [-, A, TG] keeps [A, TG] and returns true.
	 */
	public boolean checkMixed() {
		if (invalidBases != null) {
			invalidBases.clear();
		}
		if (mutantBases.size() < 3) {
			invalidBases.addAll(mutantBases);
			mutantBases.clear();
			return false;
		}

		if (mutantBases.indexOf("-") == -1) {
			invalidBases.addAll(mutantBases);
			mutantBases.clear();
			return false;
		}
		int gapInd = mutantBases.indexOf("-");

		mutantBases.remove(gapInd);

		List allSNP = new ArrayList();

		for (int i = 0; i < mutantBases.size(); i++) {
			if (((String) mutantBases.get(i)).length() == 1) {
				allSNP.add(mutantBases.get(i));
			}
		}

		if (allSNP.size() == mutantBases.size()) { //i.e a SNP mutation

			invalidBases.addAll(allSNP);
			mutantBases.clear();
			return false;
		}
		return true;
	}


	public boolean checkDip() {
		if (invalidBases != null) {
			invalidBases.clear();
		}
		List validBases = new ArrayList();
		// This local list shadows the field; only this.invalidBases holds the result.
		List invalidBases = new ArrayList();

		boolean hasGap = false;
		if (mutantBases.indexOf("-") != -1) {
			hasGap = true;
		}

		// With a gap and more than two entries, multi-base tokens are collected for rejection and
		// single ones, "-" included, are kept. A gap with one partner flags nothing. Without a
		// gap, tokens as long as refBase are collected.
		for (int i = 0; i < mutantBases.size(); i++) {

			String mBase = (String) mutantBases.get(i);
			if (hasGap) {
				if (mutantBases.size() == 2) {
				} else {
					if (mBase.trim().length() == 1) {
					} else {
						validBases.add(mBase);
					}
				}

			} else {
				if (mBase.trim().length() == refBase.length()) {
					invalidBases.add(mBase);
				}
			}
		}

		int gapInd = mutantBases.indexOf("-");
		if (gapInd != -1) {
			mutantBases.remove(gapInd);
		}

		// Without a gap, equal-length tokens are rejected only when every remaining mutant is one:
		// refBase AT with [GC, G] rejects nothing and returns true, but [GC] alone is rejected.
		// With a gap, [-, AT, G] ends with mutants [G] and rejects AT.
		if ((!validBases.isEmpty()) || (!invalidBases.isEmpty())) {
			if (mutantBases.size() == invalidBases.size()) {
				validBases.addAll(invalidBases);
			}

			mutantBases.removeAll(validBases);
			this.invalidBases.addAll(validBases);
		}

		if (this.invalidBases.isEmpty()) {
			if (!mutantBases.isEmpty()) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Splits on "/" and ",", keeping each distinct non-blank token once in first-seen order. Any
	 * token containing "-" but no upper-case A, C, T or G collapses to a single "-", which is then
	 * moved to the front, so "A/C/--/C" gives [-, A, C]. Tokens are not trimmed, so " A" stays
	 * distinct from "A".
	 */
	public List parseMutantBases(String mutantBases) {
		List mutantList = new ArrayList();

		StringBuffer sb = new StringBuffer(mutantBases + "/");

		int mark = sb.indexOf("/");

		StringTokenizer tokens = new StringTokenizer(mutantBases, "/,");
		while (tokens.hasMoreTokens()) {
			String currentToken = tokens.nextToken();
			if (currentToken.indexOf("-") != -1) {
				if ((currentToken.indexOf("A") == -1) && (currentToken.indexOf("C") == -1) && (currentToken.indexOf("T") == -1) && (currentToken.indexOf("G") == -1)) {
					if (mutantList.indexOf("-") == -1) {
						mutantList.add("-");
					}
					sb = sb.delete(0, mark + 1);
					mark = sb.indexOf("/");
					continue;
				}
			}
			if ((!currentToken.equals("")) && (currentToken.trim().length() != 0)) {
				if (mutantList.indexOf(currentToken) == -1) {
					mutantList.add(currentToken);
				}
				sb = sb.delete(0, mark + 1);
				mark = sb.indexOf("/");
			} else {
				sb = sb.delete(0, mark + 1);
				mark = sb.indexOf("/");
			}
		}

		if (mutantList.indexOf("-") != -1) {
			int markInd = mutantList.indexOf("-");
			if (markInd != 0) {
				mutantList.remove(markInd);
				mutantList.add(0, "-");
			}
		}
		return mutantList;
	}


	public List getInvalidBases() {
		return invalidBases;
	}


	public void setInvalidBases(List invalidBases) {
		this.invalidBases = invalidBases;
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public List getMutantBases() {
		return mutantBases;
	}


	public void setMutantBases(List mutantBases) {
		this.mutantBases = mutantBases;
	}


	public String getRefBase() {
		return refBase;
	}


	public void setRefBase(String refBase) {
		this.refBase = refBase;
	}


	public boolean isWildMutantSame() {
		return wildMutantSame;
	}


	public void setWildMutantSame(boolean wildMutantSame) {
		this.wildMutantSame = wildMutantSame;
	}


	public List getInvalidBasesList() {
		return invalidBases;
	}
}
