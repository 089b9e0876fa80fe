package com.braderen.pp.primer.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.pp.captureprobe.manager.CaptureProbeProgressBarManager;

/** Shares the progress bar of a primer search between its phases (0 primer search, 1 multiplexing). */
public class PPlexPrimerProgressBarManager extends CaptureProbeProgressBarManager {

	public PPlexPrimerProgressBarManager(SearchProgressModel searchPrgModel) {
		super(searchPrgModel);
	}

	public void setWeight(float searchWeight, float muxWeight) {
		itsWeights = new float[] { searchWeight, muxWeight };
	}
}
