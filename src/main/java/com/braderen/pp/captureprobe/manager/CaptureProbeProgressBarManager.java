package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.SearchProgressModel;

/**
 * Shares one search progress bar between the phases of a search (0 probe, 1 primer, 2 multiplex):
 * each phase gets a model of its own whose steps fill that phase's weight of the whole bar.
 */
public class CaptureProbeProgressBarManager {
	protected final SearchProgressModel itsSearchPrgModel;
	protected float[] itsWeights = { 1.0f, 0.0f, 0.0f };

	public CaptureProbeProgressBarManager(SearchProgressModel searchPrgModel) {
		itsSearchPrgModel = searchPrgModel;
	}

	public void setWeight(float probeWeight, float primerWeight, float muxWeight) {
		itsWeights = new float[] { probeWeight, primerWeight, muxWeight };
	}

	/** A model for maxWork steps of the given phase. */
	public SearchProgressModel getDefaultProgressModel(int maxWork, int phase) {
		return new PhaseProgressModel(itsSearchPrgModel, maxWork, itsWeights[phase]);
	}

	/**
	 * The progress of one phase, 0 to maxWork: every change moves the whole bar by the same share
	 * of the phase's weight. Stopping the whole search stops the phase.
	 */
	public static class PhaseProgressModel extends SearchProgressModel {
		private final SearchProgressModel itsParent;
		private final float itsWeight;
		private int itsLast;
		private float itsCarry;

		public PhaseProgressModel(SearchProgressModel parent, int maxWork, float weight) {
			super(parent.getMessage());
			itsParent = parent;
			itsWeight = weight;
			setTotal(Math.max(1, maxWork));
		}

		public void updateCurrentValue(int value) {
			value = Math.min(value, getMaxValue());
			itsCarry += (value - itsLast) * itsWeight * itsParent.getMaxValue() / getMaxValue();
			itsLast = value;
			setValue(value);
			int whole = (int) itsCarry;
			if (whole != 0) {
				itsCarry -= whole;
				itsParent.setValue(itsParent.getValue() + whole);
			}
		}

		public boolean isRunning() {
			return itsParent.isRunning();
		}

		public boolean getContinueSearch() {
			return itsParent.isRunning();
		}
	}
}
