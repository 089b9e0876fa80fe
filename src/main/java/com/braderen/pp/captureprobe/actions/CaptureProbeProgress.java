/*
 * Turns a capture probe run's absolute progress values into increments on a shared data source. A
 * start method prepares the UnitProgress and clears lastValue. The unit then calls updateProgress,
 * and the difference since the last call is forwarded to the source. createScaledProgress and
 * getThermoParams also store a weight index on the unit and shrink its maximum by that weight.
 */
package com.braderen.pp.captureprobe.actions;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.UnitProgress;
import com.braderen.common.general.progress.ProgressTracker;

public class CaptureProbeProgress extends ProgressTracker
{
	private final String probeName = "Capture Probe" ;
	/**
	 * One weight per unit index 0 to 2, each 0.25 unless setWeights replaces them; any other index
	 * throws in scaleMaxByWeight.
	 */
	float[] weights ;

	public static final int INDEX_ZERO = 0 ;
	public static final int INDEX_ONE = 1 ;
	public static final int INDEX_TWO = 2 ;
	
	/**
	 * Absolute value last forwarded; each start method resets it to 0 so a new unit's first report
	 * counts from zero.
	 */
	int lastValue = 0 ;
	
	public CaptureProbeProgress( DataSource2 ds2 ) 
	{
		super(ds2) ;
		initialize() ;
	}

	public void initialize()
	{
		unitProgress = new UnitProgress(probeName , this ) ;
		weights = new float[3] ;
		weights[0] = (float)0.25 ;
		weights[1] = (float)0.25 ;
		weights[2] = (float)0.25 ;
	}
	public void setWeights( float w1 , float w2 , float w3 )
	{
		weights[0] = w1 ;
		weights[1] = w2 ;
		weights[2] = w3 ;
	}
	public void updateProgress( UnitProgress p)
	{
		if( source.isIntrupted() == false )
		{
			int cur = p.getCurrentValue() ;
			// Example: lastValue 40 and cur 100 give an increment of 60. While the source is
			// interrupted lastValue stays put, so the first report after that carries the skipped
			// amount.
			int increment = cur - lastValue ;
		
			source.updateCurrentValue( increment ); 
			lastValue = cur ;
		}
	}
	public void interrupt()
	{
		unitProgress.setIntrupted() ;
	}
	public UnitProgress startProgress( int total )
	{
		unitProgress = new UnitProgress("" , this ) ;
		unitProgress.setMinValue(0) ;
		unitProgress.setMaxValue( total ) ;
		unitProgress.setStartValue(0) ;
		lastValue = 0 ;
		return unitProgress ;
	}
	public UnitProgress startProgressAt
	( int totalWorkToDo , int cureValue )
	{
		unitProgress.setMinValue(0) ;
		unitProgress.setMaxValue( totalWorkToDo ) ;
		unitProgress.setStartValue(0) ;
		// The second argument becomes the unit's index, which scaleMaxByWeight uses to pick the
		// weight.
		unitProgress.setIndex( cureValue ) ;
		lastValue = 0 ;
		return unitProgress ;
	
	}
	
	private void scaleMaxByWeight(UnitProgress p)
	{
		int index = p.getIndex() ;
		int ZeroPoint = unitProgress.getMaxValue() ;
		// Example: a max of 1000 with weight 0.25 gives 250; the cast truncates, so a max of 10
		// gives 2.
		int scaledPoint = (int)( ZeroPoint * weights[index]) ;
		unitProgress.setMaxValue( scaledPoint ); 

	}
	public UnitProgress createScaledProgress( int totalWorkToDo , int cureValueSoFar)
	{
		startProgressAt( totalWorkToDo , cureValueSoFar ) ;
		scaleMaxByWeight(unitProgress) ;
		return unitProgress ;
	}

	/**
	 * Starts a unit of totalWorkToDo steps for the weight at index and hands out the data source
	 * the designers report their increments to.
	 */
	public DataSource2 getThermoParams( int totalWorkToDo , int index )
	{
		// index is passed as cureValueSoFar and so selects the weight.
		createScaledProgress( totalWorkToDo , index ) ;
		return source ;
	}
}
