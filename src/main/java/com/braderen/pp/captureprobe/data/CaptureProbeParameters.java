/*
 * Holds capture probe search settings on top of ProbeParameters. The no-arg constructor replaces
 * the inherited length, hairpin, self-dimer, run length and Tm tolerance defaults with capture
 * probe values. It also adds limits on bases and mismatches from the probe center, a multiplex ΔG
 * limit and a maximum Tm difference. Each new limit has a default, a lower bound (LR), an upper
 * bound (UR) and a current value. The setters store values as given, so range checks rest with
 * callers through the LR and UR getters.
 */
package com.braderen.pp.captureprobe.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

/**
 * Storage for Search paramters
 */
public class CaptureProbeParameters extends ProbeParameters implements Serializable 
{
	/**
	 * Fixed version id, so serialized instances still match this class across builds as long as
	 * the fields remain compatible.
	 */
	static final long serialVersionUID = 7580640231912150387L;

	public static final int PROBE_LENGTH_DEFAULT = 20 ;
	public static final int PROBE_LENGTH_MINIMUM = 10 ;
	public static final int PROBE_LENGTH_MAXIMUM = 70 ;

	/**
	 * Instance constants rather than static ones; the constructor reads them through this.
	 */
	public final float HAIRPIN_3END_DEFAULT = 6 ;
	public final float HAIRPIN_INT_DEFAULT = 6 ;

	public final float SELF_DIMER_3END_DEFAULT = 8 ;
	public final float SELF_DIMER_INT_DEFAULT = 8 ;

	public final int MAX_RUNLEN_DEFAULT = 6 ;
	
	public final float TMTOLERANCE_DEFAULT = (float)8.0 ;

	// bases from center 	
	public static final int MAX_BASES_FROM_CENTER_DEFAULT	= 2 ;
	/**
	 * Allowed range 0 to 10 bases from center, with a default of 2.
	 */
	public static final int MAX_BASES_FROM_CENTER_LR = 0 ;
	public static final int MAX_BASES_FROM_CENTER_UR = 10 ;
	
	/**
	 * Per-instance copies of the static limits, returned by the getters below.
	 */
	protected int itsMaxBasesFromCenterDefault = MAX_BASES_FROM_CENTER_DEFAULT ;
	protected int itsMaxBasesFromCenterUR = MAX_BASES_FROM_CENTER_UR ;
	protected int itsMaxBasesFromCenterLR = MAX_BASES_FROM_CENTER_LR ;
	/**
	 * Starts at the default; setMaxBasesFromCenter accepts any int.
	 */
	protected int itsMaxBasesFromCenter = MAX_BASES_FROM_CENTER_DEFAULT;
	
	// mismatches allowed from center	
	public static final int MAX_MISMATCH_FROM_CENTER_DEFAULT = 5 ;
	/**
	 * Allowed range 1 to 25 mismatches from center, with a default of 5.
	 */
	public static final int MAX_MISMATCH_FROM_CENTER_LR = 1 ;
	public static final int MAX_MISMATCH_FROM_CENTER_UR = 25 ;
	
	protected int itsMaxMismatchFromCenterDefault = MAX_MISMATCH_FROM_CENTER_DEFAULT ;
	protected int itsMaxMismatchFromCenterUR = MAX_MISMATCH_FROM_CENTER_UR ;
	protected int itsMaxMismatchFromCenterLR = MAX_MISMATCH_FROM_CENTER_LR ;
	protected int itsMaxMismatchFromCenter = MAX_MISMATCH_FROM_CENTER_DEFAULT ;

	// multiplexing
	public static final float MULTIPLEX_DG_DEFAULT = (float)8 ;
	public static final float MULTIPLEX_DG_LR = (float)0.1 ;
	public static final float MULTIPLEX_DG_UR = (float)99.9 ;
	
	private float itsMultiplexDgDefault = MULTIPLEX_DG_DEFAULT ;
	private float itsMultiplexDgLR = MULTIPLEX_DG_LR ;
	private float itsMultiplexDgUR = MULTIPLEX_DG_UR ;
	/**
	 * Field initializers run in declaration order, so this reads the default assigned just above;
	 * moved above it, the field would read 0.
	 */
	private float itsMultiplexDGlimit = itsMultiplexDgDefault ;
	
	// max TM difference allowed
	public final float MAX_TMMISMATCH_DEFAULT = (float)3.0 ;
	public final float MAX_TMMISMATCH_LOWER_RANGE = (float)0.1 ;
	public final float MAX_TMMISMATCH_UPPER_RANGE = (float)99.9 ;
	
	protected float itsMultiplexingMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT ;
	protected float itsMultiplexingMaxTMMismatchLR = MAX_TMMISMATCH_LOWER_RANGE ;
	protected float itsMultiplexingMaxTMMismatchUR = MAX_TMMISMATCH_UPPER_RANGE ;
	
	/**
	 * Like itsMultiplexDGlimit, this depends on the default field being declared first.
	 */
	protected float itsMultiplexingMaxTmMismatch = itsMultiplexingMaxTMMismatchDefault ;
	
	private int itsSeqType ;
	private String itsMulitplexSetName ;
	
	public CaptureProbeParameters(  ) 
	{
		// Inherited length fields. Both the maximum and the minimum upper bound become 70, while
		// the maximum itself starts at 20.
		itsMaxLengthUR = PROBE_LENGTH_MAXIMUM ; // override default
		
		itsMaxLengthDefault = PROBE_LENGTH_DEFAULT ;
		itsMaxLength = itsMaxLengthDefault ;
		itsMinLengthUR = PROBE_LENGTH_MAXIMUM ;
		
		// Each inherited ΔG, run length and Tm tolerance value is set to its capture probe
		// default, and the current value is set to match.
		itsHPDG3EndDefault = this.HAIRPIN_3END_DEFAULT ;
		itsHPDG3End = itsHPDG3EndDefault ;
		itsHPDGIntrDefault = this.HAIRPIN_INT_DEFAULT ;
		itsHPDGIntr = itsHPDGIntrDefault ;
		itsDimerDG3EndDefault = this.SELF_DIMER_3END_DEFAULT ;
		itsDimerDG3End = itsDimerDG3EndDefault ;
		itsDimerDGIntrDefault = this.SELF_DIMER_INT_DEFAULT ;
		itsDimerDGIntr = itsDimerDGIntrDefault ;
		itsMaxRunLenDefault = this.MAX_RUNLEN_DEFAULT ;
		itsMaxRunLen = itsMaxRunLenDefault ;
		itsTmToleranceDefault = TMTOLERANCE_DEFAULT ;
		itsTmTolerance = itsTmToleranceDefault ;
	}
	public CaptureProbeParameters( CaptureProbeParameters params ) 
	{
		// Fields declared in this class are not taken from params. They start from their
		// initializers, so center limits, multiplex limits, sequence type and set name return to
		// their defaults.
		super( params );
		itsMaxLengthUR = PROBE_LENGTH_MAXIMUM ; // override default
	}
	public int getMaxBasesFromCenter() {
		return itsMaxBasesFromCenter;
	}
	public void setMaxBasesFromCenter(int maxBasesToCenter) {
		this.itsMaxBasesFromCenter = maxBasesToCenter;
	}
	public int getMaxBasesFromCenterUR() {
		return itsMaxBasesFromCenterUR;
	}
	public int getMaxBasesFromCenterLR() {
		return itsMaxBasesFromCenterLR;
	}
	public int getMaxBasesFromCenterDefault() {
		return itsMaxBasesFromCenterDefault;
	}
	
	public int getMaxMismatchFromCenter() {
		return itsMaxMismatchFromCenter;
	}
	public void setMaxMismatchFromCenter(int itsMaxMismatchFromCenter) {
		this.itsMaxMismatchFromCenter = itsMaxMismatchFromCenter;
	}
	public int getMaxMismatchFromCenterUR() {
		return itsMaxMismatchFromCenterUR;
	}
	public int getMaxMismatchFromCenterLR() {
		return itsMaxMismatchFromCenterLR;
	}
	public int getMaxMismatchFromCenterDefault() {
		return itsMaxMismatchFromCenterDefault;
	}

	// Multiplexing
	@Override
	public void setMultiplex( boolean multiplex )
	{
		// Writes the isMultiplex field declared in ProbeParameters.
		isMultiplex = multiplex ;
	}
	public boolean isMultiplex( )
	{
		return( isMultiplex ) ;
	}
	public void setMultiplexDGlimit(float itsMultiplexDGlimit) {
		// Stored as given; the 0.1 to 99.9 range from getMultiplexDgLR and getMultiplexDgUR is not
		// checked here.
		this.itsMultiplexDGlimit = itsMultiplexDGlimit;
	}
	public float getMultiplexDGlimit() {
		return itsMultiplexDGlimit;
	}
	
	public float getMultiplexDgDefault() {
		return itsMultiplexDgDefault;
	}
	public float getMultiplexDgLR() {
		return itsMultiplexDgLR;
	}
	public float getMultiplexDgUR() {
		return itsMultiplexDgUR;
	}
	public void setMultiplexingMaxTmMismatch(float multiplexingMaxTmMismatch) {
		// No check against the 0.1 to 99.9 bounds reported by the LR and UR getters.
		itsMultiplexingMaxTmMismatch = multiplexingMaxTmMismatch;
	}
	public float getMultiplexingMaxTmMismatch() {
		return itsMultiplexingMaxTmMismatch;
	}
	public float getMultiplexingMaxTmMismatchDefault() {
		return itsMultiplexingMaxTMMismatchDefault;
	}
	public float getMultiplexingMaxTmMismatchLR() {
		return itsMultiplexingMaxTMMismatchLR;
	}
	public float getMultiplexingMaxTmMismatchUR() {
		return itsMultiplexingMaxTMMismatchUR;
	}
	
	public void setSequenceType( int type )
	{
		itsSeqType = type ;
	}
	public int getSequenceType( )
	{
		return( itsSeqType ) ;
	}
	public String getMultiplexSetName() {
		return itsMulitplexSetName;
	}

	public void setMultiplexSetName(String itsMulitplexSetName) {
		this.itsMulitplexSetName = itsMulitplexSetName;
	}
	@Override
	public String toString()
	{
		// Labels are appended straight after the previous value, as in "3.0Maximum bases from
		// center : 2".
		StringBuilder pSb =
			new StringBuilder( super.toString() ).
				append("Multiplexing baximum TM difference : ").
				append(itsMultiplexingMaxTmMismatch).
				append("Maximum bases from center : ").
				append(itsMaxBasesFromCenter).
				append("Maximum DG Limit :").
				append(itsMultiplexDGlimit) ;
			
		return( pSb.toString() ) ;
	}

	// ΔG limits (kcal/mol, stored positive) and the overlap check as the capture probe search sets them.
	public void setHairpinInternalDG( float value ) { itsHPDGIntr = value ; }
	public void setHairpin3EndDG( float value ) { itsHPDG3End = value ; }
	public void setSelfDimerInternalDG( float value ) { itsDimerDGIntr = value ; }
	public void setSelfDimerDG3EndDG( float value ) { itsDimerDG3End = value ; }
	/**
	 * Sets the overlap-check flag inherited from ProbeParameters.
	 */
	public void setCheckForOverlapping( boolean check ) { itsToCheckForOverlapping = check ; }
}
