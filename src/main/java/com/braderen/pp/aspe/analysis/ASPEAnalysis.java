/*
 * Designs primers whose 3' end lands on a mutation in a sequence, then builds wild/mutant pairs
 * for each one that scores well. search() picks a window around the mutation
 * (calculateSearchPositions, or the fixed-bases variant in eval mode). It then has the inherited
 * builders fill the numeric, run, ambiguity, hairpin and dimer arrays. After that it scores
 * candidates into itsOligoSetArray. getProbesList() must follow search(): selectWildMutantPairs
 * turns the kept set into ASPEPrimer objects through the overridden property setters. It then
 * overwrites itsBaseSeq with the mutant base, rebuilds the arrays and rescores each primer to make
 * its mutant partner. Eval mode is switched on by setIsEvalAnalysis and setEvalASPEBases before
 * search().
 */
package com.braderen.pp.aspe.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.oligo.analysis.OligoAnalysis;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.snp.data.Snp;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.mutation.data.RSMutation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class ASPEAnalysis extends OligoAnalysis {
	/**
	 * The same object as the designParams handed to the constructor, cast once so ASPE-specific
	 * limits (run length, 3'-end dG, sense/antisense choice) can be read.
	 */
	private ASPESearchParameters itsASPESearchParameters;

	/**
	 * Acceptance ceiling for a summed demerit, reset by init() to 4, 5 or 6 depending on
	 * itsOligoSearchLocation; it is also the divisor in the rating formula.
	 */
	protected float itsDemeritLim = 0;

	/**
	 * Demerit per [base index in itsBaseSeq][length index], sized itsSeqLen x itsNumOligoLengths
	 * by init(); cells never evaluated stay 0.
	 */
	protected float[][] itsDemerit;

	/**
	 * Cap on how many TPrimers each sorted set keeps; search() overrides the constructor's value
	 * with 20 before scoring.
	 */
	protected int itsNumOutputProbes = 1;

	/**
	 * Only compared against half the size of a pair list, in branches with empty bodies.
	 */
	protected int itsWildMutantPairCount = 1;

	/*
	 * Offset added to primer start positions to map them onto the modified
	 * original sequence
	 */
	protected int itsOrgSeq_Modified_SubStringOffset = 0;

	/* Holds mutation values */
	RSMutation itsMutation;

	/**
	 * Copy of the mutation's 1-based start position taken in the constructor; used to place the
	 * substituted base and to bound the 3'-end checks in evaluateSense.
	 */
	private int itsSeqMutStartPos = Integer.MAX_VALUE;

	/* flag indicates which type of analysis is to be performed */
	private boolean isEvalAnalysis = false;

	/* holds ASPE bases if analysis is eval type */
	private String itsEvalASPEBases;

	/* whether generation of mutant eval probes is possible */
	private boolean isMutantProbeEvalPossible = true;

	/* set to 1 when the evaluated primer does not reach the SNP position */
	private int itsFailedSNP_Primer_Pos = 0;

	/*
	 * whether primer evaluation is done or not, especially useful when ASPE
	 * primer overlaps the SNP position
	 */
	private boolean isEvalOligo_Evaluated = false;

	/**
	 * The base class receives a fresh Snp; the mutation actually used comes from the mutation
	 * argument, and only when the selected sequence's mutation status is exactly "Selected".
	 * Otherwise a new RSMutation is used, whose start position decides whether
	 * calculateSearchPositions reports NO_SNP_FOUND.
	 */
	public ASPEAnalysis(String accessionNo, RSMutation mutation,
			SearchProgressModel searchPrgModel, OligoParameters designParams,
			ReactionConditions reactionConditions, SelectedSeqInfo selectedSeqInfo,
			AvoidRegions avoidRegions) {
		super(accessionNo, new Snp(), searchPrgModel, designParams,
				reactionConditions, selectedSeqInfo, avoidRegions);

		itsASPESearchParameters = (ASPESearchParameters) designParams;
		itsNumOutputProbes = itsASPESearchParameters.getAlternateOligoCount();
		// With weight 0.999/tolerance, a Tm off the ideal by exactly the tolerance gives a Tm term
		// of 0.999, just under the rejection threshold of 1.
		itsTmWt = 0.999f / itsASPESearchParameters.getTmTolerance();
		itsOligoName = "ASPE primer";
		RSMutation rsMutation = new RSMutation();
		if (itsSelectedSeqInfo.getMutationStatus().equals("Selected"))
			rsMutation = mutation;
		itsMutation = rsMutation;
		itsSeqMutStartPos = rsMutation.getStartPos();
		itsSearchPrgModel.setAccession(itsSelectedSeqInfo.getFormattedAccNo());
	}

	/**
	 * Returns the error count (0 on success) and, on success, sets the search window,
	 * itsSubStringOffset and itsBaseSeq that all later index arithmetic depends on.
	 */
	protected int calculateSearchPositions() {

		if (itsOrigSeq.length() <= itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}
		int mutationStartPos = itsMutation.getStartPos();
		if (mutationStartPos == Integer.MAX_VALUE) {
			setErrorMsg(ProbeBundle.getValue("NO_SNP_FOUND"));
			itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}
		if (getOligoType() == 0) {
			// Sense window ends on the mutation base. Example: mutation at 50 and itsMaxLen 25
			// give positions 24..50, a 27-base itsBaseSeq.
			itsSenseStartPos = Math.max(1, mutationStartPos - itsMaxLen - 1);

			itsSenseEndPos = Math.max(mutationStartPos, (mutationStartPos - 1));	
		}		
		else {
			
				// Antisense window starts on the mutation and runs itsMaxLen bases further,
				// clipped to the sequence end; e.g. 50..75.
				itsSenseStartPos = Math.max(1,mutationStartPos);
			
				itsSenseEndPos = Math.min(mutationStartPos + itsMaxLen,
						itsOrigSeq.length());								
		}

		// A 0-based index i in itsBaseSeq maps to 1-based original position i + itsSubStringOffset
		// + 1.
		itsSubStringOffset = itsSenseStartPos - 1;
		itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
		itsSeqLen = itsBaseSeq.length();
		if (itsSeqLen < itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
		}
		return itsNumErrorMsgs;
	}

	/**
	 * Eval variant: the only candidate is the user-supplied base string, so min and max length are
	 * that string's length and there is exactly one length index.
	 */
	protected int calculateSearchPositionsEval() {

		/* ASPE bases fixed length */
		itsMinLen = itsEvalASPEBases.length();
		itsMaxLen = itsMinLen;
		itsNumOligoLengths = itsMaxLen - itsMinLen + 1;

		// First exact occurrence only; if the bases occur twice, the earlier copy is the one
		// evaluated.
		int startOffset = itsOrigSeq.indexOf(itsEvalASPEBases);
		int endOffset = startOffset + (itsEvalASPEBases.length() - 1);

		if (itsOrigSeq.length() <= itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
			isMutantProbeEvalPossible = false;
			return itsNumErrorMsgs;
		}
		int mutationStartPos = itsMutation.getStartPos();
		if (mutationStartPos == Integer.MAX_VALUE) {
			setErrorMsg(ProbeBundle.getValue("NO_SNP_FOUND"));
			itsNumErrorMsgs = 1;
			isMutantProbeEvalPossible = false;
			return itsNumErrorMsgs;
		}
		if (getOligoType() == 0) {
			itsSenseStartPos = Math.max(1, mutationStartPos - itsMaxLen - 1);

			itsSenseEndPos = Math.max(mutationStartPos, (mutationStartPos - 1));
		} else {
			itsSenseStartPos = Math.max(1, mutationStartPos);

			itsSenseEndPos = Math.min(mutationStartPos + itsMaxLen,
					itsOrigSeq.length());
		}

		// Any failure here also clears isMutantProbeEvalPossible so callers can tell no mutant
		// primer can be produced.
		if (startOffset < 0) {
			setErrorMsg(ProbeBundle.getValue("ASPE_PRIMER_NOT_FOUND_MSG"));
			itsNumErrorMsgs = 1;
			isMutantProbeEvalPossible = false;
			return itsNumErrorMsgs;
		}
		// The window is replaced by the exact span of the supplied bases, so itsBaseSeq equals
		// itsEvalASPEBases.
		itsSenseStartPos = startOffset + 1;
		itsSenseEndPos = endOffset + 1;
		itsSubStringOffset = itsSenseStartPos - 1;
		itsBaseSeq = itsOrigSeq.substring(itsSenseStartPos - 1, itsSenseEndPos);
		itsSeqLen = itsBaseSeq.length();

		if (itsSeqLen < itsMinLen) {
			setErrorMsg(ProbeBundle.getValue("SMALL_SEQ"));
			itsNumErrorMsgs = 1;
			isMutantProbeEvalPossible = false;
		}

		return itsNumErrorMsgs;
	}

	/**
	 * Returns the error count; scoring and result sets are filled only when the window step
	 * reported 0 errors, and the array-building steps must run in this order because each reads
	 * the previous one's output.
	 */
	public int search() {
		int calcSearchPosRes;
		if (isEvalAnalysis)
			calcSearchPosRes = calculateSearchPositionsEval();
		else 
			calcSearchPosRes = calculateSearchPositions();
		if (calcSearchPosRes == 0) {
			initialize();
			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset,
					itsNumOligoLengths, itsMinLen);
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();
			setAmbiguousBaseArray();

			// Location 3 also needs the separate 3'-end hairpin and dimer arrays read by
			// evaluateSense and setSenseProperties.
			if (itsOligoSearchLocation != 3) {
				findInternalHairpinsAndDimers();
			} else {
				findAllHairpinsAndDimers();
			}

			// Replaces the constructor's alternate-oligo count, so up to 20 candidates survive per
			// set.
			itsNumOutputProbes = 20;
			if (itsASPESearchParameters.isOutputSenseProbe())
				findGoodSenseProbes();
			else
				findGoodAntiSenseProbes();

			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue());

		}
		return itsNumErrorMsgs;
	}
	
	/**
	 * Returns 99.9 as the rejection sentinel, or the sum of squared weighted terms when every term
	 * is below 1. Each failing criterion bumps its own failure counter for the error message.
	 * Out-of-range positions and avoided regions return 99.9 without touching any counter.
	 */
	protected float evaluateSense(int baseNum, int lenNum) {
		float dem = 99.9f;
		float demh = 0, demd = 0, demt = 0, demhind = 0, demdind = 0;
		if ((baseNum >= 0) && (baseNum + itsMinLen + lenNum <= itsSeqLen)
				&& !(itsAvoidRegions.isInAvoidedRegion(baseNum, lenNum))) {
			if (!itsHasAmbiguousBase[baseNum][lenNum]) {
				int len = itsMinLen + lenNum;
				if ((baseNum >= 0) && (baseNum + len <= itsSeqLen)) {
					int runLength = itsRunLen[baseNum][lenNum];
					// A run no longer than the allowed maximum is reduced by one before weighting,
					// easing the penalty for permitted runs.
					if ((runLength > 0)
							&& (runLength <= itsASPESearchParameters
									.getMaxRunLen()))
						--runLength;
					float demr = itsRunLenWt * runLength;
					demr *= demr;
					if (demr < 1) {
						float holdHpinDG = 0;
						float holdDimerDG = 0;
						// In location 3, hairpin and dimer terms come from the sense internal and
						// 3'-end arrays. They are read only when the primer starts before the
						// mutation's base-sequence index; otherwise all four stay 0.
						if (itsOligoSearchLocation == 3) {
							if (baseNum < itsSeqMutStartPos - itsSubStringOffset) {
								holdHpinDG = itsSenseHPInternalDG[baseNum][lenNum];
								holdDimerDG = itsSenseDimerInternalDG[baseNum][lenNum];
								float tempFloat = its3EndHairpinWt
										* itsSenseHP3EndDG[baseNum][lenNum];
								demhind = tempFloat * tempFloat;
								tempFloat = itsSelf3EndDimerWt
										* itsSenseDimer3EndDG[baseNum][lenNum];
								demdind = tempFloat * tempFloat;
							}
						} else {
							holdHpinDG = itsHpinDG[baseNum][lenNum];
							holdDimerDG = itsDimerDG[baseNum][lenNum];
						}
						demh = itsHairpinWt * holdHpinDG;
						demh *= demh;
						if ((demh < 1) && (demhind < 1)) {
							demd = itsSelfDimerWt * holdDimerDG;
							demd *= demd;
							if ((demd < 1) && (demdind < 1)) {
								itsTm[baseNum][lenNum] = calcTm(baseNum, baseNum
										+ len - 1);
								// Example with tolerance 5: weight 0.1998, so a Tm 4 degrees above
								// ideal gives 0.80 (squared 0.64, accepted), while 5.01 above
								// gives 1.001, counted as too hot and rejected.
								demt = itsTmWt
										* (itsTm[baseNum][lenNum] - itsIdealTm);
								if (demt >= 1) {
									++itsFailedHiTm;
								}
								if (demt <= -1) {
									++itsFailedLoTm;
								}
								demt *= demt;
								if (demt < 1) {
									dem = demr + demt + demh + demd
											+ demhind + demdind;
								}
								if ((demd >= 1) || (demdind >= 1)) {
									++itsFailedDimer;
								}
							} else
								++itsFailedDimer;
							if ((demh >= 1) || (demhind >= 1)) {
								++itsFailedHpin;
							}
						} else
							++itsFailedHpin;
						if (demr >= 1) {
							++itsFailedRun;
						}
					} else
						++itsFailedRun;
				} else
					++itsFailedPos;
			} else
				++itsFailedAmbig;
		}
		return dem;
	}
	
	/**
	 * Scores only candidates whose last base (1-based original position i + offset + len) is the
	 * mutation base or the one before it. Example: offset 23, length 20, mutation 50 gives i = 7
	 * or 6.
	 */
	protected int findGoodSenseProbes() {
		int i, j;
		for (i = 0; i < itsSeqLen; i++) {
			for (j = 0; j < itsNumOligoLengths; j++) {
				int mutationStartPos = itsMutation.getStartPos();
				if ((i >= 0)
						&& (i + itsMinLen + j + itsSubStringOffset == mutationStartPos - 1 || i
								+ itsMinLen + j + itsSubStringOffset == mutationStartPos)) {
					itsDemerit[i][j] = evaluateSense(i, j);
					if (itsDemerit[i][j] < itsDemeritLim) {
						// Adding then trimming the set's last element keeps at most
						// itsNumOutputProbes entries, dropping whichever sorts last.
						itsOligoSetArray[getOligoType()].add(new TPrimer(i, j,
								itsDemerit[i][j]));
						if (itsOligoSetArray[getOligoType()].size() > itsNumOutputProbes) {
							itsOligoSetArray[getOligoType()]
									.remove(itsOligoSetArray[getOligoType()]
											.last());
						}
					}
					// Records that the eval candidate reached a scoring position, even if
					// rejected; selectWildMutantPairs uses this to tell a position failure from a
					// score failure.
					if (isEvalAnalysis) {
						isEvalOligo_Evaluated = true;
					}
				}
			}
		}
		return itsNumErrorMsgs;
	}

	/**
	 * This method finds good probes for Anti sense probes
	 */
	protected int findGoodAntiSenseProbes() {
		int i, j;
		for (i = 0; i < itsSeqLen; i++) {
			for (j = 0; j < itsNumOligoLengths; j++) {
				int mutationStartPos = itsMutation.getStartPos();
				// Only a primer whose first base is the mutation qualifies; since the antisense
				// window starts at the mutation, that is i == 0. Scoring still uses the
				// forward-strand evaluateSense.
				if ((i >= 0)
						&& (i + itsSubStringOffset == mutationStartPos - 1)) {
					itsDemerit[i][j] = evaluateSense(i, j);
					if (itsDemerit[i][j] < itsDemeritLim) {
						itsOligoSetArray[getOligoType()].add(new TPrimer(i, j,
								itsDemerit[i][j]));
						if (itsOligoSetArray[getOligoType()].size() > itsNumOutputProbes) {
							itsOligoSetArray[getOligoType()]
									.remove(itsOligoSetArray[getOligoType()]
											.last());
						}
					}
					if (isEvalAnalysis) {
						isEvalOligo_Evaluated = true;
					}
				}
			}
		}
		return itsNumErrorMsgs;
	}

	/**
	 * Rescores a primer on the mutated itsBaseSeq with the same run, hairpin, dimer and Tm rules
	 * as evaluateSense. It always uses the combined hairpin/dimer arrays, does no bounds or
	 * avoid-region check and has no 3'-end terms, so demhind stays 0.
	 */
	protected float evaluateMutantASPEPrimerAt(int baseNum, int lenNum) {
		float dem = 99.9f;
		float demh = 0, demd = 0, demt = 0, demhind = 0;
		if (!itsHasAmbiguousBase[baseNum][lenNum]) {
			int runLength = itsRunLen[baseNum][lenNum];
			if ((runLength > 0)
					&& (runLength <= itsASPESearchParameters
							.getMaxRunLen()))
				--runLength;
			float demr = itsRunLenWt * runLength;
			demr *= demr;
			if (demr < 1) {
				demh = itsHairpinWt * itsHpinDG[baseNum][lenNum];
				demh *= demh;
				if (demh < 1) {
					demd = itsSelfDimerWt * itsDimerDG[baseNum][lenNum];
					demd *= demd;
					if (demd < 1) {
						itsTm[baseNum][lenNum] = calcTm(baseNum, baseNum
								+ itsMinLen + lenNum - 1);
						demt = itsTmWt
								* (itsTm[baseNum][lenNum] - itsIdealTm);
						if (demt >= 1) {
							++itsFailedHiTm;
						}
						if (demt <= -1) {
							++itsFailedLoTm;
						}
						demt *= demt;
						if (demt < 1) {
							dem = demr + demt + demhind + demh + demd;
						}
					} else
						++itsFailedDimer;
				} else
					++itsFailedHpin;
			} else
				++itsFailedRun;
		} else
			++itsFailedAmbig;

		return dem;
	}

	/**
	 * Pairs are built first; start positions are shifted into original-sequence coordinates only
	 * outside eval mode.
	 */
	public void getProbesList(ArrayList probesList, ArrayList probesPairsList) {
		selectWildMutantPairs(probesList, probesPairsList);
		if (!isEvalAnalysis)
			updateResultListForOligoPositions(probesPairsList);
	}

	/**
	 * Fills probesPairsList with two-element lists, wild copy then mutant clone. It leaves
	 * itsBaseSeq and all derived arrays in the mutant state, so a second call would mutate an
	 * already mutated sequence.
	 */
	protected void selectWildMutantPairs(ArrayList probesList,
			ArrayList probesPairsList) {

		int oligoType = getOligoType();
		List wildOligosList = new ArrayList();

		// A caller-supplied list takes precedence over the primers kept by search().
		if (!probesList.isEmpty())
			wildOligosList = probesList;
		else
			wildOligosList = getASPEPrimers(oligoType);

		// In eval mode with no primer ever reaching a scoring position, the error is reported as a
		// mutation-position failure instead of the usual rejection summary.
		if (wildOligosList.size() == 0) {
			if (isEvalAnalysis && !isEvalOligo_Evaluated) {
				itsFailedSNP_Primer_Pos = 1;
				isMutantProbeEvalPossible = false;
				setErrorMsg(ProbeBundle.getValue("ASPE_MUTATION_POSITION_ERR_MSG"));
			} else
				setErrorMsg(formaSearchErrMsg("Wild "+ itsOligoName));
			return;
		}

		/* find required mutant to test against filtered oligos */
		int j;
		Iterator it = wildOligosList.iterator();

		/* create mutant sequence */
		String mutBase = itsMutation.getFeatureBases().substring(
				itsMutation.getFeatureBases().indexOf("/") + 1);
		// Feature bases such as "A/G" yield "G", the text after the slash, which replaces one
		// base.
		StringBuffer tempvalue = new StringBuffer(itsBaseSeq);

		// 0-based index of the mutation in itsBaseSeq; e.g. mutation 50 with offset 23 gives 26,
		// the last base of a sense window, and with offset 49 gives 0.
		int mitsBaseSeqMutPos = itsSeqMutStartPos - itsSubStringOffset - 1;
		tempvalue.replace(mitsBaseSeqMutPos, mitsBaseSeqMutPos + 1,
				mutBase);
		itsBaseSeq = tempvalue.toString();

		/*
		 * recalculate NumericSequence and other arrays based on changed
		 * itsBaseSeq - including Tm
		 */
		TranslateBaseToNumeric();
		calcCumulativeDHandDS();
		findRuns();
		setAmbiguousBaseArray();
		// Only internal hairpins and dimers are recomputed, even in location 3, matching the
		// arrays evaluateMutantASPEPrimerAt reads.
		findInternalHairpinsAndDimers();

		String subSeq = "";

		while (it.hasNext()) {

			ArrayList wildMutantProbePair = new ArrayList();
			ASPEPrimer wlOligo = (ASPEPrimer) it.next();

			/*
			 * must select primer those matched found wild probe that,
			 * encompasses SNP position
			 */
			int baseSeqStartPos;

			// Oligo type 1 marks the wild member of a pair; the mutant clone is set to 2 below.
			if (oligoType == 0) {
				wlOligo.setSenseType(0);
				wlOligo.setOligoType(1);
			} else {
				wlOligo.setSenseType(1);
				wlOligo.setOligoType(1);
			}

			// calculate wild oligo start position
			int oligoLength = wlOligo.getLength() - itsMinLen;
			// For sense, stored starts are 1-based forward positions, so subtracting offset + 1
			// gives the base index. The antisense arithmetic takes the stored start as the forward
			// position of the primer's last base: start 69, offset 49, length 20 gives index 0.
			if (getOligoType() == 0)
				baseSeqStartPos = wlOligo.getstartPos() - itsSubStringOffset
						- 1;
			else
				baseSeqStartPos = wlOligo.getstartPos() - itsSubStringOffset
						- oligoLength - itsMinLen;

			int mutationStartPos = itsMutation.getStartPos();			
			// Only sense primers ending exactly on the mutation get a mutant partner; those ending
			// one base earlier fall through both branches.
			if ((getOligoType() == 0)
					&& (baseSeqStartPos + (itsMinLen) + oligoLength
							+ itsSubStringOffset == mutationStartPos)) {
				j = oligoLength;

				float demerit = evaluateMutantASPEPrimerAt(baseSeqStartPos, j);
				
				// Rejected mutants are dropped outside eval mode; in eval mode the pair is kept so
				// the user sees the evaluated primer, with a rating that clamps to 0.
				if(demerit == 99.9f && !isEvalAnalysis)
					continue;
				
				wildMutantProbePair.add(new ASPEPrimer(wlOligo));
				/* just a copy of wildOligo */
				ASPEPrimer mutantClone = new ASPEPrimer(wlOligo);

				mutantClone.setDemerit(demerit);
				// Rating falls from 100 toward 0 as demerit approaches the limit: demerit 1 with
				// limit 4 gives 100*(1-0.5) = 50; anything at or above the limit ends at 0 after
				// the clamp.
				float rating = (float) (100 * (1 - Math
						.sqrt(demerit / itsDemeritLim)));
				try {
					// Format-then-parse rounds to the two-decimal pattern; a ParseException leaves
					// the remaining fields of the clone unset.
					rating = (itsTwoDecimalFormat).parse((itsTwoDecimalFormat).format(rating)).floatValue();
					if (rating <= 0) {
						rating = 0;
					}
					mutantClone.setRating(rating);
					mutantClone.setStatus(MultiplexViewUtil.getStatus(rating));
					mutantClone.setRunLength(itsRunLen[baseSeqStartPos][j]);
					mutantClone.setTm((itsTwoDecimalFormat).parse(
							(itsTwoDecimalFormat).format(itsTm[baseSeqStartPos][j]))
							.floatValue());
					float val = calcGCPercent(baseSeqStartPos, j);
					mutantClone.setGCPer((itsTwoDecimalFormat).parse((itsTwoDecimalFormat).format(val))
							.floatValue());

					mutantClone.setDimerBondIntr((byte) itsDimerLen[baseSeqStartPos][j]);
					mutantClone.setDimerDgIntr((itsTwoDecimalFormat).parse(
							(itsTwoDecimalFormat).format(itsDimerDG[baseSeqStartPos][j]))
							.floatValue());

					mutantClone.setHPBondIntr(itsHpinLen[baseSeqStartPos][j]);
					mutantClone.setHPDgIntr((itsTwoDecimalFormat).parse(
							(itsTwoDecimalFormat).format(itsHpinDG[baseSeqStartPos][j]))
							.floatValue());
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// The substring comes from the mutated sequence, so the clone's bases carry the
				// mutant base at their 3' end.
				mutantClone.setBases(itsBaseSeq.substring(baseSeqStartPos,
						baseSeqStartPos + itsMinLen + oligoLength));

				mutantClone.setSenseType(0);
				mutantClone.setOligoType(2);
				wildMutantProbePair.add(mutantClone);
				probesPairsList.add(wildMutantProbePair);

				if (wildMutantProbePair.size() / 2 == itsWildMutantPairCount) {

				}
			} else if (getOligoType() == 1) {
				j = oligoLength;

				float demerit = evaluateMutantASPEPrimerAt(baseSeqStartPos, j);
				
				// Antisense mutants rejected by scoring are dropped in every mode.
				if(demerit == 99.9f)
					continue;
				
				wildMutantProbePair.add(new ASPEPrimer(wlOligo));
				/* just a copy of wildOligo */
				ASPEPrimer mutantClone = new ASPEPrimer(wlOligo);

				mutantClone.setDemerit(demerit);
				float rating = (float) (100 * (1 - Math
						.sqrt(demerit / itsDemeritLim)));
				try {
					rating = (itsTwoDecimalFormat).parse((itsTwoDecimalFormat).format(rating)).floatValue();

					if (rating <= 0) {
						rating = 0;
					}
					mutantClone.setRating(rating);
					mutantClone.setStatus(MultiplexViewUtil.getStatus(rating));
					mutantClone.setRunLength(itsRunLen[baseSeqStartPos][j]);
					mutantClone.setTm((itsTwoDecimalFormat).parse(
							(itsTwoDecimalFormat).format(itsTm[baseSeqStartPos][j]))
							.floatValue());
					float val = calcGCPercent(baseSeqStartPos, j);
					mutantClone.setGCPer((itsTwoDecimalFormat).parse((itsTwoDecimalFormat).format(val))
							.floatValue());

					mutantClone.setDimerBondIntr((byte) itsDimerLen[baseSeqStartPos][j]);
					mutantClone.setDimerDgIntr((itsTwoDecimalFormat).parse(
							(itsTwoDecimalFormat).format(itsDimerDG[baseSeqStartPos][j]))
							.floatValue());

					mutantClone.setHPBondIntr(itsHpinLen[baseSeqStartPos][j]);
					mutantClone.setHPDgIntr((itsTwoDecimalFormat).parse(
							(itsTwoDecimalFormat).format(itsHpinDG[baseSeqStartPos][j]))
							.floatValue());
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Antisense bases are read from the forward strand and reverse-complemented.
				mutantClone.setBases(MultiplexViewUtil.reverseComplement(itsBaseSeq.substring(
						baseSeqStartPos, baseSeqStartPos + itsMinLen
								+ oligoLength)));

				mutantClone.setSenseType(1);
				mutantClone.setOligoType(2);
				wildMutantProbePair.add(mutantClone);
				probesPairsList.add(wildMutantProbePair);

				if (wildMutantProbePair.size() / 2 == itsWildMutantPairCount) {

				}
			}
		}

		// Reached even when wild primers existed but none produced a surviving mutant.
		if (probesPairsList.isEmpty()) {
			setErrorMsg(formaSearchErrMsg("Mutant " + itsOligoName));
		}

	}

	/**
	 * Resets result sets, Tm and demerit matrices and failure counts, then picks the demerit
	 * limit: 4 by default, 5 with a position weight for locations 0, 1 and 4, and 6 with 3'-end
	 * weights for location 3.
	 */
	protected void init() {
		itsOligoSetArray[0] = new TreeSet();
		itsOligoSetArray[1] = new TreeSet();
		itsTm = new float[itsSeqLen][itsNumOligoLengths];
		itsDemerit = new float[itsSeqLen][itsNumOligoLengths];
		zeroTheFailureCount();
		itsNumErrorMsgs = 0;
		itsPosWt = 0;
		itsDemeritLim = 4f;
		if ((itsOligoSearchLocation == 1)
				|| (itsOligoSearchLocation == 0)
				|| (itsOligoSearchLocation == 4)) {
			itsPosWt = itsOligoSearchLocation == 4 ? 0.4995f
					: 0.999f / itsMaxBasesFromEnd;
			itsDemeritLim = 5f;
		}
		// Outside location 3 the 3'-end weights are zeroed, overriding what initialize() just set.
		if (itsOligoSearchLocation != 3) {
			its3EndHairpinWt = 0;
			itsSelf3EndDimerWt = 0;
		} else {
			itsSelf3EndDimerWt = 0.999f
					/ itsASPESearchParameters.getSelfDimer3EndDG();
			its3EndHairpinWt = 0.999f
					/ itsASPESearchParameters.getHairpin3EndDG();
			itsDemeritLim = 6f;
		}
	}

	/**
	 * Sets the 3'-end weights before init() so that init() can zero them for locations other than
	 * 3; reversing the order would leave them active.
	 */
	protected void initialize() {

		itsSelf3EndDimerWt = 0.999f
				/ itsASPESearchParameters.getSelfDimer3EndDG();
		its3EndHairpinWt = 0.999f
				/ itsASPESearchParameters.getHairpin3EndDG();

		init();
	}

	/**
	 * 0 for sense output, 1 for antisense; also indexes itsOligoSetArray.
	 */
	public int getOligoType() {
		if (itsASPESearchParameters.isOutputSenseProbe())
			return 0;
		else
			return 1;
	}

	/**
	 * Converts the kept TPrimers, in the set's order, into ASPEPrimer objects whose values come
	 * from the overridden property setters below.
	 */
	protected ArrayList getASPEPrimers(int oligoType) {

		ASPEPrimer oligo;
		ArrayList oligosList = new ArrayList();

		for (TPrimer primer : itsOligoSetArray[oligoType]) {
			// Exact comparison is valid because rejected scores are the literal 99.9f, never a
			// computed value.
			if (primer.itsDemerit == 99.9f)
				continue; // filter out non-compliant demerits

			oligo = new ASPEPrimer();
			oligo.setSenseType(oligoType);			
						
			if (oligoType == 0)
				setSenseProperties(primer.itsStart, primer.itsLengthIndex, oligo);
			else
				setAntiSenseProperties(primer.itsStart, primer.itsLengthIndex, oligo);
			
			
			oligo.setStatus(MultiplexViewUtil.getStatus(oligo.getRating()));
			oligosList.add(oligo);
		}
		return oligosList;
	}

	/**
	 * Every antisense candidate scored through this method is rejected; the antisense search in
	 * this class calls evaluateSense instead.
	 */
	protected float evaluateAntiSense(int baseNum, int lenNum) {
		return 99.9f;
	}

	/**
	 * Produces, e.g., " No Wild ASPE primer found: 12 rejected (counts )"; the rejected part
	 * appears only when itsRejectedOligos is positive.
	 */
	protected String formaSearchErrMsg(String message) {

		String failCounts = genSearchErrStr();
		StringBuffer searchErrMsg = new StringBuffer(" No ");
		searchErrMsg.append(message);
		searchErrMsg.append(" found: ");
		if (itsRejectedOligos > 0) {
			searchErrMsg.append(itsIntegerFormat.format(itsRejectedOligos));
			searchErrMsg.append(" rejected (");
			searchErrMsg.append(failCounts);
			searchErrMsg.append(" )");
		}
		return searchErrMsg.toString();
	}		
	
	/**
	 * Returns an empty list each time; results are delivered through getProbesList.
	 */
	public List genResultData() { 
			return new ArrayList();
		}

	protected boolean select() { return true; }	
	
	/**
	 * Adds demerit, rating and hairpin/dimer values on top of the base-class properties. Location
	 * 3 reads the sense internal and 3'-end arrays; other locations read the combined ones. Any
	 * exception, including an index error, is printed and leaves the oligo partly filled.
	 */
	@Override
	protected void setSenseProperties(int Xb, int Xl, Primer oligo)
	{
		try {
			super.setSenseProperties(Xb, Xl, oligo);
			float demerit = 0;
			demerit = itsDemerit[Xb][Xl];

			oligo.setDemerit(demerit);

			float rating = (float) (100 * (1 - Math
					.sqrt(itsDemerit[Xb][Xl] / itsDemeritLim)));
			oligo.setRating((itsTwoDecimalFormat).parse((itsTwoDecimalFormat).format(rating)).floatValue());
			if (itsOligoSearchLocation == 3) {
				oligo
						.setDimerDgIntr((itsTwoDecimalFormat)
								.parse(
										(itsTwoDecimalFormat)
												.format(itsSenseDimerInternalDG[Xb][Xl]))
								.floatValue());
				oligo
						.setDimerBondIntr(itsSenseDimerInternalBond[Xb][Xl]);
				oligo
						.setDimerDg3End((itsTwoDecimalFormat)
								.parse(
										(itsTwoDecimalFormat)
												.format(itsSenseDimer3EndDG[Xb][Xl]))
								.floatValue());
				oligo
						.setDimerBond3End(itsSenseDimer3EndBond[Xb][Xl]);
				oligo.setHPDgIntr((itsTwoDecimalFormat).parse(
						(itsTwoDecimalFormat).format(itsSenseHPInternalDG[Xb][Xl]))
						.floatValue());
				oligo.setHPBondIntr(itsSenseHPInternalBond[Xb][Xl]);
				oligo.setHPDg3End((itsTwoDecimalFormat).parse(
						(itsTwoDecimalFormat).format(itsSenseHP3EndDG[Xb][Xl]))
						.floatValue());
				oligo.setHPBond3End(itsSenseHP3EndBond[Xb][Xl]);
			} else {
				oligo.setDimerBondIntr((byte) itsDimerLen[Xb][Xl]);
				oligo.setDimerDgIntr((itsTwoDecimalFormat).parse(
						(itsTwoDecimalFormat).format(itsDimerDG[Xb][Xl]))
						.floatValue());
				oligo.setHPBondIntr(itsHpinLen[Xb][Xl]);
				oligo.setHPDgIntr((itsTwoDecimalFormat).parse((itsTwoDecimalFormat).format(itsHpinDG[Xb][Xl]))
						.floatValue());
			}
			
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	
		
	}
	
	/**
	 * Same as the sense setter, using antisense arrays in location 3 and the combined arrays
	 * otherwise.
	 */
	@Override
	protected void setAntiSenseProperties(int Xb, int Xl, Primer oligo)
	{
		try {
			super.setAntiSenseProperties(Xb, Xl, oligo);
			float demerit = itsDemerit[Xb][Xl];

			oligo.setDemerit(demerit);

			float rating = (float) (100 * (1 - Math
					.sqrt(demerit / itsDemeritLim)));
			oligo.setRating((itsTwoDecimalFormat).parse((itsTwoDecimalFormat).format(rating)).floatValue());

			if (itsOligoSearchLocation == 3) {
				// Antisense-specific arrays are indexed from itsAntiSenseStartPos, so the base
				// index is rebased before reading them; the combined arrays in the else branch use
				// Xb unchanged.
				Xb -= itsAntiSenseStartPos;
				oligo.setDimerDgIntr((itsTwoDecimalFormat).parse(
						(itsTwoDecimalFormat).format(itsAntiSenseDimerInternalDG[Xb][Xl]))
						.floatValue());
				oligo
						.setDimerBondIntr(itsAntiSenseDimerInternalBond[Xb][Xl]);
				oligo.setDimerDg3End((itsTwoDecimalFormat).parse(
						(itsTwoDecimalFormat).format(itsAntiSenseDimer3EndDG[Xb][Xl]))
						.floatValue());
				oligo
						.setDimerBond3End(itsAntiSenseDimer3EndBond[Xb][Xl]);
				oligo.setHPDgIntr((itsTwoDecimalFormat).parse(
						(itsTwoDecimalFormat).format(itsAntiSenseHPInternalDG[Xb][Xl]))
						.floatValue());
				oligo.setHPBondIntr(itsAntiSenseHPInternalBond[Xb][Xl]);
				oligo.setHPDg3End((itsTwoDecimalFormat).parse(
						(itsTwoDecimalFormat).format(itsAntiSenseHP3EndDG[Xb][Xl]))
						.floatValue());
				oligo.setHPBond3End(itsAntiSenseHP3EndBond[Xb][Xl]);
			} else {
				oligo.setDimerBondIntr((byte) itsDimerLen[Xb][Xl]);
				oligo.setDimerDgIntr((itsTwoDecimalFormat).parse(
						(itsTwoDecimalFormat).format(itsDimerDG[Xb][Xl]))
						.floatValue());
				oligo.setHPBondIntr(itsHpinLen[Xb][Xl]);
				oligo.setHPDgIntr((itsTwoDecimalFormat).parse((itsTwoDecimalFormat).format(itsHpinDG[Xb][Xl]))
						.floatValue());
			}
		} catch(Exception e)
		{
			e.printStackTrace();
		}
			
		
	}
	
	/**
	 * Shifts each primer's start by itsOrgSeq_Modified_SubStringOffset; a start of 0 is left as
	 * is.
	 */
	protected void updateResultListForOligoPositions(java.util.List probesList) {

		for (int count = 0; count < probesList.size(); count++) {
			java.util.List probePair = (java.util.List) probesList.get(count);
			for (int pc = 0; pc < probePair.size(); pc++) {
				ASPEPrimer oligo = (ASPEPrimer) probePair.get(pc);
				if (oligo.getstartPos() != 0) {
					oligo.setStartPos(oligo.getstartPos()
							+ itsOrgSeq_Modified_SubStringOffset);
				}
			}
		}
	}	

	/**
	 * Must be set before getProbesList for shifted start positions to be correct.
	 */
	public void setOrgSeq_Modified_SubStringOffset(
			int org_Modified_SubStringOffset) {
		itsOrgSeq_Modified_SubStringOffset = org_Modified_SubStringOffset;
	}

	/**
	 * Must be called before search() to pick the eval window and the eval error paths.
	 */
	public void setIsEvalAnalysis(boolean isEvalAnalysis) {
		this.isEvalAnalysis = isEvalAnalysis;
	}

	public boolean isEvalAnalysis() {
		return isEvalAnalysis;
	}
	
	public RSMutation getMutation() {		
		return itsMutation;
	}
	
	/**
	 * Required in eval mode before search(); it becomes the only candidate primer.
	 */
	public void setEvalASPEBases(String evalASPEBases) {
		this.itsEvalASPEBases = evalASPEBases;
	}
	
	public String getEvalASPEBases() {
		return itsEvalASPEBases;
	}
	
	/**
	 * False after any eval window error or a primer that never reached the mutation position.
	 */
	public boolean isMutantProbeEvalPossible()
	{
		return isMutantProbeEvalPossible;
	}

	

	/**
	 * Count set by the most recent window calculation or search; 0 means no error was recorded
	 * there.
	 */
	public int getNumErrorMsg() {
		return itsNumErrorMsgs;
	}
}
