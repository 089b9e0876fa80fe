package com.braderen.mlpa.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An MLPA probe pair: its probes, the feature (exon) it targets and the mutation (0 for none). */
public class MLPAProbePair implements Serializable {
	private List itsProbesList = new ArrayList();
	private int itsMutationNo, itsFeatureNo;

	public MLPAProbePair(List probes, int featureNo, int mutationNo) {
		itsProbesList = probes;
		itsFeatureNo = featureNo;
		itsMutationNo = mutationNo;
	}

	public List getProbesList() { return itsProbesList; }
	public int getMutationNo() { return itsMutationNo; }
	public int getFeatureNo() { return itsFeatureNo; }
}
