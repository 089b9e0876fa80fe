package com.braderen.pp.mutation.data;

import com.braderen.pp.mutation.mutant.MutationClassifier;

import java.util.List;

/**
 * Checks the alleles of one mutation site ("T/G", "-/AA", ...) and gives its type, wild bases and
 * valid mutants. The checks are those of MutationClassifier, under the names the parser uses.
 */
public class MutationValidator extends MutationClassifier {

	public MutationValidator(String mutantText) {
		super(mutantText);
	}

	public boolean isValidMutantInputFormat() { return isCompact(); }

	public boolean isMutantValidBasedOnMutationType() { return isMutationValid(); }

	public List getValidMutantList() { return getMutantBases(); }

	public String getWildBases() { return getRefBase(); }

	public String getMutantType() { return getType(); }
}
