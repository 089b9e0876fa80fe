/*
 * Holds the settings for designing NEAT probes: hybridized length, melting temperature and
 * tolerance, GC percentage, amplicon length, mismatch and cross-dimer energy limits, probe
 * spacing, mutation-centre tolerance and output strand choices. Each working value starts from a
 * default constant, and many settings also have lower and upper range constants. Setters store
 * values as given, without checking them against those ranges. The constructor passes the sense
 * and antisense output defaults to the inherited setters.
 */
package com.braderen.neat.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

public class NEATProbeParameters extends ProbeParameters implements Serializable {

  /**
   * Hybridized Seq Length's default value, lower and upper range 
   */
  final public static int DEFAULT_HYBRIDIZED_SEQ_MIN_LENGTH=13; // 13 bases
  /**
   * The defaults give a 13 to 26 base window, and both ends lie inside the 10 to 60 range below.
   */
  final public static int DEFAULT_HYBRIDIZED_SEQ_MAX_LENGTH=26; // 26 bases
  final public static int HYBRIDIZED_SEQ_LEN_LOWER_RANGE = 10;
  final public static int HYBRIDIZED_SEQ_LEN_UPPER_RANGE = 60;
 
  /**
   * Peoble Tm's default value, lower and upper range 
   */
  final public static float DEFAULT_PROBE_TM=55f; 
  final public static float PROBE_TM_LOWER_RANGE = 20f;
  final public static float PROBE_TM_UPPER_RANGE = 99f;
 
  /**
   * Tm Tolerances default value, lower and upper range 
   */
  final public static float DEFAULT_PROBE_TM_TOLERANCE=5f; 
  final public static float PROBE_TM_TOLERANCE_LOWER_RANGE = .1f;
  final public static float PROBE_TM_TOLERANCE_UPPER_RANGE = 15f;

  /**
   * Percentage of GC's default, lower and upper range 
  */
  final public static float DEFAULT_MIN_GC_PER=40f;
  /**
   * The default GC window is 40 to 50 percent, inside the 35 to 80 percent range.
   */
  final public static float DEFAULT_MAX_GC_PER=50f;
  final public static float GC_PER_LOWER_RANGE = 35f;
  final public static float GC_PER_UPPER_RANGE = 80f;

  /**
   * Amplicon's default value and total upper range for length 
   */
  final public static int DEFAULT_MIN_AMPLICON_LEN=26; // length of two hybridized probe seqs
  /**
   * The amplicon defaults are twice the hybridized length defaults: 2 × 13 = 26 and 2 × 26 = 52.
   * No range constants exist for them here.
   */
  final public static int DEFAULT_MAX_AMPLICON_LEN=52; // 2 times
 
    /**
     * Unlike the static constants above, these GC clamp values and the limits that follow are
     * instance fields, so each parameters object carries its own copy. The clamp defaults to 0,
     * within 0 to 3.
     */
    public int DEFAULT_MINGC_CLAMP= 0 ;
    public int MINGC_CLAMP_LOWER_RANGE = 0;
	public int MINGC_CLAMP_UPPER_RANGE = 3;
	
	public final   float     DEFAULT_MAX_TMMISMATCH   = 5.0f;
	public final   float 	 MAX_TMMISMATCH_LOWER_RANGE= .1f;
	public final   float 	 MAX_TMMISMATCH_UPPER_RANGE= 20.0f;
	/**
	 * The GC percentage mismatch defaults to 20, which equals its own upper bound. The Tm mismatch
	 * default of 5 sits inside its 0.1 to 20 range.
	 */
	public final float     DEFAULT_MAX_GCPERMISMATCH=20.0f;
	public final   float 	 MAX_GCPERMISMATCH_LOWER_RANGE= .1f;
	public final   float 	 MAX_GCPERMISMATCH_UPPER_RANGE= 20.0f;

	/**
	 * The cross-dimer defaults are 6 for internal and 5 for the three end, and each is allowed
	 * from 0.1 to 99.9.
	 */
	public final float CROSS_DIMER_INT_DEFAULT =6.0f;
	public final float CROSS_DIMER_INT_LOWER_RANGE =.1f;
	public final float CROSS_DIMER_INT_UPPER_RANGE =99.9f;
	public final float CROSS_DIMER_3END_DEFAULT=5.0f;
	public final float CROSS_DIMER_3END_LOWER_RANGE=.1f;
	public final float CROSS_DIMER_3END_UPPER_RANGE=99.9f;

	/**
	 * The constructor hands these two flags to the inherited output setters, so a new object
	 * outputs the antisense probe and not the sense probe.
	 */
	public static final boolean OUTPUT_SENSE_NEAT_PROBE      = false; // default for output for sense probe
	public static final boolean OUTPUT_ANTISENSE_NEAT_PROBE  = true;  // default for output for antisense probe
	/**
	 * Stays false, because no method in this class assigns it after initialisation and
	 * isDefaultOutputSense only reads it.
	 */
	private boolean isDefaultOutputSenseProbe=OUTPUT_SENSE_NEAT_PROBE;
	
	public static final boolean LEFT_PROBE_STARTS_WITH_T=true;
	/**
	 * Distance codes: 0 means the probes are adjacent, and 1 means one base lies between them. The
	 * default is 0.
	 */
	public static final int ADJACENT_PROBES=0;
	public static final int ONE_BASE_APART_PROBES=1;
	public static final int DEFAULT_DISTANCE_BETWEEN_PROBES=ADJACENT_PROBES; 
	public static final boolean UNIQUE_LIGATION_SITE_CHECK=false;
	public final int ALTERNATE_OLIGO_UPPRANGE_MULX = 1000;
	/**
	 * The multiplex energy limit defaults to 6, within 0.1 to 99.9.
	 */
	public final float DEFAULT_MULTIPLEX_DG=6.0f;
	public final float MULTIPLEX_DG_LOWER_RANGE=.1f;
	public final float MULTIPLEX_DG_UPPER_RANGE=99.9f;
	
	/**
	 * Working values copied from the defaults. They change only through the setters below.
	 */
	protected int itsHybridSeqMinLen=DEFAULT_HYBRIDIZED_SEQ_MIN_LENGTH;
	protected int itsHybridSeqMaxLen=DEFAULT_HYBRIDIZED_SEQ_MAX_LENGTH;
	protected float itsTm = DEFAULT_PROBE_TM;
	protected float itsTmTolerance = DEFAULT_PROBE_TM_TOLERANCE;
	protected float itsGCPerMin = DEFAULT_MIN_GC_PER;
	protected float itsGCPerMax = DEFAULT_MAX_GC_PER;
	protected int itsAmpliconLenMin=DEFAULT_MIN_AMPLICON_LEN;
	protected int itsAmpliconLenMax=DEFAULT_MAX_AMPLICON_LEN;
	

	protected boolean isUniqueLigationSite=UNIQUE_LIGATION_SITE_CHECK;
	protected int itsDistanceBetweenProbes=DEFAULT_DISTANCE_BETWEEN_PROBES;
	protected float itsMaxTmMismatch=DEFAULT_MAX_TMMISMATCH;
	protected float itsMaxGCPerMismatch=DEFAULT_MAX_GCPERMISMATCH; 	
	protected int   itsMinGCClamp=DEFAULT_MINGC_CLAMP; // minimum number of GC stretch at 3 end 
	protected boolean isLeftProbeStartWithT=LEFT_PROBE_STARTS_WITH_T;

    protected float itsCrossDimer3EndDG=CROSS_DIMER_3END_DEFAULT;
    protected float itsCrossDimerInternalDG=CROSS_DIMER_INT_DEFAULT;

	public static final String    itsLeftPrimerSeq    ="AAATGCGTATGAATTTCGGATGTAC";
	public static final String    itsRightPrimerSeq   ="TGCAGCTAGACGTGGAACAGTATTTA"; 

	
	/**
	 * Initialised with the literal 6f, which is the same value as DEFAULT_MULTIPLEX_DG.
	 */
	private float itsMultiplexDGlimit=6f;
	
    public final int TOLERANCE_DEFAULT=3; // either side of mutation to search
    public final int TOLERANCE_LOWER_RANGE = 0;
	public final int TOLERANCE_UPPER_RANGE = 10;
	/**
	 * Copies of the tolerance constants, read back through getToleranceDefault, getToleranceLR and
	 * getToleranceUR. itsTolerance starts at the default of 3, so a mutation may lie up to 3 bases
	 * either way from the centre between the two probes.
	 */
	protected int itsToleranceDefault=TOLERANCE_DEFAULT;
	protected int itsToleranceLR=TOLERANCE_LOWER_RANGE;
	protected int itsToleranceUR=TOLERANCE_UPPER_RANGE;
	protected int itsTolerance=itsToleranceDefault; // allows for mutations centered to vary forwards or backwards in ATG sequence
	
	/**
	 * Only the output strand flags are applied here, because every other setting already holds its
	 * default from the field initialisers.
	 */
	public NEATProbeParameters() {
		setOutputSenseProbe(OUTPUT_SENSE_NEAT_PROBE);
		setOutputAntiSenseProbe(OUTPUT_ANTISENSE_NEAT_PROBE);
	}

	/**
	 * No ordering is enforced: calling setHybridSeqMinLen(30) while the maximum is 26 stores 30 as
	 * is.
	 */
	public void setHybridSeqMinLen (int length) { itsHybridSeqMinLen = length; }
	public int getHybridSeqMinLen() { return itsHybridSeqMinLen; }

	public void setHybridSeqMaxLen (int length) { itsHybridSeqMaxLen = length; }
	public int getHybridSeqMaxLen() { return itsHybridSeqMaxLen; }

	public void setTm  (float tm)          { itsTm = tm; }
	public float getTm() { return itsTm; }

	public void setTmTolerance  (float tolerance) { itsTmTolerance = tolerance; }
	public float getTmTolerance() { return itsTmTolerance; }

    public void setGCPerMin (float perGC) { itsGCPerMin = perGC; }
	public float getGCPerMin() { return itsGCPerMin; }

    public void setGCPerMax (float perGC) { itsGCPerMax = perGC; }
	public float getGCPerMax() { return itsGCPerMax; }

    public void setAmpliconLenMin (int length){ itsAmpliconLenMin = length; }
    public int getAmpliconLenMin() { return itsAmpliconLenMin; }

	public void setAmpliconLenMax (int length) { itsAmpliconLenMax = length; }
	public int getAmpliconLenMax() { return itsAmpliconLenMax; }

	public void setUniqueLigationSite  (boolean check) { isUniqueLigationSite = check; }
	public boolean isUniqueLigationSite() { return isUniqueLigationSite; }

	public void setLeftProbeStartWithT(boolean check) { isLeftProbeStartWithT = check; }
	public boolean isLeftProbeStartWithT() { return isLeftProbeStartWithT; }

	public void setDistanceBetweenProbes (int length) { itsDistanceBetweenProbes = length; }
	public int getDistanceBetweenProbes() { return itsDistanceBetweenProbes; }
    
	public void setMaxTmMismatch(float tmMisMatch) {
		itsMaxTmMismatch = tmMisMatch;
	}
	public float getMaxTmMismatch() {
		return itsMaxTmMismatch;
	}
	
	public void setMaxGCPerMismatch(float gcPerMisMatch) {
		itsMaxGCPerMismatch = gcPerMisMatch;
	} 
	public float getMaxGCPerMismatch() { return itsMaxGCPerMismatch; }
    
    public void setCrossDimerInternalDG(float dg) {
    	itsCrossDimerInternalDG = dg;
    }
    public float getCrossDimerInternalDG() { return itsCrossDimerInternalDG; }
    
    public void setCrossDimer3EndDG(float dg) {
    	itsCrossDimer3EndDG = dg;
    }
    public float getCrossDimer3EndDG() { return itsCrossDimer3EndDG; }
  
    public void setMultiplexDGlimit(float dg) {
    	itsMultiplexDGlimit = dg;
    }
    public float getMultiplexDGlimit() { return itsMultiplexDGlimit; }
   
	public void setMinGCClamp(int minGCClamp) { itsMinGCClamp= minGCClamp; }
    public int getMinGCClamp() { return itsMinGCClamp; }
    
    /**
     * Always false here, since the backing field keeps OUTPUT_SENSE_NEAT_PROBE.
     */
    public boolean isDefaultOutputSense() { 
    	return isDefaultOutputSenseProbe;
    }

    /**
     * Tolerance means how many bases the primer mutation can be off of center of the two neat probes
     */
    public void setTolerance(int t){itsTolerance=t;}
    public int getTolerance(){return itsTolerance;}
    /*
     * Gets default tolerance value from this file
     */
    public int getToleranceDefault(){return itsToleranceDefault;}
    /*
     * Gets lower range of tolerance value from this file
     */
    public int getToleranceLR(){return itsToleranceLR;}
    /*
     * Gets upper range of tolerance value from this file
     */
    public int getToleranceUR(){return itsToleranceUR;}
    
	/**
	 * Appends a subset of the settings to the inherited text. Amplicon lengths, GC mismatch,
	 * cross-dimer limits and probe spacing are not included.
	 */
	public String toString() 
	{
		return super.toString() +"\n  itsHybridSeqMinLen " + itsHybridSeqMinLen + ", "+
			   "itsHybridSeqMaxLen "     + itsHybridSeqMaxLen     + ", "+
			   "itsTm "      + itsTm      + ", "+
			   "itsTmTolerance "      + itsTmTolerance      + ", "+
			   "itsGCPerMin "   + itsGCPerMin   + ", "+
			   "itsGCPerMax "   + itsGCPerMax   + ","+
			   "itsMultiplexDGlimit "+itsMultiplexDGlimit+ ", "+
			   "itsMinGCClamp "  + itsMinGCClamp + ", "+
			   "itsMutationCenterTolerance "  + itsTolerance + ", "+
			   "itsMaxTmMismatch "+itsMaxTmMismatch;
	}
}
