/*
 * Primer search settings carrying this application's default limits for hairpin, self-dimer,
 * cross-dimer, 3' end and multiplex checks, run length, GC clamp, and Tm and Ta tolerances. The
 * no-argument constructor fills each inherited default field and copies it into the matching
 * current value, so a new instance starts at its defaults. The copy constructor passes the source
 * to the superclass and reassigns only the default fields.
 */
package com.braderen.pp.primer.data;

import com.braderen.common.primer.data.PrimerParameters;

import java.io.Serializable;

public class PPlexPrimerParameters extends PrimerParameters implements Serializable {

    static final long serialVersionUID = -3892839188490236848L;
    
    /**
     * These constants are instance fields, not static ones, and they feed the inherited default
     * fields set in both constructors.
     */
    public final float TATOLRENCE_PRIMER_DEFAULT = 8.0f;
	
	/**
	 * This default is not final, unlike its neighbours. Changing it later does not alter
	 * itsMinGCClampDefault, which is copied only in the constructors.
	 */
	public int MINGC_CLAMP_DEFAULT=0;
	public final float DGLIMIT3END_DEFAULT = 10.0f;
	public final float MAX_TMMISMATCH_DEFAULT = 5.0f;
	public final float CROSS_DIMER_INT_DEFAULT = 8.0f;
	public final float CROSS_DIMER_3END_DEFAULT = 7.0f;
	public final float HAIRPIN_INT_DEFAULT = 6.0f;
	public final float HAIRPIN_3END_DEFAULT = 5.0f;
	public final float SELF_DIMER_INT_DEFAULT = 9.0f;
	public final float SELF_DIMER_3END_DEFAULT = 8.0f;
	public final int MAX_RUNLEN_DEFAULT = 6;
	public final float TMTOLERANCE_DEFAULT = 8.0f;
	public final float CROSS_DIMERDG_DEFAULT = 8.0f;
   
    public PPlexPrimerParameters() {

        // Both avoidance options are switched on for new parameter sets; the copy constructor does
        // not set them.
        setAvoidCHomology(true);
        setAvoidTemplateStruct(true);
        
        // Each pair of assignments below sets a default and then sets the current value from it;
        // for example, the hairpin internal limit becomes 6.0 in both fields.
        itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT;
        itsHPDGIntr = itsHPDGIntrDefault;

        itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT;
        itsHPDG3End = itsHPDG3EndDefault;

        itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT;
        itsDimerDGIntr = itsDimerDGIntrDefault;

        itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT;
        itsDimerDG3End = itsDimerDG3EndDefault;

        itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;
        itsMaxRunLen = itsMaxRunLenDefault;
        
        itsTmToleranceDefault = TMTOLERANCE_DEFAULT;
        itsTmTolerance = itsTmToleranceDefault;
        
        itsDefaultTaTolerance = TATOLRENCE_PRIMER_DEFAULT;
        itsTaTolerance = itsDefaultTaTolerance;

        itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;
        itsMinGCClamp = itsMinGCClampDefault;
        
        itsDefaultDGLimit3End = DGLIMIT3END_DEFAULT;
        its3EndDGlimit =  itsDefaultDGLimit3End;
        
        itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
        itsMaxTmMismatch = itsMaxTMMismatchDefault;
        
        itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT;
        itsCrossDimerInternalDG =  itsCrossDimer_IntrDefault;
        
        itsCrossDimer3EndDefault = CROSS_DIMER_3END_DEFAULT;
        itsCrossDimer3EndDG = itsCrossDimer3EndDefault;
        
        itsMultiplexDgDefault = CROSS_DIMERDG_DEFAULT;
        itsMultiplexDGlimit = itsMultiplexDgDefault;
    }
    
    public PPlexPrimerParameters(PPlexPrimerParameters parameters) {
    	
    	// Current values come from the superclass constructor; the assignments below reset only
    	// the default fields to this class's constants.
    	super(parameters);
    	itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT;
        
        itsHPDG3EndDefault = HAIRPIN_3END_DEFAULT;

        itsDimerDGIntrDefault = SELF_DIMER_INT_DEFAULT;

        itsDimerDG3EndDefault = SELF_DIMER_3END_DEFAULT;
        
        itsMaxRunLenDefault = MAX_RUNLEN_DEFAULT;
        
        itsTmToleranceDefault = TMTOLERANCE_DEFAULT;
        
        itsDefaultTaTolerance = TATOLRENCE_PRIMER_DEFAULT;

        itsMinGCClampDefault = MINGC_CLAMP_DEFAULT;

        itsDefaultDGLimit3End = DGLIMIT3END_DEFAULT;
        
        itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
        
        itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT;
        
        itsCrossDimer3EndDefault = CROSS_DIMER_3END_DEFAULT;
        
        itsMultiplexDgDefault = CROSS_DIMERDG_DEFAULT;
    }
    
    /**
     * Sets the inherited multiplex flag; MultiplexCheckListener calls this when the dialog's
     * multiplex checkbox changes.
     */
    public void setMultiplex(boolean isMultiplex) {
    	this.isMultiplex = isMultiplex;
    }
    
}
