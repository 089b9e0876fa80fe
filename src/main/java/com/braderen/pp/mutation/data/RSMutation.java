package com.braderen.pp.mutation.data;

import com.braderen.pp.mutation.mutant.MutationFeature;

import java.util.List;

/**
 * A mutation (SNP, DIP, MNP, mixed) on a sequence as the multiplex mode stores it: wild bases,
 * feature bases "wild/mutant/..", the mutation site text and the mutant bases. It is a
 * MutationFeature: the wild bases are its sequence text, the feature bases its mutant string.
 */
public class RSMutation extends MutationFeature {
	private String itsMutationSite = "";

	public RSMutation() {
	}

	public RSMutation(RSMutation mutation) {
		super(mutation);
		text = mutation.text;
		itsMutationSite = mutation.itsMutationSite;
		multipleMutantBases = mutation.multipleMutantBases;
		mutantBasesList = mutation.mutantBasesList;
	}

	public String getFeatureBases() {
		return text;
	}

	/** Sets "wild/mut1/mut2"; the mutants other than the wild bases become the mutant bases. */
	public void setFeatureBases(String featureBases) {
		setMutantString(featureBases == null ? "" : featureBases);
	}

	/** Checked (selected for design), read under the name the mutation modules use. */
	public boolean getChecked() {
		return checked;
	}

	public void setIsMultipleMutantBases(boolean isMultiple) {
		setMultipleMutantBases(isMultiple);
	}

	public String getMutationSite() {
		return itsMutationSite;
	}

	public void setMutationSite(String site) {
		itsMutationSite = site;
	}

	public List getMutantBasesList() {
		return getMutantBases();
	}

	public void setMutantBasesList(List mutantBasesList) {
		setMutantBases(mutantBasesList);
	}

	/** Short text for messages, e.g. "Snp A15A/G". */
	public String getFormattedMutationsInfo() {
		return featureType + " " + buildLabel();
	}
}
