/*
 * Tracks a capture probe progress step and forwards its progress to a parent progress as
 * increments rather than absolute values. Each create method resets the step's range to
 * 0..primerLength and resets lastValue, so updateProgress measures its deltas from zero.
 * createScaledProbe then shrinks the step's maximum by the factor for the sense or antisense type.
 */
package com.braderen.pp.primer.actions;

import com.braderen.common.general.data.ProgressSource;
import com.braderen.common.general.data.ProgressStep;
import com.braderen.common.general.progress.ProgressHandler;

public class CaptureProbeBuilder extends ProgressHandler {

	private final String probeName = "Capture Probe";
	float[] scaleFactors;
	public static final int SENSE_INDEX = 0;
	public static final int ANTISENSE_INDEX = 1;
	/**
	 * Holds the last absolute value reported by the step; updateProgress subtracts it to get the
	 * increment.
	 */
	int lastValue = 0;

	public CaptureProbeBuilder(ProgressSource source) {
		super(source);
		initialize();
	}

	public void initialize() {
		currentStep = new ProgressStep(probeName, this);
		scaleFactors = new float[2];
		scaleFactors[SENSE_INDEX] = 0.25f;
		scaleFactors[ANTISENSE_INDEX] = 0.25f;
	}

	public void setScaleFactors(float senseFactor, float antiSenseFactor) {
		scaleFactors[SENSE_INDEX] = senseFactor;
		scaleFactors[ANTISENSE_INDEX] = antiSenseFactor;
	}

	public void updateProgress(ProgressStep progress) {

		// Once the parent progress is interrupted, reports are dropped and lastValue is not
		// advanced.
		if (!parentProgress.isIntrupted()) {
			int value = progress.getCurrentValue();
			// Computes the delta since the previous report: values of 10 and then 25 send 10 and
			// then 15 to the parent.
			int progressValue = value - lastValue;
			parentProgress.updateCurrentValue(progressValue);
			lastValue = value;
		}
	}

	public void interrupt() {
		currentStep.setIntrupted();
	}

	public ProgressStep createProbe(int primerLength) {
		currentStep = new ProgressStep("", this);
		currentStep.setMinValue(0);
		currentStep.setMaxValue(primerLength);
		currentStep.setValue(0);
		lastValue = 0;
		return currentStep;
	}
	
	/**
	 * Reuses the current step instead of creating a new one, and stores the index as the step's
	 * type index for applyScale.
	 */
	public ProgressStep createProbeWithValue(int primerLength,int value) {
		currentStep.setMinValue(0);
		currentStep.setMaxValue(primerLength);
		currentStep.setValue(0);
		currentStep.setTypeIndex(value);
		lastValue = 0;
		return currentStep;
	}

	private void applyScale(ProgressStep coverageProgressBuilder) {
		int index = coverageProgressBuilder.getTypeIndex();
		int maxValue = currentStep.getMaxValue();
		// Truncates toward zero, so primerLength 30 with the default factor 0.25 gives a maximum
		// of 7. The type index must be 0 or 1 to fit scaleFactors.
		currentStep.setMaxValue((int) (maxValue * scaleFactors[index]));
	}

	public ProgressStep createScaledProbe(int primerLength, int index) {
		createProbeWithValue(primerLength, index);
		applyScale(currentStep);
		return currentStep;
	}
}
