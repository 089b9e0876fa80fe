package com.braderen.pp.captureprobe.data;

import com.braderen.common.msa.data.MSAAnalysisParameters;

import java.io.Serializable;

/**
 * This data class holds CaptureProbeParameters, PPPrimerParameters, EvalCaptureProbeParameters and
 * MSAAnalysisParameters.
 * 
 * 
 */
public class CaptureProbeSearchParameters implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	static final long serialVersionUID = -8667687514277653283L;

	/** Probe parameters */
	private CaptureProbeParameters itsCaptureProbeParameters;

	/** Primer parameters */
	private PPPrimerParameters itsPPPrimerParamters;

	/** isPrimerAmplificationChecked */
	private boolean isPrimerAmplificationChecked;

	/** evaluation probe parameters */
	private EvalCaptureProbeParameters itsEvalCaptureProbeParameters;

	/** Primer Amplification Checked, Default value is false. */
	public static final boolean PRIMER_AMP_CHECKED_DEFAULT = false;

	/** isPrimerAmplificationCheckedDefault */
	private boolean isPrimerAmplificationCheckedDefault = PRIMER_AMP_CHECKED_DEFAULT;

	/** analysis parameters */
	private MSAAnalysisParameters itsMSAAnalysisParams = new MSAAnalysisParameters();

	/** Minimum start position of the sequence */
	public final int SEQUENCE_START_POS_MIN = 1;

	/** Default start position of the sequence */
	public final int SEQUENCE_START_POS_DEFAULT = 1;

	/** Minimum start position of the sequence */
	private int itsSequenceStartPosMin = 1;

	/** Default start position of the sequence */
	private int itsSequenceStartPosDefault = 1;

	/** Start Position of the sequence */
	private int itsSequenceStartPos = itsSequenceStartPosDefault;

	/** Minimum end position of the sequence */
	public final int SEQUENCE_END_POS_MIN = 1;

	/** Minimum end position of the sequence */
	private int itsSequenceEndPosMin = 1;

	/** End Position of the sequence */
	private int itsSequenceEndPos;

	/**
	 * constructor
	 */
	public CaptureProbeSearchParameters() {
		// All three parts are created here, so the getters return non-null until a setter is
		// passed null; toString and the overlap methods dereference the probe and primer
		// parameters without a check.
		itsCaptureProbeParameters = new CaptureProbeParameters();
		itsPPPrimerParamters = new PPPrimerParameters();
		itsEvalCaptureProbeParameters = new EvalCaptureProbeParameters();
	}

	/**
	 * set EvalCaptureProbeParameters
	 * 
	 * @param evalCaptureProbeParameters
	 */
	public void setEvalCaptureProbeParameters(EvalCaptureProbeParameters evalCaptureProbeParameters) {
		// Stores the caller's object itself, so later changes made through either reference are
		// seen by both.
		this.itsEvalCaptureProbeParameters = evalCaptureProbeParameters;
	}

	/**
	 * get EvalCaptureProbeParameters
	 * 
	 * @return EvalCaptureProbeParameters
	 */
	public EvalCaptureProbeParameters getEvalCaptureProbeParameters() {
		return itsEvalCaptureProbeParameters;
	}

	/**
	 * set CaptureProbeParameters
	 * 
	 * @param captureProbeParameters
	 */
	public void setCaptureProbeParameters(CaptureProbeParameters captureProbeParameters) {
		this.itsCaptureProbeParameters = captureProbeParameters;
	}

	/**
	 * get CaptureProbeParameters
	 * 
	 * @return CaptureProbeParameters
	 */
	public CaptureProbeParameters getCaptureProbeParameters() {
		return itsCaptureProbeParameters;
	}

	/**
	 * set PPPrimerParameters
	 * 
	 * @param ppPrimerParamters
	 */
	public void setPPPrimerParamters(PPPrimerParameters ppPrimerParamters) {
		// A null here makes toString throw NullPointerException.
		this.itsPPPrimerParamters = ppPrimerParamters;
	}

	/**
	 * get PPPrimerParameters
	 * 
	 * @return PPPrimerParameters
	 */
	public PPPrimerParameters getPPPrimerParamters() {
		return itsPPPrimerParamters;
	}

	/**
	 * check Primer Amplification
	 * 
	 * @return true or false
	 */
	public boolean isPrimerAmplificationChecked() {
		return isPrimerAmplificationChecked;
	}

	/**
	 * set Primer Amplification
	 * 
	 * @param isPrimerAmplificationChecked
	 */
	public void setPrimerAmplificationChecked(boolean isPrimerAmplificationChecked) {
		this.isPrimerAmplificationChecked = isPrimerAmplificationChecked;
	}

	/**
	 * check Primer Amplification default
	 * 
	 * @return true or false
	 */
	public boolean isPrimerAmplificationCheckedDefault() {
		// Always false, because nothing in this class assigns it after initialization.
		return isPrimerAmplificationCheckedDefault;
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// The evaluation parameters are not part of this text.
		return itsCaptureProbeParameters.toString() + itsPPPrimerParamters.toString() + "Primer Amplification Checked "
				+ isPrimerAmplificationChecked + " MSAAnalysisParams  " + itsMSAAnalysisParams
				+ "  itsSequenceStartPos  " + itsSequenceStartPos + "   itsSequenceEndPos  " + itsSequenceEndPos;
	}

	/**
	 * set MSA Analysis Parameters
	 * 
	 * @param MSAAnalysisParams
	 */
	public void setMSAAnalysisParams(MSAAnalysisParameters MSAAnalysisParams) {
		this.itsMSAAnalysisParams = MSAAnalysisParams;
	}

	/**
	 * MSA Analysis Parameters
	 * 
	 * @return MSAAnalysisParameters
	 */
	public MSAAnalysisParameters getMSAAnalysisParams() {
		return itsMSAAnalysisParams;
	}

	/**
	 * @return start position default
	 */
	public int getSequenceStartPosDefault() {
		// Always 1, because nothing in this class assigns it after initialization.
		return itsSequenceStartPosDefault;
	}

	/**
	 * @return start position minimum
	 */
	public int getSequenceStartPosMin() {
		// Always 1, because nothing in this class assigns it after initialization.
		return itsSequenceStartPosMin;
	}

	/**
	 * @return start position
	 */
	public int getSequenceStartPos() {
		return itsSequenceStartPos;
	}

	/**
	 * set start position
	 * 
	 * @param startPos
	 */
	public void setSequenceStartPos(int startPos) {
		// Not checked against getSequenceStartPosMin() or the end position; callers keep the range
		// valid.
		this.itsSequenceStartPos = startPos;
	}

	/**
	 * @return Sequence End Pos min
	 */
	public int getSequenceEndPosMin() {
		// Always 1, because nothing in this class assigns it after initialization.
		return itsSequenceEndPosMin;
	}

	/**
	 * @return Sequence End Pos
	 */
	public int getSequenceEndPos() {
		// Returns 0 until setSequenceEndPos is called, which is below getSequenceEndPosMin().
		return itsSequenceEndPos;
	}

	/**
	 * set End position
	 * 
	 * @param sequenceEndPos
	 */
	public void setSequenceEndPos(int sequenceEndPos) {
		this.itsSequenceEndPos = sequenceEndPos;
	}

	/**
	 * is To Check For Overlapping
	 * 
	 * @return true or false
	 */
	public boolean isToCheckForOverlapping() {
		// The flag is stored in the probe parameters, so replacing them with
		// setCaptureProbeParameters also replaces this value.
		return itsCaptureProbeParameters.isToCheckForOverlapping();
	}

	/**
	 * set check For Overlapping
	 * 
	 * @param toCheckForOverlapping
	 */
	public void setCheckForOverlapping(boolean toCheckForOverlapping) {
		itsCaptureProbeParameters.setCheckForOverlapping(toCheckForOverlapping);
	}
}
