/*
 * Scores caller-supplied forward and reverse primer sites against a region of a sequence and
 * combines them into scored primer pairs, building on the matrices and helpers of
 * PrimerSearchBase. search() runs a fixed order of steps: read the search location, and derive the
 * region and length range from the sites, dropping reverse sites that start at or before the first
 * forward site. It then allocates matrices, fills the run-length, GC-clamp, mispriming, hairpin
 * and self-dimer features, scores each side, and pairs. Each side's scores go into shared penalty,
 * Tm and 3'-stability matrices indexed by region row and length column. sideHits carries the
 * scored sites from scanning into buildPairs.
 */
package com.braderen.common.primer.search;

import com.braderen.common.general.data.SearchContext;
import com.braderen.common.general.data.SearchRegion;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.OligoSite;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.ScoredSite;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerSite;
import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.List;

/**
 * Coordinates used throughout are RI = site start minus regionOffset and CI = primer length minus
 * minPrimerLen; for lengths 18 to 22 the columns run 0 to 4.
 */
public class PrimerPairSearch extends PrimerSearchBase  {

	/**
	 * Forward PrimerSite list taken from sites[0]; its starts and lengths set the region's left
	 * edge and part of the length range.
	 */
	List forwardSites; 
	/**
	 * Reverse PrimerSite list taken from sites[1]; prepareSearchRange removes entries from this
	 * same list object, so the caller's list shrinks too.
	 */
	List reverseSites;
	
	/* Length index of the last imported forward primer */
	protected int fwdOffset = 0;
	
	/* Length index of the last imported reverse primer */
	protected int revOffset = 0;
	
	protected String[] primers;
	
	/**
	 * Imported pairs, read as OligoSite by the import branches of the scans and by
	 * computeSearchBounds.
	 */
	private List sites;
	private List importedForward;
	private List importedReverse;
	
	/* When set, only forward and reverse sites with the same index are paired */
	private boolean importMode;
	
	/* Scored sites of each side that are combined into pairs */
	private ArrayList[] sideHits = new ArrayList[2];
	
	private ManualPrimerParams params;

	/**
	 * Each weight is 0.999 divided by a tolerance, so a deviation exactly equal to the tolerance
	 * scores just under 1 before squaring. A zero tolerance gives an infinite float weight rather
	 * than an exception. Import mode is off.
	 */
	public PrimerPairSearch(String name, Snp snp, SearchRegion region,
			ManualPrimerParams p, ReactionConditions conditions, SearchContext context, List[] sites) {	
		super(name, snp, region, p, conditions, context);

		this.params = p;
		this.primers = params.getPrimers();
		
		forwardSites = sites[0];
		reverseSites = sites[1];
		
		// One-slot placeholder; buildPairs replaces it with an array sized to the real candidate
		// counts.
		pairs = new OligoSite[1];
		
		// Bound for every forward site meeting every reverse site; buildPairs recomputes it from
		// the scored candidates.
		pairCapacity = forwardSites.size() * reverseSites.size();
		maxBasesFromEnd = params.getMaxBasesFromEnd();
		optimizeTm = params.getOptimizeTm();
		idealTa = params.getIdealTa();
		searchLocation = 2;
		tmWeight = 0.999F / params.getTmTolerance();
		taWeight = 0.999F / params.getTaTolrence();
		crossDimerInternalWeight = 0.999F / params.getCrossDimerInternalDG();
		crossDimer3EndWeight = 0.999F / params.getCrossDimer3EndDG();
		extraWeight = 0;
		minProductLen = params.getMinProductLen();
		maxProductLen = params.getMaxProductLen();
		// Bounds given in reverse order are swapped, so 300 and 100 become 100 and 300, and the
		// midpoint optProductLen is 200.
		if (minProductLen > maxProductLen) {
			int tmp = minProductLen;
			minProductLen = maxProductLen;
			maxProductLen = tmp;
		}
		// prepareSearchRange later overwrites the min and max product lengths but not this
		// midpoint, which scoreForwardPrimer uses for its product Tm window.
		optProductLen = (minProductLen + maxProductLen) / 2;
		// Per-side penalty ceiling; a score reaching 8 is stored as 7.9.
		forwardPenaltyCap = 8;
		reversePenaltyCap = 8;
		importMode = false;
		
		sideHits[0] = new ArrayList();
		sideHits[1] = new ArrayList();
	}
	
	/**
	 * Same setup as the other constructor, except that isKnown switches buildPairs to pairing only
	 * sites with the same index.
	 */
	public PrimerPairSearch(String name, Snp snp, SearchRegion region,
			ManualPrimerParams p, ReactionConditions conditions, SearchContext context, List[] sites,
			boolean isKnown) {	
		super(name, snp, region, p, conditions, context);

		this.params = p;
		this.primers = params.getPrimers();
		
		forwardSites = sites[0];
		reverseSites = sites[1];
		
		pairs = new OligoSite[1];
		
		pairCapacity = forwardSites.size() * reverseSites.size();
		maxBasesFromEnd = params.getMaxBasesFromEnd();
		optimizeTm = params.getOptimizeTm();
		idealTa = params.getIdealTa();
		searchLocation = 2;
		tmWeight = 0.999F / params.getTmTolerance();
		taWeight = 0.999F / params.getTaTolrence();
		crossDimerInternalWeight = 0.999F / params.getCrossDimerInternalDG();
		crossDimer3EndWeight = 0.999F / params.getCrossDimer3EndDG();
		extraWeight = 0;
		minProductLen = params.getMinProductLen();
		maxProductLen = params.getMaxProductLen();
		if (minProductLen > maxProductLen) {
			int tmp = minProductLen;
			minProductLen = maxProductLen;
			maxProductLen = tmp;
		}
		optProductLen = (minProductLen + maxProductLen) / 2;
		forwardPenaltyCap = 8;
		reversePenaltyCap = 8;
		importMode = isKnown;
		
		sideHits[0] = new ArrayList();
		sideHits[1] = new ArrayList();
	}
	
	/**
	 * Left empty; search() runs its setup steps directly and does not call this.
	 */
	@Override
	protected void prepare() {
		
	}

	/**
	 * Scores each forward site at its row and column and appends the result to both candidates[0]
	 * and sideHits[0], in site order, so buildPairs can index sideHits up to the candidate count.
	 * Always returns true.
	 */
	@Override
	protected boolean scanForwardPrimers() {
		
		int RI, CI;
		
		resetForwardCandidates();
		forwardScoreCount = 0;

		if (!params.isImportPrimers()) {
			for (int i = 0; i < forwardSites.size(); i++) {
				
				PrimerSite site = (PrimerSite) forwardSites.get(i);
				RI = site.getStart() - regionOffset;
				CI = site.getLength() - minPrimerLen;
				// A site whose full length would run past the region's end is skipped, since its
				// substring cannot be taken.
				if (RI + site.getLength() > regionLength) {
					continue;
				}
				forwardPenalty[RI][CI] = scoreForwardPrimer(RI, CI);
				ScoredSite scored = new ScoredSite(RI, CI, forwardPenalty[RI][CI]);
				candidates[0].add(scored);
				sideHits[0].add(scored);
			}
		} else {
			// Each imported pair's forward half is scored and kept only in importedForward, adding
			// nothing to candidates or sideHits; fwdOffset and forwardStart end up holding the
			// last pair's column and row.
			importedForward = new ArrayList();
			for (int i = 0; i < sites.size(); i++) {
				
				OligoSite site = (OligoSite) sites.get(i);

				CI = site.forwardLength - minPrimerLen;
				RI = site.forwardStart - regionOffset;
				
				fwdOffset = CI;
				
				forwardStart = RI;
				forwardPenalty[RI][CI] = scoreForwardPrimer(RI, CI);
				importedForward.add(new ScoredSite(RI, CI, forwardPenalty[RI][CI]));
			}
		}
		
		return true;
	}
	
	@Override
	protected boolean scanReversePrimers() {
		
		int RI, CI;
		resetReverseCandidates();
		if (!params.isImportPrimers()) {
			for (int i = 0; i < reverseSites.size(); i++) {
				
				PrimerSite site = (PrimerSite) reverseSites.get(i);
				// Rows are relative to the first forward site; the check below rejects row 0 and
				// below, and tests the end with minPrimerLen rather than the site's own length.
				RI = site.getStart() - regionOffset;
				
				// skip sites that fall outside the region
				if (RI <= 0 || RI + minPrimerLen > regionLength) {
					continue;
				}
				
				CI = site.getLength() - minPrimerLen;
				reversePenalty[RI][CI] = scoreReversePrimer(RI, CI);
				ScoredSite scored = new ScoredSite(RI, CI, reversePenalty[RI][CI]);
				candidates[1].add(scored);
				sideHits[1].add(scored);
			}
		} else {
			// Mirrors the forward import branch, keeping results in importedReverse and leaving
			// revOffset at the last pair's column.
			importedReverse = new ArrayList();
			for (int i = 0; i < sites.size(); i++) {
				
				OligoSite site = (OligoSite) sites.get(i);
				CI = site.reverseLength - minPrimerLen;
				RI = site.reverseStart - regionOffset;
				revOffset = CI;
				reversePenalty[RI][CI] = scoreReversePrimer(RI, CI);
				importedReverse.add(new ScoredSite(RI, CI, reversePenalty[RI][CI]));
			}
		}

		return true;
	}
	
	/**
	 * The penalty is a sum of weighted, squared terms: run length, GC clamp, mispriming, hairpin,
	 * both self-dimer scores, the Tm or annealing-temperature fit, and 3' stability. The total is
	 * stored in forwardPenalty and capped just below forwardPenaltyCap.
	 */
	@Override
	protected float scoreForwardPrimer(int RI, int CI) {
		
		float test_temp = 0;
		// Placeholder while the terms are computed; it is overwritten before returning.
		forwardPenalty[RI][CI] = 99.9F;

		if (!optimizeTm) {
			// Tm used later for the annealing temperature
			if (searchLocation == 6) {
				test_temp = computeRegionTm(RI, regionLength - 1);
			} else {
				// The product Tm window starts at the primer and spans optProductLen bases,
				// clipped at the region end; with optProductLen 200, regionLength 272 and RI 200
				// it takes 72 bases.
				int len = Math.min(optProductLen, regionLength - RI);
				String s = regionSeq.substring(RI, RI + len);
				test_temp = computeProductTm(s);	
			}
		}

		int oligoLen = minPrimerLen + CI; /* candidate length */

		basePenalty = 0.0f;
		int taillen = runLength[RI][CI];
		// A run within the allowed maximum counts one base less, so a run of 3 with a limit of 4
		// contributes (runWeight*2) squared; longer runs count in full.
		if (taillen > 0 && taillen <= params.getMaxRunLen()) {
			taillen--;
		}
		float temp = runWeight * taillen;
		float tailscore = temp * temp;

		float clampscore = 0.0f;
		float mis_priming = 0.0f;
		float self_any_th = 0.0f;
		float self_end_th = 0.0f;
		float end_3_stability = 0.0f;
		float poly_x_rev = 0.0f;
		float tm_scr;
		float const1 = params.getMinGCClamp();
		if (const1 > 0) {
			// The clamp value is read at the primer's last base, RI + oligoLen - 1. With a
			// required clamp of 2 and a value of 1 the score is 0.5 squared, 0.25; values at or
			// above the requirement score 0.
			float compl = forwardGcClamp[oligoLen + RI - 1];
			float diff = (const1 - compl) / const1;
			if (diff < 0.0) diff = 0.0f;
			clampscore = diff * diff;
		}

		// The mispriming, hairpin and self-dimer terms each scale the precomputed feature by its
		// weight and then square it.
		mis_priming = misprimingWeight * forwardMispriming[RI][CI];
		mis_priming = mis_priming * mis_priming;

		poly_x_rev =  hairpinWeight * forwardHairpin[RI][CI];
		poly_x_rev = poly_x_rev * poly_x_rev;
		self_any_th =  selfAnyWeight * forwardSelfAny[RI][CI];
		self_any_th = self_any_th * self_any_th;
		self_end_th =  selfEndWeight * forwardSelfEnd[RI][CI];
		self_end_th = self_end_th * self_end_th;
		// The Tm is stored by row and column so buildPairs can compare forward and reverse Tms
		// without recomputing them.
		oligoTm[RI][CI] = computeOligoTm(regionSeq.substring(RI, RI + oligoLen));

		float temp2;
		// In Tm mode with a tolerance of 5, a Tm 5.1 above optimal scales to about 1.02, is
		// counted as high and adds about 1.04.
		if (optimizeTm) {
			taPenalty = 0.0f;
			temp2 = tmWeight * (oligoTm[RI][CI] - optimalTm);
			if (temp2 >= 1.0)
				tmHighCount++;
			if (temp2 <= -1.0)
				tmLowCount++;
			tm_scr = temp2 * temp2;

		} else { // fitting to the ideal annealing temperature
			// In annealing-temperature mode the scaled difference is halved before squaring. The
			// high and low counts use the unsquared value, and the inherited taPenalty field
			// carries this call's value into the sum below.
			tm_scr = 0.0f;
			annealingTemp = computeAnnealingTemp(oligoTm[RI][CI], test_temp);
			taPenalty = taWeight * (annealingTemp - idealTa) / 2.0f;
			if (taPenalty >= 1.0)
				taHighCount++;
			if (taPenalty <= -1.0)
				taLowCount++;
			taPenalty = taPenalty * taPenalty;
			forwardTaPenalty[RI][CI] = taPenalty;
		}

		// 3' stability is measured over the primer's last five bases.
		endDG[RI][CI] = computeEndStability(RI + oligoLen - 5, RI + oligoLen - 1);

		// The penalty is 1 beyond the dG limit and 0 for a dG of -4 or higher; between them it is
		// 1 minus a squared fraction. With a limit of 9 and a dG of -6.5 it is 1 -
		// ((6.5-9)/(9-4))^2 = 0.75.
		if (Math.abs(endDG[RI][CI]) > params.get3EndDGlimit()) {
			end_3_stability = 1.0F;
		} else  if (4 + endDG[RI][CI] >= 0) {
			end_3_stability = 0.0f;
		} else { // don't call pow unless we need to
			end_3_stability = 1.0f - (float) Math.pow(((Math.abs(endDG[RI][CI])
					- params.get3EndDGlimit()) / (params.get3EndDGlimit() - 4.0F)),2.0);
		}

		float on_wt_penalty = basePenalty + tailscore
		+ clampscore + mis_priming + poly_x_rev
		+ self_any_th + self_end_th
		+ tm_scr + taPenalty 
		+ end_3_stability;

		forwardPenalty[RI][CI] = on_wt_penalty;

		forwardScoreCount++;
		// Capping keeps every stored score below the side cap; with the cap of 8, any larger score
		// becomes 7.9.
		if (forwardPenalty[RI][CI] >= forwardPenaltyCap) {
			forwardPenalty[RI][CI] = forwardPenaltyCap - 0.1f;
		}
		
		return forwardPenalty[RI][CI];
	}

	/**
	 * Mirrors scoreForwardPrimer for a reverse site. It differs in the product Tm window, the GC
	 * clamp index, the row offset into the feature matrices and the end used for stability, and
	 * its Tm is taken on the reverse complement.
	 */
	@Override
	protected float scoreReversePrimer(int rowIndex, int colIndex) {

		int CI = colIndex, RI = rowIndex;
		float test_temp = 0;
		float mis_priming = 0;

		reversePenalty[RI][CI] = 99.9F;

		if (!optimizeTm) {
			// Tm used later for the annealing temperature
			if (searchLocation == 6)
				test_temp = computeRegionTm(RI, regionLength - 1);
			else {
				// Outside location 6, the product Tm covers the whole region rather than a window
				// starting at the primer.
				int len = regionSeq.length();
				test_temp = computeProductTm(regionSeq);
			}
		}

		int oligoLen = minPrimerLen + CI; /* candidate length */
		
		basePenalty = 0.0f;
		int taillen = runLength[RI][CI];
		if (taillen <= params.getMaxRunLen() && taillen > 0) {
			taillen--;
		}
		float temp = runWeight * taillen;
		float tailscore = temp * temp;
		float clampscore = 0.0f;
		float poly_x_rev = 0.0f;
		float self_end_th = 0.0f;
		float self_any_th = 0.0f;
		float tm_scr;
		float end_3_stability;

		float const1 = params.getMinGCClamp();
		if (const1 > 0) {
			// The clamp is read at the site's first region base, RI, which becomes the primer's 3'
			// end once reverse complemented.
			float compl = reverseGcClamp[RI];
			float diff = (const1 - compl) / const1;
			if (diff < 0.0f) {
				diff = 0.0f;
			}
			clampscore = diff * diff;
		}

		// The reverse feature matrices are indexed from reverseStart, while the penalty, Tm and
		// stability matrices use the raw row RI.
		mis_priming		= misprimingWeight * reverseMispriming[RI - reverseStart][CI];
		mis_priming		= mis_priming * mis_priming;

		poly_x_rev		= hairpinWeight * reverseHairpin[RI - reverseStart][CI];
		poly_x_rev		= poly_x_rev	* poly_x_rev;
		self_any_th		= selfAnyWeight * reverseSelfAny[RI - reverseStart][CI];
		self_any_th		= self_any_th	* self_any_th;
		self_end_th		= selfEndWeight * reverseSelfEnd[RI - reverseStart][CI];
		self_end_th		= self_end_th	* self_end_th;

		// NB: this takes the reverse complement
		oligoTm[RI][CI] = computeOligoTm(SequenceUtil.reverseComplement(regionSeq.
				substring(RI, Math.min(RI + oligoLen, regionSeq.length()))));

		float temp2;
		if (optimizeTm) {
			taPenalty = 0.0f;
			temp2 = tmWeight * (oligoTm[RI][CI] - optimalTm);
			if (temp2 >= 1.0)
				tmHighCount++;
			if (temp2 <= -1.0)
				tmLowCount++;
			tm_scr = temp2 * temp2;

		} else { // fitting to the ideal annealing temperature
			tm_scr = 0.0f;
			annealingTemp = computeAnnealingTemp(oligoTm[RI][CI], test_temp);
			// As on the forward side, the scaled Ta difference is halved before squaring.
			taPenalty = taWeight * (annealingTemp - idealTa) / 2;
			if (taPenalty >= 1.0)
				taHighCount++;
			if (taPenalty <= -1.0)
				taLowCount++;
			taPenalty = taPenalty * taPenalty;
			reverseTaPenalty[RI][CI] = taPenalty;
		}

		// The site's first five region bases are the primer's 3' end after reverse complementing.
		endDG[RI][CI] = computeEndStability(RI, RI + 4);

		if (Math.abs(endDG[RI][CI]) > params.get3EndDGlimit()) {
			end_3_stability = 1.0F;
		} else if (4 + endDG[RI][CI] >= 0) {
			end_3_stability = 0.0f;
		} else { // don't call the pow routine unless we need to
			end_3_stability = 1.0f - (float) Math.pow(((Math.abs(endDG[RI][CI]) -  params.get3EndDGlimit()) / ( params.get3EndDGlimit() - 4.0F)),2.0);
		}

		// Same terms as the forward score; a total reaching reversePenaltyCap is stored as the cap
		// minus 0.1.
		reversePenalty[RI][CI] = basePenalty + tailscore + mis_priming + poly_x_rev +
			self_any_th + self_end_th + tm_scr + taPenalty + clampscore
			+ end_3_stability;
		reverseScoreCount++;
		if (reversePenalty[RI][CI] >= reversePenaltyCap)
			reversePenalty[RI][CI] = reversePenaltyCap - 0.1f;
		return reversePenalty[rowIndex][colIndex];
	}

	/**
	 * Combines each scored forward site with each scored reverse site, or in import mode only the
	 * one at the same index. Overlapping placements are rejected. Each remaining pair scores the
	 * two side penalties plus squared terms for Tm mismatch, ambiguous bases between the primers,
	 * pair annealing temperature and two cross-dimer values. Returns the number of pairs written;
	 * later slots keep their placeholder.
	 */
	@Override
	protected int buildPairs() {
		int i, j, l;
		int fl, sl;
		int maxlibpair_storage_size;
		int od;
		float penalty;
		float[] cross_dim_pr;
		float cross;
		float annealing_temp;
		float mis_priming_pen;
		float productTm;
		float cap; /* cap on the current penalty */

		OligoSite.setMinLength(minPrimerLen);
		cross_dim_pr = new float[2];

		// In Tm mode the pair cap is 4 plus both side caps, 20 with the defaults. In
		// annealing-temperature mode the side caps drop by 1 and the base rises by 1, giving 5 + 7
		// + 7 = 19.
		pairPenaltyCap = 4.0F;
		if (!optimizeTm) {
			forwardPenaltyCap -= 1.0f;
			reversePenaltyCap -= 1.0f;
			pairPenaltyCap += 1.0f;
		}
		pairPenaltyCap += forwardPenaltyCap + reversePenaltyCap;

		float mispriming_tmparray;
		float tmdbl;
		// Scale for the forward/reverse Tm gap: with a maximum mismatch of 2, a gap of 3 scales to
		// about 1.5 and adds about 2.25.
		tmdbl = 0.999f / params.getMaxTmMismatch();

		// Limit on ambiguous bases between the primers, read from getMaxAmpliconN.
		maxlibpair_storage_size =  params.getMaxAmpliconN();

		fl = candidates[0].size();
		sl = candidates[1].size();
		pairCapacity = fl * sl;
		// Every slot is prefilled with a 99.9-penalty site, so slots at or beyond pairCount score
		// worst.
		pairs = new OligoSite[pairCapacity];
		for (int p = 0; p < pairCapacity; p++){
			pairs[p] = new OligoSite(99.9F);
		}
		
		pairCount = 0;

		// Progress is set to half its range before pairing starts.
		int keepPercent = progressRange.getMaximum() / 2;
		
		progress.updateCurrentValue(keepPercent );	
		
		ScoredSite fwdPrimer = null, revPrimer = null;
		int fwdLib = 0, revLib = 0;
		int fwOff = 0, rvOff = 0;
		
		if (!importMode) {
			for (i = 0; i < fl; i++) {
				
				// A stopped progress breaks the outer loop; pairs built so far are kept and
				// counted.
				if (!progress.isRunning()) {
					break;
				}
				
				// sideHits[0] receives the same ScoredSite objects, in the same order, as
				// candidates[0], whose size bounds this loop.
				fwdPrimer = (ScoredSite) sideHits[0].toArray()[i];

				fwdLib = fwdPrimer.row;
				fwOff = fwdPrimer.col;

				for (j = 0; j < sl; j++) {
					revPrimer = (ScoredSite) sideHits[1].toArray()[j];
					revLib = revPrimer.row;
					rvOff = revPrimer.col;

					// The cap is pairPenaltyCap, bounded above by 99.9.
					cap = Math.min(pairPenaltyCap, 99.9F);

					// the forward primer must end before the reverse primer starts
					if (fwdLib + fwOff + minPrimerLen + 1 > revLib ) {
						// A forward primer at row 0 with 20 bases (column 2 over a minimum of 18)
						// rejects reverse rows up to 20, so at least one free base must lie
						// between the primers.
						overlapRejectCount++;
						continue;
					} 

					penalty = forwardPenalty[fwdLib][fwOff] 
					                     + reversePenalty[revLib][rvOff];

					float tm_diff = tmdbl * (oligoTm[fwdLib][fwOff] - oligoTm[revLib][rvOff]);

					penalty += tm_diff * tm_diff;

					// Ambiguous bases are counted from the forward row plus its column offset up
					// to the base before the reverse primer.
					od = countAmbiguousBases(fwdLib + fwOff, revLib - 1);

					// No ambiguous bases adds nothing. More than the limit adds 99.9, which the
					// cap then clamps. Otherwise, with a limit of 10 and 5 bases, (0.999*5/10)
					// squared adds about 0.25.
					if (od <= 0) {
						penalty += 0.0f;
					} else if (od > maxlibpair_storage_size) {
						penalty += 99.9F;
					} else {
						mispriming_tmparray = 0.999F * od / maxlibpair_storage_size;

						penalty += mispriming_tmparray * mispriming_tmparray;
					}

					// The product runs from the forward start to the reverse primer's end: forward
					// row 0 and reverse row 200 with 22 bases gives 222.
					l = revLib + minPrimerLen + rvOff - fwdLib;

					productTm = computeProductTm(regionSeq.substring(fwdLib, fwdLib + l));

					// The pair's annealing temperature uses the lower of the two primer Tms
					// together with the product Tm.
					annealing_temp =
						computeAnnealingTemp(Math.min(oligoTm[fwdLib][fwOff],
								oligoTm[revLib][rvOff]), productTm);

					if (optimizeTm) {
						mis_priming_pen = 0.0f;
					} else {
						// Unlike the single-primer scores, the pair's scaled Ta difference is not
						// halved before squaring.
						mis_priming_pen = taWeight * (annealing_temp - idealTa);

						if (mis_priming_pen >= 1.0)
							pairTaHighCount++;
						if (mis_priming_pen <= -1.0)
							pairTaLowCount++;
						mis_priming_pen *= mis_priming_pen;
					}
					penalty += mis_priming_pen;

					// computeCrossDimer returns two values, read as the internal and the 3'-end
					// cross-dimer scores, which are weighted separately.
					cross_dim_pr = computeCrossDimer(fwdLib, minPrimerLen + fwOff,
							revLib, minPrimerLen + rvOff);

					cross = crossDimerInternalWeight * (cross_dim_pr[0]);
					cross *= cross;
					penalty += cross;
					cross = crossDimer3EndWeight * cross_dim_pr[1];
					cross *= cross;
					penalty += cross;

					// A penalty at or above the cap is stored as the cap minus 0.2, e.g. 19.8 with
					// a cap of 20.
					if (penalty >= cap) {
						penalty = cap - 0.2F;
					}

					OligoSite pair = new OligoSite();
					pair.set(fwdLib, fwOff, revLib, rvOff, penalty,
							od, annealing_temp, cross_dim_pr[0],
							cross_dim_pr[1], forwardTag, reverseTag);
					// Each forward-reverse combination writes at most one pair, so pairCount stays
					// within fl*sl.
					pairs[pairCount++] = pair;	
				}
			}
		} else { // imported pairs: only sites with the same index are combined
			
			int m1 = sideHits[0].size();
			int m2 = sideHits[1].size();
			
			for (i = 0; i < m1; i++) {
				if (!progress.isRunning()) {
					break;
				}
				fwdPrimer = (ScoredSite) sideHits[0].get(i);
				fwdLib = fwdPrimer.row;
				fwOff = fwdPrimer.col;
				for (j = 0; j < m2; j++) {
					// The inner loop visits every reverse index, but only j equal to i proceeds,
					// so at most min(m1, m2) pairs form.
					if (i != j) continue;
					revPrimer = (ScoredSite) sideHits[1].get(j);
					revLib = revPrimer.row;
					rvOff = revPrimer.col;

					cap = Math.min(pairPenaltyCap, 99.9F);

					// the forward primer must end before the reverse primer starts
					if (fwdLib + fwOff + minPrimerLen + 1 > revLib ) {
						overlapRejectCount++;
						continue;
					} 

					// Scoring from here repeats the non-import branch term for term.
					penalty = forwardPenalty[fwdLib][fwOff] 
					                     + reversePenalty[revLib][rvOff];

					float tm_diff = tmdbl * (oligoTm[fwdLib][fwOff] - oligoTm[revLib][rvOff]);

					penalty += tm_diff * tm_diff;

					od = countAmbiguousBases(fwdLib + fwOff, revLib - 1);

					if (od <= 0) {
						penalty += 0.0f;
					} else if (od > maxlibpair_storage_size) {
						penalty += 99.9F;
					} else {
						mispriming_tmparray = 0.999F * od / maxlibpair_storage_size;

						penalty += mispriming_tmparray * mispriming_tmparray;
					}

					l = revLib + minPrimerLen + rvOff - fwdLib;

					productTm = computeProductTm(regionSeq.substring(fwdLib, fwdLib + l));

					annealing_temp =
						computeAnnealingTemp(Math.min(oligoTm[fwdLib][fwOff],
								oligoTm[revLib][rvOff]), productTm);

					if (optimizeTm) {
						mis_priming_pen = 0.0f;
					} else {
						mis_priming_pen = taWeight * (annealing_temp - idealTa);

						if (mis_priming_pen >= 1.0)
							pairTaHighCount++;
						if (mis_priming_pen <= -1.0)
							pairTaLowCount++;
						mis_priming_pen *= mis_priming_pen;
					}
					penalty += mis_priming_pen;

					cross_dim_pr = computeCrossDimer(fwdLib, minPrimerLen + fwOff,
							revLib, minPrimerLen + rvOff);

					cross = crossDimerInternalWeight * (cross_dim_pr[0]);
					cross *= cross;
					penalty += cross;
					cross = crossDimer3EndWeight * cross_dim_pr[1];
					cross *= cross;
					penalty += cross;

					if (penalty >= cap) {
						penalty = cap - 0.2F;
					}

					OligoSite pair = new OligoSite();
					pair.set(fwdLib, fwOff, revLib, rvOff, penalty,
							od, annealing_temp, cross_dim_pr[0],
							cross_dim_pr[1], forwardTag, reverseTag);
					pairs[pairCount++] = pair;	
				}
			}
		}
		// The side caps lowered above for annealing-temperature fitting are restored once, after
		// all pairs are built, so every pair of the call has the same cap.
		if (!optimizeTm) {
			forwardPenaltyCap += 1.0f;
			reversePenaltyCap += 1.0f;
			pairPenaltyCap -= 1.0f;
		}
		return pairCount;
	}
	
	/**
	 * Runs the steps in the order later ones depend on. Returns 0, the -1 set by
	 * prepareSearchRange when no reverse site remains, or -1 after any exception, whose stack
	 * trace is printed.
	 */
	public int search() {
		
		errorCode = 0;
		
		try {
			
			loadSearchLocation();
			prepareSearchRange();
			
			// Stops before allocating when the range step has flagged an error.
			if(errorCode != 0){
				return errorCode;
			}
			
			// Matrices must be sized before the feature passes fill them, and the feature passes
			// must finish before scoring reads them.
			allocateMatrices();

			computeRunLengths();	
			computeGcClamps();	
			computeMispriming();	
			computeHairpins();	
			computeSelfDimers();	
			
			// Reverse scoring and pairing run only when forward scoring returns true, which both
			// scans always do.
			boolean isOK = scanForwardPrimers();
			
			if (isOK) {
				if (scanReversePrimers()) {
					collectPairs();
				}
			}
			progress.isRunning();
		} catch (Exception e) {
			errorCode = -1;
			e.printStackTrace();
		}

		return errorCode;
	}
	
	/**
	 * Replaces the constructor's location 2 with the configured one; location 6 makes scoring take
	 * the product Tm from computeRegionTm.
	 */
	@Override
	protected void loadSearchLocation() {
		
		searchLocation = params.getSearchLocation();
		
	}
	
	/**
	 * Derives the region from imported pairs. It spans the smallest forward start to the largest
	 * reverse end, with columns covering every primer length seen. A forward start of 50 and a
	 * 20-base reverse at 250 end at 270, bumped to 271, giving 221 bases; with minProductLen 100,
	 * forwardEnd is 221 - 101 = 120.
	 */
	protected int computeSearchBounds() {
		
		int seq_start = Integer.MAX_VALUE;
		int seq_end = 0;
		int pr_max = 0;
		int pr_min = Integer.MAX_VALUE;
		
		for (int i = 0; i < sites.size(); i++){
			OligoSite site = (OligoSite)sites.get(i);
			
			if(seq_start > site.forwardStart){
				seq_start = site.forwardStart;
			}
			
			int end = site.reverseStart + site.reverseLength;
			
			if (seq_end < end){
				seq_end = end;
			}
			
			if(pr_min > site.forwardLength){
				pr_min = site.forwardLength;
			}
			
			if(pr_min > site.reverseLength){
				pr_min = site.reverseLength;
			}
			
			if(pr_max < site.forwardLength){
				pr_max = site.forwardLength;
			}
			
			if(pr_max < site.reverseLength){
				pr_max = site.reverseLength;
			}
		}
		
		// end is exclusive for substring
		seq_end += 1; 
		
		minPrimerLen = pr_min;
		maxPrimerLen = pr_max;
		lengthRange = Math.abs(pr_max - pr_min) + 1;
		regionOffset = seq_start;
		regionSeq = sequence.substring(seq_start, seq_end);
		regionLength = regionSeq.length();
		
		forwardStart = 0;
		// Forward rows stop where a minimum-length product still fits. Reverse rows start no
		// earlier than minPrimerLen and end where a minimum-length primer still fits.
		forwardEnd = Math.max(0, regionLength - (1 + minProductLen));
		reverseStart = Math.max(minPrimerLen, minProductLen - maxPrimerLen);
		reverseEnd = Math.max(0, regionLength - minPrimerLen);
		
		forwardCount = 1 + forwardEnd - forwardStart;
		reverseCount = 1 + reverseEnd - reverseStart;
		
		forwardRows = forwardEnd + 1;
		reverseRows = reverseEnd + 1;
		
		return errorCode;
	}
	
	/**
	 * Finds the forward start range, the lengths of all kept sites and the reverse start range,
	 * and drops reverse sites starting at or before the first forward start. It then sets the
	 * region, the row bounds and the product lengths relative to that first forward start. Returns
	 * -1 when no reverse site remains.
	 */
	@Override
	protected int prepareSearchRange() {
		int return_val = 0;
		int pr_min = Integer.MAX_VALUE;
		int pr_max = -1;
		int pr_min_fwd = Integer.MAX_VALUE;
		int pr_max_fwd = -1;
		int pr_min_rev = Integer.MAX_VALUE;
		int pr_max_rev = -1;
		int global_end = 0; 
		
		for (int i = 0; i < forwardSites.size(); i++){
			PrimerSite site = (PrimerSite)forwardSites.get(i);
			
			if(pr_min_fwd >= site.getStart()){
				pr_min_fwd = site.getStart();
			}
			
			if(pr_max_fwd <= site.getStart()){
				pr_max_fwd = site.getStart(); 
			}
			
			if(pr_min >= site.getLength()){
				pr_min = site.getLength();
			}
			if(pr_max <= site.getLength()){
				pr_max = site.getLength();
			}
		}
		
		List<PrimerSite> primersToBeRemoved = new ArrayList<PrimerSite>();

		// Last accepted reverse minimum and maximum; a removed site restores them, so it leaves no
		// trace in the range.
		int last_min_rev = Integer.MAX_VALUE;
		int last_max_rev = 0;
		
		// Drop reverse sites that start at or before the first forward site
		
		for (int i = 0; i < reverseSites.size(); i++){
			PrimerSite site = (PrimerSite)reverseSites.get(i);
			
			// A reverse site starting at or before the first forward start always passes this
			// test, since the running minimum is either unset or an earlier accepted start. Such a
			// site is removed, and its length is not counted.
			if (pr_min_rev >= site.getStart()){
				pr_min_rev = site.getStart();
				if (pr_min_rev <= pr_min_fwd) {
					pr_min_rev = last_min_rev;
					primersToBeRemoved.add(site);
					continue;
				}
				last_min_rev = pr_min_rev;
			}
			
			if(pr_max_rev <= site.getStart()){
				pr_max_rev = site.getStart();
				if (pr_max_rev <= pr_min_fwd) {
					pr_max_rev = last_max_rev;
					primersToBeRemoved.add(site);
					continue;
				}
				last_max_rev = pr_max_rev;
			}
			
			if(pr_min >= site.getLength()){
				pr_min = site.getLength();
			}
			if(pr_max <= site.getLength()){
				pr_max = site.getLength();
			}
		}
		
		// Removal happens after the loop, so the list is not changed while it is being indexed.
		reverseSites.removeAll(primersToBeRemoved);
		
		if (reverseSites.isEmpty()) {
			errorCode = -1;
			return errorCode;
		}
		
		global_end = Math.abs( pr_max - pr_min);
		global_end++;

		minPrimerLen = pr_min;
		maxPrimerLen = pr_max;
		lengthRange = global_end;

		forwardStart = pr_min_fwd;
		forwardEnd = pr_max_fwd;
		reverseStart = last_min_rev;
		reverseEnd = last_max_rev;

		// positions become relative to the first forward site
		regionOffset = forwardStart;
		// Example: forward starts 100 and 120, reverse starts 300 and 350, lengths 18 to 22 give
		// offset 100, forward rows 0 to 20 and reverse rows 200 to 250.
		forwardStart -= regionOffset;
		forwardEnd -= regionOffset;
		reverseStart -= regionOffset;
		reverseEnd -= regionOffset;

		return_val = Math.min(Math.max(forwardEnd + maxPrimerLen, reverseEnd +  maxPrimerLen), sequence.length());
		// The region ends at the last reverse start plus the longest primer, clipped to the
		// sequence: 100 to 372 in the example, 272 bases.
		regionSeq = sequence.substring(regionOffset, Math.min(regionOffset + reverseEnd + maxPrimerLen, sequence.length()));
		regionLength = regionSeq.length();

		forwardCount = forwardSites.size();
		reverseCount = reverseSites.size();

		forwardRows = forwardEnd + 1;
		reverseRows = reverseEnd + 1;

		// In the example the minimum is max(200 + 22 - 20, 10) = 202 and the maximum min(250 + 22
		// - 0, 272) = 272; the constructor's values are overwritten.
		minProductLen = Math.max(reverseStart + pr_max - forwardEnd, 10);

		maxProductLen = Math.min(reverseEnd + pr_max - forwardStart, regionLength);
		return errorCode;
	}
	
	/**
	 * Stores the count from buildPairs and always reports success.
	 */
	@Override
	protected boolean collectPairs() {
		int return_val = 0;
		pairCount = buildPairs();
		return_val = 1;

		return  return_val != 0;
	}
	
	/**
	 * Recomputes the length range over the forward sites and the reverse sites left by
	 * prepareSearchRange, then allocates the score matrices. reverseEnd is not recomputed here, so
	 * this must run after prepareSearchRange.
	 */
	@Override
	protected void allocateMatrices() {

		int pr_min, pr_max, global_end;
		int pr_min_rev = Integer.MAX_VALUE;
		int pr_max_rev = -1;
		int pr_min_fwd = Integer.MAX_VALUE;
		int pr_max_fwd = -1;
		pr_max = -1;
		pr_min = Integer.MAX_VALUE;
		for (int i = 0; i < forwardSites.size(); i++){
			PrimerSite site = (PrimerSite)forwardSites.get(i);
			
			if(pr_min_fwd >= site.getStart()){
				pr_min_fwd = site.getStart();
			}
			
			if(pr_max_fwd <= site.getStart()){
				pr_max_fwd = site.getStart(); 
			}
			
			if(pr_min >= site.getLength()){
				pr_min = site.getLength();
			}
			if(pr_max <= site.getLength()){
				pr_max = site.getLength();
			}
		}
		
		for (int i = 0; i < reverseSites.size(); i++){
			PrimerSite site = (PrimerSite)reverseSites.get(i);
			
			if (pr_min_rev >= site.getStart()){
				pr_min_rev = site.getStart();
			}
			
			if(pr_max_rev <= site.getStart()){
				pr_max_rev = site.getStart();
			}
			
			if(pr_min >= site.getLength()){
				pr_min = site.getLength();
			}
			if(pr_max <= site.getLength()){
				pr_max = site.getLength();
			}
		}
		
		global_end = Math.abs( pr_max - pr_min);
		global_end++;

		minPrimerLen = pr_min;
		maxPrimerLen = pr_max;
		lengthRange = global_end;
		// With regionOffset equal to the first forward start, forwardStart is 0 here.
		forwardStart = pr_min_fwd - regionOffset;
		forwardEnd = pr_max_fwd - regionOffset;

		forwardCount = forwardSites.size();
		reverseCount = reverseSites.size();

		forwardRows = forwardEnd + 1;
		reverseRows = reverseEnd + 1;

		// These weights are 0.999 over the base parameters' dG limits, in the same form as the
		// other weights.
		selfEndWeight = 0.999f / baseParams.getSelfDimer3EndDG();
		hairpinWeight = 0.999f / baseParams.getHairpin3EndDG();

		// Rows follow each side's last row plus one, and columns follow lengthRange. oligoTm takes
		// the reverse row count and is shared by both sides; endDG has one row per region base.
		forwardTaPenalty = new float[forwardRows][lengthRange];      
		forwardPenalty = new float[forwardRows][lengthRange];
		reverseTaPenalty = new float[reverseRows][lengthRange];
		reversePenalty = new float[reverseRows][lengthRange];  
		oligoTm = new float[reverseRows][lengthRange];
		endDG = new float[regionLength][lengthRange];
	}
}
