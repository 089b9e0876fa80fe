/*
 * Designs capture probes for each selected sequence: it fetches bases (for sequence type 0 a
 * window around the stored mutation), runs CaptureProbeAnalysis and, when primer amplification is
 * on, PPlexPrimerAnalysis, keeping only probes that lie strictly between a primer pair. Each
 * result is either saved at once through the DBModuleFactory modules and the table model, or kept
 * as a SeqAndOligoPropsInfo record that multiplex runs later turn into arrays for
 * MultiplexingOligoAlgo or MultiplexingProbesAlgo and store as one PPMasterSet. Methods share
 * itsSelectedPrimerList, the window offset and the rejection counters, so group must precede
 * saveResults and formatSearchErrMsg, and a window fetch must precede
 * updateMutationPositionsRelatively.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.al.database.ALSequenceModule;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.oligo.analysis.OligoPropertyCalculator;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.DefaultAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.pp.captureprobe.analysis.CaptureProbeAnalysis;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.EvalCaptureProbeParameters;
import com.braderen.pp.captureprobe.data.PPPrimerParameters;
import com.braderen.pp.database.PPlexProbeModule;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexSetProbes;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.algo.MultiplexingProbesAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;
import com.braderen.pp.mutation.data.RSMutation;
import com.braderen.pp.primer.analysis.PPlexPrimerAnalysis;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.TableModel;

/**
 * One instance runs one search. execute() picks the path from itsAnalysisType, the sequence type
 * and the multiplex flag of the probe parameters. The fields below carry per-run settings and the
 * per-sequence results that the multiplex step reads back after the sequence loop has finished.
 */
public class CaptureProbeSearchAnaMng extends OligoAnalysisManager {

    /**
     * Holds the capture, eval and primer parameter objects. Its isPrimerAmplificationChecked()
     * flag decides, in every search path, whether primers are searched and grouped, and which
     * search type and primer statuses get stored.
     */
    protected CaptureProbeSearchParameters itsParameter;

    /**
     * The probe parameters that all analysis code here reads: the capture parameters for analysis
     * type 0 and the eval parameters for any other type. The manual searches and isProbeSeqExist
     * cast this field to EvalCaptureProbeParameters, so they depend on the constructor having
     * taken the non-zero branch.
     */
    protected CaptureProbeParameters itsProbeParameter;
    /**
     * Primer settings handed to every PPlexPrimerAnalysis. setSearchOption also writes its search
     * location, and getSeqFromDB_PPair reads its MaxAmpliconNUR to size the primer window.
     */
    protected PPPrimerParameters itsPrimerParameter;

    /**
     * Read once in the constructor, after any setParameters copy, and written back into
     * itsProbeParameter by setSearchOption before each sequence is analysed.
     */
    private int itsMaxBasesFromCenter;

    /**
     * Master set number that both multiplex set searches reuse when isMultiplex is true; otherwise
     * they ask the multiplex module for the next number.
     */
    protected int itsMasterSetNo;

    /**
     * Constructor flag, separate from itsProbeParameter.isMultiplex(); it only decides whether
     * itsMasterSetNo is reused for the stored master set.
     */
    protected boolean isMultiplex;
    /**
     * Splits search progress into weighted stages. The analyses take their progress models from it
     * with stage index 0 for the probe search, 1 for the primer search and 2 for the multiplexing
     * algorithms.
     */
    protected CaptureProbeProgressBarManager itsProgressManager;

    /**
     * One record per handled sequence, appended by the updateSeqAndOligoPropsInfoList methods in
     * loop order. The multiplex set searches read the list back by position, so record i lines up
     * with entry i of every parallel array they build from it.
     */
    protected List itsSeqAndOligoPropsInfoList = new ArrayList();
    /**
     * Eval records set from outside. setSeqAndOligoPropsInfoList_Eval appends them to the main
     * list, and when isNo_SelSequences_To_Design is set under analysis type 2 both multiplex set
     * searches use this list in place of the main one.
     */
    protected List itsSeqAndOligoPropsInfoList_Eval = new ArrayList();
    /**
     * Set through setNo_SelSequences_To_Design and read only together with analysis type 2, at the
     * start of the two multiplex set searches.
     */
    protected boolean isNo_SelSequences_To_Design = false;
    /**
     * Start, in the full sequence, of the window last cut by getSeqFromDB(int, RSMutation) or
     * getSeqFromDB_PPair. updateMutationPositionsRelatively subtracts it, so whichever window was
     * cut last decides the shift; it stays 0 until some window is cut.
     */
    protected int itsOrgSeq_Modified_SubStringOffset = 0;

    /**
     * Primer pairs referenced by the current sequence's probes; each probe's primer index set
     * points into this list. It is replaced with a new list before every grouping, and saveResults
     * replaces it again with its compacted list.
     */
    protected List itsSelectedPrimerList;
    /**
     * Number of probe-and-pair position checks that failed since the last group call began; group
     * resets it to 0, and genSearchErrStr copies it into itsRejectedGroup.
     */
    public int itsFailedinPos = 0;

    /**
     * Count of probe lengths from the smaller to the larger configured length, inclusive. It sizes
     * the per-length columns of the non-SNP multiplex arrays and sets how many times the probe
     * multiplexing algorithm runs.
     */
    protected int itsNumOligoLengths;
    /**
     * Rejection count printed by formatSearchErrMsg; set only by genSearchErrStr, which
     * formatSearchErrMsg calls before reading it.
     */
    public int itsRejectedGroup = 0;
    /**
     * Passes false for setParametersFromCapPrimPCR, so non-zero analysis types keep the eval
     * object's own design settings.
     */
    public CaptureProbeSearchAnaMng(List selSeqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel,
            CaptureProbeSearchParameters parameters, boolean isMultiplex,
            int masterSetNo, int analysisType) {
        this(selSeqInfoList, searchPrgModel, rConds, tableModel, parameters,
                isMultiplex, masterSetNo, analysisType, false);
    }

    /**
     * Chooses the probe parameter object, derives the length count and progress weights, and
     * stores the multiplex settings. These values are read once here, so later changes to the
     * parameter objects reach the search only through values the search methods read again.
     */
    public CaptureProbeSearchAnaMng(List selSeqInfoList, SearchProgressModel searchPrgModel,
            ReactionConditions rConds, TableModel tableModel,
            CaptureProbeSearchParameters parameters, boolean isMultiplex,
            int masterSetNo, int analysisType, boolean setParametersFromCapPrimPCR) {
        super(selSeqInfoList, searchPrgModel, rConds, tableModel);
        itsAnalysisType = analysisType;
        itsParameter = parameters;
        // Analysis type 0 designs with the capture parameters. Any other type uses the eval
        // parameters, which setParameters can first overwrite with the listed capture values when
        // setParametersFromCapPrimPCR is true.
        if (itsAnalysisType == 0) {
            itsProbeParameter = parameters.getCaptureProbeParameters();
        } else {
            itsProbeParameter =
                    parameters.getEvalCaptureProbeParameters();
            if (setParametersFromCapPrimPCR) {
                setParameters(parameters.getCaptureProbeParameters());
            }
        }
        itsPrimerParameter = parameters.getPPPrimerParamters();
        // Read after setParameters, so with setParametersFromCapPrimPCR this is the capture value,
        // and it is the one setSearchOption restores before each sequence.
        itsMaxBasesFromCenter = itsProbeParameter.getMaxBasesFromCenter();

        // Tolerates reversed limits. For min 25 and max 20 the swap gives 20..25 and
        // itsNumOligoLengths becomes 6; for min 18 and max 22 no swap happens and it becomes 5.
        int minL = itsProbeParameter.getMinLength();
        int maxL = itsProbeParameter.getMaxLength();
        if (minL > maxL) {
            int tempL = minL;
            minL = maxL;
            maxL = tempL;
        }
        itsNumOligoLengths = maxL - minL + 1;
        
        // Each branch's three weights sum to 1.0. The second weight is zero exactly when primer
        // amplification is off, and the third exactly when probe multiplexing is off.
        itsProgressManager
                = new CaptureProbeProgressBarManager(searchPrgModel);
        if (itsParameter.isPrimerAmplificationChecked()) {
            if (itsProbeParameter.isMultiplexing()) {
                itsProgressManager.setWeight(0.25f, 0.25f, 0.5f);
            } else {
                itsProgressManager.setWeight(0.5f, 0.5f, 0.0f);
            }
        } else {
            if (itsProbeParameter.isMultiplexing()) {
                itsProgressManager.setWeight(0.5f, 0.0f, 0.5f);
            } else {
                itsProgressManager.setWeight(1.0f, 0.0f, 0.0f);
            }
        }

        this.isMultiplex = isMultiplex;
        this.itsMasterSetNo = masterSetNo;

    }

    /**
     * Dispatch: a multiplex probe set with sequence type 1 under analysis type 0 or 2 goes to
     * search_MuxWithoutSNP; analysis type 1 goes to a manual evaluation chosen by sequence type, 0
     * meaning with SNP; every other case runs search(). Example: analysis type 2 with sequence
     * type 0 and multiplexing on runs search(), whose SNP multiplex step follows its loop.
     */
    public void execute() {
        if (itsProbeParameter.isMultiplex()
                && itsProbeParameter.getSequenceType() == 1
                && (itsAnalysisType == 0
                || itsAnalysisType == 2)) {
            search_MuxWithoutSNP();
        } else {
            switch (itsAnalysisType) {
                case 0:
                    search();
                    break;
                case 1:
                    if (itsProbeParameter.getSequenceType() == 0) {
                        manualSearch_WithSNP();
                    } else {
                        manualSearch_WithoutSNP();
                    }
                    break;
                case 2:
                    search();
                    break;
                default:
                    search();
            }
        }
    }

    /**
     * For each selected sequence, runs the probe search, then optionally the primer search and
     * grouping, then saves results or errors (analysis type 0 outside SNP multiplexing) and
     * appends one record to itsSeqAndOligoPropsInfoList. SNP multiplex runs keep probes and
     * primers in the local arrays until multiplexSetSearchUsingInfoList_WithSNP runs after the
     * loop.
     */
    public void search() {
        try {
            Thread.sleep(200);

            // The arrays are indexed by i, the sequence's position in the selection list, which is
            // also the order in which records are appended.
            Iterator iter = getSelSeqInfoList().iterator();
            int i = -1;
            int len = itsSelSeqInfoList.size();
            List[] primerLists = new List[len];

            CaptureProbeInfo[] captureProbeInfoArr = new CaptureProbeInfo[len];

            int[] seqNoArr = new int[len];
            String[] accNoArr = new String[len];
            String[] errMsgArr = new String[len];
            
            // Pre-filled with empty strings because updateSeqAndOligoPropsInfoList trims the
            // message it is given, and only the SNP multiplex branches below store a real message
            // here.
            for (int j = 0; j < errMsgArr.length; j++) {
                errMsgArr[j] = "";
            }
            
            // Stops before the next sequence once the progress model's continue flag is cleared;
            // sequences not reached get no record and no saved status.
            while (iter.hasNext() && itsSearchPrgModel.getContinueSearch()) {

                i++;

                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iter.next();
                // Must come before any save: saveResults, saveErrorResult and the status writes
                // read the current sequence through getSelectedSeqInfo() and itsSelSeqInfo.
                setSelectedSeqInfo(selSeqInfo);
                seqNoArr[i] = selSeqInfo.getSeqNo();
                accNoArr[i] = selSeqInfo.getAccNo();

                // For sequence type 0 this full sequence is replaced just below by the mutation
                // window; for type 1 it is fetched again in the else branch.
                String seq = getSeqFromDB(selSeqInfo.getSeqNo());

                RSMutation rsMutationObj = new RSMutation();
                // Stays -1 for sequence type 1, so saves and status writes for those sequences use
                // feature -1.
                int featureNo = -1;
                List allUniqueCHomologousStrs = new ArrayList();

                // For sequence type 0 the probe search works on a window around the mutation. The
                // window fetch sets itsOrgSeq_Modified_SubStringOffset, and only then may the
                // mutation be shifted into window coordinates. Example: mutation start 500 and
                // MaxLengthUR 200 in a 1000-base sequence give the window 300..700, offset 300 and
                // a shifted start of 200.
                if (itsProbeParameter.getSequenceType() == 0) {
                    featureNo = selSeqInfo.getFeatureNo();
                    rsMutationObj = DBModuleFactory.getRSMutationModule().getFeatureObject(
                            selSeqInfo.getSeqNo(), featureNo);
                    seq = getSeqFromDB(selSeqInfo.getSeqNo(),rsMutationObj);
                    
                    rsMutationObj=updateMutationPositionsRelatively(rsMutationObj);
                } else {

                    seq = getSeqFromDB(selSeqInfo.getSeqNo());
                }
                // The cross-homology strings become avoided regions for the probe search; with the
                // option off the list stays empty and nothing is avoided through it.
                if (itsProbeParameter.isAvoidCHomology()) {
                    allUniqueCHomologousStrs
                            = DBModuleFactory.getBlastModuleInstance().
                            getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                }

                // Restores the max distance from the center and sets the search locations on the
                // shared parameter objects before the analysis is built.
                setSearchOption(rsMutationObj, seq.length());

                AvoidRegions avoidRegions = new DefaultAvoidRegions();
                avoidRegions.addAvoidedRegions(0,
                        allUniqueCHomologousStrs);

                int seqLen = selSeqInfo.getSeqLength();

                // The progress model is sized by the full sequence length from the selection, even
                // when seq is only the mutation window.
                CaptureProbeAnalysis analysisObj
                        = new CaptureProbeAnalysis(seq, rsMutationObj,
                                itsProgressManager.
                                getDefaultProgressModel(seqLen, 0),
                                itsProbeParameter, itsRConds, selSeqInfo, avoidRegions);
                // Hands the window start to the analysis. For sequence type 1 no window is cut in
                // this method, so the value stays at its initial 0.
                analysisObj.setOrgSeq_Modified_SubStringOffset(itsOrgSeq_Modified_SubStringOffset);
                // search() must run before createCaptureProbeObjects(), whose info object is read
                // below.
                analysisObj.search();
                analysisObj.createCaptureProbeObjects();

                // Errors count in the progress model even when probes were still produced; the
                // method goes on with whatever lists the analysis built. SNP multiplex runs hold
                // the message for the later set search, while other runs store the error and probe
                // search status entry 3 for the sequence and feature at once.
                if (itsSearchPrgModel.getContinueSearch()
                        && analysisObj.getNumErrorMsg() != 0) {
                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                    if (itsProbeParameter.isMultiplex() 
                            && itsProbeParameter.getSequenceType() == 0) {
                        errMsgArr[i] = analysisObj.getErrorMsg();
                    } else {
                        saveErrorResult(itsSelSeqInfo.getSeqNo(),
                                analysisObj.getErrorMsg(),
                                itsSelSeqInfo.getTableIndex(), featureNo);
                        ((ALSequenceModule) PApplication.itsSeqModule).addProbeErrorInNSnpSequence(itsSelSeqInfo.getSeqNo(), featureNo, 
                                "PROBESEARCHSTATUS",
                                IAppParameters.SEARCH_STATUS[3]);
                    }
                }

                CaptureProbeInfo captureProbeInfoObj
                        = analysisObj.getCaptureProbeInfoObj();
                List typeList;

                // Analysis type 1 on the info object means a plain probe list; any other value
                // means wild-type and mutant lists, and the wild list decides whether any probe
                // was found.
                if (captureProbeInfoObj.getAnalysisType() == 1) {
                    typeList = captureProbeInfoObj.getProbesList();
                } else {
                    typeList = captureProbeInfoObj.getWildProbesList();
                }

                if (!typeList.isEmpty() && itsSearchPrgModel.getContinueSearch()) {

                    // A new list per sequence, because group appends to it and the probes store
                    // indices into it; reusing it would let one sequence's indices reach another's
                    // pairs.
                    itsSelectedPrimerList = new ArrayList();

                    if (itsParameter.isPrimerAmplificationChecked()) {

                        String seqPPair = "";

                        // The mutation is fetched again because updateMutationPositionsRelatively
                        // changed the earlier object in place, and shifting it twice would
                        // subtract two offsets. The primer window uses MaxAmpliconNUR and
                        // overwrites itsOrgSeq_Modified_SubStringOffset, so the primer analysis
                        // and the shifted mutation both use the primer window's offset.
                        if (itsProbeParameter.getSequenceType() == 0) {
                            rsMutationObj = DBModuleFactory.getRSMutationModule().getFeatureObject(
                                    selSeqInfo.getSeqNo(), featureNo);                                                        
                            seqPPair = getSeqFromDB_PPair(selSeqInfo.getSeqNo(), rsMutationObj);
                            rsMutationObj=updateMutationPositionsRelatively(rsMutationObj);
                        } else {
                            seqPPair = getSeqFromDB(selSeqInfo.getSeqNo());
                        }

                        // Cross-homology regions for primers are looked up only for sequence type
                        // 1; SNP primer searches run with an empty avoid list.
                        allUniqueCHomologousStrs = new ArrayList();
                        if (itsProbeParameter.getSequenceType() == 1) {
                            if (itsPrimerParameter.isAvoidCHomology()) {
                                allUniqueCHomologousStrs = DBModuleFactory.
                                        getBlastModuleInstance().
                                        getCHomologySeqList(itsSelSeqInfo.
                                                getSeqNo());
                            }
                        }
                        avoidRegions = new DefaultAvoidRegions();
                        avoidRegions.addAvoidedRegions(0,
                                allUniqueCHomologousStrs);

                        PPlexPrimerAnalysis pPlexPrimerAnalysis
                                = new PPlexPrimerAnalysis(seqPPair, rsMutationObj,
                                        itsProgressManager.
                                        getDefaultProgressModel(seqLen, 1),
                                        itsPrimerParameter, itsRConds, selSeqInfo,
                                        avoidRegions, new TemplateStruct());
                        // Both settings are made before search() runs on this analysis.
                        pPlexPrimerAnalysis.setPrimerForCaptureProbe(true);
                        pPlexPrimerAnalysis.
                                setOrgSeq_Modified_SubStringOffset(itsOrgSeq_Modified_SubStringOffset);

                        pPlexPrimerAnalysis.search();

                        // Primer errors are handled like probe errors above, but counted after
                        // storing, and the sequence still continues to the grouping step.
                        if (itsSearchPrgModel.getContinueSearch()
                                && pPlexPrimerAnalysis.getNumErrorMsg() != 0) {
                            if (itsProbeParameter.isMultiplex() 
                                    && itsProbeParameter.getSequenceType() == 0) {
                                errMsgArr[i] = pPlexPrimerAnalysis.getErrorMsg();
                            } else {
                                saveErrorResult(itsSelSeqInfo.getSeqNo(),
                                        pPlexPrimerAnalysis.getErrorMsg(),
                                        itsSelSeqInfo.getTableIndex(), featureNo);                                
                                ((ALSequenceModule) PApplication.itsSeqModule).addProbeErrorInNSnpSequence(itsSelSeqInfo.getSeqNo(), featureNo,
                                        "PROBESEARCHSTATUS",
                                        IAppParameters.SEARCH_STATUS[3]);
                            }
                            itsSearchPrgModel.incrementNumErrorMsgs(1);
                        }

                        // The result entries are cast to PrimerPair inside group; an empty list
                        // takes the no-primer branch further below.
                        List primerList = pPlexPrimerAnalysis.genResultData();

                        if (!primerList.isEmpty()
                                && itsSearchPrgModel.getContinueSearch()) {

                            // group removes each probe that no pair brackets, together with a wild
                            // probe's mutants, and fills itsSelectedPrimerList; the probe list is
                            // read again to see what survived.
                            group(captureProbeInfoObj, primerList);

                            if (captureProbeInfoObj.getAnalysisType() == 1) {
                                typeList = captureProbeInfoObj.getProbesList();
                            } else {
                                typeList = captureProbeInfoObj.
                                        getWildProbesList();
                            }

                            if (!typeList.isEmpty()) {
                                // SNP multiplex runs keep the grouped probes and pairs for the set
                                // search. Type 0 saves them now: saveResults replaces
                                // itsSelectedPrimerList with its compacted list before
                                // savePrimerResults reads the field, so the stored pairs match the
                                // remapped probe indices. Type 2 keeps only the pairs for the
                                // record below.
                                if (itsProbeParameter.isMultiplex() 
                                        && itsProbeParameter.getSequenceType() == 0) {
                                    captureProbeInfoArr[i]
                                            = captureProbeInfoObj;
                                    primerLists[i] = itsSelectedPrimerList;
                                } else if (itsAnalysisType == 0) {                                    
                                    saveResults(captureProbeInfoObj,featureNo);
                                    savePrimerResults(itsSelectedPrimerList,featureNo);
                                    
                                } else if (itsAnalysisType == 2) {
                                    primerLists[i] = itsSelectedPrimerList;
                                }
                            } else { // No Capture Probe-Primer group available. 
                                // Probes existed but no pair bracketed any of them. Progress moves
                                // on by a fifth of the sequence length, e.g. 200 for 1000 bases,
                                // and for type 0 the stored message from formatSearchErrMsg
                                // reports the position rejections counted by this group call.
                                itsSearchPrgModel.incrementNumErrorMsgs(1);
                                itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);

                                if (itsProbeParameter.isMultiplex() 
                                        && itsProbeParameter.getSequenceType() == 0) {
                                    captureProbeInfoArr[i]
                                            = new CaptureProbeInfo();
                                    primerLists[i] = new ArrayList();
                                } else if (itsAnalysisType == 0) {
                                    saveErrorResult(itsSelSeqInfo.getSeqNo(),
                                            formatSearchErrMsg("Capture Probe-Primer group"),
                                            itsSelSeqInfo.getTableIndex(), featureNo);
                                    ((ALSequenceModule) PApplication.itsSeqModule).addProbeErrorInNSnpSequence(itsSelSeqInfo.getSeqNo(),featureNo,
                                            "PROBESEARCHSTATUS",
                                            IAppParameters.SEARCH_STATUS[3]);
                                }
                            }
                        } else {  // primerList is empty
                            // No primer pairs: the record carries the primer analysis message, or
                            // errMsgArr[i] for multiplex runs, and continue skips the shared
                            // record step below so the sequence gets only this one record.
                            if (itsProbeParameter.isMultiplex() 
                                    && itsProbeParameter.getSequenceType() == 0) {
                                captureProbeInfoArr[i]
                                        = new CaptureProbeInfo();
                                primerLists[i] = new ArrayList();
                            }

                            if (itsProbeParameter.isMultiplex()) {
                                updateSeqAndOligoPropsInfoList(captureProbeInfoArr[i],
                                        primerLists[i], analysisObj, selSeqInfo.
                                                getSeqNo(), selSeqInfo.
                                                getFormattedAccNo(),
                                        errMsgArr[i]);
                            } else {
                                updateSeqAndOligoPropsInfoList(captureProbeInfoObj,
                                        primerLists[i], analysisObj, selSeqInfo.
                                                getSeqNo(), selSeqInfo.
                                                getFormattedAccNo(),
                                        pPlexPrimerAnalysis.getErrorMsg());
                            }
                            // The processed count rises once here, since continue bypasses the
                            // increment that follows.
                            itsSearchPrgModel.
                                    incrementNumSeqsProcessed(1, selSeqInfo.
                                            getSeqNo());
                            continue;
                        }
                        // Counted once for sequences whose pairs were grouped, whatever the
                        // grouping left.
                        itsSearchPrgModel.
                                incrementNumSeqsProcessed(1, selSeqInfo.
                                        getSeqNo());

                    } else { // Capture Probes with no amplifying Primers.
                        // Without primer amplification the probes are saved or kept as the
                        // analysis produced them, with no grouping.
                        if (itsProbeParameter.isMultiplex()
                                && itsProbeParameter.getSequenceType() == 0) {
                            captureProbeInfoArr[i] = captureProbeInfoObj;
                            primerLists[i] = new ArrayList();
                        } else if (itsAnalysisType == 0) {
                            saveResults(captureProbeInfoObj, featureNo);
                        }

                        itsSearchPrgModel.
                                incrementNumSeqsProcessed(1, selSeqInfo.
                                        getSeqNo());
                    }
                    // Shared record step for sequences with probes. Multiplex runs pass the kept
                    // array entry and the held message; other runs pass the analysis's own
                    // message, and a non-empty message there makes updateSeqAndOligoPropsInfoList
                    // store an empty CaptureProbeInfo unless the analysis is an evaluation.
                    if (itsProbeParameter.isMultiplex()) {
                        updateSeqAndOligoPropsInfoList(captureProbeInfoArr[i],
                                primerLists[i], analysisObj, selSeqInfo.
                                        getSeqNo(), selSeqInfo.
                                        getFormattedAccNo(),
                                errMsgArr[i]);
                    } else {
                        updateSeqAndOligoPropsInfoList(captureProbeInfoObj,
                                primerLists[i], analysisObj, selSeqInfo.
                                        getSeqNo(), selSeqInfo.
                                        getFormattedAccNo(),
                                analysisObj.getErrorMsg());
                    }

                } else { //No Capture Probe available

                    // No probe: SNP multiplex runs get fresh CaptureProbeInfo and primer list
                    // objects in place of the analysis result.
                    if (itsProbeParameter.isMultiplex() &&
                            itsProbeParameter.getSequenceType() == 0) {
                        captureProbeInfoArr[i] = new CaptureProbeInfo();
                        primerLists[i] = new ArrayList();
                    }

                    if (itsProbeParameter.isMultiplex()) {
                        updateSeqAndOligoPropsInfoList(captureProbeInfoArr[i],
                                primerLists[i], analysisObj, selSeqInfo.
                                        getSeqNo(), selSeqInfo.
                                        getFormattedAccNo(),
                                errMsgArr[i]);
                    } else {
                        updateSeqAndOligoPropsInfoList(captureProbeInfoObj,
                                primerLists[i], analysisObj, selSeqInfo.
                                        getSeqNo(), selSeqInfo.
                                        getFormattedAccNo(),
                                analysisObj.getErrorMsg());
                    }
                    // Counted as processed even though no probe was found.
                    itsSearchPrgModel.
                            incrementNumSeqsProcessed(1, selSeqInfo.
                                    getSeqNo());
                }
            }

            // The SNP multiplex set search runs only after the loop and only if the search was not
            // cancelled; it reads the records appended above.
            if (itsProbeParameter.isMultiplex()
                    && itsSearchPrgModel.getContinueSearch()
                    && itsProbeParameter.getSequenceType() == 0) {

                multiplexSetSearchUsingInfoList_WithSNP();
            }
        } catch (Exception ex) {
            // An exception is printed and ends the loop; setDone below still runs, so the progress
            // model is marked done either way.
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Multiplex search for sequences without mutations. Each sequence yields one CaptureProbeInfo
     * per probe length, kept as a row of itsNumOligoLengths columns; rows are grouped with primers
     * column by column, recorded with per-column messages, and passed to
     * multiplexSetSearchUsingInfoList_WithoutSNP after the loop.
     */
    public void search_MuxWithoutSNP() {
        try {
            Thread.sleep(200);

            Iterator iter = getSelSeqInfoList().iterator();
            int i = -1;
            int len = itsSelSeqInfoList.size();
            List[] primerLists = new List[len];

            int[] seqNoArr = new int[len];
            String[] accNoArr = new String[len];

            // One row per sequence and one column per probe length index; captureProbeInfoArr_i is
            // replaced by each analysis result.
            CaptureProbeInfo[][] captureProbeInfoArr
                    = new CaptureProbeInfo[len][itsNumOligoLengths];
            CaptureProbeInfo[] captureProbeInfoArr_i
                    = new CaptureProbeInfo[itsNumOligoLengths];

            String[][] errMsgArr
                    = new String[len][itsNumOligoLengths];

            while (iter.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                i++;
                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iter.next();
                setSelectedSeqInfo(selSeqInfo);
                seqNoArr[i] = selSeqInfo.getSeqNo();
                accNoArr[i] = selSeqInfo.getAccNo();
                String seq = getSeqFromDB(selSeqInfo.getSeqNo());
                // An empty mutation and the full sequence are used; this method sets no window
                // offset.
                RSMutation rsMutationObj = new RSMutation();
                List allUniqueCHomologousStrs = new ArrayList();

                if (itsProbeParameter.isAvoidCHomology()) {
                    allUniqueCHomologousStrs
                            = DBModuleFactory.getBlastModuleInstance().
                            getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                }
                AvoidRegions avoidRegions = new DefaultAvoidRegions();
                avoidRegions.addAvoidedRegions(0,
                        allUniqueCHomologousStrs);

                int seqLen = selSeqInfo.getSeqLength();

                CaptureProbeAnalysis analysisObj
                        = new CaptureProbeAnalysis(seq, rsMutationObj,
                                itsProgressManager.
                                getDefaultProgressModel(seqLen, 0),
                                itsProbeParameter, itsRConds, selSeqInfo, avoidRegions);

                analysisObj.search();

                // Builds one info object per length, in place of the single info object search()
                // uses.
                analysisObj.createCaptureProbeObjectsForMux();

                if (itsSearchPrgModel.getContinueSearch()
                        && analysisObj.getNumErrorMsg() != 0) {
                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                }

                // Counts empty length columns and keeps the analysis message for each. The
                // returned array is indexed with the same column numbers as errMsgArr[i], so it
                // must not be longer than itsNumOligoLengths. Example: 5 lengths with 2 empty give
                // probeEmptyCount 2, and the sequence goes on because not all 5 are empty.
                int probeEmptyCount = 0;

                captureProbeInfoArr_i = analysisObj.getCaptureProbeInfoArray();

                for (int index = 0; index < captureProbeInfoArr_i.length; index++) {
                    if (((CaptureProbeInfo) captureProbeInfoArr_i[index]).
                            getProbesList().isEmpty()) {
                        probeEmptyCount++;
                        errMsgArr[i][index] = analysisObj.getErrorMsg();
                    }
                }

                if (probeEmptyCount != ((CaptureProbeInfo[]) captureProbeInfoArr_i).length
                        && itsSearchPrgModel.getContinueSearch()) {
                    // Reset before grouping, as in search(), since the probe index sets of every
                    // column point into it.
                    itsSelectedPrimerList = new ArrayList();
                    if (itsParameter.isPrimerAmplificationChecked()) {
                        // Primer search runs on the full sequence with the primer parameters'
                        // cross-homology list.
                        String seqPPair = getSeqFromDB(selSeqInfo.getSeqNo());
                        allUniqueCHomologousStrs = new ArrayList();
                        if (itsPrimerParameter.isAvoidCHomology()) {
                            allUniqueCHomologousStrs
                                    = DBModuleFactory.getBlastModuleInstance().
                                    getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                        }
                        avoidRegions = new DefaultAvoidRegions();
                        avoidRegions.addAvoidedRegions(0,
                                allUniqueCHomologousStrs);

                        PPlexPrimerAnalysis pPlexPrimerAnalysis
                                = new PPlexPrimerAnalysis(seqPPair, rsMutationObj,
                                        itsProgressManager.
                                        getDefaultProgressModel(seqLen, 1),
                                        itsPrimerParameter, itsRConds, selSeqInfo,
                                        avoidRegions, new TemplateStruct());
                        pPlexPrimerAnalysis.setPrimerForCaptureProbe(true);

                        pPlexPrimerAnalysis.search();

                        List primerList = pPlexPrimerAnalysis.genResultData();

                        if (itsSearchPrgModel.getContinueSearch()
                                && pPlexPrimerAnalysis.getNumErrorMsg() != 0) {
                            itsSearchPrgModel.incrementNumErrorMsgs(1);
                        }

                        // No pairs or cancelled: every column becomes an empty info object
                        // carrying the primer analysis message, and the sequence counts as
                        // processed.
                        if (primerList.isEmpty()
                                || !itsSearchPrgModel.getContinueSearch()) {
                            // No Primer Available
                            for (int index = 0;
                                    index < captureProbeInfoArr_i.length;
                                    index++) {
                                captureProbeInfoArr[i][index]
                                        = new CaptureProbeInfo();
                                errMsgArr[i][index]
                                        = pPlexPrimerAnalysis.getErrorMsg();
                            }
                            primerLists[i] = new ArrayList();
                            itsSearchPrgModel.
                                    incrementNumSeqsProcessed(1, selSeqInfo.
                                            getSeqNo());

                            updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i],
                                    primerLists[i], analysisObj, selSeqInfo.
                                            getSeqNo(), selSeqInfo.getAccNo(),
                                    errMsgArr[i]);
                        } else {
                            // Groups each length column against the same pair list. Every column
                            // appends to the shared itsSelectedPrimerList, so all their indices
                            // point into one list. group resets itsFailedinPos on each call, so
                            // each column's message reports only that column's rejections.
                            int primerFailedCount = 0;
                            for (int index = 0;
                                    index < captureProbeInfoArr_i.length;
                                    index++) {
                                group(captureProbeInfoArr_i[index], primerList);
                                if (captureProbeInfoArr_i[index].
                                        getProbesList().isEmpty()) {
                                    primerFailedCount++;
                                    errMsgArr[i][index]
                                            = formatSearchErrMsg("Capture Probe-Primer group");
                                }

                            }
                            // If grouping emptied every column, the whole row becomes empty info
                            // objects and counts as one error, while the per-column messages stay.
                            // Example: 3 of 5 columns emptied keeps the row, with those 3 columns
                            // carrying the group message.
                            if (primerFailedCount == captureProbeInfoArr_i.length
                                    || !itsSearchPrgModel.getContinueSearch()) {
                                itsSearchPrgModel.incrementNumErrorMsgs(1);
                                itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);

                                for (int index = 0; index < captureProbeInfoArr_i.length; index++) {
                                    captureProbeInfoArr[i][index]
                                            = new CaptureProbeInfo();
                                }
                                primerLists[i] = new ArrayList();

                                updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i],
                                        primerLists[i], analysisObj, selSeqInfo.
                                                getSeqNo(), selSeqInfo.getAccNo(),
                                        errMsgArr[i]);
                            } else {
                                // Columns emptied by grouping are copied as they are; the set
                                // search reports them through their messages.
                                for (int index = 0;
                                        index < captureProbeInfoArr_i.length;
                                        index++) {
                                    captureProbeInfoArr[i][index]
                                            = captureProbeInfoArr_i[index];
                                }
                                primerLists[i] = itsSelectedPrimerList;
                                itsSearchPrgModel.
                                        incrementNumSeqsProcessed(1, selSeqInfo.
                                                getSeqNo());
                                updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i],
                                        primerLists[i], analysisObj, selSeqInfo.
                                                getSeqNo(), selSeqInfo.getAccNo(),
                                        errMsgArr[i]);
                            }
                        }
                    } else { // Capture Probe-Primer Group is not required.
                        // Without primers the analysis columns are copied unchanged.
                        for (int index = 0;
                                index < captureProbeInfoArr_i.length;
                                index++) {
                            captureProbeInfoArr[i][index]
                                    = captureProbeInfoArr_i[index];
                        }
                        itsSearchPrgModel.
                                incrementNumSeqsProcessed(1, selSeqInfo.
                                        getSeqNo());

                        updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i],
                                primerLists[i], analysisObj, selSeqInfo.
                                        getSeqNo(), selSeqInfo.getAccNo(),
                                errMsgArr[i]);
                    }

                } else {
                    // No length produced a probe: every column is emptied, and the messages
                    // recorded during counting stay.
                    itsSearchPrgModel.
                            incrementNumSeqsProcessed(1, selSeqInfo.getSeqNo());
                    // No Capture Probe Available
                    for (int index = 0;
                            index < captureProbeInfoArr_i.length; index++) {
                        captureProbeInfoArr[i][index]
                                = new CaptureProbeInfo();
                    }
                    primerLists[i] = new ArrayList();

                    updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i],
                            primerLists[i], analysisObj, selSeqInfo.getSeqNo(),
                            selSeqInfo.getAccNo(),
                            errMsgArr[i]);
                }
            } // while Ends

            // The set search runs over all recorded rows unless the search was cancelled.
            if (itsSearchPrgModel.getContinueSearch()) {
                multiplexSetSearchUsingInfoList_WithoutSNP();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Writes fixed search locations onto the shared probe and primer parameter objects and
     * restores the max distance from the center saved at construction; these values remain on the
     * objects after the search.
     */
    protected void setSearchOption(RSMutation rSMutation, int seqLen) {        
        itsProbeParameter.setMaxBasesFromCenter(itsMaxBasesFromCenter);
        itsProbeParameter.setExpProbeSearchLocation(2);
        itsProbeParameter.setSNPProbeSearchLocation(4);
        itsPrimerParameter.setSearchLocation(2);
    }    

    /**
     * Saves one sequence's design: trims probes to AlternateOligoCount + 1 candidates, remaps
     * their primer indices to a compact pair list, checks the top candidate, replaces stored
     * probes for the sequence and feature, and writes probe and primer statuses to the database
     * and table. With primer amplification on, group must have filled itsSelectedPrimerList first.
     */
    public void saveResults(CaptureProbeInfo captureProbeInfoObj, int featureNo) {
        PPlexProbeModule pPlexProbeModuleObj
                = DBModuleFactory.getPPlexProbeModule();
        TableModel tableModel = itsTableModel;
        int seqNo = getSelectedSeqInfo().getSeqNo();
        List oligosList = new ArrayList();
        int numMutProbesPerWild = 0;

        // Interleaves each wild probe with its run of mutants, which sit contiguously in the
        // mutant list. Example: 4 wild and 8 mutants with AlternateOligoCount 2 give limit 3 and 2
        // mutants per wild, so oligosList is W0 M0 M1 W1 M2 M3 W2 M4 M5.
        if (captureProbeInfoObj.getAnalysisType() != 1) {
            // Mutation Analysis
            List wildProbesList = captureProbeInfoObj.getWildProbesList();
            List mutProbesList = captureProbeInfoObj.getMutantProbesList();

            int limit = Math.min(wildProbesList.size(),
                    itsProbeParameter.getAlternateOligoCount() + 1);
            numMutProbesPerWild = mutProbesList.size() / wildProbesList.size();

            wildProbesList = wildProbesList.subList(0, limit);
            mutProbesList = mutProbesList.subList(0, limit * numMutProbesPerWild);

            int mutProbeIndex = 0;
            for (int wildIndex = 0; wildIndex < wildProbesList.size(); wildIndex++) {
                oligosList.add((CaptureProbe) wildProbesList.get(wildIndex));
                for (int mutIndex = 0; mutIndex < numMutProbesPerWild; mutIndex++) {
                    oligosList.add((CaptureProbe) mutProbesList.get(mutProbeIndex));
                    mutProbeIndex++;
                }
            }
        } else {
            // Plain probes keep the first limit entries, e.g. 7 probes with AlternateOligoCount 4
            // keep 5. subList returns a view of the info object's list.
            List probesList = captureProbeInfoObj.getProbesList();
            int limit = Math.min(probesList.size(),
                    itsProbeParameter.getAlternateOligoCount() + 1);

            oligosList = probesList.subList(0, limit);
        }

        // updating indices for different primer pair in selected primers list
        if (itsParameter.isPrimerAmplificationChecked()) {
            // Builds a compact pair list in first-seen order over the kept probes only. Example:
            // kept probe A holds {3, 7} and B holds {7, 9}; the new list holds pairs 3, 7 and 9, A
            // becomes {0, 1} and B {1, 2}. Matching uses indexOf, so pairs equal under equals
            // share one slot.
            List trimmedPrimerList = new ArrayList();
            for (int i = 0; i < oligosList.size(); i++) {
                CaptureProbe probeObj = (CaptureProbe) oligosList.get(i);
                TreeSet indexSet = probeObj.getPrimerIndexSet();
                TreeSet trimmedIndexSet = new TreeSet();

                Iterator iter = indexSet.iterator();
                while (iter.hasNext()) {
                    int index = ((Integer) iter.next()).intValue();
                    PrimerPair primerPairObj
                            = (PrimerPair) itsSelectedPrimerList.get(index);

                    int newIndex = trimmedPrimerList.indexOf(primerPairObj);
                    if (newIndex >= 0) {
                        trimmedIndexSet.add(new Integer(newIndex));
                    } else {
                        trimmedPrimerList.add(primerPairObj);
                        trimmedIndexSet.add(new Integer(trimmedPrimerList.size() - 1));
                    }
                }
                probeObj.setPrimerIndexSet(trimmedIndexSet);
                // The selected pair becomes the smallest remapped index, which is the first pair
                // this pass met for the probe.
                probeObj.setSelectedPrimer(((Integer) trimmedIndexSet.first()));
            }
            // Replaces the field so savePrimerResults, called right after by search(), stores only
            // the pairs the kept probes reference.
            itsSelectedPrimerList = trimmedPrimerList;
        }

        CaptureProbe selPrimerProbeObj;

        String searchStatus;
        String ampPrimerSearchStatus;

        // The first oligo, the top wild probe or top plain probe, sets the probe status from its
        // rating. With amplification the primer status comes from that probe's selected pair in
        // the compacted list; otherwise status entry 0 is used.
        if (captureProbeInfoObj.getAnalysisType() != 1) {
            // MUTATION ANALYSIS
            selPrimerProbeObj
                    = (CaptureProbe) oligosList.get(0);
            searchStatus = MultiplexViewUtil.getStatus(selPrimerProbeObj.getRating());

            // Checks the top wild probe and its mutants: 1 + numMutProbesPerWild entries, e.g. 3
            // with two mutants per wild.
            for (int i = 0; i < 1 + numMutProbesPerWild; i++) {
                ((Probe) oligosList.get(i)).setChecked(1);
            }

            if (itsParameter.isPrimerAmplificationChecked()) {
                ampPrimerSearchStatus = MultiplexViewUtil.getStatus(((PrimerPair)itsSelectedPrimerList.get
                            (selPrimerProbeObj.getSelectedPrimer())).getPairRating());
            } else {
                ampPrimerSearchStatus = IAppParameters.SEARCH_STATUS[0];
            }
        } else {
            //capture probe analysis
            selPrimerProbeObj
                    = (CaptureProbe) oligosList.get(0);

            searchStatus = MultiplexViewUtil.getStatus(selPrimerProbeObj.getRating());

            // Plain probes check only the top entry.
            selPrimerProbeObj.setChecked(1);

            if (itsParameter.isPrimerAmplificationChecked()) {
                ampPrimerSearchStatus = MultiplexViewUtil.getStatus(((PrimerPair)itsSelectedPrimerList.get
                            (selPrimerProbeObj.getSelectedPrimer())).getPairRating());
            } else {
                ampPrimerSearchStatus = IAppParameters.SEARCH_STATUS[0];
            }
        }
        // The probe, primer and amplicon module deletes for this sequence and feature run before
        // the add, so they cannot remove the probes stored next.
        pPlexProbeModuleObj.delete(-1, 
                -1, 
                seqNo, featureNo);
        
        DBModuleFactory.getPPlexPrimerModule().delete(
                -1,
                seqNo, featureNo);
        
        DBModuleFactory.getPPlexAmpliconModule().deleteAmplicon(-1, 
                -1,
                seqNo, featureNo, 2);

        pPlexProbeModuleObj.add(oligosList, -1, -1, seqNo, featureNo);
        
        DBModuleFactory.getRSMutationModule().
                addMutationUsageInfo(seqNo, featureNo, 2);

        DBModuleFactory.getRCondModuleInstance().add(seqNo, 15, itsRConds);

        // These status writes happen first; the probe status is written again below depending on
        // the mutation status, so the later write is the one that stays.
        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "CAPTUREPROBESEARCHSTATUS",
                searchStatus);
        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "AMPPRIMERSEARCHSTATUS",
                ampPrimerSearchStatus);

        // An empty mutation status stores the probe status derived from the rating and shows it in
        // the table; any other mutation status stores and shows status entry 13. Both branches
        // record the top probe through addSnpSeqInNSnpSequence.
        if (itsSelSeqInfo.getMutationStatus().trim().equals("")) {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, 
                    "CAPTUREPROBESEARCHSTATUS",
                    searchStatus);
            tableModel.setValueAt(searchStatus,
                    getSelectedSeqInfo().getTableIndex(),
                    GUIConstants.CAPTURE_PROBE_COLUMN_INDEX);

            ((ALSequenceModule)PApplication.itsSeqModule).addSnpSeqInNSnpSequence(selPrimerProbeObj, seqNo, featureNo);
        } else {
            PApplication.itsSeqModule.updateSearchStatus(seqNo,
                    "CAPTUREPROBESEARCHSTATUS",
                    IAppParameters.SEARCH_STATUS[13]);
            ((ALSequenceModule)PApplication.itsSeqModule).addSnpSeqInNSnpSequence(selPrimerProbeObj, seqNo, featureNo);
            tableModel.setValueAt(IAppParameters.SEARCH_STATUS[13],
                 getSelectedSeqInfo().getTableIndex(),
                 GUIConstants.CAPTURE_PROBE_COLUMN_INDEX);
        }

        // The primer status is written again and shown in its table column with the same value
        // chosen above.
        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "AMPPRIMERSEARCHSTATUS",
                ampPrimerSearchStatus);
        tableModel.setValueAt(ampPrimerSearchStatus,
                getSelectedSeqInfo().getTableIndex(),
                GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);

        // Calls the four-argument updateBlastStatus with false, which records the cross-homology
        // setting and clears this feature's stored BLAST results and statuses.
        updateBlastStatus(seqNo, featureNo, false, tableModel);
    }
    
    /**
     * Stores the pair list under the selected sequence and the given feature; search() passes the
     * list saveResults compacted.
     */
    public void savePrimerResults(List trimmedPrimerList, int featureNo){
        DBModuleFactory.getPPlexPrimerModule().add(trimmedPrimerList, -1, getSelectedSeqInfo().getSeqNo(),featureNo);
    }
    
    private void updateBlastStatus(int seqNo, 
            boolean noCHomology, TableModel tableModel) {
        if (noCHomology) {
            DBModuleFactory.getBlastModuleInstance().
                    deleteCHomologyStatus(seqNo, 108);
        } else {
            int status = 0;
            if (itsProbeParameter.isAvoidCHomology()) {
                status = 1;
            }
            DBModuleFactory.getBlastModuleInstance().
                    addCHomologyStatus(seqNo, 108, status);
        }

        int k = -1;
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, k, k, 108, 111);
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, k, k, 108, 116);
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, k, k, 108, 117);

        PApplication.itsSeqModule.updateSearchStatus(seqNo, 
                "CAPTUREPROBEBLASTSEARCHSTATUS", 
                IAppParameters.SEARCH_STATUS[0]);
        PApplication.itsSeqModule.updateSearchStatus(seqNo, 
                "AMPPRIMERBLASTSEARCHSTATUS", 
                IAppParameters.SEARCH_STATUS[0]);
        PApplication.itsSeqModule.updateSearchStatus(seqNo,
                "AMPAMPLICONBLASTSEARCHSTATUS",
                IAppParameters.SEARCH_STATUS[0]);
    }

    /**
     * For each probe, collects the pairs that pass checks, adds each to itsSelectedPrimerList once
     * (found by indexOf), and stores the indices on the probe; probes with no pair are removed. A
     * probe collects at most 10 indices, and only 1 when itsAnalysisType is not 0. itsFailedinPos
     * rises by one for each failing probe-pair test across all probes.
     */
    public void group(CaptureProbeInfo captureProbeInfoObj, List primerList) {
        itsFailedinPos = 0;
        if (captureProbeInfoObj.getAnalysisType() == 0
                || captureProbeInfoObj.getAnalysisType() == 2) {
            List wildProbesList = captureProbeInfoObj.getWildProbesList();
            List mutProbesList = captureProbeInfoObj.getMutantProbesList();
            int numMutProbesPerWild = mutProbesList.size() / wildProbesList.
                    size();

            // index is the position of the current wild probe's first mutant. Removing a failing
            // wild probe also removes its mutants at that same index, so index does not advance.
            // Example: wild W0..W2 with two mutants each; W1 fails, so M2 and M3 go, wildIndex
            // steps back to 1, and W2, now at 1, reads its mutants at 2 and 3.
            int index = 0;
            if (wildProbesList != null) {
                for (int wildIndex = 0; wildIndex < wildProbesList.size();
                        wildIndex++) {

                    TreeSet indexSet = new TreeSet();
                    CaptureProbe captureProbeWildObj
                            = (CaptureProbe) wildProbesList.get(wildIndex);

                    for (int primerIndex = 0; primerIndex < primerList.size();
                            primerIndex++) {
                        PrimerPair primerObj
                                = (PrimerPair) primerList.get(primerIndex);

                        if (checks(captureProbeWildObj, primerObj)) {
                            int tempIndex = itsSelectedPrimerList.indexOf(primerObj);
                            if (tempIndex >= 0) {
                                indexSet.add(new Integer(tempIndex));
                            } else {
                                itsSelectedPrimerList.add(primerObj);
                                indexSet.add(new Integer(itsSelectedPrimerList.size() - 1));
                            }
                        }
                        // Tested after every pair, matching or not: analysis types other than 0
                        // stop at the first bracketing pair, type 0 stops at ten.
                        if ((itsAnalysisType != 0
                                && indexSet.size() == 1)
                                || indexSet.size() == 10) {
                            break;
                        }
                    }

                    if (!indexSet.isEmpty()) {
                        captureProbeWildObj.setPrimerIndexSet(indexSet);
                        // TreeSet.first() is the smallest index, which is the pair added earliest
                        // to itsSelectedPrimerList among this probe's matches.
                        captureProbeWildObj.setSelectedPrimer(((Integer) indexSet.first()).intValue());
                    } else {
                        // The mutant removals all use the same index because each removal shifts
                        // the next mutant into it; wildIndex-- keeps the next wild probe from
                        // being skipped.
                        wildProbesList.remove(wildIndex);
                        for (int i = 0; i < numMutProbesPerWild; i++) {
                            mutProbesList.remove(index);
                        }
                        wildIndex--;
                        continue;
                    }

                    for (int i = 0; i < numMutProbesPerWild; i++) {
                        CaptureProbe captureProbeMutObj
                                = (CaptureProbe) mutProbesList.get(index);

                        // Each mutant is handed the same indexSet object that was passed to its
                        // wild probe.
                        captureProbeMutObj.setPrimerIndexSet(indexSet);
                        captureProbeMutObj.setSelectedPrimer(((Integer) indexSet.first()).intValue());
                        index++;
                    }
                }
            }
        } else {
            List probesList = captureProbeInfoObj.getProbesList();

            if (probesList != null) {
                for (int probeIndex = 0; probeIndex < probesList.size();
                        probeIndex++) {

                    TreeSet indexSet = new TreeSet();
                    CaptureProbe captureProbeObj
                            = (CaptureProbe) probesList.get(probeIndex);

                    for (int primerIndex = 0; primerIndex < primerList.size();
                            primerIndex++) {
                        PrimerPair primerObj
                                = (PrimerPair) primerList.get(primerIndex);

                        if (checks(captureProbeObj, primerObj)) {
                            int tempIndex = itsSelectedPrimerList.indexOf(primerObj);
                            if (tempIndex >= 0) {
                                indexSet.add(new Integer(tempIndex));
                            } else {
                                itsSelectedPrimerList.add(primerObj);
                                indexSet.add(new Integer(itsSelectedPrimerList.size() - 1));
                            }
                        }
                        if ((itsAnalysisType != 0
                                && indexSet.size() == 1)
                                || indexSet.size() == 10) {
                            break;
                        }
                    }

                    if (!indexSet.isEmpty()) {
                        captureProbeObj.setPrimerIndexSet(indexSet);
                        captureProbeObj.setSelectedPrimer(((Integer) indexSet.first()).intValue());
                    } else {
                        // Removing and stepping back keeps the loop on the probe that moved into
                        // this slot.
                        probesList.remove(probeIndex);
                        probeIndex--;
                    }
                }
            }
        }
    }

    /**
     * True only when the probe lies between the pair's inner ends; each false result increments
     * itsFailedinPos, which formatSearchErrMsg later reports through genSearchErrStr.
     */
    public boolean checks(Probe captureProbeObj, PrimerPair primerObj) {
        boolean success = false;

        if (isPassInPosition(captureProbeObj, primerObj)) {
            success = true;
        } else {
            itsFailedinPos++;
        }

        return success;
    }

    /**
     * Compares the probe's span with the pair's inner ends: the sense primer's start plus its
     * length and the antisense primer's start minus its length. Example: sense start 100 length 20
     * gives 120, antisense start 400 length 22 gives 378; a type 0 probe at 150 of length 25 spans
     * 150..175 and passes, one starting at 120 fails since the test is strict.
     */
    private boolean isPassInPosition(Probe captureProbeObj, PrimerPair primerObj) {
        boolean flag = false;

        Primer sensePrimerObj = primerObj.getSensePrimer();
        Primer antiSensePrimerObj = primerObj.getAntiSensePrimer();
        int sensePos = sensePrimerObj.getstartPos() + sensePrimerObj.getLength();
        int antisensePos
                = antiSensePrimerObj.getstartPos() - antiSensePrimerObj.getLength();

        int captureProbeLeftPos = captureProbeObj.getstartPos();
        int captureProbeRightPos
                = captureProbeObj.getstartPos() + captureProbeObj.getLength();

        // Type 1 probes count their length backwards from the start, e.g. start 200 length 25
        // gives 175..200; any other type keeps the forward span computed above.
        switch (captureProbeObj.getType()) {
            case 0:
                captureProbeLeftPos = captureProbeObj.getstartPos();
                captureProbeRightPos = captureProbeObj.getstartPos() + captureProbeObj.getLength();
                break;
            case 1:
                captureProbeLeftPos = captureProbeObj.getstartPos() - captureProbeObj.getLength();
                captureProbeRightPos = captureProbeObj.getstartPos();
                break;
        }

        // the probe must lie strictly between the two primers
        if (captureProbeLeftPos > sensePos
                && captureProbeRightPos < antisensePos) {
            flag = true;
        }
        return flag;
    }

    /**
     * Stores an error result for one sequence and feature: clears stored probes, primers and
     * amplicons, saves the message through addSearchError, and sets probe and primer statuses in
     * the database and table. An empty mutation status uses status entry 3 and any other uses
     * entry 13; without amplification the primer status is entry 0.
     */
    protected void saveErrorResult(int seqNo, String errMessage, int tableIndex, int featureNo) {
        TableModel tableModel = itsTableModel;
        int k = -1;
        DBModuleFactory.getPPlexProbeModule().delete(-1,k,seqNo,featureNo);
        DBModuleFactory.getPPlexPrimerModule().delete(-1,seqNo,featureNo);
        DBModuleFactory.getPPlexAmpliconModule().deleteAmplicon(-1,-1,seqNo,featureNo, 2);
        DBModuleFactory.getPPlexProbeModule().addSearchError(-1, k, seqNo, featureNo, errMessage);
        
        // Mutation usage is recorded for the feature even though only an error is stored.
        DBModuleFactory.getRSMutationModule().addMutationUsageInfo(seqNo, featureNo, 2);

        String mutationStatus = itsSelSeqInfo.getMutationStatus();
        if (mutationStatus.trim().equals("")) {
            PApplication.itsSeqModule.updateSearchStatus(seqNo,
                    "CAPTUREPROBESEARCHSTATUS",
                    IAppParameters.SEARCH_STATUS[3]);

            // This cell uses the selected sequence's table index while the other cells use
            // tableIndex; callers pass itsSelSeqInfo.getTableIndex(), so both name the same row.
            tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
                    getSelectedSeqInfo().getTableIndex(),
                    GUIConstants.CAPTURE_PROBE_COLUMN_INDEX);
        } else {
            PApplication.itsSeqModule.updateSearchStatus(seqNo,
                    "CAPTUREPROBESEARCHSTATUS",
                    IAppParameters.SEARCH_STATUS[13]);

            tableModel.setValueAt(IAppParameters.SEARCH_STATUS[13],
                    tableIndex,
                    GUIConstants.CAPTURE_PROBE_COLUMN_INDEX);
        }

        // The primer status follows the same mutation-status rule as the probe status only when
        // primer amplification was requested.
        if (itsParameter.isPrimerAmplificationChecked()) {
            if (mutationStatus.trim().equals("")) {
                PApplication.itsSeqModule.updateSearchStatus(seqNo,
                        "AMPPRIMERSEARCHSTATUS",
                        IAppParameters.SEARCH_STATUS[3]);
                tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
                        tableIndex,
                        GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
            } else {
                PApplication.itsSeqModule.updateSearchStatus(seqNo,
                        "AMPPRIMERSEARCHSTATUS",
                        IAppParameters.SEARCH_STATUS[13]);
                tableModel.setValueAt(IAppParameters.SEARCH_STATUS[13],
                        tableIndex,
                        GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
            }
        } else {
            PApplication.itsSeqModule.updateSearchStatus(seqNo,
                    "AMPPRIMERSEARCHSTATUS",
                    IAppParameters.SEARCH_STATUS[0]);
            tableModel.setValueAt(IAppParameters.SEARCH_STATUS[0],
                    tableIndex,
                    GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
        }
    }

    /**
     * Builds the no-result message. genSearchErrStr must run first because it sets
     * itsRejectedGroup from itsFailedinPos. Example: 12 rejections and the name Capture
     * Probe-Primer group give " No Capture Probe-Primer group found: 12 rejected ( Position: 12
     * )"; with none the text ends after "found: ".
     */
    protected String formatSearchErrMsg(String featureName) {
        String searchErrStr = genSearchErrStr();
        StringBuffer searchErrMsgSB = new StringBuffer(" No ");

        searchErrMsgSB.append(featureName);
        searchErrMsgSB.append(" found: ");
        
        
        if (itsRejectedGroup > 0) {
            searchErrMsgSB.append(itsRejectedGroup);
            searchErrMsgSB.append(" rejected (");
            searchErrMsgSB.append(searchErrStr);           
            searchErrMsgSB.append(" )");
        }
        
        return searchErrMsgSB.toString();
    }

    /**
     * Copies itsFailedinPos into itsRejectedGroup as a side effect and returns " Position: n" when
     * n is positive, otherwise an empty string.
     */
    protected String genSearchErrStr() {
        StringBuffer searchErrorMsg = new StringBuffer();

        itsRejectedGroup=itsFailedinPos;
        if (itsFailedinPos > 0) {
            searchErrorMsg.append(new StringBuilder(" Position: ").
                    append(itsFailedinPos).toString());
        } 
        
        return searchErrorMsg.toString();
    }

    public List getSeqAndOligoPropsInfoList() {
        return itsSeqAndOligoPropsInfoList;
    }

    public void setSeqAndOligoPropsInfoList(List seqAndOligoPropsInfoList) {
        this.itsSeqAndOligoPropsInfoList = seqAndOligoPropsInfoList;
    }

    /**
     * For sequence type 1 each eval record is rewritten to one row of itsNumOligoLengths columns,
     * each the first column of its stored first row, so eval rows match designed rows in width.
     * Example: 5 lengths and a stored row [X] give [X, X, X, X, X]. The given records are changed
     * in place before being appended to the main list.
     */
    public void setSeqAndOligoPropsInfoList_Eval(List seqAndOligoPropsInfoList_Eval) {
        itsSeqAndOligoPropsInfoList_Eval = seqAndOligoPropsInfoList_Eval;

        if (itsProbeParameter.getSequenceType() == 1) {
            for (Iterator iterator = itsSeqAndOligoPropsInfoList_Eval.iterator();
                    iterator.hasNext();) {

                SeqAndOligoPropsInfo seqAndOligoPropsInfo
                        = (SeqAndOligoPropsInfo) iterator.next();

                List modOligoPropsList = new ArrayList();
                List evalOligoList = seqAndOligoPropsInfo.getOligoPropsList();
                CaptureProbeInfo[][] captureProbeInfoArr
                        = new CaptureProbeInfo[1][itsNumOligoLengths];

                for (int j = 0; j < itsNumOligoLengths; j++) {
                    captureProbeInfoArr[0][j]
                            = ((CaptureProbeInfo[]) evalOligoList.get(0))[0];
                }
                modOligoPropsList.add(captureProbeInfoArr[0]);
                seqAndOligoPropsInfo.setOligoPropsList(modOligoPropsList);
            }
        }
        // Appends the same record objects, so both lists share them.
        itsSeqAndOligoPropsInfoList.addAll(itsSeqAndOligoPropsInfoList_Eval);
    }

    /**
     * Cuts up to MaxLengthUR bases on each side of the mutation start, clipped at the sequence
     * ends, and records the window start in itsOrgSeq_Modified_SubStringOffset. Example: 1000
     * bases, mutation start 950 and MaxLengthUR 200 give left 200 and right 50, window 750..1000,
     * offset 750. On an exception the trace is printed, the offset is left unchanged and an empty
     * string is returned.
     */
    protected String getSeqFromDB(int seqNo, RSMutation rSMutation) {
        String seq = "";
        String substring = "";
        
        int mutantStartPos=rSMutation.getStartPos();
        
        try {
            seq = PApplication.itsSeqModule.getBases(seqNo);

            int seqLen = seq.length();
            int leftNSURLength = 0;
            int rightNSURLength = 0;

            int numBasesRequiredLeftside = 0;
            int numBasesRequiredRightside = 0;
            int leftStartPos = 0;
            int rightStartPos = 0;

            leftNSURLength = Math.min(itsProbeParameter.getMaxLengthUR(),mutantStartPos);
            rightNSURLength = Math.min(itsProbeParameter.getMaxLengthUR(),seqLen- mutantStartPos);
                   
            numBasesRequiredLeftside=leftNSURLength;
            numBasesRequiredRightside=rightNSURLength;
            
            leftStartPos=mutantStartPos-numBasesRequiredLeftside;
            rightStartPos=mutantStartPos+numBasesRequiredRightside;         
            
            // The end index is exclusive, so the window holds left + right bases, e.g. 250 in the
            // example above.
            substring= seq.substring(leftStartPos, rightStartPos);
            itsOrgSeq_Modified_SubStringOffset=leftStartPos;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return substring;
    }
    
   /**
    * Same window rule as getSeqFromDB(int, RSMutation), but sized by the primer parameters'
    * MaxAmpliconNUR, so the primer search gets its own window and overwrites the shared offset
    * with that window's start.
    */
   protected String getSeqFromDB_PPair(int seqNo, RSMutation rSMutation) {
        String seq = "";
        String substring = "";
        
        int mutantStartPos=rSMutation.getStartPos();
        
        try {
            seq = PApplication.itsSeqModule.getBases(seqNo);

            int seqLen = seq.length();
            int leftNSURLength = 0;
            int rightNSURLength = 0;

            int numBasesRequiredLeftside = 0;
            int numBasesRequiredRightside = 0;
            int leftStartPos = 0;
            int rightStartPos = 0;

            leftNSURLength = Math.min(itsPrimerParameter.getMaxAmpliconNUR(),mutantStartPos);
            rightNSURLength = Math.min(itsPrimerParameter.getMaxAmpliconNUR(),seqLen- mutantStartPos);
                   
            numBasesRequiredLeftside=leftNSURLength;
            numBasesRequiredRightside=rightNSURLength;
            
            leftStartPos=mutantStartPos-numBasesRequiredLeftside;
            rightStartPos=mutantStartPos+numBasesRequiredRightside;         
            
            substring= seq.substring(leftStartPos, rightStartPos);
            itsOrgSeq_Modified_SubStringOffset=leftStartPos;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return substring;
    }    
   
    /**
     * Shifts the mutation's start and end by the current offset in place and returns the same
     * object, so calling it twice on one object shifts twice. Example: offset 300 turns 500..501
     * into 200..201.
     */
    public RSMutation updateMutationPositionsRelatively(RSMutation rsMutationObj){
        int startPos_org_seq = rsMutationObj.getStartPos();
        int endPos_org_seq = rsMutationObj.getEndPos();        
        
         //Set Relative Coordinates of Mutation
            int startPos_rseq = startPos_org_seq-itsOrgSeq_Modified_SubStringOffset;
            int endPos_rseq = endPos_org_seq-itsOrgSeq_Modified_SubStringOffset;
            
            rsMutationObj.setStartPos(startPos_rseq);
            rsMutationObj.setEndPos(endPos_rseq);
            
        return rsMutationObj;
    }

    /**
     * Read with analysis type 2 by the multiplex set searches to decide whether the eval list
     * replaces the main list.
     */
    public void setNo_SelSequences_To_Design(boolean isNo_SelSequences) {
        isNo_SelSequences_To_Design = isNo_SelSequences;
    }

    /**
     * Builds one record from a probe result. An empty message stores the given info with status 3.
     * A message on an eval analysis rebuilds the info from the eval bases with status 1; a message
     * on any other analysis stores an empty CaptureProbeInfo and leaves status -1. The feature
     * number comes from the analysis's mutation.
     */
    public void updateSeqAndOligoPropsInfoList(CaptureProbeInfo captureProbeInfoObj,
            List primerList, CaptureProbeAnalysis captureProbeAnalysis,
            int seqNo, String seqAccNo, String errMsg) {
        
        List oligoPropsInfoList = new ArrayList();
        
        int featureNo=captureProbeAnalysis.getMutation().getFeatureNo();
    
        int analysisStatus = -1;

        SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
        seqAndOligoPropsInfo.setSeqNo(seqNo);
        seqAndOligoPropsInfo.setSeqAccNo(seqAccNo);
        seqAndOligoPropsInfo.setFeatureNo(featureNo);
        seqAndOligoPropsInfo.setAnalysisErrorMsg(errMsg);
        
        if (errMsg.trim().length() > 0) {
            if (captureProbeAnalysis.isEvalAnalysis()) {
                String probeBases = captureProbeAnalysis.getEvalProbeBases();
                int evalSeqType
                        = itsParameter.getEvalCaptureProbeParameters().getSequenceType();
                boolean evalIsSenseProbe
                        = itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe();

                // For antisense output, the bases are passed through MultiplexViewUtil.reverseComplement before the probe is
                // built.
                if (!evalIsSenseProbe) {
                    // The eval bases came from the list entry that isProbeSeqExist replaces with
                    // the reverse complement on an antisense match, so this applies
                    // reverseComplement a second time.
                    probeBases = MultiplexViewUtil.reverseComplement(probeBases);
                }

                captureProbeInfoObj
                        = createCaptureProbeInfoObj(probeBases,
                                seqNo, seqAndOligoPropsInfo.getFeatureNo(), evalSeqType,
                                evalIsSenseProbe);

                // With mutations, the analysis builds mutants from the new wild list (argument 0
                // for sense, 1 for antisense) and its own info object replaces the one just built;
                // when that is not possible, a single placeholder mutant with bases "--" replaces
                // the mutant list.
                if (evalSeqType == 0) {
                    if (captureProbeAnalysis.isMutantProbeEvalPossible()) {
                        if (evalIsSenseProbe) {
                            captureProbeAnalysis.
                                    createCaptureProbeObjects(0,
                                            captureProbeInfoObj.getWildProbesList());
                        } else {
                            captureProbeAnalysis.
                                    createCaptureProbeObjects(1,
                                            captureProbeInfoObj.getWildProbesList());
                        }
                        captureProbeInfoObj = captureProbeAnalysis.getCaptureProbeInfoObj();
                    } else {
                        ArrayList mutProbeList = new ArrayList();

                        CaptureProbe captureProbe = new CaptureProbe();
                        captureProbe.setBases("--");
                        captureProbe.setProbeType(2);
                        if (evalIsSenseProbe) {
                            captureProbe.setType(0);
                        } else {
                            captureProbe.setType(1);
                        }
                        captureProbe.setSeqNo(seqNo);
                        captureProbe.setFeatureNo(featureNo);
                        mutProbeList.add(captureProbe);

                        captureProbeInfoObj.setMutantProbesList(mutProbeList);
                    }
                }
                // Only this one info object goes into the record, whichever branch built it.
                oligoPropsInfoList.add(captureProbeInfoObj);

                analysisStatus = 1;
            } else {
                // Non-eval errors record an empty info object, dropping any probes the analysis
                // produced.
                oligoPropsInfoList.add(new CaptureProbeInfo());
            }
        } else {
            
            oligoPropsInfoList.add(captureProbeInfoObj);

            analysisStatus = 3;
        }
        seqAndOligoPropsInfo.setOligoPropsList(oligoPropsInfoList);
        seqAndOligoPropsInfo.setPrimerPairPropsList(primerList);

        seqAndOligoPropsInfo.setAnalysisStatus(analysisStatus);
        seqAndOligoPropsInfo.setSelectedForAnalysis(true);

        // Only analysis type 1 marks the record; other runs leave the record's own value.
        if (itsAnalysisType == 1) {
                seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
        }

        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
    }
    
    /**
     * Record for a row of per-length results. The status follows the analysis's own message, not
     * errMsgArr: empty gives 3; with a message, an eval analysis replaces column 0 by an info
     * built from the eval bases and gets 1, any other analysis leaves -1. The row array itself is
     * stored, so the column 0 write also changes the caller's array.
     */
    public void updateSeqAndOligoPropsInfoList_WithoutSNP(CaptureProbeInfo[] captureProbeInfoArr,
            List primerList, CaptureProbeAnalysis captureProbeAnalysis,
            int seqNo, String seqAccNo, String[] errMsgArr) {

        List oligoPropsInfoList = new ArrayList();

        int analysisStatus = -1;

        SeqAndOligoPropsInfo seqAndOligoPropsInfo
                = new SeqAndOligoPropsInfo();
        seqAndOligoPropsInfo.setSeqNo(seqNo);
        seqAndOligoPropsInfo.setSeqAccNo(seqAccNo);
        seqAndOligoPropsInfo.setAnalysisErrorMsgArr(errMsgArr);

        if (captureProbeAnalysis.getErrorMsg().trim().length() > 0) {
            if (captureProbeAnalysis.isEvalAnalysis()) {
                String probeBases
                        = captureProbeAnalysis.getEvalProbeBases();

                if (!itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe()) {
                    probeBases = MultiplexViewUtil.reverseComplement(probeBases);
                }

                int evalSeqType = itsParameter.getEvalCaptureProbeParameters().getSequenceType();
                boolean evalIsSenseProbe = itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe();
                captureProbeInfoArr[0] = createCaptureProbeInfoObj(probeBases,
                        seqNo, seqAndOligoPropsInfo.getFeatureNo(), evalSeqType,
                        evalIsSenseProbe);

                analysisStatus = 1;
                seqAndOligoPropsInfo.setAnalysisErrorMsg(captureProbeAnalysis.getErrorMsg());
            }
        } else {
            analysisStatus = 3;
        }

        oligoPropsInfoList.add(captureProbeInfoArr);
        seqAndOligoPropsInfo.setOligoPropsList(oligoPropsInfoList);
        seqAndOligoPropsInfo.setPrimerPairPropsList(primerList);

        seqAndOligoPropsInfo.setAnalysisStatus(analysisStatus);
        seqAndOligoPropsInfo.setSelectedForAnalysis(true);

        if (itsAnalysisType == 1) {           
                seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
        }

        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
    }    

    /**
     * Wraps one evaluated probe: sequence type 0 gives a wild list holding it (probe type 1) and a
     * placeholder mutant with bases "--" (probe type 2); sequence type 1 gives a probe list (probe
     * type 0); any other type sets neither list. The orientation type set by calcPropsCaptureProbe
     * is replaced by 0 here.
     */
    public CaptureProbeInfo createCaptureProbeInfoObj(String probeBases,
            int userSeqNo, int userFeatureNo, int evalSeqType, boolean evalIsSenseProbe) {

        CaptureProbeInfo captureProbeInfoObj = new CaptureProbeInfo();
        List oligoList = new ArrayList();

        CaptureProbe captureProbe
                = calcPropsCaptureProbe(probeBases, userSeqNo, evalSeqType, evalIsSenseProbe);

        captureProbe.setType(0);

        if (evalSeqType == 0) {
            captureProbe.setProbeType(1);
        } else {
            captureProbe.setProbeType(0);
        }
        captureProbe.setSeqNo(userSeqNo);
        captureProbe.setFeatureNo(userFeatureNo);
        oligoList.add(captureProbe);

        if (evalSeqType == 0) {
            captureProbeInfoObj.setWildProbesList(oligoList);

            ArrayList mutProbeList = new ArrayList();

            CaptureProbe captureProbeMut = new CaptureProbe();
            captureProbeMut.setBases("--");
            captureProbeMut.setProbeType(2);
            captureProbeMut.setType(captureProbe.getType());
            captureProbeMut.setSeqNo(captureProbe.getSeqNo());
            captureProbeMut.setFeatureNo(captureProbe.getFeatureNo());
            mutProbeList.add(captureProbeMut);

            captureProbeInfoObj.setMutantProbesList(mutProbeList);
        } else if (evalSeqType == 1) {
            captureProbeInfoObj.setProbesList(oligoList);
        }

        return captureProbeInfoObj;
    }

    /**
     * Finds the bases in the full sequence, falling back to the MultiplexViewUtil.reverseComplement form, and computes the
     * probe's properties under itsRConds.
     */
    public CaptureProbe calcPropsCaptureProbe(String probeBases,
            int seqNo, int seqType, boolean evalIsSenseProbe) {
        // Full sequence, so the start found below is in full-sequence coordinates.
        String seq = getSeqFromDB(seqNo);

        int startPos = seq.indexOf(probeBases);

        // If the bases are absent, their reverse complement is searched; if that is absent too,
        // startPos stays -1 and the start position is not set.
        if (startPos == -1) {
            startPos = seq.indexOf(MultiplexViewUtil.reverseComplement(probeBases));
        }

        OligoPropertyCalculator analysis = new OligoPropertyCalculator(itsRConds);
        // Properties are computed from the bases as given, whichever orientation was found.
        Probe probe = analysis.analyzeProbe(probeBases);

        CaptureProbe captureProbe = new CaptureProbe(probe);

        // Sequence type 0 maps sense and antisense to types 2 and 4 with probe type 1; type 1 maps
        // them to 0 and 1 with probe type 0.
        if (seqType == 0) {
            if (evalIsSenseProbe) {
                captureProbe.setType(2);
            } else {
                captureProbe.setType(4);
            }
            captureProbe.setProbeType(1);
        } else if (seqType == 1) {
            if (evalIsSenseProbe) {
                captureProbe.setType(0);
            } else {
                captureProbe.setType(1);
            }
            captureProbe.setProbeType(0);
        }
        // Example for a match at index 40 and a 20-base probe: sense stores 41, antisense stores
        // 60.
        if (startPos != -1) {
            if (evalIsSenseProbe) {
                captureProbe.setStartPos(startPos + 1);
            } else {
                captureProbe.setStartPos(startPos + captureProbe.getLength());
            }
        }
        captureProbe.setSeqNo(seqNo);
        captureProbe.setChecked(1);

        return captureProbe;
    }

    /**
     * Flattens the records into parallel arrays in list order and runs the SNP set search. With
     * isNo_SelSequences_To_Design under analysis type 2 the eval list replaces the main list
     * first, so only eval records are searched.
     */
    public void multiplexSetSearchUsingInfoList_WithSNP()
            throws Exception {

        if (isNo_SelSequences_To_Design
                && itsAnalysisType == 2) {
            itsSeqAndOligoPropsInfoList = itsSeqAndOligoPropsInfoList_Eval;
        }

        int len = itsSeqAndOligoPropsInfoList.size();

        String[] accNoArr = new String[len];
        int[] seqNoArr = new int[len];
        int[] featureNoArr = new int[len];

        String[] errMsgArr = new String[len];

        List[] primerLists = new ArrayList[len];
        CaptureProbeInfo[] captureProbeInfoArr
                = new CaptureProbeInfo[len];

        int[] analysisType = new int[len];

        for (int i = 0; i < itsSeqAndOligoPropsInfoList.size(); i++) {
            SeqAndOligoPropsInfo seqAndOligoPropsInfo
                    = (SeqAndOligoPropsInfo) itsSeqAndOligoPropsInfoList.get(i);

            accNoArr[i] = seqAndOligoPropsInfo.getSeqAccNo();
            seqNoArr[i] = seqAndOligoPropsInfo.getSeqNo();
            featureNoArr[i] = seqAndOligoPropsInfo.getFeatureNo();

            errMsgArr[i] = seqAndOligoPropsInfo.getAnalysisErrorMsg();

            // Only the first oligo entry is used; an empty list leaves this array entry null.
            if (!seqAndOligoPropsInfo.getOligoPropsList().isEmpty()) {
                captureProbeInfoArr[i] = (CaptureProbeInfo) seqAndOligoPropsInfo.getOligoPropsList().get(0);
            }

            primerLists[i] = seqAndOligoPropsInfo.getPrimerPairPropsList();

            // The record's analysis type is copied so each set can map it per sequence and
            // feature.
            analysisType[i] = seqAndOligoPropsInfo.getAnalysisType();
        }

        multiplexSetSearch_WithSNP(accNoArr, seqNoArr, featureNoArr, errMsgArr, captureProbeInfoArr, primerLists, len, analysisType);
    }

    /**
     * Turns each sequence's wild and mutant probes into base strings, runs MultiplexingOligoAlgo,
     * and stores up to AlternateOligoCount + 1 result sets as rows of one PPMasterSet. Per set and
     * sequence it records the chosen probes, statuses keyed "seqNo_featureNo" and remapped
     * primers; then it sorts the rows, checks the first, and saves the master set and primers.
     */
    public void multiplexSetSearch_WithSNP(String[] accNoArr, int[] seqNoArr, int[] featureNoArr,
            String[] errMsgArr, CaptureProbeInfo[] captureProbeInfoArr,
            List[] primerLists, int len, int[] analysisType) throws Exception {
        itsSearchPrgModel.setAccNoArr(accNoArr);
        itsSearchPrgModel.setProcessType(1);

        List[] wildProbesArr = new List[len];
        List[] mutProbesArr = new List[len];

        // Each wild probe's mutants stay together in order: 2 wild probes with 2 mutants each give
        // wild [W0, W1] and mutants [M0, M1, M2, M3], so mutant i * 2 starts wild i's run.
        for (int i = 0; i < captureProbeInfoArr.length; i++) {
            List wildProbesList = new ArrayList();
            List mutProbesList = new ArrayList();

            CaptureProbeInfo captureProbeInfoObj = captureProbeInfoArr[i];
            List wildPropsList
                    = captureProbeInfoObj.getWildProbesList();
            List mutPropsList
                    = captureProbeInfoObj.getMutantProbesList();

            if (!wildPropsList.isEmpty()) {
                int numMutProbesPerWild
                        = mutPropsList.size()
                        / wildPropsList.size();

                int mutProbeIndex = 0;

                for (int wildPropsIndex = 0;
                        wildPropsIndex < wildPropsList.size();
                        wildPropsIndex++) {

                    Probe tempProbe
                            = (Probe) wildPropsList.get(wildPropsIndex);

                    wildProbesList.add(tempProbe.getBases());

                    for (int mutPropsIndex = 0;
                            mutPropsIndex < numMutProbesPerWild;
                            mutPropsIndex++) {
                        tempProbe
                                = (Probe) mutPropsList.get(mutProbeIndex);
                        mutProbesList.add(tempProbe.getBases());
                        mutProbeIndex++;
                    }
                }
            }
            wildProbesArr[i] = wildProbesList;
            mutProbesArr[i] = mutProbesList;
        }
        
        // Example with a progress maximum of 3000: with amplification round(3000 / 1.5) = 2000,
        // without it round(1.8 * 3000) = 5400.
        int progressMultiplier;
        if (itsParameter.isPrimerAmplificationChecked()) {
            progressMultiplier
                    = (int) Math.round((float) itsSearchPrgModel.getMaxValue()
                    / (float) (1.5));
        } else {
            progressMultiplier = Math.round(1.8f * itsSearchPrgModel.getMaxValue());
        }

        // Passed negated, e.g. a setting of 9 becomes -9.
        float multiplexDGlimit = -itsProbeParameter.getMultiplexDGlimit();

        MultiplexingOligoAlgo multiplexingAlgoObj
                = new MultiplexingOligoAlgo(wildProbesArr,
                        mutProbesArr, itsRConds,
                        100,
                        multiplexDGlimit,
                        itsProgressManager.
                        getDefaultProgressModel(progressMultiplier, 2));

        List results = multiplexingAlgoObj.getFinalResults();

        int masterNo;
        // With isMultiplex the caller's master set number is reused; otherwise the multiplex
        // module supplies the next one.
        if (isMultiplex) {
            masterNo = itsMasterSetNo;
        } else {
            masterNo = DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
        }

        PPMasterSet masterSetObj
               = new PPMasterSet(masterNo,
                        itsProbeParameter.getMultiplexSetName());

        // The stored search type is 3 with primer amplification and 4 without.
        if (itsParameter.isPrimerAmplificationChecked()) {
            masterSetObj.setSearchType(3);
        } else {
            masterSetObj.setSearchType(4);
        }

        int maxErrMsgs = 0;

        if (results.size() > 0) {
            ArrayList[] allPrimerPairsArr = new ArrayList[len];

            // At most AlternateOligoCount + 1 sets, e.g. 3 for count 2 and 10 results; fewer
            // results give fewer sets.
            int limit = Math.min(itsProbeParameter.getAlternateOligoCount() + 1,
                    results.size());
            for (int k = 0; k < limit; k++) {

                MultiplexSetOligo multiplexSetProbesObj
                        = (MultiplexSetOligo) results.get(k);
                int[] oligoIndexArr
                        = multiplexSetProbesObj.getOligoIndexArr();

                int maxSeqPassed = 0;

                PPMasterSet.SetInfo setInfoObj = masterSetObj.createSet();

                float score = 0;                

                for (int x = 0; x < captureProbeInfoArr.length; x++) {
                    int seqNo = seqNoArr[x];
                    int featureNo = featureNoArr[x];
                    
                    CaptureProbeInfo firstPrimerProbeInfo
                            = captureProbeInfoArr[x];
                    
                    List wildProbesList
                            = firstPrimerProbeInfo.getWildProbesList();
                    List mutProbesList
                            = firstPrimerProbeInfo.getMutantProbesList();

                    float rating = 0;
                    
                    // The first set lists each sequence and feature once in the master set and
                    // starts that sequence's pair list. allPrimerPairsArr[x] then collects pairs
                    // across all sets, so a pair used by several sets is stored once.
                    if (k == 0) {
                        masterSetObj.getSeqList().add(new Integer(
                                seqNo));
                        masterSetObj.getSeqFeaturesList().add(new Integer(featureNo));
                        allPrimerPairsArr[x] = new ArrayList();
                    }

                    // -1 in oligoIndexArr means this sequence has no probe in the set.
                    if (oligoIndexArr[x] != -1) {
                        CaptureProbe firstPrimerProbe
                                = (CaptureProbe) ((CaptureProbe) wildProbesList.
                                        get(oligoIndexArr[x])).clone();

                        firstPrimerProbe.setMasterSetNo(masterSetObj.
                                getMSetNo());
                        firstPrimerProbe.setSetNo(setInfoObj.getSetNo());
                        firstPrimerProbe.setSeqNo(seqNo);
                        firstPrimerProbe.setFeatureNo(featureNo);
                        firstPrimerProbe.setChecked(1);

                        // rating restarts at 0 for each sequence, so it is this wild probe's
                        // rating alone; the mutant's rating is not added.
                        rating = rating + firstPrimerProbe.getRating();
                        setInfoObj.
                                getCaptureProbeList().
                                add(firstPrimerProbe);
                        // Reads the first mutant in the wild probe's contiguous run of mutants.
                        CaptureProbe secondPrimerProbe
                                = (CaptureProbe) ((CaptureProbe) mutProbesList.
                                        get(oligoIndexArr[x] * (mutProbesList.size()
                                        / wildProbesList.size()))).clone();

                        // Example for the mutant read above: 3 wild and 6 mutants give 2 per wild,
                        // so wild index 2 reads mutant 4.
                        secondPrimerProbe.setMasterSetNo(masterSetObj.
                                getMSetNo());
                        secondPrimerProbe.setSetNo(setInfoObj.getSetNo());
                        secondPrimerProbe.setSeqNo(seqNo);
                        secondPrimerProbe.setFeatureNo(featureNo);
                        secondPrimerProbe.setChecked(1);

                        setInfoObj.
                                getCaptureProbeList().
                                add(secondPrimerProbe);

                        
                        // Remaps the wild probe's pair indices into allPrimerPairsArr[x] in
                        // first-seen order, and the mutant gets the same set. Each pair's feature
                        // number is set on the pair object taken from primerLists[x].
                        if (itsParameter.isPrimerAmplificationChecked()) {
                            TreeSet pindexSet = firstPrimerProbe.getPrimerIndexSet();
                            TreeSet trimmedP = new TreeSet();
                            Iterator iter = pindexSet.iterator();
                            while (iter.hasNext()) {
                                int index = ((Integer) iter.next()).intValue();
                                
                                PrimerPair pairObj = (PrimerPair) primerLists[x].
                                        get(index);
                                pairObj.setFeatureNo(featureNo);
                                
                                int trimmedIndex= allPrimerPairsArr[x].indexOf(pairObj);
                                if(trimmedIndex>=0){
                                    trimmedP.add(new Integer(trimmedIndex));
                                }else{
                                    allPrimerPairsArr[x].add(pairObj);
                                    trimmedP.add(new Integer(allPrimerPairsArr[x].size() - 1));
                                }
                                
                            }
                            
                            firstPrimerProbe.setPrimerIndexSet(trimmedP);
                            secondPrimerProbe.setPrimerIndexSet(trimmedP);
                            // The smallest remapped index is selected for both probes and sets the
                            // sequence's primer status; an empty set gives status entry 3.
                            if (!trimmedP.isEmpty()) {
                                int selectedPrimer = ((Integer) trimmedP.first()).intValue();
                                firstPrimerProbe.setSelectedPrimer(
                                        selectedPrimer);
                                secondPrimerProbe.setSelectedPrimer(
                                        selectedPrimer);

                                PrimerPair primerPairObj
                                        = (PrimerPair) allPrimerPairsArr[x].
                                                get(selectedPrimer);

                                setInfoObj.getSeqPrimerStatusMap().
                                        put(seqNo + "_" + featureNo,
                                                MultiplexViewUtil.getStatus(primerPairObj.getPairRating()));
                            } else {
                                setInfoObj.getSeqPrimerStatusMap().
                                        put(seqNo + "_" + featureNo,
                                                IAppParameters.SEARCH_STATUS[3]);
                            }
                        } else {
                            setInfoObj.getSeqPrimerStatusMap().
                                    put(seqNo + "_" + featureNo, IAppParameters.SEARCH_STATUS[0]);
                        }

                        
                        // The set score sums only the sequences that have a probe in this set.
                        score = score + rating;

                        setInfoObj.getSeqProbeStatusMap().
                                put(seqNo + "_" + featureNo, MultiplexViewUtil.getStatus(rating));
                        setInfoObj.getAnalysisTypeMap().
                                put(seqNo + "_" + featureNo, new Integer(analysisType[x]));
                        
                        // Counts sequences with a probe in this set.
                        maxSeqPassed++;

                        if (itsAnalysisType == 2) {
                            setInfoObj.getSeqErrorMap().
                                    put(seqNo + "_" + featureNo, errMsgArr[x]);
                        }
                    } else { // No Capture Probe-Primer available from this seqNo

                        setInfoObj.getSeqProbeStatusMap().
                                put(seqNo + "_" + featureNo, IAppParameters.SEARCH_STATUS[3]);
                        setInfoObj.getSeqPrimerStatusMap().
                                put(seqNo + "_" + featureNo, IAppParameters.SEARCH_STATUS[0]);

                        // A sequence without wild probes reports its stored analysis message; one
                        // with probes the algorithm left out reports "Failed in multiplexing".
                        // Errors are counted in the first set only, so maxErrMsgs is the number of
                        // sequences missing from it.
                        if (wildProbesList.size() == 0) {
                            setInfoObj.getSeqErrorMap().
                                    put(seqNo + "_" + featureNo, errMsgArr[x]);
                        } else {
                            setInfoObj.getSeqErrorMap().
                                    put(seqNo + "_" + featureNo, "Failed in multiplexing");
                        }
                        setInfoObj.getAnalysisTypeMap().
                                put(seqNo + "_" + featureNo, new Integer(analysisType[x]));
                        if(k==0){
                            maxErrMsgs++;
                        }
                    }
                }

                // Format then parse rounds to one decimal. The average divides by every sequence,
                // including those without a probe: ratings 80 and 70 over 3 sequences give 50.0,
                // and 73.46 becomes 73.5.
                DecimalFormat df = new DecimalFormat("###0.#;-##0.#");

                float avgScore = score / captureProbeInfoArr.length;
                
                    
                Number number = df.parse(df.format(avgScore));
                avgScore = number.floatValue();

                float crossDimer = multiplexSetProbesObj.getCrossDimer();                                
                number = df.parse(df.format(crossDimer));
                crossDimer = number.floatValue();

                setInfoObj.setSearchStatus(MultiplexViewUtil.getStatus(avgScore));
                setInfoObj.setRating(avgScore);
                setInfoObj.setCrossDimer(crossDimer);
                setInfoObj.setMaxSeqPassed(maxSeqPassed);
            }

            // The row that the comparator sorts first is marked checked.
            MultiplexRowComparator multiplexRowComparatorObj = new MultiplexRowComparator();
            Collections.sort(masterSetObj.getSetList(),
                    multiplexRowComparatorObj);

            PPMasterSet.SetInfo firstRow
                    = (PPMasterSet.SetInfo)masterSetObj.getSetList().get(0);

            firstRow.setChecked(1);

            // The error count is replaced by the number of sequences missing from the first set.
            itsSearchPrgModel.setNumErrorMsgs(maxErrMsgs);
            
            DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSetObj);
            
            if (itsParameter.isPrimerAmplificationChecked()) {
                
                // Primer lists are saved per sequence and feature under the master set number.
                for(int i=0;i<allPrimerPairsArr.length;i++){
                    DBModuleFactory.getPPlexPrimerModule().add(allPrimerPairsArr[i],masterSetObj.getMSetNo(), seqNoArr[i], featureNoArr[i]);
                }                
                
            }
        } else { // All Multiplexing Failed
                        
            // No set found: one row marks every sequence failed, with its analysis message when it
            // had no wild probes and "Failed in multiplexing" otherwise, and every sequence counts
            // as an error.
            PPMasterSet.SetInfo firstRow = masterSetObj.createSet();

            firstRow.setChecked(1);
            firstRow.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
            for (int i = 0; i < captureProbeInfoArr.length; i++) {
                int seqNo = seqNoArr[i];
                int featureNo = featureNoArr[i];
                masterSetObj.getSeqList().add(new Integer(seqNo));
                masterSetObj.getSeqFeaturesList().add(new Integer(featureNo));

                CaptureProbeInfo firstPrimerProbeInfo = captureProbeInfoArr[i];
                List wildList = firstPrimerProbeInfo.getWildProbesList();

                firstRow.getSeqProbeStatusMap().
                        put(seqNo+"_"+featureNo, IAppParameters.SEARCH_STATUS[3]);

                firstRow.getSeqPrimerStatusMap().
                        put(seqNo+"_"+featureNo, IAppParameters.SEARCH_STATUS[0]);

                if (wildList.size() == 0) {
                    firstRow.getSeqErrorMap().
                            put(seqNo+"_"+featureNo, errMsgArr[i]);
                } else {
                    firstRow.getSeqErrorMap().
                            put(seqNo+"_"+featureNo, "Failed in multiplexing");
                }
                firstRow.getAnalysisTypeMap().
                        put(seqNo+"_"+featureNo, new Integer(analysisType[i]));
            }
            itsSearchPrgModel.setNumErrorMsgs(masterSetObj.getSeqList().size());

            DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSetObj);
        }
    }

    /**
     * Non-SNP counterpart of the flattening above. Each row and message array is taken from the
     * record as stored, so rows from eval or manual records can be narrower than
     * itsNumOligoLengths; the set search falls back to column 0 for them under analysis type 2.
     */
    public void multiplexSetSearchUsingInfoList_WithoutSNP()
            throws Exception {

        if (isNo_SelSequences_To_Design
                && itsAnalysisType == 2) {
            itsSeqAndOligoPropsInfoList = itsSeqAndOligoPropsInfoList_Eval;
        }

        int len = itsSeqAndOligoPropsInfoList.size();

        String[] accNoArr = new String[len];
        int[] seqNoArr = new int[len];
        String[][] errMsgArr = new String[len][itsNumOligoLengths];
        List[] primerLists = new ArrayList[len];
        CaptureProbeInfo[][] captureProbeInfoArr
                = new CaptureProbeInfo[len][itsNumOligoLengths];
        int[] analysisType = new int[len];

        for (int i = 0; i < itsSeqAndOligoPropsInfoList.size(); i++) {
            SeqAndOligoPropsInfo seqAndOligoPropsInfo
                    = (SeqAndOligoPropsInfo) itsSeqAndOligoPropsInfoList.get(i);

            accNoArr[i] = seqAndOligoPropsInfo.getSeqAccNo();
            seqNoArr[i] = seqAndOligoPropsInfo.getSeqNo();

            errMsgArr[i] = seqAndOligoPropsInfo.getAnalysisErrorMsgArr();

            if (!seqAndOligoPropsInfo.getOligoPropsList().isEmpty()) {
                captureProbeInfoArr[i]
                        = (CaptureProbeInfo[]) seqAndOligoPropsInfo.
                        getOligoPropsList().get(0);
            }

            primerLists[i] = seqAndOligoPropsInfo.getPrimerPairPropsList();

            analysisType[i] = seqAndOligoPropsInfo.getAnalysisType();
        }

        multiplexSetSearch_WithoutSNP(accNoArr, seqNoArr, errMsgArr, captureProbeInfoArr, primerLists, len, analysisType);
    }

    /**
     * Runs MultiplexingProbesAlgo once per length column over each sequence's candidate bases,
     * merges all results into a TreeSet ordered by their natural ordering, and stores up to
     * AlternateOligoCount + 1 of them as rows of one PPMasterSet. Every status key uses feature
     * -1.
     */
    public void multiplexSetSearch_WithoutSNP(String[] accNoArr, int[] seqNoArr,
            String[][] errMsgArr,
            CaptureProbeInfo[][] captureProbeInfoArr,
            List[] primerLists, int len, int[] analysisType) throws Exception {

        // Fixed feature number for sequences without mutations; keys read like "42_-1", and the
        // primer save below also passes -1.
        int featureNo=-1;
        
        itsSearchPrgModel.setAccNoArr(accNoArr);
        itsSearchPrgModel.setProcessType(1);

        // A TreeSet drops results that compare equal, across all lengths, and gives all of them
        // one order.
        TreeSet results = new TreeSet();

        List[] primerPairsArr;

        int lengthIndex = 0;

        // A new candidate array per length; each run sees only that length's column of every row.
        for (int length = 0; length < itsNumOligoLengths; length++) {
            primerPairsArr = new List[len];            

            for (int seqIndex = 0; seqIndex < len; seqIndex++) {
                
                // In analysis type 2, a sequence with fewer columns reads column 0. Example: with
                // 6 lengths and an eval row of width 1, length 3 reads column 0. The algorithm
                // below is given the length itself as the sets' offset.
                lengthIndex = length;
                if (itsAnalysisType == 2
                        && captureProbeInfoArr[seqIndex].length - 1 < lengthIndex) {
                    lengthIndex = 0;
                }
                
                CaptureProbeInfo captureProbeInfopArrObj
                        = captureProbeInfoArr[seqIndex][lengthIndex];
                
                List probesList = captureProbeInfopArrObj.getProbesList();
                List oligoCandidatesList = new ArrayList();

                // A single probe is repeated AlternateOligoCount + 1 times, e.g. three copies for
                // count 2; the lookup below reads index 0 for such lists, whatever index the
                // algorithm chose.
                if (probesList.size() == 1) {
                    for (int index = 0; index < itsProbeParameter.
                            getAlternateOligoCount() + 1; index++) {
                        oligoCandidatesList.add(((CaptureProbe) probesList.get(0)).
                                getBases());
                    }
                } else {
                    for (int index = 0; index < probesList.size(); index++) {                        
                        oligoCandidatesList.add(((CaptureProbe) probesList.get(index)).
                                getBases());
                    }
                }
                primerPairsArr[seqIndex] = oligoCandidatesList;
            }

            // Integer division. Example with maximum 3000 and 5 lengths: with amplification 3000 /
            // round(12.5) = 3000 / 13 = 230, without it 3000 / 5 = 600.
            int progressMultiplier;
            if (itsParameter.isPrimerAmplificationChecked()) {
                progressMultiplier = itsSearchPrgModel.getMaxValue() / Math.round(2.5f * itsNumOligoLengths);
            } else {
                progressMultiplier = itsSearchPrgModel.getMaxValue() / itsNumOligoLengths;
            }

            // Negated as in the SNP set search.
            float multiplexDGlimit = -itsProbeParameter.getMultiplexDGlimit();

            MultiplexingProbesAlgo multiplexingAlgoObj
                    = new MultiplexingProbesAlgo(primerPairsArr,
                            itsRConds, 50,
                            length,
                            multiplexDGlimit,
                            itsProgressManager.
                            getDefaultProgressModel(
                                    progressMultiplier, 2));

            List temp_results = multiplexingAlgoObj.getFinalResults();
            // Results from all lengths collect in one set before any are stored.
            results.addAll(temp_results);
        }

        int masterNo;
        if (isMultiplex) {
            masterNo = itsMasterSetNo;
        } else {
            masterNo = DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
        }

        PPMasterSet masterSetObj
                = new PPMasterSet(masterNo,
                        itsProbeParameter.getMultiplexSetName());

        // The stored search type is 5 with primer amplification and 6 without.
        if (itsParameter.isPrimerAmplificationChecked()) {
            masterSetObj.setSearchType(5);
        } else {
            masterSetObj.setSearchType(6);
        }
        int maxErrMsgs = 0;
        List resultList = new ArrayList();
        // Copies the TreeSet into a list in its sorted order so results can be read by index.
        resultList.addAll(results);

        if (resultList.size() > 0) {
            ArrayList[] resPrimerArr = new ArrayList[len];

            int limit = Math.min(itsProbeParameter.getAlternateOligoCount() + 1,
                    resultList.size());
            for (int k = 0; k < limit; k++) {
                MultiplexSetProbes multiplexSetProbesObj
                        = (MultiplexSetProbes) resultList.get(k);
                int[] oligoIndexArr
                        = multiplexSetProbesObj.getOligoIndexArr();

                int maxSeqPassed = 0;

                PPMasterSet.SetInfo setInfoObj = masterSetObj.createSet();
                int setNo = setInfoObj.getSetNo();

                float score = 0;

                for (int x = 0; x < seqNoArr.length; x++) {
                    int seqNo = seqNoArr[x];
                    // The set's length offset selects the column; under analysis type 2 a row
                    // narrower than that offset uses column 0.
                    int lengthOffset = multiplexSetProbesObj.getLengthOffset();

                    if (itsAnalysisType == 2
                            && captureProbeInfoArr[x].length - 1 < lengthOffset) {
                        lengthOffset = 0;
                    }

                    List probesList = captureProbeInfoArr[x][lengthOffset].getProbesList();

                    float rating = 0;

                    // The first set lists each sequence once in the master set and starts its pair
                    // list, shared by all later sets.
                    if (k == 0) {
                        masterSetObj.getSeqList().add(new Integer(seqNo));
                        masterSetObj.getSeqFeaturesList().add(new Integer(featureNo));
                        resPrimerArr[x] = new ArrayList();
                    }

                    if (oligoIndexArr[x] != -1) {
                        CaptureProbe probe = null;

                        // Single-probe rows always take index 0, matching the repeated candidates
                        // built above.
                        if (probesList.size() == 1) {
                            probe
                                    = (CaptureProbe) ((CaptureProbe) probesList.get(0)).clone();
                        } else {
                            probe
                                    = (CaptureProbe) ((CaptureProbe) probesList.
                                            get(oligoIndexArr[x])).clone();
                        }

                        probe.setMasterSetNo(masterNo);
                        probe.setSetNo(setNo);
                        probe.setSeqNo(seqNo);
                        probe.setChecked(1);

                        rating = rating + probe.getRating();
                        setInfoObj.
                                getCaptureProbeList().
                                add(probe);

                        // Pair indices are remapped into resPrimerArr[x] in first-seen order, as
                        // in the SNP set search; the smallest remapped index becomes the selected
                        // pair.
                        if (itsParameter.isPrimerAmplificationChecked()) {
                            TreeSet pIndexes = probe.getPrimerIndexSet();
                            TreeSet pIndexes2 = new TreeSet();

                            Iterator iter = pIndexes.iterator();
                            while (iter.hasNext()) {
                                int index
                                        = ((Integer) iter.next()).intValue();
                                PrimerPair primerPairObj
                                        = (PrimerPair) primerLists[x].get(index);

                                int newIndex = resPrimerArr[x].
                                        indexOf(primerPairObj);
                                if (newIndex >= 0) {
                                    pIndexes2.add(new Integer(newIndex));
                                } else {
                                    resPrimerArr[x].
                                            add(primerPairObj);
                                    pIndexes2.add(new Integer(
                                            resPrimerArr[x].
                                            size() - 1));
                                }
                            }
                            probe.setPrimerIndexSet(pIndexes2);
                            if (!pIndexes2.isEmpty()) {
                                int selectedPrimer
                                        = ((Integer) pIndexes2.first()).intValue();

                                probe.setSelectedPrimer(selectedPrimer);

                                PrimerPair primerPairObj
                                        = (PrimerPair) resPrimerArr[x].
                                        get(selectedPrimer);

                                setInfoObj.getSeqPrimerStatusMap().
                                        put(seqNo+"_"+featureNo,
                                        MultiplexViewUtil.getStatus(primerPairObj.getPairRating()));
                            } else {
                                setInfoObj.getSeqPrimerStatusMap().
                                        put(seqNo +"_"+featureNo,
                                        IAppParameters.SEARCH_STATUS[3]);
                            }
                        } else {
                            setInfoObj.getSeqPrimerStatusMap().
                                    put(seqNo +"_"+featureNo,
                                    IAppParameters.SEARCH_STATUS[0]);
                        }
                        score = score + rating;
                        setInfoObj.getSeqProbeStatusMap().
                                put(seqNo+"_"+featureNo, MultiplexViewUtil.getStatus(rating));
                        setInfoObj.getAnalysisTypeMap().
                                put(seqNo+"_"+featureNo,
                                new Integer(analysisType[x]));

                        maxSeqPassed++;

                        // Analysis type 2 also stores the column's message for a passing sequence,
                        // skipping null entries.
                        if (itsAnalysisType == 2) {
                            lengthOffset = multiplexSetProbesObj.getLengthOffset();

                            if (errMsgArr[x].length - 1 < lengthOffset) {
                                lengthOffset = 0;
                            }

                            if (errMsgArr[x][lengthOffset] != null) {
                                setInfoObj.getSeqErrorMap().
                                        put(seqNo+"_"+featureNo,
                                        errMsgArr[x][lengthOffset]);
                            }
                        }
                    } else { // No Capture Probe-Primer available from this seqNo
                        setInfoObj.getSeqProbeStatusMap().
                                put(seqNo+"_"+featureNo,
                                IAppParameters.SEARCH_STATUS[3]);
                        setInfoObj.getSeqPrimerStatusMap().
                                put(seqNo+"_"+featureNo,
                                IAppParameters.SEARCH_STATUS[0]);

                        lengthOffset = multiplexSetProbesObj.getLengthOffset();

                        if (itsAnalysisType == 2
                                && errMsgArr[x].length - 1 < lengthOffset) {
                            lengthOffset = 0;
                        }

                        // A sequence whose column had no probes reports that column's message when
                        // one exists; one with probes the algorithm did not use reports "Failed in
                        // multiplexing". Errors are counted in the first set only.
                        if (probesList.size() == 0) {
                            if (errMsgArr[x][lengthOffset] != null) {
                                setInfoObj.getSeqErrorMap().
                                        put(seqNo+"_"+featureNo,
                                        errMsgArr[x][lengthOffset]);
                            }
                        } else {
                            setInfoObj.getSeqErrorMap().
                                    put(seqNo+"_"+featureNo,
                                    "Failed in multiplexing");
                        }
                        setInfoObj.getAnalysisTypeMap().
                                put(seqNo+"_"+featureNo,
                                new Integer(analysisType[x]));
                        
                        if(k==0){
                            maxErrMsgs++;
                        }
                    }
                }

                DecimalFormat df = new DecimalFormat("###0.#;-##0.#");

                // rounds the values to one decimal place
                float avgScore = (float) (score / captureProbeInfoArr.length);
                // Example: a score of 150 over 4 sequences gives 37.5.
                Number number = df.parse(df.format(avgScore));
                avgScore = number.floatValue();

                float crossDimer = multiplexSetProbesObj.getCrossDimer();
                number = df.parse(df.format(crossDimer));
                crossDimer = number.floatValue();

                setInfoObj.setSearchStatus(MultiplexViewUtil.getStatus(avgScore));

                setInfoObj.setRating(avgScore);
                setInfoObj.setCrossDimer(crossDimer);
                setInfoObj.setMaxSeqPassed(maxSeqPassed);
            }

            MultiplexRowComparator multiplexRowComparatorObj = new MultiplexRowComparator();

            // Rows the comparator ranks equal collapse to the first one added before the list is
            // rebuilt and sorted; two sets of equal rank leave one row.
            TreeSet treeRows = new TreeSet(multiplexRowComparatorObj);
            treeRows.addAll(masterSetObj.getSetList());

            masterSetObj.getSetList().clear();
            masterSetObj.getSetList().addAll(treeRows);

            Collections.sort(masterSetObj.getSetList(), multiplexRowComparatorObj);

            PPMasterSet.SetInfo firstRow
                    = (PPMasterSet.SetInfo) masterSetObj.getSetList().
                    get(0);

            // The row sorted first is marked checked.
            firstRow.setChecked(1);

            itsSearchPrgModel.setNumErrorMsgs(maxErrMsgs);
            
            DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSetObj);

            // Pair lists are saved per sequence under the master set with feature -1; the loop
            // bound equals len.
            if (itsParameter.isPrimerAmplificationChecked()) {
                for (int i = 0; i < primerLists.length; i++) {
                    DBModuleFactory.getPPlexPrimerModule().
                            add(resPrimerArr[i], masterSetObj.getMSetNo(), seqNoArr[i], -1);
                }
            }
        } else { // All Multiplexing Failed
            // No set found: one failed row; each sequence reports its column 0 message, or "Failed
            // in multiplexing" when that is null or blank, and every sequence counts as an error.
            PPMasterSet.SetInfo firstRow = masterSetObj.createSet();

            firstRow.setChecked(1);
            firstRow.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
            for (int i = 0; i < captureProbeInfoArr.length; i++) {
                int seqNo = seqNoArr[i];
                masterSetObj.getSeqList().add(new Integer(seqNo));
                masterSetObj.getSeqFeaturesList().add(new Integer(featureNo));
                
                firstRow.getSeqProbeStatusMap().
                        put(seqNo +"_"+featureNo, IAppParameters.SEARCH_STATUS[3]);

                firstRow.getSeqPrimerStatusMap().
                        put(seqNo+"_"+featureNo, IAppParameters.SEARCH_STATUS[0]);

                if (errMsgArr[i][0] == null || errMsgArr[i][0].trim().length() <= 0) {
                    firstRow.getSeqErrorMap().
                            put(seqNo +"_"+featureNo, "Failed in multiplexing");
                } else {
                    firstRow.getSeqErrorMap().
                            put(seqNo +"_"+featureNo, errMsgArr[i][0]);
                }
                firstRow.getAnalysisTypeMap().
                        put(seqNo+"_"+featureNo, new Integer(analysisType[i]));
            }
            itsSearchPrgModel.setNumErrorMsgs(masterSetObj.getSeqList().size());
            
            DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSetObj);
        }
    }

    /**
     * Evaluates user-given probe sequences on sequences with mutations. Entry probeSeqCount of the
     * eval parameters' probe list belongs to the sequence at the same position. A sequence gets a
     * bare record for an empty entry, a non-homologous record when the probe is not found, or an
     * analysed and optionally primer-grouped record.
     */
    public void manualSearch_WithSNP() {

        try {
            Thread.sleep(200);

            int i = -1;
            int len = itsSelSeqInfoList.size();
            List[] primerLists = new List[len];
            int[] seqNoArr = new int[len];
            String[] accNoArr = new String[len];
            
            int probeSeqCount = -1;
            Iterator iter = itsSelSeqInfoList.iterator();
            
            while (iter.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                i++;
                probeSeqCount++;
                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iter.next();
                setSelectedSeqInfo(selSeqInfo);
                
                int featureNo=selSeqInfo.getFeatureNo();
                seqNoArr[i] = selSeqInfo.getSeqNo();
                accNoArr[i] = selSeqInfo.getAccNo();
            
                // Full sequence: unlike search(), no mutation window is cut here, and the mutation
                // keeps its full-sequence positions.
                String seq = getSeqFromDB(selSeqInfo.getSeqNo());

                // No cross-homology lookup for the probe here, so the avoid list stays empty.
                List allUniqueCHomologousStrs = new ArrayList();
                
                RSMutation rsMutationObj = DBModuleFactory.getRSMutationModule().getFeatureObject(selSeqInfo.getSeqNo(), selSeqInfo.getFeatureNo());                

                setSearchOption( rsMutationObj, seq.length());
                
                AvoidRegions avoidRegions = new DefaultAvoidRegions();
                avoidRegions.addAvoidedRegions(0,
                        allUniqueCHomologousStrs);

                int seqLen = selSeqInfo.getSeqLength();

                SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
                
                seqAndOligoPropsInfo.setFeatureNo(featureNo);
                
                // isProbeSeqExist also sets the sense or antisense output flags and may replace
                // the list entry, so the entry read next is the form found in the sequence.
                if (isProbeSeqExist(seq, probeSeqCount)) {
                    String evalProbeSeq
                            = ((EvalCaptureProbeParameters) itsProbeParameter).
                            getProbeSeqList().
                            get(probeSeqCount).
                            toString();

                    // An empty entry adds a record with only the feature, sequence number and
                    // accession, skips analysis, and is not counted as processed.
                    if (evalProbeSeq.equals("")) {
                        seqAndOligoPropsInfo.setSeqAccNo(selSeqInfo.
                                getAccNo());
                        seqAndOligoPropsInfo.setSeqNo(selSeqInfo.getSeqNo());
                        
                        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
                        continue;
                    }

                    CaptureProbeAnalysis captureProbeAnalysis
                            = new CaptureProbeAnalysis(seq, rsMutationObj,
                                    itsProgressManager.
                                    getDefaultProgressModel(seqLen, 0),
                                    itsProbeParameter, itsRConds, selSeqInfo,
                                    avoidRegions);
                    // Marks the analysis as an evaluation of the given bases before it runs.
                    captureProbeAnalysis.setIsEvalAnalysis(true);
                    captureProbeAnalysis.setEvalProbeBases(evalProbeSeq);

                    captureProbeAnalysis.search();

                    captureProbeAnalysis.createCaptureProbeObjects();

                    if (itsSearchPrgModel.getContinueSearch()
                            && captureProbeAnalysis.getNumErrorMsg() != 0) {
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
                    }

                    CaptureProbeInfo captureProbeInfoObj
                            = captureProbeAnalysis.getCaptureProbeInfoObj();

                    // No wild probe, or cancelled: the record carries the analysis message and the
                    // sequence counts as processed.
                    if (captureProbeInfoObj.getWildProbesList().isEmpty()
                            || !itsSearchPrgModel.getContinueSearch()) {
                        // No Capture Probe available

                        updateSeqAndOligoPropsInfoList(captureProbeInfoObj,
                                primerLists[i], captureProbeAnalysis,
                                selSeqInfo.getSeqNo(), selSeqInfo.getFormattedAccNo(),
                                captureProbeAnalysis.getErrorMsg());
                        itsSearchPrgModel.incrementNumSeqsProcessed(1);
                    } else {
                        // Reset before grouping, since the wild probes will store indices into it.
                        itsSelectedPrimerList = new ArrayList();

                        if (itsParameter.isPrimerAmplificationChecked()) {
                            String seqPPair = getSeqFromDB(selSeqInfo.getSeqNo());
                            List allUniqueCHomologousStrs2 = new ArrayList();
                            // Reached through execute() only with sequence type 0, so there this
                            // lookup is skipped and the primer avoid list stays empty.
                            if (itsProbeParameter.getSequenceType() == 1
                                    && itsPrimerParameter.isAvoidCHomology()) {
                                allUniqueCHomologousStrs2
                                        = DBModuleFactory.getBlastModuleInstance().
                                        getCHomologySeqList(itsSelSeqInfo.
                                                getSeqNo());
                            }
                            AvoidRegions avoidRegions2 = new DefaultAvoidRegions();
                            avoidRegions2.addAvoidedRegions(0,
                                    allUniqueCHomologousStrs2);

                            PPlexPrimerAnalysis pPlexPrimerAnalysis
                                    = new PPlexPrimerAnalysis(seqPPair, rsMutationObj,
                                            itsProgressManager.
                                            getDefaultProgressModel(seqLen, 1),
                                            itsPrimerParameter, itsRConds, selSeqInfo,
                                            avoidRegions2, new TemplateStruct());
                            pPlexPrimerAnalysis.setPrimerForCaptureProbe(true);
                            pPlexPrimerAnalysis.search();
                            if (itsSearchPrgModel.getContinueSearch()
                                    && pPlexPrimerAnalysis.getNumErrorMsg() != 0) {
                                itsSearchPrgModel.incrementNumErrorMsgs(1);
                            }

                            List primerList = pPlexPrimerAnalysis.genResultData();

                            // No pairs or cancelled: the record carries the primer analysis
                            // message, and continue skips the shared record below.
                            if (primerList.isEmpty()
                                    || !itsSearchPrgModel.getContinueSearch()) {
                                updateSeqAndOligoPropsInfoList(captureProbeInfoObj,
                                        primerLists[i], captureProbeAnalysis,
                                        selSeqInfo.getSeqNo(), selSeqInfo.getFormattedAccNo(),
                                        pPlexPrimerAnalysis.getErrorMsg());
                                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                                continue;

                            } else {
                                group(captureProbeInfoObj, primerList);

                                // Grouping removed every wild probe: the group message with its
                                // rejection count is set on the analysis so the record below
                                // reports it, and primerLists[i] is not filled.
                                if (captureProbeInfoObj.getWildProbesList().isEmpty()) {
                                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                                    itsSearchPrgModel.updateCurrentValue(
                                            itsSelSeqInfo.getSeqLength() / 5);

                                    captureProbeAnalysis.
                                            setErrorMsg(formatSearchErrMsg("Capture Probe-Primer group"));
                                } else {
                                    primerLists[i] = itsSelectedPrimerList;
                                    
                                }

                                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                            }
                        } else {
                            
                            itsSearchPrgModel.incrementNumSeqsProcessed(1);
                        }

                        // With a message set, this eval analysis makes
                        // updateSeqAndOligoPropsInfoList rebuild the info from the eval bases with
                        // status 1.
                        updateSeqAndOligoPropsInfoList(captureProbeInfoObj,
                                primerLists[i], captureProbeAnalysis,
                                selSeqInfo.getSeqNo(), selSeqInfo.getFormattedAccNo(),
                                captureProbeAnalysis.getErrorMsg());
                    }
                } else {
                    // Probe found in neither orientation: progress moves on by the full length,
                    // and a record with the CAPTURE_PROBE_NON_HOMOLOGOUS message and status 1 is
                    // added and counted as processed and as an error.
                    if (!((EvalCaptureProbeParameters) itsProbeParameter).
                            getProbeSeqList().
                            get(probeSeqCount).
                            toString().
                            equals("")) {
                        itsSearchPrgModel.updateCurrentValue(seqLen);
                        updateSeqAndOligoPropsInfoList(((EvalCaptureProbeParameters) itsProbeParameter).
                                getProbeSeqList().
                                get(probeSeqCount).
                                toString(),
                                selSeqInfo.getSeqNo(), selSeqInfo.getFeatureNo(),
                                selSeqInfo.getFormattedAccNo());

                        itsSearchPrgModel.incrementNumSeqsProcessed(1);
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Non-SNP counterpart of manualSearch_WithSNP: each record holds a one-column row and a
     * one-entry message array in place of a single info object.
     */
    public void manualSearch_WithoutSNP() {

        try {
            Thread.sleep(200);

            int i = -1;
            int len = itsSelSeqInfoList.size();
            List[] primerLists = new List[len];
            CaptureProbeInfo[][] captureProbeInfoArr
                    = new CaptureProbeInfo[len][1];
            int[] seqNoArr = new int[len];
            String[] accNoArr = new String[len];

            String[][] errMsgArr = new String[len][1];

            int probeSeqCount = -1;
            Iterator iter = itsSelSeqInfoList.iterator();
            while (iter.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                i++;
                probeSeqCount++;

                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iter.next();
                setSelectedSeqInfo(selSeqInfo);
                
                int featureNo=selSeqInfo.getFeatureNo();
                seqNoArr[i] = selSeqInfo.getSeqNo();
                accNoArr[i] = selSeqInfo.getAccNo();
                            
                String seq = getSeqFromDB(selSeqInfo.getSeqNo());
                List allUniqueCHomologousStrs = new ArrayList();
                // Empty mutation: these sequences are searched in full.
                RSMutation rsMutationObj = new RSMutation();

                if (itsProbeParameter.isAvoidCHomology()) {
                    allUniqueCHomologousStrs
                            = DBModuleFactory.getBlastModuleInstance().
                            getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                }
                setSearchOption(rsMutationObj, seq.length());
                AvoidRegions avoidRegions = new DefaultAvoidRegions();
                avoidRegions.addAvoidedRegions(0,
                        allUniqueCHomologousStrs);

                int seqLen = selSeqInfo.getSeqLength();

                SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
                seqAndOligoPropsInfo.setFeatureNo(featureNo);
                
                if (isProbeSeqExist(seq, probeSeqCount)) {
                    String evalProbeSeq
                            = ((EvalCaptureProbeParameters) itsProbeParameter).
                            getProbeSeqList().
                            get(probeSeqCount).
                            toString();

                    if (evalProbeSeq.equals("")) {
                        seqAndOligoPropsInfo.setSeqAccNo(selSeqInfo.
                                getAccNo());
                        seqAndOligoPropsInfo.setSeqNo(selSeqInfo.getSeqNo());                        

                        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
                        continue;
                    }                    

                    CaptureProbeAnalysis captureProbeAnalysis
                            = new CaptureProbeAnalysis(seq, rsMutationObj,
                                    itsProgressManager.
                                    getDefaultProgressModel(seqLen, 0),
                                    itsProbeParameter, itsRConds, selSeqInfo,
                                    avoidRegions);
                    captureProbeAnalysis.setIsEvalAnalysis(true);
                    captureProbeAnalysis.setEvalProbeBases(evalProbeSeq);

                    captureProbeAnalysis.search();

                    captureProbeAnalysis.createCaptureProbeObjects();

                    if (itsSearchPrgModel.getContinueSearch()
                            && captureProbeAnalysis.getNumErrorMsg() != 0) {
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
                    }

                    CaptureProbeInfo captureProbeInfoObj
                            = captureProbeAnalysis.getCaptureProbeInfoObj();
                    List wildProbesList = new ArrayList();

                    // Only an info object of analysis type 1 counts its probes; otherwise the list
                    // stays empty and the sequence takes the no-probe branch.
                    if (captureProbeInfoObj.getAnalysisType() == 1) {
                        wildProbesList = captureProbeInfoObj.getProbesList();
                    }

                    if (wildProbesList.isEmpty()
                            || !itsSearchPrgModel.getContinueSearch()) {

                        // The row's single column and message are filled before the record is
                        // built.
                        captureProbeInfoArr[i][0]
                                = captureProbeInfoObj;
                        errMsgArr[i][0] = captureProbeAnalysis.getErrorMsg();
                        updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i],
                                primerLists[i], captureProbeAnalysis,
                                selSeqInfo.getSeqNo(), selSeqInfo.getAccNo(),
                                errMsgArr[i]);
                        itsSearchPrgModel.incrementNumSeqsProcessed(1);
                    } else {

                        itsSelectedPrimerList = new ArrayList();

                        if (itsParameter.isPrimerAmplificationChecked()) {
                            String seqPPair = getSeqFromDB(selSeqInfo.getSeqNo());
                            List allUniqueCHomologousStrs2 = new ArrayList();

                            if (itsProbeParameter.getSequenceType() == 1
                                    && itsPrimerParameter.isAvoidCHomology()) {
                                allUniqueCHomologousStrs2
                                        = DBModuleFactory.getBlastModuleInstance().
                                        getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                            }

                            AvoidRegions avoidRegions2 = new DefaultAvoidRegions();
                            avoidRegions2.addAvoidedRegions(0,
                                    allUniqueCHomologousStrs2);

                            PPlexPrimerAnalysis pPlexPrimerAnalysis
                                    = new PPlexPrimerAnalysis(seqPPair, rsMutationObj,
                                            itsProgressManager.
                                            getDefaultProgressModel(seqLen, 1),
                                            itsPrimerParameter, itsRConds, selSeqInfo,
                                            avoidRegions2, new TemplateStruct());
                            pPlexPrimerAnalysis.setPrimerForCaptureProbe(true);
                            pPlexPrimerAnalysis.search();
                            if (itsSearchPrgModel.getContinueSearch()
                                    && pPlexPrimerAnalysis.getNumErrorMsg() != 0) {
                                itsSearchPrgModel.incrementNumErrorMsgs(1);
                            }

                            List primerList = pPlexPrimerAnalysis.genResultData();

                            if (primerList.isEmpty()
                                    || !itsSearchPrgModel.getContinueSearch()) {
                                captureProbeInfoArr[i][0]
                                        = captureProbeInfoObj;
                                errMsgArr[i][0] = pPlexPrimerAnalysis.getErrorMsg();
                                updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i], primerLists[i],
                                        captureProbeAnalysis, selSeqInfo.getSeqNo(), selSeqInfo.getAccNo(), errMsgArr[i]);
                                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                            } else {

                                group(captureProbeInfoObj, primerList);

                                if (captureProbeInfoObj.getAnalysisType() == 1) {
                                    wildProbesList = captureProbeInfoObj.
                                            getProbesList();
                                }

                                // Column 0 is still unset here, but the formatted group message
                                // makes the analysis message non-empty, so
                                // updateSeqAndOligoPropsInfoList_WithoutSNP fills column 0 from
                                // the eval bases; errMsgArr[i][0] stays unset.
                                if (wildProbesList.isEmpty()) {
                                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                                    itsSearchPrgModel.
                                            updateCurrentValue(itsSelSeqInfo.
                                                    getSeqLength() / 5);

                                    captureProbeAnalysis.setErrorMsg(formatSearchErrMsg("Capture Probe-Primer group"));
                                    updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i], primerLists[i],
                                            captureProbeAnalysis, selSeqInfo.getSeqNo(), selSeqInfo.getAccNo(), errMsgArr[i]);
                                } else {
                                    primerLists[i] = itsSelectedPrimerList;
                                    captureProbeInfoArr[i][0]
                                            = captureProbeInfoObj;
                                    errMsgArr[i][0] = captureProbeAnalysis.getErrorMsg();
                                    updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i], primerLists[i],
                                            captureProbeAnalysis, selSeqInfo.getSeqNo(), selSeqInfo.getAccNo(), errMsgArr[i]);
                                }
                                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                            }
                        } else {
                            
                            itsSearchPrgModel.incrementNumSeqsProcessed(1);
                            captureProbeInfoArr[i][0]
                                    = captureProbeInfoObj;
                            errMsgArr[i][0] = captureProbeAnalysis.getErrorMsg();
                            updateSeqAndOligoPropsInfoList_WithoutSNP(captureProbeInfoArr[i], primerLists[i], captureProbeAnalysis,
                                    selSeqInfo.getSeqNo(), selSeqInfo.getAccNo(), errMsgArr[i]);
                        }
                    }
                } else {
                    // Same handling as in the SNP version, using the one-column record built by
                    // the string overload.
                    if (!((EvalCaptureProbeParameters) itsProbeParameter).
                            getProbeSeqList().
                            get(probeSeqCount).
                            toString().
                            equals("")) {
                        itsSearchPrgModel.updateCurrentValue(seqLen);
                        updateSeqAndOligoPropsInfoList_WithoutSNP(((EvalCaptureProbeParameters) itsProbeParameter).
                                getProbeSeqList().
                                get(probeSeqCount).
                                toString(), selSeqInfo.getSeqNo(), selSeqInfo.getAccNo());
                        itsSearchPrgModel.incrementNumSeqsProcessed(1);
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Side effects: sets the sense and antisense output flags on the eval parameters, and on a
     * MultiplexViewUtil.reverseComplement match replaces the list entry, so later reads get the form found in the sequence.
     * Only the probe is upper-cased; seqDB is compared as given.
     */
    protected boolean isProbeSeqExist(String seqDB, int arrIndex) {
        // checks whether the input probe or its complement occurs in the sequence
        String Probebase
                = ((EvalCaptureProbeParameters) itsProbeParameter).
                getProbeSeqList().
                get(arrIndex).
                toString().
                toUpperCase();

        String PairProbebase = MultiplexViewUtil.reverseComplement(Probebase.toUpperCase());

        // The sense form is tried first, so when both forms occur the sense flags are set and the
        // entry is left unchanged.
        if (seqDB.indexOf(Probebase) != -1) {
            itsParameter.getEvalCaptureProbeParameters().
                    setOutputSenseProbe(true);
            itsParameter.getEvalCaptureProbeParameters().
                    setOutputAntiSenseProbe(false);
            return true;
        }
        if (seqDB.indexOf(PairProbebase) != -1) {
            ((EvalCaptureProbeParameters) itsProbeParameter).getProbeSeqList().set(arrIndex, PairProbebase);
            itsParameter.getEvalCaptureProbeParameters().
                    setOutputSenseProbe(false);
            itsParameter.getEvalCaptureProbeParameters().
                    setOutputAntiSenseProbe(true);
            return true;
        }

        return false;
    }

    /**
     * Record for a probe found in neither orientation: the info is built from the entry's bases
     * under the eval orientation flags as they stand, with status 1, the
     * CAPTURE_PROBE_NON_HOMOLOGOUS message and the given feature number.
     */
    public void updateSeqAndOligoPropsInfoList(String evalProbeSeq,
            int userSeqNo, int featureNo, String userAccNo) {
        List oligoPropsInfoList = new ArrayList();

        SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
        seqAndOligoPropsInfo.setFeatureNo(featureNo);

        int evalSeqType = itsParameter.getEvalCaptureProbeParameters().getSequenceType();
        boolean evalIsSenseProbe = itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe();

        CaptureProbeInfo captureProbeInfoObj = createCaptureProbeInfoObj(evalProbeSeq, userSeqNo, seqAndOligoPropsInfo.getFeatureNo(), evalSeqType, evalIsSenseProbe);

        oligoPropsInfoList.add(captureProbeInfoObj);

        seqAndOligoPropsInfo.setOligoPropsList(oligoPropsInfoList);

        seqAndOligoPropsInfo.setSeqNo(userSeqNo);
        seqAndOligoPropsInfo.setSeqAccNo(userAccNo);

        seqAndOligoPropsInfo.setAnalysisStatus(1);
        seqAndOligoPropsInfo.setSelectedForAnalysis(true);
        seqAndOligoPropsInfo.setAnalysisErrorMsg(MSGBundle.getValue("CAPTURE_PROBE_NON_HOMOLOGOUS"));
        if (itsAnalysisType == 1) {            
                seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
        }

        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
    }

    /**
     * One-column version of the record above; the message is also stored as the single entry of
     * the message array, which the non-SNP set search reads per column.
     */
    public void updateSeqAndOligoPropsInfoList_WithoutSNP(String evalProbeSeq,
            int userSeqNo, String userAccNo) {

        List oligoPropsInfoList = new ArrayList();
        SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();

        CaptureProbeInfo[] captureProbeInfoArrObj
                = new CaptureProbeInfo[1];

        String[] errMsgArr = new String[1];
        
        int evalSeqType = itsParameter.getEvalCaptureProbeParameters().getSequenceType();
        boolean evalIsSenseProbe = itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe();

        captureProbeInfoArrObj[0] = createCaptureProbeInfoObj(evalProbeSeq, userSeqNo, seqAndOligoPropsInfo.getFeatureNo(), evalSeqType, evalIsSenseProbe);

        oligoPropsInfoList.add(captureProbeInfoArrObj);
        seqAndOligoPropsInfo.setOligoPropsList(oligoPropsInfoList);

        seqAndOligoPropsInfo.setSeqNo(userSeqNo);
        seqAndOligoPropsInfo.setSeqAccNo(userAccNo);

        seqAndOligoPropsInfo.setAnalysisStatus(1);
        seqAndOligoPropsInfo.setSelectedForAnalysis(true);
        String errMsg = MSGBundle.getValue("CAPTURE_PROBE_NON_HOMOLOGOUS");
        seqAndOligoPropsInfo.setAnalysisErrorMsg(errMsg);
        errMsgArr[0] = errMsg;
        seqAndOligoPropsInfo.setAnalysisErrorMsgArr(errMsgArr);
        
        if (itsAnalysisType == 1) {           
                seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
        }

        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);

    }

    /**
     * Records the cross-homology status for the sequence (1 when avoidance is on, else 0) unless
     * asked to delete it, then makes three deletes of stored BLAST results for this feature with
     * different codes, and resets the feature's three BLAST search statuses to status entry 0.
     */
    private void updateBlastStatus(int seqNo, int featureNo,
            boolean updateChomology, TableModel tableModel) {
        if (updateChomology) {
            DBModuleFactory.getBlastModuleInstance().
                    deleteCHomologyStatus(seqNo, 108);
        } else {
            int status = 0;
            if (itsProbeParameter.isAvoidCHomology()) {
                status = 1;
            }
            DBModuleFactory.getBlastModuleInstance().
                    addCHomologyStatus(seqNo, 108, status);
        }

        int k = -1;
        DBModuleFactory.getBlastModuleInstance().
                deleteBlastResultForFeature(seqNo, featureNo, k, k, 111);
        
        DBModuleFactory.getBlastModuleInstance().
                deleteBlastResultForFeature(seqNo, featureNo, k, k, 116);
        
        DBModuleFactory.getBlastModuleInstance().
                deleteBlastResultForFeature(seqNo, featureNo, k, k, 117);
        
        ((ALSequenceModule)PApplication.itsSeqModule).updateSearchStatusNSNPSequence(seqNo, featureNo,
                "CAPTUREPROBEBLASTSEARCHSTATUS",
                IAppParameters.SEARCH_STATUS[0]);
        ((ALSequenceModule)PApplication.itsSeqModule).updateSearchStatusNSNPSequence(seqNo, featureNo,
                "AMPPRIMERBLASTSEARCHSTATUS",
                IAppParameters.SEARCH_STATUS[0]);
        ((ALSequenceModule)PApplication.itsSeqModule).updateSearchStatusNSNPSequence(seqNo, featureNo,
                "AMPAMPLICONBLASTSEARCHSTATUS",
                IAppParameters.SEARCH_STATUS[0]);        
    }

    /**
     * Copies the capture design settings onto itsProbeParameter. The constructor calls it before
     * reading MaxBasesFromCenter and the length limits, so those come from the capture values;
     * settings not copied here, such as MaxLengthUR, keep the eval object's values.
     */
    public void setParameters(CaptureProbeParameters captureProbeParametersObj) {
        itsProbeParameter.setMultiplex(captureProbeParametersObj.isMultiplex());
        itsProbeParameter.setMultiplexSetName(captureProbeParametersObj.getMultiplexSetName());
        itsProbeParameter.setMinLength(captureProbeParametersObj.getMinLength());
        itsProbeParameter.setMaxLength(captureProbeParametersObj.getMaxLength());
        itsProbeParameter.setTmTolerance(captureProbeParametersObj.getTmTolerance());
        itsProbeParameter.setIdealTm(captureProbeParametersObj.getIdealTm());
        itsProbeParameter.setMaxBasesFromCenter(captureProbeParametersObj.getMaxBasesFromCenter());
        itsProbeParameter.setAvoidCHomology(captureProbeParametersObj.isAvoidCHomology());
        itsProbeParameter.setExpProbeSearchLocation(captureProbeParametersObj.getExpProbeSearchLocation());
        itsProbeParameter.setSNPProbeSearchLocation(captureProbeParametersObj.getSNPProbeSearchLocation());
        itsProbeParameter.setSequenceType(captureProbeParametersObj.getSequenceType());
        itsProbeParameter.setMaxMismatchFromCenter(captureProbeParametersObj.getMaxMismatchFromCenter());
        itsProbeParameter.setHairpinInternalDG(captureProbeParametersObj.getHairpinInternalDG());
        itsProbeParameter.setHairpin3EndDG(captureProbeParametersObj.getHairpin3EndDG());
        itsProbeParameter.setSelfDimerInternalDG(captureProbeParametersObj.getSelfDimerInternalDG());
        itsProbeParameter.setSelfDimerDG3EndDG(captureProbeParametersObj.getSelfDimer3EndDG());        
        itsProbeParameter.setMultiplexDGlimit(captureProbeParametersObj.getMultiplexDGlimit());
        
        itsProbeParameter.setAlternateOligoCount(captureProbeParametersObj.getAlternateOligoCount());
    }

}
