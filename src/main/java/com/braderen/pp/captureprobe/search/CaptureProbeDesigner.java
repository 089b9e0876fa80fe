/*
 * Designs capture probes by extending ProbeDesigner. It narrows the full sequence to a search
 * window, scores every start position and length variant with squared demerit terms, and keeps the
 * best candidates in sorted sets. runSearch drives the flow: it prepares the bases with the search
 * engine, picks a range (computeSearchRange, or computeMutantRange when mutantSearch is set),
 * precomputes run, end, hairpin, dimer and bond tables, then collects candidates per length or
 * into the shared queues. storeResults, storeResultsFrom and the build methods then turn the
 * candidates into CaptureProbe lists, rescoring them against mutated windows for sequence type 0.
 * searchSequence, rangeOffset, tms and the reject counters are shared state that each step
 * overwrites, so those methods read whatever the last search or rebuild left behind.
 */
package com.braderen.pp.captureprobe.search;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.msa.engine.DefaultSearchEngine;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.binding.DefaultBindingChecker;
import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.probe.design.ProbeDesigner;
import com.braderen.common.snp.data.Snp;
import com.braderen.msa.mismatch.MismatchSearchEngine;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.ProbeLists;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Keeps one search's window, tables and candidate sets as mutable fields, so an instance serves
 * one search, and the result methods must run after runSearch on that same instance.
 */
public class CaptureProbeDesigner extends ProbeDesigner {
	/**
	 * Snapshot of searchSequence taken by setProbeResultsOfIndex; buildMutantProbes restores it at
	 * each call, so each length index is mutated starting from the wild window.
	 */
	private String originalSequence = "";
    /**
     * Set by a cast in every constructor, so any OligoParameters passed in must really be a
     * CaptureProbeParameters, otherwise a ClassCastException is thrown.
     */
    CaptureProbeParameters            probeParameters;
    /**
     * Allowed distance in bases between the probe midpoint and the mutation middle. It widens the
     * mode-4 window on both sides and shapes the center demerit. The SNP-only constructor leaves
     * it at 0, so there any off-center probe is rejected in mode 4.
     */
    private int                       maxBasesFromCenter = 0;
    /**
     * One sorted set per length variant, filled by collectPerPositionCandidates and trimmed to
     * maxCandidates each.
     */
    private TreeSet<OligoCandidate>[] forwardCandidates;
    /**
     * After copyPerPositionCandidates each slot refers to the same set object as
     * forwardCandidates, not to a copy.
     */
    private TreeSet<OligoCandidate>[] reverseCandidates;
    /**
     * One entry per length variant. The array is created empty and its elements stay null until
     * setProbeResultsOfIndex fills them.
     */
    private ProbeLists[]              probeResults;
    /**
     * Single result replaced by storeResults and storeResultsFrom, and filled by the build
     * methods.
     */
    private ProbeLists                probeResult;

    /**
     * Extra shift added to positions passed to the search engine and to probe starts in the
     * collect methods. Only the third constructor sets it; setOffset changes startOffset instead.
     */
    private int                       offset = 0;
    /**
     * When true, the engine's mismatch count adds a demerit and maxDemerit rises to 5.
     * scoreCandidate then casts the engine to MismatchSearchEngine, so the supplied engine must be
     * one.
     */
    private boolean                   flagged = false;

    /**
     * Integer.MAX_VALUE unless the mutation constructor copies the mutation's start and end;
     * buildMultipleMutantProbes uses both to find the bases to replace.
     */
    protected int                     mutationStart       = Integer.MAX_VALUE;
    protected int                     mutationEnd         = Integer.MAX_VALUE;
    /**
     * Selects computeMutantRange in runSearch, marks collected probes with oligo status 1, skips
     * the full-window rescan in buildMultipleMutantProbes and lets failure messages switch to the
     * position error.
     */
    protected boolean                 mutantSearch        = false;
    protected MutationFeature         mutation            = new MutationFeature();

    /**
     * Added only by offsetProbeStarts, to nonzero starts, after storeResults builds the mutant
     * lists; set through setOffset.
     */
    protected int                     startOffset         = 0;

    /**
     * Bases whose first occurrence bounds the window in computeMutantRange and whose length fixes
     * the probe length there.
     */
    protected String                  target              = "";

    /**
     * Cleared by computeMutantRange on any warning and by the describe methods when a mutant
     * search had center rejects; nothing here sets it back to true.
     */
    protected boolean                 valid               = true;

    /**
     * Constructor for designing a capture probe for a target without mutation
     * @param sequence     a sequence to search within
     * @param snp          the snp of the target
     * @param source       a source of the sequence
     * @param thePrimer3Parameters  probe design parameters
     * @param conditions   reaction conditions
     * @param windowStats  information on the sequence
     */
    public CaptureProbeDesigner(String sequence,
                           	 	Snp snp,
                           	 	DataSource2 source,
                           	 	OligoParameters thePrimer3Parameters,
                           	 	ReactionConditions conditions,
                           	 	SeqInfo windowStats)
    {
        // Uses a DefaultBindingChecker and leaves the mutation empty, maxBasesFromCenter at 0 and
        // maxCandidates untouched.
        super(sequence, snp, source, thePrimer3Parameters, conditions, windowStats, new DefaultBindingChecker());
        this.probeParameters = (CaptureProbeParameters) thePrimer3Parameters;
        engine = new DefaultSearchEngine();

    }

    /**
     * Constructor for designing capture probes for a mutation
     * @param sequence        a sequence to search within
     * @param basicMutation   a MutationFeature to search for
     * @param source          a source of the sequence
     * @param probeParameters probe design parameters
     * @param conditions      reaction conditions
     * @param windowStats     information on the sequence
     * @param bindingChecker  specific binding checker
     */
    public CaptureProbeDesigner(String sequence,
                           	 	MutationFeature basicMutation,
                           	 	DataSource2 source,
                           	 	OligoParameters probeParameters,
                           	 	ReactionConditions conditions,
                           	 	SeqInfo windowStats,
                           	 	BindingChecker bindingChecker)
    {
        // The mutation takes the place of a SNP here, so the superclass gets an empty Snp.
        super(sequence, new Snp(), source, probeParameters, conditions, windowStats, bindingChecker);

        MutationFeature mutation = new MutationFeature();
        // The given mutation is used only when the sequence info's mutation mode equals
        // "Selected"; otherwise an empty MutationFeature supplies the start and end positions
        // below.
        if (sequenceInfo.getMutationMode().equals("Selected")) {
            mutation = basicMutation;
        }
        this.mutation = mutation;
        mutationStart = this.mutation.getStartPos();
        mutationEnd = this.mutation.getEndPos();

        this.probeParameters = (CaptureProbeParameters) probeParameters;
        this.maxBasesFromCenter = this.probeParameters.getMaxBasesFromCenter();
        engine = new DefaultSearchEngine();

        // Caps the candidates kept: sequence type 1 keeps 100 when multiplexed and 250 otherwise;
        // every other sequence type keeps 100.
        if (this.probeParameters.getSequenceType() == 1) {
        	if (this.probeParameters.isMultiplex()) {
        		maxCandidates = 100;
        	} else {
        		maxCandidates = 250;
        	}
        } else {
        	maxCandidates = 100;
        }

        // The total for progress comes from the sequence info's work size; runSearch later jumps
        // straight to the maximum.
        progress.setTotal(sequenceInfo.getWorkSize());
    }

    /**
     * Constructor for designing capture probes with a given search engine
     * @param sequence        a sequence to search within
     * @param snp             the snp of the target
     * @param source          a source of the sequence
     * @param probeParameters probe design parameters
     * @param conditions      reaction conditions
     * @param windowStats     information on the sequence
     * @param bindingChecker  specific binding checker
     * @param searchEngine    a search engine, or null for the default one
     * @param offset          the offset of the sequence
     * @param flagged         whether mismatches from the search engine are scored
     */
    public CaptureProbeDesigner(String sequence,
                       	 	 	Snp snp,
                       	 	 	DataSource2 source,
                       	 	 	OligoParameters probeParameters,
                       	 	 	ReactionConditions conditions,
                       	 	 	SeqInfo windowStats,
                       	 	 	BindingChecker bindingChecker,
                       	 	 	OligoSearchEngine searchEngine,
                       	 	 	int offset,
                       	 	 	boolean flagged)
	{
	    super(sequence, snp, source, probeParameters, conditions, windowStats, bindingChecker);
	    this.probeParameters = (CaptureProbeParameters) probeParameters;
	    this.maxBasesFromCenter = this.probeParameters.getMaxBasesFromCenter();
	    this.offset = offset;
	    this.flagged = flagged;

	    // A null engine falls back to DefaultSearchEngine; with flagged set, the engine given must
	    // still support the mismatch cast in scoreCandidate.
	    if (searchEngine == null) {
	    	engine = new DefaultSearchEngine();
	    } else {
	    	engine = searchEngine;
	    }

	    // Unlike the mutation constructor, the cap here ignores the sequence type and depends only
	    // on multiplexing.
	    if (this.probeParameters.isMultiplex()) {
    		maxCandidates = 100;
    	} else {
    		maxCandidates = 250;
    	}

	    // used in messages
	    oligoName = "Capture Probe";
	}

    /**
     * Computes the range of sequence to search for a pattern and sets
     * appropriate data members
     * @return 0 no error, 1 warning
     */
    @Override
    protected int computeSearchRange() {

        // Read from the shared bundle on each call; Integer.parseInt throws NumberFormatException
        // if the value is not a whole number.
        int maxLengthRange = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
        int seqLength = fullSequence.length();

        // A sequence no longer than the minimum probe length stops here with warning status 1
        // before any range field is changed.
        if (seqLength <= minLength) {
            addMessage(ProbeBundle.getValue("SMALL_SEQ"));
            status = 1;
            return status;
        }

        // Positions are 1-based and inclusive: rangeStart is the first window base and rangeOffset
        // the number of bases before it.
        rangeOffset = 0;
        rangeStart = 1;
        switch (searchMode) {
        case 2:
            // Mode 2 caps the window at maxLengthRange bases from the start. For a 5000-base
            // sequence and a cap of 2000, rangeEnd becomes 2000 and the window covers bases 1 to
            // 2000.
            if (fullSequence.substring(rangeOffset).length() > maxLengthRange) {
                searchSequence = fullSequence.substring(rangeOffset, maxLengthRange);
            } else {
                searchSequence = fullSequence.substring(rangeOffset);
            }

            rangeEnd = searchSequence.length();
            break;

        case 4:
            int minProbeLength  = probeParameters.getMinLength();
            int maxProbeLength  = probeParameters.getMaxLength();
            minProbeLength = Math.min(minProbeLength, maxProbeLength);
            int mutPosition = mutation.getMiddlePos();
            // Rejects a mutation too close to either end to center the shortest probe within
            // maxBasesFromCenter. With minimum length 20, allowed distance 3 and 100 bases,
            // positions 7 or less, and 94 or more, are refused.
            if (mutPosition <= (minProbeLength / 2) - maxBasesFromCenter) {
                addMessage(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
                status = 1;
                return status;
            }

            if (mutPosition >= (seqLength - (minProbeLength / 2 - 1)) + maxBasesFromCenter) {
                addMessage(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
                status = 1;
                return status;
            }

            // Centers a window wide enough for the longest probe plus the allowed drift, clipped
            // to the sequence. Mutation middle 50, maxLength 25 and drift 3 give rangeStart 35,
            // rangeEnd 65 and rangeOffset 34.
            rangeStart = Math.max(1, mutPosition - (maxLength / 2) - maxBasesFromCenter);
            rangeEnd = Math.min(seqLength, mutPosition + ((maxLength - 1) / 2) + maxBasesFromCenter);
            rangeOffset  = rangeStart - 1;
            break;

        default:
            break; //no changes to the range
        }


        // set the sequence to search within
        searchSequence = fullSequence.substring(rangeStart - 1, rangeEnd);
        searchLength = searchSequence.length();


        // These warnings do not stop the method; the search window is already set when status 1 is
        // returned.
        if (searchLength < minLength) {
            addMessage(ProbeBundle.getValue("SMALL_SEQ"));
            status = 1;
        }

        if (rangeEnd - rangeStart + 1 < minLength) {
            addMessage(ProbeBundle.getValue("SMALL_AMPLICON"));
            status = 1;
        }
        // status is only raised here, never cleared, so a warning set earlier in the same search
        // is still returned.
        return status;
    }

    // Scores a probe candidate; 99.9 means rejected
    @Override
    protected float scoreCandidate(int pos, int probeExtraLen) {
        int runLen;
        // Each term is a weighted value squared, and any term reaching 1 rejects at once with 99.9
        // and increments that term's reject counter. A kept candidate therefore sums up to six
        // terms, each below 1.
        float demerit = 99.9f;
        float demeritCenter = 0.0f;
        float demeritMisMatch = 0.0f;
        boolean isGood;
        float runDemerit;
        float hpDemerit;
        float dimerDemerit;
        float tmDemerit;

        // The probe must fit in the window. With searchLength 31, minLength 20 and 2 extra bases,
        // the last allowed pos is 9.
        if ((pos < 0) || (pos + minLength + probeExtraLen > searchLength)) {
            return demerit; //99.9
        }

        if (positionFilter.isExcluded(pos, probeExtraLen)) {
            return demerit;
        }

        // Flags precomputed by computeEndFlags for this window and length.
        if (endRejected[pos][probeExtraLen]) {
            endRejects++;
            return demerit;
        }

        int probeLen = minLength + probeExtraLen;

        //demeritCenter
        float dist = pos;
        if (searchMode == 4) {
            int mutPosition = mutation.getMiddlePos();
            // Distance from the probe midpoint, in 1-based full-sequence coordinates, to the
            // mutation middle. pos 5, rangeOffset 34 and length 21 give 5+34+1+10 = 50, which is
            // distance 0 for a mutation at 50.
            dist = Math.abs((pos + rangeOffset + 1 + (probeLen / 2)) - mutPosition);
            // Maps distance d to a raw value: 0 stays 0; with no drift allowed, any d becomes 1.1,
            // which fails after weighting and squaring. Within the allowed drift m, the value is
            // 1/(1+m-d), so m=3 gives 1/3 at d=1 and 1 at d=3. Beyond m, d itself remains and its
            // square rejects.
            if (dist == 0) {
                dist = 0;
            }  else if ((maxBasesFromCenter == 0) && (dist > 0)) {
                dist = 1.1f;
            } else if ((dist <= maxBasesFromCenter) && (dist > 0)) {
                dist = 1 / (1 + (maxBasesFromCenter - dist));
            }
            dist = centerWeight * dist;
            demeritCenter = dist * dist;
        }

        if (demeritCenter >= 1.0f) {
            centerRejects++;
            return demerit;
        }

        //runDemerit
        runLen = runLengths[pos][probeExtraLen];
        // Runs up to the maximum allowed length count one base less, so with a maximum of 4 a run
        // of 3 scores as 2, while a run of 5 scores fully.
        if ((runLen > 0) && (runLen <= probeParameters.getMaxRunLen())) {
            runLen--;
        }
        runDemerit = runWeight * runLen;
        runDemerit = runDemerit * runDemerit;
        if (runDemerit >= 1.0f) {
            runRejects++;
            return demerit;
        }

        //hpDemerit
        hpDemerit = hairpinDg[pos][probeExtraLen];
        hpDemerit = hairpinWeight * hpDemerit;
        hpDemerit = hpDemerit * hpDemerit;
        if (hpDemerit >= 1.0f) {
            hairpinRejects++;
            return demerit;
        }

        //dimerDemerit
        dimerDemerit =  dimerDg[pos][probeExtraLen];
        dimerDemerit = dimerWeight * dimerDemerit;
        dimerDemerit = dimerDemerit * dimerDemerit;
        if (dimerDemerit >= 1.0f) {
            dimerRejects++;
            return demerit;
        }

        //tm
        tms[pos][probeExtraLen] = computeTm(pos, pos + minLength + probeExtraLen - 1);
        tmDemerit = tmWeight * (tms[pos][probeExtraLen] - optimalTm);
        if (tmDemerit >= 1.0f) {
            tmHighCount++;
        }

        if (tmDemerit <= -1.0f) {
            tmLowCount++;
        }

        tmDemerit = tmDemerit * tmDemerit;
        if (tmDemerit >= 1.0f) {
            return demerit;
        }

        // Inclusive last index of the probe, clipped to the window; the fit check above already
        // keeps it in range.
        int binEnd = 0;
        if (pos + minLength + probeExtraLen - 1 > searchLength - 1) {
            binEnd = searchLength - 1;
        } else {
            binEnd = pos + minLength + probeExtraLen - 1;
        }
        // The engine works on the prepared full sequence, so window positions are shifted by
        // rangeOffset and offset. A failed check does not return early; the demerit is overwritten
        // after summing.
        isGood = engine.check(preparedSequence, pos + rangeOffset + offset, binEnd + rangeOffset + offset, matchSettings, true);

        // Scales mismatches so the allowed maximum gives about 1. With a maximum of 3 and 2
        // mismatches: 2 × 0.333 = 0.666, which squares to about 0.444.
        if (flagged) {
        	float misMatchRatio = 0.999f / probeParameters.getMaxMismatchFromCenter();
        	demeritMisMatch = ((MismatchSearchEngine) engine).getMismatchCount() * misMatchRatio;
        	demeritMisMatch = demeritMisMatch * demeritMisMatch;
        }

        // Kept candidates are compared against maxDemerit, which is 4 or 5 as set in
        // initSearchArrays.
        demerit = runDemerit + tmDemerit + hpDemerit + dimerDemerit +
                    demeritCenter + demeritMisMatch;
        if (!isGood) {
            specificityRejects++;
            demerit = 99.9f;
        }

        return demerit;
    }

    /**
     * Initializes arrays for searching for pattern
     */
    @Override
    protected void initSearchArrays() {
        // Resets both shared queues and the per-length sets so results from an earlier search do
        // not carry over.
        candidateQueues[0] = new TreeSet<OligoCandidate>();
        candidateQueues[1] = new TreeSet<OligoCandidate>();
        forwardCandidates = new TreeSet[lengthVariants];
        for (int i = 0; i < lengthVariants; i++) {
            forwardCandidates[i] = new TreeSet<OligoCandidate>();
        }

        reverseCandidates = new TreeSet[lengthVariants];
        for (int i = 0; i < lengthVariants; i++) {
            reverseCandidates[i] = new TreeSet<OligoCandidate>();
        }

        // Only the array is made here; its entries stay null until setProbeResultsOfIndex runs.
        probeResults = new ProbeLists[lengthVariants];
        probeResult = new ProbeLists();
        // Sized from searchLength, so this must run after the range step has set the window.
        tms  = new float[searchLength][lengthVariants];
        demerits  = new float[searchLength][lengthVariants];
        resetCounters();
        status = 0;

        // The center term is weighted only in mode 4. maxDemerit is 5 in mode 4 or when mismatches
        // are scored, and 4 otherwise; both branches zero the probability and secondary weights.
        centerWeight = 0.0F;
        maxDemerit = 4.0F;
        if (searchMode == 4) {
            centerWeight = 0.999F;
            maxDemerit = 5.0F;
            probWeight = 0.0F;
            secondaryWeight = 0.0F;
        } else {
            maxDemerit = 4.0F;
            probWeight = 0.0F;
            secondaryWeight = 0.0F;
        }

        if (flagged) {
	    	maxDemerit = 5.0F;
	    }

    }

    /**
     * Fills the candidate queue with the scored candidates
     * @return the status code
     */
    @Override
    protected int collectCandidates() {
        // In mode 3 only one position per length is scored: the probe whose last base sits two
        // bases before the mutation middle. Middle index 16 and minLength 10 give pos 16-2-9 = 5
        // for the shortest length; negative starts are skipped.
        int snp_pos = 0;
        int pos_sense = 0;

        switch (searchMode) {
        case 3:
            snp_pos = mutation.getMiddlePos() - rangeOffset;
            for (int i = 0; i < lengthVariants; i++) {
                pos_sense = snp_pos - 2 - (minLength + i - 1);
                if (pos_sense < 0) {
                    continue;
                }
                demerits[pos_sense][i] = scoreCandidate(pos_sense, i);
                if (demerits[pos_sense][i] < maxDemerit) {
                    candidateQueues[0].add(new OligoCandidate(pos_sense, i, demerits[pos_sense][i]));
                }
            }
            break;

        default:
            // Scores every position and length, letting scoreCandidate reject those that do not
            // fit. With limitCandidates set, the last element in the set's ordering is dropped
            // whenever the size passes maxCandidates.
            for (int i = 0; i < searchLength; i++) {
                for (int j = 0; j < lengthVariants; j++) {
                    demerits[i][j] = scoreCandidate(i, j);
                    if (demerits[i][j] < maxDemerit) {
                        candidateQueues[0].add(new OligoCandidate(i, j, demerits[i][j]));
                        if (limitCandidates) {
                            if (candidateQueues[0].size() > maxCandidates) {
                                candidateQueues[0].remove(candidateQueues[0].last());
                            }
                        }
                    }
                }
            }
        }// end of switch

        return status;
    }

    /**
     * Mode 3 scores reverse candidates at the mutation middle with scoreReverse. Any other mode
     * makes queue 1 the same set object as queue 0, so both queues read the same candidates.
     */
    protected int collectSecondaryCandidates() {
        int snp_pos;
        switch (searchMode) {
        case 3:
            snp_pos = mutation.getMiddlePos() - rangeOffset;
            for (int i = 0; i < lengthVariants; i++) {
                demerits[snp_pos][i] = scoreReverse(snp_pos, i);
                if (demerits[snp_pos][i] < maxDemerit) {
                    candidateQueues[1].add(new OligoCandidate(snp_pos, i, demerits[snp_pos][i]));
                }
            }
            break;

        default:
            candidateQueues[1] = candidateQueues[0];
            break;
        }//end of switch

        return status;
    }

    /**
     * Like the default scan in collectCandidates, but each length variant keeps its own set,
     * trimmed to maxCandidates whether or not limitCandidates is set.
     */
    protected int collectPerPositionCandidates() {
        int type = searchMode;

        for (int i = 0; i < searchLength; i++) {
            for (int j = 0; j < lengthVariants; j++) {
                demerits[i][j] = scoreCandidate(i, j);
                if (demerits[i][j] < maxDemerit) {
                    forwardCandidates[j].add(new OligoCandidate(i, j, demerits[i][j]));
                    if (forwardCandidates[j].size() > maxCandidates) {
                        forwardCandidates[j].remove(forwardCandidates[j].last());
                    }
                }

            }
        }

        return status;
    }

    /**
     * Shares rather than copies the sets, so reverse and forward per-length candidates are the
     * same objects.
     */
    protected int copyPerPositionCandidates() {
        int type = searchMode;

        for (int i = 0; i < lengthVariants; i++) {
            reverseCandidates[i] = forwardCandidates[i];
        }

        return status;
    }

    /**
     * Fails only when every length variant is empty for the current oligo type (0 reads forward
     * sets, 1 reads reverse sets); other types always pass. On failure it adds a message naming
     * the strand.
     */
    protected boolean checkCandidatesFound() {
        String errTypeMsg = "";
        boolean result = true;
        String seqType = "sense";

        if (getOligoType() == 1) {
            seqType = "anti-sense";
        }

        int GoodCandidatesFound = 1;
        int badCandidates = 0;

        if (getOligoType() == 0) {
            for (int i = 0; i < lengthVariants; i++) {
                if (forwardCandidates[i].size() < 1) {
                    badCandidates++;
                }
            }
            if (badCandidates == lengthVariants) {  //no length has any candidate
                GoodCandidatesFound = 0;
            }

        } else if (getOligoType() == 1) {
            for (int i = 0; i < lengthVariants; i++) {
                if (reverseCandidates[i].size() < 1) {
                    badCandidates++;
                }
            }
            if (badCandidates == lengthVariants) {
                GoodCandidatesFound = 0;
            }
        }

        if (GoodCandidatesFound == 0) {
            errTypeMsg = seqType + " " + oligoName;
            addMessage(describeFailureForSearch(errTypeMsg));
            result = false;
        }
        return result;
    }



    /**
     * Top level function for pattern searching
     * @return 0 on success, otherwise error code
     */
    @Override
    public int runSearch() {

        // The whole sequence is prepared before the range is chosen, since scoring queries it in
        // full-sequence coordinates.
        String bases = sequenceInfo.getBases();
        preparedSequence = engine.prepare(bases);

        this.beginSearch();

        int rangeComp = 0;
        // The choice depends on mutantSearch, so setMutantSearch must be called before this
        // method.
        if (mutantSearch) {
        	rangeComp = computeMutantRange();
        } else {
        	rangeComp = computeSearchRange();
        }

        // Any range warning skips scoring but still creates empty candidate structures, so later
        // collect and store calls find empty sets rather than nulls.
        if (rangeComp != 0) {

        	// setup arrays for search
            candidateQueues[0] = new TreeSet<OligoCandidate>();
            candidateQueues[1] = new TreeSet<OligoCandidate>();
            forwardCandidates = new TreeSet[lengthVariants];
            for (int i = 0; i < lengthVariants; i++) {
                forwardCandidates[i] = new TreeSet<OligoCandidate>();
            }

            reverseCandidates = new TreeSet[lengthVariants];
            for (int i = 0; i < lengthVariants; i++) {
                reverseCandidates[i] = new TreeSet<OligoCandidate>();
            }

            probeResults = new ProbeLists[lengthVariants];
            probeResult = new ProbeLists();

        } else {
            prepareSearch();
            // The filter receives the window length and the window's absolute offset, matching the
            // pos + rangeOffset + offset coordinates used by the engine check.
            positionFilter.init(searchLength, rangeOffset + offset, lengthVariants, minLength);

	        // These tables are read by every scoring call, so they must be built before candidates
	        // are collected.
	        computeRunLengths();
	        computeEndFlags();
	        computeHairpins();
	        computeDimers();
	        computeBondCounts();
	
	        // Multiplexed type-1 searches without mismatch scoring keep candidates per length;
	        // every other search fills the shared queues and hands them to processCandidates.
	        if ( (probeParameters.isMultiplex()) &&
	        	 (!flagged) &&
	        	 (probeParameters.getSequenceType() == 1) ) {
	        	this.collectPerPositionCandidates();
	        	this.copyPerPositionCandidates();
	        	this.checkCandidatesFound();
	        } else {
	        	this.collectCandidates();
		        this.collectSecondaryCandidates();
		        processCandidates();
	        }
        }

        // Progress is set to its maximum on every path, including after a range warning, under the
        // progress object's lock.
        synchronized (progress) {
            progress.updateCurrentValue(progress.getMaxValue());
        }

        return status;
    }

    /**
     * Rescores the candidates of one length index on a copy of the window that carries the variant
     * base, producing a wild list and a mutant list in probeResults[index]. It expects
     * setProbeResultsOfIndex to have run first.
     */
    protected void buildMutantProbes(int index) {

        searchSequence = originalSequence;

        // collect candidates
        int oligoType = this.getOligoType();
        List wildProbes = new ArrayList();
        List mutantProbes = new ArrayList();
        // Collected while searchSequence is still the wild window, so the candidate bases are
        // wild.
        ArrayList candidates = collectProbesAtIndex(oligoType, index);

        //modify sequence to mutated sequence
        String mutBase = variant.getBase();
        int wildPos = 0;
        StringBuffer mutSeq = new StringBuffer(originalSequence);

        // mutationPos is 1-based in full-sequence coordinates; mutationPos 50 with rangeOffset 34
        // replaces window index 15.
        wildPos = mutationPos - rangeOffset - 1;
        mutSeq.replace(wildPos, wildPos + 1, mutBase);
        searchSequence = mutSeq.toString();

        // Tables are rebuilt on the mutated window so scoreProbe sees the mutant's runs, hairpins
        // and dimers.
        computeRunLengths();
        computeEndFlags();
        computeHairpins();
        computeDimers();
        computeBondCounts();

        // Clears the reject counters so a failure message reflects only the mutant scoring.
        resetCounters();
        float demerit;
        float rating;
        String lastBase = "";

        // score candidates
        Iterator iter = candidates.iterator();
        while (iter.hasNext()) {
        	CaptureProbe probe = (CaptureProbe) iter.next();

        	if (oligoType == 0) {
        		probe.setType(0);
        	} else {
        		probe.setType(1);
        	}

            int pos = 0;
            // Turns the 1-based start back into a window index. A sense start of 40 with
            // rangeOffset 34 gives pos 5; an antisense start marks the last base, so the length is
            // subtracted as well.
            int primerLen = probe.getLength() - minLength;
            if (oligoType == 0) {
                pos = probe.getstartPos() - rangeOffset - 1;
            } else {
                pos = probe.getstartPos() - rangeOffset - primerLen - minLength;
            }

            probe.setProbeType(1);
            demerit = scoreProbe(pos, primerLen);

            // A rejected probe yields neither a wild nor a mutant entry; a kept one adds a copy of
            // the wild probe with probe type 1.
            if (demerit == 99.9F) {
                continue;  // reject this probe
            } else {
            	wildProbes.add(new CaptureProbe(probe));
            }

            CaptureProbe newP = new CaptureProbe(probe);
            newP.setDemerit(demerit);
            // Rating is 100 × (1 − √(demerit/maxDemerit)). Demerit 1 against 5 gives about 55.3. A
            // sum above maxDemerit, such as 4.5 against 4, is negative and is clamped to 0.
            rating = (float)(100.0D * (1.0D - Math.sqrt(demerit / maxDemerit )));
            try {
                // Formatting and parsing again rounds each value to decimalFormat's precision. A
                // ParseException prints a trace and leaves the remaining fields of this probe
                // unset.
                float rate = decimalFormat.parse(decimalFormat.format(rating)).floatValue();
                if (rate <= 0.0F) {
                    rate = 0.0F;
                }
                newP.setRating(rate);
                newP.setStatus(CellValues.getStatus(rate));
                newP.setRunLength(runLengths[pos][primerLen]);
                newP.setTm(decimalFormat.parse(decimalFormat.format(tms[pos][primerLen])).floatValue());
                newP.setGCPer(decimalFormat.parse(decimalFormat.format(computeGcPercent(pos, primerLen))).floatValue());
                newP.setDimerBondIntr((byte)dimerBonds[pos][primerLen]);
                newP.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimerDg[pos][primerLen])).floatValue());
                newP.setHPBondIntr(hairpinBonds[pos][primerLen]);
                newP.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hairpinDg[pos][primerLen])).floatValue());

            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            // Bases come from the mutated window; antisense probes take the reverse complement of
            // that span.
            if (oligoType == 0) {
                newP.setBases(searchSequence.substring(pos, pos + minLength + primerLen));
                newP.setType(0);
            }
            if (oligoType == 1) {
                newP.setBases(CellValues.reverseComplement(searchSequence.substring(pos, pos + minLength + primerLen)));
                newP.setType(1);
            }

            // set type to mutant
            newP.setProbeType(2);

            mutantProbes.add(newP);
        }

        if (mutantProbes.isEmpty()) {
            addMessage(describeFailure("Mutant " + oligoName));
        }

        // Throws NullPointerException unless setProbeResultsOfIndex has created this entry.
        probeResults[index].setWildProbesList(wildProbes);
        probeResults[index].setMutantProbesList(mutantProbes);

    }

    /**
     * Same rescoring as buildMutantProbes, but over the shared queue for the oligo type, writing
     * into probeResult. The variant is applied to the current searchSequence, which is left
     * mutated afterwards. With no candidates, both lists are set empty and no message is added.
     */
    protected void buildMutantProbesFromCandidates() {

        // collect candidates
        int oligoType = this.getOligoType();
        List wildProbes = new ArrayList();
        List mutantProbes = new ArrayList();

        ArrayList candidates = collectProbesForType(oligoType);

        if (candidates.size() > 0) {
        	Iterator iter = candidates.iterator();

        	//modify sequence to mutated sequence
        	String mutBase = variant.getBase();
        	int wildPos = 0;
        	StringBuffer mutSeq = new StringBuffer(searchSequence);

        	wildPos = mutationPos - rangeOffset - 1;
        	mutSeq.replace(wildPos, wildPos + 1, mutBase);
        	searchSequence = mutSeq.toString();

        	computeRunLengths();
        	computeEndFlags();
        	computeHairpins();
        	computeDimers();
        	computeBondCounts();

        	resetCounters();
        	float demerit;
        	float rating;
        	String lastBase = "";

        	// score candidates
        	while (iter.hasNext()) {
        		CaptureProbe probe = (CaptureProbe) iter.next();

        		if (oligoType == 0) {
        			probe.setType(0);
        		} else {
        			probe.setType(1);
        		}

        		int pos = 0;
        		int primerLen = probe.getLength() - minLength;
        		if (oligoType == 0) {
        			pos = probe.getstartPos() - rangeOffset - 1;
        		} else {
        			pos = probe.getstartPos() - rangeOffset - primerLen - minLength;
        		}

        		probe.setProbeType(1);
        		demerit = scoreProbe(pos, primerLen);

        		if (demerit == 99.9F) {
        			continue;  // reject this probe
        		} else {
        			wildProbes.add(new CaptureProbe(probe));
        		}

        		CaptureProbe newP = new CaptureProbe(probe);
        		newP.setDemerit(demerit);
        		rating = (float)(100.0D * (1.0D - Math.sqrt(demerit / maxDemerit )));
        		try {
        			float rate = decimalFormat.parse(decimalFormat.format(rating)).floatValue();
        			if (rate <= 0.0F) {
        				rate = 0.0F;
        			}
        			newP.setRating(rate);
        			newP.setStatus(CellValues.getStatus(rate));
        			newP.setRunLength(runLengths[pos][primerLen]);
        			newP.setTm(decimalFormat.parse(decimalFormat.format(tms[pos][primerLen])).floatValue());
        			newP.setGCPer(decimalFormat.parse(decimalFormat.format(computeGcPercent(pos, primerLen))).floatValue());
        			newP.setDimerBondIntr((byte)dimerBonds[pos][primerLen]);
        			newP.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimerDg[pos][primerLen])).floatValue());
        			newP.setHPBondIntr(hairpinBonds[pos][primerLen]);
        			newP.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hairpinDg[pos][primerLen])).floatValue());

        		} catch (ParseException e1) {
        			e1.printStackTrace();
        		}

        		if (oligoType == 0) {
        			newP.setBases(searchSequence.substring(pos, pos + minLength + primerLen));
        			newP.setType(0);
        		}
        		if (oligoType == 1) {
        			newP.setBases(CellValues.reverseComplement(searchSequence.substring(pos, pos + minLength + primerLen)));
        			newP.setType(1);
        		}

        		// set type to mutant
        		newP.setProbeType(2);

        		mutantProbes.add(newP);
        	}

        	if (mutantProbes.isEmpty()) {
        		String desc = "Mutant " + oligoName;
        		addMessage(describeFailure(desc));
        	}
        }

        probeResult.setWildProbesList(wildProbes);
        probeResult.setMutantProbesList(mutantProbes);

    }

    /**
     * Both branches read forwardCandidates; after copyPerPositionCandidates the reverse sets are
     * those same objects.
     */
    protected ArrayList collectProbesAtIndex(int type, int index) {
        ArrayList candidates = new ArrayList();
        OligoCandidate primerAttr;
        CaptureProbe probe;

        Iterator iter = null;

        if (type == 0) {
            iter = forwardCandidates[index].iterator();
        } else {
            iter = forwardCandidates[index].iterator();
        }

        while (iter.hasNext()) {
            primerAttr = (OligoCandidate) iter.next();

            // Skipped positions and candidates carrying the 99.9 reject value are left out.
            if (isSkipped(primerAttr.position, primerAttr.extraLength)) {
                continue;
            }

            if (primerAttr.demerit == 99.9F) {
                continue;
            }

            probe = new CaptureProbe();
            probe.setType(type);
            probe.setProbeType(0);

            // Starts are 1-based full-sequence positions that include offset: sense starts name
            // the first base and antisense starts the last. Position 5, rangeOffset 34, offset 0,
            // minLength 20 and 1 extra base give 40 for sense and 60 for antisense, which spans
            // bases 40 to 60.
            if (type == 0) {
                this.fillSense(primerAttr.position, primerAttr.extraLength, probe);
                probe.setStartPos(primerAttr.position + rangeOffset + offset + 1);
            } else {
                this.fillAntisense(primerAttr.position, primerAttr.extraLength, probe);
                probe.setStartPos(primerAttr.position + rangeOffset + offset + primerAttr.extraLength + minLength);
            }

            // The status comes from the rating that fillSense or fillAntisense set on the probe.
            probe.setStatus(CellValues.getStatus(probe.getRating()));

            if (mutantSearch) {
            	probe.setOligoStatus(1);
            }

            candidates.add(probe);
        }

        return candidates;
    }


    /**
     * type indexes candidateQueues directly, so only 0 and 1 are valid. Outside mode 3 both queues
     * are the same set and return the same candidates.
     */
    protected ArrayList collectProbesForType(int type) {
        ArrayList candidates = new ArrayList();

        for (OligoCandidate primerAttr : candidateQueues[type]) {

            if (isSkipped(primerAttr.position, primerAttr.extraLength)) {
                continue;
            }

            if (primerAttr.demerit == 99.9F) {
                continue;
            }

            CaptureProbe probe = new CaptureProbe();
            probe.setType(type);
            probe.setProbeType(0);

            if (type == 0) {
                this.fillSense(primerAttr.position, primerAttr.extraLength, probe);
                probe.setStartPos(primerAttr.position + rangeOffset + offset + 1);
            } else {
                this.fillAntisense(primerAttr.position, primerAttr.extraLength, probe);
                probe.setStartPos(primerAttr.position + rangeOffset + offset + primerAttr.extraLength + minLength);
            }

            probe.setStatus(CellValues.getStatus(probe.getRating()));

            if (mutantSearch) {
            	probe.setOligoStatus(1);
            }

            candidates.add(probe);
        }
        return candidates;
    }

    public void setProbeResultsOfIndex() {
    	
    	// Saved before collecting so buildMutantProbes can restore the wild window for every
    	// length index.
    	this.originalSequence = searchSequence;
        for (int i = 0; i < lengthVariants; i++) {
            probeResults[i] = new ProbeLists();
            ArrayList probes = collectProbesAtIndex(this.getOligoType(), i);
            probeResults[i].setProbesList(probes);
            probeResults[i].setWildProbesList(null);
            probeResults[i].setMutantProbesList(null);
            // Each per-length entry holds only the plain probe list, with type 3 and no wild or
            // mutant lists.
            probeResults[i].setProbeType(3);
        }
    }

    /**
     * Non-zero sequence types store the plain probe list with type 1. Type 0 rebuilds wild and
     * mutant lists for every mutant base, labels them 2 when multiplexed and 0 otherwise, then
     * shifts their starts.
     */
    public void storeResults() {
        probeResult = new ProbeLists();
        if (this.probeParameters.getSequenceType() != 0) {
	        ArrayList probes = collectProbesForType(this.getOligoType());
	        probeResult.setProbesList(probes);
	        probeResult.setWildProbesList(null);
	        probeResult.setMutantProbesList(null);
	        probeResult.setProbeType(1);
        } else {
        	int oligoType = this.getOligoType();
        	List probes = collectProbesForType(oligoType);
        	this.buildMultipleMutantProbes(oligoType, probes);
        	probeResult.setProbesList(null);
        	if (this.probeParameters.isMultiplex()) {
        		probeResult.setProbeType(2);
        	} else {
        		probeResult.setProbeType(0);
        	}

        	// Starts are shifted by startOffset (the segment's start), a given probe's too. storeResultsFrom
        	// never shifts them.
			this.offsetProbeStarts(probeResult.getWildProbesList(), probeResult.getMutantProbesList());
        }
    }

    /**
     * Same packaging as storeResults but for a caller-supplied list and oligo type; no startOffset
     * shift is applied here.
     */
    public void storeResultsFrom(int oligoType, List probes) {
        probeResult = new ProbeLists();
        if (this.probeParameters.getSequenceType() != 0) {
	        probeResult.setProbesList(probes);
	        probeResult.setWildProbesList(null);
	        probeResult.setMutantProbesList(null);
	        probeResult.setProbeType(1);
        } else {
        	this.buildMultipleMutantProbes(oligoType, probes);
        	probeResult.setProbesList(null);
        	if (this.probeParameters.isMultiplex()) {
        		probeResult.setProbeType(2);
        	} else {
        		probeResult.setProbeType(0);
        	}
        }
    }


    /**
     * Mutant-window counterpart of scoreCandidate without the bounds, position-filter, specificity
     * and mismatch checks, so callers must keep the probe inside the window. Terms are checked in
     * the order center, run, hairpin, dimer, Tm; only the first failing term's counter is
     * incremented.
     */
    protected float scoreProbe(int start,  int probeExtraLen) {
        float demeritCenter;
        float tmDemerit;
        float runDemerit;
        float hpDemerit;
        float dimerDemerit;
        int   runLen;
        float demerit = 99.9F;


        if (endRejected[start][probeExtraLen]) {
            endRejects++;
            return demerit;
        }

        // Distance uses the mutation's mutant middle position rather than getMiddlePos; the
        // midpoint formula matches scoreCandidate's.
        int mutPosition = mutation.getMutantMidPos();
        float dist = Math.abs((start + rangeOffset + ((minLength + probeExtraLen) / 2) + 1) - mutPosition);
        if (dist == 0.0f) {
        	dist = 0;
        } else if ((maxBasesFromCenter == 0) && (dist > 0)) {
        	dist = 1.1f;
        } else if ((dist <= maxBasesFromCenter) && (dist > 0)) {
        	dist = 1 / (1 + (maxBasesFromCenter - dist));
        }
        dist = centerWeight * dist;
        demeritCenter = dist * dist;

        if (demeritCenter < 1.0f) {
        	//runDemerit
            runLen = runLengths[start][probeExtraLen];
            if ((runLen > 0) && (runLen <= probeParameters.getMaxRunLen()) ) {
                runLen--;
            }
            runDemerit = runWeight * runLen;
            runDemerit = runDemerit * runDemerit;
            if (runDemerit < 1.0f) {
            	hpDemerit = hairpinDg[start][probeExtraLen];
                hpDemerit = hairpinWeight * hpDemerit;
                hpDemerit = hpDemerit * hpDemerit;
                if (hpDemerit < 1.0f) {
                	//dimerDemerit
                	dimerDemerit =  dimerDg[start][probeExtraLen];
                    dimerDemerit = dimerWeight * dimerDemerit;
                    dimerDemerit = dimerDemerit * dimerDemerit;
                    if (dimerDemerit < 1.0f) {
                    	//tm
                        tms[start][probeExtraLen] = computeTm(start, start + minLength + probeExtraLen - 1);
                        tmDemerit = tmWeight * (tms[start][probeExtraLen] - optimalTm);
                        if (tmDemerit >= 1.0f) {
                            tmHighCount++;
                        }

                        if (tmDemerit <= -1.0f) {
                            tmLowCount++;
                        }
                        tmDemerit = tmDemerit * tmDemerit;
                        if (tmDemerit < 1.0f) {
                        	// The sum includes no mismatch term, so rescored probes can differ
                        	// from their first score even at the same position.
                        	demerit = runDemerit + tmDemerit + demeritCenter + hpDemerit + dimerDemerit;
                        }
                    } else {
                        dimerRejects++;
                    }
                } else {
                    hairpinRejects++;
                }
            } else {
                runRejects++;
            }
        } else {
            centerRejects++;
        }

        return demerit;
    }

    public ProbeLists[] getProbeResults() {
        return probeResults;
    }

    public ProbeLists getProbeResult() {
        return probeResult;
    }


    public int getMode() {
        return searchMode;
    }

    /**
     * Sets startOffset, which only offsetProbeStarts applies; the offset field used during the
     * search is not changed.
     */
    public void setOffset(int offset) {
    	this.startOffset = offset;
    }

    /**
     * An unset mutation start (Integer.MAX_VALUE) selects the expression search location;
     * otherwise the SNP location is used. Both cast oligoParameters to ProbeParameters.
     */
    public int getProbeSearchLocation() {
        if (mutation.getStartPos() == Integer.MAX_VALUE) {
        	return ((ProbeParameters)oligoParameters).getExpProbeSearchLocation();
        } else {
        	return ((ProbeParameters)oligoParameters).getSNPProbeSearchLocation();
        }
    }

    /**
     * Computes the range of sequence around the target to search for a pattern
     * and sets appropriate data members
     * @return 0 no error, 1 warning
     */
    protected int computeMutantRange() {

    	// The probe length is fixed to the target length, so exactly one length variant is
    	// searched.
    	minLength = target.length();
    	maxLength = minLength;

    	lengthVariants = maxLength - minLength + 1;

    	// The first occurrence of target is used. If target does not occur, modes 2 and 4 stop
    	// with a warning.
    	int initTargetPositionStart = fullSequence.indexOf(target);
    	if (initTargetPositionStart < 0 && (searchMode == 2 || searchMode == 4)) {
    		addMessage(ProbeBundle.getValue("CAPTURE_PROBE_MUTATION_POSITION_ERR_MSG"));
    		status = 1;
    		valid = false;
    		return status;
    	}
    	// Inclusive 0-based index of the target's last base.
    	int initTargetPositionEnd = initTargetPositionStart + (target.length() - 1);

        int maxLengthRange = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
        int seqLength = fullSequence.length();

        if (seqLength <= minLength) {
            addMessage(ProbeBundle.getValue("SMALL_SEQ"));
            status = 1;
            valid = false;
            return status;
        }

        rangeOffset = 0;
        rangeStart = 1;
        switch (searchMode) {
        case 2:
        	// Mode 2 searches exactly the target's span. A target at index 100 with 30 bases gives
        	// rangeStart 101, rangeEnd 130 and rangeOffset 100.
        	searchSequence = fullSequence.substring(initTargetPositionStart, initTargetPositionEnd + 1);
        	// look only in the part where the target sequence is located
        	rangeStart = initTargetPositionStart + 1;
            rangeEnd = initTargetPositionEnd + 1;
            rangeOffset = rangeStart - 1;

            break;

        case 4:
            // Same end-of-sequence checks as computeSearchRange but with the target length; the
            // mutation middle must then also fall inside the target's span.
            int mutPosition = mutation.getMiddlePos();
            if (mutPosition <= (minLength / 2) - maxBasesFromCenter) {
                addMessage(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
                status = 1;
                valid = false;
                return status;
            }

            if (mutPosition >= (seqLength - (minLength / 2 - 1)) + maxBasesFromCenter) {
                addMessage(ProbeBundle.getValue("SNP_AT_END_OF_SEQ"));
                status = 1;
                valid = false;
                return status;
            }

            rangeStart = initTargetPositionStart + 1;
            rangeEnd = initTargetPositionEnd + 1;
            rangeOffset  = rangeStart - 1;

            if (!((mutPosition >= rangeStart) &&
            		(mutPosition <= rangeEnd))) {
            	addMessage(ProbeBundle.getValue("CAPTURE_PROBE_MUTATION_POSITION_ERR_MSG"));
                status = 1;
                valid = false;
                return status;
            }

            break;

        default:
            break; //no changes to the range
        }


        // set the sequence to search within
        searchSequence = fullSequence.substring(rangeStart - 1, rangeEnd);
        searchLength = searchSequence.length();

        // Every warning here also clears valid, unlike computeSearchRange.
        if (searchLength < minLength) {
            addMessage(ProbeBundle.getValue("SMALL_SEQ"));
            status = 1;
            valid = false;
        }

        if (rangeEnd - rangeStart + 1 < minLength) {
            addMessage(ProbeBundle.getValue("SMALL_AMPLICON"));
            status = 1;
            valid = false;
        }

        return status;
    }

    public void setTarget(String expSequence) {
        this.target = expSequence;
    }

    public String getTarget() {
        return this.target;
    }

    /**
     * Builds " No <type> found:", adding the reject count and summary when some candidates were
     * rejected. In a mutant search with any center rejects, the whole text is replaced by the
     * position error and valid is cleared.
     */
    protected String describeFailureForSearch(String type) {
        String errDesc = getRejectionSummary();
        StringBuffer str = new StringBuffer(" No ");
        str.append(type);
        str.append(" found: ");
        if (rejectedCount > 0) {
            str.append(countFormat.format(rejectedCount));
            str.append(" rejected (");
            str.append(errDesc);
            str.append(" )");
        }

        if ((mutantSearch) && (centerRejects > 0)) {
			str = new StringBuffer(ProbeBundle.getValue("CAPTURE_PROBE_MUTATION_POSITION_ERR_MSG"));
			valid = false;
		}
        return str.toString();
    }

    /**
     * Produces the same text and sets the same flag as describeFailureForSearch; it is used for
     * the mutant lists.
     */
    protected String describeFailure(String type) {
        String errDesc = getRejectionSummary();
        StringBuffer str = new StringBuffer(" No ");
        str.append(type);
        str.append(" found: ");
        if (rejectedCount > 0) {
            str.append(countFormat.format(rejectedCount));
            str.append(" rejected (");
            str.append(errDesc);
            str.append(" )");
        }

        if ((mutantSearch) && (centerRejects > 0)) {
			str = new StringBuffer(ProbeBundle.getValue("CAPTURE_PROBE_MUTATION_POSITION_ERR_MSG"));
			valid = false;
		}
        return str.toString();
    }

    /**
     * For each mutant base, rebuilds the window with the mutant applied and rescores every oligo
     * at its own place (moved to the best placement only when that place is outside the window).
     * Results are grouped per oligo.
     */
    protected void buildMultipleMutantProbes(int oligoType, List oligos) {
        // With an empty oligo list, both result lists are set empty and no failure message is
        // added.
        ArrayList wildProbes = new ArrayList();
        List mutantProbes = new ArrayList();

        // keep the original sequence and flank
        String tmpSeq = searchSequence;

        // get mutant bases
        List mutBases = mutation.getMutantBases();
        // Number of mutant bases; it is used later to regroup the flat result list by oligo.
        int panelSize = mutBases.size();

        if (oligos.size() > 0) {

            int numOligos = oligos.size();

            // set up arrays for results
            ArrayList<CaptureProbe> wildcandidates = new ArrayList<CaptureProbe>(numOligos);
            for (int i = 0; i < numOligos; i++) {
                wildcandidates.add(null);
            }

            List allProbes = new ArrayList<CaptureProbe>();

            // for each mutant find oligos

            // modify sequence to mutated sequence
            String mutantBase;
            int mutStart;
            int mutEnd;

            for (int mutant = 0; mutant < mutBases.size(); mutant++) {


            	// This changes the shared mutation object. After the loop it holds the last
            	// mutant's text.
            	// a deletion ("-") leaves the base out of the mutant
            	mutation.setRawText("-".equals(mutBases.get(mutant)) ? "" : (String) mutBases.get(mutant));

            	// mutation location
            	int mutPosition = mutation.getMiddlePos();

            	mutantBase = mutation.getRawText();
            	int seqLength = fullSequence.length();

            	int leftToTrim = 0;
            	int rightToTrim = 0;

            	// A shorter mutant widens the window by the reference-minus-mutant difference:
            	// reference 5 and mutant 1 move rangeStart 2 earlier and rangeEnd 2 later. For an
            	// insertion the difference is negative, so reference 1 and mutant 3 narrow the
            	// window by 1 on each side.
            	if (mutation.getRawText().length() < maxLength) {
            		int minus = mutation.getReferenceText().length() - mutation.getRawText().length();
            		leftToTrim = minus / 2;
            		rightToTrim = minus - leftToTrim;
            	} else {
            		// only the mutant text is cut to the maximum length
            		int plus = mutation.getRawText().length() - maxLength;
            		// Cuts the mutant text evenly around its center: 30 bases with maxLength 25
            		// gives a cut of 5, keeping substring(2, 27).
            		int cutLeft = plus / 2;
            		mutantBase = mutation.getRawText().substring(cutLeft, mutation.getRawText().length() - (plus - cutLeft));
            	}

            	// Same centering as mode 4 of computeSearchRange, adjusted by the two values above
            	// and clipped to the sequence.
            	rangeStart = Math.max(1, mutPosition - (maxLength / 2) - maxBasesFromCenter - leftToTrim);
            	rangeEnd = Math.min(seqLength, mutPosition + ((maxLength - 1) / 2) + maxBasesFromCenter + rightToTrim);
            	rangeOffset  = rangeStart - 1;

            	StringBuffer mutSeq = new StringBuffer(fullSequence.substring(rangeStart - 1, rangeEnd));

            	// Converts 1-based mutation bounds to window indexes: mutationStart 50 with
            	// rangeOffset 34 gives index 15.
            	mutStart = mutationStart - rangeOffset - 1;
            	mutEnd = mutationEnd - rangeOffset - 1;

            	// A reference of "-" marks an insertion before mutStart; otherwise the inclusive
            	// reference span is replaced by the mutant text.
            	if (mutation.getReferenceText().equals("-")) {
            		mutSeq.insert(mutStart, mutantBase);
            	} else {
            		mutSeq.replace(mutStart, mutEnd + 1, mutantBase);
            	}

            	searchSequence = mutSeq.toString();

            	// set area to search
            	searchLength = searchSequence.length();

            	// reset scores
            	tms = new float[searchLength][lengthVariants];

            	computeRunLengths();
            	computeEndFlags();
            	computeHairpins();
            	computeDimers();
            	computeBondCounts();

            	resetCounters();
            	float demerit;
            	float rating;
            	String lastBase = "";

            	// score oligos
            	// for each oligo score it at all positions, choose best one
            	Iterator iter = oligos.iterator();
            	// Oligos are visited in the same order on every mutant pass, so allProbes fills
            	// mutant by mutant: all oligos for mutant 0, then all for mutant 1, and so on.
            	int counter = 0; // wild number
            	while (iter.hasNext()) {
            		CaptureProbe probe = (CaptureProbe) iter.next();

            		if (oligoType == 0) {
            			probe.setType(0);
            		} else {
            			probe.setType(1);
            		}

            		// the start positions of the given oligos refer to the sequence: the same place in the mutant window
            		int pos = 0;
            		int primerLen = probe.getLength() - minLength;
            		if (oligoType == 0) {
            			pos = probe.getstartPos() - rangeOffset - 1;
            		} else {
            			pos = probe.getstartPos() - rangeOffset - primerLen - minLength;
            		}

            		probe.setProbeType(1);
            		// The mutant is the wild probe's own window with the mutant base (0 is the window's
            		// first base); only a window outside the mutant's range falls through to the full
            		// scan below. A position outside the window is then moved to the nearest placement
            		// inside it, so later array reads stay in range.
            		boolean ownWindow = pos >= 0 && pos + minLength + primerLen <= searchLength;
            		demerit = ownWindow ? scoreProbe(pos, primerLen) : 99.9F;
            		if (!ownWindow) {
            			// Clamping keeps later table reads in range: -3 becomes 0 and 25 becomes
            			// 18 in the example above.
            			pos = Math.max(0, Math.min(pos, searchLength - minLength - primerLen));
            		}

            		int minPosition = 0;
            		int minExtra = 0;
            		boolean minpositionSet = false;
            		// a given probe's mutant keeps the given window
            		if (!ownWindow && !mutantSearch) {
            			// score the oligo at all positions and keep the best one
            			float minDemerit = 99.9F;
            			for (int i = 0; i < searchLength; i++) {
            				for (int j = 0; j < lengthVariants; j++) {
            					if (i + minLength + j - 1 < searchLength) {
            						float unsortedDemerit = scoreProbe(i, j);
            						if (minDemerit > unsortedDemerit) {
            							minpositionSet = true;
            							minDemerit = unsortedDemerit;
            							minPosition = i;
            							minExtra = j;
            						}
            					}
            				}
            			}

            			if (minpositionSet) {
            				pos = minPosition;
            				primerLen = minExtra;
            			}
            		} // end if (!ownWindow)

            		// Scores the final placement, repeating the earlier call when the probe stayed
            		// in its own window.
            		demerit = scoreProbe(pos, primerLen);
            		// A rejected probe may have been refused before Tm was computed, so Tm is
            		// filled in here to give the report a value for this placement.
            		if (demerit == 99.9F) {
            			if (!mutantSearch) {
            				tms[pos][primerLen] = computeTm(pos, pos + minLength + primerLen - 1);
            			} else {
            				tms[pos][primerLen] = computeTm(pos, pos + minLength + primerLen - 1);
            			}

            		}

            		CaptureProbe probeWild = new CaptureProbe();
            		// 1-based full-sequence starts built from the mutant window, without the
            		// offset field; antisense starts again name the last base.
            		int startPos = 0;
            		if (oligoType == 0) {
            			startPos = pos + rangeOffset + 1;
            		} else {
            			startPos = pos + rangeOffset + primerLen + minLength;
            		}

            		probeWild.setDemerit(demerit);
            		// A rejected probe's 99.9 gives a large negative rating (about −347 against
            		// 5), which is clamped to 0.
            		rating = (float)(100.0D * (1.0D - Math.sqrt(demerit / maxDemerit )));
            		try {
            			float rate = decimalFormat.parse(decimalFormat.format(rating)).floatValue();
            			if (rate <= 0.0F) {
            				rate = 0.0F;
            			}

            			probeWild.setStartPos(startPos);
            			probeWild.setLength(minLength + primerLen);
            			probeWild.setRating(rate);
            			probeWild.setStatus(CellValues.getStatus(rate));
            			probeWild.setRunLength(runLengths[pos][primerLen]);
            			probeWild.setTm(decimalFormat.parse(decimalFormat.format(tms[pos][primerLen])).floatValue());
            			probeWild.setGCPer(decimalFormat.parse(decimalFormat.format(computeGcPercent(pos, primerLen))).floatValue());
            			probeWild.setDimerBondIntr((byte)dimerBonds[pos][primerLen]);
            			probeWild.setDimerDgIntr(decimalFormat.parse(decimalFormat.format(dimerDg[pos][primerLen])).floatValue());
            			probeWild.setHPBondIntr(hairpinBonds[pos][primerLen]);
            			probeWild.setHPDgIntr(decimalFormat.parse(decimalFormat.format(hairpinDg[pos][primerLen])).floatValue());

            		} catch (ParseException e1) {
            			e1.printStackTrace();
            		}

            		// replace with actual
            		if (oligoType == 0) {
            			probeWild.setBases(searchSequence.substring(pos, pos + minLength + primerLen));
            			probeWild.setType(0);
            		}
            		if (oligoType == 1) {
            			probeWild.setBases(CellValues.reverseComplement(searchSequence.substring(pos, pos + minLength + primerLen)));
            			probeWild.setType(1);
            		}

            		// set type to mutant
            		probeWild.setProbeType(2);
            		// The wild entry is a copy of the given oligo, taken only on the first mutant
            		// pass.
            		if (wildcandidates.get(counter) == null) {
            			wildcandidates.set(counter, new CaptureProbe(probe));
            		}

            		allProbes.add(probeWild);

            		counter++;
            	}
            }// end of mutant

            wildProbes = wildcandidates;

            // group the mutant probes by oligo:
            // i - oligo number, j - mutant number
            for (int i = 0; panelSize > 0 && i < allProbes.size() / panelSize; i++) {
                int offset = 0;

                for (int j = 0; j < panelSize; j++) {
                    mutantProbes.add(allProbes.get(i + j * (allProbes.size() / panelSize)));
                }

            }

            if (mutantProbes.isEmpty()) {
                String desc = "Mutant " + oligoName;
                addMessage(describeFailure(desc));
            }

        } // end of if oligos > 0

        // Both lists are replaced even when empty; the wild list then holds one copy per oligo.
        probeResult.setWildProbesList(wildProbes);
        probeResult.setMutantProbesList(mutantProbes);

    }

    // adjust the starting positions
	protected void offsetProbeStarts(List wildProbes, List mutantProbes) {
		// Changes the probes in place, and starts of 0 are left as they are. Both lists must be
		// non-null; storeResults receives them from buildMultipleMutantProbes, which always sets
		// them.
		for (int i = 0; i < wildProbes.size(); i++) {
			CaptureProbe probe = (CaptureProbe) wildProbes.get(i);
			if (probe.getstartPos() != 0) {
				probe.setStartPos(probe.getstartPos() + startOffset);
			}
		}

		for (int i = 0; i < mutantProbes.size(); i++) {
			CaptureProbe probe = (CaptureProbe) mutantProbes.get(i);
			if (probe.getstartPos() != 0 ) {
				probe.setStartPos(probe.getstartPos() + startOffset);
			}
		}
	}

	/**
	 * Returns the shared object; after buildMultipleMutantProbes its raw text is the last
	 * mutant's.
	 */
	public MutationFeature getMutationInfo() {
		return mutation;
	}

	/**
	 * Read by runSearch to choose the range method, so set it before searching.
	 */
	public void setMutantSearch(boolean mutantSearch) {
		this.mutantSearch = mutantSearch;
	}

	public boolean isMutantSearch() {
		return mutantSearch;
	}

	/**
	 * Reports false once any range warning or mutant center-reject message has cleared the flag.
	 */
	public boolean isValid() {
		return valid;
	}


    /** Number of messages (errors) the search left. */
    public int getErrorCount() {
        return messages.size();
    }

    /** The search's messages as one text. */
    public String getMessage() {
        // Joins with single spaces; no messages gives an empty string.
        return String.join(" ", messages);
    }

    /** Replaces the messages with the given one. */
    public void setMessage(String message) {
        // Discards every earlier message, so getErrorCount returns 1 afterwards.
        messages.clear();
        messages.add(message);
    }
}
