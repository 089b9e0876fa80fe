/*
 * Supplies default primer-design settings for the capture probe search. The no-argument
 * constructor writes each default constant into an inherited default field, then copies that into
 * the matching working field, so each value it touches starts at its default. The copy constructor
 * skips all of this and leaves state to the superclass.
 */
package com.braderen.pp.captureprobe.data;

import com.braderen.common.primer.data.PrimerParameters;

import java.io.Serializable;

public class PPPrimerParameters extends PrimerParameters implements Serializable {

	static final long serialVersionUID = -1750052268235799187L;

	public static final int PRIMER_MAX_LENGTH_UPPER_RANGE = 70;

	public final float TATOLRENCE_PRIMER_DEFAULT = 8.0f;

	public int MINGC_CLAMP_DEFAULT = 0;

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

	/**
	 * Only the superclass copy runs here; none of the default assignments in the no-argument
	 * constructor apply, so the copy keeps the source's values.
	 */
	public PPPrimerParameters(PPPrimerParameters itsPPPrimerParameters) {
		super(itsPPPrimerParameters);
	}

	public PPPrimerParameters() {
		/* Set the default values of the primer parameters */
		itsHPDGIntrDefault = HAIRPIN_INT_DEFAULT;
		// The working value is copied from the default field just assigned, so each default and
		// its current value match right after construction.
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
		// The default and working fields follow different naming patterns here, so both names must
		// be updated together when renaming.
		its3EndDGlimit = itsDefaultDGLimit3End;

		itsMaxTMMismatchDefault = MAX_TMMISMATCH_DEFAULT;
		itsMaxTmMismatch = itsMaxTMMismatchDefault;

		itsCrossDimer_IntrDefault = CROSS_DIMER_INT_DEFAULT;
		itsCrossDimerInternalDG = itsCrossDimer_IntrDefault;

		itsCrossDimer3EndDefault = CROSS_DIMER_3END_DEFAULT;
		itsCrossDimer3EndDG = itsCrossDimer3EndDefault;

		/*
		 * add Multiplex parameters to primer parameters
		 */
		itsMultiplexDgDefault = CROSS_DIMERDG_DEFAULT;
		// The multiplex limit starts at 8.0 through CROSS_DIMERDG_DEFAULT, the same number used
		// for the internal cross-dimer default.
		itsMultiplexDGlimit = itsMultiplexDgDefault;

	}

	/**
	 * @see Object#toString()
	 * 
	 * @return - String
	 */
	@Override
	public String toString() {
		return super.toString();
	}

}
