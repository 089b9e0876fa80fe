/*
 * Searches a working window of a target sequence for adjacent probe pairs and turns the surviving
 * pairs into NEATProbePair objects. searchProbes drives one run. validateSequenceLength picks the
 * window, the inherited precomputation steps run, and findCandidates scores every start and length
 * combination with scoreCandidate, passing each acceptable second probe to evaluatePair, which
 * adds OligoPairs to candidatePairs for the current strand. Score and Tm tables are indexed
 * [start][length index], where the real length is minHybridLen plus the index, and scoreCandidate
 * must fill an entry before evaluatePair reads it. removeNearbyPairs optionally thins the set,
 * buildProbes replaces its contents with probe pairs, and the reject counters feed the failure
 * messages.
 */
package com.braderen.neat.search;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.check.TemplateStructScorer;
import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.oligo.data.OligoPair;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerChecker;
import com.braderen.common.probe.search.BaseProbeSearcher;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.NEATProbeParameters;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.db.AppData;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Search type 0 uses template-structure scoring and ligation-site checks; search type 1 adds
 * penalties for distance from the fragment span given in fragments.
 */
public class NEATProbeSearcher extends BaseProbeSearcher {
	private NEATSearchParameter searchParameter;
	private NEATProbeParameters probeParameters = null;
	/**
	 * Holds MlpaVariant objects; only the first fragment's start and the last fragment's end bound
	 * the span used by the window checks.
	 */
	private Vector fragments = new Vector();
	private boolean isMlpaStyle = true;
	/**
	 * Subtracted from fragment positions to bring them into window coordinates, and added to each
	 * built probe's start position in buildProbes.
	 */
	private int offset = 0;
	private int masterSetNo = 0;
	
	/**
	 * Used by buildProbes as a fallback set when a run leaves no candidates, and cleared when it
	 * does not.
	 */
	private TreeSet savedPairs = new TreeSet();
	
	private boolean isInitialized = false;	
	
	/**
	 * The constructors replace this placeholder with a scorer built on the real TemplateStruct and
	 * minHybridLen.
	 */
	protected TemplateStructScorer templateScorer = new TemplateStructScorer(new TemplateStruct(), 10);
	protected int secStructRejects;
	private TemplateStruct templateStruct;
	private int ligationRejects;
			
	/**
	 * Upper bound on stored candidate pairs in evaluatePair when limitResults is set.
	 */
	public final int maxPairs = 1000;
	/**
	 * Minimum distance in positions between kept pairs in removeNearbyPairs.
	 */
	public final int minProbeSpacing = 100;

	private int gcRejects = 0;
	private int tmRejects = 0;
	private int crossDimerRejects = 0;
	private int startsWithTRejects = 0;
	
	/**
	 * Antisense counterparts of the inherited sense tables, with the same [start][length index]
	 * shape; allocateArrays creates them.
	 */
	float [][] antiSenseTm;
	float [][] antiSenseScore;
 
		
	/**
	 * Full constructor with fragment list, style flag and coordinate offset; the search
	 * parameter's NEAT probe parameters also serve as the base class parameters.
	 */
	public NEATProbeSearcher(String name,Snp snp,DataSource2 dataSource,NEATSearchParameter searchParameter,						
			             ReactionConditions parameters,SeqInfo si,BindingChecker bc,Vector fragments,
			             boolean isMlpaStyle, int offset, int masterSetNo,
			             PrimerChecker primerChecker, TemplateStruct templateStruct) {
		super(name, snp, dataSource, searchParameter.getNEATProbeParameter(), parameters, si, bc);
		
		this.fragments = fragments;
		this.isMlpaStyle = isMlpaStyle;
		this.searchParameter = searchParameter;
		this.probeParameters = this.searchParameter.getNEATProbeParameter();
		this.masterSetNo = masterSetNo;
		this.primerChecker = primerChecker;	
		// initHybridRange sets minHybridLen, and the scorer built below receives that value, so
		// this call must come first.
		initHybridRange();
		this.offset = offset;
		this.templateStruct = templateStruct;
		this.templateScorer = new TemplateStructScorer(templateStruct, minHybridLen);
	}
	
	/**
	 * Leaves fragments empty, isMlpaStyle true and offset 0, so fragment-based checks see a span
	 * of -1 to -1.
	 */
	public NEATProbeSearcher(String name,Snp snp,DataSource2 dataSource,NEATSearchParameter searchParameter,						
            ReactionConditions parameters,SeqInfo si,BindingChecker bc,int masterSetNo,
            PrimerChecker primerChecker, TemplateStruct templateStruct) {
		super(name, snp, dataSource, searchParameter.getNEATProbeParameter(), parameters, si, bc);
		
		this.searchParameter = searchParameter;
		this.probeParameters = this.searchParameter.getNEATProbeParameter();
		this.masterSetNo = masterSetNo;
		this.primerChecker = primerChecker;	
		initHybridRange();
		this.templateStruct = templateStruct;
		this.templateScorer = new TemplateStructScorer(templateStruct, minHybridLen);
	}
	
	/**
	 * Taking min and max tolerates swapped settings: a minimum of 30 and a maximum of 20 give
	 * minHybridLen 20, maxHybridLen 30 and hybridLenRange 11, so length indexes run from 0 to 10.
	 */
	public void initHybridRange() {
		minHybridLen = Math.min(
				  probeParameters.getHybridSeqMinLen(),
				  probeParameters.getHybridSeqMaxLen());
		maxHybridLen = Math.max(
					 probeParameters.getHybridSeqMinLen(),
					 probeParameters.getHybridSeqMaxLen());
		hybridLenRange = maxHybridLen - minHybridLen + 1;
	}
	
	/**
	 * Returns 0 when the search may proceed and 1 otherwise, with the status message set; it also
	 * fixes workSeq, workLen, scanOffset and the scan positions that every later step indexes
	 * against.
	 */
	protected int validateSequenceLength()  {
		int maxSubSeqLen = Integer.parseInt(GeneralBundle.getValue("MAX_LENGTH_RANGE"));
		int len = sequence.length();
		
		// sequence is too small
		if(len < minHybridLen){
			setStatusMessage(MSGBundle.getValue("SMALL_SEQ"));
			status = 1;
			return status;
		}
		// sequence is too small: min_of_min * 2		
		if(len < (probeParameters.getHybridSeqMinLen() + probeParameters.getHybridSeqMinLen())){
			setStatusMessage(MSGBundle.getValue("SMALL_SEQ"));
			status = 1;
			return status;
		}
						
		int end = 0 ;
		
		// Template-structure mode treats rangeFrom as a 1-based inclusive start and rangeTo as an
		// inclusive end; for example, from 101 to 400 gives substring(100, 400), a 300-base
		// window. When start is not below end, the window fields are left as they were.
		if(baseParameters.isAvoidTemplateStruct() && searchParameter.getSearchType() == 0)  {
			int start = templateStruct.getRangeFrom();
			end = templateStruct.getRangeTo();			
			if (start < end) {
				scanStartPos = start;				
				scanOffset = start-1;
				workSeq = sequence.substring(scanOffset, end);
				workLen = workSeq.length();
				scanEndPos = end;			
				scanMode = 2;
			}
		} else {
				scanStartPos = 1;
				scanOffset = 0;
				if(sequence.substring(scanOffset).length() > maxSubSeqLen){
					workSeq = sequence.substring(scanOffset,maxSubSeqLen);
				} else {
					workSeq = sequence.substring(scanOffset);
				}	
				scanEndPos = workSeq.length();
				workLen = workSeq.length();
		}
		if (workLen < minHybridLen){
			setStatusMessage(MSGBundle.getValue("SMALL_SEQ"));
			status = 1;				
		}
		// A pair needs two probes of at least minHybridLen bases each, so a shorter window cannot
		// hold one.
		if (workLen < (2 * minHybridLen)){
			setStatusMessage(MSGBundle.getValue("SMALL_SEQ"));
			status = 1;				
		}
		return status;		
	}
	
	/**
	 * Runs a whole search; ligationPos is only passed through to evaluatePair's
	 * unique-ligation-site check. The progress bar is set to its maximum even when validation
	 * fails.
	 */
	public int searchProbes(int ligationPos) {		
		
		target.prepare();	     			 
	    int limStartPos = 0;
	    int limEndPos = target.getLength()/2;
	    initSearch();
    	if(validateSequenceLength() == 0){     						  			 
			// The arrays are sized from workLen, so they can only be allocated after
			// validateSequenceLength has fixed the window.
			allocateArrays();
			// findCandidates keeps only single-probe penalties below this raised maxDemerit, and
			// buildProbes derives ratings from it.
			maxDemerit += 1.0;
			
			maskChecker.init(workLen, scanOffset, hybridLenRange, minHybridLen);
			
			calculateGcContent();
			calculateTmValues();
        	calculateDuplex();
        	calculateHairpin();
    		calculateDinucleotide();
			// Runs after the precomputation steps, because scoreCandidate reads per-position
			// tables such as runLengths, gcDiff and tempDiff.
			findCandidates(ligationPos);
			
			// Spacing is thinned only in search type 0 without a unique ligation site; otherwise
			// every stored pair reaches buildProbes.
			if (searchParameter.getSearchType() == 0 
					&& !probeParameters.isUniqueLigationSite())
			{
				removeNearbyPairs();
			}
			
			buildProbes();	
			finishSearch();
    	}
		synchronized(progress){
		    progress.updateCurrentValue(progress.getMaxValue());     
		}	
		return status;
	}
	
	// keeps only pairs that lie at least minProbeSpacing apart from every pair already kept
	public void removeNearbyPairs() {
		// Works in the set's own iteration order. The first element is seeded, then each pair is
		// kept only if its position is at least minProbeSpacing from every kept pair. For example,
		// with kept positions 50 and 200, a pair at 260 is dropped because it is 60 from 200,
		// while one at 300 is kept. The seeded pair meets itself at distance 0, so it is not added
		// twice.
		TreeSet pairs = new TreeSet();
		
		if (candidatePairs[getStrandType()].size() > 0) {
		
			pairs.add((OligoPair)candidatePairs[getStrandType()].first());
			for (OligoPair newPair : candidatePairs[getStrandType()]) {										
				boolean pairToClose = false;
				for (OligoPair curPair : (TreeSet<OligoPair>)pairs) {
					if (Math.abs(curPair.getPosition() - newPair.getPosition()) < minProbeSpacing) {
						pairToClose = true;
						break;
					}
				}	
				if (!pairToClose) {
					pairs.add(newPair);
					// Past maxResults, the last element in sort order is dropped, so the set stays
					// at the limit.
					if (limitResults && pairs.size() > maxResults) {
						pairs.remove(pairs.last());
					}
				}
			}
			
			candidatePairs[getStrandType()].clear();
			candidatePairs[getStrandType()].addAll(pairs);
			
		} 
	}
	
	/**
	 * Tries every first-probe start from 0 to workLen - 2*minHybridLen and every length index,
	 * then every length of a second probe placed right after the first. The returned value is
	 * status; count is not returned.
	 */
	protected int findCandidates(int ligationPos){		
		int actWorkLen = workLen - (2*minHybridLen);
		int count = 0;			
		for (int loop1 = 0; loop1 < actWorkLen + 1; loop1++) {	
			for (int loop2 = 0; loop2 < hybridLenRange; loop2++) {

				float p1Penalty = scoreCandidate(loop1, loop2, true);	
				if (searchParameter.getSearchType() == 1 
						&& probeParameters.isOutputSenseProbe())
				{					
					// In search type 1 with sense output, a distance penalty of 1 or more skips
					// this length, and a smaller one is added to the score.
					float penalty = calcDistancePenalty(loop1, loop2);
					if (penalty < 1.0f) {
						p1Penalty += penalty;
					} else {
						continue;
					}
				}
					
				// The sense score is stored only when the candidate passes, and evaluatePair reads
				// it later.
				if (p1Penalty < maxDemerit) {
					senseScore[loop1][loop2] = p1Penalty;
				}
				else {
					continue;
				}				
								
				// The second probe starts just past the first probe's last base: with minHybridLen
				// 20, loop1 5 and loop2 3, the first probe covers 5 to 27 and the second starts at
				// 28. scoreCandidate's range check rejects second probes that would run past the
				// window.
				if ((loop1 + minHybridLen + loop2) < workLen){
					for (int loop3 = 0; loop3 < hybridLenRange; loop3++) {
						if(probeParameters.getDistanceBetweenProbes() == 0)
						{
							float p2Penalty = 
								scoreCandidate(loop1 + minHybridLen + loop2, loop3, false);
							
							if (searchParameter.getSearchType() == 1
									&& probeParameters.isOutputAntiSenseProbe())
							{					
								float penalty = calcDistancePenalty(loop1 + minHybridLen + loop2, loop3);
								if (penalty < 1.0f) {
									p2Penalty += penalty;
								} else {
									continue;
								}
							}						
							
							if (p2Penalty < maxDemerit) {
								antiSenseScore[loop1 + minHybridLen + loop2][loop3] = p2Penalty;
							} else {
								continue;
							}								
			
							if (evaluatePair(loop1, loop2, 
	                        		         loop1 + minHybridLen + loop2, loop3, ligationPos) == 1) {
								count++;
							}
						} else{							
							float p2Penalty = 
								scoreCandidate(loop1 + minHybridLen + loop2 + 1, loop3, false);
								
							if (searchParameter.getSearchType() == 1
									&& probeParameters.isOutputAntiSenseProbe())
							{					
								float penalty = calcDistancePenalty(loop1 + minHybridLen + loop2 + 1, loop3); 
								if (penalty < 1.0f) {
									p2Penalty += penalty;
								} else {
									continue;
								}
							}							
							
							if (p2Penalty < maxDemerit) {
								antiSenseScore[loop1 + minHybridLen + loop2 + 1][loop3] = p2Penalty;
							} else {
								continue;
							}							
							
							if (evaluatePair(loop1, loop2, 
	                        		         loop1 + minHybridLen + loop2 + 1, loop3, ligationPos) == 1) {
								count++;
							}	
						}
					}
				}
			}
		}					
		return status;	
	}
    
	/**
	 * Returns the sum of squared, weighted deviations for run length, GC, temperature and Tm, plus
	 * the template-structure score, or 99.9 as soon as any single term reaches 1. The probe is
	 * workSeq[startPos .. startPos+minHybridLen+hybridSeqLen-1], and hybridSeqLen is a length
	 * index, not a length.
	 */
	protected float scoreCandidate(int startPos, int hybridSeqLen, 
							boolean isSenseStrand) {

		float mlpascore=0.0f;
		float result = 99.9f;
		float worstValue = 99.9f;
		
		
		if (startPos < 0 || startPos + minHybridLen + hybridSeqLen > workLen){
			rangeRejects++;
			return worstValue;
		}
		// Masked or excluded positions are rejected without touching any reject counter.
		if (maskChecker.isMasked(startPos, hybridSeqLen) || excludedPositions[startPos][hybridSeqLen]){       
			return worstValue;       
		}

		int len = minHybridLen + hybridSeqLen;
		int runs = 0;
		runs = runLengths[startPos][hybridSeqLen];
		float runScore = 0;		
		int maxRunlength = baseParameters.getMaxRunLen();
		// A run within the allowed maximum is counted one lower, so a run of 1 costs nothing. With
		// runWeight 0.25 and a run of 4, the score is 0.25 * 3 = 0.75, squared 0.5625, which is
		// accepted; runs above the maximum keep their full value.
		if((runs > 0) && (runs <= maxRunlength)){
			runs--;
		}
		runScore = runWeight * runs;
		float runSquare = runScore * runScore;
		if(!(runSquare < 1.0f)){
			runRejects++;
			return worstValue;
		}			
		
		float gcScore = 0;
		float gcValueDiff = gcDiff[startPos][hybridSeqLen];	
		float tempScore = 0;
		float tempValueDiff = tempDiff[startPos][hybridSeqLen];
			
		gcScore = gcWeight * gcValueDiff;
		float gcSquare = gcScore * gcScore;
		if(!(gcSquare < 1.0f)){
			gcContentRejects++;
			return worstValue;
		}
		
		// check 'temp' constraint
		tempScore = tempWeight * tempValueDiff;
		float tempSquare = tempScore * tempScore;
		if(!(tempSquare < 1.0f)){
			tempRejects++;
			return worstValue;
		}
		
		// Tm is stored before the Tm check, so a rejected candidate still leaves its Tm in the
		// strand's table.
		if (isSenseStrand) { 
			senseTm[startPos][hybridSeqLen] = 
				calculateTm(startPos, startPos+len-1);
		} else {
			antiSenseTm[startPos][hybridSeqLen] = 
					calculateTm(startPos, startPos+len-1);
		}
		
		// check tm 
		float tmdmValueDiff = 0;
		if (isSenseStrand) {
		    tmdmValueDiff = tmWeight * (senseTm[startPos][hybridSeqLen] - optimalTm );
		} else {
			tmdmValueDiff = tmWeight * (antiSenseTm[startPos][hybridSeqLen] - optimalTm );
		}
		
		// The high and low counters record direction only; rejection comes from the squared check
		// below. With tmWeight 0.2 and optimalTm 60, a Tm of 64 gives 0.8, squared 0.64, which
		// passes, while a Tm of 66 gives 1.2, counts as high and is rejected.
		if(tmdmValueDiff >= 1.0){
			tmHighRejects++;			
		}
		if(tmdmValueDiff <= -1.0){			
			tmLowRejects++;			
		}
		
		float tmScore = tmdmValueDiff * tmdmValueDiff;
		if(!(tmScore < 1.0f)){
			return worstValue;
		}
		
		// The template-structure term applies only in search type 0 with template avoidance on;
		// otherwise it stays 0 and always passes.
		if (baseParameters.isAvoidTemplateStruct() && searchParameter.getSearchType() == 0) { 	
			mlpascore = templateScorer.score(startPos,hybridSeqLen, true);	
		}
		
		if(!(mlpascore < 1.0f)){
			secStructRejects++;
			return worstValue;
		}
		
		result = runSquare + tmScore + gcSquare + tempSquare + mlpascore;
		return result;
	}
	
	// returns 1 when the sense/antisense combination is stored as a candidate pair, -1 otherwise
	public int evaluatePair(int senseStartPos, int senseLen, 
							int antiSenseStartPos, int antiSenseLen, int ligationPos) {
		// The checks run in order and the first failure ends evaluation. With sense output and the
		// start-with-T option, the antisense probe's first base must be 'T'; with antisense
		// output, the sense probe's last base must be 'A'.
		if (probeParameters.isOutputSenseProbe() && probeParameters.isLeftProbeStartWithT()
				&& workSeq.charAt(antiSenseStartPos) != 'T') {
			startsWithTRejects++;
			return -1;
		}
		if (probeParameters.isOutputAntiSenseProbe() && probeParameters.isLeftProbeStartWithT()
				&& workSeq.charAt(senseStartPos + senseLen + minHybridLen - 1) != 'A') {
			startsWithTRejects++;
			return -1;
		}
		
		// A single probe whose GC% falls outside the range is rejected without a counter; only a
		// GC% mismatch between the two probes counts in gcRejects.
		float senseGc = getGcPercent(senseStartPos, senseLen);
		if (!(senseGc >= probeParameters.getGCPerMin() && senseGc <= probeParameters.getGCPerMax())) {
			return -1;
		}
		float antiSenseGc = getGcPercent(antiSenseStartPos, antiSenseLen);
		if (!(antiSenseGc >= probeParameters.getGCPerMin() && antiSenseGc <= probeParameters.getGCPerMax())) {
			return -1;
		}
		if (!(Math.abs(antiSenseGc - senseGc) <= probeParameters.getMaxGCPerMismatch())) {
			gcRejects++;
			return -1;
		}
		
		String ligationSite;
		// The ligation site spans 10 bases before the antisense start and 10 from it, 20 in all,
		// or 21 when the one-base gap is present.
		if (probeParameters.getDistanceBetweenProbes() == 0) {
			ligationSite = workSeq.substring(antiSenseStartPos - 10, antiSenseStartPos + 10);
		} else {
			ligationSite = workSeq.substring(antiSenseStartPos - 11, antiSenseStartPos + 10);
		}
		if (searchParameter.getSearchType() == 0 
				&& !primerChecker.checkSequence(ligationSite, ligationSite.length(), true)) {
			return -1;
		}
		if (probeParameters.isUniqueLigationSite() 
				&& !primerChecker.checkLigationSite(ligationSite, ligationPos, true)) {
			ligationRejects++;
			return -1;
		}
		// Both strings cover the full probe lengths, minHybridLen plus each length index.
		if (!(calculateCrossDimerDg(workSeq.substring(senseStartPos, senseStartPos + senseLen + minHybridLen),
				workSeq.substring(antiSenseStartPos, antiSenseStartPos + antiSenseLen + minHybridLen))
				<= probeParameters.getCrossDimerInternalDG())) {
			crossDimerRejects++;
			return -1;
		}
		// The Tm values compared here were stored by scoreCandidate for these exact positions and
		// length indexes.
		if (!(Math.abs(senseTm[senseStartPos][senseLen] - antiSenseTm[antiSenseStartPos][antiSenseLen]) 
				<= probeParameters.getMaxTmMismatch())) {
			tmRejects++;
			return -1;
		}
		
		OligoCandidate senseOligo = new OligoCandidate(senseStartPos, senseLen, 
				senseScore[senseStartPos][senseLen], senseTm[senseStartPos][senseLen]);
		OligoCandidate antiSenseOligo = new OligoCandidate(antiSenseStartPos, antiSenseLen, 
				antiSenseScore[antiSenseStartPos][antiSenseLen], antiSenseTm[antiSenseStartPos][antiSenseLen]);
		// The pair demerit is the mean of the two single-probe scores: 0.6 and 1.2 give 0.9, which
		// is kept, while 0.8 and 1.4 give 1.1, which is rejected.
		float pairDemerit = (senseOligo.getDemerit() + antiSenseOligo.getDemerit()) / 2.0f;
		if (pairDemerit >= 1.0f) {
			return -1;
		}
		OligoPair pair = new OligoPair(senseOligo, antiSenseOligo, pairDemerit);
		candidatePairs[getStrandType()].add(pair);
		// Past maxPairs, the last element in set order is removed, so the set holds at most
		// maxPairs pairs.
		if (limitResults && candidatePairs[getStrandType()].size() > maxPairs) {
			candidatePairs[getStrandType()].remove(candidatePairs[getStrandType()].last());
		}
		return 1;
	}
	
	/**
	 * Checks whether the 3 bases next to a probe match the universal primer tag for this target's
	 * strand key. On a full match it recomputes and stores the probe's Tm over probe plus those
	 * bases and returns true. startPos is the probe start, hybridSeqLen its actual length and len
	 * the length index of the Tm table entry that gets overwritten.
	 */
	public boolean checkUniversalPrimer(int startPos, int len, int hybridSeqLen, boolean sense) {
		boolean found = false;
		int check = 3;
		int match1 = 0;
		int spaceLen = 0;
		int overlap = 0;
		
	    String sStrandKey = AppData.getInstance().getStrandKey(target.getName());
	    
	    // With sense output, a sense probe compares the 3 bases before it, walking outward, with
	    // CellValues.complement of the left primer's last, second-last and third-last characters;
	    // an antisense probe compares the 3 bases after it with the complement of the right
	    // primer's first three characters.
	    if (probeParameters.isOutputSenseProbe()) {
			if (sense && ((startPos - check) >= 0)) {	
				// A primer only counts when its map entry for the strand key is Boolean true; a
				// missing entry counts as absent.
				if (((Boolean)searchParameter.getNEATTagParameter().getLeftPrimerMap().get(sStrandKey)) != null
						&& ((Boolean)searchParameter.getNEATTagParameter().getLeftPrimerMap().get(sStrandKey)).booleanValue()) {

					for(int loopIter = 1,loopCtr = startPos-1; loopIter <= check && loopCtr >= 0; loopIter++,loopCtr--) {
						if(workSeq.charAt(loopCtr) == CellValues.complement(searchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq().charAt(searchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq().length() - loopIter))) {
							match1++;
						}
					}
					if(check == match1) {
						senseTm[startPos][len] = calculateTm(startPos - check,startPos + hybridSeqLen - 1);
						found = true;
					}
				}

			} else {
				if (!sense && ((startPos + hybridSeqLen + check) <= workSeq.length())) {
					if (((Boolean)searchParameter.getNEATTagParameter().getRightPrimerMap().get(sStrandKey)) != null
							&& ((Boolean)searchParameter.getNEATTagParameter().getRightPrimerMap().get(sStrandKey)).booleanValue()) {					
						for(int loopIter = 1,loopCtr = startPos + hybridSeqLen; loopIter <= check && loopCtr <= workSeq.length(); loopIter++,loopCtr++) {
							if(workSeq.charAt(loopCtr) == CellValues.complement(searchParameter.getNEATTagParameter().getRightUniversalPrimerSeq().charAt(loopIter-1))) {
								match1++;
							}
						}		
						if(check == match1) {
							antiSenseTm[startPos][len] = calculateTm(startPos,startPos + hybridSeqLen - 1 + check);
							found = true;
						}	
					}
				}
	    	}
	    }else{
		    if(sense && ((startPos - check) >= 0)){	
				if (((Boolean)searchParameter.getNEATTagParameter().getRightPrimerMap().get(sStrandKey)) != null
						&& ((Boolean)searchParameter.getNEATTagParameter().getRightPrimerMap().get(sStrandKey)).booleanValue()) {
					for(int loopIter = 1,loopCtr = startPos-1; loopIter <= check && loopCtr >= 0; loopIter++,loopCtr--) {
						if(workSeq.charAt(loopCtr) == searchParameter.getNEATTagParameter().getRightUniversalPrimerSeq().charAt(loopIter - 1)) {
							match1++;
						}
					}
					if(check == match1) {
						senseTm[startPos][len] = calculateTm(startPos - check,startPos + hybridSeqLen - 1);							
						found = true;
					}
				}
			}else {
				if (!sense && ((startPos + hybridSeqLen + check) <= workSeq.length())) {
					if (((Boolean)searchParameter.getNEATTagParameter().getLeftPrimerMap().get(sStrandKey)) != null
							&& ((Boolean)searchParameter.getNEATTagParameter().getLeftPrimerMap().get(sStrandKey)).booleanValue()) {					
						for(int loopIter = 1, loopCtr = startPos + hybridSeqLen; loopIter <= check && loopCtr <= workSeq.length(); loopIter++,loopCtr++) {
							if(workSeq.charAt(loopCtr) == searchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq().charAt(searchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq().length() - loopIter)) {
								match1++;
							}
						}							
						if(check == match1) {
							antiSenseTm[startPos][len] = calculateTm(startPos,startPos + hybridSeqLen - 1 + check);
							found = true;
						}
					}
				}
				
		   }
	    }
	    return found;
	}
	
	/**
	 * Uses the span from the first fragment's start to the last fragment's end, shifted by offset.
	 * With antisense output, it is true when the span starts 4 to 8 bases after the antisense
	 * probe's left end. Otherwise, it is true when the sense probe's right end lies 2 to 6 bases
	 * past the span end: a span ending at 100 and a right end of 103 give 3, so true.
	 */
	private boolean isWithinSpacing(int senseProbeStartPos, int senseProbeLen, 
									int antiSenseProbeStartPos, int antiSenseProbeLen) {
		
		int senseProbeLeftPos = senseProbeStartPos;
		int senseProbeRightPos = senseProbeStartPos + minHybridLen + senseProbeLen - 1;
		int antiSenseProbeLeftPos = antiSenseProbeStartPos;
		int antiSenseProbeRightPos = antiSenseProbeStartPos + minHybridLen + antiSenseProbeLen - 1;
		int mlpaFragStartPos = -1;
		int mlpaFragEndPos = -1;
			
		if (fragments.size() > 0) {
				MlpaVariant first = (MlpaVariant)fragments.get(0);
				MlpaVariant last = (MlpaVariant)fragments.get(fragments.size() - 1);
				mlpaFragStartPos = first.getStartPos() - offset;
				mlpaFragEndPos = last.getEndPos() - offset;
		}
	
		if (probeParameters.isOutputAntiSenseProbe()) {
			if (mlpaFragStartPos - antiSenseProbeLeftPos > 3 
					&& mlpaFragStartPos - antiSenseProbeLeftPos <= 8) {
				return true;
			}
		} else {
			if (senseProbeRightPos - mlpaFragEndPos < 2 
					|| senseProbeRightPos - mlpaFragEndPos > 6) {
				return false;
			} else {
				return true;
			}
		}
		
		return false;		
	}
	
	// checks whether the probe center lies on the fragment span, allowing small shifts around it
	private boolean checkMlpaWindow(int senseProbeStartPos, int senseProbeLen, 
									int antiSenseProbeStartPos, int antiSenseProbeLen, float demeritAdj) {
		// For sense output, the sense probe must end at least 2 bases past the span. Its center,
		// left + (length + 1)/2, is then tried as is and shifted by -1, +1, -2 and +2, with
		// demeritAdj raised by 0, 0.1, 0.1, 0.2 and 0.2 in turn. For a probe at 40 of length 25,
		// the center is 53.
		int senseProbeLeftPos = senseProbeStartPos;
		int senseProbeRightPos = senseProbeStartPos + minHybridLen + senseProbeLen - 1;
		int antiSenseProbeLeftPos = antiSenseProbeStartPos;
		int antiSenseProbeRightPos = antiSenseProbeStartPos + minHybridLen - 1;
		int mlpaFragStartPos = -1;
		int mlpaFragEndPos = -1;
		String windowName = "";
		int distFrom3End = 0;
		
		if (fragments.size() > 0) {
				MlpaVariant first = (MlpaVariant)fragments.get(0);
				MlpaVariant last = (MlpaVariant)fragments.get(fragments.size() - 1);
				mlpaFragStartPos = first.getStartPos() - offset;
				mlpaFragEndPos = last.getEndPos() - offset;
		}
		
		if (probeParameters.isOutputSenseProbe()) {
			if ((senseProbeRightPos - 2 >= mlpaFragEndPos)
					&& ((senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2) >= mlpaFragStartPos 
							&& (senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2) <= mlpaFragEndPos )) {
				demeritAdj += 0.0f;
				return true;
			} else if ((senseProbeRightPos - 2 >= mlpaFragEndPos)
					&& ((senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2 - 1) >= mlpaFragStartPos 
							&& (senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2 - 1) <= mlpaFragEndPos )) {
				demeritAdj += 0.1f;
				return true;
			} else if ((senseProbeRightPos - 2 >= mlpaFragEndPos)
				&& ((senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2 + 1) >= mlpaFragStartPos 
						&& (senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2 + 1) <= mlpaFragEndPos )) {
				demeritAdj += 0.1f;
				return true;
			} else if ((senseProbeRightPos - 2 >= mlpaFragEndPos)
					&& ((senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2 - 2) >= mlpaFragStartPos 
							&& (senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2 - 2) <= mlpaFragEndPos )) {
					demeritAdj += 0.2f;
					return true;
			} else if ((senseProbeRightPos - 2 >= mlpaFragEndPos)
					&& ((senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2 + 2) >= mlpaFragStartPos 
							&& (senseProbeLeftPos + (minHybridLen + senseProbeLen + 1)/2 + 2) <= mlpaFragEndPos )) {
					demeritAdj += 0.2f;
					return true;					
			} else {
				return false;
			}
		} else {			
			if ((antiSenseProbeLeftPos + 3 < mlpaFragStartPos)
					&& ((antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2 + 1) >= mlpaFragStartPos 
							&& (antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2 + 1) <= mlpaFragEndPos)) {
				demeritAdj += 0.0f;
				return true;
			} 
			else if ((antiSenseProbeLeftPos + 3 < mlpaFragStartPos)
					&& ((antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2) >= mlpaFragStartPos 
							&& (antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2) <= mlpaFragEndPos)) {
				demeritAdj += 0.1f;
				return true;
			}
			else if ((antiSenseProbeLeftPos + 3 < mlpaFragStartPos)
					&& ((antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2 + 2) >= mlpaFragStartPos 
							&& (antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2 + 2) <= mlpaFragEndPos)) {
				demeritAdj += 0.1f;
				return true;
			}else if ((antiSenseProbeLeftPos + 3 < mlpaFragStartPos)
					&& ((antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2 - 1) >= mlpaFragStartPos 
							&& (antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2 - 1) <= mlpaFragEndPos)) {
				demeritAdj += 0.2f;
				return true;
			}else if ((antiSenseProbeLeftPos + 3 < mlpaFragStartPos)
					&& ((antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2 + 3) >= mlpaFragStartPos 
							&& (antiSenseProbeLeftPos + (minHybridLen + antiSenseProbeLen) / 2 + 3) <= mlpaFragEndPos)) {
				demeritAdj += 0.2f;
				return true;
			}
			else {
				return false;	
			}
		}
	}
	
	/**
	 * Squared distance between the probe center and the fragment boundary,
	 * scaled by the tolerance; 99.9 when the probe is on the wrong side.
	 */
private float calcDistancePenalty(int probeLeftPos, int probeLen) {
		// The tolerance gets a tiny addition so that a tolerance of 0 does not divide by zero. Any
		// result of 1 or more, including 99.9, makes findCandidates skip the candidate.
		float otp = 0.0f;
		float h = 0.999f;
		float d = 0;
		int dh = 0;
		int pbch = probeLeftPos;
		int pbct = probeLeftPos + minHybridLen + probeLen - 1;
		int pxb = -1;
		int eon = -1;	
		int wh = probeParameters.getTolerance();
		String windowName = "";
		int distFrom3End = 0;
		if (fragments.size() > 0) {
				MlpaVariant first = (MlpaVariant)fragments.get(0);
				MlpaVariant last = (MlpaVariant)fragments.get(fragments.size() - 1);
				pxb = first.getStartPos() - offset;
				eon = last.getEndPos() - offset;
		}	
		// For sense output, the probe's right end must reach at least 2 bases past the span end.
		// The center is left + length/2 for odd lengths and one less for even lengths. With
		// tolerance 10, left 80, length 21 and span end 100, the center is 90 and the distance |99
		// - 90| = 9, so d = 0.0999 * 9 ≈ 0.899 and the penalty is about 0.808.
		if (probeParameters.isOutputSenseProbe()) {
			int workPos = pbct - 2;
			if (workPos >= eon) {
				if ((minHybridLen + probeLen) % 2 == 1) {
					dh = pbch + (minHybridLen + probeLen) / 2;
					d = h / (wh + 0.0000001F);
					d *= Math.abs(eon - 1 - dh);
				} else {
					dh = pbch + (minHybridLen + probeLen) / 2 - 1;
					d = h / (wh + 0.0000001F);
					d *= Math.abs(eon - 1 - dh);
				}
				d *= d;
				otp = d;	
			} else {
				otp = 99.9F;	
			}	
		} else {
			// For antisense output, the probe must start more than 3 bases before the span start,
			// and the distance runs from the center left + length/2 to the base just before the
			// span.
			int workPos = pbch;
			if (workPos + 3 < pxb) {
				dh = pbch + (minHybridLen + probeLen) / 2;
				d = h / (wh + 0.0000001F);
				d *= Math.abs(dh - (pxb - 1));
				d *= d;
				otp = d;	
			} else {
				otp = 99.9F;
			}	
		}	
		return otp;		
	}
	
    /**
     * First requires every fragment, taken in list order, to lie between the sense probe's left
     * end and the antisense probe's right end, using fragment positions minus one without
     * subtracting offset. Then it returns true if the sense probe's right end or the antisense
     * probe's left end falls inside any fragment.
     */
    boolean isInsideMlpaFragments(int senseProbeLeftPos, int senseProbeRightPos, 
    							   int antiSenseProbeLeftPos, int antiSenseProbeRightPos) {
    	
    	int fragsInsideProbe = 0, i = 0;
		for (i = 0; i < fragments.size(); i++) {     				
			MlpaVariant fragment = (MlpaVariant)fragments.get(i);
			if (fragment.getStartPos() - 1  >= senseProbeLeftPos && fragment.getEndPos() - 1 <= antiSenseProbeRightPos) {
				fragsInsideProbe++;
			} else {
				break;
			}
		}
		if (fragsInsideProbe != fragments.size()) {
			return false;
		}
			
		for (i = 0; i < fragments.size(); i++) {     				
			MlpaVariant fragment = (MlpaVariant)fragments.get(i);
			if (senseProbeRightPos >= fragment.getStartPos() - 1  
					&& senseProbeRightPos <= fragment.getEndPos() - 1) {
				return true;
			} else if (antiSenseProbeLeftPos >= fragment.getStartPos() - 1  
					&& antiSenseProbeLeftPos <= fragment.getEndPos() - 1) {
				return true;
			}
		}	
		
		return false;		
	}    

	/**
	 * Returns a new list, so callers can change it without affecting the stored set; after
	 * buildProbes its elements are NEATProbePair objects.
	 */
	public List getProbePairs() {
		return new ArrayList(candidatePairs[getStrandType()]);
	}
	
	/**
	 * Casts every stored pair to NEATProbePair, so it depends on buildProbes having replaced the
	 * OligoPairs; any other element type makes the cast fail.
	 */
	public List getProbes() {
		List probes = new ArrayList();
		
		for (Object pair : candidatePairs[getStrandType()]) {			
			
			for(NEATProbe np : (List<NEATProbe>)((NEATProbePair)pair).getProbesList())
			{
				probes.add(np);
			}
		}				
		return probes;
	}
	
	/**
	 * Replaces each stored OligoPair with a NEATProbePair built from its two candidates. The pairs
	 * are copied to a list first because the set is cleared and refilled in the same pass.
	 */
	private void buildProbes() {
		OligoCandidate probe1, probe2;
		NEATProbe hProbe1, hProbe2;
		int ml = 0;
		
		if (candidatePairs[getStrandType()].size() == 0) {
			candidatePairs[getStrandType()].addAll(savedPairs);
		}
		else {
			savedPairs.clear();
		}

		
		ArrayList probePairList = new ArrayList(candidatePairs[getStrandType()]);
		
		// The mutation number is taken from the first fragment only, and is attached to pairs only
		// in search type 1.
		if (fragments.size() > 0) {     		
			MlpaVariant fragment = (MlpaVariant)fragments.get(0);
			ml = fragment.getMutationNo();
		}
		
		candidatePairs[getStrandType()].clear();
		for (OligoPair pair : (ArrayList<OligoPair>)probePairList) {
				probe1 = pair.getFirst();
				probe2 = pair.getSecond();
				
				hProbe1 = new NEATProbe();
				hProbe1.setMasterSetNo(masterSetNo);
				hProbe1.setSetNo(-1);
				// Probe type codes depend on search type and style: type 0 uses 1 and 2, MLPA
				// style 3 and 4, and otherwise 5 and 6. The first probe gets the even code and the
				// second the odd one, and the two swap when antisense output reverse-complements
				// them.
				if (searchParameter.getSearchType() == 0) {					
					hProbe1.setProbeType(2);
				} else {
					if (isMlpaStyle) {
						hProbe1.setProbeType(4);	
					} else {
						hProbe1.setProbeType(6);
					}
				}
				hProbe1.setType(getStrandType());		
				fillProbe(probe1.getStartPos(), probe1.getLengthIndex(), hProbe1); 
				
				if (probeParameters.isOutputAntiSenseProbe()) {
					hProbe1.setBases(CellValues.reverseComplement(hProbe1.getBases()));
					
				if (searchParameter.getSearchType() == 0) {
					hProbe1.setProbeType(1);	
				} else {
					if (isMlpaStyle) {
						hProbe1.setProbeType(3);	
					} else {
						hProbe1.setProbeType(5);
					}
				}		
					// After reverse-complementing, the start moves to the probe's last base: start
					// 10 with length 25 becomes 34.
					hProbe1.setStartPos(hProbe1.getstartPos() + hProbe1.getLength()-1);
				}
				
				hProbe2 = new NEATProbe();		
				hProbe2.setMasterSetNo(masterSetNo);
				hProbe2.setSetNo(-1);		
				if (searchParameter.getSearchType() == 0) {					
					hProbe2.setProbeType(1);	
				} else {
					if (isMlpaStyle) {
						hProbe2.setProbeType(3);	
					} else {
						hProbe2.setProbeType(5);
					}
				}	
				hProbe2.setType(getStrandType());	
				fillProbe(probe2.getStartPos(), probe2.getLengthIndex(), hProbe2);
				
				try {					
					// Formatting and then parsing rounds Tm and rating to numberFormat's
					// precision. The rating is 100 * (1 - sqrt(demerit / maxDemerit)): demerit 0.5
					// with maxDemerit 2 gives 100 * (1 - 0.5) = 50. A parse failure is printed,
					// and the probe keeps whatever values it had.
					hProbe2.setTm(numberFormat.parse(numberFormat.format(probe2.tm)).floatValue()); 	
					hProbe2.setDemerit(probe2.demerit);
					float fRating = (float) ((100) * (1 - Math.sqrt(probe2.demerit / maxDemerit)));
					hProbe2.setRating(numberFormat.parse(numberFormat.format(fRating)).floatValue());						
				} catch (Exception e) {
					e.printStackTrace(); 
				}
				
				if (probeParameters.isOutputAntiSenseProbe()) {
					hProbe2.setBases(CellValues.reverseComplement(hProbe2.getBases()));
					
					if (searchParameter.getSearchType() == 0) {
						hProbe2.setProbeType(2);	
					} else {
						if (isMlpaStyle) {
							hProbe2.setProbeType(4);
						} else {
							hProbe2.setProbeType(6);
						}
					}		
					hProbe2.setStartPos(hProbe2.getstartPos() + hProbe2.getLength() - 1);
				}
				
				// The offset is added after any strand adjustment, so both starts end up in the
				// caller's coordinates.
				hProbe1.setStartPos((hProbe1.getstartPos() + offset));
				hProbe2.setStartPos((hProbe2.getstartPos() + offset));
				
				List probeList = new ArrayList();
				// With sense output, the second probe is listed first.
				if (probeParameters.isOutputSenseProbe()) {
					probeList.add(hProbe2);
					probeList.add(hProbe1);
				} else {
					probeList.add(hProbe1);
					probeList.add(hProbe2);
				}
				
				NEATProbePair probePair = new NEATProbePair(probeList, pair.getDemerit());						
				probePair.setMasterSetNo(masterSetNo);
				probePair.setSetNo(-1);
				probePair.setAmpliconLength(0);
				
				probePair.setRating((hProbe1.getRating() + hProbe2.getRating()) / 2f); 				
				probePair.setCDDgInernal(calculateCrossDimerDg(hProbe1.getBases(), hProbe2.getBases()));
				// Both cross-dimer fields receive the same calculation on the two probes' bases.
				probePair.setCDDg3End(calculateCrossDimerDg(hProbe1.getBases(), hProbe2.getBases()));
				if (searchParameter.getSearchType() == 1) {
					probePair.setMutationNo(ml);
				}						
								
				candidatePairs[getStrandType()].add(probePair);	 
		}
	}
	
	/**
	 * A non-zero ligation reject count replaces the whole detail text, including the base details,
	 * with the ligation message.
	 */
	@Override
	protected String getRejectDetails() {
		StringBuffer sb = new StringBuffer(super.getRejectDetails());
		if(secStructRejects > 0){
			sb.append(" Sec Struct: ");
			sb.append(countFormat.format(secStructRejects));
		}
		
		if (ligationRejects > 0) {
			sb = new StringBuffer(" No compatible probe found." 
					+ " Failed in Unique Ligation Site: " 
					+ countFormat.format(ligationRejects));
		}
				
		return sb.toString();
	}
 
	/**
	 * The ligation message takes precedence over all other output. Otherwise the text reads " No
	 * <target> found: N rejected (...)". The four counters kept by this class are added into the
	 * inherited rejectCount field itself, so each call adds them again.
	 */
	protected String getFailureMessage(String target) {
		String checkStatus = getRejectDetails();
		StringBuffer sb = new StringBuffer(" No ");		
		
		if (ligationRejects> 0) {			
			sb = new StringBuffer("");				
			sb.append(" No compatible probes found." 
					    + " Failed in Unique Ligation Site: " 
					    + countFormat.format(ligationRejects) + ".");
		} else {
			sb.append(target);
			sb.append(" found: ");
			
			rejectCount = rejectCount + gcRejects + tmRejects + startsWithTRejects
					+ crossDimerRejects;
			
			if (rejectCount > 0) {
				sb.append(countFormat.format(rejectCount));
				sb.append(" rejected (");
				sb.append(checkStatus);
				if (gcRejects > 0) {
					sb.append(" GC% Mismatch: " + gcRejects);
				}
				if (tmRejects > 0) {
					sb.append(" Tm Mismatch: " + tmRejects);
				}
				if (crossDimerRejects > 0) {
					sb.append(" Cross Dimer: " + crossDimerRejects);
				}
				if (startsWithTRejects > 0) {
					sb.append(" Starts with T: " + startsWithTRejects);
				}
				sb.append(" )");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Must run after validateSequenceLength, because the antisense tables take the same workLen by
	 * hybridLenRange shape that scoreCandidate and evaluatePair index.
	 */
	@Override
	protected void allocateArrays() {// also allocates the antisense Tm and score arrays
			super.allocateArrays();
		antiSenseTm = new float[workLen][hybridLenRange];
		antiSenseScore = new float[workLen][hybridLenRange];
	}

	/** Why the search found no probe pair; empty when it found one. */
	public String getErrorMessage() {
		return getStatusMessage();
	}
}
