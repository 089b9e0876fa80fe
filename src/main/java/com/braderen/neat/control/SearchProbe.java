package com.braderen.neat.control;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.progress.ProgressTracker;

/**
 * A SearchProbe simply sets the progress bar for NEAT
 */
public class SearchProbe extends ProgressTracker
{
	/**
	 * Name given only to the counter made by reset; newCounter uses an empty name.
	 */
	private final String name = "NEAT Probe";

	/**
	 * Share of a counter's maximum for each probe side, indexed by LEFT and RIGHT; reset sets both
	 * to 0.5.
	 */
	float[] ratios;

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	/**
	 * Last value seen from the counter; only the difference is passed on, e.g. values 0, 4, 10
	 * forward 4 then 6.
	 */
	int lastValue = 0;

	/**
	 * Constructor for SearchProbe
	 * @param source - DataSource to set the progress bar
	 */
	public SearchProbe(DataSource2 source)
	{
		super(source);
		reset();
	}

	/**
	 * Initializes the counter and its ratios for either leftProbe or the rightProbe
	 */
	public void reset()
	{
		counter = new ProgressCounter(name, this);
		lastValue = 0;
		ratios = new float[2];
		ratios[LEFT] = .50f;
		ratios[RIGHT] = .50f;
	}

	/**
	 * Set the left and right ratios for the leftProbe and rightProbe respectively
	 * @param left - left ratio
	 * @param right - right ratio
	 */
	public void setRatios(float left, float right)
	{
		// Stored as given; nothing checks that the two ratios add up to 1.
		ratios[LEFT] = left;
		ratios[RIGHT] = right;
	}

	/**
	 * Updates the counter accordingly
	 * @param c - counter whose current value changed
	 */
	public void updateCount(ProgressCounter c)
	{
		// While the data source is interrupted, no update is forwarded and lastValue does not
		// advance.
		if (!dataSource.isIntrupted())
		{
			int curValue = c.getCurrentValue();
			int update = curValue - lastValue;
			dataSource.updateCurrentValue(update);
			lastValue = curValue;
		}
	}

	/**
	 * Interrupts the counter
	 */
	public void interrupt()
	{
		counter.setIntrupted();
	}

	/**
	 * Allocates a new counter for the probe search
	 * @param max value of the new counter
	 * @return the new counter
	 */
	public ProgressCounter newCounter(int max)
	{
		counter = new ProgressCounter("", this);
		counter.setMinValue(0);
		counter.setMaxValue(max);
		counter.setInitialValue(0);
		// Reset so the first update of the new counter is not measured against the old counter's
		// value.
		lastValue = 0;
		return counter;
	}

	/**
	 * Reconfigures the current counter instead of allocating one; val is the sequence index that
	 * scaleMax later uses as the ratio index.
	 */
	public ProgressCounter newCounterAt(int max, int val)
	{
		counter.setMinValue(0);
		counter.setMaxValue(max);
		counter.setInitialValue(0);
		counter.setSeqIndex(val);
		lastValue = 0;
		return counter;
	}

	private void scaleMax(ProgressCounter counter)
	{
		int seqIndex = counter.getSeqIndex();
		int max = this.counter.getMaxValue();
		// The sequence index must be LEFT or RIGHT, or this throws ArrayIndexOutOfBoundsException.
		float ratio = ratios[seqIndex];
		// Truncates toward zero: max 200 at 0.5 gives 100, max 7 at 0.5 gives 3.
		int newMax = (int) (max * ratio);
		this.counter.setMaxValue(newMax);
	}

	/**
	 * Resets the counter and scales its maximum by the ratio of its sequence index
	 */
	public ProgressCounter newScaledCounter(int max, int val)
	{
		newCounterAt(max, val);
		scaleMax(counter);
		return counter;
	}

	/**
	 * The progress counter for the search of one window: max steps, scaled by the ratio of the
	 * side (LEFT or RIGHT) it is searched for.
	 */
	public DataSource2 getWindow(int max, int side)
	{
		return newScaledCounter(max, side);
	}
}
