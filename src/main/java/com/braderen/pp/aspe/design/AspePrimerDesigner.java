/*
 * Designs allele-specific primer extension primers whose 3' end sits at or beside one mutation
 * site, building on a generic oligo search base class. design() sets a search window around the
 * site, or in mutant mode the exact span of a given target string, then runs the inherited
 * screening and evaluation passes. It scores only candidates that touch the site and keeps the
 * best few in a sorted set per strand. buildPrimers() then turns those candidates, or primers the
 * caller passes in, into pairs: the primer itself plus a copy rescored against the region after
 * the site base is replaced by the allele text after the slash. design() must run first, because
 * buildPrimers() relies on the region, matrices and candidates it sets up.
 */
package com.braderen.pp.aspe.design;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.search.OligoSearch;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.snp.data.Snp;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class AspePrimerDesigner extends OligoSearch {

	/**
	 * The same object as the designParams constructor argument, cast to the ASPE type; the cast
	 * throws ClassCastException for any other parameter class.
	 */
	private ASPESearchParameters searchParams;
	/** Upper score limit for acceptable primer candidate. */
	protected float demeritCutoff = 0;
	/** Demerit scores of the scored candidates. */
	protected float[][] demerits;
	/** Maximum number of collected alternate candidates. */
	protected int alternateCount = 1;

	protected int pairLimit = 1;

	/**
	 * Added by applyStartOffset to every built primer whose start position is not 0.
	 */
	protected int startOffset = 0;
	MutationFeature mutationInfo;
	/**
	 * Copied from the feature in the constructor; Integer.MAX_VALUE is the "no site" value that
	 * the region preparation methods reject.
	 */
	private int mutationPos = Integer.MAX_VALUE;
	/**
	 * Chooses prepareTargetRegion over prepareRegion, and in buildPrimerPairs lets a rejected
	 * sense primer still form a pair.
	 */
	private boolean mutantMode = false;
	private String target;
	/**
	 * Cleared by each failed check in prepareTargetRegion and by an empty mutant result in
	 * buildPrimerPairs; hasPrimers reports false once it is cleared.
	 */
	private boolean valid = true;
	private int errorCode = 0;
	/**
	 * Set by either scoring loop as soon as a position on the site is reached in mutant mode,
	 * whether or not that candidate passes the cutoff.
	 */
	private boolean mutantFound = false;

	public AspePrimerDesigner(String name, MutationFeature mutationInfo,
			DataSource2 seqInfo, OligoParameters designParams,
			ReactionConditions reactionConds, SeqInfo seqInfo2,
			BindingChecker bindingChecker) {
		super(name, new Snp(), seqInfo, designParams, reactionConds,
				seqInfo2, bindingChecker);
		searchParams = ((ASPESearchParameters) designParams);
		alternateCount = searchParams.getAlternateOligoCount();
		// The weight makes a Tm deviation equal to the tolerance score just under 1 after
		// squaring, so it still passes. For example, with tolerance 5, a 5 degree deviation gives
		// 0.999, squared 0.998; 5.1 degrees gives about 1.019 and is rejected.
		tmWeight = (0.999F / searchParams.getTmTolerance());
		oligoName = "ASPE primer";
		MutationFeature mf = new MutationFeature();
		// Only in "Selected" mode is the given feature used; otherwise a fresh MutationFeature
		// replaces it, and its position becomes mutationPos.
		if (oligoParameters.getSelectionMode().equals("Selected")) {
			mf = mutationInfo;
		}
		this.mutationInfo = mf;
		this.mutationPos = mf.getPosition();
		progress.setMaximum(oligoParameters.getProgressMaximum());

	}

	/**
	 * Returns 1 with a message when the sequence or window is too short or there is no site;
	 * otherwise it returns the resultCode already held. For the sense strand the window ends at
	 * the site; for the other strand it starts there and runs maxLength bases on, clamped to the
	 * sequence.
	 */
	protected int prepareRegion() {
		// Exit if the sequence is too short.
		if (sequence.length() <= minLength) {
			setMessage(ProbeBundle.getValue("SMALL_SEQ"));
			resultCode = 1;
			return resultCode;
		}
		// If no mutation site is to test.

		int mutaPos = this.mutationInfo.getPosition();
		if (mutaPos == Integer.MAX_VALUE) {
			setMessage(ProbeBundle.getValue("NO_SNP_FOUND"));
			resultCode = 1;
			return resultCode;
		}

		if (getStrand() == 0) {
			// Example: mutaPos 100 and maxLength 25 give regionStart max(1, 74) = 74 and regionEnd
			// 100, so the region holds 1-based bases 74..100, which is 27 bases.
			regionStart = Math.max(1, mutaPos - maxLength - 1);
			regionEnd = Math.max(mutaPos, mutaPos - 1);
		} else {
			regionStart = Math.max(1, mutaPos);
			regionEnd = Math.min(mutaPos + maxLength, sequence.length());
		}
		// Region index i maps to 0-based sequence index i + regionOffset; every later conversion
		// between region and sequence positions depends on this.
		regionOffset = regionStart - 1;
		regionSequence = sequence.substring(regionStart - 1, regionEnd);
		regionLength = regionSequence.length();
		// Exit if the region is shorter than the oligo.
		if (regionLength < minLength) {
			setMessage(ProbeBundle.getValue("SMALL_SEQ"));
			resultCode = 1;
		}

		return resultCode;
	}

	/**
	 * Fixes the primer length to the target length, so lengthRange becomes 1, and makes the region
	 * exactly the first occurrence of target in the sequence. Each failure clears valid as well as
	 * returning 1.
	 */
	protected int prepareTargetRegion() {

		minLength = target.length();
		maxLength = minLength;
		lengthRange = maxLength - minLength + 1;
		// indexOf finds only the first occurrence and gives -1 when the target is absent; that
		// case is tested only after the length and site checks.
		int start = sequence.indexOf(target);
		int end = start + (target.length() - 1);

		// Exit if the sequence is too short.
		if (sequence.length() <= minLength) {
			setMessage(ProbeBundle.getValue("SMALL_SEQ"));
			resultCode = 1;
			this.valid = false;
			return resultCode;
		}
		// If no mutation site is to test.

		int mutaPos = this.mutationInfo.getPosition();
		if (mutaPos == Integer.MAX_VALUE) {
			setMessage(ProbeBundle.getValue("NO_SNP_FOUND"));
			resultCode = 1;
			this.valid = false;
			return resultCode;
		}
		// The target bases do not occur in the sequence.
		if (start < 0) {
			errorCode = 1;
			setMessage(ProbeBundle.getValue("ASPE_PRIMER_NOT_FOUND_MSG"));
			resultCode = 1;
			this.valid = false;
			return resultCode;
		}

		if (getStrand() == 0) {
			regionStart = Math.max(1, mutaPos - maxLength - 1);
			regionEnd = Math.max(mutaPos, mutaPos - 1);
		} else {
			regionStart = Math.max(1, mutaPos);
			regionEnd = Math.min(mutaPos + maxLength, sequence.length());
		}

		// The target span decides the final region. Example: a 20-base target found at index 50
		// gives regionStart 51, regionEnd 70, regionOffset 50 and a 20-base region.
		regionStart = start + 1;
		regionEnd = end + 1;

		regionOffset = regionStart - 1;
		regionSequence = sequence.substring(regionStart - 1, regionEnd);
		regionLength = regionSequence.length();
		// Exit if the region is shorter than the oligo.
		if (regionLength < minLength) {
			setMessage(ProbeBundle.getValue("SMALL_SEQ"));
			resultCode = 1;
			this.valid = false;
		}
		return resultCode;
	}

	/**
	 * The order matters: prepareWeights allocates the matrices that are sized from the region, and
	 * the mask and screening passes must fill them before scoring. The method returns resultCode,
	 * not the local status.
	 */
	public int design() {

		int status = 1;

		// Define region and snp site.

		if (this.mutantMode) {
			status = prepareTargetRegion();
		} else {
			status = prepareRegion();
		}

		if (status == 0) {

			prepareWeights();

			exclusionMask.init(regionLength, regionOffset, lengthRange, minLength);
			// Filter out candidates on basis of simple rules.
			screenCandidates();
			evaluateRuns();
			evaluateComposition();
			evaluateRepeats();
			// Mode 3 evaluates structures separately for the interior and the 3' end, which fills
			// the sense*Intr and *3End arrays that scorePrimer reads in that mode.
			if (scoringMode != 3)
				evaluateStructures();
			else
				evaluate3EndStructures();

			// Score remaining candidates.
			this.alternateCount = 20;
			if (searchParams.isOutputSenseProbe())
				scoreSenseCandidates();
			else
				scoreAntisenseCandidates();

			// Update progress status.
			progress.updateCurrentValue(progress.getMaxValue());
		}

		return resultCode;
	}

	/**
	 * Sums squared weighted terms for runs, hairpin, dimer, Tm and, in mode 3, 3' end structure.
	 * Any single term of 1 or more rejects the candidate, and 99.9 is returned; each rejection
	 * bumps the counter for its reason. Out-of-range or masked positions return 99.9 without
	 * touching any counter.
	 */
	protected float scorePrimer(int pos, int extra) {
		float hp3EndScore = 0;
		float dimer3EndScore = 0;
		float extraScore = 0;
		float scoreFour = 99.9F;
		if (pos >= 0 && pos + minLength + extra <= regionLength
				&& !exclusionMask.isExcluded(pos, extra)) {

			if (!rejected[pos][extra]) {
				// Evaluate runs in sequence.
				int length = minLength + extra;
				if (pos >= 0 && pos + length <= regionLength) {
					int runLen = runLengths[pos][extra];
					// A run no longer than the allowed maximum is shortened by one, so a run of
					// length 1 costs nothing.
					if (runLen > 0 && runLen <= searchParams.getMaxRunLen())
						runLen--;
					float runScore = runWeight * runLen;
					runScore *= runScore;
					if (runScore < 1) {

						float hpDG = 0;
						float dimerDG = 0;
						if (scoringMode == 3) {
							// make sure this mutation is not in 3'end
							if (pos < mutationPos - regionOffset) {
								hpDG = senseHairpinDgIntr[pos][extra];
								dimerDG = senseDimerDgIntr[pos][extra];
								float hp3End = hairpin3EndWeight * senseHairpinDg3End[pos][extra];
								hp3EndScore = hp3End * hp3End;
								float dimer3End = dimer3EndWeight * senseDimerDg3End[pos][extra];
								dimer3EndScore = dimer3End * dimer3End;
							}
						} else {
							hpDG = hairpinDg[pos][extra];
							dimerDG = dimerDg[pos][extra];
						}

						float hpScore = hairpinWeight * hpDG;
						hpScore *= hpScore;
						if (hpScore < 1 && hp3EndScore < 1) {
							float dimerScore = dimerWeight * dimerDG;
							dimerScore *= dimerScore;

							if (dimerScore < 1 && dimer3EndScore < 1) {
								// Assign calculated T-m.
								meltingTemps[pos][extra] = calcTm(pos, pos
										+ length - 1);
								// Include T-m factor.
								float tmScore = tmWeight * (meltingTemps[pos][extra] - targetTm);
								// High and low Tm are counted before squaring, because squaring
								// loses the sign.
								if (tmScore >= 1)
									tmHighCount++;
								if (tmScore <= -1)
									tmLowCount++;

								tmScore *= tmScore;
								if (tmScore < 1) {
									// Total score to this point.
									scoreFour = runScore + tmScore + hpScore
											+ dimerScore + extraScore
											+ hp3EndScore + dimer3EndScore;
								}
								if (dimerScore >= 1 || dimer3EndScore >= 1) {
									dimerFailCount++;
								}
							} else {
								dimerFailCount++;
							}
							if (hpScore >= 1 || hp3EndScore >= 1) {
								hairpinFailCount++;
							}

						} else
							hairpinFailCount++;
						if (runScore >= 1)
							runFailCount++;
					} else
						runFailCount++;
				} else
					outOfRangeCount++;
			} else
				preFilteredCount++;
		}
		return scoreFour;
	}

	/**
	 * Scores only candidates whose end, pos+minLength+extra+regionOffset, equals mutaPos or
	 * mutaPos-1. Example: offset 73, minLength 20, mutaPos 100 needs pos+extra of 6 or 7.
	 */
	protected int scoreSenseCandidates() {
		for (int pos = 0; pos < regionLength; pos++) {
			for (int extra = 0; extra < lengthRange; extra++) {
				int mutaPos = this.mutationInfo.getPosition();
				if (pos >= 0
						&& (pos + minLength + extra + regionOffset == mutaPos - 1 || pos
								+ minLength + extra + regionOffset == mutaPos)) {
					// Score the primer.
					demerits[pos][extra] = scorePrimer(pos, extra);
					// Keep candidates under the cutoff, dropping the poorest
					// beyond the limit.
					if (demerits[pos][extra] < demeritCutoff) {
						candidates[getStrand()].add(new OligoCandidate(
								pos, extra, demerits[pos][extra]));
						// Removing last() keeps the set at alternateCount entries by dropping the
						// element that sorts last in the set's ordering.
						if (candidates[getStrand()].size() > alternateCount) {

							candidates[getStrand()]
									.remove(candidates[getStrand()].last());
						}
					}
					if (this.mutantMode) {
						mutantFound = true;

					}
				}
			}
		}
		return resultCode;

	}

	/**
	 * Scores only candidates that start on the site: pos+regionOffset == mutaPos-1. With
	 * prepareRegion's offset of mutaPos-1 for this strand, that means pos 0, with any extra
	 * length.
	 */
	protected int scoreAntisenseCandidates() {
		for (int pos = 0; pos < regionLength; pos++) {
			for (int extra = 0; extra < lengthRange; extra++) {
				int mutaPos = this.mutationInfo.getPosition();
				if (pos >= 0 && pos + regionOffset == mutaPos - 1) {
					demerits[pos][extra] = scorePrimer(pos, extra);
					// Keep candidates under the cutoff, dropping the poorest
					// beyond the limit.
					if (demerits[pos][extra] < demeritCutoff) {
						candidates[getStrand()].add(new OligoCandidate(
								pos, extra, demerits[pos][extra]));
						if (candidates[getStrand()].size() > alternateCount) {
							candidates[getStrand()]
									.remove(candidates[getStrand()].last());
						}
					}
					if (this.mutantMode) {
						mutantFound = true;

					}
				}
			}
		}
		return resultCode;
	}

	/**
	 * Works like scorePrimer, but with no range or mask check, no 3' end terms and only the
	 * whole-oligo hairpin and dimer arrays. Callers must pass indices inside the matrices, or the
	 * array access throws.
	 */
	protected float scoreTargetPrimer(int pos, int extra) {
		float extraScore = 0;
		float scoreFour = 99.9F;

		if (!rejected[pos][extra]) {
			// Evaluate runs in sequence.
			int runLen = runLengths[pos][extra];
			if (runLen > 0 && runLen <= searchParams.getMaxRunLen())
				runLen--;
			float runScore = runWeight * runLen;
			runScore *= runScore;
			if (runScore < 1) {
				float hpScore = hairpinWeight * hairpinDg[pos][extra];
				hpScore *= hpScore;
				if (hpScore < 1) {
					float dimerScore = dimerWeight * dimerDg[pos][extra];
					dimerScore *= dimerScore;
					if (dimerScore < 1) {
						// Assign calculated T-m.
						meltingTemps[pos][extra] = calcTm(pos, pos + minLength + extra
								- 1);
						// Include T-m factor.
						float scoreTwo = tmWeight * (meltingTemps[pos][extra] - targetTm);
						if (scoreTwo >= 1)
							tmHighCount++;
						if (scoreTwo <= -1)
							tmLowCount++;

						scoreTwo *= scoreTwo;
						if (scoreTwo < 1) {
							// Total score to this point.
							scoreFour = runScore + scoreTwo + extraScore
									+ hpScore + dimerScore;
						}
					} else
						dimerFailCount++;
				} else
					hairpinFailCount++;
			} else
				runFailCount++;
		} else
			preFilteredCount++;
		return scoreFour;
	}

	/**
	 * Builds the primer pairs.
	 * 
	 * @param primers
	 *            candidate primers; collected from the search when empty.
	 * @param pairs
	 *            receives the lists of ASPEPrimer pairs.
	 */
	public void buildPrimers(ArrayList primers, ArrayList pairs) {
		buildPrimerPairs(primers, pairs);
		// Start offsets (the start of the segment searched, 0 for a whole sequence) apply to given primers too.
		applyStartOffset(pairs);
	}

	/**
	 * Takes the collected candidates when primers is empty. Each primer that passes is added to
	 * pairs as a two-element list: a copy of the primer, then a copy rescored on the region with
	 * the site base replaced.
	 */
	protected void buildPrimerPairs(ArrayList primers, ArrayList pairs) {
		int strand = getStrand();
		ArrayList wildPrimers = new ArrayList();

		if (primers.isEmpty())
			wildPrimers = collectPrimers(strand);
		else
			wildPrimers = primers;

		if (wildPrimers.size() == 0) {
			// In mutant mode with no candidate on the site, the message tells apart a target
			// absent from the sequence from a site too close to the sequence end.
			if (this.mutantMode && !mutantFound) {
				errorCode = 1;
				this.valid = false;
				// a given primer that is not in the sequence is not found, else the mutation is too close to the end
				setMessage(ProbeBundle.getValue(target != null && sequence.indexOf(target) < 0 ? "ASPE_PRIMER_NOT_FOUND_MSG" : "ASPE_MUTATION_POSITION_ERR_MSG"));

			} else
				setMessage(buildNotFoundMessage("Wild " + oligoName));
			return;
		}
		Iterator iter = wildPrimers.iterator();
		// Insert mutant base in wild type sequence.
		String wildBase = this.mutationInfo.getAlleles().substring(
				this.mutationInfo.getAlleles().indexOf("/") + 1);
		StringBuffer mt = new StringBuffer(regionSequence);
		// This is the site's 0-based region index. Example: mutationPos 100 and offset 73 give 26,
		// the last base of the sense window.
		int MutPos = this.mutationPos - regionOffset - 1;
		mt.replace(MutPos, MutPos + 1, wildBase);
		regionSequence = mt.toString();

		// The passes run again so that the run, structure and Tm data read by scoreTargetPrimer
		// reflect the replaced base.
		screenCandidates();
		evaluateRuns();
		evaluateComposition();
		evaluateRepeats();
		evaluateStructures();

		String targetTypeL = "";
		while (iter.hasNext()) {
			ArrayList pair = new ArrayList();
			// Start with existing primer...
			ASPEPrimer primerL = (ASPEPrimer) iter.next();
			if (strand == 0) {
				primerL.setSenseType(0);
				primerL.setOligoType(1);
			} else {
				primerL.setSenseType(1);
				primerL.setOligoType(1);
			}
			int numOfNs = primerL.getLength() - minLength;
			int p3;
			// get p3
			if (this.getStrand() == 0) {
				// The sense start maps directly to a region index. The other strand treats the
				// stored start as the 1-based highest base, so subtracting the full length reaches
				// the region index of its lowest base.
				p3 = primerL.getstartPos() - this.regionOffset - 1;
			} else {
				p3 = primerL.getstartPos() - this.regionOffset - numOfNs - minLength;
			}
			int muPos = this.mutationInfo.getPosition();

			// A sense primer is rescored only if it ends exactly on the site; mutaPos-1 ends,
			// which sense scoring also accepts, produce no pair here.
			if (this.getStrand() == 0 && p3 + minLength + numOfNs + regionOffset == muPos) {
				float demerit = scoreTargetPrimer(p3, numOfNs);
				// In mutant mode a rejected score of 99.9 still yields a pair, carrying a rating
				// of 0.
				if ((demerit != 99.9F) || this.mutantMode) {

					pair.add(new ASPEPrimer(primerL));

					ASPEPrimer WildP = new ASPEPrimer(primerL);

					WildP.setDemerit(demerit);
					// Example: demerit 1 with cutoff 4 gives 100*(1-0.5) = 50; a rejected 99.9
					// gives a negative value, clamped to 0 below.
					float score = (float) (100.0 * (1.0 - Math.sqrt(demerit
							/ demeritCutoff)));
					try {
						// Formatting and then parsing rounds the value to decimalFormat's
						// precision; the same round trip is used for every value stored below.
						score = decimalFormat.parse(decimalFormat.format(score)).floatValue();
						if (score <= 0)
							score = 0.0f;
						WildP.setRating(score);
						WildP.setStatus(CellValues.getStatus(score));
						WildP.setRunLength(runLengths[p3][numOfNs]);
						WildP.setTm(decimalFormat.parse(decimalFormat.format(meltingTemps[p3][numOfNs]))
								.floatValue());
						WildP.setGCPer(decimalFormat.parse(decimalFormat.format(calcGcPercent(p3, numOfNs))).floatValue());

						WildP.setDimerBondIntr((byte) dimerBonds[p3][numOfNs]);
						WildP.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimerDg[p3][numOfNs]))
								.floatValue());
						WildP.setHPBondIntr(hairpinBonds[p3][numOfNs]);
						WildP.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hairpinDg[p3][numOfNs]))
								.floatValue());

					} catch (ParseException e) {
						e.printStackTrace();
					}
					// The bases come from the region with the replaced base, not from the original
					// primer.
					WildP.setBases(regionSequence.substring(p3, p3 + minLength
							+ numOfNs));
					WildP.setSenseType(0);
					WildP.setOligoType(2);
					pair.add(WildP);

					pairs.add(pair);

					// And limit reached?
					if (pair.size() / 2 == pairLimit) {
					}
					continue;
				}
			} else if (this.getStrand() == 1) {
				// This branch has neither a site-position check nor the mutant-mode allowance, so
				// only passing scores form pairs.
				float demerit = scoreTargetPrimer(p3, numOfNs);
				if (demerit != 99.9F) {
					pair.add(new ASPEPrimer(primerL));

					ASPEPrimer WildP = new ASPEPrimer(primerL);

					WildP.setDemerit(demerit);
					float score = (float) (100.0 * (1.0 - Math.sqrt(demerit
							/ demeritCutoff)));
					try {
						score = decimalFormat.parse(decimalFormat.format(score)).floatValue();
						if (score <= 0)
							score = 0.0f;
						WildP.setRating(score);
						WildP.setStatus(CellValues.getStatus(score));
						WildP.setRunLength(runLengths[p3][numOfNs]);
						WildP.setTm(decimalFormat.parse(decimalFormat.format(meltingTemps[p3][numOfNs]))
								.floatValue());
						WildP.setGCPer(decimalFormat.parse(decimalFormat.format(calcGcPercent(p3, numOfNs))).floatValue());
						WildP.setDimerBondIntr((byte) dimerBonds[p3][numOfNs]);
						WildP.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimerDg[p3][numOfNs]))
								.floatValue());
						WildP.setHPBondIntr(hairpinBonds[p3][numOfNs]);
						WildP.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hairpinDg[p3][numOfNs]))
								.floatValue());

					} catch (ParseException e) {
						e.printStackTrace();
					}
					// The bases are reverse-complemented because this primer reads the opposite
					// strand of the region.
					WildP.setBases(CellValues.reverseComplement(regionSequence.substring(
							p3, p3 + minLength + numOfNs)));
					WildP.setSenseType(1);
					WildP.setOligoType(2);
					pair.add(WildP);

					pairs.add(pair);

					// And limit reached?
					if (pair.size() / 2 == pairLimit) {
					}
				}

			}

		}
		if (pairs.isEmpty())
			setMessage(buildNotFoundMessage("Mutant " + oligoName));

	}

	/**
	 * Allocates the per-candidate matrices at regionLength by lengthRange and sets the demerit
	 * cutoff: 4 by default, 5 for modes 0, 1 and 4, and 6 for mode 3.
	 */
	protected void initialize() {
		candidates[0] = new TreeSet();
		candidates[1] = new TreeSet();

		meltingTemps = new float[regionLength][lengthRange];

		// Instantiate the demerits array.
		demerits = new float[regionLength][lengthRange];
		prepareMatrices();
		resultCode = 0;

		modeWeight = 0;
		demeritCutoff = 4.0F;
		if (scoringMode == 1 || scoringMode == 0 || scoringMode == 4) {
			modeWeight = (scoringMode == 4) ? ((float) 0.999 / 2) : (0.999f / modeTolerance);
			demeritCutoff = 5;
		}
		// Outside mode 3 this zeroes the 3' weights that prepareWeights has just set, so those
		// terms add nothing.
		if (scoringMode != 3) {
			// 3' end considerations.
			hairpin3EndWeight = 0;
			dimer3EndWeight = 0;

		} else {
			dimer3EndWeight = (0.999f / searchParams.getSelfDimer3EndDG());
			hairpin3EndWeight = (0.999f / searchParams.getHairpin3EndDG());
			demeritCutoff = 6.0f;
		}
	}

	/**
	 * The 3' weights set here survive initialize only in scoring mode 3.
	 */
	protected void prepareWeights() {
		dimer3EndWeight = (0.999f / searchParams.getSelfDimer3EndDG());
		hairpin3EndWeight = (0.999f / searchParams.getHairpin3EndDG());
		initialize();
	}

	public int getStrand() {
		int branch;
		if (this.searchParams.isOutputSenseProbe()) {
			branch = 0;
		} else {
			branch = 1;
		}
		return branch;
	}

	/**
	 * Walks the strand's candidate set in its sort order and fills an ASPEPrimer for each one,
	 * using the overridden fill methods so that rating and structure values come from this class's
	 * matrices.
	 */
	protected ArrayList collectPrimers(int strand) {
		ArrayList primers = new ArrayList();
		Iterator it = candidates[strand].iterator();
		while (it.hasNext()) {
			OligoCandidate candidate = (OligoCandidate) it.next();
			if (candidate.score != 99.9F) {
				ASPEPrimer primer = new ASPEPrimer();
				primer.setSenseType(strand);
				if (strand == 0)
					fillSenseOligo(candidate.position, candidate.extraLength,
							primer);
				else
					fillAntisenseOligo(candidate.position, candidate.extraLength,
							primer);
				primer.setStatus(CellValues.getStatus(primer.getRating()));
				primers.add(primer);
			}
		}
		return primers;
	}

	/**
	 * Always returns the rejection value.
	 */
	protected float scoreFallback(int pos, int extra) {
		return 99.9F;
	}

	/**
	 * Produces text such as " No Wild ASPE primer found: " and adds the rejected count and summary
	 * only when rejectedTotal is above 0.
	 */
	protected String buildNotFoundMessage(String name) {
		String rejectionMessage = getRejectionSummary();

		StringBuffer buffer = new StringBuffer();
		buffer.append(" No ");
		buffer.append(name);
		buffer.append(" found: ");
		if (rejectedTotal > 0) {
			buffer.append(countFormat.format(rejectedTotal));
			buffer.append(" rejected");
			buffer.append(" (");
			buffer.append(rejectionMessage);
			buffer.append(" )");
		}

		return buffer.toString();
	}

	/**
	 * Returns a new empty list each time; designed primers are delivered through buildPrimers.
	 */
	public List getResults() {
		return new ArrayList();
	}

	protected boolean isEnabled() {
		return true;
	}

	@Override
	protected void fillSenseOligo(int pos, int extra,
			Primer olg) {

		try {
			super.fillSenseOligo(pos, extra, olg);
			float score = 0;
			// The rating uses the same formula as buildPrimerPairs, based on the stored demerit
			// and the current cutoff, but it is not clamped at 0.
			olg.setDemerit(demerits[pos][extra]);
			score = (float) (100.0 * (1.0 - Math.sqrt(demerits[pos][extra]
					/ demeritCutoff)));
			olg.setRating(decimalFormat.parse(decimalFormat.format(score)).floatValue());
			if (scoringMode == 3) {
				olg.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(senseDimerDgIntr[pos][extra]))
						.floatValue());
				olg.setDimerBondIntr(senseDimerBondIntr[pos][extra]);
				olg.setDimerDg3End(decimalFormat.parse(decimalFormat.format(senseDimerDg3End[pos][extra]))
						.floatValue());
				olg.setDimerBond3End(senseDimerBond3End[pos][extra]);
				olg.setHPDgIntr(decimalFormat.parse(decimalFormat.format(senseHairpinDgIntr[pos][extra]))
						.floatValue());
				olg.setHPBondIntr(senseHairpinBondIntr[pos][extra]);
				olg.setHPDg3End(decimalFormat.parse(decimalFormat.format(senseHairpinDg3End[pos][extra]))
						.floatValue());
				olg.setHPBond3End(senseHairpinBond3End[pos][extra]);
			} else {
				olg.setDimerBondIntr((byte) dimerBonds[pos][extra]);
				olg.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimerDg[pos][extra]))
						.floatValue());
				olg.setHPBondIntr(hairpinBonds[pos][extra]);
				olg.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hairpinDg[pos][extra]))
						.floatValue());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void fillAntisenseOligo(int ci1, int ci2, Primer cdp) {

		try {
			super.fillAntisenseOligo(ci1, ci2, cdp);
			float score = 0;
			float demerit = demerits[ci1][ci2];
			cdp.setDemerit(demerit);
			score = (float) (100.0 * (1.0 - Math.sqrt(demerit / demeritCutoff)));
			cdp.setRating(decimalFormat.parse(decimalFormat.format(score)).floatValue());
			if (scoringMode == 3) {
				// Only the mode-3 antisense arrays are indexed after shifting by antisenseOffset;
				// the demerit above was read with the unshifted index.
				ci1 -= antisenseOffset;
				cdp.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(antisenseDimerDgIntr[ci1][ci2]))
						.floatValue());
				cdp.setDimerBondIntr(antisenseDimerBondIntr[ci1][ci2]);
				cdp.setDimerDg3End(decimalFormat.parse(decimalFormat.format(antisenseDimerDg3End[ci1][ci2])).floatValue());
				cdp.setDimerBond3End(antisenseDimerBond3End[ci1][ci2]);
				cdp.setHPDgIntr(decimalFormat.parse(decimalFormat.format(antisenseHairpinDgIntr[ci1][ci2])).floatValue());
				cdp.setHPBondIntr(antisenseHairpinBondIntr[ci1][ci2]);
				cdp.setHPDg3End(decimalFormat.parse(decimalFormat.format(antisenseHairpinDg3End[ci1][ci2])).floatValue());
				cdp.setHPBond3End(antisenseHairpinBond3End[ci1][ci2]);
			} else {
				cdp.setDimerBondIntr((byte) dimerBonds[ci1][ci2]);
				cdp.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimerDg[ci1][ci2])).floatValue());
				cdp.setHPBondIntr(hairpinBonds[ci1][ci2]);
				cdp.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hairpinDg[ci1][ci2])).floatValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setStartOffset(int po) {
		this.startOffset = po;

	}

	public void setMutantMode(boolean mutantMode) {
		this.mutantMode = mutantMode;
	}

	public boolean isMutantMode() {
		return mutantMode;
	}

	public MutationFeature getMutationInfo() {
		return mutationInfo;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	public boolean isValid() {
		return this.valid;
	}

	protected void applyStartOffset(List pairs) {
		for (int i = 0; i < pairs.size(); i++) {
			List pair = (List) pairs.get(i);
			for (int j = 0; j < pair.size(); j++) {
				ASPEPrimer primer = (ASPEPrimer) pair.get(j);
				// A start of 0 is left unchanged.
				if (primer.getstartPos() != 0)
					primer.setStartPos(primer.getstartPos() + startOffset);
			}
		}
	}

	/** Builds the primer pairs: from the given primers, else from the candidates, into pairs. */
	public void getProbes(List primers, List pairs) {
		buildPrimers((ArrayList) primers, (ArrayList) pairs);
	}

	/** 0 when the design went through, 1 when it left a message (too short, no primer ...). */
	public int getStatus() {
		// Any non-blank message gives 1 even when resultCode is 0; message must not be null here.
		return message.trim().length() > 0 ? 1 : resultCode;
	}

	/** The designer's message, which the runner shows in place of the sequence name. */
	public String getAmplicon() {
		return getMessage();
	}

	public MutationFeature getFeature() {
		return mutationInfo;
	}

	/** In mutant mode: the target (probe) bases were found in the sequence. */
	public boolean hasProbeHit() {
		// Searches the whole sequence again; a target outside mutant mode never counts.
		return mutantMode && target != null && sequence.indexOf(target) >= 0;
	}

	public String getProbeSequence() {
		return target;
	}

	/** Candidates are left on the output strand to build primers from. */
	public boolean hasPrimers() {
		// Requires valid as well as a non-empty candidate set on the current output strand.
		return valid && !candidates[getStrand()].isEmpty();
	}
}
