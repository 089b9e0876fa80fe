package com.braderen.pp.captureprobe.actions;

import com.braderen.common.general.data.DataSource2;

/**
 * The progress of one stage of a capture probe search (0 probes, 1 primers, 2 multiplexing) over
 * the given resolution: the steps it is told of reach the search's data source weighted by the
 * stage's weight.
 */
class StageProgress extends DataSource2 {
	private final CaptureProbeProgress itsTracker;
	private final int itsIndex;
	private float itsCarry;

	StageProgress(CaptureProbeProgress tracker, int resolution, int index) {
		super(tracker.getDataSource().getMessage());
		itsTracker = tracker;
		itsIndex = index;
		setTotal(Math.max(1, resolution));
	}

	public void updateCurrentValue(int steps) {
		super.updateCurrentValue(steps);
		itsCarry += steps * itsTracker.weights[itsIndex];
		int whole = (int) itsCarry;
		if (whole != 0) {
			itsCarry -= whole;
			itsTracker.getDataSource().updateCurrentValue(whole);
		}
	}

	public boolean isRunning() {
		return itsTracker.getDataSource().isRunning();
	}
}
