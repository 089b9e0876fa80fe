package com.braderen.mlpa.data;

/** A mutation entry of the probe view: a variant that answers its mutation number. */
public class MLPAMutation extends MlpaVariant {
	public int getMutationNumber() { return getMutationNo(); }
}
