/*
 * Designs or evaluates ASPE probes for each selected sequence feature, groups the results into
 * multiplex sets and stores them. execute dispatches on itsAnalysisType to aspeSearch or
 * manualASPESearch. Each of these loops over the selected sequences, runs an ASPEAnalysis on each
 * (on a window around the mutation in aspeSearch), and records one SeqAndOligoPropsInfo per target
 * in itsSeqAndOligoPropsInfoList. prepareDataList copies those entries into itsAllSeqResultList
 * and itsErrorMessages, both indexed by target position in step with that list.
 * prepareDataForMultiplexing passes sense and antisense base strings to MultiplexingOligoAlgo and
 * turns each result into a set via createSet, or into one all-failed set via createErrorSet; the
 * search methods then sort the sets, check the first one, and save the master set and the new
 * primer pairs.
 */
package com.braderen.pp.aspe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.oligo.analysis.OligoPropertyCalculator;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.DefaultAvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.probe.database.ExpProbeModule;
import com.braderen.pp.aspe.analysis.ASPEAnalysis;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.captureprobe.manager.CaptureProbeProgressBarManager;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;
import com.braderen.pp.mutation.data.RSMutation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * Fields used here but not declared here (itsSelSeqInfoList, itsSearchPrgModel, itsRConds,
 * itsTableModel, itsAnalysisType) are inherited from OligoAnalysisManager. itsAnalysisType 1
 * selects the manual evaluation flow. Value 2 turns on the evaluation-list handling in
 * prepareDataList and the error column for passing targets in createSet.
 */
public class ASPESearchAnaMng extends OligoAnalysisManager {
    /* (non-Javadoc)
     * @see com.braderen.oligoproject.general.manager.OligoAnalysisManager#execute()
     */
    public void execute()   {
        	// Type 1 evaluates user-given ASPE bases; every other value, including 2, runs the
        	// designing search.
        	switch(itsAnalysisType)
    		{
    			case 1 : manualASPESearch();
    												break;				
    			default           : aspeSearch();
    								break;
    		}
    }
   
    /**
     * Shared with each ASPEAnalysis and changed by isASPESeqExist, which sets the sense/antisense
     * output flags and may replace list entries with their reverse complement.
     */
    private ASPESearchParameters itsASPESearchParameters;
    /**
     * One entry per target, in the order of itsSeqAndOligoPropsInfoList; each entry is a list of
     * feature vectors, and each vector holds the ASPEPrimer alternatives taken together when
     * createSet picks that vector by index.
     */
    private List itsAllSeqResultList;
    /**
     * Analysis error message per target, with the same indexing as itsAllSeqResultList; filled by
     * prepareDataList and read when a target fails.
     */
    private String[] itsErrorMessages;    
    /**
     * Receives every set made by createSet or createErrorSet, plus the target sequence and feature
     * numbers, and is saved once at the end of a search.
     */
    private PPMasterSet itsPPMasterSet;
    /**
     * -1 means no existing master set was passed; preparePPairList loads primer pairs only when
     * this is above 0 and the search is not multiplex.
     */
    private int itsMasterSetNo = -1;
    private int itsPrimerSetNo = -1;
    private boolean isMultiplex;
    private List itsPrimerPairList;
    /**
     * Clones of existing primer pairs stamped with the new master and set numbers; emptied by
     * preparePPairList and saved after the master set.
     */
    private List itsPrimerPairNewList = new ArrayList(); //new added primer
    CaptureProbeProgressBarManager itsProgressManager;
    /**
     * One entry per analysed target; createSet, createErrorSet and getSeqAnalysisTypeArr read it
     * by the same index as itsAllSeqResultList.
     */
    private List itsSeqAndOligoPropsInfoList = new ArrayList();
    private List itsSeqAndOligoPropsInfoList_Eval = new ArrayList();
    private boolean isNo_SelSequences_To_Design = false;
    /**
     * Start of the window cut by getSeqFromDB within the full sequence; subtracting it maps
     * full-sequence positions to window positions.
     */
    protected int itsOrgSeq_Modified_SubStringOffset = 0;
    /**
     * Cross-dimer value of the algorithm result currently being turned into a set; createSet
     * rounds it and copies it onto the set it builds.
     */
    private float itsCrossDimer = 0;
    /**
     * This holds, for each set made by createSet, the number of targets that failed in it.
     */
    private Map itsSetFailedCountMap = new IdentityHashMap();
    
  
    /**
     * The weights 0.5/0/0.5 go to three progress stages; this class asks for progress models with
     * 0 for each analysis and 2 for multiplexing, matching the two non-zero weights.
     */
    public ASPESearchAnaMng(List aSelSeqInfoList, SearchProgressModel aSrchPrgModel,
            					ReactionConditions aRConds, TableModel aTableModel,
            					ASPESearchParameters aASPESrchParams,int aMasterSetNo,int aPrimerSetNo,
            					boolean aisMultiplex,
            					int aAnalysisType)
    				{
    	            super(aSelSeqInfoList, aSrchPrgModel, aRConds, aTableModel);
    	            itsASPESearchParameters = aASPESrchParams;
    	            itsMasterSetNo=aMasterSetNo;
    	            itsPrimerSetNo=aPrimerSetNo;
    	            itsProgressManager = new CaptureProbeProgressBarManager(aSrchPrgModel);
    				itsProgressManager.setWeight(0.5f,0f, 0.5f);
    				isMultiplex=aisMultiplex;
    				this.itsAnalysisType=aAnalysisType;
    	}
    /**
     * Designs probes for each selected target and then, unless the search was cancelled or threw,
     * builds and saves the multiplex sets. setDone runs at the end on every path except a
     * cancellation seen inside the loop, which returns early.
     */
    public void aspeSearch() {
    	int setNo=-1;
    	
    	// A multiplex search adds to the caller's master set; otherwise a fresh master set number
    	// is taken from the database.
    	if(isMultiplex)
	    		setNo=itsMasterSetNo;
	    	else			
	    		setNo=DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
    	
    	// Filled in selection order and handed to the progress model only after a successful
    	// search.
    	String[] accNoArr=new String[itsSelSeqInfoList.size()]; 
    	initializeResultObjects(setNo,itsASPESearchParameters.getPPlexSetName());
        SelectedSeqInfo info;
        RSMutation aMutation;
        int idx=-1;
        List aAvoidRegions;
        boolean isSearchFailed = false;
        
        try	{
        		Thread.sleep(200);
        		// The continue flag is checked before each target, so cancelling takes effect
        		// after the current analysis.
        		for(Iterator iterator = getSelSeqInfoList().iterator(); iterator.hasNext()  && itsSearchPrgModel.getContinueSearch(); ) {
            		info = (SelectedSeqInfo) iterator.next();
            		setSelectedSeqInfo(info);
            		idx++;
            		accNoArr[idx]=info.getFormattedAccNo();
       
            		int aFeatureNo = -1;
            		aFeatureNo = info.getFeatureNo();
            		aMutation = DBModuleFactory.getRSMutationModule().getFeatureObject(info.getSeqNo(),aFeatureNo);
            		String aSeq = "";
            		// A start position of Integer.MAX_VALUE is treated as no position: the whole
            		// sequence is analysed with offset 0. Otherwise only the window from
            		// getSeqFromDB is analysed, with the mutation positions shifted into window
            		// coordinates.
            		if(aMutation.getStartPos() != Integer.MAX_VALUE)
            			{
            				info.setSnpStatus("Selected");
            				aSeq = getSeqFromDB(info.getSeqNo(), aMutation);
            				// Must follow getSeqFromDB, which sets the offset that this call
            				// subtracts.
            				aMutation = updateMutationPositionsRelatively(aMutation);
            			}		 
            		else
            			{				
            				aSeq = getSeqFromDB(info.getSeqNo());
            				itsOrgSeq_Modified_SubStringOffset = 0;
            			}
            		
            		// Only an empty region list is registered, under index 0.
            		aAvoidRegions = new ArrayList();
            		AvoidRegions aAvoidedRegions = new DefaultAvoidRegions();
            		aAvoidedRegions.addAvoidedRegions(0,aAvoidRegions);
            		
            		int aSequenceLength = info.getSeqLength();
            		ASPEAnalysis aspeAnalysis = new ASPEAnalysis(aSeq,aMutation,itsProgressManager.getDefaultProgressModel(aSequenceLength,0),
            				itsASPESearchParameters, itsRConds,info,aAvoidedRegions);
           
            		aspeAnalysis.setOrgSeq_Modified_SubStringOffset(itsOrgSeq_Modified_SubStringOffset);
            		aspeAnalysis.search();
            		aMutation = null;
            		// A cancellation during the analysis returns here, so this target is not
            		// recorded and setDone below is skipped.
            		if(!itsSearchPrgModel.getContinueSearch())
            			return;
            		// For analysis types other than 1 this method does not count progress, so the
            		// count is incremented on the next line.
            		updateSeqAndOligoPropsInfoList(aspeAnalysis,info.getSeqNo(),info.getFormattedAccNo());
            		itsSearchPrgModel.incrementNumSeqsProcessed(1,info.getSeqNo());
            		aspeAnalysis = null;
        }
        System.gc();
        // Moves the collected oligo lists into itsAllSeqResultList and itsErrorMessages, which
        // prepareDataForMultiplexing and createSet read.
        prepareDataList();
        
        } catch (Exception e)		{
        										e.printStackTrace();
        										isSearchFailed = true;
        }
        
        if(!isSearchFailed && itsSearchPrgModel.getContinueSearch()) {
        		itsSearchPrgModel.setAccNoArr(accNoArr);
        		itsSearchPrgModel.setProcessType(1);
        		// call multiplexing logic
        		int aNumFailedinMultiplexing = prepareDataForMultiplexing();
        		MultiplexRowComparator comparatorInstance = new MultiplexRowComparator();
        		// The set placed first by the comparator is the one checked as selected.
        		Collections.sort(itsPPMasterSet.getSetList(), comparatorInstance);
        		
        		PPMasterSet.SetInfo aSelectedSetInfo= (PPMasterSet.SetInfo) itsPPMasterSet.getSetList().get(0);
        		aSelectedSetInfo.setChecked(1);
        		// The lookup is by identity. It is null only when the set came from
        		// createErrorSet, which records no count, and then the returned total stays.
        		Integer aSelectedFailed = (Integer) itsSetFailedCountMap.get(aSelectedSetInfo);
        		if(aSelectedFailed != null)
        			aNumFailedinMultiplexing = aSelectedFailed.intValue();
        		itsSearchPrgModel.setNumErrorMsgs(aNumFailedinMultiplexing);
        		DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(itsPPMasterSet);
        		// Saves the primer pair clones queued by createSet or createErrorSet, after the
        		// master set has been saved.
        		DBModuleFactory.getPPlexPrimerModule().add(itsPrimerPairNewList,3);
        }
        // Also reached when the search threw or was cancelled between targets.
        itsSearchPrgModel.setDone();
    }
    
    /**
     * Turns itsAllSeqResultList into per-target lists of sense and antisense base strings, runs
     * MultiplexingOligoAlgo over them, and builds one set per result. It returns the failed-target
     * count of the last set built, or of the error set when the algorithm returns nothing.
     */
    public int prepareDataForMultiplexing() {
    	List[] aSenseSets=null; 
    	List[] aAntisenseSets=null;
    	List aMultiplexResultList=null;
    	// One sense list and one antisense list per target, in itsAllSeqResultList order.
    	aSenseSets=new List[itsAllSeqResultList.size()];
    	aAntisenseSets=new List[itsAllSeqResultList.size()];
    	
    	int aNumSetsFailed=0;
    	
    	for(int seq=0;seq < itsAllSeqResultList.size();seq++) {
    		aSenseSets[seq]=new ArrayList();
    		aAntisenseSets[seq]=new ArrayList();
    		List aFeatureList = (List) itsAllSeqResultList.get(seq);
    		for(int feature=0; feature < aFeatureList.size();feature++) {
    			//Each vector of the form {result,result1,result2,..}
    			List aResultVector=(List) aFeatureList.get(feature);
    			for(int i=0;i<aResultVector.size();i++) {
    				ASPEPrimer aASPEPrimerClone = new ASPEPrimer((ASPEPrimer)aResultVector.get(i));
    				// Oligo types 0 and 1 go to the sense list and any other type goes to the
    				// antisense list; for example, a vector [type 1, type 2] adds one string to
    				// each list.
    				if(aASPEPrimerClone.getOligoType()==1 || aASPEPrimerClone.getOligoType()==0)
    					aSenseSets[seq].add(aASPEPrimerClone.getBases()); 
    				else aAntisenseSets[seq].add(aASPEPrimerClone.getBases());
    			
    				//single-oligo option: add a null placeholder
    				if(aResultVector.size() == 1)
    					aAntisenseSets[seq].add(null);	
    			}
    		}
    }
    int aRequiredCount=itsASPESearchParameters.getAlternateOligoCount();
      
    
    // The limit is stored as a positive number and negated here; a limit of 9 becomes -9.0.
    float aDGLimit =  -1.0f * itsASPESearchParameters.getMultiplexDGlimit();
    MultiplexingOligoAlgo clusterAlgoInstance = new MultiplexingOligoAlgo(aSenseSets,aAntisenseSets,itsRConds,aRequiredCount,aDGLimit,itsProgressManager.getDefaultProgressModel(itsSearchPrgModel.getMaxValue(),2));
    aMultiplexResultList=clusterAlgoInstance.getFinalResults();
    // Must run before createSet, which reads itsPrimerPairList by target index; this call also
    // empties itsPrimerPairNewList.
    preparePPairList();
    if(aMultiplexResultList.size() > 0) {
    		for(int i=0; i< aMultiplexResultList.size();i++) {
    				//Each object of type {MultiplexSetOligo}
    				MultiplexSetOligo aSet = (MultiplexSetOligo) aMultiplexResultList.get(i);
    				// Set before each createSet call because createSet copies itsCrossDimer onto
    				// the set it builds.
    				itsCrossDimer = aSet.getCrossDimer();
    				// Each call overwrites the count, so only the count of the last set is
    				// returned.
    				aNumSetsFailed = createSet(aSet.getOligoIndexArr(),i);
    					}
    		return aNumSetsFailed;
    } else{
    				aNumSetsFailed = createErrorSet();	
    				return aNumSetsFailed;
    		}
    		
    }
    /**
     * Stores one analysis result directly. On success (0 errors) it checks the first probe list,
     * appends all lists to the target's result entry, and records the reaction conditions and
     * homology status. On exactly one error it deletes earlier probes, stores the error and counts
     * it. Any other error count does nothing.
     */
    public void saveResults(ASPEAnalysis aspeAnalysis, int seq) 	{
    		ExpProbeModule aExpProbeModule = DBModuleFactory.getExpProbeModuleInstance();
    		TableModel aTemplate = itsTableModel;
    		int aSeqNo = getSelectedSeqInfo().getSeqNo();
    		List aSenseOligoList = new ArrayList();
    		List aAntisenseOligoList = new ArrayList();
    		// The casts rely on the new ArrayList instances created just above; getProbesList
    		// fills both lists.
    		aspeAnalysis.getProbesList((ArrayList) aSenseOligoList,(ArrayList) aAntisenseOligoList);
    		List aProbeList = new ArrayList();
    		// Antisense lists come before sense lists, the same order
    		// updateSeqAndOligoPropsInfoList uses.
    		aProbeList.addAll(aAntisenseOligoList);
    		aProbeList.addAll(aSenseOligoList);
    		if(itsSearchPrgModel.getContinueSearch())    
    			{
    				switch(aspeAnalysis.getNumErrorMsg())
    					{
    						case 0 : int aProbeCount=0;
    								 List aFeatureProbeList = (List) aProbeList.get(aProbeCount);
    								 String aRating = MultiplexViewUtil.getStatus(((ASPEPrimer)aFeatureProbeList.get(0)).getRating());
    								 // Every primer of the first list is checked.
    								 for(int i=0;i<((List)aProbeList.get(aProbeCount)).size();i++)
    								 	((ASPEPrimer)aFeatureProbeList.get(i)).setChecked(1);
    								 ((List)itsAllSeqResultList.get(seq)).addAll(aProbeList);
    								 DBModuleFactory.getRCondModuleInstance().add(aSeqNo,15,itsRConds);
    								 // false means the homology status is written rather than only
    								 // deleted.
    								 updateBlastStatus(aSeqNo,false,aTemplate);
    								 itsSearchPrgModel.incrementNumSeqsProcessed(1);
    								 break;
    						// Earlier probes of this sequence are deleted before the error is
    						// stored.
    						case 1 : aExpProbeModule.delete(aSeqNo,PApplication.itsSeqModule.getAppMode());
    								 aExpProbeModule.addSearchError(aSeqNo,aspeAnalysis.getErrorMsg());
    								 updateBlastStatus(aSeqNo,true,aTemplate);
    								 itsErrorMessages[seq] = aspeAnalysis.getErrorMsg();
    								 itsSearchPrgModel.incrementNumErrorMsgs(1);
    								 itsSearchPrgModel.incrementNumSeqsProcessed(1);
    								 break;
    					}
    			}
    	}
    /**
     * With doOnlyDeletion the homology status under code 108 is removed. Otherwise it is written
     * as 1 when avoiding homology is on and as 0 when it is off.
     */
    private void updateBlastStatus(int aSeqNo, boolean doOnlyDeletion,TableModel aTemplate) {
    												final int ASPE = 108;
    												int aStatus=0;
    												if(doOnlyDeletion)
    													DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(aSeqNo,ASPE);
    												else
    												{												
    													if(itsASPESearchParameters.isAvoidCHomology())
    														aStatus = 1;
    													DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(aSeqNo,ASPE,aStatus);
    												}
    											}
    /**
     * Creates the master set plus one empty result list and one error slot per selected sequence.
     * Search type is 2 for a multiplex search or when no master set was given, and 1 when adding
     * to an existing master set.
     */
    private void initializeResultObjects(int aMasterSetNo,String aName) {
    															itsPPMasterSet  = new PPMasterSet(aMasterSetNo,aName);
    															if(isMultiplex) //one multiplexingset will be created for allprojectSeqs
    																itsPPMasterSet.setSearchType(2);
    															else if (itsMasterSetNo != -1)
    																		itsPPMasterSet.setSearchType(1);
    																 else
    																	itsPPMasterSet.setSearchType(2);
    															int aSeqNos = itsSelSeqInfoList.size();
    															itsErrorMessages = new String[aSeqNos];
    															itsAllSeqResultList = new ArrayList();
    															for(int i=0; i< aSeqNos; i++) 
    																itsAllSeqResultList.add(new ArrayList());
    														}
    /**
     * Builds three sets from fixed index arrays and saves the master set; for example, {1,0} takes
     * the second feature vector of target 0 and the first vector of target 1. Each array has two
     * entries, so createSet needs at most two targets, each with enough vectors.
     */
    public void saveResultsForSets()
    		{
    			int[][] aSets = { {0,0},
    							  {1,0},
    							  {2,0}};
    			int totalSets = 3;
    			for(int set=0; set < totalSets ; set++)
    				createSet(aSets[set],set);
    				// Runs once, after the loop, because the for statement has no braces.
    				DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(itsPPMasterSet);
    		}
    /**
     * Builds one set from aSetIndexArr, which holds for each target the index of the feature
     * vector to use, or -1 when the target failed. It returns the number of -1 entries and also
     * records that number in itsSetFailedCountMap.
     */
    public int createSet(int[] aSetIndexArr,int aSetNo) //aSetNo is the 0-based index of this set
    		{
    			int aNumTargetsFailed=0;
    			PPMasterSet.SetInfo aSet = itsPPMasterSet.createSet();
    			int[] aSeqAnalysisTypesArr = getSeqAnalysisTypeArr();
    			float aRating = 0f;
    			int aNumOfTargetsInASet = 0;
    			for(int target=0; target < itsAllSeqResultList.size(); target++)
    					{
    						// Seq and feature numbers come from itsSeqAndOligoPropsInfoList at the
    						// same index, so that list must stay aligned with itsAllSeqResultList.
    						int seqNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(target)).getSeqNo();
    						int featureNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(target)).getFeatureNo();
    					
    						List aOneSequenceResultList =  (List) itsAllSeqResultList.get(target);
    						if(aSetIndexArr[target] != -1)
    							{
    								aNumOfTargetsInASet++;
    								//Each vector of the form {result,result1,result2,..}
    								List aSetResultVector=(List) aOneSequenceResultList.get(aSetIndexArr[target]);
    								int noOfParalogs=aSetResultVector.size();
                                    float aRatingForAllParalogs = 0f;
    								for(int i=0;i<noOfParalogs;i++)
    										{
    											// Each primer is cloned and stamped with the master
    											// set, set, seq and feature numbers before being
    											// added to the set.
    											ASPEPrimer aASPEPrimer=(ASPEPrimer)((ASPEPrimer)aSetResultVector.get(i)).clone();
    											aASPEPrimer.setMSetNo(itsPPMasterSet.getMSetNo());
    											aASPEPrimer.setSetNo(aSet.getSetNo());
    											aASPEPrimer.setSeqNo(seqNo);
    											aASPEPrimer.setFeatureNo(featureNo);
    											aASPEPrimer.setChecked(1);
    											// A target's rating is the best rating in its
    											// vector; for example, 6.5 and 8.0 give 8.0.
    											aRatingForAllParalogs = Math.max(aRatingForAllParalogs,aASPEPrimer.getRating());
    											aSet.getASPEPrimerList().add(aASPEPrimer);
    										}
    								aRating  += aRatingForAllParalogs;
    								// Every per-set map is keyed by seqNo_featureNo, for example
    								// 12_3.
    								aSet.getSeqASPEStatusMap().put(seqNo + "_" +featureNo,MultiplexViewUtil.getStatus(aRatingForAllParalogs));
    								// Only in analysis type 2 is the error message kept for a
    								// passing target.
    								if(itsAnalysisType == 2)
    									aSet.getSeqErrorMap().put(seqNo + "_" +featureNo,itsErrorMessages[target]);
    		 
    			} else {
    					aSet.getSeqASPEStatusMap().put(seqNo + "_" +featureNo,IAppParameters.SEARCH_STATUS[3]);
    					// A target that has results but was left out by the algorithm is reported
    					// as failed in multiplexing.
    					if(aOneSequenceResultList.size() == 0) //Failed because probe(s) had no options
    	     													aSet.getSeqErrorMap().put(seqNo + "_" +featureNo,itsErrorMessages[target]);
    	     					else  								aSet.getSeqErrorMap().put(seqNo + "_" +featureNo,"Failed in multiplexing");
    	     					++aNumTargetsFailed;
    	     					}
    			// Only the first set appends to the master set's target lists, so each target is
    			// listed once however many sets are built.
    			if(aSetNo==0)
    				{
    					itsPPMasterSet.getSeqList().add(new Integer(seqNo));
    					itsPPMasterSet.getSeqFeaturesList().add(new Integer(featureNo));
    				}
    			
    							
				// An empty primer pair list (nothing loaded) gives SEARCH_STATUS[0] and a null
				// entry gives SEARCH_STATUS[3]. Otherwise a clone stamped for this set is queued
				// for saving and rated. The lookup is by target index, so the list needs one entry
				// per target in the same order.
				if(itsPrimerPairList.size() > 0 )
					{
						//a null entry means no primer pair was found for this sequence
						if(itsPrimerPairList.get(target) !=  null)
						{							
							PrimerPair aPrimerPair = (PrimerPair) ((PrimerPair) itsPrimerPairList.get(target)).clone();
							aPrimerPair.setMasterSetNo(itsPPMasterSet.getMSetNo());
							aPrimerPair.setSetNo(aSet.getSetNo());
							aPrimerPair.setFeatureNo(featureNo);
							
							itsPrimerPairNewList.add(aPrimerPair);
							aSet.getSeqPrimerStatusMap().put(seqNo + "_" +featureNo,MultiplexViewUtil.getStatus(aPrimerPair.getPairRating()));
						} else aSet.getSeqPrimerStatusMap().put(seqNo + "_" +featureNo,IAppParameters.SEARCH_STATUS[3]);
					} else 		aSet.getSeqPrimerStatusMap().put(seqNo + "_" +featureNo,IAppParameters.SEARCH_STATUS[0]);
					
    		aSet.getAnalysisTypeMap().put(seqNo + "_" +featureNo,new Integer(aSeqAnalysisTypesArr[target]));						
    				}
    				DecimalFormat  aFormatter =  new DecimalFormat( "###0.#;-##0.#"); 
    		try {
    					
    					float aTemp =0;
    					// Average rating over the targets in the set, rounded to one decimal by
    					// formatting and parsing back; for example, 7.0, 8.0 and 8.0 give 23/3 =
    					// 7.67, stored as 7.7. Failed targets add to neither the sum nor the
    					// count.
    					aTemp = aFormatter.parse(aFormatter.format((float)(aRating)/aNumOfTargetsInASet)).floatValue();
    					aRating = aTemp;
    					float aCrossDimer = aFormatter.parse(aFormatter.format(itsCrossDimer)).floatValue();
    					aSet.setSearchStatus(MultiplexViewUtil.getStatus(aRating));
    					aSet.setRating(aRating);
    					aSet.setCrossDimer(aCrossDimer);
    					aSet.setMaxSeqPassed(aNumOfTargetsInASet);
    			} catch (Exception e)	{
    											e.printStackTrace();
    										}    										
    		
    		itsSetFailedCountMap.put(aSet, new Integer(aNumTargetsFailed));
    		return aNumTargetsFailed;
    		}
    /**
     * Builds a single checked set in which every target is marked failed; it is used when the
     * algorithm returns no result. It lists every target in the master set and returns the number
     * of targets. Unlike createSet, it records nothing in itsSetFailedCountMap.
     */
    public int createErrorSet()
    		{
    			int aNumTargetsFailed=0;
    			PPMasterSet.SetInfo aSet = itsPPMasterSet.createSet();
    			aSet.setChecked(1);
    			aSet.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
    			int[] aSeqAnalysisTypesArr = getSeqAnalysisTypeArr();
    			for(int target=0; target < itsAllSeqResultList.size(); target++)
    					{
    						int seqNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(target)).getSeqNo();
    						int featureNo = ((SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(target)).getFeatureNo();
    						List aOneSequenceResultList =  (List) itsAllSeqResultList.get(target);
    				
    						itsPPMasterSet.getSeqList().add(new Integer(seqNo));
    						itsPPMasterSet.getSeqFeaturesList().add(new Integer(featureNo));
                            
    						aSet.getSeqASPEStatusMap().put(seqNo + "_" +featureNo,IAppParameters.SEARCH_STATUS[3]);
    						if(aOneSequenceResultList.size() == 0) //Failed because probe(s) had no options
    	     							aSet.getSeqErrorMap().put(seqNo + "_" +featureNo,itsErrorMessages[target]);
    	     					else  	aSet.getSeqErrorMap().put(seqNo + "_" +featureNo,"Failed in multiplexing");
    	     					++aNumTargetsFailed;
    	     					
    					
    					// Same primer pair handling as in createSet.
    					if(itsPrimerPairList.size() > 0 ) {
    														if(itsPrimerPairList.get(target) !=  null) {
    																										PrimerPair aPrimerPair = (PrimerPair)((PrimerPair)itsPrimerPairList.get(target)).clone();
    																										aPrimerPair.setMasterSetNo(itsPPMasterSet.getMSetNo());
    																										aPrimerPair.setSetNo(aSet.getSetNo());
    																										aPrimerPair.setFeatureNo(featureNo);
    																	
    																										itsPrimerPairNewList.add(aPrimerPair);
    																										aSet.getSeqPrimerStatusMap().put(seqNo + "_" +featureNo,MultiplexViewUtil.getStatus(aPrimerPair.getPairRating()));
    																									} else aSet.getSeqPrimerStatusMap().put(seqNo + "_" +featureNo,IAppParameters.SEARCH_STATUS[3]);
    													} else aSet.getSeqPrimerStatusMap().put(seqNo + "_" +featureNo,IAppParameters.SEARCH_STATUS[0]);
    					
    				aSet.getAnalysisTypeMap().put(seqNo + "_" +featureNo,new Integer(aSeqAnalysisTypesArr[target]));
    					}
    					return aNumTargetsFailed;
    			}
    
    /**
     * Rebuilds itsPrimerPairList and empties itsPrimerPairNewList. Pairs are loaded only for a
     * non-multiplex search on an existing master set numbered above 0; otherwise the list stays
     * empty and createSet reports SEARCH_STATUS[0].
     */
    public void preparePPairList() {										
    												itsPrimerPairList = new ArrayList();
    												itsPrimerPairNewList = new ArrayList();
    												if((itsMasterSetNo > 0) && !isMultiplex)
    													{
    														SelectedSeqInfo selSeqInfo;
    														for(int i=0; i< itsSelSeqInfoList.size();i++) 
    																{	
    																	selSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(i);
    																	int aSeqNo = selSeqInfo.getSeqNo();
    																	int aFeatureNo = selSeqInfo.getFeatureNo();
    																
    																	List seqProbeList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(
    																					itsMasterSetNo,itsPrimerSetNo,aSeqNo,aFeatureNo);
    																	// A null keeps the slot for a sequence without
    																	// pairs; when a sequence has several pairs, each one
    																	// takes its own slot.
    																	if(seqProbeList.size() == 0)
    																		itsPrimerPairList.add(null);
    																	else	
    																		itsPrimerPairList.addAll(seqProbeList);
    																}
    							
    													}
    											}
    /**
     * The given entries are also appended to itsSeqAndOligoPropsInfoList, so entries added by a
     * later search follow them.
     */
    public void setSeqAndOligoPropsInfoList_Eval(List aEvalList) {
    														itsSeqAndOligoPropsInfoList_Eval=aEvalList;
    														itsSeqAndOligoPropsInfoList.addAll(itsSeqAndOligoPropsInfoList_Eval);
    														}
    /**
     * When this is true and the analysis type is 2, prepareDataList uses only the evaluation list.
     */
    public void setNo_SelSequences_To_Design(boolean aNoSelSequences) {
    														isNo_SelSequences_To_Design = aNoSelSequences;
    													}
    
    /**
     * Checks whether the user's bases at idx, upper-cased, occur in aSeq as given or as their
     * reverse complement, and sets the shared sense or antisense output flag to match. In the
     * reverse-complement case the list entry is replaced by the reverse complement. When neither
     * form occurs it returns false and leaves the flags unchanged. aSeq is not upper-cased, and
     * itsASPESearchParameters must be an EvalASPEParameters.
     */
    private boolean isASPESeqExist(String aSeq,int idx) {
    		
    		//aASPESeq has to given orientation exactly as it is after complement and reverse
    		//eg 1: upstream;Sense sequence =5' ATGC 3' ; aASPSeq = (5'ATGC 3')
    		//eg 1: upstream;Antisense sequence =3' ATGC 5' ; aASPSeq = (5' GCTA 3')
    		String aASPESeq = ((EvalASPEParameters)itsASPESearchParameters).getASPEList().get(idx).toString().toUpperCase();
    		
    		//Coming here itself, so as to modify aASPESeq according to whether sense sequence is cost effective or
    		//antisense sequence is cost effective
    		//Eg user : submitted upstream	sequence	=	AGAC
    				//Generated	Sense	=	5	'	AGAC	3	'
    				//Generated	Antisense	=	3	'	TAGC	5	'	( = RC	of	sense	)
    				//sequence	of	Antisense	=	5	'	CGAT	3	'	( = RC	of	antisense	)		
    			//Case 1 : Sense is Cost effective :
    				//aASPESeq Given By User	=	5	'	AGAC	3	'
    				//Should	Be	=	aASPESeq	AS	5'	AGAC	3'
    			//Case 2 : Antisense	is	Cost	Effective
    				//aASPESeq Given By User	=	5	'	AGAC	3	'	[it	same	as	sense	condition	]
    				//Should	Be	=	aASPESeq	AS	5'	GTCT	3'	( = RC	of	antisense	)
    				//Coming	Here	Itself,	So	As	To	Modify	aASPSeq	According	To	Sense/Antisense
    						
    		String   aRCASPESeq=MultiplexViewUtil.reverseComplement(aASPESeq.toUpperCase());		
    		
    		// The direct form is tried first, so a sequence containing both forms is treated as
    		// sense.
    		if(aSeq.indexOf(aASPESeq) != -1) {
    										itsASPESearchParameters.setOutputSenseProbe(true);
    										itsASPESearchParameters.setOutputAntiSenseProbe(false);
    										return true;
    				} else if(aSeq.indexOf(aRCASPESeq) != -1) {
    															//Coming	Here	means	we	have	to	modify	aASPESeq according	to	antisense
    															((EvalASPEParameters)itsASPESearchParameters).getASPEList().set(idx,aRCASPESeq);
    															itsASPESearchParameters.setOutputSenseProbe(false);
    															itsASPESearchParameters.setOutputAntiSenseProbe(true);
    															
    															return true;
    														}
    								return false;
    	}
    public List getSeqAndOligoPropsInfoList() { return itsSeqAndOligoPropsInfoList;}
    public void setSeqAndOligoPropsInfoList(List aList) { itsSeqAndOligoPropsInfoList = aList;}
    /**
     * Cuts a window of up to getMaxLengthUR bases on each side of the mutation start and records
     * the window's start in itsOrgSeq_Modified_SubStringOffset. With sequence length 1000 and a
     * limit of 200, start 600 gives bases 400 to 799 with offset 400, and start 50 gives bases 0
     * to 249 with offset 0. On an exception it returns an empty string and leaves the offset
     * unchanged.
     */
    protected String getSeqFromDB(int aSeqNo, RSMutation aMutation)	{
    																String aSeq = "";
    																String aSubSeq = "";
    																int aRightToMutation = 0;
    																int aLeftToMutation = 0;
    																int aActualLength = 0;
    																int aStartPos = aMutation.getStartPos();	
    																try	{ 	
    																		String aOrgSeq = PApplication.itsSeqModule.getBases(aSeqNo);
    																		int aOrgSeqLength = aOrgSeq.length();
    																		int aSearchedLength = itsASPESearchParameters.getMaxLengthUR();
    																		int aRemovedRightPartLength = 0;
    																		int aRemovedLeftPartLength = 0;
    																	
    																		aLeftToMutation = Math.min(aSearchedLength,aStartPos);	
    																		// The right side is clamped to the sequence end, so
    																		// a start near the end gives a shorter window.
    																		aRightToMutation = Math.min(aSearchedLength,(aOrgSeqLength-aStartPos));
    																	
    																		int aAppendStartingPos = aStartPos - aLeftToMutation;
    																		int aAppendEndingPos = aStartPos + aRightToMutation;
    																	
    																		aSeq = aOrgSeq.substring(aAppendStartingPos,aAppendEndingPos);
    																		itsOrgSeq_Modified_SubStringOffset=aAppendStartingPos;
    																		aOrgSeq = null; //for caring resources
    									
    					} catch(Exception e)	{
                                            e.printStackTrace();
                                        }
    									return aSeq;
    									}
    /**
     * Shifts the mutation into window coordinates in place and returns the same object; for
     * example, start 600 with offset 400 becomes 200.
     */
    public RSMutation updateMutationPositionsRelatively(RSMutation aMutation){ 
    	int aNewMutationStart=aMutation.getStartPos()-itsOrgSeq_Modified_SubStringOffset;
    	int aNewMutationEnd=aMutation.getEndPos()-itsOrgSeq_Modified_SubStringOffset;
    	aMutation.setStartPos(aNewMutationStart);
    	aMutation.setEndPos(aNewMutationEnd);
    	return aMutation;
    }	
    /**
     * Turns one finished analysis into a SeqAndOligoPropsInfo. With no error message, the
     * antisense and then sense probe lists are kept, the first list is checked, and status 3 is
     * set. With an error, an evaluation analysis still yields an entry for the given bases with
     * status 1, while a non-evaluation error keeps status -1 and no oligos. Both kinds of error
     * add to the error count.
     */
    public void updateSeqAndOligoPropsInfoList(ASPEAnalysis aspeAnalysis,int aSeqNo,String aSeqAccNo) {
		int aStatusOfAnalysis = -1;
		ArrayList itsSenseProbeList = new ArrayList();
		ArrayList itsAntisenseProbeList =new ArrayList();
		int aFeatureNo=aspeAnalysis.getMutation().getFeatureNo();
		aspeAnalysis.getProbesList(itsSenseProbeList,itsAntisenseProbeList);
		ArrayList aSeqOligos = new ArrayList();
    	String aError  =  aspeAnalysis.getErrorMsg();
    	SeqAndOligoPropsInfo aSeqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
    	aSeqAndOligoPropsInfo.setSeqNo(aSeqNo);
    	aSeqAndOligoPropsInfo.setFeatureNo(aFeatureNo);
    	aSeqAndOligoPropsInfo.setSeqAccNo(aSeqAccNo);
    	aSeqAndOligoPropsInfo.setAnalysisErrorMsg(aError);
    	if(aError.trim().length()<=0) {
    								//All Ok.
    								aSeqOligos.addAll(itsAntisenseProbeList);
    								aSeqOligos.addAll(itsSenseProbeList);
    								int probeCount=0;
    								List aFeatureProbeList = new ArrayList();
    								 // Only the first list is checked; with no results the list
    								 // stays empty and the loop does nothing.
    								 if(aSeqOligos.size() > 0)
    									 aFeatureProbeList = (List) aSeqOligos.get(probeCount);
    								
    								 while(probeCount < aFeatureProbeList.size()) {
    							
    																				((ASPEPrimer)aFeatureProbeList.get(probeCount)).setChecked(1);
    																				probeCount++;
    																	}
    								aStatusOfAnalysis = 3;
    		} else	{
    					if(aspeAnalysis.isEvalAnalysis()) {
    														String aEvalASPEBases = aspeAnalysis.getEvalASPEBases();
    														boolean dOTemp = itsASPESearchParameters.isOutputSenseProbe();
    														// When the antisense probe is output, the given
    														// bases are passed through MultiplexViewUtil.reverseComplement before their
    														// properties are calculated.
    														if(dOTemp == false)
    																aEvalASPEBases = MultiplexViewUtil.reverseComplement(aEvalASPEBases);
    														// The same sense flag goes to calcPropsASPE, which
    														// uses it to set the probe's sense type to 0 or 1.
    														ASPEPrimer aASPEPrimerWithProps=calcPropsASPE(aEvalASPEBases,aSeqNo,aFeatureNo,dOTemp); 
    														ArrayList aASPEPrimerSenseList = new ArrayList();
    														aASPEPrimerSenseList.add(aASPEPrimerWithProps);
    														ArrayList aASPEPrimerAntiSenseList = new ArrayList();
    														// When the mutant probe can be evaluated,
    														// getProbesList appends to both lists, and only the
    														// contents of the antisense list reach aSeqOligos.
    														if(aspeAnalysis.isMutantProbeEvalPossible())
    															aspeAnalysis.getProbesList(aASPEPrimerSenseList,aASPEPrimerAntiSenseList);
    														else	{
    																//no mutant probe possible: add a placeholder oligo
    																ASPEPrimer aASPEPrimerNonSenseProbe = new ASPEPrimer();
    																aASPEPrimerNonSenseProbe.setBases("--");
    																aASPEPrimerNonSenseProbe.setSenseType(aASPEPrimerWithProps.getSenseType());
    																aASPEPrimerNonSenseProbe.setOligoType(2);
    																aASPEPrimerNonSenseProbe.setSeqNo(aASPEPrimerWithProps.getSeqNo());
    																aASPEPrimerNonSenseProbe.setFeatureNo(aASPEPrimerWithProps.getFeatureNo());																			
    																aASPEPrimerSenseList.add(aASPEPrimerNonSenseProbe);
    																// The sense list, holding the evaluated probe and
    																// the -- placeholder of type 2, becomes one vector,
    																// so the target gets [evaluated, placeholder].
    																aASPEPrimerAntiSenseList.add(aASPEPrimerSenseList);
    																aASPEPrimerNonSenseProbe = null;
    																}
    														aSeqOligos.addAll(aASPEPrimerAntiSenseList);
    														aStatusOfAnalysis = 1;
    												}
    					itsSearchPrgModel.incrementNumErrorMsgs(1);
    		
    		}
    	aSeqAndOligoPropsInfo.setOligoPropsList(aSeqOligos);
    	aSeqAndOligoPropsInfo.setAnalysisStatus(aStatusOfAnalysis);
    	aSeqAndOligoPropsInfo.setSelectedForAnalysis(true);
    	// Only the manual flow tags the entry with its analysis type and counts progress here;
    	// aspeSearch counts progress itself.
    	if(itsAnalysisType == 1)
    														aSeqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
    	itsSeqAndOligoPropsInfoList.add(aSeqAndOligoPropsInfo);
    	
    	if(itsAnalysisType == 1)  itsSearchPrgModel.incrementNumSeqsProcessed(1);
    	
    	}
    
    /**
     * Computes oligo properties for the given bases under itsRConds and wraps them as a checked
     * type-1 ASPEPrimer, with sense type 0 when dO is true and 1 otherwise. The start position is
     * 1-based: for a sense probe it is the first base of the match, and for an antisense probe it
     * is index plus length. For example, a match at index 99 of length 20 gives 100 or 119.
     */
    public ASPEPrimer calcPropsASPE(String aASPEBases, int aSeqNo, int aFeatureNo,boolean  dO)	{
    																	String aSeq=getSeqFromDB( aSeqNo);
    																	// If the bases are not found as given, the MultiplexViewUtil.reverseComplement
    																	// form is searched for instead. When neither is
    																	// found, the start position is left unset.
    																	int aStartPos=aSeq.indexOf(aASPEBases);
    															    	if(aStartPos==-1) aStartPos=aSeq.indexOf(MultiplexViewUtil.reverseComplement(aASPEBases));

    																	OligoPropertyCalculator aOligoAnalysis=new OligoPropertyCalculator(itsRConds);
    																	
    															    	
    																	Oligo aOligoProperties=aOligoAnalysis.analyzeOligo(aASPEBases);
        												
    																	ASPEPrimer aProperties=new ASPEPrimer(aOligoProperties);
    																	if(dO==true) aProperties.setSenseType(0);
        															else aProperties.setSenseType(1);
    														
    																	aProperties.setOligoType(1);
    																	//setStartPos
    																	if(aStartPos!=-1) {
    																						if(dO==true)  aProperties.setStartPos(aStartPos+1);
    																						else aProperties.setStartPos(aStartPos+aProperties.getLength());
                                                                        				}
    			
    																	aProperties.setSeqNo(aSeqNo);
    																	aProperties.setFeatureNo(aFeatureNo);
    																	aProperties.setChecked(1);
    			
    																	aOligoAnalysis=null;	
    																	aOligoProperties=null;	
    																	return aProperties;
    																}
    
    //copies each sequence's oligo lists and error message into the result objects
    public void prepareDataList() {
			// With no sequences to design in analysis type 2, only the evaluation entries are
			// used.
			if(isNo_SelSequences_To_Design && itsAnalysisType == 2)
					itsSeqAndOligoPropsInfoList=itsSeqAndOligoPropsInfoList_Eval;
    	
					// Type 2 resizes the result arrays to the entry list, which may differ from
					// the selection size. Other types keep the arrays from
					// initializeResultObjects, so the entry list must not be longer than the
					// selection.
					if(itsAnalysisType == 2)
						reinitializeFewResultObjects();
    			
    			for(int i=0; i< itsSeqAndOligoPropsInfoList.size(); i++) {
    																		SeqAndOligoPropsInfo aSeqAndOligoPropsInfo = (SeqAndOligoPropsInfo) itsSeqAndOligoPropsInfoList.get(i);
                                                                        	((List)itsAllSeqResultList.get(i)).addAll(aSeqAndOligoPropsInfo.getOligoPropsList());
    																		itsErrorMessages[i] = aSeqAndOligoPropsInfo.getAnalysisErrorMsg();
    																	}
				}
    		
    		
    /**
     * Same allocation as initializeResultObjects, but sized by itsSeqAndOligoPropsInfoList; the
     * master set is kept.
     */
    private void reinitializeFewResultObjects() { 						
    													int aSeqNos = itsSeqAndOligoPropsInfoList.size();
    													itsErrorMessages = new String[aSeqNos];
    													itsAllSeqResultList = new ArrayList();
    													for(int i=0; i< aSeqNos; i++) 
    															itsAllSeqResultList.add(new ArrayList());
    											}
    /**
     * Returns one analysis type per entry of itsSeqAndOligoPropsInfoList, in the same order, which
     * createSet and createErrorSet index by target.
     */
    public int[]  getSeqAnalysisTypeArr() {
    										List aSeqAndOligoPropsInfoList1 = getSeqAndOligoPropsInfoList();
    										int[] aSeqAnalysisTypesArr = new int[aSeqAndOligoPropsInfoList1.size()];
    										SeqAndOligoPropsInfo info = null;
    										int i =-1;
    										for (Iterator iterator = aSeqAndOligoPropsInfoList1.iterator(); iterator.hasNext();)
    												{
    			 										i++;
    			 										info = (SeqAndOligoPropsInfo) iterator.next();
    			 										aSeqAnalysisTypesArr[i] = info.getAnalysisType();
    												} 
    												return aSeqAnalysisTypesArr;
    											}
    /**
     * Evaluates user-given ASPE bases for each selected target over the whole sequence, without
     * the mutation window and offset used by aspeSearch. A target whose bases occur in the
     * sequence, directly or reverse-complemented, is analysed as an evaluation; otherwise an entry
     * marked non-homologous is built from the bases alone. Sets are built and saved only when
     * multiplexing is enabled in the parameters.
     */
    public void manualASPESearch() {
    	int setNo=-1;

    	if(isMultiplex)
	    		setNo=itsMasterSetNo;
	    	else
	    		setNo=DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
    	
    	String[] accNoArr=new String[itsSelSeqInfoList.size()]; 
    	initializeResultObjects(setNo,itsASPESearchParameters.getPPlexSetName());
    	int idx=-1;
        // idx and idx1 both start at -1 and step once per target, so they always hold the same
        // value.
        int idx1=-1;
        SelectedSeqInfo info;
        RSMutation aMutation;
        List aAvoidRegions;
        boolean isManualSearchFailed = false;
        
        try	{
        		Thread.sleep(200);
           
        		for(Iterator iterator = itsSelSeqInfoList.iterator(); iterator.hasNext()  && itsSearchPrgModel.getContinueSearch(); ){
                								idx1++;
                								info = (SelectedSeqInfo) iterator.next();
                								setSelectedSeqInfo(info);	
                								int aFeatureNo = info.getFeatureNo();
                								idx++;
                								// Unlike aspeSearch, this stores the unformatted
                								// accession number.
                								accNoArr[idx]=info.getAccNo();
                								String aSeq="";
                								aMutation = DBModuleFactory.getRSMutationModule().getFeatureObject(info.getSeqNo(),aFeatureNo);
                			
    											// Both branches use the whole sequence; the position
    											// check only decides whether the mutation status is
    											// set.
    											if(aMutation.getStartPos() != Integer.MAX_VALUE)
    													{
    														info.setMutationStatus("Selected");
        												aSeq = getSeqFromDB(info.getSeqNo());
    													}		 else aSeq = getSeqFromDB(info.getSeqNo());
    										
                								aAvoidRegions = new ArrayList();
                								AvoidRegions aAvoidedRegions = new DefaultAvoidRegions();
    											aAvoidedRegions.addAvoidedRegions(0,aAvoidRegions);
            
    											int aSequenceLength = info.getSeqLength();
    										 
    											SeqAndOligoPropsInfo aPreviousSeqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
    											aPreviousSeqAndOligoPropsInfo.setFeatureNo(aFeatureNo);
    	
            									String aASPESeq="";
            									boolean isASPEBasesExist=true;
            									// isASPESeqExist may replace the list entry with its
            									// reverse complement and switch the output flags, so
            									// the entry is read again afterwards.
            									if(isASPESeqExist(aSeq,idx1)) {
            																aASPESeq= ((EvalASPEParameters)itsASPESearchParameters).getASPEList().get(idx1).toString();
            															} else {
				            														// A non-empty entry that is not found marks the
				            														// bases as absent, which leads to the non-homologous
				            														// entry below.
				            														if(!((EvalASPEParameters)itsASPESearchParameters).getASPEList().get(idx1).toString().equals(""))
																			    	isASPEBasesExist=false;
				            													}
    								
    		
    										if(isASPEBasesExist==true)  { 					
																			ASPEAnalysis aspeAnalysis = new ASPEAnalysis(aSeq,aMutation,itsProgressManager.getDefaultProgressModel(aSequenceLength,0),itsASPESearchParameters,
                        											itsRConds,info,aAvoidedRegions);
                                                 					// updateSeqAndOligoPropsInfoList checks
                                                 					// isEvalAnalysis to build an entry for the given
                                                 					// bases when this analysis reports an error.
                                                 					aspeAnalysis.setIsEvalAnalysis(true);
                                                 					aspeAnalysis.setEvalASPEBases(aASPESeq);
                                                 					aspeAnalysis.search();
                		
                                                 					if(!itsSearchPrgModel.getContinueSearch()) { return;}
                            		 			
                                                 					updateSeqAndOligoPropsInfoList(aspeAnalysis,info.getSeqNo(),info.getFormattedAccNo());
    															} else {
    																		if(!((EvalASPEParameters)itsASPESearchParameters).getASPEList().get(idx).toString().equals(""))	{
    																																	// No analysis runs for this target, so progress
    																																	// advances by the target's whole length here.
    																																	itsSearchPrgModel.updateCurrentValue(aSequenceLength);
    			            																											// The four-argument overload records the bases with
    			            																											// a placeholder and the non-homologous message.
    			            																											updateSeqAndOligoPropsInfoList(info.getSeqNo(),info.getFeatureNo(),idx,info.getFormattedAccNo());
    																																	itsSearchPrgModel.incrementNumSeqsProcessed(1);	
    																																}
                    												}
    															
    											}
    	// Without multiplexing, the entries stay in itsSeqAndOligoPropsInfoList and no sets are
    	// built or saved.
    	if(itsASPESearchParameters.isMultiplexing())prepareDataList();
    	} catch(Exception e)	{
                                e.printStackTrace();
                                isManualSearchFailed = true;
                            }
          // Same set building and saving as at the end of aspeSearch.
          if(!isManualSearchFailed && itsSearchPrgModel.getContinueSearch() && itsASPESearchParameters.isMultiplexing()) {
        		itsSearchPrgModel.setAccNoArr(accNoArr);
        		itsSearchPrgModel.setProcessType(1);
        		int aNumFailedinMultiplexing = prepareDataForMultiplexing();
        		MultiplexRowComparator comparatorInstance = new MultiplexRowComparator();
        		Collections.sort(itsPPMasterSet.getSetList(), comparatorInstance);
        		
        		PPMasterSet.SetInfo aSelectedSetInfo= (PPMasterSet.SetInfo) itsPPMasterSet.getSetList().get(0);
        		aSelectedSetInfo.setChecked(1);
        		Integer aSelectedFailed = (Integer) itsSetFailedCountMap.get(aSelectedSetInfo);
        		if(aSelectedFailed != null)
        			aNumFailedinMultiplexing = aSelectedFailed.intValue();
        		itsSearchPrgModel.setNumErrorMsgs(aNumFailedinMultiplexing);
        		DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(itsPPMasterSet);
        		DBModuleFactory.getPPlexPrimerModule().add(itsPrimerPairNewList,3);
        }
    		    
          itsSearchPrgModel.setDone();
    }
    /**
     * Builds the entry for bases not found in the target: their computed properties and a --
     * placeholder of type 2 as one vector, status 1, and the message under key
     * ASPE_NON_HOMOLOGOUS. The sense flag is whatever the shared parameters hold, since
     * isASPESeqExist leaves it unchanged when nothing is found.
     */
    public void updateSeqAndOligoPropsInfoList(int aSeqNo,int aFeatureNo,int idx,String aSeqAccNo) {
    				ArrayList aSeqOligos = new ArrayList();
    				SeqAndOligoPropsInfo aSeqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
    				aSeqAndOligoPropsInfo.setFeatureNo(aFeatureNo);
    				
    				String aASPEBases=((EvalASPEParameters)itsASPESearchParameters).getASPEList().get(idx).toString();
    														
    				ASPEPrimer aASPEPrimerWithProps=calcPropsASPE(aASPEBases,aSeqNo,aFeatureNo,itsASPESearchParameters.isOutputSenseProbe()); 
    														ArrayList aASPEPrimerSenseList = new ArrayList();
    														aASPEPrimerSenseList.add(aASPEPrimerWithProps);
    														ASPEPrimer aASPEPrimerNonSenseProbe = new ASPEPrimer();
    														aASPEPrimerNonSenseProbe.setBases("--");
    														aASPEPrimerNonSenseProbe.setSenseType(aASPEPrimerWithProps.getSenseType());
    														aASPEPrimerNonSenseProbe.setOligoType(2);
    														aASPEPrimerNonSenseProbe.setSeqNo(aASPEPrimerWithProps.getSeqNo());
    														aASPEPrimerNonSenseProbe.setFeatureNo(aASPEPrimerWithProps.getFeatureNo());																			
    														aASPEPrimerSenseList.add(aASPEPrimerNonSenseProbe);
    														aSeqOligos.add(aASPEPrimerSenseList);
    														aSeqAndOligoPropsInfo.setAnalysisStatus(1);
    														aSeqAndOligoPropsInfo.setSelectedForAnalysis(true);
    														aSeqAndOligoPropsInfo.setOligoPropsList(aSeqOligos);
    														aSeqAndOligoPropsInfo.setAnalysisErrorMsg(MSGBundle.getValue("ASPE_NON_HOMOLOGOUS"));
    														aSeqAndOligoPropsInfo.setSeqAccNo(aSeqAccNo);
    														aSeqAndOligoPropsInfo.setSeqNo(aSeqNo);
    														if(itsAnalysisType == 1)
    															aSeqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
    														
    														itsSeqAndOligoPropsInfoList.add(aSeqAndOligoPropsInfo);
    											}
}
