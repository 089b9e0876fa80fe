/*
 * Runs an ASPE primer search over a batch of selected sequences and turns the designs into a
 * ranked multiplex set. execute picks the selected search (analysis type 1) or the standard
 * search. The selected search designs around one given primer per sequence. The standard search
 * designs around each sequence's mutation feature, or first evaluates a predesigned oligo. Each
 * searched sequence normally adds one OligoResult to itsResults, and collectResults copies each
 * result's primer combinations into itsPrimerGroups and its message into itsSelSeqNames, keeping
 * the three index-aligned. runMultiplexing passes the group bases to MultiplexDesigner and writes
 * each returned probe set, or one unmultiplexed entry, into itsMultiplexSet, keyed by
 * "seqNo_featureNo".
 */
package com.braderen.pp.aspe.search;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.binding.DefaultBindingChecker;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.OligoResult;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.task.SearchTask;
import com.braderen.oligoproject.probe.db.ProbeStore;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.design.AspePrimerDesigner;
import com.braderen.pp.captureprobe.actions.CaptureProbeProgress;
import com.braderen.pp.multiplexing.gui.MultiplexSetComparator;
import com.braderen.pp.multiplexing.master.OligoSequence;
import com.braderen.pp.multiplexing.master.SequenceGroup;
import com.braderen.pp.multiplexing.selection.MultiplexDesigner;
import com.braderen.pp.multiplexing.selection.ProbeSet;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Takes a batch of sequences and searches for ASPE primers. Runs the primer design, multiplexes if necessary
 * and stores the results.
 */
public class AspeSearchRunner extends SearchTask 
{
	/**
	 * Read throughout; the selected search casts it to EvalASPEParameters, whose ASPE list holds
	 * one given primer per selected sequence, and matchStrand rewrites its sense/antisense output
	 * flags for each sequence.
	 */
	private ASPESearchParameters		itsSearchParams;
	/**
	 * One OligoResult per recorded sequence, in search order; the fill methods read sequence and
	 * feature numbers from index i here, so it must be at least as long as itsPrimerGroups.
	 */
	private List						itsResults = new ArrayList();
	/**
	 * One list per sequence, each holding primer combinations; a combination is a list of
	 * ASPEPrimer where oligo type 0 or 1 counts as allele-specific and any other type as
	 * universal.
	 */
	private List						itsPrimerGroups;
	/**
	 * Per-sequence text, filled from each result's message by collectResults and shown as the
	 * comment for a sequence that got no primers.
	 */
	private String[]					itsSelSeqNames;
	/**
	 * Replaced by initMultiplexSet at the start of each search.
	 */
	private SequenceGroup				itsMultiplexSet;
	/**
	 * -1 means no preset set; buildPrimerPairs only looks up pairs when this is above 0.
	 */
	private int							itsPresetNo = -1;
	/**
	 * Category filter passed with itsPresetNo to findPairs.
	 */
	private int							itsPresetIndex = -1;
	/**
	 * When true, results go into the preset set number instead of a newly allocated one.
	 */
	private boolean						itsUsePresetSet;
	/**
	 * Set by buildPrimerPairs: either empty, or one PrimerPair or null per selected sequence in
	 * selection order.
	 */
	private List						primerPairs;	
	/**
	 * Clones of primerPairs stamped with this run's set numbers; the standard search hands them to
	 * AppData at the end.
	 */
	private List						pairResults = new ArrayList();
	
	/**
	 * Supplies thermodynamic parameters to every designer and to MultiplexDesigner.
	 */
	CaptureProbeProgress 				thermoCalc;
	
	/**
	 * Predesigned results that collectResults uses instead of itsResults when useAlternate is on
	 * in analysis type 2.
	 */
	private List						alternateResults = new ArrayList();		
	/**
	 * When true, designOrEvaluate skips sequences that have no given oligo instead of designing
	 * them.
	 */
	private boolean						useAlternate = false;
	/**
	 * Set by extractSubsequence to the window's start index and subtracted by adjustPositions;
	 * reset to 0 when the whole sequence is searched.
	 */
	protected int						offset = 0;			// to adjust the indices if only a fragment sequence is used
	/**
	 * Cross-dimer rating of the probe set currently being filled; fillMultiplexSet rounds it into
	 * the entry's dimer rating.
	 */
	private float						itsAvgDimerRating = 0f;

	/**
	 * Creates a search runner for the given sequences.
	 */
	public AspeSearchRunner(List _selSeqInfoList, DataSource2 dataSource, ReactionConditions reactionConditions,
			TableModel table, ASPESearchParameters aspeParameters,
			int presetSetNo, int presetCatFilter, boolean usePresetSet, int analysisType)
	{
		super(_selSeqInfoList, dataSource, reactionConditions, table);
		
		itsSearchParams = aspeParameters;
		itsPresetNo = presetSetNo;
		itsPresetIndex = presetCatFilter;

		thermoCalc = new CaptureProbeProgress(dataSource);
		thermoCalc.setWeights(0.5f, 0f, 0.5f);
		
		itsUsePresetSet = usePresetSet;
		// Inherited field that execute uses to choose between the selected and the standard
		// search.
		itsAnalysisType = analysisType;
	}
	
	/**
	 * Standard search
	 */
	public void runStandardSearch()
	{		
		// Reuses the preset set number when itsUsePresetSet is on; otherwise allocates the next
		// free set number.
		int presetNo = -1;
		
		if (itsUsePresetSet == true)
			presetNo = itsPresetNo;
		else
			presetNo = AppData.getMultiplexSets().getNextSetNo();
		
		String[] selSeqNames = new String[itsSelSeqInfoList.size()];
		// Must run before the loop: it creates the per-sequence primer groups and name array that
		// collectResults later fills.
		initMultiplexSet(presetNo, itsSearchParams.getPPlexSetName());
				
		SeqInfo selectedInfo = null;
		int searchedSeqIndex = -1;
		int selSeqNoIndex = -1;
		
		try
		{
			Thread.sleep(200);
			
			// The loop ends early as soon as the progress model reports the search is no longer
			// running.
			for (Iterator iterator = getSelSeqInfoList().iterator();
				iterator.hasNext() && itsSearchPrgModel.isRunning();)
			{	
				selectedInfo = (SeqInfo) iterator.next();
				setSelectedSeqInfo(selectedInfo);
				searchedSeqIndex++;
				selSeqNames[searchedSeqIndex] = selectedInfo.getName();
				selSeqNoIndex = -1;
				int selSeqNo = -1;
				int featureNo = selectedInfo.getFeatureNo();
				MutationFeature mutFeature = AppData.getMutationFeatures().getFeature(selectedInfo.getSeqNo(), featureNo);
				
				String seqString = "";
				
				// search in part between max. distances UR and DR
				if (mutFeature.getStartPos() != Integer.MAX_VALUE)
				{
					selectedInfo.setState("Selected");
					// extractSubsequence sets offset, so adjustPositions must follow it to shift
					// the feature into the window's coordinates.
					seqString = extractSubsequence(selectedInfo.getSeqNo(), mutFeature);
					mutFeature = adjustPositions(mutFeature);
				}
				else
				{
					// A feature start of Integer.MAX_VALUE means no position, so the whole
					// sequence is searched with offset 0.
					seqString = getSeqFromDB(selectedInfo.getSeqNo()); 
					offset = 0;
				}
				
				ArrayList notUsed = new ArrayList();
				ArrayList misBindingIDs = notUsed;


				// The binding checker gets an empty mis-binding list.
				BindingChecker bindingChecker = new DefaultBindingChecker();
				bindingChecker.setMisBindings(0, misBindingIDs);
				
				int seqCount = selectedInfo.getSeqLength();

				AspePrimerDesigner aspeDesigner = new AspePrimerDesigner(seqString, mutFeature,
						thermoCalc.getThermoParams(seqCount, 0), itsSearchParams,
						itsRConds, selectedInfo, bindingChecker);
				
				// Hands the designer the same offset that adjustPositions subtracted from the
				// feature.
				aspeDesigner.setStartOffset(offset);
				// Null means nothing was run (useAlternate and no given oligo); progress is still
				// advanced so each sequence counts, but no result record is added.
				if ((aspeDesigner = designOrEvaluate(aspeDesigner, selectedInfo, seqString)) == null) { itsSearchPrgModel.addProgress(1, selectedInfo.getSeqNo()); continue; }
				
				if (!itsSearchPrgModel.isRunning())
					return;
				
				addResultRecord(aspeDesigner, selectedInfo.getSeqNo(), selectedInfo.getName());
				itsSearchPrgModel.addProgress(1, selectedInfo.getSeqNo());
				selectedInfo = null;
				selSeqNoIndex = -1;
			} 
			System.gc();
			
			// Copies every result's primer combinations into the group at the same index.
			collectResults();
		} 
		
		catch (Exception error)
		{
			// Errors are only printed; the code below still runs, and setDone is reached either
			// way.
			error.printStackTrace();
		}
		
		// Multiplexing and storing happen only if the search was not cancelled.
		if (itsSearchPrgModel.isRunning())
		{
			itsSearchPrgModel.setSequenceNames(selSeqNames);
			itsSearchPrgModel.setStage(1);
			
			// Returns the not-found count of the last entry filled.
			int failedCount = runMultiplexing();			
			
			// sort list
			MultiplexSetComparator comparator = new MultiplexSetComparator();
			// After sorting, the first entry is the top-ranked one and gets rank 1.
			Collections.sort(itsMultiplexSet.getSetList(), comparator);
			
			OligoSequence topRanked = (OligoSequence) itsMultiplexSet.getSetList().get(0);
			topRanked.setRank(1);
			
			itsSearchPrgModel.setFailedCount(failedCount);
			AppData.getMultiplexSets().addSet(itsMultiplexSet);
			AppData.getPrimerPairs().addPairs(pairResults, 3);
		}
		
		itsSearchPrgModel.setDone();
	}

	/**
	 * Checks which primer pairs are likely to bind the same sequence and tries to combine 
	 * them in one tube
	 * 
	 * @return number of failed sequences
	 */
	public int runMultiplexing()
	{
		// Two parallel arrays per sequence: allele-specific bases and universal bases, one entry
		// per combination.
		List[] outputUniversal = new List[itsPrimerGroups.size()];
		List[] outputAllele = new List[itsPrimerGroups.size()];
		List primerList;
		List uniList;
		List allList;
		ASPEPrimer primer;
		int failedSeqCount = 0;
		
		// output list
		for (int i = 0; i < itsPrimerGroups.size(); i++)
		{
			outputUniversal[i] = new ArrayList();
			outputAllele[i] = new ArrayList();
			primerList = (List) itsPrimerGroups.get(i);

			for (int j = 0; j < primerList.size(); j++)
			{
				uniList = (List) primerList.get(j);
				
	 			for (int k = 0; k < uniList.size(); k++)
				{	
					primer = new ASPEPrimer((ASPEPrimer) uniList.get(k));
					
					if (primer.getOligoType() == 1 || primer.getOligoType() == 0)
					{
						allList = outputAllele[i];
						allList.add(primer.getBases());
					}
					else
					{
						allList = outputUniversal[i];
						allList.add(primer.getBases());
					}
				}
	 			
	 			// Pads the universal list with null for a one-primer combination; for a lone
	 			// allele primer this keeps both lists the same length.
	 			if (uniList.size() == 1)
	 				outputUniversal[i].add(null);
			}
		}
		
		int maxCount = itsSearchParams.getAlternateOligoCount();
		// The limit is negated, so a multiplex dG limit of 6 becomes a maximum of -6.
		float maxDG = -itsSearchParams.getMultiplexDGlimit();
		
		MultiplexDesigner combinator = new MultiplexDesigner(outputAllele, outputUniversal,
						itsRConds, maxCount, maxDG, thermoCalc.getThermoParams(itsSearchPrgModel.getMaxValue(), 2));
		
		List multiplexSets = combinator.getResults(); 
		// Must come before the fill methods, which read primerPairs and add to pairResults that
		// this call resets.
		buildPrimerPairs();
		
		if (multiplexSets.size() > 0)
		{
			ProbeSet multiplexSet;
			int[] selectedIndices;
			
			// Each probe set becomes one entry; failedSeqCount is overwritten, so the last set's
			// count is returned.
			for (int i = 0; i < multiplexSets.size(); i++)
			{
				multiplexSet = (ProbeSet) multiplexSets.get(i);
				itsAvgDimerRating = multiplexSet.getCrossDimer();
				selectedIndices = multiplexSet.getProbeIndex();
				failedSeqCount = fillMultiplexSet(selectedIndices, i);
			}
		}
		else
		{
			// No probe set found: one entry lists every sequence as failed.
			failedSeqCount = fillUnmultiplexedSet();
		}
				
		return failedSeqCount;
	}
	
	/**
	 * Fills three entries from fixed index rows: group 0 takes combination 0, 1 and 2 in turn,
	 * group 1 always combination 0. The two-index rows fit a run with two primer groups, and
	 * primerPairs must already be built. Only the first row registers sequence numbers before the
	 * set is stored.
	 */
	public void runMultiplexAllSets()
	{
		int [][] selectedIndices = {{0,0},{1,0},{2,0}};
				
		for (int i = 0; i < selectedIndices.length; i++)
			fillMultiplexSet(selectedIndices[i], i);
		
		AppData.getMultiplexSets().addSet(itsMultiplexSet);
	}
	
	/**
	 * Builds one set entry from a probe set's choice of combination per sequence, where
	 * selectedIndices[i] is -1 for a sequence left out. It clones the chosen primers into the
	 * entry, records ratings, comments, pair ratings and primer indices per "seqNo_featureNo" key,
	 * and returns how many sequences got no combination.
	 */
	public int fillMultiplexSet(int[] selectedIndices, int selectionIndex)
	{
		int foundOligoCount = 0;
		float avgRating = 0f;
		
		OligoSequence oligoSetEntry = itsMultiplexSet.createEntry();
		// One selection index per result, in itsResults order.
		int[] primerIndices = getSelectionIndices();
		
		int sequenceNo;
		int featureNo;
		int setNo = oligoSetEntry.getSetNo();
		int notFoundSeqCount = 0;
				
		for (int i = 0; i < itsPrimerGroups.size(); i++)
		{
			sequenceNo = ((OligoResult)itsResults.get(i)).getSeqNo();
			featureNo = ((OligoResult)itsResults.get(i)).getFeatureNo();
			
			List aspePrimerList = (List) itsPrimerGroups.get(i);
			
			if (selectedIndices[i] != -1)
			{
				foundOligoCount++;
				
				List bestRatedPrimer = (List) aspePrimerList.get(selectedIndices[i]);
				float avgProbeRating = 0f;
				
				for (int j = 0; j < bestRatedPrimer.size(); j++)
				{
					ASPEPrimer primer = (ASPEPrimer)((ASPEPrimer) bestRatedPrimer.get(j)).clone();
					primer.setMSetNo(itsMultiplexSet.getSetNo());
					primer.setSetNo(setNo);
					primer.setSeqNo(sequenceNo);
					primer.setFeatureNo(featureNo);
					primer.setChecked(1);
	
					// Takes the best rating in the combination, not an average: ratings 6.2 and
					// 7.9 give 7.9.
					avgProbeRating = Math.max(avgProbeRating, primer.getRating());
					
					oligoSetEntry.getOligos().add(primer);
				}
				
				// Sum of per-sequence maxima, divided by the found count below.
				avgRating += avgProbeRating;
				
				// Key is sequence and feature number joined by an underscore, e.g. sequence 12,
				// feature 3 gives "12_3".
				oligoSetEntry.getProbeRatings().put(sequenceNo+"_"+featureNo, CellValues.formatRating(avgProbeRating));
				
				if (itsAnalysisType == 2)
					oligoSetEntry.getComments().put(sequenceNo+"_"+featureNo, itsSelSeqNames[i]);				
			}
			else
			{
				oligoSetEntry.getProbeRatings().put(sequenceNo+"_"+featureNo, GeneralConstants.STATUS_TEXTS[3]);
				
				// An empty group means the design gave nothing, so the result's message is shown;
				// otherwise primers existed but the probe set did not pick any.
				if (aspePrimerList.size() == 0)
					oligoSetEntry.getComments().put(sequenceNo+"_"+featureNo, itsSelSeqNames[i]);
				else 
					oligoSetEntry.getComments().put(sequenceNo+"_"+featureNo, "Failed in multiplexing");
				
				notFoundSeqCount++;
			}
						
			// Only the first entry registers sequence and feature numbers, so the set lists each
			// sequence once.
			if (selectionIndex == 0)
			{
				itsMultiplexSet.getSeqNos().add(new Integer(sequenceNo));
				itsMultiplexSet.getFeatureNos().add(new Integer(featureNo));
			}
			
			
			// An empty primerPairs means no preset lookup (STATUS_TEXTS[0]); a null slot means the
			// preset set had no pair for this sequence (STATUS_TEXTS[3]).
			if (primerPairs.size() > 0)
			{
				if (primerPairs.get(i) != null)
				{
					// Stamps a clone with this entry's numbers and collects it in pairResults.
					PrimerPair pair = (PrimerPair) ((PrimerPair) primerPairs.get(i)).clone();
					pair.setMasterSetNo(itsMultiplexSet.getSetNo());
					pair.setSetNo(setNo);
					pair.setFeatureNo(featureNo);
					pairResults.add(pair);
					
					oligoSetEntry.getPairRatings().put(sequenceNo+"_"+featureNo, CellValues.formatRating(pair.getPairRating()));
				}
				else
					oligoSetEntry.getPairRatings().put(sequenceNo+"_"+featureNo, GeneralConstants.STATUS_TEXTS[3]);
			}
			else
				oligoSetEntry.getPairRatings().put(sequenceNo+"_"+featureNo, GeneralConstants.STATUS_TEXTS[0]);
			
			oligoSetEntry.getPrimerIndices().put(sequenceNo+"_"+featureNo, new Integer(primerIndices[i]));
		}		
		
		try
		{
			
			// Formatting and parsing back rounds to one decimal, e.g. 7.46 becomes "7.5" and then
			// 7.5.
			DecimalFormat df = new DecimalFormat("###0.#;-##0.#");
			// Float division, so with foundOligoCount 0 it yields NaN instead of throwing.
			avgRating /= foundOligoCount;
			
			float roundedVal1 = df.parse(df.format(avgRating)).floatValue();
			float roundedVal2 = df.parse(df.format(itsAvgDimerRating)).floatValue();
			
			oligoSetEntry.setRatingText(CellValues.formatRating(roundedVal1));
			
			oligoSetEntry.setRating(roundedVal1);
			oligoSetEntry.setDimerRating(roundedVal2);
			oligoSetEntry.setOligoCount(foundOligoCount);
		}
		catch (Exception ex)
		{
			// A ParseException is only printed; the entry then keeps no overall rating.
			ex.printStackTrace();
		}
		
		return notFoundSeqCount;					
	}
	
	/**
	 * Builds a single rank-1 entry in which every sequence is marked as not found, with the same
	 * comment, pair and index handling as fillMultiplexSet. It returns the number of primer
	 * groups.
	 */
	public int fillUnmultiplexedSet()
	{
		OligoSequence oligoSetEntry = itsMultiplexSet.createEntry();
		oligoSetEntry.setRank(1);
		oligoSetEntry.setRatingText(GeneralConstants.STATUS_TEXTS[3]);
		int notFoundSeqCount = 0;
		
		int sequenceNo;
		int featureNo;
		int setNo = oligoSetEntry.getSetNo();
		int[] primerIndices = getSelectionIndices();
		
		for (int i = 0; i < itsPrimerGroups.size(); i++)
		{
			sequenceNo = ((OligoResult)itsResults.get(i)).getSeqNo();
			featureNo = ((OligoResult)itsResults.get(i)).getFeatureNo();
			
			List aspePrimerList = (List) itsPrimerGroups.get(i);
			
			itsMultiplexSet.getSeqNos().add(new Integer(sequenceNo));
			itsMultiplexSet.getFeatureNos().add(new Integer(featureNo));
			
			oligoSetEntry.getProbeRatings().put(sequenceNo+"_"+featureNo, GeneralConstants.STATUS_TEXTS[3]);
			
			if (aspePrimerList.size() == 0)
				oligoSetEntry.getComments().put(sequenceNo+"_"+featureNo, itsSelSeqNames[i]);
			else 
				oligoSetEntry.getComments().put(sequenceNo+"_"+featureNo, "Failed in multiplexing");
			
			notFoundSeqCount++;
			
			
			if (primerPairs.size() > 0)
			{
				if (primerPairs.get(i) != null)
				{
					PrimerPair pair = (PrimerPair) ((PrimerPair) primerPairs.get(i)).clone();
					pair.setMasterSetNo(itsMultiplexSet.getSetNo());
					pair.setSetNo(setNo);
					pair.setFeatureNo(featureNo);
					pairResults.add(pair);
					
					oligoSetEntry.getPairRatings().put(sequenceNo+"_"+featureNo, CellValues.formatRating(pair.getPairRating()));
				}
				else
					oligoSetEntry.getPairRatings().put(sequenceNo+"_"+featureNo, GeneralConstants.STATUS_TEXTS[3]);
			}
			else
				oligoSetEntry.getPairRatings().put(sequenceNo+"_"+featureNo, GeneralConstants.STATUS_TEXTS[0]);
			
			oligoSetEntry.getPrimerIndices().put(sequenceNo+"_"+featureNo, new Integer(primerIndices[i]));
		}
		
		return notFoundSeqCount;
	}
	
	/**
	 * Looks up, per selected sequence, the first primer pair of the preset set under the category
	 * filter, placing null where none exists so slot i matches sequence i. Both lists are reset
	 * first.
	 */
	public void buildPrimerPairs()
	{
		primerPairs = new ArrayList();
		pairResults = new ArrayList();
		
		// Lookup only when a preset number is given but a new set is being built; otherwise
		// primerPairs stays empty.
		if (itsPresetNo > 0 && !itsUsePresetSet)
		{
			SeqInfo selectedInfo;
			int seqID;
			int featureNo;
			
			for (int i = 0; i < itsSelSeqInfoList.size(); i++)
			{
				selectedInfo = (SeqInfo) itsSelSeqInfoList.get(i);
				seqID = selectedInfo.getSeqNo();
				featureNo = selectedInfo.getFeatureNo();
				
				List returnedPrimerPairs = AppData.getPrimerPairs().findPairs(itsPresetNo, itsPresetIndex, seqID, featureNo);
								
				if (returnedPrimerPairs.size() == 0)
					primerPairs.add(null);
				
				else
					primerPairs.add(returnedPrimerPairs.get(0));
			}
		}
	}
	
	/**
	 * Keeps the list and also appends its entries to the current results.
	 */
	public void addAlternateResults(List _alternateResults)
	{
		alternateResults = _alternateResults;
		itsResults.addAll(alternateResults);
	}
	
	public void setUseAlternate(boolean value)
	{
		useAlternate = value;
	}
	
	/**
	 * The featureNo argument is used as the index into the given ASPE list; runSelectedSearch
	 * passes the sequence's position in the selection. It returns true if the primer or its
	 * reverse complement occurs in searchSeq.
	 */
	private boolean matchStrand(String searchSeq, int featureNo)
	{
		String primerStr = ((EvalASPEParameters) itsSearchParams).getASPEList().get(featureNo).toString().toUpperCase();
		
		String reversePrimerStr = CellValues.reverseComplement(primerStr.toUpperCase());
		
		// The sense strand is tried first; a sense match selects sense output only.
		int foundInd = searchSeq.indexOf(primerStr);
		boolean matchSense = false;
		
		if (foundInd != -1)
		{
			matchSense = true;
			itsSearchParams.setOutputSenseProbe(true);
			itsSearchParams.setOutputAntiSenseProbe(false);
		}
		else 
		{
			// On an antisense match the list entry is replaced by the reverse complement, so later
			// reads get the found strand; e.g. given ACG, CGT is stored.
			foundInd = searchSeq.indexOf(reversePrimerStr);
						
			if (foundInd != -1)
			{
				matchSense = true;
				primerStr = reversePrimerStr;
				((EvalASPEParameters) itsSearchParams).getASPEList().set(featureNo, primerStr);
				itsSearchParams.setOutputSenseProbe(false);
				itsSearchParams.setOutputAntiSenseProbe(true);
			}
		}
						
		// False when neither strand matches; the output flags are then left unchanged.
		return matchSense;
	}

	public List getResults()
	{
		return itsResults;
	}
	
	public void setResults(List results)
	{
		itsResults = results;
	}
	
	/**
	 * Cuts a window of up to getMaxLengthUR bases on each side of the feature start, clipped to
	 * the sequence ends. E.g. length 1000, start 500, limit 300 gives substring(200, 800) and
	 * offset 200; with start 100 the window is substring(0, 400) and offset 0.
	 */
	protected String extractSubsequence(int seqNo, MutationFeature mutFeature)
	{
		String upstreamSeq = "";
		String targetSeq = "";
		
		String unBoundString = "";
		String boundString = "";
		
		int fragStartPos = mutFeature.getStartPos();
		
		try
		{
			String seqString = AppContext.itsSeqModule.getSequence(seqNo);
			int seqLength = seqString.length();
			
			int downstreamIndex = 0;
			int paddingLeft = 0;
			int paddingRight = 0;
			
			int leftLength = 0;
			int rightLength = 0;
			
			leftLength = Math.min(itsSearchParams.getMaxLengthUR(), fragStartPos);
			rightLength = Math.min(itsSearchParams.getMaxLengthUR(), seqLength - fragStartPos);
			
			downstreamIndex = fragStartPos - leftLength;						

			targetSeq = seqString.substring(downstreamIndex, fragStartPos + rightLength);
			
			// Set after the substring, so on an exception "" is returned and offset keeps its
			// earlier value.
			offset = downstreamIndex;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return targetSeq;
	}
	
	/**
	 * Shifts the feature's start and end by offset in place; no copy is made, so the passed
	 * feature itself changes. E.g. start 500, end 501, offset 200 gives 300 and 301.
	 */
	public MutationFeature adjustPositions(MutationFeature mutFeature)
	{
		MutationFeature newFeature = mutFeature;
		
		int start = newFeature.getStartPos() - offset;
		int end = (newFeature.getEndPos() - offset);
		
		newFeature.setStartPos(start);
		newFeature.setEndPos(end);
		
		return newFeature;
	}
	
	/**
	 * Receives result from designer and stores it in the probe store
	 */
	public void storeSearchResult(AspePrimerDesigner aspeDesigner, int selectedSeqID)
	{
		ProbeStore probeStore = AppData.getProbeStore();
		TableModel itsTableModel = this.itsTableModel;		
		int seqID = getSelectedSeqInfo().getSeqNo();	
		List senseProbeList = new ArrayList();
		List antiSenseProbeList = new ArrayList();
				
		// The designer fills both lists; antisense combinations are placed ahead of sense ones.
		aspeDesigner.getProbes(senseProbeList, antiSenseProbeList);
		
		List allProbeList = new ArrayList();
		allProbeList.addAll(antiSenseProbeList);
		allProbeList.addAll(senseProbeList);
				
		// Nothing is stored once the search is cancelled; statuses other than 0 and 1 store
		// nothing either.
		if (itsSearchPrgModel.isRunning())
		{
			switch (aspeDesigner.getStatus())
			{
				case 0: 
				// OK
				{
					// Status 0 expects at least one combination; the primers of the first one are
					// marked checked before all combinations join this sequence's group.
					List primerCombination = (List) allProbeList.get(0);
					ASPEPrimer asDummy = (ASPEPrimer) primerCombination.get(0);

					CellValues.formatRating(asDummy.getRating());
					
					for (int i = 0; i < ((List) allProbeList.get(0)).size(); i++)
					{
						primerCombination = (List) allProbeList.get(0);
						asDummy = (ASPEPrimer) primerCombination.get(i);
						asDummy.setChecked(1);
					}
					
					((List)itsPrimerGroups.get(selectedSeqID)).addAll(allProbeList);
					AppData.getSequenceStates().setState(seqID, 15, itsRConds);
					markSequenceStatus(seqID, false, itsTableModel);
					
					itsSearchPrgModel.addFinished(1);
			    	break;
				}
				case 1: 
				// found amplicon
				{
					probeStore.setOrigin(seqID, AppContext.itsSeqModule.getCurrentOrigin());
					probeStore.setAmplicon(seqID, aspeDesigner.getAmplicon());
					
					markSequenceStatus(seqID, true, itsTableModel);
					// The amplicon text takes the sequence's name slot.
					itsSelSeqNames[selectedSeqID] = aspeDesigner.getAmplicon();
					
					itsSearchPrgModel.addAmplicons(1);
					itsSearchPrgModel.addFinished(1);
					
					break;
				}
			}
		}
	}

	
	/**
	 * Marks the sequence depending on whether an amplicon was found.
	 */
	private void markSequenceStatus(int seqID, boolean markAmpliconFound, TableModel itsTableModel)
	{
		// An amplicon sets flag 108; otherwise flag 108 gets value 1 when C-homology is avoided,
		// else 0.
		if (markAmpliconFound)
		{
			AppData.getSequenceFlags().setFlag(seqID, 108);
		}
		else
		{
			int val = 0;
			
			if (itsSearchParams.isAvoidCHomology())
				val = 1;

			AppData.getSequenceFlags().setFlagValue(seqID, 108, val);
		}
	}
	
	
	/**
	 * Prepares MultiplexSet data bean
	 */
	private void initMultiplexSet(int presetNo, String setName)
	{
		itsMultiplexSet = new SequenceGroup(presetNo, setName);	
		
		// Type 2 when using the preset set or when no preset is given; type 1 when a preset number
		// is given but a new set is created.
		if (itsUsePresetSet)
			itsMultiplexSet.setType(2);
		else if (itsPresetNo != -1)
		{
			itsMultiplexSet.setType(1);
		}
		else
		{
			itsMultiplexSet.setType(2);
		}
		
		// Names and groups are sized by the selection, one slot per selected sequence.
		int seqCount = itsSelSeqInfoList.size();
		itsSelSeqNames = new String[seqCount];
		itsPrimerGroups = new ArrayList();		
		
		// one primer group per selected sequence
		for (int i = 0; i < seqCount; i++)
		{
			itsPrimerGroups.add(new ArrayList());
		}
	}

	/**
	 * Returns each result's selection index, in itsResults order.
	 */
	public int[] getSelectionIndices()
	{
		List results = getResults();
		int[] primerIndices = new int[results.size()];
		int primerIndex = -1;
		int selNo = -1;
		
		for (OligoResult result: (List<OligoResult>) results)
		{
			primerIndex++;
			
			primerIndices[primerIndex] = ((OligoResult)result).getSelectionIndex();
		}		
		return primerIndices;
	}
	
	/**
	 * Searches each selected sequence against its given ASPE primer: on a strand match the
	 * designer runs in selected mode with that primer as target, otherwise a non-empty given
	 * primer is recorded as non-homologous. Results are multiplexed only when multiplexing is
	 * enabled.
	 */
	public void runSelectedSearch()
	{
		int presetNo = -1;
		
		if (itsUsePresetSet == true)
			presetNo = itsPresetNo;
		else
			presetNo = AppData.getMultiplexSets().getNextSetNo();
		
		String[] selSeqNames = new String[itsSelSeqInfoList.size()];
		initMultiplexSet(presetNo, itsSearchParams.getPPlexSetName());
				
		SeqInfo selectedInfo = null;
		int searchedSeqIndex = -1;
		int selSeqNoIndex = -1;
		int seqID;
		int featureNo;
		
		try
		{
			Thread.sleep(200);
			
			for (Iterator iterator = itsSelSeqInfoList.iterator();
				iterator.hasNext() && itsSearchPrgModel.isRunning();)
			{	
				searchedSeqIndex++;
				
				selectedInfo = (SeqInfo) iterator.next();
				setSelectedSeqInfo(selectedInfo);
				
				featureNo = selectedInfo.getFeatureNo();
				
				selSeqNoIndex++;
				
				// The label is read before it may be replaced by "Selected" below.
				selSeqNames[selSeqNoIndex] = selectedInfo.getLabel();
				seqID = -1;
				
				MutationFeature mutFeature = AppData.getMutationFeatures().getFeature(selectedInfo.getSeqNo(), featureNo);
				
				String seqString = "";
				
				if (mutFeature.getStartPos() != Integer.MAX_VALUE)
				{
					selectedInfo.setLabel("Selected");
				}
				
				// Always the whole sequence; offset is not changed here.
				seqString = getSeqFromDB(selectedInfo.getSeqNo()); 
				
				ArrayList notUsed = new ArrayList();
				ArrayList misBindingIDs = notUsed;


				BindingChecker bindingChecker = new DefaultBindingChecker();
				bindingChecker.setMisBindings(0, misBindingIDs);
				
				int seqCount = selectedInfo.getSeqLength();
				
				OligoResult mpResult = new OligoResult();
				mpResult.setFeatureNo(featureNo);
				
				// searchedSeqIndex indexes the given list; matchStrand may swap that entry to its
				// reverse complement, which is read back just below.
				if (matchStrand(seqString, searchedSeqIndex))
				{
					String targetSequence = ((EvalASPEParameters) itsSearchParams).getASPEList().get(searchedSeqIndex).toString();

					AspePrimerDesigner aspeDesigner = new AspePrimerDesigner(seqString, mutFeature,
							thermoCalc.getThermoParams(seqCount, 0), itsSearchParams,
							itsRConds, selectedInfo, bindingChecker);
					
					aspeDesigner.setSelectedMode(true);
					aspeDesigner.setTargetSequence(targetSequence);
					aspeDesigner.design();
					
					if (!itsSearchPrgModel.isRunning())
						return;
					
					addResultRecord(aspeDesigner, selectedInfo.getSeqNo(), selectedInfo.getName());
				}
				else if (!(((EvalASPEParameters) itsSearchParams).getASPEList().get(searchedSeqIndex).toString().equals("")))
				{
					// No match on either strand but a primer was given: it is recorded unrated. An
					// empty given string adds no result for this sequence.
					itsSearchPrgModel.updateCurrentValue(seqCount);
					addNonHomologousResult(selectedInfo.getSeqNo(), selectedInfo.getFeatureNo(), searchedSeqIndex, selectedInfo.getName());
					
					itsSearchPrgModel.addFinished(1);
				}
			
				selectedInfo = null;
			} 

			// Results are only collected when multiplexing is on, because only multiplexing uses
			// the groups.
			if (itsSearchParams.isMultiplexing())
				collectResults();
			
		} 
		
		catch (Exception error)
		{
			error.printStackTrace();
		}
		
		// Unlike the standard search, the set and pairs are not handed to AppData here.
		if (itsSearchPrgModel.isRunning() && itsSearchParams.isMultiplexing())
		{
			itsSearchPrgModel.setSequenceNames(selSeqNames);
			itsSearchPrgModel.setStage(1);
			
			int failedCount = runMultiplexing();			
			
			// sort list
			MultiplexSetComparator comparator = new MultiplexSetComparator();
			Collections.sort(itsMultiplexSet.getSetList(), comparator);
			
			OligoSequence topRanked = (OligoSequence) itsMultiplexSet.getSetList().get(0);
			topRanked.setRank(1);
			
			itsSearchPrgModel.setFailedCount(failedCount);
		}
		itsSearchPrgModel.setDone();
	}
	
	
	public void addNonHomologousResult(int sequenceNo, int featureNo, int primerIndex, String selectedSeqName)
	{
		// Builds a result for a given primer found on neither strand: the primer is paired with a
		// placeholder universal primer "--" (oligo type 2), so the combination has the same
		// allele-plus-universal shape as designed ones.
		List primers = new ArrayList();
		OligoResult mpResult = new OligoResult();
		mpResult.setFeatureNo(featureNo);
		
		ASPEPrimer probe = createPrimer(((EvalASPEParameters) itsSearchParams).getASPEList().get(primerIndex).toString(), 
						sequenceNo, featureNo, itsSearchParams.isOutputSenseProbe());
		
		
		List primerCombination = new ArrayList();
		primerCombination.add(probe);
		
		ASPEPrimer primerDummy = new ASPEPrimer();
		primerDummy.setBases("--");
		primerDummy.setSenseType(probe.getSenseType());
		primerDummy.setOligoType(2);
		primerDummy.setSeqNo(probe.getSeqNo());
		primerDummy.setFeatureNo(probe.getFeatureNo());
		primerCombination.add(primerDummy);
		
		primers.add(primerCombination);
		
		// Status 1 with the non-homologous message.
		mpResult.setStatus(1);
		
		mpResult.setValid(true);
		mpResult.setPrimers(primers);
		mpResult.setMessage(MSGBundle.getValue("ASPE_NON_HOMOLOGOUS"));
		mpResult.setSeqName(selectedSeqName);
		mpResult.setSeqNo(sequenceNo);
		
		// The analysis type is recorded only for the selected search.
		if (itsAnalysisType == 1)
			mpResult.setAnalysisType(itsAnalysisType);
		
		itsResults.add(mpResult);
	}
	
	
	/**
	 * Stores the designer's result as a result record.
	 */
	public void addResultRecord(AspePrimerDesigner aspeDesigner, int seqID, String selectedSeqName)
	{		
		// Turns the designer's output into one OligoResult whose message is the amplicon text.
		List senseProbeList = new ArrayList();
		List antiSenseProbeList = new ArrayList();
		
		int featureNo = aspeDesigner.getFeature().getFeatureNo();
		
		aspeDesigner.getProbes(senseProbeList, antiSenseProbeList);
		
		List allProbeList = new ArrayList();
		String amplicon = aspeDesigner.getAmplicon();
		
		OligoResult mpResult = new OligoResult();
		mpResult.setSeqNo(seqID);
		mpResult.setFeatureNo(featureNo);
		mpResult.setSeqName(selectedSeqName);
		mpResult.setMessage(amplicon);		
		
		int resultStatus = -1;
		
		// Non-empty amplicon text: only a probe hit gives primers and status 1; without a hit the
		// status stays -1 and the primer list stays empty.
		if (amplicon.trim().length() > 0)
		{
			if (aspeDesigner.hasProbeHit())
			{	
				String probeSeq = aspeDesigner.getProbeSequence();
				
				// if found on the minus strand, deliver as reverse complement
				if (itsSearchParams.isOutputSenseProbe() == false)
				{
					probeSeq = CellValues.reverseComplement(probeSeq);
				}
				
				ASPEPrimer probe = createPrimer(probeSeq, seqID, featureNo, 
								itsSearchParams.isOutputSenseProbe());
				
				List primerCombination = new ArrayList();
				primerCombination.add(probe);
				
				List primerList = new ArrayList();
				
				// The designer fills primerCombination after the probe and fills primerList, and
				// only primerList is kept.
				if (aspeDesigner.hasPrimers())
					aspeDesigner.getProbes(primerCombination, primerList);
				else
				{
					// Without primers, a placeholder universal primer "--" keeps the combination's
					// shape.
					ASPEPrimer primerDummy = new ASPEPrimer();
					primerDummy.setBases("--");
					primerDummy.setSenseType(probe.getSenseType());
					primerDummy.setOligoType(2);
					primerDummy.setSeqNo(probe.getSeqNo());
					primerDummy.setFeatureNo(probe.getFeatureNo());
					primerCombination.add(primerDummy);
					primerList.add(primerCombination);
				}
				allProbeList.addAll(primerList);
				resultStatus = 1;	// success
			}
			// Counted as an amplicon whether or not a probe hit.
			itsSearchPrgModel.addAmplicons(1);
		}
		else
		{
			// fill primers into list
			allProbeList.addAll(antiSenseProbeList);
			allProbeList.addAll(senseProbeList);
				
			List primerGroup = new ArrayList();
			
			// With no combinations, primerGroup stays empty and nothing is checked.
			if (allProbeList.size() > 0)
				primerGroup = (List) allProbeList.get(0);
			
			for (int i = 0; i < primerGroup.size(); i++)
			{
				ASPEPrimer asDummy = (ASPEPrimer) primerGroup.get(i);
				asDummy.setChecked(1);
			}
			resultStatus = 3;	// no amplicon found
		}
		
		mpResult.setPrimers(allProbeList);
		mpResult.setStatus(resultStatus);
		mpResult.setValid(true);
				
		if (itsAnalysisType == 1)
			mpResult.setAnalysisType(itsAnalysisType);
		
		itsResults.add(mpResult);
		
		// Only the selected search counts finished sequences here.
		if (itsAnalysisType == 1)
		{
			itsSearchPrgModel.addFinished(1);
		}
	}
	
	/**
	 * Builds a rated primer from probeSeq, locating it in the stored sequence as given or as its
	 * reverse complement. Sense type is 0 for sense and 1 for antisense, and the oligo type is
	 * always 1.
	 */
	public ASPEPrimer createPrimer(String probeSeq, int sequenceNo, int locationNr, boolean sense)
	{
		String seqString = getSeqFromDB(sequenceNo);
		int startPos = seqString.indexOf(probeSeq);
		
		if (startPos == -1)
			startPos = seqString.indexOf(CellValues.reverseComplement(probeSeq));
		
		Oligo output = new com.braderen.common.oligo.calc.OligoCalculator(itsRConds).createOligo(probeSeq);
		
		ASPEPrimer primer = new ASPEPrimer(output);
		
		if (sense)
			primer.setSenseType(0);
		else
			primer.setSenseType(1);
		
		primer.setOligoType(1);
		
		// Sense uses the 1-based first base; antisense uses startPos + length. E.g. a 20-mer found
		// at index 10 gives 11 for sense and 30 for antisense. When not found, the start position
		// is left unset.
		if (startPos != -1)
		{
			if (sense)
				primer.setStartPos(startPos +1);
			else
				primer.setStartPos(startPos + primer.getLength());
		}
		
		primer.setSeqNo(sequenceNo);
		primer.setFeatureNo(locationNr);
		primer.setChecked(1);
		
		return primer;
	}
	
	
	/**
	 * Copies each result's combinations into the group at the same index and its message into the
	 * name slot. In analysis type 2 the arrays are first resized to the result count; otherwise
	 * they come from initMultiplexSet.
	 */
	public void collectResults()
	{
		
		if (useAlternate && itsAnalysisType == 2)
			itsResults = alternateResults;
		
		if (itsAnalysisType == 2)
			initResultArrays();

		for (int i = 0; i < itsResults.size(); i++)
		{
			OligoResult result = (OligoResult) itsResults.get(i);
			((List) itsPrimerGroups.get(i)).addAll(result.getPrimers());
			itsSelSeqNames[i] = result.getMessage();
		}
	}
	
	
	/**
	 * Resizes names and primer groups to one slot per result instead of one per selected sequence.
	 */
	private void initResultArrays()
	{		
		int seqCount = itsResults.size();
		itsSelSeqNames = new String[seqCount];
		itsPrimerGroups = new ArrayList();		
		
		// one primer group per result
		for (int i = 0; i < seqCount; i++)
		{
			itsPrimerGroups.add(new ArrayList());
		}
	}
	
	
	/**
	 * Any analysis type other than 1 runs the standard search.
	 */
	public void execute() 
	{	
		switch (itsAnalysisType)
		{
			case 1: runSelectedSearch();
					break;
			case 2: runStandardSearch();
					break;
			default: runStandardSearch();
					break;
		}
	}

    /** Entries (SeqAndOligoPropsInfo) of the oligos given for evaluation, multiplexed with the designed ones. */
    private List itsEvalOligoProps = new ArrayList();

    /**
     * Entries that designOrEvaluate looks up by sequence and feature number.
     */
    public void setSeqAndOligoPropsInfoList(List list) { itsEvalOligoProps = list; }
    public List getSeqAndOligoPropsInfoList() { return itsEvalOligoProps; }



    /**
     * Rates the ASPE primer given for the sequence as the selected search does (its status kept with the
     * entry); designs when none is given or it fails (not at the mutation, or rejected), unless the
     * predesigned oligos alone are used. The designer that holds the result, null when nothing was run.
     */
    private AspePrimerDesigner designOrEvaluate(AspePrimerDesigner designer, SeqInfo info, String seq) {
      // Null when no oligo was given for this sequence and feature.
      SeqAndOligoPropsInfo given = SeqAndOligoPropsInfo.givenFor(itsEvalOligoProps, info.getSeqNo(), info.getFeatureNo());
      if (given == null) {
        if (useAlternate) return null;
        designer.design();
        return designer;
      }
      designer.setSelectedMode(true);
      // The given oligo is placed on the strand of seq before serving as target.
      designer.setTargetSequence(given.onStrand(seq));
      // Design runs only when the target gives a probe hit.
      if (designer.hasProbeHit()) designer.design();
      // The evaluation's analysis type, status and amplicon text are kept on the given entry.
      given.setAnalysisType(itsAnalysisType);
      given.setAnalysisStatus(designer.getStatus());
      given.setAnalysisErrorMsg(designer.getAmplicon());
      itsSearchPrgModel.addEvaluated(1);
      // with nothing to design, the records of the given primers are the predesigned results collectResults takes
      if (useAlternate) alternateResults = itsResults;
      // The evaluating designer is kept if it produced primers, or if predesigned results alone
      // are used.
      if (designer.hasPrimers() || useAlternate) return designer;
      // Otherwise a fresh designer searches the whole sequence normally, with a new binding
      // checker on which no mis-binding list is set; the given entry keeps the status of the
      // evaluation.
      AspePrimerDesigner searchDesigner = new AspePrimerDesigner(seq, designer.getFeature(), thermoCalc.getThermoParams(info.getSeqLength(), 0), itsSearchParams, itsRConds, info, new DefaultBindingChecker());
      searchDesigner.setStartOffset(offset);
      searchDesigner.design();
      return searchDesigner;
    }
}
