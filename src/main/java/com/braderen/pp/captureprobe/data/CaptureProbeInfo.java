package com.braderen.pp.captureprobe.data;

/**
 * The capture probes found on one sequence, as the search managers read them: the probe lists of
 * a design with its type as analysis type (1 probes list, 0 / 2 wild probes with their mutant
 * companions, 3 the probes of one length).
 */
public class CaptureProbeInfo extends ProbeLists {

	public CaptureProbeInfo() {
	}

	/** The lists of a design's result. */
	public CaptureProbeInfo(ProbeLists lists) {
		setProbeType(lists.getProbeType());
		setProbesList(lists.getProbesList());
		setWildProbesList(lists.getWildProbesList());
		setMutantProbesList(lists.getMutantProbesList());
	}

	public int getAnalysisType() {
		return getProbeType();
	}
}
