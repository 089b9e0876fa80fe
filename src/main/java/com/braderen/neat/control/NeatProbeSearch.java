/*
 * Searches probe pairs for the selected sequences and writes the results to the database and to
 * the table's status column. It either searches each sequence directly or, when the search type is
 * 1, searches windows cut around each recorded variant in both the sequence and a mutated copy.
 * Without a unique ligation site, each sequence's pairs are stored at once through storeResult or
 * combinePairs. With one, pairs are gathered per slot in probeLists and failureMessages, combined
 * through MatrixIndex into numbered sets of resultSet, averaged and saved as one master set by
 * finalizeResults. applyVariants and its helpers build the mutant sequence and leave the indel
 * shift in indelOffset, which combinePairs reads afterwards, so for a given variant they must run
 * before it.
 */
package com.braderen.neat.control;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.binding.DefaultBindingChecker;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.mlpa.sequence.MlpaSeqCollector;
import com.braderen.neat.MatrixIndex;
import com.braderen.neat.search.NEATProbeSearcher;
import com.braderen.neat.data.ArrayBindingInfo;
import com.braderen.neat.data.LabelBindingInfo;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.NEATProbeParameters;
import com.braderen.neat.data.NEATProbeSet;
import com.braderen.neat.data.NEATProbeSetEntry;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.neat.query.NeatQueries;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.task.SearchTask;
import com.braderen.oligoproject.general.gui.TableColumns;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Progress, cancellation, the selected sequence list, reaction conditions and the table model are
 * used here through SearchTask members such as itsSearchPrgModel, getSelSeqInfoList,
 * setSelectedSeqInfo and itsTableModel.
 */
public class NeatProbeSearch  extends SearchTask
{
	private int expSearchLocation;
	
	private int minHybridLen;
	
	/**
	 * Holds the constructor's ProbeParameters cast to NEATProbeParameters, so passing any other
	 * subtype fails with a ClassCastException at construction.
	 */
	private NEATProbeParameters probeParams;

	/**
	 * Number of extra sets wanted beyond the first; MatrixIndex receives this count plus one. It
	 * is read from probeParams at the start of runSearch and stays 0 until then.
	 */
	private int alternateOligoCount = 0;
	
	private NEATSearchParameter searchParameter;
	
	/**
	 * Master set that collects numbered set entries in unique-ligation-site mode; runSearch gives
	 * it its number and name, and finalizeResults saves it.
	 */
	private NEATProbeSet resultSet;
	
	/**
	 * Id of the variant being searched in searchVariants; storeResult and combinePairs store error
	 * rows under it.
	 */
	private int currentVariantId = 0;
	
	private int processedCount = 0;
	
	/**
	 * Maps a sequence id (Integer) to the highest pair rating seen for it (Float). Writers only
	 * ever raise a stored value, and the presence of a key decides whether a sequence is reported
	 * as rated or as failed. searchVariants replaces the map with a new one for each sequence.
	 */
	private Map bestRatings = new HashMap();
	
	/**
	 * One list of candidate pairs per slot: one slot per selected sequence in the linear search,
	 * one per variant of the current sequence in the variant search. A slot index must match both
	 * the index passed to storeUniqueResult or storeUniqueResultLast and the position read by
	 * storeSolution or storeCombination.
	 */
	private List[] probeLists;
	
	/**
	 * Error text per slot, parallel to probeLists; it is filled when a slot's search reports
	 * status 1 and read when a combination leaves that slot without a pair.
	 */
	private String[] failureMessages;
	
	/**
	 * Supplies the search window for every searcher; the constructor sets its ratios once,
	 * according to the search type.
	 */
	SearchProbe windowPlanner;
	/**
	 * When useMasterSet is true, masterSetNo becomes the result set number instead of a fresh one
	 * from nextMasterSetNo.
	 */
	private int masterSetNo;
	private boolean useMasterSet;
	/**
	 * Total shift in bases caused by the latest applyVariants call. It is reset to 0 there and,
	 * for deletions and insertions, compared in combinePairs with the difference between the wild
	 * and mutant left-probe starts.
	 */
	private int indelOffset;
	
	/**
	 * The search type of searchParam is read here and fixes the window ratios (0.5/0.5 for type 1,
	 * 1.0/0.0 otherwise) and the progress maximum, so changing the type later does not change
	 * them.
	 */
	public NeatProbeSearch(List sequences, DataSource2 data, 
						   ReactionConditions rconds, 
						   TableModel tabModel,
						   ProbeParameters probeParams, 
						   NEATSearchParameter searchParam,
						   boolean useMasterSet,
						   int masterSetNo)
	{
		super(sequences, data, rconds, tabModel);
		
		this.probeParams = (NEATProbeParameters)probeParams;
		this.searchParameter = searchParam;
		
		expSearchLocation = this.probeParams.getExpProbeSearchLocation();
		minHybridLen = Math.min(this.probeParams.getHybridSeqMinLen(), this.probeParams.getHybridSeqMaxLen());
		
		this.useMasterSet = useMasterSet;
		this.masterSetNo = masterSetNo;
		
		resultSet = new NEATProbeSet();
		
		processedCount = 0;
		
		windowPlanner = new SearchProbe(data);
		// Type 1 is the variant search, whose amount of work is only known from the variant
		// tables, so its maximum comes from initProgressMax; any other type uses
		// calculateTaskLength.
		if(this.searchParameter.getSearchType() == 1)
		{
			windowPlanner.setRatios(0.5f, 0.5f);
			//no.of mutant sequences to be analyzed are not yet known
			initProgressMax();
		}
		else
		{
			windowPlanner.setRatios(1.0f, 0.0f);
			calculateTaskLength();
		}
	}
	
	
	/**
	 * sets the maximum value of the progress bar
	 * from the number of variants of all selected sequences
	 *
	 */
	protected void initProgressMax()
	{
		int progressbarMax = 0;
		SeqInfo item;
		List variantlist;
		for(Iterator it = itsSelSeqInfoList.iterator(); it.hasNext();)
		{
			item = (SeqInfo)it.next();
			
			variantlist = AppData.getVariantQueries().getVariantIds((item.getSeqId()));
			
			// Each variant is counted as two windows of the maximum hybrid length; e.g. with a
			// maximum of 40 and sequences having 3 and 1 variants, the maximum is 2*40*3 + 2*40*1
			// = 320.
			progressbarMax += (2 * probeParams.getHybridSeqMaxLen() * variantlist.size());
		}
		
		itsSearchPrgModel.setMaxValue(progressbarMax);
	}
	
	
	public void execute()
	{
		runSearch();
	}
	
	
	public void runSearch()
	{
		//allocate space for result of probes 
		if(probeParams.isUniqueLigationSite())
		{
			// A unique ligation site search gathers everything into one master set: it reuses the
			// given master set number or takes the next free one, and allocates one slot per
			// selected sequence. The variant search later reallocates these slots for each
			// sequence.
			if(useMasterSet)
			{
				resultSet.setNumber(masterSetNo);
			}
			else
			{	
				resultSet.setNumber(AppData.getNeatQueries().nextMasterSetNo());
			}
			resultSet.setName(searchParameter.getNEATSetName());
			allocateLists(getSelSeqInfoList().size());
		}
		
		//get the number of additional oligos to search
		alternateOligoCount = probeParams.getAlternateOligoCount();
	
		if(searchParameter.getSearchType() == 1)
		{
			searchVariants();
		}
		else
		{
			searchLinear();
		}
	}
	
	
	/**
	 * Replaces both slot arrays with size fresh slots, discarding whatever was collected before;
	 * failure messages start as null.
	 */
	private void allocateLists(int size)
	{
		failureMessages = new String[size];
		
		probeLists = new ArrayList[size];
		
		for(int i = 0; i < size; i++)
		{
			probeLists[i] = new ArrayList();
		}
	}
	
	/**
	 *  Searches probes for linear sequences.
	 */
	private void searchLinear()
	{
		String refSeq, patientSeq;
		SeqInfo seqInfo;
		Snp snpMarker;
		int seqLen, spaceLen = 0;
		List cHomRegions = new ArrayList();
		BindingChecker bchecker;
		
		TemplateStruct tStruct;
		
		Iterator it;
		int index = 0;
		int search_earlyness;
		
		//get all the reference sequences in one shot
		MlpaSeqCollector refSequences = new MlpaSeqCollector();
		// All selected sequences are read once into one collector, and every searcher receives the
		// whole selection rather than only its own sequence.
		for(it = getSelSeqInfoList().iterator(); it.hasNext();)
		{
			seqInfo = (SeqInfo)it.next();
			refSequences.addSequence(getSeqFromDB(seqInfo.getSeqId()));
		}
		
		try
		{
			Thread.sleep(200);
			
			for(it = getSelSeqInfoList().iterator(); it.hasNext() && 
												   itsSearchPrgModel.isRunning();)
			{	
				//gives a chance to the GC
				System.gc();
				
				seqInfo = (SeqInfo)it.next();
				setSelectedSeqInfo(seqInfo);
				
				itsSelSeqInfo = seqInfo;
				
				// The window length given to windowPlanner comes from the length stored in
				// SeqInfo, not from the string read below, so the 50000-base cap does not reduce
				// it.
				search_earlyness = seqInfo.getSeqLength();
				
				refSeq = null;
				
				//get sequence from DB
				patientSeq = getSeqFromDB(seqInfo.getSeqId());
				
				//get the sequence length
				seqLen = patientSeq.length();
				//one shot read can not be done if sequence is too long
				if(seqLen > 50000)
				{
					// Sequences longer than 50000 bases are searched only on their first 50000
					// bases.
					patientSeq = patientSeq.substring(0, 50000);
				}
				
				snpMarker = new Snp();
				
				//get all c homologous region from DB
				cHomRegions = new ArrayList();
				// Homology regions and template structure are loaded only when the probe
				// parameters ask to avoid them; otherwise the checker gets an empty list and the
				// searcher a freshly constructed TemplateStruct.
				if(probeParams.isAvoidCHomology())
				{
					cHomRegions = 
						 AppData.getSequenceQueries().getCHomologyRegions(itsSelSeqInfo.getSeqId());
				}
				
				//instantiate polymer checker
				bchecker = new DefaultBindingChecker();
				
				//set Homology regions 
				bchecker.setHomologyRegions(0, cHomRegions);
				
				//set template structure
				tStruct = new TemplateStruct();
				if(probeParams.isAvoidTemplateStruct())
				{
					tStruct = AppData.getTemplateStructQueries().getTemplateStruct(itsSelSeqInfo.getSeqId()); 
				}
				
				//get searcher for the original species
				NEATProbeSearcher searcher = 
					new NEATProbeSearcher(patientSeq, 
										  snpMarker,
										  windowPlanner.getWindow(search_earlyness, 
															 0),
										  searchParameter,
										  itsRConds,
										  seqInfo,
										  bchecker,
										  resultSet.getNumber(),
										  refSequences,
										  tStruct);
				
				//search for probes
				searcher.searchProbes(index);
										
				// On cancel the method returns here, before this sequence's results are stored and
				// before solveUniqueCombinations and setDone below.
				if(!itsSearchPrgModel.isRunning())
				{
					return;
				}
				
				// Without a unique ligation site each sequence is stored by itself: its earlier
				// master-set properties are deleted, the new pairs are written, its search type is
				// set to 107 and a binding site is recorded with set number -1.
				if(!probeParams.isUniqueLigationSite())
				{
					AppData.getNeatQueries().deleteSeqMasterSetProps(seqInfo.getSeqId(), -1);
					
					storeResult(searcher, true);
					
					AppData.getSequenceQueries().updateSearchType(seqInfo.getSeqId(), 107);
					
					//add the binding site to the binding site list
					AppData.getNeatQueries().addBindingSite(searchParameter,
											seqInfo.getSeqId(),
											-1);
				}
				else
				{
					// Otherwise the pairs go into slot index, which matches the sequence's
					// position in the selection because index grows by one per sequence.
					storeUniqueResult(searcher, index);
				}
				
				index++; //increment the index
				
				spaceLen = 0;
				System.gc();
			}
		}
		catch(Exception exp)
		{
			// Any exception ends the loop early, but control still reaches the combination step
			// and setDone.
			exp.printStackTrace();
		}
		
		// In unique mode the per-sequence slots are combined only after the loop has searched
		// every sequence it reached.
		if(probeParams.isUniqueLigationSite())
		{
			solveUniqueCombinations();
		}
		
		itsSearchPrgModel.setDone();
	}
	
	
	/**
	 *  Stores result of probe search for linear sequences
	 */
	public void storeResult(NEATProbeSearcher searcher, boolean updateTable)
	{
		NeatQueries dataQuery = AppData.getNeatQueries();
		TableModel tableModel = itsTableModel;
		
		int seqID = getSelectedSeqInfo().getSeqId();
		
		List probes = searcher.getProbes();
		List pairs = searcher.getProbePairs(); 
		
		// Probes are formatted before the cancellation check, so they receive their HTML text even
		// when nothing is stored.
		formatProbes(seqID, probes);
		
		if(itsSearchPrgModel.isRunning()) 
		{
			// Status 0 means pairs were found and status 1 that an error message is available; any
			// other value stores nothing here but still updates the table below.
			switch(searcher.getStatus())
			{
				case 0:
					float score = 0f;
					
					//for the time being, we will use only the first probe
					((NEATProbePair)pairs.get(0)).setChecked(1);
					
					score = ((NEATProbePair)pairs.get(0)).getRating();
					
					//store using batch, since delete and add both are used
					//in a single logical operation
					dataQuery.addProbesAndPairs(seqID, probes, pairs);
					
					//update the probe search status
					if(bestRatings.containsKey(new Integer(seqID)))
					{
						float rate = ((Float)bestRatings.get(new Integer(seqID))).floatValue();
						if(rate > score)
						{
							score = rate;
						}
					}
					
					bestRatings.put(new Integer(seqID), new Float(score));
					
					break;
							
				case 1:
					
					// Errors of a variant search are stored against currentVariantId; other
					// searches store a plain error for the set numbers.
					if(searchParameter.getSearchType() == 1)
					{
						dataQuery.addMutationSearchError(seqID, 
													     resultSet.getFirstSetNumber(), 
														 resultSet.getNumber(),
														 currentVariantId, 
														 searcher.getErrorMessage());
					}
					else
					{
						dataQuery.saveError(seqID, resultSet.getFirstSetNumber(), 
										  resultSet.getNumber(), searcher.getErrorMessage());
					}
					
					// A sequence with an array binding entry, looked up by its accession number,
					// is flagged as having no probe.
					String accNo = AppData.getNeatQueries().getAccNo(seqID);
					if(searchParameter.getNEATTagParameter().getArrayBindingMap().get(accNo) != null)
					{
						((ArrayBindingInfo)searchParameter.getNEATTagParameter().getArrayBindingMap().get(accNo)).setProbeFound(false);
					}
					
					break;	
			}
			
			//update only if required 
			if(updateTable)
			{
				// A sequence with a stored rating shows its best rating, formatted by CellValues,
				// both in the status column and in its stored property. A sequence without one
				// shows SEARCH_STATUS[3] and is counted as failed. In both cases it is counted
				// once as completed.
				if(bestRatings.containsKey(new Integer(seqID)))
				{
					String earlyness = 
						CellValues.formatRating(
								((Float)bestRatings.get(new Integer(seqID))).floatValue());
					
					//set the best rating value to the table
					saveStatus(seqID, earlyness);
					
					tableModel.setValueAt(earlyness, 
										  getSelectedSeqInfo().getRowIndex(),
										  TableColumns.STATUS_COLUMN);

				}
				else
				{
					saveStatus(seqID, GeneralConstants.SEARCH_STATUS[3]);
					tableModel.setValueAt(GeneralConstants.SEARCH_STATUS[3],
										  getSelectedSeqInfo().getRowIndex(),
										  TableColumns.STATUS_COLUMN);
					
					itsSearchPrgModel.addFailed(1);
				}
				
				itsSearchPrgModel.addCompleted(1);
			}
		}
	}
	
	
	/**
	 * private support function to combine pairs 
	 * only applicable when we are considering mutations
	 * 
	 * @param wildSearcher searcher on the wild type sequence
	 * @param mutantSearcher searcher on the mutated sequence
	 */
	public void combinePairs(NEATProbeSearcher wildSearcher,
						     NEATProbeSearcher mutantSearcher,
						     boolean updateTable, String variantType, int alttOligoCount)
	{
		NEATProbePair pair;
		TreeSet branches;
		
		int pos_1 = 0, len_1 = 0;
		int pos_2 = 0, len_2 = 0, L_2 = 0;
		
		List pairs;
		List wild_pairs;
		List mutant_pairs;
		
		if(itsSearchPrgModel.isRunning())
		{
			// At most capacity combined pairs are kept, one plus the requested alternates; e.g. 2
			// alternates keep 3.
			int capacity = alttOligoCount + 1;
			
			//store the best pairs we got
			branches = new TreeSet();
			
			NEATProbePair pair1 = null, pair2 = null;
			NEATProbe L1_probe = null, R1_probe = null;
			NEATProbe L2_probe = null, R2_probe = null;
			pairs = new ArrayList();
			
			wild_pairs = wildSearcher.getProbePairs();
			mutant_pairs = mutantSearcher.getProbePairs();
		
			// Every mutant pair is tried against every wild pair. A match becomes a clone of the
			// mutant pair with the wild pair's probes appended after its own, rated with the mean
			// of both ratings; e.g. ratings of 70 and 80 give 75.
			for (int mutant_pairs_itr = 0 ; mutant_pairs_itr < mutant_pairs.size(); mutant_pairs_itr++) 
			{
				pair2 = (NEATProbePair) mutant_pairs.get(mutant_pairs_itr);
				L2_probe = (NEATProbe) pair2.getProbesList().get(0);
				R2_probe = (NEATProbe) pair2.getProbesList().get(1);
				
				// Index 0 of a pair's probe list is read as the left probe and index 1 as the
				// right; only the left start, the left length and the right length take part in
				// matching.
				pos_2 = L2_probe.getstartPos();
				len_2 = L2_probe.getLength();
				L_2 = R2_probe.getLength();

				for (int wild_pairs_itr = 0 ; wild_pairs_itr < wild_pairs.size(); wild_pairs_itr++) 
				{
					pair1 = (NEATProbePair) wild_pairs.get(wild_pairs_itr);
					L1_probe = (NEATProbe) pair1.getProbesList().get(0);
					R1_probe = (NEATProbe) pair1.getProbesList().get(1);
					
					pos_1 = L1_probe.getstartPos();
					len_1 = L1_probe.getLength();
					int L_1 = R1_probe.getLength();
				
					// For antisense output, substitutions need equal left start, left length and
					// right length, while every other type needs only equal left start and length,
					// with no indel shift.
					if(searchParameter.getNEATProbeParameter().isOutputAntiSenseProbe())
					{
						//A>T
						if (variantType.equals(">")) 
						{
							if (pos_1 == pos_2 && len_1 == len_2 && L_1 == L_2) 
							{
								pair = (NEATProbePair) pair2.clone();
								pair.getProbesList().addAll(pair1.getProbesList());
								pair.setRating(((pair1.getRating() + pair2.getRating())/2f));
								branches.add(pair);
								// The TreeSet keeps its elements in NEATProbePair's natural order.
								// Once it holds more than capacity entries, the last one in that
								// order is dropped, and a pair that compares equal to one already
								// kept is not added.
								if(branches.size() > capacity) 
								{
									branches.remove(branches.last());
								}
							}
						} 
						else 
						{
							if (pos_1 == pos_2 && len_1 == len_2) 
							{
								pair = (NEATProbePair) pair2.clone();
								pair.getProbesList().addAll(pair1.getProbesList());
								pair.setRating(((pair1.getRating() + pair2.getRating())/2f));
								branches.add(pair);
								if(branches.size() > capacity)
								{
									branches.remove(branches.last());
								}
							}
						}
					}
					else
					{
						// For sense output, substitutions match as above. Deletions require the
						// wild left start to lie indelOffset bases after the mutant one; e.g. with
						// an offset of 5, a wild start of 120 matches a mutant start of 115.
						if (variantType.equals(">")) 
						{
							if (pos_1 == pos_2 && len_1 == len_2 && L_1 == L_2) 
							{
								pair = (NEATProbePair) pair2.clone();
								pair.getProbesList().addAll(pair1.getProbesList());
								pair.setRating(((pair1.getRating() + pair2.getRating())/2f));
								branches.add(pair);
								if(branches.size() > capacity) 
								{
									branches.remove(branches.last());
								}
							}
						} 
						else if (variantType.equals("Del"))
						{
							if ((pos_1 - pos_2) == indelOffset && len_1 == len_2) 
							{
								pair = (NEATProbePair) pair2.clone();
								pair.getProbesList().addAll(pair1.getProbesList());
								pair.setRating(((pair1.getRating() + pair2.getRating())/2f));
								branches.add(pair);
								if(branches.size() > capacity) 
								{
									branches.remove(branches.last());
								}
							}
						}
						else 
						{//Insertion or duplication
							
							// Every type other than '>' and 'Del' lands here, so insertions and
							// duplications share the reversed shift; e.g. an offset of 3 matches a
							// wild start of 40 with a mutant start of 43.
							if ((pos_2 - pos_1) == indelOffset && len_1 == len_2) 
							{
								pair = (NEATProbePair) pair2.clone();
								pair.getProbesList().addAll(pair1.getProbesList());
								pair.setRating(((pair1.getRating() + pair2.getRating())/2f));
								branches.add(pair);
								if(branches.size() > capacity) 
								{
									branches.remove(branches.last());
								}
							}
						}
					}		
				} 
			} 
			
			//now store the result from the beginning
			String accNo;
			NeatQueries dataQuery = AppData.getNeatQueries();
			TableModel tableModel = itsTableModel;
			
			int seqID = getSelectedSeqInfo().getSeqId();
			
			// The kept pairs become the stored pair list in set order. Their probes, four per
			// combined pair when both source pairs hold two, are collected flat into pairs for
			// formatting and storage.
			if(branches.size() != 0)
			{
				for(Iterator it = (Iterator)branches.iterator(); it.hasNext();) 
				{
					pair = (NEATProbePair) it.next();
					pairs.addAll(pair.getProbesList());
				}
				
				formatProbes(seqID, pairs);
	
				List pair_list = new ArrayList(branches);
				
				float score = 0f;
				//use only the first probe
				((NEATProbePair)pair_list.get(0)).setChecked(1);
				
				score = ((NEATProbePair)pair_list.get(0)).getRating();
								
				//store using batch, since delete and add both are used
				//in a single logical operation
				dataQuery.addProbesAndPairs(seqID, pairs, pair_list);
			
				//update the probe search status
				if(bestRatings.containsKey(new Integer(seqID)))
				{
					float rate = ((Float)bestRatings.get(new Integer(seqID))).floatValue();
					if(rate > score)
					{
						score = rate;
					}
				}
				
				bestRatings.put(new Integer(seqID), new Float(score));
			}
			else
			{
				// When nothing matched, the message says which side had no pairs, checking the
				// mutant side first; the generic message is used only when both sides had pairs.
				String errorDesc = "";
				
				if(mutant_pairs.size() == 0)
				{
					String oldMsg = mutantSearcher.getErrorMessage();
					StringBuffer oldMsgBuff = new StringBuffer(oldMsg);
					
					// Characters 1 and 2 of the searcher's message are compared with "No" and
					// replaced by "No mutant"; e.g. " No pair" becomes " No mutant pair". A
					// message shorter than three characters makes substring throw.
					if(oldMsg.substring(1,3).equalsIgnoreCase("No"))
					{
						oldMsgBuff.replace(1,3, "No mutant");
					}
					
					errorDesc = oldMsgBuff.toString();
				}
				else if(wild_pairs.size() == 0)
				{
					String oldMsg = wildSearcher.getErrorMessage();
					StringBuffer oldMsgBuff = new StringBuffer(oldMsg);
					
					if(oldMsg.substring(1,3).equalsIgnoreCase("No"))
					{
						oldMsgBuff.replace(1,3, "No wild");
					}
					
					errorDesc = oldMsgBuff.toString();
				}
				else
				{
					errorDesc = MSGBundle.getValue("NO_WILD_MUTANT_FOUND");
				}
				
				// The error row is keyed by the current variant; afterwards the accession's array
				// binding entry is flagged as having no probe.
				dataQuery.addMutationSearchError(seqID, 
											 	 resultSet.getFirstSetNumber(), 
											  	 resultSet.getNumber(),
											  	 currentVariantId, 
											  	 errorDesc);
				
				accNo = AppData.getNeatQueries().getAccNo(seqID);
				if(searchParameter.getNEATTagParameter().getArrayBindingMap().get(accNo) != null)
				{
					((ArrayBindingInfo)searchParameter.getNEATTagParameter().getArrayBindingMap().get(accNo)).setProbeFound(false);
				}
			}
			
			//update only if required 
			if(updateTable)
			{
				// searchVariants asks for this update only with a sequence's last variant, so the
				// status column shows the best rating over all of that sequence's variants, or the
				// failure status when none produced a match.
				if(bestRatings.containsKey(new Integer(seqID)))
				{
					String earlyness = 
						CellValues.formatRating(
								((Float)bestRatings.get(new Integer(seqID))).floatValue());
					
					//set the best rating value to the table
					saveStatus(seqID, earlyness);
					
					tableModel.setValueAt(earlyness, 
										  getSelectedSeqInfo().getRowIndex(),
										  TableColumns.STATUS_COLUMN);
					
				}
				else
				{
					saveStatus(seqID, GeneralConstants.SEARCH_STATUS[3]);
					tableModel.setValueAt(GeneralConstants.SEARCH_STATUS[3],
										  getSelectedSeqInfo().getRowIndex(),
										  TableColumns.STATUS_COLUMN);
					
					itsSearchPrgModel.addFailed(1);
				}
					
				itsSearchPrgModel.addCompleted(1);
			}
		}
	}
	
	
	/**
	 * formats the probes
	 * and stores the result in the probe
	 */
	public void formatProbes(int seqID, List probes)
	{
		NeatQueries dataQuery = AppData.getNeatQueries();
		// Tag sequences and primer flags are looked up by the accession number of seqID. A missing
		// array or label entry, or one whose ID is not selected, leaves that tag empty.
		String accNo = dataQuery.getAccNo(seqID);
		String arrayIDSeq = "";
		String labelIDSeq = "";
		
		if(searchParameter.getNEATTagParameter().getArrayBindingMap().get(accNo) != null)
		{
			ArrayBindingInfo info = (ArrayBindingInfo)searchParameter.getNEATTagParameter().getArrayBindingMap().get(accNo);
		
			if(info.isArrayIDSelected())
				arrayIDSeq = info.getArraySeq();
			else
				arrayIDSeq = "";
		}
		int arrayIDBindingPosition = searchParameter.getNEATTagParameter().getArrayBindingPos();
		
		if(searchParameter.getNEATTagParameter().getLabelBindingMap().get(accNo) != null)
		{
			LabelBindingInfo info = (LabelBindingInfo)searchParameter.getNEATTagParameter().getLabelBindingMap().get(accNo);
			
		
			if(info.isLabelIDSelected())
				labelIDSeq = info.getLabelSeq();
			else
				labelIDSeq = "";
		}

		int labelIDBindingPosition = searchParameter.getNEATTagParameter().getLabelBindingPos();
		
		Map leftPrimerMap = searchParameter.getNEATTagParameter().getLeftPrimerMap();
		Map rightPrimerMap = searchParameter.getNEATTagParameter().getRightPrimerMap();
		String lefPrimerSeq = searchParameter.getNEATTagParameter().getLeftUniversalPrimerSeq();
		String rightPrimerSeq = searchParameter.getNEATTagParameter().getRightUniversalPrimerSeq();
		
		NEATProbe probe;
		
		for (int probe_number = 0; probe_number < probes.size(); probe_number++) 
		{
			probe = (NEATProbe)probes.get(probe_number);
			String basesStr="<html><body>";

			// Probe types 1, 3 and 5 are drawn as L probes: marker, bases, the tags whose binding
			// position is 1, then the right universal primer when rightPrimerMap holds true for
			// the accession. All other types are drawn as S probes in mirror order: left universal
			// primer, the tags at position 2, bases, marker.
			if ((probe.getProbeType() == 1) || (probe.getProbeType() == 3) || (probe.getProbeType() == 5)) 
			{
				basesStr += "<font color = black <b>L</b></font><font color = blue >" + probe.getBases()+ "</font>";
				if(arrayIDBindingPosition == 1)
				{
					basesStr += "<font color = red>" + arrayIDSeq + "</font>";
				}
				if(labelIDBindingPosition == 1)
				{
					basesStr += "<font color = green >" + labelIDSeq + "</font>";
				}
				// The primer maps hold a Boolean per accession; a missing entry adds no primer.
				if (rightPrimerMap.get(accNo) != null) 
				{
					if(((Boolean)rightPrimerMap.get(accNo)).booleanValue())
					{
						basesStr += "<font color = #ff00ff >" + rightPrimerSeq + "</font></body></html>"; 
					}
				}
			} 
			else
			{
				if (leftPrimerMap.get(accNo) != null) 
				{
					if(((Boolean)leftPrimerMap.get(accNo)).booleanValue())
					{
						basesStr += "<font color = #ff00ff >" + lefPrimerSeq + "</font>";
					}
				}
				
				if(labelIDBindingPosition == 2)
				{
					basesStr += "<font color = green >" + labelIDSeq + "</font>";
				}

				
				if(arrayIDBindingPosition == 2)
				{
					basesStr += "<font color = red>" + arrayIDSeq + "</font>";
				}

				basesStr += "<font color = blue>" + probe.getBases() + "</font>"; 
				basesStr += "<font color = black <b>S</b></font></body></html>"; 
			}
			
			probe.setFormattedBases(basesStr);
		}
	}
	
	
	/**
	 * stores the result of a unique ligation site search
	 * for the selected sequence
	 */
	public void storeUniqueResult(NEATProbeSearcher searcher, int index)
	{
		int seqID = getSelectedSeqInfo().getSeqId();
		
		List probes = searcher.getProbes();
		List pairs = searcher.getProbePairs(); 
		
		formatProbes(seqID, probes);
		
		if(itsSearchPrgModel.isRunning()) 
		{
			// Each sequence is added to the result set once, with its count refreshed, even when
			// its search failed.
			if(! resultSet.getSeqList().contains(new Integer(seqID)))
			{
				resultSet.getSeqList().add(new Integer(seqID));
				resultSet.updateSeqCount();
			}
			
			switch(searcher.getStatus())
			{
				case 0:
					
					// Found pairs are appended to the sequence's slot for the later combination;
					// nothing is written to the database here.
					probeLists[index].addAll(pairs);
					itsSearchPrgModel.addCompleted(1);	
					break;

				case 1:
					
					// A failed search leaves the slot empty and records the message that
					// storeSolution later shows for it.
					failureMessages[index] = searcher.getErrorMessage();
					itsSearchPrgModel.addFailed(1);
					itsSearchPrgModel.addCompleted(1);
					break;
			}
		}
	}
	
	
	/**
	 *  Searches all combinations for suitable set.
	 *  Used in case of linear sequences.
	 */
	public void solveUniqueCombinations()
	{
		// MatrixIndex receives alternateOligoCount + 1 together with all slots. storeSolution
		// reads each returned row as one entry per slot, either an index into that slot or -1 for
		// no pair.
		MatrixIndex mIndex = 
			new MatrixIndex(alternateOligoCount + 1,
									  probeLists,
									  probeLists.length);
		
		int[][] combinations = mIndex.getMatrix();
		mIndex.reset();
		
		//add the entries for the seq, having no probes in the resultset
		for(int i = 0; i < getSelSeqInfoList().size(); i++)
		{
			int seqID = ((SeqInfo)getSelSeqInfoList().get(i)).getSeqId();
			
			if(!resultSet.getMutationMap().containsKey(new Integer(seqID)))
			{
				List variants = new ArrayList();
				variants.add(new Integer(-1));
				
				resultSet.getMutationMap().put(new Integer(seqID), variants);
			}
		}
		
		// Linear results have no variant, so each of them is stored under variant id -1; row 0
		// becomes the checked set.
		int varinatID = -1;
		//now store all combination obtained from the matrix index
		for(int i = 0; i < combinations.length; i++)
		{
			storeSolution(combinations[i], i, varinatID);
		}
		
		finalizeResults();
	}
	
	
	/**
	 * finalizes the results and stores them
	 */
	public void finalizeResults()
	{
		NeatQueries dataQuery = AppData.getNeatQueries();
		TableModel tableModel = itsTableModel;
		
		//some hard core case
		if(resultSet.getSeqList().size() == 0)
		{
			return;
		}
		
		//compute set average
		computeSetAverages();
		
		if(searchParameter.getSearchType() == 1)
		{
			// The variant search decides the status of a lone set from whether any pair exists;
			// the linear search decides it from whether every sequence failed.
			finalizeSingleSet();
		}
		else
		{
			finalizeSingleSetFailures();
		}
		
		//now store the results into the database
		AppData.getNeatQueries().saveMasterSet(resultSet);
		
		//add the binding site to the binding site list
		AppData.getNeatQueries().addBindingSites(searchParameter, 
									resultSet.getSeqList(),
									resultSet.getNumber());
	}
	
	
	/**
	 * stores one set combination of oligos obtained
	 *
	 */
	public void storeSolution(int[] s, int setNo, int variantID)
	{
		// Each call adds a new set, so sets follow the row order of the combination matrix.
		NEATProbeSetEntry entry = resultSet.addSet();
		
		if(setNo == 0)
		{
			entry.setChecked(1);
		}
		
		String errorMsg;
		
		for(int i = 0; i < s.length; i++)
		{
			int seqID = ((SeqInfo)getSelSeqInfoList().get(i)).getSeqId();
			
			//not set a negative number
			if(s[i] != -1)
			{
				// Slot i and selection position i must refer to the same sequence. The row entry
				// s[i] picks the pair in that slot, which then takes the new entry's set number
				// and is marked as chosen.
				NEATProbePair pair = getProbePair(i, s[i]);
				
				NEATProbe leftprobe = (NEATProbe)pair.getProbesList().get(0);
				NEATProbe rightprobe = (NEATProbe)pair.getProbesList().get(1);
	
				pair.setSetNo(entry.getSeqNo());
				pair.setChecked(1);
				
				leftprobe.setSetNo(entry.getSeqNo());
				rightprobe.setSetNo(entry.getSeqNo());
				
				// The pair map shows each sequence's own rating in this set, and the result map
				// keeps the pair under the variant id.
				String rateStr = CellValues.formatRating(pair.getRating());
				
				//update in the entry.setRating
				entry.getPairMap().put(new Integer(seqID),  
									  rateStr);
				
				//set search result
				Map resultMap = new HashMap();
				resultMap.put(new Integer(variantID), pair);
				entry.getResultMap().put(new Integer(seqID), resultMap);
			}
			//or set search error message
			else
			{
				errorMsg = "";
				
				// An empty slot means the sequence's own search failed, so its message is used; a
				// filled slot left out of the row gets the NO_OPTIMAL_PROBE_FOUND text.
				if(probeLists[i].size() == 0)
				{
					errorMsg = failureMessages[i];
				}
				else
				{
					errorMsg = MSGBundle.getValue("NO_OPTIMAL_PROBE_FOUND");
				}
				
				Map resultMap = new HashMap();
				resultMap.put(new Integer(variantID), errorMsg);
				entry.getResultMap().put(new Integer(seqID), resultMap);
		
				entry.getPairMap().put(new Integer(seqID), 
									   GeneralConstants.SEARCH_STATUS[3]);
			}
		}
		
		// Every stored set starts with SEARCH_STATUS[13]; computeSetAverages and the finalize
		// methods may change it afterwards.
		entry.setSearchStatus(GeneralConstants.SEARCH_STATUS[13]);
	}
	
	
	/**
	 * returns pair for a given set and sequence
	 */
	private NEATProbePair getProbePair(int seqIndex, int setNo)
	{
		return((NEATProbePair)probeLists[seqIndex].get(setNo));
	}
	
	
	/**
	 * saves the final status of the probe search
	 */
	public void saveStatus(int seqID, String status)
	{
		// The status is stored as the NEATPROBESEARCHSTATUS property of the sequence through the
		// sequence module.
		AppContext.itsSeqModule.setSeqProperty(seqID, "NEATPROBESEARCHSTATUS", status);
	}
	
	
	//  methods added for mutation search (MLPA)
	
	private void searchVariants()
	{
		//selected sequence 
		SeqInfo seqInfo;
		String wildSeq;
		TemplateStruct tStruct;
		
		int searchEarlyness;
		
		//list of c homologous regions 
		List cHomRegions = new ArrayList();
			
		//binding checker
		DefaultBindingChecker bchecker;
		
		//list of variants for a particular species
		List variants, variantList;
		
		int index = 0;
		
		//get all the reference sequences in one shot
		MlpaSeqCollector refSequences = new MlpaSeqCollector();
		for(Iterator it = getSelSeqInfoList().iterator(); it.hasNext();)
		{
			seqInfo = (SeqInfo)it.next();
			refSequences.addSequence(getSeqFromDB(seqInfo.getSeqId()));
		}
		
		Snp snpMarker;
                         
		try
		{
			Thread.sleep(200);
			
			for(Iterator it = getSelSeqInfoList().iterator(); it.hasNext() && 
										   itsSearchPrgModel.isRunning();)
			{
				variants = new Vector();
				
				//get the sequence
				seqInfo = (SeqInfo)it.next();
				
				searchEarlyness = seqInfo.getSeqLength();
				
				int seqID = seqInfo.getSeqId();
			
				setSelectedSeqInfo(seqInfo);
				
				NEATProbeSearcher searcher = null;
				
				// The wild sequence is used in full, without the 50000-base cap of searchLinear.
				wildSeq = getSeqFromDB(seqID);
				
				//now let us find variants
				//for a particular group
				
				bestRatings = new HashMap();
				
				// The best-rating map has just been reset for this sequence. The checker gets no
				// homology regions and the template structure is freshly constructed; neither is
				// loaded from the database here, unlike in searchLinear.
				snpMarker = new Snp();
				
				cHomRegions = new ArrayList();
				
				bchecker = new DefaultBindingChecker();
					
				//set template structure
				tStruct = new TemplateStruct();
				
				// Without a unique site, old results are removed first, because combinePairs then
				// writes this sequence's pairs variant by variant; with one, the sequence joins
				// the result set once.
				if(!probeParams.isUniqueLigationSite())
				{	
					//remove the old search results
				    AppData.getNeatQueries().deleteSeqMasterSetProps(seqID, -1);
				    
				    AppData.getSequenceQueries().updateSearchType(seqID, 107);
				}
				else
				{
					if(!resultSet.getSeqList().contains(new Integer(seqID)))
					{
						resultSet.getSeqList().add(new Integer(seqID));
						resultSet.updateSeqCount();
					}
				}
						
				variantList = 
					AppData.getVariantQueries().getVariantIds(seqID);
				
				// Slots are reallocated for every sequence, one per variant, so a slot index
				// equals the variant's position in variantList.
				allocateLists(variantList.size());
				
				for(int index_2 = 0; index_2 < variantList.size(); index_2++)
				{
					int variant = ((Integer)variantList.get(index_2)).intValue();
					
					// In unique mode each variant id is appended to the sequence's mutation list,
					// in the same order as the slots.
					if(probeParams.isUniqueLigationSite())
					{
						if(resultSet.getMutationMap().containsKey(new Integer(seqID)))
						{
							((ArrayList)resultSet.getMutationMap().get(new Integer(seqID))).add(variantList.get(index_2));
						}
						else
						{
				
							List variants1 = new ArrayList();
							variants1.add(variantList.get(index_2));
							
							resultSet.getMutationMap().put(new Integer(seqID), variants1);
						}
					}
					
					currentVariantId = variant;
					
					// A variant id can stand for several MlpaVariant records. They are copied into
					// a Vector, and at least one is required because the first and last are read
					// directly.
					variants = 
						 AppData.getVariantQueries().getVariants(seqID, variant);
					
					Vector mutationVariants = new Vector();
					
					for(int i = 0; i < variants.size(); i++)
					{
						mutationVariants.addElement(
									(MlpaVariant)variants.get(i));
					}
					
					String variantType = "";

					int variantIteratanSpach = 0;
					
					// start and end are read before applyVariants rewrites the positions of these
					// records, start2 and end2 after it. E.g. a single deletion at 101 to 110
					// gives end 110 but end2 101, because applyDeletions sets the end to the
					// start.
					int start = ((MlpaVariant)mutationVariants.get(0)).getStart();
					int end = ((MlpaVariant)mutationVariants.get(mutationVariants.size()-1)).getEnd();
					
					// Besides returning the mutant sequence, applyVariants sets indelOffset for
					// this variant, which combinePairs reads below.
					String mutantSeq = applyVariants(wildSeq, mutationVariants);
					
					int start2 = ((MlpaVariant)mutationVariants.get(0)).getStart();
					int end2 = ((MlpaVariant)mutationVariants.get(mutationVariants.size()-1)).getEnd();

				    variantType = ((MlpaVariant)mutationVariants.get(0)).getType();
					
					String wildWinSeq, mutantWinSeq;
					int wildWinStartPos, mutantWinStartPos;
					
					// Each window reaches maxHybLen bases on one side of an anchor and 2*maxHybLen
					// on the other, clipped to the sequence, and its start position is passed to
					// the searcher with it.
					int maxHybLen = searchParameter.getNEATProbeParameter().getHybridSeqMaxLen();
					// For antisense output both windows use the same range, ending maxHybLen after
					// the first variant's rewritten start; e.g. with maxHybLen 40 and a start of
					// 100, both are substring(20, 140).
					if(searchParameter.getNEATProbeParameter().isOutputAntiSenseProbe())
					{
						// mutated snp position
						int mutPos = ((MlpaVariant)mutationVariants.get(0)).getStart();
						
						//get common ampicon append regions
						mutantWinSeq = mutantSeq.substring(Math.max(0, mutPos - (2*maxHybLen)),
														   Math.min(mutantSeq.length(), mutPos + maxHybLen));
						mutantWinStartPos = Math.max(0, mutPos - (2*maxHybLen));
							
						wildWinSeq = wildSeq.substring(Math.max(0, mutPos - (2*maxHybLen)),
						   							   Math.min(wildSeq.length(), mutPos + maxHybLen));
						wildWinStartPos = Math.max(0, mutPos - (2*maxHybLen));

					}
					else if(variantType.equals("Del"))
					{
						//get common ampicon append regions
						mutantWinSeq = mutantSeq.substring(Math.max(0, end2 - maxHybLen),
														   Math.min(mutantSeq.length(), end2 + (2*maxHybLen)));
						// For deletions both windows start maxHybLen before the deletion end, in
						// mutant and wild coordinates respectively; in the 101 to 110 example with
						// maxHybLen 40, the mutant window starts at 61 and the wild one at 70.
						mutantWinStartPos = Math.max(0, end2 - (maxHybLen));
						
						wildWinSeq = wildSeq.substring(Math.max(0, end - (maxHybLen)),
						   				 			   Math.min(wildSeq.length(), end + (2*maxHybLen)));
						wildWinStartPos = Math.max(0, end - (maxHybLen));
							
					}
					else
					{
						//get common ampicon append regions
						mutantWinSeq = mutantSeq.substring(Math.max(0, end2 - (maxHybLen)),
														   Math.min(mutantSeq.length(), end2 + (2*maxHybLen)));
						// For substitutions, insertions and duplications, the mutant window is
						// anchored at the rewritten end and the wild window at the rewritten
						// start, each reaching maxHybLen before the anchor and 2*maxHybLen after
						// it.
						mutantWinStartPos = Math.max(0, end2 - (maxHybLen));
						
						wildWinSeq = wildSeq.substring(Math.max(0, start2 - (maxHybLen)),
									   				   Math.min(wildSeq.length(), start2 + (2*maxHybLen)));
						wildWinStartPos = Math.max(0, start2 - (maxHybLen));
					}
							
					//search on the wild type window
					NEATProbeSearcher wildSearcher =   
						new NEATProbeSearcher(wildWinSeq,
						   					  snpMarker,
											  windowPlanner.getWindow(wildWinSeq.length(), 
											  		 		    0), 
											  searchParameter,
											  itsRConds,
											  seqInfo,
											  bchecker,
											  mutationVariants,
											  true, //it is wild
											  wildWinStartPos,
											  resultSet.getNumber(),
											  refSequences,
											  tStruct);
				
					// Both searchers get the sequence counter as their index. The wild one is
					// flagged as wild and gets a window planned with argument 0, the mutant one a
					// window planned with argument 1.
					wildSearcher.searchProbes(index);
					
					NEATProbeSearcher mutantSearcher =   
						new NEATProbeSearcher(mutantWinSeq,
						   					  snpMarker,
											  windowPlanner.getWindow(mutantWinSeq.length(), 
										   					  1),
										   	  searchParameter,
							   				  itsRConds,
							   				  seqInfo,
							   				  bchecker,
							   				  mutationVariants,
							   				  false, //it is mutated
							   				  mutantWinStartPos,
											  resultSet.getNumber(),
											  refSequences,
											  tStruct);
	
					mutantSearcher.searchProbes(index);
					
					//it is the last variant 
					boolean lastVariant=false;
					
					if(index_2 == (variantList.size() - 1))
					{
						lastVariant = true; 
					}
					
					// On cancel the method returns here, skipping finalizeResults and setDone.
					if(!itsSearchPrgModel.isRunning())
					{
						return;
					}
					
				    // In unique mode only the mutant searcher's pairs are kept for the
				    // combination; otherwise combinePairs matches wild and mutant pairs and stores
				    // them at once.
				    if(probeParams.isUniqueLigationSite())
					{
						//now, let us save the values
						storeUniqueResultLast(mutantSearcher, 
											index_2, lastVariant);
					}
					else
					{
						combinePairs(wildSearcher, 
									 mutantSearcher,
									 lastVariant,
									 variantType, 
									 searchParameter.getNEATProbeParameter().getAlternateOligoCount());
					}
				}
				
				//let us solve the matrix and store the combination
				//in case of unique ligation sites
				if(probeParams.isUniqueLigationSite())
				{
					// The variant slots of each sequence are combined into sets before the next
					// sequence reallocates them. storeCombination reuses set entries by row, so
					// row k of every sequence lands in set k.
					solveCombinations(variantList);
				}
				
				index++;
				
				// A binding site with set number -1 is recorded for each searched sequence in both
				// modes.
				AppData.getNeatQueries().addBindingSite(searchParameter,
										seqID, -1);
			}
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
		}
		
		if(probeParams.isUniqueLigationSite())
		{
			finalizeResults();
		}
		
		itsSearchPrgModel.setDone();
	}
	
	
	/**
	 *  Checks for amplicon length.
	 *  This test is performed after applying variants.
	 */
	@SuppressWarnings("unused")
	private boolean isAmpliconTooLong(String seq, Vector variants)
	{
		int start = -1, end = -1;
		
		//now let us try to find the amplicon length
		if(variants.size() >= 1)
		{
			MlpaVariant variant1= (MlpaVariant)variants.get(0);
			MlpaVariant variant2 = (MlpaVariant)variants.get(variants.size() - 1);
			
			start = variant1.getStart();
			end = variant2.getEnd();
			
			if(variant1.getType().equals("Ins"))
			{
				//adjust end of the region
				end = end + variant2.getMutantBases().length() - 1;
			}
		}
		
		if((end - start + 1) > probeParams.getAmpliconLenMax())
			return true;
		else
			return false;
	}
	
	
	/**
	 *  returns start position of the first variant. If it is a duplication event,
	 *  then the function returns the end position.
	 */
	@SuppressWarnings("unused")
	private int getVariantStart(Vector variants)
	{
		int start = 0;
		
		if(variants.size() >= 1)
		{
			MlpaVariant variant1= (MlpaVariant)variants.get(0);
			
			if(variant1.getType().equals("Dup"))
				return variant1.getEnd();
			else
				return variant1.getStart();
		}
		
		return start;
	}
	
	
	/**
	 *  trims the sequence around the first variant
	 */
	@SuppressWarnings("unused")
	private String trimSequence(String seq, Vector variants, int mockSeqLen)
	{
		int trimFromLeft = probeParams.getHybridSeqMaxLen();
		int trimFromRight = probeParams.getHybridSeqMaxLen();
		
		if(variants.size() > 0)
		{
			MlpaVariant var = (MlpaVariant)variants.get(0);
			if(var.getStart() - trimFromLeft < 0)
			{
				trimFromLeft = seq.substring(0, var.getStart()).length();
			}
				
			if(var.getEnd() + trimFromRight > seq.length())
			{
				trimFromRight = 
					seq.substring(var.getEnd(), seq.length()).length();
			}
			
			if(var.getType().equals("Ins") ||
			   var.getType().equals("Dup"))
			{
				seq = applyVariants(seq, variants);
			}
			
			var.setStart(trimFromLeft);
			var.setEnd((var.getStart() + var.getMutantBases().length() - 1));
			
			return
				seq.substring(mockSeqLen - trimFromLeft, 
							  mockSeqLen + var.getEnd() - trimFromLeft + trimFromRight);
		}
		
		return seq;
	}
	
	
	/**
	 *  checks whether the variants are a single C/T base change
	 */
	boolean isSingleTransition(Vector variants)
	{
		// True only for a list holding one '>' variant that covers a single position and whose
		// wild and mutant bases are C and T in either order; e.g. start 57, end 57, C to T gives
		// true, while a two-base change gives false.
		if(variants.size() == 1)
		{
			MlpaVariant variant1 = (MlpaVariant)variants.get(0);
			int start = variant1.getStart();
			int end = variant1.getEnd();
			
			if(((end + 1) - start )== 1)
			{
				if(variant1.getType().equals(">"))
				{
					if((variant1.getWildBases().equals("C") &&
						variant1.getMutantBases().equals("T")) ||
					   (variant1.getWildBases().equals("T") &&
					    variant1.getMutantBases().equals("C")))
						return true;	
				}
			}
		}
			
		return false;
	}
	
	
	/**
	 * applies the variants on the provided seq
	 * according to the type of the first variant
	 */
	private String applyVariants(String seq, Vector variants)
	{
		// indelOffset is reset on every call and then accumulated by the chosen helper.
		indelOffset = 0;
		
		String newSeq = "";
		MlpaVariant var;
		
		String varType = "";
		
		if(variants.size() >= 1)
		{
			var = (MlpaVariant)variants.get(0);
			varType = var.getType();
		}
			
		//now start applying the variants
		if(varType.equals("Del"))
		{
			newSeq = applyDeletions(seq, variants);
		}
		if(varType.equals("Ins"))
		{
			newSeq = applyInsertions(seq, variants);
		}
		if(varType.equals("Dup"))
		{
			newSeq = applyDuplications(seq, variants);
		}
		
		if(varType.equals(">"))
		{
        	newSeq = applySubstitutions(seq, variants);
        }
		
		return newSeq;
	}
	
	
	/**
	 * applies substitutions on the provided seq 
	 *
	 */
	public String applySubstitutions(String seq, Vector variants)
	{
		StringBuffer mutSeqBuff = null;
		MlpaVariant variant;
		
		mutSeqBuff= new StringBuffer(seq);
	
		for(int i = 0; i < variants.size(); i++)
       	{
       		variant = (MlpaVariant)variants.get(i);
       			
       		// Positions are 1-based and inclusive, so start - 1 to end covers the variant; e.g.
       		// start 5, end 5 and mutant base G turn ACGTACGT into ACGTGCGT. Later records are not
       		// shifted, and indelOffset stays 0.
       		mutSeqBuff.replace(
       				variant.getStart() - 1, 
       				variant.getEnd(),
       				variant.getMutantBases());
       	}
		
		return mutSeqBuff.toString();
	}
	
	/**
	 * applies deletions on the provided seq 
	 *
	 */
	public String applyDeletions(String seq, Vector variants)
	{
		StringBuffer mutSeqBuff = null;
		MlpaVariant variant;
		
		mutSeqBuff= new StringBuffer(seq);
	
		for(int i = 0; i < variants.size(); i++)
       	{
       		variant = (MlpaVariant)variants.get(i);
       		
       		// The shift added to indelOffset and applied to later records is the length of this
       		// record's mutant bases, not end - start + 1.
       		int delOffset = variant.getMutantBases().length();
       		
       		// Deletes 1-based positions start to end inclusive; e.g. start 101 and end 110 remove
       		// ten bases.
       		mutSeqBuff.delete(
       				variant.getStart() - 1, 
       				variant.getEnd());

       		if(variants.size() == 1)
       		{
       			// A lone deletion is collapsed to its start position, which searchVariants then
       			// uses as the mutant window anchor.
       			variant.setEnd(variant.getStart());
       		}
       		
       		indelOffset += delOffset;
       	
       		//now adjust the other variant's
       		//actual positions w.r.t the mutant strand
       		for(int j = 0; j < variants.size(); j++)
       		{
       			// Records after the current one are moved left by the shift, which requires the
       			// list to be ordered by ascending position.
       			if(j > i)
       			{
       				variant = (MlpaVariant)variants.get(j);
       				
       				variant.setStart(variant.getStart() - delOffset);
       				variant.setEnd(variant.getEnd() - delOffset);
       			}
       		}
       	}
		
		return mutSeqBuff.toString();
	}
	
	
	/**
	 * applies insertions on the provided seq 
	 *
	 */
	public String applyInsertions(String seq, Vector variants)
	{
		StringBuffer mutSeqBuff = null;
		MlpaVariant variant;
		
		mutSeqBuff= new StringBuffer(seq);
	
		for(int i = 0; i < variants.size(); i++)
       	{
       		variant = (MlpaVariant)variants.get(i);
       		
       		int insOffset = variant.getMutantBases().length();
       		
       		// The bases are inserted before 1-based position start; e.g. start 3 and GG turn AAAA
       		// into AAGGAA, and the record's end becomes 4, so it spans the inserted bases.
       		mutSeqBuff.insert(variant.getStart() - 1, 
       				variant.getMutantBases());

       		//now, set the new end 
       		variant.setEnd((variant.getStart() + insOffset - 1));

       		// indelOffset grows by the inserted length, and later records move right by the same
       		// amount.
       		indelOffset += insOffset;
       		
       		//now adjust the other variant's
       		//actual positions w.r.t the mutant strand
       		for(int j = 0; j < variants.size(); j++)
       		{
       			if(j > i)
       			{
       				variant = (MlpaVariant)variants.get(j);
       				
       				variant.setStart(variant.getStart() + insOffset);
       				variant.setEnd(variant.getEnd() + insOffset);
       			}
       		}
       	}
		
        return mutSeqBuff.toString();
	}
	
	
	/**
	 * applies duplications on the provided seq 
	 *
	 */
	public String applyDuplications(String seq, Vector variants)
	{
		StringBuffer mutSeqBuff = null;
		MlpaVariant variant;
		
		mutSeqBuff= new StringBuffer(seq);
	
		for(int i = 0; i < variants.size(); i++)
       	{
       		variant = (MlpaVariant)variants.get(i);
       			
       		// originalLen is the length of the duplicated span and serves both as the indelOffset
       		// step and as the shift for later records.
       		int originalLen = 
       			variant.getEnd() + 1 - variant.getStart();
       		
       		// The mutant bases are inserted right after position end, and the record is moved onto
       		// the copy; e.g. start 3, end 5 and mutant bases CGT give start 6, end 8 and a shift
       		// of 3.
       		mutSeqBuff.insert(variant.getEnd(), variant.getMutantBases());
       		
       		//now, set the new positions
       		variant.setStart(variant.getEnd() + 1);
       		variant.setEnd(variant.getEnd() + variant.getMutantBases().length());
       		
       		indelOffset += originalLen;
       		
       		//now adjust the other variant's
       		//actual positions w.r.t the mutant strand
       		for(int j = 0; j < variants.size(); j++)
       		{
       			if(j > i)
       			{
       				variant = (MlpaVariant)variants.get(j);
       				
       				variant.setStart(variant.getStart() + originalLen);
       				variant.setEnd(variant.getEnd() + originalLen);
       			}
       		}
        }

		return mutSeqBuff.toString();
	}
	
	
	
	/**
	 * Variant-mode counterpart of storeUniqueResult. index is the variant slot, the sequence's
	 * best rating is tracked across its variants, and progress and failure counts change only with
	 * the last variant.
	 */
	public void storeUniqueResultLast(NEATProbeSearcher searcher, int index, boolean lastVariant)
	{
		int seqID = getSelectedSeqInfo().getSeqId();
		
		List probes = searcher.getProbes();
		List pairs = searcher.getProbePairs(); 
		
		formatProbes(seqID, probes);
		
		if(itsSearchPrgModel.isRunning()) 
		{
			switch(searcher.getStatus())
			{
				case 0:
					float score = 0f;
					// Status 0 expects at least one pair, since the first pair's rating is read.
					probeLists[index].addAll(pairs);
					
					NEATProbePair pair = (NEATProbePair)pairs.get(0); 
					score = ((NEATProbePair)pairs.get(0)).getRating();
					
					//update the probe search status
					if(bestRatings.containsKey(new Integer(seqID)))
					{
						float rate = ((Float)bestRatings.get(new Integer(seqID))).floatValue();
						if(rate > score)
						{
							score = rate;
						}
					}
					
					bestRatings.put(new Integer(seqID), new Float(score));
						
					break;
							
				case 1:
					
					failureMessages[index] = searcher.getErrorMessage();
					break;	
			}
			
			//update only if required 
			if(lastVariant)
			{
				// Progress advances by the sequence length once per sequence, and a sequence
				// counts as failed only when none of its variants gave a pair.
				itsSearchPrgModel.setCurrentValue(itsSearchPrgModel.getCurrentValue() + 
						  				itsSelSeqInfo.getSeqLength());
				
				if(!bestRatings.containsKey(new Integer(seqID)))
				{
					itsSearchPrgModel.addFailed(1);
				}
				
				itsSearchPrgModel.addCompleted(1);
			}
		}
	}
	
	
	/**
	 *  Searches all combinations for suitable set.
	 *  Used in case of mutation search (MLPA).
	 */
	public void solveCombinations(List variantList)
	{
		// Same matrix step as in solveUniqueCombinations, but over the variant slots of the
		// current sequence, with reset called before the matrix is read.
		MatrixIndex mIndex = 
			new MatrixIndex(alternateOligoCount + 1,
									  probeLists,
									  probeLists.length);
			
		mIndex.reset();
		int[][] combinations = mIndex.getMatrix();
		
		//now store all combination obtained from the matrix index
		for(int i = 0; i < combinations.length; i++)
		{
			storeCombination(combinations[i], i, variantList);
		}
	}
	
	
	/**
	 * stores one set combination of oligos obtained
	 *
	 */
	public void storeCombination(int[] s, int setNo, List variantList)
	{
		int seqID, variantID = 0;
		String errorMsg = "";
		
		// Rows reuse existing sets by index, so all sequences share the sets; row 0 lands in the
		// checked set.
		NEATProbeSetEntry entry = getResultSet(setNo);
		
		if(setNo == 0)
		{
			entry.setChecked(1);
		}
 
		float setRating  = 0f, oligoRating = 0f;
		
		
		// Every entry of the row belongs to the selected sequence. Position i maps to the variant
		// id variantList.get(i), so the row must be no longer than the variant list.
		seqID = getSelectedSeqInfo().getSeqId();

		for(int i = 0; i < s.length; i++)
		{
			variantID= ((Integer)variantList.get(i)).intValue();
			
			//not set a negative number
			if(s[i] != -1)
			{
				// A clone of the candidate pair is stored and numbered for this set and master
				// set.
				NEATProbePair pair = clonePair(i, s[i]);
			
				NEATProbe leftprobe = (NEATProbe)pair.getProbesList().get(0);
				NEATProbe rightprobe = (NEATProbe)pair.getProbesList().get(1);
		
				pair.setMasterSetNo(entry.getMasterSetNo());
				pair.setSetNo(entry.getSeqNo());
				pair.setChecked(1);
				
				leftprobe.setMasterSetNo(entry.getMasterSetNo());
				leftprobe.setSetNo(entry.getSeqNo());
				rightprobe.setMasterSetNo(entry.getMasterSetNo());
				rightprobe.setSetNo(entry.getSeqNo());
				
				//keep the best rating of the set
				oligoRating = pair.getRating();
				
				// setRating ends as the highest pair rating of this sequence in the row and is
				// written to the pair map; e.g. 0.6 and 0.8 give 0.8. Without a positive rating,
				// the failure status is written instead.
				if(setRating < oligoRating)
				{
					setRating = oligoRating;
				}
				
				// The sequence's variant map in this set is created on first use and extended by
				// later variants.
				if(entry.getResultMap().get(new Integer(seqID)) == null)
				{
					Map resultMap = new HashMap();
					resultMap.put(new Integer(variantID), pair);
					entry.getResultMap().put(new Integer(seqID), resultMap);
				}
				else
				{
					Map resultMap = 
						(Map)entry.getResultMap().get(new Integer(seqID));
					resultMap.put(new Integer(variantID), pair);
					entry.getResultMap().put(new Integer(seqID), resultMap);
				}
			}
			//or set search error message
			else
			{
				errorMsg = "";
				
				// An empty slot uses that variant's own failure message; a filled slot left out of
				// the row gets a fixed uniqueness error text.
				if(probeLists[i].size() == 0)
				{
					errorMsg = failureMessages[i];
				}
				else
				{
					errorMsg = "Error due to fail in Uniqueness";
				}
				
				if(entry.getResultMap().get(new Integer(seqID)) == null)
				{
					Map resultMap = new HashMap();
					resultMap.put(new Integer(variantID), errorMsg);
					entry.getResultMap().put(new Integer(seqID), resultMap);
				}
				else
				{
					Map resultMap = 
						(Map)entry.getResultMap().get(new Integer(seqID));
					resultMap.put(new Integer(variantID), errorMsg);
					entry.getResultMap().put(new Integer(seqID), resultMap);
				}
			}
		}
		
		if(setRating > 0)
		{
			errorMsg = CellValues.formatRating(setRating);
			
			//set the status
			entry.getPairMap().put(new Integer(seqID),  
						  errorMsg);
		}//end of probe store
		else
		{
			entry.getPairMap().put(new Integer(seqID),  
					GeneralConstants.SEARCH_STATUS[3]);
		}
	}
	
	
	private NEATProbeSetEntry getResultSet(int setNo)
	{
		// Returns the set at setNo when it exists, otherwise adds one through addSet; e.g. after a
		// first sequence produced three sets, rows 0 to 2 of the next one reuse them and row 3
		// adds a fourth.
		if(setNo < resultSet.getSets().size())
		{
			return((NEATProbeSetEntry )resultSet.getSets().get(setNo));
		}
		
		return resultSet.addSet();
	}
	
	
	/**
	 * returns a copy of the pair for a given set and sequence
	 */
	private NEATProbePair clonePair(int seqIndex, int setNo)
	{
		NEATProbePair orig = (NEATProbePair)probeLists[seqIndex].get(setNo);
		return ((NEATProbePair)orig.clone());
	}
	
	public void finalizeSingleSet()
	{
		//check if the result set is ready for final merging
		if(resultSet.getSets().size() == 1)
		{
			// Only a master set holding a single set is changed: that set is marked checked and
			// gets SEARCH_STATUS[3] when no sequence and variant holds a pair, SEARCH_STATUS[13]
			// otherwise.
			if(!hasAnyProbe())
			{
				NEATProbeSetEntry setEntry = 
					(NEATProbeSetEntry)resultSet.getSets().get(0);
				
				setEntry.setSearchStatus(GeneralConstants.SEARCH_STATUS[3]);
				setEntry.setChecked(1);
			}
			else
			{
				NEATProbeSetEntry setEntry = 
					(NEATProbeSetEntry)resultSet.getSets().get(0);
				
				setEntry.setSearchStatus(GeneralConstants.SEARCH_STATUS[13]);
				setEntry.setChecked(1);
			}
		}
	}
	
	
	/**
	 * This function is called for the finalization of a search in linear search mode.
	 * It marks the single set as failed if no sequence has a probe pair.
	 */
	public void finalizeSingleSetFailures()
	{
		//check if the result set is ready for final merging
		if(resultSet.getSets().size() == 1)
		{
			int errorCount = 0;
			int variantId = -1;
			// In linear mode the slots are indexed like the selection, so the slot count equals
			// the number of selected sequences. Each sequence's variant -1 entry in set 0 is read
			// and counted as an error when it is a message string.
			for(int seqIndex = 0; seqIndex < probeLists.length; seqIndex++)
			{
				SeqInfo seqInfo = (SeqInfo) getSelSeqInfoList().get(seqIndex);
				int seqId = seqInfo.getSeqId();
				
				Object result = 
					((Map)((NEATProbeSetEntry)resultSet.getSets().get(0)).getResultMap().get(new Integer(seqId))).get(new Integer(variantId));

				if(result instanceof String)
				{
					errorCount++;
				}
			}
			
			// The set is marked as failed only when every sequence holds an error; one pair is
			// enough to keep its status.
			if(errorCount == probeLists.length)
			{
				NEATProbeSetEntry setEntry = 
					(NEATProbeSetEntry)resultSet.getSets().get(0);
				
				setEntry.setSearchStatus(GeneralConstants.SEARCH_STATUS[3]);
				setEntry.setChecked(1);
			}
		}
	}
	
	
	/**
	 * computes the average rating of every set and removes
	 * the sets without rating, except the first one
	 *
	 */
	public void computeSetAverages()
	{
		ArrayList seqList = (ArrayList)resultSet.getSeqList();
		HashMap mutation = (HashMap)resultSet.getMutationMap();
		ArrayList sets = (ArrayList)resultSet.getSets();
		
		ArrayList infeasible_sets = new ArrayList();
		
		float score;
		int noOfVariationsWithNonZeroRating;
		
		//some hard core scenario
		if(seqList.size() == 0)
		{
			return;
		}
		
		// The pattern keeps at most one decimal, so formatting and then parsing rounds the
		// average; e.g. ratings of 72, 80 and 75 average 75.666… and are stored as 75.7.
		DecimalFormat twoDForm = new DecimalFormat("###0.#;-##0.#");
		
		Integer seqID, variantID;
		List variantList;
		Map setResultMap, variantProbeMap;
		Object obj;

		for(int setIndex = 0; setIndex < sets.size(); setIndex++)
		{
			score = 0;
			noOfVariationsWithNonZeroRating = 0;
			
			NEATProbeSetEntry set = 
				(NEATProbeSetEntry)sets.get(setIndex);
			setResultMap = (Map)set.getResultMap();
			
			// The score sums the ratings of every pair in the set over all sequences and their
			// variant lists, and the count tracks how many pairs were found; error strings add
			// nothing.
			for(int i = 0; i < seqList.size(); i++)
			{
				seqID = (Integer)seqList.get(i);
				
				variantProbeMap = (Map)setResultMap.get(seqID);
				variantList = (List)mutation.get(seqID);
				
				obj = null;
			
				for(int k = 0; k < variantList.size(); k++)
				{
					variantID = (Integer)variantList.get(k);
					if(variantProbeMap != null)
					{	
						//if there is atleast one pair, then consider it
						obj = variantProbeMap.get(variantID);
						if(obj instanceof NEATProbePair)
						{
							score += ((NEATProbePair)obj).getRating();
							noOfVariationsWithNonZeroRating ++;
						}
					}
				}
			}
			
			//if there are pairs, normalise
			if(noOfVariationsWithNonZeroRating != 0)
			{
				// The average is the plain mean of those pair ratings. A set without pairs keeps a
				// score of 0, and its rating and status are left as they were.
				score = score / noOfVariationsWithNonZeroRating;
				
				try
				{
					set.setRating(twoDForm.parse(twoDForm.format(score)).floatValue());
				
					// A positive average marks the set as found, anything else as failed.
					if(score > 0)
					{
						set.setSearchStatus(GeneralConstants.SEARCH_STATUS[13]);
					}
					else
					{
						set.setSearchStatus(GeneralConstants.SEARCH_STATUS[3]);
					}
				}
				catch(Exception exp)
				{
					exp.printStackTrace();
				}
			}
			
			//the first set is always kept
			if(setIndex != 0 && score == 0)
			{
				// Sets other than the first with a score of 0 are collected here and removed after
				// the loop, so the indices stay valid while the loop iterates.
				infeasible_sets.add(set);
			}
		}
		
		//remove the sets without rating, but keep the first set
		sets.removeAll(infeasible_sets);
	}
	
	
	/**
	 * checks if there is any valid probe pair
	 * from all over for a given group in the result set
	 */
	boolean hasAnyProbe()
	{
		ArrayList seqList = (ArrayList)resultSet.getSeqList();
		
		if(seqList.size() == 0)
		{
			return false;
		}
		
		HashMap mutation = (HashMap)resultSet.getMutationMap();
		ArrayList sets = (ArrayList)resultSet.getSets();
		
		Integer seqID, variantID;
		List variantList;
		Map setResultMap;

		// Returns true at the first pair found for any sequence, any of its variants and any set.
		// Every set must hold a result map for every sequence in the list, because a missing one
		// is dereferenced.
		for(int i = 0; i < seqList.size(); i++)
		{
			seqID = (Integer)seqList.get(i);
			
			variantList = (List)mutation.get(seqID);
			
			for(int k = 0; k < variantList.size(); k++)
			{
				variantID = (Integer)variantList.get(k);
				for(int setIndex = 0; setIndex < sets.size(); setIndex++)
				{
					NEATProbeSetEntry set = 
							(NEATProbeSetEntry)sets.get(setIndex);
	
					setResultMap = (Map)set.getResultMap().get(seqID);
					
					if(setResultMap.get(variantID) instanceof NEATProbePair)
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}

	
	/**
	 * returns number of probes present at a given variant for a given sequence
	 */
	private int countProbesAt(int seqID, int variant)
	{
		ArrayList sets = (ArrayList)resultSet.getSets();
		Integer seqKey = new Integer(seqID);
		int probeCount = 0;
		Map seqResultMap ;
		Integer variantKey = new Integer(variant);
		
		// Counts the sets whose result for this sequence and variant is a pair; sets without an
		// entry for the sequence are skipped.
		for(int i = 0; i < sets.size(); i++)
		{
			seqResultMap = (Map)((NEATProbeSetEntry)sets.get(i)).getResultMap().get(seqKey);
			
			if(seqResultMap != null)
			{
				if(seqResultMap.get(variantKey) instanceof NEATProbePair)
				{
					probeCount++;
				}
			}
		}
		
		return probeCount;
	}
	
	
	/**
	 * copies the pair at variant of a given sequence into all 
	 * sets starting from a given set
	 */
	private void copyPairsToSets(int seqID, int variantID, int maxSetIndex)
	{
		Object obj = null;
		
		// Does nothing when maxSetIndex is 0 or below. From that index on, each set receives a
		// renumbered clone of an earlier pair found by findReusablePair, and sets with no reusable
		// pair are left unchanged.
		if(maxSetIndex <= 0)
		{
			return;
		}
		
		for(int setIndex = maxSetIndex; 
			setIndex < resultSet.getSets().size(); setIndex++)
		{
			NEATProbeSetEntry currentSet = (NEATProbeSetEntry)resultSet.getSets().get(setIndex);
			
			//now will try to get a suitable probe pair
			//if we can an then let us check for 
			//duplicate amplicon size
			NEATProbePair originalPair = findReusablePair(seqID, variantID, setIndex);
			NEATProbePair newPair;
			
			//if original pair exists
			if(originalPair != null)
			{
				newPair = (NEATProbePair)originalPair.clone();
				NEATProbe leftprobe = (NEATProbe)newPair.getProbesList().get(0);
				NEATProbe rightprobe = (NEATProbe)newPair.getProbesList().get(1);

				newPair.setSetNo(currentSet.getSeqNo());
				leftprobe.setSetNo(currentSet.getSeqNo());
				rightprobe.setSetNo(currentSet.getSeqNo());

				//now, lets consider the current result map
				if(currentSet.getResultMap().get(new Integer(seqID)) == null)
				{
					Map resultMap = new HashMap();
					resultMap.put(new Integer(variantID), newPair);
					currentSet.getResultMap().put(new Integer(seqID), resultMap);
				}
				else
				{
					Map resultMap = 
						(Map)currentSet.getResultMap().get(new Integer(seqID));
					resultMap.put(new Integer(variantID), newPair);
					currentSet.getResultMap().put(new Integer(seqID), resultMap);
				}
			}
		}
	}
	
	
	/**
	 * private support function which will return probe pair
	 * of a given sequence up to the provided set, at a given variant which 
	 * has valid pairs and does not have size as the current variant. 
	 */
	private NEATProbePair findReusablePair(int seqID, int variantID, int setNo)
	{
		Object obj = null;
		NEATProbePair pair = null;
		int length = 0;
		
		// Scans sets 0 to setNo - 1 in order and returns the first pair for the variant whose
		// amplicon length is not already used by another variant of the sequence in set setNo; if
		// none qualifies, it returns null.
		for(int i = 0; i < setNo; i++)
		{
			obj = ((Map)((NEATProbeSetEntry)resultSet.getSets().get(i)).getResultMap().get(new Integer(seqID))).get(new Integer(variantID));
			if(obj instanceof NEATProbePair)
			{
				length = 0;
						
				if(!isAmpliconDuplicate(seqID, variantID, setNo, 
										((NEATProbePair)obj).getAmpliconLength()))
				{
					pair = (NEATProbePair)obj;
					break;
				}
			}
		}
		
		return pair;
	}
	
	
	/**
	 * checks if another variant of the sequence in the given set
	 * has a pair with the same amplicon length
	 */
	private boolean isAmpliconDuplicate(int seqID, int variant, int maxSetNo, int size)
	{
		NEATProbePair mutatePair = null;
		Object obj = null;
		
		Map resultMap = 
			(Map)((NEATProbeSetEntry)resultSet.getSets().get(maxSetNo)).getResultMap().get(new Integer(seqID));
		
		List variants = (List)((HashMap)resultSet.getMutationMap()).get(new Integer(seqID));
		
		// True when any other variant of the sequence in set maxSetNo holds a pair with the same
		// amplicon length. The variant itself is ignored, and a set without an entry for the
		// sequence gives false.
		for(int i = 0; i < variants.size(); i++)
		{
			Integer currentVariant = (Integer)variants.get(i);
			
			if(currentVariant.intValue() != variant)
			{
				if(resultMap != null)
				{
					obj = resultMap.get(currentVariant);
				
					if(obj instanceof NEATProbePair)
					{
						mutatePair = (NEATProbePair)obj;
						
						if(mutatePair.getAmpliconLength() == size)
						{
							return true;
						} 
					}
				}
			}
		}
		
		return false;
	} 
}
