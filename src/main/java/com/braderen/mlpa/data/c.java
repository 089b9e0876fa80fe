package com.braderen.mlpa.data;

/** A mutation entry of the probe view: a variant whose h() is its mutation number. */
public class c extends MlpaVariant {
	public int h() { return getMutationNo(); }
}
